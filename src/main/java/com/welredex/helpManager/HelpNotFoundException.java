package com.welredex.helpManager;

/**
 *  Thrown when no help viewer can be created: the map file is missing or
 *  unreadable, names an unknown help type, or the help it names cannot be found.
 */
public class HelpNotFoundException extends Exception
{
    private String _detail;

    /**
     *  @param  message The localized message
     *  @param  detail  What could not be found (file, URL or help type)
     */
    public HelpNotFoundException( String message, String detail )
    {
        super( message );
        _detail = detail;
    }

    /**
     * The detail as given, kept apart from the localized message, e.g. the path that could not be
     * found.
     */
    public String getDetailMessage()
    {
        return _detail;
    }
}
