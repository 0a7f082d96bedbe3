package ia.zeta.bo;

import java.util.List;

/**
 * An object that contains a list of text segment thingies.
 */
public interface TextSegmentContainer {
	
	/**
	 * Each element becomes one row of AbstractSummaryTableModel, read by index.
	 */
	public List<? extends TextSegmentThingy> getTextSegments();

}
