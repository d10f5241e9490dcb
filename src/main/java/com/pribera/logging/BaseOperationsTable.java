/*
 * Provides a read-only table of operations with per-row HTML tool tips in compact mode, a
 * right-click menu for copy, index consultant and properties, and a longer-lived tool tip while
 * the mouse is over the table. Copy and properties go to the owning OperationsTab; the index
 * consultant action takes the selected operation's SQL and hands it to the enclosing
 * ServerLogWindow. mouseEntered saves the global ToolTipManager delays and mouseExited puts them
 * back, so the two calls must pair.
 */
package com.pribera.logging;

import com.sybase.util.SybMenuItem;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

class BaseOperationsTable extends SybTable implements MouseListener {
    /**
     * Delays are in milliseconds; a dismiss delay of Integer.MAX_VALUE keeps a tool tip up until
     * the pointer leaves it.
     */
    private static final int TOOLTIP_INITIAL_DELAY = 100;
    private static final int TOOLTIP_DISMISS_DELAY = Integer.MAX_VALUE;
    private static final int TOOLTIP_RESHOW_DELAY = 100;

    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

    /**
     * The tool tip manager is a single shared instance, so delay changes made here affect every
     * component until they are restored.
     */
    private ToolTipManager _toolTipManager = ToolTipManager.sharedInstance();
    private int _savedInitialDelay;
    private int _savedDismissDelay;
    private int _savedReshowDelay;
    private OperationsTab _operationsTab;

    private JPopupMenu _popupMenu;
    private SybMenuItem _copyMenuItem;
    private SybMenuItem _indexConsultantMenuItem;
    private SybMenuItem _propertiesMenuItem;

    private ActionListener _actionListener;

    BaseOperationsTable(OperationsTab operationsTab) {
        _operationsTab = operationsTab;

        addMouseListener(this);
    }

    /**
     * The tool tip follows the row under the pointer, not the selection, and column 0 is expected
     * to hold the Operation object for that row.
     */
    public String getToolTipText(MouseEvent event) {
        int row = rowAtPoint(event.getPoint());
        if (row < 0) return null;

        // don't want to show tool tip if component popup menu
        // is displayed since this tool tip points to last selected cell
        if (_popupMenu != null && _popupMenu.isVisible()) return null;

        // Outside compact mode null is returned, so no tool tip is shown.
        if (_operationsTab.isShowingCompactOperations()) {
            return ((Operation)getValueAt(row, 0)).getHTMLToolTip();
        }
        return null;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * The menu is built on first request and the same instance is returned afterwards.
     */
    public JPopupMenu getComponentPopupMenu() {
        if (_popupMenu == null) createPopupMenu();

        enablePopupMenu();
        return _popupMenu;
    }

    private void createPopupMenu() {
        _popupMenu = new JPopupMenu();

        _copyMenuItem = new SybMenuItem(_bundle.get("OPERATIONS_TAB_COPY_MENU"));
        _popupMenu.add(_copyMenuItem);

        _indexConsultantMenuItem = new SybMenuItem(_bundle.get("INDEX_CONSULTANT_MENU"));
        _popupMenu.add(_indexConsultantMenuItem);

        _popupMenu.addSeparator();

        _propertiesMenuItem = new SybMenuItem(_bundle.get("OPERATIONS_TAB_PROPERTIES_MENU"));
        _popupMenu.add(_propertiesMenuItem);

        // One listener serves all three items and picks the action by comparing the event source
        // with each item.
        _actionListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                Object source = event.getSource();

                if (source == _propertiesMenuItem)
                    _operationsTab.openPropertySheet();
                else if (source == _copyMenuItem)
                    _operationsTab.copy();
                else if (source == _indexConsultantMenuItem)
                    openIndexConsultant();
            }
        };

        _copyMenuItem.addActionListener(_actionListener);
        _indexConsultantMenuItem.addActionListener(_actionListener);
        _propertiesMenuItem.addActionListener(_actionListener);
    }

    // copying is delegated to the operations tab
    protected void copyCell() {
        _operationsTab.copy();
    }

    protected void copyRow() {
        _operationsTab.copy();
    }

    private void enablePopupMenu() {
    }

    /**
     * The user gets one of two warnings (no selected row, or an operation without SQL); only after
     * both checks pass is the SQL passed on.
     */
    void openIndexConsultant() {
        int selectedRow = getSelectedRow();
        if (selectedRow == -1) {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this),
                    _bundle.get("INDEX_CONSULTANT_ERR_NO_STATEMENT"),
                    _bundle.get("INDEX_CONSULTANT_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        Operation operation = (Operation)getValueAt(selectedRow, 0);
        String sql = null;
        
      	// Only these three operation types yield SQL; any other type leaves sql null and leads to
      	// the second warning.
      	if (operation instanceof ExecuteStatementOperation)
      		sql = ((ExecuteStatementOperation)operation).getSQL();
      	else if (operation instanceof ExecutePreparedStatementOperation)
      		sql = ((ExecutePreparedStatementOperation)operation).getSQL();
      	else if (operation instanceof ExpensiveStatementOperation)
      		sql = ((ExpensiveStatementOperation)operation).getSQL();
      	
        if (sql == null) {
            SybOptionPane.showMessageDialog(SwingUtilities.getWindowAncestor(this),
                    _bundle.get("INDEX_CONSULTANT_ERR_OPERATION_HAS_NO_SQL"),
                    _bundle.get("INDEX_CONSULTANT_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        // The enclosing window must be a ServerLogWindow, otherwise the cast throws
        // ClassCastException.
        ServerLogWindow serverLogWindow = (ServerLogWindow)SwingUtilities.getWindowAncestor(this);      
        serverLogWindow.openIndexConsultant(sql);
    }

    public void mouseEntered(MouseEvent event) {
        // save tool tip delays
        _savedInitialDelay = _toolTipManager.getInitialDelay();
        _savedDismissDelay = _toolTipManager.getDismissDelay();
        _savedReshowDelay = _toolTipManager.getReshowDelay();

        // customize initial delay, dismiss delay and reshow delay for tool tip.
        _toolTipManager.setInitialDelay(TOOLTIP_INITIAL_DELAY);
        _toolTipManager.setDismissDelay(TOOLTIP_DISMISS_DELAY);
        _toolTipManager.setReshowDelay(TOOLTIP_RESHOW_DELAY);
    }

    public void mouseExited(MouseEvent event) {
        // restore tool tip delays
        _toolTipManager.setInitialDelay(_savedInitialDelay);
        _toolTipManager.setDismissDelay(_savedDismissDelay);
        _toolTipManager.setReshowDelay(_savedReshowDelay);
    }

    public void mouseClicked(MouseEvent event) {
    }

    public void mousePressed(MouseEvent event) {
    }

    public void mouseReleased(MouseEvent event) {
    }
}
