/*
 * Implements TeiParserListener with a body that does nothing for every callback, so a subclass
 * overrides only the enter and exit hooks it needs while a ParseTreeWalker walks a TeiParser tree
 * depth first. The class keeps no state between calls, and a hook's return is the only signal that
 * the walker may continue.
 */
package ia.grammars;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class TeiParserBaseListener implements TeiParserListener {
    /**
     * Plain_text_file and Tei_document each have their own hook pair. Logic that should run for
     * both kinds of node must be overridden in both pairs.
     */
    @Override public void enterPlain_text_file(TeiParser.Plain_text_fileContext ctx) { }
    @Override public void exitPlain_text_file(TeiParser.Plain_text_fileContext ctx) { }
    /**
     * Each exit hook runs only after the whole subtree below its node has been walked. Enter hooks
     * suit setup, and exit hooks suit work that needs the children already handled.
     */
    @Override public void enterTei_document(TeiParser.Tei_documentContext ctx) { }
    @Override public void exitTei_document(TeiParser.Tei_documentContext ctx) { }
    @Override public void enterXml_tag_open(TeiParser.Xml_tag_openContext ctx) { }
    @Override public void exitXml_tag_open(TeiParser.Xml_tag_openContext ctx) { }
    @Override public void enterXml_attr(TeiParser.Xml_attrContext ctx) { }
    @Override public void exitXml_attr(TeiParser.Xml_attrContext ctx) { }
    @Override public void enterXml_tag_close(TeiParser.Xml_tag_closeContext ctx) { }
    @Override public void exitXml_tag_close(TeiParser.Xml_tag_closeContext ctx) { }
    @Override public void enterXml_tag(TeiParser.Xml_tagContext ctx) { }
    @Override public void exitXml_tag(TeiParser.Xml_tagContext ctx) { }
    @Override public void enterWord(TeiParser.WordContext ctx) { }
    @Override public void exitWord(TeiParser.WordContext ctx) { }
    @Override public void enterXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx) { }
    @Override public void exitXml_tag_simple(TeiParser.Xml_tag_simpleContext ctx) { }
    @Override public void enterPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx) { }
    @Override public void exitPlain_text_fragment(TeiParser.Plain_text_fragmentContext ctx) { }
    @Override public void enterPunctuation(TeiParser.PunctuationContext ctx) { }
    @Override public void exitPunctuation(TeiParser.PunctuationContext ctx) { }
    @Override public void enterHomologous_form(TeiParser.Homologous_formContext ctx) { }
    @Override public void exitHomologous_form(TeiParser.Homologous_formContext ctx) { }

    /**
     * The walker wraps every rule-specific pair: enterEveryRule runs just before the specific
     * enter hook, and exitEveryRule just after the specific exit hook. An override here can log or
     * count every rule node without touching each pair.
     */
    @Override public void enterEveryRule(ParserRuleContext ctx) { }
    @Override public void exitEveryRule(ParserRuleContext ctx) { }
    /**
     * visitTerminal receives each token leaf and visitErrorNode each node made during syntax error
     * recovery; left empty, both are skipped.
     */
    @Override public void visitTerminal(TerminalNode node) { }
    @Override public void visitErrorNode(ErrorNode node) { }
}
