package ia.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Set;

/**
 *  The model for text set entries.
 * 
 */
public class TextSet extends ArrayList<Text> implements Comparable<TextSet>, Serializable, Set<Text> {

	/**
	 * Orders by creation date, whereas compareTo orders by title.
	 */
	public static class TextSetCreationDateComparator implements Comparator<TextSet> {
		public int compare(TextSet textSetA, TextSet textSetB) {
			return textSetA.dateCreated.compareTo(textSetB.dateCreated);
		}
	}

	static final long serialVersionUID = -1855744964637075039L;

	private String title;

	/**
	 * The add, set, remove and clear overrides keep this equal to the sum of the members' word
	 * counts, read at the time each change is made. A later change to a Text's own count is not
	 * reflected.
	 */
	private int numberOfWords;

	private int firstWordsOfEachText = 0;

	private String notes = "";

	public final Date dateCreated;

	private boolean base;

	private boolean counter;

	/**
	 * Creates a new instance of text set
	 */
	public TextSet(String textSetTitle) {
		super();
		this.title = textSetTitle;
		this.dateCreated = new Date();
	}

	/**
	 * Creates a new instance of text set
	 */
	public TextSet(String textSetTitle, String notes) {
		this(textSetTitle);
		this.notes = notes;
	}

	/**
	 * Creates a text set from another text set, but with a new date of creation.
	 * 
	 * @param otherTextSet The text set to copy.
	 */
	public TextSet(TextSet otherTextSet) {
		super();

		// Note that this does NOT copy the firstWordsOfEachText property.

		this.addAll(otherTextSet);
		this.title = otherTextSet.title;
		// The total is copied directly rather than recomputed from the members.
		this.numberOfWords = otherTextSet.numberOfWords;
		this.notes = otherTextSet.notes;
		// A fresh date, so hashCode differs from that of the source set. base and counter are not
		// copied either.
		this.dateCreated = new Date();
	}

	public TextSet(Set<Text> setOfTexts) {
		this("");
		// add keeps the word total; ArrayList.addAll would bypass it.
		for (Text text : setOfTexts) this.add(text);
	}

	/* (non-Javadoc)
	 * @see java.util.List#add(int, java.lang.Object)
	 */
	@Override
	public void add(int index, Text text) {
		// The total changes only after the insertion succeeds, so an index out of range leaves it
		// unchanged.
		super.add(index, text);
		numberOfWords += text.getNumberOfWords();
	}

	@Override
	public boolean add(Text text) {
		// ArrayList.add always returns true, so the total and the list stay in step.
		numberOfWords += text.getNumberOfWords();
		return super.add(text);
	}

	@Override
	public void clear() {
		super.clear();
		numberOfWords = 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(TextSet otherTextSet) {
		// Orders by title only, while equals is identity; two sets with the same title compare as
		// 0 yet are not equal.
		return this.title.compareTo(otherTextSet.title);
	}

	@Override
	public boolean equals(Object otherTextSet) {
		// Identity equality; two sets with the same texts are never equal. hashCode stays
		// consistent with this.
		return this == otherTextSet;
	}

	/**
	 * @return the firstWordsOfEachText
	 */
	public int getFirstWordsOfEachText() {
		return firstWordsOfEachText;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @return The number of words in this text set, summed across all its texts.
	 */
	public int getNumberOfWords() {
		return numberOfWords;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		// Two sets created in the same millisecond share a hash code but remain unequal.
		return dateCreated.hashCode();
	}

	@Override
	public Text remove(int index) {
		Text removedText = super.remove(index);
		numberOfWords -= removedText.getNumberOfWords();
		return removedText;
	}

	/**
	 * This overloads remove(Object) rather than overriding it. Only calls whose argument has
	 * static type Text reach it and adjust the total.
	 */
	public boolean remove(Text text) {
		if (super.remove(text)) {
			numberOfWords -= text.getNumberOfWords();
			return true;
		}
		return false;
	}

	@Override
	public Text set(int index, Text text) {
		// Swaps the replaced text's count for the new one's count.
		Text oldText = super.set(index, text);
		numberOfWords -= oldText.getNumberOfWords();
		numberOfWords += text.getNumberOfWords();
		return oldText;
	}

	/**
	 * @param firstWordsOfEachText the firstWordsOfEachText to set
	 */
	public void setFirstWordsOfEachText(int firstWordsOfEachText) {
		this.firstWordsOfEachText = firstWordsOfEachText;
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @param numberOfWords the numberOfWords to set
	 */
	public void setNumberOfWords(int numberOfWords) {
		this.numberOfWords = numberOfWords;
	}

	/**
	 * @param textSetTitle the title to set
	 */
	public void setTitle(String textSetTitle) {
		this.title = textSetTitle;
	}

	/**
	 * Returns the title of this text set.
	 * 
	 * @return The title.
	 */
	public String toString() {
		return title;
	}

	public boolean isBase() {
		return base;
	}

	public boolean isCounter() {
		return counter;
	}

	/**
	 * base and counter are exclusive once either is set, and both start false.
	 */
	public void setBase() {
		base = true;
		counter = false;
	}

	public void setCounter() {
		base = false;
		counter = true;
	}
}
