package com.sybase.central.viewer;

import com.sybase.util.Platform;

class UserPrefRepository extends BaseRepository {
    /**
     * The version number and the 32/64-bit suffix are part of the file name, so each version and
     * each bitness reads its own preferences file.
     */
    private final static int VERSION = 17;
    final static String SC_USER_PREF_REP_NAME = 
        ".scUserPreferences" + Integer.toString(VERSION) + 
             (Platform.is64Bit() ? "_64" : "_32");

    // Opens the repository located in the given rep dir; the user name
    // is not used.
    UserPrefRepository(String repDir, String userName) {
        // repDir is joined directly to the file name, so it must already end with a separator.
        super(true);

        repFilename = repDir + SC_USER_PREF_REP_NAME;
    }
}
