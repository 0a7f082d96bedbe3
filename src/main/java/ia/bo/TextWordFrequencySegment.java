/*
 * Holds one named, numbered segment's counts: a sorted word-to-frequency map, a total word count,
 * the first four words and a sliding window of the last three, plus any variant-spelling
 * corrections attached. Incrementing a word updates the total, the map and both lists; a null word
 * adds to the total and the lists only. Segments are equal by name and sequence, and they sort by
 * name and then sequence.
 */
package ia.bo;

import ia.bo.variantspellings.VariantSpellingsCorrection;
import ia.zeta.bo.TextSegmentThingy;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class TextWordFrequencySegment implements Comparable<TextWordFrequencySegment>, TextSegmentThingy
{
    /** Default for number of 'most recent words' fields to store */
    private final static int MOST_RECENT_WORDS_DEFAULT = 3;

    /** Sequence number of the segment, -1 if none */
    private int sequence = -1;
    /** Segment name e.g. Act 1 Scene 1 */
    private final String name;


    /**
     * The total can differ from the sum of the frequencies: null words add to it without a map
     * entry, and incrementWordFrequencyWithoutAddingToTotalCount adds map entries without adding
     * to it.
     */
    protected int wordCount;

    /** Word/frequency pairs for segment */
    private final TreeMap<String, Integer> wordFrequencies = new TreeMap<>();

    /**
     * Holds at most mostRecentWordsSize entries, dropping the oldest first; entries may be null.
     */
    private final LinkedList<String> mostRecentWords = new LinkedList<>();
    /**
     * Keeps the first four words added and never drops them; entries may be null.
     */
    private final List<String> firstWords = new ArrayList<>();

    /** Number of 'most recent words' fields to store */
    private final int mostRecentWordsSize;

    private List<VariantSpellingsCorrection> corrections = new ArrayList<>();

    /**
     * Initialise text segment with given name eg Act 1 Scene 1 etc
     *
     * @param name Segment name
     * @param sequence Segment sequence number
     */
    public TextWordFrequencySegment(final String name, int sequence)
    {
        // A sequence of -1 means the segment has no number.
        this.name = name; this.sequence = sequence; mostRecentWordsSize = MOST_RECENT_WORDS_DEFAULT;
    }


    /**
     * Only items that are VariantSpellingsCorrection instances are stored; all other items are
     * ignored.
     */
    public void addCorrectionIfNecessary(TextContentItem item)
    {
        if(item instanceof VariantSpellingsCorrection)
        {
            corrections.add((VariantSpellingsCorrection) item);
        }
    }

    @Override
    public int compareTo(final TextWordFrequencySegment other)
    {
        // On equal names the sequence difference decides, e.g. sequences 2 and 5 give -3, so 2
        // sorts first.
        if (name.compareTo(other.name) != 0) return name.compareTo(other.name);
        return sequence - other.sequence;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj instanceof TextWordFrequencySegment)
        {
            TextWordFrequencySegment twfs = (TextWordFrequencySegment)obj;
            return (twfs.name.equals(name) && twfs.sequence == sequence);
        }
        else
        {
            return false;
        }
    }

    /**
     * Built from the same two fields that equals compares.
     */
    @Override
    public int hashCode() { return 31 * name.hashCode() + sequence; }


    @Override
    public int getSequence() { return sequence; }

    public String getSubtitle() {
        // Returns the name when there is no sequence, otherwise the number alone, e.g. "16".
        if(sequence == -1) return name;
        else return Integer.toString(sequence);
    }

    /**
     * The TreeMap key view, so it is sorted and follows later changes to the map.
     */
    public Set<String> getTextSegmentWords() { return wordFrequencies.keySet(); }


    public String getLongName()
    {
        if(sequence == -1) return name;
        else
        {
                return name.concat(" ("). // Jellicle Cat (16)
                        concat(Integer.toString(sequence)).concat(")");
        }
    }
    @Override
    public String getName() { return getLongName(); }
    public String getShortName() { return name; }
    public int getWordCount() { return wordCount; }
    /**
     * A word that was never counted returns 0.
     */
    public int getWordFrequency(String word) { Integer frequency = wordFrequencies.get(word);
                                                return frequency != null ? frequency.intValue() : 0; }
    public List<String> getFirstWords() { return this.firstWords; }
    public List<String> getLastWords() { return mostRecentWords; }
    protected void incrementWordCount() { wordCount++; }
    /**
     * Counts toward the total and takes a slot in both word lists, but adds nothing to the map.
     */
    public void addNullWord() { incrementWordCount(); addToMostRecentAndFirstWordLists(null); }
    public void incrementWordFrequency(String word)
    {
    	incrementWordCount();
        incrementWordFrequencyWithoutAddingToTotalCount(word); 
    }
    /**
     * Updates the map and both word lists but leaves wordCount unchanged.
     */
    public void incrementWordFrequencyWithoutAddingToTotalCount(String word) 
    {
        if (wordFrequencies.containsKey(word)) wordFrequencies.put(word, wordFrequencies.get(word) + 1); 
        else wordFrequencies.put(word, 1);
        // add most recent word to collection
        addToMostRecentAndFirstWordLists(word);
    }
    private void addToMostRecentAndFirstWordLists(String word) {
        // we can record the first four words
        if(firstWords.size() != 4)
        {
            firstWords.add(word);
        }
        mostRecentWords.add(word);
        // With room for 3, adding a, b, c and then d leaves b, c, d.
        if (mostRecentWords.size() > mostRecentWordsSize) { mostRecentWords.removeFirst(); }
    }
    @Override
    public String toString() { return wordFrequencies.toString(); }

    public List<VariantSpellingsCorrection> getCorrections()
    {
        return corrections;
    }

    /**
     * Replaces the list reference; later corrections are added to the list given here.
     */
    public void setCorrections(List<VariantSpellingsCorrection> corrections)
    {
        this.corrections = corrections;
    }

    public Set<String> getAllWords() {
        return wordFrequencies.keySet();
    }

}
