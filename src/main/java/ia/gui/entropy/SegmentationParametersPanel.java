/*
 * A Swing panel that gathers text segmentation settings from the user and turns them into a
 * TextReaderParameters object. The constructors store two display flags and a default exclusion
 * set, then initComponents lays every control out on a two-column GridBagLayout. Choosing a
 * segmentation method fires an item listener that calls refreshPanelControls, which shows or hides
 * the block and advancement size fields. Focus-lost handlers correct those two fields, and
 * getTextReaderParameters reads, splits and parses all field text into the returned parameters.
 * The per-word and log N/M controls exist only when the divergence flag is true.
 */
package ia.gui.entropy;

import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextReaderParameters.TextSegmentationMethod;
import ia.bo.entropy.LogNMMode;
import ia.bo.event.WhitelistFilterSpecification;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;

/**
 * A panel containing controls to let the user specify parameters used to segment the texts to be processed.
 */
public class SegmentationParametersPanel extends javax.swing.JPanel {

    /**
     * Generated Serial Version UID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Step passed as the advancement size, but only for the overlapping methods; it starts hidden
     * and is reset to the default overlap size when it holds no parsable integer.
     */
    private javax.swing.JTextField advancementSize;
    private javax.swing.JLabel advancementSizeLabel;
    /**
     * When true, initComponents appends the AuthorialCorpus entry to the method combo box after
     * the other six.
     */
    private final boolean allowSegmentationByAuthorialCorpus;
    /**
     * When false, perWord, logNM and logNMMode are never created and stay null.
     */
    private final boolean renderDivergenceSpecificInformation;
    /**
     * Block size text; on focus loss it is clamped to the range from 500 to
     * TextReaderParameters.MaximumBlockSize.
     */
    private javax.swing.JTextField blockSize;
    /**
     * Starts as "1" and has no focus handler, so its text is parsed only in
     * getTextReaderParameters.
     */
    private javax.swing.JTextField numberOfNGrams;
    /**
     * Whitespace-separated division tags, lowercased into an ordered list when the parameters are
     * built.
     */
    private javax.swing.JTextField textDiv;
    /**
     * Whitespace-separated words to exclude, prefilled from defaultWordsToExclude and lowercased
     * into a set when the parameters are built.
     */
    private javax.swing.JTextArea wordsToExclude;
    private javax.swing.JLabel wordsToExcludeLabel;
    private javax.swing.JScrollPane wordsToExcludeScrollPane;
    private javax.swing.JLabel blockSizeLabel;
    private javax.swing.JCheckBox includeHomographForms;
    /**
     * This field, perWord and logNMMode are only assigned when renderDivergenceSpecificInformation
     * is true.
     */
    private javax.swing.JCheckBox logNM;
    private javax.swing.JComboBox<LogNMMode> logNMMode;
    private javax.swing.JCheckBox perWord;
    private javax.swing.JCheckBox segmentByCharacter;
    private javax.swing.JLabel textDivisionLabel;
    private javax.swing.JComboBox<TextSegmentationMethod> textSegmentationMethod;
    private javax.swing.JLabel textSegmentationMethodLabel;
    /**
     * Read once, in initComponents, to prefill the exclusion text area; later edits live only in
     * that text area.
     */
    private final Set<String> defaultWordsToExclude;

    /**
     * Builds an instance of SegmentationParametersPanel
     *
     * @param allowSegmentationByAuthorialCorpus     whether the "Authorial Corpus" segmentation method is to be
     *                                               displayed.
     * @param renderDivergenceSpecificInformation    a boolean indicating whether the "Per Word Calculation" and "Log N/M
     *                                               Calculation" checkboxes have to be displayed.
     * @see #SegmentationParametersPanel(boolean, boolean, Set)
     */
    public SegmentationParametersPanel(boolean allowSegmentationByAuthorialCorpus, boolean renderDivergenceSpecificInformation) {
        // Uses TextContentItem.PUNCTUATION as the initial exclusion set.
        this(allowSegmentationByAuthorialCorpus, renderDivergenceSpecificInformation, TextContentItem.PUNCTUATION);
    }

    /**
     * Builds an instance of SegmentationParametersPanel
     *
     * @param allowSegmentationByAuthorialCorpus     whether the "Authorial Corpus" segmentation method is to be
     *                                               displayed.
     * @param renderDivergenceSpecificInformation    a boolean indicating whether the "Per Word Calculation" and "Log N/M
     *                                               Calculation" checkboxes have to be displayed.
     * @param wordsToExclude                         a set of words initially listed as excluded from the process.
     */
    public SegmentationParametersPanel(boolean allowSegmentationByAuthorialCorpus, boolean renderDivergenceSpecificInformation, Set<String> wordsToExclude) {
        this.allowSegmentationByAuthorialCorpus = allowSegmentationByAuthorialCorpus;
        this.renderDivergenceSpecificInformation = renderDivergenceSpecificInformation;
        this.defaultWordsToExclude = wordsToExclude;
        // The three fields above must be assigned before this call, because initComponents reads
        // both flags and iterates the default exclusion set.
        this.initComponents();
    }

    /**
     * Returns the Log N/M mode selected in the panel.
     *
     * @return a reference to a ia.bo.entropy.LogNMMode object.
     */
    public LogNMMode getLogNMMode() {
        // getSelectedItem returns Object, hence the cast; this needs the panel to have been built
        // with renderDivergenceSpecificInformation set, since logNMMode is null otherwise.
        return (LogNMMode) this.logNMMode.getSelectedItem();
    }

    /**
     * Returns a reference to a TextReaderParameters object configured according to the features of the panel.
     *
     * @return a reference to a TextReaderParameters object.
     * @throws Exception in case the parameter specification defined in this panel is inconsistent.
     */
    public TextReaderParameters getTextReaderParameters() throws Exception {
        // Segmentation method...
        TextSegmentationMethod tsm = (TextSegmentationMethod) textSegmentationMethod.getSelectedItem();

        // Marked words filtering...
        Set<String> exclusionFilter;
        // The text is lowercased before splitting on single whitespace characters, and the TreeSet
        // sorts and removes duplicates: "The and\nTHE" gives {"and", "the"}. Two spaces in a row
        // produce an empty token, which the set keeps at most once.
        if (!wordsToExclude.getText().trim().equals("")) {
            exclusionFilter = new TreeSet<String>();
            Collections.addAll(exclusionFilter, wordsToExclude.getText().toLowerCase().split("\\s"));
        } else {
            // Blank input yields an empty set, and the filter is then not added at all.
            exclusionFilter = Collections.emptySet();
        }

        // Block Size...
        int blockSizeInt = Integer.parseInt(blockSize.getText());

        // Advancement size...
        int advancementSizeInt;

        // Non-overlapping methods take the block size as their advancement, so a block of 1000
        // advances by 1000. The block size text above is parsed for every method, even when its
        // field is hidden, and a non-integer throws NumberFormatException out of this method.
        advancementSizeInt = blockSizeInt;

        // Only the two overlapping methods read the advancement field; with a block of 1000 and an
        // advancement of 250, those two values are passed separately.
        if (tsm == TextSegmentationMethod.OverlappingBigLast || tsm == TextSegmentationMethod.OverlappingSmallLast) {
            advancementSizeInt = Integer.parseInt(advancementSize.getText());
        }

        // Unlike the exclusion set, the tags keep the typed order and any duplicates, and they are
        // lowercased and split on single whitespace characters in the same way.
        ArrayList<String> tagsToSplitOn = new ArrayList<String>();
        if (!textDiv.getText().trim().equals("")) {
            Collections.addAll(tagsToSplitOn, textDiv.getText().toLowerCase().split("\\s"));
        }

        // The arguments are positional, so their order must match the TextReaderParameters
        // constructor; four of the flags are fixed to false and an empty set is passed last. The
        // n-gram count is parsed here, so non-numeric text throws from this method.
        TextReaderParameters trp = new TextReaderParameters(
                tsm,
                blockSizeInt,
                tagsToSplitOn,
                this.segmentByCharacter.isSelected(),
                false,
                false,
                this.includeHomographForms.isSelected(),
                false,
                false,
                advancementSizeInt,
                Integer.parseInt(this.numberOfNGrams.getText())
                ,new HashSet());
        // The whitelist specification is built from the InvisibleWord and Word item types together
        // with the lowercased exclusion set.
        if (!exclusionFilter.isEmpty()) {
            trp.addMarkedWordsFilter(
                    new WhitelistFilterSpecification(
                            TextContentItem.TextContentItemType.InvisibleWord,
                            TextContentItem.TextContentItemType.Word,
                            exclusionFilter));
        }

        // Every call builds a new TextReaderParameters from the current field text.
        return trp;
    }

    /**
     * Returns a boolean indicating whether the log n/m calculation should be performed.
     *
     * @return a boolean indicating whether the log n/m calculation should be performed.
     */
    public boolean isLogNM() {
        // Valid only when the divergence controls were created; otherwise logNM is null.
        return this.logNM.isSelected();
    }

    /**
     * Returns a boolean indicating whether the Per Word Calculation is to be applied.
     *
     * @return a boolean indicating whether the Per Word Calculation is to be applied.
     */
    public boolean isPerWord() {
        // Like isLogNM, this needs renderDivergenceSpecificInformation to have been true at
        // construction.
        return this.perWord.isSelected();
    }

    // Action Performed/Event Handling Methods.....................................................................

    private void advancementSizeFocusLost(FocusEvent evt) {
        // Only a parse failure is corrected here, so text that parses as an integer is kept as
        // typed with no range check, unlike the block size. For example, "abc" or an empty field
        // becomes the default overlap size.
        try {
            Integer.parseInt(this.advancementSize.getText());
        } catch (NumberFormatException nfe) {
            this.advancementSize.setText(Integer.toString(TextReaderParameters.DefaultOverlapSize));
        }
    }

    /**
     * Clamps the value into bounds, while unparsable text falls back to the default block size
     * instead of a bound. For example, "200" becomes "500", a value above MaximumBlockSize becomes
     * that maximum, and "abc" or a number too large for an int becomes DefaultBlockSize.
     */
    private void blockSizeFocusLost(FocusEvent evt) {
        try {
            int blockSizeValue = Integer.parseInt(this.blockSize.getText());
            if (blockSizeValue < 500) {
                this.blockSize.setText(Integer.toString(500));
            } else if (blockSizeValue > TextReaderParameters.MaximumBlockSize) {
                this.blockSize.setText(Integer.toString(TextReaderParameters.MaximumBlockSize));
            }
        } catch (NumberFormatException nfe) {
            this.blockSize.setText(Integer.toString(TextReaderParameters.DefaultBlockSize));
        }
    }

    /**
     * Builds the controls row by row on a grid of two columns: the method (row 0), block size (row
     * 1), advancement (row 2), n-grams (row 3), text divisions (row 4), segment by character (row
     * 5), exclusions (rows 6 to 8) and homographs (row 9). The divergence controls, when present,
     * fill rows 10 to 12.
     */
    private void initComponents() {

        this.setBorder(BorderFactory.createTitledBorder("General Parameters"));
        this.setPreferredSize(new java.awt.Dimension(310, 223));

        java.awt.GridBagLayout layout = new java.awt.GridBagLayout();
        // The columnWidths and rowHeights arrays set minimum sizes for the leading columns and
        // rows, and the zero weights keep those columns and rows from taking extra space.
        layout.columnWidths = new int[]{160, 130, 0};
        layout.rowHeights = new int[]{20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 0};
        layout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};

        this.setLayout(layout);

        this.textSegmentationMethodLabel = new javax.swing.JLabel();
        this.textSegmentationMethodLabel.setText("Segmentation Method:");
        final java.awt.GridBagConstraints gbc_textSegmentationMethodLabel = new java.awt.GridBagConstraints();
        gbc_textSegmentationMethodLabel.anchor = java.awt.GridBagConstraints.NORTH;
        gbc_textSegmentationMethodLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc_textSegmentationMethodLabel.insets = new java.awt.Insets(0, 0, 5, 5);
        gbc_textSegmentationMethodLabel.gridx = 0;
        gbc_textSegmentationMethodLabel.gridy = 0;
        this.add(this.textSegmentationMethodLabel, gbc_textSegmentationMethodLabel);

        // This field is created before the combo box is filled and starts hidden, which matches
        // the initial selection, BlockBigLast, being a non-overlapping method.
        this.advancementSize = new javax.swing.JTextField();
        this.advancementSize.setVisible(false);
        this.advancementSize.setText(String.valueOf(TextReaderParameters.DefaultOverlapSize));
        // Correction runs only when focus leaves the field, so getTextReaderParameters can read
        // uncorrected text if it is called while this field still has focus.
        this.advancementSize.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                advancementSizeFocusLost(evt);
            }
        });

        this.textDivisionLabel = new javax.swing.JLabel();
        this.textDivisionLabel.setText("Text Marker:");
        // Placed later in cell (0,1), the same cell as the block size label, and it starts hidden.
        this.textDivisionLabel.setVisible(false);

        this.textSegmentationMethod = new javax.swing.JComboBox<TextSegmentationMethod>();
        // The first item added to an empty JComboBox becomes the selected item, so BlockBigLast is
        // the initial method, and the visibility set above is built around that.
        this.textSegmentationMethod.addItem(TextSegmentationMethod.BlockBigLast);
        this.textSegmentationMethod.addItem(TextSegmentationMethod.BlockSmallLast);
        this.textSegmentationMethod.addItem(TextSegmentationMethod.Text);
        this.textSegmentationMethod.addItem(TextSegmentationMethod.TextSet);
        this.textSegmentationMethod.addItem(TextSegmentationMethod.OverlappingBigLast);
        this.textSegmentationMethod.addItem(TextSegmentationMethod.OverlappingSmallLast);
        // The listener is attached after the six items are added, so filling the box fires no
        // refresh. The initial visibility therefore has to be set by hand, as it is for the
        // advancement controls.
        this.textSegmentationMethod.addItemListener(new java.awt.event.ItemListener() {

            @Override
            public void itemStateChanged(final java.awt.event.ItemEvent evt) {
                textSegmentationMethodItemStateChanged(evt);
            }
        });
        final java.awt.GridBagConstraints gbc_textSegmentationMethod = new java.awt.GridBagConstraints();
        gbc_textSegmentationMethod.fill = java.awt.GridBagConstraints.BOTH;
        gbc_textSegmentationMethod.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_textSegmentationMethod.gridx = 1;
        gbc_textSegmentationMethod.gridy = 0;
        this.add(this.textSegmentationMethod, gbc_textSegmentationMethod);

        this.blockSizeLabel = new javax.swing.JLabel();
        this.blockSizeLabel.setText("Block Size:");
        final java.awt.GridBagConstraints gbc_blockSizeLabel = new java.awt.GridBagConstraints();
        gbc_blockSizeLabel.anchor = java.awt.GridBagConstraints.NORTH;
        gbc_blockSizeLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc_blockSizeLabel.insets = new java.awt.Insets(0, 0, 5, 5);
        gbc_blockSizeLabel.gridx = 0;
        gbc_blockSizeLabel.gridy = 1;
        this.add(this.blockSizeLabel, gbc_blockSizeLabel);

        final java.awt.GridBagConstraints gbc_textDivisionLabel = new java.awt.GridBagConstraints();
        gbc_textDivisionLabel.anchor = java.awt.GridBagConstraints.NORTH;
        gbc_textDivisionLabel.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc_textDivisionLabel.insets = new java.awt.Insets(0, 0, 0, 5);
        gbc_textDivisionLabel.gridx = 0;
        gbc_textDivisionLabel.gridy = 1;
        this.add(this.textDivisionLabel, gbc_textDivisionLabel);

        this.blockSize = new javax.swing.JTextField();
        // Starts at the default block size, which is shown because the initial method is a block
        // method.
        this.blockSize.setText(String.valueOf(TextReaderParameters.DefaultBlockSize));
        this.blockSize.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(final java.awt.event.FocusEvent evt) {
                blockSizeFocusLost(evt);
            }
        });
        final java.awt.GridBagConstraints gbc_blockSize = new java.awt.GridBagConstraints();
        gbc_blockSize.fill = java.awt.GridBagConstraints.BOTH;
        gbc_blockSize.insets = new java.awt.Insets(0, 0, 0, 0);
        gbc_blockSize.gridx = 1;
        gbc_blockSize.gridy = 1;
        this.add(this.blockSize, gbc_blockSize);

        this.advancementSizeLabel = new javax.swing.JLabel();
        this.advancementSizeLabel.setText("Advancement Size");
        final java.awt.GridBagConstraints gbc_advancementSizeLabel = new java.awt.GridBagConstraints();
        gbc_advancementSizeLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc_advancementSizeLabel.insets = new java.awt.Insets(0, 0, 5, 5);
        gbc_advancementSizeLabel.gridx = 0;
        gbc_advancementSizeLabel.gridy = 2;
        this.add(this.advancementSizeLabel, gbc_advancementSizeLabel);
        // Hidden after it is added, so it keeps its grid cell until an overlapping method is
        // chosen.
        this.advancementSizeLabel.setVisible(false);

        final java.awt.GridBagConstraints gbc_advancementSize = new java.awt.GridBagConstraints();
        gbc_advancementSize.fill = java.awt.GridBagConstraints.BOTH;
        gbc_advancementSize.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_advancementSize.gridx = 1;
        gbc_advancementSize.gridy = 2;
        this.add(this.advancementSize, gbc_advancementSize);

        //**** N-GRAMS ***
        javax.swing.JLabel numberOfNGramsLabel = new javax.swing.JLabel();
        numberOfNGramsLabel.setText("Number of NGrams");
        final java.awt.GridBagConstraints gbc_numberOfNGramsLabel = new java.awt.GridBagConstraints();
        gbc_numberOfNGramsLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc_numberOfNGramsLabel.insets = new java.awt.Insets(0, 0, 0, 5);
        gbc_numberOfNGramsLabel.gridx = 0;
        gbc_numberOfNGramsLabel.gridy = 3;
        this.add(numberOfNGramsLabel, gbc_numberOfNGramsLabel);
        
        // The default is a single n-gram; no range or format check is applied before parsing.
        this.numberOfNGrams = new javax.swing.JTextField("1");
        final java.awt.GridBagConstraints gbc_numberOfNGrams = new java.awt.GridBagConstraints();
        gbc_numberOfNGrams.fill = java.awt.GridBagConstraints.BOTH;
        gbc_numberOfNGrams.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_numberOfNGrams.gridx = 1;
        gbc_numberOfNGrams.gridy = 3;
        this.add(this.numberOfNGrams, gbc_numberOfNGrams);
        
        javax.swing.JLabel textDivLabel = new javax.swing.JLabel();
        textDivLabel.setText("Text Divisions");
        final java.awt.GridBagConstraints gbc_textDivLabel = new java.awt.GridBagConstraints();
        gbc_textDivLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc_textDivLabel.insets = new java.awt.Insets(0, 0, 5, 5);
        gbc_textDivLabel.gridx = 0;
        gbc_textDivLabel.gridy = 4;
        this.add(textDivLabel, gbc_textDivLabel);

        this.textDiv = new javax.swing.JTextField();
        final java.awt.GridBagConstraints gbc_textDiv = new java.awt.GridBagConstraints();
        gbc_textDiv.fill = java.awt.GridBagConstraints.BOTH;
        gbc_textDiv.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_textDiv.gridx = 1;
        gbc_textDiv.gridy = 4;
        this.add(this.textDiv, gbc_textDiv);

        javax.swing.JLabel segmentByCharacterLabel = new javax.swing.JLabel();
        segmentByCharacterLabel.setText("Segment by Character");
        final java.awt.GridBagConstraints gbc_segmentByCharacterLabel = new java.awt.GridBagConstraints();
        gbc_segmentByCharacterLabel.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc_segmentByCharacterLabel.insets = new java.awt.Insets(0, 0, 5, 5);
        gbc_segmentByCharacterLabel.gridx = 0;
        gbc_segmentByCharacterLabel.gridy = 5;
        this.add(segmentByCharacterLabel, gbc_segmentByCharacterLabel);

        this.segmentByCharacter = new javax.swing.JCheckBox();
        final java.awt.GridBagConstraints gbc_segmentByCharacter = new java.awt.GridBagConstraints();
        gbc_segmentByCharacter.fill = java.awt.GridBagConstraints.BOTH;
        gbc_segmentByCharacter.insets = new java.awt.Insets(0, 0, 0, 0);
        gbc_segmentByCharacter.gridx = 1;
        gbc_segmentByCharacter.gridy = 5;
        this.add(segmentByCharacter, gbc_segmentByCharacter);

        this.wordsToExcludeLabel = new javax.swing.JLabel();
        this.wordsToExcludeLabel.setText("Words to Exclude from Process:");
        final java.awt.GridBagConstraints gbc_wordsToExcludeLabel = new java.awt.GridBagConstraints();
        gbc_wordsToExcludeLabel.fill = java.awt.GridBagConstraints.BOTH;
        gbc_wordsToExcludeLabel.insets = new java.awt.Insets(0, 0, 5, 0);
        // Spans both columns, as do the exclusion area, the check boxes and the log N/M mode
        // selector below.
        gbc_wordsToExcludeLabel.gridwidth = 2;
        gbc_wordsToExcludeLabel.gridx = 0;
        gbc_wordsToExcludeLabel.gridy = 6;
        this.add(this.wordsToExcludeLabel, gbc_wordsToExcludeLabel);

        this.wordsToExcludeScrollPane = new javax.swing.JScrollPane();

        this.wordsToExclude = new javax.swing.JTextArea();
        StringBuffer wordsToExcludeContent = new StringBuffer();
        // Joins the default words with single spaces in the set's iteration order, and trim
        // removes the final space, so "a" then "b" gives "a b". getTextReaderParameters later
        // splits this text back on whitespace and lowercases it.
        for (String excludeItem : this.defaultWordsToExclude) {
            wordsToExcludeContent.append(excludeItem);
            wordsToExcludeContent.append(" ");
        }
        this.wordsToExclude.setText(wordsToExcludeContent.toString().trim());
        this.wordsToExcludeScrollPane.setViewportView(this.wordsToExclude);

        final java.awt.GridBagConstraints gbc_wordsToExcludeScrollPane = new java.awt.GridBagConstraints();
        gbc_wordsToExcludeScrollPane.fill = java.awt.GridBagConstraints.BOTH;
        gbc_wordsToExcludeScrollPane.insets = new java.awt.Insets(0, 0, 0, 0);
        gbc_wordsToExcludeScrollPane.gridx = 0;
        gbc_wordsToExcludeScrollPane.gridwidth = 2;
        gbc_wordsToExcludeScrollPane.gridy = 7;
        // Occupies rows 7 and 8, which is why the homograph check box goes to row 9.
        gbc_wordsToExcludeScrollPane.gridheight = 2;
        this.add(this.wordsToExcludeScrollPane, gbc_wordsToExcludeScrollPane);

        this.includeHomographForms = new javax.swing.JCheckBox();
        this.includeHomographForms.setText("Incl. Homograph Forms");
        this.includeHomographForms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.includeHomographForms.setMargin(new java.awt.Insets(0, 0, 0, 0));
        final java.awt.GridBagConstraints gbc_includeHomographForms = new java.awt.GridBagConstraints();
        gbc_includeHomographForms.anchor = java.awt.GridBagConstraints.NORTH;
        gbc_includeHomographForms.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gbc_includeHomographForms.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_includeHomographForms.gridwidth = 2;
        gbc_includeHomographForms.gridx = 0;
        gbc_includeHomographForms.gridy = 9;
        this.add(this.includeHomographForms, gbc_includeHomographForms);

        if (this.allowSegmentationByAuthorialCorpus) {
            // Appended after the listener is attached; because the box already has a selection,
            // the append does not change it or fire a refresh. Selecting this method later hides
            // both size fields.
            this.textSegmentationMethod.addItem(TextSegmentationMethod.AuthorialCorpus);
        }

        // These controls are added only here, so the getters for per-word, log N/M and mode depend
        // on this flag.
        if (this.renderDivergenceSpecificInformation) {
            this.perWord = new javax.swing.JCheckBox();
            this.perWord.setText("Per Word Calculation");
            this.perWord.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.perWord.setMargin(new java.awt.Insets(0, 0, 0, 0));
            final java.awt.GridBagConstraints gbc_perWord = new java.awt.GridBagConstraints();
            gbc_perWord.anchor = java.awt.GridBagConstraints.NORTH;
            gbc_perWord.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gbc_perWord.insets = new java.awt.Insets(0, 0, 5, 0);
            gbc_perWord.gridwidth = 2;
            gbc_perWord.gridx = 0;
            gbc_perWord.gridy = 10;
            this.add(this.perWord, gbc_perWord);

            this.logNM = new javax.swing.JCheckBox();
            this.logNM.setText("Log N/M Calculation");
            this.logNM.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            this.logNM.setMargin(new java.awt.Insets(0, 0, 0, 0));
            final java.awt.GridBagConstraints gbc_logNM = new java.awt.GridBagConstraints();
            gbc_logNM.anchor = java.awt.GridBagConstraints.NORTH;
            gbc_logNM.fill = java.awt.GridBagConstraints.HORIZONTAL;
            gbc_logNM.insets = new java.awt.Insets(0, 0, 5, 0);
            gbc_logNM.gridwidth = 2;
            gbc_logNM.gridx = 0;
            gbc_logNM.gridy = 11;
            this.add(this.logNM, gbc_logNM);

            this.logNMMode = new JComboBox<LogNMMode>();
            // COMPARISON is added first, so it is the initial mode.
            this.logNMMode.addItem(LogNMMode.COMPARISON);
            this.logNMMode.addItem(LogNMMode.REFERENCE);
            this.logNMMode.addItem(LogNMMode.UNION);
            final java.awt.GridBagConstraints gbc_logNMMode = new java.awt.GridBagConstraints();
            gbc_logNMMode.fill = java.awt.GridBagConstraints.BOTH;
            gbc_logNMMode.gridwidth = 2;
            gbc_logNMMode.gridx = 0;
            gbc_logNMMode.gridy = 12;
            this.add(this.logNMMode, gbc_logNMMode);
        }

    }

    /**
     * Sets visibility by method: the overlapping methods show block and advancement size, the
     * block methods show block size only, and Text, TextSet and AuthorialCorpus hide both. Hiding
     * a field leaves its text in place, and getTextReaderParameters still parses the block size.
     */
    private final void refreshPanelControls() {
        if (textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.OverlappingBigLast || textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.OverlappingSmallLast) {
            blockSize.setVisible(true);
            blockSizeLabel.setVisible(true);
            advancementSize.setVisible(true);
            advancementSizeLabel.setVisible(true);
        } else {
            advancementSize.setVisible(false);
            advancementSizeLabel.setVisible(false);
            if (textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.BlockBigLast || textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.BlockSmallLast) {
                blockSize.setVisible(true);
                blockSizeLabel.setVisible(true);
            } else {
                blockSize.setVisible(false);
                blockSizeLabel.setVisible(false);
            }
        }
    }

    private void textSegmentationMethodItemStateChanged(final java.awt.event.ItemEvent evt) {
        // A JComboBox change fires a DESELECTED event for the old item and a SELECTED event for
        // the new one; filtering on SELECTED refreshes once per change.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            refreshPanelControls();
        }
    }
}
