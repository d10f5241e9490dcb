/*
 * Turns each row of ml_ldap_server into an LDAPServer, in name order, through ObjectSet's open,
 * hasNext, next and close cycle.
 */
package com.sybase.mobilink;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The LDAP servers of a database, by name.
 */
public class LDAPServerSet extends ObjectSet<LDAPServer>
{
    LDAPServerSet(Database database)
    {
        super(database, "SELECT name, search_url, auth_url FROM ml_ldap_server ORDER BY name");
    }

    /**
     * Called once per row by ObjectSet.next, reading the three columns the query selects.
     */
    LDAPServer read(ResultSet row) throws SQLException
    {
        return new LDAPServer(row.getString("name"), row.getString("search_url"), row.getString("auth_url"));
    }
}
