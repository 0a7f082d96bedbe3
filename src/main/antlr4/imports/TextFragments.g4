/**
 * The rules that every format's parser shares: running text of words, punctuation and whitespace,
 * and xml tags, each followed by the text up to the next tag so that a long text parses linearly.
 */
parser grammar TextFragments;

plain_text_file : plain_text_fragment* xml_tag* ;

xml_tag : (xml_tag_open | xml_tag_close | xml_tag_simple) plain_text_fragment* ;

xml_tag_open : OPEN tagName=Name xml_attr* CLOSE ;

xml_tag_close : OPEN_SLASH tagName=Name CLOSE ;

xml_tag_simple : SIMPLE_OPEN tagName=Name xml_attr* SLASH_CLOSE ;

xml_attr : Name EQUALS STRING ;

plain_text_fragment : word | punctuation | WS ;

word : (LETTER | NUMBER | ZERO)+ (JOINER (LETTER | NUMBER | ZERO)+)* homologous_form? ;

homologous_form : HSTART HBODY HEND ;

punctuation : PUNCT | JOINER | DOT | EQ | SEMI | AT ;
