/*
 * Shows an Entropy result as a table inside a frame and lets the user pick a selection mode,
 * select everything, copy the selection to the system clipboard as tab-separated text, or close
 * the frame. The constructor picks one of two table models from the singleColumn flag, builds the
 * components at fixed pixel positions, and sends each listener to a private handler. The
 * selection-mode combo box sets the JTable's row and column selection flags, and the copy routine
 * reads those same flags back to decide which rows and columns to export, so the two must stay in
 * step.
 */
package ia.gui.entropy;

import ia.bo.entropy.Entropy;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class EntropyOutputPanel extends javax.swing.JPanel {
	private final JTable outputTable;
	private TableModel outputTableModel;
	private final JScrollPane outputTableScrollPane;
	private final JButton close;
	private final JButton copyToClipboard;
	/**
	 * Frame that hosts this panel; the Close button disposes it, so it must be the window this
	 * panel is shown in.
	 */
	private final JFrame parent;
	private final JButton selectAll;
	private final JComboBox<String> selectionMode;
	private final JLabel selectionModeLabel;
	private static final long serialVersionUID = 1L;

	/**
	* Creates the output panel showing the entropy results in a table.
	*/
	public EntropyOutputPanel(final JFrame frame, final Entropy entropy, final boolean singleColumn) {
		super();
		parent = frame;
		// The single-column model lists each segment in its own row under one Entropy column; the
		// other model groups segments by name into one column per name.
		if (singleColumn) {
			outputTableModel = new EntropyOutputSingleColumnModel(entropy);
		} else {
			outputTableModel = new EntropyOutputTableModel(entropy);
		}
		outputTableScrollPane = new JScrollPane();
		outputTable = new JTable();
		outputTable.setModel(outputTableModel);
        // Columns keep their own widths and the scroll pane scrolls sideways instead, since the
        // grouped model can have many columns.
        outputTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Starts in block mode, matching "Block", the combo box's first entry.
        outputTable.setCellSelectionEnabled(true);
        outputTableScrollPane.setViewportView(outputTable);
        add(outputTableScrollPane);
        outputTableScrollPane.setBounds(10, 10, 670, 410);
        selectionModeLabel = new JLabel();
        selectionMode = new JComboBox<String>();
        selectAll = new JButton();
        copyToClipboard = new JButton();
        close = new JButton();
        
        // With no layout manager each child is placed only by its setBounds call, so moving a
        // control means editing those pixel values.
        setLayout(null);

        selectionModeLabel.setText("Selection Mode:");
        add(selectionModeLabel);
        selectionModeLabel.setBounds(10, 460, 110, 14);

        selectionMode.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[]{"Block", "Column", "Row"}));
        selectionMode.addItemListener(new java.awt.event.ItemListener() {
                @Override
				public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                    selectionModeItemStateChanged(evt);
                }
            });
        add(selectionMode);
        selectionMode.setBounds(120, 460, 90, 22);

        selectAll.setText("Select All");
        selectAll.addActionListener(new java.awt.event.ActionListener() {
                @Override
				public void actionPerformed(final java.awt.event.ActionEvent evt) {
                    selectAllActionPerformed(evt);
                }
            });
        add(selectAll);
        selectAll.setBounds(250, 460, 110, 23);

        copyToClipboard.setText("Copy to Clipboard");
        copyToClipboard.addActionListener(new java.awt.event.ActionListener() {
                @Override
				public void actionPerformed(final java.awt.event.ActionEvent evt) {
                    copyToClipboardActionPerformed(evt);
                }
            });
        add(copyToClipboard);
        copyToClipboard.setBounds(400, 460, 150, 23);

        close.setText("Close");
        close.addActionListener(new java.awt.event.ActionListener() {
                @Override
				public void actionPerformed(final java.awt.event.ActionEvent evt) {
                    closeActionPerformed(evt);
                }
            });
        add(close);
        close.setBounds(590, 460, 90, 23);
    }

    private void closeActionPerformed(final java.awt.event.ActionEvent evt) {
        parent.dispose();
    }

    
	/**
	 * Builds a tab-separated text block from the current selection and puts it on the system
	 * clipboard: a header line of column names, then one line per row, each line ending in a
	 * newline.
	 */
	private final void copySelectedTableDataToClipboard() {
		final StringBuilder buffer = new StringBuilder();
        int[] selectedColumns, selectedRows;
        
        // Column mode, where row selection is off: every row of each selected column is exported.
        // For example, selecting columns 1 and 3 of a 4-row table gives a header plus 4 lines of
        // two fields each.
        if (!outputTable.getRowSelectionAllowed()) {
        	selectedColumns = outputTable.getSelectedColumns();
        	selectedRows = new int[outputTable.getRowCount()];
            for (int i = 0; i < selectedRows.length; i++) {
            	selectedRows[i] = i;
            }
        } else if (!outputTable.getColumnSelectionAllowed()) {
        	selectedRows = outputTable.getSelectedRows();
        	selectedColumns = new int[outputTable.getColumnCount()];
            for (int i = 0; i < selectedColumns.length; i++) {
            	selectedColumns[i] = i;
            }
        } else {
        	selectedRows = outputTable.getSelectedRows();
        	selectedColumns = outputTable.getSelectedColumns();
        }
        
        for (int i = 0; i < selectedColumns.length; i++) {
            buffer.append(outputTable.getColumnName(selectedColumns[i]));
            if (i < selectedColumns.length - 1) {
            	buffer.append('\t');
            }
        }
        buffer.append('\n');
        	
        for (final int row : selectedRows) {
            for (int i = 0; i < selectedColumns.length; i++) {
            	final Object value = outputTable.getValueAt(row, selectedColumns[i]);
            	// Null cells, such as the padding at the end of shorter columns in the grouped
            	// model, become empty fields, so the tabs still line up.
            	if (value != null) {
            		buffer.append(value);
            	}
                if (i < selectedColumns.length - 1) {
                    buffer.append('\t');
                }
            }	
            buffer.append('\n');
        }
        
        final StringSelection selection = new StringSelection(buffer.toString());
        final Clipboard clipboard = java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection also serves as its own clipboard owner.
        clipboard.setContents(selection, selection);
    }
    
    private void copyToClipboardActionPerformed(final java.awt.event.ActionEvent evt) {
        copySelectedTableDataToClipboard();
    }

    private void selectAllActionPerformed(final java.awt.event.ActionEvent evt) {
        outputTable.selectAll();
    }

    private void selectionModeItemStateChanged(final java.awt.event.ItemEvent evt) {
        // Acting only on SELECTED means each change of mode is applied once, not again for the
        // DESELECTED event of the old entry.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            if (selectionMode.getSelectedItem().equals("Block")) {
                outputTable.setCellSelectionEnabled(true);
            } else if (selectionMode.getSelectedItem().equals("Column")) {
            	// Turning cell selection off clears both row and column selection; only columns
            	// are turned back on, which the copy routine reads as column mode.
            	outputTable.setCellSelectionEnabled(false);
            	outputTable.setColumnSelectionAllowed(true);
            } else if (selectionMode.getSelectedItem().equals("Row")) {
            	// Likewise only rows stay selectable, which the copy routine reads as row mode.
            	outputTable.setCellSelectionEnabled(false);
            	outputTable.setRowSelectionAllowed(true);
            }
        }
    }

    /**
     * Exposes the model chosen in the constructor so callers can read the displayed values.
     */
    public TableModel getTableModel() {
    	return outputTableModel;
    }
    
}
