/*
 * Shows the full raw contents of one text's file in a read-only window. The constructor sizes the
 * frame around the given Text. It then reads the file that the Text names from the texts directory
 * into the text area. That read must come after component setup, because it fills the area created
 * there. The toggle button switches line wrapping on the area, the copy button fires the area's
 * own copy key binding, and Close or the window's close box disposes the frame. Any failure to
 * open, decode or read the file surfaces as an exception from the constructor, so no form is
 * returned.
 */
package ia.gui;

import ia.bo.Main;
import ia.bo.Text;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

public class RawTextOutputForm  extends JFrame {
    
    private static final long serialVersionUID = 1L;

    /**
     * The text whose author and title make the window title and whose file name and encoding drive
     * the file read; it is set before any component work uses it.
     */
    Text text;

    private JButton close;
    private JButton copyToClipboard;
    private JTextArea rawTextOutput;
    private JScrollPane rawTextOutputScrollPane;
    private JToggleButton wordWrap;

    public RawTextOutputForm(Text text) throws Exception {
        this.text = text;
        initComponents();
        // Must follow initComponents, since it appends into rawTextOutput, which is null until
        // that method creates it.
        postInitialise();
    }
    
    private void closeActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void copyToClipboardActionPerformed(ActionEvent evt) {

        //invoke the text area's own copy action
        ActionListener actionListener = rawTextOutput.getActionForKeyStroke
                (KeyStroke.getKeyStroke(KeyEvent.VK_COPY, 0));
        // The event's source is the text area itself, which lets a Swing text action find the
        // component it should act on from the event.
        actionListener.actionPerformed(new ActionEvent(rawTextOutput,
                0, null));
    }

    private void initComponents() {

        // Disposing rather than hiding releases the window, so each viewing needs a new form.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle(text.getAuthor() + " - " + text.getTitle());

        GridBagLayout gridBagLayout = new GridBagLayout();
        // Five columns share extra width equally; the buttons sit in columns 0, 2 and 4, leaving 1
        // and 3 empty as spacers. The trailing 0 and Double.MIN_VALUE entries close the arrays in
        // the usual GridBagLayout way.
        gridBagLayout.columnWidths = new int[]{130, 120, 150, 160, 110, 0};
        gridBagLayout.rowHeights = new int[]{470, 23, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0,
            Double.MIN_VALUE};
        // Only row 0, which holds the text, grows with the window; the button row keeps its
        // height.
        gridBagLayout.rowWeights = new double[]{1.0, 0.0, Double.MIN_VALUE};
        getContentPane().setLayout(gridBagLayout);

        copyToClipboard = new JButton();
        copyToClipboard.setText("Copy to Clipboard");
        copyToClipboard.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                copyToClipboardActionPerformed(evt);
            }
        });

        rawTextOutputScrollPane = new JScrollPane();

        rawTextOutput = new JTextArea();
        rawTextOutput.setEditable(false);
        // Word-boundary wrapping only takes effect once line wrap is switched on by the toggle.
        rawTextOutput.setWrapStyleWord(true);

        rawTextOutputScrollPane.setViewportView(rawTextOutput);
        GridBagConstraints gbc_rawTextOutputScrollPane = new GridBagConstraints();
        gbc_rawTextOutputScrollPane.fill = GridBagConstraints.BOTH;
        gbc_rawTextOutputScrollPane.insets = new Insets(0, 0, 5, 0);
        gbc_rawTextOutputScrollPane.gridwidth = 5;
        gbc_rawTextOutputScrollPane.gridx = 0;
        gbc_rawTextOutputScrollPane.gridy = 0;
        getContentPane().add(rawTextOutputScrollPane, gbc_rawTextOutputScrollPane);

        wordWrap = new JToggleButton();
        wordWrap.setText("Word Wrap");
        wordWrap.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                wordWrapActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_wordWrap = new GridBagConstraints();
        gbc_wordWrap.anchor = GridBagConstraints.NORTH;
        gbc_wordWrap.fill = GridBagConstraints.HORIZONTAL;
        gbc_wordWrap.insets = new Insets(0, 0, 0, 5);
        gbc_wordWrap.gridx = 0;
        gbc_wordWrap.gridy = 1;
        getContentPane().add(wordWrap, gbc_wordWrap);
        GridBagConstraints gbc_copyToClipboard = new GridBagConstraints();
        gbc_copyToClipboard.anchor = GridBagConstraints.NORTH;
        gbc_copyToClipboard.fill = GridBagConstraints.HORIZONTAL;
        gbc_copyToClipboard.insets = new Insets(0, 0, 0, 5);
        gbc_copyToClipboard.gridx = 2;
        gbc_copyToClipboard.gridy = 1;
        getContentPane().add(copyToClipboard, gbc_copyToClipboard);

        close = new JButton();
        close.setText("Close");
        close.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeActionPerformed(evt);
            }
        });
        GridBagConstraints gbc_close = new GridBagConstraints();
        gbc_close.anchor = GridBagConstraints.NORTH;
        gbc_close.fill = GridBagConstraints.HORIZONTAL;
        gbc_close.gridx = 4;
        gbc_close.gridy = 1;
        getContentPane().add(close, gbc_close);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700 by 550 window; on a 1920 by 1080 screen this places it at x 610, y 265.
        setBounds((screenSize.width - 700) / 2, (screenSize.height - 550) / 2,
                700, 550);

    }
    
    private final void postInitialise() throws Exception {
    
        // The path is the texts directory plus the text's file name, read in the text's encoding.
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream
                (Main.TextsDirectory.getAbsolutePath() + File.separatorChar + text.getFileName()), text.getFileEncoding()));
        
        try {
            String nextLine;
            
            // readLine strips each line terminator, so adding one newline per line turns CRLF and
            // CR files into LF text and always ends the text with a newline, even when the file's
            // last line had none.
            while ((nextLine = bufferedReader.readLine()) != null) {
                rawTextOutput.append(nextLine);    
                rawTextOutput.append("\n");    
            }
        } finally {
            // Closes the reader whether or not reading failed; an exception from the read still
            // propagates to the constructor.
            bufferedReader.close();
        }
        
        // Moves the caret back to the start, so the scroll pane opens at the first line rather
        // than wherever appending left it.
        rawTextOutput.setCaretPosition(0);
    
    }

    private void wordWrapActionPerformed(ActionEvent evt) {
        // Follows the toggle's current state, so pressing it a second time turns wrapping off
        // again.
        rawTextOutput.setLineWrap(wordWrap.isSelected());
    }

}
