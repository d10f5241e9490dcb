package com.sybase.asa.logon;

/**
 * An entry of a logon source's Tools menu: an id the source knows it by and the text shown.
 */
public class Tool
{
    private final int _id;
    private final String _text;

    public Tool( int id, String text )
    {
        _id = id;
        _text = text;
    }

    public int getID()
    {
        return _id;
    }

    /**
     * Lists and combo boxes show toString, so this is the entry's visible text.
     */
    public String toString()
    {
        return _text;
    }
}
