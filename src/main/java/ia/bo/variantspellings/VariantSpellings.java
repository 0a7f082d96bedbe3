package ia.bo.variantspellings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Looks up the headwords of variant spellings in the variant spellings database, as the
 * parameters choose them. The parameters are kept by reference, so later changes to them apply.
 */
public class VariantSpellings {
	private final VariantSpellingsParameters variantSpellingsParameters;
	private VariantSpellingsDatabase database;
	/**
	 * The first spelling read of each standardised form, keyed by that form.
	 */
	private final Map<String, String> registeredOriginalForms = new HashMap<String, String>();

	public VariantSpellings(VariantSpellingsParameters variantSpellingsParameters) {
		this.variantSpellingsParameters = variantSpellingsParameters;
	}

	public VariantSpellingsParameters getVariantSpellingsParameters() {
		return variantSpellingsParameters;
	}

	public void open() throws Exception {
		close();
		VariantSpellingsDatabase openedDatabase = new VariantSpellingsDatabase();
		openedDatabase.open();
		database = openedDatabase;
	}

	public void openForUpdate() throws Exception {
		close();
		VariantSpellingsDatabase openedDatabase = new VariantSpellingsDatabase();
		openedDatabase.openForUpdate();
		database = openedDatabase;
	}

	/**
	 * Does nothing when the database is not open. Callers close in finally blocks, so a failure
	 * is rethrown unchecked.
	 */
	public void close() {
		if (database != null) {
			try {
				database.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				database = null;
			}
		}
	}

	/**
	 * The active headwords of the variant that the parameters allow.
	 */
	public List<VariantSpellingHeadwordEntry> getVariantHeadwords(String variant) throws Exception {
		return getVariantHeadwords(variant, true);
	}

	/**
	 * The variant's headwords that the parameters let through (see isShown).
	 */
	public List<VariantSpellingHeadwordEntry> getVariantHeadwords(String variant, boolean hideInactiveHeadwords) throws Exception {
		List<VariantSpellingHeadwordEntry> headwords = database.lookup(variant);
		headwords.removeIf(headword -> !isShown(headword, hideInactiveHeadwords));
		return headwords;
	}

	/**
	 * False for an inactive headword when those are hidden, for one of a source that the
	 * parameters leave out (a headword of neither source is kept), for a standardised form unless
	 * the parameters use them, and for a headword missing from the corpus filter when it is used.
	 */
	private boolean isShown(VariantSpellingHeadwordEntry headword, boolean hideInactiveHeadwords) {
		if (hideInactiveHeadwords && headword.isDeleted()) return false;
		VariantSpellingsParameters parameters = variantSpellingsParameters;
		if (parameters == null) return true;
		if (headword.isStandardisedSpelling() && !parameters.isUseStandardisedSpellings()) return false;
		boolean ofAnIncludedSource = !(headword.isOED() || headword.isMobyShakespeareHangman())
				|| (parameters.isIncludeOEDVariantSpellings() && headword.isOED())
				|| (parameters.isIncludeMobyHangmanVariantSpellings() && headword.isMobyShakespeareHangman());
		return ofAnIncludedSource && (!parameters.useCorpusFilter() || parameters.isInCorpusFilter(headword.modernisedWord));
	}

	/**
	 * Every variant in the database with its headwords, in alphabetical order of the variants.
	 */
	public Map<String, List<VariantSpellingHeadwordEntry>> getVariantSpellingsAsCollection(boolean hideInactiveHeadwords) throws Exception {
		Map<String, List<VariantSpellingHeadwordEntry>> variantSpellings = database.readAll();
		if (hideInactiveHeadwords) {
			for (List<VariantSpellingHeadwordEntry> headwords : variantSpellings.values())
				headwords.removeIf(VariantSpellingHeadwordEntry::isDeleted);
		}
		return variantSpellings;
	}

	/**
	 * Needs openForUpdate. Stores the entry's deleted flag on the variant's headword of that name.
	 */
	public void updateEntryDeletedStatus(String variant, VariantSpellingHeadwordEntry entry) throws Exception {
		List<VariantSpellingHeadwordEntry> headwords = database.lookup(variant);
		for (VariantSpellingHeadwordEntry headword : headwords) {
			if (headword.modernisedWord.equals(entry.modernisedWord)) headword.setIsDeleted(entry.isDeleted());
		}
		database.writeVariantHeadwordEntries(variant, headwords);
	}

	/**
	 * The spelling to use for a word that no headword corrected: the first spelling registered
	 * under the standardised form of the original spelling, which registers the word when none is.
	 */
	public String getRegisteredOriginalForm(String originalSpelling, String word) {
		String registeredForm = registeredOriginalForms.putIfAbsent(standardiseWord(originalSpelling), word);
		return registeredForm == null ? word : registeredForm;
	}

	public void clearRegisteredOriginalForms() {
		registeredOriginalForms.clear();
	}

	/**
	 * The form under which spellings that differ only by the printing conventions of the time
	 * meet: lower case, long s as s, vv as w, then v as u and j as i. Applying it twice changes
	 * nothing more.
	 */
	public static String standardiseWord(String word) {
		return word.toLowerCase().replace('\u017F', 's').replace("vv", "w").replace('v', 'u').replace('j', 'i');
	}
}
