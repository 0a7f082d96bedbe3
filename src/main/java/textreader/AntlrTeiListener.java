/*
 * Walks a TEI parse tree and queues words found inside "body" but outside "speaker", punctuation
 * found inside "sp" or "stage", and NewSegment markers for tags in divTokens. Each item carries
 * the current speaker and whether a "foreign" or "note" tag is open. The speaker comes from "who"
 * attribute values, mapped through names collected from "name" elements. Those names are keyed by
 * the most recent "id" attribute, so a mapping only applies to "who" values met after its name
 * element closes. Open tags form a stack that is pushed on open and popped on close; closing "sp"
 * or "stage" resets the speaker.
 */
package textreader;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextContentItemSource;
import ia.grammars.TeiParser;
import ia.grammars.TeiParserBaseListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Builds list of TextContentItems from TEI documents.
 */
public class AntlrTeiListener extends TeiParserBaseListener implements TextContentItemSource {
	List<TextContentItem> items = new LinkedList<TextContentItem>();
	/**
	 * Applies until the first "who" attribute or "stage" tag.
	 */
	String currentCharacter = TextContentItem.NO_SPEAKING_CHARACTER_NAME; // short name of current speaking character
	LinkedList<String> activeXmlTags = new LinkedList<String>();
	/**
	 * Holds the last "id" attribute value seen anywhere, with quotes removed; it is used as the
	 * key when a "name" element finishes.
	 */
	String currentId = "";
	Set<String> divTokens = new HashSet<String>();

	Map<String, String> speakingCharacterMap = new HashMap<String, String>();

	HomographTranslator homographTranslator = null;
	boolean readHomologousForms = false;

	int numWords = 0;

	public AntlrTeiListener(HomographTranslator homographTranslator, boolean readHomologousForms, Set<String> divTokens) {
		this.homographTranslator = homographTranslator;
		this.readHomologousForms = readHomologousForms;
		this.divTokens = divTokens;
	}


	// begin method overrides

	@Override public void exitXml_attr(TeiParser.Xml_attrContext ctx) {
		if ("who".equalsIgnoreCase(ctx.Name().getText())) {
			currentCharacter = ctx.STRING().getText();
			// The STRING token keeps its double quotes, which are all removed here; for example,
			// "\"#a\"" becomes "#a".
			currentCharacter = currentCharacter.replaceAll("\"","");
			// Only names from "name" elements that have already closed are known; other values
			// stay raw.
			if (speakingCharacterMap.containsKey(currentCharacter))
				currentCharacter = speakingCharacterMap.get(currentCharacter);
		}

		if ("id".equalsIgnoreCase(ctx.Name().getText()))
			currentId = ctx.STRING().getText().replaceAll("\"", "");
	}

	@Override
	public void exitXml_tag(TeiParser.Xml_tagContext ctx) {
		//allows character names to be defined within the text for mapping to "who" abbreviations
		if (ctx.xml_tag_open() != null && ctx.xml_tag_open().Name().getText().equalsIgnoreCase("name")) {
			// Joins the element's direct text fragments in order; an empty or whitespace-only
			// result adds no mapping.
			ListIterator<TeiParser.Plain_text_fragmentContext> listIterator = ctx.plain_text_fragment().listIterator();
			StringBuffer sbuff = new StringBuffer();
			while (listIterator.hasNext())
				sbuff.append(listIterator.next().getText());
			if (!sbuff.toString().trim().equals(""))
				speakingCharacterMap.put(currentId, sbuff.toString().trim());
		}
	}

	@Override
	public void exitHomologous_form(TeiParser.Homologous_formContext ctx) {
	}

	@Override
	public void exitWord(TeiParser.WordContext ctx) {
		// Excluding "speaker" keeps speaker labels out of the words and out of numWords.
		if (activeXmlTags.contains("body") && !activeXmlTags.contains("speaker")) {
			String text = ctx.getText().toLowerCase();
			text = processHomologous(ctx, text, readHomologousForms);
			items.add(new TextContentItem(TextContentItemType.Word, text, currentCharacter, activeXmlTags.contains("foreign"), activeXmlTags.contains("note")));
			numWords++;
		}
	}

	private String processHomologous(TeiParser.WordContext ctx, String text, boolean homologousFormsEnabled) {
		if (ctx.homologous_form() != null && ctx.LETTER().size() > 0) {
			// A form counts only when it is the word's last child and the word has at least one
			// LETTER.
			boolean homographCandidate = ctx.children.indexOf(ctx.homologous_form()) + 1 == ctx.children.size();
			if (homographCandidate && homologousFormsEnabled)
				text = homographTranslator.translateHomograph(ctx.getText());
			if (homographCandidate && !homologousFormsEnabled)
				text = text.substring(0, text.length() - ctx.homologous_form().getText().length());
		}
		return text;
	}

	@Override
	public void exitXml_tag_open(TeiParser.Xml_tag_openContext ctx) {
		// "sp" is pushed under the fixed name "sp" and returns early, so it never queues a segment
		// marker, even if it is listed in divTokens.
		if (ctx.tagName.getText().equalsIgnoreCase("sp")) {
			activeXmlTags.push("sp");
			return;
		}
		// Because of the else, a "stage" tag never queues a marker; the speaker changes before the
		// tag is pushed.
		if (ctx.tagName.getText().equalsIgnoreCase("stage"))
			currentCharacter = TextContentItem.STAGE_CHARACTER_NAME;
		else if (divTokens.contains(ctx.tagName.getText().toLowerCase()))
			items.add(new TextContentItem(TextContentItemType.NewSegment, ctx.tagName.getText(), currentCharacter, ctx.tagName.getText().toLowerCase()));
		activeXmlTags.push(ctx.tagName.getText().toLowerCase());
	}

	@Override
	public void exitXml_tag_close(TeiParser.Xml_tag_closeContext ctx) {
		// Pops the top of the stack whatever the closing tag's name is; LinkedList.pop throws
		// NoSuchElementException if the stack is empty.
		String closedTag = activeXmlTags.pop();  // FIXME: should get tag name from context and use that to pop
		if (closedTag.equals("sp") || closedTag.equals("stage"))
			currentCharacter = TextContentItem.NO_SPEAKING_CHARACTER_NAME;
	}

	@Override
	public void exitXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx) {
		if (divTokens.contains(ctx.tagName.getText().toLowerCase()))
			items.add(new TextContentItem(TextContentItemType.NewSegment, ctx.tagName.getText(), currentCharacter, ctx.tagName.getText().toLowerCase()));
	}

	@Override
	public void exitPunctuation(TeiParser.PunctuationContext ctx) {
		// Only punctuation inside "sp" or "stage" is queued, which is a narrower rule than for
		// words; it is not counted in numWords.
		if ((activeXmlTags.contains("sp") || activeXmlTags.contains("stage")) && !activeXmlTags.contains("speaker"))
			items.add(new TextContentItem(TextContentItemType.Word, ctx.getText(), currentCharacter, activeXmlTags.contains("foreign"), activeXmlTags.contains("note")));
	}

	@Override
	public TextContentItem readNextTextContentItem() throws Exception {
		// Returns null once the queue is empty.
		if (items.size() > 0) return items.remove(0);

		return null;
	}
}
