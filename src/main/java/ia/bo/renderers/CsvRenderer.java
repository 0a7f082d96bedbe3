package ia.bo.renderers;

import ia.bo.CsvExport;
import ia.bo.TextOutputOptions;
import ia.bo.TextWordFrequencySegment;
import ia.gui.TextSegmentWordFrequencyOutputTableModel;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * The layout of the Text Output table's CSV export: a header of the words in alphabetical order,
 * then a row per segment with its name and each word's frequency.
 */
public class CsvRenderer implements TextWordFrequencySegmentRenderer<String> {
	public String render(List<TextWordFrequencySegment> segments) throws Exception {
		Set<String> words = new TreeSet<String>();
		for (TextWordFrequencySegment segment : segments)
			words.addAll(segment.getTextSegmentWords());

		StringWriter writer = new StringWriter();
		CsvExport.export(writer, false, new TextSegmentWordFrequencyOutputTableModel(
				new ArrayList<String>(words), segments, TextOutputOptions.SummaryField.WordTypes));
		return writer.toString();
	}
}
