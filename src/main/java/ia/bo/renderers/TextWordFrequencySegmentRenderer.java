package ia.bo.renderers;

import ia.bo.TextWordFrequencySegment;

import java.util.List;

/**
 * Turns the word frequencies of text segments into one output value, such as CSV text.
 */
public interface TextWordFrequencySegmentRenderer<T> {
	T render(List<TextWordFrequencySegment> segments) throws Exception;
}
