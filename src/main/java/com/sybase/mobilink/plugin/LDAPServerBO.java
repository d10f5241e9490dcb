/*
 * Shows one LDAP server as a list item whose columns give its name, search URL and authentication
 * URL, all read from the wrapped LDAPServer.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.LDAPServer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;

import javax.swing.Icon;

/**
 * Item of one LDAP server in its folder.
 */
class LDAPServerBO extends SQLAnyBaseItem
{
    private final LDAPServer _server;

    LDAPServerBO(LDAPServerSetBO serverSetBO, LDAPServer server)
    {
        super(server.getName(), serverSetBO);
        _server = server;
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_LDAP_SERVER;
    }

    /**
     * The name and the URLs; the other columns have no text.
     */
    public String getDisplayName(int column)
    {
        switch (column)
        {
            // COL_NAME cannot be 0, because duplicate case labels would not compile, so column 0
            // and COL_NAME both yield the name.
            case 0:
            case LDAPServerSetBO.COL_NAME:
                return getDisplayName();
            case LDAPServerSetBO.COL_SEARCH_URL:
                return _server.getSearchURL();
            case LDAPServerSetBO.COL_AUTH_URL:
                return _server.getAuthURL();
            default:
                return "";
        }
    }
}
