/** TEI and TEIXML: xml-tagged plays. */
parser grammar TeiParser;

options { tokenVocab = MasterLexer; }

import TextFragments;

tei_document : plain_text_file EOF ;
