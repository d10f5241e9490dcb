/*
 * Presents database profiling results in a Swing panel: a sortable, filterable summary table of
 * profiled procedures, functions, events and triggers sits above a detail view that shows the
 * selected object's source beside per-line counts, times and percentages. Data arrives through
 * profilingDataUpdated from the Operations object this panel listens to. That method replaces the
 * shared summary, line-data and source fields, shows or hides the delta columns when a baseline
 * appears or disappears, and restores the previous selection. Selecting a summary row calls
 * updateDetails, which gathers that object's line records into a list indexed by line number,
 * loads the source into the editor and refreshes the line table; that table is the editor's row
 * header, so its rows track source lines. Buttons and menu commands reset counters, set or remove
 * the baseline, step between lines that have counts, and copy data to the clipboard.
 */
package com.pribera.logging;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;
import com.sybase.util.ClipboardManager;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybTable;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * Both tables read the same fields: the models index _profilingSummaryData and _selectedLineData,
 * and the renderers and header tooltips branch on _hasBaseline, so these must be updated together
 * before model changes are fired.
 */
class ProfilingTab extends JPanel implements ActionListener,
		ListSelectionListener, LoggingTab, Operations.Listener {
	private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

	private ServerLogWindow _serverLogWindow;
	private Operations _operations;
	private ParsedFilter _parsedFilter;

	/**
	 * Latest data passed to profilingDataUpdated. These fields are null until the first update and
	 * again after setOperations switches source; in that case the summary model reports zero rows.
	 */
	private Vector<ProfilingSummaryData> _profilingSummaryData;
	private Vector<ProfilingLineData> _profilingLineData;
	private ProfilingSource _profilingSource;
	/**
	 * True while the data carries baseline deltas. It decides which columns are visible and how
	 * the renderers and tooltips map view columns.
	 */
	private boolean _hasBaseline;

	private ArrayList<ProfilingLineData> _selectedLineData
					= new ArrayList<ProfilingLineData>();

	private SybButton _reset;
	private SybButton _setAsBaseline, _removeBaseline;

	private SummaryTable _summaryTable;
	private SummaryTableModel _summaryTableModel;
	/**
	 * One-shot flag: summary column widths are fitted only on the first data update, so later
	 * updates keep the user's widths.
	 */
	private boolean _setSummaryTableColumnWidths = true;
	private JScrollPane _summaryTableScrollPane;
	private JSplitPane _splitPane;

	private SybLabel _detailLabel;
	private SCEditor _editor;
	private LineDataTable _lineDataTable;
	private LineDataTableModel _lineDataTableModel;
	/**
	 * One-shot flag for the first time details are shown; see the end of updateDetails.
	 */
	private boolean _setLineDataTableColumnWidths = true;
	private JScrollPane _detailScrollPane;

	/**
	 * Indexed by view column when all nine summary columns are shown, in the same order as the
	 * model columns.
	 */
	private String _summaryTableTooltipsWithBaseline[] = {
			_bundle.get("PROFILING_TAB_NAME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_OWNER_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DELTA)COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DELTA_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TYPE_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TRIGGER_TABLE_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_FOREIGN_TABLE_HEADER_TOOLTIP")
	};
	/**
	 * Seven entries, for the view without the delta count and delta time columns.
	 */
	private String _summaryTableTooltips[] = {
			_bundle.get("PROFILING_TAB_NAME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_OWNER_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TYPE_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_TRIGGER_TABLE_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_FOREIGN_TABLE_HEADER_TOOLTIP")
	};
	/**
	 * Four entries for count, time, percent and line number, the columns left visible without a
	 * baseline.
	 */
	private String _lineDataTableTooltips[] = {
			_bundle.get("PROFILING_TAB_DETAIL_COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_PERCENT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_LINE_NUMBER_HEADER_TOOLTIP")
	};
	private String _lineDataTableTooltipsWithBaseline[] = {
			_bundle.get("PROFILING_TAB_DETAIL_COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_DELTA_COUNT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_DELTA_TIME_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_PERCENT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_DELTA_PERCENT_HEADER_TOOLTIP"),
			_bundle.get("PROFILING_TAB_DETAIL_LINE_NUMBER_HEADER_TOOLTIP")
	};

	/**
	 * Action-map keys that tie the Ctrl+period and Ctrl+comma bindings to showNextCount and
	 * showPrevCount.
	 */
	private static final String SHOW_NEXT_COUNT_KEY = "ShowNextCount";
	private static final String SHOW_PREV_COUNT_KEY = "ShowPrevCount";

	ProfilingTab(ServerLogWindow serverLogWindow, Operations operations) {
		super(new GridBagLayout());

		setBorder(BorderFactory.createEmptyBorder(7, 7, 7, 7));

		_serverLogWindow = serverLogWindow;

		int y = 0;

		// Called before the buttons are built, so _operations is already set when the connection
		// check below reads it.
		setOperations(operations);

		_summaryTableModel = new SummaryTableModel();

		_summaryTable = new SummaryTable();
		_summaryTable.setModel(_summaryTableModel);

		_summaryTableScrollPane = new JScrollPane(_summaryTable);
		TableColumnModel columnModel = _summaryTable.getColumnModel();

		// Start without a baseline by hiding delta time (model 5) and then delta count (model 3).
		// Removing the higher index first keeps index 3 pointing at the same column.
		_summaryTable.removeColumn(columnModel.getColumn(5));
		_summaryTable.removeColumn(columnModel.getColumn(3));

		SummaryTableRenderer summaryTableRenderer
						= new SummaryTableRenderer();
		// One renderer serves both classes, since the model reports only String and Long columns.
		_summaryTable.setDefaultRenderer(String.class,
			summaryTableRenderer);
		_summaryTable.setDefaultRenderer(Long.class,
			summaryTableRenderer);

		summaryTableRenderer.setTableRowHeight(_summaryTable);
		// Header tooltips come per view column from the array that matches the current baseline
		// state. A point outside any column, or an index past the array, gets no tooltip.
		_summaryTable.setTableHeader(new JTableHeader(
						_summaryTable.getColumnModel()) {
			public String getToolTipText(MouseEvent event) {
				int index = columnAtPoint(event.getPoint());

				if (index >= 0) {
					String tooltips[];

					if (_hasBaseline) {
						tooltips = _summaryTableTooltipsWithBaseline;
					} else {
						tooltips = _summaryTableTooltips;
					}

					if (index < tooltips.length) {
						return tooltips[index];
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		});

		_summaryTable.getTableHeader().setReorderingAllowed(false);
		// Summary selection drives the detail view through valueChanged.
		_summaryTable.getSelectionModel().addListSelectionListener(this);

		JPanel summaryTablePanel = new JPanel(new GridBagLayout());
		summaryTablePanel.add(_summaryTableScrollPane,
			new GridBagConstraints(0, y, 0, 1, 1, 1,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		JPanel detailsPanel = new JPanel(new GridBagLayout());
		_detailLabel = new SybLabel(" ");
		Font font = _detailLabel.getFont();
		// The detail heading is two points larger than the default label font.
		_detailLabel.setFont(font.deriveFont(font.getSize2D() + 2));
		_editor = new SCEditor();
		_editor.setEditorType(WsqlParser.getInstance());
		_editor.setEditable(false);
		_detailScrollPane = new JScrollPane(_editor);
		_lineDataTable = new LineDataTable();
		_lineDataTableModel = new LineDataTableModel();
		_lineDataTable.setModel(_lineDataTableModel);
		columnModel = _lineDataTable.getColumnModel();
		// Same no-baseline start as the summary table: hide delta percent, delta time and delta
		// count (model 5, 3, 1), highest first so the lower indexes stay valid.
		_lineDataTable.removeColumn(columnModel.getColumn(5));
		_lineDataTable.removeColumn(columnModel.getColumn(3));
		_lineDataTable.removeColumn(columnModel.getColumn(1));
		LineDataTableRenderer lineDataTableRenderer
						= new LineDataTableRenderer();
		_lineDataTable.setDefaultRenderer(Long.class,
			lineDataTableRenderer);
		_lineDataTable.setDefaultRenderer(String.class,
			lineDataTableRenderer);

		_lineDataTable.setTableHeader(new JTableHeader(
						_lineDataTable.getColumnModel()) {
			public String getToolTipText(MouseEvent event) {
				int index = columnAtPoint(event.getPoint());

				if (index >= 0) {
					String tooltips[];

					if (_hasBaseline) {
						tooltips =
							_lineDataTableTooltipsWithBaseline;
					} else {
						tooltips = _lineDataTableTooltips;
					}

					if (index < tooltips.length) {
						return tooltips[index];
					} else {
						return null;
					}
				} else {
					return null;
				}
			}
		});

		_lineDataTable.getTableHeader().setReorderingAllowed(false);

		JPanel lineNumbersPanel = new JPanel(new FlowLayout(
			FlowLayout.CENTER, 0, 0));
		lineNumbersPanel.setBorder(BorderFactory.createMatteBorder(
			0, 0, 0, 1, SystemColor.controlDkShadow));
		// The line table is the scroll pane's row header, so it scrolls vertically with the
		// editor, and each row lines up with a source line once row heights match the editor font
		// (see updateDetails).
		lineNumbersPanel.add(_lineDataTable);
		_detailScrollPane.setRowHeaderView(lineNumbersPanel);
		// Selecting a line row moves the editor to that line: the row index plus one matches the
		// one-based numbers in the line-number column. The editor's end-line and select-begin-line
		// actions then run and the editor repaints. Adjusting events are skipped so this runs once
		// per selection change.
		_lineDataTable.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent event) {
				if (event.getValueIsAdjusting()) {
					return;
				}

				ListSelectionModel model
					= (ListSelectionModel)event.getSource();

				if (!model.isSelectionEmpty()) {
					int min = model.getMinSelectionIndex();
					_editor.goTo(min + 1);
					_editor.getEndLineAction().actionPerformed(
						null);
					_editor.getSelectBeginLineAction(
						).actionPerformed(null);
					_editor.repaint(_editor.getBounds());
				}
			}
		});

		// The source column heading is a header-styled label, and the line table's own header
		// fills the upper-left corner, so both headers sit level above their columns.
		_detailScrollPane.setColumnHeaderView(createSourceLabel());
		_detailScrollPane.setCorner(
			JScrollPane.UPPER_LEFT_CORNER,
			_lineDataTable.getTableHeader());

		_reset = new SybButton(
			_bundle.get("PROFILING_TAB_RESET_BUTTON"));
		_reset.addActionListener(this);
		_setAsBaseline = new SybButton(
			_bundle.get("PROFILING_TAB_SET_AS_BASELINE_BUTTON"));
		_setAsBaseline.addActionListener(this);
		_removeBaseline = new SybButton(
			_bundle.get("PROFILING_TAB_REMOVE_BASELINE_BUTTON"));
		_removeBaseline.addActionListener(this);
		// No baseline exists at start, so removal stays disabled until profilingDataUpdated
		// reports one.
		_removeBaseline.setEnabled(false);

		// Without a connected Operations object, counters can't be reset and no baseline can be
		// set.
		if (_operations == null || !_operations.isConnected()) {
			_reset.setEnabled(false);
			_setAsBaseline.setEnabled(false);
		}

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel,
			BoxLayout.X_AXIS));
		buttonPanel.add(_reset);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_setAsBaseline);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_removeBaseline);
		buttonPanel.add(Box.createHorizontalGlue());

		detailsPanel.add(_detailLabel,
				new GridBagConstraints(0, 0, 1, 1, 0, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.NONE,
					new Insets(15, 0, 2, 0), 0, 0));
		detailsPanel.add(_detailScrollPane,
				new GridBagConstraints(0, 1, 1, 1, 1, 1,
					GridBagConstraints.WEST,
					GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
		detailsPanel.add(buttonPanel,
				new GridBagConstraints(0, 2, 1, 1, 1, 0,
					GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL,
					new Insets(5, 0, 0, 0), 0, 0));

		_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
			summaryTablePanel, detailsPanel);
		_splitPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
		add(_splitPane, new GridBagConstraints(
			0, y++, 0, 1, 1, 1, GridBagConstraints.WEST,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// On the first resize only, the divider goes to a third of the split pane height. The
		// listener then removes itself, so later resizes keep wherever the user moved the divider.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent event) {
				Component component = (Component)event.getSource();
				int height = _splitPane.getHeight();
				_splitPane.setDividerLocation(height / 3);
				component.removeComponentListener(this);
			}
		});

		InputMap inputMap;
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the shortcuts work while any child, such as a
		// table or the editor, has focus.
		inputMap = getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,
			InputEvent.CTRL_DOWN_MASK), SHOW_NEXT_COUNT_KEY);
		getActionMap().put(SHOW_NEXT_COUNT_KEY, new AbstractAction() {
			public void actionPerformed(ActionEvent event) {
				ProfilingTab.this.showNextCount();
			}
		});
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_COMMA,
			InputEvent.CTRL_DOWN_MASK), SHOW_PREV_COUNT_KEY);
		getActionMap().put(SHOW_PREV_COUNT_KEY, new AbstractAction() {
			public void actionPerformed(ActionEvent event) {
				ProfilingTab.this.showPrevCount();
			}
		});
	}

	/**
	 * Selects the next line-table row after the current one, wrapping to the top, that has a
	 * non-null value in any view column except the last. With no selection the scan starts at row
	 * 0 and covers every row. With row 3 of 10 selected it checks rows 4 to 9, then 0 to 2, and
	 * stops without rechecking 3. Fewer than two rows does nothing.
	 */
	private void showNextCount() {
		int rowCount = _lineDataTable.getRowCount();

		if (rowCount < 2) {
			return;
		}

		int currentRow = _lineDataTable.getSelectedRow();
		int minimumRow, nextRow;

		// Starting at rowCount makes the first increment wrap to 0, and stopping after rowCount -
		// 1 covers all rows.
		if (currentRow == -1) {
			currentRow = nextRow = rowCount;
			minimumRow = nextRow - 1;
		} else {
			minimumRow = currentRow - 1;

			if (minimumRow < 0) {
				minimumRow = rowCount - 1;
			}

			nextRow = currentRow;
		}

		// The last view column is the line number, which is never null, so it is left out of the
		// search.
		int columnCount = _lineDataTable.getColumnCount() - 1;

		do {
			if (++nextRow >= rowCount) {
				nextRow = 0;
			}

			for (int i = 0; i < columnCount; ++i) {
				Object value = _lineDataTable.getValueAt(nextRow, i);

				if (value != null) {
					// The row selection fires the line-table listener, which also moves the editor
					// to that line.
					_lineDataTable.requestFocusInWindow();
					_lineDataTable.setRowSelectionInterval(nextRow,
						nextRow);
					_lineDataTable.setColumnSelectionInterval(i, i);
					Rectangle r = _lineDataTable.getCellRect(nextRow,
						i, true);
					_lineDataTable.scrollRectToVisible(r);
					return;
				}
			}
		} while (nextRow != minimumRow);
	}

	/**
	 * Mirror of showNextCount that scans upward with wrap-around. With no selection it checks from
	 * the last row down to row 0. With row 3 of 10 selected it checks 2, 1, 0, then 9 down to 4,
	 * and finally 3 itself before giving up.
	 */
	private void showPrevCount() {
		int rowCount = _lineDataTable.getRowCount();

		if (rowCount < 2) {
			return;
		}

		int currentRow = _lineDataTable.getSelectedRow();
		int minimumRow, nextRow;

		if (currentRow == -1) {
			currentRow = nextRow = rowCount;
			minimumRow = 0;
		} else {
			minimumRow = currentRow;
			nextRow = currentRow;
		}

		int columnCount = _lineDataTable.getColumnCount() - 1;

		do {
			if (--nextRow < 0) {
				nextRow = rowCount - 1;
			}

			for (int i = 0; i < columnCount; ++i) {
				Object value = _lineDataTable.getValueAt(nextRow, i);

				if (value != null) {
					_lineDataTable.requestFocusInWindow();
					_lineDataTable.setRowSelectionInterval(nextRow,
						nextRow);
					_lineDataTable.setColumnSelectionInterval(i, i);
					Rectangle r = _lineDataTable.getCellRect(nextRow,
						i, true);
					_lineDataTable.scrollRectToVisible(r);
					return;
				}
			}
		} while (nextRow != minimumRow);
	}

	/**
	 * Renders the source heading with the default header renderer of a throwaway one-column
	 * JTable, so the label looks like the table headers beside it. Row -1 is the index Swing
	 * passes when painting header cells.
	 */
	private JLabel createSourceLabel() {
		JTable table = new JTable(0, 1);

		JLabel label = (JLabel)(table.getTableHeader(
			).getDefaultRenderer(
			).getTableCellRendererComponent(table,
				_bundle.get("PROFILING_TAB_DETAIL_SOURCE_HEADER"),
				false, false, -1, 0));
		return label;
	}

	/**
	 * Detaches from Operations so no further updates reach this panel.
	 */
	void destroy() {
		if (_operations != null) {
			_operations.removeListener(this);
			_operations = null;
		}
	}

	// ActionListener interface

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();

		if (source == _reset) {
			// Disabled until the next profilingDataUpdated re-enables it from the connection
			// state.
			_reset.setEnabled(false);
			_serverLogWindow.resetProfilingCounters();
			_summaryTable.requestFocusInWindow();
		} else if (source == _setAsBaseline) {
			// The new baseline comes back through profilingDataUpdated, which then enables
			// removal.
			_operations.setAsBaseline();
		} else if (source == _removeBaseline) {
			_removeBaseline.setEnabled(false);
			_operations.removeBaseline();
			_summaryTable.requestFocusInWindow();
		}
	}

	// ListSelectionListener interface

	public void valueChanged(ListSelectionEvent event) {
		if (event.getValueIsAdjusting()) {
			return;
		}

		// The row sorter may reorder or filter rows, so the view row is converted to a model index
		// before looking up data. No selection clears the detail view.
		int selectedRow = _summaryTable.getSelectedRow();

		if (selectedRow != -1) {
			updateDetails(_summaryTable.convertRowIndexToModel(
				selectedRow));
		} else {
			updateDetails(-1);
		}
	}

	/**
	 * Rebuilds the detail view for a model row of the summary data, or clears it for -1. A line
	 * record is kept only if its type and name match, case-insensitively. Then, depending on type,
	 * the owner; the owner and trigger table; or those plus the foreign table and its owner must
	 * match too.
	 */
	private void updateDetails(int index) {
		if (index == -1) {
			_detailLabel.setText("");
			_editor.setText("");
			_selectedLineData.clear();
			return;
		}

		ProfilingSummaryData summaryData = _profilingSummaryData.get(index);
		ProfilingLineData lineData;
		_selectedLineData.clear();

		for (Iterator<ProfilingLineData> i = _profilingLineData.iterator();
				i.hasNext(); ) {
			lineData = i.next();

			if (summaryData.type != lineData.type) {
				continue;
			}

			if (!summaryData.name.equalsIgnoreCase(lineData.name)) {
				continue;
			}

			switch (summaryData.type) {
			case STORED_PROCEDURE:
			case FUNCTION:
			case EVENT:
				if (!summaryData.owner.equalsIgnoreCase(
					lineData.owner)) {
					continue;
				}

				break;
			case TRIGGER:
				if (!summaryData.owner.equalsIgnoreCase(
					lineData.owner) ||
					!summaryData.triggerTable.equalsIgnoreCase(
						lineData.triggerTable)) {
					continue;
				}

				break;
			case ON_DELETE_SYSTEM_TRIGGER:
			case ON_UPDATE_SYSTEM_TRIGGER:
				if (!summaryData.owner.equalsIgnoreCase(
					lineData.owner) ||
					!summaryData.triggerTable.equalsIgnoreCase(
						lineData.triggerTable) ||
					!summaryData.foreignTable.equalsIgnoreCase(
						lineData.foreignTable) ||
					!summaryData.foreignTableOwner.
						equalsIgnoreCase(
							lineData.foreignTableOwner)) {
					continue;
				}

				break;
			}

			while (_selectedLineData.size() < lineData.lineNumber) {
				_selectedLineData.add(null);
			}

			_selectedLineData.set((int)(lineData.lineNumber - 1),
				lineData);
		}

		// The row count comes from the editor's line count, while values come from
		// _selectedLineData; rows past the list's end read as empty.
		_lineDataTableModel.fireTableDataChanged();

		switch (summaryData.type) {
		case STORED_PROCEDURE:
			_detailLabel.setText(_bundle.get(
				"PROFILING_TAB_STORED_PROCEDURE_DETAILS_LABEL",
				summaryData.name, summaryData.owner));
			break;
		case FUNCTION:
			_detailLabel.setText(_bundle.get(
				"PROFILING_TAB_FUNCTION_DETAILS_LABEL",
				summaryData.name, summaryData.owner));
			break;
		case EVENT:
			_detailLabel.setText(_bundle.get(
				"PROFILING_TAB_EVENT_DETAILS_LABEL",
				summaryData.name, summaryData.owner));
			break;
		case TRIGGER:
			_detailLabel.setText(_bundle.get(
				"PROFILING_TAB_TRIGGER_DETAILS_LABEL",
				summaryData.name, summaryData.triggerTable,
				summaryData.owner));
			break;
		case ON_DELETE_SYSTEM_TRIGGER:
		case ON_UPDATE_SYSTEM_TRIGGER:
			_detailLabel.setText(_bundle.get(
				"PROFILING_TAB_SYSTEM_TRIGGER_DETAILS_LABEL",
				summaryData.name, summaryData.triggerTable,
				summaryData.owner));
			break;
		}

		// The source is looked up by type, name, owner and trigger table. When none comes back,
		// the editor is emptied.
		String source = _profilingSource.getSource(summaryData.type,
			summaryData.name, summaryData.owner,
			summaryData.triggerTable);

		if (source != null) {
			_editor.setText(source);
		} else {
			_editor.setText("");
		}

		// First time only, and deferred to a later event so the editor has graphics: line-table
		// rows take the editor font's line height with no margin, so they stay level with the
		// source text, and UIUtils then fits the columns.
		if (_setLineDataTableColumnWidths) {
			_setLineDataTableColumnWidths = false;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					_lineDataTable.setRowHeight(
						_editor.getGraphics(
						).getFontMetrics(
						).getHeight());
					_lineDataTable.setRowMargin(0);
					UIUtils.sizeTableColumnsToFit(
						_lineDataTable, 100,
						Integer.MAX_VALUE,
						32);
				}
			});
		}
	}

	// Operations.Listener interface

	public void allOperationsRemoved() {
		// Do nothing
	}

	public void operationsAdded(int minimumAddedIndex,
			int maximumAddedIndex) {
		// Do nothing
	}

	public void operationUpdated(int updatedIndex, Operation updatedOp) {
		// Do nothing
	}

	public void handleIOException(String message, IOException exception) {
		// Do nothing
	}

	public void connectionAdded(int addedIndex) {
		// Do nothing
	}

	/**
	 * Receives each new snapshot. It remembers the selected object and the detail scroll position,
	 * swaps in the new data, and shows or hides the delta columns if the baseline state flipped.
	 * It then refreshes the summary, reselects the same object or the first row, and sets button
	 * states from the connection.
	 */
	public void profilingDataUpdated(Vector<ProfilingSummaryData> summaryData,
			Vector<ProfilingLineData> lineData,
			ProfilingSource source, boolean hasBaseline) {
		Object currentType = null;
		ProfilingSummaryData data = null;
		int fPldScrollPos = -1;

		if (_profilingSummaryData != null) {
			int selectedRow = _summaryTable.getSelectedRow();

			if (selectedRow != -1) {
				int modelRow = _summaryTable.convertRowIndexToModel(
					selectedRow);
				data = _profilingSummaryData.get(modelRow);
				fPldScrollPos = _detailScrollPane.
					getVerticalScrollBar().getValue();
			}
		}

		// XOR is true only when baseline presence differs between the old and new data. For
		// example, false then true adds the delta columns, while true then true leaves the columns
		// alone.
		boolean considerBaselineChange = _hasBaseline ^ hasBaseline;
		_profilingSummaryData = summaryData;
		_profilingLineData = lineData;
		_profilingSource = source;
		_hasBaseline = hasBaseline;

		if (_setSummaryTableColumnWidths) {
			_setSummaryTableColumnWidths = false;
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					UIUtils.sizeTableColumnsToFit(
						_summaryTable, 100,
						Integer.MAX_VALUE,
						32);
				}
			});
		}

		if (considerBaselineChange) {
			TableColumnModel columnModel
				= _summaryTable.getColumnModel();
			TableColumn column;

			// Header reordering is disabled, so while a baseline is shown the delta columns are at
			// view 5 and 3; they are removed highest first.
			if (!_hasBaseline) {
				column = columnModel.getColumn(5);
				_summaryTable.removeColumn(column);
				column = columnModel.getColumn(3);
				_summaryTable.removeColumn(column);
			} else {
				// Each new column for a model index is appended, then moved to that view position.
				// Inserting 3 before 5 makes the view order match model order 0 to 8.
				column = new TableColumn(3);
				_summaryTable.addColumn(column);
				_summaryTable.moveColumn(
					columnModel.getColumnCount() - 1, 3);
				column = new TableColumn(5);
				_summaryTable.addColumn(column);
				_summaryTable.moveColumn(
					columnModel.getColumnCount() - 1, 5);
			}

			columnModel = _lineDataTable.getColumnModel();

			if (!_hasBaseline) {
				column = columnModel.getColumn(5);
				_lineDataTable.removeColumn(column);
				column = columnModel.getColumn(3);
				_lineDataTable.removeColumn(column);
				column = columnModel.getColumn(1);
				_lineDataTable.removeColumn(column);
			} else {
				// Same append-then-move step for model columns 1, 3 and 5, in rising order so each
				// target position is already correct.
				column = new TableColumn(1);
				_lineDataTable.addColumn(column);
				_lineDataTable.moveColumn(
					columnModel.getColumnCount() - 1, 1);
				column = new TableColumn(3);
				_lineDataTable.addColumn(column);
				_lineDataTable.moveColumn(
					columnModel.getColumnCount() - 1, 3);
				column = new TableColumn(5);
				_lineDataTable.addColumn(column);
				_lineDataTable.moveColumn(
					columnModel.getColumnCount() - 1, 5);
			}
		}

		// The old selection is restored below by object rather than by row index, since the new
		// rows may be in a different order.
		_summaryTableModel.fireTableDataChanged();

		if (data != null) {
			for (int i = 0; i < summaryData.size(); ++i) {
				// Matching uses dbObjectMatches against the new rows. If the filter hides the
				// match, convertRowIndexToView returns -1 and nothing is selected.
				if (data.dbObjectMatches(summaryData.get(i))) {
					int viewIndex = _summaryTable.
						convertRowIndexToView(i);

					if (viewIndex != -1) {
						_summaryTable.
							setRowSelectionInterval(
								viewIndex,
								viewIndex);

						// The scroll restore is queued so it runs after the selection has reloaded
						// the editor text through valueChanged.
						if (fPldScrollPos != -1) {
							final int scrollPos
								= fPldScrollPos;
							SwingUtilities.invokeLater(
								new Runnable() {
								public void run() {
									_detailScrollPane.
										getVerticalScrollBar(
											).setValue(
										scrollPos);
								}
							});
						}
					}

					break;
				}
			}
		} else if (_summaryTable.getRowCount() != 0) {
			// With no previous selection, the first visible row is selected so details show at
			// once.
			_summaryTable.setRowSelectionInterval(0, 0);
		}

		// Buttons follow the connection; removing the baseline also needs one to exist.
		_reset.setEnabled(_operations.isConnected());
		_setAsBaseline.setEnabled(_operations.isConnected());
		_removeBaseline.setEnabled(_hasBaseline &&
				_operations.isConnected());
	}

	// LoggingTab interface

	public String getName() {
		return _bundle.get("PROFILING_TAB_TITLE");
	}

	/**
	 * Switches to another Operations source: moves the listener registration and drops the old
	 * data, so nothing stale is shown until the next update.
	 */
	public void setOperations(Operations operations) {
		// Same object: returning here avoids registering the listener twice.
		if (operations == _operations) {
			return;
		}

		if (_operations != null) {
			_operations.removeListener(this);
		}

		_operations = operations;
		_operations.addListener(this);
		_profilingSummaryData = null;
		_profilingLineData = null;
		_profilingSource = null;

		// The constructor calls this before the model exists
		if (_summaryTableModel != null) {
			_summaryTableModel.fireTableDataChanged();
		}
	}

	public JComponent getComponent() {
		return this;
	}

	public SearchHit[] search(String searchText) {
		// Do nothing
		return null;
	}

	public void selectSearchHit(SearchHit hit) {
		// Do nothing
	}

	public JTable getDefaultTable() {
		return _summaryTable;
	}

	/**
	 * With the summary table focused, its selected rows are copied; anywhere else, the line counts
	 * are copied with the source text.
	 */
	public void copy() {
		if (_summaryTable.hasFocus()) {
			_summaryTable.copySelectedRows();
		} else {
			copyProfilingData();
		}
	}

	public void selectAll() {
		// Do nothing
	}

	/**
	 * The index-consultant and zoom items are disabled while this tab is shown, and every other
	 * item is enabled. setEnabled is called only when the state changes.
	 */
	public void menuItemShown(JMenu srcMenu, JMenuItem menuItem,
			String menuID) {
		boolean enable = true;

		switch (menuID) {
		case "INDEX_CONSULTANT_MENU":
		case "ZOOM_IN_MENU":
		case "ZOOM_OUT_MENU":
			enable = false;
		}

		if (menuItem.isEnabled() != enable) {
			menuItem.setEnabled(enable);
		}
	}

	public void menuItemClicked(JMenuItem menuItem, String menuID) {
		switch (menuID) {
		case "COPY_MENU":
			copy();
			break;
		case "NEXT_COUNT_MENU":
			showNextCount();
			break;
		case "PREV_COUNT_MENU":
			showPrevCount();
			break;
		}
	}

	/**
	 * Relies on the row sorter created by setAutoCreateRowSorter in SummaryTable. A null filter
	 * shows every row; otherwise SummaryTableFilter decides, reading _parsedFilter each time a row
	 * is evaluated.
	 */
	public void setFilter(ParsedFilter filter) {
		_parsedFilter = filter;
		TableRowSorter sorter;
		sorter = (TableRowSorter)_summaryTable.getRowSorter();

		if (_parsedFilter == null) {
			sorter.setRowFilter(null);
		} else {
			sorter.setRowFilter(new SummaryTableFilter());
		}
	}

	// Inner classes

	class SummaryTable extends CopyableTable {
		SummaryTable() {
			getTableHeader().setReorderingAllowed(false);
			setGridColor(SystemColor.controlShadow);
			setDragEnabled(false);
			setAutoCreateRowSorter(true);
			setAutoResizeMode(AUTO_RESIZE_OFF);
			getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/**
	 * Nine model columns: name, owner, count, delta count, time, delta time, type, trigger table
	 * and foreign table. All of them stay in the model even while the delta columns are hidden
	 * from view.
	 */
	class SummaryTableModel extends AbstractTableModel {
		public int getRowCount() {
			if (_profilingSummaryData == null) {
				return 0;
			} else {
				return _profilingSummaryData.size();
			}
		}

		public int getColumnCount() {
			return 9;
		}

		public Object getValueAt(int rowIndex, int columnIndex) {
			ProfilingSummaryData result
						= _profilingSummaryData.get(rowIndex);

			switch (columnIndex) {
			case 0:
				return result.name;
			case 1:
				// Owner has its own column only for procedures, functions and events; for triggers
				// it appears in the trigger table column instead.
				switch (result.type) {
				case STORED_PROCEDURE:
				case FUNCTION:
				case EVENT:
					return result.owner;
				case TRIGGER:
				case ON_DELETE_SYSTEM_TRIGGER:
				case ON_UPDATE_SYSTEM_TRIGGER:
				default:
					return null;
				}
			case 2:
				return result.executionCount;
			case 3:
				return result.deltaCount;
			case 4:
				return result.executionTime;
			case 5:
				return result.deltaTime;
			case 6:
				switch (result.type) {
				case STORED_PROCEDURE:
					return _bundle.get(
						"PROFILING_TAB_STORED_PROCEDURE");
				case FUNCTION:
					return _bundle.get(
						"PROFILING_TAB_FUNCTION");
				case EVENT:
					return _bundle.get(
						"PROFILING_TAB_EVENT");
				case TRIGGER:
					return _bundle.get(
						"PROFILING_TAB_TRIGGER");
				case ON_DELETE_SYSTEM_TRIGGER:
					return _bundle.get(
						"PROFILING_TAB_ON_DELETE_SYSTEM_TRIGGER");
				case ON_UPDATE_SYSTEM_TRIGGER:
					return _bundle.get(
						"PROFILING_TAB_ON_UPDATE_SYSTEM_TRIGGER");
				default:
					throw new IllegalArgumentException(
						"Unexpected type " + result.type);
				}
			case 7:
				if (result.triggerTable == null) {
					return null;
				}

				// Shown as "table (owner)", for example orders (DBA).
				return result.triggerTable + " (" +
					result.owner + ")";
			case 8:
				if (result.foreignTable == null) {
					return null;
				}

				return result.foreignTable + " (" +
					result.foreignTableOwner + ")";
			}

			throw new IllegalArgumentException(
				"Unexpected column " + columnIndex);
		}

		/**
		 * Counts and times are Long, so the Long renderer handles them and the sorter compares
		 * them as numbers rather than as text.
		 */
		public Class getColumnClass(int columnIndex) {
			switch (columnIndex) {
			case 2:
			case 3:
			case 4:
			case 5:
				return Long.class;
			default:
				return String.class;
			}
		}

		public String getColumnName(int columnIndex) {
			switch (columnIndex) {
			case 0:
				return _bundle.get(
					"PROFILING_TAB_NAME_HEADER");
			case 1:
				return _bundle.get(
					"PROFILING_TAB_OWNER_HEADER");
			case 2:
				return _bundle.get(
					"PROFILING_TAB_EXEC_COUNT_HEADER");
			case 3:
				return _bundle.get(
					"PROFILING_TAB_DELTA_COUNT_HEADER");
			case 4:
				return _bundle.get(
					"PROFILING_TAB_EXEC_TIME_HEADER");
			case 5:
				return _bundle.get(
					"PROFILING_TAB_DELTA_TIME_HEADER");
			case 6:
				return _bundle.get(
					"PROFILING_TAB_TYPE_HEADER");
			case 7:
				return _bundle.get(
					"PROFILING_TAB_TRIGGER_TABLE_HEADER");
			case 8:
				return _bundle.get(
					"PROFILING_TAB_FOREIGN_TABLE_HEADER");
			default:
				throw new IllegalArgumentException(
					"Unexpected column " + columnIndex);
			}
		}

		/**
		 * Every plain-text filter must occur in at least one String column of the row (name,
		 * owner, type, trigger table or foreign table): AND across filters, OR across columns.
		 * Cell text is lower-cased before the search, but the filter string is used as given. For
		 * example, filters "pay" and "dba" match a row named PayRoll with owner DBA. With no
		 * plain-text filters containsTextColumn stays false, so a caller passing
		 * mustContainTextColumn true gets false.
		 */
		boolean modelValueMatchesFilter(int row, ParsedFilter filter,
				boolean mustContainTextColumn) {
			boolean matched;
			String valueStr;
			ArrayList<String> list;
			boolean containsTextColumn = false;

			list = filter.getPlainTextFilters();

			if (!list.isEmpty()) {
				Iterator<String> i;
				String filterStr;

				for (i = list.iterator(); i.hasNext(); ) {
					filterStr = i.next();
					matched = false;

					for (int j = 0; j < getColumnCount(); ++j) {
						if (getColumnClass(j) == String.class) {
							containsTextColumn
								= true;
							valueStr
							= (String)getValueAt(
								row, j);

							if (valueStr != null &&
									valueStr.
									toLowerCase(
									).indexOf(filterStr) != -1) {
								matched = true;
								break;
							}
						}
					}

					if (!matched) {
						return false;
					}
				}
			}

			if (mustContainTextColumn && !containsTextColumn) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Adds type icons to the name column and elapsed-time formatting to the time columns, on top
	 * of the highlighting renderer.
	 */
	class SummaryTableRenderer extends HighlightingTableRenderer {
		private Icon _storedProcedureIcon = ASAComponentsImageLoader.
						getImageIcon("proc", 1001);
		private Icon _functionIcon = ASAComponentsImageLoader.
						getImageIcon("func", 1001);
		private Icon _eventIcon = ASAComponentsImageLoader.
						getImageIcon("event", 1001);
		private Icon _triggerIcon = ASAComponentsImageLoader.
						getImageIcon("trigger", 1001);
		private Icon _systemTriggerIcon = ASAComponentsImageLoader.
						getImageIcon("fkey", 1001);

		SummaryTableRenderer() {
			super(_serverLogWindow);
		}

		// Overriding HighlightingTableRenderer
		void setTableRowHeight(JTable table) {
			setIcon(_storedProcedureIcon);
			super.setTableRowHeight(table);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// Column is a view index here. Without a baseline, view 3 is execution time; with one,
			// views 4 and 5 are time and delta time, and positive delta times gain a plus sign.
			if (value instanceof Long) {
				if (!_hasBaseline && column == 3) {
					value = Operation.formatElapsedTime(
						((Long)value).longValue());
				} else if (_hasBaseline && (column == 4 ||
						column == 5)) {
					String str = Operation.formatElapsedTime(
						((Long)value).longValue());

					if ((Long)value > 0 && column == 5) {
						str = "+" + str;
					}

					value = str;
				}
			}

			super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);

			// From here the column is a model index, so the icon test and the delta-count test
			// below don't depend on which columns are visible.
			column = table.convertColumnIndexToModel(column);
			Icon icon = null;

			if (column == 0) {
				row = table.convertRowIndexToModel(row);
				ProfilingSummaryData data
					= _profilingSummaryData.get(row);

				switch (data.type) {
				case STORED_PROCEDURE:
					icon = _storedProcedureIcon;
					break;
				case FUNCTION:
					icon = _functionIcon;
					break;
				case EVENT:
					icon = _eventIcon;
					break;
				case TRIGGER:
					icon = _triggerIcon;
					break;
				case ON_DELETE_SYSTEM_TRIGGER:
				case ON_UPDATE_SYSTEM_TRIGGER:
					icon = _systemTriggerIcon;
					break;
				}
			}

			setIcon(icon);

			// Model column 3 is delta count, and its value is still the raw Long, so after base
			// rendering a positive delta gets a leading plus; for example, 4 shows as +4.
			if (_hasBaseline && column == 3 && value instanceof Long &&
					(Long)value > 0) {
				setText("+" + getText());
			}

			return this;
		}

		// Overriding HighlightingTableRenderer
		protected boolean modelValueMatchesFilter(JTable table,
				int row, ParsedFilter filter) {
			// Passing true means no highlight when the filter has no plain-text terms.
			return _summaryTableModel.modelValueMatchesFilter(row,
				filter, true);
		}
	}

	/**
	 * Sorter filter that keeps a model row when it matches _parsedFilter. Passing false lets every
	 * row through when there are no plain-text terms.
	 */
	class SummaryTableFilter extends RowFilter<SummaryTableModel, Integer> {
		public boolean include(Entry<? extends SummaryTableModel,
				? extends Integer> entry) {
			return entry.getModel(
				).modelValueMatchesFilter(entry.getIdentifier(
					).intValue(), _parsedFilter, false);
		}
	}

	class LineDataTable extends SybTable {
		private SybMenuItem _copyCountsAndSource;

		LineDataTable() {
			setShowGrid(false);
			setDragEnabled(false);
			setAutoResizeMode(AUTO_RESIZE_OFF);
			getSelectionModel().setSelectionMode(
				ListSelectionModel.SINGLE_SELECTION);
		}

		public boolean isCellEditable(int row, int column) {
			return false;
		}

		/**
		 * Lazily inserts the copy item at the top of the inherited popup the first time it is
		 * requested; the field check keeps it from being added twice.
		 */
		public JPopupMenu getComponentPopupMenu() {
			JPopupMenu result = super.getComponentPopupMenu();

			if (_copyCountsAndSource == null) {
				_copyCountsAndSource = new SybMenuItem(_bundle.get(
					"PROFILING_TAB_COPY_COUNTS_AND_SRC_MENU"));
				_copyCountsAndSource.addActionListener(
					new ActionListener() {
					public void actionPerformed(
							ActionEvent event) {
						copyProfilingData();
					}
				});
				result.insert(_copyCountsAndSource, 0);
			}

			return result;
		}
	}

	/**
	 * Seven model columns: count, delta count, time, delta time, percent, delta percent and line
	 * number. Rows follow the editor's lines, not the number of records.
	 */
	class LineDataTableModel extends AbstractTableModel {
		public int getRowCount() {
			return _editor.getLineCount();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_COUNT_HEADER");
			case 1:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_DELTA_COUNT_HEADER");
			case 2:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_TIME_HEADER");
			case 3:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_DELTA_TIME_HEADER");
			case 4:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_PERCENT_HEADER");
			case 5:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_DELTA_PERCENT_HEADER");
			case 6:
				return _bundle.get(
					"PROFILING_TAB_DETAIL_LINE_NUMBER_HEADER");
			default:
				throw new IllegalArgumentException(
					"Unexpected column " + column);
			}
		}

		public int getColumnCount() {
			return 7;
		}

		public Class getColumnClass(int column) {
			if (column == 6) {
				return String.class;
			} else {
				return Long.class;
			}
		}

		/**
		 * Rows without a record, including rows past the end of _selectedLineData, are null in
		 * every data column. That leaves them blank and lets count navigation skip them.
		 */
		public Object getValueAt(int row, int column) {
			ProfilingLineData lineData;

			if (row < _selectedLineData.size()) {
				lineData = _selectedLineData.get(row);
			} else {
				lineData = null;
			}

			switch (column) {
			case 0:
				if (lineData == null) {
					return null;
				}

				return lineData.executionCount;
			case 1:
				if (lineData == null) {
					return null;
				}

				return lineData.deltaCount;
			case 2:
				if (lineData == null) {
					return null;
				}

				return lineData.executionTime;
			case 3:
				if (lineData == null) {
					return null;
				}

				return lineData.deltaTime;
			case 4:
				if (lineData == null) {
					return null;
				}

				return lineData.percentage;
			case 5:
				if (lineData == null) {
					return null;
				}

				return lineData.deltaPercentage;
			case 6:
				// One-based line number with a trailing space; for example, row 0 shows "1 ".
				return Long.toString(row + 1) + " ";
			}

			throw new IllegalArgumentException(
				"Unexpected column " + column);
		}
	}

	class LineDataTableRenderer extends DefaultTableCellRenderer {
		private NumberFormat _numberFormatter;
		private Color _lineNumberBackground;

		LineDataTableRenderer() {
			_numberFormatter = NumberFormat.getIntegerInstance();
			// Line-number shading is the editor selection color at alpha 25 out of 255, a faint
			// tint.
			_lineNumberBackground = _editor.getSelectionColor();
			_lineNumberBackground = new Color(
				_lineNumberBackground.getRed(),
				_lineNumberBackground.getGreen(),
				_lineNumberBackground.getBlue(),
				25);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// Column is a view index. Without a baseline, view 1 is time; with one, views 2 and 3
			// are time and delta time, and positive delta times get a plus sign.
			if (value instanceof Long) {
				if (!_hasBaseline && column == 1) {
					value = Operation.formatElapsedTime(
						((Long)value).longValue());
				} else if (_hasBaseline && (column == 2 ||
						column == 3)) {
					String str = Operation.formatElapsedTime(
						((Long)value).longValue());

					if ((Long)value > 0 && column == 3) {
						str = "+" + str;
					}

					value = str;
				}
			}

			super.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);

			// The remaining numbers, counts and percents, get locale integer grouping, so 12345
			// becomes 12,345 in an English locale. With a baseline, views 1 and 5 (delta count and
			// delta percent) gain a plus sign when positive.
			if (value instanceof Number) {
				Number number = (Number)value;
				setText(_numberFormatter.format(number));

				if (_hasBaseline && (column == 1 ||
						column == 5)) {
					if (number.longValue() > 0) {
						setText("+" + getText());
					}
				}
			}

			setHorizontalAlignment(RIGHT);

			// Shade the last view column, the line number, which is view 6 with a baseline and
			// view 3 without.
			if ((column == 6 && _hasBaseline ||
					column == 3 && !_hasBaseline)) {
				setForeground(SystemColor.controlDkShadow);
				setBackground(_lineNumberBackground);
			} else {
				setForeground(SystemColor.controlText);
				setBackground(SystemColor.window);
			}

			return this;
		}
	}

	/**
	 * Puts tab-separated text on the clipboard, one line per line-table row: each visible column
	 * except the line number, then that row's source line. Values are the model's raw values, not
	 * the rendered text. For example, a row with count 3, time 1200 and percent 5 gives "3",
	 * "1200" and "5" followed by the source line, and lines with no record give empty fields.
	 */
	private void copyProfilingData() {
		StringBuilder text = new StringBuilder();
		String endOfLine = (String)_editor.getDocument(
			).getProperty("__EndOfLine__");
		// Split on the document's end-of-line string with limit -1, so trailing empty lines are
		// kept and source indexes line up with table rows.
		String sourceLines[] = _editor.getText().split(endOfLine, -1);
		int rowCount = _lineDataTable.getRowCount();
		int columnCount = _lineDataTable.getColumnCount() - 1;

		for (int i = 0; i < rowCount; ++i) {
			for (int j = 0; j < columnCount; ++j) {
				Object value = _lineDataTable.getValueAt(i, j);

				if (value != null) {
					text.append(value.toString());
				}

				text.append('\t');
			}

			text.append(sourceLines[i]);
			text.append('\n');
		}

		StringSelection selection = new StringSelection(text.toString());
		ClipboardManager.setContents(getToolkit().getSystemClipboard(),
			selection, selection);
	}
}
