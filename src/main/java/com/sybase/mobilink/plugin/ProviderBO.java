/*
 * Serves as the plug-in the viewer loads and as the root folder under which each opened project
 * appears as a ProjectBO. The viewer calls initialize, which keeps the viewer support and sets up
 * Support, then startup, which registers this object as a top-level container; shutdown undoes
 * that registration. Projects are opened through connect, which asks for a directory and a
 * database login and passes both to openProject. Command ids 4405 and 4504 open a project and show
 * help; child items route them here through defaultOnCommand.
 */
package com.sybase.mobilink.plugin;

import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCItem2;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider5;
import com.sybase.central.SCProviderLoader;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.SCViewerSupport4;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.mobilink.MLException;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.io.File;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * The sync plug-in as the viewer loads it, and the root folder of its tree: one ProjectBO for
 * each project opened in this session.
 */
public class ProviderBO extends SQLAnyBaseContainer implements SCProvider5
{
    /** the id the viewer's repository registers the plugin under */
    static final String ID = "MobiLink";

    /**
     * Set in initialize and used by startup and shutdown, so initialize must run first.
     */
    private SCViewerSupport _viewerSupport;

    public ProviderBO()
    {
        super(Support.getString("PLUGIN_NAME"), true, null);
    }

    /**
     * The task list that most folders show: the folder's own tasks, then opening a project and
     * the plugin's help, which the provider carries out.
     */
    static DefaultSCTaskList getOtherTaskList(DefaultSCTaskItem goTo, DefaultSCTaskItem help)
    {
        // The 4405 and 4504 items raise commands that defaultOnCommand forwards to this provider,
        // so any folder using the list gets project opening and help without handling them itself.
        return new DefaultSCTaskList(Support.getString("TASK_OTHER_TASKS"), new DefaultSCTaskItem[]
        {
            goTo, new DefaultSCTaskItem(4405, Support.getString("TASK_OPEN_PROJECT"), MLPluginImageConstants.ICON_PLUGIN, null),
            help, new DefaultSCTaskItem(4504, Support.getString("TASK_HELP_ON_PLUGIN"), MLPluginImageConstants.ICON_HELP, null)
        }, null, true);
    }

    /**
     * Opens a project: the directory it lives in, then its consolidated database. Returns the new
     * project's item, or null when the user cancels or the connection fails.
     */
    ProjectBO openProject(JFrame frame, File directory, AbstractConnectionInfo connectionInfo)
    {
        // Both the project and its single database entry take the directory's name.
        Project project = new Project(directory.getName());
        Project.DatabaseInfo info = new Project.DatabaseInfo(directory.getName(), connectionInfo);
        project.addDatabase(info);
        try
        {
            // The database is added before connecting; if the connection fails the project is
            // dropped and nothing is added to the tree.
            project.reconnectDatabase(info);
        }
        catch (MLException exc)
        {
            Support.showMLException(frame, exc, Support.getString("ERRM_CONNECT_FAILED"));
            return null;
        }
        ProjectBO projectBO = new ProjectBO(this, project, directory);
        addItem(projectBO, true);
        expand();
        return projectBO;
    }

    /**
     * Copy and delete act on the given item and the selection e; the two provider commands are
     * forwarded to this object; any other id is ignored.
     */
    void defaultOnCommand(SQLAnyBaseItem item, JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        switch (command)
        {
            case SCItem.COPY:
                item.copyItems(frame, e);
                break;
            case SCItem.DELETE:
                item.deleteItems(frame, e);
                break;
            case 4405:
            case 4504:
                onCommand(frame, command, e, invokedFrom);
                break;
        }
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        switch (command)
        {
            case 4405:
                connect(frame);
                break;
            case 4504:
                Support.showHelpIndex("HELP_ML_PLUGIN", frame);
                break;
        }
    }

    /**
     * This overload ignores count and calls the int form with invokedFrom 0.
     */
    public void onCommand(JFrame frame, int command, Enumeration e, Object count)
    {
        onCommand(frame, command, e, 0);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    /**
     * There is nothing to load: projects become children only through openProject, so populate
     * just marks the folder opened.
     */
    public void populate() throws SQLAnyException
    {
        setOpened(true);
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_PLUGIN;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_PROJECTS")) };
        }
        return _detailsPanels;
    }

    // SCProvider

    public String getId()
    {
        return ID;
    }

    public String getDisplayVersion()
    {
        return "17.0";
    }

    /**
     * Always accepts initialization; the frame and viewer support go to Support for the rest of
     * the plug-in.
     */
    public boolean initialize(JFrame frame, SCViewerSupport viewerSupport)
    {
        _viewerSupport = viewerSupport;
        Support.init(this, viewerSupport, frame);
        return true;
    }

    public boolean startup(JFrame frame, SCProfile profile, SCProviderLoader loader)
    {
        // The profile is stored in Support, where each getSCProfile of this plug-in reads it.
        Support.setProfile(profile);
        // The newer viewer interface registers with a second argument; older viewers get the
        // one-argument form.
        if (_viewerSupport instanceof SCViewerSupport4)
        {
            ((SCViewerSupport4) _viewerSupport).registerTopLevelContainer(this, this);
        }
        else
        {
            _viewerSupport.registerTopLevelContainer(this);
        }
        return true;
    }

    public boolean isOkToShutdown(JFrame frame)
    {
        return true;
    }

    public void shutdown()
    {
        // Unregisters the same way startup registered, chosen by the same type test.
        if (_viewerSupport instanceof SCViewerSupport4)
        {
            ((SCViewerSupport4) _viewerSupport).unregisterTopLevelContainer(this, this);
        }
        else
        {
            _viewerSupport.unregisterTopLevelContainer(this);
        }
    }

    /**
     * Asks for the project's directory and its consolidated database, and opens the project.
     */
    public void connect(JFrame frame)
    {
        JFileChooser chooser = new JFileChooser();
        // Only directories can be picked, since a project is a directory.
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setDialogTitle(Support.getString("PROJECT_DIRECTORY_DLG_TITLE"));
        if (chooser.showOpenDialog(frame) != JFileChooser.APPROVE_OPTION)
        {
            return;
        }
        File directory = chooser.getSelectedFile();
        // A one-element array lets the anonymous client hand the chosen connection back, as it can
        // only capture effectively final locals.
        AbstractConnectionInfo[] chosen = new AbstractConnectionInfo[1];
        LogonDialogFactory.create(frame, Support.getString("CONNECT_CONS_DB_DLG_TITLE"), null,
                                  new LogonSource[] { new ASADatabaseSource() }, 0, null,
                                  new LogonDialogClient()
                                  {
                                      public boolean handleOK(JDialog dialog, LogonSource source)
                                      {
                                          // Returning true accepts the logon dialog's input as is;
                                          // the connection itself is made later in openProject.
                                          chosen[0] = source.getConnectionInfo();
                                          return true;
                                      }
                                  }, 0, null);
        // chosen[0] stays null unless handleOK ran, so a cancelled login opens nothing.
        if (chosen[0] != null)
        {
            ProjectBO projectBO = openProject(frame, directory, chosen[0]);
            // A failed open returns null and has already shown its error.
            if (projectBO != null)
            {
                projectBO.select();
            }
        }
    }

    public void disconnect(JFrame frame, Object server)
    {
    }

    /**
     * Connection profiles are not supported, so editConnection and restoreConnection do nothing
     * and report false.
     */
    public boolean supportsConnectionProfiles()
    {
        return false;
    }

    public boolean editConnection(JFrame frame, SCProfile profile)
    {
        return false;
    }

    public boolean restoreConnection(JFrame frame, SCProfile profile)
    {
        return false;
    }

    public SCMenu getHelpMenu()
    {
        return null;
    }

    public void onHelpCommand(JFrame frame, int commandId)
    {
    }

    // SCProvider2 - SCProvider5

    public SCMenu getContextExtensionMenu(String[] targetId)
    {
        return null;
    }

    public SCPageController[] getPropertyExtensionPages(SCItem2 item, SCDialogSupport dialog)
    {
        return null;
    }

    public String getCopyrightMessage()
    {
        return Support.getString("PLUGIN_COPYRIGHT");
    }

    public Icon getProviderIcon()
    {
        return MLPluginImageConstants.ICON_PLUGIN;
    }

    /**
     * Connecting is supported and is carried out by connect.
     */
    public boolean supportsConnecting()
    {
        return true;
    }

    public void bottomJComponentVisibilityChanged(boolean hidden)
    {
    }

    public boolean startupCompleted(String[] commandLineArgs)
    {
        return true;
    }

    public String getProviderConnectionsMenuItemText()
    {
        return Support.getString("PLUGIN_CONNECT_MENU");
    }

    public int getProviderHelpMenuCommandId()
    {
        // 4504 makes the viewer's help menu reach onCommand's help case.
        return 4504;
    }
}
