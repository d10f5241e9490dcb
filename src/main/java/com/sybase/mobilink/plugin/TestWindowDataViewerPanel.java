/*
 * Shows the rows of a chosen consolidated-database table in a JTable, and the remote connect
 * string in a label. setConsDatabase stores the database info and fills the combo with table names
 * from JDBC metadata. Choosing a table fires the combo's listener, which runs a SELECT on it and
 * replaces the table model. Both steps get their connection through _connection, which yields null
 * unless the database is connected, and both put SQL errors in the message label. destroy drops
 * the stored info, so later refreshes find no connection.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Database;
import com.sybase.mobilink.Project;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The data tab of the test window: the rows of a table of the consolidated database, chosen
 * from a list, and the connection of the remote database.
 */
class TestWindowDataViewerPanel extends JPanel
{
    /**
     * Holds table names from the database metadata; its action listener loads the rows of the
     * selected name.
     */
    private final JComboBox<String> _tableCombo = new JComboBox<String>();

    /**
     * Replaced wholesale by _showRows with the chosen table's columns and rows.
     */
    private final DefaultTableModel _rows = new DefaultTableModel();

    private final JLabel _message = new JLabel();

    private final JLabel _remote = new JLabel();

    /**
     * Null before setConsDatabase and after destroy, which makes _connection return null.
     */
    private Project.DatabaseInfo _consDB;

    TestWindowDataViewerPanel(int gap, TestWindow testWindow)
    {
        super(new BorderLayout(gap, gap));
        setBorder(BorderFactory.createEmptyBorder(gap, gap, gap, gap));
        JPanel top = new JPanel(new BorderLayout(gap, gap));
        top.add(_tableCombo, BorderLayout.CENTER);
        top.add(_message, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(_rows)), BorderLayout.CENTER);
        add(_remote, BorderLayout.SOUTH);
        _tableCombo.addActionListener(e -> _showRows());
    }

    void setConsDatabase(Project.DatabaseInfo consDB)
    {
        _consDB = consDB;
        refreshData();
    }

    void setRemoteDatabase(String connectString)
    {
        _remote.setText(Support.getString("TESTWINDOW_DATA_LABL_REMOTE") + " " + connectString);
    }

    /**
     * With a message the data cannot be looked at, and the message says why.
     */
    void allowDatabaseAccess(String message, boolean consolidated, boolean remote)
    {
        // A null message clears the label. The combo is enabled only when there is no message and
        // the consolidated flag is true.
        _message.setText(message != null ? message : "");
        _tableCombo.setEnabled(message == null && consolidated);
    }

    /**
     * Reads the table names again, keeping the table shown.
     */
    void refreshData()
    {
        // Kept before clearing so the same table can be selected again once the names are reread.
        Object selected = _tableCombo.getSelectedItem();
        _tableCombo.removeAllItems();
        Connection connection = _connection();
        // Without a connected database the list stays empty.
        if (connection == null)
        {
            return;
        }
        // Null catalog and schema with the '%' name pattern match every table the metadata
        // reports, limited to the TABLE type.
        try (ResultSet rs = connection.getMetaData().getTables(null, null, "%", new String[] { "TABLE" }))
        {
            while (rs.next())
            {
                _tableCombo.addItem(rs.getString("TABLE_NAME"));
            }
        }
        catch (SQLException exc)
        {
            // An error keeps the names read before it.
            _message.setText(exc.getLocalizedMessage());
        }
        if (selected != null)
        {
            _tableCombo.setSelectedItem(selected);
        }
    }

    private Connection _connection()
    {
        Database database = _consDB != null ? _consDB.getDatabase() : null;
        // Null when there is no info, no database or no live connection.
        return database != null && database.isConnected() ? database.getConnection() : null;
    }

    private void _showRows()
    {
        Object table = _tableCombo.getSelectedItem();
        Connection connection = _connection();
        if (table == null || connection == null)
        {
            // Empty data and columns clear the grid rather than leaving the previous table's rows.
            _rows.setDataVector(new Vector<Vector<Object>>(), new Vector<String>());
            return;
        }
        try (Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery("SELECT * FROM \"" + table.toString().replace("\"", "\"\"") + "\""))
        {
            ResultSetMetaData meta = rs.getMetaData();
            Vector<String> columns = new Vector<String>();
            for (int i = 1; i <= meta.getColumnCount(); i++)
            {
                // JDBC columns are 1-based; their labels become the headers.
                columns.add(meta.getColumnLabel(i));
            }
            Vector<Vector<Object>> data = new Vector<Vector<Object>>();
            while (rs.next())
            {
                Vector<Object> row = new Vector<Object>();
                for (int i = 1; i <= columns.size(); i++)
                {
                    // Values are read by index in label order, so each row vector lines up with
                    // the header vector.
                    row.add(rs.getObject(i));
                }
                data.add(row);
            }
            _rows.setDataVector(data, columns);
        }
        catch (SQLException exc)
        {
            // On error the model keeps whatever it showed before.
            _message.setText(exc.getLocalizedMessage());
        }
    }

    void destroy()
    {
        _consDB = null;
    }
}
