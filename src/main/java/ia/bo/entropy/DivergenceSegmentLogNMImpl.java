/*
 * Computes a segment's total Jensen-Shannon divergence from the reference, scaling each word's
 * contribution by its log(N/M) weight.
 */
package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;

public class DivergenceSegmentLogNMImpl extends AbstractDivergenceSegment implements DivergenceSegmentLogNM
	{

	private final Map<String, Float> wordWeights;

	public DivergenceSegmentLogNMImpl(final TextWordFrequencySegment segment, final Map<String, Float> reference, final Map<String, Float> wordWeights)
		{
		// Must be assigned before calculate, since calculate invokes processWord, which reads
		// wordWeights.
		this.wordWeights = wordWeights;
		this.calculate(segment, reference);
		}

	/**
	 * Calculates the logNM weighted Jensen Shannon Divergence of a single
	 * segment
	 */
	@Override
	protected void processWord(final String word)
		{
		Float qX = this.reference.get(word);
		if (qX == null)
			{
			qX = new Float(0d);
			}
		Float wX = this.wordWeights.get(word);
		// A word without a weight scores zero, so it adds nothing to the total.
		if (wX == null)
			{
			wX = new Float(0d);
			}
		final Float pX = new Float(this.segment.getWordFrequency(word) / (double) this.segment.getWordCount());
		final Float jsdX = this.getJsd(qX, pX) * wX;
		this.totalDivergence = this.totalDivergence + jsdX;
		}
	}
