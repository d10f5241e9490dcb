package com.sybase.central;

import com.sybase.central.editor.EditorFrame;
import com.sybase.central.editor.Parser;
import com.sybase.util.AppCounter;

import java.awt.Container;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * <code>SCViewerSupport</code> is the interface that the viewer
 * uses to call back an SCProvider when this provider is registered
 * through the <code>initialize</code> method.
 *
 * @see	SCContainer SCItem SCProvider
 */

public interface SCViewerSupport
{
  // How we handle help.

  public final static String JAVA_HELP = "Java Help";
  /**
   * These constants are the values getHelpType compares against; a provider must match the whole
   * string exactly.
   */
  public final static String WIN32_HELP = "Win32 Help";
  public final static String HTML_HELP = "HTML Help";

  /**
   * The version of the Sybase Central framework. The major version
   * is represented in the top four bytes. The bottom four bytes represent
   * the minor version. This allows a provider that uses an SCViewerSupport
   * as it's reference to know what version of the framework it is
   * dealing with. This is useful for older providers querying for newer
   * features.
   *
   * @return	the full version the framework is using
   */

  public long getVersion();

  /**
   * Gets the locale (language) used by the viewer.
   *
   * @return	the locale used by the viewer
   */

  public Locale getLocale();

  /**
   * Gets a list of the command line arguments passed in.
   *
   * @return	all the command line arguments passed in
   */

  public String[] getCommandLineArgs();
	
  /**
   * Gets the type of help used by the viewer.
   *
   * @return	the help type
   */

  public String getHelpType();

  /**
   * Registers the top level container with the Sybase Central viewer.
   * The top level container is always the <code>root.<vendor>.<company></code>
   * object</code>.
   *
   * @param	container the top level container that is registered
   */

  public void registerTopLevelContainer( SCContainer container );

  /**
   * Unregisters the top level container with the Sybase Central viewer.
   * The top level container is always the <code>root.<vendor>.<company></code>
   * object</code>.
   *
   * @param	container the top level container that is registered
   */

  public void unregisterTopLevelContainer( SCContainer container );

  /**	
   * Registers a connection object to a server. 
   *
   * @param	provider this will either be Sybase Central or the feature product
   * @param	driver driver for this connection, could be the parent driver
   * @param	connection_name name for this connection object
   * @param	connection the connection itself
   *
   * @see  #unregisterConnection  
   */
	
  public void registerConnection( SCProvider provider, 
                                  String driver,
                                  String connection_name, 
                                  Object connection );
	
  /**	
   * Unregisters a connection object to a server if it is in the list 
   *
   * @param	connection the connection itself
   *
   * @see		#registerConnection  
   */
	
  public void unregisterConnection( Object connection );

  /**
   * Shows a message box based on the message text that is provided
   * by the provider.
   *
   * @param	parent the parent container for this message box
   */

  public void messageBoxString( Container parent, String message, int style );

  /**
   * Shows a message box based on the message text that is provided
   * by the provider.
   *
   * @param	parent the parent container for this message box
   */

  public int messageBoxString( Container parent, 
                               String message, 
                               int style,
                               int default_button );


  /**
   * Gets the <code>JApplet</code> object associated with this
   * Sunbase Central viewer, or null, if Sybase Central is running
   * as a standalone application.
   *
   * @return	the <code>JApplet</code> associated with Sybase Central,
   * or null, if running stand alone.
   */	
  public JApplet getApplet();

  /**
   * This method is called to obtain the <code>SCDialogSuport</code>
   * object that the top level windows of this  </code>JFrame</code>
   * use for creating the standard set of dialog buttons.
   *
   * @return	dialog support object for this JFrame
   * or null, if Sybase Central is not running stand alone.
   *
   * @see	SCDialogSupport
   */
	
  public SCDialogSupport getDialogSupport( JFrame frame );

  /**
   * This method is called to obtain the <code>SCDialogSuport</code>
   * object that the top level windows of this  </code>JDialog</code>
   * use for creating the standard set of dialog buttons.
   *
   * @return	dialog support object for this JDialog
   * or null, if Sybase Central is not running stand alone.
   *
   * @see	SCDialogSupport
   */
	
  public SCDialogSupport getDialogSupport( JDialog dialog );
	
  /**
   * Starts the wait mode.
   *
   */	
  public void startWait();

  /**
   * Ends the wait mode.
   *
   */	
  public void endWait();

  /**
   * Gets the platform-specific clipboard that provider features may
   * use to copy and paste text blocks between windows.
   *
   * @return	the platform-specific system clipboard
   */

  public Clipboard getClipboard();

  /**
   * Gets the log viewer.
   *
   * @return	the log viewer
   */

  public SCLogViewer getLogViewer();

  /**
   * Adds a log entry to the feature area specific log.
   *
   * @param	record the records to log
   */

  public void addLogEntry( SCLogEntry record );

  /**
   * Gets the text editor frame.
   *
   */

  public EditorFrame getEditor( JFrame parent, 
                                             String name,
                                             Image icon,
                                             String config_name,
                                             Parser parser,
                                             SCMenuItem perform_menu );
  
  /**
   * This overload adds switches for the editor's capabilities, history, toolbar, content area and
   * result tabs. The shorter overload takes none of them.
   */
  public EditorFrame getEditor( JFrame parent, 
                                             String name,
                                             Image icon,
                                             String config_name,
                                             Parser parser,
                                             SCMenuItem perform_menu,
																						 boolean enable_capabilities, 
																						 boolean enable_history,
																						 boolean show_tool_bar,
																						 boolean show_content_area,
																						 boolean show_results_tab,
																						 boolean show_messages_tab,
																						 boolean show_tabs);
	
	/**
	 * Get the application counter set up, shared and administered by Sybase Central.
	 *
	 */
	
	public AppCounter getAppCounter();
	
}
