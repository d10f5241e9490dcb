package com.sybase.asa.logon;

/**
 * One connection property of a property table: its short and long names, description, kind of
 * value and the value entered.
 */
class PropertyMetaData
{
    enum PropType { STRING, INTEGER, BOOLEAN, ENUM, PASSWORD, FILE }

    private final String _name;
    private final String _longName;
    private final String _description;
    private final PropType _type;
    /**
     * Never null; setValue turns null into an empty string.
     */
    private String _value = "";
    private String[] _enumValues = new String[0];
    private boolean _enumAllowsEdits = false;
    private boolean _hasUnits = false;
    /**
     * The default range takes every long, so only a set range rejects anything.
     */
    private long _min = Long.MIN_VALUE;
    private long _max = Long.MAX_VALUE;

    PropertyMetaData( String name, String longName, String description, PropType type )
    {
        _name = name;
        _longName = longName;
        _description = description;
        _type = type;
    }

    String getName() { return _name; }
    String getLongName() { return _longName; }
    String getDescription() { return _description; }
    PropType getType() { return _type; }

    String getValue()
    {
        return _value;
    }

    void setValue( String value )
    {
        _value = value == null ? "" : value;
    }

    String[] getEnumValues() { return _enumValues; }
    /**
     * Keeps the given array itself; IQAdvancedPage passes shared static arrays.
     */
    void setEnumValues( String[] values ) { _enumValues = values; }
    boolean isEnumAllowsEdits() { return _enumAllowsEdits; }
    void setEnumAllowsEdits( boolean allow ) { _enumAllowsEdits = allow; }
    boolean getHasUnits() { return _hasUnits; }
    void setHasUnits( boolean hasUnits ) { _hasUnits = hasUnits; }

    void setValidRange( long min, long max )
    {
        _min = min;
        _max = max;
    }

    /**
     * True unless the value is an integer, without units, outside the valid range.
     */
    boolean isInRange( String value )
    {
        if( _type != PropType.INTEGER || value == null || value.trim().isEmpty() ) {
            return true;
        }
        try {
            long v = Long.parseLong( value.trim() );
            // Both ends are inclusive: with 1..100, "100" and " 42 " pass, "150" fails, and an
            // empty value passes.
            return v >= _min && v <= _max;
        } catch( NumberFormatException ex ) {
            // values with units (such as 4k) are left to the server
            return true;
        }
    }

    long getMin() { return _min; }
    long getMax() { return _max; }
}
