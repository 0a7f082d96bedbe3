package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * Declares a typed visit method for every TeiParser rule, each computing a T from that rule's
 * context node. Unlike a listener, an implementation chooses itself whether to visit children and
 * in what order, and may return early.
 */
public interface TeiParserVisitor<T> extends ParseTreeVisitor<T> {
    T visitPlain_text_file(TeiParser.Plain_text_fileContext ctx);
    T visitTei_document(TeiParser.Tei_documentContext ctx);
    T visitXml_tag_open(TeiParser.Xml_tag_openContext ctx);
    T visitXml_attr(TeiParser.Xml_attrContext ctx);
    T visitXml_tag_close(TeiParser.Xml_tag_closeContext ctx);
    T visitXml_tag(TeiParser.Xml_tagContext ctx);
    T visitWord(TeiParser.WordContext ctx);
    T visitXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx);
    T visitPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx);
    T visitPunctuation(TeiParser.PunctuationContext ctx);
    T visitHomologous_form(TeiParser.Homologous_formContext ctx);
}
