package com.sybase.util;

import java.awt.event.ActionEvent;
import java.util.EventObject;

/**
 * Close request of a titled panel, raised by the click on its close button.
 */
public class SybTitledPanelCloseEvent extends EventObject
{
    /**
     * Only the source is kept; closeClick is not stored in the event.
     */
    public SybTitledPanelCloseEvent(Object source, ActionEvent closeClick)
    {
        super(source);
    }
}
