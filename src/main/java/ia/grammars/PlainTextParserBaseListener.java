/*
 * Implements PlainTextParserListener with a body that does nothing for every callback, so a
 * subclass overrides only the hooks for the parse tree nodes it cares about. An ANTLR
 * ParseTreeWalker drives it depth first: it calls a node's enter hook, walks the node's children,
 * then calls its exit hook. The class holds no state of its own.
 */
package ia.grammars;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class PlainTextParserBaseListener implements PlainTextParserListener {
    /**
     * Hooks come in enter and exit pairs, one pair per parser rule. An exit hook runs only after
     * every child of that node has been walked, so a subclass that builds a result bottom up
     * should gather it in exit rather than enter.
     */
    @Override public void enterPlain_text_file(PlainTextParser.Plain_text_fileContext ctx) { }
    @Override public void exitPlain_text_file(PlainTextParser.Plain_text_fileContext ctx) { }
    @Override public void enterXml_tag_open(PlainTextParser.Xml_tag_openContext ctx) { }
    @Override public void exitXml_tag_open(PlainTextParser.Xml_tag_openContext ctx) { }
    @Override public void enterXml_attr(PlainTextParser.Xml_attrContext ctx) { }
    @Override public void exitXml_attr(PlainTextParser.Xml_attrContext ctx) { }
    @Override public void enterXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx) { }
    @Override public void exitXml_tag_close(PlainTextParser.Xml_tag_closeContext ctx) { }
    @Override public void enterXml_tag(PlainTextParser.Xml_tagContext ctx) { }
    @Override public void exitXml_tag(PlainTextParser.Xml_tagContext ctx) { }
    @Override public void enterWord(PlainTextParser.WordContext ctx) { }
    @Override public void exitWord(PlainTextParser.WordContext ctx) { }
    @Override public void enterXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx) { }
    @Override public void exitXml_tag_simple(PlainTextParser.Xml_tag_simpleContext ctx) { }
    @Override public void enterPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx) { }
    @Override public void exitPlain_text_fragment(PlainTextParser.Plain_text_fragmentContext ctx) { }
    @Override public void enterPunctuation(PlainTextParser.PunctuationContext ctx) { }
    @Override public void exitPunctuation(PlainTextParser.PunctuationContext ctx) { }
    @Override public void enterHomologous_form(PlainTextParser.Homologous_formContext ctx) { }
    @Override public void exitHomologous_form(PlainTextParser.Homologous_formContext ctx) { }

    /**
     * ParseTreeWalker calls enterEveryRule just before the rule-specific enter hook and
     * exitEveryRule just after the rule-specific exit hook, so an override here sees every rule
     * node in walk order.
     */
    @Override public void enterEveryRule(ParserRuleContext ctx) { }
    @Override public void exitEveryRule(ParserRuleContext ctx) { }
    /**
     * visitTerminal fires for each token leaf, and visitErrorNode for each node the parser
     * inserted while recovering from a syntax error; with these left empty, tokens and error nodes
     * are skipped during a walk.
     */
    @Override public void visitTerminal(TerminalNode node) { }
    @Override public void visitErrorNode(ErrorNode node) { }
}
