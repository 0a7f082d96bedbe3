package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.List;

public class OverlappingBigBlockLastFrequencyCollector extends
        AbstractOverlappingCollector {

    public OverlappingBigBlockLastFrequencyCollector(String segmentPrefixes,
            int blockSize, int advancementSize, boolean collectLocations) {
        super(segmentPrefixes, blockSize, advancementSize, collectLocations);
    }

    @Override
    public void finish() {
        // A trailing segment smaller than blockSize is not kept on its own
        if (currentTextSegment.getWordCount() > 0
                && textSegments.size() > 0
                && currentTextSegment.getWordCount() < blockSize) {
            // its tokens that do not overlap the last full block are added
            // to that last full block segment instead

            currentTextSegment = textSegments.get(textSegments.size() - 1);
            // The first blockSize minus advancementSize counted tokens were the overlap and are
            // already in the last full segment. Only the later tokens are added to it, so that
            // segment ends up larger than blockSize.
            List<TextContentItem> newQueue = discardNCountedTokensFromFrontOfQueue(blockSize
                    - advancementSize);
            addTextContentItems(newQueue);
        } else {
            // A full trailing segment is kept as is. So is the only segment when no segment has
            // closed, and so is an empty trailing segment.
            textSegments.add(currentTextSegment);
        }
    }
}
