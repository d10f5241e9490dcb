package com.sybase.util;

/**
 * Diagnostic output. Message types are switched on with the system property
 * "com.sybase.util.dbg", a comma-separated list; a listed entry enables every type that starts
 * with it (so a package name enables all its classes' types).
 */
public final class Dbg
{
    /**
     * Process-wide; one call changes it for every later caller.
     */
    private static boolean _sendAuthenticationString = true;

    private Dbg()
    {
    }

    public static boolean isMessageTypeEnabled(String messageType)
    {
        // Read on every call, so setting the property at run time takes effect at once.
        String enabled = System.getProperty("com.sybase.util.dbg");
        if (enabled == null || messageType == null)
            return false;
        for (String entry : enabled.split(",")) {
            entry = entry.trim();
            // Empty entries are skipped because every type starts with the empty string;
            // "com.sybase" enables "com.sybase.util.X".
            if (!entry.isEmpty() && messageType.startsWith(entry))
                return true;
        }
        return false;
    }

    public static void println(String message)
    {
        System.err.println(message);
    }

    /**
     * Prints the message with the name of the thread that reports it.
     */
    public static void printlnEx(String message)
    {
        System.err.println("[" + Thread.currentThread().getName() + "] " + message);
    }

    public static void diagnose(Throwable t)
    {
        t.printStackTrace();
    }

    /**
     * Whether connections identify the application to the server (on by default; a test option
     * turns it off).
     */
    public static boolean shouldSendAuthenticationString()
    {
        return _sendAuthenticationString;
    }

    public static void enableSendingAuthenticationString(boolean enable)
    {
        _sendAuthenticationString = enable;
    }
}
