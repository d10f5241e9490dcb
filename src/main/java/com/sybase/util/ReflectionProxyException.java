package com.sybase.util;

/**
 * A class, constructor or method reached through reflection could not be found or failed; the
 * cause tells why.
 */
public class ReflectionProxyException extends Exception
{
    public ReflectionProxyException(Throwable cause)
    {
        // Exception(Throwable) takes the cause's toString as its message, so the underlying
        // failure stays visible.
        super(cause);
    }
}
