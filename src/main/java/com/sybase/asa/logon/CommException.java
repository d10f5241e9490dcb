package com.sybase.asa.logon;

/**
 * Raised while finding or starting a database server.
 */
public class CommException extends Exception
{
    /**
     * Carries a message only; no cause is attached to it.
     */
    public CommException( String message )
    {
        super( message );
    }
}
