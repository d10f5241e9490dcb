/*
 * Checks the profiler's screens on files written by the shared test support. Each test opens a
 * session and drives Swing from the test thread through onEdt, waitFor and menu clicks, then
 * compares what the tabs show. The tests cover the statements tab and its jump to the operations
 * tab, the server load graph's time selection and filter menus, and the analysis page's
 * collapsible questions and links. The last test checks the options dialogs on a file that carries
 * its stored logging options.
 */
package com.pribera.logging;

import static com.pribera.logging.ProfilerTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JEditorPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

/**
 * The profiler's statements tab, server load graph, analysis summary and options screens on an
 * opened file.
 */
class ProfilerScreensTest extends ProfilerTestSupport
{
	@Test
	void statementsTabListsProfilesAndDoubleClickShowsTheOperation() throws Exception
	{
		ServerLogWindow window = openSession("statements.sqlap");
		SQLTab sql = tab(window, SQLTab.class);
		JTable table = sql.getDefaultTable();
		// Finds the update statement's row by its text; a -1 here would make the later getValueAt
		// calls fail.
		int row = onEdt(() -> {
			for (int r = 0; r < table.getRowCount(); r++)
			{
				if (table.getValueAt(r, 0).toString().startsWith("update Products"))
					return r;
			}
			return -1;
		});
		// Column 1 holds the count (one update ran), and column 3 holds the Long 9000.
		assertEquals(1, (int)onEdt(() -> table.getValueAt(row, 1)));
		assertEquals(9000L, (long)(Long)onEdt(() -> table.getValueAt(row, 3)));
		// with this tab shown the Edit menu keeps Copy
		assertTrue(onEdt(() -> {
			find(window.getContentPane(), JTabbedPane.class).setSelectedComponent(sql);
			for (JMenu menu : findAll(window.getJMenuBar(), JMenu.class))
			{
				// Each menu's selected listeners are fired by hand, so the items refresh their
				// enabled state as they would when the menu opens.
				for (javax.swing.event.MenuListener l : menu.getMenuListeners())
					l.menuSelected(new javax.swing.event.MenuEvent(menu));
			}
			return findAll(window.getJMenuBar(), JMenuItem.class).stream().filter(i -> "COPY_MENU".equals(i.getName())).findFirst().get().isEnabled();
		}));
		onEdt(() -> {
			table.setRowSelectionInterval(row, row);
			// A synthetic click with click count 2, placed five pixels in and two pixels below the
			// row's top edge.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, table.getCellRect(row, 0, true).y + 2, 2, false, MouseEvent.BUTTON1));
			return null;
		});
		OperationsTab operations = tab(window, OperationsTab.class);
		// The double click selects the matching operation, which is row 2 of the operations tab.
		waitFor("operation selected", () -> operations.getDefaultTable().getSelectedRow() == 2);
	}

	@Test
	void serverLoadGraphSelectionFiltersTheTabsAndTheEditMenuResetsIt() throws Exception
	{
		ServerLogWindow window = openSession("timeline.sqlap");
		TimelinePanel timeline = find(window.getContentPane(), TimelinePanel.class);
		int[] load = onEdt(() -> {
			// update recomputes the graph data before it is read.
			timeline.getKPIProcessor().update();
			return timeline.getKPIProcessor().getActiveRequests();
		});
		assertEquals(KPIProcessor.SLICES, load.length);
		// The load is bucketed into SLICES slices, and one request is active in the middle slice.
		assertEquals(1, load[KPIProcessor.SLICES / 2]);

		OperationsTab operations = tab(window, OperationsTab.class);
		// Selecting BASE + 1000 to BASE + 2000 leaves one operation, and the reset shows all five
		// again.
		onEdt(() -> { window.setServerLoadTimeInterval(BASE + 1000, BASE + 2000); return null; });
		waitFor("selection filter", () -> operations.getDefaultTable().getRowCount() == 1);
		clickMenu(window, "TIMELINE_RESET_SELECTION_MENU");
		waitFor("reset", () -> operations.getDefaultTable().getRowCount() == 5);
		clickMenu(window, "TIMELINE_SHOW_RUNNING_MENU");
		// The running-only item sets the filter text state=running, which matches no operation in
		// this file.
		waitFor("running only", () -> operations.getDefaultTable().getRowCount() == 0);
		assertEquals("state=running", onEdt(() -> timeline.getFilterExpression()));
	}

	@Test
	void analysisQuestionsAnswerCollapseAndTheirLinksSetTheFilter() throws Exception
	{
		ServerLogWindow window = openSession("analysis.sqlap");
		AnalysisTab analysis = tab(window, AnalysisTab.class);
		JEditorPane editor = find(analysis, JEditorPane.class);
		String blocking = LoggingBundle.getBundle().get("ANALYSIS_TAB_SUMMARY_BLOCKING_HEADING");
		// Waits for the rendered summary before checking that it has the blocking heading.
		waitFor("analysis", () -> text(editor).contains("update Products"));
		assertTrue(onEdt(() -> text(editor).contains(blocking)));

		// A description built by FAQ.buildURL is fired as an activated hyperlink; question 1
		// collapses, which hides its statement text, and expands again.
		fire(editor, FAQ.buildURL("X", "1.collapse"));
		waitFor("collapsed", () -> !text(editor).contains("update Products"));
		fire(editor, FAQ.buildURL("X", "1.expand"));
		waitFor("expanded", () -> text(editor).contains("update Products"));

		// A link that carries a filter and a tab name applies the filter to the operations table,
		// leaving only the connect.
		fire(editor, FAQ.buildURL("filter", "type=connect", "tab", "operations"));
		OperationsTab operations = tab(window, OperationsTab.class);
		waitFor("filtered by link", () -> operations.getDefaultTable().getRowCount() == 1);
		assertEquals("type=connect", onEdt(() -> window.getFilterExpression()));
	}

	private static String text(JEditorPane editor)
	{
		try
		{
			// The range 0 to length is always valid for the document, so a BadLocationException
			// would only signal a broken test and becomes an AssertionError.
			return editor.getDocument().getText(0, editor.getDocument().getLength());
		}
		catch (javax.swing.text.BadLocationException ex)
		{
			throw new AssertionError(ex);
		}
	}

	private static void fire(JEditorPane editor, String description) throws Exception
	{
		onEdt(() -> {
			editor.fireHyperlinkUpdate(new HyperlinkEvent(editor, HyperlinkEvent.EventType.ACTIVATED, null, description));
			return null;
		});
	}

	@Test
	void loggingAndGraphOptionsActOnTheOpenedFile() throws Exception
	{
		// Writes the file, then adds a user trace operation that carries serialized logging
		// options (expensive statements only, minimum 2500) before the file is reopened in the
		// window.
		File file = writeSqlap(new File(_dir, "options.sqlap"));
		ETDProcessorOptions stored = new ETDProcessorOptions();
		stored.logAllOperations = false;
		stored.logExpensiveStatements = true;
		stored.expensiveStatementMinActiveTime = 2500;
		Operations ops = new Operations(false);
		ops.open(file, null);
		Properties p = new Properties();
		p.setProperty("loggingOptions", stored.serialize());
		ops.addOperation(-1, new UserTraceOperation(ops, ops.generateTimestamp(), "SQLAProfiler_LoggingOptions", p));
		ops.close();
		ServerLogWindow window = open(file);

		clickMenu(window, "LOGGING_OPTIONS_MENU");
		ETDProcessorOptionDialog dlg = (ETDProcessorOptionDialog)waitForWindow("options", w -> w instanceof ETDProcessorOptionDialog);
		String targeted = LoggingBundle.getBundle().get("LOGGING_OPTIONS_DLG_LOG_EXPENSIVE_STATEMENTS_CB").replace("&", "");
		// The expensive-statements radio button must be selected but disabled; the & mnemonic
		// marker is stripped from the label before comparing.
		assertTrue(onEdt(() -> findAll(dlg, javax.swing.JRadioButton.class).stream().anyMatch(b -> b.getText().equals(targeted) && b.isSelected() && !b.isEnabled())));
		// Only the digits are compared, so grouping or unit characters in the field do not matter.
		assertTrue(onEdt(() -> findAll(dlg, com.sybase.util.NumericTextField.class).stream().anyMatch(f -> f.getText().replaceAll("\\D", "").equals("2500"))));
		onEdt(() -> { dlg.setVisible(false); return null; });

		TimelinePanel timeline = find(window.getContentPane(), TimelinePanel.class);
		clickMenu(window, "SERVER_LOAD_OPTIONS_MENU");
		java.awt.Window graph = waitForWindow("graph options", w -> !findAll(w, com.sybase.util.SybComboBox.class).isEmpty() && w instanceof javax.swing.JDialog);
		onEdt(() -> {
			// Index 1 of the graph options list picks the preset, and OK applies it; the timeline
			// then shows the preset's name in parentheses.
			find(graph, com.sybase.util.SybComboBox.class).setSelectedIndex(1);
			javax.swing.JOptionPane pane = find(graph, javax.swing.JOptionPane.class);
			pane.setValue(javax.swing.JOptionPane.OK_OPTION);
			return null;
		});
		String preset = "(" + LoggingBundle.getBundle().get("TIMELINE_CPU_DISK_NETWORK_PRESET") + ")";
		waitFor("preset", () -> findAll(timeline, com.sybase.util.SybLabel.class).stream().anyMatch(l -> preset.equals(l.getText())));
	}
}
