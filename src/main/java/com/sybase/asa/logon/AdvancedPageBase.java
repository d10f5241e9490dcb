/*
 * A Swing panel that shows a subclass's connection-property metadata in a sortable two-column
 * name/value table above a description area. init() must run once the subclass is ready, since it
 * builds the table from getPropertyMetaData() and then lays out the panel around it. Selecting a
 * row looks the property up by name and shows its long name, short name and description. Hiding
 * the panel or resetting values first commits any open cell edit. setInitialValue stores values
 * into the metadata and sends unknown names into the "(other)" entry as name=value pairs.
 */
package com.sybase.asa.logon;

import com.sybase.util.FontHelper;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SybLabel;
import com.sybase.util.SybTextArea;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableRowSorter;

/**
 * Listens to its own table's selection and to its own component events.
 */
public abstract class AdvancedPageBase extends JPanel implements
        ListSelectionListener, ComponentListener
{
    // Abstract methods for the subclasses to implement.
    public abstract PropertyMetaData[] getPropertyMetaData();

    /**
     * Bottom inset, in pixels, below the table and below the description text.
     */
    private static final int VERT_SPACING = 8;
    /**
     * Created by createTable and read by createUI, so init must run them in that order.
     */
    private PropertyTable _table;
    private KeySelectionHelper _ksh;
    private SybLabel _descrLabel;
    private SybTextArea _descrText;

    //---------------------------------------------------------------
    // Public methods
    //---------------------------------------------------------------

    /**
     * Constructor
     */
    public AdvancedPageBase(String name) {
        setName(name);
    }
    /**
     * Build the property table and the panel's UI.
     */
    public void init() {
        // createUI puts _table in a scroll pane and sizes its columns, so the table has to exist
        // first.
        createTable();
        createUI();
    }

    public void destroyUI()
    {
        // Expects init to have run, since _ksh is dereferenced. Afterwards the table-based methods
        // such as resetProps can no longer be used.
        removeComponentListener( this );

        // release the table and its helpers
        _table = null;
        _ksh.destroy();
        _ksh = null;

        _descrLabel = null;
        _descrText = null;
    }

    /**
     * Set an initial value for a property.
     *
     * @param propName property name.  May match the PropertyMetaData's
     *  short or long name.
     * @param propValue  The new value.
     */
    void setInitialValue(String propName, String propValue)
    {
        // A null or empty name, or a null value, is ignored; an empty value is allowed.
        boolean valid = true;
        if (propName == null || "".equals(propName) ||
            propValue == null)
            valid = false;

        if (valid) {
            // See if this property is one of the known ones.
            boolean foundIt = false;
            PropertyMetaData otherProp = null;

            PropertyMetaData[] props = getPropertyMetaData();
            for (int i = 0, len = props.length; i < len; i++) {
                PropertyMetaData prop = props[i];
                // Names are compared ignoring case, and the first matching entry wins. A rejected
                // value is dropped silently, leaving the old one.
                if (propName.equalsIgnoreCase(prop.getName()) ||
                    propName.equalsIgnoreCase(prop.getLongName())) {
                     // Found the property
                    foundIt = true;
                    try {
                        prop.setValue(propValue);
                    } catch (IllegalArgumentException ignore) {
                        // Bad value, ignore
                    }
                    break;
                } else if ("(other)".equalsIgnoreCase(prop.getName())) {
                    otherProp = prop;
                }
            }

            // Example: if "(other)" holds "A=1", a call with "XYZ" and "2" gives "A=1;XYZ=2";
            // starting from empty it gives "XYZ=2".
            if (!foundIt && otherProp != null) {
                // Add this to the "(other)" property
                String oldVal = otherProp.getValue();
                String newVal;
                if (oldVal == null || "".equals(oldVal))
                    newVal = propName + "=" + propValue;
                else
                    newVal = oldVal + ";" + propName + "=" + propValue;
                try {
                    otherProp.setValue(newVal);
                } catch (IllegalArgumentException ignore) {
                    // Bad value, ignore
                }
            }
        }
    }

    /**
     * Reset property values
     */
    void resetProps()
    {
        // Committing first stops an open editor from later writing its text back over the cleared
        // value.
        commitPartialEdits();
        // Column 1 is the value column, and every row is cleared to "".
        for (int i = 0; i < _table.getRowCount(); i++) {
            _table.setValueAt("", i, 1);
        }
    }

    /**
     * If any of the values are being edited, end that editing,
     * and keep the value.
     */
    void commitPartialEdits()
    {
        // The cast requires the table's editor to extend AbstractCellEditor; createTable installs
        // ConnectionPropertyTableCellEditor as the default editor.
        if (_table.isEditing()) {
            // Stop any editing that may be in progress.
            ((AbstractCellEditor)_table.getCellEditor()).stopCellEditing();
        }
    }

    /**
     * Enable or disable the property table.
     */
    void enableTable(boolean enabled) {
        _table.setEnabled(enabled);
    }

    //---------------------------------------------------------------
    // ListSelectionListener methods
    //---------------------------------------------------------------
    public void valueChanged(ListSelectionEvent event) {
        int row = _table.getSelectedRow();
        // A negative row means nothing is selected, for example while the selection is being
        // cleared.
        if (row < 0)
            return;
        // The sorter can reorder rows, so the view index is mapped to the model before column 0 is
        // read.
        row = _table.convertRowIndexToModel(row);
        String name = _table.getModel().getValueAt(row,0).toString();
        String descr = "";
        String longName = "";
        if (name != null && !"".equals(name)) {
            PropertyMetaData[] pmda = getPropertyMetaData();

            // Find the description for this property
            for (int i = 0; i < pmda.length; i++) {
                // Matches the shown text against the short or long name, ignoring case. If nothing
                // matches, descr and longName stay empty and the label reads " [name]".
                if (pmda[i].getName().equalsIgnoreCase(name) ||
                    pmda[i].getLongName().equalsIgnoreCase(name)) {
                    name = pmda[i].getName(); // Change from tool tip text to short name.
                    descr = pmda[i].getDescription();
                    longName = pmda[i].getLongName();
                    break;
                }
            }

            if ("(other)".equalsIgnoreCase(name))
                _descrLabel.setText(name);
            else
                _descrLabel.setText(longName + " [" + name + "]");
            _descrText.setText(descr);
            // Moves the caret to the start so a long description is shown from its first line.
            _descrText.setCaretPosition(0);
        } else {
            _descrLabel.setText("");
            _descrText.setText("");
        }
    }

    //---------------------------------------------------------------
    // ComponentListener methods
    //---------------------------------------------------------------
    public void componentHidden(ComponentEvent e) {
        // When the panel is hidden, for example by switching away from it, a half-typed value is
        // kept instead of being left in an open editor.
        commitPartialEdits();
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
    }

    //---------------------------------------------------------------
    // Private methods
    //---------------------------------------------------------------

    private void createUI()
    {
        // The description widgets are created before row 0 is selected at the end, so the
        // valueChanged call that the selection triggers finds them.
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        setLayout(new GridBagLayout());

        JPanel descrPanel = new JPanel(new GridBagLayout());
        descrPanel.setBorder(BorderFactory.createEtchedBorder());

        // With these no-ops, changing the label text on each selection neither triggers a relayout
        // nor fires property changes, so the panel keeps its size.
        _descrLabel = new SybLabel() {
             public void invalidate() {} // no-op
             public void validate() {} // no-op
             public void revalidate() {} // no-op
             public void firePropertyChange(String propertyName, Object oldValue,
                    Object newValue) {} // no-op
        };

        // A single space gives the label a text height before any row is selected.
        _descrLabel.setText(" ");
        Font labelFont = _descrLabel.getFont();
        _descrLabel.setFont(labelFont.deriveFont(Font.BOLD));

        // Four blank lines with 4 rows by 30 columns fix the area's preferred size before any
        // description is shown.
        _descrText = new SybTextArea(" \n \n \n ", 4, 30);

        _descrText.setTabMovesFocus(false);

        // Display-only text area.
        _descrText.setEnabled(false);
        _descrText.setEditable (false);
        _descrText.setLineWrap(true);
        _descrText.setWrapStyleWord(true);
        _descrText.setFont( labelFont );
        // While disabled, the area draws in its disabled text color. Matching that color and the
        // background to the label makes the text look like a label.
        _descrText.setDisabledTextColor(_descrLabel.getForeground());
        _descrText.setBackground(_descrLabel.getBackground());
        _descrText.setOpaque(false);

        JScrollPane scrollPane = new JScrollPane(_descrText);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        // The scroll pane is sized to the text area's four-row preferred height plus 2 pixels, so
        // longer descriptions scroll inside it instead of growing the panel.
        Dimension d = new Dimension(_descrText.getPreferredSize().width,
                _descrText.getPreferredSize().height + 2);
        scrollPane.setPreferredSize(d);

        //---------------

        JScrollPane tableSP = new JScrollPane( _table );

        _table.getColumnModel().getColumn(0).setPreferredWidth(125);
        _table.getColumnModel().getColumn(1).setPreferredWidth(240);

        // Set a preferred height on the table scroll pane that will
        // display VISIBLE_ROWS # of rows.
        final int VISIBLE_ROWS = 8;
        Dimension preferredSize = tableSP.getPreferredSize();
        // The row height already includes the 2 pixels added in createTable; with a row height of
        // 18, the pane asks for 144 pixels.
        preferredSize.height = _table.getRowHeight() * VISIBLE_ROWS;

        tableSP.setPreferredSize( preferredSize );

        descrPanel.add(_descrLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(5, 5, 5, 5), 0, 0));
        descrPanel.add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 5, VERT_SPACING, 0), 0, 0));

        // The table takes all extra space with weights of 1.0, while the description panel has
        // weight 0.
        add( tableSP, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 0, VERT_SPACING, 0), 0, 0));
        add(descrPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 0, VERT_SPACING, 0), 0, 0));
        // A strut in column 1, as tall as the description panel's preferred height, gives row 1
        // that height.
        add(Box.createVerticalStrut(descrPanel.getPreferredSize().height),
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));

        // Force the first entry to be selected.
        if (_table.getRowCount() > 0)
            _table.getSelectionModel().setSelectionInterval(0, 0);

        // Listen for the panel being hidden so partial edits get committed.
        addComponentListener(this);
    }

    private void createTable() {
        // Calls the subclass's lazy builder; setInitialValue and valueChanged later read the same
        // getPropertyMetaData result.
        PropertyMetaData[] pmda = getPropertyMetaData();

        // Create a table to display the properties
        LogonResourcesBase bRes = LogonResourcesBase.getBundle();
        String[] colNames = {bRes.get("NAME"), bRes.get("VALUE"),};
        PropertyTableModel model = new PropertyTableModel(pmda, colNames);
        _table = new PropertyTable();
        _ksh = new KeySelectionHelper(_table);
        // The sorter wraps the same model that is set on the table just below; valueChanged relies
        // on it to map view rows to model rows.
        TableRowSorter sorter = new TableRowSorter(model);
        _table.setRowSorter(sorter);

        _table.setModel(model);

        _table.setInitialColumnWidths();

        // Selection changes go to valueChanged; the first one comes from createUI selecting row 0.
        _table.getSelectionModel().addListSelectionListener(this);

        // Add a little extra height to each row in the table.
        _table.setRowHeight(_table.getRowHeight() + 2);

        // Editors and renderers registered for Object.class apply to every column whose class the
        // model reports as Object.
        _table.setDefaultEditor(Object.class, new ConnectionPropertyTableCellEditor(_table));
        _table.setDefaultRenderer(Object.class, FontHelper.getTableCellRenderer());
    }
}
