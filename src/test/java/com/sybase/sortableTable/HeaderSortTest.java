/*
 * Checks a SortableTable that sorts its view when a header is clicked. Before each test, a
 * three-row model is shown in a visible frame. clickHeader sends press, release and click events
 * to the centre of a header cell. Values are read through the table, which follows the sorted
 * order, while the model keeps its own row order. The tests cover toggling direction and sorting a
 * moved column by its model index. They also check that selection, edits and new rows follow the
 * sorted view.
 */
package com.sybase.sortableTable;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeaderSortTest {

    private JFrame _frame;
    private SortableTable _table;

    @BeforeEach
    void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            _table = new SortableTable(new DefaultTableModel(
                new Object[][] {{"b", 2}, {"a", 3}, {"c", 1}}, new Object[] {"Name", "Number"}));
            _frame = new JFrame();
            _frame.add(new JScrollPane(_table));
            _frame.pack();
            _frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> _frame.dispose());
    }

    private void clickHeader(int column) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTableHeader header = _table.getTableHeader();
            Rectangle r = header.getHeaderRect(column);
            // Aims at the centre of the header cell, so the point falls in that column.
            int x = r.x + r.width / 2, y = r.y + r.height / 2;
            long now = System.currentTimeMillis();
            // The three events are dispatched in the order a real click produces.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                header.dispatchEvent(new MouseEvent(header, id, now, MouseEvent.BUTTON1_DOWN_MASK,
                    x, y, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    private Object[] column(int c) {
        Object[] values = new Object[_table.getRowCount()];
        for (int r = 0; r < values.length; r++) {
            values[r] = _table.getValueAt(r, c);
        }
        return values;
    }

    @Test
    void clickingAHeaderSortsAndClickingAgainReverses() throws Exception {
        clickHeader(1);
        // The first click sorts Number ascending (1, 2, 3), so the names read c, b, a.
        assertArrayEquals(new Object[] {"c", "b", "a"}, column(0));
        assertEquals(1, _table.getSortColumn());
        assertTrue(_table.isSortAscending());

        // A second click on the same header reverses the order to 3, 2, 1, giving a, b, c.
        clickHeader(1);
        assertArrayEquals(new Object[] {"a", "b", "c"}, column(0));
        assertFalse(_table.isSortAscending());

        clickHeader(0);
        // A new column starts ascending: names a, b, c carry numbers 3, 2, 1.
        assertArrayEquals(new Object[] {3, 2, 1}, column(1));

        // Callers outside the table still see the model in its own order.
        TableModel model = _table.getModel();
        assertEquals("b", model.getValueAt(0, 0));
    }

    @Test
    void clickingAMovedHeaderSortsThatColumn() throws Exception {
        // Number is moved to view column 0, so clicking there sorts model column 1, and
        // getSortColumn reports that model index.
        SwingUtilities.invokeAndWait(() -> _table.moveColumn(1, 0));
        clickHeader(0);
        assertEquals(1, _table.getSortColumn());
        assertArrayEquals(new Object[] {1, 2, 3}, column(0));
    }

    @Test
    void selectionEditsAndNewRowsFollowTheSortedOrder() throws Exception {
        clickHeader(0);
        SwingUtilities.invokeAndWait(() -> _table.setRowSelectionInterval(0, 0));
        clickHeader(1);
        // Sorted by Name, row 0 is "a". Re-sorting by Number moves "a" to the last row, and the
        // selection moves with it.
        assertEquals("a", _table.getValueAt(_table.getSelectedRow(), 0));

        SwingUtilities.invokeAndWait(() -> {
            // Giving "a" the number 0 re-sorts the view to a, c, b. The new row d with 5 sorts
            // last, while model row 0 is still "b".
            _table.setValueAt(0, _table.getSelectedRow(), 1);
            ((DefaultTableModel) _table.getModel()).addRow(new Object[] {"d", 5});
        });
        assertArrayEquals(new Object[] {"a", "c", "b", "d"}, column(0));
        assertEquals("b", ((DefaultTableModel) _table.getModel()).getValueAt(0, 0));
    }
}
