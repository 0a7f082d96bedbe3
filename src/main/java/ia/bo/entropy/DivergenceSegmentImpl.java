/*
 * Computes a segment's unweighted Jensen-Shannon divergence total at construction through the
 * inherited calculate loop.
 */
package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;

public class DivergenceSegmentImpl extends AbstractDivergenceSegment
	{

	public DivergenceSegmentImpl(final TextWordFrequencySegment segment, final Map<String, Float> reference)
		{
		this.calculate(segment, reference);
		}
	}
