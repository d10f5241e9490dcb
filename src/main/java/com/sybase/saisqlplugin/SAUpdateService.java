/*
 * Static shortcuts to the UpdateServiceClient singleton. checkForUpdates opens its dialog with
 * both flags false, showCheckForUpdatesDialog opens it with both flags true, and getCustomizable
 * returns that same singleton as a Customizable.
 */
package com.sybase.saisqlplugin;

import com.sybase.customization.Customizable;

import welredex.updateService.UpdateServiceClient;

import java.awt.Frame;

class SAUpdateService
{
    
    static void checkForUpdates( Frame parent )
    {
        boolean showUpdates = false;
        boolean showDontShowAgainCheck = false;
        UpdateServiceClient
                .getInstance().showCheckForUpdatesDialog( parent,
                        showUpdates, showDontShowAgainCheck );
    }

    static void showCheckForUpdatesDialog( Frame parent )
    {
        boolean showUpdates = true;
        boolean showDontShowAgainCheck = true;
        UpdateServiceClient
                .getInstance().showCheckForUpdatesDialog( parent,
                        showUpdates, showDontShowAgainCheck );
    }
    

    static Customizable getCustomizable()
    {
        return UpdateServiceClient
                    .getInstance();
    }
}
