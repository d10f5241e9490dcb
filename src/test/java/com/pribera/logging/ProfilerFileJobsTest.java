/*
 * Drives the profiler's main window end to end: each test opens a log file, a trace file or an
 * empty file, acts through menus, dialogs and tabs, then checks table rows, window titles, saved
 * files and the recent-file list. Reads and actions on Swing objects go through onEdt, and waitFor
 * polls a condition for results that appear only after the action that starts them. Windows raised
 * by a click are found with waitForWindow. A click that raises a modal window is posted with
 * invokeLater, so the test thread stays free to find and close that window. The private helpers
 * press a plan frame's button by its bundle text, render one cell to read its colour, and read
 * dialog fields by name through reflection.
 */
package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sybase.util.HypertextButton;
import com.sybase.util.SybLabel;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The profiler's work on files, driven through its main window.
 */
class ProfilerFileJobsTest extends ProfilerTestSupport
{
	@Test
	void sqlapFileShowsItsOperationsInTheTabsAndJoinsTheRecentList() throws Exception
	{
		ServerLogWindow window = openSession("session.sqlap");
		SQLTab sql = tab(window, SQLTab.class);
		// The session's SQL tab must hold three rows as soon as the session is open, so no wait is
		// needed here.
		assertEquals(3, sql.getDefaultTable().getRowCount());
		assertEquals(1, window.getMostBlockedStatementProfiles(5, 7).size());
		BlockingTab blocking = tab(window, BlockingTab.class);
		// The blocking tab is not filled at once, so its table is polled until it has a row.
		waitFor("blocking", () -> blocking.getDefaultTable().getRowCount() > 0);
		AnalysisTab analysis = tab(window, AnalysisTab.class);
		// The connections link has no field to reach, so it is picked out of the analysis tab by
		// its bundle text and clicked; the analysis table should then settle at one row.
		onEdt(() -> {
			for (HypertextButton b : findAll(analysis, HypertextButton.class))
			{
				if (b.getText().equals(LoggingBundle.getBundle().get("ANALYSIS_TAB_CONNECTIONS_HYPERLINK")))
					b.doClick();
			}
			return null;
		});
		waitFor("analysis", () -> analysis.getDefaultTable().getRowCount() == 1);
		// Opening the file puts its name in the title and puts its full path first in the
		// recent-file list kept under mruLogFiles.
		assertTrue(window.getTitle().contains("session.sqlap"));
		assertEquals(new File(_dir, "session.sqlap").toString(), Preferences.getMRUFileList("mruLogFiles").getFile(0));
	}

	@Test
	void etdFileOpenedFromTheFileMenuShowsItsExpensiveStatements() throws Exception
	{
		// Two statements go into the trace; the first record read back must end at BASE + 1000 and
		// start 500 earlier, at BASE + 500.
		File etd = writeEtd(new File(_dir, "trace.etd"), "select 1 from dummy", "update t set a = 2");
		// The window opens with null connection info, and the trace then arrives through the File
		// menu's Open and the file chooser.
		ServerLogWindow window = onEdt(() -> ServerLogWindow.open((com.sybase.asa.logon.ASAConnectionInfo)null, false));
		clickMenu(window, "OPEN_MENU");
		chooseFile(etd);

		OperationsTab operations = tab(window, OperationsTab.class);
		// One converted record is expected per statement written, and column 0 of the table holds
		// the Operation object itself.
		waitFor("converted records", () -> operations.getDefaultTable().getRowCount() == 2);
		Operation first = (Operation)onEdt(() -> operations.getDefaultTable().getValueAt(0, 0));
		assertTrue(first instanceof ExpensiveStatementOperation);
		assertEquals("select 1 from dummy", ((ExpensiveStatementOperation)first).getSQL());
		assertEquals(BASE + 1000 - 500, first.getStartTime());
		assertEquals(BASE + 1000, first.getEndTime());
	}

	@Test
	void connectionOptionsWithAnOddListAndNoConnectUserStillLetTheConnectionBeListed() throws Exception
	{
		File file = writeSqlap(new File(_dir, "options.sqlap"));
		// The log is extended outside the window: it is opened through Operations, operations are
		// appended, and it is closed before the window reads the same file.
		Operations ops = new Operations(false);
		ops.open(file, null);
		Properties p = new Properties();
		// The parms value has three comma-separated entries, an odd count, and the properties set
		// no connect user.
		p.setProperty("parms", "UserID,dba,Database");
		ops.addOperation(3, new UserTraceOperation(ops, BASE + 9400, "SQLAProfiler_ConnectionOptions", p));
		ExecuteStatementOperation select = new ExecuteStatementOperation(ops, BASE + 9500, "select 3 from dummy");
		ops.addOperation(3, select);
		// The statement on connection 3 is closed at BASE + 9510, ten after its start.
		ops.setEndTime(3, select, BASE + 9510);
		ops.close();

		ServerLogWindow window = open(file);
		OperationsTab operations = tab(window, OperationsTab.class);
		// Six rows in all are expected once the file reopens; the last one, at index 5, must be on
		// connection 3, which shows the odd options record did not keep that connection out of the
		// list.
		waitFor("operations", () -> operations.getDefaultTable().getRowCount() == 6);
		assertEquals(3, ((Operation)onEdt(() -> operations.getDefaultTable().getValueAt(5, 0))).getConnectionID());
	}

	@Test
	void aRowLockSelectedInTheBlockingTabNamesItsTableAboveTheBlockedOperations() throws Exception
	{
		ServerLogWindow window = openSession("rowlock.sqlap");
		BlockingTab blocking = tab(window, BlockingTab.class);
		// The blocking tab must select its first row without help from the test, so the test waits
		// for that selection instead of making it.
		waitFor("row lock selected", () -> blocking.getDefaultTable().getSelectedRow() == 0);
		// The expected text is the details message from the bundle, filled with the value in the
		// first row's first column; some label in the tab must carry exactly that text.
		String label = LoggingBundle.getBundle().get("BLOCKING_TAB_BLOCKING_TABLE_DETAILS_LABEL", onEdt(() -> blocking.getDefaultTable().getValueAt(0, 0)));
		assertTrue(onEdt(() -> findAll(blocking, SybLabel.class).stream().anyMatch(l -> label.equals(l.getText()))));
	}

	@Test
	void saveAsWritesAFileThatOpensAgainWithTheSameOperations() throws Exception
	{
		ServerLogWindow window = openSession("original.sqlap");
		File file = new File(_dir, "original.sqlap");

		File copy = new File(_dir, "copy.sqlap");
		clickMenu(window, "SAVE_AS_MENU");
		chooseFile(copy);
		// The save counts as finished once the copy's path is first in the recent-file list, since
		// the save runs after the chooser returns.
		waitFor("saved copy", () -> Preferences.getMRUFileList("mruLogFiles").getFile(0).equals(copy.toString()));

		// Both files are read back with their own Operations objects, outside the window, and
		// compared operation by operation on count, title text and end time.
		Operations original = new Operations(false);
		original.open(file, null);
		Operations saved = new Operations(false);
		saved.open(copy, null);
		assertEquals(original.getOperationCount(), saved.getOperationCount());
		for (int i = 0; i < saved.getOperationCount(); i++)
		{
			assertEquals(original.getOperation(i).getTitleText(), saved.getOperation(i).getTitleText());
			assertEquals(original.getOperation(i).getEndTime(), saved.getOperation(i).getEndTime());
		}
		original.close();
		saved.close();
	}

	@Test
	void filterFieldAndFilterDialogNarrowTheTabsAndABadValueIsReportedNotApplied() throws Exception
	{
		ServerLogWindow window = openSession("filter.sqlap");
		OperationsTab operations = tab(window, OperationsTab.class);
		SQLTab sql = tab(window, SQLTab.class);

		// The expression joins a type term and an execution-time threshold, and both the
		// operations and SQL tabs must narrow to one row.
		onEdt(() -> { window.setFilterExpression("type=execute executiontime>5 s"); return null; });
		waitFor("filtered operations", () -> operations.getDefaultTable().getRowCount() == 1);
		assertEquals(1, (int)onEdt(() -> sql.getDefaultTable().getRowCount()));

		// An empty expression removes the filter; five rows confirm the full set before the dialog
		// is tried.
		onEdt(() -> { window.setFilterExpression(""); return null; });
		waitFor("unfiltered", () -> operations.getDefaultTable().getRowCount() == 5);
		clickMenu(window, "FILTER_MENU");
		FilterDialog dialog = (FilterDialog)waitForWindow("filter dialog", w -> w instanceof FilterDialog);
		onEdt(() -> {
			// Typing Customers in the plain-text field and pressing OK must narrow the table to
			// one row and make Customers the window's expression.
			field(dialog, "_plainTextField", javax.swing.JTextField.class).setText("Customers");
			field(dialog, "_okButton", javax.swing.AbstractButton.class).doClick();
			return null;
		});
		waitFor("dialog filter", () -> operations.getDefaultTable().getRowCount() == 1);
		assertEquals("Customers", onEdt(() -> window.getFilterExpression()));

		clickMenu(window, "FILTER_MENU");
		FilterDialog bad = (FilterDialog)waitForWindow("filter dialog", w -> w instanceof FilterDialog);
		// OK is posted with invokeLater because the warning it raises is modal and would hold the
		// event thread until it is closed.
		SwingUtilities.invokeLater(() -> {
			field(bad, "_executionTime", javax.swing.JTextField.class).setText("-5");
			field(bad, "_okButton", javax.swing.AbstractButton.class).doClick();
		});
		String message = LoggingBundle.getBundle().get("FILTER_DIALOG_ERR_BAD_EXECUTION_TIME");
		// The warning is recognised by its option pane's message matching the bundle text for a
		// bad execution time.
		Window warning = waitForWindow("warning", w -> w instanceof JDialog && findAll(w, JOptionPane.class).stream()
			.anyMatch(p -> message.equals(p.getMessage())));
		onEdt(() -> { warning.dispose(); return null; });
		// After the warning closes, the dialog is still showing and the expression is still
		// Customers, so the bad value of -5 was reported and not applied.
		assertTrue(onEdt(() -> bad.isShowing()));
		onEdt(() -> { bad.setVisible(false); return null; });
		assertEquals("Customers", onEdt(() -> window.getFilterExpression()));
	}

	@Test
	void aMissingFileIsReportedAndTheWindowThenOpensAnEmptyFile() throws Exception
	{
		File missing = new File(_dir, "nosuch.sqlap");
		// The open is posted with invokeLater because the error dialog it raises is modal; the
		// window itself is waited for only after that dialog is dismissed.
		SwingUtilities.invokeLater(() -> ServerLogWindow.open(missing, false));
		String message = LoggingBundle.getBundle().get("ERR_COULD_NOT_OPEN_SERVER_LOG_FILE");
		Window error = waitForWindow("error", w -> w instanceof JDialog && findAll(w, JOptionPane.class).stream()
			.anyMatch(p -> String.valueOf(p.getMessage()).startsWith(message)));
		onEdt(() -> { error.dispose(); return null; });
		// The failed open leaves no file behind at the missing path.
		assertFalse(missing.exists());

		ServerLogWindow window = (ServerLogWindow)waitForWindow("window", w -> w instanceof ServerLogWindow);
		File empty = new File(_dir, "empty.sqlap");
		// createNewFile makes a zero-length file; opened through the menu, it must give a title
		// with its name and an empty operations table.
		assertTrue(empty.createNewFile());
		clickMenu(window, "OPEN_MENU");
		chooseFile(empty);
		waitFor("empty file opened", () -> window.getTitle().contains("empty.sqlap"));
		assertEquals(0, (int)onEdt(() -> tab(window, OperationsTab.class).getDefaultTable().getRowCount()));
	}

	@Test
	void datesPickedInTheCalendarFillTheIntervalAndTheFilterKeepsTheRowsBetweenThem() throws Exception
	{
		ServerLogWindow window = openSession("calendar.sqlap");
		OperationsTab operations = tab(window, OperationsTab.class);
		clickMenu(window, "FILTER_MENU");
		FilterDialog dialog = (FilterDialog)waitForWindow("filter dialog", w -> w instanceof FilterDialog);
		// Index 12 of the date combo box is chosen before either calendar button is used.
		onEdt(() -> { field(dialog, "_dateComboBox", javax.swing.JComboBox.class).setSelectedIndex(12); return null; });
		// Each pick fills one end of the interval: the first with BASE + 1000, the second with
		// BASE + 9000.
		pick(dialog, "_openCalendarButton1", new java.util.Date(BASE + 1000));
		pick(dialog, "_openCalendarButton2", new java.util.Date(BASE + 9000));
		// The range fields are compared as text in this pattern, down to milliseconds.
		java.text.SimpleDateFormat iso = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		// The second field is filled last, so the test waits on it and then reads the first field
		// directly.
		waitFor("second date", () -> field(dialog, "_rangeDateField2", javax.swing.JTextField.class).getText()
			.equals(iso.format(new java.util.Date(BASE + 9000))));
		assertEquals(iso.format(new java.util.Date(BASE + 1000)), onEdt(() -> field(dialog, "_rangeDateField1", javax.swing.JTextField.class).getText()));

		onEdt(() -> { field(dialog, "_okButton", javax.swing.AbstractButton.class).doClick(); return null; });
		// Only one row, an update on Products, lies between the two picked dates.
		waitFor("interval filter", () -> operations.getDefaultTable().getRowCount() == 1);
		assertTrue(((Operation)onEdt(() -> operations.getDefaultTable().getValueAt(0, 0))).getTitleText().contains("update Products"));
	}

	/** Opens the calendar with the button, picks the day and time of the date and presses OK. */
	private static void pick(FilterDialog dialog, String button, java.util.Date date) throws Exception
	{
		onEdt(() -> { field(dialog, button, javax.swing.AbstractButton.class).doClick(); return null; });
		Window calendar = waitForWindow("calendar", w -> w instanceof com.sybase.resultSetTable.TimestampEditorDialog);
		onEdt(() -> {
			// The date chooser and the time spinner get the same Date, so the day and the time are
			// both set; the root pane's default button then closes the calendar.
			find((Container)calendar, com.sybase.datechooser.SybDateChooserPanel.class).setSelectedDate(date);
			find((Container)calendar, javax.swing.JSpinner.class).setValue(date);
			((JDialog)calendar).getRootPane().getDefaultButton().doClick();
			return null;
		});
		// The next pick may not start until this calendar is gone, or waitForWindow could find the
		// old one.
		waitFor("calendar closed", () -> !calendar.isShowing());
	}

	@Test
	void highlightingColoursMatchingRowsAndPreferencesAreSavedOnExitAndReadAtTheNextStart() throws Exception
	{
		ServerLogWindow window = openSession("highlight.sqlap");
		OperationsTab operations = tab(window, OperationsTab.class);
		// Setting the red rule in the preferences is enough to recolour the rows: the row at index
		// 2 matches executiontime>5 s and the row at index 1 does not.
		onEdt(() -> { Preferences.setString("redHighlightingRule", "executiontime>5 s"); return null; });
		assertEquals(HighlightingDialog.RED_COLOR, background(operations, 2));
		assertNotEquals(HighlightingDialog.RED_COLOR, background(operations, 1));

		onEdt(() -> window.close());
		// Closing the window writes this file, where the rule is stored XML-escaped, with >
		// written as &gt;.
		File prefs = new File(com.sybase.util.Platform.getUserConfigurationDirectory(null) + ".serverLogPreferences17");
		assertTrue(Files.readString(prefs.toPath()).contains("executiontime&gt;5 s"));
		// Another program run changes the saved rule; the next start reads it.
		Files.writeString(prefs.toPath(), Files.readString(prefs.toPath()).replace("executiontime&gt;5 s", "type=connect"));
		// The modification time is moved two seconds on, so the file no longer carries the time it
		// had when the window wrote it.
		prefs.setLastModified(prefs.lastModified() + 2000);
		ServerLogWindow next = open(new File(_dir, "highlight.sqlap"));
		OperationsTab nextOperations = tab(next, OperationsTab.class);
		waitFor("operations", () -> nextOperations.getDefaultTable().getRowCount() == 5);
		// With type=connect as the rule, the first row is now red and the row at index 2 is not.
		assertEquals(HighlightingDialog.RED_COLOR, background(nextOperations, 0));
		assertNotEquals(HighlightingDialog.RED_COLOR, background(nextOperations, 2));
		// The rule is cleared so the red highlighting does not carry into other tests through the
		// shared preferences.
		onEdt(() -> { Preferences.setString("redHighlightingRule", ""); return null; });
	}

	@Test
	void propertySheetShowsTheOperationsTabsAndThePlanFrameSavesItsPlan() throws Exception
	{
		ServerLogWindow window = openSession("sheet.sqlap");
		OperationsTab operations = tab(window, OperationsTab.class);
		// The row at index 2 is the update whose property sheet is checked.
		Operation update = (Operation)onEdt(() -> operations.getDefaultTable().getValueAt(2, 0));
		SwingUtilities.invokeLater(() -> OperationPropertySheet.show(window, operations.getOperations(), update));
		Window sheet = waitForWindow("property sheet", w -> w instanceof OperationPropertySheet);
		JTabbedPane tabs = find((Container)sheet, JTabbedPane.class);
		java.util.List<String> titles = onEdt(() -> {
			java.util.List<String> list = new java.util.ArrayList<String>();
			for (int i = 0; i < tabs.getTabCount(); i++)
				list.add(tabs.getTitleAt(i));
			return list;
		});
		// The sheet for this operation carries six tabs in this order, Plan, Blocking and
		// Connection included.
		assertEquals(java.util.List.of("General", "SQL", "Plan", "Stored SQL", "Blocking", "Connection"), titles);
		onEdt(() -> { sheet.setVisible(false); return null; });

		// A small plan: a root SELECT operator with one table-scan child on Customers.
		String xml = "<?xml version=\"1.0\"?>\n<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
			+ "<originalquery>SELECT * FROM Customers</originalquery>"
			+ "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\" rowCount=\"10\""
			+ " percentCost=\"100\" runtime=\"0.2\"><details>root</details>"
			+ "<operator ltype=\"Scan\" ptype=\"Sequential\" name=\"Customers\" sname=\"Customers\" lname=\"Table Scan\""
			+ " tableName=\"Customers\" creatorName=\"DBA\" rowCount=\"10\" percentCost=\"20\" runtime=\"0.2\"><details>scan</details>"
			+ "</operator></operator></query></asaPlan>";
		SwingUtilities.invokeLater(() -> SAPlanFrame.show(window, xml));
		Window frame = waitForWindow("plan frame", w -> w instanceof SAPlanFrame);
		File saved = new File(_dir, "plan.saplan");
		onEdt(() -> {
			// Save As is clicked later on the event thread so that chooseFile, on the test thread,
			// can answer the file chooser it opens.
			for (javax.swing.AbstractButton b : findAll((Container)frame, javax.swing.AbstractButton.class))
			{
				if (LoggingBundle.getBundle().get("GRAPHICAL_PLAN_FRAME_SAVE_AS_BUTTON").equals(b.getText()))
					SwingUtilities.invokeLater(b::doClick);
			}
			return null;
		});
		chooseFile(saved);
		// The frame's title takes the saved name once writing is done, and the file must hold the
		// XML exactly as shown.
		waitFor("saved plan", () -> ((SAPlanFrame)frame).getTitle().contains("plan.saplan"));
		assertEquals(xml, Files.readString(saved.toPath()));
	}

	@Test
	void thePlanFrameSavesThePlanItOpenedFromAFile() throws Exception
	{
		String shown = "<?xml version=\"1.0\"?>\n<asaPlan validQuery=\"true\"><query name=\"Main Query\" isSubquery=\"false\">"
			+ "<originalquery>SELECT * FROM Customers</originalquery>"
			+ "<operator ltype=\"Root\" ptype=\"Root\" name=\"SELECT\" sname=\"SELECT\" lname=\"Root of the query\" rowCount=\"10\""
			+ " percentCost=\"100\" runtime=\"0.2\"><details>root</details></operator></query></asaPlan>";
		// The plan opened from the file differs from the one first shown only in its table name,
		// so the saved text tells which plan the frame held.
		String opened = shown.replace("Customers", "Products");
		File file = new File(_dir, "products.saplan");
		Files.writeString(file.toPath(), opened);
		ServerLogWindow window = openSession("plans.sqlap");
		SwingUtilities.invokeLater(() -> SAPlanFrame.show(window, shown));
		Window frame = waitForWindow("plan frame", w -> w instanceof SAPlanFrame);
		clickButton(frame, "GRAPHICAL_PLAN_FRAME_OPEN_BUTTON");
		chooseFile(file);
		File saved = new File(_dir, "saved.saplan");
		clickButton(frame, "GRAPHICAL_PLAN_FRAME_SAVE_AS_BUTTON");
		chooseFile(saved);
		waitFor("saved plan", () -> ((SAPlanFrame)frame).getTitle().contains("saved.saplan"));
		// The saved file must match the plan opened from the file, not the one the frame was first
		// shown with.
		assertEquals(opened, Files.readString(saved.toPath()));
	}

	/** Clicks the frame's button of that bundle key later on the event thread. */
	private static void clickButton(Window frame, String key) throws Exception
	{
		onEdt(() -> {
			for (javax.swing.AbstractButton b : findAll((Container)frame, javax.swing.AbstractButton.class))
			{
				// Each button whose text equals the key's bundle text is clicked, each in a
				// separate later event, so a modal window it opens does not hold this call.
				if (LoggingBundle.getBundle().get(key).equals(b.getText()))
					SwingUtilities.invokeLater(b::doClick);
			}
			return null;
		});
	}

	/**
	 * Returns the background the table would paint for column 0 of the row.
	 */
	private static Color background(OperationsTab tab, int row) throws Exception
	{
		return onEdt(() -> {
			JTable table = tab.getDefaultTable();
			// The selection is cleared first so that a selected row's colour cannot hide the
			// highlight colour.
			table.clearSelection();
			return table.prepareRenderer(table.getCellRenderer(row, 0), row, 0).getBackground();
		});
	}

	/**
	 * Reads a private field declared on the object's own class, not on a superclass, and casts it
	 * to the given type.
	 */
	private static <T> T field(Object o, String name, Class<T> type)
	{
		try
		{
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return type.cast(f.get(o));
		}
		catch (ReflectiveOperationException ex)
		{
			// A missing field or a refused access fails the test as an AssertionError, not a
			// checked exception.
			throw new AssertionError(ex);
		}
	}
}
