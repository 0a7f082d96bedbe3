package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Base for the divergence segments. A subclass constructor first sets any fields its processWord
 * reads, then calls calculate, which fills totalDivergence.
 */
public abstract class AbstractDivergenceSegment implements DivergenceSegment
	{
	private SortedSet<String> allWords = new TreeSet<String>();
	protected Map<String, Float> reference;
	protected TextWordFrequencySegment segment;
	protected Float totalDivergence;

	@Override
	public String getLongName()
		{
		return this.segment.getLongName();
		}

	/**
	 * Get the total Jensen-Shannon Divergence for the subtitle segment
	 * 
	 * @return the Jensen-Shannon Divergence between the text and the reference
	 *         text
	 */
	@Override
	public final float getDivergence()
		{
		return this.totalDivergence;
		}

	/**
	 * @param p
	 * @param q
	 * @return jensen-shannon divergence for the two probability sets
	 */
	@Override
	public final Float getJsd(final Float p, final Float q)
		{
		// m is the midpoint distribution, and the result is the mean of the two KL terms, using
		// the natural log. Example: p=0.2, q=0 gives m=0.1 and (0.2*ln 2 + 0)/2 ≈ 0.069.
		final Float m = (p + q) / 2f;
		return new Float((this.getKld(p, m).floatValue() + this.getKld(q, m).floatValue()) / 2d);
		}

	/**
	 * Calculates the Kullback-Leibler divergence from x to y.
	 * <p>
	 * <b>Note:</b> The KL-divergence is an asymmetric measure.
	 * 
	 * @param x
	 *            probability of x
	 * @param y
	 *            probability of y
	 * @return partial Kullback-Leibler divergence value for one word
	 */
	@Override
	public final Float getKld(final Float x, final Float y)
		{
		// Treats 0*log(0) as 0 and avoids dividing by zero. When y is the midpoint, it is zero
		// only if x is zero too.
		if (y.doubleValue() == 0 || x.doubleValue() == 0)
			{
			return 0f;
			}
		return new Float(x.floatValue() * Math.log(x.floatValue() / y.floatValue()));
		}

	@Override
	public final String getName()
		{
		return this.segment.getShortName();
		}

	@Override
	public final Integer getSequence()
		{
		return this.segment.getSequence();
		}

	/**
	 * @return the set of words of the reference text used in the calculation
	 */
	@Override
	public final SortedSet<String> getWords()
		{
		return this.allWords;
		}

	/**
	 * Calculates the Jensen Shannon Divergence of a single segment from a set
	 * of reference Word/Probability pairs.
	 * 
	 * @param seg
	 *            the TextWordFrequencySegement to be measured
	 * @param ref
	 *            a Map of words and reference probabilities that the word will
	 *            appear
	 */
	protected final void calculate(final TextWordFrequencySegment seg, final Map<String, Float> ref)
		{
		this.segment = seg;

		this.reference = ref;
		this.totalDivergence = 0F;
		// Only reference words are visited, so words found only in the segment add nothing to the
		// total.
		this.allWords = new TreeSet<String>(ref.keySet());

		// segment and reference are assigned first because initialise and processWord read them.
		this.initialise();
		for (final String word : this.allWords)
			{
			this.processWord(word);
			}
		}

	/**
	 * Optional step, may be overridden by subclasses.
	 */
	protected void initialise()
		{
		}

	protected void processWord(final String word)
		{
		Float qX = this.reference.get(word);
		if (qX == null)
			{
			qX = 0F;
			}
		// This is the word's share of this segment, e.g. 3 occurrences in 60 words gives 0.05.
		final Float pX = new Float(this.segment.getWordFrequency(word) / (double) this.segment.getWordCount());
		final Float jsdX = this.getJsd(qX, pX);
		this.totalDivergence = this.totalDivergence + jsdX;
		}
	}
