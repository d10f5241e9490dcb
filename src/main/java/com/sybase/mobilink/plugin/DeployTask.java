package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.plugin.SQLAnyBaseTask;

import welredex.ml.design.DatabaseSyncModel;
import welredex.ml.design.deploy.DeployItem;
import welredex.ml.design.deploy.DeploySettings;
import welredex.ml.design.deploy.FileLocation;
import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DTable;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.sql.Connection;
import java.util.Map;

/**
 * Writes the SQL files of a deployment that its settings enable: the consolidated file installs
 * the model's event scripts, a remote file creates the remote tables, the publication and the
 * synchronization user, subscription and profile of the settings. Each
 * statement ends with a line "go". The result is the number of files written.
 */
class DeployTask extends SQLAnyBaseTask<Integer>
{
    /** the line that ends each statement of the files */
    static final String STATEMENT_END = "go";

    private final DeploySettings _settings;

    private final DatabaseSyncModel _syncModel;

    /**
     * @param connection the consolidated database, or null; the files are made from the model
     * @param overwrite not used: the files are always written anew
     */
    DeployTask(DeploySettings settings, DatabaseSyncModel syncModel, Connection connection, boolean overwrite)
    {
        _settings = settings;
        _syncModel = syncModel;
    }

    protected Integer execute() throws Exception
    {
        int count = 0;
        if (_settings.isDeployEnabled(DeployItem.CONSOLIDATED_FILE))
        {
            StringBuilder sql = new StringBuilder();
            for (Map.Entry<String, String> script : ScriptGenerationTask.generate(_syncModel).entrySet())
            {
                // The key is read as "table.event", e.g. "customer.upload_insert" gives table
                // "customer" and event "upload_insert". A key without a dot throws here.
                String[] tableAndEvent = script.getKey().split("\\.");
                // Each script is installed under the model's script version, with every value
                // quoted.
                _statement(sql, "CALL ml_add_table_script(" + _quote(_syncModel.getScriptVersion()) + ", "
                                + _quote(tableAndEvent[0]) + ", " + _quote(tableAndEvent[1]) + ", "
                                + _quote(script.getValue()) + ")");
            }
            _write(_settings.getDeployLocation(DeployItem.CONSOLIDATED_FILE), sql);
            count++;
        }
        // Both remote files get the same schema and publication; they differ only in their
        // synchronization definitions.
        for (DeployItem item : new DeployItem[] { DeployItem.SA_REMOTE_FILE, DeployItem.UL_REMOTE_FILE })
        {
            if (_settings.isDeployEnabled(item))
            {
                StringBuilder sql = _remoteSchema();
                _syncDefinitions(sql, item == DeployItem.UL_REMOTE_FILE);
                _write(_settings.getDeployLocation(item), sql);
                count++;
            }
        }
        return count;
    }

    private StringBuilder _remoteSchema()
    {
        StringBuilder sql = new StringBuilder();
        StringBuilder publication = new StringBuilder();
        for (TableMapping tableMapping : _syncModel.getTableMappings())
        {
            // Disabled mappings, and those whose remote table is not in the remote schema, get
            // neither a table nor a publication entry.
            DTable table = tableMapping.isEnabled() ? _syncModel.getASARemoteSchema().findTable(tableMapping.getRemoteTable()) : null;
            if (table == null)
            {
                continue;
            }
            StringBuilder columns = new StringBuilder();
            StringBuilder keys = new StringBuilder();
            for (DColumn column : table.getColumns())
            {
                // Columns in schema order, e.g. "id INTEGER, name VARCHAR".
                columns.append(columns.length() > 0 ? ", " : "").append(column.getName()).append(' ').append(column.getType().getTypeName());
                if (column.isPrimaryKey())
                {
                    keys.append(keys.length() > 0 ? ", " : "").append(column.getName());
                }
            }
            // The key clause is added only when some column is a key; a composite key lists its
            // columns in column order, e.g. ", PRIMARY KEY (a, b)".
            if (keys.length() > 0)
            {
                columns.append(", PRIMARY KEY (").append(keys).append(')');
            }
            _statement(sql, "CREATE TABLE " + table.getTableName() + " (" + columns + ")");
            // a table whose columns are not all synchronized publishes those that are; one with none
            // is left out
            StringBuilder published = new StringBuilder();
            // A fully mapped table is published whole as "TABLE t"; otherwise only its enabled
            // columns are, as "TABLE t (a, b)".
            if (!tableMapping.isFullyMapped(_syncModel.getASARemoteSchema()))
            {
                for (ColumnMapping columnMapping : tableMapping.getColumnMappings())
                {
                    if (columnMapping.isEnabled())
                    {
                        // The first column opens the list with " (", the later ones add ", "; the
                        // closing bracket follows below.
                        published.append(published.length() > 0 ? ", " : " (").append(columnMapping.getRemoteColumn().getName());
                    }
                }
                if (published.length() == 0)
                {
                    continue;
                }
                published.append(')');
            }
            publication.append(publication.length() > 0 ? ", " : "").append("TABLE ").append(table.getTableName()).append(published);
        }
        // Written even when no table was published, and then with an empty list.
        _statement(sql, "CREATE PUBLICATION " + _syncModel.getPublicationName() + " (" + publication + ")");
        return sql;
    }

    /**
     * The user, the subscription of the publication for the user through the client's stream, and
     * the profile that names the subscription. An UltraLite remote knows profiles only: its profile
     * names the user, publication and stream itself.
     */
    private void _syncDefinitions(StringBuilder sql, boolean ultraLite)
    {
        // Without a profile name there are no synchronization definitions; the file holds only the
        // schema and the publication.
        if (_settings.getSyncProfileName() == null)
        {
            return;
        }
        String user = _name(_settings.getMobiLinkUser());
        StringBuilder address = new StringBuilder();
        // Host, port and the extra stream parameters are joined with ";", each left out when null,
        // e.g. "host=h;port=p".
        for (String option : new String[] { _settings.getClientHost() != null ? "host=" + _settings.getClientHost() : null,
                                            _settings.getClientPort() != null ? "port=" + _settings.getClientPort() : null,
                                            _settings.getClientStreamParams() })
        {
            if (option != null)
            {
                address.append(address.length() > 0 ? ";" : "").append(option);
            }
        }
        String stream = String.valueOf(_settings.getClientStreamType()).toLowerCase();
        if (ultraLite)
        {
            // The UltraLite profile carries stream and address itself: params +
            // ";Stream=s{host=h;port=p}".
            _statement(sql, "CREATE SYNCHRONIZATION PROFILE " + _name(_settings.getSyncProfileName()) + " "
                            + _quote(_settings.getSyncProfileParams() + ";Stream=" + stream + "{" + address + "}"));
            return;
        }
        // User first, then subscription, then profile, because the subscription names the user and
        // the publication.
        _statement(sql, "CREATE SYNCHRONIZATION USER " + user);
        _statement(sql, "CREATE SYNCHRONIZATION SUBSCRIPTION " + _name(_settings.getSubscriptionName()) + " TO "
                        + _syncModel.getPublicationName() + " FOR " + user + " TYPE " + _quote(stream) + " ADDRESS "
                        + _quote(address.toString()) + " OPTION ScriptVersion=" + _quote(_syncModel.getScriptVersion()));
        _statement(sql, "CREATE SYNCHRONIZATION PROFILE " + _name(_settings.getSyncProfileName()) + " "
                        + _quote(_settings.getSyncProfileParams()));
    }

    private static void _statement(StringBuilder sql, String statement)
    {
        // Every statement ends on a line of its own with "go"; readStatements splits the file on
        // that line.
        sql.append(statement).append('\n').append(STATEMENT_END).append('\n');
    }

    private static String _name(String name)
    {
        // Double-quoted identifier with inner quotes doubled: a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    private static String _quote(String value)
    {
        // String literal with inner quotes doubled: it's becomes 'it''s'.
        return "'" + value.replace("'", "''") + "'";
    }

    private void _write(FileLocation location, StringBuilder sql) throws IOException
    {
        File file = location.getFile();
        // A bare file name has no parent. If the directories cannot be made, opening the file
        // fails.
        if (file.getParentFile() != null)
        {
            file.getParentFile().mkdirs();
        }
        // An existing file is truncated. Without an encoding, the file is written as UTF-8.
        try (Writer writer = new OutputStreamWriter(Files.newOutputStream(file.toPath()),
                                                    location.getEncoding() != null ? location.getEncoding() : "utf-8"))
        {
            // The header line starts with "--", so readStatements skips it.
            if (_settings.getGeneratedBy() != null)
            {
                writer.write("-- " + _settings.getGeneratedBy() + "\n");
            }
            writer.write(sql.toString());
        }
        // Reported only after the file is closed.
        fireMessage(file.getPath());
    }
}
