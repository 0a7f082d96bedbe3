/*
 * Builds and shows the application's main window. One shared Main instance is created first and
 * handed to each tab panel. The panels are then placed in a tabbed pane, and the variant-spellings
 * tab is present only when Configuration.VARIANT_SPELLING is set. Closing the window asks Main to
 * save repository data before the frame's exit-on-close handling ends the program.
 */
package ia.gui;

import ia.bo.Configuration;
import ia.bo.Main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;

/**
 * Class which displays the main Intelligent Archive application
 */
public class MainForm extends JFrame {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

	/** Access to the run-time Main class */
	private Main main;

	/**
	 * Tab panels created in initialise(); the variant-spellings panel stays null when the feature
	 * flag is off.
	 */
	private TextsPanel textsPanel;
	private TextSetsPanel textSetsPanel;
	private VariantSpellingsCompleteViewerPanel variantSpellingsViewerPanel;
	private ExperimentsPanel experimentsPanel;

	/** The main Tabbed Pane of the application */
	private JTabbedPane mainTabbedPane;

	/**
	 * @param args the command line arguments
	 */
	public static void main(String args[]) {
		// The frame is built on the event dispatch thread, as Swing requires.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				new MainForm().setVisible(true);
			}
		});
	}

	/** Default constructor */
	public MainForm() {
		// Must run before initComponents(), which adds these panels to the tabs; in the reverse
		// order the tabs would receive null panels.
		initialise();
        initComponents();
	}

	/**
	 * Cleanly finish the program by saving repositories
	 *
	 * @param evt
	 *            event causing the program exit
	 */
	private void formWindowClosing(WindowEvent evt) {
		try {
			// A failed save is only shown to the user; the window listener then returns and the
			// frame still exits.
			main.saveRepositoryData();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
					e.getMessage(),
					"Error",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/** Initialize the gui objects */
	private void initComponents() {

		mainTabbedPane = new JTabbedPane();

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Corella - Intelligent Archive 2");
		setResizable(true);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent evt) {
				formWindowClosing(evt);
			}
		});

		mainTabbedPane.addTab("Texts", textsPanel);
		mainTabbedPane.addTab("Text Sets", textSetsPanel);
		if (Configuration.VARIANT_SPELLING) {
			mainTabbedPane.addTab("Variant Spellings", variantSpellingsViewerPanel);
		}
		mainTabbedPane.addTab("Experiments", experimentsPanel);

		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add(mainTabbedPane);


		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres an 800x600 window; on a 1920x1080 screen the origin is (560, 240).
		setBounds((screenSize.width - 800) / 2, (screenSize.height - 600) / 2, 800, 600);
	}

	/* Initialise */
	private final void initialise() {
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			main = new Main();
			
			textsPanel = new TextsPanel(this, main);
			textSetsPanel = new TextSetsPanel(this, main);
			if (Configuration.VARIANT_SPELLING) {
				variantSpellingsViewerPanel = new VariantSpellingsCompleteViewerPanel();
			}
			experimentsPanel = new ExperimentsPanel(this, main);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this,
					e.getMessage(),
					"Error",
					JOptionPane.ERROR_MESSAGE);
			// Any failure while setting the look and feel, creating Main or building a panel ends
			// the program with status 1.
			System.exit(1);
		}
	}

	/**
	 * @return the main
	 */
	protected Main getMain() {
		return main;
	}

}
