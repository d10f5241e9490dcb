/*
 * Stand-in for the query tool host's interface to its plug-ins (the host program is not in the tree).
 */
package sybase.isql;

/**
 * What the host offers a plug-in: version, output/prompts, stored preferences, history, messages.
 */
public interface ISQLHost
{
    /** Kinds of message a plug-in passes on from the driver. */
    enum AsyncMsgType { MESSAGE, PROMPT }

    int[] getVersion();

    boolean isInteractive();

    boolean hasWindow();

    ISQLIO getDefaultIO();

    ISQLIO getIO( ISQLConnection c );

    String getStringPreference( ISQLConnection c, String pluginID, String name );

    ISQLPreference[] getSavedPluginPreferences( String pluginID );

    String[] getLockedPluginPreferences( String pluginID );

    void notifyPreferenceChange( ISQLPlugin plugin, String name, String value, ISQLConnection c );

    void addSQLToHistory( ISQLConnection c, String sql );

    void processAsynchronousMessage( ISQLConnection c, String message, AsyncMsgType type );
}
