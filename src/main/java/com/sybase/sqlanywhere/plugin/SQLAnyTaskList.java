/*
 * Holds a named task list with an optional tooltip, an expanded flag and its task items for the
 * SCTaskList interface.
 */
package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;

import java.util.Arrays;

public class SQLAnyTaskList implements SCTaskList {

  private String _name;
  private String _toolTip;
  private boolean _isExpanded;
  private SQLAnyTaskItem[] _items;

  /**
   * The shorter constructors default to no tooltip, and this one also defaults to expanded.
   */
  public SQLAnyTaskList(String name, SQLAnyTaskItem... items) {
    this(name, null, true, items);
  }

  public SQLAnyTaskList(String name, boolean isExpanded,
                        SQLAnyTaskItem... items) {
    this(name, null, isExpanded, items);
  }

  public SQLAnyTaskList(String name, String toolTip, boolean isExpanded,
                        SQLAnyTaskItem... items) {
    super();
    _name = name;
    _toolTip = toolTip;
    _isExpanded = isExpanded;
    // The varargs array is kept as passed, so a caller that passes an explicit array shares it
    // with this list; getTasks copies it on the way out.
    _items = items;
  }

  public void setExpanded(boolean isExpanded) {
    _isExpanded = isExpanded;
  }

  @Override
  public String getTaskListName() {
    return _name;
  }

  @Override
  public String getTaskListToolTip() {
    return _toolTip;
  }

  @Override
  public boolean isExpanded() {
    return _isExpanded;
  }

  @Override
  public SCTaskItem[] getTasks() {
    /*
     * Return a shallow copy of the array.
     */
    return Arrays.copyOf(_items, _items.length);
  }
}
