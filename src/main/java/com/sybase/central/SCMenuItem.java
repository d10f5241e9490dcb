package com.sybase.central;

import javax.swing.JMenuItem;

/**
 * <code>SCMenuItem</code> is the interface for a menu item.
 * A menu item may be part of a <code>SCMenu</code> object. An
 * <code>SCCommand</code> object supports the same behavior and
 * can be associated with a <code>SCMenuItem</code> object.
 */

public interface SCMenuItem
{
  /**
   * Gets the name or label to use for the menu item.
   *
   * @return	the name or label for this menu item
   *
   * @see	#getHintText
   * @see	#getCommandId
   * @see	#getJMenuItem
   */

  public String getName();

  /**
   * Gets the menu item. Note that the underlying object may need to
   * store a reference to the returned instance for use in
   * enabling/disabling commands. This object must be lightweight
   * (no heavyweight components or icons).
   *
   * @return	the menu item, or null for a separator
   *
   * @see	#getName
   * @see	#getHintText
   * @see	#getCommandId
   */

  public JMenuItem getJMenuItem();

  /**
   * Gets the one-line description of the menu item.
   *
   * @return	a description for the menu item, or null if none is provided
   *
   * @see	#getCommandId
   * @see	#getName
   * @see	#getJMenuItem
   */

  public String getHintText();

  /**
   * Gets the unique command id for this menu item.
   * The id must be unique at least for the extension, though
   * it is recommended that the id be unique across <b>all</b>
   * extensions. Range checking and the setup of a receiver
   * for the command should be done in the extension object
   * that has a method called on a menu selection.
   *
   * @return	the unique command ID for this menu item
   *
   * @see	#getName
   * @see	#getHintText
   * @see	#getJMenuItem
   */

  public int getCommandId();

}
