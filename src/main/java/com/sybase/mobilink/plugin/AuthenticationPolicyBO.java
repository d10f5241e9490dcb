/*
 * Represents one authentication policy as an item inside its policy set. It supplies the item's
 * icons, its column text, a cached context menu and its command handling. Open and properties show
 * the properties dialog, and copy and delete go to the matching item operations. Deleting works
 * through each selected policy in order and skips any policy that still has MobiLink users
 * assigned.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCItem4;
import com.sybase.central.SCItem;
import com.sybase.central.SCMenu;
import com.sybase.mobilink.AuthenticationPolicy;
import com.sybase.mobilink.MLException;
import com.sybase.sqlanywhere.plugin.DeleteObjectsDialog;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;
import com.sybase.sqlanywhere.plugin.SQLAnyMenu;
import com.sybase.sqlanywhere.plugin.SQLAnyMenuItem;
import com.sybase.sqlanywhere.util.MessageText;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;

class AuthenticationPolicyBO extends SQLAnyBaseItem {

    private AuthenticationPolicySetBO _policySetBO;
    private AuthenticationPolicy      _policy;


    AuthenticationPolicyBO(AuthenticationPolicySetBO policySetBO, AuthenticationPolicy policy) {
        // The item's name is taken from the policy when the item is built, and the policy is also
        // wrapped in an MLScriptable for the base class.
        super(policy.getName(), policySetBO, new MLScriptable(policy));
        _policySetBO = policySetBO;
        _policy = policy;
    }

    AuthenticationPolicySetBO getAuthenticationPolicySetBO() {
        return _policySetBO;
    }

    AuthenticationPolicy getAuthenticationPolicy() {
        return _policy;
    }

    public Icon getLargeImage() {
        return MLPluginImageConstants.ICON_AUTH_POLICY_L;
    }

    /**
     * The confirmation dialog is shown only when showDialog is true; if the user cancels it,
     * nothing is deleted. Each confirmed policy is deleted in the database and then removed from
     * the tree, unless it still has users.
     */
    public void deleteItems(final JFrame parent, ArrayList items, boolean showDialog) {
        boolean ok = true;
        if (showDialog) {
            ok = DeleteObjectsDialog.showDialog(parent, items);
        }
        if (ok) {
            try {
                for (int i = 0, count = items.size(); i < count; i++) {
                    AuthenticationPolicyBO bo = (AuthenticationPolicyBO) items.get(i);
                    AuthenticationPolicy p = bo.getAuthenticationPolicy();
                    Vector users = p.getMLUsers();
                    // A policy with users is kept, and the error names the policy and its first
                    // user; the loop then goes on to the next item.
                    if (!users.isEmpty()) {
                        Support.showError(parent, MessageText.format(Support.getString("AUTH_POLICY_ERRM_HAS_USERS"), new Object[] { bo.getDisplayName(0), users.get(0) }));
                    } else {
                        p.delete();
                        bo.remove();
                    }
                }
            } catch (MLException e) {
                Support.showMLException(parent, e, Support.getString("AUTH_ERRM_DELETE_FAILED"));
            }
        }
    }

    public Icon getImage(boolean openIcon) {
        return MLPluginImageConstants.ICON_AUTH_POLICY;
    }

    /**
     * Columns 0 and 1 give the name, 2 the primary server and 3 the secondary server, which is
     * null when the wizard stored none. Column 4 gives the failback period as text, so 900 becomes
     * "900", and column 5 gives the failover label. Any other column gives "".
     */
    public String getDisplayName(int columnId) {
        switch (columnId) {
            case 0:
            case 1: {
                return _policy.getName();
            }
            case 2: {
                return _policy.getPrimaryServer();
            }
            case 3: {
                return _policy.getSecondaryServer();
            }
            case 4: {
                return String.valueOf(_policy.getFailbackPeriod());
            }
            case 5: {
                // Any value other than 0 or 1, not only 2, is shown as always.
                switch (_policy.getFailoverToStd()) {
                    case 0:
                        return Support.getString("AUTH_TBLC_NEVER");
                    case 1:
                        return Support.getString("AUTH_TBLC_LDAP_UNAVAILABLE");
                    default:
                        return Support.getString("AUTH_TBLC_ALWAYS");
                }
            }
            default:
                return "";
        }
    }

    public SCMenu getContextMenu(boolean wholeContents, Enumeration selectedItems) {
        // The menu is built on the first call and cached in _contextMenu; later calls return it
        // unchanged and ignore their arguments.
        if (_contextMenu != null) {
            return _contextMenu;
        }
        _contextMenu = new SQLAnyMenu();
        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.COPY, Support.ICON_COPY, Support.getString("AUTH_CTXT_MENU_COPY"), Support.getString("MHNT_COPY")));
        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.DELETE, Support.ICON_DELETE, Support.getString("AUTH_CTXT_MENU_DELETE"), Support.getString("MHNT_DELETE")));
        _contextMenu.addItem(new SQLAnyMenuItem());
        _contextMenu.addItem(new SQLAnyMenuItem(SCItem.PROPERTIES, Support.ICON_PROPERTIES, Support.getString("AUTH_CTXT_MENU_PROPERTIES"), Support.getString("MHNT_PROPERTIES")));
        return _contextMenu;
    }

    public int getEnabledViewerToolBarButtons(Enumeration selectedItems) {
        return 104;
    }

    /**
     * Commands other than open, properties, copy and delete are ignored.
     */
    public void onCommand(JFrame parent, int command, Enumeration selectedItems, int pluginId) {
        switch (command) {
            case SCItem.OPEN:
            case SCItem.PROPERTIES: {
                AuthPolicyProperties.showDialog(parent, this);
                break;
            }
            case SCItem.COPY: {
                copyItems(parent, selectedItems);
                break;
            }
            case SCItem.DELETE: {
                deleteItems(parent, selectedItems);
                break;
            }
        }
    }

    public SCItem4 getDuplicateItem() {
        return this;
    }

    public String getSCItemType() {
        return Support.getString("TBLC_AUTH_POLICY");
    }

    public void releaseResources() {
        _policySetBO = null;
        _policy = null;
        super.releaseResources();
    }

}
