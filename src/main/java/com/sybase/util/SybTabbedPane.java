package com.sybase.util;

import java.util.ArrayList;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * Tabbed pane that asks its SybChangeNotificationListeners before another tab is selected; any
 * of them can keep the current tab.
 */
public class SybTabbedPane extends JTabbedPane
{
    private final ArrayList<SybChangeNotificationListener> _notificationListeners = new ArrayList<SybChangeNotificationListener>();

    public SybTabbedPane()
    {
        super();
    }

    public SybTabbedPane(int tabPlacement)
    {
        super(tabPlacement);
    }

    public void addChangeNotificationListener(SybChangeNotificationListener l)
    {
        _notificationListeners.add(l);
    }

    public void removeChangeNotificationListener(SybChangeNotificationListener l)
    {
        _notificationListeners.remove(l);
    }

    /**
     * Selects the tab only if no listener vetoes leaving the current one.
     */
    @Override
    public void setSelectedIndex(int index)
    {
        // Selecting the tab that is already selected asks no listener.
        if (index != getSelectedIndex()) {
            ChangeEvent e = new ChangeEvent(this);
            // The loop runs over a copy, so a listener may add or remove listeners while it is
            // asked.
            for (SybChangeNotificationListener l : new ArrayList<SybChangeNotificationListener>(_notificationListeners)) {
                // The first veto ends the loop: later listeners are not asked, and the current tab
                // stays.
                if (!l.notifyChange(e))
                    return;
            }
        }
        super.setSelectedIndex(index);
    }
}
