/*
 * Holds the choices for presenting word results: an ordering, a summary field, how many entries to
 * emit, a word whitelist and an optional item-type filter. The output type and summary field are
 * final and are set by every constructor. Other fields default to zero, an empty list, null or
 * false unless a fuller constructor supplies them. Only the word list has a setter, so most
 * settings are fixed once the object is built.
 */
package ia.bo;

import ia.bo.TextContentItem.TextContentItemType;

import java.util.LinkedList;
import java.util.List;

public class TextOutputOptions {

	public static final int DefaultOutputSize = 100;
	public static final int MaximumOutputSize = 1000000;

	public static enum OutputType {
		WordsHavingHighestFrequency("Words having highest frequency"), WordsHavingLowestFrequency("Words having lowest frequency"), WordsHavingHighestHits(
		        "Words having highest hits"), WordsHavingLowestHits("Words having lowest hits"), WordsUnsorted("Words unsorted"), WordsSortedAlphabetically(
		        "Words sorted alphabetically");

		/**
		 * Holds the label passed to the constructor; toString returns it instead of the constant
		 * name, so WordsUnsorted prints as "Words unsorted".
		 */
		private String toString;

		private OutputType(String name) {
			toString = name;
		}

		public String toString() {
			return toString;
		}
	}

	public static enum SummaryField {
		WordTypes, Date, Author, Genre, Version
	}

	/**
	 * Pairs a selected item type with a default type and a display label; toString returns only
	 * the label, while both types can be changed after construction.
	 */
	public static class FilterOptions {

		@Override
		public String toString() {
			return string;
		}

		TextContentItemType type;
		TextContentItemType defaultType;

		String string;

		public FilterOptions(TextContentItemType type, TextContentItemType defaultType, String string) {
			this.type = type;
			this.defaultType = defaultType;
			this.string = string;
		}

		/**
		 * @return the type
		 */
		public TextContentItemType getType() {
			return type;
		}

		/**
		 * @param type the type to set
		 */
		public void setType(TextContentItemType type) {
			this.type = type;
		}

		/**
		 * @return the defaultType
		 */
		public TextContentItemType getDefaultType() {
			return defaultType;
		}

		/**
		 * @param defaultType the defaultType to set
		 */
		public void setDefaultType(TextContentItemType defaultType) {
			this.defaultType = defaultType;
		}
	}

	private final OutputType outputType;

	private FilterOptions filterOptions;

	/**
	 * Stays 0 unless a constructor taking an int size sets it; the four-argument constructor with
	 * a word list leaves it at 0.
	 */
	private int outputSize;

	/**
	 * Starts empty, but the six- and four-argument constructors and the setter replace it with the
	 * caller's list, which may be null; the getter returns that same reference, so changes made
	 * through it reach this object.
	 */
	private List<String> wordsToInclude = new LinkedList<String>();

	private final SummaryField summaryField;

	/**
	 * False unless the six-argument constructor sets it; it is read through
	 * dontDisplayOnlyWhitelistedWords().
	 */
	private boolean dontDisplayOnlyWhitelistedWords;

	/**
	 * Creates a new TextOutputOptions
	 */
	public TextOutputOptions(OutputType outputType, SummaryField summaryField) {
		this.outputType = outputType;
		this.summaryField = summaryField;
	}

	/**
	 * Creates a new TextOutputOptions
	 */
	public TextOutputOptions(OutputType outputType, SummaryField summaryField, int outputSize) {
		this(outputType, summaryField);
		this.outputSize = outputSize;
	}

	/**
	 * Creates a new TextOutputOptions
	 */
	public TextOutputOptions(boolean dontDisplayOnlyWhitelistedWords, OutputType outputType, SummaryField summaryField,
	        int outputSize, List<String> wordsToInclude, TextOutputOptions.FilterOptions filterOptions) {
		this(outputType, summaryField, outputSize);
		this.dontDisplayOnlyWhitelistedWords = dontDisplayOnlyWhitelistedWords;
		this.wordsToInclude = wordsToInclude;
		this.filterOptions = filterOptions;
	}

	/**
	 * Creates a new instance of TextOutputOptions
	 */
	public TextOutputOptions(OutputType outputType, SummaryField summaryField, List<String> wordsToInclude, TextOutputOptions.FilterOptions filterOptions) {
		// This constructor does not chain to another, so it must assign both final fields itself;
		// outputSize stays 0 and the display flag stays false.
		this.outputType = outputType;
		this.summaryField = summaryField;
		this.wordsToInclude = wordsToInclude;
		this.filterOptions = filterOptions;
	}

	/**
	 * @return the outputSize
	 */
	public int getOutputSize() {
		return outputSize;
	}

	/**
	 * @return the outputType
	 */
	public OutputType getOutputType() {
		return outputType;
	}

	/**
	 * @return the summaryField
	 */
	public SummaryField getSummaryField() {
		return summaryField;
	}

	/**
	 * @return the wordsToInclude
	 */
	public List<String> getWordsToInclude() {
		return wordsToInclude;
	}

	/**
	 * @param wordsToInclude the wordsToInclude to set
	 */
	public void setWordsToInclude(List<String> wordsToInclude) {
		this.wordsToInclude = wordsToInclude;
	}

	/**
	 * @return the filterOptions
	 */
	public FilterOptions getFilterOptions() {
		return filterOptions;
	}

	public boolean dontDisplayOnlyWhitelistedWords() {
		return dontDisplayOnlyWhitelistedWords;
	}
}
