/*
 * Supplies a do-nothing body for every callback in BncParserListener, so a subclass overrides only
 * the enter and exit pairs it cares about and inherits empty bodies for the rest. An ANTLR
 * ParseTreeWalker drives it. For each rule node it calls the matching enter method, walks the
 * children in order, then calls the exit method. The class holds no fields, so one instance can be
 * reused across walks unless a subclass adds state.
 */
package ia.grammars;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class BncParserBaseListener implements BncParserListener {
	/**
	 * When a walk starts at the document context, its enter method fires first and its exit method
	 * fires last, after every node beneath it has been exited.
	 */
	@Override public void enterBnc_document(BncParser.Bnc_documentContext ctx) { }
	@Override public void exitBnc_document(BncParser.Bnc_documentContext ctx) { }
	@Override public void enterXml_tag_open(BncParser.Xml_tag_openContext ctx) { }
	@Override public void exitXml_tag_open(BncParser.Xml_tag_openContext ctx) { }
	@Override public void enterXml_attr(BncParser.Xml_attrContext ctx) { }
	@Override public void exitXml_attr(BncParser.Xml_attrContext ctx) { }
	@Override public void enterXml_tag_close(BncParser.Xml_tag_closeContext ctx) { }
	@Override public void exitXml_tag_close(BncParser.Xml_tag_closeContext ctx) { }
	@Override public void enterXml_tag(BncParser.Xml_tagContext ctx) { }
	@Override public void exitXml_tag(BncParser.Xml_tagContext ctx) { }
	@Override public void enterHomologous_form(BncParser.Homologous_formContext ctx) { }
	@Override public void exitHomologous_form(BncParser.Homologous_formContext ctx) { }
	@Override public void enterBnc_attr(BncParser.Bnc_attrContext ctx) { }
	@Override public void exitBnc_attr(BncParser.Bnc_attrContext ctx) { }
	@Override public void enterPlain_text_file(BncParser.Plain_text_fileContext ctx) { }
	@Override public void exitPlain_text_file(BncParser.Plain_text_fileContext ctx) { }
	@Override public void enterWord(BncParser.WordContext ctx) { }
	@Override public void exitWord(BncParser.WordContext ctx) { }
	@Override public void enterPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx) { }
	@Override public void exitPlain_text_fragment(BncParser.Plain_text_fragmentContext ctx) { }
	@Override public void enterXml_tag_simple(BncParser.Xml_tag_simpleContext ctx) { }
	@Override public void exitXml_tag_simple(BncParser.Xml_tag_simpleContext ctx) { }
	@Override public void enterBnc_tag_open(BncParser.Bnc_tag_openContext ctx) { }
	@Override public void exitBnc_tag_open(BncParser.Bnc_tag_openContext ctx) { }
	@Override public void enterPunctuation(BncParser.PunctuationContext ctx) { }
	@Override public void exitPunctuation(BncParser.PunctuationContext ctx) { }

	/**
	 * On each rule node the walker calls enterEveryRule before the rule-specific enter method and
	 * exitEveryRule after the rule-specific exit method, so an override here sees all nodes
	 * whatever their rule.
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * Token leaves arrive here rather than through a rule method, and nodes produced during error
	 * recovery go to visitErrorNode instead. Leaving these empty means malformed input passes
	 * without notice.
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	@Override public void visitErrorNode(ErrorNode node) { }
}
