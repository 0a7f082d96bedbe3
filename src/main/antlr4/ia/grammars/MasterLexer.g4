/**
 * One lexer for every text format. Mode 1 reads Hybrid, TEI and BNC text, mode 3 reads Lilac's
 * lines; both switch to the tag mode (0) at '<' and to the homologous mode (2) at a homologous
 * marker. Every character ends up in some token, so the parsers, not the lexer, report bad input.
 */
lexer grammar MasterLexer;

@members {
	/** The text mode that the end of a tag returns to: TEXT for Hybrid, TEI and BNC, LILAC for Lilac. */
	public int originalMode = 1;
	/** With xml enabled every '<' opens a tag; without it, only a whole tag does, as in Hybrid. */
	public boolean xmlIsEnabled = false;
	/** The markers around a homologous form: "&" and ";" (TEI, BNC), "$" and "$" (Lilac), none for Hybrid. */
	public String homologousModeStart = null;
	public String homologousModeEnd = null;

	private static final String NAME = "[\\p{L}\\p{N}_:.\\-]+";
	private static final java.util.regex.Pattern WHOLE_TAG = java.util.regex.Pattern.compile(
			"<(/" + NAME + "\\s*|" + NAME + "(\\s+" + NAME + "\\s*=\\s*(\"[^\"]*\"|'[^']*'))*\\s*/?)>");

	/** Called just past a '<': whether it opens a tag. */
	private boolean tagAhead() {
		if (xmlIsEnabled) return true;
		StringBuilder tag = new StringBuilder("<");
		for (int i = 1; i < 1000; i++) {
			int c = _input.LA(i);
			if (c == IntStream.EOF || c == '<') return false;
			tag.append((char) c);
			if (c == '>') return WHOLE_TAG.matcher(tag).matches();
		}
		return false;
	}

	/** Called just past a '<': whether the tag ends with "/>", which makes it a simple tag. */
	private boolean simpleTagAhead() {
		int quote = 0;
		for (int i = 1; _input.LA(i) != IntStream.EOF; i++) {
			int c = _input.LA(i);
			if (quote != 0) { if (c == quote) quote = 0; }
			else if (c == '"' || c == '\'') quote = c;
			else if (c == '>') return _input.LA(i - 1) == '/';
		}
		return false;
	}

	/** Called just past a marker: whether it starts a homologous form, that is, it follows a word
	 *  and a body of letters, digits and '#' and the end marker follow it. */
	private boolean homologousAhead() {
		if (homologousModeStart == null || homologousModeEnd == null || _input.LA(-1) != homologousModeStart.charAt(0)
				|| !Character.isLetterOrDigit(_input.LA(-2))) return false;
		int i = 1;
		while (Character.isLetterOrDigit(_input.LA(i)) || _input.LA(i) == '#') i++;
		return i > 1 && _input.LA(i) == homologousModeEnd.charAt(0);
	}

	/** Called just past the first character of a token: whether that character began a line. */
	private boolean atLineStart() {
		int c = _input.LA(-2);
		return c == IntStream.EOF || c == '\n' || c == '\r';
	}
}

// Mode 0: inside a tag, from '<' or '</' to '>' or '/>'.
Name : [\p{L}\p{N}_:.\-]+ ;
EQUALS : '=' ;
STRING : '"' ~'"'* '"' | '\'' ~'\''* '\'' ;
SLASH_CLOSE : '/>' { mode(originalMode); } ;
CLOSE : '>' { mode(originalMode); } ;
TAG_WS : [ \t\r\n\f]+ -> skip ;
TAG_ERROR : . ;

mode TEXT; // 1

MARKUP_COMMENT : '<!--' .*? '-->' -> skip ;
MARKUP_DECLARATION : '<' [?!] ~'>'* '>' -> skip ;
OPEN_SLASH : '<' { tagAhead() }? '/' -> mode(DEFAULT_MODE) ;
SIMPLE_OPEN : '<' { tagAhead() && simpleTagAhead() }? -> mode(DEFAULT_MODE) ;
OPEN : '<' { tagAhead() }? -> mode(DEFAULT_MODE) ;
HSTART : [&$] { homologousAhead() }? -> pushMode(HOMOLOGOUS) ;
LETTER : [\p{L}\p{M}]+ ;
NUMBER : [1-9] [0-9]* ;
ZERO : '0' ;
JOINER : ['\u2019-] ;
WS : [ \t\r\n\f\u00A0]+ ;
PUNCT : . ;

mode HOMOLOGOUS; // 2

HBODY : [\p{L}\p{N}#]+ ;
HEND : . -> popMode ;

mode LILAC; // 3

LILAC_COMMENT : '%' { atLineStart() }? ~[\r\n]* ;
NEWLINE : '\r'? '\n' | '\r' ;
AT : '@' ;
EQ : '=' ;
SEMI : ';' ;
DOT : '.' ;
L_MARKUP_COMMENT : '<!--' .*? '-->' -> skip ;
L_MARKUP_DECLARATION : '<' [?!] ~'>'* '>' -> skip ;
L_OPEN_SLASH : '<' { tagAhead() }? '/' -> type(OPEN_SLASH), mode(DEFAULT_MODE) ;
L_SIMPLE_OPEN : '<' { tagAhead() && simpleTagAhead() }? -> type(SIMPLE_OPEN), mode(DEFAULT_MODE) ;
L_OPEN : '<' { tagAhead() }? -> type(OPEN), mode(DEFAULT_MODE) ;
L_HSTART : [&$] { homologousAhead() }? -> type(HSTART), pushMode(HOMOLOGOUS) ;
L_LETTER : [\p{L}\p{M}]+ -> type(LETTER) ;
L_NUMBER : [1-9] [0-9]* -> type(NUMBER) ;
L_ZERO : '0' -> type(ZERO) ;
L_JOINER : ['\u2019-] -> type(JOINER) ;
L_WS : [ \t\f\u00A0]+ -> type(WS) ;
L_PUNCT : . -> type(PUNCT) ;
