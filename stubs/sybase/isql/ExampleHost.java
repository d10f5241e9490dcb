/*
 * Stand-in for the query tool host program, which is not in the tree: a short example host that
 * does the host's part for one plug-in. It loads the plug-in by class name, hands in itself and a
 * connection object, passes the command line, shows the plug-in's logon panel, connects, and opens
 * what the plug-in offers (plan viewer, locks, connection properties, options). The SQL the user
 * types runs statement by statement between the plug-in's hooks, the last result set in the result
 * grid; an error shows the plug-in's line number and help. Closing the window disconnects.
 * Preferences are kept in the file the system property isql.host.preferences names, if any.
 * Start: java sybase.isql.ExampleHost PLUGIN_CLASS [plug-in command line options]
 */
package sybase.isql;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.customization.Customizable;
import com.sybase.customization.CustomizationPage;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.resultSetTable.GenericResultSetTableClient;
import com.sybase.resultSetTable.ResultSetTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ExampleHost implements ISQLHost, ISQLIO
{
    private final Properties _prefs = new Properties();
    private final File _prefsFile;
    private final JTextArea _messages = new JTextArea( 6, 60 );
    private volatile String _helpID;

    public ExampleHost( File prefsFile )
    {
        _prefsFile = prefsFile;
        if( prefsFile != null && prefsFile.exists() ) {
            try( InputStream in = new FileInputStream( prefsFile ) ) {
                _prefs.load( in );
            } catch( IOException ex ) {
                writeln( ex.getLocalizedMessage(), 2 );
            }
        }
    }

    /** The host's connection object: the JDBC connection, its info and a worker thread. */
    public static class HostConnection implements ISQLConnection
    {
        private final ExecutorService _worker = Executors.newSingleThreadExecutor();
        private volatile boolean _busy;
        private AbstractConnectionInfo _info;
        private Connection _jdbc;

        /** Connects through the plug-in with the given info; the info is known to the plug-in first. */
        public Connection connect( ISQLPlugin plugin, AbstractConnectionInfo info ) throws ISQLPluginException
        {
            _info = info;
            _jdbc = plugin.connect( this, info );
            return _jdbc;
        }

        public Connection getJDBCConnection() { return _jdbc; }

        public AbstractConnectionInfo getConnectionInfo() { return _info; }

        public boolean isBusy() { return _busy; }

        public boolean isConnected()
        {
            try {
                return _jdbc != null && !_jdbc.isClosed();
            } catch( SQLException ex ) {
                return false;
            }
        }

        public void executeOnWorkerThread( Runnable r, boolean wait ) throws Exception
        {
            java.util.concurrent.Future<?> f = _worker.submit( () -> {
                _busy = true;
                try {
                    r.run();
                } finally {
                    _busy = false;
                }
            } );
            if( wait ) {
                try {
                    f.get();
                } catch( ExecutionException ex ) {
                    throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
                }
            }
        }
    }

    /** One saved preference as the host hands it back to a plug-in. */
    private static class SavedPreference implements ISQLPreference
    {
        private final String _name, _value;

        SavedPreference( String name, String value ) { _name = name; _value = value; }

        public String getName() { return _name; }

        public String getValue() { return _value; }

        public String getPermanentValue() { return _value; }

        public boolean isLocked() { return false; }
    }

    public int[] getVersion() { return new int[] { 17, 0, 0 }; }

    public boolean isInteractive() { return true; }

    public boolean hasWindow() { return !GraphicsEnvironment.isHeadless(); }

    public ISQLIO getDefaultIO() { return this; }

    public ISQLIO getIO( ISQLConnection c ) { return this; }

    public String getStringPreference( ISQLConnection c, String pluginID, String name )
    {
        return _prefs.getProperty( pluginID + "." + name );
    }

    public ISQLPreference[] getSavedPluginPreferences( String pluginID )
    {
        ArrayList<ISQLPreference> saved = new ArrayList<ISQLPreference>();
        for( String key : _prefs.stringPropertyNames() ) {
            if( key.startsWith( pluginID + "." ) ) {
                saved.add( new SavedPreference( key.substring( pluginID.length() + 1 ), _prefs.getProperty( key ) ) );
            }
        }
        return saved.toArray( new ISQLPreference[0] );
    }

    public String[] getLockedPluginPreferences( String pluginID ) { return new String[0]; }

    /** A change for one connection only stays with the plug-in; others are stored. */
    public void notifyPreferenceChange( ISQLPlugin plugin, String name, String value, ISQLConnection c )
    {
        if( c != null ) {
            return;
        }
        String key = plugin.getPluginID() + "." + name;
        if( value == null ) {
            _prefs.remove( key );
        } else {
            _prefs.setProperty( key, value );
        }
        if( _prefsFile != null ) {
            try( OutputStream out = new FileOutputStream( _prefsFile ) ) {
                _prefs.store( out, null );
            } catch( IOException ex ) {
                writeln( ex.getLocalizedMessage(), 2 );
            }
        }
    }

    public void addSQLToHistory( ISQLConnection c, String sql ) { }

    public void processAsynchronousMessage( ISQLConnection c, String message, AsyncMsgType type )
    {
        if( type == AsyncMsgType.PROMPT && hasWindow() ) {
            JOptionPane.showMessageDialog( null, message );
        } else {
            writeln( message, 0 );
        }
    }

    public void writeln( String text, int messageType )
    {
        System.out.println( text );
        SwingUtilities.invokeLater( () -> _messages.append( text + "\n" ) );
    }

    public int promptForOption( int messageType, String caption, String prompt, String[] options,
                                int defaultOption, int cancelOption )
    {
        return promptForOptionWithAccessory( messageType, caption, prompt, options, defaultOption, cancelOption, null, null );
    }

    public int promptForOptionWithAccessory( int messageType, String caption, String prompt, String[] options,
                                             int defaultOption, int cancelOption, javax.swing.JComponent accessory,
                                             String helpID )
    {
        int answer = JOptionPane.showOptionDialog( null, accessory == null ? prompt : new Object[] { prompt, accessory },
                caption, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[defaultOption] );
        return answer < 0 ? cancelOption : answer;
    }

    /**
     * Hands the plug-in this host and reads its preferences, as the host does at start; false when
     * the plug-in does not work with this host.
     */
    public boolean start( ISQLPlugin plugin )
    {
        if( !plugin.setISQLHost( this ) ) {
            return false;
        }
        plugin.getPreferences( null );
        return true;
    }

    /**
     * Shows the plug-in's logon panel; OK connects through the plug-in. Returns the connection, or
     * null when the user cancelled.
     */
    public HostConnection logon( ISQLPlugin plugin, AbstractConnectionInfo info )
    {
        LogonSource source = plugin.getLogonSource();
        source.setInitialConnectionInfo( info );
        HostConnection c = new HostConnection();
        LogonDialogFactory.create( null, plugin.getPluginName(), plugin.getPluginImage( 16 ),
            new LogonSource[] { source }, 0, null, ( dlg, s ) -> {
                AbstractConnectionInfo i = s.getConnectionInfo();
                try {
                    return c.connect( plugin, i ) != null;
                } catch( ISQLPluginException ex ) {
                    s.reportConnectionFailure( ex, i );
                    return false;
                }
            }, 0, null );
        return c.isConnected() ? c : null;
    }

    /**
     * The window with what the plug-in offers for the connection; closing it disconnects.
     */
    public JFrame open( ISQLPlugin plugin, HostConnection c )
    {
        JFrame frame = new JFrame( plugin.getPluginName() );
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab( "SQL", sqlPanel( plugin, c, frame ) );
        StringBuilder props = new StringBuilder( "Version: " + Arrays.toString( plugin.getDatabaseVersion( c ) ) + "\n" );
        // The canonical connection string comes from the native client library, which this host
        // does not load (see main), so it is not asked for.
        ISQLPlugin.ConnectionPropertyID[] ids = EnumSet.complementOf( EnumSet.of(
                ISQLPlugin.ConnectionPropertyID.CONNECTION_STRING ) ).toArray( new ISQLPlugin.ConnectionPropertyID[0] );
        try {
            String[] values = plugin.getConnectionProperties( c, ids );
            for( int i = 0; i < ids.length; i++ ) {
                props.append( ids[i] ).append( ": " ).append( values[i] ).append( '\n' );
            }
        } catch( ISQLPluginException ex ) {
            props.append( ex );
        }
        tabs.addTab( "Connection", new JScrollPane( new JTextArea( props.toString() ) ) );
        if( plugin.supportsPlanViewer() ) {
            tabs.addTab( "Plan", planPanel( plugin, plugin.getPlanViewer( c ) ) );
        }
        if( plugin.supportsLocking() ) {
            try {
                ISQLLockingViewer locks = plugin.getLockingViewer( c.getJDBCConnection() );
                tabs.addTab( "Locks", locks.getComponent() );
                tabs.addChangeListener( e -> {
                    if( tabs.getSelectedComponent() == locks.getComponent() ) {
                        locks.refresh();
                    }
                } );
            } catch( SQLException ex ) {
                tabs.addTab( "Locks", new JTextArea( ex.toString() ) );
            }
        }
        JButton options = new JButton( "Options..." );
        options.addActionListener( e -> showOptions( plugin.getCustomizableObject( c ) ) );
        options.setEnabled( plugin.getCustomizableObject( c ) != null );
        frame.add( tabs, BorderLayout.CENTER );
        frame.add( options, BorderLayout.SOUTH );
        frame.setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE );
        frame.addWindowListener( new WindowAdapter() {
            public void windowClosed( WindowEvent e )
            {
                try {
                    plugin.disconnect( c );
                } catch( ISQLPluginException ex ) {
                    writeln( ex.getLocalizedMessage(), 2 );
                }
                c._worker.shutdown();
            }
        } );
        frame.setSize( 900, 600 );
        frame.setVisible( true );
        return frame;
    }

    /** The SQL the user types, with Execute, procedure source and help; results and messages below. */
    private JPanel sqlPanel( ISQLPlugin plugin, HostConnection c, JFrame frame )
    {
        JTextArea sql = new JTextArea( 8, 60 );
        ResultSetTable grid = new ResultSetTable();
        grid.setResultSetTableClient( new GenericResultSetTableClient( c.getJDBCConnection(), frame ) );
        JTabbedPane results = new JTabbedPane();
        results.addTab( "Results", grid );
        results.addTab( "Messages", new JScrollPane( _messages ) );
        JButton run = new JButton( "Execute" ), proc = new JButton( "Procedure..." ), help = new JButton( "Help" );
        run.addActionListener( e -> execute( plugin, c, sql, grid, results ) );
        proc.setEnabled( plugin.supportsStoredProcedures() );
        proc.addActionListener( e -> {
            String name = JOptionPane.showInputDialog( frame, "Procedure (owner.name):" );
            if( name != null ) {
                JOptionPane.showMessageDialog( frame, new JScrollPane( new JTextArea( procedure( plugin, c, name ), 15, 60 ) ) );
            }
        } );
        help.addActionListener( e -> {
            String[] ids = _helpID != null ? new String[] { _helpID } : plugin.getHelpIDForSQL( sql.getText() );
            if( ids != null && ids.length > 0 ) {
                plugin.showHelp( frame, ids[0] );
            }
        } );
        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
        buttons.add( run );
        buttons.add( proc );
        buttons.add( help );
        JPanel north = new JPanel( new BorderLayout() );
        north.add( new JScrollPane( sql ), BorderLayout.CENTER );
        north.add( buttons, BorderLayout.SOUTH );
        JPanel panel = new JPanel( new BorderLayout() );
        panel.add( north, BorderLayout.NORTH );
        panel.add( results, BorderLayout.CENTER );
        return panel;
    }

    /**
     * Runs the statements of the editor's text, split at the plug-in's command delimiter outside
     * quotes, on the connection's worker thread with the plug-in's auto-commit setting. A result set
     * is shown in the grid; the first error stops the run, and its line (the plug-in's line within
     * the statement) is selected in the editor.
     */
    private void execute( ISQLPlugin plugin, HostConnection c, JTextArea editor, ResultSetTable grid, JTabbedPane results )
    {
        String text = editor.getText();
        String[] prefs = plugin.getPreferenceValues( c, "commandDelimiter", "autoCommit" );
        String delimiter = prefs != null && prefs[0] != null ? prefs[0] : ";";
        boolean autoCommit = prefs == null || "1".equals( prefs[1] );
        Matcher m = Pattern.compile( "(?i)" + Pattern.quote( delimiter ) + "(?=(?:[^']*'[^']*')*[^']*$)" ).matcher( text );
        Runnable r = () -> {
            Connection jdbc = c.getJDBCConnection();
            _helpID = null;
            for( int start = 0, end; start < text.length(); start = end + delimiter.length() ) {
                end = m.find( start ) ? m.start() : text.length();
                String sql = text.substring( start, end );
                if( sql.isBlank() ) {
                    continue;
                }
                try( PreparedStatement st = jdbc.prepareStatement( sql ) ) {
                    jdbc.setAutoCommit( autoCommit );
                    addSQLToHistory( c, sql );
                    plugin.statementExecuting( c, st, sql );
                    try {
                        if( st.execute() ) {
                            try( ResultSet rs = st.getResultSet() ) {
                                SwingUtilities.invokeAndWait( () -> {
                                    try {
                                        grid.setResultSet( jdbc, rs );
                                    } catch( SQLException ex ) {
                                        writeln( ex.getLocalizedMessage(), 2 );
                                    }
                                    results.setSelectedIndex( 0 );
                                } );
                            }
                        } else {
                            writeln( st.getUpdateCount() + " row(s) affected", 0 );
                        }
                    } finally {
                        plugin.statementExecuted( c, st, sql );
                    }
                } catch( SQLException ex ) {
                    int line = plugin.getLineNumberFromError( ex, sql );
                    line = line > 0 ? text.substring( 0, start ).split( "\n", -1 ).length + line - 1 : 0;
                    _helpID = plugin.getHelpIDForError( ex.getErrorCode() );
                    writeln( ( line > 0 ? "Error on line " + line + ": " : "Error: " ) + ex.getLocalizedMessage()
                            + ( _helpID != null ? " (Help: " + _helpID + ")" : "" ), 2 );
                    int l = line;
                    SwingUtilities.invokeLater( () -> {
                        results.setSelectedIndex( 1 );
                        try {
                            if( l > 0 ) {
                                editor.select( editor.getLineStartOffset( l - 1 ), editor.getLineEndOffset( l - 1 ) );
                                editor.requestFocusInWindow();
                            }
                        } catch( javax.swing.text.BadLocationException ex2 ) {
                            // the line is past the text: nothing to select
                        }
                    } );
                    break;
                } catch( Exception ex ) {
                    writeln( ex.toString(), 2 );
                    break;
                }
            }
        };
        try {
            c.executeOnWorkerThread( r, false );
        } catch( Exception ex ) {
            writeln( ex.toString(), 2 );
        }
    }

    /** The plug-in's signature and source of the procedure owner.name (owner: the user by default). */
    private static String procedure( ISQLPlugin plugin, ISQLConnection c, String name )
    {
        int dot = name.indexOf( '.' );
        String owner = dot < 0 ? c.getConnectionInfo().getUserName() : name.substring( 0, dot ).trim();
        String proc = name.substring( dot + 1 ).trim();
        try {
            String source = plugin.getProcedureSQL( c, null, owner, proc );
            return source == null ? "No procedure " + owner + "." + proc
                                  : plugin.getProcedureSignature( c, null, owner, proc ) + "\n" + source;
        } catch( SQLException ex ) {
            return ex.getLocalizedMessage();
        }
    }

    private JPanel planPanel( ISQLPlugin plugin, ISQLPlanViewer viewer )
    {
        JTextArea sql = new JTextArea( "select * from information_schema.tables", 3, 60 );
        JPanel buttons = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
        JButton show = new JButton( "Show plan" ), load = new JButton( "Open..." ), save = new JButton( "Save..." );
        show.addActionListener( e -> { viewer.notifySQLChanged( sql.getText() ); viewer.showPlan( sql.getText() ); } );
        load.addActionListener( e -> {
            JFileChooser fc = new JFileChooser();
            try {
                if( fc.showOpenDialog( buttons ) == JFileChooser.APPROVE_OPTION && viewer.loadPlan( fc.getSelectedFile() ) ) {
                    sql.setText( viewer.getSQL() );
                }
            } catch( IOException ex ) {
                writeln( ex.getLocalizedMessage(), 2 );
            }
        } );
        save.addActionListener( e -> {
            JFileChooser fc = new JFileChooser();
            fc.setSelectedFile( new File( "plan." + plugin.getPlanFileExtension() ) );
            try {
                if( viewer.hasPlan() && fc.showSaveDialog( buttons ) == JFileChooser.APPROVE_OPTION ) {
                    viewer.savePlan( fc.getSelectedFile() );
                }
            } catch( IOException ex ) {
                writeln( ex.getLocalizedMessage(), 2 );
            }
        } );
        buttons.add( show );
        buttons.add( load );
        buttons.add( save );
        if( viewer.hasOptionsDialog() ) {
            JButton opts = new JButton( "Plan options..." );
            opts.addActionListener( e -> viewer.showOptionsDialog( null ) );
            buttons.add( opts );
        }
        JPanel north = new JPanel( new BorderLayout() );
        north.add( new JScrollPane( sql ), BorderLayout.CENTER );
        north.add( buttons, BorderLayout.SOUTH );
        JPanel panel = new JPanel( new BorderLayout() );
        panel.add( north, BorderLayout.NORTH );
        panel.add( viewer.getComponent(), BorderLayout.CENTER );
        return panel;
    }

    private void showOptions( Customizable customizable )
    {
        JTabbedPane pages = new JTabbedPane();
        for( CustomizationPage p : customizable.getCustomizationPages() ) {
            p.initialize();
            pages.addTab( p.getTitle(), p.getComponent() );
        }
        if( JOptionPane.showConfirmDialog( null, pages, customizable.getCustomizationGroupTitle(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE ) == JOptionPane.OK_OPTION ) {
            customizable.acceptChanges();
        } else {
            customizable.rejectChanges();
        }
    }

    public static void main( String[] args ) throws Exception
    {
        ASAConnect.disableDBLIBLoading();      // this host ships no native client library
        ISQLPlugin plugin = (ISQLPlugin) Class.forName( args[0] ).getDeclaredConstructor().newInstance();
        String file = System.getProperty( "isql.host.preferences" );
        ExampleHost host = new ExampleHost( file == null ? null : new File( file ) );
        if( !host.start( plugin ) ) {
            System.err.println( plugin.getPluginName() + " does not work with this host version" );
            System.exit( 1 );
        }
        String[] rest = plugin.processCommandLineOptions( Arrays.copyOfRange( args, 1, args.length ) );
        AbstractConnectionInfo info = plugin.getConnectionInfoFromCommandLineOptions(
                rest, ISQLPlugin.CommandLineOptionAffinity.NONE );
        SwingUtilities.invokeLater( () -> {
            try {
                HostConnection c = host.logon( plugin, info != null ? info : plugin.getConnectionInfo() );
                if( c == null ) {
                    System.exit( 0 );
                }
                host.open( plugin, c ).addWindowListener( new WindowAdapter() {
                    public void windowClosed( WindowEvent e ) { System.exit( 0 ); }
                } );
            } catch( Exception ex ) {
                ex.printStackTrace();
                System.exit( 1 );
            }
        } );
    }
}
