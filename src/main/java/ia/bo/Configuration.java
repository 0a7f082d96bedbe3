package ia.bo;

/**
 * Various settings that configure Intelligent Archive's behaviour.
 */
public class Configuration {
  /**
   * These are compile-time constants, so every class that reads one must be rebuilt after a
   * change.
   */
  public static final boolean BNC = true;
  
  public static final boolean COMMON_WORDS = true;
  
  public static final boolean EXPERIMENTS = true;
  
  public static final boolean LILAC = true;
  
  public static final boolean TEI = true;

  /** Read from the allow.variant.spelling system property; off by default */ 
  public static final boolean VARIANT_SPELLING = Boolean.valueOf(System.getProperty("allow.variant.spelling", "false"));

  public static final boolean WRITE_FILE = false;
}
