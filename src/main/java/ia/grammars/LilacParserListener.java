package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link LilacParser}.
 */
public interface LilacParserListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link LilacParser#non_zero_number}.
	 * @param ctx the parse tree
	 */
	void enterNon_zero_number(LilacParser.Non_zero_numberContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#non_zero_number}.
	 * @param ctx the parse tree
	 */
	void exitNon_zero_number(LilacParser.Non_zero_numberContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#xml_tag_close}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_close(LilacParser.Xml_tag_closeContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#xml_tag_close}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_close(LilacParser.Xml_tag_closeContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#xml_tag}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag(LilacParser.Xml_tagContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#xml_tag}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag(LilacParser.Xml_tagContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#homologous_form}.
	 * @param ctx the parse tree
	 */
	void enterHomologous_form(LilacParser.Homologous_formContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#homologous_form}.
	 * @param ctx the parse tree
	 */
	void exitHomologous_form(LilacParser.Homologous_formContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#plain_text_file}.
	 * @param ctx the parse tree
	 */
	void enterPlain_text_file(LilacParser.Plain_text_fileContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#plain_text_file}.
	 * @param ctx the parse tree
	 */
	void exitPlain_text_file(LilacParser.Plain_text_fileContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#zero_number}.
	 * @param ctx the parse tree
	 */
	void enterZero_number(LilacParser.Zero_numberContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#zero_number}.
	 * @param ctx the parse tree
	 */
	void exitZero_number(LilacParser.Zero_numberContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_character_lhs}.
	 * @param ctx the parse tree
	 */
	void enterLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_character_lhs}.
	 * @param ctx the parse tree
	 */
	void exitLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#character_id}.
	 * @param ctx the parse tree
	 */
	void enterCharacter_id(LilacParser.Character_idContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#character_id}.
	 * @param ctx the parse tree
	 */
	void exitCharacter_id(LilacParser.Character_idContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_document}.
	 * @param ctx the parse tree
	 */
	void enterLilac_document(LilacParser.Lilac_documentContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_document}.
	 * @param ctx the parse tree
	 */
	void exitLilac_document(LilacParser.Lilac_documentContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#character_name}.
	 * @param ctx the parse tree
	 */
	void enterCharacter_name(LilacParser.Character_nameContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#character_name}.
	 * @param ctx the parse tree
	 */
	void exitCharacter_name(LilacParser.Character_nameContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#character_tag}.
	 * @param ctx the parse tree
	 */
	void enterCharacter_tag(LilacParser.Character_tagContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#character_tag}.
	 * @param ctx the parse tree
	 */
	void exitCharacter_tag(LilacParser.Character_tagContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#speaker}.
	 * @param ctx the parse tree
	 */
	void enterSpeaker(LilacParser.SpeakerContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#speaker}.
	 * @param ctx the parse tree
	 */
	void exitSpeaker(LilacParser.SpeakerContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_comment_line}.
	 * @param ctx the parse tree
	 */
	void enterLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_comment_line}.
	 * @param ctx the parse tree
	 */
	void exitLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#xml_tag_open}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_open(LilacParser.Xml_tag_openContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#xml_tag_open}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_open(LilacParser.Xml_tag_openContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#xml_attr}.
	 * @param ctx the parse tree
	 */
	void enterXml_attr(LilacParser.Xml_attrContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#xml_attr}.
	 * @param ctx the parse tree
	 */
	void exitXml_attr(LilacParser.Xml_attrContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#empty_line}.
	 * @param ctx the parse tree
	 */
	void enterEmpty_line(LilacParser.Empty_lineContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#empty_line}.
	 * @param ctx the parse tree
	 */
	void exitEmpty_line(LilacParser.Empty_lineContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#character_assignment}.
	 * @param ctx the parse tree
	 */
	void enterCharacter_assignment(LilacParser.Character_assignmentContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#character_assignment}.
	 * @param ctx the parse tree
	 */
	void exitCharacter_assignment(LilacParser.Character_assignmentContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_lhs}.
	 * @param ctx the parse tree
	 */
	void enterLilac_lhs(LilacParser.Lilac_lhsContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_lhs}.
	 * @param ctx the parse tree
	 */
	void exitLilac_lhs(LilacParser.Lilac_lhsContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_scene_numbers}.
	 * @param ctx the parse tree
	 */
	void enterLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_scene_numbers}.
	 * @param ctx the parse tree
	 */
	void exitLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#zero_line}.
	 * @param ctx the parse tree
	 */
	void enterZero_line(LilacParser.Zero_lineContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#zero_line}.
	 * @param ctx the parse tree
	 */
	void exitZero_line(LilacParser.Zero_lineContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_character_line}.
	 * @param ctx the parse tree
	 */
	void enterLilac_character_line(LilacParser.Lilac_character_lineContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_character_line}.
	 * @param ctx the parse tree
	 */
	void exitLilac_character_line(LilacParser.Lilac_character_lineContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#word}.
	 * @param ctx the parse tree
	 */
	void enterWord(LilacParser.WordContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#word}.
	 * @param ctx the parse tree
	 */
	void exitWord(LilacParser.WordContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#lilac_line}.
	 * @param ctx the parse tree
	 */
	void enterLilac_line(LilacParser.Lilac_lineContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#lilac_line}.
	 * @param ctx the parse tree
	 */
	void exitLilac_line(LilacParser.Lilac_lineContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 */
	void enterPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 */
	void exitPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx);
	/**
	 * Enter a parse tree produced by {@link LilacParser#punctuation}.
	 * @param ctx the parse tree
	 */
	void enterPunctuation(LilacParser.PunctuationContext ctx);
	/**
	 * Exit a parse tree produced by {@link LilacParser#punctuation}.
	 * @param ctx the parse tree
	 */
	void exitPunctuation(LilacParser.PunctuationContext ctx);
}
