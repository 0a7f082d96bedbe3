/*
 * Builds a dialog that asks for search words and for how many words of context to show before and
 * after each hit, laid out as a two-column grid, and passes these to ConcordanceOutputDialog when
 * Go is pressed. The Go button is the only way to reach search. search returns the output dialog
 * it opened, or null after it warns about a blank search or shows the message of any exception
 * raised while building the output. The text is fixed at construction and is only read when
 * searching.
 */
package ia.gui;

import ia.bo.Text;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * Asks for the words to find in one text and the numbers of words to show before and after each
 * hit, then opens a ConcordanceOutputDialog.
 */
public class ConcordanceParametersDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	private final Text text;
	final JTextField searchText = new JTextField(20);
	/**
	 * Both spinners start at 5 and allow 0 to 100 in steps of 1, so getValue gives an Integer in
	 * that range.
	 */
	final JSpinner before = new JSpinner(new SpinnerNumberModel(5, 0, 100, 1));
	final JSpinner after = new JSpinner(new SpinnerNumberModel(5, 0, 100, 1));

	public ConcordanceParametersDialog(Text text) {
		this.text = text;

		Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		// This centres a fixed 400 by 180 window on the screen.
		this.setBounds((screenSize.width - 400) / 2,
				(screenSize.height - 180) / 2, 400, 180);
		setTitle("Concordance: " + text.getTitle());

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Only the second column takes spare width, so the fields stretch while the labels keep
		// their preferred width.
		gridBagLayout.columnWeights = new double[] { 0.0, 1.0 };
		getContentPane().setLayout(gridBagLayout);

		addRow(new JLabel("Search words:"), searchText, 0);
		addRow(new JLabel("Words before:"), before, 1);
		addRow(new JLabel("Words after:"), after, 2);

		JButton go = new JButton("Go");
		go.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				search();
			}
		});
		GridBagConstraints gbc_go = new GridBagConstraints();
		gbc_go.anchor = GridBagConstraints.EAST;
		gbc_go.insets = new Insets(5, 5, 5, 5);
		gbc_go.gridx = 1;
		gbc_go.gridy = 3;
		getContentPane().add(go, gbc_go);
		// Making Go the default button means Enter in the search field also runs search.
		getRootPane().setDefaultButton(go);
	}

	/**
	 * Puts the label in column 0, anchored west, and the field in column 1, filling horizontally,
	 * on the given row. Rows 0 to 2 hold the fields and row 3 holds Go.
	 */
	private void addRow(JLabel label, java.awt.Component field, int row) {
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.anchor = GridBagConstraints.WEST;
		gbc_label.insets = new Insets(5, 5, 0, 5);
		gbc_label.gridx = 0;
		gbc_label.gridy = row;
		getContentPane().add(label, gbc_label);

		GridBagConstraints gbc_field = new GridBagConstraints();
		gbc_field.fill = GridBagConstraints.HORIZONTAL;
		gbc_field.insets = new Insets(5, 5, 0, 5);
		gbc_field.gridx = 1;
		gbc_field.gridy = row;
		getContentPane().add(field, gbc_field);
	}

	/**
	 * Opens the output for the search words; a blank search is refused with a message.
	 */
	ConcordanceOutputDialog search() {
		// The text is trimmed first, so input made only of spaces counts as blank and is refused.
		if (searchText.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(this, "Enter the words to search for.", "No search words", JOptionPane.WARNING_MESSAGE);
			return null;
		}
		try {
			// The search text is passed trimmed. The before count is passed as one more than the
			// spinner shows, so 5 becomes 6, while the after count is passed unchanged.
			return new ConcordanceOutputDialog(text, searchText.getText().trim(),
					(Integer) before.getValue() + 1, (Integer) after.getValue());
		} catch (Exception e) {
			// The caller gets null here, just as it does for a blank search.
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			return null;
		}
	}
}
