/*
 * Pulls text content items from one source and pushes each one into a chain of consumers whose
 * innermost stage is a sink; the sink builds the segments and the word set that the getters
 * report. readText drains the source and finish then passes end of input down the chain, and
 * read() runs both in that order. While reading, Word items are counted before any filtering.
 * Ambiguous-word queries and updates go to a separate delegate rather than to the sink. The word
 * total is either that running count or the sum of the sink's segment counts, chosen by a flag
 * fixed at construction.
 */
package ia.bo;

import ia.bo.event.TextContentItemConsumer;
import ia.bo.event.TextContentItemSink;
import ia.bo.event.VariantSpellingsDelegate;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * This class collects word frequency data for a single text.
 * 
 */
public class TextWordFrequencyCollector implements WordFrequencyCollector 
{
    /**
     * Head of the chain; every item read goes here first, never straight to the sink, so filters
     * may drop or reshape items before they reach collectorSink.
     */
    private final TextContentItemConsumer consumer;
    private final TextContentItemSource textContentItemSource;

    // When set, the word total is counted as read, before any filter, and the segments are not
    // used for it
    private boolean simpleWordCountOnly = false;

	/**
	 * End of the chain; segments and the word set are read from it rather than from consumer.
	 */
	private final TextContentItemSink collectorSink;

    /**
     * Used only for getting and setting ambiguous words; it may be a placeholder that takes part
     * in no chain.
     */
    private final VariantSpellingsDelegate ambiguousWordsSink;

	/**
	 * Count of Word items seen by the read loop before any filter runs; it is reset to zero at the
	 * start of each read.
	 */
	private int textNumberOfWords;

    public TextWordFrequencyCollector(TextContentItemSource textContentItemSource,
                                      TextContentItemConsumer consumer,
                                      TextContentItemSink collectorSink,
                                      VariantSpellingsDelegate ambiguousWordsSink,
                                      boolean simpleWordCountOnly)
    {

        this.textContentItemSource = textContentItemSource;
        this.consumer = consumer;
        this.collectorSink = collectorSink;
        this.ambiguousWordsSink = ambiguousWordsSink;
        this.simpleWordCountOnly = simpleWordCountOnly;
	}
	@Override
	public Set<String> getAllWords() 
	{
		return collectorSink.getAllWords();
	}
    @Override
    public Set<String> getAmbiguousWords()
    {
        return this.ambiguousWordsSink.getAmbiguousWords();
    }

    public void setAmbiguousWords(Set<String> words)
    {
        this.ambiguousWordsSink.setAmbiguousWords(words);
    }

    // Sums the word counts of all collected segments; a word count only read counts every Word read
	public int getTextNumberOfWords() 
	{
        if (simpleWordCountOnly) return textNumberOfWords;
        int wordCount = 0;
		// Reads the protected field directly; for example, segments with 120 and 80 words give
		// 200.
		for (TextWordFrequencySegment segment : collectorSink.getTextSegments()) wordCount += segment.wordCount;
        return wordCount;
	}
	
	@Override
	public List<TextWordFrequencySegment> getTextSegments()
	{
        List<TextWordFrequencySegment> segments = collectorSink.getTextSegments();
        // Sorts, in place, the list the sink returned, by segment name and then by sequence
        // number, as TextWordFrequencySegment.compareTo defines.
        Collections.sort(segments);
        return segments;
    }

    public void readText() throws Exception
    {
        // In this mode the sink still receives the items, for the set of all words.
        if(simpleWordCountOnly)
        {
            readTextWordCount(textContentItemSource);
        }
        else
        {
            readTextRecordFrequencies(textContentItemSource);
        }
    }

	@Override
    public void read() throws Exception
    {
        readText();
        finish();
    }

	final void readTextRecordFrequencies(final TextContentItemSource textContentReader) throws Exception 
	{
		textNumberOfWords = 0;
		while (true) 
		{
			TextContentItem textContentItem = textContentReader.readNextTextContentItem();
			if (textContentItem == null) break;
            // Only Word items add to the count; items of other types are still passed on below.
            if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) textNumberOfWords++;
            consumer.consume(textContentItem);
		}
	}

    final void finish()
    {
        // Lets the chain react to the end of input; it should follow readText.
        consumer.finish();
    }

	/**
	 * Same loop as readTextRecordFrequencies: it counts Word items and feeds every item to the
	 * chain.
	 */
	private final void readTextWordCount(TextContentItemSource textContentReader) throws Exception
	{
		textNumberOfWords = 0; TextContentItem textContentItem;
		while ((textContentItem = textContentReader.readNextTextContentItem()) != null) 
		{
			if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) textNumberOfWords++;
			consumer.consume(textContentItem);
		}
	}
}
