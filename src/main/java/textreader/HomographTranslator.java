/*
 * Loads Config/homographs.txt into two maps with lowercase keys and rewrites words that carry TEI
 * "&...;" or Lilac "$...$" homologous markers. Each line holds three whitespace-separated fields:
 * a TEI form, a Lilac form and a replacement. Entity rows, where the TEI form starts with '&', the
 * Lilac form with '$' and the replacement with '[', map just the marker, so translateHomograph
 * keeps the word stem and appends the replacement. Rows showing none of these signs map whole
 * words. Rows showing only some of them stop loading with a RuntimeException that names the line.
 */
package textreader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

public class HomographTranslator {

// member variables:
	
	private final Map<String,String> entityMap = new TreeMap<String,String>();

	/**
	 * Maps a lowercased whole word, TEI or Lilac form, to its replacement.
	 */
	private final Map<String,String> withWordMap = new TreeMap<String,String>();

// static methods:

	public static void main( String[] args ) {
		HomographTranslator ht;
		try {
			ht = new HomographTranslator();
		}
		catch (Exception e) { e.printStackTrace(); return; }
		try {
			System.out.println( "word&H0;   -   " + ht.translateHomograph( "word&H0;" ) );
			System.out.println( "word$0$    -   " + ht.translateHomograph( "word$0$" ) );
			System.out.println( "our&H61;   -   " + ht.translateHomograph( "our&H61;" ) );
			System.out.println( "our$6#1$;  -   " + ht.translateHomograph( "our$6#1$" ) );
			System.out.println( "exception  -   " + ht.translateHomograph( "exception" ) );
		}
		catch (Exception e) { e.printStackTrace(); }
		try {
			System.out.println( "word&  -   " + ht.translateHomograph( "word&" ) );  
		}
		catch (Exception e) { e.printStackTrace(); }
	}

// constructor:

	public HomographTranslator() throws IOException {
		BufferedReader rdr;
		String line, tei, lilac, homograph;
		int lineNum, start;
		rdr = new BufferedReader( new FileReader( "Config"+File.separatorChar+"homographs.txt" ) );
		try {
			lineNum = 0;
			while( ( line = rdr.readLine() ) != null ) {
				lineNum++;
				// Reading stops at the first line shorter than three characters, so no lines after
				// it are loaded.
				if( line.length() < 3 )
					break;
				start = 0;
				tei = getSubstring( line, start );
				// Each field is looked for from the end of the previous field, past any whitespace.
				// The fields are TEI form, Lilac form and replacement, with the keys lowercased.
				start = line.indexOf( tei, start ) + tei.length();
				tei = tei.toLowerCase();
				lilac = getSubstring( line, start );
				start = line.indexOf( lilac, start ) + lilac.length();
				lilac = lilac.toLowerCase();
				homograph = getSubstring( line, start );
				// If a line has fewer than three fields, getSubstring returns "" and charAt(0)
				// throws StringIndexOutOfBoundsException.
				if( tei.charAt(0) == '&' && lilac.charAt(0) == '$' && homograph.charAt(0) == '[' ) {  // entity
					this.entityMap.put( tei, homograph );
					this.entityMap.put( lilac, homograph );
				}
				else if( tei.charAt(0) == '&' || lilac.charAt(0) == '$' || homograph.charAt(0) == '[' ) {  //  error
					throw new RuntimeException( "Homograph Translator - Error in 'homographs.txt' at line number: " + lineNum );
				}
				else {  // with-word
					this.withWordMap.put( tei, homograph );
					this.withWordMap.put( lilac, homograph );
				}
			}
		} finally {
			// A failure to close is wrapped in a RuntimeException.
			try { rdr.close(); } catch( Exception e1 ) { throw new RuntimeException( "Caught while trying to close homograph translator.", e1 ); }
		}
	}

// public methods:

	public String translateHomograph( String word ) {
		String wordPart, homographPart;
		int homographStart;
		// Words without '&' or '$' are returned unchanged, keeping their case.
		if( word.indexOf( '&' ) == -1 && word.indexOf( '$' ) == -1 )
			return word;
		// Lowercased so that it matches the lowercased keys.
		word = word.toLowerCase();
		// A whole-word match takes priority over a marker match.
		if( this.withWordMap.containsKey( word ) )
			return this.withWordMap.get( word );
		// Splits at the first '&', or at the first '$' if there is none; for example, "our&H61;"
		// gives "our" and "&h61;".
		homographStart = word.indexOf( '&' );
		if( homographStart == -1 ) homographStart = word.indexOf( '$' );
		wordPart = word.substring( 0, homographStart );
		homographPart = word.substring( homographStart ).toLowerCase();
		if( !this.entityMap.containsKey( homographPart ) )
			return word;
		return wordPart + this.entityMap.get( homographPart );
	}

// private methods:

	private String getSubstring( String line, int start ) {
		char c;
		// Skips leading whitespace by moving start forward, then stops at the next whitespace; for
		// example, for "  ab cd" from 0, start becomes 2 and the result is "ab".
		for( int i = start; i < line.length(); i++ ) {
			c = line.charAt( i );
			if( Character.isWhitespace( c ) ) {
				if( i != start )  // ignore any leading whitespace
					return line.substring( start, i );
				else start++;
			}
		}
		// Reached when no whitespace follows the field; returns "" if only whitespace was left.
		return line.substring( start );
	}

	
}
