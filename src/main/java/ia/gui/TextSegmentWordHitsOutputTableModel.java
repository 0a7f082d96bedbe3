/*
 * Shows a list of word scores as a two-column Swing table of word and hit count. The constructor
 * copies each score's word and value into parallel arrays in list order, so row i pairs words[i]
 * with hits[i] and later changes to the list do not reach the table.
 */
package ia.gui;

import ia.bo.IntegerWordScore;

import java.io.Serializable;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TextSegmentWordHitsOutputTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private String[] words;
	private int[] hits;
	
	public TextSegmentWordHitsOutputTableModel(List<IntegerWordScore> wordScores) {
		initialise(wordScores);
	}
	
	@Override
	public Class<? extends Serializable> getColumnClass(int column) {
		return column == 0 ? String.class : Number.class;
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int column) {
		return column == 0 ? "Word" : "Hits";
	}

	@Override
	public int getRowCount() {
		return words.length;
	}

	@Override
	public Object getValueAt(int row, int column) {
		return column == 0 ? words[row] : hits[row];
	}
	
	private final void initialise(List<IntegerWordScore> wordScores) {
		
		words = new String[wordScores.size()];
		hits = new int[wordScores.size()];
		
		int scoreIndex = 0;
		
		for(IntegerWordScore wordScore : wordScores) {
			words[scoreIndex] = wordScore.getWord();
			hits[scoreIndex] = wordScore.getScore();
			++scoreIndex;
		}		
	}

}
