/*
 * Loads the word list in Common Words.txt, in the configuration directory, into a sorted set that
 * callers can read but not change.
 */
package ia.bo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

public class CommonWords {
  private static final File CommonWordsFile = new File(Main.ConfigurationDirectory.getAbsolutePath() + File.separatorChar + "Common Words.txt");
  
  public final Set<String> commonWords;
  
  
  public CommonWords() throws Exception {
    Set<String> words = new TreeSet<String>();
    
    BufferedReader reader = new BufferedReader(new FileReader(CommonWordsFile));
    String nextLine;
    // Each line is added as read, untrimmed, and the TreeSet keeps repeated lines once.
    while ((nextLine = reader.readLine()) != null)
      words.add(nextLine);
    reader.close();
    
    commonWords = Collections.unmodifiableSet(words);
  }
}
