package ia.zeta.bo;

/**
 * A word that has appeared in an analysis plus its scores.
 * 
 */
public class ZetaWordScore implements Comparable<ZetaWordScore> {
    
    /*
     * The word itself.
     */
    private final String word;
    
    /*
     * The score that the word has in the training set.
     */
    private final float trainingScore;

    /*
     * The score that the word has in the test set.
     */
    private float testScore;

    /**
     * Basic constructor.
     * 
     * @param word The word itself
     * @param trainingScore The score that the word has in the training set.
     */
    public ZetaWordScore(final String word, final float trainingScore) {
        this.word = word;
        this.trainingScore = trainingScore;
    }

    /**
     * Basic constructor.
     * 
     * @param word The word itself
     * @param trainingScore The score that the word has in the training set.
     * @param testScore The score that the word has in the test set.
     */
    public ZetaWordScore(final String word, final float trainingScore, final float testScore) {
        // The two-argument constructor leaves testScore at 0.0f.
        this(word, trainingScore);
        this.testScore = testScore;
    }
        
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo(ZetaWordScore otherWordScore) {
        // A higher training score sorts first, e.g. 0.8 before 0.5. Equal scores fall back to
        // alphabetical word order. A NaN score is neither less nor greater, so it is ordered by
        // word alone.
        if (this.trainingScore < otherWordScore.trainingScore) {
            return 1;
        }
        if (this.trainingScore > otherWordScore.trainingScore) {
            return -1;
        }
        return this.word.compareTo(otherWordScore.word);
    }

    /**
     * Get the score achieved by the word in the test set.
     * 
     * @return The score achieved by the word in the test set
     */
    public float getTestScore() {
        return testScore;
    }

    /**
     * Get the score achieved by the word in the training set.
     * 
     * @return The score achieved by the word in the training set
     */
    public float getTrainingScore() {
        return trainingScore;
    }

    /**
     * Get the word itself
     * 
     * @return The string representing the word
     */
    public String getWord() {
        return word;
    }
}
