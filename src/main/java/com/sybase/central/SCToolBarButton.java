package com.sybase.central;

import javax.swing.AbstractButton;

/**
 * <code>SCToolBarButton</code> is the interface for a tool bar button 
 * or a seperator. Both <code>SCMenuItem</code> and <code>SCCommand</code> 
 * objects support this same behavior and all menu items can also 
 * optionally have an associated tool bar button.
 */

public interface SCToolBarButton
{
  /**
   * Gets the actual button (JButton, JLabel, etc.). Note that the
   * underlying object may need to store a reference to the returned
   * instance for use in enabling/disabling commands. This object must
   * be lightweight (no heavyweight components or icons).
   *
   * @return	either an image, label, button or any other compatible component
   */

  public AbstractButton getButton();

  /**
   * Gets the command's unique command id.
   *
   * @return	the unique command ID for this command
   *
   * @see	#getButton
   */

  public int getCommandId();

}
