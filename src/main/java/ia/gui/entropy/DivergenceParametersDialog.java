/*
 * Collects the settings for a divergence experiment and runs it when Go is pressed. The
 * constructor lays out reference and comparison text pickers, segmentation and filter panels, and
 * variant spellings options when Configuration enables them. actionPerformed gathers the texts
 * chosen on both sides, reads them all in one pass through getTextWordFrequencySegments and
 * readText, then sorts the resulting segments back to the side whose titles they match. It builds
 * a DivergenceCalculator and Shannon and weighted entropies for each side from those segments and
 * hands them to an OutputForm, showing any exception in an error dialog.
 */
package ia.gui.entropy;

import ia.bo.Configuration;
import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencyCollector;
import ia.bo.TextWordFrequencyCollectorFactory;
import ia.bo.TextWordFrequencySegment;
import ia.bo.entropy.DivergenceCalculator;
import ia.bo.entropy.Entropy;
import ia.bo.entropy.FilterType;
import ia.bo.entropy.ShannonEntropy;
import ia.bo.entropy.WeightedEntropy;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.GenericExperimentParametersDialog;
import ia.gui.MainForm;
import ia.gui.VariantSpellingsParametersPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class DivergenceParametersDialog extends JDialog implements
		ActionListener, GenericExperimentParametersDialog {

	private static final long serialVersionUID = 1L;
	private final FilterOptionsPanel filterOptionsPanel;
	private final JButton goButton;
	private final InputPanel leftInputPanel;
	private final InputPanel rightInputPanel;
	
	private final SegmentationParametersPanel textReaderParametersPanel;
	private final VariantSpellingsParametersPanel variantSpellingsParametersPanel;
	
	public DivergenceParametersDialog(MainForm parent, boolean modal,
			Main theMain) {
		super(parent, "Enter Parameters For Divergence Experiment", modal);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// The x offset centres the fixed 632-pixel width on the screen.
		this.setBounds((d.width - 632) / 2, (d.height - 652) / 2, 632, 852);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Two equally weighted 310-pixel columns; only the second row has a weight of 1, so it
		// alone takes extra vertical space when the window is resized.
		gridBagLayout.columnWidths = new int[] { 310, 310, 0 };
		gridBagLayout.rowHeights = new int[] { 310, 230, 90, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 0.0, 1.0, 0.0,
				Double.MIN_VALUE };
		this.getContentPane().setLayout(gridBagLayout);

		// Both pickers are built with the same arguments and differ only in grid position and
		// border title.
		this.leftInputPanel = new InputPanel(this, theMain, false);
		GridBagConstraints gbc_leftInputPanel = new GridBagConstraints();
		gbc_leftInputPanel.fill = GridBagConstraints.BOTH;
		gbc_leftInputPanel.insets = new Insets(0, 0, 5, 5);
		gbc_leftInputPanel.gridx = 0;
		gbc_leftInputPanel.gridy = 0;

		this.getContentPane().add(this.leftInputPanel, gbc_leftInputPanel);
		this.leftInputPanel.setLayout(null);
		this.leftInputPanel.setBorder(BorderFactory
				.createTitledBorder("Reference Text"));

		this.rightInputPanel = new InputPanel(this, theMain, false);
		GridBagConstraints gbc_rightInputPanel = new GridBagConstraints();
		gbc_rightInputPanel.fill = GridBagConstraints.BOTH;
		gbc_rightInputPanel.insets = new Insets(0, 0, 5, 0);
		gbc_rightInputPanel.gridx = 1;
		gbc_rightInputPanel.gridy = 0;
		this.getContentPane().add(this.rightInputPanel, gbc_rightInputPanel);
		this.rightInputPanel.setLayout(null);
		this.rightInputPanel.setBorder(BorderFactory
				.createTitledBorder("Comparison Text"));

		this.textReaderParametersPanel = new SegmentationParametersPanel(true, true);
		GridBagConstraints gbc_textReaderParametersPanel = new GridBagConstraints();
		gbc_textReaderParametersPanel.anchor = GridBagConstraints.WEST;
		gbc_textReaderParametersPanel.fill = GridBagConstraints.VERTICAL;
		gbc_textReaderParametersPanel.insets = new Insets(0, 0, 5, 5);
		gbc_textReaderParametersPanel.gridx = 0;
		gbc_textReaderParametersPanel.gridy = 1;
		this.getContentPane().add(this.textReaderParametersPanel,
				gbc_textReaderParametersPanel);

		this.filterOptionsPanel = new FilterOptionsPanel();
		GridBagConstraints gbc_filterOptionsPanel = new GridBagConstraints();
		gbc_filterOptionsPanel.anchor = GridBagConstraints.WEST;
		gbc_filterOptionsPanel.fill = GridBagConstraints.VERTICAL;
		gbc_filterOptionsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_filterOptionsPanel.gridx = 1;
		gbc_filterOptionsPanel.gridy = 1;
		this.getContentPane().add(this.filterOptionsPanel,
				gbc_filterOptionsPanel);

		// Created even when it is not shown, because getVariantSpellingsParameters and readText
		// read from it on every run.
		this.variantSpellingsParametersPanel = new VariantSpellingsParametersPanel(this);

		GridBagConstraints gbc_variantSpellingsParametersPanel = new GridBagConstraints();
		gbc_variantSpellingsParametersPanel.anchor = GridBagConstraints.NORTH;
		gbc_variantSpellingsParametersPanel.fill = GridBagConstraints.HORIZONTAL;
		gbc_variantSpellingsParametersPanel.insets = new Insets(0, 0, 0, 5);
		gbc_variantSpellingsParametersPanel.gridx = 0;
		gbc_variantSpellingsParametersPanel.gridy = 2;
		// When the flag is off the panel stays out of the layout, so its settings keep whatever
		// defaults the panel starts with.
		if (Configuration.VARIANT_SPELLING) {
			this.getContentPane().add(this.variantSpellingsParametersPanel,
					gbc_variantSpellingsParametersPanel);
		}

		final JPanel outputPanel = new JPanel();
		GridBagConstraints gbc_outputPanel = new GridBagConstraints();
		gbc_outputPanel.fill = GridBagConstraints.BOTH;
		gbc_outputPanel.gridx = 1;
		gbc_outputPanel.gridy = 2;
		this.getContentPane().add(outputPanel, gbc_outputPanel);
		outputPanel.setBorder(BorderFactory.createTitledBorder("Output"));
		outputPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		this.goButton = new JButton();
		outputPanel.add(this.goButton);
		this.goButton.setText("Go");
		this.goButton.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		// The wait cursor covers the whole run; the finally block restores it on success and on
		// failure.
		setCursor(Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR));
		try {
			FilterType filterType = this.filterOptionsPanel.getFilterType();
			Set<String> filterSet = this.filterOptionsPanel.getFilterSet();
			
			List<TextSet> rightTextSets = this.rightInputPanel.getTextSets();
			List<TextSet> leftTextSets = this.leftInputPanel.getTextSets();
			// allTexts is the union of both sides so all selected texts are read together, while
			// each title set records which side a title came from; a title picked on both sides
			// sits in both sets.
			Set<Text> allTexts = new HashSet<Text>();
			Set<String> rightSelectedText = new HashSet<String>();

			for (TextSet set : rightTextSets) {
				for (Text text : set) {
					rightSelectedText.add(text.getTitle());
				}
				allTexts.addAll(set);
			}
			
			Set<String> leftSelectedText = new HashSet<String>();
			for (TextSet set : leftTextSets) {		
				for (Text text : set) {
					leftSelectedText.add(text.getTitle());
				}
				allTexts.addAll(set);
			}
			
			// The same parameters object drives the read and also decides below how segment names
			// are to be matched back to titles.
			TextReaderParameters params = getTextReaderParameters();

			// A single read over all texts gives every segment from one shared pass, which are
			// then split by side instead of reading each side separately.
			List<TextWordFrequencySegment> allTextSegments = this
					.getTextWordFrequencySegments(filterType, filterSet,
							new TextSet(allTexts), params);
			
			List<TextWordFrequencySegment> rightTextSegments = new ArrayList<TextWordFrequencySegment>();
			List<TextWordFrequencySegment> leftTextSegments = new ArrayList<TextWordFrequencySegment>();
				
			// The two checks are independent, so a segment whose text was chosen on both sides
			// lands in both lists; a segment whose title matches neither side is dropped.
			for (TextWordFrequencySegment segment : allTextSegments) {
				String textName = segment.getShortName();
				// When splitting on speaking character or on tags, the short name carries a suffix
				// after its last "-", so "Hamlet-3" is cut back to "Hamlet"; a name with no "-"
				// makes substring throw, which the catch below reports.
				if (params.isSegmentOnSpeakingCharacter() || (!params.getTagsToSplitOn().isEmpty()))
					textName = textName.substring(0, textName.lastIndexOf("-"));
				if (leftSelectedText.contains(textName)) {
					leftTextSegments.add(segment);
				}
				if (rightSelectedText.contains(textName)) {
					rightTextSegments.add(segment);
				}
			}

			// Left segments act as the reference and right segments as the comparison; the
			// per-word and log flags come from the segmentation panel rather than from params.
			DivergenceCalculator divergenceCalculator = new DivergenceCalculator(
					leftTextSegments,
					rightTextSegments,
					this.textReaderParametersPanel.isPerWord(),
					this.textReaderParametersPanel.isLogNM(),
					this.textReaderParametersPanel.getLogNMMode());

			// Each side gets both a plain Shannon and a weighted entropy built from the same
			// segments and filter that the divergence uses.
			Entropy leftTextSegmentEntropy = new ShannonEntropy(leftTextSegments, filterType, filterSet);
			Entropy weightedLeftTextSegmentEntropy = new WeightedEntropy(leftTextSegments, filterType, filterSet);
			
			Entropy rightTextSegmentEntropy = new ShannonEntropy(rightTextSegments, filterType, filterSet);
			Entropy weightedRightTextSegmentEntropy = new WeightedEntropy(rightTextSegments, filterType, filterSet);
			
			// The dialog is hidden, not disposed, before the output form is shown.
			this.setVisible(false);
			OutputForm form = new OutputForm(divergenceCalculator, leftTextSegmentEntropy, weightedLeftTextSegmentEntropy, rightTextSegmentEntropy, weightedRightTextSegmentEntropy);
			form.setVisible(true);

		} catch (Exception e) {
			// Any failure, including ones wrapped by readText, is printed and its message shown in
			// an error dialog, leaving the dialog open for another try.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error",
					JOptionPane.ERROR_MESSAGE);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * @see ia.gui.GenericExperimentParametersDialog#getTextReaderParameters()
	 */
	@Override
	public TextReaderParameters getTextReaderParameters() throws Exception {
		return this.textReaderParametersPanel
				.getTextReaderParameters();
	}

	@Override
	public VariantSpellingsParameters getVariantSpellingsParameters() {
		return this.variantSpellingsParametersPanel
				.getVariantSpellingsParameters();
	}

	public boolean isLogNM() {
		return this.textReaderParametersPanel.isLogNM();
	}

	public boolean isPerWord() {
		return this.textReaderParametersPanel.isPerWord();
	}

	/**
	 * Turns the filter choice into whitelist specifications on params and then reads the texts;
	 * HiddenWords and IncludeWords pass the two item types in opposite order, and any other filter
	 * type adds no specification.
	 */
	public List<TextWordFrequencySegment> getTextWordFrequencySegments(
			FilterType filterType, Set<String> filterSet, TextSet texts,
			TextReaderParameters params) throws Exception {
		List<WhitelistFilterSpecification> filterList = new ArrayList<WhitelistFilterSpecification>();
		if (filterType == FilterType.HiddenWords) {
			filterList.add(new WhitelistFilterSpecification(
					TextContentItem.TextContentItemType.HiddenWord, TextContentItem.TextContentItemType.Word,
					filterSet));
		}
		if (filterType == FilterType.IncludeWords) {
			filterList.add(new WhitelistFilterSpecification(
					TextContentItem.TextContentItemType.Word, TextContentItem.TextContentItemType.HiddenWord,
					filterSet));
		}
		// The specifications are added to the caller's params object, which the reader then uses,
		// so they affect this read directly.
		for (WhitelistFilterSpecification specs : filterList) {
			params.addMarkedWordsFilter(specs);
		}
		return this.readText(texts, params);
	}

	/**
	 * Opens the variant spellings source only when it is enabled, builds a collector for the texts
	 * from the factory, reads every text, clears the registered original forms and returns the
	 * collector's segments.
	 */
	private List<TextWordFrequencySegment> readText(TextSet theTextSet,
			TextReaderParameters theParameters) throws Exception {
		VariantSpellingsParameters variantSpellingsParams = this
				.getVariantSpellingsParameters();
		VariantSpellings variantSpellings = new VariantSpellings(
				variantSpellingsParams);

		try {
			if (variantSpellingsParams.isUseVariantSpellings()) {
				variantSpellings.open();
			}
			TextWordFrequencyCollector textReader = TextWordFrequencyCollectorFactory
					.buildTextWordFrequencyCollector(theTextSet,
							theParameters, variantSpellings
									.getVariantSpellingsParameters());
			// do the reading of all the texts
			textReader.read();
			variantSpellings.clearRegisteredOriginalForms();
			return textReader.getTextSegments();

		} catch (Exception e) {
			// Any failure is rethrown wrapped in a plain Exception, which actionPerformed reports.
			throw new Exception(e);
		} finally {
			// Close is guarded by the same flag as open, so it runs only when open was attempted,
			// whether reading succeeded or threw.
			if (variantSpellingsParams.isUseVariantSpellings()) {
				variantSpellings.close();
			}
		}
	}
}
