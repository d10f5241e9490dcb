package com.welredex.helpManager;

/**
 *  Shows a compiled HTML Help file (.chm) through the HTML Help executable.
 */
class HTMLHelpHelpViewer implements iHelpViewerImp
{
    private static final String HH_EXE = "hh.exe"; //NOI18N
    private String _fileName;

    /**
     *  @param  fileName    The full path of the help file
     */
    HTMLHelpHelpViewer( String fileName )
    {
        _fileName = fileName;
    }

    /**
     *  @param  page    The page inside the help file, as given by the help map
     */
    public void showHelpIndex( String page ) throws HelpNotDisplayedException
    {
        // Pages are addressed as file::/page, e.g. help.chm::/intro.htm.
        HelpViewer.execString( HH_EXE, _fileName + "::/" + page ); //NOI18N
    }

    public void showOnlineBook() throws HelpNotDisplayedException
    {
        HelpViewer.execString( HH_EXE, _fileName );
    }

    /**
     * The viewer process is not tracked, so there is nothing to close.
     */
    public void releaseResources()
    {
    }
}
