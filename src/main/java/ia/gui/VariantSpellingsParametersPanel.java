/*
 * A titled panel with a checkbox that turns variant spellings on or off and a button that opens a
 * VariantSpellingsParametersDialog for the detailed settings. The two are combined into one
 * VariantSpellingsParameters object. The dialog is created on the first button press and reused
 * afterwards, so its settings remain between openings. After that, every checkbox change is
 * forwarded to the dialog's controls.
 */
package ia.gui;

import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

/**
 * Variant Spellings Parameters Panel
 */
public class VariantSpellingsParametersPanel extends javax.swing.JPanel
{
	private static final long serialVersionUID = 1L;
	/**
	 * The parent window
	 */
	private final JDialog									parentWindow;
	/**
	 * Reference to the variant spellings parameters dialog
	 */
	private VariantSpellingsParametersDialog variantSpellingsParametersDialog;

	/**
	 * Constructor
	 * @param parentWindow the parent window
	 */
	public VariantSpellingsParametersPanel(JDialog parentWindow)
	{
		super();
		this.parentWindow = parentWindow;
		initComponents();
	}

	/**
	 * Get the set up parameters
	 * @return the parameters
	 */
	public VariantSpellingsParameters getVariantSpellingsParameters()
	{
		// If the dialog was never opened, a new parameters object is built from the checkbox
		// alone. Otherwise the dialog's object is used, and the checkbox always overrides its use
		// flag.
		VariantSpellingsParameters variantSpellingsParameters;

		if (variantSpellingsParametersDialog == null)
			return new VariantSpellingsParameters(useVariantSpellings.isSelected());
		variantSpellingsParameters = variantSpellingsParametersDialog.getVariantSpellingsParameters();
		variantSpellingsParameters.setUseVariantSpellings(useVariantSpellings.isSelected());
		return variantSpellingsParameters;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		setBorder(javax.swing.BorderFactory.createTitledBorder("Variant Spellings Parameters"));
		// One column 240 wide holds the checkbox in row 0 and the button in row 1.
		setPreferredSize(new java.awt.Dimension(263, 90));
		java.awt.GridBagLayout gridBagLayout = new java.awt.GridBagLayout();
		gridBagLayout.columnWidths = new int[] {240, 0};
		gridBagLayout.rowHeights = new int[] {23, 23, 0};
		gridBagLayout.columnWeights = new double[]{0.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[]{0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		variantSpellingsParametersButton = new javax.swing.JButton();
		variantSpellingsParametersButton.setText("Variant Spellings Parameters...");
		variantSpellingsParametersButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				variantSpellingsParametersButtonActionPerformed(evt);
			}
		});

		useVariantSpellings = new javax.swing.JCheckBox();
		// The starting state comes from Configuration.VARIANT_SPELLING.
		useVariantSpellings.setSelected(ia.bo.Configuration.VARIANT_SPELLING);
		useVariantSpellings.setText("Use Variant Spellings");
		useVariantSpellings.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				useVariantSpellingsItemStateChanged(evt);
			}
		});
		GridBagConstraints gbc_useVariantSpellings = new GridBagConstraints();
		gbc_useVariantSpellings.anchor = GridBagConstraints.NORTH;
		gbc_useVariantSpellings.fill = GridBagConstraints.HORIZONTAL;
		gbc_useVariantSpellings.insets = new Insets(5, 5, 5, 5);
		gbc_useVariantSpellings.gridx = 0;
		gbc_useVariantSpellings.gridy = 0;
		add(useVariantSpellings, gbc_useVariantSpellings);
		GridBagConstraints gbc_variantSpellingsParametersButton = new GridBagConstraints();
		gbc_variantSpellingsParametersButton.insets = new Insets(5, 5, 5, 5);
		gbc_variantSpellingsParametersButton.anchor = GridBagConstraints.NORTH;
		gbc_variantSpellingsParametersButton.fill = GridBagConstraints.HORIZONTAL;
		gbc_variantSpellingsParametersButton.gridx = 0;
		gbc_variantSpellingsParametersButton.gridy = 1;
		add(variantSpellingsParametersButton, gbc_variantSpellingsParametersButton);
	}

	/**
	 * Variant Spellings Item State Changed
	 * @param evt the event
	 */
	private void useVariantSpellingsItemStateChanged(java.awt.event.ItemEvent evt) {
		// Before the dialog exists there is nothing to update; the dialog's constructor receives
		// the checkbox state at creation instead.
		if (variantSpellingsParametersDialog != null)
		{
			variantSpellingsParametersDialog.setVariantSpellingsControlsActive(
				useVariantSpellings.isSelected());
		}
	}

	/**
	 * Variant Spelling Parameters Button Action Performed
	 * @param evt the event
	 */
	private void variantSpellingsParametersButtonActionPerformed(java.awt.event.ActionEvent evt) {
		if (variantSpellingsParametersDialog == null)
		{
			// Created with the parent window as owner and the current checkbox state, then kept
			// for every later press.
			variantSpellingsParametersDialog = new VariantSpellingsParametersDialog(
				parentWindow,
				useVariantSpellings.isSelected());
		}
		variantSpellingsParametersDialog.setVisible(true);
	}

  private JCheckBox useVariantSpellings;
  private JButton variantSpellingsParametersButton;

}
