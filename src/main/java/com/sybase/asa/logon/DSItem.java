package com.sybase.asa.logon;

/**
 * A data source and the name of its ODBC driver; sorted by name, ignoring case.
 */
class DSItem implements Comparable<DSItem>
{
    final String _name;
    final String _driverName;

    DSItem( String name, String driverName )
    {
        _name = name;
        // A null driver becomes an empty string, so the Driver column shows a blank.
        _driverName = driverName == null ? "" : driverName;
    }

    public int compareTo( DSItem other )
    {
        // The name must not be null, since sorting calls compareToIgnoreCase on it.
        return _name.compareToIgnoreCase( other._name );
    }

    public String toString()
    {
        return _name;
    }
}
