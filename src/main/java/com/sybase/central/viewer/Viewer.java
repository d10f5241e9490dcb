package com.sybase.central.viewer;

import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.UIUtils;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JFrame;

/**
 * The Viewer class is the main class for Sybase Central. The Viewer and
 * ViewerManager handle all the UI and display of Sybase Central.
 */
class Viewer extends WindowAdapter implements Cloneable, ScjResourceConstants, IConstants {

    private ScjSession _session;

    private ScjViewerSupport _vsupport;

    private JFrame _frame;

    private ViewerManager _viewerManager;

    /**
     * Shared by every Viewer; shutting down the session happens only when this count falls to
     * zero.
     */
    private static int _instanceCount = 0;

    /**
     * Simple constructor.
     */
    Viewer(ScjSession session, ScjViewerSupport vsupport) {
        _session = session;
        _vsupport = vsupport;

        _frame = new JFrame();
        _frame.setExtendedState(_session.getUserPrefRepositoryInfo().getViewerState());
        // Closing the frame does nothing by itself; windowClosing routes the request through the
        // menu handler so handleExit can refuse it.
        _frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        _frame.addWindowListener(this);

        String title = _session.getConfiguration().getTitle();
        if (title == null) {
            title = ScjSession.getString("STR_APP_NAME"); //$NON-NLS-1$
        }
        _frame.setTitle(title);
        Image icon = session.getConfiguration().getIconImage(session);
        if (icon == null) {
            icon = SCImageLoader.getImage("scj64", 1006); //$NON-NLS-1$
        }
        _frame.setIconImage(icon);

        _viewerManager = new ViewerManager(_session, _vsupport, this);

        _frame.setBounds(_session.getUserPrefRepositoryInfo().getViewerBounds());
        // Keeps restored saved bounds from placing the frame off screen.
        UIUtils.ensureWindowIsVisible(_frame);

        addInstance();

        _session.addViewer(this);
    }

    /**
     * Gets the instance of the ViewerManager that is being
     * used.
     * @return ViewerManager
     */
    ViewerManager getViewerManager() {
        return _viewerManager;
    }

    /**
     * Gets the number of open viewer instances.
     * @return int - number of instances.
     */
    int getInstanceCount() {
        return _instanceCount;
    }

    /** 
     * Increments the instance count.
     */
    private void addInstance() {
        _instanceCount++;
    }

    /**
     * Decrements the instance count.
     */
    private void removeInstance() {
        _instanceCount--;
    }

    /**
     * Copies this viewer.
     * @return Viewer - a copy of this viewer.
     */
    Viewer cloneMe() {
        Viewer v = null;

        try {
            // If clone fails, v stays null and the calls below throw NullPointerException.
            v = (Viewer) this.clone();
        } catch (CloneNotSupportedException ex) {}

        v.getFrame().setVisible(true);
        v.getViewerManager().getMainPanel().setVisible(true);
        v.getFrame().setLocation(this.getFrame().getBounds().x + 25,
                this.getFrame().getBounds().y + 25);

        return v;
    }

    /**
     * Clones this viewer.
     * @throws CloneNotSupportedException if a problem occurs.
     * @return Object - a copy of this Viewer.
     */
    protected Object clone() throws CloneNotSupportedException {
        Viewer v = null;

        try {
            // A clone is a new Viewer on the same session and support objects, which also raises
            // the instance count.
            v = new Viewer(_session, _vsupport);
        } catch (Exception ex) {
            throw new CloneNotSupportedException();
        }
        return v;
    }

    /**
     * Cleanly shuts down the instance, checking to see if it is okay with
     * all of the providers to shutdown.
     */
    void handleExit() {
        // We should not close if a modal dialog box is showing.
        if (UIUtils.isModalDialogOpen()) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }

        // The count is lowered first so the last window is known; every path that cancels the exit
        // must add it back.
        removeInstance();

        if (_instanceCount == 0) {
            // When another shutdown is already in progress, the provider checks and preference
            // saves are skipped.
            if (_session.setShutdownInProgress()) {
                // Only shut down those providers that have
                // been loaded.
                // If any loaded provider refuses to shut down, the exit
                // process is cancelled.

                Enumeration<ProviderEntry> providers = _vsupport.getProviders().getProviderList();
                while (providers.hasMoreElements()) {
                    ProviderEntry e = providers.nextElement();

                    if (e.isLoaded()) {
                        // A single loaded provider that refuses stops the exit and leaves the
                        // viewer open.
                        if (!e.getProvider().isOkToShutdown(_frame)) {
                            addInstance();

                            _session.clearShutdownInProgress();
                            return;
                        }
                    }
                }

                if (!_viewerManager.getContentPane().notifyCurrentPageOfOnKillActive(true)) {
                    addInstance();

                    _session.clearShutdownInProgress();
                    return;
                }

                // Providers are shut down only after every provider and the current page have
                // agreed, so a refusal never leaves some of them shut down.
                _viewerManager.setViewSettings();

                Enumeration<ProviderEntry> shutdownProviders = _vsupport.getProviders().getProviderList();
                while (shutdownProviders.hasMoreElements()) {
                    ProviderEntry e = shutdownProviders.nextElement();

                    if (e.isLoaded())
                        e.getProvider().shutdown();
                }

                // Unloading is a separate pass so every provider has been shut down before any is
                // unloaded.
                Enumeration<ProviderEntry> unloadProviders = _vsupport.getProviders().getProviderList();
                while (unloadProviders.hasMoreElements()) {
                    ProviderEntry e = unloadProviders.nextElement();
                    if (e.isLoaded()) {
                        e.getProvider();
                        e.unloadProvider();
                    }
                }

                _viewerManager.getMainPanel().getSearchPane().setSearchPreferences();

                _session.getUserPrefRepositoryInfo().setViewerState(_frame.getExtendedState());

                // Bounds are saved only in the normal state, so a maximized size does not replace
                // the restored size.
                if (_frame.getExtendedState() == JFrame.NORMAL) {
                    Rectangle r = _frame.getBounds();
                    _session.getUserPrefRepositoryInfo().setViewerBounds(r);
                }

                ScjSession.saveUserPreferences();
                _session.saveSCPreferences();
            }

            _session.clearShutdownInProgress();
            _frame.setVisible(false);
            _vsupport.AppStopped();

            _session.releaseResources();
            _vsupport.releaseResources();

            // Clears the program's global references so nothing keeps this session alive.
            SybaseCentral._program._viewer = null;
            SybaseCentral._program = null;

        } else {
            // A non-last window still lets the current page refuse to close before it is released.
            if (!_viewerManager.getContentPane().notifyCurrentPageOfOnKillActive(true)) {
                addInstance();

                return;
            }
        }

        releaseResources();

        System.gc();
    }

    /**
     * Releases all resources used by this Viewer.
     */
    void releaseResources() {

        // The listener is removed first so no further close events reach a viewer that is being
        // released.
        _frame.removeWindowListener(this);

        _frame.setVisible(false);
        _frame.dispose();

        _viewerManager.releaseResources();
        _viewerManager = null;

        _session.removeViewer(this);

        _session = null;
        _vsupport = null;

        // removes components from the JFrame so references are
        // no longer held.
        DialogUtils.removeComponents(_frame);
        _frame = null;
    }

    /**
     * Gets the JFrame instance held in this class.
     * 
     * @return JFrame
     */
    JFrame getFrame() {
        return _frame;
    }

    /**
     * Handles the closing of the window.
     * 
     * @param evt the WindowEvent.
     */
    public void windowClosing(WindowEvent evt) {
        // Closing is ignored while the session is still starting up.
        if (!(_session.isStartup())) {
            _viewerManager.menuItemSelected(1000);
        }
    }

}
