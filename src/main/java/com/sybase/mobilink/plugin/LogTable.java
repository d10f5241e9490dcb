/*
 * Displays log records in a read-only JTable whose anonymous model reads the _records list
 * directly. The records come either already parsed from LogFile.read or from the caller's list.
 */
package com.sybase.mobilink.plugin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Shows the messages of a log: type, time and text.
 */
class LogTable extends JTable
{
    /**
     * The header texts are looked up once, when the class loads.
     */
    private static final String[] COLUMN_NAMES =
    {
        Support.getString("LOGTABLE_TBLH_TYPE"), Support.getString("LOGTABLE_TBLH_TIME"),
        Support.getString("LOGTABLE_TBLH_MESSAGE")
    };

    private List<LogFile.Record> _records;

    LogTable()
    {
        this(new ArrayList<LogFile.Record>());
    }

    LogTable(File file) throws IOException
    {
        this(LogFile.read(file));
    }

    LogTable(List<LogFile.Record> records)
    {
        _records = records;
        setModel(new AbstractTableModel()
        {
            public int getRowCount()
            {
                // Reports zero rows after releaseResources has nulled the list, so no cell is read
                // after that.
                return _records == null ? 0 : _records.size();
            }

            public int getColumnCount()
            {
                return COLUMN_NAMES.length;
            }

            public String getColumnName(int column)
            {
                return COLUMN_NAMES[column];
            }

            public Object getValueAt(int row, int column)
            {
                LogFile.Record record = _records.get(row);
                switch (column)
                {
                    case 0:
                        // The type text is a resource key built from the enum name; for example,
                        // ERROR looks up "LOGTABLE_TBLC_ERROR".
                        return Support.getString("LOGTABLE_TBLC_" + record.getType().name());
                    case 1:
                        // The stored milliseconds are turned into a Date for the cell.
                        return new Date(record.getTime());
                    default:
                        return record.getMessage();
                }
            }
        });
    }

    void releaseResources()
    {
        _records = null;
    }
}
