/*
 * Routes one token stream into separate sinks, one for each combination of the latest segment
 * markers. Each NewSegment item updates the name held for its break source, the names are joined
 * with "-" into a key, and a sink for that key is built through TextContentItemSinkFactory on
 * first use. Every other item goes to the sink of the current key. finish, getAllWords and
 * getTextSegments then combine over all those sinks.
 */
package ia.bo.event;

import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextWordFrequencySegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AggregatingCollector implements TextContentItemSink {
    /**
     * Break sources in the order they were first seen; each index here lines up with the same
     * index in currentNames.
     */
    private final List<String> slots = new ArrayList<String>();
    private final List<String> currentNames = new ArrayList<String>();
    /**
     * Stays empty until the first NewSegment arrives, so a NewSegment must come before any other
     * item for a sink to be registered under this key.
     */
    private String currentKey = "";
    private boolean isFinished = false;
    private final Map<String, TextContentItemSink> sinks = new HashMap<String, TextContentItemSink>();
    private final TextReaderParameters textReaderParameters;

    public void finish() {
        // The flag makes repeated finish calls reach each child sink only once.
        if (!isFinished)
            for (TextContentItemSink sink : sinks.values()) {
                sink.finish();
            }
        isFinished = true;
    }

    public static String concatStringsWSep(List<String> strings,
            String separator) {
        StringBuilder sb = new StringBuilder();
        String sep = "";
        for (String s : strings) {
            sb.append(sep).append(s);
            sep = separator;
        }
        return sb.toString();
    }

    public void consume(TextContentItem textContentItem) throws Exception {
        if (textContentItem.itemType
                .equals(TextContentItem.TextContentItemType.NewSegment)) {
            int i = slots.indexOf(textContentItem.breakSource);
            // A new break source gets a slot at the end, so key parts keep the order of first
            // appearance; e.g. a speaker marker "ANNA" then "div[1]" gives "ANNA-div[1]", and a
            // later "div[2]" changes only the second part.
            if (i < 0) {
                slots.add(textContentItem.breakSource);
                currentNames.add(textContentItem.word);
                i = slots.indexOf(textContentItem.breakSource);
            }
            currentNames.set(i, textContentItem.word);
            currentKey = concatStringsWSep(currentNames, "-");
            if (sinks.get(currentKey) == null)
                sinks.put(currentKey, TextContentItemSinkFactory
                        .buildSink(currentKey, textReaderParameters));
        } else {
            sinks.get(currentKey).consume(textContentItem);
        }
    }

    public Set<String> getAllWords() {
        Set<String> words = new HashSet<String>();
        for (TextContentItemSink sink : sinks.values()) {
            words.addAll(sink.getAllWords());
        }
        return words;
    }

    public List<TextWordFrequencySegment> getTextSegments() {
        List<TextWordFrequencySegment> segments = new ArrayList<TextWordFrequencySegment>();
        for (TextContentItemSink sink : sinks.values()) {
            for (TextWordFrequencySegment textWordFrequencySegment : sink
                    .getTextSegments()) {
                // Empty segments are left out, and the result follows the map's iteration order
                // rather than the order in which the sinks were built.
                if (textWordFrequencySegment.getWordCount() > 0)
                    segments.add(textWordFrequencySegment);
            }
        }
        return segments;
    }

    public AggregatingCollector(TextReaderParameters textReaderParameters) {
        this.textReaderParameters = textReaderParameters;
    }

}
