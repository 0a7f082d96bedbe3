/**
 * Lilac: a play, one line of text a line, numbered act.scene.line (see the README).
 */
parser grammar LilacParser;

options { tokenVocab = MasterLexer; }

import TextFragments;

lilac_document : (lilac_comment_line | zero_line | lilac_character_line | lilac_line | empty_line)* EOF ;

lilac_comment_line : LILAC_COMMENT (NEWLINE | EOF) ;

empty_line : WS? NEWLINE | WS EOF ;

zero_line : zero_number plain_text_file (NEWLINE | EOF) ;

lilac_character_line : lilac_character_lhs WS? character_assignment (SEMI WS? character_assignment)* SEMI? WS? (NEWLINE | EOF) ;

lilac_character_lhs : lilac_scene_numbers zero_number ;

character_assignment : character_id character_tag character_name? ;

character_id : ~(WS | NEWLINE | SEMI | EQ) ;

character_tag : EQ ;

character_name : ~(SEMI | NEWLINE)+ ;

lilac_line : lilac_lhs WS? speaker? plain_text_file (NEWLINE | EOF) ;

lilac_lhs : lilac_scene_numbers non_zero_number ;

lilac_scene_numbers : non_zero_number DOT non_zero_number DOT ;

speaker : AT character_id ;

zero_number : ZERO ;

non_zero_number : NUMBER ;
