package com.sybase.ase.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
    @TempDir
    static File _sybase;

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
    void theInfoComesFromTheInterfacesEntryOfTheNamedServer() throws Exception
    {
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
        initial.setServerName( "TESTSRV" );
        ASEDatabaseSource source = new ASEDatabaseSource( 0 );
        source.setInitialConnectionInfo( initial );
        AtomicReference<ASEConnectionInfo> built = new AtomicReference<ASEConnectionInfo>();
        SwingUtilities.invokeAndWait( () -> {
            JDialog dialog = new JDialog();
            source.setLogonSourceHost( new NoHost() );
            dialog.add( source.getPanel( LogonSource.GP_EMBEDDED ) );
            built.set( (ASEConnectionInfo) source.getConnectionInfo() );
            dialog.dispose();
        } );

        ASEConnectionInfo info = built.get();
        assertEquals( "sa", info.getUserName() );
        assertEquals( "TESTSRV", info.getServerName() );
        assertEquals( "localhost", info.host );
        assertEquals( 5000, info.port );
        List others = info.getOtherServices();
        assertEquals( 1, others.size() );
        assertEquals( "backuphost", ( (ServiceProxy) others.get( 0 ) ).getHost() );
        assertEquals( "ssl", ( (ServiceProxy) others.get( 0 ) ).getFilter() );
    }

    private static class NoHost implements LogonSourceHost
    {
        public void enableOKButton( boolean enable ) { }
        public void enableSourceComboBox( boolean enable ) { }
        public void setShowAdvancedOptions( boolean show ) { }
        public void simulateOKButtonClick() { }
    }
}
