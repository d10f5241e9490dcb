package com.sybase.sqlanywhere.util;

import java.util.EventListener;

/**
 * Listener told when the objects of a SQLAnySemanticObjectSet change.
 */
public interface SQLAnySemanticObjectSetListener<E extends SQLAnySemanticObject> extends EventListener {

    public void objectSetChanged(SQLAnySemanticObjectSetEvent<E> event);
}
