/*
 * Holds a folder's loaded items, column layout, sort state and opened flag, and turns each change
 * into an SCContainerEvent for the listeners the viewer registered. Loading is lazy: getItem,
 * getItemCount, getItems, generateCopyName, expand and open call the owner's open() through
 * _openOwner while _isOpened is false, and the owner's populate() then adds items through addItem.
 * Events from the semantic object set reach the owner, which passes them to objectSetChanged; that
 * method maps them to an add, a redisplay, a removal or a full refresh. The owner-type branches
 * treat any owner that is not a SQLAnyBaseContainer as a SQLAnyBaseDetailsContainer. After
 * releaseResources the owner is null, so owners must stop calling in.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCContainer3;
import com.sybase.central.SCContainer5;
import com.sybase.central.SCContainer;
import com.sybase.central.SCContainerEvent;
import com.sybase.central.SCContainerEvent2;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCHeader;
import com.sybase.central.SCItem;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnySemanticObject;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSet;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetEvent;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Does the work of a SQLAnyBaseContainer or SQLAnyBaseDetailsContainer (the owner): keeps its
 * items, its columns and its opened state, tells the viewer's listeners of every change, and
 * follows the changes of the owner's semantic object set.
 */
class SQLAnyContainerHelper {

    /**
     * Typed Object so that either container class can own the helper; each use casts it to the
     * right class.
     */
    private Object _owner;
    private SQLAnySemanticObjectSet _set;
    /**
     * The loaded items in display order; sortItems reorders this vector in place.
     */
    private Vector<SCItem> _items = new Vector<SCItem>();
    /**
     * Holds no duplicates, because addContainerListener checks before adding.
     */
    private Vector<SCContainerListener> _listeners = new Vector<SCContainerListener>();
    /** Until the owner sets its own, one unnamed column of the items' names, as DefaultSCContainer has. */
    private SCHeader[] _headers = { new SCHeader("", 1, 200) };
    /**
     * Column ids, not indexes into _headers; null until setHeadingInfo, so columnWidthsChanged
     * does nothing before that call.
     */
    private int[] _visibleColumns;
    /**
     * The id of the sorted column, compared with the SORT notification's selection to decide the
     * direction.
     */
    private int _sortedColumn;
    private boolean _sortAscending = true;
    /**
     * False makes the next loading call run the owner's open(); refresh() clears it to force a
     * reload.
     */
    private boolean _isOpened;
    /**
     * Milliseconds from setTimestamp, or 0 after resetTimestamp; this class only stores and
     * returns it.
     */
    private long _timestamp;
    /**
     * Only stored and returned here; empty by default.
     */
    private String _profileKeyPrefix = "";

    /**
     * The owner must implement SQLAnySemanticObjectSetListener whenever set is not null, or the
     * cast in setSemanticObjectSet fails.
     */
    SQLAnyContainerHelper(Object owner, SQLAnySemanticObjectSet set) {
        _owner = owner;
        setSemanticObjectSet(set);
    }

    SQLAnySemanticObjectSet getSemanticObjectSet() {
        return _set;
    }

    /**
     * The owner listens to the set from now on, and no longer to the set it had.
     */
    void setSemanticObjectSet(SQLAnySemanticObjectSet set) {
        // The old set is unregistered first, so the owner never hears from two sets; passing the
        // same set again removes and then re-adds the listener.
        if (_set != null) {
            _set.removeObjectSetListener((SQLAnySemanticObjectSetListener) _owner);
        }
        _set = set;
        if (_set != null) {
            _set.addObjectSetListener((SQLAnySemanticObjectSetListener) _owner);
        }
    }

    /**
     * A null owner (after release) falls through to the second cast and fails on the method call.
     */
    private String _getOwnerName() {
        return (_owner instanceof SQLAnyBaseContainer) ? ((SQLAnyBaseContainer) _owner).getDisplayName()
                                                       : ((SQLAnyBaseDetailsContainer) _owner).getDisplayName();
    }

    private SQLAnyBaseContainer _getOwnerParent() {
        return (_owner instanceof SQLAnyBaseContainer) ? ((SQLAnyBaseContainer) _owner).getParent()
                                                       : ((SQLAnyBaseDetailsContainer) _owner).getParent();
    }

    /**
     * Loads the owner's items through its open() unless they are loaded.
     */
    private boolean _openOwner() {
        // Callers such as getItem ignore the owner's result, so a failed load just leaves the
        // items as they are.
        if (_isOpened) {
            return true;
        }
        return (_owner instanceof SQLAnyBaseContainer) ? ((SQLAnyBaseContainer) _owner).open()
                                                       : ((SQLAnyBaseDetailsContainer) _owner).open();
    }

    String getFullDisplayName() {
        // A folder "Tables" under a root "Server" gives "Server", then the separator, then
        // "Tables".
        return String.join(SQLAnyBaseItem.DISPLAY_NAME_SEPARATOR, getFullDisplayNameAsStringList());
    }

    String[] getFullDisplayNameAsStringArray() {
        List<String> names = getFullDisplayNameAsStringList();
        return names.toArray(new String[names.size()]);
    }

    /**
     * @return a new list, from the root container down to the owner, that the caller may extend
     */
    List<String> getFullDisplayNameAsStringList() {
        // Recurses through the parents, so the root's name comes first and the owner's name last.
        SQLAnyBaseContainer parent = _getOwnerParent();
        List<String> names = new ArrayList<String>();
        if (parent != null) {
            names.addAll(parent.getFullDisplayNameAsStringList());
        }
        names.add(_getOwnerName());
        return names;
    }

    String getProfileKeyPrefix() {
        return _profileKeyPrefix;
    }

    void setProfileKeyPrefix(String profileKeyPrefix) {
        _profileKeyPrefix = profileKeyPrefix;
    }

    /**
     * @param defaultVisColumns the ids of the columns shown; null shows them all
     * @param defaultSortColumn the id of the column sorted on; -1 for the first column shown
     */
    void setHeadingInfo(SQLAnyHeader[] headingInfo, int[] defaultVisColumns, int defaultSortColumn,
                        boolean defaultOrder) {
        // The headers array is kept as given; the visible columns are cloned, so later edits to
        // the caller's array do not change the layout.
        _headers = headingInfo;
        if (defaultVisColumns == null) {
            defaultVisColumns = new int[headingInfo.length];
            for (int i = 0; i < headingInfo.length; i++) {
                defaultVisColumns[i] = headingInfo[i].getId();
            }
        }
        _visibleColumns = defaultVisColumns.clone();
        // For example, visible {4, 2} with -1 sorts on 4, while no headers with -1 leaves the sort
        // column at -1.
        _sortedColumn = (defaultSortColumn == -1 && _visibleColumns.length > 0) ? _visibleColumns[0] : defaultSortColumn;
        _sortAscending = defaultOrder;
    }

    SCHeader[] getHeadingInfo() {
        return _headers;
    }

    int[] getVisibleColumns() {
        return _visibleColumns;
    }

    void setVisibleColumns(int[] visColumns) {
        _visibleColumns = visColumns;
    }

    int getSortedColumn() {
        return _sortedColumn;
    }

    void columnWidthsChanged(int[] widths) {
        if (_headers == null || _visibleColumns == null) {
            return;
        }
        // Extra widths or extra visible columns are ignored; a header whose id is not visible
        // keeps its width.
        for (int i = 0; i < widths.length && i < _visibleColumns.length; i++) {
            for (SCHeader header : _headers) {
                if (header.getId() == _visibleColumns[i]) {
                    header.setWidth(widths[i]);
                }
            }
        }
    }

    boolean isOpened() {
        return _isOpened;
    }

    void setOpened(boolean opened) {
        _isOpened = opened;
    }

    long getTimestamp() {
        return _timestamp;
    }

    void setTimestamp() {
        _timestamp = System.currentTimeMillis();
    }

    void resetTimestamp() {
        _timestamp = 0;
    }

    /**
     * @return the loaded item with this display name, or null
     */
    Object findItem(String searchStr) {
        // Returns the first match in list order; items that are not SQLAnyBaseItem are skipped,
        // and a null searchStr throws NullPointerException once a SQLAnyBaseItem is reached.
        for (SCItem item : _items) {
            if (item instanceof SQLAnyBaseItem && searchStr.equals(((SQLAnyBaseItem) item).getDisplayName())) {
                return item;
            }
        }
        return null;
    }

    SQLAnyBaseItem findItem(SQLAnySemanticObject obj) {
        for (SCItem item : _items) {
            if (item instanceof SQLAnyBaseItem) {
                SQLAnySemanticObject itemObj = ((SQLAnyBaseItem) item).getSemanticObject();
                // Matches by identity or equals(); items with no semantic object never match.
                if (itemObj != null && (itemObj == obj || itemObj.equals(obj))) {
                    return (SQLAnyBaseItem) item;
                }
            }
        }
        return null;
    }

    SQLAnyBaseItem findItemByKeyString(SQLAnySemanticObject obj) {
        for (SCItem item : _items) {
            if (item instanceof SQLAnyBaseItem) {
                SQLAnySemanticObject itemObj = ((SQLAnyBaseItem) item).getSemanticObject();
                // Matches on key strings, so an item whose object is a different instance with the
                // same key string still matches.
                if (itemObj != null && itemObj.getKeyString().equals(obj.getKeyString())) {
                    return (SQLAnyBaseItem) item;
                }
            }
        }
        return null;
    }

    SQLAnyBaseItem findItemByKey(Object key) {
        for (SCItem item : _items) {
            if (item instanceof SQLAnyBaseItem) {
                SQLAnySemanticObject itemObj = ((SQLAnyBaseItem) item).getSemanticObject();
                if (itemObj != null && itemObj.getKey().equals(key)) {
                    return (SQLAnyBaseItem) item;
                }
            }
        }
        return null;
    }

    /**
     * Loads the items when needed and returns the one with this display name, or null.
     */
    Object getItem(String key) throws SQLAnyException {
        // The key is compared with display names, not with semantic object keys.
        _openOwner();
        return findItem(key);
    }

    boolean selectListItem(String itemDisplayName) throws SQLAnyException {
        Object item = getItem(itemDisplayName);
        return (item instanceof SQLAnyBaseItem) && selectListItem((SQLAnyBaseItem) item);
    }

    boolean selectListItem(SQLAnyBaseItem item) {
        // Selection is refused for any item that is not loaded, and no event fires.
        if (!_items.contains(item)) {
            return false;
        }
        selectItems(new SCItem[] { item });
        return true;
    }

    void selectItem(SCItem item) {
        selectItems(new SCItem[] { item });
    }

    void selectItems(SCItem[] items) {
        _fire(new SCContainerEvent2(_owner, SCContainerEvent2.CMD_SELECT_LIST_ITEMS, items));
    }

    /**
     * @param itemSelectionType SQLAnyBaseItem.TREE for the items that are containers,
     *        SQLAnyBaseItem.LIST or NONE for all items
     * @param refreshFlag true to load the items first when they are not loaded
     */
    Iterator getItems(int itemSelectionType, boolean refreshFlag) throws SQLAnyException {
        return getItemsVector(itemSelectionType, refreshFlag).iterator();
    }

    /**
     * Builds a new vector on every call, so callers may change it; only TREE filters, keeping the
     * containers.
     */
    Vector getItemsVector(int itemSelectionType, boolean refreshFlag) throws SQLAnyException {
        if (refreshFlag) {
            _openOwner();
        }
        Vector items = new Vector();
        for (SCItem item : _items) {
            if (itemSelectionType != SQLAnyBaseItem.TREE || item instanceof SQLAnyBaseContainer) {
                items.add(item);
            }
        }
        return items;
    }

    Vector<SQLAnyIconTextUserData> getIconTextUserDataItems(int itemSelectionType, boolean refreshFlag)
            throws SQLAnyException {
        Vector<SQLAnyIconTextUserData> data = new Vector<SQLAnyIconTextUserData>();
        for (Object item : getItemsVector(itemSelectionType, refreshFlag)) {
            SCItem scItem = (SCItem) item;
            // Pairs each item's closed-state icon and column-0 name with the item itself.
            data.add(new SQLAnyIconTextUserData(scItem.getImage(false), scItem.getDisplayName(0), scItem));
        }
        return data;
    }

    int getItemCount() throws SQLAnyException {
        _openOwner();
        return _items.size();
    }

    /**
     * @return oldName when no item has it, else renamePrefix + oldName, numbered from 2 when that
     *         is taken too
     */
    String generateCopyName(int type, String oldName, String renamePrefix) throws SQLAnyException {
        // With items "T" and "Copy of T" and prefix "Copy of ", "T" is taken, then "Copy of T" is
        // taken, so "Copy of T2" is returned; the number follows the name with no space.
        _openOwner();
        if (findItem(oldName) == null) {
            return oldName;
        }
        String name = renamePrefix + oldName;
        for (int i = 2; findItem(name) != null; i++) {
            name = renamePrefix + oldName + i;
        }
        return name;
    }

    void addItem(SCItem item, boolean causeRefresh, boolean applyTextSearch) {
        // Appended at the end with no duplicate check and no re-sort; the refresh event, when
        // asked for, follows the add event.
        _items.add(item);
        _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_ADD, item));
        if (causeRefresh) {
            _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_REFRESH, item));
        }
    }

    void removeItem(SCItem item) {
        if (_items.remove(item)) {
            _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_DELETE, item));
        }
    }

    void clearItems() {
        // Iterates over a copy, because removeItem changes _items; each item produces its own
        // delete event.
        for (SCItem item : new ArrayList<SCItem>(_items)) {
            removeItem(item);
        }
    }

    /**
     * Orders the items by the comparables the items give for the column.
     */
    void sortItems(final int column, final boolean ascending) {
        // The column and direction are recorded first, so a later SORT on the same column reverses
        // this order.
        _sortedColumn = column;
        _sortAscending = ascending;
        Collections.sort(_items, new Comparator<SCItem>() {
            public int compare(SCItem a, SCItem b) {
                Comparable ca = (a instanceof SQLAnyBaseItem) ? ((SQLAnyBaseItem) a).getComparable(column) : null;
                Comparable cb = (b instanceof SQLAnyBaseItem) ? ((SQLAnyBaseItem) b).getComparable(column) : null;
                // If either item has no comparable, both fall back to display names, so each pair
                // is compared by values of one kind.
                if (ca == null || cb == null) {
                    ca = a.getDisplayName(column);
                    cb = b.getDisplayName(column);
                }
                // Nulls sort first when ascending; for example, null against "b" gives -1 before
                // negation.
                int result = (ca == null) ? ((cb == null) ? 0 : -1) : ((cb == null) ? 1 : ca.compareTo(cb));
                return ascending ? result : -result;
            }
        });
    }

    /**
     * Drops the items and loads them again through the owner's open().
     */
    void refresh() {
        // The clear fires a delete for each old item before _isOpened is reset, so _openOwner
        // really calls open() and populate() refills the list.
        clearItems();
        _isOpened = false;
        _openOwner();
        SCItem ownerItem = (_owner instanceof SCItem) ? (SCItem) _owner : null;
        if (ownerItem != null) {
            _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_REFRESH, ownerItem));
        }
    }

    void redisplayItem(SCItem item) {
        _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_REDISPLAY, item));
    }

    void selectTreeItem(SQLAnyBaseContainer container) {
        _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_SELECT_TREE_ITEM, container));
    }

    void expand() {
        // The expand event fires after loading, so the viewer sees the children.
        _openOwner();
        if (_owner instanceof SCItem) {
            _fire(new SCContainerEvent(_owner, SCContainerEvent.CMD_TREE_EXPAND, (SCItem) _owner));
        }
    }

    void open(int flags) {
        _openOwner();
    }

    void close() {
    }

    Enumeration getItems() {
        // A snapshot copy, so later adds and removes do not affect an enumeration already handed
        // out.
        return new Vector<SCItem>(_items).elements();
    }

    void addContainerListener(SCContainerListener cl) {
        if (!_listeners.contains(cl)) {
            _listeners.add(cl);
        }
    }

    void removeContainerListener(SCContainerListener cl) {
        _listeners.remove(cl);
    }

    private void _fire(SCContainerEvent event) {
        // Dispatches over a copy, so a listener may add or remove listeners while being notified.
        for (SCContainerListener listener : new ArrayList<SCContainerListener>(_listeners)) {
            listener.containerChanged(event);
        }
    }

    /**
     * Refreshes on the viewer's refresh notifications and sorts on its sort notification.
     */
    boolean onNotify(JFrame frame, int cmd, Enumeration items, int selection) {
        switch (cmd) {
            case SCContainer.SORT:
                // Selection is the column id: with column 2 sorted ascending, SORT on 2 gives
                // descending, and SORT on 4 gives ascending on 4.
                sortItems(selection, (selection == _sortedColumn) ? !_sortAscending : true);
                break;
            case SCContainer3.REFRESH_FOLDER:
            case SCContainer5.REFRESH_ALL:
                refresh();
                break;
        }
        // Every notification, handled or not, reports true.
        return true;
    }

    /**
     * Adds, redisplays or removes the item of the object that changed; a change of the whole set
     * reloads the items.
     */
    void objectSetChanged(SQLAnySemanticObjectSetEvent event) {
        SQLAnyBaseItem item;
        switch (event.getEventType()) {
            case OBJECT_ADDED:
                // The owner decides whether the new object gets an item; it is appended without
                // sorting.
                item = (_owner instanceof SQLAnyBaseContainer)
                       ? ((SQLAnyBaseContainer) _owner).getItemInstance(event.getNewObject())
                       : ((SQLAnyBaseDetailsContainer) _owner).getItemInstance(event.getNewObject());
                if (item != null) {
                    addItem(item, false, false);
                }
                break;
            case OBJECT_CHANGED:
                // Looked up by the old object; a new object replaces it and renames the item,
                // while a null new object only redisplays it.
                item = findItem(event.getOldObject());
                if (item != null) {
                    if (event.getNewObject() != null) {
                        item.setSemanticObject(event.getNewObject());
                        item.setDisplayName(event.getNewObject().getDisplayName());
                    }
                    redisplayItem(item);
                }
                break;
            case OBJECT_REMOVED:
                item = findItem(event.getOldObject());
                if (item != null) {
                    removeItem(item);
                }
                break;
            default:
                // Other events reload only loaded folders, so a folder never opened stays
                // unloaded.
                if (_isOpened) {
                    refresh();
                }
                break;
        }
    }

    void releaseResources() {
        // Unregistering comes first, so no set event can reach the helper while its items are
        // being released.
        setSemanticObjectSet(null);
        for (SCItem item : _items) {
            item.releaseResources();
        }
        _items.clear();
        _listeners.clear();
        _owner = null;
    }
}
