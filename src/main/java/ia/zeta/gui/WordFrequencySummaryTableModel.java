package ia.zeta.gui;

import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.zeta.bo.ZetaWordScore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

/**
 * The table model showing frequencies, hits or proportions of the zeta words per text set.
 * 
 */
public class WordFrequencySummaryTableModel extends AbstractTableModel {

    private static final long serialVersionUID = 1L;

    private String[] columnNames;
    
    private String[] words;
    
    /**
     * frequencies, hits and proportions share one layout: a row per zeta word, and a column per
     * text set with training sets first, then test sets. The word and score columns are not
     * included.
     */
    private int[][] frequencies;

    private int[][] hits;

    private float[][] proportions;

    /**
     * numberOfSegments is indexed by table column, so slots for the word and score columns stay 0.
     */
    private int[] numberOfSegments;

    private float[] trainingScores;

    private float[] testScores;
    
    /**
     * The different possible ways of displaying the values in the table.
     */
    public enum DisplayMode {
        /**
         * Enumerated type representing the absolute frequency of each word.
         */
        Frequencies("Show frequencies"),
        /**
         * Enumerated type representing the number of segments each word has appeared in.
         */
        Hits("Show hits"), 
        /**
         * Enumerated type representing the proportion (due to size) each word has in the TextSets.
         */
        Proportions("Show proportions");
        
        private String toString;
        
        DisplayMode(String toString) {
            this.toString = toString;
        }
        
        /* (non-Javadoc)
         * @see java.lang.Enum#toString()
         */
        @Override
        public String toString() {
            return this.toString;
        }
    }
    
    /*
     * The current way of displaying the values in the table.
     */
    private DisplayMode displayMode = DisplayMode.Hits;

    /**
     * Basic constructor.
     * @param textReaders a map containing the necessary data to display the summary table
     * @param testTextReaders the text sets to be used for testing the zeta words
     * @param zetaWords a list of the zeta words
     * @param zetaWordScores the score that each zeta word achieved in the training set and the test set
     *                       if these scores are <code>null</code> the scores are not included in the table
     */
    public WordFrequencySummaryTableModel(final Map<TextSet, TextSetWordFrequencyCollector> textReaders,
        final Map<TextSet, TextSetWordFrequencyCollector> testTextReaders, final List<String> zetaWords,
        final List<ZetaWordScore> zetaWordScores) {
        initialise(textReaders, testTextReaders, zetaWords, zetaWordScores);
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
        // One extra row at the bottom shows the number of segments in each text set.
        return this.words.length + 1;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(final int row, final int column) {
        if (row == this.words.length) {
            return column == 0 ? "SEGMENTS:" : this.numberOfSegments[column];
        }
        if (column == 0) {
            return this.words[row];
        }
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
        // All three value arrays are filled in initialise, so switching the mode needs no
        // recomputation.
        switch (this.displayMode) {
            case Frequencies:
                return this.frequencies[row][column - offSet];
            case Hits:
                return this.hits[row][column - offSet];
            case Proportions:
                return this.proportions[row][column - offSet];
        }
        // Reached only for a mode without a case above. A null mode makes the switch throw
        // NullPointerException before this line.
        return null;
    }

    /**
     * Set the way of displaying the values in the table.
     * @param displayMode the way of displaying the values in the table
     */
    public void setDisplayMode(final DisplayMode displayMode) {
        // Only the field changes and no table event is fired here, so a view shows the new mode
        // only once it is repainted or notified.
        this.displayMode = displayMode;
    }

    /*
     * A basic initialisation method.
     * @param textReaders a map containing the necessary data to display the summary table
     * @param testTextReaders the text sets to be used for testing the zeta words
     * @param zetaWords a list of the zeta words
     * @param zetaWordScores the score that each zeta word achieved in the training set and the test set
     *                       if these scores are <code>null</code> the scores are not included in the table
     */
    private final void initialise(final Map<TextSet, TextSetWordFrequencyCollector> textReaders,
        final Map<TextSet, TextSetWordFrequencyCollector> testTextReaders, final List<String> zetaWords,
        final List<ZetaWordScore> zetaWordScores) {
        int columnIndex;
        Collection<String> sortedZetaWords;
        // Without scores, rows keep the order of zetaWords. With scores, zetaWords is ignored and
        // rows follow the order of zetaWordScores.
        if (zetaWordScores == null) {
            this.columnNames = new String[textReaders.size() + testTextReaders.size() + 1];
            this.numberOfSegments = new int[textReaders.size() + testTextReaders.size() + 1];
            this.columnNames[0] = "Zeta Word";
            columnIndex = 1;
            sortedZetaWords = zetaWords;
        }
        else {
            this.trainingScores = new float[zetaWordScores.size()];
            this.testScores = new float[zetaWordScores.size()];
            this.columnNames = new String[textReaders.size() + testTextReaders.size() + 3];
            this.numberOfSegments = new int[textReaders.size() + testTextReaders.size() + 3];
            this.columnNames[0] = "Zeta Word";
            this.columnNames[1] = "Training Score";
            this.columnNames[2] = "Test Score";
            columnIndex = 3;
            sortedZetaWords = new ArrayList<String>(zetaWordScores.size());
            for (ZetaWordScore wordScore : zetaWordScores) {
                sortedZetaWords.add(wordScore.getWord());
            }
        }
        // Training text sets come first, then test sets. Each map's keySet is iterated again
        // below, so the unchanged maps give the same column order for headers and values.
        for (TextSet textSet : textReaders.keySet()) {
            this.columnNames[columnIndex] = textSet.getTitle();
            TextSetWordFrequencyCollector textSetReader = textReaders.get(textSet);
            this.numberOfSegments[columnIndex] = textSetReader.getTextSegments().size();
            columnIndex++;
        }
        for (TextSet textSet : testTextReaders.keySet()) {
            // The suffix tells a test set apart from a training set with the same title.
            this.columnNames[columnIndex] = textSet.getTitle() + " (Test)";
            TextSetWordFrequencyCollector textSetReader = testTextReaders.get(textSet);
            this.numberOfSegments[columnIndex] = textSetReader.getTextSegments().size();
            columnIndex++;
        }
        this.words = new String[sortedZetaWords.size()];
        // The value arrays have no columns for the word or scores, so getValueAt subtracts offSet
        // to reach them.
        this.frequencies = new int[sortedZetaWords.size()][textReaders.size() + testTextReaders.size()];
        this.hits = new int[sortedZetaWords.size()][textReaders.size() + testTextReaders.size()];
        this.proportions = new float[sortedZetaWords.size()][textReaders.size() + testTextReaders.size()];
        int rowIndex = 0;
        for (String word : sortedZetaWords) {
            this.words[rowIndex] = word;
            columnIndex = 0;
            for (TextSet textSet: textReaders.keySet()) {
                TextSetWordFrequencyCollector textSetReader = textReaders.get(textSet);
                int wordFrequency = textSetReader.getTextSetWordFrequency(word); 
                this.frequencies[rowIndex][columnIndex] = wordFrequency;
                this.hits[rowIndex][columnIndex] = textSetReader.getTextSetWordHits(word);
                // Percentage of the set's words, e.g. 12 occurrences in 4000 words gives 0.3. A
                // set with no words gives Infinity or NaN rather than an exception.
                this.proportions[rowIndex][columnIndex] =
                    wordFrequency * 100.0f/textSetReader.getSegmentsNumberOfWords();
                columnIndex++;
            }
            for (TextSet textSet: testTextReaders.keySet()) {
                TextSetWordFrequencyCollector textSetReader = testTextReaders.get(textSet);
                int wordFrequency = textSetReader.getTextSetWordFrequency(word); 
                this.frequencies[rowIndex][columnIndex] = wordFrequency;
                this.hits[rowIndex][columnIndex] = textSetReader.getTextSetWordHits(word);
                this.proportions[rowIndex][columnIndex] =
                    wordFrequency * 100.0f/textSetReader.getSegmentsNumberOfWords();
                columnIndex++;
            }
            // Scores line up with rows because sortedZetaWords was built from zetaWordScores in
            // list order.
            if (zetaWordScores != null) {
                this.trainingScores[rowIndex] = zetaWordScores.get(rowIndex).getTrainingScore();
                this.testScores[rowIndex] = zetaWordScores.get(rowIndex).getTestScore();
            }
            rowIndex++;
        }
    }
}
