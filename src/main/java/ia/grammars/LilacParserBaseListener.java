/*
 * Provides empty bodies for every LilacParserListener callback, so a subclass overrides just the
 * rules it needs while a ParseTreeWalker can still call all the others. For each rule node the
 * walker calls enter, recurses through the children in source order, then calls exit, so data
 * gathered in an enter method is still there when the matching exit runs. The contexts are nested
 * in LilacParser. Although several rule names match those of BncParser, the types are distinct,
 * and a listener for one grammar cannot be given a tree from the other.
 */
package ia.grammars;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

public class LilacParserBaseListener implements LilacParserListener {
	/**
	 * Non_zero_number and zero_number are separate rules with separate context types, so code that
	 * handles both must override a method for each.
	 */
	@Override public void enterNon_zero_number(LilacParser.Non_zero_numberContext ctx) { }
	@Override public void exitNon_zero_number(LilacParser.Non_zero_numberContext ctx) { }
	@Override public void enterXml_tag_close(LilacParser.Xml_tag_closeContext ctx) { }
	@Override public void exitXml_tag_close(LilacParser.Xml_tag_closeContext ctx) { }
	@Override public void enterXml_tag(LilacParser.Xml_tagContext ctx) { }
	@Override public void exitXml_tag(LilacParser.Xml_tagContext ctx) { }
	@Override public void enterHomologous_form(LilacParser.Homologous_formContext ctx) { }
	@Override public void exitHomologous_form(LilacParser.Homologous_formContext ctx) { }
	@Override public void enterPlain_text_file(LilacParser.Plain_text_fileContext ctx) { }
	@Override public void exitPlain_text_file(LilacParser.Plain_text_fileContext ctx) { }
	@Override public void enterZero_number(LilacParser.Zero_numberContext ctx) { }
	@Override public void exitZero_number(LilacParser.Zero_numberContext ctx) { }
	@Override public void enterLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx) { }
	@Override public void exitLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx) { }
	@Override public void enterCharacter_id(LilacParser.Character_idContext ctx) { }
	@Override public void exitCharacter_id(LilacParser.Character_idContext ctx) { }
	@Override public void enterXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx) { }
	@Override public void exitXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx) { }
	/**
	 * When a walk starts at the document context, this exit runs after the exit of every node
	 * beneath it. That makes it the point where anything built up during the walk is complete.
	 */
	@Override public void enterLilac_document(LilacParser.Lilac_documentContext ctx) { }
	@Override public void exitLilac_document(LilacParser.Lilac_documentContext ctx) { }
	@Override public void enterCharacter_name(LilacParser.Character_nameContext ctx) { }
	@Override public void exitCharacter_name(LilacParser.Character_nameContext ctx) { }
	@Override public void enterCharacter_tag(LilacParser.Character_tagContext ctx) { }
	@Override public void exitCharacter_tag(LilacParser.Character_tagContext ctx) { }
	@Override public void enterSpeaker(LilacParser.SpeakerContext ctx) { }
	@Override public void exitSpeaker(LilacParser.SpeakerContext ctx) { }
	@Override public void enterLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx) { }
	@Override public void exitLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx) { }
	@Override public void enterXml_tag_open(LilacParser.Xml_tag_openContext ctx) { }
	@Override public void exitXml_tag_open(LilacParser.Xml_tag_openContext ctx) { }
	@Override public void enterXml_attr(LilacParser.Xml_attrContext ctx) { }
	@Override public void exitXml_attr(LilacParser.Xml_attrContext ctx) { }
	@Override public void enterEmpty_line(LilacParser.Empty_lineContext ctx) { }
	@Override public void exitEmpty_line(LilacParser.Empty_lineContext ctx) { }
	@Override public void enterCharacter_assignment(LilacParser.Character_assignmentContext ctx) { }
	@Override public void exitCharacter_assignment(LilacParser.Character_assignmentContext ctx) { }
	@Override public void enterLilac_lhs(LilacParser.Lilac_lhsContext ctx) { }
	@Override public void exitLilac_lhs(LilacParser.Lilac_lhsContext ctx) { }
	@Override public void enterLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx) { }
	@Override public void exitLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx) { }
	@Override public void enterZero_line(LilacParser.Zero_lineContext ctx) { }
	@Override public void exitZero_line(LilacParser.Zero_lineContext ctx) { }
	/**
	 * Lilac_character_line, lilac_line, lilac_comment_line, zero_line and empty_line each have
	 * their own context type. A subclass can therefore tell these lines apart by which callback
	 * fires rather than by inspecting text.
	 */
	@Override public void enterLilac_character_line(LilacParser.Lilac_character_lineContext ctx) { }
	@Override public void exitLilac_character_line(LilacParser.Lilac_character_lineContext ctx) { }
	@Override public void enterWord(LilacParser.WordContext ctx) { }
	@Override public void exitWord(LilacParser.WordContext ctx) { }
	@Override public void enterLilac_line(LilacParser.Lilac_lineContext ctx) { }
	@Override public void exitLilac_line(LilacParser.Lilac_lineContext ctx) { }
	@Override public void enterPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx) { }
	@Override public void exitPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx) { }
	@Override public void enterPunctuation(LilacParser.PunctuationContext ctx) { }
	@Override public void exitPunctuation(LilacParser.PunctuationContext ctx) { }

	/**
	 * The every-rule pair brackets the rule-specific pair on each node: enterEveryRule runs before
	 * the specific enter, and exitEveryRule runs after the specific exit.
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * visitTerminal receives each token leaf and visitErrorNode each error-recovery node. Both are
	 * empty, so tokens reach a subclass only if it overrides one of these or reads them from a
	 * context.
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	@Override public void visitErrorNode(ErrorNode node) { }
}
