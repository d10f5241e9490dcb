package com.sybase.asa.logon;

/**
 * A connection that cannot be made for a reason other than the database's own error.
 */
public class LogonException extends Exception
{
    /**
     * Carries a message only, with no cause attached.
     */
    public LogonException( String message )
    {
        super( message );
    }
}
