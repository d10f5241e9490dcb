package com.sybase.asa.logon;

/**
 * Raised while finding or starting a database server.
 */
public class CmdSeqException extends Exception
{
    /**
     * Carries a message only; no cause is kept for the caller.
     */
    public CmdSeqException( String message )
    {
        super( message );
    }
}
