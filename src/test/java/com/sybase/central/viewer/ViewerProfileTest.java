/*
 * Walks one connection profile through the Connection Profiles dialog: create, rename, change
 * description, export to a .cpr file, delete, import and mark for startup. It then restarts the
 * viewer and checks that the plug-in restored the profile with its decrypted value. Each modal
 * dialog blocks the click that opens it, so each button is clicked later. The test thread waits
 * for the dialog by title, fills it on the event thread, clicks its button and waits for it to
 * close. The profiles dialog stays open across all steps, and its first row is selected before
 * each command that acts on a profile.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Connection profiles through the Connection Profiles dialog, kept encrypted and read back. */
class ViewerProfileTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }


    @Test
    void createRenameDescribeExportDeleteImportStartupAndReadBack() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        // The viewer's own dialogs label their button with this session string. The rename and
        // delete prompts use the look-and-feel's option pane texts instead.
        String OK = ScjSession.getString("STR_DLG_OK_BUTTON");
        // the dialog is modal: the menu command returns only once it closes, so it is queued
        javax.swing.SwingUtilities.invokeLater(() -> vm.menuItemSelected(1021));
        JDialog profiles = ViewerFixture.waitDialog(ScjSession.getString("STR_CONNPROF_TITLE"));
        ConnProfileDlgJPanel panel = ViewerFixture.find(profiles.getContentPane(), ConnProfileDlgJPanel.class).get(0);

        // New: name, description, the plug-in; the plug-in edits the profile (an encrypted value)
        ViewerFixture.clickLater(panel.jcb_new);
        JDialog create = ViewerFixture.waitDialog(ScjSession.getString("STR_CREATE_PROFILE"));
        CreateProfileDlgJPanel cp = ViewerFixture.find(create.getContentPane(), CreateProfileDlgJPanel.class).get(0);
        ViewerFixture.onEdt(() -> {
            cp.jtextf_name.setText("Prof1");
            cp.jtexta_description.setText("first");
            // Index 0 picks the first provider in the drop-down. Its profile editing stores the
            // encrypted value checked below.
            cp.jcombo_provider.setSelectedIndex(0);
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(create.getContentPane(), OK));
        ViewerFixture.waitClosed(create);
        // The new profile appears as the first row, with its name in column 0.
        assertEquals("Prof1", ViewerFixture.onEdt(() -> panel.scmultil_list.getStringAt(0, 0)));

        // Rename
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_rename);
        // The rename prompt is found by title, and its first text field takes the new name.
        JDialog rename = ViewerFixture.waitDialog(ScjSession.getString("STR_CONNPROF_NEW_NAME_TITLE"));
        ViewerFixture.onEdt(() -> {
            ViewerFixture.find(rename.getContentPane(), JTextField.class).get(0).setText("Prof2");
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(rename.getContentPane(), UIManager.getString("OptionPane.okButtonText")));
        ViewerFixture.waitClosed(rename);

        // Change description
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_changeDescription);
        JDialog describe = ViewerFixture.waitDialog(ScjSession.getString("STR_CHANGE_DESC_TITLE"));
        ViewerFixture.onEdt(() -> {
            ViewerFixture.find(describe.getContentPane(), ChangeDescriptionDlgJPanel.class).get(0)
                    .jtexta_description.setText("second");
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(describe.getContentPane(), OK));
        ViewerFixture.waitClosed(describe);
        // The profile is looked up under its new name, which shows that the rename reached the
        // stored profiles.
        ConnectionProfile prof = vm.getSession().getConnectionProfilesKey().getConnectionProfileByName("Prof2");
        assertNotNull(prof);
        assertEquals("second", prof.getDescription());
        // readEncryptedString decrypts the value to "secret". readString returns the stored form,
        // which must not hold the plain text.
        assertEquals("secret", prof.getDataProfilesKey().readEncryptedString("password"));
        assertFalse(prof.getDataProfilesKey().readString("password").contains("secret"));

        // Export to a .cpr file
        File cpr = new File(ViewerFixture.dir, "prof.cpr");
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_export);
        // The save chooser is found with a null title.
        JDialog save = ViewerFixture.waitDialog(null);
        ViewerFixture.onEdt(() -> {
            JFileChooser chooser = ViewerFixture.find(save.getContentPane(), JFileChooser.class).get(0);
            chooser.setSelectedFile(cpr);
            // approveSelection acts like pressing Save, so the chooser closes with cpr chosen.
            chooser.approveSelection();
            return null;
        });
        ViewerFixture.waitClosed(save);
        // The export writes the profile's keys under its path, so the file text holds
        // "ConnectionProfiles/Prof2/".
        assertTrue(new String(Files.readAllBytes(cpr.toPath()), "UTF-8").contains("ConnectionProfiles/Prof2/"));

        // Delete (confirmed)
        ViewerFixture.onEdt(() -> { panel.scmultil_list.selectRow(0); return null; });
        ViewerFixture.clickLater(panel.jcb_delete);
        // The delete confirmation carries the application name as its title, and Yes confirms it.
        JDialog confirm = ViewerFixture.waitDialog(ScjSession.getString("STR_APP_NAME"));
        ViewerFixture.click(ViewerFixture.button(confirm.getContentPane(), UIManager.getString("OptionPane.yesButtonText")));
        ViewerFixture.waitClosed(confirm);
        assertNull(vm.getSession().getConnectionProfilesKey().getConnectionProfileByName("Prof2"));

        // Import the exported file, then mark it to connect at startup
        ViewerFixture.clickLater(panel.jcb_import);
        JDialog imp = ViewerFixture.waitDialog(ScjSession.getString("STR_IMPORT_TITLE"));
        ViewerFixture.onEdt(() -> {
            // The import dialog's first text field takes the path of the exported file.
            ViewerFixture.find(imp.getContentPane(), JTextField.class).get(0).setText(cpr.getPath());
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(imp.getContentPane(), OK));
        ViewerFixture.waitClosed(imp);
        ViewerFixture.onEdt(() -> {
            assertEquals("Prof2", panel.scmultil_list.getStringAt(0, 0));
            panel.scmultil_list.selectRow(0);
            // Startup marks the imported profile to connect at the next start. Close shuts the
            // profiles dialog, which lets the queued menu command return.
            panel.jcb_startup.doClick();
            panel.jcb_close.doClick();
            return null;
        });
        ViewerFixture.waitClosed(profiles);
        // The program is stopped so that the next start reads the saved repository.
        ViewerFixture.exit();

        // the next start connects the profile with its decrypted value
        ViewerFixture.start();
        // The plug-in logs "restore:<name>:<value>" when it restores a profile. The event list is
        // the failure message.
        assertTrue(TestPlugin.events.contains("restore:Prof2:secret"), TestPlugin.events.toString());
    }
}
