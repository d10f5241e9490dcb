package com.pribera.logging;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Builds profiler files the way the program writes them and drives its windows from a test
 * thread. Test classes that extend it get a user home of their own and have their windows closed
 * after each test.
 */
class ProfilerTestSupport
{
	/**
	 * All written times are offsets from this fixed value, so durations are exact: the update runs
	 * from BASE + 100 to BASE + 9100.
	 */
	static final long BASE = 1_700_000_000_000L;

	/** The user home of the test classes that extend this one. */
	static File _dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		// Runs once for each test class, so all of a class's tests share one user home.
		_dir = useTempHome();
	}

	@AfterEach
	void closeWindows() throws Exception
	{
		disposeAll();
	}

	@AfterAll
	static void tearDown()
	{
		deleteTree(_dir);
	}

	/**
	 * Points user.home (where the preferences live) at a fresh folder.
	 */
	static File useTempHome() throws IOException
	{
		File home = Files.createTempDirectory("profhome").toFile();
		System.setProperty("user.home", home.getPath());
		return home;
	}

	static void deleteTree(File f)
	{
		// listFiles returns null for a plain file or an unreadable folder; children are deleted
		// first, because only an empty folder can be deleted.
		File[] children = f.listFiles();
		if (children != null)
		{
			for (File c : children)
				deleteTree(c);
		}
		f.delete();
	}

	/**
	 * Writes a .sqlap file through Operations (which serializes with ObjectWriter): a connect, a
	 * quick select, a slow blocked update, a failing statement and a disconnect on connection 7.
	 */
	static File writeSqlap(File file) throws IOException
	{
		Operations ops = new Operations(false);
		ops.open(file, null);
		ConnectOperation connect = new ConnectOperation(ops, BASE);
		connect.setUser("dba");
		connect.setDBName("demo");
		ops.addOperation(7, connect);
		ops.setEndTime(7, connect, BASE + 5);

		ExecuteStatementOperation select = new ExecuteStatementOperation(ops, BASE + 10, "select * from Customers");
		ops.addOperation(7, select);
		ops.setEndTime(7, select, BASE + 40);

		ExecuteStatementOperation update = new ExecuteStatementOperation(ops, BASE + 100, "update Products set price = price * 2");
		// The update is blocked by connection 8 from BASE + 200 on.
		update.addBlockingInterval(BASE + 200, 8, BlockingInterval.ROW_LOCK, 0, 0L);
		update.setTextPlan("Work[ Scan Products ]");
		ops.addOperation(7, update);
		ops.setEndTime(7, update, BASE + 9100);

		ExecuteStatementOperation bad = new ExecuteStatementOperation(ops, BASE + 9200, "select nothing from nowhere");
		ops.addOperation(7, bad);
		bad.setError(-141, "Table 'nowhere' not found");
		ops.setEndTime(7, bad, BASE + 9210);

		// The disconnect gets no end time; it is the fifth operation, which openSession waits for.
		DisconnectOperation disconnect = new DisconnectOperation(ops, BASE + 9300, "dba", "demo");
		ops.addOperation(7, disconnect);
		ops.close();
		return file;
	}

	/**
	 * An .etd file in the format ETDReader reads: header, time base, the schema of
	 * SYS_RLL_ExpensiveStatement and one finished-statement record per SQL text.
	 */
	static File writeEtd(File file, String... statements) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte)0xAC, 0x78, (byte)0xE7, (byte)0xE7 });
		out.write(1); // header: version, little endian, padding, bits, number, 240 bytes
		le(out, 1, 4);
		out.write(1);
		out.write(new byte[2]);
		le(out, 0, 4);
		le(out, 0, 4);
		out.write(new byte[240]);
		out.write(6); // time base
		le(out, BASE, 8);
		out.write(5); // schema
		out.write(new byte[4]);
		le(out, 0, 4);
		le(out, 0, 4);
		le(out, 1, 4);
		out.write(200);
		name(out, "SYS_RLL_ExpensiveStatement");
		out.write(0);
		String[] fields = { "conn_id", "stmt_handle", "state", "elapsed_time", "sql_string" };
		int[] types = { 8, 8, 3, 11, 12 };
		out.write(fields.length);
		for (int i = 0; i < fields.length; i++)
		{
			name(out, fields[i]);
			out.write(0);
			out.write(types[i]);
			out.write(0);
			le(out, 8, 2);
			out.write(0);
		}
		for (int i = 0; i < statements.length; i++)
		{
			byte[] sql = statements[i].getBytes(StandardCharsets.UTF_8);
			out.write(4); // record
			// Each record gets its own time: 1000 for the first statement, 2000 for the second,
			// and so on.
			le(out, 1000L * (i + 1), 4);
			out.write(new byte[8]);
			le(out, 0, 4);
			le(out, 0, 4);
			le(out, 3, 8);                 // conn_id
			le(out, 10 + i, 8);            // stmt_handle
			out.write(2);                  // state: finished
			le(out, Double.doubleToLongBits(0.5), 8); // elapsed_time
			out.write(0);                  // not null
			out.write(0);                  // default encoding
			out.write(sql.length);
			out.write(sql);
		}
		Files.write(file.toPath(), out.toByteArray());
		return file;
	}

	private static void le(ByteArrayOutputStream out, long value, int bytes)
	{
		// Writes the lowest byte first; le(out, 0x1234, 2) writes 0x34 and then 0x12.
		for (int i = 0; i < bytes; i++)
			out.write((int)(value >>> (8 * i)) & 0xFF);
	}

	private static void name(ByteArrayOutputStream out, String name)
	{
		// A one-byte length, then the ASCII bytes.
		byte[] b = name.getBytes(StandardCharsets.US_ASCII);
		out.write(b.length);
		out.write(b, 0, b.length);
	}

	static <T> T onEdt(Callable<T> c) throws Exception
	{
		return com.sybase.central.viewer.ViewerFixture.onEdt(c);
	}

	static void waitFor(String what, BooleanSupplier condition) throws Exception
	{
		// Polls every 50 ms for up to 20 seconds. The condition runs on the event thread, so Swing
		// state is read there.
		long end = System.currentTimeMillis() + 20000;
		while (!onEdt(() -> condition.getAsBoolean()))
		{
			if (System.currentTimeMillis() > end)
			{
				// The timeout message lists each window, with + for showing and - for hidden, plus
				// any option pane message, so an unexpected dialog can be seen.
				StringBuilder sb = new StringBuilder();
				for (Window w : Window.getWindows())
					{
					sb.append(' ').append(w.getClass().getSimpleName()).append(w.isShowing() ? "+" : "-");
					for (javax.swing.JOptionPane p : findAll(w, javax.swing.JOptionPane.class))
						sb.append("[").append(p.getMessage()).append("]");
				}
				throw new AssertionError("timed out waiting for " + what + "; windows:" + sb);
			}
			Thread.sleep(50);
		}
	}

	static <T extends Component> List<T> findAll(Container root, Class<T> type)
	{
		List<T> result = new ArrayList<T>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				result.add(type.cast(c));
			if (c instanceof Container)
				result.addAll(findAll((Container)c, type));
		}
		// A menu's items sit in its popup rather than among its components, so they are searched
		// separately.
		if (root instanceof javax.swing.JMenu)
		{
			for (Component c : ((javax.swing.JMenu)root).getMenuComponents())
			{
				if (type.isInstance(c))
					result.add(type.cast(c));
				if (c instanceof Container)
					result.addAll(findAll((Container)c, type));
			}
		}
		return result;
	}

	static <T extends Component> T find(Container root, Class<T> type)
	{
		List<T> all = findAll(root, type);
		if (all.isEmpty())
			throw new AssertionError("no " + type.getSimpleName() + " in " + root);
		// The first match in depth-first order.
		return all.get(0);
	}

	static <T extends Component> T tab(ServerLogWindow window, Class<T> type)
	{
		JTabbedPane pane = find(window.getContentPane(), JTabbedPane.class);
		// Only the direct children of the first tabbed pane are searched.
		for (Component c : pane.getComponents())
		{
			if (type.isInstance(c))
				return type.cast(c);
		}
		throw new AssertionError("no tab " + type.getSimpleName());
	}

	static Window waitForWindow(String what, Predicate<Window> p) throws Exception
	{
		AtomicReference<Window> found = new AtomicReference<Window>();
		waitFor(what, () -> {
			for (Window w : Window.getWindows())
			{
				// Only showing windows match, because disposed ones can still be listed.
				if (w.isShowing() && p.test(w))
				{
					found.set(w);
					return true;
				}
			}
			return false;
		});
		return found.get();
	}

	/**
	 * Clicks the window's menu item of that bundle key later on the event thread, so a modal
	 * dialog it opens does not block the caller.
	 */
	static void clickMenu(ServerLogWindow window, String key)
	{
		SwingUtilities.invokeLater(() -> {
			for (JMenuItem item : findAll(window.getJMenuBar(), JMenuItem.class))
			{
				if (key.equals(item.getName()))
				{
					item.doClick(0);
					return;
				}
			}
			// This error is thrown on the event thread, so the caller sees it only as a later wait
			// that times out.
			throw new AssertionError("no menu item " + key);
		});
	}

	/**
	 * Waits for a file chooser to show and chooses the file in it.
	 */
	static void chooseFile(File file) throws Exception
	{
		Window w = waitForWindow("file chooser", x -> !findAll(x, JFileChooser.class).isEmpty());
		onEdt(() -> {
			JFileChooser chooser = find(w, JFileChooser.class);
			chooser.setSelectedFile(file);
			// Approving the selection closes the chooser with the file chosen.
			chooser.approveSelection();
			return null;
		});
	}

	static ServerLogWindow open(File file) throws Exception
	{
		return onEdt(() -> ServerLogWindow.open(file, false));
	}

	/** Opens a new session file of writeSqlap in a window, once its operations tab lists them. */
	static ServerLogWindow openSession(String name) throws Exception
	{
		ServerLogWindow window = open(writeSqlap(new File(_dir, name)));
		OperationsTab operations = tab(window, OperationsTab.class);
		// All five operations of writeSqlap are listed before the test goes on.
		waitFor("operations", () -> operations.getDefaultTable().getRowCount() == 5);
		return window;
	}

	static void disposeAll() throws Exception
	{
		// Every window is disposed, including dialogs left open by a failed test.
		onEdt(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
			return null;
		});
	}
}
