/*
 * Displays operations as a single-column chart table in its own scroll pane, sharing the selection
 * model of the operations table so both show the same selection. rangeChanged works out the time
 * range the data covers from the current filter and the log, fetches the reduced-performance
 * intervals in that range and repaints; it runs on every model change. The column width tracks the
 * viewport until the user zooms, after which it only grows to fill the viewport. The graph's start
 * and end millis, set by callers, are combined with the renderer's width delta to find the
 * interval under the mouse for tooltips.
 */
package com.pribera.logging;

import com.sybase.util.HTMLUtil;

import java.awt.SystemColor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * The JTable that displays the chart.
 */
class OperationsChart extends BaseOperationsTable
   implements ComponentListener {
    JScrollPane getScrollPane() {
        return(_scrollPane);
    }
    
    /**
     * Fits the column to the viewport before clearing the zoom flag, so with a new model a zoomed
     * column is narrowed only on the next resize.
     */
    public void setModel(TableModel model) {
        super.setModel(model);
        _adjustColumnWidth();
        _hasZoomed = false;
    }

    long getDataStartTime() {
        return(_dataStartTime);
    }

    long getDataEndTime() {
        return(_dataEndTime);
    }

    SuboptimalPerformanceInterval[] getSuboptimalPerformanceIntervals() {
        return(_suboptimalPerformanceIntervals);
    }

    long getGraphStartMillis() {
        return(_graphStartMillis);
    }

    void setGraphStartMillis(long graphStartMillis) {
        _graphStartMillis = graphStartMillis;
    }

    long getGraphEndMillis() {
        return(_graphEndMillis);
    }

    void setGraphEndMillis(long graphEndMillis) {
        _graphEndMillis = graphEndMillis;
    }

    /**
     * True when zooming in that direction would change the column width.
     */
    boolean canZoom(boolean in) {
        return(_getNewZoomWidth(in) != -1);
    }

    /**
     * A zoom that changes the width sets the preferred width and marks the chart as zoomed, which
     * stops later resizes from shrinking it back.
     */
    void zoom(boolean in) {
        int newWidth = _getNewZoomWidth(in);
        if(newWidth == -1)
            return;
        TableColumn tableColumn = _getTableColumn();
        if(tableColumn == null)
            return;
        tableColumn.setPreferredWidth(newWidth);
        _hasZoomed = true;
    }

    /**
     * -1 when the column model has no columns.
     */
    int getTableColumnWidth() {
        TableColumn tableColumn = _getTableColumn();
        if(tableColumn == null)
            return(-1);
        return(tableColumn.getWidth());
    }

    /**
     * Does nothing before the tab is set, or when a call is already in progress, which guards
     * against re-entry from code reached through the lookup or the repaint. The finally block
     * clears the guard even if something throws.
     */
    void rangeChanged() {
        if(_operationsTab == null)
            return;

        if(_isProcessingRangeChange)
            return;
        try
        {
            _isProcessingRangeChange = true;

            ParsedFilter parsedFilter = _serverLogWindow.getParsedFilter();
            // Three cases choose the data range. A filter that requires running operations spans
            // from the earliest operation start to the logging end time. A filter with a time
            // interval spans the row data when it does not clip the log, or else exactly the
            // interval. Otherwise the range is the log's start and end.
            if(parsedFilter != null && parsedFilter.getRequiredState() == ParsedFilter.State.RUNNING) {
                _dataStartTime = _getEarliestStartTime();
                _dataEndTime = _serverLogWindow.getLoggingEndTime();
            }
            else if(parsedFilter !=null && parsedFilter.getTimeInterval(_startTimeOutParm, _endTimeOutParm, _clipOutParm)) {
                if(!_clipOutParm[0]) {
                    // The interval does not clip the log: use the log data range.
                    _dataStartTime = _getEarliestStartTime();
                    _dataEndTime = _getLatestEndTime();
                }
                else {
                    _dataStartTime = _startTimeOutParm[0].getTime();
                    _dataEndTime = _endTimeOutParm[0].getTime();
                }
            }
            else {
                _dataStartTime = _serverLogWindow.getLoggingStartTime();
                _dataEndTime = _serverLogWindow.getLoggingEndTime();
            }

            Operations operations = _operationsTab.getOperations();
            // Null when the tab has no operations.
            _suboptimalPerformanceIntervals = (operations == null ? null : operations.getSuboptimalPerformanceIntervals(_dataStartTime, _dataEndTime));

            doRepaint();
            }
        finally
        {
            _isProcessingRangeChange = false;
        }
    }

    void doRepaint() {
        if(_scrollPane != null)
            _scrollPane.repaint();
    }

    /**
     * Every model change recomputes the data range.
     */
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        rangeChanged();
    }

    /**
     * The base table's tooltip is expected to be HTML ending in "</body></html>". Those 14
     * characters are removed, the escaped reduced-performance label and the interval's task list
     * are appended, and the document is closed again. A point over no interval keeps the plain
     * tooltip.
     */
    public String getToolTipText(MouseEvent event) {
        String toolTip = super.getToolTipText(event);
        if(toolTip == null)
            return(null);
        SuboptimalPerformanceInterval interval = _findSuboptimalPerformanceIntervalAtPoint(event.getPoint().x);
        if(interval != null)
            toolTip = toolTip.substring(0, toolTip.length() - 14) + HTMLUtil.escape(BUNDLE.get("REDUCED_SERVER_PERFORMANCE_LABEL")) + interval.getSuboptimalPerformanceTasks(true) + "</body></html>";
        return(toolTip);
    }

    /**
     * Only resizes of the scroll pane matter; the other listener methods do nothing.
     */
    public void componentResized(ComponentEvent event) {
        if(event.getSource() == _scrollPane)
            _adjustColumnWidth();
    }

    public void componentMoved(ComponentEvent event) {}
    public void componentShown(ComponentEvent event) {}
    public void componentHidden(ComponentEvent event) {}

    /**
     * Doubles or halves the column width, clamped between the viewport width and MAX_ZOOM, and
     * returns -1 when there is no column or the width would not change. With a 700-pixel viewport,
     * zooming out from 800 gives 400, raised to 700. Zooming in from 40000 gives 80000, cut to
     * 65536, and zooming in again from 65536 gives 65536, so -1.
     */
    private int _getNewZoomWidth(boolean in) {
        int currentWidth = getTableColumnWidth();
        if(currentWidth == -1)
            return(-1);
        int newWidth = (in ? currentWidth * 2 : currentWidth / 2);
        int viewportWidth = _scrollPane.getViewport().getWidth();
        if(newWidth < viewportWidth)
            newWidth = viewportWidth;
        else if(newWidth > MAX_ZOOM)
            newWidth = MAX_ZOOM;
        if(newWidth == currentWidth)
            newWidth = -1;
        return(newWidth);
    }

    private TableColumn _getTableColumn() {
        TableColumnModel tableColumnModel = getColumnModel();
        if(tableColumnModel.getColumnCount() == 0)
            return(null);
        return(tableColumnModel.getColumn(0));
    }

    /**
     * Smallest non-zero start time over all rows, with 0 meaning unset: starts of 0, 500 and 300
     * give 500, then 300. Returns 0 for an empty table or when every start is 0.
     */
    private long _getEarliestStartTime() {
        long dataStartTime = 0;
        int rowCount = getRowCount();
        for(int i = 0; i < rowCount; ++i) {
            long startTime = ((Operation)getValueAt(i, 0)).getStartTime();
            if(dataStartTime == 0 || (startTime != 0 && startTime < dataStartTime))
                dataStartTime = startTime;
        }
        return(dataStartTime);
    }

    /**
     * Largest non-zero end time over all rows, with 0 treated the same way.
     */
    private long _getLatestEndTime() {
        long dataEndTime = 0;
        int rowCount = getRowCount();
        for(int i = 0; i < rowCount; ++i) {
            long endTime = ((Operation)getValueAt(i, 0)).getEndTime();
            if(dataEndTime == 0 || (endTime != 0 && endTime > dataEndTime))
                dataEndTime = endTime;
            }
        return(dataEndTime);
    }

    /**
     * A column narrower than the viewport always grows to fill it; a wider one shrinks to the
     * viewport only if the user has not zoomed.
     */
    private void _adjustColumnWidth() {
        TableColumn tableColumn = _getTableColumn();
        if(tableColumn == null)
            return;
        JViewport viewport = _scrollPane.getViewport();
        int viewportWidth = viewport.getWidth();
        int columnWidth = tableColumn.getWidth();
        if(columnWidth < viewportWidth)
            tableColumn.setPreferredWidth(viewportWidth);
        else if(!_hasZoomed && columnWidth > viewportWidth)
            tableColumn.setPreferredWidth(viewportWidth);
    }

    /**
     * Maps each interval to pixels with the shared converter, prepared for the graph's millis
     * range over the column width less the renderer's delta. Returns the first interval whose
     * pixel span contains x, inclusive at both ends: a start of 100 with width 10 covers 100 to
     * 109. The prepare call must come before the conversions, since they read its state.
     */
    private SuboptimalPerformanceInterval _findSuboptimalPerformanceIntervalAtPoint(int x) {
        if(_suboptimalPerformanceIntervals == null)
            return(null);

        int columnWidth = getTableColumnWidth();
        if(columnWidth == -1)
            return(null);

        Integer delta = _chartRenderer.getWidthsDelta();
        if(delta == null)
            return(null);

        ChartRenderer.CONVERTER.prepareForConvert(_graphStartMillis, _graphEndMillis, columnWidth - delta);
        for(SuboptimalPerformanceInterval interval : _suboptimalPerformanceIntervals) {
            ChartRenderer.CONVERTER.convertMillisToPixels(interval.getStartTime(), interval.getEndTime());
            if(ChartRenderer.CONVERTER.getStartPixel() <= x && x <= ChartRenderer.CONVERTER.getStartPixel() + ChartRenderer.CONVERTER.getWidthPixels() - 1)
                return(interval);
        }
        return(null);
    }
    
    //----------------------------------------------------------
    // Debugging code.
    //----------------------------------------------------------

    private static boolean _dbgEnabled() {
        // Debugging is switched off: this returns false, and dbgFormatDate below returns null.
        return(false);
    }

    static String dbgFormatDate(long ms) {
        return(null);
    }

    //----------------------------------------------------------
    // Static fields.
    //----------------------------------------------------------

    private static final LoggingBundleBase BUNDLE = LoggingBundle.getBundle();
    /**
     * Upper bound in pixels for the zoomed column width.
     */
    private static final int MAX_ZOOM = 65536; 
    private static final DateFormat DBG_DATE_FORMAT = null;

    //----------------------------------------------------------
    // Constructor.
    //----------------------------------------------------------

    OperationsChart(ServerLogWindow serverLogWindow, OperationsTab operationsTab, OperationsTab.OperationsTable operationsTable) {
        // The chart renderer is installed for all cells, and automatic column resizing is off, so
        // the column width follows _adjustColumnWidth and zoom rather than the viewport. The
        // scroll pane always shows both scroll bars and reports its resizes back to this table.
        super(operationsTab);
        _serverLogWindow = serverLogWindow;
        _operationsTab = operationsTab;
        _chartRenderer = new ChartRenderer();
        setSelectionModel(operationsTable.getSelectionModel());
        setDefaultRenderer(Object.class, _chartRenderer);
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        setGridColor(SystemColor.controlShadow);
        setDragEnabled(false);
        JTableHeader tableHeader = getTableHeader();
        tableHeader.setDefaultRenderer(new ChartHeaderRenderer());
        tableHeader.setReorderingAllowed(false);
        _scrollPane = new JScrollPane(this, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        _scrollPane.addComponentListener(this);
    }

    //----------------------------------------------------------
    // Private fields.
    //----------------------------------------------------------

    private ServerLogWindow _serverLogWindow;
    private OperationsTab _operationsTab;
    private ChartRenderer _chartRenderer;
    private JScrollPane _scrollPane;
    private long _dataStartTime, _dataEndTime;
    private SuboptimalPerformanceInterval[] _suboptimalPerformanceIntervals;
    /**
     * Time range of the drawn graph, set by callers and used to map intervals to pixels for
     * tooltips.
     */
    private long _graphStartMillis, _graphEndMillis;
    /**
     * _hasZoomed is set by zoom and cleared by setModel; _isProcessingRangeChange is the re-entry
     * guard for rangeChanged.
     */
    private boolean _isProcessingRangeChange, _hasZoomed;
    /**
     * Single-element arrays that getTimeInterval fills with the interval's start, its end and
     * whether it clips the log; they are reused across calls.
     */
    private Date[] _startTimeOutParm = new Date[1],  _endTimeOutParm = new Date[1];
    private boolean[] _clipOutParm = new boolean[1];
}
