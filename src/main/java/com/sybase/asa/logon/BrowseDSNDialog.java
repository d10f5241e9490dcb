/*
 * Shows the ODBC data source names read from the registry in a modal dialog and records the one
 * the user picks. The list can be narrowed by driver name, through a list of prefixes or a
 * case-insensitive regular expression, and by a free-text search. A create overload stores the
 * filter, then init loads the saved show-all preference, builds the UI, and blocks in setVisible
 * until OK or Cancel hides the dialog. After that it saves the preference and tears the components
 * down. The create result tells whether a row was chosen, and getDSN returns its name. The last
 * window bounds are kept in a static field so the next dialog opens where the previous one closed.
 */
package com.sybase.asa.logon;

import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.DialogUtils;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SearchField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.UIUtils;
import com.sybase.util.win32.Registry;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

class BrowseDSNDialog extends JDialog implements ActionListener
{
    /**
     * Returned by create; set to true only when handleOK finds a selected row, so closing by
     * Cancel, Escape or with nothing selected yields false.
     */
    private boolean _retcode;
    private LogonResourcesBase _res = null;
    private JTable _table = null;
    private SybButton _ok = null;
    private SybButton _cancel = null;
    private SybCheckBox _showAllCheckBox = null;
    /**
     * When true the driver-name filter is ignored. It is loaded from preferences before the UI
     * exists, updated from the check box, and saved after the dialog closes.
     */
    private boolean _showAll;
    /**
     * Written only by a successful OK and never cleared by create, so after a cancelled create
     * getDSN still returns whatever an earlier OK stored, or null.
     */
    private String _dsn;
    private String[] _driverNamePrefix = null;
    /**
     * shouldShow checks this pattern before _driverNamePrefix, so a non-null pattern takes
     * precedence.
     */
    private Pattern _regexpPattern = null;
    private KeySelectionHelper _keySelectionHelper = null;
    private static final String SAVE_PREFIX = "BrowseDSNDialog";
    private static final String SAVE_SHOW_ALL = "ShowAll";
    private static final String ESCAPE_ACTION = "Escape";
    private static final String SEARCH_ACTION = "Search";
    private com.sybase.util.SearchField _searchField;
    
    /**
     * Static, so it is shared by every instance: destroyUI stores the closing bounds and createUI
     * reuses them instead of centring the next dialog.
     */
    private static Rectangle _bounds = null;
    
    BrowseDSNDialog( Window parent )
    {
        // Document-modal, so setVisible(true) in init does not return until the dialog is hidden.
        super( parent, Dialog.ModalityType.DOCUMENT_MODAL );
    }
    
    boolean create( String defaultDSN )
    {
        // With neither a prefix list nor a pattern, shouldShow passes every data source and no
        // show-all check box is created.
        return create( defaultDSN, (String[])null );
    }
    
    boolean create( String defaultDSN, String[] driverNamePrefix )
    {
        _retcode = false;
        _driverNamePrefix = driverNamePrefix;
        init( defaultDSN );
        return _retcode;
    }
    
    boolean create( String defaultDSN, String regexpPattern )
    {
        // Driver names are matched case-insensitively.
        _retcode = false;
        // An invalid expression throws PatternSyntaxException here, before any UI is built.
        // matches() later requires the whole driver name to match, not just a part of it.
        _regexpPattern = Pattern.compile( regexpPattern, Pattern.CASE_INSENSITIVE );
        init( defaultDSN );
        return _retcode;
    }
    
    private void init( String defaultDSN )
    {
    	// Must run before createUI, because the check box state and the first filtering in
    	// fillTable both read _showAll.
    	loadPreferences();
    	createUI( defaultDSN );
        setVisible( true );
        // at this point the window has been closed.
        savePreferences();
        destroyUI();
    }
    
    String getDSN()
    {
        return _dsn;
    }
    
    private void createUI( String defaultDSN )
    {
        int row = 0;
        _res = LogonResourcesBase.getBundle();

        _searchField = new com.sybase.util.SearchField();
        _searchField.addActionListener( this );
        
        _table = new JTable();
        _table.setShowGrid( false );
        _table.getTableHeader().setReorderingAllowed( false );
        // Automatic column resizing is off so that sizeTableColumnsToFit at the end of fillTable
        // can size the columns to their content, with horizontal scrolling when they are wide.
        _table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        _table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        _table.setPreferredScrollableViewportSize( new Dimension( 460, 200 ) );
        _keySelectionHelper = new KeySelectionHelper( _table );
        fillTable( defaultDSN );
        JScrollPane tableScroller = new JScrollPane( _table );
       
        UIUtils.setTabMovesFocus( _table, UIUtils.FocusKey.TAB );
                        
        _table.addMouseListener( new BrowseDSNDialogClosure( this ) );
        
        _table.registerKeyboardAction( new BrowseDSNDialogClosure2( this ),
                KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 ), JComponent.WHEN_FOCUSED );
        
        // The table will do some key processing when is has the focus.  Make sure ESC is forwarded to 
        // the dialog so it gets interpretted as a cancel.
        _table.registerKeyboardAction( new BrowseDSNDialogClosure3( this ),
                KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 ), JComponent.WHEN_FOCUSED );
        
        // The show-all check box is offered only when a filter exists, since without one every row
        // is shown anyway.
        if ( _driverNamePrefix != null || _regexpPattern != null )
        {
            _showAllCheckBox = new SybCheckBox( _res.get( "ShowAllDataSources" ) );
            _showAllCheckBox.setSelected( _showAll );
            _showAllCheckBox.addActionListener( this );
        }
        _ok = new SybButton( _res.get( "OK" ) );
        _ok.addActionListener( this );
        // Enter in the dialog presses OK through the default button.
        getRootPane().setDefaultButton( _ok );
        _cancel = new SybButton( _res.get( "Cancel" ) );
        _cancel.addActionListener( this );
        
        // Escape anywhere in the window reaches actionPerformed with the ESCAPE_ACTION command,
        // which is handled as a cancel.
        _cancel.registerKeyboardAction( this, ESCAPE_ACTION,
                                        KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ),
                                        JComponent.WHEN_IN_FOCUSED_WINDOW );
        
        DialogUtils.makeComponentsSameWidth( new JComponent[] { _ok, _cancel } );
        
        // F3 and Ctrl+F both send SEARCH_ACTION, which moves the focus to the search field.
        getRootPane().registerKeyboardAction( this, SEARCH_ACTION,
                KeyStroke.getKeyStroke( KeyEvent.VK_F3, 0, false ),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        
        getRootPane().registerKeyboardAction( this, SEARCH_ACTION,
                KeyStroke.getKeyStroke( KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK, false ),
                JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
        
        JPanel panel = new JPanel( new GridBagLayout() );
        panel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        // Rows from the top: search field, table (the only row that grows vertically), the
        // optional check box, then a last row where weighted glue pushes OK and Cancel to the
        // right.
        panel.add( _searchField, new GridBagConstraints( 0, row ++, GridBagConstraints.REMAINDER, 1, 1.0, 0.0,
                GridBagConstraints.LINE_END, GridBagConstraints.NONE, 
                new Insets( 0, 0, 5, 0 ), 0, 0 ) );
        panel.add( tableScroller, new GridBagConstraints( 0, row ++, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH, 
                new Insets( 0, 0, 5, 0 ), 0, 0 ) );
        if ( _showAllCheckBox != null )
            panel.add( _showAllCheckBox, new GridBagConstraints( 0, row ++, 1, 1, 1.0, 0.0,
                    GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 5, 0 ), 0, 0 ) );
        panel.add( Box.createHorizontalGlue(), new GridBagConstraints( 0, row, 1, 1, 1.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
        panel.add( _ok, new GridBagConstraints( 1, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 5 ), 0, 0 ) );
        panel.add( _cancel, new GridBagConstraints( 2, row, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
                        
        getContentPane().add( panel );
                
        setTitle( _res.get( "Data Source Names" ) );
       
        pack();
        // The first dialog is centred on its parent. Later ones take the saved bounds and are
        // moved back on screen if those bounds no longer fit.
        if (_bounds == null)
        {
        	setLocationRelativeTo( getParent() );
        }else{
        	setBounds(_bounds);
            UIUtils.ensureWindowIsVisible( this );
        }

        _table.requestFocusInWindow();
    }
    
    private void destroyUI()
    {
    	// Saved before the components are removed so the next dialog can restore the size and
    	// position.
    	_bounds = getBounds();
        _keySelectionHelper.destroy();
        _keySelectionHelper  = null;
        
        _table = null;
        if ( _showAllCheckBox != null )
        {
            _showAllCheckBox.removeActionListener( this );
            _showAllCheckBox = null;
        }
        getRootPane().setDefaultButton( null );
        _ok.removeActionListener( this );
        _ok.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, false ) );
        _ok = null;
        _cancel.removeActionListener( this );
        _cancel.unregisterKeyboardAction( KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ) );
        _cancel = null;
        
        _driverNamePrefix = null;
        _searchField.removeActionListener( this );
        _searchField = null;
        DialogUtils.removeComponents( this );
    }
    
    /**
     * Rebuilds the model from both registry roots, installs the filtering sorter, selects
     * selectedName if it is visible, and sizes the columns.
     */
    private void fillTable( String selectedName )
    {
        Vector dataSources = new Vector();
        // The same subkey is read under two registry roots, identified to Registry as 0 and 1.
        // Entries are appended, so a name present under both roots appears twice.
        fillDataSourceListFromRegistry( 0, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dataSources );
        fillDataSourceListFromRegistry( 1, "SOFTWARE\\ODBC\\ODBC.INI\\ODBC Data Sources", dataSources );
        
        Object[] rowData = dataSources.toArray();
        // Sorted by the items' natural ordering, so model row order is this sorted order. The name
        // search below relies on that index matching the model.
        Arrays.sort(rowData);
        
        _table.setModel( new DSTableModel(rowData));
        TableRowSorter<DSTableModel> sorter = new TableRowSorter<DSTableModel>( (DSTableModel)_table.getModel() );
        // The sorter calls MyRowFilter, and so shouldShow, for every row each time it re-filters,
        // including after fireTableDataChanged in actionPerformed.
        sorter.setRowFilter( new MyRowFilter() );
        _table.setRowSorter( sorter );
               
        if ( dataSources.size() > 0 )
        {
            int row = 0;
            // Case-insensitive match on the string form of each item. For example, rows [A, B, C]
            // with "b" select model row 1; a name that isn't found, or an empty name, falls back
            // to row 0.
            if ( selectedName != null && !selectedName.isEmpty() )
            {
                for ( row = 0; row < rowData.length; ++row )
                {
                    if ( rowData[row].toString().equalsIgnoreCase( selectedName ) )
                        break;
                }
                if ( row == rowData.length )
                    row = 0;
            }
            else
                row = 0;
            
            // Model index to view index; the result is -1 when the filter hides that row, and then
            // nothing is selected.
            row = _table.convertRowIndexToView(row);
        	if (row != -1)
        	{
                _table.setRowSelectionInterval( row, row );
                final Rectangle cellRect = _table.getCellRect( row, 0, true );
                
                // Scroll the selection into view later on the EDT, once the
                // table has been laid out.
                SwingUtilities.invokeLater(
                	new Runnable()
                	{
                		public void run()
                		{
                			_table.scrollRectToVisible(cellRect);
                		}
                	});
        	}
        }

        UIUtils.sizeTableColumnsToFit( _table, Integer.MAX_VALUE, Integer.MAX_VALUE, 0 );
    }
    

    
    /**
     * Each value name under subKey is a data source name, and its value data is taken as the
     * driver name.
     */
    private void fillDataSourceListFromRegistry( int key, String subKey, Vector<DSItem> dataSources )
    {
        Vector valueNames = Registry.enumerateValues( key, subKey );
        // A null result from enumerateValues adds nothing, leaving the list as it was.
        if ( valueNames != null )
        {
            int numValues = valueNames.size();
            for ( int i = 0; i < numValues; ++i )
            {
                String name = valueNames.elementAt( i ).toString();
                String driverName = Registry.getValue( key, subKey, name );
                dataSources.addElement( new DSItem( name, driverName ) );
            }
            
        }
    }
    
    
    class MyRowFilter extends RowFilter<DSTableModel, Integer>
    {

		@Override
		public boolean include(
			Entry<? extends DSTableModel, ? extends Integer> entry)
		{
			DSTableModel model = entry.getModel();
		    int row = entry.getIdentifier();
			// Column 0 holds the data source name and column 1 the driver name, read by model row,
			// which is what the entry identifier is.
			String name = model.getValueAt(row, 0).toString();
			String driverName = model.getValueAt(row, 1).toString();
			return shouldShow(name, driverName);
		}
    	
    }
    /**
     * Two stages. First the driver filter, skipped when show-all is on: regex match, else any
     * prefix match, else show everything. Then, for rows still shown, a case-insensitive substring
     * search over both name and driver. For example, prefix "SQL" keeps driver "SQL Server", and a
     * search for "prod" then keeps it only if either string contains "prod".
     */
    private boolean shouldShow( String dsName, String driverName )
    {
    	
        boolean show = _showAll;
        
        if ( !show )
        {
            if ( _regexpPattern != null )
            {
                Matcher matcher = _regexpPattern.matcher( driverName );
                show = matcher.matches();
            }
            else if ( _driverNamePrefix != null )
            {
                for ( int i = 0; i < _driverNamePrefix.length; ++i )
                {
                    // An empty prefix array never enters the loop, leaves show false, and so hides
                    // every row unless show-all is on.
                    show = driverName.startsWith( _driverNamePrefix[i] );
                    if ( show )
                        break;
                }
            }
            else
            {
                show = true;
            }
        }
        
        if (show && !_searchField.isEmpty())
        {
        	String query = _searchField.getText().toLowerCase();
        	show = dsName.toLowerCase().indexOf(query) != -1 || driverName.toLowerCase().indexOf(query) != -1;
        }
		
        return show;
    }

    /**
     * The order matters. OK is tested by source, then search and escape by command string; the
     * check box and search field re-filter the table.
     */
    public void actionPerformed( ActionEvent e )
    {
        Object source = e.getSource();
        if ( source == _ok )
            handleOK();
        else if ( e.getActionCommand().equals( SEARCH_ACTION ))
        {
            _searchField.requestFocusInWindow();
        }
        else if ( source == _cancel || e.getActionCommand().equals( ESCAPE_ACTION ) )
            handleCancel();
        else if ( ( _showAllCheckBox != null && source == _showAllCheckBox ) || source == _searchField )
        {
        	if ( _showAllCheckBox != null )
        		_showAll = _showAllCheckBox.isSelected();
            // The selection is saved as a model index because the view indices change when
            // fireTableDataChanged makes the sorter re-filter, and the selection is lost. It is
            // restored only if that row is still visible afterwards.
            int previouslySelectedRow = _table.getSelectedRow();
            if (previouslySelectedRow != -1)
            	previouslySelectedRow = _table.convertRowIndexToModel(previouslySelectedRow);
            AbstractTableModel model = (AbstractTableModel) _table.getModel();
            model.fireTableDataChanged();
            if (previouslySelectedRow != -1) {
            	previouslySelectedRow = _table.convertRowIndexToView(previouslySelectedRow);
	            if (previouslySelectedRow != -1) {
		            _table.setRowSelectionInterval( previouslySelectedRow, previouslySelectedRow );
		            final Rectangle cellRect = _table.getCellRect( previouslySelectedRow, 0, true );
		            _table.scrollRectToVisible(cellRect);
	            }
            }
        	// Typing in the search field keeps its focus; a check box click returns focus to the
        	// table.
        	if (source != _searchField)
        		_table.requestFocusInWindow();
        }

    }
    
    /**
     * Hides the dialog first, which lets init continue. getSelectedRow and getValueAt both use
     * view coordinates, so the name comes from the row the user sees.
     */
    final void handleOK()
    {
        setVisible( false );
        int row = _table.getSelectedRow();
        if ( row != -1 )
        {
            _dsn =  _table.getValueAt(row, 0).toString();
            _retcode = true;
        }
        else
        {
            _retcode = false;
        }
    }
    
    final void handleCancel()
    {
        _retcode = false;
        setVisible( false );
    }
    
    
    private void savePreferences()
    {
    	// Stored as "1" or "0" under a key shared by all instances.
    	Preferences.save( SAVE_PREFIX, SAVE_SHOW_ALL, _showAll ? "1" : "0" );
    }
    
    private void loadPreferences()
    {
    	// Defaults to showing everything; only a stored "0" turns show-all off, and any other or
    	// missing value keeps it on.
    	_showAll = true;
    	String val = Preferences.load(SAVE_PREFIX, SAVE_SHOW_ALL);
    	if (val != null && !val.isEmpty() && val.equalsIgnoreCase( "0" ))
    		_showAll = false;
    }
}
