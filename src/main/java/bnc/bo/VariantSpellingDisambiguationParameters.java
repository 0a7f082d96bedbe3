/*
 * Holds the switches and thresholds that decide whether each of the two disambiguation methods
 * runs and when it may give an answer. The constructor enables both methods and gives each the
 * same Default values, and the setters accept any value with no range check. The disambiguator
 * reads these through the getters when it opens its databases and on every disambiguation call.
 */
package bnc.bo;

public class VariantSpellingDisambiguationParameters {
	/**
	 * Stored as a byte, so the limit can be at most 127; a word with more candidate headwords than
	 * the limit gets no answer.
	 */
	public static final byte DefaultMaximumNumberOfHeadwords = 30;
	/**
	 * Words with no benchmark record count as 0 and so fail at the default of 5.
	 */
	public static final int DefaultMinimumNumberOfRecordedBenchmarks = 5;
	/**
	 * Compared as not-below, so a proportion of exactly 0.95 passes and 0.94 fails.
	 */
	public static final float DefaultMinimumBenchmarkSuccessRate = 0.95f;
	public static final byte DefaultContextRange = 3;
	/**
	 * A single headword scoring above this makes the context-scoring method give up on the whole
	 * word.
	 */
	public static final float DefaultErroneousScoreThreshold = 10f;
	
	/**
	 * Fields with the cmch prefix are read by disambiguateWordUsingChooseMostCommonHeadwordMethod,
	 * those with the franksMethod prefix by disambiguateWordUsingFranksMethod.
	 */
	private boolean useChooseMostCommonHeadwordsMethod;
	private byte cmchMaximumNumberOfHeadwords;
	private int cmchMinimumNumberOfRecordedBenchmarks;
	private float cmchMinimumBenchmarkSuccessRate;
	private boolean useFranksMethod;
	private byte franksMethodMaximumNumberOfHeadwords;
	private int franksMethodMinimumNumberOfRecordedBenchmarks;
	private float franksMethodMinimumBenchmarkSuccessRate;
	private byte franksMethodContextRange;
	private float franksMethodErroneousScoreThreshold;
	
	public VariantSpellingDisambiguationParameters() {
		useChooseMostCommonHeadwordsMethod = true;
		cmchMaximumNumberOfHeadwords = DefaultMaximumNumberOfHeadwords;
		cmchMinimumNumberOfRecordedBenchmarks = DefaultMinimumNumberOfRecordedBenchmarks;
		cmchMinimumBenchmarkSuccessRate = DefaultMinimumBenchmarkSuccessRate;
		useFranksMethod = true;
		franksMethodMaximumNumberOfHeadwords = DefaultMaximumNumberOfHeadwords;
		franksMethodMinimumNumberOfRecordedBenchmarks = DefaultMinimumNumberOfRecordedBenchmarks;
		franksMethodMinimumBenchmarkSuccessRate = DefaultMinimumBenchmarkSuccessRate;
		franksMethodContextRange = DefaultContextRange;
		franksMethodErroneousScoreThreshold = DefaultErroneousScoreThreshold;
	}

	public byte getCmchMaximumNumberOfHeadwords() {
		return cmchMaximumNumberOfHeadwords;
	}

	public float getCmchMinimumBenchmarkSuccessRate() {
		return cmchMinimumBenchmarkSuccessRate;
	}

	public int getCmchMinimumNumberOfRecordedBenchmarks() {
		return cmchMinimumNumberOfRecordedBenchmarks;
	}

	public byte getFranksMethodContextRange() {
		return franksMethodContextRange;
	}

	public float getFranksMethodErroneousScoreThreshold() {
		return franksMethodErroneousScoreThreshold;
	}

	public byte getFranksMethodMaximumNumberOfHeadwords() {
		return franksMethodMaximumNumberOfHeadwords;
	}

	public float getFranksMethodMinimumBenchmarkSuccessRate() {
		return franksMethodMinimumBenchmarkSuccessRate;
	}

	public int getFranksMethodMinimumNumberOfRecordedBenchmarks() {
		return franksMethodMinimumNumberOfRecordedBenchmarks;
	}

	public boolean isUseChooseMostCommonHeadwordsMethod() {
		return useChooseMostCommonHeadwordsMethod;
	}

	public boolean isUseFranksMethod() {
		return useFranksMethod;
	}

	public void setCmchMaximumNumberOfHeadwords(byte cmchMaximumNumberOfHeadwords) {
		this.cmchMaximumNumberOfHeadwords = cmchMaximumNumberOfHeadwords;
	}

	public void setCmchMinimumBenchmarkSuccessRate(float cmchMinimumBenchmarkSuccessRate) {
		this.cmchMinimumBenchmarkSuccessRate = cmchMinimumBenchmarkSuccessRate;
	}

	public void setCmchMinimumNumberOfRecordedBenchmarks(
			int cmchMinimumNumberOfRecordedBenchmarks) {
		this.cmchMinimumNumberOfRecordedBenchmarks = cmchMinimumNumberOfRecordedBenchmarks;
	}

	public void setFranksMethodContextRange(byte franksMethodContextRange) {
		this.franksMethodContextRange = franksMethodContextRange;
	}

	public void setFranksMethodErroneousScoreThreshold(
			float franksMethodErroneousScoreThreshold) {
		this.franksMethodErroneousScoreThreshold = franksMethodErroneousScoreThreshold;
	}

	public void setFranksMethodMaximumNumberOfHeadwords(
			byte franksMethodMaximumNumberOfHeadwords) {
		this.franksMethodMaximumNumberOfHeadwords = franksMethodMaximumNumberOfHeadwords;
	}

	public void setFranksMethodMinimumBenchmarkSuccessRate(
			float franksMethodMinimumBenchmarkSuccessRate) {
		this.franksMethodMinimumBenchmarkSuccessRate = franksMethodMinimumBenchmarkSuccessRate;
	}

	public void setFranksMethodMinimumNumberOfRecordedBenchmarks(
			int franksMethodMinimumNumberOfRecordedBenchmarks) {
		this.franksMethodMinimumNumberOfRecordedBenchmarks = franksMethodMinimumNumberOfRecordedBenchmarks;
	}

	/**
	 * Changing either flag after a disambiguator has been built changes which databases its
	 * closeDatabases tries to close.
	 */
	public void setUseChooseMostCommonHeadwordsMethod(
			boolean useChooseMostCommonHeadwordsMethod) {
		this.useChooseMostCommonHeadwordsMethod = useChooseMostCommonHeadwordsMethod;
	}

	public void setUseFranksMethod(boolean useFranksMethod) {
		this.useFranksMethod = useFranksMethod;
	}

}
