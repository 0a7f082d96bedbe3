package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * This interface defines a complete listener for a parse tree produced by
 * {@link BncParser}.
 */
public interface BncParserListener extends ParseTreeListener {
	/**
	 * Enter a parse tree produced by {@link BncParser#bnc_document}.
	 * @param ctx the parse tree
	 */
	void enterBnc_document(BncParser.Bnc_documentContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#bnc_document}.
	 * @param ctx the parse tree
	 */
	void exitBnc_document(BncParser.Bnc_documentContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#xml_tag_open}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_open(BncParser.Xml_tag_openContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#xml_tag_open}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_open(BncParser.Xml_tag_openContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#xml_attr}.
	 * @param ctx the parse tree
	 */
	void enterXml_attr(BncParser.Xml_attrContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#xml_attr}.
	 * @param ctx the parse tree
	 */
	void exitXml_attr(BncParser.Xml_attrContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#xml_tag_close}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_close(BncParser.Xml_tag_closeContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#xml_tag_close}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_close(BncParser.Xml_tag_closeContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#xml_tag}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag(BncParser.Xml_tagContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#xml_tag}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag(BncParser.Xml_tagContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#homologous_form}.
	 * @param ctx the parse tree
	 */
	void enterHomologous_form(BncParser.Homologous_formContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#homologous_form}.
	 * @param ctx the parse tree
	 */
	void exitHomologous_form(BncParser.Homologous_formContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#bnc_attr}.
	 * @param ctx the parse tree
	 */
	void enterBnc_attr(BncParser.Bnc_attrContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#bnc_attr}.
	 * @param ctx the parse tree
	 */
	void exitBnc_attr(BncParser.Bnc_attrContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#plain_text_file}.
	 * @param ctx the parse tree
	 */
	void enterPlain_text_file(BncParser.Plain_text_fileContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#plain_text_file}.
	 * @param ctx the parse tree
	 */
	void exitPlain_text_file(BncParser.Plain_text_fileContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#word}.
	 * @param ctx the parse tree
	 */
	void enterWord(BncParser.WordContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#word}.
	 * @param ctx the parse tree
	 */
	void exitWord(BncParser.WordContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 */
	void enterPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#plain_text_fragment}.
	 * @param ctx the parse tree
	 */
	void exitPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 */
	void enterXml_tag_simple(BncParser.Xml_tag_simpleContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#xml_tag_simple}.
	 * @param ctx the parse tree
	 */
	void exitXml_tag_simple(BncParser.Xml_tag_simpleContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#bnc_tag_open}.
	 * @param ctx the parse tree
	 */
	void enterBnc_tag_open(BncParser.Bnc_tag_openContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#bnc_tag_open}.
	 * @param ctx the parse tree
	 */
	void exitBnc_tag_open(BncParser.Bnc_tag_openContext ctx);
	/**
	 * Enter a parse tree produced by {@link BncParser#punctuation}.
	 * @param ctx the parse tree
	 */
	void enterPunctuation(BncParser.PunctuationContext ctx);
	/**
	 * Exit a parse tree produced by {@link BncParser#punctuation}.
	 * @param ctx the parse tree
	 */
	void exitPunctuation(BncParser.PunctuationContext ctx);
}
