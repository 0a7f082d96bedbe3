/*
 * Builds a word-by-segment Swing table of per-word divergences from a calculator, with one row per
 * word, one column per segment and a final average column. A last "Total" row holds each segment's
 * whole divergence and their mean. Every cell is filled as text in the constructor, and the
 * getters only read that array.
 */
package ia.gui.entropy;

import ia.bo.entropy.DivergenceCalculator;
import ia.bo.entropy.DivergenceSegment;
import ia.bo.entropy.DivergenceSegmentPerWord;

import java.util.List;
import java.util.SortedSet;

import javax.swing.table.AbstractTableModel;

public class DivergencePerWordOutputModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private final int rowCount;
    private final int columnCount;
    private final String[][] array;
    private final String[] columnNames;

    public DivergencePerWordOutputModel(DivergenceCalculator calc) {
        super();
        List<DivergenceSegment> segments = calc.getSegments();
        SortedSet<String> words = calc.getWords();
        // For 3 segments this gives 5 columns: Word, the 3 segment names, then Average.
        this.columnCount = segments.size()  + 2; // First column is word, last is average
        this.rowCount = words.size()  + 2;
        this.array = new String[this.rowCount][this.columnCount];
        this.columnNames = new String[this.columnCount];
        
        this.columnNames[0] = "Word";
        this.columnNames[this.columnCount - 1] = "Average";
        this.array[this.rowCount -1][0] = "Total";
        int i = 1;
        double totalDivergence = 0.0;
        for (DivergenceSegment segment : segments) {
            this.columnNames[i] = segment.getName();
            // The Total row shows each segment's overall divergence, e.g. segments at 0.5 and 0.25
            // show those values and an average of 0.375.
            this.array[this.rowCount - 1][i] = new Double(segment.getDivergence()).toString();
            totalDivergence += segment.getDivergence();
            ++ i;
        }
        // With no segments this divides 0.0 by zero, so the Total average reads "NaN".
        Double average = new Double(totalDivergence / segments.size());
        this.array[this.rowCount - 1][this.columnCount - 1]
     = average.toString();
        i = 0;
        for (String word : words) {
            // Null words are skipped without advancing i, so later words move up a row.
            if (word != null) {
                double totalWordDivergence = 0.0;
                this.array[i][0] = word;
                int j = 1;
                for (DivergenceSegment s : segments) {
                    // The cast requires the calculator to have been built in per-word mode;
                    // otherwise it throws ClassCastException.
                    DivergenceSegmentPerWord segment = (DivergenceSegmentPerWord)s;
                    double divergence = segment.getDivergence(word);
                    totalWordDivergence += divergence;
                    this.array[i][j] = new Double(divergence).toString();
                    ++ j;
                }
                this.array[i][this.columnCount - 1]
         = new Double(totalWordDivergence / segments.size()).toString();
                ++ i;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return this.columnCount;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return this.columnNames[columnIndex];
    }

    @Override
    public int getRowCount() {
        return this.rowCount;
    }

    @Override
    public String getValueAt(int rowIndex, int columnIndex) {
        return this.array[rowIndex][columnIndex];
    }
}
