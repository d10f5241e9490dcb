package com.sybase.saisqlplugin;

import com.sybase.util.Fortify;
import com.sybase.util.SQLUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybOptionPane;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;

/**
 * Plan viewer for UltraLite. It fetches a text plan with SELECT EXPLANATION on the connection's
 * worker thread, and only when the user asks.
 */
class ULPlanViewer extends SAPlanViewer
{
    private String        _sql;
    private SybButton     _getPlan = null;
    private SQLException  _planException;
    private String        _commandDelimiter;

    /*-----------------------------------------------------------------+
    | CLASS CONSTRUCTION                                               |
    +-----------------------------------------------------------------*/

    /**
     * Construct a ULPlanViewer object.
     *
     * @param conn  The connection on which the plan is required.
     */

    ULPlanViewer(ISQLConnection conn)
    {
        // Passes no owner. The UI is built lazily in getComponent.
        super(null, conn);
    } // constructor

    /*-----------------------------------------------------------------+
    | "ISQLPlanViewer" OVERRIDES                                       |
    +-----------------------------------------------------------------*/

    /**
     * Returns the JComponent
     *
     * @return The JComponent
     */

    public JComponent getComponent()
    {
	// The panel is built once and reused on later calls.
	if (_container == null) {
	    //
	    // For the PlanViewer Panel get componants, layout and
	    // listen for user actions.
	    //
	    _container  = new JPanel(new GridBagLayout());
	    _getPlan    = new SybButton(_bundle.getString("GET_PLAN"));

	    // Starting with the button disabled stops plan requests before a connection exists.
	    if (!_connection.isConnected())
		_getPlan.setEnabled(false);
	    _getPlan.addActionListener(this);

	    // F5 and Shift+F5 anywhere in the window trigger "Get Plan".
	    final InputMap input = _getPlan.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
	    input.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "getPlan");
	    input.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, KeyEvent.SHIFT_MASK), "getPlan");
	    _getPlan.getActionMap().put("getPlan", new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
		    ULPlanViewer.this.actionPerformed(e);
		}
	    });

	    _text = new MyTextArea();
	    JScrollPane scrollPane = new JScrollPane(_text);

	    _container.add(_getPlan,
			   new GridBagConstraints(0, 0, 1,
						  1, 1.0, 0.0, GridBagConstraints.LINE_END,
						  GridBagConstraints.NONE,
						  new Insets(0, 0, 10, 0), 0, 0));
	    _container.add(scrollPane,
			   new GridBagConstraints(0, 1, 1,
						  1,
						  1.0, 1.0, GridBagConstraints.LINE_START,
						  GridBagConstraints.BOTH,
						  new Insets(0, 0, 0, 0), 0, 0));
	}

	return _container;
    } // getComponent()

    /**
     * Sets the SQL whose plan is retrieved when the user asks for it.
     *
     * @param  sql The SQL to be analyzed.
     */

    public void showPlan(String sql)
    {
	_sql = sql;
    } // showPlan()

    /**
     * Retrieves the plan on the worker thread and shows it in the text area.
     */

    private void showPlan()
    {
	// The delimiter is read here on the calling thread, before the worker runs. run() uses it to
	// pick the last statement out of _sql.
	_commandDelimiter = ULISQLPlugin.getPlugin().getStringPreference(_connection, "commandDelimiter");
	
	try {
	    // The true argument presumably makes this call wait. The results are read right after, and
	    // run() fills either _savedPlan or _planException.
	    _connection.executeOnWorkerThread(this, true);

	    if (_savedPlan != null) {
		_text.setText(_savedPlan);
		_text.setCaretPosition(0);
	    }
	    else {
		// Reached when run() caught an SQLException. getPlan can also return null after running
		// out of memory. In that case _planException is null and this line throws
		// NullPointerException.
		_text.setText(_bundle.getFormattedString("NO_PLAN",
		    _planException.getLocalizedMessage()));
	    }
	}
	catch (Exception e) {
	    // Runtime errors propagate. Only checked exceptions from the worker become the
	    // retrieval-error dialog.
	    if (e instanceof RuntimeException)
		throw ((RuntimeException)e);
	    SybOptionPane.showMessageDialog((JFrame)SwingUtilities.getWindowAncestor(_container),
					    _bundle.getString("PLAN_RETRIEVAL_ERROR"),
					    _bundle.getString("ISQL_CAPTION"),
					    1);
	}
    } // showPlan()

    /**
     * Load the text of a query plan from a file.
     *
     * @param  file The file that contains the saved query plan.
     * @return Success (true) or failure (false).
     */

    public boolean loadPlan(File file)
	throws IOException
    {
	boolean success = false;
	StringBuilder sb;
	BufferedReader in = null;

	// Clearing the SQL means a later Get Plan will beep unless new SQL is supplied.
	_sql = null;
	Window editor = SwingUtilities.getWindowAncestor(_container);

	try {
	    String line;

	    _text.setText(_bundle.getString("WORKING"));
	    editor.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	    editor.repaint();

	    try {
		// TODO: use saved encoding type
		sb = new StringBuilder();
		in = new BufferedReader(new InputStreamReader(
			new FileInputStream(file)));

		// readLine drops the line terminators, so a multi-line file is shown as one run-on line.
		// The platform default charset is used.
		while ((line = in.readLine()) != null) {
		    sb.append(line);
		}

		_text.setText(sb.toString());
		success = true;
	    }
	    finally {
		if (in != null) {
		    try {
			in.close();
		    }
		    catch (IOException e) {
		    }
		    in = null;
		}
	    }
	}
	finally {
	    // The wait cursor is reset even if reading fails. The IOException still reaches the
	    // caller.
	    editor.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	return success;
    } // loadPlan()

    /**
     * Run the thread that retrieves the query plan.
     */

    public void run()
    {
	String s = getLastSQLStatement(_sql, _commandDelimiter);

	// Both results are cleared first, so a stale plan or error from an earlier run cannot leak
	// into this one.
	_savedPlan = null;
	_planException = null;

	try {
	    _savedPlan = getPlan(s);
	}
	catch (SQLException e) {
	    _planException = e;
	}
    } // run()

    /*-----------------------------------------------------------------+
    | PROTECTED METHODS                                                |
    +-----------------------------------------------------------------*/

    /**
     * Get a ULTRALITE query plan for an SQL statement.
     *
     * @param  sql The statement that is to be analyzed.
     * @return The plan, in ULTRALITE format.
     * @throws SQLException
     */

    private String getPlan(String sql)
	throws SQLException
    {
	// The stage records how far the query got, and is reported only if memory runs out.
	int stage = 0;
    	String plan_str = null;

    	try {
	    Statement plan_stmt = null;
	    ResultSet plan_rs = null;

	    StringBuilder cmd = new StringBuilder();
	    cmd.append("SELECT EXPLANATION(");
	    // The statement is sent as a quoted SQL string literal, so it is analyzed, not executed.
	    cmd.append(SQLUtils.toSQLString(sql));
	    cmd.append(')');

    	    try {
    		stage = 1;
    		plan_stmt = _connection.getJDBCConnection().createStatement(
    			ResultSet.TYPE_FORWARD_ONLY,
	    		ResultSet.CONCUR_READ_ONLY);

    		stage = 2;
    	        plan_rs = Fortify.checkedExecuteQuery(plan_stmt, cmd.toString());

    		stage = 3;
	        // The result of next() is ignored. An empty result makes getString throw SQLException,
	        // which becomes _planException.
	        plan_rs.next();

	        stage = 4;
	        plan_str = plan_rs.getString(1);
    	    }
    	    finally {
    		// Close errors are swallowed so they cannot hide the original failure or the plan.
    		stage = 5;
    	        if (plan_rs != null) {
    	      	    try {
		        plan_rs.close();
		    }
		    catch (SQLException e) {
		    }
		    plan_rs = null;
    	        }

    		stage = 6;
    	        if (plan_stmt != null) {
		    try {
    	      	        plan_stmt.close();
    		    }
    		    catch (SQLException e) {
    		    }
    	        }
    	    }
	}
	catch (OutOfMemoryError e) {
	    // On OutOfMemoryError the plan stays null and no exception reaches the caller.
	    System.out.println("*** handlePlan was in state " + stage + " when it ran out of memory");
	}

        return plan_str;
    } // getPlan()

    /*-----------------------------------------------------------------+
    | IPrinting interface                                              |
    +-----------------------------------------------------------------*/

    /**
     * Determines whether or not printing is supported.
     *
     * @return true Printing is supported.
     */

    public boolean supportsPrinting() 
    {
	return true;
    }	// supportsPrinting()

    /**
     * Print the query plan.
     */

    public void print()
    {
	if (_savedPlan != null)
	    printTextPlan();
    } // print()

    /*-----------------------------------------------------------------+
    | "IOPTIONSDIALOG" INTERFACE                                       |
    +-----------------------------------------------------------------*/

    /**
     * Returns a boolean indicating whether an options dialog can be shown.
     *
     * @return false Not supported.
     */

    public boolean hasOptionsDialog()
    {
	return false;
    } // hasOptionsDialog()

    /**
     * Changes the plugin preferences.
     *
     * @return false Not supported.
     */

    public boolean showOptionsDialog(Frame parent)
    {
	return false;
    } // showOptionsDialog()

    /*-----------------------------------------------------------------+
    | "ACTIONPERFORMED" OVERRIDES                                      |
    +-----------------------------------------------------------------*/

    /**
     * Called when the user presses the "Get Plan" button.
     *
     * @param  evt The click event.
     */

    public void actionPerformed(ActionEvent evt)
    {
	// SQL queued through _newSQL takes effect only when the user asks for a plan.
	if (_newSQL != null) {
	    _sql = _newSQL;
	    _newSQL = null;
	}

	// Empty or missing SQL only beeps. No query is issued.
	if ((_sql == null) || (_sql.length() == 0))
	    Toolkit.getDefaultToolkit().beep();
	else
	    showPlan();
    } // actionPerformed()

    /**
     * Displays the plan viewer help.
     */

    public void showHelp()
    {
        LocalHelpManager.showHelp(SwingUtilities.getWindowAncestor(_container),
                                  "HELP_SAIP_UL_PLAN");
    }	// showHelp

    /*-----------------------------------------------------------------+
    | MISCELLANEOUS INTERNAL METHODS                                   |
    +-----------------------------------------------------------------*/

    /**
     * Tests if debugging is enabled.
     *
     * @return True if debgging is enabled, false otherwise.
     */

    private static boolean dbgEnabled()
    {
	return false;
    } // dbgEnabled()

} // class ULPlanViewer
