/*
 * Builds TextWordFrequencyCollector instances by parsing texts with ANTLR-based readers, wrapping
 * them in a NewTextEventWrapper with the segmentation method, and assembling a chain of consumers
 * that ends in an AggregatingCollector sink. Each stage is constructed around the consumer built
 * before it, so the stage built last is the first to see an item. Items run through
 * WordTypeFilter, the whitelist filters, then the optional division, speaking-character, corpus,
 * Franks and variant-spelling stages, then the optional n-gram filter and invisible-word removal,
 * and finally the sink. Both public entry points, one for a single text and one for a text set,
 * end in the package-private builder.
 */
package ia.bo;

import bnc.bo.VariantSpellingDisambiguationParameters;
import bnc.bo.VariantSpellingDisambiguator;

import ia.bo.event.AggregatingCollector;
import ia.bo.event.CorpusFilterBuffer;
import ia.bo.event.DivisionAwareFilter;
import ia.bo.event.FranksMethodBuffer;
import ia.bo.event.NGramFilterFactory;
import ia.bo.event.RemoveTextContentItemTypeFilter;
import ia.bo.event.SpeakingCharacterFilter;
import ia.bo.event.TextContentItemConsumer;
import ia.bo.event.TextContentItemSink;
import ia.bo.event.VariantSpellingsDelegate;
import ia.bo.event.WhitelistFilter;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.event.WordTypeFilter;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.antlr.v4.runtime.ANTLRErrorListener;

import textreader.AntlrTextContentItemSourceFactory;
import textreader.NewTextEventWrapper;

public class TextWordFrequencyCollectorFactory {

    public static TextWordFrequencyCollector buildTextWordFrequencyCollector(Text text,
                                                                             TextReaderParameters
                                                                                     textReaderParameters,
                                                                             VariantSpellingsParameters
                                                                                     variantSpellingsParameters,
                                                                             ANTLRErrorListener errorListener) throws Exception
    {
        // A single text is parsed with the caller's error listener.
        TextContentItemSource textContentReader = AntlrTextContentItemSourceFactory.getAntlrTextReader(text,
                textReaderParameters,
                errorListener);

        textContentReader = new NewTextEventWrapper(textContentReader,
                text, textReaderParameters.getTextSegmentationMethod());
        // The collector is named after the text's title.
        return TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(text.getTitle(),
                textReaderParameters,
                textContentReader,
                variantSpellingsParameters);
    }

    public static TextWordFrequencyCollector buildTextWordFrequencyCollector(TextSet texts,
                                                                             TextReaderParameters
                                                                                     textReaderParameters,
                                                                             VariantSpellingsParameters
                                                                                     variantSpellingsParameters) throws Exception
    {
        List<TextContentItemSource> sources = new ArrayList<>();

        for(Text text : texts)
        {
            // A text set gets one reader per text, in the set's iteration order, with no error
            // listener passed; all readers share one wrapper.
            sources.add(AntlrTextContentItemSourceFactory.getAntlrTextReader(text, textReaderParameters));
        }

        TextContentItemSource source = new NewTextEventWrapper(sources, texts,
                textReaderParameters.getTextSegmentationMethod());

        return TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(texts.getTitle(),
                textReaderParameters,
                source,
                variantSpellingsParameters);
    }

    static TextWordFrequencyCollector buildTextWordFrequencyCollector(String collectorName,
                                                                      TextReaderParameters
                                                                              textReaderParameters,
                                                                      TextContentItemSource source,
                                                                      VariantSpellingsParameters
                                                                              variantSpellingsParameters) throws Exception
    {
        // The sink is also the innermost consumer; the collector keeps a separate reference to it
        // to read results.
        TextContentItemSink sink = new AggregatingCollector(textReaderParameters);

        TextContentItemConsumer consumer = sink;

        // InvisibleWord items are removed just before the sink, after every other stage has seen
        // them.
        consumer = new RemoveTextContentItemTypeFilter(TextContentItem.TextContentItemType.InvisibleWord,
                consumer);
        // The n-gram stage is added only when n is 2 or more; otherwise words reach the
        // invisible-word filter directly.
        if(textReaderParameters.getNumberOfNGrams() > 1)
        {
            consumer = NGramFilterFactory.buildNGramFilter(textReaderParameters.getTextSegmentationMethod(),
                    consumer,
                    textReaderParameters.getNumberOfNGrams(),
                    textReaderParameters.isCollectNGramDistances(),
                    textReaderParameters.getNGramTerminalTokens());
        }

        // This placeholder is not part of the chain. It keeps the collector's ambiguous-words
        // calls non-null when variant spellings are not used.
        VariantSpellingsDelegate ambiguousWordsSink =
                new VariantSpellingsDelegate(null, null, null, false, false, false, false)
        {
            @Override
            public void finish() {

            }

            @SuppressWarnings("NullableProblems")
            @Override
            public void consume(TextContentItem textContentItem) throws Exception
            {

            }

            // Returns an empty set and an empty list, so querying the placeholder yields no words
            // and no segments.
            @Override
            public Set<String> getAllWords()
            {
                return Collections.emptySet();
            }

            @Override
            public List<TextWordFrequencySegment> getTextSegments()
            {
                return Collections.emptyList();
            }
        };

        boolean simpleWordCountOnly = false;
        if(variantSpellingsParameters != null && variantSpellingsParameters.isUseVariantSpellings())
        {
            // This VariantSpellings instance is local to the built collector; its corpus filter is
            // set to an empty set before it is opened.
            VariantSpellings variantSpellings = new VariantSpellings(variantSpellingsParameters);
            variantSpellings.getVariantSpellingsParameters().setCorpusFilter(Collections.<String>emptySet());
            variantSpellings.open();

            VariantSpellingDisambiguationParameters disambiguationParameters =
                 variantSpellingsParameters.getDisambiguationParameters();
            // The disambiguator opens only the databases of the methods selected.
            VariantSpellingDisambiguator wordDisambiguator =
                    new VariantSpellingDisambiguator(disambiguationParameters);
            // The delegate wraps the chain built so far and becomes its new head; the same object
            // is kept as ambiguousWordsSink so that the collector can get and set ambiguous words
            // on it.
            ambiguousWordsSink =
                    new VariantSpellingsDelegate(wordDisambiguator, variantSpellings,
                           consumer,
                           disambiguationParameters.isUseChooseMostCommonHeadwordsMethod(),
                           disambiguationParameters.isUseFranksMethod(),
                           variantSpellingsParameters.isUseStandardisedSpellings(),
                           variantSpellingsParameters.isAllowAmbiguousWords());
            consumer = ambiguousWordsSink;
            // When the Franks method is selected, a buffer with the configured context range is
            // placed in front of the delegate.
            if (disambiguationParameters.isUseFranksMethod())
            {
                consumer = new FranksMethodBuffer(
                        variantSpellingsParameters.getDisambiguationParameters()
                                .getFranksMethodContextRange(), consumer);
            }
            // The corpus filter buffer, when enabled, sits outside the Franks buffer and so sees
            // items before it.
            if (variantSpellingsParameters.useCorpusFilter())
            {
                consumer = new CorpusFilterBuffer(consumer, variantSpellingsParameters);
            }
        }

        if(textReaderParameters.isSegmentOnSpeakingCharacter())
        {
            consumer = new SpeakingCharacterFilter(consumer);
        }

        if(!textReaderParameters.getTagsToSplitOn().isEmpty())
        {
            consumer = new DivisionAwareFilter(consumer, textReaderParameters.getTagsToSplitOn());
        }

        // In WordCount mode getTextNumberOfWords returns the raw count of Word items instead of
        // summing the sink's segments.
        if(textReaderParameters.getTextSegmentationMethod() ==
                TextReaderParameters.TextSegmentationMethod.WordCount)
        {
            // The chain is still fed, for the set of all words, but not used for the word total.
            simpleWordCountOnly = true;
        }

        // One whitelist filter per specification; each wraps the previous one, so the last
        // specification in the list sees items first.
        for(WhitelistFilterSpecification filterSpec:textReaderParameters.getMarkedWordsFilter())
        {
            consumer = new WhitelistFilter(filterSpec.getFilterType(), filterSpec.getDefaultType(),
                    consumer, filterSpec.getWords(), textReaderParameters.isReadHomographForms());
        }

        // The outermost stage, which sees every item first; its flags choose whether words marked
        // as foreign, stage directions and notes are read, and it is also given the InvisibleWord
        // type.
        consumer = new WordTypeFilter(consumer,
                textReaderParameters.isReadWordsMarkedAsForeign(),
                textReaderParameters.isReadStageDirections(),
                textReaderParameters.isReadWordsMarkedAsNotes(),
                TextContentItem.TextContentItemType.InvisibleWord);

        // The collector receives the source, the chain head, the sink, the ambiguous-words
        // delegate and the word-count flag.
        return new TextWordFrequencyCollector(source,
                consumer,
                sink,
                ambiguousWordsSink,
                simpleWordCountOnly);
    }
}
