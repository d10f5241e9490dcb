/*
 * Presents a document-modal form in which the user builds a filter expression for logged
 * operations, and returns that expression as text. The static open method builds the form, seeds
 * it from an earlier expression through ParsedFilter, blocks while it is shown, then reads the
 * composed string and tears the form down. Most inputs register the dialog as their focus
 * listener, so focusing a control scrolls it into view and highlights the matching section of an
 * HTML syntax guide. On OK, composeExpression validates the numeric and date fields and writes one
 * clause per filled criterion in a fixed order; Cancel or Escape leaves the result null.
 */
package com.pribera.logging;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.resultSetTable.TimestampEditorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.HTMLUtil;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * The dialog is its own ActionListener for the buttons and the Escape key, and the FocusListener
 * for most inputs. The shared state is the set of control fields, the prebuilt help sections and
 * _expression, which stays null until OK passes validation.
 */
class FilterDialog extends JDialog implements ActionListener, FocusListener
{
	/**
	 * Returns the composed expression, or null when the user cancels or presses Escape, because
	 * _expression is only set by a successful composeExpression. setVisible blocks here since the
	 * dialog is modal, so the result is read only after the dialog is hidden; destroy then saves
	 * the help visibility and window bounds for the next time.
	 */
	static String open(Window parent, Operations operations, String operationFilter)
	{
		// Dismiss any tool tip that is showing before the dialog opens.
		ToolTipManager.sharedInstance().mouseExited
			(new MouseEvent(parent, 0, 0, 0, 0, 0, 0, 0, 0,false, 0));

		FilterDialog	dlg = new FilterDialog(parent, operations, operationFilter);

		dlg.setVisible(true);

		String	result = dlg._expression;

		dlg.destroy();

		return result;
	}

	/**
	 * initialValues is an earlier filter expression; when non-empty it is parsed and spread over
	 * the controls at the very end, after both unit boxes have been set to seconds so that parsed
	 * criteria can override that default. Rows are added to criteriaPanel top to bottom with y
	 * advanced once per row; row order matters because the scroll pane height is later taken from
	 * the position of the first AppInfo row.
	 */
	private FilterDialog(Window parent, Operations operations, String initialValues)
	{
		// Document modality blocks input only to the windows of the parent's document, and makes
		// setVisible(true) in open wait until the dialog is hidden.
		super(parent, Dialog.ModalityType.DOCUMENT_MODAL);

		setTitle(_bundle.get("FILTER_DIALOG_TITLE"));

		JPanel		leftPanel = new JPanel(new GridBagLayout());
		JPanel		criteriaPanel = new JPanel(new GridBagLayout());
		SybLabel	label;

		criteriaPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		int	y = 0;

		// leftPanel stacks the intro text, the scrolling criteria and the button row in one
		// column; y is shared with the criteria rows, which is harmless because each GridBagLayout
		// keeps its own grid.
		leftPanel.add(new SybMultiLineLabel(_bundle.get("FILTER_DIALOG_TEXT")),
					  new GridBagConstraints(0, y++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
											 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
											 new Insets(10, 10, 0, 10), 0, 0));

		_plainTextField = new JTextField();
		_plainTextField.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_PLAIN_TEXT_LABEL"));
		label.setLabelFor(_plainTextField);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		// Column 0 holds every label and the controls span the remaining columns; weightx 1.0 lets
		// the text field take any spare width.
		criteriaPanel.add(_plainTextField,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		// The comparison box, the amount field and the unit box sit in their own row panel so the
		// three stay together in column 1 without being stretched.
		_executionTimeComboBox = new SybComboBox<String>
			(new String[] { MORE_THAN_ITEM, LESS_THAN_ITEM });
		_executionTimeComboBox.addFocusListener(this);
		_executionTime = new NumericTextField(6);
		_executionTime.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_EXECUTION_TIME_LABEL"));
		label.setLabelFor(_executionTime);
		_executionTimeUnits = new SybComboBox<String>
			(new String[] { MILLISECONDS_ITEM, SECONDS_ITEM, MINUTES_ITEM, HOURS_ITEM });
		_executionTimeUnits.addFocusListener(this);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		JPanel	componentPanel = new JPanel(new GridBagLayout());
		componentPanel.add(_executionTimeComboBox,
						   new GridBagConstraints(1, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_executionTime,
						   new GridBagConstraints(2, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_executionTimeUnits,
						   new GridBagConstraints(3, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 0), 0, 0));
		criteriaPanel.add(componentPanel,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		// Blocked time uses the same three-part layout and the same item texts as execution time,
		// so composeExpression and setInitialCriteria treat both rows identically.
		_blockedTimeComboBox = new SybComboBox<String>
			(new String[] { MORE_THAN_ITEM, LESS_THAN_ITEM });
		_blockedTimeComboBox.addFocusListener(this);
		_blockedTime = new NumericTextField(6);
		_blockedTime.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_BLOCKED_TIME_LABEL"));
		label.setLabelFor(_blockedTime);
		_blockedTimeUnits = new SybComboBox<String>
			(new String[] { MILLISECONDS_ITEM, SECONDS_ITEM, MINUTES_ITEM, HOURS_ITEM });
		_blockedTimeUnits.addFocusListener(this);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		componentPanel = new JPanel(new GridBagLayout());
		componentPanel.add(_blockedTimeComboBox,
						   new GridBagConstraints(1, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_blockedTime,
						   new GridBagConstraints(2, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_blockedTimeUnits,
						   new GridBagConstraints(3, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 0), 0, 0));
		criteriaPanel.add(componentPanel,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		// Index 0 is the empty item, meaning no severity criterion; the symbolic classes follow,
		// then the six comparison operators, and only the operators need the numeric field.
		_severityComboBox = new SybComboBox<String>
			(new String[] { EMPTY_ITEM, ALWAYS_ITEM, CRITICAL_ITEM, ERROR_ITEM,
							WARNING_ITEM, INFORMATION_ITEM, DEBUG_ITEM,
							"<", "<=", "=", ">=", ">", "<>" });
		_severityComboBox.addFocusListener(this);
		_severityComboBox.addActionListener
			(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						Object	selObj = _severityComboBox.getSelectedItem();

						if (selObj != null)
						{
							String	value = selObj.toString();

							// Enables the number field only for an operator, so composeExpression
							// can use isEnabled as the sign that a numeric severity was requested;
							// choosing a class name or the empty item disables it again.
							if (value.equals("<") ||
								value.equals("<=") ||
								value.equals("=") ||
								value.equals("<>") ||
								value.equals(">") ||
								value.equals(">="))
								_severityNumericValue.setEnabled(true);
							else
								_severityNumericValue.setEnabled(false);
						}
					}
				});
		label = new SybLabel(_bundle.get("FILTER_DIALOG_SEVERITY_LABEL"));
		label.setLabelFor(_severityComboBox);
		_severityNumericValue = new NumericTextField(6);
		// Starts disabled because the initial selection is the empty item.
		_severityNumericValue.setEnabled(false);
		_severityNumericValue.addFocusListener(this);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		componentPanel = new JPanel(new GridBagLayout());
		componentPanel.add(_severityComboBox,
						   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_severityNumericValue,
						   new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
												  GridBagConstraints.WEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 0), 0, 0));
		criteriaPanel.add(componentPanel,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;
		
		// Every operation type starts unchecked. Display texts are mapped back to filter keywords
		// in composeExpression and from keywords in setInitialValues, so a new type must be added
		// to this list and to both mappings.
		_operationTypeComboBox = new CheckComboBox(new CheckComboBox.Item[]
			{
				new CheckComboBox.Item(CONNECT_ITEM, false),
				new CheckComboBox.Item(CONSOLE_MESSAGE_ITEM, false),
				new CheckComboBox.Item(DISCONNECT_ITEM, false),
				new CheckComboBox.Item(DROP_PREPARED_STATEMENT_ITEM, false),
				new CheckComboBox.Item(EVENT_ITEM, false),
				new CheckComboBox.Item(EXECUTE_PREPARED_STATEMENT_ITEM, false),
				new CheckComboBox.Item(EXECUTE_STATEMENT_ITEM, false),
				new CheckComboBox.Item(EXPENSIVE_STATEMENT_ITEM, false),
				new CheckComboBox.Item(INTERNAL_ITEM, false),
				new CheckComboBox.Item(PREPARE_STATEMENT_ITEM, false),
				new CheckComboBox.Item(USER_TRACE_EVENT_ITEM, false),
				new CheckComboBox.Item(WEB_SERVER_MESSAGE_ITEM, false),
			});
		_operationTypeComboBox.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_OPERATION_TYPE_LABEL"));
		label.setLabelFor(_operationTypeComboBox);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		criteriaPanel.add(_operationTypeComboBox,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		_operationStateComboBox = new SybComboBox<String>
			(new String[] { EMPTY_ITEM, RUNNING_ITEM, BLOCKED_ITEM, FAILED_ITEM });
		_operationStateComboBox.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_OPERATION_STATE_LABEL"));
		label.setLabelFor(_operationStateComboBox);
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		criteriaPanel.add(_operationStateComboBox,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		// Connections whose only operations are trivial internal ones are dropped before any list
		// is built, so they appear in none of the name, ID or AppInfo choices.
		ArrayList<Integer>	connectionIDs = operations.getAllConnectionIDs();

		// Walking backwards means remove(i) only shifts entries that have already been visited.
		for (int i = connectionIDs.size() - 1; i >= 0; i--)
			if (operations.connectionHasOnlyTrivialInternalOperations(connectionIDs.get(i)))
				connectionIDs.remove(i);

		// Ascending numeric order; for example 7, -1, 3 becomes -1, 3, 7, which the -1 check
		// further down relies on.
		connectionIDs.sort(new Comparator<Integer>() {
			public int compare(Integer o1, Integer o2)
			{
				if (o1.intValue() < o2.intValue())
					return -1;
				if (o1.intValue() == o2.intValue())
					return 0;

				return 1;
			}
		});

		ArrayList<String>	allNames = new ArrayList<String>();

		for (Integer id : connectionIDs)
		{
			String name = operations.getConnectionName(id);

			// Names are gathered in ID order, skipping null, empty and repeated names, and then
			// sorted with the locale Collator so they follow the user's alphabetical conventions.
			if (name != null && !name.isEmpty() && !allNames.contains(name))
				allNames.add(name);
		}

		String[]	allNameArray = new String[allNames.size()];

		allNames.toArray(allNameArray);
		Arrays.sort(allNameArray, Collator.getInstance());

		_connectionNameComboBox = new CheckComboBox(allNameArray);
		_connectionNameComboBox.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_CONNECTION_NAME_LABEL"));
		label.setLabelFor(_connectionNameComboBox);
		criteriaPanel.add(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
														GridBagConstraints.WEST, GridBagConstraints.NONE,
														new Insets(0, 0, 5, 5), 0, 0));
		criteriaPanel.add(_connectionNameComboBox,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		int		numConnectionIDs = connectionIDs.size();

		// The -1 entry gets no display item; after the ascending sort it sits at index 0 when no
		// lower ID exists, so only that slot is checked when sizing the array. Example: IDs -1, 3,
		// 7 give an array of two.
		if (numConnectionIDs > 0 && connectionIDs.get(0) == -1)
			numConnectionIDs--;

		String[]	allIDArray = new String[numConnectionIDs];
		int			index = 0;

		for (Integer connID : connectionIDs)
			if (connID != -1)
			{
				String	user = operations.getUser(connID);

				// Each item's text begins with the ID and may continue after a space;
				// setInitialValues and composeExpression both take the text up to the first space
				// as the ID.
				allIDArray[index++] = Operation.getConnectionIDForDisplay(connID, user);
			}

		_connectionIDComboBox = new CheckComboBox(allIDArray);
		_connectionIDComboBox.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_CONNECTION_ID_LABEL"));
		label.setLabelFor(_connectionIDComboBox);
		criteriaPanel.add(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
														GridBagConstraints.WEST, GridBagConstraints.NONE,
														new Insets(0, 0, 5, 5), 0, 0));
		criteriaPanel.add(_connectionIDComboBox,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;
		
		// Users come straight from operations and are only sorted here, with the same locale
		// Collator as the names.
		ArrayList<String>	users = operations.getAllUsers();

		allNameArray = new String[users.size()];
		users.toArray(allNameArray);

		Arrays.sort(allNameArray, Collator.getInstance());

		_userComboBox = new CheckComboBox(allNameArray);

		_userComboBox.addFocusListener(this);
		label = new SybLabel(_bundle.get("FILTER_DIALOG_USER_LABEL"));
		label.setLabelFor(_userComboBox);
		criteriaPanel.add(label, new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
														GridBagConstraints.WEST, GridBagConstraints.NONE,
														new Insets(0, 0, 5, 5), 0, 0));
		criteriaPanel.add(_userComboBox,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;

		// getWeekdays is indexed by the Calendar day constants 1 to 7, so these are localized day
		// names in Sunday-first order; slot 0 of that array is not used.
		String[]	daysOfWeek = DateFormatSymbols.getInstance().getWeekdays();

		// Positions matter: index 0 means no date, 1 to 4 are today, yesterday, this week and last
		// week, 5 to 11 are the seven days and 12 is the interval item, which the listener below
		// tests by index.
		_dateComboBox = new SybComboBox<String>
			(new String[] { EMPTY_ITEM, TODAY_ITEM, YESTERDAY_ITEM, THIS_WEEK_ITEM, LAST_WEEK_ITEM,
							daysOfWeek[Calendar.SUNDAY],
							daysOfWeek[Calendar.MONDAY],
							daysOfWeek[Calendar.TUESDAY],
							daysOfWeek[Calendar.WEDNESDAY],
							daysOfWeek[Calendar.THURSDAY],
							daysOfWeek[Calendar.FRIDAY],
							daysOfWeek[Calendar.SATURDAY],
							_bundle.get("FILTER_DIALOG_IN_AN_INTERVAL"),
			});
		_dateComboBox.addFocusListener(this);
		_dateComboBox.addActionListener
			(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Index 12 is the interval item; any other choice, for example index 2 for
					// yesterday, shows the blank card so the range fields are hidden.
					if (_dateComboBox.getSelectedIndex() == 12)
						_datePanel.setSelectedCard(INTERVAL_TIME_CARD);
					else
						_datePanel.setSelectedCard(BLANK_CARD);
				}
			});
		label = new SybLabel(_bundle.get("FILTER_DIALOG_DATE_LABEL"));
		label.setLabelFor(_dateComboBox);

		// The date panel holds two cards: an empty one and the interval card with the two
		// timestamp fields, their calendar buttons and the completely-within check box.
		_datePanel = new SybCardLayoutPanel();

		ImageIcon	calendarIcon = ASAComponentsImageLoader.getImageIcon("calendar", 1001);

		// One for when they haven't asked for date ranges.
		JPanel		panel = new JPanel(new GridBagLayout());

		_datePanel.addCard(panel, BLANK_CARD);

		_rangeDateField1 = new JTextField(15);
		_rangeDateField1.addFocusListener(this);
		_rangeDateField2 = new JTextField(15);
		_rangeDateField2.addFocusListener(this);
		// Both calendar buttons route to actionPerformed, which opens the picker for the matching
		// field.
		_openCalendarButton1 = new SybButton(calendarIcon);
		_openCalendarButton1.setMargin(new Insets(2, 2, 2, 2));
		_openCalendarButton1.addActionListener(this);
		_openCalendarButton2 = new SybButton(calendarIcon);
		_openCalendarButton2.setMargin(new Insets(2, 2, 2, 2));
		_openCalendarButton2.addActionListener(this);
		// Checked means the from/to form and unchecked the between/and form, both when the
		// expression is written and when it is read back.
		_completelyWithinInterval = new SybCheckBox(_bundle.get("FILTER_DIALOG_COMPLETELY_WITHIN_INTERVAL"));
		_completelyWithinInterval.addFocusListener(this);

		// One for when they want a range of dates.
		JPanel	panel2 = new JPanel(new GridBagLayout());

		SybLabel	betweenLabel = new SybLabel(_bundle.get("FILTER_DIALOG_BETWEEN_LABEL"));

		SybLabel	label2 = new SybLabel(_bundle.get("FILTER_DIALOG_AND_LABEL"));

		panel2.add(betweenLabel,          new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		panel2.add(_rangeDateField1,      new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 2), 0, 0));
		panel2.add(_openCalendarButton1,  new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		panel2.add(label2,                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
		panel2.add(_rangeDateField2,      new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 2), 0, 0));
		panel2.add(_openCalendarButton2,  new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
		panel2.add(_completelyWithinInterval,
														  new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

		_datePanel.addCard(panel2, INTERVAL_TIME_CARD);

		// NORTHWEST anchoring keeps the label and the combo at the top when the interval card
		// makes this row taller.
		criteriaPanel.add(label,
						  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												 GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 5), 0, 0));
		componentPanel = new JPanel(new GridBagLayout());
		componentPanel.add(_dateComboBox,
						   new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 5), 0, 0));
		componentPanel.add(_datePanel,
						   new GridBagConstraints(1, y, 1, 1, 0.0, 0.0,
												  GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
												  new Insets(0, 0, 5, 0), 0, 0));
		criteriaPanel.add(componentPanel,
						  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 0.0, 0.0,
												 GridBagConstraints.WEST, GridBagConstraints.NONE,
												 new Insets(0, 0, 5, 0), 0, 0));
		y++;
		
		// One AppInfo per remaining connection that reports a non-empty AppInfo property; these
		// only feed the suggestion lists of the editable value boxes. The -1 connection, if
		// present, is still asked here, since it was skipped only for the ID list.
		ArrayList<AppInfo>	appInfos = new ArrayList<>();

		for (Integer connID : connectionIDs)
		{
			String	appInfoString = operations.getConnectionProperty(connID, "AppInfo");

			if (appInfoString != null && !appInfoString.isEmpty())
				appInfos.add(new AppInfo(appInfoString));
		}

		// One row per APPINFO_ID; this order is the on-screen order and the order of the AppInfo
		// clauses in the composed expression, and _appInfoUI[0] is later used to size the scroll
		// pane.
		_appInfoUI = new AppInfoValueUI[]
			{
				new AppInfoValueUI(APPINFO_ID.API, "FILTER_DIALOG_APPINFO_API_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.EXE, "FILTER_DIALOG_APPINFO_EXE_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.HOST, "FILTER_DIALOG_APPINFO_HOST_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.IP, "FILTER_DIALOG_APPINFO_IP_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.OS, "FILTER_DIALOG_APPINFO_OS_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.OSUSER, "FILTER_DIALOG_APPINFO_OSUSER_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.PID, "FILTER_DIALOG_APPINFO_PID_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.THREAD, "FILTER_DIALOG_APPINFO_THREAD_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.TIMEZONEADJUSTMENT, "FILTER_DIALOG_APPINFO_TIMEZONEADJUSTMENT_LABEL", appInfos),
				new AppInfoValueUI(APPINFO_ID.VERSION, "FILTER_DIALOG_APPINFO_VERSION_LABEL", appInfos),
			};

		for (AppInfoValueUI ui : _appInfoUI)
		{
			// Each row gets its own two-column panel holding the equals/contains chooser and the
			// value box, which takes all spare width.
			criteriaPanel.add(ui._label,
							  new GridBagConstraints(0, y, 1, 1, 0.0, 0.0,
													 GridBagConstraints.WEST, GridBagConstraints.NONE,
													 new Insets(0, 0, 5, 5), 0, 0));
			componentPanel = new JPanel(new GridBagLayout());
			componentPanel.add(ui._isEqualsComboBox,
							   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
													  GridBagConstraints.WEST, GridBagConstraints.NONE,
													  new Insets(0, 0, 5, 5), 0, 0));
			componentPanel.add(ui._valueComboBox,
							   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
													  GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
													  new Insets(0, 0, 5, 0), 0, 0));
			criteriaPanel.add(componentPanel,
							  new GridBagConstraints(1, y, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
													 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
													 new Insets(0, 0, 5, 0), 0, 0));
			y++;
		}

		// Vertical glue takes up any extra space below the criteria.
		criteriaPanel.add(Box.createVerticalGlue(),
						  new GridBagConstraints(0, y, 1, 1, 0.0, 1.0,
												 GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
												 new Insets(0, 0, 0, 0), 0, 0));
		y++;

		// The help panel shows every syntax section in one HTML pane; the focused control's
		// section is highlighted and scrolled into view.
		_helpPanel = new JPanel(new GridBagLayout());
		_helpPanel.setBorder(BorderFactory.createEtchedBorder());

		_helpText = new JEditorPane("text/html", "");
		_helpText.setEditable(false);
		_helpText.setMargin(new Insets(2, 2, 2, 2));
		// With this property the pane uses the component's font and foreground colour wherever the
		// HTML does not set them.
		_helpText.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);

		Font	labelFont = new SybLabel().getFont();
		StyleSheet	styles = ((HTMLDocument)_helpText.getDocument()).getStyleSheet();

		if (styles != null)
		{
			int	fontSize = labelFont.getSize();

			// Sizes follow the label font: with a 12-point label font the body is 12pt, h1 16pt
			// and h2 14pt.
			styles.addRule("body { font : " + fontSize + "pt ;}");
			styles.addRule("h1 { color:'#003399'; font:" + Integer.toString(fontSize + 4) +
						   "pt ; font-weight:bold; margin-top:5pt; margin-bottom:1pt;}");
			styles.addRule("h2 { color:'#000000'; font:" + Integer.toString(fontSize + 2) +
						   "pt ; font-weight:bold; margin-top:10pt; margin-bottom:1pt;}");
		}

		// Must run before the first scrollHelpPanelForComponent call, which reads
		// _htmlHelpSections for every href.
		composeHelpSections();

		JScrollPane	scrollPane;

		scrollPane = new JScrollPane(_helpText);
		scrollPane.setBorder(BorderFactory.createEmptyBorder());
		_helpPanel.add(scrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0,
														  GridBagConstraints.WEST, GridBagConstraints.BOTH,
														  new Insets(0, 0, 0, 0), 0, 0));
		// Gridwidth 99 lets the panel span every column; this placement does not last, because the
		// panel is added to mainPanel further down.
		criteriaPanel.add(_helpPanel, new GridBagConstraints(0, y, 99, 1, 1.0, 1.0,
															 GridBagConstraints.WEST, GridBagConstraints.BOTH,
															 new Insets(10, 0, 0, 0), 0, 0));

		//
		// Make two "Show/Hide Syntax" buttons in a card panel.
		//
		_showHelp = new SybButton(_bundle.get("FILTER_DIALOG_SHOW_SYNTAX_BUTTON"));
		_showHelp.addActionListener(this);
		_hideHelp = new SybButton(_bundle.get("FILTER_DIALOG_HIDE_SYNTAX_BUTTON"));
		_hideHelp.addActionListener(this);

		// No sense having empty space around the buttons when we switch between messages because
		// of show/hide.
		DialogUtils.makeComponentsSameWidth(new JComponent[] { _showHelp, _hideHelp });

		// The Show card holds the Show button, visible while help is hidden, and the Hide card the
		// reverse, so exactly one button occupies the slot.
		_showHideHelpPanel = new SybCardLayoutPanel();
		_showHideHelpPanel.addCard(_showHelp, SHOW_HELP_CARD);
		_showHideHelpPanel.addCard(_hideHelp, HIDE_HELP_CARD);
		_showHideHelpPanel.setSelectedCard(SHOW_HELP_CARD);

		// Start with the help for the first criterion selected.
		scrollHelpPanelForComponent(_executionTimeComboBox);

		//
		// Everything is the same size in the card panel.
		//
		Dimension	size = _showHideHelpPanel.getPreferredSize();

		// Pinning minimum and maximum to the preferred size stops BoxLayout from stretching the
		// card panel into the glue space.
		_showHideHelpPanel.setMaximumSize(size);
		_showHideHelpPanel.setMinimumSize(size);

		_okButton = new SybButton(_bundle.get("FILTER_DIALOG_OK_BUTTON"));
		_okButton.addActionListener(this);
		_cancelButton = new SybButton(_bundle.get("FILTER_DIALOG_CANCEL_BUTTON"));
		_cancelButton.addActionListener(this);
		_helpButton = new SybButton(_bundle.get("FILTER_DIALOG_HELP_BUTTON"));
		_helpButton.addActionListener(this);

		DialogUtils.makeComponentsSameWidth(new JComponent[] { _okButton, _cancelButton, _helpButton });

		JPanel		buttonPanel = new JPanel();

		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		// Glue at both ends centres the button row.
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_showHideHelpPanel);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_okButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_cancelButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_helpButton);
		buttonPanel.add(Box.createHorizontalGlue());

		// The vertical bar is always present so the width does not jump as content changes;
		// horizontal scrolling is off, so criteria must fit the width. The unit increment equals
		// the label font size, about one text line per arrow click.
		_contentScrollPane = new JScrollPane(criteriaPanel,
											 ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
											 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		_contentScrollPane.getVerticalScrollBar().setUnitIncrement(labelFont.getSize());
		leftPanel.add(_contentScrollPane,
					  new GridBagConstraints(0, y++, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
											 GridBagConstraints.WEST, GridBagConstraints.BOTH,
											 new Insets(10, 0, 0, 0), 0, 0));

		leftPanel.add(buttonPanel,
					  new GridBagConstraints(0, y++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
											 GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
											 new Insets(10, 10, 10, 10), 0, 0));
		// Kept in a field because setShowHelp changes its constraints inside mainPanel.
		_leftPanel = leftPanel;

		// Help starts hidden; if the saved preference asks for it, setShowHelp re-shows it below,
		// which also widens the window.
		_helpPanel.setVisible(false);

		// Lay the whole thing out.
		JPanel	mainPanel = new JPanel(new GridBagLayout());

		mainPanel.add(_leftPanel,  new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
														  GridBagConstraints.WEST, GridBagConstraints.BOTH,
														  new Insets(0, 0, 0, 0), 0, 0));
		// Adding _helpPanel here detaches it from criteriaPanel, since an AWT component can have
		// only one parent, so it ends up to the right of the left panel.
		mainPanel.add(_helpPanel,  new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0,
														  GridBagConstraints.WEST, GridBagConstraints.BOTH,
														  new Insets(0, 0, 0, 0), 0, 0));
		getContentPane().add(mainPanel);

		// Escape should close the dialog.
		JRootPane	rootPane = getRootPane();

		// Escape reaches actionPerformed with ESCAPE_KEY_COMMAND as its action command and is
		// handled like Cancel.
		rootPane.registerKeyboardAction
			(this,
			 ESCAPE_KEY_COMMAND,
			 KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
			 JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// This first pack performs layout so component locations are real; before it they are all
		// zero and the measurement below would yield a height of 0.
		pack();

		// Make the scroll pane only as tall as the criteria above the AppInfo rows.
		JComponent	comp = _appInfoUI[0]._isEqualsComboBox;
		// The combo's location is relative to its row panel, so it is passed through screen
		// coordinates to get its y inside criteriaPanel.
		Point		pt = comp.getLocation();

		SwingUtilities.convertPointToScreen(pt, comp);
		SwingUtilities.convertPointFromScreen(pt, criteriaPanel);

		Dimension	prefSize = _contentScrollPane.getPreferredSize();

		// Only the height changes; the width stays the scroll pane's preferred width. Setting the
		// minimum as well keeps the second pack from shrinking the pane below the rows above
		// AppInfo.
		prefSize.height = pt.y;
		_contentScrollPane.setMinimumSize(prefSize);
		_contentScrollPane.setPreferredSize(prefSize);

		// The second pack fits the window to the new scroll pane size.
		pack();

		// Prevent the dialog from getting so small that it hides things.
		setMinimumSize(getPreferredSize());

		// Set position.  If no saved position, center on owner.
		Rectangle	dialogPosition = Preferences.getRectangle("filterDialogPosition");

		// A saved rectangle restores both position and size, overriding the packed size.
		if (dialogPosition != null)
			setBounds(dialogPosition);
		else
			setLocationRelativeTo(parent);

		// Show the help again if it was showing last time.
		if (Preferences.getBoolean("filterDialogShowsHelp"))
			setShowHelp(true);

		// Need sensible values.
		_executionTimeUnits.setSelectedItem(SECONDS_ITEM);
		_blockedTimeUnits.setSelectedItem(SECONDS_ITEM);

		if (initialValues != null && !initialValues.isEmpty())
			setInitialValues(initialValues);

		// Applied after the saved bounds and the help toggle, so it acts on the final window
		// position and width.
		UIUtils.ensureWindowIsVisible(this);

		// Enter in a field triggers OK through the default button.
		getRootPane().setDefaultButton(_okButton);
	}

	/**
	 * Pushes a parsed expression back into the controls. Everything is read from ParsedFilter
	 * accessors; criteria the form cannot show, such as an unknown operation type or a connection
	 * ID that is no longer listed, are dropped.
	 */
	private void setInitialValues(String initialValues)
	{
		ParsedFilter	parsedFilter = new ParsedFilter(initialValues);

		// All the plain text filters.
		for (String str : parsedFilter.getPlainTextFilters())
		{
			// Terms containing spaces are quoted again so the joined text parses back into the
			// same terms; for example the terms lock and table scan become: lock "table scan".
			if (str.indexOf(' ') != -1)
				str = "\"" + str + "\"";

			String	currText = _plainTextField.getText();
			String	newText;

			if (currText.isEmpty())
				newText = str;
			else
				newText = currText + " " + str;

			_plainTextField.setText(newText);
		}

		// The numerical filters
		ParsedFilter.AttributeCriteria	criteria = parsedFilter.getExecutionTime();

		// null means the expression had no such criterion, which leaves the field blank with
		// seconds as the unit.
		if (criteria != null)
			setInitialCriteria(criteria, _executionTime, _executionTimeComboBox, _executionTimeUnits);

		criteria = parsedFilter.getBlockedTime();
		if (criteria != null)
			setInitialCriteria(criteria, _blockedTime, _blockedTimeComboBox, _blockedTimeUnits);

		//
		// Severity
		ParsedFilter.SeverityClass		symbolicSeverity = parsedFilter.getSeverityClass();

		// A symbolic severity takes priority; only when there is none is the numeric severity
		// consulted, where -1 means absent.
		if (symbolicSeverity != null)
			switch (symbolicSeverity)
			{
				case ALWAYS: _severityComboBox.setSelectedItem(ALWAYS_ITEM); break;
				case CRITICAL: _severityComboBox.setSelectedItem(CRITICAL_ITEM); break;
				case ERROR: _severityComboBox.setSelectedItem(ERROR_ITEM); break;
				case WARNING: _severityComboBox.setSelectedItem(WARNING_ITEM); break;
				case INFORMATION: _severityComboBox.setSelectedItem(INFORMATION_ITEM); break;
				case DEBUG: _severityComboBox.setSelectedItem(DEBUG_ITEM); break;
			}
		else
		{
			int	numericValue = parsedFilter.getNumericSeverity();

			if (numericValue != -1)
			{
				ParsedFilter.ComparisonType	comparison = parsedFilter.getSeverityComparisonType();

				// Each comparison type selects the operator item with the same meaning.
				switch (comparison)
				{
					case EQUALS:     _severityComboBox.setSelectedItem("="); break;
					case NOT_EQUALS: _severityComboBox.setSelectedItem("<>"); break;
					case LESS_THAN:  _severityComboBox.setSelectedItem("<"); break;
					case LESS_THAN_OR_EQUAL: _severityComboBox.setSelectedItem("<="); break;
					case GREATER_THAN: _severityComboBox.setSelectedItem(">"); break;
					case GREATER_THAN_OR_EQUAL: _severityComboBox.setSelectedItem(">="); break;
				}

				_severityNumericValue.setIntValue(numericValue);
			}
		}

		ArrayList<String>	types = parsedFilter.getOperationTypes();

		if (!types.isEmpty())
		{
			ArrayList<String>	selectedValues = new ArrayList<>();

			// Keywords are compared without regard to case against their localized forms; a type
			// matching none of them is skipped.
			for (String type : types)
				if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_CONNECT")))
					selectedValues.add(CONNECT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_CONSOLE_MESSAGE")))
					selectedValues.add(CONSOLE_MESSAGE_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_DISCONNECT")))
					selectedValues.add(DISCONNECT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_DROP_PREPARED_STATEMENT")))
					selectedValues.add(DROP_PREPARED_STATEMENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_DATABASE_EVENT")))
					selectedValues.add(EVENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_INTERNAL")))
					selectedValues.add(INTERNAL_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_PREPARE_STATEMENT")))
					selectedValues.add(PREPARE_STATEMENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT")))
					selectedValues.add(EXECUTE_PREPARED_STATEMENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_EXECUTE_STATEMENT")))
					selectedValues.add(EXECUTE_STATEMENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_EXPENSIVE_STATEMENT")))
					selectedValues.add(EXPENSIVE_STATEMENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_USER_TRACE_EVENT")))
					selectedValues.add(USER_TRACE_EVENT_ITEM);
				else if (type.equalsIgnoreCase(_bundle.get("FILTER_KEYWORD_WEB_SERVER_MESSAGE")))
					selectedValues.add(WEB_SERVER_MESSAGE_ITEM);

			_operationTypeComboBox.setSelectedItems(selectedValues);
		}

		ParsedFilter.State	state = parsedFilter.getRequiredState();

		// Only the three known states select an item; anything else leaves the empty item.
		if (state == ParsedFilter.State.RUNNING)
			_operationStateComboBox.setSelectedItem(RUNNING_ITEM);
		else if (state == ParsedFilter.State.BLOCKED)
			_operationStateComboBox.setSelectedItem(BLOCKED_ITEM);
		else if (state == ParsedFilter.State.FAILED)
			_operationStateComboBox.setSelectedItem(FAILED_ITEM);

		_connectionNameComboBox.setSelectedItems(parsedFilter.getConnectionNames());

		ArrayList<CheckComboBox.Item>	posItems = _connectionIDComboBox.getAllItems();
		ArrayList<String>				connectionIDs = new ArrayList<>();

		// IDs are matched against the part of each item's text before the first space, and the
		// full item text is what gets selected; for example parsed ID 12 selects an item whose
		// text is 12 or starts with 12 and a space.
		for (String connID : parsedFilter.getConnectionIDs())
			for (CheckComboBox.Item item : posItems)
			{
				String	displayText = item.displayText;
				int		index = displayText.indexOf(' ');

				if (index != -1)
					displayText = displayText.substring(0, index);

				if (displayText.equals(connID))
					connectionIDs.add(item.displayText);
			}
		_connectionIDComboBox.setSelectedItems(connectionIDs);

		_userComboBox.setSelectedItems(parsedFilter.getUsers());

		//
		// Date
		// This can be a symbol or an interval.
		//
		String	symbolicDate = parsedFilter.getSymbolicDateKeyword();

		// Today, yesterday and the two week keywords map to their items; any other symbolic value,
		// such as a weekday name, is selected as is, which takes effect only if it equals an item
		// text.
		if (symbolicDate != null)
		{
			if (symbolicDate.equalsIgnoreCase(ParsedFilter.TODAY_KEYWORD))
				_dateComboBox.setSelectedItem(TODAY_ITEM);
			else if (symbolicDate.equalsIgnoreCase(ParsedFilter.YESTERDAY_KEYWORD))
				_dateComboBox.setSelectedItem(YESTERDAY_ITEM);
			else if (symbolicDate.equalsIgnoreCase(ParsedFilter.THIS_WEEK_KEYWORD))
				_dateComboBox.setSelectedItem(THIS_WEEK_ITEM);
			else if (symbolicDate.equalsIgnoreCase(ParsedFilter.LAST_WEEK_KEYWORD))
				_dateComboBox.setSelectedItem(LAST_WEEK_ITEM);
			else
				_dateComboBox.setSelectedItem(symbolicDate);
		}
		else
		{
			// A from/to pair takes priority and checks the completely-within box; otherwise a
			// between/and pair clears it. Both are written with the same pattern the calendar
			// picker uses.
			Calendar[]	dateTimes = parsedFilter.getDateInterval();

			// From to
			if (dateTimes[0] != null && dateTimes[1] != null)
			{
				_dateComboBox.setSelectedItem(_bundle.get("FILTER_DIALOG_IN_AN_INTERVAL"));
				_rangeDateField1.setText(_isoTimestampFormat.format(dateTimes[0].getTime()));
				_rangeDateField2.setText(_isoTimestampFormat.format(dateTimes[1].getTime()));
				_completelyWithinInterval.setSelected(true);
			}
			else
			{
				// Between and
				Date[]		betweenDates = parsedFilter.getBetweenInterval();

				if (betweenDates[0] != null)
				{
					_dateComboBox.setSelectedItem(_bundle.get("FILTER_DIALOG_IN_AN_INTERVAL"));
					_rangeDateField1.setText(_isoTimestampFormat.format(betweenDates[0]));
					_rangeDateField2.setText(_isoTimestampFormat.format(betweenDates[1]));
					_completelyWithinInterval.setSelected(false);
				}
			}
		}

		//
		// AppInfo
		//
		ArrayList<ParsedFilter.AppInfoConstraint>	appInfoConstraints
			= parsedFilter.getAppInfoConstraints();

		for (ParsedFilter.AppInfoConstraint appInfoConstraint : appInfoConstraints)
		{
			AppInfoValueUI	ui = getAppInfoValueUIForName(appInfoConstraint.key.toString());

			if (ui != null)
			{
				// EQUALS selects '=' at index 0; any other comparison selects the contains item at
				// index 1.
				if (appInfoConstraint.comparisonType.equals(ParsedFilter.ComparisonType.EQUALS))
					ui._isEqualsComboBox.setSelectedIndex(0);
				else
					ui._isEqualsComboBox.setSelectedIndex(1);

				ui._valueComboBox.setSelectedItem(appInfoConstraint.value);
			}
		}
	}

	/**
	 * Exact, case-sensitive match on the enum constant name, such as OSUSER; returns null when no
	 * row has that name, and the caller then ignores the constraint.
	 */
	private AppInfoValueUI getAppInfoValueUIForName(String name)
	{
		for (AppInfoValueUI ui : _appInfoUI)
			if (ui._id.toString().equals(name))
				return ui;

		return null;
	}

	/**
	 * Shows a millisecond amount in the largest unit that divides it exactly, testing hours, then
	 * minutes, then seconds. Examples: 7200000 gives 2 hours; 90000 leaves remainder 30000 by
	 * minutes, so it gives 90 seconds; 1500 stays 1500 milliseconds. Zero is shown as 0 seconds.
	 */
	private void setInitialCriteria(ParsedFilter.AttributeCriteria criteria,
									NumericTextField numericField,
									SybComboBox<String> cmpBox, SybComboBox<String> unitBox)
	{
		if (criteria.lValue == 0)
		{
			numericField.setIntValue(0);
			unitBox.setSelectedItem(SECONDS_ITEM);
		}
		else
			if (criteria.lValue % MILLISECONDS_IN_AN_HOUR == 0)
			{
				numericField.setIntValue((int)(criteria.lValue / MILLISECONDS_IN_AN_HOUR));
				unitBox.setSelectedItem(HOURS_ITEM);
			}
			else
				if (criteria.lValue % MILLISECONDS_IN_A_MINUTE == 0)
				{
					numericField.setIntValue((int)(criteria.lValue / MILLISECONDS_IN_A_MINUTE));
					unitBox.setSelectedItem(MINUTES_ITEM);
				}
				else
					if (criteria.lValue % MILLISECONDS_IN_A_SECOND == 0)
					{
						numericField.setIntValue((int)(criteria.lValue / MILLISECONDS_IN_A_SECOND));
						unitBox.setSelectedItem(SECONDS_ITEM);
					}
					else
					{
						numericField.setIntValue((int)criteria.lValue);
						unitBox.setSelectedItem(MILLISECONDS_ITEM);
					}

		// Only LESS_THAN selects the less-than item; every other comparison shows as more than,
		// matching the two operators composeExpression can write.
		if (criteria.comparisonType == ParsedFilter.ComparisonType.LESS_THAN)
			cmpBox.setSelectedItem(LESS_THAN_ITEM);
		else
			cmpBox.setSelectedItem(MORE_THAN_ITEM);
	}

	/**
	 * Builds each help section once and stores it under its href, which is also the anchor name
	 * written at the top of the section. Keywords passed as arguments come from ParsedFilter
	 * constants or the bundle's filter keywords, so the help shows the spellings defined there.
	 */
	private void composeHelpSections()
	{
		_htmlHelpSections.put
			(HREF_PLAIN_TEXT,
			 composeHelp(HREF_PLAIN_TEXT,
						 "FILTER_DIALOG_PLAIN_TEXT_HELP_TITLE",
						 "FILTER_DIALOG_PLAIN_TEXT_HELP_SYNTAX", null,
						 "FILTER_DIALOG_PLAIN_TEXT_HELP_TEXT", null,
						 "FILTER_DIALOG_PLAIN_TEXT_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_PLAIN_TEXT_HELP_EXAMPLE", null));

		// Each call passes the title key, then the syntax, description, example-label and example
		// keys, each followed by its own argument array, where null means no arguments.
		_htmlHelpSections.put
			(HREF_BLOCKED_TIME,
			 composeHelp(HREF_BLOCKED_TIME,
						 "FILTER_DIALOG_BLOCKED_TIME_HELP_TITLE",
						 "FILTER_DIALOG_BLOCKED_TIME_HELP_SYNTAX", new Object[] { ParsedFilter.BLOCKEDTIME_KEYWORD, ParsedFilter.KEYWORD_HOURS, ParsedFilter.KEYWORD_MINUTES, ParsedFilter.KEYWORD_SECONDS },
						 "FILTER_DIALOG_BLOCKED_TIME_HELP_TEXT", null,
						 "FILTER_DIALOG_BLOCKED_TIME_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_BLOCKED_TIME_HELP_EXAMPLE", new Object[] { ParsedFilter.BLOCKEDTIME_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CONNECTION_ID,
			 composeHelp(HREF_CONNECTION_ID,
						 "FILTER_DIALOG_CONNECTION_ID_HELP_TITLE",
						 "FILTER_DIALOG_CONNECTION_ID_HELP_SYNTAX", new Object[] { ParsedFilter.CONNECTION_KEYWORD },
						 "FILTER_DIALOG_CONNECTION_ID_HELP_TEXT", null,
						 "FILTER_DIALOG_CONNECTION_ID_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_CONNECTION_ID_HELP_EXAMPLE", new Object[] { ParsedFilter.CONNECTION_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CONNECTION_NAME,
			 composeHelp(HREF_CONNECTION_NAME,
						 "FILTER_DIALOG_CONNECTION_NAME_HELP_TITLE",
						 "FILTER_DIALOG_CONNECTION_NAME_HELP_SYNTAX", new Object[] { ParsedFilter.CONNECTION_NAME_KEYWORD, ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CONNECTION_NAME_HELP_TEXT", null,
						 "FILTER_DIALOG_CONNECTION_NAME_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_CONNECTION_NAME_HELP_EXAMPLE", new Object[] { ParsedFilter.CONNECTION_NAME_KEYWORD }));

		// Weekday names come from the same localized source as the date combo, so the help lists
		// the same names as the menu.
		String[]	daysOfWeek = DateFormatSymbols.getInstance().getWeekdays();

		_htmlHelpSections.put
			(HREF_DATE,
			 composeHelp(HREF_DATE,
						 "FILTER_DIALOG_DATE_HELP_TITLE",
						 "FILTER_DIALOG_DATE_HELP_SYNTAX", new Object[]
							{ ParsedFilter.DATE_KEYWORD,
							  ParsedFilter.TODAY_KEYWORD,
							  ParsedFilter.YESTERDAY_KEYWORD,
							  ParsedFilter.THIS_WEEK_KEYWORD,
							  ParsedFilter.LAST_WEEK_KEYWORD,
							  daysOfWeek[Calendar.SUNDAY], daysOfWeek[Calendar.MONDAY],
							  daysOfWeek[Calendar.TUESDAY], daysOfWeek[Calendar.WEDNESDAY],
							  daysOfWeek[Calendar.THURSDAY], daysOfWeek[Calendar.FRIDAY],
							  daysOfWeek[Calendar.SATURDAY],
							  ParsedFilter.FROM_KEYWORD, ParsedFilter.TO_KEYWORD,
							  ParsedFilter._amString, ParsedFilter._pmString,
							  ParsedFilter.BETWEEN_KEYWORD, ParsedFilter.AND_KEYWORD
							},
						 "FILTER_DIALOG_DATE_HELP_TEXT", new Object[]
							{ ParsedFilter.DATE_KEYWORD,
							  ParsedFilter.FROM_KEYWORD, ParsedFilter.TO_KEYWORD, _bundle.get("FILTER_DIALOG_COMPLETELY_WITHIN_INTERVAL"),
							  ParsedFilter.BETWEEN_KEYWORD, ParsedFilter.AND_KEYWORD
							},
						 "FILTER_DIALOG_DATE_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_DATE_HELP_EXAMPLE", new Object[] { ParsedFilter.DATE_KEYWORD, ParsedFilter.FROM_KEYWORD, ParsedFilter.TO_KEYWORD }));

		_htmlHelpSections.put
			(HREF_EXECUTION_TIME,
			 composeHelp(HREF_EXECUTION_TIME,
						 "FILTER_DIALOG_EXECUTION_TIME_HELP_TITLE",
						 "FILTER_DIALOG_EXECUTION_TIME_HELP_SYNTAX", new Object[] { ParsedFilter.EXECUTIONTIME_KEYWORD, ParsedFilter.KEYWORD_HOURS, ParsedFilter.KEYWORD_MINUTES, ParsedFilter.KEYWORD_SECONDS },
						 "FILTER_DIALOG_EXECUTION_TIME_HELP_TEXT", null,
						 "FILTER_DIALOG_EXECUTION_TIME_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_EXECUTION_TIME_HELP_EXAMPLE", new Object[] { ParsedFilter.EXECUTIONTIME_KEYWORD }));

		_htmlHelpSections.put
			(HREF_SEVERITY,
			 composeHelp(HREF_SEVERITY,
						 "FILTER_DIALOG_SEVERITY_HELP_TITLE",
						 "FILTER_DIALOG_SEVERITY_HELP_SYNTAX", new Object[] { ParsedFilter.SEVERITY_KEYWORD, _bundle.get("FILTER_KEYWORD_DEBUG"), _bundle.get("FILTER_KEYWORD_INFORMATION"), _bundle.get("FILTER_KEYWORD_WARNING"), _bundle.get("FILTER_KEYWORD_ERROR"), _bundle.get("FILTER_KEYWORD_CRITICAL"), _bundle.get("FILTER_KEYWORD_ALWAYS") },
						 "FILTER_DIALOG_SEVERITY_HELP_TEXT", null,
						 "FILTER_DIALOG_SEVERITY_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_SEVERITY_HELP_EXAMPLE", new Object[] { ParsedFilter.SEVERITY_KEYWORD, _bundle.get("FILTER_KEYWORD_ERROR") }));

		_htmlHelpSections.put
			(HREF_OPERATION_STATE,
			 composeHelp(HREF_OPERATION_STATE,
						 "FILTER_DIALOG_OPERATION_STATE_HELP_TITLE",
						 "FILTER_DIALOG_OPERATION_STATE_HELP_SYNTAX", new Object[] { ParsedFilter.STATE_KEYWORD, ParsedFilter.BLOCKED_KEYWORD, ParsedFilter.FAILED_KEYWORD, ParsedFilter.RUNNING_KEYWORD },
						 "FILTER_DIALOG_OPERATION_STATE_HELP_TEXT", null,
						 "FILTER_DIALOG_OPERATION_STATE_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_OPERATION_STATE_HELP_EXAMPLE", new Object[] { ParsedFilter.STATE_KEYWORD, ParsedFilter.BLOCKED_KEYWORD }));

		_htmlHelpSections.put
			(HREF_OPERATION_TYPE,
			 composeHelp(HREF_OPERATION_TYPE,
						 "FILTER_DIALOG_OPERATION_TYPE_HELP_TITLE",
						 "FILTER_DIALOG_OPERATION_TYPE_HELP_SYNTAX", new Object[] { ParsedFilter.TYPE_KEYWORD, _bundle.get("FILTER_KEYWORD_CONNECT"), _bundle.get("FILTER_KEYWORD_CONSOLE_MESSAGE"), _bundle.get("FILTER_KEYWORD_DATABASE_EVENT"), _bundle.get("FILTER_KEYWORD_DISCONNECT"), _bundle.get("FILTER_KEYWORD_DROP_PREPARED_STATEMENT"), _bundle.get("FILTER_KEYWORD_PREPARE_STATEMENT"), _bundle.get("FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT"), _bundle.get("FILTER_KEYWORD_EXECUTE_STATEMENT"), _bundle.get("FILTER_KEYWORD_EXPENSIVE_STATEMENT"), _bundle.get("FILTER_KEYWORD_INTERNAL"), _bundle.get("FILTER_KEYWORD_USER_TRACE_EVENT"), _bundle.get("FILTER_KEYWORD_WEB_SERVER_MESSAGE") },
						 "FILTER_DIALOG_OPERATION_TYPE_HELP_TEXT", null,
						 "FILTER_DIALOG_OPERATION_TYPE_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_OPERATION_TYPE_HELP_EXAMPLE", new Object[] { ParsedFilter.TYPE_KEYWORD, _bundle.get("FILTER_KEYWORD_CONNECT"), _bundle.get("FILTER_KEYWORD_DISCONNECT") }));

		_htmlHelpSections.put
			(HREF_USER,
			 composeHelp(HREF_USER,
						 "FILTER_DIALOG_USER_HELP_TITLE",
						 "FILTER_DIALOG_USER_HELP_SYNTAX", new Object[] { ParsedFilter.USER_KEYWORD },
						 "FILTER_DIALOG_USER_HELP_TEXT", null,
						 "FILTER_DIALOG_USER_HELP_EXAMPLE_LABEL", null,
						 "FILTER_DIALOG_USER_HELP_EXAMPLE", new Object[] { ParsedFilter.USER_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_API,
			 composeHelp(HREF_CLIENT_API,
						 "FILTER_DIALOG_CLIENT_API_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_API_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_API_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_API_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_API_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_EXE,
			 composeHelp(HREF_CLIENT_EXE,
						 "FILTER_DIALOG_CLIENT_EXE_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_EXE_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_EXE_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_EXE_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_EXE_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_HOST,
			 composeHelp(HREF_CLIENT_HOST,
						 "FILTER_DIALOG_CLIENT_HOST_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_HOST_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_HOST_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_HOST_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_HOST_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_IP,
			 composeHelp(HREF_CLIENT_IP,
						 "FILTER_DIALOG_CLIENT_IP_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_IP_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_IP_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_IP_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_IP_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_OS,
			 composeHelp(HREF_CLIENT_OS,
						 "FILTER_DIALOG_CLIENT_OS_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_OS_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_OS_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_OS_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_OS_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		// The OS user example uses the current login name from the user.name system property, with
		// a fixed fallback when it is unset or empty.
		String	currentUser = System.getProperty("user.name");

		if (currentUser == null || currentUser.isEmpty())
			currentUser = "Finance";

		_htmlHelpSections.put
			(HREF_CLIENT_OSUSER,
			 composeHelp(HREF_CLIENT_OSUSER,
						 "FILTER_DIALOG_CLIENT_OSUSER_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_OSUSER_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_OSUSER_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_OSUSER_HELP_EXAMPLE_LABEL", new Object[] { currentUser },
						 "FILTER_DIALOG_CLIENT_OSUSER_HELP_EXAMPLE", new Object[] { currentUser }));

		_htmlHelpSections.put
			(HREF_CLIENT_PID,
			 composeHelp(HREF_CLIENT_PID,
						 "FILTER_DIALOG_CLIENT_PID_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_PID_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_PID_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_PID_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_PID_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_THREAD,
			 composeHelp(HREF_CLIENT_THREAD,
						 "FILTER_DIALOG_CLIENT_THREAD_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_THREAD_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_THREAD_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_THREAD_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_THREAD_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_TIMEZONEADJUSTMENT,
			 composeHelp(HREF_CLIENT_TIMEZONEADJUSTMENT,
						 "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_TEXT", null,
						 "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_TIMEZONEADJUSTMENT_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD }));

		_htmlHelpSections.put
			(HREF_CLIENT_VERSION,
			 composeHelp(HREF_CLIENT_VERSION,
						 "FILTER_DIALOG_CLIENT_VERSION_HELP_TITLE",
						 "FILTER_DIALOG_CLIENT_VERSION_HELP_SYNTAX", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_VERSION_HELP_TEXT", new Object[] { Integer.toString(17) + "." + Integer.toString(0) + "." + Integer.toString(11) + "." + Integer.toString(7458) },
						 "FILTER_DIALOG_CLIENT_VERSION_HELP_EXAMPLE_LABEL", new Object[] { ParsedFilter.CONTAINS_KEYWORD },
						 "FILTER_DIALOG_CLIENT_VERSION_HELP_EXAMPLE", new Object[] { ParsedFilter.CONTAINS_KEYWORD, Integer.toString(17) + "." + Integer.toString(0) }));
	}

	/**
	 * Saves help visibility and window bounds to Preferences, then removes listeners and
	 * components; it is called once from open after the dialog is hidden. Visibility is stored
	 * before setShowHelp(false) runs, otherwise it would be recorded as false every time.
	 */
	private void destroy()
	{
		Preferences.setBoolean("filterDialogShowsHelp", _helpPanel.isVisible());

		// Hide the help first so that the saved bounds don't include the help panel.
		if (_helpPanel.isVisible())
			setShowHelp(false);

		Preferences.setRectangle("filterDialogPosition", getBounds());

		_okButton.removeActionListener(this);
		_okButton = null;
		_cancelButton.removeActionListener(this);
		_cancelButton = null;
		_helpButton.removeActionListener(this);
		_helpButton = null;
		DialogUtils.removeComponents(this);
	}

	//
	// FocusListener implementation.
	//

	// We want to make sure that whichever component is focused, we see it.  Scroll the entire
	// panel on the left, sure, but also scroll the correct bit of help information on the
	// right side into view.
	public void focusGained(FocusEvent e)
	{
		// Temporary focus changes, such as to a popup, and focus arriving with no opposite
		// component, such as from another window, are ignored so the help does not jump.
		if (!e.isTemporary() && e.getOppositeComponent() != null)
		{
			Component	sourceComp = (Component)e.getSource();

			scrollHelpPanelForComponent(sourceComp);

			// The scroll pane's view is criteriaPanel. Bounds are relative to the control's own
			// parent, often a row panel, so the corner goes through screen coordinates into
			// criteriaPanel coordinates before scrolling.
			JPanel		mainPanel = (JPanel)_contentScrollPane.getViewport().getView();
			Rectangle	rect = sourceComp.getBounds();
			Point		pt = new Point(rect.x, rect.y);

			SwingUtilities.convertPointToScreen(pt, sourceComp.getParent());
			SwingUtilities.convertPointFromScreen(pt, mainPanel);

			rect.x = pt.x;
			rect.y = pt.y;

			mainPanel.scrollRectToVisible(rect);
		}
	}

	/**
	 * Maps a control, or the editor inside an AppInfo value box, to its help href, rebuilds the
	 * whole help HTML with that section highlighted and scrolls to its anchor. Controls without a
	 * section, such as the OK button, leave the pane and the remembered component unchanged.
	 */
	private void scrollHelpPanelForComponent(Object component)
	{
		String	href = null;

		if (component == _plainTextField)
			href = HREF_PLAIN_TEXT;
		else
			if (component == _executionTimeComboBox ||
				component == _executionTime ||
				component == _executionTimeUnits)
				href = HREF_EXECUTION_TIME;
			else
				if (component == _blockedTimeComboBox ||
					component == _blockedTime ||
					component == _blockedTimeUnits)
					href = HREF_BLOCKED_TIME;
				else
					if (component == _severityComboBox ||
						component == _severityNumericValue)
						href = HREF_SEVERITY;
					else
						if (component == _operationTypeComboBox)
							href = HREF_OPERATION_TYPE;
						else
							if (component == _operationStateComboBox)
								href = HREF_OPERATION_STATE;
							else
								if (component == _connectionNameComboBox)
									href = HREF_CONNECTION_NAME;
								else
									if (component == _connectionIDComboBox)
										href = HREF_CONNECTION_ID;
									else
										if (component == _userComboBox)
											href = HREF_USER;
										else
											if (component == _dateComboBox ||
												component == _rangeDateField1 ||
												component == _openCalendarButton1 ||
												component == _rangeDateField2 ||
												component == _openCalendarButton2 ||
												component == _completelyWithinInterval)
												href = HREF_DATE;
											else
												for (AppInfoValueUI ui : _appInfoUI)
													if (component == ui._isEqualsComboBox ||
														ui._isEqualsComboBox.isAncestorOf((Component)component) ||
														component == ui._valueComboBox ||
														ui._valueComboBox.isAncestorOf((Component)component))
													{
														// Built from the enum name, so OSUSER gives
														// HREF_CLIENT_OSUSER; the enum names and the
														// HREF_CLIENT_ constants must match or no section is
														// highlighted.
														href = "HREF_CLIENT_" + ui._id.toString();
														break;
													}

		if (href != null)
		{
			// Remembered so setShowHelp can hand focus back to it after resizing the window.
			_lastFocusedComponentForHelp = (JComponent)component;

			StringBuilder	buf = new StringBuilder();

			buf.append("<html><head><style type=\"text/css\">>\n");
			buf.append("<!--\n");
			// Every section gets padding and the selected one a light background; the style block
			// is rebuilt with the text on each call.
			buf.append("body { padding:5pt; }\n");
			buf.append(".HelpSection { padding:5pt; }\n");
			buf.append(".SelectedHelpSection { padding:5pt; background-color:'#e8e8ff'; }\n");
			buf.append("-->\n");
			buf.append("</style></head><body>");

			// Sections appear in ALL_HELP_SECTIONS order, and only the matched one gets the
			// highlighted class.
			for (String hrefToAdd : ALL_HELP_SECTIONS)
			{
				if (hrefToAdd.equals(href))
					buf.append("<div class='SelectedHelpSection'>");
				else
					buf.append("<div class='HelpSection'>");

				buf.append(_htmlHelpSections.get(hrefToAdd));
				buf.append("</div>");
			}

			_helpText.setText(buf.toString());
			// Works because composeHelp starts each section with an anchor named by its href.
			_helpText.scrollToReference(href);
		}
	}

	/**
	 * Nothing to do here; the help keeps showing the last focused control's section.
	 */
	public void focusLost(FocusEvent e)
	{
	}
	//
	// End FocusListener implementation
	//

	// Builds the HTML help section for one filter attribute.
	private String composeHelp(String href,
							   String titleKey,
							   String syntaxKey, Object[] syntaxArgs,
							   String key, Object[] objs,
							   String exampleKey, Object[] exampleArgs,
							   String example, Object[] exampleObjs)
	{
		// Output order is anchor, title, description, syntax heading and syntax, then example
		// label and the example in a preformatted block, so the description comes before the
		// syntax even though the parameters list the syntax first.
		StringBuilder	buf = new StringBuilder();

		buf.append("<a name='" + href + "'></a>");

		buf.append("<h1 style='margin-top:0'>");
		buf.append(HTMLUtil.escape(_bundle.getString(titleKey)));
		buf.append("</h1>");

		buf.append(processHelpString(key, objs));

		buf.append("<h2>");
		buf.append(HTMLUtil.escape(_bundle.getString("FILTER_DIALOG_SYNTAX_HEADING")));
		buf.append("</h2>");

		buf.append(processHelpString(syntaxKey, syntaxArgs));

		buf.append("<br><br>");

		//
		// Example
		//
		buf.append(processHelpString(exampleKey, exampleArgs));

		buf.append("<pre>    ");
		// The example text is fetched with its own arguments and escaped as a whole, so it shows
		// literally; four leading spaces indent it inside the pre block.
		buf.append(HTMLUtil.escape(_bundle.get(example, exampleObjs)));
		buf.append("</pre>");

		return buf.toString();
	}

	/**
	 * Turns bundle text with bracket markers into HTML. Each numbered placeholder is first wrapped
	 * in [keyword] markers so the substituted value ends up bold; the text is then formatted with
	 * objs, HTML-escaped, and the [keyword], [meta] and [br] markers become b, i and br tags.
	 * Escaping comes before the marker conversion so the generated tags survive while angle
	 * brackets in text or arguments are shown literally.
	 */
	private String processHelpString(String key, Object[] objs)
	{
		String	helpText = _bundle.getString(key);
		String	saveString = helpText;

		// Wraps {0}, {1} and so on in turn and stops at the first index that does not occur, so
		// placeholders must be numbered without gaps; a text using {0} and {2} would leave {2}
		// plain. 100 is an upper bound on the count.
		for (int i = 0; i < 100; i++)
		{
			String	token = "\\{" + Integer.toString(i) + "\\}";
			String	replace = "\\[keyword\\]" + token + "\\[/keyword\\]";

			// Every occurrence is wrapped; for example {0} = {1} becomes [keyword]{0}[/keyword] =
			// [keyword]{1}[/keyword] after two passes.
			helpText = helpText.replaceAll(token, replace);
			if (helpText.equals(saveString))
				break;

			saveString = helpText;
		}

		helpText = HTMLUtil.escape(SybMessageFormat.format(helpText, objs));
		helpText = helpText.replaceAll("\\[keyword\\]", "<b>");
		helpText = helpText.replaceAll("\\[/keyword\\]", "</b>");
		helpText = helpText.replaceAll("\\[meta\\]", "<i>");
		helpText = helpText.replaceAll("\\[/meta\\]", "</i>");
		helpText = helpText.replaceAll("\\[br\\]", "<br>");

		return helpText;
	}

	//
	// Implementation of ActionListener
	//
	public void actionPerformed(ActionEvent e)
	{
		// OK hides the dialog only when composeExpression succeeds; on a validation failure the
		// warning has already been shown and focus moved to the bad field, so the dialog stays
		// open.
		Object	source = e.getSource();

		if (source == _okButton)
		{
			if (composeExpression())
				setVisible(false);
		}
		else
			if (source == _cancelButton || e.getActionCommand().equals(ESCAPE_KEY_COMMAND))
				setVisible(false);
			else
				if (source == _helpButton)
					ServerLogWindow.showHelp("HELP_SQLAPROFILER_FILTER_EXPRESSIONS");

		// The show/hide and calendar buttons are checked after the first chain; any one source
		// matches a single branch overall.
		if (source == _showHelp)
			setShowHelp(true);

		if (source == _hideHelp)
			setShowHelp(false);
		else
			if (source == _openCalendarButton1)
				openCalendar(_rangeDateField1);
			else
				if (source == _openCalendarButton2)
					openCalendar(_rangeDateField2);
	}

	/**
	 * One pattern both writes and parses the range fields, from the picker and from
	 * setInitialValues; composeExpression passes the field text on unchanged.
	 */
	private SimpleDateFormat	_isoTimestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Opens the timestamp picker just below a range field, seeded with the field's current value
	 * when it parses, and writes the chosen value back when the picker is hidden.
	 */
	private void openCalendar(final JTextField textField)
	{
		Date	date = null;
		String	text = textField.getText();

		if (text != null && !text.isEmpty())
			try
			{
				// Text that does not match the pattern gives a null seed rather than an error.
				date = _isoTimestampFormat.parse(text);
			}
			catch (ParseException e)
			{
				// let date stay null
			}

		Rectangle	rect = textField.getBounds();  // Bounds relative to the parent.
		// The field's bottom-left corner, converted to screen coordinates, so the picker opens
		// directly below it.
		Point		pt = new Point(rect.x, rect.y + rect.height);

		SwingUtilities.convertPointToScreen(pt, textField.getParent());

		final TimestampEditorDialog	dlg = TimestampEditorDialog.create(SwingUtilities.windowForComponent(textField), pt, date);

		dlg.addComponentListener(new ComponentAdapter()
		{
			public void componentHidden(ComponentEvent e)
			{
				Date	value = dlg.getValue();

				// A null value leaves the field text as it was.
				if (value != null)
					textField.setText(_isoTimestampFormat.format(value));
			}
		});
	}

	/**
	 * Shows or hides the help panel by resizing the window rather than squeezing the criteria: the
	 * width grows or shrinks by the help panel's width. With help shown the left panel gets
	 * weightx 0 and vertical fill so extra width goes to the help; hidden, the left panel takes
	 * all of it again.
	 */
	private void setShowHelp(boolean showHelp)
	{
		if (showHelp)
			_showHideHelpPanel.setSelectedCard(HIDE_HELP_CARD);
		else
			_showHideHelpPanel.setSelectedCard(SHOW_HELP_CARD);

		GridBagLayout			layout = (GridBagLayout)_leftPanel.getParent().getLayout();
		// getConstraints returns a copy, so the change only takes effect through setConstraints
		// below.
		GridBagConstraints		constraints = layout.getConstraints(_leftPanel);

		if (showHelp)
		{
			constraints.weightx = 0.0;
			constraints.fill = GridBagConstraints.VERTICAL;
		}
		else
		{
			constraints.weightx = 1.0;
			constraints.fill = GridBagConstraints.BOTH;
		}

		layout.setConstraints(_leftPanel, constraints);

		Dimension	size = getSize();

		if (showHelp)
		{
			int	widthToAdd = _helpPanel.getWidth();

			// Before the help has ever been laid out the panel's width is 0, so 500 pixels are
			// added instead.
			if (widthToAdd == 0)
				widthToAdd = 500;

			size.width += widthToAdd;
		}
		else
			size.width -= _helpPanel.getWidth();

		_helpPanel.setVisible(showHelp);
		setSize(size);
		UIUtils.ensureWindowIsVisible(this);

		// Give focus back to the component whose help is shown.
		if (_lastFocusedComponentForHelp != null)
			_lastFocusedComponentForHelp.requestFocusInWindow();
	}

	/**
	 * Validates first, reporting only the first problem and focusing that field, then appends one
	 * clause per filled criterion in the order text, execution time, blocked time, severity, type,
	 * state, connection ID, connection name, user, date, AppInfo. Returns true and stores the
	 * string only when every check passes.
	 */
	private boolean composeExpression()
	{
		// -1 marks a criterion that was left empty; accepted values are 0 or more, so the marker
		// cannot clash with input.
		int		executionTimeValue = -1;
		int		blockedTimeValue = -1;
		int		severityValue = -1;

		//
		// Validate everything.
		//
		if (!_executionTime.isEmpty())
		{
			boolean	isGood = false;

			try
			{
				// A value that fails to parse and a negative value both lead to the same warning.
				executionTimeValue = _executionTime.getIntValue();
				if (executionTimeValue >= 0)
					isGood = true;
			}
			catch (ParseException pe)
			{
			}

			if (!isGood)
			{
				SybOptionPane.showMessageDialog(this,
												_bundle.get("FILTER_DIALOG_ERR_BAD_EXECUTION_TIME"),
												getTitle(),
												SybOptionPane.WARNING_MESSAGE);
				// Moving focus to the offending field also scrolls it into view and shows its help
				// through focusGained.
				_executionTime.requestFocusInWindow();
				return false;
			}
		}

		if (!_blockedTime.isEmpty())
		{
			boolean	isGood = false;

			try
			{
				blockedTimeValue = _blockedTime.getIntValue();
				if (blockedTimeValue >= 0)
					isGood = true;
			}
			catch (ParseException pe)
			{
			}

			if (!isGood)
			{
				SybOptionPane.showMessageDialog(this,
												_bundle.get("FILTER_DIALOG_ERR_BAD_BLOCKED_TIME"),
												getTitle(),
												SybOptionPane.WARNING_MESSAGE);
				_blockedTime.requestFocusInWindow();
				return false;
			}
		}

		if (_severityNumericValue.isEnabled())
		{
			boolean	isGood = false;

			try
			{
				severityValue = _severityNumericValue.getIntValue();
				// Numeric severity must lie in 0 to 255; for example 300 is rejected.
				if (severityValue >= 0 && severityValue <= 255)
					isGood = true;
			}
			catch (ParseException pe)
			{
			}

			if (!isGood)
			{
				SybOptionPane.showMessageDialog(this,
												_bundle.get("FILTER_DIALOG_ERR_BAD_SEVERITY_NUMERIC_VALUE"),
												getTitle(),
												SybOptionPane.WARNING_MESSAGE);
				_severityNumericValue.requestFocusInWindow();
				return false;
			}
		}

		String	dateRange1 = null;
		String	dateRange2 = null;

		// The range fields are checked only when the interval item is chosen; otherwise their
		// contents are ignored.
		if (((String)_dateComboBox.getSelectedItem()).equals(_bundle.get("FILTER_DIALOG_IN_AN_INTERVAL")))
		{
			dateRange1 = _rangeDateField1.getText();

			// Only emptiness is checked here; the text itself is passed on as entered.
			if (dateRange1.isEmpty())
			{
				SybOptionPane.showMessageDialog(this,
												_bundle.get("FILTER_DIALOG_ERR_MISSING_TIME_VALUE"),
												getTitle(),
												SybOptionPane.WARNING_MESSAGE);
				_rangeDateField1.requestFocusInWindow();
				return false;
			}

			dateRange2 = _rangeDateField2.getText();
			if (dateRange2.isEmpty())
			{
				SybOptionPane.showMessageDialog(this,
												_bundle.get("FILTER_DIALOG_ERR_MISSING_TIME_VALUE"),
												getTitle(),
												SybOptionPane.WARNING_MESSAGE);
				_rangeDateField2.requestFocusInWindow();
				return false;
			}
		}

		//
		// Compose the expression.
		//
		StringBuilder		buf = new StringBuilder();
		String				textFilter = _plainTextField.getText();

		if (!textFilter.isEmpty())
			buf.append(textFilter);

		//
		// Execution time
		//
		if (executionTimeValue != -1)
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.EXECUTIONTIME_KEYWORD);

			if (_executionTimeComboBox.getSelectedItem().equals(MORE_THAN_ITEM))
				buf.append(">");
			else
				buf.append("<");

			buf.append(Integer.toString(executionTimeValue));

			// The unit text is compared with the localized items; anything that matches none of
			// the first three is written as hours.
			String	units = (String)_executionTimeUnits.getSelectedItem();

			if (units.equals(MILLISECONDS_ITEM))
				buf.append(" ms");
			else
				if (units.equals(SECONDS_ITEM))
					buf.append(" s");
				else
					if (units.equals(MINUTES_ITEM))
						buf.append(" m");
					else
						buf.append(" h");  // don't leave the white space before h off!
		}

		//
		// Blocked time
		//
		if (blockedTimeValue != -1)
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.BLOCKEDTIME_KEYWORD);

			if (_blockedTimeComboBox.getSelectedItem().equals(MORE_THAN_ITEM))
				buf.append(">");
			else
				buf.append("<");

			buf.append(Integer.toString(blockedTimeValue));

			String	units = (String)_blockedTimeUnits.getSelectedItem();

			if (units.equals(MILLISECONDS_ITEM))
				buf.append(" ms");
			else
				if (units.equals(SECONDS_ITEM))
					buf.append(" s");
				else
					if (units.equals(MINUTES_ITEM))
						buf.append(" m");
					else
						buf.append(" h");  // don't leave the white space before h off!
		}

		//
		// Severity
		//
		if (_severityComboBox.getSelectedIndex() != 0)
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.SEVERITY_KEYWORD);

			String	severity = (String)_severityComboBox.getSelectedItem();

			if (severityValue != -1)
			{
				buf.append(severity);
				buf.append(Integer.toString(severityValue));
			}
			else
			{
				buf.append('=');
				buf.append(severity);
			}
		}

		//
		// Operation type
		//
		String	operationType = _operationTypeComboBox.getText();

		// The check combo's text lists the checked items separated by commas; each piece is mapped
		// back to its filter keyword, so item texts must not contain commas.
		if (!operationType.isEmpty())
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.TYPE_KEYWORD);
			buf.append('=');

			boolean	addedOne = false;

			for (String str : operationType.split(","))
			{
				if (addedOne)
					buf.append(',');

				if (str.equals(CONNECT_ITEM))
					buf.append(_bundle.get("FILTER_KEYWORD_CONNECT"));
				else
					if (str.equals(CONSOLE_MESSAGE_ITEM))
						buf.append(_bundle.get("FILTER_KEYWORD_CONSOLE_MESSAGE"));
					else
						if (str.equals(DISCONNECT_ITEM))
							buf.append(_bundle.get("FILTER_KEYWORD_DISCONNECT"));
						else
							if (str.equals(DROP_PREPARED_STATEMENT_ITEM))
								buf.append(_bundle.get("FILTER_KEYWORD_DROP_PREPARED_STATEMENT"));
							else
								if (str.equals(EVENT_ITEM))
									buf.append(_bundle.get("FILTER_KEYWORD_DATABASE_EVENT"));
								else
									if (str.equals(INTERNAL_ITEM))
										buf.append(_bundle.get("FILTER_KEYWORD_INTERNAL"));
									else
										if (str.equals(PREPARE_STATEMENT_ITEM))
											buf.append(_bundle.get("FILTER_KEYWORD_PREPARE_STATEMENT"));
										else
											if (str.equals(EXECUTE_PREPARED_STATEMENT_ITEM))
												buf.append(_bundle.get("FILTER_KEYWORD_EXECUTE_PREPARED_STATEMENT"));
											else
												if (str.equals(EXECUTE_STATEMENT_ITEM))
													buf.append(_bundle.get("FILTER_KEYWORD_EXECUTE_STATEMENT"));
												else
													if (str.equals(EXPENSIVE_STATEMENT_ITEM))
														buf.append(_bundle.get("FILTER_KEYWORD_EXPENSIVE_STATEMENT"));
													else
														if (str.equals(USER_TRACE_EVENT_ITEM))
															buf.append(_bundle.get("FILTER_KEYWORD_USER_TRACE_EVENT"));
														else
															if (str.equals(WEB_SERVER_MESSAGE_ITEM))
																buf.append(_bundle.get("FILTER_KEYWORD_WEB_SERVER_MESSAGE"));

				addedOne = true;
			}
		}

		//
		// State
		//
		if (_operationStateComboBox.getSelectedIndex() != 0)
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.STATE_KEYWORD);
			buf.append('=');
			// The state item's display text is written after the equals sign.
			buf.append((String)_operationStateComboBox.getSelectedItem());
		}

		//
		// Connection ID
		//
		ArrayList<CheckComboBox.Item>	connectionIDs = _connectionIDComboBox.getSelectedItems();

		// Only the part of each item text before the first space is written, so only the ID
		// reaches the filter; for example text 12 more yields 12.
		if (!connectionIDs.isEmpty())
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.CONNECTION_KEYWORD);
			buf.append('=');

			boolean	addedOne = false;

			for (CheckComboBox.Item item : connectionIDs)
			{
				if (addedOne)
					buf.append(',');

				String		displayText = item.displayText;
				int			index = displayText.indexOf(' ');

				if (index != -1)
					displayText = displayText.substring(0, index);

				buf.append(displayText);

				addedOne = true;
			}
		}

		//
		// Connection name
		//
		ArrayList<CheckComboBox.Item>	connectionNames = _connectionNameComboBox.getSelectedItems();

		if (!connectionNames.isEmpty())
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.CONNECTION_NAME_KEYWORD);
			buf.append('=');

			boolean	addedOne = false;

			for (CheckComboBox.Item item : connectionNames)
			{
				if (addedOne)
					buf.append(',');

				// Names containing spaces are quoted so each stays a single token.
				buf.append(quoteString(item.displayText));

				addedOne = true;
			}
		}

		//
		// User
		//
		String	users = _userComboBox.getText();

		if (!users.isEmpty())
		{
			if (buf.length() > 0)
				buf.append(' ');

			buf.append(ParsedFilter.USER_KEYWORD);
			buf.append('=');
			// The user text is appended exactly as the check combo reports it, without quoting.
			buf.append(users);
		}

		//
		// Date Time
		//
		if (_dateComboBox.getSelectedIndex() != 0)
		{
			if (buf.length() > 0)
				buf.append(' ');

			String	dateItem = (String)_dateComboBox.getSelectedItem();

			// The interval writes either the date keyword with FROM a TO b when completely within
			// is checked, or BETWEEN a AND b otherwise, which carries no date keyword. Other
			// choices write the date keyword and = followed by the week keyword or, for today,
			// yesterday and weekdays, the item text itself.
			if (dateItem.equals(_bundle.get("FILTER_DIALOG_IN_AN_INTERVAL")))
			{
				if (_completelyWithinInterval.isSelected())
				{
					buf.append(ParsedFilter.DATE_KEYWORD);
					buf.append('=');
					buf.append(ParsedFilter.FROM_KEYWORD);
					buf.append(' ');
					buf.append(dateRange1);
					buf.append(' ');
					buf.append(ParsedFilter.TO_KEYWORD);
					buf.append(' ');
					buf.append(dateRange2);
				}
				else
				{
					buf.append(ParsedFilter.BETWEEN_KEYWORD);
					buf.append(' ');
					buf.append(dateRange1);
					buf.append(' ');
					buf.append(ParsedFilter.AND_KEYWORD);
					buf.append(' ');
					buf.append(dateRange2);
				}
			}
			else
			{
				buf.append(ParsedFilter.DATE_KEYWORD);
				buf.append('=');

				if (dateItem.equalsIgnoreCase(THIS_WEEK_ITEM))
					buf.append(ParsedFilter.THIS_WEEK_KEYWORD);
				else
					if (dateItem.equalsIgnoreCase(LAST_WEEK_ITEM))
						buf.append(ParsedFilter.LAST_WEEK_KEYWORD);
					else
						buf.append(dateItem);
			}
		}

		//
		// AppInfo.
		//
		for (AppInfoValueUI ui : _appInfoUI)
		{
			Object	text = ui._valueComboBox.getSelectedItem();

			if (text != null)
			{
				String	textStr = text.toString();

				if (!textStr.isEmpty())
				{
					if (buf.length() > 0)
						buf.append(' ');

					buf.append("AppInfo.");
					// For example the OSUSER row writes AppInfo.osuser, then = or the contains
					// keyword between spaces, then the quoted value. Rows whose value is null or
					// empty are skipped.
					buf.append(ui._id.toString().toLowerCase());

					if (ui._isEqualsComboBox.getSelectedIndex() == 0)
						buf.append('=');
					else
					{
						buf.append(' ');
						buf.append(ParsedFilter.CONTAINS_KEYWORD);
						buf.append(' ');
					}

					buf.append(quoteString(textStr));
				}
			}
		}

		// Set only after every check passed, so a cancelled attempt leaves the earlier value,
		// which is null unless OK succeeded before.
		_expression = buf.toString();

		return true;
	}

	/**
	 * Returns the text unchanged unless it contains a space; otherwise wraps it in double quotes
	 * and puts a backslash before each embedded quote, so a b"c becomes "a b\"c". Text without
	 * spaces is returned as is even when it contains quotes.
	 */
	private String quoteString(String str)
	{
		if (str.indexOf(' ') == -1)
			return str;

		StringBuilder	buf = new StringBuilder();

		buf.append('"');

		for (int i = 0; i < str.length(); i++)
		{
			char	ch = str.charAt(i);

			if (ch == '"')
				buf.append('\\');

			buf.append(ch);
		}

		buf.append('"');

		return buf.toString();
	}

	/**
	 * Holds the fields of one connection's AppInfo string, a semicolon-separated list of key=value
	 * entries. Fields absent from the string stay null and are then left out of that field's
	 * suggestions.
	 */
	private class AppInfo
	{
		String	api  ;   //  Connection.setAppInfo( ) string (optional)
		String	exe  ;   //  Executable absolute path name
		String	host ;   //  Host name
		String	ip   ;   //  IP address of client machine
		String	os   ;   //  Name of operating system on client
		String	osUser;  //  Operating system user name (current user at client)
		String	pid  ;   //  Process ID on client
		String	thread;  //  Primary thread ID (reporting thread at client)
		String	timeZoneAdjustment;  //  Client/Server (-)MM:SS
		String	version; //  Application major and minor version number

		AppInfo(String str)
			{
				if (str != null && !str.isEmpty())
				{
					for (String entry : str.split(";"))
					{
						int	index = entry.indexOf('=');

						// Parsing stops at the first entry without an equals sign, so later
						// entries are not read; for example host=a;junk;pid=7 yields only host.
						if (index == -1)
							break;

						String	key = entry.substring(0, index);
						String	value = entry.substring(index + 1);

						// Surrounding single quotes are stripped only when something remains
						// inside; 'abc' gives abc, while a value of just two quotes is kept as is.
						if (value.length() > 2 && value.charAt(0) == '\'' &&	value.charAt(value.length() - 1) == '\'')
							value = value.substring(1, value.length() - 1);

						// Keys match without regard to case; unknown keys are ignored.
						if (key.equalsIgnoreCase("api"))
							api = value;
						else if (key.equalsIgnoreCase("exe"))
							exe = value;
						else if (key.equalsIgnoreCase("host"))
							host = value;
						else if (key.equalsIgnoreCase("ip"))
							ip = value;
						else if (key.equalsIgnoreCase("os"))
							os = value;
						else if (key.equalsIgnoreCase("osUser"))
							osUser = value;
						else if (key.equalsIgnoreCase("pid"))
							pid = value;
						else if (key.equalsIgnoreCase("thread"))
							thread = value;
						else if (key.equalsIgnoreCase("timeZoneAdjustment"))
							timeZoneAdjustment = value;
						else if (key.equalsIgnoreCase("version"))
							version = value;
					}
				}
			}
	}

	/**
	 * The constant names double as keys: they are matched against parsed constraint keys,
	 * lowercased in the written expression and appended to HREF_CLIENT_ to find the help section.
	 */
	private enum APPINFO_ID {API, EXE, HOST, IP, OS, OSUSER, PID, THREAD, TIMEZONEADJUSTMENT, VERSION};

	/**
	 * One AppInfo criterion row: label, an equals/contains chooser and an editable value box whose
	 * suggestions are the distinct values seen for this field across the listed connections.
	 */
	private class AppInfoValueUI
	{
		final APPINFO_ID		_id;
		final SybLabel			_label;
		final SybComboBox<String>	_isEqualsComboBox;
		final SybComboBox<String>	_valueComboBox;

		AppInfoValueUI(APPINFO_ID id, String labelKey, ArrayList<AppInfo> appInfos)
		{
			_id = id;
			_label = new SybLabel(_bundle.get(labelKey));
			_isEqualsComboBox = new SybComboBox<String>(new String[] { "=", _bundle.get("FILTER_DIALOG_CONTAINS_ITEM") });
			_isEqualsComboBox.addFocusListener(FilterDialog.this);

			ArrayList<String>	items = new ArrayList<>();
			String				value;

			for (AppInfo appInfo : appInfos)
			{
				value = null;

				switch (id)
				{
					case API:
						value = appInfo.api;
						break;
					case EXE:
						value = appInfo.exe;
						break;
					case HOST:
						value = appInfo.host;
						break;
					case IP:
						value = appInfo.ip;
						break;
					case OS:
						value = appInfo.os;
						break;
					case OSUSER:
						value = appInfo.osUser;
						break;
					case PID:
						value = appInfo.pid;
						break;
					case THREAD:
						value = appInfo.thread;
						break;
					case TIMEZONEADJUSTMENT:
						value = appInfo.timeZoneAdjustment;
						break;
					case VERSION:
						value = appInfo.version;
						break;
				}

				// Null values are skipped and each distinct value is kept once.
				if (value != null)
					if (!items.contains(value))
						items.add(value);
			}

			String[]	itemsStrings = new String[items.size()];

			items.toArray(itemsStrings);
			// Natural String order, unlike the locale Collator used for names and users, so for
			// example uppercase sorts before lowercase.
			Arrays.sort(itemsStrings);

			_valueComboBox = new SybComboBox<String>(itemsStrings);
			// Editable so values not in the suggestions can be typed; an empty selection means
			// this row adds no criterion.
			_valueComboBox.setEditable(true);
			_valueComboBox.setSelectedItem("");
			// The listener goes on the editor component, which is what receives focus in an
			// editable combo; scrollHelpPanelForComponent uses isAncestorOf to map that editor
			// back to this row.
			_valueComboBox.getEditor().getEditorComponent().addFocusListener(FilterDialog.this);
		}
	}

	/**
	 * Card names only have to differ from each other.
	 */
	private final String SHOW_HELP_CARD = "SHOW_HELP";
	private final String HIDE_HELP_CARD = "HIDR_HELP";

	private static final String HREF_PLAIN_TEXT = "HREF_PLAIN_TEXT";
	private static final String HREF_EXECUTION_TIME = "HREF_EXECUTION_TIME";
	private static final String HREF_BLOCKED_TIME = "HREF_BLOCKED_TIME";
	private static final String HREF_SEVERITY = "HREF_SEVERITY";
	private static final String HREF_OPERATION_TYPE = "HREF_OPERATION_TYPE";
	private static final String HREF_OPERATION_STATE = "HREF_OPERATION_STATE";
	private static final String HREF_CONNECTION_ID = "HREF_CONNECTION_ID";
	private static final String HREF_CONNECTION_NAME = "HREF_CONNECTION_NAME";
	private static final String HREF_USER = "HREF_USER";
	private static final String HREF_DATE = "HREF_DATE";

	private static final String HREF_CLIENT_API = "HREF_CLIENT_API";
	private static final String HREF_CLIENT_EXE = "HREF_CLIENT_EXE";
	private static final String HREF_CLIENT_HOST = "HREF_CLIENT_HOST";
	private static final String HREF_CLIENT_IP = "HREF_CLIENT_IP";
	private static final String HREF_CLIENT_OS = "HREF_CLIENT_OS";
	private static final String HREF_CLIENT_OSUSER = "HREF_CLIENT_OSUSER";
	private static final String HREF_CLIENT_PID = "HREF_CLIENT_PID";
	private static final String HREF_CLIENT_THREAD = "HREF_CLIENT_THREAD";
	private static final String HREF_CLIENT_TIMEZONEADJUSTMENT = "HREF_CLIENT_TIMEZONEADJUSTMENT";
	private static final String HREF_CLIENT_VERSION = "HREF_CLIENT_VERSION";

	/**
	 * Display order of the help sections; each entry needs a matching entry in _htmlHelpSections.
	 */
	private final String[]	ALL_HELP_SECTIONS =
	{
		HREF_PLAIN_TEXT,
		HREF_EXECUTION_TIME,
		HREF_BLOCKED_TIME,
		HREF_SEVERITY,
		HREF_OPERATION_TYPE,
		HREF_OPERATION_STATE,
		HREF_CONNECTION_ID,
		HREF_CONNECTION_NAME,
		HREF_USER,
		HREF_DATE,

		HREF_CLIENT_API,
		HREF_CLIENT_EXE,
		HREF_CLIENT_HOST,
		HREF_CLIENT_IP,
		HREF_CLIENT_OS,
		HREF_CLIENT_OSUSER,
		HREF_CLIENT_PID,
		HREF_CLIENT_THREAD,
		HREF_CLIENT_TIMEZONEADJUSTMENT,
		HREF_CLIENT_VERSION,
	};

	/**
	 * Filled once by composeHelpSections and read on every help refresh.
	 */
	private Hashtable<String, String>	_htmlHelpSections = new Hashtable<String, String>();

	private static final String		ESCAPE_KEY_COMMAND = "EscapeKey";

	/**
	 * Declared before the static item strings below, whose initializers call it; static fields
	 * initialize in source order, so moving this below them would make those calls run while it is
	 * still null.
	 */
	private static final LoggingBundleBase	_bundle = LoggingBundle.getBundle();

	/**
	 * Stays null until OK passes validation; open returns it.
	 */
	private String					_expression;

	private JScrollPane				_contentScrollPane;

	private JTextField				_plainTextField;
	private SybComboBox<String>			_executionTimeComboBox;
	private NumericTextField		_executionTime;
	private SybComboBox<String>			_executionTimeUnits;
	private SybComboBox<String>			_blockedTimeComboBox;
	private NumericTextField		_blockedTime;
	private SybComboBox<String>			_blockedTimeUnits;
	private SybComboBox<String>			_severityComboBox;
	private NumericTextField		_severityNumericValue;
	private CheckComboBox			_operationTypeComboBox;
	private SybComboBox<String>			_operationStateComboBox;
	private CheckComboBox			_connectionIDComboBox;
	private CheckComboBox			_connectionNameComboBox;
	private CheckComboBox			_userComboBox;
	/**
	 * Card names for the date panel; the interval card is shown while date item 12 is selected.
	 */
	private static final String		BLANK_CARD = "BLANK";
	private static final String		INTERVAL_TIME_CARD = "INTERVAL";
	private SybComboBox<String>			_dateComboBox;
	private SybCardLayoutPanel		_datePanel;
	private JTextField				_rangeDateField1;
	private JTextField				_rangeDateField2;
	private SybButton				_openCalendarButton1;
	private SybButton				_openCalendarButton2;
	private SybCheckBox				_completelyWithinInterval;

	private AppInfoValueUI[]		_appInfoUI;

	/**
	 * Last control whose help section was shown; setShowHelp gives focus back to it.
	 */
	private JComponent				_lastFocusedComponentForHelp;

	// All of these must be unique!
	private static String EMPTY_ITEM = "";
	/**
	 * Items are matched by display text in composeExpression and setInitialValues, so two equal
	 * texts would map to the wrong keyword or unit.
	 */
	private static String MORE_THAN_ITEM = _bundle.get("FILTER_DIALOG_MORE_THAN_ITEM");
	private static String LESS_THAN_ITEM = _bundle.get("FILTER_DIALOG_LESS_THAN_ITEM");
	private static String MILLISECONDS_ITEM = _bundle.get("FILTER_DIALOG_MILLISECONDS_ITEM");
	private static String SECONDS_ITEM = _bundle.get("FILTER_DIALOG_SECONDS_ITEM");
	private static String MINUTES_ITEM = _bundle.get("FILTER_DIALOG_MINUTES_ITEM");
	private static String HOURS_ITEM = _bundle.get("FILTER_DIALOG_HOURS_ITEM");
	/**
	 * The severity, today and yesterday items use the filter keywords themselves as display text,
	 * so composeExpression writes them into the expression unchanged.
	 */
	private static String ALWAYS_ITEM = _bundle.get("FILTER_KEYWORD_ALWAYS");
	private static String CRITICAL_ITEM = _bundle.get("FILTER_KEYWORD_CRITICAL");
	private static String ERROR_ITEM = _bundle.get("FILTER_KEYWORD_ERROR");
	private static String WARNING_ITEM = _bundle.get("FILTER_KEYWORD_WARNING");
	private static String INFORMATION_ITEM = _bundle.get("FILTER_KEYWORD_INFORMATION");
	private static String DEBUG_ITEM = _bundle.get("FILTER_KEYWORD_DEBUG");
	private static String RUNNING_ITEM = _bundle.get("FILTER_DIALOG_RUNNING_ITEM");
	private static String BLOCKED_ITEM = _bundle.get("FILTER_DIALOG_BLOCKED_ITEM");
	private static String FAILED_ITEM = _bundle.get("FILTER_DIALOG_FAILED_ITEM");
	private static String TODAY_ITEM = _bundle.get("FILTER_KEYWORD_TODAY");
	private static String YESTERDAY_ITEM = _bundle.get("FILTER_KEYWORD_YESTERDAY");
	private static String THIS_WEEK_ITEM = _bundle.get("FILTER_KEYWORD_THIS_WEEK");
	private static String LAST_WEEK_ITEM = _bundle.get("FILTER_KEYWORD_LAST_WEEK");
	/**
	 * Operation type items are display texts only; composeExpression maps each one to its
	 * FILTER_KEYWORD_ counterpart.
	 */
	private static final String CONNECT_ITEM = _bundle.get("FILTER_DIALOG_CONNECT_ITEM");
	private static final String CONSOLE_MESSAGE_ITEM = _bundle.get("FILTER_DIALOG_CONSOLE_MESSAGE_ITEM");
	private static final String DISCONNECT_ITEM = _bundle.get("FILTER_DIALOG_DISCONNECT_ITEM");
	private static final String DROP_PREPARED_STATEMENT_ITEM = _bundle.get("FILTER_DIALOG_DROP_PREPARED_STATEMENT_ITEM");
	private static final String EVENT_ITEM = _bundle.get("FILTER_DIALOG_EVENT_ITEM");
	private static final String INTERNAL_ITEM = _bundle.get("FILTER_DIALOG_INTERNAL_ITEM");
	private static final String PREPARE_STATEMENT_ITEM = _bundle.get("FILTER_DIALOG_PREPARE_STATEMENT_ITEM");
	private static final String EXECUTE_PREPARED_STATEMENT_ITEM = _bundle.get("FILTER_DIALOG_EXECUTE_PREPARED_STATEMENT_ITEM");
	private static final String EXECUTE_STATEMENT_ITEM = _bundle.get("FILTER_DIALOG_EXECUTE_STATEMENT_ITEM");
	private static final String USER_TRACE_EVENT_ITEM = _bundle.get("FILTER_DIALOG_USER_TRACE_EVENT_ITEM");
	private static final String WEB_SERVER_MESSAGE_ITEM = _bundle.get("FILTER_DIALOG_WEB_SERVER_MESSAGE_ITEM");
	private static final String EXPENSIVE_STATEMENT_ITEM = _bundle.get("FILTER_DIALOG_EXPENSIVE_STATEMENT_ITEM"); 

	private JPanel					_leftPanel;
	/**
	 * Sits right of _leftPanel in mainPanel; its visibility is what destroy saves as the show-help
	 * preference.
	 */
	private JPanel					_helpPanel;
	private JEditorPane				_helpText;
	private SybButton				_showHelp;
	private SybButton				_hideHelp;
	private SybCardLayoutPanel		_showHideHelpPanel;
	private SybButton				_okButton;
	private SybButton				_cancelButton;
	private SybButton				_helpButton;

	// There are 3600000 milliseconds in an hour.
	private static final long		MILLISECONDS_IN_AN_HOUR = 3600000L;
	/**
	 * Used with the hour and second constants by setInitialCriteria, which tests divisibility from
	 * the largest unit down.
	 */
	private static final long		MILLISECONDS_IN_A_MINUTE = 60000L;
	private static final long		MILLISECONDS_IN_A_SECOND = 1000L;
}
