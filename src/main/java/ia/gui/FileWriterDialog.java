/*
 * Shows a dialog centred on the screen at 650 by 300 pixels, holding one Go button placed by a
 * centred FlowLayout, with the dialog itself registered as that button's action listener.
 */
package ia.gui;

import ia.bo.Main;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;

public class FileWriterDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;

	private final JButton goButton;

	public FileWriterDialog(MainForm parent, boolean modal, Main main) {
		super(parent, "Enter Parameters For Divergence Experiment", modal);

		Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		this.setBounds((screenSize.width - 650) / 2,
				(screenSize.height - 300) / 2, 650, 300);

		getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		goButton = new JButton();
		getContentPane().add(goButton);
		goButton.setText("Go");
		goButton.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

}
