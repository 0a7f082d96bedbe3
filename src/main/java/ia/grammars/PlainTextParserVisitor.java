/*
 * Declares one typed visit method per PlainTextParser rule, each returning a value of type T
 * computed from that rule's context node. Unlike a listener, an implementation decides for itself
 * whether to descend into children and in what order.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

public interface PlainTextParserVisitor<T> extends ParseTreeVisitor<T> {
    T visitPlain_text_file(PlainTextParser.Plain_text_fileContext ctx);
    T visitXml_tag_open(PlainTextParser.Xml_tag_openContext ctx);
    T visitXml_attr(PlainTextParser.Xml_attrContext ctx);
    T visitXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx);
    T visitXml_tag(PlainTextParser.Xml_tagContext ctx);
    T visitWord(PlainTextParser.WordContext ctx);
    T visitXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx);
    T visitPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx);
    T visitPunctuation(PlainTextParser.PunctuationContext ctx);
    T visitHomologous_form(PlainTextParser.Homologous_formContext ctx);
}
