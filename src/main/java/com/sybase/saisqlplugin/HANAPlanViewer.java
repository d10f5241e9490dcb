/*
 * Shows an execution plan for the last statement of the current SQL text inside a Swing panel.
 * getComponent builds the panel once: a text card for messages, a table card for plan rows, and a
 * Get Plan/Cancel button pair swapped by a second CardLayout. A Get Plan press goes through
 * handleGetPlan to the private showPlan, which hands this object to the connection's worker
 * thread. run then picks the last statement, and getPlan issues EXPLAIN PLAN under a generated
 * statement name and queries the plan table. The result set and any error come back through the
 * _planResultSet and _planException fields, which showPlan reads once executeOnWorkerThread
 * returns; destroy cancels and releases everything.
 */
package com.sybase.saisqlplugin;

import com.sybase.resultSetTable.ResultSetTable;
import com.sybase.util.Fortify;
import com.sybase.util.SybButton;
import com.sybase.util.SybOptionPane;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import sybase.isql.ISQLConnection;
import sybase.isql.ISQLPlanViewer;

class HANAPlanViewer implements ISQLPlanViewer, Runnable, ActionListener
{
    /**
     * Card names for the two CardLayouts: P and T pick the plan table or the text area, W and C
     * pick the Get Plan or Cancel button.
     */
    private static final String PLAN_CARD = "P";
    private static final String TEXT_CARD = "T";
    private static final String GET_PLAN_CARD = "W";
    private static final String CANCEL_CARD = "C";
    private static PrinterJob   _printerJob = null;
    private static PageFormat   _pageFormat = null;

    private SABundleBase  _bundle;
    private MyTextArea    _text;
    private JPanel        _container;
    private SybButton     _getPlan;
    private SybButton     _cancel;
    private ResultSetTable _rst;
    private CardLayout    _layout;
    private JPanel        _cardPanel;
    private CardLayout    _getCancelPanelLayout;
    private JPanel        _getCancelPanel;
    /**
     * Records the visible card so print can tell whether the plan table is showing.
     */
    private String        _selectedCard;
    /**
     * _sql is the text that gets planned; _newSQL holds text from notifySQLChanged until the next
     * Get Plan press adopts it.
     */
    private String        _sql;
    private String        _newSQL;
    private ISQLConnection _connection;
    private String        _commandDelimiter;
    /**
     * Created on the first request and reused for later ones, and the object handleCancel cancels.
     */
    private Statement     _planStatement;
    /**
     * Written by the worker thread when getPlan fails, and read by showPlan when no result set
     * arrived.
     */
    private SQLException  _planException;
    private HANAPlugin    _plugin;
    private ResultSet     _planResultSet; 

    HANAPlanViewer(HANAPlugin plugin, ISQLConnection connection)
    {
        _bundle = null;
        _text = null;
        _container = null;
        _getPlan = null;
        _cancel = null;
        _rst = null;
        _newSQL = null;
        _planStatement = null;
        _connection = connection;
        _bundle = SABundleBase.getBundle();
        _plugin = plugin;
        // Without a plugin there are no preferences, so ";" is the fallback delimiter.
        if(plugin != null)
            _commandDelimiter = plugin.getStringPreference(connection, "commandDelimiter");
        else
            _commandDelimiter = ";";
    }

    public JComponent getComponent()
    {
        // Built only once; later calls return the same panel. Both buttons start disabled if the
        // connection is closed at build time.
        if(_container == null)
        {
            _container = new JPanel(new BorderLayout());
            _layout = new CardLayout();
            _cardPanel = new JPanel(_layout);
            JPanel jpanel = new JPanel(new GridBagLayout());
            jpanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
            _getPlan = new SybButton(_bundle.getString("GET_PLAN"));
            if(!_connection.isConnected())
                _getPlan.setEnabled(false);
            _getPlan.addActionListener(this);
            _cancel = new SybButton(_bundle.getString("PLAN_VIEWER_CANCEL"));
            if(!_connection.isConnected())
                _cancel.setEnabled(false);
            _cancel.addActionListener(this);
            _getCancelPanelLayout = new CardLayout();
            _getCancelPanel = new JPanel(_getCancelPanelLayout);
            _getCancelPanel.add(_getPlan, "W");
            _getCancelPanel.add(_cancel, "C");
            _getCancelPanelLayout.show(_getCancelPanel, "W");
            jpanel.add(_getCancelPanel, new GridBagConstraints(3, 0, 1, 2, 1.0D, 0.0D, 26, 0, new Insets(0, 10, 0, 0), 0, 0));
            // Binds F5 and Shift+F5 while the window has focus. The bound action's event has the
            // button as its source, so actionPerformed treats a keystroke like a click.
            InputMap inputmap = _getPlan.getInputMap(2);
            inputmap.put(KeyStroke.getKeyStroke(116, 0), "getPlan");
            inputmap.put(KeyStroke.getKeyStroke(116, 1), "getPlan");
            _getPlan.getActionMap().put("getPlan", new AbstractAction() {

                public void actionPerformed(ActionEvent actionevent)
                {
                    HANAPlanViewer.this.actionPerformed(actionevent);
                }
            });
            _rst = new ResultSetTable();
            _rst.setEditable(false);
            _cardPanel.add(_rst, "P");
            _text = new MyTextArea();
            JScrollPane jscrollpane = new JScrollPane(_text);
            _cardPanel.add(jscrollpane, "T");
            _container.add(jpanel, "North");
            _container.add(_cardPanel, "Center");
            // Starts on the empty text card until a plan is fetched.
            selectCard("T");
        }
        return _container;
    }

    /**
     * Only stores the SQL; nothing runs until Get Plan is pressed.
     */
    public void showPlan(String s)
    {
        _sql = s;
    }

    private void showPlan()
    {
        // Fetched before the work starts so the finally block can repaint the same window.
        Window window = SwingUtilities.getWindowAncestor(_container);
        _text.setText(_bundle.getString("WORKING"));
        selectCard("T");
        _getPlan.setEnabled(false);
        _cancel.setEnabled(true);
        _getCancelPanelLayout.show(_getCancelPanel, "C");
        window.repaint();
        // Cleared so a failed request cannot leave an earlier plan in place.
        _planResultSet = null;
        try	{
	        if(!_connection.isConnected())   // protect against someone closing conn while
	        {                                // plan viewer is up.
	            _text.setText(_bundle.getFormattedString("NO_PLAN", _bundle.getString("ERR_CONNECTION_IS_CLOSED")));
	            selectCard("T");
	            return;
		    }
	        
	        // Runs run(), and so getPlan, on the connection's worker thread.
	        _connection.executeOnWorkerThread(this, true);
	        // destroy nulls _container, which is how a viewer closed during the request is
	        // detected here.
	        if(_container == null)  // it is possible to 'destroy' plan viewer
	            return;             // while getting the plan.
	        // No result set means getPlan threw, and _planException holds that cause, including a
	        // cancel or a converted OutOfMemoryError.
	        if(_planResultSet == null)
	        {
	        	_text.setText(_bundle.getFormattedString("NO_PLAN", _planException.getLocalizedMessage()));
	            selectCard("T");
	        } else
	        {
	            _rst.setResultSet(_connection.getJDBCConnection(), _planResultSet);
	            selectCard("P");
	            _container.validate();
	            _rst.requestFocus();
	        }
		} catch (Exception ex) {
        	// Runtime exceptions propagate unchanged; only checked ones become the error dialog.
        	if (ex instanceof java.lang.RuntimeException) {
        		throw (java.lang.RuntimeException) ex;
        	}

        	_text.setText(""); 
        	SybOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(_container),  
                    _bundle.getString("PLAN_RETRIEVAL_ERROR"),
                    _bundle.getString("ISQL_CAPTION"),
                    1);
        	return;
	    } finally {
	    	// Also runs after the early return for a closed connection. It brings the Get Plan
	    	// button back, enabled only if still connected. The null test skips this once destroy
	    	// has cleared the layout.
	    	if (_getCancelPanelLayout != null)  {
		    	_getCancelPanelLayout.show(_getCancelPanel, "W");
		        window.repaint();
		        _getPlan.setEnabled(_connection.isConnected());
	    	}
	    }
        
    }

    public boolean loadPlan(File file) throws IOException
    {
        return false;
    }

    public String getSQL()
    {
        return _sql;
    }

    public boolean hasPlan()
    {
        return _planResultSet != null;
    }

    public void savePlan(File file) throws IOException
    {
    }

    /**
     * Called on the worker thread. A SQLException is parked in a field instead of thrown, because
     * run cannot throw it.
     */
    public void run()
    {
        String s = getLastSQLStatement(_sql, _commandDelimiter);
        try {
        	getPlan(s);
        } catch (SQLException ex) {
        	_planException = ex;
        }
    }

    private void selectCard(String s)
    {
        _layout.show(_cardPanel, s);
        _selectedCard = s;
    }

    /**
     * Returns the last non-empty statement in s, using s1 as the delimiter. Delimiters are matched
     * case-insensitively and ignored inside single quotes; a doubled quote counts as an escaped
     * quote. For example, "a; b;" and "a; b" with ";" give "b". If no delimiter is found, s is returned
     * untrimmed.
     */
    static String getLastSQLStatement(String s, String s1)
    {
        boolean flag = false;
        int i = s1.length();
        String s2 = s;
        int j = s.length();
        int k = 0;
        for(int l = 0; l < j; l++)
        {
            // Each lone quote toggles flag, so delimiters inside a literal such as 'a;b' are
            // skipped.
            if(s.charAt(l) == '\'')
            {
                // A doubled quote steps over its second character and leaves flag unchanged.
                if(l < j - 1 && s.charAt(l + 1) == '\'')
                    l++;
                else
                    flag = !flag;
            }
            if(!flag && s.regionMatches(true, l, s1, 0, i))
            {
                String s3 = s.substring(k, l).trim();
                if(s3.length() != 0)
                    s2 = s3;
                // l jumps to the delimiter's last character and k to the character after it. For
                // "a; b;", k becomes 2 and then 5; the tail after position 5 is empty, so "b"
                // stands.
                k = (l += i - 1) + 1;
            }
        }
        // Text after the last delimiter is the last statement when it is not empty.
        String s3 = s.substring(k).trim();
        // With only empty statements, such as ";;", every piece trims to empty, so the whole input
        // is returned.
        if(k > 0 && s3.length() != 0)
            s2 = s3;

        return s2;
    }

    /**
     * runs EXPLAIN PLAN SET STATEMENT_NAME='...' FOR ...
     * and retrieves plan from EXPLAIN_PLAN_TABLE where Statement_name='...'
     * Stores the resultset into <code>_planResultSet</code>
     * @param sql the statement to explain
     * @throws SQLException 
     */
    private void getPlan(String sql) throws SQLException
    {
    	// Progress marker, reported only if memory runs out.
    	int state;
        state = 0;
        // The previous result set shares _planStatement, so it is closed before the statement runs
        // again.
        closePlanResultSet();
        try
        {

            // The name is unique per millisecond, and the SELECT below reuses it to pick out just
            // this request's rows.
            String stmtName = "dbisql" + Long.toString(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append("EXPLAIN PLAN SET STATEMENT_NAME='");
            sb.append(stmtName);
            sb.append("' FOR ");
            sb.append(sql);
            state = 1;
            if(_planStatement == null ) {
            	_planStatement = _connection.getJDBCConnection().
            		createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY,java.sql.ResultSet.CONCUR_READ_ONLY);
            }
            state = 2;
            
            Fortify.checkedExecute(_planStatement, sb.toString());
            sb.setLength(0);
            sb.append("SELECT OPERATOR_NAME,OPERATOR_DETAILS,EXECUTION_ENGINE,SCHEMA_NAME,");
            sb.append("TABLE_NAME,TABLE_TYPE,TABLE_SIZE,OUTPUT_SIZE,SUBTREE_COST,");
            sb.append("OPERATOR_ID,PARENT_OPERATOR_ID,LEVEL,POSITION,HOST,PORT ");
            sb.append("FROM EXPLAIN_PLAN_TABLE WHERE STATEMENT_NAME='");
            sb.append(stmtName);
            sb.append('\'');
            state = 3;
            
            // The result set stays open for display and is closed on the next request or by
            // destroy.
            _planResultSet = Fortify.checkedExecuteQuery(_planStatement, sb.toString());
        }
        catch (OutOfMemoryError oome) {
        	System.out.println("*** handlePlan was in state " + state + " when it ran out of memory");
        	throw new SQLException(oome.getLocalizedMessage(), oome);
        }
    }

    public boolean supportsPrinting()
    {
        return true;
    }


    /**
     * Prints only while the plan table is the visible card; on the text card nothing happens.
     */
    public void print()
    {      
        if(_selectedCard.equals("P")) {        
            _rst.print(true);
        }
    }

    public boolean supportsHelp()
    {
        return false;
    }

    public void showHelp()
    {
    }

    /**
     * Close errors are ignored because the set is discarded either way.
     */
    private void closePlanResultSet()
    {
        if(_planResultSet != null)
        {
            try
            {
                _planResultSet.close();
            }
            catch(SQLException sqlexception) { }
            _planResultSet = null;
        }
    }

    public void destroy()
    {
        // Cancels first, so a statement still running on the worker thread stops before its result
        // set and statement are closed. Nulling _container afterwards is what showPlan checks.
        handleCancel();
        closePlanResultSet();
        if(_planStatement != null)
        {
            try
            {
                _planStatement.close();
            } catch(SQLException sqlexception) { }
            _planStatement = null;
        }
        _connection = null;
        _plugin = null;
        if(_text != null)
        {
            _container.remove(_text);
            _text = null;
        }
        if(_rst != null)
        {
            _container.remove(_rst);
            _rst.destroy();
            _rst = null;
        }
        _getCancelPanelLayout = null;
        _getCancelPanel = null;
        _layout = null;
        _cardPanel = null;
        _container = null;
    }

    public boolean hasOptionsDialog()
    {
        return false;
    }

    public boolean showOptionsDialog(Frame frame)
    {
        return false;
    }

    public void actionPerformed(ActionEvent event)
    {
        Object object = event.getSource();
        if(object == _getPlan)
            handleGetPlan();
        else
        if(object == _cancel)
            handleCancel();
    }

    /**
     * Cancel is disabled until showPlan's finally block switches back to Get Plan, so further
     * clicks do nothing. Cancel errors are ignored.
     */
    private void handleCancel()
    {
        if(_cancel != null)
            _cancel.setEnabled(false);
        if(_planStatement != null)
            try {
				_planStatement.cancel();
			} catch (SQLException ex) {
				/* ignore */
			}
    }

    private void handleGetPlan()
    {
        // Refuses to queue a plan request behind other work on the same connection.
        if(_connection.isBusy())
        {
            SybOptionPane.showMessageDialog((JFrame) SwingUtilities.getWindowAncestor(_container),  
                    _bundle.getString("CONNECTION_BUSY"),
                    _bundle.getString("ISQL_CAPTION"),
                    1);
            return;
        }
        // Picks up text reported by notifySQLChanged since the last request.
        if(_newSQL != null)
        {
            _sql = _newSQL;
            _newSQL = null;
        }
        // Null or empty SQL only beeps, so no EXPLAIN with an empty statement is ever sent.
        if(_sql == null || _sql.isEmpty())
        {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        if(_plugin != null)
            _plugin.getISQLHost().addSQLToHistory(_connection, _sql);   // put into history
        showPlan();
    }

    /**
     * Deferred, so a plan already on screen keeps its original SQL until Get Plan is pressed
     * again.
     */
    public void notifySQLChanged(String s)
    {
        _newSQL = s;
    }

    /**
     * @return <code>true</code> turns on more assertions and debugging,
     *          <code>false</code> for production code
     */
    private static boolean dbgEnabled() {
        return false;
    }
	
	/**
	 * Plan files are neither opened nor saved; loadPlan returns false and savePlan does nothing.
	 */
	public boolean canOpenPlanFiles() {
		
		return false;
	}
	public boolean canSavePlanFiles() {
		
		return false;
	}
}
