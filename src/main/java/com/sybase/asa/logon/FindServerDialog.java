/*
 * Runs a server search behind a progress dialog, then lists the found servers in a filterable,
 * sortable table and records the one the user picks. create() drives the whole sequence.
 * FindingServersDlg blocks while ASAConnect.findServers fills three parallel vectors on a worker
 * thread; create() copies them into ASAHostInformation rows, builds the UI, blocks on the modal
 * setVisible until OK or Cancel hides it, then tears the UI down. Filtering works by applyFilter
 * setting each row's isVisible flag, which MyRowFilter reads when the sorter refilters. Callers
 * should read getHost, getPort and getServerName only after create() returns true.
 */
package com.sybase.asa.logon;

import com.sybase.logon.LogonImages;
import com.sybase.util.DialogUtils;
import com.sybase.util.KeySelectionHelper;
import com.sybase.util.SearchField;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybLabel;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableRowSorter;

class FindServerDialog extends JDialog implements ActionListener {

    /**
     * Action command for the window-wide Escape binding on the Cancel button; actionPerformed
     * compares against it to route Escape to handleCancel.
     */
    private static final String ESCAPE_ACTION = "Escape";

    /**
     * Used by applyFilter both as a fallback host name and as a direct match against each server
     * address.
     */
    private static final String LOCALHOST = "localhost";

    /**
     * Fallback local address when the local lookup fails, and also compared directly against each
     * server address.
     */
    private static final String LOOPBACK = "127.0.0.1";

    /**
     * Static, so it is shared by every instance: destroyUI stores the closing bounds and createUI
     * reuses them, reopening the next dialog where the last one closed; it stays null until the
     * first dialog closes.
     */
    private static Rectangle _bounds = null;

    /**
     * One entry per found server, built in create(); applyFilter changes the isVisible flag on
     * these same objects.
     */
    private ASAHostInformation[] _foundServers;

    /**
     * Result of create(); reset to false before the dialog shows and set true only by handleOK
     * with a row selected.
     */
    private boolean _retcode;

    /**
     * The three result fields are set only by a successful OK; otherwise they keep earlier values,
     * which are null or 0 on first use.
     */
    private String _host;

    private int _port;

    private String _serverName;

    /**
     * Initial state of the local-only check box.
     */
    private boolean _onlyShowLocal;

    private LogonResourcesBase _res = null;

    private JTable _serverList;

    private KeySelectionHelper _keySelectionHelper = null;

    private SybCheckBox _localOnlyCheck = null;

    private SybButton _ok = null;

    private SybButton _cancel = null;

    private SearchField _searchField;

    /**
     * Nothing is built here; create() does the search and the UI.
     */
    FindServerDialog(final Window owner) {
        super(owner, ModalityType.DOCUMENT_MODAL);
        _onlyShowLocal = false;
    }

    FindServerDialog(final Window owner, final boolean onlyShowLocal) {
        super(owner, ModalityType.DOCUMENT_MODAL);
        _onlyShowLocal = onlyShowLocal;
    }

    /**
     * method to perform necessary actions to properly setup the object. Will
     * look for any servers and let the user pick one of them.
     */
    boolean create() {
        // if the search was cancelled, do not continue.
        FindingServersDlg fsd = new FindingServersDlg((Window) getParent());
        // The progress dialog's Cancel nulls its vectors, so null means the user cancelled. An
        // empty search still yields empty, non-null vectors and shows an empty table.
        if (fsd.names == null) {
            return false;
        }

        // get the servers.
        int size = fsd.hosts.size();
        _foundServers = new ASAHostInformation[size];

        for (int i = 0; i < size; i++) {
            // The vectors are parallel: index i of names, hosts and ports describes one server,
            // and the count comes from hosts.
            _foundServers[i] = new ASAHostInformation(fsd.names.elementAt(i), fsd.hosts.elementAt(i), fsd.ports.elementAt(i).intValue());
        }

        _retcode = false;

        createUI();

        // Modal: this call blocks until handleOK or handleCancel hides the dialog, so destroyUI
        // runs only after the user has chosen.
        setVisible(true);

        destroyUI();

        return _retcode;
    }

    int getPort() {
        return _port;
    }

    String getHost() {
        return _host;
    }

    String getServerName() {
        return _serverName;
    }

    private void createUI() {

        _res = LogonResourcesBase.getBundle();

        MyTableModel model = new MyTableModel();

        // Create a table that uses the dataModel for its data model
        _serverList = new JTable(model);
        _keySelectionHelper = new KeySelectionHelper(_serverList);

        TableRowSorter<MyTableModel> sorter = new TableRowSorter<MyTableModel>(model);
        // The filter matches no text itself; it only reports the isVisible flag that applyFilter
        // sets.
        MyRowFilter filter = new MyRowFilter();
        sorter.setRowFilter(filter);

        _serverList.setRowSorter(sorter);

        _serverList.getTableHeader().setReorderingAllowed(false);

        // turn off cell lines
        _serverList.setShowVerticalLines(false);
        _serverList.setShowHorizontalLines(false);

        // estimate about 8 rows at max - account for margin!.
        _serverList.setPreferredScrollableViewportSize(new Dimension(450, (_serverList.getRowHeight() + _serverList.getRowMargin()) * 8));

        // set the cell renderer.
        _serverList.setDefaultRenderer(Object.class, new CellRenderer());

        // set the selection model.
        _serverList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Create a scrollpane for the list
        JScrollPane listScroller = new JScrollPane(_serverList);

        _searchField = new SearchField();
        _searchField.addActionListener(this);

        // rebind the enter and escape keys.
        InputMap im = _serverList.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

        // Binding to an action name with no action behind it stops the table's own Enter and
        // Escape handling, so the default OK button and the window-level Escape action get these
        // keys.
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "null");
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "null");

        UIUtils.setTabMovesFocus(_serverList, UIUtils.FocusKey.TAB);

        // add mouse listener to handle double click
        _serverList.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {

                // The first click of a double click selects the row, so handleOK sees that row as
                // the selection.
                if (e.getClickCount() == 2) {
                    handleOK();
                }
            }

        });

        _localOnlyCheck = new SybCheckBox(_res.get("ONLY_SHOW_LOCAL_SERVERS"), _onlyShowLocal);
        _localOnlyCheck.addActionListener(this);
        // The model must hold the servers, and the check box and search field must exist, before
        // applyFilter walks the rows and reads them.
        model.setDataArray(_foundServers);

        applyFilter();

        _ok = new SybButton(_res.get("OK"));
        _ok.addActionListener(this);

        // Enter anywhere in the dialog activates OK.
        getRootPane().setDefaultButton(_ok);

        _cancel = new SybButton(_res.get("Cancel"));
        _cancel.addActionListener(this);

        // Escape anywhere in the focused window fires actionPerformed with ESCAPE_ACTION as the
        // command.
        _cancel.registerKeyboardAction(this, ESCAPE_ACTION, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);

        DialogUtils.makeComponentsSameWidth(new JComponent[] {_ok, _cancel });

        JPanel pnl = new JPanel(new GridBagLayout());
        pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        JPanel searchPanel = new JPanel(new GridBagLayout());

        // now add the search field
        searchPanel.add(Box.createHorizontalGlue(), new GridBagConstraints(0, 0, 1, 1, .5, 0, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                0, 0));

        // The glue and the search field each take half the spare width, so the field sits in the
        // right half of the row.
        searchPanel.add(_searchField, new GridBagConstraints(1, 0, 1, 1, .5, 0, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        // Layout: row 0 holds the search panel; row 1 holds the list, which takes all extra height
        // and width; row 2 holds the check box, which absorbs spare width and pushes OK and Cancel
        // to the right.
        pnl.add(searchPanel, new GridBagConstraints(0, 0, GridBagConstraints.REMAINDER, 1, 1, 0, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

        pnl.add(listScroller, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 10, 0), 0, 0));

        pnl.add(_localOnlyCheck, new GridBagConstraints(0, 2, 1, 1, 1, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnl.add(_ok, new GridBagConstraints(1, 2, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
        pnl.add(_cancel, new GridBagConstraints(2, 2, 1, 1, 0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        getContentPane().add(pnl);

        setTitle(_res.get("Find Servers"));

        pack();
        // Sets the packed size as the minimum so the user cannot shrink the layout below it.
        setMinimumSize(getPreferredSize());

        // Reuses the bounds saved by the previous dialog when there is one; otherwise centres on
        // the owner.
        if (_bounds != null) {
            setBounds(_bounds);
            UIUtils.ensureWindowIsVisible(this);
        } else {
            setLocationRelativeTo(getParent());
        }

        _serverList.requestFocus();
    }

    private void destroyUI() {
        // Saved before the components are removed so the next dialog can reopen at the same place
        // and size.
        _bounds = getBounds();

        _keySelectionHelper.destroy();
        _keySelectionHelper = null;

        // release the server list.
        _serverList = null;

        // deregister listeners and unset graphics.
        _ok.removeActionListener(this);
        _ok = null;

        // Removes the Escape binding that createUI added.
        _cancel.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false));

        _cancel.removeActionListener(this);
        _cancel = null;

        _localOnlyCheck.removeActionListener(this);
        _localOnlyCheck = null;

        _searchField.removeActionListener(this);
        _searchField = null;

        getRootPane().setDefaultButton(null);

        DialogUtils.removeComponents(this);
    }

    public void actionPerformed(final ActionEvent evt) {
        Object source = evt.getSource();
        if (source == _ok) {
            handleOK();
        } else if (source == _cancel || evt.getActionCommand().equals(ESCAPE_ACTION)) {
            handleCancel();
        } else if (source == _localOnlyCheck || source == _searchField) {
            // Toggling the check box or triggering the search field both recompute the row flags.
            applyFilter();
        }
    }

    final void handleOK() {
        setVisible(false);
        int row = _serverList.getSelectedRow();

        if (row != -1) {
            // The selected row is a view index. Sorting and filtering change the order, so it is
            // mapped back to the model; for example, if the filter hides model rows 0 and 1, view
            // row 0 is model row 2.
            ASAHostInformation hi = ((MyTableModel) _serverList.getModel()).getRowObject(_serverList.convertRowIndexToModel(row));
            _host = hi.addr;
            _port = hi.port;
            _serverName = hi.name;
            _retcode = true;
        } else {
            // OK with nothing selected gives the same result as Cancel.
            _retcode = false;
        }
    }

    private void handleCancel() {
        _retcode = false;
        setVisible(false);
    }

    /**
     * Marks each server as visible or not, based on the local-only check box
     * and the search text.
     */
    private void applyFilter() {
        String localHost = null;
        String loopback = null;

        // The local host is looked up on every filter pass; any failure leaves the values null,
        // and the constants below stand in.
        try {
            InetAddress ia = InetAddress.getLocalHost();
            localHost = ia.getHostName();
            loopback = ia.getHostAddress();
        } catch (Exception e) {
        }

        if (localHost == null) {
            localHost = LOCALHOST;
        }
        if (loopback == null) {
            loopback = LOOPBACK;
        }

        boolean onlyLocal = _localOnlyCheck.isSelected();
        MyTableModel dataModel = (MyTableModel) _serverList.getModel();
        int rowCount = dataModel.getRowCount();

        for (int iRow = 0; iRow < rowCount; iRow++) {
            ASAHostInformation hi = dataModel.getRowObject(iRow);
            if (onlyLocal == true) {
                hi.isVisible = localHost.equalsIgnoreCase(hi.addr) || LOCALHOST.equalsIgnoreCase(hi.addr) || loopback.equalsIgnoreCase(hi.addr) || LOOPBACK.equalsIgnoreCase(hi.addr)
                        || loopback.equals(hi.getDottedIP());
            } else {
                hi.isVisible = true;
            }
        }

        // Include any rows that satisfy the filter
        if (!_searchField.isEmpty()) {
            // Matching is a case-insensitive substring test on name, address or port text; for
            // example, a search for "26" matches port 2638.
            String pattern = _searchField.getText().toUpperCase();

            // This second pass only hides rows; it never shows a row that the local-only pass hid.
            for (int iRow = 0; iRow < rowCount; iRow++) {
                ASAHostInformation hi = dataModel.getRowObject(iRow);

                if (hi.isVisible) {
                    if (hi.name.toUpperCase().indexOf(pattern) != -1 || hi.addr.toUpperCase().indexOf(pattern) != -1 || Integer.toString(hi.port).indexOf(pattern) != -1) {
                        ;
                    } else {

                        // it's not in any of the fields
                        hi.isVisible = false;
                    }
                }
            }
        }

        // Tells the table and sorter that the data changed, so the row filter runs again over the
        // new flags.
        dataModel.fireTableDataChanged();
    }

    /**
     * Shows the server icon in the Name column only; the renderer component is reused for every
     * cell, so other columns must clear the icon.
     */
    static class CellRenderer extends DefaultTableCellRenderer {

        /**
         * Loaded once and shared by every renderer.
         */
        private static final ImageIcon _serverIcon = new ImageIcon(LogonImages.getImage("host"));

        @Override
        public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {

            if (column == 0) {
                setIcon(_serverIcon);
            } else {
                setIcon(null);
            }

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
    }

    /**
     * Read-only model with three columns (name, address, port) over an array of
     * ASAHostInformation.
     */
    static class MyTableModel extends AbstractTableModel {

        private String[] _columnNames;

        private Object[] _data;

        MyTableModel() {
            LogonResourcesBase res = LogonResourcesBase.getBundle();
            // Starts with an empty array so the row count is 0 until setDataArray is called.
            _data = new ASAHostInformation[0];
            _columnNames = new String[] {res.get("Name"), res.get("Address"), res.get("Port") };
        }

        /**
         * Keeps the given array itself, so the row objects that applyFilter changes are the ones
         * this model returns.
         */
        void setDataArray(final Object[] data) {
            _data = data;
            fireTableDataChanged();
        }

        ASAHostInformation getRowObject(final int row) {
            return (ASAHostInformation) _data[row];
        }

        @Override
        public String getColumnName(final int column) {
            return _columnNames[column];
        }

        public int getRowCount() {
            return _data.length;
        }

        public int getColumnCount() {
            return _columnNames.length;
        }

        /**
         * Column order matches _columnNames; the port is shown as text, and any other column index
         * yields null.
         */
        public Object getValueAt(final int row, final int col) {
            ASAHostInformation hi = (ASAHostInformation) _data[row];
            String val = null;
            switch (col) {
            case 0 :
                val = hi.name;
                break;

            case 1 :
                val = hi.addr;
                break;

            case 2 :
                val = Integer.toString(hi.port);
                break;
            }

            return val;
        }

        @Override
        public boolean isCellEditable(final int row, final int col) {
            return false;
        }

        /*
         * The table is read-only, so values are never changed.
         */
        @Override
        public void setValueAt(final Object value, final int row, final int col) {
        }
    }

    /*
     * Straight forward filter class that shows the rows marked visible by
     * applyFilter.
     */
    private static class MyRowFilter extends RowFilter<MyTableModel, Integer> {

        /**
         * The entry's identifier is the model row index, so the flag comes straight from that row
         * object.
         */
        @Override
        public boolean include(final Entry<? extends MyTableModel, ? extends Integer> entry) {
            // Directly pull the information about the row
            ASAHostInformation hi = entry.getModel().getRowObject(entry.getIdentifier());
            return hi.isVisible;
        }
    }

    /*
     * Shows a progress dialog while the server search runs on a worker
     * thread; any failure of the search is caught in that thread.
     */
    static class FindingServersDlg
        extends JDialog
        implements Runnable, ActionListener {

        /**
         * The three vectors are filled in parallel by the search and set to null when the user
         * cancels.
         */
        Vector<String> hosts;

        Vector<String> names;

        Vector<Integer> ports;

        /**
         * Set by the worker when the search ends; the constructor checks it to skip showing the
         * dialog if the search has already finished.
         */
        private boolean _done;

        private SybButton _cancel;

        private SybLabel _label;

        private Thread _worker;

        /**
         * The constructor blocks: it starts the worker, then shows the modal dialog until the
         * worker hides it or the user cancels, so the caller can read the vectors as soon as it
         * returns.
         */
        FindingServersDlg(final Window window) {
            super(window, ModalityType.DOCUMENT_MODAL);

            hosts = new Vector<String>();
            names = new Vector<String>();
            ports = new Vector<Integer>();

            createGUI();

            setLocationRelativeTo(window);

            _done = false;

            _worker = new Thread(this);
            _worker.start();

            if (!_done) {
                setVisible(true);
            }

            // Runs after the modal dialog closes, whether by completion or by cancel.
            destroyGUI();
            _worker = null;
        }

        private void createGUI() {
            JPanel p = new JPanel();
            p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
            p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

            LogonResourcesBase res = LogonResourcesBase.getBundle();
            ImageIcon icon = new ImageIcon(LogonImages.getImage("findServer"));
            _label = new SybLabel(res.get("Looking for servers..."));
            _label.setIcon(icon);
            _label.setIconTextGap(10);
            icon.setImageObserver(_label);
            p.add(_label);
            p.add(Box.createVerticalStrut(5));

            JPanel panel = new JPanel();
            _cancel = new SybButton(res.get("Cancel"));
            panel.add(_cancel);
            panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
            p.add(panel);

            _cancel.addActionListener(this);

            setTitle(res.get("Find Servers"));
            getContentPane().add(p);
            pack();
            setResizable(false);
            // The window's close box does nothing, so only Cancel or the end of the search closes
            // this dialog.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        }

        /**
         * Cancel hides the dialog, which ends the constructor's block, and nulls the vectors as
         * the cancel signal read by create().
         */
        public void actionPerformed(final ActionEvent evt) {
            if (evt.getSource() == _cancel) {
                setVisible(false);
                hosts = null;
                names = null;
                ports = null;
            }
        }

        private void destroyGUI() {
            _cancel.removeActionListener(this);
            _cancel = null;
            DialogUtils.removeComponents(this);
        }

        // only one server search may run at a time, therefore lock.
        private static Object _findServersLock = new Object();

        /**
         * Runs on the worker thread; the thread name makes it easy to find in thread dumps.
         */
        public void run() {
            Thread.currentThread().setName("SAFindServers");

            // Serialises searches across dialogs, so a second search waits until the first has
            // finished.
            synchronized (_findServersLock) {
                try {
                    // Fills the names, hosts and ports vectors as parallel entries; any error,
                    // including a missing native library, leaves whatever was found so far.
                    ASAConnect.findServers(names, hosts, ports);
                } catch (UnsatisfiedLinkError u) {
                    // pass.
                } catch (Throwable t) {

                    // Ignore any failure of the search
                }
            }

            // Marked done before the hide is scheduled so the constructor does not show the dialog
            // after the search has already finished.
            _done = true;

            // Swing calls belong on the event thread, so the hide is posted there; it ends the
            // modal setVisible in the constructor.
            SwingUtilities.invokeLater(new Runnable() {

                public void run() {
                    setVisible(false);// will unblock the parent's thread
                }
            });
        }
    }
}
