/*
 * Presents the concordance rows as a table of beforeValue plus afterValue string columns, with the
 * hit column labelled Hit and the others numbered by their offset from it.
 */
package ia.gui;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public class ConcordanceOutputTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private final ArrayList<ArrayList<String>> occurances;
	private final int beforeValue;
	private final int afterValue;

	public ConcordanceOutputTableModel(int beforeValue, int afterValue,
			ArrayList<ArrayList<String>> occurances) {
		this.beforeValue = beforeValue;
		this.afterValue = afterValue;
		this.occurances = occurances;
	}

	@Override
	public String getColumnName(int column) {
		// With beforeValue 3 and afterValue 2 the names run -2, -1, Hit, 1, 2, matching the
		// blank-padded rows in which the hit sits at index beforeValue - 1.
		if (column == beforeValue - 1) {
			return "Hit";
		} else {
			return Integer.toString(column - beforeValue + 1);
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return String.class;
	}

	public int getRowCount() {
		return occurances.size();
	}

	public int getColumnCount() {
		return beforeValue + afterValue;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// A row cut short at the end of the text throws an index exception for its missing cells,
		// which then show as empty.
		try {
			return occurances.get(rowIndex).get(columnIndex);
		} catch (Exception e) {
			return "";
		}
	}
}
