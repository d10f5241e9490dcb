/*
 * Stand-in for the directory service library's network service (outside code, loaded by the
 * server logon through reflection).
 */
package com.sybase.util.ds.interfaces;

/**
 * One address of a server: host, port and an optional filter such as "ssl".
 */
public class Service
{
    private final String _host;
    private final String _port;
    private final String _filter;

    /**
     * @param port the port, optionally followed by ",filter"
     */
    public Service( String host, String port )
    {
        _host = host;
        int comma = port == null ? -1 : port.indexOf( ',' );
        _port = comma == -1 ? port : port.substring( 0, comma ).trim();
        _filter = comma == -1 ? null : port.substring( comma + 1 ).trim();
    }

    public String getHost() { return _host; }
    public String getPort() { return _port; }
    public String getFilter() { return _filter; }
}
