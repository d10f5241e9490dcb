/*
 * Builds a four-row form (user, password, the database field that a subclass names, and the
 * remaining connection parameters) and turns it into connection info for a JDBC connection.
 * Subclasses supply that field's label and parameter name, the info class, and how to read a
 * parameter from existing info. getPanel builds the panel on its first call and fills it from the
 * initial info. getConnectionInfo reads the fields if the panel exists and otherwise falls back to
 * the initial connection string. connect builds the info, merges in the caller's extras, and on
 * failure shows a dialog and returns null.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A logon source with a user, a password, one field naming the database and a line of other
 * connection parameters. The kinds of database without a logon page of their own use it.
 */
abstract class SimpleDatabaseSource implements LogonSource
{
    /**
     * Shared with subclasses for their labels and display name.
     */
    protected final LogonResourcesBase _res = LogonResourcesBase.getBundle();
    private final JTextField _userid = new JTextField( 20 );
    private final JPasswordField _password = new JPasswordField( 20 );
    private final JTextField _target = new JTextField( 20 );
    private final JTextField _parameters = new JTextField( 20 );
    /**
     * Null until getPanel first builds it, and null again after destroy; getConnectionInfo checks
     * it to decide whether the fields hold input.
     */
    private JPanel _panel;
    private AbstractConnectionInfo _initialInfo;
    private ClassLoader _classLoader;

    /** The label of the field naming the database */
    protected abstract String getTargetLabel();
    /** The connection parameter the field naming the database sets */
    protected abstract String getTargetParameter();
    /**
     * Supplies the empty info that getConnectionInfo fills on each call.
     */
    protected abstract AbstractConnectionInfo newConnectionInfo();
    /** The value of a connection parameter of the given info, for filling in the fields */
    protected abstract String getParameter( AbstractConnectionInfo info, String name );

    public void setLogonSourceHost( LogonSourceHost host ) { }
    public void setInitialConnectionInfo( AbstractConnectionInfo info ) { _initialInfo = info; }
    public void destroy() { _panel = null; }
    /**
     * Because the size comes from getPanel, asking for it also builds and fills the form.
     */
    public Dimension getPreferredSize() { return getPanel( 0 ).getPreferredSize(); }
    public void notifyConnectOK() { }
    public String getHelpContextId() { return null; }
    public boolean hasHelp() { return false; }
    public void showHelp() { }
    public void notifyLogonSourceSelected( boolean isSelected ) { }
    public Object[] getTools() { return new Object[0]; }
    public void notifyToolClicked( int toolIndex ) { }
    public boolean validate() { return true; }
    public void notifyCancelClicked() { }
    public void setClassLoader( ClassLoader loader ) { _classLoader = loader; }

    public Icon getIcon()
    {
        return new ImageIcon( LogonImages.getImage( "database16" ) );
    }

    public void setInitialFocus()
    {
        _userid.requestFocusInWindow();
    }

    public JPanel getPanel( int gpFlags )
    {
        // Built only once, so later calls return the same panel with whatever the user typed, and
        // the initial info is read only at this first build.
        if( _panel == null ) {
            _panel = new JPanel( new GridBagLayout() );
            _panel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
            addRow( 0, _res.get( "User:" ), _userid );
            addRow( 1, _res.get( "Password:" ), _password );
            addRow( 2, getTargetLabel(), _target );
            addRow( 3, _res.get( "PARAMETERS_LABEL" ), _parameters );
            if( _initialInfo != null ) {
                _userid.setText( nonNull( _initialInfo.getUserName() ) );
                _password.setText( nonNull( _initialInfo.getPassword() ) );
                // The target field shows only the subclass's parameter; the parameters line drops
                // that parameter along with UID and PWD, so no value appears twice.
                _target.setText( nonNull( getParameter( _initialInfo, getTargetParameter() ) ) );
                _parameters.setText( otherParameters( nonNull( _initialInfo.getConnectionString() ) ) );
            }
        }
        return _panel;
    }

    private static String nonNull( String s )
    {
        return s == null ? "" : s;
    }

    /** The parameters of the connection string that the User, Password and target fields do not show */
    private String otherParameters( String connStr )
    {
        StringBuilder sb = new StringBuilder();
        ConnectionStringTokenizer tokenizer = new ConnectionStringTokenizer( connStr );
        while( tokenizer.hasMoreTokens() ) {
            String token = tokenizer.nextToken();
            // The name is the token's text before its first '=' or '#'; for example "DBF=a.udb"
            // gives "DBF", and a token with neither character is taken whole as the name.
            String name = token.split( "[=#]", 2 )[0].trim();
            if( !name.equalsIgnoreCase( "UID" ) && !name.equalsIgnoreCase( "PWD" )
                && !name.equalsIgnoreCase( getTargetParameter() ) ) {
                // Kept tokens are rejoined with semicolons in their original order; for example,
                // "UID=dba;DBF=a.udb;CS=utf8" with target DBF yields "CS=utf8".
                sb.append( sb.length() > 0 ? ";" : "" ).append( token );
            }
        }
        return sb.toString();
    }

    private void addRow( int row, String label, JTextField field )
    {
        // Gaps of 8 below and to the right space the rows apart and separate each label from its
        // field.
        Insets insets = new Insets( 0, 0, 8, 8 );
        SybLabel l = new SybLabel( label );
        l.setLabelFor( field );
        _panel.add( l, new GridBagConstraints( 0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                                               GridBagConstraints.NONE, insets, 0, 0 ) );
        // Only the field column has horizontal weight, so extra width goes to the fields.
        _panel.add( field, new GridBagConstraints( 1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                                                   GridBagConstraints.HORIZONTAL, insets, 0, 0 ) );
    }

    /**
     * The other parameters first, so that the fields win over them.
     */
    public AbstractConnectionInfo getConnectionInfo()
    {
        AbstractConnectionInfo info = newConnectionInfo();
        // Without a panel the user has seen no form, so the initial connection string is passed on
        // as it is.
        if( _panel == null ) {
            if( _initialInfo != null ) {
                info.mergeConnectionString( _initialInfo.getConnectionString() );
            }
        } else {
            // Merged first so that the user, password and target set afterwards take precedence
            // over the same names typed on this line.
            info.mergeConnectionString( _parameters.getText().trim() );
            String user = _userid.getText().trim();
            // An empty field sets nothing, which leaves any value the parameters line supplied.
            if( !user.isEmpty() ) {
                info.setUserName( user );
            }
            String pwd = new String( _password.getPassword() );
            if( !pwd.isEmpty() ) {
                info.setPassword( pwd );
            }
            String target = _target.getText().trim();
            if( !target.isEmpty() ) {
                // The value is quoted and its inner quotes are doubled; for example, a target of
                // a"b becomes DBF="a""b".
                info.mergeConnectionString( getTargetParameter() + "=\"" + target.replace( "\"", "\"\"" ) + "\"" );
            }
        }
        info.setClassLoader( _classLoader );
        return info;
    }

    public Connection connect( ArrayList<SQLWarning> warnings, AbstractConnectionInfo connInfo, ClassLoader loader )
    {
        AbstractConnectionInfo info = getConnectionInfo();
        // The caller's connection string is merged after the form's values.
        if( connInfo != null ) {
            info.mergeConnectionString( connInfo.getConnectionString() );
        }
        // A null loader keeps the one given through setClassLoader.
        if( loader != null ) {
            info.setClassLoader( loader );
        }
        try {
            return JDBCDrivers.connect( info );
        } catch( SQLException | ClassNotFoundException | LogonException ex ) {
            // Each of these failures is shown to the user and turned into a null result, so
            // callers must check for null.
            reportConnectionFailure( ex, info );
            return null;
        }
    }

    public void reportConnectionFailure( Exception e, AbstractConnectionInfo connInfo )
    {
        // With no panel the dialog has no owner window; the message is the localized exception
        // text passed through ODBCUtils.stripODBCHeader.
        SybOptionPane.showMessageDialog( _panel == null ? null : SwingUtilities.getWindowAncestor( _panel ),
                _res.get( "Could not connect to the database" ) + "\n" + ODBCUtils.stripODBCHeader( e.getLocalizedMessage() ),
                getDisplayName(), JOptionPane.ERROR_MESSAGE );
    }
}
