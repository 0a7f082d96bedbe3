/*
 * Builds the Swing panel where the user chooses the text sets for a zeta experiment, the word
 * criteria for each text set, words to include or ignore, the output size, an optional random seed
 * and a homograph option. The constructor creates the table model first and then lays out the
 * components, which bind to that model. Add, Remove and Edit Criteria keep the table's list of
 * text sets and the criteria map in step, with one map entry per listed text set. Focus-lost
 * handlers fix bad seed and size text as the user leaves each field, and getZetaParameters later
 * reads every control into a new ZetaParameters object.
 */
package ia.zeta.gui;

import ia.bo.Main;
import ia.bo.TextSet;
import ia.gui.TextSetTableModel;
import ia.gui.TextSetsSelectionDialog;
import ia.zeta.bo.TextSetWordCriteria;
import ia.zeta.bo.ZetaParameters;

import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel to hold the zeta parameters.
 * 
 */
public class ZetaParametersPanel extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * Source of all text sets offered by the Add button; the ones already listed are filtered out
     * before the selection dialog opens.
     */
    private final Main main;
    /**
     * Holds the list of text sets shown in the table; selected row numbers index straight into
     * this list because the table has no row sorter.
     */
    private TextSetTableModel textSetTableModel;
    /**
     * Criteria per listed text set, ordered by TextSet's natural ordering, so two text sets that
     * compare equal share one entry. Add puts a fresh entry, Edit Criteria replaces it and Remove
     * deletes it.
     */
    private final Map<TextSet, TextSetWordCriteria> textSetWordCriteria = new TreeMap<TextSet, TextSetWordCriteria>();
    private javax.swing.JButton add;
    private javax.swing.JButton editCriteria;
    private javax.swing.JTextField extractionRandomSeed;
    private javax.swing.JTextField outputSize;
    private javax.swing.JLabel outputSizeLabel;
    private javax.swing.JLabel randomSeedLabel;
    private javax.swing.JButton remove;
    private javax.swing.JTable textSets;
    private javax.swing.JLabel textSetsListLabel;
    private javax.swing.JScrollPane textSetsScrollPane;
    private javax.swing.JTextArea wordsToInclude;
    private javax.swing.JTextArea wordsToIgnore;
    private javax.swing.JLabel wordsToIncludeLabel;
    private javax.swing.JLabel wordsToIgnoreLabel;
    private javax.swing.JScrollPane wordsToIncludeScrollPane;
    private javax.swing.JScrollPane wordsToIgnoreScrollPane;
    private javax.swing.JCheckBox includeHomographForms;
    private final ZetaParametersDialog zetaParametersDialog;
    /**
     * Last validation setting confirmed in the criteria dialog; it is shared across text sets and
     * preloads the next dialog opened for any of them.
     */
    private boolean isValidationEnabled = false;

    /**
     * The order matters: initialise must build textSetTableModel before initComponents hands it to
     * the table, or the table would get a null model.
     */
    public ZetaParametersPanel(ZetaParametersDialog zetaParametersDialog, Main main) {

        this.zetaParametersDialog = zetaParametersDialog;
        this.main = main;

        // Initialise.
        initialise();

        // Initialise components.
        initComponents();

    }

    /**
     * Gets the panel ZetaParameters.
     * 
     * @return  the panel ZetaParameters.
     */
    public ZetaParameters getZetaParameters() {

        // Create zeta parameters.
        ZetaParameters zetaParameters = new ZetaParameters();
        // The panel's own criteria map is handed over, with one entry for each text set now in the
        // table.
        zetaParameters.setTextSetWordCriteria(this.textSetWordCriteria);

        String randomSeed = this.extractionRandomSeed.getText().trim();
        // An empty seed means the test extraction is not repeatable; text that is not a valid long
        // reaches Long.parseLong only if the focus-lost check has not yet cleared it, and then
        // throws NumberFormatException to the caller.
        if (randomSeed.equals("")) {
            zetaParameters.setRepeatableTestExtraction(false);
        } else {
            zetaParameters.setRepeatableTestExtraction(true);
            zetaParameters.setTestExtractionRandomSeed(Long.parseLong(randomSeed));
        }

        Set<String> wordsToInclude = new TreeSet<>();
        // The empty check matters because splitting an empty string yields one empty token, which
        // would add "" to the set.
        if (!this.wordsToInclude.getText().trim().equals("")) {
            // Text is lower-cased, trimmed and split on runs of whitespace; the TreeSet drops
            // duplicates and sorts, so "The  cat\nthe" gives {"cat", "the"}.
            Collections.addAll(wordsToInclude, this.wordsToInclude.getText().toLowerCase().trim().split("\\s+"));
        }

        Set<String> wordsToIgnore = new TreeSet<>();
        // Same parsing as the include list: lower-cased, whitespace-split, de-duplicated and
        // sorted.
        if (!this.wordsToIgnore.getText().trim().equals("")) {
            Collections.addAll(wordsToIgnore, this.wordsToIgnore.getText().toLowerCase().trim().split("\\s+"));
        }

        zetaParameters.setWordsToInclude(wordsToInclude);
        zetaParameters.setWordsToIgnore(wordsToIgnore);

        // Output size.
        zetaParameters.setOutputSize(Integer.parseInt(outputSize.getText().trim()));
        zetaParameters.setIncludeHomographs(this.includeHomographForms.isSelected());

        return zetaParameters;

    }

    private void addActionPerformed(ActionEvent evt) {
        // add Actions performed.

        // Get text sets not already added to the text set table.
        List<TextSet> availableTextSets = new ArrayList<>(this.main.getTextSets());
        // removeAll drops every entry equal to one already listed, so the dialog offers only text
        // sets not yet in the experiment.
        availableTextSets.removeAll(this.textSetTableModel.getTextSets());

        // Display dialog.
        TextSetsSelectionDialog textSetsSelectionDialog = new TextSetsSelectionDialog(null, true, true, availableTextSets);
        // The selection is read right after setVisible returns, so this depends on the dialog
        // blocking until it is closed.
        textSetsSelectionDialog.setVisible(true);

        // Check whether the selection has been confirmed.
        if (textSetsSelectionDialog.isActionConfirmed()) {
            for (TextSet textSet : textSetsSelectionDialog.getSelectedTextSets()) {
                this.textSetTableModel.getTextSets().add(textSet);
                // Each newly listed text set gets default criteria at once, keeping the map and
                // the table list in step.
                this.textSetWordCriteria.put(textSet, new TextSetWordCriteria(textSet));
            }
            // Sort text set table.
            Collections.sort(this.textSetTableModel.getTextSets());
            // Update table model.
            this.textSetTableModel.fireTableDataChanged();
        }

    }

    private void editCriteriaActionPerformed(ActionEvent evt) {
        // edit Criteria Action performed.
        editTextSetWordCriteria();
    }

    /**
     * Displays dialog used to specify text set word criteria. 
     */
    private final void editTextSetWordCriteria() {
        
        // Get text set from table.
        TextSet textSet = this.textSetTableModel.getTextSets().get(this.textSets.getSelectedRow());
        // The dialog receives the stored criteria for this text set along with the shared
        // validation flag.
        TextSetWordCriteria criteria = this.textSetWordCriteria.get(textSet);

        // Display criteria dialog.
        ZetaTextSetConstraintsDialog constraintsDialog = new ZetaTextSetConstraintsDialog(null, "Zeta Text Set Criteria", true,
                false, this.isValidationEnabled, textSet, criteria);
        constraintsDialog.setVisible(true);

        // Check for approval.
        if (constraintsDialog.isActionConfirmed()) {
            // Getting the criteria from the dialog may throw; the message is then shown and the
            // stored criteria and validation flag stay unchanged.
            try {
                // Get word criteria.
                criteria = constraintsDialog.getTextSetWordCriteria();
                // The confirmed validation flag is kept for every later edit, whichever text set
                // it is for.
                this.isValidationEnabled = criteria.isValidationEnabled();
                this.textSetWordCriteria.put(textSet, criteria);
                // The returned criteria are linked back to their text set after being stored under
                // it as the key.
                criteria.setTextSet(textSet);
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }

    }

    private void extractionRandomSeedFocusLost(FocusEvent evt) {
        // extractionRandomSeed Focus lost.
        String randomSeed = this.extractionRandomSeed.getText().trim();
        // An empty seed is valid and means not repeatable, so it is left alone.
        if (randomSeed.equals("")) {
            return;
        }

        // Any text that is not a long, including values out of the long range, is wiped, so
        // getZetaParameters later treats the seed as absent.
        try {
            // Try to parse long.
            Long.parseLong(randomSeed);
        } catch (NumberFormatException nfe) {
            // Set value to empty.
            this.extractionRandomSeed.setText("");
        }

    }

    /**
     * Builds and places every control on a GridBagLayout and wires each listener to its handler in
     * this class.
     */
    private void initComponents() {

        // Initialise panel.
        this.setBorder(new javax.swing.border.TitledBorder("Zeta Parameters"));

        // Components are laid out using the GridBagLayout manager.
        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        // Six real columns plus a zero-width trailer whose tiny weight is the usual GridBagLayout
        // padding entry; the row arrays follow the same pattern.
        layout.columnWidths = new int[] { 70, 90, 120, 40, 90, 170, 0 };
        layout.rowHeights = new int[] { 14, 14, 90, 23, 20, 0 };
        // Only columns 2 and 5 take extra width, the text set side and the ignore-words side.
        layout.columnWeights = new double[] { 0.0, 0.0, 1.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
        // Only row 2, holding the table and the two word areas, grows with extra height.
        layout.rowWeights = new double[] { 0.0, 0.0, 1.0, 0.0, 0.0, Double.MIN_VALUE };

        this.setLayout(layout);

        // Initalise components.

        // Output size text field.
        this.outputSize = new javax.swing.JTextField();

        // Starts at the default size so getZetaParameters can parse the field even if the user
        // never touches it.
        this.outputSize.setText(String.valueOf(ZetaParameters.DefaultOutputSize));
        this.outputSize.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                outputSizeFocusLost(evt);
            }
        });

        // Remove text sets from text set table.
        this.remove = new javax.swing.JButton();
        this.remove.setText("Remove");
        // Remove and Edit Criteria start disabled because no row is selected; refreshPanelControls
        // turns them on.
        this.remove.setEnabled(false);
        this.remove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                removeActionPerformed(evt);
            }
        });

        // Add text sets to text set table.
        this.add = new javax.swing.JButton();
        this.add.setText("Add");
        this.add.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                addActionPerformed(evt);
            }
        });

        // Include homograph forms checkbox.
        this.includeHomographForms = new javax.swing.JCheckBox();
        this.includeHomographForms.setText("Incl. Homograph Forms");
        // The empty border and zero margin line up the checkbox with the labels beside it.
        this.includeHomographForms.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.includeHomographForms.setMargin(new java.awt.Insets(0, 0, 0, 0));

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;

        this.add(this.includeHomographForms, gridBagConstraints);

        // Displays prompt text set table.
        this.textSetsListLabel = new javax.swing.JLabel();
        this.textSetsListLabel.setText("Text sets listed for experiment:");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;

        this.add(this.textSetsListLabel, gridBagConstraints);

        this.textSetsScrollPane = new javax.swing.JScrollPane();

        // Text set table.
        this.textSets = new javax.swing.JTable();
        // Single selection keeps getSelectedRow the only row the buttons and double-click act on.
        this.textSets.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        this.textSets.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Controls are refreshed only once the selection settles, not on each intermediate
                // event while dragging.
                if (!e.getValueIsAdjusting()) {
                    refreshPanelControls();
                }
            }
        });
        // The model comes from initialise, which the constructor runs before this method.
        this.textSets.setModel(this.textSetTableModel);
        this.textSets.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                textSetsMouseClicked(evt);
            }
        });

        // Display words to include prompt.
        this.wordsToIncludeLabel = new javax.swing.JLabel();

        this.wordsToIncludeLabel.setText("Words to Include in Output:");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;

        this.add(this.wordsToIncludeLabel, gridBagConstraints);

        // Display words to ignore prompt.
        this.wordsToIgnoreLabel = new javax.swing.JLabel();
        this.wordsToIgnoreLabel.setText("Words to Ignore in Process:");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
 
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;

        this.add(this.wordsToIgnoreLabel, gridBagConstraints);

        // Text set scroll pane.
        this.textSetsScrollPane.setViewportView(this.textSets);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;

        this.add(this.textSetsScrollPane, gridBagConstraints);

        // Display words to include.
        this.wordsToInclude = new javax.swing.JTextArea();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;

        this.wordsToIncludeScrollPane = new javax.swing.JScrollPane();
        this.wordsToIncludeScrollPane.setViewportView(this.wordsToInclude);

        // The same scroll pane is added again below; adding a component already in this container
        // replaces its earlier placement, so the later constraints are the ones in force.
        this.add(wordsToIncludeScrollPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;

        // Column 3, spanning two columns and filling both ways, is the placement that takes effect
        // for the include-words area.
        this.add(this.wordsToIncludeScrollPane, gridBagConstraints);

        // Display words to ignore.
        this.wordsToIgnore = new javax.swing.JTextArea();

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 5);
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;

        this.wordsToIgnoreScrollPane = new javax.swing.JScrollPane();
        this.wordsToIgnoreScrollPane.setViewportView(this.wordsToIgnore);

        // Like the include area, this pane is re-added below and only the second set of
        // constraints applies.
        this.add(this.wordsToIgnoreScrollPane, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 5, 0);
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;

        // Final placement of the ignore-words area: column 5, filling both ways.
        this.add(this.wordsToIgnoreScrollPane, gridBagConstraints);

        // Add button.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;

        // The add button object was created earlier alongside its listener and is only placed
        // here, in row 3.
        this.add(this.add, gridBagConstraints);

        // Remove text set button.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;

        this.add(this.remove, gridBagConstraints);

        // Edit criteria button.
        this.editCriteria = new javax.swing.JButton();
        this.editCriteria.setText("Edit Criteria");
        // Starts disabled, like Remove, until a row is selected.
        this.editCriteria.setEnabled(false);
        this.editCriteria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editCriteriaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;

        this.add(this.editCriteria, gridBagConstraints);

        // Display output size prompt.
        this.outputSizeLabel = new javax.swing.JLabel();
        this.outputSizeLabel.setText("Output Size:");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 5);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;

        this.add(this.outputSizeLabel, gridBagConstraints);

        // Add output size text field.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 5, 0);
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;

        this.add(this.outputSize, gridBagConstraints);

        // Display random seed prompt.
        this.randomSeedLabel = new javax.swing.JLabel();
        this.randomSeedLabel.setText("Random seed for test segment extraction (optional):");

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
   
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;

        this.add(this.randomSeedLabel, gridBagConstraints);

        // Add random seed text field.
        this.extractionRandomSeed = new javax.swing.JTextField();
        // Non-numeric seed text is checked when the field loses focus, not on each keystroke.
        this.extractionRandomSeed.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                extractionRandomSeedFocusLost(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;

        this.add(this.extractionRandomSeed, gridBagConstraints);

        // Finalised initialisation.
    }

    private final void initialise() {

        // Starts with an empty, zero-capacity list that the Add button fills.
        this.textSetTableModel = new TextSetTableModel(new ArrayList<TextSet>(0));
    }

    /**
     * Clamps the field to the range 1 to MaximumOutputSize and replaces anything unparsable with
     * the default.
     */
    private void outputSizeFocusLost(FocusEvent evt) {
        // outputSize Focus lost.

        try {

            // Get output size.
            int outputSizeValue = Integer.parseInt(this.outputSize.getText().trim());
  
            // Range check the value entered.
            if (outputSizeValue < 1) {
                // Zero or negative sizes become 1, so "0" or "-5" shows as "1".
                this.outputSize.setText("1");
            } else if (outputSizeValue > ZetaParameters.MaximumOutputSize) {
                // Oversized values drop to the maximum; a number too big for an int, such as
                // "99999999999", fails to parse and becomes the default instead.
                this.outputSize.setText(Integer.toString(ZetaParameters.MaximumOutputSize));
            }

        } catch (NumberFormatException nfe) {
            // Not a numeric value, set default.
            this.outputSize.setText(Integer.toString(ZetaParameters.DefaultOutputSize));
        }

    }

    /**
     * Updates the enabled state of the panel buttons.
     */
    private final void refreshPanelControls() {

        // Check for no selected row.
        if (this.textSets.getSelectedRow() == -1) {
            // getSelectedRow returns -1 when nothing is selected, which also happens after each
            // fireTableDataChanged.
            this.remove.setEnabled(false);
            this.editCriteria.setEnabled(false);
        } else {
            this.remove.setEnabled(true);
            this.editCriteria.setEnabled(true);
        }

    }

    /**
     * Runs only with a selected row, since the button is disabled otherwise.
     */
    private void removeActionPerformed(ActionEvent evt) {
        // remove  Actions performed.

        // Get text set.
        TextSet textSet = this.textSetTableModel.getTextSets().get(this.textSets.getSelectedRow());

        // Remove text set.
        this.textSetWordCriteria.remove(textSet);
        // The criteria entry is removed by key first, then the list element by the same selected
        // row index, keeping map and list in step.
        this.textSetTableModel.getTextSets().remove(this.textSets.getSelectedRow());
        // The full refresh clears the selection, so the buttons disable again through
        // refreshPanelControls.
        this.textSetTableModel.fireTableDataChanged();
    }

    /**
     * A double-click on a selected row opens the same criteria dialog as the Edit Criteria button.
     */
    private void textSetsMouseClicked(MouseEvent evt) {
        // textSets mouse clicked, double click edits the criteria.
        if (this.textSets.getSelectedRow() != -1 && evt.getClickCount() == 2) {
            editTextSetWordCriteria();
        }
    }

}
