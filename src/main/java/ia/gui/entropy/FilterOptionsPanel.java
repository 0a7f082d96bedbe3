/*
 * Collects word-filter settings: a filter type, an option to add the built-in common words, and a
 * free-text list of words. getFilterSet turns the current state of these controls into the set of
 * words for the chosen filter, and getFilterType returns the chosen type. initComponents builds a
 * GridBagLayout form, and refreshPanelControls shows one of two overlapping labels and enables or
 * disables the inputs to match the filter type. refreshPanelControls runs once while the form is
 * built and again whenever the combo box selects a new entry.
 */
package ia.gui.entropy;

import ia.bo.CommonWords;
import ia.bo.entropy.FilterType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class FilterOptionsPanel extends javax.swing.JPanel {

	private static final long serialVersionUID = 1L;
	private JCheckBox commonWords;
	private JComboBox<FilterType> filterType;
	private JLabel filterTypeLabel;
	private JTextArea wordList;
	private JLabel wordsToExcludeLabel;
	private JScrollPane wordListScrollPane;
	private JLabel wordsToIncludeLabel;
	
    /**
     * Creates the filter options panel.
     */
    public FilterOptionsPanel() {
        super();
        
        initComponents();
    }
    
    /**
     * For AllWords this returns an empty set whatever the checkbox or text area hold, matching
     * their disabled state in that mode. Otherwise the result is the union of the common words, if
     * ticked, and the whitespace-separated tokens of the text area; the TreeSet drops duplicates
     * and keeps the words sorted. Exceptions raised while building CommonWords pass to the caller.
     */
    public Set<String> getFilterSet() throws Exception {
    	if (getFilterType() == FilterType.AllWords) {
    		return Collections.emptySet();
    	}
    	
    	final Set<String> filterSet = new TreeSet<String>();
    	
    	if (commonWords.isSelected()) {
			// A new CommonWords is created on every call.
			filterSet.addAll(new CommonWords().commonWords);
    	}

    	if (!wordList.getText().trim().equals("")) {
	    	// Has the user specified any words?
			for (final String word : wordList.getText().split("\\s")) {
				if (!word.equals("")) {
					filterSet.add(word.toLowerCase());
					// A token containing '[' is also stored in its original case, so "[A]" adds
					// both "[a]" and "[A]"; any other token adds only its lowercase form.
					if (word.indexOf('[') == -1)
						filterSet.add(word.toLowerCase());
					else
						filterSet.add(word);
				}
			}
    	}
    	
		return filterSet;
    }
    
    public FilterType getFilterType() {
    	// The cast holds because the combo box is filled only with FilterType values.
    	return (FilterType) filterType.getSelectedItem();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        
        setBorder(BorderFactory.createTitledBorder("Filter Options"));
        setPreferredSize(new Dimension(310, 223));
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Two columns of 90 and 180 pixels; the trailing 0 and Double.MIN_VALUE entries are
        // GridBagLayout's usual padding slots.
        gridBagLayout.columnWidths = new int[]{90, 180, 0};
        gridBagLayout.rowHeights = new int[]{30, 22, 15, 14, 80, 0};
        gridBagLayout.columnWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
        // Only row 4, the word list, has weight, so any extra height goes to the text area.
        gridBagLayout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);
        
        filterTypeLabel = new JLabel();
        filterTypeLabel.setText("Filter Type:");
        GridBagConstraints gbc_filterTypeLabel = new GridBagConstraints();
        gbc_filterTypeLabel.anchor = GridBagConstraints.NORTH;
        gbc_filterTypeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_filterTypeLabel.insets = new Insets(0, 0, 5, 5);
        gbc_filterTypeLabel.gridx = 0;
        // Nothing is placed in row 0, so it leaves a 30-pixel gap at the top.
        gbc_filterTypeLabel.gridy = 1;
        add(filterTypeLabel, gbc_filterTypeLabel);

        filterType = new JComboBox<FilterType>();
        // Item order sets the default: AllWords, added first, starts selected.
        filterType.addItem(FilterType.AllWords);
        filterType.addItem(FilterType.IncludeWords);
        filterType.addItem(FilterType.HiddenWords);
        // The listener is added after the items, so adding them fires no event into
        // refreshPanelControls while the labels below are still null.
        filterType.addItemListener(new java.awt.event.ItemListener() {
            @Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
                outputTypeItemStateChanged(evt);
            }
        });
        GridBagConstraints gbc_filterType = new GridBagConstraints();
        gbc_filterType.fill = GridBagConstraints.BOTH;
        gbc_filterType.insets = new Insets(0, 0, 5, 0);
        gbc_filterType.gridx = 1;
        gbc_filterType.gridy = 1;
        add(filterType, gbc_filterType);

        commonWords = new JCheckBox();
        commonWords.setText("Use Common Words");
        commonWords.setToolTipText("Includes or Excludes from the process the common function words which are listed in the 'Common Words.txt' file under the 'Config' folder.");
        commonWords.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        commonWords.setMargin(new Insets(0, 0, 0, 0));
        GridBagConstraints gbc_commonWords = new GridBagConstraints();
        gbc_commonWords.anchor = GridBagConstraints.NORTHWEST;
        gbc_commonWords.insets = new Insets(0, 0, 5, 0);
        gbc_commonWords.gridwidth = 2;
        gbc_commonWords.gridx = 0;
        gbc_commonWords.gridy = 2;
        add(commonWords, gbc_commonWords);
    
        wordsToIncludeLabel = new JLabel();
        wordsToIncludeLabel.setText("Words to Include in Process:");
        GridBagConstraints gbc_wordsToIncludeLabel = new GridBagConstraints();
        gbc_wordsToIncludeLabel.anchor = GridBagConstraints.NORTH;
        gbc_wordsToIncludeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_wordsToIncludeLabel.insets = new Insets(0, 0, 5, 0);
        gbc_wordsToIncludeLabel.gridwidth = 2;
        gbc_wordsToIncludeLabel.gridx = 0;
        gbc_wordsToIncludeLabel.gridy = 3;
        add(wordsToIncludeLabel, gbc_wordsToIncludeLabel);
        
        // Shares grid cell (0, 3) with the include label; refreshPanelControls keeps at most one
        // of the two visible.
        wordsToExcludeLabel = new JLabel();
        wordsToExcludeLabel.setText("Words to Exclude from Process:");
        GridBagConstraints gbc_wordsToExcludeLabel = new GridBagConstraints();
        gbc_wordsToExcludeLabel.anchor = GridBagConstraints.NORTH;
        gbc_wordsToExcludeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_wordsToExcludeLabel.insets = new Insets(0, 0, 5, 0);
        gbc_wordsToExcludeLabel.gridwidth = 2;
        gbc_wordsToExcludeLabel.gridx = 0;
        gbc_wordsToExcludeLabel.gridy = 3;
        add(wordsToExcludeLabel, gbc_wordsToExcludeLabel);
        
        wordListScrollPane = new JScrollPane();
        wordList = new JTextArea();
        wordListScrollPane.setViewportView(wordList);
        GridBagConstraints gbc_wordListScrollPane = new GridBagConstraints();
        gbc_wordListScrollPane.fill = GridBagConstraints.BOTH;
        gbc_wordListScrollPane.gridwidth = 2;
        gbc_wordListScrollPane.gridx = 0;
        gbc_wordListScrollPane.gridy = 4;
        add(wordListScrollPane, gbc_wordListScrollPane);
	    
	    // Sets the initial state for the default AllWords selection; without it both labels would
	    // show in the same cell and the inputs would stay enabled.
	    refreshPanelControls();
      
    }
    
    private void outputTypeItemStateChanged(java.awt.event.ItemEvent evt) {
        // The DESELECTED event for the previous item is ignored.
        if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
            refreshPanelControls();
        } 
    }

    /**
     * Maps the filter type to the controls: HiddenWords shows the exclude label, IncludeWords
     * shows the include label, and any other type hides both labels and disables the word list and
     * checkbox.
     */
    private final void refreshPanelControls() {
    	if (filterType.getSelectedItem() == FilterType.HiddenWords) {
    		wordsToIncludeLabel.setVisible(false);
    		wordsToExcludeLabel.setVisible(true);
    		wordList.setEnabled(true);
    		commonWords.setEnabled(true);
    	} else if (filterType.getSelectedItem() == FilterType.IncludeWords) {
    		wordsToIncludeLabel.setVisible(true);
    		wordsToExcludeLabel.setVisible(false);
    		wordList.setEnabled(true);
    		commonWords.setEnabled(true);
    	} else {
    		wordsToIncludeLabel.setVisible(false);
    		wordsToExcludeLabel.setVisible(false);
    		wordList.setEnabled(false);
    		commonWords.setEnabled(false);
    	}
    }
    
}
