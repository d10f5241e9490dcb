package com.sybase.util;

import java.util.Map;
import java.util.TreeMap;
import java.util.prefs.Preferences;

/**
 * Counts how often features are used. A feature is named by a path of words, for example
 * {"isql", "plugin id", "connect"}. The counts stay in this process; whether the user allows
 * them to be reported is kept as the "send performance data" setting.
 */
public class FeatureTracker
{
    private static final String SEND_KEY = "sendPerformanceData";

    /**
     * Sorted by feature path; every access synchronizes on this map.
     */
    private static final Map<String, Integer> _counts = new TreeMap<String, Integer>();

    protected FeatureTracker()
    {
    }

    public static void increment(String... path)
    {
        // Example: {"isql", "connect"} is counted under "isql/connect".
        String feature = String.join("/", path);
        synchronized (_counts) {
            _counts.merge(feature, 1, Integer::sum);
        }
    }

    /**
     * Counts one start of an application of the given version.
     */
    public static void trackApplicationLaunch(String application, int major, int minor, int patch, int build)
    {
        increment(application, "launch", major + "." + minor + "." + patch + "." + build);
    }

    static boolean isSendingEnabled()
    {
        // Off until the user turns it on.
        return Preferences.userNodeForPackage(FeatureTracker.class).getBoolean(SEND_KEY, false);
    }

    static void setSendingEnabled(boolean enabled)
    {
        Preferences.userNodeForPackage(FeatureTracker.class).putBoolean(SEND_KEY, enabled);
    }
}
