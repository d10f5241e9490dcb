/*
 * Looks up the model's script version in ml_script_version on the given connection and records
 * every matching name. execute yields true when nothing matched, and getConflictingScriptVers then
 * lists what was found.
 */
package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.deploy.DeploySettings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether the consolidated database already has scripts under the model's script version,
 * which a deployment would replace. The result is true when there are none.
 */
class CheckConflictingTask extends SQLAnyBaseTask<Boolean>
{
    private final DatabaseSyncModel _syncModel;

    private final Connection _connection;

    private final List<String> _conflictingScriptVers = new ArrayList<String>();

    CheckConflictingTask(DeploySettings settings, DatabaseSyncModel syncModel, Connection connection)
    {
        _syncModel = syncModel;
        _connection = connection;
    }

    List<String> getConflictingScriptVers()
    {
        return _conflictingScriptVers;
    }

    /**
     * Runs the query once. The found names stay in the list after execute returns, and a second
     * run adds to them rather than replacing them. Statement and result set are closed on every
     * path by try-with-resources.
     */
    protected Boolean execute() throws Exception
    {
        try (PreparedStatement statement = _connection.prepareStatement("SELECT name FROM ml_script_version WHERE name = ?"))
        {
            statement.setString(1, _syncModel.getScriptVersion());
            try (ResultSet rs = statement.executeQuery())
            {
                while (rs.next())
                {
                    _conflictingScriptVers.add(rs.getString(1));
                }
            }
        }
        return _conflictingScriptVers.isEmpty();
    }
}
