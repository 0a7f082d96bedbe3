/*
 * Corrects variant spellings of Word items before they reach the wrapped consumer, but holds every
 * item in a queue until finish(). consume() looks up candidate modern headwords for each word and
 * turns one, several or none of them into a VariantSpellingsCorrection that keeps the original
 * spelling and a reason, recording truly ambiguous words and their headwords. finish() replays the
 * queue against the final ambiguous set, so an item seen before its word became ambiguous is still
 * marked, and it hides ambiguous Word items unless allowAmbiguousWords is set. It then closes the
 * disambiguator's databases.
 */
package ia.bo.event;

import bnc.bo.VariantSpellingDisambiguator;

import ia.bo.TextContentItem;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingHeadwordEntry;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsCorrection;
import ia.bo.variantspellings.VariantSpellingsCorrection.VariantSpellingCorrectionReason;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class VariantSpellingsDelegate implements TextContentItemSink {
	private final TextContentItemConsumer delegate;

	private final VariantSpellings variantSpellings;
	private final boolean useMostCommonHeadwordMethod;
	private final boolean useFranksMethod;
	private final boolean useStandardisedSpellings;

	private final VariantSpellingDisambiguator wordDisambiguator;
	
	/**
	 * Original spellings found ambiguous plus all their candidate headwords; filled by consume(),
	 * read in finish(), and replaceable through setAmbiguousWords().
	 */
	private final Set<String> ambiguousWords = new HashSet<String>();
	/**
	 * Every Word item's original spelling, excluded words included.
	 */
	private final Set<String> allWords = new HashSet<String>();
	
	/**
	 * Holds all items, Word or not, in arrival order until finish() forwards them.
	 */
	private final List<TextContentItem> queue = new LinkedList<TextContentItem>();
	
	public void finish() {
		try {
		for (TextContentItem textContentItem : queue) {
			try {
				String originalWord = textContentItem.word;
				// Items that are not corrections, the non-Word ones, keep their own word and this
				// default reason.
				VariantSpellingCorrectionReason reason = 
						VariantSpellingCorrectionReason.AmbiguousBecauseWordIsAmbiguousElsewhereOrIsAmongAmbiguousHeadwords;
				if (textContentItem instanceof VariantSpellingsCorrection) {
					originalWord = ((VariantSpellingsCorrection)textContentItem).getOriginalSpelling();
					reason = ((VariantSpellingsCorrection)textContentItem).getReason();
				}
				// The test is on the original spelling, so a word corrected to an unambiguous
				// headword is still caught if its original form is listed.
				if (ambiguousWords.contains(originalWord)) {
					// Non-Word items, including hidden words from consume(), keep their type; only
					// Word items become HiddenWord when ambiguous words are not allowed. The
					// rebuilt correction always has its standardised-forms flag set to false.
					if (allowAmbiguousWords || textContentItem.itemType != TextContentItemType.Word) {
						textContentItem = 
								new VariantSpellingsCorrection(
										textContentItem.itemType, 
										originalWord, 
										textContentItem.word, 
										textContentItem.speakingCharacter, 
										reason, 
										false);
					} else {
						textContentItem =
								new VariantSpellingsCorrection(
										TextContentItemType.HiddenWord, 
										originalWord, 
										textContentItem.word, 
										textContentItem.speakingCharacter, 
										reason, 
										false);
					}
				}
				delegate.consume(textContentItem);
			} catch (Exception e) {
				// A failing delegate stops the replay; the checked exception is wrapped because
				// finish() cannot throw it.
				throw new RuntimeException(e);
			}
		}
		delegate.finish();
		} finally {
		try {
			// This runs in the finally block, so registered original forms are cleared and the
			// databases closed even when forwarding fails.
			variantSpellings.clearRegisteredOriginalForms();
			wordDisambiguator.closeDatabases();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		}
	}

	public void consume(TextContentItem textContentItem) throws Exception {
		// Non-Word items are queued as is and skip the word set and the lookups.
		if (textContentItem.itemType != TextContentItemType.Word) {
			queue.add(textContentItem);
			return;
		}

		String word = textContentItem.word;
		allWords.add(word);
		
		Set<String> excludedWords = variantSpellings.getVariantSpellingsParameters().getExcludedWords();
		// An excluded word is queued with a correction that points to itself.
		if (excludedWords.contains(word)) {
			queue.add(new VariantSpellingsCorrection(
					TextContentItemType.Word, 
					textContentItem.word, 
					word, 
					textContentItem.speakingCharacter, 
					VariantSpellingCorrectionReason.IsExcludedFromVariantSpelling,
					false));
			return;
		}
		
		List<VariantSpellingHeadwordEntry> headwords = variantSpellings.getVariantHeadwords(word);
		
		if (! excludedWords.isEmpty()) {
			// Headwords whose modern form is excluded are dropped; walking from the end keeps the
			// indices of unvisited entries valid after each removal.
			for (int i = headwords.size() - 1; i > -1; i--) {
				if (excludedWords.contains(headwords.get(i).modernisedWord))
					headwords.remove(i);
			}
		}
		
		boolean variantSpellingApplied = false;
		VariantSpellingCorrectionReason reason = null;
		
		// With several candidates, a word that is itself one of them is kept and counts as not
		// ambiguous. Otherwise the most-common-headword method and then Frank's method are tried
		// in turn, each only if enabled and nothing has been chosen yet.
		if (headwords.size() > 1) {
			boolean wordIsTrulyAmbiguous = true;
			
			String disambiguatedWord = null;
			
			for (VariantSpellingHeadwordEntry variantSpellingHeadwordEntry : headwords) {
				if (variantSpellingHeadwordEntry.modernisedWord.equals(word)) {
					reason = 
							VariantSpellingCorrectionReason
							.DisambiguatedBecauseSameWordIsInCollectionOfHeadwords;
					disambiguatedWord = word;
					wordIsTrulyAmbiguous = false;
				}
			}
			
			if (disambiguatedWord == null && useMostCommonHeadwordMethod) {
				disambiguatedWord = 
						wordDisambiguator
						.disambiguateWordUsingChooseMostCommonHeadwordMethod(
								word, headwords);
				if (disambiguatedWord != null) {
					reason = 
						VariantSpellingCorrectionReason
						.DisambiguatedByCommonHeadwordMethod;
				}
			}
			
			if (disambiguatedWord == null && useFranksMethod) {
				disambiguatedWord = 
						wordDisambiguator
						.disambiguateWordUsingFranksMethod(
								(FranksMethodTextContentItem)textContentItem, headwords);
				if (disambiguatedWord != null) {
					reason = VariantSpellingCorrectionReason
					.DisambiguatedByFranksMethod;
				}
			}
			
			// Only the exact-match case clears wordIsTrulyAmbiguous, so a word resolved by either
			// method is still recorded. For example, 'deare' with headwords 'dear' and 'deer' adds
			// all three to ambiguousWords.
			if (wordIsTrulyAmbiguous) {
				ambiguousWords.add(word);
				for (VariantSpellingHeadwordEntry headWordEntry : headwords)
					ambiguousWords.add(headWordEntry.modernisedWord);
			}
			
			if (disambiguatedWord != null) {
				word = disambiguatedWord;
				variantSpellingApplied = true;
			}
			
			// When no method succeeds the word keeps its spelling and the reason records the
			// failure.
			if (reason == null) {
				reason = VariantSpellingCorrectionReason.FailedToDisambiguate;
			}

			// Unless ambiguous words are allowed, a truly ambiguous word is queued as a HiddenWord
			// carrying any chosen headword, and the standardised-forms step is skipped.
			if (! allowAmbiguousWords & wordIsTrulyAmbiguous) {
				queue.add(
						new VariantSpellingsCorrection(
								TextContentItemType.HiddenWord,
								textContentItem.word,
								word,
								textContentItem.speakingCharacter,
								reason,
								false));

				for (VariantSpellingHeadwordEntry headWordEntry : headwords)
					ambiguousWords.add(headWordEntry.modernisedWord);
				
				return;
			}
		} else if (headwords.size() == 1) {
			// A single candidate is always taken; its reason depends on whether the entry comes
			// from standardised spellings.
			word = headwords.get(0).modernisedWord;
			variantSpellingApplied = true;
			reason = VariantSpellingCorrectionReason.OnlyOnePossibleCorrection;
			if (headwords.get(0).isStandardisedSpelling()) {
				reason = VariantSpellingCorrectionReason.UsedStandardisedFormsToCorrectSpelling;
			}
		}
		
		boolean wereStandardisedFormsApplied = false;
		// Standardised forms are consulted only when no headword replaced the word, which covers
		// zero headwords and unresolved ambiguity. The flag and reason change only if the
		// registered form differs, so a word with no headwords and no change keeps a null reason.
		if (useStandardisedSpellings && ! variantSpellingApplied) {
			String newWord = variantSpellings.getRegisteredOriginalForm(textContentItem.word, word);
			if (! word.equals(newWord)) {
				wereStandardisedFormsApplied = true;
				reason = VariantSpellingCorrectionReason.UsedStandardisedFormsToCorrectSpelling;
			}
			word = newWord;
		}
		
		// The correction keeps the original spelling next to the final word so that finish() can
		// test it against ambiguousWords.
		queue.add(
				new VariantSpellingsCorrection(
						textContentItem.itemType, 
						textContentItem.word, 
						word, 
						textContentItem.speakingCharacter, 
						reason,
						wereStandardisedFormsApplied));
	}

	private final boolean allowAmbiguousWords;

	public VariantSpellingsDelegate(VariantSpellingDisambiguator wordDisambiguator, VariantSpellings spellings, TextContentItemConsumer delegate, boolean useCommonHeadwordMethod, boolean useFranksMethod, boolean useStandardisedSpellings, boolean allowAmbiguousWords) throws Exception {
		this.delegate = delegate;
		this.variantSpellings = spellings;
		this.useMostCommonHeadwordMethod = useCommonHeadwordMethod;
		this.useStandardisedSpellings = useStandardisedSpellings;
		this.allowAmbiguousWords = allowAmbiguousWords;
		this.useFranksMethod = useFranksMethod;
		this.wordDisambiguator = wordDisambiguator;
	}

	/**
	 * Returns the live set, not a copy.
	 */
	public Set<String> getAllWords() {
		return allWords;
	}
	
	public Set<String> getAmbiguousWords() {
		return ambiguousWords;
	}

	/**
	 * Replaces the contents rather than the set, so words supplied here count as ambiguous in
	 * finish() even if consume() never found them ambiguous.
	 */
	public void setAmbiguousWords(Set<String> words) {
		ambiguousWords.clear();
		ambiguousWords.addAll(words);
	}
	
	public List<TextWordFrequencySegment> getTextSegments() {
		throw new UnsupportedOperationException("Cannot use the getTextSegments() of " + getClass().getName());
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
