package ia.gui;

import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingsCorrection;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * AbstractTableModel for the table that shows the variant spelling corrections
 */
public class VariantSpellingsCorrectionsOutputTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private String[] columnNames;
	private final Object[][] data;
	private int numRows = 0;
	private final int numCols;

	/**
	 * Each segment gets three columns, and the row count is the largest correction count across
	 * segments. For example, segments with 2 and 5 corrections give 5 rows and 6 columns, and rows
	 * 2 to 4 of the first group stay null. An empty list gives 0 by 0.
	 */
	public VariantSpellingsCorrectionsOutputTableModel(List<TextWordFrequencySegment> list) {
		// Determine the number of rows we need
		for (TextWordFrequencySegment textSegment : list) {
			int currentSize = textSegment.getCorrections().size();
			if (currentSize > this.numRows)
				this.numRows = currentSize;
		}

		this.numCols = list.size() * 3;
		// numRows must be final before allocating, so the counting loop has to run first.
		data = new Object[this.numRows][this.numCols];

		initialise(list);
	}

	public int getColumnCount() {
		return this.numCols;
	}

	@Override
	public String getColumnName(int column) {
		return this.columnNames[column];
	}

	public int getRowCount() {
		return this.numRows;
	}

	public Object getValueAt(int row, int column) {
		return data[row][column];
	}

	private final void initialise(List<TextWordFrequencySegment> list) {
		int initialCorrectedSpellingColumnIndex = 0;// Corrected spelling
		int intialReasonColumnIndex = 1;// Reason
		int initialOriginalSpellingColumnIndex = 2;// Original spelling

		this.columnNames = new String[list.size() * 3];

		for (TextWordFrequencySegment textSegment : list) {
			int rowIndex = 0;

			this.columnNames[initialCorrectedSpellingColumnIndex] = textSegment.getLongName()
					+ " Corrected Spelling";
			this.columnNames[intialReasonColumnIndex] = textSegment.getLongName() + " Reason";
			this.columnNames[initialOriginalSpellingColumnIndex] = textSegment.getLongName()
					+ " Original Spelling";

			for (VariantSpellingsCorrection correction : textSegment.getCorrections()) {
				this.data[rowIndex][initialCorrectedSpellingColumnIndex] = correction.word;
				this.data[rowIndex][intialReasonColumnIndex] = correction.getReason();
				this.data[rowIndex][initialOriginalSpellingColumnIndex] = correction.getOriginalSpelling();

				rowIndex++;
			}

			// Moves to the next segment's group, so segment k owns columns 3k, 3k+1 and 3k+2.
			initialCorrectedSpellingColumnIndex += 3;
			intialReasonColumnIndex += 3;
			initialOriginalSpellingColumnIndex += 3;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// There is a pattern: the second column of every group of three contains the variant spelling reason
		// these are enums, so need to be handled differently to the more general Strings
		return (columnIndex % 3 == 1) ? VariantSpellingsCorrection.VariantSpellingCorrectionReason.class
				: String.class;
	}
}
