package com.sybase.util;

/**
 * One option found by CommandLineParser: the id of its CommandLineOptionMetaData and its value.
 */
public class CommandLineOption
{
    private final int _id;
    private final String _value;
    private final int _intValue;

    public CommandLineOption(int id, String value)
    {
        _id = id;
        _value = value;
        // A string option's integer value is always 0, so 0 alone does not tell the types apart.
        _intValue = 0;
    }

    public CommandLineOption(int id, int value)
    {
        _id = id;
        // The text form is kept so getValue works for every type.
        _value = Integer.toString(value);
        _intValue = value;
    }

    public int getID()
    {
        return _id;
    }

    public String getValue()
    {
        return _value;
    }

    /**
     * @return the value of an integer or memory-size option; 0 for other types
     */
    public int getIntValue()
    {
        return _intValue;
    }
}
