package com.sybase.central;

/**
 * <code>SCMenu</code> is the interface that represents a menu
 * of several menu items, including separators, for extending
 * the menu bar, sub-menus, pop-up menus, popup sub-menus, or
 * properties menu.
 */

public interface SCMenu extends SCMenuItem
{

  /**
   * Gets an array of the <code>SCMenuItem</code> in this <code>SCMenu</code>
   * object.
   *
   */

  public SCMenuItem[] getMenuItems();

}
