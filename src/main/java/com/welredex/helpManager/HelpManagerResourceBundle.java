/*
 * Supplies the default message texts for the package's resource bundle, used when the default
 * locale has no matching suffixed subclass; ResourceBundle.getBundle builds the lookup from the
 * rows of the contents table, and DCXHelpViewer and FactoryHelp.getLocalizedString read messages
 * from it by key.
 */
package com.welredex.helpManager;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the com.welredex.helpManager package. This is the U.S. English default version.
 */

public class HelpManagerResourceBundle extends ListResourceBundle implements HelpManagerResourceConstants {
    
    /**
     * Each row pairs a key with a pattern whose {0} and {1} are filled from getLocalizedString's
     * arg1 and arg2.
     */
    static final Object[][] contents = {

    	{"ERR_HELPNOTFOUND_JAR_NOHELPSET", "HelpSet {0} not found in jar {1}."},
    	{"ERR_HELPNOTFOUND_JAR_NOTJAR", "Specified online help file is not a jar: {0}."},   
    	{"ERR_HELPNOTFOUND_JAR_NOTFOUND", "Online help jar not found: {0}."},
        {"ERR_HELPNOTFOUND_JAR", "HelpSet {0} not found in jar {1}."},
        {"ERR_HELPNOTFOUND_CLASSPATH", "HelpSet {0} not found in current classpath."},
        {"ERR_HELPNOTFOUND_URL", "URL to HelpSet {0} could not be created."},
        {"ERR_HELPVIEWER_INVALIDHELPSET", "HelpSet contains an error or cannot be parsed: {0}."},
        {"ERR_TURNPAGE_BADID", "The help id {0} could not be located"},
        {"ERR_ERROR_TITLE", "Error"},
        {"ERR_COULD_NOT_OPEN_HELP", "Could not open help."},
        {"ERR_WEB_PAGE_NOT_ACCESSIBLE", "The web page is not accessible."},
        {"ERR_COULD_NOT_FIND_NATIVE_BROWSER", "Cannot find a native web browser to display help."},
    };

    public Object[][] getContents() {
        return contents;
    }
    
}
