package ia.bo.entropy;

import java.util.Set;

public interface DivergenceSegment
	{
	/**
	 * Sum of the per-word JSD terms over the reference words, fixed during construction.
	 */
	public float getDivergence();

	/**
	 * Calculate JS divergence
	 * 
	 * @param qX
	 *            float reference probability of word X
	 * @param pX
	 *            float probability of word X in current segment
	 * @return float containing JS divergence of word X
	 */
	public Float getJsd(final Float qX, final Float pX);

	/**
	 * Calculate Kullback-Leibler divergence
	 * 
	 * @param x
	 *            float probability of word X
	 * @param y
	 *            float probability of word Y
	 * @return float containing D(x||y)
	 */
	public Float getKld(final Float x, final Float y);

	public String getLongName();

	public String getName();

	/**
	 * The words the divergence was summed over.
	 */
	public Set<String> getWords();

	/**
	 * @return the sequence
	 */
	public Integer getSequence();
	}
