package com.sybase.asa.logon;

/**
 * Raised while finding or starting a database server.
 */
public class EngineStartException extends Exception
{
    /**
     * Carries a message only; no cause is kept for the caller.
     */
    public EngineStartException( String message )
    {
        super( message );
    }
}
