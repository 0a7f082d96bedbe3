/*
 * Shows the messages carried by a ParseException in a scrollable text area, one per line, with a
 * Cancel Import button below. The constructor stores the exception before building the window, and
 * initComponents() ends by making the dialog visible. A modal instance therefore does not return
 * from its constructor until the user closes it. Both the button and the window's close control
 * only dispose the dialog.
 */
package ia.gui;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ParseErrorDialog extends JDialog {
	
	/**
	 * Read only by initComponents(), so it has to be assigned before that call.
	 */
	private final ParseException pe;

    private JPanel jPanel1;
    private JButton cancelButton;
    private JScrollPane errorDisplayScrollPane;
    private JTextArea errorTextArea;
	
    public ParseErrorDialog(ParseException pe, Frame parent, boolean modal) {
        super(parent, modal);
        
        this.pe = pe;

        initComponents();
    }

	private void initComponents() {
    	jPanel1 = new JPanel();
    	
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Errors When Parsing File");
        setResizable(true);
        addWindowListener(new WindowAdapter() {
        	@Override
			public void windowClosing(WindowEvent evt) {
        		cancelAction();
            }
        });
    	
        jPanel1.setBorder(BorderFactory.createTitledBorder("Errors on Import"));
        GridBagLayout gbl_jPanel1 = new GridBagLayout();
        // The message area spans all three columns of row 0, whose weight of 1.0 lets it take any
        // extra height; the button sits in column 0 of row 1.
        gbl_jPanel1.columnWidths = new int[] {100, 200, 0};
        gbl_jPanel1.rowHeights = new int[] {80, 0};
        gbl_jPanel1.columnWeights = new double[] {1.0, 1.0, Double.MIN_VALUE};
        gbl_jPanel1.rowWeights = new double[] {1.0, Double.MIN_VALUE};
        jPanel1.setLayout(gbl_jPanel1);
        
        cancelButton = new JButton();
        cancelButton.setText("Cancel Import");
        cancelButton.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                cancelAction();
            }
        });
        
        errorTextArea = new JTextArea();
        
        errorDisplayScrollPane = new JScrollPane();
        // The text area is wrapped in a scroll pane so long error lists can be scrolled.
        errorDisplayScrollPane.setViewportView(errorTextArea);
        
        
        StringBuffer sbuff = new StringBuffer();
        // Joins the messages with newlines and then drops the final newline, so messages a and b
        // become a, newline, b; an empty list leaves the area empty.
        for (String errorMessage : pe.getErrors()) {
        	sbuff.append(errorMessage).append('\n');
        }
        if (sbuff.length() > 0) {
        	sbuff.replace(sbuff.length() - 1, sbuff.length(), "");
        }
        errorTextArea.setText(sbuff.toString());
        GridBagConstraints gbc_DisplayParseError = new GridBagConstraints();
        gbc_DisplayParseError.anchor = GridBagConstraints.NORTH;
        gbc_DisplayParseError.fill = GridBagConstraints.BOTH;
        gbc_DisplayParseError.insets = new Insets(0, 0, 0, 5);
        gbc_DisplayParseError.gridx = 0;
        gbc_DisplayParseError.gridy = 0;
        gbc_DisplayParseError.gridwidth = 3;
        jPanel1.add(errorDisplayScrollPane, gbc_DisplayParseError);
        
        GridBagConstraints gbc_Cancel = new GridBagConstraints();
        gbc_Cancel.anchor = GridBagConstraints.NORTH;
        gbc_Cancel.fill = GridBagConstraints.HORIZONTAL;
        gbc_Cancel.insets = new Insets(0, 0, 0, 5);
        gbc_Cancel.gridx = 0;
        gbc_Cancel.gridy = 1;
        jPanel1.add(cancelButton, gbc_Cancel);
        
        getContentPane().add(jPanel1);
        
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((screenSize.width - 465) / 2, (screenSize.height - 244) / 2, 465, 244);
        setVisible(true);
    }
    
    final void cancelAction() {
    	// Nothing else is cleaned up; disposing only closes and releases the window.
    	this.dispose();
    }
}
