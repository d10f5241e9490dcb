package com.sybase.central.viewer;

import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider3;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class HelpAboutDlg extends DefaultSCPageController
	implements ScjResourceConstants, ActionListener, ListSelectionListener, IConstants {

    private ScjSession _session;
    private ScjViewerSupport _viewerSupport;
    private SCButton _jcb_ok;
    private SCMultiList _scmultil_list;
    private SCTextArea _pluginCopyright;

    HelpAboutDlg(SCDialogSupport dialogSupport, ScjSession sess, ScjViewerSupport vs) {
	super(dialogSupport, new HelpAboutDlgJPanel());

	_session = sess;
	_viewerSupport = vs;

	HelpAboutDlgJPanel panel = (HelpAboutDlgJPanel)getJPanel();
	_scmultil_list = panel.scmultil_list;
	_pluginCopyright = panel.pluginCopyright;
	_jcb_ok = panel.jcb_ok;

	JLabel label = panel.jlabel_icon;
	label.setIcon(SCImageLoader.getImageIcon("helpabout.png", 1006));

	panel.jtexta_1.setText(ScjSession.getString("STR_HELP_ABOUT_COPYRIGHT"));

	label = panel.jlabel_version;
	String s = new StringBuffer(ScjSession.getString("STR_APP_NAME"))
		.append(" ").append(Version.getVersionString()).toString();
	label.setText(s);

	_scmultil_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	_scmultil_list.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	_scmultil_list.setColumnHeadings(new StringBuffer(ScjSession.getString("STR_CONNPROF_PLUGIN"))
	    .append(", ").append(ScjSession.getString("STR_PLUGIN_VERSION")).toString());
	_scmultil_list.setColumnHasIconTextData(0, true);

	String name = null;
	String version = null;

	// Only provider entries that report isLoaded get a row; the others are skipped.
	Enumeration e = _viewerSupport.getProviders().getProviderList();
	while(e.hasMoreElements()) {
	    ProviderEntry pe = (ProviderEntry)e.nextElement();

	    // we only want to display providers that have actually been loaded.
	    if(!pe.isLoaded()) {
		continue;
	    }
	    name = pe.getName();
	    version = pe.getVersion();

	    Vector rowVector = new Vector();
	    // The provider object is stored with the icon and name, so a selected row can be traced
	    // back to it.
	    rowVector.addElement(new SCIconTextUserData(SCImageLoader.getImageIcon(
		"plugin16", 1006),
		name, pe.getProvider()));
	    rowVector.addElement(version);
	    _scmultil_list.addRow(rowVector);
	}

	_scmultil_list.sort();

	_pluginCopyright.setWrapStyleWord(true);

	// Initial column widths are computed on a later pass of the event queue rather than during
	// construction.
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		_scmultil_list.setInitialColumnWidths();
	    }
	});

	_jcb_ok.setText(ScjSession.getString("STR_DLG_OK_BUTTON"));
	// Listeners are attached only after the list is filled and sorted, so filling it triggers no
	// valueChanged calls.
	_jcb_ok.addActionListener(this);
	_scmultil_list.addListSelectionListener(this);
    }

    public void onInitDialog() {
	// Making OK the root pane's default button lets Enter activate it.
	_dialogSupport.getJDialog().getRootPane().setDefaultButton(_jcb_ok);
    }

    public void onHelp() {
	_session.showOnlineBooks(null);
    }

    public void releaseResources() {
	_jcb_ok.removeActionListener(this);
	_scmultil_list.removeListSelectionListener(this);
	_scmultil_list.releaseResources();
	super.releaseResources();
    }

    ////////////////////////////////////////////////////////////////
    // Event handlers
    ////////////////////////////////////////////////////////////////

    public void actionPerformed(ActionEvent ae) {
	if(ae.getSource() == _jcb_ok) {
	    _dialogSupport.closeDialog(true);
	    _dialogSupport.releaseResources();
	}
    }

    public void valueChanged(ListSelectionEvent lse) {
	SCProvider provider = null;

	if(lse.getSource() == _scmultil_list.getSelectionModel()) {
	    _pluginCopyright.setText("");
	    int selRow = _scmultil_list.getSelectedRow();
	    if(selRow < 0) {
		return;
	    }
	    provider = (SCProvider)_scmultil_list.getUserDataAt(selRow, 0);
	    // Only SCProvider3 providers offer getCopyrightMessage.
	    if(provider != null && provider instanceof SCProvider3) {
		String copyright = ((SCProvider3)provider).getCopyrightMessage();
		if(copyright != null) {
		    _pluginCopyright.setText(copyright);
		    // Setting the caret to position 0 keeps the view at the start of the message.
		    _pluginCopyright.setCaretPosition(0);
		}
	    }
	}
    }
}
