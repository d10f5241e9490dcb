/*
 * Holds one column's fixed description (its table, name, type, ordinal position and primary-key
 * flag) and exposes it through getters; asColumnReference turns it into a DColumnReference, which
 * compares and hashes by table and name.
 */
package welredex.ml.design.schema;

/**
 * A column of a table in a schema.
 */
public class DColumn implements java.io.Serializable
{
    private final DTableReference _table;

    private final String _name;

    private final DColumnType _type;

    private final int _ordinal;

    private final boolean _primaryKey;

    public DColumn(DTableReference table, String name, DColumnType type, int ordinal, boolean primaryKey)
    {
        _table = table;
        _name = name;
        _type = type;
        _ordinal = ordinal;
        _primaryKey = primaryKey;
    }

    public String getName()
    {
        return _name;
    }

    public DColumnType getType()
    {
        return _type;
    }

    public int getOrdinal()
    {
        return _ordinal;
    }

    public boolean isPrimaryKey()
    {
        return _primaryKey;
    }

    public DColumnReference asColumnReference()
    {
        // A new reference is built on each call, and it ignores the type, ordinal and key flag, so
        // two columns that differ only in those give equal references.
        return new DColumnReference(_table, _name);
    }
}
