/*
 * Walks a Lilac parse tree and queues every word and punctuation token, tagged with the current
 * speaker and with whether a "foreign" or "note" tag is open. Tags in divTokens also add
 * NewSegment markers. Character assignments fill a map from ids to names, and each speaker node
 * picks the current character by id through that map. Open tags are kept on a stack: an open tag
 * pushes and each close tag pops the top. Words ending in a homologous form are either translated
 * by HomographTranslator or have the form cut off, depending on readHomologousForms.
 */
package textreader;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextContentItemSource;
import ia.grammars.LilacParser;
import ia.grammars.LilacParserBaseListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds list of TextContentItems from Lilac documents.
 */
public class AntlrLilacListener extends LilacParserBaseListener implements TextContentItemSource {
	List<TextContentItem> items = new LinkedList<TextContentItem>();
	/**
	 * Stays null until the first speaker node has been exited.
	 */
	String currentCharacter = null; // short name of current speaking character
	/**
	 * Used as a stack, newest tag first; contains() searches the whole stack, so nested tags are
	 * seen too.
	 */
	LinkedList<String> activeXmlTags = new LinkedList<String>();
	String currentId = "";
	Set<String> divTokens = new HashSet<String>();

	Map<String, String> speakingCharacterMap = new HashMap<String, String>();

	HomographTranslator homographTranslator = null;
	boolean readHomologousForms = false;

	int numWords = 0;

	public AntlrLilacListener(HomographTranslator homographTranslator, boolean readHomologousForms, Set<String> divTokens) {
		this.homographTranslator = homographTranslator;
		this.readHomologousForms = readHomologousForms;
		// The id "'" is preset to map to the stage character name.
		speakingCharacterMap.put("'", TextContentItem.STAGE_CHARACTER_NAME);
		this.divTokens = divTokens;
	}


//  begin method overrides

	@Override
	public void exitCharacter_assignment(LilacParser.Character_assignmentContext ctx) {
		// Assignments without a name are skipped, so any earlier mapping for that id is kept.
		if (ctx.character_name() != null && !ctx.character_name().isEmpty())
			speakingCharacterMap.put(ctx.character_id().getText().trim(), ctx.character_name().getText().trim());
	}

	@Override
	public void exitSpeaker(LilacParser.SpeakerContext ctx) {
		// Takes the single character at index 1 as the id, so the speaker text must be at least
		// two characters long or substring throws.
		currentCharacter = ctx.getText().substring(1,2);
		// An unmapped id stays as the raw one-character id.
		if (speakingCharacterMap.containsKey(currentCharacter))
			currentCharacter = speakingCharacterMap.get(currentCharacter);
	}

	@Override
	public void exitWord(LilacParser.WordContext ctx) {
			// Unlike the TEI and BNC listeners, every word is queued whatever tags are open.
			String text = ctx.getText().toLowerCase();
			text = processHomologous(ctx, text, readHomologousForms);
			items.add(new TextContentItem(TextContentItemType.Word, text, currentCharacter, activeXmlTags.contains("foreign"), activeXmlTags.contains("note")));
			numWords++;
	}

	private String processHomologous(LilacParser.WordContext ctx, String text, boolean homologousFormsEnabled) {
		// Only words that have at least one LETTER and a homologous form are considered.
		if (ctx.homologous_form() != null && ctx.LETTER().size() > 0 ) {
			// The form counts only if it is the last child; for example, with four children and
			// the form at index 3, 3 + 1 == 4 holds.
			boolean homographCandidate = ctx.children.indexOf(ctx.homologous_form()) + 1 == ctx.children.size();
			if (homographCandidate && homologousFormsEnabled)
				text = homographTranslator.translateHomograph(ctx.getText());
			if (homographCandidate && !homologousFormsEnabled)
				text = text.substring(0, text.length() - ctx.homologous_form().getText().length());
		}
		return text;
	}

	@Override
	public void exitXml_tag_open(LilacParser.Xml_tag_openContext ctx) {
		String tagName = ctx.tagName.getText().toLowerCase();
		if (divTokens.contains(tagName))
			items.add(new TextContentItem(TextContentItemType.NewSegment, tagName, currentCharacter, tagName));
		// Pushed after any marker is queued, so the marker is not affected by the tag's own name.
		activeXmlTags.push(tagName);
	}

	@Override
	public void exitXml_tag_close(LilacParser.Xml_tag_closeContext ctx) {
		// A close with nothing open is reported on standard output and otherwise ignored.
		if (!activeXmlTags.isEmpty())
			activeXmlTags.pop();  // FIXME: should get tag name from context and use that to pop
		else {
			System.out.println("tag " + ctx.tagName.getText() + " is closed but never opened");
		}
	}

	@Override
	public void exitXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx) {
		String tagName = ctx.tagName.getText().toLowerCase();
		if (divTokens.contains(tagName))
			items.add(new TextContentItem(TextContentItemType.NewSegment, tagName, currentCharacter, tagName));
	}

	@Override
	public void exitPunctuation(LilacParser.PunctuationContext ctx) {
		// Punctuation is queued in every context and is not counted in numWords.
		items.add(new TextContentItem(TextContentItemType.Word, ctx.getText(), currentCharacter, activeXmlTags.contains("foreign"), activeXmlTags.contains("note")));
	}

	@Override
	public TextContentItem readNextTextContentItem() throws Exception {
		// Returns null once every queued item has been handed out.
		if (items.size() > 0) return items.remove(0);

		return null;
	}
}
