package com.sybase.central;

import javax.swing.Icon;

/**
 * The interface to implement to have a task item become part
 * of a <code>SCTaskList</code> object. A task list object is
 * a set of task items which can be used to do series of
 * steps to accomplish a goal.
 *
 * @see		SCTaskList SCCommand
 */

public interface SCTaskItem
{

  /**
   * Notifies the task item to return the name (text) of this task.
   *
   * @return	a string representing this task
   *
   * @see	#getCommandId
   */

  public String getText();

  /**
   * Notifies the task item to return an image representing this task.
   *
   * @return	an icon representing this task
   *
   * @see	#getCommandId
   * @see	#getText
   */

  public Icon getImage();

  /**
   * The tool tip label for this task item.
   *
   * @return	the tool tip text for a command
   *
   * @see	#getCommandId
   * @see	#getText
   */

  public String getToolTip();

  /**
   * Gets the command id associated to this menu item. The method
   * <code>SCViewerItemUtil.getCommandById(...)</code> is used to get
   * the command item itself from within the framework.
   *
   * @return	the id associated with this command
   *
   * @see	#getText
   * @see	#getImage
   */

  public int getCommandId();

}
