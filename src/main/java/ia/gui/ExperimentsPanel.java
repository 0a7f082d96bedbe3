/*
 * Offers three buttons that start divergence, zeta and Flesch Kincaid experiments, each through
 * its own parameters dialog built on first use and kept for later clicks. Only the zeta path does
 * further work here: once its dialog reports confirmation it runs either a single experiment or,
 * with validation enabled, a series of runs on random subsets of the base and counter sets. Each
 * run's output form is shown and the collected result pages are exported to Excel. Errors are
 * printed and reported in a message box, and the wait cursor is cleared however the run ends.
 */
package ia.gui;

import ia.bo.ExcelExport;
import ia.bo.Main;
import ia.bo.TextSet;
import ia.fk.gui.FleschKincaidParametersDialog;
import ia.gui.entropy.DivergenceParametersDialog;
import ia.zeta.bo.TextSetWordCriteria;
import ia.zeta.bo.ZetaExperiment;
import ia.zeta.bo.ZetaParameters;
import ia.zeta.bo.ZetaPercentageSummaryTableModel;
import ia.zeta.gui.ZetaExperimentOutputForm;
import ia.zeta.gui.ZetaParametersDialog;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

public class ExperimentsPanel extends javax.swing.JPanel {

    private static final long serialVersionUID = 1L;
    private final Main main;
    private final MainForm mainForm;
    /**
     * Created lazily by the button handlers and then reused, so each click shows the same dialog
     * instance with whatever state it holds.
     */
    private DivergenceParametersDialog divergenceParametersDialog;
    private ZetaParametersDialog zetaParametersDialog;
    private FleschKincaidParametersDialog fleschKincaidParametersDialog;

    public ExperimentsPanel(MainForm mainForm, Main main) {
        this.mainForm = mainForm;
        this.main = main;
        initComponents();
    }

    private void initComponents() {
        GridBagLayout gridBagLayout = new GridBagLayout();
        // Only row 0 is filled here; the trailing zero sizes and Double.MIN_VALUE weights add an
        // empty last column and row.
        gridBagLayout.columnWidths = new int[]{146, 146, 146, 0};
        gridBagLayout.rowHeights = new int[]{10, 10, 137, 137, 0};
        gridBagLayout.columnWeights = new double[]{1.0, 1.0, 1.0, Double.MIN_VALUE};
        gridBagLayout.rowWeights = new double[]{1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
        setLayout(gridBagLayout);

        newZetaExperiment = new JButton();
        newZetaExperiment.setText("New Zeta Experiment");
        newZetaExperiment.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newZetaExperimentActionPerformed(evt);
            }
        });

        newDivergenceExperiment = new JButton();
        newDivergenceExperiment.setText("New Divergence Experiment");
        newDivergenceExperiment.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newDivergenceExperimentActionPerformed(evt);
            }
        });

        // The divergence button goes in column 0, left of the zeta button, even though the zeta
        // button is created first; in a GridBagLayout the constraints, not the order of add calls,
        // decide placement.
        GridBagConstraints gbc_newDivergenceExperiment = new GridBagConstraints();
        gbc_newDivergenceExperiment.insets = new Insets(0, 0, 0, 5);
        gbc_newDivergenceExperiment.gridx = 0;
        gbc_newDivergenceExperiment.gridy = 0;
        add(newDivergenceExperiment, gbc_newDivergenceExperiment);

        GridBagConstraints gbc_newZetaExperiment = new GridBagConstraints();
        gbc_newZetaExperiment.insets = new Insets(0, 0, 0, 5);
        gbc_newZetaExperiment.gridx = 1;
        gbc_newZetaExperiment.gridy = 0;
        add(newZetaExperiment, gbc_newZetaExperiment);

        newFleschKincaidExperiment = new JButton();
        newFleschKincaidExperiment.setText("New Flesch Kincaid Experiment");
        newFleschKincaidExperiment.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newFleschKincaidExperimentActionPerformed(evt);
            }
        });

        GridBagConstraints gbc_newFleschKincaidExperiment = new GridBagConstraints();
        gbc_newFleschKincaidExperiment.gridx = 2;
        gbc_newFleschKincaidExperiment.gridy = 0;
        add(newFleschKincaidExperiment, gbc_newFleschKincaidExperiment);

    }

    private void newDivergenceExperimentActionPerformed(java.awt.event.ActionEvent evt) {
        if (divergenceParametersDialog == null) {
            divergenceParametersDialog =
                    new DivergenceParametersDialog(mainForm, true, main);
        }

        divergenceParametersDialog.setVisible(true);
    }

    private void newZetaExperimentActionPerformed(java.awt.event.ActionEvent evt) {
        if (zetaParametersDialog == null) {
            zetaParametersDialog =
                    new ZetaParametersDialog(this.mainForm, true, main);
        }

        zetaParametersDialog.setVisible(true);

        // Read once setVisible returns; nothing runs unless the dialog reports that the user
        // confirmed.
        if (zetaParametersDialog.isActionConfirmed()) {
            try {
                // Set the wait cursor
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                ZetaParameters zetaParameters = zetaParametersDialog.getZetaParameters();

                if (zetaParameters.isValidationEnabled()) {
                    for (TextSet ts : zetaParameters.getTextSetWordCriteria().keySet()) {
                        // Titles longer than 19 characters are cut to their first 19 before any
                        // run, and the cut is made on the TextSet objects themselves, so it
                        // remains after the experiment.
                        if (ts.getTitle().length() > 19) {
                            ts.setTitle(ts.getTitle().substring(0, 19));
                        }
                    }

                    // A TreeMap keeps the pages sorted by name, so iterating over them gives
                    // alphabetical order rather than the order they were added.
                    Map<String, TableModel> resultPages = new TreeMap<String, TableModel>();
                    ZetaPercentageSummaryTableModel percentagesSummaryTableModel =
                            new ZetaPercentageSummaryTableModel();
                    resultPages.put("Percentages Summary", percentagesSummaryTableModel);

                    TextSetWordCriteria baseCriteria =
                            zetaParameters.getBaseCriteria();
                    TextSetWordCriteria counterCriteria =
                            zetaParameters.getCounterCriteria();

                    // Without both base and counter criteria no run is made and nothing is
                    // exported.
                    if (baseCriteria != null && counterCriteria != null) {
                        // Iterations are numbered from 1, and the number goes into each subset
                        // title and summary page name; a validation count below 1 runs nothing but
                        // still exports the empty percentages page.
                        for (int i = 1; i <= zetaParameters.getNumberOfValidations(); ++i) {
                            Map<TextSet, TextSetWordCriteria> subMap =
                                    new TreeMap<TextSet, TextSetWordCriteria>();

                            // Each entry's criteria is compared with the base and counter criteria
                            // by equals; a match is replaced by that criteria's random subsets,
                            // each flagged as base or counter and given the iteration suffix,
                            // while any other entry is copied as is. A subset titled Sample
                            // becomes Sample-Iter 2 on the second pass. The TreeMap orders TextSet
                            // keys by their natural ordering.
                            for (Map.Entry<TextSet, TextSetWordCriteria> entry : zetaParameters.getTextSetWordCriteria().entrySet()) {
                                if (entry.getValue().equals(baseCriteria)) {
                                    for (TextSetWordCriteria crit :
                                            baseCriteria.getRandomSubsets()) {
                                        TextSet set = crit.getTextSet();
                                        set.setBase();
                                        set.setTitle(set.getTitle() + "-Iter " +
                                                Integer.toString(i));
                                        subMap.put(set, crit);
                                    }
                                } else if (entry.getValue().equals(counterCriteria)) {
                                    for (TextSetWordCriteria crit :
                                            counterCriteria.getRandomSubsets()) {
                                        TextSet set = crit.getTextSet();
                                        set.setCounter();
                                        set.setTitle(set.getTitle() + "-Iter " +
                                                Integer.toString(i));
                                        subMap.put(set, crit);
                                    }
                                } else {
                                    subMap.put(entry.getKey(), entry.getValue());
                                }
                            }

                            // Each iteration runs on a clone given its own subset map; the subset
                            // map is set on the clone, not on zetaParameters.
                            ZetaParameters subParams =
                                    zetaParameters.clone();
                            subParams.setTextSetWordCriteria(subMap);
                            ZetaExperiment zetaExperiment = new ZetaExperiment(subParams,
                                    zetaParametersDialog.getVariantSpellingsParameters());
                            zetaExperiment.runExperiment();
                            ZetaExperimentOutputForm zetaExperimentOutputForm =
                                    new ZetaExperimentOutputForm(subParams, zetaExperiment.
                                    		getTextReaders(),
                                    zetaExperiment.getTestSegments(),
                                    zetaExperiment.getZetaWords(),
                                    zetaExperiment.getZetaWordScores(),
                                    zetaExperiment.getVariantSpellings());
                            zetaExperimentOutputForm.setVisible(true);

                            Map<String, TableModel> iterResults =
                                    zetaExperimentOutputForm.getResultPages();
                            // The summary page is taken out and stored under a numbered name so
                            // every iteration's summary is kept; the other pages are added
                            // afterwards, and a page whose name is already present is replaced by
                            // the later iteration's.
                            TableModel summaryTM =
                                    iterResults.remove("Zeta Experiment Summary");
                            resultPages.put("Zeta Experiment Summary " +
                                    Integer.toString(i), summaryTM);
                            // The percentages page is filled from each run's readers, zeta words
                            // and scores, keyed by the iteration number.
                            percentagesSummaryTableModel.put(i, zetaExperiment.
                            		getTextReaders(), zetaExperiment.getZetaWords(),
                                    zetaExperiment.getZetaWordScores());
                            resultPages.putAll(iterResults);
                        }

                        ExcelExport.export(this, resultPages);
                    }
                } else {
                    // Without validation a single run uses the parameters as entered, and its
                    // output form's pages are exported directly.
                    ZetaExperiment zetaExperiment =
                            new ZetaExperiment(zetaParameters,
                            zetaParametersDialog.getVariantSpellingsParameters());
                    zetaExperiment.runExperiment();
                    ZetaExperimentOutputForm zetaExperimentOutputForm = new ZetaExperimentOutputForm(
                            zetaParameters, zetaExperiment.getTextReaders(),
                            zetaExperiment.getTestSegments(), zetaExperiment.getZetaWords(),
                            zetaExperiment.getZetaWordScores(),
                            zetaExperiment.getVariantSpellings());
                    zetaExperimentOutputForm.setVisible(true);

                    ExcelExport.export(this, zetaExperimentOutputForm.getResultPages());
                }
            } catch (Exception e) {
                e.printStackTrace();
                JOptionPane.showMessageDialog(mainForm, e.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
            } finally {
                // restore the original cursor
                setCursor(Cursor.getDefaultCursor());
            }
        }

    }

    private void newFleschKincaidExperimentActionPerformed(
            java.awt.event.ActionEvent evt) {
        if (fleschKincaidParametersDialog == null) {
            fleschKincaidParametersDialog =
                    new FleschKincaidParametersDialog(mainForm, true, main);
        }

        fleschKincaidParametersDialog.setVisible(true);
    }

// Variables declaration - do not modify
    private JButton newZetaExperiment;
    private JButton newDivergenceExperiment;
    private JButton newFleschKincaidExperiment;

// End of variables declaration
}
