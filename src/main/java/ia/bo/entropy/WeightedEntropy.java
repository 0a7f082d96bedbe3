package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * This object calculates the weighted entropy for a particular text broken down
 * into segments, as well as both the mean entropy and a list of the entropy
 * values of each of the segments.
 */
public class WeightedEntropy implements Entropy
	{
	private final float averageEntropy;
	/**
	 * Each constructor declares a local count that shadows this field, so this.count is set
	 * separately.
	 */
	private int count;
	private final List<WeightedEntropySegment> entropySegments;

	/**
	 * Constructor calculates the Entropy based on the segments and uses the
	 * logNM weighting to adjust rare words.
	 * 
	 * @param textWordFrequencySegements
	 *            List of the text segments for which to calculate the entropy
	 */

	public WeightedEntropy(final List<TextWordFrequencySegment> textWordFrequencySegements)
		{
		final TreeSet<String> allWords = new TreeSet<String>();
		final TreeMap<String, Float> wordWeights = new TreeMap<String, Float>();

		for (final TextWordFrequencySegment segment: textWordFrequencySegements)
			{
			allWords.addAll(segment.getTextSegmentWords());
			}

		// N counts every segment, including empty ones, so empty segments still raise every
		// weight.
		final int numberOfSegments = textWordFrequencySegements.size();

		int count;
		for (final String word: allWords)
			{
			count = 0;
			for (final TextWordFrequencySegment segment: textWordFrequencySegements)
				{
				if (segment.getWordFrequency(word) > 0)
					{
					count++;
					}
				}
			if (count != 0)
				{
				// The weight is log10(N/M), where M is the number of segments with the word. N=4,
				// M=1 gives ≈0.602; a word in all segments gets 0 and adds nothing.
				final Float value = new Float(Math.log10(numberOfSegments / (double)count));
				wordWeights.put(word, value);
				}
			}

		this.entropySegments = new ArrayList<WeightedEntropySegment>();
		this.count = 0;
		float totalRelativeEntropy = 0F;
		WeightedEntropySegment tempEntropySegment;
		for (final TextWordFrequencySegment segment: textWordFrequencySegements)
			{
			this.count++;
			// Every word a segment lists must have a weight here, because the two-argument segment
			// constructor looks each one up unchecked.
			tempEntropySegment = new WeightedEntropySegment(segment,wordWeights);
			this.entropySegments.add(tempEntropySegment);
			totalRelativeEntropy += tempEntropySegment.getRelativeEntropy();
			}
		// Empty input gives 0/0 and a NaN average.
		this.averageEntropy = totalRelativeEntropy / this.count;
		}

	/**
	 * Constructor calculates the Entropy based on the segments and uses the
	 * logNM weighting to adjust rare words.
	 * 
	 * @param textWordFrequencySegements
	 *            List of the text segments for which to calculate the entropy
	 * @param filterType
	 *            Used to filter words from the Weighted Entropy calculation.
	 *            Can be set to FilterType.AllWords,
	 *            FilterType.InvisibleWords,
	 *            FilterType.HiddenWords, or
	 *            FilterType.IncludeWords.
	 * @param filteredWords
	 *            Used to set the words to filter.
	 */
	public WeightedEntropy(final List<TextWordFrequencySegment> textWordFrequencySegements, final FilterType filterType, final Set<String> filteredWords)
		{
		final TreeSet<String> allWords = new TreeSet<String>();
		final TreeMap<String, Float> wordWeights = new TreeMap<String, Float>();

		for (final TextWordFrequencySegment segment: textWordFrequencySegements)
			{
			allWords.addAll(segment.getTextSegmentWords());
			}

		// Filtering runs before weighting, so removed words get no weight and the segment
		// constructor skips them.
		switch (filterType)
			{
		case HiddenWords:
			allWords.removeAll(filteredWords);
			break;
		case IncludeWords:
			allWords.retainAll(filteredWords);
			break;
		case AllWords:
		// InvisibleWords keeps every word, the same as AllWords.
		case InvisibleWords:
		default:
			break;
			}

		final int numberOfSegments = textWordFrequencySegements.size();

		int count;
		for (final String word: allWords)
			{
			count = 0;
			for (final TextWordFrequencySegment segment: textWordFrequencySegements)
				{
				if (segment.getWordFrequency(word) > 0)
					{
					count++;
					}
				}
			if (count != 0)
				{
				final Float value = new Float(Math.log10(numberOfSegments / (double)count));
				wordWeights.put(word, value);
				}
			}

		this.entropySegments = new ArrayList<WeightedEntropySegment>();
		this.count = 0;
		float totalRelativeEntropy = 0F;
		WeightedEntropySegment tempEntropySegment;
		for (final TextWordFrequencySegment segment: textWordFrequencySegements)
			{
			this.count++;
			tempEntropySegment = new WeightedEntropySegment(segment,wordWeights, filterType, filteredWords);
			this.entropySegments.add(tempEntropySegment);
			totalRelativeEntropy += tempEntropySegment.getRelativeEntropy();
			}
		this.averageEntropy = totalRelativeEntropy / this.count;
		}

	/**
	 * @return the average entropy of the text segments
	 */
	@Override
	public double getAverageEntropy()
		{
		return this.averageEntropy;
		}

	/**
	 * @return a List of WeightedEntropySegments containing each segment's
	 *         relative entropy
	 */
	@Override
	public List<WeightedEntropySegment> getEntropySegments()
		{
		return this.entropySegments;
		}

	/**
	 * @return the number of segments
	 */
	@Override
	public int getNumberOfSegments()
		{
		return this.count;
		}

	}
