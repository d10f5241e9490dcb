package com.sybase.central.viewer;

/**
 * Debug output of the viewer: written to standard error only when the system property
 * "scj.debug" is true.
 */
class DbgScj {

    static void printlnEx(String text) {
        // Read on every call. Any value other than "true" (case ignored) keeps output off.
        if (Boolean.getBoolean("scj.debug")) {
            System.err.println(text);
        }
    }
}
