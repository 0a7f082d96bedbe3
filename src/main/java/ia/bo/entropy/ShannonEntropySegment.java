package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

/**
 * This represents the entropy of an individual text segment.
 */
public class ShannonEntropySegment implements EntropySegment
	{
	private final float relativeEntropy;
	private final TextWordFrequencySegment segment;

	/**
	 * Constructor to find the Shannon Entropy for a particular text segment.
	 * 
	 * @param textWordFrequencySegment
	 *            TextWordFrequencySegment to be used to calculate the Shannon
	 *            Entropy.
	 */
	public ShannonEntropySegment(final TextWordFrequencySegment textWordFrequencySegment)
		{
		this.segment = textWordFrequencySegment;

		final double wordCount = textWordFrequencySegment.getWordCount();

		float totalRelativeEntropy = 0F;
		for (final String word: textWordFrequencySegment.getTextSegmentWords())
			{
			final double wordFrequency = textWordFrequencySegment.getWordFrequency(word);
			// H = -sum p ln p over the segment's words. Two words, each seen once in a 2-word
			// segment, give ln 2 ≈ 0.693. Each listed word needs a positive frequency, since 0 *
			// log(0) is NaN.
			totalRelativeEntropy += (wordFrequency / wordCount) * Math.log(wordFrequency / wordCount);
			}
		this.relativeEntropy = -totalRelativeEntropy;
		}

	@Override
	public float getRelativeEntropy()
		{
		return this.relativeEntropy;
		}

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
