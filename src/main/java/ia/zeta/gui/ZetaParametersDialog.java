/*
 * Swing dialog that collects the settings for a zeta experiment: words to exclude, an optional
 * common-word filter, validation on/off and run count, the n-gram count and n-gram terminals,
 * beside a variant-spellings panel and a zeta parameters panel. The caller shows it, then reads
 * isActionConfirmed; OK sets the flag true and hides the dialog, while Cancel or closing the
 * window leave it false. getZetaParameters takes the object built by the zeta parameters panel and
 * overwrites the exclusion, validation and n-gram settings with values read from this dialog's own
 * fields.
 */
package ia.zeta.gui;

import ia.bo.CommonWords;
import ia.bo.Configuration;
import ia.bo.Main;
import ia.bo.TextContentItem;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.VariantSpellingsParametersPanel;
import ia.zeta.bo.ZetaParameters;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class ZetaParametersDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
    /**
     * Built during field initialization with this dialog as owner, before the constructor body
     * runs, and built whether or not initComponents later adds it to the layout.
     */
    private final VariantSpellingsParametersPanel variantSpellingsParametersPanel = new VariantSpellingsParametersPanel(this);
    /**
     * Final and set in the constructor rather than here because it needs the Main passed to the
     * constructor.
     */
    private final ZetaParametersPanel zetaParametersPanel; 
	/**
	 * Starts false; only okActionPerformed sets it true, and cancelActionPerformed and
	 * formWindowClosing set it back to false.
	 */
	private boolean actionConfirmed;
	private JButton cancel;
    private JCheckBox excludeCommonWords;
    private JButton ok;
    private JTextArea wordsToExclude;
    private JLabel wordsToExcludeLabel;
    private JPanel wordsToExcludePanel;
    private JScrollPane wordsToExcludeScrollPane;
    private JPanel validationPanel;
    private JPanel ngramsPanel;
    private JCheckBox chckbxEnabledValidation;
    private JLabel numberOfValidationsLabel;
    private JTextField numberOfValidations;
    private JLabel ngramLabel;
    private JTextField ngramTextField;
	private JTextField ngramTerminals;

	/**
	 * Constructs a ZetaParametersDialog.
	 */
	public ZetaParametersDialog(Frame parent, boolean modal, Main main)
	{
		super(parent, "Enter Parameters For Zeta Experiment", modal);
		// Must come before initComponents, which adds this panel to the content pane at row 3;
		// swapping the two lines would hand a null component to the layout.
		this.zetaParametersPanel = new ZetaParametersPanel(this, main);
		initComponents();
	}

	/**
	 * Gets the variant spellings parameters of this dialog.
	 * 
	 * @return The variant spellings parameters.
	 */
	public VariantSpellingsParameters getVariantSpellingsParameters()
	{
		return variantSpellingsParametersPanel.getVariantSpellingsParameters();
	}
	
	/** 
	 * Gets the zeta parameters of this dialog.
	 * 
	 * @return The zeta parameters.
	 */
	public ZetaParameters getZetaParameters() throws Exception
	{
		// The panel supplies the base object; every setter below replaces one of the settings this
		// dialog owns, whatever the panel put there.
		ZetaParameters zetaParameters = zetaParametersPanel.getZetaParameters();
		
        // A TreeSet keeps the words sorted and drops duplicates, so a word found both in the
        // common list and in the text area is stored once.
        Set<String> exclusionFilter = new TreeSet<String>();
        // if the user chose to exclude common words, then we add that list of words to the provided (by the user) list... 
        if (this.excludeCommonWords.isSelected())
        {
            // A new CommonWords is built on every call, and its words are added as they are,
            // without the lowercasing applied to typed words below.
            exclusionFilter.addAll(new CommonWords().commonWords);
        }		
        
        // if the user entered words to exclude from the process, these words are also included in the exclusion filter... 
        if (!this.wordsToExclude.getText().trim().equals(""))
        {
            // Typed text is lowercased and split on each whitespace character, so "The And"
            // becomes "the" and "and"; a blank or whitespace-only area adds nothing.
            Collections.addAll(exclusionFilter, this.wordsToExclude.getText().toLowerCase().split("\\s"));
        }			
        
        // Same handling as the exclusion words: a blank field leaves an empty set, and "Of The"
        // gives "of" and "the".
        Set<String> ngramTerminalSet = new TreeSet<String>();
        if (!ngramTerminals.getText().trim().equals(""))
        {
        	Collections.addAll(ngramTerminalSet,  ngramTerminals.getText().toLowerCase().split("\\s"));
        }
        
		zetaParameters.setWordsToExclude(exclusionFilter);
		// Integer.parseInt throws NumberFormatException for blank or non-numeric text, and the
		// text is not trimmed, so " 5" also fails; the exception leaves this method before the
		// remaining setters run.
		zetaParameters.setNumberOfValidations(Integer.parseInt(numberOfValidations.getText()));
		zetaParameters.setNumberOfNGrams(Integer.parseInt(ngramTextField.getText()));
		zetaParameters.setNgramTerminals(ngramTerminalSet);
		
		// The run count is stored above even when this box is unchecked.
		zetaParameters.setValidationEnabled(chckbxEnabledValidation.isSelected());
		
		return zetaParameters;
	}
	
	/**
	 * Checks if the action was confirmed when the dialog was closed.
	 * 
	 * @return True if the action was confirmed, false otherwise.
	 */
	public boolean isActionConfirmed()
	{
		// Remains false for a dialog that was never confirmed, so a dismissed dialog reports no
		// confirmation.
		return actionConfirmed;
	}

	private void cancelActionPerformed(ActionEvent evt)
	{
		actionConfirmed = false;
		// Hiding instead of disposing keeps the components and their text, so the getters can
		// still read what was entered.
		setVisible(false);
	}

	/**
	 * Only clears the flag; hiding the window is left to the dialog's close operation.
	 */
	private void formWindowClosing(WindowEvent evt)
	{
		// closing the window counts as not confirming the action
		actionConfirmed = false;
	}

	private void initComponents()
	{
		// Replaces the title passed to the superclass constructor.
		setTitle("Zeta Parameters");

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Grid plan: the exclusion panel fills column 0 across rows 0 to 2; column 1 holds variant
		// spellings (row 0), validation (row 1) and n-grams (row 2); row 3 is the zeta panel
		// across both columns; row 4 holds OK and Cancel.
		gridBagLayout.columnWidths = new int[]{320, 314, 0};
		gridBagLayout.rowHeights = new int[]{85, 100, 80, 223, 0, 0};
		// The trailing Double.MIN_VALUE entries are the usual GridBagLayout trailing column and
		// row, and the 1.0 weights share extra space between the two columns and rows 1 to 3.
		gridBagLayout.columnWeights = new double[]{1.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 1.0, 1.0, 1.0, 0.0, Double.MIN_VALUE};
		getContentPane().setLayout(gridBagLayout);

		ok = new JButton();
		ok.setText("OK");
		ok.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				okActionPerformed(evt);
			}
		});
		
        wordsToExcludePanel = new JPanel();
        wordsToExcludePanel.setBorder(BorderFactory.createTitledBorder("Words To Exclude"));
        
        GridBagLayout gbl_wordsToExcludePanel = new GridBagLayout();
        gbl_wordsToExcludePanel.columnWidths = new int[]{130, 0};
        gbl_wordsToExcludePanel.rowHeights = new int[]{14, 173, 0, 0};
        gbl_wordsToExcludePanel.columnWeights = new double[]{1.0, Double.MIN_VALUE};
        gbl_wordsToExcludePanel.rowWeights = new double[]{0.0, 1.0, 0.0, Double.MIN_VALUE};
        wordsToExcludePanel.setLayout(gbl_wordsToExcludePanel);
        
        wordsToExcludeLabel = new JLabel();
        wordsToExcludeLabel.setText("Words to Exclude from Process:");
        GridBagConstraints gbc_wordsToExcludeLabel = new GridBagConstraints();
        gbc_wordsToExcludeLabel.anchor = GridBagConstraints.NORTH;
        gbc_wordsToExcludeLabel.fill = GridBagConstraints.HORIZONTAL;
        gbc_wordsToExcludeLabel.insets = new Insets(0, 0, 5, 0);
        gbc_wordsToExcludeLabel.gridx = 0;
        gbc_wordsToExcludeLabel.gridy = 0;
        wordsToExcludePanel.add(wordsToExcludeLabel, gbc_wordsToExcludeLabel);
        
        wordsToExcludeScrollPane = new JScrollPane();
        wordsToExclude = new JTextArea();
        // Pre-fills the text area with each punctuation entry followed by a space, so punctuation
        // is excluded unless the user deletes it; if the entries were "." and "," the text becomes
        // ". ," once trim drops the last space.
        StringBuffer punctuation = new StringBuffer();
        for (String punctuationItem : TextContentItem.PUNCTUATION)
        {
        	punctuation.append(punctuationItem);
        	punctuation.append(" ");
        }
        wordsToExclude.setText(punctuation.toString().trim());
        wordsToExcludeScrollPane.setViewportView(wordsToExclude);
        GridBagConstraints gbc_wordsToExcludeScrollPane = new GridBagConstraints();
        gbc_wordsToExcludeScrollPane.insets = new Insets(0, 0, 5, 0);
        gbc_wordsToExcludeScrollPane.fill = GridBagConstraints.BOTH;
        gbc_wordsToExcludeScrollPane.gridx = 0;
        gbc_wordsToExcludeScrollPane.gridy = 1;
        wordsToExcludePanel.add(wordsToExcludeScrollPane, gbc_wordsToExcludeScrollPane);
        
        excludeCommonWords = new JCheckBox();
        excludeCommonWords.setText("Exclude Common Words");
        excludeCommonWords.setToolTipText("Excludes from the process the common function words which are listed in the 'Common Words.txt' file under the 'Config' folder.");
        GridBagConstraints gbc_excludeCommonWords = new GridBagConstraints();
        gbc_excludeCommonWords.anchor = GridBagConstraints.SOUTH;
        gbc_excludeCommonWords.fill = GridBagConstraints.HORIZONTAL;
        gbc_excludeCommonWords.gridx = 0;
        gbc_excludeCommonWords.gridy = 2;
        wordsToExcludePanel.add(excludeCommonWords, gbc_excludeCommonWords);
        
        GridBagConstraints gbc_wordsToExcludePanel = new GridBagConstraints();
        gbc_wordsToExcludePanel.fill = GridBagConstraints.BOTH;
        gbc_wordsToExcludePanel.insets = new Insets(0, 0, 5, 5);
        // Spanning three rows puts the exclusion panel beside all three right-hand panels.
        gbc_wordsToExcludePanel.gridheight = 3;
        gbc_wordsToExcludePanel.gridx = 0;
        gbc_wordsToExcludePanel.gridy = 0;
        getContentPane().add(wordsToExcludePanel, gbc_wordsToExcludePanel);
			
        GridBagConstraints gbc_variantSpellingsParametersPanel = new GridBagConstraints();
        gbc_variantSpellingsParametersPanel.fill = GridBagConstraints.BOTH;
        gbc_variantSpellingsParametersPanel.insets = new Insets(0, 0, 5, 0);
        gbc_variantSpellingsParametersPanel.gridx = 1;
        gbc_variantSpellingsParametersPanel.gridy = 0;
		// When the flag is off, row 0 of column 1 stays empty, but its 85-pixel row height still
		// reserves the space.
		if (Configuration.VARIANT_SPELLING)
		{
			getContentPane().add(variantSpellingsParametersPanel, gbc_variantSpellingsParametersPanel);
		}
		
		validationPanel = new JPanel();
		validationPanel.setBorder(new TitledBorder(null, "Validation", TitledBorder.LEADING, TitledBorder.TOP, null, null));
		GridBagConstraints gbc_validationPanel = new GridBagConstraints();
		gbc_validationPanel.insets = new Insets(0, 0, 5, 0);
		gbc_validationPanel.fill = GridBagConstraints.BOTH;
		gbc_validationPanel.gridx = 1;
		gbc_validationPanel.gridy = 1;
		getContentPane().add(validationPanel, gbc_validationPanel);
		GridBagLayout gbl_validationPanel = new GridBagLayout();
		// The zero-width first column and row put the check box and label at index 1, and the 1.0
		// weight on column 2 gives the text field the remaining width.
		gbl_validationPanel.columnWidths = new int[]{0, 0, 0, 0};
		gbl_validationPanel.rowHeights = new int[]{0, 0, 0, 0};
		gbl_validationPanel.columnWeights = new double[]{0.0, 0.0, 1.0, Double.MIN_VALUE};
		gbl_validationPanel.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		validationPanel.setLayout(gbl_validationPanel);
		
		chckbxEnabledValidation = new JCheckBox("Enable Validation");
		GridBagConstraints gbc_chckbxEnabledValidation = new GridBagConstraints();
		gbc_chckbxEnabledValidation.insets = new Insets(0, 0, 5, 5);
		gbc_chckbxEnabledValidation.gridx = 1;
		gbc_chckbxEnabledValidation.gridy = 1;
		validationPanel.add(chckbxEnabledValidation, gbc_chckbxEnabledValidation);
		
		numberOfValidationsLabel = new JLabel("Number of Validation Runs");
		GridBagConstraints gbc_numberOfValidationsLabel = new GridBagConstraints();
		gbc_numberOfValidationsLabel.insets = new Insets(0, 0, 0, 5);
		gbc_numberOfValidationsLabel.anchor = GridBagConstraints.EAST;
		gbc_numberOfValidationsLabel.gridx = 1;
		gbc_numberOfValidationsLabel.gridy = 2;
		validationPanel.add(numberOfValidationsLabel, gbc_numberOfValidationsLabel);
		
		numberOfValidations = new JTextField();
		// Default run count; this text must stay a plain integer for parseInt in
		// getZetaParameters.
		numberOfValidations.setText("5");
		GridBagConstraints gbc_numberOfValidations = new GridBagConstraints();
		gbc_numberOfValidations.fill = GridBagConstraints.HORIZONTAL;
		gbc_numberOfValidations.gridx = 2;
		gbc_numberOfValidations.gridy = 2;
		validationPanel.add(numberOfValidations, gbc_numberOfValidations);
		numberOfValidations.setColumns(10);
		
        GridBagConstraints gbc_zetaParametersPanel = new GridBagConstraints();
        gbc_zetaParametersPanel.fill = GridBagConstraints.BOTH;
        gbc_zetaParametersPanel.insets = new Insets(0, 0, 5, 0);
        // Spanning two columns lets the zeta parameters panel use the full dialog width in row 3.
        gbc_zetaParametersPanel.gridwidth = 2;
        gbc_zetaParametersPanel.gridx = 0;
        gbc_zetaParametersPanel.gridy = 3;
        getContentPane().add(zetaParametersPanel, gbc_zetaParametersPanel);
        
        ngramsPanel = new JPanel();
        ngramsPanel.setBorder(new TitledBorder(null, "NGrams", TitledBorder.LEADING, TitledBorder.TOP, null, null));
        GridBagConstraints gbc_ngramsPanel = new GridBagConstraints();
        gbc_ngramsPanel.insets = new Insets(0, 0, 5, 0);
        gbc_ngramsPanel.fill = GridBagConstraints.BOTH;
        gbc_ngramsPanel.gridx = 1;
        gbc_ngramsPanel.gridy = 2;
        getContentPane().add(ngramsPanel, gbc_ngramsPanel);
        GridBagLayout gbl_ngramsPanel = new GridBagLayout();
        gbl_ngramsPanel.columnWidths = new int[]{100, 100};
        // Row 1 is left empty; the terminals label and field sit in row 2.
        gbl_ngramsPanel.rowHeights = new int[]{40, 40, 0};
        gbl_ngramsPanel.columnWeights = new double[]{1.0, 1.0};
        gbl_ngramsPanel.rowWeights = new double[]{1.0, 1.0, 0.0};
        ngramsPanel.setLayout(gbl_ngramsPanel);
        
        ngramLabel = new JLabel("Number of NGrams");
        GridBagConstraints gbc_ngramLabel = new GridBagConstraints();
        gbc_ngramLabel.insets = new Insets(0, 0, 0, 5);
        gbc_ngramLabel.anchor = GridBagConstraints.EAST;
        gbc_ngramLabel.gridx = 0;
        gbc_ngramLabel.gridy = 0;
        ngramsPanel.add(ngramLabel, gbc_ngramLabel);
        
        // Default of one, parsed as an integer by getZetaParameters like the run count.
        ngramTextField = new JTextField("1");
        GridBagConstraints gbc_ngramTextField = new GridBagConstraints();
        gbc_ngramTextField.insets = new Insets(0, 0, 0, 5);
        gbc_ngramTextField.anchor = GridBagConstraints.WEST;
        gbc_ngramTextField.fill = GridBagConstraints.HORIZONTAL;
        gbc_ngramTextField.gridx = 1;
        gbc_ngramTextField.gridy = 0;
        ngramsPanel.add(ngramTextField, gbc_ngramTextField);
        
        JLabel ngramTerminalLabel = new JLabel("NGram Terminals");
        GridBagConstraints gbc_nGramTerminalsLabel = new GridBagConstraints();
        gbc_nGramTerminalsLabel.anchor = GridBagConstraints.NORTHWEST;
        gbc_nGramTerminalsLabel.insets = new Insets(0, 0, 5, 5);
        gbc_nGramTerminalsLabel.gridx = 0;
        gbc_nGramTerminalsLabel.gridy = 2;
        ngramsPanel.add(ngramTerminalLabel, gbc_nGramTerminalsLabel);
        
        // Empty by default, which getZetaParameters turns into an empty terminal set.
        ngramTerminals = new JTextField("");
        GridBagConstraints gbc_nGramTerminal = new GridBagConstraints();
        gbc_nGramTerminal.fill = GridBagConstraints.BOTH;
        gbc_nGramTerminal.insets = new Insets(0, 0, 5, 0);
        gbc_nGramTerminal.gridx = 1;
        gbc_nGramTerminal.gridy = 2;
        ngramsPanel.add(ngramTerminals, gbc_nGramTerminal);
        
        GridBagConstraints gbc_ok = new GridBagConstraints();
        gbc_ok.anchor = GridBagConstraints.NORTH;
        gbc_ok.insets = new Insets(0, 0, 0, 5);
        gbc_ok.gridx = 0;
        gbc_ok.gridy = 4;
        getContentPane().add(ok, gbc_ok);

		// Closing through the window frame is routed to formWindowClosing so the flag is cleared
		// there too.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				formWindowClosing(evt);
			}
		});

		cancel = new JButton();
		cancel.setText("Cancel");
		cancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				cancelActionPerformed(evt);
			}
		});

		GridBagConstraints gbc_cancel = new GridBagConstraints();
		gbc_cancel.anchor = GridBagConstraints.NORTHWEST;
		gbc_cancel.gridx = 1;
		gbc_cancel.gridy = 4;
		getContentPane().add(cancel, gbc_cancel);

		// size and location
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// A fixed 640 by 640 window centred on the screen: on a 1920 by 1080 screen, x = (1920 -
		// 640) / 2 = 640 and y = (1080 - 640) / 2 = 220.
		setBounds((screenSize.width - 640) / 2, (screenSize.height - 640) / 2, 640, 640);
	}

	private void okActionPerformed(ActionEvent evt)
	{
		// The flag is set before hiding because, for a modal dialog, setVisible(false) releases
		// the caller blocked in setVisible(true), which then reads isActionConfirmed.
		actionConfirmed = true;
		setVisible(false);
	}
}
