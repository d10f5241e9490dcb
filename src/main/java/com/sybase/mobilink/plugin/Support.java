package com.sybase.mobilink.plugin;

import com.sybase.asa.logon.UltraLiteConnectionInfo;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCProfile;
import com.sybase.central.SCViewerDetailsPanel;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.SCViewerSupport2;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.mobilink.MLException;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.util.SQLAnyException;
import com.sybase.util.FileLocator;
import com.sybase.util.Fortify;
import com.sybase.util.SAHelpManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * The static front end of the sync plug-in: its texts, images, profile and preferences, the
 * viewer's frame, help, error messages and dialogs. ProviderBO fills it in when the viewer
 * starts the plugin.
 */
class Support
{
    static final ImageIcon ICON_COPY = MLPluginImageConstants.ICON_COPY;

    static final ImageIcon ICON_DELETE = MLPluginImageConstants.ICON_DELETE;

    static final ImageIcon ICON_PROPERTIES = MLPluginImageConstants.ICON_PROPERTIES;

    static final ImageIcon ICON_SAVE = MLPluginImageConstants.ICON_SAVE;

    static final ImageIcon ICON_BLANK = MLPluginImageConstants.ICON_BLANK;

    // the texts: the base bundle first, then the second bundle
    private static final ResourceBundle[] _bundles =
    {
        ResourceBundle.getBundle("com.sybase.mobilink.plugin.lang.MLResourceBundle"),
        ResourceBundle.getBundle("com.sybase.mobilink.plugin.lang.MLResourceBundle2")
    };

    private static ProviderBO _providerBO;

    private static SCViewerSupport _viewerSupport;

    private static SCProfile _profile;

    private static JFrame _viewerFrame;

    private static SAHelpManager _helpManager;

    static void init(ProviderBO providerBO, SCViewerSupport viewerSupport, JFrame viewerFrame)
    {
        _providerBO = providerBO;
        _viewerSupport = viewerSupport;
        _viewerFrame = viewerFrame;
    }

    static void setProfile(SCProfile profile)
    {
        _profile = profile;
    }

    static String getString(String key)
    {
        for (ResourceBundle bundle : _bundles)
        {
            try
            {
                return bundle.getString(key);
            }
            catch (MissingResourceException exc)
            {
                // try the next bundle
            }
        }
        return key;
    }

    static ProviderBO getProviderBO()
    {
        return _providerBO;
    }

    static SCProfile getProfile()
    {
        return _profile;
    }

    static JFrame getViewerFrame()
    {
        if (_viewerSupport instanceof SCViewerSupport2)
        {
            return ((SCViewerSupport2) _viewerSupport).getViewerFrame();
        }
        return _viewerFrame;
    }

    /**
     * The project that the item belongs to: the nearest ProjectBO among its parents.
     */
    static ProjectBO getProjectBO(SQLAnyBaseItem item)
    {
        SQLAnyBaseItem bo = item;
        while (bo != null && !(bo instanceof ProjectBO))
        {
            bo = bo.getParent();
        }
        return (ProjectBO) bo;
    }

    static boolean getBooleanPreference(SCProfile profile, String key, boolean defaultValue)
    {
        String value = profile == null ? null : profile.readString(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    static void setBooleanPreference(SCProfile profile, String key, boolean value)
    {
        if (profile != null)
        {
            profile.writeString(key, String.valueOf(value));
        }
    }

    static SCDialogSupport createDialogSupport(Component parent)
    {
        Window window = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        if (window instanceof JDialog)
        {
            return _viewerSupport.getDialogSupport((JDialog) window);
        }
        return _viewerSupport.getDialogSupport(window instanceof JFrame ? (JFrame) window : getViewerFrame());
    }

    /**
     * The heading of a folder whose details list shows its children by name.
     */
    static SQLAnyHeader[] nameHeading()
    {
        return new SQLAnyHeader[] { SQLAnyHeader.getInstance(getString("TBLH_GENERIC_COLUMN_NAME"),
                                                             getString("TBLH_GENERIC_COLUMN_NAME"), 0, 200) };
    }

    static Object createDetailsListPanel(String name)
    {
        SCViewerDetailsPanel panel = SCViewerDetailsPanel.getViewerDetailsPanel(SCViewerDetailsPanel.DETAILS_LIST);
        panel.setPanelName(name);
        return panel;
    }

    static void showHelpIndex(String helpId, SCDialogSupport dialogSupport)
    {
        showHelpIndex(helpId, dialogSupport.getJDialog());
    }

    static void showHelpIndex(String helpId, Component parent)
    {
        if (_helpManager == null)
        {
            _helpManager = new SAHelpManager();
        }
        _helpManager.showHelpIndex(helpId, parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent));
    }

    static void showError(String message)
    {
        showError(getViewerFrame(), message);
    }

    static void showError(Component parent, String message)
    {
        JOptionPane.showMessageDialog(parent, message, getString("ERROR_DLG_TITLE"), JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns 0 when the user answers yes.
     */
    static int showQuestionYesNo(String question)
    {
        return JOptionPane.showConfirmDialog(getViewerFrame(), question, getString("QUESTION_DLG_TITLE"),
                                             JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    static void showSQLAnyException(SQLAnyException exc)
    {
        showSQLAnyException(getViewerFrame(), exc);
    }

    static void showSQLAnyException(Component parent, SQLAnyException exc)
    {
        _showDetails(parent, exc.getLocalizedMessage(), exc.getCause() != null ? exc.getCause() : exc);
    }

    static void showMLException(MLException exc, String message)
    {
        showMLException(getViewerFrame(), exc, message);
    }

    static void showMLException(Component parent, MLException exc, String message)
    {
        _showDetails(parent, message, exc);
    }

    private static void _showDetails(Component parent, String message, Throwable cause)
    {
        if (_viewerSupport instanceof SCViewerSupport2)
        {
            ((SCViewerSupport2) _viewerSupport).showDetailsErrorDialog(
                parent instanceof Container ? (Container) parent : getViewerFrame(), message, cause);
        }
        else
        {
            showError(parent, message + "\n" + cause.getLocalizedMessage());
        }
    }

    /**
     * 1 for a device database connection, else 0.
     */
    static byte getConnectionInfoType(AbstractConnectionInfo connectionInfo)
    {
        return (byte) (connectionInfo instanceof UltraLiteConnectionInfo ? 1 : 0);
    }

    /**
     * Starts the query tool on the given connection (or URL) in a process of its own.
     */
    static void openISQL(Window owner, AbstractConnectionInfo connectionInfo, String url, boolean autocommit,
                         byte whichISQL)
    {
        try
        {
            java.io.File exe = FileLocator.findSAExecutable("dbisql");
            Fortify.checkedExec(new String[]
            {
                exe == null ? "dbisql" : exe.getPath(), "-c", url != null ? url : connectionInfo.getConnectionString()
            });
        }
        catch (Exception exc)
        {
            showError(owner, getString("ERRM_CANNOT_OPEN_ISQL") + "\n" + exc.getLocalizedMessage());
        }
    }
}
