/*
 * A settings page that edits a communication-links value for two protocols, shared memory and
 * TCP/IP. A two-column table holds the TCP/IP options, with rows supplied by the subclass through
 * getTCPMetaData, and a description box below it shows the selected row's names and description.
 * setInitialValues parses an incoming links string into the two protocol flags and the table
 * values, and getLinksValue builds a links string from them after committing any open cell edit.
 * The flags _useSharedMemory and _useTCP are the state these methods share, and destroyUI detaches
 * the listeners added while building the page.
 */
package com.sybase.asa.logon;

import com.sybase.util.CommandLineOption;
import com.sybase.util.CommandLineOptionMetaData;
import com.sybase.util.CommandLineParser;
import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.ProtocolOption;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableRowSorter;

abstract
class
NetworkPageBase
extends
JPanel
implements
        ComponentListener,
        ListSelectionListener
{
    final static String NET_LINKS = "LINKS";
    final static String NET_LINKS_LONG = "CommLinks";
    // Protocol types
    final static String CONN_TYPE_SHMEM = "ShMem";
    /**
     * Both the short and long names of a protocol are matched case-insensitively when parsing, but
     * getLinksValue only ever writes ShMem, TCPIP or ALL.
     */
    final static String CONN_TYPE_SHMEM_LONG = "SharedMemory";
    // The "ALL" protocol
    final static String CONN_TYPE_ALL = "ALL";
     // TCP/IP protocol name
    final static String CONN_TYPE_TCP = "TCPIP";
     // Short TCP name
    final static String CONN_TYPE_TCP_SHORT = "TCP";


    // Protocol table for TCP/IP options
    private PropertyTable _tcpTable;

    /**
     * Created with the table in createTables and destroyed in destroyUI.
     */
    private KeySelectionHelper _tcpTableKeySelectionHelper;
    
    /**
     * Label and text area of the description box; valueChanged fills them from the metadata of the
     * selected table row.
     */
    private SybLabel _descrLabel;
    private SybTextArea _descrText;
    
    // By default, allow connections via shared memory only
    private boolean _useSharedMemory = true;

    /**
     * Together with _useSharedMemory, this decides which protocols getLinksValue writes.
     */
    private boolean _useTCP = false;

    NetworkPageBase( String pageName )
    {
        setName( pageName );

        LogonResourcesBase r = LogonResourcesBase.getBundle();
        // The tables must exist before createUI runs, because createUI points a label at _tcpTable
        // and wraps it in a scroll pane. This call also runs getTCPMetaData from the base
        // constructor, before any subclass field initializers or constructor body, so that method
        // must not depend on subclass instance fields.
        createTables( r );
        createUI( r );

    } // ctor


    /**
     * Returns the rows of the TCP/IP table. getTCPOptionsString, setTCPPropValue and valueChanged
     * each call this again, so they only see the table's edits if every call returns the same
     * PropertyMetaData objects that back the model.
     */
    protected abstract PropertyMetaData[] getTCPMetaData();


    /**
     * After this call _tcpTable is null, so methods that touch the table, such as getLinksValue,
     * resetProps or commitPartialEdits, must not be called again.
     */
    void destroyUI()
    {
        _tcpTableKeySelectionHelper.destroy();
        _tcpTableKeySelectionHelper = null;

        removeComponentListener( this );
        _tcpTable.getSelectionModel().removeListSelectionListener( this );
        _tcpTable = null;

    } // destroyUI


    private void createUI( LogonResourcesBase r )    
    {
        setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        setLayout( new GridBagLayout() );


        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the label and the table each span
        // the rest of their rows. The table's weighty of 0.5 lets it take the extra vertical
        // space.
        SybLabel l = new SybLabel( r.get( "NETWORK_TCPIP_PROTOCOL_OPTIONS" ) );
        l.setLabelFor( _tcpTable );
        add( l,
             new GridBagConstraints( 0, 1, 0, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START,
                                     GridBagConstraints.NONE,
                                     new Insets( 0, 0, 5, 0 ),
                                     0, 0 ) );
        add( new JScrollPane( _tcpTable ),
             new GridBagConstraints( 0, 3, 0, 1, 1.0, 0.5,
                                     GridBagConstraints.LINE_START,
                                     GridBagConstraints.BOTH,
                                     new Insets( 0, 0, 0, 0 ),
                                     0, 0 ) );

        // Now the little descriptor area

        JPanel descPanel = new JPanel( new GridBagLayout() );
        descPanel.setBorder( BorderFactory.createCompoundBorder(
                                 BorderFactory.createEtchedBorder(),
                                 BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) ) );

        // The no-op overrides keep text changes on this label from invalidating layout or firing
        // property changes, so each new row selection does not re-lay out the page. The label
        // keeps the size it had at layout time.
        _descrLabel = new SybLabel() {

                public void invalidate() {}
                public void validate() {}
                public void revalidate() {}
                public void firePropertyChange( String v1, Object v2, Object v3 ) {}
            };
        
        // A single space gives the label one line of height at layout time, since its later text
        // changes don't trigger a relayout.
        _descrLabel.setText( " " );
        Font labelFont = _descrLabel.getFont();
        _descrLabel.setFont( labelFont.deriveFont( Font.BOLD ) );

        // Four blank lines sized at 4 rows by 30 columns reserve room for the description before
        // any row is selected.
        _descrText = new SybTextArea( " \n \n \n ", 4, 30 );
        _descrText.setTabMovesFocus( false );
        // Disabled and not editable, so the area only displays text and can't take input.
        _descrText.setEnabled( false );
        _descrText.setEditable( false );
        _descrText.setLineWrap( true );
        _descrText.setWrapStyleWord( true );
        _descrText.setFont( labelFont );
        // The disabled text color is set to the label's foreground so the description isn't drawn
        // greyed out.
        _descrText.setDisabledTextColor( _descrLabel.getForeground() );

        _descrText.setBackground( _descrLabel.getBackground() );
        // Making the area, the viewport and the scroll pane non-opaque lets the panel's background
        // show through the description box.
        _descrText.setOpaque( false );
        
        JScrollPane scrollPane = new JScrollPane( _descrText );
        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
        scrollPane.getViewport().setOpaque( false );
        scrollPane.setOpaque( false );
        // The scroll pane's preferred size is the text area's preferred size plus 2 pixels of
        // height, so the reserved four lines fit.
        Dimension prefSize = _descrText.getPreferredSize();
        scrollPane.setPreferredSize( new Dimension( prefSize.width, prefSize.height + 2 ) );

        descPanel.add( _descrLabel,
                    new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0,
                                            GridBagConstraints.LINE_START,
                                            GridBagConstraints.HORIZONTAL,
                                            new Insets( 0, 0, 5, 0 ),
                                            0, 0 ) );

        descPanel.add( scrollPane,
                    new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0,
                                            GridBagConstraints.LINE_START,
                                            GridBagConstraints.BOTH,
                                            new Insets( 0, 0, 0, 0 ),
                                            0, 0 ) );

        
        // The description box has a weighty of 0, so it keeps its height while the table absorbs
        // any vertical resizing.
        add( descPanel,
             new GridBagConstraints( 0, 4, 1, 1, 0.0, 0.0,
                                     GridBagConstraints.LINE_START,
                                     GridBagConstraints.BOTH,
                                     new Insets( 10, 0, 0, 0 ),
                                     0, 0 ) );

        // Registered for componentHidden, so an open cell edit is committed when the page is
        // hidden.
        addComponentListener( this );

    } // createUI


    private void createTables( LogonResourcesBase r )
    {
        // create the property table
        PropertyMetaData[] meta = getTCPMetaData();

        final String[] colNames = { r.get( "NAME" ), r.get( "VALUE" ) };

        PropertyTableModel model = new PropertyTableModel( meta, colNames );
        _tcpTable = new PropertyTable( model );
        _tcpTable.setInitialColumnWidths();
        // Sorting changes only the view order. getSelectedRow, getValueAt and setValueAt on the
        // JTable all use view indices, so the reads in valueChanged and clearTCPTable stay
        // consistent.
        _tcpTable.setRowSorter( new TableRowSorter<PropertyTableModel>( model ) );
        _tcpTableKeySelectionHelper = new KeySelectionHelper( _tcpTable );
        _tcpTable.setRowHeight( _tcpTable.getRowHeight() + 2 );
        // Every cell whose column class is Object gets this editor and the renderer from
        // FontHelper.
        _tcpTable.setDefaultEditor( Object.class,
                                    new ConnectionPropertyTableCellEditor( _tcpTable ) );

        TableCellRenderer tcr = FontHelper.getTableCellRenderer();
        _tcpTable.setDefaultRenderer( Object.class, tcr );

        // The viewport's 350-pixel width equals the two preferred column widths, 110 plus 240, and
        // its 70-pixel height shows only a few rows before scrolling.
        _tcpTable.setPreferredScrollableViewportSize(
            new Dimension(
                350,
                70 ) );
        _tcpTable.getColumnModel().getColumn( 0 ).setPreferredWidth(  110 );
        _tcpTable.getColumnModel().getColumn( 1 ).setPreferredWidth( 240 );

        // Row selection drives the description box through valueChanged.
        _tcpTable.getSelectionModel().addListSelectionListener( this );

    } // createTables


    /**
     * Sets both flags to the same value. setInitialValues uses true for ALL, and uses false to
     * clear both flags before parsing.
     */
    void selectAllProtocols( boolean bSelect )
    {
        selectSharedMemoryProtocol( bSelect );
        selectTCPProtocol( bSelect );
    }


    void selectTCPProtocol( boolean bSelect )
    {
        _useTCP = bSelect;

    } // selectTCPProtocol


    void selectSharedMemoryProtocol( boolean bSelect )
    {
        _useSharedMemory = bSelect;

    } // selectSharedMemoryProtocol


    private void enableTable( JTable t, boolean bEnable )
    {
        t.setEnabled( bEnable );
        t.getTableHeader().setEnabled( bEnable );

    } // enableTable


    boolean isTCPProtocolSelected()
    {
        return _useTCP;

    } // isTCPProtocolSelected


    /**
     * Return the links value in the form: e.g. ShMem,TCPIP(HOST=foo;DOBROADCAST=YES)
     */
    String getLinksValue()
    {
        // Any open cell edit is committed first, so text still being typed in the table is
        // included in the result.
        commitPartialEdits();

        String tcpOptionsString = getTCPOptionsString();

        // if we have TCP options then the protocol is obviously selected
        if( tcpOptionsString.length() > 0 )
        {
            // This side effect persists: once any TCP option has a value, the flags become TCP
            // only, and isTCPProtocolSelected returns true afterwards.
            _useTCP = true;
            _useSharedMemory = false;
        }
        
        // Results by case. With options such as HOST=foo, the result is "TCPIP(HOST=foo)". With no
        // options and TCP only, it is "TCPIP". With no options and both protocols, it is "ALL".
        // With no options and shared memory only, it is "ShMem". With neither protocol, it is
        // null.
        if( _useTCP == false )
        {
            // if the user has not selected TCP at all then we must use shared memory,
            // otherwise there is no connection defined
            return _useSharedMemory ? CONN_TYPE_SHMEM : null;
        }
        else
        {
            // both protocols without TCP options: use CONN_TYPE_ALL
            if( _useSharedMemory == _useTCP && ( tcpOptionsString.length() == 0 ) )
            {
                // Reached only when both flags are true and the options string is empty.
                return CONN_TYPE_ALL;
            }
            
            StringBuilder retVal = new StringBuilder();
            if( _useSharedMemory )
            {
                retVal.append( CONN_TYPE_SHMEM );
            }
            if( _useTCP )
            {
                if( retVal.length() > 0 )
                {
                    retVal.append( ',' );
                }

                retVal.append( CONN_TYPE_TCP );

                if( tcpOptionsString.length() > 0 )
                {
                    retVal.append( '(' );
                    retVal.append( tcpOptionsString );
                    retVal.append( ')' );
                }
            }

            return retVal.toString();
        }

    } // getLinksValue


    /**
     * Get the TCP options string in the form HOST=host;PORT=port;ENC=encryptor
     */
    String getTCPOptionsString()
    {
        // Rows are joined in metadata order with ';', and rows whose value is null or empty are
        // skipped, so the result is empty when no row has a value.
        PropertyMetaData[] meta = getTCPMetaData();

        StringBuilder retVal = new StringBuilder( 128 );
        for( PropertyMetaData m : meta )
        {
            String value = m.getValue();
            if( value != null && value.length() != 0 )
            {
                if( retVal.length() > 0 )
                {
                    retVal.append( ";" );
                }
                // The "(other)" row already holds a ';'-separated list of name=value pairs, so it
                // is inserted unchanged. For example, HOST=foo followed by "(other)" holding
                // "A=1;B=2" gives "HOST=foo;A=1;B=2".
                if( "(other)".equals( m.getName() ) )
                {
                    retVal.append( value );
                }
                else
                {
                    retVal.append( m.getName()
                                   + "="
                                   + value
                        );
                }
            }
        }
        return retVal.toString();

    } // getTCPOptionsString


    /**
     * Parse the given links value. For each protocol type found, the
     * appropriate protocol is selected.
     * @param linksValue
     */
    void setInitialValues( String linksValue )
    {
        // A null or empty value selects shared memory only, the same state that resetProps leaves.
        if( linksValue == null || linksValue.isEmpty() )
        {
            selectTCPProtocol( false );
            selectSharedMemoryProtocol( true );
        }
        else
        {
            // The prefix test is case-sensitive and returns before the table is touched, so
            // anything after "ALL" is ignored.
            if( linksValue.startsWith( CONN_TYPE_ALL ) )
            {
                selectAllProtocols( true );

                return;
            }

            // not ALL: make no selections
            selectAllProtocols( false );

            CommandLineOptionMetaData[] metaData =
                new CommandLineOptionMetaData[] {
                    new CommandLineOptionMetaData( "foo", 5, 0 )
                };

            // protocol parser works only with -foo <protocol> strings
            CommandLineOption[] p =
                CommandLineParser.parse( "jLogon",
                                         new String[] { "-foo", linksValue },
                                         metaData );

            // If nothing parses, both flags stay false. getLinksValue then returns null unless a
            // table row has a value.
            if( p.length > 0 )
            {
                // The parse result is walked as a chain of protocols. For example, if the parser
                // yields ShMem and then TCPIP with HOST=foo, both flags become true and
                // setTCPPropValue("HOST", "foo") is called. Protocols with any other name are
                // skipped.
                ProtocolOption protocol = (ProtocolOption) p[0];
                for ( ; protocol != null; protocol = protocol.getNextProtocol() )
                {
                    String protocolName = protocol.getProtocolName();
                    if( CONN_TYPE_SHMEM.equalsIgnoreCase( protocolName )
                        || CONN_TYPE_SHMEM_LONG.equalsIgnoreCase( protocolName ) )
                    {
                        selectSharedMemoryProtocol( true );
                    }
                    else
                    if( CONN_TYPE_TCP.equalsIgnoreCase( protocolName )
                        || CONN_TYPE_TCP_SHORT.equalsIgnoreCase( protocolName ) )
                    {
                        selectTCPProtocol( true );

                        // Existing table values are not cleared here, so each parameter is written
                        // on top of whatever the rows already hold.
                        for( int i = 0; i < protocol.getParameterCount(); ++i )
                        {
                            setTCPPropValue( protocol.getParameterName( i ),
                                             protocol.getParameterValue( i ) );
                        }
                    }
                }
            }
        }

    } // setInitialValues


    /**
     * A TCP option value has been found in the connection string.
     * We'll try to figure out what it is.
     */
    private void setTCPPropValue( String optName, String optValue )
    {
        // An empty value is still accepted; only a missing name or a null value is dropped.
        if( optName == null || optName.length() == 0 || optValue == null )
        {
            return;
        }

        PropertyMetaData[] props = getTCPMetaData();
        PropertyMetaData other = null;
        for( PropertyMetaData m : props )
        {
            // A name matches a row's short or long name, case-insensitively. The first matching
            // row takes the value and the method returns, so an unknown name is never added to
            // "(other)" once any row has matched.
            if( optName.equalsIgnoreCase( m.getName() )
                || optName.equalsIgnoreCase( m.getLongName() ) )
            {
                // will reject wrong values
                try
                {
                    // A value the row rejects with IllegalArgumentException is dropped silently,
                    // and the row keeps its previous value.
                    m.setValue( optValue );
                }
                catch ( IllegalArgumentException iae )
                {
                    // ignore
                }

                return;
            }
            
            // While scanning, the "(other)" row is remembered so that an unmatched name can be
            // stored there. If there is no such row, the option is lost.
            if( "(other)".equalsIgnoreCase( m.getName() ) )
            {
                other = m;
            }
            
        } // for

        if( other != null )
        {
            // Unknown option: append the name=value pair to the "(other)"
            // value, which has the form "FOO=foo;BAR=bar;...".
            
            String otherValue = other.getValue();
            // Pairs build up across calls. For example, an empty "(other)" given MYIP=x becomes
            // "MYIP=x", and then B=2 makes it "MYIP=x;B=2".
            if( otherValue == null || otherValue.length() == 0 )
            {
                otherValue = optName + "=" + optValue;
            }
            else
            {
                otherValue = otherValue + ";" + optName + "=" + optValue;
            }
            try
            {
                // will reject wrong values
                other.setValue( otherValue );
                }
            catch ( IllegalArgumentException iae )
            {
                // ignore
            }
        }

    } // setTCPPropValue


    void resetProps()
    {
        // The edit is committed before clearing, so an open editor can't write its value back
        // afterwards.
        commitPartialEdits();
        clearTCPTable();
        // This leaves the same protocol state that setInitialValues(null) sets, shared memory
        // only.
        selectSharedMemoryProtocol( true );
        selectTCPProtocol( false );

    } // resetProps

    private void clearTCPTable()
    {
        // Column 1 is the value column. An empty string counts as unset in getTCPOptionsString.
        for( int i = 0; i<_tcpTable.getRowCount(); i++ )
        {
            // reset values in the table
            _tcpTable.setValueAt( "", i, 1 );
        }
    } // clearTCPTable


    void commitPartialEdits()
    {
        // commit pending edits to PropertyMetaData objects
        if( _tcpTable.isEditing() )
        {
            // stopCellEditing writes the editor's value into the model when the editor accepts it.
            // If it returns false, editing stays open and that text is not committed.
            _tcpTable.getCellEditor().stopCellEditing();
        }

    } // commitPartialEdits


    public void componentMoved( ComponentEvent ev )
    {
    }


    public void componentResized( ComponentEvent ev )
    {
    }


    public void componentShown( ComponentEvent ev )
    {
    }


    /**
     * Hiding the page, for example by switching to another page, commits an open edit so the typed
     * value isn't lost.
     */
    public void componentHidden( ComponentEvent ev )
    {
        commitPartialEdits();
    }


    public void valueChanged( ListSelectionEvent ev )
    {
        // The selected row is negative when the selection has been cleared, and the description is
        // then left unchanged.
        int selectedRow = _tcpTable.getSelectedRow();
        if( selectedRow < 0 )
        {   
            return;
        }

        String val = _tcpTable.getValueAt( selectedRow, 0 ).toString();
        
        PropertyMetaData[] met = getTCPMetaData();
        for( PropertyMetaData m : met )
        {
            String cmd = m.getName();
            String desc = m.getLongName();
            // Column 0 is matched against each row's long name, case-sensitively. The first row
            // that matches fills the description box.
            if( desc.equals( val ) )
            {
                // The "(other)" row shows only its short name. Other rows show the long name with
                // the short name in brackets, for example a row named HOST with long name Host
                // shows "Host [HOST]".
                if( "(other)".equalsIgnoreCase( desc ) )
                {
                    _descrLabel.setText( cmd );
                }
                else
                {
                    _descrLabel.setText( desc + " [" + cmd + "]" );
                }
                _descrText.setText( m.getDescription() );

                // Moving the caret to 0 scrolls a long description back to its top.
                _descrText.setCaretPosition( 0 );

                break;
            }
        }

    } // valueChanged


} // class NetworkPageBase
