/*
 * Declares the callbacks a listener must supply to follow a walk over a TeiParser tree: an enter
 * and an exit method for every parser rule, each given that rule's context node. Through
 * ParseTreeListener it also requires enterEveryRule, exitEveryRule, visitTerminal and
 * visitErrorNode. TeiParserBaseListener gives empty versions of all of them, so subclassing it
 * avoids writing every method.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface TeiParserListener extends ParseTreeListener {
    /**
     * Enter methods fire in preorder and exit methods in postorder, so each node's exit comes
     * after all of its descendants' exits. A stack pushed in enter and popped in exit tracks the
     * current nesting.
     */
    void enterPlain_text_file(TeiParser.Plain_text_fileContext ctx);
    void exitPlain_text_file(TeiParser.Plain_text_fileContext ctx);
    void enterTei_document(TeiParser.Tei_documentContext ctx);
    void exitTei_document(TeiParser.Tei_documentContext ctx);
    void enterXml_tag_open(TeiParser.Xml_tag_openContext ctx);
    void exitXml_tag_open(TeiParser.Xml_tag_openContext ctx);
    void enterXml_attr(TeiParser.Xml_attrContext ctx);
    void exitXml_attr(TeiParser.Xml_attrContext ctx);
    void enterXml_tag_close(TeiParser.Xml_tag_closeContext ctx);
    void exitXml_tag_close(TeiParser.Xml_tag_closeContext ctx);
    void enterXml_tag(TeiParser.Xml_tagContext ctx);
    void exitXml_tag(TeiParser.Xml_tagContext ctx);
    void enterWord(TeiParser.WordContext ctx);
    void exitWord(TeiParser.WordContext ctx);
    void enterXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx);
    void exitXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx);
    void enterPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx);
    void exitPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx);
    void enterPunctuation(TeiParser.PunctuationContext ctx);
    void exitPunctuation(TeiParser.PunctuationContext ctx);
    void enterHomologous_form(TeiParser.Homologous_formContext ctx);
    void exitHomologous_form(TeiParser.Homologous_formContext ctx);
}
