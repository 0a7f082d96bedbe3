package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextWordFrequencySegment;
import ia.bo.TextWordFrequencySegmentWithLocations;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Splits the counted words into overlapping segments of blockSize counted words each, where each
 * new segment starts advancementSize counted words after the previous one. Word and HiddenWord
 * items count; consume drops InvisibleWord items, the words that a filter disregards.
 */
public abstract class AbstractOverlappingCollector implements
        TextContentItemSink {

    final int blockSize, advancementSize;

    private int textNumberOfWords;

    private final String segmentPrefixes;

    final List<TextWordFrequencySegment> textSegments = new ArrayList<TextWordFrequencySegment>();

    /**
     * Runs parallel to queue: entry i is true when queue item i counts toward the word count. Both
     * lists must always be appended and cleared together.
     */
    final List<Boolean> countedQueue;

    final List<TextContentItem> queue;

    TextWordFrequencySegment getTextWordFrequencySegment(
            String segmentPrefixes, int segmentNumber) {
        if (collectLocations) {
            return new TextWordFrequencySegmentWithLocations(
                    segmentPrefixes, segmentNumber);
        } else {
            return new TextWordFrequencySegment(
                    segmentPrefixes, segmentNumber);
        }
    }

    TextWordFrequencySegment currentTextSegment;

    private final boolean collectLocations;

    public AbstractOverlappingCollector(String segmentPrefixes, int blockSize,
            int advancementSize, boolean collectLocations) {

        this.segmentPrefixes = segmentPrefixes;
        this.collectLocations = collectLocations;

        currentTextSegment = getTextWordFrequencySegment(segmentPrefixes, 1);

        this.blockSize = blockSize;
        this.advancementSize = advancementSize;

        // The initial capacity is capped at 1000 when blockSize is 100000 or more, so a huge block
        // does not preallocate. The lists still grow as needed.
        queue = new ArrayList<TextContentItem>(
                blockSize < 100000 ? blockSize : 1000);
        countedQueue = new ArrayList<Boolean>(
                blockSize < 100000 ? blockSize : 1000);
    }

    public Set<String> getAllWords() {
        Set<String> set = new HashSet<String>();

        for (TextWordFrequencySegment segment : textSegments) {
            set.addAll(segment.getAllWords());
        }

        return set;
    }

    public int getTextNumberOfWords() {
        return textNumberOfWords;
    }

    public List<TextWordFrequencySegment> getTextSegments() {
        return textSegments;
    }

    /**
     * Removes up to end items from the front and stops early if the list runs empty. It changes
     * the list passed in and returns that same list.
     */
    private List<TextContentItem> removeFirstN(List<TextContentItem> list,
            int end) {
        for (int i = 0; i < end && !list.isEmpty(); i++)
            list.remove(0);
        return list;
    }

    /**
     * The full check runs before the new item is added, so a full segment is only closed when the
     * next item arrives. Segments are numbered from 1 in the order they close.
     */
    public final void consume(TextContentItem textContentItem) throws Exception {
        // uses overlapping window to parse text into overlapping segments
        // moving forward by advancementSize numberOfTokensToRetain

        // if the size of current token window is bigger than blockSize, then
        // prune from begging by
        // advancementSize and add them to new words segment
        if (currentTextSegment.getWordCount() >= blockSize) {
            textSegments.add(currentTextSegment);
            currentTextSegment = getTextWordFrequencySegment(segmentPrefixes,
                    textSegments.size() + 1);

            // removes first advancementSize counted tokens from the queue
            List<TextContentItem> newQueue = discardNCountedTokensFromFrontOfQueue(advancementSize);

            // Both lists must be emptied before replaying, because replaying appends every item to
            // them again. Without this, the items would be duplicated.
            queue.clear();
            countedQueue.clear();
            addTextContentItems(newQueue);
        }

        // Every other item type, including InvisibleWord and NewSegment, is ignored here.
        if (textContentItem.itemType == TextContentItem.TextContentItemType.Word
                || textContentItem.itemType == TextContentItem.TextContentItemType.HiddenWord)
            addTextContentItem(textContentItem);

    }

    // if we pruned blockSize of counted words into one segment, we then must
    // prune
    // advancementSize counted words into second segment. We must adjust the
    // queue so we can build the segment with the correct offset of
    // counted words that actually get removed from the queue. That is what
    // this method does.
    protected List<TextContentItem> discardNCountedTokensFromFrontOfQueue(
            int numberOfCountedTokensToDiscard) {
        int numberToRemove = 0;
        // finds out the positive numberToRemove of tokens that must get removed
        // to achieve
        // the required numberOfCountedTokensToDiscard
        for (int i = 0; i < numberOfCountedTokensToDiscard;) {
            if (countedQueue.get(i))
                i++;
            numberToRemove++;
        }
        // create a new queue with the numberToRemove of first elements removed
        List<TextContentItem> newQueue = new ArrayList<TextContentItem>(
                removeFirstN(queue, numberToRemove));
        return newQueue;
    }

    protected void addTextContentItems(Collection<TextContentItem> items) {
        for (TextContentItem textContentItem : items) {
            addTextContentItem(textContentItem);
        }
    }

    protected void addTextContentItem(TextContentItem textContentItem) {
        // This runs for every item before the type switch, including types that are not otherwise
        // recorded.
        currentTextSegment.addCorrectionIfNecessary(textContentItem);
        switch (textContentItem.itemType) {
        case Word: {
            String word = textContentItem.word;
            // increase word count in the current segment's data structure
            currentTextSegment.incrementWordFrequency(word);
            // queue the item so the queue can later be used for new window
            // creation when slide forward
            queue.add(textContentItem);
            countedQueue.add(true);
            break;
        }
        case InvisibleWord: {
            String nonCountedWord = textContentItem.word;
            currentTextSegment
                    .incrementWordFrequencyWithoutAddingToTotalCount(nonCountedWord);
            // only queue the item so the queue can later be used for new
            // window creation when slide forward, do not increment the count
            // in the segment
            queue.add(textContentItem);
            countedQueue.add(false);
            break;
        }
        case HiddenWord: {
            // A HiddenWord takes up a position and counts as a queue entry, but its text is not
            // stored in the segment.
            currentTextSegment.addNullWord();
            // only queue the null item so the queue can later be used for new
            // window creation when slide forward, do not store it in the
            // segment

            // the fact that we added null word to to current segment is
            // remembered and that null word is used in position lists
            // for any further added items of this segment
            queue.add(textContentItem);
            countedQueue.add(true);
            break;
        }
        // Any other type is neither recorded nor queued.
        default:
            break;
        }
    }

    /**
     * Until finish runs, the current segment is not in textSegments, so getAllWords and
     * getTextSegments leave it out. Each subclass decides how the trailing segment is kept.
     */
    @Override
    abstract public void finish();
}
