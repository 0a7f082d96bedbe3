/*
 * Inserts a NewSegment marker before each Word whose speaker differs from the one seen last, so
 * later stages can split the text by speaker.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

public class SpeakingCharacterFilter implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;
    /**
     * Starts at the no-speaker name, so the first Word with a named speaker opens a segment.
     */
    private String currentCharacter = TextContentItem.NO_SPEAKING_CHARACTER_NAME;

    public SpeakingCharacterFilter(TextContentItemConsumer delegate)
            throws CloneNotSupportedException {
        this.delegate = delegate;
    }

    public void finish() {
        delegate.finish();
    }

    public void consume(TextContentItem textContentItem) throws Exception {

        if (textContentItem.itemType == TextContentItem.TextContentItemType.Word
                && textContentItem.speakingCharacter != null
                && !textContentItem.speakingCharacter.equals(currentCharacter)
                ) {
            currentCharacter = textContentItem.speakingCharacter;
            // The marker's word is the speaker name, its own speaker is the no-speaker name, and
            // its last argument is this class's name, the same for every marker it emits.
            delegate.consume(new TextContentItem(
                    TextContentItem.TextContentItemType.NewSegment,
                    currentCharacter, TextContentItem.NO_SPEAKING_CHARACTER_NAME, getClass().getName()));
        }
        delegate.consume(textContentItem);
    }

}
