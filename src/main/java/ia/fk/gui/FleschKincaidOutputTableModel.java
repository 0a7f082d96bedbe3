/*
 * Read-only Swing table model that turns per-segment result maps into a grid of strings, with one
 * row per key of the result map. Both constructors fill the array eagerly, so later changes to the
 * maps are not reflected. The getters only index into the stored array and headings.
 */
package ia.fk.gui;

import ia.bo.TextWordFrequencySegment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class FleschKincaidOutputTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Headings indexed by column; column 0 is always "Segment" and column 1 is the result name
	 * passed in.
	 */
	private final String[] columnNames;
	
	private final int columnCount;
	
	private final int rowCount;
	
	/**
	 * Cell text stored as array[row][column], sized rowCount by columnCount.
	 */
	private final String[][] array;
	
	public FleschKincaidOutputTableModel(String resultName, Map<TextWordFrequencySegment, Double> result) {
		
		columnCount = 2;
		
		rowCount = result.keySet().size();
		
		array = new String[rowCount][columnCount];
		
		columnNames = new String[columnCount];
		
		columnNames[0] = "Segment";
		
		columnNames[1] = resultName;
		
		int currentRow = 0;
		
		List<TextWordFrequencySegment> resultSegments = new ArrayList<TextWordFrequencySegment>(result.keySet());
		
		// Sorting by the segment's natural order gives the rows a fixed order, since the map's
		// iteration order is not defined.
		Collections.sort(resultSegments);
		
		for (TextWordFrequencySegment segment : resultSegments) {
			
			array[currentRow][0] = segment.getLongName();
			
			// Double.toString is used without rounding, so a value of 65.0 appears as "65.0".
			array[currentRow][1] = result.get(segment).toString();
			
			currentRow++;
			
		}
		
	}
	
	public FleschKincaidOutputTableModel(String resultName, Map<TextWordFrequencySegment, Double> result, Map<TextWordFrequencySegment, Integer> numberOfWords, Map<TextWordFrequencySegment, Integer> numberOfSentences, Map<TextWordFrequencySegment, Integer> numberOfSyllables) {
		
		columnCount = 5;
		
		// The row count comes from result alone, so every count map must hold each of its
		// segments; a missing key returns null and fails on toString.
		rowCount = result.keySet().size();
		
		array = new String[rowCount][columnCount];
		
		columnNames = new String[columnCount];
		
		columnNames[0] = "Segment";
		
		columnNames[1] = resultName;
		
		columnNames[2] = "Word Count";
		
		columnNames[3] = "Sentence Count";
		
		columnNames[4] = "Syllable Count";
		
		int currentRow = 0;
		
		List<TextWordFrequencySegment> resultSegments = new ArrayList<TextWordFrequencySegment>(result.keySet());
		
		Collections.sort(resultSegments);
		
		for (TextWordFrequencySegment segment : resultSegments) {
			
			array[currentRow][0] = segment.getLongName();
			
			array[currentRow][1] = result.get(segment).toString();
			
			array[currentRow][2] = numberOfWords.get(segment).toString();
			
			array[currentRow][3] = numberOfSentences.get(segment).toString();
			
			array[currentRow][4] = numberOfSyllables.get(segment).toString();
			
			currentRow++;
			
		}
		
	}

	@Override
	public int getColumnCount() {
		
		return columnCount;
		
	}

	@Override
	public String getColumnName(int column) {
		
		return columnNames[column];
		
	}

	@Override
	public int getRowCount() {
		
		return rowCount;
		
	}

	@Override
	public String getValueAt(int row, int column) {
		
		return array[row][column];
		
	}
	
}
