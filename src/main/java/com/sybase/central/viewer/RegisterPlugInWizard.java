/*
 * Builds and shows the modal plug-in registration wizard. It creates the three page controllers in
 * the order RegisterPlugInDialogController casts them, installs that controller over them, sets
 * the buttons, resizing and title, and returns what render returns. If any page fails to
 * construct, nothing is shown and false is returned.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;

import javax.swing.JDialog;

class RegisterPlugInWizard implements ScjResourceConstants {

	static boolean displayWizardDialog(JDialog parent, ScjSession session, ScjViewerSupport viewerSupport) {
        SCDialogSupport dialogSupport = viewerSupport.getDialogSupport(parent);
        SCPageController pkgInstPageControllers[] = new SCPageController[3];
        
        try {
            pkgInstPageControllers[0] = new RegisterPlugInWizardPage1(viewerSupport, dialogSupport, session);
            pkgInstPageControllers[1] = new RegisterPlugInWizardPage2(viewerSupport, dialogSupport, session);
            pkgInstPageControllers[2] = new RegisterPlugInWizardPage3(viewerSupport, dialogSupport, session);
    	} catch (Exception ex) {
    		return false;
    	}

        dialogSupport.setDialogController(new RegisterPlugInDialogController(viewerSupport, pkgInstPageControllers, dialogSupport, session));

        dialogSupport.setStandardButtons(true);
        dialogSupport.setResizable(true);
        dialogSupport.setModal(true);
        dialogSupport.setModal(true);
        dialogSupport.setTitle(session.getString("STR_REGISTER_PLUGIN_WIZ"));

        return dialogSupport.render();
	}
}
