/*
 * Holds the switches and word sets that steer variant spelling resolution; callers build it with
 * one of three constructors, change it through setters and query it through getters, and it does
 * nothing beyond storing and checking values. Variant spellings are off by default, while both
 * sources, the corpus filter and standardised spellings start on.
 */
package ia.bo.variantspellings;

import bnc.bo.VariantSpellingDisambiguationParameters;

import java.util.Set;
import java.util.TreeSet;

/**
 * Holds the analysis parameters used to resolve spelling variants.
 */
public class VariantSpellingsParameters {

	private boolean useVariantSpellings;
	private boolean includeMobyHangmanVariantSpellings = true;
	private boolean includeOEDVariantSpellings = true;
	private boolean useCorpusFilter = true;
	/**
	 * Stays null until setCorpusFilter is called, so isInCorpusFilter must not be called before
	 * then; useCorpusFilter starting true does not supply a set.
	 */
	private Set<String> corpusFilter;
	private boolean useStandardisedSpellings = true;
	private boolean allowAmbiguousWords;
	private VariantSpellingDisambiguationParameters disambiguationParameters = new VariantSpellingDisambiguationParameters();
	/**
	 * Each constructor starts this as an empty TreeSet, so exclusion checks are sorted-set lookups
	 * and never meet null unless setExcludedWords passes null.
	 */
	private Set<String> excludedWords;

	public VariantSpellingsParameters() {
		this.excludedWords = new TreeSet<String>();
	}
	
	public VariantSpellingsParameters(boolean useVariantSpellings) {
		this.useVariantSpellings = useVariantSpellings;
		this.excludedWords = new TreeSet<String>();
	}

	/**
	 * Sets all five flags at once; allowAmbiguousWords still starts false and the disambiguation
	 * parameters keep their default instance.
	 */
	public VariantSpellingsParameters(boolean useVariantSpellings, boolean includeMobyHangmanVariantSpellings, boolean includeOEDVariantSpellings, boolean useCorpusFilter, boolean useStandardisedSpellings) {
		this.useVariantSpellings = useVariantSpellings;
		this.includeMobyHangmanVariantSpellings = includeMobyHangmanVariantSpellings;
		this.includeOEDVariantSpellings = includeOEDVariantSpellings;
		this.useCorpusFilter = useCorpusFilter;
		this.useStandardisedSpellings = useStandardisedSpellings;
		
		this.excludedWords = new TreeSet<String>();
	}

	public VariantSpellingDisambiguationParameters getDisambiguationParameters() {
		return disambiguationParameters;
	}

	/**
	 * Returns the live set, so changes made by the caller show up in isWordExcluded.
	 */
	public Set<String> getExcludedWords() {
		return excludedWords;
	}

	public boolean isAllowAmbiguousWords() {
		return allowAmbiguousWords;
	}

	public boolean isIncludeMobyHangmanVariantSpellings() {
		return includeMobyHangmanVariantSpellings;
	}

	public boolean isIncludeOEDVariantSpellings() {
		return includeOEDVariantSpellings;
	}

	public boolean isInCorpusFilter(String word) {
		return corpusFilter.contains(word);
	}

	public boolean isUseStandardisedSpellings() {
		return useStandardisedSpellings;
	}

	public boolean isUseVariantSpellings() {
		return useVariantSpellings;
	}

	/**
	 * Copies the given words into the current set rather than replacing it; after setExcludedWords
	 * that current set is the caller's own set, which this call then grows.
	 */
	public void addExcludedWords(Set<String> excludedWords) {
		this.excludedWords.addAll(excludedWords);
	}
	
	/**
	 * Returns <code>true</code> if the word is one of the excluded words.
	 */
	public boolean isWordExcluded(String word) {
		return excludedWords.contains(word);
	}

	public void setAllowAmbiguousWords(boolean displayAmbiguousWords) {
		this.allowAmbiguousWords = displayAmbiguousWords;
	}

	public void setCorpusFilter(Set<String> corpusFilter) {
		this.corpusFilter = corpusFilter;
	}

	public void setDisambiguationParameters(VariantSpellingDisambiguationParameters disambiguationParameters) {
		this.disambiguationParameters = disambiguationParameters;
	}

	/**
	 * Stores the given set itself, not a copy, so later changes to it by the caller change which
	 * words are excluded.
	 */
	public void setExcludedWords(Set<String> excludedWords) {
		this.excludedWords = excludedWords;
	}

	public void setIncludeMobyHangmanVariantSpellings(boolean includeMobyHangmanVariantSpellings) {
		this.includeMobyHangmanVariantSpellings = includeMobyHangmanVariantSpellings;
	}

	public void setIncludeOEDVariantSpellings(boolean includeOEDVariantSpellings) {
		this.includeOEDVariantSpellings = includeOEDVariantSpellings;
	}

	public void setUseCorpusFilter(boolean useCorpusFilter) {
		this.useCorpusFilter = useCorpusFilter;
	}

	public void setUseStandardisedSpellings(boolean useStandardisedSpellings) {
		this.useStandardisedSpellings = useStandardisedSpellings;
	}

	public void setUseVariantSpellings(boolean useVariantSpellings) {
		this.useVariantSpellings = useVariantSpellings;
	}

	public boolean useCorpusFilter() {
		return useCorpusFilter;
	}

}
