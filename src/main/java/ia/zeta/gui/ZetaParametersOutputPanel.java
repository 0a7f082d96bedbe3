/*
 * Builds a read-only two-column Swing table listing the settings of a Zeta run together with its
 * variant spelling settings, with buttons to select every row, copy the selection to the clipboard
 * as tab-separated text, and close the hosting frame. The constructor first creates the
 * fixed-position components, then postInitialise fills a new DefaultTableModel with variant
 * spelling rows, then Zeta output options, then one block per text set built by the per-criteria
 * helpers, then sorted include and exclude word lists. Rows with an empty value act as section
 * headings, and rows with both cells empty act as spacers. The parameter objects are only read
 * during construction and are not kept.
 */
package ia.zeta.gui;

import bnc.bo.VariantSpellingDisambiguationParameters;

import ia.bo.TextSet;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.zeta.bo.TextSetWordCriteria;
import ia.zeta.bo.ZetaParameters;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

public class ZetaParametersOutputPanel extends JPanel
{
	private static final long serialVersionUID = 1L;

	/**
	 * The frame that hosts this panel; Close disposes the whole frame, not just the panel.
	 */
	private final javax.swing.JFrame parent;
	private JButton close;
	private JButton copyToClipboard;
	private JButton selectAll;
	private JTable zetaParametersOutputTable;
	private JScrollPane zetaParametersOutputTableScrollPane;

	public ZetaParametersOutputPanel(final javax.swing.JFrame parent, final ZetaParameters zetaParameters,
			final VariantSpellingsParameters variantSpellingsParameters)
	{
		this.parent = parent;

		// Must run before postInitialise, because postInitialise installs its model on the table
		// created here.
		initComponents();

		postInitialise(zetaParameters, variantSpellingsParameters);
	}// Constructor

	private final void addTestSegmentParameters(final DefaultTableModel tableModel,
			final TextSetWordCriteria textSetWordCriteria)
	{
		// The proportion row is only added when extraction is on; otherwise a single "No" row
		// stands for the whole setting.
		if (textSetWordCriteria.isExtractTestSegments())
		{
			tableModel.addRow(new String[]
			{ "Extract Random Test Segments", "Yes" });

			tableModel.addRow(new String[]
			{ "Test Segment Proportion", textSetWordCriteria.getTestSegmentProportion() * 100 + "%" });
		}// if
		else
			tableModel.addRow(new String[]
			{ "Extract Random Test Segments", "No" });
	}// addTestSegmentParameters

	private final void addTextSegmentationParameters(final DefaultTableModel tableModel,
			final TextSetWordCriteria textSetWordCriteria)
	{
		tableModel.addRow(new String[]
		{ "Text Segmentation Method", textSetWordCriteria.getTextSegmentationMethod().name() });

		// The overlapping cases deliberately fall through: an overlapping method lists both the
		// advancement size and the block segment size. BlockBigLast lists only the block size, and
		// any other method adds no size row.
		switch (textSetWordCriteria.getTextSegmentationMethod())
		{
			case OverlappingBigLast:
			case OverlappingSmallLast:
				// Object rows hold the boxed numbers themselves; the table shows them through
				// toString, so they can be mixed with String rows.
				tableModel.addRow(new Object[]
				{ "Advancement Size", textSetWordCriteria.getAdvancementSize() });

			case BlockBigLast:
				tableModel.addRow(new Object[]
				{ "Block Segment Size", textSetWordCriteria.getBlockSegmentSize() });
		}// switch
	}// addTextSegmentationParameters

	private final void addVariantSpellingsParameters(final DefaultTableModel tableModel,
			final VariantSpellingsParameters variantSpellingsParameters)
	{
		tableModel.addRow(new String[]
		{ "Variant Spellings Parameters", "" });

		{
			if (variantSpellingsParameters.isUseVariantSpellings())
			{
				tableModel.addRow(new String[]
				{ "Use Variant Spellings", "Yes" });

				tableModel.addRow(new String[]
				{ "Use Moby Hangman Spellings", variantSpellingsParameters.isIncludeMobyHangmanVariantSpellings() ? "Yes"
						: "No" });

				tableModel.addRow(new String[]
				{ "Use OED Spellings", variantSpellingsParameters.isIncludeOEDVariantSpellings() ? "Yes" : "No" });

				tableModel.addRow(new String[]
				{ "Use Corpus Filter", variantSpellingsParameters.useCorpusFilter() ? "Yes" : "No" });

				tableModel.addRow(new String[]
				{ "Allow Ambiguous Words", variantSpellingsParameters.isAllowAmbiguousWords() ? "Yes" : "No" });

				// Stays null when there are no excluded words, so the row's value cell is null. If
				// that row is copied, StringBuilder appends the text "null".
				String words = null;

				{
					boolean first = true;

					// Joins the words with commas and no spaces, so a, b and c become "a,b,c"; the
					// first word starts the string so no leading comma appears.
					for (String s : variantSpellingsParameters.getExcludedWords())
						if (first)
						{
							first = false;

							words = s;
						}// if
						else
							words = words.concat(",").concat(s);
				}

				tableModel.addRow(new String[]
				{ "Words Excluded from VS", words });

				final VariantSpellingDisambiguationParameters vsdp = variantSpellingsParameters
						.getDisambiguationParameters();

				// The disambiguation heading is only written when at least one method is enabled;
				// each enabled method then gets its own sub-heading and rows.
				if (vsdp.isUseChooseMostCommonHeadwordsMethod() || vsdp.isUseFranksMethod())
				{
					tableModel.addRow(new String[]
					{ "Disambiguation Parameters", "" });

					if (vsdp.isUseChooseMostCommonHeadwordsMethod())
					{
						tableModel.addRow(new String[]
						{ "Choose Most Common Headword Method", "" });

						// The values are turned into strings, because this row array is String[].
						tableModel.addRow(new String[]
						{ "Maximum Number of Headwords", Byte.toString(vsdp.getCmchMaximumNumberOfHeadwords()) });

						tableModel
								.addRow(new String[]
								{ "Minimum Number of Recorded Benchmarks",
										Integer.toString(vsdp.getCmchMinimumNumberOfRecordedBenchmarks()) });

						tableModel.addRow(new String[]
						{ "Minimum Benchmark Success Rate",
								Float.toString(vsdp.getCmchMinimumBenchmarkSuccessRate()) });
					}// if

					if (vsdp.isUseFranksMethod())
					{
						tableModel.addRow(new String[]
						{ "Frank's Method", "" });

						tableModel.addRow(new String[]
						{ "Maximum Number of Headwords",
								Byte.toString(vsdp.getFranksMethodMaximumNumberOfHeadwords()) });

						tableModel.addRow(new String[]
						{ "Context Range", Byte.toString(vsdp.getFranksMethodContextRange()) });

						tableModel.addRow(new String[]
						{ "Erroneous Score Threshold",
								Float.toString(vsdp.getFranksMethodErroneousScoreThreshold()) });

						tableModel
								.addRow(new String[]
								{ "Minimum Number of Recorded Benchmarks",
										Integer.toString(vsdp.getFranksMethodMinimumNumberOfRecordedBenchmarks()) });

						tableModel.addRow(new String[]
						{ "Minimum Benchmark Success Rate",
								Float.toString(vsdp.getFranksMethodMinimumBenchmarkSuccessRate()) });
					}// if
				}// if
			}// if
			else
				tableModel.addRow(new String[]
				{ "Use Variant Spellings", "No" });

			// Shown whether or not variant spellings are used, because it sits outside the if/else
			// above.
			tableModel.addRow(new String[]
			{ "Use Standardised Spellings", variantSpellingsParameters.isUseStandardisedSpellings() ? "Yes" : "No" });

			// Add a blank spacer line.
			tableModel.addRow(new String[]
			{ "", "" });
		}
	}// addVariantSpellingsParameters

	private final void addWordSelectionCriteria(final DefaultTableModel tableModel,
			final TextSetWordCriteria textSetWordCriteria)
	{
		// The sentence is built in three parts: the measure from the criteria type, the relation
		// with its bound or bounds, and the segment condition. For example, WordFrequency with
		// AtLeast and AllSegments gives "Word frequency must be at least <lower frequency> for all
		// text segments."
		String wordSelectionCriteria = "Word ";

		{
			// Decides for every relation case whether the raw frequency bound or the proportion
			// bound (scaled to a percentage) is appended.
			boolean isFrequencyBased = false;

			switch (textSetWordCriteria.getWordCriteriaType())
			{
				case WordFrequency:
					wordSelectionCriteria += "frequency must be ";
					isFrequencyBased = true;
					break;

				case WordProportion:
					wordSelectionCriteria += "proportion must be ";
					isFrequencyBased = false;
					break;
			}// switch				

			switch (textSetWordCriteria.getWordRelationType())
			{
				case DoesntMatter:
					wordSelectionCriteria += "Doesn't Matter ";
					break;

				case AtLeast:
					wordSelectionCriteria += "at least ";

					// The "%" binds only to the proportion branch of the conditional, so frequency
					// bounds are appended without a percent sign.
					wordSelectionCriteria += isFrequencyBased ? textSetWordCriteria.getLowerWordFrequency()
							: textSetWordCriteria.getLowerWordProportion() * 100 + "%";
					break;

				case Between:
					wordSelectionCriteria += "between ";

					wordSelectionCriteria += isFrequencyBased ? textSetWordCriteria.getLowerWordFrequency()
							: textSetWordCriteria.getLowerWordProportion() * 100 + "%";

					wordSelectionCriteria += " and ";

					wordSelectionCriteria += isFrequencyBased ? textSetWordCriteria.getUpperWordFrequency()
							: textSetWordCriteria.getUpperWordProportion() * 100 + "%";
					break;

				case NoGreaterThan:
					wordSelectionCriteria += "no greater than ";

					wordSelectionCriteria += isFrequencyBased ? textSetWordCriteria.getLowerWordFrequency()
							: textSetWordCriteria.getLowerWordProportion() * 100 + "%";
					break;
			}// switch 
		}

		// Number-based segment conditions print the count as is, while proportion-based ones scale
		// by 100 and add a percent sign.
		switch (textSetWordCriteria.getSegmentCriteriaType())
		{
			case AllSegments:
				wordSelectionCriteria += " for all text segments.";
				break;

			case MinNumberOfSegments:
				wordSelectionCriteria += " for at least " + textSetWordCriteria.getNumberOfSegments()
						+ " text segment(s).";
				break;

			case MinProportionOfSegments:
				wordSelectionCriteria += " for at least " + textSetWordCriteria.getProportionOfSegments() * 100
						+ "% of text segments.";
				break;

			case MaxNumberOfSegments:
				wordSelectionCriteria += " for at most " + textSetWordCriteria.getNumberOfSegments()
						+ " text segment(s).";
				break;

			case MaxProportionOfSegments:
				wordSelectionCriteria += " for at most " + textSetWordCriteria.getProportionOfSegments() * 100
						+ "% of text segments.";
				break;
		}// switch

		tableModel.addRow(new Object[]
		{ "Word Selection Criteria", wordSelectionCriteria });
	}// addWordSelectionCriteria

	private final void addZetaParameters(final DefaultTableModel tableModel,
			final ZetaParameters zetaParameters)
	{
		tableModel.addRow(new String[]
		{ "Output Options", "" });

		tableModel.addRow(new Object[]
		{ "Maximum Words To Output", zetaParameters.getOutputSize() });

		tableModel.addRow(new Object[]
		{ "Test Segment Extraction Random Seed", zetaParameters.getTestExtractionRandomSeed() });

		// Add a blank spacer line.
		tableModel.addRow(new String[]
		{ "", "" });

		// Add Text Set Parameters.
		{
			tableModel.addRow(new String[]
			{ "Individual Text Set Parameters", "" });

			// Text sets appear in the iteration order of the criteria map, and each set's block
			// always has these four groups in the same order.
			for (TextSet textSet : zetaParameters.getTextSetWordCriteria().keySet())
			{
				// Add a blank spacer line.
				tableModel.addRow(new String[]
				{ "", "" });

				tableModel.addRow(new String[]
				{ "Text Set Title", textSet.getTitle() });

				final TextSetWordCriteria textSetWordCriteria =
						zetaParameters.getTextSetWordCriteria().get(textSet);

				addZetaTextSetTypeParameters(tableModel, textSetWordCriteria);

				addTextSegmentationParameters(tableModel, textSetWordCriteria);

				addTestSegmentParameters(tableModel, textSetWordCriteria);

				addWordSelectionCriteria(tableModel, textSetWordCriteria);
			}// for
		}

		// Add a blank spacer line.
		tableModel.addRow(new String[]
		{ "", "" });

		// Add Words to Include.
		{
			tableModel.addRow(new String[]
			{ "Words To Include", "" });

			// The words are copied into a new list before sorting, so the caller's collection is
			// not reordered. Sorting uses natural String order, which is case-sensitive.
			final List<String> sortedWords = new ArrayList<String>(zetaParameters.getWordsToInclude());

			Collections.sort(sortedWords);

			for (String word : sortedWords)
				tableModel.addRow(new String[]
				{ "", word });
		}

		// Add a blank spacer line.
		tableModel.addRow(new String[]
		{ "", "" });

		// Add Words to Exclude.
		{
			tableModel.addRow(new String[]
			{ "Words To Exclude", "" });

			final List<String> sortedWords = new ArrayList<String>();

			sortedWords.addAll(zetaParameters.getWordsToExclude());

			Collections.sort(sortedWords);

			for (String word : sortedWords)
				tableModel.addRow(new String[]
				{ "", word });
		}
	}// addZetaParameters

	private final void addZetaTextSetTypeParameters(final DefaultTableModel tableModel,
			final TextSetWordCriteria textSetWordCriteria)
	{
		tableModel.addRow(new String[]
		{ "Is Zeta Base Text Set", textSetWordCriteria.isBaseTextSet() ? "Yes" : "No" });

		tableModel.addRow(new String[]
		{ "Is Zeta Counter Text Set", textSetWordCriteria.isCounterTextSet() ? "Yes" : "No" });
	}// addZetaTextSetTypeParameters

	private void closeActionPerformed(final java.awt.event.ActionEvent evt)
	{
		// Disposes the parent frame, which closes the whole window this panel sits in.
		parent.dispose();
	}// closeActionPerformed

	/**
	 * Copies the selected table data to the clipboard.
	 */
	private final void copySelectedTableDataToClipboard()
	{
		final StringBuilder stringBuilder = new StringBuilder();

		// Copy Headers
		{
			// Selected row indices are view indices, which is what JTable.getValueAt expects, so
			// the two stay consistent.
			final int[] rowsSelected = zetaParametersOutputTable.getSelectedRows();

			// The header line is always written, so with no rows selected the clipboard receives
			// only the column names.
			for (int columnIndex = 0; columnIndex < zetaParametersOutputTable.getColumnCount(); columnIndex++)
			{
				stringBuilder.append(zetaParametersOutputTable.getColumnName(columnIndex));

				if (columnIndex < zetaParametersOutputTable.getColumnCount() - 1)
					stringBuilder.append('\t');
			}// for

			stringBuilder.append('\n');

			// Copy the data.
			for (int rowIndex : rowsSelected)
			{
				for (int columnIndex = 0; columnIndex < zetaParametersOutputTable.getColumnCount(); columnIndex++)
				{
					stringBuilder.append(zetaParametersOutputTable.getValueAt(rowIndex, columnIndex));

					if (columnIndex < zetaParametersOutputTable.getColumnCount() - 1)
						stringBuilder.append('\t');
				}// for

				stringBuilder.append('\n');
			}// for
		}

		final StringSelection stringSelection = new StringSelection(stringBuilder.toString());

		final Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

		// The selection is passed as its own clipboard owner, which StringSelection supports.
		systemClipboard.setContents(stringSelection, stringSelection);
	}// copySelectedTableDataToClipboard

	private void copyToClipboardActionPerformed(final java.awt.event.ActionEvent evt)
	{
		copySelectedTableDataToClipboard();
	}// copyToClipboardActionPerformed

	private void initComponents()
	{
		selectAll = new JButton();
		copyToClipboard = new JButton();
		close = new JButton();
		zetaParametersOutputTableScrollPane = new JScrollPane();
		zetaParametersOutputTable = new JTable();

		// With no layout manager, every component is placed by the absolute bounds below. The
		// buttons sit at y 460, just under the scroll pane, which ends at y 450, so the panel
		// needs roughly 690 by 485 pixels to show everything.
		setLayout(null);

		selectAll.setText("Select All");
		selectAll.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				selectAllActionPerformed(evt);
			}// actionPerformed
		});
		add(selectAll);
		selectAll.setBounds(250, 460, 110, 23);

		copyToClipboard.setText("Copy to Clipboard");
		copyToClipboard.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				copyToClipboardActionPerformed(evt);
			}// actionPerformed
		});
		add(copyToClipboard);
		copyToClipboard.setBounds(400, 460, 150, 23);

		close.setText("Close");
		close.addActionListener(new java.awt.event.ActionListener()
		{
			@Override
			public void actionPerformed(final java.awt.event.ActionEvent evt)
			{
				closeActionPerformed(evt);
			}// actionPerformed
		});
		add(close);
		close.setBounds(590, 460, 90, 23);

		zetaParametersOutputTableScrollPane.setViewportView(zetaParametersOutputTable);

		add(zetaParametersOutputTableScrollPane);
		zetaParametersOutputTableScrollPane.setBounds(10, 10, 670, 440);
	}// initComponents()

	private final void postInitialise(final ZetaParameters zetaParameters,
			final VariantSpellingsParameters variantSpellingsParameters)
	{
		// A fresh model with columns "Parameter Name" and "Value"; rows are appended in the order
		// the helpers below are called.
		final DefaultTableModel tableModel = new DefaultTableModel();

		// Add Core Model Columns
		{
			tableModel.setColumnIdentifiers(new String[]
			{ "Parameter Name", "Value" });
		}

		addVariantSpellingsParameters(tableModel, variantSpellingsParameters);

		addZetaParameters(tableModel, zetaParameters);

		zetaParametersOutputTable.setModel(tableModel);

		// With no default editor for Object, which is the class DefaultTableModel reports for
		// every column, JTable finds no editor, so cells cannot be edited even though the model
		// allows it.
		zetaParametersOutputTable.setDefaultEditor(Object.class, null);
	}// postInitialise

	private void selectAllActionPerformed(final java.awt.event.ActionEvent evt)
	{
		zetaParametersOutputTable.selectAll();
	}// selectAllActionPerformed

	//
	// Getter Methods
	//
	public TableModel getTableModel()
	{
		// Returns the model filled in postInitialise, with the same rows and order the table
		// shows.
		return zetaParametersOutputTable.getModel();
	}// getTableModel
}// class ZetaParametersOutputPanel
