/*
 * Wraps a plug-in's SCDetailsPanel7 and forwards each interface call to it, but first asks the
 * wrapped panel whether its resources have been released. Once they have, void calls return
 * without reaching the plug-in, and value calls return a fixed fallback: null for objects and
 * arrays, false from selectItemByName, 0 from getSortedColumn and true from
 * onKillActiveNotification. The released state is kept only by the wrapped panel, which this
 * wrapper queries on every call and never caches. Callers can keep holding the wrapper after the
 * panel's life ends, because each later call is turned into one of these fallbacks.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCContainer;
import com.sybase.central.SCDetailsContainer;
import com.sybase.central.SCDetailsPanel7;
import com.sybase.central.SCItem;
import com.sybase.central.SCViewerManager;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * A wrapper for extensions of details panels that will prevent access to
 * the details panels by the plug-in after the panels' life has ended.
 */
class ScjSafeDetailsPanel7 extends JComponent implements SCDetailsPanel7 {

    // The details panel actually providing the functionality.
    private SCDetailsPanel7 _providerDetailsPanel;

    /**
     * Constructor.
     *
     * @param detailsPanel An SCDetailsPanel7 object for a plug-in.
     */
    ScjSafeDetailsPanel7(SCDetailsPanel7 detailsPanel) {
        // Every method, including the released check itself, reaches the plug-in only through this
        // reference, so it stays bound to the same panel for the wrapper's whole life.
        _providerDetailsPanel = detailsPanel;
    }

    public void setViewerManager(SCViewerManager manager) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.setViewerManager(manager);
    }

    public void onSetActive() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.onSetActive();
    }

    public void onKillActive() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.onKillActive();
    }

    public void onOpen(SCContainer container) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.onOpen(container);
    }

    public void setPanelName(String name) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.setPanelName(name);
    }

    public String getPanelName() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getPanelName();
    }

    /**
     * Guarded like the other calls, so once the panel reports itself released, a second
     * releaseResources call is not forwarded again.
     */
    public void releaseResources() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.releaseResources();
    }

    public void refresh() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.refresh();
    }

    /**
     * Returns null after release, so code that lays out this component must cope with having no
     * component to show.
     */
    public JComponent getJComponent() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getJComponent();
    }

    public void redisplayItem(SCItem item) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.redisplayItem(item);
    }

    public void addItem(SCItem item) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.addItem(item);
    }

    public void deleteItem(SCItem item) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.deleteItem(item);
    }

    /**
     * After release this answers true, unlike selectItemByName, which answers false; a released
     * panel therefore gives a true answer here without the plug-in being consulted.
     */
    public boolean onKillActiveNotification() {
        if (areResourcesReleased()) {
            return true;
        }
        return _providerDetailsPanel.onKillActiveNotification();
    }

    public SCDetailsContainer getSCDetailsContainer() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getSCDetailsContainer();
    }

    public void setSCDetailsContainer(SCDetailsContainer container) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.setSCDetailsContainer(container);
    }

    public void selectFirstItem() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.selectFirstItem();
    }

    public void selectAllItems() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.selectAllItems();
    }

    public void invertSelectedItems() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.invertSelectedItems();
    }

    /**
     * False after release, the same result a caller would see when no item matches the name.
     */
    public boolean selectItemByName(String name) {
        if (areResourcesReleased()) {
            return false;
        }
        return _providerDetailsPanel.selectItemByName(name);
    }

    public Icon getIcon() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getIcon();
    }

    public void deselectAllItems() {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.deselectAllItems();
    }

    /**
     * The only method without a guard: it delegates straight to the plug-in, so the wrapped
     * panel's own flag decides how every other method here behaves.
     */
    public boolean areResourcesReleased() {
        return _providerDetailsPanel.areResourcesReleased();
    }

    /**
     * The four column getters each fall back to null independently after release, so callers that
     * combine names, hints, mnemonics and mnemonic indexes should expect null arrays from all of
     * them.
     */
    public String[] getColumnNames() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getColumnNames();
    }

    public String[] getColumnNameHints() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getColumnNameHints();
    }

    public char[] getColumnMnemonics() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getColumnMnemonics();
    }

    public int[] getColumnMnemonicIndexes() {
        if (areResourcesReleased()) {
            return null;
        }
        return _providerDetailsPanel.getColumnMnemonicIndexes();
    }

    /**
     * Gives 0 after release, so a caller cannot tell this fallback apart from a panel that really
     * reports column 0 as sorted.
     */
    public int getSortedColumn() {
        if (areResourcesReleased()) {
            return 0;
        }
        return _providerDetailsPanel.getSortedColumn();
    }

    public void onCommand(int command, int extra) {
        if (areResourcesReleased()) {
            return;
        }
        _providerDetailsPanel.onCommand(command, extra);
    }
}
