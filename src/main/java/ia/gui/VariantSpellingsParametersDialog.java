package ia.gui;

import bnc.bo.VariantSpellingDisambiguationParameters;

import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog that edits one VariantSpellingsParameters object. Every control is enabled only
 * while variant spellings are switched on, and the method-specific fields also need their method's
 * box selected. Slider percentages map to fractions between 0 and 1.
 */
public class VariantSpellingsParametersDialog extends JDialog {

    /**
     * JDialog is Serializable, and a fixed id keeps serialized forms of this class compatible
     * across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * One parameters object lives as long as the dialog and starts from its no-argument
     * constructor's values. The form is loaded from it in postInitialise. It is written back on OK
     * and on every getVariantSpellingsParameters call, and callers always receive this same
     * instance.
     */
    private final VariantSpellingsParameters variantSpellingsParameters = new VariantSpellingsParameters();
    private JCheckBox allowAmbiguousWords;
    private JButton cancelButton;
    /**
     * The spinner model holds Byte values from 1 to 30, starting at 30. The copy into the
     * parameters object casts getValue() to Byte, so the model has to keep Byte values.
     */
    private JSpinner cmchMaximumNumberOfHeadwords;
    private JLabel cmchMaximumNumberOfHeadwordsLabel;
    private JSlider cmchMinimumBenchmarkSuccessRate;
    private JLabel cmchMinimumBenchmarkSuccessRateLabel;
    /**
     * The model holds Integer values from 1 to 1000, starting at 1, matching the Integer cast used
     * when copying to the parameters object.
     */
    private JSpinner cmchMinimumNumberOfRecordedBenchmarks;
    private JLabel cmchMinimumNumberOfRecordedBenchmarksLabel;
    private JPanel disambiguationParametersPanel;
    private JCheckBox filterByCorpus;
    /**
     * Byte spinner from 1 to 3, starting at 3. Its value is cast to Byte when copied out.
     */
    private JSpinner franksMethodContextRange;
    private JLabel franksMethodContextRangeLabel;
    /**
     * A plain text field rather than a spinner, so its content is free text parsed as a float.
     */
    private JTextField franksMethodErroneousHeadwordScoreThreshold;
    private JLabel franksMethodErroneousHeadwordScoreThresholdLabel;
    /**
     * Same Byte range as the most-common-headword spinner: 1 to 30, starting at 30.
     */
    private JSpinner franksMethodMaximumNumberOfHeadwords;
    private JLabel franksMethodMaximumNumberOfHeadwordsLabel;
    private JSlider franksMethodMinimumBenchmarkSuccessRate;
    private JLabel franksMethodMinimumBenchmarkSuccessRateLabel;
    private JSpinner franksMethodMinimumNumberOfRecordedBenchmarks;
    private JLabel franksMethodMinimumNumberOfRecordedBenchmarksLabel;
    private JCheckBox includeMobyHangmanSpellings;
    private JCheckBox includeOEDSpellings;
    private JButton okButton;
    private JCheckBox useChooseMostCommonHeadwordMethod;
    private JCheckBox useFranksMethod;
    private JCheckBox useStandardisedSpellings;
    private JPanel variantSpellingsParametersPanel;
    private JTextArea wordsToExclude;
    private JLabel wordsToExcludeLabel;
    private JScrollPane wordsToExcludeScrollPane;

    /**
     * Creates a new VariantSpellingsParametersDialog
     * @param parentWindow the parent dialog
     * @param isUseVariantSpellings whether variant spellings are switched on:
     * true  - on
     * false - off
     */
    public VariantSpellingsParametersDialog(JDialog parentWindow, boolean isUseVariantSpellings) {
        // initComponents has to run first, because the refresh in postInitialise reads and writes
        // every control field. That refresh can fire item listeners, which call
        // setVariantSpellingsControlsActive with true, since new controls start enabled. The
        // explicit call with isUseVariantSpellings that comes after it sets the final enabled
        // state.
        super(parentWindow);
        // Build the dialog's components
        initComponents();
        // Initialisation that follows the building of the components
        postInitialise(isUseVariantSpellings);
    }

    /**
     * Returns the 'Variant spellings parameters' object
     * - Sets its properties from the form
     *   by calling assignVariantSpellingsParametersFromForm()
     * @return the 'Variant spellings parameters' object
     */
    public VariantSpellingsParameters getVariantSpellingsParameters() {
        // Set the parameters from the form
        assignVariantSpellingsParametersFromForm();
        // Return the 'Variant spellings parameters' object
        // with those values set
        return variantSpellingsParameters;
    }

    /**
     * Sets the properties of the 'Variant spellings parameters' object
     * from the form's components
     */
    private void assignVariantSpellingsParametersFromForm() {
        // The words to exclude from the processing
        // of variant spellings
        Set<String> exclusionFilter = new TreeSet<>();
        // The trimmed text is used only for this emptiness test. A blank or whitespace-only area
        // gives an empty exclusion set.
        if (!wordsToExclude.getText().trim().equals("")) {
            // The text is lowercased, trimmed, then split at each run of whitespace (spaces, tabs
            // or newlines). The TreeSet sorts the words and drops repeats, so "Colour
            // colour\nhonour" yields {colour, honour}.
            Collections.addAll(exclusionFilter, wordsToExclude.getText().toLowerCase().trim().split("\\s+"));
        }
        // The properties are set on variantSpellingsParameters
        // Excluded words
        variantSpellingsParameters.setExcludedWords(exclusionFilter);
        // Include variant spellings > from Moby Hangman
        variantSpellingsParameters.setIncludeMobyHangmanVariantSpellings(
            includeMobyHangmanSpellings.isSelected()
        );
        // Include variant spellings > from the OED
        variantSpellingsParameters.setIncludeOEDVariantSpellings(
            includeOEDSpellings.isSelected()
        );
        // Use the corpus filter
        variantSpellingsParameters.setUseCorpusFilter(
            filterByCorpus.isSelected()
        );
        // Use standardised spellings
        variantSpellingsParameters.setUseStandardisedSpellings(
            useStandardisedSpellings.isSelected()
        );
        // Allow ambiguous words
        variantSpellingsParameters.setAllowAmbiguousWords(
            allowAmbiguousWords.isSelected()
        );
        // Variant spelling disambiguation parameters
        VariantSpellingDisambiguationParameters disambiguationParameters =
            variantSpellingsParameters.getDisambiguationParameters();
        // The 'Choose most common headword' method
        // Use the 'Choose most common headword' method
        disambiguationParameters.setUseChooseMostCommonHeadwordsMethod(
            useChooseMostCommonHeadwordMethod.isSelected()
        );
        // 'Choose most common headword' method > Maximum number of headwords
        disambiguationParameters.setCmchMaximumNumberOfHeadwords(
            (Byte)cmchMaximumNumberOfHeadwords.getValue()
        );
        // 'Choose most common headword' method > Minimum number of recorded benchmarks
        disambiguationParameters.setCmchMinimumNumberOfRecordedBenchmarks(
            (Integer)cmchMinimumNumberOfRecordedBenchmarks.getValue()
        );
        // 'Choose most common headword' method > Minimum benchmark success rate
        disambiguationParameters.setCmchMinimumBenchmarkSuccessRate(
            ((float)cmchMinimumBenchmarkSuccessRate.getValue() / 100)
        );
        // Frank's method
        // > Parameters
        // > Use Frank's method
        disambiguationParameters.setUseFranksMethod(
            useFranksMethod.isSelected()
        );
        // > Frank's method > Maximum number of headwords
        disambiguationParameters.setFranksMethodMaximumNumberOfHeadwords(
            (Byte)franksMethodMaximumNumberOfHeadwords.getValue()
        );
        // > Frank's method > Minimum number of recorded benchmarks
        disambiguationParameters.setFranksMethodMinimumNumberOfRecordedBenchmarks(
            (Integer)franksMethodMinimumNumberOfRecordedBenchmarks.getValue()
        );
        // > Frank's method > Minimum benchmark success rate
        disambiguationParameters.setFranksMethodMinimumBenchmarkSuccessRate(
            ((float)franksMethodMinimumBenchmarkSuccessRate.getValue() / 100)
        );
        // > Frank's method > Context range
        disambiguationParameters.setFranksMethodContextRange(
            (Byte)franksMethodContextRange.getValue()
        );
        // > Frank's method > Erroneous headword score threshold
        disambiguationParameters.setFranksMethodErroneousScoreThreshold(
            Float.parseFloat(franksMethodErroneousHeadwordScoreThreshold.getText())
        );
        // Set the variant spelling disambiguation parameters
        // on variantSpellingsParameters
        variantSpellingsParameters.setDisambiguationParameters(disambiguationParameters);
    }

    /**
     * Handles a click on the 'Cancel' button.
     * - Hides the dialog
     * - Refreshes the form controls from the variant spellings
     *   parameters by calling
     *   refreshFormControlsFromVariantSpellingsParameters()
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Hide the dialog
        setVisible(false);
        // Refresh the form controls from the variant spellings
        // parameters
        refreshFormControlsFromVariantSpellingsParameters();
    }

    /**
     * Handles the loss of focus of the text field
     * "Erroneous headword score threshold".
     * A number below 0 is replaced by 0;
     * text that is no number is replaced by 10
     */
    private void franksMethodErroneousHeadwordScoreThresholdFocusLost(FocusEvent evt) {
        // Runs when the threshold field loses focus. A negative number is replaced by "0". Text
        // that Float.parseFloat rejects, including an empty field, becomes "10.0", the result of
        // Float.toString of the default threshold. Valid non-negative text stays as typed, so "2.5" stays "2.5".
        try {
            // Read the field's current value as a
            // 'float'
            float erroneousHeadwordScoreThreshold = Float.parseFloat(franksMethodErroneousHeadwordScoreThreshold.getText());
            // If the value is below 0
            if (erroneousHeadwordScoreThreshold < 0) {
                // Replace it by 0
                franksMethodErroneousHeadwordScoreThreshold.setText("0");
            }
        } catch (NumberFormatException nfe) {
            // Replace the value by the default
            franksMethodErroneousHeadwordScoreThreshold.setText(
                Float.toString(VariantSpellingDisambiguationParameters.DefaultErroneousScoreThreshold)
            );
        }
    }

    /**
     * Handles a change of a checkbox's state.
     * When both "Include Moby Hangman spellings"
     * and "Include OED spellings" are cleared, "Include OED spellings"
     * is ticked again
     */
    private void includeMobyHangmanSpellingsItemStateChanged(ItemEvent evt) {
        // If both "Include Moby Hangman spellings"
        // and "Include OED spellings" are cleared
        if (
            !includeMobyHangmanSpellings.isSelected() &&
            !includeOEDSpellings.isSelected()
        ) {
            // Tick "Include OED spellings"
            includeOEDSpellings.setSelected(true);
        }
    }

    /**
     * Handles a change of a checkbox's state.
     * When both "Include Moby Hangman spellings"
     * and "Include OED spellings" are cleared, "Include Moby Hangman spellings"
     * is ticked again
     */
    private void includeOEDSpellingsItemStateChanged(ItemEvent evt) {
        // If both "Include Moby Hangman spellings"
        // and "Include OED spellings" are cleared
        if (
            !includeMobyHangmanSpellings.isSelected() &&
            !includeOEDSpellings.isSelected()
        ) {
            // Tick "Include Moby Hangman spellings"
            includeMobyHangmanSpellings.setSelected(true);
        }
    }

    /**
     * Builds the form's components
     */
    private void initComponents() {

		// These controls are created before any listener or layout refers to them. The
		// variant-spellings checkboxes are created inside their own panel block further down.
		variantSpellingsParametersPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		disambiguationParametersPanel = new JPanel();
		useChooseMostCommonHeadwordMethod = new JCheckBox();
		cmchMaximumNumberOfHeadwordsLabel = new JLabel();
		cmchMinimumBenchmarkSuccessRateLabel = new JLabel();
		useFranksMethod = new JCheckBox();
		franksMethodMaximumNumberOfHeadwordsLabel = new JLabel();
		franksMethodMinimumBenchmarkSuccessRateLabel = new JLabel();
		franksMethodContextRangeLabel = new JLabel();
		cmchMaximumNumberOfHeadwords = new JSpinner();
		cmchMinimumBenchmarkSuccessRate = new JSlider();
		franksMethodMaximumNumberOfHeadwords = new JSpinner();
		franksMethodMinimumBenchmarkSuccessRate = new JSlider();
		franksMethodContextRange = new JSpinner();
		franksMethodErroneousHeadwordScoreThresholdLabel = new JLabel();
		franksMethodErroneousHeadwordScoreThreshold = new JTextField();
		cmchMinimumNumberOfRecordedBenchmarksLabel = new JLabel();
		cmchMinimumNumberOfRecordedBenchmarks = new JSpinner();
		franksMethodMinimumNumberOfRecordedBenchmarksLabel = new JLabel();
		franksMethodMinimumNumberOfRecordedBenchmarks = new JSpinner();
		wordsToExcludeLabel = new JLabel();
		wordsToExcludeScrollPane = new JScrollPane();
		wordsToExclude = new JTextArea();

		//---- wordsToExcludeLabel ----
		wordsToExcludeLabel.setText("Words to Exclude from Variant Spelling Process:");
		getContentPane().add(wordsToExcludeLabel);
		wordsToExcludeLabel.setBounds(260, 30, 290, 15);

		//======== wordsToExcludeScrollPane ========
		{
			// The text area is the viewport view, so a long word list scrolls inside the 120 × 80
			// pane.
			wordsToExcludeScrollPane.setViewportView(wordsToExclude);
		}
		getContentPane().add(wordsToExcludeScrollPane);
		wordsToExcludeScrollPane.setBounds(260, 50, 120, 80);

		//---- this ----
		setTitle("Variant Spellings Parameters");
		// Modal: setVisible(true) blocks the caller until OK or Cancel hides the dialog. Code that
		// reads the parameters right after that call sees the outcome.
		setModal(true);

		//======== variantSpellingsParametersPanel ========
		{
			variantSpellingsParametersPanel.setBorder(BorderFactory.createTitledBorder("Variant Spellings Parameters"));
			// The content-pane layout adds this panel at its preferred height, so these 180 pixels
			// fix the panel's height.
			variantSpellingsParametersPanel.setPreferredSize(new Dimension(310, 180));
			GridBagLayout gbl_variantSpellingsParametersPanel = new GridBagLayout();
			// One 220-pixel column plus a zero-width extra column. Only the extra column and the
			// extra row carry weight, Double.MIN_VALUE, so they take any leftover space and the
			// real cells keep their sizes.
			gbl_variantSpellingsParametersPanel.columnWidths = new int[]{220, 0};
			// Row 0 (30 px) never gets a component. The five checkboxes use rows 1 to 5 at 23 px
			// each, so the first sits 30 px below the top of the titled border.
			gbl_variantSpellingsParametersPanel.rowHeights = new int[]{30, 23, 23, 23, 23, 23, 0};
			gbl_variantSpellingsParametersPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
			gbl_variantSpellingsParametersPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			variantSpellingsParametersPanel.setLayout(gbl_variantSpellingsParametersPanel);

			//---- includeMobyHangmanSpellings ----
			includeMobyHangmanSpellings = new JCheckBox();
			includeMobyHangmanSpellings.setText("Include Moby Hangman Spellings");
			// Together with the OED listener, this keeps at least one spelling source selected:
			// clearing this box while OED is clear ticks OED. That setSelected fires the OED
			// listener once, which finds OED selected and stops, so the two handlers never loop.
			// Both react only to a change, so boxes that were never toggled are not adjusted.
			includeMobyHangmanSpellings.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					includeMobyHangmanSpellingsItemStateChanged(evt);
				}
			});
			GridBagConstraints gbc_includeMobyHangmanSpellings = new GridBagConstraints();
			gbc_includeMobyHangmanSpellings.anchor = GridBagConstraints.NORTH;
			gbc_includeMobyHangmanSpellings.fill = GridBagConstraints.HORIZONTAL;
			// The 5-pixel bottom inset spaces the rows apart. The last box, in row 5, is added
			// without one.
			gbc_includeMobyHangmanSpellings.insets = new Insets(0, 0, 5, 0);
			gbc_includeMobyHangmanSpellings.gridx = 0;
			gbc_includeMobyHangmanSpellings.gridy = 1;
			variantSpellingsParametersPanel.add(includeMobyHangmanSpellings, gbc_includeMobyHangmanSpellings);

			//---- includeOEDSpellings ----
			includeOEDSpellings = new JCheckBox();
			includeOEDSpellings.setText("Include OED Spellings");
			// Mirror rule of the Moby Hangman listener: clearing OED while Moby Hangman is clear
			// ticks Moby Hangman again.
			includeOEDSpellings.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					includeOEDSpellingsItemStateChanged(evt);
				}
			});
			GridBagConstraints gbc_includeOEDSpellings = new GridBagConstraints();
			gbc_includeOEDSpellings.anchor = GridBagConstraints.NORTH;
			gbc_includeOEDSpellings.fill = GridBagConstraints.HORIZONTAL;
			gbc_includeOEDSpellings.insets = new Insets(0, 0, 5, 0);
			gbc_includeOEDSpellings.gridx = 0;
			gbc_includeOEDSpellings.gridy = 2;
			variantSpellingsParametersPanel.add(includeOEDSpellings, gbc_includeOEDSpellings);

			//---- filterByCorpus ----
			filterByCorpus = new JCheckBox();
			filterByCorpus.setText("Filter by Corpus");
			GridBagConstraints gbc_filterByCorpus = new GridBagConstraints();
			gbc_filterByCorpus.anchor = GridBagConstraints.NORTH;
			gbc_filterByCorpus.fill = GridBagConstraints.HORIZONTAL;
			gbc_filterByCorpus.insets = new Insets(0, 0, 5, 0);
			gbc_filterByCorpus.gridx = 0;
			gbc_filterByCorpus.gridy = 3;
			variantSpellingsParametersPanel.add(filterByCorpus, gbc_filterByCorpus);

			//---- allowAmbiguousWords ----
			allowAmbiguousWords = new JCheckBox();
			// This box, labelled "Show Ambiguous Words", is the one copied to
			// setAllowAmbiguousWords and loaded from isAllowAmbiguousWords.
			allowAmbiguousWords.setText("Show Ambiguous Words");
			GridBagConstraints gbc_allowAmbiguousWords = new GridBagConstraints();
			gbc_allowAmbiguousWords.anchor = GridBagConstraints.NORTH;
			gbc_allowAmbiguousWords.fill = GridBagConstraints.HORIZONTAL;
			gbc_allowAmbiguousWords.insets = new Insets(0, 0, 5, 0);
			gbc_allowAmbiguousWords.gridx = 0;
			gbc_allowAmbiguousWords.gridy = 4;
			variantSpellingsParametersPanel.add(allowAmbiguousWords, gbc_allowAmbiguousWords);
		}

		//---- okButton ----
		okButton.setText("OK");
		// OK copies the form into the shared parameters object before hiding, so the caller's
		// blocked setVisible(true) returns with the new values already stored.
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		//---- cancelButton ----
		cancelButton.setText("Cancel");
		// Cancel hides the dialog first, then reloads every control from the parameters object.
		// Edits not yet copied into the object are dropped, and the object itself is not touched
		// here.
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		//======== disambiguationParametersPanel ========
		{
			disambiguationParametersPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createTitledBorder("Disambiguation Parameters")));

			//---- useChooseMostCommonHeadwordMethod ----
			useChooseMostCommonHeadwordMethod.setText("Use Choose Most Common Headword Method");
			// Toggling this box calls setVariantSpellingsControlsActive with the box's enabled
			// state, not its selection. That method enables this box exactly when variant
			// spellings are on, so the call keeps the current on/off switch. It then re-derives
			// whether the three most-common-headword fields are enabled from the new selection. It
			// also writes the same switch value back into the parameters object.
			useChooseMostCommonHeadwordMethod.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					useChooseMostCommonHeadwordMethodItemStateChanged(evt);
				}
			});

			//---- cmchMaximumNumberOfHeadwordsLabel ----
			cmchMaximumNumberOfHeadwordsLabel.setText("Maximum Number of Headwords:");

			//---- cmchMinimumBenchmarkSuccessRateLabel ----
			cmchMinimumBenchmarkSuccessRateLabel.setText("Minimum Benchmark Success Rate (%):");

			//---- useFranksMethod ----
			useFranksMethod.setText("Use Frank's Method");
			// Same scheme as the most-common-headword box. The enabled state passed in keeps the
			// overall switch, and the new selection decides whether the five Frank's method fields
			// are enabled.
			useFranksMethod.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					useFranksMethodItemStateChanged(evt);
				}
			});

			//---- franksMethodMaximumNumberOfHeadwordsLabel ----
			franksMethodMaximumNumberOfHeadwordsLabel.setText("Maximum Number of Headwords:");

			//---- franksMethodMinimumBenchmarkSuccessRateLabel ----
			franksMethodMinimumBenchmarkSuccessRateLabel.setText("Minimum Benchmark Success Rate (%):");

			//---- franksMethodContextRangeLabel ----
			franksMethodContextRangeLabel.setText("Context Range:");

			//---- cmchMaximumNumberOfHeadwords ----
			cmchMaximumNumberOfHeadwords.setModel(new SpinnerNumberModel(Byte.valueOf((byte)30), Byte.valueOf((byte)1), Byte.valueOf((byte)30), Byte.valueOf((byte)1)));

			//---- cmchMinimumBenchmarkSuccessRate ----
			cmchMinimumBenchmarkSuccessRate.setMajorTickSpacing(10);
			// With minor ticks every 5 and snapping on, the slider settles on multiples of 5
			// within JSlider's default 0 to 100 range. The form-to-object copy divides by 100, so
			// 75 is stored as 0.75f. Loading multiplies by 100 and truncates to int.
			cmchMinimumBenchmarkSuccessRate.setMinorTickSpacing(5);
			cmchMinimumBenchmarkSuccessRate.setPaintLabels(true);
			cmchMinimumBenchmarkSuccessRate.setPaintTicks(true);
			cmchMinimumBenchmarkSuccessRate.setSnapToTicks(true);

			//---- franksMethodMaximumNumberOfHeadwords ----
			franksMethodMaximumNumberOfHeadwords.setModel(new SpinnerNumberModel(Byte.valueOf((byte)30), Byte.valueOf((byte)1), Byte.valueOf((byte)30), Byte.valueOf((byte)1)));

			//---- franksMethodMinimumBenchmarkSuccessRate ----
			franksMethodMinimumBenchmarkSuccessRate.setMajorTickSpacing(10);
			// Same percent-to-fraction scale as the most-common-headword slider: 40 on the slider
			// is stored as 0.40f.
			franksMethodMinimumBenchmarkSuccessRate.setMinorTickSpacing(5);
			franksMethodMinimumBenchmarkSuccessRate.setPaintLabels(true);
			franksMethodMinimumBenchmarkSuccessRate.setPaintTicks(true);
			franksMethodMinimumBenchmarkSuccessRate.setSnapToTicks(true);

			//---- franksMethodContextRange ----
			franksMethodContextRange.setModel(new SpinnerNumberModel(Byte.valueOf((byte)3), Byte.valueOf((byte)1), Byte.valueOf((byte)3), Byte.valueOf((byte)1)));

			//---- franksMethodErroneousHeadwordScoreThresholdLabel ----
			franksMethodErroneousHeadwordScoreThresholdLabel.setText("Erroneous Headword Score Threshold:");

			//---- franksMethodErroneousHeadwordScoreThreshold ----
			franksMethodErroneousHeadwordScoreThreshold.addFocusListener(new FocusAdapter() {
				// The threshold text is checked only when focus leaves the field, not on each
				// keystroke.
				@Override
				public void focusLost(FocusEvent evt) {
					franksMethodErroneousHeadwordScoreThresholdFocusLost(evt);
				}
			});

			//---- cmchMinimumNumberOfRecordedBenchmarksLabel ----
			cmchMinimumNumberOfRecordedBenchmarksLabel.setText("Minimum Number Of Recorded Benchmarks:");

			//---- cmchMinimumNumberOfRecordedBenchmarks ----
			cmchMinimumNumberOfRecordedBenchmarks.setModel(new SpinnerNumberModel(1, 1, 1000, 1));

			//---- franksMethodMinimumNumberOfRecordedBenchmarksLabel ----
			franksMethodMinimumNumberOfRecordedBenchmarksLabel.setText("Minimum Number Of Recorded Benchmarks:");

			//---- franksMethodMinimumNumberOfRecordedBenchmarks ----
			franksMethodMinimumNumberOfRecordedBenchmarks.setModel(new SpinnerNumberModel(1, 1, 1000, 1));

			GroupLayout disambiguationParametersPanelLayout = new GroupLayout(disambiguationParametersPanel);
			disambiguationParametersPanel.setLayout(disambiguationParametersPanelLayout);
			// Horizontally, the checkboxes and sliders span the panel. Labels take a stretchable
			// left column and the inputs sit on the right at about 46 to 47 px preferred width,
			// each method's inputs indented by a container gap.
			disambiguationParametersPanelLayout.setHorizontalGroup(
				disambiguationParametersPanelLayout.createParallelGroup()
					.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
							.addComponent(useChooseMostCommonHeadwordMethod, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(cmchMaximumNumberOfHeadwordsLabel, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
									.addComponent(cmchMinimumNumberOfRecordedBenchmarksLabel, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(cmchMinimumNumberOfRecordedBenchmarks, 0, 0, Short.MAX_VALUE)
									.addComponent(cmchMaximumNumberOfHeadwords, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(cmchMinimumBenchmarkSuccessRate, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
									.addComponent(cmchMinimumBenchmarkSuccessRateLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(franksMethodMinimumBenchmarkSuccessRate, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE))
							.addComponent(useFranksMethod, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
							.addGroup(GroupLayout.Alignment.TRAILING, disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(franksMethodErroneousHeadwordScoreThresholdLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodMaximumNumberOfHeadwordsLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodContextRangeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodMinimumNumberOfRecordedBenchmarksLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(franksMethodErroneousHeadwordScoreThreshold, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
									.addGroup(GroupLayout.Alignment.TRAILING, disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(franksMethodContextRange, GroupLayout.Alignment.TRAILING)
										.addComponent(franksMethodMaximumNumberOfHeadwords, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
									.addComponent(franksMethodMinimumNumberOfRecordedBenchmarks, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 47, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(franksMethodMinimumBenchmarkSuccessRateLabel, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)))
						.addContainerGap())
			);
			// Vertically, most labels share a baseline with their input. The 36-pixel stretchable
			// gap separates the two method sections and absorbs extra height.
			disambiguationParametersPanelLayout.setVerticalGroup(
				disambiguationParametersPanelLayout.createParallelGroup()
					.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
						.addComponent(useChooseMostCommonHeadwordMethod)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmchMaximumNumberOfHeadwords, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmchMaximumNumberOfHeadwordsLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmchMinimumNumberOfRecordedBenchmarks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmchMinimumNumberOfRecordedBenchmarksLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cmchMinimumBenchmarkSuccessRateLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cmchMinimumBenchmarkSuccessRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
						.addComponent(useFranksMethod)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(franksMethodMaximumNumberOfHeadwords, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodMaximumNumberOfHeadwordsLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(franksMethodContextRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodContextRangeLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(franksMethodErroneousHeadwordScoreThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodErroneousHeadwordScoreThresholdLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(franksMethodMinimumNumberOfRecordedBenchmarks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodMinimumNumberOfRecordedBenchmarksLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(franksMethodMinimumBenchmarkSuccessRateLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(franksMethodMinimumBenchmarkSuccessRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
		}

		// The parameters panel sits above the disambiguation panel, and both stretch with the
		// window width. OK and Cancel are each 100 px wide, 30 px and 37 px from the edges, with a
		// stretchable gap of at least 96 px between them.
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(disambiguationParametersPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(variantSpellingsParametersPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
					.addContainerGap())
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addGap(30, 30, 30)
					.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 96, Short.MAX_VALUE)
					.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addGap(37, 37, 37))
		);
		// Both panels keep their preferred heights. Only the bottom gap, at least 23 px, grows
		// when the window is taller.
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addComponent(variantSpellingsParametersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(4, 4, 4)
					.addComponent(disambiguationParametersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(okButton)
						.addComponent(cancelButton))
					.addContainerGap(23, Short.MAX_VALUE))
		);

		//---- useStandardisedSpellings ----
		useStandardisedSpellings = new JCheckBox();
		useStandardisedSpellings.setText("Use Standardised Spellings");
		{
			// Placed in row 5 by its constraints, even though it is added after the content-pane
			// layout is built. It is the last row, so it has no bottom inset.
			GridBagConstraints gbc_useStandardisedSpellings = new GridBagConstraints();
			gbc_useStandardisedSpellings.anchor = GridBagConstraints.NORTH;
			gbc_useStandardisedSpellings.fill = GridBagConstraints.HORIZONTAL;
			gbc_useStandardisedSpellings.gridx = 0;
			gbc_useStandardisedSpellings.gridy = 5;
			variantSpellingsParametersPanel.add(useStandardisedSpellings, gbc_useStandardisedSpellings);
		}
        // Screen size
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 556 × 746 window. On a 1920 × 1080 screen it lands at (682, 167), and a
		// screen shorter than 746 pixels gives a negative y.
		setBounds((screenSize.width-556)/2, (screenSize.height-746)/2, 556, 746);
    }

    /**
     * Handles a click on the 'OK' button.
     * - Sets the 'Variant spellings parameters' properties
     *   from the form by calling
     *   assignVariantSpellingsParametersFromForm()
     * - Hides the dialog
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        // Set the parameters from the form
        assignVariantSpellingsParametersFromForm();
        // Hide the dialog
        setVisible(false);
    }

    /**
     * Initialises the dialog after
     * its components are built
     * @param isUseVariantSpellings whether variant spellings are switched on:
     * true  - on
     * false - off
     */
    private final void postInitialise(boolean isUseVariantSpellings) {
        // Refresh the form controls from the variant spellings
        // parameters by calling
        // refreshFormControlsFromVariantSpellingsParameters()
        refreshFormControlsFromVariantSpellingsParameters();
        // Variant spellings controls active:
        // true  - on
        // false - off
        setVariantSpellingsControlsActive(isUseVariantSpellings);
    }

    /**
     * Refreshes the form controls from the
     * 'Variant spellings parameters' object
     */
    private void refreshFormControlsFromVariantSpellingsParameters() {
        wordsToExclude.setText(String.join(" ", variantSpellingsParameters.getExcludedWords()));
        // Variant spellings parameters
        // > Include variant spellings > from Moby Hangman
        includeMobyHangmanSpellings.setSelected(
            variantSpellingsParameters.isIncludeMobyHangmanVariantSpellings()
        );
        // > Include variant spellings > from the OED
        includeOEDSpellings.setSelected(
            variantSpellingsParameters.isIncludeOEDVariantSpellings()
        );
        // > Use the corpus filter
        filterByCorpus.setSelected(
            variantSpellingsParameters.useCorpusFilter()
        );
        // > Use standardised spellings
        useStandardisedSpellings.setSelected(
            variantSpellingsParameters.isUseStandardisedSpellings()
        );
        // > Allow ambiguous words
        allowAmbiguousWords.setSelected(
            variantSpellingsParameters.isAllowAmbiguousWords()
        );
        // Variant spelling disambiguation parameters
        VariantSpellingDisambiguationParameters disambiguationParameters =
            variantSpellingsParameters.getDisambiguationParameters();
        // > Use the 'Choose most common headword' method
        useChooseMostCommonHeadwordMethod.setSelected(
            disambiguationParameters.isUseChooseMostCommonHeadwordsMethod()
        );
        // > Maximum number of headwords
        cmchMaximumNumberOfHeadwords.setValue(
            disambiguationParameters.getCmchMaximumNumberOfHeadwords()
        );
        // > Minimum number of recorded benchmarks
        cmchMinimumNumberOfRecordedBenchmarks.setValue(
            disambiguationParameters.getCmchMinimumNumberOfRecordedBenchmarks()
        );
        // > Minimum benchmark success rate
        cmchMinimumBenchmarkSuccessRate.setValue(
            (int)(disambiguationParameters.getCmchMinimumBenchmarkSuccessRate() * 100)
        );
        // > Use Frank's method
        useFranksMethod.setSelected (
            disambiguationParameters.isUseFranksMethod()
        );
        // > Maximum number of headwords
        franksMethodMaximumNumberOfHeadwords.setValue(
            disambiguationParameters.getFranksMethodMaximumNumberOfHeadwords()
        );
        // > Minimum number of recorded benchmarks
        franksMethodMinimumNumberOfRecordedBenchmarks.setValue(
            disambiguationParameters.getFranksMethodMinimumNumberOfRecordedBenchmarks()
        );
        // > Minimum benchmark success rate
        franksMethodMinimumBenchmarkSuccessRate.setValue(
            (int)(disambiguationParameters.getFranksMethodMinimumBenchmarkSuccessRate() * 100)
        );
        // > Context range
        franksMethodContextRange.setValue(
            disambiguationParameters.getFranksMethodContextRange()
        );
        // > Erroneous headword score threshold
        franksMethodErroneousHeadwordScoreThreshold.setText(
            Float.toString(disambiguationParameters.getFranksMethodErroneousScoreThreshold())
        );
    }

    /**
     * Handles a change of the checkbox
     * "Use the 'Choose most common headword' method".
     * Calls setVariantSpellingsControlsActive()
     */
    private void useChooseMostCommonHeadwordMethodItemStateChanged(ItemEvent evt) {
        // Call setVariantSpellingsControlsActive()
        // with whether the "Use the 'Choose most common headword' method" box is enabled
        setVariantSpellingsControlsActive(useChooseMostCommonHeadwordMethod.isEnabled());
    }

    /**
     * Handles a change of the checkbox
     * "Use Frank's method".
     * Calls setVariantSpellingsControlsActive()
     */
    private void useFranksMethodItemStateChanged(ItemEvent evt) {
        // Call setVariantSpellingsControlsActive()
        // with whether the "Use Frank's method" box is enabled
        setVariantSpellingsControlsActive(useFranksMethod.isEnabled());
    }

    /**
     * Sets the state of the controls of the
     * 'Variant spellings parameters' object
     * @param isUseVariantSpellings whether variant spellings are switched on:
     * true  - on
     * false - off
     */
    void setVariantSpellingsControlsActive(boolean isUseVariantSpellings) {
        // The "Use variant spellings" property
        // of variantSpellingsParameters
        // is set to isUseVariantSpellings
        variantSpellingsParameters.setUseVariantSpellings(isUseVariantSpellings);
        // Include variant spellings > from Moby Hangman
        includeMobyHangmanSpellings.setEnabled(isUseVariantSpellings);
        // Include variant spellings > from the OED
        includeOEDSpellings.setEnabled(isUseVariantSpellings);
        // Use the corpus filter
        filterByCorpus.setEnabled(isUseVariantSpellings);
        // Allow ambiguous words
        allowAmbiguousWords.setEnabled(isUseVariantSpellings);
        // Use standardised spellings
        useStandardisedSpellings.setEnabled(isUseVariantSpellings);
        // Use the 'Choose most common headword' method
        useChooseMostCommonHeadwordMethod.setEnabled(isUseVariantSpellings);
        // 'Choose most common headword' method > Maximum number of headwords
        cmchMaximumNumberOfHeadwords.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // 'Choose most common headword' method > Minimum number of recorded benchmarks
        cmchMinimumNumberOfRecordedBenchmarks.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // 'Choose most common headword' method > Minimum benchmark success rate
        cmchMinimumBenchmarkSuccessRate.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // Use Frank's method
        useFranksMethod.setEnabled(isUseVariantSpellings);
        // Frank's method > Maximum number of headwords
        franksMethodMaximumNumberOfHeadwords.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Frank's method > Minimum number of recorded benchmarks
        franksMethodMinimumNumberOfRecordedBenchmarks.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Frank's method > Minimum benchmark success rate
        franksMethodMinimumBenchmarkSuccessRate.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Frank's method > Context range
        franksMethodContextRange.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Frank's method > Erroneous headword score threshold
        franksMethodErroneousHeadwordScoreThreshold.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
    }
}
