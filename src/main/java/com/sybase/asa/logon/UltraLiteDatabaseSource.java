/*
 * Supplies the UltraLite specifics to SimpleDatabaseSource: the database file field sets DBF, and
 * the info created is an UltraLiteConnectionInfo.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The logon source for an UltraLite database file.
 */
public class UltraLiteDatabaseSource extends SimpleDatabaseSource
{
    public UltraLiteDatabaseSource( int options )
    {
    }

    public String getDisplayName() { return _res.get( "ULTRALITE_DISPLAY_NAME" ); }
    public Icon getIcon() { return new ImageIcon( LogonImages.getImage( "ultralite" ) ); }
    protected String getTargetLabel() { return _res.get( "Database file:" ); }
    protected String getTargetParameter() { return "DBF"; }
    protected AbstractConnectionInfo newConnectionInfo() { return new UltraLiteConnectionInfo(); }

    /**
     * Only a ParameterConnectionInfo can be read by name; any other info gives null, which the
     * form shows as an empty field.
     */
    protected String getParameter( AbstractConnectionInfo info, String name )
    {
        return info instanceof ParameterConnectionInfo ? ( (ParameterConnectionInfo) info ).getParameter( name ) : null;
    }
}
