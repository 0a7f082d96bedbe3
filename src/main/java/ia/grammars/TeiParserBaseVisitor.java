/*
 * Provides a TeiParserVisitor in which each visit method simply recurses into the node's children,
 * so a subclass overrides only the rules that should produce a value. Values of type T flow back
 * up through return values, with no shared state.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

public class TeiParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements TeiParserVisitor<T> {
    /**
     * visitChildren, inherited from AbstractParseTreeVisitor, keeps only the last child's result
     * by default, for example returning the result of the second child of a two-child node. A
     * childless node yields defaultResult, which is null unless overridden. Override
     * aggregateResult to merge the child results.
     */
    @Override public T visitPlain_text_file(TeiParser.Plain_text_fileContext ctx) { return visitChildren(ctx); }
    @Override public T visitTei_document(TeiParser.Tei_documentContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_open(TeiParser.Xml_tag_openContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_attr(TeiParser.Xml_attrContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_close(TeiParser.Xml_tag_closeContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag(TeiParser.Xml_tagContext ctx) { return visitChildren(ctx); }
    @Override public T visitWord(TeiParser.WordContext ctx) { return visitChildren(ctx); }
    @Override public T visitXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx) { return visitChildren(ctx); }
    @Override public T visitPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx) { return visitChildren(ctx); }
    @Override public T visitPunctuation(TeiParser.PunctuationContext ctx) { return visitChildren(ctx); }
    @Override public T visitHomologous_form(TeiParser.Homologous_formContext ctx) { return visitChildren(ctx); }
}
