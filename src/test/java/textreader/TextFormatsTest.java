/*
 * Writes sample texts in the Hybrid, TEI, Lilac and BNC formats to a temporary texts folder and
 * adds each to a repository, which sets the word count checked by the tests. Each text is then
 * read with the word-frequency collector to check which parts are counted. One test rewrites the
 * shipped homographs file in place and restores it afterwards. Another expects each markup format
 * to reject a malformed tag with a `ParseException` that lists errors.
 */
package textreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ia.bo.Main;
import ia.bo.Text;
import ia.bo.TextReaderParameters;
import ia.bo.TextWordFrequencyCollector;
import ia.bo.TextWordFrequencyCollectorFactory;
import ia.bo.TextWordFrequencySegment;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.ParseException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.antlr.v4.runtime.BaseErrorListener;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each format read through Main.addTextToRepository (its word count) and the word-frequency reader.
 */
public class TextFormatsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void useTemporaryTextsDirectory() {
		Main.TextsDirectory = folder.getRoot();
	}

	/**
	 * The header, cast list, speaker label and stage direction are all outside the counted text,
	 * as the word-count test expects.
	 */
	static final String TEI = "<?xml version=\"1.0\"?>\n<!-- a play -->\n<TEI><teiHeader><title>Not counted</title></teiHeader>\n"
			+ "<castList><castItem id=\"HAM\"><name>Hamlet</name></castItem></castList>\n"
			+ "<body><div type=\"act\"><sp who=\"HAM\"><speaker>Ham.</speaker> To be, or not <foreign>ergo</foreign> AT&amp;T!</sp>\n"
			+ "<stage>Exit Hamlet</stage><pb/></div></body></TEI>\n";
	/**
	 * Lilac lines carry a reference before the text, a header line names the speakers, and
	 * "our$6#1$" marks a homograph form.
	 */
	static final String LILAC = "% The Lilac sample\n0 A title line\n1.1.0 H=Hamlet; O=Horatio\n\n"
			+ "1.1.1 @H Who's there, Horatio?\n1.1.2 @O Friend to this <foreign>ground</foreign> our$6#1$\n1.1.3 @' Enter ghost";
	static final String BNC = "<bncDoc><header><title>Heading words</title></header>\n"
			+ "<text complete=Y><head>Not counted</head><s n=\"1\"><w AT0>The <w NN1>cat<c PUN>. <w VVD>sat&mdash;down</text>\n";

	private Text add(String fileName, String content, TextFormat format) throws Exception {
		// Written as UTF-8 so the bytes do not depend on the platform's default charset.
		Files.write(new File(folder.getRoot(), fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
		Text text = new Text(fileName, "Author", fileName, format);
		new Main().addTextToRepository(text, false);
		return text;
	}

	private List<TextWordFrequencySegment> read(Text text, boolean readHomographForms) throws Exception {
		// Whole-text segmentation with the largest block size; only `readHomographForms` changes
		// between calls.
		TextReaderParameters parameters = new TextReaderParameters(TextReaderParameters.TextSegmentationMethod.Text,
				Integer.MAX_VALUE, Arrays.asList("act"), false, true, true, readHomographForms, false, false, Integer.MAX_VALUE, 1,
				new java.util.HashSet<String>());
		TextWordFrequencyCollector collector = TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(text,
				parameters, new VariantSpellingsParameters(false), new BaseErrorListener());
		collector.read();
		return collector.getTextSegments();
	}

	private static int frequency(List<TextWordFrequencySegment> segments, String word) {
		int frequency = 0;
		// Sums across all segments, since whole-text reading can still split a text, as the hybrid
		// test shows.
		for (TextWordFrequencySegment segment : segments) frequency += segment.getWordFrequency(word);
		return frequency;
	}

	@Test
	public void hybridCountsWordsAndSplitsAtTags() throws Exception {
		Text text = add("plain.txt", "The cat's well-known; AT&T costs $5 and a < b.\n<scene>The dog sat.", TextFormat.Hybrid);
		assertEquals(19, text.getNumberOfWords());
		List<TextWordFrequencySegment> segments = read(text, false);
		// The `<scene>` tag starts a second segment, and "the" opens each of the two.
		assertEquals(2, segments.size());
		assertEquals(2, frequency(segments, "the"));
		assertEquals(1, frequency(segments, "cat's"));
		assertEquals(1, frequency(segments, "well-known"));
	}

	@Test
	public void teiCountsOnlyTheBodyOutsideSpeakers() throws Exception {
		Text text = add("play.xml", TEI, TextFormat.TEI);
		// to be , or not at(&amp;) t ! ("ergo" is foreign, the stage direction and the speaker are not read)
		assertEquals(8, text.getNumberOfWords());
		List<TextWordFrequencySegment> segments = read(text, false);
		assertEquals(1, frequency(segments, "ergo"));
		assertEquals(0, frequency(segments, "ham"));
		assertEquals(0, frequency(segments, "counted"));
	}

	@Test
	public void lilacReadsLinesSpeakersAndHomologousForms() throws Exception {
		Text text = add("play.lil", LILAC, TextFormat.Lilac);
		// a title line / who's there horatio / friend to this ground our / enter ghost
		assertEquals(12, text.getNumberOfWords());
		assertEquals(1, frequency(read(text, false), "our"));
		assertEquals(1, frequency(read(text, true), "our[61]"));
	}

	@Test
	public void homographRowsMayBeAlignedWithSpacesAndTabs() throws Exception {
		// A relative path, resolved against the working directory, which therefore has to be the
		// project root.
		Path homographs = Paths.get("Config", "homographs.txt");
		byte[] shipped = Files.readAllBytes(homographs);
		StringBuilder aligned = new StringBuilder();
		for (String row : new String(shipped, StandardCharsets.UTF_8).split("\n"))
			aligned.append("  ").append(String.join("   \t", row.trim().split("\\s+"))).append('\n');
		Files.write(homographs, aligned.toString().getBytes(StandardCharsets.UTF_8));
		try {
			assertEquals(1, frequency(read(add("play.lil", LILAC, TextFormat.Lilac), true), "our[61]"));
		} finally {
			// Puts the shipped bytes back even when the assertion fails, so later tests read the
			// original file.
			Files.write(homographs, shipped);
		}
	}

	@Test
	public void bncCountsOnlyTheTextOutsideHead() throws Exception {
		Text text = add("bnc.sgml", BNC, TextFormat.BNC);
		// the cat . sat(&mdash;) down
		assertEquals(5, text.getNumberOfWords());
		assertEquals(1, frequency(read(text, false), "cat"));
	}

	@Test
	public void malformedTagIsAParseError() throws Exception {
		for (TextFormat format : new TextFormat[] { TextFormat.TEI, TextFormat.BNC, TextFormat.Lilac }) {
			try {
				// Lilac gets an unclosed `foreign` tag; TEI and BNC get an attribute with no name.
				// The file name includes the format so each case writes its own file.
				add("bad" + format, format == TextFormat.Lilac ? "1.1.1 a <foreign b" : "<text><sp who=\"A\" =>a</sp></text>", format);
				fail(format + " read a malformed tag");
			} catch (ParseException expected) {
				// The exception must carry at least one recorded error, not just be thrown.
				assertTrue(expected.getErrors().size() > 0);
			}
		}
	}
}
