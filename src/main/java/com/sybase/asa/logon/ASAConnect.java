/*
 * Loads the native client library once per process and declares native entry points for finding
 * servers, starting and stopping engines and databases, and canonicalizing connection strings.
 * install() looks for the library directory first in the asa.dblib_directory system property. On
 * Windows it then tries the asa.location property or the registry, and otherwise it falls back to
 * the JVM's library path. The static _installed flag records success, so later calls return at
 * once, and isInstalled() triggers install() on demand. The natives are meant to be called once
 * the library is loaded.
 */
package com.sybase.asa.logon;

import com.sybase.util.Fortify;
import com.sybase.util.Platform;
import com.sybase.util.win32.Registry;

import java.io.File;
import java.util.Vector;

public class ASAConnect {

    /**
     * Cleared by disableDBLIBLoading. When false, install marks the class installed without
     * loading anything.
     */
    private static boolean _loadDBLIB = true;
    private static boolean _installed = false;
    /**
     * Base name only: getLibraryName adds "_r" off Windows, and System.mapLibraryName adds the
     * platform's prefix and suffix.
     */
    private static String _DBLibName = "dblib17";
    private static File _file = null;

    /**
     * Has an effect only if called before the first successful install, since install returns
     * early once _installed is set.
     */
    public static void disableDBLIBLoading() {
        _loadDBLIB = false;
    }

    public static void install() {
        if (_installed) {
            // Native components already installed.
            return;
        }

        // If this ASAConnect does not need to use dblib
        // do not attempt to install it.
        if( !_loadDBLIB ) {
            _installed = true;
            return;
        }

        File f = null;
        String dblibLocation = System.getProperty("asa.dblib_directory");

        if (dblibLocation != null) {
            // Tainted data cleansing of dblibLocation
            dblibLocation = Fortify.cleanse(dblibLocation);
            f = new File(dblibLocation);
            // A property naming a missing path or a plain file is ignored, and the directory is
            // guessed instead.
            if (!f.exists() || !f.isDirectory()) {
                dblibLocation = null;
            }
        }

        if (null == dblibLocation) {
            // no asa.dblib_directory property set 
            // try guessing ASA's bin directory
            dblibLocation = guessDBLibDirectory();
        }

        try {
            String libName = getLibraryName();
            // With no directory found, loadLibrary searches java.library.path for the mapped name.
            if (dblibLocation == null) {
                System.loadLibrary(libName);
            } else {
                StringBuffer libPath = new StringBuffer();
                libPath.append(dblibLocation);
                // Adds a separator only when the directory lacks one, so "C:\x" and "C:\x\"
                // produce the same full path.
                if (!dblibLocation.endsWith(File.separator))
                        libPath.append(File.separator);
                libPath.append(System.mapLibraryName(libName));
                System.load(libPath.toString());
            }
            _installed = true;
        }
        catch (UnsatisfiedLinkError ule) {
            // The flag stays false and the error is rethrown, so callers of install and
            // isInstalled see UnsatisfiedLinkError and a later call tries again.
            _installed = false;
            throw ule;
        }
    }

    /**
     * Returns a bin directory under the install location on Windows, or null. On other platforms
     * sb stays empty, so the result is always null there.
     */
    static String guessDBLibDirectory() {
        String location = null;
        File f = null;
        StringBuffer sb = new StringBuffer();
        if( Platform.isWindows() ) {
            // GET LOCATION
            // 1. Get System Property, 2. Read from registry, 3. failure.
            String regLocation = System.getProperty( "asa.location" );
            // The asa.location property takes precedence; the registry is read only when that
            // property is absent and registry access is available.
            if( (regLocation == null) &&
                (Registry.isInstalled()) )
            {
                regLocation = Registry.getValue(
                        0,
                        "SOFTWARE\\SAP\\SQL Anywhere\\17.0",
                        "Location");
            }
            if( regLocation == null || "".equals( regLocation ) ) {
                // leave path as is, no more options
            } else {
                // Tainted data cleansing of regLocation
                regLocation = Fortify.cleanse(regLocation);
                f = new File( regLocation );
                if( (!f.exists()) || (!f.isDirectory())) {
                    // Invalid path, leave path as is, no more options
                    location = null;
                } else {
                    sb.append( regLocation );
                    if( !regLocation.endsWith( File.separator ) ) {
                        sb.append(File.separator);
                    }
                    // Chooses bin64 when Platform reports 64-bit Windows and bin32 otherwise.
                    if( Platform.is64BitWindows() ) {
                        sb.append("bin64\\" );
                    } else {
                        sb.append( "bin32\\" );
                    }
                    f = new File( sb.toString() );
                    // A location without the expected bin subdirectory yields null, not the
                    // location itself.
                    if( (!f.exists()) || (!f.isDirectory())) {
                        // invalid location, leave path as is, no more options
                        sb = null;
                    }
                }
            }
            // else Platform is not windows, so leave 'location' alone.
        }
        // Covers both a failed check, where sb is null, and a path that was never built, where sb
        // is empty.
        if( sb == null || sb.length() == 0 ) {
            location = null;
        } else {
            location = sb.toString();
        }
        return location;
    }


    /**
     * Gives "dblib17" on Windows and "dblib17_r" elsewhere.
     */
    private static String getLibraryName() {
        StringBuffer buffer = new StringBuffer();
        if (Platform.isWindows()) {
            buffer.append(_DBLibName);
        } else {
            buffer.append(_DBLibName);
            buffer.append("_r");
        }

        return buffer.toString();
    }

    /**
     * May throw UnsatisfiedLinkError from install. Once loading is disabled, this reports true.
     */
    public static boolean isInstalled() {
        if (!_installed)
            install();

        return _installed;
    }

    public static native boolean findServers(Vector serverNames,
                                             Vector serverAddresses,
                                             Vector serverInfo);

    public static native boolean shutdownEngine(String ip);

    public static native boolean stopDatabase(String connectString);

    public static native boolean startEngine(String connectString,
                                             String arguments, boolean[] extraCancel)
                                                throws CommException,
                                                       CmdSeqException,
                                                       EngineStartException;

    public static native String getCanonicalConnectionString(String connectString);

    static native String getProperty(int id);

    private static boolean dbgEnabled() {
        return false;
    }

}
