/*
 * Finds help documentation and opens it, from a local documentation directory or, failing that,
 * from an online viewer made by FactoryHelp. Construction only resolves the directory. The first
 * show or lookup call creates a viewer and caches it in one of two fields; at most one is ever
 * set. Show calls prefer the local viewer, record the use with FeatureTracker and report display
 * failures in an error dialog. releaseResources clears both fields, so the next call builds a
 * viewer again.
 */
package com.sybase.util;

import com.welredex.helpManager.FactoryHelp;
import com.welredex.helpManager.HelpNotDisplayedException;
import com.welredex.helpManager.HelpNotFoundException;
import com.welredex.helpManager.HelpViewer;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class SAHelpManager {
	private static final String HELP_PREFIX = "sqlanywhere_";
	private static final String DOCUMENTATION_DIR = "documentation";

    private File _helpDir;
    private HelpViewer _helpViewer = null;
    private HelpViewer _dcxHelpViewer = null;

    /**
     * A given directory is kept only if it is absolute, exists and is a directory; otherwise init
     * searches as if none was passed.
     */
    public SAHelpManager(File helpDir) {
    	if (helpDir != null) {
    		if (!helpDir.isAbsolute() || !helpDir.exists() || !helpDir.isDirectory()) {
    			helpDir = null;
    		}
    	}
    	init(helpDir);
    }

    public SAHelpManager() {
    	init(null);
    }

    /**
     * Without a directory, tries the documentation folder two levels above the executable named by
     * sybase.native.executable, e.g. /a/bin/tool gives /a/documentation, then the documentation
     * folder under the SQLANY17 environment variable. If nothing is found, or canonicalisation
     * throws IOException, _helpDir stays null and only the online viewer can be used.
     */
    private void init(File helpDir) {
    	if (helpDir == null) {
	    	String exeName = System.getProperty("sybase.native.executable");
	    	if (exeName != null && !exeName.isEmpty()) {
	    		File exe = new File(exeName);
	    		if (exe.isFile() && exe.exists()) {
	    			File bin = exe.getParentFile();
	    			if (bin != null) {
	    				File root = bin.getParentFile();
	    				if (root != null) {
	    					helpDir = new File(root, DOCUMENTATION_DIR);
			    			if (!helpDir.exists() || !helpDir.isDirectory()) {
			    				helpDir = null;
			    			}
	    				}
	    			}
	    		}
	    	}
    		if (helpDir == null) {
    	    	String sqlanyName = System.getenv("SQLANY17");
    	    	if (sqlanyName != null && !sqlanyName.isEmpty()) {
    	    		helpDir = new File(sqlanyName, DOCUMENTATION_DIR);
    			    if (!helpDir.exists() || !helpDir.isDirectory()) {
    			    	helpDir = null;
    			    }
    	    	}
    		}
    	}
    	if (helpDir != null) {
    		try {
    			_helpDir = helpDir.getCanonicalFile();
    		} catch (IOException e) {		
    		}
    	}
    }

    /**
     * Returns at once if a viewer exists. No directory, or a HelpNotFoundException from the local
     * factory, falls through to the online viewer with version string "170". If that fails too,
     * neither field is set, so the next call retries.
     */
    private void _initHelpViewer(Window parentWindow, boolean showDialog) {
    	if (_helpViewer != null || _dcxHelpViewer != null) {
	    	return;
    	}

		try {
	    	if (_helpDir != null) {
				_helpViewer = FactoryHelp.getHelpViewer(_helpDir.getAbsolutePath(), HELP_PREFIX, Integer.toString(17));
				return;
	    	}
		} catch (HelpNotFoundException e) {
		}
		// Fall back to the online documentation
		try {
			_dcxHelpViewer = FactoryHelp.getDCXHelpViewer(Integer.toString(17) + Integer.toString(0));
		} catch (HelpNotFoundException e) {
			if (showDialog) {
	            JOptionPane.showMessageDialog(parentWindow,
	                    e.getLocalizedMessage(),
	                    _getWindowTitle(parentWindow),
	                    JOptionPane.ERROR_MESSAGE);
			}
		}
	}

    /**
     * Empty for null and for windows that are neither Frame nor Dialog.
     */
    private String _getWindowTitle(Window parentWindow) {
    	String title = "";
    	if (parentWindow != null) {
    		if (parentWindow instanceof Frame) {
    			title = ((Frame)parentWindow).getTitle();
    		} else if (parentWindow instanceof Dialog) {
    			title = ((Dialog)parentWindow).getTitle();
    		}
    	}
    	return title;
    }

    public void showOnlineBooks(Window parentWindow) {
    	String usedLoc = "unknown";
    	_initHelpViewer(parentWindow, true);
		try {
			if (_helpViewer != null) {
				_helpViewer.showOnlineBook();
				usedLoc = "local";
			} else if (_dcxHelpViewer != null) {
				_dcxHelpViewer.showOnlineBook();
				usedLoc = "dcx";
			}
			// Also runs when no viewer could be made, counted under "unknown".
			FeatureTracker.increment("help", usedLoc, "(OnlineBooks)");
		} catch (HelpNotDisplayedException e) {
	        JOptionPane.showMessageDialog(parentWindow,
	                e.getLocalizedMessage(),
	                _getWindowTitle(parentWindow),
	                JOptionPane.ERROR_MESSAGE);
		}
    }

    public void showHelpIndex(String indexWord) {
    	showHelpIndex(indexWord, null);
    }

    public void showHelpIndex(String indexWord, Window parentWindow) {
    	String usedLoc = "unknown";
    	_initHelpViewer(parentWindow, true);
		try {
			if (_helpViewer != null) {
				_helpViewer.showHelpIndex(indexWord);
				usedLoc = "local";
			} else if (_dcxHelpViewer != null) {
				_dcxHelpViewer.showHelpIndex(indexWord);
				usedLoc = "dcx";
			}
			FeatureTracker.increment("help", usedLoc, indexWord);
		} catch (HelpNotDisplayedException e) {
	        JOptionPane.showMessageDialog(parentWindow,
	                e.getLocalizedMessage(),
	                _getWindowTitle(parentWindow),
	                JOptionPane.ERROR_MESSAGE);
		}
    }

    /**
     * -100 gives ERROR_M100 and 100 gives ERROR_100. Integer.MIN_VALUE stays negative when
     * negated, giving ERROR_M-2147483648.
     */
    public static String getHelpIDForError(int errorcode) {
    	String helpID;
    	if (errorcode < 0) {
    		helpID = "ERROR_M" + Integer.toString(-errorcode);
    	} else {
    		helpID = "ERROR_" + Integer.toString(errorcode);
    	}
    	return helpID;
    }

	/**
	 * Never shows a dialog, as there is no window; null when neither viewer exists.
	 */
	public String[] getHelpIDForSQL(String sql) {
    	_initHelpViewer(null, false);
    	if (_helpViewer != null) {
    		return _helpViewer.getHelpIDForSQL(sql);
    	} else if (_dcxHelpViewer != null) {
    		return _dcxHelpViewer.getHelpIDForSQL(sql);
    	}
		return null;
	}

    public void releaseResources() {
    	if (_helpViewer != null) {
			_helpViewer.releaseResources();
			_helpViewer = null;
    	}
    	if (_dcxHelpViewer != null) {
			_dcxHelpViewer.releaseResources();
			_dcxHelpViewer = null;
    	}
    }
}
