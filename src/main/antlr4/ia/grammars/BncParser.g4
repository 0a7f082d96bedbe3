/** BNC: SGML tags, whose attributes may lack values or quotes, such as <w NN1> or <div1 complete=Y>. */
parser grammar BncParser;

options { tokenVocab = MasterLexer; }

import TextFragments;

bnc_document : plain_text_file EOF ;

xml_tag : (xml_tag_open | xml_tag_close | xml_tag_simple | bnc_tag_open) plain_text_fragment* ;

bnc_tag_open : OPEN tagName=Name bnc_attr+ CLOSE ;

bnc_attr : Name (EQUALS (Name | STRING))? ;
