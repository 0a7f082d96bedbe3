/*
 * Shows one table model in a scrollable JTable, with controls to change how cells are selected,
 * select everything, copy the selection to the system clipboard and close the owning frame. The
 * selection-mode combo box only toggles the table's row and column selection flags; the copy
 * routine later reads those same flags back to decide which rows and columns to export. The copied
 * text is tab-separated, with a header line of column names followed by one line per row.
 */
package ia.gui.entropy;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class OutputPanel extends JPanel {

    private final JTable outputTable;
    private final TableModel outputTableModel;
    private final JScrollPane outputTableScrollPane;
    private final JButton close;
    private final JButton copyToClipboard;
    /**
     * The frame that the Close button disposes; it may hold several panels, all of which go with
     * it.
     */
    private final JFrame parent;
    private final JButton selectAll;
    private final JComboBox<String> selectionMode;
    private final JLabel selectionModeLabel;

    private static final long serialVersionUID = 1L;

    public OutputPanel(JFrame parent, TableModel outputTableModel) {

        this.parent = parent;

        this.outputTableModel = outputTableModel;
        outputTableScrollPane = new JScrollPane();
        outputTable = new JTable();
        outputTable.setModel(this.outputTableModel);
        // Columns keep their own widths, so a wide model scrolls horizontally instead of being
        // squeezed into 670 pixels.
        outputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Starts in Block mode to match the combo box's first item, which is selected by default.
        outputTable.setCellSelectionEnabled(true);
        outputTableScrollPane.setViewportView(outputTable);

        add(outputTableScrollPane);
        outputTableScrollPane.setBounds(10, 10, 670, 410);

        selectionModeLabel = new JLabel();
        selectionMode = new JComboBox<>();
        selectAll = new JButton();
        copyToClipboard = new JButton();
        close = new JButton();

        // All children are placed with absolute bounds; the scroll pane added above is positioned
        // the same way.
        setLayout(null);

        selectionModeLabel.setText("Selection Mode:");
        add(selectionModeLabel);
        selectionModeLabel.setBounds(10, 460, 110, 14);

        selectionMode.setModel(new DefaultComboBoxModel<>(new String[]{"Block", "Column", "Row"}));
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
    }

    private void closeActionPerformed(ActionEvent evt) {
        parent.dispose();
    }

    /**
     * Decides the exported rows and columns from the current selection flags: Column mode exports
     * every row of the selected columns, Row mode exports every column of the selected rows, and
     * Block mode exports the cross-product of selected rows and columns. For example, with columns
     * 0 and 2 and row 1 selected in Block mode, the result is "A\tC\nv10\tv12\n" where A and C are
     * the column names. If nothing is selected, only the header newline is copied.
     */
    private final void copySelectedTableDataToClipboard() {
        StringBuilder sb = new StringBuilder();

        int numcols;
        int[] rowsselected;
        int[] colsselected;

        // Row selection is off only in Column mode, because that mode clears both flags and then
        // turns column selection back on; this check must come before the row test.
        if (!outputTable.getRowSelectionAllowed()) { // column selection
            colsselected = outputTable.getSelectedColumns();
            rowsselected = new int[outputTable.getRowCount()];
            for (int i = 0; i < rowsselected.length; i++) {
                rowsselected[i] = i;
            }
        } else if (!outputTable.getColumnSelectionAllowed()) { // row selection
            rowsselected = outputTable.getSelectedRows();
            colsselected = new int[outputTable.getColumnCount()];
            for (int i = 0; i < colsselected.length; i++) {
                colsselected[i] = i;
            }
        } else {
            rowsselected = outputTable.getSelectedRows();
            colsselected = outputTable.getSelectedColumns();
        }

        numcols = colsselected.length;
        // Tabs go only between cells, never after the last one, so lines paste cleanly as
        // spreadsheet rows.
        for (int i = 0; i < numcols; i++) {
            sb.append(outputTable.getColumnName(colsselected[i]));
            if (i < numcols - 1) {
                sb.append('\t');
            }
        }
        sb.append('\n');

        for (int r : rowsselected) {
            for (int i = 0; i < numcols; i++) {
                Object value = outputTable.getValueAt(r, colsselected[i]);
                // Null cells become empty fields rather than the text "null", which keeps the
                // column count per line the same.
                if (value != null) {
                    sb.append(value);
                }
                if (i < numcols - 1) {
                    sb.append('\t');
                }
            }
            sb.append('\n');
        }
        StringSelection stsel = new StringSelection(sb.toString());
        Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection is passed as its own owner, so no separate ownership callback is needed.
        system.setContents(stsel, stsel);
    }

    private void copyToClipboardActionPerformed(ActionEvent evt) {
        copySelectedTableDataToClipboard();
    }

    private void selectAllActionPerformed(ActionEvent evt) {
        outputTable.selectAll();
    }

    private void selectionModeItemStateChanged(ItemEvent evt) {
        // Changing the choice fires a DESELECTED event for the old item as well; only the SELECTED
        // one is acted on.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            if (selectionMode.getSelectedItem().equals("Block")) {
                outputTable.setCellSelectionEnabled(true);
            } else if (selectionMode.getSelectedItem().equals("Column")) {
                // setCellSelectionEnabled(false) clears both row and column selection flags, so
                // exactly one is re-enabled next; the copy routine relies on that single flag to
                // tell Column mode from Row mode.
                outputTable.setCellSelectionEnabled(false);
                outputTable.setColumnSelectionAllowed(true);
            } else if (selectionMode.getSelectedItem().equals("Row")) {
                outputTable.setCellSelectionEnabled(false);
                outputTable.setRowSelectionAllowed(true);
            }
        }
    }

}
