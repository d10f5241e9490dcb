package com.sybase.sqlanywhere.util;

/**
 * Holder through which a method hands back an object.
 */
public class ObjectRef {

    /**
     * Set by the called method; the caller reads it after the call.
     */
    public Object object;
}
