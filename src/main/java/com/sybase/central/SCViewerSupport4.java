package com.sybase.central;

import javax.swing.JComponent;
import javax.swing.JMenu;

/**
 * Adds top-level container registration, replaceable toolbar, menu bar and status bar content, and
 * connection profile creation to the viewer services of SCViewerSupport3. Implementations must
 * honour the null and empty-array reset rules given on each setter.
 */
public interface SCViewerSupport4 extends SCViewerSupport3 {

	/**
	 * Registers the given top-level container with the viewer. This method should
	 * be called by SCPlugIns whenever top-level containers which may be selected
	 * in the navigation pane are created.
	 * 
	 * @param container The top-level container to register with the viewer
	 * @param plugin The SCPlugIn which provides the given top-level container
	 */
	void registerTopLevelContainer(SCContainer container, SCProvider plugin);

	/**
	 * Unregisters the given top-level container with the viewer. This method
	 * should be called by SCPlugIns whenever top-level containers which may be
	 * selected in the navigation pane are destroyed.
	 * 
	 * @param container The top-level container to unregister with the viewer
	 * @param plugin The SCPlugIn which provides the given top-level container
	 */
	void unregisterTopLevelContainer(SCContainer container, SCProvider plugin);

	/**
	 * Sets the JComponent to appear in the brief view area of the viewer. A brief
	 * view component may be any simple or complex awt or Swing component to be
	 * used as a temporary custom view of objects in the item pane. A brief view
	 * component can only be displayed during the duration of the call to
	 * onSelected, after which the component will be hidden. A brief view component
	 * is NOT displayed in the details pane. If a brief view component is not set
	 * before the onSelected call completes, the brief view component will remain
	 * empty. A null brief view component disables the brief view.
	 * 
	 * @param comp The brief view component to set
	 * @param name The name associated with the brief view component
	 * @param statusText The status text associated with the brief view component
	 * @param plugin The detail's SCPlugIn
	 * @param showDetailsPane true if the details pane should be shown in addition
	 *        to the brief view component. If the detailPane is not displayed then
	 *        any detailCommands will not be accessible to the user.
	 */
	void setBottomJComponent(JComponent comp, String name, String statusText,
			SCProvider plugin, boolean showDetailsPane);

	/**
	 * Determines if the bottom view, either the details or the custom view
	 * component set via setBottomJComponent is currently visible.
	 * 
	 * @param plugin The SCProvider to determine if its bottom view is visible
	 * @return true if the bottom view is visible
	 */
	boolean isBottomJComponentVisible(SCProvider plugin);

	/**
	 * Sets an array of components to display on the toolbar in place of standard
	 * viewer toolbar components. A null value or empty array for the
	 * <code>comps</code> parameter will reset the toolbar to contain the standard
	 * components.
	 * 
	 * @param comps An array of JComponents to display on the toolbar
	 * @param plugin The SCProvider to set the toolbar components for; null will
	 *        use the currently selected provider
	 */
	void setToolBarJComponents(JComponent[] comps, SCProvider plugin);

	/**
	 * Sets an array of top-level menus to display on the menu bar in place of
	 * standard viewer menus. A null value or empty array for the <code>menus</code>
	 * parameter will reset the menu bar to contain the standard menus.
	 * 
	 * @param menus An array of JMenus to display in the menu bar
	 * @param plugin The SCProvider to set the menus for; null will use the
	 *        currently selected provider
	 */
	void setTopLevelJMenus(JMenu[] menus, SCProvider plugin);

	/**
	 * Sets the contents of the status bar to the given text message
	 * 
	 * @param statusText The text message to appear in the status bar display
	 */
	void setStatusBarMessage(String statusText);

	/**
	 * Sets the component to the status bar's message area to replace the standard
	 * text message window. A null value for the <code>comp</code> parameter will
	 * reset the status bar to display a text message window.
	 * 
	 * @param comp The custom component to replace the status bar's standard text
	 *        message window
	 * @param plugin The SCProvider to set the component for; null will use the
	 *        current provider
	 */
	void setStatusBarJComponent(JComponent comp, SCProvider plugin);

	/**
	 * Gets all loaded SCProviders
	 * 
	 * @return all loaded SCProviders
	 */
	SCProvider[] getLoadedSCProviders();

	/**
	 * Gets the name of the currently selected details tab
	 * 
	 * @return the name of the currently selected details tab
	 */
	String getSelectedDetailsTabName();

	/**
	 * Creates connection profile from parameter information and adds it to
	 * Central's master profile list
	 * 
	 * @param impId The provider this profile creates connections for
	 * @param definition The definition which should be passed to the provider
	 * @param useOnStartup Value indicating if this profile should be used on
	 *        Central start up
	 * @return The profile created from the parameters
	 */
	SCProfile createConnectionProfile(SCProvider impId, String definition,
			boolean useOnStartup);

}
