/*
 * Passes every item to the delegate except those of one configured type, and forwards finish
 * unchanged.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

public class RemoveTextContentItemTypeFilter implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;

    private final TextContentItem.TextContentItemType contentItemType;

    @Override
    public void finish() {
        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {
        // Enum values compare by identity, so only items of exactly that type are held back and
        // all other types pass through.
        if (textContentItem.itemType != contentItemType) {
            delegate.consume(textContentItem);
        }

    }

    public RemoveTextContentItemTypeFilter(
            final TextContentItem.TextContentItemType contentItemType,
            final TextContentItemConsumer delegate) {
        super();
        this.contentItemType = contentItemType;
        this.delegate = delegate;
    }

}
