package welredex.ml.design.mapping;

import welredex.ml.design.schema.DColumn;
import welredex.ml.design.schema.DColumnName;
import welredex.ml.design.schema.DColumnReference;
import welredex.ml.design.schema.DSchema;
import welredex.ml.design.schema.DTable;
import welredex.ml.design.schema.DTableReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a consolidated table to a remote table, with one column mapping for each remote column that
 * is synchronized, and the settings that say how rows travel.
 */
public class TableMapping implements java.io.Serializable
{
    /** getStatus: a mapped table is missing from its schema */
    public static final int STATUS_INVALID = -1;

    /**
     * Values rise with severity from STATUS_OK to STATUS_ERROR. STATUS_INVALID is returned on its
     * own, before any other check.
     */
    public static final int STATUS_OK = 0;

    /** getStatus: a consolidated column is not synchronized */
    public static final int STATUS_INFO = 1;

    /** getStatus: a remote column is left out, or mapped columns hold different kinds of values */
    public static final int STATUS_WARNING = 2;

    /**
     * getStatus: a mapped column is missing, a remote primary key column is left out, or a
     * download subset or timestamp conflict resolution lacks its column
     */
    public static final int STATUS_ERROR = 3;

    /**
     * The consolidated table is fixed for the life of the mapping. Only the remote table can be
     * replaced.
     */
    private final DTableReference _consolidatedTable;

    private DTableReference _remoteTable;

    private MappingDirection _direction;

    private SyncSettings _syncSettings = new SyncSettings();

    private boolean _enabled = true;

    /**
     * Holds at most one entry per remote column. A remote column that matches nothing gets no
     * entry.
     */
    private final List<ColumnMapping> _columnMappings = new ArrayList<ColumnMapping>();

    // the status is kept until a change asks for it to be computed again
    private boolean _revalidate = true;

    /**
     * This is the cached result of _computeStatus, together with the two schemas it was computed
     * against.
     */
    private int _status;

    private DSchema _statusConsolidatedSchema;

    private DSchema _statusRemoteSchema;

    public TableMapping(DTableReference consolidatedTable, DTableReference remoteTable,
                        MappingDirection direction)
    {
        _consolidatedTable = consolidatedTable;
        _remoteTable = remoteTable;
        _direction = direction;
    }

    /**
     * Builds a mapping between the two tables. Each remote column keeps the column mapping that
     * previous (if given) has for a remote column of the same name, as long as its consolidated
     * column still exists; otherwise it is mapped to the consolidated column of the same name,
     * ignoring case, if there is one. The direction is taken from previous, else BOTH.
     */
    public static TableMapping guessNewMapping(DTable consolidated, DTable remote, TableMapping previous)
    {
        // The direction comes from previous when there is one. Every new column mapping below
        // takes this direction.
        TableMapping mapping = new TableMapping(consolidated.asTableReference(), remote.asTableReference(),
                                                previous != null ? previous.getDirection() : MappingDirection.BOTH);
        for (DColumn remoteColumn : remote.getColumns())
        {
            // Kept mappings are found by the exact, case-sensitive remote column name.
            ColumnMapping kept = previous != null ? previous._findRemoteMapping(remoteColumn.getName()) : null;
            // A kept mapping with no consolidated column is carried over unchecked. One whose
            // consolidated column no longer exists falls through to matching by name.
            if (kept != null && (kept.getConsolidatedColumn() == null ||
                                 consolidated.findColumn(kept.getConsolidatedColumn(), true) != null))
            {
                mapping._columnMappings.add(kept.copyFor(remoteColumn.asColumnReference()));
                // Skips the name match, so a guessed mapping never replaces a kept one.
                continue;
            }
            // Names are matched ignoring case, so remote "ID" maps to consolidated "id". When
            // several names differ only by case, the first in column order wins.
            DColumn consolidatedColumn = consolidated.findColumn(new DColumnName(remoteColumn.getName()), false);
            if (consolidatedColumn != null)
            {
                mapping._columnMappings.add(new ColumnMapping(consolidatedColumn.asColumnReference(),
                                                              remoteColumn.asColumnReference(),
                                                              mapping._direction));
            }
        }
        return mapping;
    }

    public DTableReference getConsolidatedTable()
    {
        return _consolidatedTable;
    }

    public DTableReference getRemoteTable()
    {
        return _remoteTable;
    }

    public void setRemoteTable(DTableReference remoteTable)
    {
        _remoteTable = remoteTable;
        // The new table is checked on the next getStatus call.
        _revalidate = true;
    }

    public MappingDirection getDirection()
    {
        return _direction;
    }

    /**
     * Sets the direction of the table and of every column mapping. Value mappings stay
     * UPLOAD_VALUE, since a value can only be uploaded into.
     */
    public void propagateDirection(MappingDirection direction)
    {
        _direction = direction;
        for (ColumnMapping columnMapping : _columnMappings)
        {
            // A value mapping keeps UPLOAD_VALUE whatever direction the table gets.
            if (columnMapping.getDirection() != MappingDirection.UPLOAD_VALUE)
            {
                columnMapping.setDirection(direction);
            }
        }
        _revalidate = true;
    }

    public SyncSettings getSyncSettings()
    {
        return _syncSettings;
    }

    public void setSyncSettings(SyncSettings syncSettings)
    {
        _syncSettings = syncSettings;
        _revalidate = true;
    }

    /**
     * False when the table is not synchronized.
     */
    public boolean isEnabled()
    {
        return _enabled;
    }

    public void setEnabled(boolean enabled)
    {
        // This does not mark the status for recomputing. _computeStatus never reads this flag.
        _enabled = enabled;
    }

    /**
     * Asks for the status to be computed again, e.g. after the settings changed.
     */
    public void setRevalidate(boolean revalidate)
    {
        _revalidate = revalidate;
    }

    /**
     * The column mappings in the order of the remote columns they were made for.
     */
    public List<ColumnMapping> getColumnMappings()
    {
        // This is the live list. Callers that change it must call setRevalidate(true), or
        // getStatus keeps returning the old result.
        return _columnMappings;
    }

    /**
     * Returns the column mapping of the given consolidated column, or null.
     */
    public ColumnMapping findMapping(DColumnReference consolidatedColumn)
    {
        for (ColumnMapping columnMapping : _columnMappings)
        {
            // consolidatedColumn must not be null. A mapping without a consolidated column never
            // matches.
            if (consolidatedColumn.equals(columnMapping.getConsolidatedColumn()))
            {
                return columnMapping;
            }
        }
        return null;
    }

    private ColumnMapping _findRemoteMapping(String remoteColumnName)
    {
        for (ColumnMapping columnMapping : _columnMappings)
        {
            // Uses an exact, case-sensitive name. The first match wins.
            if (columnMapping.getRemoteColumn().getName().equals(remoteColumnName))
            {
                return columnMapping;
            }
        }
        return null;
    }

    /**
     * True when every column of the remote table has an enabled column mapping. False when the
     * remote table is not in the schema.
     */
    public boolean isFullyMapped(DSchema remoteSchema)
    {
        // A null remote table counts as missing from the schema.
        DTable remote = _remoteTable != null ? remoteSchema.findTable(_remoteTable) : null;
        if (remote == null)
        {
            return false;
        }
        for (DColumn remoteColumn : remote.getColumns())
        {
            if (_findEnabledRemoteMapping(remoteColumn) == null)
            {
                return false;
            }
        }
        return true;
    }

    private ColumnMapping _findEnabledRemoteMapping(DColumn remoteColumn)
    {
        ColumnMapping columnMapping = _findRemoteMapping(remoteColumn.getName());
        // A disabled mapping counts as no mapping.
        return columnMapping != null && columnMapping.isEnabled() ? columnMapping : null;
    }

    /**
     * The most severe of the STATUS_ values that apply to this mapping between the two schemas.
     * The result is kept until the schemas change or setRevalidate(true) is called.
     */
    public int getStatus(DSchema consolidatedSchema, DSchema remoteSchema)
    {
        // Schemas are compared by identity. A new DSchema instance with the same content still
        // forces a recompute.
        if (_revalidate || consolidatedSchema != _statusConsolidatedSchema || remoteSchema != _statusRemoteSchema)
        {
            _status = _computeStatus(consolidatedSchema, remoteSchema);
            _statusConsolidatedSchema = consolidatedSchema;
            _statusRemoteSchema = remoteSchema;
            _revalidate = false;
        }
        return _status;
    }

    private int _computeStatus(DSchema consolidatedSchema, DSchema remoteSchema)
    {
        DTable consolidated = consolidatedSchema.findTable(_consolidatedTable);
        DTable remote = _remoteTable != null ? remoteSchema.findTable(_remoteTable) : null;
        if (consolidated == null || remote == null)
        {
            // A missing table makes every column check meaningless, so none are run.
            return STATUS_INVALID;
        }
        int status = STATUS_OK;
        for (ColumnMapping columnMapping : _columnMappings)
        {
            if (!columnMapping.isEnabled())
            {
                // The remote columns of disabled mappings are caught by the next loop as unmapped.
                continue;
            }
            DColumn remoteColumn = remote.findColumn(columnMapping.getRemoteColumn(), true);
            DColumn consolidatedColumn = columnMapping.getConsolidatedColumn() != null ?
                                         consolidated.findColumn(columnMapping.getConsolidatedColumn(), true) :
                                         null;
            if (remoteColumn == null || (columnMapping.getConsolidatedColumn() != null && consolidatedColumn == null))
            {
                // STATUS_ERROR is the highest status, so returning at once loses nothing.
                return STATUS_ERROR;
            }
            // Kinds are compared, not type names, so two NUMERIC columns of different SQL types
            // give no warning.
            if (consolidatedColumn != null &&
                consolidatedColumn.getType().getType() != remoteColumn.getType().getType())
            {
                status = STATUS_WARNING;
            }
        }
        for (DColumn remoteColumn : remote.getColumns())
        {
            if (_findEnabledRemoteMapping(remoteColumn) == null)
            {
                // An unmapped primary key column is an error. Any other unmapped remote column is
                // only a warning.
                if (remoteColumn.isPrimaryKey())
                {
                    return STATUS_ERROR;
                }
                status = STATUS_WARNING;
            }
        }
        // The settings are checked only after the column checks. Every column error has already
        // returned by this point.
        if (!_isSettingsComplete())
        {
            return STATUS_ERROR;
        }
        // STATUS_INFO ranks below STATUS_WARNING, so it is only looked for when nothing worse was
        // found.
        if (status == STATUS_OK)
        {
            for (DColumn consolidatedColumn : consolidated.getColumns())
            {
                ColumnMapping columnMapping = findMapping(consolidatedColumn.asColumnReference());
                if (columnMapping == null || !columnMapping.isEnabled())
                {
                    status = STATUS_INFO;
                }
            }
        }
        return status;
    }

    /**
     * False when a chosen download subset or timestamp conflict resolution lacks a column it needs.
     */
    private boolean _isSettingsComplete()
    {
        SyncSettings s = _syncSettings;
        // A subset is checked only when rows are downloaded and the download type is not CUSTOM.
        // The inner parentheses group the USER and REMOTE cases, because && binds tighter than ||.
        if (_direction.isDownload() && s.getDownloadType() != DownloadType.CUSTOM &&
            (s.getDownloadSubset() == DownloadSubset.USER &&
             !_isSubsetComplete(s.isUserDownloadSubsetJoin(), s.getUserDownloadSubsetNonJoinColumn(),
                                s.getUserDownloadSubsetJoinTable(), s.getUserDownloadSubsetJoinColumn(),
                                s.getUserDownloadSubsetJoinLeft(), s.getUserDownloadSubsetJoinRight()) ||
             s.getDownloadSubset() == DownloadSubset.REMOTE &&
             !_isSubsetComplete(s.isRemoteDownloadSubsetJoin(), s.getRemoteDownloadSubsetNonJoinColumn(),
                                s.getRemoteDownloadSubsetJoinTable(), s.getRemoteDownloadSubsetJoinColumn(),
                                s.getRemoteDownloadSubsetJoinLeft(), s.getRemoteDownloadSubsetJoinRight())))
        {
            return false;
        }
        // A timestamp column is required only when uploading with conflict detection and TIMESTAMP
        // resolution.
        return !(_direction.isUpload() && s.getConflictDetection() != ConflictDetection.NONE &&
                 s.getConflictResolution() == ConflictResolution.TIMESTAMP && s.getTimestampConflictColumn() == null);
    }

    /**
     * Without a join, only column must be set. With a join, every join part must be set and column
     * is ignored.
     */
    private static boolean _isSubsetComplete(boolean isJoin, Object column, Object... joinParts)
    {
        if (!isJoin)
        {
            return column != null;
        }
        for (Object part : joinParts)
        {
            if (part == null)
            {
                return false;
            }
        }
        return true;
    }
}
