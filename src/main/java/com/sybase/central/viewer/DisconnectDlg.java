/*
 * Controls a dialog that lists the open connections and disconnects the ones the user selects. The
 * constructor takes the connection Vector from ScjViewerSupport and sets up the panel's list with
 * three columns: description, name and plug-in. onInitDialog fills one row per connection, and
 * each selection change updates the standard buttons through enableButtons. On OK, each selected
 * row is mapped back to its connection and handed to that connection's provider to disconnect, and
 * then the base class closes the dialog.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DisconnectDlg extends DefaultSCPageController implements
	ScjResourceConstants,
	ListSelectionListener,
	IConstants,
	IHelpConstants {

	private ScjSession _session = null;
	private ScjViewerSupport _viewerSupport = null;
	private SCMultiList _scmultil_list;
	/**
	 * Row i of the list model is built from element i of this Vector, which is what lets onOk
	 * index it by model row number.
	 */
	@SuppressWarnings("unchecked")
	private Vector _connections;

	@SuppressWarnings("unchecked")
	DisconnectDlg(SCDialogSupport dialogSupport, ScjSession session,
				  ScjViewerSupport viewerSupport) {
		super(dialogSupport, new DisconnectDlgJPanel());

		_session = session;
		_viewerSupport = viewerSupport;

		// get the list of open connections
		_connections = viewerSupport.getConnectionList();

		DisconnectDlgJPanel panel = (DisconnectDlgJPanel) getJPanel();
		JLabel label = panel.jlabel_label;
		_scmultil_list = panel.scmultil_list;
		// Multiple-interval selection lets several connections be disconnected with one OK.
		_scmultil_list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		_scmultil_list.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		_scmultil_list.setColumnHeadings(new StringBuffer(ScjSession.getString("STR_DISCONN_DLG_CONN_DESC"))
										 .append(", ").append(ScjSession.getString("STR_DISCONN_DLG_CONN_NAME"))
										 .append(", ").append(ScjSession.getString("STR_DISCONN_DLG_PLUGIN_NAME"))
										 .toString());
		// Headings and widths are both comma-separated strings with one entry per column, three
		// here.
		_scmultil_list.setColumnWidths("175, 175, 175");
		_scmultil_list.setColumnHasIconTextData(0, true);
		_scmultil_list.getScrollPane().setPreferredSize(new Dimension(500, 200));
		label.setText(ScjSession.getString("STR_DISCONN_DLG_LABEL"));
		label.setLabelFor(_scmultil_list);

		_scmultil_list.addListSelectionListener(this);
	}

	public void onInitDialog() {
		// fill the list of connections
		fillConnectionList();
	}

	public void onHelp() {
		_session.showHelpIndex("HELP_DISCONNECTDLG_INDEX", _dialogSupport);
	}

	@SuppressWarnings("unchecked")
	private void fillConnectionList() {
		Enumeration e = null;
		Vector rowVector;
		ScjConnection currentConnection;

		// The listener is detached while the list is cleared, refilled and sorted, so those
		// changes do not call enableButtons; it is called once at the end instead.
		_scmultil_list.removeListSelectionListener(this);
		_scmultil_list.clear();

		// loop through open connections and add a row for each
		// to the list
		for (e = _connections.elements(); e.hasMoreElements();) {

			currentConnection = (ScjConnection) e.nextElement();

			rowVector = new Vector();
			rowVector.addElement(currentConnection.description);
			rowVector.addElement(currentConnection.displayName);
			rowVector.addElement(currentConnection.provider.getDisplayName());

			_scmultil_list.addRowWithIcon(JCOMP_CONNECTION_ICON, rowVector);
		}

		// After this sort, view order can differ from _connections order, which onOk undoes with
		// convertRowIndexToModel.
		_scmultil_list.sort();
		_scmultil_list.addListSelectionListener(this);
		enableButtons();
	}

	/**
	 * Passes one standard-button value to the dialog support when at least one row is selected and
	 * another when none is, so the button state follows the selection.
	 */
	private void enableButtons() {
		if (_scmultil_list.getSelectedRowCount() != 0) {
			_dialogSupport.setEnabledStandardButtons(11);
		} else {
			_dialogSupport.setEnabledStandardButtons(10);
		}
	}

	@SuppressWarnings("unchecked")
	public boolean onOk() {
		ScjConnection disconnectMe;
		// Figure out which rows from the list were selected.
		int[] rows = _scmultil_list.getSelectedRows();
		// Collect the selected connections in reverse order.
		ArrayList disconnectList = new ArrayList();
		// Selected view rows are walked from last to first; for selected rows {0, 2}, the
		// connection for row 2 is collected before the one for row 0.
		for (int i = rows.length - 1; i >= 0; i--) {
			// Transform the selected index of the row in the multi list into
			// the index of that same row in the data model.
			int mdlIndex = _scmultil_list.convertRowIndexToModel(rows[i]);
			disconnectList.add(_connections.elementAt(mdlIndex));
		}

		// Every selected row is resolved to its connection object before any disconnect runs, so
		// all lookups use the selection as it stood when OK was pressed.
		for (int i = 0; i < disconnectList.size(); i++) {
			disconnectMe = (ScjConnection) disconnectList.get(i);
			// Each provider receives the dialog's parent window and the connection's own data
			// object.
			disconnectMe.provider.disconnect((JFrame) _dialogSupport.getJDialog().getParent(), disconnectMe.data);
		}

		// Close the dialog once the selected connections are disconnected.
		return super.onOk();
	}

	public void releaseResources() {
		// remove list selection listener
		_scmultil_list.removeListSelectionListener(this);
		_scmultil_list.releaseResources();
		_session = null;
		_viewerSupport = null;
		_connections = null;
		super.releaseResources();
	}

	////////////////////////////////////////////////////////////////
	// Event handlers
	////////////////////////////////////////////////////////////////

	public void valueChanged(ListSelectionEvent lse) {
		// Only events from the list's own selection model update the buttons.
		if (lse.getSource() == _scmultil_list.getSelectionModel()) {
			enableButtons();
		}
	}
}
// end of DisconnectDlg class
