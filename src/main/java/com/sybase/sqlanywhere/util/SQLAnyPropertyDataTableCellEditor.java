package com.sybase.sqlanywhere.util;

import com.sybase.util.SybCheckBox;

import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableCellEditor;

/**
 * Default TableCellEditor used in PropertyTable.
 *
 */
public class SQLAnyPropertyDataTableCellEditor extends AbstractCellEditor
        implements TableCellEditor, DocumentListener, ItemListener, ActionListener {

    /**
     * Action command attached to every Escape binding; actionPerformed compares against it before
     * cancelling.
     */
    private static final String ACTN_CANCEL_EDITING = "0";

    private SQLAnyPropertyTable _table;
    private SQLAnyPropertyData _data;
    private int _editingRow;
    private int _editingColumn;
    /**
     * Kept false while getTableCellEditorComponent loads a value into an editor, so those
     * programmatic text and selection changes do not reach listeners as user edits.
     */
    private boolean _firePropertyTableChangeEvents;

    // Cell editor components.
    private SybCheckBox _checkBox;
    private SQLAnyTextField _textField;
    private SQLAnyPasswordField _passwordField;
    private SQLAnyIntegerTextField _intTextField;
    private SQLAnyComboBox<Object> _comboBox;
    /**
     * Text component inside the combo box editor; it holds the typed text when the combo box is
     * editable.
     */
    private JTextField _comboBoxEditor;

    /**
     * Constructor.
     */
    public SQLAnyPropertyDataTableCellEditor(SQLAnyPropertyTable table) {
        // The table is used for the editing check and for every editing notification, so it must
        // not be null while this editor is in use.
        _table = table;

        // Initialize cell editor components.
        _checkBox = new SybCheckBox();
        // Checkbox fills the cell, so its background is set to the window color and its content
        // centered.
        _checkBox.setBackground(SystemColor.window);
        _checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        _checkBox.setVerticalAlignment(SwingConstants.CENTER);
        _textField = new SQLAnyTextField();
        _passwordField = new SQLAnyPasswordField();
        _intTextField = new SQLAnyIntegerTextField();
        _intTextField.setHorizontalAlignment(SwingConstants.LEFT);
        _comboBox = new SQLAnyComboBox<>();
        // The cast assumes the combo box editor component is a JTextField; any other editor would
        // fail here with ClassCastException.
        _comboBoxEditor = (JTextField)_comboBox.getEditor().getEditorComponent();

        // Change all editor component's border to match the foreground color
        // of the editor components.
        _checkBox.setBorder(BorderFactory.createLineBorder(_textField.getForeground()));
        _textField.setBorder(BorderFactory.createLineBorder(_textField.getForeground()));
        _passwordField.setBorder(BorderFactory.createLineBorder(_textField.getForeground()));
        _intTextField.setBorder(BorderFactory.createLineBorder(_intTextField.getForeground()));
        _comboBox.setBorder(BorderFactory.createLineBorder(_comboBox.getForeground()));

        // Register to the various components to listen for various events.
        _checkBox.addItemListener(this);

        _textField.getDocument().addDocumentListener(this);
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets Escape cancel editing while focus is on this
        // field or on any component inside it.
        _textField.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        _passwordField.getDocument().addDocumentListener(this);
        _passwordField.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        _intTextField.getDocument().addDocumentListener(this);
        _intTextField.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // The combo box is registered as an item listener and its inner text field as a document
        // listener, so it reports both selection changes and typed text.
        _comboBox.addItemListener(this);
        _comboBox.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        _comboBoxEditor.getDocument().addDocumentListener(this);
        _comboBoxEditor.registerKeyboardAction(this, ACTN_CANCEL_EDITING, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
    }

    /**
     * Undoes every registration made in the constructor, then drops all references; any later call
     * on this editor throws NullPointerException.
     */
    public void destroy() {
        // Remove all registered listeners.
        _checkBox.removeItemListener(this);

        _textField.getDocument().removeDocumentListener(this);
        _textField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

        _passwordField.getDocument().removeDocumentListener(this);
        _passwordField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

        _intTextField.getDocument().removeDocumentListener(this);
        _intTextField.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

        _comboBox.removeItemListener(this);
        _comboBox.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
        _comboBoxEditor.getDocument().removeDocumentListener(this);
        _comboBoxEditor.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

        // Cleared after the listener removal above, because that removal still needs the
        // components.
        _table = null;
        _data = null;

        _checkBox = null;
        _textField = null;
        _passwordField = null;
        _intTextField = null;
        _comboBox = null;
        _comboBoxEditor = null;
    }

    /**
     * Accessor for property check box.
     *
     * @return the check box used for cell editing.
     */
    public SybCheckBox getCheckBox() {
        return _checkBox;
    }

    /**
     * Accessor for property text field.
     *
     * @return the text field used for cell editing.
     */
    public SQLAnyTextField getTextField() {
        return _textField;
    }

    /**
     * Accessor for property password field.
     *
     * @return the password field used for cell editing.
     */
    public SQLAnyPasswordField getPasswordField() {
        return _passwordField;
    }

    /**
     * Accessor for property integer text field.
     *
     * @return the integer text field used for cell editing.
     */
    public SQLAnyIntegerTextField getIntegerTextField() {
        return _intTextField;
    }

    /**
     * Accessor for property combo box.
     *
     * @return the combo box used for cell editing.
     */
    public SQLAnyComboBox<Object> getComboBox() {
        return _comboBox;
    }

    /**
     * Accessor for property combo box editor.
     *
     * @return the combo box editor (a text field) used for cell editing.
     */
    public JTextField getComboBoxEditor() {
        return _comboBoxEditor;
    }

    @Override
    public boolean stopCellEditing() {
        // Do not stop cell editing if not currently editing.
        if (_table.isEditing() == false) {
            // Returns true without touching the data when the table is not editing, so a repeated
            // stop call does not write the value twice or fire a second notification.
            return true;
        }

        // _data is null until getTableCellEditorComponent has accepted a SQLAnyPropertyData value;
        // in that case only the notifications run.
        if (_data != null) {
            // Update the cell value.
            switch (_data.type) {
                case SQLAnyPropertyData.TYPE_BOOLEAN:
                    // The value stored matches the editor type: Boolean for checkboxes, the
                    // selected item for read-only combo boxes, and the String text for all other
                    // types, including integers.
                    _data.value = _checkBox.isSelected();
                    break;
                case SQLAnyPropertyData.TYPE_STRING:
                    _data.value = _textField.getText();
                    break;
                case SQLAnyPropertyData.TYPE_INTEGER:
                    _data.value = _intTextField.getText();
                    break;
                case SQLAnyPropertyData.TYPE_COMBOBOX_READ_ONLY:
                    _data.value = _comboBox.getSelectedItem();
                    break;
                case SQLAnyPropertyData.TYPE_COMBOBOX_EDITABLE:
                    _data.value = _comboBoxEditor.getText();
                    break;
                case SQLAnyPropertyData.TYPE_PASSWORD:
                    _data.value = _passwordField.getPasswordString();
                    break;
            }
        }

        // Send cell editor stopped notification through the table.
        _table.firePropertyTableEditingStopped(_editingRow, _editingColumn);

        // Now call super to stop cell editing.
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        // Do not cancel cell editing if not currently editing.
        if (_table.isEditing() == false) {
            // Like stopCellEditing, a cancel with no edit in progress does nothing and sends no
            // notification.
            return;
        }

        // Send cell editing cancelled notification through the table.
        _table.firePropertyTableEditingCanceled(_editingRow, _editingColumn);

        // Now call super to cancel cell editing.
        super.cancelCellEditing();
    }

    /**
     * Implements the <code>TableCellEditor</code> interface.
     */
    @Override
    public Component getTableCellEditorComponent(
            JTable table, Object value, boolean isSelected, int row, int column) {

        // SQLAnyPropertyDataTableCellEditor should only be used as cell editor
        // for table cells containing a SQLAnyPropertyData.
        // If this is not the case, then return null - no cell editor component.
        if (value instanceof SQLAnyPropertyData == false) {
            // Returning null here and for TYPE_CATEGORY, or for any type not listed, gives the
            // table no editor component.
            return null;
        }

        // Set the editing state for the cell.
        _data = (SQLAnyPropertyData)value;
        // Row and column are remembered so later change, stop and cancel notifications can name
        // the cell.
        _editingRow = row;
        _editingColumn = column;

        switch (_data.type) {
            case SQLAnyPropertyData.TYPE_CATEGORY:
                return null;
            case SQLAnyPropertyData.TYPE_BOOLEAN:
                _firePropertyTableChangeEvents = false;
                // Assumes a Boolean value for TYPE_BOOLEAN; a null value throws
                // NullPointerException here.
                _checkBox.setSelected(((Boolean)_data.value).booleanValue());
                _firePropertyTableChangeEvents = true;
                return _checkBox;
            case SQLAnyPropertyData.TYPE_STRING:
                _firePropertyTableChangeEvents = false;
                // Text editors are loaded from _data.toString(), not directly from the value.
                _textField.setText(_data.toString());
                _firePropertyTableChangeEvents = true;
                return _textField;
            case SQLAnyPropertyData.TYPE_INTEGER:
                _firePropertyTableChangeEvents = false;
                _intTextField.setText(_data.toString());
                _firePropertyTableChangeEvents = true;
                return _intTextField;
            case SQLAnyPropertyData.TYPE_COMBOBOX_READ_ONLY: {
                _firePropertyTableChangeEvents = false;

                // Configure the combo box.
                // Configure it as not editable and set the value(s).
                _comboBox.setEditable(false);
                // The shared combo box is refilled on every edit, because one instance serves
                // every combo-box row. The options array must not be null.
                _comboBox.removeAllItems();
                for (int i = 0, cnt = _data.options.length; i < cnt; i++) {
                    _comboBox.addItem(_data.options[i]);
                }
                // If the cell value is not null, set the corresponding combo box value.
                if (_data.value != null) {
                    // A null value leaves whatever selection the refill produced.
                    _comboBox.setSelectedItem(_data.value);
                }

                _firePropertyTableChangeEvents = true;
                return _comboBox;
            }
            case SQLAnyPropertyData.TYPE_COMBOBOX_EDITABLE: {
                _firePropertyTableChangeEvents = false;

                // Configure the combo box.
                // Configure it as editable and set the value(s).
                _comboBox.setEditable(true);
                _comboBox.removeAllItems();
                for (int i = 0, cnt = _data.options.length; i < cnt; i++) {
                    _comboBox.addItem(_data.options[i]);
                }
                // Set user specified combo box editor text.
                _comboBoxEditor.setText(_data.toString());

                _firePropertyTableChangeEvents = true;
                return _comboBox;
            }
            case SQLAnyPropertyData.TYPE_PASSWORD:
                _firePropertyTableChangeEvents = false;
                _passwordField.setText(_data.toString());
                _firePropertyTableChangeEvents = true;
                return _passwordField;
        }

        // Default will be no cell editor component.
        return null;
    }

    /**
     * Implements the <code>TableCellEditor</code> interface.
     */
    @Override
    public Object getCellEditorValue() {
        // Returns the SQLAnyPropertyData itself, which stopCellEditing has already updated, not
        // the raw editor value.
        return _data;
    }

    /**
     * Implements the <code>DocumentListener</code> interface.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        _handleDocumentEvent();
    }

    /**
     * Implements the <code>DocumentListener</code> interface.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        _handleDocumentEvent();
    }

    /**
     * Implements the <code>DocumentListener</code> interface.
     */
    @Override
    public void removeUpdate(DocumentEvent e) {
        _handleDocumentEvent();
    }

    /**
     * One handler serves every document this editor listens to. It reads the current editor type's
     * text, and sends null for types that have no document.
     */
    private void _handleDocumentEvent() {
        // _data is set before this flag is first set to true, so _data is never null here.
        if (_firePropertyTableChangeEvents) {
            String newValue;
            switch (_data.type) {
                case SQLAnyPropertyData.TYPE_STRING:
                    newValue = _textField.getText();
                    break;
                case SQLAnyPropertyData.TYPE_INTEGER:
                    newValue = _intTextField.getText();
                    break;
                case SQLAnyPropertyData.TYPE_COMBOBOX_EDITABLE:
                    newValue = _comboBoxEditor.getText();
                    break;
                case SQLAnyPropertyData.TYPE_PASSWORD:
                    newValue = _passwordField.getPasswordString();
                    break;
                default:
                    newValue = null;
                    break;
            }
            _table.firePropertyTableValueChanged(_editingRow, _editingColumn, newValue);
        }
    }

    /**
     * Implements the <code>ItemListener</code> interface.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (_firePropertyTableChangeEvents) {
            switch (_data.type) {
                case SQLAnyPropertyData.TYPE_BOOLEAN:
                    _table.firePropertyTableValueChanged(
                            _editingRow, _editingColumn, Boolean.valueOf(_checkBox.isSelected()));
                    break;
                case SQLAnyPropertyData.TYPE_COMBOBOX_READ_ONLY:
                // For editable combo boxes, selecting an item reports the item, while typing
                // reports the editor text through the document handler.
                case SQLAnyPropertyData.TYPE_COMBOBOX_EDITABLE:
                    _table.firePropertyTableValueChanged(
                            _editingRow, _editingColumn, _comboBox.getSelectedItem());
                    break;
            }
        }
    }

    /**
     * Implements the <code>ActionListener</code> interface.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Only Escape bindings from this editor's own components cancel editing, and only when
        // their command is ACTN_CANCEL_EDITING.
        if ((src == _textField || src == _passwordField ||
             src == _intTextField || src == _comboBox ||
             src == _comboBoxEditor) &&
                e.getActionCommand().equals(ACTN_CANCEL_EDITING)) {
            cancelCellEditing();
        }
    }
}
