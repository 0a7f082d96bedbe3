/*
 * Builds the tabbed output window of a Zeta experiment, with tabs for the parameters, the summary
 * (selected at start), each training text set, each test text set with " (Test)" after its title,
 * and variant spellings when they are used. initComponents sets up a fixed-size, centred frame
 * holding the tab pane, and postInitialise then fills the tabs and records each tab's table model
 * in resultPages under its tab title. The ambiguous-word set is gathered once from the training
 * collectors and passed to the summary panel and to each text-set panel.
 */
package ia.zeta.gui;

import ia.bo.TextSet;
import ia.bo.TextSetWordFrequencyCollector;
import ia.bo.WordFrequencyCollector;
import ia.bo.variantspellings.VariantSpellings;
import ia.bo.variantspellings.VariantSpellingsParameters;
import ia.gui.VariantSpellingsOutputPanel;
import ia.zeta.bo.ZetaParameters;
import ia.zeta.bo.ZetaWordScore;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;

/**
 * 
 * A form for outputting the results of a Zeta experiment.
 * 
 * 
 */
public class ZetaExperimentOutputForm extends JFrame {
    
    private static final long serialVersionUID = 1L;

    /**
     * Keys are tab titles, and the TreeMap orders them alphabetically rather than in tab order; a
     * repeated title replaces the earlier entry, and the variant spellings tab has no entry. The
     * field is null until postInitialise runs.
     */
    private Map<String, TableModel> resultPages;
    
    /** Creates new form ZetaExperimentOutputForm */
    public ZetaExperimentOutputForm(final ZetaParameters zetaParameters,
                                    final Map<TextSet, TextSetWordFrequencyCollector> textReaders,
                                    final Map<TextSet, TextSetWordFrequencyCollector> testTextReaders,
                                     final List<String> zetaWords,
                                     final List<ZetaWordScore> zetaWordScores,
                                     final VariantSpellings variantSpellings) {
        super("Zeta Experiment Output");
        // The tab pane must exist before postInitialise adds tabs to it.
        initComponents();
        postInitialise(zetaParameters, textReaders, testTextReaders, zetaWords, zetaWordScores, variantSpellings);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        zetaExperimentOutputTabbedPane = new JTabbedPane();

        // With no layout manager, the tab pane is placed by the absolute bounds set below.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        zetaExperimentOutputTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

        getContentPane().add(zetaExperimentOutputTabbedPane);
        zetaExperimentOutputTabbedPane.setBounds(0, 0, 690, 520);

        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 700x550 window: on a 1920x1080 screen, x = (1920-700)/2 = 610 and y =
        // (1080-550)/2 = 265; the 690x520 tab pane sits inside it.
        this.setBounds((screenSize.width-700)/2, (screenSize.height-550)/2, 700, 550);
    }//GEN-END:initComponents

    
    
//-----------------------------------------------------------------------------------------------------

  
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTabbedPane zetaExperimentOutputTabbedPane;
    // End of variables declaration//GEN-END:variables
    
//-----------------------------------------------------------------------------------------------------
    
    private final void postInitialise(final ZetaParameters zetaParameters,
                                      final Map<TextSet, TextSetWordFrequencyCollector> textReaders,
                                      final Map<TextSet, TextSetWordFrequencyCollector> testTextReaders,
                                      final List<String> zetaWords,
                                      final List<ZetaWordScore> zetaWordScores,
                                      final VariantSpellings variantSpellings) {
        final VariantSpellingsParameters variantSpellingsParameters = variantSpellings.getVariantSpellingsParameters();
        resultPages = new TreeMap<>();
        final ZetaParametersOutputPanel zetaParametersOutputPanel = new ZetaParametersOutputPanel(this, zetaParameters, variantSpellingsParameters);
        zetaExperimentOutputTabbedPane.add("Zeta Parameters", zetaParametersOutputPanel);
        resultPages.put("Zeta Parameters", zetaParametersOutputPanel.getTableModel());
        // Stays null unless variant spellings and ambiguous words are both enabled, and that null
        // is what the panels receive.
        Set<String> ambiguousWords = null;
        if (variantSpellingsParameters.isUseVariantSpellings() && variantSpellingsParameters.isAllowAmbiguousWords()) {
            ambiguousWords = new TreeSet<>();
            // Only the training collectors contribute, and the TreeSet drops words that appear in
            // more than one of them.
            for (final WordFrequencyCollector textReader : textReaders.values()) {
                ambiguousWords.addAll(textReader.getAmbiguousWords());
            }
        }
        final ZetaExperimentFrequencySummaryPanel summaryPanel = new ZetaExperimentFrequencySummaryPanel(this,
                                                                                                         textReaders,
                                                                                                         testTextReaders,
                                                                                                         zetaWords,
                                                                                                         zetaWordScores,
                                                                                                         variantSpellingsParameters,
                                                                                                         ambiguousWords);
        zetaExperimentOutputTabbedPane.add("Zeta Experiment Summary", summaryPanel);
        // Make the summary tab initially active
        zetaExperimentOutputTabbedPane.setSelectedComponent(summaryPanel);
        resultPages.put("Zeta Experiment Summary", summaryPanel.getTableModel());
        // Tabs appear in the order in which the map returns its keys.
        for (final TextSet textSet : textReaders.keySet()) {
            final TextSetWordFrequencyCollector textSetReader = textReaders.get(textSet);
            final ZetaExperimentTextSetPanel zetaExperimentTextSetPanel = new ZetaExperimentTextSetPanel(this,
                                                                                                         textSetReader,
                                                                                                         zetaWords,
                                                                                                         zetaWordScores,
                                                                                                         ambiguousWords);
            zetaExperimentOutputTabbedPane.add(textSet.getTitle(), zetaExperimentTextSetPanel);
            resultPages.put(textSet.getTitle(), zetaExperimentTextSetPanel.getTableModel());
            // The dialog is modal, so construction pauses until the user dismisses the warning for
            // each empty set.
            if (textSetReader.getSegmentsNumberOfWords() == 0) {
                JOptionPane.showMessageDialog(this,
                                              "Warning: Text set '" + textSet.getTitle() + "' is empty!",
                                              "Text Set is empty",
                                              JOptionPane.WARNING_MESSAGE);
            }
        }
        for (final TextSet textSet : testTextReaders.keySet()) {
            final TextSetWordFrequencyCollector textSetReader = testTextReaders.get(textSet);
            final ZetaExperimentTextSetPanel zetaExperimentTextSetPanel = new ZetaExperimentTextSetPanel(this,
                                                                                                         textSetReader,
                                                                                                         zetaWords,
                                                                                                         zetaWordScores,
                                                                                                         ambiguousWords);
            // The suffix keeps test tab titles and resultPages keys apart from a training set with
            // the same title.
            zetaExperimentOutputTabbedPane.add(textSet.getTitle() + " (Test)", zetaExperimentTextSetPanel);
            resultPages.put(textSet.getTitle() + " (Test)", zetaExperimentTextSetPanel.getTableModel());
            if (textSetReader.getSegmentsNumberOfWords() == 0) {
                JOptionPane.showMessageDialog(this,
                                              "Warning: Text set '" + textSet.getTitle() + " (Test)' is empty!",
                                              "Text Set is empty",
                                              JOptionPane.WARNING_MESSAGE);
            }
        }
        // This tab adds no entry to resultPages.
        if (variantSpellingsParameters.isUseVariantSpellings()) {
            zetaExperimentOutputTabbedPane.add("Variant Spellings",
                                               new VariantSpellingsOutputPanel(variantSpellings));
        }
    }
    
//-----------------------------------------------------------------------------------------------------
    
    public Map<String, TableModel> getResultPages() {
        // Returns the field itself, not a copy, so changes made by a caller affect this form's
        // map.
        return resultPages;
    }
    
}
