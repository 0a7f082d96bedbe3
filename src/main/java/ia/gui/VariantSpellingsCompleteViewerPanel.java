/*
 * Shows a lookup panel: the user enters a variant spelling and the headwords recorded for it are
 * listed in a table, with checkboxes that set filter flags on one shared VariantSpellings object
 * before each query. The constructor runs three steps in order. initialise creates the store,
 * initComponents builds the widgets and wires their listeners, and postInitialise installs the
 * table model, the selection listener and the row renderer. doSearch is the central path: the
 * search button, Enter in the variant field and every checkbox change all run it. It opens the
 * store, replaces variantHeadwords and refills the table, then closes the store in a finally
 * block. variantHeadwords is kept parallel to the table rows, so the row index is used directly as
 * a list index by refreshTableControls, the toggle handler and the renderer. The toggle writes a
 * headword's deleted flag through openForUpdate, and the merge button hands the two entered words
 * to a separate dialog.
 */
package ia.gui;

import ia.bo.variantspellings.VariantSpellingHeadwordEntry;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Color;
import java.awt.Component;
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
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * A panel to view/edit the contents of the variant spellings file.
 *
 */
public class VariantSpellingsCompleteViewerPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	/** IO */
	private VariantSpellings variantSpellings;
	/** The variant to view */
	private String variant;
	/** Headwords for the variant we're currently viewing */
	private List<VariantSpellingHeadwordEntry> variantHeadwords;
	private JButton copyToClipboard;
	private JLabel enterVariantPromptLabel;
	private JCheckBox hideInactiveHeadwords;
	private JCheckBox includeMobyHangmanSpellings;
	private JCheckBox includeOEDSpellings;
	private JCheckBox includeStandardisedSpellings;
	private JLabel jLabel1;
	private JButton merge;
	private JTextField mergeHeadwordEntry;
	private JButton searchButton;
	/**
	 * Selected means the chosen headword is marked deleted ("Headword Inactive"); unselected means
	 * active.
	 */
	private JToggleButton updateSpellingActiveStatus;
	private JTextField variantInput;
	private JScrollPane variantSpellingsViewerScrollPane;
	private JTable variantSpellingsViewerTable;

	/**
	 * Creates a new <code>VariantSpellingsCompleteViewerPanel</code>
	 */
	public VariantSpellingsCompleteViewerPanel() {
		// initComponents must run before postInitialise, which replaces the model of the table
		// created there; the store from initialise must exist before any listener can call
		// doSearch.
		initialise();
		initComponents();
		postInitialise();
	}

	/**
	 * Builds tab-separated text: one header line of column names, then one line per row, with a
	 * tab between columns but not after the last and a newline ending every line; with the four
	 * columns of this table, each line holds three tabs.
	 */
	private final void copyTableDataToClipboard() {
		StringBuilder stringBuilder = new StringBuilder();

		// Write the column headers
		for (int columnIndex = 0; columnIndex < this.variantSpellingsViewerTable.getColumnCount(); columnIndex++) {
			stringBuilder.append(this.variantSpellingsViewerTable.getColumnName(columnIndex));

			if (columnIndex < this.variantSpellingsViewerTable.getColumnCount() - 1)
				stringBuilder.append('\t');
		}

		stringBuilder.append('\n');

		// Write the table content
		for (int rowIndex = 0; rowIndex < this.variantSpellingsViewerTable.getRowCount(); rowIndex++) {
			for (int columnIndex = 0; columnIndex < this.variantSpellingsViewerTable.getColumnCount(); columnIndex++) {
				// A null cell adds nothing, but the following tab is still written, so the columns
				// stay aligned.
				if (this.variantSpellingsViewerTable.getValueAt(rowIndex, columnIndex) != null)
					stringBuilder.append(
							this.variantSpellingsViewerTable.getValueAt(rowIndex, columnIndex));

				if (columnIndex < this.variantSpellingsViewerTable.getColumnCount() - 1)
					stringBuilder.append('\t');
			}

			stringBuilder.append('\n');
		}

		StringSelection stringSelection = new StringSelection(stringBuilder.toString());
		Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The StringSelection is passed as both contents and owner, so it is told when another
		// program replaces the clipboard contents.
		systemClipboard.setContents(stringSelection, stringSelection);
	}

	private void copyToClipboardActionPerformed(ActionEvent evt) {// GEN-FIRST:event_copyToClipboardActionPerformed
		copyTableDataToClipboard();
	}// GEN-LAST:event_copyToClipboardActionPerformed

	/**
	 * Performs a search for the specified variant.
	 *
	 * @param variantToSearchFor the variant to search for
	 */
	private final void doSearch(String variantToSearchFor) {
		try {
			DefaultTableModel tableModel = (DefaultTableModel) this.variantSpellingsViewerTable.getModel();
			// The table is emptied before any check, so an empty variant or a failed query leaves
			// no stale rows from the previous search.
			tableModel.setRowCount(0);

			// The variant is stored before the empty check, so later checkbox changes rerun with
			// the same value; the finally block still runs on the early return below.
			this.variant = variantToSearchFor;

			if (this.variant == null || this.variant.equals(""))
				return;

			// The shared parameters object is changed in place from the three checkboxes, so every
			// query reflects the current checkbox state.
			VariantSpellingsParameters variantSpellingsParameters = this.variantSpellings.getVariantSpellingsParameters();
			variantSpellingsParameters.setIncludeMobyHangmanVariantSpellings(
					includeMobyHangmanSpellings.isSelected());
			variantSpellingsParameters.setIncludeOEDVariantSpellings(includeOEDSpellings.isSelected());
			variantSpellingsParameters.setUseStandardisedSpellings(includeStandardisedSpellings.isSelected());

			// open is paired with the close in the finally block, which runs whether the query
			// succeeds or throws.
			this.variantSpellings.open();

			this.variantHeadwords = this.variantSpellings.getVariantHeadwords(this.variant,
					this.hideInactiveHeadwords.isSelected());
			// With no match, variantHeadwords is still the new, empty list, keeping it consistent
			// with the now-empty table.
			if (this.variantHeadwords.size() == 0)
				JOptionPane.showMessageDialog(this,
						"No results found", "No results found", JOptionPane.INFORMATION_MESSAGE);
			else {
				for (VariantSpellingHeadwordEntry entry : this.variantHeadwords) {
					// The values are written in the column order set in postInitialise (headword,
					// OED, Hangman, standardised), and booleans become the strings "Yes" and "No".
					tableModel.addRow(new String[] { entry.modernisedWord, (entry.isOED() ? "Yes" : "No"),
							(entry.isMobyShakespeareHangman() ? "Yes" : "No"),
							(entry.isStandardisedSpelling() ? "Yes" : "No") });
				}
			}
		} catch (Exception e) {
			// On failure the table can hold the rows added before the exception, while
			// variantHeadwords may still point to the list returned by the query.
			e.printStackTrace();

			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			this.variantSpellings.close();
		}
	}

	private void hideInactiveHeadwordsItemStateChanged(ItemEvent evt) {
		// Reruns with the stored variant, so the filter applies to the last search even if the
		// input field has since been edited.
		this.doSearch(this.variant);
	}
	// GEN-LAST:event_hideInactiveHeadwordsItemStateChanged

	private void includeMobyHangmanSpellingsItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_includeMobyHangmanSpellingsItemStateChanged
		// At least one of either OED or Moby needs to be selected.
		if (!includeMobyHangmanSpellings.isSelected() && !includeOEDSpellings.isSelected())
			includeOEDSpellings.setSelected(true);

		this.doSearch(this.variant);
	}

	private void includeOEDSpellingsItemStateChanged(ItemEvent evt) {// GEN-FIRST:event_includeOEDSpellingsItemStateChanged
		// At least one of either OED or Moby needs to be selected.
		if (!includeMobyHangmanSpellings.isSelected() && !includeOEDSpellings.isSelected())
			includeMobyHangmanSpellings.setSelected(true);

		this.doSearch(this.variant);
	}

	private void includeStandardisedSpellingsItemStateChanged(ItemEvent evt) {
		this.doSearch(this.variant);
	}

	/** This method is called from within the constructor to initialize the form. */
	private void initComponents() {// GEN-BEGIN:initComponents
		// There are four real columns and eight real rows. The trailing 0 and Double.MIN_VALUE
		// entries pad the arrays by one, and row 6, which holds the table, is the only row with
		// vertical weight, so it takes all extra height.
		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 90,120,50, 90, 0 };
		gridBagLayout.rowHeights = new int[] { 23, 23, 23, 20, 23, 23, 100, 23, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0,
				Double.MIN_VALUE };
		this.setLayout(gridBagLayout);

		includeMobyHangmanSpellings = new JCheckBox();
		// Selected before the listener is added, so construction fires no item event and runs no
		// search.
		includeMobyHangmanSpellings.setSelected(true);
		includeMobyHangmanSpellings.setText("Include Moby Hangman Spellings");
		includeMobyHangmanSpellings.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				includeMobyHangmanSpellingsItemStateChanged(evt);
			}
		});
		GridBagConstraints gbc_includeMobyHangmanSpellings = new GridBagConstraints();
		gbc_includeMobyHangmanSpellings.anchor = GridBagConstraints.NORTHWEST;
		gbc_includeMobyHangmanSpellings.insets = new Insets(0, 0, 5, 5);
		gbc_includeMobyHangmanSpellings.gridwidth = 3;
		gbc_includeMobyHangmanSpellings.gridx = 0;
		gbc_includeMobyHangmanSpellings.gridy = 0;
		this.add(includeMobyHangmanSpellings, gbc_includeMobyHangmanSpellings);

		updateSpellingActiveStatus = new JToggleButton();
		updateSpellingActiveStatus.setText("Headword Active");
		// Disabled until a table row is selected; refreshTableControls turns it on and off.
		updateSpellingActiveStatus.setEnabled(false);
		updateSpellingActiveStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				updateSpellingActiveStatusActionPerformed(evt);
			}
		});
		this.includeOEDSpellings = new JCheckBox();
		this.includeOEDSpellings.setSelected(true);
		this.includeOEDSpellings.setText("Include OED Spellings");
		includeOEDSpellings.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				includeOEDSpellingsItemStateChanged(evt);
			}
		});
		GridBagConstraints gbc_includeOEDSpellings = new GridBagConstraints();
		gbc_includeOEDSpellings.anchor = GridBagConstraints.NORTH;
		gbc_includeOEDSpellings.fill = GridBagConstraints.HORIZONTAL;
		gbc_includeOEDSpellings.insets = new Insets(0, 0, 5, 5);
		gbc_includeOEDSpellings.gridwidth = 3;
		gbc_includeOEDSpellings.gridx = 0;
		gbc_includeOEDSpellings.gridy = 1;
		this.add(includeOEDSpellings, gbc_includeOEDSpellings);

		merge = new JButton();
		merge.setText("Merge...");
		merge.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mergeActionPerformed(evt);
			}
		});

		includeStandardisedSpellings = new JCheckBox();
		includeStandardisedSpellings.setSelected(true);
		includeStandardisedSpellings.setText("Include Standardised Spellings");
		includeStandardisedSpellings.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				includeStandardisedSpellingsItemStateChanged(evt);
			}
		});
		GridBagConstraints gbc_includeStandardisedSpellings = new GridBagConstraints();
		gbc_includeStandardisedSpellings.anchor = GridBagConstraints.NORTH;
		gbc_includeStandardisedSpellings.fill = GridBagConstraints.HORIZONTAL;
		gbc_includeStandardisedSpellings.insets = new Insets(0, 0, 5, 5);
		gbc_includeStandardisedSpellings.gridwidth = 2;
		gbc_includeStandardisedSpellings.gridx = 0;
		gbc_includeStandardisedSpellings.gridy = 2;
		add(includeStandardisedSpellings, gbc_includeStandardisedSpellings);

		variantInput = new JTextField();
		// Pressing Enter in the field runs the same search as the Search button.
		variantInput.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				variantInputActionPerformed(evt);
			}
		});

		hideInactiveHeadwords = new JCheckBox();
		hideInactiveHeadwords.setText("Hide Inactive Headwords");
		hideInactiveHeadwords.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				hideInactiveHeadwordsItemStateChanged(evt);
			}
		});
		GridBagConstraints gbc_hideInactiveHeadwords = new GridBagConstraints();
		gbc_hideInactiveHeadwords.fill = GridBagConstraints.BOTH;
		gbc_hideInactiveHeadwords.insets = new Insets(0, 0, 5, 5);
		gbc_hideInactiveHeadwords.gridwidth = 3;
		gbc_hideInactiveHeadwords.gridx = 0;
		gbc_hideInactiveHeadwords.gridy = 3;
		this.add(hideInactiveHeadwords, gbc_hideInactiveHeadwords);

		enterVariantPromptLabel = new JLabel();
		enterVariantPromptLabel.setText("Enter Variant:");
		GridBagConstraints gbc_enterVariantPromptLabel = new GridBagConstraints();
		gbc_enterVariantPromptLabel.anchor = GridBagConstraints.NORTH;
		gbc_enterVariantPromptLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_enterVariantPromptLabel.insets = new Insets(0, 0, 5, 5);
		gbc_enterVariantPromptLabel.gridx = 0;
		gbc_enterVariantPromptLabel.gridy = 4;
		this.add(enterVariantPromptLabel, gbc_enterVariantPromptLabel);
		GridBagConstraints gbc_variantInput = new GridBagConstraints();
		gbc_variantInput.anchor = GridBagConstraints.NORTH;
		gbc_variantInput.fill = GridBagConstraints.HORIZONTAL;
		gbc_variantInput.insets = new Insets(0, 0, 5, 5);
		gbc_variantInput.gridwidth = 2;
		gbc_variantInput.gridx = 1;
		gbc_variantInput.gridy = 4;
		this.add(variantInput, gbc_variantInput);

		mergeHeadwordEntry = new JTextField();
		// Pressing Enter in the merge field starts the same merge as the Merge button.
		mergeHeadwordEntry.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				mergeHeadwordEntryActionPerformed(evt);
			}
		});

		searchButton = new JButton();
		searchButton.setText("Search");
		searchButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				searchButtonActionPerformed(evt);
			}
		});
		GridBagConstraints gbc_searchButton = new GridBagConstraints();
		gbc_searchButton.anchor = GridBagConstraints.NORTH;
		gbc_searchButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_searchButton.insets = new Insets(0, 0, 5, 0);
		gbc_searchButton.gridx = 3;
		gbc_searchButton.gridy = 4;
		add(searchButton, gbc_searchButton);

		jLabel1 = new JLabel();
		jLabel1.setText("Merge With:");
		GridBagConstraints gbc_jLabel1 = new GridBagConstraints();
		gbc_jLabel1.anchor = GridBagConstraints.NORTH;
		gbc_jLabel1.fill = GridBagConstraints.HORIZONTAL;
		gbc_jLabel1.insets = new Insets(0, 0, 5, 5);
		gbc_jLabel1.gridx = 0;
		gbc_jLabel1.gridy = 5;
		add(jLabel1, gbc_jLabel1);
		GridBagConstraints gbc_mergeHeadwordEntry = new GridBagConstraints();
		gbc_mergeHeadwordEntry.anchor = GridBagConstraints.NORTH;
		gbc_mergeHeadwordEntry.fill = GridBagConstraints.HORIZONTAL;
		gbc_mergeHeadwordEntry.insets = new Insets(0, 0, 5, 5);
		gbc_mergeHeadwordEntry.gridwidth = 2;
		gbc_mergeHeadwordEntry.gridx = 1;
		gbc_mergeHeadwordEntry.gridy = 5;
		add(mergeHeadwordEntry, gbc_mergeHeadwordEntry);
		GridBagConstraints gbc_merge = new GridBagConstraints();
		gbc_merge.anchor = GridBagConstraints.NORTH;
		gbc_merge.fill = GridBagConstraints.HORIZONTAL;
		gbc_merge.insets = new Insets(0, 0, 5, 0);
		gbc_merge.gridx = 3;
		gbc_merge.gridy = 5;
		add(merge, gbc_merge);

		variantSpellingsViewerScrollPane = new JScrollPane();
		// Created with the default model; postInitialise replaces it with the four-column model
		// that doSearch fills.
		variantSpellingsViewerTable = new JTable();
		variantSpellingsViewerScrollPane.setViewportView(variantSpellingsViewerTable);
		GridBagConstraints gbc_variantSpellingsViewerScrollPane = new GridBagConstraints();
		gbc_variantSpellingsViewerScrollPane.fill = GridBagConstraints.BOTH;
		gbc_variantSpellingsViewerScrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_variantSpellingsViewerScrollPane.gridwidth = 4;
		gbc_variantSpellingsViewerScrollPane.gridx = 0;
		gbc_variantSpellingsViewerScrollPane.gridy = 6;
		add(variantSpellingsViewerScrollPane, gbc_variantSpellingsViewerScrollPane);
		GridBagConstraints gbc_updateSpellingActiveStatus = new GridBagConstraints();
		gbc_updateSpellingActiveStatus.anchor = GridBagConstraints.NORTHWEST;
		gbc_updateSpellingActiveStatus.insets = new Insets(0, 0, 0, 5);
		gbc_updateSpellingActiveStatus.gridwidth = 2;
		gbc_updateSpellingActiveStatus.gridx = 0;
		gbc_updateSpellingActiveStatus.gridy = 7;
		add(updateSpellingActiveStatus, gbc_updateSpellingActiveStatus);

		copyToClipboard = new JButton();
		copyToClipboard.setText("Copy to Clipboard");
		copyToClipboard.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				copyToClipboardActionPerformed(evt);
			}
		});
		GridBagConstraints gbc_copyToClipboard = new GridBagConstraints();
		gbc_copyToClipboard.anchor = GridBagConstraints.NORTH;
		gbc_copyToClipboard.fill = GridBagConstraints.HORIZONTAL;
		gbc_copyToClipboard.gridwidth = 2;
		gbc_copyToClipboard.gridx = 2;
		gbc_copyToClipboard.gridy = 7;
		add(copyToClipboard, gbc_copyToClipboard);
	}// GEN-END:initComponents

	private void initialise() {
		// doSearch overwrites the flags it controls from the checkboxes before each query, so the
		// starting values of those flags do not reach a search.
		VariantSpellingsParameters variantSpellingsParameters = new VariantSpellingsParameters(false, false, false,
				false, false);
		this.variantSpellings = new VariantSpellings(variantSpellingsParameters);
	}

	private void mergeActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mergeActionPerformed
		mergeHeadwords();
	}// GEN-LAST:event_mergeActionPerformed

	private void mergeHeadwordEntryActionPerformed(ActionEvent evt) {// GEN-FIRST:event_mergeHeadwordEntryActionPerformed
		mergeHeadwords();
	}

	/**
	 * Normalises both words the same way as a search (trim, then lowercase) and rejects empty or
	 * identical pairs before opening the merge dialog. For example, "Colour " and "colour" both
	 * become "colour" and are refused as identical. The table is not reloaded afterwards.
	 */
	private final void mergeHeadwords() {
		try {
			String headwordA = variantInput.getText().trim().toLowerCase();
			String headwordB = mergeHeadwordEntry.getText().trim().toLowerCase();

			// Both fields must be non-empty after trimming, so a field of only spaces counts as
			// empty.
			if (headwordA.equals("") || headwordB.equals("")) {
				JOptionPane.showMessageDialog(this, "Please enter both headwords to be merged",
						"Error", JOptionPane.WARNING_MESSAGE);
				return;
			}

			if (headwordA.equals(headwordB)) {
				JOptionPane.showMessageDialog(this, "Can't merge identical headwords", "Error",
						JOptionPane.WARNING_MESSAGE);
				return;
			}

			// Only the two normalised words are passed in, and this panel keeps no reference to
			// the dialog once it is shown.
			VariantSpellingsMergeHeadwordsDialog mergeHeadwordsFrame = new VariantSpellingsMergeHeadwordsDialog(headwordA,
					headwordB);
			mergeHeadwordsFrame.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Performs post-intialisation process
	 */
	private final void postInitialise() {
		// The column order here must match the order of values in the addRow call in doSearch; the
		// zero starts the model with no rows.
		this.variantSpellingsViewerTable.setModel(new DefaultTableModel(
				new Object[] { "Headword", "Is OED", "Is Hangman", "Is Standardised" }, 0));
		// Single selection guarantees getSelectedRow names the one headword that the toggle reads
		// and updates.
		this.variantSpellingsViewerTable.getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		this.variantSpellingsViewerTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events while the selection is still changing are skipped, so the
				// toggle is refreshed once per final selection.
				if (e.getValueIsAdjusting() == false)
					refreshTableControls();
			}
		});

		// Registered for Object.class, which is the column class DefaultTableModel reports, so
		// this renderer draws every cell.
		this.variantSpellingsViewerTable.setDefaultRenderer(Object.class,
				new VariantSpellingsViewerCellRenderer());
		// With no editor for Object.class, cells cannot be edited in place; changes go only
		// through the toggle.
		this.variantSpellingsViewerTable.setDefaultEditor(Object.class, null);
	}

	/**
	 * Maps the selected headword's deleted flag onto the toggle: deleted gives a selected button
	 * labelled "Headword Inactive", otherwise an unselected "Headword Active"; with no selection
	 * the button is disabled.
	 */
	private final void refreshTableControls() {
		int selectedRow = this.variantSpellingsViewerTable.getSelectedRow();
		if (selectedRow != -1) {
			updateSpellingActiveStatus.setEnabled(true);

			// Relies on the row index matching the list index, which holds because the table is
			// filled straight from variantHeadwords and has no sorter.
			if (this.variantHeadwords.get(selectedRow).isDeleted()) {
				updateSpellingActiveStatus.setText("Headword Inactive");
				updateSpellingActiveStatus.setSelected(true);
			} else {
				updateSpellingActiveStatus.setText("Headword Active");
				updateSpellingActiveStatus.setSelected(false);
			}
		} else
			updateSpellingActiveStatus.setEnabled(false);
	}

	private void searchButtonActionPerformed(ActionEvent evt) {// GEN-FIRST:event_searchButtonActionPerformed
		doSearch(variantInput.getText().trim().toLowerCase());
	}// GEN-LAST:event_searchButtonActionPerformed

	private void updateSpellingActiveStatusActionPerformed(ActionEvent evt) {// GEN-FIRST:event_updateSpellingActiveStatusActionPerformed
		// By the time the action fires, Swing has already flipped the toggle, so isSelected is the
		// new state: selected marks the headword deleted, unselected restores it.
		try {
			VariantSpellingHeadwordEntry selectedHeadword = this.variantHeadwords.get(this.variantSpellingsViewerTable.getSelectedRow());
			selectedHeadword.setIsDeleted(this.updateSpellingActiveStatus.isSelected());

			// Opened for writing here and closed in the finally block; when the search below runs,
			// doSearch opens and closes the store on its own.
			this.variantSpellings.openForUpdate();

			this.variantSpellings.updateEntryDeletedStatus(this.variant,
					selectedHeadword);

			// With inactive headwords hidden, a newly deleted headword has to vanish, so the
			// search is rerun; otherwise the row stays and only its colour and the toggle label
			// change.
			if (this.hideInactiveHeadwords.isSelected())
				doSearch(this.variant);
			else {
				// Repaint makes the renderer redraw the row red or black from the updated entry,
				// and refreshTableControls relabels the toggle.
				this.variantSpellingsViewerTable.repaint();
				refreshTableControls();
			}
		} catch (Exception e) {
			e.printStackTrace();

			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			this.variantSpellings.close();
		}
	}// GEN-LAST:event_updateSpellingActiveStatusActionPerformed

	private void variantInputActionPerformed(ActionEvent evt) {// GEN-FIRST:event_variantInputActionPerformed
		doSearch(variantInput.getText().trim().toLowerCase());
	}// GEN-LAST:event_variantInputActionPerformed

	/**
	 * Colours every cell of a row by the deleted flag of the headword at that row index, red for
	 * deleted and black otherwise.
	 */
	class VariantSpellingsViewerCellRenderer extends DefaultTableCellRenderer {

		private static final long serialVersionUID = 1L;

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javax.swing.table.DefaultTableCellRenderer#getTableCellRendererComponent
		 * (javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			VariantSpellingHeadwordEntry headwordEntry = VariantSpellingsCompleteViewerPanel.this.variantHeadwords.get(row);

			// The base call sets up text and selection colours first; the foreground is then set
			// in both branches because one renderer component is reused for every cell, and a red
			// left from one row would otherwise carry over to the next.
			Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			comp.setForeground(headwordEntry.isDeleted() ? Color.red : Color.black);

			return comp;
		}
	}
}
