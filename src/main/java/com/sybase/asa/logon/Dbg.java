package com.sybase.asa.logon;

/**
 * Switches the test options turn on and off.
 */
public final class Dbg
{
    /**
     * On unless a caller turns it off; being static, it holds for the whole process.
     */
    private static boolean _sendAuthenticationString = true;

    private Dbg()
    {
    }

    public static void enableSendingAuthenticationString( boolean enable )
    {
        _sendAuthenticationString = enable;
    }

    static boolean shouldSendAuthenticationString()
    {
        return _sendAuthenticationString;
    }
}
