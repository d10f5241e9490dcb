/*
 * Describes one change of a SQLAnySemanticObjectSet to a SQLAnySemanticObjectSetListener: the set
 * is the event source, and the event type with the old and new objects tells what changed. The
 * fields are set only here, so each listener sees the same values.
 */
package com.sybase.sqlanywhere.util;

import java.util.EventObject;

/**
 * A change of a SQLAnySemanticObjectSet: an object added, changed or removed, or the whole set
 * changed.
 */
public class SQLAnySemanticObjectSetEvent<E extends SQLAnySemanticObject> extends EventObject {

    public enum EventType { OBJECT_ADDED, OBJECT_CHANGED, OBJECT_REMOVED, SET_CHANGED }

    private EventType _eventType;
    private E _oldObject;
    private E _newObject;

    public SQLAnySemanticObjectSetEvent(SQLAnySemanticObjectSet<E> set, EventType eventType,
                                        E oldObject, E newObject, int eventFlags) {
        // EventObject refuses a null source, so a set must always be given.
        super(set);
        _eventType = eventType;
        _oldObject = oldObject;
        _newObject = newObject;
    }

    public EventType getEventType() {
        return _eventType;
    }

    public E getOldObject() {
        return _oldObject;
    }

    public E getNewObject() {
        return _newObject;
    }
}
