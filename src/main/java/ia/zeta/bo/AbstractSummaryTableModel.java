/*
 * Turns a map of iteration number to per-text-set segment containers into a seven-column Swing
 * table with one row per text segment plus a leading blank row. Each column has its own lookup. A
 * lookup walks the iterations in ascending key order and, within each iteration, the inner map in
 * its own order, adding up segment counts until the running total reaches the requested row. The
 * map is protected and starts empty. Subclasses supply put and the score column, and every other
 * column is derived here from the TextSet key or the container's segments.
 */
package ia.zeta.bo;

import ia.bo.TextSet;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public abstract class AbstractSummaryTableModel extends AbstractTableModel implements TableModel {

	private static final long serialVersionUID = 1L;

	/**
	 * The TreeMap keeps iteration keys in ascending order, and that order decides the order of the
	 * rows.
	 */
	protected final Map<Integer, Map<TextSet, ? extends TextSegmentContainer>> iteration2collector;
	/**
	 * Used with find, so a title that contains Excluded anywhere, such as one ending in -Excluded,
	 * is treated as excluded.
	 */
	private final Pattern excluded;
	
	public AbstractSummaryTableModel() {
		super();
		iteration2collector = new TreeMap<Integer, Map<TextSet, ? extends TextSegmentContainer>>();
		excluded = Pattern.compile("Excluded");
	}

	/**
	 * Base is checked before Counter, so a set flagged as both shows Base, and a set flagged as
	 * neither shows Additional.
	 */
	private Object findBaseOrCounter(int row) {
		int rowNumber = 0;
		TextSet prevTextSet = null;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (Map.Entry<TextSet, ? extends TextSegmentContainer> e : m.entrySet()) {
				// rowNumber counts the segments in all earlier containers. The first container
				// whose start reaches row means that row belongs to the previous container, so row
				// 0 always gives an empty string.
				if (rowNumber >= row) {
					if (prevTextSet == null) {
						return "";
					}
					if (prevTextSet.isBase()) {
						return "Base";
					}
					if (prevTextSet.isCounter()) {
						return "Counter";
					}
					return "Additional";
				}
				prevTextSet = e.getKey();
				rowNumber += e.getValue().getTextSegments().size();
			}
		}
		// Reached when the row lies in the last container or when the map is empty.
		if (prevTextSet == null) {
			return "";
		}
		if (prevTextSet.isBase()) {
			return "Base";
		}
		if (prevTextSet.isCounter()) {
			return "Counter";
		}
		return "Additional";
	}

	/**
	 * Walks the map the same way as findBaseOrCounter but returns the iteration key of the
	 * container the row falls in.
	 */
	private String findIteration(int row) {
		int rowNumber = 0;
		Integer prevIteration = null;
		for (Map.Entry<Integer, Map<TextSet, ? extends TextSegmentContainer>> e : iteration2collector.entrySet()) {
			for (TextSegmentContainer tswfc : e.getValue().values()) {
				if (rowNumber >= row) {
					if (prevIteration == null) {
						return "";
					}
					return Integer.toString(prevIteration);					
				}
				prevIteration = e.getKey();
				rowNumber += tswfc.getTextSegments().size();
			}
		}
		if (prevIteration == null) {
			return "";
		}
		return Integer.toString(prevIteration);
	}
	
	private String findMainOrExcluded(int row) {
		int rowNumber = 0;
		TextSet prevTextSet = null;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (Map.Entry<TextSet, ? extends TextSegmentContainer> e : m.entrySet()) {
				if (rowNumber >= row) {
					if (prevTextSet == null) {
						return "";
					}
					String title = prevTextSet.getTitle();
					Matcher matcher = excluded.matcher(title);
					if (matcher.find()) {
						return "Excluded";
					}
					return "Main";
				}
				prevTextSet = e.getKey();
				rowNumber += e.getValue().getTextSegments().size();
			}
		}
		if (prevTextSet == null) {
			return "";
		}
		String title = prevTextSet.getTitle();
		Matcher matcher = excluded.matcher(title);
		if (matcher.find()) {
			return "Excluded";
		}
		return "Main";
	}		
	
	/**
	 * Supplies column 6. Its row-to-segment mapping is left entirely to the subclass.
	 */
	protected abstract String findScore(int row);

	private String findSegment(int row) {
		int rowNumber = 0;
		TextSegmentContainer prevTswfc = null;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (TextSegmentContainer tswfc : m.values()) {
				if (rowNumber >= row) {
					if (prevTswfc == null) {
						return "";
					}
					// With containers of sizes 3 and 2, row 1 stops at the second container with
					// rowNumber 3, so difference is 2. Rows 1, 2 and 3 therefore read indices 2, 1
					// and 0 of the first container.
					int difference = rowNumber - row;
					return Integer.toString(prevTswfc.getTextSegments().get(difference).getSequence());
				}
				prevTswfc = tswfc;
				rowNumber += tswfc.getTextSegments().size();
			}
		}
		if (prevTswfc == null) {
			return "";
		}
		// Continuing that example, row 4 leaves the loop with rowNumber 5 and reads index 1, and
		// row 5 reads index 0.
		int difference = rowNumber - row;
		return Integer.toString(prevTswfc.getTextSegments().get(difference).getSequence());
	}

	/**
	 * Uses the same row-to-index mapping as findSegment but returns the segment's name instead of
	 * its sequence.
	 */
	private String findText(int row) {
		int rowNumber = 0;
		TextSegmentContainer prevTswfc = null;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (TextSegmentContainer tswfc : m.values()) {
				if (rowNumber >= row) {
					if (prevTswfc == null) {
						return "";
					}
					int difference = rowNumber - row;
					return prevTswfc.getTextSegments().get(difference).getName();
				}
				prevTswfc = tswfc;
				rowNumber += tswfc.getTextSegments().size();
			}
		}
		if (prevTswfc == null) {
			return "";
		}
		int difference = rowNumber - row;
		return prevTswfc.getTextSegments().get(difference).getName();
	}

	private String findTextSet(int row) {
		int rowNumber = 0;
		TextSet prevTextSet = null;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (Map.Entry<TextSet, ? extends TextSegmentContainer> e : m.entrySet()) {
				if (rowNumber >= row) {
					if (prevTextSet == null) {
						return "";
					}
					String title = prevTextSet.getTitle();
					// Only the text before the first dash is shown, so Poems-Excluded displays as
					// Poems, while the Main or Excluded column carries the suffix.
					int dash = title.indexOf('-');
					if (dash < 0) {
						return title;
					}
					return title.substring(0, dash);
				}
				prevTextSet = e.getKey();
				rowNumber += e.getValue().getTextSegments().size();
			}
		}
		if (prevTextSet == null) {
			return "";
		}
		String title = prevTextSet.getTitle();
		int dash = title.indexOf('-');
		if (dash < 0) {
			return title;
		}
		return title.substring(0, dash);
	}

	/**
	 * Must stay in step with the indices 0 to 6 handled by getColumnName and getValueAt.
	 */
	@Override
	public int getColumnCount() {
		return 7;
	}
	
	@Override
	public String getColumnName(int column) {
		if (column == 0) {
			return "Iteration";
		}
		if (column == 1) {
			return "Text Set";
		}
		if (column == 2) {
			return "Text";
		}
		if (column == 3) {
			return "Segment";
		}
		if (column == 4) {
			return "Base or Counter";
		}
		if (column == 5) {
			return "Main or Excluded";
		}
		if (column == 6) {
			return "Score";
		}
		return null;
	}
	
	@Override
	public int getRowCount() {
		int rows = 0;
		for (Map<TextSet, ? extends TextSegmentContainer> m : iteration2collector.values()) {
			for (TextSegmentContainer tswfc : m.values()) {
				rows += tswfc.getTextSegments().size();
			}
		}
		// The extra row is the blank row 0, so an empty map still yields a table with one row.
		return rows + 1;
	}

	/**
	 * Each cell walks the whole map again to place its row, so the cost per cell grows with the
	 * number of containers.
	 */
	@Override
	public Object getValueAt(int row, int column) {
		if (column == 0) {
			return findIteration(row);
		}
		if (column == 1) {
			return findTextSet(row);
		}
		if (column == 2) {
	 		return findText(row);
		}
		if (column == 3) {
			return findSegment(row);
		}
		if (column == 4) {
			return findBaseOrCounter(row);
		}
		if (column == 5) {
			return findMainOrExcluded(row);
		}
		if (column == 6) {
			return findScore(row);
		}
		return null;
	}

	/**
	 * Nothing in this class writes to iteration2collector after construction, so implementations
	 * decide how the collectors reach the table.
	 */
	public abstract void put(Integer iteration, Map<TextSet, ? extends TextSegmentContainer> collectors,
			List segmentTitles, List textSets);
	

}
