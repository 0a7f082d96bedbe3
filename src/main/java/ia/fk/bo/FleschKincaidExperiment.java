/*
 * Computes Flesch-Kincaid grade level and reading ease for each word-frequency segment of every
 * text in a set. The constructor loads a hyphenation table into a Hyphenator used for syllable
 * counting. runExperiment then collects segments from all texts through a punctuation filter and
 * scores each one into five maps keyed by segment. The getters return those maps themselves, which
 * stay empty until runExperiment has run.
 */
package ia.fk.bo;

import ia.bo.SyllableCountingParameters;
import ia.bo.Text;
import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencyCollectorFactory;
import ia.bo.TextWordFrequencySegment;
import ia.bo.WordFrequencyCollector;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.davidashen.text.Hyphenator;
import net.davidashen.util.ErrorHandler;

import org.antlr.v4.runtime.BaseErrorListener;

public class FleschKincaidExperiment {

	private final FleschKincaidParameters fleschKincaidParameters;
	private final VariantSpellingsParameters variantSpellingsParameters;
	private final TextReaderParameters textReaderParameters;
	private final TextSet textSet;
	
	private final List<TextWordFrequencySegment> wordFrequencySegments = new ArrayList<TextWordFrequencySegment>();
	
	private final Map<TextWordFrequencySegment, Double> gradeLevel = new HashMap<TextWordFrequencySegment, Double>();
	private final Map<TextWordFrequencySegment, Double> readingEase = new HashMap<TextWordFrequencySegment, Double>();
	
	private final Map<TextWordFrequencySegment, Integer> numberOfSentences = new HashMap<TextWordFrequencySegment, Integer>();
	private final Map<TextWordFrequencySegment, Integer> numberOfSyllables = new HashMap<TextWordFrequencySegment, Integer>();
	private final Map<TextWordFrequencySegment, Integer> numberOfWords = new HashMap<TextWordFrequencySegment, Integer>();
	
	private final Hyphenator hyphenator;
	
	public FleschKincaidExperiment(
			TextSet aTextSet,
			FleschKincaidParameters fkParameters,
			TextReaderParameters textReaderParameters,
			VariantSpellingsParameters variantSpellingsParameters
			) throws Exception{
		fleschKincaidParameters = fkParameters;
		textSet = aTextSet;
		
		this.variantSpellingsParameters = variantSpellingsParameters;
		this.textReaderParameters = textReaderParameters;
		
		hyphenator = new Hyphenator();
		// Errors and exceptions from the hyphenation library become RuntimeExceptions, so a bad
		// table aborts construction; warnings go to standard output, and debug and info messages
		// are dropped.
		hyphenator.setErrorHandler(new ErrorHandler() {

			public void debug(String guard, String message) {
			}
	
			public void error(String message) {
				throw new RuntimeException(message);
			}
	
			public void exception(String message, Exception e) {
				throw new RuntimeException(message, e);
			}
	
			public void info(String message) {
			}
	
			public boolean isDebugged(String guard) {
				return false;
			}
	
			public void warning(String message) {
				System.out.println(message);
			}
		});

		// Identity code list for loadTable: each of the 256 values i maps to i.
		int[] codelist = new int[256];
		for (int i = 0; i != 256; i++) {
			codelist[i] = i;
		}
	
		// FileInputStream throws FileNotFoundException out of the constructor if the file named by
		// SyllableCountingParameters(true) is missing.
		BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(new SyllableCountingParameters(true).getHyphenFileLocation()));
		
		try {
			hyphenator.loadTable(bufferedInputStream, codelist);
		}
		finally{
			// A failure to close is rethrown and, by Java's finally rules, replaces any exception
			// thrown by loadTable.
			try {
				bufferedInputStream.close();
			}
			catch (Exception e) {
				throw new RuntimeException("Caught when closing input stream while initializing hyphenator", e);
			}
		}
		
	}
	
	
	public void runExperiment() throws Exception {
		readTexts();
		calculateScore();
	}

	private void calculateScore() {
		// Segments are scored in their natural ordering; the result maps are HashMaps and do not
		// keep that order.
		Collections.sort(wordFrequencySegments);
		
		for(int i = 0; i < wordFrequencySegments.size(); ++i) {
			TextWordFrequencySegment wordSegment = wordFrequencySegments.get(i);
			
			int numberOfSyllables = 0;
			for(String word : wordSegment.getTextSegmentWords()) {
				// The hyphenated form is split at soft hyphens (U+00AD), and each piece counts as
				// a syllable per occurrence: a word split into 3 pieces that occurs 4 times adds
				// 12.
				String[] hyphenated = hyphenator.hyphenate(word).split(String.valueOf('\u00AD'));
				numberOfSyllables += hyphenated.length * wordSegment.getWordFrequency(word);
			}
			
			int numberOfSentences = 0;
			// Sentences are the summed frequencies of the TextContentItem.SENTENCE_TERMINALS
			// tokens in the segment.
			for(String sentenceTerminal :  TextContentItem.SENTENCE_TERMINALS) {
				numberOfSentences += wordSegment.getWordFrequency(sentenceTerminal);
			}
			
			// Terminal tokens are part of the word count and are treated as having added one
			// syllable each above, so both totals drop by the sentence count: 105 tokens including
			// 5 terminals give 100 words.
			int numberOfWords = wordSegment.getWordCount() - numberOfSentences;
			numberOfSyllables -= numberOfSentences;
			
			if(numberOfSentences == 0) { // Count at least one sentence per segment.
				numberOfSentences = 1;
			}
						
			gradeLevel.put(wordSegment, calculateGradeLevel(numberOfWords, numberOfSentences, numberOfSyllables));
			readingEase.put(wordSegment, calculateReadingEase(numberOfWords, numberOfSentences, numberOfSyllables));
		
			// The stored counts are the adjusted ones: sentences after the floor of one, and
			// syllables after the terminals are subtracted.
			this.numberOfSentences.put(wordSegment, numberOfSentences);
			this.numberOfWords.put(wordSegment, numberOfWords);
			this.numberOfSyllables.put(wordSegment, numberOfSyllables);
		}
	}

	/**
	 * Grade level is 0.39 × words per sentence + 11.8 × syllables per word − 15.59, or 0 when
	 * there are no words or syllables; 100 words, 5 sentences and 150 syllables give 7.8 + 17.7 −
	 * 15.59 = 9.91.
	 */
	private double calculateGradeLevel(double totalWords, double totalSentences, double totalSyllables) {
		if(totalWords > 0 && totalSyllables > 0) {
			return (.39 * (totalWords / totalSentences)) + (11.8 * (totalSyllables / totalWords)) - 15.59;
		}
		else
			return 0;
	}
	
	/**
	 * Returns 0 when there are no words or syllables, as the grade level does. 100 words, 5
	 * sentences and 150 syllables give 206.835 - 20.3 - 126.9 = 59.635.
	 */
	private double calculateReadingEase(double totalWords, double totalSentences, double totalSyllables) {
		if(totalWords > 0 && totalSyllables > 0)
			return 206.835 - 1.015 * (totalWords / totalSentences) - 84.6 * (totalSyllables / totalWords);
		else
			return 0;
	}


	private void readTexts() throws Exception {
		for(Text text : textSet) {
			// The set passed to the filter holds every TextContentItem.PUNCTUATION mark except the
			// full stop, exclamation and question marks; calculateScore counts sentences from
			// terminal tokens in the segments.
			HashSet<String> endOfSentencePunctuation = new HashSet<String>(Arrays.asList(new String[]{".", "!", "?"}));
			Set<String> punctuationToRemove = new HashSet<String>(TextContentItem.PUNCTUATION);
			punctuationToRemove.removeAll(endOfSentencePunctuation);
			
			WhitelistFilterSpecification punctuationSpecification = 
					new WhitelistFilterSpecification(
							TextContentItem.TextContentItemType.InvisibleWord, 
							TextContentItem.TextContentItemType.Word, 
							punctuationToRemove);
			
			// The filter is added to the textReaderParameters object supplied by the caller, so
			// running the experiment changes that object.
			textReaderParameters.addMarkedWordsFilter(punctuationSpecification);
			
			// BaseErrorListener's methods do nothing, so syntax errors reported while reading are
			// ignored.
			WordFrequencyCollector collector = 
					TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(
							text, 
							textReaderParameters, 
							variantSpellingsParameters,
							new BaseErrorListener());
			
			collector.read();
			
			wordFrequencySegments.addAll(collector.getTextSegments());
		}
	}
	
	/**
	 * These getters expose the live maps, not copies.
	 */
	public Map<TextWordFrequencySegment, Double> getGradeLevel() {
		return gradeLevel;
	}
	
	public Map<TextWordFrequencySegment, Double> getReadingEase() {
		return readingEase;
	}

	public Map<TextWordFrequencySegment, Integer> getNumberOfSentences() {
		return numberOfSentences;
	}

	public Map<TextWordFrequencySegment, Integer> getNumberOfSyllables() {
		return numberOfSyllables;
	}

	public Map<TextWordFrequencySegment, Integer> getNumberOfWords() {
		return numberOfWords;
	}
	
}
