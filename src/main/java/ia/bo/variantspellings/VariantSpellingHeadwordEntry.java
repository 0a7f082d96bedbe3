package ia.bo.variantspellings;

/**
 * One modern headword of a variant spelling, with the sources that record the pair and whether
 * the headword has been marked inactive (deleted).
 */
public class VariantSpellingHeadwordEntry {
	public final String modernisedWord;
	private boolean isOED;
	private boolean isMobyShakespeareHangman;
	private boolean isStandardisedSpelling;
	private boolean isDeleted;

	public VariantSpellingHeadwordEntry(String modernisedWord) {
		this.modernisedWord = modernisedWord;
	}

	public boolean isOED() {
		return isOED;
	}

	public void setIsOED(boolean isOED) {
		this.isOED = isOED;
	}

	public boolean isMobyShakespeareHangman() {
		return isMobyShakespeareHangman;
	}

	public void setIsMobyShakespeareHangman(boolean isMobyShakespeareHangman) {
		this.isMobyShakespeareHangman = isMobyShakespeareHangman;
	}

	public boolean isStandardisedSpelling() {
		return isStandardisedSpelling;
	}

	public void setIsStandardisedSpelling(boolean isStandardisedSpelling) {
		this.isStandardisedSpelling = isStandardisedSpelling;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}
}
