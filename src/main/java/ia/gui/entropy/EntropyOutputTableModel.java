/*
 * Lays out an Entropy's segments as a grid with one column per distinct segment name, sorted by
 * name, and one numbered row per occurrence of that name, followed by an Average row. The
 * constructor groups segments into a TreeMap, sizes the grid from the largest group, then fills
 * one column per name; the getters only read the resulting string array.
 */
package ia.gui.entropy;

import ia.bo.entropy.Entropy;
import ia.bo.entropy.EntropySegment;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.swing.table.AbstractTableModel;

public class EntropyOutputTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private final int rowCount;
	private final int columnCount;
	private final String[][] array;
	private final String[] columnNames;
	
	public EntropyOutputTableModel(final Entropy entropy) {
		int maximumSize = 0;
		// The sorted map makes the column order alphabetical, and each list keeps the order in
		// which the segments were iterated.
		final TreeMap<String, List<EntropySegment>>  nameToSegments = new TreeMap<String, List<EntropySegment>>();
		List<EntropySegment> list;
			
		for(final EntropySegment segment : entropy.getEntropySegments()) {
			final String name = segment.getName();
			if (nameToSegments.containsKey(name)) {
				list = nameToSegments.get(name);
			} else {
				list = new ArrayList<EntropySegment>();
				nameToSegments.put(name, list);
			}
			
			list.add(segment);
			
			if (list.size() > maximumSize) {
				maximumSize = list.size();
			}
		}
		
		// Example: segments named A, B, A give groups A with 2 and B with 1, so 3 rows (1, 2,
		// Average) and 3 columns (Segment, A, B). With no segments the grid is a single Average
		// cell.
		rowCount = maximumSize + 1;
		columnCount = nameToSegments.size() + 1;
		
		array = new String[rowCount][columnCount];
		columnNames  = new String[columnCount];
		
		columnNames[0] = "Segment";
		
		array[rowCount - 1][0] = "Average";
		
		for (int count = 0; count < maximumSize; count++) {
			array[count][0] = new Integer(count + 1).toString();
		} // end of for loop.
		
		int column = 1;
		int row;
		double total;
		
		for (final String name : nameToSegments.keySet()) {
			columnNames[column] = name;
			
			row = 0;
			total = 0L;
			
			list = nameToSegments.get(name);
			
			// Shorter groups leave their trailing cells null, as column B's second row in the
			// example above.
			for(final EntropySegment segment : list) {
				array[row][column] = new Double(segment.getRelativeEntropy()).toString();
				total += segment.getRelativeEntropy();
				row++;
			}
			
			// Averaged over this name's own segments rather than maximumSize, so padding cells do
			// not lower it.
			final Double average = new Double(total / list.size());
			array[rowCount - 1][column] = average.toString();

			
			column++;
		}
	}
	
	@Override
	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return columnNames[columnIndex];
	}

	@Override
	public int getRowCount() {
		return rowCount;
	}

	@Override
	public String getValueAt(final int rowIndex, final int columnIndex) {
		return array[rowIndex][columnIndex];
	}

}
