/*
 * Chooses and builds the frequency-collecting sink for a text from the segmentation method in the
 * reader parameters, passing on the name and the collect-locations flag. The four block methods
 * differ in whether the big or the small last block is kept and in whether the advancement equals
 * the block size. The remaining listed methods all share one fixed size.
 */
package ia.bo.event;

import ia.bo.TextReaderParameters;
import ia.bo.TextReaderParameters.TextSegmentationMethod;

public class TextContentItemSinkFactory {
	public static TextContentItemSink buildSink(String name, TextReaderParameters textReaderParameters) {
		// The block size is passed for both size and advancement, unlike the Overlapping methods,
		// which take getAdvancementSize() for the second value.
		if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.BlockBigLast) {
			return new OverlappingBigBlockLastFrequencyCollector(
					name,
					textReaderParameters.getBlockSegmentSize(), 
					textReaderParameters.getBlockSegmentSize(),
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.BlockSmallLast) {
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					textReaderParameters.getBlockSegmentSize(), 
					textReaderParameters.getBlockSegmentSize(),
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.OverlappingBigLast) {
			// Here the advancement comes from its own parameter, so block size 1000 with
			// advancement 500 gives the collector 1000 and 500.
			return new OverlappingBigBlockLastFrequencyCollector(
					name, 
					textReaderParameters.getBlockSegmentSize(), 
					textReaderParameters.getAdvancementSize(),
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.OverlappingSmallLast) {
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					textReaderParameters.getBlockSegmentSize(), 
					textReaderParameters.getAdvancementSize(),
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.Text) {
			// Text, TextSet, AuthorialCorpus and WordCount each build the same small-block-last
			// collector with 1073741823 as both size and advancement, so for these methods the
			// block and advancement parameters are ignored.
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					1073741823, 
					1073741823,
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.TextSet) {
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					1073741823, 
					1073741823,
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.AuthorialCorpus) {
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					1073741823, 
					1073741823,
					textReaderParameters.isCollectLocations());
		} else if (textReaderParameters.getTextSegmentationMethod() == TextSegmentationMethod.WordCount) {
			return new OverlappingSmallBlockLastFrequencyCollector(
					name, 
					1073741823, 
					1073741823,
					textReaderParameters.isCollectLocations());
		} else {
			// Any other method ends here, including a null one, since every == test then fails;
			// the message names the method.
			throw new IllegalArgumentException("Could not find text content item consumer of type " + textReaderParameters.getTextSegmentationMethod());
		}
	}
}
