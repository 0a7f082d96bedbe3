package ia.gui;

import bnc.bo.VariantSpellingDisambiguationParameters;

import ia.bo.variantspellings.VariantSpellingsParameters;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;

/**
 * Modal dialog that edits one VariantSpellingsParameters object. Every control is enabled only
 * while variant spellings are switched on, and the method-specific fields also need their method's
 * box selected. Slider percentages map to fractions between 0 and 1.
 */
public class VariantSpellingsParametersDialog extends JDialog {

    /**
     * JDialog is Serializable, and a fixed id keeps serialized forms of this class compatible
     * across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * One parameters object lives as long as the dialog and starts from its no-argument
     * constructor's values. The form is loaded from it in postInitialise. It is written back on OK
     * and on every getVariantSpellingsParameters call, and callers always receive this same
     * instance.
     */
    private final VariantSpellingsParameters variantSpellingsParameters = new VariantSpellingsParameters();
    private JCheckBox allowAmbiguousWords;
    private JButton cancelButton;
    /**
     * The spinner model holds Byte values from 1 to 30, starting at 30. The copy into the
     * parameters object casts getValue() to Byte, so the model has to keep Byte values.
     */
    private JSpinner cmchMaximumNumberOfHeadwords;
    private JLabel cmchMaximumNumberOfHeadwordsLabel;
    private JSlider cmchMinimumBenchmarkSuccessRate;
    private JLabel cmchMinimumBenchmarkSuccessRateLabel;
    /**
     * The model holds Integer values from 1 to 1000, starting at 1, matching the Integer cast used
     * when copying to the parameters object.
     */
    private JSpinner cmchMinimumNumberOfRecordedBenchmarks;
    private JLabel cmchMinimumNumberOfRecordedBenchmarksLabel;
    private JPanel disambiguationParametersPanel;
    private JCheckBox filterByCorpus;
    /**
     * Byte spinner from 1 to 3, starting at 3. Its value is cast to Byte when copied out.
     */
    private JSpinner franksMethodContextRange;
    private JLabel franksMethodContextRangeLabel;
    /**
     * A plain text field rather than a spinner, so its content is free text parsed as a float.
     */
    private JTextField franksMethodErroneousHeadwordScoreThreshold;
    private JLabel franksMethodErroneousHeadwordScoreThresholdLabel;
    /**
     * Same Byte range as the most-common-headword spinner: 1 to 30, starting at 30.
     */
    private JSpinner franksMethodMaximumNumberOfHeadwords;
    private JLabel franksMethodMaximumNumberOfHeadwordsLabel;
    private JSlider franksMethodMinimumBenchmarkSuccessRate;
    private JLabel franksMethodMinimumBenchmarkSuccessRateLabel;
    private JSpinner franksMethodMinimumNumberOfRecordedBenchmarks;
    private JLabel franksMethodMinimumNumberOfRecordedBenchmarksLabel;
    private JCheckBox includeMobyHangmanSpellings;
    private JCheckBox includeOEDSpellings;
    private JButton okButton;
    private JCheckBox useChooseMostCommonHeadwordMethod;
    private JCheckBox useFranksMethod;
    private JCheckBox useStandardisedSpellings;
    private JPanel variantSpellingsParametersPanel;
    private JTextArea wordsToExclude;
    private JLabel wordsToExcludeLabel;
    private JScrollPane wordsToExcludeScrollPane;

    /**
     * Создание нового диалогового окна VariantSpellingsParametersDialog
     * @param parentWindow Диалоговое окно-родитель
     * @param isUseVariantSpellings Подключение вариантов написания:
     * true  - подключено
     * false - отключено
     */
    public VariantSpellingsParametersDialog(JDialog parentWindow, boolean isUseVariantSpellings) {
        // initComponents has to run first, because the refresh in postInitialise reads and writes
        // every control field. That refresh can fire item listeners, which call
        // setVariantSpellingsControlsActive with true, since new controls start enabled. The
        // explicit call with isUseVariantSpellings that comes after it sets the final enabled
        // state.
        super(parentWindow);
        // Вызвать процедуру инициализации компонентов диалогового окна VariantSpellingsParametersDialog
        initComponents();
        // Инициализация после вызова процедуры инициализации компонентов диалогового окна
        postInitialise(isUseVariantSpellings);
    }

    /**
     * Процедура возвращает объект 'Параметры вариантов написания'
     * - Задать значения свойств 'Параметры вариантов написания' на основе данных формы
     *   путем вызова процедуры assignVariantSpellingsParametersFromForm()
     * @return Объект 'Параметры вариантов написания'
     */
    public VariantSpellingsParameters getVariantSpellingsParameters() {
        // Задать значения свойств 'Параметры вариантов написания' на основе данных формы
        assignVariantSpellingsParametersFromForm();
        // Вернуть объект 'Параметры вариантов написания'
        // с заданными значениями свойств
        return variantSpellingsParameters;
    }

    /**
     * Процедура задания значений свойств объекта 'Параметры вариантов написания'
     * на основе данных компонентов формы
     */
    private void assignVariantSpellingsParametersFromForm() {
        // Множество слов для исключения из процесса
        // обработки вариантов написания
        Set<String> exclusionFilter = new TreeSet<>();
        // The trimmed text is used only for this emptiness test. A blank or whitespace-only area
        // gives an empty exclusion set.
        if (!wordsToExclude.getText().trim().equals("")) {
            // The text is lowercased, trimmed, then split at each run of whitespace (spaces, tabs
            // or newlines). The TreeSet sorts the words and drops repeats, so "Colour
            // colour\nhonour" yields {colour, honour}.
            Collections.addAll(exclusionFilter, wordsToExclude.getText().toLowerCase().trim().split("\\s+"));
        }
        // Свойства задаются для объекта variantSpellingsParameters
        // Исключаемые слова
        variantSpellingsParameters.setExcludedWords(exclusionFilter);
        // Включить варианты написаний > В MobyHangman
        variantSpellingsParameters.setIncludeMobyHangmanVariantSpellings(
            includeMobyHangmanSpellings.isSelected()
        );
        // Включить варианты написаний > В OED
        variantSpellingsParameters.setIncludeOEDVariantSpellings(
            includeOEDSpellings.isSelected()
        );
        // Включить фильтр корпуса
        variantSpellingsParameters.setUseCorpusFilter(
            filterByCorpus.isSelected()
        );
        // Использовать стандартизированные написания
        variantSpellingsParameters.setUseStandardisedSpellings(
            useStandardisedSpellings.isSelected()
        );
        // Допускать неоднозначные слова
        variantSpellingsParameters.setAllowAmbiguousWords(
            allowAmbiguousWords.isSelected()
        );
        // Параметры разрешения неоднозначности варианта написания
        VariantSpellingDisambiguationParameters disambiguationParameters =
            variantSpellingsParameters.getDisambiguationParameters();
        // Метод 'Выбор наиболее распространенного заголовка'
        // Включить метод 'Выбор наиболее распространенного заголовка'
        disambiguationParameters.setUseChooseMostCommonHeadwordsMethod(
            useChooseMostCommonHeadwordMethod.isSelected()
        );
        // Метод 'Выбор наиболее распространенного заголовка' > Максимальное количество заголовков
        disambiguationParameters.setCmchMaximumNumberOfHeadwords(
            (Byte)cmchMaximumNumberOfHeadwords.getValue()
        );
        // Метод 'Выбор наиболее распространенного заголовка' > Минимальное количество записанных тестов
        disambiguationParameters.setCmchMinimumNumberOfRecordedBenchmarks(
            (Integer)cmchMinimumNumberOfRecordedBenchmarks.getValue()
        );
        // Метод 'Выбор наиболее распространенного заголовка' > Минимальная частота успешности сравнительного теста
        disambiguationParameters.setCmchMinimumBenchmarkSuccessRate(
            ((float)cmchMinimumBenchmarkSuccessRate.getValue() / 100)
        );
        // Метод Фрэнка
        // > Параметры
        // > Использовать метод Фрэнка
        disambiguationParameters.setUseFranksMethod(
            useFranksMethod.isSelected()
        );
        // > Метод Фрэнка > Максимальное количество заголовков
        disambiguationParameters.setFranksMethodMaximumNumberOfHeadwords(
            (Byte)franksMethodMaximumNumberOfHeadwords.getValue()
        );
        // > Метод Фрэнка > Минимальное количество записанных тестов
        disambiguationParameters.setFranksMethodMinimumNumberOfRecordedBenchmarks(
            (Integer)franksMethodMinimumNumberOfRecordedBenchmarks.getValue()
        );
        // > Метод Фрэнка > Минимальный уровень успешности теста
        disambiguationParameters.setFranksMethodMinimumBenchmarkSuccessRate(
            ((float)franksMethodMinimumBenchmarkSuccessRate.getValue() / 100)
        );
        // > Метод Фрэнка > Диапазон контекста
        disambiguationParameters.setFranksMethodContextRange(
            (Byte)franksMethodContextRange.getValue()
        );
        // > Метод Фрэнка > Порог оценки ошибочного заголовка
        disambiguationParameters.setFranksMethodErroneousScoreThreshold(
            Float.parseFloat(franksMethodErroneousHeadwordScoreThreshold.getText())
        );
        // Задать параметры разрешения неоднозначности варианта написания
        // для объекта variantSpellingsParameters
        variantSpellingsParameters.setDisambiguationParameters(disambiguationParameters);
    }

    /**
     * Процедура обработки события "Нажатие кнопки 'Cancel'".
     * - Скрыть диалоговое окно
     * - Обновить элементы формы в соответствии со значениями
     *   параметров вариантов написания путем вызова процедуры
     *   refreshFormControlsFromVariantSpellingsParameters()
     */
    private void cancelButtonActionPerformed(ActionEvent evt) {
        // Скрыть диалоговое окно
        setVisible(false);
        // Обновить элементы формы в соответствии со значениями
        // параметров вариантов написания
        refreshFormControlsFromVariantSpellingsParameters();
    }

    /**
     * Процедура обработки события "Текстовое поле потеряло фокус":
     * "Порог оценки ошибочного заголовка".
     * Если значение поля - число меньше 0, заменить значение поля на 0;
     * если значение поля не число, заменить его на 10
     */
    private void franksMethodErroneousHeadwordScoreThresholdFocusLost(FocusEvent evt) {
        // Runs when the threshold field loses focus. A negative number is replaced by "0". Text
        // that Float.parseFloat rejects, including an empty field, becomes "10.0", the result of
        // Float.toString(10.0F). Valid non-negative text stays as typed, so "2.5" stays "2.5".
        try {
            // Преобразовать текущее значение поля в переменную
            // типа 'float'
            float erroneousHeadwordScoreThreshold = Float.parseFloat(franksMethodErroneousHeadwordScoreThreshold.getText());
            // Если значение поля меньше 0
            if (erroneousHeadwordScoreThreshold < 0) {
                // Заменить значение поля на 0
                franksMethodErroneousHeadwordScoreThreshold.setText("0");
            }
        } catch (NumberFormatException nfe) {
            // Заменить значение поля на значение по умолчанию
            franksMethodErroneousHeadwordScoreThreshold.setText(
                Float.toString(10.0F)
            );
        }
    }

    /**
     * Процедура обработки события "Изменение состояния флажка".
     * Если одновременно сняты флажки "Включить варианты из Moby Hangman"
     * и "Включить варианты из OED", флажок "Включить варианты из OED"
     * необходимо включить
     */
    private void includeMobyHangmanSpellingsItemStateChanged(ItemEvent evt) {
        // Если одновременно сняты флажки "Включить варианты из Moby Hangman"
        // и "Включить варианты из OED"
        if (
            !includeMobyHangmanSpellings.isSelected() &&
            !includeOEDSpellings.isSelected()
        ) {
            // Включить флажок "Включить варианты из OED"
            includeOEDSpellings.setSelected(true);
        }
    }

    /**
     * Процедура обработки события "Изменение состояния флажка".
     * Если одновременно сняты флажки "Включить варианты из Moby Hangman"
     * и "Включить варианты из OED", флажок "Включить варианты из Moby Hangman"
     * необходимо включить
     */
    private void includeOEDSpellingsItemStateChanged(ItemEvent evt) {
        // Если одновременно сняты флажки "Включить варианты из Moby Hangman"
        // и "Включить варианты из OED"
        if (
            !includeMobyHangmanSpellings.isSelected() &&
            !includeOEDSpellings.isSelected()
        ) {
            // Включить флажок "Включить варианты из Moby Hangman"
            includeMobyHangmanSpellings.setSelected(true);
        }
    }

    /**
     * Процедура инициализации компонентов формы
     */
    private void initComponents() {

		// These controls are created before any listener or layout refers to them. The
		// variant-spellings checkboxes are created inside their own panel block further down.
		variantSpellingsParametersPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		disambiguationParametersPanel = new JPanel();
		useChooseMostCommonHeadwordMethod = new JCheckBox();
		cmchMaximumNumberOfHeadwordsLabel = new JLabel();
		cmchMinimumBenchmarkSuccessRateLabel = new JLabel();
		useFranksMethod = new JCheckBox();
		franksMethodMaximumNumberOfHeadwordsLabel = new JLabel();
		franksMethodMinimumBenchmarkSuccessRateLabel = new JLabel();
		franksMethodContextRangeLabel = new JLabel();
		cmchMaximumNumberOfHeadwords = new JSpinner();
		cmchMinimumBenchmarkSuccessRate = new JSlider();
		franksMethodMaximumNumberOfHeadwords = new JSpinner();
		franksMethodMinimumBenchmarkSuccessRate = new JSlider();
		franksMethodContextRange = new JSpinner();
		franksMethodErroneousHeadwordScoreThresholdLabel = new JLabel();
		franksMethodErroneousHeadwordScoreThreshold = new JTextField();
		cmchMinimumNumberOfRecordedBenchmarksLabel = new JLabel();
		cmchMinimumNumberOfRecordedBenchmarks = new JSpinner();
		franksMethodMinimumNumberOfRecordedBenchmarksLabel = new JLabel();
		franksMethodMinimumNumberOfRecordedBenchmarks = new JSpinner();
		wordsToExcludeLabel = new JLabel();
		wordsToExcludeScrollPane = new JScrollPane();
		wordsToExclude = new JTextArea();

		//---- wordsToExcludeLabel ----
		wordsToExcludeLabel.setText("Words to Exclude from Variant Spelling Process:");
		getContentPane().add(wordsToExcludeLabel);
		wordsToExcludeLabel.setBounds(260, 30, 290, 15);

		//======== wordsToExcludeScrollPane ========
		{
			// The text area is the viewport view, so a long word list scrolls inside the 120 × 80
			// pane.
			wordsToExcludeScrollPane.setViewportView(wordsToExclude);
		}
		getContentPane().add(wordsToExcludeScrollPane);
		wordsToExcludeScrollPane.setBounds(260, 50, 120, 80);

		//---- this ----
		setTitle("Variant Spellings Parameters");
		// Modal: setVisible(true) blocks the caller until OK or Cancel hides the dialog. Code that
		// reads the parameters right after that call sees the outcome.
		setModal(true);

		//======== variantSpellingsParametersPanel ========
		{
			variantSpellingsParametersPanel.setBorder(BorderFactory.createTitledBorder("Variant Spellings Parameters"));
			// The content-pane layout adds this panel at its preferred height, so these 180 pixels
			// fix the panel's height.
			variantSpellingsParametersPanel.setPreferredSize(new Dimension(310, 180));
			GridBagLayout gbl_variantSpellingsParametersPanel = new GridBagLayout();
			// One 220-pixel column plus a zero-width extra column. Only the extra column and the
			// extra row carry weight, Double.MIN_VALUE, so they take any leftover space and the
			// real cells keep their sizes.
			gbl_variantSpellingsParametersPanel.columnWidths = new int[]{220, 0};
			// Row 0 (30 px) never gets a component. The five checkboxes use rows 1 to 5 at 23 px
			// each, so the first sits 30 px below the top of the titled border.
			gbl_variantSpellingsParametersPanel.rowHeights = new int[]{30, 23, 23, 23, 23, 23, 0};
			gbl_variantSpellingsParametersPanel.columnWeights = new double[]{0.0, Double.MIN_VALUE};
			gbl_variantSpellingsParametersPanel.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, Double.MIN_VALUE};
			variantSpellingsParametersPanel.setLayout(gbl_variantSpellingsParametersPanel);

			//---- includeMobyHangmanSpellings ----
			includeMobyHangmanSpellings = new JCheckBox();
			includeMobyHangmanSpellings.setText("Include Moby Hangman Spellings");
			// Together with the OED listener, this keeps at least one spelling source selected:
			// clearing this box while OED is clear ticks OED. That setSelected fires the OED
			// listener once, which finds OED selected and stops, so the two handlers never loop.
			// Both react only to a change, so boxes that were never toggled are not adjusted.
			includeMobyHangmanSpellings.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					includeMobyHangmanSpellingsItemStateChanged(evt);
				}
			});
			GridBagConstraints gbc_includeMobyHangmanSpellings = new GridBagConstraints();
			gbc_includeMobyHangmanSpellings.anchor = GridBagConstraints.NORTH;
			gbc_includeMobyHangmanSpellings.fill = GridBagConstraints.HORIZONTAL;
			// The 5-pixel bottom inset spaces the rows apart. The last box, in row 5, is added
			// without one.
			gbc_includeMobyHangmanSpellings.insets = new Insets(0, 0, 5, 0);
			gbc_includeMobyHangmanSpellings.gridx = 0;
			gbc_includeMobyHangmanSpellings.gridy = 1;
			variantSpellingsParametersPanel.add(includeMobyHangmanSpellings, gbc_includeMobyHangmanSpellings);

			//---- includeOEDSpellings ----
			includeOEDSpellings = new JCheckBox();
			includeOEDSpellings.setText("Include OED Spellings");
			// Mirror rule of the Moby Hangman listener: clearing OED while Moby Hangman is clear
			// ticks Moby Hangman again.
			includeOEDSpellings.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					includeOEDSpellingsItemStateChanged(evt);
				}
			});
			GridBagConstraints gbc_includeOEDSpellings = new GridBagConstraints();
			gbc_includeOEDSpellings.anchor = GridBagConstraints.NORTH;
			gbc_includeOEDSpellings.fill = GridBagConstraints.HORIZONTAL;
			gbc_includeOEDSpellings.insets = new Insets(0, 0, 5, 0);
			gbc_includeOEDSpellings.gridx = 0;
			gbc_includeOEDSpellings.gridy = 2;
			variantSpellingsParametersPanel.add(includeOEDSpellings, gbc_includeOEDSpellings);

			//---- filterByCorpus ----
			filterByCorpus = new JCheckBox();
			filterByCorpus.setText("Filter by Corpus");
			GridBagConstraints gbc_filterByCorpus = new GridBagConstraints();
			gbc_filterByCorpus.anchor = GridBagConstraints.NORTH;
			gbc_filterByCorpus.fill = GridBagConstraints.HORIZONTAL;
			gbc_filterByCorpus.insets = new Insets(0, 0, 5, 0);
			gbc_filterByCorpus.gridx = 0;
			gbc_filterByCorpus.gridy = 3;
			variantSpellingsParametersPanel.add(filterByCorpus, gbc_filterByCorpus);

			//---- allowAmbiguousWords ----
			allowAmbiguousWords = new JCheckBox();
			// This box, labelled "Show Ambiguous Words", is the one copied to
			// setAllowAmbiguousWords and loaded from isAllowAmbiguousWords.
			allowAmbiguousWords.setText("Show Ambiguous Words");
			GridBagConstraints gbc_allowAmbiguousWords = new GridBagConstraints();
			gbc_allowAmbiguousWords.anchor = GridBagConstraints.NORTH;
			gbc_allowAmbiguousWords.fill = GridBagConstraints.HORIZONTAL;
			gbc_allowAmbiguousWords.insets = new Insets(0, 0, 5, 0);
			gbc_allowAmbiguousWords.gridx = 0;
			gbc_allowAmbiguousWords.gridy = 4;
			variantSpellingsParametersPanel.add(allowAmbiguousWords, gbc_allowAmbiguousWords);
		}

		//---- okButton ----
		okButton.setText("OK");
		// OK copies the form into the shared parameters object before hiding, so the caller's
		// blocked setVisible(true) returns with the new values already stored.
		okButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				okButtonActionPerformed(evt);
			}
		});

		//---- cancelButton ----
		cancelButton.setText("Cancel");
		// Cancel hides the dialog first, then reloads every control from the parameters object.
		// Edits not yet copied into the object are dropped, and the object itself is not touched
		// here.
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				cancelButtonActionPerformed(evt);
			}
		});

		//======== disambiguationParametersPanel ========
		{
			disambiguationParametersPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createTitledBorder("Disambiguation Parameters")));

			//---- useChooseMostCommonHeadwordMethod ----
			useChooseMostCommonHeadwordMethod.setText("Use Choose Most Common Headword Method");
			// Toggling this box calls setVariantSpellingsControlsActive with the box's enabled
			// state, not its selection. That method enables this box exactly when variant
			// spellings are on, so the call keeps the current on/off switch. It then re-derives
			// whether the three most-common-headword fields are enabled from the new selection. It
			// also writes the same switch value back into the parameters object.
			useChooseMostCommonHeadwordMethod.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					useChooseMostCommonHeadwordMethodItemStateChanged(evt);
				}
			});

			//---- cmchMaximumNumberOfHeadwordsLabel ----
			cmchMaximumNumberOfHeadwordsLabel.setText("Maximum Number of Headwords:");

			//---- cmchMinimumBenchmarkSuccessRateLabel ----
			cmchMinimumBenchmarkSuccessRateLabel.setText("Minimum Benchmark Success Rate (%):");

			//---- useFranksMethod ----
			useFranksMethod.setText("Use Frank's Method");
			// Same scheme as the most-common-headword box. The enabled state passed in keeps the
			// overall switch, and the new selection decides whether the five Frank's method fields
			// are enabled.
			useFranksMethod.addItemListener(new ItemListener() {
				@Override
				public void itemStateChanged(ItemEvent evt) {
					useFranksMethodItemStateChanged(evt);
				}
			});

			//---- franksMethodMaximumNumberOfHeadwordsLabel ----
			franksMethodMaximumNumberOfHeadwordsLabel.setText("Maximum Number of Headwords:");

			//---- franksMethodMinimumBenchmarkSuccessRateLabel ----
			franksMethodMinimumBenchmarkSuccessRateLabel.setText("Minimum Benchmark Success Rate (%):");

			//---- franksMethodContextRangeLabel ----
			franksMethodContextRangeLabel.setText("Context Range:");

			//---- cmchMaximumNumberOfHeadwords ----
			cmchMaximumNumberOfHeadwords.setModel(new SpinnerNumberModel(Byte.valueOf((byte)30), Byte.valueOf((byte)1), Byte.valueOf((byte)30), Byte.valueOf((byte)1)));

			//---- cmchMinimumBenchmarkSuccessRate ----
			cmchMinimumBenchmarkSuccessRate.setMajorTickSpacing(10);
			// With minor ticks every 5 and snapping on, the slider settles on multiples of 5
			// within JSlider's default 0 to 100 range. The form-to-object copy divides by 100, so
			// 75 is stored as 0.75f. Loading multiplies by 100 and truncates to int.
			cmchMinimumBenchmarkSuccessRate.setMinorTickSpacing(5);
			cmchMinimumBenchmarkSuccessRate.setPaintLabels(true);
			cmchMinimumBenchmarkSuccessRate.setPaintTicks(true);
			cmchMinimumBenchmarkSuccessRate.setSnapToTicks(true);

			//---- franksMethodMaximumNumberOfHeadwords ----
			franksMethodMaximumNumberOfHeadwords.setModel(new SpinnerNumberModel(Byte.valueOf((byte)30), Byte.valueOf((byte)1), Byte.valueOf((byte)30), Byte.valueOf((byte)1)));

			//---- franksMethodMinimumBenchmarkSuccessRate ----
			franksMethodMinimumBenchmarkSuccessRate.setMajorTickSpacing(10);
			// Same percent-to-fraction scale as the most-common-headword slider: 40 on the slider
			// is stored as 0.40f.
			franksMethodMinimumBenchmarkSuccessRate.setMinorTickSpacing(5);
			franksMethodMinimumBenchmarkSuccessRate.setPaintLabels(true);
			franksMethodMinimumBenchmarkSuccessRate.setPaintTicks(true);
			franksMethodMinimumBenchmarkSuccessRate.setSnapToTicks(true);

			//---- franksMethodContextRange ----
			franksMethodContextRange.setModel(new SpinnerNumberModel(Byte.valueOf((byte)3), Byte.valueOf((byte)1), Byte.valueOf((byte)3), Byte.valueOf((byte)1)));

			//---- franksMethodErroneousHeadwordScoreThresholdLabel ----
			franksMethodErroneousHeadwordScoreThresholdLabel.setText("Erroneous Headword Score Threshold:");

			//---- franksMethodErroneousHeadwordScoreThreshold ----
			franksMethodErroneousHeadwordScoreThreshold.addFocusListener(new FocusAdapter() {
				// The threshold text is checked only when focus leaves the field, not on each
				// keystroke.
				@Override
				public void focusLost(FocusEvent evt) {
					franksMethodErroneousHeadwordScoreThresholdFocusLost(evt);
				}
			});

			//---- cmchMinimumNumberOfRecordedBenchmarksLabel ----
			cmchMinimumNumberOfRecordedBenchmarksLabel.setText("Minimum Number Of Recorded Benchmarks:");

			//---- cmchMinimumNumberOfRecordedBenchmarks ----
			cmchMinimumNumberOfRecordedBenchmarks.setModel(new SpinnerNumberModel(1, 1, 1000, 1));

			//---- franksMethodMinimumNumberOfRecordedBenchmarksLabel ----
			franksMethodMinimumNumberOfRecordedBenchmarksLabel.setText("Minimum Number Of Recorded Benchmarks:");

			//---- franksMethodMinimumNumberOfRecordedBenchmarks ----
			franksMethodMinimumNumberOfRecordedBenchmarks.setModel(new SpinnerNumberModel(1, 1, 1000, 1));

			GroupLayout disambiguationParametersPanelLayout = new GroupLayout(disambiguationParametersPanel);
			disambiguationParametersPanel.setLayout(disambiguationParametersPanelLayout);
			// Horizontally, the checkboxes and sliders span the panel. Labels take a stretchable
			// left column and the inputs sit on the right at about 46 to 47 px preferred width,
			// each method's inputs indented by a container gap.
			disambiguationParametersPanelLayout.setHorizontalGroup(
				disambiguationParametersPanelLayout.createParallelGroup()
					.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
							.addComponent(useChooseMostCommonHeadwordMethod, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(cmchMaximumNumberOfHeadwordsLabel, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE)
									.addComponent(cmchMinimumNumberOfRecordedBenchmarksLabel, GroupLayout.DEFAULT_SIZE, 253, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
									.addComponent(cmchMinimumNumberOfRecordedBenchmarks, 0, 0, Short.MAX_VALUE)
									.addComponent(cmchMaximumNumberOfHeadwords, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
									.addComponent(cmchMinimumBenchmarkSuccessRate, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
									.addComponent(cmchMinimumBenchmarkSuccessRateLabel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(franksMethodMinimumBenchmarkSuccessRate, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE))
							.addComponent(useFranksMethod, GroupLayout.DEFAULT_SIZE, 313, Short.MAX_VALUE)
							.addGroup(GroupLayout.Alignment.TRAILING, disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(franksMethodErroneousHeadwordScoreThresholdLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodMaximumNumberOfHeadwordsLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodContextRangeLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE)
									.addComponent(franksMethodMinimumNumberOfRecordedBenchmarksLabel, GroupLayout.DEFAULT_SIZE, 252, Short.MAX_VALUE))
								.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addGroup(disambiguationParametersPanelLayout.createParallelGroup()
									.addComponent(franksMethodErroneousHeadwordScoreThreshold, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
									.addGroup(GroupLayout.Alignment.TRAILING, disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(franksMethodContextRange, GroupLayout.Alignment.TRAILING)
										.addComponent(franksMethodMaximumNumberOfHeadwords, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE))
									.addComponent(franksMethodMinimumNumberOfRecordedBenchmarks, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 47, Short.MAX_VALUE)))
							.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
								.addContainerGap()
								.addComponent(franksMethodMinimumBenchmarkSuccessRateLabel, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)))
						.addContainerGap())
			);
			// Vertically, most labels share a baseline with their input. The 36-pixel stretchable
			// gap separates the two method sections and absorbs extra height.
			disambiguationParametersPanelLayout.setVerticalGroup(
				disambiguationParametersPanelLayout.createParallelGroup()
					.addGroup(disambiguationParametersPanelLayout.createSequentialGroup()
						.addComponent(useChooseMostCommonHeadwordMethod)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmchMaximumNumberOfHeadwords, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmchMaximumNumberOfHeadwordsLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(cmchMinimumNumberOfRecordedBenchmarks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(cmchMinimumNumberOfRecordedBenchmarksLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cmchMinimumBenchmarkSuccessRateLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(cmchMinimumBenchmarkSuccessRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 36, Short.MAX_VALUE)
						.addComponent(useFranksMethod)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(franksMethodMaximumNumberOfHeadwords, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodMaximumNumberOfHeadwordsLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(franksMethodContextRange, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodContextRangeLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
							.addComponent(franksMethodErroneousHeadwordScoreThreshold, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodErroneousHeadwordScoreThresholdLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(disambiguationParametersPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(franksMethodMinimumNumberOfRecordedBenchmarks, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(franksMethodMinimumNumberOfRecordedBenchmarksLabel))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(franksMethodMinimumBenchmarkSuccessRateLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(franksMethodMinimumBenchmarkSuccessRate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
			);
		}

		// The parameters panel sits above the disambiguation panel, and both stretch with the
		// window width. OK and Cancel are each 100 px wide, 30 px and 37 px from the edges, with a
		// stretchable gap of at least 96 px between them.
		GroupLayout contentPaneLayout = new GroupLayout(getContentPane());
		getContentPane().setLayout(contentPaneLayout);
		contentPaneLayout.setHorizontalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(GroupLayout.Alignment.TRAILING, contentPaneLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
						.addComponent(disambiguationParametersPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(variantSpellingsParametersPanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
					.addContainerGap())
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addGap(30, 30, 30)
					.addComponent(okButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 96, Short.MAX_VALUE)
					.addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addGap(37, 37, 37))
		);
		// Both panels keep their preferred heights. Only the bottom gap, at least 23 px, grows
		// when the window is taller.
		contentPaneLayout.setVerticalGroup(
			contentPaneLayout.createParallelGroup()
				.addGroup(contentPaneLayout.createSequentialGroup()
					.addComponent(variantSpellingsParametersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(4, 4, 4)
					.addComponent(disambiguationParametersPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addGroup(contentPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(okButton)
						.addComponent(cancelButton))
					.addContainerGap(23, Short.MAX_VALUE))
		);

		//---- useStandardisedSpellings ----
		useStandardisedSpellings = new JCheckBox();
		useStandardisedSpellings.setText("Use Standardised Spellings");
		{
			// Placed in row 5 by its constraints, even though it is added after the content-pane
			// layout is built. It is the last row, so it has no bottom inset.
			GridBagConstraints gbc_useStandardisedSpellings = new GridBagConstraints();
			gbc_useStandardisedSpellings.anchor = GridBagConstraints.NORTH;
			gbc_useStandardisedSpellings.fill = GridBagConstraints.HORIZONTAL;
			gbc_useStandardisedSpellings.gridx = 0;
			gbc_useStandardisedSpellings.gridy = 5;
			variantSpellingsParametersPanel.add(useStandardisedSpellings, gbc_useStandardisedSpellings);
		}
        // Размер экрана
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres a fixed 556 × 746 window. On a 1920 × 1080 screen it lands at (682, 167), and a
		// screen shorter than 746 pixels gives a negative y.
		setBounds((screenSize.width-556)/2, (screenSize.height-746)/2, 556, 746);
    }

    /**
     * Процедура обработки события "Нажатие кнопки 'OK'".
     * - Задать значения свойств 'Параметры вариантов написания'
     *   на основе данных формы путем вызова процедуры
     *   assignVariantSpellingsParametersFromForm()
     * - Скрыть диалоговое окно
     */
    private void okButtonActionPerformed(ActionEvent evt) {
        // Задать значения свойств 'Параметры вариантов написания' на основе данных формы
        assignVariantSpellingsParametersFromForm();
        // Скрыть диалоговое окно
        setVisible(false);
    }

    /**
     * Процедура для инициализации диалогового окна после
     * вызова методов инициализации компонентов диалогового окна VariantSpellingsParametersDialog
     * @param isUseVariantSpellings Подключение вариантов написаний:
     * true  - подключено
     * false - отключено
     */
    private final void postInitialise(boolean isUseVariantSpellings) {
        // Обновить элементы формы в соответствии со значениями
        // параметров вариантов написания путем вызова процедуры
        // refreshFormControlsFromVariantSpellingsParameters()
        refreshFormControlsFromVariantSpellingsParameters();
        // Настройки варианта написаний активны:
        // true  - подключены
        // false - отключены
        setVariantSpellingsControlsActive(isUseVariantSpellings);
    }

    /**
     * Процедура для обновления элементов формы в соответствии
     * с параметрами объекта 'Параметры вариантов написания'
     */
    private void refreshFormControlsFromVariantSpellingsParameters() {
        wordsToExclude.setText(String.join(" ", variantSpellingsParameters.getExcludedWords()));
        // Обновление параметров вариантов написания
        // > Включить варианты написаний > В MobyHangman
        includeMobyHangmanSpellings.setSelected(
            variantSpellingsParameters.isIncludeMobyHangmanVariantSpellings()
        );
        // > Включить варианты написаний > В OED
        includeOEDSpellings.setSelected(
            variantSpellingsParameters.isIncludeOEDVariantSpellings()
        );
        // > Использовать фильтр корпуса
        filterByCorpus.setSelected(
            variantSpellingsParameters.useCorpusFilter()
        );
        // > Использовать стандартизированные написания
        useStandardisedSpellings.setSelected(
            variantSpellingsParameters.isUseStandardisedSpellings()
        );
        // > Допустить неоднозначные слова
        allowAmbiguousWords.setSelected(
            variantSpellingsParameters.isAllowAmbiguousWords()
        );
        // Параметры разрешения неоднозначности варианта написания
        VariantSpellingDisambiguationParameters disambiguationParameters =
            variantSpellingsParameters.getDisambiguationParameters();
        // > Использовать метод 'Выбор наиболее распространенного заголовка'
        useChooseMostCommonHeadwordMethod.setSelected(
            disambiguationParameters.isUseChooseMostCommonHeadwordsMethod()
        );
        // > Максимальное количество заголовков
        cmchMaximumNumberOfHeadwords.setValue(
            disambiguationParameters.getCmchMaximumNumberOfHeadwords()
        );
        // > Минимальное количество записанных тестов
        cmchMinimumNumberOfRecordedBenchmarks.setValue(
            disambiguationParameters.getCmchMinimumNumberOfRecordedBenchmarks()
        );
        // > Минимальная частота успешности сравнительного теста
        cmchMinimumBenchmarkSuccessRate.setValue(
            (int)(disambiguationParameters.getCmchMinimumBenchmarkSuccessRate() * 100)
        );
        // > Использовать метод Фрэнка
        useFranksMethod.setSelected (
            disambiguationParameters.isUseFranksMethod()
        );
        // > Максимальное количество заголовков
        franksMethodMaximumNumberOfHeadwords.setValue(
            disambiguationParameters.getFranksMethodMaximumNumberOfHeadwords()
        );
        // > Минимальное количество записанных тестов
        franksMethodMinimumNumberOfRecordedBenchmarks.setValue(
            disambiguationParameters.getFranksMethodMinimumNumberOfRecordedBenchmarks()
        );
        // > Минимальный уровень успешности теста
        franksMethodMinimumBenchmarkSuccessRate.setValue(
            (int)(disambiguationParameters.getFranksMethodMinimumBenchmarkSuccessRate() * 100)
        );
        // > Диапазон контекста
        franksMethodContextRange.setValue(
            disambiguationParameters.getFranksMethodContextRange()
        );
        // > Порог оценки ошибочного заголовка
        franksMethodErroneousHeadwordScoreThreshold.setText(
            Float.toString(disambiguationParameters.getFranksMethodErroneousScoreThreshold())
        );
    }

    /**
     * Процедура обработки события "Изменить состояние флажка":
     * "Использовать метод 'Выбор наиболее распространенного заголовка'".
     * Вызов процедуры setVariantSpellingsControlsActive()
     */
    private void useChooseMostCommonHeadwordMethodItemStateChanged(ItemEvent evt) {
        // Вызвать процедуру setVariantSpellingsControlsActive()
        // с аргументом - текущей доступностью флажка "Использовать метод 'Выбор наиболее распространенного заголовка'"
        setVariantSpellingsControlsActive(useChooseMostCommonHeadwordMethod.isEnabled());
    }

    /**
     * Процедура обработки события "Изменить состояние флажка":
     * "Использовать метод Фрэнка".
     * Вызов процедуры setVariantSpellingsControlsActive()
     */
    private void useFranksMethodItemStateChanged(ItemEvent evt) {
        // Вызвать процедуру setVariantSpellingsControlsActive()
        // с аргументом - текущей доступностью флажка "Использовать метод Фрэнка"
        setVariantSpellingsControlsActive(useFranksMethod.isEnabled());
    }

    /**
     * Процедура для установки текущего статуса элементов управления для объекта
     * 'Параметры вариантов написания'
     * @param isUseVariantSpellings Подключение вариантов написаний:
     * true  - подключено
     * false - отключено
     */
    void setVariantSpellingsControlsActive(boolean isUseVariantSpellings) {
        // Свойство "Использовать варианты написаний":
        // для объекта variantSpellingsParameters
        // задать значение isUseVariantSpellings
        variantSpellingsParameters.setUseVariantSpellings(isUseVariantSpellings);
        // Включить варианты написаний > В MobyHangman
        includeMobyHangmanSpellings.setEnabled(isUseVariantSpellings);
        // Включить варианты написаний > В OED
        includeOEDSpellings.setEnabled(isUseVariantSpellings);
        // Использовать фильтр корпуса
        filterByCorpus.setEnabled(isUseVariantSpellings);
        // Допустить неоднозначные слова
        allowAmbiguousWords.setEnabled(isUseVariantSpellings);
        // Использовать стандартизированные написания
        useStandardisedSpellings.setEnabled(isUseVariantSpellings);
        // Использовать метод 'Выбор наиболее распространенного заголовка'
        useChooseMostCommonHeadwordMethod.setEnabled(isUseVariantSpellings);
        // Метод 'Выбор наиболее распространенного заголовка' > Максимальное количество заголовков
        cmchMaximumNumberOfHeadwords.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // Метод 'Выбор наиболее распространенного заголовка' > Минимальное количество записанных тестов
        cmchMinimumNumberOfRecordedBenchmarks.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // Метод 'Выбор наиболее распространенного заголовка' > Минимальная частота успешности сравнительного теста
        cmchMinimumBenchmarkSuccessRate.setEnabled(
            isUseVariantSpellings && useChooseMostCommonHeadwordMethod.isSelected()
        );
        // Использовать метод Фрэнка
        useFranksMethod.setEnabled(isUseVariantSpellings);
        // Метод Фрэнка > Максимальное количество заголовков
        franksMethodMaximumNumberOfHeadwords.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Метод Фрэнка > Минимальное количество записанных тестов
        franksMethodMinimumNumberOfRecordedBenchmarks.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Метод Фрэнка > Минимальный уровень успешности теста
        franksMethodMinimumBenchmarkSuccessRate.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Метод Фрэнка > Диапазон контекста
        franksMethodContextRange.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
        // Метод Фрэнка > Порог оценки ошибочного заголовка
        franksMethodErroneousHeadwordScoreThreshold.setEnabled(
            isUseVariantSpellings && useFranksMethod.isSelected()
        );
    }
}
