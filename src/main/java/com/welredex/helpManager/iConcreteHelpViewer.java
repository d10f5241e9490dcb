package com.welredex.helpManager;

/**
 *  A help viewer that identifies itself by an ID.
 */
interface iConcreteHelpViewer
{
    String getID();

    /**
     * Called when the viewer is no longer needed.
     */
    void releaseResources();
}
