/*
 * Stand-in for the query tool host's plug-in exception (the host program is not in the tree).
 */
package sybase.isql;

/**
 * Thrown by a plug-in when connecting, disconnecting or reading connection properties fails.
 */
public class ISQLPluginException extends Exception
{
    public ISQLPluginException( String message, Throwable cause )
    {
        super( message, cause );
    }

    public ISQLPluginException( Throwable cause )
    {
        super( cause );
    }
}
