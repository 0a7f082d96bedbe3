/*
 * Swing panel that gathers settings for reading texts and turns them into a TextReaderParameters
 * object on request. The constructor stores one flag and calls initComponents, which builds every
 * control on a GridBagLayout, fills in defaults and wires listeners. Focus-lost handlers correct
 * bad numbers in the block and advancement fields, and a combo listener shows or hides those
 * fields to suit the chosen segmentation method. getTextReaderParameters reads the controls'
 * current state, splits the whitespace-separated text fields into lowercase collections, and
 * attaches an exclusion filter when there are words to exclude.
 */
package ia.gui;

import ia.bo.CommonWords;
import ia.bo.TextContentItem;
import ia.bo.TextReaderParameters;
import ia.bo.event.WhitelistFilterSpecification;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Built once per owner; it holds no results of its own, so every call to getTextReaderParameters
 * reflects whatever the user has typed or ticked at that moment.
 */
public class TextReaderParametersPanel extends JPanel {
	
	 /**
	  * JPanel is Serializable, so a fixed version id is declared.
	  */
	 private static final long serialVersionUID = 1L;
	/**
	 * Holds the step between overlapping segments; read only when an Overlapping method is
	 * selected and otherwise replaced by the block size.
	 */
	private JTextField      advancementSize;
	 private JLabel           advancementSizeLabel;
	 /**
	  * Final and set before initComponents runs, because initComponents reads it to decide whether
	  * the AuthorialCorpus method is offered at all.
	  */
	 private final boolean allowSegmentationByAuthorialCorpus;
	 private JTextField       blockSize;
	 private JLabel           blockSizeLabel;
	 private JCheckBox       excludeCommonWords;
	 private JCheckBox includeHomographForms;
	 private JCheckBox includeStage;
	 private JCheckBox includeForeign;
	 private JTextField textDivision;
	 private JLabel      textDivisionLabel;
	 private JComboBox<TextReaderParameters.TextSegmentationMethod>      textSegmentationMethod;
	 private JLabel           textSegmentationMethodLabel;
	 /**
	  * Free text of words to exclude, prefilled with the punctuation tokens;
	  * getTextReaderParameters splits it on whitespace into lowercase entries.
	  */
	 private JTextArea        wordsToExclude;
	 private JLabel           wordsToExcludeLabel;
	 private JScrollPane      wordsToExcludeScrollPane;
	 /**
	  * Parsed with Integer.parseInt and no focus check, so non-numeric text here makes
	  * getTextReaderParameters throw NumberFormatException.
	  */
	 private JTextField numberOfNGrams;
	 /**
	  * Whitespace-separated terminal tokens, lowercased into a HashSet by getTextReaderParameters;
	  * an empty field gives an empty set.
	  */
	 private JTextField nGramsTerminals;
	 private JCheckBox collectNGramDistances;
	 private JCheckBox collectLocations;
	 private JLabel numberOfNGramsLabel;
	 private JLabel nGramsTerminalsLabel;
	 private JLabel collectNGramDistancesLabel;
	 private JLabel collectLocationsLabel;

	 
	 
	 /**
	  * The flag must be assigned before initComponents, since initComponents reads it; the control
	  * fields are all null until initComponents returns.
	  */
	 public TextReaderParametersPanel (boolean allowSegmentationByAuthorialCorpus) {
	        super();
	        this.allowSegmentationByAuthorialCorpus = allowSegmentationByAuthorialCorpus;
	        initComponents();
	    }
	
	 /**
	  * Declared here but created in initComponents like the other controls; its selected state is
	  * passed as the segment-on-character argument.
	  */
	 private JCheckBox segmentOnCharacter;
	 
	 /**
	  * Builds a new parameters object from the current control values, in this order: method,
	  * exclusion set, text divisions, block size, advancement, n-gram terminals, then the filter.
	  * Any number field that does not parse throws NumberFormatException out of this method; the
	  * declared Exception lets callers catch that or whatever the constructor raises. Example:
	  * block 500 with OverlappingBigLast and advancement 100 gives advancement 100; the same
	  * values with BlockBigLast give advancement 500.
	  */
	 public TextReaderParameters getTextReaderParameters () throws Exception {
		        
		 
		 //get segmentation method form combo
		 
		 TextReaderParameters.TextSegmentationMethod tsm = (TextReaderParameters.TextSegmentationMethod) textSegmentationMethod.getSelectedItem();
		 
		 //if exclude common words, generate list from txt file
		 
		 Set<String> exclusionFilter=new TreeSet<>();
		 // The common-word list comes from CommonWords and is merged into the same set as the
		 // typed words, so a word listed in both appears once.
		 if (excludeCommonWords.isSelected())
		 {
			 // Goes into a TreeSet, so duplicates collapse and the entries are kept in sorted
			 // order.
			 exclusionFilter.addAll(new CommonWords().commonWords);
		 }
		 	
		 
		 
		 //add other marked word filters (with this specific method - marking of invisible word)
		 if (!wordsToExclude.getText().trim().equals("")) {
			 // Lowercased and trimmed before splitting on runs of whitespace, so " The and THE "
			 // becomes "the and the", then [the, and, the], and the set keeps {and, the}; the
			 // emptiness check above avoids adding a single empty token from a blank field.
			 Collections.addAll(exclusionFilter, wordsToExclude.getText().toLowerCase().trim().split("\\s+"));
		} 
		
		 // A List, not a Set, so the order and any repeats of the division names are kept as
		 // typed, after lowercasing.
		 List<String> textDivSet=new ArrayList<>(); 
		 if (!textDivision.getText().trim().equals("")) {
			 // Reads the textDivision field as it stands after initComponents, which is the row-9
			 // field; blank text leaves the list empty.
			 Collections.addAll(textDivSet, textDivision.getText().toLowerCase().trim().split("\\s+"));
		} 
		
		// No range check here; the range is enforced only when the block-size field loses focus,
		// so a value typed without leaving the field is used as is, or throws if non-numeric.
		int blockSizeInt = Integer.parseInt(blockSize.getText());
		
		// Defaults to the block size so that non-overlapping methods get a step equal to the
		// block, meaning consecutive segments do not overlap.
		int advancementSize=blockSizeInt;
		
		// The same two Overlapping methods make the advancement field visible in
		// refreshPanelControls; the advancement value is read only when one of them is selected.
		if (tsm == TextReaderParameters.TextSegmentationMethod.OverlappingBigLast ||  tsm == TextReaderParameters.TextSegmentationMethod.OverlappingSmallLast) 
		{
			// Qualified with this because the local variable advancementSize hides the field of
			// the same name.
			advancementSize=Integer.parseInt(this.advancementSize.getText());
		}

		
		 // A HashSet, so repeated terminals collapse and their order is not kept.
		 Set<String> nGramTerminalSet=new HashSet<>(); 
		 if (!nGramsTerminals.getText().trim().equals("")) {
			 Collections.addAll(nGramTerminalSet, nGramsTerminals.getText().toLowerCase().trim().split("\\s+"));
		} 
		// get construct on text reader parameters;
		 TextReaderParameters trp = new TextReaderParameters(tsm,
				                                                                                                        blockSizeInt, textDivSet, 
				                                                                                                        segmentOnCharacter.isSelected(), includeStage.isSelected(), includeForeign.isSelected(), includeHomographForms.isSelected(),
				                                                                                                        collectNGramDistances.isSelected(),collectLocations.isSelected(),
				                                                                                                        advancementSize,Integer.parseInt(numberOfNGrams.getText()),
				                                                                                                        nGramTerminalSet);
		 
		
		 
		 //if all is fine - add words to exclude filter to text reader parameters object
		 if (!exclusionFilter.isEmpty())
		 {
			 // Added only when the set is non-empty, so with nothing to exclude no filter is
			 // attached; the filter receives the InvisibleWord and Word item types along with the
			 // exclusion set.
			 trp.addMarkedWordsFilter(new WhitelistFilterSpecification (TextContentItem.TextContentItemType.InvisibleWord,
					 																TextContentItem.TextContentItemType.Word,
					 																exclusionFilter));
		 }
		 return trp;

	 }
	 
	 /**
	  * Only checks that the text parses; any number, including zero or a negative, is kept, while
	  * non-numeric text is replaced by DefaultOverlapSize.
	  */
	 private void advancementSizeFocusLost (java.awt.event.FocusEvent evt) {
		 try {
			 Integer.parseInt(advancementSize.getText());
		 } catch (NumberFormatException nfe) {
			 advancementSize.setText(Integer.toString(TextReaderParameters.DefaultOverlapSize));
		 }
	 }

	 /**
	  * Clamps the block size into MinimumBlockSize..MaximumBlockSize and rewrites the field only
	  * when it is out of range; text that does not parse, such as "abc", is reset to
	  * DefaultBlockSize.
	  */
	 private void blockSizeFocusLost (java.awt.event.FocusEvent evt) {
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
	  * Creates, configures and places every control, then sets up the segmentation combo; it
	  * relies on allowSegmentationByAuthorialCorpus already being set by the constructor.
	  */
	 private void initComponents() { 
		 // Created first but only configured and added at the end of this method, after all
		 // grid-placed controls.
		 excludeCommonWords = new JCheckBox();

			setBorder (BorderFactory.createTitledBorder ("General Parameters"));
			setPreferredSize (new Dimension (380, 350));
			
			GridBagLayout gridBagLayout = new GridBagLayout();
			// Three columns of 120, 30 and 130 pixels; labels that span two columns take the first
			// 150 pixels and the inputs sit in column 2.
			gridBagLayout.columnWidths = new int[] {120, 30, 130, 0};
			// Fifteen rows plus a trailing zero entry; row 11, at 60 pixels, is the tall one that
			// holds the words-to-exclude area.
			gridBagLayout.rowHeights = new int[] {30, 24, 19, 19, 19, 19, 19, 19, 19, 15, 15, 60, 15, 15, 15, 0};
			gridBagLayout.columnWeights = new double[] {1.0, 1.0, 1.0, Double.MIN_VALUE};
			gridBagLayout.rowWeights = new double[] {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
			setLayout(gridBagLayout);

			textSegmentationMethod = new JComboBox<>();
			
			// The first item added becomes the combo's selection, so the panel starts on
			// BlockBigLast; the initial visibility below (block size shown, advancement hidden)
			// matches what refreshPanelControls gives for that method.
			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.BlockBigLast);
			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.BlockSmallLast);
			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.Text);
			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.TextSet);

			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.OverlappingBigLast);
			textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.OverlappingSmallLast);
			// The listener is attached after the first six items are added, so filling the list
			// does not trigger refreshPanelControls.
			textSegmentationMethod.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					textSegmentationMethodItemStateChanged(evt);
				}
			});

			
			textSegmentationMethodLabel = new JLabel ();
			textSegmentationMethodLabel.setText ("Segmentation Method:");
			GridBagConstraints gbc_textSegmentationMethodLabel = new GridBagConstraints();
			gbc_textSegmentationMethodLabel.anchor = GridBagConstraints.NORTH;
			gbc_textSegmentationMethodLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_textSegmentationMethodLabel.insets = new Insets(0, 0, 5, 5);
			gbc_textSegmentationMethodLabel.gridwidth = 2;
			gbc_textSegmentationMethodLabel.gridx = 0;
			gbc_textSegmentationMethodLabel.gridy = 1;
			add(textSegmentationMethodLabel, gbc_textSegmentationMethodLabel);
			
			GridBagConstraints gbc_textSegmentationMethod = new GridBagConstraints();
			gbc_textSegmentationMethod.fill = GridBagConstraints.BOTH;
			gbc_textSegmentationMethod.insets = new Insets(0, 0, 5, 0);
			gbc_textSegmentationMethod.gridx = 2;
			gbc_textSegmentationMethod.gridy = 1;
			add(textSegmentationMethod, gbc_textSegmentationMethod);
			
			textDivisionLabel = new JLabel ();
			textDivisionLabel.setText ("Text Marker:");
			// Starts hidden; this label shares row 2 with the block-size label.
			textDivisionLabel.setVisible (false);
			GridBagConstraints gbc_textDivisionLabel = new GridBagConstraints();
			gbc_textDivisionLabel.anchor = GridBagConstraints.NORTH;
			gbc_textDivisionLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_textDivisionLabel.insets = new Insets(0, 0, 5, 5);
			gbc_textDivisionLabel.gridwidth = 2;
			gbc_textDivisionLabel.gridx = 0;
			gbc_textDivisionLabel.gridy = 2;
			add(textDivisionLabel, gbc_textDivisionLabel);

			blockSizeLabel = new JLabel ();
			blockSizeLabel.setText ("Block Size:");
			GridBagConstraints gbc_blockSizeLabel = new GridBagConstraints();
			gbc_blockSizeLabel.anchor = GridBagConstraints.NORTH;
			gbc_blockSizeLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_blockSizeLabel.insets = new Insets(0, 0, 5, 5);
			gbc_blockSizeLabel.gridwidth = 2;
			gbc_blockSizeLabel.gridx = 0;
			gbc_blockSizeLabel.gridy = 2;
			add(blockSizeLabel, gbc_blockSizeLabel);

			blockSize = new JTextField();
			// Starts at DefaultBlockSize so that the parse in getTextReaderParameters succeeds
			// even if the user never edits the field.
			blockSize.setText (String.valueOf (TextReaderParameters.DefaultBlockSize));
			blockSize.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent evt) {
					blockSizeFocusLost(evt);
				}
			});
			
			textDivision = new JTextField();
			textDivision.setText ("div");
			// This first division field shares the grid cell (2, 2) with the block-size field and
			// starts hidden.
			textDivision.setVisible (false);
			GridBagConstraints gbc_textDivision = new GridBagConstraints();
			gbc_textDivision.fill = GridBagConstraints.BOTH;
			gbc_textDivision.insets = new Insets(0, 0, 5, 0);
			gbc_textDivision.gridx = 2;
			gbc_textDivision.gridy = 2;
			add(textDivision, gbc_textDivision);
			
			GridBagConstraints gbc_blockSize = new GridBagConstraints();
			gbc_blockSize.fill = GridBagConstraints.BOTH;
			gbc_blockSize.insets = new Insets(0, 0, 5, 0);
			gbc_blockSize.gridx = 2;
			gbc_blockSize.gridy = 2;
			add(blockSize, gbc_blockSize);
			
			advancementSizeLabel = new JLabel ();
			advancementSizeLabel.setText ("Advancement Size");
			GridBagConstraints gbc_advancementSizeLabel = new GridBagConstraints();
			gbc_advancementSizeLabel.anchor = GridBagConstraints.NORTHWEST;
			gbc_advancementSizeLabel.insets = new Insets(0, 0, 5, 5);
			gbc_advancementSizeLabel.gridx = 0;
			gbc_advancementSizeLabel.gridy = 3;
			add(advancementSizeLabel, gbc_advancementSizeLabel);
			// Hidden at start because the initial method, BlockBigLast, does not use an
			// advancement size.
			advancementSizeLabel.setVisible(false);
			
			advancementSize = new JTextField();
			advancementSize.setVisible(false);
			// Starts at DefaultOverlapSize, the same value advancementSizeFocusLost restores on
			// bad input.
			advancementSize.setText (String.valueOf (TextReaderParameters.DefaultOverlapSize));
			advancementSize.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent evt) {
					advancementSizeFocusLost(evt);
				}
			});
			GridBagConstraints gbc_advancementSize = new GridBagConstraints();
			gbc_advancementSize.fill = GridBagConstraints.BOTH;
			gbc_advancementSize.insets = new Insets(0, 0, 5, 0);
			gbc_advancementSize.gridx = 2;
			gbc_advancementSize.gridy = 3;
			add(advancementSize, gbc_advancementSize);
			
			
			// Defaults to "1" so that parsing succeeds without user input.
			numberOfNGrams=new JTextField( "1");
			numberOfNGramsLabel= new JLabel("Number of NGrams");
			
			numberOfNGrams.setMargin(new Insets(0, 0, 0, 0));
			GridBagConstraints gbc_nGrams = new GridBagConstraints();
			gbc_nGrams.fill = GridBagConstraints.HORIZONTAL;
			gbc_nGrams.gridwidth = 1;
			gbc_nGrams.gridx=0;
			gbc_nGrams.gridy=4;
			add(numberOfNGramsLabel, gbc_nGrams);
			
			GridBagConstraints gbc_nGrams2 = new GridBagConstraints();
			gbc_nGrams2.fill = GridBagConstraints.HORIZONTAL;
			gbc_nGrams2.gridwidth = 1;
			gbc_nGrams2.insets = new Insets(0, 0, 5, 0);
			gbc_nGrams2.gridx = 2;
			gbc_nGrams2.gridy = 4;
			add(numberOfNGrams, gbc_nGrams2);
			
			nGramsTerminals=new JTextField( "");
			nGramsTerminalsLabel= new JLabel("NGram Terminals");
			
			nGramsTerminals.setMargin(new Insets(0, 0, 0, 0));
			GridBagConstraints gbc_nGramsT = new GridBagConstraints();
			gbc_nGramsT.fill = GridBagConstraints.HORIZONTAL;
			gbc_nGramsT.gridwidth = 1;
			gbc_nGramsT.gridx=0;
			// Placed in row 6, leaving row 5 empty between the n-gram count and the terminals.
			gbc_nGramsT.gridy=6;
			add(nGramsTerminalsLabel, gbc_nGramsT);
			
			GridBagConstraints gbc_nGramsT2 = new GridBagConstraints();
			gbc_nGramsT2.fill = GridBagConstraints.HORIZONTAL;
			gbc_nGramsT2.gridwidth = 1;
			gbc_nGramsT2.insets = new Insets(0, 0, 5, 0);
			gbc_nGramsT2.gridx = 2;
			gbc_nGramsT2.gridy = 6;
			add(nGramsTerminals, gbc_nGramsT2);
			
			collectNGramDistancesLabel = new JLabel("Collect Distance Between NGrams");
			GridBagConstraints gbc_collectDistancesLabel = new GridBagConstraints();
			gbc_collectDistancesLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_collectDistancesLabel.gridwidth = 1;
			gbc_collectDistancesLabel.insets = new Insets(0, 0, 5, 0);
			gbc_collectDistancesLabel.gridx = 0;
			gbc_collectDistancesLabel.gridy = 7;
			add(collectNGramDistancesLabel, gbc_collectDistancesLabel);
			
			collectNGramDistances=new JCheckBox();
			GridBagConstraints gbc_collectDistances = new GridBagConstraints();
			gbc_collectDistances.fill = GridBagConstraints.HORIZONTAL;
			gbc_collectDistances.gridwidth = 1;
			gbc_collectDistances.insets = new Insets(0, 0, 5, 0);
			gbc_collectDistances.gridx = 2;
			gbc_collectDistances.gridy = 7;
			add(collectNGramDistances, gbc_collectDistances);
			
			collectLocationsLabel=new JLabel("Collect Word Locations");
			GridBagConstraints gbc_collectLocationsLabel = new GridBagConstraints();
			gbc_collectLocationsLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_collectLocationsLabel.gridwidth = 1;
			gbc_collectLocationsLabel.insets = new Insets(0, 0, 5, 0);
			gbc_collectLocationsLabel.gridx = 0;
			gbc_collectLocationsLabel.gridy = 8;
			add(collectLocationsLabel, gbc_collectLocationsLabel);
			
			collectLocations=new JCheckBox();
			GridBagConstraints gbc_collectLocations = new GridBagConstraints();
			gbc_collectLocations.fill = GridBagConstraints.HORIZONTAL;
			gbc_collectLocations.gridwidth = 1;
			gbc_collectLocations.insets = new Insets(0, 0, 5, 0);
			gbc_collectLocations.gridx = 2;
			gbc_collectLocations.gridy = 8;
			add(collectLocations, gbc_collectLocations);
			
			// Replaces the earlier label object in the field; the earlier one remains on the panel
			// but is no longer referenced.
			textDivisionLabel=new JLabel("Text Divisions");
			GridBagConstraints gbc_textDivLabel = new GridBagConstraints();
			gbc_textDivLabel.fill = GridBagConstraints.HORIZONTAL;
			gbc_textDivLabel.gridwidth = 1;
			gbc_textDivLabel.insets = new Insets(0, 0, 5, 0);
			gbc_textDivLabel.gridx = 0;
			gbc_textDivLabel.gridy = 9;
			add(textDivisionLabel, gbc_textDivLabel);
			
			// Reassigns textDivision to this empty row-9 field, so getTextReaderParameters reads
			// divisions from here and gets an empty list by default.
			textDivision = new JTextField("");
			GridBagConstraints gbc_textDiv = new GridBagConstraints();
			gbc_textDiv.fill = GridBagConstraints.HORIZONTAL;
			gbc_textDiv.gridwidth = 1;
			gbc_textDiv.insets = new Insets(0, 0, 5, 0);
			gbc_textDiv.gridx = 2;
			gbc_textDiv.gridy = 9;
			add(textDivision, gbc_textDiv);
			
			wordsToExcludeLabel = new JLabel ();
			wordsToExcludeLabel.setText ("Words to Exclude from Process:");
			GridBagConstraints gbc_wordsToExcludeLabel = new GridBagConstraints();
			gbc_wordsToExcludeLabel.fill = GridBagConstraints.BOTH;
			gbc_wordsToExcludeLabel.insets = new Insets(0, 0, 5, 0);
			gbc_wordsToExcludeLabel.gridwidth = 3;
			gbc_wordsToExcludeLabel.gridx = 0;
			gbc_wordsToExcludeLabel.gridy = 10;
			add(wordsToExcludeLabel, gbc_wordsToExcludeLabel);

			wordsToExcludeScrollPane = new JScrollPane ();
			wordsToExclude = new JTextArea ();
			// Joins each punctuation token with a trailing space; the trim below removes the last
			// one, so the area holds the tokens separated by single spaces.
			StringBuffer punctuation = new StringBuffer();
			for (String punctuationItem : TextContentItem.PUNCTUATION) {
				punctuation.append(punctuationItem);
				punctuation.append(" ");
			}
			// Prefilling with punctuation means that, unless the user clears the area, those
			// tokens always end up in the exclusion set.
			wordsToExclude.setText (punctuation.toString().trim());
			wordsToExcludeScrollPane.setViewportView(wordsToExclude);
			GridBagConstraints gbc_wordsToExcludeScrollPane = new GridBagConstraints();
			gbc_wordsToExcludeScrollPane.fill = GridBagConstraints.BOTH;
			gbc_wordsToExcludeScrollPane.insets = new Insets(0, 0, 0, 5);
			gbc_wordsToExcludeScrollPane.gridx = 0;
			gbc_wordsToExcludeScrollPane.gridwidth = 3;
			gbc_wordsToExcludeScrollPane.gridy = 11;
			add(wordsToExcludeScrollPane, gbc_wordsToExcludeScrollPane);
			
			includeHomographForms=new JCheckBox();
			includeHomographForms.setText("Incl. Homograph Forms");
			includeHomographForms.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			includeHomographForms.setMargin(new Insets(0, 0, 0, 0));
			// Each of these four checkboxes has its border and margin set to zero and sits in rows
			// 12 and 13, two in column 0 and two in column 2.
			GridBagConstraints gbc_headerIncluded = new GridBagConstraints();
			gbc_headerIncluded.anchor = GridBagConstraints.SOUTH;
			gbc_headerIncluded.fill = GridBagConstraints.HORIZONTAL;
			gbc_headerIncluded.gridwidth = 1;
			gbc_headerIncluded.gridx = 0;
			gbc_headerIncluded.gridy = 12;
			add(includeHomographForms, gbc_headerIncluded);
			
			includeStage=new JCheckBox();
			includeStage.setText("Incl. Stage Directions ");
			includeStage.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			includeStage.setMargin(new Insets(0, 0, 0, 0));
			GridBagConstraints gbc_StageIncluded = new GridBagConstraints();
			gbc_StageIncluded.anchor = GridBagConstraints.SOUTH;
			gbc_StageIncluded.fill = GridBagConstraints.HORIZONTAL;
			gbc_StageIncluded.gridwidth = 1;
			gbc_StageIncluded.gridx=0;
			gbc_StageIncluded.gridy=13;
			add(includeStage, gbc_StageIncluded);
			
			
			
			includeForeign=new JCheckBox();
			includeForeign.setText("Incl. Marked as Foreign ");
			includeForeign.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			includeForeign.setMargin(new Insets(0, 0, 0, 0));
			GridBagConstraints gbc_ForeignIncluded = new GridBagConstraints();
			gbc_ForeignIncluded.anchor = GridBagConstraints.SOUTH;
			gbc_ForeignIncluded.fill = GridBagConstraints.HORIZONTAL;
			gbc_ForeignIncluded.gridwidth = 1;
			gbc_ForeignIncluded.gridx = 2;
			gbc_ForeignIncluded.gridy = 12;
			add(includeForeign, gbc_ForeignIncluded);
			
			segmentOnCharacter=new JCheckBox();
			segmentOnCharacter.setText("Split text by Character ");
			segmentOnCharacter.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			segmentOnCharacter.setMargin(new Insets(0, 0, 0, 0));
			GridBagConstraints gbc_charSplitIncluded = new GridBagConstraints();
			gbc_charSplitIncluded.anchor = GridBagConstraints.SOUTH;
			gbc_charSplitIncluded.fill = GridBagConstraints.HORIZONTAL;
			gbc_charSplitIncluded.gridwidth = 1;
			gbc_charSplitIncluded.gridx = 2;
			gbc_charSplitIncluded.gridy = 13;
			add(segmentOnCharacter, gbc_charSplitIncluded);
			
						
			// Appended last and only when the constructor flag is true; being a later item, it
			// does not change the initial selection.
			if (allowSegmentationByAuthorialCorpus) {
				textSegmentationMethod.addItem(TextReaderParameters.TextSegmentationMethod.AuthorialCorpus);
			}

			excludeCommonWords.setText("Exclude Common Words");
			// The tooltip text is the only place the common-words source file is named;
			// CommonWords itself does the loading.
			excludeCommonWords.setToolTipText("Excludes from the process the common function words which are listed in the 'Common Words.txt' file under the 'Config' folder.");
			excludeCommonWords.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

			excludeCommonWords.setMargin(new Insets(0, 0, 0, 0));
			// Added without constraints, so GridBagLayout places it using default
			// GridBagConstraints.
			add(excludeCommonWords);
			excludeCommonWords.setBounds(140, 160, 160, 15);
	 }

	    // Shows block size and advancement size only for the segmentation methods that use them
	    private final void refreshPanelControls() {
	        // Both Overlapping methods need a block size and a step, so all four block and
	        // advancement controls are shown.
	        if (this.textSegmentationMethod.getSelectedItem() == TextReaderParameters.TextSegmentationMethod.OverlappingBigLast || this.textSegmentationMethod.getSelectedItem() == TextReaderParameters.TextSegmentationMethod.OverlappingSmallLast) {
	            this.blockSize.setVisible(true);
	            this.blockSizeLabel.setVisible(true);
	            this.advancementSize.setVisible(true);
	            this.advancementSizeLabel.setVisible(true);

	        } else if (this.textSegmentationMethod.getSelectedItem() == TextReaderParameters.TextSegmentationMethod.BlockBigLast || this.textSegmentationMethod.getSelectedItem() == TextReaderParameters.TextSegmentationMethod.BlockSmallLast) {
	            // Block methods use only the block size; the advancement is then taken from the
	            // block size in getTextReaderParameters.
	            this.advancementSize.setVisible(false);
	            this.advancementSizeLabel.setVisible(false);
	            this.blockSize.setVisible(true);
	            this.blockSizeLabel.setVisible(true);
	        } else {
	            // Any other method, including Text, TextSet and AuthorialCorpus, hides both
	            // inputs, though their values are still parsed by getTextReaderParameters.
	            this.advancementSize.setVisible(false);
	            this.advancementSizeLabel.setVisible(false);
	            this.blockSize.setVisible(false);
	            this.blockSizeLabel.setVisible(false);
	        }
	    }
	    
	    /**
	     * A selection change fires a DESELECTED event for the old item and a SELECTED event for
	     * the new one; filtering on SELECTED refreshes once per change and after the new item is
	     * current.
	     */
	    private void textSegmentationMethodItemStateChanged (ItemEvent evt) {
	    	if (evt.getStateChange() == ItemEvent.SELECTED) {
	    		refreshPanelControls();
	    	}
	    }
	    

	}
