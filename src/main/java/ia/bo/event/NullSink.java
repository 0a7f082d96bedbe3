/*
 * A sink that ignores every item and the finish call and reports no words and no segments; both
 * accessors return shared immutable empty collections, so callers cannot add to them.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextWordFrequencySegment;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class NullSink implements TextContentItemSink {

    public NullSink() throws Exception {
    }

    @Override
    public void finish() {
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {
    }

    @Override
    public Set<String> getAllWords() {
        return Collections.emptySet();
    }

    @Override
    public List<TextWordFrequencySegment> getTextSegments() {
        return Collections.emptyList();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
