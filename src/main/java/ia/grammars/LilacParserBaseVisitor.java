/*
 * Implements every LilacParserVisitor method by descending into the node's children, so a subclass
 * that overrides only a few rules still has the rest of the tree visited. A call to visit(tree)
 * goes through the context's accept, which dispatches to the method for that context's rule.
 * Overridden methods are therefore reached even when nested under defaults.
 */
package ia.grammars;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

public class LilacParserBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements LilacParserVisitor<T> {
	/**
	 * With no override the result comes from visitChildren. The aggregate starts at
	 * defaultResult(), which is null, and each child's result replaces it. A node whose last child
	 * is a token yields null, because visitTerminal also returns defaultResult().
	 */
	@Override public T visitNon_zero_number(LilacParser.Non_zero_numberContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_close(LilacParser.Xml_tag_closeContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag(LilacParser.Xml_tagContext ctx) { return visitChildren(ctx); }
	@Override public T visitHomologous_form(LilacParser.Homologous_formContext ctx) { return visitChildren(ctx); }
	@Override public T visitPlain_text_file(LilacParser.Plain_text_fileContext ctx) { return visitChildren(ctx); }
	@Override public T visitZero_number(LilacParser.Zero_numberContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_character_lhs(LilacParser.Lilac_character_lhsContext ctx) { return visitChildren(ctx); }
	@Override public T visitCharacter_id(LilacParser.Character_idContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_simple(LilacParser.Xml_tag_simpleContext ctx) { return visitChildren(ctx); }
	/**
	 * An override here that needs results from lower rules must combine them itself or call visit
	 * on chosen children, since the default keeps only the last child's value.
	 */
	@Override public T visitLilac_document(LilacParser.Lilac_documentContext ctx) { return visitChildren(ctx); }
	@Override public T visitCharacter_name(LilacParser.Character_nameContext ctx) { return visitChildren(ctx); }
	@Override public T visitCharacter_tag(LilacParser.Character_tagContext ctx) { return visitChildren(ctx); }
	@Override public T visitSpeaker(LilacParser.SpeakerContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_comment_line(LilacParser.Lilac_comment_lineContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_tag_open(LilacParser.Xml_tag_openContext ctx) { return visitChildren(ctx); }
	@Override public T visitXml_attr(LilacParser.Xml_attrContext ctx) { return visitChildren(ctx); }
	@Override public T visitEmpty_line(LilacParser.Empty_lineContext ctx) { return visitChildren(ctx); }
	@Override public T visitCharacter_assignment(LilacParser.Character_assignmentContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_lhs(LilacParser.Lilac_lhsContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_scene_numbers(LilacParser.Lilac_scene_numbersContext ctx) { return visitChildren(ctx); }
	@Override public T visitZero_line(LilacParser.Zero_lineContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_character_line(LilacParser.Lilac_character_lineContext ctx) { return visitChildren(ctx); }
	@Override public T visitWord(LilacParser.WordContext ctx) { return visitChildren(ctx); }
	@Override public T visitLilac_line(LilacParser.Lilac_lineContext ctx) { return visitChildren(ctx); }
	@Override public T visitPlain_text_fragment(LilacParser.Plain_text_fragmentContext ctx) { return visitChildren(ctx); }
	@Override public T visitPunctuation(LilacParser.PunctuationContext ctx) { return visitChildren(ctx); }
}
