/*
 * Collects database connection settings in a logon panel and turns them into an ASAConnectionInfo
 * or a live JDBC connection. The panel has an identification page, with an authentication card and
 * an action card, plus network, security and advanced tabs. The UI is built lazily by getPanel or
 * getPreferredSize; setInitialConnectionInfo should come first, because createGUI applies that
 * info after resetControls restores the saved defaults. Two MyCardLayout instances record the
 * selected authentication and action cards, and nearly every method branches on those card names
 * to choose which widgets to read. connect builds its info from the widgets through
 * getConnectionInfo, or from the initial info when there is no UI, and failures go through
 * displayError to per-error dialogs that select a tab and focus a field. Successful connections
 * save per-action MRU histories and the last action to Preferences.
 */
package com.sybase.asa.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.ChangePasswordDialog;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.ClipboardManager;
import com.sybase.util.DetailsDialogHelpListener;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.DropDownButtonListener;
import com.sybase.util.FileUtil;
import com.sybase.util.FontHelper;
import com.sybase.util.Fortify;
import com.sybase.util.MRUComboBox;
import com.sybase.util.NumericTextField;
import com.sybase.util.Platform;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButton;
import com.sybase.util.UIUtils;
import com.sybase.util.UserDataComboBox;
import com.sybase.util.win32.Registry;
import com.sybase.util.win32.Win32Util;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The class implements the logon source contract and the listener interfaces itself, so one
 * instance receives every button, combo, radio and drop-down event and dispatches on the event
 * source by identity. Most widget fields stay null until createGUI runs. Methods that read them,
 * such as notifyConnectOK, validate and getHelpContextId, assume the panel exists.
 * getConnectionInfo and connect fall back to the initial connection info when it does not.
 */
public class ASADatabaseSource
        implements LogonSource12, ActionListener, ItemListener, DropDownButtonListener {
    /**
     * Section name under which our preferences are saved.
     */
    static final String SAVE_PREFIX = "ASADatabaseSource";

    /**
     * Preference keys under SAVE_PREFIX. The last authentication and last action keys hold card
     * names, read back by resetControls and setActionFromConnectionInfo. The DSN, FDSN, server,
     * start line, database name and database file keys hold MRU lists written by notifyConnectOK.
     * The two folder keys remember where the file choosers last picked a file.
     */
    private static final String SAVE_LAST_AUTHENTICATION = "lastAuthentication";
    private static final String SAVE_LAST_ACTION = "lastAction";
    private static final String SAVE_DSN = "DSN";
    private static final String SAVE_FDSN = "FDSN";
    private static final String SAVE_SERVER_NAME = "serverName";
    private static final String SAVE_START_LINE = "startLine";
    private static final String SAVE_DATABASE_NAME = "databaseName";
    private static final String SAVE_DATABASE_FILE = "databaseFile";
    private static final String SAVE_LAST_DBF_FOLDER = "lastDBFFolder";
    private static final String SAVE_LAST_FDSN_FOLDER = "lastFDSNFolder";
    /**
     * One key is shared by the connect-remote, start-remote and cloud recent-host buttons. A
     * connection through any of those cards reorders the single list, and all three buttons load
     * that list when they are created.
     */
    protected static final String SAVE_MRU_HOST_AND_PORT = "mruHostAndPort";
    /**
     * Holds the connection-string history. Entries are scrubbed of the password and database key
     * when notifyConnectOK saves them and again when createIdentificationPanel loads them.
     */
    private static final String SAVE_MRU_CONNECTION_STRING = "mruConnectionString";

    /**
     * This is the maximum number of items that the host and port MRU list may hold.
     */
    protected static final int MAX_MRU_SIZE = 10;

    /**
     * Column count used for both the user and the password fields.
     */
    private static final int FIELD_WIDTH = 10;
    /**
     * Base gap in pixels for the GridBag insets. Most rows use VERT_SPACING - 3, which is 5
     * pixels. The authentication and action cards are indented by VERT_SPACING + 29, which is 37
     * pixels, so they start to the right of the icon column.
     */
    private static final int VERT_SPACING = 8;

    /**
     * We derive our own CardLayout so that we can keep track of the currently selected card. Except
     * for the initial time when this is set to null, then the value is the card name that was
     * passed to the <code>show</code> method.
     */
    static class MyCardLayout extends CardLayout {
        /**
         * Stays null until the first call to show. Callers that invoke equals on getSelectedCard's
         * result, as most of the outer class does, therefore need a card to have been shown
         * through this method first. handleActionChange does that for the action card at the end
         * of resetControls.
         */
        private String _selectedCard = null;

        /**
         * Records the name before delegating, so the recorded card always matches the last
         * request. For a name with no registered card, CardLayout leaves the display unchanged,
         * but the name is still recorded.
         */
        public void show(Container parentContainer, String name) {
            _selectedCard = name;
            super.show(parentContainer, name);
        }

        String getSelectedCard() {
            return _selectedCard;
        }
    }

    /**
     * Holds the four pages in a fixed order that getHelpContextId relies on. While advanced
     * options are hidden it has no tabs, and validateExcludingCredentials and the cloud check use
     * that empty state to detect hidden mode.
     */
    private JTabbedPane _tabbedPane = null;

    private ASANetworkPage _networkPanel = null;

    private SecurityPage _securityPage;

    /** Page holding the other (advanced) connection parameters */
    private ASAAdvancedPage _advancedPanel = null;

    /** Authentication card names */
    private static final String DB_AUTHENTICATION = "dbAuthentication";
    /**
     * The authentication card names double as the user data of the _authentication combo and as
     * the saved last authentication. Renaming one changes which saved values still match.
     */
    private static final String WINDOWS_AUTHENTICATION = "windowsAuthentication";

    /** Identification page */
    private JPanel _identificationPanel = null;

    /** Combo with DB or Win auth options */
    private UserDataComboBox _authentication = null;

    /** Panel with DB or Win auth, flipped between the two on combo select */
    private JPanel _authenticationPanel = null;
    /**
     * Tracks the visible authentication card. buildConnectionString, getConnectionInfo, validate
     * and setInitialFocus compare its selected card with DB_AUTHENTICATION or
     * WINDOWS_AUTHENTICATION.
     */
    private MyCardLayout _authenticationPanelCardLayout;

    /** Panel encapsulating username/password */
    private JPanel _dbAuthenticationPanel = null;
    private JTextField _userid = null;
    /**
     * Built as a JPasswordField in createIdentificationPanel and read through getText without
     * trimming. The user id, by contrast, is trimmed wherever it is read.
     */
    private JTextField _password = null;

    /** Panel encapsulating win auth */
    private JPanel _windowsAuthenticationPanel = null;

    /** Action card names */
    protected static final String DSN_ACTION = "dsnAction";
    /**
     * Each action card name is the user data of one _action combo entry, the name of one card in
     * _actionPanel, and the value saved under lastAction. Any other string that reaches the action
     * branches is treated as a custom action supplied by a subclass.
     */
    protected static final String CONNECT_LOCAL_ACTION = "connectLocalAction";
    protected static final String CONNECT_REMOTE_ACTION = "connectRemoteAction";
    protected static final String START_LOCAL_ACTION = "startLocalAction";
    protected static final String START_REMOTE_ACTION = "startRemoteAction";
    protected static final String CONNECTION_STRING_ACTION = "connectionStringAction";
    protected static final String CONNECT_CLOUD_ACTION = "connectCloudAction";

    /** Combo with connect, start, dsn options */
    private UserDataComboBox _action = null;

    /** Panel with action options, flipped in on combo select */
    private JPanel _actionPanel = null;
    /**
     * Tracks the visible action card. Its selected card decides which branch reads widgets in
     * getConnectionInfo, buildConnectionString, notifyConnectOK, the validators and the error
     * handlers.
     */
    private MyCardLayout _actionPanelCardLayout = null;

    /** Action used for the last successful connection */
    private static String _lastAction = null;

    /** Elements of DSN action panel */
    private JPanel _dsnPanel = null;
    /**
     * Package-visible radio buttons and combos for choosing a data source name or a data source
     * file. enableControls enables only the selected radio's combo and its buttons.
     */
    SybRadioButton _useDSN = null;
    SybRadioButton _useFDSN = null;
    MRUComboBox _dsn = null;
    MRUComboBox _fdsn = null;
    /**
     * _browseDSN and _openODBCAdmin are created only on Windows and stay null elsewhere, so every
     * use of them first checks for null.
     */
    private SybButton _browseDSN = null;
    private SybButton _openODBCAdmin = null;
    private SybButton _browseFDSN = null;

    /** Elements of Connect Local action panel */
    private JPanel _connectLocalPanel = null;
    private MRUComboBox _connectLocal$ServerName = null;
    private MRUComboBox _connectLocal$DatabaseName = null;

    /** Elements of Connect Remote action panel */
    private JPanel _connectRemotePanel = null;
    private MRUComboBox _connectRemote$ServerName = null;
    private MRUComboBox _connectRemote$DatabaseName = null;
    private JTextField _connectRemote$Host = null;
    private NumericTextField _connectRemote$Port = null;
    private SybButton _connectRemote$Ping = null;
    private SybButton _connectRemote$FindServer = null;
    private SybDropDownButton _connectRemote$RecentHostAndPort = null;

    /** Elements of Start Local action panel */
    private JPanel _startLocalPanel = null;
    private MRUComboBox _startLocal$DatabaseFile = null;
    private SybButton _startLocal$BrowseDatabaseFile = null;
    private JPasswordField _startLocal$DatabaseKey = null;
    private MRUComboBox _startLocal$ServerName = null;
    private MRUComboBox _startLocal$DatabaseName = null;
    private MRUComboBox _startLocal$StartLine = null;
    private SybCheckBox _startLocal$AutoStop = null;

    /** Elements of Start Remote action panel */
    private JPanel _startRemotePanel = null;
    private MRUComboBox _startRemote$DatabaseFile = null;
    private JPasswordField _startRemote$DatabaseKey = null;
    private MRUComboBox _startRemote$DatabaseName = null;
    private MRUComboBox _startRemote$ServerName = null;
    private SybButton _startRemote$FindServer = null;
    private JTextField _startRemote$Host = null;
    private NumericTextField _startRemote$Port = null;
    private SybButton _startRemote$Ping = null;
    private SybDropDownButton _startRemote$RecentHostAndPort = null;
    private SybCheckBox _startRemote$AutoStop = null;

    /** Elements of Connect Using Connection String action panel */
    private JPanel _connectionStringPanel = null;
    private MRUComboBox _connectionString$ConnectionString = null;

    /** Elements of Connect Using Cloud action panel */
    private JPanel _connectCloudPanel = null;
    private MRUComboBox _connectCloud$DatabaseName = null;
    private JTextField _connectCloud$Host = null;
    private NumericTextField _connectCloud$Port = null;
    private SybButton _connectCloud$Ping = null;
    private SybDropDownButton _connectCloud$RecentHostAndPort = null;

    /** Records whether OS supports integrated logins */
    private boolean _osSupportsIntegratedLogins = false;

    /**
     * Records whether we are showing advanced options right now.
     */
    private boolean _isShowingAdvancedOptions = true;

    /** Class loader set on the connection info that is created */
    private ClassLoader _classLoader = null;

    /** Records whether to prompt for a connection name */
    private boolean _showConnectionName = false;

    /** Help manager, created on demand */
    protected SAHelpManager _helpManager = null;

    /** Localization resources */
    protected LogonResourcesBase _res = null;

    private JPanel _contentPanel;

    /** Root panel */
    private JPanel _panel = null;

    /**
     * Connection info supplied before the UI was created
     */
    private ASAConnectionInfo _initialConnectionInfo = null;

    /**
     * Holds a failure from a connect call made before any UI existed; setInitialFocus shows it
     * once and then clears it.
     */
    private Exception _initialException = null;
    /**
     * The dialog host that owns the OK button, the source combo and the advanced-options toggle.
     * setLogonSourceHost sets it, and notifyLogonSourceSelected, validateExcludingCredentials and
     * enableSourceComboBox use it without a null check.
     */
    private LogonSourceHost _host = null;
    /**
     * Set when installing the native library fails in createGUI; notifyLogonSourceSelected reports
     * the error once and then clears the field.
     */
    private UnsatisfiedLinkError _dblibInitializationError = null;

    /**
     * Built once by getTools. notifyToolClicked looks entries up by position, so the array order
     * decides which tool each index means.
     */
    private Object[] _tools = null;
    private static final int TEST_CONNECTION_TOOL_ID = 1;
    private static final int COPY_CONNECTION_STRING_TOOL_ID = 2;

    /**
     * Same as passing no option bits.
     */
    public ASADatabaseSource() {
        this(0);
    }

    /**
     * Only the bit value 2 of options is read, and it turns on the connection-name prompt.
     * getPanel may set the flag again from its own options before the UI is built.
     */
    public ASADatabaseSource(int options) {
        _res = LogonResourcesBase.getBundle();
        _showConnectionName = (options & 2) != 0;
        String osName = System.getProperty("os.name");
        // Integrated logins are offered when os.name contains Windows but none of the three older
        // Windows names tested. For example, Linux yields false and a name containing Windows 98
        // yields false.
        _osSupportsIntegratedLogins =
                (osName.indexOf("Windows") != -1) && (osName.indexOf("Windows 95") == -1) && (osName.indexOf("Windows 98") == -1)
                        && (osName.indexOf("Windows Me") == -1);
    }

    /**
     * Must be called before notifyLogonSourceSelected, which calls enableOKButton on the host
     * without a null check.
     */
    @Override
    public void setLogonSourceHost(LogonSourceHost host) {
        _host = host; // to access host.enableOKButton
    }

    /**
     * Shows the native library failure only on the first selection after createGUI recorded it,
     * because the field is cleared afterwards. The OK button is re-enabled on every call, whatever
     * the value of newlySelected.
     */
    public void notifyLogonSourceSelected(boolean newlySelected) {
        // Report a failure to load the native library once.
        if (_dblibInitializationError != null) {
            DetailsErrorDialog.showDialog(
                    getParentWindow(), _res.get("Connect"), _res.get("CouldNotLoadDBLIB"), _dblibInitializationError.getLocalizedMessage(), null);
            _dblibInitializationError = null;
        }
        // re-enable the ok button, whenever (user clicked back on this tab)
        _host.enableOKButton(true);
    }

    // Join the entries with '|', escaping instances of the '|' by doubling them up.
    protected static String serializeMRUList(String[] list) {
        // Each '|' inside an entry is written twice, and entries are joined by a single '|'. For
        // example {"ab", "c"} gives "ab|c" and {"a|b"} gives "a||b"; an empty array yields an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            if (sb.length() > 0) {
                sb.append("|");
            }
            for (int j = 0; j < list[i].length(); j++) {
                char ch = list[i].charAt(j);
                if (ch == '|') {
                    sb.append(ch);
                }
                sb.append(ch);
            }
        }
        return sb.toString();
    }

    // Split at every '|' that is not followed by another '|'.
    protected static Object[] deserializeMRUList(String data) {
        // Appending a trailing '|' makes the last piece end at a split point. An empty input
        // becomes "|" and yields a single empty entry. The input must not be null, since endsWith
        // is called on it directly.
        if (!data.endsWith("|")) {
            data += "|";
        }
        ArrayList<String> result = new ArrayList<String>();
        int part_start = 0;
        for (int i = 0; i < data.length(); i++) {
            // A '|' is a split point only when it is the last character or is not followed by
            // another '|'. Pieces are taken verbatim between split points, so "x|y|" gives {"x",
            // "y"}.
            if (data.charAt(i) == '|' && (i >= data.length() - 1 || data.charAt(i + 1) != '|')) {
                result.add(data.substring(part_start, i));
                part_start = i + 1;
            }
        }
        Object result_array[] = new Object[result.size()];
        result.toArray(result_array);
        return result_array;
    }

    /**
     * Builds the host-and-port MRU string to save. The current entry goes first, an equal existing
     * item is moved to the front rather than duplicated, and the list is cut to MAX_MRU_SIZE. With
     * host "srv" and an empty or unparseable port the entry is "HOST=srv;PORT=2638"; with port
     * 4000 it is "HOST=srv;PORT=4000". A blank host adds nothing, so the existing items are saved
     * in their current order.
     */
    protected String getHostAndPortMRUString(JTextField host, NumericTextField port, SybDropDownButton mru) {
        int port_number;
        String entry;
        String host_string = host.getText().trim();
        try {
            port_number = port.getIntValue();
        } catch (java.text.ParseException ex) {
            port_number = 0;
        }
        if (host_string.isEmpty()) {
            entry = null;
        } else {
            if (port_number == 0) {
                entry = "HOST=" + host_string + ";PORT=2638"; // default port number
            } else {
                entry = "HOST=" + host_string + ";PORT=" + port_number;
            }
        }
        // Move to front of MRU, and remove duplicates.
        ArrayList<String> results = new ArrayList<String>();
        int items = mru.getItemCount();
        for (int i = 0; i < items; i++) {
            String item = (String) mru.getItem(i);
            // Only the first equal item moves to the front. The entry is then set to null so it
            // isn't added a second time after the loop.
            if (item.equals(entry)) {
                // Move it to the front.
                results.add(0, item);
                entry = null;
            } else {
                results.add(item);
            }
        }
        if (entry != null) {
            results.add(0, entry);
        }
        // Trim it to no more than the MAX_MRU_SIZE
        while (results.size() > MAX_MRU_SIZE) {
            results.remove(results.size() - 1);
        }
        String[] items_array = new String[results.size()];
        results.toArray(items_array);
        return serializeMRUList(items_array);
    }

    /**
     * Called after a successful connection. It first remembers the action in the static
     * _lastAction, which every instance in the process shares. It then saves only the MRU lists
     * belonging to the visible action card. The database name and server name keys are shared by
     * several cards, so whichever card was used last overwrites the list the others load. The UI
     * must exist.
     */
    public void notifyConnectOK() {
        String action = _actionPanelCardLayout.getSelectedCard();
        _lastAction = action;
        // Save the MRU lists present on the current panel (if any).
        if (action.equals(DSN_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_DSN, _dsn.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_FDSN, _fdsn.getMRUList());
        } else if (action.equals(CONNECT_LOCAL_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME, _connectLocal$ServerName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _connectLocal$DatabaseName.getMRUList());
        } else if (action.equals(CONNECT_REMOTE_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME, _connectRemote$ServerName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _connectRemote$DatabaseName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_MRU_HOST_AND_PORT, Fortify.cleanse(getHostAndPortMRUString(_connectRemote$Host, _connectRemote$Port, _connectRemote$RecentHostAndPort)));
        } else if (action.equals(START_LOCAL_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _startLocal$DatabaseFile.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _startLocal$DatabaseName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME, _startLocal$ServerName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_START_LINE, _startLocal$StartLine.getMRUList());
        } else if (action.equals(START_REMOTE_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_FILE, _startRemote$DatabaseFile.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _startRemote$DatabaseName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_SERVER_NAME, _startRemote$ServerName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_MRU_HOST_AND_PORT, Fortify.cleanse(getHostAndPortMRUString(_startRemote$Host, _startRemote$Port, _startRemote$RecentHostAndPort)));
        } else if (action.equals(CONNECTION_STRING_ACTION)) {
            // Make sure that the connection string will be saved without a pwd or database key.
            String txt = _connectionString$ConnectionString.getEditor().getItem().toString();
            ASAConnectionInfo ci = new ASAConnectionInfo();
            ci.mergeConnectionString(txt);
            if (ci.isPasswordSet() || ci.isDatabaseEncryptionKeySet()) {
                ci.setPassword(null);
                ci.setDatabaseEncryptionKey(null);
                // Update item with the scrubbed text.
                String con_string = ci.getConnectionString();
                _connectionString$ConnectionString.getEditor().setItem(con_string);
            }
            Preferences.save(SAVE_PREFIX, SAVE_MRU_CONNECTION_STRING, _connectionString$ConnectionString.getMRUList());
        } else if (action.equals(CONNECT_CLOUD_ACTION)) {
            Preferences.save(SAVE_PREFIX, SAVE_DATABASE_NAME, _connectCloud$DatabaseName.getMRUList());
            Preferences.save(SAVE_PREFIX, SAVE_MRU_HOST_AND_PORT, Fortify.cleanse(getHostAndPortMRUString(_connectCloud$Host, _connectCloud$Port, _connectCloud$RecentHostAndPort)));
        } else {
            // Actions that a subclass adds through getActionList save their own fields through
            // this hook.
            saveCustomPreferences(action);
        }
        // These saved card names are restored by resetControls the next time the UI is built.
        Preferences.save(SAVE_PREFIX, SAVE_LAST_AUTHENTICATION, _authenticationPanelCardLayout.getSelectedCard());
        Preferences.save(SAVE_PREFIX, SAVE_LAST_ACTION, _actionPanelCardLayout.getSelectedCard());
    }

    protected void saveCustomPreferences(String action) {
    }

    public void notifyCancelClicked() {
        Preferences.makePermanent();
    }

    /**
     * Connection info of any other type is ignored and any earlier initial info is kept. The
     * stored object is applied only when createGUI runs setInitialValues. getConnectionInfo and
     * connect work on copies made with the ASAConnectionInfo copy constructor.
     */
    @Override
    public void setInitialConnectionInfo(AbstractConnectionInfo newVal) {
        if (newVal instanceof ASAConnectionInfo)
            _initialConnectionInfo = (ASAConnectionInfo) newVal;
    }

    /**
     * destroyGUI runs first, while the pages it releases are still referenced. Afterwards _res and
     * _host are null, so methods that read them must not be called on this instance again.
     */
    @Override
    public void destroy() {
        destroyGUI();
        _tools = null;
        _res = null;
        _initialConnectionInfo = null;
        if (_helpManager != null) {
            _helpManager.releaseResources();
            _helpManager = null;
        }
        _host = null;
    }

    /**
     * Building the UI here uses the _showConnectionName value set by the constructor, because no
     * options are available at this point; a later getPanel call then returns this same panel.
     */
    public Dimension getPreferredSize() {
        if (_panel == null) {
            createGUI();
        }
        return _panel.getPreferredSize();
    }

    public boolean supportsHidingAdvancedOptions() {
        return true;
    }

    /**
     * Returns true when the network page holds a LINKS value other than a bare SHMEM or TCPIP, or
     * when any advanced property has a non-empty value. Partial edits are committed first, so text
     * still being typed counts. For example LINKS "TCPIP(HOST=a)" returns true while "tcpip" alone
     * does not. The UI must exist.
     */
    public boolean containsAdvancedOptions() {
        _networkPanel.commitPartialEdits();
        _advancedPanel.commitPartialEdits();
        String links = _networkPanel.getLinksValue();
        if (links != null && (links.equalsIgnoreCase("SHMEM") || links.equalsIgnoreCase("TCPIP"))) {
            links = null;
        }
        if (links != null) {
            return true;
        }
        boolean advanced_options_are_empty = true;
        PropertyMetaData advanced_options[] = _advancedPanel.getPropertyMetaData();
        for (PropertyMetaData advanced_option : advanced_options) {
            if (!advanced_option.getValue().isEmpty()) {
                advanced_options_are_empty = false;
                break;
            }
        }
        if (!advanced_options_are_empty) {
            return true;
        }
        return false;
    }

    /**
     * Toggles between the tabbed layout and the bare identification panel in grid cell 0,0 of
     * _panel. Hiding leaves the tab pane with no tabs, which other methods treat as the hidden
     * state. Showing re-adds all four pages in createGUI's order, so the tab indexes used by
     * getHelpContextId stay valid. The UI must exist, and the flag starts true because createGUI
     * adds the tabs.
     */
    public void showAdvancedOptions(boolean show) {
        if (_panel == null) {
            throw new IllegalStateException("Panel must be created first");
        }
        // This method could be called with false, even if the
        // Advanced options are already hidden. So ignore the spurious calls.
        if (show == _isShowingAdvancedOptions) {
            return;
        }
        JComponent c_at_0_0;
        if (!show && _isShowingAdvancedOptions) {
            // Remove extra tabs and replace _tabbedPane with _identificationPanel at 0,0
            _tabbedPane.removeAll();
            _panel.remove(_tabbedPane);
            // Add necessary components
            _identificationPanel.setVisible(true);
            c_at_0_0 = _identificationPanel;
            // Remove the border that was placed around the other pages
            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            // Needed for windows to ensure the panel renders properly
            if (Platform.isWindows()) {
                // Called with _panel's own background, so nested panels, check boxes and radio
                // buttons all take the root panel's colour once they sit outside the tab pane.
                resetPanelColours(_identificationPanel, _panel.getBackground());
            }
        } else {
            // Ensure tabs are added in the same order
            _panel.remove(_identificationPanel);
            _identificationPanel.setVisible(true);
            // Show borders on all components
            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            _networkPanel.setVisible(true);
            _securityPage.setVisible(true);
            _advancedPanel.setVisible(true);
            _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
            _tabbedPane.addTab(_networkPanel.getName(), _networkPanel);
            _tabbedPane.addTab(_securityPage.getName(), _securityPage);
            _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
            // Show tabbedPane at 0,0
            c_at_0_0 = _tabbedPane;
        }
        // Either component fills the single cell with weight 1.0 in both directions.
        _panel.add(
                c_at_0_0,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Lays _panel out again after its only child changed.
        _panel.validate();
        _isShowingAdvancedOptions = !_isShowingAdvancedOptions;
    }

    /**
     * Recurses through nested JPanels and gives each one _panel's background. It sets the given
     * colour on every JCheckBox and JRadioButton at any depth and leaves other components alone.
     */
    private void resetPanelColours(JPanel panel, Color color) {
        panel.setBackground(_panel.getBackground());
        for (Component comp : panel.getComponents()) {
            if (comp instanceof JPanel)
                resetPanelColours((JPanel) comp, color);
            if (comp instanceof JCheckBox || comp instanceof JRadioButton)
                comp.setBackground(color);
        }
    }

    /**
     * options is read only on the first call, when the bit value 2 decides whether the advanced
     * page asks for a connection name. Later calls return the existing panel unchanged.
     */
    public JPanel getPanel(int options) {
        if (_panel == null) {
            _showConnectionName = (options & 2) != 0;
            createGUI();
        }
        return _panel;
    }

    /**
     * Tab indexes 1 to 3 are the network, security and advanced pages, in createGUI's order. Index
     * 0, and -1 when the tabs are hidden, both fall to the action-specific topic. The UI must
     * exist.
     */
    public String getHelpContextId() {
        String help_id;
        switch (_tabbedPane.getSelectedIndex()) {
        case 1:
            help_id = "HELP_ASA_DB_SRC_NETWORK_PAGE";
            break;
        case 2:
            help_id = "HELP_ASA_DB_SRC_SECURITY_PAGE";
            break;
        case 3:
            help_id = "HELP_ASA_DB_SRC_PAGE_3";
            break;
        default:
            // help depends on which Action panel is showing
            String action = _actionPanelCardLayout.getSelectedCard();
            if (action.equals(CONNECT_LOCAL_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_CONNECT_THIS_COMPUTER";
            } else if (action.equals(CONNECT_REMOTE_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_CONNECT_OTHER_COMPUTER";
            } else if (action.equals(START_LOCAL_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_START_THIS_COMPUTER";
            } else if (action.equals(START_REMOTE_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_START_OTHER_COMPUTER";
            } else if (action.equals(CONNECTION_STRING_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_CONNECT_STRING";
            } else if (action.equals(CONNECT_CLOUD_ACTION)) {
                help_id = "HELP_ASA_DB_SRC_CONNECT_CLOUD";
            } else {
                // DSN_ACTION and any subclass action both get the ODBC topic.
                help_id = "HELP_ASA_DB_SRC_CONNECT_ODBC";
            }
        }
        return help_id;
    }

    // Receives the parameters collected from the dialog by buildConnectionString.
    interface ConnectionStringBuilder {
        // Receives a single parameter name and value.
        public void addParm(String name, String value);

        // Receives a whole connection string.
        public void addConnectionString(String connectionString);
    }

    /**
     * Feeds the current settings to the given sink in a fixed order: credentials for database
     * authentication, the visible action's fields, then LINKS, ENC and the advanced-page
     * properties. Only non-empty values are passed. The error dialog uses it to list parameters,
     * and the cloud check uses it to collect them into Properties. getConnectionInfo builds its
     * result separately and does not call this method.
     */
    private void buildConnectionString(final ConnectionStringBuilder connectionString) {
        // output auth params first
        if (_authenticationPanelCardLayout.getSelectedCard().equals(DB_AUTHENTICATION)) {
            String text = _userid.getText().trim();
            if (!text.isEmpty()) {
                connectionString.addParm("UID", text);
            }
            text = _password.getText();
            if (!text.isEmpty()) {
                connectionString.addParm("PWD", text);
            }
        }
        String action = _actionPanelCardLayout.getSelectedCard();
        if (action.equals(DSN_ACTION)) {
            if (_useDSN.isSelected()) {
                String value = _dsn.getStringValue();
                if (value != null && !value.isEmpty()) {
                    connectionString.addParm("DSN", value);
                }
            } else if (_useFDSN.isSelected()) {
                String value = _fdsn.getStringValue();
                if (value != null && !value.isEmpty()) {
                    connectionString.addParm("FileDSN", value);
                }
            }
        } else if (action.equals(CONNECT_LOCAL_ACTION)) {
            String value = _connectLocal$ServerName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("Server", value);
            }
            value = _connectLocal$DatabaseName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBN", value);
            }
        } else if (action.equals(CONNECT_REMOTE_ACTION)) {
            String value = _connectRemote$Host.getText().trim();
            if (value != null && !value.isEmpty()) {
                try {
                    // HostAndPort.toString combines the host text and the port into one Host
                    // value. If the port text can't be parsed, the host text is passed on its own.
                    connectionString.addParm("Host",
                            ASAConnectionInfo.HostAndPort.toString(value, _connectRemote$Port.getIntValue()));
                } catch (java.text.ParseException ex) {
                    // OK, user meddled with it.
                    connectionString.addParm("Host", value);
                }
            }
            value = _connectRemote$ServerName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("Server", value);
            }
            value = _connectRemote$DatabaseName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBN", value);
            }
        } else if (action.equals(START_LOCAL_ACTION)) {
            String value = _startLocal$DatabaseFile.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBF", value);
            }
            // new String never yields null, so the isEmpty test is what skips an empty key field.
            value = new String(_startLocal$DatabaseKey.getPassword());
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBKEY", value);
            }
            value = _startLocal$DatabaseName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBN", value);
            }
            value = _startLocal$ServerName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("Server", value);
            }
            value = _startLocal$StartLine.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("START", value);
            }
            // resetControls checks this box by default, so ASTOP=No appears only when the user
            // clears it.
            if (!_startLocal$AutoStop.isSelected()) {
                connectionString.addParm("ASTOP", "No");
            }
        } else if (action.equals(START_REMOTE_ACTION)) {
            String value = _startRemote$DatabaseFile.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBF", value);
            }
            value = new String(_startRemote$DatabaseKey.getPassword());
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBKEY", value);
            }
            value = _startRemote$DatabaseName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBN", value);
            }
            value = _startRemote$ServerName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("Server", value);
            }
            value = _startRemote$Host.getText().trim();
            if (value != null && !value.isEmpty()) {
                try {
                    connectionString.addParm(
                            "Host", ASAConnectionInfo.HostAndPort.toString(value, _startRemote$Port.getIntValue()));
                } catch (java.text.ParseException ex) {
                    // OK, user meddled with it.
                    connectionString.addParm("Host", value);
                }
            }
            if (!_startRemote$AutoStop.isSelected()) {
                connectionString.addParm("ASTOP", "No");
            }
        } else if (action.equals(CONNECTION_STRING_ACTION)) {
            // The whole typed string goes to addConnectionString rather than being split into
            // parameters.
            String value = _connectionString$ConnectionString.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addConnectionString(value);
            }
        } else if (action.equals(CONNECT_CLOUD_ACTION)) {
            String value = _connectCloud$DatabaseName.getStringValue();
            if (value != null && !value.isEmpty()) {
                connectionString.addParm("DBN", value);
            }
            value = _connectCloud$Host.getText().trim();
            if (value != null && !value.isEmpty()) {
                try {
                    connectionString.addParm("Host",
                            ASAConnectionInfo.HostAndPort.toString(value, _connectCloud$Port.getIntValue()));
                } catch (java.text.ParseException ex) {
                    // OK, user meddled with it.
                    connectionString.addParm("Host", value);
                }
            }
        } else {
            // Subclass actions add their own parameters through this hook, before the shared
            // network, security and advanced values.
            this.customBuildConnectionString(action, connectionString);
        }
        // Commits any half-typed network edit before LINKS is read.
        _networkPanel.commitPartialEdits();
        String links = _networkPanel.getLinksValue();
        if (links != null && !links.isEmpty()) {
            connectionString.addParm("LINKS", links);
        }
        // A null value means no encryption setting. Any other value is passed on, even an empty
        // one.
        String enc = _securityPage.getEncryptionParameterValue();
        if (enc != null) {
            connectionString.addParm("ENC", enc);
        }
        _advancedPanel.commitPartialEdits();
        // add the parameters from the advanced page; the "(other)" property holds
        // a list of name=value pairs separated by semicolons
        PropertyMetaData[] properties = _advancedPanel.getPropertyMetaData();
        for (PropertyMetaData property : properties) {
            if ("(other)".equals(property.getName())) {
                StringTokenizer tokens = new StringTokenizer(property.getValue(), ";");
                while (tokens.hasMoreTokens()) {
                    String nvPair = tokens.nextToken();
                    int ePos = nvPair.indexOf("=");
                    if (ePos == -1) {
                        continue; // ignore bad tokens
                    }
                    // Ignore any entries whose name is just blanks.
                    String name = nvPair.substring(0, ePos).trim();
                    if (name.length() != 0) {
                        String val = nvPair.substring(ePos + 1).trim();
                        connectionString.addParm(name, val);
                    }
                }
            } else {
                String val = property.getValue();
                if (val != null && val.length() != 0) {
                    connectionString.addParm(property.getName(), val);
                }
            }
        }
    }

    /* override to (possibly) add further parameters */
    protected void customBuildConnectionString(String action, final ConnectionStringBuilder connectionString) {
    }

    /** Ask contained panels to set the initial focus */
    public void setInitialFocus() {
        // A stored exception from a connect made without a UI takes priority and is shown once.
        // Otherwise, with database authentication, focus goes to the password when a user name is
        // already filled and the password is empty, and to the user field in all other cases. With
        // Windows authentication, focus moves past the action combo.
        if (_initialException != null) {
            displayError(_initialException);
            _initialException = null;
        } else if (_authenticationPanelCardLayout.getSelectedCard().equals(DB_AUTHENTICATION)) {
            if (!_userid.getText().isEmpty() && _password.getText().isEmpty()) {
                _password.requestFocusInWindow();
            } else {
                _userid.requestFocusInWindow();
            }
        } else {
            _action.transferFocus();
        }
    }

    /** Allows subclass to "configure" the SecurityPage */
    protected void configureSecurityPage(SecurityPage securityPage) {
    }

    /**
     * Builds all the UI. Called from getPanel and getPreferredSize.
     */
    private void createGUI() {
        // Builds every page and control, then applies saved preferences and the initial connection
        // info. The order matters. _showConnectionName must be final before the advanced page is
        // made. The identification panel must create _userid and _password before their Enter
        // bindings are removed. setInitialValues runs only after all controls exist, because it
        // reads and writes across every page.
        try {
            ASAConnect.install();
        } catch (UnsatisfiedLinkError ex) {
            // Native library could not be loaded; reported when the source is selected.
            _dblibInitializationError = ex;
        }
        // tabs
        _panel = new JPanel(new GridBagLayout());
        _networkPanel = new ASANetworkPage(_res.get("Network"));
        _securityPage = new SecurityPage(_res.get("SQLA_SECURITY"));
        configureSecurityPage(_securityPage);
        _advancedPanel = createAdvancedPage(_showConnectionName);
        _identificationPanel = createIdentificationPanel();
        // setSelectedComponent is ignored while the tab pane has no tabs, that is, while advanced
        // options are hidden. The error and validation handlers call it unconditionally, and
        // JTabbedPane would otherwise throw IllegalArgumentException for a component it doesn't
        // contain.
        _tabbedPane = new JTabbedPane() {
            @Override
            public void setSelectedComponent(Component component) {
                if (getTabCount() > 0) {
                    super.setSelectedComponent(component);
                }
            }
        };
        // This tab order is repeated in showAdvancedOptions and assumed by getHelpContextId.
        _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
        _tabbedPane.addTab(_networkPanel.getName(), _networkPanel);
        _tabbedPane.addTab(_securityPage.getName(), _securityPage);
        _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
        _panel.add(
                _tabbedPane,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // unregister ENTER key from Username/Password textfields
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        _userid.getKeymap().removeKeyStrokeBinding(enter);
        _password.getKeymap().removeKeyStrokeBinding(enter);
        // setInitialValues may change which DSN radio is selected, so enableControls runs
        // afterwards to bring the DSN and FDSN controls in line.
        setInitialValues();
        // This makes the initial controls (un)available correctly
        enableControls();
    }

    // Subclasses may override to supply their own advanced page
    protected ASAAdvancedPage createAdvancedPage(boolean showConnectionName) {
        // Called from createGUI after _showConnectionName is settled for this UI. A subclass may
        // return its own page, which getConnectionInfo and buildConnectionString then read through
        // getPropertyMetaData.
        return new ASAAdvancedPage(
                _res.get("OTHER_TAB"), showConnectionName);
    }

    /** Combo changed between DB auth and Win Auth */
    private void handleAuthenticationChange() {
        // The combo's user data is the card name, so selecting an entry shows the matching panel.
        // An index of -1 means nothing is selected, and the card is left as it is.
        int selected = _authentication.getSelectedIndex();
        if (selected != -1) {
            String selectedAuth = (String) _authentication.getUserData(selected);
            _authenticationPanelCardLayout.show(_authenticationPanel, selectedAuth);
        }
    }

    /** Action combo changed */
    private void handleActionChange() {
        // Shows the card for the chosen action and sets the network protocols to match. DSN clears
        // all protocols, the two local actions turn on only shared memory, and the two remote
        // actions turn on only TCP/IP. Cloud, connection-string and subclass actions turn both
        // off; for example START_LOCAL_ACTION gives shared memory on and TCP/IP off. This method
        // is also called at the end of resetControls and setActionFromConnectionInfo.
        int selected = _action.getSelectedIndex();
        if (selected != -1) {
            String selectedAction = (String) _action.getUserData(selected);
            _actionPanelCardLayout.show(_actionPanel, selectedAction);
            // Turn the protocols on/off to suit the action
            if (selectedAction.equals(DSN_ACTION)) {
                _networkPanel.selectAllProtocols(false);
            } else {
                _networkPanel.selectSharedMemoryProtocol(
                        selectedAction.equals(CONNECT_LOCAL_ACTION) || selectedAction.equals(START_LOCAL_ACTION));
                _networkPanel.selectTCPProtocol(
                        selectedAction.equals(CONNECT_REMOTE_ACTION) || selectedAction.equals(START_REMOTE_ACTION));
            }
        }
    }

    /**
     * Subclasses may override this to withhold Windows authentication. createIdentificationPanel
     * reads it once, when it builds the authentication combo.
     */
    protected boolean supportsWindowsAuthentication() {
        return _osSupportsIntegratedLogins;
    }

    /**
     * Builds the identification page: the authentication combo and its two cards, a separator, the
     * action combo, and one card for each action that getActionList lists, plus any a subclass
     * adds. Every label collected in descriptions is later made the same width, and the page's
     * maximum height is capped at its preferred height. The MRU histories are loaded from
     * Preferences along the way, and stale DSN entries are filtered out.
     */
    private JPanel createIdentificationPanel() {
        ArrayList<SybLabel> descriptions = new ArrayList<SybLabel>();
        JPanel identificationPanel = new JPanel(new GridBagLayout());
        identificationPanel.setName(_res.get("Identification"));
        identificationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // Authentication Combo goes at top
        if (supportsWindowsAuthentication()) {
            // The combo's values are the card names, parallel to its labels. Without integrated
            // login support only database authentication is offered, so WINDOWS_AUTHENTICATION is
            // never selected.
            _authentication = new UserDataComboBox(
                    new String[] { _res.get("DATABASE_AUTHENTICATION"), _res.get("WINDOWS_AUTHENTICATION") },
                    new Object[] { DB_AUTHENTICATION, WINDOWS_AUTHENTICATION });
        } else {
            _authentication = new UserDataComboBox(
                    new String[] { _res.get("DATABASE_AUTHENTICATION") }, new Object[] { DB_AUTHENTICATION });
        }
        // Routes selection changes to actionPerformed, which calls handleAuthenticationChange.
        _authentication.addActionListener(this);
        SybLabel authenticationLabel = new SybLabel(_res.get("AUTHENTICATION_LABEL"));
        descriptions.add(authenticationLabel);
        authenticationLabel.setLabelFor(_authentication);
        // Identification icon
        SybLabel identificationIcon = new SybLabel(new ImageIcon(LogonImages.getImage("identification")));
        // Authentication panel
        _authenticationPanelCardLayout = new MyCardLayout();
        _authenticationPanel = new JPanel(_authenticationPanelCardLayout);
        _dbAuthenticationPanel = new JPanel(new GridBagLayout());
        _windowsAuthenticationPanel = new JPanel(new GridBagLayout());
        // Cards are registered under the same names that the combo carries as user data.
        _authenticationPanel.add(_dbAuthenticationPanel, DB_AUTHENTICATION);
        _authenticationPanel.add(_windowsAuthenticationPanel, WINDOWS_AUTHENTICATION);
        // DB auth panel
        _userid = new JTextField(FIELD_WIDTH);
        new FontHelper(_userid);
        SybLabel userLabel = new SybLabel(_res.get("User:"));
        descriptions.add(userLabel);
        userLabel.setLabelFor(_userid);
        _password = new JPasswordField(FIELD_WIDTH);
        SybLabel passwordLabel = new SybLabel(_res.get("Password:"));
        descriptions.add(passwordLabel);
        passwordLabel.setLabelFor(_password);
        // The label column has no weight and the field column has weight 1.0, so extra width goes
        // to the fields.
        _dbAuthenticationPanel.add(
                userLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _dbAuthenticationPanel.add(
                _userid,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _dbAuthenticationPanel.add(
                passwordLabel,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _dbAuthenticationPanel.add(
                _password,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // Overall layout panel
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.add(
                identificationIcon,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        topPanel.add(
                authenticationLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the combo takes the rest of the
        // row.
        topPanel.add(
                _authentication,
                new GridBagConstraints(2, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // Put the authentication panel on the second row and have it span all columns,
        // indented past the icon.
        topPanel.add(
                _authenticationPanel,
                new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING + 29, 0, 0), 0, 0));
        identificationPanel.add(
                topPanel,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Horizontal rule
        identificationPanel.add(
                new JSeparator(),
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING, 0, VERT_SPACING, 0), 0, 0));
        // Action combo
        ArrayList<String> actionLabels = new ArrayList<String>();
        ArrayList<Object> actions = new ArrayList<Object>();
        // The overridable list fills labels and values in step. Both arrays are sized from the
        // label count, so the two lists must have the same length. The combo shows the actions in
        // the list's order.
        getActionList(actionLabels, actions);
        String[] actionLabelArray = new String[actionLabels.size()];
        Object[] actionValueArray = new Object[actionLabels.size()];
        actionLabels.toArray(actionLabelArray);
        actions.toArray(actionValueArray);
        _action = new UserDataComboBox(actionLabelArray, actionValueArray);
        _action.addActionListener(this);
        // DSN Panel --------------------------------------------------------------------------
        _dsnPanel = new JPanel(new GridBagLayout());
        _useDSN = new SybRadioButton(_res.get("ODBC Data Source Name"));
        _useDSN.addItemListener(this);
        // Saved DSNs are checked before use, so names that are no longer defined drop out of the
        // list when the registry is available.
        String dsnData = Preferences.load(SAVE_PREFIX, SAVE_DSN);
        if (dsnData != null && !dsnData.isEmpty()) {
            dsnData = removeBogusDataSources(dsnData);
        }
        _dsn = new MRUComboBox(dsnData);
        new FontHelper(_dsn);
        // Caps the combo at about 40 'm' widths, so a long saved entry can't push the buttons
        // beside it out of view.
        setMRUComboBoxPreferredWidth(_dsn, 40); // About 40 characters is a decent width
        // The browse and ODBC administrator buttons exist only on Windows; elsewhere their fields
        // stay null and the DSN row has no buttons.
        if (Platform.isWindows()) {
            _browseDSN = new SybButton(_res.get("&Browse..."));
            _browseDSN.addActionListener(this);
            _openODBCAdmin = new SybButton(Win32Util.getODBCAdministratorIcon());
            _openODBCAdmin.setMargin(new Insets(2, 2, 2, 2));
            _openODBCAdmin.setToolTipText(_res.get("ODBCAdminToolTip"));
            _openODBCAdmin.addActionListener(this);
        }
        _useFDSN = new SybRadioButton(_res.get("FDSN_PROFILE"));
        _useFDSN.addItemListener(this);
        String fdsnData = Preferences.load(SAVE_PREFIX, SAVE_FDSN);
        if (fdsnData != null && !fdsnData.isEmpty()) {
            fdsnData = removeBogusDataSourceFiles(fdsnData);
        }
        _fdsn = new MRUComboBox(fdsnData);
        new FontHelper(_fdsn);
        setMRUComboBoxPreferredWidth(_fdsn, 40); // About 40 characters is a decent width
        _browseFDSN = new SybButton(_res.get("&Browse..."));
        _browseFDSN.addActionListener(this);
        // The group makes the two radios exclusive. DSN starts selected, and each selection change
        // reaches itemStateChanged.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(_useDSN);
        radioGroup.add(_useFDSN);
        _useDSN.setSelected(true);
        // A gridwidth of 0 (REMAINDER) lets each radio span the full row above its indented combo.
        _dsnPanel.add(
                _useDSN,
                new GridBagConstraints(0, 0, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        _dsnPanel.add(
                _dsn,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING + 12, VERT_SPACING - 3, 0), 0, 0));
        if (Platform.isWindows()) {
            _dsnPanel.add(
                    _browseDSN,
                    new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
            _dsnPanel.add(
                    _openODBCAdmin,
                    new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        }
        _dsnPanel.add(
                _useFDSN,
                new GridBagConstraints(0, 2, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        _dsnPanel.add(
                _fdsn,
                new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING + 12, VERT_SPACING - 3, 0), 0, 0));
        _dsnPanel.add(
                _browseFDSN,
                new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, VERT_SPACING - 3, 0), 0, 0));
        // filler need to allow proper vertical sizing
        _dsnPanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // Local Panel ------------------------------------------------------------------------
        _connectLocalPanel = new JPanel(new GridBagLayout());
        // The server and database name combos load the shared serverName and databaseName
        // histories, the same lists that the other cards load.
        _connectLocal$ServerName = createServerNameComboBox();
        SybLabel connectLocal$ServerName = new SybLabel(_res.get("Server name:"));
        descriptions.add(connectLocal$ServerName);
        connectLocal$ServerName.setLabelFor(_connectLocal$ServerName);
        _connectLocalPanel.add(
                connectLocal$ServerName,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectLocalPanel.add(
                _connectLocal$ServerName,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectLocal$DatabaseName = createDatabaseNameComboBox();
        SybLabel connectLocal$DatabaseName = new SybLabel(_res.get("Database name:"));
        descriptions.add(connectLocal$DatabaseName);
        connectLocal$DatabaseName.setLabelFor(_connectLocal$DatabaseName);
        _connectLocalPanel.add(
                connectLocal$DatabaseName,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectLocalPanel.add(
                _connectLocal$DatabaseName,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // Glue in row 99, below any real row, takes the spare vertical space so the card's
        // controls stay at the top; the other cards use the same filler.
        _connectLocalPanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // Remote Panel -----------------------------------------------------------------------
        _connectRemote$ServerName = createServerNameComboBox();
        _connectRemote$DatabaseName = createDatabaseNameComboBox();
        _connectRemote$FindServer = new SybButton(_res.get("Find..."));
        _connectRemote$FindServer.addActionListener(this);
        // The host field is sized for 30 columns and the port field for 6.
        _connectRemote$Host = new JTextField(30);
        _connectRemote$Port = new NumericTextField(6);
        // With no grouping separator, a port such as 49152 is shown as typed rather than as 49,152
        // in locales that group digits.
        _connectRemote$Port.setUseGroupingSeparator(false);
        _connectRemote$Ping = new SybButton(_res.get("PING_BTTN"));
        _connectRemote$Ping.addActionListener(this);
        // Each recent-host button is a separate instance, but all of them load the shared
        // host-and-port history.
        _connectRemote$RecentHostAndPort = createRecentHostAndPortButton();
        _connectRemotePanel = new JPanel(new GridBagLayout());
        SybLabel connectRemote$Host = new SybLabel(_res.get("HOST_LABEL"));
        descriptions.add(connectRemote$Host);
        connectRemote$Host.setLabelFor(_connectRemote$Host);
        _connectRemotePanel.add(
                connectRemote$Host,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$Host,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$Ping,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        SybLabel connectRemote$Port = new SybLabel(_res.get("PORT_LABEL"));
        descriptions.add(connectRemote$Port);
        connectRemote$Port.setLabelFor(_connectRemote$Port);
        _connectRemotePanel.add(
                connectRemote$Port,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$Port,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // A vertical separator spanning the host and port rows divides them from the recent-host
        // button in column 4.
        _connectRemotePanel.add(
                new JSeparator(SwingConstants.VERTICAL),
                new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$RecentHostAndPort,
                new GridBagConstraints(4, 0, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        SybLabel connectRemote$ServerName = new SybLabel(_res.get("Server name:"));
        descriptions.add(connectRemote$ServerName);
        connectRemote$ServerName.setLabelFor(_connectRemote$ServerName);
        _connectRemotePanel.add(
                connectRemote$ServerName,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(VERT_SPACING - 3, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$ServerName,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING - 3, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$FindServer,
                new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        SybLabel connectRemote$DatabaseName = new SybLabel(_res.get("Database name:"));
        descriptions.add(connectRemote$DatabaseName);
        connectRemote$DatabaseName.setLabelFor(_connectRemote$DatabaseName);
        _connectRemotePanel.add(
                connectRemote$DatabaseName,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectRemotePanel.add(
                _connectRemote$DatabaseName,
                new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectRemotePanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // Cloud Panel -----------------------------------------------------------------------
        _connectCloud$DatabaseName = createDatabaseNameComboBox();
        _connectCloud$Host = new JTextField(30);
        _connectCloud$Port = new NumericTextField(6);
        _connectCloud$Port.setUseGroupingSeparator(false);
        _connectCloud$Ping = new SybButton(_res.get("PING_BTTN"));
        _connectCloud$Ping.addActionListener(this);
        _connectCloud$RecentHostAndPort = createRecentHostAndPortButton();
        _connectCloudPanel = new JPanel(new GridBagLayout());
        SybLabel connectCloud$Host = new SybLabel(_res.get("HOST_LABEL"));
        descriptions.add(connectCloud$Host);
        connectCloud$Host.setLabelFor(_connectCloud$Host);
        _connectCloudPanel.add(
                connectCloud$Host,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectCloudPanel.add(
                _connectCloud$Host,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectCloudPanel.add(
                _connectCloud$Ping,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        SybLabel connectCloud$Port = new SybLabel(_res.get("PORT_LABEL"));
        descriptions.add(connectCloud$Port);
        connectCloud$Port.setLabelFor(_connectCloud$Port);
        _connectCloudPanel.add(
                connectCloud$Port,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectCloudPanel.add(
                _connectCloud$Port,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectCloudPanel.add(
                new JSeparator(SwingConstants.VERTICAL),
                new GridBagConstraints(3, 0, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectCloudPanel.add(
                _connectCloud$RecentHostAndPort,
                new GridBagConstraints(4, 0, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        SybMultiLineLabel hint = new SybMultiLineLabel(_res.get("CLOUD_HOST_PORT_HINT"), 80);
        hint.setForeground(UIUtils.getHintTextColor());
        _connectCloudPanel.add(
                hint,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel connectCloud$DatabaseName = new SybLabel(_res.get("Database name:"));
        descriptions.add(connectCloud$DatabaseName);
        connectCloud$DatabaseName.setLabelFor(_connectCloud$DatabaseName);
        _connectCloudPanel.add(
                connectCloud$DatabaseName,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(VERT_SPACING - 3, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _connectCloudPanel.add(
                _connectCloud$DatabaseName,
                new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(VERT_SPACING - 3, 0, VERT_SPACING - 3, 0), 0, 0));
        _connectCloudPanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // Start Local ------------------------------------------------------------------------
        _startLocal$DatabaseFile = createMRUComboBox(SAVE_DATABASE_FILE);
        _startLocal$BrowseDatabaseFile = new SybButton(_res.get("&Browse..."));
        _startLocal$BrowseDatabaseFile.addActionListener(this);
        _startLocal$DatabaseKey = new JPasswordField();
        _startLocal$ServerName = createMRUComboBox(SAVE_SERVER_NAME);
        _startLocal$DatabaseName = createMRUComboBox(SAVE_DATABASE_NAME);
        _startLocal$StartLine = createMRUComboBox(SAVE_START_LINE);
        _startLocal$AutoStop = new SybCheckBox(_res.get("Stop database after last disconnect"));
        _startLocalPanel = new JPanel(new GridBagLayout());
        SybLabel startLocal$DatabaseFile = new SybLabel(_res.get("Database file:"));
        descriptions.add(startLocal$DatabaseFile);
        startLocal$DatabaseFile.setLabelFor(_startLocal$DatabaseFile);
        _startLocalPanel.add(
                startLocal$DatabaseFile,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startLocalPanel.add(
                _startLocal$DatabaseFile,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _startLocalPanel.add(
                _startLocal$BrowseDatabaseFile,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startLocal$DatabaseKey = new SybLabel(_res.get("Database key:"));
        descriptions.add(startLocal$DatabaseKey);
        startLocal$DatabaseKey.setLabelFor(_startLocal$DatabaseKey);
        _startLocalPanel.add(
                startLocal$DatabaseKey,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startLocalPanel.add(
                _startLocal$DatabaseKey,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startLocal$DatabaseName = new SybLabel(_res.get("Database name:"));
        descriptions.add(startLocal$DatabaseName);
        startLocal$DatabaseName.setLabelFor(_startLocal$DatabaseName);
        _startLocalPanel.add(
                startLocal$DatabaseName,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startLocalPanel.add(
                _startLocal$DatabaseName,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startLocal$ServerName = new SybLabel(_res.get("Server name:"));
        descriptions.add(startLocal$ServerName);
        startLocal$ServerName.setLabelFor(_startLocal$ServerName);
        _startLocalPanel.add(
                startLocal$ServerName,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startLocalPanel.add(
                _startLocal$ServerName,
                new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startLocal$StartLine = new SybLabel(_res.get("Start line:"));
        descriptions.add(startLocal$StartLine);
        startLocal$StartLine.setLabelFor(_startLocal$StartLine);
        _startLocalPanel.add(
                startLocal$StartLine,
                new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startLocalPanel.add(
                _startLocal$StartLine,
                new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // The auto-stop box spans the whole row through REMAINDER width.
        _startLocalPanel.add(
                _startLocal$AutoStop,
                new GridBagConstraints(0, 5, 0, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // Start Remote -----------------------------------------------------------------------
        _startRemote$DatabaseFile = createMRUComboBox(SAVE_DATABASE_FILE);
        _startRemote$DatabaseKey = new JPasswordField();
        _startRemote$DatabaseName = createMRUComboBox(SAVE_DATABASE_NAME);
        _startRemote$ServerName = createMRUComboBox(SAVE_SERVER_NAME);
        _startRemote$FindServer = new SybButton(_res.get("Find..."));
        _startRemote$FindServer.addActionListener(this);
        _startRemote$Host = new JTextField();
        _startRemote$Port = new NumericTextField();
        _startRemote$Port.setUseGroupingSeparator(false);
        _startRemote$Ping = new SybButton(_res.get("PING_BTTN"));
        _startRemote$Ping.addActionListener(this);
        _startRemote$RecentHostAndPort = createRecentHostAndPortButton();
        _startRemote$AutoStop = new SybCheckBox(_res.get("Stop database after last disconnect"));
        _startRemotePanel = new JPanel(new GridBagLayout());
        SybLabel startRemote$DatabaseFile = new SybLabel(_res.get("Database file:"));
        descriptions.add(startRemote$DatabaseFile);
        startRemote$DatabaseFile.setLabelFor(_startRemote$DatabaseFile);
        _startRemotePanel.add(
                startRemote$DatabaseFile,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$DatabaseFile,
                new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startRemote$DatabaseKey = new SybLabel(_res.get("Database key:"));
        descriptions.add(startRemote$DatabaseKey);
        startRemote$DatabaseKey.setLabelFor(_startRemote$DatabaseKey);
        _startRemotePanel.add(
                startRemote$DatabaseKey,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$DatabaseKey,
                new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startRemote$DatabaseName = new SybLabel(_res.get("Database name:"));
        descriptions.add(startRemote$DatabaseName);
        startRemote$DatabaseName.setLabelFor(_startRemote$DatabaseName);
        _startRemotePanel.add(
                startRemote$DatabaseName,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$DatabaseName,
                new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        SybLabel startRemote$ServerName = new SybLabel(_res.get("Server name:"));
        descriptions.add(startRemote$ServerName);
        startRemote$ServerName.setLabelFor(_startRemote$ServerName);
        _startRemotePanel.add(
                startRemote$ServerName,
                new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$ServerName,
                new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _startRemotePanel.add(
                _startRemote$FindServer,
                new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        SybLabel startRemote$Host = new SybLabel(_res.get("HOST_LABEL"));
        descriptions.add(startRemote$Host);
        startRemote$Host.setLabelFor(_startRemote$Host);
        _startRemotePanel.add(
                startRemote$Host,
                new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$Host,
                new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _startRemotePanel.add(
                _startRemote$Ping,
                new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        SybLabel startRemote$Port = new SybLabel(
                _res.get("PORT_LABEL"));
        descriptions.add(startRemote$Port);
        startRemote$Port.setLabelFor(_startRemote$Port);
        _startRemotePanel.add(
                startRemote$Port,
                new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$Port,
                new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        _startRemotePanel.add(
                new JSeparator(SwingConstants.VERTICAL),
                new GridBagConstraints(3, 4, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        _startRemotePanel.add(
                _startRemote$RecentHostAndPort,
                new GridBagConstraints(4, 4, 1, 2, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, VERT_SPACING - 3, VERT_SPACING - 3, 0), 0, 0));
        _startRemotePanel.add(
                _startRemote$AutoStop,
                new GridBagConstraints(0, 6, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // Connection String ------------------------------------------------------------------
        _connectionStringPanel = new JPanel(new GridBagLayout());
        _connectionString$ConnectionString = createMRUComboBox(SAVE_MRU_CONNECTION_STRING);
        // Scrub any passwords or database keys from the saved connection strings,
        // replacing the entries in place in the MRU list.
        int items = _connectionString$ConnectionString.getItemCount();
        for (int i = 0; i < items; i++) {
            String txt = _connectionString$ConnectionString.getItemAt(i).toString();
            ASAConnectionInfo ci = new ASAConnectionInfo();
            ci.mergeConnectionString(txt);
            if (ci.isPasswordSet() || ci.isDatabaseEncryptionKeySet()) {
                ci.setDatabaseEncryptionKey(null);
                ci.setPassword(null);
                // Insert the scrubbed version and delete the old version.
                String con_string = ci.getConnectionString();
                _connectionString$ConnectionString.removeItemAt(i);
                _connectionString$ConnectionString.insertItemAt(con_string, i);
            }
        }
        SybLabel parametersLabel = new SybLabel(_res.get("PARAMETERS_LABEL"));
        parametersLabel.setLabelFor(_connectionString$ConnectionString);
        descriptions.add(parametersLabel);
        _connectionStringPanel.add(
                parametersLabel,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, VERT_SPACING - 3), 0, 0));
        _connectionStringPanel.add(
                _connectionString$ConnectionString,
                new GridBagConstraints(1, 0, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // filler need to allow proper vertical sizing
        _connectionStringPanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 99, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // ActionPanel ------------------------------------------------------------------------
        _actionPanelCardLayout = new MyCardLayout();
        _actionPanel = new JPanel(_actionPanelCardLayout);
        // Supply only those panels indicated by getActionList()
        if (actions.indexOf(DSN_ACTION) != -1) {
            _actionPanel.add(_dsnPanel, DSN_ACTION);
        }
        if (actions.indexOf(CONNECT_LOCAL_ACTION) != -1) {
            _actionPanel.add(_connectLocalPanel, CONNECT_LOCAL_ACTION);
        }
        if (actions.indexOf(CONNECT_REMOTE_ACTION) != -1) {
            _actionPanel.add(_connectRemotePanel, CONNECT_REMOTE_ACTION);
        }
        if (actions.indexOf(CONNECT_CLOUD_ACTION) != -1) {
            _actionPanel.add(_connectCloudPanel, CONNECT_CLOUD_ACTION);
        }
        if (actions.indexOf(START_LOCAL_ACTION) != -1) {
            _actionPanel.add(_startLocalPanel, START_LOCAL_ACTION);
        }
        if (actions.indexOf(START_REMOTE_ACTION) != -1) {
            _actionPanel.add(_startRemotePanel, START_REMOTE_ACTION);
        }
        if (actions.indexOf(CONNECTION_STRING_ACTION) != -1) {
            _actionPanel.add(_connectionStringPanel, CONNECTION_STRING_ACTION);
        }
        // Runs after the built-in cards and before the labels are equalized. A subclass can
        // therefore add cards named after its own actions, and its labels take part in the
        // same-width pass.
        customizeActionPanel(_actionPanel, descriptions);
        // Row of database icon and action label ----------------------------------------------
        // Action icon
        SybLabel actionIcon = new SybLabel(
                new ImageIcon(LogonImages.getImage("database32x32")));
        SybLabel actionLabel = new SybLabel(_res.get("ACTION_LABEL"));
        descriptions.add(actionLabel);
        actionLabel.setLabelFor(_action);
        JPanel actionLine = new JPanel(new GridBagLayout());
        actionLine.add(
                actionIcon,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        actionLine.add(
                actionLabel,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, VERT_SPACING - 3, VERT_SPACING - 3), 0, 0));
        actionLine.add(
                _action,
                new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, VERT_SPACING - 3, 0), 0, 0));
        // ActionPanel goes underneath, indented past the icon
        actionLine.add(
                _actionPanel,
                new GridBagConstraints(0, 1, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, VERT_SPACING + 29, 0, 0), 0, 0));
        // Layout panel with auth and action components
        identificationPanel.add(
                actionLine,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // Make the labels the same width
        JComponent[] labelsArray = new JComponent[descriptions.size()];
        descriptions.toArray(labelsArray);
        // Every label collected so far, subclass labels included, gets the widest label's width,
        // so the fields line up across cards.
        DialogUtils.makeComponentsSameWidth(labelsArray);
        // Disable the remote 'Find...' button if the native library is not installed
        boolean broadcasting_supported;
        try {
            broadcasting_supported = ASAConnect.isInstalled();
        } catch (UnsatisfiedLinkError ex) {
            broadcasting_supported = false;
        }
        _connectRemote$FindServer.setEnabled(broadcasting_supported);
        _dsn.getEditor().getEditorComponent().addMouseListener(new ASADatabaseSourceClosure2(this));
        _fdsn.getEditor().getEditorComponent().addMouseListener(new ASADatabaseSourceClosure3(this));
        // filler need to allow proper vertical sizing
        identificationPanel.add(
                Box.createVerticalGlue(),
                new GridBagConstraints(0, 3, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // disable the DSN browse button if the registry is not available
        if (!Registry.isInstalled() && _browseDSN != null) {
            _browseDSN.setEnabled(false);
        }
        // Capping the maximum height at the preferred height stops layouts that honour maximum
        // size from stretching the page vertically.
        Dimension dim = identificationPanel.getPreferredSize();
        Dimension maxSize = identificationPanel.getMaximumSize();
        maxSize.height = dim.height;
        identificationPanel.setMaximumSize(maxSize);
        return identificationPanel;
    }

    /** Allows subclass to customize the ActionPanel */
    protected void customizeActionPanel(JPanel actionPanel, ArrayList<SybLabel> descriptions) {
    }

    private MRUComboBox createMRUComboBox(String key) {
        return createMRUComboBox(SAVE_PREFIX, key);
    }

    /**
     * Loads the saved MRU text for the given section and key and applies the 40-character width
     * cap. Subclasses pass their own section for their own histories.
     */
    protected MRUComboBox createMRUComboBox(String section, String key) {
        MRUComboBox component = new MRUComboBox(Preferences.load(section, key));
        new FontHelper(component);
        setMRUComboBoxPreferredWidth(component, 40); // About 40 characters is a decent width
        return component;
    }

    private MRUComboBox createDatabaseNameComboBox() {
        return createMRUComboBox(SAVE_DATABASE_NAME);
    }

    private MRUComboBox createServerNameComboBox() {
        return createMRUComboBox(SAVE_SERVER_NAME);
    }

    // Creates the drop-down button listing the recently used hosts and ports
    protected SybDropDownButton createRecentHostAndPortButton() {
        String mru_data = Preferences.load(SAVE_PREFIX, SAVE_MRU_HOST_AND_PORT);
        Object[] items;
        if (mru_data == null || mru_data.isEmpty()) {
            items = new Object[0];
        } else {
            items = deserializeTCPIPMRUList(mru_data);
        }
        SybDropDownButton button = new SybDropDownButton(
                _res.get("NETWORK_RECENT_BUTTON"), items);
        button.addActionListener(this);
        button.addDropDownButtonListener(this);
        return button;
    }

    /**
     * Splits the saved history at the same points as deserializeMRUList. For example
     * "HOST=a;PORT=1|HOST=b;PORT=2" yields the two entries "HOST=a;PORT=1" and "HOST=b;PORT=2".
     */
    private Object[] deserializeTCPIPMRUList(String data) {
        // Same splitting as deserializeMRUList.
        if (!data.endsWith("|")) {
            data += "|";
        }
        ArrayList<String> result = new ArrayList<String>();
        int part_start = 0;
        for (int i = 0; i < data.length(); i++) {
            if (data.charAt(i) == '|' && (i >= data.length() - 1 || data.charAt(i + 1) != '|')) {
                result.add(data.substring(part_start, i));
                part_start = i + 1;
            }
        }
        Object result_array[] = new Object[result.size()];
        result.toArray(result_array);
        return result_array;
    }

    /**
     * Defines the action combo entries and their order. Subclasses that override it may add or
     * drop actions, and createIdentificationPanel builds cards only for the values listed here.
     */
    protected void getActionList(ArrayList<String> actionLabels, ArrayList<Object> actions) {
        actionLabels.add(_res.get("ACTION_CONNECT_VIA_ODBC_DSN"));
        actions.add(DSN_ACTION);
        actionLabels.add(_res.get("ACTION_CONNECT_LOCAL"));
        actions.add(CONNECT_LOCAL_ACTION);
        actionLabels.add(_res.get("ACTION_CONNECT_REMOTE"));
        actions.add(CONNECT_REMOTE_ACTION);
        actionLabels.add(_res.get("ACTION_CONNECT_CLOUD"));
        actions.add(CONNECT_CLOUD_ACTION);
        actionLabels.add(_res.get("ACTION_START_LOCAL"));
        actions.add(START_LOCAL_ACTION);
        actionLabels.add(_res.get("ACTION_START_REMOTE"));
        actions.add(START_REMOTE_ACTION);
        actionLabels.add(_res.get("ACTION_CONNECT_VIA_STRING"));
        actions.add(CONNECTION_STRING_ACTION);
    }

    // Remove data source files that don't actually exist (when the registry is available).
    // Returns a data source id string with only those ids that are kept.
    private String removeBogusDataSourceFiles(String ds_ids) {
        StringBuffer buf = new StringBuffer();
        if (Registry.isInstalled()) {
            StringTokenizer toks = new StringTokenizer(Fortify.cleanse(ds_ids), ";");
            while (toks.hasMoreTokens()) {
                File f = new File(toks.nextToken());
                if (f.exists() || f.getParent() == null) {
                    // Keep the entry if the file exists, or if it is a name with
                    // no parent directory (which cannot be verified).
                    if (buf.length() > 0) {
                        buf.append(";");
                    }
                    buf.append(f);
                }
            }
        } else {
            // Without the registry, just assume that the list
            // is still valid.
            buf.append(ds_ids);
        }
        return buf.toString();
    }

    // Remove data sources that don't actually exist (when the registry is available).
    // Returns a data source id string with only those ids that actually exist.
    private String removeBogusDataSources(String ds_ids) {
        StringBuffer buf = new StringBuffer();
        if (Registry.isInstalled()) {
            StringTokenizer toks = new StringTokenizer(ds_ids, ";");
            while (toks.hasMoreTokens()) {
                String dsn = toks.nextToken();
                if (ODBCUtils.isValidDSN(dsn)) {
                    if (buf.length() > 0) {
                        buf.append(";");
                    }
                    buf.append(dsn);
                }
            }
        } else {
            // Without the registry, just assume that the DSN list
            // is still valid.
            buf.append(ds_ids);
        }
        return buf.toString();
    }

    /**
     * Make sure that the box's preferred width isn't wider than the given number of characters,
     * so that some other component isn't pushed off the page.
     */
    private static void setMRUComboBoxPreferredWidth(MRUComboBox box, int chars) {
        Dimension initial_size = box.getPreferredSize();
        FontMetrics fm = box.getFontMetrics(box.getFont());
        int allowable_width = fm.charWidth('m') * chars;
        if (initial_size.width > allowable_width) {
            initial_size.width = allowable_width;
            box.setPreferredSize(initial_size);
        }
    }

    // Enable the DSN and FDSN controls to match the radio buttons
    private void enableControls() {
        boolean is_dsn = _useDSN.isSelected();
        boolean is_fdsn = _useFDSN.isSelected();
        _dsn.setEnabled(is_dsn);
        if (_browseDSN != null) {
            _browseDSN.setEnabled(is_dsn && Registry.isInstalled());
        }
        if (_openODBCAdmin != null) {
            _openODBCAdmin.setEnabled(is_dsn);
        }
        _fdsn.setEnabled(is_fdsn);
        _browseFDSN.setEnabled(is_fdsn);
    }

    /**
     * Restores the saved defaults first and then overlays the initial connection info, so fields
     * that the info doesn't set keep their defaults.
     */
    void setInitialValues() {
        resetControls();
        if (_initialConnectionInfo != null) {
            this.setInitialValues(this._initialConnectionInfo);
        }
    }

    /**
     * Applies the info in stages: authentication and credentials come first. When a DSN or FDSN
     * arrives with other parameters, the connection-string card gets everything. Otherwise the
     * connection name and the other parameters are spread across the network, security and
     * advanced pages, and the action card is chosen from the info last.
     */
    private void setInitialValues(ASAConnectionInfo info) {
        // userid/password or Windows authentication.
        if (info.useIntegratedLogin && _osSupportsIntegratedLogins) {
            _authentication.setSelectedByUserData(WINDOWS_AUTHENTICATION);
        } else {
            _authentication.setSelectedByUserData(DB_AUTHENTICATION);
            if (info.userid != null) {
                _userid.setText(info.userid);
            }
            if (info.isPasswordSet()) {
                _password.setText(info.getPassword());
            }
        }
        // If a DSN or FDSN is specified together with other parameters, only use the
        // Connection String box to convey that information.
        if (info.dsn != null || info.fdsn != null) {
            // The copy drops the user, password, DSN and FDSN. If anything remains, the DSN or
            // FDSN is put back on the copy, and the whole string goes into the connection-string
            // box without the user and password. For example DSN=x with DBN=y takes this path,
            // while DSN=x alone falls through to the DSN card. Returning early leaves the other
            // pages at their reset values.
            ASAConnectionInfo info_copy = new ASAConnectionInfo(info);
            info_copy.userid = null;
            info_copy.setPassword(null);
            info_copy.dsn = null;
            info_copy.fdsn = null;
            if (!info_copy.getConnectionString().isEmpty()) {
                _action.setSelectedByUserData(CONNECTION_STRING_ACTION);
                info_copy.dsn = info.dsn;
                info_copy.fdsn = info.fdsn;
                _connectionString$ConnectionString.setSelectedItem(info_copy.getConnectionString());
                return;
            }
        }
        // The connection name goes into the advanced page's CON property only when the page shows
        // that property.
        if (_showConnectionName && info.connectionName != null) {
            // copy the connection name
            _advancedPanel.setInitialValue("CON", info.connectionName);
        }
        // The two strings are joined with ';'. If one of them is null, the text "null" becomes a
        // token with no '=' and is skipped below.
        if (info.otherParms != null || info.generatedParms != null) {
            // Distribute the other parameters: LINKS to the network page, ENC to the
            // security page and everything else to the advanced page.
            ConnectionStringTokenizer tokens = new ConnectionStringTokenizer(
                    info.otherParms + ";" + info.generatedParms);
            while (tokens.hasMoreTokens()) {
                String nvPair = tokens.nextToken();
                int ePos = nvPair.indexOf("=");
                String name = "";
                if (ePos != -1) {
                    name = nvPair.substring(0, ePos);
                } else {
                    continue; // discard malformed token
                }
                // LINKS or CommLinks goes to the network page, and ENC or Encryption goes to the
                // security page; names are matched without regard to case, and empty values are
                // skipped.
                if (name.equalsIgnoreCase("LINKS") || name.equalsIgnoreCase("CommLinks")) {
                    String links = nvPair.substring(nvPair.indexOf('=') + 1);
                    if (links != null && links.length() > 0) {
                        _networkPanel.setInitialValues(links);
                    }
                } else if (name.equalsIgnoreCase("ENC") || name.equalsIgnoreCase("Encryption")) {
                    String keyPair = nvPair.substring(nvPair.indexOf('=') + 1);
                    if (!keyPair.isEmpty()) {
                        _securityPage.setInitialValue(keyPair);
                    }
                } else {
                    // Other tokens are split on every '=', and only the first two pieces are used,
                    // so "X=a" sets X to "a". A token with an empty value yields a single piece
                    // and is dropped.
                    String pt[] = nvPair.split("=");
                    if (pt.length > 1) {
                        // EncryptedPassword is stored on the advanced page under the name
                        // EncodedPassword.
                        if (pt[0].equalsIgnoreCase("EncryptedPassword")) {
                            pt[0] = "EncodedPassword";
                        }
                        _advancedPanel.setInitialValue(pt[0], pt[1]);
                    }
                }
            } // for tokens
        } // end if otherParms or generated parms not null
        // Runs last because it reads the TCP/IP selection on the network page, which the LINKS
        // value above may have just set.
        setActionFromConnectionInfo(info);
    }

    /**
     * Chooses the action card from the info and then fills that card's fields. A DSN or FDSN wins
     * first. Otherwise auto-start with a database file picks a start card. Otherwise the
     * connection counts as local when TCP/IP is off and no host is given. For example: no host,
     * TCP/IP off, and auto-start with a.db gives START_LOCAL_ACTION with a.db filled in; a host
     * alone gives CONNECT_REMOTE_ACTION unless this process last connected through the cloud card.
     */
    protected void setActionFromConnectionInfo(ASAConnectionInfo info) {
        String action = null;
        String last_action = _lastAction;
        // Local means TCP/IP is not selected on the network page and the info has no host.
        boolean local = !_networkPanel.isTCPProtocolSelected() && info.host == null;
        // A start card needs both auto-start and a database file; auto-start on its own does not
        // pick one.
        boolean start = info.autoStart && info.databaseFile != null;
        if (info.dsn != null || info.fdsn != null) {
            action = DSN_ACTION;
        } else if (start) {
            if (local) {
                action = START_LOCAL_ACTION;
            } else {
                action = START_REMOTE_ACTION;
            }
        } else if (local) {
            // With neither a database name nor a server name, a string that is exactly ASTART=No
            // once the user and password are removed still picks the connect-local card. Anything
            // else falls back to the saved last action, or to DSN when none was saved.
            if (info.databaseName == null && info.serverName == null) {
                // A connection string of just ASTART=No still connects locally;
                // otherwise fall back to the last saved action.
                ASAConnectionInfo temp = new ASAConnectionInfo(info);
                temp.setUserName(null);
                temp.setPassword(null);
                String params = temp.getConnectionString();
                if (params.equalsIgnoreCase("ASTART=No")) {
                    action = CONNECT_LOCAL_ACTION;
                } else {
                    action = Preferences.load(SAVE_PREFIX, SAVE_LAST_ACTION);
                    if (action == null || action.isEmpty()) {
                        action = DSN_ACTION;
                    }
                }
            } else {
                action = CONNECT_LOCAL_ACTION;
            }
        } else if (last_action == CONNECT_CLOUD_ACTION) {
            action = CONNECT_CLOUD_ACTION;
        } else {
            action = CONNECT_REMOTE_ACTION;
        }
        // set up specific action fields
        _action.setSelectedByUserData(action);
        if (action.equals(DSN_ACTION)) {
            if (info.dsn != null) {        // select data source
                _useDSN.setSelected(true);
                _dsn.setSelectedItem(info.dsn);
            }
            if (info.fdsn != null) {
                _useFDSN.setSelected(true);
                _fdsn.setSelectedItem(info.fdsn);
            }
        } else if (action.equals(CONNECT_LOCAL_ACTION)) {
            if (info.databaseName != null) {
                _connectLocal$DatabaseName.setSelectedItem(info.databaseName);
            }
            if (info.serverName != null) {
                _connectLocal$ServerName.setSelectedItem(info.serverName);
            }
        } else if (action.equals(CONNECT_REMOTE_ACTION)) {
            if (info.host != null) {
                _connectRemote$Host.setText(info.host);
            }
            // A port of -1 marks an unset port, so the port field keeps its reset value.
            if (info.port != -1) {
                _connectRemote$Port.setIntValue(info.port);
            }
            if (info.databaseName != null) {
                _connectRemote$DatabaseName.setSelectedItem(info.databaseName);
            }
            if (info.serverName != null) {
                _connectRemote$ServerName.setSelectedItem(info.serverName);
            }
        } else if (action.equals(START_LOCAL_ACTION)) {
            if (info.databaseFile != null) {
                _startLocal$DatabaseFile.setSelectedItem(info.databaseFile);
            }
            if (info.isDatabaseEncryptionKeySet()) {
                _startLocal$DatabaseKey.setText(info.getDatabaseEncryptionKey());
            }
            if (info.databaseName != null) {
                _startLocal$DatabaseName.setSelectedItem(info.databaseName);
            }
            if (info.serverName != null) {
                _startLocal$ServerName.setSelectedItem(info.serverName);
            }
            if (info.startLine != null) {
                _startLocal$StartLine.setSelectedItem(info.startLine);
            }
            _startLocal$AutoStop.setSelected(info.autoStop);
        } else if (action.equals(START_REMOTE_ACTION)) {
            if (info.databaseFile != null) {
                _startRemote$DatabaseFile.setSelectedItem(info.databaseFile);
            }
            if (info.isDatabaseEncryptionKeySet()) {
                _startRemote$DatabaseKey.setText(info.getDatabaseEncryptionKey());
            }
            if (info.databaseName != null) {
                _startRemote$DatabaseName.setSelectedItem(info.databaseName);
            }
            if (info.serverName != null) {
                _startRemote$ServerName.setSelectedItem(info.serverName);
            }
            if (info.host != null) {
                _startRemote$Host.setText(info.host);
            }
            if (info.port != -1) {
                _startRemote$Port.setIntValue(info.port);
            }
            _startRemote$AutoStop.setSelected(info.autoStop);
        } else if (action.equals(CONNECTION_STRING_ACTION)) {
            // Nothing to set for the connection string action.
        } else if (action.equals(CONNECT_CLOUD_ACTION)) {
            if (info.host != null) {
                _connectCloud$Host.setText(info.host);
            }
            if (info.port != -1) {
                _connectCloud$Port.setIntValue(info.port);
            }
            if (info.databaseName != null) {
                _connectCloud$DatabaseName.setSelectedItem(info.databaseName);
            }
        }
        // The subclass hook receives the action that was current before this call.
        // handleActionChange then re-applies the protocol defaults for the chosen action.
        setAdditionalActionFromConnectionInfo(last_action, info);
        // Make sure the action panels get the correct protocols hooked up to them.
        handleActionChange();
    }

    /**
     * Hook for subclasses to apply additional rules when choosing the action panel
     */
    void setAdditionalActionFromConnectionInfo(String last_action, ASAConnectionInfo info) {
    }

    /**
     * Puts every control back to its saved or default state. The last authentication and last
     * action come from Preferences, and the credentials and action fields are emptied. Combos that
     * have items but no selection get their first history entry preselected, auto-stop is checked,
     * and the network, advanced and security pages are reset. It ends with handleActionChange, so
     * the action card and protocols match the restored action.
     */
    void resetControls() {
        String lastAuthentication = Preferences.load(SAVE_PREFIX, SAVE_LAST_AUTHENTICATION);
        if (lastAuthentication == null || lastAuthentication.isEmpty()) {
            lastAuthentication = DB_AUTHENTICATION;
        }
        _authentication.setSelectedByUserData(lastAuthentication);
        _userid.setText("");
        _password.setText("");
        // Only the history combos get a first-entry preselection; the server and database names
        // are cleared to no selection instead.
        if (_dsn.getItemCount() > 0 && _dsn.getSelectedItem() == null) {
            _dsn.setSelectedIndex(0);
        }
        if (_fdsn.getItemCount() > 0 && _fdsn.getSelectedItem() == null) {
            _fdsn.setSelectedIndex(0);
        }
        String lastAction = Preferences.load(SAVE_PREFIX, SAVE_LAST_ACTION);
        if (lastAction == null || lastAction.isEmpty()) { // default if none supplied
            lastAction = DSN_ACTION;
        }
        _action.setSelectedByUserData(lastAction);
        // Clear the action panel fields
        _connectLocal$ServerName.setSelectedItem(null);
        _connectLocal$DatabaseName.setSelectedItem(null);
        _connectRemote$Host.setText("");
        _connectRemote$Port.clear();
        _connectRemote$ServerName.setSelectedItem(null);
        _connectRemote$DatabaseName.setSelectedItem(null);
        _connectCloud$Host.setText("");
        _connectCloud$Port.clear();
        _connectCloud$DatabaseName.setSelectedItem(null);
        if (_startLocal$DatabaseFile.getItemCount() > 0 && _startLocal$DatabaseFile.getSelectedItem() == null) {
            _startLocal$DatabaseFile.setSelectedIndex(0);
        }
        _startLocal$DatabaseKey.setText("");
        _startLocal$DatabaseName.setSelectedItem(null);
        _startLocal$ServerName.setSelectedItem(null);
        _startLocal$StartLine.setSelectedItem(null);
        _startLocal$AutoStop.setSelected(true);
        if (_startRemote$DatabaseFile.getItemCount() > 0 && _startRemote$DatabaseFile.getSelectedItem() == null) {
            _startRemote$DatabaseFile.setSelectedIndex(0);
        }
        _startRemote$DatabaseKey.setText("");
        _startRemote$DatabaseName.setSelectedItem(null);
        _startRemote$ServerName.setSelectedItem(null);
        _startRemote$Host.setText("");
        _startRemote$Port.clear();
        _startRemote$AutoStop.setSelected(true);
        if (_connectionString$ConnectionString.getItemCount() > 0 && _connectionString$ConnectionString.getSelectedItem() == null) {
            _connectionString$ConnectionString.setSelectedIndex(0);
        }
        _advancedPanel.resetProps();
        _networkPanel.resetProps();
        // Passing null clears the security page's encryption setting.
        _securityPage.setInitialValue(null);
        resetCustomActionPanels();
        handleActionChange();
    }

    /** Allows subclass to reset custom ActionPanel components */
    protected void resetCustomActionPanels() {
    }

    /**
     * Releases the pages, detaches this object from the radio buttons and DSN buttons, and strips
     * every component from _panel. It does nothing when no UI was built. Setting _panel to null
     * makes the next getPanel call build the UI again.
     */
    private void destroyGUI() {
        if (_panel != null) {
            _tabbedPane = null;
            _identificationPanel = null;
            _networkPanel.destroyUI();
            _networkPanel = null;
            _securityPage.destroy();
            _securityPage = null;
            _advancedPanel.destroyUI();
            _advancedPanel = null;
            _userid = null;
            _password = null;
            _dsn = null;
            _fdsn = null;
            _useDSN.removeItemListener(this);
            _useDSN = null;
            _useFDSN.removeItemListener(this);
            _useFDSN = null;
            if (_browseDSN != null) {
                _browseDSN.removeActionListener(this);
                _browseDSN = null;
            }
            if (_openODBCAdmin != null) {
                _openODBCAdmin.removeActionListener(this);
                _openODBCAdmin = null;
            }
            _browseFDSN.removeActionListener(this);
            _browseFDSN = null;
            // remove all the other ui components too
            DialogUtils.removeComponents(_panel);
            _panel = null;
        }
    }

    /* called immediately prior to the drop down being made visible */
    public void dropDownOpening(DropDownButtonEvent evt) {
    }

    /* called when an item is selected from the drop down list */
    public void dropDownItemClicked(DropDownButtonEvent ddEvent) {
        // Matches the drop-down button by identity to its card's host and port fields. An unknown
        // source trips the assertion only when assertions are enabled; otherwise the method
        // returns without changing anything.
        SybDropDownButton src = (SybDropDownButton) ddEvent.getSource();
        JTextField host, port;
        if (src == _connectRemote$RecentHostAndPort) {
            host = _connectRemote$Host;
            port = _connectRemote$Port;
        } else if (src == _connectCloud$RecentHostAndPort) {
            host = _connectCloud$Host;
            port = _connectCloud$Port;
        } else if (src == _startRemote$RecentHostAndPort) {
            host = _startRemote$Host;
            port = _startRemote$Port;
        } else {
            assert (false) : "Unknown recent TCPIP MRU button";
            return;
        }
        setHostAndPortFromRecentButton(src, ddEvent.getIndex(), host, port);
    }

    /**
     * Parses the chosen item as ';'-separated NAME=VALUE pairs; both fields are cleared first, so
     * a pair that isn't there leaves its field empty. For "HOST=srv;PORT=2638" the appended ';'
     * closes the last pair. 'H' starts the name at 0, the '=' at 4 gives a length of 4 and a value
     * start of 5, and the ';' at 8 yields HOST=srv; PORT=2638 fills the port the same way. Names
     * match without regard to case, IP and ServerPort are aliases, and any other name is ignored.
     */
    protected void setHostAndPortFromRecentButton(SybDropDownButton src, int index, JTextField host, JTextField port) {
        String mru = (String) src.getItem(index);
        if (mru.charAt(mru.length() - 1) != ';') {
            mru += ";";
        }
        host.setText("");
        port.setText("");
        int value_start = -1;
        int attribute_start = -1;
        int attribute_length = 0;
        for (int i = 0; i < mru.length(); i++) {
            char ch = mru.charAt(i);
            if (ch == ';') {
                // Do something with this token.
                if (attribute_length > 0) {
                    String name = mru.substring(attribute_start, attribute_start + attribute_length);
                    String value = mru.substring(value_start, i);
                    // There are aliases for both HOST and PORT
                    if (name.equalsIgnoreCase("host") || name.equalsIgnoreCase("ip")) {
                        host.setText(value);
                    } else if (name.equalsIgnoreCase("port") || name.equalsIgnoreCase("serverport")) {
                        port.setText(value);
                    }
                }
                value_start = -1;
                attribute_start = -1;
                attribute_length = 0;
            } else if (ch == '=') {
                // An '=' at the end of the string has no value after it.
                if (i < mru.length() - 1) {
                    attribute_length = i - attribute_start;
                    value_start = i + 1;
                }
            } else if (attribute_start == -1) {
                // First character of an attribute name.
                attribute_start = i;
            }
        }
        host.requestFocusInWindow();
    }

    /** ActionListener */
    public void actionPerformed(ActionEvent ev) {
        Object src = ev.getSource();
        if (src == _connectRemote$FindServer) {
            this.handleFindServer(_connectRemote$ServerName, _connectRemote$Host, _connectRemote$Port);
        } else if (src == _startRemote$FindServer) {
            this.handleFindServer(_startRemote$ServerName, _startRemote$Host, _startRemote$Port);
        } else if (src == _browseDSN) {
            this.handleBrowseDSN();
        } else if (src == _browseFDSN) {
            this.handleBrowseFDSN();
        } else if (src == _openODBCAdmin) {
            this.handleOpenODBCAdmin();
        } else if (src == _startLocal$BrowseDatabaseFile) {
            this.handleBrowseDBF(_startLocal$DatabaseFile);
        } else if (src == _authentication) {
            this.handleAuthenticationChange();
        } else if (src == _action) {
            this.handleActionChange();
        } else if (src == _connectRemote$Ping) {
            this.handlePing(_connectRemote$Host, _connectRemote$Port);
        } else if (src == _connectCloud$Ping) {
            this.handlePing(_connectCloud$Host, _connectCloud$Port);
        } else if (src == _startRemote$Ping) {
            this.handlePing(_startRemote$Host, _startRemote$Port);
        } else if (src == _connectRemote$RecentHostAndPort) {
            _connectRemote$RecentHostAndPort.showDropDown();
        } else if (src == _connectCloud$RecentHostAndPort) {
            _connectCloud$RecentHostAndPort.showDropDown();
        } else if (src == _startRemote$RecentHostAndPort) {
            _startRemote$RecentHostAndPort.showDropDown();
        }
    }

    // Ping the comma-separated list of hosts.
    protected void handlePing(JTextField host_field, NumericTextField port_field) {
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        Window window = getParentWindow();
        String title = res.get("NETWORK_PING_TITLE");
        String hosts_string = host_field.getText().trim();
        String hosts[] = hosts_string.split(",");
        if (hosts.length == 0) {
            SybOptionPane.showMessageDialog(window, res.get("NETWORK_NOTHING_TO_PING"), title, JOptionPane.WARNING_MESSAGE);
            host_field.requestFocusInWindow();
            return;
        }
        // Make sure that each element of the list has a host name.
        for (int i = 0; i < hosts.length; i++) {
            ASAConnectionInfo.HostAndPort host = new ASAConnectionInfo.HostAndPort(hosts[i]);
            if (host.host == null || host.host.isEmpty()) {
                SybOptionPane.showMessageDialog(window, res.get("NETWORK_NOTHING_TO_PING"), title, JOptionPane.WARNING_MESSAGE);
                host_field.requestFocusInWindow();
                return;
            }
            hosts[i] = host.host;
        }
        new PingDialog(window, title, res, hosts).create();
    }

    /** ItemListener */
    public void itemStateChanged(ItemEvent ev) {
        Object src = ev.getSource();
        if (src == _useDSN || src == _useFDSN) {
            if (((JRadioButton) src).isSelected()) {
                _networkPanel.selectAllProtocols(false);
            }
            enableControls();
        }
    }

    private void handleOpenODBCAdmin() {
        ODBCUtils.openODBCAdministrator(getParentWindow());
    }

    /**
     * After a server is picked, its name, host and port fill the card. TCP/IP alone is then
     * selected, unless the server's host equals this machine's host name exactly. A failed local
     * host name lookup counts as a different host.
     */
    private void handleFindServer(MRUComboBox server_name, JTextField host, NumericTextField port) {
        Window window = getParentWindow();
        FindServerDialog fsd = new FindServerDialog(window);
        if (fsd.create()) {
            server_name.setSelectedItem(fsd.getServerName());
            host.setText(fsd.getHost());
            port.setIntValue(fsd.getPort());
            // Use TCP/IP only if the server is not running on this host.
            String running_on_host = fsd.getHost();
            String this_host = null;
            try {
                this_host = InetAddress.getLocalHost().getHostName();
            } catch (Exception ex) {
                // Ignore failures to look up the local host name.
            }
            if (this_host == null || !this_host.equals(running_on_host)) {
                _networkPanel.selectAllProtocols(false);
                _networkPanel.selectTCPProtocol(true);
            }
        }
    }

    /**
     * Opens the DSN browser at the current name, passing the driver prefixes from
     * getODBCDriverNamePrefixes. The combo changes only when the dialog is confirmed.
     */
    private void handleBrowseDSN() {
        String current_dsn = _dsn.getStringValue();
        Window window = getParentWindow();
        BrowseDSNDialog dialog = new BrowseDSNDialog(window);
        if (dialog.create(current_dsn, getODBCDriverNamePrefixes())) {
            _dsn.setSelectedItem(dialog.getDSN());
        }
    }

    // Subclasses may override
    protected String[] getODBCDriverNamePrefixes() {
        // Driver name prefixes passed to the DSN browser; subclasses override this to list their
        // own drivers.
        return new String[] { "Adaptive Server Anywhere ", "SQL Anywhere " };
    }

    /**
     * The start folder is the last saved FDSN folder, else the default file DSN folder, else the
     * working directory. The .dsn filter is preselected at index 0, followed by an all-files
     * filter. On confirmation the combo gets the full path, and the file's folder is saved for
     * next time.
     */
    private void handleBrowseFDSN() {
        SybFileChooser fileChooser = new SybFileChooser(17);
        SybFileFilter filters[] = new SybFileFilter[] {
            new SybFileFilter("dsn", _res.get("DATASOURCE_FILE_DESCRIPTION")),
            new SybFileFilter("*", _res.get("ALL_FILE_DESCRIPTION")) };
        fileChooser.setFilters(filters, 0);
        // Use the previous file folder (if possible)
        String dname = Preferences.load(SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER);
        if (dname == null) {
            dname = ODBCUtils.getDefaultFileDSNFolder();
            if (dname == null) {
                dname = System.getProperty("user.dir");
            }
        }
        dname = Fortify.cleanse(dname);
        File dir = new File(dname);
        String fname = _fdsn.getStringValue();
        File file;
        if (fname != null) {
            file = new File(fname);
        } else {
            file = null;
        }
        fileChooser.setTitle(_res.get("ODBC Data Source File"));
        if (fileChooser.showDialog(getParentWindow(), dir, file)) {
            File selectedFile = fileChooser.getSelectedFile();
            _fdsn.setSelectedItem(selectedFile.toString());
            Preferences.save(SAVE_PREFIX, SAVE_LAST_FDSN_FOLDER, selectedFile.getParent());
        }
    }

    /**
     * Works like the FDSN browser, but starts from the last database-file folder or the working
     * directory. It preselects the combo's current item as the file and offers only the .db
     * filter.
     */
    private void handleBrowseDBF(MRUComboBox databaseFileComboBox) {
        SybFileChooser fileChooser = new SybFileChooser(17);
        // Set starting directory
        String dname = Preferences.load(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER);
        if (dname == null) {
            dname = System.getProperty("user.dir");
        }
        dname = Fortify.cleanse(dname);
        File dir = new File(dname);
        // Set title
        fileChooser.setTitle(_res.get("Database File"));
        // Use previous selected file and folder.
        Object fname = databaseFileComboBox.getSelectedItem();
        File file;
        if (fname != null) {
            file = new File(fname.toString());
        } else {
            file = null;
        }
        // Set filters
        SybFileFilter filters[] = new SybFileFilter[] {
            new SybFileFilter("db", _res.get("Database Files (*.db)")) };
        fileChooser.setFilters(filters, 0);
        if (fileChooser.showDialog(getParentWindow(), dir, file)) {
            File selectedFile = fileChooser.getSelectedFile();
            databaseFileComboBox.setSelectedItem(selectedFile.toString());
            Preferences.save(SAVE_PREFIX, SAVE_LAST_DBF_FOLDER, selectedFile.getParent());
        }
    }

    /**
     * Passes straight through to the dialog host, so setLogonSourceHost must have been called.
     */
    void enableSourceComboBox(boolean on) {
        _host.enableSourceComboBox(on);
    }

    /**
     * Returns null when _panel is null or is not yet inside a window; getTitle then yields an
     * empty title.
     */
    protected Window getParentWindow() {
        return (Window) SwingUtilities.getAncestorOfClass(Window.class, this._panel);
    }

    /**
     * With no UI, returns a copy of the initial info. Otherwise it builds a fresh info from the
     * widgets: authentication, then the visible action card's fields, then otherParms. otherParms
     * is gathered from any merged connection string, TCP/IP options for remote actions, ENC and
     * the advanced properties. Values are trimmed and empty ones left unset, except that the
     * password and the FDSN are taken untrimmed.
     */
    public AbstractConnectionInfo getConnectionInfo() {
        ASAConnectionInfo conInfo = null;
        if (this._panel == null) {
            // No UI has been created; use a copy of the initial connection info
            conInfo = new ASAConnectionInfo(_initialConnectionInfo);
        } else {
            conInfo = new ASAConnectionInfo();
            conInfo.setClassLoader(this._classLoader);
            // Authentication
            String auth = _authenticationPanelCardLayout.getSelectedCard();
            // Windows authentication sets integrated login and clears any user and password.
            if (auth.equals(WINDOWS_AUTHENTICATION)) {
                conInfo.useIntegratedLogin = true;
                conInfo.userid = null;
                conInfo.setPassword(null);
            } else if (auth.equals(DB_AUTHENTICATION)) {
                String userid = _userid.getText().trim();
                if (!userid.isEmpty()) {
                    conInfo.userid = userid;
                } else {
                    conInfo.userid = null;
                }
                String password = _password.getText();
                if (!password.isEmpty()) {
                    conInfo.setPassword(password);
                } else {
                    conInfo.setPassword(null);
                }
            }
            // Action specific settings
            String actionCard = _actionPanelCardLayout.getSelectedCard();
            // Only the selected radio's value is used; a DSN is trimmed, while a file name is kept
            // exactly as typed.
            if (actionCard.equals(DSN_ACTION)) {
                if (_useDSN.isSelected()) {
                    String data_src = _dsn.getStringValue();
                    if (data_src != null && !data_src.isEmpty()) {
                        conInfo.dsn = data_src.trim();
                    }
                } else if (_useFDSN.isSelected()) {
                    String data_src_file = _fdsn.getStringValue();
                    if (data_src_file != null && !data_src_file.isEmpty()) {
                        conInfo.fdsn = data_src_file;
                    }
                }
            } else if (actionCard.equals(CONNECT_LOCAL_ACTION)) {
                String servname = _connectLocal$ServerName.getStringValue();
                if (servname != null && !servname.isEmpty()) {
                    conInfo.serverName = servname.trim();
                }
                String dbname = _connectLocal$DatabaseName.getStringValue();
                if (dbname != null && !dbname.isEmpty()) {
                    conInfo.databaseName = dbname.trim();
                }
                // Connect actions explicitly turn auto-start off; the start actions below turn it
                // on.
                conInfo.autoStart = false;
            } else if (actionCard.equals(CONNECT_REMOTE_ACTION)) {
                String host = _connectRemote$Host.getText().trim();
                if (!host.isEmpty()) {
                    ASAConnectionInfo.HostAndPort val = new ASAConnectionInfo.HostAndPort(host);
                    conInfo.host = val.host;
                    // A non-empty port field wins. If its text can't be parsed, the port stays
                    // unset even when the host text carried one. A port parsed from the host text
                    // is used only when the port field is empty.
                    if (!_connectRemote$Port.isEmpty()) { // port field takes precedence
                        try {
                            conInfo.port = _connectRemote$Port.getIntValue();
                        } catch (java.text.ParseException ex) {
                            // Not numeric; leave the port unset.
                        }
                    } else if (val.port != -1) {
                        // otherwise use a port given with the host
                        conInfo.port = val.port;
                    }
                }
                String servname = _connectRemote$ServerName.getStringValue();
                if (servname != null && !servname.isEmpty()) {
                    conInfo.serverName = servname.trim();
                }
                String dbname = _connectRemote$DatabaseName.getStringValue();
                if (dbname != null && !dbname.isEmpty()) {
                    conInfo.databaseName = dbname.trim();
                }
                conInfo.autoStart = false;
            } else if (actionCard.equals(CONNECT_CLOUD_ACTION)) {
                String host = _connectCloud$Host.getText().trim();
                if (!host.isEmpty()) {
                    ASAConnectionInfo.HostAndPort val = new ASAConnectionInfo.HostAndPort(host);
                    conInfo.host = val.host;
                    if (!_connectCloud$Port.isEmpty()) { // port field takes precedence
                        try {
                            conInfo.port = _connectCloud$Port.getIntValue();
                        } catch (java.text.ParseException ex) {
                            // Not numeric; leave the port unset.
                        }
                    } else if (val.port != -1) {
                        // otherwise use a port given with the host
                        conInfo.port = val.port;
                    }
                }
                String dbname = _connectCloud$DatabaseName.getStringValue();
                if (dbname != null && !dbname.isEmpty()) {
                    conInfo.databaseName = dbname.trim();
                }
                conInfo.autoStart = false;
            } else if (actionCard.equals(START_LOCAL_ACTION)) {
                String dbfile = _startLocal$DatabaseFile.getStringValue();
                if (dbfile != null && !dbfile.isEmpty()) {
                    conInfo.databaseFile = dbfile.trim();
                }
                String dbkey = new String(_startLocal$DatabaseKey.getPassword());
                if (!dbkey.isEmpty()) {
                    conInfo.setDatabaseEncryptionKey(dbkey);
                }
                String servname = _startLocal$ServerName.getStringValue();
                if (servname != null && !servname.isEmpty()) {
                    conInfo.serverName = servname.trim();
                }
                String dbname = _startLocal$DatabaseName.getStringValue();
                if (dbname != null && !dbname.isEmpty()) {
                    conInfo.databaseName = dbname.trim();
                }
                String startline = _startLocal$StartLine.getStringValue();
                if (startline != null && !startline.isEmpty()) {
                    conInfo.startLine = startline.trim();
                }
                // Start actions turn auto-start on and copy auto-stop from the checkbox.
                conInfo.autoStart = true;
                conInfo.autoStop = _startLocal$AutoStop.isSelected();
            } else if (actionCard.equals(START_REMOTE_ACTION)) {
                String dbfile = _startRemote$DatabaseFile.getStringValue();
                if (dbfile != null && !dbfile.isEmpty()) {
                    conInfo.databaseFile = dbfile.trim();
                }
                String dbkey = new String(_startRemote$DatabaseKey.getPassword());
                if (!dbkey.isEmpty()) {
                    conInfo.setDatabaseEncryptionKey(dbkey);
                }
                String servname = _startRemote$ServerName.getStringValue();
                if (servname != null && !servname.isEmpty()) {
                    conInfo.serverName = servname.trim();
                }
                String dbname = _startRemote$DatabaseName.getStringValue();
                if (dbname != null && !dbname.isEmpty()) {
                    conInfo.databaseName = dbname.trim();
                }
                String host = _startRemote$Host.getText().trim();
                if (!host.isEmpty()) {
                    ASAConnectionInfo.HostAndPort val = new ASAConnectionInfo.HostAndPort(host);
                    conInfo.host = val.host;
                    if (!_startRemote$Port.isEmpty()) { // port field takes precedence
                        try {
                            conInfo.port = _startRemote$Port.getIntValue();
                        } catch (java.text.ParseException ex) {
                            // Not numeric; leave the port unset.
                        }
                    } else if (val.port != -1) {
                        // otherwise use a port given with the host
                        conInfo.port = val.port;
                    }
                }
                conInfo.autoStart = true;
                conInfo.autoStop = _startRemote$AutoStop.isSelected();
            } else if (actionCard.equals(CONNECTION_STRING_ACTION)) {
                String parms = _connectionString$ConnectionString.getStringValue();
                if (parms != null && !parms.isEmpty()) {
                    // If there are double quotes around the whole parms string, remove them.
                    if (parms.length() > 2) {
                        char ch1 = parms.charAt(0);
                        char ch2 = parms.charAt(parms.length() - 1);
                        if (ch1 == '"' && ch2 == ch1) {
                            parms = parms.substring(1, parms.length() - 1);
                        }
                    }
                    conInfo.mergeConnectionString(parms);
                }
            } else {
                // Subclass may support additional action panels
                this.addCustomParametersToConnectionInfo(actionCard, conInfo);
            }
            // Collect the other parameters, starting with any already set
            StringBuilder otherParms = new StringBuilder();
            // Starts from the otherParms left by mergeConnectionString, so connection-string
            // parameters come before the page values.
            if (conInfo.otherParms != null) {
                otherParms.append(conInfo.otherParms);
            }
            _networkPanel.commitPartialEdits();   // basic network options
            // Local actions never get LINKS. Other actions get LINKS=TCPIP(...) built from the
            // network page, but only when useAdvancedNetworkOptions allows it and no host was
            // given.
            if (!actionCard.equals(CONNECT_LOCAL_ACTION) && !actionCard.equals(START_LOCAL_ACTION)) {
                // handle basic networking options
                if (useAdvancedNetworkOptions(actionCard) && conInfo.host == null) {
                    otherParms.append("LINKS=TCPIP(");
                    otherParms.append(_networkPanel.getTCPOptionsString());
                    otherParms.append(")");
                }
            }
            // encryption option from the security page
            String encConnOpt = _securityPage.getEncryptionParameterValue();
            if (encConnOpt != null) {
                if (otherParms.length() > 0) {
                    otherParms.append(';');
                }
                otherParms.append("ENC=");
                otherParms.append(encConnOpt);
            }
            _advancedPanel.commitPartialEdits();  // all the generic options collected on this page
            // add the parameters from the advanced page; the connection name is kept separately
            PropertyMetaData[] properties = _advancedPanel.getPropertyMetaData();
            // CON becomes the connectionName field only when the prompt is shown; in both cases
            // the loop below leaves it out of otherParms.
            if (_showConnectionName) {
                for (PropertyMetaData property : properties) {
                    if ("CON".equals(property.getName())) {
                        String value = property.getValue();
                        if (!value.isEmpty()) {
                            conInfo.connectionName = value;
                        }
                        break;
                    }
                }
            }
            for (PropertyMetaData property : properties) {
                if ("CON".equals(property.getName())) {
                    continue; // handled above
                }
                if ("(other)".equals(property.getName())) {
                    // Other... always appended as is
                    String _other = property.getValue();
                    if (otherParms.length() > 0) {
                        otherParms.append(';');
                    }
                    otherParms.append(_other);
                } else {
                    // If the field is blank, ignore it
                    String value = property.getValue();
                    if (value != null && value.length() != 0) {
                        if (otherParms.length() > 0) {
                            otherParms.append(';');
                        }
                        otherParms.append(property.getName() + "=" + value);
                    }
                }
            }
            // last of all
            if (otherParms.length() > 0) {
                conInfo.otherParms = otherParms.toString();
            }
        } // _panel null
        return conInfo;
    }

    /**
     * Returns whether the TCP/IP options from the network page are added for the given action.
     */
    protected boolean useAdvancedNetworkOptions(String actionCard) {
        return actionCard.equals(CONNECT_REMOTE_ACTION) || actionCard.equals(START_REMOTE_ACTION);
    }

    /* By default do nothing */
    protected void addCustomParametersToConnectionInfo(String actionCard, ASAConnectionInfo conInfo) {
    }

    /**
     * Sets the class loader used for the connection info that is created.
     */
    public void setClassLoader(ClassLoader classLoader) {
        _classLoader = classLoader;
    }

    ClassLoader getClassLoader() {
        return _classLoader;
    }

    /**
     * @param warnings - may be null in which case they will be ignored
     * @param nci - additional ConnectionInfo which will have priority over anything already set on
     * this source (may be null).
     */
    public Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo nci, ClassLoader cLdr) {
        Connection connection = null;
        ASAConnectionInfo ci = null;
        if (nci instanceof ASAConnectionInfo) {
            ci = (ASAConnectionInfo) nci;
        }
        // Without a UI, connect using the initial connection info
        if (this._panel == null) {
            ASAConnectionInfo usci = new ASAConnectionInfo(this._initialConnectionInfo);
            if (ci != null) {
                usci.merge(ci);
            }
            if (cLdr != null) {
                usci.setClassLoader(cLdr);
            }
            try {
                connection = JDBCDrivers.connect(usci);
            } catch (Exception ex) {
                this._initialException = ex;
            }
        } else {
            connection = this.connectFromUI(warnings, ci, cLdr);
        }
        return connection;
    }

    /**
     * Connect to the database using the contents of the fields in the dialog
     */
    private Connection connectFromUI(ArrayList<SQLWarning> warnings, ASAConnectionInfo ci, ClassLoader cLdr) {
        Connection connection = null;
        ASAConnectionInfo confInfo = (ASAConnectionInfo) getConnectionInfo();
        if (cLdr != null) {
            confInfo.setClassLoader(cLdr);
        }
        if (ci != null) {
            confInfo.merge(ci);
        }
        try {
            try {
                connection = JDBCDrivers.connect(confInfo);
            } catch (SQLException e) {
                // getNewPassword() must be null
                if (confInfo.getNewPassword() == null && isSAPasswordExpiredError(e)) {
                    // The loop ends only through the break after a successful retry or through the
                    // rethrow when the prompt is cancelled.
                    do {
                        // give a chance for the password to be changed
                        String[] pwords = promptForNewPassword(confInfo.getUserName());
                        if (pwords[0] != null) {
                            confInfo.setPassword(pwords[0]);
                            confInfo.setNewPassword(pwords[1]);
                            // The finally clause clears the new password after each attempt,
                            // successful or not, so the info doesn't keep it for a later connect.
                            try {
                                // try to connect using the new password
                                connection = JDBCDrivers.connect(confInfo);
                                break; // finally will be executed
                            } catch (SQLException e2) {
                                reportConnectionFailure(e2, confInfo);
                            } finally {
                                // restore newPassword
                                confInfo.setNewPassword(null);
                            }
                        } else {
                            // throw the original exception otherwise
                            throw e;
                        }
                    } while (true);
                } else {
                    throw e;
                }
            }
            // Warnings are moved only when the caller passed a list and a connection was made.
            // clearWarnings then empties the connection's own chain, so the same warnings aren't
            // reported twice.
            if (warnings != null && connection != null) {
                SQLWarning warning = connection.getWarnings();
                while (warning != null) {
                    warnings.add(warning);
                    warning = warning.getNextWarning();
                }
                connection.clearWarnings();
            }
        } catch (ClassNotFoundException ex) {
            displayError(ex);
        } catch (SQLException ex) {
            displayError(ex);
        }
        return connection;
    }

    /**
     * True only when the message carries the bracketed tag and the error code is -1152, the
     * condition that connectFromUI treats as an expired password.
     */
    private boolean isSAPasswordExpiredError(SQLException e) {
        return (e.getMessage().indexOf("[SQL Anywhere]") != -1) && (e.getErrorCode() == -1152);
    }

    /**
     * @return the oldPassword, newPassword array
     */
    private String[] promptForNewPassword(String userid) {
        String oldPassword = null;
        String newPassword = null;
        String errorMsg = _res.get("ERR_YOUR_PASSWORD_EXPIRED");
        Window window = getParentWindow();
        String title = getTitle(window);
        ChangePasswordDialog dlg;
        if (window instanceof JFrame) {
            dlg = new ChangePasswordDialog((JFrame) window, title, 0, errorMsg, userid);
        } else { // window is a JDialog
            dlg = new ChangePasswordDialog((JDialog) window, title, 0, errorMsg, userid);
        }
        if (dlg.open()) {
            oldPassword = new String(dlg.getOldPassword());
            newPassword = dlg.getNewPassword();
        }
        return new String[] { oldPassword, newPassword };
    }

    /**
     * Because of the cast, ci must be an ASAConnectionInfo or null.
     */
    public void reportConnectionFailure(Exception ex, AbstractConnectionInfo ci) {
        displayError(ex, (ASAConnectionInfo) ci);
    }

    /**
     * Display an error message indicating why a connection failed
     */
    private void displayError(Exception ex) {
        displayError(ex, null);
    }

    /**
     * Picks the handler by exception type, checking in order: driver class not found, SQL error,
     * no server address, engine start failure, then an UnsatisfiedLinkError cause, and finally the
     * generic message.
     */
    private void displayError(Exception ex, ASAConnectionInfo ci) {
        if (ex instanceof ClassNotFoundException) {
            this.handleDriverNotFound(ex);
        } else if (ex instanceof SQLException) {
            this.handleSQLException((SQLException) ex, ci);
        } else if (ex instanceof NoServerAddressException) {
            this.handleNoServerAddressException((NoServerAddressException) ex);
        } else if (ex instanceof EngineStartException) {
            this.handleEngineStartException((EngineStartException) ex);
        } else if (ex.getCause() instanceof UnsatisfiedLinkError) {
            this.handleUnsatisfiedLinkError((UnsatisfiedLinkError) ex.getCause());
        } else {
            this.handleGenericException(ex);
        }
    }

    /**
     * Shows the localized message with empty details, adding a help id only for SQL exceptions.
     */
    private void handleGenericException(Exception ex) {
        String helpID = null;
        if (ex instanceof SQLException) {
            helpID = SAHelpManager.getHelpIDForError(((SQLException) ex).getErrorCode());
        }
        this.displayConnectionError(ex.getLocalizedMessage(), null, "", helpID);
    }

    /**
     * For connect actions, the message says the server wasn't found and focus goes to the server
     * name. For start actions, it says the engine couldn't start, and focus goes to the database
     * name if one is typed, else to the database file. Both cases select the identification tab
     * first.
     */
    private void handleEngineStartException(EngineStartException ex) {
        String remedy;
        String displayReason;
        String action = _actionPanelCardLayout.getSelectedCard();
        boolean actionIsStart = action.equals(START_REMOTE_ACTION) || action.equals(START_LOCAL_ACTION);
        if (!actionIsStart) {
            displayReason = _res.get("ErrServerNotFound");
            remedy = _res.get("ErrServerNotFoundRemedy");
            _tabbedPane.setSelectedComponent(_identificationPanel);
            if (action.equals(CONNECT_LOCAL_ACTION)) {
                _connectLocal$ServerName.requestFocus();
            } else if (action.equals(CONNECT_REMOTE_ACTION)) {
                _connectRemote$ServerName.requestFocusInWindow();
            }
        } else {
            displayReason = _res.get("Could not start the database engine");
            remedy = _res.get("CouldNotStartDatabaseEngineRemedy");
            _tabbedPane.setSelectedComponent(_identificationPanel);
            if (action.equals(START_LOCAL_ACTION)) {
                if (_startLocal$DatabaseName.getSelectedItem() != null && !_startLocal$DatabaseName.getSelectedItem().toString().isEmpty()) {
                    _startLocal$DatabaseName.requestFocusInWindow();
                } else {
                    _startLocal$DatabaseFile.requestFocusInWindow();
                }
            } else if (action.equals(START_REMOTE_ACTION)) {
                if (_startRemote$DatabaseName.getSelectedItem() != null && !_startRemote$DatabaseName.getSelectedItem().toString().isEmpty()) {
                    _startRemote$DatabaseName.requestFocusInWindow();
                } else {
                    _startRemote$DatabaseFile.requestFocusInWindow();
                }
            }
        }
        this.displayConnectionError(ex, displayReason, remedy, "");
    }

    /**
     * On the DSN card with neither a DSN nor a file name selected, asks for one, focuses the combo
     * for the selected radio and returns. Otherwise the remedy depends on the action, and focus
     * goes to the DSN or FDSN combo, the connection string, or the card's server name.
     * getServerNameField returns null for cloud and subclass actions, so focus stays where it was.
     */
    private void handleNoServerAddressException(NoServerAddressException ex) {
        String reason = ex.getLocalizedMessage();
        String remedy = null;
        JComponent componentToReceiveFocus = null;
        String action = _actionPanelCardLayout.getSelectedCard();
        if (action.equals(DSN_ACTION)) {
            // check whether neither DSN nor FDSN is given
            boolean is_dsn = _useDSN.isSelected() && _dsn.getSelectedItem() != null && !_dsn.getSelectedItem().toString().trim().isEmpty();
            boolean is_fdsn = _useFDSN.isSelected() && _fdsn.getSelectedItem() != null && !_fdsn.getSelectedItem().toString().trim().isEmpty();
            if (!is_dsn && !is_fdsn) {
                remedy = _res.get("ErrMustGiveDSNOrFDSN");
                displayConnectionError(reason, remedy, "", null);
                _tabbedPane.setSelectedComponent(_identificationPanel);
                if (_useDSN.isSelected()) {
                    _dsn.requestFocus();
                } else if (_useFDSN.isSelected()) {
                    _fdsn.requestFocus();
                }
                return; // done
            } else {
                remedy = _res.get("NoServerAddressODBCRemedy");
                if (_useDSN.isSelected()) {
                    componentToReceiveFocus = _dsn;
                } else {
                    componentToReceiveFocus = _fdsn;
                }
            }
        } else if (action.equals(CONNECTION_STRING_ACTION)) {
            remedy = null;
            componentToReceiveFocus = _connectionString$ConnectionString;
        } else {
            // standard message
            remedy = _res.get("NoServerAddressRemedy");
            componentToReceiveFocus = this.getServerNameField();
        }
        displayConnectionError(reason, remedy, "", null);
        _tabbedPane.setSelectedComponent(_identificationPanel);
        if (componentToReceiveFocus != null) {
            componentToReceiveFocus.requestFocus();
        }
    }

    /**
     * Messages carrying the bracketed tag are sorted by error code into a reason, an optional
     * remedy and a focus target. An ODBC driver-manager IM002 state reports an unknown data
     * source, with a remedy that depends on whether the matching ODBC driver is installed. IM003
     * with code 160 reports that the driver couldn't load. Anything else shows the stripped
     * message plus the next chained exception's message.
     */
    private void handleSQLException(SQLException ex, ASAConnectionInfo ci) {
        String reason;
        String remedy = null;
        StringBuffer extra = new StringBuffer();
        JPanel tab_to_show = null;
        JComponent component_to_focus = null;
        String NL = System.getProperty("line.separator");
        String sqlState = ex.getSQLState();
        if (ex.getMessage().indexOf("[SQL Anywhere]") != -1) {
            switch (ex.getErrorCode()) {
            case -1074:
                tab_to_show = _identificationPanel;
                reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
                // With Windows authentication, no remedy or focus target is set.
                if (_authenticationPanelCardLayout.getSelectedCard().equals(WINDOWS_AUTHENTICATION)) {
                    remedy = null;
                } else {
                    remedy = _res.get("You must give a user name.");
                    component_to_focus = _userid;
                }
                break;
            case -205:
                reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
                remedy = _res.get("IntegrateLoginsNotAllowedRemedy");
                _tabbedPane.setSelectedComponent(_identificationPanel);
                component_to_focus = _dsn;
                break;
            case -103:
                reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
                remedy = null;
                _tabbedPane.setSelectedComponent(_identificationPanel);
                component_to_focus = _userid;
                break;
            // A connection-string action focuses the string box with no remedy and stops there.
            // Otherwise the remedy is left out for the cloud card and is the server-not-found text
            // for every other card, and the card's server name is focused when it has one.
            case -100: {
                reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
                String current_action = null;
                int selected = _action.getSelectedIndex();
                if (selected != -1) { // action is not empty
                    current_action = (String) _action.getUserData(selected);
                }
                if (current_action != null && current_action.equals(CONNECTION_STRING_ACTION)) {
                    remedy = null;
                    _tabbedPane.setSelectedComponent(_identificationPanel);
                    _connectionString$ConnectionString.requestFocusInWindow();
                    break;
                }
                if (current_action != null && current_action.equals(CONNECT_CLOUD_ACTION)) {
                    remedy = null;
                } else {
                    remedy = _res.get("ErrServerNotFoundRemedy");
                }
                _tabbedPane.setSelectedComponent(_identificationPanel);
                JComponent server_name_field = this.getServerNameField();
                if (server_name_field != null) {
                    component_to_focus = server_name_field;
                }
                break;
            }
            default:
                reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
                remedy = null;
                break;
            }
        } else if (ex.getMessage().indexOf("[Microsoft][ODBC Driver Manager]") != -1 && sqlState != null
                && sqlState.equals("IM002")) {
            // The identification tab is selected here directly, and focus goes to whichever data
            // source combo is in use.
            _tabbedPane.setSelectedComponent(_identificationPanel);
            if (_useFDSN.isSelected()) {
                component_to_focus = _fdsn;
            } else if (_useDSN.isSelected()) {
                component_to_focus = _dsn;
            }
            reason = _res.get("UnknownODBCDataSource");
            if (ci instanceof IQConnectionInfo) {
                if (IQConnectionInfo.isIQODBCDriverInstalled()) {
                    remedy = _res.get("UnknownODBCDataSourceRemedy");
                } else {
                    remedy = _res.get("ERR_IQ_ODBC_DRIVER_NOT_INSTALLED");
                }
            } else if (ASAConnectionInfo.isSQLAnywhereODBCDriverInstalled()) {
                remedy = _res.get("UnknownODBCDataSourceRemedy");
            } else {
                remedy = _res.get("ERR_SA_ODBC_DRIVER_NOT_INSTALLED");
            }
        } else if (sqlState != null && sqlState.equals("IM003") && ex.getErrorCode() == 160) {
            reason = _res.get("ERR_SA_ODBC_DRIVER_NO_LOADED");
            remedy = _res.get("ERR_REINSTALL_THE_DRIVER");
        } else {
            // For errors without the tag or a recognized state, the next chained exception's
            // message goes into the details ahead of the main exception text.
            reason = ODBCUtils.stripODBCHeader(ex.getLocalizedMessage());
            remedy = null;
            SQLException x = ex.getNextException();
            if (x != null) {
                extra.append(ODBCUtils.stripODBCHeader(x.getLocalizedMessage()));
                extra.append(NL);
            }
        }
        // The tab and focus changes run only after the dialog call returns.
        displayConnectionError(ex, reason, remedy, extra.toString());
        if (tab_to_show != null) {
            _tabbedPane.setSelectedComponent(tab_to_show);
        }
        if (component_to_focus != null) {
            component_to_focus.requestFocusInWindow();
        }
    }

    /**
     * Shows the driver-not-installed reason with the link error's message as the details and no
     * help button.
     */
    private void handleUnsatisfiedLinkError(UnsatisfiedLinkError ex) {
        String reason = _res.get("ERR_WELREDEX_JDBC_ODBC_DRIVER_NOT_INSTALLED");
        displayConnectionError(reason, null, ex.getLocalizedMessage(), null);
    }

    /**
     * The details hold the exception message followed by each class path entry on its own indented
     * line. For example, with ':' as the path separator, the class path a.jar:b.jar gives two
     * lines.
     */
    private void handleDriverNotFound(Exception ex) {
        String NL = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer(128);
        buf.append(_res.get("Missing JDBC driver"));
        buf.append(NL);
        buf.append(ex.getLocalizedMessage());
        buf.append(NL);
        buf.append(NL);
        buf.append(_res.get("Classpath"));
        buf.append(NL);
        // Add the CLASSPATH entries as separate lines
        String classpath = System.getProperty("java.class.path");
        String[] cpaths = classpath.split(File.pathSeparator);
        for (int i = 0; i < cpaths.length; i++) {
            buf.append("    ");
            buf.append(cpaths[i]);
            buf.append(NL);
        }
        String reason = _res.get("The JDBC driver could not be loaded.");
        displayConnectionError(reason, null, buf.toString(), null);
    }

    /**
     * Display an error message (expressed in a JDBC exception) indicating why a connection failed.
     *
     * @param ex The exception that caused the failure
     * @param reason Reason for the connection failure
     * @param remedy Message advising how to remedy the error, or null
     * @param extra Additional detail text (may be empty)
     */
    private void displayConnectionError(Exception ex, String reason, String remedy, String extra) {
        String NL = System.getProperty("line.separator");
        String id = null;
        StringBuffer buf = new StringBuffer(extra);
        if (buf.length() > 0) {
            buf.append(NL);
        }
        buf.append(ex.getLocalizedMessage());
        buf.append(NL);
        if (ex instanceof SQLException) {
            buf.append(_res.getFormatted("\tError code={0}", Integer.toString(((SQLException) ex).getErrorCode())));
            buf.append(NL);
            buf.append(_res.getFormatted("\tSQL state={0}", ((SQLException) ex).getSQLState()));
            buf.append(NL);
            SQLException sqlx = ((SQLException) ex).getNextException();
            if (sqlx != null) {
                buf.append(sqlx.getLocalizedMessage());
                buf.append(NL);
                buf.append(_res.getFormatted("\tError code={0}", Integer.toString(sqlx.getErrorCode())));
                buf.append(NL);
                buf.append(_res.getFormatted("\tSQL state={0}", sqlx.getSQLState()));
                buf.append(NL);
            }
            id = SAHelpManager.getHelpIDForError(((SQLException) ex).getErrorCode());
        }
        displayConnectionError(reason, remedy, buf.toString(), id);
    }

    /**
     * Display an error message indicating why a connection failed, with the details (including the
     * connection parameters, without the user id and password) available in the dialog.
     *
     * @param reason Reason why the connection failed
     * @param remedy Text advising the user what to do, or null
     * @param extra Detailed information about the connection error (may be empty)
     * @param wikiPageForRemedy Help id for the help button, or null
     */
    private void displayConnectionError(String reason, String remedy, String extra, String wikiPageForRemedy) {
        String NL = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer();
        buf.append(_res.get("Could not connect to the database"));
        buf.append(NL);
        buf.append(NL);
        buf.append(reason);
        if (remedy != null) {
            buf.append(NL);
            buf.append(NL);
            buf.append(remedy);
        }
        StringBuffer error_details = new StringBuffer(extra);
        // Print the connection parameters
        if (error_details.length() > 0) {
            error_details.append(NL);
        }
        error_details.append(_res.get("Connection parameters:"));
        error_details.append(NL);
        int auth_index = _authentication.getSelectedIndex();
        if (auth_index != -1) {
            if (((String) _authentication.getUserData(auth_index)).equals(DB_AUTHENTICATION)) {
                error_details.append(_res.getFormatted("\tUser={0}", _userid.getText()));
                error_details.append(NL);
                error_details.append(_res.getFormatted("\tPassword={0}", "***"));
                error_details.append(NL);
            } else {
                error_details.append("\tINT=Yes");
                error_details.append(NL);
            }
        }
        buildConnectionString(new ConnectionStringBuilder() {
            public void addParm(String name, String value) {
                if (!name.equalsIgnoreCase("UID") && !name.equalsIgnoreCase("PWD") && !name.equalsIgnoreCase("DBKEY")) {
                    error_details.append(_res.getFormatted("\t{0}={1}", name, value));
                    error_details.append(NL);
                }
            }

            public void addConnectionString(String con_string) {
                error_details.append('\t');
                error_details.append(con_string);
                error_details.append(NL);
            }
        });
        Window window = this.getParentWindow();
        String src = this.getTitle(window);
        DetailsDialogHelpListener lh = null;
        if (wikiPageForRemedy != null) {
            lh = new ConnectionErrorDialogHelpListener(wikiPageForRemedy);
        }
        DetailsErrorDialog.showDialog(window, src, buf.toString(), error_details.toString(), lh);
    }

    /**
     * When the error dialog's help button is pressed, opens the help topic for the stored error
     * id, parented to the current window.
     */
    class ConnectionErrorDialogHelpListener implements DetailsDialogHelpListener {
        private String helpID;

        ConnectionErrorDialogHelpListener(String id) {
            helpID = id;
        }

        public void helpButtonPressed() {
            ASADatabaseSource.this.getSAHelpManager().showHelpIndex(helpID, ASADatabaseSource.this.getParentWindow());
        }
    }

    public String getDisplayName() {
        return _res.get("ADAPTIVE_SERVER_ANYWHERE");
    }

    public Icon getIcon() {
        return ASAComponentsImageLoader.getImageIcon("asa", 1001);
    }

    public Icon getLargeIcon() {
        return ASAComponentsImageLoader.getImageIcon("asa", 1002);
    }

    public String getDatabaseTypeTitle() {
        return _res.get("CONNECT_TO_SQL_ANYWHERE");
    }

    /**
     * Returns <code>true</code> if this object has help.
     */
    public boolean hasHelp() {
        return true;
    }

    // Returns (and lazy-creates) the SAHelpManager
    private SAHelpManager getSAHelpManager() {
        if (_helpManager == null) {
            _helpManager = new SAHelpManager();
        }
        return _helpManager;
    }

    /* Shows help for the current page */
    public void showHelp() {
        getSAHelpManager().showHelpIndex(this.getHelpContextId(), this.getParentWindow());
    }

    /**
     * Built once, on the first call. Each tool carries its id, so notifyToolClicked can tell the
     * tools apart by id rather than by position.
     */
    public Object[] getTools() {
        if (_tools == null) {
            if (Platform.isWindows()) {
                _tools = new Object[] {
                    new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TestConnection")),
                    new Tool(COPY_CONNECTION_STRING_TOOL_ID, _res.get("CopyConnectionString"))
                };
            } else {
                _tools = new Object[] {
                    new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TestConnection")),
                    new Tool(COPY_CONNECTION_STRING_TOOL_ID, _res.get("CopyConnectionString"))
                };
            }
        }
        return _tools;
    }

    /**
     * Maps the clicked position to that tool's id, and unknown ids do nothing. getTools must have
     * been called first, since _tools is indexed directly.
     */
    public void notifyToolClicked(int index) {
        int id = ((Tool) _tools[index]).getID();
        switch (id) {
        case TEST_CONNECTION_TOOL_ID:
            this.handleTestConnectionTool();
            break;
        case COPY_CONNECTION_STRING_TOOL_ID:
            this.handleCopyConnectionStringTool();
            break;
        default:
            //ignore unknown tool ID's
        }
    }

    /**
     * @return the ODBC driver name
     */
    protected String getODBCDriverName() {
        return "SQL Anywhere " + Integer.toString(17);
    }

    /**
     * Runs the full validation first. It then copies the connection string to the clipboard, with
     * the password and database key replaced by *** and the whole string wrapped in double quotes,
     * the form that getConnectionInfo unwraps when pasted back into the connection-string box. A
     * clipboard failure shows an error message.
     */
    private void handleCopyConnectionStringTool() {
        if (!validate())
            return;
        ASAConnectionInfo info = (ASAConnectionInfo) getConnectionInfo();
        if (info.isPasswordSet()) {
            info.setPassword("***");
        }
        if (info.isDatabaseEncryptionKeySet()) {
            info.setDatabaseEncryptionKey("***");
        }
        String con_string = info.getConnectionString();
        StringSelection content = new StringSelection('"' + con_string + '"');
        boolean ok = ClipboardManager.setContents(Toolkit.getDefaultToolkit().getSystemClipboard(), content, null);
        if (!ok) {
            Window window = getParentWindow();
            String title = getTitle(window);
            SybOptionPane.showMessageDialog(window, _res.get("CouldNotCopyConnectionString"), title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Frame and Dialog titles are used; any other window, or null, gives an empty title.
     */
    private String getTitle(Window window) {
        String title;
        if (window instanceof Frame) {
            title = ((Frame) window).getTitle();
        } else if (window instanceof Dialog) {
            title = ((Dialog) window).getTitle();
        } else {
            title = "";
        }
        return title;
    }

    /**
     * Validation must pass before the test connection runs with the info built from the widgets.
     */
    private void handleTestConnectionTool() {
        if (!validate()) {
            return;
        }
        ASAConnectionInfo info = (ASAConnectionInfo) getConnectionInfo();
        testConnection(getParentWindow(), info);
    }

    /**
     * Attempt a connection and report whether the attempt was a success or not, showing the
     * connection log.
     */
    public static void testConnection(Window window, ASAConnectionInfo info) {
        File temp_file = null;
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        try {
            temp_file = FileUtil.createSecureTempFile("testcon", null);
            final String file_name = temp_file.getAbsolutePath();
            // Append (using ; in case connectionInfo.otherParms has other keywords set)
            info.otherParms = (info.otherParms == null ? "" : info.otherParms + ";") + "LOG=" + file_name;
            Connection connection;
            try {
                connection = JDBCDrivers.connect(info);
                if (connection != null) {
                    reportTestConnection(window, temp_file, UIManager.getIcon("OptionPane.informationIcon"), res.get("ConnectionSucceeded"));
                    try {
                        connection.close();
                    } catch (SQLException ex) {
                        // Couldn't close the connection - doesn't really matter.
                    }
                }
            } catch (SQLException ex) { // Attempt to connect failed
                reportFailedConnection(window, temp_file, ex);
            } catch (ClassNotFoundException cnfe) {      // driver cannot be found
                reportFailedConnection(window, temp_file, cnfe);
            }
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(window, res.getFormatted("CouldNotTestConnection", ex.getLocalizedMessage()), res.get("TestConnection"), JOptionPane.ERROR_MESSAGE);
        } finally {
            if ((temp_file != null) && !temp_file.delete()) {
                // Not much can be done here.
            }
        }
    }

    /**
     * Report a failed test connection.
     */
    private static void reportFailedConnection(Window window, File logFile, Exception e) {
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        reportTestConnection(window, logFile, UIManager.getIcon("OptionPane.errorIcon"), res.get("ConnectionFailed") + "\n" + e.getLocalizedMessage());
    }

    /** Show the result of a test connection together with the contents of the log file */
    private static void reportTestConnection(Window window, File logFile, Icon icon, String msg) {
        BufferedReader breader = null;
        LogonResourcesBase res = LogonResourcesBase.getBundle();
        // The messages are collected here before getting displayed.
        StringBuffer errorMsgs = new StringBuffer(256);
        try {
            if (Platform.isWindows()) {
                try {
                    if (Win32Util.isInstalled()) {
                        // Make sure that the correct character set is used to read in the file.
                        String charset_name = Win32Util.getCharsetNameForCodePage(Win32Util.getANSICodePage());
                        breader = new BufferedReader(new InputStreamReader(new FileInputStream(logFile), charset_name));
                    }
                } catch (UnsupportedEncodingException ex) {
                    // Ignore: breader stays null and the default encoding is used.
                }
            }
            // Fall back to the default encoding.
            if (breader == null) {
                breader = new BufferedReader(new FileReader(logFile));
            }
            String curLine;
            while (((curLine = breader.readLine()) != null)) {
                curLine = curLine.trim();
                if (curLine.length() == 0) {
                    continue;
                }
                if (errorMsgs.length() > 0) {
                    errorMsgs.append("\n"); // Use Java-style line separators.
                }
                errorMsgs.append(curLine);
            }
        } catch (IOException ex) {
            // Not much can be done about any errors
        } finally {
            if (breader != null) {
                try {
                    breader.close();
                } catch (IOException ex2) {
                    // Not much can be done about any errors
                }
            }
        }
        DetailsErrorDialog.showDialog(window, res.get("TestConnectionWindowTitle"), icon, msg, errorMsgs.toString(), null);
    }

    /**
     * Returns false, after warning the user, if the cloud connection parameters are incomplete or
     * include parameters that are not allowed with a cloud connection.
     */
    private boolean validateCloudConnectionParameters() {
        String dbName = this._connectCloud$DatabaseName.getStringValue();
        if (dbName.isEmpty()) { // warn if no dbname
            String usrMsg = this._res.get("SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD");
            showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
            this._tabbedPane.setSelectedComponent(this._identificationPanel);
            this._connectCloud$DatabaseName.requestFocusInWindow();
            return false;
        }
        String host = this._connectCloud$Host.getText().trim();
        if (host.isEmpty()) { // warn if no host
            String usrMsg = this._res.get("SA_ERR_NEED_HOST_FOR_CLOUD");
            showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
            this._tabbedPane.setSelectedComponent(this._identificationPanel);
            this._connectCloud$Host.requestFocusInWindow();
            return false;
        }
        // check server name, if specified
        final Properties properties = new Properties();
        this.buildConnectionString(new ConnectionStringBuilder() {
            public void addParm(String name, String value) {
                properties.setProperty(name.toUpperCase(), value);
            }

            public void addConnectionString(String con_string) {
            }
        });
        String serverVal = properties.getProperty("SERVER");
        if (serverVal != null && !serverVal.isEmpty()) {
            String nodeVal = properties.getProperty("NODE");
            if (nodeVal != null && !nodeVal.equalsIgnoreCase("direct")) { // warn if node type is not direct
                String usrMsg = this._res.get("SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE");
                showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
                if (_tabbedPane.getTabCount() != 0) { // may have been hidden
                    _tabbedPane.setSelectedComponent(_advancedPanel);
                }
                return false;
            }
        }
        // check parameters not allowed with cloud (short name, long name pairs)
        String keys[] = {
            "ASTART", "AutoStart", "ASTOP", "AutoStop", "DBF", "DatabaseFile",
            "DBKEY", "DatabaseKey", "DBS", "DatabaseSwitches",
            "ELEVATE", "Elevate", "FORCE", "ForceStart"
        };
        // Steps by two through the short-name and long-name pairs.
        for (int i = 0; i < keys.length; i += 2) {
            String testVal = properties.getProperty(keys[i]);
            if (testVal != null && !testVal.isEmpty()) { // warn if key not allowed
                String usrMsg = this._res.getFormatted("SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD", keys[i + 1]);
                showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
                return false;
            }
        }
        return true;
    }

    // Show a message box titled like the parent window
    private void showMessageDialog(String usrMsg, int msgType) {
        Window window = this.getParentWindow();
        String title = getTitle(window);
        SybOptionPane.showMessageDialog(window, usrMsg, title, msgType);
    }

    /**
     * Returns false, after warning the user, if neither a host, a server name nor an advanced
     * LINKS setting is given, or if a host is given together with an advanced LINKS setting.
     */
    private boolean validateRemoteConnectionParameters(JTextField host, MRUComboBox serverName) {
        String sHost = host.getText().trim();
        String sServer = serverName.getStringValue().trim();
        String links = _networkPanel.getLinksValue();
        if (links != null && (links.equalsIgnoreCase("TCPIP") || links.equalsIgnoreCase("ShMem"))) {
            // a plain protocol name does not count as an advanced setting
            links = null;
        }
        if (sHost.isEmpty() && sServer.isEmpty() && links == null) {
            String usrMsg = this._res.get("SA_ERR_NO_HOST");
            showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
            this._tabbedPane.setSelectedComponent(this._identificationPanel);
            host.requestFocusInWindow();
            return false;
        }
        if (!sHost.isEmpty() && links != null) {
            // can't have host and a non-null LINKS option
            String usrMsg = this._res.get("SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS");
            showMessageDialog(usrMsg, JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * With database authentication on any card other than DSN, a user name is required unless one
     * of these holds: the info has database type 4 and mentions authenticationx509 in otherParms;
     * the sqlconnect environment variable supplies a user; or a DSN or FDSN is present. Once the
     * variable has been read, the DSN check uses the info parsed from it rather than the dialog's.
     * The remaining fields are then checked.
     */
    public boolean validate() {
        // With database authentication (other than through a DSN) a user name is required,
        // unless X.509 authentication is configured, the SQLCONNECT environment variable
        // supplies one, or a data source is given.
        if (this._authenticationPanelCardLayout.getSelectedCard().equals(this.DB_AUTHENTICATION) && !this._actionPanelCardLayout.getSelectedCard().equals(DSN_ACTION)) {
            ASAConnectionInfo ci = (ASAConnectionInfo) getConnectionInfo();
            boolean usableCredentials = (ci.getDatabaseType() == 4 && ci.otherParms.toLowerCase().indexOf("authenticationx509") > -1) ||
                    ci.getUserName() != null && !ci.getUserName().isEmpty();
            if (!usableCredentials) {
                String sqlconnect = System.getenv("sqlconnect");
                if (sqlconnect != null && !sqlconnect.isEmpty()) {
                    ci = new ASAConnectionInfo();
                    ci.mergeConnectionString(sqlconnect);
                    usableCredentials = ci.getUserName() != null && !ci.getUserName().isEmpty();
                }
            }
            if (!usableCredentials && (ci.dsn != null || ci.fdsn != null)) {
                usableCredentials = true;
            }
            if (!usableCredentials) {
                this.showMessageDialog(this._res.get("You must give a user name."), JOptionPane.ERROR_MESSAGE);
                this._userid.requestFocusInWindow();
                return false;
            }
        }
        return validateExcludingCredentials();
    }

    /**
     * Validate all of the fields except for those that make up the user credentials.
     */
    private boolean validateExcludingCredentials() {
        boolean valid = true;
        // When the advanced pages are hidden but contain settings, ask the user what to do with them.
        if (this._tabbedPane.getTabCount() == 0) {
            if (this.containsAdvancedOptions()) {
                Window window = this.getParentWindow();
                String title = this.getTitle(window);
                int answer = SybOptionPane.showConfirmDialog(window, this._res.get("SA_QUESTION_HIDDEN_PARMS"), title, JOptionPane.YES_NO_CANCEL_OPTION);
                if (answer == JOptionPane.CANCEL_OPTION) {
                    return false;
                }
                if (answer == JOptionPane.NO_OPTION) {
                    this._networkPanel.resetProps();
                    this._advancedPanel.resetProps();
                } else { // show the advanced options
                    this._host.setShowAdvancedOptions(true);
                }
            }
        } // tabCount == 0
        String action = _actionPanelCardLayout.getSelectedCard();
        if (action.equals(CONNECT_REMOTE_ACTION)) {
            valid = validateRemoteConnectionParameters(_connectRemote$Host, _connectRemote$ServerName);
            if (!valid) {
                return false;
            }
        } else if (action.equals(START_REMOTE_ACTION)) {
            valid = validateRemoteConnectionParameters(_startRemote$Host, _startRemote$ServerName);
            if (!valid) {
                return false;
            }
        } else if (action.equals(CONNECT_CLOUD_ACTION)) {
            if (!validateCloudConnectionParameters()) {
                return false;
            }
        }
        // Warn the user when a non-absolute path entered for DBF
        String dbfile = null;
        JComponent dbfileComponent = null;
        if (action.equals(START_LOCAL_ACTION)) {
            dbfileComponent = _startLocal$DatabaseFile;
            dbfile = _startLocal$DatabaseFile.getStringValue();
        } else if (action.equals(START_REMOTE_ACTION)) {
            dbfileComponent = _startRemote$DatabaseFile;
            dbfile = _startRemote$DatabaseFile.getStringValue();
        } else if (action.equals(CONNECTION_STRING_ACTION)) {
            ASAConnectionInfo ci = new ASAConnectionInfo();
            ci.mergeConnectionString(_connectionString$ConnectionString.getStringValue());
            dbfile = ci.databaseFile;
            if (dbfile != null) {
                dbfileComponent = _connectionString$ConnectionString;
            }
        }
        // Relative paths such as a.db trigger the warning; an absolute path such as /data/a.db
        // passes silently.
        if (dbfile != null && !dbfile.isEmpty() && !new File(dbfile).isAbsolute()) {
            Window window = this.getParentWindow();
            String title = this.getTitle(window);
            if (SybOptionPane.showConfirmDialog(window, this._res.get("SA_WARN_DBF_IS_NOT_ABSOLUTE"), title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
                this._tabbedPane.setSelectedComponent(this._identificationPanel);
                dbfileComponent.requestFocusInWindow();
                return false;
            }
        }
        // Check whether the connection info contains characters that the default
        // character set cannot encode.
        if (valid && containsForeignCharacters(getConnectionInfo().toString())) {
            Window owner = this.getParentWindow();
            String title = this.getTitle(owner);
            // A YES answer makes validation fail; any other answer keeps it valid.
            int result = SybOptionPane.showConfirmDialog(owner, _res.get("ERR_BAD_CHARS_PRESENT"), title, JOptionPane.YES_NO_OPTION);
            valid = result != JOptionPane.YES_OPTION;
        }
        return valid;
    }

    /** Returns true if the string contains characters that the default character set cannot encode. */
    boolean containsForeignCharacters(String text) {
        boolean foreign_chars = false;
        CharsetEncoder encoder = Charset.defaultCharset().newEncoder();
        try {
            encoder.encode(CharBuffer.wrap(text));
        } catch (Exception ex) {
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            foreign_chars = true;   // the text could not be encoded
        }
        return foreign_chars;
    }

    /**
     * Returns the visible card's server name combo, or null for the DSN, cloud, connection-string
     * and subclass cards.
     */
    MRUComboBox getServerNameField() {
        MRUComboBox server_name_field = null;
        String action = _actionPanelCardLayout.getSelectedCard();
        if (action.equals(CONNECT_LOCAL_ACTION)) {
            server_name_field = _connectLocal$ServerName;
        } else if (action.equals(CONNECT_REMOTE_ACTION)) {
            server_name_field = _connectRemote$ServerName;
        } else if (action.equals(START_LOCAL_ACTION)) {
            server_name_field = _startLocal$ServerName;
        } else if (action.equals(START_REMOTE_ACTION)) {
            server_name_field = _startRemote$ServerName;
        }
        return server_name_field;
    }

    // Get the Database File field in either the Local or Remote Server panels, if it is available
    MRUComboBox getDatabaseFileField() {
        MRUComboBox database_file_field = null;
        String action = _actionPanelCardLayout.getSelectedCard();
        if (action.equals(START_LOCAL_ACTION)) {
            database_file_field = _startLocal$DatabaseFile;
        } else if (action.equals(START_REMOTE_ACTION)) {
            database_file_field = _startRemote$DatabaseFile;
        }
        return database_file_field;
    }
}
