/*
 * Shows a modal dialog with a single page that displays one tip at a time. Each tip is a string
 * key in TIPS, turned into text through ScjSession.getString. The index of the next tip is kept in
 * the user preferences, so each opening continues where the last one stopped. The Next button
 * moves on, the checkbox sets whether tips show at startup, and Close saves the preferences and
 * closes the dialog.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.util.SybMessageFormat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * The Tip of the Day window: shows the viewer's tips one after the other, starting with the one
 * after the tip shown last time, and keeps whether tips show at startup.
 */
class TipOfTheDayDlg extends DefaultSCPageController implements ActionListener {

    /**
     * Tips are shown in this order and wrap around after the last one.
     */
    static final String[] TIPS = { "STR_TIP_OF_DAY_CONN_PROF", "STR_TIP_OF_DAY_CHOOSE_COLS",
            "STR_TIP_OF_DAY_PLUGINS", "STR_TIP_OF_DAY_CONN_PROF_SAVE" };

    private ScjSession _session;
    private TipOfTheDayDlgJPanel _panel;

    /** Shows the window, modal, over the frame. */
    static void showDialog(ScjSession session, ScjViewerSupport viewerSupport, JFrame frame) {
        SCDialogSupport ds = viewerSupport.getDialogSupport(frame);
        TipOfTheDayDlg dlg = new TipOfTheDayDlg(ds, session);
        // A single page controller, starting on page 0.
        ds.setDialogController(new DefaultSCDialogController(ds, new SCPageController[] { dlg }, 0));
        ds.setTitle(MenuManager.text("STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM"));
        // The standard buttons are turned off because the panel has its own Close button.
        ds.setStandardButtons(false);
        ds.setHelpButton(false);
        ds.setModal(true);
        ds.render();
    }

    TipOfTheDayDlg(SCDialogSupport dialogSupport, ScjSession session) {
        super(dialogSupport, new TipOfTheDayDlgJPanel(session));
        _session = session;
        _panel = (TipOfTheDayDlgJPanel) getJPanel();
        _panel.plugInName.setText(SybMessageFormat.format(ScjSession.getString("STR_TIP_OF_DAY_PLUGIN"),
                new Object[] { ScjSession.getString("STR_APP_NAME") }));
        _panel.showTipsBtn.setSelected(session.getUserPrefRepositoryInfo().areStartupTipsShown());
        // These listeners are removed again in releaseResources.
        _panel.showTipsBtn.addActionListener(this);
        _panel.tellMeMoreBtn.addActionListener(this);
        _panel.nextTipBtn.addActionListener(this);
        _panel.closeBtn.addActionListener(this);
        showNextTip();
    }

    /** Shows the next tip and remembers which one comes after it. */
    void showNextTip() {
        UserPrefRepositoryInfo prefs = _session.getUserPrefRepositoryInfo();
        // The modulo keeps a stored number that is out of range inside the array: for example, a
        // stored 5 with 4 tips shows tip 1 and stores 2 as the next number.
        int tip = prefs.getNextTipNumber() % TIPS.length;
        _panel.plugInTip.setText(ScjSession.getString(TIPS[tip]));
        prefs.setNextTipNumber((tip + 1) % TIPS.length);
        // Every tip shown is counted, including those shown by Next.
        prefs.setTipCount(prefs.getTipCount() + 1);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _panel.nextTipBtn) {
            showNextTip();
        } else if (e.getSource() == _panel.showTipsBtn) {
            _session.getUserPrefRepositoryInfo().setStartupTipsShown(_panel.showTipsBtn.isSelected());
        } else if (e.getSource() == _panel.tellMeMoreBtn) {
            _session.showOnlineBooks(ScjSession.getViewerFrame());
        } else if (e.getSource() == _panel.closeBtn) {
            // Preferences are saved before the dialog closes, so the next tip number and the
            // startup setting persist.
            ScjSession.saveUserPreferences();
            _dialogSupport.closeDialog(true);
            _dialogSupport.releaseResources();
        }
    }

    @Override
    public void releaseResources() {
        _panel.showTipsBtn.removeActionListener(this);
        _panel.tellMeMoreBtn.removeActionListener(this);
        _panel.nextTipBtn.removeActionListener(this);
        _panel.closeBtn.removeActionListener(this);
        // The session reference is dropped once the listeners are detached.
        _session = null;
        super.releaseResources();
    }
}
