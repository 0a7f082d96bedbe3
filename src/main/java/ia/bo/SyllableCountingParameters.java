/*
 * Holds an immutable on/off flag for syllable counting and a hyphenation file path, which defaults
 * to Config/hyphen.tex.
 */
package ia.bo;

public class SyllableCountingParameters {
	private final String hyphenFileLocation;  
	private final boolean isEnabled;
	
	public SyllableCountingParameters(boolean enabled) {
		// The default path is relative to the working directory.
		this(enabled, "Config/hyphen.tex");
	}
	
	public SyllableCountingParameters(boolean enabled, String hyphenFileLocation) {
		isEnabled=enabled;
		this.hyphenFileLocation=hyphenFileLocation;
	}
	
	public String getHyphenFileLocation() {
		return hyphenFileLocation;
	}
	
	public boolean isEnabled() {
	    return isEnabled;
		}
}
