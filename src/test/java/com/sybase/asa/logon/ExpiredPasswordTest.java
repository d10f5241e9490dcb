package com.sybase.asa.logon;

import static com.sybase.asa.logon.SwingTestSupport.all;
import static com.sybase.asa.logon.SwingTestSupport.onEdt;
import static com.sybase.asa.logon.SwingTestSupport.waitForWindow;
import static com.sybase.asa.logon.SwingTestSupport.waitUntilClosed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sybase.asa.common.ChangePasswordDialog;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A connection refused because the password has expired asks for a new password and connects
 * with it.
 */
class ExpiredPasswordTest
{
    private static String _home;

    @BeforeAll
    static void useEmbeddedDatabases() throws Exception
    {
        System.setProperty( "welredex.jdbcodbc.h2", "mem:" );
        _home = System.getProperty( "user.home" );
        System.setProperty( "user.home", Files.createTempDirectory( "logon" ).toString() );
        ASAConnect.disableDBLIBLoading();
    }

    @AfterAll
    static void restoreHome()
    {
        System.setProperty( "user.home", _home );
    }

    @Test
    void anExpiredPasswordIsChangedThroughTheChangePasswordDialog() throws Exception
    {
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
        LogonDialogClient client = ( dlg, src ) -> {
            connection.set( src.connect( new ArrayList<>(), null, null ) );
            return connection.get() != null;
        };
        SwingUtilities.invokeLater( () -> LogonDialogFactory.create( null, "Logon test", null,
                new LogonSource[] { source }, 0, null, client, 0, null ) );
        LogonDialogFactory.LogonDialog dialog = waitForWindow( LogonDialogFactory.LogonDialog.class, d -> true );
        SwingUtilities.invokeLater( dialog::simulateOKButtonClick );

        ChangePasswordDialog change = waitForWindow( ChangePasswordDialog.class, d -> true );
        onEdt( () -> {
            List<JPasswordField> fields = all( change.getContentPane(), JPasswordField.class );
            fields.get( 0 ).setText( "old" );
            fields.get( 1 ).setText( "new" );
            fields.get( 2 ).setText( "new" );
            change.getRootPane().getDefaultButton().doClick();
            return null;
        } );
        waitUntilClosed( dialog );
        assertNotNull( connection.get() );
        connection.get().close();

        ASAConnectionInfo changed = new ASAConnectionInfo();
        changed.mergeConnectionString( "UID=bob;PWD=new;Server=expire1;DBN=expire1" );
        JDBCDrivers.connect( changed ).close();
    }
}
