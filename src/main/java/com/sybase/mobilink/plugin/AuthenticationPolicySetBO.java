/*
 * Shows the authentication policies of one database as a folder of AuthenticationPolicyBO items.
 * The items have columns for name, primary and secondary server, failback and standard
 * authentication. populate loads the policies once; later calls return at once while the folder
 * counts as opened. The creation menu, the task list and onCommand share the command ids 4022
 * (policy wizard), 4502 (select the database) and 4426 (help). Any other id goes to the provider's
 * default handling.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCMenu;
import com.sybase.central.SCProfile;
import com.sybase.central.SCTaskList;
import com.sybase.mobilink.AuthenticationPolicy;
import com.sybase.mobilink.AuthenticationPolicySet;
import com.sybase.mobilink.MLException;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.plugin.SQLAnyHeader;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Folder of the authentication policies of one database. Its columns are those that
 * AuthenticationPolicyBO.getDisplayName fills.
 */
class AuthenticationPolicySetBO extends SQLAnyBaseContainer
{
    private DatabaseBO _databaseBO;

    AuthenticationPolicySetBO(DatabaseBO databaseBO)
    {
        super(Support.getString("AUTH_FOLD_FLDR_AUTH_POLICIES"), false, databaseBO);
        _databaseBO = databaseBO;
        // Column numbers 1 to 5 here are the indexes that AuthenticationPolicyBO.getDisplayName is
        // asked for, the same ones AuthPolicyProperties uses.
        setHeadingInfo(new SQLAnyHeader[]
        {
            SQLAnyHeader.getInstance(Support.getString("AUTH_TABP_SORT_MENU_NAME"),
                                     Support.getString("AUTH_TABP_TBLH_ABRV_NAME"), 1, 150),
            SQLAnyHeader.getInstance(Support.getString("AUTH_TABP_SORT_MENU_PRIMARY_SERVER"),
                                     Support.getString("AUTH_TABP_TBLH_ABRV_PRIMARY_SERVER"), 2, 150),
            SQLAnyHeader.getInstance(Support.getString("AUTH_TABP_SORT_MENU_SECONDARY_SERVER"),
                                     Support.getString("AUTH_TABP_TBLH_ABRV_SECONDARY_SERVER"), 3, 150),
            SQLAnyHeader.getInstance(Support.getString("AUTH_TABP_SORT_MENU_FAILBACK"),
                                     Support.getString("AUTH_TABP_TBLH_ABRV_FAILBACK"), 4, 75, true),
            SQLAnyHeader.getInstance(Support.getString("AUTH_TABP_SORT_MENU_STANDARD_AUTH"),
                                     Support.getString("AUTH_TABP_TBLH_ABRV_STANDARD_AUTH"), 5, 150)
        }, new int[] { 1, 2, 3, 4, 5 }, 1);
    }

    DatabaseBO getDatabaseBO()
    {
        return _databaseBO;
    }

    public void populate() throws SQLAnyException
    {
        if (isOpened())
        {
            return;
        }
        // Clearing first keeps a reload from doubling the items.
        clearItems();
        AuthenticationPolicySet policies = _databaseBO.getDatabase().getAuthenticationPolicies();
        try
        {
            // Each row becomes one item, in the order the set returns it. A failure at open or at
            // any row is rethrown as a SQLAnyException before setOpened, so the folder stays
            // unopened and keeps whatever items were added by then.
            policies.open();
            while (policies.hasNext())
            {
                AuthenticationPolicy policy = policies.next();
                addItem(new AuthenticationPolicyBO(this, policy));
            }
        }
        catch (MLException exc)
        {
            throw new SQLAnyException(Support.getString("AUTH_ERRM_LOAD_SET_FAILED"), exc);
        }
        finally
        {
            try
            {
                // An exception from close is swallowed here, so it neither replaces the load error
                // being thrown nor fails a load that succeeded.
                policies.close();
            }
            catch (MLException ignored)
            {
                // the statement is given up either way
            }
        }
        // The folder is marked opened only after every row has loaded, so a failed load is
        // attempted again on the next call.
        setOpened(true);
    }

    /**
     * The policies, whatever the selection type: the folder holds nothing else.
     */
    public Iterator getItems(int itemSelectionType) throws SQLAnyException
    {
        open();
        // Collections.list copies the items into a list, so the iterator walks a snapshot taken
        // now rather than the live enumeration.
        return Collections.list(getItems()).iterator();
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public SCMenu getCreationMenu()
    {
        // The menu is built on first request and reused after that. Its one item carries command
        // 4022, which onCommand answers with the policy wizard.
        if (_creationMenu == null)
        {
            _creationMenu = new SQLAnyMenu();
            _creationMenu.addItem(new SQLAnyMenuItem(4022, MLPluginImageConstants.ICON_AUTH_POLICY,
                                                     Support.getString("AUTH_TABP_CREA_MENE_AUTH_POLICY"),
                                                     Support.getString("CREA_MHNT_NEW_AUTH_POLICY")));
        }
        return _creationMenu;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_AUTH_POLICIES")) };
        }
        return _detailsPanels;
    }

    public SCTaskList[] getSCTaskLists()
    {
        // A new task list is built on each call, so the first task shows the database's display
        // name as it is now. The tasks carry ids 4502 and 4426, which onCommand handles.
        return new DefaultSCTaskList[]
        {
            ProviderBO.getOtherTaskList(
                new DefaultSCTaskItem(4502, MessageText.format(Support.getString("TASK_WORK_WITH_DB"),
                                                               new Object[] { _databaseBO.getDatabase().getDisplayName() }),
                                      _databaseBO.getImage(true), null),
                new DefaultSCTaskItem(4426, Support.getString("TASK_HELP_ON_AUTH_POLICIES"),
                                      MLPluginImageConstants.ICON_HELP, null))
        };
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_AUTH_POLICY;
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        // The ids here must match those given to the creation menu and the task items.
        switch (command)
        {
            case 4022:
                AuthPolicyWizard.showDialog(frame, this);
                break;
            case 4502:
                _databaseBO.select();
                break;
            case 4426:
                Support.showHelpIndex("HELP_ML_AUTH_POLICY_TASK", frame);
                break;
            default:
                // Any other id is passed, with the same arguments, to the provider's default
                // handling.
                Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
        }
    }

    public String getItemScript()
    {
        return null;
    }

    public void releaseResources()
    {
        // Dropping the reference before the base class releases its own lets the database item go.
        // After this, code in the folder that uses the database item would meet null.
        _databaseBO = null;
        super.releaseResources();
    }
}
