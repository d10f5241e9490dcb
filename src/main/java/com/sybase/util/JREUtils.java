package com.sybase.util;

/**
 * Facts about the running Java runtime.
 */
public final class JREUtils
{
    private JREUtils()
    {
    }

    /**
     * @return whether assistive technologies (a screen reader's bridge) are set to load
     */
    public static boolean isAccessibilityExtensionLoaded()
    {
        String at = System.getProperty("javax.accessibility.assistive_technologies");
        // A property set to blanks only counts as not set.
        return at != null && !at.trim().isEmpty();
    }
}
