package com.sybase.mobilink.plugin;

import com.sybase.mobilink.LDAPServer;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;

import javax.swing.Icon;

/**
 * Item of one LDAP server in its folder.
 */
class LDAPServerBO extends SQLAnyBaseItem
{
    LDAPServerBO(LDAPServerSetBO serverSetBO, LDAPServer server)
    {
        super(server.getName(), serverSetBO);
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_LDAP_SERVER;
    }

    /**
     * Only the name columns have text.
     */
    public String getDisplayName(int column)
    {
        return column <= 1 ? getDisplayName() : "";
    }
}
