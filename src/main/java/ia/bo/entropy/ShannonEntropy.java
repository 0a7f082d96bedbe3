package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This object calculates the Shannon entropy for a particular text broken down
 * into segments, as well as both the mean entropy and a list of the entropy
 * values of each of the segments.
 */
public class ShannonEntropy implements Entropy
	{
	private final float averageEntropy;
	/**
	 * Incremented once per segment in either constructor, so it equals segments.size().
	 */
	private int count = 0;
	private final List<EntropySegment> entropySegments = new ArrayList<EntropySegment>();

	/**
	 * Constructor for Shannon Entropy.
	 * 
	 * @param segments
	 *            List of TextWordFrequencySegment to be used to calculate the
	 *            Shannon Entropy.
	 */
	public ShannonEntropy(final List<TextWordFrequencySegment> segments)
		{
		ShannonEntropySegment tempEntropySegment;
		float totalRelativeEntropy = 0f;

		for (final TextWordFrequencySegment segment: segments)
			{
			this.count++;
			tempEntropySegment = new ShannonEntropySegment(segment);
			this.entropySegments.add(tempEntropySegment);
			totalRelativeEntropy += tempEntropySegment.getRelativeEntropy();
			}
		
		// This is float division, so an empty list gives 0/0 and a NaN average rather than an
		// exception.
		this.averageEntropy = totalRelativeEntropy / this.count;
		}

	/**
	 * Constructor for Shannon Entropy.
	 * 
	 * @param segments
	 *            List of TextWordFrequencySegment to be used to calculate the
	 *            Shannon Entropy.
	 * @param filterType
	 *            not applied; all words are used.
	 * @param filterWords
	 *            not applied; all words are used.
	 */
	public ShannonEntropy(final List<TextWordFrequencySegment> segments, final FilterType filterType, final Set<String> filterWords)
		{
		ShannonEntropySegment tempEntropySegment;
		float totalRelativeEntropy = 0f;
		for (final TextWordFrequencySegment segment: segments)
			{
			this.count++;
			tempEntropySegment = new ShannonEntropySegment(segment);
			this.entropySegments.add(tempEntropySegment);
			totalRelativeEntropy += tempEntropySegment.getRelativeEntropy();
			}
		
		this.averageEntropy = totalRelativeEntropy / this.count;
		}

	@Override
	public double getAverageEntropy()
		{
		return this.averageEntropy;
		}

	@Override
	public List<EntropySegment> getEntropySegments()
		{
		// Returns the internal list, not a copy.
		return this.entropySegments;
		}

	@Override
	public int getNumberOfSegments()
		{
		return this.count;
		}
	}
