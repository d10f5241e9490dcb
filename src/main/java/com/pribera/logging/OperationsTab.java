package com.pribera.logging;

import com.sybase.util.ClipboardManager;
import com.sybase.util.ImageUtils;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRowHeader;
import com.sybase.util.UIUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BoundedRangeModel;
import javax.swing.DefaultRowSorter;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableRowSorter;

/**
 * This is the "Operations" tab in the "Server Log" window. It includes a table of the operations
 * in the log and a chart of the operations.
 *
 */
class OperationsTab extends JPanel implements LoggingTab, MouseListener, MouseMotionListener,
        ActionListener, PropertyChangeListener, ComponentListener {

    private class OperationsTabSearchHit implements SearchHit {
        @Override
        public String getText() {
            return "TODO";
        }
    }
    
    class OperationsTable extends BaseOperationsTable {
        
        OperationsTable(OperationsTab operationsTab) {
            super(operationsTab);
        }
        
        @Override
        public void tableChanged(final TableModelEvent e) {
            int numRows = getRowCount();
            super.tableChanged(e);
            int numRowsAfter = getRowCount();
            
            boolean needToSetRowHeaderWidth = false;
            
            // When the row count jumps over one of these values, we need to update the row header size
            // so that it displays the row numbers properly.
            if ((numRows < 1000 && numRowsAfter >= 1000)
                || (numRows < 10000 && numRowsAfter >= 10000)
                || (numRows < 100000 && numRowsAfter >= 100000)
                || (numRows < 1000000 && numRowsAfter >= 1000000)
                || (numRows < 10000000 && numRowsAfter >= 10000000)) {
                needToSetRowHeaderWidth = true;
            }
                
            if (needToSetRowHeaderWidth) {
                _rowHeader.setViewportWidth();
            }

            // If all rows were removed, then we need to scroll back to the top.
            if (numRows != 0 && numRowsAfter == 0 && _tableScrollPane != null) {
                JScrollBar vScroll = _tableScrollPane.getVerticalScrollBar();
                if (vScroll != null) {
                    vScroll.setValue(vScroll.getMinimum());                    
                }
            }
            
            // Automatically select the first row when rows are added for the first time or when the table is empty and rows are added.
            if (getSelectedRow() == -1 && getRowCount() > 0
                && ((e.getType() == TableModelEvent.INSERT && e.getFirstRow() == 0 && e.getLastRow() != -1)
                    || (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == 0 && e.getLastRow() == Integer.MAX_VALUE))) {
                setRowSelectionInterval(0, 0);
            }            
        }
        
        @Override
        public void doLayout() {
            ServerLogWindow.tableDoLayout(this, 0);
        }
    }    

    private class OperationsTableModel extends AbstractTableModel implements Operations.Listener {
        private int _rowCount = 0;
        
        OperationsTableModel() {
            // Note that this listener is never removed because once a model is created, it is
            // indefinitely associated with _operations.
            _operations.addListener(this);
        }
        
        @Override
        public int getRowCount() {
            return _rowCount;
        }
        
        @Override
        public int getColumnCount() {
            return 1;
        }
        
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            return Operation.class;
        }
        
        @Override
        public String getColumnName(int col) {
            return _bundle.get("OPERATIONS_TAB_COLUMN_NAME");
        }
        
        @Override
        public Object getValueAt(int row, int col) {
            return _operations.getOperation(row);
        }
        
        @Override
        public void allOperationsRemoved() {
            _rowCount = 0;
            fireTableDataChanged();
        }
        
        @Override
        public void profilingDataUpdated(Vector<ProfilingSummaryData> summaryData, Vector<ProfilingLineData> lineData, ProfilingSource cmdSource, boolean enabledAdvancedProfiling) {
            // ignore
        }
        
        /**
         * Rows are only ever appended; the asserts require that new rows start at or after the
         * current count. The count is updated before firing so listeners see the new size.
         */
        @Override
        public void operationsAdded(int firstNewRow, int lastNewRow) {
            assert firstNewRow >= _rowCount;
            assert lastNewRow >= _rowCount;
            assert lastNewRow >= firstNewRow;
            
            _rowCount = lastNewRow + 1;
            fireTableRowsInserted(firstNewRow, lastNewRow);
            // New rows are measured right away so that with the full renderer each one gets its
            // own height.
            setRowHeights(firstNewRow, lastNewRow);                
        }
        
        @Override
        public void operationUpdated(int row, Operation operationBeingUpdated) {
            fireTableRowsUpdated(row, row);
        }

        @Override
        public void connectionAdded(int connectionID) {
            // ignore
        }

        @Override
        public void handleIOException(String message, IOException e) {
            // ignore
        }
    }
    
    private static Icon _errorIcon = ImageUtils.getErrorIcon(16);
    private static Icon _warningIcon = ImageUtils.getWarningIcon(16);
    private static final Dimension ZERO_DIMENSION = new Dimension(0, 0);
    private static final int MENU_SHORTCUT_KEY_MASK = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
    private static final String OPEN_PROPERTY_SHEET_KEY = "openPropertySheet";
    private static final String ACTN_ZOOM_IN = "zoom in";
    private static final String ACTN_ZOOM_OUT = "zoom out";
    
    /**
     * The renderer used when the table is compact (not wrapping lines).
     */
    class CompactOperationRenderer extends HighlightingTableRenderer {
        CompactOperationRenderer() {
            super(_serverLogWindow, true);
        }
        
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {
            
            Operation operation = (Operation)value;
            String text = operation.getTitleText();
            
            super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
            
            // Severity values of 100 and below get the error icon, 101 to 150 the warning icon,
            // and higher values no icon.
            if (operation.getSeverity() <= 100) { // error
                setIcon(_errorIcon);
            } else if (operation.getSeverity() <= 150) { // warning
                setIcon(_warningIcon);            
            } else {
                setIcon(null);
            }

            if (isSelected)
                setBackground(ServerLogWindow.getTableCellBackground(table, isSelected, hasFocus, true));

            // Resize the column as necessary so that horizontal scrollbars don't pop up all the time, but also so that very wide entries can compress.
            TableColumn tableColumn = _table.getColumnModel().getColumn(0);
            int preferredWidth = getPreferredSize().width;
            if (tableColumn.getWidth() < preferredWidth) {
                tableColumn.setPreferredWidth(preferredWidth);
            }

            return this;
        }

        @Override
        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter) {
            // The filter receives a model row; a row that is filtered out of the view cannot match
            // and returns false.
            int viewRow = table.convertRowIndexToView(row);
            if (viewRow == -1) return false;
            
            Operation operation = (Operation)table.getValueAt(viewRow, 0);
            return filter.matches(operation);
        }
    }
    
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();
    
    private ServerLogWindow _serverLogWindow;
    
    private Operations _operations;
    
    /**
     * A split pane whose left side contains the _tableScrollPane and whose right side contains
     * the chart's scroll pane. The _rowHeader is on the _tableScrollPane unless the divider
     * location is below the minimum divider location, in which case it is on the chart's scroll
     * pane.
     */
    private JSplitPane _splitPane;
    
    private SybRowHeader _rowHeader;
    
    /**
     * Whether the _rowHeader is on the chart's scroll pane, as opposed to the _tableScrollPane.
     */
    private boolean _isRowHeaderOnChart;
    
    private OperationsTable _table;
    private JScrollPane _tableScrollPane;
    
    /**
     * The preferred size of the vertical scrollbar on the table scrollpane when it is showing
     * (_table does not use the compact renderer).
     */
    private Dimension _scrollBarPreferredSize;

    private OperationRenderer _renderer;
    
    private CompactOperationRenderer _compactRenderer;
    
    private int _compactRendererHeight = -1;
    
    /**
     * The chart showing operations over time.
     */
    private OperationsChart _chart;
    
    private ParsedFilter _parsedFilter;
    
    OperationsTab(ServerLogWindow serverLogWindow, Operations operations) {
        super(new GridBagLayout());
        
        _serverLogWindow = serverLogWindow;
        _operations = operations;
        
        _table = new OperationsTable(this);
        _table.getTableHeader().setReorderingAllowed(false);
        _table.setGridColor(SystemColor.controlShadow);
        _table.setDragEnabled(false);

        _renderer = new OperationRenderer(_serverLogWindow);
        _compactRenderer = new CompactOperationRenderer();

        _table.addMouseListener(this);
        _table.addMouseMotionListener(this);

        // Over-ride automatic column width resizing; the column width is adjusted by the renderer.
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);        

        UIUtils.setTabMovesFocus(_table, UIUtils.FocusKey.TAB);
        
        // Create the table scroll pane.        
        _tableScrollPane = new JScrollPane(_table);
        _tableScrollPane.setAlignmentX(LEFT_ALIGNMENT);
        _tableScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        _scrollBarPreferredSize = _tableScrollPane.getVerticalScrollBar().getPreferredSize();
        _rowHeader = new SybRowHeader(_table);
        _rowHeader.setDefaultRenderer(Integer.class, new OperationsRowHeaderRenderer());
        _tableScrollPane.setRowHeaderView(_rowHeader);
        _isRowHeaderOnChart = false;
        
        // Create the chart scroll pane.
        _chart = new OperationsChart(serverLogWindow, this, _table);
        _chart.addMouseListener(this);
        
        // Tweak the height of the column header for the _table so that it matches the chart header.
        Dimension size = _table.getTableHeader().getPreferredSize();
        if (size.height < ChartHeaderRenderer.PREFERRED_HEADER_HEIGHT) {
            size.height = ChartHeaderRenderer.PREFERRED_HEADER_HEIGHT;
            _table.getTableHeader().setPreferredSize(size);
        }

        final BoundedRangeModel tableBRM = _tableScrollPane.getVerticalScrollBar().getModel();
        final BoundedRangeModel chartBRM = _chart.getScrollPane().getVerticalScrollBar().getModel();
        
        chartBRM.addChangeListener(new ChangeListener() {
            private boolean _ignoreEvent;
            public void stateChanged(ChangeEvent e) {
                // While the full renderer is in use, table rows have varying heights that do not
                // match the chart rows, so the two scroll positions are left independent.
                if (_table.getDefaultRenderer(Object.class) instanceof OperationRenderer) return;
                // The flag stops the two mirrored models from feeding changes back to each other
                // endlessly; each listener ignores the change that its own update causes.
                if (!_ignoreEvent) {
                    _ignoreEvent = true;
                    // The whole range is copied at once, with valueIsAdjusting false, so the other
                    // scrollbar gets one consistent update rather than several partial ones.
                    tableBRM.setRangeProperties(chartBRM.getValue(), 
                                                chartBRM.getExtent(), 
                                                chartBRM.getMinimum(), 
                                                chartBRM.getMaximum(), 
                                                false);
                    _ignoreEvent = false;
                }
            }
        });

        tableBRM.addChangeListener(new ChangeListener() {
            private boolean _ignoreEvent;
            public void stateChanged(ChangeEvent e) {
                if (_table.getDefaultRenderer(Object.class) instanceof OperationRenderer) return;
                if (!_ignoreEvent) {
                    _ignoreEvent = true;
                    chartBRM.setRangeProperties(tableBRM.getValue(), 
                                                tableBRM.getExtent(), 
                                                tableBRM.getMinimum(), 
                                                tableBRM.getMaximum(), 
                                                false);
                    _ignoreEvent = false;
                }
            }
        });
    
        InputMap inputMap = _table.getInputMap(JComponent.WHEN_FOCUSED);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);    
        _table.getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                openPropertySheet();
            }            
        });
        
        inputMap = _chart.getInputMap(JComponent.WHEN_FOCUSED);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);    
        _chart.getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                openPropertySheet();
            }            
        });
        
        JPanel chartPanel = new JPanel(new BorderLayout());
        chartPanel.add(_chart.getScrollPane(), BorderLayout.CENTER);
        
        _splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _tableScrollPane, chartPanel);
        _splitPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        _splitPane.setResizeWeight(0.5);
        _splitPane.setOneTouchExpandable(true);
        _splitPane.setDividerSize(_splitPane.getDividerSize()*2);   
        _splitPane.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, this);

        addComponentListener(this);
        // The zoom shortcuts are handled on this tab whenever its window has the focus.
        registerKeyboardAction(this, ACTN_ZOOM_IN, KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, MENU_SHORTCUT_KEY_MASK), WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(this, ACTN_ZOOM_OUT, KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, MENU_SHORTCUT_KEY_MASK), WHEN_IN_FOCUSED_WINDOW);
        
        add(_splitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                                               GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, 
                                               new Insets(10, 10, 10, 10), 0, 0)); 
        loadPreferences();
        
        // Repaint the table and chart when the window is activated or deactivated.
        _serverLogWindow.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e) {
                _table.repaint();
                _chart.doRepaint();
            }
            
            public void windowDeactivated(WindowEvent e) {
                _table.repaint();
                _chart.doRepaint();
            }            
        });
    }
    
    /**
     * Handles the loading preferences that are relevant to this class.
     */
    void loadPreferences() {
        _loadDividerLocationPreference();
    }
    
    /**
     * Handles the saving of preferences that are relevant to this class.
     */
    void savePreferences() {
        _saveDividerLocationPreference();
    }

    private void _loadDividerLocationPreference() {
        int dividerLocation;
        // A stored value of -1 means no divider location has been saved, and the default split is
        // kept.
        if ((dividerLocation = Preferences.getInteger("operationsDividerLocation")) != -1) {
            final int finalLocation = dividerLocation;
            // The location is applied later, after the split pane has been laid out, because
            // setting it earlier could be overridden by the first layout.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _splitPane.setDividerLocation(finalLocation);
                }
            });
        }
    }
    
    private void _saveDividerLocationPreference() {
        Preferences.setInteger("operationsDividerLocation", _splitPane.getDividerLocation());
    }
    
    public Operations getOperations() {
        return _operations;
    }

    public void setOperations(Operations operations) {
        _operations = operations;
        
        OperationsTableModel model = new OperationsTableModel();
        _table.setModel(model);
        _chart.setModel(model);
        _table.setRowSorter(new OperationsTableRowSorter(model));
        _chart.setRowSorter(new OperationsTableRowSorter(model));
    }

    private class OperationsTableRowSorter extends TableRowSorter<OperationsTableModel> {
        OperationsTableRowSorter(OperationsTableModel model) {
            super(model);
            setRowFilter(new OperationsTableFilter());
        }
        
        /**
         * Sorting is not supported; the sorter is only used for filtering.
         * 
         * @return            false
         */
        public boolean isSortable(int column) {
            return false;
        }
    }
    
    /**
     * This method selects an operation in the table and scrolls the table to ensure that the
     * operation is displayed in the middle of the scrolling region. If the operation was
     * filtered out, the user is asked whether to clear the filter. This method returns true if
     * and only if an operation was scrolled into view (and selected).
     * 
     * @param row The model row containing the Operation to select.
     * 
     * @return True if and only if the selected row is visible after this method is called.
     */
    boolean selectOperation(int row) {
        // Selection and scrolling work in view rows, so the model row is converted first; -1 means
        // the filter hides it.
        int viewRow = _table.convertRowIndexToView(row);
        
        if (viewRow == -1) {
            // The operation is filtered out; ask the user whether to clear the filter in order to see it.
            if (SybOptionPane.showConfirmDialog(OperationsTab.this,
                    _bundle.get("OPERATIONS_TAB_OPERATION_IS_FILTERED"),
                    _bundle.get("OPERATIONS_TAB_TITLE"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
                return false;
            
            // After the filter is cleared the row is converted again to get its new view index;
            // rows that are always hidden, such as internal operations, still give -1.
            setFilter(null);
            viewRow = _table.convertRowIndexToView(row);
            if (viewRow == -1)
                return false;
        }
        
        _table.setRowSelectionInterval(viewRow, viewRow);
        

        // Prerender the line(s).
        for (int r = 0; r <= viewRow; r++) {
            Operation op = (Operation)_table.getValueAt(r, 0);
            TableCellRenderer renderer = _table.getCellRenderer(r, 0);
            renderer.getTableCellRendererComponent(_table, op, false, false, r, 0);
        }

        // Scroll the table so that the operation is visible.
        final JViewport viewport = ((JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, _table)).getViewport();
        Dimension viewportSize = viewport.getExtentSize();
        Rectangle cellRect = _table.getCellRect(viewRow, 0, true);
        // The row is centered: with a 400-pixel viewport and a 20-pixel row at y=1000, the view
        // starts at 1000 - (400-20)/2 = 810, clamped to 0 near the top.
        final Point viewPosition = new Point(0, cellRect.y - (viewportSize.height - cellRect.height)/2);
        if (viewPosition.y < 0) viewPosition.y = 0;
        // The scroll is deferred so that it runs after the layout caused by the selection and row
        // heights.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                viewport.setViewPosition(viewPosition);
            }            
        });
       
        return true;
    }
    
    class OperationsTableFilter extends RowFilter<OperationsTableModel,Integer> {
        OperationsTableFilter() {
        }
        
        public boolean include(RowFilter.Entry<? extends OperationsTableModel,? extends Integer> entry) {
            OperationsTableModel model = entry.getModel();
            int row = entry.getIdentifier().intValue();
            
            // The sorter can ask for rows the model no longer counts, for example after all
            // operations were removed, so those rows are excluded rather than read.
            if (model.getRowCount() <= row)
                return false;
            
            Operation op = (Operation)model.getValueAt(row, 0);

            if (op == null)
                return false;
            
            return shouldShow(op);
        }        
    }
    
    private boolean shouldShow(Operation op) {
        if (ETDProcessor.isInternalOperation(op)) {
            return false;
        }
        if (op instanceof InternalServerOperation) {
            // Hide finished internal server operations that took no time.
            long endTime = op.getEndTime();
            // An end time of 0 means the operation has not finished; only finished internal server
            // operations lasting zero time are hidden.
            if (endTime != 0 && endTime - op.getStartTime() == 0)
                return false;
        }
        return _parsedFilter == null || _parsedFilter.matches(op);                
    }
    
    // @Override from LoggingTab
    public String getName() {
        return _bundle.get("OPERATIONS_TAB_TITLE");
    }
    
    // @Override from LoggingTab
    public JComponent getComponent() {
        return this;
    }
    
    // @Override from LoggingTab
    public void copy() {
        StringBuilder clipboardText = new StringBuilder();
        for (int viewRow: _table.getSelectedRows()) {
            Operation operation = (Operation)_table.getValueAt(viewRow, 0);
            
            if (clipboardText.length() > 0) clipboardText.append('\n');
            clipboardText.append(operation.getClipboardText());
        }

        StringSelection sel = new StringSelection(clipboardText.toString());
        ClipboardManager.setContents(Toolkit.getDefaultToolkit().getSystemClipboard(), sel, sel);
    }
    
    // @Override from LoggingTab
    public void selectAll() {
        _table.selectAll();
        _table.requestFocusInWindow();
    }
    
    // @Override from LoggingTab
    public void menuItemShown(JMenu menu, JMenuItem item, String actionCommand) {
        boolean enable;

        switch (actionCommand) {
            case "ZOOM_IN_MENU":
                enable = canZoom(true);
                break;
            case "ZOOM_OUT_MENU":
                enable = canZoom(false);
                break;
            case "ONLY_SHOW_USER_N_MENU":
                enable = false;
                final int row = _table.getSelectedRow();
                if (row != -1) {
                    Operation operation = (Operation)_table.getValueAt(row, 0);
                    if (operation.getUser() != null) {
                        
                        enable = true;
                    }
                }
                break;
            case "ONLY_SHOW_CONNECTION_N_MENU":
                enable = false;
                final int row3 = _table.getSelectedRow();
                if (row3 != -1) {
                    Operation operation = (Operation)_table.getValueAt(row3, 0);
                    if (operation.getConnectionID() != -1) {
                        
                        enable = true;
                    } 
                }
                break;
            case "PREV_COUNT_MENU":
            case "NEXT_COUNT_MENU":
                enable = false;
                break;
                
            case "INDEX_CONSULTANT_MENU":
                enable = true;
                break;
                
            default:
                enable = true;
        }
        
        if (item.isEnabled() != enable)
            item.setEnabled(enable);
    }
    
    // @Override from LoggingTab
    public void menuItemClicked(JMenuItem item, String actionCommand) {
        int row;
        switch(actionCommand) {
            case "ONLY_SHOW_USER_N_MENU":
                row = _table.getSelectedRow();
                if (row != -1) {
                    Operation op = (Operation)_table.getValueAt(row, 0);
                    String user = op.getUser();
                    if (user != null) {
                        String filterExpression = ParsedFilter.USER_KEYWORD + "=" + user;
                        _serverLogWindow.setFilterExpression(filterExpression);
                    }
                }
                break;
                
            case "ONLY_SHOW_CONNECTION_N_MENU":
                row = _table.getSelectedRow();
                if (row != -1) {
                    Operation op = (Operation)_table.getValueAt(row, 0);
                    int connectionID = op.getConnectionID();
                    if (connectionID != -1) {
                        String s = Operation.formatConnectionID(connectionID);
                        String filterExpression = ParsedFilter.CONNECTION_KEYWORD + "=" + s;
                        _serverLogWindow.setFilterExpression(filterExpression);
                    } 
                }
                break;
                
            case "INDEX_CONSULTANT_MENU":
                _table.openIndexConsultant();
                break;
                
            case "COPY_MENU":
                copy();
                break;
                
            default:
        }
    }
    
    // @Override from LoggingTab
    public SearchHit[] search(String queryText) {
        // todo: implement search
        
        return null;
    }
    
    // @Override from LoggingTab
    public void selectSearchHit(SearchHit searchHit) {
        assert searchHit instanceof OperationsTabSearchHit;
        
        // todo: implement search
    }
    
    // @Override from LoggingTab
    public void setFilter(ParsedFilter parsedFilter) {
        // If there are any currently selected (highlighted) operations, we will try to keep them
        // highlighted after changing the operation list. Find them (if they are still available)
        // after changing the filter...
        Operation[] selOps = null;
        Rectangle rect = null;
        JViewport fViewport = null;
        // The selected operations and the screen position of the first one are captured before
        // filtering, because view rows change once the filter is applied.
        int[] selRows = _table.getSelectedRows();
        int numSelRows = selRows.length;
        if (numSelRows > 0) {
            selOps = new Operation[numSelRows];
            for (int i=0; i<selRows.length; i++) {
                selOps[i] = (Operation)_table.getValueAt(selRows[i], 0);
                if (i == 0) {
                    Rectangle cellRect = _table.getCellRect(selRows[0], 0, true);
                    fViewport = ((JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, _table)).getViewport();
                    rect = SwingUtilities.convertRectangle(_table, cellRect, fViewport);
                }
            }
        }

        // The overlay panels only appear when the tab is visible and a row was selected; they dim
        // everything above and below the selected row's position in the viewport.
        if (isVisible()) {
            // We put a translucent overlay over the area above and below the selected line to make it clear that something is happening that will affect that area.
            if (numSelRows > 0) {
                if (rect != null) {
                    JLayeredPane layeredPane = getRootPane().getLayeredPane();
                    
                    if (rect.y > 0) {
                        Rectangle r = new Rectangle(0, 0, rect.width, rect.y);
                        r = SwingUtilities.convertRectangle(fViewport, r, layeredPane);
                        OpacityPanel panel = new OpacityPanel();
                        panel.setBounds(r);
                        layeredPane.add(panel);
                    }
                    if (rect.y + rect.height < fViewport.getHeight()) {
                        Rectangle r = new Rectangle(0, rect.y + rect.height, rect.width, fViewport.getHeight() - rect.y - rect.height);
                        r = SwingUtilities.convertRectangle(fViewport, r, layeredPane);
                        OpacityPanel panel = new OpacityPanel();
                        panel.setBounds(r);
                        layeredPane.add(panel);
                    }
                }
            }
        }
        
        _parsedFilter = parsedFilter;
        
        // Re-sort so that the new filter takes effect.
        if (_table.getModel().getRowCount() != 0) {
            ((DefaultRowSorter)_table.getRowSorter()).sort();
            _chart.rangeChanged();
            ((DefaultRowSorter)_chart.getRowSorter()).sort();
            
            // Filter the row header.
            TableModelEvent evt = new TableModelEvent(_table.getModel());
            _rowHeader.tableChanged(evt);
        }
        
        // Recompute the row heights of the visible rows.
        int numRows = _table.getModel().getRowCount();
        if (numRows > 0)
            setRowHeights(0, numRows - 1);
        
        // This code assumes that ops are sorted by startTime.
        if (selOps != null) {
            boolean scrolled = false;
            long minStartTime = selOps[0].getStartTime();
            long maxStartTime = selOps[selOps.length - 1].getStartTime();
            for (int r=0; r<_table.getRowCount(); r++) {
                Operation op = (Operation)_table.getValueAt(r, 0);
                if (op.getStartTime() < minStartTime) continue;
                if (op.getStartTime() > maxStartTime) break;
                for (int i=0; i<selOps.length; i++) {
                    if (op == selOps[i]) {
                        _table.addRowSelectionInterval(r, r);
                        if (!scrolled) {
                            scrolled = true;
                            Rectangle cellRect = _table.getCellRect(r, 0, true);
                            Rectangle viewRect = SwingUtilities.convertRectangle(_table, cellRect, fViewport);
                            // The first reselected row is scrolled so it stays at the same place
                            // in the viewport as before; a zero difference means no scroll is
                            // needed.
                            int ydiff = viewRect.y - rect.y;
                            if (ydiff != 0) {
                                Point fPoint = fViewport.getViewPosition();
                                fPoint.y = fPoint.y + ydiff;
                                final Point point = new Point(fPoint);
                                final JViewport viewport = fViewport;
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        viewport.setViewPosition(point);
                                    }                                    
                                });
                            }
                        }
                        break;
                    }
                }
            }

            // If none of the selected operations survives the filter, the view goes back to the
            // top.
            if (!scrolled) {
                // Scroll to the top.
                JScrollBar vsb = _tableScrollPane.getVerticalScrollBar();
                if (vsb != null)
                    vsb.setValue(vsb.getMinimum());
            }
        }
    }
    
    // @Override from MouseListener
    public void mouseClicked(MouseEvent e) {
        Object src = e.getSource();
        if ((src == _table || src == _chart) && e.getClickCount() == 2) {
            openPropertySheet();
        }
    }

    // @Override from MouseListener
    public void mouseEntered(MouseEvent e) { }
    
    // @Override from MouseListener
    public void mouseExited(MouseEvent e) { }
    
    // @Override from MouseListener
    public void mousePressed(MouseEvent e) { }

     // @Override from MouseListener
    public void mouseReleased(MouseEvent e) {
        if (e.getSource() == _table) {
            Point p = e.getPoint();
            int row = _table.rowAtPoint(p);
            if (row != -1) {
                final Rectangle cellRect = _table.getCellRect(row, 0, true);
                Operation operation = (Operation)_table.getValueAt(row, 0);
                ArrayList linkInfo = _renderer.getHyperlinkInfo(operation);
                if (linkInfo != null) {
                    // p is relative to the parent table, but each hyperlinkInfo.r is relative to the renderer for the corresponding cell.
                    p.x -= cellRect.x;
                    p.y -= cellRect.y;

                    HyperlinkInfo theLinkInfo = null;
                    for (Iterator iter = linkInfo.iterator(); iter.hasNext();) {
                        HyperlinkInfo hi = (HyperlinkInfo)iter.next();
                        if (hi.r.contains(p)) {
                            theLinkInfo = hi;
                            break;
                        }
                    }

                    if (theLinkInfo != null) {
                        handleHyperlinkClick(theLinkInfo);
                    }
                }
            }
        }
    }

    // @Override from MouseMotionListener
    public void mouseMoved(MouseEvent e) {
        // Show a hand cursor while the mouse is over a hyperlink.
        Point p = e.getPoint();
        
        int row = _table.rowAtPoint(p);
        if (row != -1) {
            Operation operation = (Operation)_table.getValueAt(row, 0);
            
            ArrayList linkInfo = _renderer.getHyperlinkInfo(operation);
            if (linkInfo != null) {
                // p is relative to the parent table, but each hyperlinkInfo r is relative to the renderer for the corresponding cell.
                Rectangle cellRect = _table.getCellRect(row, 0, true);
                p.x -= cellRect.x;
                p.y -= cellRect.y;

                boolean overLink = false;
                for (Iterator iter = linkInfo.iterator(); iter.hasNext();) {
                    HyperlinkInfo hi = (HyperlinkInfo)iter.next();
                    overLink = hi.r.contains(p);                    
                    if (overLink)
                        break;
                }
                // The cursor is only set when its type changes, which avoids resetting it on every
                // mouse move.
                int cursorType = _table.getCursor().getType();
                if (overLink && cursorType != Cursor.HAND_CURSOR) {
                    _table.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                } else if (!overLink && cursorType != Cursor.DEFAULT_CURSOR) {
                    _table.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                
                return;
            }
        }
    }

    // @Override from MouseMotionListener
    public void mouseDragged(MouseEvent e) { }
    
    void openPropertySheet() {
        int row = _table.getSelectedRow();
        if (row != -1) {
            Operation operation = (Operation)_table.getValueAt(row, 0);
            OperationPropertySheet.show(SwingUtilities.getWindowAncestor(OperationsTab.this), _operations, operation);
        }
    }
    
    private void handleHyperlinkClick(HyperlinkInfo linkInfo) {
        if (linkInfo instanceof HelpHyperlinkInfo) {
            HelpHyperlinkInfo hhi = (HelpHyperlinkInfo)linkInfo;
            showHelpForError(hhi.errorCode);
        }
    }
    
    private void showHelpForError(int errorCode) {
        String helpID = SAHelpManager.getHelpIDForError(errorCode);
        ServerLogWindow.showHelp(helpID);
    }

    /**
     * Sets the heights of the given model rows when the full renderer is in use. Heights are
     * cached per operation type, except for user trace operations.
     * 
     * @param firstRow the first model row
     * @param lastRow the last model row
     */
    void setRowHeights(int firstRow, int lastRow) {
        // Rows are given in model terms; rows hidden by the filter are skipped. Compact mode keeps
        // one uniform height, so nothing is measured then.
        if (_table.getRowCount() == 0) return;
        
        TableCellRenderer renderer = _table.getDefaultRenderer(Object.class);
        if (renderer == _compactRenderer) return;
        
        JScrollBar vsb = _tableScrollPane.getVerticalScrollBar();
        final int vsbValue = vsb.getValue();
        for (int row=firstRow; row<=lastRow; row++) {
            int viewRow = _table.convertRowIndexToView(row);
            if (viewRow != -1) {
                Operation op = (Operation)_table.getValueAt(viewRow, 0);
                String key = getOperationToRowHeightKey(op);
                Integer rowHeight = _operationTypeToRowHeightLookup.get(key);
                
                // Heights are cached per operation class, with a separate key when blocking
                // intervals exist; user trace operations are always measured because their height
                // varies with their content.
                if (rowHeight == null || op instanceof UserTraceOperation) {
                    // Measure the row with the current renderer.
                    rowHeight = Integer.valueOf(renderer.getTableCellRendererComponent(_table, op, false, false, viewRow, 0).getPreferredSize().height);
                    if (!(op instanceof UserTraceOperation))
                        _operationTypeToRowHeightLookup.put(key, rowHeight);
                }
                _table.setRowHeight(viewRow, rowHeight.intValue());
                _rowHeader.setRowHeight(viewRow, rowHeight.intValue());
            }
        }
        // The scroll value is restored two event cycles later so that it runs after the row height
        // changes have been laid out; any failure while restoring is ignored.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // Restore the scroll position if it changed.
                        try {
                            if (vsb.getValue() != vsbValue)
                                vsb.setValue(vsbValue);
                        } catch (Exception e) { }
                    }                    
                });
            }            
        });
    }

    boolean canZoom(boolean zoomIn) {
        return _chart.canZoom(zoomIn);
    }

    void zoom(boolean zoomIn) {
        _chart.zoom(zoomIn);
    }

    private Hashtable<String, Integer> _operationTypeToRowHeightLookup = new Hashtable<String, Integer>();

    private String getOperationToRowHeightKey(Operation op) {
        String className = op.getClass().getName();
        // Operations with blocking intervals render taller, so ".b" is appended to give them their
        // own cached height.
        if (op.getBlockingIntervals() != null)
            className = className + ".b" ;
        return className;            
    }
    
    private static boolean dbgEnabled() {
        return false;
    }

    // @Override from ActionListener
    public void actionPerformed(ActionEvent e) {
        
        // Ensure that this method is called only in response to actions performed on this OperationsTab itself.
        if (e.getSource() != this) return;

        String cmd = e.getActionCommand();
        if (cmd != null) {
            switch (cmd) {
                case ACTN_ZOOM_IN:
                    zoom(true);
                    break;
                case ACTN_ZOOM_OUT:
                    zoom(false);
                    break;
            }
        }
    }

    // @Override from PropertyChangeListener
    public void propertyChange(PropertyChangeEvent evt) {
        if (evt.getSource() == _splitPane) {
        
            // Lay out the table again after the divider has moved.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _table.doLayout();
                }                
            });

            _setRowHeader();
            _setOperationsRenderer();
        }
    }
    
    // @Override from ComponentListener
    public void componentResized(ComponentEvent e) {
        if (e.getSource() == this)
            _setOperationsRenderer();
    }
    
    // @Override from ComponentListener
    public void componentMoved(ComponentEvent e) { }    
    // @Override from ComponentListener
    public void componentShown(ComponentEvent e) { }
    // @Override from ComponentListener
    public void componentHidden(ComponentEvent e) { }
    
    private void _setOperationsRenderer() {
        assert EventQueue.isDispatchThread();

        TableCellRenderer currentRenderer = _table.getDefaultRenderer(Object.class);
        // The full renderer is used only when the divider sits beyond the split pane's maximum
        // divider location, i.e. the chart side has been collapsed; any other position uses the
        // compact renderer.
        JComponent compareRenderer = _splitPane.getDividerLocation() > _splitPane.getMaximumDividerLocation() ? _renderer : _compactRenderer;

        // Returning early when the renderer already matches avoids re-measuring every row height
        // on each resize or divider move.
        if (currentRenderer == compareRenderer) return;

        // Switch from compact to wide.
        if (compareRenderer == _renderer) {
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
            _table.setDefaultRenderer(Object.class, _renderer);
            // Row heights depend on the renderer, so they must be recomputed after the full
            // renderer is installed; with an empty model this passes lastRow of -1 and the loop
            // does nothing.
            setRowHeights(0, _table.getModel().getRowCount()- 1);
            // The vertical scrollbar is shown only with the full renderer; in compact mode it is
            // shrunk to zero size because the chart's scrollbar drives both views through the
            // shared range listeners.
            _tableScrollPane.getVerticalScrollBar().setPreferredSize(_scrollBarPreferredSize);
        } else {
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.setDefaultRenderer(Object.class, _compactRenderer);

            // Use a uniform row height, shared with the chart and the row header.
            _compactRenderer.setTableRowHeight(_table);
            _chart.setRowHeight(_table.getRowHeight());
            _rowHeader.setRowHeight(_table.getRowHeight());
            _tableScrollPane.getVerticalScrollBar().setPreferredSize(ZERO_DIMENSION);
        }
    }
    
    private void _setRowHeader() {
        assert EventQueue.isDispatchThread();

        // The row header moves to the chart when the divider is pushed below the minimum location,
        // which collapses the table side; otherwise the row numbers would be hidden with it.
        boolean needToCreateRowHeader = _splitPane.getDividerLocation() < _splitPane.getMinimumDividerLocation();
        // The header is moved only when its placement must change, so repeated divider events do
        // not detach and reattach it.
        if (_isRowHeaderOnChart != needToCreateRowHeader) {
            if (needToCreateRowHeader) {
                // Take the row header off the table and put it on the chart.
                _tableScrollPane.setRowHeaderView(null);
                _chart.getScrollPane().setRowHeaderView(_rowHeader);
                _isRowHeaderOnChart = true;
            } else {
                // Take the row header off the chart and put it on the table.
                _tableScrollPane.setRowHeaderView(_rowHeader);
                _chart.getScrollPane().setRowHeaderView(null);
                _isRowHeaderOnChart = false;
            }
        }
    }

    boolean isShowingCompactOperations() {
        return _table.getDefaultRenderer(Object.class) == _compactRenderer;
    }
    
    @Override
    public JTable getDefaultTable() {
        return _table;
    }
    
    private class OperationsRowHeaderRenderer extends DefaultTableCellRenderer {

        OperationsRowHeaderRenderer() {
            setForeground(UIManager.getColor("TableHeader.foreground"));
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column) {

            Component referenceComponent = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);

            final Color headerBackground = UIManager.getColor("TableHeader.background");
            Color rowColor = ServerLogWindow.getTableCellBackground(table, isSelected, hasFocus, true);

            // Selected rows get a tinted header color only while the window is active; in an
            // inactive window the row header uses the plain table cell background.
            if (isSelected && SwingUtilities.getWindowAncestor(table).isActive()) {

                float hsb[] = Color.RGBtoHSB(rowColor.getRed(), rowColor.getGreen(), rowColor.getBlue(), null);
                // The hue is shifted by half a turn and then reduced modulo 0.5, so it always
                // lands in [0, 0.5); saturation is then forced near full to get a strong color
                // against the selected row background.
                hsb[0] = (hsb[0] + 0.5f) % 0.5f;
                hsb[1] = 0.99f;
                
                final Color contrastingColor = new Color(Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]));
                float weight;
                if (UIUtils.isWindowsLAF()) {
                    weight = 0.25f;
                } else {
                    weight = 0.4f;
                }
                // The contrasting color is blended into the header background, 25% under the
                // Windows look and feel and 40% otherwise, so the selection stays visible in the
                // row header without matching the table row exactly.
                rowColor = UIUtils.tint(headerBackground, contrastingColor, weight);
            }
            setBackground(rowColor);

            if (referenceComponent instanceof JLabel) {
                ((JLabel)referenceComponent).setHorizontalAlignment(SwingConstants.RIGHT);
            }
            
            return this;
        }
    }
}
