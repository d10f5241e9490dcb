/*
 * Builds the viewer's button bar from four static tables and routes its clicks. Each table row
 * holds an icon, a resource key for the tooltip, a command id and a mask bit, and a null row
 * becomes a separator. The constructor turns navigation and edit rows into plain buttons, view
 * rows into toggle buttons and connection rows into drop-down buttons, with this object as the
 * listener of all of them. Most clicks are forwarded as command ids to the viewer manager through
 * its IMenuListener role, but connect and disconnect are handled here: drop-down lists are rebuilt
 * from providers, open connections or the profile MRU list each time they open, and a chosen
 * item's index is mapped to a command id or a connection. The setEnabled methods walk the
 * toolbar's components and pass masks to subsets chosen by command id, and releaseResources undoes
 * the listeners and the F11 binding, after which the object holds no references and must not be
 * used again.
 */
package com.sybase.central.viewer;

import com.sybase.central.SCItem;
import com.sybase.central.SCItem3;
import com.sybase.central.SCProvider;
import com.sybase.central.SCProvider4;
import com.sybase.central.lang.ScjResourceConstants;
import com.sybase.util.DialogUtils;
import com.sybase.util.DropDownButtonEvent;
import com.sybase.util.DropDownButtonListener;
import com.sybase.util.SybMessageFormat;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * The toolbar of the viewer, holding the navigation, view, connection
 * and edit buttons.
 */
class ScjToolBar extends JPanel
                 implements    IConstants,
                               ScjResourceConstants,
                               ActionListener,
                               DropDownButtonListener
{
    /**
     * Navigation rows, read in the order icon, tooltip key, command id, mask bit (see the BTN_
     * indexes). The trailing null puts a separator after the group. Ids 1012 to 1014 are the ones
     * setEnabledNavigationButtons drives and setEnabledToolBarButtons skips.
     */
    private static final Object[][] tbNavigationBtns =
    {
        { BACK_ICON,    "STR_BACK",     new Integer(1012),     new Integer(1) },
        { FORWARD_ICON, "STR_FORWARD",  new Integer(1013),  new Integer(2) },
        { UP_ICON,      "STR_UP",       new Integer(1014),       new Integer(4) },
        null
    };

    /**
     * View rows become toggle buttons. Ids 1015, 1016 and 1017 are matched to the pane names
     * "search", "tasks" and "folders" both in the constructor and in setSelectedViewButton, so the
     * two places must change together.
     */
    private static final Object[][] tbViewBtns =
    {
        { TASKS_ICON,       "STR_TASKS",        new Integer(1016), new Integer(32) },
        { FOLDERS_ICON,     "STR_FOLDERS_TIP",  new Integer(1017),      new Integer(16) },
        { SEARCH_ICON,      "STR_SEARCH",       new Integer(1015),       new Integer(8) },
        null
    };

    /**
     * Connection rows become drop-down buttons. Their lists start empty and are filled in
     * dropDownOpening, and ids 1019, 1020 and 1021 select the branches in actionPerformed,
     * dropDownOpening and dropDownItemClicked.
     */
    private static final Object[][] tbConnectionsBtns =
    {
        { CONNECT_ICON,     "STR_CONNECT",          new Integer(1019),    new Integer(128) },
        { DISCONNECT_ICON,  "STR_DISCONNECT",       new Integer(1020), new Integer(64) },
        { CONN_PROFILE_ICON,"STR_BTN_CONNPROF",     new Integer(1021),      new Integer(512) },
        null
    };

    /**
     * The last group has separators only between its parts, with no trailing null. Refresh (1006)
     * is exempt from setEnabledToolBarButtons, so it stays in whatever state it was built with.
     */
    private static final Object[][] tbOtherBtns =
    {
        { REFRESH_FOLDER_ICON, "STR_BTN_REFRESH",  new Integer(1006),     new Integer(256) },
        null,
        { CUT_ICON,     "STR_CUT",      new Integer(SCItem.CUT),      new Integer(SCItem.TOOLBAR_CUT_BUTTON) },
        { COPY_ICON,    "STR_COPY",     new Integer(SCItem.COPY),     new Integer(SCItem.TOOLBAR_COPY_BUTTON) },
        { PASTE_ICON,   "STR_PASTE",    new Integer(SCItem.PASTE),    new Integer(SCItem.TOOLBAR_PASTE_BUTTON) },
        { DELETE_ICON,  "STR_DELETE",   new Integer(SCItem.DELETE),   new Integer(SCItem.TOOLBAR_DELETE_BUTTON) },
        null,
        { UNDO_ICON,    "STR_UNDO",     new Integer(SCItem3.UNDO),     new Integer(SCItem3.TOOLBAR_UNDO_BUTTON) },
        { REDO_ICON,    "STR_REDO",     new Integer(SCItem3.REDO),     new Integer(SCItem3.TOOLBAR_REDO_BUTTON) },
        null,
        { PROPERTIES_ICON,    "STR_PROPERTIES",     new Integer(SCItem.PROPERTIES),     new Integer(SCItem.TOOLBAR_PROPERTIES_BUTTON) }
    };

    private JToolBar        _toolBar;
    /**
     * Records the mask most recently passed to setEnabledToolBarButtons or
     * setEnabledConnectionButtons; each call overwrites it.
     */
    private int                 _toolBarButtonBitMask = 0x0;

    private ScjSession    _session;
    private ViewerManager   _viewerManager;
    /**
     * Holds the same viewer manager as _viewerManager, seen only as the receiver of
     * toolbarButtonClicked command ids.
     */
    private IMenuListener _listener;
    private int _selectedRow = 0;

    /**
     * Kept so the F11 action can click the connect button; it is set only for the row whose
     * command id is 1019.
     */
    private SCToolBarDropDownButton _connectToolBarDropDownButton = null;

    protected static final String F11_KEY = "F11_KEY";

    /**
     * Indexes into the above toolbar buttons.
     */
    private static final int    BTN_GIF = 0;
    private static final int    BTN_TIP = 1;
    private static final int    BTN_CMD = 2;
    private static final int    BTN_MASK = 3;



    /**
     * The viewer manager's frame must already exist, because the constructor ends by binding F11
     * on that frame's root pane.
     */
    ScjToolBar(ScjSession session, ViewerManager viewerManager)
    {
        SCViewerToolBarButton           btn;
        SCToolBarToggleButton           tbt;
        SCToolBarDropDownButton         dd;
        JSeparator                      js;
        GridBagLayout                   gb;
        GridBagConstraints              gc;
        // A zero-length array handed to every drop-down button as its first list; the real items
        // are supplied when a list opens.
        String[]                        list = new String[0];

        gb = new GridBagLayout();
        gc = new GridBagConstraints();

        this._session = session;
        this._listener = viewerManager;
        _viewerManager = viewerManager;

        this.setBorder(null);
        this.setLayout(gb);

        // create intial toolbar and drop down toolbar listboxes
        _toolBar = new JToolBar();
        _toolBar.setFloatable(false);
        _toolBar.setBorder(null);

        // The toolbar sits in grid row 0, spanning the row and stretching horizontally with weight
        // 1.0, so it takes the panel's full width.
        this.add(_toolBar);
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        gc.weightx=1.0d;


        // Under the XP look and feel the toolbar gets 2-pixel left and right insets; otherwise
        // only the 1-pixel top and bottom insets apply.
        if (UIUtils.isXPLookAndFeelActive())
            gc.insets = new Insets(1,2,1,2);
        else
            gc.insets = new Insets(1,0,1,0);

        gb.setConstraints(_toolBar, gc);

        // The separator reuses the same constraints object; only gridy (now 1) and the insets
        // change, so it fills and spans like the toolbar beneath it.
        js = new JSeparator();
        this.add(js);
        gc.gridy = 1;

        if (UIUtils.isXPLookAndFeelActive())
            gc.insets = new Insets(0,2,0,2);
        else
            gc.insets = new Insets(0,0,0,0);

        gb.setConstraints(js, gc);

        // navigation buttons
        for (int i=0; i < tbNavigationBtns.length; i++)
        {
            // A null row adds a toolbar separator instead of a button.
            if (tbNavigationBtns[i] != null)
            {
                btn = new SCViewerToolBarButton( (ImageIcon)tbNavigationBtns[i][BTN_GIF],
                                             ScjSession.getString((String)tbNavigationBtns[i][BTN_TIP]),
                                             (Integer)tbNavigationBtns[i][BTN_CMD],
                                             (Integer)tbNavigationBtns[i][BTN_MASK]);

                btn.addActionListener(this);
                _toolBar.add(btn);

            }
            else
            {
                _toolBar.addSeparator();
            }

        }

        // view buttons
        for (int i=0; i < tbViewBtns.length; i++)
        {
            if (tbViewBtns[i] != null)
            {
                tbt = new SCToolBarToggleButton( (ImageIcon)tbViewBtns[i][BTN_GIF],
                                             ScjSession.getString((String)tbViewBtns[i][BTN_TIP]),
                                             (Integer)tbViewBtns[i][BTN_CMD],
                                             (Integer)tbViewBtns[i][BTN_MASK]);
                // The initial selection of each view toggle comes from the persisted visible pane;
                // for example, a stored pane of "tasks" selects only the 1016 button. Any other
                // stored value leaves all three unselected.
                if (tbt.getCommandId() == 1015)
                    tbt.setSelected(_session.getUserPrefRepositoryInfo().getVisiblePane().equals("search"));
                else if (tbt.getCommandId() == 1016)
                    tbt.setSelected(_session.getUserPrefRepositoryInfo().getVisiblePane().equals("tasks"));
                else if (tbt.getCommandId() == 1017)
                    tbt.setSelected(_session.getUserPrefRepositoryInfo().getVisiblePane().equals("folders"));

                tbt.addActionListener(this);

                _toolBar.add(tbt);
            }
            else
            {
                _toolBar.addSeparator();
            }

        }

        // connection buttons
        for (int i=0; i < tbConnectionsBtns.length; i++)
        {
            if (tbConnectionsBtns[i] != null)
            {
                // Every drop-down button is created with the same empty list array.
                dd = new SCToolBarDropDownButton( (ImageIcon)tbConnectionsBtns[i][BTN_GIF],
                                             list,
                                             ScjSession.getString((String)tbConnectionsBtns[i][BTN_TIP]),
                                             (Integer)tbConnectionsBtns[i][BTN_CMD],
                                             (Integer)tbConnectionsBtns[i][BTN_MASK]);

                // Only the connect row is remembered for the F11 shortcut.
                if (((Integer)tbConnectionsBtns[i][BTN_CMD]).intValue() == 1019)
                    _connectToolBarDropDownButton = dd;

                dd.addActionListener(this);
                dd.addDropDownButtonListener(this);

                _toolBar.add(dd);
            }
            else
            {
                _toolBar.addSeparator();
            }

        }

        // rest of the buttons
        for (int i=0; i < tbOtherBtns.length; i++)
        {
            if (tbOtherBtns[i] != null)
            {
                btn = new SCViewerToolBarButton( (ImageIcon)tbOtherBtns[i][BTN_GIF],
                                             ScjSession.getString((String)tbOtherBtns[i][BTN_TIP]),
                                             (Integer)tbOtherBtns[i][BTN_CMD],
                                             (Integer)tbOtherBtns[i][BTN_MASK]);

                btn.addActionListener(this);
                _toolBar.add(btn);

            }
            else
            {
                _toolBar.addSeparator();
            }

        }

        // F11 is bound as soon as the toolbar is built; releaseResources removes the binding.
        registerF11Key(true);

    }

    JToolBar getJToolBar()
    {
        return _toolBar;
    }

    /**
     * Bind the F11 key to the connect menu.
     */
     void registerF11Key(boolean register)
     {
        // Any existing F11 binding on the root pane is removed first, so a call with false leaves
        // no binding and a call with true leaves exactly one, tied to this toolbar.
        // WHEN_IN_FOCUSED_WINDOW makes the key work while focus is anywhere in the frame, and
        // actionPerformed recognises it by the F11_KEY command string.
        _viewerManager.getViewerFrame().getRootPane().unregisterKeyboardAction(F11);
        if (register)
            _viewerManager.getViewerFrame().getRootPane().registerKeyboardAction(this, F11_KEY, F11, WHEN_IN_FOCUSED_WINDOW);
     }

    /**
     * Returns an array of Strings for each provider name and icon array for the corresponding
     * provider icons.
     */
    private ArrayList<Object> getConnectionsListItemInfo()
    {
        ProviderEntry       entry;
        SCProvider          provider;
        Enumeration         elem;
        // The result is a two-element list: element 0 is a String[] of labels and element 1 is an
        // Icon[] of the same length and order. Callers read the two elements by position with
        // casts.
        ArrayList<Object>       itemInfo = new ArrayList<Object>();
        String[]            liList = null;
        ArrayList<String>       listItems = new ArrayList<String>();
        Icon[]              liIcons = null;
        ArrayList<Icon>         iconsList = new ArrayList<Icon>();

        // for each provider...
        elem = _viewerManager.getViewerSupport().getProviders().getProviderList();
        // Only loaded providers are listed, in enumeration order. dropDownItemClicked turns a
        // chosen position into 1305 plus that position, so this order must match what the listener
        // expects for 1305 onward.
        while(elem.hasMoreElements())
        {
            entry = (ProviderEntry)elem.nextElement();

            if(entry.isLoaded())
            {
                provider = entry.getProvider();

                // The condition reduces to: include any provider that is not an SCProvider4, and
                // include an SCProvider4 only when it reports that it supports connecting.
                if ((provider instanceof SCProvider4)==false ||
                    (provider instanceof SCProvider4)==true && ((SCProvider4)provider).supportsConnecting())
                {

                    String displayName = null;

                    // SCProvider4 providers supply their own connections-menu text; older
                    // providers fall back to their display name.
                    if (provider instanceof SCProvider4)
                        displayName = ((SCProvider4)provider).getProviderConnectionsMenuItemText();
                    else
                        displayName = provider.getDisplayName();

                    // The label is the localized "connect to" pattern with the provider's name as
                    // its single argument.
                    listItems.add(SybMessageFormat.format(ScjSession.getString("STR_CONNECTIONS_CONNECT_TO"), new Object[] { displayName }));

                    if (provider instanceof SCProvider4)
                    {
                        SCProvider4 sc4 = (SCProvider4)provider;
                        iconsList.add(sc4.getProviderIcon());
                    }
                    else
                    {
                        // EMPTY_ICON is added for providers without their own icon, so the icon
                        // array stays the same length as the label array.
                        iconsList.add(EMPTY_ICON);
                    }

                }
            }
        }


        liList = listItems.toArray(new String[listItems.size()]);
        itemInfo.add(liList);

        liIcons = iconsList.toArray(new Icon[iconsList.size()]);
        itemInfo.add(liIcons);

        return itemInfo;

    }


    /**
     * Returns an array of Strings for each connection name, and icon array for the corresponding
     * icons.
     */
    private ArrayList<Object> getDisconnectListItemInfo()
    {
        // Connections are listed in the connection list's own order, so a list index is also the
        // index that doDisconnect looks up.
        Enumeration             e = this._viewerManager.getViewerSupport().getConnectionList().elements();
        ScjConnection           c;
        SCProvider            provider;
        // Numbering starts at 1 for display, while the item index reported on a click starts at 0.
        int                     currentIndex = 1;
        StringBuffer            buf = new StringBuffer();
        ArrayList<Object>           itemInfo = new ArrayList<Object>();
        ArrayList<String>           descrList = new ArrayList<String>();
        ArrayList<Icon>             iconsList = new ArrayList<Icon>();


        while(e.hasMoreElements())
        {
            c = (ScjConnection)e.nextElement();
            provider = c.provider;

            // The buffer is shared across iterations and cleared before each label.
            buf.setLength(0);

            buf.append('&')
                .append(String.valueOf(currentIndex))
                .append(" ")
                .append(c.description);

            // A display name that is null or blank is left out. For example, description "db1",
            // display name "admin" and provider name "P" give "&1 db1 - admin (P)", while a blank
            // display name gives "&1 db1 (P)".
            if (c.displayName != null && c.displayName.trim().length()>0)
                buf.append(" - ")
                    .append(c.displayName);

            buf.append(" (")
                .append(provider.getDisplayName())
                .append(")");

            descrList.add(buf.toString());

            // The counter moves only after the label is added, so the second connection is
            // labelled "&2".
            currentIndex++;

            // get the icon.
            if (provider instanceof SCProvider4)
            {
                SCProvider4 sc4 = (SCProvider4)provider;
                // As in the connect list, an icon is added for every label so the two arrays stay
                // parallel.
                iconsList.add(sc4.getProviderIcon());
            }
            else
            {
                iconsList.add(EMPTY_ICON);
            }

        }

        String[]    dList = descrList.toArray(new String[descrList.size()]);
        itemInfo.add(dList);

        Icon[]      liIcons = iconsList.toArray(new Icon[iconsList.size()]);
        itemInfo.add(liIcons);

        return itemInfo;

    }


    /**
     * Returns an array of MRU items ready to be inserted into the
     * array of items in the listbox.
     */
    private String[] getConnProfListItems()
    {
        ArrayList<String>   list = new ArrayList<String>();
        ArrayList           mruList;
        String[]            mruItems;
        StringBuffer        buf = new StringBuffer();
        String              s;
        int                 currentIndex = 0;
        int                 itemIndex = 0;
        int                 count = 0;

        // The MRU list must not be null, because its size is read directly.
        mruList = this._session.getConnectionProfileMRUList(this._viewerManager.getViewerSupport());

        // put MRU items in list
        if (mruList.size() > 0)
        {

            /*
                 Show at most five items, taking only every second
                 entry of the MRU list.
            */
            itemIndex = 0;
            count = 0;
            // Entries 0, 2, 4 and so on are taken, and only while an entry follows at the next odd
            // position. With 5 entries, count 0 checks 1 < 5 and takes entry 0, count 1 checks 3 <
            // 5 and takes entry 2, and count 2 fails on 5 < 5, so entry 4 is dropped. With 12 or
            // more entries, entries 0, 2, 4, 6 and 8 are taken.
            while (count < 5 && ((count*2)+1) < mruList.size())
            {
                s = (String)mruList.get(itemIndex);

                buf.setLength(0);
                // Labels are numbered from 1, so the first item reads "&1 " followed by the entry
                // text; its click index is 0.
                buf.append('&')
                    .append(String.valueOf(currentIndex+1))
                    .append(" ")
                    .append(s);

                list.add(buf.toString());
                itemIndex++;
                currentIndex++;

                itemIndex++;    // move next
                count++;
           }
        }

        // An empty or one-entry MRU list yields a zero-length array, which dropDownOpening treats
        // as having no items.
        mruItems = list.toArray(new String[list.size()]);

        return mruItems;
    }

    /**
     * This method is responsible to actually disconnect from the
     * specified connection object using the associated provider.
     * It is called when the user tries to disconnect.
     *
     * @param index the index of the connection to be disconnected.
     */
    private void doDisconnect(int index)
    {
        // Make sure we can kill the page before killing the connection...
        if(!_viewerManager.getContentPane().notifyCurrentPageOfOnKillActive(false))
            return;

        SCProvider    provider;
        Vector          conns;
        ScjConnection   c;

        conns = _viewerManager.getViewerSupport().getConnectionList();
        // Indices at or beyond the current list size do nothing, which covers a connection that
        // closed after the list was built.
        if(index < conns.size())
        {
            c = (ScjConnection)conns.elementAt(index);
            provider = c.provider;

            // The provider performs the disconnect, with the viewer frame as parent and the
            // connection's own data object.
            provider.disconnect(_viewerManager.getViewerFrame(), c.data);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SCToolBarDropDownButton     dd = null;
        SCToolBarToggleButton       tbt = null;
        SCViewerToolBarButton       btn = null;
        int                         cmd;
        ScjConnection               c;
        Vector                      conns;

        // The F11 binding is recognised by its command string before any source check. It clicks
        // the remembered connect button programmatically.
        if (e.getActionCommand().equals(F11_KEY))
        {
            _connectToolBarDropDownButton.doClick();
        }
        else
            if (e.getSource() instanceof SCToolBarDropDownButton)
            {
                dd = (SCToolBarDropDownButton)e.getSource();
                cmd = dd.getCommandId();
                switch(cmd)
                {
                    case 1019:
                        // Check number of providers available.
                        if(((String[])getConnectionsListItemInfo().get(0)).length == 1)
                        {
                            _listener.toolbarButtonClicked(1305);
                        }
                        else
                        {
                            dd.showDropDown();
                        }
                    break;
                    case 1020:
                        conns = _viewerManager.getViewerSupport().getConnectionList();

                        // With exactly one open connection it is disconnected at once, after the
                        // current page is asked whether it may be left. A refusal returns without
                        // disconnecting. Zero or several connections open the list instead.
                        if(conns != null && conns.size() == 1)
                        {
                            // Make sure we can kill the page before killing the connection...
                            if(!_viewerManager.getContentPane().notifyCurrentPageOfOnKillActive(false))
                                return;

                            // disconnect the single connection
                            c = (ScjConnection)conns.firstElement();
                            c.provider.disconnect(_viewerManager.getViewerFrame(), c.data);
                        }
                        else
                        {
                            dd.showDropDown();
                        }
                    break;
                    case 1021:
                        // The connection-profile button's main click is forwarded unchanged; its
                        // list is handled in dropDownOpening.
                        this._listener.toolbarButtonClicked(cmd);
                    break;
                }
            }
            else
            if (e.getSource() instanceof SCToolBarToggleButton)
            {
                tbt = (SCToolBarToggleButton)e.getSource();
                cmd = tbt.getCommandId();

                // View toggles forward their command id; pane switching is left to the listener.
                this._listener.toolbarButtonClicked(cmd);
            }
            else
            if (e.getSource() instanceof SCViewerToolBarButton)
            {
                btn = (SCViewerToolBarButton)e.getSource();
                cmd = btn.getCommandId();

                // Plain buttons (navigation, refresh and edit) forward their command id unchanged.
                this._listener.toolbarButtonClicked(cmd);
            }
    }

    //
    // DropDownButtonListener implementation...
    //
    public void dropDownOpening(DropDownButtonEvent e)
    {
        SCToolBarDropDownButton  btn = null;
        String[]                list = null;
        Icon[]                  icons = null;
        int                     cmd;
        ArrayList<Object>       itemInfo = null;
        // Used only by the connection-profile branch.
        ArrayList<Icon>         iconsList = new ArrayList<Icon>();

        if (e.getSource() instanceof SCToolBarDropDownButton)
        {
            btn = (SCToolBarDropDownButton)e.getSource();
            cmd = btn.getCommandId();

            switch (cmd)
            {
                // Lists are rebuilt on every opening, so they reflect the providers and
                // connections present at that moment rather than at construction.
                case 1019:
                    itemInfo = getConnectionsListItemInfo();

                    btn.setListData((String[])itemInfo.get(0), (Icon[])itemInfo.get(1));

                    break;
                case 1020:
                    itemInfo = getDisconnectListItemInfo();

                    btn.setListData((String[])itemInfo.get(0), (Icon[])itemInfo.get(1));

                    break;
                case 1021:
                    {
                        list = getConnProfListItems();
                        // With no MRU items, the list is cleared and the button acts as if its
                        // main part had been clicked, forwarding 1021 to the listener.
                        if (list.length == 0) //no items
                        {
                            btn.setListData(null, null);
                            this._listener.toolbarButtonClicked(cmd);
                        }
                        else
                        {
                            for (int i=0; i < list.length; i++)
                            {
                                // Every profile entry shows the same connection-profile icon, one
                                // per label to keep the arrays parallel.
                                iconsList.add(JCOMP_CONN_PROFILE_ICON);
                            }

                            icons = iconsList.toArray(new Icon[iconsList.size()]);

                            btn.setListData(list, icons);
                        }

                        break;
                    }
            }

        }
    }




    /**
     * Fired when an item is clicked.
     * Called by those tool bar buttons that are accompanied by an arrow button.
     */
    public void dropDownItemClicked(DropDownButtonEvent e)
    {
        SCToolBarDropDownButton  btn;
        int                     cmdIndex;

        if (e.getSource() instanceof SCToolBarDropDownButton)
        {
            btn = (SCToolBarDropDownButton)e.getSource();

            cmdIndex = btn.getCommandId();
            // get chosen item in list and process the function
            switch(cmdIndex)
            {
                case 1019:
                    // we add the index of the item to the base of the connect command
                    this._listener.toolbarButtonClicked(1305+e.getIndex());

                    break;
                case 1020:
                    // The index is the position in the connection list, matching the order in
                    // which getDisconnectListItemInfo built the labels.
                    doDisconnect(e.getIndex());

                    break;
                case 1021:
                    // Profile items map to 1300 plus their index, so the item labelled "&2" sends
                    // 1301.
                    this._listener.toolbarButtonClicked(1300+e.getIndex());
                    break;
            }
        }
    }


    /**
     * Sets the bitmask for selected toolbar items.
     *
     * @param bitMask the mask of the buttons to enable
     */
    void setEnabledToolBarButtons(int bitMask)
    {
        Component                       component;

        // The mask is stored before the loop, so it is recorded even if no button matches.
        this._toolBarButtonBitMask = bitMask;

        for (int i=0; i < this._toolBar.getComponentCount(); i++)
        {
            component = this._toolBar.getComponentAtIndex(i);

            // Only plain buttons are affected, and only those outside navigation and refresh: cut,
            // copy, paste, delete, undo, redo and properties. Each of them receives the whole
            // mask; toggle and drop-down buttons are untouched.
            if (component instanceof SCViewerToolBarButton)
            {
                if (((SCViewerToolBarButton)component).getCommandId() != 1012 &&
                    ((SCViewerToolBarButton)component).getCommandId() != 1013 &&
                    ((SCViewerToolBarButton)component).getCommandId() != 1014 &&
                    // the refresh button is not affected by the mask
                    ((SCViewerToolBarButton)component).getCommandId() != 1006)
                {
                    ((SCViewerToolBarButton)component).enable(bitMask);
                }
            }
        }

        this.repaint();
    }

    void setSelectedViewButton( String titleName)
    {
        SCToolBarToggleButton   tButton;
        Component               component;
        int                     cmdIndex = 0;

        // titleName must not be null. A name that matches none of the cases leaves cmdIndex at 0,
        // like "none"; since no toggle has id 0, every view toggle is then deselected.
        if (titleName.equals("search"))
        {
            cmdIndex = 1015;
        }
        else if (titleName.equals("tasks"))
        {
            cmdIndex = 1016;
        }
        else
            if (titleName.equals("folders"))
            {
                cmdIndex = 1017;
            }
            else
                if (titleName.equals("none"))
                {
                    cmdIndex = 0;
                }

                for (int i=0; i < this._toolBar.getComponentCount(); i++)
                {
                    component = this._toolBar.getComponentAtIndex(i);
                    if (component instanceof SCToolBarToggleButton)
                    {
                        tButton = (SCToolBarToggleButton)component;
                        // The listener is detached while the selection is set, so that any event
                        // the change fires is not forwarded to the listener as a user click, then
                        // re-attached.
                        tButton.removeActionListener(this);
                        tButton.setSelected(tButton.getCommandId() ==  cmdIndex);
                        tButton.addActionListener(this);
                    }
                }

                this.repaint();
    }

    /**
     * Called after navigating to a new page to enable the toolbar navigation buttons.
     */
    void setEnabledNavigationButtons(int mask)
    {
        Component                       component;

        for (int i=0; i < this._toolBar.getComponentCount(); i++)
        {
            component = this._toolBar.getComponentAtIndex(i);

            if (component instanceof SCViewerToolBarButton)
            {
                // Only the back, forward and up buttons (1012 to 1014) receive this mask, the
                // inverse of the subset used by setEnabledToolBarButtons.
                if (((SCViewerToolBarButton)component).getCommandId() == 1012 ||
                    ((SCViewerToolBarButton)component).getCommandId() == 1013 ||
                    ((SCViewerToolBarButton)component).getCommandId() == 1014)
                {
                    ((SCViewerToolBarButton)component).enable(mask);
                }
            }
        }

        this.repaint();
    }

    void setEnabledConnectionButtons(int bitMask)
    {
        Component                       component;

        // Overwrites the same stored mask that setEnabledToolBarButtons sets.
        this._toolBarButtonBitMask = bitMask;

        for (int i=0; i < this._toolBar.getComponentCount(); i++)
        {
            component = this._toolBar.getComponentAtIndex(i);

            if (component instanceof SCToolBarDropDownButton)
            {

                // Only connect and disconnect get the mask; the connection-profile drop-down
                // (1021) keeps its current state.
                if (((SCToolBarDropDownButton)component).getCommandId() == 1019 ||
                    ((SCToolBarDropDownButton)component).getCommandId() == 1020)
                {
                    ((SCToolBarDropDownButton)component).enable(bitMask);
                }
            }
        }

        this.repaint();
    }

    void releaseResources()
    {
        Component component;

        // remove all references to listeners on toolbar buttons.
        for (int i=0; i < this._toolBar.getComponentCount(); i++)
        {
            component = this._toolBar.getComponentAtIndex(i);

            // Each button kind is detached from the listeners that the constructor added to it;
            // drop-down buttons also lose the drop-down listener.
            if (component instanceof SCViewerToolBarButton)
            {
                ((SCViewerToolBarButton)component).removeActionListener(this);
            }
            else if (component instanceof SCToolBarToggleButton)
            {
                ((SCToolBarToggleButton)component).removeActionListener(this);
            }
            else if (component instanceof SCToolBarDropDownButton)
            {
                ((SCToolBarDropDownButton)component).removeActionListener(this);
                ((SCToolBarDropDownButton)component).removeDropDownButtonListener(this);
            }
        }

        // This must run before _viewerManager is cleared, because registerF11Key reaches the root
        // pane through it.
        registerF11Key(false);

        DialogUtils.removeComponents(this);

        // After these fields are cleared, every other method here would fail on a null reference,
        // so the toolbar cannot be reused.
        _session = null;
        _viewerManager = null;
        _listener = null;

        _toolBar.removeAll();
        _toolBar = null;
        _connectToolBarDropDownButton = null;
    }



}
