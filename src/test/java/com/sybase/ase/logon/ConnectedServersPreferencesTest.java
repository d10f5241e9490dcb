package com.sybase.ase.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonSourceHost;
import com.sybase.mobilink.plugin.Preferences;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server logon keeps the servers connected to in the preferences: saved after a connection,
 * offered to the next logon, and older entries removed when the list is saved again.
 */
class ConnectedServersPreferencesTest
{
    @TempDir
    static File _home;

    private static ASEConnectionInfo openAndRun( ASEDatabaseSource source, boolean connect ) throws Exception
    {
        AtomicReference<ASEConnectionInfo> built = new AtomicReference<ASEConnectionInfo>();
        SwingUtilities.invokeAndWait( () -> {
            JDialog dialog = new JDialog();
            source.setLogonSourceHost( new NoHost() );
            dialog.add( source.getPanel( LogonSource.GP_EMBEDDED ) );
            built.set( (ASEConnectionInfo) source.getConnectionInfo() );
            if( connect ) {
                source.notifyConnectOK();
            }
            source.destroy();
            dialog.dispose();
        } );
        return built.get();
    }

    private static String _userHome;

    @BeforeAll
    static void saveHome()
    {
        _userHome = System.getProperty( "user.home" );
    }

    @AfterAll
    static void restoreHome()
    {
        System.setProperty( "user.home", _userHome );
    }

    @Test
    void theLastServerIsSavedOfferedAgainAndStaleEntriesRemoved() throws Exception
    {
        System.setProperty( "user.home", _home.getAbsolutePath() );
        System.setProperty( "sybase.path", _home.getAbsolutePath() );
        ASEConnectionInfo first = new ASEConnectionInfo();
        first.setUserName( "sa" );
        first.setPassword( "secret" );
        first.host = "h1";
        first.port = 6000;
        ASEDatabaseSource source = new ASEDatabaseSource( 0 );
        source.setInitialConnectionInfo( first );
        openAndRun( source, true );

        String saved = Preferences.load( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 0 );
        assertTrue( saved.contains( "h1" ), saved );
        assertTrue( !saved.contains( "secret" ), saved );
        Preferences.save( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 3, "stale" );

        ASEConnectionInfo offered = openAndRun( new ASEDatabaseSource( 0 ), true );
        assertEquals( "h1", offered.host );
        assertEquals( 6000, offered.port );
        assertEquals( "sa", offered.getUserName() );
        assertNull( Preferences.load( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 3 ) );
    }

    private static class NoHost implements LogonSourceHost
    {
        public void enableOKButton( boolean enable ) { }
        public void enableSourceComboBox( boolean enable ) { }
        public void setShowAdvancedOptions( boolean show ) { }
        public void simulateOKButtonClick() { }
    }
}
