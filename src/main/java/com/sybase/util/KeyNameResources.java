/*
 * English names of the modifier keys AWT shows in accelerator texts; the base bundle for other
 * locales.
 */
package com.sybase.util;

public class KeyNameResources extends KeyNameResourcesBase
{
    static final Object[][] _contents = {
        {"AWT.shift", "Shift"},
        {"AWT.control", "Ctrl"},
        {"AWT.alt", "Alt"},
        {"AWT.meta", "Meta"},
        {"AWT.altGraph", "Alt Graph"},
    };

    public Object[][] getContents()
    {
        return _contents;
    }
}
