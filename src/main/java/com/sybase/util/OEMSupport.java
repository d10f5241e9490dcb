package com.sybase.util;

/**
 * What a rebranded (OEM) installation changes. This installation is the standard one: no
 * preferences directory of its own, and the performance data settings are shown.
 */
public class OEMSupport
{
    /**
     * A single shared instance is created eagerly. Callers ask it instead of testing for a
     * rebranded installation.
     */
    private static final OEMSupport _instance = new OEMSupport();

    private OEMSupport()
    {
    }

    public static OEMSupport getOEMSupport()
    {
        return _instance;
    }

    /**
     * @return the directory for the user's preference files, or null for the standard one
     */
    public String getPreferencesFilesDirectory()
    {
        // null tells callers to use the standard location.
        return null;
    }

    public boolean isPerformanceDataUIVisible()
    {
        return true;
    }
}
