/*
 * A logon database source for IQ that extends the ASA source with one more connect action,
 * connecting to an IQ logical server. customizeActionPanel builds that action's panel: a logical
 * server combo box, host and port fields, a ping button and a recent host-and-port drop-down. The
 * overrides below read and write those same widgets to save preferences, fill them from a
 * connection, clear them, and copy them into connection info or a connection string. The widget
 * fields stay null until customizeActionPanel runs, so those overrides need it to have run first.
 * getConnectionInfo returns the base result wrapped as IQConnectionInfo.
 */
package com.sybase.asa.logon;

import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.logon.LogonImages;
import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.Fortify;
import com.sybase.util.MRUComboBox;
import com.sybase.util.NumericTextField;
import com.sybase.util.SybButton;
import com.sybase.util.SybDropDownButton;
import com.sybase.util.SybLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class
IQDatabaseSource
extends ASADatabaseSource
{
    /**
     * This is the preference group for the IQ-only keys below. The host-and-port history is saved
     * under the "ASADatabaseSource" group instead.
     */
    private static final String IQ_SAVE_PREFIX     = "IQDatabaseSource";

    private static final String SAVE_LAST_IQ_LOGICAL_SERVER = "lastIQLogicalServer";
    private static final String SAVE_MRU_IQ_LOGICAL_SERVER = "mruIQLogicalServer";


    /**
     * This action id is used in three places: the action list, the constraint for the panel added
     * to parent, and the checks in the overrides below. Two of those checks compare it with ==.
     * Because string literals are interned, passing this constant, or any equal literal, matches.
     */
    private static final String CONNECT_IQ_LOGICAL_SERVER_ACTION = "connectIQLogicalServerAction";

    public IQDatabaseSource() {
        super();
    }

    public String getDisplayName() {
        return _res.get( "SYBASE_IQ" );
    }

    public Icon getIcon() {
        return new ImageIcon( LogonImages.getImage( "iq16" ) );
    }

    public Icon getLargeIcon() {
        return new ImageIcon( LogonImages.getImage( "iq32" ) );
    }

    public String getDatabaseTypeTitle() {
        return _res.get( "CONNECT_TO_IQ" );
    }

    protected String[] getODBCDriverNamePrefixes() {
        return new String[] { "Adaptive Server IQ ", "Sybase IQ", "SAP IQ" };
    }

    protected String getODBCDriverName() {
        return "SAP IQ";
    }

    /**
     * Help is reported as unavailable, which is why showHelp has an empty body.
     */
    public boolean hasHelp()
    { return false; }

    public void showHelp() {
    }

    /**
     * Names and ids are added in pairs, so index i of actionNames belongs to index i of actionIds.
     * The logical server action is fourth of the seven.
     */
    protected void getActionList( ArrayList<String> actionNames, ArrayList<Object> actionIds ) {
        actionNames.add( _res.get( "ACTION_CONNECT_VIA_ODBC_DSN" ) );
        actionIds.add( "dsnAction" );
        actionNames.add( _res.get( "ACTION_CONNECT_LOCAL" ) );
        actionIds.add( "connectLocalAction" );
        actionNames.add( _res.get( "ACTION_CONNECT_REMOTE" ) );
        actionIds.add( "connectRemoteAction" );
        actionNames.add( _res.get( "ACTION_CONNECT_IQ_LOGICAL_SERVER" ) );
        actionIds.add( CONNECT_IQ_LOGICAL_SERVER_ACTION );
        actionNames.add( _res.get( "ACTION_START_LOCAL" ) );
        actionIds.add( "startLocalAction" );
        actionNames.add( _res.get( "ACTION_START_REMOTE" ) );
        actionIds.add( "startRemoteAction" );
        actionNames.add( _res.get( "ACTION_CONNECT_VIA_STRING" ) );
        actionIds.add( "connectionStringAction" );
    }

    /**
     * All of these are created in customizeActionPanel and are null before it runs.
     */
    private MRUComboBox     _logicalServer$ServerName   = null;
    private JTextField      _logicalServer$Host         = null;
    private NumericTextField _logicalServer$Port         = null;

    private SybButton           _logicalServer$Ping              = null;
    private SybDropDownButton   _logicalServer$RecentHostAndPort = null;

    private JPanel  _logicalServerPanel = null;


    protected void customizeActionPanel( JPanel parent, ArrayList<SybLabel> labels ) {

        _logicalServerPanel = new JPanel( new GridBagLayout() );

        // The three logical server names are added as defaults only when no MRU history was
        // loaded. If saved history exists, it is shown as it is.
        _logicalServer$ServerName = createMRUComboBox( IQ_SAVE_PREFIX, SAVE_MRU_IQ_LOGICAL_SERVER );
        if( _logicalServer$ServerName.getItemCount() == 0 )
        {
            _logicalServer$ServerName.addStringValue( "SERVER" );
            _logicalServer$ServerName.addStringValue( "COORDINATOR" );
            _logicalServer$ServerName.addStringValue( "OPEN" );
        }

        // The name used last is selected if one was saved and is not empty. Otherwise the combo
        // box keeps its default selection.
        String s = Preferences.load( IQ_SAVE_PREFIX, SAVE_LAST_IQ_LOGICAL_SERVER );
        if ( s != null && !s.isEmpty() ) _logicalServer$ServerName.setSelectedItem( s );

        SybLabel logicalServerLabel = new SybLabel(_res.get( "IQ_LOGICAL_SERVER_LABEL" ));
        logicalServerLabel.setLabelFor( _logicalServer$ServerName );
        labels.add( logicalServerLabel );
        // The grid uses column 0 for labels, 1 for inputs, 2 for the ping button, 3 for the
        // separator and 4 for the recent button. Rows 0 to 2 hold the server, host and port.
        _logicalServerPanel.add( logicalServerLabel, new GridBagConstraints( 0, 0, 1, 1,
                                                                             0d, 0d,
                                                                             GridBagConstraints.WEST,
                                                                             GridBagConstraints.NONE,
                                                                             new Insets( 0, 0, 0, 5 ), 0, 0 ) );
        _logicalServerPanel.add( _logicalServer$ServerName, new GridBagConstraints( 1, 0, 1, 1,
                                                                                    1.0d, 0d,
                                                                                    GridBagConstraints.WEST,
                                                                                    GridBagConstraints.HORIZONTAL,
                                                                                    new Insets( 0, 0, 5, 0 ), 0, 0 ) );

        /////HOST
        _logicalServer$Host = new JTextField(30);
        _logicalServer$Port = new NumericTextField(6);
        // Grouping is turned off, so a port such as 12345 shows as 12345, not 12,345.
        _logicalServer$Port.setUseGroupingSeparator( false );
        _logicalServer$Ping = new SybButton(_res.get("PING_BTTN"));
        // Clicks on the ping button reach actionPerformed below, which pings with the host and
        // port fields.
        _logicalServer$Ping.addActionListener( this );

        _logicalServer$RecentHostAndPort = createRecentHostAndPortButton();

        SybLabel hostLabel = new SybLabel(_res.get("HOST_LABEL"));
        labels.add(hostLabel);
        hostLabel.setLabelFor( _logicalServer$Host);

        _logicalServerPanel.add(hostLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                          GridBagConstraints.WEST,
                                                          GridBagConstraints.NONE,
                                                          new Insets(0, 0, 5, 5), 0, 0));
        _logicalServerPanel.add(_logicalServer$Host, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                                                    GridBagConstraints.WEST,
                                                                    GridBagConstraints.HORIZONTAL,
                                                                    new Insets(0, 0, 5, 0), 0, 0));
        _logicalServerPanel.add(_logicalServer$Ping, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                                                    GridBagConstraints.WEST,
                                                                    GridBagConstraints.HORIZONTAL,
                                                                    new Insets(0, 5, 5, 5), 0, 0));

        /////PORT
        SybLabel portLabel = new SybLabel( _res.get( "PORT_LABEL" ) );
        labels.add( portLabel );
        portLabel.setLabelFor( _logicalServer$Port );

        _logicalServerPanel.add( portLabel, new GridBagConstraints( 0, 2, 1, 1, 0.0, 0.0,
                                                                    GridBagConstraints.WEST,
                                                                    GridBagConstraints.NONE,
                                                                    new Insets( 0, 0, 5, 5 ), 0, 0 ) );
        _logicalServerPanel.add( _logicalServer$Port, new GridBagConstraints( 1, 2, 1, 1, 1.0, 0.0,
                                                                              GridBagConstraints.WEST,
                                                                              GridBagConstraints.HORIZONTAL,
                                                                              new Insets( 0, 0, 5, 0 ), 0, 0 ) );

        /////////RECENT Host AND PORT
        final JSeparator vert = new JSeparator( SwingConstants.VERTICAL );
        // A gridheight of 2 stretches the separator, and the recent button below it, over both the
        // host row and the port row.
        _logicalServerPanel.add( vert, new GridBagConstraints( 3, 1, 1, 2, 0.0, 0.0,
                                                               GridBagConstraints.WEST,
                                                               GridBagConstraints.VERTICAL,
                                                               new Insets( 0, 5, 5, 5 ), 0, 0 ) );

        _logicalServerPanel.add( _logicalServer$RecentHostAndPort, new GridBagConstraints( 4, 1, 1, 2, 0d, 0d,
                                                                    GridBagConstraints.WEST,
                                                                    GridBagConstraints.NONE,
                                                                    new Insets( 0, 5, 5, 0 ), 0, 0 ) );

        // The glue sits at row 99 with weighty 1. It takes up all spare height, so the real rows
        // stay at the top.
        _logicalServerPanel.add( Box.createVerticalGlue(), new GridBagConstraints( 0, 99, 1, 1, 0d, 1.0d,
                                                                    GridBagConstraints.WEST,
                                                                    GridBagConstraints.VERTICAL,
                                                                    new Insets( 0, 0, 0, 0 ), 0, 0 ) );

        // The panel is added with the action id as its constraint, the same id the action list
        // gives for this action.
        parent.add(_logicalServerPanel, CONNECT_IQ_LOGICAL_SERVER_ACTION);
    }

    public void actionPerformed( ActionEvent ev )
    {
        Object o = ev.getSource();

        // Only this panel's ping and recent buttons are handled here. Every other source goes to
        // the base class.
        if ( o == _logicalServer$Ping )
        { handlePing( _logicalServer$Host, _logicalServer$Port ); }

        else if ( o == _logicalServer$RecentHostAndPort )
        { _logicalServer$RecentHostAndPort.showDropDown(); }

        else
        { super.actionPerformed( ev ); }
    }

    public void dropDownItemClicked( DropDownButtonEvent ev )
    {
        // The cast assumes every drop-down event comes from a SybDropDownButton.
        SybDropDownButton src = (SybDropDownButton) ev.getSource();

        if ( src == _logicalServer$RecentHostAndPort )
        {
            // The chosen history entry at ev.getIndex() is written into this panel's own host and
            // port fields, not the base class's fields.
            super.setHostAndPortFromRecentButton( src, ev.getIndex(),
                                                  _logicalServer$Host, _logicalServer$Port );
        }
        else
        { super.dropDownItemClicked( ev ); }
    }

    protected void saveCustomPreferences(String actionName)
    {

        // Nothing is saved for any other action.
        if ( actionName.equals(CONNECT_IQ_LOGICAL_SERVER_ACTION) )
        {
            final String ls = _logicalServer$ServerName.getStringValue();
            Preferences.save( IQ_SAVE_PREFIX, SAVE_LAST_IQ_LOGICAL_SERVER, ls );

            // The three defaults are removed and then re-added after the entered name. The entered
            // name is therefore added first, and the defaults stay in the saved list.
            _logicalServer$ServerName.removeItem( "COORDINATOR" );
            _logicalServer$ServerName.removeItem( "OPEN" );
            _logicalServer$ServerName.removeItem( "SERVER" );

            if ( ls != null && !ls.isEmpty() ) _logicalServer$ServerName.addStringValue( ls );
            _logicalServer$ServerName.addStringValue( "SERVER" );
            _logicalServer$ServerName.addStringValue( "OPEN" );
            _logicalServer$ServerName.addStringValue( "COORDINATOR" );

            Preferences.save( IQ_SAVE_PREFIX,SAVE_MRU_IQ_LOGICAL_SERVER,
                              _logicalServer$ServerName.getMRUList() );


            // The host-and-port history is run through Fortify.cleanse and saved under the
            // "ASADatabaseSource" group with the key "mruHostAndPort".
            Preferences.save( "ASADatabaseSource", "mruHostAndPort",
                              Fortify.cleanse( getHostAndPortMRUString( _logicalServer$Host,
                                                                        _logicalServer$Port,
                                                                        _logicalServer$RecentHostAndPort ) ) );

        }
    }

    /**
     * A null connection changes nothing. A port of -1 means no port, so the port field is left as
     * it is.
     */
    protected void setAdditionalActionFromConnectionInfo( String actionName, ASAConnectionInfo toConn ) {
        if (toConn == null)
            return;

        if( toConn.logicalServer != null ) {
            _logicalServer$ServerName.setSelectedItem( toConn.logicalServer );
        }
        if( toConn.host != null ) _logicalServer$Host.setText(toConn.host);
        if( toConn.port != -1 ) _logicalServer$Port.setIntValue( toConn.port );

    }


    /**
     * All three inputs are emptied, so a panel that is shown again starts blank.
     */
    protected void resetCustomActionPanels() {
        _logicalServer$ServerName.setSelectedItem( "" );

        _logicalServer$Host.setText( "" );
        _logicalServer$Port.clear();
    }

    protected void addCustomParametersToConnectionInfo( String actionName, ASAConnectionInfo info )
    {
        // The host text is split with HostAndPort. A port typed in the port field wins over one
        // found in the host text. If that port cannot be parsed, info.port is left unchanged. When
        // the host is blank, neither host nor port is set.
        if ( actionName == CONNECT_IQ_LOGICAL_SERVER_ACTION )
        {
            info.logicalServer = _logicalServer$ServerName.getStringValue();

            String host = _logicalServer$Host.getText().trim();
            if ( !host.isEmpty() )
            {
                // hp.port is -1 when the host text gave no port. The check below uses that to
                // choose whether to copy it.
                ASAConnectionInfo.HostAndPort hp = new ASAConnectionInfo.HostAndPort( host );
                info.host = hp.host;

                if ( !_logicalServer$Port.isEmpty() )
                {
                    try { info.port = _logicalServer$Port.getIntValue(); }
                    catch (java.text.ParseException e) { }
                }
                else if ( hp.port != -1 ) { info.port = hp.port; }
            }
        }
    }

    /**
     * LogicalServer is added only when it is not empty. The host and port are joined into one Host
     * value with HostAndPort.toString.
     */
    protected void customBuildConnectionString( String actionName, ASADatabaseSource.ConnectionStringBuilder b )
    {
        if ( actionName == CONNECT_IQ_LOGICAL_SERVER_ACTION )
        {
            String v = _logicalServer$ServerName.getStringValue();
            if ( v != null && !v.isEmpty() ) b.addParm( "LogicalServer", v );

            v = _logicalServer$Host.getText().trim();
            if ( v != null && !v.isEmpty() )
            {
                // If the port field cannot be parsed, for example because it is empty, Host is
                // added as the bare host text.
                try
                {
                    v = ASAConnectionInfo.HostAndPort.toString( v,
                                                                _logicalServer$Port.getIntValue() );
                    b.addParm( "Host", v );
                }
                catch (java.text.ParseException e)
                { b.addParm( "Host", v ); }
            }
        }
    }

    /**
     * IQ uses its own advanced page and passes the same isCloudAction flag through.
     */
    protected ASAAdvancedPage createAdvancedPage( boolean isCloudAction )
    { return new IQAdvancedPage( _res.get( "OTHER_TAB" ), isCloudAction ); }

    /**
     * The ASA connection info built by the base class is copied into an IQConnectionInfo, so IQ's
     * ODBC driver name travels with it.
     */
    public AbstractConnectionInfo getConnectionInfo()
    {
        ASAConnectionInfo info = (ASAConnectionInfo) super.getConnectionInfo();
        return new IQConnectionInfo( info );
    }
}
