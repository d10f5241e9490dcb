/*
 * Listens to an Operations list and, after every change to it or to the filter, rebuilds from
 * scratch a list of per-text aggregates that a read-only table model shows. Averages are worked
 * out at display time from totals and counts. A row's position in _profiles is its model index;
 * getMostBlockedStatementProfiles hands it out and selectStatementProfile turns it back into a
 * view row through the sorter. Each profile keeps its slowest operation's index in Operations, so
 * a double-click can ask the window to select that operation. Search always returns no hits.
 */
package com.pribera.logging;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

/**
 * The Statements tab: one row per statement profile, that is per distinct statement text, with
 * how often it ran and its execution and blocked times. Double-clicking a profile shows its
 * longest operation on the Operations tab.
 */
class SQLTab extends JPanel implements LoggingTab, Operations.Listener
{
	/**
	 * The executions of one statement text that the filter lets through.
	 */
	static class StatementProfile
	{
		/**
		 * The grouping key is the exact text, so texts that differ only in case or spacing form
		 * separate profiles.
		 */
		final String sql;
		int count;
		long totalExecutionTime;
		long maxExecutionTime;
		long totalBlockedTime;
		long maxBlockedTime;
		/** index of the longest operation */
		int longestOperationIndex = -1;
		/**
		 * Distinct connection IDs, in the order they were first seen.
		 */
		final ArrayList<Integer> connectionIDs = new ArrayList<Integer>();

		StatementProfile(String sql)
		{
			this.sql = sql;
		}
	}

	static class StatementProfileAndIndex
	{
		final StatementProfile profile;
		/** the profile's row in the tab */
		final int index;

		StatementProfileAndIndex(StatementProfile profile, int index)
		{
			this.profile = profile;
			this.index = index;
		}
	}

	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();
	private static final String[] COLUMNS = { "SQL_TAB_STATEMENT_HEADER", "SQL_TAB_COUNT_HEADER", "SQL_TAB_AVG_EXEC_TIME_HEADER",
		"SQL_TAB_MAX_EXEC_TIME_HEADER", "SQL_TAB_AVG_BLOCKED_TIME_HEADER", "SQL_TAB_MAX_BLOCKED_TIME_HEADER" };

	private final ServerLogWindow _window;
	private Operations _operations;
	private ParsedFilter _filter;
	/**
	 * Replaced rather than changed on each rebuild; the model reads it directly.
	 */
	private ArrayList<StatementProfile> _profiles = new ArrayList<StatementProfile>();
	private final ProfileTableModel _model = new ProfileTableModel();
	private final CopyableTable _table = new CopyableTable(_model);

	SQLTab(ServerLogWindow window, Operations operations)
	{
		super(new BorderLayout());
		_window = window;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		// Each tooltip key is the header key with _HINT appended, one per column in COLUMNS order.
		String[] hints = new String[COLUMNS.length];
		for (int i = 0; i < COLUMNS.length; i++)
			hints[i] = _bundle.get(COLUMNS[i] + "_HINT");
		_table.setTableHeader(new ToolTipTableHeader(_table.getColumnModel(), hints));
		// Once sorted, view rows differ from model rows, which is why the code below converts row
		// indexes.
		_table.setAutoCreateRowSorter(true);
		_table.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
					showSelectedOnOperationsTab();
			}
		});
		add(new JScrollPane(_table), BorderLayout.CENTER);
		// Registers this tab as listener and runs the first rebuild.
		setOperations(operations);
	}

	@Override
	public String getName()
	{
		return _bundle.get("SQL_TAB_TITLE");
	}

	@Override
	public void setOperations(Operations operations)
	{
		// Unhooks the old list so it no longer triggers rebuilds here; a null list leaves the
		// table empty.
		if (_operations != null)
			_operations.removeListener(this);
		_operations = operations;
		if (_operations != null)
			_operations.addListener(this);
		rebuild();
	}

	/**
	 * Groups the operations that have statement text and that the filter matches by their text.
	 */
	private void rebuild()
	{
		// A LinkedHashMap keeps first-seen order, so model rows follow the order in which each
		// text first appears among the operations.
		LinkedHashMap<String, StatementProfile> profiles = new LinkedHashMap<String, StatementProfile>();
		int count = _operations == null ? 0 : _operations.getOperationCount();
		for (int i = 0; i < count; i++)
		{
			Operation op = _operations.getOperation(i);
			String sql = getSQL(op);
			if (sql == null || (_filter != null && !_filter.matches(op)))
				continue;
			StatementProfile p = profiles.get(sql);
			if (p == null)
			{
				p = new StatementProfile(sql);
				profiles.put(sql, p);
			}
			// An end time of 0 means the statement is still running, so it is timed up to now:
			// start 1000, now 1500 gives 500, and that value grows on each rebuild.
			long end = op.getEndTime() == 0 ? System.currentTimeMillis() : op.getEndTime();
			long executionTime = end - op.getStartTime();
			long blockedTime = op.getTotalBlockedTime();
			p.count++;
			p.totalExecutionTime += executionTime;
			p.totalBlockedTime += blockedTime;
			p.maxBlockedTime = Math.max(p.maxBlockedTime, blockedTime);
			// The -1 test lets the first operation count as longest even at 0 ms, where the > test
			// alone would fail; on a tie (5 and 5) the earlier index stays.
			if (p.longestOperationIndex == -1 || executionTime > p.maxExecutionTime)
			{
				p.maxExecutionTime = executionTime;
				p.longestOperationIndex = i;
			}
			if (!p.connectionIDs.contains(op.getConnectionID()))
				p.connectionIDs.add(op.getConnectionID());
		}
		// Replaces the list before firing so the model reads the new rows.
		_profiles = new ArrayList<StatementProfile>(profiles.values());
		_model.fireTableDataChanged();
	}

	/**
	 * The statement text of an operation that executes a statement, else null.
	 */
	static String getSQL(Operation op)
	{
		if (op instanceof ExecuteStatementOperation)
			return ((ExecuteStatementOperation)op).getSQL();
		if (op instanceof ExecutePreparedStatementOperation)
			return ((ExecutePreparedStatementOperation)op).getSQL();
		if (op instanceof ExpensiveStatementOperation)
			return ((ExpensiveStatementOperation)op).getSQL();
		return null;
	}

	/**
	 * The profiles that were blocked, most blocked first; connectionID -1 means all connections.
	 */
	ArrayList<StatementProfileAndIndex> getMostBlockedStatementProfiles(int maxCount, long connectionID)
	{
		ArrayList<StatementProfileAndIndex> result = new ArrayList<StatementProfileAndIndex>();
		for (int i = 0; i < _profiles.size(); i++)
		{
			StatementProfile p = _profiles.get(i);
			// Never-blocked profiles are left out; the cast makes contains box an Integer, since a
			// boxed Long would never equal the stored Integers.
			if (p.totalBlockedTime > 0 && (connectionID == -1 || p.connectionIDs.contains((int)connectionID)))
				result.add(new StatementProfileAndIndex(p, i));
		}
		// Sorts by total blocked time, largest first; List.sort is stable, so ties keep their
		// model order.
		result.sort((a, b) -> Long.compare(b.profile.totalBlockedTime, a.profile.totalBlockedTime));
		// Drops the tail beyond maxCount; a maxCount of 0 gives an empty list.
		while (result.size() > maxCount)
			result.remove(result.size() - 1);
		return result;
	}

	void selectStatementProfile(int index)
	{
		// The index is a model index from getMostBlockedStatementProfiles and may be stale after a
		// rebuild, so out-of-range values are ignored.
		if (index < 0 || index >= _profiles.size())
			return;
		// -1 means the sorter does not show this row.
		int row = _table.convertRowIndexToView(index);
		if (row == -1)
			return;
		_table.setRowSelectionInterval(row, row);
		_table.scrollRectToVisible(_table.getCellRect(row, 0, true));
	}

	private void showSelectedOnOperationsTab()
	{
		int row = _table.getSelectedRow();
		if (row == -1)
			return;
		// The selected view row is mapped back to its model row, because the table may be sorted.
		StatementProfile p = _profiles.get(_table.convertRowIndexToModel(row));
		if (p.longestOperationIndex != -1)
			_window.selectOperationInOperationsTab(p.longestOperationIndex);
	}

	//----------------------------------------------------------------
	// LoggingTab

	@Override
	public JComponent getComponent()
	{
		return this;
	}

	@Override
	public JTable getDefaultTable()
	{
		return _table;
	}

	@Override
	public void copy()
	{
		_table.copySelectedRows();
	}

	@Override
	public void selectAll()
	{
		_table.selectAll();
	}

	/**
	 * The operation and count commands have no meaning here; every other item is enabled.
	 */
	@Override
	public void menuItemShown(JMenu menu, JMenuItem menuItem, String actionCommand)
	{
		switch (actionCommand)
		{
			case "INDEX_CONSULTANT_MENU":
			case "ZOOM_IN_MENU":
			case "ZOOM_OUT_MENU":
			case "NEXT_COUNT_MENU":
			case "PREV_COUNT_MENU":
				menuItem.setEnabled(false);
				break;
			default:
				menuItem.setEnabled(true);
				break;
		}
	}

	@Override
	public void menuItemClicked(JMenuItem menuItem, String actionCommand)
	{
		// Copy is the only command this tab acts on.
		if (actionCommand.equals("COPY_MENU"))
			copy();
	}

	@Override
	public void setFilter(ParsedFilter filter)
	{
		_filter = filter;
		// A null filter lets every operation with statement text through.
		rebuild();
	}

	@Override
	public SearchHit[] search(String text)
	{
		return new SearchHit[0];
	}

	@Override
	public void selectSearchHit(SearchHit searchHit)
	{
	}

	//----------------------------------------------------------------
	// Operations.Listener

	@Override
	public void allOperationsRemoved()
	{
		// Every change rebuilds all profiles, so the cost grows with the total number of
		// operations.
		rebuild();
	}

	@Override
	public void operationsAdded(int firstIndex, int lastIndex)
	{
		rebuild();
	}

	@Override
	public void operationUpdated(int index, Operation operation)
	{
		rebuild();
	}

	@Override
	public void handleIOException(String message, IOException ioex)
	{
	}

	@Override
	public void connectionAdded(int connectionID)
	{
	}

	@Override
	public void profilingDataUpdated(Vector<ProfilingSummaryData> profilingSummaryData, Vector<ProfilingLineData> profilingLineData,
		ProfilingSource source, boolean hasBaseline)
	{
	}

	private class ProfileTableModel extends AbstractTableModel
	{
		@Override
		public int getRowCount()
		{
			return _profiles.size();
		}

		@Override
		public int getColumnCount()
		{
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return _bundle.get(COLUMNS[column]);
		}

		@Override
		public Class<?> getColumnClass(int column)
		{
			// Integer and Long classes let the sorter compare the count and time columns as
			// numbers rather than text.
			return column == 0 ? String.class : column == 1 ? Integer.class : Long.class;
		}

		@Override
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}

		@Override
		public Object getValueAt(int row, int column)
		{
			StatementProfile p = _profiles.get(row);
			switch (column)
			{
				// Only the shown text is formatted; the profile keeps the raw text as its key.
				case 0: return OperationRenderer.formatSQLForTitle(p.sql);
				case 1: return p.count;
				// count is at least 1, since a profile exists only once an operation was added;
				// integer division truncates, e.g. 10 ms over 3 runs shows 3.
				case 2: return p.totalExecutionTime / p.count;
				case 3: return p.maxExecutionTime;
				case 4: return p.totalBlockedTime / p.count;
				default: return p.maxBlockedTime;
			}
		}
	}
}
