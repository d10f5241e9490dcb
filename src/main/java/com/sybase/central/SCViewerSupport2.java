package com.sybase.central;

import java.awt.Container;

import javax.swing.JFrame;

/**
 * <code>SCViewerSupport2</code> is an extension of the <code>SCViewerSupport</code>
 * interface, which currently just exposes the ability to get all connection profiles
 * of the specified provider.
 *
 * @see	SCContainer SCItem SCProvider
 */

public interface SCViewerSupport2 extends SCViewerSupport
{

  /**	
   * The key used to retrieve a connection name from a connection profile.
   * @see #getSCProfiles
   */
   public final static String CONNECTION_PROFILE_NAME = "ConnectionProfileName";  

  /**
   * Shows a message box based on the message text that is provided
   * by the provider. Allows this method to return the value of the button
   * clicked.
   * 
   * @param	parent the parent container for this message box
   * @param	message the message which will appear at the top of the window
   * @param	message_type the type of the message,
   * either MsgYESNOCANCEL (0x04) if Yes/No Cancel buttons are wanted
   * or  MsgICONHELP (0x20) if the question mark icon is needed
   *
   * @return	YES (6) if Yes was clicked
   *				  NO (7) if No was clicked
   *				  CANCEL (2) if Cancel || KEY_ESC was clicked
   */

  public int messageBoxString( Container parent,
                               String message,
                               int message_type,
                               int default_button,
                               int title_string_id );
	
  /**
   * Shows a profile dialog, populated with connection profiles that
   * correspond to the name passed in. The profiles are then returned
   * in an array of SCProfiles.
   *
   * @param	str_provider_name the name of the provider we want connection profiles from
   * @return	Array of SCProfiles for each stored connection profile 
   *
   * @see	SCProvider#supportsConnectionProfiles() for more details
   * @see	SCViewerSupport2 for property key names
   */
	
  public SCProfile[] getSCProfiles( String str_provider_name );


  /**
   * Shows an error dialog, populated with default plugins text
   * and the user-specified info and exception.
   * @param	parent the parent container for this error dialog
   * @param	str_titlebar User specified string for the dialog title
   * @param	t the exception to show
   */

  public void showDetailsErrorDialog(Container parent, String str_titlebar, Throwable t); 

  /**
   * Shows an error dialog, populated with default plugins text
   * and the user-specified info.
   * @param	parent the parent container for this error dialog
   * @param	str_titlebar User specified string for the dialog title
   * @param	str_message User specified string for the message
   */
  public void showDetailsErrorDialog(Container parent, String str_titlebar,
    		       						String str_message); 
    		       						

  /**
   * Returns the frame that hosts the current viewer, for use as a parent of dialogs.
   */
  public JFrame getViewerFrame();

	/**
	 * Changes the current tab to the one matching the provied name.  Each time
	 * this method is called, it goes through the currently displayed tabs' names,
	 * and executing a String.equals(...) to see which one matches.  If the name
	 * specified is not found, then we simply return, as there is no need for a
	 * NullPointerException to be thrown.
	 */
	public void setSelectedDetailsTabByName( String panel_name );
}
