package com.sybase.central.viewer;

import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.SAHelpManager;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

//#############################################################################
//#BEGIN SCHELPMANAGER CLASS
//#############################################################################

/**
 * This class is responsible for showing the help topics to the user,
 * via the toolbar, menus, and <i>F1 </i> shortcut.
 *
 */
class SCHelpManager implements IHelpConstants {

	// a reference to the current session
	private ScjSession _session = null;
	
	// a reference to handle SA help requests.
	private SAHelpManager _saHelpManager = null;

	// #########################################################################
	// # BEGIN CONSTRUCTOR
	// #########################################################################

    /**
     * Creates the help manager for the given session.
     *
     * @param session  The current session.
     */
	SCHelpManager( ScjSession session )	{
		// Save the session in a member variable.
        _session = session;
	} // SCHelpManager( ScjSession )
	
	// #########################################################################
	// # END CONSTRUCTOR
	// #########################################################################

	// #########################################################################
	// # BEGIN PUBLIC METHODS
	// #########################################################################

	/**
	 * This method will show the user the online books.
	 *
	 * @param owner    The window that will be the owner of the help window.
	 */
	void showOnlineBooks( Window owner ) {
		// The SA help manager is created on first use and reused after that.
		if( _saHelpManager == null ) {
			_saHelpManager = new SAHelpManager();
		}
		_saHelpManager.showOnlineBooks( owner );
	}

	void showHelpIndex( String bookTitle, Window owner ) {
		if( _saHelpManager == null ) {
			_saHelpManager = new SAHelpManager();
		}

		// The owner is unused here; the index is shown without a parent window.
		_saHelpManager.showHelpIndex( bookTitle );
	}

	// #########################################################################
	// # END PUBLIC METHODS
	// #########################################################################

	// #########################################################################
	// # BEGIN PRIVATE METHODS
	// #########################################################################

	/**
	 * This is method will be called whenever an error occurs. It will show
	 * the user a dialog that has this information.
	 *
	 * @param owner    The frame that will be the owner of the error dialog.
	 * @param title    The title of the error dialog.
	 * @param key      A String key that will be used to look up a string
	 *                 inside of the description file which contains a short
	 *                 message that describes this error.
	 * @param exc      Any Exception object that had occurred to trigger this error.
	 */
	private void showErrorDialog (
		Window owner,
		String title,
		String key,
		Throwable exc ) {

        // Owners that are neither a JDialog nor a JFrame get no dialog at all.
        if( owner instanceof JDialog  ) {
            DetailsErrorDialog.showDetailsErrorDialog ( (JDialog)owner,
                                                        title,
                                                        key,
                                                        exc,
                                                        null );
        } else if( owner instanceof JFrame  ) {
            DetailsErrorDialog.showDetailsErrorDialog ( (JFrame)owner,
                                                        title,
                                                        key,
                                                        exc,
                                                        null );
        }
	} // showErrorDialog( Window, String, String, Throwable )

	/**
	 * This method should be called whenever you wish to end the life
	 * of this help manager. This ensures that its resources are
	 * released properly.
	 */
	public void releaseResources() {
		// Release all of the remaining resources
		_session = null;

		// Release the remaining resources
		if( _saHelpManager != null ) {
			// Released and cleared so a later help request builds a fresh manager.
			_saHelpManager.releaseResources();
			_saHelpManager = null;
		}
	} // releaseResources()

	// #########################################################################
	// # END PRIVATE METHODS
	// #########################################################################
	
} // SCHelpManager

//#############################################################################
//#END SCHELPMANAGER CLASS
//#############################################################################
