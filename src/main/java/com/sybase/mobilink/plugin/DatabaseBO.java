package com.sybase.mobilink.plugin;

import com.sybase.central.SCProfile;
import com.sybase.logon.AbstractConnectionInfo;
import com.sybase.mobilink.Database;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseContainer;
import com.sybase.sqlanywhere.util.SQLAnyException;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JFrame;

/**
 * Folder of one connected consolidated database: its users, LDAP servers and authentication
 * policies.
 */
class DatabaseBO extends SQLAnyBaseContainer
{
    private Project.DatabaseInfo _info;

    private UserSetBO _userSetBO;

    private LDAPServerSetBO _ldapServerSetBO;

    private AuthenticationPolicySetBO _policySetBO;

    DatabaseBO(ConsolidatedDatabaseSetBO databaseSetBO, Project.DatabaseInfo info)
    {
        super(info.getName(), true, databaseSetBO);
        setHeadingInfo(Support.nameHeading());
        _info = info;
    }

    Project.DatabaseInfo getDatabaseInfo()
    {
        return _info;
    }

    Database getDatabase()
    {
        return _info.getDatabase();
    }

    /**
     * The connection info the database is connected with.
     */
    AbstractConnectionInfo getFullConnectionInfo()
    {
        return _info.getConnectionInfo();
    }

    UserSetBO getUserSetBO()
    {
        if (_userSetBO == null)
        {
            _userSetBO = new UserSetBO(this);
        }
        return _userSetBO;
    }

    LDAPServerSetBO getLDAPServerSetBO()
    {
        if (_ldapServerSetBO == null)
        {
            _ldapServerSetBO = new LDAPServerSetBO(this);
        }
        return _ldapServerSetBO;
    }

    AuthenticationPolicySetBO getAuthenticationPolicySetBO()
    {
        if (_policySetBO == null)
        {
            _policySetBO = new AuthenticationPolicySetBO(this);
        }
        return _policySetBO;
    }

    /**
     * A database that was never connected is connected first.
     */
    public void populate() throws SQLAnyException
    {
        if (isOpened())
        {
            return;
        }
        if (getDatabase() == null)
        {
            try
            {
                Support.getProjectBO(this).getProject().reconnectDatabase(_info);
            }
            catch (com.sybase.mobilink.MLException exc)
            {
                throw new SQLAnyException(Support.getString("ERRM_CONNECT_FAILED"), exc);
            }
        }
        clearItems();
        addItem(getUserSetBO());
        addItem(getLDAPServerSetBO());
        addItem(getAuthenticationPolicySetBO());
        setOpened(true);
    }

    public SCProfile getSCProfile()
    {
        return Support.getProfile();
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_CONSDB;
    }

    public Object[] getDetailsPanels(JFrame frame)
    {
        if (_detailsPanels == null)
        {
            _detailsPanels = new Object[] { Support.createDetailsListPanel(Support.getString("TABP_CONTENTS")) };
        }
        return _detailsPanels;
    }

    public void onCommand(JFrame frame, int command, Enumeration e, int invokedFrom)
    {
        Support.getProviderBO().defaultOnCommand(this, frame, command, e, invokedFrom);
    }

    public void releaseResources()
    {
        _info = null;
        _userSetBO = null;
        _ldapServerSetBO = null;
        _policySetBO = null;
        super.releaseResources();
    }
}
