/*
 * English texts of the server logon dialog, as key and text pairs that ASEResourcesBase looks up.
 * Its get returns the key itself when a key is missing, which is why many keys are the English
 * sentence they stand for. Texts with {0} or {1} are filled in through getFormatted.
 */
package com.sybase.ase.logon;

/**
 * ASEResourcesBase.getBundle loads this class by its full name and casts the result to
 * ASEResourcesBase, so it must stay a subclass of that class.
 */
public class ASEResources extends ASEResourcesBase
{
    /**
     * Each row is a key and its text; several keys begin with a tab, and callers must pass the tab
     * to match them. A few texts differ from their sentence keys, so what is shown is the text,
     * not the key: "You must give a user name." shows as "You must give a user ID.".
     */
    static final Object[][] _contents = {
          { "CONNECT_TO_ASE", "Connect to an Adaptive Server Enterprise Server" }
        , { "Identification", "Identification" }
        , { "AboutUserid", "The following values are used to identify yourself to the server." }
        , { "User", "&User ID:" }
        , { "Password", "&Password:" }
        , { "AboutServerInfo", "The following information identifies the server." }
        , { "AboutServerName", "Select a server from the list, or type its name or host:port. This computer is {0}." }
        , { "ServerName", "&Server:" }
        , { "SERVER_INFO", "Server information:" }
        , { "SETTINGS", "Se&ttings..." }
        , { "DETAILS", "Details" }
        , { "HOST", "&Host:" }
        , { "PORT", "P&ort:" }
        , { "SSL", "Use SSL" }
        , { "AboutCharLang", "The character set and language of the connection." }
        , { "CharacterSet", "&Character set:" }
        , { "Language", "&Language:" }
        , { "Charset", "Character set: " }
        , { "Lang", "Language: " }
        , { "Database", "Database: " }
        , { "HostName", "Host: " }
        , { "PortNumber", " Port: " }
        , { "AgentPortNumber", "Agent port: " }
        , { "FILTER", " Filter: " }
        , { "INVALID_SERVER_NAME", "The server is not in the interfaces file. Type host:port to connect to it." }
        , { "Advanced", "Advanced" }
        , { "AdvancedText", "Enter connection properties, one per line, in the form \"name=value\"." }
        , { "DEFAULT", "<default>" }
        , { "CHINESE", "Chinese" }
        , { "ENGLISH", "English" }
        , { "FRENCH", "French" }
        , { "GERMAN", "German" }
        , { "JAPANESE", "Japanese" }
        , { "KOREAN", "Korean" }
        , { "POLISH", "Polish" }
        , { "PORTUGESE", "Portuguese" }
        , { "SPANISH", "Spanish" }
        , { "THAI", "Thai" }
        , { "TEST_CONNECTION", "&Test Connection" }
        , { "COPY_CONNECTION_STRING", "&Copy Connection String to Clipboard" }
        , { "TEST_CONNECTION_WINDOW_TITLE", "Test Connection" }
        , { "TEST_CONNECTION_SUCCEEDED", "Connection succeeded." }
        , { "TEST_CONNECTION_FAILED", "Connection failed." }
        , { "TEST_CONNECTION_USING", "Connection parameters: {0}" }
        , { "ERR_CAUSED_BY", "Caused by:" }
        , { "ERR_CHAINED_ERROR", "Next error:" }
        , { "ERR_FAILED_SSL_CONNECT_REMEDY", "Make sure the server accepts SSL connections on this port." }
        , { "ErrServerNotFoundRemedy", "Make sure the server name, host and port are right and that the server is running." }
        , { "Error", "Error" }
        , { "Classpath", "Classpath" }
        , { "Missing JDBC driver", "Missing JDBC driver" }
        , { "The JDBC driver could not be loaded.", "The JDBC driver could not be loaded." }
        , { "Could not connect to the database", "Could not connect to the server." }
        , { "Connection parameters:", "Connection parameters:" }
        , { "Connection refused.", "Connection refused." }
        , { "CouldNotCopyConnectionString", "Could not copy the connection string to the clipboard." }
        , { "DamagedInstall", "This error can occur if your software has not been properly installed or has been corrupted." }
        , { "You must give a user name.", "You must give a user ID." }
        , { "\tError code={0}", "\tError code={0}" }
        , { "\tSQL state={0}", "\tSQLSTATE={0}" }
        , { "\tUser={0}", "\tUser={0}" }
        , { "\tPassword={0}", "\tPassword={0}" }
        , { "\t{0}={1}", "\t{0}={1}" }
    };

    /**
     * ListResourceBundle calls this to fill its lookup; it returns the shared array itself, not a
     * copy.
     */
    public Object[][] getContents() { return _contents; }
}
