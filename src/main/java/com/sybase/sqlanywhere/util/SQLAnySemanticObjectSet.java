package com.sybase.sqlanywhere.util;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This abstract class defines a Set object used to encapsulate a group
 * of Semantic Objects.
 */
public abstract class SQLAnySemanticObjectSet<E extends SQLAnySemanticObject> {

    /**
     * No event flags.
     */
    public static final int EVENT_FLAG_NONE = 0;

    /**
     * EVENT_FLAG_DYNAMIC_ONLY
     */
    public static final int EVENT_FLAG_DYNAMIC_ONLY = 1 << 0;

    /**
     * This Semantic Object Event contains only Child Object data.
     *
     * EVENT_FLAG_CHILD_OBJECTS_ONLY
     */
    public static final int EVENT_FLAG_CHILD_OBJECTS_ONLY = 1 << 1;

    /**
     * This Semantic Object Event has changed the Key of the Object
     * contained within this Event.
     *
     * EVENT_FLAG_KEY_CHANGE
     */
    public static final int EVENT_FLAG_KEY_CHANGE = 1 << 2;

    /**
     * This Semantic Object Event results from a load operation.
     *
     * EVENT_FLAG_LOAD_ONLY
     */
    public static final int EVENT_FLAG_LOAD_ONLY = 1 << 3;

    /**
     * This Semantic Object Event results from an unload operation.
     *
     * EVENT_FLAG_UNLOAD_ONLY
     */
    public static final int EVENT_FLAG_UNLOAD_ONLY = 1 << 4;

    /**
     * Listener collection.
     */
    protected List<SQLAnySemanticObjectSetListener<E>> _listeners = new ArrayList<SQLAnySemanticObjectSetListener<E>>();

    /**
     * Destroy boolean. Once destroyed, listener changes and events are ignored.
     */
    protected boolean _isDestroyed;

    /**
     * Destroys this set.
     */
    public void destroy() {
        // Safe to call more than once. Once _listeners is null, every method here that reads the
        // list must check _isDestroyed first.
        if (_isDestroyed) return;
        _listeners = null;
        _isDestroyed = true;
    }

    /**
     * Returns the Semantic Object instance of this set.
     */
    public abstract E getObjectInstance();

    /**
     * Get '_isDestroyed' boolean (object has been destroyed.)
     */
    public boolean isDestroyed() {
        return _isDestroyed;
    }

    /**
     * Get has Set Listeners boolean.
     */
    public boolean hasObjectSetListeners() {
        // Not guarded by _isDestroyed, so after destroy this throws NullPointerException.
        return !_listeners.isEmpty();
    }

    /**
     * Add Object Set Listener.
     *
     * @param listener The Object Set Listener object to be added to set.
     */
    public void addObjectSetListener(SQLAnySemanticObjectSetListener<E> listener) {
        // Adding and removing listeners after destroy is silently ignored.
        if (_isDestroyed) return;
        _listeners.add(listener);
    }

    /**
     * Remove Object Set Listener.
     *
     * @param listener The Object Set Listener object to be removed from set.
     */
    public void removeObjectSetListener(SQLAnySemanticObjectSetListener<E> listener) {
        if (_isDestroyed) return;
        _listeners.remove(listener);
    }

    /**
     * Fires an SQLAnySemanticObjectSetEvent with the given parameters.
     *
     * @param eventType The event type.
     * @param oldObject Old Object Data.
     */
    public final void fireObjectSetChanged(
            SQLAnySemanticObjectSetEvent.EventType eventType, E oldObject) {
        fireObjectSetChanged(eventType, oldObject, null, EVENT_FLAG_NONE);
    }

    /**
     * Fires an SQLAnySemanticObjectSetEvent with the given parameters.
     *
     * @param eventType The event type.
     * @param oldObject Old Object Data.
     * @param newObject New Object Data.
     */
    public final void fireObjectSetChanged(
            SQLAnySemanticObjectSetEvent.EventType eventType, E oldObject, E newObject) {
        fireObjectSetChanged(eventType, oldObject, newObject, EVENT_FLAG_NONE);
    }

    /**
     * Fires an SQLAnySemanticObjectSetEvent with the given parameters.
     *
     * @param eventType The event type.
     * @param oldObject Old Object Data.
     * @param newObject New Object Data.
     * @param eventFlags Event Flags.
     */
    public void fireObjectSetChanged(SQLAnySemanticObjectSetEvent.EventType eventType,
            E oldObject, E newObject, int eventFlags) {

        // Check fire ability.
        if (_isDestroyed) return;
        // A copy of the list is taken so listeners may add or remove listeners during notification
        // without a ConcurrentModificationException.
        if (_listeners.size() == 0) return;

        // Build event notification list.
        List<SQLAnySemanticObjectSetListener<E>> f_event_list
                = new ArrayList<SQLAnySemanticObjectSetListener<E>>(_listeners);

        // Notify each listener on the event dispatch thread; off that thread
        // the notification is posted with invokeLater.
        final SQLAnySemanticObjectSetEvent<E> f_event
                = new SQLAnySemanticObjectSetEvent<E>(this, eventType, oldObject, newObject, eventFlags);
        for (final SQLAnySemanticObjectSetListener<E> f_listener : f_event_list) {
            // On the event dispatch thread, listeners run immediately and in order. On other
            // threads, each runs later with the same event object, after this method has returned.
            if (SwingUtilities.isEventDispatchThread()) {
                f_listener.objectSetChanged(f_event);
            } else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        f_listener.objectSetChanged(f_event);
                    }
                });
            }
        }
    }

    /**
     * Dump Listeners.  Does nothing here.
     */
    protected void _dumpListeners() {
    }
}
