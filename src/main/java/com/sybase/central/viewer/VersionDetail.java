package com.sybase.central.viewer;

/**
 * A block of constants used to generate versioning information.
 */
class VersionDetail {
    // Capitalization of constants intentional

    final static int MAJOR = 17;

    final static int MINOR = 0;

    final static int PATCH = 11;

    /**
     * Only used in the full version string.
     */
    final static int BUILD_NUM = 7458;

    /**
     * An empty value adds nothing to either version string.
     */
    final static String BETA_WORD = ""; //$NON-NLS-1$

}
