/*
 * Defines an immutable token record holding an item type, an optional word, the speaking
 * character, foreign and note flags, and an optional break source string. Each constructor assigns
 * all six final fields and leaves unsupplied ones null or false. equals and hashCode compare all
 * six fields, so two items built from the same values are interchangeable as keys in hash sets and
 * maps. Shared constants provide punctuation and sentence-terminal strings, reserved speaker names
 * and one shared hidden item.
 */
package ia.bo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TextContentItem {

	/**
	 * Holds single-character strings, and membership is tested by exact string equality, so a
	 * multi-character token never matches; the wrapped set rejects changes with
	 * UnsupportedOperationException.
	 */
	public static Set<String> PUNCTUATION = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] {
	    ".", "?", "!", "~", "`", ",", ":", ";", "'", "\"", "{", "}", "[", "]", "#", "%", "(", ")", "|", "\\", "+", "=", "-", "_", "/"
    })));

	/**
	 * Holds only the full stop, question mark and exclamation mark, each of which also appears in
	 * PUNCTUATION.
	 */
	public static Set<String> SENTENCE_TERMINALS = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(new String[] {
	    ".", "?", "!"
    })));

	public static final String STAGE_CHARACTER_NAME = "STAGE";
	public static final String NO_SPEAKING_CHARACTER_NAME = "";

	public static enum TextContentItemType {
		NewSegment, HiddenWord, InvisibleWord, Word
	};

	/**
	 * Built from a type alone, so its word, speaker and break source are null; because equals
	 * compares fields, any other HiddenWord item built the same way equals this one.
	 */
	public static final TextContentItem ExcludedWord = new TextContentItem(TextContentItemType.HiddenWord);
	public final TextContentItemType itemType;
	public final String word;
	public final String speakingCharacter;
	public final boolean foreign;
	public final boolean note;
	/**
	 * Only the two constructors that take a break string set this; the others leave it null.
	 */
	public final String breakSource;

	public TextContentItem(TextContentItemType itemType) {
		this.itemType = itemType;
		this.word = null;
		this.speakingCharacter = null;
		this.foreign = false;
		this.note = false;
		this.breakSource = null;
	}

	public TextContentItem(TextContentItemType itemType, String word, String speakingCharacter) {
		this.itemType = itemType;
		this.word = word;
		this.speakingCharacter = speakingCharacter;
		this.foreign = false;
		this.note = false;
		this.breakSource = null;
	}

	public TextContentItem(TextContentItemType itemType, String word, String speakingCharacter, boolean foreign, boolean note) {
		this.itemType = itemType;
		this.word = word;
		this.speakingCharacter = speakingCharacter;
		this.foreign = foreign;
		this.note = note;
		this.breakSource = null;
	}

	/**
	 * Here the break string comes before the two flags, the reverse of where the flags sit
	 * relative to the speaker in the five-argument form.
	 */
	public TextContentItem(TextContentItemType itemType, String word, String speakingCharacter, String breakString,
	        boolean foreign, boolean note) {
		this.itemType = itemType;
		this.word = word;
		this.speakingCharacter = speakingCharacter;
		this.foreign = foreign;
		this.note = note;
		this.breakSource = breakString;
	}

	public TextContentItem(TextContentItemType itemType, String word, String speakingCharacter, String breakString) {
		this.itemType = itemType;
		this.word = word;
		this.speakingCharacter = speakingCharacter;
		this.foreign = false;
		this.note = false;
		this.breakSource = breakString;
	}

	@Override
	public String toString() {
		// foreign, note and breakSource are left out, so two unequal items can print identically.
		return "TextContentItem [itemType=" + itemType + ", word=" + word + ", speakingCharacter=" + speakingCharacter + "]";
	}

	@Override
	public int hashCode() {
		// Combines the same six fields that equals checks, with 31 as the multiplier; 1231 and
		// 1237 are the values Boolean.hashCode gives for true and false.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((breakSource == null) ? 0 : breakSource.hashCode());
		result = prime * result + (foreign ? 1231 : 1237);
		result = prime * result + ((itemType == null) ? 0 : itemType.hashCode());
		result = prime * result + (note ? 1231 : 1237);
		result = prime * result + ((speakingCharacter == null) ? 0 : speakingCharacter.hashCode());
		result = prime * result + ((word == null) ? 0 : word.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		TextContentItem other = (TextContentItem) obj;
		if (breakSource == null) {
			if (other.breakSource != null)
				return false;
		} else if (!breakSource.equals(other.breakSource))
			return false;
		if (foreign != other.foreign)
			return false;
		if (itemType != other.itemType)
			return false;
		if (note != other.note)
			return false;
		if (speakingCharacter == null) {
			if (other.speakingCharacter != null)
				return false;
		} else if (!speakingCharacter.equals(other.speakingCharacter))
			return false;
		if (word == null) {
			if (other.word != null)
				return false;
		} else if (!word.equals(other.word))
			return false;
		return true;
	}

}
