/*
 * Reduces a text to sentence ends: a ".", "!" or "?" after a Word has been seen goes on as a Word
 * ".", each other Word goes on as TextContentItem.ExcludedWord, and no other item is passed on.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

public class SentenceFilter implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;
    private boolean lastSeenWasWord = false;

    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {

        // The test looks only at the word, not the type, and lastSeenWasWord stays true once a
        // Word has passed, so every later "!" or "?" becomes ".".
        if ((".".equals(textContentItem.word) || "!"
                .equals(textContentItem.word) || "?"
                .equals(textContentItem.word))
                && lastSeenWasWord) {
            delegate.consume(new TextContentItem(
                    TextContentItem.TextContentItemType.Word, ".",
                    textContentItem.speakingCharacter));
        } else {
            if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) {
                lastSeenWasWord = true;
                delegate.consume(TextContentItem.ExcludedWord);
            }
        }
    }

    public SentenceFilter(final TextContentItemConsumer delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
