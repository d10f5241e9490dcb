/*
 * Shows the items of the open container as a table, one row an item, and keeps that table in step
 * with the container and the viewer manager. onOpen and refresh call fill, which reads the
 * headings, items, visible column ids and sorted column id. fill then calls applyFilter, which
 * rebuilds the shown rows (filtered by name, sorted by the sorted column) and tells the table
 * model to rebuild. The model and the renderer read the outer fields directly, so every change to
 * them is followed by a fire call. Selection changes, double clicks, header clicks and right
 * clicks are passed on to the viewer manager or the containers.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer3;
import com.sybase.central.SCContainerEvent;
import com.sybase.central.SCContainerEvent2;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel7;
import com.sybase.central.SCHeader;
import com.sybase.central.SCHeader5;
import com.sybase.central.SCItem;
import com.sybase.central.SCViewerManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The viewer's own details panel: a list of the items of the selected tree container (or of a
 * plug-in's details container), one row an item, the columns its heading information names.
 * The list can be sorted by a column, filtered by the content pane's filter text and limited
 * to the container's visible columns.
 */
class DetailsList extends JPanel implements SCDetailsPanel7, ListSelectionListener, SCContainerListener {

    /**
     * Set by setViewerManager and cleared by releaseAllResources. showContextMenu, applyFilter and
     * valueChanged check it for null; openItem, containerChanged and onCommand use it directly.
     */
    private ViewerManager _viewerManager;
    private String _panelName = "";
    /**
     * Set by onOpen. When _detailsContainer is also set, fill, setVisibleColumns and onCommand use
     * the details container first.
     */
    private SCContainer _container;
    private SCDetailsContainer _detailsContainer;

    /**
     * Never null after fill. indexOf maps a column id to its position in this array.
     */
    private SCHeader[] _headers = new SCHeader[0];
    /** Ids (SCHeader.getId) of the columns shown, in their order; _sortedColumn is an id too. */
    private int[] _visibleColumns = new int[0];
    /** Every item of the container, and the ones that pass the filter. */
    private ArrayList<SCItem> _allItems = new ArrayList<SCItem>();
    /**
     * The table rows: row i of the table is element i of this list. applyFilter replaces the list
     * with a new object, so no other code should keep a reference to it.
     */
    private ArrayList<SCItem> _items = new ArrayList<SCItem>();
    /**
     * A column id, not a position. fill clamps negative values from the container to 0.
     */
    private int _sortedColumn = 0;
    private boolean _resourcesReleased = false;

    private JTable _table;
    /**
     * The model holds no data of its own. It reads _items, _visibleColumns and _headers of this
     * panel.
     */
    private ItemsModel _model = new ItemsModel();

    DetailsList(ScjSession session) {
        super(new BorderLayout());
        _table = new JTable(_model);
        _table.setShowGrid(false);
        // a click below the rows reaches the table's listeners
        _table.setFillsViewportHeight(true);
        _table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Registered for Object.class, so it renders every column, since the model keeps
        // AbstractTableModel's column class of Object.
        _table.setDefaultRenderer(Object.class, new ItemRenderer());
        // Every selection change reaches valueChanged, which forwards the selected items to the
        // viewer manager.
        _table.getSelectionModel().addListSelectionListener(this);
        _table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // rowAtPoint gives -1 below the last row. The row is used directly as an index
                // into _items, because no row sorter is set on this table.
                if (e.getClickCount() == 2 && _table.rowAtPoint(e.getPoint()) >= 0) {
                    openItem(_items.get(_table.rowAtPoint(e.getPoint())));
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // isPopupTrigger is true on press on some platforms and on release on others, so
                // both events are checked.
                showContextMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showContextMenu(e);
            }
        });
        _table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The view column is turned into a model column, then into a column id through
                // _visibleColumns, then into a heading position, which is what onCommand takes.
                // For example, with heading ids [1,2,3] and visible ids [3,1], a click on the
                // first column gives id 3 and then position 2. A position of -1 is ignored by
                // onCommand.
                int col = _table.columnAtPoint(e.getPoint());
                if (col >= 0) {
                    onCommand(1026, indexOf(_visibleColumns[_table.convertColumnIndexToModel(col)]));
                }
            }
        });
        add(new JScrollPane(_table), BorderLayout.CENTER);
    }

    JTable getJTable() {
        return _table;
    }

    /** A double click opens a container in the tree, or sends Open to any other item. */
    private void openItem(SCItem item) {
        // selectTreeItem returning false (the container is not in the tree) falls through to
        // sending Open like any other item.
        if (item instanceof SCContainer && _viewerManager.selectTreeItem((SCContainer) item)) {
            return;
        }
        if (NewInterfaceVersionHelper.isValid(item)) {
            // The command gets an enumeration of just this item and a count of 1.
            item.onCommand(_viewerManager.getViewerFrame(), SCItem.OPEN,
                    Collections.enumeration(Collections.singletonList(item)), 1);
        }
    }

    /**
     * A right click selects the row under the mouse (below the rows: none) and shows the context
     * menu of the selection.
     */
    private void showContextMenu(MouseEvent e) {
        // Plain clicks end here, so only a popup-trigger press or release changes the selection.
        if (!e.isPopupTrigger() || _viewerManager == null) {
            return;
        }
        int row = _table.rowAtPoint(e.getPoint());
        if (row < 0) {
            _table.clearSelection();
        } else if (!_table.isRowSelected(row)) {
            _table.setRowSelectionInterval(row, row);
        }
        // A null array shows no menu. Null entries in the array become separators.
        JMenuItem[] items = _viewerManager.buildContextMenuItems();
        if (items != null) {
            JPopupMenu menu = new JPopupMenu();
            for (JMenuItem item : items) {
                if (item == null) {
                    menu.addSeparator();
                } else {
                    menu.add(item);
                }
            }
            _viewerManager.setPopupMenu(menu);
            menu.show(_table, e.getX(), e.getY());
        }
    }

    /** Reads the items and headings of the container again. */
    private void fill() {
        // When neither container is usable, _headers and _visibleColumns keep their previous
        // values, and the list ends up empty because the enumeration stays null.
        _allItems.clear();
        Enumeration e = null;
        if (_detailsContainer != null) {
            _headers = _detailsContainer.getHeadingInfo();
            e = _detailsContainer.getItems();
            _visibleColumns = _detailsContainer.getVisibleColumns();
            // A negative sorted column from the container, such as -1, becomes 0.
            _sortedColumn = Math.max(0, _detailsContainer.getSortedColumn());
        } else if (_container != null && NewInterfaceVersionHelper.isValid(_container)) {
            _headers = _container.getHeadingInfo();
            e = _container.getItems();
            // Reset to null so that a container that is not an SCContainer3 gets the default of
            // every column below.
            _visibleColumns = null;
            _sortedColumn = 0;
            if (_container instanceof SCContainer3) {
                _visibleColumns = ((SCContainer3) _container).getVisibleColumns();
                _sortedColumn = Math.max(0, ((SCContainer3) _container).getSortedColumn());
            }
        }
        if (_headers == null) {
            _headers = new SCHeader[0];
        }
        if (_visibleColumns == null) {
            // By default every heading is shown in heading order. For example, headings with ids 5
            // and 7 give visible columns [5,7].
            _visibleColumns = new int[_headers.length];
            for (int i = 0; i < _headers.length; i++) {
                _visibleColumns[i] = _headers[i].getId();
            }
        }
        while (e != null && e.hasMoreElements()) {
            // Each element is cast to SCItem, so an element of any other type throws a
            // ClassCastException here.
            _allItems.add((SCItem) e.nextElement());
        }
        applyFilter();
    }

    /** Shows only the items whose name holds the content pane's filter text, sorted. */
    void applyFilter() {
        // Lowercased once so that the test below is case-insensitive. Without a viewer manager the
        // filter is empty and every item passes.
        String filter = _viewerManager == null ? ""
                : _viewerManager.getContentPane().getFilterText().toLowerCase();
        _items = new ArrayList<SCItem>();
        for (SCItem item : _allItems) {
            // Only the name in column 0 is matched. String.valueOf turns a null name into "null".
            if (filter.isEmpty() || String.valueOf(item.getDisplayName(0)).toLowerCase().contains(filter)) {
                _items.add(item);
            }
        }
        final int col = _sortedColumn;
        // Ascending and case-insensitive by the text of the sorted column id. List.sort is stable,
        // so items with equal texts keep the container's order.
        _items.sort((a, b) -> String.valueOf(a.getDisplayName(col))
                .compareToIgnoreCase(String.valueOf(b.getDisplayName(col))));
        // A structure change, not a data change, because fill can change the number of columns.
        // JTable then rebuilds its columns and clears the selection.
        _model.fireTableStructureChanged();
    }

    int getNumberOfDetailsItems() {
        return _items.size();
    }

    int getNumberOfUnfilteredDetailsItems() {
        return _allItems.size();
    }

    int getNumberOfSelectedDetailsItems() {
        return _table.getSelectedRowCount();
    }

    SCHeader[] getHeaders() {
        return _headers;
    }

    /** The positions in the headings of the columns shown, as CustomizeDlg takes them. */
    int[] getVisibleColumns() {
        // Ids are turned into heading positions. An id no heading has becomes -1.
        return java.util.Arrays.stream(_visibleColumns).map(this::indexOf).toArray();
    }

    /** Shows the given columns (positions in the headings) and tells the container their ids. */
    void setVisibleColumns(int[] columns) {
        // The reverse of getVisibleColumns: each position must be a valid index into _headers. For
        // example, positions [2,0] with heading ids [1,2,3] become ids [3,1].
        _visibleColumns = java.util.Arrays.stream(columns).map(i -> _headers[i].getId()).toArray();
        if (_detailsContainer != null) {
            _detailsContainer.setVisibleColumns(_visibleColumns);
        } else if (_container instanceof SCContainer3) {
            ((SCContainer3) _container).setVisibleColumns(_visibleColumns);
        }
        _model.fireTableStructureChanged();
    }

    SCItem[] getSelectedItems() {
        // Selected view rows index _items directly, as no row sorter is set.
        int[] rows = _table.getSelectedRows();
        SCItem[] items = new SCItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            items[i] = _items.get(rows[i]);
        }
        return items;
    }

    /** Selects the given items; false if none of them is in the list. */
    boolean selectItems(SCItem[] items) {
        // The selection is cleared first, so items not in the list stay unselected. Each
        // addRowSelectionInterval below fires valueChanged with a non-adjusting event, so the
        // viewer manager is updated once for each found item.
        _table.clearSelection();
        boolean found = false;
        for (SCItem item : items) {
            int row = _items.indexOf(item);
            if (row >= 0) {
                _table.addRowSelectionInterval(row, row);
                found = true;
            }
        }
        return found;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Adjusting events, such as those during a mouse drag, are skipped, so the viewer manager
        // hears only the final selection.
        if (!e.getValueIsAdjusting() && _viewerManager != null) {
            _viewerManager.setSelectedDetailsItems(getSelectedItems());
        }
    }

    /** The details container's changes (as ContainerListener handles a tree container's). */
    public void containerChanged(SCContainerEvent event) {
        SCItem item = event.getSCItem();
        switch (event.getEventId()) {
            case SCContainerEvent.CMD_ADD:
                addItem(item);
                break;
            case SCContainerEvent.CMD_DELETE:
                deleteItem(item);
                break;
            case SCContainerEvent.CMD_REFRESH:
                // A refresh re-reads the headings and items and filters and sorts again.
                fill();
                break;
            case SCContainerEvent.CMD_REDISPLAY:
                // redisplayItem repaints all rows without re-sorting or re-filtering, so an item
                // whose name changed keeps its row.
                redisplayItem(item);
                break;
            case SCContainerEvent.CMD_SELECT_TREE_ITEM:
                if (item instanceof SCContainer) {
                    _viewerManager.selectTreeItem((SCContainer) item);
                }
                break;
            case SCContainerEvent2.CMD_SELECT_LIST_ITEMS:
                // Only an SCContainerEvent2 carries several items. Any other event selects its
                // single item.
                selectItems(event instanceof SCContainerEvent2 ? ((SCContainerEvent2) event).getSCItems()
                        : new SCItem[] { item });
                break;
        }
    }

    //
    // SCDetailsPanel
    //

    public void setViewerManager(SCViewerManager viewerManager) {
        // The manager must be this viewer's ViewerManager, or the cast throws a
        // ClassCastException.
        _viewerManager = (ViewerManager) viewerManager;
    }

    public void onSetActive() {
    }

    public void onKillActive() {
    }

    public void onOpen(SCContainer container) {
        // A listener is added to the details container on each open. releaseResources removes it
        // again, so opens and releases must alternate.
        _container = container;
        _resourcesReleased = false;
        if (_detailsContainer != null) {
            _detailsContainer.addContainerListener(this);
            _detailsContainer.open(0);
        }
        fill();
    }

    public void setPanelName(String name) {
        _panelName = name;
    }

    public String getPanelName() {
        return _panelName;
    }

    /**
     * Keeps _detailsContainer, the viewer manager and the selection listener, so the panel can be
     * opened again with onOpen.
     */
    public void releaseResources() {
        if (_detailsContainer != null && NewInterfaceVersionHelper.isValid(_detailsContainer)) {
            _detailsContainer.removeContainerListener(this);
        }
        _container = null;
        _allItems.clear();
        _items.clear();
        // Empties the table now that both lists are empty.
        _model.fireTableStructureChanged();
        _resourcesReleased = true;
    }

    void releaseAllResources() {
        // Must run before _detailsContainer is cleared below, because it needs that field to
        // remove this listener.
        releaseResources();
        _table.getSelectionModel().removeListSelectionListener(this);
        _viewerManager = null;
        _detailsContainer = null;
    }

    public void refresh() {
        fill();
    }

    //
    // SCDetailsPanel2 - 4
    //

    public JComponent getJComponent() {
        return this;
    }

    public void redisplayItem(SCItem item) {
        // Fires a data change for every row; the item argument is not used.
        _model.fireTableDataChanged();
    }

    public void addItem(SCItem item) {
        _allItems.add(item);
        // applyFilter places the new item by the filter and the sort, rather than appending it.
        applyFilter();
    }

    public void deleteItem(SCItem item) {
        // ArrayList.remove drops only the first element that equals the item.
        _allItems.remove(item);
        applyFilter();
    }

    public boolean onKillActiveNotification() {
        // Always allows the panel to be deactivated.
        return true;
    }

    public SCDetailsContainer getSCDetailsContainer() {
        return _detailsContainer;
    }

    public void setSCDetailsContainer(SCDetailsContainer container) {
        _detailsContainer = container;
    }

    public void selectFirstItem() {
        if (_items.size() > 0) {
            _table.setRowSelectionInterval(0, 0);
        }
    }

    public void selectAllItems() {
        _table.selectAll();
    }

    public void invertSelectedItems() {
        ListSelectionModel sm = _table.getSelectionModel();
        // While adjusting, valueChanged ignores the events. Setting adjusting to false afterwards
        // sends one final event, so the manager is told once rather than once per row.
        sm.setValueIsAdjusting(true);
        for (int i = 0; i < _items.size(); i++) {
            if (sm.isSelectedIndex(i)) {
                sm.removeSelectionInterval(i, i);
            } else {
                sm.addSelectionInterval(i, i);
            }
        }
        sm.setValueIsAdjusting(false);
    }

    //
    // SCDetailsPanel5 - 7
    //

    public boolean selectItemByName(String name) {
        for (int i = 0; i < _items.size(); i++) {
            // Unlike the filter, this match is exact and case-sensitive on the column 0 name, and
            // only the first match is selected.
            if (String.valueOf(_items.get(i).getDisplayName(0)).equals(name)) {
                _table.setRowSelectionInterval(i, i);
                return true;
            }
        }
        return false;
    }

    public Icon getIcon() {
        return null;
    }

    public void deselectAllItems() {
        _table.clearSelection();
    }

    public boolean areResourcesReleased() {
        return _resourcesReleased;
    }

    public String[] getColumnNames() {
        String[] names = new String[_headers.length];
        for (int i = 0; i < names.length; i++) {
            // An SCHeader5 with a non-null sort menu item name uses that name; every other heading
            // uses its heading text.
            names[i] = _headers[i] instanceof SCHeader5 && ((SCHeader5) _headers[i]).getSortMenuItemName() != null
                    ? ((SCHeader5) _headers[i]).getSortMenuItemName() : _headers[i].getText();
        }
        return names;
    }

    public String[] getColumnNameHints() {
        String[] hints = new String[_headers.length];
        for (int i = 0; i < hints.length; i++) {
            // The resource text with each "{0}" replaced by the heading text.
            hints[i] = ScjSession.getString("STR_VIEW_SORT_HINT").replace("{0}", _headers[i].getText());
        }
        return hints;
    }

    public char[] getColumnMnemonics() {
        // Each entry is the zero char, paired with the -1 indexes below, for every column.
        return new char[_headers.length];
    }

    public int[] getColumnMnemonicIndexes() {
        int[] indexes = new int[_headers.length];
        java.util.Arrays.fill(indexes, -1);
        return indexes;
    }

    public int getSortedColumn() {
        // Returns -1 when no heading has the sorted column id.
        return indexOf(_sortedColumn);
    }

    /** The position in the headings of the column with the id, or -1. */
    private int indexOf(int id) {
        // A linear search; with duplicate ids, the first heading wins.
        for (int i = 0; i < _headers.length; i++) {
            if (_headers[i].getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Sort (1026): the flags give the position in the headings of the column to sort by. */
    public void onCommand(int commandId, int flags) {
        // Other command ids, and positions out of range such as -1 from indexOf, are ignored.
        if (commandId == 1026 && flags >= 0 && flags < _headers.length) {
            // Stored as an id, the container is told that id, and then the local list is sorted
            // again.
            _sortedColumn = _headers[flags].getId();
            if (_detailsContainer != null) {
                _detailsContainer.onNotify(_viewerManager.getViewerFrame(), SCDetailsContainer.SORT, _sortedColumn);
            } else if (_container != null && NewInterfaceVersionHelper.isValid(_container)) {
                _container.onNotify(_viewerManager.getViewerFrame(), SCContainer.SORT, _sortedColumn);
            }
            applyFilter();
        }
    }

    private class ItemsModel extends AbstractTableModel {

        public int getRowCount() {
            return _items.size();
        }

        public int getColumnCount() {
            return _visibleColumns.length;
        }

        @Override
        public String getColumnName(int column) {
            // If a visible id matches no heading, indexOf gives -1 and this line throws.
            return _headers[indexOf(_visibleColumns[column])].getText();
        }

        public Object getValueAt(int row, int column) {
            // The column's id, not its position, selects which display name of the item is shown.
            return _items.get(row).getDisplayName(_visibleColumns[column]);
        }
    }

    private class ItemRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
                boolean focus, int row, int column) {
            super.getTableCellRendererComponent(table, value, selected, focus, row, column);
            // Only model column 0 gets an icon. That is the first entry of _visibleColumns, which
            // need not be heading 0. The view row indexes _items directly.
            setIcon(table.convertColumnIndexToModel(column) == 0 ? _items.get(row).getImage(false) : null);
            return this;
        }
    }
}
