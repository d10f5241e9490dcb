package com.sybase.util;

import com.welredex.helpManager.FactoryHelp;
import com.welredex.helpManager.HelpNotDisplayedException;
import com.welredex.helpManager.HelpNotFoundException;
import com.welredex.helpManager.HelpViewer;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JOptionPane;

/**
 * ASEHelpManager This class encapsulates the use of the HelpViewer class for
 * ASE based products.
 *
 */
public class ASEHelpManager {
    private HelpViewer _dcxHelpViewer = null;

    private String _site = null;

    private String _pathId = null;

    private String _pathVersion = null;

    /**
     * Constructs an ASEHelpManager.
     * 
     * @param site
     *            DCX site.
     * @param pathId
     *            DCX path ID, ie. "sqla".
     * @param pathVersion
     *            DCX path version, ie. "16100".
     */
    public ASEHelpManager(String site, String pathId, String pathVersion) {
	_site = site;
	_pathId = pathId;
	_pathVersion = pathVersion;
    }

    /**
     * _initHelpViewer Instantiate _dcxHelpViewer if needed.
     */
    private void _initHelpViewer(Window w, boolean showError) {
	// The viewer is created lazily and only once. A failed creation leaves it null, so the next
	// call tries again.
	if (_dcxHelpViewer != null) {
	    return;
	}

	try {
	    // Null constructor arguments fall back to defaults here. The version default is built by
	    // concatenating the two strings "17" and "0" into "170".
	    _dcxHelpViewer = FactoryHelp.getDCXHelpViewer(_site == null ? "https://dcx.sap.com" : _site, _pathId == null ? "sqla"
		    : _pathId, _pathVersion == null ? Integer.toString(17) + Integer.toString(0)
		    : _pathVersion);
	} catch (HelpNotFoundException hne) {
	    // When showError is false, as from getHelpIDForSQL, a lookup failure is silent and the
	    // caller only sees the null result.
	    if (showError) {
		JOptionPane.showMessageDialog(w, hne.getLocalizedMessage(), _getWindowTitle(w), JOptionPane.ERROR_MESSAGE);
	    }
	}
    }

    /**
     * _getWindowTitle
     * 
     * @param w
     *            window.
     * @return window title.
     */
    private String _getWindowTitle(Window w) {
	// Starts from an empty title so that the option pane gets "" rather than null for a null
	// window or one that is not a Frame or Dialog.
	String s = "";

	if (w != null) {
	    if (w instanceof Frame) {
		s = ((Frame) w).getTitle();
	    } else if (w instanceof Dialog) {
		s = ((Dialog) w).getTitle();
	    }
	}

	return (s);
    }

    /**
     * showOnlineBooks
     * 
     * @param w
     *            window.
     */
    public void showOnlineBooks(Window w) {
	_initHelpViewer(w, true);

	try {
	    if (_dcxHelpViewer != null) {
		_dcxHelpViewer.showOnlineBook();
	    }
	} catch (HelpNotDisplayedException hnde) {
	    JOptionPane.showMessageDialog(w, hnde.getLocalizedMessage(), _getWindowTitle(w), JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * showHelpIndex shows the help index.
     * 
     * @param keyword
     *            keyword used to filter the help index.
     */
    public void showHelpIndex(String keyword) {
	// Passes a null window, so any error dialog has no parent and an empty title.
	showHelpIndex(keyword, null);
    }

    /**
     * showHelpIndex shows the help index.
     * 
     * @param w
     *            window.
     * @param keyword
     *            keyword used to filter the help index.
     */
    public void showHelpIndex(String keyword, Window w) {
	_initHelpViewer(w, true);

	try {
	    if (_dcxHelpViewer != null) {
		_dcxHelpViewer.showHelpIndex(keyword);
	    }
	} catch (HelpNotDisplayedException hnde) {
	    JOptionPane.showMessageDialog(w, hnde.getLocalizedMessage(), _getWindowTitle(w), JOptionPane.ERROR_MESSAGE);
	}

    }

    /**
     * getHelpIDForSQL returns the help topic ids for the given SQLText.
     * 
     * @param sqlText
     *            SQL script.
     * @return string array containing matching DITA ids in sorted order.
     */
    public String[] getHelpIDForSQL(String sqlText) {
	_initHelpViewer(null, false);

	if (_dcxHelpViewer != null) {
	    return _dcxHelpViewer.getHelpIDForSQL(sqlText);
	} else {
	    // Null means the viewer could not be created, not that there are no matching ids.
	    return null;
	}
    }

    /**
     * releaseResources - cleans up _dcxHelpViewer.
     */
    public void releaseResources() {
	if (_dcxHelpViewer != null) {
	    _dcxHelpViewer.releaseResources();

	    // Clearing the field lets a later call create a fresh viewer instead of using the released
	    // one.
	    _dcxHelpViewer = null;
	}
    }

}
