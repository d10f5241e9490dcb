package com.sybase.mobilink;

/**
 * A failure of a synchronization project object, mostly a failed statement against the
 * consolidated database, which is kept as the cause.
 */
public class MLException extends Exception
{
    public MLException(String message, Throwable cause)
    {
        // At every wrap site shown, the message is the cause's localized message.
        super(message, cause);
    }
}
