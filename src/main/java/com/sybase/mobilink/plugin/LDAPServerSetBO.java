/*
 * Shows a database's LDAP servers as a folder whose items form a sortable table with seven
 * columns. The constructor takes the server set from the database node and registers with the
 * project as a listener, and releaseResources undoes that registration. open loads items lazily
 * through populate, which walks the server set and wraps each server in an LDAPServerBO. Once the
 * container is marked opened, later calls return at once. Command 4021, from both the creation
 * menu and the toolbar button, runs the LDAP server wizard; task and help commands go to the
 * database node, the help index or the provider. The creation menu, toolbar and details panels are
 * built on first request and cached in inherited fields.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCToolBarButton;
import com.sybase.mobilink.LDAPServer;
import com.sybase.mobilink.LDAPServerSet;
import com.sybase.mobilink.MLException;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.plugin.SQLAnyToolBarButton;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;

//=============================================================================

class LDAPServerSetBO extends SQLAnyBaseContainer implements Project.ProjectListener
{
    /**
     * Column ids used both in the SQLAnyHeader entries and in the display-order array built in the
     * constructor; they start at 1 and must stay distinct.
     */
    static final int COL_NAME = 1;
    static final int COL_SEARCH_URL = 2;
    static final int COL_ACCESS_DN = 3;
    static final int COL_AUTH_URL = 4;
    static final int COL_USE_TLS = 5;
    static final int COL_TIMEOUT = 6;
    static final int COL_RETRIES = 7;

    /**
     * Owning database node, used for the wizard's database, the task item label and image, and for
     * command 4502; released to null in releaseResources.
     */
    private DatabaseBO _databaseBO;
    /**
     * Server set taken from the database; populate iterates it between open and close and adds one
     * item per server.
     */
    private LDAPServerSet _servers;
    /**
     * Kept so releaseResources can remove this listener from the same project it was added to.
     */
    private Project _project;

    //-------------------------------------------------------------------------

    LDAPServerSetBO(DatabaseBO databaseBO)
    {
        super(Support.getString("LDAP_FOLD_FLDR_LDAP_SERVERS"), true, databaseBO);

        _databaseBO = databaseBO;
        _servers = databaseBO.getDatabase().getLDAPServers();

        // Each header carries a sort-menu label, an abbreviated table heading, its column id and a
        // width; the int array lists all seven ids in the same order as the headers.
        setHeadingInfo(
            new SQLAnyHeader[]
            {
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_NAME"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_NAME"), COL_NAME, 200),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_SEARCH_URL"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_SEARCH_URL"), COL_SEARCH_URL, 200),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_ACCESS_DN"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_ACCESS_DN"), COL_ACCESS_DN, 75),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_AUTH_URL"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_AUTH_URL"), COL_AUTH_URL, 200),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_USE_TLS"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_USE_TLS"), COL_USE_TLS, 10),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_CONN_TIMEOUT"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_CONN_TIMEOUT"), COL_TIMEOUT, 30),
                SQLAnyHeader.getInstance(Support.getString("LDAP_TABP_SORT_MENU_CONN_RETRIES"),
                    Support.getString("LDAP_TABP_TBLH_ABRV_CONN_RETRIES"), COL_RETRIES, 30)
            },
            new int[]
            {
                COL_NAME,
                COL_SEARCH_URL,
                COL_ACCESS_DN,
                COL_AUTH_URL,
                COL_USE_TLS,
                COL_TIMEOUT,
                COL_RETRIES
            },
            COL_NAME
        );

        // Every ProjectListener callback below is empty, so the registration currently matters
        // only in that it must be undone in releaseResources.
        _project = Support.getProjectBO(databaseBO).getProject();
        _project.addProjectListener(this);
    }

    //-------------------------------------------------------------------------
    // Public providers methods
    //-------------------------------------------------------------------------

    DatabaseBO getDatabaseBO()
    {
        return _databaseBO;
    }

    //-------------------------------------------------------------------------

    Vector<String> getLDAPServerNames()
    {
        // Returns an empty vector, not null, when open fails; otherwise names come in item order,
        // one per LDAPServerBO.
        Vector<String> serverNames = new Vector<String>();
        LDAPServerBO serverBO;
        Enumeration servers;

        if (open())
        {
            // The cast holds because populate adds only LDAPServerBO items to this container.
            servers = getItems();
            while (servers.hasMoreElements())
            {
                serverBO = (LDAPServerBO)(servers.nextElement());
                serverNames.add(serverBO.getDisplayName(0));
            }
        }

        return serverNames;
    }

    //-------------------------------------------------------------------------
    // Public SCBaseContainer overrides
    //-------------------------------------------------------------------------

    public boolean open()
    {
        // A failed populate shows the error and returns false without marking the container
        // opened, so the next call tries to load again.
        if (isOpened())
        {
            return true;
        }

        try
        {
            populate();
            return true;
        }
        catch (SQLAnyException ex)
        {
            Support.showSQLAnyException(ex);
            return false;
        }
    }

    public void populate() throws SQLAnyException
    {
        if (isOpened())
        {
            return;
        }

        // Clearing first keeps a reload from duplicating items already added.
        clearItems();

        try
        {
            LDAPServer server;

            // An MLException from open or from iteration is wrapped in a SQLAnyException with a
            // localized message; items added before the failure stay in the list and setOpened is
            // not reached.
            _servers.open();
            while (_servers.hasNext())
            {
                server = _servers.next();
                addItem(new LDAPServerBO(this, server));
            }
        }
        catch (MLException ex)
        {
            throw new SQLAnyException(Support.getString("LDAP_ERRM_LOAD_SET_FAILED"), ex);
        }
        finally
        {
            // close runs whether loading succeeded or failed, and its own MLException is swallowed
            // so it cannot replace the load error being thrown.
            try
            {
                // failures on close are ignored
                _servers.close();
            }
            catch (MLException ignored)
            {
            }
        }
        // Reached only after every server was added, so the container counts as opened only on
        // full success.
        setOpened(true);
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the plugin's profile.
     */
    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the menu used to create new items in this container.
     */
    public SCMenu getCreationMenu()
    {
        // Built once and cached in the inherited field; later calls return the same menu.
        if (_creationMenu != null)
        {
            return _creationMenu;
        }

        _creationMenu = new SQLAnyMenu();

        // Command id 4021 is the one onCommand maps to createLDAPServer; the toolbar button uses
        // the same id.
        _creationMenu.addItem(new SQLAnyMenuItem(4021,
            MLPluginImageConstants.ICON_NEW_LDAP_SERVER,
            Support.getString("LDAP_TABP_CREA_MENE_LDAP_SERVER"),
            Support.getString("CREA_MHNT_NEW_LDAP_SERVER")));

        return _creationMenu;
    }

    //-------------------------------------------------------------------------

    /**
     * Returns an array with all the toolbar buttons that can be used to
     * launch an action on this container (create new items).
     */
    public SCToolBarButton[] getCreationToolBarButtons()
    {
        if (_creationToolBar != null)
        {
            return _creationToolBar;
        }

        // Single button sharing command id 4021 with the creation menu item, cached like the menu.
        _creationToolBar = new SQLAnyToolBarButton[]
        {
            new SQLAnyToolBarButton(4021,
                MLPluginImageConstants.ICON_NEW_LDAP_SERVER,
                Support.getString("CREA_TTIP_NEW_LDAP_SERVER"))
        };

        return _creationToolBar;
    }

    //-------------------------------------------------------------------------

    /**
     * Returns the panels to show when the item is selected.
     */
    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels != null)
        {
            return _detailsPanels;
        }

        // One list panel titled from a resource string, created on first request and then reused.
        _detailsPanels = new Object[]
        {
            Support.createDetailsListPanel(Support.getString("TABP_LDAP_SERVERS"))
        };

        return _detailsPanels;
    }

    //-------------------------------------------------------------------------

    public SCTaskList[] getSCTaskLists()
    {
        // Two task items: 4502, labelled with the database's display name and icon, and 4425 for
        // help; both ids are handled in onCommand.
        DefaultSCTaskList taskList = ProviderBO.getOtherTaskList(
            new DefaultSCTaskItem(4502,
                MessageText.format(
                    Support.getString("TASK_WORK_WITH_DB"),
                    new Object[]
                    {
                        _databaseBO.getDatabase().getDisplayName()
                    }
                ),
                _databaseBO.getImage(true), null
            ),
            new DefaultSCTaskItem(4425,
                Support.getString("TASK_HELP_ON_LDAP_SERVERS"),
                MLPluginImageConstants.ICON_HELP, null
            )
        );

        return new DefaultSCTaskList[] { taskList };
    }

    //-------------------------------------------------------------------------
    // Public SCActionHandler overrides
    //-------------------------------------------------------------------------

    public Icon getImage(boolean small)
    {
        // The small flag is ignored; both sizes get the same icon.
        return MLPluginImageConstants.ICON_LDAP_SERVER;
    }

    //-------------------------------------------------------------------------

    public String getDisplayName(int nameType)
    {
        // Name types 0 and 1 both give the container's own display name from the inherited
        // no-argument method; any other type gives an empty string.
        switch (nameType)
        {
            case 0:
            case 1:
                return getDisplayName();
            default:
                return "";
        }
    }

    //-------------------------------------------------------------------------
    // Other Public methods
    //-------------------------------------------------------------------------

    boolean createLDAPServer(JFrame frame)
    {
        // Returns the wizard's result; onCommand calls this but discards the value.
        return MlLDAPServerWizard.showDialog(frame,
            _databaseBO.getDatabase(), this);
    }

    //-------------------------------------------------------------------------

    public void onCommand(JFrame frame, int commandID, Enumeration enumItems,
        int modifiers)
    {
        // 4021 opens the wizard, 4405 and 4504 go to the provider's onCommand, 4502 selects the
        // database node, 4425 opens help, and all other ids go to the provider's default handler
        // with this container as target.
        switch(commandID)
        {
            case 4021:
                createLDAPServer(frame);
                break;
            case 4405:
            case 4504:
            {
                Support.getProviderBO().onCommand(frame, commandID, enumItems, modifiers);
                break;
            }
            case 4502:
            {
                _databaseBO.select();
                break;
            }
            case 4425:
            {
                Support.showHelpIndex("HELP_ML_LDAP_SERVER_TASK", frame);
                break;
            }
            default:
            {
                Support.getProviderBO().defaultOnCommand(this, frame,
                    commandID, enumItems, modifiers);
            }
        }
    }

    //-------------------------------------------------------------------------

    /**
     * Overridden to return null.
     */
    public String getItemScript()
    {
        // Returns null, so this container supplies no item script.
        return null;
    }

    //-------------------------------------------------------------------------
    // Override of SCActionHandler
    //-------------------------------------------------------------------------
    /**
     * Overridden to remove all references this object holds.
     */
    public void releaseResources()
    {
        // The listener is removed before the project reference is dropped; the null check makes a
        // second call skip this step. Base resources are released last, after this class's fields
        // are cleared.
        if(_project != null)
        {
            _project.removeProjectListener(this);
            _project=null;
        }
        _databaseBO = null;
        _servers = null;
        super.releaseResources();
    }

    //-------------------------------------------------------------------------
    // ProjectListener interface methods
    //-------------------------------------------------------------------------

    public void consolidatedDatabaseAdded(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void consolidatedDatabaseModified(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void consolidatedDatabaseConnected(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void consolidatedDatabaseDisconnected(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void consolidatedDatabaseRemoved(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void agentsAddedOrRemoved(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void remoteDatabasesAddedOrRemoved(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void usersAddedOrRemoved(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void consolidatedDatabaseRenamed(Project.ProjectEvent event)
    {
    }

    //-------------------------------------------------------------------------

    public void mlCmdLineRenamed(Project.ProjectEvent event)
    {
    }
}
