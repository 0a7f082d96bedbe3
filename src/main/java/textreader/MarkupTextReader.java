/*
 * Splits a character stream of tagged text into parse events: words, start and end tag names, and
 * the '>' that closes a tag. One character of lookahead sits in currentChar. readNextParseEvent
 * dispatches on it, readWord scans words and tag names, and readWord calls readEntityReferenceCode
 * to turn references such as "&aelig;" into text. Callers repeat readNextParseEvent until it
 * returns null, and may wrap a stretch of reading in markInput and resetInput to rewind both the
 * stream and the lookahead.
 */
package textreader;

import java.io.Reader;
import java.util.Map;
import java.util.TreeMap;

public final class MarkupTextReader
{
	//%%%%%%%%%%%%%%%
	//% ParseEvent %
	//%%%%%%%%%%%%%%%

	public static class ParseEvent
	{
		//@@@@@@@@@@@@@@
		//@ Enumerator @
		//@@@@@@@@@@@@@@

		public static enum TagType { StartTag, EndTag, CloseTag, Word }

		//@@@@@@@@@@@@
		//@ Constant @
		//@@@@@@@@@@@@

		public static final ParseEvent CloseTag = new ParseEvent(TagType.CloseTag);

		//@@@@@@@@@@@@
		//@ Property @
		//@@@@@@@@@@@@

		public final ParseEvent.TagType eventCode;
		public final String word;
		/**
		 * Lower-cased copy of word, except that a word containing '[' is kept exactly as read:
		 * "The" gives "the", but "AB[c]" stays "AB[c]".
		 */
		public final String wordLowerCase;

		//@@@@@@@@@@@@
		//@ Constructors @
		//@@@@@@@@@@@@

		public ParseEvent(ParseEvent.TagType eventCode)
		{
			this.eventCode = eventCode;

			this.word = null;
			this.wordLowerCase = null;
		}

		public ParseEvent(ParseEvent.TagType eventCode, String word)
		{
			this.eventCode = eventCode;
			this.word = word;

			if (this.word.indexOf('[') == -1)
				this.wordLowerCase = word.toLowerCase();
			else
				this.wordLowerCase = word;
		} //Constructor
	} //ParseEvent

	//%%%%%%%%%%%%%%%
	//% Constant %
	//%%%%%%%%%%%%%%%

	// Tag markers
	private static final char StartTagCharacter = '<';
	private static final char EndTagCharacter = '>';
	private static final char EndTagIndicatorCharacter = '/';

	// Parsing attributes
	public static final int DefaultReadAheadBufferSize = 500;
	/**
	 * Each of these character strings is tested one character at a time with indexOf, so it names
	 * a set of characters, not a sequence; an empty string matches nothing.
	 */
	public static final String DefaultStartEntityReferenceIndicatorCharacters = "&";
	public static final String DefaultEndEntityReferenceIndicatorCharacters = ";";
	public static final String DefaultLeadingWordCharacters = "'";
	public static final String PunctuationCharacters = ",.?!\"";
	public static final String DefaultEmbeddableWordCharacters = "'-";
	public static final String DefaultTrailingWordCharacters = "'";
	public static final String DefaultSkipWordCharacters = "";

	//%%%%%%%%%%%%%%
	//% Fields %
	//%%%%%%%%%%%%%%

	private static final Map<String, String> EntityReferenceCodes;
	static {
		// Keys hold the start indicator but not the end one, in lower case, matching what
		// readEntityReferenceCode builds: "&AElig;" looks up "&aelig" and yields "ae".
		EntityReferenceCodes = new TreeMap<String, String>();
		EntityReferenceCodes.put("&aelig", "ae");
		EntityReferenceCodes.put("&oelig", "oe");
		EntityReferenceCodes.put("&rehy", "-");
		EntityReferenceCodes.put("&ndash", "-");
	};

	private final Reader input;
	/**
	 * When true, unknown entity references are kept literally and each word readWord finishes
	 * passes through homographTranslator, which only the full constructor creates.
	 */
	private final boolean readHomographForms;

	/**
	 * Read-ahead limit given to Reader.mark: once more characters than this have been read past
	 * markInput, resetInput may fail.
	 */
	private final int readAheadBufferSize;
	private final String startEntityReferenceIndicatorCharacters;
	private final String endEntityReferenceIndicatorCharacters;
	private final String leadingWordCharacters;
	private final String embeddableWordCharacters;
	private final String trailingWordCharacters;
	private final String skipWordCharacters;

	/**
	 * currentChar is a character already taken from input but not yet consumed, or -1 at end; it
	 * starts at 0, which readNextParseEvent simply skips. markedChar keeps its value from
	 * markInput so that resetInput restores it together with the stream.
	 */
	private int currentChar, markedChar;
	private HomographTranslator homographTranslator = null;

	//%%%%%%%%%%%%%%%
	//% Constructors %
	//%%%%%%%%%%%%%%%

	public MarkupTextReader(Reader input)
	{
		this.input = input;
		this.readHomographForms = false;

		this.readAheadBufferSize = DefaultReadAheadBufferSize;
		this.startEntityReferenceIndicatorCharacters = DefaultStartEntityReferenceIndicatorCharacters;
		this.endEntityReferenceIndicatorCharacters = DefaultEndEntityReferenceIndicatorCharacters;
		this.leadingWordCharacters = DefaultLeadingWordCharacters;
		this.embeddableWordCharacters = DefaultEmbeddableWordCharacters;
		this.trailingWordCharacters = DefaultTrailingWordCharacters;
		this.skipWordCharacters = DefaultSkipWordCharacters;
	} //Constructor

	public MarkupTextReader(
		Reader input, boolean readHomographForms,
		int readAheadBufferSize,
		String startEntityReferenceIndicatorCharacters,
		String endEntityReferenceIndicatorCharacters,
		String leadingWordCharacters,
		String embeddableWordCharacters,
		String trailingWordCharacters,
		String skipWordCharacters)
		throws Exception
	{
		this.input = input;
		this.readHomographForms = readHomographForms;
		this.readAheadBufferSize = readAheadBufferSize;
		this.startEntityReferenceIndicatorCharacters = startEntityReferenceIndicatorCharacters;
		this.endEntityReferenceIndicatorCharacters = endEntityReferenceIndicatorCharacters;
		this.leadingWordCharacters = leadingWordCharacters;
		this.embeddableWordCharacters = embeddableWordCharacters;
		this.trailingWordCharacters = trailingWordCharacters;
		this.skipWordCharacters = skipWordCharacters;

		if (this.readHomographForms)
			this.homographTranslator = new HomographTranslator();
	} //Constructor

	public MarkupTextReader(Reader input, int readAheadBufferSize)
	{
		this.input = input;
		this.readHomographForms = false;
		this.readAheadBufferSize = readAheadBufferSize;
		this.startEntityReferenceIndicatorCharacters = DefaultStartEntityReferenceIndicatorCharacters;
		this.endEntityReferenceIndicatorCharacters = DefaultEndEntityReferenceIndicatorCharacters;
		this.leadingWordCharacters = DefaultLeadingWordCharacters;
		this.embeddableWordCharacters = DefaultEmbeddableWordCharacters;
		this.trailingWordCharacters = DefaultTrailingWordCharacters;
		this.skipWordCharacters = DefaultSkipWordCharacters;
	} //Constructor

	//%%%%%%%%%%
	//% Method %
	//%%%%%%%%%%

	public void close() throws Exception
	{
		this.input.close();
		// With the lookahead at -1, a later readNextParseEvent returns null without reading the
		// closed stream.
		currentChar = -1;
	} //close

	public void markInput() throws Exception
	{
		input.mark(readAheadBufferSize);
		// The lookahead was taken from the stream before the mark, so it must be saved separately
		// to be seen again after a reset.
		markedChar = currentChar;
	} //markInput

	/**
	 * Consumes characters that begin nothing until it can return a Word, a StartTag after '<', an
	 * EndTag after "</", the shared CloseTag for '>', or null at end of input after closing it.
	 * When readWord gives null, the loop resumes from where readWord stopped. Attributes get no
	 * special treatment: "<p class=x>" gives StartTag p, Word class, Word x, CloseTag.
	 */
	public ParseEvent readNextParseEvent() throws Exception
	{
		for(;;)
		{
			if (Character.isLetterOrDigit((char)currentChar) ||
					startEntityReferenceIndicatorCharacters.indexOf(currentChar) != -1 ||
					leadingWordCharacters.indexOf(currentChar) != -1)
			{
				String word = readWord();

				if (word != null)
					return new ParseEvent(ParseEvent.TagType.Word, word);
			}
			else if (currentChar == StartTagCharacter)
			{
				// readWord skips whitespace after the '<', so "< p>" also gives StartTag p.
				currentChar = input.read();

				if (currentChar == EndTagIndicatorCharacter)
				{
					// Consume the '/' so the scan starts at the name; the '>' of "</p>" stays as
					// lookahead and becomes the next call's CloseTag.
					currentChar = input.read();
					String tag = readWord();

					if (tag != null)
						return new ParseEvent(ParseEvent.TagType.EndTag, tag);
				}
				else
				{
					String tag = readWord();

					if (tag != null)
						return new ParseEvent(ParseEvent.TagType.StartTag, tag);
				} // if			
			} //if Character.isLetterOrDigit(char)
			else if (currentChar == EndTagCharacter)
			{
				currentChar = input.read();
				return ParseEvent.CloseTag;
			}
			else if (currentChar == -1)
			{
				input.close();
				return null;
			} //if
			else
				currentChar = input.read();
		} //while
	} //readNextParseEvent

	public void resetInput() throws Exception
	{
		input.reset();
		currentChar = markedChar;
	} //resetInput

	//%%%%%%%%%%%%%%%%%%%
	//% Support Methods %
	//%%%%%%%%%%%%%%%%%%%

	private final String readEntityReferenceCode() throws Exception
	{
		// Entered with a start indicator as lookahead; gathers it and the letters and digits after
		// it in lower case. At an end indicator it returns the mapped text, or in homograph mode
		// the whole reference with its indicator ("&Eacute;" gives "&eacute;"), else null. Any
		// other non-alphanumeric character also gives null. The stopping character is left as
		// lookahead.
		StringBuilder escapeCodeBuilder = new StringBuilder();

		for(;;)
		{
			escapeCodeBuilder.append(Character.toLowerCase((char)currentChar));
			currentChar = input.read();

			if (this.endEntityReferenceIndicatorCharacters.indexOf(currentChar) != -1)
			{
				String entityReferenceCode = escapeCodeBuilder.toString();
				String entityReferenceTranslation = EntityReferenceCodes.get(entityReferenceCode);

				if (entityReferenceTranslation != null)
					return entityReferenceTranslation;
				else if (this.readHomographForms)
				{
					escapeCodeBuilder.append(Character.toLowerCase((char)currentChar));
					return escapeCodeBuilder.toString();
				}
				else
					return null;
			}
			else if (!Character.isLetterOrDigit((char)currentChar))
				return null;
		} //while
	} //readEntityReferenceCode

	private final String readWord() throws Exception
	{
		// Skips whitespace, then collects letters, digits, entity text and skip characters, taking
		// embeddable characters only straight after a letter or digit: "don't" and "well-known"
		// stay whole, while "a--b" stops at "a-", which is trimmed below to "a".
		StringBuilder wordBuilder = new StringBuilder();
		char previousChar = 0;

		while (Character.isWhitespace((char)currentChar))
			currentChar = input.read();

		if (Character.isLetterOrDigit((char)currentChar) || this.startEntityReferenceIndicatorCharacters.indexOf(currentChar) != -1 ||
				this.leadingWordCharacters.indexOf(currentChar) != -1)
		{
			do {
				if (this.startEntityReferenceIndicatorCharacters.indexOf(currentChar) != -1)
				{
					String entityReferenceCode = readEntityReferenceCode();
					// An unknown reference leaves its terminating character unread
					if (entityReferenceCode == null)
						continue;
					wordBuilder.append(entityReferenceCode);
				} //if startEntityReference...
				else {
					if (this.skipWordCharacters.indexOf(currentChar) == -1)
						wordBuilder.append((char)currentChar);
				} // else

				// After an entity, this consumes its end indicator and makes that indicator
				// previousChar, so "&aelig;ther" gives "aether" but "&aelig;-x" stops at "ae".
				previousChar = (char)currentChar;
				currentChar = input.read();
			} //do
			while (Character.isLetterOrDigit((char)currentChar) ||
					this.startEntityReferenceIndicatorCharacters.indexOf(currentChar) != -1 ||
					this.skipWordCharacters.indexOf(currentChar) != -1 ||
					(Character.isLetterOrDigit(previousChar) &&
							this.embeddableWordCharacters.indexOf(currentChar) != -1)); //while

			if (wordBuilder.length() > 0)
			{
				// Only the last character is checked. One that is not a letter, digit, trailing or
				// end indicator character is dropped, so "rock-" gives "rock". A trailing or end
				// indicator character stays, so "dogs'" is kept, unless it is the whole word, in
				// which case null is returned.
				previousChar = wordBuilder.charAt(wordBuilder.length() - 1);

				if (!Character.isLetterOrDigit(previousChar))
					if (trailingWordCharacters.indexOf(previousChar) != -1 || endEntityReferenceIndicatorCharacters.indexOf(previousChar) != -1)
					{
						if (wordBuilder.length() == 1)
						{
							return null;
						}
					}
				else
					wordBuilder.deleteCharAt(wordBuilder.length() - 1);

				if (this.readHomographForms)
					return homographTranslator.translateHomograph(wordBuilder.toString());
				else
					return wordBuilder.toString();
			} //if
		} //if

		return null;
	} //readWord
} //MarkupTextReader
