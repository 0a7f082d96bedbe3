package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link LilacParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface LilacParserVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link LilacParser#non_zero_number}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitNon_zero_number(LilacParser.Non_zero_numberContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#xml_tag_close}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_close(LilacParser.Xml_tag_closeContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#xml_tag}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag(LilacParser.Xml_tagContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#homologous_form}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitHomologous_form(LilacParser.Homologous_formContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#plain_text_file}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPlain_text_file(LilacParser.Plain_text_fileContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#zero_number}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitZero_number(LilacParser.Zero_numberContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_character_lhs}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#character_id}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCharacter_id(LilacParser.Character_idContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_document}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_document(LilacParser.Lilac_documentContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#character_name}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCharacter_name(LilacParser.Character_nameContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#character_tag}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCharacter_tag(LilacParser.Character_tagContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#speaker}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitSpeaker(LilacParser.SpeakerContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_comment_line}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#xml_tag_open}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_open(LilacParser.Xml_tag_openContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#xml_attr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_attr(LilacParser.Xml_attrContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#empty_line}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitEmpty_line(LilacParser.Empty_lineContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#character_assignment}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitCharacter_assignment(LilacParser.Character_assignmentContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_lhs}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_lhs(LilacParser.Lilac_lhsContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_scene_numbers}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#zero_line}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitZero_line(LilacParser.Zero_lineContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_character_line}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_character_line(LilacParser.Lilac_character_lineContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#word}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWord(LilacParser.WordContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#lilac_line}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitLilac_line(LilacParser.Lilac_lineContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx);
	/**
	 * Visit a parse tree produced by {@link LilacParser#punctuation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPunctuation(LilacParser.PunctuationContext ctx);
}
