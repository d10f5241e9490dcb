/*
 * Keeps one authentication policy's fields in memory and writes or removes its ml_auth_policy row
 * through Database.execute. The setters change only the object; create inserts a row from the
 * current values, delete matches on the name alone, and getMLUsers queries ml_user directly.
 */
package com.sybase.mobilink;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * How users are authenticated through LDAP servers, a row of ml_auth_policy. Users name their
 * policy in ml_user.auth_policy.
 */
public class AuthenticationPolicy
{
    private final Database _database;

    private String _name;

    private String _primaryServer;

    private String _secondaryServer;

    private int _failbackPeriod;

    // 0 never, 1 when no LDAP server can be reached, 2 always
    private int _failoverToStd;

    /**
     * A new policy, written by create.
     */
    public AuthenticationPolicy(Database database)
    {
        _database = database;
    }

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    public String getPrimaryServer()
    {
        return _primaryServer;
    }

    public void setPrimaryServer(String primaryServer)
    {
        _primaryServer = primaryServer;
    }

    /**
     * Null when there is none.
     */
    public String getSecondaryServer()
    {
        return _secondaryServer;
    }

    public void setSecondaryServer(String secondaryServer)
    {
        _secondaryServer = secondaryServer;
    }

    public int getFailbackPeriod()
    {
        return _failbackPeriod;
    }

    public void setFailbackPeriod(int failbackPeriod)
    {
        _failbackPeriod = failbackPeriod;
    }

    public int getFailoverToStd()
    {
        return _failoverToStd;
    }

    public void setFailoverToStd(int failoverToStd)
    {
        _failoverToStd = failoverToStd;
    }

    public void create() throws MLException
    {
        // Each field is bound in order to one parameter; the two ints go in as boxed Integers.
        _database.execute("INSERT INTO ml_auth_policy (name, primary_server, secondary_server, failback_period, "
                          + "failover_to_std) VALUES (?, ?, ?, ?, ?)",
                          _name, _primaryServer, _secondaryServer, _failbackPeriod, _failoverToStd);
    }

    public void delete() throws MLException
    {
        // Only the name picks the row, so it must match the stored row; the other fields are
        // ignored.
        _database.execute("DELETE FROM ml_auth_policy WHERE name = ?", _name);
    }

    /**
     * The names of the users that have this policy.
     */
    public Vector<String> getMLUsers() throws MLException
    {
        Vector<String> users = new Vector<String>();
        // Prepared on the connection itself because Database.execute returns only an update count;
        // try-with-resources closes the statement and the result set.
        try (PreparedStatement statement = _database.getConnection().prepareStatement(
                 "SELECT name FROM ml_user WHERE auth_policy = ? ORDER BY name"))
        {
            statement.setString(1, _name);
            try (ResultSet rs = statement.executeQuery())
            {
                while (rs.next())
                {
                    users.add(rs.getString(1));
                }
            }
        }
        catch (SQLException exc)
        {
            // Wrapped with its localized message, as Database.execute does.
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
        // Sorted by name; empty when no user names this policy.
        return users;
    }
}
