/*
 * Gives a bare column name value semantics, with equality, hash and text all taken from the name
 * alone.
 */
package welredex.ml.design.schema;

/**
 * Names a column of a table that the context gives.
 */
public class DColumnName implements java.io.Serializable
{
    private final String _name;

    public DColumnName(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public boolean equals(Object o)
    {
        // Requiring the exact same class keeps a plain name unequal to a DColumnReference with the
        // same name.
        return o != null && o.getClass() == getClass() && _name.equals(((DColumnName) o)._name);
    }

    public int hashCode()
    {
        return _name.hashCode();
    }

    public String toString()
    {
        return _name;
    }
}
