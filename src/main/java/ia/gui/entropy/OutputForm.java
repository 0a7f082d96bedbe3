/*
 * Builds the divergence results window: a fixed-size, non-resizable frame, centred on the screen,
 * that holds one tabbed pane. Each tab is an OutputPanel wrapping a different table model over the
 * same calculator or one of the four entropies passed in. Every panel gets this frame as its
 * parent, so the Close button on any tab disposes of the whole window. The per-word divergence tab
 * is added only when the calculator reports per-word results, so tab positions after the first two
 * shift by one depending on that flag.
 */
package ia.gui.entropy;

import ia.bo.entropy.DivergenceCalculator;
import ia.bo.entropy.Entropy;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class OutputForm extends JFrame {

    private static final long serialVersionUID = 1L;

    public OutputForm(
            DivergenceCalculator divergenceCalculator,
            Entropy referenceEntropy,
            Entropy weightedReferenceEntropy,
            Entropy comparisonEntropy,
            Entropy weightedComparisonEntropy) {
        super("Divergence Output");

        // With a null layout nothing is sized automatically, so the tabbed pane below is visible
        // only because its bounds are set by hand.
        getContentPane().setLayout(null);

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setResizable(false);

        Dimension screenDim = Toolkit.getDefaultToolkit()
                .getScreenSize();
        // Centres a 700x580 window, e.g. on a 1920x1080 screen the origin is ((1920-700)/2,
        // (1080-580)/2) = (610, 250).
        setBounds((screenDim.width - 700) / 2, (screenDim.height - 580) / 2, 700, 580);

        JTabbedPane tabbedPane = new JTabbedPane();
        getContentPane().add(tabbedPane);
        // Slightly smaller than the frame so the tabs fit inside its borders and title bar.
        tabbedPane.setBounds(0, 0, 690, 550);

        OutputPanel divergenceTable = new OutputPanel(
                this,
                new DivergenceTableOutputModel(divergenceCalculator));
        tabbedPane.add("Divergence Table", divergenceTable);

        OutputPanel divergenceColumn = new OutputPanel(
                this,
                new DivergenceColumnOutputModel(divergenceCalculator));
        tabbedPane.add("Divergence Column", divergenceColumn);

        // Skipped entirely when the calculator is not per-word, leaving two divergence tabs
        // instead of three.
        if (divergenceCalculator.isPerWord()) {
            OutputPanel divergencePerWord = new OutputPanel(
                    this,
                    new DivergencePerWordOutputModel(divergenceCalculator));
            tabbedPane.add("Divergence Per Word", divergencePerWord);
        }

        // Each of the four entropies gets two views in a fixed order, single-column model first
        // and table model second, giving eight entropy tabs.
        tabbedPane.add(
                "Reference Entropy Column",
                new OutputPanel(
                        this,
                        new EntropyOutputSingleColumnModel(
                                referenceEntropy)));
        tabbedPane.add(
                "Reference Entropy Table",
                new OutputPanel(
                        this,
                        new EntropyOutputTableModel(referenceEntropy)));
        tabbedPane.add(
                "Reference Weighted Entropy Column",
                new OutputPanel(
                        this,
                        new EntropyOutputSingleColumnModel(
                                weightedReferenceEntropy)));
        tabbedPane.add(
                "Reference Weighted Entropy Table",
                new OutputPanel(
                        this,
                        new EntropyOutputTableModel(weightedReferenceEntropy)));
        tabbedPane.add(
                "Comparison Entropy Column",
                new OutputPanel(
                        this,
                        new EntropyOutputSingleColumnModel(comparisonEntropy)));
        tabbedPane.add(
                "Comparison Entropy Table",
                new OutputPanel(
                        this,
                        new EntropyOutputTableModel(comparisonEntropy)));
        tabbedPane.add(
                "Comparison Weighted Entropy Column",
                new OutputPanel(
                        this,
                        new EntropyOutputSingleColumnModel(
                                weightedComparisonEntropy)));
        tabbedPane.add(
                "Comparison Weighted Entropy Table",
                new OutputPanel(
                        this,
                        new EntropyOutputTableModel(
                                weightedComparisonEntropy)));

    }

}
