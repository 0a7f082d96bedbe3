/*
 * Shows two headwords side by side with their variants and their own headwords, and on
 * confirmation makes every variant of headword B point to headword A, then saves the whole
 * collection. The constructor builds the widgets first and then loads the variant-spelling map
 * once; every table and the merge read that same in-memory map. B's variant set is computed while
 * loading and kept, so the merge acts on exactly the variants the user was shown. A yes/no prompt
 * guards the merge; success closes the dialog, and a failure is reported in a message box.
 */
package ia.gui;

import ia.bo.variantspellings.VariantSpellingHeadwordEntry;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsDatabaseCreator;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Allows the user to replace a headword ("headword B")
 * with another ("headword A").  Thus, variants of headword B
 * become variants of headword A.
 *
 */
public class VariantSpellingsMergeHeadwordsDialog extends JDialog {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed for the dialog's lifetime; they feed the title, the read-only text fields, the tables
	 * and the merge.
	 */
	private final String headwordA, headwordB;
	
	/**
	 * Filled by postInitialise and read by mergeHeadwords, so the merge cannot run before the
	 * constructor has finished loading.
	 */
	private Set<String> variantsOfHeadwordB;
	
	/**
	 * Maps each variant spelling to its list of headword entries; loaded once from the database,
	 * edited in place by the merge and then written back whole.
	 */
	private Map<String,List<VariantSpellingHeadwordEntry>> variantSpellingsCollection;
	
	/**
	 * Create the dialog
	 * @param headwordA the headword ("headword A") so that headword B will be merged
	 *  with headword A (i.e., B will be replaced with A)
	 * @param headwordB the headword to be replaced by headword A
	 */
	public VariantSpellingsMergeHeadwordsDialog(String headwordA, String headwordB)
			throws Exception{
		// Both headwords must be set before initComponents, which puts them into the title and
		// text fields.
		this.headwordA=headwordA;
		this.headwordB=headwordB;

		initComponents();
		// Needs the tables that initComponents has just created, so the order of these two calls
		// matters.
		postInitialise();
	}

	private void cancelActionPerformed(ActionEvent evt) {
		this.dispose();
	}
	
	/**
	 * Retrieve the collection of words with spelling (standardised) as headword
	 * @param headword
	 * @return the collection of words with spelling (standardised) as headword
	 */
	private final Set<String> getVariantsOfHeadword(
			String headword) {
		// A TreeSet gives the variants in sorted order and drops duplicates.
		Set<String> variantsOfHeadword=new TreeSet<String>();
		
		// Scans every key, so the cost grows with the whole collection rather than with the size
		// of the result.
		for (String variant	: this.variantSpellingsCollection.keySet()) {
			for (VariantSpellingHeadwordEntry entry : this.variantSpellingsCollection.get(variant)) {
				if (!entry.isDeleted() && entry.modernisedWord.equals(headword)) {
					variantsOfHeadword.add(variant);
					// One live entry is enough to count the variant, so the rest of its list is
					// skipped.
					break;
				}
			}
		}
		
		return variantsOfHeadword;
	}
	
	private void initComponents() {
		headwordAEntry = new JTextField();
		headwordBEntry = new JTextField();
		headwordALabel = new JLabel();
		headwordBLabel = new JLabel();
		variantsOfHeadwordAScrollPane = new JScrollPane();
		variantsOfHeadwordATable = new JTable();
		variantsOfHeadwordBScrollPane = new JScrollPane();
		variantsOfHeadwordBTable = new JTable();
		headwordsOfHeadwordAScrollPane = new JScrollPane();
		headwordsOfHeadwordATable = new JTable();
		headwordsOfHeadwordBScrollPane = new JScrollPane();
		headwordsOfHeadwordBTable = new JTable();
		mergeHeadwords = new JButton();
		cancel = new JButton();

		//======== this ========
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		// The title shows the direction of the replacement, for example "Replace headword "b" with
		// headword "a"".
		setTitle(
				"Replace headword \""+this.headwordB+"\" with headword \""+this.headwordA+"\"");
		// While the dialog is modal, showing it blocks the caller until the dialog is disposed.
		setModal(true);

		//---- headwordAEntry ----
		headwordAEntry.setEditable(false);
		headwordAEntry.setText(this.headwordA);

		//---- headwordBEntry ----
		headwordBEntry.setEditable(false);
		headwordBEntry.setText(this.headwordB);

		//---- headwordALabel ----
		headwordALabel.setText("Headword A:");

		//---- headwordBLabel ----
		headwordBLabel.setText("Headword B:");

		//======== variantsOfHeadwordAScrollPane ========
		{

			//---- variantsOfHeadwordATable ----
			variantsOfHeadwordATable.setEnabled(false);
			// The disabled tables only display data, so the user cannot select or edit rows.
			variantsOfHeadwordAScrollPane.setViewportView(variantsOfHeadwordATable);
		}

		//======== variantsOfHeadwordBScrollPane ========
		{

			//---- variantsOfHeadwordBTable ----
			variantsOfHeadwordBTable.setEnabled(false);
			variantsOfHeadwordBScrollPane.setViewportView(variantsOfHeadwordBTable);
		}

		//======== headwordsOfHeadwordAScrollPane ========
		{

			//---- headwordsOfHeadwordATable ----
			headwordsOfHeadwordATable.setEnabled(false);
			headwordsOfHeadwordAScrollPane.setViewportView(headwordsOfHeadwordATable);
		}

		//======== headwordsOfHeadwordBScrollPane ========
		{

			//---- headwordsOfHeadwordBTable ----
			headwordsOfHeadwordBTable.setEnabled(false);
			headwordsOfHeadwordBScrollPane.setViewportView(headwordsOfHeadwordBTable);
		}

		//---- mergeHeadwords ----
		mergeHeadwords.setText("Replace Headword B with Headword A");
		// The button's handler asks for confirmation before anything is changed.
		mergeHeadwords.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				mergeHeadwordsActionPerformed(evt);
			}
		});

		//---- cancel ----
		cancel.setText("Cancel");
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelActionPerformed(evt);
			}
		});

		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		contentPaneLayout.setHorizontalGroup(
				contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(contentPaneLayout.createParallelGroup()
								.addGroup(contentPaneLayout.createSequentialGroup()
										.addGroup(contentPaneLayout.createParallelGroup()
												.addGroup(contentPaneLayout.createSequentialGroup()
														.addComponent(headwordALabel, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(headwordAEntry, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE))
												.addComponent(variantsOfHeadwordAScrollPane, 0, 255, Short.MAX_VALUE)
												.addComponent(headwordsOfHeadwordAScrollPane, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE))
										.addGap(16, 16, 16)
										.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
												.addGroup(contentPaneLayout.createParallelGroup()
														.addGroup(contentPaneLayout.createSequentialGroup()
																.addComponent(headwordBLabel, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(headwordBEntry, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
														.addComponent(variantsOfHeadwordBScrollPane, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE))
												.addComponent(headwordsOfHeadwordBScrollPane, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)))
								.addGroup(GroupLayout.Alignment.TRAILING,
										contentPaneLayout.createSequentialGroup()
												.addComponent(mergeHeadwords, GroupLayout.PREFERRED_SIZE, 281, GroupLayout.PREFERRED_SIZE)
												.addGap(56, 56, 56)
												.addComponent(cancel, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)))
						.addContainerGap())
		);
		contentPaneLayout.setVerticalGroup(
				contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(headwordALabel)
								.addComponent(headwordBLabel)
								.addComponent(headwordAEntry, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(headwordBEntry, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addGap(23, 23, 23)
						.addGroup(contentPaneLayout.createParallelGroup()
								.addComponent(variantsOfHeadwordAScrollPane, 0, 0, Short.MAX_VALUE)
								.addComponent(variantsOfHeadwordBScrollPane, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(contentPaneLayout.createParallelGroup()
								.addComponent(headwordsOfHeadwordBScrollPane, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE)
								.addComponent(headwordsOfHeadwordAScrollPane, GroupLayout.PREFERRED_SIZE, 133, GroupLayout.PREFERRED_SIZE))
						.addGap(19, 19, 19)
						.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cancel)
								.addComponent(mergeHeadwords))
						.addContainerGap())
		);
		// Forces the two right-hand scroll panes to share one height, so the B variants pane,
		// whose own preferred height is 0, takes the height of the 133-pixel headwords pane.
		contentPaneLayout.linkSize(SwingConstants.VERTICAL, new Component[] {headwordsOfHeadwordBScrollPane, variantsOfHeadwordBScrollPane});

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a 554 by 406 window; on a 1920 by 1080 screen this gives x = (1920-554)/2 = 683
		// and y = (1080-406)/2 = 337.
		setBounds((screenSize.width-554)/2, (screenSize.height-406)/2, 554, 406);
	}

	private final void initialiseHeadwordsOfHeadwordTable(
			String headword, JTable table) {
		DefaultTableModel tableModel=new DefaultTableModel();
		
		tableModel.setColumnIdentifiers(
				new String[] {"Headwords of \""+headword+"\":"});

		// add headwords
		if (this.variantSpellingsCollection.containsKey(headword)) {	
			// Here the headword itself is looked up as a variant key, so the table lists the
			// headwords that the headword's own spelling maps to; if it is not a key, the table
			// has a header and no rows.
			for (VariantSpellingHeadwordEntry entry : this.variantSpellingsCollection.get(headword)) {
				// Deleted entries are hidden here, just as getVariantsOfHeadword ignores them.
				if (!entry.isDeleted()) {
					tableModel.addRow(new String[] {entry.modernisedWord});
				}
			}
		}
		table.setModel(tableModel);		
	}
	
	private final void initialiseVariantsOfHeadwordTable(
			String headword, Set<String> variantsOfHeadword, JTable table) {
		DefaultTableModel tableModel=new DefaultTableModel();
		
		tableModel.setColumnIdentifiers(
				new String[] {"Variants of \""+headword+"\":"});

		// An empty set gives a table with a header and no rows.
		for (String variantOfHeadword : variantsOfHeadword) {
			tableModel.addRow(new String[] {variantOfHeadword});
		}
		table.setModel(tableModel);
	}
	
	

	private final void initialiseVariantSpellingsCollection()
			throws Exception {
		VariantSpellings variantSpellings=new VariantSpellings(null);
		variantSpellings.open();
		// The map is kept after the database is closed, so all later reads and the merge work on
		// this in-memory copy.
		this.variantSpellingsCollection=
				variantSpellings.getVariantSpellingsAsCollection(
						false);
		variantSpellings.close();
	}
	
	/**
	 * Merge headwords by replacing headword B (i.e., <code>this.headwordB</code>)
	 * with headword A (<code>this.headwordA</code>)
	 */
	private final void mergeHeadwords()
			throws Exception {
		// Each variant came from the map's key set, so its entry list is present.
		for (String variantOfHeadwordB : this.variantsOfHeadwordB) {
			List<VariantSpellingHeadwordEntry> headwordEntries=
					this.variantSpellingsCollection.get(variantOfHeadwordB);
			ListIterator<VariantSpellingHeadwordEntry> headwordEntriesIterator=
					headwordEntries.listIterator();
			while (headwordEntriesIterator.hasNext()) {
				VariantSpellingHeadwordEntry entry=
						headwordEntriesIterator.next();
				// An existing A entry is dropped so that the list ends up with one A entry and not
				// two. Example: a list [B, A] becomes [A], where the new A entry carries the flags
				// of the old B entry.
				if (entry.modernisedWord.equals(this.headwordA)) {
					headwordEntriesIterator.remove();
				}
				else if (entry.modernisedWord.equals(this.headwordB)) {
					// replace headword b with headword a
					VariantSpellingHeadwordEntry replacementEntry=
							new VariantSpellingHeadwordEntry(this.headwordA);
					
					// The new entry takes the three flags from the B entry it replaces.
					replacementEntry.setIsOED(entry.isOED());
					replacementEntry.setIsMobyShakespeareHangman(
							entry.isMobyShakespeareHangman());
					replacementEntry.setIsStandardisedSpelling(
							entry.isStandardisedSpelling());
					
					// Replacing through the iterator changes the list in place without disturbing
					// the loop.
					headwordEntriesIterator.set(replacementEntry);
				}
			}
		}
		
		// Writes the whole edited collection, not only the changed variants.
		VariantSpellingsDatabaseCreator.writeVariantSpellingsEntries(
				this.variantSpellingsCollection);
	}
	
	private void mergeHeadwordsActionPerformed(ActionEvent evt) {
		try {
			// prompt user for confirmation
			if (JOptionPane.showConfirmDialog(this, 
					"Merge headwords so that \""+this.headwordA+"\" replaces \""+this.headwordB+"\"?\r\n"+
					"WARNING: Operation cannot be undone", 
					"Confirm Headword Merge", JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION) {
				// The wait cursor covers the merge and the database write; the finally block
				// restores the normal cursor whether the merge succeeds or fails.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				mergeHeadwords();
				
				// close the dialog
				dispose();
			}
		}
		catch (Exception e) {
			// On failure the dialog stays open and shows the exception message.
			e.printStackTrace();
			
			JOptionPane.showMessageDialog(this,
					e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
		}
		finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Carry out post-initialisation of the dialog's components and data structures
	 */
	private final void postInitialise()
			throws Exception {
		initialiseVariantSpellingsCollection();
		
		// A's variant set is only displayed, so it is not kept in a field.
		initialiseVariantsOfHeadwordTable(this.headwordA, 
				getVariantsOfHeadword(this.headwordA), 
				this.variantsOfHeadwordATable);
		initialiseHeadwordsOfHeadwordTable(this.headwordA,
				this.headwordsOfHeadwordATable);

		// Kept in a field so the merge later acts on the same variants this table shows.
		this.variantsOfHeadwordB=getVariantsOfHeadword(this.headwordB);
		initialiseVariantsOfHeadwordTable(this.headwordB, 
				this.variantsOfHeadwordB, 
				this.variantsOfHeadwordBTable);
		initialiseHeadwordsOfHeadwordTable(this.headwordB,
				this.headwordsOfHeadwordBTable);
	}
	
	
	private JButton cancel;
	private JTextField headwordAEntry;
	private JLabel headwordALabel;
	private JTextField headwordBEntry;
	private JLabel headwordBLabel;
	private JScrollPane headwordsOfHeadwordAScrollPane;
	private JTable headwordsOfHeadwordATable;
	private JScrollPane headwordsOfHeadwordBScrollPane;
	private JTable headwordsOfHeadwordBTable;
	private JButton mergeHeadwords;
	private JScrollPane variantsOfHeadwordAScrollPane;
	private JTable variantsOfHeadwordATable;
	private JScrollPane variantsOfHeadwordBScrollPane;
	private JTable variantsOfHeadwordBTable;

}
