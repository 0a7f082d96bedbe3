/*
 * A consumer that also exposes the words it saw and the frequency segments it built.
 */
package ia.bo.event;

import ia.bo.TextWordFrequencySegment;

import java.util.List;
import java.util.Set;

public interface TextContentItemSink extends TextContentItemConsumer {
	public Set<String> getAllWords();
	public List<TextWordFrequencySegment> getTextSegments();
}
