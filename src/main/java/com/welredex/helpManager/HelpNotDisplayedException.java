package com.welredex.helpManager;

/**
 *  Thrown when a help viewer exists but cannot display the requested page.
 */
public class HelpNotDisplayedException extends Exception
{
    private String _detail;

    /**
     *  @param  message The localized message
     *  @param  detail  Further detail, may be empty
     */
    public HelpNotDisplayedException( String message, String detail )
    {
        super( message );
        _detail = detail;
    }

    public String getDetailMessage()
    {
        return _detail;
    }
}
