package com.sybase.asa.logon;

/**
 * The dialog that shows a logon source, as the source sees it.
 */
public interface LogonSourceHost
{
    void enableOKButton( boolean enable );
    void enableSourceComboBox( boolean enable );
    void setShowAdvancedOptions( boolean show );
    /**
     * Goes through the same check and connect as the Connect button.
     */
    void simulateOKButtonClick();
}
