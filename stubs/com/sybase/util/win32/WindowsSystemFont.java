// Stand-in for the native reader of the Windows system fonts. It is not available here, so
// isInstalled() is false and the callers keep the look and feel's fonts.
package com.sybase.util.win32;

import java.awt.Font;

import javax.swing.UIManager;

public class WindowsSystemFont
{
    public WindowsSystemFont(int fontId)
    {
    }

    public static boolean isInstalled()
    {
        return false;
    }

    /**
     * @return the look and feel's label font, as no system font can be read
     */
    public Font getFont()
    {
        return UIManager.getFont("Label.font");
    }
}
