package com.sybase.util;

/**
 * The application counter that the viewer sets up and shares with its plug-ins through
 * SCViewerSupport.getAppCounter. No code in the tree reads from it, so it has no members.
 */
public class AppCounter {
}
