/*
 * Chooses a modern headword for a variant spelling by one of two methods, each allowed to answer
 * only for words whose recorded benchmarks in its own database are numerous and successful enough.
 * The constructor opens just the databases the enabled methods need, and closeDatabases closes the
 * same set, so both must see the same flags. One method picks the headword with the highest corpus
 * frequency. The other scores each headword by how often nearby words occur with it, scaled by the
 * frequencies of the headword and the context word and by distance. Both return null when the word
 * is not eligible or no headword scores.
 */
package bnc.bo;

import ia.bo.TextContentItem;
import ia.bo.event.FranksMethodTextContentItem;
import ia.bo.variantspellings.VariantSpellingHeadwordEntry;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VariantSpellingDisambiguator {
	private final VariantSpellingDisambiguationParameters disambiguationParameters;
	
	private final BNCWordFrequencyDatabase wordFrequencyDatabase = new BNCWordFrequencyDatabase();
	private final BNCLocalContextWordsDatabase localContextDatabase = new BNCLocalContextWordsDatabase();

	private final DisambiguationWordPerformanceBenchmarkDatabase chooseMostCommonHeadwordMethodBenchmarkDatabase = new DisambiguationWordPerformanceBenchmarkDatabase(DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.MostCommonHeadwordMethod);
	private final DisambiguationWordPerformanceBenchmarkDatabase franksMethodBenchmarkDatabase = new DisambiguationWordPerformanceBenchmarkDatabase(DisambiguationWordPerformanceBenchmarkDatabase.DisambiguationWordPerformanceBenchmarkSource.FranksMethod);

	public VariantSpellingDisambiguator(VariantSpellingDisambiguationParameters disambiguationParameters) throws Exception {
		this.disambiguationParameters = disambiguationParameters;
		// Word frequencies serve both methods, so this database opens if either is enabled.
		if (disambiguationParameters.isUseChooseMostCommonHeadwordsMethod() || disambiguationParameters.isUseFranksMethod()) wordFrequencyDatabase.open();
		if (disambiguationParameters.isUseChooseMostCommonHeadwordsMethod()) chooseMostCommonHeadwordMethodBenchmarkDatabase.open();
		if (disambiguationParameters.isUseFranksMethod()) {
			franksMethodBenchmarkDatabase.open();
			localContextDatabase.open();
		}
	}

	/**
	 * Re-reads the flags rather than recording what was opened, so they must not change after
	 * construction.
	 */
	public void closeDatabases() throws Exception {
		if (disambiguationParameters.isUseChooseMostCommonHeadwordsMethod() || disambiguationParameters.isUseFranksMethod()) wordFrequencyDatabase.close();
		if (disambiguationParameters.isUseChooseMostCommonHeadwordsMethod()) chooseMostCommonHeadwordMethodBenchmarkDatabase.close();
		if (disambiguationParameters.isUseFranksMethod()) {
			franksMethodBenchmarkDatabase.close();
			localContextDatabase.close();
		}
	}
	
	public String disambiguateWordUsingChooseMostCommonHeadwordMethod(String word, List<VariantSpellingHeadwordEntry> headwords) throws Exception {
		// E.g. 31 candidates against the default limit of 30 returns null at once.
		if (headwords.size() <= disambiguationParameters.getCmchMaximumNumberOfHeadwords()) {
			DisambiguationWordPerformanceBenchmarkResult benchmarkResult = chooseMostCommonHeadwordMethodBenchmarkDatabase.lookupFrequency(word);
			if ((benchmarkResult.numberOfBenchmarkResults >= disambiguationParameters.getCmchMinimumNumberOfRecordedBenchmarks())
				&& !(benchmarkResult.proportionOfSuccessfulBenchmarkResults < disambiguationParameters.getCmchMinimumBenchmarkSuccessRate())) {
				int highestHeadwordFrequency = 0;
				String highestScoringHeadword = null;
				for (VariantSpellingHeadwordEntry entry: headwords) {
					int headwordFrequency = wordFrequencyDatabase.lookupFrequency(entry.modernisedWord);
					// Strictly greater, so ties keep the earliest headword, a frequency of 0 is
					// never chosen, and all-zero frequencies give null.
					if (headwordFrequency > highestHeadwordFrequency) {
						highestHeadwordFrequency = headwordFrequency;
						highestScoringHeadword = entry.modernisedWord;
					}
				}
				return (highestScoringHeadword != null) ? highestScoringHeadword : null;
			}
			else return null;
		}
		else return null;
	}
	
	public String disambiguateWordUsingFranksMethod(FranksMethodTextContentItem token, List<VariantSpellingHeadwordEntry> headwords) throws Exception {
		if (headwords.size() <= disambiguationParameters.getFranksMethodMaximumNumberOfHeadwords()) {
			DisambiguationWordPerformanceBenchmarkResult benchmarkResult = franksMethodBenchmarkDatabase.lookupFrequency(token.word);
			if ((benchmarkResult.numberOfBenchmarkResults >= disambiguationParameters.getFranksMethodMinimumNumberOfRecordedBenchmarks())
				&& !(benchmarkResult.proportionOfSuccessfulBenchmarkResults < disambiguationParameters.getFranksMethodMinimumBenchmarkSuccessRate())) {
				// One slot per context item; a slot left at 0 is skipped during scoring.
				int[] precedingContextWordFrequencies = new int[token.getBackward().size()], followingContextWordFrequencies = new int[token.getForward().size()];
				
				//Get context word frequencies
				Collections.reverse(token.getBackward());
				Iterator<TextContentItem> textContentItemIterator = token.getBackward().iterator(); int contextWordIndex = 0;
				while (textContentItemIterator.hasNext()) {
					TextContentItem textContentItem = textContentItemIterator.next();
					// Words get a frequency; new segments and hidden words keep slot 0 but still
					// advance the index; any other type stops the scan, leaving later slots 0.
					if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) {
						precedingContextWordFrequencies[contextWordIndex] = wordFrequencyDatabase.lookupFrequency(textContentItem.word);
					}
					else if ((textContentItem.itemType == TextContentItem.TextContentItemType.NewSegment) || (textContentItem.itemType == TextContentItem.TextContentItemType.HiddenWord)) {
						//New segments and hidden words are ignored (never used as context words)
					}
					else break;
					contextWordIndex++;
				}

				textContentItemIterator = token.getForward().iterator(); contextWordIndex = 0;
				while (textContentItemIterator.hasNext()) {
					TextContentItem textContentItem = textContentItemIterator.next();
					// Here only new segments are passed over, so a hidden word stops the scan on
					// this side.
					if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) {
						followingContextWordFrequencies[contextWordIndex] = wordFrequencyDatabase.lookupFrequency(textContentItem.word);
					}
					else if (textContentItem.itemType == TextContentItem.TextContentItemType.NewSegment) {
						//New segments are ignored (never used as context words)
					}
					else break;
					contextWordIndex++;
				}

				//Find the headword with the best score, so long as it's permissible
				float highestHeadwordScore = 0f;
				String highestScoringHeadword = null;
				for (VariantSpellingHeadwordEntry entry: headwords) {
					//Find the headword frequency, skipping unknown headwords to avoid dividing by zero
					int headwordFrequency = wordFrequencyDatabase.lookupFrequency(entry.modernisedWord);
					if (headwordFrequency == 0) continue;
					
					float headwordScore = 0f;
					byte wordContextPosition;
					
					//Look at preceding context words
					wordContextPosition = -1; contextWordIndex = 0; textContentItemIterator = token.getBackward().iterator();
					while (textContentItemIterator.hasNext()) {
						TextContentItem textContentItem = textContentItemIterator.next();
						if (precedingContextWordFrequencies[contextWordIndex] != 0) {
							int contextWordFrequency = localContextDatabase.lookupFrequency(
								new BNCLocalContextWord(entry.modernisedWord, textContentItem.word, wordContextPosition)
							);
							// E.g. local count 4, headword frequency 1000, context frequency 2000
							// at position -2: 1000000*4/1000/2000/2 = 1.0; dividing by distance
							// makes nearer words weigh more.
							headwordScore += (1000000f * contextWordFrequency / headwordFrequency / precedingContextWordFrequencies[contextWordIndex] / Math.abs(wordContextPosition));
						}
						wordContextPosition--;
						contextWordIndex++;
					}
					
					//Look at following context words
					wordContextPosition = 1; contextWordIndex = 0; textContentItemIterator = token.getForward().iterator();
					while (textContentItemIterator.hasNext()) {
						TextContentItem textContentItem = textContentItemIterator.next();
						if (followingContextWordFrequencies[contextWordIndex] != 0) {
							int contextWordFrequency = localContextDatabase.lookupFrequency(
								new BNCLocalContextWord(entry.modernisedWord, textContentItem.word, wordContextPosition));
							headwordScore += (1000000f * contextWordFrequency / headwordFrequency / followingContextWordFrequencies[contextWordIndex] / Math.abs(wordContextPosition));
						}
						wordContextPosition++;
						contextWordIndex++;
					}

					//Give up if the score exceeds the erroneous score threshold
					if (headwordScore <= disambiguationParameters.getFranksMethodErroneousScoreThreshold()) {
						// Starting from 0, a headword needs a positive score to be chosen, and
						// ties keep the earlier one.
						if (headwordScore > highestHeadwordScore) {
							highestHeadwordScore = headwordScore;
							highestScoringHeadword = entry.modernisedWord;
						}
					}
					else {
						return null;
					}
				}

				return (highestScoringHeadword != null) ? highestScoringHeadword : null;
			}
			return null; 
		}
		else return null; 
	}

}
