/*
 * Collects the details of a text to add to the repository: author, title, file path, text format
 * and file character encoding. isActionConfirmed() reports whether OK was pressed, and
 * getNewText() builds a Text from the fields' current values. OK sets the flag and disposes the
 * dialog, while Cancel and the window's close button leave it false. The folder last browsed is
 * kept in a static field, so every later instance opens its file chooser there.
 */
package ia.gui;

import ia.bo.Main;
import ia.bo.Text;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.Charset;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import textreader.TextFormat;

/** Dialog used when adding a new text to the repository */
public class NewTextDialog extends JDialog {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

	/** Most recently used text folder location */
	private static File recentFolder = Main.TextsDirectory;

    /**
     * Swing widgets built in initComponents(); the text fields and combo boxes are read by
     * getNewText().
     */
    private JButton browse;
    private JButton Cancel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JButton OK;
    private JTextField author;
    private JTextField file;
    private JTextField title;
    /**
     * The selected TextFormat and charset name are passed straight into the new Text.
     */
    private JComboBox<TextFormat> format;
    private JComboBox<String> fileCharset;
    private JLabel jLabel5;

    /**
     * False until OK is pressed; Cancel and window closing set it back to false.
     */
    private boolean actionConfirmed;

    /**
     * Constructor for dialog, using the specified parent and modality
     *
     * @param parent
     * @param modal
     */
    public NewTextDialog(Frame parent, boolean modal) {
        // The modal flag decides whether showing the dialog blocks the caller until it is
        // disposed.
        super(parent, modal);
        initComponents();
    }

    /**
     * Opens a single-file chooser and copies the chosen file's absolute path into the file field.
     */
    private void browseActionPerformed(ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();

        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle("Select text file");
        // Starts in the most recently used folder, initially Main.TextsDirectory.
        fileChooser.setCurrentDirectory(recentFolder);
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION){
            // Only an approved choice updates the remembered folder and the file field; cancelling
            // the chooser leaves both as they were.
            recentFolder = fileChooser.getSelectedFile().getParentFile();
            file.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }

    }

    private void CancelActionPerformed(ActionEvent evt) {
    	actionConfirmed = false;
        this.dispose();
    }

	/**
	 * Closing through the window's close button counts as a cancel; DISPOSE_ON_CLOSE then disposes
	 * the dialog.
	 */
	private void formWindowClosing(WindowEvent evt) {
    	actionConfirmed = false;
	}
    
    private void initComponents() {
        jPanel1 = new JPanel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Add New Text to Repository");
        setResizable(true);
        addWindowListener(new WindowAdapter() {
            @Override
			public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setBorder(BorderFactory.createTitledBorder("Enter new text details"));
        GridBagLayout gbl_jPanel1 = new GridBagLayout();
        // Five columns of 100, 90, 30, 90 and 100 pixels. Labels sit in column 0, inputs span
        // columns 1 to 3, and Browse sits in column 4 on the file row.
        gbl_jPanel1.columnWidths = new int[] {100, 90, 30, 90, 100, 0};
        // Row 0 is a 10-pixel spacer above the author row; rows 1 to 5 hold the inputs and row 6
        // holds the OK and Cancel buttons.
        gbl_jPanel1.rowHeights = new int[] {10, 20, 23, 22, 23, 23, 0};
        gbl_jPanel1.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
        gbl_jPanel1.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
        jPanel1.setLayout(gbl_jPanel1);

        browse = new JButton();
        browse.setText("Browse...");
        browse.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                browseActionPerformed(evt);
            }
        });

        jLabel1 = new JLabel();
        jLabel1.setText("Author:");
        GridBagConstraints gbc_jLabel1 = new GridBagConstraints();
        gbc_jLabel1.anchor = GridBagConstraints.NORTHEAST;
        gbc_jLabel1.insets = new Insets(0, 0, 5, 5);
        gbc_jLabel1.gridx = 0;
        gbc_jLabel1.gridy = 1;
        // Each label is anchored north-east so it lines up right-aligned with the top of its
        // input.
        jPanel1.add(jLabel1, gbc_jLabel1);

        author = new JTextField();
        GridBagConstraints gbc_author = new GridBagConstraints();
        gbc_author.fill = GridBagConstraints.HORIZONTAL;
        gbc_author.anchor = GridBagConstraints.NORTH;
        gbc_author.insets = new Insets(0, 0, 5, 5);
        gbc_author.gridwidth = 3;
        gbc_author.gridx = 1;
        gbc_author.gridy = 1;
        jPanel1.add(author, gbc_author);

        jLabel2 = new JLabel();
        jLabel2.setText("Title:");
        GridBagConstraints gbc_jLabel2 = new GridBagConstraints();
        gbc_jLabel2.anchor = GridBagConstraints.NORTHEAST;
        gbc_jLabel2.insets = new Insets(0, 0, 5, 5);
        gbc_jLabel2.gridx = 0;
        gbc_jLabel2.gridy = 2;
        jPanel1.add(jLabel2, gbc_jLabel2);

        title = new JTextField();
        GridBagConstraints gbc_title = new GridBagConstraints();
        gbc_title.fill = GridBagConstraints.HORIZONTAL;
        gbc_title.anchor = GridBagConstraints.NORTH;
        gbc_title.insets = new Insets(0, 0, 5, 5);
        gbc_title.gridwidth = 3;
        gbc_title.gridx = 1;
        gbc_title.gridy = 2;
        jPanel1.add(title, gbc_title);

        jLabel3 = new JLabel();
        jLabel3.setText("File:");
        GridBagConstraints gbc_jLabel3 = new GridBagConstraints();
        gbc_jLabel3.anchor = GridBagConstraints.NORTHEAST;
        gbc_jLabel3.insets = new Insets(0, 0, 5, 5);
        gbc_jLabel3.gridx = 0;
        gbc_jLabel3.gridy = 3;
        jPanel1.add(jLabel3, gbc_jLabel3);

        file = new JTextField();
        GridBagConstraints gbc_file = new GridBagConstraints();
        gbc_file.fill = GridBagConstraints.HORIZONTAL;
        gbc_file.anchor = GridBagConstraints.NORTH;
        gbc_file.insets = new Insets(0, 0, 5, 5);
        gbc_file.gridwidth = 3;
        gbc_file.gridx = 1;
        gbc_file.gridy = 3;
        jPanel1.add(file, gbc_file);

        GridBagConstraints gbc_browse = new GridBagConstraints();
        gbc_browse.anchor = GridBagConstraints.NORTH;
        gbc_browse.fill = GridBagConstraints.HORIZONTAL;
        gbc_browse.insets = new Insets(0, 0, 5, 0);
        gbc_browse.gridx = 4;
        gbc_browse.gridy = 3;
        jPanel1.add(browse, gbc_browse);
        
        format = new JComboBox<TextFormat>();
        // Formats are listed in a fixed order, so TEI is selected by default.
        format.addItem(TextFormat.TEI);
        format.addItem(TextFormat.Lilac);
        format.addItem(TextFormat.Hybrid);
        format.addItem(TextFormat.BNC);
        
        jLabel4 = new JLabel();
        jLabel4.setText("Text Format:");
        GridBagConstraints gbc_jLabel4 = new GridBagConstraints();
        gbc_jLabel4.anchor = GridBagConstraints.NORTHEAST;
        gbc_jLabel4.insets = new Insets(0, 0, 5, 5);
        gbc_jLabel4.gridx = 0;
        gbc_jLabel4.gridy = 4;
        jPanel1.add(jLabel4, gbc_jLabel4);
        GridBagConstraints gbc_format = new GridBagConstraints();
        // The combo boxes fill their cells in both directions, unlike the text fields, which only
        // stretch horizontally.
        gbc_format.fill = GridBagConstraints.BOTH;
        gbc_format.insets = new Insets(0, 0, 5, 5);
        gbc_format.gridwidth = 3;
        gbc_format.gridx = 1;
        gbc_format.gridy = 4;
        jPanel1.add(format, gbc_format);
        
        jLabel5 = new JLabel();
        jLabel5.setText("File Encoding:");
        GridBagConstraints gbc_jLabel5 = new GridBagConstraints();
        gbc_jLabel5.anchor = GridBagConstraints.NORTHEAST;
        gbc_jLabel5.insets = new Insets(0, 0, 5, 5);
        gbc_jLabel5.gridx = 0;
        gbc_jLabel5.gridy = 5;
        jPanel1.add(jLabel5, gbc_jLabel5);
        // Lists every charset the JVM supports by canonical name, in the sorted order of
        // availableCharsets(), and preselects the JVM's default charset.
        fileCharset = new JComboBox<String>(Charset.availableCharsets().keySet().toArray(new String[0]));
        fileCharset.setSelectedItem(Charset.defaultCharset().name());
        GridBagConstraints gbc_fileCharset = new GridBagConstraints();
        gbc_fileCharset.fill = GridBagConstraints.BOTH;
        gbc_fileCharset.insets = new Insets(0, 0, 5, 5);
        gbc_fileCharset.gridwidth = 3;
        gbc_fileCharset.gridx = 1;
        gbc_fileCharset.gridy = 5;
        jPanel1.add(fileCharset, gbc_fileCharset);

        OK = new JButton();
        OK.setText("OK");
        OK.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                OKActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_OK = new GridBagConstraints();
        gbc_OK.fill = GridBagConstraints.HORIZONTAL;
        gbc_OK.anchor = GridBagConstraints.NORTH;
        gbc_OK.insets = new Insets(0, 0, 0, 5);
        gbc_OK.gridx = 1;
        gbc_OK.gridy = 6;
        // OK sits under column 1 and Cancel under column 3, leaving the narrow column 2 as a gap
        // between them.
        jPanel1.add(OK, gbc_OK);

        Cancel = new JButton();
        Cancel.setText("Cancel");
        Cancel.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_Cancel = new GridBagConstraints();
        gbc_Cancel.anchor = GridBagConstraints.NORTH;
        gbc_Cancel.fill = GridBagConstraints.HORIZONTAL;
        gbc_Cancel.insets = new Insets(0, 0, 0, 5);
        gbc_Cancel.gridx = 3;
        gbc_Cancel.gridy = 6;
        jPanel1.add(Cancel, gbc_Cancel);

        getContentPane().setLayout(new BorderLayout(0, 0));
        getContentPane().add(jPanel1);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 465x244 dialog; on a 1366x768 screen the origin is (450, 262).
        setBounds((screenSize.width - 465) / 2, (screenSize.height - 244) / 2, 465, 244);
    }

    private void OKActionPerformed(ActionEvent evt) {
    	// Records the confirmation before disposing so the flag can still be read after the dialog
    	// has closed.
    	actionConfirmed = true;
        this.dispose();
    }

    /**
     * @return New Text object created by the dialog
     */
    Text getNewText(){
		// Title, author and path are trimmed, so surrounding spaces never reach the Text; the
		// fifth argument is always an empty string, and the encoding is the selected charset name.
		return new Text(
				title.getText().trim(),
				author.getText().trim(),
				file.getText().trim(),
				(TextFormat) format.getSelectedItem(),
				"",
				fileCharset.getSelectedItem().toString());
	}

	/**
	 * @return <code>true</code> if the add text action is confirmed
	 */
	boolean isActionConfirmed() {
		// Meaningful only after the dialog has closed; before any button is pressed it is false.
		return actionConfirmed;
	}
}
