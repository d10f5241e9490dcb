package welredex.ml.design;

import welredex.ml.design.event.MLEvent;
import welredex.ml.design.event.MLEventID;
import welredex.ml.design.mapping.ColumnMapping;
import welredex.ml.design.mapping.DeleteTrackingMode;
import welredex.ml.design.mapping.DownloadDeleteSubset;
import welredex.ml.design.mapping.DownloadSubset;
import welredex.ml.design.mapping.DownloadType;
import welredex.ml.design.mapping.SyncSettings;
import welredex.ml.design.mapping.TableMapping;
import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnReference;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;
import welredex.ml.design.test.TestSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A synchronization model between a consolidated database schema and a remote schema: the table
 * mappings, the scripts generated from them, and the test settings per consolidated database.
 * Its publication and script version carry the model's name.
 */
public class DatabaseSyncModel implements java.io.Serializable
{
    /** the name a table's deleted rows are kept under: the table name and this suffix */
    static final String SHADOW_DELETE_SUFFIX = "_delete";

    private String _name;

    private DSchema _consolidatedSchema;

    // one remote schema, deployed as a server or a device remote database
    private DSchema _remoteSchema;

    /**
     * Order matters: getTableEvent uses the first enabled mapping for a consolidated table, so a
     * later enabled mapping of the same table is never used.
     */
    private final List<TableMapping> _tableMappings = new ArrayList<TableMapping>();

    /**
     * Keyed by TestSettings.getDBName(), so each consolidated database holds at most one settings
     * object.
     */
    private final Map<String, TestSettings> _testSettings = new HashMap<String, TestSettings>();

    public DatabaseSyncModel(String name, DSchema consolidatedSchema, DSchema remoteSchema)
    {
        _name = name;
        _consolidatedSchema = consolidatedSchema;
        _remoteSchema = remoteSchema;
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Renames the model, e.g. when it is saved under another file name.
     */
    public void setName(String name)
    {
        // The publication name and script version are the name itself, so they change with it.
        _name = name;
    }

    public String getPublicationName()
    {
        return _name;
    }

    public String getScriptVersion()
    {
        return _name;
    }

    public DSchema getConsolidatedSchema()
    {
        return _consolidatedSchema;
    }

    /**
     * Both remote getters return the one remote schema, whichever way it is deployed.
     */
    public DSchema getASARemoteSchema()
    {
        return _remoteSchema;
    }

    public DSchema getULRemoteSchema()
    {
        return _remoteSchema;
    }

    public TableMapping[] getTableMappings()
    {
        // A new array on each call, but the TableMapping elements are the model's own, so changing
        // one changes the model.
        return _tableMappings.toArray(new TableMapping[0]);
    }

    public void addTableMapping(TableMapping tableMapping)
    {
        // No duplicate check here; isValidMappings reports two enabled mappings that share a
        // remote table.
        _tableMappings.add(tableMapping);
    }

    /**
     * Takes the schemas of a new reading of the databases; the mappings stay.
     */
    public void setSchemas(DSchema consolidatedSchema, DSchema remoteSchema)
    {
        _consolidatedSchema = consolidatedSchema;
        _remoteSchema = remoteSchema;
    }

    /**
     * Takes the schemas, the table mappings and the test settings of the given model, e.g. the
     * model as its file holds it.
     */
    public void revertTo(DatabaseSyncModel syncModel)
    {
        setSchemas(syncModel._consolidatedSchema, syncModel._remoteSchema);
        // The lists are refilled, not shared, but they hold the same TableMapping and TestSettings
        // objects as the given model.
        _tableMappings.clear();
        _tableMappings.addAll(syncModel._tableMappings);
        _testSettings.clear();
        _testSettings.putAll(syncModel._testSettings);
    }

    /**
     * False when a synchronized table mapping is invalid or has errors against the model's
     * schemas, or when two synchronized mappings share a remote table.
     */
    public boolean isValidMappings()
    {
        Set<DTableReference> remoteTables = new HashSet<DTableReference>();
        for (TableMapping tableMapping : _tableMappings)
        {
            if (!tableMapping.isEnabled())
            {
                // Disabled mappings are neither checked nor counted, so they may share a remote
                // table with an enabled one.
                continue;
            }
            int status = tableMapping.getStatus(_consolidatedSchema, _remoteSchema);
            // Set.add returns false for a remote table already seen, which makes the second
            // mapping of that table invalid.
            if (status == TableMapping.STATUS_INVALID || status == TableMapping.STATUS_ERROR ||
                !remoteTables.add(tableMapping.getRemoteTable()))
            {
                return false;
            }
        }
        return true;
    }

    public void addTestSettings(TestSettings settings)
    {
        // A second settings object with the same database name replaces the first.
        _testSettings.put(settings.getDBName(), settings);
    }

    /**
     * The settings stored for the named consolidated database, or null.
     */
    public TestSettings getTestSettings(String dbName)
    {
        return _testSettings.get(dbName);
    }

    public void clearTestSettings(String dbName)
    {
        _testSettings.remove(dbName);
    }

    /**
     * Generates the script of a table event from the current mapping of the consolidated table.
     * Returns null when the table has no synchronized mapping. A cursor without a column to select
     * is empty, and a download delete cursor unless deleted rows are downloaded by timestamp.
     */
    public MLEvent getTableEvent(MLEventID id, DTableReference consolidatedTable)
    {
        for (TableMapping tableMapping : _tableMappings)
        {
            // Only the first enabled mapping of the table is used.
            if (tableMapping.isEnabled() && tableMapping.getConsolidatedTable().equals(consolidatedTable))
            {
                // Any id other than T_DOWNLOAD_CURSOR gets the delete cursor; findTable runs only
                // on that branch.
                return new MLEvent(id == MLEventID.T_DOWNLOAD_CURSOR ? _downloadCursor(tableMapping) :
                                   _downloadDeleteCursor(tableMapping, _consolidatedSchema.findTable(consolidatedTable)));
            }
        }
        return null;
    }

    private static String _downloadCursor(TableMapping tableMapping)
    {
        SyncSettings settings = tableMapping.getSyncSettings();
        DTableReference table = tableMapping.getConsolidatedTable();
        String self = _quote(table.getTableName());
        List<String> columns = new ArrayList<String>();
        for (ColumnMapping columnMapping : tableMapping.getColumnMappings())
        {
            // Disabled mappings, value mappings (no consolidated column) and upload-only
            // directions are left out of the select list.
            if (columnMapping.isEnabled() && columnMapping.getConsolidatedColumn() != null &&
                columnMapping.getDirection().isDownload())
            {
                // Example: column id of table orders gives "orders"."id".
                columns.add(self + "." + _quote(columnMapping.getConsolidatedColumn().getName()));
            }
        }
        List<String> from = new ArrayList<String>();
        List<String> where = new ArrayList<String>();
        // Columns are qualified by the quoted bare table name, while FROM holds the full name.
        from.add(table.getFullName());
        // The bound is inclusive: a row changed exactly at the last download time is sent again.
        if (settings.getDownloadType() == DownloadType.TIMESTAMP)
        {
            where.add(self + "." + _quote(settings.getDownloadTimestampColumn().getName()) +
                      " >= {ml s.last_table_download}");
        }
        // CUSTOM gets neither a time condition nor a subset; SNAPSHOT gets the subset without a
        // time condition.
        if (settings.getDownloadType() != DownloadType.CUSTOM)
        {
            _addDownloadSubset(settings, self, from, where);
        }
        return _select(columns, from, where);
    }

    private static String _downloadDeleteCursor(TableMapping tableMapping, DTable table)
    {
        SyncSettings settings = tableMapping.getSyncSettings();
        // An empty string means no delete cursor. Only timestamp downloads with deletes switched
        // on get one.
        if (settings.getDownloadType() != DownloadType.TIMESTAMP || !settings.getDownloadDeletes())
        {
            return "";
        }
        boolean shadow = settings.getDeleteTrackingMode() == DeleteTrackingMode.SHADOW;
        // Shadow rows are read from the same owner's table with the suffix, e.g. orders gives
        // orders_delete.
        DTableReference source = shadow ?
                                 new DTableReference(table.getOwnerName(), table.getTableName() + SHADOW_DELETE_SUFFIX) :
                                 table.asTableReference();
        String self = _quote(source.getTableName());
        List<String> columns = new ArrayList<String>();
        // Key columns come from the consolidated table even in shadow mode, so the shadow table
        // must carry them under the same names.
        for (DColumn column : table.getColumns())
        {
            if (column.isPrimaryKey())
            {
                columns.add(self + "." + _quote(column.getName()));
            }
        }
        List<String> from = new ArrayList<String>();
        List<String> where = new ArrayList<String>();
        from.add(source.getFullName());
        // Shadow rows are picked by their delete time. Logical deletes are picked by modification
        // time and by the marker column equal to the deleted value, with single quotes doubled,
        // e.g. O'K gives 'O''K'.
        if (shadow)
        {
            where.add(self + "." + _quote(settings.getDeleteTimestampColumn().getName()) +
                      " >= {ml s.last_table_download}");
        }
        else
        {
            where.add(self + "." + _quote(settings.getDownloadTimestampColumn().getName()) +
                      " >= {ml s.last_table_download}");
            where.add(self + "." + _quote(settings.getDeleteTrackingColumn().getName()) + " = '" +
                      settings.getDeletedValue().replace("'", "''") + "'");
        }
        // SAME qualifies the subset columns with the source table, so a shadow table must also
        // carry them; NONE adds no condition.
        if (settings.getDownloadDeleteSubset() == DownloadDeleteSubset.SAME)
        {
            _addDownloadSubset(settings, self, from, where);
        }
        else if (settings.getDownloadDeleteSubset() == DownloadDeleteSubset.CUSTOM)
        {
            _addCustom(settings.getCustomDownloadDeleteSubsetTableList(),
                       settings.getCustomDownloadDeleteSubsetWhereClauses(), from, where);
        }
        return _select(columns, from, where);
    }

    /**
     * Adds the tables and conditions of the download subset. self is the quoted name that the
     * mapped table's own columns are qualified with.
     */
    private static void _addDownloadSubset(SyncSettings settings, String self, List<String> from, List<String> where)
    {
        // NONE falls to default and adds nothing.
        switch (settings.getDownloadSubset())
        {
            case USER:
                _addSubset(settings.isUserDownloadSubsetJoin(), settings.getUserDownloadSubsetNonJoinColumn(),
                           settings.getUserDownloadSubsetJoinTable(), settings.getUserDownloadSubsetJoinLeft(),
                           settings.getUserDownloadSubsetJoinRight(), settings.getUserDownloadSubsetJoinColumn(),
                           "{ml s.username}", self, from, where);
                break;
            case REMOTE:
                _addSubset(settings.isRemoteDownloadSubsetJoin(), settings.getRemoteDownloadSubsetNonJoinColumn(),
                           settings.getRemoteDownloadSubsetJoinTable(), settings.getRemoteDownloadSubsetJoinLeft(),
                           settings.getRemoteDownloadSubsetJoinRight(), settings.getRemoteDownloadSubsetJoinColumn(),
                           "{ml s.remote_id}", self, from, where);
                break;
            case CUSTOM:
                _addCustom(settings.getCustomDownloadSubsetTableList(),
                           settings.getCustomDownloadSubsetWhereClauses(), from, where);
                break;
            default:
                break;
        }
    }

    /**
     * Without a join the row's own column must equal the parameter. With a join the joined table
     * is added, its right column must equal the row's left column, and its column the parameter.
     * A subset that still lacks a column adds nothing; the mapping's status tells of the error.
     */
    private static void _addSubset(boolean isJoin, DColumnName column, DTableReference joinTable,
                                   DColumnReference left, DColumnReference right, DColumnReference joinColumn,
                                   String parameter, String self, List<String> from, List<String> where)
    {
        if (!isJoin)
        {
            if (column != null)
            {
                where.add(self + "." + _quote(column.getName()) + " = " + parameter);
            }
            return;
        }
        if (joinTable == null || left == null || right == null || joinColumn == null)
        {
            return;
        }
        String joined = _quote(joinTable.getTableName());
        // The joined table is added as a comma join; the next condition is what links it to the
        // row.
        from.add(joinTable.getFullName());
        where.add(self + "." + _quote(left.getName()) + " = " + joined + "." + _quote(right.getName()));
        where.add(joined + "." + _quote(joinColumn.getName()) + " = " + parameter);
    }

    private static void _addCustom(String tableList, String whereClauses, List<String> from, List<String> where)
    {
        // Null or blank text adds nothing; other text is trimmed and used as written.
        if (tableList != null && !tableList.trim().isEmpty())
        {
            from.add(tableList.trim());
        }
        // The parentheses keep an OR in the custom text inside it, e.g. a = 1 OR b = 2 becomes (a
        // = 1 OR b = 2) before it joins the AND chain.
        if (whereClauses != null && !whereClauses.trim().isEmpty())
        {
            where.add("(" + whereClauses.trim() + ")");
        }
    }

    private static String _select(List<String> columns, List<String> from, List<String> where)
    {
        // Without columns no SELECT is built, and the event then carries an empty script.
        if (columns.isEmpty())
        {
            return "";
        }
        // Example: SELECT "t"."a", "t"."b", then a FROM line with the tables, then a WHERE line
        // with the conditions joined by a newline and AND.
        StringBuilder sql = new StringBuilder("SELECT ").append(String.join(", ", columns));
        sql.append("\nFROM ").append(String.join(", ", from));
        if (!where.isEmpty())
        {
            sql.append("\nWHERE ").append(String.join("\n  AND ", where));
        }
        return sql.toString();
    }

    private static String _quote(String name)
    {
        // Embedded double quotes are doubled, e.g. my"col becomes "my""col".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
