/*
 * Builds a modal two-tab form from an ETDProcessorOptions object and lets the user edit it. On OK
 * it validates the numeric fields, writes them into that same options object and passes it to the
 * processor. show constructs, shows and disposes the dialog, then reports whether OK completed;
 * _ok is the only state shared between the button handler and show. A validation error switches to
 * the tab holding the bad field and keeps the dialog open.
 */
package com.pribera.logging;

import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * The Logging Options dialog: whether to profile all operations or only expensive statements
 * (with their thresholds, further criteria and plan type), and how much disk space the server's
 * trace files may take. Without a running ETDProcessor (options stored in an opened file) the
 * options are only shown.
 */
class ETDProcessorOptionDialog extends JDialog
{
	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

	/**
	 * The caller's object itself, changed in place by onOK only after every field has passed
	 * validation.
	 */
	private final ETDProcessorOptions _options;
	/**
	 * Null when the options come from an opened file; then every input is disabled and OK only
	 * closes the dialog.
	 */
	private final ETDProcessor _processor;
	private final SybRadioButton _allOperations = new SybRadioButton(_bundle.get("LOGGING_OPTIONS_DLG_LOG_ALL_OPERATIONS_CB"));
	private final SybRadioButton _expensiveStatements = new SybRadioButton(_bundle.get("LOGGING_OPTIONS_DLG_LOG_EXPENSIVE_STATEMENTS_CB"));
	private final NumericTextField _minActiveTime = new NumericTextField(8);
	private final NumericTextField _minBlockedTime = new NumericTextField(8);
	private final JTextField _criteria = new JTextField(30);
	/**
	 * The selected index is stored directly as the plan type, so the item order must stay aligned
	 * with the numbers stored in the options.
	 */
	private final SybComboBox<String> _planType = new SybComboBox<String>(new String[] {
		_bundle.get("LOGGING_OPTIONS_DLG_GRAPHICAL_PLAN_ITEM"), _bundle.get("LOGGING_OPTIONS_DLG_LONG_TEXT_PLAN_ITEM"),
		_bundle.get("LOGGING_OPTIONS_DLG_SHORT_TEXT_PLAN_ITEM") });
	private final SybCheckBox _limitDiskSpace = new SybCheckBox(_bundle.get("LOGGING_OPTIONS_DLG_LIMIT_DISK_SPACE_CB"));
	private final NumericTextField _maxDiskSpace = new NumericTextField(6);
	private final JTabbedPane _tabs = new JTabbedPane();
	/**
	 * Set only at the end of a successful onOK; Cancel or closing the window leaves it false.
	 */
	private boolean _ok;

	/**
	 * Shows the dialog modally.
	 * @param selectFirstTab show the Operations tab rather than the last one used
	 * @param modal unused beyond showing modally
	 * @return true if the user pressed OK and the options were given to the processor
	 */
	static boolean show(ServerLogWindow parent, ETDProcessorOptions options, Connection connection, ETDProcessor processor,
		Operations operations, boolean selectFirstTab, boolean modal)
	{
		ETDProcessorOptionDialog dlg = new ETDProcessorOptionDialog(parent, options, processor);
		if (selectFirstTab)
			dlg._tabs.setSelectedIndex(0);
		// The dialog is modal (see the super call), so this blocks until onOK or Cancel hides it;
		// _ok is still readable after dispose.
		dlg.setVisible(true);
		dlg.dispose();
		return dlg._ok;
	}

	private ETDProcessorOptionDialog(ServerLogWindow parent, ETDProcessorOptions options, ETDProcessor processor)
	{
		super(parent, _bundle.get("LOGGING_OPTIONS_DLG_TITLE"), true);
		_options = options;
		_processor = processor;

		ButtonGroup group = new ButtonGroup();
		group.add(_allOperations);
		group.add(_expensiveStatements);
		// Only logExpensiveStatements decides which radio button starts selected; logAllOperations
		// is not read here.
		_allOperations.setSelected(!options.logExpensiveStatements);
		_expensiveStatements.setSelected(options.logExpensiveStatements);
		// A stored -1 (no threshold) leaves the field empty, which readTime turns back into -1 on
		// OK.
		if (options.expensiveStatementMinActiveTime != -1)
			_minActiveTime.setIntValue(options.expensiveStatementMinActiveTime);
		if (options.expensiveStatementMinBlockedTime != -1)
			_minBlockedTime.setIntValue(options.expensiveStatementMinBlockedTime);
		_criteria.setText(options.expensiveStatementCriteria == null ? "" : options.expensiveStatementCriteria);
		// Clamped to 0..2 so an out-of-range stored value still selects an item: 5 selects 2, and
		// -3 selects 0.
		_planType.setSelectedIndex(Math.max(0, Math.min(2, options.expensiveStatementPlanType)));
		_limitDiskSpace.setSelected(options.maxETDDiskSpace != -1);
		// With no limit the field still gets 100 as a starting value in case the box is ticked; it
		// is ignored while the box is unticked.
		_maxDiskSpace.setIntValue(options.maxETDDiskSpace == -1 ? 100 : options.maxETDDiskSpace);

		JPanel operationsPanel = new JPanel(new GridBagLayout());
		operationsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		int row = 0;
		// row++ gives each call its own grid row, 0 through 8 on this tab.
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_INTRO")), null);
		addRow(operationsPanel, row++, _allOperations, null);
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_LOG_ALL_OPERATIONS_TEXT")), null);
		addRow(operationsPanel, row++, _expensiveStatements, null);
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_LOG_EXPENSIVE_STATEMENTS_TEXT")), null);
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_MIN_ACTIVE_TIME_LABEL")), withUnit(_minActiveTime));
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_MIN_BLOCKED_TIME_LABEL")), withUnit(_minBlockedTime));
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_CRITERIA_LABEL")), _criteria);
		addRow(operationsPanel, row++, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_PLAN_TYPE_LABEL")), _planType);

		JPanel diskPanel = new JPanel(new GridBagLayout());
		diskPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		addRow(diskPanel, 0, _limitDiskSpace, null);
		JPanel size = new JPanel();
		size.add(_maxDiskSpace);
		size.add(new SybLabel("MB"));
		addRow(diskPanel, 1, new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_MAX_DISK_LABEL")), size);

		_tabs.add(_bundle.get("LOGGING_OPTIONS_DLG_OPERATIONS_TAB"), operationsPanel);
		_tabs.add(_bundle.get("LOGGING_OPTIONS_DLG_DISK_SPACE_TAB"), diskPanel);

		SybButton ok = new SybButton(_bundle.get("LOGGING_OPTIONS_DLG_OK_BUTTON"));
		ok.addActionListener(e -> onOK());
		SybButton cancel = new SybButton(_bundle.get("LOGGING_OPTIONS_DLG_CANCEL_BUTTON"));
		// Cancel only hides, so show returns false and the options stay untouched.
		cancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);

		JPanel content = new JPanel(new GridBagLayout());
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(_tabs, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));
		content.add(buttons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		setContentPane(content);
		getRootPane().setDefaultButton(ok);

		// Without a processor nothing can be applied, so the inputs are shown read-only.
		if (processor == null)
		{
			for (javax.swing.JComponent c : new javax.swing.JComponent[] { _allOperations, _expensiveStatements, _minActiveTime,
				_minBlockedTime, _criteria, _planType, _limitDiskSpace, _maxDiskSpace })
				c.setEnabled(false);
		}
		pack();
		setLocationRelativeTo(parent);
	}

	private static JPanel withUnit(NumericTextField field)
	{
		JPanel p = new JPanel();
		p.add(field);
		p.add(new SybLabel(_bundle.get("LOGGING_OPTIONS_DLG_MILLISECONDS_ITEM")));
		return p;
	}

	private static void addRow(JPanel panel, int row, java.awt.Component label, java.awt.Component field)
	{
		// A component without a partner field spans both columns and takes the spare width; with a
		// field it sits in column 0 with zero weight, so the field column grows instead.
		panel.add(label, new GridBagConstraints(0, row, field == null ? 2 : 1, 1, field == null ? 1.0 : 0.0, 0.0,
			GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		if (field != null)
			panel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
				GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
	}

	/**
	 * An empty time field means no threshold.
	 */
	private static int readTime(NumericTextField field) throws ParseException
	{
		// Blank or whitespace-only text returns -1 without parsing, so "  " gives -1; any other
		// text goes through getIntValue, which may throw ParseException.
		return field.getText().trim().isEmpty() ? -1 : field.getIntValue();
	}

	private void onOK()
	{
		if (_processor == null)
		{
			setVisible(false);
			return;
		}
		int minActive;
		int minBlocked;
		int maxDisk;
		try
		{
			minActive = readTime(_minActiveTime);
			// -1 stays allowed because it means no threshold; "0" is accepted, while "-5" is
			// rejected like unparsable text.
			if (minActive < -1)
				throw new ParseException("", 0);
		}
		catch (ParseException ex)
		{
			// Tab 0 is the Operations tab, where both time fields live.
			error("LOGGING_OPTIONS_DLG_ERR_BAD_MIN_ACTIVE_TIME", 0);
			return;
		}
		try
		{
			minBlocked = readTime(_minBlockedTime);
			if (minBlocked < -1)
				throw new ParseException("", 0);
		}
		catch (ParseException ex)
		{
			error("LOGGING_OPTIONS_DLG_ERR_BAD_MIN_BLOCKED_TIME", 0);
			return;
		}
		try
		{
			// When unticked, the size field is not read at all, so its content cannot cause an
			// error.
			maxDisk = _limitDiskSpace.isSelected() ? _maxDiskSpace.getIntValue() : -1;
			// Limits below 4 MB are rejected: 3 shows an error on the Disk Space tab (index 1),
			// while 4 is accepted.
			if (_limitDiskSpace.isSelected() && maxDisk < 4)
				throw new ParseException("", 0);
		}
		catch (ParseException ex)
		{
			error("LOGGING_OPTIONS_DLG_ERR_BAD_MAX_DISK_SPACE", 1);
			return;
		}
		// Reached only after all three checks pass, so a rejected value leaves every option as it
		// was.
		_options.logAllOperations = _allOperations.isSelected();
		_options.logExpensiveStatements = _expensiveStatements.isSelected();
		_options.expensiveStatementMinActiveTime = minActive;
		_options.expensiveStatementMinBlockedTime = minBlocked;
		String criteria = _criteria.getText().trim();
		// Blank criteria are stored as null, which the constructor shows again as an empty field.
		_options.expensiveStatementCriteria = criteria.isEmpty() ? null : criteria;
		_options.expensiveStatementPlanType = _planType.getSelectedIndex();
		_options.maxETDDiskSpace = maxDisk;
		_processor.setOptions(_options);
		_ok = true;
		setVisible(false);
	}

	private void error(String key, int tab)
	{
		// The tab is switched first so the offending field is visible behind the message.
		_tabs.setSelectedIndex(tab);
		SybOptionPane.showMessageDialog(this, _bundle.get(key), getTitle(), SybOptionPane.ERROR_MESSAGE);
	}
}
