package com.sybase.central;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * <code>SCViewerManager</code> is the interface that a plug-in
 * provider implements in order to provide an object structure.
 * This allows containers and items (leaves of the tree) to
 * be organized in a meaningful way that conveys to a user selected
 * pieces of information for sifting them through the tree.
 *
 * @see		SCContainer 
 * @see		SCItem 
 */
      
public interface SCViewerManager
{

  /**
   * Gets the viewer frame.
   *
   * @return	the currently viewer frame
   *
   * @see	#setSelectedDetailsItems
   * @see	#removePopupMenu
   * @see	#setPopupMenu
   * @see	#buildContextMenuItems
   */

  public JFrame getViewerFrame();

  /**
   * Sets the current item selection in the <code>SCViewerPane</code>.
   * This method may be called when the user either does an open or
   * a single left mouse click selection on a folder object.
   *
   * @param	items a list of items for the viewer
   *
   * @see	#setPopupMenu
   * @see	#removePopupMenu
   * @see	#getViewerFrame
   * @see	#buildContextMenuItems
   */

  public void setSelectedDetailsItems( SCItem[] items );

  /**
   * Causes any open popup menu to be removed.
   *
   * @see	#setSelectedDetailsItems
   * @see	#setPopupMenu
   * @see	#getViewerFrame
   * @see	#buildContextMenuItems
   */

  public void removePopupMenu();

  /**
   * Sets a context menu with the specified menu items for this
   * viewer manager. The menu will be created and returned so
   * that operational state can be acted upon when the system
   * calls onSetActive and onKillActive.
   *
   * @param	popup_menu a popup menu for the currently selected window pane
   *
   * @see	#setSelectedDetailsItems
   * @see	#getViewerFrame
   * @see	#removePopupMenu
   * @see	#buildContextMenuItems
   */

  public void setPopupMenu( JPopupMenu popup_menu );

  /**
   * Opens the specified container in the current details view.
   *
   * @param	ctr the container you wish to open
   * @param	parent_ctr the parent of this container
   *
   * @see	#setSelectedDetailsItems
   * @see	#setPopupMenu
   * @see	#removePopupMenu
   * @see	#getViewerFrame
   * @see	#buildContextMenuItems
   */

  public void openDetailsContainer( SCContainer ctr, SCContainer parent_ctr );

  /**
   * Gets a menu item array for the this type of viewer. Null may be
   * returned instead if a context menu for this item should be
   * hooked off of the default context menu.
   *
   * @return	a list of menu items for this viewer
   *
   * @see	#setSelectedDetailsItems
   * @see	#setPopupMenu
   * @see	#removePopupMenu
   * @see	#getViewerFrame
   */

  public JMenuItem[] buildContextMenuItems();

  /**
   * Used to log errors that are encountered.
   *
   * @param	record record to log
   *
   * @see	#setSelectedDetailsItems
   * @see	#setPopupMenu
   * @see	#removePopupMenu
   * @see	#getViewerFrame
   * @see	#buildContextMenuItems
   */

  public void addLogEntry( SCLogEntry record );

  /**
   * Show the OS wait cursor in the viewer frame.
   *
   */

  public void startWait();

  /**
   * Restore the normal OS cursor in the viewer frame.
   *
   */

  public void endWait();
}
