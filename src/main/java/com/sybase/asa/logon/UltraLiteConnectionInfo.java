package com.sybase.asa.logon;

/**
 * Connection information for an UltraLite database, as named parameters.
 */
public class UltraLiteConnectionInfo extends ParameterConnectionInfo
{
    protected String getODBCDriverName()
    {
        return "UltraLite 17";
    }

    /**
     * A new instance of this class, so the copy keeps the UltraLite driver name.
     */
    public Object clone()
    {
        UltraLiteConnectionInfo info = new UltraLiteConnectionInfo();
        copyTo( info );
        return info;
    }
}
