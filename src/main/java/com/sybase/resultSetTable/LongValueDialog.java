/*
 * Builds a modeless window that shows one table cell's long value in one tab per suitable view
 * panel, and keeps at most one panel marked as shown. When the tab selection changes, the
 * previously shown panel gets hidePanel and the newly selected one gets showPanel. Panels reach
 * the value and its table position through the getters. Once the window is disposed, each panel is
 * destroyed and the list is emptied.
 */
package com.sybase.resultSetTable;

import com.sybase.util.SybButton;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Window showing a long cell value in the views that suit it (LongValueViewPanelFactory), one tab
 * each; the first is shown at once.
 */
final class LongValueDialog extends JDialog {

    private final NullAwareTable _table;
    private final int _row;
    private final int _column;
    private final LongValue _value;
    private final JTabbedPane _tabs = new JTabbedPane();
    private final ArrayList<LongValueViewPanel> _panels = new ArrayList<LongValueViewPanel>();
    private LongValueViewPanel _shown;

    /** For the value in the given model row and column of the table. */
    LongValueDialog(Window owner, NullAwareTable table, int row, int column) {
        super(owner, ModalityType.MODELESS);
        ResultSetTableResourcesBase bundle = ResultSetTableResourcesBase.getBundle();
        _table = table;
        _row = row;
        _column = column;
        // The row and column are model indexes, and the cell is cast without a check, so it must
        // hold a LongValue.
        _value = (LongValue) table.getModel().getValueAt(row, column);
        setTitle(bundle.getFormatted("COLUMN_VALUE_WINDOW_TITLE", table.getModel().getColumnName(column)));
        // Each suitable view class becomes one panel and one tab, in the order the factory returns
        // them.
        for (Class<? extends LongValueViewPanel> panelClass : LongValueViewPanelFactory.getSuitableViews(table, _value, row, column)) {
            LongValueViewPanel panel = LongValueViewPanelFactory.createViewPanel(this, panelClass);
            _panels.add(panel);
            _tabs.addTab(panel.getViewName(), panel);
        }
        _tabs.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                showSelectedPanel();
            }
        });
        SybButton close = new SybButton(bundle.get("CLOSE"));
        close.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(_tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        // windowClosed runs after dispose, whether it comes from the Close button or from the
        // window's close box through DISPOSE_ON_CLOSE.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                for (LongValueViewPanel panel : _panels)
                    panel.destroy();
                _panels.clear();
            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(600, 450);
        setLocationRelativeTo(owner);
        // The first addTab selected its tab before the change listener existed, so this call is
        // what shows the first panel; with no views, _shown stays null.
        showSelectedPanel();
    }

    /**
     * _shown remembers the last panel that was shown, so the panel being left is hidden before the
     * new selection is shown.
     */
    private void showSelectedPanel() {
        if (_shown != null)
            _shown.hidePanel();
        _shown = (LongValueViewPanel) _tabs.getSelectedComponent();
        if (_shown != null)
            _shown.showPanel();
    }

    LongValue getValue() {
        return _value;
    }

    NullAwareTable getTable() {
        return _table;
    }

    int getRow() {
        return _row;
    }

    int getColumn() {
        return _column;
    }
}
