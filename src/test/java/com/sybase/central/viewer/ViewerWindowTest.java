/*
 * Checks that a second launch reuses the running program and raises its window, and that New
 * Window, Exit and the status-bar setting work and are kept in the user preferences file for the
 * next start. Window work runs on the event thread. The program is then exited and started again
 * to read the settings back.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A second launch, New Window and Exit, and the settings kept between starts. */
class ViewerWindowTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void secondLaunchBringsTheOpenWindowToTheFront() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        SybaseCentral program = SybaseCentral._program;
        ViewerFixture.onEdt(() -> {
            // The frame is iconified first, so that the second launch's bring-to-front shows as
            // the ICONIFIED bit being cleared.
            vm.getViewerFrame().setExtendedState(JFrame.ICONIFIED);
            return null;
        });
        // The second launch runs from the test thread, and flush waits for the work it queues.
        AltSybaseCentral.main(ViewerFixture.args());
        ViewerFixture.flush();
        ViewerFixture.onEdt(() -> {
            assertTrue(AltSybaseCentral.isRunning());
            assertSame(program, SybaseCentral._program);
            // The program object is unchanged and still holds one viewer instance.
            assertEquals(1, program._viewer.getInstanceCount());
            assertEquals(0, vm.getViewerFrame().getExtendedState() & JFrame.ICONIFIED);
            assertTrue(vm.getViewerFrame().isShowing());
            return null;
        });
    }

    @Test
    void newWindowExitAndPreferencesReadBackAtNextStart() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            vm.menuItemSelected(1008);
            // Command 1008 opens a second window, which gives a count of 2. The value is -1 if the
            // first frame is no longer showing.
            assertEquals(2, vm.getViewerFrame().isShowing() ? SybaseCentral._program._viewer.getInstanceCount() : -1);
            // Command 1004 hides the status bar, and this setting is later saved as
            // StatusbarVisible=false.
            vm.menuItemSelected(1004);
            assertFalse(vm.getMainPanel().getStatusPanel().isVisible());
            // closing the first window leaves the new one (and the program) running
            vm.menuItemSelected(1000);
            // the mouse release on the Exit item that follows clears the released window's hint
            vm.mouseExitedMenu();
            assertEquals(1, SybaseCentral._program._viewer.getInstanceCount());
            return null;
        });
        // Exiting the last window ends the program, so _program becomes null and the preferences
        // file is written.
        ViewerFixture.exit();
        ViewerFixture.flush();
        assertNull(SybaseCentral._program);
        File prefs = new File(ScjSession.getUserFileLocation(), UserPrefRepository.SC_USER_PREF_REP_NAME);
        assertTrue(new String(Files.readAllBytes(prefs.toPath()), "UTF-8").contains("StatusbarVisible=false"));

        ViewerManager again = ViewerFixture.start();
        ViewerFixture.onEdt(() -> {
            assertNotSame(vm, again);
            // The new manager restores the hidden status bar from the file, and it still loads the
            // plug-in.
            assertFalse(again.getMainPanel().getStatusPanel().isVisible());
            assertTrue(again.getViewerSupport().getProviders().getProviderEntry(0).isLoaded());
            return null;
        });
    }
}
