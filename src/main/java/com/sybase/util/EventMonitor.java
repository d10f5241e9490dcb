/*
 * Records a rolling log of the last 100 user interface events as text lines for error reports.
 * install registers one AWT-wide listener whose callbacks go to record; describe turns an event
 * into a short phrase or rejects it, and record adds a time and the source class and name. All
 * state is static and guarded by the class lock. pause and resume nest, and getEvents or
 * printEvents read the log.
 */
package com.sybase.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;

/**
 * Keeps a trace of the last user interface events (clicks, command keys, focus and window
 * changes) for error reports. Typed characters are not recorded, so no text a user enters (a
 * password, say) ends up in a report.
 */
public final class EventMonitor
{
    /**
     * Capacity of the log; once full, each new line pushes out the oldest.
     */
    private static final int MAX_EVENTS = 100;

    /**
     * Oldest line first; read and changed only inside synchronized static methods.
     */
    private static final Deque<String> _events = new ArrayDeque<String>();
    private static AWTEventListener _listener = null;
    /**
     * Number of pause calls not yet matched by resume; recording happens only while it is zero.
     */
    private static int _pauseCount = 0;

    private EventMonitor()
    {
    }

    public static synchronized void install()
    {
        // Later calls change nothing, so events are never recorded twice; nothing here removes the
        // listener.
        if (_listener != null)
            return;
        _listener = new AWTEventListener() {
            public void eventDispatched(AWTEvent event)
            {
                record(event);
            }
        };
        // Wider than what is kept, because describe rejects most key, mouse and window events.
        Toolkit.getDefaultToolkit().addAWTEventListener(_listener, AWTEvent.KEY_EVENT_MASK
                | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK);
    }

    /**
     * Stops recording until the matching resume.
     */
    public static synchronized void pause()
    {
        // Nested pauses need as many resumes: two pauses followed by one resume still record
        // nothing.
        _pauseCount++;
    }

    public static synchronized void resume()
    {
        // Extra resumes are ignored so the count never goes below zero.
        if (_pauseCount > 0)
            _pauseCount--;
    }

    /**
     * @return the recorded events, oldest first, one a line
     */
    public static synchronized String getEvents()
    {
        // Gives an empty string when nothing has been recorded.
        return String.join("\n", _events);
    }

    public static void printEvents(PrintStream out)
    {
        out.println(getEvents());
    }

    private static synchronized void record(AWTEvent event)
    {
        // Paused events are dropped, not queued.
        if (_pauseCount > 0)
            return;
        String what = describe(event);
        if (what == null)
            return;
        Object source = event.getSource();
        String name = (source instanceof Component) ? ((Component) source).getName() : null;
        // Produces a line such as 12:03:44.120 focus gained on javax.swing.JTextField "user"; the
        // quoted name is left out when the component has none.
        String line = new SimpleDateFormat("HH:mm:ss.SSS").format(new Date()) + " " + what + " on "
                + source.getClass().getName() + (name != null ? " \"" + name + "\"" : "");
        // Removing before adding keeps the size at most MAX_EVENTS.
        if (_events.size() == MAX_EVENTS)
            _events.removeFirst();
        _events.addLast(line);
    }

    /**
     * Returns null for any event that should not be recorded.
     */
    private static String describe(AWTEvent event)
    {
        switch (event.getID()) {
        case MouseEvent.MOUSE_PRESSED:
            MouseEvent me = (MouseEvent) event;
            return "mouse button " + me.getButton() + " pressed at " + me.getX() + "," + me.getY();
        case KeyEvent.KEY_PRESSED:
            KeyEvent ke = (KeyEvent) event;
            int commandModifiers = InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK;
            // Only action keys, Enter, Escape, Tab and keys held with Ctrl, Alt or Meta count;
            // Shift is not a command modifier, so Shift+A returns null like a plain A.
            boolean command = ke.isActionKey() || (ke.getModifiersEx() & commandModifiers) != 0
                    || ke.getKeyCode() == KeyEvent.VK_ENTER || ke.getKeyCode() == KeyEvent.VK_ESCAPE
                    || ke.getKeyCode() == KeyEvent.VK_TAB;
            if (!command)
                return null;
            String modifiers = InputEvent.getModifiersExText(ke.getModifiersEx());
            // For example Ctrl and S give "key Ctrl+S", and Enter alone gives "key Enter" with no
            // plus sign.
            return "key " + (modifiers.isEmpty() ? "" : modifiers + "+") + KeyEvent.getKeyText(ke.getKeyCode());
        case FocusEvent.FOCUS_GAINED:
            return "focus gained";
        case WindowEvent.WINDOW_OPENED:
            return "window opened";
        case WindowEvent.WINDOW_CLOSED:
            return "window closed";
        case WindowEvent.WINDOW_ACTIVATED:
            return "window activated";
        default:
            return null;
        }
    }
}
