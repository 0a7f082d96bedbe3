/*
 * Contract for collectors: call read(), then query the word set, the ambiguous words and the
 * segments.
 */
package ia.bo;

import java.util.List;
import java.util.Set;

public interface WordFrequencyCollector
{

    void read() throws Exception;

    Set<String> getAllWords();
    Set<String> getAmbiguousWords();
    List<TextWordFrequencySegment> getTextSegments();
}
