package com.sybase.central.viewer;

/**
 * A handler for SC repository information
 */
class SCRepositoryInfo {

    private RepositoryKey _key;

    private static final int REPOSITORY_VERSION = 4;

    /**
     * The information key name. (Means primarily to describe
     * how the repository was organized)
     */
    private static final String REP_INFO_KEY = "SCRepositoryInfo";// $NON-NLS-1$

    /**
     * The version information value name.
     */
    private static final String REP_INFO_VERSION = "Version";// $NON-NLS-1$

    /**
     * The current configuration information value name.
     */
    private static final String REP_INFO_CONFIG = "Config";// $NON-NLS-1$

    /**
     * Every construction stamps the current version into the repository, so getRepositoryVersion
     * afterwards reports that version, not what was stored before.
     */
    SCRepositoryInfo(SCRepository rep) {
        // open the information key
        _key = rep.openKey(REP_INFO_KEY, false);

        setRepositoryVersion(REPOSITORY_VERSION);
    }

    /**
     * Retrieves the repository's version.
     * <p>
     * It is the responsibility of the caller to handle the retrieved
     * version number.
     * 
     * @return the current repository version
     */
    int getRepositoryVersion() {
        // Read from the info key opened at construction; what is returned for a missing value
        // depends on RepositoryKey.
        return _key.getIntegerValue(REP_INFO_VERSION);
    }

    /**
     * Set the current repository's version.
     * 
     * @param newVersion the version number
     */
    void setRepositoryVersion(int newVersion) {
        _key.setIntegerValue(REP_INFO_VERSION, newVersion);
    }

    /**
     * Retrieves the repository's current configuration.
     * 
     * @return the current repository configuration name
     */
    String getCurrentConfigurationName() {
        return _key.getStringValue(REP_INFO_CONFIG);
    }

}
