package com.sybase.central;

import java.util.Enumeration;

import javax.swing.JFrame;

/**
 * <code>SCProvider2</code> is the interface that plug-in providers
 * implement in order to extend certain features. This adds features
 * including extending menus, context menus, and property sheet dialogs.
 */

public interface SCProvider2 extends SCProvider
{
  /**
   * Called by the framework to get a context-menu on the following target
   * types: {"file", "directory", "item"} to extend.
   *
   * @param	target_id the target id to get a context menu for (null
   * for none)
   * @return	the top-level context menu or null if there is none for
   * your provider
   *
   * @see	#onCommand
   */

  public SCMenu getContextExtensionMenu( String[] target_id );

  /**
   * Called by the framework to notify your provider of a command having
   * been received. You will be able to action whether this command is for
   * the menu bar's menu, a context menu, or properties sheet.
   *
   * @param	viewer_frame the currently active viewer frame where the call
   *			occurred. If from clicked on the navigation or details
   *			pane this will either be of type <code>SCItemNavigatorPane</code>
   *			or <code>SCItemDetailsPane</code>
   * @param	command_id the id you defined to connect to this command, 
   *		(at index location)
   * @param	selected_items all of the items (assuming an item was 
   *		selected in the details pane)
   * @param	selected_item_count is only >= 1 if a 
   * 			<code>SCItemDetailsPane</code> was used 
   *
   * @see	#getContextExtensionMenu
   */

  public void onCommand( JFrame viewer_frame, 
                        int command_id, 
                        Enumeration selected_items, 
                        Object selected_item_count );

  /**
   * Called by the framework to notify the provider that the user has
   * chosen to get the properties of the passed item.
   *
   * @param	sc_item the item to get properties for
   * @return	the property pages that extend the properties of the item
   *
   * @see	#onCommand
   */

  public SCPageController[] getPropertyExtensionPages( SCItem2 sc_item,
                                                      SCDialogSupport dialog );

}
