/*
 * Picks a lexer setup, parser and listener for a text's format, walks the full parse tree, and
 * returns the listener, which by then holds every queued item. The file is read from
 * Main.TextsDirectory using the text's encoding, or the platform default, and is closed once
 * reading ends. Each format sets the shared MasterLexer's start mode, xml switch and homologous
 * delimiters before the parser pulls any tokens. The split-tag set is copied for each listener,
 * and parse errors go to the given error listener.
 */
package textreader;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextContentItemSource;
import ia.bo.TextReaderParameters;
import ia.grammars.BncParser;
import ia.grammars.LilacParser;
import ia.grammars.MasterLexer;
import ia.grammars.PlainTextParser;
import ia.grammars.TeiParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashSet;

import org.antlr.v4.runtime.ANTLRErrorListener;
import org.antlr.v4.runtime.ANTLRInputStream;
import org.antlr.v4.runtime.BaseErrorListener;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

public class AntlrTextContentItemSourceFactory {

	/**
	 * Get an Antlr TextContentItemSource using a default error listener that ignores errors.
	 */
	public static TextContentItemSource getAntlrTextReader(Text text, TextReaderParameters textReaderParameters) throws IOException {
		return getAntlrTextReader(text, textReaderParameters, new BaseErrorListener());
	}

	/**
	 * Get an Antlr TextContentItemSource; supports caller-specified Error Listener
	 */
	public static TextContentItemSource getAntlrTextReader(Text text, TextReaderParameters textReaderParameters, ANTLRErrorListener errorListener) throws IOException {
		// A text with no encoding falls back to the JVM default charset.
		String charset = text.getFileEncoding();
		if (charset == null) charset = Charset.defaultCharset().name();
		// The path is the directory, a separator and the file name, joined as strings.
		InputStreamReader inputStream = new InputStreamReader(
				new FileInputStream(
						new File(Main.TextsDirectory.toString() +
								File.separatorChar + text.getFileName())
				), charset);

		// Each reader takes the whole file into memory, so the file is closed on every way out.
		try {
		// Formats are checked in order; Hybrid uses the plain text reader, while TEI and TEIXML
		// share the TEI reader.
		if (TextFormat.Hybrid.equals(text.getTextFormat())) return getPlainTextReader(inputStream, textReaderParameters, errorListener);
		if (TextFormat.TEI.equals(text.getTextFormat()) || TextFormat.TEIXML.equals(text.getTextFormat())) return getTeiReader(inputStream, textReaderParameters, errorListener);
		if (TextFormat.Lilac.equals(text.getTextFormat())) return getLilacReader(inputStream, textReaderParameters, errorListener);
		if (TextFormat.BNC.equals(text.getTextFormat())) return getBncReader(inputStream, textReaderParameters, errorListener);
		// Any other format, including null, throws here, and the finally block still closes the
		// file.
		throw new UnsupportedOperationException("Antlr supports only Hybrid, TEI, Lilac and BNC types");
		} finally {
			inputStream.close();
		}
	}


	/**
	 * plain text Antlr parser
	 */
	private static TextContentItemSource getPlainTextReader(InputStreamReader inputStream, TextReaderParameters textReaderParameters, ANTLRErrorListener errorListener) throws IOException {
		// The ANTLRInputStream constructor reads every character from the reader up front.
		ANTLRInputStream input = new ANTLRInputStream(inputStream);

		MasterLexer lexer = new MasterLexer(input);
		// Plain text starts in the text mode and returns to it after each tag, with no xml or
		// homologous options.
		lexer.originalMode = MasterLexer.TEXT;
		lexer._mode = MasterLexer.TEXT;

		CommonTokenStream tokens = new CommonTokenStream(lexer);

		PlainTextParser parser = new PlainTextParser(tokens);
		// The given listener receives the syntax errors reported while parsing.
		parser.addErrorListener(errorListener);

		// Built with no arguments, so no split words or homograph settings are passed from the
		// parameters.
		AntlrPlainTextListener listener = new AntlrPlainTextListener();
		// The walk runs here, so every item is queued before the listener is returned.
		new ParseTreeWalker().walk(listener, parser.plain_text_file());

		return listener;
	}


	/**
	 * Lilac Antlr parser
	 */
	private static TextContentItemSource getLilacReader(InputStreamReader inputStream, TextReaderParameters textReaderParameters, ANTLRErrorListener errorListener) throws IOException {
		ANTLRInputStream input = new ANTLRInputStream(inputStream);

		MasterLexer lexer = new MasterLexer(input);
		// Lilac uses the Lilac mode with "$" on both sides of a homologous form, which matches the
		// '$' entries in homographs.txt.
		lexer.originalMode = MasterLexer.LILAC;
		lexer._mode = MasterLexer.LILAC;
		// Lets the lexer recognise xml tags while it is in Lilac mode.
		lexer.xmlIsEnabled = true;
		lexer.homologousModeStart = "$";
		lexer.homologousModeEnd = "$";

		CommonTokenStream tokens = new CommonTokenStream(lexer);

		LilacParser parser = new LilacParser(tokens);
		parser.addErrorListener(errorListener);

		// Each call builds a new translator, which rereads Config/homographs.txt; an IOException
		// from it propagates to the caller.
		AntlrLilacListener listener = new AntlrLilacListener(
				new HomographTranslator(),
				textReaderParameters.isReadHomographForms(),
				new HashSet<String>(textReaderParameters.getTagsToSplitOn()) //need to clone set
		);

		new ParseTreeWalker().walk(listener, parser.lilac_document());

		return listener;
	}

	/**
	 * BNC Antlr parser
	 */
	private static TextContentItemSource getBncReader(InputStreamReader inputStream, TextReaderParameters textReaderParameters, ANTLRErrorListener errorListener) throws IOException {
		ANTLRInputStream input = new ANTLRInputStream(inputStream);

		MasterLexer lexer = new MasterLexer(input);
		lexer.originalMode = MasterLexer.TEXT;
		lexer._mode = MasterLexer.TEXT;
		lexer.xmlIsEnabled = true;
		// TEI and BNC both mark homologous forms as "&...;", as in "word&H0;".
		lexer.homologousModeStart = "&";
		lexer.homologousModeEnd = ";";

		CommonTokenStream tokens = new CommonTokenStream(lexer);

		BncParser parser = new BncParser(tokens);
		parser.addErrorListener(errorListener);

		// Only the split tags are passed; the BNC listener takes no translator or homograph
		// setting.
		AntlrBncListener listener = new AntlrBncListener(
				new HashSet<String>(textReaderParameters.getTagsToSplitOn())
		);

		new ParseTreeWalker().walk(listener, parser.bnc_document());

		return listener;
	}


	/**
	 * TEI Antlr parser
	 */
	private static TextContentItemSource getTeiReader(InputStreamReader inputStream, TextReaderParameters textReaderParameters, ANTLRErrorListener errorListener) throws IOException {
		ANTLRInputStream input = new ANTLRInputStream(inputStream);

		MasterLexer lexer = new MasterLexer(input);
		lexer.originalMode = MasterLexer.TEXT;
		lexer._mode = MasterLexer.TEXT;
		lexer.xmlIsEnabled = true;
		lexer.homologousModeStart = "&";
		lexer.homologousModeEnd = ";";

		CommonTokenStream tokens = new CommonTokenStream(lexer);

		TeiParser parser = new TeiParser(tokens);
		parser.addErrorListener(errorListener);

		// The set copy keeps the listener from sharing the parameters' set.
		AntlrTeiListener listener = new AntlrTeiListener(
				new HomographTranslator(),
				textReaderParameters.isReadHomographForms(),
				new HashSet<String>(textReaderParameters.getTagsToSplitOn())
				);

		// Parsing starts from the tei_document rule, and the walk finishes before the listener is
		// returned.
		new ParseTreeWalker().walk(listener, parser.tei_document());

		return listener;
	}
}
