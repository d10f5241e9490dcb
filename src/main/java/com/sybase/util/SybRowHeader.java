package com.sybase.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * This is a special table component to used as a row header for jtable's.
 * <p>
 * JTable doesn't have a built-in row header.  This class is a JTable
 * that keeps itself in sync with another JTable (selection, row heights,
 * font, scrolling) and shows the row numbers of that table, so it can be
 * placed in the table's row header viewport.
 *
 * @see JTable
 */
public class SybRowHeader
        extends JTable
        implements PropertyChangeListener, MouseListener, ChangeListener {
    /**
     * These colors are read once when the header is constructed. updateUI re-reads them directly
     * from UIManager after a look-and-feel change.
     */
    private Color HEADER_FOREGROUND_COLOR =  UIManager.getColor ("TableHeader.foreground");
    private Color HEADER_BACKGROUND_COLOR = UIManager.getColor ("TableHeader.background");
    /**
     * This is the lower bound in pixels for the header width, so the header does not collapse for
     * tables with few, short row numbers.
     */
    private static final int MIN_SCROLLABLE_VIEWPORT_WIDTH = 28;
    protected int _scrollableViewportWidth = MIN_SCROLLABLE_VIEWPORT_WIDTH;
    private ListSelectionModel _oldSelectionModel;
    protected JTable _table;
    protected JScrollPane _scrollPane;
    protected JViewport _rowHeaderViewport;
    protected SybRowHeaderTableModel _model;
    private boolean _useComplementaryBackgroundColour = true;

    /**
     * Create a new RowHeader.
     * 
     * @param table The table to attach to.
     */
    public SybRowHeader(JTable table) {
        _table = table;

        // The table must already be inside a JScrollPane when the header is built. Otherwise
        // scrolling is not synced until a scroll pane is known, and this class never looks one up
        // again.
        _scrollPane = (JScrollPane)SwingUtilities.getAncestorOfClass(JScrollPane.class, _table);
        _rowHeaderViewport = _scrollPane == null ? null : _scrollPane.getRowHeader();

        _model = new SybRowHeaderTableModel ( table ); 
        setModel ( _model );
        setForeground(HEADER_FOREGROUND_COLOR);
        setBackground(HEADER_BACKGROUND_COLOR);
        setSelectionForegroundColor();
        setSelectionBackgroundColor();
        // keep this header's own selection model for use in tableChanged()
        // and share the table's selection model
        _oldSelectionModel = getSelectionModel();
        // The header and the table share one selection model, so selecting in either highlights
        // the same rows in both.
        setSelectionModel(_table.getSelectionModel());
        setEnabled(_table.isEnabled());
        setRowHeight(_table.getRowHeight());
        setRowMargin(_table.getRowMargin());
        setShowHorizontalLines(_table.getShowHorizontalLines());
        setFont(_table.getFont());
        setViewportWidth();
        _table.addPropertyChangeListener(this);

        if (_scrollPane != null) {
            _scrollPane.addPropertyChangeListener(this);
        }

        if(_rowHeaderViewport != null){
            _installRowHeaderViewportChangeListener(null, _rowHeaderViewport);
        }

        addMouseListener(this);
    }

    /**
    * Overrides <code>JComponent.updateUI</code>.
    * Refreshes the header colors after a look-and-feel change.
    *
   */
    public void updateUI () {
        super.updateUI();

        setForeground(UIManager.getColor ("TableHeader.foreground"));
        setBackground(UIManager.getColor ("TableHeader.background"));
        // updateUI is called by the JTable constructor before _table is assigned, so the
        // table-based colors can be applied only once _table is set.
        if (_table != null){
            setSelectionForegroundColor();
            setSelectionBackgroundColor();
        }
    }

    private void setSelectionForegroundColor() {
        setSelectionForeground(_table.getForeground());
    }

    private void setSelectionBackgroundColor() {
        Color rhBackground = UIManager.getColor("TableHeader.background");
        Color selectionBackground = _table.getSelectionBackground();

        Color newBackground = null;
        // When the table is not focused, the header mirrors the table's selection color exactly.
        // When it is focused, a tinted variant is used instead.
        if (!_table.isFocusOwner()) {
            newBackground = selectionBackground;
        }
        else {
            // shift the hue and saturate the table's selection colour
            if (_useComplementaryBackgroundColour) {
                float[] hsbColor = Color.RGBtoHSB(selectionBackground.getRed(),
                        selectionBackground.getGreen(),
                        selectionBackground.getBlue(), null);
                // Adding 0.5 and then taking the remainder by 0.5 maps the hue into the range [0,
                // 0.5). For example, a hue of 0.6 becomes 0.1 and 0.2 becomes 0.2. This is not a
                // true half-turn complement.
                hsbColor[0] = (hsbColor[0] + 0.5f) % 0.5f;
                hsbColor[1] = 0.99f;
                selectionBackground = new Color(Color.HSBtoRGB(hsbColor[0], hsbColor[1], hsbColor[2]));
            }

            float alpha;
            if (UIUtils.isWindowsLAF()) {
                alpha = 0.25f;
            }
            else {
                alpha = 0.4f;
            }
            // The selection color is blended into the header background with weight alpha. The
            // blend is lighter under the Windows look and feel, at 0.25 against 0.4 elsewhere.
            newBackground = UIUtils.tint(rhBackground, selectionBackground, alpha);
        }

        setSelectionBackground(newBackground);
    }

    /**
     * Remove all listeners and stored references.
     * <p>
     * The row header references a table and various property listeners.
     * It should be destroyed by the table's owner when no longer needed.
     */
    public void destroy() {
        // destroy must be called by the owner. Otherwise the table and scroll pane listeners keep
        // this header reachable for as long as the table lives. After destroy, _table is null, and
        // methods that use it without a check, such as mousePressed, will throw.
        _table.removePropertyChangeListener(this);
        if (_scrollPane != null) {
            _scrollPane.removePropertyChangeListener(this);
        }
        if (_rowHeaderViewport != null) {
            _installRowHeaderViewportChangeListener(_rowHeaderViewport, null);
        }
        removeMouseListener(this);
        if (_model != null) {
            _model.destroy();
        }
        _table = null;
        _scrollPane = null;
        _rowHeaderViewport = null;
        _model = null;
    }

    /**
     * Returns the table attached to this row header.
     * @return The table input to the constructor.
     */
    public JTable getTable() {
        return _table;
    }

    public void setUseComplementaryBackgroundColour(boolean use) {
        _useComplementaryBackgroundColour = use;
    }

    public boolean getUseComplementaryBackgroundColor() {
        return _useComplementaryBackgroundColour;
    }

    /**
     * Invoke when any change may affect the preferred width of the row header.
     */
    public void setViewportWidth() {
        // With no rows the width is left unchanged, because there is no widest number to measure.
        if (getRowCount() == 0 || getColumnCount() == 0)
            return;
        TableCellRenderer r =
                getDefaultRenderer(getColumnClass(0));
        // The largest row number, which equals the row count, is rendered to measure the widest
        // label. This assumes the digit count grows with the value, so 1000 rows are measured
        // using "1000".
        Component c = r.getTableCellRendererComponent(
                this,
                Integer.valueOf(getRowCount()),
                false,
                false,
                0, 0);

        int newWidth = c.getPreferredSize().width + getIntercellSpacing().width;
        if ((newWidth < MIN_SCROLLABLE_VIEWPORT_WIDTH))
            newWidth = MIN_SCROLLABLE_VIEWPORT_WIDTH;

        // Layout is invalidated only when the width actually changes, to avoid needless scroll
        // pane layouts on every model event.
        if (_scrollableViewportWidth != newWidth) {
            _scrollableViewportWidth = newWidth;
            if (_scrollPane != null) {
                _scrollPane.revalidate();
            }
        }
    }

    /**
     * The header never takes focus. Clicks forward focus to the table in mousePressed instead.
     */
    public boolean isFocusable() {
        return false;
    }

    /**
     * Returns the preferred size of the viewport for the header
     * @return The preferred size of the viewport.
     */
    public Dimension getPreferredScrollableViewportSize() {
        return new Dimension(_scrollableViewportWidth,
                getPreferredSize().height);
    }

    /**
     * Refreshes the header after a change in the model. While the base
     * class processes the change, this header's own selection model is
     * temporarily installed in place of the shared one. Row heights are
     * copied from the table afterwards if they may differ per row.
     *
     * @param e The TableModelEvent to react to
     */
    public void tableChanged(TableModelEvent e) {
        if ((_oldSelectionModel != null) && (_table != null)) {
            // keep the base class from resetting the table's shared selection
            // model by setting the old selection model back in place
            setSelectionModel(_oldSelectionModel);
            // A null event makes the base class treat this as a full structure change, which would
            // clear the current selection model. The header's private model is swapped in so the
            // clear does not wipe the table's shared selection.
            super.tableChanged(null);
            setSelectionModel(_table.getSelectionModel());
        }
        else {
            super.tableChanged(null);
        }
        // Row heights are copied only when the table may have per-row heights. A SybTable
        // reporting uniform heights already matches through the rowHeight property.
        if ((_table != null) &&
                ((_table instanceof SybTable &&
                        !(((SybTable)_table).hasUniformRowHeights())) ||
                (!(_table instanceof SybTable)))
               ) {
            // if table has variable row heights, then run a command to update the row header row heights after
            // the main table has processed its row heights
            _rowHeightSetPendingCount++;
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (_table != null) {
                        for (int i = 0; i < _table.getRowCount(); i++) {
                            setRowHeight(i, _table.getRowHeight(i));
                        }
                    }
                    _rowHeightSetPendingCount--;
                }
            });
        }
        setViewportWidth();
    }

    private int _rowHeightSetPendingCount = 0;

    /**
     * Overrides JTable.getSelectedRows() to drop selected indices that are
     * beyond the row count.
     */
    public int[] getSelectedRows() {
        int[] selectedRows = super.getSelectedRows();

        // this wierd bit of code is working around the fact that
        // the JTable.getSelectedRows method can have an inconsistent view
        // of the underlying ListSelectionModel and this JTable's TableModel
        ListSelectionModel selModel = getSelectionModel();
        int rowCount = getRowCount();
        // The shared selection can still hold indices past this header's row count briefly after
        // rows are removed. Those indices are dropped so callers never get an out-of-range row.
        if (selModel.getMaxSelectionIndex() >= rowCount) {
            int newSize = 0;
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] < rowCount)
                    newSize++;
            }
            int[] data = new int[newSize];
            int counter = 0;
            for (int i = 0; i < selectedRows.length; i++) {
                if (selectedRows[i] < rowCount) {
                    data[counter] = selectedRows[i];
                    counter++;
                }
            }
            selectedRows = data;
        }
        return selectedRows;
    }


    public void propertyChange(PropertyChangeEvent evt) {
        Object source = evt.getSource();
        if (source == _table) {
            String name;

            if ((name = evt.getPropertyName()) == null)
                return;
            // Each table property is mirrored onto the header. Font and model changes also
            // recompute the width, because label sizes or the row count may change.
            if (name.equals("selectionModel"))
                setSelectionModel(_table.getSelectionModel());
            else if (name.equals("enabled"))
                setEnabled(_table.isEnabled());
            else if (name.equals("selectionForeground"))
                setSelectionForegroundColor();
            else if (name.equals("selectionBackground"))
                setSelectionBackgroundColor();
            else if (name.equals("rowHeight"))
                setRowHeight(_table.getRowHeight());
            else if (name.equals("rowMargin"))
                setRowMargin(_table.getRowMargin());
            else if (name.equals("showHorizontalLines"))
                setShowHorizontalLines(_table.getShowHorizontalLines());
            else if (name.equals("font")) {
                setFont(_table.getFont());
                setViewportWidth();
            }
            else if (name.equals("model")) {
                setViewportWidth();
            }
        }
        else if (source == _scrollPane) {
            String name;

            if ((name = evt.getPropertyName()) == null) {
                return;
            }
            if (name.equals("rowHeader")) { // we need to watch changes to the viewport so we can determine if it has scrolled
                // When the scroll pane gets a new row header viewport, the change listener is
                // moved onto it so scroll syncing keeps working.
                _installRowHeaderViewportChangeListener(evt.getOldValue(),
                        evt.getNewValue());
            }
        }
    }


    public void mousePressed(MouseEvent e) {
        if ((e.getSource() == this) &&
                !e.isPopupTrigger() && _table.isEnabled()) {
            // An active edit is committed first, or cancelled if it will not commit, before focus
            // moves to the table. This keeps a half-finished edit from being left open.
            if (_table.isEditing()) {
                TableCellEditor editor = _table.getCellEditor();
                if ((editor != null) && !editor.stopCellEditing()) {
                    editor.cancelCellEditing();
                }
            }

            // move focus to the table
            _table.requestFocusInWindow();
        }
    }

    public void mouseReleased(MouseEvent e) {}

    public void mouseClicked(MouseEvent e) {}

    public void mouseEntered(MouseEvent e) {}

    public void mouseExited(MouseEvent e) {}

    /**
     * Watch for scrolling of this header and scroll the corresponding JTable.
     */
    public void stateChanged(final ChangeEvent e) {
        if (e.getSource() == _rowHeaderViewport) {

            if (_scrollPane == null) {
                return;
            }
            JViewport mainViewport = _scrollPane.getViewport();
            if (mainViewport == null) {
                return;
            }

            // if row heights are currently updating, delay scroll so that any new row positions can be taken into account
            if (_rowHeightSetPendingCount > 0) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        stateChanged(e);
                    }
                });
                return;
            }

            Point mainPosition = mainViewport.getViewPosition();
            Point rowHeaderPosition = _rowHeaderViewport.getViewPosition();

            // Only the vertical position follows the header. The table keeps its own horizontal
            // scroll.
            if (mainPosition.y != rowHeaderPosition.y) {
                mainViewport.setViewPosition(new Point(mainPosition.x, rowHeaderPosition.y));
            }
        }
    }

    /**
     * Moves the change listener from the old row header viewport to the new one,
     * so that a replaced viewport does not keep a reference to this object.
     *
     * @param from old viewport to uninstall
     * @param to new viewport to add
     */
    private void _installRowHeaderViewportChangeListener(Object from,
                                                         Object to) {
        if (from != null && from instanceof JViewport) {

            // clean The change listener from the old viewport
            ((JViewport)from).removeChangeListener(this);
        }
        if (to != null && to instanceof JViewport) {

            ((JViewport)to).addChangeListener(this); // Install the change in the new viewport
        }
        // A non-viewport or null value becomes the cached viewport. A null value stops scroll
        // syncing, and a non-viewport value throws ClassCastException on this cast.
        _rowHeaderViewport = (JViewport)to; // cache the new viewport
    }

    private static boolean dbgEnabled() {
        return false;
    }
}
