/*
 * Holds one immutable item of a parsed text: a type from TextParseItemType and an optional string
 * of data. The type list pairs start and end markers for structural units such as acts, scenes,
 * lines and quotes, alongside word and whole-text items. Shared instances without data are ready
 * for reuse, and toString renders an item as its type name plus any data.
 */
package textreader;

public final class TextParseItem
{
	//%%%%%%%%%%%%%%%
	//% Enumerator %
	//%%%%%%%%%%%%%%%

	public static enum TextParseItemType
	{
		StartOfText, EndOfText,

		Word, UnclassifiedWord, Line,

		StartCast, EndCast,

		StartPrologue, EndPrologue,

		StartEpilogue, EndEpilogue,

		StartInduction, EndInduction,

		StartAct, EndAct,

		StartScene, EndScene,

		StartDialogue, EndDialogue,

		StartStageDirections, EndStageDirections,

		StartLine, EndLine,

		StartParagraph, EndParagraph,

		StartDivison, EndDivision,

		StartQuote, EndQuote
	} //TextParseItemType

	//%%%%%%%%%%%%
	//% Property %
	//%%%%%%%%%%%%

	public final TextParseItemType type;
	/**
	 * Null for the shared constants and for items built with the one-argument constructor.
	 */
	public final String data;

	//%%%%%%%%%%%%%
	//% Constants %
	//%%%%%%%%%%%%%

	public static final TextParseItem StartOfText = new TextParseItem(TextParseItemType.StartOfText);
	public static final TextParseItem EndOfText = new TextParseItem(TextParseItemType.EndOfText);
	public static final TextParseItem Word = new TextParseItem(TextParseItemType.Word);
	public static final TextParseItem UnclassifiedWord = new TextParseItem(TextParseItemType.UnclassifiedWord);
	public static final TextParseItem Line = new TextParseItem(TextParseItemType.Line);

	public static final TextParseItem StartCast = new TextParseItem(TextParseItemType.StartCast);
	public static final TextParseItem EndCast = new TextParseItem(TextParseItemType.EndCast);

	public static final TextParseItem StartPrologue = new TextParseItem(TextParseItemType.StartPrologue);
	public static final TextParseItem EndPrologue = new TextParseItem(TextParseItemType.EndPrologue);

	public static final TextParseItem StartEpilogue = new TextParseItem(TextParseItemType.StartEpilogue);

	public static final TextParseItem StartInduction = new TextParseItem(TextParseItemType.StartInduction);
	public static final TextParseItem EndInduction = new TextParseItem(TextParseItemType.EndInduction);

	public static final TextParseItem StartAct = new TextParseItem(TextParseItemType.StartAct);
	public static final TextParseItem EndAct = new TextParseItem(TextParseItemType.EndAct);

	public static final TextParseItem StartScene = new TextParseItem(TextParseItemType.StartScene);
	public static final TextParseItem EndScene = new TextParseItem(TextParseItemType.EndScene);

	public static final TextParseItem StartDialogue = new TextParseItem(TextParseItemType.StartDialogue);
	public static final TextParseItem EndDialogue = new TextParseItem(TextParseItemType.EndDialogue);

	public static final TextParseItem StartStageDirections = new TextParseItem(TextParseItemType.StartStageDirections);
	public static final TextParseItem EndStageDirections = new TextParseItem(TextParseItemType.EndStageDirections);

	public static final TextParseItem StartLine = new TextParseItem(TextParseItemType.StartLine);
	public static final TextParseItem EndLine = new TextParseItem(TextParseItemType.EndLine);

	public static final TextParseItem StartParagraph = new TextParseItem(TextParseItemType.StartParagraph);
	public static final TextParseItem EndParagraph = new TextParseItem(TextParseItemType.EndParagraph);

	public static final TextParseItem StartDivison = new TextParseItem(TextParseItemType.StartDivison);
	public static final TextParseItem EndDivision = new TextParseItem(TextParseItemType.EndDivision);

	public static final TextParseItem StartQuote = new TextParseItem(TextParseItemType.StartQuote);
	public static final TextParseItem EndQuote = new TextParseItem(TextParseItemType.EndQuote);

	//%%%%%%%%%%%%%%%%
	//% Constructors %
	//%%%%%%%%%%%%%%%%

	public TextParseItem(TextParseItemType type)
	{
		this.type = type;
		this.data = null;
	} //Constructor

	/**
	 * Use this form when an item must carry text; passing null data gives the same result as the
	 * one-argument form.
	 */
	public TextParseItem(TextParseItemType type, String data)
	{
		this.type = type;
		this.data = data;
	} //Constructor

	//%%%%%%%%%%
	//% Method %
	//%%%%%%%%%%

	@Override
	public String toString()
	{
		// Yields "Word: dog" for an item of type Word with data "dog", and just "Word" for the
		// shared Word constant.
		return data != null ? type.name() + ": " + data : type.name();
	} //toString
} //TextParseItem
