/*
 * Listens to a walk of a BNC parse tree and queues words, punctuation and segment markers, which
 * readNextTextContentItem then hands out in walk order. Words and punctuation are queued only
 * while a "text" tag is open and no "head" tag is. Open tags are tracked in a set of lowercased
 * names: BNC tag openings and xml tag openings add a name, and xml tag closings remove it. Tags
 * listed in divTokens add a NewSegment marker when they open or appear as simple tags.
 */
package textreader;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextContentItemSource;
import ia.grammars.BncParser;
import ia.grammars.BncParserBaseListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AntlrBncListener extends BncParserBaseListener implements TextContentItemSource {
	/**
	 * Filled during the walk and drained from the front, so items come out in the order their
	 * nodes were exited.
	 */
	List<TextContentItem> items = new LinkedList<TextContentItem>();
	String currentCharacter = TextContentItem.NO_SPEAKING_CHARACTER_NAME; // short name of current speaking character
	/**
	 * A set, so a name is either open or not; closing one of two nested tags with the same name
	 * removes it entirely.
	 */
	Set<String> activeXmlTags = new HashSet<String>();
	String currentId = "";
	/**
	 * Replaced by the constructor with the caller's set; the factory passes its own copy.
	 */
	Set<String> divTokens = new HashSet<String>();

	Map<String, String> speakingCharacterMap = new HashMap<String, String>();

	/**
	 * Counts queued words only; punctuation and segment markers are not counted.
	 */
	int numWords = 0;

	public AntlrBncListener(Set<String> divTokens) {
		this.divTokens = divTokens;
	}


	// begin method overrides

	@Override
	public void exitWord(BncParser.WordContext ctx) {
		//text is in body, not metadata
		if (activeXmlTags.contains("text") && !activeXmlTags.contains("head")) {
			// Words are lowercased, and null is passed for the third constructor argument.
			String text = ctx.getText().toLowerCase();
			items.add(new TextContentItem(TextContentItemType.Word, text, null));
			numWords++;
		}
	}


	@Override
	public void enterBnc_tag_open(BncParser.Bnc_tag_openContext ctx) {
		activeXmlTags.add(ctx.tagName.getText().toLowerCase());
	}

	@Override
	public void exitXml_tag_open(BncParser.Xml_tag_openContext ctx) {
		// The marker is queued before the tag joins activeXmlTags; it keeps the tag's original
		// case as text and its lowercased name as the fourth argument.
		if (divTokens.contains(ctx.tagName.getText().toLowerCase()))
			items.add(new TextContentItem(TextContentItemType.NewSegment, ctx.tagName.getText(), currentCharacter, ctx.tagName.getText().toLowerCase()));

		activeXmlTags.add(ctx.tagName.getText().toLowerCase());
	}

	@Override
	public void exitXml_tag_close(BncParser.Xml_tag_closeContext ctx) {
		activeXmlTags.remove(ctx.tagName.getText().toLowerCase());
	}

	@Override
	public void exitXml_tag_simple(BncParser.Xml_tag_simpleContext ctx) {
		if (divTokens.contains(ctx.tagName.getText().toLowerCase()))
			items.add(new TextContentItem(TextContentItemType.NewSegment, ctx.tagName.getText(), currentCharacter, ctx.tagName.getText().toLowerCase()));
	}

	@Override
	public void exitPunctuation(BncParser.PunctuationContext ctx) {
		//text in body, not metadata
		if (activeXmlTags.contains("text") && !activeXmlTags.contains("head")) {
			// Punctuation keeps its original case and is not counted in numWords.
			items.add(new TextContentItem(TextContentItemType.Word, ctx.getText(), null));
		}
	}

	@Override
	public TextContentItem readNextTextContentItem() throws Exception {
		// Returns items in walk order and null once the queue is empty; remove(0) on a LinkedList
		// takes constant time.
		if (items.size() > 0) return items.remove(0);

		return null;
	}
}
