/*
 * Drops every item whose word is in the given set, whatever its type, and passes all other items
 * and the finish call to the delegate unchanged.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.Set;

public class ExcludedWordsTrap implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;
    private final Set<String> words;

    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {
        if (!words.contains(textContentItem.word)) {
            delegate.consume(textContentItem);
        }
    }

    public ExcludedWordsTrap(final Set<String> words,
            final TextContentItemConsumer delegate) {
        super();
        this.words = words;
        this.delegate = delegate;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
