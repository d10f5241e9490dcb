/*
 * Builds a three-row, two-column SybTable on the event thread and seeds the system clipboard with
 * "before". Each test then fires the table's "copy" or "sybCopyCell" action by name and reads back
 * what the action put on the clipboard. A clipboard that still holds "before" means the action
 * copied nothing. Every table change goes through SwingUtilities.invokeAndWait, so it is done on
 * the event thread before the assertions run.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Copying cells and rows of a SybTable to the system clipboard through its "sybCopyCell" and
 * "copy" actions (the keys and popup menu run these).
 */
class SybTableTest
{
    private SybTable _table;

    @BeforeEach
    void createTable() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // Cell (2,1) is null, to show how an empty cell is copied.
            _table = new SybTable(new Object[][] { { "a", "b" }, { "c", "d" }, { "e", null } },
                    new Object[] { "one", "two" });
            _table.setCellSelectionEnabled(true);
        });
        clipboard().setContents(new StringSelection("before"), null);
    }

    private static Clipboard clipboard()
    {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    private String copy(String action) throws Exception
    {
        // Looks the action up in the table's ActionMap and runs it synchronously, so the clipboard
        // is already written when getData reads it.
        SwingUtilities.invokeAndWait(() -> _table.getActionMap().get(action)
                .actionPerformed(new ActionEvent(_table, ActionEvent.ACTION_PERFORMED, action)));
        return (String) clipboard().getData(DataFlavor.stringFlavor);
    }

    @Test
    void copiesSelectedRowsTabSeparatedOneALine() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            _table.setRowSelectionInterval(1, 2);
            // Only column 0 is selected, yet "copy" takes both columns of rows 1 and 2: "c\td" and
            // "e\t", joined by "\n" with no trailing newline.
            _table.setColumnSelectionInterval(0, 0);
        });
        // every column of the rows is copied, an empty cell as ""
        assertEquals("c\td\ne\t", copy("copy"));
    }

    @Test
    void copiesWhatTheRendererShowsAndNothingWithoutSelection() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> _table.getColumnModel().getColumn(0).setCellRenderer(new DefaultTableCellRenderer()
        {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object v, boolean s, boolean f, int r, int c)
            {
                super.getTableCellRendererComponent(t, v, s, f, r, c);
                // The label text, not the model value, is what sybCopyCell copies, so cell (0,0),
                // which holds "a", gives "<a>".
                setText("<" + v + ">");
                return this;
            }
        }));
        // With no cell selected, sybCopyCell leaves the clipboard untouched.
        assertEquals("before", copy("sybCopyCell"));

        SwingUtilities.invokeAndWait(() -> _table.changeSelection(0, 0, false, false));
        assertEquals("<a>", copy("sybCopyCell"));
    }
}
