package ia.bo.entropy;

import java.util.Set;

/**
 * The implementations here return 0 for a word that has no stored value.
 */
public interface DivergenceSegmentPerWord extends DivergenceSegment
	{
	/**
	 * Gets the JS divergence (optionally weighted with LogNM) for a specific
	 * word in the segment
	 * 
	 * @return float JS divergence score
	 * @param word
	 *            String of the word to get the JS divergence
	 */
	public float getDivergence(String word);

	/**
	 * @return the set of words of the reference text used in the calculation
	 */
	@Override
	public Set<String> getWords();
	}
