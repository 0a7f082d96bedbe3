/*
 * Builds an NGramFilter with "." as delimiter, passing the n-gram size, terminal tokens and
 * distance flag through in the order that constructor expects.
 */
package ia.bo.event;

import ia.bo.TextReaderParameters;

import java.util.Set;

public class NGramFilterFactory {

    public static TextContentItemConsumer buildNGramFilter(
            TextReaderParameters.TextSegmentationMethod segmentationMethod,
            TextContentItemConsumer delegate, int numberOfNGrams,
            boolean collectNgramDistances, Set<String> nGramTerminalTokens) {

        return new NGramFilter(delegate, numberOfNGrams, ".",
                nGramTerminalTokens, collectNgramDistances);

    }

}
