/*
 * Declares the callbacks a listener must supply to be told about each node as a PlainTextParser
 * tree is walked: an enter and an exit method for each parser rule, each taking that rule's
 * context node. Because it extends ParseTreeListener, an implementer also owes enterEveryRule,
 * exitEveryRule, visitTerminal and visitErrorNode. PlainTextParserBaseListener supplies empty
 * versions of all of them.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.ParseTreeListener;

public interface PlainTextParserListener extends ParseTreeListener {
    /**
     * A node's enter method is called before those of any of its descendants, and its exit method
     * after all of theirs. State pushed on enter can therefore be popped on the matching exit to
     * track nesting depth.
     */
    void enterPlain_text_file(PlainTextParser.Plain_text_fileContext ctx);
    void exitPlain_text_file(PlainTextParser.Plain_text_fileContext ctx);
    void enterXml_tag_open(PlainTextParser.Xml_tag_openContext ctx);
    void exitXml_tag_open(PlainTextParser.Xml_tag_openContext ctx);
    void enterXml_attr(PlainTextParser.Xml_attrContext ctx);
    void exitXml_attr(PlainTextParser.Xml_attrContext ctx);
    void enterXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx);
    void exitXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx);
    void enterXml_tag(PlainTextParser.Xml_tagContext ctx);
    void exitXml_tag(PlainTextParser.Xml_tagContext ctx);
    void enterWord(PlainTextParser.WordContext ctx);
    void exitWord(PlainTextParser.WordContext ctx);
    void enterXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx);
    void exitXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx);
    void enterPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx);
    void exitPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx);
    void enterPunctuation(PlainTextParser.PunctuationContext ctx);
    void exitPunctuation(PlainTextParser.PunctuationContext ctx);
    void enterHomologous_form(PlainTextParser.Homologous_formContext ctx);
    void exitHomologous_form(PlainTextParser.Homologous_formContext ctx);
}
