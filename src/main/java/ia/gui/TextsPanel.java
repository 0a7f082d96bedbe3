/*
 * Swing panel that lists the texts in a repository held by Main and lets the user add, edit,
 * remove, view, analyse and save them. Every table row index is used directly as an index into
 * main.getTexts(), which the table model wraps, so the rows and the list must stay in the same
 * order. Selection changes drive refreshTextDetailsDisplay, which fills the detail fields and
 * turns the action buttons on or off. As a registered RepositoryChangeListener the panel enables
 * Save Repository after any change and disables it once the data is saved. The constructor runs
 * its setup steps in a fixed order, because each step depends on fields built by the one before.
 */
package ia.gui;

import ia.bo.Main;
import ia.bo.RepositoryChangeListener;
import ia.bo.Text;
import ia.bo.TextOutputOptions;
import ia.bo.TextReaderParameters;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencyCollector;
import ia.bo.TextWordFrequencyCollectorFactory;
import ia.bo.entropy.Entropy;
import ia.bo.entropy.ShannonEntropy;
import ia.bo.entropy.WeightedEntropy;
import ia.bo.event.WhitelistFilterSpecification;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.antlr.v4.runtime.BaseErrorListener;

import textreader.TextFormat;

/**
 * Implements RepositoryChangeListener so that Main can report changes; the panel uses those calls
 * mainly to track whether there are unsaved changes, through the enabled state of the Save
 * Repository button.
 */
public class TextsPanel extends JPanel implements RepositoryChangeListener {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Static, so every TextsPanel shares one last-browsed folder for the whole session. It starts
	 * at the default texts directory and is updated only when a file is approved in the Browse
	 * dialog.
	 */
	private static File recentFolder = Main.TextsDirectory;

	/**
	 * initialise must run before initComponents, because initComponents installs textTableModel on
	 * the table, and a null model there would fail. postInitialise runs last, because it writes to
	 * the statistics labels that initComponents creates.
	 */
	public TextsPanel(MainForm mainForm, Main main) {
		this.mainForm = mainForm;
		this.main = main;
		initialise();
		initComponents();
		// Replaces the SINGLE_SELECTION mode set inside initComponents, so several rows can be
		// selected and removed together; the later call wins.
		textsTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		postInitialise();
	}

	/**
	 * The only listener callback that disables Save Repository; every other change callback
	 * enables it, so the button works as an unsaved-changes flag.
	 */
	@Override
	public void repositoryDataSaved() {
		saveRepository.setEnabled(false);
	}

	@Override
	public void textAddedToRepository(Text text) {
		saveRepository.setEnabled(true);
	}

	@Override
	public void textDetailsUpdatedInRepository(Text text) {
		saveRepository.setEnabled(true);
	}

	@Override
	public void textRemovedFromRepository(Text text) {
		saveRepository.setEnabled(true);
	}

	@Override
	public void textSetAddedToRepository(TextSet textSet) {
		saveRepository.setEnabled(true);
	}

	@Override
	public void textSetDetailsUpdatedInRepository(TextSet textSet) {
		saveRepository.setEnabled(true);
	}

	@Override
	public void textSetRemovedFromRepository(TextSet textSet) {
		saveRepository.setEnabled(true);
	}

	/**
	 * A batch import adds rows without going through the add-text path here, so the table model
	 * must be told to redraw before the counts and the Save flag are updated.
	 */
	@Override
	public void batchImportedToRepository() {
		refreshTextTableDisplay();
		saveRepository.setEnabled(true);
	}

	/**
	 * The dialog is modal, so setVisible blocks until it closes, and the confirmed flag can then
	 * be read. addTextToRepository returns the position of the new text in the sorted list. After
	 * fireTableDataChanged clears the JTable selection, that position is used to reselect and
	 * scroll to the new row.
	 */
	private void addNewTextActionPerformed(ActionEvent evt) {
		NewTextDialog newTextDialog = new NewTextDialog(mainForm, true);
		newTextDialog.setVisible(true);
		if (newTextDialog.isActionConfirmed()) {
			try {
				Text newText = newTextDialog.getNewText();
				int newTextSortedIndex = main.addTextToRepository(newText, true);
				refreshTextTableDisplay();
				setSelectedTableRow(textsTable, newTextSortedIndex);
			} catch (ParseException e) {
				// Parse failures get their own dialog; any other failure is printed and shown as a
				// plain error message, and the table is not refreshed.
				new ParseErrorDialog(e, mainForm, true);
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void applyChangesActionPerformed(ActionEvent evt) {
		updateTextDetails();
	}

	/**
	 * Builds the layout: the texts table on the left, spanning outer columns 0–2, and the Text
	 * Details box on the right, spanning columns 3–5. Below them are two count labels and a row of
	 * action buttons. Every control that acts on a selected text starts disabled, and
	 * refreshTextDetailsDisplay enables it once a row is selected.
	 */
	private void initComponents() {

		writeFile = new JButton();
		GridBagLayout gridBagLayout = new GridBagLayout();
		// Six real columns; the trailing 0 width and Double.MIN_VALUE weight are the usual
		// GridBagLayout end markers. Row 0 is 440 pixels high and is the only row with weight 1.0,
		// so it takes all extra vertical space.
		gridBagLayout.columnWidths = new int[] {130, 130, 60, 70, 150, 150, 0};
		gridBagLayout.rowHeights = new int[] {440, 14, 14, 23, 0};
		gridBagLayout.columnWeights = new double[] {1.0, 1.0, 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		gridBagLayout.rowWeights = new double[] {1.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		setLayout(gridBagLayout);

		addNewText = new JButton();
		addNewText.setText("Add New");
		addNewText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				addNewTextActionPerformed(evt);
			}
		});

		textsScrollPane = new JScrollPane();

		textsTable = new JTable();
		// Temporary single-selection mode; the constructor switches this to multiple-interval
		// selection once initComponents returns.
		textsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		textsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Skips the intermediate events fired while a mouse drag or shift-click is still
				// changing the selection, so the detail fields are reloaded once per settled
				// selection.
				if (!e.getValueIsAdjusting()) {
					refreshTextDetailsDisplay();
				}
			}
		});
		// textTableModel must already exist here; initialise, called first by the constructor,
		// creates it from main.getTexts().
		textsTable.setModel(textTableModel);

		textsScrollPane.setViewportView(textsTable);

		GridBagConstraints gbc_textsScrollPane = new GridBagConstraints();
		gbc_textsScrollPane.fill = GridBagConstraints.BOTH;
		gbc_textsScrollPane.insets = new Insets(0, 0, 5, 5);
		gbc_textsScrollPane.gridwidth = 3;
		gbc_textsScrollPane.gridx = 0;
		gbc_textsScrollPane.gridy = 0;
		add(textsScrollPane, gbc_textsScrollPane);

		JPanel textDetailsPanel = new JPanel();
		textDetailsPanel.setBorder(BorderFactory.createTitledBorder("Text Details"));
		// With BoxLayout the GridBagConstraints passed to the later add calls on textDetailsPanel
		// have no effect. Its children stack vertically in the order they are added: metaPanel,
		// the notes label, the notes scroll pane, Edit Metadata, then Apply Changes.
		textDetailsPanel.setLayout(new BoxLayout(textDetailsPanel, BoxLayout.Y_AXIS));

		JPanel metaPanel = new JPanel();
		textDetailsPanel.add(metaPanel);
		// Grid for the metadata form: label in column 0, editor in columns 1–2, one row each for
		// title, author, format, file, word count and date added.
		GridBagLayout gbl_textDetailsPanel = new GridBagLayout();
		gbl_textDetailsPanel.columnWidths = new int[] {90, 30, 90, 0};
		gbl_textDetailsPanel.rowHeights = new int[] {20, 20, 22, 23, 20, 20, 0};
		gbl_textDetailsPanel.columnWeights = new double[] {0.0, 1.0, 0.0, Double.MIN_VALUE};
		gbl_textDetailsPanel.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
		metaPanel.setLayout(gbl_textDetailsPanel);

		JLabel textTitleLabel = new JLabel();
		textTitleLabel.setText("Title:");
		GridBagConstraints gbc_textTitleLabel = new GridBagConstraints();
		gbc_textTitleLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textTitleLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textTitleLabel.gridx = 0;
		gbc_textTitleLabel.gridy = 0;
		metaPanel.add(textTitleLabel, gbc_textTitleLabel);

		textTitle = new JTextField();
		// Editable fields stay disabled until a row is selected; refreshTextDetailsDisplay enables
		// them and disables them again when the selection is cleared.
		textTitle.setEnabled(false);
		GridBagConstraints gbc_textTitle = new GridBagConstraints();
		gbc_textTitle.anchor = GridBagConstraints.NORTH;
		gbc_textTitle.fill = GridBagConstraints.HORIZONTAL;
		gbc_textTitle.insets = new Insets(0, 0, 5, 0);
		gbc_textTitle.gridwidth = 2;
		gbc_textTitle.gridx = 1;
		gbc_textTitle.gridy = 0;
		metaPanel.add(textTitle, gbc_textTitle);

		JLabel textAuthorLabel = new JLabel();
		textAuthorLabel.setText("Author:");
		GridBagConstraints gbc_textAuthorLabel = new GridBagConstraints();
		gbc_textAuthorLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textAuthorLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textAuthorLabel.gridx = 0;
		gbc_textAuthorLabel.gridy = 1;
		metaPanel.add(textAuthorLabel, gbc_textAuthorLabel);

		textAuthor = new JTextField();
		textAuthor.setEnabled(false);
		GridBagConstraints gbc_textAuthor = new GridBagConstraints();
		gbc_textAuthor.anchor = GridBagConstraints.NORTH;
		gbc_textAuthor.fill = GridBagConstraints.HORIZONTAL;
		gbc_textAuthor.insets = new Insets(0, 0, 5, 0);
		gbc_textAuthor.gridwidth = 2;
		gbc_textAuthor.gridx = 1;
		gbc_textAuthor.gridy = 1;
		metaPanel.add(textAuthor, gbc_textAuthor);

		JLabel textFormatLabel = new JLabel();
		textFormatLabel.setText("Text Format:");
		GridBagConstraints gbc_textFormatLabel = new GridBagConstraints();
		gbc_textFormatLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textFormatLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textFormatLabel.gridx = 0;
		gbc_textFormatLabel.gridy = 2;
		metaPanel.add(textFormatLabel, gbc_textFormatLabel);

		// The combo box gets more items at the end of initComponents. refreshTextDetailsDisplay
		// picks the entry that matches the selected Text's format, and updateTextDetails casts the
		// chosen item back to TextFormat.
		textFormat = new JComboBox<TextFormat>();
		textFormat.addItem(TextFormat.TEI);
		textFormat.addItem(TextFormat.Hybrid);
		textFormat.setEnabled(false);
		GridBagConstraints gbc_textFormat = new GridBagConstraints();
		gbc_textFormat.fill = GridBagConstraints.BOTH;
		gbc_textFormat.insets = new Insets(0, 0, 5, 0);
		gbc_textFormat.gridwidth = 2;
		gbc_textFormat.gridx = 1;
		gbc_textFormat.gridy = 2;
		metaPanel.add(textFormat, gbc_textFormat);

		JLabel textDataFileLabel = new JLabel();
		textDataFileLabel.setText("File:");
		GridBagConstraints gbc_textDataFileLabel = new GridBagConstraints();
		gbc_textDataFileLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textDataFileLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textDataFileLabel.gridx = 0;
		gbc_textDataFileLabel.gridy = 3;
		metaPanel.add(textDataFileLabel, gbc_textDataFileLabel);

		textDataFile = new JTextField();
		textDataFile.setEnabled(false);
		GridBagConstraints gbc_textDataFile = new GridBagConstraints();
		gbc_textDataFile.anchor = GridBagConstraints.NORTH;
		gbc_textDataFile.fill = GridBagConstraints.HORIZONTAL;
		// The file field has no gridwidth of 2, unlike the other editors, so it leaves column 2
		// free for the Browse button on the same row.
		gbc_textDataFile.insets = new Insets(0, 0, 5, 5);
		gbc_textDataFile.gridx = 1;
		gbc_textDataFile.gridy = 3;
		metaPanel.add(textDataFile, gbc_textDataFile);

		textBrowse = new JButton();
		textBrowse.setText("Browse...");
		textBrowse.setEnabled(false);
		textBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				textBrowseActionPerformed(evt);
			}
		});
		GridBagConstraints gbc_textBrowse = new GridBagConstraints();
		gbc_textBrowse.anchor = GridBagConstraints.NORTH;
		gbc_textBrowse.fill = GridBagConstraints.HORIZONTAL;
		gbc_textBrowse.insets = new Insets(0, 0, 5, 0);
		gbc_textBrowse.gridx = 2;
		gbc_textBrowse.gridy = 3;
		metaPanel.add(textBrowse, gbc_textBrowse);

		JLabel textWordCountLabel = new JLabel();
		textWordCountLabel.setText("Word Count:");
		GridBagConstraints gbc_textWordCountLabel = new GridBagConstraints();
		gbc_textWordCountLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textWordCountLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textWordCountLabel.gridx = 0;
		gbc_textWordCountLabel.gridy = 4;
		metaPanel.add(textWordCountLabel, gbc_textWordCountLabel);

		textWordCount = new JTextField();
		textWordCount.setEnabled(false);
		GridBagConstraints gbc_textWordCount = new GridBagConstraints();
		gbc_textWordCount.anchor = GridBagConstraints.NORTH;
		gbc_textWordCount.fill = GridBagConstraints.HORIZONTAL;
		gbc_textWordCount.insets = new Insets(0, 0, 5, 0);
		gbc_textWordCount.gridwidth = 2;
		gbc_textWordCount.gridx = 1;
		gbc_textWordCount.gridy = 4;
		metaPanel.add(textWordCount, gbc_textWordCount);

		JLabel textDateAddedLabel = new JLabel();
		textDateAddedLabel.setText("Date Added:");
		GridBagConstraints gbc_textDateAddedLabel = new GridBagConstraints();
		gbc_textDateAddedLabel.anchor = GridBagConstraints.NORTHEAST;
		gbc_textDateAddedLabel.insets = new Insets(0, 0, 0, 5);
		gbc_textDateAddedLabel.gridx = 0;
		gbc_textDateAddedLabel.gridy = 5;
		metaPanel.add(textDateAddedLabel, gbc_textDateAddedLabel);

		textDateAdded = new JTextField();
		textDateAdded.setEnabled(false);
		GridBagConstraints gbc_textDateAdded = new GridBagConstraints();
		gbc_textDateAdded.anchor = GridBagConstraints.NORTH;
		gbc_textDateAdded.fill = GridBagConstraints.HORIZONTAL;
		gbc_textDateAdded.gridwidth = 2;
		gbc_textDateAdded.gridx = 1;
		gbc_textDateAdded.gridy = 5;
		metaPanel.add(textDateAdded, gbc_textDateAdded);

		// Created here but added to the details box only after the notes area, so it sits below
		// the notes in the vertical stack.
		applyChanges = new JButton();
		applyChanges.setText("Apply Changes");
		applyChanges.setEnabled(false);
		applyChanges.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				applyChangesActionPerformed(evt);
			}
		});

		JLabel textNotesLabel = new JLabel();
		textNotesLabel.setText("Notes:");
		GridBagConstraints gbc_textNotesLabel = new GridBagConstraints();
		gbc_textNotesLabel.anchor = GridBagConstraints.NORTH;
		gbc_textNotesLabel.fill = GridBagConstraints.HORIZONTAL;
		gbc_textNotesLabel.insets = new Insets(0, 0, 5, 5);
		gbc_textNotesLabel.gridx = 0;
		gbc_textNotesLabel.gridy = 7;
		textDetailsPanel.add(textNotesLabel, gbc_textNotesLabel);

		editMetadata = new JButton();
		editMetadata.setText("Edit Metadata");
		editMetadata.setEnabled(false);
		editMetadata.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				editMetadataActionPerformed(evt);
			}
		});

		JScrollPane textNotesScrollPane = new JScrollPane();

		textNotes = new JTextArea();
		// A 100-row preferred height makes the notes area tall inside its scroll pane; line and
		// word wrapping keep long notes from scrolling sideways.
		textNotes.setRows(100);
		textNotes.setLineWrap(true);
		textNotes.setWrapStyleWord(true);
		textNotes.setEnabled(false);
		textNotesScrollPane.setViewportView(textNotes);

		GridBagConstraints gbc_textNotesScrollPane = new GridBagConstraints();
		gbc_textNotesScrollPane.anchor = GridBagConstraints.WEST;
		gbc_textNotesScrollPane.fill = GridBagConstraints.VERTICAL;
		gbc_textNotesScrollPane.insets = new Insets(0, 0, 5, 0);
		gbc_textNotesScrollPane.gridwidth = 4;
		gbc_textNotesScrollPane.gridx = 0;
		gbc_textNotesScrollPane.gridy = 8;
		textDetailsPanel.add(textNotesScrollPane, gbc_textNotesScrollPane);

		GridBagConstraints gbc_editMetadata = new GridBagConstraints();
		gbc_editMetadata.anchor = GridBagConstraints.NORTH;
		gbc_editMetadata.fill = GridBagConstraints.HORIZONTAL;
		gbc_editMetadata.insets = new Insets(0, 0, 0, 5);
		gbc_editMetadata.gridwidth = 2;
		gbc_editMetadata.gridx = 0;
		gbc_editMetadata.gridy = 9;
		textDetailsPanel.add(editMetadata, gbc_editMetadata);
		GridBagConstraints gbc_applyChanges = new GridBagConstraints();
		gbc_applyChanges.anchor = GridBagConstraints.NORTHWEST;
		gbc_applyChanges.insets = new Insets(0, 0, 0, 5);
		gbc_applyChanges.gridx = 2;
		gbc_applyChanges.gridy = 9;
		textDetailsPanel.add(applyChanges, gbc_applyChanges);
		GridBagConstraints gbc_textDetailsPanel = new GridBagConstraints();
		gbc_textDetailsPanel.fill = GridBagConstraints.BOTH;
		gbc_textDetailsPanel.insets = new Insets(0, 0, 5, 0);
		gbc_textDetailsPanel.gridwidth = 3;
		gbc_textDetailsPanel.gridx = 3;
		gbc_textDetailsPanel.gridy = 0;
		add(textDetailsPanel, gbc_textDetailsPanel);

		// Outer rows 1 and 2 hold the repository totals, which refreshTextStatisticsDisplay
		// rewrites after every table refresh.
		numberOfTextsLabel = new JLabel();
		numberOfTextsLabel.setText("Texts:");
		GridBagConstraints gbc_numberOfTextsLabel = new GridBagConstraints();
		gbc_numberOfTextsLabel.anchor = GridBagConstraints.NORTHWEST;
		gbc_numberOfTextsLabel.insets = new Insets(0, 0, 5, 5);
		gbc_numberOfTextsLabel.gridwidth = 2;
		gbc_numberOfTextsLabel.gridx = 0;
		gbc_numberOfTextsLabel.gridy = 1;
		add(numberOfTextsLabel, gbc_numberOfTextsLabel);

		numberOfWordsLabel = new JLabel();
		numberOfWordsLabel.setText("Words:");
		GridBagConstraints gbc_numberOfWordsLabel = new GridBagConstraints();
		gbc_numberOfWordsLabel.anchor = GridBagConstraints.NORTHWEST;
		gbc_numberOfWordsLabel.insets = new Insets(0, 0, 5, 5);
		gbc_numberOfWordsLabel.gridwidth = 2;
		gbc_numberOfWordsLabel.gridx = 0;
		gbc_numberOfWordsLabel.gridy = 2;
		add(numberOfWordsLabel, gbc_numberOfWordsLabel);
		// Outer row 3 holds the action buttons left to right: Add New, Remove, View, Concordance,
		// Word Frequencies, Save Repository.
		GridBagConstraints gbc_addNewText = new GridBagConstraints();
		gbc_addNewText.anchor = GridBagConstraints.NORTH;
		gbc_addNewText.fill = GridBagConstraints.HORIZONTAL;
		gbc_addNewText.insets = new Insets(0, 0, 0, 5);
		gbc_addNewText.gridx = 0;
		gbc_addNewText.gridy = 3;
		add(addNewText, gbc_addNewText);

		saveRepository = new JButton();
		saveRepository.setText("Save Repository");
		// Starts disabled because a freshly loaded repository has nothing to save; a repository
		// change callback enables it.
		saveRepository.setEnabled(false);
		saveRepository.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				saveRepositoryActionPerformed(evt);
			}
		});

		wordFrequencies = new JButton();
		wordFrequencies.setText("Word Frequencies");
		wordFrequencies.setEnabled(false);
		wordFrequencies.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				wordFrequenciesActionPerformed(evt);
			}
		});

		viewText = new JButton();
		viewText.setText("View");
		viewText.setEnabled(false);
		viewText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				viewTextActionPerformed(evt);
			}
		});

		removeText = new JButton();
		removeText.setText("Remove");
		removeText.setEnabled(false);
		removeText.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				removeTextActionPerformed(evt);
			}
		});
		GridBagConstraints gbc_removeText = new GridBagConstraints();
		gbc_removeText.anchor = GridBagConstraints.NORTH;
		gbc_removeText.fill = GridBagConstraints.HORIZONTAL;
		gbc_removeText.insets = new Insets(0, 0, 0, 5);
		gbc_removeText.gridx = 1;
		gbc_removeText.gridy = 3;
		add(removeText, gbc_removeText);
		GridBagConstraints gbc_viewText = new GridBagConstraints();
		gbc_viewText.anchor = GridBagConstraints.NORTH;
		gbc_viewText.fill = GridBagConstraints.HORIZONTAL;
		gbc_viewText.insets = new Insets(0, 0, 0, 5);
		gbc_viewText.gridx = 2;
		gbc_viewText.gridy = 3;
		add(viewText, gbc_viewText);
		
		btnConcordance = new JButton("Concordance");
		btnConcordance.setEnabled(false);
		btnConcordance.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				concordanceActionPerformed(e);
			}
		});
		GridBagConstraints gbc_btnConcordance = new GridBagConstraints();
		gbc_btnConcordance.fill = GridBagConstraints.HORIZONTAL;
		gbc_btnConcordance.anchor = GridBagConstraints.NORTH;
		gbc_btnConcordance.insets = new Insets(0, 0, 0, 5);
		gbc_btnConcordance.gridx = 3;
		gbc_btnConcordance.gridy = 3;
		add(btnConcordance, gbc_btnConcordance);
		GridBagConstraints gbc_wordFrequencies = new GridBagConstraints();
		gbc_wordFrequencies.anchor = GridBagConstraints.NORTH;
		gbc_wordFrequencies.fill = GridBagConstraints.HORIZONTAL;
		gbc_wordFrequencies.insets = new Insets(0, 0, 0, 5);
		gbc_wordFrequencies.gridx = 4;
		gbc_wordFrequencies.gridy = 3;
		add(wordFrequencies, gbc_wordFrequencies);
		GridBagConstraints gbc_saveRepository = new GridBagConstraints();
		gbc_saveRepository.anchor = GridBagConstraints.NORTH;
		gbc_saveRepository.fill = GridBagConstraints.HORIZONTAL;
		gbc_saveRepository.gridx = 5;
		gbc_saveRepository.gridy = 3;
		add(saveRepository, gbc_saveRepository);

		// Further format choices, added after the two put in when the combo box was built.
		textFormat.addItem(TextFormat.TEI);
	    textFormat.addItem(TextFormat.Lilac);
	    textFormat.addItem(TextFormat.BNC);

	    writeFile.setText("Write File");
	    writeFile.setEnabled(false);
	    writeFile.addActionListener(new java.awt.event.ActionListener() {
	    	public void actionPerformed(java.awt.event.ActionEvent evt) {
	    		writeFileActionPerformed(evt);
	    	}
	    });
	    writeFile.setBounds(630, 480, 150, 23);
	        
	}
	
	/**
	 * Builds a new parameters dialog on every click for the text at the table's selected row. The
	 * button is enabled only while a row is selected, so the index is not -1 here.
	 */
	protected void concordanceActionPerformed(ActionEvent e) {
		concordanceDialog = new ConcordanceParametersDialog(main.getTexts().get(this.textsTable.getSelectedRow()));
		concordanceDialog.setVisible(true);
	}

	/**
	 * Registering makes the listener callbacks above live. The first statistics fill happens here,
	 * because the labels exist only after initComponents.
	 */
	private void postInitialise() {
		main.registerNewRepositoryChangeListener(this);
		refreshTextStatisticsDisplay();
	}

	/**
	 * Copies the selected text into the detail fields and enables the actions that need a
	 * selection. With several rows selected, getSelectedRow gives the lowest selected index, so
	 * that text is the one shown. Word count and date added are filled but never enabled, because
	 * they are display-only. With no selection everything is cleared to null and disabled.
	 */
	private void refreshTextDetailsDisplay() {
		if (textsTable.getSelectedRow() != -1) {
			Text selectedTableText = main.getTexts().get(textsTable.getSelectedRow());
			textTitle.setText(selectedTableText.getTitle());
			textAuthor.setText(selectedTableText.getAuthor());
			textFormat.setSelectedItem(selectedTableText.getTextFormat());
			textDataFile.setText(selectedTableText.getFileName());
			textWordCount.setText(String.valueOf(selectedTableText.getNumberOfWords()));
			textDateAdded.setText(selectedTableText.getDateCreated().toString());
			textNotes.setText(selectedTableText.getNotes());
			textTitle.setEnabled(true);
			textAuthor.setEnabled(true);
			textFormat.setEnabled(true);
			textDataFile.setEnabled(true);
			textNotes.setEnabled(true);
			textBrowse.setEnabled(true);
			applyChanges.setEnabled(true);
			editMetadata.setEnabled(true);
			removeText.setEnabled(true);
			viewText.setEnabled(true);
			wordFrequencies.setEnabled(true);
			btnConcordance.setEnabled(true);
			writeFile.setEnabled(true);
		} else {
			textTitle.setText(null);
			textAuthor.setText(null);
			textFormat.setSelectedItem(null);
			textDataFile.setText(null);
			textWordCount.setText(null);
			textDateAdded.setText(null);
			textNotes.setText(null);
			textTitle.setEnabled(false);
			textAuthor.setEnabled(false);
			textFormat.setEnabled(false);
			textDataFile.setEnabled(false);
			textNotes.setEnabled(false);
			textBrowse.setEnabled(false);
			applyChanges.setEnabled(false);
			editMetadata.setEnabled(false);
			removeText.setEnabled(false);
			viewText.setEnabled(false);
			wordFrequencies.setEnabled(false);
			btnConcordance.setEnabled(false);
			writeFile.setEnabled(false);
		}
	}

	/**
	 * Totals are recomputed from the full list on each call rather than kept up to date
	 * incrementally. For example, texts of 100 and 250 words give "Texts: 2" and "Words: 350".
	 */
	private void refreshTextStatisticsDisplay() {
		int numberOfWords = 0;
		for (Text text : main.getTexts()) {
			numberOfWords += text.getNumberOfWords();
		}
		numberOfTextsLabel.setText("Texts: " + main.getTexts().size());
		numberOfWordsLabel.setText("Words: " + numberOfWords);
	}

	/**
	 * fireTableDataChanged makes the table reread every row from the shared list and clears its
	 * selection, which in turn blanks the detail fields through the selection listener.
	 */
	private void refreshTextTableDisplay() {
		textTableModel.fireTableDataChanged();
		refreshTextStatisticsDisplay();
	}

	/**
	 * A single selection gets a confirmation naming every text set that contains the text, or a
	 * plain confirmation if it is in none. Any answer other than Yes, including closing the
	 * dialog, cancels the removal.
	 */
	private void removeTextActionPerformed(ActionEvent evt) {
		if (textsTable.getSelectedRowCount() == 1) {
			int selectedTextIndex = textsTable.getSelectedRow();
			List<TextSet> textMembership = main.getTextMembership(selectedTextIndex);
			if (textMembership.size() != 0) {
				StringBuilder warningString = new StringBuilder("WARNING: The text that you are about to remove belongs to these text set(s):\n");
				for (TextSet textSet : textMembership) {
					warningString.append(textSet.getTitle());
					warningString.append('\n');
				}
				warningString.append("Remove this text from the repository?");
				if (JOptionPane.showConfirmDialog(this, warningString.toString(), "Remove text from repository?",
													JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
			} else {
				if (JOptionPane.showConfirmDialog(this, "Remove this text from the repository?", "Remove text from repository?",
													JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
			}
			try {
				main.removeTextFromRepository(selectedTextIndex);
				refreshTextTableDisplay();
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(mainForm, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		} else if (textsTable.getSelectedRowCount() > 1) {
			boolean textInSet = false;
			int[] rowsToRemove = textsTable.getSelectedRows();
			for (int i = 0; i < rowsToRemove.length; ++i) {
				List<TextSet> textMembership = main.getTextMembership(rowsToRemove[i]);
				if (textMembership.size() != 0) {
					textInSet = true;
					StringBuilder warningString = new StringBuilder("WARNING: Some of the texts you are about to remove belong are in text set(s):\n");
					warningString.append("Remove these texts from the repository?");
					if (JOptionPane.showConfirmDialog(this, warningString.toString(), "Remove texts from repository?",
														JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
						return;
					}
					break;
				}
			}
			if (!textInSet) {
				if (JOptionPane.showConfirmDialog(this, "Remove these texts from the repository?", "These texts can't be recovered. Remove texts from repository?",
													JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
					return;
				}
			}
			// JTable returns the selected rows in ascending order, so removing from the last one
			// backwards keeps the earlier indices valid. For example, with rows [1, 3, 4] it
			// removes 4, then 3, then 1. A failure on one row is reported and the loop moves on to
			// the rest.
			for (int rowIndex = rowsToRemove.length - 1; rowIndex >= 0; --rowIndex) {
				try {
					main.removeTextFromRepository(rowsToRemove[rowIndex]);
					refreshTextTableDisplay();
				} catch (Exception e) {
					e.printStackTrace();
					JOptionPane.showMessageDialog(mainForm, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}

	/**
	 * Failures are printed and shown in an error dialog. A successful save leads to the Save
	 * button being disabled only if Main then calls repositoryDataSaved.
	 */
	private void saveRepositoryActionPerformed(ActionEvent evt) {
		try {
			main.saveRepositoryData();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Utility method to select the indicated row in the given table. Includes code to scroll the table to the
	 * selected row.
	 *
	 * @param table
	 * @param rowIndex
	 */
	private final void setSelectedTableRow(JTable table, int rowIndex) {
		// Set the specified row as the selected row in the given table.
		table.getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
		// Have the the table scroll such that the specified row is visible on the screen. First create a rectangle for the table cell at the specified row and first column.
		// Then scroll the table so that this rectangle is visible.
		Rectangle selectedRowRectangle = table.getCellRect(rowIndex, 0, true);
		table.scrollRectToVisible(selectedRowRectangle);
	}

	/**
	 * The chooser opens in the shared recentFolder, and an approved choice updates that folder for
	 * the next Browse. Only the text field changes; the repository is updated when Apply Changes
	 * is pressed.
	 */
	private void textBrowseActionPerformed(ActionEvent evt) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setSelectedFile(new File("."));
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setDialogTitle("Select text file");
		fileChooser.setCurrentDirectory(recentFolder);
		if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			recentFolder = fileChooser.getSelectedFile().getParentFile();
			textDataFile.setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

	/**
	 * Rebuilds the selected text from the edited fields only if at least one of title, author,
	 * file, format or notes differs from the stored values. Title, author and notes are trimmed
	 * first, so edits that only add or remove surrounding whitespace count as no change.
	 */
	private void updateTextDetails() {
		int currentlySelectedTextIndex = textsTable.getSelectedRow();
		Text currentlySelectedText = main.getTexts().get(currentlySelectedTextIndex);
		String newTitle = textTitle.getText().trim();
		String newAuthor = textAuthor.getText().trim();
		File newDataFile = new File(textDataFile.getText().trim());
        if (newDataFile.getParentFile() == null) {
        	// Only a filename was supplied; prepend the path to the default texts directory to form the full path.
        	newDataFile = new File(Main.TextsDirectory.getAbsolutePath() + File.separatorChar + newDataFile.getName());
        }
		// The stored file name is resolved against the texts directory in the same way as a bare
		// name typed by the user. So leaving "a.txt" unchanged gives equal File objects on both
		// sides and does not count as an edit.
		File existingDataFile = new File(Main.TextsDirectory.getAbsolutePath() + File.separatorChar + currentlySelectedText.getFileName());
		String newNotes = textNotes.getText().trim();
		if (!(newTitle.equals(currentlySelectedText.getTitle())
				&& newAuthor.equals(currentlySelectedText.getAuthor())
				&& newDataFile.equals(existingDataFile)
				&& textFormat.getSelectedItem().equals(currentlySelectedText.getTextFormat())
				&& newNotes.equals(currentlySelectedText.getNotes()))) {
			// A new Text object replaces the one at the same index; it is built with the absolute
			// path of the data file.
			Text updatedText = new Text(newTitle, newAuthor, newDataFile.getAbsolutePath(), (TextFormat) textFormat.getSelectedItem(), newNotes);
			try {
				main.updateTextInformation(currentlySelectedTextIndex, updatedText);
			} catch (ParseException pe) {
				new ParseErrorDialog(pe, mainForm, true);
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
			// Runs whether or not the update succeeded, and reselects the row by its old index
			// because the refresh clears the selection.
			refreshTextTableDisplay();
			setSelectedTableRow(textsTable, currentlySelectedTextIndex);
		}
		// else no change
	}

	/**
	 * The wait cursor is reset in finally, so it is restored even if building the output form
	 * throws.
	 */
	private void viewTextActionPerformed(ActionEvent evt) {
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			RawTextOutputForm rawTextOutputForm = new RawTextOutputForm(main.getTexts().get(textsTable.getSelectedRow()));
			rawTextOutputForm.setVisible(true);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * The parameters dialog is created once and reused, so any state it keeps carries over between
	 * runs. Nothing happens unless the user confirms it. Any exception in the analysis, including
	 * the validation error thrown here, is shown in an error dialog.
	 */
	private void viewTextWordFrequencies(Text text) {
		if (textReaderParametersDialog == null) {
			textReaderParametersDialog = new TextReaderParametersDialog(mainForm, true, false);
		}
		textReaderParametersDialog.setVisible(true);
		VariantSpellingsParameters variantSpellingsParameters = null;
		VariantSpellings variantSpellings = null;
		if (textReaderParametersDialog.isActionConfirmed()) {
			try {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				TextReaderParameters textReaderParameters = textReaderParametersDialog.getTextReaderParameters();
				TextOutputOptions outputOptions = textReaderParametersDialog.getOutputOptions();
				// Text segmentation yields a single segment, so the highest-hits and lowest-hits
				// output types cannot be computed. Throwing inside the try sends this case to the
				// error dialog.
				if (textReaderParameters.getTextSegmentationMethod() == TextReaderParameters.TextSegmentationMethod.Text
					&& (outputOptions.getOutputType() == TextOutputOptions.OutputType.WordsHavingHighestHits
						|| outputOptions.getOutputType() == TextOutputOptions.OutputType.WordsHavingLowestHits)) {
					throw new IllegalArgumentException("Invalid output type 'hits', when there is only one text segment.");
				}
				variantSpellingsParameters = textReaderParametersDialog.getVariantSpellingParameters();
				variantSpellings = new VariantSpellings(variantSpellingsParameters);
				// A whitelist filter is added only when the user listed words to include; an empty
				// list leaves the reader parameters unfiltered.
				if (!outputOptions.getWordsToInclude().isEmpty()) {
					textReaderParameters.addMarkedWordsFilter(new WhitelistFilterSpecification(outputOptions.getFilterOptions().getType(), outputOptions.getFilterOptions().getDefaultType(),
																						   new HashSet<String>(outputOptions.getWordsToInclude())));
				}
				// read() must run before the segment, word and word-count getters below are used,
				// since the entropy objects and the output form are built from what it collected.
				TextWordFrequencyCollector textItemCollector = TextWordFrequencyCollectorFactory.buildTextWordFrequencyCollector(text, textReaderParameters, variantSpellingsParameters, new BaseErrorListener());
				textItemCollector.read();
				Entropy entropy = new ShannonEntropy(textItemCollector.getTextSegments());
				Entropy weightedEntropy = new WeightedEntropy(textItemCollector.getTextSegments());
				
				// Updates the stored word count of the text as a side effect of the analysis.
				text.setNumberOfWords(textItemCollector.getTextNumberOfWords());
				TextSegmentWordsOutputForm textReaderOutputForm = new TextSegmentWordsOutputForm(text.getTitle(), textItemCollector.getTextSegments(), textItemCollector.getAllWords(), textItemCollector.getAmbiguousWords(), variantSpellings,
																									outputOptions, entropy, weightedEntropy);
				textReaderOutputForm.setVisible(true);
			} catch (Exception e) {
				e.printStackTrace();
				JOptionPane.showMessageDialog(this, e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			} finally {
				// The variant spellings object is closed only when it was built and the parameters
				// asked for variant spellings; the checks against null cover a failure before it
				// was created.
				if (variantSpellingsParameters != null && variantSpellings != null
						&& variantSpellingsParameters.isUseVariantSpellings()) {
					variantSpellings.close();
				}
				setCursor(Cursor.getDefaultCursor());
			}
		}
	}

	/**
	 * Read and analyse the selected text.
	 *
	 * @param evt : The event object.
	 */
	private void wordFrequenciesActionPerformed(ActionEvent evt) {
		// The button is enabled only with a selection, so the row index is valid; with several
		// rows selected only the lowest one is analysed.
		viewTextWordFrequencies(main.getTexts().get(textsTable.getSelectedRow()));
	}
	
	 /**
	  * The file-writer dialog is created once, non-modal, and reused, so this method returns at
	  * once and the dialog keeps its state between uses.
	  */
	 private void writeFileActionPerformed(java.awt.event.ActionEvent evt) {
		    if (fileWriterDialog == null) {
		      fileWriterDialog = new FileWriterDialog(mainForm, false, main);
		    }
		    fileWriterDialog.setVisible(true);
		  }

	/**
	 * The metadata dialog is created once, then loaded with the currently selected text before
	 * each showing.
	 */
	protected void editMetadataActionPerformed(ActionEvent evt) {
		if (metadataDialog == null) {
			metadataDialog = new MetadataDialog(mainForm);
		}
		metadataDialog.setText(main.getTexts().get(textsTable.getSelectedRow()));
		metadataDialog.setVisible(true);
	}

	/**
	 * The model wraps main.getTexts() itself, so row i of the table is always text i of that list.
	 */
	void initialise() {
		textTableModel = new TextTableModel(main.getTexts());
	}

	/**
	 * Package-private hook that marks the repository as having unsaved changes by enabling Save
	 * Repository.
	 */
	void repositoryDataUpdated() {
		saveRepository.setEnabled(true);
	}

	/**
	 * The mainForm instance of this form's parent.
	 */
	private final MainForm mainForm;

	/**
	 * The <code>Main</code> instance to which the business objects belong.
	 */
	private final Main main;

	/**
	 * The model for the info about the various texts in the repository.
	 */
	private TextTableModel textTableModel;

	/**
	 * The dialog to get parameters for text analysis.
	 */
	private TextReaderParametersDialog textReaderParametersDialog;

	/**
	 * The dialog for writing a text file.
	 */
	private FileWriterDialog fileWriterDialog;

	/**
	 * Adds a new text to the repository.
	 */
	private JButton addNewText;

	/**
	 * Apply user changes to the currently selected text. Enabled only when a text is selected.
	 */
	private JButton applyChanges;

	/**
	 * Remove the currently selected text from the repository. Enabled only when a text is selected.
	 */
	private JButton removeText;

	/**
	 * Saves the currently loaded repository to file.
	 */
	private JButton saveRepository;
	/**
	 * Opens the shared FileWriterDialog; refreshTextDetailsDisplay enables it only while a row is
	 * selected.
	 */
	private JButton writeFile;

	/**
	 * Enter or display the author of the currently selected text.
	 */
	private JTextField textAuthor;

	/**
	 * Browse for the data file of the selected text. Enabled only when a text is selected.
	 */
	private JButton textBrowse;

	/**
	 * Enter or display the pathname of the text file relating to the current text.
	 */
	private JTextField textDataFile;

	/**
	 * Displays the date in which the current text was added to the repository.
	 */
	private JTextField textDateAdded;

	/**
	 * Enter or display the format of the currently selected text.
	 */
	private JComboBox<TextFormat> textFormat;

	/**
	 * Enter or display optional notes on the currently selected text.
	 */
	private JTextArea textNotes;

	/**
	 * Enter or display the title of the currently selected text.
	 */
	private JTextField textTitle;

	/**
	 * Displays the word count of the currently selected text.
	 */
	private JTextField textWordCount;
	//scrollpane to hold texts' data table
	private JScrollPane textsScrollPane;
	//data table listing the texts in the repository
	private JTable textsTable;
	/**
	 * Opens the raw text of the selected text in a new window; enabled only while a row is
	 * selected.
	 */
	private JButton viewText;
	/**
	 * Runs the word-frequency analysis on the selected text; enabled only while a row is selected.
	 */
	private JButton wordFrequencies;
	private JButton editMetadata;
	/**
	 * Created on first use by editMetadataActionPerformed and reused after that.
	 */
	private MetadataDialog metadataDialog;
	private JLabel numberOfTextsLabel;
	private JLabel numberOfWordsLabel;
	/**
	 * Opens a concordance parameters dialog for the selected text; enabled only while a row is
	 * selected.
	 */
	private JButton btnConcordance;
	/**
	 * Replaced by a new dialog on every Concordance click, so it holds only the most recent one.
	 */
	private ConcordanceParametersDialog concordanceDialog;
}
