/*
 * Before each test, the variant spellings database is rebuilt from Config/VariantSpellings.txt,
 * blank word frequency and most common headword benchmark databases are created, and a one-line
 * sonnet is written into a temporary texts directory. read reads that text with the FranksMethod
 * flag off and the most common headword method switched by its argument. It then collects each
 * segment's corrections and word counts. Tests that need frequencies or benchmarks write them into
 * the blank databases before reading, so each read sees only that test's data.
 */
package bnc.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextWordFrequencyCollector;
import ia.bo.TextWordFrequencyCollectorFactory;
import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingsCorrection;
import ia.bo.variantspellings.VariantSpellingsCorrection.VariantSpellingCorrectionReason;
import ia.bo.variantspellings.VariantSpellingsDatabaseCreator;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.io.File;
import java.nio.BufferOverflowException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.antlr.v4.runtime.BaseErrorListener;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

/**
 * Variant-spelling correction while reading a text, with the shipped variants file and the most
 * common headword method over databases written here.
 */
public class VariantSpellingDisambiguatorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void buildTheDatabases() throws Exception {
		// Rebuilding every database before each test keeps one test's writes from reaching the
		// next.
		VariantSpellingsDatabaseCreator.buildVariantSpellingsDatabase(new File("Config/VariantSpellings.txt"));
		BNCWordFrequencyDatabase.createBlankDatabase();
		DisambiguationWordPerformanceBenchmarkDatabase.createBlankDatabase(
				DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.MostCommonHeadwordMethod, 10);
		// Main.TextsDirectory is static, so the file name given to Text below resolves under the
		// temporary folder.
		Main.TextsDirectory = folder.getRoot();
		// VariantSpellingsTest shows that deare has two headwords, dear and deer. This test
		// expects loue to become love.
		Files.write(new File(folder.getRoot(), "sonnet.txt").toPath(), "I loue thee deare".getBytes());
	}

	/** The corrections of a read of the sonnet, by original spelling, and the words counted. */
	private Map<String, VariantSpellingsCorrection> read(Map<String, Integer> frequencies, boolean useMostCommonHeadword) throws Exception {
		// With these same arguments, VariantSpellingsTest finds headwords from both sources as
		// well as standardised forms.
		VariantSpellingsParameters parameters = new VariantSpellingsParameters(true, true, true, false, true);
		parameters.getDisambiguationParameters().setUseFranksMethod(false);
		// Only the most common headword method is left that could choose between dear and deer.
		// When it is off, nothing can.
		parameters.getDisambiguationParameters().setUseChooseMostCommonHeadwordsMethod(useMostCommonHeadword);
		TextWordFrequencyCollector collector = TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(
				new Text("Sonnet", "Poet", "sonnet.txt", TextFormat.Hybrid),
				new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.Text), parameters, new BaseErrorListener());
		collector.read();
		Map<String, VariantSpellingsCorrection> corrections = new HashMap<String, VariantSpellingsCorrection>();
		for (TextWordFrequencySegment segment : collector.getTextSegments()) {
			// Corrections are keyed by original spelling, and counts are overwritten segment by
			// segment. A repeated spelling, or a word found in several segments, therefore keeps
			// only the last value.
			for (VariantSpellingsCorrection correction : segment.getCorrections()) corrections.put(correction.getOriginalSpelling(), correction);
			for (String word : segment.getTextSegmentWords()) frequencies.put(word, segment.getWordFrequency(word));
		}
		return corrections;
	}

	@Test
	public void aVariantWithOneHeadwordIsCorrectedAndAnAmbiguousOneHidden() throws Exception {
		Map<String, Integer> frequencies = new HashMap<String, Integer>();
		Map<String, VariantSpellingsCorrection> corrections = read(frequencies, true);

		// loue is corrected even with blank frequency data, because it has only one headword.
		assertEquals("love", corrections.get("loue").word);
		assertEquals(VariantSpellingCorrectionReason.OnlyOnePossibleCorrection, corrections.get("loue").getReason());
		assertEquals(VariantSpellingCorrectionReason.FailedToDisambiguate, corrections.get("deare").getReason());
		assertEquals(Integer.valueOf(1), frequencies.get("love"));
		// deare could not be resolved, so it is missing from the collected words under its own
		// spelling.
		assertEquals(null, frequencies.get("deare"));
	}

	@Test
	public void theMostCommonHeadwordWinsWhereTheWordsBenchmarksAllow() throws Exception {
		BNCWordFrequencyDatabase wordFrequencies = new BNCWordFrequencyDatabase();
		wordFrequencies.openForUpdate();
		// dear is counted twice and deer once, so dear is the more common headword, by 2 to 1.
		for (String word : new String[] { "deer", "dear", "dear" }) wordFrequencies.incrementBNCWordFrequency(word);
		wordFrequencies.closeOutput();
		DisambiguationWordPerformanceBenchmarkDatabase benchmarks = new DisambiguationWordPerformanceBenchmarkDatabase(
				DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.MostCommonHeadwordMethod);
		benchmarks.openForUpdate();
		// Without this benchmark row, the first test shows that deare fails. Here deare gets 5
		// results with 0.95 successful.
		benchmarks.addWordBenchmarkResults("deare", 5, 0.95f);
		benchmarks.close();

		Map<String, VariantSpellingsCorrection> corrections = read(new HashMap<String, Integer>(), true);

		assertEquals("dear", corrections.get("deare").word);
		assertEquals(VariantSpellingCorrectionReason.DisambiguatedByCommonHeadwordMethod, corrections.get("deare").getReason());
	}

	@Test
	public void withNeitherMethodAVariantWithOneHeadwordIsStillCorrected() throws Exception {
		// With neither method on, a variant with a single headword is still corrected, because
		// that case needs no choice.
		Map<String, VariantSpellingsCorrection> corrections = read(new HashMap<String, Integer>(), false);

		assertEquals("love", corrections.get("loue").word);
	}

	@Test
	public void benchmarksReadBackWordsOfAnyLetterAndRefuseTooLongOnesWhole() throws Exception {
		DisambiguationWordPerformanceBenchmarkDatabase benchmarks = new DisambiguationWordPerformanceBenchmarkDatabase(
				DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.MostCommonHeadwordMethod);
		benchmarks.openForUpdate();
		// The word plus "s" is 31 characters long. The expected overflow, followed by a NoResult
		// lookup, shows that nothing partial was stored.
		String tooLong = "honorificabilitudinitatibusque";
		try {
			benchmarks.addWordBenchmarkResults(tooLong + "s", 1, 1f);
			fail();
		} catch (BufferOverflowException expected) {
		}
		assertSame(DisambiguationWordPerformanceBenchmarkResult.NoResult, benchmarks.lookupFrequency(tooLong + "s"));
		// The non-ASCII letter in naïve checks that a word is found again with exactly the count
		// and proportion stored for it.
		benchmarks.addWordBenchmarkResults("naïve", 3, 0.5f);

		assertEquals(3, benchmarks.lookupFrequency("naïve").numberOfBenchmarkResults);
		// A delta of 0 means the float must come back exactly.
		assertEquals(0.5f, benchmarks.lookupFrequency("naïve").proportionOfSuccessfulBenchmarkResults, 0f);
		benchmarks.close();
	}
}
