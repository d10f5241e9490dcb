/*
 * Fetches and shows the access plan of a SQL statement, and also loads, saves and prints plans.
 * getComponent builds a panel with a Get Plan button and two cards: a text area for status and
 * errors, and a graphical viewer. showPlan writes a working message and hands run() to the
 * connection's worker thread. It switches to the graphical card only when a plan came back and the
 * viewer accepted it. SQL reported through notifySQLChanged waits in _newSQL until the button is
 * pressed. _savedPlan holds the current plan and decides hasPlan, savePlan and text printing;
 * destroy cancels a running plan query and drops the panel and connection.
 */
package com.sybase.saisqlplugin;

import com.sybase.asa.planview.AccessPlanLoader;
import com.sybase.asa.planview.AccessPlanViewer;
import com.sybase.util.HTMLUtil;
import com.sybase.util.SybButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.UserDataComboBox;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;

/**
 * Graphical plan viewer for the server. The plan comes from graphical_plan() on the connection's
 * worker thread, with the statistics level, cursor type and update status of the plan preferences.
 * ULPlanViewer and IQPlanViewer build on it.
 */
class SAPlanViewer implements ISQLPlanViewer, Runnable, ActionListener
{
    /**
     * Names of the two cards in _cardPanel; print checks the selected card against GRAPHICAL_CARD
     * to choose what to print.
     */
    private static final String GRAPHICAL_CARD = "G";
    private static final String TEXT_CARD = "T";

    protected SABundleBase     _bundle;
    protected ISQLConnection   _connection;
    protected JPanel           _container;
    protected MyTextArea       _text;
    /**
     * Plan text from the last fetch or successful load; null means there is no plan, which hasPlan
     * reports.
     */
    protected String           _savedPlan;
    /**
     * SQL reported by notifySQLChanged but not yet taken; actionPerformed moves it into _sql.
     */
    protected String           _newSQL;

    private SAISQLPlugin       _plugin;
    private String             _sql;
    private SybCardLayoutPanel _cardPanel;
    private AccessPlanViewer   _graphicalViewer;
    private SybButton          _getPlan;
    /**
     * Non-null only while getPlan runs its query, so that destroy can cancel it from another
     * thread.
     */
    private Statement          _planStatement;
    /**
     * Set by run when the query fails; showPlan puts its message into the NO_PLAN text.
     */
    private SQLException       _planException;

    /**
     * The plugin supplies the command delimiter and the plan preferences; it may be null for
     * subclasses that read neither.
     */
    SAPlanViewer(SAISQLPlugin plugin, ISQLConnection connection)
    {
        _plugin = plugin;
        _connection = connection;
        _bundle = SABundleBase.getBundle();
    }

    public JComponent getComponent()
    {
        // Built once; each later call returns the same panel until destroy sets _container to
        // null.
        if (_container == null) {
            _container = new JPanel(new BorderLayout());
            _getPlan = new SybButton(_bundle.getString("GET_PLAN"));
            // The button's enabled state follows the connection only at build time.
            _getPlan.setEnabled(_connection.isConnected());
            _getPlan.addActionListener(this);
            JPanel top = new JPanel(new BorderLayout());
            top.add(_getPlan, BorderLayout.EAST);
            _graphicalViewer = new AccessPlanViewer();
            _text = new MyTextArea();
            _cardPanel = new SybCardLayoutPanel();
            _cardPanel.addCard(_graphicalViewer, GRAPHICAL_CARD);
            _cardPanel.addCard(new JScrollPane(_text), TEXT_CARD);
            _cardPanel.setSelectedCard(TEXT_CARD);
            _container.add(top, BorderLayout.NORTH);
            _container.add(_cardPanel, BorderLayout.CENTER);
        }
        return _container;
    }

    /**
     * Remembers the SQL and fetches its plan at once.
     */
    public void showPlan(String sql)
    {
        _sql = sql;
        _newSQL = null;
        getComponent();
        showPlan();
    }

    private void showPlan()
    {
        // The plan and error fields are reset before the worker runs, so a failed fetch cannot
        // show the previous plan.
        _text.setText(_bundle.getString("WORKING"));
        _cardPanel.setSelectedCard(TEXT_CARD);
        _savedPlan = null;
        _planException = null;
        if (!_connection.isConnected()) {
            _text.setText(_bundle.getFormattedString("NO_PLAN", _bundle.getString("ERR_CONNECTION_IS_CLOSED")));
            return;
        }
        try {
            // run() leaves its result in _savedPlan or _planException, and the lines below read
            // those fields once this call returns.
            _connection.executeOnWorkerThread(this, true);
        } catch (Exception ex) {
            // Runtime exceptions pass through unchanged; any checked exception clears the text and
            // shows a retrieval error dialog instead.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException) ex;
            }
            _text.setText("");
            SybOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(_container),
                                            _bundle.getString("PLAN_RETRIEVAL_ERROR"),
                                            _bundle.getString("ISQL_CAPTION"),
                                            JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        if (_container == null) {      // destroyed while the plan was fetched
            return;
        }
        // Three outcomes: no plan gives NO_PLAN with the exception text (or an empty one); a plan
        // the viewer accepts shows the graphical card; a plan it rejects gives NO_PLAN with no
        // detail.
        if (_savedPlan == null) {
            _text.setText(_bundle.getFormattedString("NO_PLAN",
                _planException == null ? "" : _planException.getLocalizedMessage()));
        } else if (_graphicalViewer.setPlan(new StringReader(_savedPlan))) {
            _cardPanel.setSelectedCard(GRAPHICAL_CARD);
        } else {
            _text.setText(_bundle.getFormattedString("NO_PLAN", ""));
        }
    }

    /**
     * Worker-thread body: fetches the graphical plan of the last statement of the SQL.
     */
    public void run()
    {
        // With no plugin the delimiter is ";". Only the last statement is sent, so for "select 1;
        // select 2" the plan is for "select 2".
        String delimiter = (_plugin == null) ? ";" : _plugin.getStringPreference(_connection, "commandDelimiter");
        try {
            // run cannot throw a checked exception, so a failure is stored for showPlan to report.
            _savedPlan = getPlan(getLastSQLStatement(_sql, delimiter));
        } catch (SQLException ex) {
            _planException = ex;
        }
    }

    private String getPlan(String sql) throws SQLException
    {
        String type = getPreference(Preference.PLAN_TYPE, Preference.PLAN_TYPE_DEFAULT);
        // Maps the plan type to the statistics level: low detail gives 3, high detail gives 2, and
        // any other value, the optimizer type included, gives 0.
        int level = type.equals(Preference.PLAN_TYPE_GRAPHICAL_LOW_DETAIL) ? 3
                  : type.equals(Preference.PLAN_TYPE_GRAPHICAL_HIGH_DETAIL) ? 2 : 0;
        String sensitivity = getPreference(Preference.PLAN_CURSOR_SENSITIVITY, Preference.PLAN_CURSOR_SENSITIVITY_DEFAULT);
        // A sensitivity that matches none of the three named values is sent as ASENSITIVE.
        String cursor = sensitivity.equals(Preference.PLAN_CURSOR_SENSITIVITY_INSENSITIVE) ? "INSENSITIVE"
                      : sensitivity.equals(Preference.PLAN_CURSOR_SENSITIVITY_SENSITIVE) ? "SENSITIVE"
                      : sensitivity.equals(Preference.PLAN_CURSOR_SENSITIVITY_KEYSET_DRIVEN) ? "KEYSET-DRIVEN" : "ASENSITIVE";
        // Only the read-only writability gives READ-ONLY; every other value is sent as READ-WRITE.
        String update = getPreference(Preference.PLAN_CURSOR_WRITABILITY, Preference.PLAN_CURSOR_WRITABILITY_DEFAULT)
                .equals(Preference.PLAN_CURSOR_WRITABILITY_READONLY) ? "READ-ONLY" : "READ-WRITE";
        PreparedStatement ps = _connection.getJDBCConnection().prepareStatement(
            "select graphical_plan(?, ?, ?, ?)", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        _planStatement = ps;
        try {
            ps.setString(1, sql);
            ps.setInt(2, level);
            ps.setString(3, cursor);
            ps.setString(4, update);
            ResultSet rs = ps.executeQuery();
            // The result of next is not checked; the plan is read from the first column of the
            // first row.
            rs.next();
            return rs.getString(1);
        } finally {
            // Closing and clearing the field in finally means destroy never cancels a statement
            // that is already closed.
            _planStatement.close();
            _planStatement = null;
        }
    }

    private String getPreference(String name, String defaultValue)
    {
        // A null plugin, or a preference with no value, gives the default.
        String value = (_plugin == null) ? null : _plugin.getStringPreference(_connection, name);
        return (value == null) ? defaultValue : value;
    }

    /**
     * Same rule as the HANA viewer: the last non-empty statement, delimiters in quotes ignored.
     */
    static String getLastSQLStatement(String sql, String delimiter)
    {
        return HANAPlanViewer.getLastSQLStatement(sql, delimiter);
    }

    /**
     * Reads a saved plan; the statement it holds becomes the viewer's SQL.
     */
    public boolean loadPlan(File file) throws IOException
    {
        // Makes sure the viewer and text area exist, since loadPlan can be called before
        // getComponent.
        getComponent();
        StringBuilder sb = new StringBuilder();
        // InputStreamReader without a charset decodes with the platform default, and savePlan
        // writes the same way.
        try (Reader in = new InputStreamReader(new FileInputStream(file))) {
            char[] buf = new char[8192];
            // Reads until read returns -1 at end of file; the buffer is never empty, so 0 does not
            // occur.
            for (int n; (n = in.read(buf)) > 0; ) {
                sb.append(buf, 0, n);
            }
        }
        String xml = sb.toString();
        AccessPlanLoader loader = new AccessPlanLoader();
        // Both the loader and the viewer must accept the text; if the loader fails, the viewer is
        // never given the plan.
        boolean loaded = loader.read(new StringReader(xml))
                         && _graphicalViewer.setPlan(new StringReader(xml));
        if (loaded) {
            // The SQL inside the plan is HTML-escaped and is unescaped here; a plan without SQL
            // keeps the viewer's previous SQL.
            if (loader.getSQLStatement() != null) {
                _sql = HTMLUtil.unescape(loader.getSQLStatement());
            }
            _savedPlan = xml;
            _cardPanel.setSelectedCard(GRAPHICAL_CARD);
        } else {
            _text.setText(_bundle.getFormattedString("NO_PLAN", ""));
            _cardPanel.setSelectedCard(TEXT_CARD);
        }
        return loaded;
    }

    public void savePlan(File file) throws IOException
    {
        // Any IOException, including failure to open the file, is shown in a dialog and is not
        // passed on to the caller.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file))) {
            out.write(_savedPlan);
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(_container,
                _bundle.getFormattedString("ERR_COULD_NOT_SAVE_PLAN", ex.getLocalizedMessage()),
                _bundle.getString("ISQL_CAPTION"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public String getSQL()
    {
        return _sql;
    }

    public boolean hasPlan()
    {
        return _savedPlan != null;
    }

    public boolean canOpenPlanFiles()
    {
        return true;
    }

    public boolean canSavePlanFiles()
    {
        return true;
    }

    public void notifySQLChanged(String sql)
    {
        // Only records the SQL; the plan is refetched when Get Plan is pressed.
        _newSQL = sql;
    }

    public boolean supportsPrinting()
    {
        return true;
    }

    public void print()
    {
        // The graphical card prints the diagram; otherwise the text area is printed only when a
        // plan exists.
        if (GRAPHICAL_CARD.equals(_cardPanel.getSelectedCard())) {
            _graphicalViewer.print();
        } else if (_savedPlan != null) {
            printTextPlan();
        }
    }

    /**
     * Prints the text area through the platform print dialog.
     */
    protected void printTextPlan()
    {
        try {
            _text.print();
        } catch (PrinterException ex) {
            SybOptionPane.showMessageDialog(_container, ex.getLocalizedMessage(),
                _bundle.getString("PRINTING_CAPTION"), JOptionPane.ERROR_MESSAGE);
        }
    }

    public boolean supportsHelp()
    {
        return true;
    }

    public void showHelp()
    {
        _graphicalViewer.showHelp();
    }

    public boolean hasOptionsDialog()
    {
        return true;
    }

    /**
     * Lets the user pick the statistics level, cursor type and update status; OK stores them as
     * the plugin's plan preferences.
     */
    public boolean showOptionsDialog(Frame parent)
    {
        // The labels and user-data arrays are parallel, so index i of one must match index i of
        // the other.
        UserDataComboBox level = new UserDataComboBox(
            new String[] { _bundle.getString("PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY"),
                           _bundle.getString("PLAN_VIEWER_DETAILED_STATISTICS"),
                           _bundle.getString("PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS") },
            new Object[] { Preference.PLAN_TYPE_GRAPHICAL_OPTIMIZER, Preference.PLAN_TYPE_GRAPHICAL_LOW_DETAIL,
                           Preference.PLAN_TYPE_GRAPHICAL_HIGH_DETAIL });
        UserDataComboBox cursor = new UserDataComboBox(
            new String[] { _bundle.getString("PLAN_VIEWER_ASENSITIVE"), _bundle.getString("PLAN_VIEWER_INSENSITIVE"),
                           _bundle.getString("PLAN_VIEWER_KEYSET_DRIVEN"), _bundle.getString("PLAN_VIEWER_SENSITIVE") },
            new Object[] { Preference.PLAN_CURSOR_SENSITIVITY_ASENSITIVE, Preference.PLAN_CURSOR_SENSITIVITY_INSENSITIVE,
                           Preference.PLAN_CURSOR_SENSITIVITY_KEYSET_DRIVEN, Preference.PLAN_CURSOR_SENSITIVITY_SENSITIVE });
        UserDataComboBox update = new UserDataComboBox(
            new String[] { _bundle.getString("PLAN_VIEWER_READ_WRITE"), _bundle.getString("PLAN_VIEWER_READ_ONLY") },
            new Object[] { Preference.PLAN_CURSOR_WRITABILITY_READWRITE, Preference.PLAN_CURSOR_WRITABILITY_READONLY });
        // Each box starts on the stored preference, or on its default when none is stored.
        level.setSelectedByUserData(getPreference(Preference.PLAN_TYPE, Preference.PLAN_TYPE_DEFAULT));
        cursor.setSelectedByUserData(getPreference(Preference.PLAN_CURSOR_SENSITIVITY, Preference.PLAN_CURSOR_SENSITIVITY_DEFAULT));
        update.setSelectedByUserData(getPreference(Preference.PLAN_CURSOR_WRITABILITY, Preference.PLAN_CURSOR_WRITABILITY_DEFAULT));

        JPanel panel = new JPanel(new GridBagLayout());
        String[] labels = { "PLAN_VIEWER_STATISTICS_LEVEL", "PLAN_VIEWER_CURSOR_TYPE", "PLAN_VIEWER_UPDATE_STATUS" };
        UserDataComboBox[] boxes = { level, cursor, update };
        for (int i = 0; i < boxes.length; i++) {
            SybLabel l = new SybLabel(_bundle.getString(labels[i]));
            l.setLabelFor(boxes[i]);
            // Row i puts its label in column 0 and its box in column 1, and the box's weight of
            // 1.0 gives it the extra width.
            panel.add(l, new GridBagConstraints(0, i, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
            panel.add(boxes[i], new GridBagConstraints(1, i, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
        }
        String[] options = { _bundle.getString("PLAN_VIEWER_OK"), _bundle.getString("PLAN_VIEWER_CANCEL") };
        int answer = JOptionPane.showOptionDialog(parent, panel, _bundle.getString("PLAN_VIEWER_OPTIONS_TITLE"),
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
        // Index 0 is OK; Cancel, or closing the dialog (-1), returns false and leaves the
        // preferences unchanged.
        if (answer != 0) {
            return false;
        }
        // These calls use _plugin without a null check, unlike getPreference.
        _plugin.setStringPreference(Preference.PLAN_TYPE, (String) level.getSelectedUserData());
        _plugin.setStringPreference(Preference.PLAN_CURSOR_SENSITIVITY, (String) cursor.getSelectedUserData());
        _plugin.setStringPreference(Preference.PLAN_CURSOR_WRITABILITY, (String) update.getSelectedUserData());
        return true;
    }

    /**
     * Get Plan takes the SQL last reported through notifySQLChanged; empty SQL only beeps.
     */
    public void actionPerformed(ActionEvent evt)
    {
        // A pending SQL replaces the current one; without one, the last SQL is fetched again.
        if (_newSQL != null) {
            _sql = _newSQL;
            _newSQL = null;
        }
        if (_sql == null || _sql.isEmpty()) {
            Toolkit.getDefaultToolkit().beep();
        } else {
            showPlan();
        }
    }

    public void destroy()
    {
        // Cancels a plan query that is still running; a failure to cancel is ignored.
        if (_planStatement != null) {
            try {
                _planStatement.cancel();
            } catch (SQLException ex) {
            }
        }
        if (_graphicalViewer != null) {
            _graphicalViewer.destroy();
            _graphicalViewer = null;
        }
        // showPlan checks _container after the fetch and stops when it is null.
        _container = null;
        _text = null;
        _connection = null;
        _plugin = null;
    }
}
