/*
 * Computes a segment's unweighted Jensen-Shannon divergence total and keeps each reference word's
 * contribution for lookup by word.
 */
package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;
import java.util.TreeMap;

public class DivergenceSegmentPerWordImpl extends AbstractDivergenceSegment implements DivergenceSegmentPerWord
	{
	/**
	 * The field initializer runs before the constructor body calls calculate, so processWord can
	 * already write to it.
	 */
	private final Map<String, Float> resultMap = new TreeMap<String, Float>();

	public DivergenceSegmentPerWordImpl(final TextWordFrequencySegment segment, final Map<String, Float> reference)
		{
		this.calculate(segment, reference);
		}

	@Override
	public float getDivergence(final String word)
		{
		final Float divergence = this.resultMap.get(word);
		// Words outside the reference were never processed and report zero divergence.
		if (divergence == null)
			{
			return 0F;
			}
		return divergence;
		}

	@Override
	protected void processWord(final String word)
		{
		Float qX = this.reference.get(word);
		if (qX == null)
			{
			qX = new Float(0d);
			}
		final Float pX = new Float(this.segment.getWordFrequency(word) / (double) this.segment.getWordCount());
		final Float jsdX = this.getJsd(qX, pX);
		this.resultMap.put(word, jsdX);
		this.totalDivergence = this.totalDivergence + jsdX;
		}
	}
