package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

/**
 * A text with an icon, shown together with the object it stands for.
 */
public class SQLAnyIconTextUserData extends SQLAnyTextUserData {

    /**
     * May be null, in which case the renderers show the text alone.
     */
    private Icon _icon;

    public SQLAnyIconTextUserData(Icon icon, String text, Object userData) {
        super(text, userData);
        _icon = icon;
    }

    public Icon getIcon() {
        return _icon;
    }
}
