package com.sybase.central;

import javax.swing.Icon;

/**
 * <code>SCProvider4</code> is the interface that plug-in providers
 * implement in order to extend certain features. This adds more
 * features to the SCProvider interface including...
 */

public interface SCProvider4 extends SCProvider3
{
	
	/**
	* An icon to associate with the Provider. Currently the image is of size 18 x 18.
   * This icon will show up in the log window
   * next to the Provider entry in the "Plug-In" column.
   *
   * @return	the icon 
   */
	
	public Icon getProviderIcon();
	
	/**
	* Returns whether the Provider wants to use the realtime status connector.
	* The realtime status connector is a small icon in the status bar that the
	* user clicks when they are in your plugin and are connected/disconnected from
	* the server.
	*
	* @return	true to turn on the connector, false otherwise
	*/
	
	public boolean supportsConnecting();
	
	/**
	* When the bottom jcomponent in the viewer is hidden or shown, a notification is
	* sent to Sybase Central to do this. To respond to this notification and possibly
	* do something in response to it, return from this method.
	*
	* @param	hidden whether the component has been hidden (true) or shown (false)
	*/
	
	public void bottomJComponentVisibilityChanged(boolean hidden);
	
	/**
	* A chance for a Provider to do something after startup has been completed. This is called
	* every time there is a successful startup. The string array contains the same
	* parameters that the application was first started with.
	*
   * @param	command_line_args the command-line arguments
	* @return	true if the Provider successfully completed its operation, false otherwise.
	*		A false value will cause a warning to appear in the log.
	*/
	
	public boolean startupCompleted(String[] command_line_args);

	/**
	* The text to place inside the provider connections menu item. Only obtaining a non-null
	* stirng will result in this item being placed inside of the help menu.
	*
	* @return	the text inside a help menu item that will present a list of connections
	* 	or the empty string in order to remove this menu item.
	*/
	
	public String getProviderConnectionsMenuItemText();
	
}
