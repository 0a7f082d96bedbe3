package ia.bo.variantspellings;

import ia.bo.TextContentItem;

/**
 * A word as read after variant spelling: the word field holds the spelling used, and the original
 * spelling and the reason for the choice are kept beside it.
 */
public class VariantSpellingsCorrection extends TextContentItem {

	public static enum VariantSpellingCorrectionReason {
		OnlyOnePossibleCorrection,
		UsedStandardisedFormsToCorrectSpelling,
		DisambiguatedBecauseSameWordIsInCollectionOfHeadwords,
		DisambiguatedByCommonHeadwordMethod,
		DisambiguatedByFranksMethod,
		FailedToDisambiguate,
		AmbiguousBecauseWordIsAmbiguousElsewhereOrIsAmongAmbiguousHeadwords,
		IsExcludedFromVariantSpelling
	}

	private final String originalSpelling;
	private final VariantSpellingCorrectionReason reason;
	public final boolean standardisedFormsApplied;

	public VariantSpellingsCorrection(TextContentItemType itemType, String originalSpelling, String word,
			String speakingCharacter, VariantSpellingCorrectionReason reason, boolean standardisedFormsApplied) {
		super(itemType, word, speakingCharacter);
		this.originalSpelling = originalSpelling;
		this.reason = reason;
		this.standardisedFormsApplied = standardisedFormsApplied;
	}

	public String getOriginalSpelling() {
		return originalSpelling;
	}

	public VariantSpellingCorrectionReason getReason() {
		return reason;
	}
}
