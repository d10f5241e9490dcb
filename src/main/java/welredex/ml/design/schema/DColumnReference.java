/*
 * Extends a column name with its table, so equality, hash and the table.name text cover both
 * parts.
 */
package welredex.ml.design.schema;

/**
 * Names a column together with its table.
 */
public class DColumnReference extends DColumnName
{
    private final DTableReference _table;

    public DColumnReference(DTableReference table, String name)
    {
        super(name);
        _table = table;
    }

    public boolean equals(Object o)
    {
        // super.equals has already matched the exact class, so the cast here cannot fail.
        return super.equals(o) && _table.equals(((DColumnReference) o)._table);
    }

    public int hashCode()
    {
        return super.hashCode() * 31 + _table.hashCode();
    }

    public String toString()
    {
        return _table + "." + getName();
    }
}
