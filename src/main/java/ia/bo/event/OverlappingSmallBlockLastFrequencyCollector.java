package ia.bo.event;

public class OverlappingSmallBlockLastFrequencyCollector extends
        AbstractOverlappingCollector {

    public OverlappingSmallBlockLastFrequencyCollector(String text,
            int blockSize, int advancementSize, boolean collectLocations) {
        super(text, blockSize, advancementSize, collectLocations);

    }

    /**
     * The final segment may be shorter than blockSize, or even empty, and it overlaps the segment
     * before it.
     */
    @Override
    public void finish() {
        // the last segment is kept even if it has fewer words than the
        // blockSize
        textSegments.add(currentTextSegment);
    }

}
