// Stand-in for the native Windows helper library (shell folders, code pages, work area, window
// handles). The library is not available here, so isInstalled() is false and the callers take
// their non-Windows path; the queries report "not available" (null or 0).
package com.sybase.util.win32;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.Icon;

public final class Win32Util
{
    private Win32Util()
    {
    }

    public static boolean isInstalled()
    {
        return false;
    }

    public static String getApplicationDataFolder()
    {
        return null;
    }

    public static String getPersonalDocumentsFolder()
    {
        return null;
    }

    public static String getAllUsersDocumentsFolder()
    {
        return null;
    }

    public static int getConsoleCodePage()
    {
        return 0;
    }

    public static int getANSICodePage()
    {
        return 0;
    }

    public static String getCharsetNameForCodePage(int codePage)
    {
        return null;
    }

    /**
     * @return the work area of the screen that holds the point, or null when it is not known
     */
    public static Rectangle getWorkArea(int x, int y)
    {
        return null;
    }

    /**
     * @return the native window handle, 0 when there is none
     */
    public static long getHWND(Component window)
    {
        return 0L;
    }

    public static void setForegroundWindow(long hwnd, boolean restore)
    {
    }

    /**
     * @return the icon of the ODBC administrator program, null when there is none
     */
    public static Icon getODBCAdministratorIcon()
    {
        return null;
    }
}
