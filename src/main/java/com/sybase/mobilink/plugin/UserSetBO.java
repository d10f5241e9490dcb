/*
 * Folder item listing every MobiLink user of one database. Opening it creates a UserBO child for
 * each user in the database's UserSet. The constructor registers the folder as a project listener,
 * and releaseResources removes it. While the folder is open, a "users added or removed" event for
 * its own database triggers a refresh, and all other project events are ignored. Commands cover
 * selecting the database, running the new-user wizard and showing help, and all others go to the
 * provider.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.mobilink.MLException;
import com.sybase.mobilink.Project;
import com.sybase.mobilink.User;
import com.sybase.mobilink.UserSet;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * The parent whose refresh is called after UserBO changes a user's authentication policy.
 */
class UserSetBO extends SQLAnyBaseContainer
                implements Project.ProjectListener
{

    // constants to match table column numbers

    static final int COL_NAME = 1;

    /**
     * Column ids 1 to 7 are the same numbers UserBO.getDisplayName answers for each user row.
     */
    static final int COL_ID = 2;

    static final int COL_COMMIT_STATE = 3;

    static final int COL_PROGRESS = 4;

    static final int COL_LAST_UPLOAD_TIME = 5;

    static final int COL_LAST_DOWNLOAD_TIME = 6;

    /**
     * Filled per row from the user's authentication policy name.
     */
    static final int COL_AUTH_POLICY = 7;

    // parent bo
    private DatabaseBO _databaseBO;

    // the users of the database
    private UserSet _users;

    /**
     * Kept so that releaseResources can unregister this listener from the same project.
     */
    private Project _project;

    // constructor

    UserSetBO(DatabaseBO databaseBO)
    {
        // The localized folder label and the database BO are passed to the base container.
        super(Support.getString("USER_FOLD_FLDR_USERS"), true, databaseBO);

        _databaseBO = databaseBO;
        // The set is kept for the folder's lifetime and reopened on each populate.
        _users = databaseBO.getDatabase().getUsers();

        // initialize table column heading information
        setHeadingInfo(new SQLAnyHeader []
        {
            // User
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_NAME"),
                                     Support.getString("USER_TABP_TBLH_ABRV_NAME"),
                                     COL_NAME, 450),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_ID"),
                                     Support.getString("USER_TABP_TBLH_ABRV_ID"),
                                     COL_ID, 50, true),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_COMMIT_STATE"),
                                     Support.getString
                                     ("USER_TABP_TBLH_ABRV_COMMIT_STATE"),
                                     COL_COMMIT_STATE, 75, true),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_PROGRESS"),
                                     Support.getString("USER_TABP_TBLH_ABRV_PROGRESS"),
                                     COL_PROGRESS, 75, true),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_LAST_UPLOAD_TIME"),
                                     Support.getString
                                     ("USER_TABP_TBLH_ABRV_LAST_UPLOAD_TIME"),
                                     COL_LAST_UPLOAD_TIME, 150),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_LAST_DOWNLOAD_TIME"),
                                     Support.getString
                                     ("USER_TABP_TBLH_ABRV_LAST_DOWNLOAD_TIME"),
                                     COL_LAST_DOWNLOAD_TIME, 150),
            SQLAnyHeader.getInstance(Support.getString("USER_TABP_SORT_MENU_AUTH_POLICY"),
                    Support.getString("USER_TABP_TBLH_ABRV_AUTH_POLICY"),
                    COL_AUTH_POLICY, 150)
        }, new int []
        {
            COL_NAME, COL_ID, COL_AUTH_POLICY
        }, COL_NAME);

        // Registration here must be matched by removeProjectListener in releaseResources, or the
        // project keeps calling a released folder.
        _project = Support.getProjectBO(databaseBO).getProject();
        _project.addProjectListener(this);
    }

    // for internal MobiLink Plugin use: getter methods

    DatabaseBO getDatabaseBO()
    {
        return _databaseBO;
    }

    UserSet getUsers()
    {
        return _users;
    }

    // for MobiLink Plugin: implementations for SQLAnyBaseContainer

    public boolean open()
    {
        // A load failure is shown to the user and returned as false, so callers need not handle
        // the exception.
        if(isOpened())
        {
            return true;
        }

        // populate the bo's folder structure
        try
        {
            populate();
            return true;
        }
        catch(SQLAnyException exc)
        {
            Support.showSQLAnyException(exc);
            return false;
        }
    }

    /**
     * Rereads the whole user set each time it is not yet marked opened.
     */
    public void populate() throws SQLAnyException
    {
        if(isOpened())
        {
            return;
        }

        // Clearing first keeps a refresh from duplicating user rows.
        clearItems();

        try
        {
            _users.open();
            while(_users.hasNext())
            {
                User user = _users.next();
                addItem(new UserBO(this, user));
            }

            // Closed only on success; an MLException skips the close and is rethrown as
            // SQLAnyException.
            _users.close();

        }
        catch(MLException exc)
        {
            throw new SQLAnyException(
                Support.getString("USER_ERRM_LOAD_SET_FAILED"), exc);
        }

        // flag that the items have accurate data
        setOpened(true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    /**
     * Cached after the first build. Id 4006 leads to UserWizard with mode 2 in onCommand.
     */
    public SCMenu getCreationMenu()
    {
        if(_creationMenu != null)
        {
            return _creationMenu;
        }

        _creationMenu = new SQLAnyMenu();

        _creationMenu.addItem(new SQLAnyMenuItem(
            4006,
            MLPluginImageConstants.ICON_NEW_USER,
            Support.getString("USER_TABP_CREA_MENE_USER"),
            Support.getString("CREA_MHNT_NEW_USER")));

        return _creationMenu;
    }

    public SCToolBarButton[] getCreationToolBarButtons()
    {
        if(_creationToolBar != null)
        {
            return (SCToolBarButton[]) _creationToolBar;
        }

        SQLAnyToolBarButton tbb = new SQLAnyToolBarButton(4006,
            MLPluginImageConstants.ICON_NEW_USER,
            Support.getString("CREA_TTIP_NEW_USER"));

        _creationToolBar = new SQLAnyToolBarButton [] { tbb };

        return (SCToolBarButton[]) _creationToolBar;
    }

    /**
     * One list panel titled for users, built once and reused.
     */
    public Object [] getDetailsPanels(JFrame frame)
    {
        if(_detailsPanels != null)
        {
            return _detailsPanels;
        }

        Object panel = Support.createDetailsListPanel(
            Support.getString("TABP_USERS"));

        Object [] result = { panel };

        _detailsPanels = result;

        return result;
    }

    /**
     * Rebuilt on each call. Task 4502 selects the database and 4414 shows user help.
     */
    public SCTaskList [] getSCTaskLists()
    {
        DefaultSCTaskItem goToDatabase = new DefaultSCTaskItem(
            4502,
            MessageText.format(Support.getString("TASK_WORK_WITH_DB"), new Object [] { _databaseBO.getDatabase().getDisplayName() }),
            _databaseBO.getImage(true), null);

        DefaultSCTaskList otherTasks =
                                    ProviderBO.getOtherTaskList(goToDatabase, new DefaultSCTaskItem(
                4414, Support.getString("TASK_HELP_ON_USERS"),
                MLPluginImageConstants.ICON_HELP, null));

        DefaultSCTaskList [] result =
        {
            otherTasks
        };
        return result;
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_USER;
    }

    /**
     * The folder's own row carries only its label, in columns 0 and 1; every other column is "".
     */
    public String getDisplayName(int columnIndex)
    {
        String result = "";

        switch(columnIndex)
        {
            case 0:
            case COL_NAME:
                result = getDisplayName();
                break;
        }
        return result;
    }

    /**
     * Ids 4405 and 4504 go to the provider's own handler, and any other id falls back to its
     * default handling.
     */
    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        switch(command)
        {
            case 4502:
                _databaseBO.select();
                break;
            case 4006:
                UserWizard.showDialog(frame, this, (byte) 2);
                break;
            case 4414:
                Support.showHelpIndex("HELP_ML_USER_TASK", frame);
                break;
            case 4405:
            case 4504:
                Support.getProviderBO().onCommand(frame, command, e, invokedFrom);
                break;
            default:
                Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
        }
    }

    /**
     * Null because a folder of users has no script of its own.
     */
    public String getItemScript()
    {
        // No such thing for a folder of objects
        return null;
    }

    /**
     * The null check makes a second call harmless, since the listener is removed and the field
     * cleared only once.
     */
    public void releaseResources()
    {
        if (_project != null)
        {
            _project.removeProjectListener(this);
            _project = null;
        }
        
        _databaseBO = null;
        _users = null;
        super.releaseResources();
    }

    //----------------------------------------------------------
    // ProjectListener interface
    //----------------------------------------------------------

    public void usersAddedOrRemoved(Project.ProjectEvent event)
    {
        // A folder not yet opened is skipped because its next open loads fresh data anyway.
        if ( isOpened() )
        {
            // Compares DatabaseInfo by identity, so events about other databases in the project do
            // not refresh this folder.
            if ( event.getDatabaseInfo() == _databaseBO.getDatabaseInfo() )
            {
                refresh();
            }
        }
    }

    /**
     * This and the remaining listener methods are intentionally empty, since only user changes
     * affect the list.
     */
    public void agentsAddedOrRemoved(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseAdded(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseModified(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseConnected(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseDisconnected(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseRemoved(Project.ProjectEvent event)
    {
    }

    public void remoteDatabasesAddedOrRemoved(Project.ProjectEvent event)
    {
    }

    public void consolidatedDatabaseRenamed(Project.ProjectEvent event)
    {

    }

    public void mlCmdLineRenamed(Project.ProjectEvent event) 
    {        
    }
}
// EOF UserSetBO
