package com.sybase.ase.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonSourceHost;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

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
        assertEquals( "backuphost", new ServiceProxy( others.get( 0 ) ).getHost() );
        assertEquals( "ssl", new ServiceProxy( others.get( 0 ) ).getFilter() );
    }

    private static class NoHost implements LogonSourceHost
    {
        public void enableOKButton( boolean enable ) { }
        public void enableSourceComboBox( boolean enable ) { }
        public void setShowAdvancedOptions( boolean show ) { }
        public void simulateOKButtonClick() { }
    }
}
