/*
 * Copies a token's fields and adds two neighbour lists, filled by FranksMethodBuffer through the
 * package-private adders. forward holds items that came later in the stream, and backward holds
 * items that came earlier.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.LinkedList;
import java.util.List;

public class FranksMethodTextContentItem extends TextContentItem {

    
    private final List<TextContentItem> forward = new LinkedList<TextContentItem>();
    
    private final List<TextContentItem> backward = new LinkedList<TextContentItem>();    

    public FranksMethodTextContentItem(final TextContentItem textContentItem) {
        super(textContentItem.itemType, textContentItem.word, textContentItem.speakingCharacter, textContentItem.breakSource, textContentItem.foreign, textContentItem.note);
    }

    void addForward(final TextContentItem item) {
        this.forward.add(item);
    }
    
    void addBackward(final TextContentItem item) {
        this.backward.add(item);
    }

    /**
     * Returns the live list, not a copy, so callers see and can change the stored links.
     */
    public List<TextContentItem> getForward() {
        return forward;
    }

    public List<TextContentItem> getBackward() {
        return backward;
    }
    
    
    
    
}
