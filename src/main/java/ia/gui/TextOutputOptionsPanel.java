/*
 * Collects the output settings for a reading run: which word ranking to show, how many entries,
 * how listed words are filtered, and the word list itself. When the size field loses focus, its
 * text is clamped to a valid number. Choosing an output type enables or disables that field.
 * getOutputOptions turns the current state of the controls into a TextOutputOptions and normalises
 * the typed word list along the way. It parses the size field, so it relies on that field holding
 * an integer.
 */
package ia.gui;

import ia.bo.TextContentItem;
import ia.bo.TextOutputOptions;
import ia.bo.TextOutputOptions.FilterOptions;
import ia.bo.TextOutputOptions.OutputType;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class TextOutputOptionsPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private JTextField outputSize;
    private JLabel outputSizeLabel;
    private JComboBox<OutputType> outputType;
    private JLabel outputTypeLabel;
    private JTextArea wordsToInclude;
    private JScrollPane wordsToIncludeScrollPane;
    private JComboBox<FilterOptions> wordFilterComboBox;

    public TextOutputOptionsPanel() {
        initComponents();
    }

    private void initComponents() {

        setBorder(BorderFactory.createTitledBorder("Output Options"));
        setPreferredSize(new Dimension(310, 223));

        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]{80, 60, 140, 0};
        // No component sits in row 0, so it acts as a 30-pixel top gap. Rows 1 to 4 hold the type,
        // size, filter and word list, and all five rows share extra height.
        gridBagLayout.rowHeights = new int[]{30, 22, 20, 14, 100, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 1.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);

        outputType = new JComboBox<>();
        outputType.addItem(OutputType.WordsHavingHighestFrequency);
        outputType.addItem(OutputType.WordsHavingLowestFrequency);
        outputType.addItem(OutputType.WordsHavingHighestHits);
        outputType.addItem(OutputType.WordsHavingLowestHits);
        outputType.addItem(OutputType.WordsUnsorted);
        outputType.addItem(OutputType.WordsSortedAlphabetically);
        outputType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                outputTypeItemStateChanged(evt);
            }
        });
        outputTypeLabel = new JLabel();
        outputTypeLabel.setText("Show:");
        GridBagConstraints gbc_outputTypeLabel = new GridBagConstraints();
        gbc_outputTypeLabel.anchor = GridBagConstraints.NORTH;
        gbc_outputTypeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_outputTypeLabel.insets = new Insets(0, 0, 5, 5);
        gbc_outputTypeLabel.gridx = 0;
        gbc_outputTypeLabel.gridy = 1;
        add(outputTypeLabel, gbc_outputTypeLabel);
        GridBagConstraints gbc_outputType = new GridBagConstraints();
        gbc_outputType.fill = GridBagConstraints.BOTH;
        gbc_outputType.insets = new Insets(0, 0, 5, 0);
        gbc_outputType.gridwidth = 2;
        gbc_outputType.gridx = 1;
        gbc_outputType.gridy = 1;
        add(outputType, gbc_outputType);
        outputSizeLabel = new JLabel();
        outputSizeLabel.setText("Output Size:");
        GridBagConstraints gbc_outputSizeLabel = new GridBagConstraints();
        gbc_outputSizeLabel.anchor = GridBagConstraints.NORTH;
        gbc_outputSizeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_outputSizeLabel.insets = new Insets(0, 0, 5, 5);
        gbc_outputSizeLabel.gridx = 0;
        gbc_outputSizeLabel.gridy = 2;
        add(outputSizeLabel, gbc_outputSizeLabel);
        outputSize = new JTextField();
        // The default is also the value restored for unparsable input.
        outputSize.setText(String.valueOf(TextOutputOptions.DefaultOutputSize));
        // Validation runs when focus leaves the field, not on each keystroke, so the field can
        // hold an invalid value while it is being edited.
        outputSize.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                outputSizeFocusLost(evt);
            }
        });
        GridBagConstraints gbc_outputSize = new GridBagConstraints();
        gbc_outputSize.anchor = GridBagConstraints.NORTH;
        gbc_outputSize.fill = GridBagConstraints.HORIZONTAL;
        gbc_outputSize.insets = new Insets(0, 0, 5, 0);
        gbc_outputSize.gridwidth = 2;
        gbc_outputSize.gridx = 1;
        gbc_outputSize.gridy = 2;
        add(outputSize, gbc_outputSize);
        wordFilterComboBox = new JComboBox<>();
        // Each option pairs the item type given to listed words with the type given to unlisted
        // words, plus its label; the first one added is the initial selection.
        wordFilterComboBox.addItem(new FilterOptions(TextContentItem.TextContentItemType.Word,
                TextContentItem.TextContentItemType.HiddenWord, "Include Words, Hide Unspecified Words"));
        wordFilterComboBox.addItem(new FilterOptions(TextContentItem.TextContentItemType.Word,
                TextContentItem.TextContentItemType.InvisibleWord, "Include Words, Disregard Unspecified Words"));
        wordFilterComboBox.addItem(new FilterOptions(TextContentItem.TextContentItemType.HiddenWord,
                TextContentItem.TextContentItemType.Word, "Hide Words, Include Unspecified Words"));
        GridBagConstraints gbc_wordFilterComboBox = new GridBagConstraints();
        gbc_wordFilterComboBox.anchor = GridBagConstraints.NORTH;
        gbc_wordFilterComboBox.fill = GridBagConstraints.HORIZONTAL;
        gbc_wordFilterComboBox.gridx = 0;
        gbc_wordFilterComboBox.gridy = 3;
        gbc_wordFilterComboBox.gridwidth = 3;
        add(wordFilterComboBox, gbc_wordFilterComboBox);
        wordsToIncludeScrollPane = new JScrollPane();
        // Words are typed here separated by any whitespace, including newlines, as
        // getOutputOptions splits them.
        wordsToInclude = new JTextArea();
        wordsToIncludeScrollPane.setViewportView(wordsToInclude);
        GridBagConstraints gbc_wordsToIncludeScrollPane = new GridBagConstraints();
        gbc_wordsToIncludeScrollPane.fill = GridBagConstraints.BOTH;
        gbc_wordsToIncludeScrollPane.insets = new Insets(0, 0, 0, 5);
        gbc_wordsToIncludeScrollPane.gridwidth = 3;
        gbc_wordsToIncludeScrollPane.gridx = 0;
        gbc_wordsToIncludeScrollPane.gridy = 4;
        add(wordsToIncludeScrollPane, gbc_wordsToIncludeScrollPane);

    }

    private void outputSizeFocusLost(FocusEvent evt) {

        try {

            // For example, 0 or -5 becomes 1, a value above MaximumOutputSize becomes that
            // maximum, and abc, an empty field or 5 with a trailing space is reset to
            // DefaultOutputSize. In-range values are left as typed.
            int outputSizeValue = Integer.parseInt(outputSize.getText());

            if (outputSizeValue < 1) {
                outputSize.setText("1");
            } else if (outputSizeValue > TextOutputOptions.MaximumOutputSize) {
                outputSize.setText(Integer.toString(TextOutputOptions.MaximumOutputSize));
            }

        } catch (NumberFormatException nfe) {
            outputSize.setText(Integer.toString(TextOutputOptions.DefaultOutputSize));
        }

    }

    private void outputTypeItemStateChanged(ItemEvent evt) {

        // A change of selection fires DESELECTED for the old item and SELECTED for the new one;
        // acting only on SELECTED refreshes once, with the new item already selected.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            refreshPanelControls();
        }

    }

    private final void refreshPanelControls() {

        // The size field is disabled for the two unranked types, unsorted and alphabetical, and
        // enabled for the four frequency or hits types.
        if (outputType.getSelectedItem() == OutputType.WordsSortedAlphabetically
                || outputType.getSelectedItem() == OutputType.WordsUnsorted) {
            outputSize.setEnabled(false);
        } else {
            outputSize.setEnabled(true);
        }

    }

    TextOutputOptions getOutputOptions(boolean dontDisplayOnlyWhitelistedWords) {

        List<String> wordFilter = new ArrayList<>();

        // Blank or whitespace-only text gives an empty filter list without any splitting.
        if (!wordsToInclude.getText().trim().equals("")) {

            // Splitting on single whitespace characters leaves empty strings between runs of
            // whitespace, and the next check drops them.
            for (String word : wordsToInclude.getText().split("\\s")) {

                if (!word.equals("")) {

                    // Plain words are lowercased before the duplicate check, while tokens
                    // containing '[' keep their case. For the input The the [X] [X], the list
                    // becomes the, [X], in first-seen order.
                    if (word.indexOf('[') == -1) {

                        String lower = word.toLowerCase();

                        if (!wordFilter.contains(lower)) {
                            wordFilter.add(lower);
                        }

                    } else {

                        if (!wordFilter.contains(word)) {
                            wordFilter.add(word);
                        }

                    }

                }

            }

        }

        // The size is parsed even while the field is disabled; the summary field is always
        // WordTypes, and the boolean argument is passed through unchanged.
        return new TextOutputOptions(dontDisplayOnlyWhitelistedWords, (OutputType) outputType.getSelectedItem(), TextOutputOptions.SummaryField.WordTypes, Integer.parseInt(outputSize.getText()), wordFilter, (FilterOptions) wordFilterComboBox.getSelectedItem());

    }

}
