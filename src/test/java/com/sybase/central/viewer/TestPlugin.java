/*
 * Acts as a viewer plug-in for the tests. startup builds a folder "Test Server" holding alpha,
 * beta, gamma and a sub-folder "Sub" with delta, then registers it as a top-level container.
 * connect, disconnect and restoreConnection register and unregister connections with the viewer
 * support. Each callback that the tests check appends a string to the static events list, and last
 * points at the instance that started most recently. initialize has to run before startup, because
 * startup, shutdown, connect and search all use the support it stores.
 */
package com.sybase.central.viewer;

import com.sybase.central.DefaultSCContainer3;
import com.sybase.central.DefaultSCItem3;
import com.sybase.central.DefaultSCMenu;
import com.sybase.central.DefaultSCMenuItem;
import com.sybase.central.DefaultSCTaskItem;
import com.sybase.central.DefaultSCTaskList;
import com.sybase.central.SCDialogSupport;
import com.sybase.central.SCHeader;
import com.sybase.central.SCItem;
import com.sybase.central.SCItem2;
import com.sybase.central.SCItem4;
import com.sybase.central.SCItem5;
import com.sybase.central.SCMenu;
import com.sybase.central.SCPageController;
import com.sybase.central.SCProfile;
import com.sybase.central.SCProvider4;
import com.sybase.central.SCProviderLoader;
import com.sybase.central.SCSearch;
import com.sybase.central.SCSearchHit;
import com.sybase.central.SCSearchOption;
import com.sybase.central.SCTaskItem;
import com.sybase.central.SCTaskList;
import com.sybase.central.SCViewerSupport;
import com.sybase.central.SCViewerSupport4;
import com.sybase.central.SCViewerSupport5;
import com.sybase.central.SCWelcomeTaskDialog;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JFrame;

/** A small plug-in, registered by the tests only, that drives the viewer. */
public class TestPlugin implements SCProvider4, SCWelcomeTaskDialog {

    static TestPlugin last;
    /**
     * Synchronized because the viewer appends from its event thread while the tests read the list
     * from their own thread; ViewerFixture.prepare(true) clears it before each start.
     */
    static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Cast to SCViewerSupport4 and SCViewerSupport5 where needed, so the viewer has to hand in an
     * object that implements both.
     */
    SCViewerSupport support;
    Folder top;
    /**
     * Counts connect calls on this instance: the first registers name conn1 with server "c1", the
     * second conn2 with "c2", and so on. The count never goes down on disconnect.
     */
    private int connections;

    public String getDisplayVersion() { return "1.0"; }
    public String getDisplayName() { return "Test Plug-in"; }
    public String getId() { return "testplugin"; }

    public boolean initialize(JFrame frame, SCViewerSupport viewerSupport) {
        support = viewerSupport;
        return true;
    }

    /**
     * delta is added to Sub before Sub joins the top folder. last is set only after registration
     * succeeds.
     */
    public boolean startup(JFrame frame, SCProfile profile, SCProviderLoader loader) {
        top = new Folder("Test Server");
        top.addItem(new Item("alpha", top));
        top.addItem(new Item("beta", top));
        top.addItem(new Item("gamma", top));
        Folder sub = new Folder("Sub");
        sub.addItem(new Item("delta", sub));
        top.addItem(sub);
        ((SCViewerSupport4) support).registerTopLevelContainer(top, this);
        last = this;
        return true;
    }

    public boolean isOkToShutdown(JFrame frame) { return true; }

    public void shutdown() {
        ((SCViewerSupport4) support).unregisterTopLevelContainer(top, this);
        events.add("shutdown");
    }

    public void connect(JFrame parent) {
        support.registerConnection(this, "Test", "conn" + (++connections), "c" + connections);
        events.add("connect");
    }

    public void disconnect(JFrame parent, Object server) {
        // server is whatever object was registered for the connection: a "c<n>" string from
        // connect, or the profile from restoreConnection. Its string form goes into the event.
        support.unregisterConnection(server);
        events.add("disconnect:" + server);
    }

    public boolean supportsConnectionProfiles() { return true; }

    public boolean editConnection(JFrame parent, SCProfile profile) {
        // Stores an encrypted value that restoreConnection reads back into its restore event, so a
        // test can check the round trip through the profile.
        profile.writeEncryptedString("password", "secret");
        return true;
    }

    public boolean restoreConnection(JFrame parent, SCProfile profile) {
        events.add("restore:" + profile.readString("ConnectionProfileName") + ":"
                + profile.readEncryptedString("password"));
        support.registerConnection(this, "Test", profile.readString("ConnectionProfileName"), profile);
        return true;
    }

    public SCMenu getHelpMenu() { return null; }
    public void onHelpCommand(JFrame frame, int commandId) { }
    public SCMenu getContextExtensionMenu(String[] targetId) { return null; }

    /**
     * Welcome tasks arrive here, so choosing task 3001 records task:3001.
     */
    public void onCommand(JFrame frame, int commandId, Enumeration items, Object count) {
        events.add("task:" + commandId);
    }

    public SCPageController[] getPropertyExtensionPages(SCItem2 item, SCDialogSupport dialog) { return null; }
    public String getCopyrightMessage() { return "Test copyright"; }
    public Icon getProviderIcon() { return null; }
    public boolean supportsConnecting() { return true; }
    public void bottomJComponentVisibilityChanged(boolean hidden) { }
    /** Thrown from startupCompleted when a test sets it. */
    static RuntimeException startupFault;

    /**
     * startupFault is static and is read only here, so once a test sets it every later start
     * throws until it is cleared.
     */
    public boolean startupCompleted(String[] args) {
        if (startupFault != null) {
            throw startupFault;
        }
        return true;
    }
    public String getProviderConnectionsMenuItemText() { return "Test"; }

    /**
     * A single task, id 3001, whose text is what the welcome test searches the dialog for.
     */
    public SCTaskList getWelcomeTasks() {
        return new DefaultSCTaskList("Test tasks",
                new SCTaskItem[] { new DefaultSCTaskItem(3001, "Do the test task", null, "") }, "", true);
    }

    /** A folder of items that can be searched. */
    class Folder extends DefaultSCContainer3 implements SCSearch {

        Folder(String name) {
            super(name, true);
        }

        @Override
        public SCHeader[] getHeadingInfo() {
            // Column 0 carries the name and column 1 the type, matching Item.getDisplayName.
            return new SCHeader[] { new SCHeader("Name", 0, 100), new SCHeader("Type", 1, 100) };
        }

        @Override
        public Enumeration getItems() {
            return _elements.elements();
        }

        @Override
        public void onCommand(JFrame frame, int commandId, Enumeration items, int count) {
            events.add("folder:" + commandId + ":" + getName());
        }

        public SCSearchOption[] getSCSearchOptions() { return new SCSearchOption[0]; }
        public void searchOptionChange(int[] options) { }

        /**
         * Matches column-0 names by case-sensitive substring among this folder's own elements
         * only, not inside sub-folders; an empty string matches each one. All hits are handed over
         * in one call, then searchComplete is reported, and the method always returns true. For
         * example, "a" in the top folder matches alpha, beta and gamma.
         */
        public boolean search(String s, int[] options, String[] filters) {
            ArrayList<SCSearchHit> hits = new ArrayList<SCSearchHit>();
            for (Object o : _elements) {
                // Each element is cast to SCItem, so everything added to a searched folder has to
                // implement it.
                final SCItem item = (SCItem) o;
                if (item.getDisplayName(0).contains(s)) {
                    hits.add(new SCSearchHit() {
                        public Icon getIcon() { return null; }
                        public String getName() { return item.getDisplayName(0); }
                        public Comparable getComparable() { return getName(); }
                        public String getType() { return "Item"; }
                        public String[] getContext() { return new String[] { Folder.this.getName() }; }
                        // Records show:<name> so a test can tell which hit was opened.
                        public boolean show() { events.add("show:" + getName()); return true; }
                        public void releaseResources() { }
                    });
                }
            }
            ((SCViewerSupport5) support).addSearchHits(hits.toArray(new SCSearchHit[0]));
            ((SCViewerSupport5) support).searchComplete(this);
            return true;
        }

        public void stopSearch() { }
    }

    /** An item of a folder; it records the commands it receives. Its main menu has Save As (3002). */
    static class Item extends DefaultSCItem3 implements SCItem5 {

        Item(String name, Folder parent) {
            super(name, parent);
        }

        @Override
        public String getDisplayName(int column) {
            return column == 1 ? "Item" : getName();
        }

        @Override
        public void onCommand(JFrame frame, int commandId, Enumeration items, int count) {
            // count is whatever the viewer passes, recorded so tests can check how many items a
            // command covered.
            events.add("item:" + commandId + ":" + getName() + ":" + count);
        }

        @Override
        public int getEnabledViewerToolBarButtons(Enumeration items) {
            // Only cut, copy and delete are enabled on the tool bar for these items.
            return SCItem.TOOLBAR_CUT_BUTTON | SCItem.TOOLBAR_COPY_BUTTON | SCItem.TOOLBAR_DELETE_BUTTON;
        }

        public SCMenu getContextMenu(boolean popup, Enumeration items) {
            DefaultSCMenu menu = new DefaultSCMenu();
            menu.addItem(new DefaultSCMenuItem(DefaultSCMenuItem.MENU_ITEM, "Save As", null, 3002));
            // The menu is built either way but returned only for the non-popup request; a popup
            // gets null.
            return popup ? null : menu;
        }

        public SCItem4 getDuplicateItem() { return null; }
        public String getSCItemType() { return "Item"; }
        public int queryDropItems(int operation, DataFlavor[] flavors, Enumeration items) { return 0; }
    }
}
