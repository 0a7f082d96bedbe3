/*
 * Copies a divergence calculator's segments into a fixed two-column Swing table model, with one
 * row per segment in getSegments order holding the segment name and its divergence as text. Every
 * cell is built once in the constructor, so later changes to the calculator are not shown.
 */
package ia.gui.entropy;

import ia.bo.entropy.DivergenceCalculator;
import ia.bo.entropy.DivergenceSegment;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class DivergenceColumnOutputModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;
    private final int rowCount;
    private final String[][] array;
    private final String[] columnNames;

    public DivergenceColumnOutputModel(DivergenceCalculator calc) {
        super();
        List<DivergenceSegment> segments = calc.getSegments();
        this.rowCount = segments.size();
        // Row count equals the segment count; an empty list gives headings with no rows.
        this.array = new String[this.rowCount][2];
        this.columnNames = new String[2];
        
        this.columnNames[0] = "Segment";
        this.columnNames[1] = "Divergence";
        int i = 0 ;
        for (DivergenceSegment segment : segments) {
            this.array[i][0] = segment.getName();
            // Stored through Double.toString, so 0.375 shows as "0.375" and 1.0 as "1.0".
            this.array[i][1] = new Double(segment.getDivergence()).toString();
            
            ++ i;
        }
    }

    @Override
    public int getColumnCount() {
        // Kept at two to match columnNames and the array width.
        return 2;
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
