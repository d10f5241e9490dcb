/*
 * Loads the plug-in's icons once, as interface constants, through ImageLoader, from resources
 * beside this interface. The _L constants and ICON_AUTH_POLICY_WIZ pass 1002 where the rest pass
 * 1000. The ICON_NEW_ constants are base icons with an overlay added by ImageUtils.addNewOverlay.
 */
package com.sybase.mobilink.plugin;

import com.sybase.util.ImageLoader;
import com.sybase.util.ImageUtils;

import javax.swing.ImageIcon;

/**
 * The images of the sync plug-in. They lie beside this class: NAME16.png for the small
 * images, NAME32.png for the large ones (the _L constants).
 */
interface MLPluginImageConstants
{
    ImageIcon ICON_PROJECT_L = _load("project", 1002);
    ImageIcon ICON_CONSDB = _load("consdb", 1000);
    ImageIcon ICON_REMOTEDB = _load("remotedb", 1000);
    ImageIcon ICON_SYNCMODEL = _load("syncmodel", 1000);
    /**
     * Must stay below ICON_SYNCMODEL. Interface constants are initialized in declaration order,
     * and a simple-name forward reference would not compile.
     */
    ImageIcon ICON_NEW_SYNCMODEL = ImageUtils.addNewOverlay(ICON_SYNCMODEL);
    ImageIcon ICON_USER = _load("mluser", 1000);
    ImageIcon ICON_USER_L = _load("mluser", 1002);
    /**
     * Like the other overlay constants, this reads its base icon, so it must follow ICON_USER.
     */
    ImageIcon ICON_NEW_USER = ImageUtils.addNewOverlay(ICON_USER);
    ImageIcon ICON_LDAP_SERVER = _load("ldapserver", 1000);
    ImageIcon ICON_NEW_LDAP_SERVER = ImageUtils.addNewOverlay(ICON_LDAP_SERVER);
    ImageIcon ICON_AUTH_POLICY = _load("authpolicy", 1000);
    ImageIcon ICON_AUTH_POLICY_L = _load("authpolicy", 1002);
    /**
     * Loads the same name and size as ICON_AUTH_POLICY_L, under a separate constant for wizard
     * use.
     */
    ImageIcon ICON_AUTH_POLICY_WIZ = _load("authpolicy", 1002);
    ImageIcon ICON_SUBSCRIPTION = _load("subscription", 1000);
    ImageIcon ICON_MLCMDLINE = _load("mlcmdline", 1000);
    ImageIcon ICON_CONSTABLE = _load("constable", 1000);
    /**
     * The new-table-mapping icon is the consolidated table icon with the overlay.
     */
    ImageIcon ICON_NEW_TABLE_MAPPING = ImageUtils.addNewOverlay(ICON_CONSTABLE);
    ImageIcon ICON_CONSCOLUMN = _load("conscolumn", 1000);
    ImageIcon ICON_CONSPKEY = _load("conspkey", 1000);
    ImageIcon ICON_REMCOLUMN = _load("remcolumn", 1000);
    ImageIcon ICON_REMPKEY = _load("rempkey", 1000);
    ImageIcon ICON_BIDIRECTIONAL = _load("bidirectional", 1000);
    ImageIcon ICON_DOWNLOAD_ONLY = _load("downloadonly", 1000);
    ImageIcon ICON_UPLOAD_ONLY = _load("uploadonly", 1000);
    ImageIcon ICON_SYNCDIS = _load("syncdis", 1000);
    ImageIcon ICON_NONE = _load("none", 1000);
    ImageIcon ICON_SCRIPT_VALUE = _load("scriptvalue", 1000);
    ImageIcon ICON_UPLOAD_VALUE = _load("uploadvalue", 1000);
    ImageIcon ICON_ROW_NEW = _load("rownew", 1000);
    ImageIcon ICON_ROW_MODIFIED = _load("rowmodified", 1000);
    ImageIcon ICON_HELP = _load("help", 1000);
    ImageIcon ICON_INFO = _load("info", 1000);
    ImageIcon ICON_ERROR = _load("error", 1000);
    ImageIcon ICON_WARNING = _load("warning", 1000);
    ImageIcon ICON_QUESTION = _load("question", 1000);
    ImageIcon ICON_COPY = _load("copy", 1000);
    ImageIcon ICON_DELETE = _load("delete", 1000);
    ImageIcon ICON_PROPERTIES = _load("properties", 1000);
    ImageIcon ICON_SAVE = _load("save", 1000);
    ImageIcon ICON_BLANK = _load("blank", 1000);
    ImageIcon ICON_PLUGIN = _load("plugin", 1000);

    /**
     * A private static interface method, so it stays out of the interface's public constants and
     * out of implementing classes' API. It passes this interface's class so ImageLoader finds the
     * images beside it.
     */
    private static ImageIcon _load(String name, int size)
    {
        return ImageLoader.getImageIcon(MLPluginImageConstants.class, name, size);
    }
}
