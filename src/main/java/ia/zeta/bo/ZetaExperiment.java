/*
 * Runs a zeta experiment over the text sets keyed in the criteria map of ZetaParameters.
 * runExperiment fixes the order of steps: readTexts builds one frequency collector per text set
 * and the union of their words, and extractTestSegments moves a random share of segments into
 * separate test collectors. setBaseAndCounterTextSets then picks the base and counter collectors,
 * determineZetaWords keeps the words that meet every text set's criteria, and
 * determineZetaWordScores scores them when both a base and a counter exist. Each step reads
 * instance fields written by the step before it, so the steps must run in this order. The
 * constructor may first read the whole corpus to build a spelling-variant filter.
 */
package ia.zeta.bo;

import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.TextWordFrequencySegment;
import ia.bo.WordFrequencyCollector;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class ZetaExperiment
{
    //
    // Instance Variables
    //
    
    private final ZetaParameters zetaParameters;
    /**
     * Kept from construction and passed to every text set reader in readTexts; initialise may
     * already have set a corpus filter on it.
     */
    private VariantSpellingsParameters variantSpellingsParameters;
    /**
     * Overwritten for each text set in readTexts, so it ends up holding the variant spellings of
     * the last reader built.
     */
    private VariantSpellings variantSpellings;

    // The union of all filtered words across all text sets, kept between the calls to
    // readTexts() and determineZetaWords().
    private Set<String> allWords;
    
    /**
     * One collector per text set, built by readTexts; extractTestSegments later calls
     * removeTextSegment on the collectors of sets that extract test segments.
     */
    private Map<TextSet, TextSetWordFrequencyCollector> textReaders;
    /**
     * Holds entries only for text sets whose criteria ask for test segments and whose extraction
     * drew at least one segment.
     */
    private Map<TextSet, TextSetWordFrequencyCollector> testSegments;
    
    /**
     * Words that passed every criterion; determineZetaWordScores sets it to null once scores
     * exist, so getZetaWords then returns null.
     */
    private List<String> zetaWords;
    /**
     * Not assigned when no base or counter text set is designated, because determineZetaWordScores
     * returns early in that case.
     */
    private List<ZetaWordScore> zetaWordScores;
    
    /**
     * Training collectors chosen by setBaseAndCounterTextSets; scoring happens only when both are
     * non-null.
     */
    private TextSetWordFrequencyCollector baseSet;
    private TextSetWordFrequencyCollector counterSet;
    /**
     * Held-out collectors for the base and counter sets; a test score is computed only when both
     * are non-null.
     */
    private TextSetWordFrequencyCollector baseTestSet;
    private TextSetWordFrequencyCollector counterTestSet;
    
    //
    // Constructors
    //
    
    public ZetaExperiment(ZetaParameters zetaParameters, VariantSpellingsParameters variantSpellingsParameters)
         throws Exception
    {
        this.zetaParameters = zetaParameters;
        // Must come after the zetaParameters assignment because initialise reads the criteria map
        // and the words to exclude from it.
        initialise(variantSpellingsParameters);
    }
    
    //
    // Accessors / Mutators
    //

    public Map<TextSet, TextSetWordFrequencyCollector> getTestSegments()
    {
        return(this.testSegments);
    }
    
    public Map<TextSet, TextSetWordFrequencyCollector> getTextReaders()
    {
        return(this.textReaders);
    }
    
    public VariantSpellings getVariantSpellings()
    {
        return(this.variantSpellings);
    }
    
    public List<String> getZetaWords()
    {
        return(this.zetaWords);
    }
    
    public List<ZetaWordScore> getZetaWordScores()
    {
        return(this.zetaWordScores);
    }
    
    //
    // Public Methods
    //
    
    public void runExperiment() throws Exception
    {
        // Populate all of the text indexes
        //
        readTexts();
        
        // Extract the test segments (if any)
        //
        extractTestSegments();
        
        // Attempt to identify the base/counter text sets
        //
        setBaseAndCounterTextSets();
        
        // Determine the tokens to be analysed
        //
        determineZetaWords();
        
        // Determine zeta scores for tokens found above
        //
        determineZetaWordScores();
    }
    
    //
    // Private Methods
    //
    
    /**
     * Collects the words that satisfy the word criteria of every text set, skipping
     * words that are to be ignored.
     */
     
    private final void determineZetaWords()
    {
        // Ranking needs both a base and a counter set; without them the method only lists
        // qualifying words.
        boolean isCalculatingZetaIndex = (baseSet != null && counterSet != null);
        
        this.zetaWords = new ArrayList<String>();
        
        // Computed once per text set and indexed in key-set order; the inner loop below walks the
        // same unchanged key set, so each index stays aligned with its text set.
        int[] numberOfSegmentsRequiredToSatisfyCriteria
              = new int[this.zetaParameters.getTextSetWordCriteria().keySet().size()];
            
        int textSetIndex = 0;
        for (TextSet textSet : this.zetaParameters.getTextSetWordCriteria().keySet())
        {
            numberOfSegmentsRequiredToSatisfyCriteria[textSetIndex]
                = getNumberOfSegmentsRequiredToSatisfyCriteria
                    (this.textReaders.get(textSet),
                     this.zetaParameters.getTextSetWordCriteria().get(textSet));
                     
            textSetIndex++;
        }
        
        // The label lets a failed criterion in any text set jump straight to the next word without
        // adding it.
        word_index_loop:
        
        for (String word : this.allWords)
        {
            // Reset for each word so the index again matches the first key of the criteria map.
            textSetIndex = 0;
            
            for (TextSet textSet : this.zetaParameters.getTextSetWordCriteria().keySet())
            {                
                boolean doesWordSatisfyTextSetCriteria
                            = doesWordSatisfyTextSetCriteria
                                (word,
                                 this.textReaders.get(textSet),
                                 this.zetaParameters.getTextSetWordCriteria().get(textSet),
                                 numberOfSegmentsRequiredToSatisfyCriteria[textSetIndex]);
                
                if (!doesWordSatisfyTextSetCriteria)
                    continue word_index_loop;
                
                textSetIndex++;
            }
            
            // Ignored words are still tested against every criterion, but they are never added to
            // the result.
            if (!this.zetaParameters.getWordsToIgnore().contains(word))
                this.zetaWords.add(word);
            
            // Without a zeta index there is no ranking, so stop once enough words are found
            //
            if (!isCalculatingZetaIndex)
                if (this.zetaWords.size() == this.zetaParameters.getOutputSize())
                    break;
        }
        
        // Leaves the unranked list in alphabetical order.
        if (!isCalculatingZetaIndex)
            Collections.sort(this.zetaWords);
    }
    
    /**
     * Scores each word as the proportion of base text set segments containing it plus one
     * minus the proportion of counter text set segments containing it.  The scores are sorted,
     * cut to the output size, and the words to include are appended.
     */
     
    private final void determineZetaWordScores() throws Exception
    {
        boolean isCalculatingZetaIndex = (baseSet != null && counterSet != null);
        
        if (!isCalculatingZetaIndex)
            return;
        
        this.zetaWordScores = new ArrayList<ZetaWordScore>(this.zetaWords.size());
        
        for (String word : this.zetaWords)
            this.zetaWordScores.add(getZetaWordScore(word));
        
        // The order comes from ZetaWordScore's own compareTo, so the cut below keeps whichever
        // scores sort first.
        Collections.sort(this.zetaWordScores);
        
        this.zetaWords = null;
        
        // subList(...).clear() drops the tail in place; for example, 250 scores with an output
        // size of 100 leaves the first 100.
        if (this.zetaWordScores.size() > this.zetaParameters.getOutputSize())
        {
            this.zetaWordScores.subList
                (this.zetaParameters.getOutputSize(), this.zetaWordScores.size()).clear();
        }
        
        // Included words are appended after the cut and are not sorted with the rest, so the list
        // can exceed the output size. Each of them is scored directly, whether or not it passed
        // the criteria.
        for (String word : this.zetaParameters.getWordsToInclude())
        {
            this.zetaWordScores.add(getZetaWordScore(word));
        }
    }
    
    /**
     * Decides one text set's criterion for one word by counting the segments whose frequency or
     * proportion meets the relation. The required count is signed: a positive N returns true as
     * soon as N segments match, and a negative -N returns true if at most N segments match after
     * the full scan. A zero count fails every relation except DoesntMatter.
     */
    private final boolean doesWordSatisfyTextSetCriteria
                            (String word,
                             WordFrequencyCollector textSetReader,
                             TextSetWordCriteria textSetWordCriteria,
                             int numberOfSegmentsRequiredToSatisfyCriteria)
    {
        // WordFrequency compares raw counts per segment; any other criteria type compares the
        // word's share of each segment's word count.
        if (textSetWordCriteria.getWordCriteriaType() == TextSetWordCriteria.TextSetWordCriteriaType.WordFrequency)
        {
            // One entry per segment of the collector, in getTextSegments order.
            int[] wordFrequency = getTextSetWordFrequencies(word, textSetReader);
           
            int numberOfSegmentsSatisfied = 0;
            
            switch (textSetWordCriteria.getWordRelationType())
            {
                case DoesntMatter:
                {
                    return(true);
                }
                case AtLeast:
                {
                    for (int element : wordFrequency)
                    {
                        if (element >= textSetWordCriteria.getLowerWordFrequency())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            // Early exit for the minimum form; for example, a required count of 3
                            // returns on the third matching segment without scanning the rest.
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    // The maximum form needs the full count; for example, -2 accepts a word that
                    // matches 0, 1 or 2 segments.
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                case Between:
                {
                    for (int element : wordFrequency)
                    {
                        if (   element >= textSetWordCriteria.getLowerWordFrequency()
                            && element <= textSetWordCriteria.getUpperWordFrequency())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                case NoGreaterThan:
                {
                    for (int element : wordFrequency)
                    {
                        // NoGreaterThan uses the lower frequency value as its ceiling.
                        if (element <= textSetWordCriteria.getLowerWordFrequency())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                default:
                {
                    // With assertions disabled, an unknown relation breaks out of the switch and
                    // the method returns false.
                    assert(false) : "Unknown word relation criteria type";
                }
            }
        }
        else
        {
            // One share per segment, in getTextSegments order, compared with the lower and upper
            // proportion values in the same way as the counts above.
            float[] wordProportion = getTextSetWordProportions(word, textSetReader);
            
            int numberOfSegmentsSatisfied = 0;
            
            switch (textSetWordCriteria.getWordRelationType())
            {
                case DoesntMatter:
                {
                    return(true);
                }
                case AtLeast:
                {
                    for (float element : wordProportion)
                    {
                        if (element >= textSetWordCriteria.getLowerWordProportion())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                case Between:
                {
                    for (float element : wordProportion)
                    {
                        if (   element >= textSetWordCriteria.getLowerWordProportion()
                            && element <= textSetWordCriteria.getUpperWordProportion())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                case NoGreaterThan:
                {
                    for (float element : wordProportion)
                    {
                        if (element <= textSetWordCriteria.getLowerWordProportion())
                        {
                            numberOfSegmentsSatisfied++;
                            
                            if (   numberOfSegmentsRequiredToSatisfyCriteria > 0
                                && numberOfSegmentsSatisfied >= numberOfSegmentsRequiredToSatisfyCriteria)
                            {
                                return(true);
                            }
                        }
                    }
                    
                    if (numberOfSegmentsRequiredToSatisfyCriteria < 0)
                    {
                        int criteria = (0 - numberOfSegmentsRequiredToSatisfyCriteria);
                        if (numberOfSegmentsSatisfied <= criteria)
                            return(true);
                    }
                    
                    break;
                }
                default:
                {
                    assert(false) : "Unknown word relation criteria type";
                }
            }
        }
        
        // Reached when a minimum count was not met, a maximum count was exceeded, or the required
        // count was zero.
        return(false);
    }
    
    
    /**
     * Extract the designated test segments from the text set readers.
     */
     
    private final void extractTestSegments()
    {
        // Rebuilt on each call, so a rerun keeps no test collectors from an earlier run.
        this.testSegments = new TreeMap<TextSet, TextSetWordFrequencyCollector>();

        // The shared parameters Random gives repeatable draws once setTestExtractionRandomSeed has
        // seeded it; otherwise a fresh, unseeded Random is used.
        Random random = (   this.zetaParameters.isRepeatableTestExtraction()
                         ? this.zetaParameters.getRandom()
                         : new Random());
        
        List<TextSet> sortedTextSets = new ArrayList<TextSet>(this.zetaParameters.getTextSetWordCriteria().keySet());
        
        // Visiting the text sets in a fixed order means a seeded Random hands its draws to the
        // same text sets on every run.
        Collections.sort(sortedTextSets, new TextSet.TextSetCreationDateComparator());

        for (TextSet textSet : sortedTextSets)
        {
            TextSetWordCriteria textSetCriteria = this.zetaParameters.getTextSetWordCriteria().get(textSet);
            
            if (!textSetCriteria.isExtractTestSegments())
                continue;

            TextSetWordFrequencyCollector textSetReader = this.textReaders.get(textSet);

            List<TextWordFrequencySegment> textSetSegments = textSetReader.getTextSegments();
            
            // The cast truncates. For example, 15 segments at proportion 0.3 gives 4 test
            // segments, and anything below one gives none, so no test collector is kept.
            int numberOfTestSegments = (int) (textSetSegments.size() * textSetCriteria.getTestSegmentProportion());
            
            List<TextWordFrequencySegment> textSetTestSegments = new ArrayList<TextWordFrequencySegment>();
            
            // Each draw passes removeTextSegment an index from 1 to the current size of
            // textSetSegments.
            for (int segmentIndex = 0; segmentIndex < numberOfTestSegments; segmentIndex++)
                textSetTestSegments.add(textSetReader.removeTextSegment(random.nextInt(textSetSegments.size()) + 1));
            
            // The test collector wraps only the drawn segments and is stored under the same text
            // set key, which setBaseAndCounterTextSets looks up.
            if (!textSetTestSegments.isEmpty())
                this.testSegments.put(textSet, new TextSetWordFrequencyCollector(textSetTestSegments));
        }
    }
    
    /**
     * Turns a segment criterion into the signed count that doesWordSatisfyTextSetCriteria reads:
     * positive means at least that many segments, negative means at most. Proportions are
     * truncated toward zero; for example, 0.25 of 10 segments gives 2 for the minimum form and -2
     * for the maximum form.
     */
    private final int getNumberOfSegmentsRequiredToSatisfyCriteria
                        (WordFrequencyCollector textSetReader, TextSetWordCriteria textSetWordCriteria)
    {
        switch (textSetWordCriteria.getSegmentCriteriaType())
        {
            case AllSegments:
            {
                // Every segment of the current collector must match, counted after test segments
                // have been extracted.
                return(textSetReader.getTextSegments().size());
            }
            case MinNumberOfSegments:
            {
                return(textSetWordCriteria.getNumberOfSegments());
            }
            case MaxNumberOfSegments:
            {
                // Negated so the caller reads it as an upper limit; a limit of zero yields 0,
                // which the caller treats as not satisfied.
                return(0 - textSetWordCriteria.getNumberOfSegments());
            }
            case MinProportionOfSegments:
            {
                return((int)
                    (textSetWordCriteria.getProportionOfSegments()
                     * textSetReader.getTextSegments().size()));
            }
            case MaxProportionOfSegments:
            {
                return((int)
                    (0.0f -
                     (   textSetWordCriteria.getProportionOfSegments()
                      * textSetReader.getTextSegments().size())));
            }
            default:
            {
                assert(false) : "Unknown text set segmentation criteria type";
            }
        }
        
        // Reached only when assertions are disabled and the type is unknown; a required count this
        // large makes the minimum check fail unless a text set has that many segments.
        return(java.lang.Integer.MAX_VALUE);
    }
    
    /**
     * Counts of the word per segment, aligned with getTextSegments order.
     */
    private final int[] getTextSetWordFrequencies(String word, WordFrequencyCollector textSetReader)
    {
        List<TextWordFrequencySegment> textSegments = textSetReader.getTextSegments();
        
        int[] wordFrequency = new int[textSegments.size()];
            
        int index = 0;
        
        for (TextWordFrequencySegment textWordFrequencySegment : textSegments)
        {
            wordFrequency[index] = textWordFrequencySegment.getWordFrequency(word);
            index++;
        }
            
        return(wordFrequency);
    }
    
    private final float[] getTextSetWordProportions(String word, WordFrequencyCollector textSetReader)
    {
        List<TextWordFrequencySegment> textSegments = textSetReader.getTextSegments();
        
        float[] wordProportion = new float[textSegments.size()];
            
        int index = 0;
        
        for (Iterator<TextWordFrequencySegment> i = textSegments.iterator(); i.hasNext(); )
        {
            TextWordFrequencySegment textSegment = i.next();
        
            // This is float division, so a segment with a word count of zero yields NaN for a zero
            // frequency or infinity otherwise; NaN fails every comparison in the caller.
            wordProportion[index] = (float) textSegment.getWordFrequency(word) / (float) textSegment.getWordCount();
            index++;
        }
            
        return(wordProportion);
    }
    
    /**
     * The training score lies between 0 and 2. For example, a word found in 6 of 10 base segments
     * and in 2 of 8 counter segments scores 0.6 + (1 - 0.25) = 1.35.
     */
    private final ZetaWordScore getZetaWordScore(String word)
    {
        float trainingScore = 0;

        trainingScore += (   (float) this.baseSet.getTextSetWordHits(word)
                           / (float) this.baseSet.getTextSegments().size());
        
        trainingScore += (1.0f - 
                          (   (float) this.counterSet.getTextSetWordHits(word)
                            / (float) this.counterSet.getTextSegments().size()));

        // Applies the same formula to the held-out collectors, and only when both the base and the
        // counter have test collectors.
        if (this.baseTestSet != null && this.counterTestSet != null)
        {
            float testScore = 0;

            testScore += (   (float) this.baseTestSet.getTextSetWordHits(word)
                           / (float) this.baseTestSet.getTextSegments().size());
        
            testScore += (1.0f - 
                          (   (float) this.counterTestSet.getTextSetWordHits(word)
                            / (float) this.counterTestSet.getTextSegments().size()));
                        
            return(new ZetaWordScore(word, trainingScore, testScore));
        }
        else
        {
            return(new ZetaWordScore(word, trainingScore));
        }
    }
    
    /**
     * Runs from the constructor, before any experiment, so the corpus filter is already set on the
     * parameters when readTexts passes them to each reader.
     */
    private final void initialise(VariantSpellingsParameters variantSpellingsParameters) throws Exception
    {
        this.variantSpellingsParameters = variantSpellingsParameters;
        
        // When a corpus filter is requested, the words of all text sets (without the excluded
        // words) are collected and handed to VariantSpellingsParameters.setCorpusFilter.

        if (variantSpellingsParameters.isUseVariantSpellings() && variantSpellingsParameters.useCorpusFilter())
        {
            Set<String> corpusWords = new TreeSet<String>();

            // These corpus readers are separate from the ones built in readTexts: they segment by
            // word count and apply only the exclude filter, so every text set is read one extra
            // time.
            TextReaderParameters corpusReaderParameters = new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.WordCount);
            
            corpusReaderParameters.addMarkedWordsFilter
                (new WhitelistFilterSpecification
                    (TextContentItem.TextContentItemType.InvisibleWord,
                     TextContentItem.TextContentItemType.Word,
                     this.zetaParameters.getWordsToExclude()));
            
            // The TreeSet merges words that occur in several text sets.
            for (TextSet textSet : this.zetaParameters.getTextSetWordCriteria().keySet())
            {
                TextSetWordFrequencyCollector corpusTextReader = new TextSetWordFrequencyCollector(textSet, corpusReaderParameters);
                corpusTextReader.read();
                corpusWords.addAll(corpusTextReader.getAllWords());
            }
            
            variantSpellingsParameters.setCorpusFilter(corpusWords);
        }
    }
    
    private final void readTexts() throws Exception
    {
        // Both are recreated on each call, discarding earlier readers and words.
        this.textReaders = new TreeMap<TextSet, TextSetWordFrequencyCollector>();
        this.allWords = new TreeSet<String>();
        
        // Ambiguous words of all text sets, collected while reading
        
        Set<String> ambiguousWords = new HashSet<String>();

        for (TextSet textSet : this.zetaParameters.getTextSetWordCriteria().keySet())
        {
            TextSetWordCriteria textSetCriteria = this.zetaParameters.getTextSetWordCriteria().get(textSet);

            // The block size is the step by default; the two overlapping methods use the separate
            // advancement size instead.
            int advancementSize = textSetCriteria.getBlockSegmentSize();
            
            if (   textSetCriteria.getTextSegmentationMethod()
                        == TextReaderParameters.TextSegmentationMethod.OverlappingBigLast
                || textSetCriteria.getTextSegmentationMethod()
                        == TextReaderParameters.TextSegmentationMethod.OverlappingSmallLast)
            {
                advancementSize = textSetCriteria.getAdvancementSize();
            }
            List<String> textDivSet = new ArrayList<String>();
            // A blank level gives an empty list; otherwise the level is lowercased and split on
            // single whitespace characters, so "Div Chapter" gives [div, chapter].
            if (!textSetCriteria.getTextDivisionLevel().trim().equals(""))
                Collections.addAll(textDivSet, textSetCriteria.getTextDivisionLevel().toLowerCase().split("\\s"));
            
            TextReaderParameters textReaderParameters
                    = new TextReaderParameters
                        (textSetCriteria.getTextSegmentationMethod(),
                         textSetCriteria.getBlockSegmentSize (),
                         textDivSet,
                         false,
                         false,
                         false,
                         this.zetaParameters.isReadHomographForms(),
                         false,
                         false,
                         advancementSize,
                         this.zetaParameters.getNumberOfNGrams(),
                         this.zetaParameters.getNgramTerminals());
            
            // A filter is added only when its word set is non-empty, in include, exclude, ignore
            // order.
            if (!this.zetaParameters.getWordsToInclude().isEmpty())
            {
                textReaderParameters.addMarkedWordsFilter
                    (new WhitelistFilterSpecification
                            (TextContentItem.TextContentItemType.Word,
                             TextContentItem.TextContentItemType.HiddenWord,
                             this.zetaParameters.getWordsToInclude()));
            }
            
            if (!this.zetaParameters.getWordsToExclude().isEmpty())
            {
                textReaderParameters.addMarkedWordsFilter
                    (new WhitelistFilterSpecification
                        (TextContentItem.TextContentItemType.InvisibleWord,
                         TextContentItem.TextContentItemType.Word,
                         this.zetaParameters.getWordsToExclude()));
            }
            
            if (!this.zetaParameters.getWordsToIgnore().isEmpty())
            {
                textReaderParameters.addMarkedWordsFilter
                    (new WhitelistFilterSpecification(
                            TextContentItem.TextContentItemType.HiddenWord,
                            TextContentItem.TextContentItemType.Word,
                            this.zetaParameters.getWordsToIgnore()));
            }
            
            TextSetWordFrequencyCollector textSetReader
                            = new TextSetWordFrequencyCollector(textSet, textReaderParameters, this.variantSpellingsParameters);
            
            textSetReader.read();

            this.variantSpellings = textSetReader.getVariantSpellings();

            this.allWords.addAll(textSetReader.getAllWords());
            
            this.textReaders.put(textSet, textSetReader);
            
            // Each reader only knows the ambiguous words of its own text set, so removal
            // from allWords waits until all text sets have been read.
            
            ambiguousWords.addAll(textSetReader.getAmbiguousWords());
        }
        
        // When ambiguous words are not allowed, they are removed from the candidate words and also
        // from the parameters' own include set, which changes that set for later runs and for any
        // clone that shares it.
        if (!this.variantSpellingsParameters.isAllowAmbiguousWords())
        {
            this.allWords.removeAll(ambiguousWords);
            
            this.zetaParameters.getWordsToInclude().removeAll(ambiguousWords);
        }
    }
    
    /**
     * Rescans the criteria on each run, resetting all four fields first so no choice survives from
     * an earlier run.
     */
    private final void setBaseAndCounterTextSets()
    {
        this.baseTestSet = null;
        this.counterTestSet = null;
        this.baseSet = null;
        this.counterSet = null;

        for (TextSet textSet : this.zetaParameters.getTextSetWordCriteria().keySet())
        {
            TextSetWordCriteria textSetWordCriteria = this.zetaParameters.getTextSetWordCriteria().get(textSet);
            
            // A criterion flagged as both base and counter counts only as base, because of the
            // else.
            if (textSetWordCriteria.isBaseTextSet())
            {
                if (this.baseSet != null)
                    throw(new java.lang.IllegalArgumentException("More than one text set has been designated as a 'Base Text Set'"));
                
                this.baseSet = this.textReaders.get(textSet);
                
                // Stays null when extraction was requested but drew no segments, which turns off
                // test scoring.
                if (textSetWordCriteria.isExtractTestSegments())
                    this.baseTestSet = this.testSegments.get(textSet);
            }
            else if (textSetWordCriteria.isCounterTextSet())
            {
                if (this.counterSet != null)
                    throw(new java.lang.IllegalArgumentException("More than one text set has been designated as a 'Counter Text Set'"));
                
                this.counterSet = this.textReaders.get(textSet);

                if (textSetWordCriteria.isExtractTestSegments())
                    this.counterTestSet = this.testSegments.get(textSet);
            }
        }
    }
}
