/*
 * Shows a Swing dialog where the user enters a text set's segmentation, word-frequency,
 * segment-coverage, test-segment, validation and base/counter settings, and turns them into a
 * TextSetWordCriteria. The constructor builds the controls, loads them from a supplied criteria
 * object, and then calls refreshPanelControls so each control's visibility and enabled state match
 * the loaded choices. While the dialog is open, focus-lost handlers rewrite bad text to a default
 * or clamped value, and item and change listeners re-run refreshPanelControls or keep paired
 * fields consistent. OK and Cancel set actionConfirmed and dispose the dialog. Afterwards
 * isActionConfirmed reports which one closed it, and getTextSetWordCriteria parses the current
 * field text, turning percents into fractions.
 */
package ia.zeta.gui;

import ia.bo.TextReaderParameters;
import ia.bo.TextReaderParameters.TextSegmentationMethod;
import ia.bo.TextSet;
import ia.zeta.bo.TextSetWordCriteria;
import ia.zeta.bo.TextSetWordCriteria.TextSetSegmentCriteriaType;
import ia.zeta.bo.TextSetWordCriteria.TextSetWordCriteriaType;
import ia.zeta.bo.TextSetWordCriteria.TextSetWordRelationType;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Modal dialog used to capture the word selection criteria for a text set
 */
public class ZetaTextSetConstraintsDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * These display strings also act as the unit key: the segment-unit combo holds these exact
     * objects, and the code compares its selection with them using equals.
     */
    private static final String SegmentFrequencyDisplay = "segment(s)";
    private static final String SegmentProportionDisplay = "% of segments";

    /**
     * Fixed at construction; it switches the wording to "pair" and withholds the WordProportion
     * option from the frequency combo.
     */
    private final boolean isWordPairsExperiment;
    /**
     * Only okActionPerformed sets this true; Cancel and the title-bar close both set it false, so
     * once the dialog has closed it tells OK apart from abandoning the dialog.
     */
    private boolean actionConfirmed;

    /**
     * Dialog to capture criteria for a given Zeta Text Set
     *
     * @param parent                    parent form
     * @param title                     dialog title
     * @param modal                     modal or not
     * @param isWordPairsExperiment     word pairs experiment or not
     * @param isValidationEnabled       initial state of the validation checkbox
     * @param textSet                   text set the criteria apply to
     * @param textSetWordCriteria       word criteria used to prepopulate form
     */
    public ZetaTextSetConstraintsDialog(java.awt.Frame parent, String title, boolean modal, boolean isWordPairsExperiment,
                                        boolean isValidationEnabled, TextSet textSet, TextSetWordCriteria textSetWordCriteria) {
        super(parent, title, modal);
        // The three fields are assigned before initComponents because it reads them:
        // isWordPairsExperiment picks labels and options, isValidationEnabled sets the checkbox,
        // and textSet.size() seeds the texts-to-examine field. Prepopulation must follow control
        // creation, and the refresh runs last so visibility matches the loaded selections even
        // when setting them fired no item event.
        this.textSet = textSet;
        this.isWordPairsExperiment = isWordPairsExperiment;
        this.isValidationEnabled = isValidationEnabled;
        initComponents();
        prepopulateFormControls(textSetWordCriteria);
        postInitialise();
    }

    /**
     * Return word criteria object built from criteria entered
     *
     * @return word criteria object
     */
    public TextSetWordCriteria getTextSetWordCriteria() {
        // Builds a fresh object from whatever the controls show at the moment of the call; nothing
        // is cached, so the result reflects the current text even after Cancel, and values not
        // written in a branch keep what the TextSetWordCriteria constructor gives them.
        TextSetWordCriteria textSetWordCriteria = new TextSetWordCriteria(null);

        // populate segmentation criteria
        TextSegmentationMethod tsm = (TextSegmentationMethod) textSegmentationMethod.getSelectedItem();
        textSetWordCriteria.setTextSegmentationMethod(tsm);

        // Overlapping methods need both an advancement and a block size, while block methods need
        // only a block size; Text and AuthorialCorpus set neither. Integer.parseInt throws
        // NumberFormatException on non-numeric text, and the focus-lost handlers replace such text
        // when the user leaves a field.
        if (tsm == TextSegmentationMethod.OverlappingBigLast || tsm == TextSegmentationMethod.OverlappingSmallLast) {
            textSetWordCriteria.setAdvancementSize(Integer.parseInt(advancementSize.getText()));
            textSetWordCriteria.setBlockSegmentSize(Integer.parseInt(blockSize.getText()));
        } else if (tsm == TextSegmentationMethod.BlockBigLast || tsm == TextSegmentationMethod.BlockSmallLast) {
            textSetWordCriteria.setBlockSegmentSize(Integer.parseInt(blockSize.getText()));
        }
        // The marker is stored trimmed and lower-cased, so " Chapter " becomes "chapter"; this
        // field has no focus handler, so any text is accepted.
        textSetWordCriteria.setTextDivisionLevel(textDivision.getText().trim().toLowerCase());

        // populate word frequency criteria
        textSetWordCriteria.setWordCriteriaType((TextSetWordCriteriaType) frequency.getSelectedItem());
        textSetWordCriteria.setWordRelationType((TextSetWordRelationType) frequencyRelation.getSelectedItem());

        // DoesntMatter zeroes both lower bounds so no threshold is carried; the upper bounds are
        // not written on this path.
        if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.DoesntMatter) {
            textSetWordCriteria.setLowerWordFrequency(0);
            textSetWordCriteria.setLowerWordProportion(0.0f);
        } else if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.Between) {
            if (frequency.getSelectedItem() == TextSetWordCriteriaType.WordProportion) {
                // Percent text is stored as a fraction, so "10" and "40" become 0.1 and 0.4.
                textSetWordCriteria.setLowerWordProportion(Float.parseFloat(lowerWordFrequency.getText()) / 100);
                textSetWordCriteria.setUpperWordProportion(Float.parseFloat(upperWordFrequency.getText()) / 100);
            } else {
                // Counts are parsed as int, so decimal text such as "2.5" would throw here;
                // validateIntegerField replaces such text with "0" when the field loses focus.
                textSetWordCriteria.setLowerWordFrequency(Integer.parseInt(lowerWordFrequency.getText()));
                textSetWordCriteria.setUpperWordFrequency(Integer.parseInt(upperWordFrequency.getText()));
            }
        } else {
            // This branch covers NoGreaterThan and AtLeast, which use only the lower field.
            if (frequency.getSelectedItem() == TextSetWordCriteriaType.WordProportion) {
                textSetWordCriteria.setLowerWordProportion(Float.parseFloat(lowerWordFrequency.getText()) / 100);
                // An AtLeast threshold of 0 admits every word, so it is stored as DoesntMatter; a
                // zero NoGreaterThan threshold keeps its relation.
                if (textSetWordCriteria.getWordRelationType() == TextSetWordRelationType.AtLeast && textSetWordCriteria.getLowerWordProportion() == 0) {
                    textSetWordCriteria.setWordRelationType(TextSetWordRelationType.DoesntMatter);
                }
            } else {
                textSetWordCriteria.setLowerWordFrequency(Integer.parseInt(lowerWordFrequency.getText()));
                if (textSetWordCriteria.getWordRelationType() == TextSetWordRelationType.AtLeast && textSetWordCriteria.getLowerWordFrequency() == 0) {
                    textSetWordCriteria.setWordRelationType(TextSetWordRelationType.DoesntMatter);
                }
            }
        }

        // population segment criteria
        if (allSegments.isSelected())
            textSetWordCriteria.setSegmentCriteriaType(TextSetSegmentCriteriaType.AllSegments);
        else if (atLeast.isSelected()) {
            // min criteria specified
            if (segmentFrequencyOrProportion.getSelectedItem().equals(SegmentFrequencyDisplay)) {
                // The combo holds display strings, so the unit is chosen by comparing against the
                // constant text; "segment(s)" means an absolute count.
                textSetWordCriteria.setSegmentCriteriaType(TextSetSegmentCriteriaType.MinNumberOfSegments);
                textSetWordCriteria.setNumberOfSegments(Integer.parseInt(numberOfSegments.getText()));
            } else {
                textSetWordCriteria.setSegmentCriteriaType(TextSetSegmentCriteriaType.MinProportionOfSegments);
                // The percent text is stored as a fraction, so "25" becomes 0.25.
                textSetWordCriteria.setProportionOfSegments(Float.parseFloat(numberOfSegments.getText()) / 100);
            }
        } else if (atMost.isSelected()) {
            // max criteria specified
            if (segmentFrequencyOrProportion.getSelectedItem().equals(SegmentFrequencyDisplay)) {
                // Same count-versus-percent split as the at-least branch, mapped to the Max types.
                textSetWordCriteria.setSegmentCriteriaType(TextSetSegmentCriteriaType.MaxNumberOfSegments);
                textSetWordCriteria.setNumberOfSegments(Integer.parseInt(numberOfSegments.getText()));

            } else {
                textSetWordCriteria.setSegmentCriteriaType(TextSetSegmentCriteriaType.MaxProportionOfSegments);
                textSetWordCriteria.setProportionOfSegments(Float.parseFloat(numberOfSegments.getText()) / 100);
            }
        }

        // population test segment criteria
        if (extractRandomTestSegments.isSelected()) {
            // The test proportion is also entered as a percent, so "10.0" becomes 0.1.
            textSetWordCriteria.setExtractTestSegments(true);
            textSetWordCriteria.setTestSegmentProportion(Float.parseFloat(testSegmentProportion.getText()) / 100);
        } else
            textSetWordCriteria.setExtractTestSegments(false);

        // set text set type
        textSetWordCriteria.setBaseTextSet(isBaseTextSet.isSelected());
        // The two checkbox change listeners clear the other box whenever both are ticked, so these
        // two flags are not both true.
        textSetWordCriteria.setCounterTextSet(isCounterTextSet.isSelected());
        textSetWordCriteria.setValidationEnabled(chckbxEnableValidation.isSelected());
        // The leave-out and examine counts are taken as boxed integers; prepopulateFormControls
        // treats a null leave-out count as not set.
        textSetWordCriteria.setNumTextsLeaveOut(Integer.valueOf(numTextsLeaveOut.getText()));
        textSetWordCriteria.setNumTextsToExamine(Integer.valueOf(numTextsToExamine.getText()));
        return textSetWordCriteria;
    }

    /**
     * @return true if confirmed, false if action was cancelled
     */
    public boolean isActionConfirmed() {
        // Reports only how the dialog was closed; getTextSetWordCriteria still returns the field
        // contents either way.
        return actionConfirmed;
    }

    /**
     * Checks only that the advancement text parses as an int, replacing anything else with
     * TextReaderParameters.DefaultOverlapSize; unlike the block size, no range clamp is applied.
     */
    private void advancementSizeFocusLost(java.awt.event.FocusEvent evt) {
        try {
            Integer.parseInt(advancementSize.getText());
        } catch (NumberFormatException nfe) {
            advancementSize.setText(Integer.toString(TextReaderParameters.DefaultOverlapSize));
        }
    }

    /**
     * Clamps the block size into the range MinimumBlockSize to MaximumBlockSize: a value below the
     * minimum becomes the minimum, one above the maximum becomes the maximum, and non-integer text
     * becomes DefaultBlockSize. An in-range value is left as typed.
     */
    private void blockSizeFocusLost(java.awt.event.FocusEvent evt) {
        try {
            int blockSizeValue = Integer.parseInt(blockSize.getText());
            if (blockSizeValue < TextReaderParameters.MinimumBlockSize) {
                blockSize.setText(Integer.toString(TextReaderParameters.MinimumBlockSize));
            } else if (blockSizeValue > TextReaderParameters.MaximumBlockSize) {
                blockSize.setText(Integer.toString(TextReaderParameters.MaximumBlockSize));
            }
        } catch (NumberFormatException nfe) {
            blockSize.setText(Integer.toString(TextReaderParameters.DefaultBlockSize));
        }
    }

    /**
     * Marks the dialog as not confirmed before disposing, so isActionConfirmed reports false after
     * the dialog is gone.
     */
    private void cancelActionPerformed(java.awt.event.ActionEvent evt) {
        actionConfirmed = false;
        dispose();
    }

    /**
     * Keeps the proportion field editable only while extraction is ticked; refreshPanelControls
     * applies the same rule at startup.
     */
    private void extractRandomTestSegmentsStateChanged(javax.swing.event.ChangeEvent evt) {
        testSegmentProportion.setEnabled(extractRandomTestSegments.isSelected());
    }

    /**
     * Closing from the title bar counts as cancelling; the DISPOSE_ON_CLOSE operation then
     * disposes the dialog, so this handler only needs to clear the flag.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        actionConfirmed = false;
    }

    /**
     * Switching between count and proportion resets both bounds to "0", because a number typed in
     * one unit would be read in the other. A combo fires DESELECTED for the old item and SELECTED
     * for the new one, so filtering on SELECTED runs the reset once.
     */
    private void frequencyItemStateChanged(java.awt.event.ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {
            lowerWordFrequency.setText("0");
            upperWordFrequency.setText("0");
            refreshPanelControls();
        }

    }

    /**
     * Refreshes on SELECTED only, so each change of relation shows or hides the bound fields once.
     */
    private void frequencyRelationItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            refreshPanelControls();
        }
    }

    /**
     * Builds every control and stacks five panels and a button row in the content pane's six grid
     * rows: segmentation, word criteria, validation, test segments, Zeta calculation, then OK and
     * Cancel. It also attaches the listeners that call the handlers in this class. It reads
     * isWordPairsExperiment, isValidationEnabled and textSet, so those must be set first.
     */
    private void initComponents() {
        textSegmentsRadioGroup = new javax.swing.ButtonGroup();
        // Closing from the title bar disposes the dialog; the window listener below marks that
        // path as unconfirmed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
        // Fixed pixel sizes for the content pane grid; only the first column has a nonzero weight,
        // so any extra width goes there.
        gridBagLayout.columnWidths = new int[]{220, 50, 270, 0};
        gridBagLayout.rowHeights = new int[]{120, 155, 75, 80, 80, 23, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 0.0, 0.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        getContentPane().setLayout(gridBagLayout);
        cancel = new JButton();
        cancel.setText("Cancel");

        cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });
        segmentationMethodPanel = new javax.swing.JPanel();
        textSegmentationMethodLabel = new javax.swing.JLabel();
        textSegmentationMethod = new javax.swing.JComboBox<TextSegmentationMethod>();
        blockSizeLabel = new javax.swing.JLabel();
        blockSize = new javax.swing.JTextField();
        advancementSizeLabel = new javax.swing.JLabel();
        advancementSize = new javax.swing.JTextField();
        textDivisionLabel = new javax.swing.JLabel();
        textDivision = new javax.swing.JTextField();
        java.awt.GridBagLayout segmentationGridBagLayout = new java.awt.GridBagLayout();
        segmentationGridBagLayout.columnWidths = new int[]{120, 50, 170, 100};
        segmentationGridBagLayout.rowHeights = new int[]{30, 30, 30, 0};
        segmentationGridBagLayout.columnWeights = new double[]{1.0, 1.0, 1.0, 0.0};
        segmentationGridBagLayout.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};

        segmentationMethodPanel.setLayout(segmentationGridBagLayout);

        segmentationMethodPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Segmentation Method"));
        textSegmentationMethodLabel.setText("Segmentation Method:");
        // One GridBagConstraints object is reused for every control in this panel. GridBagLayout
        // copies the constraints when a component is added, so changing gridx and gridy afterwards
        // affects only the next component, and the HORIZONTAL fill carries through to all of them.
        java.awt.GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        segmentationMethodPanel.add(textSegmentationMethodLabel, gbc);

        // The grid constraints decide this control's position; with a layout manager on the panel,
        // the layout sets each component's bounds when it runs.
        textSegmentationMethodLabel.setBounds(20, 30, 160, 14);

        // Items are added before the listener is attached, so the first addItem, which
        // automatically selects BlockBigLast, does not call the handler during construction.
        textSegmentationMethod.addItem(TextSegmentationMethod.BlockBigLast);
        textSegmentationMethod.addItem(TextSegmentationMethod.BlockSmallLast);
        textSegmentationMethod.addItem(TextSegmentationMethod.Text);
        textSegmentationMethod.addItem(TextSegmentationMethod.OverlappingBigLast);
        textSegmentationMethod.addItem(TextSegmentationMethod.OverlappingSmallLast);
        textSegmentationMethod.addItem(TextSegmentationMethod.AuthorialCorpus);
        textSegmentationMethod.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                textSegmentationMethodItemStateChanged(evt);
            }
        });
        gbc.gridx = 1;
        segmentationMethodPanel.add(textSegmentationMethod, gbc);

        textSegmentationMethod.setBounds(140, 30, 130, 22);

        blockSizeLabel.setText("Block Size:");
        gbc.gridx = 2;
        segmentationMethodPanel.add(blockSizeLabel, gbc);
        blockSizeLabel.setBounds(330, 35, 100, 14);
        // Block and advancement sizes start at the TextReaderParameters defaults, and
        // prepopulateFormControls then overwrites them with the supplied criteria.
        blockSize.setText(String.valueOf(TextReaderParameters.DefaultBlockSize));

        blockSize.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                blockSizeFocusLost(evt);
            }
        });
        gbc.gridx = 3;
        segmentationMethodPanel.add(blockSize, gbc);
        blockSize.setBounds(430, 35, 90, 20);

        advancementSizeLabel.setText("Advancement Size");
        gbc.gridy = 1;
        gbc.gridx = 2;
        segmentationMethodPanel.add(advancementSizeLabel, gbc);
        advancementSizeLabel.setBounds(330, 10, 100, 14);

        // Advancement controls start hidden because the initial method, BlockBigLast, uses only a
        // block size; refreshPanelControls handles visibility from then on.
        advancementSize.setVisible(false);
        advancementSizeLabel.setVisible(false);
        advancementSize.setText(String.valueOf(TextReaderParameters.DefaultOverlapSize));

        advancementSize.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                advancementSizeFocusLost(evt);
            }
        });
        gbc.gridy = 1;
        gbc.gridx = 3;
        segmentationMethodPanel.add(advancementSize, gbc);
        advancementSize.setBounds(430, 10, 90, 20);

        textDivisionLabel.setText("Text Marker:");
        textDivisionLabel.setVisible(true);
        gbc.gridy = 2;
        gbc.gridx = 2;
        segmentationMethodPanel.add(textDivisionLabel, gbc);
        textDivisionLabel.setBounds(330, 30, 100, 14);

        textDivision.setText("");
        textDivision.setVisible(true);
        gbc.gridy = 2;
        gbc.gridx = 3;
        segmentationMethodPanel.add(textDivision, gbc);
        textDivision.setBounds(430, 30, 90, 20);

        // The segmentation panel spans all three columns of row 0, with a 5-pixel bottom inset
        // before the next panel.
        java.awt.GridBagConstraints gbc_segmentationMethodPanel = new java.awt.GridBagConstraints();
        gbc_segmentationMethodPanel.fill = java.awt.GridBagConstraints.BOTH;
        gbc_segmentationMethodPanel.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_segmentationMethodPanel.gridwidth = 3;
        gbc_segmentationMethodPanel.gridx = 0;
        gbc_segmentationMethodPanel.gridy = 0;
        getContentPane().add(segmentationMethodPanel, gbc_segmentationMethodPanel);
        ok = new JButton();
        ok.setText("OK");

        ok.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okActionPerformed(evt);
            }
        });
        zetaIndexCalculationPanel = new javax.swing.JPanel();
        isBaseTextSet = new javax.swing.JCheckBox();
        isCounterTextSet = new javax.swing.JCheckBox();

        // With a null layout, the two checkboxes in this panel are placed only by their setBounds
        // calls.
        zetaIndexCalculationPanel.setLayout(null);

        zetaIndexCalculationPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Zeta Index Calculation"));
        isBaseTextSet.setText("Base Text Set");
        // Base and counter are exclusive choices; each checkbox's change listener clears the other
        // one when both end up ticked.
        isBaseTextSet.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                isBaseTextSetStateChanged(evt);
            }
        });

        zetaIndexCalculationPanel.add(isBaseTextSet);
        isBaseTextSet.setBounds(20, 20, 310, 23);

        isCounterTextSet.setText("Counter Text Set");
        isCounterTextSet.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                isCounterTextSetStateChanged(evt);
            }
        });

        testSegmentsPanel = new javax.swing.JPanel();
        extractRandomTestSegments = new javax.swing.JCheckBox();
        testSegmentProportionLabel = new javax.swing.JLabel();
        testSegmentProportion = new javax.swing.JTextField();
        percentageLabel = new javax.swing.JLabel();

        // The test-segments panel also uses a null layout, so its checkbox, label, field and
        // percent sign are placed by setBounds.
        testSegmentsPanel.setLayout(null);

        testSegmentsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Test Segments"));


        extractRandomTestSegments.setText("Extract random test segments from this text set");
        extractRandomTestSegments.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                extractRandomTestSegmentsStateChanged(evt);
            }
        });

        testSegmentsPanel.add(extractRandomTestSegments);

        extractRandomTestSegments.setBounds(20, 20, 350, 23);

        testSegmentProportionLabel.setText("Test segment proportion:");
        testSegmentsPanel.add(testSegmentProportionLabel);

        testSegmentProportionLabel.setBounds(40, 50, 160, 14);

        // The default test proportion is 10 percent, shown as "10.0"; getTextSetWordCriteria
        // divides it by 100.
        testSegmentProportion.setText(String.valueOf(10.0f));

        testSegmentProportion.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                testSegmentProportionFocusLost(evt);
            }
        });

        wordSelectionCriteriaPanel = new javax.swing.JPanel();
        wordLabel = new javax.swing.JLabel();
        frequency = new javax.swing.JComboBox<TextSetWordCriteriaType>();
        mustBeLabel = new javax.swing.JLabel();
        frequencyRelation = new javax.swing.JComboBox<TextSetWordRelationType>();
        lowerWordFrequency = new javax.swing.JTextField();
        percentageLabelOne = new javax.swing.JLabel();
        andLabel = new javax.swing.JLabel();
        upperWordFrequency = new javax.swing.JTextField();
        percentageLabelTwo = new javax.swing.JLabel();
        allSegments = new javax.swing.JRadioButton();
        forLabel = new javax.swing.JLabel();
        atLeast = new javax.swing.JRadioButton();
        atMost = new javax.swing.JRadioButton();
        numberOfSegments = new javax.swing.JTextField();
        inThisTextSetLabel = new javax.swing.JLabel();
        segmentFrequencyOrProportion = new javax.swing.JComboBox<String>();
        // With a null layout, every word-criteria control is placed by setBounds, so each percent
        // label sits directly to the right of its bound field.
        wordSelectionCriteriaPanel.setLayout(null);

        // The border title and the first label switch to pair wording when the experiment concerns
        // word pairs.
        wordSelectionCriteriaPanel.setBorder(javax.swing.BorderFactory.createTitledBorder("Enter the word " + (isWordPairsExperiment ? "pair" : "") + " selection criteria for this text set"));
        wordLabel.setText(isWordPairsExperiment ? "Pair" : "Word");
        wordSelectionCriteriaPanel.add(wordLabel);

        wordLabel.setBounds(20, 35, 50, 14);

        // Only WordFrequency is added now, before the listener; WordProportion is appended at the
        // end of initComponents for single-word experiments. Adding an item to a combo that
        // already has a selection does not change the selection, so that later addItem calls no
        // handler.
        frequency.addItem(TextSetWordCriteriaType.WordFrequency);
        frequency.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                frequencyItemStateChanged(evt);
            }
        });

        wordSelectionCriteriaPanel.add(frequency);

        frequency.setBounds(70, 35, 90, 22);

        mustBeLabel.setText("must be");
        wordSelectionCriteriaPanel.add(mustBeLabel);

        mustBeLabel.setBounds(170, 35, 60, 14);

        frequencyRelation.addItem(TextSetWordRelationType.DoesntMatter);
        frequencyRelation.addItem(TextSetWordRelationType.NoGreaterThan);
        frequencyRelation.addItem(TextSetWordRelationType.AtLeast);
        frequencyRelation.addItem(TextSetWordRelationType.Between);

        // DoesntMatter is selected before the listener is attached, so this initial state triggers
        // no refresh.
        frequencyRelation.setSelectedItem(TextSetWordRelationType.DoesntMatter);

        frequencyRelation.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                frequencyRelationItemStateChanged(evt);
            }
        });

        wordSelectionCriteriaPanel.add(frequencyRelation);

        frequencyRelation.setBounds(230, 35, 140, 22);

        // Both bounds start at "0", which is valid both as a count and as a percent.
        lowerWordFrequency.setText("0");

        lowerWordFrequency.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                lowerWordFrequencyFocusLost(evt);
            }
        });

        wordSelectionCriteriaPanel.add(lowerWordFrequency);

        lowerWordFrequency.setBounds(380, 35, 40, 20);

        percentageLabelOne.setText("%");
        wordSelectionCriteriaPanel.add(percentageLabelOne);

        percentageLabelOne.setBounds(420, 35, 20, 14);

        andLabel.setText("and");
        wordSelectionCriteriaPanel.add(andLabel);

        andLabel.setBounds(440, 35, 40, 14);

        upperWordFrequency.setText("0");

        upperWordFrequency.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                upperWordFrequencyFocusLost(evt);
            }
        });

        wordSelectionCriteriaPanel.add(upperWordFrequency);

        upperWordFrequency.setBounds(480, 35, 40, 20);

        percentageLabelTwo.setText("%");
        wordSelectionCriteriaPanel.add(percentageLabelTwo);

        percentageLabelTwo.setBounds(520, 35, 20, 14);

        // allSegments, atLeast and atMost share one ButtonGroup, so only one of them is selected
        // at a time; allSegments is the starting choice.
        textSegmentsRadioGroup.add(allSegments);

        allSegments.setSelected(true);
        allSegments.setText("all segments in this text set");

        // All three radio buttons share segmentsItemStateChanged, which refreshes on both
        // selection and deselection, so the field enabling follows every switch.
        allSegments.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                segmentsItemStateChanged(evt);
            }
        });

        wordSelectionCriteriaPanel.add(allSegments);

        allSegments.setBounds(70, 65, 230, 23);

        forLabel.setText("for");
        wordSelectionCriteriaPanel.add(forLabel);

        forLabel.setBounds(20, 65, 30, 14);

        textSegmentsRadioGroup.add(atLeast);
        textSegmentsRadioGroup.add(atMost);

        atLeast.setText("at least");

        atLeast.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                segmentsItemStateChanged(evt);
            }
        });

        atMost.setText("at most");

        atMost.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                segmentsItemStateChanged(evt);
            }
        });

        wordSelectionCriteriaPanel.add(atLeast);

        atLeast.setBounds(70, 95, 80, 23);

        wordSelectionCriteriaPanel.add(atMost);

        atMost.setBounds(70, 120, 80, 23);

        // The count/percent field and its unit combo start disabled to match the preselected
        // allSegments; refreshPanelControls enables them when atLeast or atMost is chosen.
        numberOfSegments.setText("0");
        numberOfSegments.setEnabled(false);

        numberOfSegments.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                numberOfSegmentsFocusLost(evt);
            }
        });

        wordSelectionCriteriaPanel.add(numberOfSegments);

        numberOfSegments.setBounds(150, 107, 50, 20);

        inThisTextSetLabel.setText("in this text set");
        wordSelectionCriteriaPanel.add(inThisTextSetLabel);

        inThisTextSetLabel.setBounds(340, 111, 150, 14);

        // The unit is stored as display text, and every later test compares the selection against
        // these same two constants.
        segmentFrequencyOrProportion.addItem(SegmentFrequencyDisplay);
        segmentFrequencyOrProportion.addItem(SegmentProportionDisplay);

        segmentFrequencyOrProportion.setEnabled(false);

        segmentFrequencyOrProportion.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                segmentFrequencyOrProportionItemStateChanged(evt);
            }
        });

        wordSelectionCriteriaPanel.add(segmentFrequencyOrProportion);

        segmentFrequencyOrProportion.setBounds(210, 107, 120, 22);

        java.awt.GridBagConstraints gbc_wordSelectionCriteriaPanel = new java.awt.GridBagConstraints();
        gbc_wordSelectionCriteriaPanel.fill = java.awt.GridBagConstraints.BOTH;
        gbc_wordSelectionCriteriaPanel.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_wordSelectionCriteriaPanel.gridwidth = 3;
        gbc_wordSelectionCriteriaPanel.gridx = 0;
        gbc_wordSelectionCriteriaPanel.gridy = 1;
        getContentPane().add(wordSelectionCriteriaPanel, gbc_wordSelectionCriteriaPanel);

        // The validation panel in row 2 holds an enable checkbox and two linked counts, texts to
        // leave out and texts to examine; editing either one recomputes the other so that they add
        // up to the text set size.
        JPanel validationPanel = new JPanel();
        validationPanel.setBorder(new TitledBorder(null, "Validation", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        GridBagConstraints gbc_validationPanel = new GridBagConstraints();
        gbc_validationPanel.insets = new Insets(0, 0, 5, 5);
        gbc_validationPanel.fill = GridBagConstraints.BOTH;
        gbc_validationPanel.gridx = 0;
        gbc_validationPanel.gridy = 2;
        gbc_validationPanel.gridwidth = 3;
        getContentPane().add(validationPanel, gbc_validationPanel);
        GridBagLayout gbl_validationPanel = new GridBagLayout();
        gbl_validationPanel.columnWidths = new int[] { 1, 1, 50, 1, 50, 0 };
        gbl_validationPanel.rowHeights = new int[] { 0, 0, 0 };
        gbl_validationPanel.columnWeights = new double[] { 0.0, 1.0, 0.0, 1.0, 0.0, Double.MIN_VALUE };
        gbl_validationPanel.rowWeights = new double[] { 0.0, 0.0, Double.MIN_VALUE };
        validationPanel.setLayout(gbl_validationPanel);

        chckbxEnableValidation = new JCheckBox("Enable Validation");
        // The initial tick comes from the constructor argument; getTextSetWordCriteria reads the
        // box's current state.
        chckbxEnableValidation.setSelected(isValidationEnabled);

        GridBagConstraints gbc_chckbxEnableValidation = new GridBagConstraints();
        gbc_chckbxEnableValidation.insets = new Insets(0, 0, 5, 5);
        gbc_chckbxEnableValidation.gridx = 0;
        gbc_chckbxEnableValidation.gridy = 0;
        validationPanel.add(chckbxEnableValidation, gbc_chckbxEnableValidation);

        JLabel numTextsLeaveOutLabel = new JLabel("Number of Texts to leave out");
        GridBagConstraints gbc_numTextsLeaveOutLabel = new GridBagConstraints();
        gbc_numTextsLeaveOutLabel.anchor = GridBagConstraints.EAST;
        gbc_numTextsLeaveOutLabel.insets = new Insets(0, 0, 5, 5);
        gbc_numTextsLeaveOutLabel.gridx = 1;
        gbc_numTextsLeaveOutLabel.gridy = 0;
        validationPanel.add(numTextsLeaveOutLabel, gbc_numTextsLeaveOutLabel);

        numTextsLeaveOut = new JTextField();
        // Defaults to leaving one text out; numTextsLeaveOutFocusLost recomputes the examine field
        // from whatever is entered here.
        numTextsLeaveOut.setText("1");
        GridBagConstraints gbc_numTextsLeaveOut = new GridBagConstraints();
        gbc_numTextsLeaveOut.insets = new Insets(0, 0, 5, 5);
        gbc_numTextsLeaveOut.fill = GridBagConstraints.HORIZONTAL;
        gbc_numTextsLeaveOut.gridx = 2;
        gbc_numTextsLeaveOut.gridy = 0;
        validationPanel.add(numTextsLeaveOut, gbc_numTextsLeaveOut);
        numTextsLeaveOut.setColumns(10);
        numTextsLeaveOut.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                numTextsLeaveOutFocusLost(evt);
            }
        });

        JLabel numTextsToExamineLabel = new JLabel("Number of Texts to examine");
        GridBagConstraints gbc_numTextsToExamineLabel = new GridBagConstraints();
        gbc_numTextsToExamineLabel.anchor = GridBagConstraints.EAST;
        gbc_numTextsToExamineLabel.insets = new Insets(0, 0, 0, 5);
        gbc_numTextsToExamineLabel.gridx = 1;
        gbc_numTextsToExamineLabel.gridy = 1;
        validationPanel.add(numTextsToExamineLabel, gbc_numTextsToExamineLabel);

        numTextsToExamine = new JTextField();
        // size - 1 pairs with the leave-out default of 1, so a set of 10 texts shows 9 to examine
        // and 1 to leave out.
        numTextsToExamine.setText(Integer.toString(textSet.size() - 1));
        GridBagConstraints gbc_numTextsToExamine = new GridBagConstraints();
        gbc_numTextsToExamine.insets = new Insets(0, 0, 0, 5);
        gbc_numTextsToExamine.fill = GridBagConstraints.HORIZONTAL;
        gbc_numTextsToExamine.gridx = 2;
        gbc_numTextsToExamine.gridy = 1;
        validationPanel.add(numTextsToExamine, gbc_numTextsToExamine);
        numTextsToExamine.setColumns(10);
        numTextsToExamine.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                numTextsToExamineFocusLost(evt);
            }
        });

        // The test proportion field and its percent label join the test-segments panel here, after
        // the validation panel has been built.
        testSegmentsPanel.add(testSegmentProportion);

        testSegmentProportion.setBounds(200, 50, 130, 20);

        percentageLabel.setText("%");
        testSegmentsPanel.add(percentageLabel);

        percentageLabel.setBounds(330, 50, 20, 14);

        // Row 3 holds the test-segments panel and row 4 the Zeta calculation panel, each spanning
        // three columns.
        java.awt.GridBagConstraints gbc_testSegmentsPanel = new java.awt.GridBagConstraints();
        gbc_testSegmentsPanel.fill = java.awt.GridBagConstraints.BOTH;
        gbc_testSegmentsPanel.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_testSegmentsPanel.gridwidth = 3;
        gbc_testSegmentsPanel.gridx = 0;
        gbc_testSegmentsPanel.gridy = 3;
        getContentPane().add(testSegmentsPanel, gbc_testSegmentsPanel);
        zetaIndexCalculationPanel.add(isCounterTextSet);

        isCounterTextSet.setBounds(20, 50, 310, 23);

        java.awt.GridBagConstraints gbc_zetaIndexCalculationPanel = new java.awt.GridBagConstraints();
        gbc_zetaIndexCalculationPanel.fill = java.awt.GridBagConstraints.BOTH;
        gbc_zetaIndexCalculationPanel.insets = new java.awt.Insets(0, 0, 5, 0);
        gbc_zetaIndexCalculationPanel.gridwidth = 3;
        gbc_zetaIndexCalculationPanel.gridx = 0;
        gbc_zetaIndexCalculationPanel.gridy = 4;
        getContentPane().add(zetaIndexCalculationPanel, gbc_zetaIndexCalculationPanel);

        // OK anchors top-right in column 0 and Cancel top-left in column 2, with the 50-pixel
        // column 1 between them.
        java.awt.GridBagConstraints gbc_ok = new java.awt.GridBagConstraints();
        gbc_ok.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gbc_ok.insets = new java.awt.Insets(0, 0, 0, 5);
        gbc_ok.gridx = 0;
        gbc_ok.gridy = 5;
        getContentPane().add(ok, gbc_ok);
        java.awt.GridBagConstraints gbc_cancel = new java.awt.GridBagConstraints();
        gbc_cancel.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gbc_cancel.gridx = 2;
        gbc_cancel.gridy = 5;
        getContentPane().add(cancel, gbc_cancel);

        // The dialog is 564 by 599 pixels. Its origin is offset by half the difference between the
        // screen size and 564 by 474, so on a 1920 by 1080 screen it lands at 678, 303.
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 564) / 2, (screenSize.height - 474) / 2, 564, 599);

        // Proportion criteria are offered only for single-word experiments; in a pair experiment
        // the frequency combo holds only WordFrequency.
        if (!isWordPairsExperiment) {
            frequency.addItem(TextSetWordCriteriaType.WordProportion);
        }
    }

    /**
     * Accepts a count from 1 to size - 1 and sets leave-out to size minus that count, so for 10
     * texts, entering 7 gives 3 to leave out. Out-of-range values are thrown as
     * NumberFormatException so they share the reset path with unparseable text, which restores 9
     * and 1 in that example.
     */
    protected void numTextsToExamineFocusLost(FocusEvent evt) {
        try {
            int intTextsToExamine = Integer.parseInt(numTextsToExamine.getText());

            if (intTextsToExamine < 1) {
                throw (new NumberFormatException());
            }

            if (intTextsToExamine > (textSet.size() - 1)) {
                throw (new NumberFormatException());
            }

            int intTextsLeaveOut = (textSet.size() - intTextsToExamine);
            numTextsLeaveOut.setText(Integer.toString(intTextsLeaveOut));
        } catch (NumberFormatException nfe) {
            numTextsToExamine.setText(Integer.toString((textSet.size() - 1)));
            numTextsLeaveOut.setText("1");
        }

    }

    /**
     * Mirror of numTextsToExamineFocusLost: leaving 4 of 10 texts out sets examine to 6, and a
     * value below 1, above size - 1 or non-numeric resets both fields to size - 1 and 1.
     */
    protected void numTextsLeaveOutFocusLost(FocusEvent evt) {
        try {
            int intTextsLeaveOut = Integer.parseInt(numTextsLeaveOut.getText());

            if (intTextsLeaveOut < 1) {
                throw (new NumberFormatException());
            }

            if (intTextsLeaveOut > (textSet.size() - 1)) {
                throw (new NumberFormatException());
            }

            int intTextsToExamine = (textSet.size() - intTextsLeaveOut);
            numTextsToExamine.setText(Integer.toString(intTextsToExamine));

        } catch (NumberFormatException nfe) {
            numTextsToExamine.setText(Integer.toString((textSet.size() - 1)));
            numTextsLeaveOut.setText("1");
        }
    }

    /**
     * Change events also fire for rollover and pressing, but this test acts only when both boxes
     * are selected, so it clears the counter box only after base has just been ticked.
     */
    private void isBaseTextSetStateChanged(javax.swing.event.ChangeEvent evt) {

        if (isBaseTextSet.isSelected() && isCounterTextSet.isSelected()) {
            isCounterTextSet.setSelected(false);
        }

    }

    /**
     * Counterpart of the base handler: ticking counter while base is ticked clears base.
     */
    private void isCounterTextSetStateChanged(javax.swing.event.ChangeEvent evt) {

        if (isCounterTextSet.isSelected() && isBaseTextSet.isSelected()) {
            isBaseTextSet.setSelected(false);
        }

    }

    /**
     * Validates the lower bound in the unit currently chosen, then, for Between, raises the upper
     * bound to meet it, so lower "30" with upper "20" sets upper to "30". Float.parseFloat also
     * reads integer text, so one comparison serves both counts and percents.
     */
    private void lowerWordFrequencyFocusLost(java.awt.event.FocusEvent evt) {

        if (frequency.getSelectedItem() == TextSetWordCriteriaType.WordProportion) {
            validateProportionField(lowerWordFrequency);
        } else {
            validateIntegerField(lowerWordFrequency);
        }

        if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.Between) {

            float lowerWordFrequencyValue = Float.parseFloat(lowerWordFrequency.getText());
            float upperWordFrequencyValue = Float.parseFloat(upperWordFrequency.getText());

            if (lowerWordFrequencyValue > upperWordFrequencyValue) {
                upperWordFrequency.setText(lowerWordFrequency.getText());
            }
        }

    }

    /**
     * Validates the segment field in the unit shown by the combo: percent text must lie between 0
     * and 100, and count text must be a non-negative integer.
     */
    private void numberOfSegmentsFocusLost(java.awt.event.FocusEvent evt) {

        if (segmentFrequencyOrProportion.getSelectedItem().equals(SegmentProportionDisplay))
            validateProportionField(numberOfSegments);
        else
            validateIntegerField(numberOfSegments);

    }

    /**
     * Marks the dialog as confirmed before disposing it; the entered values are read later through
     * getTextSetWordCriteria.
     */
    private void okActionPerformed(java.awt.event.ActionEvent evt) {
        actionConfirmed = true;
        dispose();
    }

    /**
     * Post initial UI initialisation ( after prepopulation )
     */
    private final void postInitialise() {
        // refresh panel controls to show correct controls to user
        refreshPanelControls();
    }

    /**
     * Prepopulate the form controls with supplied object 
     *
     * @param textSetWordCriteria      word criteria object
     */
    private final void prepopulateFormControls(TextSetWordCriteria textSetWordCriteria) {

        // prepopulate segmentation criteria
        textSegmentationMethod.setSelectedItem(textSetWordCriteria.getTextSegmentationMethod());

        // Writes the size and marker text from the criteria even when the chosen method hides
        // those fields, so switching method later shows the stored values. Every getter is called
        // on the argument, so it must not be null.
        advancementSize.setText(String.valueOf(textSetWordCriteria.getAdvancementSize()));
        blockSize.setText(String.valueOf(textSetWordCriteria.getBlockSegmentSize()));
        textDivision.setText(textSetWordCriteria.getTextDivisionLevel());

        // prepopulate word frequency criteria
        frequency.setSelectedItem(textSetWordCriteria.getWordCriteriaType());
        // The frequency type is selected before the bound fields are filled because changing the
        // type fires frequencyItemStateChanged, which resets both bounds to "0"; writing the
        // values afterwards keeps them. In a pair experiment WordProportion is absent from the
        // combo, and setSelectedItem on a non-editable combo leaves the selection unchanged for an
        // item it does not hold.
        frequencyRelation.setSelectedItem(textSetWordCriteria.getWordRelationType());

        if (textSetWordCriteria.getWordRelationType() == TextSetWordRelationType.Between) {

            if (textSetWordCriteria.getWordCriteriaType() == TextSetWordCriteriaType.WordProportion) {
                // Stored fractions are shown as percents, so 0.25 becomes "25.0".
                lowerWordFrequency.setText(String.valueOf(textSetWordCriteria.getLowerWordProportion() * 100));
                upperWordFrequency.setText(String.valueOf(textSetWordCriteria.getUpperWordProportion() * 100));
            } else {
                lowerWordFrequency.setText(String.valueOf(textSetWordCriteria.getLowerWordFrequency()));
                upperWordFrequency.setText(String.valueOf(textSetWordCriteria.getUpperWordFrequency()));
            }
        } else {
            // For single-bound relations and DoesntMatter only the lower field is filled; the
            // upper field keeps its "0" default.
            if (textSetWordCriteria.getWordCriteriaType() == TextSetWordCriteriaType.WordProportion)
                lowerWordFrequency.setText(String.valueOf(textSetWordCriteria.getLowerWordProportion() * 100));
            else
                lowerWordFrequency.setText(String.valueOf(textSetWordCriteria.getLowerWordFrequency()));
        }

        // prepopulate segment criteria
        if (textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.AllSegments) {
            allSegments.setSelected(true);
            atLeast.setSelected(false);
        } else {
            // Within a ButtonGroup, setSelected(false) on the selected button does not clear it;
            // allSegments actually loses its selection when atLeast or atMost is selected below.
            allSegments.setSelected(false);

            // Min types map to atLeast and Max types to atMost; the count-or-proportion half of
            // the type chooses the unit in the next two tests.
            if (textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MinNumberOfSegments ||
                    textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MinProportionOfSegments) {
                atLeast.setSelected(true);
                atMost.setSelected(false);
            }
            if (textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MaxNumberOfSegments ||
                    textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MaxProportionOfSegments) {
                atLeast.setSelected(false);
                atMost.setSelected(true);
            }

            if (textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MinNumberOfSegments ||
                    textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MaxNumberOfSegments) {
                segmentFrequencyOrProportion.setSelectedItem(SegmentFrequencyDisplay);
                // Counts are shown as stored, so 3 becomes "3".
                numberOfSegments.setText(String.valueOf(textSetWordCriteria.getNumberOfSegments()));
            }

            if (textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MinProportionOfSegments ||
                    textSetWordCriteria.getSegmentCriteriaType() == TextSetSegmentCriteriaType.MaxProportionOfSegments) {
                segmentFrequencyOrProportion.setSelectedItem(SegmentProportionDisplay);
                // The stored fraction is shown as a percent, so 0.5 becomes "50.0".
                numberOfSegments.setText(String.valueOf(textSetWordCriteria.getProportionOfSegments() * 100));
            }
        }

        // The test proportion text is written whether or not extraction is ticked;
        // refreshPanelControls disables the field while the box is unticked.
        extractRandomTestSegments.setSelected(textSetWordCriteria.isExtractTestSegments());
        testSegmentProportion.setText(String.valueOf(textSetWordCriteria.getTestSegmentProportion() * 100));

        // set text set type
        isBaseTextSet.setSelected(textSetWordCriteria.isBaseTextSet());
        // If the criteria mark both flags, ticking counter after base fires the counter listener,
        // which clears base, so counter wins.
        isCounterTextSet.setSelected(textSetWordCriteria.isCounterTextSet());

        // A null leave-out count keeps the size-derived defaults from initComponents; otherwise
        // both counts are copied as stored, without the range check that the focus handlers apply.
        if (textSetWordCriteria.getNumTextsLeaveOut() != null) {
            numTextsLeaveOut.setText(Integer.toString(textSetWordCriteria.getNumTextsLeaveOut()));
            numTextsToExamine.setText(Integer.toString(textSetWordCriteria.getNumTextsToExamine()));
        }
    }

    /**
     * Visually enable and disable form controls based on text set state
     */
    private final void refreshPanelControls() {
        // segmentation method and parameters

        if (textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.OverlappingBigLast ||
                textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.OverlappingSmallLast) {
            // Sets visibility and enabling from the current selections, and is called after
            // prepopulation and from the item listeners. Overlapping methods show both block and
            // advancement sizes and every other method hides both; the next test shows block size
            // again for the two block methods, so Text and AuthorialCorpus leave both hidden.
            blockSize.setVisible(true);
            blockSizeLabel.setVisible(true);

            advancementSize.setVisible(true);
            advancementSizeLabel.setVisible(true);
        } else {
            blockSize.setVisible(false);
            blockSizeLabel.setVisible(false);

            advancementSize.setVisible(false);
            advancementSizeLabel.setVisible(false);
        }

        if (textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.BlockBigLast ||
                textSegmentationMethod.getSelectedItem() == TextSegmentationMethod.BlockSmallLast) {
            blockSize.setVisible(true);
            blockSizeLabel.setVisible(true);
        }

        // word frequency criteria
        boolean showPercentages = frequency.getSelectedItem() == TextSetWordCriteriaType.WordProportion;

        // DoesntMatter hides all bound controls, Between shows both bounds joined by "and", and
        // NoGreaterThan or AtLeast shows only the lower bound. Percent labels appear only when the
        // type is WordProportion.
        if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.DoesntMatter) {
            lowerWordFrequency.setVisible(false);
            andLabel.setVisible(false);
            upperWordFrequency.setVisible(false);
            percentageLabelOne.setVisible(false);
            percentageLabelTwo.setVisible(false);
        } else if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.Between) {
            lowerWordFrequency.setVisible(true);
            andLabel.setVisible(true);
            upperWordFrequency.setVisible(true);
            percentageLabelOne.setVisible(showPercentages);
            percentageLabelTwo.setVisible(showPercentages);
        } else {
            lowerWordFrequency.setVisible(true);
            andLabel.setVisible(false);
            upperWordFrequency.setVisible(false);
            percentageLabelOne.setVisible(showPercentages);
            percentageLabelTwo.setVisible(false);
        }

        // segment criteria
        if (allSegments.isSelected()) {
            // The count/percent field and its unit combo are editable only while atLeast or atMost
            // is chosen.
            numberOfSegments.setEnabled(false);
            segmentFrequencyOrProportion.setEnabled(false);
        } else {
            numberOfSegments.setEnabled(true);
            segmentFrequencyOrProportion.setEnabled(true);
        }

        // test segments criteria
        testSegmentProportion.setEnabled(extractRandomTestSegments.isSelected());
    }

    /**
     * Re-validates the existing number under the newly chosen unit. Switching to segment(s) turns
     * "12.5" into "0" because it fails integer parsing, and switching to percent turns "150" into
     * "0.0" because it is over 100.
     */
    private void segmentFrequencyOrProportionItemStateChanged(java.awt.event.ItemEvent evt) {

        if (evt.getStateChange() == ItemEvent.SELECTED) {

            if (segmentFrequencyOrProportion.getSelectedItem().equals(SegmentProportionDisplay))
                validateProportionField(numberOfSegments);
            else
                validateIntegerField(numberOfSegments);
        }

    }

    /**
     * Runs on both selection and deselection of each radio button, so one switch can refresh
     * twice; refreshPanelControls reads only the current state, so the repeat gives the same
     * result.
     */
    private void segmentsItemStateChanged(java.awt.event.ItemEvent evt) {
        refreshPanelControls();
    }

    /**
     * The test proportion is always a percent, so only the 0 to 100 check applies.
     */
    private void testSegmentProportionFocusLost(java.awt.event.FocusEvent evt) {
        validateProportionField(testSegmentProportion);
    }

    /**
     * Ignoring the DESELECTED event of the old item means each method change refreshes once.
     */
    private void textSegmentationMethodItemStateChanged(java.awt.event.ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            refreshPanelControls();
        }
    }

    /**
     * Mirror of the lower-bound handler: if the new upper bound is below the lower one, the lower
     * is pulled down to it, so upper "5" with lower "8" sets lower to "5".
     */
    private void upperWordFrequencyFocusLost(java.awt.event.FocusEvent evt) {

        if (frequency.getSelectedItem() == TextSetWordCriteriaType.WordProportion) {
            validateProportionField(upperWordFrequency);
        } else {
            validateIntegerField(upperWordFrequency);
        }

        if (frequencyRelation.getSelectedItem() == TextSetWordRelationType.Between) {
            float lowerWordFrequencyValue = Float.parseFloat(lowerWordFrequency.getText());
            float upperWordFrequencyValue = Float.parseFloat(upperWordFrequency.getText());

            if (lowerWordFrequencyValue > upperWordFrequencyValue) {
                lowerWordFrequency.setText(upperWordFrequency.getText());
            }
        }
    }

    /**
     * Parses as long, so text such as "3000000000" parses and then fails the range test.
     * Negatives, values above Integer.MAX_VALUE and text that does not parse all become "0".
     */
    private final void validateIntegerField(JTextField textField) {
        try {
            long fieldValue = Long.parseLong(textField.getText());

            if (fieldValue < 0 || fieldValue > Integer.MAX_VALUE) {
                textField.setText("0");
            }
        } catch (NumberFormatException nfe) {
            textField.setText("0");
        }
    }

    /**
     * Accepts any float from 0 to 100 inclusive, decimals such as "12.5" included; negatives,
     * values above 100 and unparseable text become "0.0".
     */
    private final void validateProportionField(JTextField textField) {
        try {
            float fieldValue = Float.parseFloat(textField.getText());

            if (fieldValue < 0 || fieldValue > 100) {
                textField.setText("0.0");
            }
        } catch (NumberFormatException nfe) {
            textField.setText("0.0");
        }
    }


	private JPanel zetaIndexCalculationPanel;
	private JRadioButton allSegments;
	private JLabel andLabel;
	private JRadioButton atLeast;
	private JTextField blockSize;
	private JLabel blockSizeLabel;
	private JTextField advancementSize;
	private JLabel advancementSizeLabel;
	private JButton cancel;
	private JCheckBox extractRandomTestSegments;
	private JLabel forLabel;
	/**
	 * Holds WordFrequency and, for single-word experiments, WordProportion; its choice decides
	 * whether the bound fields are validated and parsed as counts or as percents.
	 */
	private JComboBox<TextSetWordCriteriaType> frequency;
	/**
	 * The relation chosen here decides which bound fields are shown and which values
	 * getTextSetWordCriteria writes.
	 */
	private JComboBox<TextSetWordRelationType> frequencyRelation;
	private JLabel inThisTextSetLabel;
	private JCheckBox isBaseTextSet;
	private JCheckBox isCounterTextSet;
	/**
	 * The lower bound in the unit chosen by frequency; it is also the only bound used for
	 * NoGreaterThan and AtLeast.
	 */
	private JTextField lowerWordFrequency;
	private JLabel mustBeLabel;
	/**
	 * One field serves both a segment count and a segment percent, depending on
	 * segmentFrequencyOrProportion.
	 */
	private JTextField numberOfSegments;
	private JButton ok;
	private JLabel percentageLabel;
	private JLabel percentageLabelOne;
	private JLabel percentageLabelTwo;
	/**
	 * Holds the two display-string constants; its selection is compared with equals wherever the
	 * segment unit matters.
	 */
	private JComboBox<String> segmentFrequencyOrProportion;
	private JPanel segmentationMethodPanel;
	private JTextField testSegmentProportion;
	private JLabel testSegmentProportionLabel;
	private JPanel testSegmentsPanel;
	private JTextField textDivision;
	private JLabel textDivisionLabel;
	private JComboBox<TextSegmentationMethod> textSegmentationMethod;
	private JLabel textSegmentationMethodLabel;
	private ButtonGroup textSegmentsRadioGroup;
	private JTextField upperWordFrequency;
	private JLabel wordLabel;
	private JPanel wordSelectionCriteriaPanel;
	private JRadioButton atMost;
	private JCheckBox chckbxEnableValidation;
	private JTextField numTextsLeaveOut;
	private JTextField numTextsToExamine;
	/**
	 * Used only for its size, which bounds the leave-out and examine counts and sets their
	 * defaults.
	 */
	private final TextSet textSet;
	/**
	 * Only the initial state of the validation checkbox; later changes are read from the checkbox
	 * itself.
	 */
	private final boolean isValidationEnabled;
}
