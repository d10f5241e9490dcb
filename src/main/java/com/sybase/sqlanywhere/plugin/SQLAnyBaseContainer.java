/*
 * A tree folder that hands its loaded items, column layout, sort order, opened flag and viewer
 * notifications to the SQLAnyContainerHelper that each constructor creates. Subclasses fill it by
 * overriding populate() and getItemInstance(). The helper calls open() whenever the items are not
 * loaded, and open() runs populate(). When a semantic object set is given, the helper registers
 * this container as its listener, so set changes arrive at objectSetChanged and go back to the
 * helper. Most methods check areResourcesReleased() before forwarding, because releaseResources()
 * clears the helper and its owner reference.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainer7;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCHeader;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyScriptable;
import com.sybase.sqlanywhere.util.SQLAnySemanticObject;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSet;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetEvent;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetListener;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Base of the plug-in's folders: an item of the tree whose children show in the details list.
 * Most of the work is delegated to a SQLAnyContainerHelper, as in SQLAnyBaseDetailsContainer.
 */
public abstract class SQLAnyBaseContainer extends SQLAnyBaseItem
        implements SCContainer7, SQLAnySemanticObjectSetListener {

    /**
     * Built by subclasses; the getters return these four fields unchanged, and releaseResources()
     * sets them to null.
     */
    protected SQLAnyMenu _creationMenu;
    protected SQLAnyToolBarButton[] _creationToolBar;
    protected SQLAnyToolBarButton[] _contextToolBar;
    protected Object[] _detailsPanels;

    /**
     * Assigned once in _init; every later call on the helper depends on this container not being
     * released.
     */
    private SQLAnyContainerHelper _helper;

    /**
     * @param containsContainers true when the folder holds folders, so the tree shows it as
     *        expandable
     */
    public SQLAnyBaseContainer(String name, boolean containsContainers, SQLAnyBaseContainer parent) {
        super(name, parent);
        _init(containsContainers, null);
    }

    public SQLAnyBaseContainer(String name, boolean containsContainers, SQLAnyBaseContainer parent,
                               SQLAnyScriptable scriptable) {
        super(name, parent, scriptable);
        _init(containsContainers, null);
    }

    /**
     * Binds the folder to a set, so the helper registers it as that set's listener from
     * construction on.
     */
    public SQLAnyBaseContainer(String name, boolean containsContainers, SQLAnyBaseContainer parent,
                               SQLAnySemanticObjectSet set) {
        super(name, parent);
        _init(containsContainers, set);
    }

    /**
     * Shared by all three constructors; it runs after super(...) so that _attribs already exists
     * when the bit is set.
     */
    private void _init(boolean containsContainers, SQLAnySemanticObjectSet set) {
        if (containsContainers) {
            _attribs |= ATTR_CONTAINS_CONTAINERS;
        }
        // Passing this as owner requires this class to implement SQLAnySemanticObjectSetListener,
        // which the helper casts to when set is not null.
        _helper = new SQLAnyContainerHelper(this, set);
    }

    abstract public SCProfile getSCProfile();

    /**
     * Loads the items through populate(); a failure is shown and gives false.
     */
    public boolean open() {
        // isOpened() reads the helper's flag, and open() itself never sets it, so populate() runs
        // again on each load request until something calls setOpened(true).
        if (isOpened()) {
            return true;
        }
        // On failure the exception is shown over the viewer's frame and false is returned; the
        // helper ignores this result, so the caller simply sees whatever items were added before
        // the error.
        try {
            populate();
        } catch (SQLAnyException e) {
            SQLAnySupport.showSQLAnyException(SQLAnySupport.getViewerSupport().getViewerFrame(), e);
            return false;
        }
        return true;
    }

    /**
     * Hook that creates the items. Does nothing by default.
     */
    public void populate() throws SQLAnyException {
    }

    /**
     * Constructs the item of a semantic object of the container's set. Returns null by default.
     */
    public SQLAnyBaseItem getItemInstance(SQLAnySemanticObject obj) {
        // With null, an OBJECT_ADDED event from the set adds nothing to the folder.
        return null;
    }

    public SQLAnySemanticObjectSet getSemanticObjectSet() {
        return areResourcesReleased() ? null : _helper.getSemanticObjectSet();
    }

    /**
     * The helper's list holds the parent's full name followed by this folder's display name; after
     * release, the inherited form is used instead.
     */
    @Override
    public List<String> getFullDisplayNameAsStringList() {
        if (areResourcesReleased()) {
            return super.getFullDisplayNameAsStringList();
        }
        return _helper.getFullDisplayNameAsStringList();
    }

    /**
     * Shows every column in header order, sorts ascending on the first one; for example, headers
     * with ids 3, 5 and 7 give visible columns {3, 5, 7} sorted on 3.
     */
    public void setHeadingInfo(SQLAnyHeader[] headingInfo) {
        _helper.setHeadingInfo(headingInfo, null, -1, true);
    }

    public void setHeadingInfo(SQLAnyHeader[] headingInfo, int[] defaultVisColumns) {
        _helper.setHeadingInfo(headingInfo, defaultVisColumns, -1, true);
    }

    /**
     * A defaultSortColumn of -1 picks the first visible column, just as in the shorter overloads.
     */
    public void setHeadingInfo(SQLAnyHeader[] headingInfo, int[] defaultVisColumns, int defaultSortColumn) {
        _helper.setHeadingInfo(headingInfo, defaultVisColumns, defaultSortColumn, true);
    }

    public boolean isOpened() {
        return !areResourcesReleased() && _helper.isOpened();
    }

    public void setOpened(boolean opened) {
        if (!areResourcesReleased()) {
            _helper.setOpened(opened);
        }
    }

    public void expand() {
        if (!areResourcesReleased()) {
            _helper.expand();
        }
    }

    /**
     * Selects this folder in the tree.
     */
    public void select() {
        // getParent() is null only for a folder at the top of the tree.
        if (getParent() == null) {
            // a top-level folder asks the viewer through its own listeners
            selectTreeItem(this);
        } else {
            select(TREE);
        }
    }

    public void selectTreeItem(SQLAnyBaseContainer container) {
        if (!areResourcesReleased()) {
            _helper.selectTreeItem(container);
        }
    }

    /**
     * False after release, or when the item is not among the loaded items; otherwise a
     * list-selection event goes to the listeners.
     */
    public boolean selectListItem(SQLAnyBaseItem item) {
        return !areResourcesReleased() && _helper.selectListItem(item);
    }

    public void selectItems(SCItem[] items) {
        if (!areResourcesReleased()) {
            _helper.selectItems(items);
        }
    }

    /**
     * Searches only the items already loaded, by exact display name, without loading.
     */
    public Object findItem(String searchStr) {
        return areResourcesReleased() ? null : _helper.findItem(searchStr);
    }

    public SQLAnyBaseItem findItem(SQLAnySemanticObject obj) {
        return areResourcesReleased() ? null : _helper.findItem(obj);
    }

    /**
     * Unlike findItem, loads the items first; the key is matched against display names.
     */
    public Object getItem(String key) throws SQLAnyException {
        return areResourcesReleased() ? null : _helper.getItem(key);
    }

    /**
     * TREE yields only the items that are containers; the iterator runs over a copy, so later adds
     * do not disturb it.
     */
    public Iterator getItems(int itemSelectionType) throws SQLAnyException {
        return _helper.getItems(itemSelectionType, true);
    }

    /**
     * Loads the items before counting; 0 after release.
     */
    public int getItemCount() throws SQLAnyException {
        return areResourcesReleased() ? 0 : _helper.getItemCount();
    }

    /**
     * Appends without a duplicate check or re-sort and fires an add event.
     */
    public void addItem(SCItem item) {
        if (!areResourcesReleased()) {
            _helper.addItem(item, false, false);
        }
    }

    /**
     * @param causeRefresh true to have the viewer refresh the folder after the add
     */
    public void addItem(SCItem item, boolean causeRefresh) {
        if (!areResourcesReleased()) {
            _helper.addItem(item, causeRefresh, false);
        }
    }

    /**
     * The delete event fires only when the item was actually loaded.
     */
    public void removeItem(SCItem item) {
        if (!areResourcesReleased()) {
            _helper.removeItem(item);
        }
    }

    public void clearItems() {
        if (!areResourcesReleased()) {
            _helper.clearItems();
        }
    }

    /**
     * Drops all items, clears the opened flag, runs open() again, then fires a refresh event for
     * this folder.
     */
    public void refresh() {
        if (!areResourcesReleased()) {
            _helper.refresh();
        }
    }

    public void redisplayItem(SCItem item) {
        if (!areResourcesReleased()) {
            _helper.redisplayItem(item);
        }
    }

    // --------------------------------------------------------
    // SCContainer
    // --------------------------------------------------------

    public void open(int flags) {
        // The flags are not used; this only loads the items when they are not loaded.
        if (!areResourcesReleased()) {
            _helper.open(flags);
        }
    }

    public void close() {
        if (!areResourcesReleased()) {
            _helper.close();
        }
    }

    public boolean onNotify(JFrame frame, int notification, int flags) {
        return onNotify(frame, notification, null, flags);
    }

    public boolean onNotify(JFrame frame, int notification, Enumeration items, int flags) {
        // Gives true after release. Otherwise the helper sorts or refreshes and also returns true;
        // a SORT on the sorted column reverses the order, and on another column it sorts
        // ascending.
        return areResourcesReleased() || _helper.onNotify(frame, notification, items, flags);
    }

    public SCMenu getCreationMenu() {
        return _creationMenu;
    }

    public SCHeader[] getHeadingInfo() {
        return areResourcesReleased() ? null : _helper.getHeadingInfo();
    }

    /**
     * An empty enumeration after release; otherwise a snapshot of the loaded items.
     */
    public Enumeration getItems() {
        return areResourcesReleased() ? new Vector().elements() : _helper.getItems();
    }

    /**
     * A listener already registered is not added twice.
     */
    public void addContainerListener(SCContainerListener listener) {
        if (!areResourcesReleased()) {
            _helper.addContainerListener(listener);
        }
    }

    public void removeContainerListener(SCContainerListener listener) {
        if (!areResourcesReleased()) {
            _helper.removeContainerListener(listener);
        }
    }

    public Object[] getDetailsPanels() {
        return getDetailsPanels(null);
    }

    /**
     * The frame is not used.
     */
    public Object[] getDetailsPanels(JFrame frame) {
        return _detailsPanels;
    }

    /**
     * widths[i] belongs to the i-th visible column id; with visible {5, 3} and widths {120, 80},
     * header 5 gets 120 and header 3 gets 80.
     */
    public void columnWidthsChanged(int[] widths) {
        if (!areResourcesReleased()) {
            _helper.columnWidthsChanged(widths);
        }
    }

    /**
     * The array itself is returned without copying, which the annotation acknowledges.
     */
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI_EXPOSE_REP")
    public SCToolBarButton[] getCreationToolBarButtons() {
        return _creationToolBar;
    }

    public SCMenu[] getContextMenuBarMenus() {
        return null;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EI_EXPOSE_REP")
    public SCToolBarButton[] getContextToolBarButtons() {
        return _contextToolBar;
    }

    /**
     * The helper's own array; a setVisibleColumns argument is stored without copying.
     */
    public int[] getVisibleColumns() {
        return areResourcesReleased() ? null : _helper.getVisibleColumns();
    }

    public void setVisibleColumns(int[] columns) {
        if (!areResourcesReleased()) {
            _helper.setVisibleColumns(columns);
        }
    }

    public int getSortedColumn() {
        return areResourcesReleased() ? 0 : _helper.getSortedColumn();
    }

    public SCTaskList[] getSCTaskLists() {
        return null;
    }

    /**
     * Column 0 is the item's name column.
     */
    public String getContextString() {
        return getDisplayName(0);
    }

    public Icon getContextIcon() {
        return getImage(false);
    }

    /**
     * ADDED builds an item through getItemInstance, CHANGED updates and redisplays the item,
     * REMOVED deletes it, and any other event reloads the items if they are loaded.
     */
    @Override
    public void objectSetChanged(SQLAnySemanticObjectSetEvent event) {
        if (!areResourcesReleased()) {
            _helper.objectSetChanged(event);
        }
    }

    /**
     * Returns at once when already released.
     */
    @Override
    public void releaseResources() {
        if (areResourcesReleased()) {
            return;
        }
        // The helper goes first: it leaves the set, releases each item and drops its listeners
        // before the fields here are cleared.
        _helper.releaseResources();
        _creationMenu = null;
        _creationToolBar = null;
        _contextToolBar = null;
        _detailsPanels = null;
        super.releaseResources();
    }
}
