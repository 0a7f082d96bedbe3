package ia.gui;

import ia.bo.Text;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Model for a table listing texts by author and title.
 */
public class TextTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null after the no-argument constructor until setTexts is called; getRowCount and
     * getValueAt dereference it.
     */
    private List<Text> texts;

    /* Column names */
    private final String[] columnNames = { "Author", "Title" };

    public TextTableModel() {
    }

    public TextTableModel(List<Text> texts) {

        // Set the fields
        this.texts = texts;
    }


    @Override
    public Class<String> getColumnClass(int column) {

        return String.class;
    }

    @Override
    public int getColumnCount() {

        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {

        return columnNames[column];
    }

    @Override
    public int getRowCount() {

        return texts.size();
    }


    @Override
    public Object getValueAt(int row, int column) {

        // Column indexes follow the order of columnNames: 0 is Author, 1 is Title.
        switch (column) {
            case 0:
                return texts.get(row).getAuthor();
            case 1:
                return texts.get(row).getTitle();
            default:
                // In case someone adds a new column...
                throw new IllegalStateException();
        }
    }

    // Getters and setters


    List<Text> getTexts() {

        return texts;
    }


    /**
     * Sets the texts shown by this model.
     */
    void setTexts(List<Text> newTexts) {

        // Fires no table model event, so a JTable already showing this model is not notified of
        // the replacement.
        this.texts = newTexts;
    }
}
