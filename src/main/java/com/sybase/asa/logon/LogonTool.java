package com.sybase.asa.logon;

import javax.swing.JDialog;

/**
 * An extra entry the caller adds to the logon dialog's Tools menu.
 */
public interface LogonTool
{
    String getText();

    /**
     * source is the one shown when the menu was opened.
     */
    void toolClicked( JDialog dialog, LogonSource source );
}
