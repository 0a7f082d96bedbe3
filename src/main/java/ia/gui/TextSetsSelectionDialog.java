package ia.gui;

import ia.bo.TextSet;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

/**
 * A dialog for selecting one or more text sets from a list.
 */
public class TextSetsSelectionDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;
    private final boolean canSelectMultipleTextSets;
    private final DefaultListModel<TextSet> listModel = new DefaultListModel<TextSet>();
    private boolean actionConfirmed;
    private JButton cancel;
    private JButton ok;
    private JPanel selectTextSetsPanel;
    private JList<TextSet> textSetsList;
    private JScrollPane textSetsListScrollPane;

    /**
     * Creates a new 'Select Text Set(s)' dialog.
     * @param parent The parent frame of this dialog.
     * @param modal The modality of this dialog.
     * @param textSetsAvailable The list of text sets available for selection.
     * @param canSelectMultipleTextSets Whether the user can select more than text set at a time.
     */
    public TextSetsSelectionDialog(Frame parent, boolean modal, boolean canSelectMultipleTextSets, List<TextSet> textSetsAvailable) {

        // Call the parent (JDialog) constructor
        super(parent, canSelectMultipleTextSets ? "Select Text Sets" : "Select Text Set", modal);
        // Assigned before initComponents, which reads this field for the selection mode and border
        // title; assigning it later would build the single-selection variant every time.
        this.canSelectMultipleTextSets = canSelectMultipleTextSets;

        // Initialise the components
        initComponents();
        // Sorts the caller's own list in place, so after construction that list is in TextSet's
        // natural order.
        postInitialise(textSetsAvailable);
    }


    /**
     * Returns the selected text set, if {@link #canSelectMultipleTextSets} is set to false or null if no
     * text set was selected.
     */
    public TextSet getSelectedTextSet() {

        // With multiple selection this returns only the selected item with the lowest index; it
        // returns null when nothing is selected.
        return textSetsList.getSelectedValue();
    }


    /**
     * Gets all the selected text sets, if {@link #canSelectMultipleTextSets} is set to true.
     */
    public List<TextSet> getSelectedTextSets() {

        // Always a new list, empty when nothing is selected, so callers may change it freely.
        List<TextSet> textSets = new ArrayList<TextSet>();
        for (TextSet textSet : textSetsList.getSelectedValuesList()) {
            textSets.add(textSet);
        }
        return textSets;
    }


    /**
     * If <tt>true</tt>, the user confirmed the selection with 'OK' or a double-click, rather than
     * cancelling or closing the dialog.
     */
    public boolean isActionConfirmed() {

        return actionConfirmed;
    }


    /**
     * User explicitly cancelled out of the dialog, do not proceed with whatever action the dialog
     * was launched for.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {

        actionConfirmed = false;
        dispose();
    }

    /**
     * With DISPOSE_ON_CLOSE, windowClosing runs before the dialog is disposed, so a title-bar
     * close leaves the selection unconfirmed.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {

        actionConfirmed = false;
    }

    private void initComponents() {

        // Dispose of the dialog when it is closed
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Closing the window counts as not confirming
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // Outer grid with a single 240x360 cell. Its weight is 0, so the cell does not grow. The
        // trailing 0 size and Double.MIN_VALUE weight are GridBag's spare column and row.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 240, 0 };
        gridBagLayout.rowHeights = new int[] { 360, 0 };
        gridBagLayout.columnWeights = new double[] { 0d, Double.MIN_VALUE };
        gridBagLayout.rowWeights = new double[] { 0d, Double.MIN_VALUE };
        getContentPane().setLayout(gridBagLayout);

        // Text Sets List Panel
        selectTextSetsPanel = new JPanel();
        selectTextSetsPanel.setBorder(new TitledBorder(canSelectMultipleTextSets ? "Select one or more text sets" : "Select a text set"));
        GridBagLayout gbl_selectTextSetsPanel = new GridBagLayout();
        // Two 90px columns hold OK and Cancel. The rows are a 30px gap above the list, the 280px
        // list, and the 23px button row.
        gbl_selectTextSetsPanel.columnWidths = new int[] { 90, 90, 0 };
        gbl_selectTextSetsPanel.rowHeights = new int[] { 30, 280, 23, 0 };
        gbl_selectTextSetsPanel.columnWeights = new double[] { 1d, 1d, Double.MIN_VALUE };
        gbl_selectTextSetsPanel.rowWeights = new double[] { 1d, 1d, 1d, Double.MIN_VALUE };
        selectTextSetsPanel.setLayout(gbl_selectTextSetsPanel);

        // Text Sets List Scroll Pane
        textSetsListScrollPane = new JScrollPane();

        // Text Sets List
        textSetsList = new JList<TextSet>();
        // Must agree with which getter the caller uses: getSelectedTextSet for single selection,
        // getSelectedTextSets for multiple.
        textSetsList.setSelectionMode(canSelectMultipleTextSets ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        textSetsList.setModel(listModel);
        textSetsList.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                textSetsListMouseClicked(evt);
            }
        });
        textSetsListScrollPane.setViewportView(textSetsList);
        GridBagConstraints gbc_textSetsListScrollPane = new GridBagConstraints();
        gbc_textSetsListScrollPane.fill = GridBagConstraints.BOTH;
        gbc_textSetsListScrollPane.insets = new Insets(0, 0, 5, 0);
        // Spans both button columns so the list is as wide as OK and Cancel together.
        gbc_textSetsListScrollPane.gridwidth = 2;
        gbc_textSetsListScrollPane.gridx = 0;
        // Row 1: row 0 is left empty as the 30px gap under the border title.
        gbc_textSetsListScrollPane.gridy = 1;
        selectTextSetsPanel.add(textSetsListScrollPane, gbc_textSetsListScrollPane);

        // Cancel
        cancel = new JButton();
        cancel.setText("Cancel");
        cancel.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        // Ok
        ok = new JButton();
        ok.setText("OK");
        ok.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_ok = new GridBagConstraints();
        gbc_ok.anchor = GridBagConstraints.NORTH;
        gbc_ok.fill = GridBagConstraints.HORIZONTAL;
        gbc_ok.insets = new Insets(0, 0, 0, 5);
        gbc_ok.gridx = 0;
        gbc_ok.gridy = 2;
        selectTextSetsPanel.add(ok, gbc_ok);
        GridBagConstraints gbc_cancel = new GridBagConstraints();
        gbc_cancel.anchor = GridBagConstraints.NORTH;
        gbc_cancel.fill = GridBagConstraints.HORIZONTAL;
        gbc_cancel.gridx = 1;
        gbc_cancel.gridy = 2;
        selectTextSetsPanel.add(cancel, gbc_cancel);
        GridBagConstraints gbc_selectTextSetsPanel = new GridBagConstraints();
        gbc_selectTextSetsPanel.fill = GridBagConstraints.BOTH;
        gbc_selectTextSetsPanel.gridx = 0;
        gbc_selectTextSetsPanel.gridy = 0;
        getContentPane().add(selectTextSetsPanel, gbc_selectTextSetsPanel);

        // Center this on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Fixed 256x394 window centred on the screen. For example, a 1920x1080 screen gives x =
        // (1920-256)/2 = 832 and y = (1080-394)/2 = 343.
        setBounds((screenSize.width - 256) / 2, (screenSize.height - 394) / 2, 256, 394);
    }

    /**
     * Confirms the selection and closes the dialog.
     * @param evt The event raised by pressing the 'OK' button.
     */
    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        // Action confirmed = true
        actionConfirmed = true;
        // For a modal dialog, dispose ends the blocking setVisible call, and the caller then reads
        // isActionConfirmed and the selection.
        dispose();
    }

    /**
     * Fills the list model once, in sorted order. TextSet must be comparable, and a null list
     * throws before anything is added.
     */
    private void postInitialise(List<TextSet> textSets) {

        /*
         * Sort the text sets and add them to the list
         */
        Collections.sort(textSets);
        for (TextSet textSet : textSets) {
            listModel.addElement(textSet);
        }
    }

    private void textSetsListMouseClicked(MouseEvent evt) {

        // Only exactly two clicks confirm. By then the first click has already set the selection,
        // so the double-clicked item is what the getters return.
        if (evt.getClickCount() == 2) {

            // Action confirmed = true
            actionConfirmed = true;
            dispose();
        }
    }
}
