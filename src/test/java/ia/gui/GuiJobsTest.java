package ia.gui;

import static org.junit.Assert.assertEquals;

import ia.bo.Main;
import ia.bo.Text;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JTable;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import textreader.TextFormat;

/**
 * Jobs whose last step is a window of their own; run under a display (xvfb-run).
 */
public class GuiJobsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startWithoutARepository() {
		Main.SerialisedRepositoryDataFile.delete();
		Main.TextsDirectory = folder.getRoot();
	}

	@Test
	public void savedMetadataIsThereAfterAReload() throws Exception {
		Files.write(new File(folder.getRoot(), "play.txt").toPath(), "a play".getBytes());
		MainForm mainForm = new MainForm();
		mainForm.getMain().addTextToRepository(new Text("Play", "Author", "play.txt", TextFormat.Hybrid), false);
		mainForm.getMain().saveRepositoryData();
		MetadataDialog dialog = new MetadataDialog(mainForm);
		Text text = mainForm.getMain().getTexts().get(0);
		text.setMetadata("Genre", "Comedy");
		dialog.setText(text);

		dialog.saveMetadata();

		assertEquals("Comedy", new Main().getTexts().get(0).getMetadata().get("Genre"));
		mainForm.dispose();
	}

	@Test
	public void concordanceShowsTheWordsAroundEachHit() throws Exception {
		Files.write(new File(folder.getRoot(), "play.txt").toPath(), "to be or not to be that is the question".getBytes());
		ConcordanceParametersDialog dialog = new ConcordanceParametersDialog(new Text("Play", "Author", "play.txt", TextFormat.Hybrid));
		dialog.searchText.setText(" Not ");
		dialog.before.setValue(2);
		dialog.after.setValue(3);

		ConcordanceOutputDialog output = dialog.search();

		TableModel hits = ((JTable) ((JScrollPane) output.getContentPane().getComponent(0)).getViewport().getView()).getModel();
		assertEquals(1, hits.getRowCount());
		StringBuilder row = new StringBuilder();
		for (int column = 0; column < hits.getColumnCount(); column++) row.append(hits.getValueAt(0, column)).append(' ');
		assertEquals("be or not to be that ", row.toString());
		output.dispose();
		dialog.dispose();
	}
}
