package com.sybase.util;

/**
 * Describes one option a program accepts, for CommandLineParser.
 * <p>
 * Types: 0 flag without value, 1 string value, 2 integer value, 3 default (takes the rest of the
 * command line), 4 memory size with optional k/m suffix, 5 protocol list, 6 catch-all for
 * anything no other entry matches.
 */
public class CommandLineOptionMetaData
{
    /** The option's name without its '-' or '/', compared case-insensitively. */
    final String option;
    /**
     * One of the type codes 0 to 6 in the class comment; the constructor checks neither it nor the
     * name.
     */
    final int type;
    /** The id the parsed CommandLineOption carries. */
    final int id;

    public CommandLineOptionMetaData(String option, int type, int id)
    {
        this.option = option;
        this.type = type;
        this.id = id;
    }
}
