/*
 * Builds a keyword-in-context table for one text and shows it. The text is read item by item, and
 * every word equal to one of the lowercased search tokens becomes a row of up to beforeValue words
 * ending with the hit, followed by up to afterValue words after it. Items read ahead for a hit's
 * right-hand context are queued in postContext and then replayed through the main loop, so they
 * still enter the left context and can be hits themselves. The dialog makes itself visible at the
 * end of the constructor.
 */
package ia.gui;

import ia.bo.Text;
import ia.bo.TextContentItem;
import ia.bo.TextContentItemSource;
import ia.bo.TextReaderParameters;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import textreader.AntlrTextContentItemSourceFactory;

public class ConcordanceOutputDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	public ConcordanceOutputDialog(Text text, String searchText, int beforeValue,
			int afterValue) throws Exception {

		Dimension screenSize = java.awt.Toolkit.getDefaultToolkit()
				.getScreenSize();
		this.setBounds((screenSize.width - 500) / 2,
				(screenSize.height - 400) / 2, 500, 400);
		setTitle("Concordance Output");

		GridBagLayout gridBagLayout = new GridBagLayout();
		gridBagLayout.columnWidths = new int[] { 0, 0 };
		gridBagLayout.rowHeights = new int[] { 0, 0 };
		gridBagLayout.columnWeights = new double[] { 1.0, Double.MIN_VALUE };
		gridBagLayout.rowWeights = new double[] { 1.0, Double.MIN_VALUE };
		getContentPane().setLayout(gridBagLayout);

		JScrollPane scrollPane = new JScrollPane();
		GridBagConstraints gbc_scrollPane = new GridBagConstraints();
		gbc_scrollPane.fill = GridBagConstraints.BOTH;
		gbc_scrollPane.gridx = 0;
		gbc_scrollPane.gridy = 0;
		getContentPane().add(scrollPane, gbc_scrollPane);

		JTable table = new JTable();
		scrollPane.setViewportView(table);

		TreeSet<String> tokens = new TreeSet<String>();

		// Splits on single whitespace characters; the TreeSet drops repeated tokens, so a word is
		// not listed twice for one search term.
		for (String token : searchText.toLowerCase().split("\\s")) {
			tokens.add(token);
		}

		TextContentItemSource textReader = null;
		TextReaderParameters textReaderParameters = new TextReaderParameters(
				TextReaderParameters.TextSegmentationMethod.Text);

		textReader = AntlrTextContentItemSourceFactory.getAntlrTextReader(text,
				textReaderParameters);

		ArrayList<ArrayList<String>> occurances = new ArrayList<ArrayList<String>>();

		LinkedList<String> preContext = new LinkedList<String>();
		LinkedList<TextContentItem> postContext = new LinkedList<TextContentItem>();

		TextContentItem textItem = null;

		// Queued read-ahead items are used before the reader is asked for more; when the queue is
		// not empty the read is skipped and textItem stays null, which the null check below relies
		// on.
		while (!postContext.isEmpty()
				|| ((textItem = textReader.readNextTextContentItem()) != null)) {
			if (textItem == null) {
				textItem = postContext.removeFirst();
			}

			if (textItem.itemType == TextContentItem.TextContentItemType.Word) {
				preContext.addLast(textItem.word);

				// The hit word is added before this trim, so it is always the last of at most
				// beforeValue words; with beforeValue 2 and the text a b c, reaching c leaves [b,
				// c].
				if (preContext.size() > beforeValue) {
					preContext.removeFirst();
				}

				for (String search : tokens) {
					if (textItem != null && textItem.word.equals(search)) {
						// Clearing textItem stops any later token from matching this same word, so
						// each word gives at most one row.
						textItem = null;

						int i = 0;
						LinkedList<TextContentItem> oldPostContext = postContext;
						postContext = new LinkedList<TextContentItem>();

						// Collects items until afterValue words have been seen, first from any
						// queue left by an earlier hit and then from the reader; non-word items
						// are queued too but not counted. With afterValue 1 and the text b , c, a
						// hit on b queues the comma and c.
						while (i < afterValue
								&& (!oldPostContext.isEmpty() || ((textItem = textReader
										.readNextTextContentItem()) != null))) {
							if (textItem == null) {
								textItem = oldPostContext.removeFirst();
							}

							postContext.addLast(textItem);

							if (textItem.itemType == TextContentItem.TextContentItemType.Word) {
								i++;
							}

							textItem = null;
						}

						ArrayList<String> context = new ArrayList<String>();

						// A hit near the start has fewer words before it; blank cells keep it in
						// the Hit column.
						for (int blank = preContext.size(); blank < beforeValue; blank++) context.add("");
						for (String preWord : preContext) {
							context.add(preWord);
						}

						for (TextContentItem postItem : postContext) {
							if (postItem.itemType == TextContentItem.TextContentItemType.Word) {
								context.add(postItem.word);
							}
						}

						occurances.add(context);
					}
				}
			}

			// Must be cleared so the next loop test can tell a freshly read item from a turn that
			// should take the next queued one.
			textItem = null;
		}

		// Each row holds up to beforeValue + afterValue words. Rows near the end of the text are
		// shorter.
		table.setModel(new ConcordanceOutputTableModel(beforeValue, afterValue,
				occurances));

		setVisible(true);
	}

}
