/*
 * Runs the logon dialog with a single ASADatabaseSource page against in-memory H2 databases. It
 * uses a temporary user home, and DBLIB loading is switched off. Dialogs are created or clicked
 * later on the event thread and then found with waitForWindow, so a modal window does not block
 * the test thread. Swing state is read through onEdt. The tests cover the page's fields and its
 * two tools, a refused password, a missing database in a folder, and an expired password changed
 * through ChangePasswordDialog.
 */
package com.sybase.asa.logon;

import static com.sybase.asa.logon.SwingTestSupport.allText;
import static com.sybase.asa.logon.SwingTestSupport.waitForWindow;
import static com.sybase.asa.logon.SwingTestSupport.waitUntilClosed;
import static com.sybase.central.viewer.ViewerFixture.find;
import static com.sybase.central.viewer.ViewerFixture.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.common.ChangePasswordDialog;
import com.sybase.util.DetailsErrorDialog;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The server's logon page in the logon dialog: the fields build the connection info, the two
 * tools work, and OK connects through the bridge driver to the embedded database.
 */
class ASADatabaseSourceTest
{
    /**
     * The user home from before the tests, put back after all of them.
     */
    private static String _home;

    @BeforeAll
    static void useEmbeddedDatabases() throws Exception
    {
        // With this property at "mem:", logons reach in-memory H2 databases. The expired-password
        // test relies on this: it creates jdbc:h2:mem:expire1 directly and then logs on with
        // DBN=expire1.
        System.setProperty( "welredex.jdbcodbc.h2", "mem:" );
        _home = System.getProperty( "user.home" );
        // Anything the logon code writes under user.home goes to a fresh temporary folder instead.
        System.setProperty( "user.home", Files.createTempDirectory( "logon" ).toString() );
        ASAConnect.disableDBLIBLoading();
    }

    @AfterAll
    static void restoreHome()
    {
        System.setProperty( "user.home", _home );
    }

    /**
     * Opens the logon dialog on the page; OK keeps the connection it makes in {@code connection}.
     */
    private static LogonDialogFactory.LogonDialog open( ASADatabaseSource source,
                                                        AtomicReference<Connection> connection ) throws Exception
    {
        // Runs when OK is clicked: it connects with the page's info, keeps the result in the
        // reference, and returns whether a connection was made.
        LogonDialogClient client = ( dlg, src ) -> {
            connection.set( src.connect( new ArrayList<>(), null, null ) );
            return connection.get() != null;
        };
        // Created later on the event thread, so a modal dialog would not block this thread;
        // waitForWindow then picks it up.
        SwingUtilities.invokeLater( () -> LogonDialogFactory.create( null, "Logon test", null,
                new LogonSource[] { source }, 0, null, client, 0, null ) );
        return waitForWindow( LogonDialogFactory.LogonDialog.class, d -> true );
    }

    @Test
    void thePageBuildsTheInfoTestsCopiesAndConnects() throws Exception
    {
        ASADatabaseSource source = new ASADatabaseSource();
        ASAConnectionInfo initial = new ASAConnectionInfo();
        // The string sets no ASTART, yet the page's info comes back with autoStart false, and the
        // copied string adds ASTART=No.
        initial.mergeConnectionString( "UID=dba;PWD=sql;Server=logon1;DBN=logon1" );
        source.setInitialConnectionInfo( initial );
        AtomicReference<Connection> connection = new AtomicReference<Connection>();
        LogonDialogFactory.LogonDialog dialog = open( source, connection );

        // Read on the event thread, because the page builds the info from its Swing fields.
        ASAConnectionInfo info = onEdt( () -> (ASAConnectionInfo) source.getConnectionInfo() );
        assertEquals( "dba", info.userid );
        assertEquals( "sql", info.getPassword() );
        assertEquals( "logon1", info.serverName );
        assertEquals( "logon1", info.databaseName );
        assertFalse( info.autoStart );

        Object[] tools = onEdt( source::getTools );
        assertEquals( 2, tools.length );
        // Tool 1 copies the connection string to the system clipboard in double quotes, with the
        // password masked as ***.
        onEdt( () -> { source.notifyToolClicked( 1 ); return null; } );
        assertEquals( "\"UID=dba;PWD=***;Server=logon1;DBN=logon1;ASTART=No\"",
                      Toolkit.getDefaultToolkit().getSystemClipboard().getData( DataFlavor.stringFlavor ) );

        // Tool 0 tests the connection and shows the result in a DetailsErrorDialog. It is clicked
        // later, so the test thread can wait for that window.
        SwingUtilities.invokeLater( () -> source.notifyToolClicked( 0 ) );
        DetailsErrorDialog report = waitForWindow( DetailsErrorDialog.class, d -> true );
        String text = onEdt( () -> allText( report ) );
        assertTrue( text.contains( "Connection succeeded." ), text );
        assertTrue( text.contains( "Connected" ), text );
        onEdt( () -> { report.dispose(); return null; } );

        // The OK click runs the client above; the dialog closes once the client reports a
        // connection.
        SwingUtilities.invokeLater( dialog::simulateOKButtonClick );
        waitUntilClosed( dialog );
        assertNotNull( connection.get() );
        try( Connection c = connection.get(); Statement s = c.createStatement();
             ResultSet rs = s.executeQuery( "SELECT CURRENT_USER" ) ) {
            assertTrue( rs.next() );
            // H2 upper-cases unquoted user names, so logging on as dba reports DBA.
            assertEquals( "DBA", rs.getString( 1 ) );
        }
    }

    @Test
    void aRefusedLogonIsReportedWithoutThePasswordAndTheDialogStaysOpen() throws Exception
    {
        ASAConnectionInfo owner = new ASAConnectionInfo();
        owner.mergeConnectionString( "UID=dba;PWD=sql;Server=logon2;DBN=logon2" );
        // This first connection creates the in-memory database logon2 with user dba, so the wrong
        // password below is checked against an existing user.
        JDBCDrivers.connect( owner ).close();

        ASADatabaseSource source = new ASADatabaseSource();
        // Built from owner, with only the password set to "wrong".
        ASAConnectionInfo wrong = new ASAConnectionInfo( owner );
        wrong.setPassword( "wrong" );
        source.setInitialConnectionInfo( wrong );
        LogonDialogFactory.LogonDialog dialog = open( source, new AtomicReference<Connection>() );
        SwingUtilities.invokeLater( dialog::simulateOKButtonClick );

        DetailsErrorDialog error = waitForWindow( DetailsErrorDialog.class, d -> true );
        String text = onEdt( () -> allText( error ) );
        onEdt( () -> { error.dispose(); return null; } );
        // The error names the refusal and SQLCODE -103 but must not contain the wrong password.
        // The logon dialog stays up for another try.
        assertTrue( text.contains( "Invalid user ID or password" ), text );
        assertTrue( text.contains( "SQLCODE=-103" ), text );
        assertFalse( text.contains( "wrong" ), text );
        assertTrue( onEdt( dialog::isShowing ) );
        onEdt( () -> { dialog.dispose(); return null; } );

        // in a folder of database files, a database that does not exist is refused, not made
        File dir = Files.createTempDirectory( "logon" ).toFile();
        // Pointing the property at an empty folder switches to database files in it. logon2 has no
        // file there, so the connect fails with error code -83 and the folder stays empty.
        System.setProperty( "welredex.jdbcodbc.h2", dir.getPath() );
        try {
            assertEquals( -83, assertThrows( SQLException.class, () -> JDBCDrivers.connect( owner ) ).getErrorCode() );
            assertEquals( 0, dir.list().length );
        } finally {
            // Restored in finally, so later tests go back to in-memory databases even when an
            // assertion fails.
            System.setProperty( "welredex.jdbcodbc.h2", "mem:" );
        }
    }

    /**
     * A connection refused because the password has expired asks for a new password and connects
     * with it.
     */
    @Test
    void anExpiredPasswordIsChangedThroughTheChangePasswordDialog() throws Exception
    {
        // The user is created directly in H2. After the comment set below, logging on as this user
        // is refused with error code -1152.
        try( Connection admin = DriverManager.getConnection( "jdbc:h2:mem:expire1;DB_CLOSE_DELAY=-1", "DBA", "sql" ) ) {
            try( PreparedStatement ps = admin.prepareStatement( "CREATE USER BOB PASSWORD ? ADMIN" ) ) {
                ps.setString( 1, "old" );
                ps.execute();
            }
            try( PreparedStatement ps = admin.prepareStatement( "COMMENT ON USER BOB IS ?" ) ) {
                ps.setString( 1, "PASSWORD EXPIRED" );
                ps.execute();
            }
        }
        ASAConnectionInfo expired = new ASAConnectionInfo();
        expired.mergeConnectionString( "UID=bob;PWD=old;Server=expire1;DBN=expire1" );
        SQLException refused = assertThrows( SQLException.class, () -> JDBCDrivers.connect( expired ) );
        assertEquals( -1152, refused.getErrorCode() );

        ASADatabaseSource source = new ASADatabaseSource();
        source.setInitialConnectionInfo( expired );
        AtomicReference<Connection> connection = new AtomicReference<Connection>();
        LogonDialogFactory.LogonDialog dialog = open( source, connection );
        SwingUtilities.invokeLater( dialog::simulateOKButtonClick );

        // OK with the expired password opens ChangePasswordDialog rather than an error report.
        ChangePasswordDialog change = waitForWindow( ChangePasswordDialog.class, d -> true );
        onEdt( () -> {
            // The three password fields are taken in order: the current password, then the new one
            // twice. The default button submits them.
            List<JPasswordField> fields = find( change.getContentPane(), JPasswordField.class );
            fields.get( 0 ).setText( "old" );
            fields.get( 1 ).setText( "new" );
            fields.get( 2 ).setText( "new" );
            change.getRootPane().getDefaultButton().doClick();
            return null;
        } );
        // The dialog closes once the retried logon with the new password succeeds. The last
        // connect shows the new password also works on its own.
        waitUntilClosed( dialog );
        assertNotNull( connection.get() );
        connection.get().close();

        ASAConnectionInfo changed = new ASAConnectionInfo();
        changed.mergeConnectionString( "UID=bob;PWD=new;Server=expire1;DBN=expire1" );
        JDBCDrivers.connect( changed ).close();
    }
}
