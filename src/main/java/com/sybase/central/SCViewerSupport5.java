package com.sybase.central;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Extends the version 4 services with search result delivery, run-time plug-in registration and
 * dialog support. The five-argument createConnectionProfile may return null on failure, unlike the
 * three-argument form it sits beside.
 */
public interface SCViewerSupport5 extends SCViewerSupport4 {

	/**
	 * @return the SCViewerManager
	 */
	SCViewerManager getViewerManager();

	/**
	 * Creates connection profile from parameter information and adds it to
	 * Central's master profile list
	 * 
	 * @param impId The provider this profile creates connections for
	 * @param definition The definition which should be passed to the provider.
	 *        You should not supply a value for this parameter unless you know for
	 *        certain that it is needed by the SCProvider for logging in.
	 * @param profileName The name to assign to the profile that will be created
	 * @param connect true will connect to the new connection profile (if
	 *        applicable), false will not
	 * @param useOnStartup Value indicating if this profile should be used on
	 *        Central start up
	 * @return The profile created from the parameters, null if it fails
	 */
	SCProfile createConnectionProfile(SCProvider impId, String definition,
			String profileName, boolean connect, boolean useOnStartup);

	/**
	 * Adds one or more search hits to the current results list as new results
	 * arrive from SCProvider onParticipate() implementations.
	 * <p>
	 * Note: SCSearchHit instances provide Sybase Central with information about
	 * container objects which match the search criteria provided by the user
	 * through the user interface. These hit objects are added to the results of
	 * any current search in progress or used to display the results of a search on
	 * an object within the Sybase Central navigation tree. These hit objects may
	 * be obtained from either implementations of the SCContainer interface (in
	 * which they are passed to SCSearchParticipant.onParticipate() implementations)
	 * or from implementations of the SCProvider interface (in which case, they are
	 * passed to Sybase Central through the SCViewerSupport.addSearchHits()
	 * method).
	 * 
	 * @param hits One or more hits to add to the current search's results list.
	 */
	void addSearchHits(SCSearchHit[] hits);

	/**
	 * Indicates that the search participation for the specified search, along with
	 * any failures which were detected by the viewer for the search, are both
	 * complete.
	 * 
	 * @param search The search which is now complete
	 */
	void searchComplete(SCSearch search);

	/**
	 * Selects the root node of the Sybase Central tree.
	 * 
	 * @return true if the root node could be found and selected
	 */
	boolean selectTreeRootNode();

	/**
	 * Registers an SCPlugIn with the viewer.
	 * 
	 * @param className The fully qualified class name of the SCPlugIn
	 * @return true if the plug-in was loaded
	 */
	boolean registerPlugin(String className);

	/**
	 * Unregisters an SCPlugIn from the viewer.
	 * 
	 * @param className The fully qualified class name of the SCPlugin
	 * @return true if the plug-in was unloaded
	 */
	boolean unregisterPlugin(String className);

	/**
	 * 
	 * @return the details container which represents the details panel which is
	 *         currently in view.
	 */
	SCDetailsContainer getDetailsContainerForSelectedDetailsPanel();

	/**
	 * 
	 * @param frame
	 *            optional frame to set relative location of pop-up dialogs.
	 * @return an SCDialogSupport with Vista styling of the tab in the passed frame
	 */
	SCDialogSupport getVistaAdministratorDialogSupport(JFrame frame);

	/**
	 * 
	 * @param dialog
	 *            optional dialog to set relative location of pop-up dialogs.
	 * @return an SCDialogSupport with Vista styling of the tab in the passed dialog
	 */
	SCDialogSupport getVistaAdministratorDialogSupport(JDialog dialog);

}
