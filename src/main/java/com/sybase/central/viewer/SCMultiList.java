package com.sybase.central.viewer;

import com.sybase.util.UIUtils;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/**
 * Single-selection-style table of rows that adds type-ahead selection: typed characters within the
 * timer window are gathered and matched case-insensitively against the start of column 0.
 */
class SCMultiList extends JTable implements ActionListener {

    protected static final String STR_LIST_DELIMITER = ",";

    protected static final String[] DEFAULT_COLUMN_NAMES = {" "};

    protected SCScrollPane scrollPane;

    // the table model used by this multilist
    private SCMultiListTableModel _tableModel;

    private TableColumnModel _tableColumnModel;

    /**
     * Cached when the model is set; code that changes the model's columns some other way leaves
     * this and the loops that use it out of step.
     */
    private int _columnCount;

    // the following variables are used for automatic keyboard
    // selection of list items
    private boolean _autoKeySelectionEnabled = true;

    /**
     * Fires every 500 ms; two ticks with no key press (roughly one second) reset the typed prefix.
     */
    private Timer _timer = null;

    private StringBuffer _typedSoFar = null;

    /**
     * Stays true while every key typed since the last reset is the same character, so repeated
     * presses step through rows that start with that letter.
     */
    private boolean _sameKeyChar = true;

    private int _ticksWithoutActivity = 0;

    private boolean _ascendingSortOrder = true;

    /**
     * -1 means no column is sorted; also forced back to -1 when sorting is off.
     */
    private int _sortedColumnNumber = -1;

    /**
     * Constructs an empty MultiList instance (with a default column name).
     */
    SCMultiList() {
        setModel(new SCMultiListTableModel(DEFAULT_COLUMN_NAMES, 0));
        _init();
    }

    /**
     * Constructs a MultiList instance.
     * 
     * @param dataVector The data for the table.
     * @param columnIdentifiers The column headings.
     */
    SCMultiList(Vector dataVector, Vector columnIdentifiers) {
        // The superclass model built here is replaced right away, so the data ends up in an
        // SCMultiListTableModel that cannot be edited.
        super(dataVector, columnIdentifiers);

        setModel(new SCMultiListTableModel(dataVector, columnIdentifiers));

        _init();
    }

    /**
     * Constructs a MultiList instance.
     * 
     * @param rowData A 2D array composed of the elements of a 2D array. The
     * elements are Strings or instances of <code>SCIconTextData</code>
     * (IconText).
     * 
     * @param columnNames An array composed of the column names.
     */

    SCMultiList(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);

        setModel(new SCMultiListTableModel(rowData, columnNames));

        _init();
    }

    /**
     * Constructs a MultiList instance.
     * 
     * @param commaDelimitedColumnNames The column names, as a comma-delimited
     * (STR_LIST_DELIMITER) string.
     */
    SCMultiList(String commaDelimitedColumnNames) {
        String[] columnNames;

        // A null or empty string yields zero tokens and so a model with no columns.
        columnNames = parseStringList(commaDelimitedColumnNames,
                STR_LIST_DELIMITER);

        setModel(new SCMultiListTableModel(columnNames, 0));

        _init();
    }

    /**
     * Constructs a MultiList instance.
     * 
     * @param columnNames A vector composed of the column names.
     */
    SCMultiList(Vector columnNames) {
        setModel(new SCMultiListTableModel(columnNames, 0));

        _init();
    }

    /**
     * Constructs a MultiList instance.
     * 
     * @param columnNames An array composed of the column names.
     */
    SCMultiList(Object[] columnNames) {

        setModel(new SCMultiListTableModel(columnNames, 0));

        _init();
    }

    /**
     * Do internal init.
     */
    private void _init() {

        // Sorting is on by default, so view row indices may differ from model indices; the code
        // converts them before writing to the model.
        setAutoCreateRowSorter(true);

        scrollPane = new SCScrollPane(this);

        setShowGrid(false);

        // disable column reordering
        JTableHeader header = this.getTableHeader();

        if (header != null)
            header.setReorderingAllowed(false);

        // Replaces any type-specific default renderers so that every column draws plainly unless
        // setColumnHasIconTextData changes it.
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer());

        UIUtils.setTabMovesFocus(this,
                                 UIUtils.FocusKey.TAB);

        // do not support search capability keystrokes
        InputMap iMap = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Enter, Shift+Enter and Escape are bound to "none" so they do nothing in this table.
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                                        0), "none");
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,
                                        InputEvent.SHIFT_MASK), "none");
        iMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                        0), "none");

        // map alphanumeric characters to item selection
        _typedSoFar = new StringBuffer();

        // alphanumeric-to-item-selection timer
        _timer = new Timer(500, this);

        // The timer runs from construction; processKeyBinding uses its running state as the switch
        // for type-ahead selection.
        _timer.start();
    }

    /**
     * Get the index of the selected item, as known by the underlying
     * table model.
     * 
     * This method uses <code>convertRowIndexToModel</code> to get it - e.g.
     * it will return the index into the underlying list of items if they
     * are being sorted - versus getSelectedRow which will return index into
     * the sorted list.
     * 
     * @return Index of the selected item, as known by the underlying
     * table model; returns -1 if no item is selected.
     */
    int getSelectedModelIndex() {
        int selectedIndex = -1;

        selectedIndex = getSelectedRow();
        if (selectedIndex != -1)
            selectedIndex = convertRowIndexToModel(selectedIndex);

        return selectedIndex;
    }

    /**
     * Enables/disables the table, and turns the automatic key selection
     * function on/off.
     */

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);

        // Re-enabling clears any stale prefix so the first key after enabling starts a fresh
        // search.
        if (enable && !_timer.isRunning() && _autoKeySelectionEnabled) {
            _typedSoFar.setLength(0);
            _sameKeyChar = true;

            _timer.restart();
        } else if (!enable && _timer.isRunning()) {
            _timer.stop();
        }

        JTableHeader header;

        // Nudges the header to relayout so it redraws in the new enabled state.
        if ((header = getTableHeader()) != null)
            header.columnMarginChanged(new ChangeEvent(this));
    }

    /**
     * Turns the row sort capability on or off.
     * 
     * @param enableSorting If true, turns sorting on; otherwise, turns it
     * off.
     */
    void setSorting(boolean enableSorting) {
        // Turning it off removes the row sorter, so isSorting then reports false and
        // getSortedColumnNumber returns -1.
        setAutoCreateRowSorter(enableSorting);
        if (!enableSorting)
            setRowSorter(null);
    }

    /**
     * Indicates if the multilist supports sorting rows based on the
     * value of selected columns.
     */
    boolean isSorting() {
        return getRowSorter() != null;
    }

    /**
     * Set the table model used by this multilist.
     * 
     * @param tableModel The table model.
     */
    private void setModel(SCMultiListTableModel tableModel) {
        // The fields below are refreshed together; after a model swap, the column model and count
        // belong to the new model.
        super.setModel(tableModel);
        _tableModel = tableModel;
        _tableColumnModel = getColumnModel();
        _columnCount = _tableColumnModel.getColumnCount();
    }

    /**
     * Sets the display capabilities of a column in the table; if the data
     * in the column is of type SCIconTextData, a special cell renderer
     * needs to be installed to handle the icons, etc.
     * 
     * @param nCol The zero-based column index.
     * 
     * @param hasIconText If true, support icon/text; otherwise, string.
     */
    void setColumnHasIconTextData(int nCol, boolean hasIconText) {
        // set the appropriate renderer
        _tableColumnModel.getColumn(nCol).
                setCellRenderer(hasIconText ? new SCIconTextTableCellRenderer()
                        :
                        new DefaultTableCellRenderer());
    }

    /**
     * Get the scrollpane onto which this multilist is painted.
     * 
     * @return ScrollPane onto which this multilist is painted.
     */
    SCScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Sets the column header names.
     * <p>
     * 
     * @param commaDelimitedColumnNames Column names, as comma-delimited
     * string.
     */
    void setColumnHeadings(String commaDelimitedColumnNames) {
        String[] columnHeadings;

        columnHeadings =
                parseStringList(commaDelimitedColumnNames, STR_LIST_DELIMITER);
        // Replaces the whole model, so all rows are dropped and only the new headings remain.
        setModel(new SCMultiListTableModel(columnHeadings, 0));
    }

    /**
     * Sets the column width.
     * <p>
     * 
     * @param commaDelimitedColumnWidths Column widths, as comma-delimited
     * string.
     */
    void setColumnWidths(String commaDelimitedColumnWidths) {
        String[] columnWidthsAsStr =
                parseStringList(commaDelimitedColumnWidths,
                                STR_LIST_DELIMITER);

        // Extra widths are ignored and missing ones leave columns as they are; "80,120" on three
        // columns sets only the first two. A non-numeric token throws NumberFormatException.
        for (int i = 0; i < _columnCount; i++) {
            if (i < columnWidthsAsStr.length) {
                _tableColumnModel.getColumn(i).
                        setPreferredWidth((Integer.valueOf(columnWidthsAsStr[i])).intValue());
            } else
                break;
        }
    }

    /**
     * Provides the column widths in comma-delimited string form.
     */
    String getColumnWidths() {
        StringBuilder commaDelimtedColumnWidths;

        commaDelimtedColumnWidths = new StringBuilder();

        // Reports actual widths, not preferred ones, so it can be fed back into setColumnWidths.
        for (int i = 0; i < _columnCount; i++) {
            if (commaDelimtedColumnWidths.length() > 0) {
                commaDelimtedColumnWidths.append(',');
            }
            commaDelimtedColumnWidths.
                    append(_tableColumnModel.getColumn(i).getWidth());
        }

        return commaDelimtedColumnWidths.toString();
    }

    /**
     * Sets the initial column widths.
     * <p>
     * 
     * The column widths will be size-to-fit, with a minimum of 10 rows,
     * maximum based on width of the host screen.
     */
    void setInitialColumnWidths() {
        // Example: a 400-pixel viewport with 16-pixel rows gives 25 visible rows; with 40 rows in
        // total, 25 are sampled for sizing.
        int nVisibleRows =
                getPreferredScrollableViewportSize().height / getRowHeight();
        int nTotalRows = getRowCount();
        int nRows = Math.min(nTotalRows,
                             nVisibleRows);

        // Samples at least 10 rows when the table has that many, even if fewer are visible;
        // smaller tables use all their rows.
        if (nRows < 10 && nTotalRows >= 10) {
            nRows = 10;
        }
        int maxWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
        UIUtils.sizeTableColumnsToFit(this, nRows, maxWidth,
                1);

    }

    /**
     * Selects the specified row.
     * <p>
     * <strong>Note:</strong> clears out the current selection!
     * 
     * @param nRow The row number (0-based).
     */
    void selectRow(int nRow) {
        // Throws IllegalArgumentException if nRow is outside the view's row range.
        setRowSelectionInterval(nRow,
                                nRow); // select (without extending)
    }

    /**
     * Selects the specified rows.
     * <p>
     * <strong>Note:</strong> clears out the current selection!
     * 
     * @param anRows The 0-based row indicies.
     */
    void selectRows(int[] anRows) {
        clearSelection();

        // select the specified rows
        for (int nRow : anRows) {
            addRowSelectionInterval(nRow, nRow);
        }
    }

    /**
     * Gets the index of the first selected row.
     * 
     * @return The index of the first selected row or <code>-1</code> if no
     * items.
     */
    int getMinSelectionIndex() {
        return getSelectionModel().getMinSelectionIndex();
    }

    /**
     * Gets the index of the last selected row.
     * 
     * @return The index of the last selected row or <code>-1</code> if no
     * items.
     */
    int getMaxSelectionIndex() {
        return getSelectionModel().getMaxSelectionIndex();
    }

    /**
     * Gets the string value at the specified cell.
     * 
     * This method is a shortcut (it is expected to be used exclusively with
     * "String" data, vs. non-String
     * data - such as SCIconTextData), and similar to getValueAt, except that it
     * safely ensures that
     * the returned type is a String.
     * 
     * @param nRow The row number (0-based).
     * @param nCol The column number (0-based).
     * 
     * @return The string representation of the cell value (an empty string if
     * null).
     */
    String getStringAt(int nRow, int nCol) {
        String s;
        Object o = this.getValueAt(nRow, nCol);

        // Null cells give an empty string, never null.
        if (o == null)
            s = new String();
        else {
            if (o instanceof String)
                s = (String) o;
            else
                s = o.toString(); // return as string
        }

        return s;
    }

    /**
     * Sets the string value at the specified cell.
     * 
     * If the data object at the cell in an instance of <code>SCIconTextData
     * </code> or <code>
     * SCIconTextUserData</code> then only the <code>text</code> property of the
     * icon text will be
     * changed.
     * 
     * This method is a shortcut (it is expected to be used primarily with
     * string data) and similar to
     * setValueAt, except that it appropriately handles set any type of data.
     * 
     * @param s The string, or string representation.
     * 
     * @param nRow The row number (0-based).
     * @param nCol The column number (0-based).
     */
    void setStringAt(String s, int nRow, int nCol) {
        // Reads through the view index, but writes must go to the model row, hence the conversion;
        // the column index is used unchanged, which holds because column reordering is disabled.
        Object o = this.getValueAt(nRow, nCol);
        int iModelRow = convertRowIndexToModel(nRow);

        if (o == null)
            _tableModel.setValueAt(s,
                                   iModelRow,
                                   nCol);
        else if (o instanceof SCIconTextData) {
            ((SCIconTextData) o).text = s;

            _tableModel.fireTableCellUpdated(iModelRow,
                                             nCol);
        } else if (o instanceof SCIconTextUserData) {
            ((SCIconTextUserData) o).text = s;

            _tableModel.fireTableCellUpdated(iModelRow,
                                             nCol);
        } else {
            _tableModel.setValueAt(s,
                                   iModelRow,
                                   nCol);
        }
    }

    /**
     * Provides the user data associateed with the specified cell.
     * 
     * If the data object at the cell is an instance of <code>SCUserData</code>
     * (like <code>
     * SCIconTextUserData</code>) then associated user data will be returned;
     * otherwise,
     * <code>null</code> is returned.
     * 
     * @param nRow The row number (0-based).
     * @param nCol The column number (0-based).
     * 
     * @return The user data associated with the cell (<code>null</code> if
     * not SCUserData).
     */
    Object getUserDataAt(int nRow, int nCol) {
        Object oUserData = null;
        Object o = getValueAt(nRow, nCol);

        if (o instanceof SCUserData)
            oUserData = ((SCUserData) o).getUserData();

        return oUserData;
    }

    /**
     * Sets the user data associateed with the specified cell.
     * 
     * If the data object at the cell in an instance of <code>SCUserData</code>
     * then the associated
     * user data will be change; otherwise, nothing is done.
     * 
     * @param oUserData The user data to associate with cell.
     * 
     * @param nRow The row number (0-based).
     * @param nCol The column number (0-based).
     */
    void setUserDataAt(Object oUserData, int nRow, int nCol) {
        Object o = getValueAt(nRow, nCol);

        if (o instanceof SCUserData) {
            ((SCUserData) o).setUserData(oUserData);

            // The value is changed in place, so the model does not know about it; firing the
            // update makes the view repaint.
            _tableModel.fireTableCellUpdated(convertRowIndexToModel(nRow),
                                             nCol);
        }
    }

    /**
     * Provides the specified row as an array of objects (most typically,
     * these values will be
     * instances of SCIconTextData).
     * <p>
     * 
     * @param nRow The row number (0-based).
     * 
     * @return Array of objects that correspond to cell values (Object).
     */
    Object[] getRowAsArray(int nRow) {
        // Indices are view rows; with sorting on, they follow the displayed order.
        Object[] oRowArray = new Object[_columnCount];

        for (int i = 0; i < _columnCount; i++)
            oRowArray[i] = this.getValueAt(nRow, i);

        return oRowArray;
    }

    /**
     * Get the index of a row in the multi list table by value.
     * 
     * @param s The value to match.
     * 
     * @return The row index (0-based) of the first match: <code>-1</code> to
     * indicate no match.
     */
    int findRow(String s) {
        return findRow(s,
                       0);
    }

    /**
     * Get the index of a row in the multi list table by value, starting
     * from a specified row.
     * 
     * @param s The value to match.
     * @param nStartIndex The row # (0-based) from which to start the search.
     * 
     * @return The row index (0-based) of the first match: <code>-1</code> to
     * indicate no match.
     */
    int findRow(String s, int nStartIndex) {
        int nRowCount = getRowCount();
        int nRow = -1;

        for (int i = nStartIndex; i < nRowCount; i++) {
            // Exact, case-sensitive match on column 0 using the view order; a null cell throws
            // NullPointerException.
            if ((getValueAt(i, 0)).toString().equals(s)) {
                nRow = i;
                break;
            }
        }

        return nRow;
    }

    /**
     * Sort the multilist rows in ascending order on column 0, if sorting
     * is enabled.
     */
    void sort() {
        RowSorter sorter = getRowSorter();

        if (sorter != null) {
            List<RowSorter.SortKey> sortKeys;

            sortKeys = new ArrayList<RowSorter.SortKey>();
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
            // Replaces any user-chosen sort with ascending order on column 0 alone.
            sorter.setSortKeys(sortKeys);
        }
    }

    /**
     * Moves the specified range of rows to the specified location.
     * 
     * <strong>Note:</strong> the row selection will be cleared during this
     * operation.
     * 
     * @param nFromRow The first row to move (0-based).
     * @param nEndRow The last row to move (inclusive, 0-based).
     * @param nToRow The destination row (0-based).
     */
    void moveRow(int nFromRow,
                 int nEndRow,
                 int nToRow) {
        // Indices are model rows, not view rows; with sorting active, the two can differ.
        _tableModel.moveRow(nFromRow,
                            nEndRow,
                            nToRow);

        clearSelection();
    }

    /**
     * Adds a row to the MultiList, created by parsing a vector into
     * columns.
     * <p>
     * <strong>Note:</strong> The row selection is cleared!
     * 
     * @param rowValueFields Row values as a vector.
     */
    void addRow(Vector rowValueFields) {
        _tableModel.addRow(rowValueFields);
        clearSelection();
    }

    /**
     * Adds a row to the MultiList, created by parsing an array into columns.
     * <p>
     * <strong>Note:</strong> The row selection is cleared!
     * 
     * @param rowValueFields Row values as an array.
     */
    void addRow(Object[] rowValueFields) {
        _tableModel.addRow(rowValueFields);
        clearSelection();
    }

    /**
     * Adds a row to the MultiList, created by parsing a vector into
     * columns.
     * <p>
     * The first column (0) is replaced by icon text data whose text is the
     * string representation of the original value and whose user data is
     * the original value itself.
     * <p>
     * <strong>Note:</strong> The row selection is cleared!
     * 
     * @param rowValueFields Row values as a vector.
     */
    void addRowWithIcon(Icon icon, Vector rowValueFields) {
        Vector row = new Vector();
        Enumeration elements = rowValueFields.elements();
        SCIconTextUserData iconTxtUserData;

        // collect all elements
        while (elements.hasMoreElements()) {
            row.add(elements.nextElement());
        }

        // Throws NoSuchElementException on an empty vector; a null first element throws
        // NullPointerException.
        iconTxtUserData =
                new SCIconTextUserData(icon,
                                      rowValueFields.firstElement().
                        toString(),
                                      rowValueFields.firstElement());

        row.set(0,
                iconTxtUserData);

        _tableModel.addRow(row);

        clearSelection();
    }

    /**
     * Removes the specified row.
     * 
     * @param nRow Index of row to remove (0-based).
     */
    void removeRow(int nRow) {
        // Model index; callers working from a sorted view must convert first.
        _tableModel.removeRow(nRow);
    }

    /**
     * Clears all the rows from the table.
     */
    void clear() {
        _tableModel.setRowCount(0);
    }

    /**
     * Adds a selection listener to the multilist.
     * 
     * @param listener An instance of ListSelectionListener.
     */
    void addListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().addListSelectionListener(listener);
    }

    /**
     * Removes a selection listener.
     * 
     * @param listener An instance of ListSelectionListener.
     */
    void removeListSelectionListener(ListSelectionListener listener) {
        getSelectionModel().removeListSelectionListener(listener);
    }

    /**
     * Provides tooltip for cell.
     * 
     * @param mouseEvent Current mouse cursor position.
     * 
     * @return The tool tip to display (string).
     */

    @Override
    public String getToolTipText(MouseEvent mouseEvent) {
        String toolTip = null;
        int nRow = rowAtPoint(mouseEvent.getPoint());

        if (nRow > -1) {
            // The tooltip always comes from column 0 of the row under the mouse, whatever column
            // is hovered.
            Object o = _tableModel.getValueAt(convertRowIndexToModel(nRow),
                                              0);

            if (o instanceof SCIconTextData)
                toolTip = ((SCIconTextData) o).toolTipText;
            else if (o instanceof SCIconTextUserData)
                toolTip = ((SCIconTextUserData) o).toolTipText;
        }

        return toolTip;
    }

    /**
     * Provides a mapping from KeyStrokes to the actions bound to them.
     * 
     * Use alphanumeric search capability unless the "action" key is invoked.
     * 
     * @param keyStroke The KeyStroke representing the key event being processed.
     * @param keyEvent The KeyEvent actually processed.
     * @param condition One of the following values:
     * - WHEN_FOCUSED
     * - WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
     * - WHEN_IN_FOCUSED_WINDOW
     * If this component is not focused, the appropriate Action is only notified
     * if this is the condition specified.
     * @param pressed If true, the action occurs when the key is pressed; otherwise,
     * it occurs when the key is released.
     * 
     * @return True if there is a binding for event; otherwise, false.
     */

    @Override
    protected boolean processKeyBinding(KeyStroke keyStroke,
                                        KeyEvent keyEvent,
                                        int condition,
                                        boolean pressed) {
        // Only plain or shifted typed characters (key code 0 and a defined char) sent while
        // focused start a type-ahead search; all keys still go on to normal binding processing
        // below.
        if (_timer.isRunning()) {
            // alpha/numeric (no action)?
            if (((keyEvent.getModifiers() == 0) ||
                    (keyEvent.getModifiers() & InputEvent.SHIFT_MASK) !=
                            0) && (condition == WHEN_FOCUSED) &&
                    (keyEvent.getKeyCode() == 0) && (keyEvent.getKeyChar() !=
                    KeyEvent.CHAR_UNDEFINED)) {
                int nStartingRowIndex = 0;
                int[] anSelectedRowIndices = null;
                int nObjectCount = getRowCount();

                if (nObjectCount > 0) {
                    // Stopped while searching so a tick cannot clear the prefix in the middle of
                    // an update; restarted at the end.
                    _timer.stop();

                    char ch = keyEvent.getKeyChar();
                    _ticksWithoutActivity = 0;

                    // same character over and over?
                    if (_typedSoFar.length() > 0) {
                        if (_typedSoFar.charAt(_typedSoFar.length() - 1) !=
                                ch) {
                            _sameKeyChar = false;
                        }
                    }

                    // collect the keyboard input
                    _typedSoFar.append(ch);

                    // determine the starting position of search
                    anSelectedRowIndices = getSelectedRows();

                    // Takes the highest selected view row as the point where the search starts.
                    if (anSelectedRowIndices.length > 0) {
                        // start search from last selected row
                        nStartingRowIndex =
                                anSelectedRowIndices[anSelectedRowIndices.length -
                                        1];
                    } else {
                        // start search from the first list item
                        nStartingRowIndex = 0;
                    }

                    boolean bMatchFound = false;

                    // Repeating one letter moves on from the current row to the next match on that
                    // single letter; a mixed prefix searches from the current row itself, so it
                    // stays put while it still matches.
                    if (_sameKeyChar) {
                        nStartingRowIndex++;
                        bMatchFound = selectMatchingRow(nStartingRowIndex,
                                                        nObjectCount,
                                                        String.valueOf(ch));
                    } else {
                        bMatchFound =
                                selectMatchingRow(nStartingRowIndex,
                                                  nObjectCount,
                                                  _typedSoFar.toString());
                    }

                    // need to search above?
                    if (!bMatchFound) {
                        // Wraps around by searching rows 0 up to, but not including, the starting
                        // row.
                        if (_sameKeyChar) {
                            // 0 -> starting position
                            bMatchFound = selectMatchingRow(0,
                                    nStartingRowIndex,
                                    String.valueOf(ch));
                        } else {
                            // 0 -> starting position
                            bMatchFound = selectMatchingRow(0,
                                    nStartingRowIndex,
                                    _typedSoFar.toString());
                        }
                    }

                    _timer.restart();
                }
            }
        }

        return super.processKeyBinding(keyStroke,
                                       keyEvent,
                                       condition,
                                       pressed);
    }

    /**
     * Selects and scrolls appropriately to the first row (object) that
     * begins with a
     * given string of characters.
     * <p>
     * 
     * @param nStartingRowIndex The starting row index (inclusive, 0-based).
     * @param nEndingRowIndex The ending row index (exclusive, 0-based).
     * @param s The desired starting character sequence.
     * 
     * @return True if the item is found; otherwise, false.
     */
    private boolean selectMatchingRow(int nStartingRowIndex,
                                      int nEndingRowIndex,
                                      String s) {
        boolean bAlreadyExists = false;
        Object o;
        int nSLen = s.length();

        // Case-insensitive prefix match on column 0 over view rows [start, end); the first hit
        // replaces the selection and scrolls into view.
        for (int i = nStartingRowIndex; i < nEndingRowIndex; i++) {
            o = getValueAt(i,
                           0);

            if (o != null) {
                String sItem = o.toString();

                // starts with the search sequence - stops at 1st match
                if (sItem.length() >= nSLen) {
                    if (sItem.regionMatches(true,
                                            0,
                                            s,
                                            0,
                                            nSLen)) {
                        bAlreadyExists = true;

                        setRowSelectionInterval(i, i);

                        scrollRectToVisible(getCellRect(i,
                                                        0,
                                                        true));

                        break;
                    }
                }
            }
        }

        return bAlreadyExists;
    }

    /**
     * Indicates the optional sort direction (ascending or descending).
     * 
     * @return True if sorted in ascending order; otherwise, false.
     */
    boolean isAscendingSortOrder() {
        return _ascendingSortOrder;
    }

    /**
     * Set the optional sort direction (ascending or descending)
     * 
     * @param bAscendingSortOrder If true, sort in ascending order; otherwise,
     * descending.
     */
    void setAscendingSortOrder(boolean bAscendingSortOrder) {
        _ascendingSortOrder = bAscendingSortOrder;

        // repaint the header to reflect the new sort state
        if (getTableHeader() != null)
            getTableHeader().repaint();
    }

    /**
     * Get the optional column being sorted by.
     */
    int getSortedColumnNumber() {
        // if sorting is off, short circuit the call; otherwise, provide what is
        // known
        if (!isSorting())
            _sortedColumnNumber = -1;

        return _sortedColumnNumber;
    }

    /**
     * Set the optional column to be sorted by.
     */
    void setSortedColumnNumber(int nSortedColumn) {
        _sortedColumnNumber = nSortedColumn;

        // repaint the header to reflect the new sort state
        if (getTableHeader() != null)
            getTableHeader().repaint();
    }

    /**
     * Release all resources used by the component
     */
    void releaseResources() {
        // After this call, the fields are null, so any further key event, enable change or model
        // use throws NullPointerException.
        if (_timer.isRunning())
            _timer.stop();

        _timer.removeActionListener(this);

        _tableModel = null;
        _timer = null;
        _typedSoFar = null;
        scrollPane = null;
        _tableModel = null;
        _tableColumnModel = null;
    }

    /**
     * Reports a new event.
     */

    @Override
    public void actionPerformed(ActionEvent e) {
        // incrementing timer?
        if (e.getSource() == _timer) {
            // Counts ticks since the last key; a key press resets the count to 0, so the prefix
            // clears on the second quiet tick.
            if (++_ticksWithoutActivity == 2) {
                _typedSoFar.setLength(0);
                _sameKeyChar = true;
            }
        }
    }

    /**
     * Parses a delimited string into a <code>String</code> array.
     * <p>
     * 
     * @param delimitedString The delimited (comma, etc.) string.
     * @param delimitedBy Delimiter by which to parse.
     * 
     * @return A <code>String</code> array with the parsed fields; <code>null
     * </code> if
     * the string could not be parsed.
     */
    private static String[] parseStringList(String delimitedString,
                                            String delimitedBy) {
        // StringTokenizer skips empty fields, so "a,,b" gives two names; each name is trimmed of
        // surrounding spaces.
        StringTokenizer stringTokenizer =
                new StringTokenizer(delimitedString,
                                    delimitedBy);
        int nElementCount = stringTokenizer.countTokens();
        String[] parsedStringList = new String[nElementCount];

        try {
            for (int i = 0; i < nElementCount; i++)
                parsedStringList[i] = stringTokenizer.nextToken().trim();
        } catch (Exception e) {
            parsedStringList = null;
        }

        return parsedStringList;
    }

}
