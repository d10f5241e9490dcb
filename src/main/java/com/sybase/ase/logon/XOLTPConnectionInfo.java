package com.sybase.ase.logon;

/**
 * Connection information for an extreme OLTP server; it is told apart from the server kind by its
 * class name.
 */
public class XOLTPConnectionInfo extends ASEConnectionInfo
{
    public XOLTPConnectionInfo()
    {
    }

    public XOLTPConnectionInfo( ASEConnectionInfo other )
    {
        super( other );
    }

    public Object clone()
    {
        // Copies into this same class, so a clone is still told apart as an extreme OLTP server.
        return new XOLTPConnectionInfo( this );
    }
}
