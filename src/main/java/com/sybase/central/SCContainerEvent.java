/*
 * Event sent to SCContainerListener instances; it carries a source, one of the CMD_ codes below,
 * and the single item the command concerns, which may be null.
 */
package com.sybase.central;

import java.util.EventObject;

public class SCContainerEvent extends EventObject {
    public static final int CMD_ADD = 1;
    public static final int CMD_DELETE = 2;
    public static final int CMD_REFRESH = 3;
    public static final int CMD_TREE_EXPAND = 4;
    public static final int CMD_TREE_COLLAPSE = 5;
    public static final int CMD_REDISPLAY = 6;
    public static final int CMD_SELECT_TREE_ITEM = 7;
    /**
     * These fields are package-private, so classes in this package can read or set them directly
     * without the getters.
     */
    int _eventId;
    SCItem _scItem = null;

    public SCContainerEvent(Object source, int eventId, SCItem scItem) {
        super(source);
        this._eventId = eventId;
        this._scItem = scItem;
    }

    public int getEventId() {
        return this._eventId;
    }

    public SCItem getSCItem() {
        return this._scItem;
    }
}
