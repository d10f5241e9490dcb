/*
 * Builds and shows the modal property dialog for one plugin entry. It creates both page
 * controllers and returns false if either constructor throws. It then installs a controller over
 * the pages and sets a title built from the entry name, standard buttons, resizing and modality.
 * The result of render is returned to the caller.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.SybMessageFormat;

import javax.swing.JDialog;

class PluginPropertyDlg
    implements ScjResourceConstants {

    public static boolean displayPropertyDialog(JDialog parent, ScjSession session,
        ScjViewerSupport viewerSupport, ProviderEntry entry) {

        SCDialogSupport dialogSupport = viewerSupport.getDialogSupport(parent);

        // Page 1 must go in slot 0 and page 2 in slot 1, because PluginPropertyDialogController
        // casts the slots in that order.
        SCPageController[] pages = new SCPageController[2];

        try {
            pages[0] = new PluginPropertyPage1(viewerSupport, dialogSupport, session,
                entry);
            pages[1] = new PluginPropertyPage2(viewerSupport, dialogSupport, session,
                entry);

        } catch (Exception e) {
            return false;
        }

        PluginPropertyDialogController controller =
            new PluginPropertyDialogController(viewerSupport, dialogSupport, session,
            pages, entry);

        dialogSupport.setDialogController(controller);

        // The entry name is passed as the only argument to the resource format string.
        String fmtString = session.getString("STR_PLUGIN_PROP_TITLE");
        dialogSupport.setTitle(
            SybMessageFormat.format(fmtString,
            new Object[] {entry.getName()}));
        dialogSupport.setStandardButtons(true);
        dialogSupport.setResizable(true);
        dialogSupport.setModal(true);

        return dialogSupport.render();
    }
}
