/*
 * Opens the Options, About and Tip of the Day dialogs from their menu commands and checks that
 * their settings reach the user preferences. A second test checks that the Welcome window opens at
 * start and runs a plug-in task. Each dialog is opened with invokeLater so its modal loop does not
 * block the test, then found by its localized title.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.util.HypertextButton;

import javax.swing.JDialog;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Options, About, Tip of the Day and the Welcome window. */
class ViewerDialogsTest {

    /**
     * Closes the windows and restores user.home, so each test gets fresh preference files.
     */
    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void optionsAboutAndTipOfTheDay() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        String ok = ScjSession.getString("STR_DLG_OK_BUTTON");

        // Options: tabs at the bottom
        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1018));
        JDialog options = ViewerFixture.waitDialog(ScjSession.getString("STR_OPTIONS_TITLE"));
        ViewerFixture.onEdt(() -> {
            // Picks the bottom tab placement; after OK, both the stored preference and the live
            // tab pane are checked.
            ViewerFixture.find(options.getContentPane(), OptionsPropJPanel1.class).get(0).jradiob_bottom.doClick();
            return null;
        });
        ViewerFixture.click(ViewerFixture.button(options.getContentPane(), ok));
        ViewerFixture.waitClosed(options);
        assertEquals(SwingConstants.BOTTOM, vm.getSession().getUserPrefRepositoryInfo().getTabPlacement());
        assertEquals(SwingConstants.BOTTOM, (int) ViewerFixture.onEdt(() -> vm.getContentPane().getPane().getTabPlacement()));

        // About lists the loaded plug-ins
        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1011));
        JDialog about = ViewerFixture.waitDialog(ScjSession.getString("STR_ABOUT_TITLE"));
        HelpAboutDlgJPanel aboutPanel = ViewerFixture.find(about.getContentPane(), HelpAboutDlgJPanel.class).get(0);
        ViewerFixture.onEdt(() -> {
            // The only registered plug-in gives one row, showing the display name from
            // TestPlugin.getDisplayName.
            assertEquals(1, aboutPanel.scmultil_list.getRowCount());
            assertTrue(aboutPanel.scmultil_list.getStringAt(0, 0).contains("Test Plug-in"));
            return null;
        });
        ViewerFixture.click(aboutPanel.jcb_ok);
        ViewerFixture.waitClosed(about);

        // Tip of the Day: Next Tip shows the next one; the setting is kept
        SwingUtilities.invokeLater(() -> vm.menuItemSelected(1027));
        JDialog tip = ViewerFixture.waitDialog(MenuManager.text("STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM"));
        TipOfTheDayDlgJPanel tipPanel = ViewerFixture.find(tip.getContentPane(), TipOfTheDayDlgJPanel.class).get(0);
        ViewerFixture.onEdt(() -> {
            // Opens on TIPS[0], and Next moves to TIPS[1].
            assertEquals(ScjSession.getString(TipOfTheDayDlg.TIPS[0]), tipPanel.plugInTip.getText());
            tipPanel.nextTipBtn.doClick();
            assertEquals(ScjSession.getString(TipOfTheDayDlg.TIPS[1]), tipPanel.plugInTip.getText());
            // prepare wrote ShowStartupTips=false, so this click is what makes areStartupTipsShown
            // true below.
            tipPanel.showTipsBtn.doClick();
            tipPanel.closeBtn.doClick();
            return null;
        });
        ViewerFixture.waitClosed(tip);
        // Tips 0 and 1 were shown, so the stored next tip number is 2.
        assertEquals(2, vm.getSession().getUserPrefRepositoryInfo().getNextTipNumber());
        assertTrue(vm.getSession().getUserPrefRepositoryInfo().areStartupTipsShown());
    }

    @Test
    void welcomeWindowAtStartRunsAPluginTask() throws Exception {
        ViewerFixture.prepare(true);
        // Rewriting the file drops the ShowWelcomeTaskDialog=false line that prepare wrote and
        // keeps only the tips setting off, so the Welcome window is expected at start.
        ViewerFixture.write(new java.io.File(ScjSession.getUserFileLocation(), UserPrefRepository.SC_USER_PREF_REP_NAME),
                "UserPrefRepositoryInfo/ShowStartupTips=false\n");
        ViewerFixture.start();
        JDialog welcome = ViewerFixture.waitDialog(ScjSession.getString("STR_APP_NAME"));
        HypertextButton task = ViewerFixture.onEdt(() -> {
            for (HypertextButton b : ViewerFixture.find(welcome.getContentPane(), HypertextButton.class)) {
                if (b.getText().contains("Do the test task")) {
                    return b;
                }
            }
            return null;
        });
        // Clicking the task closes the window, and the plug-in's onCommand records task:3001.
        ViewerFixture.click(task);
        ViewerFixture.waitClosed(welcome);
        assertFalse(ViewerFixture.onEdt(() -> welcome.isShowing()));
        assertTrue(TestPlugin.events.contains("task:3001"));
    }
}
