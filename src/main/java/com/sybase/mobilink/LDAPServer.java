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
}
