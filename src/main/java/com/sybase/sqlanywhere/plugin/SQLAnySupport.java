package com.sybase.sqlanywhere.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProfile;
import com.sybase.central.SCViewerSupport7;
import com.sybase.sqlanywhere.lang.SQLAnyResourceBundle;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.util.SAHelpManager;

import java.awt.Container;
import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The plug-in's static front end: its strings, the viewer support it was started with, dialogs,
 * errors, help and the polling settings of its profile.
 */
public class SQLAnySupport {

    /** Profile key: "true" or "false", whether folders poll for changes. */
    static final String PROFILE_POLLING_ENABLED = "PollingEnabled";

    /** Profile key: the polling interval in seconds. */
    static final String PROFILE_POLLING_INTERVAL = "PollingInterval";

    /**
     * In seconds; used when the profile has no interval or its value is not an integer.
     */
    static final int DEFAULT_POLLING_INTERVAL = 5;

    /**
     * Loaded once, when the class loads. getString throws MissingResourceException for a key that
     * is not in the bundle.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(SQLAnyResourceBundle.class.getName());

    private static SCViewerSupport7 _viewerSupport;
    private static SAHelpManager _helpManager;

    private SQLAnySupport() {
    }

    /**
     * Called by the provider when the viewer initializes it.
     */
    static void initialize(SCViewerSupport7 viewerSupport) {
        // Must run before any other method here; they all use _viewerSupport without a null check.
        _viewerSupport = viewerSupport;
    }

    public static String getString(String key) {
        return BUNDLE.getString(key);
    }

    public static SCViewerSupport7 getViewerSupport() {
        return _viewerSupport;
    }

    /**
     * @return the dialog support of a dialog owned by the given window (the viewer's frame when it
     *         is neither a frame nor a dialog)
     */
    public static SCDialogSupport createDialogSupport(Window parentWindow) {
        // A dialog is checked first, then a frame; any other window, including null, falls back to
        // the viewer's frame.
        if (parentWindow instanceof JDialog) {
            return _viewerSupport.getDialogSupport((JDialog) parentWindow);
        }
        if (parentWindow instanceof JFrame) {
            return _viewerSupport.getDialogSupport((JFrame) parentWindow);
        }
        return _viewerSupport.getDialogSupport(_viewerSupport.getViewerFrame());
    }

    /**
     * Shows the exception's message, with its cause in the details.
     */
    public static void showSQLAnyException(Container parent, SQLAnyException e) {
        // The message becomes the summary, and the details show the cause when there is one,
        // otherwise the exception itself.
        _viewerSupport.showDetailsErrorDialog(parent, e.getMessage(), (e.getCause() != null) ? e.getCause() : e);
    }

    public static void showDetailsError(SQLAnyException e, String summary) {
        _viewerSupport.showDetailsErrorDialog(_viewerSupport.getViewerFrame(), summary, e);
    }

    public static void setStatusBarMessage(String text) {
        _viewerSupport.setStatusBarMessage(text);
    }

    public static void clearStatusBarMessage() {
        // Setting an empty string clears the status bar.
        _viewerSupport.setStatusBarMessage("");
    }

    public static SAHelpManager getHelpManager() {
        // Created on first use and reused afterwards.
        if (_helpManager == null) {
            _helpManager = new SAHelpManager();
        }
        return _helpManager;
    }

    public static void showHelpIndex(String helpId, SCDialogSupport dialogSupport) {
        getHelpManager().showHelpIndex(helpId, dialogSupport.getJDialog());
    }

    /**
     * @return true unless the profile turns polling off
     */
    public static boolean isPollingEnabled(SCProfile profile) {
        String value = (profile == null) ? null : profile.readString(PROFILE_POLLING_ENABLED);
        // A null profile or a missing key means polling is on. Any value other than "true",
        // ignoring case, turns it off; for example "yes" gives false.
        return (value == null) || Boolean.parseBoolean(value);
    }

    /**
     * @return the polling interval of the profile, in milliseconds
     */
    public static int getPollingInterval(SCProfile profile) {
        String value = (profile == null) ? null : profile.readString(PROFILE_POLLING_INTERVAL);
        int seconds = DEFAULT_POLLING_INTERVAL;
        if (value != null) {
            try {
                // The value is trimmed, so " 10 " reads as 10.
                seconds = Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                seconds = DEFAULT_POLLING_INTERVAL;
            }
        }
        // Seconds to milliseconds; for example, the default 5 gives 5000. Zero or negative values
        // are returned unchanged.
        return seconds * 1000;
    }
}
