package com.sybase.central;

/**
 * <code>SCTaskList</code> is the interface that represents a list
 * of task items. The items will be of <code>SCTaskItem</code> type.
 * A quick launch window that displays a task list will call the
 * getTaskListName, getTasks, getTaskListToolTip, and isExpanded methods.
 *
 * @see		SCTaskItem 
 */

public interface SCTaskList
{

  /**
   * Gets the name (text) of this task list.
   *
   * @return	a string representing a name for a task list
   *
   * @see	#getTasks
   * @see	#getTaskListToolTip
   * @see	#isExpanded
   */

  public String getTaskListName();

  /**
   * Gets the array of <code>SCTaskItem</code> in this <code>SCTaskList</code>
   * object. If null is returned or if a list of zero length is returned,
   * then this task list <b>will not</b> be added to any quick launch task panels.
   *
   * @return	an array of possible reachable task items
   *
   * @see	#getTaskListName
   * @see	#getTaskListToolTip
   * @see	#isExpanded
   */

  public SCTaskItem[] getTasks();

  /**
   * Gets the tool tip text for this task list. The framework will 
   * listen for when the mouse cursor enters the title pane (with 
   * the label text just preceding it) and the method this method is by then.
   *
   * @return	a text suitable for a task list title tooltip
   *
   * @see	#getTaskListName
   * @see	#getTasks
   * @see	#isExpanded
   */

  public String getTaskListToolTip();

  /**
   * Notifies this task list if it should be expanded. The framework will
   * call this method whenever you have added a new task list to the main
   * window's quick launch panel.
   *
   * @return	true if the task list should be expanded, otherwise false to
   * collapse it
   *
   * @see	#getTaskListToolTip
   * @see	#getTaskListName
   * @see	#getTasks
   */

  public boolean isExpanded();

}
