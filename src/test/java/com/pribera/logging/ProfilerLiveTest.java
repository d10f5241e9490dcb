/*
 * Drives the profiler window against a live H2 database from the test thread. The tests open the
 * window, answer its dialogs, run statements on a separate client connection, and then poll until
 * the profiler's tabs show them. Each test makes its own temporary directory, points the
 * welredex.jdbcodbc.h2 property at it, and creates an H2 database there whose name matches DBN in
 * the connection string. Swing state is read or changed through onEdt, and polling goes through
 * waitFor. connect and disconnect wrap the window's open and close dialogs, and cleanUp disposes
 * every window before deleting the directory.
 */
package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybComboBox;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Profiling a live database on the database stand-in: the profiler starts a trace, shows what
 * another connection runs, clears it and stops the trace when it disconnects.
 */
class ProfilerLiveTest
{
	/**
	 * Each test sets this before anything else; cleanUp deletes it after disposing the windows.
	 */
	private File _dir;

	@AfterEach
	void cleanUp() throws Exception
	{
		disposeAll();
		deleteTree(_dir);
	}

	@Test
	void liveProfilingShowsAnotherConnectionsStatementsClearsAndStops() throws Exception
	{
		_dir = Files.createTempDirectory("proflive").toFile();
		useTempHome();
		// The property is set before the first connection below, which creates the database file
		// the later DBN=live connection names.
		System.setProperty("welredex.jdbcodbc.h2", _dir.getPath());
		DriverManager.getConnection("jdbc:h2:" + _dir + "/live", "sa", "").close();
		ASAConnectionInfo info = new ASAConnectionInfo();
		info.mergeConnectionString("UID=sa;PWD=;DBN=live");
		try (Connection client = JDBCDrivers.connect(info); Statement s = client.createStatement())
		{
			s.execute("create table t (a int)");
			int clientID;
			// The client's own connection number, so the operations tab can be checked for
			// statements from exactly this connection.
			try (ResultSet r = s.executeQuery("select connection_property('number')"))
			{
				r.next();
				clientID = r.getInt(1);
			}

			// A new session with no minimum active time, so all operations are logged.
			ServerLogWindow window = connect(info, true, null);
			assertEquals(LoggingBundle.getBundle().get("CONNECTED_WINDOW_TITLE", "LIVE", "LIVE"), window.getTitle());

			s.execute("insert into t values (1)");
			// The two identical inserts should fold into one statements row with a count of 2.
			s.execute("insert into t values (1)");
			s.executeQuery("select count(*) from t").close();
			SQLTab sql = tab(window, SQLTab.class);
			// Both counts must hold in the same check, because events reach the window over time.
			waitFor("the client's statements", () -> counts(sql.getDefaultTable()).getOrDefault("select count(*) from t", 0) == 1
					&& counts(sql.getDefaultTable()).getOrDefault("insert into t values (1)", 0) == 2);
			// A failing statement must still appear as a statements row.
			assertThrows(SQLException.class, () -> s.execute("select nosuch from t"));
			waitFor("the failed statement", () -> counts(sql.getDefaultTable()).containsKey("select nosuch from t"));
			// Comparing the whole key set means any statement the profiler ran on the database
			// itself would fail this check.
			assertEquals(Set.of("insert into t values (1)", "select count(*) from t", "select nosuch from t"),
					counts(sql.getDefaultTable()).keySet(), "the client's statements, none of the stand-in's own");
			OperationsTab operations = tab(window, OperationsTab.class);
			// Table values are read on the event thread; each execute row must carry the client's
			// connection number and a positive start time that is not after its end time.
			onEdt(() -> {
				JTable table = operations.getDefaultTable();
				for (int i = 0; i < table.getRowCount(); i++)
				{
					Operation op = (Operation)table.getValueAt(i, 0);
					if (op instanceof ExecuteStatementOperation)
					{
						assertEquals(clientID, op.getConnectionID(), ((ExecuteStatementOperation)op).getSQL());
						assertTrue(op.getEndTime() >= op.getStartTime() && op.getStartTime() > 0);
					}
				}
				return null;
			});

			// Clear asks for confirmation; after YES the statements table empties, and a statement
			// run afterwards is still recorded, which shows the trace kept running.
			clickMenu(window, "CLEAR_MENU");
			answer("clear", JOptionPane.YES_OPTION);
			waitFor("cleared", () -> sql.getDefaultTable().getRowCount() == 0);
			s.execute("delete from t");
			waitFor("a new statement", () -> counts(sql.getDefaultTable()).getOrDefault("delete from t", 0) == 1);
			// The cleared statement does not come back along with the new events.
			assertFalse(counts(sql.getDefaultTable()).containsKey("select count(*) from t"));

			// Disconnecting with the stop box ticked should end the server's trace session.
			disconnect(window, true);
			// Only one window is still showing, so the disconnect raised no error message.
			assertEquals(1, Window.getWindows().length - countHidden(), "no error message");
			// Zero trace sessions under the profiler's name confirms that stopping removed the
			// session on the server.
			try (ResultSet r = s.executeQuery("select count(*) from sp_trace_event_sessions('SQLAProfiler')"))
			{
				r.next();
				assertEquals(0, r.getInt(1));
			}
		}
	}

	@Test
	void profilingLeftRunningAtDisconnectShowsWhatRanMeanwhile() throws Exception
	{
		_dir = Files.createTempDirectory("proflive").toFile();
		useTempHome();
		System.setProperty("welredex.jdbcodbc.h2", _dir.getPath());
		ASAConnectionInfo info = new ASAConnectionInfo();
		info.mergeConnectionString("UID=sa;PWD=;DBN=left");
		DriverManager.getConnection("jdbc:h2:" + _dir + "/left", "sa", "").close();
		// The first session is disconnected with stop unticked, which leaves its trace running on
		// the server.
		disconnect(connect(info, true, null), false);
		// This client's statement and its disconnect happen while no window is watching.
		try (Connection client = JDBCDrivers.connect(info); Statement s = client.createStatement())
		{
			s.execute("create table t (a int)");
		}
		ServerLogWindow window = connect(info, false, null);        // the running session: no options dialog
		SQLTab sql = tab(window, SQLTab.class);
		OperationsTab operations = tab(window, OperationsTab.class);
		JTable table = operations.getDefaultTable();
		// The reattached window must pick up the events logged meanwhile, including that client's
		// disconnect with its user, which shows as upper-case SA.
		waitFor("the statement and the disconnect of the last connection, with its user", () -> counts(sql.getDefaultTable()).containsKey("create table t (a int)")
				&& IntStream.range(0, table.getRowCount()).anyMatch(i -> table.getValueAt(i, 0) instanceof DisconnectOperation
					&& "SA".equals(((DisconnectOperation)table.getValueAt(i, 0)).getUser())));
		// Exactly one execute row exists, and it carries the user SA.
		assertEquals(List.of("SA"), onEdt(() -> IntStream.range(0, table.getRowCount()).mapToObj(i -> (Operation)table.getValueAt(i, 0))
				.filter(op -> op instanceof ExecuteStatementOperation).map(Operation::getUser).collect(Collectors.toList())), "the statement's user");
		// Stopping this time leaves no trace session behind.
		disconnect(window, true);
	}

	@Test
	void targetedProfilingShowsTheStatementsThatRunLongerThanTheMinimumWithTheirPlans() throws Exception
	{
		_dir = Files.createTempDirectory("proflive").toFile();
		useTempHome();
		System.setProperty("welredex.jdbcodbc.h2", _dir.getPath());
		DriverManager.getConnection("jdbc:h2:" + _dir + "/slow", "sa", "").close();
		ASAConnectionInfo info = new ASAConnectionInfo();
		info.mergeConnectionString("UID=sa;PWD=;DBN=slow");
		// A new session set to log only expensive statements, with a minimum active time of 100.
		ServerLogWindow window = connect(info, true, "100");
		// The cross join counts 3000 × 3000 = 9,000,000 rows, slow enough to pass the minimum,
		// while select 1 does not.
		String slow = "select count(*) from system_range(1, 3000) a, system_range(1, 3000) b";
		try (Connection client = JDBCDrivers.connect(info); Statement s = client.createStatement())
		{
			s.executeQuery("select 1").close();
			s.executeQuery(slow).close();
		}
		JTable table = tab(window, OperationsTab.class).getDefaultTable();
		waitFor("the slow statement", () -> table.getRowCount() > 0);
		// The last row is cast to ExpensiveStatementOperation, so a row of any other kind fails
		// the test here.
		ExpensiveStatementOperation op = onEdt(() -> (ExpensiveStatementOperation)table.getValueAt(table.getRowCount() - 1, 0));
		// Exactly one row means the quick select 1 was not recorded.
		assertEquals(1, table.getRowCount(), "the quick statement is not an expensive one");
		assertEquals(slow, op.getSQL());
		// The captured plan must mention the range function, which shows the plan belongs to this
		// statement.
		assertTrue(op.getPlan().contains("SYSTEM_RANGE"), op.getPlan());
		disconnect(window, true);
	}

	/** @param minActiveTime with a new session, the expensive statements' minimum active time, or null for all operations */
	private static ServerLogWindow connect(ASAConnectionInfo info, boolean newSession, String minActiveTime) throws Exception
	{
		// The window is opened on the event thread and handed back through this reference, while
		// the test thread answers the dialogs the opening raises.
		AtomicReference<ServerLogWindow> ref = new AtomicReference<ServerLogWindow>();
		SwingUtilities.invokeLater(() -> ref.set(ServerLogWindow.open(info, false)));
		// The opening first raises a message, which is acknowledged with OK in every case.
		answer("no statement summary", JOptionPane.OK_OPTION);
		// Only a new session shows the options dialog; reattaching to a running session goes
		// straight on.
		Window options = newSession ? waitForWindow("options", w -> w instanceof ETDProcessorOptionDialog) : null;
		if (minActiveTime != null)
			onEdt(() -> {
				// The second radio button selects the expensive-statement mode; the minimum time
				// and the first plan kind are filled in after it.
				findAll(options, JRadioButton.class).get(1).setSelected(true);
				find(options, NumericTextField.class).setText(minActiveTime);
				find(options, SybComboBox.class).setSelectedIndex(0);           // the graphical plan
				return null;
			});
		if (newSession)
			clickButton(options, LoggingBundle.getBundle().get("LOGGING_OPTIONS_DLG_OK_BUTTON"));
		// ref is set only once open has returned on the event thread, so the test polls for it.
		waitFor("connected", () -> ref.get() != null);
		return ref.get();
	}

	/**
	 * Chooses Disconnect and finds the confirm dialog by its check box and option pane. It ticks
	 * or clears the box from stop, then confirms with OK and waits for the title to fall back to
	 * the no-file title.
	 */
	private static void disconnect(ServerLogWindow window, boolean stop) throws Exception
	{
		clickMenu(window, "DISCONNECT_MENU");
		Window confirm = waitForWindow("disconnect", w -> !findAll(w, JCheckBox.class).isEmpty() && !findAll(w, JOptionPane.class).isEmpty());
		onEdt(() -> {
			find(confirm, JCheckBox.class).setSelected(stop);
			find(confirm, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
			return null;
		});
		String disconnected = LoggingBundle.getBundle().get("NO_FILE_WINDOW_TITLE");
		waitFor("disconnected", () -> window.getTitle().equals(disconnected));
	}

	private static Map<String, Integer> counts(JTable table)
	{
		Map<String, Integer> counts = new HashMap<String, Integer>();
		for (int i = 0; i < table.getRowCount(); i++)
			counts.put(String.valueOf(table.getValueAt(i, 0)), (Integer)table.getValueAt(i, 1));
		return counts;
	}

	/**
	 * Window.getWindows also lists windows that are not showing, so this count is subtracted to
	 * get the visible ones.
	 */
	private static int countHidden()
	{
		int hidden = 0;
		for (Window w : Window.getWindows())
			hidden += w.isShowing() ? 0 : 1;
		return hidden;
	}

	/**
	 * Finds a button by its exact text on the event thread and clicks it with a later event, so a
	 * modal dialog opened by the click would not block this call; no match throws AssertionError.
	 */
	private static void clickButton(Window w, String text) throws Exception
	{
		onEdt(() -> {
			for (AbstractButton b : findAll(w, AbstractButton.class))
			{
				if (text.equals(b.getText()))
				{
					SwingUtilities.invokeLater(b::doClick);
					return null;
				}
			}
			throw new AssertionError("no button " + text);
		});
	}

	/**
	 * Waits for any window that holds an option pane, sets its value, then waits until that window
	 * has closed, so the next answer cannot find the same dialog again.
	 */
	private static void answer(String what, int value) throws Exception
	{
		Window w = waitForWindow(what, x -> !findAll(x, JOptionPane.class).isEmpty());
		onEdt(() -> {
			find(w, JOptionPane.class).setValue(value);
			return null;
		});
		waitFor(what + " closed", () -> !w.isShowing());
	}
}
