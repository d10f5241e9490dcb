package com.sybase.util;

/**
 * The application counter that SCViewerSupport.getAppCounter hands to plug-ins. No code in the
 * tree uses its members, so it has none.
 */
public class AppCounter {
}
