/*
 * Provides a Swing panel for building text sets from the repository's texts: a table of text sets,
 * a table of the texts in the selected set, a table of the remaining texts, a details form and a
 * row of action buttons. The selected text-set row drives everything: its selection listener calls
 * refreshTextSetDetailsDisplay, which fills the form and loads both text tables, and that row
 * index is used directly as the index into main.getTextSets(). Changes go through the Main facade,
 * then the table models are redrawn by firing data-changed events. Registered as a repository
 * change listener, the panel keeps the available-texts list and the save button in step with
 * repository events.
 */
package ia.gui;

import ia.bo.Main;
import ia.bo.RepositoryChangeListener;
import ia.bo.Text;
import ia.bo.TextOutputOptions;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.entropy.Entropy;
import ia.bo.entropy.ShannonEntropy;
import ia.bo.entropy.WeightedEntropy;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A GUI panel for specifying text sets.
 * 
 */
public class TextSetsPanel extends JPanel implements RepositoryChangeListener {

    private static final long																						serialVersionUID	= 1L;
    /**
     * Placeholder shown in both text tables while no text set is selected. Being unmodifiable, it
     * must never reach the add or remove calls made through getTexts(); the handlers that make
     * those calls only act while a text set is selected, when the models hold other lists.
     */
    private static final List<Text>																			EmptyTextTableList	= Collections
                                                                                                                                .unmodifiableList(new ArrayList<Text>(0));

    private final Main																									main;
    private final MainForm																						mainForm;

    /**
     * Created in initialise() rather than here because it needs main, which is only assigned in
     * the constructor; it must exist before initComponents passes it to JTable.setModel, which
     * rejects a null model.
     */
    TextSetTableModel																								textSetTableModel;

    /**
     * Created with the field so initComponents can attach it to the included-texts table;
     * refreshTextSetDetailsDisplay later points it at the selected TextSet itself.
     */
    TextTableModel																									includedTextsTableModel	= new TextTableModel(EmptyTextTableList);

    /**
     * Attached to the available-texts table in initComponents; refreshTextSetDetailsDisplay
     * replaces its list with a freshly built ArrayList of the texts not in the selected set.
     */
    TextTableModel																									availableTextsTableModel	= new TextTableModel(EmptyTextTableList);

    /**
     * Created on the first word-frequency request and reused by every later one.
     */
    private TextReaderParametersDialog											textReaderParametersDialog;

    /**
     * Constructor.
     * 
     * @param mainForm
     *          the parent main form.
     * @param main
     *          the facade.
     */
    public TextSetsPanel(MainForm mainForm, Main main) {
        super();

        // Both fields are assigned before initialise() and initComponents() run, because those
        // methods read main and mainForm.
        this.mainForm = mainForm;
        this.main = main;

        // Must run before initComponents, which hands textSetTableModel to the text-sets table.
        initialise();

        initComponents();

        // Replaces the single-selection mode that initComponents set, so several text sets can be
        // selected at once for removal; the detail views still follow getSelectedRow(), the first
        // selected row.
        textSetsAvailable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        // Listener registration comes last, so repository events can only arrive once every
        // component these callbacks touch exists.
        postInitialise();
    }

    /**
     * Only these listener callbacks change the save button's state: each change callback below
     * enables it and this one disables it. The button therefore shows whether the repository has
     * reported changes since the last save.
     */
    @Override
    public void repositoryDataSaved() {
        saveRepository.setEnabled(false);
    }

    @Override
    public void textAddedToRepository(Text text) {
        /* If a text set is selected, add the text to the list of available texts. */
        if (textSetsAvailable.getSelectedRow() != -1) {
            // The new text is appended at the end, out of sorted order; sorted order returns at
            // the next refreshTextSetDetailsDisplay.
            availableTextsTableModel.getTexts().add(text);
            refreshTextTableDisplays();
        }

        saveRepository.setEnabled(true);
    }

    @Override
    public void textDetailsUpdatedInRepository(Text text) {
        /*
         * If a text set is selected, refresh the table displays in case the author / title has been changed.
         */
        if (textSetsAvailable.getSelectedRow() != -1) {
            refreshTextTableDisplays();
        }

        saveRepository.setEnabled(true);
    }

    @Override
    public void textRemovedFromRepository(Text text) {
        /* If a text set is selected, remove the text from the list of available texts. */
        if (textSetsAvailable.getSelectedRow() != -1) {
            // Removal matches by equals, so the row disappears even when the event carries a
            // different but equal Text instance.
            availableTextsTableModel.getTexts().remove(text);
            refreshTextTableDisplays();
        }

        saveRepository.setEnabled(true);
    }

    @Override
    public void textSetAddedToRepository(TextSet textSet) {
        saveRepository.setEnabled(true);
    }

    @Override
    public void textSetDetailsUpdatedInRepository(TextSet textSet) {
        saveRepository.setEnabled(true);
    }

    @Override
    public void textSetRemovedFromRepository(TextSet textSet) {
        saveRepository.setEnabled(true);
    }

    @Override
    public void batchImportedToRepository() {
        saveRepository.setEnabled(true);
    }

    private void addNewTextSetActionPerformed(final ActionEvent evt) {
        // The new set is expected to show up as the last table row; the selection below relies on
        // that.
        main.addTextSetToRepository(new TextSet("New Text Set"));

        // A full data-changed event clears the table's selection, so the new row is selected
        // explicitly afterwards.
        refreshTextSetsTableDisplay();

        /* Select this new text set. */
        int finalRowIndex = textSetTableModel.getRowCount() - 1;
        // Selecting the row fires the selection listener, which loads the new set's details and
        // text tables.
        setSelectedTableRow(textSetsAvailable, finalRowIndex);
    }

    private void addTextActionPerformed(final ActionEvent evt) {
        addTextsToTextSet();
    }

    /**
     * Moves every selected row of the available-texts table into the selected text set through
     * main.addTextToTextSet, identifying the set by its row index. Afterwards it redraws both text
     * tables and the count fields.
     */
    private final void addTextsToTextSet() {
        int[] selectedRows = textsAvailable.getSelectedRows();

        /*
         * To preserve the indices, sort the selected rows in ascending order and add them to the text set starting from the
         * largest index and working towards the smallest.
         */
        Arrays.sort(selectedRows);

        // Example: selected rows {4, 1, 2} sort to {1, 2, 4} and are taken out as 4, then 2, then
        // 1. Taking out row 1 first would shift the text at row 4 to row 3, and the wrong text
        // would be moved.
        for (int textIndex = selectedRows.length - 1; textIndex >= 0; textIndex--) {
            // The text is taken out of the available model's own list, so the table must be
            // refreshed afterwards for the view to match.
            Text selectedText = availableTextsTableModel.getTexts().remove(selectedRows[textIndex]);
            main.addTextToTextSet(textSetsAvailable.getSelectedRow(), selectedText);
        }

        refreshTextTableDisplays();
    }

    private void applyChangesActionPerformed(final ActionEvent evt) {
        updateTextSetDetails();
    }

    private void copyActionPerformed(final ActionEvent evt) {
        /*
         * Create a copy of the selected text set, prefixed with "Copy of " and add it to the repository.
         */
        TextSet textSetCopy = new TextSet(main.getTextSets().get(textSetsAvailable.getSelectedRow()));

        textSetCopy.setTitle("Copy of " + textSetCopy.getTitle());

        main.addTextSetToRepository(textSetCopy);

        // The copy is expected to appear as the last row; because the refresh clears the
        // selection, it is selected again below.
        refreshTextSetsTableDisplay();

        /* Select this new text set. */
        int finalRowIndex = textSetTableModel.getRowCount() - 1;
        setSelectedTableRow(textSetsAvailable, finalRowIndex);
    }

    private void initComponents() {

        // Six columns: 0–1 hold the text sets, 2–3 the included texts, 4 the two arrow buttons, 5
        // the available texts. Five rows: 0 labels, 1–2 tables, 3 the details panel, 4 the bottom
        // buttons. The extra trailing entry of each array has zero size.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] { 150, 60, 80, 130, 50, 230, 0 };
        gridBagLayout.rowHeights = new int[] { 14, 95, 110, 230, 23, 0 };
        gridBagLayout.columnWeights = new double[] { 1.0, 1.0, 1.0, 1.0, 0.0, 1.0, Double.MIN_VALUE };
        // Only rows 1 and 2, the table rows, take extra height when the panel grows. Column 4
        // stays at its preferred width so the arrow buttons do not stretch.
        gridBagLayout.rowWeights = new double[] { 0.0, 1.0, 1.0, 0.0, 0.0, Double.MIN_VALUE };
        setLayout(gridBagLayout);

        removeTextSet = new JButton();
        removeTextSet.setText("Remove");
        removeTextSet.setEnabled(false);
        removeTextSet.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                removeTextSetActionPerformed(evt);
            }
        });

        textsIncludedScrollPane = new JScrollPane();

        textsIncluded = new JTable();
        textsIncluded.setModel(includedTextsTableModel);

        textsIncluded.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                textsIncludedMouseClicked(evt);
            }
        });

        textSetsAvailableLabel = new JLabel();
        textSetsAvailableLabel.setText("Text Sets Available:");
        GridBagConstraints gbc_textSetsAvailableLabel = new GridBagConstraints();
        gbc_textSetsAvailableLabel.anchor = GridBagConstraints.NORTH;
        gbc_textSetsAvailableLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_textSetsAvailableLabel.insets = new Insets(0, 0, 5, 5);
        gbc_textSetsAvailableLabel.gridwidth = 2;
        gbc_textSetsAvailableLabel.gridx = 0;
        gbc_textSetsAvailableLabel.gridy = 0;
        add(textSetsAvailableLabel, gbc_textSetsAvailableLabel);

        textsIncludedLabel = new JLabel();
        textsIncludedLabel.setText("Texts Included:");
        GridBagConstraints gbc_textsIncludedLabel = new GridBagConstraints();
        gbc_textsIncludedLabel.anchor = GridBagConstraints.NORTH;
        gbc_textsIncludedLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_textsIncludedLabel.insets = new Insets(0, 0, 5, 5);
        gbc_textsIncludedLabel.gridwidth = 2;
        gbc_textsIncludedLabel.gridx = 2;
        gbc_textsIncludedLabel.gridy = 0;
        add(textsIncludedLabel, gbc_textsIncludedLabel);

        textsAvailableLabel = new JLabel();
        textsAvailableLabel.setText("Texts Available:");
        GridBagConstraints gbc_textsAvailableLabel = new GridBagConstraints();
        gbc_textsAvailableLabel.anchor = GridBagConstraints.NORTH;
        gbc_textsAvailableLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_textsAvailableLabel.insets = new Insets(0, 0, 5, 0);
        gbc_textsAvailableLabel.gridx = 5;
        gbc_textsAvailableLabel.gridy = 0;
        add(textsAvailableLabel, gbc_textsAvailableLabel);

        textSetsAvailableScrollPane = new JScrollPane();

        textSetsAvailable = new JTable();
        // The constructor replaces this single-selection mode with multiple selection right after
        // initComponents returns.
        textSetsAvailable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        textSetsAvailable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Waiting for getValueIsAdjusting to turn false refreshes the details once, when
                // the selection settles, and not on each intermediate event of a mouse drag.
                if (!e.getValueIsAdjusting()) {
                    refreshTextSetDetailsDisplay();
                }
            }
        });
        // textSetTableModel must already exist here, which is why the constructor calls
        // initialise() before this method.
        textSetsAvailable.setModel(textSetTableModel);

        textSetsAvailableScrollPane.setViewportView(textSetsAvailable);
        GridBagConstraints gbc_textSetsAvailableScrollPane = new GridBagConstraints();
        gbc_textSetsAvailableScrollPane.fill = GridBagConstraints.BOTH;
        gbc_textSetsAvailableScrollPane.insets = new Insets(0, 0, 5, 5);
        gbc_textSetsAvailableScrollPane.gridheight = 2;
        gbc_textSetsAvailableScrollPane.gridwidth = 2;
        gbc_textSetsAvailableScrollPane.gridx = 0;
        gbc_textSetsAvailableScrollPane.gridy = 1;
        add(textSetsAvailableScrollPane, gbc_textSetsAvailableScrollPane);

        textsIncludedScrollPane.setViewportView(textsIncluded);
        GridBagConstraints gbc_textsIncludedScrollPane = new GridBagConstraints();
        gbc_textsIncludedScrollPane.fill = GridBagConstraints.BOTH;
        gbc_textsIncludedScrollPane.insets = new Insets(0, 0, 5, 5);
        gbc_textsIncludedScrollPane.gridheight = 2;
        gbc_textsIncludedScrollPane.gridwidth = 2;
        gbc_textsIncludedScrollPane.gridx = 2;
        gbc_textsIncludedScrollPane.gridy = 1;
        add(textsIncludedScrollPane, gbc_textsIncludedScrollPane);

        addText = new JButton();
        addText.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 12));
        addText.setText("<");
        addText.setToolTipText("Add the selected text(s) to the text set.");
        addText.setEnabled(false);
        addText.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                addTextActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_addText = new GridBagConstraints();
        gbc_addText.anchor = GridBagConstraints.SOUTH;
        // The add (<) button sits at the bottom of row 1 and the remove (>) button at the top of
        // row 2, so together they stay centred between the two text tables.
        gbc_addText.fill = GridBagConstraints.HORIZONTAL;
        gbc_addText.insets = new Insets(0, 0, 5, 5);
        gbc_addText.gridx = 4;
        gbc_addText.gridy = 1;
        add(addText, gbc_addText);

        textSetDetailsPanel = new JPanel();
        titleLabel = new JLabel();
        title = new JTextField();
        textCountLabel = new JLabel();
        textCount = new JTextField();
        wordCountLabel = new JLabel();
        wordCount = new JTextField();
        dateAddedLabel = new JLabel();
        dateAdded = new JTextField();
        notesLabel = new JLabel();
        notesScrollPane = new JScrollPane();
        notes = new JTextArea();
        applyChanges = new JButton();
        copy = new JButton();

        // With no layout manager, each component of the details panel is placed by its own
        // setBounds call, and the panel does not resize them.
        textSetDetailsPanel.setLayout(null);
        textSetDetailsPanel.setBorder(new TitledBorder("Text Set Details"));

        titleLabel.setText("Title:");
        textSetDetailsPanel.add(titleLabel);
        titleLabel.setBounds(10, 40, 80, 14);

        // Title and notes are enabled only while a text set is selected. The count and date fields
        // are never enabled in this class, so they act as read-only displays.
        title.setEnabled(false);
        textSetDetailsPanel.add(title);
        title.setBounds(90, 40, 150, 20);

        textCountLabel.setText("Text Count:");
        textSetDetailsPanel.add(textCountLabel);
        textCountLabel.setBounds(10, 70, 80, 14);

        textCount.setEnabled(false);
        textSetDetailsPanel.add(textCount);
        textCount.setBounds(90, 70, 150, 20);

        wordCountLabel.setText("Word Count:");
        textSetDetailsPanel.add(wordCountLabel);
        wordCountLabel.setBounds(10, 100, 80, 14);

        wordCount.setEnabled(false);
        textSetDetailsPanel.add(wordCount);
        wordCount.setBounds(90, 100, 150, 20);

        dateAddedLabel.setText("Date Added:");
        textSetDetailsPanel.add(dateAddedLabel);
        dateAddedLabel.setBounds(10, 130, 80, 14);

        dateAdded.setEnabled(false);
        textSetDetailsPanel.add(dateAdded);
        dateAdded.setBounds(90, 130, 150, 20);

        notesLabel.setText("Notes:");
        textSetDetailsPanel.add(notesLabel);
        notesLabel.setBounds(250, 20, 80, 14);

        notes.setLineWrap(true);
        notes.setEnabled(false);
        notesScrollPane.setViewportView(notes);

        textSetDetailsPanel.add(notesScrollPane);
        notesScrollPane.setBounds(250, 40, 210, 180);

        applyChanges.setText("Apply Changes");
        applyChanges.setEnabled(false);
        applyChanges.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                applyChangesActionPerformed(evt);
            }
        });
        textSetDetailsPanel.add(applyChanges);
        applyChanges.setBounds(10, 200, 120, 23);

        copy.setText("Copy");
        copy.setEnabled(false);
        copy.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                copyActionPerformed(evt);
            }
        });

        textsAvailableScrollPane = new JScrollPane();

        textsAvailable = new JTable();
        textsAvailable.setModel(availableTextsTableModel);

        textsAvailable.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                textsAvailableMouseClicked(evt);
            }
        });

        textsAvailableScrollPane.setViewportView(textsAvailable);
        GridBagConstraints gbc_textsAvailableScrollPane = new GridBagConstraints();
        gbc_textsAvailableScrollPane.fill = GridBagConstraints.BOTH;
        gbc_textsAvailableScrollPane.insets = new Insets(0, 0, 5, 0);
        // Spans rows 1 to 3, so the available-texts list runs alongside both the other tables and
        // the details panel.
        gbc_textsAvailableScrollPane.gridheight = 3;
        gbc_textsAvailableScrollPane.gridx = 5;
        gbc_textsAvailableScrollPane.gridy = 1;
        add(textsAvailableScrollPane, gbc_textsAvailableScrollPane);

        removeText = new JButton();
        removeText.setFont(new Font("Microsoft Sans Serif", Font.BOLD, 12));
        removeText.setText(">");
        removeText.setToolTipText("Remove the selected text(s) from the text set.");
        removeText.setEnabled(false);
        removeText.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                removeTextActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_removeText = new GridBagConstraints();
        gbc_removeText.anchor = GridBagConstraints.NORTH;
        gbc_removeText.fill = GridBagConstraints.HORIZONTAL;
        gbc_removeText.insets = new Insets(0, 0, 5, 5);
        gbc_removeText.gridx = 4;
        gbc_removeText.gridy = 2;
        add(removeText, gbc_removeText);
        // The copy button joins the details panel here, beside applyChanges, even though it was
        // created earlier.
        textSetDetailsPanel.add(copy);
        copy.setBounds(140, 200, 100, 23);
        GridBagConstraints gbc_textSetDetailsPanel = new GridBagConstraints();
        gbc_textSetDetailsPanel.fill = GridBagConstraints.BOTH;
        gbc_textSetDetailsPanel.insets = new Insets(0, 0, 5, 5);
        gbc_textSetDetailsPanel.gridwidth = 4;
        gbc_textSetDetailsPanel.gridx = 0;
        gbc_textSetDetailsPanel.gridy = 3;
        add(textSetDetailsPanel, gbc_textSetDetailsPanel);

        addNewTextSet = new JButton();
        addNewTextSet.setText("Add New");
        addNewTextSet.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                addNewTextSetActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_addNewTextSet = new GridBagConstraints();
        gbc_addNewTextSet.anchor = GridBagConstraints.NORTH;
        gbc_addNewTextSet.fill = GridBagConstraints.HORIZONTAL;
        gbc_addNewTextSet.insets = new Insets(0, 0, 0, 5);
        gbc_addNewTextSet.gridx = 0;
        gbc_addNewTextSet.gridy = 4;
        add(addNewTextSet, gbc_addNewTextSet);
        GridBagConstraints gbc_removeTextSet = new GridBagConstraints();
        gbc_removeTextSet.anchor = GridBagConstraints.NORTH;
        gbc_removeTextSet.fill = GridBagConstraints.HORIZONTAL;
        gbc_removeTextSet.insets = new Insets(0, 0, 0, 5);
        gbc_removeTextSet.gridwidth = 2;
        gbc_removeTextSet.gridx = 1;
        gbc_removeTextSet.gridy = 4;
        add(removeTextSet, gbc_removeTextSet);

        saveRepository = new JButton();
        saveRepository.setText("Save Repository");
        // Stays disabled until a repository change callback enables it.
        saveRepository.setEnabled(false);
        saveRepository.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                saveRepositoryActionPerformed(evt);
            }
        });

        batchImport = new JButton();
        batchImport.setText("Batch Import");
        batchImport.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                batchImportActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_batchImport = new GridBagConstraints();
        gbc_batchImport.anchor = GridBagConstraints.NORTHWEST;
        gbc_batchImport.gridx = 4;
        gbc_batchImport.gridy = 4;
        add(batchImport, gbc_batchImport);

        viewTextSetWordFrequencies = new JButton();
        viewTextSetWordFrequencies.setText("Word Frequencies");
        viewTextSetWordFrequencies.setEnabled(false);
        viewTextSetWordFrequencies.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent evt) {
                viewTextSetWordFrequenciesActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_viewTextSetWordFrequencies = new GridBagConstraints();
        gbc_viewTextSetWordFrequencies.anchor = GridBagConstraints.NORTHWEST;
        gbc_viewTextSetWordFrequencies.insets = new Insets(0, 0, 0, 5);
        gbc_viewTextSetWordFrequencies.gridx = 3;
        gbc_viewTextSetWordFrequencies.gridy = 4;
        add(viewTextSetWordFrequencies, gbc_viewTextSetWordFrequencies);
        GridBagConstraints gbc_saveRepository = new GridBagConstraints();
        gbc_saveRepository.anchor = GridBagConstraints.NORTHEAST;
        gbc_saveRepository.gridx = 5;
        gbc_saveRepository.gridy = 4;
        add(saveRepository, gbc_saveRepository);
    }

    /**
     * Creates a new text set named after the dialog's title, or after the import folder, and
     * imports each file in that folder as a text of the set. Parse errors are collected across all
     * files so that one bad file does not stop the rest; they are shown together at the end.
     */
    private void batchImportActionPerformed(ActionEvent evt) {
        BatchImportDialog batchImportDialog = new BatchImportDialog(mainForm, true);
        batchImportDialog.setVisible(true);

        // List used to gather all the parse error messages from the batch of texts as they are imported.
        List<String> parseErrorMessages = new ArrayList<String>();

        // A cancelled dialog imports nothing, leaving parseErrorMessages empty.
        if (batchImportDialog.isActionConfirmed()) {

            try {
                String setTitle = "";

                // Example: a blank or all-space title with an import folder named "letters" gives
                // the set title "letters".
                if (batchImportDialog.getTextSetTitle().trim().isEmpty()) {
                    setTitle = batchImportDialog.getImportFromPath().getName();
                } else {
                    setTitle = batchImportDialog.getTextSetTitle().trim();
                }

                TextSet importedSet = new TextSet(setTitle);
                main.addTextSetToRepository(importedSet);

                refreshTextSetsTableDisplay();

                /* Select this new text set. */
                int finalRowIndex = textSetTableModel.getRowCount() - 1;
                // The new set is selected before any file is imported, so textAddedToRepository
                // treats it as the current set while the texts arrive.
                setSelectedTableRow(textSetsAvailable, finalRowIndex);

                // File.listFiles returns null when the path is not a readable directory; the
                // resulting exception reaches the outer catch, which shows its message.
                File[] files = batchImportDialog.getImportFromPath().listFiles();

                for (int i = 0; i < files.length; i++) {

                    // Only regular files are imported; subfolders are skipped and not searched.
                    if (files[i].isFile()) {

                        String nameFromFile = files[i].getName().trim();

                        // Remove the file extension.
                        int lastIndexOfPeriod = nameFromFile.lastIndexOf('.');

                        // Using > 0 and not >= 0 keeps names that only start with a period, such
                        // as ".notes", whole instead of leaving them empty.
                        if (lastIndexOfPeriod > 0) {
                            nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf('.'));
                        }

                        // Use the characters prior to the last underscore (if present) as the author.
                        String authorName = setTitle;

                        // Example: in set "Novels", the file "authorA_ch1.txt" becomes
                        // "authorA_ch1", with author "authorA" and text title
                        // "Novels_authorA_ch1". "a_b_c.txt" yields author "a_b"; with no
                        // underscore, or only a leading one, the author is the set title.
                        if (nameFromFile.lastIndexOf('_') > 0) {
                            authorName = nameFromFile.substring(0, nameFromFile.lastIndexOf('_'));
                        }

                        // Create a text for the file.
                        Text newText = new Text(setTitle + "_" + nameFromFile, authorName, batchImportDialog.getImportFromPath() + "/" + files[i].getName().trim(),
                                batchImportDialog.getFormat());

                        try {
                            // When this call throws ParseException, the two lines after it are
                            // skipped, so the text joins neither the set nor the list clean-up
                            // below.
                            main.addTextToRepository(newText, true);
                            // Only a text that the repository accepted joins the set.
                            importedSet.add(newText);
                            // While the new set is selected, textAddedToRepository appends each
                            // new text to the available list; removing it here keeps a text that
                            // is already in the set out of that list.
                            availableTextsTableModel.getTexts().remove(newText);
                        } catch (ParseException pe) {
                            /*
                             * An exception was thrown because of an error in parsing the text. Add all of the messages to a list
                             * but do not abort the import process (i.e. processing files).
                             */
                            parseErrorMessages.addAll(pe.getErrors());
                        }

                    }

                }

                // The set's counts are shown again once all of its texts have joined.
                refreshTextTableDisplays();

            } catch (Exception e) {
                // Any other failure stops the rest of the import and is shown as a message; the
                // parse errors gathered so far are still reported below.
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }

        // With parse errors, the messages are shown together in a ParseErrorDialog; otherwise
        // main.importBatchToRepository runs. That also happens when the dialog was cancelled,
        // since the list is then empty.
        if (!parseErrorMessages.isEmpty()) {
            /*
             * Display a dialog with all of the parse error messages that were gathered for the imported batch of texts.
             */
            new ParseErrorDialog(new ParseException(parseErrorMessages), mainForm, true);
        } else {
            /*
             * If all texts imported successfully, add them to the repository.
             */
            main.importBatchToRepository();
        }

    }

    /**
     * Called at the end of this class's constructor.
     */
    private final void postInitialise() {
        /* Subscribe this form to listen to repository updates. */
        main.registerNewRepositoryChangeListener(this);
    }

    /**
     * Syncs the form and both text tables with the selected text-set row. With a selection, it
     * fills the fields, enables the set-specific controls, shows the set in the included table and
     * lists every other repository text, sorted, as available. Without one, it clears the fields,
     * disables those controls and empties both tables.
     */
    private final void refreshTextSetDetailsDisplay() {

        if (textSetsAvailable.getSelectedRow() != -1) {
            // The row index doubles as the index into main.getTextSets(), the same list
            // textSetTableModel was built from, so the table rows must keep the repository's
            // order.
            TextSet selectedTableTextSet = main.getTextSets().get(textSetsAvailable.getSelectedRow());

            title.setText(selectedTableTextSet.getTitle());

            // Text and word counts come from refreshTextSetStatistics, which is also used on its
            // own when texts move in or out of the set.
            refreshTextSetStatistics();

            dateAdded.setText(selectedTableTextSet.dateCreated.toString());
            notes.setText(selectedTableTextSet.getNotes());

            title.setEnabled(true);
            notes.setEnabled(true);
            applyChanges.setEnabled(true);
            copy.setEnabled(true);
            addText.setEnabled(true);
            removeText.setEnabled(true);
            removeTextSet.setEnabled(true);
            viewTextSetWordFrequencies.setEnabled(true);

            // The included-texts model is given the selected TextSet object itself, not a list
            // built from it.
            includedTextsTableModel.setTexts(selectedTableTextSet);
            includedTextsTableModel.fireTableDataChanged();

            /*
             * Update the list of available texts.
             */
            Set<Text> remainingTexts = new TreeSet<Text>(main.getTexts());
            // TreeSet orders the texts by their natural ordering, so Text must be comparable;
            // removing the set's members leaves the texts not yet in it.
            remainingTexts.removeAll(selectedTableTextSet);

            /* Use an ArrayList instead of HashSet to preserve sorting. */
            ArrayList<Text> sortedTexts = new ArrayList<Text>(remainingTexts);

            Collections.sort(sortedTexts);

            // The available model gets a new ArrayList built here, apart from the repository's
            // list of texts.
            availableTextsTableModel.setTexts(sortedTexts);
            availableTextsTableModel.fireTableDataChanged();
        }

        else {
            /* No text set is currently selected - reset fields. */
            title.setText(null);
            // Clearing the counts here matters because refreshTextSetStatistics leaves them
            // untouched when nothing is selected.
            textCount.setText(null);
            wordCount.setText(null);
            dateAdded.setText(null);
            notes.setText(null);

            title.setEnabled(false);
            notes.setEnabled(false);
            applyChanges.setEnabled(false);
            copy.setEnabled(false);
            addText.setEnabled(false);
            removeText.setEnabled(false);
            removeTextSet.setEnabled(false);
            viewTextSetWordFrequencies.setEnabled(false);

            // Both tables fall back to the shared unmodifiable empty list.
            includedTextsTableModel.setTexts(EmptyTextTableList);
            includedTextsTableModel.fireTableDataChanged();

            availableTextsTableModel.setTexts(EmptyTextTableList);
            availableTextsTableModel.fireTableDataChanged();
        }
    }

    /**
     * Firing a full data-changed event makes the JTable clear its selection; the selection
     * listener then resets the details form, unless the caller selects a row again.
     */
    private final void refreshTextSetsTableDisplay() {
        textSetTableModel.fireTableDataChanged();
    }

    /**
     * Does nothing when no text set is selected. The word count is whatever the set currently
     * holds; viewTextWordFrequencies stores a newly counted value into it.
     */
    private void refreshTextSetStatistics() {

        if (textSetsAvailable.getSelectedRow() != -1) {
            TextSet selectedTableTextSet = main.getTextSets().get(textSetsAvailable.getSelectedRow());

            textCount.setText(String.valueOf(selectedTableTextSet.size()));
            wordCount.setText(String.valueOf(selectedTableTextSet.getNumberOfWords()));
        }
    }

    private final void refreshTextTableDisplays() {
        includedTextsTableModel.fireTableDataChanged();
        availableTextsTableModel.fireTableDataChanged();
        // Moving texts in or out of a set changes its size, so the counts are redrawn along with
        // both tables.
        refreshTextSetStatistics();
    }

    private void removeTextActionPerformed(final ActionEvent evt) {
        removeTextsFromTextSet();
    }

    private void removeTextSetActionPerformed(final ActionEvent evt) {
        /*
         * If only one text set is selected, check if the user wanted to delete the text set from the repository. If more than
         * one is selected, check if these text sets are to be deleted from the repository.
         */
        if (textSetsAvailable.getSelectedRowCount() == 1) {
            TextSet textSet = main.getTextSets().get(textSetsAvailable.getSelectedRow());

            if (JOptionPane.showConfirmDialog(this, "Remove the text set " + textSet.getTitle() + " from the repository?", "Remove text set from repository?",
                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                // After the removal, the table refresh clears the selection, which resets the
                // details form through the selection listener.
                main.removeTextSetFromRepository(textSetsAvailable.getSelectedRow());

                refreshTextSetsTableDisplay();
            }
        } else if (textSetsAvailable.getSelectedRowCount() > 1) {
            // Captured before the dialog and loop, because each refresh clears the selection.
            // JTable returns the rows in ascending order, so the loop below can walk them from the
            // end without sorting.
            int[] rowsToRemove = textSetsAvailable.getSelectedRows();
            if (JOptionPane.showConfirmDialog(this, "More than one text set has been selected. Remove them all from the repository?",
                    "Remove text sets from repository?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {

                /*
                 * To preserve the indices, remove the selected rows from the repository starting from the largest index and
                 * working towards the smallest.
                 */
                for (int i = rowsToRemove.length - 1; i >= 0; i--) {
                    // Each removal has its own try, so one failing set is reported and the loop
                    // moves on to the rest. Example: rows {1, 3} are removed as 3, then 1.
                    try {
                        main.removeTextSetFromRepository(rowsToRemove[i]);
                        refreshTextSetsTableDisplay();
                    } catch (Exception e) {
                        e.printStackTrace();
                        JOptionPane.showMessageDialog(mainForm, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                    }
                }

            }

        }

    }

    /**
     * Moves each selected row of the included-texts table out of the selected text set through
     * main.removeTextFromTextSet and appends it to the available list. Unlike the add path, the
     * text is read with get here, because the included table shows the text set itself and the set
     * is only changed through main.
     */
    private final void removeTextsFromTextSet() {
        int[] selectedRows = textsIncluded.getSelectedRows();

        /*
         * To preserve the indices, sort the selected rows in ascending order and remove them from the text set starting from
         * the largest index and working towards the smallest.
         */
        Arrays.sort(selectedRows);

        // Example: rows {0, 2} are handled as 2, then 0, so the lower row index still points at
        // the intended text after the higher one leaves the set.
        for (int textIndex = selectedRows.length - 1; textIndex >= 0; textIndex--) {
            Text selectedText = includedTextsTableModel.getTexts().get(selectedRows[textIndex]);
            main.removeTextFromTextSet(textSetsAvailable.getSelectedRow(), selectedText);

            /* Add the text back to the list of available texts. */
            availableTextsTableModel.getTexts().add(selectedText);
        }

        // The returned texts sit at the end of the available list, unsorted, until the next full
        // details refresh.
        refreshTextTableDisplays();
    }

    private void saveRepositoryActionPerformed(final ActionEvent evt) {
        try {
            // Failures are reported in a message dialog, and the save button's state is left as it
            // was.
            main.saveRepositoryData();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * setSelectionInterval with equal ends replaces the selection with this one row, which fires
     * the selection listener; scrolling the row's cell rectangle into view brings it into sight in
     * the enclosing scroll pane.
     */
    private final void setSelectedTableRow(JTable table, int rowIndex) {
        table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
        Rectangle selectedRowRectangle = table.getCellRect(rowIndex, 0, true);
        table.scrollRectToVisible(selectedRowRectangle);
    }

    private void textsAvailableMouseClicked(MouseEvent evt) {

        // Only a double-click acts; the first click of it has already selected the row that is
        // moved.
        if (evt.getClickCount() == 2) {
            if (textSetsAvailable.getSelectedRow() != -1) {
                addTextsToTextSet();
            }
        }

    }

    private void textsIncludedMouseClicked(MouseEvent evt) {

        // A double-click sends the selected included texts back to the available list, but only
        // while a text set is selected.
        if (evt.getClickCount() == 2) {
            if (textSetsAvailable.getSelectedRow() != -1) {
                removeTextsFromTextSet();
            }
        }

    }

    /**
     * Pushes the edited title and notes of the selected set to the repository, but only when
     * either one differs from the stored value after trimming. Example: a title edited from
     * "Poems" to "Poems " trims back to "Poems" and, with unchanged notes, causes no update.
     */
    private final void updateTextSetDetails() {
        int currentlySelectedTextSetIndex = textSetsAvailable.getSelectedRow();
        TextSet currentlySelectedTextSet = main.getTextSets().get(currentlySelectedTextSetIndex);

        String newTitle = title.getText().trim();
        String newNotes = notes.getText().trim();

        /* If neither the title nor any notes have been edited, do nothing. */
        if (!newTitle.equals(currentlySelectedTextSet.getTitle()) || !newNotes.equals(currentlySelectedTextSet.getNotes())) {
            // A new TextSet holding just the title and notes is handed to main together with the
            // row index; it does not carry the set's texts.
            TextSet updatedTextSet = new TextSet(newTitle, newNotes);

            main.updateTextSetInformation(currentlySelectedTextSetIndex, updatedTextSet);

            refreshTextSetsTableDisplay();

            /*
             * Select this edited text set.
             */
            setSelectedTableRow(textSetsAvailable, currentlySelectedTextSetIndex);
        }

    }

    /**
     * The button is enabled only while a text set is selected, so getSelectedRow() is a valid
     * index here.
     */
    private void viewTextSetWordFrequenciesActionPerformed(final ActionEvent evt) {
        TextSet currentlySelectedTextSet = main.getTextSets().get(textSetsAvailable.getSelectedRow());
        viewTextWordFrequencies(currentlySelectedTextSet);
    }

    /**
     * Use a {@code TextSetWordFrequencyCollector} to get a count of the words used in a text set.
     * 
     * @param textSet
     *          the {@code TextSet} for which word frequencies are to be counted.
     */
    private final void viewTextWordFrequencies(final TextSet textSet) {

        // Built once with mainForm as its owner and reused by each later request.
        if (textReaderParametersDialog == null) {
            textReaderParametersDialog = new TextReaderParametersDialog(mainForm, true, true);
        }

        textReaderParametersDialog.setVisible(true);

        VariantSpellingsParameters variantSpellingsParameters = null;

        // If the dialog is not confirmed, nothing is read and no output window opens.
        if (textReaderParametersDialog.isActionConfirmed()) {

            try {
                // The wait cursor covers the reading and counting; the finally block restores the
                // default cursor whether or not they succeed.
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                TextReaderParameters textReaderParameters = textReaderParametersDialog.getTextReaderParameters();
                TextOutputOptions outputOptions = textReaderParametersDialog.getOutputOptions();

                /* Add a whitelist filter specification to the text reader parameters. */
                if (outputOptions.getWordsToInclude() != null && !outputOptions.getWordsToInclude().isEmpty()) {
                    // A whitelist filter is added only when the include list is non-null and
                    // non-empty, so an empty list means no filtering, not an empty result.
                    textReaderParameters.addMarkedWordsFilter(new WhitelistFilterSpecification(outputOptions.getFilterOptions().getType(), outputOptions
                            .getFilterOptions().getDefaultType(), new HashSet<String>(outputOptions.getWordsToInclude())));
                }

                variantSpellingsParameters = textReaderParametersDialog.getVariantSpellingParameters();

                TextSetWordFrequencyCollector textSetCollector = new TextSetWordFrequencyCollector(textSet, textReaderParameters, variantSpellingsParameters);

                // read() comes before the entropy objects and the output form, which are all built
                // from its segments, words and spellings.
                textSetCollector.read();

                // Both entropy measures are built from the same text segments, so the output form
                // can show them side by side.
                Entropy entropy = new ShannonEntropy(textSetCollector.getTextSegments());
                Entropy weightedEntropy = new WeightedEntropy(textSetCollector.getTextSegments());

                /* Complete the number of words registered for the text set. */
                textSetCollector.getTextSet().setNumberOfWords(textSetCollector.getTextSetNumberOfWords());

                // The output form receives the set's title, the collected results and both entropy
                // values.
                TextSegmentWordsOutputForm textReaderOutputForm = new TextSegmentWordsOutputForm(textSet.getTitle(), textSetCollector.getTextSegments(),
                        textSetCollector.getAllWords(), textSetCollector.getAmbiguousWords(), textSetCollector.getVariantSpellings(), outputOptions, entropy,
                        weightedEntropy);

                textReaderOutputForm.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            } finally {
                setCursor(Cursor.getDefaultCursor());
            }
        }
    }

    void initialise() {
        // Wraps the repository's own text-set list, so the table's rows match main.getTextSets()
        // by index; called from the constructor before initComponents.
        textSetTableModel = new TextSetTableModel(main.getTextSets());
    }

    /**
     * These Swing components are created in initComponents and stay null until it runs.
     */
    private JButton																											addNewTextSet;
    private JButton																											addText;
    private JButton																											applyChanges;
    private JButton																											batchImport;
    private JButton																											copy;
    private JTextField																									dateAdded;
    private JLabel																											dateAddedLabel;
    private JTextArea																										notes;
    private JLabel																											notesLabel;
    private JScrollPane																									notesScrollPane;
    private JButton																											removeText;
    private JButton																											removeTextSet;
    private JButton																											saveRepository;
    private JTextField																									textCount;
    private JLabel																											textCountLabel;
    private JPanel																											textSetDetailsPanel;
    private JTable																											textSetsAvailable;
    private JLabel																											textSetsAvailableLabel;
    private JScrollPane																									textSetsAvailableScrollPane;
    private JTable																											textsAvailable;
    private JLabel																											textsAvailableLabel;
    private JScrollPane																									textsAvailableScrollPane;
    private JTable																											textsIncluded;
    private JLabel																											textsIncludedLabel;
    private JScrollPane																									textsIncludedScrollPane;
    private JTextField																									title;
    private JLabel																											titleLabel;
    private JButton																											viewTextSetWordFrequencies;
    private JTextField																									wordCount;
    private JLabel																											wordCountLabel;

}
