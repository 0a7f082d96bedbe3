package ia.zeta.gui;

import ia.bo.TextWordFrequencySegment;
import ia.bo.WordFrequencyCollector;
import ia.zeta.bo.ZetaWordScore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * The table model showing the frequency of each zeta word in the text segments of a text set.
 * 
 */
public class TextSetSummaryTableModel extends AbstractTableModel {
    
    private static final long serialVersionUID = 1L;

    private String[] columnNames;
    
    private String[] words;
    
    /**
     * One row per zeta word in display order, one column per text segment. The word and score
     * columns are not included, hence the offset in getValueAt.
     */
    private int[][] frequencies;

    /**
     * numberOfWords and numberOfWordTypes are indexed by table column, so slots before the first
     * segment column stay 0.
     */
    private int[] numberOfWords;

    private int[] numberOfWordTypes;

    private float[] trainingScores;
    
    private float[] testScores;

    /**
     * Basic constructor.
     * @param textSetReader the collector containing the necessary data to display the summary table
     * @param zetaWords a list of the zeta words
     * @param zetaWordScores the score that each zeta word achieved in the training set and the test set
     *                       if these scores are <code>null</code> the scores are not included in the table
     */
    public TextSetSummaryTableModel(final WordFrequencyCollector textSetReader,
        final List<String> zetaWords, final List<ZetaWordScore> zetaWordScores){
        initialise(textSetReader, zetaWords, zetaWordScores);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class<? extends Serializable> getColumnClass(final int column) {
        return column == 0 ? String.class : Number.class;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return this.columnNames.length;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(final int column) {
        return this.columnNames[column];
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    @Override
    public int getRowCount() {
        // Four summary rows follow the word rows: percentage of words, percentage of word types,
        // word types and size.
        return this.words.length + 4;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(final int row, final int column) {
        if ((row == this.words.length) || (row == this.words.length + 1)) {
            if (column == 0) {
                if (row == this.words.length) {
                    return "PERCENTAGE OF WORDS:";
                }
                else {
                    return "PERCENTAGE OF WORD TYPES:";
                }
            }
            int offSet;
            if (this.trainingScores != null) {
                // The training and test score columns have no percentage.
                if ((column == 1) || (column == 2)) {
                    return "";
                }
                offSet = 3;
            }
            else {
                offSet = 1;
            }
            // Counts the zeta words that occur at least once in this segment.
            int count = 0;
            for (int i = 0; i < this.words.length; i++){
                if (this.frequencies[i][column - offSet] > 0) {
                    count++;
                }
            }
            if (row == this.words.length) {
                // E.g. 5 zeta words present in a segment of 200 words gives 2.5. A segment with no
                // words gives Infinity or NaN, not an exception.
                return new Double(100.0 * count / this.numberOfWords[column]);
            }
            else {
                return new Double(100.0 * count / this.numberOfWordTypes[column]);
            }
        }
        if (row == this.words.length + 2) {
            return column == 0 ? "WORD TYPES:" : this.numberOfWordTypes[column];
        }
        if (row == this.words.length + 3) {
            return column == 0 ? "SIZE:" : this.numberOfWords[column];
        }
        if (column == 0) {
            return this.words[row];
        }
        // offSet is 3 when the training and test score columns are shown, otherwise 1. Subtracting
        // it maps a table column to a segment index.
        int offSet;
        if (this.trainingScores != null) {
            if (column == 1) {
                return this.trainingScores[row];
            }
            if (column == 2) {
                return this.testScores[row];
            }
            offSet = 3;
        }
        else {
            offSet = 1;
        }
        return this.frequencies[row][column - offSet];
    }

    /*
     * A basic initialisation method.
     * @param textSetReader the collector containing the necessary data to display the summary table
     * @param zetaWords a list of the zeta words
     * @param zetaWordScores the score that each zeta word achieved in the training set and the test set
     *                       if these scores are <code>null</code> the scores are not included in the table
     */
    private final void initialise(final WordFrequencyCollector textSetReader, final List<String> zetaWords,
        final List<ZetaWordScore> zetaWordScores) {
        List<TextWordFrequencySegment> textSegmentList = textSetReader.getTextSegments();
        int columnIndex;
        Collection<String> sortedZetaWords;
        // Without scores, rows keep the order of zetaWords. With scores, zetaWords is ignored and
        // rows follow the order of zetaWordScores.
        if (zetaWordScores == null) {
            this.columnNames = new String[textSegmentList.size() + 1];
            this.numberOfWordTypes = new int[textSegmentList.size() + 1];
            this.numberOfWords = new int[textSegmentList.size() + 1];
            this.columnNames[0] = "Zeta Word";
            columnIndex = 1;
            sortedZetaWords = zetaWords;
        }
        else {
            this.trainingScores = new float[zetaWordScores.size()];
            this.testScores = new float[zetaWordScores.size()];
            this.columnNames = new String[textSegmentList.size() + 3];
            this.numberOfWords = new int[textSegmentList.size() + 3];
            this.numberOfWordTypes = new int[textSegmentList.size() + 3];
            this.columnNames[0] = "Zeta Word";
            this.columnNames[1] = "Training Score";
            this.columnNames[2] = "Test Score";
            columnIndex = 3;
            sortedZetaWords = new ArrayList<String>(zetaWordScores.size());
            for (ZetaWordScore wordScore : zetaWordScores) {
                sortedZetaWords.add(wordScore.getWord());
            }
        }
        // Segment columns start after the word and score columns and follow the order of
        // getTextSegments.
        for (TextWordFrequencySegment textSegment: textSegmentList) {
            this.columnNames[columnIndex] = textSegment.getName();
            this.numberOfWordTypes[columnIndex] = textSegment.getTextSegmentWords().size();
            this.numberOfWords[columnIndex] = textSegment.getWordCount();
            columnIndex++;
        }
        this.words = new String[sortedZetaWords.size()];
        this.frequencies = new int[sortedZetaWords.size()][textSegmentList.size()];
        int rowIndex = 0;
        for (String word : sortedZetaWords) {
            this.words[rowIndex] = word;
            columnIndex = 0;
            for (TextWordFrequencySegment textSegment: textSegmentList) {
                this.frequencies[rowIndex][columnIndex] = textSegment.getWordFrequency(word);
                columnIndex++;
            }
            // sortedZetaWords was built from zetaWordScores in list order, so rowIndex addresses
            // the same entry in both.
            if (zetaWordScores != null) {
                this.trainingScores[rowIndex] = zetaWordScores.get(rowIndex).getTrainingScore();
                this.testScores[rowIndex] = zetaWordScores.get(rowIndex).getTestScore();
            }
            rowIndex++;
        }
    }
}
