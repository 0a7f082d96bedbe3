/*
 * Pairs a word with an integer score and orders pairs by ascending score, breaking ties by reverse
 * word order.
 */
package ia.bo;

public class IntegerWordScore implements Comparable<IntegerWordScore> {
  private final String word;
  private final int score;
  
  
  public IntegerWordScore(String word, int score) {
    this.word = word;
    this.score = score;
  }
  
  
  @Override
  public int compareTo(IntegerWordScore otherWordScore) {
    // Example: ("a",3) sorts after ("b",3), and both sort after ("z",2).
    if (score < otherWordScore.score)
      return -1;
    else if (score > otherWordScore.score)
      return 1;
    
    /* inverse order by word, so 'b' is "less than" 'a' */
    return -word.compareTo(otherWordScore.word);
  }
  
  
  public int getScore() {
    return score;
  }
  
  public String getWord() {
    return word;
  }
}
