/*
 * Holds the settings of a zeta experiment: the per-text-set criteria, the include, exclude and
 * ignore word sets, the output size, the n-gram settings and the Random used for repeatable test
 * extraction. ZetaExperiment reads these through the getters, and its readTexts may remove words
 * from the include set in place. Setters store the references as given, and clone copies most
 * values but shares the mutable objects.
 */
package ia.zeta.bo;

import ia.bo.TextSet;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class ZetaParameters implements Cloneable
{
    //
    // Static Variables
    //
    
    public static final int DefaultOutputSize = 100;
    
    // Upper limit on the number of results that may be requested
    
    public static final int MaximumOutputSize = 1000000;
    
    //
    // Instance Variables
    //
    
    private boolean repeatableTestExtraction;
    /**
     * Recorded by setTestExtractionRandomSeed, which also seeds the Random from it; the Random is
     * not re-seeded from this field later.
     */
    private long testExtractionRandomSeed;
    private Random random; // Created by the constructor and replaced by setTestExtractionRandomSeed
    
    private int outputSize = DefaultOutputSize;
    
    /**
     * Words scored in addition to the ranked ones and also used as a reader filter; ZetaExperiment
     * may remove words from this set object.
     */
    private Set<String> wordsToInclude = new TreeSet<String>();
    
    /**
     * Null until setTextSetWordCriteria is called; getBaseCriteria and getCounterCriteria need it
     * to be set.
     */
    private Map<TextSet, TextSetWordCriteria> textSetWordCriteria;
    
    private Set<String> wordsToExclude = new TreeSet<String>();
    private Set<String> wordsToIgnore = new TreeSet<String>();
    /**
     * Null unless set; it is passed as given to each TextReaderParameters.
     */
    private Set<String> ngramTerminals;
    
    private boolean includeHomographs;
    
    private int numberOfValidations;
    
    private int numberOfNGrams;
    
    private boolean validationEnabled = false;
    
    //
    // Constructors
    //
    
    public ZetaParameters()
    {
        // Unseeded until setTestExtractionRandomSeed replaces it.
        this.random = new Random();
    }
    
    //
    // Accessors / Mutators
    //
    
    public int getOutputSize()
    {
        return(this.outputSize);
    }

    public Random getRandom()
    {
        return(this.random);
    }
    
    public long getTestExtractionRandomSeed()
    {
        return(this.testExtractionRandomSeed);
    }
    
    public Map<TextSet, TextSetWordCriteria> getTextSetWordCriteria()
    {
        return(this.textSetWordCriteria);
    }
    
    public Set<String> getWordsToExclude()
    {
        return(this.wordsToExclude);
    }
    
    public Set<String> getWordsToIgnore()
    {
        return(this.wordsToIgnore);
    }
    
    public Set<String> getWordsToInclude()
    {
        return(this.wordsToInclude);
    }
    
    public boolean isReadHomographForms()
    {
        return(this.includeHomographs);
    }
    
    public boolean isRepeatableTestExtraction()
    {
        return(this.repeatableTestExtraction);
    }
    
    public void setIncludeHomographs(boolean includeHomographs)
    {
        this.includeHomographs = includeHomographs;
    }
    
    public void setOutputSize(int outputSize)
    {
        // See MaximumOutputSize
        //
        if (outputSize < 0 || outputSize > ZetaParameters.MaximumOutputSize)
            throw(new java.lang.IllegalArgumentException("Invalid output size"));
        
        this.outputSize = outputSize;
    }
    
    public void setRepeatableTestExtraction(boolean repeatableTestExtraction)
    {
        this.repeatableTestExtraction = repeatableTestExtraction;
    }
    
    public void setTestExtractionRandomSeed(long testExtractionRandomSeed)
    {
        this.testExtractionRandomSeed = testExtractionRandomSeed;
        // A new Random with the same seed restarts the sequence. Draws advance this shared
        // instance, so a second run repeats the first run's draws only if the seed is set again.
        this.random = new Random(testExtractionRandomSeed);
    }
    
    public void setTextSetWordCriteria(Map<TextSet, TextSetWordCriteria> textSetWordCriteria)
    {
        // Stores the caller's map itself and links each criterion present now back to these
        // parameters. Criteria added to the map later are not linked, and a null map throws
        // NullPointerException.
        this.textSetWordCriteria = textSetWordCriteria;
        
        for (TextSetWordCriteria crit : this.textSetWordCriteria.values())
            crit.setZetaParams(this);
    }
    
    public void setWordsToExclude(Set<String> wordsToExclude)
    {
        this.wordsToExclude = wordsToExclude;
    }
    
    public void setWordsToIgnore(Set<String> wordsToIgnore)
    {
        this.wordsToIgnore = wordsToIgnore;
    }
    
    public void setWordsToInclude(Set<String> wordsToInclude)
    {
        this.wordsToInclude = wordsToInclude;
    }
    
    //
    // Public Methods
    //
    
    @Override
    public ZetaParameters clone() throws CloneNotSupportedException
    {
        // The clone shares the Random, the three word sets and the n-gram terminals with this
        // instance. The criteria map and validation settings are not copied and keep their
        // defaults.
        ZetaParameters clone = new ZetaParameters();
        
        clone.includeHomographs = this.includeHomographs;
        clone.outputSize = this.outputSize;
        clone.random = this.random;
        clone.repeatableTestExtraction = this.repeatableTestExtraction;
        clone.testExtractionRandomSeed = this.testExtractionRandomSeed;
        clone.wordsToExclude = this.wordsToExclude;
        clone.wordsToIgnore = this.wordsToIgnore;
        clone.wordsToInclude = this.wordsToInclude;
        clone.numberOfNGrams = this.numberOfNGrams;
        clone.ngramTerminals = this.ngramTerminals;
        
        return(clone);
    }

    
    public boolean isValidationEnabled()
    {
        return(this.validationEnabled);
    }
    
    public void setValidationEnabled( boolean prop )
    {
        this.validationEnabled = prop;
    }
    
    /**
     * Returns the first criterion, in the map's value iteration order, that is flagged as base or
     * uses the AtLeast relation; returns null if none qualifies.
     */
    public TextSetWordCriteria getBaseCriteria()
    {
        TextSetWordCriteria tswc = null;
        
        Iterator i = textSetWordCriteria.values().iterator();
        while (i.hasNext())
        {
            tswc = (TextSetWordCriteria) i.next();
            if (tswc.isBaseTextSet())
            {
                return( tswc );
            }
            
            if (tswc.getWordRelationType() == TextSetWordCriteria.TextSetWordRelationType.AtLeast)
                return(tswc);
        }
        
        return( null );
    }
    
    /**
     * Returns the first criterion, in value iteration order, that is flagged as counter or uses
     * the NoGreaterThan relation; returns null if none qualifies.
     */
    public TextSetWordCriteria getCounterCriteria()
    {
        TextSetWordCriteria tswc = null;
        
        Iterator i = textSetWordCriteria.values().iterator();
        while (i.hasNext())
        {
            tswc = (TextSetWordCriteria) i.next();
            if (tswc.isCounterTextSet())
            {
                return( tswc );
            }
            
            if (tswc.getWordRelationType() == TextSetWordCriteria.TextSetWordRelationType.NoGreaterThan)
                return(tswc);
        }
        
        return( null );
    }
    
    public void setNumberOfValidations( int count )
    {
        this.numberOfValidations = count;
    }
    
    public int getNumberOfValidations()
    {
        return this.numberOfValidations;
    }
    
    public int getNumberOfNGrams()
    {
        return numberOfNGrams;
    }

    public void setNumberOfNGrams(int numberOfNGrams)
    {
        this.numberOfNGrams = numberOfNGrams;
    }
    
    public Set<String> getNgramTerminals()
    {
        return ngramTerminals;
    }

    public void setNgramTerminals(Set<String> ngramTerminals)
    {
        this.ngramTerminals = ngramTerminals;
    }
}
