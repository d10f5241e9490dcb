package welredex.ml.design.schema;

/**
 * A table of a schema with its columns in ordinal order.
 */
public class DTable implements java.io.Serializable
{
    private final DTableReference _reference;

    private final DColumn[] _columns;

    private final boolean _triggersUnavailable;

    public DTable(DTableReference reference, DColumn[] columns, boolean triggersUnavailable)
    {
        _reference = reference;
        _columns = columns;
        _triggersUnavailable = triggersUnavailable;
    }

    public String getOwnerName()
    {
        return _reference.getOwnerName();
    }

    public String getTableName()
    {
        return _reference.getTableName();
    }

    public DTableReference asTableReference()
    {
        return _reference;
    }

    public DColumn[] getColumns()
    {
        // Returns the array held by the table, in ordinal order.
        return _columns;
    }

    /**
     * True when the database cannot put triggers on this table, so rows cannot be tracked by
     * triggers (timestamp or shadow tables).
     */
    public boolean getTriggersUnavailable()
    {
        return _triggersUnavailable;
    }

    /**
     * Returns the column with the given name, or null.
     */
    public DColumn findColumn(DColumnName name, boolean caseSensitive)
    {
        // A null name finds nothing, so callers may pass an absent column name.
        if (name == null)
        {
            return null;
        }
        for (DColumn column : _columns)
        {
            // When matching ignores case, the first column in ordinal order wins among names that
            // differ only by case.
            if (caseSensitive ? column.getName().equals(name.getName())
                              : column.getName().equalsIgnoreCase(name.getName()))
            {
                return column;
            }
        }
        return null;
    }
}
