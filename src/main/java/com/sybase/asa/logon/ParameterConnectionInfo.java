package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Connection information kept as named parameters, for the kinds of database that the bridge
 * driver reaches through an ODBC driver of their own.
 */
abstract class ParameterConnectionInfo extends AbstractConnectionInfo
{
    /**
     * Insertion order is kept, so the connection string lists parameters in the order first set.
     */
    protected final LinkedHashMap<String, String> _params = new LinkedHashMap<String, String>();

    /** The ODBC driver the connection goes through when no data source is given */
    protected abstract String getODBCDriverName();

    public void setParameter( String name, String value )
    {
        // Names match ignoring case and the first spelling stays: setting "uid" then "UID" updates
        // one entry and keeps its place.
        String key = findKey( name );
        if( key == null ) {
            key = name;
        }
        // Null removes the parameter; an empty string is kept as a value.
        if( value == null ) {
            _params.remove( key );
        } else if( key.equalsIgnoreCase( "PWD" ) ) {
            // PWD is stored encrypted, and getParameter decrypts it again.
            _params.put( key, encryptPassword( value ) );
        } else {
            _params.put( key, value );
        }
    }

    public String getParameter( String name )
    {
        String key = findKey( name );
        if( key == null ) {
            return null;
        }
        String value = _params.get( key );
        return key.equalsIgnoreCase( "PWD" ) ? decryptPassword( value ) : value;
    }

    private String findKey( String name )
    {
        for( String key : _params.keySet() ) {
            if( key.equalsIgnoreCase( name ) ) {
                return key;
            }
        }
        return null;
    }

    public String getUserName() { return getParameter( "UID" ); }
    public void setUserName( String userName ) { setParameter( "UID", userName ); }
    public String getPassword() { return getParameter( "PWD" ); }
    public void setPassword( String password ) { setParameter( "PWD", password ); }

    public String getConnectionString()
    {
        StringBuilder sb = new StringBuilder();
        for( Map.Entry<String, String> e : _params.entrySet() ) {
            if( sb.length() > 0 ) {
                sb.append( ';' );
            }
            // Goes through getParameter, so PWD appears decrypted, not in its stored form.
            sb.append( e.getKey() ).append( '=' ).append( getParameter( e.getKey() ) );
        }
        return sb.toString();
    }

    /**
     * Reads name=value (or name#value) pairs; tokens without a name are ignored.
     */
    public void mergeConnectionString( String connStr )
    {
        ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer( connStr );
        while( tokenizer.hasMoreTokens() ) {
            String token = tokenizer.nextToken();
            int eq = token.indexOf( '=' );
            if( eq == -1 ) {
                eq = token.indexOf( '#' );
            }
            // A token starting with the separator has no name and is skipped. '=' wins over '#':
            // "Host#a=b" gives the name "Host#a".
            if( eq > 0 ) {
                setParameter( token.substring( 0, eq ).trim(), token.substring( eq + 1 ).trim() );
            }
        }
    }

    protected void copyTo( ParameterConnectionInfo other )
    {
        // Copies stored values directly, so a PWD is not encrypted a second time. Parameters
        // already in other stay unless overwritten.
        other._params.putAll( _params );
        other._classLoader = _classLoader;
    }

    /**
     * The URL for the bridge driver: the data source, else the ODBC driver, then the parameters.
     */
    String getURL()
    {
        String cs = getConnectionString();
        if( findKey( "DSN" ) != null || findKey( "FILEDSN" ) != null ) {
            return "jdbc:welredex:" + cs;
        }
        // HANA with only UID=dba gives "jdbc:welredex:Driver=HDBODBC;UID=dba"; with a DSN or
        // FILEDSN the driver is left out.
        return "jdbc:welredex:Driver=" + getODBCDriverName() + ( cs.isEmpty() ? "" : ";" + cs );
    }
}
