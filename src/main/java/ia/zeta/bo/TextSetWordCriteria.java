package ia.zeta.bo;

import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;

import java.util.HashSet;
import java.util.Set;

/**
 * A class to specify the filtering criteria to be used in selecting words to
 * test in a specified text set.
 *
 */
public class TextSetWordCriteria implements Cloneable {

	/**
	 * Constants that specify how the text set criteria will calculate how many
	 * segments from each text in the text set are to be included.
	 *
	 */
	public enum TextSetSegmentCriteriaType {
		AllSegments, MinNumberOfSegments, MinProportionOfSegments, MaxNumberOfSegments, MaxProportionOfSegments
	}
	
	/**
	 * Constants that specify which word frequency statistic (word frequency here
	 * is used to mean either aggregate frequency for an individual word, or
	 * proportion of non-function words attributable to an individual word) will
	 * be used to filter the word set used for this text set.
	 * 
	 *
	 */
	public enum TextSetWordCriteriaType {
		/**
		 * toString gives the lowercase label, not the constant name, so Enum.valueOf cannot parse
		 * it back.
		 */
		WordFrequency ("frequency"), WordProportion ("proportion");
		
		private String toString;
		
		private TextSetWordCriteriaType(String toString) {
			this.toString = toString;
		}
		
		public String toString() { return toString; }
	}
	
	/**
	 * Constants that specify what kind of inequality will be used in the TextSetWordCriteria to filter
	 * which words will be used in this text set.
	 * 
	 *
	 */
	public enum TextSetWordRelationType {
		NoGreaterThan ("no greater than"),
		AtLeast ("at least"),
		Between ("between"),
		DoesntMatter ("doesn't matter");
		
		private String toString = null;
		
		private TextSetWordRelationType(String toString) {
			this.toString = toString;
		}
		
		public String toString() { return toString; }
	}
	
	/**
	 * Each text holds out 10% of its segments until setTestSegmentProportion changes this.
	 */
	public static final float DefaultTestSegmentProportion = 0.10f;
	
	private TextReaderParameters.TextSegmentationMethod textSegmentationMethod = TextReaderParameters.TextSegmentationMethod.BlockBigLast;
	
	private int blockSegmentSize = TextReaderParameters.DefaultBlockSize;
		
	private int advancementSize = TextReaderParameters.DefaultOverlapSize;

	private String textDivisionLevel = "";
	
	/**
	 * Constants that specify whether word frequency (e.g. aggregate frequency
	 * in the text set) or word proportion (e.g. aggregate frequency in the text
	 * set divided by the total number of words) will be used to filter the
	 * words in this text set.
	 */
 	private TextSetWordCriteriaType wordCriteriaType = TextSetWordCriteriaType.WordFrequency;
	
	/**
	 * Constants that specify whether the word stats (e.g. word frequency or
	 * word proportion) should be considered for a lower bound, an upper bound,
	 * or both.
	 */
	private TextSetWordRelationType wordRelationType = TextSetWordRelationType.AtLeast;
		
	/**
	 * The lower bounds for word frequency and word proportion (in the text set
	 * under consideration), used to determine which words will be included in
	 * this text set.
	 */
	private int lowerWordFrequency = 0;
	private float lowerWordProportion = 0;
	
	/**
	 * The upper bounds for word frequency and word proportion (in the text set
	 * under consideration), used to determine which words will be included in
	 * this text set.
	 */
	private int upperWordFrequency = Integer.MAX_VALUE;
	/**
	 * The default bounds span 0 to Integer.MAX_VALUE and 0 to 1, so switching to Between starts
	 * from a range whose lower bound is not above its upper.
	 */
	private float upperWordProportion = 1;
	
	/**
	 * Constants that specify how the text set criteria will calculate how many
	 * segments from each text in the text set are to be included.
	 */
 	private TextSetSegmentCriteriaType segmentCriteriaType = TextSetWordCriteria.TextSetSegmentCriteriaType.AllSegments;
	
	/**
	 * The number of segments and the proportion of segments used, depending on
	 * the segment criteria type, to determine which segments will be included
	 * in this text set.
	 */
	private int numberOfSegments = 0;
	/**
	 * Only negative values are rejected; a proportion above 1 is stored as given.
	 */
	private float proportionOfSegments = 0;
	
	/**
	 * Is an extra proportion of test segments being held out of the text set?
	 */
	private boolean extractTestSegments = false;
	
	/**
	 * How big is the proportion of test segments, of each text, to be held out
	 * from the text set?
	 */
	private float testSegmentProportion = DefaultTestSegmentProportion;
	
	/**
	 * Is this text set being used as a base text set?
	 */
	private boolean isBaseTextSet = false;

	/**
	 * Is this text set being used as a counter set?
	 */
	private boolean isCounterTextSet = false;
	
	private Integer numTextsToExamine;

	private Integer numTextsLeaveOut;

	private boolean validationEnabled;

	/**
	 * Constructor that specifies the text set for which this is a set of
	 * criteria.
	 * 
	 * @param textSet
	 */
	public TextSetWordCriteria(TextSet textSet) {
		// textSet may be null. clone() builds its copy this way and sets no text set on it.
		this.textSet = textSet;
	}

	public int getAdvancementSize() {
		return advancementSize;
	}

	public int getBlockSegmentSize() {
		return blockSegmentSize;
	}

	public int getLowerWordFrequency() {
		return lowerWordFrequency;
	}

	public float getLowerWordProportion() {
		return lowerWordProportion;
	}

	public int getNumberOfSegments() {
		return numberOfSegments;
	}

	public float getProportionOfSegments() {
		return proportionOfSegments;
	}

	public TextSetSegmentCriteriaType getSegmentCriteriaType() {
		return segmentCriteriaType;
	}
	
	public float getTestSegmentProportion() {
		return testSegmentProportion;
	}

	public String getTextDivisionLevel() {
		return textDivisionLevel;
	}

	public TextReaderParameters.TextSegmentationMethod getTextSegmentationMethod() {
		return textSegmentationMethod;
	}

	public int getUpperWordFrequency() {
		return upperWordFrequency;
	}

	public float getUpperWordProportion() {
		return upperWordProportion;
	}

	public TextSetWordCriteriaType getWordCriteriaType() {
		return wordCriteriaType;
	}

	public TextSetWordRelationType getWordRelationType() {
		return wordRelationType;
	}

	public boolean isBaseTextSet() {
		return isBaseTextSet;
	}

	public boolean isCounterTextSet() {
		return isCounterTextSet;
	}

	public boolean isExtractTestSegments() {
		return extractTestSegments;
	}

	public void setAdvancementSize(int advancementSize) {
		this.advancementSize = advancementSize;
	}

	/**
	 * Marks this TextSetWordCriteria as being for a base text set. An
	 * exception is thrown if this TextSetWordCriteria has been set as being
	 * for a counter set.
	 * 
	 * @param isBaseTextSet
	 */
	public void setBaseTextSet(boolean isBaseTextSet) {
		// Base and counter exclude each other, so to switch roles clear the other flag first.
		// Passing false never throws.
		if (this.isCounterTextSet && isBaseTextSet) {
			throw new IllegalArgumentException("Text set cannot be assigned as both base and counter text set");
		}
		this.isBaseTextSet = isBaseTextSet;
	}

	public void setBlockSegmentSize(int blockSegmentSize) {
		this.blockSegmentSize = blockSegmentSize;
	}

	/**
	 * Marks this TextSetWordCriteria as being for a counter set. An
	 * exception is thrown if this TextSetWordCriteria has been set as being
	 * for a base set.
	 * 
	 * @param isCounterTextSet
	 */
	public void setCounterTextSet(boolean isCounterTextSet) {
		if (this.isBaseTextSet && isCounterTextSet) {
			throw new IllegalArgumentException("Text set cannot be assigned as both base and counter text set");
		}
		this.isCounterTextSet = isCounterTextSet;		
	}

	public void setExtractTestSegments(boolean extractTestSegments) {
		this.extractTestSegments = extractTestSegments;
	}

	/**
	 * Sets the lower allowed word frequency in the word frequency criteria.
	 * An exception is thrown if the relation type is Between and the upper
	 * allowed word frequency is less than the new lowerWordFrequency.
	 * 
	 * @param lowerWordFrequency
	 */
	public void setLowerWordFrequency(int lowerWordFrequency) {
		// Range checks run only while the relation is Between, and equal bounds pass. Under
		// Between, widen before narrowing: moving 5..10 to 20..30 fails if the lower bound is set
		// first, since 10 < 20, so set the upper bound first.
		if (wordRelationType == TextSetWordRelationType.Between &&
				upperWordFrequency < lowerWordFrequency) {
			throw new IllegalArgumentException("Invalid word frequency range specified " +
					"in text set criteria.");
		}
		this.lowerWordFrequency = lowerWordFrequency;
	}

	/**
	 * Sets the lower allowed word proportion in the word frequency criteria.
	 * An exception is thrown if the relation type is Between and the upper
	 * allowed word proportion is less than the new lowerWordProportion.
	 * 
	 * @param lowerWordProportion
	 */
	public void setLowerWordProportion(float lowerWordProportion) {
		// The same ordering rule as for frequencies applies to proportions.
		if (wordRelationType == TextSetWordRelationType.Between &&
				upperWordProportion < lowerWordProportion) {
			throw new IllegalArgumentException("Invalid word proportion range specified " +
					"in text set criteria.");
		}
		this.lowerWordProportion = lowerWordProportion;
	}

	/**
	 * Sets the number of segments used by the segment criteria.
	 * An exception is thrown if the number of segments is set to be less
	 * than zero.
	 * @param numberOfSegments
	 */
	public void setNumberOfSegments(int numberOfSegments) {
		// Zero is accepted.
		if (numberOfSegments < 0) {
			throw new IllegalArgumentException("Invalid number of segments specified " +
					"in text set criteria.");
		}
		this.numberOfSegments = numberOfSegments;
	}

	/**
	 * Sets the proportion of segments used by the segment criteria.
	 * An exception is thrown if the proportion of segments is set to be less
	 * than zero.
	 * @param proportionOfSegments
	 */
	public void setProportionOfSegments(float proportionOfSegments) {
		if (proportionOfSegments < 0.0f) {
			throw new IllegalArgumentException("Invalid proportion of segments specified " +
					"in text set criteria.");
		}
		this.proportionOfSegments = proportionOfSegments;
	}

	public void setSegmentCriteriaType(TextSetSegmentCriteriaType segmentCriteriaType) {
		this.segmentCriteriaType = segmentCriteriaType;
	}

	/**
	 * No range check is made here.
	 */
	public void setTestSegmentProportion(float testSegmentProportion) {
		this.testSegmentProportion = testSegmentProportion;
	}

	public void setTextDivisionLevel(String textDivisionLevel) {
		this.textDivisionLevel = textDivisionLevel;
	}

	public void setTextSegmentationMethod(TextReaderParameters.TextSegmentationMethod textSegmentationMethod) {
		this.textSegmentationMethod = textSegmentationMethod;
	}

	/**
	 * Sets the upper allowed word frequency in the word frequency criteria.
	 * An exception is thrown if the relation type is Between and the new
	 * upperWordFrequency is less than the lower allowed word frequency.
	 *
	 * @param upperWordFrequency
	 */
	public void setUpperWordFrequency(int upperWordFrequency) {
		if (wordRelationType == TextSetWordRelationType.Between &&
				upperWordFrequency < lowerWordFrequency) {
			throw new IllegalArgumentException("Invalid word frequency range specified " +
					"in text set criteria.");
		}
		this.upperWordFrequency = upperWordFrequency;
	}

	/**
	 * Sets the upper allowed word proportion in the word frequency criteria.
	 * An exception is thrown if the relation type is Between and the new
	 * upperWordProportion is less than the lower allowed word proportion.
	 * 
	 * @param upperWordProportion
	 */
	public void setUpperWordProportion(float upperWordProportion) {
		if (wordRelationType == TextSetWordRelationType.Between &&
				upperWordProportion < lowerWordProportion) {
			throw new IllegalArgumentException("Invalid word proportion range specified " +
					"in text set criteria.");
		}
		this.upperWordProportion = upperWordProportion;
	}
	
	/**
	 * Sets the way this set of TextSetCriteria handles word frequency.
	 * 
	 * @param wordCriteriaType
	 */
	public void setWordCriteriaType(TextSetWordCriteriaType wordCriteriaType) {
		this.wordCriteriaType = wordCriteriaType;
	}
	
	/**
	 * Sets the type of constraint to be placed on word frequencies.
	 * 
	 * @param wordRelationType
	 */
	public void setWordRelationType(TextSetWordRelationType wordRelationType) {
		// Changing to Between does not recheck the bounds already stored.
		this.wordRelationType = wordRelationType;
	}
	
	@Override
	public TextSetWordCriteria clone() {
		// The copy gets a null text set and does not carry numTextsToExamine, numTextsLeaveOut,
		// validationEnabled or zetaParams. getRandomSubsets cannot run on it until those are set.
		// Fields are assigned directly, so no setter checks run.
		TextSetWordCriteria clone = new TextSetWordCriteria(null);
		clone.advancementSize = advancementSize;
		clone.blockSegmentSize = blockSegmentSize;
		clone.extractTestSegments = extractTestSegments;
		clone.isBaseTextSet = isBaseTextSet;
		clone.isCounterTextSet = isCounterTextSet;
		clone.lowerWordFrequency = lowerWordFrequency;
		clone.lowerWordProportion = lowerWordProportion;
		clone.numberOfSegments = numberOfSegments;
		clone.proportionOfSegments = proportionOfSegments;
		clone.segmentCriteriaType = segmentCriteriaType;
		clone.testSegmentProportion = testSegmentProportion;
		clone.textDivisionLevel = textDivisionLevel;
		clone.textSegmentationMethod = textSegmentationMethod;
		clone.upperWordFrequency = upperWordFrequency;
		clone.upperWordProportion = upperWordProportion;
		clone.wordCriteriaType = wordCriteriaType;
		clone.wordRelationType = wordRelationType;
		return clone;
	}

	public void setValidationEnabled(boolean selected) {
		this.validationEnabled = selected;
	}

	public void setNumTextsLeaveOut(Integer numTextsLeaveOut) {
		this.numTextsLeaveOut = numTextsLeaveOut;
	}

	public void setNumTextsToExamine(Integer numTextsToExamine) {
		this.numTextsToExamine = numTextsToExamine;
	}

	public Integer getNumTextsToExamine() {
		return numTextsToExamine;
	}
	
	public Integer getNumTextsLeaveOut() {
		return numTextsLeaveOut;
	}

	public boolean isValidationEnabled() {
		return validationEnabled;
	}

	private TextSet textSet = null;
	private ZetaParameters zetaParams;

	public TextSet getTextSet() {
		return textSet;
	}

	public void setTextSet(TextSet textSet) {
		this.textSet = textSet;
	}

	/**
	 * Splits this criteria into two. The first holds the cloned text set minus numTextsLeaveOut
	 * randomly drawn texts and keeps the base and counter flags. The second holds just the drawn
	 * texts, is titled with "-Excluded" and is marked neither base nor counter. setZetaParams and
	 * setNumTextsLeaveOut must be called first. The leave-out count must not exceed the number of
	 * texts, or the draw indexes an empty array. Every call draws anew.
	 */
	public Set<TextSetWordCriteria> getRandomSubsets() {
		TextSet newTextSet = (TextSet) textSet.clone();
		TextSetWordCriteria newCriteria = clone();
		newCriteria.setTextSet(newTextSet);
		
		// The summary table matches this suffix to show "Excluded", and its dash ends the
		// displayed text set title.
		TextSet textSetToExclude = new TextSet(newTextSet.getTitle() + "-Excluded");
		TextSet candidateTexts = new TextSet(textSet);
		for (int i = 0; i < numTextsLeaveOut; i++) {
			// nextDouble is below 1, so the index stays within 0..size-1.
			int randomInt = (int) (zetaParams.getRandom().nextDouble() * candidateTexts.size());
			Text excludedText = candidateTexts.get(randomInt);
			textSetToExclude.add(excludedText);
			// Removing each pick keeps the draws distinct.
			candidateTexts.remove(excludedText);
		}
		newTextSet.removeAll(textSetToExclude);
		TextSetWordCriteria newCriteria2 = clone();
		newCriteria2.setTextSet(textSetToExclude);
		// Both calls pass false, so neither can throw.
		newCriteria2.setBaseTextSet(false);
		newCriteria2.setCounterTextSet(false);
		newCriteria2.setWordRelationType(TextSetWordRelationType.DoesntMatter);

		// The class has no equals or hashCode override, so both copies stay in the set. Iteration
		// order is not fixed, so callers must tell the two apart by their flags or title.
		Set<TextSetWordCriteria> result = new HashSet<TextSetWordCriteria>();
		result.add(newCriteria);
		result.add(newCriteria2);
		return result;
	}

	public void setZetaParams(ZetaParameters params) {
		this.zetaParams = params;
	}

}
