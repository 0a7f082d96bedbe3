package ia.bo.entropy;

import ia.bo.TextWordFrequencySegment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Factory class to create a collection of DivergenceSegment. Calculates the
 * Jensen-Shannon divergence of each segment of a text from a reference divided
 * into equal length segments. By setting the logNM flag the final entropy
 * values will be weighted using the log N/M, where N is the number of segments
 * and M is the number of segments containing the word. Similarly, setting the
 * perWord flag will give a breakdown of the JSD value for each word
 * contributing to the final divergence score.
 */
public class DivergenceCalculator
	{
	/**
	 * Union of getWords() over all divergence segments, which is the reference word set. It is
	 * empty when there are no comparison segments.
	 */
	private TreeSet<String> allWords;
	/**
	 * array list of the JS divergence for each segment
	 */
	private List<DivergenceSegment> divergenceSegments;
	/**
	 * should the final Entropy be weighted using log(N/M)
	 */
	private final boolean logNM;
	/**
	 * should the calculations be performed on a per word basis
	 */
	private final boolean perWord;

	/**
	 * The reference probabilities of the words.
	 */
	private TreeMap<String, Float> referenceProbabilities;

	/**
	 * The Weighting of a word given by log(N/M), where N=Number of segments and
	 * M= Number of segments with the word.
	 */
	private TreeMap<String, Float> wordWeights;

	/**
	 * Constructs a new entropy object from a set of TextWordFrequencySegments.
	 * The Jensen-Shannon divergence is calculated for each segment in the
	 * comparison text and optionally weighted by log(N/M) and calculated on a
	 * per word basis.
	 * 
	 * @param referenceSegments
	 *            a List of TextWordFrequencySegment which will be used as the
	 *            reference text
	 * @param comparisonSegments
	 *            a list of TextWordFrequencySegment which will be compared to
	 *            the reference text.
	 * @param perWord
	 *            each word divergence is also stored
	 * @param logNM
	 *            log(N/M) weighting is used to adjust the rare information
	 *            content
	 * @param logNMMode
	 *            sets the way the N (total number of segments) is calculated
	 */
	public DivergenceCalculator(final List<TextWordFrequencySegment> referenceSegments, final List<TextWordFrequencySegment> comparisonSegments, final boolean perWord, final boolean logNM, final LogNMMode logNMMode)
		{
		this.perWord = perWord;
		this.logNM = logNM;

		// Every segment built below reads the reference probabilities, so they are computed first.
		this.calculateReferencePercentages(referenceSegments);
		// Without logNM, wordWeights stays null. Only the log(N/M) segment classes read it.
		if (this.logNM)
			{
			this.calculateWordWeights(referenceSegments, comparisonSegments, logNMMode);
			}
		this.createDivergenceSegments(comparisonSegments);
		}

	public List<DivergenceSegment> getSegments()
		{
		return this.divergenceSegments;
		}

	/**
	 * @return the set of all words used in the divergence calculations
	 */
	public SortedSet<String> getWords()
		{
		return this.allWords;
		}

	/**
	 * @return whether the JS-Divergence is calculated per word
	 */
	public boolean isPerWord()
		{
		return this.perWord;
		}

	/**
	 * Calculate the reference probabilities from the reference text.
	 * 
	 * @param referenceText
	 *            the reference text broken into discrete segments
	 */
	private void calculateReferencePercentages(final List<TextWordFrequencySegment> referenceText)
		{
		this.referenceProbabilities = new TreeMap<String, Float>();

		Map<String, Integer> referenceWordCounts = new TreeMap<String, Integer>();
		int totalReferenceWordCount = 0;
		int count;
		for (final TextWordFrequencySegment segment : referenceText)
			{
			// The denominator pools all reference segments, so a probability is a share of the
			// whole reference text, e.g. 5 occurrences in 1000 words gives 0.005.
			totalReferenceWordCount += segment.getWordCount();
			for (final String word : segment.getTextSegmentWords())
				{
				count = 0;
				if (referenceWordCounts.containsKey(word))
					{
					count = referenceWordCounts.get(word).intValue();
					}
				count += segment.getWordFrequency(word);
				referenceWordCounts.put(word, count);
				}
			}

		for (final Map.Entry<String, Integer> entry : referenceWordCounts.entrySet())
			{
			// With no reference words this map stays empty, no words are visited and every
			// divergence is 0.
			this.referenceProbabilities.put(entry.getKey(), new Float(entry.getValue().intValue() / (double) totalReferenceWordCount));
			}
		}

	/**
	 * Calculates the log(N/M) weighting used to adjust rare word. Where N is
	 * the total number of segments and M is the number of segments the word
	 * appears in.
	 * 
	 * @param referenceText
	 *            the reference text divided into segments
	 * @param comparisonText
	 *            the text to be compared to the reference text divided into
	 *            segments
	 * @param logNMMod
	 *            used to create a single list of segments. UNION uses both the
	 *            comparison segments and reference segments. REFERENCE
	 *            calculates N using only the reference segments and COMPARISON
	 *            uses the segments that are being compared to the reference
	 */
	private void calculateWordWeights(final List<TextWordFrequencySegment> referenceText, final List<TextWordFrequencySegment> comparisonText, final LogNMMode logNMMod)
		{
		// Use a set to store the segments to stop duplicates
		final Set<TextWordFrequencySegment> segments = new TreeSet<TextWordFrequencySegment>();
		// first populate the segments set
		switch (logNMMod)
			{
		case COMPARISON:
			segments.addAll(comparisonText);
			break;
		case REFERENCE:
			segments.addAll(referenceText);
			break;
		// A segment that is in both lists counts once in N, since the set drops elements that
		// compare equal.
		case UNION:
			segments.addAll(comparisonText);
			segments.addAll(referenceText);
			break;
		default:
			break;
			}
		// Used as weights to emphasis rare words
		Integer numberOfSegments;
		// Maps each word to M, the number of segments in the set that contain it.
		final TreeMap<String, Integer> numSegmentsEachWordAppears = new TreeMap<String, Integer>();
		this.wordWeights = new TreeMap<String, Float>();
		// Iterate through each of the segments and count how many segments
		// each word appears in
		for (final TextWordFrequencySegment segment : segments)
			{
			for (final String word : segment.getAllWords())
				{
				numberOfSegments = numSegmentsEachWordAppears.get(word);
				if (numberOfSegments == null)
					{
					numberOfSegments = 0;
					}
				numberOfSegments = numberOfSegments + 1;
				numSegmentsEachWordAppears.put(word, numberOfSegments);
				}
			}

		int Nm; // N/m is the total number of segments / segments the word
				// appears in.
		final int N = segments.size();
		// The weight is log10(N/M). With N=10, a word in 1 segment gets 1.0 and a word in all 10
		// gets 0, so it drops out of the weighted divergence.
		for (final Map.Entry<String, Integer> entry : numSegmentsEachWordAppears.entrySet())
			{
			Nm = entry.getValue();
			if (Nm != 0)
				{
				final Float value = new Float(Math.log10(N / (double) Nm));
				this.wordWeights.put(entry.getKey(), value);
				}
			}
		}

	/**
	 * Creates a list of divergence objects for each segment being compared to
	 * the reference segments.
	 * 
	 * @param comparisonText
	 *            A list of TextWordfrequency Segments to be compared to the
	 *            reference
	 */
	private void createDivergenceSegments(final List<TextWordFrequencySegment> comparisonText)
		{
		// Rebuilt on each call; it is called once, from the constructor.
		this.divergenceSegments = new ArrayList<DivergenceSegment>();
		this.allWords = new TreeSet<String>();
		DivergenceSegment segmentDivergence;
		for (final TextWordFrequencySegment segment : comparisonText)
			{
			// perWord and logNM choose among the four implementations. Each computes its
			// divergence inside its own constructor.
			if (this.perWord)
				{
				if (this.logNM)
					{
					segmentDivergence = new DivergenceSegmentPerWordLogNMImpl(segment, this.referenceProbabilities, this.wordWeights);
					}
				else
					{
					segmentDivergence = new DivergenceSegmentPerWordImpl(segment, this.referenceProbabilities);
					}
				}
			else
				{
				if (this.logNM)
					{
					segmentDivergence = new DivergenceSegmentLogNMImpl(segment, this.referenceProbabilities, this.wordWeights);
					}
				else
					{
					segmentDivergence = new DivergenceSegmentImpl(segment, this.referenceProbabilities);
					}
				}
			// All segments share the same reference map, so each one adds the same keys.
			this.allWords.addAll(segmentDivergence.getWords());
			this.divergenceSegments.add(segmentDivergence);
			}
		}
	}
