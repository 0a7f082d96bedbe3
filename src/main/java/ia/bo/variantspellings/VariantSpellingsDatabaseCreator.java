package ia.bo.variantspellings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * Builds the variant spellings database from a tab separated text file
 * and benchmarks lookups against it.
 */
public class VariantSpellingsDatabaseCreator {
	
	/**
	 * Flags gathered for one headword/variant pair. The source flags are only ever set and never
	 * cleared, so a pair seen on both OED and Hangman lines ends with both set.
	 */
	private static class VariantSpellingPair {
		
		private final VariantSpellingPairPK entry;
		private boolean isMobyShakespeareHangman;
		private boolean isOED;
		private boolean isStandardisedSpelling;
		
		public VariantSpellingPair(String modernisedWord, String variantWord) {
			entry = new VariantSpellingPairPK(modernisedWord, variantWord);
		}
		
		public boolean isStandardisedSpelling() {
			return isStandardisedSpelling;
		}
		
		void setIsMobyShakespeareHangman(boolean isMobyShakespeareHangman) {
			this.isMobyShakespeareHangman = isMobyShakespeareHangman;
		}
		
		void setIsOED(boolean isOED) {
			this.isOED = isOED;
		}
		
		void setIsStandardisedSpelling(boolean isStandardisedSpelling) {
			this.isStandardisedSpelling = isStandardisedSpelling;
		}
		
	}

	/**
	 * Map key for a pair. Both words must be non-null, because equals and hashCode call methods on
	 * them. The hash is a sum, so (a, b) and (b, a) share a bucket, but equals still tells them
	 * apart.
	 */
	private static class VariantSpellingPairPK {
		
		private final String modernisedWord;
		private final String variantWord;
		
		public VariantSpellingPairPK(String modernisedWord, String variantWord) {
			this.modernisedWord = modernisedWord;
			this.variantWord = variantWord;
		}
		
		@Override
		public boolean equals(Object object) {
			if(!(object instanceof VariantSpellingPairPK)) {
				return false;
			}
			VariantSpellingPairPK otherPK = (VariantSpellingPairPK)object;
			
			return otherPK.modernisedWord.equals(modernisedWord) &&
					otherPK.variantWord.equals(variantWord);
		}
		
		@Override
		public int hashCode() {
			return modernisedWord.hashCode() + variantWord.hashCode();
		}
		
	}

	
	private static final char EntityReferenceCodeIndicator = '&';
	private static final char StartTagIndicator = '<';
	private static final String OEDSourceIndicator = "O";
	private static final String HangmanSourceIndicator = "H";
	private static final char OptionalExpansionBeginCharacter = '(';
	private static final char OptionalExpansionEndCharacter = ')';

	
	/**
	 * Builds the variant spellings database from a text file whose lines hold
	 * tab separated fields:
	 * 
	 * 		headword 	variant 	source code
	 * 
	 * The source code is <code>O</code> for OED entries or <code>H</code> for
	 * Moby Shakespeare Hangman entries; any other code keeps the source of the
	 * previous line. Lines containing entity references are skipped, and
	 * anything from a start tag onwards is cut from the headword. Parenthesised
	 * parts of words are treated as optional expansions (e.g. hil(l)er).
	 * 
	 * @param variantSpellingsInputFile Text file with variant spelling entries
	 */
	public static void buildVariantSpellingsDatabase(File variantSpellingsInputFile) throws Exception {
		Map<VariantSpellingPairPK, VariantSpellingPair> gatheredEntries = new HashMap<VariantSpellingPairPK, VariantSpellingPair>();
		BufferedReader br = new BufferedReader(new FileReader(variantSpellingsInputFile));
		String nextLine;
		StringTokenizer st;
		String headword;
		String variant;
		String originCode;
		// These flags persist across lines. A line with an unknown source code inherits the
		// previous line's source, and lines before the first O or H line have neither flag.
		boolean isOEDVariant = false;
		boolean isHangmanVariant = false;
		int characterIndex;
		List<String> headwordPermutations = null;
		
		System.out.print("Reading variant spellings text file...");
		System.out.flush();
		try {
		while((nextLine = br.readLine()) != null) {
			// The whole line is dropped, headword included, if any field holds an ampersand.
			if(nextLine.indexOf(EntityReferenceCodeIndicator) != -1) {
				// Ignore entries that contain entity reference codes
				continue;
			}
			
			// StringTokenizer merges consecutive tabs, so empty fields are skipped. A line with
			// fewer than three non-empty fields throws NoSuchElementException and aborts the whole
			// build, closing the file.
			st = new StringTokenizer(nextLine, "\t");
			headword = st.nextToken().toLowerCase();
			variant = st.nextToken().toLowerCase();
			originCode = st.nextToken();
			if(originCode.equals(HangmanSourceIndicator)) {
				isHangmanVariant = true;
				isOEDVariant = false;
			}
			else {
				if(originCode.equals(OEDSourceIndicator)) {
					isOEDVariant = true;
					isHangmanVariant = false;
				}
			}

			// This runs after lowercasing, so "word<i>" becomes "word".
			if((characterIndex = headword.indexOf(StartTagIndicator)) != -1) {
				headword = headword.substring(0, characterIndex);
			}
			
			// Read headword variant spelling (if any)
			headwordPermutations = getParenthesisedWordPermutations(headword);
			// Each headword form is mapped to itself and to its standardised form, so the headword
			// can be found by either spelling. If standardisation returns the same word, that pair
			// was already added as plain and stays unflagged.
			for(String headwordPermutation : headwordPermutations) {
				addVariantSpellingPair(gatheredEntries, headwordPermutation, headwordPermutation, isOEDVariant, isHangmanVariant, false);
				addVariantSpellingPair(gatheredEntries, headwordPermutation, VariantSpellings.standardiseWord(headwordPermutation), isOEDVariant, isHangmanVariant, true);
			}
			
			// Read variant versions of headword
			for(String hp : headwordPermutations) {
				for(String variantPermutation : getParenthesisedWordPermutations(variant)) {
					addVariantSpellingPair(gatheredEntries, hp, variantPermutation, isOEDVariant, isHangmanVariant, false);
					addVariantSpellingPair(gatheredEntries, hp, VariantSpellings.standardiseWord(variantPermutation), isOEDVariant, isHangmanVariant, true);
				}
			}
		}
		} finally {
			br.close();
		}
		System.out.println("Done");
		
		writeVariantSpellingsEntries(getVariantSpellingHeadwordEntriesByVariant(gatheredEntries.values()));
				
	}
	
	/**
	 * Given a file, builds the database from it; without one, runs the lookup benchmark against
	 * the existing database.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length > 0)
			buildVariantSpellingsDatabase(new File(args[0]));
		else
			benchmarkDatabase();
	}

	/**
	 * Creates a blank variant spellings database and writes the given
	 * headword entries to it, keyed by variant.
	 */
	public static final void writeVariantSpellingsEntries(Map<String, List<VariantSpellingHeadwordEntry>> variantSpellingHeadwordEntries) throws Exception {
		
		System.out.print("Creating blank variant spellings database... ");
		System.out.flush();
		// The database must be created with its entry count, one per distinct variant, before it
		// is opened for update.
		VariantSpellingsDatabase.createBlankDatabase(variantSpellingHeadwordEntries.size());
		System.out.println("Done");
		
		System.out.print("Writing variant spelling entries... ");
		System.out.flush();
		VariantSpellingsDatabase variantSpellingsDatabase = new VariantSpellingsDatabase();
		variantSpellingsDatabase.openForUpdate();
		// Variants are written in the map's iteration order. The map built by this class is a
		// TreeMap, so that order is alphabetical.
		for(String variant : variantSpellingHeadwordEntries.keySet()) {
			variantSpellingsDatabase.writeVariantHeadwordEntries(variant, variantSpellingHeadwordEntries.get(variant));
		}
		variantSpellingsDatabase.close();
		System.out.println("Done");
		
	}
	
	/**
	 * Adds a headword/variant pair, or updates the flags of the pair if it
	 * has already been gathered. A pair stays marked as a standardised
	 * spelling only if it was never added as a plain spelling.
	 */
	private static final void addVariantSpellingPair(Map<VariantSpellingPairPK, VariantSpellingPair> gatheredEntries,
			String headword, String variant, boolean isOEDVariant, boolean isHangmanVariant, boolean isStandardisedSpelling) {
		
		VariantSpellingPairPK variantSpellingEntryPK = new VariantSpellingPairPK(headword, variant);
		VariantSpellingPair variantSpellingEntry;
		// An existing pair's standardised flag can only be cleared here, never set. This makes the
		// final flag independent of the order in which plain and standardised additions arrive.
		if(gatheredEntries.containsKey(variantSpellingEntryPK)) {
			// Fetch pair
			variantSpellingEntry = gatheredEntries.get(variantSpellingEntryPK);
			// Correct standardisation of word forms
			if(variantSpellingEntry.isStandardisedSpelling() && !isStandardisedSpelling) {
				variantSpellingEntry.setIsStandardisedSpelling(false);
			}
		}
		else {
			variantSpellingEntry = new VariantSpellingPair(headword, variant);
			gatheredEntries.put(variantSpellingEntryPK, variantSpellingEntry);
			if(isStandardisedSpelling) {
				variantSpellingEntry.setIsStandardisedSpelling(true);
			}
		}
		// OED wins when both flags are passed, and the Hangman flag is then left as it was.
		if(isOEDVariant) {
			variantSpellingEntry.setIsOED(true);
		}
		else {
			if(isHangmanVariant) {
				variantSpellingEntry.setIsMobyShakespeareHangman(true);
			}
		}
	}

	/**
	 * Reads variants from standard input and times how long it takes to
	 * look them all up in the database.
	 */
	private static final void benchmarkDatabase() throws Exception {
		List<String> benchmarkVariants = new ArrayList<String>();
		System.out.println("Reading benchmark variants...");
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(System.in));
		String variant;
		while((variant=bufferedReader.readLine())!=null) {
			benchmarkVariants.add(variant);
		}
		
		// All input is read and the database opened before timing starts, so the reported time
		// covers the lookups only.
		VariantSpellingsDatabase vsd = new VariantSpellingsDatabase();
		vsd.open();
		System.out.println("Processing database lookups...");
		long startTime = System.currentTimeMillis();
		for(String lookupVariant : benchmarkVariants) {
			vsd.lookup(lookupVariant);
		}
		System.out.println(benchmarkVariants.size()+" variants looked up in "+(System.currentTimeMillis()-startTime)+"ms");
		vsd.close();
	}

	/**
	 * Expands a word with an optional parenthesised part into its forms,
	 * e.g. hil(l)er gives hiller and hiler. The second form is left out if it
	 * is empty or equal to the first. Returns an empty list if the word has
	 * more than one opening or closing parenthesis.
	 */
	private static List<String> getParenthesisedWordPermutations(String variant) {
		// wordVariationOne collects every character except parentheses. wordVariationTwo keeps
		// only the characters outside the parenthesised part.
		StringBuilder wordVariationOne = new StringBuilder(30);
		StringBuilder wordVariationTwo = new StringBuilder(30);
		int leftParenthesisIndex = -1;
		int rightParenthesisIndex = -1;
		for(int characterIndex=0; characterIndex<variant.length(); characterIndex++) {
			if(variant.charAt(characterIndex) == OptionalExpansionBeginCharacter) {
				if(leftParenthesisIndex != -1) {
					// Invalid input as there are two or more opening parentheses; ignore string
					return Collections.emptyList();
				}
				leftParenthesisIndex = characterIndex;
			}
			else {
				if(variant.charAt(characterIndex) == OptionalExpansionEndCharacter) {
					if(rightParenthesisIndex != -1) {
						// Invalid input as there are two or more closing parentheses; ignore string
						return Collections.emptyList();
					}
					rightParenthesisIndex = characterIndex;
					// A closing parenthesis with no opening one drops everything before it: ab)cd
					// gives abcd and cd. An opening one with no closing one drops everything after
					// it: ab(cd gives abcd and ab.
					if(leftParenthesisIndex == -1) {
						wordVariationTwo.setLength(0);
					}
					else {
						wordVariationTwo.setLength(leftParenthesisIndex);
					}
				}
				else {
					wordVariationOne.append(variant.charAt(characterIndex));
					// Characters between the parentheses go only into the first form.
					if(leftParenthesisIndex == -1 || rightParenthesisIndex != -1) {
						wordVariationTwo.append(variant.charAt(characterIndex));
					}
				}
			}
		}
		
		List<String> wordPermutations = new ArrayList<String>(2);
		wordPermutations.add(wordVariationOne.toString());
		if(leftParenthesisIndex != -1 || rightParenthesisIndex != -1) {
			// Optional expansions exist
			String wordVariationTwoString = wordVariationTwo.toString();
			// (ab) gives only ab, since the second form is empty. An empty input word gives a list
			// holding one empty string.
			if(!wordVariationTwoString.equals(wordPermutations.get(0)) && !wordVariationTwoString.equals("")) {
				wordPermutations.add(wordVariationTwoString);
			}
		}
		
		return wordPermutations;
	}
	
	/**
	 * Groups a collection of <code>VariantSpellingPair</code> objects into
	 * lists of <code>VariantSpellingHeadwordEntry</code> objects keyed by
	 * variant.
	 * 
	 * @param entries A collection of <code>VariantSpellingPair</code> objects
	 * @return The <code>VariantSpellingHeadwordEntry</code> lists keyed by variant
	 */
	private static final Map<String, List<VariantSpellingHeadwordEntry>> getVariantSpellingHeadwordEntriesByVariant(Collection<VariantSpellingPair> entries) {
		// The TreeMap keeps variants sorted. Each headword appears at most once per variant
		// because pairs are unique, but the order within a list follows the HashMap's values and
		// is not fixed.
		Map<String, List<VariantSpellingHeadwordEntry>> variantSpellingHeadwordEntries = new TreeMap<String, List<VariantSpellingHeadwordEntry>>();
		
		for(VariantSpellingPair entry : entries) {
			VariantSpellingHeadwordEntry variantSpellingHeadwordEntry = new VariantSpellingHeadwordEntry(entry.entry.modernisedWord);
			variantSpellingHeadwordEntry.setIsMobyShakespeareHangman(entry.isMobyShakespeareHangman);
			variantSpellingHeadwordEntry.setIsOED(entry.isOED);
			variantSpellingHeadwordEntry.setIsStandardisedSpelling(entry.isStandardisedSpelling);
			List<VariantSpellingHeadwordEntry> variantHeadwordList = variantSpellingHeadwordEntries.get(entry.entry.variantWord);
			if(variantHeadwordList == null) {
				variantHeadwordList = new ArrayList<VariantSpellingHeadwordEntry>();
				variantSpellingHeadwordEntries.put(entry.entry.variantWord, variantHeadwordList);
			}
			variantHeadwordList.add(variantSpellingHeadwordEntry);
		}
		
		return variantSpellingHeadwordEntries;
	}

}
