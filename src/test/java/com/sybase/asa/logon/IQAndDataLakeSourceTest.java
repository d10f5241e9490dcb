/*
 * Builds connection info through the IQ and data lake logon forms and checks which subclass and
 * fields each form produces. The build helper seeds a source with info parsed from a connection
 * string. It then creates the source's panel on the event thread inside a throwaway dialog and
 * returns the info the panel gives back.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The IQ and data lake forms of the logon page give their own kinds of connection info: the IQ
 * driver in the URL, and the data lake host made of instance and landscape on port 443.
 */
class IQAndDataLakeSourceTest
{
    @BeforeAll
    static void noNativeLibrary()
    {
        // This runs once in a BeforeAll hook, so it is in effect before any source in this class
        // is built.
        ASAConnect.disableDBLIBLoading();
    }

    private static ASAConnectionInfo build( ASADatabaseSource source, String initial ) throws Exception
    {
        ASAConnectionInfo info = new ASAConnectionInfo();
        info.mergeConnectionString( initial );
        // The initial info is set before getPanel is called, so the panel is created with that
        // info already in place.
        source.setInitialConnectionInfo( info );
        AtomicReference<ASAConnectionInfo> built = new AtomicReference<ASAConnectionInfo>();
        // invokeAndWait runs the Swing work on the event thread and blocks until it ends, so built
        // holds the result when the call returns. The AtomicReference carries that result out of
        // the lambda.
        SwingUtilities.invokeAndWait( () -> {
            JDialog dialog = new JDialog();
            dialog.add( source.getPanel( 0 ) );
            // The info is read while the panel still sits in the dialog, before dispose.
            built.set( (ASAConnectionInfo) source.getConnectionInfo() );
            dialog.dispose();
        } );
        return built.get();
    }

    @Test
    void theIQAndDataLakeFormsBuildTheirOwnKindsOfInfo() throws Exception
    {
        ASAConnectionInfo iq = build( new IQDatabaseSource(), "UID=u;PWD=p;Server=iq1;DBN=iq1" );
        assertTrue( iq instanceof IQConnectionInfo );
        assertTrue( iq.getURL().startsWith( "jdbc:welredex:Driver=SAP IQ;UID=u;PWD=p;Server=iq1;DBN=iq1" ), iq.getURL() );

        String guid = "0123abcd-0000-1111-2222-333344445555";
        // The host is an instance id, a dot and a landscape, followed by port 443. The checks
        // below expect it split into the host guid.eu10 and the port 443.
        ASAConnectionInfo hdl = build( new HDLDatabaseSource(), "UID=u;PWD=p;Host=" + guid + ".eu10:443" );
        assertTrue( hdl instanceof HDLConnectionInfo );
        assertEquals( guid + ".eu10", hdl.host );
        assertEquals( 443, hdl.port );
        assertEquals( 4, hdl.getDatabaseType() );
        // With user, password, host and port all given, the data lake info reports that it can
        // attempt a connection.
        assertTrue( hdl.canAttemptConnection() );
    }
}
