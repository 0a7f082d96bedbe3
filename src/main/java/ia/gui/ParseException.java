/*
 * Carries a list of parse error messages; getErrors() returns the same list it was given.
 */
package ia.gui;

import java.util.List;

public class ParseException extends Exception {
	
	private final List<String> errors;
	
	public ParseException(List<String> errors) {
		this.errors = errors;
	}
	
	public List<String> getErrors() {
		return errors;
	}
}
