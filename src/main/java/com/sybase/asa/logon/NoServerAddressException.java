package com.sybase.asa.logon;

/**
 * Raised while finding or starting a database server.
 */
public class NoServerAddressException extends Exception
{
    public NoServerAddressException( String message )
    {
        // Carries a message only; no cause is kept for the caller.
        super( message );
    }
}
