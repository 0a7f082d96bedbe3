package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;
import java.util.TreeMap;

public class DivergenceSegmentPerWordLogNMImpl extends AbstractDivergenceSegment implements DivergenceSegmentLogNM, DivergenceSegmentPerWord
	{
	private final Map<String, Float> resultMap;

	private final Map<String, Float> wordWeights;

	public DivergenceSegmentPerWordLogNMImpl(final TextWordFrequencySegment segment, final Map<String, Float> reference, final Map<String, Float> wordWeights)
		{
		// Both maps must be set before calculate, since processWord writes resultMap and reads
		// wordWeights during that call.
		this.wordWeights = wordWeights;
		this.resultMap = new TreeMap<String, Float>();

		this.calculate(segment, reference);
		}

	/**
	 * Gets the JS divergence weighted with LogNM for a specific word in the
	 * segment
	 * 
	 * @return float JS divergence score weighted using log(N/M)
	 * @param word
	 *            String of the word to get the JS divergence
	 */
	@Override
	public float getDivergence(final String word)
		{
		final Float divergence = this.resultMap.get(word);
		if (divergence == null)
			{
			return 0F;
			}
		return divergence;
		}

	/**
	 * Calculates the logNM weighted Jensen Shannon Divergence of a single
	 * segment and stores each word in the segment
	 */
	@Override
	protected void processWord(final String word)
		{
		Float qX = this.reference.get(word);
		if (qX == null)
			{
			qX = new Float(0d);
			}
		// A missing weight counts as 0, so the word's stored term and its contribution are both 0.
		Float wX = this.wordWeights.get(word);
		if (wX == null)
			{
			wX = new Float(0d);
			}
		final Float pX = new Float(this.segment.getWordFrequency(word) / (double) this.segment.getWordCount());
		final Float jsdX = this.getJsd(qX, pX) * wX;
		// The stored value is already weighted, so the entries add up to the weighted total.
		this.resultMap.put(word, jsdX);
		this.totalDivergence = this.totalDivergence + jsdX;
		}
	}
