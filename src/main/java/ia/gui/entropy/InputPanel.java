/*
 * Lets the user pick text sets from the repository held by Main, for an experiment parameters
 * dialog. The panel registers itself with Main as a repository change listener, and every
 * repository event rebuilds the sorted text and text-set lists. A combo box decides which list's
 * scroll pane is visible, and getTextSets returns the current text-set selection.
 */
package ia.gui.entropy;

import ia.bo.Main;
import ia.bo.RepositoryChangeListener;
import ia.bo.Text;
import ia.bo.TextSet;
import ia.bo.TextWordFrequencySegment;
import ia.bo.entropy.FilterType;
import ia.gui.GenericExperimentParametersDialog;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class InputPanel extends JPanel implements ItemListener, RepositoryChangeListener {
    public static final String TEXT_LABEL = "Text";
    public static final String TEXT_SET_LABEL = "TextSet";
	private static final long serialVersionUID = 1L;
	protected final GenericExperimentParametersDialog divergenceParametersDialog;
	protected Set<String> filterSet;
	protected FilterType filterType;
	private final JComboBox<String> inputType;
	private final JList<Text> textList;
	private final JScrollPane textListScrollPane;
	private final JList<TextSet> textSetList;
	public final JScrollPane textSetListScrollPane;
	private List<TextWordFrequencySegment> textWordFrequencySegments;
	private final Main main;

	/**
	 * When multiSelect is false, both lists allow only one selected item.
	 */
	public InputPanel(final GenericExperimentParametersDialog divergenceParametersDialog, final Main main, final boolean multiSelect) {
		super();
		this.main = main;
		main.registerNewRepositoryChangeListener(this);
		this.divergenceParametersDialog = divergenceParametersDialog;
		final JLabel typeLabel = new JLabel();
		add(typeLabel);
		typeLabel.setText("Type");
		typeLabel.setBounds(10, 20, 40, 15);
		inputType = new JComboBox<String>();
		add(inputType);
		// Only the text-set entry is offered, so the text-set list is the one that gets shown.
		inputType.setModel(new DefaultComboBoxModel<String>(new String[] { TEXT_SET_LABEL }));
		inputType.addItemListener(this);
		inputType.setBounds(45, 18, 100, 20);
		textListScrollPane = new JScrollPane();
		add(textListScrollPane);
		textList = new JList<Text>();
		if (!multiSelect) {
			textList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		textListScrollPane.setViewportView(textList);
		textListScrollPane.setVisible(true);
		textSetListScrollPane = new JScrollPane();
		add(textSetListScrollPane);
		textSetList = new JList<TextSet>();
		if (!multiSelect) {
			textSetList.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		textSetListScrollPane.setViewportView(textSetList);
		textSetListScrollPane.setBounds(15, 50, 280, 250);
		textSetListScrollPane.setVisible(false);
		// The lists are filled before the default selection is made, so there is an entry to
		// select.
		updateTexts();
		// The combo box already selected its only entry when given the model, and the listener was
		// added after that, so this call fires no event.
		inputType.setSelectedIndex(0);

		if (textSetList.getModel().getSize() > 0) {
			textSetList.setSelectedIndex(0);
		}

		// That is why the SELECTED event is sent by hand here: it makes the text-set pane visible
		// and selects its first entry.
		itemStateChanged(new ItemEvent(inputType, 0, TEXT_SET_LABEL, ItemEvent.SELECTED));
	}

    /**
     * Returns the selected text sets in list order, or an empty list when nothing is selected.
     */
    public List<TextSet> getTextSets() {
    	return textSetList.getSelectedValuesList();
    }

	@Override
	public void itemStateChanged(final ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			if (getInputType().equals(TEXT_LABEL)) {
				textListScrollPane.setVisible(true);
				textSetListScrollPane.setVisible(false);
			} else if (getInputType().equals(TEXT_SET_LABEL)) {
				textListScrollPane.setVisible(false);
				textSetListScrollPane.setVisible(true);
				// Choosing text sets selects the first one by default when the list is not empty.
				if (textSetList.getModel().getSize() > 0) {
					textSetList.setSelectedIndex(0);
				}
			}

			repaint();
		}
	}

	@Override
	public void repositoryDataSaved() {
		updateTexts();
	}

	@Override
	public void textAddedToRepository(final Text text) {
		updateTexts();
	}

	@Override
	public void textDetailsUpdatedInRepository(final Text text) {
		updateTexts();
	}

	@Override
	public void textRemovedFromRepository(final Text text) {
		updateTexts();
	}

	@Override
	public void textSetAddedToRepository(final TextSet textSet) {
		updateTexts();
	}

	@Override
	public void textSetDetailsUpdatedInRepository(final TextSet textSet) {
		updateTexts();
	}

	@Override
	public void textSetRemovedFromRepository(final TextSet textSet) {
		updateTexts();
	}

	@Override
	public void batchImportedToRepository() {
		updateTexts();
	}

	private String getInputType() {
		return (String) inputType.getSelectedItem();
	}

	/**
	 * Gives callers the type combo box itself, so they can read it or listen to it.
	 */
	public JComboBox<String> getInputTypeComboBox() {
		return inputType;
	}

	/**
	 * Copies the repository's texts and text sets, sorts them by their natural order and puts them
	 * into fresh list models. Replacing a JList's model clears its selection, so after any
	 * repository event getTextSets returns an empty list until the user selects again.
	 */
	private void updateTexts() {
		final List<Text> texts = new ArrayList<Text>(main.getTexts());
		Collections.sort(texts);
		final DefaultListModel<Text> textListModel = new DefaultListModel<Text>();

		for (final Text text : texts) {
			textListModel.addElement(text);
		}

		textList.setModel(textListModel);

		final List<TextSet> textSets = new ArrayList<TextSet>(main.getTextSets());
		Collections.sort(textSets);

		final DefaultListModel<TextSet> textSetListModel = new DefaultListModel<TextSet>();
		for (final TextSet textSet : textSets) {
			textSetListModel.addElement(textSet);
		}

		textSetList.setModel(textSetListModel);
	}

}
