package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * This interface defines a complete generic visitor for a parse tree produced
 * by {@link BncParser}.
 *
 * @param <T> The return type of the visit operation. Use {@link Void} for
 * operations with no return type.
 */
public interface BncParserVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * Visit a parse tree produced by {@link BncParser#bnc_document}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBnc_document(BncParser.Bnc_documentContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#xml_tag_open}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_open(BncParser.Xml_tag_openContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#xml_attr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_attr(BncParser.Xml_attrContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#xml_tag_close}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_close(BncParser.Xml_tag_closeContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#xml_tag}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag(BncParser.Xml_tagContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#homologous_form}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitHomologous_form(BncParser.Homologous_formContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#bnc_attr}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBnc_attr(BncParser.Bnc_attrContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#plain_text_file}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPlain_text_file(BncParser.Plain_text_fileContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#word}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitWord(BncParser.WordContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitXml_tag_simple(BncParser.Xml_tag_simpleContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#bnc_tag_open}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitBnc_tag_open(BncParser.Bnc_tag_openContext ctx);
	/**
	 * Visit a parse tree produced by {@link BncParser#punctuation}.
	 * @param ctx the parse tree
	 * @return the visitor result
	 */
	T visitPunctuation(BncParser.PunctuationContext ctx);
}
