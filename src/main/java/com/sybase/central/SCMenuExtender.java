package com.sybase.central;

import javax.swing.JFrame;

/**
 * <code>SCMenuExtender</code> is the callback interface that
 * a plug-in uses to extend the menu bar or any of its
 * submenus (i.e. sub-menu items of File, Edit, etc.).
 */

public interface SCMenuExtender
{
  /**
   * Gets the top-level menu to add to the menu bar, or the
   * popup menu, etc.
   *
   * @return	the top-level menu for your feature area
   */

  public SCMenu getTopLevelMenu();

  /**
   * Called when the user selects a menu item. The command id
   * is for a menu item that this interface defines.
   *
   * @param	command_id the unique id of the command to do something
   */

  public void onCommand( JFrame viewer_frame, int command_id, Object viewer);

}
