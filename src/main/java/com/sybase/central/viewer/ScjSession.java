package com.sybase.central.viewer;

import com.sybase.central.SCDialogSupport;
import com.sybase.util.Fortify;
import com.sybase.util.Platform;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UIUtils;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileLockInterruptionException;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Session state for one run: the shared and per-user repositories, command-line properties,
 * locale, clipboard, listeners and open viewers. The bundle manager, user repository and viewer
 * list are static, so a second session in the same process replaces them for every caller.
 */
class ScjSession implements ClipboardOwner, IConstants, WindowListener {

    // Constants
    static final String LOCATION = "screpository"; //$NON-NLS-1$
    static final String AUTOLOAD_PROVIDER_ID = "loadprovider"; //$NON-NLS-1$
    static final String INSTALL_DIRECTORY = "installdir"; //$NON-NLS-1$
    static final String SAFE_MODE = "safemode"; //$NON-NLS-1$
    static final String APPLICATION_NAME = "SQL Central"; //$NON-NLS-1$

    private RootContainer _rootCont; // The root container
    private SCRepository _scRepository; // HOLDS SHARED SC PREFERENCES
    private SCRepositoryInfo _scRepInfo;
    private UserPrefRepositoryInfo _upRepInfo;
    private ConnectionProfilesKey _connProfKey;
    private Configuration _configuration; // Handle to the current Configuration
    private Vector<SessionListener> _sessionListeners; // Notified of changes
    private String[] _args; // Command line application arguments
    private Properties _cmdLineProperties; // Command line application properties
    private Clipboard _clipboard; // CLIPBOARD PROVIDES SHARED IN MEMORY COPY PASTE
    private Locale _scjLocale; // Current Language
    private String _lang; // LANGUAGE CHOICE OFF THE COMMAND LINE
    private boolean _newUser; // TRUE WHEN NO USER PREFERENCES WERE LOADED
    private SCHelpManager _helpManager;
    private File _lockFile;
    private RandomAccessFile _lockFileStream;
    private static ScjBundleManager _bundleManager;
    private static UserPrefRepository _upRepository;
    private static Vector<Viewer> _viewers;
    private static Viewer _currentlyActiveViewer;
    static boolean startup = true;

    /**
     * Order matters: arguments are parsed before the locale is set because "-lang" fills _lang,
     * and the bundle manager must exist before repository errors are reported, or getString
     * returns empty text in the dialogs.
     */
    ScjSession(String[] args) {
        // VARIABLE INITIALIZATIONS
        _rootCont = null;
        _scRepository = null;
        _scRepInfo = null;
        _upRepInfo = null;
        _connProfKey = null;
        _configuration = null;
        _sessionListeners = new Vector<>(10);
        _args = null;
        _cmdLineProperties = new Properties();
        _clipboard = null;
        _scjLocale = null;
        _lang = null;
        _newUser = true;
        _helpManager = new SCHelpManager(this);
        _lockFile = null;
        _lockFileStream = null;
        _args = args;
        _rootCont = new RootContainer(this);
        // This static list is replaced on every construction, so any viewers registered with an
        // earlier session are dropped.
        _viewers = new Vector<>(5);
        // FETCH ARGS AND LANGUAGE
        readApplicationArgs();
        setLocale();
        // A failing bundle manager is swallowed, which leaves _bundleManager null; the getString
        // helpers then return empty strings instead of throwing.
        try {
            _bundleManager = new ScjBundleManager();
        } catch (Exception e) {
        }

        // LOAD THE SHARED REPOSITORY
        _scRepository = new SCRepository(getSharedFileLocation());
        // A read failure is reported but startup continues with whatever the repository holds.
        try {
            _scRepository.load();
        } catch (IOException e) {
            SybOptionPane.showMessageDialog(getViewerFrame(),
                    SybMessageFormat.format(getString("ERR_SC_REPOSITORY_READ"), //$NON-NLS-1$
                            new Object[] { _scRepository.getFileName() }),
                    getString("STR_APP_NAME"), //$NON-NLS-1$
                    JOptionPane.ERROR_MESSAGE);
        }
        // LOAD THE USER PREFERENCES, ALERTING THE USER IF THEY CANNOT BE READ
        _upRepository = new UserPrefRepository(getUserFileLocation(),
                getSharedFileLocation());
        try {
            // load() returning false marks a new user; on an IOException _newUser keeps its
            // initial true.
            _newUser = !_upRepository.load();
        } catch (IOException e) {
            SybOptionPane.showMessageDialog(getViewerFrame(),
                    SybMessageFormat.format(getString("ERR_USER_REPOSITORY_READ"), //$NON-NLS-1$
                            new Object[] { _upRepository.getFileName() }),
                    getString("STR_APP_NAME"), //$NON-NLS-1$
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Gets the path name for shared SC repository files. */
    String getSharedFileLocation() {

        String sharedFileName = null;
        String value = _cmdLineProperties.getProperty(LOCATION);

        // An empty "-screpository=" value is treated as absent. Parsing normally drops a missing
        // value, so only an explicit empty property reaches this test.
        if (value == null || value.isEmpty()) {
            sharedFileName = Platform.getApplicationConfigurationDirectory(
                    getSCDirectoryName()).getPath()
                    + File.separator;
            // On Windows an existing, visible configuration directory is marked hidden through the
            // attrib command; failures are ignored and the path is still returned.
            if (Platform.isWindows()) {
                File file = new File(sharedFileName);
                if (file.exists() && !file.isHidden()) {
                    try {
                        Fortify
                                .checkedExec("attrib +h \"" + file.getAbsolutePath() + "\""); // hide on windows //$NON-NLS-2$
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            // A command-line value already ends with the separator, because readApplicationArgs
            // appends it for this key.
            sharedFileName = value;
        }
        return sharedFileName;
    }

    /** Fetches the library path to store settings in the user machine folder */
    static String getUserFileLocation() {
        return Platform.getUserConfigurationDirectory(getSCDirectoryName());
    }

    /** Fetches the name of our directory, appropriate to the version */
    public static String getSCDirectoryName() {
        // With the name "SQL Central" and version 17 this yields "SQL Central 17", which both the
        // shared and the user locations use.
        final StringBuilder sb = new StringBuilder();
        final String version = Integer.toString(17);
        sb.append(APPLICATION_NAME).append(" ").append(version); //$NON-NLS-1$ ;
        return sb.toString();
    }

    /** Careful disposal of SC resources */
    public void releaseResources() {

        // FREE OFF OUR RESOURCES
        _rootCont.releaseResources();
        _rootCont = null;

        _bundleManager = null;

        _scRepository = null;
        _upRepository = null;
        _scRepInfo = null;
        _upRepInfo = null;
        _connProfKey = null;
        _configuration = null;

        _sessionListeners.removeAllElements();
        _sessionListeners = null;

        _args = null;
        _cmdLineProperties = null;
        _clipboard = null;
        _scjLocale = null;
        _lang = null;
        // Nulling the static viewer list means getViewerFrame must not be reached after release
        // unless a new session has been constructed.
        _viewers.removeAllElements();
        _viewers = null;
        _currentlyActiveViewer = null;

        _helpManager.releaseResources();
        _helpManager = null;
        startup = true;
    }

    /** Whether the application is still starting up */
    boolean isStartup() {
        return startup;
    }

    /** Locale for the SC session */
    Locale getLocale() {
        return _scjLocale;
    }

    /** Root container for the plugins */
    RootContainer getRootContainer() {
        return _rootCont;
    }

    /**
     * Sets up application level language from the command line or, failing that,
     * the language code lookup.
     */
    private void setLocale() {

        // FETCH LANGUAGE INFO OFF COMMAND LINE
        if (_lang == null) {
            // FETCH LANGUAGE INFO OFF WINDOWS REGISTRY
            final StringBuilder sb = new StringBuilder();
            sb.append("SOFTWARE\\SAP\\SQL Anywhere\\"); //$NON-NLS-1$
            final int majorVersion = 17;
            final int minorVersion = 0;
            sb.append(Integer.toString(majorVersion)).append('.');
            sb.append(Integer.toString(minorVersion));
            _lang = UIUtils.getLanguageCode("SALANG", sb.toString()); //$NON-NLS-1$
        }

        // The short codes "zh" and "tw" are widened to "zh_CN" and "zh_TW" before the locale is
        // set; other codes pass through unchanged.
        if (_lang.equalsIgnoreCase("zh")) { //$NON-NLS-1$
            _lang = "zh_CN"; //$NON-NLS-1$
        } else if (_lang.equalsIgnoreCase("tw")) { //$NON-NLS-1$
            _lang = "zh_TW"; //$NON-NLS-1$
        }

        UIUtils.setLocale(_lang);
        _scjLocale = UIUtils.getLocale();
    }

    /** Clipboard for this SC session */
    Clipboard getClipboard() {
        // The clipboard is private to this session and created on first use; it is separate from
        // the system clipboard.
        if (_clipboard == null) {
            _clipboard = new Clipboard("Sybase Central"); //$NON-NLS-1$
        }
        return _clipboard;
    }

    /**
     * A new user is one for whom no user preferences could be loaded.
     */
    boolean isNewUser() {
        return _newUser;
    }

    /** Get handle to the bundle manager */
    static ScjBundleManager getBundleManager() {
        return _bundleManager;
    }

    /** Short cut through out the SC product */
    public static String getString(String key) {
        String ret = ""; //$NON-NLS-1$
        // Before the bundle manager exists, or after release, every key resolves to "".
        if (_bundleManager != null) {
            ret = _bundleManager.getString(key);
        }
        return ret;
    }

    /** Short cut through out the SC product */
    public static char getMnemonic(String key) {
        // Returns the first character of the resource text, or '\0' with no bundle manager. The
        // resource text for the key must not be empty, or charAt(0) throws.
        char ret = '\0';
        if (_bundleManager != null) {
            ret = _bundleManager.getString(key).charAt(0);
        }
        return ret;
    }

    /**
     * Short cut through out the SC product and fortification against null
     * returns
     */
    public static String getString(String key, String append) {
        String ret = ""; //$NON-NLS-1$
        if (_bundleManager != null) {
            ret = _bundleManager.getFormattedString(key, append);
        }
        return ret;
    }

    /**
     * Shared repository information including the current configuration name
     */
    SCRepositoryInfo getSCRepositoryInfo() {
        // Created lazily and cached; it must not be requested after releaseResources, since the
        // repository it wraps is then null.
        if (_scRepInfo == null) {
            _scRepInfo = new SCRepositoryInfo(_scRepository);
        }
        return _scRepInfo;
    }

    /** User specific preference information */
    UserPrefRepositoryInfo getUserPrefRepositoryInfo() {
        if (_upRepInfo == null) {
            // The new-user flag is captured when this is first built and is not refreshed later.
            _upRepInfo = new UserPrefRepositoryInfo(_upRepository, isNewUser());
        }
        return _upRepInfo;
    }

    /** Fires an event to notify listeners of changes to the session */
    private void doNotification(SessionEvent evt) {
        // Listeners are called in registration order on the calling thread. A listener that throws
        // stops delivery to the rest.
        Enumeration e = _sessionListeners.elements();
        while (e.hasMoreElements()) {
            SessionListener listener = (SessionListener) e.nextElement();
            listener.sessionChanged(evt);
        }
    }

    /** Processes changes to connection options. */
    void updateConnectionOptions() {
        doNotification(SessionEvent.CONNECTION_OPTIONS_CHANGE);
    }

    /** Processes changes to application options. */
    void updateOptions() {
        doNotification(SessionEvent.OPTIONS_CHANGE);
    }

    /**
     * Notifies listeners that a provider entry has changed.
     */
    void providerEntryChanged(ProviderEntry pe) {
        SessionEvent evt = new SessionEvent(pe,
                SessionEvent.PROVIDER_CHANGE_ID);
        doNotification(evt);
    }

    /**
     * Returns a handle to the current configuration being used in this instance of
     * the Application.
     */
    Configuration getConfiguration() {

        // The configuration is fixed at first use to whichever name is current then; later changes
        // to the current name do not rebuild it.
        if (_configuration == null) {
            _configuration = new Configuration(_scRepository,
                    getSCRepositoryInfo().getCurrentConfigurationName());
        }
        return _configuration;
    }

    /**
     * SC HOLDS A LOCK ON A FILE BESIDE THE USER PREFERENCES WHILE IT IS RUNNING.
     * RETURNS FALSE IF THE LOCK COULD NOT BE TAKEN.
     */
    boolean setShutdownInProgress() {

        boolean setFailed = false;

        // Only the first successful call creates the lock. A failed attempt leaves _lockFile set,
        // so later calls skip locking and report success.
        if (_lockFile == null) { // ONLY LOCK ONCE
            try {
                _lockFile = new File(getUserPrefRepository().getFileName()
                        + "_LOCK"); //$NON-NLS-1$
                _lockFileStream = new RandomAccessFile(_lockFile, "rw"); //$NON-NLS-1$
                // lock() blocks until no other process holds the lock. Another running instance
                // therefore makes this wait rather than fail, and a lock held within this JVM
                // raises OverlappingFileLockException.
                _lockFileStream.getChannel().lock();
                // deleteOnExit removes the file even when clearShutdownInProgress is never
                // reached; an abnormal exit may leave it behind.
                _lockFile.deleteOnExit();
            } catch (NullPointerException npe) {
                setFailed = true;
            } catch (IllegalArgumentException iae) {
                setFailed = true;
            } catch (FileNotFoundException fnf) {
                setFailed = true;
            } catch (SecurityException se) {
                setFailed = true;
            } catch (ClosedChannelException cce) {
                setFailed = true;
            } catch (FileLockInterruptionException flie) {
                setFailed = true;
            } catch (OverlappingFileLockException ofle) {
                setFailed = true;
            } catch (NonWritableChannelException nwce) {
                setFailed = true;
            } catch (IOException ioe) {
                setFailed = true;
            }
        }
        return !setFailed;
    }

    /** and when we terminate in a normal known state, break the session lock */
    void clearShutdownInProgress() {
        try {
            // Closing the stream releases the lock before the file is deleted. Errors are ignored,
            // and the fields are cleared regardless, so a later setShutdownInProgress can lock
            // again.
            if (_lockFileStream != null && _lockFile != null) {
                if (_lockFile.exists() && _lockFile.isFile()) {
                    _lockFileStream.close();
                    _lockFile.delete();
                }
            }
        } catch (Exception ignored) {
        }
        _lockFileStream = null;
        _lockFile = null;
    }

    /**
     * Shared repository beneath SC used to manage providers, and configurations.
     */
    SCRepository getSCRepository() {
        return _scRepository;
    }

    /**
     * Whether or not we have write access to the SCRepository.
     */
    boolean isSCRepositoryWriteable() {
        return _scRepository.hasWriteAccess();
    }

    /**
     * The repository maintained by SC to save user preferences.
     */
    static UserPrefRepository getUserPrefRepository() {
        return _upRepository;
    }

    /** Save the shared SC preferences. */
    void saveSCPreferences() {
        try {
            _scRepository.save();
        } catch (IOException e) {
            SybOptionPane.showMessageDialog(getViewerFrame(),
                    SybMessageFormat.format(getString("ERR_SC_REPOSITORY_SAVE"), //$NON-NLS-1$
                            new Object[] { _scRepository.getFileName() }),
                    getString("STR_APP_NAME"), //$NON-NLS-1$
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /** Save our repository. */
    static void saveRepository(ProviderRepository pr) {
        // A null entry means we save the user preferences instead.
        if (pr == null) {
            saveUserPreferences();
        } else {
            try {
                pr.save();
            } catch (IOException e) {
                SybOptionPane.showMessageDialog(getViewerFrame(),
                        SybMessageFormat.format(getString("ERR_PROVIDER_REPOSITORY_SAVE"), //$NON-NLS-1$
                                new Object[] { pr.getFileName() }),
                        getString("STR_APP_NAME"), //$NON-NLS-1$
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Save the user settings. */
    static void saveUserPreferences() {
        try {
            // A null user repository is skipped, so saving after release does nothing.
            if (_upRepository != null) {
                _upRepository.save();
            }
        } catch (IOException e) {
            SybOptionPane.showMessageDialog(getViewerFrame(),
                    SybMessageFormat.format(getString("ERR_USER_REPOSITORY_SAVE"), //$NON-NLS-1$
                            new Object[] { _upRepository.getFileName() }),
                    getString("STR_APP_NAME"), //$NON-NLS-1$
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Containing object for user ConnectionProfiles.
     */
    ConnectionProfilesKey getConnectionProfilesKey() {
        if (_connProfKey == null) {
            _connProfKey = new ConnectionProfilesKey(_scRepository,
                    _upRepository, getUserPrefRepositoryInfo());
        }
        return _connProfKey;
    }

    /** Add a listener to this session */
    void addSessionListener(SessionListener sl) {
        _sessionListeners.addElement(sl);
    }

    /** Remove a listener from this session */
    void removeSessionListener(SessionListener sl) {
        if (_sessionListeners != null) {
            _sessionListeners.removeElement(sl);
        }
    }

    /** Add a viewer to this session */
    void addViewer(Viewer v) {
        _viewers.addElement(v);
        v.getFrame().addWindowListener(this);
    }

    /** Remove a viewer from this session */
    void removeViewer(Viewer v) {
        if (_viewers != null) {
            _viewers.removeElement(v);
        }
        v.getFrame().removeWindowListener(this);
    }

    /**
     * Get a handle to the container JFrame for the currently active viewer in the
     * Application.
     */
    static JFrame getViewerFrame() {

        // WHERE AVAILABLE, RETURN THE CURRENTLY ACTIVE VIEWER FRAME
        if (_currentlyActiveViewer != null) {
            // The last activated viewer is preferred, then the first registered one; null means
            // dialogs get no parent frame.
            return _currentlyActiveViewer.getFrame();
        }

        // AT LEAST RETURN THE FIRST ITEM AVAILABLE
        else if (_viewers.size() > 0) {
            return _viewers.firstElement().getFrame();
        }

        // OTHERWISE NO VIEWERS EXIST
        return null;
    }

    /** Identification of operating system SC is running on. */
    boolean isWindows() {
        return System.getProperty("os.name").indexOf("Windows") != -1; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Shows the online books.
     */
    void showOnlineBooks(JFrame frame) {
        _helpManager.showOnlineBooks(frame);
    }

    /** Shows help for the current location of the application is being used */
    void showHelpIndex(final String helpTarget, SCDialogSupport dialog) {
        // The wait cursor brackets the help call, but an exception from the help manager leaves
        // endWait unrun.
        dialog.startWait();
        _helpManager.showHelpIndex(helpTarget, dialog.getJDialog());
        dialog.endWait();
    }

    /** Shows help for the current location of the application is being used */
    void showHelpIndex(final String helpTarget, JFrame frame) {
        // This variant notifies session listeners instead of a dialog. endWait sends nothing while
        // startup is still true.
        this.startWait();
        _helpManager.showHelpIndex(helpTarget, frame);
        this.endWait();
    }

    /**
     * Fetches the host arguments provided on the command line in the sequence
     * provided.
     */
    String[] getArgs() {
        return _args;
    }

    /**
     * Properties derived from command line arguments begun by '-' character. For
     * example, -screpository=DRIVE:\\PATH
     */
    Properties getCommandLineProperties() {
        return _cmdLineProperties;
    }

    /** Parses the command line arguments upon SC startup */
    private void readApplicationArgs() {
        String key = null;
        String value = null;

        // Arguments are read left to right, so a later duplicate key overwrites an earlier one.
        // Anything not starting with '-' is ignored here.
        for (int i = 0; i < _args.length; i++) {
            // Any argument starting with "-lang" is taken as the language; the text after the
            // first '=' is used, or the whole argument when there is no '='.
            if (_args[i].startsWith("-lang")) { //$NON-NLS-1$
                _lang = _args[i].substring(_args[i].indexOf("=") + 1).trim(); //$NON-NLS-1$
            } else if (_args[i].startsWith("-")) { // -key=value //$NON-NLS-1$
                // StringTokenizer drops empty tokens and keeps only the first two, so "-a=b=c"
                // stores key "a" with value "b", and "-flag" with no value stores nothing.
                StringTokenizer st = new StringTokenizer(
                        _args[i].substring(1), "=");//$NON-NLS-1$
                if (st.hasMoreTokens()) {
                    key = st.nextToken();
                    if (st.hasMoreTokens()) {
                        value = st.nextToken();
                    }
                }
                if (key != null && value != null) {
                    // Directory values get a trailing separator so callers can append file names
                    // directly; for example, "C:\cfg" becomes "C:\cfg\" on Windows.
                    if (key.equals(LOCATION) && !value.endsWith(File.separator)) {
                        value = value + File.separator;
                    } else if (key.equals(INSTALL_DIRECTORY)
                            && !value.endsWith(File.separator)) {
                        value = value + File.separator;
                    }

                    _cmdLineProperties.put(key, value);
                    // Both are reset so a value from one argument cannot pair with the key of the
                    // next.
                    key = value = null;
                }
            }
        }
    }

    /** See if the user started us up in safemode */
    boolean isInSafeMode() {

        boolean IsSafeModeRequested = false;

        Properties cmdLineProps = this.getCommandLineProperties();
        String safeModeFlag = cmdLineProps.getProperty(SAFE_MODE);

        if (safeModeFlag != null) {
            // Only "Y" or "YES", in any case, turn safe mode on.
            if ((safeModeFlag.equalsIgnoreCase("Y")) //$NON-NLS-1$
                    || (safeModeFlag.equalsIgnoreCase("YES"))) { //$NON-NLS-1$
                IsSafeModeRequested = true;
            }
        }

        return IsSafeModeRequested;
    }

    /** Notifies various listeners to put out the wait cursor */
    void startWait() {
        doNotification(SessionEvent.START_WAIT);
    }

    /** Notifies various listeners to put out the normal cursor */
    void endWait() {
        // End-of-wait is suppressed during startup, so the wait cursor stays up until startup is
        // cleared.
        if (!startup)
            doNotification(SessionEvent.END_WAIT);
    }

    /**
     * Returns the list of the recently used connection profiles that this user has
     * worked with.
     */
    ArrayList<String> getConnectionProfileMRUList(ScjViewerSupport support) {

        boolean persistAfterCleaning = false;
        String profileName = null;
        String providerName = null;
        boolean exists = false;

        // The list holds pairs, a profile name followed by its provider name, so entries are
        // visited two at a time.
        ArrayList<String> mruList = Utilities
                .parseProfileStringListIntoArrayList(getUserPrefRepositoryInfo()
                        .getMRUConnectionProfiles());

        // DO WE NEED TO CLEAN UP NON-EXISTENT PROFILE ENTRIES?
        for (int index = mruList.size() - 2; index >= 0; index -= 2) {

            profileName = mruList.get(index);
            providerName = mruList.get(index + 1);

            exists = false;

            // HAS THE NEEDED PROVIDER BEEN LOADED?
            if (support.getLoadedSCProviderByName(providerName) != null) {

                // IS THE PROFILE STILL IN THE PROFILE KEY?
                Enumeration profileKeys = getConnectionProfilesKey()
                        .getConnectionProfiles();

                while (profileKeys.hasMoreElements()) {

                    ConnectionProfile cp = (ConnectionProfile) profileKeys
                            .nextElement();

                    if (cp.getName().equals(profileName)) {
                        exists = true;
                        break;
                    }
                }
            }

            if (!exists) {
                // The higher index is removed first so that the lower index still points at the
                // profile name.
                mruList.remove(index + 1); // CLEANUP BOTH PROVIDER AND PROFILE NAMES
                mruList.remove(index);
                persistAfterCleaning = true;
            }
        }

        // The cleaned list is written back to the preferences info only when something was
        // removed; saving to disk is left to the caller.
        if (persistAfterCleaning) {
            getUserPrefRepositoryInfo().setMRUConnectionProfiles(
                    Utilities.buildProfileStringList(mruList));
        }

        return mruList;
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }

    public void windowActivated(WindowEvent e) {

        // Only registered viewers become current; activation of any other window leaves the
        // current viewer unchanged.
        for (int index = 0; index < _viewers.size(); index++) {

            Viewer viewer = _viewers.elementAt(index);

            if (e.getSource() == viewer.getFrame()) {
                _currentlyActiveViewer = viewer;
                break;
            }
        }
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowClosing(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }
}
