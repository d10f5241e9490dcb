package com.sybase.util;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.MenuComponent;
import java.awt.Toolkit;

/**
 * Dispatches waiting user interface events from code that runs on the event thread and waits for
 * something else, so the windows keep painting meanwhile.
 */
public final class EventQueuePumper
{
    /**
     * Tells the pump whether to go on.
     */
    public interface Condition
    {
        boolean keepGoing();
    }

    private EventQueuePumper()
    {
    }

    /**
     * Dispatches the events that are waiting, as long as the condition holds. Returns when the
     * queue is empty or the condition fails; off the event thread it does nothing.
     */
    public static void pump(Condition condition)
    {
        // Taking events here off the event thread would take them away from the dispatch thread.
        if (!EventQueue.isDispatchThread())
            return;
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        try {
            // peekEvent comes first because getNextEvent blocks until an event arrives.
            while (condition.keepGoing() && queue.peekEvent() != null) {
                AWTEvent event = queue.getNextEvent();
                Object source = event.getSource();
                // ActiveEvents, such as invokeLater runnables, dispatch themselves; events from
                // any other kind of source are taken off the queue and not dispatched.
                if (event instanceof ActiveEvent)
                    ((ActiveEvent) event).dispatch();
                else if (source instanceof Component)
                    ((Component) source).dispatchEvent(event);
                else if (source instanceof MenuComponent)
                    ((MenuComponent) source).dispatchEvent(event);
            }
        } catch (InterruptedException e) {
            // Sets the interrupt flag again, because the exception cleared it.
            Thread.currentThread().interrupt();
        }
    }
}
