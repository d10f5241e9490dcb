/*
 * Parses a free-form version string into major, minor, patch and build numbers plus a beta flag,
 * which the getters then return unchanged. The static factory is the only way to get an instance.
 * It first tries a strict regular expression. If the whole string does not match, it splits the
 * string on spaces, dots and parentheses instead. Any number that is never found stays 0.
 */
package com.sybase.asa.common;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatabaseVersion {

    /**
     * Each of the four numbers defaults to 0 and keeps that value if parsing never reaches it.
     */
    private int _majorVersion = 0;
    private int _minorVersion = 0;
    private int _patchVersion = 0;
    private int _buildVersion = 0;

    private boolean _isBeta = false;

    public static DatabaseVersion getDatabaseVersion (
                String databaseVersionString)
            throws NumberFormatException {
        DatabaseVersion dbVersion = new DatabaseVersion();
        // Group 1 takes any leading letters, slashes or whitespace, and groups 2 to 4 are the
        // dot-separated numbers. The build number in group 5 follows either a dot or optional
        // whitespace and an opening parenthesis, and group 6 keeps the rest. For example, "Version
        // 12.0.1 (3152) Beta" gives 12, 0, 1, 3152 with group 6 ") Beta", and "17.0.4.1234" gives
        // 17, 0, 4, 1234 with an empty group 6.
        Pattern pattern = Pattern.compile(
                "([A-Za-z/\\s]*)([0-9]+)[.]([0-9]+)[.]([0-9]+)" +
                "(?:[.]|\\s*[(])([0-9]+)(.*$)",
                Pattern.DOTALL);
        Matcher matcher = pattern.matcher(databaseVersionString);
        if (matcher.matches()) {

            // On this branch, a digit run too long for an int makes parseInt throw
            // NumberFormatException, which reaches the caller.
            dbVersion._majorVersion = Integer.parseInt(
                                          matcher.group(2));
            dbVersion._minorVersion = Integer.parseInt(
                                          matcher.group(3));
            dbVersion._patchVersion = Integer.parseInt(
                                          matcher.group(4));
            dbVersion._buildVersion = Integer.parseInt(
                                          matcher.group(5));
            // Only the text after the build number is searched here, so "beta" inside the leading
            // prefix is not seen on this branch.
            dbVersion._isBeta = matcher.group(6).toLowerCase().
                           indexOf("beta")>-1;

        } else {
            // Any parse failure ends the loop and is swallowed, so fields already set are kept and
            // the rest stay 0. For example, "abc 12.0" yields all zeros because the first token
            // fails.
            try {
                // Tokens are taken in order as major, minor, patch and build, and any further
                // tokens are read and dropped. For example, "12.0" gives 12, 0, 0, 0.
                StringTokenizer stok = new StringTokenizer(
                                            databaseVersionString,
                                            " .()");
                int cnt = 0;
                while (stok.hasMoreTokens()) {
                    switch (cnt) {
                    case 0:
                        dbVersion._majorVersion = Integer.parseInt(
                                                      stok.nextToken());
                        break;
                    case 1:
                        dbVersion._minorVersion = Integer.parseInt(
                                                      stok.nextToken());
                        break;
                    case 2:
                        dbVersion._patchVersion = Integer.parseInt(
                                                      stok.nextToken());
                        break;
                    case 3:
                        dbVersion._buildVersion = Integer.parseInt(
                                                      stok.nextToken());
                        break;
                    default:
                        stok.nextToken();
                        break;
                    }
                    cnt++;
                }
            } catch (Exception e) {
            }
            // Unlike the matched branch, this searches the whole input for "beta", ignoring case.
            dbVersion._isBeta = databaseVersionString.toLowerCase().
                           indexOf("beta")>-1;
        }
        return dbVersion;
    }

    /**
     * Private, so instances come only from getDatabaseVersion.
     */
    private DatabaseVersion() {
    }

    public int getMajorVersion() {
        return _majorVersion;
    }

    public int getMinorVersion() {
        return _minorVersion;
    }

    public int getPatchVersion() {
        return _patchVersion;
    }

    public int getBuildVersion() {
        return _buildVersion;
    }

    public boolean isBeta() {
        return _isBeta;
    }
}
