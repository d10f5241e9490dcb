package com.sybase.mobilink.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sybase.central.viewer.ViewerFixture;
import com.sybase.mobilink.Project;

import java.util.Collections;

import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

/** The project's properties set the kind of remote database. */
class ProjectPropertiesTest extends MLFixture {

    @Test
    void propertiesSetTheRemoteType() throws Exception {
        ProjectBO projectBO = MLFixture.openProject();
        assertEquals(Project.Type.SQLANYWHERE, projectBO.getProject().getRemoteDatabaseType());
        ViewerFixture.withDialog(() -> projectBO.onCommand(Support.getViewerFrame(), 107, Collections.emptyEnumeration(), 0), d -> {
            for (JRadioButton b : ViewerFixture.find(d.getContentPane(), JRadioButton.class)) {
                if (b.getText().replace("&", "").equals("UltraLite")) {
                    b.doClick();
                }
            }
            MLFixture.button(d.getContentPane(), "OK").doClick();
        });
        assertEquals(Project.Type.ULTRALITE, projectBO.getProject().getRemoteDatabaseType());
    }
}
