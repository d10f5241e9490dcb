/*
 * Base ISQL plugin that opens and closes JDBC connections, keeps per-connection data, and serves
 * preferences and help to its subclasses. connect clones the logon info, loads the driver with the
 * plugin's class loader and passes the new connection to the subclass's initializeConnection;
 * disconnect may commit, then closes the connection and drops its entry from _connectionDataTable.
 * Preferences have two layers: _defaultPreferences, built once from defaults and host-saved
 * values, and each connection's own table, whose temporary values override a plugin-wide value for
 * that connection only. Subclasses supply the default preference set and the SQL for connection
 * properties, and procedure source is read on the connection's worker thread.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonException;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Fortify;
import com.sybase.util.LineSplitter;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SQLUtils;

import welredex.ml.jdbcodbc.jdbc4.IConnection;

import java.awt.Window;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;
import sybase.isql.ISQLPreference;

abstract class BasePlugin implements ISQLPlugin {

    /**
     * Maps each known ISQL connection to its ConnectionData; entries are removed only in
     * disconnect, which treats a missing entry as an unknown or already closed connection.
     */
    protected Hashtable<ISQLConnection, ConnectionData> _connectionDataTable;
    /**
     * Plugin-wide preferences keyed by name; null until createPreferenceSet(String[]) first runs,
     * and several methods below dereference it without a null check.
     */
    protected Hashtable<String, Preference> _defaultPreferences = null;
    protected ISQLHost _isqlHost;

    BasePlugin() {
        _connectionDataTable = new Hashtable<ISQLConnection, ConnectionData>();
    }

    abstract void initializeConnection(ISQLConnection c, Connection jdbc);

    abstract Hashtable<String,Preference> createPreferenceSet();

    public Connection connect(ISQLConnection c, AbstractConnectionInfo info) 
                                                throws ISQLPluginException {
	    Connection jdbcConnection = null;
        info = (AbstractConnectionInfo) info.clone();  // use our own copy (we may alter its class loader property)
        try {
            // Ensure that the driver classes are dynamically loaded by the same ClassLoader used to load the plugin
            info.setClassLoader(this.getClass().getClassLoader());
            jdbcConnection = JDBCDrivers.connect(info);
            // With a null ISQL connection the caller gets a bare JDBC connection and
            // initializeConnection is not called.
            if (c != null) {
                initializeConnection(c, jdbcConnection);
            }
        }  catch (ClassNotFoundException ex) {
            // Every failure is wrapped in ISQLPluginException with a localized message; a missing
            // driver class gets a fixed message, and the other cases embed the cause's message.
            throw new ISQLPluginException(
		        SABundleBase.getBundle().getString("ERR_COULD_NOT_LOAD_DATABASE_DRIVER"), ex);
        } catch (UnsatisfiedLinkError ex) {
                         throw new ISQLPluginException(
		        SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT",
                                         ex.getLocalizedMessage()), ex);
	    } catch (SQLException ex) {
                         throw new ISQLPluginException(
		        SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT", 
                                         ex.getLocalizedMessage()), ex);
	    }catch (LogonException e) {
                         throw new ISQLPluginException(
		        SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_CONNECT",
                                         e.getLocalizedMessage()), e); 
		}
        return jdbcConnection;
    }



    public void disconnect(ISQLConnection c) throws ISQLPluginException {
        Connection jdbcConnection;
        // Starts true, so when commit handling is skipped a failure to close is rethrown; it
        // becomes false when handleCommitOnExit returns true.
        boolean failConnection = true;
        String showWarning;
        ConnectionData cd = _connectionDataTable.get(c);

        if (null == cd) {
            // Unknown or already disconnected connection.
            return;
        }

        jdbcConnection = c.getJDBCConnection();  

        // The SAISQLPlugin subclass first detaches its message handler; a failed cast or SQL error
        // there is ignored so the close still happens.
        if (this instanceof SAISQLPlugin) {
            try {
                ((IConnection)jdbcConnection).setASAMessageHandler(null);
            } catch(ClassCastException ex) {
            } catch (SQLException ex) {
            }
            // In this branch commit handling runs only for a non-utility database with
            // showOpenTransactionOnExitWarning equal to "1"; other plugins always run it.
            if (!cd.isUtilityDatabase()) {
                showWarning = getStringPreference(null, "showOpenTransactionOnExitWarning");
                if ("1".equals(showWarning)) {
                    failConnection = !handleCommitOnExit(jdbcConnection,
                                            "1".equals(getStringPreference(c, "commitOnExit")));
                }
            }
        } else {
            failConnection = !handleCommitOnExit(jdbcConnection,
                                    "1".equals(getStringPreference(c, "commitOnExit")));
        }
        
        try {
            // The isClosed check keeps a connection that is already closed from being closed
            // again.
            if (!jdbcConnection.isClosed()) {
                jdbcConnection.close();
            }
        } catch (SQLException ex) {
            // Trace: commit succeeded or was off gives failConnection false and the close error is
            // swallowed; commit failed or was skipped gives true and the close error is rethrown.
            if (failConnection) {
                throw new ISQLPluginException(
                    SABundleBase.getBundle().getFormattedString("ERR_COULD_NOT_DISCONNECT",
                                        ex.getLocalizedMessage()), ex);
            } 
        }
        
        // Reached only when no exception was rethrown above; after a rethrow the entry stays, so a
        // later disconnect call tries again.
        _connectionDataTable.remove(c);
    }

    /**
     * Copies the current connection keys in Hashtable order, which is unspecified; with no
     * connections the result is a zero-length array.
     */
    protected ISQLConnection[] getOpenConnections() {
        Set connections = _connectionDataTable.keySet();
        int size = connections.size();
        ISQLConnection array[] = new ISQLConnection[size];
        if (size > 0) {
            connections.toArray(array);
        }
        return array;
    }

    /**
     * Returns false only when commitOnExit is set and the commit throws; the formatted error is
     * then written to the host's default IO. A closed connection skips the commit and counts as
     * success.
     */
    protected boolean handleCommitOnExit(
          Connection    conn, 
          boolean       commitOnExit)
    {
        boolean status = true;

        if (commitOnExit) {
            try {
                if (!conn.isClosed()) {
                    conn.commit();
                }
            } catch (SQLException sqlex) {
                String sqlTxt = gatherSQLExceptionInfo("ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", sqlex);
                _isqlHost.getDefaultIO().writeln(sqlTxt, 2);
                status = false;
            }
        }
        return status;
    }

    public boolean setISQLHost(ISQLHost host)
    {
        boolean status = true;

        // We require ISQL 17 or higher
        //
        if (host.getVersion()[0] < 17) {
            // A host older than major version 17 is refused and _isqlHost is left unchanged.
            status = false;
        } else {
            _isqlHost = host;
        }
        return status;
    }

    ISQLHost getISQLHost() {
        return _isqlHost;
    }
    
    /**
     * Returns major, minor and patch from the connection's data, or null for a connection that is
     * not in the table.
     */
    public int[] getDatabaseVersion(ISQLConnection c)
    {
        ConnectionData cd = _connectionDataTable.get(c);
        int version[];
        
        if (null != cd) {
            version = new int[3];
            version[0] = cd.getMajorVersion();
            version[1] = cd.getMinorVersion();
            version[2] = cd.getPatchVersion();
        } else {
            version = null;
        }
        return version;
    }
    
    public boolean supportsPlanViewer()
    {
        return true;
    }

    /**
     * Looks in the connection's preference table when one exists, otherwise in
     * _defaultPreferences, which must then already be built; an unknown preferenceID counts as
     * unlocked.
     */
    public boolean isPreferenceLocked(ISQLConnection c, String preferenceID)
    {
        boolean locked = false;
        ConnectionData cd;
        Hashtable preferenceTable = null;
        Preference pref;

        if (c != null) {
            cd = _connectionDataTable.get(c);
            
            if (cd != null) {
                preferenceTable = cd.getPreferences();
            }
        }
        // The first check will be null if the plugin is called when no 
        // connection is open.
        //
        if (preferenceTable == null) {
            preferenceTable = _defaultPreferences;
        }
        pref = (Preference) preferenceTable.get(preferenceID);
        if (pref != null) {
            locked = pref.isLocked();
        }
        return locked;
    }

    /**
     * For each ID a set temporary value wins when the preference allows one; otherwise the
     * plugin-wide value from _defaultPreferences is returned, even when the lookup table was the
     * connection's. Example: IDs {"a","zz"} with only "a" known give {value of a, null}.
     */
    public String[] getPreferenceValues(ISQLConnection c, String... preferenceIDs) {
        Hashtable preferenceTable = null;

        if (c != null) {
            ConnectionData cd = _connectionDataTable.get(c);
            
            if (cd != null) {
                preferenceTable = cd.getPreferences();
            }
        }

        // The first check will be null if the plugin is called when no 
        // connection is open.
        //
        if (preferenceTable == null) {
            // Without connection data a fresh set from the subclass is used only for this lookup;
            // it is not kept.
            preferenceTable = createPreferenceSet();
        }

        String[] values = new String[preferenceIDs.length];
        for (int i = 0; i < preferenceIDs.length; i++) {
            Preference pref = (Preference) preferenceTable.get(preferenceIDs[i]);
            if (pref != null) {
                if (pref.allowsTempValue() && pref.getTempValue() != null) {
                    values[i] = pref.getTempValue();
                } else {
                    // Requires _defaultPreferences to hold every ID found in the lookup table, or
                    // this throws NullPointerException.
                    values[i] = (_defaultPreferences.get(preferenceIDs[i])).getValue();
                }
            }
        }

        return values;
    }

    /**
     * The array holds the same Preference objects as the chosen table, in Hashtable order, not
     * copies.
     */
    public ISQLPreference[] getPreferences(ISQLConnection c)
    {
        Hashtable preferences = null;
        Preference pref;
        ConnectionData cd;
        boolean useConnectionTable = false;
        
        if (c != null) {
            cd = _connectionDataTable.get(c);
            if (cd != null) {
                preferences = cd.getPreferences();
                useConnectionTable = true;
            }
        }
        // The 2nd check will be true if the plugin is called when no
        // connection is open.
        //
        
        if (preferences == null) {
            if (_defaultPreferences == null) {
                // The returned set is discarded and the next step reads _defaultPreferences, so
                // this depends on the call filling that field, as createPreferenceSet(String[])
                // does on its first run.
                createPreferenceSet();
            }
            preferences = _defaultPreferences;
        }

        Collection prefs = preferences.values();
        ISQLPreference prefArray[] = new ISQLPreference[preferences.size()];
        int i = 0;

        for (Iterator it = prefs.iterator(); it.hasNext();) {
            pref = (Preference) it.next();
            prefArray[i++] = pref;
        }
        
        // Propagate the connection's preferences to the default preferences
        // table.
        //
        if (useConnectionTable) {
            // Puts the connection's Preference objects into _defaultPreferences under the same
            // names, so both tables then share those objects.
            updateDefaultPreferences(preferences);
        }
        return prefArray;
    }

    /**
     * With applyToConnection, a known connection and a preference that allows temporary values,
     * only that connection's temporary value is set. Otherwise the plugin-wide value is set and
     * that connection's temporary value is cleared. An ID not in _defaultPreferences changes
     * nothing and sends no notification.
     */
    public void setPreferenceValue(ISQLConnection c, boolean applyToConnection, 
                                    String preferenceID, String value)
    {
        Preference defaultPref, cPref;
        boolean changedPreference= false;
        ConnectionData cd;

        defaultPref = _defaultPreferences.get(preferenceID);
        if (defaultPref != null) {
            cd = _connectionDataTable.get(c);
            if (applyToConnection && defaultPref.allowsTempValue() &&
                    cd != null) {
                cPref = cd.getPreferences().get(preferenceID);
                // Assumes the connection's table holds every name that _defaultPreferences holds;
                // otherwise cPref is null.
                cPref.setTempValue(value);
            } else {
                defaultPref.setValue(value);
                if (cd != null) {
                    cPref = cd.getPreferences().get(preferenceID);
                    cPref.setTempValue(null);
                }
            }
            
            // Tell ISQL that the preference has changed. If applyToConnection
            // is true, the connection is passed so the setting is kept only
            // for that connection; otherwise null is passed.
            //
            changedPreference = true;
        }
        
        if (changedPreference) {
            getISQLHost().notifyPreferenceChange(this, preferenceID, value,
                                                    (applyToConnection) ? c : null);
        }
    }

    /**
     * Sets a per-connection override without notifying the host; a connection with no data is
     * ignored.
     */
    void setTemporaryStringPreference(ISQLConnection c, String name, String value)
    {
        ConnectionData cd = _connectionDataTable.get(c);
        if (cd != null) {
            Preference pref = cd.getPreferences().get(name);
            pref.setTempValue(value);
        }
    }
    
    void setStringPreference(String name, String value)
    {
        // name must exist in _defaultPreferences, or getValue throws NullPointerException.
        Preference pref = _defaultPreferences.get(name);
        boolean changed = false;
        String oldValue;

        oldValue = pref.getValue();
        // Null-safe inequality test, so the host is notified only on a real change: "1" to "0"
        // notifies, "1" to "1" does not.
        if ((value == null && oldValue != null) ||
            (value != null && oldValue == null) ||
            (value != null && oldValue != null && !(oldValue.equals(value)))) {
            pref.setValue(value);
            changed = true;
        }
        if (changed) {
            getISQLHost().notifyPreferenceChange(this, name, value, null);
        }
    }

    /**
     * Names not in _defaultPreferences are read from the host under this plugin's ID. For a known
     * name the plugin-wide value is returned, unless temporary values are allowed and the
     * connection has one set; then the connection Preference's getValue result is returned.
     */
    String getStringPreference(ISQLConnection c, String name)
    {
        Preference defaultPref;
        String value;

        defaultPref = _defaultPreferences.get(name);
        if (null == defaultPref) {
            value = _isqlHost.getStringPreference(c, getPluginID(), name);
        } else {
            value = defaultPref.getValue();
            Preference cPref;
            if (defaultPref.allowsTempValue()) {
                ConnectionData cd = _connectionDataTable.get(c);
                if (cd != null) {
                    cPref = cd.getPreferences().get(name);
                    if (cPref.getTempValue() != null) {
                        value = cPref.getValue();
                    }
                }
            } 
        }
        return (value);
    }

    void setIntPreference(String name, int value) {
        setStringPreference(name, Integer.toString(value));
    }
    
    void setBooleanPreference(String name, boolean value) {
        // Booleans are stored as "1" and "0", matching decodeBoolean and the "1".equals checks in
        // disconnect.
        setStringPreference(name, (value) ? "1" : "0");
    }

    /**
     * Result: the localized heading, the formatted message, then a blank line and the message of
     * the next chained exception; only the first chained exception is added.
     */
    private static String gatherSQLExceptionInfo(String resBundleKey,
                                                 SQLException sqlex) {
        StringBuilder builder = new StringBuilder();
		    SABundleBase bundle = SABundleBase.getBundle();

        builder.append(bundle.getString(resBundleKey));
        builder.append("\n");

        String msg = formatSQLExceptionMessage(sqlex);
        builder.append(msg);
        builder.append("\n");

        SQLException chained = sqlex.getNextException();

        if (chained != null) {
            builder.append("\n");
            builder.append(chained.getMessage());
        }
        return builder.toString();
    }

    private static String formatSQLExceptionMessage(SQLException ex) {
        String msg;
        LineSplitter splitter;
        StringBuilder builder = new StringBuilder();
        SABundleBase bundle = SABundleBase.getBundle();

        msg = ex.getLocalizedMessage();
        if (msg != null && msg.length() > 0) {

            // If the error message starts with something like
            // "[jConnect]...,
            //          then skip this part of the message.
            //
            // Assumes the brackets don't start or end with whitespace.

            Pattern pattern = Pattern.compile("\\A(\\[[^\\]]+\\])+");

            Matcher matcher = pattern.matcher(msg);

            if (matcher.find()) {
                msg = msg.substring(matcher.end());
                // The rest of the text goes to LineSplitter with a width of 72, and its lines are
                // joined with newlines.
                splitter = new LineSplitter(msg, 72);
            } else {
                splitter = new LineSplitter(msg, 72);
            }

            while (splitter.hasMoreLines()) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(splitter.nextLine());
            }
        }
        // A missing SQLSTATE is replaced by a localized placeholder; the error code and state line
        // is always added, even when the message was empty.
        String sqlState = ex.getSQLState();
        if (sqlState == null) {
            sqlState = bundle.getString("ERR_NO_SQLSTATE");
        }

        builder.append("\n");
        builder.append(bundle.getFormattedString("ERR_SQLCODE_AND_ODBC_3_STATE",
                                 Integer.toString(ex.getErrorCode()), sqlState));

        return builder.toString();
    }
    /**
     * Copies each entry by key, replacing any default of the same name.
     */
    private void updateDefaultPreferences(Hashtable<String,Preference> prefs)
    {
        String key;

        for (Iterator it = prefs.keySet().iterator(); it.hasNext();) {
            key = (String) it.next();
            _defaultPreferences.put(key, prefs.get(key));
        }
    }

    public String getHelpIDForError(int errorCode) {
        return SAHelpManager.getHelpIDForError(errorCode);
    }
    
    public String[] getHelpIDForSQL(String sql) {
        return LocalHelpManager.hasHelpForSQL(sql);
    }

    public boolean showHelp(Window win, String helpID) {
        LocalHelpManager.showHelp(win, helpID);
        return true;   // Help successfully launched
    }
    
    /**
     * Refreshes help only when a help window is already open; returns true either way.
     */
    public boolean updateHelp(Window win, String helpID) {
        if (LocalHelpManager.isHelpOpen()) {
            LocalHelpManager.showHelp(win, helpID);
        }
        return true;
    }
    
    /**
     * Build the query whose single result row holds one column per
     * requested connection property, in the order of the properties array.
     */
    protected abstract String composeSQLForGetConnectionProperties(
                            ISQLConnection c, ConnectionPropertyID properties[]); 

    /**
     * Runs the subclass query and copies the first row's columns into the result in the order of
     * properties; if there is no row every entry stays null.
     */
    public String[] getConnectionProperties(
                        ISQLConnection c, ConnectionPropertyID properties[]) 
                                throws ISQLPluginException {
        Statement s = null;
        ResultSet         rs = null;
        String            sql = null;
        String            array[] = new String[properties.length];
                
        sql = composeSQLForGetConnectionProperties(c, properties);
                
        try {
            s = c.getJDBCConnection().createStatement();         
            rs = Fortify.checkedExecuteQuery(s, sql);
            if (rs.next()) {

                for (int i = 0; i < array.length; i++) {
                    array[i] = rs.getString(i + 1);
                }

                int hostnameIndex = -1;
                int ip_addressIndex = -1;
                for (int i = 0; i < array.length; i++) {
                    if (properties[i] == ConnectionPropertyID.HOST_TCPIP_ADDRESS) {
                        ip_addressIndex = i;
                    } else if (properties[i] == ConnectionPropertyID.HOST_NAME) {
                        hostnameIndex = i;
                    }
                }

                // When both host name and address were requested and a host name came back, the
                // address is replaced by a local lookup of that name; a failed lookup keeps the
                // server's value.
                if (ip_addressIndex != -1 && hostnameIndex != -1 &&
                        array[hostnameIndex] != null && array[hostnameIndex].length() != 0) {
                    try {
                        InetAddress addr = InetAddress.getByName(array[hostnameIndex]);
                        array[ip_addressIndex] = addr.getHostAddress();
                    } catch (UnknownHostException ex) {
                        ;       // Keep the value returned by the server.
                    }
                }
                for (int i = 0; i < array.length; i++) {
                    // A port of "0" is reported as null, and a connection string is replaced by
                    // its canonical form from ASAConnect.
                    if (properties[i] == ConnectionPropertyID.SERVER_TCPIP_PORT && 
                            array[i] != null && array[i].equals("0")) {
                        array[i] = null;
                    }
                    else if (properties[i] == ConnectionPropertyID.CONNECTION_STRING && 
                                array[i] != null) {
                        ASAConnect.install();       // ensure we have ASA classes loaded for the following call
                        array[i] = ASAConnect.getCanonicalConnectionString(array[i]);
                    } 
                }
            }
            
        } catch (SQLException ex) {
            // SQL errors are wrapped; the statement is closed in every case, and under JDBC that
            // also closes its result set.
            throw new ISQLPluginException(ex);
        } finally {
            if (s != null) {
                try {
                   s.close();
                } catch (SQLException wontHappen) {
                }
                s = null;
            }
        }
        return array;
    }
    
    /**
     * Doubles every single quote and backslash, so it's\x becomes it''s\\x; a string with neither
     * is returned as it is, and null throws.
     */
    static String escapeForSQL(String s) {
        if ((s.indexOf('\'') != -1) || (s.indexOf('\\') != -1)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); ++i) {
                char ch = s.charAt(i);
                if ((ch == '\'') || (ch == '\\')) {
                    sb.append(ch);
                }
                sb.append(ch);
            }
            s = sb.toString();
        }
        return s;
    }
    
    /**
     * The password is set to "***" only while the connection string is built, so the string holds
     * the mask, and then the cached value is put back.
     */
    protected String formatConnectionString(ISQLConnection c)
    {
        AbstractConnectionInfo info;
        info = c.getConnectionInfo();
        String escapedConnectionString, cachedPassword;
         
        cachedPassword = info.getPassword();
        if (cachedPassword != null) {    // Don't put the password in the SQL statement
            info.setPassword("***");
        }
        escapedConnectionString = escapeForSQL(info.getConnectionString());
        info.setPassword(cachedPassword);       // Restore password
        return escapedConnectionString;
    }

    public boolean supportsStoredProcedures() {
        return true;
    }

    /**
     * Names are passed through SQLUtils.toSQLString before being placed in the query; text from
     * SYSSOURCE is preferred, with proc_defn used when it is null.
     */
    protected String getSQLToGetProcedureSource(String schema, 
                                                String procName)
    {
         StringBuilder buf = new StringBuilder();

         buf.append("SELECT ISNULL(S.source,P.proc_defn) ");
         buf.append("FROM SYS.SYSPROCEDURE P JOIN SYS.SYSUSER U ");
         buf.append("ON U.user_id=P.creator ");
         buf.append("LEFT OUTER JOIN SYS.SYSSOURCE S ");
         buf.append("ON S.object_id=P.object_id ");
         buf.append("WHERE P.proc_name=");
         buf.append(SQLUtils.toSQLString(procName));
         buf.append(" AND U.user_name=");
         buf.append(SQLUtils.toSQLString(schema));
         return buf.toString();
    }

    /**
     * Reads the first column of the first row into _sql on whatever thread runs it; any SQL error
     * or missing row leaves _sql null, and the connection reference is dropped when it finishes.
     */
    private class ProcedureSourceRunner implements Runnable
    {
        ProcedureSourceRunner(ISQLConnection c, 
                              String schema, String procedureName)
        {
            _connection = c;
            _schema = schema;
            _procedureName = procedureName;
        }

        String getSQL() {
            return _sql;
        }

        public void run() 
        {
            Statement s = null;
            ResultSet rs = null;
            Connection jdbc = _connection.getJDBCConnection();
            
            String sql = getSQLToGetProcedureSource(_schema, _procedureName);
            
            try {
                s = jdbc.createStatement();
                rs = Fortify.checkedExecuteQuery(s, sql);
                if (rs.next()) {
                    _sql = rs.getString(1);
                }
            } catch (SQLException ex) {
                // Ignored; the procedure source is left unset.
            } finally {
                if (rs != null) {
                    try {
                        rs.close();
                    } 
                    catch (SQLException wontHappen) {
                    }
                    rs = null;
                }
                if (s != null) {
                    try {
                        s.close();
                    } 
                    catch (SQLException wontHappen) {
                    }
                    s = null;
                }
            }
            _connection = null;
        }
        private ISQLConnection _connection; 
        private String _schema, _procedureName;
        private String _sql;         // SQL Text used to create procedure
    }

    public String getProcedureSQL(ISQLConnection c, String procQualifier, 
                                                String schema, String procName) 
           throws SQLException 
    {
        // Input params are assumed to have been validated already.
        //
        ProcedureSourceRunner r = new ProcedureSourceRunner(c, schema, procName);
        String sql;
        
        try {
            c.executeOnWorkerThread(r, true);
            // The runner's result is read after executeOnWorkerThread returns; a missing procedure
            // and any exception both give null.
            sql = r.getSQL();
        } catch (Exception ex) {  // unknown exception executing on worker thread.
            sql = null;
        }
       
       return sql;
    }

    public String getProcedureSignature(ISQLConnection c, String procQualifier, 
                                        String schema, String procName)
                                 throws SQLException
    {
        // No signature is built; the result is always an empty string.
        return("");
    }
    
    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void updatePreferenceDefaults(String[] defaults) {
    }
    
    /**
     * The first call builds _defaultPreferences from the pairs and returns that same table. Later
     * calls return a new table of Preferences built from the existing defaults for the same names,
     * so changes to them leave the defaults alone.
     */
    protected Hashtable<String,Preference> createPreferenceSet(String[] defaultPrefs)
    {
        Hashtable<String,Preference> prefHash = new Hashtable<String,Preference>();

        if (_defaultPreferences == null ) {

            ISQLPreference savedPreferences[] = _isqlHost.getSavedPluginPreferences(getPluginID());
            String lockedPreferences[] = _isqlHost.getLockedPluginPreferences(getPluginID());

            // defaultPrefs holds name/default-value pairs. A saved value from
            // the host takes precedence; otherwise the default is used and
            // the lock state comes from the host's locked preference list.
            l0:
            for (int i = 0; i <  defaultPrefs.length; i += 2) {
                String name = defaultPrefs[i];
                String defaultValue = defaultPrefs[i + 1];
                String value;
                
                if (savedPreferences != null) {
                    for (int j = 0; j < savedPreferences.length; j++) {
                        if ((savedPreferences[j]).getName().equals(name)) {
                            value = (savedPreferences[j]).getValue();
                            boolean locked = (savedPreferences[j]).isLocked();
                            prefHash.put(name, new Preference(name, defaultValue, value, locked));
                            // A saved preference supplies both value and lock and skips the host's
                            // locked list; the default is still kept in the Preference.
                            continue l0;
                        }
                    }
                } 
                value = defaultValue;

                boolean locked = false;
                if (lockedPreferences != null) {
                    for (int j = 0; j < lockedPreferences.length; j++) {
                        if (lockedPreferences[j].equals(name)) {
                            locked = true;
                            break;
                        }
                    }
                }

                prefHash.put(name, new Preference(name, defaultValue, value, 
                                                    locked));
            }
            _defaultPreferences = prefHash;
        } else {
            for (int i = 0; i <  defaultPrefs.length; i += 2) {
                String name = defaultPrefs[i];
                Preference existingPref = _defaultPreferences.get(name);
                Preference pref = new Preference(existingPref);
                prefHash.put(name, pref);
            }
        }
        return prefHash;
    }

}
