/*
 * Lays out a calculator's segments as a grid: one column per distinct segment name in sorted order
 * and one row per sequence number, plus a final row of per-name averages. The first pass finds the
 * names, how often each occurs and the highest sequence, which sizes the array. A second pass sums
 * divergences per name, and a third writes each segment's value at its sequence row and its name's
 * average in the last row.
 */
package ia.gui.entropy;

import ia.bo.entropy.DivergenceCalculator;
import ia.bo.entropy.DivergenceSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.table.AbstractTableModel;

public class DivergenceTableOutputModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private final String[][] array;
    private final int columnCount;
    private final String[] columnNames;
    private final int rowCount;

    public DivergenceTableOutputModel(DivergenceCalculator calc) {
        super();
        List<DivergenceSegment> segments = calc.getSegments();
        // First set up the columns and headings
        TreeSet<String> headings = new TreeSet<String>();
        // Starts at 1, so an empty segment list still yields row "1" and the Average row.
        int numSegments = 1;
        Map<String, Integer> counts = new HashMap<String, Integer>();
        for (DivergenceSegment segment : segments) {
            // The highest sequence sets the number of data rows; sequences are used as 1-based row
            // numbers, so each must be at least 1.
            if (numSegments < segment.getSequence()) numSegments = segment.getSequence();
            String heading = segment.getName();
            headings.add(heading);
            Integer count = counts.get(heading);
            if (count == null) count = 0;
            ++ count;
            counts.put(heading, count);
        }
        this.columnCount = headings.size() + 1; // One for the row headings
        // Headings come from a TreeSet, so columns follow sorted name order after the leading
        // "Segment" column.
        List<String> columnNames = new ArrayList<String>(headings);
        columnNames.add(0, "Segment");
        this.rowCount = numSegments + 1; // one for the average row
        this.array = new String[this.rowCount][this.columnCount];
        this.columnNames = columnNames.toArray(new String[0]);
        // Now set up the row column headings
        this.array[this.rowCount - 1][0] = "Average";
        for (int i = 0; i < numSegments; ++i) {
            this.array[i][0] = new Integer(i + 1).toString();
        }
        // Now populate the data.
        Map<String, Double> sums = new HashMap<String, Double>();
        for (DivergenceSegment segment : segments) {
            String heading = segment.getName();
            Double sum = sums.get(heading);
            if (sum == null) sum = new Double(0.0);
            sum += segment.getDivergence();
            sums.put(heading, sum);
        }
        Map<String, Double> averages = new HashMap<String, Double>();
        for (String heading : sums.keySet()) {
            // Averages divide by the occurrence count, e.g. name A at 0.5 and 0.25 averages 0.375.
            averages.put(heading, sums.get(heading) / counts.get(heading));
        }
        // Cells with no matching segment stay null; e.g. A at sequences 1 and 2 and B only at 1
        // leaves B's row 2 empty. Two segments with the same name and sequence both count in the
        // average, but the later one's value shows in the cell.
        for (DivergenceSegment segment : segments) {
            int column = columnNames.indexOf(segment.getName());
            this.array[this.rowCount - 1][column] = averages.get(
                    segment.getName()).toString();
            this.array[segment.getSequence() - 1][column]
                    = new Double(segment.getDivergence()).toString();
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
