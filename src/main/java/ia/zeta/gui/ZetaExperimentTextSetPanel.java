/*
 * Builds a Swing panel that shows a word-frequency summary table for a text set, with two
 * read-only count fields and buttons to change the selection mode, select all, copy and close. The
 * constructor creates the table model first, then lays out the components, then fills the counts
 * and installs the cell renderer. That order matters: the table and renderer read the model, and
 * postInitialise writes into fields that initComponents creates. Copying turns the current
 * selection into tab-separated text with a header line and puts it on the system clipboard, and
 * Close disposes the frame passed in.
 */
package ia.zeta.gui;

import ia.bo.TextSetWordFrequencyCollector;
import ia.zeta.bo.ZetaWordScore;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

public class ZetaExperimentTextSetPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final JFrame parent;
	private final TextSetSummaryTableModel textSetSummaryTableModel;
	/**
	 * May be null; the renderer then leaves non-summary rows in the colours the default renderer
	 * chose.
	 */
	private final Set<String> ambiguousWords;

	// Renderer for highlighting ambiguous words (red)
	class AmbiguousWordCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// The super call resets the font and colours on each call, so bold or red from one
			// cell does not carry over to the next cell this shared renderer paints.
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The last two rows of the model are summary rows and are always bold black; with 12
			// rows, rows 10 and 11 get this style. The view row is compared directly with the
			// model row count.
			if (row >= textSetSummaryTableModel.getRowCount() - 2) { // Last two rows
				// Make the cell bold and black
				Font boldedFont = comp.getFont().deriveFont(Font.BOLD);
				comp.setFont(boldedFont);
				comp.setForeground(Color.black);
			} else if (ambiguousWords != null) {
				// The view column is converted to a model column so that the right word is read if
				// the user has dragged columns into a new order.
				String word = (String)textSetSummaryTableModel.getValueAt(row, table.convertColumnIndexToModel(column));
				comp.setForeground(ambiguousWords.contains(word)? Color.red : Color.black);
			}
			return comp;
		}
	}

	/**
	 * Creates the text set summary panel.
	 */
	public ZetaExperimentTextSetPanel(JFrame parent, TextSetWordFrequencyCollector textSetReader, List<String> zetaWords, List<ZetaWordScore> zetaWordScores, Set<String> ambiguousWords) {
		this.parent = parent;
		this.ambiguousWords = ambiguousWords;
		// Built before initComponents because the table is given this model and the renderer reads
		// it.
		textSetSummaryTableModel = new TextSetSummaryTableModel(textSetReader, zetaWords, zetaWordScores);
		initComponents();
		postInitialise(textSetReader);
	}

	/**
	 * This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		frequencyOutputTableScrollPane = new JScrollPane();
		frequencyOutputTable = new JTable();
		selectionModeLabel = new JLabel();
		selectionMode = new JComboBox<>();
		selectAll = new JButton();
		copyToClipboard = new JButton();
		close = new JButton();
		wordCountLabel = new JLabel();
		wordCount = new JTextField();
		wordTypeCountLabel = new JLabel();
		wordTypeCount = new JTextField();

		// With no layout manager, each component is placed by its own setBounds call and does not
		// move when the panel is resized.
		setLayout(null);

		frequencyOutputTable.setModel(textSetSummaryTableModel);
		// Columns keep their widths and the scroll pane scrolls sideways.
		frequencyOutputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Cell selection starts on, which matches "Block", the first item in the selection mode
		// combo box.
		frequencyOutputTable.setCellSelectionEnabled(true);
		frequencyOutputTableScrollPane.setViewportView(frequencyOutputTable);

		add(frequencyOutputTableScrollPane);
		frequencyOutputTableScrollPane.setBounds(10, 10, 670, 410);

		selectionModeLabel.setText("Selection Mode:");
		add(selectionModeLabel);
		selectionModeLabel.setBounds(10, 460, 110, 14);

		// These strings must match the ones compared in selectionModeItemStateChanged.
		selectionMode.setModel(new DefaultComboBoxModel<>(new String[] { "Block", "Column", "Row" }));
		selectionMode.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent evt) {
				selectionModeItemStateChanged(evt);
			}
		});
		add(selectionMode);
		selectionMode.setBounds(120, 460, 90, 22);

		selectAll.setText("Select All");
		selectAll.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				selectAllActionPerformed(evt);
			}
		});
		add(selectAll);
		selectAll.setBounds(250, 460, 110, 23);

		copyToClipboard.setText("Copy to Clipboard");
		copyToClipboard.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				copyToClipboardActionPerformed(evt);
			}
		});
		add(copyToClipboard);
		copyToClipboard.setBounds(400, 460, 150, 23);

		close.setText("Close");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				closeActionPerformed(evt);
			}
		});
		add(close);
		close.setBounds(590, 460, 90, 23);

		wordCountLabel.setText("Word Count:");
		add(wordCountLabel);
		wordCountLabel.setBounds(10, 430, 110, 14);

		wordCount.setEditable(false);
		add(wordCount);
		wordCount.setBounds(120, 430, 90, 20);

		wordTypeCountLabel.setText("Word Types:");
		add(wordTypeCountLabel);
		wordTypeCountLabel.setBounds(250, 430, 110, 14);

		wordTypeCount.setEditable(false);
		add(wordTypeCount);
		wordTypeCount.setBounds(400, 430, 90, 20);
	}

	/**
	 * Shows the total word count over the segments and the number of distinct words. The renderer
	 * is registered only for String columns, so other column types keep the table's default
	 * rendering.
	 */
	private void postInitialise(TextSetWordFrequencyCollector textSetReader) {
		// Set the word count
		wordCount.setText(String.valueOf(textSetReader.getSegmentsNumberOfWords()));

		// Set the word types count
		wordTypeCount.setText(String.valueOf(textSetReader.getAllWords().size()));

		// If ambiguousWords given, colour ambiguous words in red
		frequencyOutputTable.setDefaultRenderer(String.class, new AmbiguousWordCellRenderer());
	}

	private void closeActionPerformed(ActionEvent evt) {
		// Close the containing window
		parent.dispose();
	}

	private void selectAllActionPerformed(ActionEvent evt) {
		// Select all the table contents
		frequencyOutputTable.selectAll();
	}

	private void selectionModeItemStateChanged(ItemEvent evt) {
		// The listener fires for both deselection and selection, so only the SELECTED event is
		// acted on.
		if (evt.getStateChange() == ItemEvent.SELECTED) {
			if (selectionMode.getSelectedItem().equals("Block")) {
				// Enable block selection
				frequencyOutputTable.setCellSelectionEnabled(true);
			} else if (selectionMode.getSelectedItem().equals("Column")) {
				// Enable column selection
				frequencyOutputTable.setCellSelectionEnabled(false);
				// setCellSelectionEnabled(false) turns off both row and column selection, so
				// Column mode leaves columns on and rows off. Row mode does the reverse, and Block
				// turns both on; the copy method reads these flags back.
				frequencyOutputTable.setColumnSelectionAllowed(true);
			} else if (selectionMode.getSelectedItem().equals("Row")) {
				// Enable row selection
				frequencyOutputTable.setCellSelectionEnabled(false);
				frequencyOutputTable.setRowSelectionAllowed(true);
			}
		}
	}

	private final void copySelectedTableDataToClipboard() {

		// Identify the cells to be copied
		StringBuilder stringBuilder = new StringBuilder();
		int selectedColumns[];
		int selectedRows[];

		// The selection mode is inferred from the two flags. For example, with columns 0 and 2
		// selected in Column mode on a five-row table, the copy gives a header line plus five
		// lines of two values each.
		if (!frequencyOutputTable.getRowSelectionAllowed()) { // column-only selection
			selectedColumns = frequencyOutputTable.getSelectedColumns();
			selectedRows = new int[frequencyOutputTable.getRowCount()];

			for (int i = 0; i < selectedRows.length; i++) {
				selectedRows[i] = i;
			}
		} else if (!frequencyOutputTable.getColumnSelectionAllowed()) { // row-only selection
			selectedRows = frequencyOutputTable.getSelectedRows();
			selectedColumns = new int[frequencyOutputTable.getColumnCount()];

			for (int i = 0; i < selectedColumns.length; i++) {
				selectedColumns[i] = i;
			}
		} else { // block selection
			selectedRows = frequencyOutputTable.getSelectedRows();
			selectedColumns = frequencyOutputTable.getSelectedColumns();
		}

		// Start with the headers (column names), separated by tabs
		for (int colIdx = 0; colIdx < selectedColumns.length; colIdx++) {
			// View indices are used for both the header and the values, so the copied columns
			// follow the order on screen.
			stringBuilder.append(frequencyOutputTable.getColumnName(selectedColumns[colIdx]));

			if (colIdx < selectedColumns.length - 1) {
				// Intersperse with a tab character
				stringBuilder.append('\t');
			}
		}

		// The header line is ended even when no column is selected, so an empty selection copies
		// just a newline.
		stringBuilder.append('\n');

		for (int rowNum : selectedRows) {
			for (int colIdx = 0; colIdx < selectedColumns.length; colIdx++) {
				// StringBuilder.append(Object) writes a null cell as the text "null".
				stringBuilder.append(frequencyOutputTable.getValueAt(rowNum, selectedColumns[colIdx]));

				if (colIdx < selectedColumns.length - 1) {
					// Intersperse with a tab character
					stringBuilder.append('\t');
				}
			}

			stringBuilder.append('\n');
		}

		// Copy the contents to the clipboard
		StringSelection stringSelection = new StringSelection(stringBuilder.toString());
		Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The selection acts as both the contents and the clipboard owner.
		systemClipboard.setContents(stringSelection, stringSelection);
	}

	private void copyToClipboardActionPerformed(ActionEvent evt) {
		copySelectedTableDataToClipboard();
	}

	private JButton close;
	private JButton copyToClipboard;
	private JTable frequencyOutputTable;
	private JScrollPane frequencyOutputTableScrollPane;
	private JButton selectAll;
	private JComboBox<String> selectionMode;
	private JLabel selectionModeLabel;
	private JTextField wordCount;
	private JLabel wordCountLabel;
	private JTextField wordTypeCount;
	private JLabel wordTypeCountLabel;

	/**
	 * Returns the same model instance that the table displays.
	 */
	public TableModel getTableModel() {
		return textSetSummaryTableModel;
	}

}
