/*
 * Contract for a panel in the details view: it takes a viewer manager, is told when it becomes or
 * stops being active, is opened on a container, and can be named, refreshed and released.
 */
package com.sybase.central;

public interface SCDetailsPanel {
    void setViewerManager(SCViewerManager viewerManager);

    void onSetActive();

    void onKillActive();

    void onOpen(SCContainer container);

    void setPanelName(String name);

    String getPanelName();

    void releaseResources();

    void refresh();
}
