/*
 * Holds a named group of task items with a tooltip and an expanded flag for the SCTaskList
 * interface. The items array is stored by reference, not copied, so later changes the caller makes
 * to that array show through getTasks.
 */
package com.sybase.central;

public class DefaultSCTaskList implements SCTaskList {
    private String _name = null;
    private SCTaskItem[] _items = null;
    private String _toolTip = null;
    private boolean _initiallyExpanded;

    public DefaultSCTaskList(String name, SCTaskItem[] items, String toolTip, boolean _initiallyExpanded) {
        this._name = name;
        this._items = items;
        this._toolTip = toolTip;
        this._initiallyExpanded = _initiallyExpanded;
    }

    /**
     * Changes what isExpanded reports; this is the only value that can change after construction.
     */
    public void setInitiallyExpanded(boolean initiallyExpanded) {
        this._initiallyExpanded = initiallyExpanded;
    }

    @Override // com.sybase.central.SCTaskList
    public String getTaskListName() {
        return this._name;
    }

    @Override // com.sybase.central.SCTaskList
    public String getTaskListToolTip() {
        return this._toolTip;
    }

    @Override // com.sybase.central.SCTaskList
    public SCTaskItem[] getTasks() {
        return this._items;
    }

    @Override // com.sybase.central.SCTaskList
    public boolean isExpanded() {
        return this._initiallyExpanded;
    }
}
