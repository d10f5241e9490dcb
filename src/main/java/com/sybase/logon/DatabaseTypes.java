package com.sybase.logon;

/**
 * Sorts a database product name, as the JDBC driver reports it, into the kinds the tools treat
 * differently.
 */
public final class DatabaseTypes
{
    public static final int UNKNOWN = -1;
    public static final int SQL_ANYWHERE = 0;
    public static final int IQ = 1;
    public static final int ASE = 2;
    public static final int HANA = 3;
    public static final int ULTRALITE = 4;
    public static final int DATA_LAKE = 5;

    private DatabaseTypes()
    {
    }

    public static int kindOf( String productName )
    {
        if( productName == null ) {
            return UNKNOWN;
        }
        String p = productName.toLowerCase();
        if( p.contains( "data lake" ) ) {
            return DATA_LAKE;
        }
        if( p.contains( " iq" ) || p.startsWith( "iq" ) ) {
            return IQ;
        }
        if( p.contains( "sql anywhere" ) || p.contains( "adaptive server anywhere" ) ) {
            return SQL_ANYWHERE;
        }
        if( p.contains( "adaptive server enterprise" ) || p.equals( "ase" ) ) {
            return ASE;
        }
        if( p.contains( "hana" ) ) {
            return HANA;
        }
        if( p.contains( "ultralite" ) ) {
            return ULTRALITE;
        }
        return UNKNOWN;
    }

    /**
     * True for the products whose servers understand the tools' own extensions.
     */
    public static boolean friendDBMS( String productName )
    {
        int kind = kindOf( productName );
        return kind == SQL_ANYWHERE || kind == IQ;
    }
}
