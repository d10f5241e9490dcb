package com.sybase.util;

import java.util.EventObject;

/**
 * Event of a drop-down button: the button is the source, the index is the clicked item (-1 while
 * the list opens).
 */
public class DropDownButtonEvent extends EventObject
{
    private final int _index;

    /**
     * Package-private: only code in this package creates these events.
     */
    DropDownButtonEvent(Object source, int index)
    {
        super(source);
        _index = index;
    }

    public int getIndex()
    {
        return _index;
    }
}
