/*
 * Wraps each item and links it to its neighbours within a window of bufferSize items, holding
 * every item back until the bufferSize items after it have been linked.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.LinkedList;

public class FranksMethodBuffer implements TextContentItemConsumer {

    private final int bufferSize;

    private final TextContentItemConsumer delegate;

    private final LinkedList<FranksMethodTextContentItem> buffer = new LinkedList<FranksMethodTextContentItem>();

    public FranksMethodBuffer(final int bufferSize,
            final TextContentItemConsumer delegate) {
        super();
        this.bufferSize = bufferSize;
        this.delegate = delegate;
    }

    @Override
    public void finish() {
        while (!buffer.isEmpty()) {
            try {
                delegate.consume(buffer.removeFirst());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {

        final FranksMethodTextContentItem currentItem = new FranksMethodTextContentItem(
                textContentItem);

        // Each buffered item gains the new one as a forward neighbour, and the new one gains each
        // of them as a backward neighbour.
        for (FranksMethodTextContentItem item : buffer) {
            item.addForward(currentItem);
            currentItem.addBackward(item);
        }

        buffer.add(currentItem);

        // With bufferSize 2, item X leaves only when Z arrives after Y, so its forward list is [Y,
        // Z]. With 0 each item leaves at once with no links.
        if (buffer.size() > bufferSize) {
            delegate.consume(buffer.removeFirst());
        }

    }

}
