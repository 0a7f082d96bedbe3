/*
 * Marker type for divergence segments that scale word divergences by log(N/M) weights.
 */
package ia.bo.entropy;

public interface DivergenceSegmentLogNM extends DivergenceSegment
	{
	}
