package com.sybase.util;

import java.util.EventListener;

import javax.swing.event.ChangeEvent;

/**
 * Asked before a SybTabbedPane changes its selected tab.
 */
public interface SybChangeNotificationListener extends EventListener
{
    /**
     * @return false to keep the current tab
     */
    public boolean notifyChange(ChangeEvent e);
}
