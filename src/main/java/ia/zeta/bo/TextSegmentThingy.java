package ia.zeta.bo;

/**
 * An object that has a name and a sequence number.
 */
public interface TextSegmentThingy {

	/**
	 * Fills the Segment column of AbstractSummaryTableModel; getName fills the Text column.
	 */
	public int getSequence();

	public String getName();
}
