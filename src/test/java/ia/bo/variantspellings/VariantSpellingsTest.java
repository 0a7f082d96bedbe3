/*
 * Before each test, the variant spellings database is rebuilt from Config/VariantSpellings.txt and
 * opened through a single VariantSpellings. The parameters object is shared by reference, so tests
 * change filtering by setting it between lookups. headwords turns each entry into its word
 * followed by letters for its flags, then sorts the list, so each assertion compares one string.
 * Other tests rewrite entries, through openForUpdate or the merge dialog, and reopen the database
 * to read what was stored.
 */
package ia.bo.variantspellings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ia.gui.VariantSpellingsMergeHeadwordsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The database built from the shipped variants file, looked up as the Variant Spellings tab does.
 */
public class VariantSpellingsTest {
	/**
	 * VariantSpellings keeps this very object, so the setters called in the tests take effect on
	 * later lookups.
	 */
	private final VariantSpellingsParameters parameters = new VariantSpellingsParameters(true, true, true, false, true);
	private final VariantSpellings variantSpellings = new VariantSpellings(parameters);

	@Before
	public void buildTheDatabase() throws Exception {
		VariantSpellingsDatabaseCreator.buildVariantSpellingsDatabase(new File("Config/VariantSpellings.txt"));
		variantSpellings.open();
	}

	@After
	public void close() {
		variantSpellings.close();
		// A second close must do nothing, because the first close sets the database to null.
		variantSpellings.close();
	}

	private List<String> headwords(String variant, boolean hideInactiveHeadwords) throws Exception {
		List<String> headwords = new ArrayList<String>();
		for (VariantSpellingHeadwordEntry entry : variantSpellings.getVariantHeadwords(variant, hideInactiveHeadwords))
			headwords.add(entry.modernisedWord + (entry.isOED() ? " O" : "") + (entry.isMobyShakespeareHangman() ? " H" : "")
					+ (entry.isStandardisedSpelling() ? " S" : "") + (entry.isDeleted() ? " D" : ""));
		// Sorting makes the result independent of the order in which the database returns
		// headwords.
		Collections.sort(headwords);
		return headwords;
	}

	@Test
	public void variantsFindTheirHeadwordsAndFlags() throws Exception {
		assertEquals("[dear H, deer H]", headwords("deare", true).toString());
		assertEquals("[be H, bee O]", headwords("bee", true).toString());
		assertEquals("[hill O]", headwords("hille", true).toString());
		assertEquals("[hill O]", headwords("hil", true).toString());
		// "majesty" standardised: j as i
		assertEquals("[majesty O S]", headwords("maiesty", true).toString());
		// An unknown variant gives an empty list rather than null.
		assertEquals("[]", headwords("nothing", true).toString());
	}

	@Test
	public void theParametersFilterSourcesAndStandardisedForms() throws Exception {
		parameters.setIncludeMobyHangmanVariantSpellings(false);
		// Both of deare's headwords come only from Moby, so excluding that source empties the
		// list, while bee keeps its OED headword.
		assertEquals("[]", headwords("deare", true).toString());
		assertEquals("[bee O]", headwords("bee", true).toString());
		parameters.setIncludeOEDVariantSpellings(false);
		parameters.setIncludeMobyHangmanVariantSpellings(true);
		assertEquals("[be H]", headwords("bee", true).toString());
		parameters.setUseStandardisedSpellings(false);
		parameters.setIncludeOEDVariantSpellings(true);
		// maiesty's only headword is a standardised form, so it disappears once standardised
		// spellings are off, even with OED included.
		assertEquals("[]", headwords("maiesty", true).toString());
		parameters.setUseCorpusFilter(true);
		parameters.setCorpusFilter(Collections.singleton("deer"));
		// The corpus filter keeps only the headwords it lists, so only deer remains.
		assertEquals("[deer H]", headwords("deare", true).toString());
	}

	@Test
	public void anInactiveHeadwordStaysInactive() throws Exception {
		// openForUpdate first closes the read-only database, and the same object then both reads
		// and writes.
		variantSpellings.openForUpdate();
		VariantSpellingHeadwordEntry deer = null;
		for (VariantSpellingHeadwordEntry entry : variantSpellings.getVariantHeadwords("deare", false))
			if (entry.modernisedWord.equals("deer")) deer = entry;
		deer.setIsDeleted(true);
		variantSpellings.updateEntryDeletedStatus("deare", deer);
		// Reopening read-only reads the record back from disk, which shows the flag was stored and
		// not merely changed in memory.
		variantSpellings.open();

		assertEquals("[dear H]", headwords("deare", true).toString());
		// With hiding off, the inactive headword is still returned, carrying its D flag.
		assertEquals("[dear H, deer H D]", headwords("deare", false).toString());
	}

	@Test
	public void mergingHeadwordsRewritesTheDatabase() throws Exception {
		VariantSpellingsMergeHeadwordsDialog dialog = new VariantSpellingsMergeHeadwordsDialog("dear", "deer");
		// mergeHeadwords is private, so it is reached by reflection.
		Method merge = VariantSpellingsMergeHeadwordsDialog.class.getDeclaredMethod("mergeHeadwords");
		merge.setAccessible(true);
		merge.invoke(dialog);
		dialog.dispose();

		variantSpellings.open();
		// After the merge, deare lists only dear, and the variant deer leads to dear. loue is
		// still present, which shows that unrelated records survive.
		assertEquals("[dear H]", headwords("deare", true).toString());
		assertEquals("[dear H]", headwords("deer", true).toString());
		assertTrue(variantSpellings.getVariantSpellingsAsCollection(false).containsKey("loue"));
	}

	@Test
	public void aDatabaseThatFailedToOpenIsNotClosed() throws Exception {
		variantSpellings.close();
		// With the index file gone, open throws before it assigns the database, so the field stays
		// null and the final close does nothing.
		new File("Database/VariantSpellingsLookupIndex.dat").delete();
		try {
			variantSpellings.open();
			fail();
		} catch (FileNotFoundException expected) {
		}
		variantSpellings.close();
	}
}
