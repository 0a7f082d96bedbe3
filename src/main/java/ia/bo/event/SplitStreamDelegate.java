/*
 * Sends each item and the finish call to every delegate in list order, so several pipelines can
 * read one stream.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.List;

public class SplitStreamDelegate implements TextContentItemConsumer {

    private final List<TextContentItemConsumer> delegates;

    @Override
    public void finish() {
        for (TextContentItemConsumer delegate : delegates) {
            delegate.finish();
        }
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {
        for (TextContentItemConsumer delegate : delegates) {
            // An exception from one delegate propagates out of the loop, so the delegates after it
            // do not receive this item.
            delegate.consume(textContentItem);
        }
    }


    public SplitStreamDelegate(List<TextContentItemConsumer> delegates)
            throws Exception {
        super();
        this.delegates = delegates;
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
