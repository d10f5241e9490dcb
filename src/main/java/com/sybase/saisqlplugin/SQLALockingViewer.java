/*
 * Builds an HTML page about the connection's locks with three queries and shows it in a read-only
 * editor pane. The page is built in the constructor and again on refresh. Clicking a commit or
 * rollback link ends the transaction through the same connection and rebuilds the page.
 * composeHTML writes headings and label/value lines through small helpers that escape all bundle
 * and query text.
 */
package com.sybase.saisqlplugin;

import com.sybase.util.HTMLUtil;
import com.sybase.util.SybOptionPane;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import sybase.isql.ISQLLockingViewer;

/**
 * Shows what a connection to the server locks: its ID, isolation level and open transaction (with
 * commit and rollback links), the tables it locks by kind of lock, and the connections it blocks.
 */
class SQLALockingViewer implements ISQLLockingViewer, HyperlinkListener
{
    private static final String COMMIT = "commit";
    private static final String ROLLBACK = "rollback";

    /**
     * Used for the queries and for commit and rollback; destroy sets it to null.
     */
    private Connection  _connection;
    private SABundleBase _bundle;
    private JEditorPane _pane;
    private JScrollPane _scrollPane;

    SQLALockingViewer(Connection connection) throws SQLException
    {
        _connection = connection;
        _bundle = SABundleBase.getBundle();
        _pane = new JEditorPane("text/html", "");
        _pane.setEditable(false);
        _pane.addHyperlinkListener(this);
        _scrollPane = new JScrollPane(_pane);
        // SQLExceptions from the first build propagate out of the constructor, unlike in refresh.
        _pane.setText(composeHTML());
        // Moves the caret to the start so the pane shows the top of the page.
        _pane.setCaretPosition(0);
    }

    public JComponent getComponent()
    {
        return _scrollPane;
    }

    public void refresh()
    {
        try {
            _pane.setText(composeHTML());
            _pane.setCaretPosition(0);
        } catch (SQLException ex) {
            // On failure the pane shows only the escaped error message in place of the page.
            _pane.setText(HTMLUtil.escape(ex.getLocalizedMessage()));
        }
    }

    public void destroy()
    {
        _pane.removeHyperlinkListener(this);
        _connection = null;
    }

    /**
     * The commit and rollback links end the transaction and show the locks again.
     */
    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Entering and leaving a link also fire events; only a click acts.
        if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
            return;
        }
        // The href is read back as the description; any link other than commit rolls back.
        boolean commit = COMMIT.equals(e.getDescription());
        try {
            if (commit) {
                _connection.commit();
            } else {
                _connection.rollback();
            }
        } catch (SQLException ex) {
            SybOptionPane.showMessageDialog(_pane,
                _bundle.getString(commit ? "LOCKING_VIEWER_ERR_CANT_COMMIT" : "LOCKING_VIEWER_ERR_CANT_ROLLBACK"),
                _bundle.getString("ISQL_CAPTION"), JOptionPane.ERROR_MESSAGE);
        }
        // Refreshes even after a failed commit or rollback, so the page shows the current state.
        refresh();
    }

    String composeHTML() throws SQLException
    {
        StringBuilder sb = new StringBuilder("<html><body>");
        // One statement runs the three queries in turn; each result set is closed before the next
        // query.
        try (Statement stmt = _connection.createStatement()) {
            String number;
            try (ResultSet rs = stmt.executeQuery(
                    "select connection_property('Number'), connection_property('isolation_level'), "
                  + "connection_property('TransactionStartTime')")) {
                rs.next();
                number = rs.getString(1);
                heading(sb, "LOCKING_VIEWER_THIS_CONNECTION_HEADING");
                line(sb, "LOCKING_VIEWER_ID_LABEL", number);
                line(sb, "LOCKING_VIEWER_ISOLATION_LEVEL_LABEL", rs.getString(2));
                String started = rs.getString(3);
                // The transaction section and its links appear only when TransactionStartTime is
                // non-empty.
                if (started != null && !started.isEmpty()) {
                    heading(sb, "LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING");
                    line(sb, "LOCKING_VIEWER_STARTED_LABEL", started);
                    sb.append("<p>").append(link(COMMIT, "LOCKING_VIEWER_COMMIT_HYPERLINK", "LOCKING_VIEWER_COMMIT_TOOLTIP"))
                      .append(" &nbsp; ")
                      .append(link(ROLLBACK, "LOCKING_VIEWER_ROLLBACK_HYPERLINK", "LOCKING_VIEWER_ROLLBACK_TOOLTIP"))
                      .append("</p>");
                }
            }

            heading(sb, "LOCKING_VIEWER_LOCKED_TABLES_HEADING");
            String lastTable = null;
            try (ResultSet rs = stmt.executeQuery(
                    "select creator, table_name, lock_class, count(*) from sa_locks( connection_property('number') ) "
                  + "where table_name <> 'EXCLUDEOBJECT' group by creator, table_name, lock_class "
                  + "order by creator, table_name, lock_class")) {
                while (rs.next()) {
                    String table = _bundle.getFormattedString("LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL",
                                                              rs.getString(1), rs.getString(2));
                    // Rows are ordered by creator and table, so each table's name is written once,
                    // above its lock-class lines.
                    if (!table.equals(lastTable)) {
                        sb.append("<p><b>").append(HTMLUtil.escape(table)).append("</b></p>");
                        lastTable = table;
                    }
                    // The label key comes from the upper-cased lock class; for example, a class of
                    // "Row" looks up LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL.
                    line(sb, "LOCKING_VIEWER_" + rs.getString(3).toUpperCase() + "_LOCK_COUNT_LABEL", rs.getString(4));
                }
            }
            // lastTable is still null only when the lock query returned no rows.
            if (lastTable == null) {
                sb.append("<p>").append(HTMLUtil.escape(_bundle.getString("LOCKING_VIEWER_NO_LOCKED_TABLES"))).append("</p>");
            }

            heading(sb, "LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING");
            boolean blocks = false;
            try (ResultSet rs = stmt.executeQuery(
                    "select Number, Userid, LockTable from sa_conn_info() where BlockedOn = connection_property('Number')")) {
                while (rs.next()) {
                    blocks = true;
                    sb.append("<p><b>").append(HTMLUtil.escape(_bundle.getFormattedString(
                        "LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL", Integer.valueOf(rs.getInt(1))))).append("</b></p>");
                    line(sb, "LOCKING_VIEWER_DATABASE_USER_LABEL", rs.getString(2));
                    line(sb, "LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL", rs.getString(3));
                }
            }
            if (!blocks) {
                sb.append("<p>").append(HTMLUtil.escape(_bundle.getString("LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS"))).append("</p>");
            }
        }
        return sb.append("</body></html>").toString();
    }

    private void heading(StringBuilder sb, String key)
    {
        sb.append("<h3>").append(HTMLUtil.escape(_bundle.getString(key))).append("</h3>");
    }

    private void line(StringBuilder sb, String labelKey, String value)
    {
        // A null value is shown as the unknown text.
        sb.append("<p>").append(HTMLUtil.escape(_bundle.getString(labelKey))).append(' ')
          .append(HTMLUtil.escape(value == null ? _bundle.getString("LOCKING_VIEWER_UNKNOWN") : value)).append("</p>");
    }

    private String link(String action, String textKey, String tipKey)
    {
        // The href holds the action name, which hyperlinkUpdate compares with COMMIT.
        return "<a href=\"" + action + "\" title=\"" + HTMLUtil.escape(_bundle.getString(tipKey)) + "\">"
             + HTMLUtil.escape(_bundle.getString(textKey)) + "</a>";
    }
}
