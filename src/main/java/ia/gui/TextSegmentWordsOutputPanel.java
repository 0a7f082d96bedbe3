package ia.gui;

import ia.bo.IntegerWordScore;
import ia.bo.TextContentItem;
import ia.bo.TextOutputOptions;
import ia.bo.TextWordFrequencySegment;
import ia.gui.TextSegmentWordFrequencyOutputTableModel.DisplayMode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * A panel used to display a table showing word frequency scores where the table
 * rows represent the detected words, the columns represent the text segments
 * and the cell values show the frequency of the word in each text segment.
 * 
 * The panel consists of a table to display the results, a combo box to
 * choose whether to show raw frequencies or proportions, a box to choose the
 * cell selection mode, a close button, two buttons for copying the selected
 * text to the clipboard as well as selecting all table cells, and two buttons
 * for exporting to Excel or CSV.
 */
public class TextSegmentWordsOutputPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null unless the constructor received ambiguous words; the renderer and the clipboard
     * copy both check for null before using it.
     */
    private Set<String> ambiguousWords;
    private JLabel ambiguousWordsLabel;
    private JButton close;
    private JButton copyToClipboard;
    private JComboBox<DisplayMode> displayMode;
    private JLabel displayModeLabel;
    private final TextSegmentWordsOutputForm parent;
    private JButton selectAll;
    private JComboBox<String> selectionMode;
    private JLabel selectionModeLabel;
    private JTable textOutputTable;
    private TableModel textOutputTableModel;
    private JScrollPane textOutputTableScrollPane;
    private JButton btnExportToExcel;
    private JButton btnExportToCsv;

    /**
     * Used to highlight ambiguous words in red and to bold the last two rows.
     */
    class AmbiguousWordCellRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            // The last two model rows are always bold and black, even when they hold an ambiguous
            // word. With fewer than two rows, every row gets this format.
            if (row >= textOutputTableModel.getRowCount() - 2) {

                /*
				 * Format text
				 */
                Font boldedFont = comp.getFont().deriveFont(Font.BOLD);
                comp.setFont(boldedFont);
                comp.setForeground(Color.black);
            } else if (ambiguousWords != null) {

                // This renderer is registered for String columns only, so the cast holds as long
                // as those columns really return String values.
                String word = (String) textOutputTableModel.getValueAt(row, table.convertColumnIndexToModel(column));
                comp.setForeground(ambiguousWords.contains(word) ? Color.red : Color.black);
            }

            return comp;
        }
    }

    public TableModel getTableModel() {
        return textOutputTableModel;
    }

    /**
     * Creates form to display the text segment words output results.
     *
     * @param parent The parent form.
     * @param list The list of text segments to display.
     * @param allWords The collection of all words in the text segments.
     * @param ambiguousWords Words displayed in red (or null if there are none).
     * @param outputOptions The user selected output options.
     */
    public TextSegmentWordsOutputPanel(TextSegmentWordsOutputForm parent, List<TextWordFrequencySegment> list, Set<String> allWords, Set<String> ambiguousWords, TextOutputOptions outputOptions) {

        // The order matters: initialise builds the table model that initComponents binds to the
        // table, and postInitialise needs the controls to exist.
        this.parent = parent;

        /*
         * Initialise table model values
         */
        initialise(list, allWords, outputOptions);

        /*
         * Create controls and bind to table model object
         */
        initComponents();

        /*
         * Set control visibility and cell renderer
         */
        postInitialise(ambiguousWords);
    }

    /**
     * Closes the form.
     */
    private void closeActionPerformed(ActionEvent evt) {
        parent.dispose();
    }

    /**
     * Copies the selected cell values to the clipboard.
     */
    private final void copySelectedTableDataToClipboard() {

        StringBuilder stringBuilder = new StringBuilder();

        int[] columnIndices;
        int[] rowIndices;

        // Column mode leaves row selection off, so every row of the selected columns is copied.
        // Row mode leaves column selection off. Block mode has both on and copies the selected
        // cells only.
        if (!textOutputTable.getRowSelectionAllowed()) {

            /*
             * Copy all rows from selected columns only
             */
            columnIndices = textOutputTable.getSelectedColumns();
            rowIndices = new int[textOutputTable.getRowCount()];

            for (int i = 0; i < rowIndices.length; i++) {
                rowIndices[i] = i;
            }
        } else if (!textOutputTable.getColumnSelectionAllowed()) {

            /*
             * Copy all columns from selected rows only
             */
            rowIndices = textOutputTable.getSelectedRows();
            columnIndices = new int[textOutputTable.getColumnCount()];

            for (int i = 0; i < columnIndices.length; i++) {
                columnIndices[i] = i;
            }
        } else {

            rowIndices = textOutputTable.getSelectedRows();
            columnIndices = textOutputTable.getSelectedColumns();
        }

        // Header row. The extra "Ambiguous" column goes after whichever column is first in the
        // selection, which need not be the word column. For example, selected headers A and B give
        // "A\tAmbiguous\tB\n".
        for (int i = 0; i < columnIndices.length; i++) {

            stringBuilder.append(textOutputTable.getColumnName(columnIndices[i]));
            if (ambiguousWords != null && i == 0) {
                stringBuilder.append("\tAmbiguous");
            }

            if (i < columnIndices.length - 1) { // avoid adding tab to end of row
                stringBuilder.append('\t');
            }
        }

        // With nothing selected in block mode, the clipboard receives only this newline.
        stringBuilder.append('\n');

        for (int rowIndex : rowIndices) {

            for (int col = 0; col < columnIndices.length; col++) {
                // Indices here are view indices. A null cell value is appended as the text "null".
                stringBuilder.append(textOutputTable.getValueAt(rowIndex, columnIndices[col]));
                if (ambiguousWords != null && col == 0) {
                    // The first selected column's value is looked up as is, so a non-word value
                    // such as a number always yields FALSE.
                    if (ambiguousWords.contains(textOutputTable.getValueAt(rowIndex, columnIndices[col]))) {
                        stringBuilder.append("\tTRUE");
                    } else {
                        stringBuilder.append("\tFALSE");
                    }
                }

                if (col < columnIndices.length - 1) { // avoid adding tab to end of row
                    stringBuilder.append('\t');
                }
            }
            stringBuilder.append('\n');
        }

        StringSelection stringSelection = new StringSelection(stringBuilder.toString());
        Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection is also passed as its own clipboard owner.
        systemClipboard.setContents(stringSelection, stringSelection);
    }

    /**
     * Copies the selected cell values to the clipboard.
     */
    private void copyToClipboardActionPerformed(ActionEvent evt) {

        copySelectedTableDataToClipboard();
    }

    /**
     * Toggles the display mode between frequency and proportion per text
     * segment.  Only applicable to the TextSegmentWordFrequencyOutputTableModel.
     */
    private void displayModeItemStateChanged(ItemEvent evt) {

        // A combo change fires DESELECTED for the old item and SELECTED for the new one, so the
        // model is updated only once. The cast holds because postInitialise hides this control for
        // any other model type.
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            ((TextSegmentWordFrequencyOutputTableModel) textOutputTableModel).setDisplayMode((DisplayMode) displayMode.getSelectedItem());

            ((TextSegmentWordFrequencyOutputTableModel) textOutputTableModel).fireTableDataChanged();
        }
    }

    /**
     * Gets the words with the highest frequency scores (across all text
     * segments).
     *
     * @param list List of text segments.
     * @param allWords Set of all words in the text segments.
     * @param outputOptions User selected output options.
     * @return List of words with highest frequency scores.
     */
    private final List<String> getHighestFrequencyWords(List<TextWordFrequencySegment> list, List<String> allWords, TextOutputOptions outputOptions, boolean sortAscending) {

        /*
         * Create list of scores and sort
         */
        List<IntegerWordScore> sortedScores = new ArrayList<>(allWords.size());

        /*
         * Get frequency across entire text set
         */
        for (String word : allWords) {

            // Sums the word's frequency over all segments. For example, frequencies 3, 0 and 1
            // give a score of 4.
            int score = 0;

            for (TextWordFrequencySegment textSegment : list) {
                score += textSegment.getWordFrequency(word);
            }

            sortedScores.add(new IntegerWordScore(word, score));
        }

        /*
         * Get the n words with the highest scores
         */
        if (sortAscending) {
            // Ascending and descending order both come from the natural ordering of
            // IntegerWordScore.
            Collections.sort(sortedScores);
        } else {
            Collections.sort(sortedScores, Collections.reverseOrder());
        }

        /*
         * Copy the top N results
         */
        int maximumWords = Math.min(sortedScores.size(), outputOptions.getOutputSize());

        List<String> results = new ArrayList<>(maximumWords + outputOptions.getWordsToInclude().size());

        // Only the word names are returned; the summed scores are dropped here.
        for (int i = 0; i < maximumWords; i++) {

            results.add(sortedScores.get(i).getWord());
        }

        // The words to include follow, as in the hits lists, unless already shown; in hidden-word
        // filtering the list holds the hidden words instead.
        if (outputOptions.getFilterOptions().getType() != TextContentItem.TextContentItemType.HiddenWord)
            for (String word : outputOptions.getWordsToInclude()) if (!results.contains(word)) results.add(word);

        return results;
    }

    /**
     * Gets the words sorted by their frequencies.
     *
     * @param list List of text segments.
     * @param wordsToInclude Words to be scored.
     * @return List of words sorted by frequency in descending order.
     */
    private final List<String> getSortedFrequenciesInclusionListOnly(List<TextWordFrequencySegment> list, List<String> wordsToInclude) {

        /*
         * Create list of scores and sort
         */
        List<IntegerWordScore> sortedScores = new ArrayList<>(wordsToInclude.size());

        /*
         * Get frequency across entire text set
         */
        for (String word : wordsToInclude) {

            int score = 0;

            for (TextWordFrequencySegment textSegment : list) {

                score += textSegment.getWordFrequency(word);
            }

            sortedScores.add(new IntegerWordScore(word, score));
        }

        // Descending order with no truncation, so every word passed in is returned.
        Collections.sort(sortedScores, Collections.reverseOrder());

        List<String> results = new ArrayList<>(sortedScores.size());

        for (int i = 0; i < sortedScores.size(); i++) {

            results.add(sortedScores.get(i).getWord());
        }

        return results;
    }

    /**
     * Gets words and their hit scores (i.e. number of text segments the word
     * occured in)
     *
     * @param list List of text segments.
     * @param userRequestedWords Words to be scored.
     * @return List of word scores (number of text segments the word occured in)
     * sorted as requested, followed by the words to include.
     */
    private final List<IntegerWordScore> getSortedWordHits(List<TextWordFrequencySegment> list, List<String> userRequestedWords, TextOutputOptions outputOptions, boolean sortAscending) {

        /*
         * Create list of scores and sort
         */
        List<IntegerWordScore> sortedScores = new ArrayList<>(userRequestedWords.size());

        /*
         * Get hits across entire text set
         */
        for (String word : userRequestedWords) {

            // The hit score is the number of segments containing the word, not its total
            // frequency.
            sortedScores.add(new IntegerWordScore(word, getWordHits(list, word)));
        }

        if (sortAscending) {
            Collections.sort(sortedScores);
        } else {
            Collections.sort(sortedScores, Collections.reverseOrder());
        }

        /*
         * Remove all but the top N values
         */
        int maximumWords = Math.min(sortedScores.size(), outputOptions.getOutputSize());
        // Clearing the tail view removes those entries from sortedScores itself, leaving the first
        // maximumWords entries.
        sortedScores.subList(maximumWords, sortedScores.size()).clear();

        /*
         * Append the wordsToInclude
         */
        for (String word : outputOptions.getWordsToInclude()) {
            sortedScores.add(new IntegerWordScore(word, getWordHits(list, word)));
        }

        return sortedScores;
    }

    /**
     * Gets the number of text segments that the word occurs in.
     *
     * @param list List of text segments to be searched.
     * @param word Word to search for.
     * @return Count of the number of text segments the word occurs in.
     */
    private final int getWordHits(List<TextWordFrequencySegment> list, String word) {
        int score = 0;

        for (TextWordFrequencySegment textSegment : list) {
            // A segment counts once however often the word appears in it. For example, frequencies
            // 3, 0 and 1 give 2 hits.
            if (textSegment.getWordFrequency(word) > 0) {
                ++score;
            }
        }

        return score;
    }

    /**
     * Creates the controls.
     */
    private void initComponents() {

        GridBagLayout gridBagLayout = new GridBagLayout();
        // Each array has one entry more than the ten grid columns (or three rows) used. Columns 6
        // and 7, which hold the copy and Excel buttons, have zero weight and keep their preferred
        // width.
        gridBagLayout.columnWidths = new int[]{110, 90, 40, 110, 40, 150, 0, 0, 40, 90, 0};
        gridBagLayout.rowHeights = new int[]{410, 22, 23, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 0.0, 0.0, 1.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0, 1.0, 1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);

        textOutputTableScrollPane = new JScrollPane();

        textOutputTable = new JTable();
        textOutputTable.setModel(textOutputTableModel);
        // With auto-resize off, columns keep their width and the scroll pane shows a horizontal
        // scroll bar instead of squeezing them.
        textOutputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Enables both row and column selection, matching "Block", the first item of the selection
        // mode combo.
        textOutputTable.setCellSelectionEnabled(true);
        textOutputTableScrollPane.setViewportView(textOutputTable);
        GridBagConstraints gbc_textOutputTableScrollPane = new GridBagConstraints();
        gbc_textOutputTableScrollPane.fill = GridBagConstraints.BOTH;
        gbc_textOutputTableScrollPane.insets = new Insets(0, 0, 5, 0);
        // The scroll pane spans all ten grid columns of row 0.
        gbc_textOutputTableScrollPane.gridwidth = 10;
        gbc_textOutputTableScrollPane.gridx = 0;
        gbc_textOutputTableScrollPane.gridy = 0;
        add(textOutputTableScrollPane, gbc_textOutputTableScrollPane);

        /*
         * Raw frequencies or proportions
         */
        displayMode = new JComboBox<>();
        displayMode.addItem(DisplayMode.Frequencies);
        displayMode.addItem(DisplayMode.Proportions);
        // The item is set before the listener is attached, so it fires no display mode change
        // during construction.
        displayMode.setSelectedItem(DisplayMode.Frequencies);
        displayMode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                displayModeItemStateChanged(evt);
            }
        });

        displayModeLabel = new JLabel();
        displayModeLabel.setText("Display Mode:");
        GridBagConstraints gbc_displayModeLabel = new GridBagConstraints();
        gbc_displayModeLabel.anchor = GridBagConstraints.LINE_START;
        gbc_displayModeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_displayModeLabel.insets = new Insets(0, 0, 5, 0);
        gbc_displayModeLabel.gridx = 0;
        gbc_displayModeLabel.gridy = 1;
        add(displayModeLabel, gbc_displayModeLabel);

        GridBagConstraints gbc_displayMode = new GridBagConstraints();
        gbc_displayMode.fill = GridBagConstraints.BOTH;
        gbc_displayMode.insets = new Insets(0, 0, 5, 0);
        gbc_displayMode.gridwidth = 3;
        gbc_displayMode.gridx = 1;
        gbc_displayMode.gridy = 1;
        add(displayMode, gbc_displayMode);

        ambiguousWordsLabel = new JLabel();
        // This red matches the colour the renderer uses for ambiguous words.
        ambiguousWordsLabel.setForeground(Color.red);
        ambiguousWordsLabel.setText("Ambiguous words displayed in red");
        ambiguousWordsLabel.setFocusable(false);
        GridBagConstraints gbc_ambiguousWordsLabel = new GridBagConstraints();
        gbc_ambiguousWordsLabel.anchor = GridBagConstraints.LINE_START;
        gbc_ambiguousWordsLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_ambiguousWordsLabel.insets = new Insets(0, 0, 5, 0);
        gbc_ambiguousWordsLabel.gridwidth = 5;
        gbc_ambiguousWordsLabel.gridx = 5;
        gbc_ambiguousWordsLabel.gridy = 1;
        add(ambiguousWordsLabel, gbc_ambiguousWordsLabel);

        close = new JButton();
        close.setText("Close");
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        /*
         * Selection mode
         */
        selectionMode = new JComboBox<>();
        selectionMode.setModel(new DefaultComboBoxModel<>(new String[]{"Block", "Column", "Row"}));
        selectionMode.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                selectionModeItemStateChanged(evt);
            }
        });

        selectionModeLabel = new JLabel();
        selectionModeLabel.setText("Selection Mode:");
        GridBagConstraints gbc_selectionModeLabel = new GridBagConstraints();
        gbc_selectionModeLabel.anchor = GridBagConstraints.LINE_START;
        gbc_selectionModeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_selectionModeLabel.insets = new Insets(0, 0, 0, 0);
        gbc_selectionModeLabel.gridx = 0;
        gbc_selectionModeLabel.gridy = 2;
        add(selectionModeLabel, gbc_selectionModeLabel);

        GridBagConstraints gbc_selectionMode = new GridBagConstraints();
        gbc_selectionMode.fill = GridBagConstraints.BOTH;
        gbc_selectionMode.anchor = GridBagConstraints.LINE_START;
        gbc_selectionMode.gridwidth = 3;
        gbc_selectionMode.insets = new Insets(0, 0, 0, 0);
        gbc_selectionMode.gridx = 1;
        gbc_selectionMode.gridy = 2;
        add(selectionMode, gbc_selectionMode);

        copyToClipboard = new JButton();
        copyToClipboard.setText("Copy to Clipboard");
        copyToClipboard.setToolTipText("Copy to Clipboard");
        copyToClipboard.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyToClipboardActionPerformed(evt);
            }
        });

        selectAll = new JButton();
        selectAll.setText("Select All");
        selectAll.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                selectAllActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_selectAll = new GridBagConstraints();
        gbc_selectAll.anchor = GridBagConstraints.LINE_START;
        gbc_selectAll.fill = GridBagConstraints.HORIZONTAL;
        gbc_selectAll.insets = new Insets(0, 0, 0, 0);
        gbc_selectAll.gridx = 5;
        gbc_selectAll.gridy = 2;
        add(selectAll, gbc_selectAll);

        GridBagConstraints gbc_copyToClipboard = new GridBagConstraints();
        gbc_copyToClipboard.anchor = GridBagConstraints.LINE_START;
        gbc_copyToClipboard.fill = GridBagConstraints.HORIZONTAL;
        gbc_copyToClipboard.insets = new Insets(0, 0, 0, 0);
        gbc_copyToClipboard.gridx = 6;
        gbc_copyToClipboard.gridy = 2;
        add(copyToClipboard, gbc_copyToClipboard);

        btnExportToExcel = new JButton("Excel");
        btnExportToExcel.setToolTipText("Export to Excel File");
        btnExportToExcel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                parent.exportToExcelActionPerformed(e);
            }
        });

        btnExportToCsv = new JButton("CSV");
        btnExportToCsv.setToolTipText("Export to CSV File");
        btnExportToCsv.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                parent.exportToCsvActionPerformed(e);
            }
        });

        GridBagConstraints gbc_btnExportToExcel = new GridBagConstraints();
        gbc_btnExportToExcel.anchor = GridBagConstraints.LINE_START;
        gbc_btnExportToExcel.fill = GridBagConstraints.HORIZONTAL;
        gbc_btnExportToExcel.insets = new Insets(0, 0, 0, 0);
        gbc_btnExportToExcel.gridx = 7;
        gbc_btnExportToExcel.gridy = 2;
        add(btnExportToExcel, gbc_btnExportToExcel);

        GridBagConstraints gbc_btnExportToCsv = new GridBagConstraints();
        gbc_btnExportToCsv.anchor = GridBagConstraints.LINE_START;
        gbc_btnExportToCsv.fill = GridBagConstraints.HORIZONTAL;
        gbc_btnExportToCsv.insets = new Insets(0, 0, 0, 0);
        gbc_btnExportToCsv.gridx = 8;
        gbc_btnExportToCsv.gridy = 2;
        add(btnExportToCsv, gbc_btnExportToCsv);

        GridBagConstraints gbc_close = new GridBagConstraints();
        gbc_close.anchor = GridBagConstraints.LINE_START;
        gbc_close.fill = GridBagConstraints.HORIZONTAL;
        gbc_close.gridx = 9;
        gbc_close.gridy = 2;
        add(close, gbc_close);
    }

    /**
     * Initialises the list of words which should be displayed.
     *
     * @param list The list of text segments.
     * @param allWords All the words contained across the text segments.
     * @param outputOptions The user selected output options.
     */
    private final void initialise(List<TextWordFrequencySegment> list, Set<String> allWords, TextOutputOptions outputOptions) {

        TextOutputOptions.SummaryField summaryField = outputOptions.getSummaryField();

        // For hidden word filtering this is already every word; otherwise it is the include list.
        List<String> wordsToWriteToScreen = getUserRequestedWords(allWords, outputOptions);

        /*
         * If user requested nothing specific, or not only whitelisted words,
         * output all words
         */
        if (wordsToWriteToScreen.isEmpty() || outputOptions.dontDisplayOnlyWhitelistedWords()) {

            // Both branches give a fresh list, so the in-place sort below never changes allWords
            // or the options' include list.
            wordsToWriteToScreen = new ArrayList<>(allWords);
        }

        switch (outputOptions.getOutputType()) {

            case WordsHavingHighestFrequency:
                // The frequency-sorted and hit-sorted types are limited to the output size. The
                // unsorted and alphabetical types below show every word in the list.
                textOutputTableModel = new TextSegmentWordFrequencyOutputTableModel(getHighestFrequencyWords(list, wordsToWriteToScreen, outputOptions, false), list, summaryField);
                break;

            case WordsHavingLowestFrequency:
                textOutputTableModel = new TextSegmentWordFrequencyOutputTableModel(getHighestFrequencyWords(list, wordsToWriteToScreen, outputOptions, true), list, summaryField);
                break;

            case WordsHavingHighestHits:
                textOutputTableModel = new TextSegmentWordHitsOutputTableModel(getSortedWordHits(list, wordsToWriteToScreen, outputOptions, false));
                break;

            case WordsHavingLowestHits:
                textOutputTableModel = new TextSegmentWordHitsOutputTableModel(getSortedWordHits(list, wordsToWriteToScreen, outputOptions, true));
                break;

            case WordsUnsorted:
                textOutputTableModel = new TextSegmentWordFrequencyOutputTableModel(wordsToWriteToScreen, list, summaryField);
                break;

            case WordsSortedAlphabetically:
                // Sorts by String natural order, so uppercase words come before lowercase ones.
                Collections.sort(wordsToWriteToScreen);
                textOutputTableModel = new TextSegmentWordFrequencyOutputTableModel(wordsToWriteToScreen, list, summaryField);
                break;

            default:
                /*
                 * Shouldn't get here!
                 */
                assert (false) : "Unknown output type";
                break;
        }
    }

    /**
     * Gets the list of words to display.  For hidden word filtering all words
     * are returned, otherwise the words to include.
     */
    private List<String> getUserRequestedWords(Set<String> allWords, TextOutputOptions outputOptions) {

        if (outputOptions.getFilterOptions().getType() == TextContentItem.TextContentItemType.HiddenWord) {

            return new ArrayList<>(allWords);
        }

        return new ArrayList<>(outputOptions.getWordsToInclude());
    }

    /**
     * Sets up any other properties for the table and panel.
     *
     * @param ambiguousWords Words to be displayed in red.
     */
    private final void postInitialise(Set<String> ambiguousWords) {

        /*
         * Only enable display mode selection if text segment words frequency
         * model is in use
         */
        if (!(textOutputTableModel instanceof TextSegmentWordFrequencyOutputTableModel)) {

            // Display mode only applies to the frequency model; displayModeItemStateChanged relies
            // on this to keep its cast valid.
            displayMode.setVisible(false);
            displayModeLabel.setVisible(false);
        }

        /*
         * If there are ambiguous words, advise user of this via the label.
         */
        if (ambiguousWords != null) {
            // The field is assigned only here, so it stays null when no ambiguous words were
            // given.
            this.ambiguousWords = ambiguousWords;
            ambiguousWordsLabel.setVisible(true);
        } else {
            ambiguousWordsLabel.setVisible(false);
        }

        // Registered for String.class, so only columns whose model class is String use it.
        textOutputTable.setDefaultRenderer(String.class, new AmbiguousWordCellRenderer());
    }

    /**
     * Selects all cells in the table.
     *
     * @param evt The action performed event.
     */
    private void selectAllActionPerformed(ActionEvent evt) {
        textOutputTable.selectAll();
    }

    /**
     * Changes the selection mode as per user selection.
     *
     * @param evt The item state changed event.
     */
    private void selectionModeItemStateChanged(ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // These literals must match the items given to the combo model in initComponents.
            if (selectionMode.getSelectedItem().equals("Block")) {

                textOutputTable.setCellSelectionEnabled(true);
            } else if (selectionMode.getSelectedItem().equals("Column")) {

                // Disabling cell selection turns off both row and column selection; the next line
                // then turns one of them back on. This is the flag combination
                // copySelectedTableDataToClipboard checks.
                textOutputTable.setCellSelectionEnabled(false);
                textOutputTable.setColumnSelectionAllowed(true);
            } else if (selectionMode.getSelectedItem().equals("Row")) {

                textOutputTable.setCellSelectionEnabled(false);
                textOutputTable.setRowSelectionAllowed(true);
            }
        }
    }
}
