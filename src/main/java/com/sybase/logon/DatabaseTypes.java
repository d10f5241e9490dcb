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
    /** The earlier name of SQL_ANYWHERE */
    public static final int ADAPTIVE_SERVER_ANYWHERE = 4;
    public static final int ULTRALITE = 5;

    private DatabaseTypes()
    {
    }

    public static int kindOf( String productName )
    {
        if( productName == null ) {
            return UNKNOWN;
        }
        // Case is ignored, and the first match below wins.
        String p = productName.toLowerCase();
        if( p.contains( "sql anywhere" ) ) {
            return SQL_ANYWHERE;
        }
        if( p.contains( "adaptive server anywhere" ) ) {
            return ADAPTIVE_SERVER_ANYWHERE;
        }
        if( p.contains( "ultralite" ) ) {
            return ULTRALITE;
        }
        // The leading space keeps words like "unique", which contain "iq", from matching.
        if( p.contains( " iq" ) || p.startsWith( "iq" ) || p.contains( "data lake" ) ) {
            return IQ;
        }
        // The short form matches only as the whole name.
        if( p.contains( "adaptive server enterprise" ) || p.equals( "ase" ) ) {
            return ASE;
        }
        if( p.contains( "hana" ) ) {
            return HANA;
        }
        return UNKNOWN;
    }

    /**
     * True for the server products whose extensions (such as spatial data) the tools use.
     */
    public static boolean friendDBMS( String productName )
    {
        int kind = kindOf( productName );
        // The earlier product name counts as the same product.
        return kind == SQL_ANYWHERE || kind == ADAPTIVE_SERVER_ANYWHERE;
    }
}
