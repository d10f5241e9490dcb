package com.sybase.central.viewer;

/**
 * Builds version strings from the versioning constants.
 */
class Version {
    /**
     * Not read by either method below.
     */
    private static final boolean IS_HEADBRANCH = true;

    /**
     * Generates and returns the full version string.
     * @return String - the version string.
     */
    static String getVersionString() {
        String maj = Integer.toString(VersionDetail.MAJOR);
        String min = Integer.toString(VersionDetail.MINOR);
        String pat = Integer.toString(VersionDetail.PATCH);
        String build_num = Integer.toString(VersionDetail.BUILD_NUM);
        String beta_word = VersionDetail.BETA_WORD;

        StringBuffer buf = new StringBuffer();

        // Gives major.minor.patch.build, for example 17.0.11.7458, with the beta word appended
        // after a space when not empty.
        buf.append(maj).append(".").append(min).append(".");
        buf.append(pat).append(".").append(build_num);
        buf.append(beta_word!=null&&beta_word.length()>0?" "+beta_word:"");

        return buf.toString();
    }

    /**
     * Generates and returns the short version string.
     * @return String - the version string.
     */
    static String getShortVersionString() {
        String maj = Integer.toString(VersionDetail.MAJOR);
        String min = Integer.toString(VersionDetail.MINOR);
        String pat = Integer.toString(VersionDetail.PATCH);
        String beta_word = VersionDetail.BETA_WORD;

        StringBuffer buf = new StringBuffer();

        // Same as getVersionString without the build number, for example 17.0.11.
        buf.append(maj).append(".").append(min).append(".");
        buf.append(pat);
        buf.append(beta_word!=null&&beta_word.length()>0?" "+beta_word:"");

        return buf.toString();
    }

}
