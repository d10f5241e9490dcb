package com.sybase.central.viewer;

import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * A descendant of <code>JList</code>.
 *
 *
 * @see     SCIconTextData
 * @see SCScrollPane
 */

class SCList extends JList<Object> {

    /**
     * A <code>String</code> that contains an empty string.
     */
    private static final String STR_EMPTY = "";

    /**
     * A reference to the <code>DefaultListModel</code> component.
     */
    private DefaultListModel<Object> _model;

    /**
     * A reference to the <code>SCScrollPane</code> component.
     */
    private SCScrollPane _scrollPane;

    /**
     * Constructs an empty <code>SCList</code>.
     */
    public SCList() {
        // The list keeps its own DefaultListModel so the item helpers below can edit entries in
        // place.
        super();

        _model = new DefaultListModel<Object>();

        setModel(_model);

        _init();
    }

    /**
     * Constructor to accept a DefaultListModel. Necessary for subclasses.
     *
     * @param model The DefaultListModel to set
     */
    SCList(DefaultListModel<Object> model) {
        // Unlike the other constructors, this one skips _init, so getScrollPane returns null for
        // lists built this way.
        super(model);

        _model = model;
    }

    /**
     * Constructs an <code>SCList</code> that displays the elements
     * in the specified non-null array.
     *
     * @param listData The array used to construct the list
     */
    public SCList(Object[] listData) {
        super();

        // The overload below replaces the model; an array of null elements is accepted, but a null
        // array throws.
        setModel(listData);

        _init();
    }

    /**
     * Constructs an <code>SCList</code> that displays the elements
     * in the specified vector.
     *
     * @param listData The vector used to construct the list
     */
    public SCList(Vector listData) {
        super();

        setModel(listData);

        _init();
    }

    /**
     * Initializes any <code>SCList</code> data members.
     */
    private void _init() {
        // The list creates its own scroll pane, so callers add getScrollPane() to a container
        // rather than the list.
        _scrollPane = new SCScrollPane(this);
    }

    /**
     * Releases reference to SCList resources, so the resources can be
     * garbage collected more quickly when the caller no longer needs
     * them but still has a reference to the SCList object.
     */
    public void releaseResources() {
        // After this call, any method that uses _model throws NullPointerException.
        _model = null;
        _scrollPane = null;
    }

    /**
     * Sets the model for the list to the specified array of objects.
     *
     * @param listData The array used to construct the model
     */
    public void setModel(Object[] listData) {
        // A new model is built each time instead of clearing the old one, so listeners on the old
        // model see no changes.
        _model = new DefaultListModel<Object>();

        for (int index = 0, length = listData.length; index < length; index++) {
            _model.addElement(listData[index]);
        }

        setModel(_model);
    }

    /**
     * Sets the model for the list to the specified set of objects.
     *
     * @param listData The vector used to construct the model
     */
    public void setModel(Vector listData) {
        _model = new DefaultListModel<Object>();

        for (int index = 0, length = listData.size();
                index < length; index++) {
            _model.addElement(listData.get(index));
        }

        setModel(_model);
    }

    /**
     * Determines the presence of a <code>SCIconTextDataListCellRenderer</code>
     * cell renderer on this <code>SCList</code>.
     *
     * @return <code>true</code> If the <code>SCList</code> has an
     *      <code>SCIconTextDataListCellRenderer</code> cell renderer;
     *      otherwise false
     */
    public boolean getHasIconTextData() {
        return (getCellRenderer() instanceof SCIconTextDataListCellRenderer);
    }

    /**
     * Sets the presence of a <code>SCIconTextDataListCellRenderer</code>
     * cell renderer on this <code>SCList</code>.
     *
     * @param hasIconTextData <code>true</code> To add an
     *      <code>SCIconTextDataListCellRenderer</code> cell renderer
     */
    public void setHasIconTextData(boolean hasIconTextData) {
        // Turning the flag off installs a fresh default renderer, dropping any custom renderer.
        setCellRenderer(
            hasIconTextData ? new SCIconTextDataListCellRenderer() :
                new DefaultListCellRenderer());
    }

    /**
     * Obtains a reference to the <code>SCScrollPane</code> that
     * contains this <code>SCList</code>.
     *
     * @return The <code>SCScrollPane</code> that contains
     *      the <code>SCList</code>
     */
    public SCScrollPane getScrollPane() {
        return _scrollPane;
    }

    /**
     * Obtains the number of items (objects) in this <code>SCList</code>.
     *
     * @return The number of items
     */
    public int getItemCount() {
        return _model.getSize();
    }

    /**
     * Selects an item.
     *
     * @param index The index of the item to select
     */
    public void selectItem(int index) {
        setSelectionInterval(index, index);
    }

    /**
     * Selects the list items indicated by the range that starts at
     * <code>fromIndex</code> and ends at <code>toIndex</code>.
     *
     * @param fromIndex The index where the item that indicates
     *                  the start of the range of items resides
     * @param toIndex The index where the item that indicates
     *                  the end of the range of items resides
     */
    public void selectRows(int fromIndex, int toIndex) {
        // In single-selection mode only toIndex ends up selected.
        setSelectionInterval(fromIndex, toIndex);
    }

    /**
     * Selects several items.
     *
     * @param indices The indices where the items reside
     *                that are to be selected
     */
    public void selectItems(int[] indices) {
        // The earlier selection is dropped first; duplicate indices are harmless.
        clearSelection();

        for (int index : indices) {
            addSelectionInterval(index, index);
        }
    }

    /**
     * Obtains an object stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     *
     * @return The generic Object that was obtained
     */
    public Object getValueAt(int index) {
        return _model.get(index);
    }

    /**
     * Sets an object stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     * @param value The generic object to store in the list
     */
    public void setValueAt(int index, Object value) {
        _model.set(index, value);
    }

    /**
     * Obtains the <code>String</code> stored in the list before
     * returning a reference to it. The <code>index</code> parameter
     * is used to obtain the position of the string to be returned.
     *
     * @param index The position pointer for the list item
     *
     * @return The <code>String</code> obtained
     */
    public String getStringAt(int index) {
        Object value = _model.get(index);

        // A null entry reads as an empty string, so search and display never see null.
        return value == null ? STR_EMPTY : value.toString();
    }

    /**
     * Sets the string stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     * @param string The <code>String</code> to store in the list
     */
    public void setStringAt(int index, String string) {
        Object value = _model.get(index);
        Object string2 = null;

        // Plain strings and empty slots are replaced outright; icon-text items keep their icon and
        // change text only.
        if (value == null || value instanceof String) {
            string2 = string;
        } else if (value instanceof SCIconTextData) {
            SCIconTextData iconTextData = (SCIconTextData)value;

            // The item is changed in place; setting it back into the model below fires a change
            // event so the view repaints.
            iconTextData.text = string;

            string2 = iconTextData;
        } else {
            // Entries of any other type cannot take text and are rejected rather than overwritten.
            throw new UnsupportedOperationException();
        }

        _model.set(index, string2);
    }

    /**
     * Obtains the icon image stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     *
     * @return The <code>Icon</code> obtained
     */
    public Icon getIconAt(int index) {
        Object value = _model.get(index);
        Icon icon = null;

        if (value == null) {
            icon = null;
        } else if (value instanceof Icon) {
            icon = (Icon)value;
        } else if (value instanceof SCIconTextData) {
            icon = ((SCIconTextData)value).icon;
        } else {
            throw new UnsupportedOperationException();
        }

        return icon;
    }

    /**
     * Sets the icon image stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     * @param icon The <code>Icon</code> to store in the list
     */
    public void setIconAt(int index, Icon icon) {
        Object value = _model.get(index);
        Object icon2 = null;
        // The same rule as setStringAt: only empty slots, icons and icon-text items accept an
        // icon.
        if (value == null || value instanceof Icon) {
            icon2 = icon;
        } else if (value instanceof SCIconTextData) {
            SCIconTextData iconTextData = (SCIconTextData)value;

            iconTextData.icon = icon;

            icon2 = iconTextData;
        } else {
            throw new UnsupportedOperationException();
        }

        _model.set(index, icon2);
    }

    /**
     * Obtains the user data stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     *
     * @return An object that represents the user data obtained
     *
     */
    public Object getUserDataAt(int index) {
        Object value = _model.get(index);
        Object userData = null;

        // Items without user data throw rather than return null, so callers can tell them apart
        // from items whose user data is null.
        if (value != null && value instanceof SCUserData) {
            userData = ((SCUserData)value).getUserData();
        } else {
            throw new UnsupportedOperationException();
        }

        return userData;
    }

    /**
     * Sets the user data stored in the list at the position
     * indicated by <code>index</code>.
     *
     * @param index The position pointer for the list item
     * @param userData The user data to store in the list
     */
    public void setUserDataAt(int index, Object userData) {
        Object value = _model.get(index);

        // User data can only be set on items that already carry a user-data slot; a plain string
        // or icon is not wrapped.
        if (value == null || ! (value instanceof SCUserData)) {
            throw new UnsupportedOperationException();
        }

        ((SCUserData)value).setUserData(userData);

        // Setting the same object back fires a change event so renderers refresh.
        _model.set(index, value);
    }

    /**
     * Finds an item.
     *
     * @param string The text to search for
     *
     * @return The index of the item found, or -1 if none was found
     */
    public int findItem(String string) {
        return findItem(string, 0, _model.getSize(), false, false);
    }

    /**
     * Finds an item starting at the index specified.
     *
     * @param string The text to search for
     * @param startIndex The initial index where the search for
     *      the item should begin
     *
     * @return The index of the item found, or -1 if none was found
     */
    public int findItem(String string, int startIndex) {
        return findItem(string, startIndex, _model.getSize(), false, false);
    }

    /**
     * Finds an item.
     *
     * @param string The text to search for
     * @param startIndex The initial index where the search for
     *      the item should begin
     * @param endIndex The index just past the range of items to search
     * @param ignoreCase true If the case should be ignored; otherwise false
     * @param prefixMatch true to match items that begin with the text;
     *      otherwise the item's whole text is compared
     *
     * @return The index of the item found, or -1 if none was found
     */
    public int findItem(String string, int startIndex, int endIndex,
        boolean ignoreCase, boolean prefixMatch) {
        int stringLength = string.length();

        // The range is half-open: endIndex is excluded. An empty search string matches the first
        // empty item, or any item when prefixMatch is true.
        for (int index = startIndex; index < endIndex; index++) {
            String string2 = getStringAt(index);

            // With prefixMatch false, matching the item's full length means a shorter search
            // string fails, so "ab" finds "ab" but not "abc".
            if (string2 != null
                    && (prefixMatch || string2.length() == stringLength)
                    && string2.regionMatches(ignoreCase, 0,
                    string, 0,
                    prefixMatch ? stringLength : string2.length())) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Moves an item.
     *
     * @param fromIndex The initial index where the item currently resides
     * @param toIndex The new index where the item will reside
     */
    public void moveItem(int fromIndex, int toIndex) {
        // toIndex is read after the removal, so moving forward lands one slot earlier than the
        // item's old neighbour at that index.
        Object value = _model.remove(fromIndex);

        _model.add(toIndex, value);
    }

    /**
     * Adds an item.
     *
     * @param value The generic object to add
     */
    public void addItem(Object value) {
        _model.addElement(value);
    }

    /**
     * Inserts an item at index specified.
     *
     * @param index The position pointer for the item to insert
     * @param value The generic object to add
     */
    public void insertItem(int index, Object value) {
        _model.add(index, value);
    }

    /**
     * Removes an item.
     *
     * @param index The position pointer for the item to remove
     */
    public void removeItem(int index) {
        _model.remove(index);
    }

    /**
     * Clears the <code>List</code> of items.
     */
    public void clear() {
        _model.clear();
    }
}
