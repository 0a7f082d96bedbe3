/*
 * Retypes items by membership in a word set before passing them to the wrapped consumer. Listed
 * Word items become filterType and unlisted ones defaultType, and listed HiddenWord items become
 * filterType. Everything else, including unlisted hidden words, goes through unchanged. The
 * constructor may first strip bracketed homograph marks from the set so that lookups match plain
 * spellings.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class is a TextContentItemConsumer that gives words in a given set of words the filter type
 * and other words the default type
 */
public class WhitelistFilter implements TextContentItemConsumer {
	private final TextContentItemConsumer delegate;
	private final Set<String> words;
	private final TextContentItemType filterType;
	private final TextContentItemType defaultType;
	
	public void finish() {
		delegate.finish();
	}

	public void consume(TextContentItem textContentItem) throws Exception {
		if (textContentItem.itemType == TextContentItemType.Word) {
			if (words.contains(textContentItem.word)) {
				// The rebuilt item is a plain TextContentItem carrying only type, word, speaker,
				// foreign and note, so subclass data such as a correction's original spelling is
				// not passed on.
				delegate.consume(
						new TextContentItem(
								filterType, 
								textContentItem.word, 
								textContentItem.speakingCharacter, 
								textContentItem.foreign, 
								textContentItem.note));		
			} else {
				delegate.consume(
						new TextContentItem(
								defaultType, 
								textContentItem.word,
								textContentItem.speakingCharacter, 
								textContentItem.foreign, 
								textContentItem.note));			
			}
		} else if (textContentItem.itemType == TextContentItemType.HiddenWord) {
			// A listed hidden word is made visible again as filterType; unlisted ones stay hidden
			// rather than taking defaultType.
			if (words.contains(textContentItem.word)) {
				delegate.consume(
						new TextContentItem(
								filterType, 
								textContentItem.word, 
								textContentItem.speakingCharacter, 
								textContentItem.foreign, 
								textContentItem.note));			
			} else {
				delegate.consume(textContentItem);
			}
			
		} else {
			delegate.consume(textContentItem);
		}
	}
	
	public WhitelistFilter(
			TextContentItemType filterType,
			TextContentItemType defaultType,
			TextContentItemConsumer delegate,
			Set<String> words,
			boolean readHomographForms) {
		// When homograph forms are not read, every bracketed segment is removed from each entry,
		// so "love[n]" becomes "love". The caller's own set is cleared and refilled, and entries
		// that become equal collapse into one.
		if (! readHomographForms) {
			List<String> wordList = new ArrayList<String>(words);
			words.clear();
			for (String string : wordList) {
				words.add(string.replaceAll("\\[[^\\]]*\\]", ""));
			}
		}
		
		this.filterType = filterType;
		this.defaultType = defaultType;
		this.delegate = delegate;
		this.words = words;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
