/*
 * Looks up the headwords linked to a typed variant spelling, shows them in a four-column table,
 * and lets the user mark the selected headword active or inactive, copy the table as tab-separated
 * text, or open a merge of two headwords. A search clears the table, opens the VariantSpellings
 * store, loads entries into variantHeadwords, adds one row per entry, and closes the store in a
 * finally block. Table row indexes are used directly as indexes into variantHeadwords, so the
 * renderer, refreshTableControls and the toggle handler all depend on the rows staying in list
 * order. Selection changes set the toggle button's enabled state and label.
 */
package ia.gui;

import ia.bo.variantspellings.VariantSpellingHeadwordEntry;
import ia.bo.variantspellings.VariantSpellings;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class VariantSpellingsOutputPanel extends javax.swing.JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * Store opened for each search or status update and closed again in the matching finally
	 * block.
	 */
	private final VariantSpellings variantSpellings;
	/**
	 * Last variant passed to doSearch, including an empty one; reused when the hide checkbox
	 * changes or after a status update so the same query is repeated.
	 */
	private String variant;
	/**
	 * Entries from the latest non-empty search; element i backs table row i. Null until the first
	 * search reaches the store.
	 */
	private List<VariantSpellingHeadwordEntry> variantHeadwords;

	/**
	 * Colours each cell by the deleted flag of the entry at the same row index: red for deleted,
	 * black otherwise.
	 */
	class VariantSpellingsViewerCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			VariantSpellingHeadwordEntry	headwordEntry;

			// Uses the view row as a list index; no sorter is installed, so view and model rows
			// are the same.
			headwordEntry = variantHeadwords.get(row);
			Component comp = super.getTableCellRendererComponent(
				table,
				value,
				isSelected,
				hasFocus,
				row,
				column);

			// Applied after super has chosen its colours, so it also replaces the selection
			// foreground and a deleted entry stays red while selected.
			comp.setForeground(headwordEntry.isDeleted() ? Color.red : Color.black);

			return comp;			
		}
	}
	
	/**
	 * initComponents must come first because postInitialise installs the model, listener and
	 * renderer on the table it creates.
	 */
	public VariantSpellingsOutputPanel(VariantSpellings variantSpellings)
	{
		super();
		this.variantSpellings = variantSpellings;
		initComponents();
		postInitialise();
	}
	
	/**
	 * Builds a header line of column names, then one line per row, with tabs between cells but
	 * none after the last and a newline ending every line. For example, one row gives
	 * "Headword\tIs OED\tIs Hangman\tIs Standardised\ncolour\tYes\tNo\tNo\n".
	 */
	private final void copyTableDataToClipboard()
	{
		StringBuilder	stringBuilder;

		stringBuilder = new StringBuilder();

		for (int columnIndex = 0; columnIndex < variantSpellingsOutputTable.getColumnCount(); columnIndex++)
		{
			stringBuilder.append(variantSpellingsOutputTable.getColumnName(columnIndex));
			if (columnIndex < variantSpellingsOutputTable.getColumnCount() - 1)
				stringBuilder.append('\t');
		}
		stringBuilder.append('\n');

		for (int rowIndex = 0; rowIndex < variantSpellingsOutputTable.getRowCount(); rowIndex++)
		{
			for (int columnIndex = 0; columnIndex < variantSpellingsOutputTable.getColumnCount(); columnIndex++)
			{
				// StringBuilder.append(Object) would write the text "null", so a null cell is left
				// empty instead.
				if (variantSpellingsOutputTable.getValueAt(rowIndex, columnIndex) != null)
					stringBuilder.append(variantSpellingsOutputTable.getValueAt(rowIndex, columnIndex));
				if (columnIndex < variantSpellingsOutputTable.getColumnCount() - 1)
					stringBuilder.append('\t');
			}

			stringBuilder.append('\n');
		}

		StringSelection stringSelection = new StringSelection(stringBuilder.toString());
		Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The selection is passed as both the contents and the clipboard owner.
		systemClipboard.setContents(stringSelection, stringSelection);
	}

	private void copyToClipboardActionPerformed(java.awt.event.ActionEvent evt) {
		copyTableDataToClipboard();
	}

	/**
	 * The table is cleared before any check, so an empty or null variant, an empty result or an
	 * error all leave it empty. The finally block runs close on every exit path, including the
	 * early return for an empty variant.
	 */
	private final void doSearch(String variantToSearchFor)
	{
		try
		{
			DefaultTableModel	tableModel;

			tableModel = (DefaultTableModel)variantSpellingsOutputTable.getModel();
			tableModel.setRowCount(0);
			
			// Saved before the empty check so later re-searches reuse exactly this value.
			variant = variantToSearchFor;
			if (variant == null ||
				variant.equals(""))
			{
				return;
			}

			variantSpellings.open();
		
			// Passes the checkbox state, so when it is ticked the store's lookup is asked to leave
			// out inactive headwords.
			variantHeadwords = variantSpellings.getVariantHeadwords(variant, hideInactiveHeadwords.isSelected());
			if (variantHeadwords.size() == 0)
			{
				JOptionPane.showMessageDialog(
					this,
					"No results found",
					"No results found",
					JOptionPane.INFORMATION_MESSAGE);
			}
			else
			{
				for (VariantSpellingHeadwordEntry entry : variantHeadwords)
				{
					// Cell order must match the four headers set in postInitialise; each flag is
					// shown as "Yes" or "No".
					tableModel.addRow(
						new String[]
						{
							entry.modernisedWord,
							entry.isOED() ? "Yes" : "No",
							entry.isMobyShakespeareHangman() ? "Yes" : "No",
							entry.isStandardisedSpelling() ? "Yes" : "No"
						});
				}
			}
		}
		catch (Exception e)
		{
			// On failure the error is printed and shown in a dialog, and the table stays cleared.
			e.printStackTrace();
			JOptionPane.showMessageDialog(
				this,
				e.getMessage(),
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			variantSpellings.close();
		}
	}

	/**
	 * Re-runs the last search with the new filter; if no variant was searched yet, doSearch only
	 * clears the table.
	 */
	private void hideInactiveHeadwordsItemStateChanged(java.awt.event.ItemEvent evt) {
		doSearch(variant);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// Five columns by five rows. Column 2 and row 3 are the only ones with weight, so extra
		// space goes to the middle of the input row and to the table. Rows from top: checkbox,
		// variant input with Search, merge field with Merge, table, toggle with Copy.
		java.awt.GridBagConstraints gridBagConstraints;

		java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
		layout.columnWidths = new int[]
		{
			90, 70, 50, 50, 90, 0
		};
		layout.rowHeights = new int[]
		{
			20, 23, 23, 340, 23, 0
		};
		layout.columnWeights = new double[]
		{
			0.0, 0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE
		};
		layout.rowWeights = new double[]
		{
			0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE
		};
		setLayout(layout);

		copyToClipboard = new javax.swing.JButton();
		copyToClipboard.setText("Copy to Clipboard");
		copyToClipboard.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				copyToClipboardActionPerformed(evt);
			}
		});

		updateSpellingActiveStatus = new javax.swing.JToggleButton();
		updateSpellingActiveStatus.setText("Headword Active");
		// Stays disabled until refreshTableControls sees a selected row.
		updateSpellingActiveStatus.setEnabled(false);
		updateSpellingActiveStatus.addActionListener(
			new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					updateSpellingActiveStatusActionPerformed(evt);
				}
			});

		hideInactiveHeadwords = new javax.swing.JCheckBox();
		hideInactiveHeadwords.setText("Hide Inactive Headwords");
		hideInactiveHeadwords.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(java.awt.event.ItemEvent evt)
			{
				hideInactiveHeadwordsItemStateChanged(evt);
			}
		});
		java.awt.GridBagConstraints gbc_hideInactiveHeadwords = new java.awt.GridBagConstraints();
		gbc_hideInactiveHeadwords.fill = java.awt.GridBagConstraints.BOTH;
		gbc_hideInactiveHeadwords.insets = new java.awt.Insets(0, 0, 5, 5);
		gbc_hideInactiveHeadwords.gridwidth = 4;
		gbc_hideInactiveHeadwords.gridx = 0;
		gbc_hideInactiveHeadwords.gridy = 0;
		add(hideInactiveHeadwords, gbc_hideInactiveHeadwords);

		enterVariantPromptLabel = new javax.swing.JLabel();
		enterVariantPromptLabel.setText("Enter Variant:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		add(enterVariantPromptLabel, gridBagConstraints);

		variantInput = new javax.swing.JTextField();
		variantInput.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				variantInputActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		add(variantInput, gridBagConstraints);

		searchButton = new javax.swing.JButton();
		searchButton.setText("Search");
		searchButton.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				searchButtonActionPerformed(evt);
			}
		});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 1;
		add(searchButton, gridBagConstraints);

		jLabel1 = new javax.swing.JLabel();
		jLabel1.setText("Merge With:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		add(jLabel1, gridBagConstraints);

		merge = new javax.swing.JButton();
		merge.setText("Merge...");
		merge.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				mergeActionPerformed(evt);
			}
		});

		mergeHeadwordEntry = new javax.swing.JTextField();
		mergeHeadwordEntry
				.addActionListener(new java.awt.event.ActionListener()
				{
					public void actionPerformed(java.awt.event.ActionEvent evt)
					{
						mergeHeadwordEntryActionPerformed(evt);
					}
				});
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		add(mergeHeadwordEntry, gridBagConstraints);
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
		gridBagConstraints.gridx = 4;
		gridBagConstraints.gridy = 2;
		add(merge, gridBagConstraints);

		// The table sits in a scroll pane that spans all five columns of row 3.
		variantsOutputScrollPane = new javax.swing.JScrollPane();

		variantSpellingsOutputTable = new javax.swing.JTable();
		variantsOutputScrollPane.setViewportView(variantSpellingsOutputTable);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 5, 0);
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		add(variantsOutputScrollPane, gridBagConstraints);
		GridBagConstraints gbc_updateSpellingActiveStatus = new GridBagConstraints();
		gbc_updateSpellingActiveStatus.anchor = GridBagConstraints.NORTH;
		gbc_updateSpellingActiveStatus.fill = GridBagConstraints.HORIZONTAL;
		gbc_updateSpellingActiveStatus.insets = new Insets(0, 0, 0, 5);
		gbc_updateSpellingActiveStatus.gridwidth = 2;
		gbc_updateSpellingActiveStatus.gridx = 0;
		gbc_updateSpellingActiveStatus.gridy = 4;
		add(updateSpellingActiveStatus, gbc_updateSpellingActiveStatus);
		GridBagConstraints gbc_copyToClipboard = new GridBagConstraints();
		gbc_copyToClipboard.anchor = GridBagConstraints.NORTH;
		gbc_copyToClipboard.fill = GridBagConstraints.HORIZONTAL;
		gbc_copyToClipboard.gridwidth = 2;
		gbc_copyToClipboard.gridx = 3;
		gbc_copyToClipboard.gridy = 4;
		add(copyToClipboard, gbc_copyToClipboard);
	}

	private void mergeActionPerformed(java.awt.event.ActionEvent evt)
	{
		mergeHeadwords();
	}

	private void mergeHeadwordEntryActionPerformed(java.awt.event.ActionEvent evt)
	{
		mergeHeadwords();
	}

	/**
	 * Both fields are trimmed and lower-cased, as in the search, before checking. For example "
	 * Colour " and "colour" both become "colour" and are rejected as identical. The dialog gets
	 * the variant input text, not the selected table row.
	 */
	private final void mergeHeadwords()
	{
		try
		{
			VariantSpellingsMergeHeadwordsDialog mergeHeadwordsFrame;
			String										headwordA;
			String										headwordB;

			headwordA = variantInput.getText().trim().toLowerCase();
			headwordB = mergeHeadwordEntry.getText().trim().toLowerCase();

			if (headwordA.equals("") ||
				headwordB.equals(""))
			{
				JOptionPane.showMessageDialog(
					this,
					"Please enter both headwords to be merged",
					"Error",
					JOptionPane.WARNING_MESSAGE);
				return;
			}
			if (headwordA.equals(headwordB))
			{
				JOptionPane.showMessageDialog(
					this,
					"Can't merge identical headwords",
					"Error",
					JOptionPane.WARNING_MESSAGE);
				return;
			}

			mergeHeadwordsFrame = new VariantSpellingsMergeHeadwordsDialog(headwordA, headwordB);
			mergeHeadwordsFrame.setVisible(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(
				this,
				e.getMessage(),
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * A DefaultTableModel with the four headers and no rows is required because doSearch casts the
	 * model to that type to clear it and add rows.
	 */
	private final void postInitialise()
	{
		variantSpellingsOutputTable.setModel(
			new DefaultTableModel(
				new Object[]
				{
					"Headword", "Is OED", "Is Hangman", "Is Standardised"
				}, 0));
		// Single selection gives the toggle button exactly one target entry.
		variantSpellingsOutputTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		variantSpellingsOutputTable.getSelectionModel().addListSelectionListener(
			new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					// Skips intermediate events while a selection is still being dragged, so the
					// controls refresh once for the final row.
					if (!e.getValueIsAdjusting())
						refreshTableControls();
				}
			});
		variantSpellingsOutputTable.setDefaultRenderer(Object.class, new VariantSpellingsViewerCellRenderer());
		// Removing the default editor for Object columns stops in-place editing of cells.
		variantSpellingsOutputTable.setDefaultEditor(Object.class, null);
	}

	/**
	 * Pressed means inactive: a deleted entry shows "Headword Inactive" and a selected toggle.
	 * Otherwise the toggle shows "Headword Active" and is not selected. With no selection (-1),
	 * for example after the table is cleared, the button is disabled.
	 */
	private final void refreshTableControls()
	{
		int row;

		row = variantSpellingsOutputTable.getSelectedRow();
		if (row != -1)
		{
			updateSpellingActiveStatus.setEnabled(true);
			if (variantHeadwords.get(row).isDeleted())
			{
				updateSpellingActiveStatus.setText("Headword Inactive");
				updateSpellingActiveStatus.setSelected(true);
			}
			else
			{
				updateSpellingActiveStatus.setText("Headword Active");
				updateSpellingActiveStatus.setSelected(false);
			}
		}
		else
		{
			updateSpellingActiveStatus.setEnabled(false);
		}
	}

	private void searchButtonActionPerformed(java.awt.event.ActionEvent evt)
	{
		doSearch(variantInput.getText().trim().toLowerCase());
	}

	/**
	 * The toggle's new pressed state becomes the entry's deleted flag in memory before it is
	 * written to the store for the current variant. If inactive headwords are hidden, the search
	 * is re-run so a newly inactive entry drops out. Otherwise a repaint recolours the row and the
	 * button label is refreshed.
	 */
	private void updateSpellingActiveStatusActionPerformed(java.awt.event.ActionEvent evt)
	{
		try
		{
			VariantSpellingHeadwordEntry	selectedHeadword;

			// The button is enabled only while a row is selected, so the selected row normally
			// indexes a valid entry.
			selectedHeadword = variantHeadwords.get(
				variantSpellingsOutputTable.getSelectedRow());

			selectedHeadword.setIsDeleted(updateSpellingActiveStatus.isSelected());
			variantSpellings.openForUpdate();
			variantSpellings.updateEntryDeletedStatus(variant, selectedHeadword);
			if (hideInactiveHeadwords.isSelected())
				doSearch(variant);
			else
			{
				variantSpellingsOutputTable.repaint();
				refreshTableControls();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JOptionPane.showMessageDialog(
				this,
				e.getMessage(),
				"Error",
				JOptionPane.ERROR_MESSAGE);
		}
		finally
		{
			variantSpellings.close();
		}
	}

	/**
	 * Pressing Enter in the variant field runs the same normalised search as the Search button.
	 */
	private void variantInputActionPerformed(java.awt.event.ActionEvent evt)
	{
		doSearch(variantInput.getText().trim().toLowerCase());
	}

	private javax.swing.JButton copyToClipboard;
	private javax.swing.JLabel enterVariantPromptLabel;
	private javax.swing.JCheckBox hideInactiveHeadwords;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JButton merge;
	private javax.swing.JTextField mergeHeadwordEntry;
	private javax.swing.JButton searchButton;
	private javax.swing.JToggleButton updateSpellingActiveStatus;
	private javax.swing.JTextField variantInput;
	private javax.swing.JTable variantSpellingsOutputTable;
	private javax.swing.JScrollPane variantsOutputScrollPane;

	/**
	 * Exposes the DefaultTableModel installed in postInitialise, which holds the current search
	 * results.
	 */
	public TableModel getTableModel()
	{
		return variantSpellingsOutputTable.getModel();
	}
}
