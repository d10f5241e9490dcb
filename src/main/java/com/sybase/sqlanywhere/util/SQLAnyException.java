package com.sybase.sqlanywhere.util;

/**
 * Error raised by the plug-in's objects; the message is shown to the user as is.
 */
public class SQLAnyException extends Exception {

    public SQLAnyException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying error as the cause, while only the message is shown.
     */
    public SQLAnyException(String message, Throwable cause) {
        super(message, cause);
    }
}
