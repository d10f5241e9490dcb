package com.sybase.central.viewer;

import com.sybase.util.Platform;

/**
 * The central repository for SC information.
 */
class SCRepository extends BaseRepository {

    /**
     * The SC repository name.
     */
    final static String SC_REP_NAME =
        ".scRepository" +// $NON-NLS-1$
        Integer.toString(17) + Integer.toString(0) + Integer.toString(11) +// $NON-NLS-1$
        (Platform.is64Bit() ? "_64" : "_32");// $NON-NLS-1$

    /**
     * Stays empty when no location was given, even though the repository file name still exists.
     */
    private String _location = "";// $NON-NLS-1$

    private Boolean _hasWriteAccess = null;

    /**
     * Constructor for the SCRepository class.
     * 
     * @param location the location of the repository
     */
    SCRepository(String location) {
        // location, if specified, is the file path
        super(false);

        // The location is joined directly to the file name with no separator added, so a directory
        // needs its own trailing separator.
        if (location != null && location.length() > 0) {
            // just prepend the location
            repFilename = location + SC_REP_NAME;
            _location = location;
        } else {
            repFilename = SC_REP_NAME;
        }
    }

    /**
     * Returns the location of the repository.
     * 
     * @return the location of the repository
     */
    String getLocation() {
        return _location;
    }

    /**
     * Indicates whether the current user has write access rights to the
     * repository file.
     * 
     * @return true if write access rights on rep file; otherwise, false.
     */
    @Override
    boolean hasWriteAccess() {
        // The result is computed once and cached for the life of this object; later permission
        // changes are not seen.
        if (_hasWriteAccess == null) {
            if (Platform.isWindows()) {
                // On Windows, write access is proved by actually saving, which rewrites the
                // repository file; any failure counts as no access.
                try {
                    // on Windows, check write access by re-saving the
                    // repository file
                    super.save(false);

                    _hasWriteAccess = Boolean.TRUE;
                } catch (Exception ex) {
                    _hasWriteAccess = Boolean.FALSE;
                }
            } else {
                // let super.class tell whether we have write access
                _hasWriteAccess = (new Boolean(super.hasWriteAccess()));
            }
        }

        return _hasWriteAccess.booleanValue();
    }

}
