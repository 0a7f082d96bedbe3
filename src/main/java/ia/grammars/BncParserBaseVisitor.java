/*
 * Gives every BncParserVisitor method a default that descends into the node's children, so a
 * subclass overrides only the rules whose results it computes. Each context's accept call
 * dispatches to the matching visit method here.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

public class BncParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements BncParserVisitor<T> {
	/**
	 * visitChildren starts from defaultResult(), which is null, and by default keeps only the last
	 * child's result. For children returning "a", null and "b" this returns "b". If the last child
	 * returns null, so does this node.
	 */
	@Override public T visitBnc_document(BncParser.Bnc_documentContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_open(BncParser.Xml_tag_openContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_attr(BncParser.Xml_attrContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_close(BncParser.Xml_tag_closeContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag(BncParser.Xml_tagContext ctx) { return visitChildren(ctx); }
	@Override public T visitHomologous_form(BncParser.Homologous_formContext ctx) { return visitChildren(ctx); }
	@Override public T visitBnc_attr(BncParser.Bnc_attrContext ctx) { return visitChildren(ctx); }
	@Override public T visitPlain_text_file(BncParser.Plain_text_fileContext ctx) { return visitChildren(ctx); }
	@Override public T visitWord(BncParser.WordContext ctx) { return visitChildren(ctx); }
	@Override public T visitPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_simple(BncParser.Xml_tag_simpleContext ctx) { return visitChildren(ctx); }
	@Override public T visitBnc_tag_open(BncParser.Bnc_tag_openContext ctx) { return visitChildren(ctx); }
	@Override public T visitPunctuation(BncParser.PunctuationContext ctx) { return visitChildren(ctx); }
}
