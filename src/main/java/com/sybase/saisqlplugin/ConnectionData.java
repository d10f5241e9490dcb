/*
 * Gathers per-connection facts once, in the constructor. For a SQL Anywhere connection (isASA), it
 * checks whether the catalog is the utility database and asks db_property('ReadOnly') for
 * read-only status. For every connection, it parses the driver's product version into major,
 * minor, patch and build numbers. Each probe catches its SQLException, so a failed probe leaves
 * false or untouched version fields rather than aborting construction. The getters only return
 * what the constructor stored, and the preference table is held as the same object that was passed
 * in.
 */
package com.sybase.saisqlplugin;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sybase.isql.ISQLConnection;

//
// Keeps track of generic data and preferences associated with a connection
// to an SA database, and takes care of getting that information from the
// database when required.
//
class ConnectionData {
    private Hashtable<String, Preference> _preferences;
    private boolean _isUtilityDatabase;
    private boolean _isReadOnly;
    private int _saMajorVersion;
    private int _saMinorVersion;
    private int _saPatchVersion;
    private int _saBuildNumber;

    ConnectionData(ISQLConnection connection, Connection sqlConn, Hashtable<String, Preference> prefs, boolean isASA) {
        _preferences = prefs;

        if (isASA) {
            try {
                String catalogName = sqlConn.getCatalog();
                // The catalog name is matched ignoring case; a null name or a failing getCatalog
                // gives false.
                _isUtilityDatabase = catalogName != null && catalogName.equalsIgnoreCase("UTILITY_DB");
            } catch (SQLException sqe) {
                _isUtilityDatabase = false;
            }

            Statement stmt = null;
            ResultSet result = null;
            // Set before the query so that a failing query leaves the database treated as
            // writable; only the value On, in any case, marks it read-only.
            _isReadOnly = false;
            try {
                stmt = sqlConn.createStatement();
                result = stmt.executeQuery("select db_property('ReadOnly')");
                result.next();
                String ro = result.getString(1);
                _isReadOnly = ro != null && ro.equalsIgnoreCase("On");
            } catch (SQLException sqe) {
            } finally {
                // The result set is closed before its statement, and each close failure is
                // ignored.
                if (result != null) {
                    try {
                        result.close();
                    } catch (SQLException sqe) {
                    }
                }
    
                if (stmt != null) {
                    try {
                        stmt.close();
                    } catch (SQLException sqe) {
                    }
                }
            }
        } else {
            _isUtilityDatabase = false;
            _isReadOnly = false;
        }

        // Runs for non-SQL Anywhere connections too; if getMetaData or getDatabaseProductVersion
        // throws, memorizeVersionNumber is skipped and all four version fields stay 0 rather than
        // taking the fallback.
        try {
            String productVersion = sqlConn.getMetaData().getDatabaseProductVersion();
            memorizeVersionNumber(productVersion);
        } catch (SQLException sqe) {
        }
    }

    int getMajorVersion() {
        return _saMajorVersion;
    }

    int getMinorVersion() {
        return _saMinorVersion;
    }

    int getPatchVersion() {
        return _saPatchVersion;
    }

    /**
     * Tries three sources in order, each only if the earlier ones failed: a four-number version,
     * then an IQ-style product/version string mapped through IQ_TO_ASA_VERSION_TABLE, and finally
     * fixed default numbers.
     */
    private void memorizeVersionNumber(String productVersion) {
        boolean ok = false;

        if (productVersion == null) {
            productVersion = "";
        }

        StringTokenizer st = new StringTokenizer(productVersion, " .()");
        if (st.countTokens() >= 4) {
            try {
                _saMajorVersion = Integer.parseInt(st.nextToken());
                _saMinorVersion = Integer.parseInt(st.nextToken());
                _saPatchVersion = Integer.parseInt(st.nextToken());
                _saBuildNumber = Integer.parseInt(st.nextToken());
                ok = true;
            } catch (NumberFormatException nfe) {
            }
        }

        // Only tried when the string contains a slash. The product name must equal SAP IQ or
        // Sybase IQ ignoring case, or contain "data lake" in exactly that case.
        if (!ok && productVersion.indexOf('/') != -1) {
            StringTokenizer st1 = new StringTokenizer(productVersion, "/");
            if (st1.countTokens() >= 2) {
                String product = st1.nextToken();
                if (product.equalsIgnoreCase("SAP IQ") || product.equalsIgnoreCase("Sybase IQ") ||
                    product.contains("data lake")) {
                    // <productname>/<major>.<minor>.<patch>/other_stuff
                    String version = st1.nextToken();
                    // Example: "Sybase IQ/12.6.3/x" gives 12, 6 and 3, which must match a key row
                    // exactly.
                    StringTokenizer st2 = new StringTokenizer(version, ".");
                    if (st2.countTokens() >= 3) {
                        try {
                            int iqMajor = Integer.parseInt(st2.nextToken());
                            int iqMinor = Integer.parseInt(st2.nextToken());
                            int iqPatch = Integer.parseInt(st2.nextToken());

                            // Steps by two because even rows hold IQ versions and the following
                            // odd row holds the SA version to use. The first match wins, and a
                            // version with no matching row leaves ok false.
                            for (int i = 0; i < IQ_TO_ASA_VERSION_TABLE.length; i += 2) {
                                if (IQ_TO_ASA_VERSION_TABLE[i][0] == iqMajor &&
                                    IQ_TO_ASA_VERSION_TABLE[i][1] == iqMinor &&
                                    IQ_TO_ASA_VERSION_TABLE[i][2] == iqPatch) {
                                    _saMajorVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][0];
                                    _saMinorVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][1];
                                    _saPatchVersion = IQ_TO_ASA_VERSION_TABLE[i + 1][2];
                                    _saBuildNumber  = 0;
                                    ok = true;
                                    break;
                                }
                            }
                        } catch (NumberFormatException nfe) {
                        }
                    }
                }
            }
        }

        // Reached when neither format parsed, including a null or empty version string.
        if (!ok) {
            _saMajorVersion = 17;
            _saMinorVersion = 0;
            _saPatchVersion = 11;
            _saBuildNumber  = 7458;
        }
    }

    // Pairs of rows: IQ version followed by the matching SA version.
    private static final int IQ_TO_ASA_VERSION_TABLE[][] = {
        { 12, 6, 0 }, {  9, 0, 1 },
        { 12, 6, 1 }, {  9, 0, 2 },
        { 12, 6, 2 }, {  9, 0, 2 },
        { 12, 6, 3 }, {  9, 0, 2 },
        { 12, 6, 4 }, {  9, 0, 2 },
        { 12, 6, 5 }, {  9, 0, 2 },
        { 12, 6, 6 }, {  9, 0, 2 },
        { 12, 6, 7 }, {  9, 0, 2 },
        { 12, 6, 8 }, {  9, 0, 2 },
        { 12, 6, 9 }, {  9, 0, 2 },
        { 12, 7, 0 }, {  9, 0, 2 }
    };

    Hashtable<String, Preference> getPreferences() {
        return _preferences;
    }

    boolean isUtilityDatabase() {
        return _isUtilityDatabase;
    }

    boolean isReadOnly() {
        return _isReadOnly;
    }


    private static boolean dbgEnabled() {
        return false;
    }
}
