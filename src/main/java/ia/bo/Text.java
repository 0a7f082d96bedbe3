package ia.bo;

import java.io.Serializable;
import java.util.Date;
import java.util.SortedMap;
import java.util.TreeMap;

import textreader.TextFormat;

/**
 *  The model for text files.
 * 
 */
public class Text
implements Comparable<Text>, Serializable {

	/**
	 * Created lazily, so it stays null until getMetadata or setMetadata first needs it; removeMeta
	 * copes with null.
	 */
	private SortedMap<String, String> metadata;
	static final long serialVersionUID = -1080606730307771871L;

	private String title;
	private String author;
	private int numberOfWords;
	private String notes = "";
	private Date dateCreated;
	private String fileName;
	private String fileEncoding = "UTF-8";
	private TextFormat textFormat;

	/**
	 * Creates a new instance of text.
	 * 
	 * @param title The title of the text.  This must be non-null and non-empty.
	 * @param author The author of the text.  This must be non-null and non-empty.
	 * @param fileName The file name of the text.  This cannot be null, but may optionally be empty if the file has not yet
	 * been decided.
	 */
	public Text(String title, String author, String fileName, TextFormat textFormat, String notes,
	        String charset) {
		// The four-argument constructor validates the arguments and stamps dateCreated; only then
		// do charset and notes replace the defaults, with charset stored as given in place of
		// "UTF-8".
		this(title, author, fileName, textFormat);
		this.fileEncoding = charset;
		this.notes = notes;
	}

	/**
	 * Creates a new instance of text.
	 * 
	 * @param title The title of the text.  This must be non-null and non-empty.
	 * @param author The author of the text.  This must be non-null and non-empty.
	 * @param fileName The file name of the text.  This cannot be null, but may optionally be empty if the file has not yet
	 * been decided.
	 */
	public Text(String title, String author, String fileName, TextFormat textFormat, String notes) {
		this(title, author, fileName, textFormat);
		this.notes = notes;
	}

	public Text(String title, String author, String fileName, TextFormat textFormat) {
		// The title and author must be non-empty, but the file name only non-null; an empty file
		// name is accepted.
		if (title == null || title.length() == 0) throw new IllegalArgumentException("Invalid text title, must be non-empty.");
		if (author == null || author.length() == 0) throw new IllegalArgumentException("Invalid text author, must be non-empty.");

		if (fileName == null) throw new IllegalArgumentException("Invalid text file.");

		this.title = title;
		this.author = author;
		this.fileName = fileName;
		this.textFormat = textFormat;
		// Set only when a constructor runs; deserialization restores the stored value instead.
		dateCreated = new Date();
	}

	/**
	 * Compares one Text to another.  Returns 0 if both the title and author are identical.
	 * Otherwise, if the author of each is different, it sorts on the basis of author name.
	 * If the author of each text is the same, it sorts on the basis of title.
	 * 
	 * @param otherText The Text to compare to.
	 * @return Zero if they are identical, a negative number if this Text should go first, or a positive number
	 * if the passed-in Text should go first.
	 */
	public int compareTo(Text otherText) {
		if (otherText.author.equals(author)) {
			if (otherText.title.equals(title)) {
				return 0;
			}
			return title.compareTo(otherText.title);
		}
		return author.compareTo(otherText.author);
	}

	/**
	 * Copies the title, author, file name, format and notes from another text into this one.
	 * 
	 * @param otherText The text to copy.
	 */
	public void copyEditableFieldsFrom(Text otherText) {
		// Assigns the fields directly, skipping the setter checks; the other Text already
		// satisfied them. dateCreated, numberOfWords, fileEncoding and metadata are left as they
		// were.
		title = otherText.title;
		author = otherText.author;
		fileName = otherText.fileName;
		textFormat = otherText.textFormat;
		notes = otherText.notes;
	}

	/**
	 * @return the author.
	 */
	public String getAuthor() {
		return this.author;
	}

	/**
	 * Returns the date the text was created.  Note that a Date.toString method
	 * returns a representation that depends on the local time zone.
	 * 
	 * @return the dateCreated
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * @return the fileName
	 */
	public String getFileName() {
		return this.fileName;
	}

	/**
	 * Returns the metadata associated with this document as a map field => value.
	 *
	 * @return The metadata.
	 */
	public SortedMap<String, String> getMetadata() {
		// Returns the live map rather than a copy, so callers can add or remove entries through
		// it.
		if (metadata == null) metadata = new TreeMap<String, String>();
		return metadata;
	}

	/**
	 * @return the notes
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * @return Returns the numberOfWords in this text.
	 */
	public int getNumberOfWords() {
		return numberOfWords;
	}

	public TextFormat getTextFormat() {
		return textFormat;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Removes a piece of metadata.
	 *
	 * @param field The field to remove.
	 */
	public void removeMeta(String field) {
		// When the map was never created there is nothing to remove, and this avoids creating it.
		if (metadata != null) metadata.remove(field);
	}

	/**
	 * The author of this text entry.  This must be non-null and non-empty.
	 * 
	 * @param author The author of this text entry.
	 */
	public void setAuthor(String author) {
		if (author == null || author.length() == 0) throw new IllegalArgumentException("Invalid text author, must be non-empty.");
		this.author = author;
	}

	/**
	 * Use this to set a date the text was created for some reason.  It is not normally expected that it will be manually set.
	 * 
	 * @param dateCreated the date to set
	 */
	public void setDateCreated(Date dateCreated) {
		// Accepts any value, including null, which getDateCreated then returns.
		this.dateCreated = dateCreated;
	}

	/**
	 * @param fileName The fileName to set.
	 */
	public void setFileName(String fileName) {
		if (fileName == null) throw new IllegalArgumentException("Invalid text file.");
		this.fileName = fileName;
	}

	/**
	 * Adds a piece of metadata.
	 *
	 * @param field The field to set, e.g, coverage, format, type, etc.
	 * @param value The value for the field.
	 */
	public void setMetadata(String field, String value) {
		if (metadata == null) metadata = new TreeMap<String, String>();
		metadata.put(field, value);
	}

	/**
	 * @param notes the notes to set
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * @param numberOfWords The numberOfWords to set.
	 */
	public void setNumberOfWords(int numberOfWords) {
		this.numberOfWords = numberOfWords;
	}

	/**
	 * The title of this text entry.  This must be non-null and non-empty.
	 * 
	 * @param title The title of this text entry.
	 */
	public void setTitle(String title) {
		if (title == null || title.length() == 0) throw new IllegalArgumentException("Invalid text title, must be non-empty.");
		this.title = title;
	}

	public String getFileEncoding() {
		return fileEncoding;
	}

	/**
	 * Returns a string representation of this <code>Text</code>.
	 * 
	 * @return The string representation.
	 */
	public String toString() {
		// Formats as "author - title"; for example author "A" and title "B" give "A - B".
		return getAuthor() + " - " + getTitle();
	}
}
