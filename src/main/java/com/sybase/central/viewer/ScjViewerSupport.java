/*
 * Implements the viewer's plug-in service interface for one session. Plug-ins call it for message
 * boxes, dialogs, connections and profiles, container registration, tool bar, menu, status bar and
 * bottom components, and search results. It holds the provider list, the open connections and the
 * viewer managers of the open windows. Requests about the current window go through
 * getActiveViewerManager, while per-plug-in visual parts are stored on the plug-in's ProviderEntry
 * and then pushed to every open window. Profiles created or restored here update the session's
 * recently used list of name pairs and the saved preferences.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCLogEntry;
import com.sybase.central.SCLogViewer;
import com.sybase.central.SCMenuItem;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider;
import com.sybase.central.SCSearch;
import com.sybase.central.SCSearchHit;
import com.sybase.central.SCViewerManager;
import com.sybase.central.SCViewerSupport7;
import com.sybase.central.editor.EditorFrame;
import com.sybase.central.editor.Parser;
import com.sybase.util.AppCounter;
import com.sybase.util.DetailsDialogHelpListener;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.SybOptionPane;

import java.awt.Container;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;

/**
 * The services the viewer offers its plug-ins: dialogs, message boxes, connections, the
 * registered top-level containers, tool bar, menu and status bar parts, and the search results.
 * One instance serves every window of the session; window-specific requests go to the viewer
 * manager of the window that is active.
 */
class ScjViewerSupport implements SCViewerSupport7 {

    /**
     * The owning session. releaseResources sets it to null, so methods that reach it afterwards
     * throw NullPointerException.
     */
    private ScjSession _session;

    /**
     * Every plug-in entry, loaded or not, built from the session's repository and the user
     * preferences.
     */
    private Providers _providers;

    /** Open connections, as ScjConnection objects in the order they were registered. */
    private Vector<ScjConnection> _connections = new Vector<ScjConnection>();

    /** The viewer managers of the open windows, the first one opened first. */
    private Vector<ViewerManager> _viewerManagers = new Vector<ViewerManager>();

    ScjViewerSupport(ScjSession session) {
        _session = session;
        _providers = new Providers(session.getSCRepository(),
                ScjSession.getUserPrefRepository(), session.getUserPrefRepositoryInfo());
    }

    //
    // viewer-internal services
    //

    ScjSession getScjSession() {
        return _session;
    }

    Providers getProviders() {
        return _providers;
    }

    /**
     * Returns the live Vector, not a copy, so callers see later register and unregister calls.
     */
    Vector getConnectionList() {
        return _connections;
    }

    /**
     * Registration order decides the fallback of getActiveViewerManager, which is the earliest
     * window still registered.
     */
    void addViewerManager(ViewerManager viewerManager) {
        _viewerManagers.addElement(viewerManager);
    }

    void removeViewerManager(ViewerManager viewerManager) {
        _viewerManagers.removeElement(viewerManager);
    }

    /** The loaded provider with the given display name, or null. */
    SCProvider getLoadedSCProviderByName(String name) {
        // Returns the first loaded entry whose display name equals name exactly; unloaded plug-ins
        // never match.
        Enumeration e = _providers.getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            if (entry.isLoaded() && entry.getProvider().getDisplayName().equals(name)) {
                return entry.getProvider();
            }
        }
        return null;
    }

    /**
     * Connects the provider with the data of a connection profile; a connection that succeeds
     * puts the profile at the top of the most recently used list.
     */
    void restoreConnection(SCProvider provider, JFrame frame, ConnectionProfile profile) {
        // The recently used list is only changed when the plug-in reports that the connection
        // succeeded.
        if (provider.restoreConnection(frame, profile.getDataProfilesKey())) {
            ArrayList<String> mru = _session.getConnectionProfileMRUList(this);
            // Entries come in pairs, profile name then provider name, so only even indexes are
            // compared. Walking downward means a removed pair does not shift the pairs still to
            // check, and removing i + 1 before i keeps i valid.
            for (int i = mru.size() - 2; i >= 0; i -= 2) {
                if (mru.get(i).equals(profile.getName())) {
                    mru.remove(i + 1);
                    mru.remove(i);
                }
            }
            // The provider name goes in first and the profile name second, so the profile name
            // ends at index 0. Example: [A, P1, B, P2], restoring B, removes indexes 3 and 2,
            // leaving [A, P1], and then becomes [B, P2, A, P1].
            mru.add(0, provider.getDisplayName());
            mru.add(0, profile.getName());
            // The whole list is written back into the preferences as a string list.
            _session.getUserPrefRepositoryInfo().setMRUConnectionProfiles(
                    Utilities.buildProfileStringList(mru));
        }
    }

    /** The application has stopped: the open connections are forgotten. */
    void AppStopped() {
        // Only empties the list; no plug-in is asked to disconnect, and no connection options
        // update runs.
        _connections.removeAllElements();
    }

    /**
     * Releases the providers and drops the connections, windows and session; methods that reach
     * these fields afterwards throw NullPointerException.
     */
    void releaseResources() {
        _providers.releaseResources();
        _providers = null;
        _connections = null;
        _viewerManagers.removeAllElements();
        _session = null;
    }

    private ViewerManager getActiveViewerManager() {
        // Picks the window whose frame matches the frame the session reports. When none matches it
        // falls back to the first registered window, and it returns null when no window is
        // registered.
        JFrame frame = ScjSession.getViewerFrame();
        for (ViewerManager vm : _viewerManagers) {
            if (vm.getViewerFrame() == frame) {
                return vm;
            }
        }
        return _viewerManagers.isEmpty() ? null : _viewerManagers.firstElement();
    }

    private ProviderEntry getProviderEntry(SCProvider plugin) {
        Enumeration e = _providers.getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            // Matches by identity and also finds entries whose plug-in is not loaded.
            if (entry.getProvider() == plugin) {
                return entry;
            }
        }
        return null;
    }

    private static String getStackTrace(Throwable t) {
        // Turns the throwable's full stack trace into text for the detail area of an error dialog.
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    //
    // SCViewerSupport
    //

    public long getVersion() {
        // Example: a major version of 6 and a minor of 1 give 610; the last digit is always 0.
        return VersionDetail.MAJOR * 100 + VersionDetail.MINOR * 10;
    }

    public Locale getLocale() {
        return _session.getLocale();
    }

    public String[] getCommandLineArgs() {
        return _session.getArgs();
    }

    public String getHelpType() {
        return HTML_HELP;
    }

    public void registerTopLevelContainer(SCContainer container) {
        // Top-level containers go into the session's root container, tied to the current viewer
        // frame.
        _session.getRootContainer().addContainer(container, ScjSession.getViewerFrame());
    }

    public void unregisterTopLevelContainer(SCContainer container) {
        _session.getRootContainer().removeContainer(container, ScjSession.getViewerFrame());
    }

    public void registerConnection(SCProvider provider, String driver, String connectionName,
            Object connection) {
        // The driver string is kept as the description, and the connection object is kept as data
        // so unregisterConnection can find it again.
        ScjConnection c = new ScjConnection();
        c.provider = provider;
        c.description = driver;
        c.displayName = connectionName;
        c.data = connection;
        _connections.addElement(c);
        // The session refreshes its connection-dependent options after every change to the list.
        _session.updateConnectionOptions();
    }

    public void unregisterConnection(Object connection) {
        for (int i = 0; i < _connections.size(); i++) {
            // Compared by identity. Only the first match is removed, and the options are refreshed
            // even when nothing matched.
            if (_connections.elementAt(i).data == connection) {
                _connections.removeElementAt(i);
                break;
            }
        }
        _session.updateConnectionOptions();
    }

    public void messageBoxString(Container parent, String message, int style) {
        SybOptionPane.showMessageDialog(parent, message, ScjSession.getString("STR_APP_NAME"), style);
    }

    public int messageBoxString(Container parent, String message, int style, int defaultButton) {
        // Always offers Yes and No with the application name as title; the return value is the
        // option pane's answer code.
        return SybOptionPane.showConfirmDialog(parent, message, ScjSession.getString("STR_APP_NAME"),
                JOptionPane.YES_NO_OPTION, style);
    }

    public JApplet getApplet() {
        // the viewer always runs as an application
        return null;
    }

    public SCDialogSupport getDialogSupport(JFrame frame) {
        // The last argument separates ordinary dialog support from the kind
        // getVistaAdministratorDialogSupport creates.
        return new ScjDialogSupport(frame, this, false);
    }

    public SCDialogSupport getDialogSupport(JDialog dialog) {
        return new ScjDialogSupport(dialog, this, false);
    }

    public void startWait() {
        _session.startWait();
    }

    public void endWait() {
        _session.endWait();
    }

    public Clipboard getClipboard() {
        return _session.getClipboard();
    }

    public SCLogViewer getLogViewer() {
        // the viewer has no log window
        return null;
    }

    public void addLogEntry(SCLogEntry record) {
        // Log entries go only to the active window and are dropped when no window is open.
        ViewerManager vm = getActiveViewerManager();
        if (vm != null) {
            vm.addLogEntry(record);
        }
    }

    public EditorFrame getEditor(JFrame parent, String name, Image icon, String configName,
            Parser parser, SCMenuItem performMenu) {
        return new EditorFrame(name, icon, parser);
    }

    public EditorFrame getEditor(JFrame parent, String name, Image icon, String configName,
            Parser parser, SCMenuItem performMenu, boolean enableCapabilities,
            boolean enableHistory, boolean showToolBar, boolean showContentArea,
            boolean showResultsTab, boolean showMessagesTab, boolean showTabs) {
        return new EditorFrame(name, icon, parser);
    }

    public AppCounter getAppCounter() {
        return null;
    }

    //
    // SCViewerSupport2
    //

    public int messageBoxString(Container parent, String message, int messageType,
            int defaultButton, int titleStringId) {
        // Always titled with the application name, whatever titleStringId holds.
        return messageBoxString(parent, message, messageType, defaultButton);
    }

    public SCProfile[] getSCProfiles(String providerName) {
        // Collects the data keys of every stored profile whose provider name equals providerName.
        // A null providerName throws NullPointerException, and no match gives an empty array.
        ArrayList<SCProfile> profiles = new ArrayList<SCProfile>();
        Enumeration e = _session.getConnectionProfilesKey().getConnectionProfiles();
        while (e.hasMoreElements()) {
            ConnectionProfile cp = (ConnectionProfile) e.nextElement();
            if (providerName.equals(cp.getProviderName())) {
                profiles.add(cp.getDataProfilesKey());
            }
        }
        return profiles.toArray(new SCProfile[profiles.size()]);
    }

    public void showDetailsErrorDialog(Container parent, String title, Throwable t) {
        showDetailsErrorDialog(parent, title, t, null);
    }

    public void showDetailsErrorDialog(Container parent, String title, String message) {
        showDetailsErrorDialog(parent, title, message, null);
    }

    public JFrame getViewerFrame() {
        return ScjSession.getViewerFrame();
    }

    public void setSelectedDetailsTabByName(String panelName) {
        // The boolean from the notifying form is dropped.
        notifyAndSetSelectedDetailsTabByName(panelName);
    }

    //
    // SCViewerSupport3
    //

    public boolean notifyAndSetSelectedDetailsTabByName(String panelName) {
        ViewerManager vm = getActiveViewerManager();
        // False when no window is open or when the active window's content pane does not select
        // the tab.
        return vm != null && vm.getContentPane().setSelectedDetailsTabByName(panelName);
    }

    public void showConnectionProfileDlg(Container frame) {
        // A JDialog parent becomes the dialog's owner; any other container falls back to the
        // viewer frame.
        SCDialogSupport dialogSupport = frame instanceof JDialog
                ? getDialogSupport((JDialog) frame) : getDialogSupport(getViewerFrame());
        ConnProfileDlg page = new ConnProfileDlg(dialogSupport, _session, this);
        // A controller holding only the profile page, which starts at index 0.
        dialogSupport.setDialogController(new DefaultSCDialogController(dialogSupport,
                new SCPageController[] { page }, 0));
        dialogSupport.setTitle(ScjSession.getString("STR_CONNPROF_TITLE"));
        dialogSupport.setStandardButtons(false);
        dialogSupport.setResizable(true);
        dialogSupport.setModal(true);
        dialogSupport.render();
    }

    public EditorFrame getEditor(String configName, Image icon, String title, Parser parser,
            boolean selectMode, boolean showConnServersButton, boolean addDefaultMenus,
            boolean enableCapabilities, boolean enableHistory, boolean enableSqlText,
            boolean enableReScript) {
        return new EditorFrame(title, icon, parser);
    }

    //
    // SCViewerSupport4
    //

    public void registerTopLevelContainer(SCContainer container, SCProvider plugin) {
        // A plug-in without an entry is still registered with the root container; only the
        // per-plug-in record is skipped.
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.addTopLevelContainer(container);
        }
        registerTopLevelContainer(container);
    }

    public void unregisterTopLevelContainer(SCContainer container, SCProvider plugin) {
        // Mirrors the register form: the entry record is removed if the entry exists, and the root
        // container is always updated.
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.removeTopLevelContainer(container);
        }
        unregisterTopLevelContainer(container);
    }

    public void setBottomJComponent(JComponent comp, String name, String statusText,
            SCProvider plugin, boolean showDetailsPane) {
        // Stored on the plug-in's entry first, then every open window updates its bottom area from
        // that entry. A plug-in without an entry changes nothing.
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.setBottomJComponent(comp, name, statusText);
            entry.setBottomJComponentVisible(showDetailsPane);
            for (ViewerManager vm : _viewerManagers) {
                vm.getMainPanel().updateProviderBottomJComponent(entry, true);
            }
        }
    }

    public boolean isBottomJComponentVisible(SCProvider plugin) {
        ProviderEntry entry = getProviderEntry(plugin);
        // False for a plug-in that has no entry.
        return entry != null && entry.isBottomJComponentVisible();
    }

    public void setToolBarJComponents(JComponent[] comps, SCProvider plugin) {
        // Same pattern as the bottom component: store the components on the entry, then have every
        // open window update its tool bar.
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.setToolBarJComponents(comps);
            for (ViewerManager vm : _viewerManagers) {
                vm.getMainPanel().updateProviderToolBar(entry, true);
            }
        }
    }

    public void setTopLevelJMenus(JMenu[] menus, SCProvider plugin) {
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.setTopLevelJMenus(menus);
            // Every open window is asked to refresh its plug-in visual elements after the entry
            // takes the new menus.
            for (ViewerManager vm : _viewerManagers) {
                vm.updateProviderVisualElements();
            }
        }
    }

    public void setStatusBarMessage(String statusText) {
        // Only the active window's status bar changes; with no window open nothing happens.
        ViewerManager vm = getActiveViewerManager();
        if (vm != null) {
            vm.getMainPanel().updateStatusBarText(statusText);
        }
    }

    public void setStatusBarJComponent(JComponent comp, SCProvider plugin) {
        ProviderEntry entry = getProviderEntry(plugin);
        if (entry != null) {
            entry.setStatusBarJComponent(comp);
            for (ViewerManager vm : _viewerManagers) {
                vm.getMainPanel().updateProviderStatusBarJComponent(entry, true);
            }
        }
    }

    public SCProvider[] getLoadedSCProviders() {
        // Loaded plug-ins in provider list order; an empty array when none is loaded.
        ArrayList<SCProvider> loaded = new ArrayList<SCProvider>();
        Enumeration e = _providers.getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            if (entry.isLoaded()) {
                loaded.add(entry.getProvider());
            }
        }
        return loaded.toArray(new SCProvider[loaded.size()]);
    }

    public String getSelectedDetailsTabName() {
        ViewerManager vm = getActiveViewerManager();
        return vm == null ? null : vm.getContentPane().getSelectedDetailsTabName();
    }

    public SCProfile createConnectionProfile(SCProvider impId, String definition,
            boolean useOnStartup) {
        // Forwards with no profile name and connect set to false, so the name comes from the
        // definition.
        return createConnectionProfile(impId, definition, null, false, useOnStartup);
    }

    //
    // SCViewerSupport5
    //

    public SCViewerManager getViewerManager() {
        return getActiveViewerManager();
    }

    /**
     * Creates a connection profile of the plug-in, under the given name or, without one, under a
     * new name made from the definition; the plug-in fills the profile's data.
     */
    public SCProfile createConnectionProfile(SCProvider impId, String definition,
            String profileName, boolean connect, boolean useOnStartup) {
        ConnectionProfilesKey key = _session.getConnectionProfilesKey();
        // Example: with "Sales" and "Sales (2)" taken, the loop tries "Sales (2)" and then settles
        // on "Sales (3)". The suffix always starts at 2 and is added to the base name, not to the
        // previous try.
        String name = profileName != null ? profileName : definition;
        for (int i = 2; key.hasConnectionProfile(name); i++) {
            name = (profileName != null ? profileName : definition) + " (" + i + ")";
        }
        // The plug-in's display name and id are stored with the profile as its owner.
        ConnectionProfile cp = key.createUserConnectionProfile(name, definition, useOnStartup,
                impId.getDisplayName(), impId.getId(), null);
        // Connecting goes through restoreConnection, so a success also moves the profile to the
        // top of the recently used list.
        if (connect) {
            restoreConnection(impId, getViewerFrame(), cp);
        }
        // Runs after the optional connect, so a recently used list changed by it is saved along
        // with the new profile.
        ScjSession.saveUserPreferences();
        return cp.getDataProfilesKey();
    }

    public void addSearchHits(SCSearchHit[] hits) {
        // Hits go only to the active window's search pane.
        ViewerManager vm = getActiveViewerManager();
        if (vm != null) {
            vm.getMainPanel().getSearchPane().addSearchHits(hits);
        }
    }

    public void searchComplete(SCSearch search) {
        // Completion is reported to every open window's search pane, unlike the hits above.
        for (ViewerManager vm : _viewerManagers) {
            vm.getMainPanel().getSearchPane().searchComplete(search);
        }
    }

    public boolean selectTreeRootNode() {
        ViewerManager vm = getActiveViewerManager();
        // Selects the session's root container in the active window's tree; false when no window
        // is open.
        return vm != null && vm.selectTreeItem(_session.getRootContainer());
    }

    /** Registers a plug-in class found on the viewer's own class path, loaded at start. */
    public boolean registerPlugin(String className) {
        // The class name is passed for the first three identifying values; the result is true when
        // an entry was created.
        return _providers.createProviderEntry(className, className, className, "", "", null, null,
                null, null, false, true) != null;
    }

    /** Unregisters a plug-in that is not loaded. */
    public boolean unregisterPlugin(String className) {
        Enumeration e = _providers.getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            // An entry of that class whose plug-in is loaded is skipped, so only the first
            // unloaded match is removed; the method returns false when there is none.
            if (entry.getClassName().equals(className) && !entry.isLoaded()) {
                _providers.removeProviderEntry(entry);
                return true;
            }
        }
        return false;
    }

    public SCDetailsContainer getDetailsContainerForSelectedDetailsPanel() {
        ViewerManager vm = getActiveViewerManager();
        return vm == null ? null : vm.getContentPane().getDetailsContainerForActiveDetailsPanel();
    }

    public SCDialogSupport getVistaAdministratorDialogSupport(JFrame frame) {
        // Same dialog support as getDialogSupport, but with its flag set to true.
        return new ScjDialogSupport(frame, this, true);
    }

    public SCDialogSupport getVistaAdministratorDialogSupport(JDialog dialog) {
        return new ScjDialogSupport(dialog, this, true);
    }

    //
    // SCViewerSupport6
    //

    public void showDetailsWarningDialog(Container parent, String summary, String detail) {
        showDetailsWarningDialog(parent, summary, detail, null);
    }

    public String getSCViewerDetailsPanelTypeForSelectedDetailsPanel() {
        ViewerManager vm = getActiveViewerManager();
        // DETAILS_LIST only when the active details panel has a details list; otherwise, or with
        // no window open, null.
        if (vm != null && vm.getContentPane().getDetailsListForActiveDetailsPanel() != null) {
            return com.sybase.central.SCViewerDetailsPanel.DETAILS_LIST;
        }
        return null;
    }

    //
    // SCViewerSupport7
    //

    public void showDetailsErrorDialog(Container parent, String summary, String detail,
            DetailsDialogHelpListener listener) {
        DetailsErrorDialog.showDialog(parent, ScjSession.getString("STR_APP_NAME"), summary,
                detail, listener);
    }

    public void showDetailsErrorDialog(Container parent, String summary, Throwable t,
            DetailsDialogHelpListener listener) {
        // The dialog's detail area shows the throwable's stack trace text.
        DetailsErrorDialog.showDialog(parent, ScjSession.getString("STR_APP_NAME"), summary,
                getStackTrace(t), listener);
    }

    public void showDetailsWarningDialog(Container parent, String summary, String detail,
            DetailsDialogHelpListener listener) {
        // Warnings use the same details dialog as errors, titled with the application name.
        DetailsErrorDialog.showDialog(parent, ScjSession.getString("STR_APP_NAME"), summary,
                detail, listener);
    }

    public SCProfile createCustomSCProfile(String label) {
        // Each call builds a new profile on the "Custom" key of the user preferences, labelled
        // with the given text.
        return new ProfilesKey(ScjSession.getUserPrefRepository().openKey("Custom", false), label);
    }
}
