/*
 * Plugin that lets the host work with any ODBC data source through GenericConnectionInfo. The -c
 * and -datasource command-line options are merged into a connection info, and connect turns that
 * into a JDBC connection while recording a usage count. getDatabaseVersion reads the version back
 * from driver metadata. The remaining capability queries answer false, null or all-null values,
 * supportsODBCDriver and supportsODBCDSN accept anything, and the stored-procedure and locking
 * methods throw UnsupportedOperationException, in line with supportsStoredProcedures and
 * supportsLocking returning false.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.logon.GenericConnectionInfo;
import com.sybase.asa.logon.GenericDatabaseSource;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.ODBCUtils;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.FeatureTracker;

import java.awt.Image;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLHost;
import sybase.isql.ISQLLockingViewer;
import sybase.isql.ISQLPlanViewer;
import sybase.isql.ISQLPlugin;
import sybase.isql.ISQLPluginException;
import sybase.isql.ISQLPreference;

public class GenericODBCPlugin implements ISQLPlugin {
    /**
     * IDs handed to the parser and returned by each parsed option's getID for the switch below.
     */
    private static final int CONNECTION_STRING = 1;
    private static final int DATASOURCE = 2;
    private static final int UNKNOWN_OPTION = 3;

    private ISQLHost _host = null;

    /**
     * Returns the arguments unchanged and consumes none.
     */
    public String[] processCommandLineOptions(String[] commandLineArgs) {
        return commandLineArgs;
    }

	/**
	 * Builds a connection info from the arguments and returns it only when it names a DSN or
	 * FILEDSN. For a DSN, it is returned only when the affinity is NONE, or the DSN's driver type
	 * is known and names none of SQL Anywhere, Adaptive Server Enterprise, Sybase or SAP. A
	 * FILEDSN with no DSN is returned whatever the affinity.
	 */
	public AbstractConnectionInfo getConnectionInfoFromCommandLineOptions(String[] commandLineArgs,
																		  CommandLineOptionAffinity affinity) {
		GenericConnectionInfo connInfo = new GenericConnectionInfo();

		CommandLineOptionMetaData metaDatas[] = {
			new CommandLineOptionMetaData("c", 1, CONNECTION_STRING),
			new CommandLineOptionMetaData("datasource", 1, DATASOURCE),
			new CommandLineOptionMetaData("", 6, UNKNOWN_OPTION)
		};
		
		try {
			// A parse error throws IllegalArgumentException, which is swallowed; the loop then
			// never runs and the checks below judge the untouched connection info.
			CommandLineOption options[] = CommandLineParser.parse("dbisql", commandLineArgs, metaDatas);
			if (options != null) {
				for (int i = 0; i < options.length; i++) {
					switch (options[i].getID()) {
					case CONNECTION_STRING:
						connInfo.mergeConnectionString(options[i].getValue());
						break;
					case DATASOURCE:
						connInfo.setParameter("DSN", options[i].getValue());
						break;
					case UNKNOWN_OPTION:
						break;
					}
				}
			}
		} catch (IllegalArgumentException iae) {
		}

		// Require either a DSN or File DSN parameter for a return
		String dsn = connInfo.getParameter("DSN");
		String fileDsn = connInfo.getParameter("FILEDSN");
		if (dsn == null && fileDsn == null) {
			return null;
		}
		if (dsn != null) {
			String type = ODBCUtils.getDSNType(dsn);
			if (type != null) {
				// Example: with an affinity other than NONE, a DSN whose driver type contains SAP
				// gives null, as does a DSN whose type cannot be found; with NONE, both are
				// returned.
				if ((type.contains("SQL Anywhere") || (type.contains("Adaptive Server Enterprise") || type.contains("Sybase") || type.contains("SAP")))
					&& affinity != ISQLPlugin.CommandLineOptionAffinity.NONE) {
						return null;
				}
			} else if (affinity != ISQLPlugin.CommandLineOptionAffinity.NONE) {
				return null;
			}
		}

		return connInfo;
	}
	
	public boolean setISQLHost(ISQLHost host) {
        _host = host;
        return true;
    }

    @Override
    public String getPluginID() {
        return "Generic";
    }
    
    public String getPluginName() {
        return "Generic ODBC Database";
    }
    
    /**
     * The size argument is ignored, and the same database16 image is returned for any size.
     */
    public Image getPluginImage(int imageSize) {
        return LogonImages.getImage("database16");
    }
    
    public LogonSource getLogonSource() {
        LogonSource source = new GenericDatabaseSource(0);
        // The source gets this plugin's class loader, as connect does for the connection info.
        source.setClassLoader(getClass().getClassLoader());
        return source;
    }
    
    public boolean supportsPlanViewer() {
        return false;
    }
    
    public ISQLPlanViewer getPlanViewer(ISQLConnection connection) {
        return null;
    }
    
    public ISQLPreference[] getPreferences(ISQLConnection connection) {
        return null;
    }
    
    public String[] getPreferenceValues(ISQLConnection connection, String... preferenceName) {
        return null;
    }

    public void setPreferenceValue(ISQLConnection connection, boolean isPermanent, String preferenceName, String value) {
    }
    
    public boolean isPreferenceLocked(ISQLConnection connection, String preferenceName) {
        return false;
    }

    public AbstractConnectionInfo getConnectionInfo() {
        return new GenericConnectionInfo();
    }
    
    public boolean supportsODBCDriver(String driverName) {
		return true;
	}

    public boolean supportsODBCDSN(String dsn) {
		return true;
	}

    /**
     * Any connection info that is not a GenericConnectionInfo is rejected with
     * IllegalArgumentException outside the try, so that error is not wrapped. A SQLException from
     * opening the connection becomes ISQLPluginException carrying its localized message.
     */
    public Connection connect(ISQLConnection connection, AbstractConnectionInfo connectionInfo) throws ISQLPluginException {
        if (!(connectionInfo instanceof GenericConnectionInfo)) {
            throw new IllegalArgumentException("Expected GenericConnectionInfo, got " + connectionInfo.getClass().getName());
        }

        try {
            connectionInfo.setClassLoader(getClass().getClassLoader());
            Connection jdbcConnection = ((GenericConnectionInfo) connectionInfo).getConnection();
            String databaseProductName = null;
            String versionString = null;
            // Metadata failures are ignored so that a connection that opened is still returned;
            // missing values become UnknownProduct and UnknownVersion so the tracking key holds no
            // nulls.
            try {
                DatabaseMetaData dbmd = jdbcConnection.getMetaData();
                databaseProductName = dbmd.getDatabaseProductName();
                versionString = dbmd.getDatabaseProductVersion();
            }
            catch (SQLException e)
            {
            }
            if (databaseProductName == null) {
                databaseProductName = "UnknownProduct";
            }
            if (versionString == null) {
                versionString = "UnknownVersion";
            }

            FeatureTracker.increment(new String[] {"isql", getPluginID(), "connect",
                                     databaseProductName, versionString});
            return jdbcConnection;
        } catch (SQLException sqe) {
            throw new ISQLPluginException(sqe.getLocalizedMessage(), sqe);
        }
    }
    
	public void disconnect(ISQLConnection connection) throws ISQLPluginException {
        // Closes the JDBC connection held by the host's connection object, and a close failure is
        // ignored.
        Connection jdbcConnection = connection.getJDBCConnection();
        
        try {
            jdbcConnection.close();
        } catch (SQLException sqe) {
            // In any event, it's too late to do anything about it now!
        }
    }

    public String getPlanFileExtension() {
        return null;
    }
    
    public Customizable getCustomizableObject(ISQLConnection connection) {
        return null;
    }

    /**
     * Returns {major, minor, 0} from driver metadata, for example {15, 7, 0} for a driver
     * reporting 15 and 7. The third element is always 0, and null comes back if a metadata call
     * throws.
     */
    public int[] getDatabaseVersion(ISQLConnection connection) {
        int[] version = null;

        try {
            DatabaseMetaData dbmd = connection.getJDBCConnection().getMetaData();
            version = new int[] { dbmd.getDatabaseMajorVersion(), dbmd.getDatabaseMinorVersion(), 0 };
        } catch (SQLException e) {
            // ignore  the exception.
        }
        return version;
    }

    public String[] getConnectionProperties(ISQLConnection connection, ConnectionPropertyID[] propertyIDs) {
        // No properties are known for a generic connection
        String[] propertyValues = new String[propertyIDs.length];
        Arrays.fill(propertyValues, null);
        return propertyValues;
    }

    public String getHelpIDForError(int errorNumber) {
        return null;
    }

    public String[] getHelpIDForSQL(String sqlStatement) {
        return null;
    }

    public boolean showHelp(Window parent, String helpID) {
        return false;
    }

    public boolean updateHelp(Window parent, String languagePreference) {
        return false;
    }

    public boolean supportsStoredProcedures() {
        return false;
    }
    
    public String getProcedureSQL(ISQLConnection connection, String catalog, String schema, String procedureName)
        throws SQLException {
        // Throws for any input; supportsStoredProcedures returns false, so no procedure SQL or
        // signature is offered.
        throw new UnsupportedOperationException();
    }
    
    public String getProcedureSignature(ISQLConnection connection, String catalog,
                                        String schema, String procedureName) throws SQLException {
        throw new UnsupportedOperationException();
    }
    
    public boolean supportsLocking() {
        return false;
    }

    public int getLockedTableCount(Connection connection) {
        // Like getLockingViewer, throws for any input, consistent with supportsLocking returning
        // false.
        throw new UnsupportedOperationException();
    }

    public ISQLLockingViewer getLockingViewer(Connection connection) {
        throw new UnsupportedOperationException();
    }

    /**
     * Both statement hooks do nothing for generic connections.
     */
    public void statementExecuting(ISQLConnection connection, Statement statement, String sql) {
    }

    public void statementExecuted(ISQLConnection connection, Statement statement, String sql) {
    }

    public int getLineNumberFromError(SQLException sqlException, String sql) {
        return 0;
    }

    private static boolean dbgEnabled() {
        return false;
    }
}
