/*
 * Provides a PlainTextParserVisitor in which every visit method just descends into the node's
 * children. A subclass overrides only the rules that should compute something and inherits plain
 * traversal for the rest. Results travel back up as the return value of type T rather than through
 * shared fields.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

public class PlainTextParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements PlainTextParserVisitor<T> {
    /**
     * visitChildren, from AbstractParseTreeVisitor, starts from defaultResult (null unless
     * overridden) and replaces it with each child's result in turn. A node with three children
     * therefore returns the third child's result, and a node with no children returns null;
     * override aggregateResult to combine child results instead.
     */
    @Override public T visitPlain_text_file(PlainTextParser.Plain_text_fileContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_open(PlainTextParser.Xml_tag_openContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_attr(PlainTextParser.Xml_attrContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag(PlainTextParser.Xml_tagContext ctx) { return visitChildren(ctx); }
    @Override public T visitWord(PlainTextParser.WordContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx) { return visitChildren(ctx); }
    @Override public T visitPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx) { return visitChildren(ctx); }
    @Override public T visitPunctuation(PlainTextParser.PunctuationContext ctx) { return visitChildren(ctx); }
    @Override public T visitHomologous_form(PlainTextParser.Homologous_formContext ctx) { return visitChildren(ctx); }
}
