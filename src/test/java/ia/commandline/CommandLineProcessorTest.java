/*
 * Tests the command-line path from arguments to CSV text. It covers rendering segments as CSV,
 * importing a folder with `-P` together with format and segmentation options, analysing a saved
 * text set named with `-R`, and leaving a file in place when it fails to parse. Each test first
 * deletes the serialised repository file, so texts or sets saved by an earlier test are not loaded
 * again.
 */
package ia.commandline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencySegment;
import ia.bo.renderers.CsvRenderer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

public class CommandLineProcessorTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startWithoutARepository() {
		Main.SerialisedRepositoryDataFile.delete();
	}

	@Test
	public void csvRendererWritesAHeaderOfWordsAndARowPerSegment() throws Exception {
		TextWordFrequencySegment first = new TextWordFrequencySegment("first", 1), second = new TextWordFrequencySegment("second", 1);
		first.incrementWordFrequency("b");
		first.incrementWordFrequency("b");
		first.incrementWordFrequency("a");
		second.incrementWordFrequency("\"");
		// The header begins with an empty cell, then one quoted cell per word, with the quote word
		// written with its quote doubled. Each row is the segment name with its number in
		// parentheses, followed by counts in header order. So "first" has 0 quotes, 1 "a" and 2
		// "b".
		assertEquals(",\"\"\"\",\"a\",\"b\"\nfirst (1),0,1,2\nsecond (1),1,0,0",
				new CsvRenderer().render(Arrays.asList(first, second)));
	}

	@Test
	public void importsAFolderAndPrintsBlocksOfWordPairs() throws Exception {
		File set = folder.newFolder("set");
		Files.write(new File(set, "Smith_Play.txt").toPath(), "a b a b a c".getBytes());
		// `-N 2` asks for word pairs, so "a b a b a c" gives the five pairs a.b, b.a, a.b, b.a,
		// a.c. The expected rows put the first three in segment 1 and the last two in segment 2.
		String csv = CommandLineProcessor.processCommandLine(new String[] {
				"-P", set.getPath(), "-F", "Hybrid", "-T", "BlockBigLast", "-B", "3", "-N", "2" });
		// The segment name joins the imported folder's name and the file name without its
		// extension.
		assertEquals(",\"a.b\",\"a.c\",\"b.a\"\nset_Smith_Play (1),2,0,1\nset_Smith_Play (2),0,1,1", csv);
	}

	@Test
	public void analysesTheSetThatRNames() throws Exception {
		Main.TextsDirectory = folder.getRoot();
		Files.write(folder.newFile("one.txt").toPath(), "to be or not to be".getBytes());
		Main main = new Main();
		// The repository is built and saved by hand so that `-R` can find the set "Saved" and its
		// one text in the saved file.
		main.addTextToRepository(new Text("One", "Author", "one.txt", TextFormat.Hybrid), false);
		main.addTextSetToRepository(new TextSet("Saved"));
		main.addTextToTextSet(0, main.getTexts().get(0));
		main.saveRepositoryData();

		// "to be or not to be" counts to and be twice, and not and or once each, in header order.
		assertEquals(",\"be\",\"not\",\"or\",\"to\"\nOne (1),2,1,1,2",
				CommandLineProcessor.processCommandLine(new String[] { "-R", "Saved" }));
	}

	@Test
	public void aFileThatFailsToParseStaysInTheImportFolder() throws Exception {
		File set = folder.newFolder("set");
		File broken = new File(set, "Broken.xml");
		// The attribute value has no quotes, which the TEI reader treats as malformed; the
		// assertion expects the file still to be there after the run.
		Files.write(broken.toPath(), "<text><sp who=bad>a</sp></text>".getBytes());
		CommandLineProcessor.processCommandLine(new String[] { "-P", set.getPath(), "-F", "TEI" });
		assertTrue(broken.exists());
	}
}
