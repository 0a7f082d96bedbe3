/** Hybrid: plain text, where every opening tag starts a new segment. */
parser grammar PlainTextParser;

options { tokenVocab = MasterLexer; }

import TextFragments;

plain_text_file : plain_text_fragment* xml_tag* EOF ;
