/*
 * Joins several content item sources into one stream, putting a NewSegment item before the items
 * of each source in list order. One item is read ahead into nextItem; when it is null, the current
 * source is treated as finished and the next source is opened with its segment marker. Each
 * marker's label comes from the text at the same index as the source, or from the title of the
 * whole set.
 */
package textreader;

import ia.bo.Text;
import ia.bo.TextContentItem;
import ia.bo.TextContentItemSource;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;

import java.util.Arrays;
import java.util.List;

public class NewTextEventWrapper
	implements TextContentItemSource
{
	//%%%%%%%%%%%%
	//% Property %
	//%%%%%%%%%%%%

	private final List<TextContentItemSource> sources;
	private final TextSet texts;

	/**
	 * -1 means no source has been opened yet, so the first call advances to source 0.
	 */
	private int currentSource = -1;
	private final TextReaderParameters.TextSegmentationMethod segmentationMethod;
	private TextContentItem nextItem = null;

	//%%%%%%%%%%%%%%%
	//% Constructor %
	//%%%%%%%%%%%%%%%

	public NewTextEventWrapper(
		List<TextContentItemSource> sources,
		TextSet texts, TextReaderParameters.TextSegmentationMethod segmentationMethod)
	{
		this.sources = sources;
		this.texts = texts;
		this.segmentationMethod = segmentationMethod;
	} //Constructor

	public NewTextEventWrapper(
			TextContentItemSource source,
			Text text,
			TextReaderParameters.TextSegmentationMethod segmentationMethod)
		{
			this.sources = Arrays.asList(source);
			this.texts = new TextSet(text.getTitle());
			this.texts.add(text);
			this.segmentationMethod = segmentationMethod;
		} //Constructor

	public NewTextEventWrapper(
			List<TextContentItemSource> sources,
			Text text,
			TextReaderParameters.TextSegmentationMethod segmentationMethod)
		{
			this.sources = sources;
			// The text labels every source, as the i-th text labels the i-th source.
			this.texts = new TextSet(text.getTitle());
			for (int i = 0; i < sources.size(); i++) this.texts.add(text);
			this.segmentationMethod = segmentationMethod;
		} //Constructor

	//%%%%%%%%%%
	//% Method %
	//%%%%%%%%%%

	@Override
	public TextContentItem readNextTextContentItem() throws Exception {
		// Trace with source A holding a1 and source B holding b1: calls return NewSegment for A,
		// a1, NewSegment for B, b1, then null. Each null read-ahead moves on to the next source,
		// and an empty source still yields its marker.
		TextContentItem currentItem = nextItem;

		if (currentItem == null && (currentSource + 1) < sources.size())
		{
			++currentSource;
			
			// AuthorialCorpus labels the marker with the author of the matching text, TextSet with
			// the set title, and any other method with the matching text's title. Every marker's
			// last field is the Text method's name, whatever the method.
			if (segmentationMethod == TextReaderParameters.TextSegmentationMethod.AuthorialCorpus)
				currentItem = new TextContentItem(TextContentItem.TextContentItemType.NewSegment, texts.get(currentSource).getAuthor(), TextContentItem.TextContentItemType.NewSegment.name(), TextReaderParameters.TextSegmentationMethod.Text.toString());
			else {
				if (segmentationMethod == TextReaderParameters.TextSegmentationMethod.TextSet)
				{
					currentItem = new TextContentItem(TextContentItem.TextContentItemType.NewSegment, this.texts.getTitle(), TextContentItem.TextContentItemType.NewSegment.name(), TextReaderParameters.TextSegmentationMethod.Text.toString());
				}
				else
					currentItem = new TextContentItem(TextContentItem.TextContentItemType.NewSegment, texts.get(currentSource).getTitle(), TextContentItem.TextContentItemType.NewSegment.name(), TextReaderParameters.TextSegmentationMethod.Text.toString());
			}
		} //if
		
		if (currentItem != null)
			nextItem = sources.get(currentSource).readNextTextContentItem();

		return currentItem;
	} //readNextTextContentItem
} //NewTextEventWrapper
