/*
 * Numbers division markers and fills in missing outer divisions. Listed tags get a running count,
 * an unlisted NewSegment resets all counts, and before the first Word after a reset a numbered
 * marker goes out for each listed tag still at zero.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DivisionAwareFilter implements TextContentItemConsumer {

    private final TextContentItemConsumer delegate;
    /**
     * Count per tag since the last reset; zero means the tag has not appeared since then.
     */
    private final Map<String, Integer> divTokens = new HashMap<String, Integer>();
    private final List<String> divOrder;
    private boolean beginningOfSegmentIsMarked = false;

    public DivisionAwareFilter(TextContentItemConsumer delegate,
            List<String> tags) throws CloneNotSupportedException {
        this.delegate = delegate;

        for (String string : tags) {
            divTokens.put(string, 0);
        }

        this.divOrder = tags;

    }

    public void finish() {
        delegate.finish();
    }

    public void consume(TextContentItem textContentItem) throws Exception {

        // An unlisted marker such as a paragraph starts over: all counts return to zero and the
        // next Word triggers the filling-in again.
        if (textContentItem.itemType == TextContentItem.TextContentItemType.NewSegment
                && !divTokens.containsKey(textContentItem.word)) {
            // new segment not recognised in head yet (<p> etc)
            resetAll();
            beginningOfSegmentIsMarked = false;
        }

        if (textContentItem.itemType == TextContentItem.TextContentItemType.NewSegment
                && divTokens.containsKey(textContentItem.word)) {
            // new segment recognised in head
            textContentItem = new TextContentItem(
                    TextContentItem.TextContentItemType.NewSegment,
                    getLatestAndIncrement(textContentItem.word),
                    textContentItem.speakingCharacter, textContentItem.word);
        }

        if (textContentItem.itemType == TextContentItem.TextContentItemType.Word
                && !beginningOfSegmentIsMarked) {
            // Tags are walked in list order; e.g. with tags [act, scene] and only "scene[1]" seen,
            // "act[1]" is emitted here just before the Word, once per reset.
            for (String div : divOrder) {
                if (divTokens.get(div).intValue() == 0) {
                    delegate.consume(new TextContentItem(
                            TextContentItem.TextContentItemType.NewSegment,
                            getLatestAndIncrement(div),
                            textContentItem.speakingCharacter, div));
                }
            }
            beginningOfSegmentIsMarked = true;
        }

        delegate.consume(textContentItem);
    }

    private void resetAll() {
        for (String div : divTokens.keySet()) {
            divTokens.put(div, 0);
        }
    }

    private String getLatestAndIncrement(String newDiv) {
        if (!divTokens.containsKey(newDiv)) {
            divTokens.put(newDiv, 0);
        }
        Integer count = divTokens.get(newDiv) + 1;
        divTokens.put(newDiv, count);
        return newDiv + "[" + count.toString() + "]";
    }

}
