package com.sybase.sqlanywhere.util;

/**
 * Holder through which a method hands back a second result.
 */
public class OutputParm<T> {

    /**
     * Set by the called method; the caller reads it after the call.
     */
    public T value;
}
