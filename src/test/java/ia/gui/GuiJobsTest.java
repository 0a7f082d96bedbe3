/*
 * Drives Swing forms and dialogs directly instead of through the window system. The tests cover
 * saving metadata, a concordance search, removing a text when its confirmation is closed, the
 * frequency output panel, Excel export through a file chooser, and cancelling a parameters dialog.
 * `find` walks the component tree to reach a widget by type and label. `whenADialogOpens` polls on
 * a Swing timer so that a modal dialog can be answered while the call that opened it is still
 * blocked. Before each test the repository file is deleted and texts are read from a temporary
 * folder.
 */
package ia.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ia.bo.ExcelExport;
import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextContentItem.TextContentItemType;
import ia.bo.TextOutputOptions;
import ia.bo.TextWordFrequencySegment;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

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
		// Texts are added by bare file name, which is resolved against this folder.
		Main.TextsDirectory = folder.getRoot();
	}

	@Test
	public void savedMetadataIsThereAfterAReload() throws Exception {
		Files.write(new File(folder.getRoot(), "play.txt").toPath(), "a play".getBytes());
		MainForm mainForm = new MainForm();
		mainForm.getMain().addTextToRepository(new Text("Play", "Author", "play.txt", TextFormat.Hybrid), false);
		// Saving first puts the text in the repository file, which the later reload depends on.
		mainForm.getMain().saveRepositoryData();
		MetadataDialog dialog = new MetadataDialog(mainForm);
		Text text = mainForm.getMain().getTexts().get(0);
		text.setMetadata("Genre", "Comedy");
		dialog.setText(text);

		dialog.saveMetadata();

		// A new `Main` reloads from the saved file, so this checks what `saveMetadata` wrote to
		// disk rather than the in-memory text.
		assertEquals("Comedy", new Main().getTexts().get(0).getMetadata().get("Genre"));
		mainForm.dispose();
	}

	@Test
	public void concordanceShowsTheWordsAroundEachHit() throws Exception {
		Files.write(new File(folder.getRoot(), "play.txt").toPath(), "to be or not to be that is the question".getBytes());
		ConcordanceParametersDialog dialog = new ConcordanceParametersDialog(new Text("Play", "Author", "play.txt", TextFormat.Hybrid));
		// The padding and capital letter are deliberate; the single expected hit shows the search
		// is expected to ignore surrounding spaces and case.
		dialog.searchText.setText(" Not ");
		dialog.before.setValue(2);
		dialog.after.setValue(3);

		ConcordanceOutputDialog output = dialog.search();

		// The hits table is reached through the first component of the output dialog's content
		// pane, a scroll pane.
		TableModel hits = ((JTable) ((JScrollPane) output.getContentPane().getComponent(0)).getViewport().getView()).getModel();
		assertEquals(1, hits.getRowCount());
		StringBuilder row = new StringBuilder();
		for (int column = 0; column < hits.getColumnCount(); column++) row.append(hits.getValueAt(0, column)).append(' ');
		// Two words before "not" (be or), the hit, and three words after it (to be that), one per
		// column.
		assertEquals("be or not to be that ", row.toString());
		output.dispose();
		dialog.dispose();
	}

	/** The first component under the container that the test accepts, depth first. */
	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test) {
		// Depth first, in the container's own child order, so the first match in that order wins.
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && test.test((T) component)) return (T) component;
			if (component instanceof Container) {
				T found = find((Container) component, type, test);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Answers the next dialog to open, as a user would, on the event thread. */
	private static void whenADialogOpens(Consumer<JDialog> answer) {
		// The timer is built without a listener because the lambda has to refer to the timer
		// itself. It fires every 100 ms on the event thread.
		Timer timer = new Timer(100, null);
		timer.addActionListener(event -> {
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()) {
					// Stopping before answering means only one dialog is handled, even if
					// answering opens another.
					timer.stop();
					// This runs while the modal dialog's own event loop is pumping, which lets the
					// blocked call that opened it return.
					answer.accept((JDialog) window);
					return;
				}
		});
		timer.start();
	}

	@Test
	public void closingTheRemoveQuestionKeepsTheTextAndConcordanceWaitsForASelection() throws Exception {
		Files.write(new File(folder.getRoot(), "play.txt").toPath(), "a play".getBytes());
		Main main = new Main();
		main.addTextToRepository(new Text("Play", "Author", "play.txt", TextFormat.Hybrid), false);
		main.saveRepositoryData();
		MainForm mainForm = new MainForm();
		// The first `JTable` in the form is taken as the list of texts.
		JTable texts = find(mainForm.getContentPane(), JTable.class, table -> true);
		AbstractButton concordance = find(mainForm.getContentPane(), AbstractButton.class, button -> "Concordance".equals(button.getText()));
		// Concordance needs a selected text, so it becomes enabled only after the row is selected.
		assertFalse(concordance.isEnabled());
		texts.setRowSelectionInterval(0, 0);
		assertTrue(concordance.isEnabled());

		// The confirmation is closed from its title bar rather than answered with a button; the
		// test expects the text to stay.
		whenADialogOpens(dialog -> dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING)));
		find(mainForm.getContentPane(), AbstractButton.class, button -> "Remove".equals(button.getText())).doClick();

		assertEquals(1, mainForm.getMain().getTexts().size());
		mainForm.dispose();
	}

	@Test
	public void theHighestFrequenciesShowTheWordsToIncludeAndAMovedColumn() throws Exception {
		TextWordFrequencySegment segment = new TextWordFrequencySegment("Play", 1);
		for (String word : "to be or not to be".split(" ")) segment.incrementWordFrequency(word);
		TextOutputOptions options = new TextOutputOptions(true, TextOutputOptions.OutputType.WordsHavingHighestFrequency,
				TextOutputOptions.SummaryField.WordTypes, 1, Arrays.asList("or"),
				new TextOutputOptions.FilterOptions(TextContentItemType.Word, TextContentItemType.HiddenWord, ""));
		TextSegmentWordsOutputPanel panel = new TextSegmentWordsOutputPanel(null, Arrays.asList(segment),
				segment.getTextSegmentWords(), Collections.singleton("be"), options);

		TableModel frequencies = panel.getTableModel();
		// Four rows are expected, with "or", the word named for inclusion, in the second row.
		assertEquals(4, frequencies.getRowCount());
		assertEquals("or", frequencies.getValueAt(1, 0));
		JTable table = find(panel, JTable.class, shown -> true);
		// After moving a column the view and model column indexes differ. Preparing every cell's
		// renderer must then still succeed, and the test fails on any exception.
		table.moveColumn(0, 1);
		for (int row = 0; row < table.getRowCount(); row++)
			for (int column = 0; column < table.getColumnCount(); column++)
				table.prepareRenderer(table.getCellRenderer(row, column), row, column);
	}

	@Test
	public void excelExportWritesEveryRowOfALongTable() throws Exception {
		File xls = new File(folder.getRoot(), "long.xls");
		// 40000 rows is more than a short table but within the 65536 rows an .xls sheet can hold.
		DefaultTableModel words = new DefaultTableModel(40000, 1);
		words.setValueAt("last", 39999, 0);
		// The export opens a save dialog; the answer picks the file and approves it, as pressing
		// Save would.
		whenADialogOpens(dialog -> {
			JFileChooser chooser = find(dialog, JFileChooser.class, shown -> true);
			chooser.setSelectedFile(xls);
			chooser.approveSelection();
		});

		ExcelExport.export(null, Collections.singletonMap("Words", words));

		try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(xls))) {
			// Model row 39999 is expected at sheet row 40000, one row lower.
			assertEquals("last", workbook.getSheet("Words").getRow(40000).getCell(0).getStringCellValue());
		}
	}

	@Test
	public void cancelledWordsToExcludeAreNotKept() throws Exception {
		VariantSpellingsParametersDialog dialog = new VariantSpellingsParametersDialog((JDialog) null, true);
		find(dialog.getContentPane(), JTextArea.class, area -> true).setText("thee thou");
		find(dialog.getContentPane(), AbstractButton.class, button -> "Cancel".equals(button.getText())).doClick();

		// Words typed and then cancelled must not reach the dialog's parameters.
		assertEquals(0, dialog.getVariantSpellingsParameters().getExcludedWords().size());
		dialog.dispose();
	}
}
