/*
 * Adapts a list of text sets to a one-column Swing table showing each set's title, reading the
 * list by reference so row count and values follow whatever list the constructor or setTextSets
 * last stored.
 */
package ia.gui;

import ia.bo.TextSet;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TextSetTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<TextSet> textSets;

	public TextSetTableModel(List<TextSet> textSets) {

		this.textSets = textSets;
	}

	@Override
	public Class<String> getColumnClass(int col) {
		
		return String.class;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int col) {
		return "Text Set Title";
	}

	@Override
	public int getRowCount() {
		return textSets.size();
	}

	public List<TextSet> getTextSets() {
		return textSets;
	}

	@Override
	public Object getValueAt(int row, int col) {

		// The column index is ignored because getColumnCount always reports a single column.
		return textSets.get(row).getTitle();
	}

	public void setTextSets(List<TextSet> newTextSets) {
		this.textSets = newTextSets;
	}
}
