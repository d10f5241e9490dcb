package com.sybase.datechooser;

import java.util.EventListener;

/**
 * Notified when a date is chosen in a SybDateChooser or SybDateChooserPanel.
 */
public interface DateChangeListener extends EventListener
{
    /**
     * Called once for every click or key that chooses a date, even the same day again.
     */
    void dateChanged( DateChangeEvent dce );
}
