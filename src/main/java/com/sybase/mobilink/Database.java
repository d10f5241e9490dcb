package com.sybase.mobilink;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

/**
 * A connected consolidated database. Its synchronization users are in table ml_user, their
 * authentication policies in ml_auth_policy, the LDAP servers the policies use in ml_ldap_server
 * and the users' subscriptions in ml_subscription. Older setups lack some columns of ml_user.
 */
public class Database
{
    private final String _displayName;

    private Connection _connection;

    // the lower-case column names of ml_user, read once per connection
    private Set<String> _userColumns;

    Database(String displayName, Connection connection)
    {
        _displayName = displayName;
        _connection = connection;
    }

    public String getDisplayName()
    {
        return _displayName;
    }

    public Connection getConnection()
    {
        return _connection;
    }

    /**
     * Replaces the connection; the old one is closed.
     */
    void setConnection(Connection connection)
    {
        try
        {
            // A failure to close is ignored so the new connection is still taken.
            _connection.close();
        }
        catch (SQLException ignored)
        {
            // the old connection is given up either way
        }
        _connection = connection;
        // The new connection may reach a different ml_user, so the column names are read again.
        _userColumns = null;
    }

    public boolean isConnected()
    {
        try
        {
            // A connection that cannot report its state counts as not connected.
            return _connection != null && !_connection.isClosed();
        }
        catch (SQLException exc)
        {
            return false;
        }
    }

    /**
     * Each call builds a new set.
     */
    public UserSet getUsers()
    {
        return new UserSet(this);
    }

    public LDAPServerSet getLDAPServers()
    {
        return new LDAPServerSet(this);
    }

    public AuthenticationPolicySet getAuthenticationPolicies()
    {
        return new AuthenticationPolicySet(this);
    }

    public boolean hasUserCommitStateAndProgress()
    {
        return hasUserColumn("commit_state") && hasUserColumn("progress");
    }

    public boolean hasUserLastUploadAndDownloadTimes()
    {
        return hasUserColumn("last_upload_time") && hasUserColumn("last_download_time");
    }

    /**
     * False also when ml_user cannot be read.
     */
    boolean hasUserColumn(String name)
    {
        if (_userColumns == null)
        {
            Set<String> columns = new HashSet<String>();
            // "WHERE 1 = 0" returns no rows, yet the metadata still lists every column.
            try (Statement statement = _connection.createStatement();
                 ResultSet rs = statement.executeQuery("SELECT * FROM ml_user WHERE 1 = 0"))
            {
                ResultSetMetaData meta = rs.getMetaData();
                for (int i = 1; i <= meta.getColumnCount(); i++)
                {
                    // Stored in lower case, so callers must pass lower-case names.
                    columns.add(meta.getColumnLabel(i).toLowerCase());
                }
            }
            catch (SQLException exc)
            {
                // Failures are not cached; the next call tries again.
                return false;
            }
            _userColumns = columns;
        }
        return _userColumns.contains(name);
    }

    /**
     * Runs an INSERT, UPDATE or DELETE with the given values as parameters and returns the number
     * of rows it changed.
     */
    int execute(String sql, Object... parameters) throws MLException
    {
        try (java.sql.PreparedStatement statement = _connection.prepareStatement(sql))
        {
            for (int i = 0; i < parameters.length; i++)
            {
                // JDBC parameters are numbered from 1.
                statement.setObject(i + 1, parameters[i]);
            }
            // Commits only if the connection is in auto-commit mode.
            return statement.executeUpdate();
        }
        catch (SQLException exc)
        {
            throw new MLException(exc.getLocalizedMessage(), exc);
        }
    }
}
