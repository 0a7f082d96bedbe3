/*
 * A frame that embeds a file chooser as an ordinary component below an Export Summary Statistics
 * checkbox, instead of opening the chooser as its own dialog. The caller registers a listener
 * through setChooserActionListener, which receives the chooser's own approve and cancel actions,
 * and then reads getSelectedFile and getExportSummarySelected.
 */
package ia.gui;

import ia.bo.Main;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CsvExportDialogue extends JFrame  {

	/**
	 * Shared by every instance as the chooser's starting folder; the code here only reads it.
	 */
	private static File recentFolder = Main.ConfigurationDirectory;

	final JFileChooser fileChooser;
	final JCheckBox exportSummaryStatsCheckBox;

	public CsvExportDialogue() {

		setTitle("Export CSV File");

		fileChooser = new JFileChooser();
		
		JPanel panel = new JPanel();
		getContentPane().add(panel);

		GridBagLayout gridBagLayout = new GridBagLayout();
		// Row 0 holds the label and the checkbox side by side; row 1 holds the chooser spanning
		// both columns.
		gridBagLayout.columnWidths = new int[] { 110, 90 };
		gridBagLayout.rowHeights = new int[] { 22, 200 };
		gridBagLayout.columnWeights = new double[] { 1.0 };
		gridBagLayout.rowWeights = new double[] { 1.0 };
		panel.setLayout(gridBagLayout);

		fileChooser.setSelectedFile(new File("."));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setCurrentDirectory(recentFolder);
		
		GridBagConstraints fcGbc = new GridBagConstraints();
		fcGbc.fill = GridBagConstraints.BOTH;
		fcGbc.anchor = GridBagConstraints.LINE_START;
		fcGbc.gridwidth = 2;
		fcGbc.gridx = 0;
		fcGbc.gridy = 1;
		panel.add(fileChooser, fcGbc);

		JLabel exportSummaryStatsLabel = new JLabel("Export Summary Statistics");
		GridBagConstraints esslGbc = new GridBagConstraints();
		esslGbc.gridwidth = 1;
		esslGbc.gridx = 0;
		esslGbc.gridy = 0;
		panel.add(exportSummaryStatsLabel, esslGbc);

		exportSummaryStatsCheckBox = new JCheckBox();
		GridBagConstraints esscbGbc = new GridBagConstraints();
		esscbGbc.gridwidth = 1;
		esscbGbc.gridx = 1;
		esscbGbc.gridy = 0;
		panel.add(exportSummaryStatsCheckBox, esscbGbc);
		
	}

	public File getSelectedFile() {
		return fileChooser.getSelectedFile();
	}

	/**
	 * Boxes the checkbox state at the time of the call, so it reflects the box as it is when the
	 * chooser's listener asks.
	 */
	public Boolean getExportSummarySelected() {
		return exportSummaryStatsCheckBox.isSelected();
	}

	public void setChooserActionListener( ActionListener listener ){
		fileChooser.addActionListener( listener );
	}
	
}
