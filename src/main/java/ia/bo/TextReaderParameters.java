/*
 * Bundles the settings that control how a text is read and cut into segments: the segmentation
 * method, block and advancement sizes, n-gram options, which marked words to read, and the tags to
 * split on. Every constructor chains to the one that takes only the method. Fields that are not
 * supplied keep their defaults, such as 2500-word blocks advancing by 500. After construction,
 * only the first-word limit and the set of marked-word filters can change, and the getters return
 * the stored collections themselves.
 */
package ia.bo;

import ia.bo.event.WhitelistFilterSpecification;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class TextReaderParameters {

	public static enum TextSegmentationMethod {
		AuthorialCorpus, BlockBigLast, BlockSmallLast, OverlappingBigLast, OverlappingSmallLast, Text, TextDivisions, TextSet, WordCount
	}

	public static final int DefaultBlockSize = 2500;
	/**
	 * Integer division gives 2500 / 5 = 500, which becomes the default advancementSize.
	 */
	public static final int DefaultOverlapSize = DefaultBlockSize / 5;
	public static final int MinimumBlockSize = 1;
	public static final int MaximumBlockSize = 1000000;

	private int numberOfNGrams = 1;
	private boolean collectNGramDistances = false;

	/**
	 * getOverlapSize subtracts this value from blockSegmentSize.
	 */
	private int advancementSize = DefaultOverlapSize;
	private int blockSegmentSize = DefaultBlockSize;

	private boolean collectLocations = false;
	private boolean readHomographForms;
	private boolean segmentOnSpeakingCharacter;
	private boolean readStageDirections;
	private boolean readWordsMarkedAsForeign;
	/**
	 * Final and always false, so isReadWordsMarkedAsNotes always returns false; no constructor
	 * takes this value.
	 */
	private final boolean readWordsMarkedAsNotes = false;

	private String textDivisionLevel;
	private TextSegmentationMethod textSegmentationMethod = TextSegmentationMethod.Text;
	private List<String> tagsToSplitOn = new LinkedList<String>();

	/**
	 * Only the twelve-argument constructor replaces this set or the tag list, and it may store
	 * null; otherwise both stay empty.
	 */
	private Set<String> nGramTerminalTokens = new HashSet<String>();

	/**
	 * Stays 0 unless setFirstNumberOfWords is called.
	 */
	private int firstNumberOfWords = 0;

	/**
	 * Keeps insertion order and drops duplicates by the specifications' equals; it grows only
	 * through addMarkedWordsFilter.
	 */
	private final Set<WhitelistFilterSpecification> markedWordsFilter = new LinkedHashSet<WhitelistFilterSpecification>();

	public TextReaderParameters(TextSegmentationMethod textSegmentationMethod) {
		this.textSegmentationMethod = textSegmentationMethod;
	}

	/**
	 * Creates a new TextReaderParameters
	 */
	public TextReaderParameters(TextSegmentationMethod textSegmentationMethod, int blockSegmentSize, Set<String> wordsToExclude) {
		// Sets only the method and block size; advancement stays 500, so a block of 1000 gives an
		// overlap of 500.
		this(textSegmentationMethod);
		this.blockSegmentSize = blockSegmentSize;
	}

	/**
	 * Creates a new TextReaderParameters
	 */
	public TextReaderParameters(TextSegmentationMethod textSegmentationMethod, int blockSegmentSize,
	        List<String> tagsToSplitOn, boolean segmentOnSpeakingCharacter, boolean readStageDirections,
	        boolean readWordsMarkedAsForeign, boolean readHomographForms, boolean collectNGramDistances,
	        boolean collectLocations,
	        int advancementSize, int numberOfNGrams, Set<String> nGramTerminalTokens) {
		// The tag list and the terminal-token set are stored by reference, so later changes made
		// by the caller show through the getters.
		this(textSegmentationMethod);
		this.blockSegmentSize = blockSegmentSize;
		this.tagsToSplitOn = tagsToSplitOn;
		this.segmentOnSpeakingCharacter = segmentOnSpeakingCharacter;
		this.readStageDirections = readStageDirections;
		this.readWordsMarkedAsForeign = readWordsMarkedAsForeign;
		this.readHomographForms = readHomographForms;
		this.collectNGramDistances = collectNGramDistances;
		this.collectLocations = collectLocations;
		this.advancementSize = advancementSize;
		this.numberOfNGrams = numberOfNGrams;
		this.nGramTerminalTokens = nGramTerminalTokens;
	}

	/**
	 * @return the advancementSize
	 */
	public int getAdvancementSize() {
		return advancementSize;
	}

	public int getBlockSegmentSize() {
		return blockSegmentSize;
	}

	public int getFirstNumberOfWords() {
		return firstNumberOfWords;
	}

	/**
	 * @return the block size minus the advancement size
	 */
	public int getOverlapSize() {
		// With the defaults this gives 2500 - 500 = 2000; with the twelve-argument constructor, a
		// block of 100 and an advancement of 25 give 75.
		return blockSegmentSize - advancementSize;
	}

	public String getTextDivisionLevel() {
		return textDivisionLevel;
	}

	public TextSegmentationMethod getTextSegmentationMethod() {
		return textSegmentationMethod;
	}

	public boolean isReadHomographForms() {
		return readHomographForms;
	}

	/**
	 * @param firstNumberOfWords the firstNumberOfWords to set
	 */
	public void setFirstNumberOfWords(int firstNumberOfWords) {
		this.firstNumberOfWords = firstNumberOfWords;
	}

	public int getNumberOfNGrams() {
		return numberOfNGrams;
	}

	public List<String> getTagsToSplitOn() {
		return tagsToSplitOn;
	}

	public boolean isSegmentOnSpeakingCharacter() {
		return segmentOnSpeakingCharacter;
	}

	/**
	 * @param filterSpecification a filter specification.
	 */
	public void addMarkedWordsFilter(WhitelistFilterSpecification filterSpecification) {
		// A specification already present is not added again and keeps its original position in
		// the iteration order.
		markedWordsFilter.add(filterSpecification);
	}

	/**
	 * @return the readStageDirections
	 */
	public boolean isReadStageDirections() {
		return readStageDirections;
	}

	/**
	 * @return the readWordsMarkedAsForeign
	 */
	public boolean isReadWordsMarkedAsForeign() {
		return readWordsMarkedAsForeign;
	}

	/**
	 * @return the readWordsMarkedAsNotes
	 */
	public boolean isReadWordsMarkedAsNotes() {
		return readWordsMarkedAsNotes;
	}

	public Set<WhitelistFilterSpecification> getMarkedWordsFilter() {
		return markedWordsFilter;
	}

	/**
	 * @return the collectNGramDistances
	 */
	public boolean isCollectNGramDistances() {
		return collectNGramDistances;
	}

	/**
	 * @return the collectLocations
	 */
	public boolean isCollectLocations() {
		return collectLocations;
	}

	public Set<String> getNGramTerminalTokens() {
		return nGramTerminalTokens;
	}
}
