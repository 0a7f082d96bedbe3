/*
 * Builds a Swing table of word counts per text segment, with a Word column followed by one column
 * per segment, one row per given word, then a summary row and a SIZE row. initialise computes
 * every cell once into parallel arrays at construction, and getValueAt only indexes them, choosing
 * the frequency or proportion array by the current display mode. The summary row's content is
 * fixed by the summary field passed in.
 */
package ia.gui;

import ia.bo.TextOutputOptions;
import ia.bo.TextWordFrequencySegment;

import java.io.Serializable;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TextSegmentWordFrequencyOutputTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * toString returns the label, so each mode is rendered as its label wherever it is shown as
	 * text.
	 */
	public enum DisplayMode {

		Frequencies("Show frequencies"),
		Proportions("Show proportions");
		
		private String toString;
		
		DisplayMode(String toString) {
			this.toString = toString;
		}
		
		@Override
		public String toString() {
			return toString;
		}
	}

	private String[] columnNames;
	private String[] words;
	
	/**
	 * Indexed [word row][segment index], where the segment index is the table column minus one.
	 */
	private int[][] frequencies;
	/**
	 * Percentage of each segment's total word count, indexed like frequencies.
	 */
	private float[][] proportions;
	private int[] numberOfWords;
	private int[] numberOfWordTypes;

	private DisplayMode displayMode = DisplayMode.Frequencies;
	private final TextOutputOptions.SummaryField summaryField;
	private final List<TextWordFrequencySegment> segments;
	
	public TextSegmentWordFrequencyOutputTableModel(List<String> wordsList
			, List<TextWordFrequencySegment> frequencySegments, TextOutputOptions.SummaryField summaryField) {
		// initialise reads only its arguments, so it can run before summaryField and segments are
		// assigned.
		initialise(wordsList, frequencySegments);
		this.summaryField = summaryField;
		this.segments = frequencySegments;
	}
	
	@Override
	public Class<? extends Serializable> getColumnClass(int column) {
		return column == 0 ? String.class : Number.class;
	}

	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * With 3 words, rows 0 to 2 hold words, row 3 is the summary row and row 4 is the SIZE row.
	 */
	@Override
	public int getRowCount() {
		return words.length + 2;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if(row == words.length){
			return getSummaryField(column);
		}
		else if(row == words.length + 1){
			return column == 0 ? "SIZE:" : numberOfWords[column - 1];				
		}
		else {
			if(column == 0){
				return words[row];
			}
			else {
				if(displayMode == DisplayMode.Frequencies) {
					return frequencies[row][column - 1];
				}
				else {
					return proportions[row][column - 1];					
				}
			}
		}
	}
	
	/**
	 * Only switches which array getValueAt reads; no table event is fired here, so the caller must
	 * refresh the view.
	 */
	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
	}
	
	/**
	 * Column 0 gets the label and other columns a per-segment value; a field not handled below
	 * gives null.
	 */
	private Object getSummaryField(int column){
		switch (summaryField) {
		case Author:
			return column == 0 ? "Author:" : segments.get(column - 1).getName();
		case Date:
			return column == 0 ? "Date:" : segments.get(column - 1).getName();
		case Genre:
			return column == 0 ? "Genre:" : segments.get(column - 1).getName();
		case Version:
			return column == 0 ? "Version:" : segments.get(column - 1).getName();
		case WordTypes:
			return column == 0 ? "WORD TYPES:" : numberOfWordTypes[column - 1];
		default:
			break;
		}
		
		return null;
	}	
	
	private final void initialise(List<String> wordsList
		, List<TextWordFrequencySegment> frequencySegments) {
				
		columnNames = new String[frequencySegments.size() + 1];
		numberOfWordTypes = new int[frequencySegments.size()];
		numberOfWords = new int[frequencySegments.size()];
		
		columnNames[0] = "Word";
		int columnIndex = 1;
		
		for (TextWordFrequencySegment textSegment : frequencySegments) {					
			columnNames[columnIndex] = textSegment.getName();
			numberOfWordTypes[columnIndex - 1] = textSegment.getTextSegmentWords().size();
			numberOfWords[columnIndex - 1] = textSegment.getWordCount();				
			
			++columnIndex;
		}
		
		words = new String[wordsList.size()];
		
		int rowIndex = 0;
		
		for(String word : wordsList) {
			words[rowIndex] = word;
			++rowIndex;
		}
		
		frequencies = new int[wordsList.size()][frequencySegments.size()];
		proportions = new float[wordsList.size()][frequencySegments.size()];
		
		rowIndex = 0;
		
		for(String word : wordsList) {
			columnIndex = 0;
			
			for (TextWordFrequencySegment textSegment : frequencySegments) {
				int wordFrequency = textSegment.getWordFrequency(word);
				
				frequencies[rowIndex][columnIndex] = wordFrequency;
				// Multiplying by 100f forces float division and yields a percentage: 5 hits in a
				// 200-word segment gives 2.5. A zero word count gives NaN or infinity, not an
				// exception.
				proportions[rowIndex][columnIndex] = (wordFrequency * 100f) / textSegment.getWordCount();
				++columnIndex;
			}
			++rowIndex;
		}	
	}
}
