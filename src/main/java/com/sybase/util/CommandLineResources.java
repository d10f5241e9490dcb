/*
 * Holds the English texts of the command-line messages, found by key through ListResourceBundle;
 * CommandLineResourcesBase.get fills in their {0}-style markers.
 */
package com.sybase.util;

public class CommandLineResources extends CommandLineResourcesBase
{
    /**
     * CommandFileReader wraps each of its messages in M12 as file, line number and text, and
     * throws M7 when the file ends inside an open #if.
     */
    static final Object[][] contents = {
        /* Messages M1 - M6 belong to CommandLineParser */
        {"M1", "Error! Unrecognized option '{0}'."},
        {"M2", "Error! Incomplete option '{0}'."},
        {"M3", "Error! Could not decrypt command file '{0}'."},
        {"M4", "Error! Could not find command file '{0}'."},
        {"M5", "Error! Could not read command file '{0}'."},
        {"M6", "Error! Option -{0} requires an integer argument."},
        /* M7 - M12 belong to CommandFileReader */
        {"M7", "Syntax error"},
        {"M8", "#elif found without #if."},
        {"M9", "#else found without #if."},
        {"M10", "#endif found without #if."},
        {"M11", "Syntax error near \"{0}\"."},
        {"M12", "{0}, line {1}: {2}"}
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
