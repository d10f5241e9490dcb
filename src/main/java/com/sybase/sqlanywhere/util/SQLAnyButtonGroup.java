package com.sybase.sqlanywhere.util;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * Button group of the plug-in's panels.
 */
public class SQLAnyButtonGroup extends ButtonGroup {

    /**
     * Makes the given buttons mutually exclusive.
     */
    public static SQLAnyButtonGroup createButtonGroup(AbstractButton[] buttons) {
        // ButtonGroup lets at most one of its buttons be selected at a time.
        SQLAnyButtonGroup group = new SQLAnyButtonGroup();
        for (AbstractButton button : buttons) {
            group.add(button);
        }
        // Returned so that callers may keep the group.
        return group;
    }
}
