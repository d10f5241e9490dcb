package com.sybase.util;

import java.util.EventListener;

/**
 * Told when the close button of a titled panel is clicked.
 */
public interface SybTitledPanelCloseListener extends EventListener
{
    /**
     * Called with the panel as the event's source.
     */
    public void closeRequested(SybTitledPanelCloseEvent e);
}
