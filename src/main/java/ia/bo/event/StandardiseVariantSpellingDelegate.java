/*
 * Passes each Word item to the wrapped consumer with its word replaced by
 * VariantSpellings.standardiseWord, keeping its type and speaking character; every other item, and
 * finish(), go through unchanged.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.variantspellings.VariantSpellings;

public class StandardiseVariantSpellingDelegate implements TextContentItemConsumer {
	private final TextContentItemConsumer delegate;
	
	public void finish() {
		delegate.finish();
	}

	public void consume(TextContentItem textContentItem) throws Exception {
		if (textContentItem.itemType != TextContentItemType.Word) {
			delegate.consume(textContentItem);
			return;
		}
		
		String word = VariantSpellings.standardiseWord(textContentItem.word);
		
		// The new item is built from type, word and speaker only, so the foreign and note flags of
		// the incoming item are not passed on.
		delegate.consume(
				new TextContentItem(textContentItem.itemType, word, textContentItem.speakingCharacter));
	}
	
	public StandardiseVariantSpellingDelegate(TextContentItemConsumer delegate) {
		this.delegate = delegate;
	}
	
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
