package com.sybase.asa.logon;

import javax.swing.Icon;

/**
 * A logon source that can hide its advanced options and names its database type.
 */
public interface LogonSource12 extends LogonSource
{
    boolean supportsHidingAdvancedOptions();
    boolean containsAdvancedOptions();
    void showAdvancedOptions( boolean show );
    Icon getLargeIcon();
    /**
     * Used as the dialog title when the caller gives none.
     */
    String getDatabaseTypeTitle();
}
