package com.sybase.central;

import javax.swing.JFrame;

/**
 * <code>SCProvider</code> is the interface that plug-ins for
 * Sybase Central should implement in order for their feature area
 * to be discovered automatically at startup. A feature area may
 * be anything from a SQL tuning resource to a SQL data modelling
 * application.
 *
 * @see	SCCommand 
 * @see	SCContainer 
 * @see	SCIcon 
 * @see	SCItem 
 * @see	SCLogEntry 
 * @see	SCLogViewer 
 * @see	SCMenuItem 
 * @see	SCMenuExtender
 * @see	SCProfile 
 * @see	SCProvider 
 * @see	SCProviderLoader
 * @see	SCViewerDetailsPanel 
 * @see	SCViewerItemsPanel
 * @see	SCViewerSupport
 */

public interface SCProvider
{
  /**
   * The version of this SCProvider. Ideally it should match up
   * with the pre-pended version or product association field
   * for any included classes.
   *
   * @return	the full version number of the provider
   */

  public String getDisplayVersion();
	
  /**
   * The user-friendly name of this feature area as it will be displayed
   * in the user interface, or on the product splash screen.
   *
   * @return	the product feature area name
   *
   * @see	#getId
   * @see	#getDisplayVersion
   */

  public String getDisplayName();

  /**
   * The id of this <code>SCProvider</code>. This id is used when opening
   * a trusted object connection.
   *
   * @return	the id of this provider that is used to obtain the servers
   *
   * @see	#getDisplayName
   */

  public String getId();

  /**
   * Called by the framework to initialize your provider. While the provider
   * is being initialized, the user will see a splash screen with the standard
   * company logo (currently Sybase's). If the provider is installed
   * correctly, you should be able to initialize successfully in a matter
   * of seconds. Return true only if the <code>SCViewerSupport</code> object
   * is valid.
   *
   * @param	frame		the main frame for the product
   * @param	viewer_support	a reference to the <code>SCViewerSupport</code>
   *				object present if the return value from this
   *				method is true
   * @return	true is valid support, otherwise an error is presented
   *
   * @see	#startup
   * @see	SCViewerSupport
   */

  public boolean initialize( JFrame frame, SCViewerSupport viewer_support );

  /**
   * Called by the framework to start your provider. The splash
   * screen will still be in use during this stage of the start up process.
   * You are passed a reference to the main frame for the Sybase Central
   * application and a profile settings to store and retrieve for your provider
   * (these settings are stored across application sessions).
   *
   * @param	frame		the main frame for the product
   * @param	profile		the main profile settings object
   * @return	true if the provider started up successfully, false otherwise
   *
   * @see	#initialize
   * @see	SCProfile
   */

  public boolean startup( JFrame frame, SCProfile profile, SCProviderLoader loader );

  /**
   * Called by the framework to check if it is ok to shutdown your provider.
   * This should return true or false based on the circumstance for whether
   * it is ok to shutdown without loss of data or if it is OK to shutdown
   * without causing backlash for the user.
   *
   * @param	frame the calling frame 
   * @return	true if it is ok to shutdown
   * @return	false if it is not ok to shutdown (action will be cancelled)
   *
   * @see	#shutdown
   */

  public boolean isOkToShutdown( JFrame frame );

  /**
   * Called by the framework to shutdown your provider.
   *
   * @see	#startup
   * @see	#initialize
   */

  public void shutdown();

  /**
   * Called by the framework when this provider wants to establish a trusted
   * connection (other than applet or application servers). A trusted object
   * is an object that implements the <code>SCTrustedObject</code> interface
   * and has an entry point or "factory" method that lets the actively running
   * trusted server within this JVM set up the object.
   *
   * @param	parent_frame frame to use as parent of connection dialog 
   *
   * @see	#restoreConnection
   * @see	#disconnect
   */

  public void connect( JFrame parent_frame ) ;

  /**
   * Called by the framework to disconnect a connection to a server.
   *
   * @param	parent_frame the frame to use as parent of dialog 
   * @param	server a handle to the server object returned from connect
   * or restoreConnection
   *
   * @see	#connect
   * @see	#restoreConnection
   */
  
  public void disconnect( JFrame parent_frame, Object server );
  
  /**
   * Denotes whether or not the plug-in supports connection profiles
   * allowing the user to save and restore connections next time it is
   * loaded.
   *
   * @return true if supported, false otherwise
   *
   * @see #restoreConnection
   */

  public boolean supportsConnectionProfiles();

  /**
   * Called by the framework to show/edit a connection profile
   *
   * @param	parent_frame the frame to use as parent of dialog
   * @param	sc_profile a reference to the setting storage dir
   * or or the correct path to use for getting and storing settings in
   *
   * @return true if a user pressed OK, false otherwise
   *
   * @see	#connect
   * @see	#restoreConnection
   * @see #disconnect
   * @see SCProfile
   */

  public boolean editConnection( JFrame parent_frame, SCProfile sc_profile );

  /**
   * Called by the framework to restore a connection.
   *
   * @param	parent_frame the frame to use as parent of dialog
   * @param	sc_profile a reference to the setting storage dir
   * or or the correct path to use for getting and storing settings in
   *
   * @return true if user succeeded in restoring the connection
   *
   * @see	#connect
   * @see #disconnect
   * @see	#editConnection
   * @see SCProfile
   */  

  public boolean restoreConnection( JFrame parent_frame, SCProfile sc_profile );

  /**
   * Returns the submenu for help at the bottom of the Help menu. 
   * Return null if your provider doesn't have a submenu
   * and you don't want one in your provider.
   *
   * @return	your help submenu or null if you don't have one
   * 
   * @see SCMenu
   */

  public SCMenu getHelpMenu();

  /**
   * Called by the framework when the user clicks one of your
   * submenu help items.
   *
   * @param	viewer_frame the currently active viewer frame where the call
   * occurred
   * @param	command_id the id you defined to connect to this command
   *             (at index location)
   *
   * @see SCCommand 
   */
  
  public void onHelpCommand( JFrame viewer_frame, int command_id );  

}
