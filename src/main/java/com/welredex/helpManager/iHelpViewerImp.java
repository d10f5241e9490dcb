package com.welredex.helpManager;

/**
 *  A help back end (HTML Help, Eclipse help or DCX) that HelpViewer delegates to.
 */
interface iHelpViewerImp
{
    /**
     *  Shows the page for the given, already mapped, help ID.
     */
    void showHelpIndex( String helpID ) throws HelpNotDisplayedException;

    /**
     * Shows the help's start page, with no help ID.
     */
    void showOnlineBook() throws HelpNotDisplayedException;

    /**
     * Implementations may do nothing here.
     */
    void releaseResources();
}
