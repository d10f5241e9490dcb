// Stand-in for the native Windows registry access library. The registry does not exist here, so
// isInstalled() is false and the callers take their non-Windows path; reads find nothing.
package com.sybase.util.win32;

import java.util.Vector;

public final class Registry
{
    private Registry()
    {
    }

    public static boolean isInstalled()
    {
        return false;
    }

    /**
     * @param root 0 for the machine-wide hive, 1 for the current user's
     * @return the value, or null when it cannot be read
     */
    public static String getValue(int root, String key, String valueName)
    {
        return null;
    }

    /**
     * @return the names of the key's subkeys: none
     */
    public static Vector<String> enumerateKeys(int root, String key)
    {
        return new Vector<String>();
    }

    /**
     * @return the names of the key's values, or null when the key cannot be read
     */
    public static Vector<String> enumerateValues(int root, String key)
    {
        return null;
    }
}
