package com.sybase.util;

import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Reads attributes from the manifest of a JAR file.
 */
public final class JARManifestReader
{
    private JARManifestReader()
    {
    }

    /**
     * @return the main attribute's value, or null when the JAR has no manifest or no such
     * attribute
     */
    public static String getValueFromManifest(String jarFileName, String attributeName) throws Exception
    {
        // try-with-resources closes the JAR even when reading the manifest throws.
        try (JarFile jar = new JarFile(jarFileName)) {
            Manifest manifest = jar.getManifest();
            // getManifest returns null for a JAR without a manifest, so that case is checked
            // before reading attributes.
            return manifest == null ? null : manifest.getMainAttributes().getValue(attributeName);
        }
    }
}
