/*
 * Shows Flesch-Kincaid results in a fixed-size window centred on the screen, with one tab for
 * reading ease and one for grade level. Each tab wraps a FleschKincaidOutputTableModel in an
 * OutputPanel. A null word-count map selects the two-column model; otherwise the five-column model
 * adds word, sentence and syllable counts.
 */
package ia.fk.gui;

import ia.bo.TextWordFrequencySegment;
import ia.gui.entropy.OutputPanel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class FleschKincaidOutputForm extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	public FleschKincaidOutputForm(Map<TextWordFrequencySegment, Double> readingEase, Map<TextWordFrequencySegment, Double> gradeLevel, Map<TextWordFrequencySegment, Integer> numberOfWords, Map<TextWordFrequencySegment, Integer> numberOfSentences, Map<TextWordFrequencySegment, Integer> numberOfSyllables) {
		
		super("Flesch-Kincaid Output");
		
		// With a null layout nothing is sized automatically, so the tabbed pane shows only because
		// of its explicit setBounds below.
		getContentPane().setLayout(null);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		
		Dimension screenDimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the 700x580 window; on a 1920x1080 screen the top-left corner is (610, 250).
		setBounds((screenDimension.width - 700) / 2, (screenDimension.height - 580) / 2, 700, 580);
		
		JTabbedPane tabbedPane = new JTabbedPane();
		getContentPane().add(tabbedPane);
		
		tabbedPane.setBounds(0, 0, 690, 550);
		
		// Only numberOfWords is tested, so whenever it is non-null the sentence and syllable maps
		// must be non-null too.
		OutputPanel readingEaseTable = new OutputPanel(this, numberOfWords == null ? new FleschKincaidOutputTableModel("Reading Ease", readingEase) : new FleschKincaidOutputTableModel("Reading Ease", readingEase, numberOfWords, numberOfSentences, numberOfSyllables));
		tabbedPane.add("Reading Ease", readingEaseTable);
		
		OutputPanel gradeLevelTable = new OutputPanel(this, numberOfWords == null ? new FleschKincaidOutputTableModel("Grade Level", gradeLevel) : new FleschKincaidOutputTableModel("Grade Level", gradeLevel, numberOfWords, numberOfSentences, numberOfSyllables));
		tabbedPane.add("Grade Level", gradeLevelTable);
		
	}
	
}
