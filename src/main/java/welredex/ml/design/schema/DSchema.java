package welredex.ml.design.schema;

import welredex.ml.design.jdbc.SchemaFactory;

/**
 * The tables of one database, as read by a schema factory.
 */
public class DSchema implements java.io.Serializable
{
    private final SchemaFactory _factory;

    private final DTable[] _tables;

    public DSchema(SchemaFactory factory, DTable[] tables)
    {
        _factory = factory;
        _tables = tables;
    }

    public SchemaFactory getFactory()
    {
        return _factory;
    }

    public DTable[] getTables()
    {
        // Returns the array held by the schema, not a copy.
        return _tables;
    }

    /**
     * Returns the table the reference names, or null when the schema has no such table.
     */
    public DTable findTable(DTableReference reference)
    {
        // Tables are matched by equal owner and table name. The first match wins.
        for (DTable table : _tables)
        {
            if (table.asTableReference().equals(reference))
            {
                return table;
            }
        }
        return null;
    }
}
