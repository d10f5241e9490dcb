package com.welredex.helpManager;

/**
 *  Thrown when a help viewer exists but cannot display the requested page.
 */
public class HelpNotDisplayedException extends Exception
{
    /**
     *  @param  message The localized message
     *  @param  detail  Further detail, may be empty; callers show only the message
     */
    public HelpNotDisplayedException( String message, String detail )
    {
        // The detail is dropped and only the message is kept.
        super( message );
    }
}
