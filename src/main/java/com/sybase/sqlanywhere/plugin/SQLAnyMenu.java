package com.sybase.sqlanywhere.plugin;

import com.sybase.central.DefaultSCMenu3;

/**
 * Menu of the plug-in: a context, creation or sub menu. '&' in the name marks the mnemonic.
 */
public class SQLAnyMenu extends DefaultSCMenu3 {

    public SQLAnyMenu() {
        super();
    }

    public SQLAnyMenu(String name) {
        super(SQLAnyMenuItem.stripMnemonic(name));
        // The index is into the stripped name that super() was given.
        int index = SQLAnyMenuItem.mnemonicIndex(name);
        if (index >= 0) {
            setMnemonicIndex(index);
            // For example, "&file" gives the name "file", index 0 and mnemonic 'F'.
            setMnemonic(Character.toUpperCase(getName().charAt(index)));
        }
    }
}
