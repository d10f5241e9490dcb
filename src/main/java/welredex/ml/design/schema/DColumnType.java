package welredex.ml.design.schema;

/**
 * The SQL type of a column: its name as the database shows it, and the kind of values it holds.
 */
public class DColumnType implements java.io.Serializable
{
    /**
     * Kinds of column values. Only numbers and character strings can be compared with the user
     * name or remote id that a download subset uses.
     */
    public enum Kind
    {
        NUMERIC, CHARACTER, PERIOD, BINARY, OTHER;

        public boolean isPeriod()
        {
            return this == PERIOD;
        }

        /**
         * Only these kinds may serve as a download subset column.
         */
        public boolean isSupportedForSubset()
        {
            return this == NUMERIC || this == CHARACTER;
        }
    }

    private final String _typeName;

    private final Kind _kind;

    public DColumnType(String typeName, Kind kind)
    {
        _typeName = typeName;
        _kind = kind;
    }

    public String getTypeName()
    {
        return _typeName;
    }

    public Kind getType()
    {
        // Returns the Kind, not the type name. TableMapping compares these values.
        return _kind;
    }
}
