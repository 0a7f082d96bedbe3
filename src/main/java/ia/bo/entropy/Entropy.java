/*
 * Exposes per-segment entropy results, the segment count and their mean.
 */
package ia.bo.entropy;

import java.util.List;

public interface Entropy
	{
	public double getAverageEntropy();

	public List<? extends EntropySegment> getEntropySegments();

	public int getNumberOfSegments();
	}
