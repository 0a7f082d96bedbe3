/*
 * A dialog, modal if requested, that stacks the text reader panel, an optional variant spellings
 * panel and the output options panel above OK and Cancel buttons. OK and Cancel only record the
 * choice and hide the dialog. After a modal showing returns, the caller can then read
 * isActionConfirmed and each panel's parameters. The variant spellings panel is built in every
 * case but added to the dialog only when Configuration.VARIANT_SPELLING is set.
 */
package ia.gui;

import ia.bo.Configuration;
import ia.bo.TextOutputOptions;
import ia.bo.TextReaderParameters;
import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class TextReaderParametersDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    private final TextReaderParametersPanel textReaderParametersPanel;
    /**
     * Field initialisers run after the JDialog super call, so passing this here hands over an
     * already constructed dialog.
     */
    private final VariantSpellingsParametersPanel variantSpellingsParametersPanel = new VariantSpellingsParametersPanel(this);
    private final TextOutputOptionsPanel outputParametersPanel = new TextOutputOptionsPanel();

    /**
     * False until OK is pressed; Cancel and closing the window set it back to false, so a reused
     * dialog reports the latest choice.
     */
    private boolean actionConfirmed;

    private JButton cancel;
    private JPanel jPanel1;
    private JButton oK;

    public TextReaderParametersDialog(Frame parent, boolean modal, boolean isTextSetReaderParameters) {

        super(parent, isTextSetReaderParameters ? "Select Text Set Reading Parameters"
                : "Select Text Reading Parameters", modal);

        // Must be created before initComponents, which adds it to the content pane.
        textReaderParametersPanel = new TextReaderParametersPanel(isTextSetReaderParameters);

        initComponents();

    }

    private void cancelActionPerformed(ActionEvent evt) {
        actionConfirmed = false;
        setVisible(false);
    }

    private void formWindowClosing(WindowEvent evt) {
        // Only records the cancellation; JDialog's default close handling hides the window.
        actionConfirmed = false;
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        oK = new JButton();
        cancel = new JButton();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        setTitle("");
        getContentPane().add(textReaderParametersPanel);

        if (Configuration.VARIANT_SPELLING) {
            getContentPane().add(variantSpellingsParametersPanel);
        }

        getContentPane().add(outputParametersPanel);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        jPanel1.setPreferredSize(new Dimension(320, 30));

        oK.setText("OK");
        oK.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                oKActionPerformed(evt);
            }
        });
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));
        jPanel1.add(oK);

        cancel.setText("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cancelActionPerformed(evt);
            }
        });

        jPanel1.add(cancel);

        getContentPane().add(jPanel1);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 424 by 750 dialog; on a screen 1080 pixels high its top sits at y 165.
        setBounds((screenSize.width - 424) / 2, (screenSize.height - 750) / 2,
                424, 750);

    }

    private void oKActionPerformed(ActionEvent evt) {
        actionConfirmed = true;
        setVisible(false);
    }

    TextOutputOptions getOutputOptions() throws Exception {
        // The flag is true when more than one n-gram is requested or locations are collected; for
        // example, 2 n-grams with location collection off still passes true. Any exception from
        // building the reader parameters propagates.
        return outputParametersPanel.getOutputOptions(textReaderParametersPanel.getTextReaderParameters().getNumberOfNGrams() > 1
                || textReaderParametersPanel.getTextReaderParameters().isCollectLocations());
    }

    TextReaderParameters getTextReaderParameters() throws Exception {
        return textReaderParametersPanel.getTextReaderParameters();
    }

    VariantSpellingsParameters getVariantSpellingParameters() {
        // Reads the panel's values even when the panel was not added because VARIANT_SPELLING is
        // off.
        return variantSpellingsParametersPanel.getVariantSpellingsParameters();
    }

    boolean isActionConfirmed() {
        return actionConfirmed;
    }

}
