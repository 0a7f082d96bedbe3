/*
 * Counts words by position: incrementWordFrequency first increments the total, then stores the
 * word under "<count>.<word>", so a third word "cat" becomes "3.cat" with frequency 1.
 */
package ia.bo;

public class TextWordFrequencySegmentWithLocations extends TextWordFrequencySegment
{
    private final String LOCATION_DELIMITER = ".";

    public TextWordFrequencySegmentWithLocations(String name, int sequence)
    {
        super(name, sequence);
    }

    @Override
    public void incrementWordFrequency(String word) {
        incrementWordCount();
        incrementWordFrequencyWithoutAddingToTotalCount(this.wordCount + LOCATION_DELIMITER + word);
    }

}
