/*
 * Edits the value cells of a property table with one of several editor components, all reused from
 * edit to edit, chosen by the row's PropertyMetaData type. Booleans and enums use a combo box,
 * files use a text field with a browse button, passwords use a password field, integers use a
 * numeric field, and everything else uses a plain text field. getTableCellEditorComponent clears
 * the editors, looks up the metadata for the model row and keeps it in _data. getCellEditorValue
 * then reads the value back from the component matching that same _data, so the two must be called
 * in that order for each edit. The browse button opens a file chooser starting at the last folder
 * saved in preferences.
 */
package com.sybase.asa.logon;

import com.sybase.mobilink.plugin.Preferences;
import com.sybase.util.FontHelper;
import com.sybase.util.Fortify;
import com.sybase.util.NumericTextField;
import com.sybase.util.Platform;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

class ConnectionPropertyTableCellEditor extends    AbstractCellEditor
                                        implements TableCellEditor, 
                                                   ActionListener 
{
    private JTable                           _table;
    /**
     * Metadata of the row being edited. Null when the row is negative or the lookup fails, and
     * then the plain text field is used.
     */
    private PropertyMetaData                 _data;
    private SybComboBox<String>              _comboBox;
    private JTextField                       _textField;
    private JPasswordField                   _passwordField;
    private FilePropEditorComponent          _fileField;
    private NumericTextField                 _numericTextField;
    
    /**
     * Action command sent by the Escape bindings registered in the constructor and tested in
     * actionPerformed.
     */
    private static final String ACTN_CANCEL_EDITING = "0";
    private static final String SAVE_LAST_FOLDER_USED = "lastFolderUsed";
    private static final String SAVE_PREFIX = "ConnectionPropertyTableCellEditor";
    
    ConnectionPropertyTableCellEditor( JTable table )
    {
        _table = table;
        _comboBox = new SybComboBox<String>();
        // The combo's inner editor gets a FontHelper only when it is a text component; this
        // matters for enums that allow typing.
        Component innerCombo = _comboBox.getEditor().getEditorComponent();
        if (innerCombo instanceof JTextComponent)
        	new FontHelper( (JTextComponent)innerCombo );
        _textField = new JTextField();
        new FontHelper( _textField );
        _numericTextField = new NumericTextField();
        _passwordField = new JPasswordField();

        // Left-align the text field.
        _textField.setHorizontalAlignment( JTextField.LEFT );
        
        // Not editable by default; getTableCellEditorComponent decides editability for each enum
        // row.
        _comboBox.setEditable( false );
                
        _fileField = new FilePropEditorComponent();
        
        _comboBox.setBorder( BorderFactory.createLineBorder( _comboBox.getForeground() ) );
        _textField.setBorder( BorderFactory.createLineBorder( _textField.getForeground() ) );
        
        // Escape on these editors sends ACTN_CANCEL_EDITING to actionPerformed.
        _textField.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _passwordField.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _comboBox.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
        _fileField._editor.registerKeyboardAction( this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_FOCUSED );
    }
    
    /**
     * Reads the value from whichever component the current _data type selected. Text and file
     * values are trimmed, passwords are returned untrimmed, and an editable enum returns the typed
     * editor item rather than the list selection.
     */
    public Object getCellEditorValue()
    {
        if ( _data == null )
            return _textField.getText().trim();
        switch ( _data.getType() )
        {
        case BOOLEAN:
            return _comboBox.getSelectedItem();
        case ENUM:
            if ( _data.isEnumAllowsEdits() )
            {
                return _comboBox.getEditor().getItem();
            }
            return _comboBox.getSelectedItem();
        case FILE:
            return _fileField._editor.getText().trim();
        case PASSWORD:
            return new String(_passwordField.getPassword());
        case INTEGER:
        	return _numericTextField.getRawText();
        default:
            return _textField.getText().trim();
        }
    }

    public Component getTableCellEditorComponent( JTable table, Object value, boolean isSelected, int row, int column )
    {
        // Populate the editor usually based on the selected row of the table
        PropertyTableModel model = (PropertyTableModel)_table.getModel();

        // Clear all in case they were being used prior.
        _textField.setText( "" );
        _passwordField.setText( "" );
        _comboBox.removeAllItems();
        _fileField._editor.setText( "" );
        
        if ( value == null )
            value = "";
        
        if ( row >= 0 )
        {
            // The metadata lookup uses model coordinates because the table may be sorted or
            // filtered.
            row = _table.convertRowIndexToModel( row );
            try
            {
                _data = model.getMetaDataForRow( row );
            }
            catch ( Exception e )
            {
                _data = null;
            }
        }
        else
            _data = null;
        
        if ( _data == null )
        {
            _textField.setText( value.toString() );
            return _textField;
        }
        
        switch ( _data.getType() )
        {
        // The leading empty entry lets the user clear the property instead of choosing YES or NO.
        case BOOLEAN:
            _comboBox.addItem( "" );
            _comboBox.addItem( "YES" );
            _comboBox.addItem( "NO" );
            _comboBox.setSelectedItem(value);
            _comboBox.setEditable(false);
            return _comboBox;
        case ENUM:
            String[] enums = _data.getEnumValues();
            // An enum without listed values falls back to free text in the plain text field.
            if ( enums == null )
            {
                _textField.setText( value.toString() );
                return _textField;
            }
            _comboBox.addItem( "" );
            for ( String enum1 : enums )
            {
                _comboBox.addItem( enum1 );
            }
            _comboBox.setSelectedItem(value);
            if ( _data.isEnumAllowsEdits() )
                _comboBox.setEditable( true );
            else
                _comboBox.setEditable(false);
                
            return _comboBox;
        case FILE:
            _fileField._editor.setText( value.toString() );
            return _fileField;
        case PASSWORD:
            _passwordField.setText( value.toString() );
            return _passwordField;
        case INTEGER:
        	// The unit setting and clear are applied before the raw text, so the new value is
        	// parsed under this row's unit rule.
        	_numericTextField.setAllowUnit(_data.getHasUnits());
        	_numericTextField.clear();
        	_numericTextField.setRawText(value.toString());
        	return _numericTextField;
        default:
            _textField.setText( value.toString() );
            return _textField;
        }
    }

    public void actionPerformed( ActionEvent e ) 
    {
        Object source = e.getSource();
        // Only the Escape command from these sources cancels; any other action is ignored.
        if ( source == _textField || source == _comboBox || source == _fileField._editor )
        {
            String command = e.getActionCommand();
            
            if ( command.equals( ACTN_CANCEL_EDITING ) )
            {
                cancelCellEditing();
            }
        }
    }

    
    /**
     * A text field with a "..." button to its right. The text field holds the path, and the button
     * opens a chooser that writes the picked file back into it.
     */
    class FilePropEditorComponent extends JPanel implements ActionListener
    {
        JTextField _editor = new JTextField();
        SybButton _button;
        
        FilePropEditorComponent()
        {
            _editor.setHorizontalAlignment( JTextField.LEFT );
            new FontHelper( _editor );
            _button = new SybButton( "..." );
            // Not focusable, so clicking the button leaves keyboard focus in the path field.
            _button.setFocusable( false );
            _button.setMargin( new Insets( 2, 2, 2, 2 ) );
            // On macOS the button is narrowed to the width of its text plus 8 pixels, keeping its
            // normal height.
            if ( Platform.isMacOS() )
            {
                FontMetrics fm = _button.getFontMetrics( _button.getFont() );
                int w = fm.stringWidth( _button.getText() );
                _button.setPreferredSize( new Dimension( w + 8, _button.getPreferredSize().height ) );
            }
            _editor.setBorder( BorderFactory.createLineBorder( _editor.getForeground() ) );
            setLayout( new BorderLayout() );
            add( _editor, BorderLayout.CENTER );
            add( _button, BorderLayout.EAST );
            _button.addActionListener( this );
        }
        
        /**
         * Forwards focus to the inner text field so the table's editor focus lands where typing
         * happens.
         */
        public void requestFocus()
        {
            _editor.requestFocus();
        }
                
        public void actionPerformed( ActionEvent e )
        {
            if ( e.getSource() == _button )
            {
                browseForFile();
            }
        }
        
        private void browseForFile()
        {
            LogonResourcesBase res = LogonResourcesBase.getBundle();
            SybFileChooser fp = new SybFileChooser( 17 );
            
            File startingDirectory = null;
            
            // Starts in the last folder saved by a successful browse, or in the working directory
            // when none was saved.
            String str = Preferences.load( SAVE_PREFIX, SAVE_LAST_FOLDER_USED );
            if ( str == null )
            	str = System.getProperty( "user.dir" );
            str = Fortify.cleanse(str);
            startingDirectory = new File( str );
            
            File selectedFile = null;
            // A non-empty path already in the field is passed as the initial selection.
            str = Fortify.cleanse(_editor.getText());
            if ( str != null && !str.isEmpty() )
            {
                selectedFile = new File( str );
            }
            fp.setTitle( res.get( "Browse Files" ) );
            
            if ( fp.showDialog( SwingUtilities.getWindowAncestor( _table ), startingDirectory, selectedFile ) )
        	{
                File file = fp.getSelectedFile();
                _editor.setText( file.toString() );
                // The chosen file's parent folder is saved so the next browse, in any instance,
                // starts there.
                Preferences.save( SAVE_PREFIX, SAVE_LAST_FOLDER_USED, file.getParent() );
        	}
        }
    }
}
