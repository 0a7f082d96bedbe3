/*
 * Gives, for each text segment shown as a table row, the share of its word types that are zeta
 * words. put files each iteration's containers, plain zeta words and scored zeta words under the
 * same iteration key. findScore walks the containers in the collector map's iteration order,
 * adding up their segment counts until the total reaches the requested row. It then counts which
 * zeta words of that container's iteration occur in the chosen segment. The result is returned as
 * a string, or as "" when no container or segment can be found.
 */
package ia.zeta.bo;

import ia.bo.TextSet;
import ia.bo.TextWordFrequencySegment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The table model showing, for each text segment, the share of zeta words among its word types.
 * 
 */
public class ZetaPercentageSummaryTableModel extends AbstractSummaryTableModel {
    /*
     * Maps from number of iterations to list of words found for that iteration.
     */
    private final Map<Integer, List<String>> iteration2zetaWords = new TreeMap<Integer, List<String>>();
    /*
     * Maps from number of iterations to list of words with scores found for that iteration.
     */
    private final Map<Integer, List<ZetaWordScore>> iteration2zetaWordScores =
        new TreeMap<Integer, List<ZetaWordScore>>();

    /* (non-Javadoc)
     * @see ia.zeta.bo.AbstractSummaryTableModel#put(java.lang.Integer, java.util.Map, java.util.List, java.util.List)
     */
    @Override
    public void put(Integer iteration, Map<TextSet, ? extends TextSegmentContainer> textReaders,
        List zetaWords, List zetaWordScores) {
        // All three maps share the iteration key, which lets findScore find the word list for the
        // container it picked. Putting the same iteration again replaces the earlier entries.
        this.iteration2collector.put(iteration, textReaders);
        this.iteration2zetaWords.put(iteration, zetaWords);
        this.iteration2zetaWordScores.put(iteration, zetaWordScores);
    }

    /* (non-Javadoc)
     * @see ia.zeta.bo.AbstractSummaryTableModel#findScore(int)
     */
    @Override
    protected String findScore(int row) {
        // rowNumber totals the segments of every container passed so far. prevTswfc and
        // prevIteration hold the last container passed and the iteration it came from.
        int rowNumber = 0;
        TextSegmentContainer prevTswfc = null;
        Integer prevIteration = null;
        for (Map.Entry<Integer, Map<TextSet, ? extends TextSegmentContainer>> e : this.iteration2collector
            .entrySet()) {
            for (TextSegmentContainer tswfc : e.getValue().values()) {
                // Once the running total reaches row, the previous container is used. Row 0 meets
                // this test at the very first container, before any previous container exists, and
                // so yields "".
                if (rowNumber >= row) {
                    if (prevTswfc == null) {
                        return "";
                    }
                    if (prevIteration == null) {
                        return "";
                    }
                    // With segment counts of 3 then 2, row 1 first meets the test at the second
                    // container, where rowNumber is 3. That gives segment index 2 of the first
                    // container.
                    int difference = rowNumber - row;
                    TextWordFrequencySegment twfs = (TextWordFrequencySegment) prevTswfc.getTextSegments()
                        .get(difference);
                    if (twfs == null) {
                        return "";
                    }
                    int count = 0;
                    List<String> zetaWords = this.iteration2zetaWords.get(prevIteration);
                    // When that iteration has no plain word list, the words of its scored list are
                    // counted instead.
                    if (zetaWords == null) {
                        List<ZetaWordScore> zetaWordScores = this.iteration2zetaWordScores.get(prevIteration);
                        for (ZetaWordScore zws : zetaWordScores) {
                            if (twfs.getWordFrequency(zws.getWord()) > 0) {
                                count++;
                            }
                        }
                    }
                    else {
                        for (String s : zetaWords) {
                            if (twfs.getWordFrequency(s) > 0) {
                                count++;
                            }
                        }
                    }
                    int numberOfWordTypes = twfs.getTextSegmentWords().size();
                    // Each zeta word found at least once counts one. For example, 4 such words
                    // among 200 word types gives 0.02. With zero word types, double division gives
                    // NaN or Infinity rather than throwing.
                    Double score = ((double) count)/numberOfWordTypes;
                    return score.toString();
                }
                prevTswfc = tswfc;
                prevIteration = e.getKey();
                rowNumber += tswfc.getTextSegments().size();
            }
        }
        // If the loop ends before the total reaches row, the last container passed is used with
        // the same index rule. An empty collector map yields "".
        if (prevTswfc == null) {
            return "";
        }
        if (prevIteration == null) {
            return "";
        }
        int difference = rowNumber - row;
        TextWordFrequencySegment twfs = (TextWordFrequencySegment) prevTswfc.getTextSegments().get(difference);
        if (twfs == null) {
            return "";
        }
        int count = 0;
        List<String> zetaWords = this.iteration2zetaWords.get(prevIteration);
        if (zetaWords == null) {
            List<ZetaWordScore> zetaWordScores = this.iteration2zetaWordScores.get(prevIteration);
            for (ZetaWordScore zws : zetaWordScores) {
                if (twfs.getWordFrequency(zws.getWord()) > 0) {
                    count++;
                }
            }
        }
        else {
            for (String s : zetaWords) {
                if (twfs.getWordFrequency(s) > 0) {
                    count++;
                }
            }
        }
        int numberOfWordTypes = twfs.getTextSegmentWords().size();
        Double score = ((double) count)/numberOfWordTypes;
        return score.toString();
    }
}
