package welredex.ml.design.jdbc;

/**
 * Tells which kind of database a schema was read from.
 */
public class SchemaFactory implements java.io.Serializable
{
    /**
     * This is final, so a factory reports one database kind for its whole life.
     */
    private final DatabaseKind _databaseKind;

    public SchemaFactory(DatabaseKind databaseKind)
    {
        _databaseKind = databaseKind;
    }

    public DatabaseKind getDatabaseKind()
    {
        return _databaseKind;
    }
}
