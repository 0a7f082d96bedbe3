/*
 * Turns an Entropy into a two-column table of segment names and relative entropies, with a last
 * row holding their plain average. Every cell is formatted to a string once in the constructor,
 * and the getters only index into that array.
 */
package ia.gui.entropy;

import ia.bo.entropy.Entropy;
import ia.bo.entropy.EntropySegment;

import javax.swing.table.AbstractTableModel;

public class EntropyOutputSingleColumnModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private final int rowCount;
	private final String[][] array;
	private final String[] columnNames;
	
	public EntropyOutputSingleColumnModel(final Entropy entropy) {
		// One row per segment plus one extra row for the average.
		rowCount = entropy.getNumberOfSegments() + 1;
		array = new String[rowCount][2];
		columnNames = new String[2];
		columnNames[0] = "Segment";
		columnNames[1] = "Entropy";
				
		int count = 0;
		double total = 0L;
		
		for(final EntropySegment segment : entropy.getEntropySegments()) {
			array[count][0] = segment.getName();
			array[count][1] = new Double(segment.getRelativeEntropy()).toString();
			total += segment.getRelativeEntropy();
			count++;
		}
		
		// count now equals the number of segments iterated, so this is the last row; with no
		// segments it is 0, and 0.0/0 makes the average show as NaN.
		array[count][0] = "Average";
		final Double average = new Double(total / count);
		array[count][1] = average.toString();

	}
	
	@Override
	public int getColumnCount() {
		return 2;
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
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		return array[rowIndex][columnIndex];
	}

}
