package welredex.ml.design.mapping;

import welredex.ml.design.schema.DColumnReference;

/**
 * Maps one remote column either to a consolidated column or, with direction UPLOAD_VALUE, to a
 * value such as "{ml s.username}" that the uploaded column is compared with.
 */
public class ColumnMapping implements java.io.Serializable
{
    private final DColumnReference _consolidatedColumn;

    private final String _value;

    private final DColumnReference _remoteColumn;

    private MappingDirection _direction;

    /**
     * New mappings start enabled; disabled ones are left out of download cursors.
     */
    private boolean _enabled = true;

    public ColumnMapping(DColumnReference consolidatedColumn, DColumnReference remoteColumn,
                         MappingDirection direction)
    {
        this(consolidatedColumn, null, remoteColumn, direction);
    }

    /**
     * A value mapping has no consolidated column, so download cursors never select it; it starts
     * as UPLOAD_VALUE.
     */
    public ColumnMapping(String value, DColumnReference remoteColumn)
    {
        this(null, value, remoteColumn, MappingDirection.UPLOAD_VALUE);
    }

    private ColumnMapping(DColumnReference consolidatedColumn, String value,
                          DColumnReference remoteColumn, MappingDirection direction)
    {
        _consolidatedColumn = consolidatedColumn;
        _value = value;
        _remoteColumn = remoteColumn;
        _direction = direction;
    }

    /**
     * Null for a value mapping.
     */
    public DColumnReference getConsolidatedColumn()
    {
        return _consolidatedColumn;
    }

    /**
     * The value of a value mapping, else null.
     */
    public String getValue()
    {
        return _value;
    }

    public DColumnReference getRemoteColumn()
    {
        return _remoteColumn;
    }

    public MappingDirection getDirection()
    {
        return _direction;
    }

    /**
     * Package-private: only the mapping package can change a direction after construction.
     */
    void setDirection(MappingDirection direction)
    {
        _direction = direction;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }

    public void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

    /**
     * A copy for the given remote column, used when a table mapping is rebuilt or a column
     * mapping is changed.
     */
    public ColumnMapping copyFor(DColumnReference remoteColumn)
    {
        // The copy keeps the consolidated column, value, direction and enabled state; only the
        // remote column changes.
        ColumnMapping copy = new ColumnMapping(_consolidatedColumn, _value, remoteColumn, _direction);
        copy._enabled = _enabled;
        return copy;
    }
}
