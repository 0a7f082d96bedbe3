/*
 * Edits a text's metadata as a column of rows, each with a read-only key field, an editable value
 * field and a Remove button. setText() must be called before the dialog is shown, since it fills
 * the rows from the text's sorted metadata plus three predefined keys. Keys added here exist only
 * in the form until saveMetadata() writes every row back to the text. Remove, by contrast, deletes
 * the key from the text at once. Both paths mark Main's repository data dirty, and saving also
 * persists it.
 */
package ia.gui;

import ia.bo.Main;
import ia.bo.Text;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;
import java.util.SortedMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/** Dialog which allows user to add/edit metadata for a text */
public class MetadataDialog extends JDialog {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

	/**
	 * Keys always offered in the form, even when the text has no value for them yet.
	 */
	private static final String[] PREDEFINED_FIELDS = new String[] {
		"Date",
		"Genre",
		"Version"
	};

	/** The text for which metadata is to be edited */
	private Text text = null;

	/**
	 * metaPanel holds one row panel per key; addField is the input box for the name of a new key.
	 */
	private final JPanel metaPanel;
	private final JTextField addField;

	private final Main main;

	/**
	 * Construct a new metadata dialog
	 *
	 * @param parent The main form which provides a parent type for the dialog
	 */
	public MetadataDialog(MainForm parent) {
		super(parent);

		// Main is taken from the parent form so edits can mark and save the shared repository
		// data.
		main = parent.getMain();

		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
		metaPanel = new JPanel();
        metaPanel.setPreferredSize(new Dimension(360,200));
        metaPanel.setLayout(new BoxLayout(metaPanel, BoxLayout.Y_AXIS));
        JScrollPane scroller = new JScrollPane(metaPanel);
        scroller.setSize(new Dimension(360, 200));
        getContentPane().add(scroller);
        
        JPanel addPanel = new JPanel();
        addPanel.setLayout(new BoxLayout(addPanel, BoxLayout.X_AXIS));
        addPanel.setPreferredSize(new Dimension(320, 20));
        getContentPane().add(addPanel);
        addField = new JTextField();
        addField.setPreferredSize(new Dimension(100, 20));
        addPanel.add(addField);

        JButton addButton = new JButton();
        addButton.setText("Add new field");
        addButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent evt) {
        		addField();
        	}
        });
        addPanel.add(addButton);

		JButton submitButton = new JButton();
        getContentPane().add(submitButton);
        submitButton.setText("Save Metadata");
        submitButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent evt) {
        		saveMetadata();
        	}
        });

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 400) / 2, (screenSize.height - 300) / 2, 400, 300);
	}
	
	/**
	 * Get the text to be rendered
	 * @return the text to be rendered
	 */
	public Text getText() {
		return text;
	}

	/**
	 * Set the text to be analysed
	 *
	 * @param text
	 */
	public void setText(Text text) {
		this.text = text;

		// Clear form
		metaPanel.removeAll();

		// Any predefined key missing from the map returned by getMetadata() is put into that map
		// with an empty value, so its row always appears.
		SortedMap<String, String> metaMap = this.text.getMetadata();
		for (String key : PREDEFINED_FIELDS) {
			if (!metaMap.containsKey(key)) {
				metaMap.put(key, "");
			}
		}

		// Rows follow the SortedMap's key order. Components 0 and 1 of each row are the key and
		// value fields, which removeEntry and saveMetadata rely on.
		for (Map.Entry<String, String> e : metaMap.entrySet()) {
			JPanel p = new JPanel();
			p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
			metaPanel.add(p);

			JTextField keyField = new JTextField();
			keyField.setText(e.getKey());
			keyField.setEditable(false);
	        keyField.setPreferredSize(new Dimension(100, 20));
			p.add(keyField);

	        JTextField valueField = new JTextField();
	        valueField.setText(e.getValue());
	        valueField.setEditable(true);
	        valueField.setPreferredSize(new Dimension(100,20));
	        p.add(valueField);

	        JButton removeButton = new JButton();
	        removeButton.setText("Remove");
        	removeButton.addActionListener(new ActionListener() {
	        	@Override
	        	public void actionPerformed(ActionEvent evt) {
	        		removeEntry(evt);
	        	}
	        });
	        p.add(removeButton);
		}

    	// Height grows by 25 pixels per row with a 200-pixel minimum, so 10 rows give 250 and 3
    	// rows stay at 200, which lets the scroll pane scroll once rows overflow.
    	metaPanel.setPreferredSize(new Dimension(
    			360,
    			200 > (metaPanel.getComponentCount() * 25) ? 200 : (metaPanel.getComponentCount() * 25)));
        metaPanel.validate();
        validate();
	}

	/** Add a new metadata key-value pair to the rendered form  */
	protected void addField() {
		JPanel p = new JPanel();
		p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
		metaPanel.add(p);

		JTextField keyField = new JTextField();
		// The new row's key comes from the input box and cannot be edited afterwards; its value
		// starts empty and reaches the text only on save.
		keyField.setText(addField.getText());
		keyField.setEditable(false);
        keyField.setPreferredSize(new Dimension(100, 20));
		p.add(keyField);

        JTextField valueField = new JTextField();
        valueField.setText("");
        valueField.setEditable(true);
        valueField.setPreferredSize(new Dimension(100,20));
        p.add(valueField);

        JButton removeButton = new JButton();
        removeButton.setText("Remove");
    	removeButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent evt) {
        		removeEntry(evt);
        	}
        });
        p.add(removeButton);

    	metaPanel.setPreferredSize(new Dimension(
    			360,
    			200 > (metaPanel.getComponentCount() * 25) ? 200 : (metaPanel.getComponentCount() * 25)));
        metaPanel.validate();
        validate();
	}

	/**
	 * Remove a metadata key-value pair from both the metadata object and the
	 * rendered form
	 *
	 * @param evt The ActionEvent from the button clicked which issues the remove
	 */
	protected void removeEntry(ActionEvent evt) {
		// Finds the row from the clicked button's parent and the key from that row's first
		// component.
		JButton removeButton = ((JButton) evt.getSource());
		JPanel p = (JPanel) removeButton.getParent();
		JTextField keyField = (JTextField) p.getComponent(0);
		String key = keyField.getText();
		// The key is removed from the text right away, so the removal takes effect even if Save
		// Metadata is never pressed.
		text.removeMeta(key);
		main.markRepositoryDataDirty();
		metaPanel.remove(p);

	    metaPanel.setPreferredSize(new Dimension(
    			360,
    			200 > (metaPanel.getComponentCount() * 25) ? 200 : (metaPanel.getComponentCount() * 25)));
        metaPanel.validate();
        validate();
	}

	/**
	 * Save the metadata edited in the rendered form to the actual metadata
	 * object
	 */
	protected void saveMetadata() {

		// Every row, predefined or added, is written back through setMetadata, including rows
		// whose value was left empty.
		for (Component component : metaPanel.getComponents()) {
			JPanel panel = (JPanel) component;
			JTextField keyField = (JTextField) panel.getComponent(0);
			JTextField valueField = (JTextField) panel.getComponent(1);
			text.setMetadata(keyField.getText(), valueField.getText());
		}
		main.markRepositoryDataDirty();

		// The dialog is hidden before the save; a save error is reported, but the edits already
		// applied to the text are kept.
		setVisible(false);

		try {
			main.saveRepositoryData();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
					e.getMessage(),
					"Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
