/*
 * Stand-in for the update helper library (outside code, with the maker's update server behind it).
 * It reads the installed version from installed.ini and builds the URLs of the replacement server,
 * UpdateServer in this package, which runs on this machine. The system property
 * welredex.updates.server gives the server's base URL, e.g. http://localhost:8765/; without it the
 * helper counts as not installed.
 */
package com.welredex.updates;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class UpdateHelper
{
    public static final String SERVER_PROPERTY = "welredex.updates.server";

    private static String _version;

    public static boolean isInstalled()
    {
        String server = System.getProperty( SERVER_PROPERTY );
        return server != null && !server.isEmpty();
    }

    /**
     * Reads the Version entry of installed.ini in the given folder; false when there is none.
     */
    public static boolean init( String installDir )
    {
        Properties ini = new Properties();
        try( InputStream in = new FileInputStream( new File( installDir, "installed.ini" ) ) ) {
            ini.load( in );
        } catch( IOException ex ) {
            return false;
        }
        _version = ini.getProperty( "Version" );
        return _version != null && !_version.isEmpty();
    }

    /** The address that answers "hasMessages" when one of the kinds asked for has news. */
    public static String getHasUpdatesURL( boolean maintenanceRelease, boolean information, boolean ebf )
    {
        return url( "hasUpdates", maintenanceRelease, information, ebf );
    }

    /** The page that lists the news of the kinds asked for. */
    public static String getUpdatesURL( boolean maintenanceRelease, boolean information, boolean ebf )
    {
        return url( "updates", maintenanceRelease, information, ebf );
    }

    private static String url( String page, boolean maintenanceRelease, boolean information, boolean ebf )
    {
        String base = System.getProperty( SERVER_PROPERTY );
        StringBuilder types = new StringBuilder();
        if( maintenanceRelease ) types.append( ",maintenance" );
        if( information ) types.append( ",information" );
        if( ebf ) types.append( ",ebf" );
        return base + ( base.endsWith( "/" ) ? "" : "/" ) + page
             + "?version=" + URLEncoder.encode( _version, StandardCharsets.UTF_8 )
             + "&types=" + ( types.length() > 0 ? types.substring( 1 ) : "" );
    }
}
