/*
 * Presents a read-only table with one row per segment, showing the segment's name, its first four
 * words and its last three words. The table model keeps no copy and reads straight from the list
 * given to the constructor on every call. Segments with too few words leave the missing cells
 * blank instead of failing.
 */
package ia.gui;

import ia.bo.TextWordFrequencySegment;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class SegmentEndingsOutputPanel extends JPanel {

    private final List<TextWordFrequencySegment> textWordFrequencySegmentList;

    private static final long serialVersionUID = 1L;

    private final JTable table;

    public SegmentEndingsOutputPanel(List<TextWordFrequencySegment> textWordFrequencySegmentList) {

        this.textWordFrequencySegmentList = textWordFrequencySegmentList;

        setLayout(new BorderLayout());

        table = new JTable();

        table.setModel(new DefaultTableModel() {

            private static final long serialVersionUID = 1L;

            private final String[] columns = new String[]{
                "Segment Name", "1st Word", "2nd Word", "3rd Word", "4th Word", "3rd Last", "2nd Last", "Last Word"
            };

            @Override
            public String getColumnName(int columnIndex) {
                return columns[columnIndex];
            }

            @Override
            public Class<?> getColumnClass(int columnIndex) {
                return String.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public int getRowCount() {
                // The row count comes from the list, not from DefaultTableModel's own row storage,
                // which stays empty.
                return SegmentEndingsOutputPanel.this.textWordFrequencySegmentList.size();
            }

            @Override
            public int getColumnCount() {
                // Must match the eight entries of columns.
                return 8;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {

                try {
                    if (columnIndex == 0) {
                        return SegmentEndingsOutputPanel.this.textWordFrequencySegmentList.get(rowIndex).getName();
                    } else if (columnIndex < 5) {

                        List<String> sequence = SegmentEndingsOutputPanel.this.textWordFrequencySegmentList.get(rowIndex).getFirstWords();
                        // Columns 1 to 4 map to first-word indexes 0 to 3; for example, column 3
                        // reads getFirstWords().get(2).
                        int wordIndex = columnIndex - 1;

                        // A segment with fewer words than the column needs gets an empty cell;
                        // with only two first words, columns 3 and 4 are blank.
                        if (sequence.size() > wordIndex) {
                            return sequence.get(wordIndex);
                        } else {
                            return "";
                        }

                    } else {

                        List<String> sequence = SegmentEndingsOutputPanel.this.textWordFrequencySegmentList.get(rowIndex).getLastWords();
                        // Columns 5 to 7 map to last-word indexes 0 to 2, so the column headed 3rd
                        // Last shows element 0 of getLastWords().
                        int wordIndex = columnIndex - 5;

                        if (sequence.size() > wordIndex) {
                            return sequence.get(wordIndex);
                        } else {
                            return "";
                        }

                    }
                } catch (IndexOutOfBoundsException e) {
                    // Any other out-of-range index, such as a row beyond the list, also yields an
                    // empty cell instead of an exception.
                    return "";
                }

            }

        });
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setViewportView(table);
        add(scrollPane, BorderLayout.CENTER);

    }

}
