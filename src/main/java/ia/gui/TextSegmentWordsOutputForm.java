/*
 * Opens a window of tabbed result panels for one text: the segment word table, optional
 * variant-spelling panels, column and table views of plain and weighted entropy, and segment
 * endings. The constructor builds the panels first and initComponents then adds them as tabs, so
 * it relies on those fields being set. Variant-spelling tabs appear only when the variant-spelling
 * parameters enable them. The export handlers reuse the panels' table models: Excel export writes
 * several as named pages, while CSV export writes only the text output model to a file chosen in a
 * dialogue.
 */
package ia.gui;

import ia.bo.CsvExport;
import ia.bo.ExcelExport;
import ia.bo.TextOutputOptions;
import ia.bo.TextWordFrequencySegment;
import ia.bo.entropy.Entropy;
import ia.bo.variantspellings.VariantSpellings;
import ia.gui.entropy.EntropyOutputPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.table.TableModel;

public class TextSegmentWordsOutputForm extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	TextSegmentWordsOutputPanel textReaderOutputPanel;
	VariantSpellingsOutputPanel variantSpellingsOutputPanel;
	VariantSpellingCorrectionOutputPanel variantSpellingsCorrectionOutputPanel;
	EntropyOutputPanel entropyOutputTablePanel;
	EntropyOutputPanel entropyOutputColumnPanel;
	EntropyOutputPanel weightedEntropyOutputTablePanel;
	EntropyOutputPanel weightedEntropyOutputColumnPanel;
	private JTabbedPane textReaderOutputFormTabbedPane;
	private final SegmentEndingsOutputPanel segmentEndings;
		
	TextSegmentWordsOutputForm(String textTitle
		, List<TextWordFrequencySegment> textSegments
		, Set<String> nonFunctionWords
		, Set<String> ambiguousWords
		, VariantSpellings variantSpellings
		, TextOutputOptions textOutputOptions
		, Entropy entropy
		, Entropy weightedEntropy) {
		
		super("Text segment outputs for " + textTitle);		
		
		textReaderOutputPanel = new TextSegmentWordsOutputPanel(this
			, textSegments, nonFunctionWords, ambiguousWords, textOutputOptions);
		
		// Both variant-spelling panels are created together or not at all, so later code tests
		// either one for null to know whether both exist.
		if(variantSpellings.getVariantSpellingsParameters().isUseVariantSpellings()) {
			variantSpellingsOutputPanel = new VariantSpellingsOutputPanel(variantSpellings);
			variantSpellingsCorrectionOutputPanel = new VariantSpellingCorrectionOutputPanel(this
				, textSegments);
		}

		// The panel built with true goes under the Column tab and the one built with false under
		// the Table tab.
		entropyOutputColumnPanel = new EntropyOutputPanel(this, entropy, true);
		entropyOutputTablePanel = new EntropyOutputPanel(this, entropy, false);
		
		weightedEntropyOutputColumnPanel = new EntropyOutputPanel(this, weightedEntropy, true);
		weightedEntropyOutputTablePanel = new EntropyOutputPanel(this, weightedEntropy, false);
		
		segmentEndings = new SegmentEndingsOutputPanel(textSegments);
		
		initComponents();
	}
	
	private void initComponents() {				
		textReaderOutputFormTabbedPane = new JTabbedPane();
		// Closing disposes this frame rather than exiting the application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		textReaderOutputFormTabbedPane.add("Text Output", textReaderOutputPanel);
		
		// Tabs appear in add order, so the variant-spelling tabs, when present, sit between Text
		// Output and the entropy tabs.
		if(variantSpellingsOutputPanel != null) {
			textReaderOutputFormTabbedPane.add("Variant Spellings", variantSpellingsOutputPanel);
			textReaderOutputFormTabbedPane.add("Variant Spellings Corrections", variantSpellingsCorrectionOutputPanel);
		}
		
		textReaderOutputFormTabbedPane.add("Shannon Entropy Column", entropyOutputColumnPanel);
		textReaderOutputFormTabbedPane.add("Shannon Entropy Table", entropyOutputTablePanel);
		textReaderOutputFormTabbedPane.add("Weighted Entropy Column", weightedEntropyOutputColumnPanel);
		textReaderOutputFormTabbedPane.add("Weighted Entropy Table", weightedEntropyOutputTablePanel);
		textReaderOutputFormTabbedPane.add("Segment Endings", segmentEndings);
		getContentPane().setLayout(new BorderLayout(0, 0));		
		getContentPane().add(textReaderOutputFormTabbedPane);
				
		// Centres a 700 by 580 window, then widens it to 900 keeping the left edge, which leaves
		// it 100 pixels right of true centre; on a 1920 by 1080 screen it starts at x 610, y 250.
		Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();		
		setBounds((screenSize.width - 700)/2, (screenSize.height - 580)/2, 700, 580);		
		setSize(getWidth() + 200, getHeight());
	}
	
	public void exportToExcelActionPerformed(ActionEvent e) {
		// A TreeMap iterates its pages sorted by name, not in insertion or tab order.
		Map<String, TableModel> pages = new TreeMap<String, TableModel>();
		
		pages.put("Text Output", textReaderOutputPanel.getTableModel());
		pages.put("Shannon Entropy Column", entropyOutputColumnPanel.getTableModel());
		pages.put("Shannon Entropy Table", entropyOutputTablePanel.getTableModel());
		pages.put("Weighted Entropy Column", weightedEntropyOutputColumnPanel.getTableModel());
		pages.put("Weighted Entropy Table", weightedEntropyOutputTablePanel.getTableModel());
		
		// The Variant Spellings and Segment Endings tabs are never exported; only the corrections
		// table is added, and only when it exists.
		if(variantSpellingsCorrectionOutputPanel != null) {
			pages.put("Variant Spellings Corrections", variantSpellingsCorrectionOutputPanel.getTableModel());
		}
			
		ExcelExport.export(this, pages);
	}
	
	public void exportToCsvActionPerformed(ActionEvent e) {		
		// Captured for the anonymous listener, inside which this would refer to the listener
		// itself.
		final JFrame frame = this;
		final CsvExportDialogue dialogueBox = new CsvExportDialogue();
		dialogueBox.setVisible(true);
		dialogueBox.pack();
		dialogueBox.setLocationRelativeTo(null);

		dialogueBox.setChooserActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent action) {
				// Cancel only closes the dialogue; nothing is written.
				if(action.getActionCommand().equals(JFileChooser.CANCEL_SELECTION)) {
					dialogueBox.setVisible(false);
					dialogueBox.dispose();
				}
				
				// On success the dialogue closes; on IOException an error message naming the file
				// is shown and the dialogue is left open.
				if(action.getActionCommand().equals(JFileChooser.APPROVE_SELECTION)) {
					try {
						// Only the text output table is written, with the dialogue's summary
						// choice passed through to CsvExport.
						CsvExport.export(dialogueBox.getSelectedFile()
							, dialogueBox.getExportSummarySelected()
							, textReaderOutputPanel.getTableModel());
						
						dialogueBox.setVisible(false);
						dialogueBox.dispose();
					} 
					catch (IOException ioe) {
						JOptionPane.showMessageDialog(frame
							, "Error when writing CSV file \n" + dialogueBox.getSelectedFile().toString()
							, "Error when writing CSV"
							, JOptionPane.ERROR_MESSAGE);
					}					
				}				
			}
		});		
	}
}
