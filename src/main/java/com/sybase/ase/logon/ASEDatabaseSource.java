/*
 * Builds the Swing logon panel for one database type and turns what the user enters into an
 * ASEConnectionInfo, or an XOLTPConnectionInfo when the class name contains "XOLTPDatabaseSource".
 * The framework drives it through the LogonSource12 methods: getPanel() or getPreferredSize()
 * builds the GUI lazily, setInitialFocus() runs next, then connect(), and notifyConnectOK() after
 * a successful logon. Server choices come from reflection proxies over an interfaces file, an
 * optional LDAP lookup and a list of recently connected servers kept in Preferences under a prefix
 * picked by class name. Key, item, document and action listeners keep the server name, host and
 * port fields in step, and enableOKButton() reports validity to the LogonSourceHost. Connection
 * failures pass through displayError() into detail dialogs that list the connection parameters
 * with the password masked.
 */
package com.sybase.ase.logon;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.logon.ConnectionStringTokenizer;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.asa.logon.LogonSource12;
import com.sybase.asa.logon.LogonSourceHost;
import com.sybase.asa.logon.Tool;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.ASEHelpManager;
import com.sybase.util.ClipboardManager;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.Platform;
import com.sybase.util.ReflectionProxyException;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTextArea;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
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
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * The user interface for the Adaptive Server Enterprise logon source. Allows
 * users to specify which ASE they wish to connect to.<p>
 *
 * <strong>This is an internal class that is not to be used by anybody else.</strong>
 *
 */
public class ASEDatabaseSource implements LogonSource12, KeyListener,
        DocumentListener, ActionListener, ItemListener, ChangeListener {

    /**
     * Preference key prefix used whenever the class name does not contain "XOLTPDatabaseSource";
     * every load, save and delete in this class picks the prefix through isXOLTP().
     */
    public static final String	ASE_SAVE_PREFIX = "ASEDatabaseSource";
    /**
     * Prefix used in place of ASE_SAVE_PREFIX by classes whose name contains
     * "XOLTPDatabaseSource", so the two kinds of saved settings do not overwrite each other.
     */
    public static final String XOLTP_SAVE_PREFIX = "XOLTPDatabaseSource";
    /**
     * Stem for the saved connected-server keys; the slot index is appended, giving
     * ConnectionInfo0, ConnectionInfo1 and so on, with slot 0 the most recent server.
     */
    public static final String SAVE_CONNECTION_INFO = "ConnectionInfo";
    /**
     * Key read by getSavedAgentPortNumber(); a saved value other than "0" replaces
     * DEFAULT_RMI_PORT when the object is built.
     */
    public static final String SAVE_UAF_PORT_NUMBER = "UAFPortNumber";
    /**
     * Key holding the Details toggle state as "true" or "false"; destroy() writes it and
     * createGUI() reads it back.
     */
    public static final String SAVE_SHOW_DETAILS = "showDetails";
    public static final String SAVE_SERVER_DISCOVERY = "serverDiscovery";
    /**
     * This key and SAVE_LDAP_TIMEOUT hold older LDAP preferences that migrateLDAPSetting() copies
     * into the LDAP settings object and then deletes.
     */
    public static final String SAVE_LDAP_INCLUDE = "ldapInclude";
    public static final String SAVE_LDAP_TIMEOUT = "ldapTimeout";
    /**
     * Timeout returned by LDAPSettingProxy.getTimeout() when the settings object's timeout field
     * cannot be read.
     */
    public static final int DEFAULT_LDAP_TIMEOUT = 180;
    /**
     * Column count given to the user and password text fields; it sets their preferred width, not
     * a limit on input length.
     */
    private static final int FIELD_WIDTH = 10;
    private static final int VERT_SPACING = 8;
    private static final int HORIZ_SPACING = 5;
    private static final int HORIZ_INDENT = 16;
    /**
     * Separates host from port when a server is typed as an address, e.g. "dbhost:5000" gives host
     * "dbhost" and port "5000".
     */
    private static final String PORT_SEP = ":";
    /**
     * Separates an RMI port suffix from the server text, e.g. "SRV;4900" gives server "SRV" and
     * RMI port "4900"; the suffix is split off before any host:port parsing.
     */
    private static final String RMI_PORT_SEP = ";";
    /**
     * RMI port that setInitialValues() does not append to the server name; commonConstructor() may
     * replace it with the saved agent port.
     */
    private String DEFAULT_RMI_PORT = "9999";

    /**
     * Upper bound on remembered connected servers, used both when loading and when truncating
     * after a connect; setInitialValues() sets it from the settings, to 0 when saving servers is
     * disabled.
     */
    private int _numSavedServers = 1;

    /**
     * Ordered most recent first; refreshServerComboList() puts these at the top of the server
     * combo box in the same order, which lets getSelectedConnectedServerInfo() use a combo index
     * as an index into this vector.
     */
    private Vector<ASEConnectionInfo> _connectedServers = new Vector<ASEConnectionInfo>();
    /**
     * Built once by getTools(); notifyToolClicked() indexes into it, so getTools() must run before
     * any tool click is reported.
     */
    private Object[] _tools = null;

    private static final int TEST_CONNECTION_TOOL_ID = 1;
    private static final int COPY_CONNECTION_STRING_TOOL_ID = 2;

    private JTabbedPane			_tabbedPane = null;
    private JPanel				_identificationPanel = null;
    private JPanel				_advancedPanel = null;
    private SybLabel		    _useridLabel = null;
    private JTextField			_userid = null;
    private SybLabel		    _passwordLabel = null;
    private JTextField			_password = null;
    private SybButton			_settings = null;
    /**
     * Editable box whose editor component becomes _serverNameTextField; its items are
     * SyASEServerProxy entries and SEPARATOR strings.
     */
    private JComboBox<Object>	_serverComboBox = null;
    private SybLabel			_infoLabel;
    private SybLabel		    _serverInfoLabel = null;
    private JToggleButton		_detailsButton = null;
    private SybLabel			_hostLabel;
    /**
     * The host and port combo boxes are filled in pairs, one row per service with a port, so row i
     * of each refers to the same service.
     */
    private JComboBox<HostItem>	_hostComboBox = null;
    private SybLabel			_portLabel;
    private JComboBox<PortItem>	_portComboBox = null;
    private JCheckBox			_sslCheckBox = null;
    private JSeparator			_charSeparator = null;
    private SybMultiLineLabel			_charMLabel = null;
    private SybLabel	        _charLabel = null;
    private JComboBox<String>	_characterSet = null;
    private SybLabel		    _langLabel = null;
    private JComboBox<LanguageItem>		_language = null;
    /**
     * Editor text fields of the three editable combo boxes; all reading and writing of server,
     * host and port text goes through them.
     */
    private JTextField			_serverNameTextField = null;
    private JTextField			_hostTextField = null;
    private JTextField			_portTextField = null;
    private SybTextArea			_advanced = null;
    /**
     * Starts true because createGUI() puts both panels in the tabbed pane; showAdvancedOptions()
     * flips it each time the layout changes.
     */
    private boolean				_isShowingAdvancedOptions = true;
    /**
     * Handed to every connection info built by getConnectionInfo() when set.
     */
    private ClassLoader         _classLoader = null;

    private ASEResourcesBase 	_res = null;

    /**
     * Static and set only as a side effect of getCharacterSetList(); while it is null,
     * getIPAndPort() falls back to plain host:port text.
     */
    private static UtilsProxy	_dsUtils = null;
    /**
     * The Swing component created and displayed by this logon source.
     */
    private JPanel              _panel = null;
    /**
     * The connection info specified at setInitialConnectionInfo().
     */
    private ASEConnectionInfo 	_initialConnectionInfo = null;

    /**
     * The name of the client computer.
     */
    private String 				_clientHostName = "";
    /**
     * The LogonSourceHost associated with this logon source.
     */
    private LogonSourceHost		_host = null;

    /**
     * The name of the JAR file containing the help pages.
     */
    private String              _helpJARLocation = null;
    private String              _helpPrefix;
    private String              _helpSuffix;
    /**
     * Created on the first showHelp() call by getSAHelpManager() and reused afterwards.
     */
    private ASEHelpManager		_helpManager = null;
    /**
     * Marker item placed in the server combo box between groups of servers; ComboBoxRenderer draws
     * an item whose text equals it as a horizontal separator.
     */
    private static String SEPARATOR = "";

    /**
     * updateAdvanced() only touches the host's advanced-option state and the advanced tab title
     * while this is true and the panel exists.
     */
    private boolean _guiCreated = false;
    /**
     * Exception used to report an invalid initial connection info.
     */
    private Exception			_initialException = null;

    /**
     * Constructor called by the framework.
     */
    public ASEDatabaseSource(){
        // Delegates to the int constructor so the client host name is resolved as well.
        this(0 );
        commonConstructor();
    }

    /**
     * Constructor called by LogonDialog
     * @param myConstructorArg1 is an unused integer
     */
    public ASEDatabaseSource(final int myConstructorArg1) {
        // Reads the saved agent port first, so DEFAULT_RMI_PORT is final before any GUI is built.
        commonConstructor();

        // The resolved name is shown, shortened, in the server legend and stored as the HOSTNAME
        // property of every connection info; a failed lookup leaves it empty and createGUI() then
        // shows "localhost".
        try {
            _clientHostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException caught) {
            _clientHostName = "";
        }
    }

    private void commonConstructor() {
        String sPort = getSavedAgentPortNumber();

        // A missing value or "0" keeps the built-in default RMI port.
        if (sPort != null && !sPort.equals("0")) {
            DEFAULT_RMI_PORT = sPort;
        }
    }

    /**
     * Set the logon source host for this logon source.
     */
    public void setLogonSourceHost(LogonSourceHost logonSourceHost) {
        _host = logonSourceHost;
    }

    /**
     * Returns the raw editor text, which may still carry a host:port form or a ";port" suffix;
     * callers split those parts themselves.
     */
    private String getServerName() {

        if (_serverComboBox != null)
            return _serverNameTextField.getText();

        return "";
    }

    private String getHostName() {
        return _hostTextField.getText();
    }

    private String getPortNumber() {
        return _portTextField.getText();
    }

    /**
     * Yields -1 for empty or non-numeric port text, e.g. "" or "50a"; getConnectionInfo() stores
     * that -1 as the port.
     */
    private int getPort() {
        String port = getPortNumber();
        try {
            return (Integer.valueOf(port)).intValue();
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    /**
     * Trimmed, so an advanced area holding only blank lines counts as empty in
     * containsAdvancedOptions() and getConnectionInfo().
     */
    private String getAdvanced() {
        return _advanced.getText().trim();
    }

    // selects the Identification panel in the tabbed panel
    private void selectIdPanel() {
        // Guarded because showAdvancedOptions() empties the tabbed pane while advanced options are
        // hidden, and selecting index 0 of an empty pane would fail.
        if (_tabbedPane.getComponentCount() > 0) {
            _tabbedPane.setSelectedIndex(0);
        }
    }
    /**
     * See LogonSourceHost.selectServerName().
     */
    public void selectServerName() {
        // Brings the identification tab forward first so the server field is visible before it
        // takes focus and its text is selected.
        selectIdPanel();
        _serverNameTextField.requestFocus();
        _serverNameTextField.selectAll();
    }

    /**
     * Indicates that this logon source has been selected in its logon source host.
     */
    public void notifyLogonSourceSelected(boolean isSelected) {
        // Re-checks the OK button state on every notification, whether the source was selected or
        // deselected.
        enableOKButton();
    }

    /**
     * See LogonSource.getTools()
     */
    public Object[] getTools() {
        // The tool labels come from _res, so this needs createGUI() to have loaded the resources.
        if (_tools == null) {
            _tools = new Object[] { new Tool(TEST_CONNECTION_TOOL_ID, _res.get("TEST_CONNECTION")), new Tool( COPY_CONNECTION_STRING_TOOL_ID, _res.get("COPY_CONNECTION_STRING"))};
        }

        return _tools;
    }

    /**
     * See LogonSource.notifyToolClicked()
     */
    public void notifyToolClicked(int itemIndex) {
        // itemIndex is a position in the array from getTools(); the tool's ID, not its position,
        // decides the action.
        int toolId = ((Tool)_tools[itemIndex]).getID();

        if (toolId == TEST_CONNECTION_TOOL_ID) {
            handleTestConnectionTool();
        } else if (toolId == COPY_CONNECTION_STRING_TOOL_ID) {
            handleCopyConnectionStringTool();
        }
    }

    /*
     * Called by the framework when the Test Connection tool item is clicked.
     */
    private void handleTestConnectionTool() {
        if (!validate())
            return;

        // getConnectionInfo() builds a fresh object on each call, so clearing the application name
        // affects only the info used for this test.
        ASEConnectionInfo connectionInfo = (ASEConnectionInfo)getConnectionInfo();
        connectionInfo.setApplicationName(null);
        testConnection(getParentWindow(), connectionInfo );
    }

    /*
     * Test a connection.
     */
    private void testConnection(Window window, ASEConnectionInfo info ) {
        try {
            // Three outcomes: a connection, which is reported as a success and closed; null, which
            // produces no report; or one of the caught exceptions, which is reported as a failure.
            Connection connection = JDBCDrivers.connect(info);

            if (connection != null) {
                reportTestConnection(window, UIManager.getIcon("OptionPane.informationIcon"),
                                     _res.get("TEST_CONNECTION_SUCCEEDED"), info, "");

                // close connection
                try {
                    // The connection only proves that the settings work, so it is closed at once
                    // and a failure to close is ignored.
                    connection.close();
                } catch (SQLException caught) {}
            }
        } catch (SQLException caught) {
            // Driver, SQL and logon failures all share one report path; any other exception type
            // passes out of this method.
            reportFailedConnection(window, info, caught);
        } catch (ClassNotFoundException caught) {
            reportFailedConnection(window, info, caught);
        } catch (LogonException caught) {
            reportFailedConnection(window, info, caught);
        }
    }

    /*
     * Called by the framework when the Copy Connection String tool item is clicked.
     */
    private void handleCopyConnectionStringTool() {
        if (!validate())
            return;

        // The current settings are serialized and wrapped in double quotes before going to the
        // system clipboard.
        String rc = ((ASEConnectionInfo)getConnectionInfo()).serialize(true);
        StringSelection contents = new StringSelection("\"" + rc + "\"" );
        // ClipboardManager reports failure as false rather than throwing, which is the only case
        // that shows an error box.
        boolean success = ClipboardManager.setContents(Toolkit.getDefaultToolkit().getSystemClipboard(), contents, null);

        if (!success) {
            Window window = getParentWindow();
            String title;

            // The error box borrows the parent window's title; a window that is not a Frame is
            // cast to Dialog.
            if (window instanceof Frame) {
                title = ((Frame)window).getTitle();
            } else {
                title = ((Dialog)window).getTitle();
            }

            SybOptionPane.showMessageDialog(window, _res.get("CouldNotCopyConnectionString"), title, JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Used by testConnection() to report a failed connection.
     */
    private void reportFailedConnection(Window window, ASEConnectionInfo info, Exception caught) {
        // The details text is built in two passes: first the getCause() chain, then, for an
        // SQLException, the getNextException() chain, each entry preceded by a localized header
        // line.
        StringBuffer buffer = new StringBuffer();

        // Example: an SQLException with one cause and one chained exception yields its message, a
        // caused-by header, the cause's message, a chained-error header and the next exception's
        // message.
        Throwable cause = caught.getCause();

        buffer.append(caught.getLocalizedMessage());

        while (cause != null) {
            buffer.append('\n');
            buffer.append(_res.get("ERR_CAUSED_BY"));
            buffer.append('\n');
            buffer.append(cause.getLocalizedMessage());
            cause = cause.getCause();
        }

        // Stops at the end of the chain or as soon as the current exception is not an
        // SQLException.
        while ((caught instanceof SQLException)) {
            caught = ((SQLException)caught).getNextException();

            if (caught == null)
                break;

            buffer.append('\n');
            buffer.append(_res.get("ERR_CHAINED_ERROR"));
            buffer.append('\n');
            buffer.append(caught.getLocalizedMessage());
        }

        reportTestConnection(window, UIManager.getIcon("OptionPane.errorIcon"), _res.get("TEST_CONNECTION_FAILED"), info, buffer.toString());
    }

    /**
     * Used by testConnection() and reportFailedConnection() to report the result of a connection attempt.
     */
    private void reportTestConnection(Window window, Icon icon, String message, ASEConnectionInfo info, String details) {
        // The boolean given to getConnectionString() is true only when the message equals the
        // failure text, so success and failure reports can show the connection string differently.
        DetailsErrorDialog.showDialog(window, _res.get("TEST_CONNECTION_WINDOW_TITLE"),
                                      icon, message, _res.getFormatted("TEST_CONNECTION_USING", info.getConnectionString( message.equals(_res.get("TEST_CONNECTION_FAILED")))) + "\n" + details,
                                      null);
    }

    /**
     * Indicates that the dialog accepted (OK) was clicked and that authentication succeeded.
     */
    public void notifyConnectOK() {
        // The remembered entry reflects the controls at the moment OK succeeded, not the info the
        // framework connected with.
        ASEConnectionInfo info = (ASEConnectionInfo)getConnectionInfo();
        // No need to keep the password in memory
        info.setPassword(null);
        // The new entry goes first and the whole list is rewritten to Preferences straight away.
        addConnectedServer(info);
        saveConnectedServers();
    }

    private void addConnectedServer(ASEConnectionInfo info) {
        // Entries that cannot attempt a connection are never remembered, so a blank server leaves
        // the saved list untouched.
        if (info == null || !info.canAttemptConnection())
            return;
        // New connected server info should be stored in first position
        Vector<ASEConnectionInfo> list = new Vector<ASEConnectionInfo>();

        // Only keep the last connected server of each server.
        for (int i = 0; i < _connectedServers.size(); i++) {
            // An older entry counts as the same server when its server name matches or when its
            // host and port both match.
            ASEConnectionInfo connectedInfo = _connectedServers.elementAt(i);

            if ((info.getServerName() != null && info.getServerName().equals(connectedInfo.getServerName())) ||
                (connectedInfo.port == info.port && connectedInfo.host.equals(info.host)) ) {
                _connectedServers.removeElementAt(i);
            }
        }

        // The new entry leads and older survivors keep their previous order behind it.
        list.add(info);
        list.addAll(_connectedServers);

        // Now truncate the list.
        if (list.size() > _numSavedServers)
            list.setSize(_numSavedServers);

        // The truncated copy replaces the field, so at most _numSavedServers entries remain; with
        // a limit of 0 the list ends empty.
        _connectedServers.removeAllElements();
        _connectedServers = list;
    }

    /**
     * Check if connecting to a ASE server or a XOLTP server
     */
    private boolean isXOLTP() {
        // The answer depends only on the runtime class name, so a class named with
        // "XOLTPDatabaseSource" switches the preference prefix, the connection info type and the
        // forced SSL setting.
        return getClass().getName().indexOf("XOLTPDatabaseSource") != -1;
    }

    /**
     * Static variant for callers that have only a connection info; it tests the info's class name
     * instead of this object's.
     */
    private static boolean isXOLTP(AbstractConnectionInfo info) {
        return info.getClass().getName().indexOf("XOLTPConnectionInfo") != -1;
    }

    private void clearConnectedServers() {
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;

        // remove all the saved connection info...
        for (int i = 0; i < 20; i++) {
            // Deletes a fixed 20 slots whatever _numSavedServers is, so slots beyond the current
            // limit are removed as well.
            Preferences.delete(savePrefix, SAVE_CONNECTION_INFO + i);
        }
    }

    private void saveConnectedServers() {
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;
        // Clearing first means a list shorter than before leaves no older entries behind in higher
        // slots.
        clearConnectedServers();

        // Entry i goes to slot i, so loadConnectedServers() rebuilds the same order.
        for (int i = 0; i < _connectedServers.size(); i++) {
            ASEConnectionInfo info = _connectedServers.elementAt(i);
            Preferences.save(savePrefix, SAVE_CONNECTION_INFO + i, info.serialize());
        }
    }

    private ASEConnectionInfo getLastConnectedServerInfo() {
        // Last is just the first in Array list
        return _connectedServers.size() == 0 ? null : _connectedServers.elementAt(0);
    }

    /**
     * Returns selected ASEConnectionInfo from combo
     * @return server selected with information such as host, port, serverName. It will return null if nothing is found or selected.
     */
    private ASEConnectionInfo getSelectedConnectedServerInfo() {
        // Valid because refreshServerComboList() inserts the connected servers at the top of the
        // combo box in the same order as _connectedServers.
        int selectedIndex = _serverComboBox.getSelectedIndex();

        // An index of -1 (typed text) or one past the connected group (a separator, interfaces or
        // LDAP entry) yields null.
        if (selectedIndex >= 0 && selectedIndex < _connectedServers.size()) {
            return _connectedServers.get(selectedIndex);
        }

        return null;
    }

    /**
     * Saves the last connected server.
     * @param info info on server to save
     */
    public static void saveLastConnectedServer(ASEConnectionInfo info) {
        // Writes slot 0 only and makes the preferences permanent at once; being static, it can be
        // called without a logon source object.
        Preferences.save(isXOLTP(info) ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX, SAVE_CONNECTION_INFO + 0, info.serialize());
        Preferences.makePermanent();
    }

    /**
     * @return whether the last connected database is to be reused.
     */
    public static boolean getEnableLastDatabase() {
        try {
            // Reads the setting through reflection; when the settings class cannot be reached,
            // reuse of the last database is treated as off.
            return new SettingsProxy().getEnableLastDatabase();
        } catch (ReflectionProxyException ex) {
            return false;
        }
    }

    private void loadConnectedServers() {
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;
        // Slots with no saved value are skipped, so gaps in the preferences never produce null
        // entries.
        _connectedServers.removeAllElements();

        // Reads at most _numSavedServers slots; with 0 nothing is loaded.
        for (int i = 0; i < _numSavedServers; i++) {
            // Get back saved string and create a connection info.
            String info = Preferences.load(savePrefix, SAVE_CONNECTION_INFO + i);

            if (info != null) {
              _connectedServers.add(new ASEConnectionInfo(info));
            }
        }
    }

    /**
     * See LogonSource.setInitialConnectionInfo().
     */
    public void setInitialConnectionInfo(AbstractConnectionInfo info) {
        // null gives an empty info; any info that is not an ASEConnectionInfo is ignored and the
        // earlier value stays.
        if (info == null) {
            _initialConnectionInfo = new ASEConnectionInfo();
        } else if (info instanceof ASEConnectionInfo) {
            _initialConnectionInfo = (ASEConnectionInfo)info;
        }
    }

    /**
     * Called by the LogonDialog to destroy this logon source.
     */
    public void destroy() {
        // The Details state is only saved when the GUI was built, because the toggle button exists
        // only then.
        if (_detailsButton != null) {
            Preferences.save(isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX, SAVE_SHOW_DETAILS, String.valueOf(_detailsButton.isSelected()));
            Preferences.makePermanent();
        }
        // The GUI is taken down before the resources and host references are dropped.
        destroyGUI();
        _res = null;
        _initialConnectionInfo = null;
        _host = null;
    }

    /**
     * Called by the framework to obtain the preferred size of this logon source.
     */
    public Dimension getPreferredSize() {
        // Both getPreferredSize() and getPanel() build the GUI, so whichever the framework calls
        // first creates it once.
        if (_panel == null)
            createGUI();

        return _panel.getPreferredSize();
    }

    /**
     * Called by the framework when it displays this logon source. Creates the
     * panel on first use.
     */
    public JPanel getPanel(int flags) {
        if (_panel == null)
            createGUI();

        return _panel;
    }

    /**
     * Returns the help context ID of the current page.
     */
    public String getHelpContextId() {
        String id = "";

        // Index 1 is the advanced tab; index 0 and anything else, including -1 when the tabbed
        // pane has been emptied, map to the connect page.
        switch (_tabbedPane.getSelectedIndex()) {
        case 0: id = "HELP_ASE_DB_SRC_CONNECT_PAGE";
            break;
        case 1: id = "HELP_ASE_DB_SRC_ADVANCED_PAGE";
            break;
        default: id = "HELP_ASE_DB_SRC_CONNECT_PAGE";
            break;
        }

        return id;
    }

    /**
     * null before the GUI exists, trimmed text afterwards; getPassword() follows the same rule.
     */
    private String getUser() {
        String value = null;

        if (_userid != null)
            value = _userid.getText().trim();            

        return value;
    }

    private String getPassword() {
        String value = null;

        if (_password != null)
            value = _password.getText().trim();            

        return value;
    }

    /**
     * Interface used to build multiple connection parameters.
     */
    interface ConnectionStringBuilder {
        /**
         * Receives each parameter name and value in turn; displayConnectionError() uses it to list
         * the parameters.
         */
        void addParm(String name, String value);
    }

    /**
     * Builds a connection object using the specified builder
     * @param builder builder used to build the parms
     */
    private void buildConnectionString(ConnectionStringBuilder builder) {
        // Parameters are emitted in a fixed order: UID, PWD, ENG, then one per advanced line;
        // empty user or password text is skipped.
        if (_userid.getText().trim().length() != 0)
           builder.addParm("UID", _userid.getText().trim());

        if (_password.getText().trim().length() != 0)
           builder.addParm("PWD", _password.getText().trim());

        String engine = getServerName();

        if (engine.length() != 0) {
            // The server text is reported as ENG only when it contains no ':', so a typed
            // host:port address is not passed as an engine name.
            if (engine.indexOf(PORT_SEP) == -1) {
                builder.addParm("ENG", engine);
            }
        }

        String advanced = getAdvanced();

        if (advanced.length() != 0) {
           // Each line of the advanced text is split at its first '=' and both sides are trimmed,
           // e.g. "foo = a=b" gives name "foo" and value "a=b".
           StringTokenizer tokens = new StringTokenizer(advanced, "\n\r");

           while (tokens.hasMoreTokens()) {
               String token = tokens.nextToken();
               int equals = token.indexOf("=");

               // Lines with no '=' or with an empty name before it are skipped.
               if (equals != -1) {
                   String parm = token.substring(0, equals).trim();

                   if (parm.length() != 0)
                       builder.addParm(parm, token.substring(equals + 1).trim());
               }
            }
        }
    }

    /**
     * Called by the framework to allow the logon source to display the initial
     * keyboard focus inside the logon source panel. The framework calls
     * this method after getPanel() is called and before the dialog is displayed.
     */
    public void setInitialFocus() {
        // An error from connect() made before the GUI existed is shown here once and then cleared,
        // so a later call focuses the user field instead.
        if (_initialException != null) {
            displayError(_initialException);
            _initialException = null;
        } else {
            _userid.requestFocusInWindow();
        }
    }

    /**
     * Creates the Swing components used by this logon source. Called by the getPanel() and
     * getPreferredSize() methods.
     */
    private void createGUI() {
        // The resource bundle must load first because every panel builder reads its labels from
        // _res.
        _res = ASEResourcesBase.getBundle();

        _panel = new JPanel();
        _panel.setLayout(new BoxLayout(_panel, BoxLayout.Y_AXIS));

        // Create tabbed panel
        _tabbedPane = new JTabbedPane();
        // Each panel's name, set by its builder, doubles as its tab title.
        _identificationPanel = createIdentificationPanel();
        _advancedPanel = createAdvancedPanel();
        _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
        _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
        _panel.add(_tabbedPane);
        // Registered last so building the tabs does not trigger the title reset in stateChanged().
        _tabbedPane.addChangeListener(this);

        // Remove <ENTER> binding in TextFields (text fields in swing raise up
        // ACTION event when they receive a <CR> from keyboard).
        KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        // Removing the Enter binding keeps these fields from firing their own action on Enter.
        _userid.getKeymap().removeKeyStrokeBinding(enter);
        _password.getKeymap().removeKeyStrokeBinding(enter);
        // Load user preferences
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;
        // With no saved preference the details start hidden and the toggle stays unselected.
        String str = Preferences.load(savePrefix, SAVE_SHOW_DETAILS);

        // The toggle is set to match the saved value before showDetails() so button state and
        // visible rows agree.
        if (str == null) {
            showDetails(false);
        } else {
            boolean show = (Boolean.valueOf(str)).booleanValue();
            _detailsButton.setSelected(show);
            showDetails(show);
        }

        // setInitialConnectionInfo() may never have been called, so an empty info is supplied.
        if (_initialConnectionInfo == null)
            _initialConnectionInfo = new ASEConnectionInfo();

        // Runs last because it fills controls on both panels and rebuilds the server list.
        setInitialValues();
    }

    /*
     * Creates the identification panel of the logon source.
     */
    private JPanel createIdentificationPanel() {
        // index is the GridBag row counter; each row reads it and increments it when the row's
        // last cell is placed.
        int index = 0;
        JPanel answer = new JPanel(new GridBagLayout());
        answer.setName(_res.get("Identification"));
        answer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel userPasswordPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        ImageIcon ic = new ImageIcon(LogonImages.getImage("identification"));
        assert ic != null : "The identification image is missing";
        SybLabel legend = new SybLabel(_res.get("AboutUserid"));
        legend.setIconTextGap(HORIZ_SPACING * 2);
        legend.setIcon(ic);
        gbc.gridx = 0;
        gbc.gridy = index++;
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The legend spans every column and leaves VERT_SPACING below it before the first field
        // row.
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        userPasswordPanel.add(legend, gbc);
        _useridLabel = new SybLabel(_res.get("User"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.weightx = 0.0;
        gbc.gridwidth = 1;
        // Labels sit HORIZ_INDENT in from the legend, with HORIZ_SPACING before their fields.
        gbc.insets = new Insets(0, HORIZ_INDENT, 0, HORIZ_SPACING);
        userPasswordPanel.add(_useridLabel, gbc);
        _userid = new JTextField(FIELD_WIDTH);
        gbc.gridx = 1;
        gbc.gridy = index++;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(0, 0, 0, 0);
        userPasswordPanel.add(_userid, gbc);
        _useridLabel.setLabelFor(_userid);
        _passwordLabel = new SybLabel(_res.get("Password"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(VERT_SPACING, HORIZ_INDENT, 0, HORIZ_SPACING);
        userPasswordPanel.add(_passwordLabel, gbc);
        // Kept in a JTextField-typed field, so the password is read with getText() like the user
        // field.
        _password = new JPasswordField(FIELD_WIDTH);
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.insets = new Insets(VERT_SPACING, 0, 0, 0);
        userPasswordPanel.add(_password, gbc);
        _passwordLabel.setLabelFor(_password);
        // Create server panel
        JPanel serverPanel = new JPanel(new GridBagLayout());
        // The server section is a separate GridBag panel with its own row counter, reset below.
        ic = new ImageIcon(LogonImages.getImage("host32x32"));
        assert ic != null : "The host image is missing";
        index = 0;
        legend = new SybLabel(_res.get("AboutServerInfo"));
        legend.setIconTextGap(HORIZ_SPACING * 2);
        legend.setIcon(ic);
        legend.setAlignmentX(Component.LEFT_ALIGNMENT);
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.weightx = 1.0;
        // The legend takes two columns so the Settings button can share its row in column 2.
        gbc.gridwidth = 2;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        serverPanel.add(legend, gbc);
        _settings = new SybButton(_res.get("SETTINGS"));
        gbc.gridx = 2;
        gbc.gridy = index++;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        // NONE keeps the button at its own size instead of stretching across the cell.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        serverPanel.add(_settings, gbc);
        // Add a row describing what the host name is
        String hostName = "localhost";

        // The host name is cut at its first '.', e.g. "build01.corp.example" becomes "build01"; a
        // name starting with '.' is kept whole because the cut needs periodIndex > 0.
        if (_clientHostName.length() > 0) {
            hostName = _clientHostName;
            int periodIndex = hostName.indexOf(".");

            if (periodIndex > 0) {
                hostName = hostName.substring(0, periodIndex);
            }
        }

        SybMultiLineLabel hostLegend = new SybMultiLineLabel(_res.getFormatted("AboutServerName", hostName));
        gbc.gridx = 0;
        gbc.gridy = index++;
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(hostLegend, gbc);
        legend = new SybLabel(_res.get("ServerName"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(legend, gbc);
        // Editable so an address can be typed; the renderer draws separator items, and the
        // ComboBoxListener tracks the selected server item.
        _serverComboBox = new JComboBox<Object>();
        _serverComboBox.setEditable(true);
        _serverComboBox.setRenderer(new ComboBoxRenderer());
        _serverComboBox.addActionListener(new ComboBoxListener(_serverComboBox));
        _serverComboBox.addItemListener(this);
        // Limits the box to 40 'm' widths so long server names do not widen the dialog.
        setComboBoxPreferredWidth(_serverComboBox, 40);
        gbc.gridx = 1;
        gbc.gridy = index++;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_serverComboBox, gbc);
        legend.setLabelFor(_serverComboBox);
        // The host label and _infoLabel share one grid cell, as do the host combo and
        // _serverInfoLabel; showDetails() keeps exactly one of each pair visible.
        _hostLabel = new SybLabel(_res.get("HOST"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_hostLabel, gbc);
        _infoLabel = new SybLabel(_res.get("SERVER_INFO"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_infoLabel, gbc);
        _hostComboBox = new JComboBox<HostItem>();
        _hostComboBox.setEditable(true);
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_hostComboBox, gbc);
        _hostLabel.setLabelFor(_hostComboBox);
        _serverInfoLabel = new SybLabel();
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_serverInfoLabel, gbc);
        // The arrow in the label is replaced by showDetails() whenever the toggle changes.
        _detailsButton = new JToggleButton(_res.get("DETAILS") + " >>");
        _detailsButton.setMnemonic('D');
        gbc.gridx = 2;
        gbc.gridy = index++;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        serverPanel.add(_detailsButton, gbc);
        // Forces those buttons to the same width
        DialogUtils.makeComponentsSameWidth(new JComponent[] { _settings, _detailsButton });
        // DialogUtils.makeComponentsSameWidth above gives Settings and Details a common width so
        // the right-hand column lines up.
        _portLabel = new SybLabel(_res.get("PORT"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_portLabel, gbc);
        _portComboBox = new JComboBox<PortItem>();
        _portComboBox.setEditable(true);
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_portComboBox, gbc);
        _portLabel.setLabelFor(_portComboBox);
        _sslCheckBox = new JCheckBox(_res.get("SSL"));
        _sslCheckBox.setMnemonic('L');
        gbc.gridx = 2;
        gbc.gridy = index++;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        serverPanel.add(_sslCheckBox, gbc);
        // Add in character set and language
        _charSeparator = new JSeparator();
        // The separator and the character set and language rows are hidden together with the host
        // and port rows when details are collapsed.
        gbc.gridx = 0;
        gbc.gridy = index++;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_charSeparator, gbc);
        _charMLabel = new SybMultiLineLabel(_res.get("AboutCharLang"));
        gbc.gridy = index++;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        serverPanel.add(_charMLabel, gbc);
        _charLabel = new SybLabel(_res.get("CharacterSet"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_charLabel, gbc);
        // The list begins with the localized default entry, which getConnectionInfo() treats as no
        // character set.
        _characterSet = new JComboBox<String>(getCharacterSetList());
        _characterSet.setEditable(true);
        setComboBoxPreferredWidth(_characterSet, 40);
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = GridBagConstraints.REMAINDER ;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_characterSet, gbc);
        _charLabel.setLabelFor(_characterSet);
        // The row counter is bumped here because the combo spans the remaining columns rather than
        // taking the usual post-increment.
        index++;
        _langLabel = new SybLabel(_res.get("Language"));
        gbc.gridx = 0;
        gbc.gridy = index;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, HORIZ_INDENT, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_langLabel, gbc);
        _language = new JComboBox<LanguageItem>(getLanguageList());
        _language.setEditable(true);
        setComboBoxPreferredWidth(_language, 40);
        gbc.gridx = 1;
        gbc.gridy = index;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, VERT_SPACING, HORIZ_SPACING);
        serverPanel.add(_language, gbc);
        _langLabel.setLabelFor(_language);
        // add the panels together
        gbc.gridx = 0;
        // The identification panel is assembled in rows 0 to 3: user and password, a separator,
        // the server section, then glue.
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.gridy = 0;
        answer.add(userPasswordPanel, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(VERT_SPACING, 0, VERT_SPACING, 0);
        answer.add(new JSeparator(), gbc);
        gbc.gridy = 2;
        gbc.insets = new Insets(0, 0, 0, 0);
        answer.add(serverPanel, gbc);
        gbc.gridy = 3;
        // Only the glue row has vertical weight, so extra height collects below the fields instead
        // of spreading them apart.
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridheight = GridBagConstraints.REMAINDER;
        answer.add(Box.createVerticalGlue(), gbc);
        // add event handlers
        _settings.addActionListener(this);
        // Checkbox, character set and language changes only refresh the server info label through
        // actionPerformed().
        _sslCheckBox.addActionListener(this);
        _characterSet.addActionListener(this);
        _language.addActionListener(this);
        // listen for text changes
        _userid.getDocument().addDocumentListener(this);
        // The combo's editor component is cast to JTextField; its document drives OK-button
        // validation and its key events drive host and port updates.
        _serverNameTextField = (JTextField)_serverComboBox.getEditor().getEditorComponent();
        _serverNameTextField.getDocument().addDocumentListener(this);
        _serverNameTextField.addKeyListener(this);
        _hostComboBox.addItemListener(this);
        _hostTextField = (JTextField)_hostComboBox.getEditor().getEditorComponent();
        _hostTextField.getDocument().addDocumentListener(this);
        _hostTextField.addKeyListener(this);

        // The host field's document is replaced by one created through reflection; if that class
        // cannot be loaded, the field keeps its default document.
        try {
            ConstraintDocumentProxy doc = new ConstraintDocumentProxy();
            _hostTextField.setDocument((PlainDocument)doc.getObject());
        } catch (Exception caught) {}

        // The port combo's item events let a chosen port row select the matching host row.
        _portComboBox.addItemListener(this);
        _portTextField = (JTextField)_portComboBox.getEditor().getEditorComponent();

        // The port document is swapped the same way; failure leaves the default document.
        try {
            NumericsOnlyDocumentProxy doc = new NumericsOnlyDocumentProxy();
            _portTextField.setDocument((PlainDocument)doc.getObject());
        } catch (Exception caught) {}

        // Added after the swap so the listener observes the document the field actually uses.
        _portTextField.getDocument().addDocumentListener(this);
        _portTextField.addKeyListener(this);
        _detailsButton.addActionListener(this);
        return answer;
    }

    /**
     * Populate _serverComboBox with items from the interfaces file, LDAP and connected servers
     */
    private void refreshServerComboList() {
        // Resulting order: connected servers, SEPARATOR, interfaces entries, SEPARATOR when LDAP
        // returned any, then LDAP entries; e.g. 2 connected, 3 interfaces and 1 LDAP give [C0, C1,
        // SEP, I0, I1, I2, SEP, L0].
        _serverComboBox.removeAllItems();
        int serverNum = 0;
        int connectedServerNum = 0; // only connected server number at the top
        // serverNum counts interfaces and LDAP entries so the separator after the connected group
        // is added only when something follows it.
        Vector list = getServersFromInterfaces();

        for (int i = 0; i < list.size(); i++) {
            _serverComboBox.addItem(list.get(i));
            serverNum++;
        }

        list = getServersFromLDAP();
        // The interfaces group has no leading separator, so one is added only when LDAP entries
        // follow.
        if (list.size() > 0)
            _serverComboBox.addItem(SEPARATOR);

        for (int i = 0; i < list.size(); i++) {
            _serverComboBox.addItem(list.get(i));
            serverNum++;
        }

        // Now add back connected servers in first...
        for (int i = _connectedServers.size() - 1; i >= 0; i--) {
            // Walking the list backwards while inserting each entry at index 0 leaves the combo's
            // top entries in the same order as _connectedServers.
            SyASEServerProxy item = null;
            ASEConnectionInfo info = _connectedServers.elementAt(i);
            String port = String.valueOf(info.port);
            String serverName = info.getServerName();

            // Matching by name first finds the directory entry even when the saved host or port no
            // longer agree with it.
            if (serverName != null && !serverName.isEmpty()) {
                // First try to find the item by server (not host/port).
                item = getServerItem(serverName, null, null);
            }

            // Falls back to name plus host and port; getServerItem() then matches any server with
            // a service at that address when the saved name is absent or contains ':'.
            if (item == null) {
                // Other try to find item by server, host and port.
                item = getServerItem(info.getServerName(), info.host, port);
            }

            try {
                if (item != null) {
                    // The found entry is wrapped in a new proxy, so the server appears both in the
                    // connected group and in its directory group.
                    SyInterfacesEntryProxy entry = item.getEntry();
                    SyASEServerProxy proxy = new SyASEServerProxy(entry);
                    // Use insert to ensure connected servers will be at top position.
                    _serverComboBox.insertItemAt(proxy, 0);
                    connectedServerNum++;
                } else {
                    // Create a standalone connected server entry if it does not exist in
                    // the interfaces or LDAP.
                    String agentPort = port;
                    // The saved filter is appended to the port, e.g. port 5000 with filter "ssl"
                    // gives "5000,ssl".
                    String filter = info.getServiceFilter();

                    if (filter != null)
                        agentPort += "," + filter;

                    ServiceProxy service = new ServiceProxy(info.host, agentPort);
                    // A server not found in any directory gets an entry under its display name
                    // with the saved address as its first service.
                    SyInterfacesEntryProxy entry = new SyInterfacesEntryProxy(info.getDisplayServerName());
                    entry.addService(service);

                    // Now add the other services of this server.
                    List others = info.getOtherServices();

                    // Other saved services of the server are added behind the first, keeping their
                    // saved order.
                    if (!others.isEmpty()) {
                        for (int j = 0; j < others.size(); j++) {
                            entry.addService((ServiceProxy)others.get(j));
                        }
                    }

                    SyASEServerProxy proxy = new SyASEServerProxy(entry);
                    // Use insert to ensure connected servers will be at top position.
                    _serverComboBox.insertItemAt(proxy, 0);
                    connectedServerNum++;
                }
            } catch (ReflectionProxyException rpe) {}
        }

        // The separator goes at position connectedServerNum, directly after the connected group,
        // and only when both groups are non-empty.
        if (connectedServerNum > 0 && serverNum > 0)
            _serverComboBox.insertItemAt(SEPARATOR, connectedServerNum);
    }

    /**
     * Reflection failures during driver setup or enumeration are swallowed, leaving whatever was
     * collected, possibly nothing; the result is then sorted.
     */
    private static Vector<SyASEServerProxy> getServersFromInterfaces() {
        // Get the interface file information
        Vector<SyASEServerProxy> list = new Vector<SyASEServerProxy>();

        try {
            DirectoryServiceHelperProxy handler = new DirectoryServiceHelperProxy();
            // The interfaces driver is initialized on each call before entries are read.
            handler.initInterfacesDriver();
            Enumeration enm = handler.entriesFromInterfaces();

            while (enm.hasMoreElements()) {
                checkAndAddServer(enm.nextElement(), list);
            }
        } catch (ReflectionProxyException rpe) {}

        // Sort server list
        Collections.sort(list);
        // Sorted on its own, so getServerList() appends LDAP entries after the sorted interfaces
        // entries rather than merging the two.
        return list;
    }

    private static Vector<SyASEServerProxy> getServersFromLDAP() {
        // Get the LDAP server information
        Vector<SyASEServerProxy> list = new Vector<SyASEServerProxy>();

        try {
            // Asks the settings proxy for the stored LDAP setting and wraps the returned object in
            // a new proxy.
            LDAPSettingProxy setting = new LDAPSettingProxy().getLDAPSetting();

            // Only if the user chose to include LDAP information
            if (setting.getInclude() == true) {
                // LDAP is queried only when the include flag is set, using the stored timeout.
                DirectoryServiceHelperProxy handler = new DirectoryServiceHelperProxy();
                handler.initLibtclDriver();
                Enumeration enm = handler.entriesFromLDAP(setting.getTimeout());

                while (enm.hasMoreElements()) {
                    checkAndAddServer(enm.nextElement(), list);
                }
            }
        } catch (ReflectionProxyException rpe) {}

        // Sort server list
        Collections.sort(list);
        return list;
    }

    /**
     * Both lists are read afresh on every call, so each lookup below repeats the directory
     * queries.
     */
    private static Vector<SyASEServerProxy> getServerList() {
        Vector<SyASEServerProxy> list = getServersFromInterfaces();
        list.addAll(getServersFromLDAP());
        return list;
    }

    /**
     * Returns a client side server name for a given server's TCP/IP host and port
     * @param host host where server runs
     * @param port port number where server runs
     */
    public static String getClientSideServerName(String host, String port) {
        // Both sides go through getIPAndPort(), so stored and requested addresses are compared in
        // the same form; the first match wins and null means no match.
        Iterator it = getServerList().iterator();

        while (it.hasNext()) {
            SyASEServerProxy proxy = (SyASEServerProxy)it.next();
            String serverName = proxy.getName();
            String address = getIPAndPort(proxy.getHost(), proxy.getPort());

            if ((address != null) && address.equals(getIPAndPort(host, port))) {
                return serverName;
            }
        }

        return null;
    }

    /**
     * Returns a ServerProxy for a given server name available on client side.
     * @param serverName client side known name
     */
    public static SyASEServerProxy getServer(String serverName) {
        Iterator it = getServerList().iterator();

        while (it.hasNext()) {
            SyASEServerProxy proxy = (SyASEServerProxy)it.next();

            // Name comparison ignores case and returns the first match in list order.
            if (proxy.getName().equalsIgnoreCase(serverName)) {
                return proxy;
            }
        }

        return null;
    }

    private static void checkAndAddServer(Object obj, Vector<SyASEServerProxy> vect) {
        SyASEServerProxy server = new SyASEServerProxy(obj);
        String host = server.getHost();
        String port = server.getPort();

        // Entries lacking a host or a port cannot be addressed and are left out.
        if (host == null || host.length() <= 0 || port == null || port.length() <= 0) {
            return;
        }

        vect.add(server);
    }

    /**
     * Each wrapped call names the target method and its parameter types; failures reach callers as
     * ReflectionProxyException.
     */
    static class DirectoryServiceHelperProxy extends MyReflectionProxy {
        DirectoryServiceHelperProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.DirectoryServiceHelper");
        }

        void initInterfacesDriver() throws ReflectionProxyException {
            invokeMethod("initInterfacesDriver", null, null);
        }

        void initLibtclDriver() throws ReflectionProxyException {
            invokeMethod("initLibtclDriver", null, null);
        }

        Enumeration<?> entriesFromInterfaces()
        throws ReflectionProxyException {
            return (Enumeration<?>)invokeMethod("getEntriesFromInterfacesFile", null, null);
        }

        Enumeration<?> entriesFromLDAP(int timeout)
        throws ReflectionProxyException {
            // The int timeout is boxed to match the declared Integer parameter.
            return (Enumeration<?>)invokeMethod("getEntriesFromLDAP", new Class[] {Integer.class}, new Object[] {timeout});
        }
    }

    static class LibtclDriverProxy extends MyReflectionProxy {
        LibtclDriverProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.ldap.LibtclDriver");
        }

        Vector<?> getLDAPServers()
        throws ReflectionProxyException {
            return (Vector<?>)invokeMethod("getLDAPServers", null, null);
        }
    }

    static class UtilsProxy extends MyReflectionProxy {
        UtilsProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.Utils");
        }


        String getSybasePath() throws ReflectionProxyException {
            return (String)invokeMethod("getSybasePath", null, null);
        }

        String getIPAndPort(String networkAddrr, String port) throws ReflectionProxyException {
            return (String)invokeMethod("getIPAndPort", new Class[] {String.class, String.class}, new Object[] {networkAddrr, port});
        }

        String getASEDisplayName() throws ReflectionProxyException {
            return (String)invokeMethod("getASEDisplayName", null, null);
        }
    }

    static class LDAPSettingProxy extends MyReflectionProxy {
        LDAPSettingProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.ldap.LDAPSetting");
        }

        /**
         * Builds a new settings object from an include flag and timeout; migrateLDAPSetting() uses
         * this before calling save().
         */
        LDAPSettingProxy(boolean include, int timeout) throws ReflectionProxyException {
            super("com.sybase.util.ds.ldap.LDAPSetting", new Class[] {Boolean.class, Integer.class},
                  new Object[] {include, timeout});
        }

        /**
         * Wraps an object already obtained, with no reflection lookup of a constructor.
         */
        LDAPSettingProxy(Object obj) {
            super(obj);
        }

        /**
         * Returns a new proxy around the stored setting object; this proxy is only the means of
         * reaching it.
         */
        LDAPSettingProxy getLDAPSetting() throws ReflectionProxyException {
            Object bindings = invokeMethod("getLDAPSetting", null, null);
            return new LDAPSettingProxy(bindings);
        }

        boolean getInclude() {
            return callBooleanMethod("includeLDAP", true);
        }

        int getTimeout() {
            try {
                // The timeout is read from a field rather than through a method; any failure falls
                // through to DEFAULT_LDAP_TIMEOUT.
                return ((Integer)getFieldValue("timeout")).intValue();
            } catch (ReflectionProxyException ex) {
            }

            return DEFAULT_LDAP_TIMEOUT;
        }

        void save() throws ReflectionProxyException {
            invokeMethod("save", null, null);
        }
    }

    static class SettingsDialogProxy extends MyReflectionProxy {
        SettingsDialogProxy(JDialog owner) throws ReflectionProxyException {
            super("com.sybase.util.ds.ui.SettingsDialog", new Class[] { JDialog.class },
                  new Object[] { owner });
        }

        /**
         * Failures are swallowed; handleSettings() then asks the is*Changed methods what to
         * refresh.
         */
        void create() {
            try {
                invokeMethod("create", null, null);
            } catch (ReflectionProxyException ex) {
            }
        }

        boolean isLDAPChanged() {
            return callBooleanMethod("isLDAPChanged", false);
        }

        boolean isInterfacesChanged() {
            return callBooleanMethod("isInterfacesChanged", false);
        }

        boolean isNumSavedServersChanged() {
            return callBooleanMethod("isNumSavedServersChanged", false);
        }

        boolean isClearServersSelected() {
            return callBooleanMethod("isClearServersSelected", false);
        }

        boolean isConnectLastDatabaseChanged() {
            return callBooleanMethod("isConnectLastDatabaseChanged", false);
        }
    }

    static class SettingsProxy extends MyReflectionProxy {
        SettingsProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.Settings");
        }

        boolean getEnableSaveServers() {
            return callBooleanMethod("getEnableSaveServers", true);
        }

        boolean getEnableLastDatabase() {
            return callBooleanMethod("getEnableLastDatabase", false);
        }

        int getNumberOfSavedServers() {
            try {
                return ((Integer)invokeMethod("getNumberOfSavedServers", null, null)).intValue();
            } catch (ReflectionProxyException ex) {
            }

            // Reached when the call fails; 1 matches the starting value of _numSavedServers.
            return 1;
        }
    }

    static class NumericsOnlyDocumentProxy extends MyReflectionProxy {
        NumericsOnlyDocumentProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.ui.NumericsOnlyDocument", null, null);
        }
    }

    static class ConstraintDocumentProxy extends MyReflectionProxy {
        ConstraintDocumentProxy() throws ReflectionProxyException {
            super("com.sybase.util.ds.ui.ConstraintDocument", null, null);
        }
    }

    /**
     * Renders server combo items as labels, but an item whose text equals SEPARATOR is drawn with
     * one shared JSeparator.
     */
    class ComboBoxRenderer extends JLabel implements ListCellRenderer<Object> {
        JSeparator _sep;

        public ComboBoxRenderer() {
            setOpaque(true);
            setBorder(new EmptyBorder(1, 1, 1, 1));
            _sep = new JSeparator(SwingConstants.HORIZONTAL);
        }

        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String item = (value == null) ? "" : value.toString();

            // The check comes before colours are set, so separators never show selection
            // highlighting.
            if (SEPARATOR.equals(item))
                return _sep;

            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            setFont(list.getFont());
            setText(item);
            return this;
        }
    }

    class ComboBoxListener implements ActionListener {
        JComboBox<?> _comboBox;
        Object _item;

        ComboBoxListener(JComboBox<?> comboBox) {
            _comboBox = comboBox;
            // Remembers the selection present when the listener is attached; actionPerformed()
            // updates it to each newly selected server item.
            _item = _comboBox.getSelectedItem();
        }

        public void actionPerformed(ActionEvent e) {
            Object item = _comboBox.getSelectedItem();

            if (item instanceof SyASEServerProxy) {
                if (SEPARATOR.equals(item)) {
                    _comboBox.setSelectedItem(_item);
                } else {
                    _item = item;
                }
            }
        }
    }

    /**
     * Ties one service to the server that owns it; the host combo shows the service's host, and
     * the PortItem subclass shows its port.
     */
    class HostItem {
        ServiceProxy _service;
        SyASEServerProxy _server;

        HostItem(ServiceProxy service, SyASEServerProxy server) {
            _service = service;
            _server = server;
        }

        public String toString() {
            return _service.getHost();
        }

        /**
         * updateServer() uses this to decide which of the two combos must follow the other's
         * selected row.
         */
        boolean isHost() {
            return true;
        }
    }

    class PortItem extends HostItem {
        PortItem(ServiceProxy service, SyASEServerProxy server) {
            super(service, server);
        }

        public String toString() {
            return _service.getPort();
        }

        boolean isHost() {
            return false;
        }
    }

    /**
     * Returns the selected character set.
     * @return the selected character set name, or null if no
     * character set is selected.
     */
    private String getCharacterSet() {
        // The selection may be typed text rather than a list entry; toString() returns either
        // form.
        Object res = _characterSet.getSelectedItem();

        if (res != null)
            return res.toString();

        return null;
    }

    /**
     * Returns the list of character sets available in the charsets folder.
     */
    private Vector<String> getCharacterSetList() {
        Vector<String> charsetList = new Vector<String>();
        // Index 0 is the localized default entry, which getConnectionInfo() and updateServerInfo()
        // treat as no choice.
        charsetList.add(_res.get("DEFAULT"));
        String sPath = "";

        try {
            // Creating the proxy here also sets the static _dsUtils used later by getIPAndPort().
            _dsUtils = new UtilsProxy();
            sPath = _dsUtils.getSybasePath();
        } catch (ReflectionProxyException rpe) {}

        try {
            String sCharsetsPath = sPath + File.separator + "charsets";
            File charsetsPath = new File(sCharsetsPath);

            if (charsetsPath.exists()) {
                // Every entry of the folder except META-INF, compared in upper case, is offered;
                // the order is whatever File.list() returns.
                String[] list = charsetsPath.list();

                for (int i = 0; i < list.length; i++) {
                    String charsetFromList = list[i];

                    if (!charsetFromList.toUpperCase().equals("META-INF")) {
                        charsetList.add(charsetFromList);
                    }
                }

                // Once the folder exists the built-in list is not used, even when the folder is
                // empty.
                return charsetList;
            }
        } catch (Exception ex) {}

        // Built-in names used when the folder is missing or reading it throws.
        charsetList.add("cp437");
        charsetList.add("cp850");
        charsetList.add("cp852");
        charsetList.add("cp1250");
        charsetList.add("deckanji");
        charsetList.add("eucgb");
        charsetList.add("eucjis");
        charsetList.add("eucksc");
        charsetList.add("iso_1");
        charsetList.add("iso88592");
        charsetList.add("mac");
        charsetList.add("roman8");
        charsetList.add("sjis");
        charsetList.add("utf8");
        return charsetList;
    }

    /**
     * Returns the language selected.
     */
    private String getLanguage() {
        // A selected list entry maps to its internal value, e.g. the localized English entry gives
        // "us_english"; typed text has index -1 and is returned as typed.
        int selIdx = _language.getSelectedIndex();
        Object selection =  _language.getSelectedItem();

        if (selIdx > -1) {
            return ((LanguageItem)selection).language;
        } else {
            return selection.toString();
        }
    }

    /**
     * Returns the list of languages to use in the language combo.
     */
    private Vector<LanguageItem> getLanguageList() {
        Vector<LanguageItem> list = new Vector<LanguageItem>();
        // Index 0 is the default entry, which getConnectionInfo() skips.
        list.add(new LanguageItem(_res.get("DEFAULT"), "default"));
        list.add(new LanguageItem(_res.get("CHINESE"), "chinese"));
        list.add(new LanguageItem(_res.get("ENGLISH"), "us_english"));
        list.add(new LanguageItem(_res.get("FRENCH"), "french"));
        list.add(new LanguageItem(_res.get("GERMAN"), "german"));
        list.add(new LanguageItem(_res.get("JAPANESE"), "japanese"));
        list.add(new LanguageItem(_res.get("KOREAN"), "korean"));
        list.add(new LanguageItem(_res.get("POLISH"), "polish"));
        list.add(new LanguageItem(_res.get("PORTUGESE"), "portuguese"));
        list.add(new LanguageItem(_res.get("SPANISH"), "spanish"));
        list.add(new LanguageItem(_res.get("THAI"), "thai"));
        return list;
    }

    private static void setComboBoxPreferredWidth(JComboBox<?> combo, int numChars) {
        Dimension size = combo.getPreferredSize();
        // The cap is numChars times the width of 'm' in the combo's font; the box is only ever
        // narrowed, e.g. 40 characters at 7 pixels each cap it at 280.
        int maxWidth = numChars * combo.getFontMetrics(combo.getFont()).charWidth('m');

        if (size.width > maxWidth) {
            size.width = maxWidth;
            combo.setPreferredSize(size);
        }
    }

    /**
     * Creates the advanced panel contents.
     */
    private JPanel createAdvancedPanel() {
        int index = 0;
        JPanel answer = new JPanel(new GridBagLayout());
        answer.setName(_res.get("Advanced"));
        answer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        SybLabel label = new SybLabel(_res.get("AdvancedText"));
        gbc.gridx = 0;
        gbc.gridy = index++;
        gbc.weightx = 0.0;
        gbc.insets = new Insets(0, 0, VERT_SPACING, 0);
        answer.add(label, gbc);
        _advanced = new SybTextArea();
        // Tab moves focus out of the area instead of inserting a tab character, so advanced lines
        // cannot contain tabs typed from the keyboard.
        _advanced.setTabMovesFocus(true);
        JScrollPane scroll = new JScrollPane(_advanced);
        gbc.gridx = 0;
        gbc.gridy = index++;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        answer.add(scroll, gbc);
        label.setLabelFor(_advanced);
        return answer;
    }

    /*
     * Fill out control values upon creation of the panel
     * according to _initialConnectionInfo.
     */
    private void setInitialValues() {
        try {
            SettingsProxy settings = new SettingsProxy();
            // Reloaded on every call; 0 when saving servers is disabled, and unchanged when the
            // settings class cannot be reached.
            _numSavedServers = settings.getEnableSaveServers() ? settings.getNumberOfSavedServers() : 0;
        } catch (ReflectionProxyException rpe) {}

        // The order matters: controls are cleared, the saved list is reloaded under the new limit,
        // and the combo is rebuilt before the merge and getServerItem() lookups below.
        resetControls();
        loadConnectedServers();
        refreshServerComboList();

        if (_initialConnectionInfo != null && _connectedServers.size() > 0)  {
            // An info with a usable address is merged with the first saved entry at the same host
            // and port; otherwise the most recent saved entry fills the gaps.
            if (_initialConnectionInfo.canAttemptConnection()) {
                // we have a valid tcp connection address, see if there's
                // an equal one in the connected servers list, if so we merge it
                // with _initialConnectionInfo (for password and other information
                // i.e. other services).
                for (int i = 0; i < _connectedServers.size(); i++) {
                    ASEConnectionInfo cInfo = _connectedServers.get(i);

                    if (cInfo.host != null && cInfo.host.equals(_initialConnectionInfo.host) && cInfo.port == _initialConnectionInfo.port) {
                        _initialConnectionInfo.merge(cInfo, false);
                        break;
                    }
                }
            } else {
                // this info did not contain a valid tcp connection address, use only last connected server info to fill the UI
                _initialConnectionInfo.merge(getLastConnectedServerInfo());
            }
        }

        if (_initialConnectionInfo != null) {
            setInitialValues(_initialConnectionInfo);
        }
    }

    /*
     * Fill out control values upon creation of the panel
     * according to the specified connection info
     */
    private void setInitialValues(ASEConnectionInfo info) {
        // The user name defaults to the computer's user name
        String value = info.getUserName();

        // A missing user name defaults to the operating system's user.name property.
        if (value == null) {
            value = System.getProperty("user.name");
            _userid.setText(value);
        } else {
            _userid.setText(value);
        }

        value = info.getPassword();

        // With no password, the field stays empty from resetControls().
        if (value != null)
            _password.setText(value);

        value = info.getServerName();
        String port = String.valueOf(info.port);
        // The port is passed as text, so an unset port becomes "-1" and can only match through the
        // name test.
        SyASEServerProxy item = getServerItem(value, info.host, port);
        boolean useHostPort = false;

        if (value != null && item != null) {
            // A known server is selected by name, which can fire itemStateChanged() and fill the
            // host and port combos; updateFilter() then picks the row for the saved address and
            // sets SSL.
            _serverComboBox.setSelectedItem(value);

            if (info.port != -1)
                updateFilter(info.host, port);
        } else if (info.host != null && info.port != -1) {
            // Not in lookup list, try host and port
            _serverComboBox.setSelectedItem(getHostAndPort(info.host, info.port));

            // Any filter on an address outside the known servers ticks SSL; the filter text itself
            // is not checked.
            if (info.getServiceFilter() != null)
                _sslCheckBox.setSelected(true);
        } else {
            // Set only when neither a known name nor a usable address exists; no RMI suffix is
            // then added.
            useHostPort = true;
        }

        // For the XOLTP source SSL is always on and cannot be changed.
        if (getClass().getName().indexOf("XOLTPDatabaseSource") != -1) {
            _sslCheckBox.setEnabled(false);
            _sslCheckBox.setSelected(true);
        }

        value = info.getRMIPort();

        if ((value != null) && (!useHostPort)) {
            // The RMI port is appended only when set, not -1, not DEFAULT_RMI_PORT and not already
            // present, e.g. "SRV" with RMI port "4900" becomes "SRV;4900".
            if (!value.equals(String.valueOf(-1)) && !value.equals(DEFAULT_RMI_PORT) && !_serverNameTextField.getText().endsWith(RMI_PORT_SEP + value)) {
                _serverNameTextField.setText(_serverNameTextField.getText() + RMI_PORT_SEP + value);
            }
        }

        value = info.getCharSet();

        if (value != null)
            _characterSet.setSelectedItem(value);

        value = info.getLanguage();

        if (value != null)
            _language.setSelectedItem(value);

        value = info.getOtherParms();

        if (value != null && value.length() > 0) {
            // Put each parameter on its own line
            StringBuffer buffer = new StringBuffer(128);
            // Other parameters are split by ConnectionStringTokenizer and shown one per line in
            // the advanced area.
            ConnectionStringTokenizer token = new ConnectionStringTokenizer(value);

            while (token.hasMoreTokens()) {
                String element = token.nextToken();

                if (buffer.length() > 0)
                    buffer.append('\n');

                buffer.append(element);
            }

            _advanced.setText(buffer.toString());
        }

        // Make sure server name starts from beginning
        _serverNameTextField.setCaretPosition(0);
    }

    /*
     * Resets all controls to the default state, but not the host name.
     */
    private void resetControls() {
        // Put these again into default values
        _userid.setText("");
        // Clearing the server selection runs the listeners, which reset the dependent host and
        // port fields.
        _password.setText("");
        _serverComboBox.setSelectedItem("");
        // Index 0 is the default entry in both combos.
        _language.setSelectedIndex(0);
        _characterSet.setSelectedIndex(0);
        _advanced.setText("");
    }

    private void destroyGUI() {
        // Dropping every reference lets getPanel() build a fresh GUI later;
        // DialogUtils.removeComponents() runs before _panel is cleared because it needs the panel.
        if (_panel != null) {
            _tabbedPane = null;
            _identificationPanel = null;
            _advancedPanel = null;
            _userid = null;
            _useridLabel = null;
            _password = null;
            _passwordLabel = null;
            _settings = null;
            _serverNameTextField = null;
            _serverComboBox = null;
            _infoLabel = null;
            _serverInfoLabel = null;
            _detailsButton = null;
            _hostLabel = null;
            _hostTextField = null;
            _hostComboBox = null;
            _portLabel = null;
            _portTextField = null;
            _portComboBox = null;
            _sslCheckBox = null;
            _charSeparator = null;
            _charMLabel = null;
            _charLabel = null;
            _characterSet = null;
            _langLabel = null;
            _language = null;
            _advanced = null;
            DialogUtils.removeComponents(_panel);
            _panel = null;
        }
    }

    /**
     * Returns the parent window.
     */
    protected Window getParentWindow() {
        // Returns null when the panel is not inside a window.
        return (Window)SwingUtilities.getAncestorOfClass(Window.class, _panel);
    }

    /**
     * Returns the parent dialog box.
     */
    protected JDialog getParentDialog() {
        // Null when the panel sits in a window that is not a JDialog; showDetails() checks for
        // this before resizing.
        return (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, _panel);
    }

    /*
     * Returns the connection info specified in the Swing components.
     */
    public AbstractConnectionInfo getConnectionInfo() {
        // Before the GUI exists the result is a copy of the initial info, typed by class name.
        if (_panel == null) {
            return isXOLTP()
                ? new XOLTPConnectionInfo(_initialConnectionInfo)
                : new ASEConnectionInfo(_initialConnectionInfo);
        }

        // From here on every value is read from the controls.
        ASEConnectionInfo info = isXOLTP() ? new XOLTPConnectionInfo()
                                           : new ASEConnectionInfo();
        info.setUserName(getUser());
        info.setPassword(getPassword());
        String engine = getServerName();

        if (engine.length() != 0) {
            // The RMI suffix is split off first, e.g. "SRV;4900" gives RMI port "4900" and engine
            // "SRV"; idx > 0 means a leading ';' is not treated as a separator.
            int idx = engine.indexOf(RMI_PORT_SEP);

            if (idx > 0) {
                info.setRMIPort(engine.substring(idx + RMI_PORT_SEP.length()));
                engine = engine.substring(0, idx); // remove ';9999', ServerProxy assumes a tcp address
            }

            // If we do not have a tcp address
            if (engine.indexOf(PORT_SEP) == -1) {
                // Set the server name
                info.setServerName(engine);
            }

            // Host and port always come from the detail fields, even for a named server; for typed
            // "h:5000" no server name is set and the address comes from the fields that
            // updateHostPort() filled.
            info.host = getHostName();
            info.port = getPort();
        } else {
            // Unset server name and tcp address
            info.setServerName(null);
            // Empty server text clears both the name and the address.
            info.host = null;
            info.port = -1;
        }

        // Reuse the last database of the selected connected server
        if (getEnableLastDatabase()) {
            // The last database is copied only when the selection lies in the connected-server
            // group.
            ASEConnectionInfo selectedInfo = getSelectedConnectedServerInfo();

            if (selectedInfo != null)
                info.setDatabaseName(selectedInfo.getDatabaseName());
        }

        // Index 0 means no character set, except that an os.name starting with "HP" sets "utf8".
        if (_characterSet.getSelectedIndex() != 0) {
            info.setCharSet(getCharacterSet());
        } else {
            if (System.getProperty("os.name").startsWith("HP")) {
                info.setCharSet("utf8");
            }
        }

        // The default language entry sets nothing.
        if (_language.getSelectedIndex() != 0)
            info.setLanguage(getLanguage());

        // The SSL checkbox maps to the service filter "ssl"; unticked leaves the filter unset.
        if (_sslCheckBox.isSelected())
            info.setServiceFilter("ssl");

        // Now search whether the value matches a server name
        SyASEServerProxy item = getServerItem(info.getServerName(), info.host, String.valueOf(info.port));

        // Other services are recorded only when the address belongs to a known server with more
        // than one service row.
        if (item != null) {
            int count = _portComboBox.getItemCount();

            if (count > 1) {
                ArrayList<ServiceProxy> all = new ArrayList<ServiceProxy>();
                // Every row except the selected one is collected, then rotated so the list starts
                // just after the selection; e.g. rows A, B, C, D with C selected give D, A, B.
                int sel = _portComboBox.getSelectedIndex();

                for (int i = 0; i < count; i++) {
                    if (i != sel)
                        all.add(_portComboBox.getItemAt(i)._service);
                }

                if (sel > 0) {
                    for (int i = 0; i < sel; i++) {
                        all.add(all.remove(0));
                    }
                }

                info.setOtherServices(all);
            }
        }

        // All the advanced options
        String serializedAdvOptions = getAdvanced();

        // The advanced text is both parsed into properties and kept verbatim as the other
        // parameters; an empty area clears them.
        if (serializedAdvOptions.length() != 0) {
            fillAdvancedInfo(info, serializedAdvOptions);
            info.setOtherParms(serializedAdvOptions);
        } else {
            info.setOtherParms(null);
        }

        // The class loader is attached only when setClassLoader() provided one.
        if (_classLoader != null) {
            info.setClassLoader(_classLoader);
        }

        // Always set, empty when the local host name could not be resolved.
        info.setProperty("HOSTNAME", _clientHostName);
        return info;
    }

    /**
     * Read all the advanced options and store properties.
     */
    private void fillAdvancedInfo(ASEConnectionInfo info, String advOptions) {
        StringTokenizer token = new StringTokenizer(advOptions, "\n\r");

        while (token.hasMoreTokens()) {
            String pair = token.nextToken();
            // Split at the first '=' with no trimming, so "a = b" stores key "a " and value " b";
            // lines without '=' are skipped.
            int idx = pair.indexOf('=');

            if (idx != -1) {
                info.setProperty(pair.substring(0, idx), pair.substring(idx + 1));
            }
        }
    }

    /*
     * Returns the server item object corresponding to the specified
     * name, host and port, or null if nothing matches.
     */
    private SyASEServerProxy getServerItem(String aName, String host, String port) {
        // Only SyASEServerProxy items are examined; separator strings are passed over.
        for (int j = 0; j < _serverComboBox.getItemCount(); j++) {
            Object item = _serverComboBox.getItemAt(j);

            if (item instanceof SyASEServerProxy) {
                SyASEServerProxy proxy = (SyASEServerProxy)item;
                String name = proxy.getName();
                // An RMI suffix on the item's name is removed before comparing, e.g. "SRV;4900"
                // compares as "SRV".
                int idx = name.indexOf(RMI_PORT_SEP); // remove RMI port suffix, if present

                if (idx > 0) {
                    name = name.substring(0, idx);
                }

                // With no host or port, the match is by exact, case-sensitive name only.
                if (host == null || port == null) {
                    if (name.equals(aName))
                        return proxy;

                    continue;
                }

                // Otherwise a service with a port must equal both the given port and host before
                // any name test.
                Iterator iter = proxy.getEntry().getServices().iterator();

                while (iter.hasNext()) {
                    ServiceProxy service = new ServiceProxy(iter.next());

                    if (!service.hasPort())
                        continue;

                    String protocol = service.getHost();

                    if (!service.getPort().equals(port) || protocol == null || !protocol.equals(host))
                        continue;

                    // At a matching address, a null name, a name with ':' after position 0 (an
                    // address typed as text), or an equal name returns this server; e.g.
                    // ("h:5000", "h", "5000") returns the first server with a service at h:5000.
                    if (aName == null) // If no server name, we match.
                        return proxy;

                    int pos = aName.lastIndexOf(":"); // <host>:<port>?

                    if ((pos > 0) || name.equals(aName)) // If pattern doesn't match, fine, else server name must match...
                        return proxy;
                }
            }
        }

        return null;
    }

    /**
     * Connects to the specified database using the settings in the specified
     * connection info. Returns a connection object or null if the connection failed.
     */
    public Connection connect(ArrayList<SQLWarning> warnings, AbstractConnectionInfo info, ClassLoader cl) {
        Connection conn = null;
        // An info that is not an ASEConnectionInfo is treated as no info.
        ASEConnectionInfo aseInfo = (info instanceof ASEConnectionInfo ? (ASEConnectionInfo)info : null);

        // Without a GUI the initial info is merged with the given one; an exception is kept for
        // setInitialFocus() to show later, and null is returned.
        if (_panel == null) {
            // createGUI() has not been called.
            ASEConnectionInfo temp = new ASEConnectionInfo(_initialConnectionInfo);

            if (aseInfo != null)
                temp.merge(aseInfo);

            if (cl != null)
                temp.setClassLoader(cl);

            try {
                conn = JDBCDrivers.connect(temp);
            } catch (Exception ex) {
                _initialException = ex;
            }
        } else {
            // With a GUI, failures are shown at once by connectFromUI().
            conn = connectFromUI(warnings, aseInfo, cl);
        }

        return(conn);
    }

    /*
     * Connect using the current settings.
     * This method reports the connection failure through displayError().
     */
    private Connection connectFromUI(ArrayList<SQLWarning> warnings, ASEConnectionInfo info, ClassLoader cl) {
        Connection conn = null;
        // The controls give the base settings, the class loader is applied, and the given info is
        // merged over them.
        ASEConnectionInfo temp = (ASEConnectionInfo)getConnectionInfo();

        if (cl != null)
            temp.setClassLoader(cl);

        if (info != null)
            temp.merge(info);

        // Only driver, SQL and logon failures are caught; each is shown and null is returned.
        try {
            conn = JDBCDrivers.connect(temp);
        } catch (ClassNotFoundException ex) {
            displayError(ex);
        } catch (SQLException ex) {
            displayError(ex);
        } catch (LogonException ex) {
            displayError(ex);
        }

        return conn;
    }

    /**
     * Called by the LogonSourceHost to report a connection failure from outside the logon source.
     * @param	ex		the exception that occurred while connecting.
     * @param	info	the connection info object used to connect.
     */
    public void reportConnectionFailure(Exception ex, AbstractConnectionInfo info) {
        // Uses the same dialogs as failures found inside this class; the info argument does not
        // affect the message.
        displayError(ex);
    }

    /**
     * Displays an error dialog box with the specified exception
     */
    public void displayError(Exception ex) {
        // ClassNotFoundException lists the class path, SQLException gets state-specific handling
        // and focus moves, anything else shows only its message.
        if (ex instanceof ClassNotFoundException) {
            handleDriverNotFound(ex);
        } else if (ex instanceof SQLException) {
            handleSQLException((SQLException)ex);
        } else {
            handleGenericException(ex);
        }
    }

    private void handleGenericException(Exception ex) {
        StringBuffer buffer = new StringBuffer();
        // No remedy text is passed, so the details hold only the connection parameters.
        displayConnectionError(ex.getLocalizedMessage(), null, buffer.toString());
    }

    /**
     * Picks the message, remedy and focused field from the SQL state, then shows a dialog with the
     * error codes and parameters.
     */
    public void handleSQLException(SQLException ex) {
        int code;
        String msg;
        String help = null;
        StringBuffer errors = new StringBuffer();
        SQLException current;

        String NL = System.getProperty("line.separator");

        // The code is taken from the next exception in the chain, 0 when there is none.
        current = ex.getNextException();
        if (current != null)
            code = current.getErrorCode();
        else
            code = 0;

        String sqlstate = ex.getSQLState();

        // For "JZ00L" with a chained exception the chained message is shown; code 4002 also
        // focuses and selects the password field.
        if (sqlstate != null && sqlstate.equals("JZ00L") && current != null) {
            switch(code) {
                case 4002:
                    selectIdPanel();
                    _password.requestFocus();
                    _password.selectAll();
                    msg = current.getLocalizedMessage();
                    break;
                // The message from the driver is probably sufficient.
                default:
                    msg = current.getLocalizedMessage();
                    break;
            }
        } else if (sqlstate != null && sqlstate.equals("JZ004")) {
            // For "JZ004" a localized user-name message is shown and the user field is focused.
            msg = _res.get("You must give a user name.");
            selectIdPanel();
            _userid.requestFocus();
        } else if (sqlstate != null && sqlstate.equals("JZ006")) {
            // For "JZ006" the remedy and focused field depend on which exception class name the
            // driver message contains.
            msg = _res.get("Connection refused.");
            selectIdPanel();
            String message = ex.getMessage();
            JTextComponent defaultFocus = null;
            // With details hidden the host field cannot be seen, so focus goes to the server name
            // text instead.
            boolean showingDetails = _detailsButton.isSelected();

            if (message.indexOf("UnknownHostException") != -1) {
                help = _res.get("ErrServerNotFoundRemedy");

                if (showingDetails) {
                    defaultFocus = _hostTextField;
                } else {
                    _serverNameTextField.requestFocus();
                    // Selects the server text up to the ':' so the host part can be retyped.
                    _serverNameTextField.select(0, getServerName().indexOf(PORT_SEP));
                }
            } else if (message.indexOf("SSLHandshakeException") != -1) {
                // indicate to correct the selected port
                help = _res.get("ERR_FAILED_SSL_CONNECT_REMEDY");
                // SSL handshake failures point at the port, so details are opened to make that
                // field visible.
                defaultFocus = _portTextField;

                if (!showingDetails) {
                    // Display the details so that the port can be corrected.
                    showDetails(true);
                    // Keeps the toggle button in step with the details shown by the call above.
                    _detailsButton.setSelected(true);
                }
            } else {
                help = _res.get("ErrServerNotFoundRemedy");
                defaultFocus = _serverNameTextField;
            }

            // A null focus target means focus was already placed in the branch above.
            if (defaultFocus != null) {
                defaultFocus.requestFocus();
                defaultFocus.selectAll();
            }
        } else {
            // Any other state shows the message without its bracketed header and adds the first
            // chained message to the details.
            msg = stripODBCHeader(ex.getLocalizedMessage());
            current = ex.getNextException();

            if (current != null) {
                errors.append(stripODBCHeader(current.getLocalizedMessage()));
                errors.append(NL);
            }
        }

        // The four-argument overload appends error codes and SQL states before the parameter list.
        displayConnectionError(ex, msg, help, errors.toString());
    }

    private String stripODBCHeader(String msg) {
        // Remove the header used on local ODBC driver error messages.
        int pos = msg.lastIndexOf("]");

        // Everything up to and including the last ']' is dropped, e.g. "[Driver][Mgr] Login
        // failed" becomes " Login failed", leading space kept.
        if (pos == -1)
            return msg;

        return msg.substring(pos + 1);
    }

    /*
     * Handles driver not found errors.
     */
    private void handleDriverNotFound(Exception ex) {
        // The details read: missing-driver text, the exception message, a blank line, a class path
        // heading, then each class path entry indented four spaces on its own line.
        String NL = System.getProperty("line.separator");
        StringBuffer buffer = new StringBuffer(128);
        buffer.append(_res.get("Missing JDBC driver"));
        buffer.append(NL);
        buffer.append(ex.getLocalizedMessage());
        buffer.append(NL);
        buffer.append(NL);
        buffer.append(_res.get("Classpath"));
        buffer.append(NL);
        String classpath = System.getProperty("java.class.path");

        if (classpath != null && !classpath.isEmpty()) {
            String[] entries = classpath.split(File.pathSeparator);

            for (int i = 0; i < entries.length; i++) {
                buffer.append("    ");
                buffer.append(entries[i]);
                buffer.append(NL);
            }
        }

        // An empty remedy rather than null still adds the blank-line gap after the main message.
        displayConnectionError(_res.get("The JDBC driver could not be loaded."), "", buffer.toString());
    }

    /**
     * Displays a connection error dialog box for the specified message, remedial action and exception.
     */
    private void displayConnectionError(Exception ex, String primary, String remedy, String text) {
        // The details gain the exception message plus, for SQL errors, its code and state, and the
        // same three values for the first chained exception only.
        String NL = System.getProperty("line.separator");
        StringBuffer details = new StringBuffer(text);

        if (details.length() > 0)
            details.append(NL);

        details.append(ex.getLocalizedMessage());
        details.append(NL);

        if (ex instanceof SQLException) {
            details.append(_res.getFormatted("\tError code={0}", Integer.toString(((SQLException)ex).getErrorCode())));
            details.append(NL);
            details.append(_res.getFormatted("\tSQL state={0}", ((SQLException)ex).getSQLState()));
            details.append(NL);
            SQLException se = ((SQLException)ex).getNextException();

            if (se != null) {
                details.append(se.getLocalizedMessage());
                details.append(NL);
                details.append(_res.getFormatted("\tError code={0}", Integer.toString(se.getErrorCode())));
                details.append(NL);
                details.append(_res.getFormatted("\tSQL state={0}", se.getSQLState()));
                details.append(NL);
            }
        }

        displayConnectionError(primary, remedy, details.toString());
    }

    /**
     * Displays a generic connection error dialog box using the resource strings.
     */
    private void displayConnectionError(String primary, String remedy, String errorText) {
        String NL = System.getProperty("line.separator");
        StringBuffer description = new StringBuffer();
        // The description holds the localized heading, a blank line, the primary message and, when
        // remedy is non-null, another blank line and the remedy.
        description.append(_res.get("Could not connect to the database"));
        description.append(NL);
        description.append(NL);
        description.append(primary);

        if (remedy != null) {
            description.append(NL);
            description.append(NL);
            description.append(remedy);
        }

        StringBuffer details = new StringBuffer(errorText);

        if (details.length() > 0)
            details.append(NL);

        details.append(_res.get("Connection parameters:"));
        details.append(NL);
        details.append(_res.getFormatted("\tUser={0}", getUser()));
        details.append(NL);
        // The password is masked with one '*' per character of its trimmed text, e.g. "secret"
        // shows as "******".
        int len = getPassword().length();
        StringBuffer name = new StringBuffer(len);

        while (len-- > 0)  {
            name.append('*');
        }

        details.append(_res.getFormatted("\tPassword={0}", name.toString()));
        details.append(NL);
        // UID and PWD are skipped because user and password are already listed above, leaving ENG
        // and the advanced lines.
        buildConnectionString(new ConnectionStringBuilder() {
             public void addParm(String name, String type) {
                 if (!name.equalsIgnoreCase("UID") && !name.equalsIgnoreCase("PWD")) {
                     details.append(_res.getFormatted("\t{0}={1}", name, type));
                     details.append(NL);
                 }
             }
        });

        String title = "";
        // The parent window is cast to Frame when it is not a Dialog, and its title heads the
        // error box.
        Window parent = getParentWindow();

        if (parent instanceof Dialog)
            title = ((Dialog)parent).getTitle();
        else
            title = ((Frame)parent).getTitle();

        DetailsErrorDialog.showDialog(parent, title, description.toString(), details.toString(), null);
    }

    /**
     * Returns the displayable name of the database type.
     */
    public String getDisplayName() {
        String res;

        // The name comes from the helper class through reflection; a fixed name is used when the
        // call fails.
        try {
            UtilsProxy util = new UtilsProxy();
            res = util.getASEDisplayName();
        } catch (ReflectionProxyException ex) {
            res = "SAP Adaptive Server Enterprise";
        }

        return res;
    }

    /**
     * Returns the small icon for this database type.
     */
    public Icon getIcon() {
        return ASAComponentsImageLoader.getImageIcon("ase", 1001);

    }

    /**
     * Returns the large icon for this database type.
     */
    public Icon getLargeIcon() {
        return ASAComponentsImageLoader.getImageIcon("ase", 1002);
    }

    /**
     * Returns the title to display on the right side of the Logon dialog's title bar.
     */
    public String getDatabaseTypeTitle() {
        // The formatted title embeds the display name from getDisplayName().
        return _res.getFormatted("CONNECT_TO_ASE", getDisplayName());
    }

    /**
     * Invoked by the framework when a user clicks the advanced options button.
     */
    public void showAdvancedOptions(boolean showAdvanced) {
        // The panel has to exist first because the tabbed pane and identification panel are moved
        // between containers.
        if (_panel == null)
            throw new IllegalStateException("Panel must be created first");

        // No change when the requested state is already showing.
        if (showAdvanced == _isShowingAdvancedOptions)
            return;

        JComponent comp;

        // Since showAdvanced differs from the current state here, this condition equals
        // showAdvanced: showing puts both panels back into tabs with a border, hiding removes the
        // tabs and adds the identification panel directly without a border.
        if (showAdvanced || !_isShowingAdvancedOptions) {
            _panel.remove(_identificationPanel);
            _identificationPanel.setVisible(true);
            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            _advancedPanel.setVisible(true);
            _tabbedPane.addTab(_identificationPanel.getName(), _identificationPanel);
            _tabbedPane.addTab(_advancedPanel.getName(), _advancedPanel);
            comp = _tabbedPane;
        } else {
            // Removing the tabs detaches the identification panel from the tabbed pane so it can
            // be added to _panel.
            _tabbedPane.removeAll();
            _panel.remove(_tabbedPane);
            _identificationPanel.setVisible(true);
            comp = _identificationPanel;
            _identificationPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

            // On Windows, nested panels, check boxes and radio buttons take the main panel's
            // background once the tabs are gone.
            if (Platform.isWindows()) {
                // Give the panels and check boxes the background of the main panel
                resetPanelColours(_identificationPanel, _panel.getBackground());
            }
        }

        _panel.add(comp);
        _panel.validate();
        // Flipped after the layout change so the next call compares against what is now displayed.
        _isShowingAdvancedOptions = !_isShowingAdvancedOptions;
        // Also shows any pending initial error, because setInitialFocus() handles that first.
        setInitialFocus();
    }

    /**
     * Called by the framework to know if advanced options are specified
     */
    public boolean containsAdvancedOptions() {
        // True only when the advanced area exists and holds non-blank text.
        return (_advanced == null || getAdvanced().isEmpty()) ? false : true;
    }

    /**
     * Called by the framework to know if the logon source supports hiding advanced options
     */
    public boolean supportsHidingAdvancedOptions() {
        return true;
    }

    /*
     * Recursively reset the background colours of all panel components.
     */
    private void resetPanelColours(JPanel panel, Color background) {
        panel.setBackground(_panel.getBackground());
        Component[] list = panel.getComponents();

        // Nested panels are walked recursively; check boxes and radio buttons get the given
        // background.
        for (Component component : list) {
            if (component instanceof JPanel) {
                resetPanelColours((JPanel)component, background);
            }

            if (component instanceof JCheckBox || component instanceof JRadioButton) {
                component.setBackground(background);
            }
        }
    }

    /**
     * Show help for this logon source
     */
    public void showHelp() {
        // The help page follows the selected tab through getHelpContextId().
        getSAHelpManager().showHelpIndex(getHelpContextId(), getParentWindow());
    }

    /*
     * Returns the ASEHelpManager object associated with
     * this panel.
     */
    private ASEHelpManager getSAHelpManager() {
        // Created on first use and kept for later calls.
        if (_helpManager == null)
           _helpManager = new ASEHelpManager("https://help.example", "aseisql", String.valueOf(17));

        return _helpManager;
    }

    /**
     * Called by the framework to check if the logon source has a valid help folder.
     */
    public boolean hasHelp() {
        // Depends only on setHelpFolder() having been given a non-null JAR location.
        return _helpJARLocation != null;
    }

    /**
     * Sets the location of the help folder.
     */
    public void setHelpFolder(String jarLocation, String prefix, String suffix) {
        _helpJARLocation = jarLocation;
        _helpPrefix = prefix;
        _helpSuffix = suffix;
    }

    private static boolean dbgEnabled() {
        return false;
    }

    /**
     * Returns true if the server name or Host/port are valid.
     */
    private boolean verifyServerName() {
        // Accepts a known server name, optionally with ";n" for a non-negative integer n, or
        // host:port with a non-empty host and a port from 0 to 65535; e.g. "h:5000" passes,
        // "h:70000" and "SRV;x" fail.
        boolean answer = false;
        String server = _serverNameTextField.getText();
        String port = null;
        int idx = server.indexOf(RMI_PORT_SEP);

        if (idx > 0) {
            port = server.substring(idx + RMI_PORT_SEP.length());
            server = server.substring(0, idx); // remove ';9999', valid server name

            try {
                // A non-numeric or negative RMI port rejects the whole text before any lookup.
                int rmiPort = (Integer.valueOf(port)).intValue();

                if (rmiPort < 0)
                    return false;
            } catch (NumberFormatException nfe) {
                return false;
            }
        }

        SyASEServerProxy serverItem = getServerItem(server, null, null);

        // A known name sets a tool tip listing the server's services and the RMI port, if one was
        // typed.
        if (serverItem != null) {
            _serverComboBox.setToolTipText(getToolTipText(serverItem, port));
            return true;
        }

        // Now try to parse Host/port form.
        idx = server.lastIndexOf(PORT_SEP);

        // The last ':' splits host from port, so "a:b:5000" gives host "a:b" and port "5000".
        if (idx > 0) {
            String host = server.substring(0, idx);
            String portStr = server.substring(idx + PORT_SEP.length());
            int portVal;

            try {
                portVal = (Integer.valueOf(portStr)).intValue();
            } catch (NumberFormatException ex) {
                return false;
            }

            // Only a valid address sets the host and port tool tip; otherwise the caller sets the
            // invalid-name tip.
            if (host.length() > 0 && portVal >= 0 && portVal < 65536) {
                answer = true;
                _serverComboBox.setToolTipText(getToolTipText(host, portStr, port));
            }
        }

        return answer;
    }

    /**
     * Enables and disables the OK button as the settings are changed.
     */
    private void enableOKButton() {
        // Nothing happens until a LogonSourceHost has been attached.
        if (_host == null)
            return;

        // Verifying may set the server tool tip as a side effect; an invalid name replaces it with
        // the error tip.
        boolean verify = verifyServerName();

        if (!verify)
            _serverComboBox.setToolTipText(_res.get("INVALID_SERVER_NAME"));

        // OK also needs a non-empty user name.
        boolean serverOK = getUser().length() > 0 && verify;
        _host.enableOKButton(serverOK);
    }

    /**
     * Returns the tool tip to be displayed for the specified server.
     */
    private String getToolTipText(SyASEServerProxy ref, String uafPort) {
        // Builds HTML with one line per service that has a port, each giving host, port, the last
        // database text when available and the filter when non-empty, lines joined by <BR>.
        String baseText = "<HTML>";
        List have = ref.getEntry().getServices();
        String prefix = "";
        Iterator iter = have.iterator();

        while (iter.hasNext()) {
            ServiceProxy sp = new ServiceProxy(iter.next());

            if (!sp.hasPort())
                continue;

            String address = sp.getHost();
            String port = sp.getPort();
            String filter = sp.getFilter();
            // The same last-database text is added to every service line.
            String sLastDBText = getLastDBText();
            baseText += prefix + "<i>" + _res.get("HostName") + "</i>" + address + "<i>" + _res.get("PortNumber") + "</i>" + port
                    + (sLastDBText != null ? sLastDBText : "") + (filter != null && filter.length() > 0 ? "<i>" + _res.get("FILTER") + "</i>" + filter : "");
            prefix = "<BR>";
        }

        // Closing the HTML is left to getToolTipAgentPortText(), which may insert the agent port
        // line first.
        return getToolTipAgentPortText(baseText, uafPort);
    }

    /*
     * Get last database text to display in tool tip
     */
    private String getLastDBText() {
        String sLastDBText = null;

        // The last database is shown only when reuse is enabled, the typed name is a known server
        // and the selection is a connected server with a non-blank database.
        if (getEnableLastDatabase() && getServerItem(getServerName(), null, null) != null) {
            ASEConnectionInfo selectedInfo = getSelectedConnectedServerInfo();

            if (selectedInfo != null) {
                String sDB = selectedInfo.getDatabaseName();

                if (sDB != null && !sDB.trim().isEmpty())
                    sLastDBText = "<i>" + _res.get("Database") + "</i>" + sDB;
            }
        }

        return sLastDBText;
    }

    /**
     * Returns the tool tip to be displayed for the specified Host and port number.
     */
    private String getToolTipText(String host, String port, String uafPort) {
        // The host and port are placed on two lines of the tool tip.
        String baseText = "<HTML>";
        baseText += ("<i>" + _res.get("HostName") + "</i>" + host + "<BR>" + "<i>" + _res.get("PortNumber") + "</i>" + port);
        return getToolTipAgentPortText(baseText, uafPort);
    }

    /**
     * Complete the tool tip text with the given agent port (only if one is given).
     * @param htmlText current text
     * @param uafPort new agent port to display
     * @return the complete text
     */
    private String getToolTipAgentPortText(String htmlText, String uafPort) {
        String baseText = htmlText;

        // The agent port line is added only when one was given; either way the HTML is closed.
        if (uafPort == null) {
            baseText += "</HTML>";
        } else {
            String uafPortStr = uafPort;
            baseText += ("<BR>" + "<i>" + _res.get("AgentPortNumber") + "</i>" + uafPortStr + "</HTML>");
        }
        return baseText;
    }

    /**
     * Called by Swing when text is changed. Enables/disables the OK button.
     */
    public void changedUpdate(DocumentEvent e) {
        textValueChanged(e);
    }

    /**
     * Called by Swing when text is inserted. Enables/disables the OK button.
     */
    public void insertUpdate(DocumentEvent e) {
        textValueChanged(e);
    }

    /**
     * Called by Swing when text is removed. Enables/disables the OK button.
     */
    public void removeUpdate(DocumentEvent e) {
        textValueChanged(e);
    }

    /**
     * All three document callbacks funnel here; the event content is not used.
     */
    private void textValueChanged(DocumentEvent e) {
        enableOKButton();
    }

    /**
     * Implements the KeyListener interface.
     */
    public void keyPressed(KeyEvent e) {
        // Enter in the server, host or port field clicks OK through the host and is consumed so
        // the combo box does not also act on it.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getSource() == _serverNameTextField ||
                e.getSource() == _hostTextField ||
                e.getSource() == _portTextField) {

                if (_host != null)
                    _host.simulateOKButtonClick();

                e.consume(); // tell Swing not to process this event
            }
        }
    }

    /**
     * Implements the KeyListener interface.
     */
    public void keyReleased(KeyEvent e) {
        Object obj = e.getSource();

        // Action keys such as arrows and function keys are ignored, as are Control, Meta and keys
        // pressed with any modifier.
        if (!e.isActionKey()) {            // not an action key
            int keyCode = e.getKeyCode();

            if (keyCode == KeyEvent.VK_CONTROL || keyCode == KeyEvent.VK_META || e.getModifiers() > 0)
                return; // ignore...

            // Typing in host or port rebuilds the server name, while typing in the server name
            // refills host and port.
            if (obj == _hostTextField) {
                updateServer();
            } else if (obj == _portTextField) {
                updateServer();
            } else if (obj == _serverNameTextField) {
                updateHostPort();
            }
        }
    }

    /**
     * Implements the KeyListener interface.
     */
    public void keyTyped(KeyEvent e) {}

    /**
     * Implements the ItemListener interface.
     */
    public void itemStateChanged(ItemEvent e) {
        // Only selections are handled; the matching deselection event is ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            Object obj = e.getSource();

            if (obj == _serverComboBox) {
                updateHostPort();
            } else if (obj == _portComboBox) {
                Object item = _portComboBox.getSelectedItem();

                // The selected row index is passed so the partner combo can select the same row.
                if (item instanceof PortItem)
                    updateServer((PortItem)item, _portComboBox.getSelectedIndex());
            } else if (obj == _hostComboBox) {
                Object item = _hostComboBox.getSelectedItem();

                if (item instanceof HostItem)
                    updateServer((HostItem)item, _hostComboBox.getSelectedIndex());
            }
        }
    }

    /**
     * Implements the ChangeListener interface.
     */
    public void stateChanged(ChangeEvent e) {
        JTabbedPane tabPane = (JTabbedPane)e.getSource();

        // Any tab change resets the advanced tab title, dropping the '*' that updateAdvanced() may
        // have added.
        if (tabPane != null && tabPane.getTabCount() > 1) {
            // Restore advanced panel with no '*'
            tabPane.setTitleAt(1, _res.get("Advanced"));
        }
    }

    /**
     * Implements the actionListener interface.
     */
    public void actionPerformed(ActionEvent e) {
        // Settings opens the settings dialog, Details toggles the rows, and the remaining controls
        // only refresh the info label.
        Object obj = e.getSource();

        if (obj == _settings) {
            handleSettings();
        } else if (obj == _detailsButton) {
            showDetails(_detailsButton.isSelected());
        } else if (obj == _sslCheckBox) {
            updateServerInfo();
        } else if (obj == _characterSet) {
            updateServerInfo();
        } else if (obj == _language) {
            updateServerInfo();
        }
    }

    /**
     * Displays or hides server details, changes the button text.
     */
    private void showDetails(boolean show) {
        // The button text shows "<<" when details are open and ">>" when closed.
        final String details = _res.get("DETAILS");
        String title;

        if (show)
            title = "<< " + details;
        else
            title = details + " >>";

        _detailsButton.setText(title);
        // The summary label and its caption show only while details are hidden; the host, port,
        // SSL, character set and language rows show only while they are open.
        _serverInfoLabel.setVisible(!show);
        _infoLabel.setVisible(!show);
        _hostLabel.setVisible(show);
        _hostComboBox.setVisible(show);
        _portLabel.setVisible(show);
        _portComboBox.setVisible(show);
        _sslCheckBox.setVisible(show);
        _charSeparator.setVisible(show);
        _charMLabel.setVisible(show);
        _charLabel.setVisible(show);
        _characterSet.setVisible(show);
        _langLabel.setVisible(show);
        _language.setVisible(show);
        JDialog dialog = getParentDialog();

        if (dialog != null) {
            // The dialog keeps its width and takes its preferred height so the rows that appeared
            // or vanished fit.
            dialog.setSize(dialog.getSize().width, dialog.getPreferredSize().height);
            dialog.setVisible(true);
        }
    }

    /**
     * An index of -1 tells updateFilter() to search the rows by host and port.
     */
    private void updateFilter(String host, String port) {
        updateFilter(host, port, -1);
    }

    /**
     * Update filter information such as security.
     * @param host host
     * @param port port
     * @param indexSelected index selected
     */
    private void updateFilter(String host, String port, int indexSelected) {
        // Nothing is done unless both combos hold the same number of rows, since rows are matched
        // by position.
        if (_portComboBox.getItemCount() != _hostComboBox.getItemCount())
            return;

        // SSL is cleared first and set again only from a matching row's filter.
        _sslCheckBox.setSelected(false);

        if (indexSelected == -1) {
            // no index selected
            for (int i = 0; i < _portComboBox.getItemCount(); i++) {
                PortItem iP = _portComboBox.getItemAt(i);
                HostItem iH = _hostComboBox.getItemAt(i);

                // The first row whose host and port equal the arguments selects both combos, sets
                // SSL from its filter and returns.
                if (iH._service.getHost().equals(host) && iP._service.getPort().equals(port)) {
                    String filter = iP._service.getFilter();
                    _sslCheckBox.setSelected(isSSL(filter));
                    _portComboBox.setSelectedItem(iP);
                    _hostComboBox.setSelectedItem(iH);
                    return;
                }
            }
        } else {
            // With an index given, SSL follows the filter of that host row.
            String filter = (_hostComboBox.getItemAt(indexSelected))._service.getFilter();
            _sslCheckBox.setSelected(isSSL(filter));
        }

        // The XOLTP source ends with SSL on and disabled.
        if (getClass().getName().indexOf("XOLTPDatabaseSource") != -1) {
            _sslCheckBox.setEnabled(false);
            _sslCheckBox.setSelected(true);
        }
    }

    private boolean isSSL(String filter) {
        // Case-insensitive, e.g. "SSL" and "ssl" both count, while null does not.
        return filter != null && filter.toLowerCase().equals("ssl");
    }

    private void populateHostsPorts(SyASEServerProxy item, String host, String port) {
        // Listeners are detached while the combos are rebuilt so the item, text and key events
        // this causes do not re-enter updateServer() or updateHostPort().
        _hostComboBox.removeItemListener(this);
        _hostTextField.getDocument().removeDocumentListener(this);
        _hostTextField.removeKeyListener(this);
        _portComboBox.removeItemListener(this);
        _portTextField.getDocument().removeDocumentListener(this);
        _portTextField.removeKeyListener(this);
        // Both combos are emptied even when item is null, which leaves no host or port rows.
        _portComboBox.removeAllItems();
        _hostComboBox.removeAllItems();

        // Fill out protocols and ports
        if (item != null) {
            Iterator iter = item.getEntry().getServices().iterator();

            while (iter.hasNext()) {
                ServiceProxy sp = new ServiceProxy(iter.next());
                PortItem pi = new PortItem(sp, item);
                HostItem hi = new HostItem(sp, item);

                // A service gets rows in both combos only when it has a port, keeping the two
                // lists aligned.
                if (sp.hasPort()) {
                    _hostComboBox.addItem(hi);
                    _portComboBox.addItem(pi);
                }
            }

            // The given host and port, or else the server's own, choose the row and the SSL state.
            updateFilter(host == null ? item.getHost() : host, port == null ? item.getPort() : port);
        }

        // Listeners are reattached whether or not an item was given.
        _hostComboBox.addItemListener(this);
        _hostTextField.getDocument().addDocumentListener(this);
        _hostTextField.addKeyListener(this);
        _portComboBox.addItemListener(this);
        _portTextField.getDocument().addDocumentListener(this);
        _portTextField.addKeyListener(this);
    }

    /**
     * Updates the host and port combo boxes from the server name.
     */
    private void updateHostPort() {
        String host = _hostTextField.getText();
        String port = _portTextField.getText();
        // The server text is parsed in two steps: an optional ";rmi" suffix, then an optional
        // host:port form.
        String server = _serverNameTextField.getText();
        String originalServer = server;
        int idx = server.indexOf(RMI_PORT_SEP);
        String rmiport = null;
        boolean sep = idx > 0;

        if (sep) {
            // Server name just prior to RMI port
            rmiport = server.substring(idx + RMI_PORT_SEP.length());
            server = server.substring(0, idx); // keep 'pre-RMI port' part
            originalServer = server;

            // A non-numeric RMI part is dropped, though the ';' is restored below.
            try {
                (Integer.valueOf(rmiport)).intValue();
            } catch (NumberFormatException e) {
                rmiport = null;
            }
        }

        idx = server.lastIndexOf(PORT_SEP);
        boolean portSep = idx > 0;
        String possibleHost = null;
        String possiblePort = null;
        SyASEServerProxy request;

        if (portSep) {
            possibleHost = server.substring(0, idx);
            possiblePort = server.substring(idx + PORT_SEP.length());

            // A non-numeric part after ':' becomes null, e.g. "h:abc" gives host "h" and no port.
            try {
                (Integer.valueOf(possiblePort)).intValue();
            } catch (NumberFormatException e) {
                possiblePort = null;
            }

            // An address form is looked up by address; a plain name only by name.
            request = getServerItem(server, possibleHost, possiblePort);
        } else {
            request = getServerItem(server, null, null);
        }

        // Update database and other info from connected server
        ASEConnectionInfo selectedConnectedServerInfo = getSelectedConnectedServerInfo();

        // A selected connected server replaces the host and port values and loads its language,
        // character set and advanced options; otherwise those controls go back to their defaults.
        if (selectedConnectedServerInfo != null) {
            host = selectedConnectedServerInfo.host;
            port = String.valueOf(selectedConnectedServerInfo.port);
            String sLang = selectedConnectedServerInfo.getLanguage();
            String sCharset = selectedConnectedServerInfo.getCharSet();
            String sOtherParms = selectedConnectedServerInfo.getOtherParms();

            if (sLang != null)
                _language.setSelectedItem(sLang);
            else
                _language.setSelectedIndex(0);

            if (sCharset != null)
                _characterSet.setSelectedItem(sCharset);
            else
                _characterSet.setSelectedIndex(0);

            updateAdvanced(sOtherParms);
        } else {
            _language.setSelectedIndex(0);
            _characterSet.setSelectedIndex(0);
            updateAdvanced(null);
        }

        String portNumber = "";

        // A recognised server disables the SSL checkbox because the filter comes from its service
        // rows.
        if (request != null) {
            // Server name recognized
            _sslCheckBox.setEnabled(false);
            // A typed address takes precedence over the remembered host and port when filling the
            // combos.
            populateHostsPorts(request, portSep ? possibleHost : host, portSep ? possiblePort : port);
            // The server combo's item listener is removed around setSelectedItem() so this method
            // does not run again from its own selection.
            _serverComboBox.removeItemListener(this);
            _serverComboBox.setSelectedItem(request);
            updateServer();
            _serverComboBox.addItemListener(this);
            // A non-empty port here means the port field below is left alone.
            portNumber = request.getPort();
            request.getHost();
        } else {
            // Not in lookup list, try host and port
            _serverNameTextField.setText(server);
            // For an unknown name the whole text is first placed in the host field, then replaced
            // by the parsed host when an address form was found.
            _hostTextField.setText(server);
            // Unknown servers may have SSL chosen by the user.
            _sslCheckBox.setEnabled(true);

            if (possibleHost != null && possibleHost.length() > 0) {
                _hostTextField.setText(possibleHost);

                if (possiblePort != null) {
                    _portTextField.setText(possiblePort);
                    portNumber = possiblePort;
                }
            }
        }

        // The XOLTP source always ends with SSL on and disabled.
        if (getClass().getName().indexOf("XOLTPDatabaseSource") != -1) {
            _sslCheckBox.setEnabled(false);
            _sslCheckBox.setSelected(true);
        }

        // The RMI suffix is restored after the fields are updated, e.g. "h:5000;abc" ends as
        // "h:5000;" because only a numeric RMI port is re-appended.
        if (sep) {
            _serverNameTextField.setText(originalServer + RMI_PORT_SEP);

            if (rmiport != null)
                _serverNameTextField.setText(_serverNameTextField.getText() + rmiport);
        }

        // For a known server the caret moves to the end of the name.
        if (request != null)
            _serverNameTextField.setCaretPosition(_serverNameTextField.getText().length());

        // With no port determined the port field is cleared and the SSL state is re-derived from
        // the earlier host and port.
        if (portNumber.length() == 0) {
            _portTextField.setText("");

            if (port.length() > 0)
                updateFilter(host, port);
        }

        // The summary label is refreshed last so it shows the final field values.
        updateServerInfo();
    }

    /**
     * Update available advanced options
     * @param newAdvOptions new options
     */
    private void updateAdvanced(String newAdvOptions) {
        // The text is always replaced; the host's advanced-option state and tab title change only
        // when the new text differs from the old.
        String currentAdvOptions = _advanced.getText();
        String advOptions = (newAdvOptions == null ? "" : newAdvOptions);
        _advanced.setText(advOptions);

        if (!currentAdvOptions.equals(advOptions)) {
            if (_guiCreated && _panel != null) {
                // Asks the host to show advanced options; the tab title gains '*' when the new
                // text is non-empty.
                _host.setShowAdvancedOptions(true);

                if (advOptions.length() > 0)
                    _tabbedPane.setTitleAt(1, _res.get("Advanced") + "*");
                else
                    _tabbedPane.setTitleAt(1, _res.get("Advanced"));
            }
        }
    }

    /**
     * Update the server name from the host and port fields if possible
     */
    private void updateServer() {
        // With no item and index -1 the server is found from the typed host and port.
        updateServer(null, -1);
    }

    private void updateServer(HostItem iH, int indexSelected) {
        String host = _hostTextField.getText();
        String port = _portTextField.getText();
        String server = _serverNameTextField.getText();
        SyASEServerProxy entry = null;

        // Without an item the server is looked up from the current name and address; with one,
        // that item's server is used directly.
        if (iH == null) {
            // Use host and port
            entry = getServerItem(server, host, port);
        } else {
            entry = iH._server;
        }

        // Enable security box only if not in predefined host and port
        _sslCheckBox.setEnabled(entry == null);
        // SSL is enabled only for addresses outside the known servers, and updateFilter() then
        // sets its state.
        updateFilter(host, port, indexSelected);

        if (entry == null) {
            // Not in lookup list
            String name = host + PORT_SEP + port;

            // Empty host and port would give just ":", which is turned into an empty name.
            if (name.equals(PORT_SEP))
                name = "";

            _serverNameTextField.setText(name);
        } else {
            // Server found
            // When user selects an host before a port, or a port before a host
            // we need to warn all listening combos about this selection
            if (indexSelected == -1)
                populateHostsPorts(entry, host, port);
            else {
                // With a row index, the partner combo selects the same row: a host choice moves
                // the port combo and a port choice moves the host combo.
                if (iH.isHost())
                    _portComboBox.setSelectedIndex(indexSelected);
                else
                    _hostComboBox.setSelectedIndex(indexSelected);
            }

            // The server combo selects the entry and the name text shows the entry's text.
            _serverComboBox.setSelectedItem(entry);
            _serverNameTextField.setText(entry.toString());
        }

        // The summary label is refreshed after every server change.
        updateServerInfo();
    }

    /*
     * Update the text field that displays server information
     */
    private void updateServerInfo() {
        // Each piece is included only when present: host, port, last database, SSL, and character
        // set and language when not the default entry.
        String sHost = _hostTextField.getText();
        sHost = (sHost.length() > 0 ? "<i>" + _res.get("HostName") + "</i>" + sHost : "");
        String sPort = _portTextField.getText();
        sPort = (sPort.length() > 0 ? "<i>" + _res.get("PortNumber") + "</i>" + sPort : "");
        String sLastDBText = getLastDBText();
        String sFilter = _sslCheckBox.isSelected() ? "<i>" + _res.get("FILTER") + "</i>SSL" : "";
        String sCharset = _characterSet.getSelectedIndex() == 0 ? "" : "<i>" + _res.get("Charset") + "</i>" + getCharacterSet();
        String sLang = _language.getSelectedIndex() == 0 ? "" : "<i>" + _res.get("Lang") + "</i>" + getLanguage();

        _serverInfoLabel.setText("<html>" + sHost + sPort + (sLastDBText != null ? sLastDBText : "") + sFilter + " " + sCharset + " " + sLang + "</html>");
    }

    /**
     * Captures the full stack trace text through an in-memory print stream.
     */
    private static String getDetails(Exception e) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        ps.flush();
        ps.close();

        try {
            baos.flush();
        } catch (IOException caught) {}

        return baos.toString();
    }

    private void migrateLDAPSetting() throws ReflectionProxyException {
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;
        String includeLDAP = Preferences.load(savePrefix, SAVE_LDAP_INCLUDE);
        String ldapTimeout = Preferences.load(savePrefix, SAVE_LDAP_TIMEOUT);

        // Migration runs only when both old values exist and are non-empty; they are then saved
        // into the LDAP settings object and deleted from the preferences.
        if (includeLDAP != null && includeLDAP.length() > 0 && ldapTimeout != null && ldapTimeout.length() > 0) {
            boolean b = (Boolean.valueOf(includeLDAP)).booleanValue();
            int t = Integer.parseInt(ldapTimeout);
            LDAPSettingProxy settingProxy = new LDAPSettingProxy(b, t);
            settingProxy.save();
            // Remove those values
            Preferences.delete(savePrefix, SAVE_LDAP_INCLUDE);
            Preferences.delete(savePrefix, SAVE_LDAP_TIMEOUT);
            // Made permanent at once so the removal outlasts this session.
            Preferences.makePermanent();
        }
    }

    /**
     * Handles clicking on the settings button.
     */
    private void handleSettings() {
        try {
            // Old LDAP preferences are migrated before the dialog reads the LDAP settings.
            migrateLDAPSetting();
            SettingsDialogProxy dlg = new SettingsDialogProxy(getParentDialog());
            dlg.create();
            boolean recreateComboBoxes = false;
            // Checks to see what has changed and refreshes the server combo box
            // only if it needs to be refreshed. i.e., if the LDAP value
            // changed or something changed in the interfaces file.
            if (dlg.isLDAPChanged() || dlg.isInterfacesChanged() || dlg.isNumSavedServersChanged())
                recreateComboBoxes = true;

            // A clear request deletes the saved slots before setInitialValues() reloads them, so
            // the connected group vanishes from the combo.
            if (dlg.isClearServersSelected()) {
                recreateComboBoxes = true;
                // Clean up list of connected servers if asked
                clearConnectedServers();
            }

            // The controls and server list are rebuilt only when something that feeds them
            // changed.
            if (recreateComboBoxes) {
                setInitialValues();
            }

            // A changed last-database option refreshes the tool tip and the summary label, which
            // can show the database.
            if (dlg.isConnectLastDatabaseChanged()) {
                // check tooltip again to ensure database catalog is appended in text if required
                verifyServerName();
                // trigger an update of server information in info edit box
                updateHostPort();
            }
        } catch (ReflectionProxyException ex) {
            // A reflection failure anywhere in these steps is reported as a damaged installation,
            // with the exception message as details.
            displayInstallError(ex);
        }
    }

    private void displayInstallError(ReflectionProxyException ex) {
        String details = ex.getMessage();
        DetailsErrorDialog.showDetailsErrorDialog(getParentDialog(), _res.get("Error"),
                _res.get("DamagedInstall"), details, null);
    }

    /**
     * Returns &lt;host&gt;:&lt;port&gt;
     */
    private static String getHostAndPort(String host, String port) {
        // A non-numeric port becomes -1, which leaves only the host, e.g. ("h", "x") gives "h" and
        // ("h", "5000") gives "h:5000".
        int iPort = -1;

        try {
            iPort = (Integer.valueOf(port)).intValue();
        } catch (NumberFormatException ex) {}

        return getHostAndPort(host, iPort);
    }

    private static String getHostAndPort(String host, int port) {
        String res = "";

        // A null or empty host gives an empty string whatever the port.
        if (host != null && host.length() > 0) {
            res += (host);
            res += (port >= 0 ? PORT_SEP + port : "");
        }

        return res;
    }

    /**
     * Returns the IP address and port string corresponding to the given service,
     * or &lt;host&gt;:&lt;port&gt; if it cannot be resolved
     */
    private static String getIPAndPort(String networkAddress, String port) {
        // The helper is used only after getCharacterSetList() has set _dsUtils; a reflection
        // failure falls back to host:port text.
        if (_dsUtils != null) {
            try {
                return _dsUtils.getIPAndPort(networkAddress, port);
            } catch (ReflectionProxyException rpe) {}
        }

        return getHostAndPort(networkAddress, port);
    }

    /**
     * Returns the saved agent port number.
     */
    private String getSavedAgentPortNumber() {
        String savePrefix = isXOLTP() ? XOLTP_SAVE_PREFIX : ASE_SAVE_PREFIX;
        // Returns null when no agent port has been saved under this source's prefix.
        return Preferences.load(savePrefix, SAVE_UAF_PORT_NUMBER);
    }

    /**
     * Called by the framework when it is about to authenticate against the database.
     */

    public boolean validate() {
        // Accepts every state, so the validate() checks in the tool handlers never stop them.
        return true;
    }

    /**
     * Called by the framework when the Cancel button is clicked.
     */
    public void notifyCancelClicked() {}

    /**
     * The loader is stored for getConnectionInfo() and also written to the static loader of
     * MyReflectionProxy, which every reflection proxy shares.
     */
    public void setClassLoader(ClassLoader loader) {
        _classLoader = loader;
        MyReflectionProxy._classLoader = loader;
    }

    ClassLoader  getClassLoader() {
        return _classLoader;
    }
}
