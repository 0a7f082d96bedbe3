/*
 * Tests two repository operations of Main on files in a temporary folder. One test points a text
 * at a longer file and expects both the text and the set holding it to be recounted. The other
 * batch-imports a folder and checks the set and texts it produces.
 */
package ia.bo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startWithoutARepository() {
		// Deleting any saved repository keeps stored texts or sets from sitting ahead of those the
		// tests expect at index 0.
		Main.SerialisedRepositoryDataFile.delete();
		Main.TextsDirectory = new File(folder.getRoot(), "Texts");
	}

	@Test
	public void changingATextsFileRecountsItsWordsAndItsSets() throws Exception {
		File first = folder.newFile("first.txt"), second = folder.newFile("second.txt");
		Files.write(first.toPath(), "one two three".getBytes());
		Files.write(second.toPath(), "one two three four five".getBytes());
		Main main = new Main();
		main.addTextToRepository(new Text("Play", "Author", first.getPath(), TextFormat.Hybrid), true);
		TextSet textSet = new TextSet("Set");
		main.addTextSetToRepository(textSet);
		main.addTextToTextSet(0, main.getTexts().get(0));
		// The set counts the three words of first.txt before the update.
		assertEquals(3, textSet.getNumberOfWords());

		main.updateTextInformation(0, new Text("Play", "Author", second.getPath(), TextFormat.Hybrid));

		assertEquals(5, main.getTexts().get(0).getNumberOfWords());
		// The set's count follows its text from 3 to 5 without the text being added again.
		assertEquals(5, textSet.getNumberOfWords());
	}

	@Test
	public void batchImportFromFolderMakesASetOfTheFolderFiles() throws Exception {
		File plays = folder.newFolder("plays");
		new File(plays, "Marlowe_Faustus.txt").createNewFile();
		new File(plays, "Anonymous.txt").createNewFile();
		// There are two files and a subfolder, and the expected set size of 2 shows that the
		// subfolder is not imported.
		new File(plays, "sub").mkdir();
		Main main = new Main();

		new Repository().BatchImportFromFolder(" ", plays, TextFormat.TEI, main);

		TextSet textSet = main.getTextSets().get(0);
		assertEquals("plays", textSet.getTitle());
		assertEquals(2, textSet.size());
		for (Text text : textSet) {
			// From Marlowe_Faustus.txt the title becomes plays_Marlowe_Faustus and the author
			// Marlowe. The other file's author is the folder name.
			if (text.getTitle().equals("plays_Marlowe_Faustus")) assertEquals("Marlowe", text.getAuthor());
			else assertEquals("plays", text.getAuthor());
			assertEquals(TextFormat.TEI, text.getTextFormat());
		}
	}
}
