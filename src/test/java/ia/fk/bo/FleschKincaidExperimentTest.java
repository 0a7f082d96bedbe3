/*
 * Runs `FleschKincaidExperiment` on a one-text set with whole-text segmentation and checks the
 * per-segment counts of words, sentences and syllables and the two scores derived from them. The
 * helper writes the content to a fresh file in a temporary texts directory before each run.
 */
package ia.fk.bo;

import static org.junit.Assert.assertEquals;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

public class FleschKincaidExperimentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the content as `fk.txt`, wraps it in a one-text set and runs the experiment; both
	 * flags of the parameters are on and variant spellings are off.
	 */
	private FleschKincaidExperiment run(String content) throws Exception {
		Main.TextsDirectory = folder.getRoot();
		Files.write(new File(folder.getRoot(), "fk.txt").toPath(), content.getBytes());
		TextSet textSet = new TextSet("Set");
		textSet.add(new Text("FK", "Author", "fk.txt", TextFormat.Hybrid));

		FleschKincaidExperiment experiment = new FleschKincaidExperiment(textSet, new FleschKincaidParameters(true, true),
				new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.Text), new VariantSpellingsParameters(false));
		experiment.runExperiment();
		return experiment;
	}

	@Test
	public void gradeLevelAndReadingEaseFromSyllablesOfTheHyphenationTable() throws Exception {
		FleschKincaidExperiment experiment = run("The cat sat. Hyphenation is hard, my friend!");
		// Segmenting by whole text gives a single segment, so the first key of the word map is the
		// only one.
		TextWordFrequencySegment segment = experiment.getNumberOfWords().keySet().iterator().next();
		// the cat sat hy-phen-ation is hard my friend: 8 words, 10 syllables, 2 sentences
		assertEquals(8, (int) experiment.getNumberOfWords().get(segment));
		assertEquals(2, (int) experiment.getNumberOfSentences().get(segment));
		assertEquals(10, (int) experiment.getNumberOfSyllables().get(segment));
		// Grade level is 0.39 × words per sentence + 11.8 × syllables per word − 15.59; here 0.39
		// × 4 + 11.8 × 1.25 − 15.59 = 1.56 + 14.75 − 15.59 = 0.72.
		assertEquals(0.39 * 4 + 11.8 * 10 / 8 - 15.59, experiment.getGradeLevel().get(segment), 0.0001);
		// Reading ease is 206.835 − 1.015 × 4 − 84.6 × 1.25 = 206.835 − 4.06 − 105.75 = 97.025.
		assertEquals(206.835 - 1.015 * 4 - 84.6 * 10 / 8, experiment.getReadingEase().get(segment), 0.0001);
	}

	@Test
	public void aSegmentWithoutASentenceTerminalKeepsAllItsWordsAsOneSentence() throws Exception {
		FleschKincaidExperiment experiment = run("The cat sat on the mat");
		TextWordFrequencySegment segment = experiment.getNumberOfWords().keySet().iterator().next();

		assertEquals(6, (int) experiment.getNumberOfWords().get(segment));
		assertEquals(1, (int) experiment.getNumberOfSentences().get(segment));
		assertEquals(6, (int) experiment.getNumberOfSyllables().get(segment));
		// Six one-syllable words in one sentence give 0.39 × 6 + 11.8 × 1 − 15.59 = −1.45, so a
		// negative grade level is expected.
		assertEquals(0.39 * 6 + 11.8 - 15.59, experiment.getGradeLevel().get(segment), 0.0001);
	}
}
