/*
 * Shows a Zeta experiment's word frequency table in a Swing panel with fixed pixel positions, and
 * lets the user change what the table shows, change how cells are selected, and copy the selection
 * as tab-separated text. The constructor builds one WordFrequencySummaryTableModel from the
 * training and test collectors and the Zeta words and scores. initComponents then lays out the
 * widgets, and postInitialise installs the cell renderer; postInitialise must come second because
 * it uses the table and label created there. The display-mode combo writes its choice into the
 * shared model, while the selection-mode combo switches the JTable's row and column selection
 * flags, which the copy routine reads to decide what to export.
 */
package ia.zeta.gui;

import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.variantspellings.VariantSpellingsParameters;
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
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * 
 * A panel summarising the word frequencies of a Zeta experiment.
 * 
 * 
 */
public class ZetaExperimentFrequencySummaryPanel extends JPanel {
	
    private static final long serialVersionUID = 1L;

    /**
     * Window that the Close button disposes.
     */
    private final JFrame parent;
    
    /**
     * One model is shared by the table, the renderer and callers of getTableModel, so a
     * display-mode change shows up in all of them.
     */
    private final WordFrequencySummaryTableModel wordFrequencySummaryTableModel;
    
    /**
     * May be null, in which case the renderer skips red colouring; otherwise a word found in this
     * set is drawn in red.
     */
    private final Set<String> ambiguousWords;

//-----------------------------------------------------------------------------------------------------

    /** Creates new form ZetaExperimentFrequencySummaryPanel */
    public ZetaExperimentFrequencySummaryPanel(final JFrame parent,
                                                final Map<TextSet, TextSetWordFrequencyCollector> textReaders,
                                                final Map<TextSet, TextSetWordFrequencyCollector> testTextReaders,
                                                final List<String> zetaWords,
                                                final List<ZetaWordScore> zetaWordScores,
                                                final VariantSpellingsParameters variantSpellingsParameters,
                                                final Set<String> ambiguousWords) {
        this.parent = parent;
        this.ambiguousWords = ambiguousWords;
        // The model has to exist before initComponents, which binds it to the table.
        wordFrequencySummaryTableModel = new WordFrequencySummaryTableModel(textReaders, testTextReaders, zetaWords, zetaWordScores);
        initComponents();
        postInitialise(variantSpellingsParameters);
    }

//-----------------------------------------------------------------------------------------------------
    
    public TableModel getTableModel() {
        // Returns the live model the table uses, so its values follow the current display mode.
        return wordFrequencySummaryTableModel;
    }
    
 //-----------------------------------------------------------------------------------------------------
    
    private void closeActionPerformed(ActionEvent evt) {
        // Disposes the whole owning window, not just this panel.
        parent.dispose();
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private final void copySelectedTableDataToClipboard() {
        final StringBuilder stringBuilder = new StringBuilder();
        final int colIndices[];
        final int rowIndices[];
        // Row selection is off only in Column mode, so every row of the selected columns is taken.
        if (!frequencyOutputTable.getRowSelectionAllowed()) {
            colIndices = frequencyOutputTable.getSelectedColumns();
            rowIndices = new int[frequencyOutputTable.getRowCount()];
            for (int rowIndexIndex = 0; rowIndexIndex < rowIndices.length; ++rowIndexIndex) {
                rowIndices[rowIndexIndex] = rowIndexIndex;
            }
        } else if (!frequencyOutputTable.getColumnSelectionAllowed()) {
            rowIndices = frequencyOutputTable.getSelectedRows();
            colIndices = new int[frequencyOutputTable.getColumnCount()];
            for (int colIndexIndex = 0; colIndexIndex < colIndices.length; ++colIndexIndex) {
                colIndices[colIndexIndex] = colIndexIndex;
            }
        } else {
            rowIndices = frequencyOutputTable.getSelectedRows();
            colIndices = frequencyOutputTable.getSelectedColumns();
        }
        for (int colIndexIndex = 0; colIndexIndex < colIndices.length; ++colIndexIndex) {
            stringBuilder.append(frequencyOutputTable.getColumnName(colIndices[colIndexIndex]));
            // A tab goes only between cells, so lines have no trailing tab.
            if (colIndexIndex < colIndices.length - 1) {
                stringBuilder.append('\t');
            }
        }
        stringBuilder.append('\n');
        for (final int rowIndex : rowIndices) {
            for (int colIndexIndex = 0; colIndexIndex < colIndices.length; ++colIndexIndex) {
                // Indices are view indices, matching what the user selected on screen; a null cell
                // value is appended as the text "null".
                stringBuilder.append(frequencyOutputTable.getValueAt(rowIndex, colIndices[colIndexIndex]));
                if (colIndexIndex < colIndices.length - 1) {
                    stringBuilder.append('\t');
                }
            }
            stringBuilder.append('\n');
        }
        final StringSelection stringSelection = new StringSelection(stringBuilder.toString());
        final Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The StringSelection serves as both the contents and the clipboard owner.
        systemClipboard.setContents(stringSelection, stringSelection);
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private void copyToClipboardActionPerformed(ActionEvent evt) {
        copySelectedTableDataToClipboard();
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private void displayModeItemStateChanged(ItemEvent evt) {
        // Changing the combo fires DESELECTED for the old item and SELECTED for the new one, so
        // acting only on SELECTED updates the model once per change.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            wordFrequencySummaryTableModel.setDisplayMode((WordFrequencySummaryTableModel.DisplayMode)displayMode.getSelectedItem());
            // Makes the table re-read every cell under the new display mode.
            wordFrequencySummaryTableModel.fireTableDataChanged();
        }
        
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private void initComponents() {//GEN-BEGIN:initComponents
        frequencyOutputTableScrollPane = new JScrollPane();
        frequencyOutputTable = new JTable();
        selectionModeLabel = new JLabel();
        selectionMode = new JComboBox<>();
        selectAll = new JButton();
        copyToClipboard = new JButton();
        close = new JButton();
        displayMode = new JComboBox<>();
        displayModeLabel = new JLabel();
        ambiguousWordsLabel = new JLabel();

        // With no layout manager, every component below is placed by absolute setBounds
        // coordinates, so moving or resizing one means editing its numbers.
        setLayout(null);

        frequencyOutputTable.setModel(wordFrequencySummaryTableModel);
        frequencyOutputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Starts with both row and column selection on, which is the Block case in the copy
        // routine and matches "Block" being the combo's first item.
        frequencyOutputTable.setCellSelectionEnabled(true);
        frequencyOutputTableScrollPane.setViewportView(frequencyOutputTable);

        add(frequencyOutputTableScrollPane);
        frequencyOutputTableScrollPane.setBounds(10, 10, 670, 410);

        selectionModeLabel.setText("Selection Mode:");
        add(selectionModeLabel);
        selectionModeLabel.setBounds(10, 460, 110, 14);

        // These strings are compared literally in selectionModeItemStateChanged, so renaming one
        // here needs the same change there.
        selectionMode.setModel(new DefaultComboBoxModel<>(new String[] {"Block", "Column", "Row"}));
        selectionMode.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                selectionModeItemStateChanged(evt);
            }
        });

        add(selectionMode);
        selectionMode.setBounds(120, 460, 90, 22);

        selectAll.setText("Select All");
        selectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAllActionPerformed(evt);
            }
        });

        add(selectAll);
        selectAll.setBounds(250, 460, 110, 23);

        copyToClipboard.setText("Copy to Clipboard");
        copyToClipboard.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyToClipboardActionPerformed(evt);
            }
        });

        add(copyToClipboard);
        copyToClipboard.setBounds(400, 460, 150, 23);

        close.setText("Close");
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });

        add(close);
        close.setBounds(590, 460, 90, 23);

        displayMode.addItem(WordFrequencySummaryTableModel.DisplayMode.Frequencies);
        displayMode.addItem(WordFrequencySummaryTableModel.DisplayMode.Hits);
        displayMode.addItem(WordFrequencySummaryTableModel.DisplayMode.Proportions);
        // Set before the listener is attached, so this choice sends nothing to the model; the
        // model's own starting mode decides what the table first shows.
        displayMode.setSelectedItem(WordFrequencySummaryTableModel.DisplayMode.Hits);
        displayMode.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                displayModeItemStateChanged(evt);
            }
        });

        add(displayMode);
        displayMode.setBounds(120, 430, 240, 22);

        displayModeLabel.setText("Display Mode:");
        add(displayModeLabel);
        displayModeLabel.setBounds(10, 430, 110, 14);

        ambiguousWordsLabel.setForeground(Color.red);
        ambiguousWordsLabel.setText("Ambiguous words displayed in red");
        ambiguousWordsLabel.setFocusable(false);
        add(ambiguousWordsLabel);
        ambiguousWordsLabel.setBounds(400, 430, 280, 14);

    }//GEN-END:initComponents
    
//-----------------------------------------------------------------------------------------------------
    
    private final void postInitialise(final VariantSpellingsParameters variantSpellingsParameters) {
        // Shown only when variant spellings and ambiguous words are both enabled, which is the
        // same condition under which the output form builds the ambiguous-word set.
        ambiguousWordsLabel.setVisible(variantSpellingsParameters.isUseVariantSpellings() && variantSpellingsParameters.isAllowAmbiguousWords());
        // JTable picks this renderer only for columns whose model class is String; columns of
        // other classes keep the standard rendering.
        frequencyOutputTable.setDefaultRenderer(String.class, new AmbiguousWordCellRenderer());
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private void selectAllActionPerformed(ActionEvent evt) {
        // What gets selected follows the current row and column selection flags.
        frequencyOutputTable.selectAll();
    }
    
//-----------------------------------------------------------------------------------------------------
    
    private void selectionModeItemStateChanged(ItemEvent evt) {
        // Clearing cell selection turns both the row and the column flags off, and then exactly
        // one is turned back on, so the copy routine can tell Column mode from Row mode.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (selectionMode.getSelectedItem().equals("Block")) {
                frequencyOutputTable.setCellSelectionEnabled(true);
            } else if (selectionMode.getSelectedItem().equals("Column")) {
                frequencyOutputTable.setCellSelectionEnabled(false);
                frequencyOutputTable.setColumnSelectionAllowed(true);
            } else if (selectionMode.getSelectedItem().equals("Row")) {
                frequencyOutputTable.setCellSelectionEnabled(false);
                frequencyOutputTable.setRowSelectionAllowed(true);
            }
        }
    }
    
//-----------------------------------------------------------------------------------------------------

    
    //GEN-BEGIN:variables
    private JLabel ambiguousWordsLabel;
    private JButton close;
    private JButton copyToClipboard;
    private JComboBox<WordFrequencySummaryTableModel.DisplayMode> displayMode;
    private JLabel displayModeLabel;
    private JTable frequencyOutputTable;
    private JScrollPane frequencyOutputTableScrollPane;
    private JButton selectAll;
    private JComboBox<String> selectionMode;
    private JLabel selectionModeLabel;
    // End of variables declaration//GEN-END:variables
    
//-----------------------------------------------------------------------------------------------------
    
    class AmbiguousWordCellRenderer extends DefaultTableCellRenderer {
        private static final long serialVersionUID = 1L;
        
        public AmbiguousWordCellRenderer() {
            super();
        }
        
        @Override
        public Component getTableCellRendererComponent(final JTable table,
                                                        final Object value,
                                                        final boolean isSelected,
                                                        final boolean hasFocus,
                                                        final int row,
                                                        final int column) {
            final Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The final row is bold black whatever word it holds.
            if (row == wordFrequencySummaryTableModel.getRowCount() - 1) {
                final Font boldedFont = comp.getFont().deriveFont(Font.BOLD);
                comp.setFont(boldedFont);
                // Black is set explicitly because the same renderer component is reused for every
                // cell and would otherwise keep the red left by an earlier cell.
                comp.setForeground(Color.black);
            } else if (ambiguousWords != null) {
                // The column is converted to the model index so that a column dragged to a new
                // position still looks up its own value; the cast relies on this renderer being
                // registered only for String columns.
                final String word = (String)wordFrequencySummaryTableModel.getValueAt(row, table.convertColumnIndexToModel(column));
                // Both colours are set on each call for the same reuse reason.
                comp.setForeground(ambiguousWords.contains(word) ? Color.red : Color.black);
            }
            return comp;
        }
    }

}
