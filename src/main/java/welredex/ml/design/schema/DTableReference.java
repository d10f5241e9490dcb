package welredex.ml.design.schema;

/**
 * Names a table by owner and table name. Two references are equal when both names are equal.
 */
public class DTableReference implements java.io.Serializable
{
    private final String _ownerName;

    private final String _tableName;

    public DTableReference(String ownerName, String tableName)
    {
        _ownerName = ownerName;
        _tableName = tableName;
    }

    public String getOwnerName()
    {
        return _ownerName;
    }

    public String getTableName()
    {
        return _tableName;
    }

    /**
     * The quoted SQL name, with the owner when there is one, e.g. "dba"."orders".
     */
    public String getFullName()
    {
        // Embedded quotes are doubled, so owner null and table a"b give "a""b".
        return _ownerName == null ? quote(_tableName) : quote(_ownerName) + "." + quote(_tableName);
    }

    private static String quote(String name)
    {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public boolean equals(Object o)
    {
        // The owner may be null on either side. The table name must not be null.
        return o instanceof DTableReference
            && java.util.Objects.equals(_ownerName, ((DTableReference) o)._ownerName)
            && _tableName.equals(((DTableReference) o)._tableName);
    }

    public int hashCode()
    {
        // Hashes the same fields that equals compares, and accepts a null owner.
        return java.util.Objects.hash(_ownerName, _tableName);
    }

    public String toString()
    {
        return _ownerName == null ? _tableName : _ownerName + "." + _tableName;
    }
}
