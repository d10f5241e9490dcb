package com.sybase.mobilink;

/**
 * An LDAP server that authentication policies check users against, a row of ml_ldap_server.
 */
public class LDAPServer
{
    private final String _name;

    LDAPServer(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Adds a server with the URLs it is searched and authenticated through.
     */
    public static LDAPServer create(Database database, String name, String searchURL, String authURL)
        throws MLException
    {
        database.execute("INSERT INTO ml_ldap_server (name, search_url, auth_url) VALUES (?, ?, ?)", name, searchURL,
                         authURL);
        return new LDAPServer(name);
    }
}
