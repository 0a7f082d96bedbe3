/*
 * Runs the program either as the graphical form or as a one-shot word-frequency analysis driven by
 * command-line options. main opens the form when no argument is non-blank. Otherwise
 * processCommandLine parses the options with Apache Commons CLI and turns them into
 * variant-spelling and text-reader parameters. It can import a folder as a new text set through
 * BatchImport, and it returns the set's word-frequency segments rendered as CSV. The -P path is
 * stored in the static Main.TextsDirectory before the import.
 */
package ia.commandline;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.renderers.CsvRenderer;
import ia.bo.renderers.TextWordFrequencySegmentRenderer;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.MainForm;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

import textreader.TextFormat;

/**
 * Process a command line over the Main object.
 * 
 */
public class CommandLineProcessor {
	
	/**
	 * Long option names; Commons CLI's hasOption and getOptionValue match a short or a long name,
	 * so the lookups below may use either.
	 */
	private final static String TEXT_SET = "textSet";
	private final static String ADVANCEMENT_SIZE = "advancementSize";
	private final static String NUMBER_OF_N_GRAMS = "numberOfNGrams";
	private final static String BLOCK_SEGMENT_SIZE = "blockSegmentSize";
	private final static String TEXT_SEGMENTATION_METHOD = "textSegmentationMethod"; 
	private final static String USE_STANDARDISED_SPELLINGS = "useStandardisedSpellings";
	private final static String USE_CORPUS_FILTER = "useCorpusFilter";
	private final static String INCLUDE_OED_VARIANT_SPELLINGS = "includeOEDVariantSpellings";
	private final static String INCLUDE_MOBY_HANGMAN_VARIANT_SPELLINGS = "includeMobyHangmanVariantSpellings";
	private final static String USE_VARIANT_SPELLINGS = "useVariantSpellings";
	
	/**
	 * Fallbacks for -P and -F; TextFormat.valueOf is case-sensitive and throws
	 * IllegalArgumentException for a -F value that names no constant.
	 */
	private static final String REPOSITORY_PATH = "Texts";
	private static final String REPOSITORY_FORMAT = "Hybrid";

	
	/**
	 * Starts the GUI when no arguments are given, otherwise processes the command line
	 * and prints the result.
	 * @param args Command line arguments.
	 * @throws Exception Thrown on fatal error.
	 */
	public static void main(String[] args) throws Exception {
		if(shouldExecuteGui(args)) {
			MainForm.main(args);
		}
		else {
			String stringValue = processCommandLine(args);
			// print adds no newline; after -h the string is empty, as HelpFormatter has already
			// printed the help.
			System.out.print(stringValue);
		}
	}
	
	/**
	 * True for a null or empty array or one holding only null or blank strings, so a single "  "
	 * argument still opens the form.
	 */
	private static boolean shouldExecuteGui(String[] args) {
		if(args == null || args.length <1) {
			return true;
		}
		
		for(String argument : args) {
			if(argument != null && !argument.trim().equals("")) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Parses the command line, imports the texts found in the folder given with -P (if any)
	 * and renders the word frequencies of the text set as CSV.
	 * @param args Command line arguments.
	 * @return NonNull. 
	 * @throws Exception Thrown on Error.
	 * @throws ParseException Thrown on bad command-line.
	 */
	public static String processCommandLine(String[] args) throws Exception, ParseException {
		Main main = new Main();
		
		// -P, -F, -s and -h have only a short name, and includeMobyHangmanVariantSpellings has
		// only a long one.
		Options options = new Options();
		options.addOption("P", true, "Path to folder containing files to import for processing. All files in the folder will be imported.");
		options.addOption("F", true, "Text set format. Possible values: Lilac, TEI, Hybrid, BNC, TEIXML. Default = Hybrid");
		options.addOption("R", TEXT_SET, true, "The text set to analyse (If you already imported the texts and know the name of it.)");
		options.addOption("s", false, "Should we count syllables?");
		options.addOption("T", TEXT_SEGMENTATION_METHOD, true, "Text segmentation method, ie BigBlockLast etc. Default: Text.");
		options.addOption("B", BLOCK_SEGMENT_SIZE, true, "The size of each segment as a number. Default: 1.");
		options.addOption("N", NUMBER_OF_N_GRAMS, true, "The number of ngrams -defaults to one (ie single words). Default: 1.");
		options.addOption("A", ADVANCEMENT_SIZE, true, "The number of words to advance by when using OverlappingBigLast etc. Default: Integer.MAX_VALUE.");
		options.addOption("v", USE_VARIANT_SPELLINGS, false, "Enable variant spellings? Default: false.");
		options.addOption(null, INCLUDE_MOBY_HANGMAN_VARIANT_SPELLINGS, false, "Include the variant spellings learned from the moby corpus? Default: false.");
		options.addOption("o", INCLUDE_OED_VARIANT_SPELLINGS, false, "Include the variant spellings included in the OED?");
		options.addOption("c", USE_CORPUS_FILTER, false, "Use the corpus filter? Default: false.");
		options.addOption("z", USE_STANDARDISED_SPELLINGS, false, "Use standardized spellings? Default: false.");
		options.addOption("h", false, "Display this help.");
		
		CommandLineParser parser = new GnuParser();
        // An unknown option or a missing option value throws ParseException from here.
        CommandLine cmd = parser.parse( options, args);
        
        // Both parameter objects are built before the help check, so a bad -T, -B, -N or -A value
        // throws even when -h is given.
        VariantSpellingsParameters variantSpellingsParameters = buildVariantSpellingsParameters(cmd);
        TextReaderParameters textReaderParameters =  buildTextReaderParameters(cmd);
        
        if(cmd.hasOption("h")) {
        	HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("Intelligent Archive", options );
			return "";
        }
        
        // Without -P the text set is looked up under the -R title; with -P it becomes the imported
        // folder's name.
        String newTextSetTitle = cmd.getOptionValue(TEXT_SET, "./Texts");
        
		if(cmd.hasOption("P")){
			Main.TextsDirectory = new File(cmd.getOptionValue("P", REPOSITORY_PATH));
			// BatchImport returns the folder name even after a failed import, so for folder Plays
			// the set titled Plays is still looked up.
			newTextSetTitle = BatchImport(Main.TextsDirectory, main, TextFormat.valueOf(cmd.getOptionValue("F", REPOSITORY_FORMAT)));
		}
		
		TextSet textSet = main.getTextSet(newTextSetTitle);

		TextSetWordFrequencyCollector collector = new TextSetWordFrequencyCollector(textSet, textReaderParameters, variantSpellingsParameters);
		collector.read();
		
		TextWordFrequencySegmentRenderer<String> renderer = new CsvRenderer();
		return renderer.render(collector.getTextSegments());
	}
	

	private static VariantSpellingsParameters buildVariantSpellingsParameters(CommandLine cmd) {
		boolean useVariantSpellings = cmd.hasOption(CommandLineProcessor.USE_VARIANT_SPELLINGS);
		boolean useMoby = cmd.hasOption(CommandLineProcessor.INCLUDE_MOBY_HANGMAN_VARIANT_SPELLINGS);
		boolean useOed = cmd.hasOption(CommandLineProcessor.INCLUDE_OED_VARIANT_SPELLINGS);
		boolean useCorpusFilter = cmd.hasOption(CommandLineProcessor.USE_CORPUS_FILTER);
		boolean useStandardisedSpellings = cmd.hasOption(CommandLineProcessor.USE_STANDARDISED_SPELLINGS);
		
		return new VariantSpellingsParameters(useVariantSpellings, useMoby, useOed, useCorpusFilter, useStandardisedSpellings);
	}

	@SuppressWarnings("deprecation")
	private static TextReaderParameters buildTextReaderParameters(CommandLine cmd) {
		String textSegmentationMethod = cmd.getOptionValue("T");
		String blockSegmentSize = cmd.getOptionValue(BLOCK_SEGMENT_SIZE);
		String numberOfNgrams = cmd.getOptionValue(NUMBER_OF_N_GRAMS);
		String advancementSize = cmd.getOptionValue(ADVANCEMENT_SIZE);
		
		// Without -T, -B and -N the method is Text, the block size is 1 and single words are used.
		// A missing -A takes the block size, so -B 500 gives advancement 500, while -B 500 -A 100
		// gives 100.
		textSegmentationMethod = (textSegmentationMethod == null ? TextReaderParameters.TextSegmentationMethod.Text.toString() : textSegmentationMethod);
		blockSegmentSize = (blockSegmentSize == null ? "1" : blockSegmentSize);
		numberOfNgrams = (numberOfNgrams == null ? "1" : numberOfNgrams);
		
		int blockSizeInt = (blockSegmentSize == null ? Integer.MAX_VALUE : Integer.parseInt(blockSegmentSize));
		int advancementSizeInt = (advancementSize == null ? blockSizeInt : Integer.parseInt(advancementSize));
		int numberOfNGramsInt = (numberOfNgrams == null ? 1 : Integer.parseInt(numberOfNgrams));
		
		// valueOf is case-sensitive and throws IllegalArgumentException for an unknown method
		// name; parseInt throws NumberFormatException for non-numeric sizes.
		return new TextReaderParameters(
				TextReaderParameters.TextSegmentationMethod.valueOf(textSegmentationMethod), 
				blockSizeInt, 
				new ArrayList<String>(), 
				false, 
				false, 
				false, 
				false, 
				false, 
				false, 
				advancementSizeInt, 
				numberOfNGramsInt, 
				new HashSet<String>());
	}

	/**
	 * Imports each regular file directly inside the folder into a new set named after the folder.
	 * The set is registered first, and importBatchToRepository commits the batch only when no text
	 * reported parse errors. Exceptions are printed, not thrown.
	 */
	public static String BatchImport(File importFromPath, Main main, TextFormat textFormat) {
		String setTitle = "";
		List<String> parseErrorMessages = new ArrayList<String>();
		
		try {
			setTitle = importFromPath.getName();
			TextSet importedSet = new TextSet(setTitle);
	       	main.addTextSetToRepository(importedSet);
			// listFiles gives null if the path is not a readable directory; files.length then
			// throws NullPointerException, which the outer catch prints.
			File[] files = importFromPath.listFiles(); 
			
			for (int i=0; i<files.length; i++) {
				if(files[i].isFile()) {
					String nameFromFile = files[i].getName().trim();
					
					// Only a period after the first character cuts the extension, so
					// Author_Play.txt becomes Author_Play and .notes stays whole.
					int lastIndexOfPeriod = nameFromFile.lastIndexOf('.');
					if (lastIndexOfPeriod > 0) {
						nameFromFile = nameFromFile.substring(0, nameFromFile.lastIndexOf('.'));
					}
					
					// The text before the last underscore is the author, e.g. A_B_Play gives A_B;
					// with no underscore, or one only at the start, the folder name is used.
					String authorName = setTitle;
					if (nameFromFile.lastIndexOf('_') > 0) {
						authorName = nameFromFile.substring(0, nameFromFile.lastIndexOf('_'));
					} 
					
					// For folder Plays and file Author_Play.txt this yields the title
					// Plays_Author_Play and the author Author.
					Text newText = new Text(setTitle + "_" + nameFromFile, authorName, files[i].getName().trim(), textFormat);
					
					try {
						main.addTextToRepository(newText, false);
					}
					catch(ia.gui.ParseException pe) {
						parseErrorMessages.addAll(pe.getErrors());
					}
					importedSet.add(newText);
				}
			}
	    }
	    catch (Exception e) {
	    	e.printStackTrace();
	    	System.out.println("ERROR Importing Text: " + e.getMessage());
	    }
		
		if (parseErrorMessages.isEmpty() == false) {
			System.out.println("There were Errors importing the texts.");
		}
		else {
			main.importBatchToRepository();
		}
		return setTitle;
 	}
	
}
