package com.welredex.helpManager;

import com.sybase.util.Fortify;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  Shows help through the standalone Eclipse help system installed in an eclipse
 *  home directory. The help map gives each help ID as a topic href.
 */
class EclipseHelpHelpViewer implements iHelpViewerImp
{
    private static final String HELP_BASE_JAR_PREFIX = "org.eclipse.help.base_"; //NOI18N
    private static final String HELP_CLASS = "org.eclipse.help.standalone.Help"; //NOI18N

    private String _eclipseHome;
    private String _language;
    private String _helpBaseJar;
    private boolean _started = false;

    /**
     *  @param  eclipseHome The eclipse home directory
     *  @param  language    The language the help is shown in
     *
     *  @throws HelpNotFoundException   if the eclipse home holds no help system
     */
    EclipseHelpHelpViewer( String eclipseHome, String language ) throws HelpNotFoundException
    {
        _eclipseHome = eclipseHome;
        _language = language;

        // listFiles gives null when the plugins folder is missing or unreadable. The jar then
        // stays unset, and the constructor throws.
        File[] jars = new File( eclipseHome, "plugins" ).listFiles(); //NOI18N
        if ( jars != null ) {
            // The newest version sorts last.
            Arrays.sort( jars );
            // Every matching jar overwrites the previous one, so the jar that sorts last by path
            // is used.
            for ( File jar : jars ) {
                if ( jar.getName().startsWith( HELP_BASE_JAR_PREFIX ) && jar.getName().endsWith( ".jar" ) ) { //NOI18N
                    _helpBaseJar = jar.getAbsolutePath();
                }
            }
        }
        if ( _helpBaseJar == null ) {
            throw new HelpNotFoundException( FactoryHelp.getLocalizedString( "ERR_HELPNOTFOUND_JAR_NOTFOUND", eclipseHome ), eclipseHome ); //NOI18N
        }
    }

    public void showHelpIndex( String href ) throws HelpNotDisplayedException
    {
        run( "displayHelp", "-href", href ); //NOI18N
    }

    public void showOnlineBook() throws HelpNotDisplayedException
    {
        run( "displayHelp" ); //NOI18N
    }

    /**
     *  Shuts the help system down if this viewer started it.
     */
    public void releaseResources()
    {
        if ( _started ) {
            try {
                run( "shutdown" ); //NOI18N
            } catch ( HelpNotDisplayedException hnde ) {
            }
            // This is cleared after the call, because run itself sets _started when it succeeds.
            _started = false;
        }
    }

    private void run( String command, String... args ) throws HelpNotDisplayedException
    {
        List<String> cmd = new ArrayList<String>();
        // The help runs in a separate JVM taken from this one's java.home, e.g. java -classpath
        // <jar> org.eclipse.help.standalone.Help -eclipsehome <home> -nl <language> -command
        // displayHelp -href <href>.
        cmd.add( System.getProperty( "java.home" ) + File.separator + "bin" + File.separator + "java" ); //NOI18N
        cmd.add( "-classpath" ); //NOI18N
        cmd.add( _helpBaseJar );
        cmd.add( HELP_CLASS );
        cmd.add( "-eclipsehome" ); //NOI18N
        cmd.add( _eclipseHome );
        cmd.add( "-nl" ); //NOI18N
        cmd.add( _language );
        cmd.add( "-command" ); //NOI18N
        cmd.add( command );
        cmd.addAll( Arrays.asList( args ) );
        HelpViewer.appendToLog( "EclipseHelpHelpViewer::run: " + cmd ); //NOI18N
        try {
            Fortify.checkedExec( cmd.toArray( new String[cmd.size()] ) );
            // Any launch that does not throw sets this, shutdown included. releaseResources acts
            // only once it is set.
            _started = true;
        } catch ( IOException ioe ) {
            throw new HelpNotDisplayedException( FactoryHelp.getLocalizedString( "ERR_COULD_NOT_OPEN_HELP" ), ioe.getLocalizedMessage() ); //NOI18N
        }
    }
}
