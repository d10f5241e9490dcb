/*
 * Runs the main window of a database profiler, showing captured server operations either live from
 * a database connection or from a saved .sqlap or converted .etd file. Menus are built from
 * MenuItemMetaData arrays, and every menu item and toolbar button reports to actionPerformed,
 * which dispatches on the component or its name; menuSelected recomputes enabled states each time
 * a menu opens. handleConnect connects, runs a setup batch, creates a temporary operations file,
 * an Operations store and an ETDProcessor that feeds it, while openLogFile fills a new Operations
 * through a background FileOpener instead. Both paths end by handing that one Operations to the
 * timeline and the five tabs, and the timeline selection plus the typed filter text are merged
 * into one ParsedFilter that is pushed to four of the tabs. Static state shared by all windows
 * holds the six highlighting filters read from preferences and the listeners told, on the event
 * thread, when profiling starts or stops.
 */
package com.pribera.logging;

import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.asa.common.DatabaseVersion;
import com.sybase.asa.logon.ASAConnectionInfo;
import com.sybase.asa.logon.ASADatabaseSource;
import com.sybase.asa.logon.JDBCDrivers;
import com.sybase.asa.logon.LogonDialogClient;
import com.sybase.asa.logon.LogonDialogFactory;
import com.sybase.asa.logon.LogonSource;
import com.sybase.asa.logon.LogonTool;
import com.sybase.indexConsultant.IndexWizard;
import com.sybase.util.DelegatingFocusTraversalPolicy;
import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.FileUtil;
import com.sybase.util.ImageLoader;
import com.sybase.util.ImageUtils;
import com.sybase.util.MRUSearchField;
import com.sybase.util.Platform;
import com.sybase.util.SAHelpManager;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybCheckBoxMenuItem;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybMenu;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRadioButtonMenuItem;
import com.sybase.util.SybToolBarButton;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.zip.GZIPOutputStream;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** A window used to display Server Log information. */
public class ServerLogWindow extends JFrame implements
        ActionListener, MenuListener, WindowListener, ETDProcessorListener,
        PreferenceChangeListener, Operations.Listener
{
    /**
     * Passes every focus decision to the wrapped policy except the initial component, which is the
     * tabbed pane, so the Up, Down, Page Up and Page Down bindings installed on the tabbed pane in
     * the constructor work as soon as the window appears.
     */
    private class MyFocusTraversalPolicy extends DelegatingFocusTraversalPolicy
    {
        MyFocusTraversalPolicy(FocusTraversalPolicy policy)
        {
            super(policy);
        }

        @Override
        public Component getInitialComponent(Window window)
        {
            // We want the tabbedPane to receive the focus (and allow it to
            // process arrow keystrokes itself) when the application first comes
            // up.
            return _tabbedPane;
        }
    }

    /**
     * Localized strings for every label, title and message in this window; get(key, args...) fills
     * in values such as the database name or a file name.
     */
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();
    /**
     * Set as connectionName on every connection this window opens, both in the direct connect path
     * of handleConnect and in the logon dialog client.
     */
    static final String PROFILER_CONNECTION_NAME = "SQL Anywhere Profiler";

    /**
     * Shared by all windows, not one list per window; addListener, removeListener and the two fire
     * methods all synchronize on this list object.
     */
    private static ArrayList<Listener> _listeners = new ArrayList<Listener>();

    /**
     * Selection background used by getTableCellBackground for skinned tables while their window is
     * not the active one.
     */
    private static final Color UNFOCUSED_SELECTION_COLOR = new Color(224, 224, 224);

    /**
     * Used as the file-chooser filter and default extension; the dotted form is the suffix
     * handleSaveAsMenu checks case-insensitively and appends when missing.
     */
    private static final String LOG_FILE_EXTENSION = "sqlap";
    private static final String LOG_FILE_EXTENSION_WITH_DOT = "." + LOG_FILE_EXTENSION;

    /**
     * Created on the first showHelp call and then reused by every window.
     */
    private static SAHelpManager _saHelpManager = null;

    //
    // --- Members ---
    //

    private boolean _terminateProcessOnClose;
    /**
     * Taken from the connection info passed to handleConnect and applied to the info produced by
     * the logon dialog, so a connection made through the dialog uses the same driver class loader.
     */
    private ClassLoader _jdbcDriverClassLoader;
    /**
     * Non-null only while a live connection is held; Disconnect, Close and Save As check it, and
     * it is assigned either by the direct connect path or by MyLogonDialogClient.handleOK.
     * _connInfo is set and cleared together with it.
     */
    private Connection _connection;
    private ASAConnectionInfo _connInfo;
    /**
     * These three names come from the setup query in handleConnect and feed window titles,
     * disconnect dialogs and listener notifications; disconnecting does not clear them, so they
     * keep the last database's values.
     */
    private String _databaseName;
    private String _serverName;
    private String _machineName;
    /**
     * Non-null while live profiling runs; cleared by handleDisconnect, by sqlFailed on a lost
     * connection, and when the user cancels the options dialog during connect.
     */
    private ETDProcessor _etdProcessor;
    /**
     * The data store every tab and the timeline read; it is closed and replaced on each connect
     * and each file open, and stays null until the first of these.
     */
    private Operations _operations;

    private TimelinePanel _timeline;
    private SybMenu _fileMenu;
    private SybMenu _editMenu;
    private SybMenu _viewMenu;
    private SybMenu _toolsMenu;
    private SybMenu _helpMenu;
    /**
     * Cached so menuSelected can enable zooming only on the operations tab and the count items
     * only on the profiling tab.
     */
    private SybMenuItem _zoomInMenuItem;
    private SybMenuItem _zoomOutMenuItem;
    private SybMenuItem _nextCountMenuItem;
    private SybMenuItem _prevCountMenuItem;
    private SybMenuItem _saveAsMenuItem;
    /**
     * Enabled only by operationsAdded and disabled whenever a new store is installed or all
     * operations are removed; the Save As menu item copies its state when the File menu opens.
     */
    private SybButton _saveButton;
    private SybButton _openButton;
    private SybButton _connectButton;
    private SybButton _disconnectButton;
    private SybButton _copyButton;

    /**
     * Its divider location is stored under toolbarDividerLocation by savePreferences and restored
     * in the constructor.
     */
    private JSplitPane _toolbarSplitPane;
    private JToolBar _toolbar;

    private JTabbedPane _tabbedPane;
    private MRUSearchField _filter;
    private Preferences.MRUList _mruFilters;
    /**
     * The last filter pushed to the tabs; null means no filtering. getParsedFilter returns it, and
     * the refresh timer pushes it again on each tick.
     */
    private ParsedFilter _parsedFilter;
    /**
     * Created only the first time a filter requires the RUNNING state, then restarted or stopped
     * by updateFilter.
     */
    private Timer _filterUpdateTimer;
    private final static int CURRENT_TIME_REFRESH_INTERVAL = 2000; // 2 seconds
    private OperationsTab _operationsTab;
    private SQLTab _sqlTab;
    private BlockingTab _blockingTab;
    private ProfilingTab _profilingTab;
    private AnalysisTab _analysisTab;
    /**
     * Set at the end of handleCloseMenu after dispose; getFilterExpression and setFilterExpression
     * test it before touching the filter field.
     */
    private boolean _isDestroyed; // when true, do not call getters or setters

    /**
     * Static so every window and table renderer uses the same rules; each one is null when its
     * preference string is null or empty, and preferenceChange rebuilds the one whose key changed.
     */
    private static ParsedFilter _purpleHighlightingFilter;
    private static ParsedFilter _blueHighlightingFilter;
    private static ParsedFilter _greenHighlightingFilter;
    private static ParsedFilter _yellowHighlightingFilter;
    private static ParsedFilter _orangeHighlightingFilter;
    private static ParsedFilter _redHighlightingFilter;

    /**
     * Non-null only while readingETDBacklog has the backlog dialog open; a position of 0 hides it.
     */
    private ReadingBacklogDialog _etdFileBacklogDialog;

    //
    // --- Static functions ---
    //

    /**
     * Create and open a new log window.
     * @param info JDBC connection that the server log window will use for all
     *          of its requests to the database.
     * @param terminateProcessOnClose specifies whether the JVM should quit when
     *          the user closes this window.
     * @return a new server log window.
     */
    public static ServerLogWindow open(ASAConnectionInfo info,
            boolean terminateProcessOnClose)
    {
        // The window is shown before any connection attempt; with a null info it opens empty and
        // the user connects later from the toolbar or the File menu.
        ServerLogWindow window = new ServerLogWindow(terminateProcessOnClose);
        window.setVisible(true);

        if (info != null)
        {
            window.handleConnect(info);
        }
        return window;
    }

    /**
     * Create and open a new log window, reading the profiling information from
     * a file instead of from a database.
     * @param file a .sqlap file containing profiling information.
     * @param terminateProcessOnClose specifies whether the JVM should quit when
     *          the user closes this window.
     * @return a new server log window.
     */
    public static ServerLogWindow open(File file, boolean terminateProcessOnClose)
    {
        // The boolean from openLogFile is ignored; if opening fails the error has already been
        // shown and the window stays open with whatever state openLogFile left behind.
        ServerLogWindow window = new ServerLogWindow(terminateProcessOnClose);
        window.setVisible(true);
        window.openLogFile(file);
        return window;
    }

    /** Data structure used to store the menu hierarchy. */
    private static class MenuItemMetaData
    {
        /**
         * The bundle key is both the label lookup and the component name that actionPerformed and
         * menuSelected switch on, so renaming a key means updating those switches too.
         */
        String bundleKey;
        KeyStroke accelerator;
        /**
         * A non-null array makes a submenu instead of an item; an empty array gives an empty
         * submenu that menuSelected fills when it opens, as the RECENT_MENU entry does. A null
         * element inside any array becomes a separator.
         */
        MenuItemMetaData[] children;
        String iconID;

        MenuItemMetaData(String bundleKey)
        {
            this.bundleKey = bundleKey;
        }

        MenuItemMetaData(String bundleKey, MenuItemMetaData[] children)
        {
            this.bundleKey = bundleKey;
            this.children = children;
        }

        MenuItemMetaData(String bundleKey, int keyCode, int modifiers)
        {
            this.bundleKey = bundleKey;
            accelerator = KeyStroke.getKeyStroke(keyCode, modifiers);
        }

        MenuItemMetaData(String bundleKey, int keyCode, int modifiers, String iconID)
        {
            this.bundleKey = bundleKey;
            accelerator = KeyStroke.getKeyStroke(keyCode, modifiers);
            this.iconID = iconID;
        }
    }

    /**
     * Used to identify when a MenuItemMetaData instance should result in a
     * checkbox menu item being created.
     */
    private static class CheckBoxMenuItemMetaData extends MenuItemMetaData
    {
        /**
         * Only the runtime type matters: createMenuItems checks instanceof to build a check box
         * item instead of a plain item.
         */
        CheckBoxMenuItemMetaData(String bundleKey)
        {
            super(bundleKey);
        }
    }

    /**
     * Used to identify when a MenuItemMetaData instance should result in a
     * radio button menu item being created.
     */
    private static class RadioButtonMenuItemMetaData extends MenuItemMetaData
    {
        /**
         * createMenuItems puts consecutive radio items into one ButtonGroup; a separator or any
         * non-radio item between them starts a new group.
         */
        RadioButtonMenuItemMetaData(String bundleKey)
        {
            super(bundleKey);
        }

        RadioButtonMenuItemMetaData(String bundleKey, int keyCode, int modifiers)
        {
            super(bundleKey, keyCode, modifiers);
        }
    }


    //
    // --- Member Functions ---
    //

    // Constructor is private so the only way to create log window is via static
    // open() method.
    private ServerLogWindow(boolean terminateProcessOnClose)
    {
        // The platform's menu shortcut modifier, combined with letter and number keys below, so
        // the same table of shortcuts serves every platform.
        int menuShortcutKeyMask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
        _terminateProcessOnClose = terminateProcessOnClose;
        // The constructor switches to DO_NOTHING_ON_CLOSE at its end, so a window close always
        // runs through windowClosing and handleCloseMenu, which calls System.exit itself when this
        // flag is set.
        if (_terminateProcessOnClose)
        {
            setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        }

        // Runs before any component is built: it sets the frame bounds and extended state, loads
        // the six highlighting filters and registers this window for preference changes, and the
        // MRU filter list and divider location read further down come from the loaded values.
        loadPreferences();
        JMenuBar bar = new JMenuBar();

        // No function-key shortcuts for connecting/disconnecting on macOS.
        int connectKeyCode;
        int disconnectKeyCode;
        if (Platform.isMacOS())
        {
            // A key code of 0 leaves Connect and Disconnect without a usable function-key shortcut
            // on macOS.
            connectKeyCode = 0;
            disconnectKeyCode = 0;
        }
        else
        {
            connectKeyCode = KeyEvent.VK_F11;
            disconnectKeyCode = KeyEvent.VK_F12;
        }
        MenuItemMetaData data;
        // Either label closes the window through handleCloseMenu with Alt+F4; only the label
        // differs, depending on whether closing also ends the process.
        if (_terminateProcessOnClose)
        {
            data = new MenuItemMetaData("EXIT_MENU",
                    KeyEvent.VK_F4, KeyEvent.ALT_DOWN_MASK);
        }
        else
        {
            data = new MenuItemMetaData("CLOSE_MENU",
                    KeyEvent.VK_F4, KeyEvent.ALT_DOWN_MASK);
        }
        // createMenuItems adds one component per entry, separators included, so the positions here
        // are 0 Open, 1 Save As, 2 Recent, 3 separator, 4 Connect, 5 Disconnect, 6 separator, 7
        // Clear, 8 separator, 9 Close or Exit; the cached Save As item depends on index 1.
        _fileMenu = createMenu(bar, "FILE_MENU",
                new MenuItemMetaData[]
                {
                    new MenuItemMetaData("OPEN_MENU",
                            KeyEvent.VK_O, menuShortcutKeyMask, "open"),
                    new MenuItemMetaData("SAVE_AS_MENU",
                            KeyEvent.VK_S, menuShortcutKeyMask, "save"),
                    new MenuItemMetaData("RECENT_MENU", new MenuItemMetaData[0]),
                    null,
                    new MenuItemMetaData("CONNECT_MENU",
                            connectKeyCode, 0, "connect"),
                    new MenuItemMetaData("DISCONNECT_MENU",
                            disconnectKeyCode, 0, "disconnect"),
                    null,
                    new MenuItemMetaData("CLEAR_MENU"),
                    null,
                    data,
                });
        // XyzMenuItem variables cache the menu items so we can enable/disable
        // them quickly.
        _saveAsMenuItem = (SybMenuItem)_fileMenu.getMenuComponent(1);

        // COPY_MENU and SELECT_ALL_MENU act on the selected tab; FILTER_MENU opens the filter
        // dialog and is enabled only once an Operations store exists.
        _editMenu = createMenu(bar, "EDIT_MENU",
                new MenuItemMetaData[]
                {
                    new MenuItemMetaData("COPY_MENU",
                            KeyEvent.VK_C, menuShortcutKeyMask, "copy"),
                    new MenuItemMetaData("SELECT_ALL_MENU",
                                         KeyEvent.VK_A, menuShortcutKeyMask),
                    null,
                    new MenuItemMetaData("FILTER_MENU",
                            KeyEvent.VK_F, menuShortcutKeyMask | KeyEvent.SHIFT_DOWN_MASK),
                    new MenuItemMetaData("TIMELINE_RESET_SELECTION_MENU"),
                    new MenuItemMetaData("TIMELINE_SHOW_RUNNING_MENU"),
                 });
        // Ctrl or Command plus 1 to 5 selects the five tabs in the order they are added below;
        // NEXT_COUNT_MENU and PREV_COUNT_MENU have no case in actionPerformed and reach the
        // selected tab through its default branch.
        _viewMenu = createMenu(bar, "VIEW_MENU",
                                new MenuItemMetaData[]
                                {
                                    new MenuItemMetaData("ZOOM_IN_MENU",
                                                        KeyEvent.VK_ADD, menuShortcutKeyMask),
                                    new MenuItemMetaData("ZOOM_OUT_MENU",
                                                        KeyEvent.VK_SUBTRACT, menuShortcutKeyMask),
                                    null,
                                    new MenuItemMetaData("NEXT_COUNT_MENU",
                                                        KeyEvent.VK_PERIOD, menuShortcutKeyMask),
                                    new MenuItemMetaData("PREV_COUNT_MENU",
                                                        KeyEvent.VK_COMMA, menuShortcutKeyMask),
                                    null,
                                    new MenuItemMetaData("VIEW_OPERATIONS_MENU",
                                                        KeyEvent.VK_1, menuShortcutKeyMask),
                                    new MenuItemMetaData("VIEW_SQL_MENU",
                                                        KeyEvent.VK_2, menuShortcutKeyMask),
                                    new MenuItemMetaData("VIEW_BLOCKING_MENU",
                                                        KeyEvent.VK_3, menuShortcutKeyMask),
                                    new MenuItemMetaData("VIEW_PROFILING_MENU",
                                                        KeyEvent.VK_4, menuShortcutKeyMask),
                                    new MenuItemMetaData("VIEW_ANALYSIS_MENU",
                                                        KeyEvent.VK_5, menuShortcutKeyMask),
                                 });
        // XyzMenuItem variables cache the menu items so we can enable/disable
        // them quickly.
        _zoomInMenuItem = (SybMenuItem)_viewMenu.getMenuComponent(0);
        // Separators count as components, so the count items sit at 3 and 4 behind the separator
        // at 2; inserting an entry above them shifts these indices and breaks the casts.
        _zoomOutMenuItem = (SybMenuItem)_viewMenu.getMenuComponent(1);
        _nextCountMenuItem = (SybMenuItem)_viewMenu.getMenuComponent(3);
        _prevCountMenuItem = (SybMenuItem)_viewMenu.getMenuComponent(4);
        // INDEX_CONSULTANT_MENU has no case in actionPerformed and goes to the selected tab's
        // menuItemClicked; the workload consultant and the three options dialogs are handled by
        // this window.
        _toolsMenu = createMenu(bar, "TOOLS_MENU",
                                new MenuItemMetaData[]
                                {
                                   new MenuItemMetaData("INDEX_CONSULTANT_MENU"),
                                   new MenuItemMetaData("WORKLOAD_INDEX_CONSULTANT_MENU"),
                                   null,
                                   new MenuItemMetaData("LOGGING_OPTIONS_MENU"),
                                   new MenuItemMetaData("HIGHLIGHTING_OPTIONS_MENU"),
                                   new MenuItemMetaData("SERVER_LOAD_OPTIONS_MENU"),
                                });
        // The two help entries call showHelp with a bundle key that names the help topic.
        _helpMenu = createMenu(bar, "HELP_MENU",
                new MenuItemMetaData[]
                {
                    new MenuItemMetaData("HELP_ANALYZE_PERFORMANCE_MENU"),
                    new MenuItemMetaData("HELP_TUTORIAL_MENU"),
                    null,
                    new MenuItemMetaData("ABOUT_MENU"),
                 });

        setJMenuBar(bar);

        //
        // Setup middle content area
        //

        _tabbedPane = new JTabbedPane();

        // _operations has not been assigned yet, so every tab starts without data; handleConnect
        // and openLogFile later hand each tab the store through setOperations.
        _operationsTab = new OperationsTab(this, _operations);
        _sqlTab = new SQLTab(this, _operations);
        _blockingTab = new BlockingTab(this, _operations);
        _profilingTab = new ProfilingTab(this, _operations);
        _analysisTab = new AnalysisTab(this, _operations);

        // Tab order must match the VIEW_*_MENU entries and the Ctrl+1 to Ctrl+5 shortcuts;
        // getSelectedTab casts whatever is selected to LoggingTab, so every tab added here must be
        // one.
        _tabbedPane.addTab(_operationsTab.getName(), _operationsTab);
        _tabbedPane.addTab(_sqlTab.getName(), _sqlTab);
        _tabbedPane.addTab(_blockingTab.getName(), _blockingTab);
        _tabbedPane.addTab(_profilingTab.getName(), _profilingTab);
        _tabbedPane.addTab(_analysisTab.getName(), _analysisTab);

        //
        // Setup tool bar across the window.
        //

        _saveButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageUtils.class, "save", 1000));
        _saveButton.addActionListener(this);
        _saveButton.setToolTipText(_bundle.get("SAVE_BUTTON_TOOL_TIP"));
        // Stays disabled until the current store reports added operations through operationsAdded.
        _saveButton.setEnabled(false);
        _saveButton.setFocusable(false);

        _openButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageUtils.class, "open", 1000));
        _openButton.addActionListener(this);
        _openButton.setToolTipText(_bundle.get("OPEN_BUTTON_TOOL_TIP"));
        _openButton.setFocusable(false);

        _connectButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageUtils.class, "connect", 1000));
        _connectButton.addActionListener(this);
        _connectButton.setToolTipText(_bundle.get("CONNECT_BUTTON_TOOL_TIP"));
        _connectButton.setFocusable(false);

        _disconnectButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageUtils.class, "disconnect", 1000));
        _disconnectButton.addActionListener(this);
        _disconnectButton.setToolTipText(_bundle.get("DISCONNECT_BUTTON_TOOL_TIP"));
        _disconnectButton.setFocusable(false);
        // Enabled only after a connect succeeds, and disabled again by disconnect and by a lost
        // connection in sqlFailed.
        _disconnectButton.setEnabled(false);

        _copyButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageUtils.class, "copy", 1000));
        _copyButton.addActionListener(this);
        _copyButton.setToolTipText(_bundle.get("COPY_BUTTON_TOOL_TIP"));
        _copyButton.setFocusable(false);

        // Both key-delay overrides return 250; action events from the field go to actionPerformed,
        // which rebuilds the combined filter.
        _filter = new MRUSearchField(false)
        {
            @Override
            protected int getInitialKeyDelay() { return 250; }

            @Override
            protected int getKeyDelay() { return 250; }
        };

        // The saved list of earlier filter expressions; pressing Enter adds the current text and
        // refreshes the field's dropdown at once.
        _mruFilters = Preferences.getMRUList("mruFilterExpressions");
        _filter.setMRUItems(_mruFilters.getItemVector());
        _filter.addMRUSearchFieldListener(new MRUSearchField.MRUSearchFieldListener()
        {
            @Override
            public void notifyEnterKeyPressed(String text)
            {
                _mruFilters.addItem(text);
                _filter.setMRUItems(_mruFilters.getItemVector());
            }
        });
        // The one hyperlink under the field opens FilterDialog through handleAddFilter, which does
        // nothing until an Operations store exists.
        Vector<String> vector = new Vector<String>();
        vector.add(_bundle.get("ADD_FILTER_EXPRESSION_HYPERLINK"));
        _filter.setHyperlinks(null, vector, new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                handleAddFilter();
            }
        });
        _filter.addActionListener(this);

        _toolbar = new JToolBar();
        _toolbar.setFloatable(false);
        _toolbar.add(_openButton);
        _toolbar.add(_saveButton);
        _toolbar.addSeparator();
        _toolbar.add(_connectButton);
        _toolbar.add(_disconnectButton);
        _toolbar.addSeparator();
        _toolbar.add(_copyButton);

        // Use a split pane to divide the tool bar.  The left side has the
        // usual buttons and the right side has the expression filters.
        _toolbarSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _toolbar, _filter);
        // A resize weight of 1.0 gives all extra width to the left side, so the filter field keeps
        // its width while the window grows.
        _toolbarSplitPane.setResizeWeight(1.0);
        
        // Add a thin line under the filter.
        _toolbarSplitPane.setBorder(BorderFactory.createMatteBorder(
                0, 0, 1, 0, SystemColor.controlShadow));

        // Set the filter's border so it looks more centralized relative to the buttons.
        _filter.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(3, 3, 3, 3),
                _filter.getBorder()));

        // A stored value of -1 is treated as no saved location and leaves the split pane's
        // default; any other value is applied through invokeLater instead of during construction.
        final int dividerLocation = Preferences.getInteger("toolbarDividerLocation");
        if (dividerLocation != -1)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    _toolbarSplitPane.setDividerLocation(dividerLocation);
                }
            });
        }

        //
        // Setup timeline panel.
        //

        _timeline = new TimelinePanel(this, _bundle.get("TIMELINE_TITLE"));
        // Changing the timeline selection rebuilds the combined filter, the same way typing in the
        // filter field does.
        _timeline.addListener(new TimelinePanel.Listener()
        {
            @Override
            public void timelineFilterChanged()
            {
                updateFilter();
            }
        });

        //
        // Setup overall window content.
        //

        JPanel panel = new JPanel(new GridBagLayout());
        // Row 0 holds the toolbar and row 1 the timeline, both stretching horizontally with no
        // vertical weight; row 2 holds the tabs with weight 1.0 both ways, so all extra height
        // goes to the tabs, inside a 10 pixel margin.
        panel.add(_toolbarSplitPane,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(_timeline,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(_tabbedPane,
                new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));

        getContentPane().add(panel);
        // windowClosing forwards to handleCloseMenu, which removes this listener again before
        // disposing the frame.
        this.addWindowListener(this);
        this.setTitle(_bundle.get("NO_FILE_WINDOW_TITLE"));

        // Set the filter field's maximum height to match the save- and open-
        // buttons.
        Dimension maximumSize = _filter.getMaximumSize();
        // For example, a filter whose maximum height is 20 next to a save button that prefers 26
        // gets 26 as both its maximum and preferred height; a filter already at least as tall is
        // left unchanged.
        int height = _saveButton.getPreferredSize().height;
        if (maximumSize.height < height)
        {
            // The save-button forces the toolbar to be a certain height.  Make
            // sure the filter field remains compatible with that height.
            maximumSize.height = height;
            _filter.setMaximumSize(maximumSize);
            _filter.setPreferredSize(maximumSize);
        }

        if (!Platform.isMacOS())
        {
            // Provide keyboard shortcut (F3) for getting to the filter field.
            KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
            // Bound on the top panel with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so F3 reaches the
            // filter field from any focused component inside the window.
            InputMap inputMap = panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            String transferFocusAction = "TransferFocusToFilterField";
            inputMap.put(keyStroke, transferFocusAction);
            ActionMap actionMap = panel.getActionMap();
            actionMap.put(transferFocusAction, new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    _filter.requestFocusInWindow();
                }
            });
        }

        //
        // Setup key bindings.  We want to relay cursor keys to the current
        // tab's table; this makes it very simple to navigate up/down on the
        // currently visible tab.  Otherwise the user must select the tab's
        // table (e.g. by clicking with the mouse) first.
        //
        InputMap inputMap = _tabbedPane.getInputMap();
        // These are the tabbed pane's default focused-component bindings, so they fire only while
        // the tab strip itself has focus, as it does at startup through MyFocusTraversalPolicy.
        ActionMap actionMap = _tabbedPane.getActionMap();
        {
            String relayUpAction = "RelayUpKeystroke";
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), relayUpAction);
            actionMap.put(relayUpAction, new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    relayKeystrokeToCurrentTab("selectPreviousRow");
                }
            });
        }
        {
            String relayDownAction = "RelayDownKeystroke";
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), relayDownAction);
            actionMap.put(relayDownAction, new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    relayKeystrokeToCurrentTab("selectNextRow");
                }
            });
        }
        {
            String relayPgDownAction = "RelayPgDownKeystroke";
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0), relayPgDownAction);
            actionMap.put(relayPgDownAction, new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    relayKeystrokeToCurrentTab("scrollDownChangeSelection");
                }
            });
        }
        {
            String relayPgUpAction = "RelayPgUpKeystroke";
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0), relayPgUpAction);
            actionMap.put(relayPgUpAction, new AbstractAction()
            {
                @Override
                public void actionPerformed(ActionEvent event)
                {
                    relayKeystrokeToCurrentTab("scrollUpChangeSelection");
                }
            });
        }

        // Wraps the frame's existing policy so only the initial focus target changes.
        setFocusTraversalPolicy(new MyFocusTraversalPolicy(getFocusTraversalPolicy()));

        setIconImage(ASAComponentsImageLoader.getImage(
                ASAComponentsImageLoader.class,
                "sqlaprofiler",
                1001));

        // Closing is handled by windowClosing().
        setDefaultCloseOperation(
                javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * Fetches the selected tab's default table; if the table has rows and none selected, row 0
     * becomes selected, and then focus moves to the table so later keys go to the table directly.
     * A tab without a default table is left alone, and an empty table only receives focus.
     */
    private void relayKeystrokeToCurrentTab(String actionName)
    {
        LoggingTab tab =
            (LoggingTab)_tabbedPane.getSelectedComponent();
        if (tab != null)
        {
            JTable table = tab.getDefaultTable();
            if (table != null)
            {
                if (   table.getRowCount() > 0
                    && table.getSelectedRow() == -1)
                {
                    table.setRowSelectionInterval(0, 0);
                }
                table.requestFocusInWindow();
            }
        }
    }

    /**
     * The menu's name is its bundle key so menuSelected can tell the menus apart, and this window
     * listens to it so enabled states are recomputed every time it opens.
     */
    private SybMenu createMenu(JMenuBar bar,
                               String menuName,
                               MenuItemMetaData[] menuItemData)
    {
        SybMenu menu = new SybMenu(_bundle.get(menuName));
        menu.setName(menuName);
        menu.addMenuListener(this);
        bar.add(menu);

        createMenuItems(menu, menuItemData);

        return menu;
    }

    /**
     * Builds items in array order. For entries [radio A, radio B, null, radio C], A and B share
     * one ButtonGroup and C gets its own, because the separator resets group to null; a plain item
     * between radio items resets it the same way. Submenus get this window as menu listener and
     * are recursed into only when their children array is not empty.
     */
    private void createMenuItems(
            SybMenu menu,
            MenuItemMetaData[] menuItemData)
    {
        ButtonGroup group = null;
        for (MenuItemMetaData data : menuItemData)
        {
            if (data != null)
            {
                if (data.children == null)
                {
                    JMenuItem menuComponent;
                    if (data instanceof CheckBoxMenuItemMetaData)
                    {
                        menuComponent = new SybCheckBoxMenuItem(_bundle.get(data.bundleKey));
                    }
                    else if (data instanceof RadioButtonMenuItemMetaData)
                    {
                        menuComponent = new SybRadioButtonMenuItem(_bundle.get(data.bundleKey));
                    }
                    else
                    {
                        menuComponent = new SybMenuItem(_bundle.get(data.bundleKey));
                    }
                    
                    if (data instanceof RadioButtonMenuItemMetaData)
                    {
                        // Create a new button group or add this button to the
                        // existing group.
                        if (group == null)
                        {
                            group = new ButtonGroup();
                        }
                        group.add(menuComponent);
                    }
                    else
                    {
                        // Set group back to null so that two radio button
                        // sections separated by a normal menu item get
                        // separate groups.
                        group = null;
                    }
                    
                    // actionPerformed and menuSelected switch on this name, so every item made
                    // here carries its bundle key as its name.
                    menuComponent.setName(data.bundleKey);
                    menuComponent.addActionListener(this);
                    if (data.accelerator != null)
                    {
                        menuComponent.setAccelerator(data.accelerator);
                    }
                    if (data.iconID != null)
                    {
                        // Menu icons are loaded from the same image set as the toolbar buttons.
                        menuComponent.setIcon(ImageLoader.getImageIcon(ImageUtils.class,
                                                                       data.iconID,
                                                                       1004));
                    }
                    menu.add(menuComponent);
                }
                else
                {
                    SybMenu childMenu = new SybMenu(_bundle.get(data.bundleKey));
                    childMenu.setName(data.bundleKey);
                    childMenu.addMenuListener(this);
                    if (data.children.length > 0)
                    {
                        createMenuItems(childMenu, data.children);
                    }
                    menu.add(childMenu);
                }
            }
            else
            {
                menu.addSeparator();
                group = null;
            }
        }
    }

    //----------------------- MenuListener methods -----------------------------

    @Override
    public void menuCanceled(MenuEvent e)
    {
    }

    @Override
    public void menuDeselected(MenuEvent e)
    {
    }

    /**
     * Runs when any menu or submenu built by createMenu or createMenuItems opens: first
     * menu-specific work such as rebuilding the Recent list, then an enabled state for each named
     * SybMenuItem child. Names this window does not handle go to the selected tab's menuItemShown;
     * that tab is never null because the tabbed pane selects its first tab as soon as a tab is
     * added.
     */
    @Override
    public void menuSelected(MenuEvent e)
    {
        Object source = e.getSource();

        if (source instanceof SybMenu)
        {
            SybMenu menu = (SybMenu)source;

            /*
             * Menu-specific preprocessing.
             */

            switch (menu.getName())
            {
                case "VIEW_MENU":
                    // Zooming applies only to the operations tab and count stepping only to the
                    // profiling tab.
                    _zoomInMenuItem.setEnabled(getSelectedTab() instanceof OperationsTab);
                    _zoomOutMenuItem.setEnabled(getSelectedTab() instanceof OperationsTab);
                    _nextCountMenuItem.setEnabled(getSelectedTab() instanceof ProfilingTab);
                    _prevCountMenuItem.setEnabled(getSelectedTab() instanceof ProfilingTab);
                    break;

                case "RECENT_MENU":
                    // The Recent submenu is rebuilt from preferences every time it opens, so files
                    // opened or saved since the last time appear immediately.
                    buildRecentMenu(menu);
                    break;

                case "EDIT_MENU":
                case "TOOLS_MENU":
                default:
                    // No pre-processing now.
                    break;
            }

            /*
             * Calculate menu item enabled/disabled state.
             */

            LoggingTab selectedTab = getSelectedTab();
            for (Component child : menu.getMenuComponents())
            {
                if (child instanceof SybMenuItem)
                {
                    SybMenuItem menuItem = (SybMenuItem)child;
                    String menuName = child.getName();
                    // Children without a name are skipped, so they keep whatever enabled state
                    // they already have.
                    if (menuName != null && !menuName.isEmpty())
                    {
                        switch (menuName)
                        {
                            case "SAVE_AS_MENU":
                                // Save As mirrors the toolbar save button, which operationsAdded
                                // and allOperationsRemoved keep in step with the data.
                                menuItem.setEnabled(_saveButton.isEnabled());
                                break;

                            case "DISCONNECT_MENU":
                                menuItem.setEnabled(_connection != null);
                                break;

                            case "CLEAR_MENU":
                            case "TIMELINE_SHOW_RUNNING_MENU":
                                // Clear and show-running need a live processor; with file data
                                // they stay disabled.
                                menuItem.setEnabled(_etdProcessor != null);
                                break;

                            case "LOGGING_OPTIONS_MENU":
                            case "FILTER_MENU":
                                menuItem.setEnabled(_operations != null);
                                break;

                            default:
                                selectedTab.menuItemShown(
                                        menu,
                                        menuItem,
                                        menuName);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * The cast holds because all five tabs added in the constructor are LoggingTab instances.
     */
    private LoggingTab getSelectedTab()
    {
        return (LoggingTab)_tabbedPane.getSelectedComponent();
    }

    /**
     * Opens the filter builder seeded with the current field text; a null result leaves the field
     * untouched, otherwise the new expression replaces the text and the field takes focus.
     */
    private void handleAddFilter()
    {
        if (_operations == null)
        {
            return;
        }
        String filterExpression = FilterDialog.open(this, _operations, _filter.getText());
        if (filterExpression != null)
        {
            _filter.setText(filterExpression);
            _filter.requestFocusInWindow();
        }
    }

    /** Menu items used in the recent file menu. */
    static class FileMenuItem extends SybMenuItem
    {
        /**
         * Create a new menu item for the specified file.  If index is -1, the
         * menu item will NOT have a mnemonic.
         */
        static FileMenuItem create(File file, int index)
        {
            // For index 3 and file /logs/a.sqlap the label is "&3 /logs/a.sqlap", where the
            // ampersand prefix marks the mnemonic; an index of -1 shows the bare path. The tooltip
            // always shows the full path.
            String name;
            if (index == -1)
            {
                name = file.getPath();
            }
            else
            {
                name = "&" + Integer.toString(index) + " "
                        + file.getPath();
            }

            FileMenuItem menuItem = new FileMenuItem(name);
            menuItem._file = file;
            menuItem.setToolTipText(file.getPath());
            return menuItem;
        }

        private FileMenuItem(String name)
        {
            super(name);
        }

        File getFile()
        {
            return _file;
        }

        private File _file;
    }

    /** Populate the Recent-menu with a list of the recently used log files. */
    private void buildRecentMenu(JMenu menu)
    {
        // Clears the submenu and refills it from the mruLogFiles preference. An empty list gives
        // one disabled placeholder. Each entry is made canonical and skipped if it no longer
        // exists or canonicalization throws, and mnemonics use the list position, so with entry 2
        // missing the menu shows 1, 3, 4 and so on; entries from the tenth on get no mnemonic.
        menu.removeAll();

        Preferences.MRUFileList mruFileList = Preferences.getMRUFileList("mruLogFiles");
        int count = mruFileList.getCount();
        if (count == 0)
        {
            JMenuItem emptyMenuItem = new SybMenuItem(_bundle.get("EMPTY_SUBMENU"));
            emptyMenuItem.setEnabled(false);
            menu.add(emptyMenuItem);
        }
        else
        {
            for (int i = 0; i < count; i++)
            {
                String filename = mruFileList.getFile(i);
                File file = new File(filename);
                try
                {
                    file = file.getCanonicalFile();
                    if (file.exists())
                    {
                        // The first nine menu items get numeric mnemonics
                        // (1-based).
                        FileMenuItem menuItem = FileMenuItem.create(
                                file,
                                (i < 9) ? (i + 1) : -1);
                        menuItem.addActionListener(this);
                        menu.add(menuItem);
                    }
                }
                catch (IOException ex)
                {
                }
            }
        }
    }

    /**
     * Combines the timeline filter and the typed filter expression and passes
     * the result on to the tabs.
     */
    private void updateFilter()
    {
        // Joins the timeline expression and the trimmed field text with one space: timeline "a"
        // and text "  b " give "a b"; when either is empty the other is used alone. An empty
        // result means no filter.
        String filterString = _timeline.getFilterExpression();
        if (!_filter.isEmpty())
        {
            String filterText = _filter.getText().trim();
            if (filterString.isEmpty())
            {
                filterString = filterText;
            }
            else
            {
                filterString += " " + filterText;
            }
        }
        final ParsedFilter filter;
        if (filterString.isEmpty())
        {
            filter = null;
        }
        else
        {
            filter = new ParsedFilter(filterString);
        }
        // A non-empty string always yields a new ParsedFilter object, so this reference test is
        // true on every call except when both the new and the previous filter are null; in
        // practice the tabs are refiltered each time.
        if (filter != _parsedFilter)
        {
            _parsedFilter = filter;
            // A filter that requires the RUNNING state depends on the current time, so the timer
            // pushes the same filter to the four tabs every CURRENT_TIME_REFRESH_INTERVAL; restart
            // also resets the period. Any other filter, or none, stops the timer.
            if (   _parsedFilter != null
                && _parsedFilter.getRequiredState()
                    == ParsedFilter.State.RUNNING)
            {
                // The user is filtering on "is running", so periodically
                // re-apply the filter so it follows the current time.
                if (_filterUpdateTimer == null)
                {
                    _filterUpdateTimer = new Timer(
                            CURRENT_TIME_REFRESH_INTERVAL,
                            new ActionListener()
                            {
                                @Override
                                public void actionPerformed(ActionEvent e)
                                {
                                    _operationsTab.setFilter(_parsedFilter);
                                    _sqlTab.setFilter(_parsedFilter);
                                    _blockingTab.setFilter(_parsedFilter);
                                    _profilingTab.setFilter(_parsedFilter);
                                }
                            });
                }
                _filterUpdateTimer.restart();
            }
            else if (_filterUpdateTimer != null)
            {
                _filterUpdateTimer.stop();
            }

            // Filters propagate down to all of the tabs.
            _operationsTab.setFilter(_parsedFilter);
            _sqlTab.setFilter(_parsedFilter);
            _blockingTab.setFilter(_parsedFilter);
            _profilingTab.setFilter(_parsedFilter);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The checks run in order: toolbar buttons by identity, then the filter field, then
        // recent-file items, then every other menu item by name. FileMenuItem must be tested
        // before the general JMenuItem case because it is also a JMenuItem but carries no name for
        // the switch.
        Object source = e.getSource();
        if (source instanceof SybButton)
        {
            SybButton button = (SybButton)source;
            if (button == _saveButton)
            {
                handleSaveAsMenu();
            }
            else if (button == _openButton)
            {
                handleOpenLogMenu();
            }
            else if (button == _connectButton)
            {
                handleConnect(null);
            }
            else if (button == _disconnectButton)
            {
                handleDisconnect("ABOUT_TO_DISCONNECT");
            }
            else if (button == _copyButton)
            {
                // Copy works on whichever tab is selected, the same as the Edit menu's copy item,
                // which reaches the tab through the default branch below.
                LoggingTab tab = getSelectedTab();
                tab.copy();
            }
        }
        else if (source == _filter)
        {
            updateFilter();
        }
        else if (source instanceof FileMenuItem)
        {
            // Opening a recent file first asks to end a live session; if the user cancels, the
            // current session and data stay as they are.
            if (handleDisconnect("ABOUT_TO_DISCONNECT_OPENING_FILE"))
            {
                openLogFile(((FileMenuItem)source).getFile());
            }
        }
        else if (source instanceof JMenuItem)
        {
            JMenuItem menuItem = (JMenuItem)source;
            String menuName = menuItem.getName();
            switch (menuName)
            {
                case "OPEN_MENU":
                    handleOpenLogMenu();
                    break;

                case "SAVE_AS_MENU":
                    handleSaveAsMenu();
                    break;

                case "CONNECT_MENU":
                    handleConnect(null);
                    break;

                case "DISCONNECT_MENU":
                    handleDisconnect("ABOUT_TO_DISCONNECT");
                    break;

                case "CLEAR_MENU":
                    handleClearMenu();
                    break;

                case "CLOSE_MENU":
                case "EXIT_MENU":
                    handleCloseMenu();
                    break;
                    
                case "SELECT_ALL_MENU":
                    LoggingTab tab = (LoggingTab)_tabbedPane
                            .getSelectedComponent();
                    tab.selectAll();
                    break;

                case "FILTER_MENU":
                    handleAddFilter();
                    break;

                case "TIMELINE_RESET_SELECTION_MENU":
                    _timeline.resetSelection();
                    break;

                case "TIMELINE_SHOW_RUNNING_MENU":
                    _timeline.showRunning();
                    break;

                case "VIEW_OPERATIONS_MENU":
                    _tabbedPane.setSelectedComponent(_operationsTab);
                    break;

                case "VIEW_SQL_MENU":
                    _tabbedPane.setSelectedComponent(_sqlTab);
                    break;

                case "VIEW_BLOCKING_MENU":
                    _tabbedPane.setSelectedComponent(_blockingTab);
                    break;

                case "VIEW_PROFILING_MENU":
                    _tabbedPane.setSelectedComponent(_profilingTab);
                    break;

                case "VIEW_ANALYSIS_MENU":
                    _tabbedPane.setSelectedComponent(_analysisTab);
                    break;

                case "ZOOM_IN_MENU":
                    _operationsTab.zoom(true);
                    break;

                case "ZOOM_OUT_MENU":
                    _operationsTab.zoom(false);
                    break;

                case "SERVER_LOAD_OPTIONS_MENU":
                    ServerLoadOptionsDialog.open(this);
                    break;

                case "HIGHLIGHTING_OPTIONS_MENU":
                    HighlightingDialog.open(this, _operations);
                    break;

                // Reached only while _operations is non-null, because menuSelected disables this
                // item otherwise. Options stored with the data take priority, the live processor's
                // options are the fallback, and if neither exists an error is shown instead of the
                // dialog.
                case "LOGGING_OPTIONS_MENU":
                    {
                        ETDProcessorOptions options = _operations.getProfilingOptions();
                        if (options == null)
                        {
                            if (_etdProcessor != null)
                            {
                                options = _etdProcessor.getOptions();
                            }
                        }
                        if (options == null)
                        {
                            SybOptionPane.showMessageDialog(
                                    this,
                                    _bundle.get("ERR_LOGGING_OPTIONS_NOT_KNOWN"),
                                    getTitle(),
                                    SybOptionPane.ERROR_MESSAGE);
                        }
                        else
                        {
                            boolean selectFirstTab = false;
                            // Unlike the call in handleConnect, selectFirstTab is false here, and
                            // the returned boolean is not checked.
                            ETDProcessorOptionDialog.show(this,
                                                          options,
                                                          _connection,
                                                          _etdProcessor,
                                                          _operations,
                                                          selectFirstTab,
                                                          true);
                        }
                    }
                    break;

                case "WORKLOAD_INDEX_CONSULTANT_MENU":
                    openWorkloadIndexConsultant();
                    break;

                case "HELP_ANALYZE_PERFORMANCE_MENU":
                    showHelp("HELP_SQLAPROFILER_ANALYZING_PERFORMANCE_PROBLEMS");
                    break;

                case "HELP_TUTORIAL_MENU":
                    showHelp("HELP_SQLAPROFILER_TUTORIAL");
                    break;

                case "ABOUT_MENU":
                    AboutBox.show(this);
                    break;
                    
                default:
                    // Names with no case above, such as COPY_MENU, NEXT_COUNT_MENU or
                    // INDEX_CONSULTANT_MENU, are handled by the selected tab.
                    LoggingTab tab2 = getSelectedTab();
                    tab2.menuItemClicked(menuItem, menuName);
                    break;
            }
        }
    }

    ParsedFilter getParsedFilter()
    {
        return _parsedFilter;
    }

    /**
     * A null field text is skipped; any other text, including an empty string, goes into the MRU
     * list.
     */
    private void addFilterExpressionToMRU()
    {
        String filterExpression = _filter.getText();
        if (filterExpression != null)
        {
            _mruFilters.addItem(filterExpression);
        }
    }

    /** Connects to the database when the user accepts the logon dialog. */
    private class MyLogonDialogClient implements LogonDialogClient
    {
        /**
         * Called with the connection details the user entered. It stores the new connection
         * directly in _connection, where handleConnect reads it after the logon dialog call, and
         * returns true only when the connection was made and passed the version check; every
         * failure shows its own message and returns false.
         */
        @Override
        public boolean handleOK(JDialog dialog, LogonSource source)
        {
            ASAConnectionInfo connInfo = (ASAConnectionInfo)source.getConnectionInfo();
            connInfo.connectionName = PROFILER_CONNECTION_NAME;
            if (_jdbcDriverClassLoader != null)
            {
                connInfo.setClassLoader(_jdbcDriverClassLoader);
            }
            try
            {
                _connection = JDBCDrivers.connect(connInfo);
                // A null result means the database version is acceptable; any other value is the
                // message to show, and the new connection is closed and forgotten.
                String errMsg = ETDProcessor.checkDatabaseVersion(_connection);
                if (errMsg != null)
                {
                    try
                    {
                        _connection.close();
                    }
                    catch (SQLException ex1)
                    {
                    }
                    _connection = null;
                    _connInfo = null;
                    SybOptionPane.showMessageDialog(ServerLogWindow.this, errMsg, getTitle(), SybOptionPane.ERROR_MESSAGE);
                    return false;
                }
                _connInfo = connInfo;
                return true;
            }
            catch (ClassNotFoundException | UnsatisfiedLinkError ex)
            {
                SybOptionPane.showMessageDialog(ServerLogWindow.this,
                        _bundle.get("ERR_COULD_NOT_CONNECT") + "\n"
                                + _bundle.get("ERR_COULD_NOT_CONNECT_NO_JDBC_DRIVER") + "\n"
                                + ex.getLocalizedMessage(),
                        getTitle(),
                        SybOptionPane.ERROR_MESSAGE);
                return false;
            }
            catch (SQLException ex)
            {
                SybOptionPane.showMessageDialog(ServerLogWindow.this,
                        _bundle.get("ERR_COULD_NOT_CONNECT") + "\n" + ex.getLocalizedMessage(),
                        getTitle(),
                        SybOptionPane.ERROR_MESSAGE);
                return false;
            }
        }
    }

    /**
     * Invoked when the "Connect..." button is clicked.
     */
    private void handleConnect(ASAConnectionInfo info)
    {
        final String constUnknown = "(UNKNOWN)";
        ETDProcessorOptions options = null;
        boolean gotConnection = true;

        // An existing session must end first; if the user cancels the disconnect prompt, the
        // connect attempt stops here and nothing changes.
        if (_connection != null)
        {
            gotConnection = handleDisconnect("ABOUT_TO_DISCONNECT_CONNECTING");
            if (gotConnection == false)
            {
                return;
            }
        }

        ASADatabaseSource source = new ASADatabaseSource();
        // With usable connection info a direct connect is tried first without any dialog; every
        // driver or SQL failure is swallowed, so control falls through to the logon dialog, which
        // starts pre-filled with the same info.
        if (info != null)
        {
            _jdbcDriverClassLoader = info.getClassLoader();
            if (info.canAttemptConnection())
            {
                try
                {
                    info.connectionName = PROFILER_CONNECTION_NAME;
                    _connection = JDBCDrivers.connect(info);
                    String errMsg = ETDProcessor.checkDatabaseVersion(_connection);
                    if (errMsg == null)
                    {
                        _connInfo = info;
                    }

                    if (errMsg != null)
                    {
                        try
                        {
                            _connection.close();
                        }
                        catch (SQLException ex1)
                        {}
                        finally
                        {
                            _connection = null;
                            _connInfo = null;
                        }

                        SybOptionPane.showMessageDialog(this, errMsg, getTitle(), SybOptionPane.ERROR_MESSAGE);
                    }
                }
                catch (ClassNotFoundException | UnsatisfiedLinkError | SQLException ex)
                {
                    // We will need to put up the connection dialog and try
                    // again.
                }
            }
        }

        // Reached with _connection still null after no info, an unusable info, a failed direct
        // attempt or a failed version check; the logon dialog's client sets _connection itself
        // when it succeeds.
        if (_connection == null)
        {
            source.setInitialConnectionInfo(info);
            MyLogonDialogClient client
                    = new MyLogonDialogClient();

            LogonTool[][] extraTools = null;
            int additionalLinesAfterURL = 0;
            LogonDialogFactory.create(
                    this,
                    null,
                    ASAComponentsImageLoader.getImage(ASAComponentsImageLoader.class,
                                                      "sqlaprofiler",
                                                      1001),
                    new LogonSource[]
                    {
                        source
                    },
                    0,
                    extraTools,
                    client,
                    additionalLinesAfterURL,
                    null);
        }

        // A local copy is used because failure paths clear _connection while the finally block
        // below still needs the connection to close it.
        Connection connection = _connection;
        if (connection == null)
        {
            return;
        }

        // When opening operation files we don't go through this code path, so
        // when we open a file and then connect, the old data should be thrown
        // out.
        if (_operations != null)
        {
            _operations.close();
            _filter.reset();
        }

        boolean connectionSucceeded = false;
        // The batch turns off date-as-string and blocking for this connection and raises its
        // priority inside begin try, so a refused priority change does not stop the batch; the
        // final select returns one row with machine name, server name and database name.
        try (Statement statement = connection.createStatement(
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY))
        {
            String sql =
            "begin\n"
            + "SET TEMPORARY OPTION return_date_time_as_string='off';\n"
            + "SET TEMPORARY OPTION blocking='off';\n"
            + "begin try\n"
            + "SET TEMPORARY OPTION max_priority='critical';\n"
            + "SET TEMPORARY OPTION priority='critical';\n"
            + "end try begin catch end catch;\n"
            + "select property('machineName'),property('serverName'),db_name();\n"
            + "end";

            try (ResultSet resultSet = statement.executeQuery(sql))
            {
                resultSet.next();
                _machineName = resultSet.getString(1);
                _serverName = resultSet.getString(2);
                _databaseName = resultSet.getString(3);
            }
            catch (SQLException ex)
            {
                sqlFailed(ex);
                return;
            }

            // All later work on this connection runs with auto-commit off.
            connection.setAutoCommit(false);

            // Create a temporary file to store operations.
            File file;
            try
            {
                // The temporary file backs the live Operations store and is deleted when the JVM
                // exits.
                file = FileUtil.createSecureTempFile("sqlaProfiler", null);
                file.deleteOnExit();
            }
            catch (IOException ex)
            {
                SybOptionPane.showMessageDialog(this, _bundle.get("COULD_NOT_CREATE_LOCAL_TEMP_FILE") + "\n" + ex.getLocalizedMessage(), _bundle.get("SERVER_LOG_WINDOW_ERROR_TITLE"), SybOptionPane.ERROR_MESSAGE);
                return;
            }

            // New store: this window listens for added or removed operations, and Save stays
            // disabled until operationsAdded reports data.
            _operations = new Operations(true);
            _operations.addListener(this);
            _saveButton.setEnabled(false);
            _saveAsMenuItem.setEnabled(false);

            /*
             * Create ETD Processor
             */
            
            _etdProcessor = new ETDProcessor(connection, _operations);
            _etdProcessor.addListener(this);

            // Lacking server-side support only produces this information message; profiling
            // continues.
            if (!_etdProcessor.dbSupportsSPS())
            {
                SybOptionPane.showMessageDialog(this, _bundle.get("DB_NEEDS_UPGRADE_FOR_SPS"), _bundle.get("NO_FILE_WINDOW_TITLE"), SybOptionPane.INFORMATION_MESSAGE);
            }

            // Only a new session shows the options dialog and fires profilingStarted; when the
            // processor finds an existing session, options stays null, so the schema-capture offer
            // further down is skipped as well.
            if (!_etdProcessor.hasExistingSession())
            {
                options = new ETDProcessorOptions(_etdProcessor.getOptions());
                boolean selectFirstTab = true;
                // Cancelling closes the connection here and sets connectionSucceeded so the
                // finally block does not close it a second time; the new, unopened Operations
                // stays in _operations.
                if (!ETDProcessorOptionDialog.show(this, options, connection, _etdProcessor, _operations, selectFirstTab, true))
                {
                    _etdProcessor = null;
                    try
                    {
                        connection.close();
                    }
                    catch (SQLException ex1)
                    {
                    }
                    finally
                    {
                        _connection = null;
                        _connInfo = null;
                    }

                    // The user cancelled the options dialog; the connection
                    // is already closed.
                    connectionSucceeded = true;
                    return;
                }

                _etdProcessor.setOptions(options);
                fireProfilingStarted(this);
            }

            try
            {
                // Opens the new empty temporary file; InvalidFileException is expected for it, and
                // any other IOException goes to the outer IOException handler.
                _operations.open(file, null);
            }
            catch (Operations.InvalidFileException ex)
            {
                // The file is a new, empty temporary file.
            }

            try
            {
                // If the processor cannot start, the return leaves connectionSucceeded false, so
                // the finally block closes the connection and clears _connection and _connInfo.
                _etdProcessor.start();
            }
            catch (ETDProcessorException ex)
            {
                DetailsErrorDialog.showDialog(this, getTitle(),
                                              ex.getLocalizedMessage(),
                                              formatThrowable(ex),
                                              null);
                return; // <--return
            }

            // From here on the session is live: the title shows database and server, Disconnect is
            // enabled, and the timeline and all five tabs switch to the new store.
            setTitle(_bundle.get("CONNECTED_WINDOW_TITLE", _databaseName, _serverName));
            _disconnectButton.setEnabled(true);
            _timeline.setOperations(_operations);
            _timeline.setConnected(true);
            _operationsTab.setOperations(_operations);
            _sqlTab.setOperations(_operations);
            _blockingTab.setOperations(_operations);
            _profilingTab.setOperations(_operations);
            _analysisTab.setOperations(_operations);

            //
            // When neither operations nor expensive statements are being
            // logged, offer to capture schema meta-data and then disconnect.
            //
            if (   options != null
                && !options.logAllOperations
                && !options.logExpensiveStatements)
            {
                if (SybOptionPane.showConfirmDialog(this, _bundle.get("IS_OK_TO_COLLECT_SCHEMA"), _bundle.get("SQLA_PROFILER_APPLICATION_NAME"), SybOptionPane.YES_NO_OPTION, SybOptionPane.WARNING_MESSAGE) == SybOptionPane.YES_OPTION)
                {
                    // The collector runs in the background while the progress dialog is shown;
                    // autoClose is off, so the collector's notifyDone hides the dialog, and a
                    // successful result is added to the store with -1 as the first argument.
                    ExtraDataCollector collector = new ExtraDataCollector(_connInfo);
                    String title = _bundle.get("SQLA_PROFILER_APPLICATION_NAME");
                    
                    ProgressDialog dlg = new ProgressDialog(
                            this,
                            title,
                            ASAComponentsImageLoader.getImageIcon(
                                    ASAComponentsImageLoader.class,
                                    "sqlaprofiler",
                                    1003),
                            _bundle.get("COLLECTING_DATABASE_METADATA"),
                            collector);
                    collector.setProgressDialog(dlg);
                    dlg.setAutoClose(false);
                    dlg.setVisible(true);
                    if (dlg.isCancelled())
                    {
                    }
                    else
                    {
                        try
                        {
                            Operation operation = collector.get();
                            if (operation != null)
                            {
                                _operations.addOperation(-1, operation);
                            }
                        }
                        catch (InterruptedException | ExecutionException e1)
                        {
                        }
                    }
                }
                handleDisconnect("SPS_INFO_CAPTURED", Boolean.TRUE);
            }

            // Set only after every step above finished; the early returns and the exceptions below
            // leave it false so the finally block closes the connection.
            connectionSucceeded = true;
        }
        catch (SQLException ex)
        {
            DetailsErrorDialog.showDialog(this, getTitle(),
                                          _bundle.get("ERR_CANT_START_PROFILING_DB_ERROR"),
                                          formatThrowable(ex),
                                          null);
            return; // <---- error exit
        }
        catch (IOException ex)
        {
            SybOptionPane.showMessageDialog(this,
                                            _bundle.get("ERR_COULD_NOT_CONNECT") + "\n" + ex.getLocalizedMessage(),
                                            _bundle.get("SERVER_LOG_WINDOW_ERROR_TITLE"),
                                            SybOptionPane.ERROR_MESSAGE);
        }
        finally
        {
            if (connectionSucceeded == false)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException ex1) {}
                finally
                {
                    _connection = null;
                    _connInfo = null;
                }
            }
        }
    }

    /**
     * Builds one Operation holding compressed schema data on a background thread. ExtraData writes
     * the schema for the given connection info into an ObjectWriter, the bytes are gzip-compressed
     * and Base64-encoded, and the text is stored as the data property of a UserTraceOperation
     * named SQLAProfiler_ExtraData. On an IOException the result is null and the exception is kept
     * in _ioException.
     */
    private class ExtraDataCollector
    extends SwingWorker<Operation, Void>
    {
        private ASAConnectionInfo _connInfo;
        private ProgressDialog _dlg;
        private IOException _ioException;

        ExtraDataCollector(ASAConnectionInfo connInfo)
        {
            _connInfo = connInfo;
        }

        void setProgressDialog(ProgressDialog dlg)
        {
            _dlg = dlg;
        }

        @Override
        public Operation doInBackground()
        {
            Operation result = null;
            try
            {
                ObjectWriter objWriter = new ObjectWriter();

                ExtraData.serializeExtraData(_connInfo, objWriter);

                // Compress schema information using gzip compression to reduce
                // storage size.
                ByteArrayOutputStream compressedBytes = new ByteArrayOutputStream();
                GZIPOutputStream gzipOut = new GZIPOutputStream(compressedBytes);
                gzipOut.write(objWriter.getByteArray());
                // finish writes the gzip trailer into the byte stream, so toByteArray below
                // returns a complete compressed block.
                gzipOut.finish();
                gzipOut.flush();

                // Convert compressed bytes into a base64 string.
                byte[] extraData = compressedBytes.toByteArray();
                String extraDataString = Base64.getEncoder().encodeToString(extraData);

                Properties props = new Properties();
                props.setProperty("data", extraDataString);
                // The timestamp comes from the window's current Operations store, the same store
                // the caller adds the result to.
                result = new UserTraceOperation(_operations, _operations.generateTimestamp(), 
                        "SQLAProfiler_ExtraData", props);
            }
            catch (IOException e)
            {
                _ioException = e;
            }
            catch (RuntimeException e)
            {
                throw e;
            }

            // Runs after the try block whether it succeeded or stored an IOException; the caller
            // set autoClose to false, so this is what hides the progress dialog.
            notifyDone();
            return result;
        }

        // Call the user interface on the event dispatch thread.
        private void notifyDone()
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    _dlg.setVisible(false);
                }
            });
        }
    }

    /**
     * Shows the confirmation with the stop-profiling check box; the key picks the prompt text for
     * the situation.
     */
    boolean handleDisconnect(String bundleKey)
    {
        return handleDisconnect(bundleKey, null);
    }

    /**
     * Returns true when the caller may go on and false only when the user cancels. Without a
     * running processor nothing is shown and true comes back at once, so opening a file while not
     * connected proceeds directly. A null stopProfiling asks OK/Cancel with a check box preset
     * from the saved preference; a non-null value only informs and uses that value. The choice is
     * saved, the processor is stopped in the background under a progress dialog, and then the
     * window disconnects and notifies listeners.
     */
    boolean handleDisconnect(String bundleKey, Boolean stopProfiling)
    {
        SybCheckBox checkBox = null;
        if (_etdProcessor != null)
        {
            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
            JLabel label = new JLabel(_bundle.get(bundleKey, _databaseName));
            panel.add(label);
            if (stopProfiling == null)
            {
                panel.add(Box.createVerticalStrut(15));
                checkBox = new SybCheckBox(_bundle.get("STOP_PROFILING_AFTER_DISCONNECTING_CHECKBOX"));
                checkBox.setSelected(Preferences.getBoolean("stopProfilingBeforeDisconnecting"));
                panel.add(checkBox);

                SybMultiLineLabel note = new SybMultiLineLabel(_bundle.get("STOP_PROFILING_AFTER_DISCONNECTING_LABEL"), 100);
                note.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
                panel.add(note);
            }

            int option;
            String title = _bundle.get("DISCONNECTING_FROM_DATABASE_TITLE");
            if (stopProfiling == null)
            {
                option = SybOptionPane.showConfirmDialog(this,
                                                         panel,
                                                         title,
                                                         SybOptionPane.OK_CANCEL_OPTION,
                                                         SybOptionPane.WARNING_MESSAGE);
                if (option != SybOptionPane.OK_OPTION)
                {
                    return false;
                }
            }
            else
            {
                SybOptionPane.showMessageDialog(this,
                                                panel,
                                                title,
                                                SybOptionPane.INFORMATION_MESSAGE);
            }
            
            if (stopProfiling == null)
            {
                // checkBox is non-null here because it was created in the same null branch above.
                stopProfiling = checkBox.isSelected();
            }
            Preferences.setBoolean("stopProfilingBeforeDisconnecting",
                    stopProfiling);

            ETDProcessorStopper stopper = new ETDProcessorStopper(stopProfiling);
            String message = stopProfiling
                    ? _bundle.get("STOPPING_PROFILING", _databaseName)
                    : _bundle.get("DISCONNECTING_FROM_DATABASE", _databaseName);
            ProgressDialog dlg = new ProgressDialog(this,
                        title,
                        ASAComponentsImageLoader.getImageIcon(
                            ASAComponentsImageLoader.class,
                            "sqlaprofiler",
                            1003),
                        message,
                        stopper);
            dlg.setVisible(true);
            // The exception is read after the progress dialog call returns; an SQL error raised
            // during the stop is reported through sqlFailed.
            SQLException ex = stopper.getSQLException();
            if (ex != null)
            {
                sqlFailed(ex);
            }

            // The processor reference is dropped before disconnect closes the connection and
            // before listeners hear that profiling stopped.
            _etdProcessor = null;
            disconnect();
            fireProfilingStopped(this);
            setTitle(_bundle.get("NO_FILE_WINDOW_TITLE"));

            // Leave the log window open so the user can use the tabs to look
            // at the data.  They can close the window if they want.
        }

        return true;
    }

    /**
     * Stops the ETD processor in the background while a progress dialog is
     * shown.
     */
    private class ETDProcessorStopper
    extends SwingWorker<Void, Void>
    implements ETDProcessorListener
    {
        /**
         * Captures the window's current processor at construction, so the window can clear its own
         * field right away, as sqlFailed does, without affecting the stop that runs later.
         */
        ETDProcessorStopper(boolean stopProfiling)
        {
            _stopProfiling = stopProfiling;
            _etdProcessor = ServerLogWindow.this._etdProcessor;
        }

        @Override
        public Void doInBackground()
        {
            // During the stop this worker takes the window's place as listener, so an SQL error is
            // only recorded for getSQLException instead of raising a dialog, and backlog and
            // falling-behind callbacks are ignored. The window is not re-registered afterwards.
            _etdProcessor.removeListener(ServerLogWindow.this);
            _etdProcessor.addListener(this);
            _etdProcessor.stop(_stopProfiling);
            _etdProcessor.removeListener(this);
            return null;
        }

        SQLException getSQLException()
        {
            return _exception;
        }

        @Override
        public void readingETDBacklog(int etdDownloadPosition, int etdDownloadTotalCount)
        {
        }

        @Override
        public void etdProcessorIsFallingBehind()
        {
        }

        @Override
        public void sqlFailed(SQLException ex)
        {
            // Written on the worker thread and read by handleDisconnect on the event thread after
            // the progress dialog returns.
            _exception = ex;
        }

        private SQLException _exception;
        private boolean _stopProfiling;
        private ETDProcessor _etdProcessor;
    }

    private void handleOpenLogMenu()
    {
        // A live session must end before a file replaces the data; cancelling the prompt ends the
        // open request.
        if (handleDisconnect("ABOUT_TO_DISCONNECT_OPENING_FILE") == false)
        {
            return;
        }

        File file;
        SybFileChooser chooser = new SybFileChooser(17);

        // Add a filter of the sqlap file extension.
        SybFileFilter sqlapFilter = new SybFileFilter(LOG_FILE_EXTENSION, _bundle.get("SERVER_LOG_FILE_DESCRIPTION"));
        chooser.setFilters(new SybFileFilter[]
        {
            sqlapFilter, SybFileFilter.getAllFilesFilter()
        }, 0);

        // Add an extension if a file without one is selected.
        chooser.setDefaultExtension(LOG_FILE_EXTENSION);

        // The chooser comes back after each file that fails to open, and the loop ends on the
        // first success or when the user cancels; the folder is remembered even when the open
        // fails.
        while (chooser.showDialog(this, Preferences.getFolder("lastFileOpenFolder"), null))
        {
            file = chooser.getSelectedFile();
            Preferences.setFolder("lastFileOpenFolder", file.getParentFile());
            if (openLogFile(file))
            {
                break;
            }
        }
    }

    /**
     * @return Returns true if file was successfully opened; and false otherwise.
     */
    private boolean openLogFile(File file)
    {
        // Clear/close any existing Operations data before opening the file.
        if (_operations != null)
        {
            _filter.reset();
            _operations.close();
        }

        Operations newOperations = new Operations(false);
        FileOpener opener = new FileOpener(newOperations, file);
        String title = _bundle.get("OPEN_FILE_TITLE");
                
        ProgressDialog dlg = new ProgressDialog(
                this,
                title,
                ASAComponentsImageLoader.getImageIcon(
                        ASAComponentsImageLoader.class,
                        "sqlaprofiler",
                        1003),
                _bundle.get("READING_FILE_LABEL", file.getName()),
                opener);
        opener.setProgressDialog(dlg);
        dlg.setAutoClose(false);
        dlg.setVisible(true);
        // A cancelled dialog skips the error check, and control continues to install the new
        // store.
        if (dlg.isCancelled())
        {
        }
        else
        {
            try
            {
                // FileOpener returns its IOException as the result instead of throwing, so a null
                // value means the file was read. EOFException is reported as an incomplete file
                // and InvalidFileException as not a profiler file.
                IOException ex = opener.get();
                if (ex != null)
                {
                    final String errMsg;
                    if (ex instanceof EOFException)
                    {
                        errMsg = _bundle.get("ERR_THE_FILE_IS_INCOMPLETE");
                    }
                    else if (ex instanceof Operations.InvalidFileException)
                    {
                        errMsg = _bundle.get("ERR_NOT_A_PROFILER_FILE", file.getName());
                    }
                    else
                    {
                        errMsg = ex.getLocalizedMessage();
                    }
                    SybOptionPane.showMessageDialog(
                            this,
                            _bundle.get("ERR_COULD_NOT_OPEN_SERVER_LOG_FILE") + "\n"
                                    + errMsg,
                            getTitle(),
                            SybOptionPane.ERROR_MESSAGE);
                    return false; // <---- bad exit
                }
            }
            catch (InterruptedException | java.util.concurrent.ExecutionException e)
            {
                // A RuntimeException thrown in the worker arrives wrapped in ExecutionException
                // and is rethrown unwrapped here; any other cause is ignored.
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException)
                {
                    throw (RuntimeException)cause;
                }
            }
        }

        // Same installation sequence as the connect path, except the timeline is marked as not
        // connected.
        _operations = newOperations;
        _operations.addListener(this);
        _saveButton.setEnabled(false);
        _saveAsMenuItem.setEnabled(false);
        _timeline.setOperations(_operations);
        _timeline.setConnected(false);
        _operationsTab.setOperations(_operations);
        _sqlTab.setOperations(_operations);
        _blockingTab.setOperations(_operations);
        _profilingTab.setOperations(_operations);
        _analysisTab.setOperations(_operations);

        // The tabs already hold the store, so this pushes the loaded profiling data to them at
        // once.
        _operations.notifyProfilingDataListeners();
        setTitle(_bundle.get("OPEN_FILE_WINDOW_TITLE", file.getName()));

        Preferences.MRUFileList mruFileList = Preferences.getMRUFileList("mruLogFiles");
        mruFileList.addFile(file);

        _tabbedPane.requestFocusInWindow();
        return true;
    }

    /**
     * Reads a file from disk and populates the Operations object.  Used to
     * open .ETD and .SQLAP files.
     */
    private class FileOpener
    extends SwingWorker<IOException, Void>
    implements Operations.OpenFileProgressCallback
    {
        FileOpener(Operations operations, File file)
        {
            _operations = operations;
            _file = file;
        }

        void setProgressDialog(ProgressDialog dlg)
        {
            _dlg = dlg;
        }

        /**
         * For a name such as trace.ETD the text from the last dot matches ".etd"
         * case-insensitively and the file is converted into a new temporary operations file; a
         * name with no dot or another extension is opened directly. notifyDone is called here only
         * on failure; on success the progress dialog is hidden through the callback methods passed
         * to the Operations open calls.
         */
        @Override
        public IOException doInBackground()
        {
            IOException ioException = null;
            try
            {
                // Files ending in .etd are converted; anything else is opened
                // as a .sqlap file.
                if (_file.getName().lastIndexOf('.') != -1
                        && _file.getName().substring(_file.getName().lastIndexOf('.')).equalsIgnoreCase(".etd"))
                {
                    try
                    {
                        // Create a temporary file to store operations.
                        File file = FileUtil.createSecureTempFile("sqlaProfiler", null);
                        file.deleteOnExit();
                        _operations.openETDFile(file, _file, this);
                    }
                    catch (IOException fileError)
                    {
                        notifyDone();
                        ioException = fileError;
                    }
                }
                else if (!_file.exists())
                {
                    // Operations.open would create it; a missing file is reported instead.
                    throw new FileNotFoundException(_bundle.get("ERR_FILE_DOES_NOT_EXIST", _file.getPath()));
                }
                else
                {
                    _operations.open(_file, this);
                }
            }
            catch (IOException ex)
            {
                notifyDone();
                ioException = ex;
            }
            catch (RuntimeException e)
            {
                notifyDone();
                // The dialog is hidden first, then the exception is rethrown so openLogFile
                // receives it through ExecutionException and rethrows it.
                throw e;
            }

            return ioException;
        }

        @Override
        public void notifyProgress(int progressValue)
        {
            // SwingWorker accepts progress values from 0 to 100 and throws
            // IllegalArgumentException outside that range.
            setProgress(progressValue);
        }

        @Override
        public void notifyDone()
        {
            // Make sure this happens on the event dispatch thread.
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    _dlg.setVisible(false);
                }
            });
        }

        private Operations _operations;
        private File _file;
        private ProgressDialog _dlg;
    }

    /**
     * Shows the chooser until the user cancels or one save attempt has been made: choosing the
     * store's own file shows an error and shows the chooser again, while any other file ends the
     * loop after one copy attempt, successful or not. Only a successful copy is added to the
     * recent-file list.
     */
    private void handleSaveAsMenu()
    {
        File chosenFile;
        SybFileChooser chooser = new SybFileChooser(18);

        // Add a filter of the sqlap file extension.
        SybFileFilter sqlapFilter = new SybFileFilter(LOG_FILE_EXTENSION, _bundle.get("SERVER_LOG_FILE_DESCRIPTION"));
        chooser.setFilters(new SybFileFilter[]
        {
            sqlapFilter, SybFileFilter.getAllFilesFilter()
        }, 0);

        // Add an extension if a file without one is selected.
        chooser.setDefaultExtension(LOG_FILE_EXTENSION);

        while (chooser.showDialog(this, Preferences.getFolder("lastFileSaveFolder"), null))
        {
            chosenFile = chooser.getSelectedFile();
            Preferences.setFolder("lastFileSaveFolder", chosenFile.getParentFile());

            // Saving the operations file onto itself is not allowed.
            if (   _operations != null
                && chosenFile.equals(_operations.getOperationsFile()))
            {
                // Just notify the user and continue with displaying the file
                // chooser.
                SybOptionPane.showMessageDialog(this,
                                                _bundle.get("ERR_CANT_SAVE_FILE_TO_ITSELF"),
                                                getTitle(),
                                                SybOptionPane.ERROR_MESSAGE);
                continue; // <--SAVE Loop.
            }

            // For a chosen name such as run.SQLAP the check is case-insensitive and nothing
            // changes; run becomes run.sqlap.
            if (!chosenFile.getName().toUpperCase().endsWith(LOG_FILE_EXTENSION_WITH_DOT.toUpperCase()))
            {
                chosenFile = new File(chosenFile.getPath() + LOG_FILE_EXTENSION_WITH_DOT);
            }

            // While connected, pending operations need to be flushed before the
            // file can be copied.
            if (_connection != null)
            {
                // While connected the live store is first prepared for copying; after disconnect,
                // disconnect itself has already done this.
                _operations.prepareForCopying();
            }

            // Reached only with data present, since Save and Save As are enabled only after
            // operationsAdded; the copy runs under the progress dialog and its IOException, if
            // any, is read back through get.
            FileCopier copier = new FileCopier(_operations.getOperationsFile(), chosenFile);

            // Show progress while the file is being copied.
            ProgressDialog dlg = new ProgressDialog(this,
                                 _bundle.get("SAVING_PROGRESS_TITLE"),
                                 null, // No icon
                                 _bundle.get("SAVING_PROGRESS_MESSAGE", chosenFile.getName()),
                                 copier);
            dlg.setVisible(true);
            if (dlg.isCancelled())
            {
            }
            else
            {
                try
                {
                    IOException ex = copier.get();
                    if (ex == null)
                    {
                        // Save succeeded.
                        Preferences.MRUFileList mruFileList = Preferences.getMRUFileList("mruLogFiles");
                        mruFileList.addFile(chosenFile);
                    }
                    else
                    {
                        SybOptionPane.showMessageDialog(this,
                                                        _bundle.get("ERR_COULD_NOT_SAVE_SERVER_LOG_FILE") + "\n" + ex.getLocalizedMessage(),
                                                        getTitle(),
                                                        SybOptionPane.ERROR_MESSAGE);
                    }
                }
                catch (InterruptedException | java.util.concurrent.ExecutionException e)
                {
                }
            }
            break;
        }
    }

    /**
     * Asks before discarding everything captured live. The processor is paused, its ETD files
     * deleted, the operations file closed, deleted and reopened empty at the same path, and then
     * the processor resumes; an IOException while reopening is ignored.
     */
    private void handleClearMenu()
    {
        assert _etdProcessor != null : "Clear applies only when showing live data";
        if (SybOptionPane.showConfirmDialog(this, _bundle.get("PROFILER_WINDOW_CONFIRM_CLEAR"), _bundle.get("CONFIRM_TITLE"), SybOptionPane.YES_NO_OPTION, SybOptionPane.WARNING_MESSAGE) == SybOptionPane.YES_OPTION)
        {
            _etdProcessor.pause();

            // Delete any existing .ETD files.
            _etdProcessor.deleteETDFiles();

            // Delete the existing operations file and create a new one.
            File operationsFile = _operations.getOperationsFile();
            _operations.close();
            try
            {
                operationsFile.delete();
                _operations.open(operationsFile, null);
            }
            catch (IOException ex)
            {
            }

            _etdProcessor.resume();
        }
    }

    /**
     * Public entry to the same close sequence as the menu; returns false if the user cancels the
     * disconnect prompt.
     */
    public boolean close()
    {
        return handleCloseMenu();
    }

    /**
     * Order matters: end the session, close the store, save preferences while the frame and split
     * pane can still report their bounds and divider, then remove this listener, dispose and mark
     * the window destroyed. System.exit runs last and only when the window was opened to end the
     * process.
     */
    private boolean handleCloseMenu()
    {
        if (_connection != null)
        {
            boolean result
                    = handleDisconnect("ABOUT_TO_DISCONNECT_CLOSING");
            if (result == false)
            {
                return false;
            }
        }

        if (_operations != null)
        {
            _operations.close();
        }
        savePreferences();
        this.removeWindowListener(this);
        this.setVisible(false);
        this.dispose();
        _isDestroyed = true;

        if (_terminateProcessOnClose)
        {
            System.exit(0);
        }

        return true;
    }

    /**
     * Closes the connection only if it is still open, and always clears _connection, _connInfo and
     * the timeline's connected flag. The store is then marked disconnected and prepared for
     * copying so Save As can copy its file. The Disconnect button is disabled even when there was
     * no connection.
     */
    private void disconnect()
    {
        if (_connection != null)
        {
            try
            {
                if (!_connection.isClosed())
                {
                    _connection.close();
                }
            }
            catch (SQLException ex)
            {
            }
            finally
            {
                _connection = null;
                _connInfo = null;
                _timeline.setConnected(false);
            }
            _operations.setConnected(false);
            _operations.prepareForCopying();
        }

        _disconnectButton.setEnabled(false);

        // Leave the log window open so the user can use the tabs to look at the
        // data they've recently collected.
    }

    /**
     * Returns null after the window is destroyed, when the field is empty, or when its text is an
     * empty string; otherwise the text exactly as typed, not trimmed.
     */
    String getFilterExpression()
    {
        if (_isDestroyed)
        {
            return null;
        }

        if (_filter.isEmpty())
        {
            return null;
        }
        String result = _filter.getText();
        if (result.isEmpty())
        {
            return null;
        }

        return result;
    }

    void setFilterExpression(String filterString)
    {
        if (_isDestroyed)
        {
            return;
        }

        // Sets the text without moving focus to the field.
        _filter.setTextWithoutFocus(filterString);
    }

    void setServerLoadTimeInterval(long startTimeMillis, long endTimeMillis)
    {
        // The timeline first receives the pair (-1, -1) and only then the requested bounds.
        _timeline.setSelectedInterval(-1L, -1L);
        _timeline.setSelectedInterval(startTimeMillis, endTimeMillis);
    }

    void setServerLoadGraphPreset(TimelinePanel.PresetType presetType)
    {
        _timeline.setPresetType(presetType);
    }

    void selectOperationInOperationsTab(int operationID)
    {
        // Switches to the operations tab before selecting, so the selected operation is visible.
        _tabbedPane.setSelectedComponent(_operationsTab);
        _operationsTab.requestFocusInWindow();
        _operationsTab.selectOperation(operationID);
    }

    /** Saves application preferences to disk. */
    private void savePreferences()
    {
        // The window state is saved every time; bounds are saved only in the NORMAL state, so a
        // window closed while maximized keeps the last normal bounds for the next restore.
        int state = getExtendedState();
        Preferences.setInteger("windowState", state);

        // When the window is maximized or minimized, we don't want to save the
        // bounds since we want to preserve the existing value for the next
        // time the window is opened and is non-maximized/non-minimized.
        if (state == java.awt.Frame.NORMAL)
        {
            Preferences.setRectangle("windowPosition", getBounds());
        }

        Preferences.setInteger("toolbarDividerLocation", _toolbarSplitPane.getDividerLocation());

        // Only the operations tab stores preferences of its own here.
        _operationsTab.savePreferences();

        try
        {
            // A failure to write is reported but does not stop the window from closing.
            Preferences.save();
        }
        catch (IOException ex)
        {
            SybOptionPane.showMessageDialog(this,
                                            _bundle.get("ERR_COULD_NOT_SAVE_PREFERENCES") + "\n" + ex.getLocalizedMessage(),
                                            getTitle(),
                                            SybOptionPane.ERROR_MESSAGE);
            return;
        }
    }

    /** Loads application preferences from disk. */
    private void loadPreferences()
    {
        // If loading fails, an error is shown and everything after the load is skipped: no bounds
        // are set, the highlighting filters stay as they were and no preference listener is
        // registered.
        try
        {
            Preferences.load();
        }
        catch (IOException ex)
        {
            SybOptionPane.showMessageDialog(
                    this,
                    _bundle.get("ERR_COULD_NOT_LOAD_PREFERENCES") + "\n"
                            + ex.getLocalizedMessage(),
                    getTitle(),
                    SybOptionPane.ERROR_MESSAGE);
            return;
        }

        Rectangle bounds = Preferences.getRectangle("windowPosition");
        if (bounds == null)
        {
            int width;
            int height;
            int x;
            int y;
            // With no saved bounds the window takes two thirds of the work area, centered
            // horizontally, with a third of the spare height above it: a 1920 by 1080 area at 0,0
            // gives 1280 by 720 at x 320, y 120.
            Rectangle workArea = UIUtils.getWorkArea();
            width = workArea.width * 2 / 3;
            height = workArea.height * 2 / 3;
            // Horizontally: we want to be centered.
            x = workArea.x + (workArea.width - width) / 2;
            // Vertically: a third of the free space above the window.
            y = workArea.y + (workArea.height - height) / 3;
            bounds = new Rectangle(x, y, width, height);
        }

        // Applied before the check that moves the window onto a screen that exists now.
        setBounds(bounds);

        // Ensure the window is visible (in case the monitors the user is
        // currently using is different from the list of monitors previously
        // used.)
        UIUtils.ensureWindowIsVisible(this);

        // Never restore the window in the minimized state.
        setExtendedState(Preferences.getInteger("windowState")
                            & ~java.awt.Frame.ICONIFIED);

        // Each highlighting rule is parsed once here and again only when preferenceChange reports
        // its key.
        _purpleHighlightingFilter
                = createParsedFilterFromPreferences("purpleHighlightingRule");
        _blueHighlightingFilter
                = createParsedFilterFromPreferences("blueHighlightingRule");
        _greenHighlightingFilter
                = createParsedFilterFromPreferences("greenHighlightingRule");
        _yellowHighlightingFilter
                = createParsedFilterFromPreferences("yellowHighlightingRule");
        _orangeHighlightingFilter
                = createParsedFilterFromPreferences("orangeHighlightingRule");
        _redHighlightingFilter
                = createParsedFilterFromPreferences("redHighlightingRule");

        // From now on this window rebuilds the highlighting filters and repaints when a preference
        // changes.
        Preferences.addPreferenceChangeListener(this);
    }

    private ParsedFilter createParsedFilterFromPreferences(String preferenceName)
    {
        // A missing or empty rule gives null, meaning that colour highlights nothing.
        String filterString = Preferences.getString(preferenceName);
        if (filterString == null || filterString.isEmpty())
        {
            return null;
        }
        return new ParsedFilter(filterString);
    }

    /**
     * Returns the ParsedFilter for the specified highlighting preference.  The
     * preferenceName parameter must be one of the highlighting rule
     * preference names.
     */
    static ParsedFilter getHighlightingFilter(String preferenceName)
    {
        // Only the six highlighting rule names are accepted; any other name throws
        // IllegalArgumentException with that name as the message.
        final ParsedFilter result;
        switch (preferenceName)
        { 
            case "purpleHighlightingRule":
                result = _purpleHighlightingFilter;
                break;
                
            case "blueHighlightingRule":
                result = _blueHighlightingFilter;
                break;
                
            case "greenHighlightingRule":
                result = _greenHighlightingFilter;
                break;
                
            case "yellowHighlightingRule":
                result = _yellowHighlightingFilter;
                break;
                
            case "orangeHighlightingRule":
                result = _orangeHighlightingFilter;
                break;
                
            case "redHighlightingRule":
                result = _redHighlightingFilter;
                break;
                
            default:
                throw new IllegalArgumentException(preferenceName);
        }
        return result;
    }

    @Override
    public void preferenceChange(
            String preferenceKey,
            Object oldValue,
            Object newValue)
    {
        // Each of the six rule keys rebuilds its own filter; the tabs are repainted after any
        // preference change, including keys that are not highlighting rules.
        if (preferenceKey.equals("purpleHighlightingRule"))
        {
            _purpleHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        else if (preferenceKey.equals("blueHighlightingRule"))
        {
            _blueHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        else if (preferenceKey.equals("greenHighlightingRule"))
        {
            _greenHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        else if (preferenceKey.equals("yellowHighlightingRule"))
        {
            _yellowHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        else if (preferenceKey.equals("orangeHighlightingRule"))
        {
            _orangeHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        else if (preferenceKey.equals("redHighlightingRule"))
        {
            _redHighlightingFilter = createParsedFilterFromPreferences(preferenceKey);
        }
        
        _tabbedPane.repaint();
    }

    /**
     * Selection colours depend on whether the window is active, so tables must repaint when it
     * gains focus.
     */
    @Override
    public void windowActivated(WindowEvent e)
    {
        // Make sure to recompute colors for all the tables.
        repaint();
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * Repaints so selected rows switch to the inactive colours from getTableCellBackground and
     * getTableCellForeground.
     */
    @Override
    public void windowDeactivated(WindowEvent e)
    {
        // Make sure to recompute colors for all the tables.
        repaint();
    }

    @Override
    public void windowDeiconified(WindowEvent e)
    {
    }

    @Override
    public void windowIconified(WindowEvent e)
    {
    }

    @Override
    public void windowOpened(WindowEvent e)
    {
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        // All closes, including the title-bar button, go through handleCloseMenu, which can
        // decline when the user cancels the disconnect prompt.
        handleCloseMenu();
    }

    // Implement ETDProcessorListener

    @Override
    public void sqlFailed(SQLException ex)
    {
        // Called by the processor as listener and directly by handleConnect and handleDisconnect.
        // Error codes -85, -100 and -308 are handled as a lost connection: a stopper is started in
        // the background without waiting, the session fields are cleared at once, listeners are
        // told profiling stopped, and the user is informed while the collected data stays on
        // screen. Any other error shows a details dialog.
        String errMsg;
        Throwable ex1;
        switch (ex.getErrorCode())
        {
            // Error codes treated as a lost database connection.
            case -85:
            case -100:
            case -308:
                // Do the disconnect implicitly and tell the user about it.
                new ETDProcessorStopper(false).execute();
                _etdProcessor = null;
                _connection = null;
                _connInfo = null;
                _operations.setConnected(false);
                fireProfilingStopped(this);
                errMsg = _bundle.get("ERR_LOST_DATABASE_CONNECTION", _databaseName);
                SybOptionPane.showMessageDialog(this, errMsg, getTitle(), SybOptionPane.ERROR_MESSAGE);
                _disconnectButton.setEnabled(false);
                setTitle(_bundle.get("NO_FILE_WINDOW_TITLE"));

                //-- Don't dispose the log window, leave the user with the collected data.
                break;

            default:
                // A code of 0 with no SQL state means the exception carries its own message, so
                // that text is shown and the details start at its cause; otherwise a generic
                // message is shown with the whole exception chain.
                if (   ex.getErrorCode() == 0
                    && ex.getSQLState() == null)
                {
                    errMsg = ex.getLocalizedMessage();
                    ex1 = ex.getCause();
                }
                else
                {
                    errMsg = _bundle.get("ERR_COMMUNICATING_WITH_DATABASE");
                    ex1 = ex;
                }

                DetailsErrorDialog.showDialog(this, getTitle(), errMsg,
                                              formatThrowable(ex1),
                                              null);
                break;
        }

    }

    /**
     * Walks the cause chain and writes each message followed by a newline, with a blank line
     * between links. An SQLException adds a code and state line only when its code is non-zero and
     * its state non-null; for example an exception whose cause is an SQLException with code 0
     * gives two message blocks and no details line.
     */
    private String formatThrowable(Throwable throwable)
    {
        StringBuilder sb = new StringBuilder();

        while (throwable != null)
        {
            if (sb.length() != 0)
            {
                sb.append('\n');
            }

            sb.append(throwable.getLocalizedMessage());
            sb.append('\n');

            if (throwable instanceof SQLException)
            {
                SQLException ex = (SQLException) throwable;
                int errorCode = ex.getErrorCode();
                String sqlState = ex.getSQLState();
                if (errorCode != 0 && sqlState != null)
                {
                    sb.append(_bundle.get("ERR_SQL_EXCEPTION_DETAILS", errorCode, sqlState));
                    sb.append('\n');
                }
            }

            throwable = throwable.getCause();
        }

        return sb.toString();
    }

    // Implement ETDProcessorListener

    @Override
    public void readingETDBacklog(final int etdDownloadPosition, final int etdDownloadTotalCount)
    {
        // A position of 0 ends the backlog; a position of 1 starts it and
        // shows the modal backlog dialog.
        if (etdDownloadPosition == 0)
        {
            if (_etdFileBacklogDialog != null)
            {
                _etdFileBacklogDialog.setVisible(false);
                _etdFileBacklogDialog = null;
            }
        }
        else if (   _etdFileBacklogDialog == null
                 && etdDownloadPosition == 1)
        {
            // Suspend UI notifications while the backlog dialog is shown.
            _operations.enableUINotifier(false);
            _etdFileBacklogDialog =
                new ReadingBacklogDialog(this, _databaseName, etdDownloadTotalCount);
            _etdFileBacklogDialog.setVisible(true);
            _operations.enableUINotifier(true);
            _etdFileBacklogDialog = null;
        }
        else if (_etdFileBacklogDialog != null)
        {
            // The backlog dialog is already showing, just update the displayed
            // progress value.
            _etdFileBacklogDialog.setProgressValue(etdDownloadPosition);
        }
    }

    /**
     * Cleared on the first warning and never set again, so each window warns at most once.
     */
    private boolean _notifyETDProcessorIsFallingBehind = true; // Only warn the first time.

    @Override
    public void etdProcessorIsFallingBehind()
    {
        if (_notifyETDProcessorIsFallingBehind)
        {
            _notifyETDProcessorIsFallingBehind = false;

            String message = _bundle.get("PROFILER_PERFORMANCE_WARNING_TEXT");
            String title = _bundle.get("PROFILER_PERFORMANCE_WARNING_TITLE");
            SybOptionPane.showMessageDialog(
                    this,
                    message,
                    title,
                    SybOptionPane.WARNING_MESSAGE);
        }
    }

    static void showHelp(String helpEntryBundleKey)
    {
        // One help manager serves all windows and is created on first use.
        if (_saHelpManager == null)
        {
            _saHelpManager = new SAHelpManager();
        }
        _saHelpManager.showHelpIndex(helpEntryBundleKey);
    }

    void resetProfilingCounters()
    {
        // Without a live processor there are no counters to reset, so the request is ignored.
        if (_etdProcessor != null)
        {
            _etdProcessor.requestResetProfilingData();
        }
    }

    /**
     * Returns the start time of the logging file in milliseconds from January
     * 1, 1970 UTC by returning the time of the earliest operation.
     */
    long getLoggingStartTime()
    {
        long result;
        // Returns 0 when there is no store or it is empty; otherwise the start time of operation
        // 0, which the existing comment takes to be the earliest.
        if (_operations == null || _operations.getOperationCount() == 0)
        {
            result = 0;
        }
        else
        {
            // The first operation in the log is the earliest entry.
            Operation operation = _operations.getOperation(0);
            result = operation.getStartTime();            
        }

        return result;
    }

    /**
     * Returns the end time of the logging: the last scan time while connected,
     * otherwise the start time of the latest operation.
     */
    long getLoggingEndTime()
    {
        long result;
        // While live, the processor's last scan time is used; otherwise the start time, not the
        // end time, of the last stored operation, or 0 when there is no store or it is empty.
        if (_etdProcessor != null)
        {
            result = _etdProcessor.getLastScanTime();
        }
        else
        {
            int operationCount = 0;
            if (_operations != null)
            {
                operationCount = _operations.getOperationCount();
            }
            if (operationCount == 0)
            {
                result = 0;
            }
            else
            {
                // The last operation in the log is the latest entry.
                Operation operation = _operations.getOperation(operationCount - 1);
                result = operation.getStartTime();
            }
        }
        return result;
    }

    /**
     * Returns the background color to use for a JTable cell.
     * @param table the table that contains the cell.
     * @param isSelected specifies whether the cell is selected.
     * @param hasFocus specifies whether the cell has the keyboard focus.
     * @param withSkin pass false for tables that use the table's own
     *  selection background.
     */
    static Color getTableCellBackground(
            JTable table,   
            boolean isSelected, 
            boolean hasFocus,
            boolean withSkin)
    {
        // Selected cells in skinned tables use the UI selection background while the window is
        // active and the light grey UNFOCUSED_SELECTION_COLOR otherwise; tables without the skin
        // use their own selection background in both cases, and unselected cells use the table
        // background. The table must be inside a window, since its window ancestor is asked
        // whether it is active.
        Color result;
        if (isSelected)
        {
            // If the window is in the background, use a different selection
            // color.
            if (withSkin)
            {
                result = (SwingUtilities.getWindowAncestor(table).isActive())
                        ? UIUtils.getSelectionBackground()
                        : UNFOCUSED_SELECTION_COLOR;
            }
            else
            {
                result = table.getSelectionBackground();
            }
        }
        else
        {
            result = table.getBackground();
        }
        
        return result;
    }
    
    /**
     * Returns the foreground color to use for a JTable cell.
     * @param table the table that contains the cell.
     * @param isSelected specifies whether the cell is selected.
     * @param hasFocus specifies whether the cell has the keyboard focus.
     */
    static Color getTableCellForeground(JTable table, boolean isSelected, boolean hasFocus)
    {
        // Selected cells use the look-and-feel selection foreground only while the window is
        // active and the table's own foreground otherwise; unselected cells always use the
        // look-and-feel Table.foreground instead of the table's own foreground.
        Color result;
        if (isSelected)
        {
            // If the window is in the background, use the table foreground
            // color for selected cells.
            if (SwingUtilities.getWindowAncestor(table).isActive())
            {
                result = UIManager.getColor("Table.selectionForeground");
            }
            else
            {
                result = table.getForeground();
            }
        }
        else
        {
            result = UIManager.getColor("Table.foreground");
        }
        
        return result;
    }

    Connection getConnection()
    {
        return _connection;
    }

    //------------------------- Index Consultant ----------------------------

    void openIndexConsultant(String sql)
    {
        // Needs a live connection and the database's major version from JDBC metadata; either
        // missing gives a warning and no wizard. The one-element array is passed in and out: it
        // starts with lastFileSaveFolder when that names an existing directory, and whatever
        // non-null path it holds after the wizard call is saved back as that folder.
        int dbMajorVersion;
        if (_connection == null)
        {
            // Index Consultant requires a database connection.
            SybOptionPane.showMessageDialog(this,
                    _bundle.get("INDEX_CONSULTANT_ERR_NEEDS_CONNECTION"),
                    _bundle.get("INDEX_CONSULTANT_TITLE"),
                    SybOptionPane.WARNING_MESSAGE);
            return;
        }

        try
        {
            dbMajorVersion = _connection.getMetaData().getDatabaseMajorVersion();
        }
        catch (SQLException ex)
        {
            SybOptionPane.showMessageDialog(this,
                    _bundle.get("INDEX_CONSULTANT_ERR_CANT_GET_DB_VERSION"),
                    _bundle.get("INDEX_CONSULTANT_TITLE"),
                    SybOptionPane.WARNING_MESSAGE);
            return;
        }

        // Ensure that the folder we pass to Index Wizard is valid.
        final String[] initialDirectory = new String[1];
        final int chooserType = 0;
        final long executionCount = 0;
        
        File folder = Preferences.getFolder("lastFileSaveFolder");
        // A folder that is missing, no longer exists or is a plain file is passed as null instead
        // of a stale path.
        if (folder == null || folder.isFile() || !folder.exists())
        {
            initialDirectory[0] = null;
        }
        else
        {
            initialDirectory[0] = folder.getAbsolutePath();
        }

        IndexWizard.create(this,
                           _connection,
                           sql,
                           initialDirectory,
                           chooserType,
                           executionCount,
                           dbMajorVersion);

        if (initialDirectory[0] != null)
        {
            Preferences.setFolder(
                    "lastFileSaveFolder",
                    new File(initialDirectory[0]));
        }
    }

    void openWorkloadIndexConsultant()
    {
        // Same connection check and folder exchange as openIndexConsultant, but the wizard works
        // from the current operations store and needs no version number.
        if (_connection == null)
        {
            // Index Consultant requires a database connection.
            SybOptionPane.showMessageDialog(this,
                    _bundle.get("INDEX_CONSULTANT_ERR_NEEDS_CONNECTION"),
                    _bundle.get("INDEX_CONSULTANT_TITLE"),
                    SybOptionPane.WARNING_MESSAGE);
            return;
        }

        // Ensure that the folder we pass to Index Wizard is valid.
        final String[] initialDirectory = new String[1];

        File folder = Preferences.getFolder("lastFileSaveFolder");
        if (folder == null || folder.isFile() || !folder.exists())
        {
            initialDirectory[0] = null;
        }
        else
        {
            initialDirectory[0] = folder.getAbsolutePath();
        }

        // The wizard receives the same array object, so a folder it stores there is saved to
        // preferences below.
        WorkloadIndexConsultant.create(
                this,
                _operations,
                _connection,
                initialDirectory);

        if (initialDirectory[0] != null)
        {
            Preferences.setFolder(
                    "lastFileSaveFolder",
                    new File(initialDirectory[0]));
        }
    }
    
    
    //----------------------------- Listeners ----------------------------------

    public interface Listener
    {
        /**
         * Called on the event dispatch thread when profiling starts.
         * 
         * @param profiler the server log window that started profiling.
         * @param machineName the name of the machine on which the server is running.
         * @param serverName the server name associated with the profiler session.
         * @param databaseName the name of the profiled database.
         */
        void profilingStarted(ServerLogWindow profiler,
                String machineName, String serverName, String databaseName);

        /**
         * Called on the event dispatch thread when profiling stops.
         * 
         * @param profiler the server log window that stopped profiling.
         * @param machineName the name of the machine on which the server is running.
         * @param serverName the server name associated with the profiler session.
         * @param databaseName the name of the profiled database.
         */
        void profilingStopped(ServerLogWindow profiler,
                String machineName, String serverName, String databaseName);
    }

    /**
     * Registers with every window, since the list is static; the same listener added twice is
     * notified twice.
     */
    public static void addListener(Listener listener)
    {
        synchronized (_listeners)
        {
            _listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener)
    {
        synchronized (_listeners)
        {
            _listeners.remove(listener);
        }
    }

    /**
     * On the event thread the listeners are copied under the lock and called outside it, so a
     * callback may add or remove listeners. They are called in reverse order of registration: with
     * A then B added, B hears first. Off the event thread the call reposts itself with
     * invokeLater, so the names are read when it finally runs.
     */
    private static void fireProfilingStarted(final ServerLogWindow profiler)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            Listener[] listenersCopy;
            synchronized (_listeners)
            {
                listenersCopy = new Listener[_listeners.size()];
                _listeners.toArray(listenersCopy);
            }

            for (int i = listenersCopy.length - 1; i >= 0; --i)
            {
                listenersCopy[i].profilingStarted(
                        profiler,
                        profiler._machineName,
                        profiler._serverName,
                        profiler._databaseName);
            }
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    fireProfilingStarted(profiler);
                }
            });
        }
    }

    /**
     * Mirrors fireProfilingStarted. The machine, server and database names are not cleared on
     * disconnect, so listeners still receive the session's names.
     */
    private static void fireProfilingStopped(final ServerLogWindow profiler)
    {
        if (SwingUtilities.isEventDispatchThread())
        {
            Listener[] listenersCopy;
            synchronized (_listeners)
            {
                listenersCopy = new Listener[_listeners.size()];
                _listeners.toArray(listenersCopy);
            }

            for (int i = listenersCopy.length - 1; i >= 0; --i)
            {
                listenersCopy[i].profilingStopped(
                        profiler,
                        profiler._machineName,
                        profiler._serverName,
                        profiler._databaseName);
            }
        }
        else
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    fireProfilingStopped(profiler);
                }
            });
        }
    }

    // Implement Operations.Listener

    @Override
    public void connectionAdded(int connectionID)
    {
    }

    @Override
    public void allOperationsRemoved()
    {
        // With no operations left there is nothing to save, so both save controls are disabled.
        _saveButton.setEnabled(false);
        _saveAsMenuItem.setEnabled(false);
    }

    @Override
    public void operationsAdded(int operationsAddedCount, int totalOperationCount)
    {
        // The first batch of operations enables saving; later batches set the same state again.
        _saveButton.setEnabled(true);
        _saveAsMenuItem.setEnabled(true);
    }

    @Override
    public void operationUpdated(int index, Operation updatedOperation)
    {
    }

    @Override
    public void profilingDataUpdated(Vector<ProfilingSummaryData> summaryData, Vector<ProfilingLineData> lineData,
            ProfilingSource profilingSource, boolean isFinalPacket)
    {
    }

    private boolean _isShowingErrorMessage = false;

    /**
     * The flag keeps a second error from opening another dialog while one is already on screen;
     * such errors are dropped. The details text is each message in the cause chain on its own
     * line, for example an IOException wrapping a FileNotFoundException gives two lines.
     */
    @Override
    public void handleIOException(String briefErrorString, IOException ex)
    {
        if (_isShowingErrorMessage == false)
        {
            _isShowingErrorMessage = true;

            StringBuilder errorString = new StringBuilder();
            Throwable wrappedEx = ex;
            while (wrappedEx != null)
            {
                if (errorString.length() > 0)
                {
                    errorString.append('\n');
                }
                errorString.append(wrappedEx.getLocalizedMessage());
                wrappedEx = wrappedEx.getCause();
            }

            DetailsErrorDialog.showDialog(
                        this,
                        this.getTitle(),
                        briefErrorString,
                        errorString.toString(),
                        null);

            _isShowingErrorMessage = false;
        }
    }

    private static boolean dbgEnabled()
    {
    	// Returns false in every case as written.
    	return false;
    }

    /**
     * This function sizes all columns to fit their contents and, if an
     * overflow column is given, widens it so the columns fill the viewport.
     *
     * @param table the table
     * @param overflowColumnModelIndex the model index of the column that takes
     * up the remaining space, or -1 for none.
     */
    public static void tableDoLayout(JTable table, int overflowColumnModelIndex)
    {
        // Cannot automatically resize columns while the user is resizing a
        // column.
        JTableHeader tableHeader = table.getTableHeader();
        if (tableHeader != null && tableHeader.getResizingColumn() != null)
        {
            return;
        }

        int overflowColumnViewIndex;
        if (overflowColumnModelIndex != -1)
        {
            // A model column hidden from the view converts to -1, which skips the overflow step
            // just as passing -1 does.
            overflowColumnViewIndex = table.convertColumnIndexToView(
                    overflowColumnModelIndex);
        }
        else
        {
            overflowColumnViewIndex = -1;
        }

        //
        // Re-size the columns to fit their contents.
        //
        int totalColumnWidth = 0;
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); ++i)
        {
            TableColumn column = columnModel.getColumn(i);
            tableSizeColumnToFit(table, column);
            totalColumnWidth += column.getWidth();
        }

        //
        // Make the overflow column take up all the remaining space if there is
        // room.
        //
        if (overflowColumnViewIndex != -1)
        {
            JViewport viewport = (JViewport)SwingUtilities.getAncestorOfClass(JViewport.class, table);
            // A table outside any viewport keeps its fitted widths.
            if (viewport != null)
            {
                Dimension dim = viewport.getExtentSize();
                if (totalColumnWidth < dim.width)
                {
                    TableColumn overflowColumn = columnModel.getColumn(overflowColumnViewIndex);
                    int width = (dim.width - totalColumnWidth) + overflowColumn.getWidth();

                    overflowColumn.setPreferredWidth(width);
                    overflowColumn.setWidth(width);
                }
            }
        }
    }

    /**
     * This function will set the preferred width of a column to the maximum of
     * the header width and the preferred width of the first 100 rows in the
     * table, limited to the range 32 to 200.
     */
    private static void tableSizeColumnToFit(JTable table, TableColumn column)
    {
        // Column width must not be less than 32 as it will become so small
        // the mouse has a harder time manipulating it.
        final int minColumnWidth = 32;

        int columnGap = table.getIntercellSpacing().width + 4;

        // Speed optimization.  Only calculate the preferred width of the first
        // 100 rows.
        int lastViewableRowIndex = Math.min(100, table.getRowCount());

        int maxColumnWidth = 0;
        int columnViewIndex = table.convertColumnIndexToView(column.getModelIndex());

        //  --- render the header ---

        TableCellRenderer singleComponentRenderer = column.getHeaderRenderer();
        if (singleComponentRenderer == null && table.getTableHeader() != null)
        {
            singleComponentRenderer = table.getTableHeader().getDefaultRenderer();
        }

        if (singleComponentRenderer != null)
        {
            // The header is rendered with row -1, which JTable renderers treat as the header row.
            Component c = singleComponentRenderer.getTableCellRendererComponent(
                    table,
                    column.getHeaderValue(),
                    false,
                    false,
                    -1,
                    columnViewIndex);
            Dimension dim = c.getPreferredSize();
            maxColumnWidth = Math.max(maxColumnWidth, dim.width);
        }

        // Columns that are not currently sorted get extra room for the sort
        // caret that appears in the header once they are sorted.
        RowSorter<?> rowSorter = table.getRowSorter();
        // A sort key names a model column, so it is compared with the column's model index; only
        // sorted columns skip the 16 pixel allowance, and a table with no sorter always gets it.
        if (rowSorter != null)
        {
            boolean isSortedColumn = false;
            List<? extends RowSorter.SortKey> columnSortKeys =
                    rowSorter.getSortKeys();
            for (int i = 0; i < columnSortKeys.size(); ++i)
            {
                RowSorter.SortKey sortKey = columnSortKeys.get(i);
                if (sortKey.getColumn() == column.getModelIndex())
                {
                    isSortedColumn = true;
                    break;
                }
            }
            if (isSortedColumn == false)
            {
                // 16 is approximate width for carets displayed in the table
                // header
                maxColumnWidth += 16;
            }
        }
        else
        {
            maxColumnWidth += 16;
        }

        //  --- render each row in the column (up to 100 rows) ---

        for (int row = 0; row < lastViewableRowIndex; ++row)
        {
            // The view column index is passed to getValueAt and getCellRenderer, which both take
            // view coordinates.
            TableCellRenderer renderer = table.getCellRenderer(row, columnViewIndex);
            Component comp = renderer.getTableCellRendererComponent(
                    table,
                    table.getValueAt(row, columnViewIndex),
                    false,
                    false,
                    row,
                    columnViewIndex);
            Dimension dim = comp.getPreferredSize();
            maxColumnWidth = Math.max(maxColumnWidth, dim.width);
        }

        // Limit the width to 200 and enforce the minimum column width (32).
        maxColumnWidth = Math.max(Math.min(maxColumnWidth + columnGap, 200),
                minColumnWidth);

        column.setPreferredWidth(maxColumnWidth);
        column.setWidth(maxColumnWidth);
    }

    ArrayList<SQLTab.StatementProfileAndIndex>
    getMostBlockedStatementProfiles(int maxCount, long connectionID)
    {
        // The SQL tab holds the statement profiles, so the request is passed straight to it.
        return _sqlTab.getMostBlockedStatementProfiles(
                maxCount, connectionID);
    }

    void selectStatementProfile(int index)
    {
        // The SQL tab is brought to front before the profile at that index is selected.
        _tabbedPane.setSelectedComponent(_sqlTab);
        _sqlTab.selectStatementProfile(index);
    }

    void selectOperationsTab()
    {
        // Focus goes to the tab strip, where the Up, Down and paging bindings relay to the tab's
        // table.
        _tabbedPane.setSelectedComponent(_operationsTab);
        _tabbedPane.requestFocusInWindow();
    }

    KPIProcessor getKPIProcessor()
    {
        // Server load figures come from the timeline, which owns the KPI processor.
        return _timeline.getKPIProcessor();
    }

    ETDProcessorOptions getProfilingOptions()
    {
        // While live, the processor's options are returned; otherwise those stored with the data,
        // which needs a store to exist.
        if (_etdProcessor != null)
        {
            return _etdProcessor.getOptions();
        }
        
        return _operations.getProfilingOptions();
    }
    
    void requestSPSRefresh()
    {
        // Only a live processor can refresh; with file data the request is ignored.
        if (_etdProcessor != null)
        {
            _etdProcessor.requestSPSRefresh();
        }
    }
    
    /**
     * Null or empty strings and strings DatabaseVersion cannot parse give false. A parsed major
     * version below 17 gives false, major 17 needs a patch version of at least 4, and any major
     * version above 17 gives true.
     */
    static boolean serverSupportsSPS(String serverVersion)
    {
        if (serverVersion == null || serverVersion.isEmpty())
        {
            return false;
        }
        else
        {
            boolean result = true;
            try
            {
                DatabaseVersion dbVersion = DatabaseVersion.getDatabaseVersion(serverVersion);
                // Requires version 17 with patch level 4 or later.
                if (   dbVersion.getMajorVersion() < 17
                    || (   dbVersion.getMajorVersion() == 17
                        && dbVersion.getPatchVersion() < 4))
                {
                    result = false;
                }
            }
            catch (NumberFormatException e)
            {
                // The version string could not be parsed.
                result = false;
            }
            return result;
        }
    }
    
    boolean dbSupportsSPS()
    {
        boolean result;
        // Without a live processor the answer is false, whatever database the last session used.
        if (_etdProcessor == null)
        {
            result = false;
        }
        else
        {
            result = _etdProcessor.dbSupportsSPS();
        }
        return result;
    }
}
