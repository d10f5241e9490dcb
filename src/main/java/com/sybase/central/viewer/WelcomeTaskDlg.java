/*
 * Shows a modal welcome dialog listing the welcome tasks of loaded providers, but only while the
 * user preference says it should appear. showDialog walks the provider list, builds one
 * HypertextButtonListener per task, and keeps one listener array per provider in the same order as
 * the provider display names. Both lists go to the panel, which lays them out, and to the page
 * controller, which wires Close and every task button to close the dialog. After a modal render
 * that returns true, the "do not show" checkbox is written back to the preference, so ticking it
 * stops later calls.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCDialogController;
import com.sybase.central.DefaultSCPageController;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider2;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCWelcomeTaskDialog;
import com.sybase.central.lang.ScjResourceConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JFrame;

class WelcomeTaskDlg
        extends DefaultSCPageController
        implements ScjResourceConstants, IConstants, ActionListener {

    /**
     * One array per provider, indexed the same as the provider-name array handed to the panel;
     * element j holds the task buttons shown under name j.
     */
    private ArrayList<HypertextButtonListener[]> _hbListeners;
    private ScjSession _session;
    private ScjViewerSupport _viewerSupport;
    private SCButton _closeBtn;

    static void showDialog(ScjSession session, ScjViewerSupport viewerSupport,
                           ViewerManager manager, JFrame frame) {
        ArrayList<String> providerNames = new ArrayList<>();
        ArrayList<HypertextButtonListener> providerListeners = new ArrayList<>();
        ArrayList<HypertextButtonListener[]> hbListeners = new ArrayList<>();
        ArrayList<HypertextButtonListener> releaseList = new ArrayList<>();
        // The preference is both the gate and the stored result, so once it is false the method
        // returns without touching any provider.
        if (session.getUserPrefRepositoryInfo().isWelcomeTaskDialogShown()) {
            // Collect the welcome tasks of every loaded provider that offers them
            Enumeration providerList = viewerSupport.getProviders().getProviderList();
            while (providerList.hasMoreElements()) {
                ProviderEntry entry = (ProviderEntry) providerList.nextElement();
                if (entry.isLoaded()) {
                    SCProvider provider = entry.getProvider();
                    // Both interfaces are required: the task list comes from SCWelcomeTaskDialog,
                    // and each HypertextButtonListener takes the provider as an SCProvider2.
                    if (provider instanceof SCWelcomeTaskDialog && provider instanceof SCProvider2) {
                        SCTaskList welcomeTasks = ((SCWelcomeTaskDialog) provider).getWelcomeTasks();
                        if (welcomeTasks != null) {
                            SCTaskItem[] tasks = welcomeTasks.getTasks();
                            // A provider whose task list or task array is null adds nothing; an
                            // empty array still adds its name with no buttons beneath it.
                            if (tasks != null) {
                                providerNames.add(provider.getDisplayName());
                                // The list is reused for each provider; toArray copies it into a
                                // new array, so clearing it here leaves earlier providers' arrays
                                // intact.
                                providerListeners.clear();
                                for (int i = 0; i < tasks.length; i++) {
                                    providerListeners.add(new HypertextButtonListener(frame, manager,
                                            (SCProvider2) provider, tasks[i], 600, null));
                                }
                                hbListeners.add(providerListeners.toArray(
                                        new HypertextButtonListener[providerListeners.size()]));
                            }
                        }
                    }
                }
            }
            // With no contributing provider no dialog is built and the preference is left as it
            // was.
            if (providerNames.size() > 0) {
                SCDialogSupport dlgSupport = viewerSupport.getDialogSupport(frame);
                WelcomeTaskDlg dlg = new WelcomeTaskDlg(dlgSupport, session, viewerSupport,
                        providerNames.toArray(new String[providerNames.size()]), hbListeners);
                SCPageController[] controllers = {dlg};
                dlgSupport.setDialogController(new DefaultSCDialogController(dlgSupport, controllers, 0));
                dlgSupport.setTitle(ScjSession.getString("STR_APP_NAME"));
                dlgSupport.setStandardButtons(false);
                dlgSupport.setResizable(true);
                dlgSupport.setModal(true);
                dlgSupport.setHelpButton(false);
                // render blocks while the dialog is modal; only a true result updates the
                // preference, and a ticked checkbox stores false.
                if (dlgSupport.render()) {
                    session.getUserPrefRepositoryInfo().setWelcomeTaskDialogShown(!dlg.doNotShowBtn.isSelected());
                }
                for (HypertextButtonListener listener : releaseList) {
                    listener.releaseResources();
                }
                releaseList.clear();
            }
        }
    }

    WelcomeTaskDlg(SCDialogSupport dlgSupport, ScjSession session,
                   ScjViewerSupport viewerSupport, String[] providerNames,
                   ArrayList<HypertextButtonListener[]> hbListeners) {
        // The panel is built inside the super call, so the fields are set and its buttons read
        // back only afterwards.
        super(dlgSupport, new WelcomeTaskDlgJPanel(session, providerNames, hbListeners));

        _session = session;
        _viewerSupport = viewerSupport;
        _hbListeners = hbListeners;
        WelcomeTaskDlgJPanel jpanel = (WelcomeTaskDlgJPanel) getJPanel();
        _closeBtn = jpanel.closeBtn;
        doNotShowBtn = jpanel.doNotShowBtn;
        _closeBtn.addActionListener(this);
        // Every task button also gets this controller as a listener, so choosing a task closes the
        // welcome dialog as well.
        for (Iterator i = _hbListeners.iterator(); i.hasNext(); ) {
            HypertextButtonListener buttonListeners[] = (HypertextButtonListener[]) i.next();
            for (int j = 0; j < buttonListeners.length; j++) {
                buttonListeners[j].getButton().addActionListener(this);

            }
        }

    }

    /**
     * Makes Enter activate Close.
     */
    public void onInitDialog() {
        _dialogSupport.getJDialog().getRootPane().setDefaultButton(_closeBtn);
    }

    /**
     * Removes exactly the listeners added in the constructor, then nulls the fields; a second call
     * would fail on the nulled _closeBtn.
     */
    public void releaseResources() {
        _closeBtn.removeActionListener(this);
        for (Iterator i = _hbListeners.iterator(); i.hasNext(); ) {
            HypertextButtonListener hbListeners[] = (HypertextButtonListener[]) i.next();
            for (int j = 0; j < hbListeners.length; j++) {
                hbListeners[j].getButton().removeActionListener(this);

            }
        }

        _session = null;
        _viewerSupport = null;
        _hbListeners = null;
        _closeBtn = null;
        super.releaseResources();
    }

    /**
     * Closes with true and then releases the dialog support.
     */
    void close() {
        _dialogSupport.closeDialog(true);
        _dialogSupport.releaseResources();
    }

    /**
     * The event source is not inspected: Close and every task button end in the same close.
     */
    public void actionPerformed(ActionEvent event) {
        close();
    }

    /**
     * Taken from the panel in the constructor so showDialog can read its state after render
     * returns.
     */
    SCCheckBox doNotShowBtn;
}
