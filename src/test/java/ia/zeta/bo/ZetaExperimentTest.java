/*
 * Runs `ZetaExperiment` on two one-text sets, a base set and a counter set, each cut into blocks
 * of four words with a bigger last block. The tests check training scores, a proportion criterion,
 * test-segment extraction, the reader used for the corpus filter, and cloning of parameters.
 * `@Before` fills the shared criteria map; tests change its criteria in place and then call `run`,
 * which hands the whole map to the parameters.
 */
package ia.zeta.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextReaderParameters.TextSegmentationMethod;
import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.zeta.bo.TextSetWordCriteria.TextSetWordCriteriaType;
import ia.zeta.bo.TextSetWordCriteria.TextSetWordRelationType;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

public class ZetaExperimentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * A `LinkedHashMap` keeps the base set ahead of the counter set in iteration order.
	 */
	private Map<TextSet, TextSetWordCriteria> criteria = new LinkedHashMap<TextSet, TextSetWordCriteria>();

	@Before
	public void twoSetsInBlocksOfFourWords() throws Exception {
		Main.TextsDirectory = folder.getRoot();
		// The base text has 13 words, giving blocks of 4, 4 and 5; the counter text has 14, giving
		// 4, 4 and 6.
		criteria.put(textSet("Base", "love doth love the rose and love doth sing of love and joy"), criteria(true));
		criteria.put(textSet("Counter", "war doth rage and war doth kill and the war is long and grim"), criteria(false));
	}

	private TextSet textSet(String title, String words) throws Exception {
		Files.write(new File(folder.getRoot(), title + ".txt").toPath(), words.getBytes());
		TextSet textSet = new TextSet(title);
		textSet.add(new Text(title, "Author", title + ".txt", TextFormat.Hybrid));
		return textSet;
	}

	/**
	 * Each set is marked either base or counter, never both, and word relations are set not to
	 * matter.
	 */
	private TextSetWordCriteria criteria(boolean base) {
		TextSetWordCriteria textSetCriteria = new TextSetWordCriteria(null);
		textSetCriteria.setTextSegmentationMethod(TextSegmentationMethod.BlockBigLast);
		textSetCriteria.setBlockSegmentSize(4);
		textSetCriteria.setBaseTextSet(base);
		textSetCriteria.setCounterTextSet(!base);
		textSetCriteria.setWordRelationType(TextSetWordRelationType.DoesntMatter);
		return textSetCriteria;
	}

	/**
	 * Single words only, with an empty set of n-gram terminals, and variant spellings off.
	 */
	private ZetaExperiment run() throws Exception {
		ZetaParameters parameters = new ZetaParameters();
		parameters.setTextSetWordCriteria(criteria);
		parameters.setNumberOfNGrams(1);
		parameters.setNgramTerminals(new TreeSet<String>());
		ZetaExperiment experiment = new ZetaExperiment(parameters, new VariantSpellingsParameters(false));
		experiment.runExperiment();
		return experiment;
	}

	/**
	 * Fails the test when the word has no score, instead of returning a default.
	 */
	private static float score(ZetaExperiment experiment, String word) {
		for (ZetaWordScore score : experiment.getZetaWordScores())
			if (score.getWord().equals(word)) return score.getTrainingScore();
		throw new AssertionError(word + " has no score");
	}

	@Test
	public void scoresWordsOfTheBaseSetAgainstTheCounterSet() throws Exception {
		ZetaExperiment experiment = run();
		// Blocks of 4 with a bigger last one: 3 a set. love is in every base block and in no
		// counter block; doth is in 2 of 3 of each.
		assertEquals(2f, score(experiment, "love"), 0.001f);
		assertEquals(1f, score(experiment, "doth"), 0.001f);
		assertEquals(0f, score(experiment, "war"), 0.001f);
	}

	@Test
	public void aProportionCriterionThatDoesNotMatterKeepsEveryWord() throws Exception {
		for (TextSetWordCriteria textSetCriteria : criteria.values())
			textSetCriteria.setWordCriteriaType(TextSetWordCriteriaType.WordProportion);
		// The base text has 8 distinct words and the counter text adds 6 more (war, rage, kill,
		// is, long, grim), 14 in all.
		assertEquals(14, run().getZetaWordScores().size());
	}

	@Test
	public void testSegmentsAreDrawnFromEverySegment() throws Exception {
		for (TextSetWordCriteria textSetCriteria : criteria.values()) {
			textSetCriteria.setExtractTestSegments(true);
			// A proportion of 1 moves all three segments of each set into its test set, leaving
			// the training reader empty.
			textSetCriteria.setTestSegmentProportion(1f);
		}
		ZetaExperiment experiment = run();
		for (TextSet textSet : criteria.keySet()) {
			assertEquals(0, experiment.getTextReaders().get(textSet).getTextSegments().size());
			assertEquals(3, experiment.getTestSegments().get(textSet).getTextSegments().size());
			// The drawn test segments must all be real segments, with no null slots.
			assertEquals(0, Collections.frequency(experiment.getTestSegments().get(textSet).getTextSegments(), null));
		}
	}

	@Test
	public void tooFewSegmentsForATestSetLeaveTheTestScoresANumber() throws Exception {
		for (TextSetWordCriteria textSetCriteria : criteria.values()) {
			textSetCriteria.setExtractTestSegments(true);
			// A tenth of three segments is well under one; the test expects test scores to stay
			// numbers, not NaN.
			textSetCriteria.setTestSegmentProportion(0.1f);
		}
		for (ZetaWordScore score : run().getZetaWordScores())
			assertFalse(score.getWord(), Float.isNaN(score.getTestScore()));
	}

	@Test
	public void theCorpusFilterReadsEveryWordOfASet() throws Exception {
		// As ZetaExperiment reads the sets for the variant spellings' corpus filter.
		TextSetWordFrequencyCollector corpusTextReader = new TextSetWordFrequencyCollector(criteria.keySet().iterator().next(),
				new TextReaderParameters(TextSegmentationMethod.WordCount));
		corpusTextReader.read();
		assertTrue(corpusTextReader.getAllWords().contains("love"));
	}

	@Test
	public void aCloneKeepsItsNGrams() throws Exception {
		ZetaParameters parameters = new ZetaParameters();
		parameters.setNumberOfNGrams(2);
		parameters.setNgramTerminals(new TreeSet<String>(Collections.singleton(".")));
		ZetaParameters clone = parameters.clone();
		assertEquals(2, clone.getNumberOfNGrams());
		// The clone must carry over both the n-gram count and the terminal set.
		assertEquals(parameters.getNgramTerminals(), clone.getNgramTerminals());
	}
}
