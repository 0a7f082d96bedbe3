/*
 * Collects the settings for importing a folder of text files as a set: a set title, a folder path
 * typed in or picked with a directory chooser, and one of four text formats. The caller shows the
 * dialog, and after it closes reads isActionConfirmed and then the three getters. OK sets the flag
 * to true, while Cancel and the window's close box set it to false, so the getters' values only
 * matter when the flag is true. Components sit at fixed pixel positions with no layout manager.
 */
package ia.gui;

import ia.bo.Main;

import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import textreader.TextFormat;

public class BatchImportDialog extends javax.swing.JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Shared by every instance, so each new chooser opens where the last one left off; it starts
     * at Main.TextsDirectory.
     */
    private static File recentFolder = Main.TextsDirectory;

    /** Creates new form BatchImportDialog */
    public BatchImportDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void browseActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setSelectedFile(new File("."));
        fileChooser.setMultiSelectionEnabled(false);
        fileChooser.setDialogTitle("Select directory containing files to import");
        fileChooser.setCurrentDirectory(recentFolder);
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            // The parent of the chosen folder is kept rather than the folder itself, so the next
            // chooser opens one level up with the previous choice among its entries.
            recentFolder = fileChooser.getSelectedFile().getParentFile();
            file.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {
        actionConfirmed = false;
        dispose();
    }

    /**
     * DISPOSE_ON_CLOSE already disposes the window, so this only clears the flag; closing the
     * window therefore reads as a cancel.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {
        actionConfirmed = false;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        jLabelInstruction = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        title = new JTextField();
        file = new JTextField();
        browse = new JButton();
        format = new JComboBox();
        OK = new JButton();
        Cancel = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add New Text to Repository");
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        // With a null layout every component needs explicit bounds, and these bounds fit the
        // fixed, non-resizable window size set at the end of this method.
        getContentPane().setLayout(null);

        jPanel1.setBorder(BorderFactory.createTitledBorder("Enter Batch Import Details"));
        jPanel1.setLayout(null);

        jLabelInstruction.setOpaque(false);
        // The html prefix lets the JLabel wrap the long sentence within its 400 by 36 bounds.
        jLabelInstruction.setText("<html>The 'Author' will be the Set Title plus everything before the first underscore '_' in the filename.");
        jPanel1.add(jLabelInstruction);
        jLabelInstruction.setBounds(20, 20, 400, 36);
        jLabelInstruction.setBackground(getBackground());

        jLabel2.setText("Set Title:");
        jLabel2.setToolTipText("Set Title (leave blank to use folder name):");
        jPanel1.add(jLabel2);
        jLabel2.setBounds(20, 70, 210, 14);

        jLabel3.setText("Path to Files:");
        jPanel1.add(jLabel3);
        jLabel3.setBounds(20, 100, 100, 14);

        jLabel4.setText("Text Format:");
        jPanel1.add(jLabel4);
        jLabel4.setBounds(20, 130, 100, 14);

        jPanel1.add(title);
        title.setBounds(230, 70, 210, 20);

        jPanel1.add(file);
        file.setBounds(120, 100, 210, 20);

        browse.setText("Browse...");
        browse.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                browseActionPerformed(evt);
            }
        });
        jPanel1.add(browse);
        browse.setBounds(340, 100, 100, 23);
        // TEI, added first, is the selection when the dialog opens; getFormat casts the selected
        // item back, so only TextFormat values may be added here.
        format.addItem(TextFormat.TEI);
        format.addItem(TextFormat.Lilac);
        format.addItem(TextFormat.Hybrid);
        format.addItem(TextFormat.BNC);

        jPanel1.add(format);
        format.setBounds(120, 130, 210, 20);

        OK.setText("OK");
        OK.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKActionPerformed(evt);
            }
        });
        jPanel1.add(OK);
        OK.setBounds(120, 170, 90, 23);

        Cancel.setText("Cancel");
        Cancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });
        jPanel1.add(Cancel);
        Cancel.setBounds(240, 170, 90, 23);

        getContentPane().add(jPanel1);
        jPanel1.setBounds(0, 0, 450, 210);
        jPanel1.getAccessibleContext().setAccessibleDescription("");

        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 465 by 244 window on the screen; on a 1920 by 1080 screen the origin is
        // (727, 418).
        setBounds((screenSize.width - 465) / 2, (screenSize.height - 244) / 2, 465, 244);

    }

    private void OKActionPerformed(java.awt.event.ActionEvent evt) {
        actionConfirmed = true;
        dispose();
    }

    /**
     * Surrounding whitespace is removed, so a title of only spaces comes back with no characters.
     */
    String getTextSetTitle() {
        return title.getText().trim();
    }

    /**
     * Wraps the trimmed field text without checking that the path exists or is a directory; a
     * typed path is used exactly like one picked with Browse.
     */
    File getImportFromPath() {
        return new File(file.getText().trim());
    }

    TextFormat getFormat() {
        return (TextFormat) format.getSelectedItem();
    }

    boolean isActionConfirmed() {
        return actionConfirmed;
    }
// Variables declaration - do not modify
    private JButton Cancel;
    private JButton OK;
    private JButton browse;
    private JTextField file;
    private JComboBox format;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabelInstruction;
    private JPanel jPanel1;
    private JTextField title;
    /**
     * False until OK is pressed and set back to false by Cancel or closing, so every way of
     * closing the dialog leaves the outcome of that showing in this flag.
     */
    private boolean actionConfirmed;
// End of variables declaration
}
