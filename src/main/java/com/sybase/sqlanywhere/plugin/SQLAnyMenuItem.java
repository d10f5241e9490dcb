package com.sybase.sqlanywhere.plugin;

import com.sybase.central.DefaultSCMenuItem4;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Menu item of the plug-in's menus. '&' in the name marks the mnemonic. Without an item type
 * the item is a plain menu item; the no-argument form is a separator.
 */
public class SQLAnyMenuItem extends DefaultSCMenuItem4 {

    private boolean _isSelected;

    public SQLAnyMenuItem() {
        super();
    }

    public SQLAnyMenuItem(int commandId, String name, String hint) {
        this(MENU_ITEM, commandId, null, name, hint, null);
    }

    public SQLAnyMenuItem(int commandId, Icon icon, String name, String hint) {
        this(MENU_ITEM, commandId, icon, name, hint, null);
    }

    public SQLAnyMenuItem(int commandId, String name, String hint, KeyStroke accelerator) {
        this(MENU_ITEM, commandId, null, name, hint, accelerator);
    }

    public SQLAnyMenuItem(int commandId, Icon icon, String name, String hint, KeyStroke accelerator) {
        this(MENU_ITEM, commandId, icon, name, hint, accelerator);
    }

    /**
     * @param itemType one of MENU_ITEM, RADIOBUTTON_ITEM and CHECKBOX_ITEM
     */
    public SQLAnyMenuItem(int itemType, int commandId, String name, String hint) {
        this(itemType, commandId, null, name, hint, null);
    }

    public SQLAnyMenuItem(int itemType, int commandId, Icon icon, String name, String hint) {
        this(itemType, commandId, icon, name, hint, null);
    }

    private SQLAnyMenuItem(int itemType, int commandId, Icon icon, String name, String hint,
                           KeyStroke accelerator) {
        super(itemType, stripMnemonic(name), hint, commandId, false, accelerator, mnemonicIndex(name), icon);
        if (mnemonicIndex(name) >= 0) {
            // For example, "Save &as" gives "Save as", index 5 and mnemonic 'A'.
            setMnemonic(Character.toUpperCase(stripMnemonic(name).charAt(mnemonicIndex(name))));
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The state is kept here too, so isSelected() returns what was last set.
        _isSelected = isSelected;
        super.setSelected(isSelected);
    }

    /**
     * @return the check mark of a check box or radio button item, as last set
     */
    public boolean isSelected() {
        return _isSelected;
    }

    /**
     * @return the text without its '&' marker ("&&" stands for a plain '&')
     */
    static String stripMnemonic(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // An '&' followed by another character is dropped and that character kept, so "&&"
            // gives "&". A trailing '&' stays. For example, "A&&B" gives "A&B" and "x&" gives
            // "x&".
            if (c == '&' && i + 1 < text.length()) {
                c = text.charAt(++i);
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * @return the index, in the stripped text, of the character marked by '&', or -1
     */
    static int mnemonicIndex(String text) {
        if (text == null) {
            return -1;
        }
        int removed = 0;
        // The loop stops before the last character, so a trailing '&' marks nothing.
        for (int i = 0; i < text.length() - 1; i++) {
            if (text.charAt(i) == '&') {
                if (text.charAt(i + 1) != '&') {
                    return i - removed;
                }
                // Each "&&" shortens the stripped text by one, so later indexes shift back. For
                // example, "A&&B&C" gives 3, which is 'C' in "A&BC".
                removed++;
                i++;
            }
        }
        return -1;
    }
}
