package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Representation of an individual entropy segment. This calculates entropy
 * using a number of different filters to adjust what aspects of the text are
 * measured.
 */
public class WeightedEntropySegment implements EntropySegment
	{
	private final float relativeEntropy;
	private final TextWordFrequencySegment segment;

	/**
	 * Constructor calculates the Entropy of the text using the logNM weighting
	 * to adjust rare words.
	 * 
	 * @param textWordFrequencySegment
	 *            segment of text for which to calculate the entropy
	 * @param wordWeights
	 *            map of words with their weighted values represented as floats
	 */

	public WeightedEntropySegment(final TextWordFrequencySegment textWordFrequencySegment, final Map<String, Float> wordWeights)
		{
		this.segment = textWordFrequencySegment;

		// Probabilities here use the segment's full word count.
		final double wordCount = textWordFrequencySegment.getWordCount();

		double wordFrequency;
		double weighting;
		float totalRelativeEntropy = 0F;

		for (final String word: textWordFrequencySegment.getTextSegmentWords())
			{
			wordFrequency = textWordFrequencySegment.getWordFrequency(word);
			// Throws NullPointerException if the word has no weight, so callers must supply one
			// for every listed word.
			weighting = wordWeights.get(word).floatValue();
			// The natural-log entropy term is scaled by a log10 weight.
			totalRelativeEntropy += (wordFrequency / wordCount) * Math.log(wordFrequency / wordCount) * weighting;
			}
		this.relativeEntropy = -totalRelativeEntropy;
		}

	/**
	 * Constructor calculates the Entropy of the text using the logNM weighting
	 * to adjust rare words and uses particular filters to solely measure a
	 * desired aspect of the text.
	 * 
	 * @param textWordFrequencySegment
	 *            segment of text for which to calculate the entropy
	 * @param wordWeights
	 *            map of words with their weighted values represented as floats
	 * @param filterType
	 *            filter type to measure concepts
	 * @param filteredWords
	 *            set of filtered words
	 */
	public WeightedEntropySegment(final TextWordFrequencySegment textWordFrequencySegment, final TreeMap<String, Float> wordWeights, final FilterType filterType, final Set<String> filteredWords)
		{
		this.segment = textWordFrequencySegment;
		final Set<String> allWords = new TreeSet<String>();

		allWords.addAll(this.segment.getTextSegmentWords());

		switch (filterType)
			{
		case HiddenWords:
			allWords.removeAll(filteredWords);
			break;
		case IncludeWords:
			allWords.retainAll(filteredWords);
			break;
		case AllWords:
		case InvisibleWords:
		default:
			break;
			}

		// Sums only the kept words' frequencies, so probabilities are renormalised: kept
		// frequencies 3 and 1 give 0.75 and 0.25 whatever the segment size.
		double totalWordFrequency = 0d;
		for (final String word: allWords)
			{
			totalWordFrequency += textWordFrequencySegment.getWordFrequency(word);
			}

		double wordFrequency;
		double weighting;
		float totalRelativeEntropy = 0F;

		for (final String word: allWords)
			{
			wordFrequency = textWordFrequencySegment.getWordFrequency(word);
			// Unweighted words are skipped here but still count in totalWordFrequency, so the
			// remaining probabilities no longer add up to 1.
			if (wordWeights.containsKey(word))
				{
				weighting = wordWeights.get(word).floatValue();
				totalRelativeEntropy += wordFrequency / totalWordFrequency * Math.log(wordFrequency / totalWordFrequency) * weighting;
				}
			}
		// If every word is filtered out, the loops do nothing and the result is zero.
		this.relativeEntropy = -totalRelativeEntropy;
		}

	/**
	 * @return the relative entropy of the text
	 */
	@Override
	public float getRelativeEntropy()
		{
		return this.relativeEntropy;
		}

	/**
	 * @return the subtitle of the segment
	 */
	@Override
	public String getSubtitle()
		{
		return this.segment.getSubtitle();
		}

	/**
	 * @return the name of the segment
	 */
	@Override
	public String getName()
		{
		return this.segment.getName();
		}
	}
