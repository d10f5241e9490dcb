package com.sybase.central;

/**
 * <code>SCMenuItem2</code> is an extension of the <code>SCMenuItem</code>
 * interface. Currently it defines a method that allows the caller to ensure
 * that a menu item is selected.
 */
public interface SCMenuItem2 extends SCMenuItem
{
  /**
   * Notifies the menu item that the selected state of the menu item should be
   * toggled. A menu item only needs to respond as necessary to such
   * notifications.
   */
  void setSelected( boolean bSelected );

}
