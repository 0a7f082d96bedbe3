package ia.bo;

import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.zeta.bo.TextSegmentContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.antlr.v4.runtime.BaseErrorListener;

/**
 * Gathers word frequencies across a whole text set. The segments, the word total and the sorted
 * set of all words are filled by read() or supplied directly.
 */
public class TextSetWordFrequencyCollector implements WordFrequencyCollector, TextSegmentContainer 
{
    private TextSet textSet;
    private VariantSpellings variantSpellings;
    private TextReaderParameters textReaderParameters;
    private int textSetNumberOfWords;
    private List<TextWordFrequencySegment> textSegments;
    private Set<String> allWords;
    private final Set<String> ambiguousWords = new TreeSet<>();

    /**
     * Wraps segments that are already built. No text set or reader parameters are kept, so read()
     * needs the other constructors.
     */
    public TextSetWordFrequencyCollector(List<TextWordFrequencySegment> textSegments) 
    {
        this.textSegments = textSegments;
        determineAllWordsSet();
    }
    /**
     * Constructor: set up the word frequency collector 
     * for a text set
     *
     * @param textSet Set of texts the text collector will read
     * @param textReaderParameters Specifications for reading text
     */
    public TextSetWordFrequencyCollector(TextSet textSet, TextReaderParameters textReaderParameters) 
    {
        this.textSet = textSet;
        this.textReaderParameters = textReaderParameters;
        // This writes into the caller's parameters object, so every reader built from it uses the
        // text set's first-words setting.
        this.textReaderParameters.setFirstNumberOfWords(this.textSet.getFirstWordsOfEachText());
    }
    /**
     * Constructor: set up the word frequency collector 
     * for a text set, specifying the text reading parameters and how/whether
     * to use variant spellings
     *
     * @param textSet Set of texts the text collector will read
     * @param textReaderParameters Specifications for reading text
     * @param variantSpellingsParameters Specifications for using variant spellings
     */
    public TextSetWordFrequencyCollector(TextSet textSet, TextReaderParameters textReaderParameters,
                                 VariantSpellingsParameters variantSpellingsParameters) 
    { 
        this.textSet = textSet; 
        this.textReaderParameters = textReaderParameters; 
        this.textReaderParameters.setFirstNumberOfWords(this.textSet.getFirstWordsOfEachText());
        // A VariantSpellings object is always created but only opened when variant spellings are
        // switched on. The checked failure is rethrown unchecked.
        this.variantSpellings = new VariantSpellings(variantSpellingsParameters);

        try 
        { 
            if (variantSpellingsParameters.isUseVariantSpellings()) 
            {
                variantSpellings.open();
            }
        } catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Get the set of all words in this text set
     * 
     * (allWords is a TreeSet to automatically de-duplicate)
     */
    @Override
    public Set<String> getAllWords() 
    {
         // This is null until read() runs, unless the segment-list constructor was used.
         return allWords; 
    }

    @Override
    public Set<String> getAmbiguousWords()
    {
        return ambiguousWords;
    }

    public int getSegmentsNumberOfWords() 
    {
        int segmentsNumberOfWords = 0;
        for (TextWordFrequencySegment textSegment : textSegments) { segmentsNumberOfWords += textSegment.getWordCount(); }
        return segmentsNumberOfWords;
    }
    /**
     *
     * @return list of segments
     */
    @Override
    public List<TextWordFrequencySegment> getTextSegments() { return textSegments; }
    /**
     * Get the text set attached to this collector
     */
    public TextSet getTextSet() { return textSet; }
    /**
     * Get number of words in whole text set
     */
    public int getTextSetNumberOfWords() { return textSetNumberOfWords; }
    /**
     * Get word frequency for whole text set
     *
     * @param word Word to return frequency for
     * @return Integer word frequency
     */
    public int getTextSetWordFrequency(String word) 
    {
        int wordFrequency = 0;
        for (TextWordFrequencySegment textSegment : textSegments) { wordFrequency += textSegment.getWordFrequency(word); }
        return wordFrequency;
    }
    /**
     * Count the segments in which a word occurs
     *
     * @param word word
     * @return word hits
     */
    public int getTextSetWordHits(String word) 
    {
        int segmentWordHits = 0;
        // Counts segments, not occurrences. A word used five times in one segment and once in
        // another gives 2.
        for (TextWordFrequencySegment textSegment : textSegments) { if (textSegment.getWordFrequency(word) > 0) { segmentWordHits++; } }
        return segmentWordHits;
    }
    /**
     * Read all the text segments into memory
     */
    @Override
    public void read() throws Exception 
    {
        // WordCount mode fills only the set of all words and the word total. Segments are not
        // rebuilt, so the per-segment queries have nothing new to work on.
        if (textReaderParameters.getTextSegmentationMethod() == TextReaderParameters.TextSegmentationMethod.WordCount)
        {
            readTextSetWordCount();
        } 
        else 
        {
            readTextSetRecordFrequencies();
        }
        // The instance opened in the constructor is closed after the first read and is not
        // reopened here.
        if (this.variantSpellings != null && this.variantSpellings.getVariantSpellingsParameters().isUseVariantSpellings())
        {
            variantSpellings.clearRegisteredOriginalForms();
            this.variantSpellings.close();
        }
    }
    /**
     * Remove a text segment
     *
     * @param textSegmentIndex
     * @return Text segment that has been removed
     */
    public TextWordFrequencySegment removeTextSegment(int textSegmentIndex) 
    {
        // The index is one-based: 1 removes the first segment, and 0 leaves the list unchanged and
        // returns null.
        TextWordFrequencySegment textSegment = null; int index = 0;
        Iterator<TextWordFrequencySegment> i = textSegments.iterator(); 
        while (i.hasNext() && index != textSegmentIndex) { index++; textSegment = i.next(); }
        // Removal matches by equals (name and sequence), and the word set is rebuilt so words
        // found only in that segment disappear.
        textSegments.remove(textSegment); determineAllWordsSet();
        return textSegment;
    }
    /**
     * Rebuild the set of all words in the text set from the current segments
     */
    private final void determineAllWordsSet() 
    { 
        this.allWords = new TreeSet<>();
        for (TextWordFrequencySegment textSegment : textSegments) 
        { 
            allWords.addAll(textSegment.getTextSegmentWords()); 
        }
    }
    /**
     * Read text set, collecting word frequencies per segment
     *
     */
    private final void readTextSetRecordFrequencies() throws Exception 
    {
        // Resetting these first keeps a repeated read from adding to earlier results.
        textSegments = new ArrayList<>(); textSetNumberOfWords = 0;
        VariantSpellingsParameters variantSpellingsParameters =
              this.variantSpellings != null ? this.variantSpellings.getVariantSpellingsParameters() : null;
       // A single collector reads every text in the set as one source.
       TextWordFrequencyCollector collector =
            TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(textSet,
                                                                                textReaderParameters,
                                                                                variantSpellingsParameters);
        collector.readText();
        // Ambiguous words are merged and handed back before finish(), so the flush of the consumer
        // chain runs with the merged set.
        if (variantSpellingsParameters != null && variantSpellingsParameters.isUseVariantSpellings())
        {
            this.ambiguousWords.addAll(collector.getAmbiguousWords());
        }
        collector.setAmbiguousWords(this.ambiguousWords);
        collector.finish();
        textSegments.addAll(collector.getTextSegments());
        textSetNumberOfWords += collector.getTextNumberOfWords();
        determineAllWordsSet();
    }
    /**
     * just read the text set, recording the number of words
     * using antlr
     */
    private final void readTextSetWordCount() throws Exception 
    {
        // Each text gets its own reader here. Variant spellings are off, and a BaseErrorListener
        // is used, whose methods do nothing, so parse errors are not reported.
        allWords = new TreeSet<>(); textSetNumberOfWords = 0;
        for (Text text : textSet) {
            TextWordFrequencyCollector textReader =
                    TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(text,
                            textReaderParameters, new VariantSpellingsParameters(false), new BaseErrorListener());
            textReader.readText();
            textReader.finish();
            allWords.addAll(textReader.getAllWords());
            textSetNumberOfWords += textReader.getTextNumberOfWords();
        }
    }
    public VariantSpellings getVariantSpellings()
    {
        return variantSpellings;
    }
}
