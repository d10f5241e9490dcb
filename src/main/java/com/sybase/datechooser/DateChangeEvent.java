package com.sybase.datechooser;

import java.awt.AWTEvent;
import java.util.Date;
import java.util.EventObject;

/**
 * A chosen date, with the input event (mouse or key) that chose it, if any.
 */
public class DateChangeEvent extends EventObject
{
    /**
     * baseEvent is null when the program, not a mouse or key, chose the date.
     */
    public DateChangeEvent( Object source, Date date, AWTEvent baseEvent )
    {
	super( source );
	_date = date;
	_baseEvent = baseEvent;
    }

    public Date getDate()  { return _date; }

    /**
     * Returns the event that chose the date, or null when it was chosen by the program.
     */
    public AWTEvent getBaseEvent()  { return _baseEvent; }

    private final Date _date;
    /**
     * Transient, so after deserialization it is null even though it is final.
     */
    private final transient AWTEvent _baseEvent;
}
