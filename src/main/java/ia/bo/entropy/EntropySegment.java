package ia.bo.entropy;

/**
 * This interface defines a segment of entropy.
 */
public interface EntropySegment
	{
	/**
	 * Entropy of the segment's word distribution in natural log, possibly weighted.
	 */
	public float getRelativeEntropy();

	public String getSubtitle();

	public String getName();

	}
