/*
 * Collects the settings for a Flesch-Kincaid run and, when Go is pressed, runs the experiment and
 * opens its results. The constructor arranges the input, segmentation, filter, variant-spelling,
 * Show Working and output panels on a two-column GridBagLayout. actionPerformed reads those
 * panels, adds a whitelist filter for the chosen filter type, and builds and runs a
 * FleschKincaidExperiment on the first text set. It then hides this dialog and opens a
 * FleschKincaidOutputForm. Any exception is printed and shown in an error box, and the dialog
 * stays open.
 */
package ia.fk.gui;

import ia.bo.Configuration;
import ia.bo.Main;
import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.entropy.FilterType;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.fk.bo.FleschKincaidExperiment;
import ia.fk.bo.FleschKincaidParameters;
import ia.gui.GenericExperimentParametersDialog;
import ia.gui.MainForm;
import ia.gui.VariantSpellingsParametersPanel;
import ia.gui.entropy.FilterOptionsPanel;
import ia.gui.entropy.InputPanel;
import ia.gui.entropy.SegmentationParametersPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class FleschKincaidParametersDialog extends JDialog implements ActionListener, GenericExperimentParametersDialog {

	private static final long serialVersionUID = 1L;

	private final FilterOptionsPanel filterOptionsPanel;

	private final JButton goButton;

	private final JCheckBox showWorking;

	private final InputPanel inputPanel;

	private final SegmentationParametersPanel textReaderParametersPanel;

	private final VariantSpellingsParametersPanel variantSpellingsParametersPanel;

	public FleschKincaidParametersDialog(MainForm mainForm, boolean modal, Main main) {

		super(mainForm, "Enter Parameters For Flesch-Kincaid Experiment", modal);

		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenDimension.width - 632) / 2, (screenDimension.height - 702) / 2, 632, 702);

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 310, 310, 0 };
		// Row 0 holds the reference-text panel across both columns and row 1 the segmentation and
		// filter panels side by side. Rows 2 and 3 hold the variant-spelling and Show Working
		// panels on the left, with the output panel spanning both rows on the right.
		gridBagLayout.rowHeights = new int[] { 330, 230, 90, 90, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0, 0.0, 0.0, Double.MIN_VALUE };
		getContentPane().setLayout(gridBagLayout);

		// constructs and adds InputPanel
		inputPanel = new InputPanel(this, main, false);
		// These absolute bounds take effect because the input panel's layout is set to null a few
		// lines below.
		inputPanel.textSetListScrollPane.setBounds(15, 50, 595, 125);
		GridBagConstraints gbc_inputPanel = new GridBagConstraints();
		gbc_inputPanel.fill = GridBagConstraints.BOTH;
		gbc_inputPanel.insets = new Insets(0, 0, 5, 5);
		gbc_inputPanel.gridx = 0;
		gbc_inputPanel.gridy = 0;
		gbc_inputPanel.gridwidth = 2;
		getContentPane().add(inputPanel, gbc_inputPanel);
		inputPanel.setLayout(null);
		inputPanel.setBorder(BorderFactory.createTitledBorder("Reference Text"));

		// constructs and adds SegmentationParametersPanel
		Set<String> wordsToExclude = new HashSet<String>(TextContentItem.PUNCTUATION);
		// Removing the sentence terminals from the punctuation set keeps them out of the words
		// handed to the panel as exclusions.
		wordsToExclude.removeAll(TextContentItem.SENTENCE_TERMINALS);
		textReaderParametersPanel = new SegmentationParametersPanel(true, false, wordsToExclude);
		GridBagConstraints gbc_textReaderParametersPanel = new GridBagConstraints();
		gbc_textReaderParametersPanel.anchor = GridBagConstraints.WEST;
		gbc_textReaderParametersPanel.fill = GridBagConstraints.VERTICAL;
		gbc_textReaderParametersPanel.insets = new Insets(0, 0, 5, 5);
		gbc_textReaderParametersPanel.gridx = 0;
		gbc_textReaderParametersPanel.gridy = 1;
		getContentPane().add(textReaderParametersPanel, gbc_textReaderParametersPanel);

		// constructs and adds FilterOptionsPanel
		filterOptionsPanel = new FilterOptionsPanel();
		GridBagConstraints gbc_filterOptionsPanel = new GridBagConstraints();
		gbc_filterOptionsPanel.anchor = GridBagConstraints.WEST;
		gbc_filterOptionsPanel.fill = GridBagConstraints.VERTICAL;
		gbc_filterOptionsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_filterOptionsPanel.gridx = 1;
		gbc_filterOptionsPanel.gridy = 1;
		getContentPane().add(filterOptionsPanel, gbc_filterOptionsPanel);

		// constructs VariantSpellingsParametersPanel, added only when variant spelling is enabled
		variantSpellingsParametersPanel = new VariantSpellingsParametersPanel(this);
		GridBagConstraints gbc_variantSpellingsParametersPanel = new GridBagConstraints();
		gbc_variantSpellingsParametersPanel.anchor = GridBagConstraints.NORTH;
		gbc_variantSpellingsParametersPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_variantSpellingsParametersPanel.insets = new Insets(0, 0, 0, 5);
		gbc_variantSpellingsParametersPanel.gridx = 0;
		gbc_variantSpellingsParametersPanel.gridy = 2;

		if (Configuration.VARIANT_SPELLING) {
			getContentPane().add(variantSpellingsParametersPanel, gbc_variantSpellingsParametersPanel);
		}

		// constructs and adds output panel (with go button)
		JPanel outputPanel = new JPanel();
		GridBagConstraints gbc_outputPanel = new GridBagConstraints();
		gbc_outputPanel.fill = GridBagConstraints.BOTH;
		gbc_outputPanel.gridx = 1;
		gbc_outputPanel.gridy = 2;
		// Spanning two rows puts the Go button beside both the variant-spelling and the Show
		// Working panels.
		gbc_outputPanel.gridheight = 2;
		getContentPane().add(outputPanel, gbc_outputPanel);
		outputPanel.setBorder(BorderFactory.createTitledBorder("Output"));
		outputPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		goButton = new JButton();
		outputPanel.add(goButton);

		// constructs and adds FleschKincaid panel (showWorking checkbox)
		JPanel showWorkingPanel = new JPanel();
		GridBagConstraints gbc_showWorkingPanel = new GridBagConstraints();
		gbc_showWorkingPanel.fill = GridBagConstraints.BOTH;
		gbc_showWorkingPanel.gridx = 0;
		gbc_showWorkingPanel.gridy = 3;
		getContentPane().add(showWorkingPanel, gbc_showWorkingPanel);
		showWorkingPanel.setBorder(BorderFactory.createTitledBorder("Flesch Kincaid"));
		showWorkingPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		showWorking = new JCheckBox();
		showWorking.setSelected(false);
		showWorkingPanel.add(new JLabel("Show Working"));
		showWorkingPanel.add(showWorking);

		goButton.setText("Go");
		goButton.addActionListener(this);

		// input is always a TextSet; the type selector is locked
		inputPanel.getInputTypeComboBox().setSelectedItem(InputPanel.TEXT_SET_LABEL);
		inputPanel.getInputTypeComboBox().setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The wait cursor is reset in the finally block, so a failed run does not leave it in
		// place.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			FilterType filterType = filterOptionsPanel.getFilterType();
			Set<String> filterSet = filterOptionsPanel.getFilterSet();

			FleschKincaidParameters fkParameters = new FleschKincaidParameters(true, true);
			TextReaderParameters textReaderParameters = textReaderParametersPanel.getTextReaderParameters();

			// The two filter types pass the same two item types in swapped order; any other filter
			// type adds no marked-words filter.
			if (filterType == FilterType.HiddenWords) {
				textReaderParameters.addMarkedWordsFilter(new WhitelistFilterSpecification(TextContentItem.TextContentItemType.HiddenWord, TextContentItem.TextContentItemType.Word, filterSet));
			}
			if (filterType == FilterType.IncludeWords) {
				textReaderParameters.addMarkedWordsFilter(new WhitelistFilterSpecification(TextContentItem.TextContentItemType.Word, TextContentItem.TextContentItemType.HiddenWord, filterSet));
			}

			// Only the first selected text set is used; with none selected, get(0) throws and the
			// catch below reports it.
			FleschKincaidExperiment calculator = new FleschKincaidExperiment(inputPanel.getTextSets().get(0), fkParameters, textReaderParameters, variantSpellingsParametersPanel.getVariantSpellingsParameters());
			calculator.runExperiment();

			// The dialog is hidden only after the experiment succeeds, so on an error the user can
			// correct the settings and press Go again.
			setVisible(false);
			// Leaving Show Working unchecked passes null count maps, which makes the output form
			// build two-column tables.
			FleschKincaidOutputForm outputForm = showWorking.isSelected() ? new FleschKincaidOutputForm(calculator.getReadingEase(), calculator.getGradeLevel(), calculator.getNumberOfWords(), calculator.getNumberOfSentences(), calculator.getNumberOfSyllables()) : new FleschKincaidOutputForm(calculator.getReadingEase(), calculator.getGradeLevel(), null, null, null);
			outputForm.setVisible(true);

		} catch (Exception exception) {
			// The stack trace goes to standard error and the message goes to a modal error box;
			// the message may be null for some exceptions.
			exception.printStackTrace();
			JOptionPane.showMessageDialog(this, exception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public TextReaderParameters getTextReaderParameters() throws Exception {
		return textReaderParametersPanel.getTextReaderParameters();
	}

	@Override
	public VariantSpellingsParameters getVariantSpellingsParameters() {
		return variantSpellingsParametersPanel.getVariantSpellingsParameters();
	}

	public boolean isLogNM() {
		return textReaderParametersPanel.isLogNM();
	}

	public boolean isPerWord() {
		return textReaderParametersPanel.isPerWord();
	}

}
