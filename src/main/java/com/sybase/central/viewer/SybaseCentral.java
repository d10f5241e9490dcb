package com.sybase.central.viewer;

import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider4;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.UIUtils;
import com.welredex.errorreporting.ExceptionHandler;
import com.welredex.errorreporting.ExceptionHandlerClient;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The start of the viewer: builds the session, the viewer support and the main window, loads
 * the plug-ins the repository marks to load at start, connects the connection profiles marked
 * for start, and then shows the tip of the day and the welcome window when their settings say
 * so. It registers with the error reporting as the application whose faults are reported.
 */
public class SybaseCentral implements ExceptionHandlerClient {

    /** The running program; null until main has built it, and again after the last exit. */
    static SybaseCentral _program = null;

    /** The first window of the running program. */
    Viewer _viewer = null;

    public static void main(String[] args) {
        UIUtils.installLookAndFeel();
        ScjSession session = new ScjSession(args);
        ScjViewerSupport support = new ScjViewerSupport(session);
        SCFeatureTracker.trackApplicationLaunch();

        SybaseCentral program = new SybaseCentral();
        program._viewer = new Viewer(session, support);
        // Set before the error handler is initialized, so getParent can already find the window.
        _program = program;
        ExceptionHandler.install();
        ExceptionHandler.init(program);
        JFrame frame = program._viewer.getFrame();
        // The wait state covers loading plug-ins and connecting profiles; startup is cleared only
        // after both.
        session.startWait();

        // In safe mode no plug-in is loaded.
        if (!session.isInSafeMode()) {
            loadProviders(session, support, frame);
        }
        frame.setVisible(true);
        connectStartupProfiles(session, support, frame);

        ScjSession.startup = false;
        session.endWait();

        final ViewerManager manager = program._viewer.getViewerManager();
        // The tip and welcome windows run after the events already queued, once main has returned.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if (session.getUserPrefRepositoryInfo().areStartupTipsShown()) {
                    TipOfTheDayDlg.showDialog(session, support, frame);
                }
                WelcomeTaskDlg.showDialog(session, support, manager, frame);
            }
        });
    }

    /**
     * Loads, initializes and starts each plug-in marked to load at start (or named by the
     * "loadprovider" option), in the repository's load order; then tells them that startup is
     * complete (a plug-in that fails there is shown in the error dialog, shut down and unloaded,
     * and the viewer opens).
     */
    static void loadProviders(ScjSession session, ScjViewerSupport support, JFrame frame) {
        String onlyProvider = session.getCommandLineProperties().getProperty(ScjSession.AUTOLOAD_PROVIDER_ID);
        Enumeration e = support.getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            String id = entry.getProviderId();
            // onlyProvider is null when the option is absent; equals(null) is false, so only the
            // autoload setting decides.
            if (id.equals(onlyProvider) || session.getUserPrefRepositoryInfo().isProviderAutoload(id)) {
                loadProvider(session, support, frame, entry);
            }
        }
        // A second pass, so startupCompleted is called only after every plug-in has been loaded.
        e = support.getProviders().getProviderList();
        while (e.hasMoreElements()) {
            ProviderEntry entry = (ProviderEntry) e.nextElement();
            if (entry.isLoaded() && entry.getProvider() instanceof SCProvider4) {
                try {
                    ((SCProvider4) entry.getProvider()).startupCompleted(session.getArgs());
                } catch (Throwable t) {
                    support.showDetailsErrorDialog(frame, SybMessageFormat.format(
                            ScjSession.getString("ERR_PROVIDER_STARTUP"), new Object[] { entry.getName() }), t);
                    // The failed plug-in is shut down, then unloaded, and then the session is told
                    // its entry changed.
                    entry.getProvider().shutdown();
                    entry.unloadProvider();
                    session.providerEntryChanged(entry);
                }
            }
        }
    }

    /** Loads one plug-in as the plug-in dialog does; a plug-in that fails is unloaded again. */
    static boolean loadProvider(ScjSession session, ScjViewerSupport support, JFrame frame,
            ProviderEntry entry) {
        try {
            entry.loadProvider();
            SCProvider provider = entry.getProvider();
            // startup is not called when initialize returns false.
            if (provider.initialize(frame, support)
                    && provider.startup(frame, entry.getProviderProfile(), entry.getProviderLoader())) {
                entry.setName(provider.getDisplayName());
                entry.setVersion(provider.getDisplayVersion());
                session.providerEntryChanged(entry);
                return true;
            }
            // A false return gets a message box and a thrown error gets the details dialog. Both
            // then fall through to the unload below.
            support.messageBoxString(frame, SybMessageFormat.format(ScjSession.getString("ERR_PROVIDER_INIT"),
                    new Object[] { entry.getName() }), 0);
        } catch (Throwable t) {
            support.showDetailsErrorDialog(frame, SybMessageFormat.format(
                    ScjSession.getString("ERR_LOADING_PROVIDER_CLASS"), new Object[] { entry.getName() }), t);
        }
        // Checked because loadProvider itself may have thrown before anything was loaded.
        if (entry.isLoaded()) {
            entry.unloadProvider();
        }
        return false;
    }

    /** Connects every connection profile marked to connect at start whose plug-in is loaded. */
    static void connectStartupProfiles(ScjSession session, ScjViewerSupport support, JFrame frame) {
        Enumeration e = session.getConnectionProfilesKey().getConnectionProfiles();
        while (e.hasMoreElements()) {
            ConnectionProfile cp = (ConnectionProfile) e.nextElement();
            if (session.getUserPrefRepositoryInfo().isConnProfAutostart(cp.getName(), cp.isFirstTimeStart())) {
                SCProvider provider = support.getLoadedSCProviderByName(cp.getProviderName());
                // Profiles whose plug-in is not loaded are skipped.
                if (provider != null) {
                    support.restoreConnection(provider, frame, cp);
                }
            }
        }
    }

    //
    // ExceptionHandlerClient: the report names the viewer, the dialog opens over its window.
    //

    public boolean useGUI() {
        return true;
    }

    public JFrame getParent() {
        // Null before main has built the program and after the last exit, so the error dialog then
        // has no parent window.
        return _program != null && _program._viewer != null ? _program._viewer.getFrame() : null;
    }

    public String getApplicationName() {
        return ScjSession.getString("STR_APP_NAME");
    }

    public int getApplicationVersionMajor() {
        return VersionDetail.MAJOR;
    }

    public int getApplicationVersionMinor() {
        return VersionDetail.MINOR;
    }

    public int getApplicationVersionPatch() {
        return VersionDetail.PATCH;
    }

    public int getApplicationVersionBuild() {
        return VersionDetail.BUILD_NUM;
    }

    public String getApplicationInformation() {
        return getApplicationName() + " " + Version.getVersionString();
    }

    public String getDefaultFileName() {
        return null;
    }
}
