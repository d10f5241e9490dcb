package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.sybase.util.HypertextButton;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The profiler's jobs on files, driven through its main window.
 */
class ProfilerFileJobsTest
{
	private static File _dir;

	@BeforeAll
	static void setUp() throws Exception
	{
		_dir = useTempHome();
	}

	@AfterEach
	void closeWindows() throws Exception
	{
		disposeAll();
	}

	@Test
	void sqlapFileShowsItsOperationsInTheTabsAndJoinsTheRecentList() throws Exception
	{
		File file = writeSqlap(new File(_dir, "session.sqlap"));
		ServerLogWindow window = open(file);

		OperationsTab operations = tab(window, OperationsTab.class);
		waitFor("operations", () -> operations.getDefaultTable().getRowCount() == 5);
		SQLTab sql = tab(window, SQLTab.class);
		assertEquals(3, sql.getDefaultTable().getRowCount());
		assertEquals(1, window.getMostBlockedStatementProfiles(5, 7).size());
		BlockingTab blocking = tab(window, BlockingTab.class);
		waitFor("blocking", () -> blocking.getDefaultTable().getRowCount() > 0);
		AnalysisTab analysis = tab(window, AnalysisTab.class);
		onEdt(() -> {
			for (HypertextButton b : findAll(analysis, HypertextButton.class))
			{
				if (b.getText().equals(LoggingBundle.getBundle().get("ANALYSIS_TAB_CONNECTIONS_HYPERLINK")))
					b.doClick();
			}
			return null;
		});
		waitFor("analysis", () -> analysis.getDefaultTable().getRowCount() == 1);
		assertTrue(window.getTitle().contains("session.sqlap"));
		assertEquals(file.toString(), Preferences.getMRUFileList("mruLogFiles").getFile(0));
	}

	@Test
	void etdFileOpenedFromTheFileMenuShowsItsExpensiveStatements() throws Exception
	{
		File etd = writeEtd(new File(_dir, "trace.etd"), "select 1 from dummy", "update t set a = 2");
		ServerLogWindow window = onEdt(() -> ServerLogWindow.open((com.sybase.asa.logon.ASAConnectionInfo)null, false));
		clickMenu(window, "OPEN_MENU");
		chooseFile(etd);

		OperationsTab operations = tab(window, OperationsTab.class);
		waitFor("converted records", () -> operations.getDefaultTable().getRowCount() == 2);
		Operation first = (Operation)onEdt(() -> operations.getDefaultTable().getValueAt(0, 0));
		assertTrue(first instanceof ExpensiveStatementOperation);
		assertEquals("select 1 from dummy", ((ExpensiveStatementOperation)first).getSQL());
		assertEquals(BASE + 1000 - 500, first.getStartTime());
		assertEquals(BASE + 1000, first.getEndTime());
	}

	@Test
	void saveAsWritesAFileThatOpensAgainWithTheSameOperations() throws Exception
	{
		File file = writeSqlap(new File(_dir, "original.sqlap"));
		ServerLogWindow window = open(file);
		OperationsTab operations = tab(window, OperationsTab.class);
		waitFor("operations", () -> operations.getDefaultTable().getRowCount() == 5);

		File copy = new File(_dir, "copy.sqlap");
		clickMenu(window, "SAVE_AS_MENU");
		chooseFile(copy);
		waitFor("saved copy", () -> Preferences.getMRUFileList("mruLogFiles").getFile(0).equals(copy.toString()));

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
}
