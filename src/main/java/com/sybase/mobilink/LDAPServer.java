package com.sybase.mobilink;

/**
 * An LDAP server that authentication policies check users against, a row of ml_ldap_server.
 */
public class LDAPServer
{
    private final String _name;

    private final String _searchURL;

    private final String _authURL;

    /**
     * Package-private: instances come only from rows that LDAPServerSet reads.
     */
    LDAPServer(String name, String searchURL, String authURL)
    {
        _name = name;
        _searchURL = searchURL;
        _authURL = authURL;
    }

    public String getName()
    {
        return _name;
    }

    public String getSearchURL()
    {
        return _searchURL;
    }

    public String getAuthURL()
    {
        return _authURL;
    }

    /**
     * Adds a server with the URLs it is searched and authenticated through.
     */
    public static void create(Database database, String name, String searchURL, String authURL)
        throws MLException
    {
        // The column names must stay those LDAPServerSet selects, or the new server cannot be read
        // back.
        database.execute("INSERT INTO ml_ldap_server (name, search_url, auth_url) VALUES (?, ?, ?)", name, searchURL,
                         authURL);
    }
}
