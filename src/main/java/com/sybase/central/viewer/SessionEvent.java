package com.sybase.central.viewer;

/**
 * This class represents an event that can be fired on a <code>ScjSession</code>.
 * It contains the possible types of events and a reference to the object on
 * which the event occurred.
 */
class SessionEvent
{
    // type of event
    private int _sessionEventId;

    // source of the event
    private Object _source = null;

    // event types
    static int OPTIONS_CHANGE_ID = 1;
    /**
     * Event ids run from 1 to 5; only options, connection options and the two wait events have
     * shared instances with a null source.
     */
    static int CONNECTION_OPTIONS_CHANGE_ID = 2;
    static int START_WAIT_ID = 3;
    static int END_WAIT_ID = 4;
    static int PROVIDER_CHANGE_ID = 5;

    /**
     * Shared instances with a null source; getSource returns null for these.
     */
    static SessionEvent OPTIONS_CHANGE = new SessionEvent(null, OPTIONS_CHANGE_ID);
    static SessionEvent CONNECTION_OPTIONS_CHANGE = new SessionEvent(null, CONNECTION_OPTIONS_CHANGE_ID);

    static SessionEvent START_WAIT = new SessionEvent(null, START_WAIT_ID);
    static SessionEvent END_WAIT = new SessionEvent(null, END_WAIT_ID);


    /**
     * Constructs an event for the session.
     *
     * @param source the source of the event
     * @param id an identifier for the type of event
     */
    SessionEvent(Object source, int id)
    {
        this._source = source;
        this._sessionEventId = id;
    }

    /**
     * Returns the source of this event.
     *
     * @return the source of the event
     */
    Object getSource()
    {
        return _source;
    }

    /**
     * Returns the identifier for the type of event.
     *
     * @return the identifier for the type of event
     * @see #SessionEvent
     */
    int getEventId()
    {
        return _sessionEventId;
    }
}
