/*
 * Checks two project behaviours on fresh projects. In the first, the properties dialog, opened
 * through the project's command 107, changes the remote database type from its default once the
 * matching radio button is clicked and OK is pressed. In the second, a model is created and given
 * command 4301; a second project object opened on the same directory and connection then lists
 * that model. Asking the reopened project to create a model of that name returns the existing one.
 */
package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.mobilink.Project;

import java.util.Collections;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** The project's properties set the kind of remote database; a reopened project lists its saved models. */
class ProjectPropertiesTest extends MLFixture {

    @Test
    void propertiesSetTheRemoteType() throws Exception {
        ProjectBO projectBO = MLFixture.openProject();
        // A new project starts with the default type that the dialog then changes.
        assertEquals(Project.Type.SQLANYWHERE, projectBO.getProject().getRemoteDatabaseType());
        ViewerFixture.withDialog(() -> projectBO.onCommand(Support.getViewerFrame(), 107, Collections.emptyEnumeration(), 0), d -> {
            for (JRadioButton b : ViewerFixture.find(d.getContentPane(), JRadioButton.class)) {
                // The '&' mnemonic marker is removed before the button text is compared.
                if (b.getText().replace("&", "").equals("UltraLite")) {
                    b.doClick();
                }
            }
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        assertEquals(Project.Type.ULTRALITE, projectBO.getProject().getRemoteDatabaseType());
    }

    @Test
    void aReopenedProjectListsTheModelsSavedInItsFolder() throws Exception {
        ProjectBO projectBO = MLFixture.openProject();
        ProjectBO reopened = ViewerFixture.onEdt(() -> {
            SyncModelBO model = projectBO.createSyncModel(Support.getViewerFrame(), "saved");
            model.onCommand(Support.getViewerFrame(), 4301, Collections.emptyEnumeration(), 0);
            // The second project object is opened on the first one's directory with its first
            // database's connection info, so it reads what the first left in that folder.
            return Support.getProviderBO().openProject(Support.getViewerFrame(), projectBO.getDirectory(),
                                                       projectBO.getProject().getDatabases()[0].getConnectionInfo());
        });
        ViewerFixture.onEdt(() -> {
            // The reopened project is opened before findItem is asked for the model.
            reopened.open();
            assertTrue(reopened.findItem("saved") instanceof SyncModelBO);
            // New with a saved model's name opens that model
            assertSame(reopened.findItem("saved"), reopened.createSyncModel(Support.getViewerFrame(), "saved"));
            return null;
        });
    }
}
