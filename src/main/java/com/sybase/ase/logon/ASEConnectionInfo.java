/*
 * Holds the settings for connecting to an enterprise server and turns them into the forms other
 * code needs. serialize and the String constructor store and restore the plain fields as
 * name/value pairs, without the password, properties or service list. getConnectionString and
 * getURL build a ';'-separated name=value string, and mergeConnectionString reads such a string
 * back in. merge combines two infos field by field, and the copy constructor and clone use it to
 * copy one.
 */
package com.sybase.ase.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connection information for an enterprise server: the server's name and address,
 * the user, the character set and language, and connection properties by name.
 */
public class ASEConnectionInfo extends AbstractConnectionInfo
{
    /**
     * Null until a host is known; canAttemptConnection and the Server entry of the connection
     * string depend on it.
     */
    public String host = null;
    /** -1 when no port is given */
    public int port = -1;

    private String _userName = null;
    /**
     * Holds the value from encryptPassword, never the plain text; getPassword decrypts it.
     */
    private String _password = null;
    private String _serverName = null;
    private String _databaseName = null;
    private String _charSet = null;
    private String _language = null;
    private String _serviceFilter = null;
    private String _rmiPort = null;
    private String _otherParms = null;
    /**
     * Kept non-null by setOtherServices, which merge relies on when it calls isEmpty.
     */
    private List _otherServices = new ArrayList();
    /**
     * Insertion-ordered, so properties appear in the connection string in the order they were
     * first set; putting an existing name again keeps its place.
     */
    private final LinkedHashMap<String, String> _props = new LinkedHashMap<String, String>();

    public ASEConnectionInfo()
    {
    }

    public ASEConnectionInfo( ASEConnectionInfo other )
    {
        if( other != null ) {
            // Merging into an empty info with overwrite copies every set value, including the
            // stored password, properties and class loader; a null argument gives an empty info.
            merge( other );
        }
    }

    /**
     * Builds the info from what serialize wrote; a malformed string gives an empty info.
     */
    public ASEConnectionInfo( String serialized )
    {
        String[] pairs = defaultDeserializer( serialized );
        if( pairs == null ) {
            return;
        }
        // Entries alternate name and value; with an odd count the last name is dropped, and names
        // not matched below are ignored. A Port value that is not a whole number makes
        // Integer.parseInt throw NumberFormatException.
        for( int i = 0; i + 1 < pairs.length; i += 2 ) {
            String n = pairs[i];
            String v = pairs[i + 1];
            if( n.equals( "UID" ) ) _userName = v;
            else if( n.equals( "ServerName" ) ) _serverName = v;
            else if( n.equals( "Host" ) ) host = v;
            else if( n.equals( "Port" ) ) port = Integer.parseInt( v );
            else if( n.equals( "Database" ) ) _databaseName = v;
            else if( n.equals( "CharSet" ) ) _charSet = v;
            else if( n.equals( "Language" ) ) _language = v;
            else if( n.equals( "Filter" ) ) _serviceFilter = v;
            else if( n.equals( "RMIPort" ) ) _rmiPort = v;
            else if( n.equals( "Other" ) ) _otherParms = v;
        }
    }

    /**
     * The password is left out, so that it is never stored.
     */
    public String serialize()
    {
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();
        // Port -1 maps to null so that it is left out; only null values are skipped, so an empty
        // string is still written.
        String[][] all = { { "UID", _userName }, { "ServerName", _serverName }, { "Host", host },
                           { "Port", port == -1 ? null : Integer.toString( port ) },
                           { "Database", _databaseName }, { "CharSet", _charSet }, { "Language", _language },
                           { "Filter", _serviceFilter }, { "RMIPort", _rmiPort }, { "Other", _otherParms } };
        for( String[] nv : all ) {
            if( nv[1] != null ) {
                names.add( nv[0] );
                values.add( nv[1] );
            }
        }
        return defaultSerializer( names.toArray( new String[0] ), values.toArray( new String[0] ) );
    }

    /**
     * The connection string, to copy for other programs.
     *
     * @param hidePassword whether the password shows as "***"
     */
    public String serialize( boolean hidePassword )
    {
        // Unlike serialize(), the result includes the password unless hidden, plus all properties.
        return getConnectionString( hidePassword );
    }

    /**
     * Values set in other replace the ones here.
     */
    public void merge( ASEConnectionInfo other )
    {
        merge( other, true );
    }

    /**
     * @param overwrite whether values set in other replace ones set here, or only fill the gaps
     */
    public void merge( ASEConnectionInfo other, boolean overwrite )
    {
        // With overwrite false only gaps are filled: if UID here is "a" and other's is "b", "a"
        // stays; if it is null here it becomes "b". A null or -1 in other never clears a value
        // here.
        if( other.host != null && ( overwrite || host == null ) ) host = other.host;
        if( other.port != -1 && ( overwrite || port == -1 ) ) port = other.port;
        _userName = pick( _userName, other._userName, overwrite );
        // The stored form is copied as is, so the password is not decrypted and encrypted again.
        _password = pick( _password, other._password, overwrite );
        _serverName = pick( _serverName, other._serverName, overwrite );
        _databaseName = pick( _databaseName, other._databaseName, overwrite );
        _charSet = pick( _charSet, other._charSet, overwrite );
        _language = pick( _language, other._language, overwrite );
        _serviceFilter = pick( _serviceFilter, other._serviceFilter, overwrite );
        _rmiPort = pick( _rmiPort, other._rmiPort, overwrite );
        _otherParms = pick( _otherParms, other._otherParms, overwrite );
        // The service list is replaced as a whole by a copy, not merged item by item.
        if( !other._otherServices.isEmpty() && ( overwrite || _otherServices.isEmpty() ) ) {
            _otherServices = new ArrayList( other._otherServices );
        }
        for( Map.Entry<String, String> e : other._props.entrySet() ) {
            // Properties merge name by name, so names only present here survive even when
            // overwrite is true.
            if( overwrite || !_props.containsKey( e.getKey() ) ) {
                _props.put( e.getKey(), e.getValue() );
            }
        }
        if( other._classLoader != null && ( overwrite || _classLoader == null ) ) _classLoader = other._classLoader;
    }

    private static String pick( String mine, String theirs, boolean overwrite )
    {
        return theirs != null && ( overwrite || mine == null ) ? theirs : mine;
    }

    public Object clone()
    {
        // Copies through merge instead of super.clone, so the property map and service list are
        // new objects.
        return new ASEConnectionInfo( this );
    }

    public String getUserName() { return _userName; }
    public void setUserName( String userName ) { _userName = userName; }
    public String getPassword() { return decryptPassword( _password ); }
    public void setPassword( String password ) { _password = encryptPassword( password ); }
    public String getServerName() { return _serverName; }
    public void setServerName( String name ) { _serverName = name; }
    public String getDatabaseName() { return _databaseName; }
    public void setDatabaseName( String name ) { _databaseName = name; }
    public String getCharSet() { return _charSet; }
    public void setCharSet( String charSet ) { _charSet = charSet; }
    public String getLanguage() { return _language; }
    public void setLanguage( String language ) { _language = language; }
    public String getServiceFilter() { return _serviceFilter; }
    public void setServiceFilter( String filter ) { _serviceFilter = filter; }
    public String getRMIPort() { return _rmiPort; }
    public void setRMIPort( String port ) { _rmiPort = port; }
    public String getOtherParms() { return _otherParms; }
    public void setOtherParms( String parms ) { _otherParms = parms; }
    public List getOtherServices() { return _otherServices; }
    /**
     * Null becomes an empty list to keep the non-null rule that merge depends on.
     */
    public void setOtherServices( List services ) { _otherServices = services == null ? new ArrayList() : services; }

    public void setProperty( String name, String value )
    {
        _props.put( name, value );
    }

    /**
     * The name the server shows for this client; null leaves it to the driver.
     */
    public void setApplicationName( String name )
    {
        // Stored as an ordinary property, so it is written into the connection string and carried
        // over by merge.
        if( name == null ) {
            _props.remove( "APPLICATIONNAME" );
        } else {
            _props.put( "APPLICATIONNAME", name );
        }
    }

    /**
     * The server name, or host:port when the server has no name.
     */
    public String getDisplayServerName()
    {
        if( _serverName != null && !_serverName.isEmpty() ) {
            return _serverName;
        }
        // With host "h" and port 5000 this gives "h:5000"; with neither set it gives "null:-1".
        return host + ":" + port;
    }

    /**
     * True once the server's TCP address is known.
     */
    public boolean canAttemptConnection()
    {
        return host != null && port != -1;
    }

    public String getConnectionString()
    {
        return getConnectionString( false );
    }

    /**
     * @param hidePassword whether the password shows as "***"
     */
    public String getConnectionString( boolean hidePassword )
    {
        StringBuilder sb = new StringBuilder();
        add( sb, "UID", _userName );
        // "***" appears only when a password is stored; otherwise the decrypted password is
        // written, and add drops it if null or empty.
        add( sb, "PWD", hidePassword && _password != null ? "***" : getPassword() );
        add( sb, "ServerName", _serverName );
        // Host and port go together as "Server=h,5000"; without a host the port is not written at
        // all.
        if( host != null ) add( sb, "Server", host + ( port == -1 ? "" : "," + port ) );
        add( sb, "Database", _databaseName );
        add( sb, "CharSet", _charSet );
        add( sb, "Language", _language );
        // The filter adds an entry only when it is "ssl" in any letter case; other filters are not
        // written.
        if( "ssl".equalsIgnoreCase( _serviceFilter ) ) add( sb, "Encryption", "ssl" );
        for( Map.Entry<String, String> e : _props.entrySet() ) {
            // Properties come last, with names and values trimmed; add still drops any whose value
            // is empty after trimming.
            add( sb, e.getKey().trim(), e.getValue().trim() );
        }
        return sb.toString();
    }

    /**
     * Reads name=value pairs separated by ';' into connection properties.
     */
    public void mergeConnectionString( String connStr )
    {
        // A pair without '=' or starting with '=' is skipped; the value is everything after the
        // first '=', so it may contain '='. "UID=u;Server=h,5000" sets the user to "u" and stores
        // Server as a property, leaving host and port unchanged.
        for( String pair : connStr.split( ";" ) ) {
            int eq = pair.indexOf( '=' );
            if( eq > 0 ) {
                String n = pair.substring( 0, eq ).trim();
                String v = pair.substring( eq + 1 ).trim();
                if( n.equalsIgnoreCase( "UID" ) ) _userName = v;
                else if( n.equalsIgnoreCase( "PWD" ) ) setPassword( v );
                else if( n.equalsIgnoreCase( "ServerName" ) ) _serverName = v;
                else if( n.equalsIgnoreCase( "Database" ) ) _databaseName = v;
                else _props.put( n, v );
            }
        }
    }

    private static void add( StringBuilder sb, String name, String value )
    {
        if( value == null || value.isEmpty() ) {
            return;
        }
        // The separator goes only between entries, so the string never starts or ends with ';'.
        if( sb.length() > 0 ) {
            sb.append( ';' );
        }
        sb.append( name ).append( '=' ).append( value );
    }

    /**
     * The URL for the bridge driver.
     */
    public String getURL()
    {
        // Built from getConnectionString(false), so the URL carries the password in plain form.
        return "jdbc:welredex:Driver=Adaptive Server Enterprise;" + getConnectionString();
    }
}
