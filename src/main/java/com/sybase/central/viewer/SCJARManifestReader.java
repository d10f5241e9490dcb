/*
 * Reads plug-in settings from a JAR file's manifest. The startup-class lookup opens the JAR itself
 * and searches the per-entry manifest sections for an entry flagged as the plug-in class. Each
 * other getter passes one fixed attribute key to the shared JARManifestReader. No state is kept
 * between calls, so each call reads the file anew and calls may come in any order.
 */
package com.sybase.central.viewer;

import com.sybase.util.JARManifestReader;

import java.util.Iterator;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/*
 * An utility class to read a set of well known information from a JAR file
 * manifest. The utility class uses the JARManifestReader in com.sybase.util
 * and defines the actual information it will be looking for.
 */
class SCJARManifestReader {

    /*
     * The kinds of attribute we will be looking for in the manifest
     */
    private static final String MANIFEST_CLASS =
        "SybaseCentral-PluginClass";
    private static final String MANIFEST_VERSION =
        "SybaseCentral-RequiredVersion";
    private static final String MANIFEST_PLUGIN_NAME =
        "SybaseCentral-PluginName";
    private static final String MANIFEST_PLUGIN_ID =
        "SybaseCentral-PluginId";
    private static final String MANIFEST_CLASSLOADER_ID =
        "SybaseCentral-ClassloaderId";
    private static final String MANIFEST_ADDITIONAL_JARS =
        "SybaseCentral-AdditionalJARs";

    /**
     * Returns an empty string when the JAR has no manifest or no entry is flagged. Errors from
     * opening or reading the file are thrown to the caller.
     */
    public static String getStartupClassFromJARManifest(String jarFileName) 
	throws Exception {
	String index = "";

        try {
            // Try-with-resources closes the JarFile before either return below runs.
            try (JarFile jarFile = new JarFile(jarFileName)) {
                Manifest manifest = jarFile.getManifest();

                if (manifest != null) {
                    // Only the named per-entry sections from getEntries are scanned, so a flag in
                    // the main section is never found here.
                    for (Iterator it = manifest.getEntries().
                            keySet().iterator(); it.hasNext();) {
                        Object entObj = it.next();
                        Attributes atts = manifest.getAttributes(
                            entObj.toString());
                        Set atset = atts.keySet();

                        if (atset == null) {
                            continue;
                        }

                        for (Iterator it2 = atset.iterator(); 
                                it2 != null && it2.hasNext();) {
                            Object key = it2.next();

                            if (key == null) {
                                continue;
                            }

                            String str = atts.getValue(key.toString());

                            if (str == null) {
                                continue;
                            }

                            // The value is lowercased before comparing, so "True" and "TRUE" both
                            // match, but " true" with a space does not.
                            if (key.toString().equals(MANIFEST_CLASS) &&
                                    str.toLowerCase().equals("true")) {
                                index = entObj.toString();
                                break;
                            }
                        }

                        // A non-empty index means a flagged entry was found, so the outer scan
                        // stops at the first one the iteration reaches.
                        if (index.length() != 0) {
                            break;
                        }
                    }
                }

                // For example, "com/x/Plugin.class" gives clsi 12, and the result is
                // "com.x.Plugin". Without ".class", the name is only converted from slashes to
                // dots.
                int clsi = index.lastIndexOf(".class");
                if (clsi != -1) {
                    return index.replace('/', '.').substring(0, clsi);
                }
                else {
                    return index.replace('/', '.');
                }
            }
        } catch (Exception ex) {
	    throw ex;
        }
    }

    /**
     * Like the getters after it, this returns whatever the shared reader gives for its one fixed
     * key.
     */
    public static String getRequiredViewerVersionFromJARManifest(
	String jarFileName) throws Exception {

        return JARManifestReader.getValueFromManifest(jarFileName,
	    MANIFEST_VERSION);
    }

    public static String getPluginNameFromJARManifest(String jarFileName)
	throws Exception {

        return JARManifestReader.getValueFromManifest(jarFileName,
	    MANIFEST_PLUGIN_NAME);
    }

    public static String getPluginIdFromJARManifest(String jarFileName)
	throws Exception {

        return JARManifestReader.getValueFromManifest(jarFileName,
	    MANIFEST_PLUGIN_ID);
    }

    public static String getClassloaderIdFromJARManifest(
	String jarFileName) throws Exception {

        return JARManifestReader.getValueFromManifest(jarFileName,
	    MANIFEST_CLASSLOADER_ID);
    }

    public static String getAdditionalJARsFromJARManifest(
	String jarFileName) throws Exception {

        return JARManifestReader.getValueFromManifest(jarFileName,
	    MANIFEST_ADDITIONAL_JARS);
    }
}
