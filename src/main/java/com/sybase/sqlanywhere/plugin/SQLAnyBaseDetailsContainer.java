package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCContainer;
import com.sybase.central.SCContainerListener;
import com.sybase.central.SCDetailsContainer5;
import com.sybase.central.SCHeader;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCSearch2;
import com.sybase.central.SCSearchOption;
import com.sybase.central.SCToolBarButton;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.sqlanywhere.util.SQLAnyIconTextUserData;
import com.sybase.sqlanywhere.util.SQLAnySemanticObject;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSet;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetEvent;
import com.sybase.sqlanywhere.util.SQLAnySemanticObjectSetListener;
import com.sybase.sqlanywhere.util.SQLAnyUtils;

import java.awt.datatransfer.Transferable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * This is an abstract base container that is used to maintain an underlying
 * set of semantic objects in a tabular format. Most of the work is delegated
 * to a SQLAnyContainerHelper.
 *
 * It works with similar classes like SQLAnyBaseItem and SQLAnyBaseContainer
 * to provide additional context.
 *
 * Abstract methods need to be implemented and all the other callbacks must be
 * at least investigated to ensure desired behavior.
 *
 */
public abstract class SQLAnyBaseDetailsContainer implements
        SCDetailsContainer5, SCSearch2, SQLAnySemanticObjectSetListener {
    protected SQLAnyMenu _creationMenu;

    protected SQLAnyToolBarButton[] _creationToolBar;
    protected SQLAnyToolBarButton[] _contextToolBar;
    private String _name;
    private SQLAnyBaseContainer _parent;
    private SQLAnyContainerHelper _helper;
    private boolean _areResourcesReleased;

    protected String _debugString;

    /**
     * Constructs an instance of a details container that does not have an
     * underlying database semantic object set. The items displayed in this
     * container must be created manually and added to the container.
     *
     * @param name -
     *            the name of the container or post.
     * @param parent -
     *            the parent container.
     */
    public SQLAnyBaseDetailsContainer(final String name,
            final SQLAnyBaseContainer parent) {
        _name = name;
        _parent = parent;

        // The helper is built with no semantic object set, so items are added by hand through
        // addItem.
        _helper = new SQLAnyContainerHelper(this, null);
        _init();
    }

    /**
     * Constructs an instance of a details container that has an underlying
     * database semantic object set.
     *
     * SEE ALSO: The set of callback routines that are associated with this
     * container like SQLAnyBaseContainer, SQLAnyBaseItem,
     * SQLAnyBaseTreeViewContainer, SQLAnyBaseTreeViewItem .
     *
     * @param name -
     *            the name of the container or post.
     * @param parent -
     *            the parent container.
     * @param set -
     *            the underlying semantic object set.
     */
    public SQLAnyBaseDetailsContainer(final String name,
            final SQLAnyBaseContainer parent, final SQLAnySemanticObjectSet set) {
        _name = name;
        _parent = parent;
        // The helper keeps the semantic object set; this container passes set-change events to it
        // through objectSetChanged.
        _helper = new SQLAnyContainerHelper(this, set);
        _init();
    }

    private void _init() {
    }

    public void setDisplayName(String name) {
        _name = name;
    }

    public SQLAnyBaseContainer getParent() {
        return _parent;
    }

    abstract public SCProfile getSCProfile();

    /**
     * @return true; derived classes may override.
     */
    public boolean open() {
        return true;
    }

    /**
     * Hook for creating the items in the details panel. Does nothing by
     * default.
     *
     */
    public void populate() throws SQLAnyException {
    }

    /**
     * Constructs an item for the given semantic object. Returns null by
     * default.
     *
     * @param obj -
     *            the semantic object around which the item is constructed.
     *
     * @return the created item.
     */
    public SQLAnyBaseItem getItemInstance(final SQLAnySemanticObject obj) {
        return null;
    }

    public void detailsSelectionChanged(final Enumeration sel) {
    }

    /**
     * Callback to figure out if paste is allowed.
     *
     * @param currentMask -
     *            the flags/bit mask of any other conditions.
     * @param pasteEnum -
     *            the enumeration of selected items that may accept the dragged
     *            objects.
     * @param dataFlavorArg The data flavor property or null.
     *
     * @return the accumulated mask.
     */
    public int addPasteToMask(int currentMask, final Enumeration pasteEnum,
            final String[] dataFlavorArg) {

        int mask = currentMask;

        // The check runs with allowCompatible set to false, so only exact data flavor matches
        // count toward the paste bit.
        if (arePastable(pasteEnum, dataFlavorArg, false)) {
            // paste flag
            mask |= 0x10;
        }

        return mask;

    }

    /**
     * Callback to help determine if the dragged objects can be pasted onto
     * this container.
     *
     * @param dragEnum -
     *            the dragged semantic objects.
     * @param dataFlavorArg -
     *            property or null.
     * @param allowCompatible If true, check for compatible data flavors.
     *
     * @return true if every dragged object has a pastable data flavor; false
     *         if there are none.
     */
    public boolean arePastable(final Enumeration dragEnum,
            final String[] dataFlavorArg, final boolean allowCompatible) {

        // A null or empty enumeration is treated as not pastable, so an empty drag never sets the
        // paste bit in addPasteToMask.
        if ((dragEnum == null) || !dragEnum.hasMoreElements()) {
            return false;
        }

        // The first transferable with no pastable data flavor ends the loop with false; the result
        // is true only if every element has one. Each element is cast to Transferable, so any
        // other element type throws ClassCastException.
        while (dragEnum.hasMoreElements()) {
            final Transferable thisTransferable = (Transferable) dragEnum
                    .nextElement();

            final Object sqlTypeName = SQLAnyBaseItem.findPastableDataFlavor(
                    this, thisTransferable, dataFlavorArg, allowCompatible,
                    null);

            if (sqlTypeName == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Callback to determine if the specified obj can be pasted/dragged onto
     * this item.
     *
     * @param obj -
     *            the dragged object.
     * @param isMove -
     *            true if the object will be moved (deleted from source).
     *
     * @return true if this item will accept dragged object.
     */
    public boolean isPastable(final Object obj, final boolean isMove) {
        return true;
    }

    /**
     *
     * @return the underlying semantic object set that is manipulated by this
     *         container.
     */
    public SQLAnySemanticObjectSet getSemanticObjectSet() {
        // Every accessor and mutator below checks the released flag first, because
        // releaseResources sets _helper and _parent to null; without the guard a call after
        // release would throw a NullPointerException. Getters then return an empty or neutral
        // value and setters do nothing.
        if (_areResourcesReleased) {
            return null;
        }
        // This returns null after release, so callers cannot assume a set exists even when one was
        // given to the constructor.
        return _helper.getSemanticObjectSet();
    }

    public void setSemanticObjectSet(final SQLAnySemanticObjectSet set) {
        if (areResourcesReleased()) {
            return;
        }
        _helper.setSemanticObjectSet(set);
    }

    // --------------------------------------------------------
    // Container helper methods
    // --------------------------------------------------------

    public String getFullDisplayName() {
        if (_areResourcesReleased) {
            return "";
        }
        return _helper.getFullDisplayName();
    }

    public String[] getFullDisplayNameAsStringArray() {
        if (_areResourcesReleased) {
            return SQLAnyUtils.EMPTY_STRING_ARRAY;
        }
        return _helper.getFullDisplayNameAsStringArray();
    }

    public List<String> getFullDisplayNameAsStringList() {
        if (_areResourcesReleased) {
            // The empty list returned after release is a fixed-size view from Arrays.asList, so
            // adding to it throws.
            return Arrays.asList(SQLAnyUtils.EMPTY_STRING_ARRAY);
        }
        return _helper.getFullDisplayNameAsStringList();
    }

    public String getProfileKeyPrefix() {
        if (_areResourcesReleased) {
            return "";
        }
        return _helper.getProfileKeyPrefix();
    }

    public void setProfileKeyPrefix(final String profileKeyPrefix) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setProfileKeyPrefix(profileKeyPrefix);
    }

    public void setHeadingInfo(final SQLAnyHeader[] headingInfo) {
        if (_areResourcesReleased) {
            return;
        }
        // A sort column of -1 and a default order of true are passed when the caller gives none;
        // the helper decides what they mean.
        _helper.setHeadingInfo(headingInfo, null, -1, true);
    }

    public void setHeadingInfo(final SQLAnyHeader[] headingInfo,
            final int[] defaultVisColumns) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setHeadingInfo(headingInfo, defaultVisColumns, -1, true);
    }

    public void setHeadingInfo(final SQLAnyHeader[] headingInfo,
            final int[] defaultVisColumns, final int defaultSortColumn) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setHeadingInfo(headingInfo, defaultVisColumns,
                defaultSortColumn, true);
    }

    public void setHeadingInfo(final SQLAnyHeader[] headingInfo,
            final int[] defaultVisColumns, final int defaultSortColumn,
            final boolean defaultOrder) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setHeadingInfo(headingInfo, defaultVisColumns,
                defaultSortColumn, defaultOrder);
    }

    public boolean isOpened() {
        if (_areResourcesReleased) {
            return false;
        }
        return _helper.isOpened();
    }

    public void setOpened(final boolean opened) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setOpened(opened);
    }

    public long getTimestamp() {
        if (_areResourcesReleased) {
            // -1 is returned after release, so it can be told apart from a real timestamp.
            return -1;
        }
        return _helper.getTimestamp();
    }

    public void setTimestamp() {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setTimestamp();
    }

    public void resetTimestamp() {
        if (_areResourcesReleased) {
            return;
        }
        _helper.resetTimestamp();
    }

    /**
     * See the corresponding documentation within the ContainerHelper class.
     *
     * @param searchStr -
     *            the searchString.
     *
     * @return the found item, or null.
     */
    public Object findItem(final String searchStr) {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.findItem(searchStr);
    }

    public SQLAnyBaseItem findItem(final SQLAnySemanticObject obj) {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.findItem(obj);
    }

    public SQLAnyBaseItem findItemByKeyString(final SQLAnySemanticObject obj) {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.findItemByKeyString(obj);
    }

    public SQLAnyBaseItem findItemByKey(final Object key) {
        if (areResourcesReleased()) {
            return null;
        }
        return _helper.findItemByKey(key);
    }

    public boolean selectListItem(final String itemDisplayName)
            throws SQLAnyException {
        if (_areResourcesReleased) {
            return false;
        }
        return _helper.selectListItem(itemDisplayName);
    }

    public boolean selectListItem(final SQLAnyBaseItem item) {
        if (_areResourcesReleased) {
            return false;
        }
        return _helper.selectListItem(item);
    }

    public Object getItem(final String key) throws SQLAnyException {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.getItem(key);
    }

    public Iterator getItems(final int itemSelectionType) throws SQLAnyException {
        if (_areResourcesReleased) {
            // An empty iterator is returned instead of null, so callers can loop over the result
            // without a null check.
            return Collections.EMPTY_LIST.iterator();
        }
        // The one-argument forms pass refreshFlag as true to the helper.
        return _helper.getItems(itemSelectionType, true);
    }

    public Iterator getItems(final int itemSelectionType, final boolean refreshFlag)
            throws SQLAnyException {
        if (_areResourcesReleased) {
            return Collections.EMPTY_LIST.iterator();
        }
        return _helper.getItems(itemSelectionType, refreshFlag);
    }

    public Vector getItemsVector(final int itemSelectionType)
            throws SQLAnyException {
        if (_areResourcesReleased) {
            // The empty vector returned after release is a shared constant from SQLAnyUtils;
            // callers must not add to it.
            return SQLAnyUtils.EMPTY_VECTOR;
        }
        return _helper.getItemsVector(itemSelectionType, true);
    }

    public Vector getItemsVector(final int itemSelectionType,
            final boolean refreshFlag) throws SQLAnyException {
        if (_areResourcesReleased) {
            return SQLAnyUtils.EMPTY_VECTOR;
        }
        return _helper.getItemsVector(itemSelectionType, refreshFlag);
    }

    /**
     * Returns the items of this container as IconTextUserData objects.
     *
     * @param itemSelectionType -
     *            whether or not to select visible or hidden items also.
     *
     * @return the Vector containing the IconTextUserData objects
     */
    public Vector<SQLAnyIconTextUserData> getIconTextUserDataItems(
            final int itemSelectionType) throws SQLAnyException {
        if (_areResourcesReleased) {
            // This overload returns a new empty Vector, unlike the two-argument one, which returns
            // the shared constant.
            return new Vector<SQLAnyIconTextUserData>();
        }
        return _helper.getIconTextUserDataItems(itemSelectionType, true);
    }

    public Vector getIconTextUserDataItems(final int itemSelectionType,
            final boolean refreshFlag) throws SQLAnyException {
        if (_areResourcesReleased) {
            return SQLAnyUtils.EMPTY_VECTOR;
        }
        return _helper.getIconTextUserDataItems(itemSelectionType, refreshFlag);
    }

    /**
     * @return the total number of items within the container.
     */
    public int getItemCount() throws SQLAnyException {
        if (_areResourcesReleased) {
            return 0;
        }
        return _helper.getItemCount();
    }

    /**
     * Generates a name for a pasted copy of an item.
     *
     * @param type -
     *            the corresponding SQL Item type of the dropped object
     *            semantic.
     * @param oldName -
     *            the user visible name associated with the dropped object.
     * @param renamePrefix -
     *            a fully customized renamePrefix.
     *
     * @return the generated name.
     */
    public String generateCopyName(final int type, final String oldName,
            final String renamePrefix) throws SQLAnyException {
        if (_areResourcesReleased) {
            return "";
        }
        return _helper.generateCopyName(type, oldName, renamePrefix);
    }

    /**
     * Adds the specified item to the details panel.
     *
     * @param item -
     *            the specified item.
     */
    public void addItem(final SCItem item) {
        if (_areResourcesReleased) {
            return;
        }
        // The one-argument and two-argument forms pass false for applyTextSearch, and the
        // one-argument form also passes false for causeRefresh.
        _helper.addItem(item, false, false);
    }

    public void addItem(final SCItem item, final boolean causeRefresh) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.addItem(item, causeRefresh, false);
    }

    /**
     * Helper method that adds the specified item to the details panel.
     *
     * @param item -
     *            the specified item to be added to the details panel.
     * @param causeRefresh -
     *            a flag to indicate whether the addition will cause a refresh.
     * @param applyTextSearch -
     *            a flag to indicate whether the text search change should be
     *            applied to the concrete instance.
     */
    public void addItem(final SCItem item, final boolean causeRefresh,
            final boolean applyTextSearch) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.addItem(item, causeRefresh, applyTextSearch);
    }

    /**
     * Removes the specified item from the details panel.
     *
     * @param item -
     *            the specified item.
     */
    public void removeItem(final SCItem item) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.removeItem(item);
    }

    public void clearItems() {
        if (_areResourcesReleased) {
            return;
        }
        _helper.clearItems();
    }

    public void sortItems(final int column) {
        if (_areResourcesReleased) {
            return;
        }
        // A sort with no direction given is ascending.
        _helper.sortItems(column, true);
    }

    public void sortItems(final int column, final boolean ascending) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.sortItems(column, ascending);
    }

    public void refresh() {
        if (_areResourcesReleased) {
            return;
        }
        _helper.refresh();
    }

    public void redisplayItem(final SCItem itemToRedisplay) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.redisplayItem(itemToRedisplay);
    }

    public void selectItem(final SCItem item) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.selectItem(item);
    }

    public void selectItems(final SCItem[] items) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.selectItems(items);
    }

    /**
     * Searches the ancestor hierarchy for the parameter class.
     *
     * @param parentClass -
     *            the parent class.
     *
     * @return container that satisfies queried parent class else null.
     */
    public Object getAncestor(final Class parentClass) {
        if (_areResourcesReleased) {
            return null;
        }

        // The walk stops at the first ancestor whose class is parentClass or a subclass of it. A
        // null parentClass throws when the parent is not null, because isAssignableFrom is called
        // on it.
        if (_parent == null) {
            return null;
        } else if (parentClass.isAssignableFrom(_parent.getClass())) {
            return _parent;
        }

        // Past the direct parent the search is handed to the parent container, which continues up
        // the chain.
        return _parent.getAncestor(parentClass);
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public String getDisplayName() {
        return _name;
    }

    public void open(final int flag) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.open(flag);
    }

    public void close() {
        if (_areResourcesReleased) {
            return;
        }
        _helper.close();
    }

    /*
     * Simply forwards the command to the parent container.
     *
     * @param frame -
     *            the hosting frame.
     * @param cmdId -
     *            the command id.
     * @param objs -
     *            enumeration of explicitly selected objects.
     * @param flag -
     *            the command id modifier if supported.
     */
    public void onCommand(final JFrame frame, final int cmdId,
            final Enumeration objs, final int flag) {
        if (_areResourcesReleased) {
            return;
        }
        // Commands are always handled by the parent, which must not be null while resources are
        // held; a container built with a null parent throws here.
        _parent.onCommand(frame, cmdId, objs, flag);
    }

    public boolean onNotify(final JFrame frame, final int notificationId,
            final int selection) {
        return true;
    }

    public SCMenu getContextMenu() {
        if (_areResourcesReleased) {
            return null;
        }

        // The context menu and enabled command ids come from the parent as well, so the same
        // non-null parent requirement applies.
        return _parent.getContextMenu();
    }

    public SCMenu getCreationMenu() {
        return _creationMenu;
    }

    public SCHeader[] getHeadingInfo() {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.getHeadingInfo();
    }

    public Enumeration getItems() {
        if (_areResourcesReleased) {
            return SQLAnyUtils.EMPTY_VECTOR.elements();
        }
        return _helper.getItems();
    }

    public void addContainerListener(final SCContainerListener cl) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.addContainerListener(cl);
    }

    public void removeContainerListener(final SCContainerListener cl) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.removeContainerListener(cl);
    }

    public void columnWidthsChanged(final int[] widths) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.columnWidthsChanged(widths);
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(
        "EI_EXPOSE_REP")
    public SCToolBarButton[] getCreationToolBarButtons() {
        // The internal array is returned as is, so changes made by the caller affect this
        // container. The creation menu and both toolbar arrays stay readable after release, when
        // they are null.
        return _creationToolBar;
    }

    public SCMenu[] getContextMenuBarMenus() {
        return null;
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings(
        "EI_EXPOSE_REP")
    public SCToolBarButton[] getContextToolBarButtons() {
        return _contextToolBar;
    }

    public int[] getEnabledContextCmdIds() {
        if (_areResourcesReleased) {
            return null;
        }
        return _parent.getEnabledContextCmdIds();
    }

    public int[] getVisibleColumns() {
        if (_areResourcesReleased) {
            return null;
        }
        return _helper.getVisibleColumns();
    }

    public void setVisibleColumns(final int[] visColumns) {
        if (_areResourcesReleased) {
            return;
        }
        _helper.setVisibleColumns(visColumns);
    }

    public int getSortedColumn() {
        if (_areResourcesReleased) {
            // 0 is returned after release, the same value as the first column index.
            return 0;
        }
        return _helper.getSortedColumn();
    }

    /**
     * Teardown runs in a fixed order: close while the helper still exists, then let the helper
     * release its own resources, then drop references and set the flag last. Calling it a second
     * time returns at once.
     */
    public void releaseResources() {
        if (_areResourcesReleased) {
            return;
        }

        // isOpened must be asked before _helper is cleared, since it reads through the helper;
        // once the flag is set it would always report false.
        if (isOpened()) {
            close();
        }

        // The null check allows for a helper that was never assigned; after a release this line is
        // not reached because of the early return.
        if (_helper != null) {
            _helper.releaseResources();
        }

        _creationMenu = null;
        _creationToolBar = null;
        _contextToolBar = null;
        _name = null;

        _parent = null;

        _helper = null;
        // The flag is set only after every reference is cleared, so each guarded method sees
        // either the live state or the fully released state.
        _areResourcesReleased = true;
    }

    public boolean onNotify(final JFrame frame, final int cmd,
            final Enumeration items, final int selection) {
        // After release this reports true, which matches the value the three-argument onNotify
        // overload always returns.
        if (_areResourcesReleased) {
            return true;
        }
        return _helper.onNotify(frame, cmd, items, selection);
    }

    public SCMenu getContextMenu(final boolean returnNull, final Enumeration items) {
        if (_areResourcesReleased) {
            return null;
        }
        return _parent.getContextMenu(returnNull, items);
    }

    public void onHelp() {
    }

    public boolean areResourcesReleased() {
        return _areResourcesReleased;
    }

    /**
     * Forwards the command notification to the parent container, if any.
     *
     * @return true if there is no parent, else the parent's result.
     */
    public boolean onCommandNotification(final JFrame frame, final int cmd,
            final Enumeration items, final int selection) {
        // Unlike onCommand, this method checks for a null parent and does not check the released
        // flag. After a release _parent is null, so it returns true.
        if (getParent() == null) {
            return true;
        }

        return getParent().onCommandNotification(frame, cmd, items, selection);
    }

    public SCSearchOption[] getSCSearchOptions() {
        return null;
    }

    public void searchOptionChange(final int[] searchOption) {
    }

    public boolean search(final String text, final int[] searchOptions,
            final String[] colFlagsArg) {
        return false;
    }

    public void stopSearch() {
    }

    public boolean search(final String text, final int[] searchOptions,
            final String[] columnNamesArg, final SCContainer _currentContainer) {
        return false;
    }

    /**
     * Set-change events that arrive after release are ignored, because the helper no longer
     * exists.
     */
    @Override
    public void objectSetChanged(final SQLAnySemanticObjectSetEvent event) {
        if (areResourcesReleased()) {
            return;
        }

        _helper.objectSetChanged(event);
    }
}
