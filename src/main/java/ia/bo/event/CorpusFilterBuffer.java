/*
 * Holds back the whole stream so that the delegate chain runs only after the corpus filter
 * contains every word of the text.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Buffers all consumed tokens and collects the words seen. On finish the seen
 * words are set as the corpus filter before the buffered tokens are passed on.
 */
public class CorpusFilterBuffer implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;
    private final VariantSpellingsParameters vsp;
    private final List<TextContentItem> buffer = new LinkedList<TextContentItem>();
    private final Set<String> seenWords = new HashSet<String>();

    @Override
    public void finish() {

        // The filter is set before the replay, so every stage behind the delegate sees the
        // complete word set from its first item on.
        vsp.setCorpusFilter(seenWords);

        for (TextContentItem item : buffer) {
            try {
                delegate.consume(item);
            } catch (Exception e) {
                // finish declares no checked exceptions, so a failure in the delegate is rethrown
                // wrapped in a RuntimeException, which stops the replay.
                throw new RuntimeException(e);
            }
        }

        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {
        buffer.add(textContentItem);
        // Only Word and HiddenWord items add their word to the set; other types are still buffered
        // and replayed.
        if (textContentItem.itemType == TextContentItem.TextContentItemType.HiddenWord
                || textContentItem.itemType == TextContentItem.TextContentItemType.Word) {
            seenWords.add(textContentItem.word);
        }
    }

    public CorpusFilterBuffer(TextContentItemConsumer delegate,
            VariantSpellingsParameters vsp) {
        super();
        this.delegate = delegate;
        this.vsp = vsp;
    }

}
