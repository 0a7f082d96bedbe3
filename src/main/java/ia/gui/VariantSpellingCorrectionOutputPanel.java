/*
 * Shows, in a table, the variant spelling corrections built from the given text word frequency
 * segments, and lets the user choose a selection shape and copy the chosen cells to the system
 * clipboard as tab-separated text. The constructor wraps the segments in a table model, installs a
 * renderer for the correction reason values and places every control at fixed pixel positions. The
 * selection-mode combo box sets the table's row and column selection flags, and the copy routine
 * reads those same flags back to decide which rows and columns to export. Close disposes the frame
 * passed to the constructor.
 */
package ia.gui;

import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingsCorrection;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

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
 * The panel that displays the results of a variant spelling correction method.  Provides
 * functionality for selecting the whole table, rows, columns or blocks of cells.
 */
public class VariantSpellingCorrectionOutputPanel extends javax.swing.JPanel {

    /**
     * Renders a variant spelling correction reason enum value in a readable fashion, using Java string
     * manipulation.
     */
    class VariantSpellingsCorrectionReasonCellRenderer extends DefaultTableCellRenderer {

        private static final long serialVersionUID = 1L;

        /**
         * The super call applies the usual selection and focus colours first; only the displayed
         * text is then replaced, so selected cells still look selected.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // A null reason is shown as an empty cell rather than being converted to text.
            if (value == null) {

                setValue("");
                return this;
            }

            // Put a space before each capital letter
            String newValue = value.toString().replaceAll("[A-Z]", " $0");
            // Remove the leading space
            newValue = newValue.trim();
            // For example "SpellingMatch" becomes " Spelling Match" after the replace and
            // "Spelling Match" after the trim; a value with several capitals in a row gets a space
            // before each one.
            setValue(newValue);

            return this;
        }

    }


    private final JTable outputTable;
    private final TableModel outputTableModel;
    private final JScrollPane outputTableScrollPane;
    private final JButton close;
    private final JButton copyToClipboard;
    /**
     * The frame this panel lives in; the Close button disposes of it as a whole, not just this
     * panel.
     */
    private final JFrame parent;
    private final JButton selectAll;
    private final JComboBox<String> selectionMode;
    private final JLabel selectionModeLabel;
    private static final long serialVersionUID = 1L;

    public VariantSpellingCorrectionOutputPanel(JFrame frame, List<TextWordFrequencySegment> textWordFrequencySegments) {

        parent = frame;

        outputTableModel = new VariantSpellingsCorrectionsOutputTableModel(textWordFrequencySegments);
        outputTableScrollPane = new JScrollPane();
        outputTable = new JTable();
        // Assign the table model to the output table
        outputTable.setModel(outputTableModel);
        // With auto-resize off, columns keep their own widths and the scroll pane shows a
        // horizontal scroll bar when they do not fit.
        outputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Enabling cell selection turns on both row and column selection, which is the state the
        // copy routine treats as block mode and matches the combo box's first item.
        outputTable.setCellSelectionEnabled(true);
        // JTable uses this renderer only for columns whose model reports this enum as their column
        // class.
        outputTable.setDefaultRenderer(VariantSpellingsCorrection.VariantSpellingCorrectionReason.class, new VariantSpellingsCorrectionReasonCellRenderer());
        outputTableScrollPane.setViewportView(outputTable);

        add(outputTableScrollPane);
        outputTableScrollPane.setBounds(10, 10, 670, 410);

        selectionModeLabel = new JLabel();
        selectionMode = new JComboBox<String>();

        selectAll = new JButton();
        copyToClipboard = new JButton();
        close = new JButton();

        // With no layout manager, the setBounds calls give each component's position and size; the
        // scroll pane's bounds set above stay in force for the same reason.
        setLayout(null);

        selectionModeLabel.setText("Selection Mode:");
        add(selectionModeLabel);
        selectionModeLabel.setBounds(10, 460, 110, 14);

        selectionMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Block", "Column", "Row" }));
        selectionMode.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt) {

                selectionModeItemStateChanged(evt);
            }
        });
        add(selectionMode);
        selectionMode.setBounds(120, 460, 90, 22);

        selectAll.setText("Select All");
        selectAll.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                selectAllActionPerformed(evt);
            }
        });
        add(selectAll);
        selectAll.setBounds(250, 460, 110, 23);

        copyToClipboard.setText("Copy to Clipboard");
        copyToClipboard.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                copyToClipboardActionPerformed(evt);
            }
        });
        add(copyToClipboard);
        copyToClipboard.setBounds(400, 460, 150, 23);

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });
        add(close);
        close.setBounds(590, 460, 90, 23);
    }


    private void closeActionPerformed(java.awt.event.ActionEvent evt) {

        // Close the parent frame
        parent.dispose();
    }


    /**
     * Copies any selected aspects of the table content to the clipboard.  This allows a user
     * to select only a part of the table to paste into an external application.
     */
    private final void copySelectedTableDataToClipboard() {

        // In block mode this copies every selected row crossed with every selected column, so two
        // separate blocks yield all their rows and columns together. The first line always holds
        // the column names, and an empty selection yields just that line's newline.
        StringBuilder stringBuilder = new StringBuilder();

        int[] cols;
        int[] rows;

        // Column mode: every row of the selected columns
        if (!outputTable.getRowSelectionAllowed()) {
            // Column mode is recognised by row selection being off. For example, two selected
            // columns in a five-row table give a header plus five lines of two fields each.
            cols = outputTable.getSelectedColumns();
            rows = new int[outputTable.getRowCount()];
            for (int i = 0; i < rows.length; i++) {
                rows[i] = i;
            }
        }

        // Row mode: every column of the selected rows
        else if (!outputTable.getColumnSelectionAllowed()) {
            // Row mode is recognised by column selection being off; every column of each selected
            // row is copied.
            rows = outputTable.getSelectedRows();
            cols = new int[outputTable.getColumnCount()];
            for (int i = 0; i < cols.length; i++) {
                cols[i] = i;
            }
        }

        // Normal behaviour
        else {
            rows = outputTable.getSelectedRows();
            cols = outputTable.getSelectedColumns();
        }
        // Header line of column names
        for (int c = 0; c < cols.length; c++) {
            stringBuilder.append(outputTable.getColumnName(cols[c]));
            if (c < cols.length - 1) {
                stringBuilder.append('\t');
            }
        }
        // Column names and values both use view indices, so the copy follows the columns as they
        // appear on screen.
        stringBuilder.append('\n');

        // One tab-separated line per selected row
        for (int r : rows) {
            for (int c = 0; c < cols.length; c++) {
                Object object = outputTable.getValueAt(r, cols[c]);
                // A null cell adds nothing, leaving an empty field between its tabs so later
                // columns stay aligned.
                if (object != null) {
                    stringBuilder.append(object);
                }
                if (c < cols.length - 1) {
                    stringBuilder.append('\t');
                }
            }
            stringBuilder.append('\n');
        }

        StringSelection stringSelection = new StringSelection(stringBuilder.toString());
        // The selection is also passed as the clipboard owner.
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

        // The selection is also the clipboard owner
        clipboard.setContents(stringSelection, stringSelection);
    }


    private void copyToClipboardActionPerformed(java.awt.event.ActionEvent evt) {

        copySelectedTableDataToClipboard();
    }


    private void selectAllActionPerformed(java.awt.event.ActionEvent evt) {

        outputTable.selectAll();
    }


    /**
     * The combo box fires a DESELECTED event for the old item and a SELECTED event for the new
     * one, so only SELECTED is acted on.
     */
    private void selectionModeItemStateChanged(java.awt.event.ItemEvent evt) {

        // Item selected
        if (evt.getStateChange() == ItemEvent.SELECTED) {

            // Disabling cell selection clears both row and column flags before one is turned back
            // on, so Column leaves row selection off and Row leaves column selection off, which is
            // what the copy routine checks.
            if (selectionMode.getSelectedItem().equals("Block")) {
                outputTable.setCellSelectionEnabled(true);
            } else if (selectionMode.getSelectedItem().equals("Column")) {
                outputTable.setCellSelectionEnabled(false);
                outputTable.setColumnSelectionAllowed(true);
            } else if (selectionMode.getSelectedItem().equals("Row")) {
                outputTable.setCellSelectionEnabled(false);
                outputTable.setRowSelectionAllowed(true);
            }
        }
    }


    /**
     * Returns the model built in the constructor; the table keeps using that same instance.
     */
    public TableModel getTableModel() {

        return outputTableModel;
    }
}
