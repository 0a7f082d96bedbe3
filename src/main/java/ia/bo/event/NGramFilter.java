/*
 * Replaces words with n-grams of numberOfNGrams consecutive Words and passes other tokens through
 * in stream order. Tokens wait in allTokensBuffer while wordBuffer fills. Each time wordBuffer
 * holds n words, the leading non-word tokens are released, one n-gram Word is emitted in place of
 * the oldest word, and the window slides by one. A speaker change, a terminal token or a
 * NewSegment ends the run and releases whatever is still waiting.
 */
package ia.bo.event;

import ia.bo.TextContentItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class NGramFilter implements TextContentItemConsumer {

    protected final TextContentItemConsumer delegate;
    protected final int numberOfNGrams;
    protected final String delimiter;

    protected final List<String> wordBuffer = new LinkedList<String>();
    protected final List<TextContentItem> allTokensBuffer = new LinkedList<TextContentItem>();
    /**
     * Number of HiddenWord items between each pair of neighbouring buffered words, so when an
     * n-gram is built it holds one entry fewer than wordBuffer.
     */
    protected final List<Integer> distances = new LinkedList<Integer>();
    protected final Set<String> terminalTokens;
    protected boolean countDistance;

    /**
     * HiddenWord items seen since the last Word; other types do not add to it.
     */
    protected int distance;
    protected String currentSpeaker = null;

    @Override
    public void finish() {

        try {
            clearBuffer();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        delegate.finish();
    }

    @Override
    public void consume(TextContentItem textContentItem) throws Exception {

        // A NewSegment is left out of this check, but its speaker still becomes currentSpeaker
        // below.
        if (textContentItem.itemType != TextContentItem.TextContentItemType.NewSegment
                && textContentItem.speakingCharacter != null
                && !textContentItem.speakingCharacter.equals(currentSpeaker)) {
            clearBuffer();
        }

        currentSpeaker = textContentItem.speakingCharacter;

        allTokensBuffer.add(textContentItem);

        if (textContentItem.itemType == TextContentItem.TextContentItemType.Word) {
            wordBuffer.add(textContentItem.word);
            // The first word of a run has no predecessor, so no gap is recorded for it.
            if (wordBuffer.size() > 1)
                distances.add(distance);
            distance = 0;
            if (wordBuffer.size() == numberOfNGrams) {
                
                // flush all tokens from beginning of buffer until the Word
                flushAllTokensBufferToNextWord();

                // emit ngram;
                String word = toNGram(wordBuffer, distances);
                delegate.consume(new TextContentItem(
                        TextContentItem.TextContentItemType.Word, word, textContentItem.speakingCharacter));

                // shift the word windows
                wordBuffer.remove(0);
                // For 1-grams no gap is ever recorded, so the list can be empty here.
                if (!distances.isEmpty()) distances.remove(0);
                // After the flush above the first token is the oldest word, which the n-gram
                // stands in for, so it is dropped without being passed on.
                allTokensBuffer.remove(0);
                
                
                // flush all tokens from beginning of buffer until the Word
                flushAllTokensBufferToNextWord();

            }
        }

        if (textContentItem.itemType == TextContentItem.TextContentItemType.HiddenWord) {
            distance++;
        }

        // The current item is already buffered, so a terminal token is released too, after
        // everything before it.
        if (this.terminalTokens.contains(textContentItem.word)) {
            clearBuffer();
        }
        if (textContentItem.itemType == TextContentItem.TextContentItemType.NewSegment) {
            clearBuffer();
        }
    }

    private void flushAllTokensBufferToNextWord() throws Exception {
        if(!allTokensBuffer.isEmpty())
        while (allTokensBuffer.get(0).itemType != TextContentItem.TextContentItemType.Word) {
            delegate.consume(allTokensBuffer.remove(0));
            }
    }
    
    private void clearBuffer() throws Exception {
        wordBuffer.clear();
        distances.clear();
        distance = 0;
        while (!allTokensBuffer.isEmpty()) {
            TextContentItem token = allTokensBuffer.remove(0);
            if (token.itemType == TextContentItem.TextContentItemType.Word) {
                // Words that never began a full n-gram, such as the last n-1 of a run, go out as
                // HiddenWord so they keep their position without counting as words.
                token = new TextContentItem(
                        TextContentItem.TextContentItemType.HiddenWord,
                        token.word, token.speakingCharacter, token.foreign,
                        token.note);
            }
            delegate.consume(token);
        }
    }

    public NGramFilter(TextContentItemConsumer delegate, int numberOfNGrams,
            String delimiter, Set<String> terminalTokens, boolean countDistance) {
        this.delegate = delegate;
        this.numberOfNGrams = numberOfNGrams;
        this.terminalTokens = terminalTokens;
        this.delimiter = delimiter;
        this.countDistance = countDistance;
    }

    final protected String toNGram(final List<String> words,
            final List<Integer> distances) {
        StringBuffer sbuff = new StringBuffer();

        for (int i = 0; i < words.size(); i++) {
            sbuff.append(delimiter);
            sbuff.append(words.get(i));
            if (i < distances.size() && countDistance) {
                sbuff.append(delimiter);
                sbuff.append(distances.get(i));
            }
        }

        // Each word gets a leading delimiter and, with countDistance on, a trailing gap, and then
        // the first delimiter is cut; e.g. words [a, b, c] with gaps [0, 2] give "a.0.b.2.c", or
        // "a.b.c" without distances.
        sbuff.replace(0, 1, "");

        return sbuff.toString();
    }

}
