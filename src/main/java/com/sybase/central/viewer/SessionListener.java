package com.sybase.central.viewer;

/**
 * Receives SessionEvent notifications; getEventId tells the change kinds apart.
 */
interface SessionListener
{
        /**
         * Called when the current session has been changed.
         *
         * @param event the event containing the change
         */
    void sessionChanged(SessionEvent event);

}
