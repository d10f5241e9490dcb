package com.sybase.util;

/**
 * A failed source-control operation, with the text SCCResources has for its result code, for
 * example -14 for an operation the provider does not support.
 */
public class SCCException extends Exception
{
    public SCCException(int code)
    {
        // The code is looked up as a string key, for example "-14".
        super(SCCResourcesBase.getMessage(Integer.toString(code)));
    }
}
