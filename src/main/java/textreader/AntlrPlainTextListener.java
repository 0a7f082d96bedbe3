/*
 * Turns a walk of a plain-text parse tree into a queue of words, punctuation and segment markers,
 * read back in walk order. A word found in wordsToSplitOn becomes a NewSegment marker instead of a
 * word. Every opening xml tag also becomes a marker.
 */
package textreader;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextContentItemSource;
import ia.grammars.PlainTextParser;
import ia.grammars.PlainTextParserBaseListener;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Builds list of TextContentItems for simple non-xml plain text and simple xml formats
 * For text including xml, every opening tag starts a new segment.
 */
public class AntlrPlainTextListener extends PlainTextParserBaseListener implements TextContentItemSource {
	/**
	 * Package-visible and empty by default, and no method in this class adds to it; while it is
	 * empty, no word becomes a marker.
	 */
	Set<String> wordsToSplitOn = new HashSet<String>();
	List<TextContentItem> items = new LinkedList<TextContentItem>();
	int numWords = 0;

	@Override
	public void exitWord(PlainTextParser.WordContext ctx) {
		String wordText = ctx.getText().toLowerCase();
		// Matching is done on the lowercased word, and a split word is not counted in numWords.
		if (wordsToSplitOn.contains(wordText))
			items.add(new TextContentItem(TextContentItemType.NewSegment, wordText, null, wordText));
		else {
			items.add(new TextContentItem(TextContentItemType.Word, wordText, null));
			numWords++;
		}
	}

	@Override
	public void exitPunctuation(PlainTextParser.PunctuationContext ctx) {
		// Punctuation keeps its case and is not counted.
		items.add(new TextContentItem(TextContentItemType.Word, ctx.getText(), null));
	}

	@Override
	public void exitXml_tag_open(PlainTextParser.Xml_tag_openContext ctx) {
			// Uses the three-argument constructor, with the tag name as text and no fourth tag
			// argument.
			items.add(new TextContentItem(TextContentItemType.NewSegment, ctx.Name().getText(), null));
	}


	@Override
	public TextContentItem readNextTextContentItem() throws Exception {
		// Returns null when the queue is empty.
		if (items.size() > 0) return items.remove(0);

		return null;
	}
}
