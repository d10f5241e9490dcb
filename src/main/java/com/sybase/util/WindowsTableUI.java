/*
 * Table UI delegate, built on BasicTableUI, that swaps selection colors with focus and keeps text
 * colors in step with the enabled state. installUI loads four colors from UIUtils into fields and,
 * for tables other than SybRowHeader, attaches an inner focus listener and an inner property
 * listener that both read those fields. On focus gain the table takes the focused colors, and an
 * empty selection with a missing or out-of-range anchor has its row and column anchors moved to 0.
 * On focus loss the unfocused colors apply unless focus went to a JRootPane or into anything
 * inside a TableDialog. uninstallUI removes both listeners under the same SybRowHeader test.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.SystemColor;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

//Class for creating the proper Look & Feel delegate of the table component.
public class WindowsTableUI extends BasicTableUI {

    /**
     * Filled by installUI and read by both inner listeners; the listeners must not be created
     * before these are set.
     */
    private Color unfocusedSelectionBackground;
    private Color unfocusedSelectionForeground;
    private Color selectionBackground;
    private Color selectionForeground;

    private class MyFocusListener implements FocusListener {

        /**
         * Applies the unfocused colors at once if the table lacks focus, so the first paint
         * matches before any focus event.
         */
        MyFocusListener(JTable table) {
            super();
            if (!table.hasFocus()) {
                table.setSelectionBackground(unfocusedSelectionBackground);
                table.setSelectionForeground(unfocusedSelectionForeground);
            }
        }

        public void focusGained(FocusEvent e) {
            if (e.getSource() instanceof JTable) {
                JTable table = (JTable) e.getSource();
                table.setSelectionBackground(selectionBackground);
                table.setSelectionForeground(selectionForeground);

                // If nothing is selected, see if the anchor must be moved to the first cell
                //
                int max = table.getRowCount();
                // The reset runs only when no row is selected and an anchor is missing or out of
                // range; for example, if the table shrank from 10 rows to 3 and the row anchor is
                // still 7, then 7 >= 3 and both anchors move to 0.
                if (max > 0 &&
                    table.getSelectedRow() == -1) {

                    ListSelectionModel rsm = table.getSelectionModel();
                    ListSelectionModel csm = table.getColumnModel().getSelectionModel();

                    if (rsm != null && csm != null) {
                        int rowIdx = rsm.getAnchorSelectionIndex();
                        int colIdx = csm.getAnchorSelectionIndex();

                        if (rowIdx == -1 || rowIdx >= max ||
                            colIdx == -1 || colIdx >= table.getColumnCount()) {
    
                            // Ensure the anchor is set to index 0, and then clear the selection.
                            // We do this since the user will be navigating from index 0.
                            //
                            rsm.setAnchorSelectionIndex(0);
                            rsm.setLeadSelectionIndex(0);
                            csm.setAnchorSelectionIndex(0);
                            csm.setLeadSelectionIndex(0);
                            // Only the row selection is cleared here; the column selection model
                            // keeps whatever it held.
                            rsm.clearSelection();
                        }
                    }
                }
                table.repaint();
            }
        }

        public void focusLost(FocusEvent e) {
            if (e.getSource() instanceof JTable) {
                JTable table = (JTable) e.getSource();

                Component opposite = e.getOppositeComponent();

                // Focus passing to a JRootPane leaves the focused colors in place.
                if (opposite != null && opposite instanceof JRootPane) {
                    // We ignore this type of focusLost() event, which indicates the focus is now
                    // on a different root pane.
                    //
                    return;
                }

                // Ignore focus moving into a TableDialog.
                if (opposite != null) {
                    // The walk starts at the opposite component's parent, so it matches any
                    // ancestor implementing TableDialog; the opposite component itself is not
                    // tested.
                    for (Container parent = opposite.getParent(); parent != null; parent = parent.getParent()) {
                        if (parent instanceof TableDialog) {
                            return;
                        }
                    }
                }

                // Reached for every other loss of focus, including when no opposite component is
                // reported.
                table.setSelectionBackground(unfocusedSelectionBackground);
                table.setSelectionForeground(unfocusedSelectionForeground);
                table.repaint();
            }
        }
    }

    /**
     * The look-and-feel calls this for each table, so the fields and listeners belong to one
     * table.
     */
    public static ComponentUI createUI(JComponent c) {
        return new WindowsTableUI();
    }

    public WindowsTableUI() {
        super();
    }

    public void installUI(JComponent c) {
        super.installUI(c);

        unfocusedSelectionBackground = UIUtils.getUnfocusedSelectionBackground();
        unfocusedSelectionForeground = UIUtils.getUnfocusedSelectionForeground();
        selectionBackground = UIUtils.getSelectionBackground();
        selectionForeground = UIUtils.getSelectionForeground();

        // A SybRowHeader still gets the colors read but no listeners, so its selection colors do
        // not follow focus.
        if (!(c instanceof SybRowHeader)) {
            if (_focusListener == null) {
                _focusListener = new MyFocusListener((JTable) c);
                c.addFocusListener(_focusListener);
            }

            if (_propertyChangeListener == null) {
                _propertyChangeListener = new MyPropertyChangeListener();
                c.addPropertyChangeListener(_propertyChangeListener);
            }
        }
    }

    public void uninstallUI(JComponent c) {
        // Mirrors the test in installUI so that only listeners that were added get removed.
        if (!(c instanceof SybRowHeader)) {
            if (_focusListener != null) {
                c.removeFocusListener(_focusListener);
                _focusListener = null;
            }

            if (_propertyChangeListener != null) {
                c.removePropertyChangeListener(_propertyChangeListener);
                _propertyChangeListener = null;
            }
        }

        super.uninstallUI(c);
    }

    static private boolean dbgEnabled() {
        return false;
    }

    /**
     * Null until installUI attaches the listener; the null guards keep repeated installs from
     * registering it twice.
     */
    protected MyFocusListener _focusListener = null;

    protected MyPropertyChangeListener _propertyChangeListener = null;

    private class MyPropertyChangeListener implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent e) {

            String prop = e.getPropertyName();

            if (prop != null && prop.equals("enabled")) {
                // JComponent.setEnabled fires "enabled" with Boolean values, which this cast
                // relies on.
                boolean enabled = ((Boolean) e.getNewValue()).booleanValue();

                // Use the system text colors for the enabled and disabled states.

                JTable table = (JTable) e.getSource();

                if (!enabled) {

                    table.setForeground(SystemColor.textInactiveText);
                    table.setSelectionForeground(SystemColor.textInactiveText);

                } else {

                    table.setForeground(SystemColor.textText);
                    // When enabled again, the selection foreground is chosen by current focus so
                    // it matches what the focus listener would have set; the selection background
                    // is left alone in both branches.
                    if (table.hasFocus())
                        table.setSelectionForeground(selectionForeground);
                    else
                        table.setSelectionForeground(unfocusedSelectionForeground);
                }
            }
        }

    }

    /**
     * Marker with no methods: a container implementing it keeps the table's focused colors when
     * focus moves into it.
     */
    public interface TableDialog {}

}
