/*
 * Stand-in for the query tool host's plug-in interface (the host program is not in the tree).
 */
package sybase.isql;

import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.logon.AbstractConnectionInfo;

import java.awt.Image;
import java.awt.Window;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A database plug-in of the host: command line, logon, connect, preferences, plans, help, locks.
 */
public interface ISQLPlugin
{
    /** How strongly the command line must point at a plug-in before it claims the options. */
    enum CommandLineOptionAffinity { STRONG, WEAK, NONE }

    /** The connection properties the host asks for. */
    enum ConnectionPropertyID {
        HOST_NAME, HOST_OPERATING_SYSTEM, HOST_TCPIP_ADDRESS, SERVER_NAME, SERVER_TCPIP_PORT,
        DATABASE_NAME, DATABASE_CHARSET, CONNECTION_STRING, CONNECTION_CHARSET }

    String[] processCommandLineOptions( String[] args );

    AbstractConnectionInfo getConnectionInfoFromCommandLineOptions( String[] args, CommandLineOptionAffinity affinity );

    boolean setISQLHost( ISQLHost host );

    String getPluginID();

    String getPluginName();

    Image getPluginImage( int size );

    LogonSource getLogonSource();

    AbstractConnectionInfo getConnectionInfo();

    boolean supportsODBCDriver( String driverName );

    boolean supportsODBCDSN( String dsn );

    Connection connect( ISQLConnection c, AbstractConnectionInfo info ) throws ISQLPluginException;

    void disconnect( ISQLConnection c ) throws ISQLPluginException;

    int[] getDatabaseVersion( ISQLConnection c );

    String[] getConnectionProperties( ISQLConnection c, ConnectionPropertyID[] properties ) throws ISQLPluginException;

    ISQLPreference[] getPreferences( ISQLConnection c );

    String[] getPreferenceValues( ISQLConnection c, String... preferenceIDs );

    void setPreferenceValue( ISQLConnection c, boolean applyToConnection, String preferenceID, String value );

    boolean isPreferenceLocked( ISQLConnection c, String preferenceID );

    Customizable getCustomizableObject( ISQLConnection c );

    boolean supportsPlanViewer();

    ISQLPlanViewer getPlanViewer( ISQLConnection c );

    String getPlanFileExtension();

    String getHelpIDForError( int errorCode );

    String[] getHelpIDForSQL( String sql );

    boolean showHelp( Window win, String helpID );

    boolean updateHelp( Window win, String helpID );

    boolean supportsStoredProcedures();

    String getProcedureSQL( ISQLConnection c, String procQualifier, String schema, String procName ) throws SQLException;

    String getProcedureSignature( ISQLConnection c, String procQualifier, String schema, String procName ) throws SQLException;

    boolean supportsLocking();

    int getLockedTableCount( Connection connection ) throws SQLException;

    ISQLLockingViewer getLockingViewer( Connection connection ) throws SQLException;

    void statementExecuting( ISQLConnection c, Statement st, String sql );

    void statementExecuted( ISQLConnection c, Statement st, String sql );

    int getLineNumberFromError( SQLException ex, String sqlText );
}
