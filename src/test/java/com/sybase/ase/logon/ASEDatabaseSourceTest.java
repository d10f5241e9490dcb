/*
 * Checks how ASEDatabaseSource fills connection info: from the interfaces file, from the initial
 * info, and from servers remembered in Preferences. Each test points sybase.path and user.home at
 * a temporary directory and sets up initial info. openAndRun then builds the panel on the event
 * thread under a host that ignores every call, reads back the info, optionally reports a
 * successful connection, and destroys the source. user.home is saved before all tests and restored
 * after them, because the tests overwrite it.
 */
package com.sybase.ase.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonSourceHost;
import com.sybase.mobilink.plugin.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The server logon page takes the servers from the interfaces file, and the server chosen by name
 * gives the connection info its address and other services.
 */
class ASEDatabaseSourceTest
{
    /**
     * This directory is static, so it is shared by the class. The first test writes its interfaces
     * file there.
     */
    @TempDir
    static File _sybase;

    /**
     * With connect set, the source is told the connection succeeded; without it, nothing is
     * reported.
     */
    private static ASEConnectionInfo openAndRun( ASEDatabaseSource source, boolean connect ) throws Exception
    {
        AtomicReference<ASEConnectionInfo> built = new AtomicReference<ASEConnectionInfo>();
        SwingUtilities.invokeAndWait( () -> {
            JDialog dialog = new JDialog();
            // The host is set before the panel is built.
            source.setLogonSourceHost( new NoHost() );
            dialog.add( source.getPanel( LogonSource.GP_EMBEDDED ) );
            // The info is read before notifyConnectOK, so a save on connect shows up only in the
            // next source, not in this result.
            built.set( (ASEConnectionInfo) source.getConnectionInfo() );
            if( connect ) {
                // The second test shows that this call is what stores the server in the
                // preferences.
                source.notifyConnectOK();
            }
            // destroy and dispose both run inside the same event-thread task.
            source.destroy();
            dialog.dispose();
        } );
        return built.get();
    }

    private static String _userHome;

    @BeforeAll
    static void saveHome()
    {
        // The value is taken once, before any test changes user.home.
        _userHome = System.getProperty( "user.home" );
    }

    @AfterAll
    static void restoreHome()
    {
        System.setProperty( "user.home", _userHome );
    }

    @Test
    void theInfoComesFromTheInterfacesEntryOfTheNamedServer() throws Exception
    {
        // TESTSRV has a master line and two query lines. The test expects the first query line,
        // localhost 5000, as the address. It expects the second, backuphost 5001 with ssl, as the
        // only other service, so the master line is not counted.
        Files.writeString( new File( _sybase, "interfaces" ).toPath(),
                "# test servers\n"
                + "OTHERSRV\n\tquery tcp ether otherhost 4100\n"
                + "TESTSRV\n\tmaster tcp ether localhost 5000\n\tquery tcp ether localhost 5000\n"
                + "\tquery tcp ether backuphost 5001 ssl\n" );
        System.setProperty( "sybase.path", _sybase.getAbsolutePath() );
        System.setProperty( "user.home", _sybase.getAbsolutePath() );
        // no server remembered from an earlier logon
        Preferences.delete( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 0 );

        ASEConnectionInfo initial = new ASEConnectionInfo();
        initial.setUserName( "sa" );
        // The server name picks the TESTSRV entry out of the file.
        initial.setServerName( "TESTSRV" );
        ASEDatabaseSource source = new ASEDatabaseSource( 0 );
        source.setInitialConnectionInfo( initial );
        ASEConnectionInfo info = openAndRun( source, false );
        assertEquals( "sa", info.getUserName() );
        assertEquals( "TESTSRV", info.getServerName() );
        assertEquals( "localhost", info.host );
        assertEquals( 5000, info.port );
        List others = info.getOtherServices();
        assertEquals( 1, others.size() );
        assertEquals( "backuphost", ( (ServiceProxy) others.get( 0 ) ).getHost() );
        assertEquals( "ssl", ( (ServiceProxy) others.get( 0 ) ).getFilter() );
    }

    /**
     * The servers connected to are kept in the preferences: saved after a connection, offered to
     * the next logon, and older entries removed when the list is saved again.
     */
    @Test
    void theLastServerIsSavedOfferedAgainAndStaleEntriesRemoved( @TempDir File home ) throws Exception
    {
        // This test has its own home directory, and the preferences file checked at the end is
        // read from under it.
        System.setProperty( "user.home", home.getAbsolutePath() );
        System.setProperty( "sybase.path", home.getAbsolutePath() );
        ASEConnectionInfo first = new ASEConnectionInfo();
        first.setUserName( "sa" );
        first.setPassword( "secret" );
        first.host = "h1";
        first.port = 6000;
        ASEDatabaseSource source = new ASEDatabaseSource( 0 );
        source.setInitialConnectionInfo( first );
        // Reporting the connection saves this server into slot 0.
        openAndRun( source, true );

        String saved = Preferences.load( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 0 );
        assertTrue( saved.contains( "h1" ), saved );
        // The saved text holds the host but not the password.
        assertTrue( !saved.contains( "secret" ), saved );
        // A stale entry is planted in slot 3 so the next save can be seen to remove it.
        Preferences.save( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 3, "stale" );

        // The new source gets no initial info, so host, port and user can only come from slot 0.
        ASEConnectionInfo offered = openAndRun( new ASEDatabaseSource( 0 ), true );
        assertEquals( "h1", offered.host );
        assertEquals( 6000, offered.port );
        assertEquals( "sa", offered.getUserName() );
        // After the second connection the list is saved again, and slot 3 is gone.
        assertNull( Preferences.load( ASEDatabaseSource.ASE_SAVE_PREFIX, ASEDatabaseSource.SAVE_CONNECTION_INFO + 3 ) );

        // makePermanent wrote the list to the settings file that the next run reads
        java.util.Properties file = new java.util.Properties();
        try( java.io.Reader r = new java.io.FileReader( new File( home, ".sap/MobiLink17/.preferences" ) ) ) {
            file.load( r );
        }
        assertTrue( file.values().stream().anyMatch( v -> v.toString().contains( "h1" ) ), file.toString() );
        // containsValue looks for the exact value "stale", not a value that contains it.
        assertTrue( !file.containsValue( "stale" ), file.toString() );
    }

    /**
     * A language and character set that the lists do not hold, restored from an earlier logon,
     * are sent with the connection.
     */
    @Test
    void aRestoredLanguageAndCharacterSetAreSent( @TempDir File home ) throws Exception
    {
        System.setProperty( "user.home", home.getAbsolutePath() );
        System.setProperty( "sybase.path", home.getAbsolutePath() );
        ASEConnectionInfo initial = new ASEConnectionInfo();
        initial.setUserName( "sa" );
        initial.host = "h2";
        initial.port = 6000;
        initial.setLanguage( "french" );
        initial.setCharSet( "cp1252" );
        ASEDatabaseSource source = new ASEDatabaseSource( 0 );
        source.setInitialConnectionInfo( initial );
        // With connect false nothing is saved; the info must still carry french and cp1252.
        ASEConnectionInfo info = openAndRun( source, false );
        assertEquals( "french", info.getLanguage() );
        assertEquals( "cp1252", info.getCharSet() );
    }

    /**
     * This host ignores every call, so the source can run without a logon dialog around it.
     */
    private static class NoHost implements LogonSourceHost
    {
        public void enableOKButton( boolean enable ) { }
        public void enableSourceComboBox( boolean enable ) { }
        public void setShowAdvancedOptions( boolean show ) { }
        public void simulateOKButtonClick() { }
    }
}
