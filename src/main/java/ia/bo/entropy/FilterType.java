package ia.bo.entropy;

/**
 * Defines the different types of filtering that can be applied to the
 * calculation of entropy.
 */
public enum FilterType
	{
	/**
	 * No filter.
	 */
	AllWords,
	/**
	 * Only includes the words in the included words set in the calculation of
	 * entropy.
	 */
	IncludeWords,
	/**
	 * Excludes the words in the filter set from the calculation of entropy.
	 */
	HiddenWords,
	/**
	 * The shown filters remove no words for this type; it is handled like AllWords.
	 */
	InvisibleWords

	}
