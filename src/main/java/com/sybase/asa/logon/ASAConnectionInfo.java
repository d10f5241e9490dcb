package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

/**
 * Connection information for a database of the server: the named parameters the logon dialog
 * fills in, plus any other parameters as a connection string of their own (otherParms). Passwords
 * and the database key are kept encrypted.
 */
public class ASAConnectionInfo extends AbstractConnectionInfo
{
    public String userid = null;
    public String dsn = null;
    public String fdsn = null;
    public String serverName = null;
    public String databaseName = null;
    public String databaseFile = null;
    public String host = null;
    /** -1 when no port is given */
    public int port = -1;
    public String startLine = null;
    public String logicalServer = null;
    public String connectionName = null;
    public boolean autoStart = true;
    public boolean autoStop = true;
    public boolean useIntegratedLogin = false;
    /** Other parameters, as a connection string */
    public String otherParms = null;
    /** Parameters the tools add themselves, as a connection string */
    public String generatedParms = null;

    private String _password = null;
    private String _newPassword = null;
    private String _databaseKey = null;

    /**
     * A host name with an optional port, written "host:port" (IPv6 addresses in brackets).
     */
    public static class HostAndPort
    {
        public String host;
        /** -1 when no port is given */
        public int port = -1;

        public HostAndPort( String value )
        {
            // value must not be null. Examples: "db1:2638" gives db1 and 2638; "[fe80::1]:2638"
            // gives fe80::1 and 2638; "fe80::1" has no port.
            host = value.trim();
            int colon = host.lastIndexOf( ':' );
            // A second colon without brackets is a bare IPv6 address, which has no port.
            if( colon != -1 && ( host.indexOf( ':' ) == colon || host.startsWith( "[" ) ) ) {
                String p = host.substring( colon + 1 );
                // A ']' after the last colon means that colon was inside brackets, as in
                // "[fe80::1]", so there is no port.
                if( p.indexOf( ']' ) == -1 ) {
                    try {
                        // The number is not range checked, so "db1:99999" keeps port 99999.
                        port = Integer.parseInt( p.trim() );
                        host = host.substring( 0, colon ).trim();
                    } catch( NumberFormatException ex ) {
                        // not a port: keep the whole value as the host
                    }
                }
            }
            // Brackets are dropped only after the port is split off, so the stored host is the
            // bare address.
            if( host.startsWith( "[" ) && host.endsWith( "]" ) ) {
                host = host.substring( 1, host.length() - 1 );
            }
        }

        public static String toString( String host, int port )
        {
            // With no port the host is returned as is, unbracketed.
            if( port == -1 ) {
                return host;
            }
            // An IPv6 host is bracketed so that the port colon is the last one: ("fe80::1", 2638)
            // gives "[fe80::1]:2638".
            if( host.indexOf( ':' ) != -1 && !host.startsWith( "[" ) ) {
                host = "[" + host + "]";
            }
            return host + ":" + port;
        }
    }

    public ASAConnectionInfo()
    {
    }

    public ASAConnectionInfo( ASAConnectionInfo peer )
    {
        if( peer != null ) {
            peer.copy( this );
        }
    }

    /**
     * Copies every field of this info into target.
     */
    protected void copy( ASAConnectionInfo target )
    {
        // Every field, including the encrypted ones and the inherited _classLoader, must be copied
        // here, or clone and the copy constructor lose it.
        target.userid = userid;
        target.dsn = dsn;
        target.fdsn = fdsn;
        target.serverName = serverName;
        target.databaseName = databaseName;
        target.databaseFile = databaseFile;
        target.host = host;
        target.port = port;
        target.startLine = startLine;
        target.logicalServer = logicalServer;
        target.connectionName = connectionName;
        target.autoStart = autoStart;
        target.autoStop = autoStop;
        target.useIntegratedLogin = useIntegratedLogin;
        target.otherParms = otherParms;
        target.generatedParms = generatedParms;
        // Encrypted values are copied as stored, without decrypting.
        target._password = _password;
        target._newPassword = _newPassword;
        target._databaseKey = _databaseKey;
        target._classLoader = _classLoader;
    }

    public Object clone()
    {
        // This always builds a plain ASAConnectionInfo, so a subclass must override clone to keep
        // its own type and fields.
        ASAConnectionInfo info = new ASAConnectionInfo();
        copy( info );
        return info;
    }

    /**
     * Values set in other replace the ones here; its other parameters are added after ours.
     */
    public void merge( ASAConnectionInfo other )
    {
        // In other, null (and -1 for port) means unset and leaves our value. other itself must not
        // be null.
        if( other.userid != null ) userid = other.userid;
        if( other._password != null ) _password = other._password;
        if( other._newPassword != null ) _newPassword = other._newPassword;
        if( other._databaseKey != null ) _databaseKey = other._databaseKey;
        if( other.dsn != null ) dsn = other.dsn;
        if( other.fdsn != null ) fdsn = other.fdsn;
        if( other.serverName != null ) serverName = other.serverName;
        if( other.databaseName != null ) databaseName = other.databaseName;
        if( other.databaseFile != null ) databaseFile = other.databaseFile;
        if( other.host != null ) host = other.host;
        if( other.port != -1 ) port = other.port;
        if( other.startLine != null ) startLine = other.startLine;
        if( other.logicalServer != null ) logicalServer = other.logicalServer;
        if( other.connectionName != null ) connectionName = other.connectionName;
        // The booleans only move away from their defaults. other can turn autoStart or autoStop
        // off, or integrated login on, but never back.
        if( !other.autoStart ) autoStart = false;
        if( !other.autoStop ) autoStop = false;
        if( other.useIntegratedLogin ) useIntegratedLogin = true;
        // Other parameters are appended, not replaced. A name present in both appears twice, ours
        // first.
        otherParms = join( otherParms, other.otherParms );
        generatedParms = join( generatedParms, other.generatedParms );
        if( other._classLoader != null ) _classLoader = other._classLoader;
    }

    private static String join( String a, String b )
    {
        // Empty counts as absent: join("a=1", "") gives "a=1", and join("a=1", "b=2") gives
        // "a=1;b=2".
        if( a == null || a.isEmpty() ) return b;
        if( b == null || b.isEmpty() ) return a;
        return a + ";" + b;
    }

    public String getUserName()
    {
        return userid;
    }

    public void setUserName( String userName )
    {
        userid = userName;
    }

    public String getPassword()
    {
        return decryptPassword( _password );
    }

    public void setPassword( String password )
    {
        _password = encryptPassword( password );
    }

    public boolean isPasswordSet()
    {
        return _password != null;
    }

    public boolean isPasswordSetAndNotBlank()
    {
        // Decrypts to test, so a password of only spaces counts as blank.
        String pwd = getPassword();
        return pwd != null && !pwd.trim().isEmpty();
    }

    /**
     * The new password sent with the connection when an expired password is changed.
     */
    public String getNewPassword()
    {
        return decryptPassword( _newPassword );
    }

    public void setNewPassword( String password )
    {
        _newPassword = encryptPassword( password );
    }

    public String getDatabaseEncryptionKey()
    {
        return decryptPassword( _databaseKey );
    }

    public void setDatabaseEncryptionKey( String key )
    {
        _databaseKey = encryptPassword( key );
    }

    public boolean isDatabaseEncryptionKeySet()
    {
        return _databaseKey != null;
    }

    public int getDatabaseType()
    {
        return 0;
    }

    /**
     * The name of the ODBC driver that the connection goes through.
     */
    protected String getODBCDriverName()
    {
        // This must agree with the driver key checked in isSQLAnywhereODBCDriverInstalled.
        return "SQL Anywhere " + Integer.toString( 17 );
    }

    /**
     * A connection can be tried once a user, integrated login or data source is given.
     */
    public boolean canAttemptConnection()
    {
        // An empty user id does not count, but a data source counts even when empty.
        return useIntegratedLogin || ( userid != null && !userid.isEmpty() )
            || dsn != null || fdsn != null;
    }

    /**
     * The SQL that identifies an authenticated application to the server, or null when there is
     * none to send.
     */
    public static String getSelfAuthenticationSQL()
    {
        return null;
    }

    /**
     * Off Windows, or without registry access, the driver is taken as installed.
     */
    static boolean isSQLAnywhereODBCDriverInstalled()
    {
        if( !Platform.isWindows() || !Registry.isInstalled() ) {
            return true;
        }
        // A missing or empty Driver value counts as not installed.
        String v = Registry.getValue( 0, "SOFTWARE\\ODBC\\ODBCINST.INI\\SQL Anywhere 17", "Driver" );
        return v != null && !v.isEmpty();
    }

    /**
     * The URL for the bridge driver: the data source or the ODBC driver name first, then the
     * connection string.
     */
    String getURL()
    {
        StringBuilder url = new StringBuilder( "jdbc:welredex:" );
        // A data source names its own driver, so Driver= is added only when there is none.
        if( dsn == null && fdsn == null ) {
            url.append( "Driver=" ).append( getODBCDriverName() );
        }
        // Passing false makes the URL carry NEWPWD, unlike the display string.
        String cs = getConnectionString( false );
        if( !cs.isEmpty() ) {
            // The ';' only separates Driver= from the parameters. For example, user dba with no
            // data source gives "jdbc:welredex:Driver=SQL Anywhere 17;UID=dba".
            if( dsn == null && fdsn == null ) {
                url.append( ';' );
            }
            url.append( cs );
        }
        return url.toString();
    }

    public String getConnectionString()
    {
        // Leaves out NEWPWD, but still holds PWD and DBKEY decrypted.
        return getConnectionString( true );
    }

    /**
     * @param forDisplay when false the new password is included, for the driver only
     */
    private String getConnectionString( boolean forDisplay )
    {
        StringBuilder sb = new StringBuilder();
        add( sb, "UID", userid );
        add( sb, "PWD", getPassword() );
        if( !forDisplay ) {
            add( sb, "NEWPWD", getNewPassword() );
        }
        if( useIntegratedLogin ) add( sb, "INT", "Yes" );
        add( sb, "DSN", dsn );
        add( sb, "FileDSN", fdsn );
        add( sb, "Server", serverName );
        add( sb, "DBN", databaseName );
        add( sb, "DBF", databaseFile );
        add( sb, "DBKEY", getDatabaseEncryptionKey() );
        // The port is written only as part of Host, so a port without a host is left out.
        if( host != null ) add( sb, "Host", HostAndPort.toString( host, port ) );
        add( sb, "LogicalServer", logicalServer );
        add( sb, "START", startLine );
        add( sb, "CON", connectionName );
        // Defaults are not written: INT appears only when on, and ASTART and ASTOP only when off.
        if( !autoStart ) add( sb, "ASTART", "No" );
        if( !autoStop ) add( sb, "ASTOP", "No" );
        // Named parameters come first, then otherParms, then generatedParms, each appended as
        // given without quoting.
        if( otherParms != null && !otherParms.isEmpty() ) {
            if( sb.length() > 0 ) sb.append( ';' );
            sb.append( otherParms );
        }
        if( generatedParms != null && !generatedParms.isEmpty() ) {
            if( sb.length() > 0 ) sb.append( ';' );
            sb.append( generatedParms );
        }
        return sb.toString();
    }

    /**
     * Values holding ';', quotes, braces or parentheses are put in double quotes (a '"' inside
     * is doubled) so that they read back unchanged.
     */
    private static void add( StringBuilder sb, String name, String value )
    {
        // Null values are skipped, while an empty value still gives "NAME=".
        if( value == null ) {
            return;
        }
        if( sb.length() > 0 ) {
            sb.append( ';' );
        }
        sb.append( name ).append( '=' ).append( quote( value ) );
    }

    private static String quote( String value )
    {
        for( int i = 0; i < value.length(); i++ ) {
            // For example, a;b becomes "a;b", and x"y becomes "x""y", both wrapped in double
            // quotes.
            if( ";\"'{}()".indexOf( value.charAt( i ) ) != -1 ) {
                return '"' + value.replace( "\"", "\"\"" ) + '"';
            }
        }
        return value;
    }

    /**
     * Reads name=value (or name#value) pairs; names are matched ignoring case, with their long
     * aliases; values are taken as the tokenizer gives them, braces included. Unknown parameters are kept in otherParms; tokens without a name are ignored.
     */
    public void mergeConnectionString( String connStr )
    {
        if( connStr == null ) {
            return;
        }
        ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer( connStr );
        while( tokenizer.hasMoreTokens() ) {
            String token = tokenizer.nextToken();
            // '#' is used only when there is no '=', so "A#B=C" splits at '='.
            int eq = token.indexOf( '=' );
            if( eq == -1 ) {
                eq = token.indexOf( '#' );
            }
            // Tokens without a separator, or with an empty name, are skipped.
            if( eq <= 0 ) {
                continue;
            }
            String name = token.substring( 0, eq ).trim();
            String value = token.substring( eq + 1 ).trim();
            if( !setNamed( name, value ) ) {
                // Unknown parameters are requoted so they read back, and repeats accumulate. A
                // repeated named parameter keeps its last value.
                otherParms = join( otherParms, name + "=" + quote( value ) );
            }
        }
    }

    private static boolean is( String name, String... aliases )
    {
        for( String a : aliases ) {
            // equalsIgnoreCase with a null name gives false, so null matches nothing.
            if( a.equalsIgnoreCase( name ) ) {
                return true;
            }
        }
        return false;
    }

    private static boolean yes( String value )
    {
        // Anything else, including empty or unrecognized text, means off.
        return is( value, "YES", "ON", "TRUE", "1" );
    }

    private boolean setNamed( String name, String value )
    {
        if( is( name, "UID", "UserID" ) ) userid = value;
        else if( is( name, "PWD", "Password" ) ) setPassword( value );
        else if( is( name, "NEWPWD", "NewPassword" ) ) setNewPassword( value );
        else if( is( name, "INT", "Integrated" ) ) useIntegratedLogin = yes( value );
        else if( is( name, "DSN", "DataSourceName" ) ) dsn = value;
        else if( is( name, "FileDSN", "FileDataSourceName" ) ) fdsn = value;
        else if( is( name, "Server", "ServerName", "ENG", "EngineName" ) ) serverName = value;
        else if( is( name, "DBN", "DatabaseName" ) ) databaseName = value;
        else if( is( name, "DBF", "DatabaseFile" ) ) databaseFile = value;
        else if( is( name, "DBKEY", "DatabaseKey" ) ) setDatabaseEncryptionKey( value );
        else if( is( name, "Host" ) ) {
            // Host always sets both fields, so a value without a port resets port to -1.
            HostAndPort hp = new HostAndPort( value );
            host = hp.host;
            port = hp.port;
        }
        else if( is( name, "LogicalServer" ) ) logicalServer = value;
        else if( is( name, "START", "StartLine" ) ) startLine = value;
        else if( is( name, "CON", "ConnectionName" ) ) connectionName = value;
        else if( is( name, "ASTART", "AutoStart" ) ) autoStart = yes( value );
        else if( is( name, "ASTOP", "AutoStop" ) ) autoStop = yes( value );
        else return false;
        return true;
    }
}
