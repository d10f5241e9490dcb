/*
 * Shows lock blocking and deadlock information as a tab with three switchable cards: blocking
 * objects, blocked connections and deadlocks. Each card is a master table over a detail table in a
 * vertical split. A BlockingProcessor built from the current Operations reports added and updated
 * items to this tab through its Listener callbacks, which pass them to the matching card as row
 * insert or update events. The master models read their rows straight from the processor by index,
 * while each detail model holds the item picked in the master table and resolves its operations
 * through Operations. A one-second Swing timer lets the visible blocking cards repaint cells that
 * depend on the current time, and the shared _parsedFilter drives both the master-table row
 * filters and the renderers' match checks.
 */
package com.pribera.logging;

import com.pribera.logging.BlockingProcessor.BlockedConnection;
import com.pribera.logging.BlockingProcessor.BlockingObject;
import com.pribera.logging.BlockingProcessor.Deadlock;
import com.pribera.logging.BlockingProcessor.DeadlockedConnection;
import com.pribera.logging.BlockingProcessor.ObjectType;
import com.pribera.logging.ObjectIDToNameMap.MutexSemaphoreInfo;
import com.pribera.logging.ObjectIDToNameMap.TableInfo;
import com.sybase.asa.common.ASAComponentsImageLoader;
import com.sybase.util.HypertextButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybTable;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Implements LoggingTab so the hosting window can route menu, copy, select-all, filter and
 * default-table requests to whichever card is showing, and acts as the single ActionListener for
 * its own three links and the refresh timer.
 */
class BlockingTab 
    extends JPanel 
    implements ActionListener, LoggingTab, BlockingProcessor.Listener
{
    /**
     * Loaded once for the class; every visible string in the tab, including column headers,
     * tooltips, captions and fallback ID labels, is looked up through it by key.
     */
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

    /**
     * Action-map key that ties the Enter and Shift+Enter bindings of a detail table to its
     * open-property-sheet action; both panels that bind it use this same key, each in its own
     * table's maps.
     */
    private static final String OPEN_PROPERTY_SHEET_KEY = "OPEN_PROPERTY_SHEET_KEY";
    /**
     * These names are the card identifiers and also the switch labels in selectCard, copy,
     * selectAll and getDefaultTable. HypertextButtonPanel compares the selected card with them by
     * reference, so cards must be selected with these constants.
     */
    private static final String BLOCKING_OBJECTS_CARD = "Objects";
    private static final String BLOCKED_CONNECTIONS_CARD = "Connections";
    private static final String DEADLOCKS_CARD = "Deadlocks";
    
    /**
     * Hosting window; passed to every renderer's constructor and asked to select an operation on
     * the operations tab.
     */
    private ServerLogWindow _serverLogWindow;
    /**
     * Source of all master-table rows. It stays null when the constructor gets no Operations and
     * is nulled by destroy, and the master models then report zero rows.
     */
    private BlockingProcessor _blockingProcessor;
    /**
     * Operation store used to resolve operation indexes, connection display text and table, mutex
     * or semaphore names; replaced by setOperations and nulled by destroy.
     */
    private Operations _operations;
    /**
     * Current filter from setFilter; null means no filtering. MasterTableFilter reads this field
     * each time a row is tested rather than keeping its own reference.
     */
    private ParsedFilter _parsedFilter;
    
    private HypertextButton _objectsLink;
    private HypertextButton _connectionsLink;
    private HypertextButton _deadlocksLink;
    private HypertextButtonPanel _hypertextButtonPanel;
    private SybCardLayoutPanel _cardPanel;
    private BlockingObjectsPanel _blockingObjectsPanel;
    private BlockedConnectionsPanel _blockedConnectionsPanel;
    private DeadlocksPanel _deadlocksPanel;
    /**
     * Fires every 1000 ms with this tab as listener, so each tick reaches actionPerformed and
     * becomes a timerRefresh call on all three cards. Created with the field, started at the end
     * of the constructor, stopped and dropped by destroy.
     */
    private Timer _refreshTimer = new Timer(1000, this);

    /**
     * Builds the link row and the card area as two rows of a GridBagLayout and opens on the
     * blocking objects card. With a null operations neither _operations nor _blockingProcessor is
     * set until setOperations is called, which the row-count methods tolerate.
     */
    BlockingTab(ServerLogWindow serverLogWindow, Operations operations)
    {
        super(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(0, 7, 7, 7));
        
        _serverLogWindow = serverLogWindow;

        int rowIndex = 0;

        // The processor is only created, and this tab only registered with it, when an Operations
        // exists.
        if (operations != null) {
            _operations = operations;
            _blockingProcessor = new BlockingProcessor(operations);
            _blockingProcessor.addListener(this);
        }
        
        _objectsLink = new HypertextButton(_bundle.get("BLOCKING_TAB_OBJECTS_HYPERLINK"));
        _objectsLink.addActionListener(this);
        _connectionsLink = new HypertextButton(_bundle.get("BLOCKING_TAB_CONNECTIONS_HYPERLINK"));
        _connectionsLink.addActionListener(this);
        _deadlocksLink = new HypertextButton(_bundle.get("BLOCKING_TAB_DEADLOCKS_HYPERLINK"));
        _deadlocksLink.addActionListener(this);

        _hypertextButtonPanel = new HypertextButtonPanel();
        // Links sit in grid columns 0, 2 and 4 with vertical separators in 1 and 3 that stretch to
        // the row height; the glue in column 5 has weightx 1.0 and takes all spare width, keeping
        // the links packed at the left.
        _hypertextButtonPanel.add(_objectsLink, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        _hypertextButtonPanel.add(new JSeparator(SwingConstants.VERTICAL), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        _hypertextButtonPanel.add(_connectionsLink, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        _hypertextButtonPanel.add(new JSeparator(SwingConstants.VERTICAL), new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        _hypertextButtonPanel.add(_deadlocksLink, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        _hypertextButtonPanel.add(Box.createHorizontalGlue(), new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the link row spans the whole width;
        // rowIndex puts the links in row 0 and, after the increment, the cards in row 1.
        add(_hypertextButtonPanel, new GridBagConstraints(0, rowIndex++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));

        _blockingObjectsPanel = new BlockingObjectsPanel();
        _blockedConnectionsPanel = new BlockedConnectionsPanel();
        _deadlocksPanel = new DeadlocksPanel();
        _cardPanel = new SybCardLayoutPanel();
        _cardPanel.addCard(_blockingObjectsPanel, BLOCKING_OBJECTS_CARD);
        _cardPanel.addCard(_blockedConnectionsPanel, BLOCKED_CONNECTIONS_CARD);
        _cardPanel.addCard(_deadlocksPanel, DEADLOCKS_CARD);
        // The card area takes all spare space in both directions (weights 1.0, fill BOTH), while
        // the link row keeps its preferred height.
        add(_cardPanel, new GridBagConstraints(0, rowIndex++, 0, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Chooses the blocking objects card; selectCard skips focus and repaint when that card is
        // already the selected one.
        selectCard(BLOCKING_OBJECTS_CARD);
        // Started only after all three panels exist, because every tick calls timerRefresh on each
        // of them.
        _refreshTimer.start();
    }
    
    /**
     * Row holding the three links; besides laying them out it paints an orange bar under the link
     * of the card currently shown.
     */
    class HypertextButtonPanel extends JPanel {
        HypertextButtonPanel() {
            super(new GridBagLayout());
            // The 5-pixel bottom margin leaves room beneath the links for the 4-pixel bar that
            // paintComponent draws.
            setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
        }
        public void paintComponent(Graphics g) { 
            super.paintComponent(g); 
            Graphics2D g2 = (Graphics2D)g; 
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            // The selected card decides which link is underlined; any name other than the first
            // two, including the deadlocks card, underlines the deadlocks link.
            String cardName = _cardPanel.getSelectedCard();
            Rectangle selectedLinkRect;
            if (cardName == BLOCKING_OBJECTS_CARD)
                selectedLinkRect = _objectsLink.getBounds();
            else if (cardName == BLOCKED_CONNECTIONS_CARD)
                selectedLinkRect = _connectionsLink.getBounds();
            else
                selectedLinkRect = _deadlocksLink.getBounds();
            Color origColor = g2.getColor();
            g2.setColor(Color.orange);
            // The bar starts at the link's bottom edge and has its width: a link at x 5, y 0 sized
            // 60 by 16 gets a bar covering x 5 to 64 and y 16 to 19. The colour is restored
            // afterwards so later painting with the same Graphics is not orange.
            g2.fillRect(selectedLinkRect.x, selectedLinkRect.y + selectedLinkRect.height, selectedLinkRect.width, 4);
            g2.setColor(origColor);
        } 
    }

    /**
     * Releases the timer and the processor and nulls each after release, so a second call only
     * clears _operations again. The panels stay built; afterwards the master models report zero
     * rows.
     */
    void destroy()
    {
        if (_refreshTimer != null) {
            _refreshTimer.stop();
            _refreshTimer = null;
        }
        
        if (_blockingProcessor != null) {
            _blockingProcessor.destroy();
            // Removing the listener keeps the old processor from calling back into the panels
            // after this tab is torn down.
            _blockingProcessor.removeListener(this);
            _blockingProcessor = null;
        }
        
        _operations = null;
    }
    
    /**
     * A link click first lays the fading overlay over the current card and then switches cards; a
     * timer tick asks every card to refresh, and each card decides on its own whether to repaint.
     * Events from any other source are ignored.
     */
    public void actionPerformed(ActionEvent ev)
    {
        Object source = ev.getSource();

        if (source == _objectsLink) {
            showFadingPanel();
            selectCard(BLOCKING_OBJECTS_CARD);
        }
        else if (source == _connectionsLink) {
            showFadingPanel();
            selectCard(BLOCKED_CONNECTIONS_CARD);
        }
        else if (source == _deadlocksLink) {
            showFadingPanel();
            selectCard(DEADLOCKS_CARD);
        }
        else if (source == _refreshTimer) {
            _blockingObjectsPanel.timerRefresh();
            _blockedConnectionsPanel.timerRefresh();
            _deadlocksPanel.timerRefresh();
        }
        
        return;
    }
    
    /**
     * Covers the card area with an OpacityPanel in the root pane's layered pane, so the overlay
     * lies above the card while it changes. Nothing is added while the tab is not visible.
     */
    private void showFadingPanel()
    {
        if (isVisible()) {
            Rectangle rect = _cardPanel.getBounds();
            JLayeredPane layeredPane = getRootPane().getLayeredPane();
            // getBounds is relative to the card panel's parent, this tab, so the rectangle is
            // converted into layered-pane coordinates: a card at (7, 40) in a tab placed at (0,
            // 120) of the layered pane becomes (7, 160).
            Rectangle r = SwingUtilities.convertRectangle(_cardPanel.getParent(), rect, layeredPane);
            OpacityPanel overlay = new OpacityPanel(15, r);
            layeredPane.add(overlay);
        }
    }
    
    /**
     * Switches the shown card, moves keyboard focus to that card's master table and repaints the
     * link row so the orange bar follows. Asking for the card already shown does nothing at all.
     * name must be non-null, since equals is called on it.
     */
    void selectCard(String name)
    {
        if (!name.equals(_cardPanel.getSelectedCard())) {
            _cardPanel.setSelectedCard(name);
            
            switch (name) {
            case BLOCKING_OBJECTS_CARD:
                _blockingObjectsPanel.requestFocusInWindow();
                break;
            case BLOCKED_CONNECTIONS_CARD:
                _blockedConnectionsPanel.requestFocusInWindow();
                break;
            case DEADLOCKS_CARD:
                _deadlocksPanel.requestFocusInWindow();
                break;
            }
            
            // Repainting the link row is what moves the underline, as HypertextButtonPanel reads
            // the selected card only while painting.
            _hypertextButtonPanel.repaint();
        }
    }

    /**
     * Passing the same Operations again changes nothing. Any other value, null included, gets a
     * fresh BlockingProcessor with this tab as its listener, after which every master table is
     * reset so its row count is re-read from the new processor.
     */
    public void setOperations(Operations o)
    {
        if (o != _operations) {
            _operations = o;
            if (_blockingProcessor != null) {
                // The old processor is detached and destroyed before its replacement is created,
                // so only the new one stays registered with this tab.
                _blockingProcessor.removeListener(this);
                _blockingProcessor.destroy();
            }
            _blockingProcessor = new BlockingProcessor(o);
            _blockingProcessor.addListener(this);
            // Fires a full data change on each master model; BlockingTable then selects the first
            // row where the new processor already has rows and nothing is selected.
            blockingInfoCleared();
        }
    }
    
    public String getName()
    {
        return _bundle.get("BLOCKING_TAB_TITLE");
    }
    
    public JComponent getComponent()
    {
        return this;
    }

	public void menuItemShown(JMenu parentMenu, JMenuItem menuItem, String menuItemName)
    {
        /*
         * Disable menu items if necessary; all other menu items are enabled.
         */
        
        boolean enabled = true;

        // The five cases fall through to a single disable; any name not listed keeps enabled set
        // to true.
        switch (menuItemName) {
        case "INDEX_CONSULTANT_MENU":
        case "ZOOM_IN_MENU":
        case "ZOOM_OUT_MENU":
        case "NEXT_COUNT_MENU":
        case "PREV_COUNT_MENU":
            enabled = false;
            break;
        }

        // Comparing first leaves an item already in the right state untouched.
        if (menuItem.isEnabled() != enabled)
            menuItem.setEnabled(enabled);
    }

    public void menuItemClicked(JMenuItem menuItem, String menuItemName)
    {
        /*
         * Only the Copy menu item is handled.
         */
        
        switch (menuItemName) {
        case "COPY_MENU":
            copy();
            break;
        }
    }

    /**
     * Delegates to the shown card, which copies from whichever of its two tables holds focus and
     * copies nothing when neither does.
     */
    public void copy()
    {
        String cardName = _cardPanel.getSelectedCard();
        
        switch (cardName) {
        case BLOCKING_OBJECTS_CARD:
            _blockingObjectsPanel.copy();
            break;
        case BLOCKED_CONNECTIONS_CARD:
            _blockedConnectionsPanel.copy();
            break;
        case DEADLOCKS_CARD:
            _deadlocksPanel.copy();
            break;
        }
    }

    /**
     * Like copy, but selects all rows of the focused table in the shown card; the card checks
     * hasFocus only, not the permanent focus owner.
     */
    public void selectAll()
    {
        String cardName = _cardPanel.getSelectedCard();
        
        switch (cardName) {
        case BLOCKING_OBJECTS_CARD:
            _blockingObjectsPanel.selectAll();
            break;
        case BLOCKED_CONNECTIONS_CARD:
            _blockedConnectionsPanel.selectAll();
            break;
        case DEADLOCKS_CARD:
            _deadlocksPanel.selectAll();
            break;
        }
    }

    /**
     * The filter is stored before the cards are told, because updateMasterTableFilter reads
     * _parsedFilter to choose between removing the row filter (null) and installing a
     * MasterTableFilter. Detail tables are not filtered here.
     */
    public void setFilter(ParsedFilter parsedFilter)
    {
        _parsedFilter = parsedFilter;
        _blockingObjectsPanel.updateMasterTableFilter();
        _blockedConnectionsPanel.updateMasterTableFilter();
        _deadlocksPanel.updateMasterTableFilter();
    }

    public SearchHit[] search(String searchText)
    {
        return null;
    }

    public void selectSearchHit(SearchHit searchHit)
    {
    }

    /**
     * Returns the master table of the card being shown, or null if the selected card matches none
     * of the three names.
     */
    public JTable getDefaultTable()
    {
        String cardName = _cardPanel.getSelectedCard();
        
        switch (cardName) {
        case BLOCKING_OBJECTS_CARD:
            return _blockingObjectsPanel._masterTable;
        case BLOCKED_CONNECTIONS_CARD:
            return _blockedConnectionsPanel._masterTable;
        case DEADLOCKS_CARD:
            return _deadlocksPanel._masterTable;
        }
        
        return null;
    }

    /**
     * Processor callbacks go unchanged to the panel owning the matching master table. index is the
     * item's position in the processor's list, which is also the model row of that master table,
     * since the master models read rows from the processor by the same index.
     */
    public void deadlockAdded(int index, Deadlock deadlock)
    {
        _deadlocksPanel.deadlockAdded(index, deadlock);
    }

    public void deadlockUpdated(int index, Deadlock deadlock)
    {
        _deadlocksPanel.deadlockUpdated(index, deadlock);
    }

    public void blockingObjectAdded(int index, BlockingObject blockingObject)
    {
        _blockingObjectsPanel.blockingObjectAdded(index, blockingObject);
    }

    public void blockingObjectUpdated(int index, BlockingObject blockingObject)
    {
        _blockingObjectsPanel.blockingObjectUpdated(index, blockingObject);
    }

    public void blockedConnectionAdded(int index, BlockedConnection blockedConnection)
    {
        _blockedConnectionsPanel.blockedConnectionAdded(index, blockedConnection);
    }

    public void blockedConnectionUpdated(int index, BlockedConnection blockedConnection)
    {
        _blockedConnectionsPanel.blockedConnectionUpdated(index, blockedConnection);
    }

    /**
     * Resets all three master tables with a full data change; the models hold no rows of their
     * own, so they simply re-read the processor.
     */
    public void blockingInfoCleared()
    {
        _blockingObjectsPanel.blockingInfoCleared();
        _blockedConnectionsPanel.blockingInfoCleared();
        _deadlocksPanel.blockingInfoCleared();
    }
    
    /**
     * Table used for every master and detail table: not editable, no column reordering, no drag,
     * an automatic row sorter and no auto resize, so columns keep their fitted widths and the
     * table scrolls sideways instead of squeezing them.
     */
    class BlockingTable extends CopyableTable
    {
        BlockingTable(TableModel model)
        {
            super(model);
            
            // With reordering off, view column indexes equal model column indexes; the renderers
            // switch on the view column to decide which values to format.
            getTableHeader().setReorderingAllowed(false);
            setGridColor(SystemColor.controlShadow);
            setDragEnabled(false);
            // The auto-created sorter is the TableRowSorter that updateMasterTableFilter casts to
            // and fits with row filters. Once it sorts or filters, view and model rows differ,
            // which is why selections are converted with convertRowIndexToModel and
            // convertRowIndexToView throughout.
            setAutoCreateRowSorter(true);
            setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        }
        
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }

        /**
         * createUI installs a ToolTipTableHeader after the constructor has run, so reordering is
         * turned off again on each new header; otherwise the replacement header would allow column
         * dragging.
         */
        public void setTableHeader(JTableHeader header)
        {
            super.setTableHeader(header);
            header.setReorderingAllowed(false);
        }
        
        /**
         * After the base class has handled the event, only two kinds of event trigger the
         * auto-selection of view row 0: rows inserted from model row 0, and the whole-table change
         * that fireTableDataChanged sends (UPDATE from row 0 to Integer.MAX_VALUE). A single-row
         * update or an insert further down leaves an empty selection empty.
         */
        public void tableChanged(TableModelEvent ev)
        {
            super.tableChanged(ev);

            if (getSelectedRow() == -1 && getRowCount() > 0) {
                if (ev.getType() == TableModelEvent.INSERT && ev.getFirstRow() == 0 && ev.getLastRow() != -1 ||
                    ev.getType() == TableModelEvent.UPDATE && ev.getFirstRow() == 0 && ev.getLastRow() == Integer.MAX_VALUE) {
                    /*
                     * Select the first row when rows arrive and nothing is selected.
                     */
                    setRowSelectionInterval(0, 0);
                }
            }
        }
    }
    
    /*
     * Base class for each separate "card".
     */

    abstract class AbstractCardPanel extends JPanel implements ListSelectionListener
    {
        /**
         * Master table of the card; single selection, and each selection change rebuilds the
         * detail table.
         */
        protected BlockingTable _masterTable;
        protected AbstractTableModel _masterTableModel;
        /**
         * One-shot flags: each is cleared the first time a master row arrives or a detail is
         * shown, so columns are fitted to their content once and later widths are left alone.
         */
        protected boolean _setMasterTableColumnWidths = true;
        /**
         * Caption above the detail table; set by updateDetailTable from the selected master row,
         * emptied when nothing is selected.
         */
        protected SybLabel _detailTableLabel;
        protected BlockingTable _detailTable;
        protected AbstractTableModel _detailTableModel;
        protected boolean _setDetailTableColumnWidths = true;
        private JSplitPane _splitPane;
        private JScrollPane _masterTableScrollPane;
        private JScrollPane _detailTableScrollPane;
        protected JPopupMenu _popupMenu;

        /**
         * The layout is set through super so the panel is a GridBagLayout that later holds just
         * the split pane from createUI.
         */
        AbstractCardPanel()
        {
            super.setLayout(new GridBagLayout());
        }
        
        /**
         * Called on every tick of the tab's timer, whether or not this card is shown; each
         * implementation decides whether to repaint.
         */
        protected abstract void timerRefresh();

        /**
         * Each subclass constructor must call this once before it touches _masterTable or
         * _detailTable. It stores both models, builds the two tables with tooltip headers, stacks
         * them in a vertical split with the master on top and the captioned detail below, and
         * finally registers this panel for master selection changes. Tooltips are matched to
         * columns by array position.
         */
        protected void createUI(AbstractTableModel masterTableModel, 
            String[] masterTableHeaderTooltips, 
            AbstractTableModel detailTableModel, 
            String[] detailTableHeaderTooltips)
        {
            _masterTableModel = masterTableModel;
            _detailTableModel = detailTableModel;

            _masterTable = new BlockingTable(masterTableModel);
            // Single selection means getSelectedRow names the one master item that the detail
            // table shows.
            _masterTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            ToolTipTableHeader masterHeader = new ToolTipTableHeader(_masterTable.getColumnModel(), masterTableHeaderTooltips);
            _masterTable.setTableHeader(masterHeader);
            _masterTableScrollPane = new JScrollPane(_masterTable);

            _detailTable = new BlockingTable(detailTableModel);
            ToolTipTableHeader detailHeader = new ToolTipTableHeader(_detailTable.getColumnModel(), detailTableHeaderTooltips);
            _detailTable.setTableHeader(detailHeader);
            _detailTableScrollPane = new JScrollPane(_detailTable);
            JPanel rhsPanel = new JPanel(new GridBagLayout());
            _detailTableLabel = new SybLabel(" ");
            Font font = _detailTableLabel.getFont();
            // The caption is two points larger than the default font; it starts as a single space
            // so it already has a text height before any caption is set.
            _detailTableLabel.setFont(font.deriveFont(font.getSize2D() + 2));
            rhsPanel.add(_detailTableLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(15, 0, 2, 0), 0, 0));
            rhsPanel.add(_detailTableScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _masterTableScrollPane, rhsPanel);
            // A resize weight of 0.5 splits extra height evenly between the master and detail
            // areas.
            _splitPane.setResizeWeight(0.5);
            _splitPane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
            add(_splitPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            
            /*
             * Listen to selection events on the master table in order to update the detail table.
             */

            _masterTable.getSelectionModel().addListSelectionListener(this);
        }
        
        /**
         * Events are ignored while the selection is still adjusting. The selected view row is then
         * turned into a model row, because the detail is built from model data; with nothing
         * selected -1 is passed, which every implementation treats as clearing the detail table
         * and caption.
         */
        public void valueChanged(ListSelectionEvent ev)
        {
            if (!ev.getValueIsAdjusting()) {
                int row = _masterTable.getSelectedRow();
                if (row != -1)
                    updateDetailTable(_masterTable.convertRowIndexToModel(row));
                else
                    updateDetailTable(-1);
            }
        }

        /**
         * masterModelRow is a model row of the master table, or -1 for no selection.
         */
        protected abstract void updateDetailTable(int masterModelRow);

        /**
         * Focus requests on the card go to its master table, which is where selectCard wants
         * keyboard focus to land.
         */
        public boolean requestFocusInWindow()
        {
            return _masterTable.requestFocusInWindow();
        }

        /*
         * Called when the filter is changed.
         */

        void updateMasterTableFilter()
        {
            // The cast depends on the sorter created by setAutoCreateRowSorter in BlockingTable;
            // setting a RowFilter makes that sorter re-filter and re-sort all rows.
            @SuppressWarnings("unchecked")
            TableRowSorter<AbstractMasterTableModel> rowSorter = (TableRowSorter<AbstractMasterTableModel>)_masterTable.getRowSorter();
            if (_parsedFilter == null) {
                rowSorter.setRowFilter(null);
            }
            else {
                // A fresh MasterTableFilter is installed on each change so the sorter re-evaluates
                // every row; the filter itself reads _parsedFilter at test time.
                rowSorter.setRowFilter(new MasterTableFilter());
            }
        }
        
        void blockingInfoCleared()
        {
            // The master model owns no rows, so a full data change is enough for the table to
            // re-read the processor's counts.
            _masterTableModel.fireTableDataChanged();
        }

        /**
         * Chooses the master table if it has focus or is the permanent focus owner, otherwise the
         * detail table by the same test; the permanent focus owner still names the table while a
         * popup menu holds temporary focus. The chosen table's own copy action is then run with a
         * null event, so copying uses that table's transfer handling.
         */
        void copy()
        {
            SybTable table = null;
            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
            if (_masterTable.hasFocus() || comp == _masterTable) {
                table = _masterTable;
            }
            else if (_detailTable.hasFocus() || comp == _detailTable) {
                table = _detailTable;
            }
            
            if (table != null) {
                Action a = table.getActionMap().get("copy");
                a.actionPerformed(null);
            }
        }
        
        /**
         * Only a table that currently has focus is selected; unlike copy, the permanent focus
         * owner is not consulted.
         */
        void selectAll()
        {
            if (_masterTable.hasFocus()) {
                _masterTable.selectAll();
            }
            else if (_detailTable.hasFocus()) {
                _detailTable.selectAll();
            }
        }
    }
    
    /**
     * Row filter for the master tables: a row stays when its model's modelValueMatchesFilter
     * accepts the current _parsedFilter. requireText is false here, so a filter with no plain-text
     * entries keeps every row unless a numeric or date criterion in that model rejects it.
     */
    class MasterTableFilter extends RowFilter<AbstractMasterTableModel, Integer>
    {
        public boolean include(RowFilter.Entry<? extends AbstractMasterTableModel, ? extends Integer> entry) 
        {
            AbstractMasterTableModel model = entry.getModel();
            // The entry's identifier is its model row index, which is what modelValueMatchesFilter
            // expects.
            return model.modelValueMatchesFilter(entry.getIdentifier(), _parsedFilter, false);
        }
    };

    /*
     * Extended table model used by all master table models (not used for detail table models).
     */

    abstract class AbstractMasterTableModel extends AbstractTableModel
    {
        /*
         * If requireText is true, then at least one text column must be searched to return true.
         */

        protected abstract boolean modelValueMatchesFilter(int modelRowIndex, ParsedFilter parsedFilter, boolean requireText);
    };

    /*
     * Table model for the objects/rows that are blocking.
     */

    class BlockingObjectsMasterTableModel extends AbstractMasterTableModel
    {
        /**
         * The model row is the processor's blocking-object index; used by the renderer and by
         * updateDetailTable.
         */
        BlockingObject getBlockingObject(int row)
        {
            return _blockingProcessor.getBlockingObject(row);
        }
        
        public int getRowCount()
        {
            // Zero rows while no processor exists, so the table can be built before Operations is
            // known and stays empty after destroy.
            return _blockingProcessor != null ? _blockingProcessor.getBlockingObjectsCount() : 0;
        }

        public int getColumnCount()
        {
            return 3;
        }
        
        /**
         * Name and type are text; the total blocking time is a Long, which the row sorter orders
         * numerically and the master renderer turns into elapsed-time text.
         */
        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                return _bundle.get("BLOCKING_TAB_OBJECT_NAME_HEADER");
            case 1:
                return _bundle.get("BLOCKING_TAB_OBJECT_TYPE_HEADER");
            case 2:
                return _bundle.get("BLOCKING_TAB_TOTAL_BLOCKING_TIME_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * The blocking object is fetched from the processor on every call, so cells always show
         * its current state. Column 0 names the object, column 1 gives its localised type and
         * column 2 its total blocked time; an object type no branch handles, or any other column,
         * ends at the IllegalArgumentException carrying the column number.
         */
        public Object getValueAt(int row, int column)
        {
            BlockingObject blockingObject = _blockingProcessor.getBlockingObject(row);

            switch (column) {
            case 0:
                if (blockingObject.objectType == ObjectType.ROW || blockingObject.objectType == ObjectType.TABLE) {
                    // ROW and TABLE share the table lookup; a table named orders owned by dba
                    // shows as "orders (dba)", and a failed lookup falls back to the table-ID
                    // label with the numeric ID.
                    ObjectIDToNameMap.TableInfo ti = _operations.lookupTableFromID(blockingObject.objectID);
                    if (ti != null)
                        return ti.table + " (" + ti.owner + ")";
                    return _bundle.get("BLOCKING_TAB_TABLE_ID", Long.toString(blockingObject.objectID));
                }
                else if (blockingObject.objectType == ObjectType.MUTEX || blockingObject.objectType == ObjectType.SEMAPHORE) {
                    // Mutexes and semaphores share one lookup; only the fallback label differs by
                    // type when the lookup finds nothing.
                    ObjectIDToNameMap.MutexSemaphoreInfo a_mutex_semaphore = _operations.lookupMutexSemaphoreFromID(blockingObject.objectID);
                    if (a_mutex_semaphore != null)
                        return a_mutex_semaphore.name + " (" + a_mutex_semaphore.owner + ")";
                    if (blockingObject.objectType == ObjectType.MUTEX)
                        return _bundle.get("BLOCKING_TAB_MUTEX_ID", Long.toString(blockingObject.objectID)); 
                    else
                        return _bundle.get("BLOCKING_TAB_SEMAPHORE_ID", Long.toString(blockingObject.objectID)); 
                }
                // Reached only for an object type none of the branches handle; control continues
                // to the exception after the switch.
                break;
            case 1:
                if (blockingObject.objectType == ObjectType.ROW)
                    return _bundle.get("BLOCKING_TAB_ROW_OBJECT_TYPE");
                else if (blockingObject.objectType == ObjectType.TABLE)
                    return _bundle.get("BLOCKING_TAB_TABLE_OBJECT_TYPE");
                else if (blockingObject.objectType == ObjectType.MUTEX)
                    return _bundle.get("BLOCKING_TAB_MUTEX_OBJECT_TYPE");
                else if (blockingObject.objectType == ObjectType.SEMAPHORE)
                    return _bundle.get("BLOCKING_TAB_SEMAPHORE_OBJECT_TYPE");
                break;
            case 2:
                return blockingObject.getTotalBlockedTime();
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Each plain-text entry must occur as a substring of at least one String column: entries
         * are combined with AND, columns with OR. Column text is lowercased before the test while
         * entries are used as given. With entries orders and mutex on a row reading "orders (dba)"
         * and "Row", orders is found in column 0 but mutex in neither, so the row is rejected.
         * This model has no numeric criteria, so without entries canMatchString stays false and
         * requireText alone decides the result.
         */
        protected boolean modelValueMatchesFilter(int modelRowIndex, ParsedFilter parsedFilter, boolean requireText)
        {
            /*
             * Find out if the value we're searching can be matched in a string column.
             */
    
            boolean canMatchString = false;
            
            /*
             * Search plain text.
             */

            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;
                    
                    // getColumnClass picks the String columns, here 0 and 1; column 2 is skipped.
                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(modelRowIndex, i);
                            columnText = columnText.toLowerCase();
                            if (columnText.indexOf(plainText) != -1) {
                                plainTextMatched = true;
                                break;
                            }
                        }
                    }
    
                    // One entry found in no column is enough to reject the row.
                    if (!plainTextMatched)
                        return false;
                }
            }
            
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */

            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */

            return true;
        }
    }
    
    /*
     * Table model for the connections blocking an object (the detail table for the blocking objects).
     */

    class BlockingObjectsDetailTableModel extends AbstractTableModel
    {
        /**
         * Object whose operations the detail lists; null shows an empty table. Its
         * operationIndexes list is read on each call, so rows follow changes to it.
         */
        private BlockingObject _blockingObject;
        
        void setBlockingObject(BlockingObject blockingObject)
        {
            _blockingObject = blockingObject;
            // The full data change also lets BlockingTable select the first detail row when
            // nothing is selected.
            fireTableDataChanged();
        }
        
        /**
         * Maps a detail model row to its index in Operations, returning -1 when no object is set
         * or the row is past the end; callers treat -1 as no operation. For operationIndexes [12,
         * 40], row 1 gives 40 and row 2 gives -1.
         */
        int getOperationIndex(int row)
        {
            if (_blockingObject == null)
                return -1;
            
            if (row >= _blockingObject.operationIndexes.size())
                return -1;
            
            return _blockingObject.operationIndexes.get(row);
        }
        
        public int getRowCount()
        {
            // One row per entry of operationIndexes.
            return _blockingObject == null ? 0 : _blockingObject.operationIndexes.size();
        }

        public int getColumnCount()
        {
            return 4;
        }
        
        /**
         * Four columns: start date, connection, blocking time as a Long, and statement text.
         */
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                return _bundle.get("BLOCKING_TAB_DATE_HEADER");
            case 1:
                return _bundle.get("BLOCKING_TAB_CONNECTION_HEADER");
            case 2:
                return _bundle.get("BLOCKING_TAB_BLOCKING_TIME_HEADER");
            case 3:
                return _bundle.get("BLOCKING_TAB_STATEMENT_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }

        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
            case 1:
            case 3:
                return String.class;
            case 2:
                return Long.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public Object getValueAt(int row, int column)
        {
            // operationIndexes can hold indexes whose Operation is no longer available. Those rows
            // come back as "" in every text column and as 0 in the time column.
            int operationIndex = _blockingObject.operationIndexes.get(row);
            // The operation is looked up in Operations on every call, so a row reflects the
            // operation as it is now.
            Operation o = _operations.getOperation(operationIndex);
            if (o == null)
                return column == 2 ? (Object)Long.valueOf(0L) : "";

            switch (column) {
            case 0:
                // The current time is passed along with the operation's start time, so a repaint
                // can render the date differently as time moves on.
                return Operation.formatExecutionDate(System.currentTimeMillis(), o.getStartTime());
            case 1:
                return o.getConnectionIDForDisplay();
            case 2:
                // The time comes from the blocking object for this operation, not from the
                // operation itself.
                return _blockingObject.getBlockingTime(o);
            case 3:
                // Only the three statement-carrying operation types have SQL; any other operation
                // shows an empty statement.
                if (o instanceof ExecuteStatementOperation)
                    return ((ExecuteStatementOperation)o).getSQL();
                else if (o instanceof ExecutePreparedStatementOperation)
                    return ((ExecutePreparedStatementOperation)o).getSQL();
                else if (o instanceof ExpensiveStatementOperation)
                    return ((ExpensiveStatementOperation)o).getSQL();
                else
                    return "";
            }

            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Used by the detail renderer with requireText true. The plain-text rule matches the
         * master model's but skips null column text. The blocking time in column 2 then goes to
         * blockedTimeMatches: FALSE rejects, TRUE counts as a searched column, and any other
         * result leaves the outcome to the text checks. With no text entries and a time criterion
         * the row meets, canMatchString becomes true and requireText no longer rejects it.
         */
        boolean modelValueMatchesFilter(int row, ParsedFilter parsedFilter, boolean requireText)
        {
            /*
             * Find out if the value we're searching can be matched in a string column.
             */
    
            boolean canMatchString = false;

            /*
             * Search plain text.
             */
    
            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;

                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(row, i);
                            if (columnText != null) {
                                columnText = columnText.toLowerCase();
                                if (columnText.indexOf(plainText) != -1) {
                                    plainTextMatched = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!plainTextMatched)
                        return false;
                }
            }
            
            /*
             * Search blocked time.
             */
            
            Boolean matchBlockedTime = parsedFilter.blockedTimeMatches((Long)getValueAt(row, 2));
            // Compared by reference with the Boolean constants, so only those exact instances
            // reject or count as searched.
            if (matchBlockedTime == Boolean.FALSE)
                return false;
            if (matchBlockedTime == Boolean.TRUE)
                canMatchString = true; // we're matching a numeric column, but we'll set this to indicate that at least one column was searched
            
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */
    
            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */
    
            return true;
        }
    }
    
    /*
     * Renderer used for the master blocking objects table.
     */

    class BlockingObjectsMasterTableRenderer extends HighlightingTableRenderer
    {
        /**
         * Icons for the four object types; loaded once per renderer and reused for every cell.
         */
        private Icon _rowIcon;
        private Icon _tableIcon;
        private Icon _mutexIcon;
        private Icon _semaphoreIcon;

        BlockingObjectsMasterTableRenderer()
        {
            super(_serverLogWindow);

            _rowIcon = ASAComponentsImageLoader.getImageIcon("row", 1001);
            _tableIcon = ASAComponentsImageLoader.getImageIcon("table", 1001);
            _mutexIcon = ASAComponentsImageLoader.getImageIcon("mutex", 1001);
            _semaphoreIcon = ASAComponentsImageLoader.getImageIcon("semaphore", 1001);
        }
        
        /**
         * The table icon is only a sizing sample; each cell later gets its own icon or none.
         */
        void setTableRowHeight(JTable table)
        {
            /*
             * Set an icon so the row height accounts for it.
             */
            
            setIcon(_tableIcon);
            super.setTableRowHeight(table);
        }
        
        /**
         * Registered for both String and Long, so this renderer sees all three master columns. The
         * Long in column 2 becomes elapsed-time text before the base renderer runs, and only model
         * column 0 gets an icon chosen by the row's object type. Every other cell is given a null
         * icon, because one renderer component is reused for all cells and would otherwise keep
         * the previous icon.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            /*
             * Format the total blocking time column.
             */

            switch (column) {
            case 2:
                value = Operation.formatElapsedTime(((Long)value).longValue());
                break;
            }
            
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            Icon icon = null;
            
            if (table.convertColumnIndexToModel(column) == 0) {
                BlockingObjectsMasterTableModel bomtm = (BlockingObjectsMasterTableModel)table.getModel();
                // The view row is converted to a model row because the sorter can reorder or hide
                // rows.
                BlockingObject blockingObject = bomtm.getBlockingObject(table.convertRowIndexToModel(row));
                switch (blockingObject.objectType) {
                case ROW:
                    icon = _rowIcon;
                    break;
                case TABLE:
                    icon = _tableIcon;
                    break;
                case MUTEX:
                    icon = _mutexIcon;
                    break;
                case SEMAPHORE:
                    icon = _semaphoreIcon;
                    break;
                }
            }
            
            setIcon(icon);
            
            return this;
        }
        
        /**
         * requireText is true, so for this model a filter without plain-text entries never counts
         * as a match, as no numeric column is searched.
         */
        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's blocking objects data.
             */
            
            BlockingObjectsMasterTableModel bomtm = (BlockingObjectsMasterTableModel)table.getModel();
            return bomtm.modelValueMatchesFilter(row, filter, true);
        }
    }
    
    /*
     * Renderer used for the detail blocking objects table.
     */

    class BlockingObjectsDetailTableRenderer extends HighlightingTableRenderer
    {
        /**
         * Reuses the base renderer with its search highlighting switched off.
         */
        BlockingObjectsDetailTableRenderer()
        {
            super(_serverLogWindow);
            
            /*
             * No search highlighting in the detail table.
             */
            
            _doSearchHighlighting = false;
        }
        
        /**
         * Only column 2, the Long blocking time, is reformatted; text columns pass through
         * unchanged.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            /*
             * Format the blocking time column.
             */

            switch (column) {
            case 2:
                value = Operation.formatElapsedTime(((Long)value).longValue());
                break;
            }

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            return this;
        }

        /**
         * With requireText true a detail row matches only when a text column or the blocking-time
         * criterion was actually searched and passed.
         */
        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's blocking object detail data.
             */
            
            BlockingObjectsDetailTableModel botdtm = (BlockingObjectsDetailTableModel)table.getModel();
            return botdtm.modelValueMatchesFilter(row, filter, true);
        }
    }
    
    /*
     * Panel with tables of the blocking objects/rows.
     */
    
    class BlockingObjectsPanel extends AbstractCardPanel implements ActionListener
    {
        /**
         * Popup items added to the detail table's menu; actionPerformed tells them apart by
         * identity.
         */
        private SybMenuItem _showOnOperationsTab;
        private SybMenuItem _properties;

        /**
         * Builds the card from the blocking-objects master model and the per-object detail model,
         * then gives the detail table two actions, showing the operation on the operations tab and
         * opening its property sheet, reachable from the popup menu, a double-click or Enter and
         * Shift+Enter. Renderers are set last, for both String and Long columns, and each sizes
         * its table's row height.
         */
        BlockingObjectsPanel()
        {
            // Tooltips follow master column order: name, type, total blocking time.
            String[] masterTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_OBJECT_NAME_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_OBJECT_TYPE_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_TOTAL_BLOCKING_TIME_HEADER_TOOLTIP"), 
            };
            
            String[] detailTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_DATE_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_CONNECTION_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_BLOCKING_TIME_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_STATEMENT_HEADER_TOOLTIP") 
            };

            createUI(new BlockingObjectsMasterTableModel(), masterTableHeaderTooltips, new BlockingObjectsDetailTableModel(), detailTableHeaderTooltips);

            // The two items are appended after a separator to the popup menu the detail table
            // already has.
            JPopupMenu popupMenu = _detailTable.getComponentPopupMenu();
            
            popupMenu.addSeparator();
            _showOnOperationsTab = new SybMenuItem(_bundle.get("BLOCKING_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM"));
            _showOnOperationsTab.addActionListener(this);
            popupMenu.add(_showOnOperationsTab);

            _properties = new SybMenuItem(_bundle.get("BLOCKING_TAB_PROPERTIES_MENU_ITEM"));
            _properties.addActionListener(this);
            popupMenu.add(_properties);
            
            _detailTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent ev) {
                    // A double-click anywhere on the detail table opens the property sheet of the
                    // selected row, which the first click has selected.
                    if (ev.getClickCount() == 2) 
                        openPropertySheet();
                }
            });
            
            // Bindings in the WHEN_FOCUSED map take precedence over the table's ancestor-level
            // Enter handling, so Enter and Shift+Enter open the property sheet instead of moving
            // the selection while the detail table has focus.
            InputMap inputMap = _detailTable.getInputMap(JComponent.WHEN_FOCUSED);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);
            _detailTable.getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction() {
                public void actionPerformed(ActionEvent ev) {
                    openPropertySheet();
                }
            });

            // One renderer instance serves both column classes of the master table; row height is
            // set once the renderer is registered.
            HighlightingTableRenderer renderer = new BlockingObjectsMasterTableRenderer();
            _masterTable.setDefaultRenderer(String.class, renderer);
            _masterTable.setDefaultRenderer(Long.class, renderer);
            renderer.setTableRowHeight(_masterTable);
            
            renderer = new BlockingObjectsDetailTableRenderer();
            _detailTable.setDefaultRenderer(String.class, renderer);
            _detailTable.setDefaultRenderer(Long.class, renderer);
            renderer.setTableRowHeight(_detailTable);
        }
        
        /**
         * Repaints both tables on each tick while the card is visible, so cells computed from the
         * current time, such as the start-date text, are redrawn; no new rows are requested from
         * the models.
         */
        protected void timerRefresh()
        {
            /*
             * Only refresh the tables if they're showing.
             */

            if (isVisible()) {
                _masterTable.repaint();
                _detailTable.repaint();
            }
        }
        
        public void actionPerformed(ActionEvent ev)
        {
            Object source = ev.getSource();
            
            if (source == _properties) {
                openPropertySheet();
            }
            else if (source == _showOnOperationsTab) {
                // View row, then model row, then operation index; each step stops at -1, so
                // nothing happens without a selection or for a row past the end of the detail
                // list.
                int row = _detailTable.getSelectedRow();
                if (row != -1) { 
                    int modelRow = _detailTable.convertRowIndexToModel(row);
                    if (modelRow != -1) {
                        int operationIndex = ((BlockingObjectsDetailTableModel)_detailTableModel).getOperationIndex(modelRow);
                        if (operationIndex != -1)
                            _serverLogWindow.selectOperationInOperationsTab(operationIndex);
                    }
                }
            }
            
            return;
        }
        
        /**
         * Follows the same row-to-operation chain as the menu action, then fetches the Operation
         * and opens its property sheet over this card's window; an operation no longer in
         * Operations opens nothing.
         */
        private void openPropertySheet()
        {
            int row = _detailTable.getSelectedRow();
            if (row != -1) { 
                int modelRow = _detailTable.convertRowIndexToModel(row);
                if (modelRow != -1) {
                    int operationIndex = ((BlockingObjectsDetailTableModel)_detailTableModel).getOperationIndex(modelRow);
                    if (operationIndex != -1) {
                        Operation operation = _operations.getOperation(operationIndex);
                        if (operation != null) 
                            OperationPropertySheet.show(SwingUtilities.getWindowAncestor(this), _operations, operation);
                    }
                }
            }
        }
        
        /**
         * row is a master model row or -1. Sets the detail model, fits the detail columns the
         * first time only, and captions the detail with the text of master column 0 under a label
         * chosen by object type.
         */
        protected void updateDetailTable(int row)
        {
            BlockingObjectsMasterTableModel mtm = (BlockingObjectsMasterTableModel)_masterTableModel;
            BlockingObjectsDetailTableModel dtm = (BlockingObjectsDetailTableModel)_detailTableModel;
            
            BlockingObject blockingObject = null;
            if (row >= 0) {
                blockingObject = mtm.getBlockingObject(row);
            }
            dtm.setBlockingObject(blockingObject);
            
            /*
             * Set the column widths after we've data in the table.
             */
            
            if (_setDetailTableColumnWidths) {
                _setDetailTableColumnWidths = false;
    
                // Deferred with invokeLater so the fit runs after the table has processed the data
                // change and has rows to measure.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_detailTable, 100, Integer.MAX_VALUE, 32);
                    }
                });
            }

            /*
             * Set the label text above the detail table.
             */

            if (row >= 0) {
                // The caption reuses the master table's displayed name, so the model row is
                // converted back to a view row before reading column 0.
                String connection = (String)_masterTable.getValueAt(_masterTable.convertRowIndexToView(row), 0);
                // A row is named from its table, as in the master table, so it takes the table
                // label.
                switch (blockingObject.objectType) {
                case ROW:
                case TABLE:
                    _detailTableLabel.setText(_bundle.get("BLOCKING_TAB_BLOCKING_TABLE_DETAILS_LABEL", connection));
                    break;
                case MUTEX:
                    _detailTableLabel.setText(_bundle.get("BLOCKING_TAB_BLOCKING_MUTEX_DETAILS_LABEL", connection));
                    break;
                case SEMAPHORE:
                    _detailTableLabel.setText(_bundle.get("BLOCKING_TAB_BLOCKING_SEMAPHORE_DETAILS_LABEL", connection));
                    break;
                }
            } else {
                // With no selection the caption is emptied.
                _detailTableLabel.setText("");
            }
        }
        
        /**
         * Inserts master model row index and schedules the one-time column fit. When the new
         * object has index 0, view row 0 is selected even if another row was selected already;
         * BlockingTable's own auto-selection only acts on an empty selection.
         */
        void blockingObjectAdded(int index, BlockingObject blockingObject)
        {
            _masterTableModel.fireTableRowsInserted(index, index);
            
            /*
             * Set the column widths after we've data in the table.
             */

            if (_setMasterTableColumnWidths) {
                // The flag is cleared before scheduling so only the first added row triggers a
                // fit.
                _setMasterTableColumnWidths = false;
    
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_masterTable, 100, Integer.MAX_VALUE, 32);
                    }
                });
            }

            /*
             * Select the first row when a row is inserted at the top.
             */
            
            if (index == 0 && _masterTable.getRowCount() != 0)
                _masterTable.setRowSelectionInterval(0, 0);
        }
        
        /**
         * Repaints the updated master row and, if it is the selected row (compared as model rows),
         * rebuilds the detail table so its operation list and caption follow the change. Updates
         * to unselected rows leave the detail alone.
         */
        void blockingObjectUpdated(int index, BlockingObject blockingObject)
        {
            _masterTableModel.fireTableRowsUpdated(index, index);

            int selectedRow = _masterTable.getSelectedRow();
            
            if (selectedRow != -1) {
                selectedRow = _masterTable.convertRowIndexToModel(selectedRow);
                if (selectedRow == index) {
                    updateDetailTable(index);
                }
            }
        }

    }

    /*
     * Table model for the connections that are blocked (the master table for the blocked connections).
     */

    class BlockedConnectionsMasterTableModel extends AbstractMasterTableModel
    {
        /**
         * The model row is the processor's blocked-connection index.
         */
        BlockedConnection getBlockedConnection(int row)
        {
            return _blockingProcessor.getBlockedConnection(row);
        }
        
        public int getRowCount()
        {
            // Zero rows while no processor exists, as for the other master models.
            return _blockingProcessor != null ? _blockingProcessor.getBlockedConnectionsCount() : 0;
        }

        public int getColumnCount()
        {
            return 2;
        }
        
        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                return _bundle.get("BLOCKING_TAB_CONNECTION_HEADER");
            case 1:
                return _bundle.get("BLOCKING_TAB_TOTAL_BLOCKING_TIME_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Column 0 is the connection as Operation.getConnectionIDForDisplay shows it, column 1 the
         * total blocked time as a Long.
         */
        public Object getValueAt(int row, int column)
        {
            BlockedConnection blockedConnection = _blockingProcessor.getBlockedConnection(row);

            switch (column) {
            case 0:
                return Operation.getConnectionIDForDisplay(blockedConnection.connectionID, _operations);
            case 1:
                return blockedConnection.getTotalBlockedTime();
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Plain-text entries are tested against column 0 only, the one String column. The
         * connection ID criterion is then checked against the numeric connectionID from the
         * processor: any non-null result counts as a searched column, and FALSE rejects. With
         * requireText true, no text entries and no ID criterion the result is false; with an ID
         * criterion the row satisfies it is true.
         */
        protected boolean modelValueMatchesFilter(int modelRowIndex, ParsedFilter parsedFilter, boolean requireText)
        {
            /*
             * Find out if the value we're searching can be matched in a string column.
             */
    
            boolean canMatchString = false;
            
            /*
             * Search plain text.
             */
    
            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;
                    
                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(modelRowIndex, i);
                            columnText = columnText.toLowerCase();
                            if (columnText.indexOf(plainText) != -1) {
                                plainTextMatched = true;
                                break;
                            }
                        }
                    }
    
                    if (!plainTextMatched)
                        return false;
                }
            }
    
            /*
             * Search connection ID.
             */
            
            Boolean matchConnectionID = parsedFilter.connectionIDMatches(_blockingProcessor.getBlockedConnection(modelRowIndex).connectionID);
            if (matchConnectionID != null) {
                canMatchString = true; // we're matching a numeric column, but we'll set this to indicate that at least one column was searched
                if (matchConnectionID == Boolean.FALSE)
                    return false;
            }
    
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */
    
            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */
    
            return true;
        }
    }
    
    /*
     * Class objects of this type are added to BlockedConnectionsDetailTableModel._obList.
     */
    
    class OperationAndBlockingInterval 
    {
        /**
         * One detail row of the blocked-connections card: an operation, its index in Operations
         * and one of its blocking intervals, all final, so a row does not change once built.
         */
        final Operation operation;
        /**
         * Kept with the Operation so the menu actions can address it in Operations and on the
         * operations tab.
         */
        final int operationIndex;
        final BlockingInterval blockingInterval;
        
        OperationAndBlockingInterval(int operationIndex, Operation operation, BlockingInterval blockingInterval)
        {
            this.operationIndex = operationIndex;
            this.operation = operation;
            this.blockingInterval = blockingInterval;
        }
    }

    /*
     * Table model for the connections blocking a connection (the detail table for the blocked connections).
     */
    
    class BlockedConnectionsDetailTableModel extends AbstractTableModel
    {
        /**
         * Non-null exactly when _obList has been built; getRowCount and getOperationIndex test
         * this field before touching the list.
         */
        private BlockingProcessor.BlockedConnection _blockedConnection;

        /*
         * List is needed since an Operation can have multiple BlockingInterval objects.
         */
        
        private ArrayList<OperationAndBlockingInterval> _obList;
        
        /**
         * Takes a snapshot of rows when a connection is chosen: for each operation index, each of
         * that operation's blocking intervals in list order becomes one row. Operations no longer
         * found, or with no interval list, add nothing. Indexes [5, 9], where operation 5 has
         * intervals a and b and operation 9 has c, give rows (5, a), (5, b), (9, c). Passing null
         * drops the list; either way a full data change follows.
         */
        void setBlockedConnection(BlockedConnection blockedConnection)
        {
            _blockedConnection = blockedConnection;

            if (blockedConnection != null) {
                _obList = new ArrayList<OperationAndBlockingInterval>();
                
                /*
                 * Add one row for each blocking interval of each operation.
                 */

                for (int operationIndex : _blockedConnection.operationIndexes) {
                    Operation operation = _operations.getOperation(operationIndex);
                    if (operation == null)
                        continue;

                    ArrayList<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
                    if (blockingIntervals != null) {
                        for (BlockingInterval blockingInterval : blockingIntervals) 
                            _obList.add(new OperationAndBlockingInterval(operationIndex, operation, blockingInterval));
                    }
                }
            } else if (_obList != null) {
                _obList.clear();
                _obList = null;
            }
            
            fireTableDataChanged();
        }

        /**
         * Returns the Operations index of a detail row, or -1 without a connection or past the
         * end; in the example rows, row 1 gives 5 and row 3 gives -1.
         */
        int getOperationIndex(int row)
        {
            if (_blockedConnection == null)
                return -1;
            
            if (row >= _obList.size())
                return -1;
            
            return _obList.get(row).operationIndex;
        }
        
        /**
         * Zero rows whenever no connection is set, without reading _obList.
         */
        public int getRowCount()
        {
            return _blockedConnection == null ? 0 : _obList.size();
        }

        public int getColumnCount()
        {
            return 4;
        }
        
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                return _bundle.get("BLOCKING_TAB_DATE_HEADER");
            case 1:
                return _bundle.get("BLOCKING_TAB_BLOCKING_TIME_HEADER");
            case 2:
                return _bundle.get("BLOCKING_TAB_BLOCKING_CONNECTION_HEADER");
            case 3:
                return _bundle.get("BLOCKING_TAB_STATEMENT_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }

        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
            case 3:
                return String.class;
            case 1:
            case 2:
                return Long.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public Object getValueAt(int row, int column)
        {
            // Rows come from the snapshot, but the statement and date still read the live
            // Operation object held in it.
            OperationAndBlockingInterval oabi = _obList.get(row);

            switch (column) {
            case 0:
                return Operation.formatExecutionDate(System.currentTimeMillis(), oabi.operation.getStartTime());
            case 1:
                // A zero end time marks a wait still in progress, measured up to now: start 10000
                // and now 12500 give 2500, which grows on each timer repaint. A finished wait
                // gives end minus start.
                if (oabi.blockingInterval.endTime != 0)
                    return oabi.blockingInterval.endTime - oabi.blockingInterval.startTime;
                else 
                    return System.currentTimeMillis() - oabi.blockingInterval.startTime; // wait not finished yet
            case 2:
                // A blocking connection of 0 or less is returned as null rather than a number.
                return oabi.blockingInterval.blockingConnection > 0 ? oabi.blockingInterval.blockingConnection : null;
            case 3:
                if (oabi.operation instanceof ExecuteStatementOperation)
                    return ((ExecuteStatementOperation)oabi.operation).getSQL();
                else if (oabi.operation instanceof ExecutePreparedStatementOperation)
                    return ((ExecutePreparedStatementOperation)oabi.operation).getSQL();
                else if (oabi.operation instanceof ExpensiveStatementOperation)
                    return ((ExpensiveStatementOperation)oabi.operation).getSQL();
                else
                    return "";
            }

            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Plain-text entries are tested against the date and statement columns, skipping null
         * text. The blocking time in column 1 then goes to blockedTimeMatches: FALSE rejects and
         * TRUE counts as a searched column.
         */
        boolean modelValueMatchesFilter(int row, ParsedFilter parsedFilter, boolean requireText)
        {
            boolean canMatchString = false;

            /*
             * Search plain text.
             */

            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;

                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(row, i);
                            if (columnText != null) {
                                columnText = columnText.toLowerCase();
                                if (columnText.indexOf(plainText) != -1) {
                                    plainTextMatched = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (!plainTextMatched)
                        return false;
                }
            }
            
            /*
             * Search blocked time.
             */
            
            Boolean matchBlockedTime = parsedFilter.blockedTimeMatches((Long)getValueAt(row, 1));
            if (matchBlockedTime == Boolean.FALSE)
                return false;
            if (matchBlockedTime == Boolean.TRUE)
                canMatchString = true; // we're matching a numeric column, but we'll set this to indicate that at least one column was searched
            
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */
    
            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */
    
            return true;
        }
    }
    
    /*
     * Renderer used for the blocked connections master table.
     */

    class BlockedConnectionsMasterTableRenderer extends HighlightingTableRenderer
    {
        /**
         * The same connection icon marks every master row; it is loaded once.
         */
        private Icon _connectionIcon;

        BlockedConnectionsMasterTableRenderer()
        {
            super(_serverLogWindow);

            _connectionIcon = ASAComponentsImageLoader.getImageIcon("connuser", 1001);
        }
        
        void setTableRowHeight(JTable table)
        {
            /*
             * Set an icon so the row height accounts for it.
             */
            
            setIcon(_connectionIcon);
            super.setTableRowHeight(table);
        }
        
        /**
         * The Long in column 1 becomes elapsed-time text; model column 0 gets the connection icon
         * and the other column none, since one component renders every cell.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            /*
             * Format the total blocking time column.
             */

            switch (column) {
            case 1:
                value = Operation.formatElapsedTime(((Long)value).longValue());
                break;
            }
            
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (table.convertColumnIndexToModel(column) == 0)
                setIcon(_connectionIcon);
            else
                setIcon(null);
            
            return this;
        }
        
        /**
         * With requireText true, a row matches only when a text entry or the connection ID
         * criterion was searched and passed.
         */
        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's blocked connections data.
             */
            
            BlockedConnectionsMasterTableModel bomtm = (BlockedConnectionsMasterTableModel)table.getModel();
            return bomtm.modelValueMatchesFilter(row, filter, true);
        }
    }
 
    /*
     * Renderer used for the detail blocked connections table.
     */

    class BlockedConnectionsDetailTableRenderer extends HighlightingTableRenderer
    {
        /**
         * Search highlighting is off in this detail table too.
         */
        BlockedConnectionsDetailTableRenderer()
        {
            super(_serverLogWindow);
            
            /*
             * No search highlighting in the detail table.
             */
            
            _doSearchHighlighting = false;
        }
        
        /**
         * Only column 1, the blocking time, is reformatted; column 2, also a Long, or null when no
         * blocking connection is known, is left for the base renderer.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            /*
             * Format the blocking time column.
             */

            switch (column) {
            case 1:
                value = Operation.formatElapsedTime(((Long)value).longValue());
                break;
            }

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            return this;
        }

        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's blocked connection detail data.
             */
            
            BlockedConnectionsDetailTableModel bctdtm = (BlockedConnectionsDetailTableModel)table.getModel();
            return bctdtm.modelValueMatchesFilter(row, filter, true);
        }
    }
    
    /*
     * Panel with tables of the blocked connections.
     */

    class BlockedConnectionsPanel extends AbstractCardPanel implements ActionListener
    {
        private SybMenuItem _showOnOperationsTab;
        private SybMenuItem _properties;

        /**
         * Same shape as BlockingObjectsPanel, with the same popup items, double-click and Enter
         * bindings, but its detail rows come from BlockedConnectionsDetailTableModel and its
         * caption names the blocked connection.
         */
        BlockedConnectionsPanel()
        {
            String[] masterTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_CONNECTION_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_TOTAL_CONNECTION_BLOCKING_TIME_HEADER_TOOLTIP"), 
            };
            
            String[] detailTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_DATE_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_BLOCKING_TIME_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_STATEMENT_HEADER_TOOLTIP") 
            };

            // createUI must run before the popup menu and renderers are set up, since those use
            // _detailTable and _masterTable.
            createUI(new BlockedConnectionsMasterTableModel(), masterTableHeaderTooltips, new BlockedConnectionsDetailTableModel(), detailTableHeaderTooltips);

            JPopupMenu popupMenu = _detailTable.getComponentPopupMenu();
            
            popupMenu.addSeparator();
            _showOnOperationsTab = new SybMenuItem(_bundle.get("BLOCKING_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM"));
            _showOnOperationsTab.addActionListener(this);
            popupMenu.add(_showOnOperationsTab);

            _properties = new SybMenuItem(_bundle.get("BLOCKING_TAB_PROPERTIES_MENU_ITEM"));
            _properties.addActionListener(this);
            popupMenu.add(_properties);

            _detailTable.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent ev) {
                    if (ev.getClickCount() == 2) 
                        openPropertySheet();
                }
            });
            
            InputMap inputMap = _detailTable.getInputMap(JComponent.WHEN_FOCUSED);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
            inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);
            _detailTable.getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction() {
                public void actionPerformed(ActionEvent ev) {
                    openPropertySheet();
                }
            });

            HighlightingTableRenderer renderer = new BlockedConnectionsMasterTableRenderer();
            _masterTable.setDefaultRenderer(String.class, renderer);
            _masterTable.setDefaultRenderer(Long.class, renderer);
            renderer.setTableRowHeight(_masterTable);

            renderer = new BlockedConnectionsDetailTableRenderer();
            _detailTable.setDefaultRenderer(String.class, renderer);
            _detailTable.setDefaultRenderer(Long.class, renderer);
            renderer.setTableRowHeight(_detailTable);
        }
        
        /**
         * Repaints while visible; for this card that also advances the blocking time of unfinished
         * intervals, which the detail model computes from the current time.
         */
        protected void timerRefresh()
        {
            /*
             * Only refresh the tables if they're showing.
             */

            if (isVisible()) {
                _masterTable.repaint();
                _detailTable.repaint();
            }
        }
        
        /**
         * Same dispatch as the blocking objects card, but the operation index comes from the
         * interval rows of BlockedConnectionsDetailTableModel.
         */
        public void actionPerformed(ActionEvent ev)
        {
            Object source = ev.getSource();
            
            if (source == _properties) {
                openPropertySheet();
            }
            else if (source == _showOnOperationsTab) {
                int row = _detailTable.getSelectedRow();
                if (row != -1) { 
                    int modelRow = _detailTable.convertRowIndexToModel(row);
                    if (modelRow != -1) {
                        int operationIndex = ((BlockedConnectionsDetailTableModel)_detailTableModel).getOperationIndex(modelRow);
                        if (operationIndex != -1)
                            _serverLogWindow.selectOperationInOperationsTab(operationIndex);
                    }
                }
            }
            
            return;
        }
        
        /**
         * Opens the property sheet of the operation behind the selected interval row; several rows
         * can lead to the same operation.
         */
        private void openPropertySheet()
        {
            int row = _detailTable.getSelectedRow();
            if (row != -1) { 
                int modelRow = _detailTable.convertRowIndexToModel(row);
                if (modelRow != -1) {
                    int operationIndex = ((BlockedConnectionsDetailTableModel)_detailTableModel).getOperationIndex(modelRow);
                    if (operationIndex != -1) {
                        Operation operation = _operations.getOperation(operationIndex);
                        if (operation != null) 
                            OperationPropertySheet.show(SwingUtilities.getWindowAncestor(this), _operations, operation);
                    }
                }
            }
        }
        
        /**
         * Rebuilds the interval rows for the selected connection, or clears them for -1, fits the
         * detail columns once, and captions the detail with master column 0, the connection's
         * display text.
         */
        protected void updateDetailTable(int row)
        {
            BlockedConnectionsMasterTableModel mtm = (BlockedConnectionsMasterTableModel)_masterTableModel;
            BlockedConnectionsDetailTableModel dtm = (BlockedConnectionsDetailTableModel)_detailTableModel;
            
            BlockedConnection blockedConnection = null;
            if (row >= 0) {
                blockedConnection = mtm.getBlockedConnection(row);
            }
            // A fresh snapshot is built on every call, so the detail reflects intervals as they
            // stand now.
            dtm.setBlockedConnection(blockedConnection);
            
            /*
             * Set the column widths after we've data in the table.
             */
            
            if (_setDetailTableColumnWidths) {
                _setDetailTableColumnWidths = false;
    
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_detailTable, 100, Integer.MAX_VALUE, 32);
                    }
                });
            }

            /*
             * Set the label text above the detail table.
             */

            if (row >= 0) {
                String connection = (String)_masterTable.getValueAt(_masterTable.convertRowIndexToView(row), 0);
                _detailTableLabel.setText(_bundle.get("BLOCKING_TAB_BLOCKED_CONNECTION_DETAILS_LABEL", connection));
            } else {
                _detailTableLabel.setText("");
            }
        }
        
        /**
         * Same insert, one-time column fit and top-row selection as for blocking objects.
         */
        void blockedConnectionAdded(int index, BlockedConnection blockedConnection)
        {
            _masterTableModel.fireTableRowsInserted(index, index);
            
            /*
             * Set the column widths after we've data in the table.
             */

            if (_setMasterTableColumnWidths) {
                _setMasterTableColumnWidths = false;
    
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_masterTable, 100, Integer.MAX_VALUE, 32);
                    }
                });
            }

            /*
             * Select the first row when a row is inserted at the top.
             */
            
            if (index == 0 && _masterTable.getRowCount() != 0)
                _masterTable.setRowSelectionInterval(0, 0);
        }
        
        /**
         * Rebuilds the snapshot when the selected connection is updated, because the detail rows
         * are only built in setBlockedConnection; updates to other rows leave the detail
         * unchanged.
         */
        void blockedConnectionUpdated(int index, BlockedConnection blockedConnection)
        {
            _masterTableModel.fireTableRowsUpdated(index, index);

            int selectedRow = _masterTable.getSelectedRow();
            
            if (selectedRow != -1) {
                selectedRow = _masterTable.convertRowIndexToModel(selectedRow);
                if (selectedRow == index) {
                    updateDetailTable(index);
                }
            }
        }

    }

    /*
     * Table model for the list of current deadlocks (the master table).
     */

    class DeadlocksMasterTableModel extends AbstractMasterTableModel
    {
        /**
         * The model row is the processor's deadlock index.
         */
        Deadlock getDeadlock(int row)
        {
            return _blockingProcessor.getDeadlock(row);
        }
        
        public int getRowCount()
        {
            // Zero rows while no processor exists.
            return _blockingProcessor != null ? _blockingProcessor.getDeadlocksCount() : 0;
        }

        public int getColumnCount()
        {
            return 2;
        }
        
        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                return _bundle.get("BLOCKING_TAB_DATE_HEADER");
            case 1:
                return _bundle.get("BLOCKING_TAB_LOCKED_OBJECTS_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public Object getValueAt(int row, int column)
        {
            Deadlock deadlock = _blockingProcessor.getDeadlock(row);

            switch (column) {
            case 0:
                // Column 0 formats the deadlock's timestamp, in milliseconds, together with the
                // current time.
                return Operation.formatExecutionDate(System.currentTimeMillis(), deadlock.timestamp.getTime());
            case 1:
                {
                    // Column 1 lists each distinct object name once, sorted with the default
                    // locale's Collator and joined by commas with no spaces: names "t (a)", "m
                    // (b)", "t (a)" give "m (b),t (a)".
                    ArrayList<String> connections = new ArrayList<String>();
                    for (DeadlockedConnection deadlockedConnection : deadlock.deadlockedConnections) {
                        String s = formatObjectName(deadlockedConnection);
                        // Duplicates are kept out so an object waited on by several connections
                        // appears once.
                        if (!connections.contains(s))
                            connections.add(s);
                    }
                    String[] connectionArray = new String[connections.size()];
                    connections.toArray(connectionArray);
                    Arrays.sort(connectionArray, Collator.getInstance());

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < connectionArray.length; i++) {
                        if (i > 0)
                            sb.append(",");
                        sb.append(connectionArray[i]);
                    }

                    return sb.toString();
                }
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Plain-text entries are tried against both String columns, the date text and the object
         * list. The deadlock's timestamp then goes to dateMatches: any non-null result counts as a
         * searched column, and FALSE rejects.
         */
        protected boolean modelValueMatchesFilter(int modelRowIndex, ParsedFilter parsedFilter, boolean requireText)
        {
            /*
             * Find out if the value we're searching can be matched in a string column.
             */
    
            boolean canMatchString = false;
            
            /*
             * Search plain text.
             */
    
            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;
                    
                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(modelRowIndex, i);
                            columnText = columnText.toLowerCase();
                            if (columnText.indexOf(plainText) != -1) {
                                plainTextMatched = true;
                                break;
                            }
                        }
                    }
    
                    if (!plainTextMatched)
                        return false;
                }
            }

            /*
             * Search date/time.
             */
    
            Boolean matchDate = parsedFilter.dateMatches(_blockingProcessor.getDeadlock(modelRowIndex).timestamp);
            if (matchDate != null) {
                canMatchString = true; // we're matching a non-string column, but we'll set this to indicate that at least one column was searched
                if (matchDate == Boolean.FALSE)
                    return false;
            }
            
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */
    
            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */
    
            return true;
        }
    }
    
    /*
     * Table model for the list of current deadlocks (the detail table for the deadlocks).
     */
    
    class DeadlocksDetailTableModel extends AbstractTableModel
    {
        /**
         * Deadlock shown in the detail table; null gives no rows.
         */
        private Deadlock _deadlock;

        void setDeadlock(Deadlock deadlock)
        {
            _deadlock = deadlock;
            fireTableDataChanged();
        }
        
        /**
         * Used by the detail renderer to decide, for a model row, whether to show the victim icon.
         */
        DeadlockedConnection getDeadlockedConnection(int row)
        {
            return _deadlock.deadlockedConnections.get(row);
        }
        
        public int getRowCount()
        {
            return _deadlock == null ? 0 : _deadlock.deadlockedConnections.size();
        }

        public int getColumnCount()
        {
            return 5;
        }
        
        public String getColumnName(int column)
        {
            switch (column) {
            case 0:
                // Column 0 has no header text; it holds the victim marker that the renderer
                // replaces with an icon.
                return "";
            case 1:
                return _bundle.get("BLOCKING_TAB_CONNECTION_HEADER");
            case 2:
                return _bundle.get("BLOCKING_TAB_WAITING_FOR_HEADER");
            case 3:
                return _bundle.get("BLOCKING_TAB_LOCKED_BY_HEADER");
            case 4:
                return _bundle.get("BLOCKING_TAB_STATEMENT_HEADER");
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }

        public Class getColumnClass(int column)
        {
            switch (column) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return String.class;
            }
            
            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        public Object getValueAt(int row, int column)
        {
            DeadlockedConnection deadlockedConnection  = _deadlock.deadlockedConnections.get(row);

            switch (column) {
            case 0:
                // The marker is text so the column stays a String column like the rest.
                return deadlockedConnection.isVictim ? "1" : "0"; // "1" = victim
            case 1:
                // Column 1 is the deadlocked connection and column 3 the connection holding what
                // it waits for, both in display form; column 2 names the awaited object through
                // formatObjectName.
                return Operation.getConnectionIDForDisplay(deadlockedConnection.connectionID, _operations);
            case 2:
                return formatObjectName(deadlockedConnection);
            case 3:
                return Operation.getConnectionIDForDisplay(deadlockedConnection.blockingConnectionID, _operations);
            case 4:
                // A missing statement becomes empty text, keeping every column a non-null String.
                return deadlockedConnection.sql != null ? deadlockedConnection.sql : ""; 
            }

            throw new IllegalArgumentException(Integer.toString(column));
        }
        
        /**
         * Only plain-text entries apply, and all five String columns are searched; with
         * requireText true and no entries the result is false.
         */
        boolean modelValueMatchesFilter(int row, ParsedFilter parsedFilter, boolean requireText)
        {
            /*
             * Find out if the value we're searching can be matched in a string column.
             */
    
            boolean canMatchString = false;

            /*
             * Search plain text.
             */
    
            ArrayList<String> list = parsedFilter.getPlainTextFilters();
            if (!list.isEmpty()) {
                for (String plainText : list) {
                    boolean plainTextMatched = false;

                    for (int i = 0; i < getColumnCount(); i++) {
                        if (getColumnClass(i) == String.class) {
                            canMatchString = true;
                            String columnText = (String)getValueAt(row, i);
                            columnText = columnText.toLowerCase();
                            if (columnText.indexOf(plainText) != -1) {
                                plainTextMatched = true;
                                break;
                            }
                        }
                    }

                    if (!plainTextMatched)
                        return false;
                }
            }
            
            /*
             * If searching must be restricted to at least one string column, return false if we weren't able
             * to find one.
             */
    
            if (requireText && !canMatchString)
                return false;

            /*
             * We matched it.
             */
    
            return true;
        }
    }
    
    /**
     * Builds the display name for the object a deadlocked connection waits on, for both the master
     * object list and the detail waiting-for column. tableID is tried first: rowID 0 means the
     * whole table, anything else a row in it, so rowID 42 in orders owned by dba gives "orders
     * (dba)" followed by the row-number label for 42. If no table is found, objectID is looked up
     * as a mutex or semaphore, and failing that the object-ID label is used.
     */
    private String formatObjectName(DeadlockedConnection deadlockedConnection)
    {
        TableInfo ti = _operations.lookupTableFromID(deadlockedConnection.tableID);
        if (ti != null) {
            if (deadlockedConnection.rowID == 0) // table
                return ti.table + " (" + ti.owner + ")";
            else // row in a table
                return ti.table + " (" + ti.owner + ") " + _bundle.get("BLOCKING_TAB_ROW_NUMBER_LABEL", Long.valueOf(deadlockedConnection.rowID));
        }
        else {
            MutexSemaphoreInfo a_mutex_semaphore = _operations.lookupMutexSemaphoreFromID(deadlockedConnection.objectID);
            if (a_mutex_semaphore != null)
                return a_mutex_semaphore.name + " (" + a_mutex_semaphore.owner + ")";
            else
                return _bundle.get("BLOCKING_TAB_OBJECT_ID", Long.toString(deadlockedConnection.objectID));
        }
    }

    /*
     * Renderer used for the deadlocks master table.
     */

    class DeadlocksMasterTableRenderer extends HighlightingTableRenderer
    {
        /**
         * The same connection icon is used on every master row.
         */
        private Icon _connectionIcon;

        DeadlocksMasterTableRenderer()
        {
            super(_serverLogWindow);

            _connectionIcon = ASAComponentsImageLoader.getImageIcon("connuser", 1001);
        }

        void setTableRowHeight(JTable table)
        {
            /*
             * Set an icon so the row height accounts for it.
             */
            
            setIcon(_connectionIcon);
            super.setTableRowHeight(table);
        }
        
        /**
         * No value needs formatting since both columns are strings; only model column 0 gets the
         * icon.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (table.convertColumnIndexToModel(column) == 0)
                setIcon(_connectionIcon);
            else
                setIcon(null);
            
            return this;
        }
        
        /**
         * With requireText true, a row matches only when a text entry or the date criterion was
         * searched and passed.
         */
        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's data in the deadlocks table.
             */
            
            DeadlocksMasterTableModel dtm = (DeadlocksMasterTableModel)table.getModel();
            return dtm.modelValueMatchesFilter(row, filter, true);
        }
    }
    
    /*
     * Renderer used for the the deadlocks detail table.
     */

    class DeadlocksDetailTableRenderer extends HighlightingTableRenderer
    {
        /**
         * Icon marking the victim row; loaded once.
         */
        private Icon _errorIcon;
        
        DeadlocksDetailTableRenderer()
        {
            super(_serverLogWindow);
            
            /*
             * No search highlighting in the detail table.
             */
            
            _doSearchHighlighting = false;
            
            _errorIcon = ASAComponentsImageLoader.getImageIcon("error", 1001);
        }
        
        void setTableRowHeight(JTable table)
        {
            /*
             * Set an icon so the row height accounts for it.
             */
            
            setIcon(_errorIcon);
            super.setTableRowHeight(table);
        }
        
        /**
         * Model column 0 shows the error icon for the victim and no text, hiding the "1" or "0"
         * marker; all other cells get no icon.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (table.convertColumnIndexToModel(column) == 0) {
                int modelRow = table.convertRowIndexToModel(row);
                // The view row is converted first because the sorter can reorder the detail rows.
                DeadlockedConnection dc = ((DeadlocksDetailTableModel)table.getModel()).getDeadlockedConnection(modelRow);
                if (dc.isVictim) { 
                    setIcon(_errorIcon);
                } else {
                    setIcon(null);
                }
                // Text is cleared after the base renderer has set it, so only the icon remains
                // visible.
                setText("");
            } else {
                setIcon(null);
            }
            
            return this;
        }

        protected boolean modelValueMatchesFilter(JTable table, int row, ParsedFilter filter)
        {
            /*
             * Since this renderer is only used for this tab, assume it's data in the deadlocks table.
             */
            
            DeadlocksDetailTableModel dtm = (DeadlocksDetailTableModel)table.getModel();
            return dtm.modelValueMatchesFilter(row, filter, true);
        }
    }
    
    /*
     * Panel with tables of the current deadlocks.
     */

    class DeadlocksPanel extends AbstractCardPanel
    {
        /**
         * Builds the deadlocks card from its master and detail models and renderers only; unlike
         * the other two cards it adds no popup items, mouse handler or key bindings.
         */
        DeadlocksPanel()
        {
            String[] masterTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_DATE_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_LOCKED_OBJECTS_HEADER_TOOLTIP"), 
            };
            
            String[] detailTableHeaderTooltips = new String[] {
                _bundle.get("BLOCKING_TAB_IS_VICTIM_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_CONNECTION_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_WAITING_FOR_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_LOCKED_BY_HEADER_TOOLTIP"), 
                _bundle.get("BLOCKING_TAB_STATEMENT_HEADER_TOOLTIP") 
            };

            createUI(new DeadlocksMasterTableModel(), masterTableHeaderTooltips, new DeadlocksDetailTableModel(), detailTableHeaderTooltips);

            HighlightingTableRenderer renderer = new DeadlocksMasterTableRenderer();
            _masterTable.setDefaultRenderer(String.class, renderer);
            _masterTable.setDefaultRenderer(Long.class, renderer);
            renderer.setTableRowHeight(_masterTable);

            renderer = new DeadlocksDetailTableRenderer();
            _detailTable.setDefaultRenderer(String.class, renderer);
            // Only String is registered because every detail column is String.
            renderer.setTableRowHeight(_detailTable);
        }
        
        protected void timerRefresh()
        {
        }
        
        /**
         * Shows the connections of the selected deadlock, or none for -1, fits the detail columns
         * once and captions the detail with the deadlock's date from master column 0.
         */
        protected void updateDetailTable(int row)
        {
            DeadlocksMasterTableModel mtm = (DeadlocksMasterTableModel)_masterTableModel;
            DeadlocksDetailTableModel dtm = (DeadlocksDetailTableModel)_detailTableModel;
            
            Deadlock deadlock = null;
            if (row >= 0) {
                deadlock = mtm.getDeadlock(row);
            }
            dtm.setDeadlock(deadlock);
            
            /*
             * Set the column widths after we've data in the table.
             */
            
            if (_setDetailTableColumnWidths) {
                _setDetailTableColumnWidths = false;
    
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_detailTable, 100, Integer.MAX_VALUE, 32);
                        
                        /*
                         * Set first column to fixed width.
                         */

                        TableColumnModel columnModel = _detailTable.getColumnModel();
                        TableColumn column = columnModel.getColumn(0);
                        // Column 0 only holds the victim icon, so after the general fit it is
                        // pinned narrow and made non-resizable; doing this in the same deferred
                        // task keeps the general fit from widening it again.
                        column.setPreferredWidth(22); // just large enough to cater for an icon
                        column.setResizable(false);
                    }
                });
            }

            /*
             * Set the label text above the detail table.
             */

            if (row >= 0) {
                String date = (String)_masterTable.getValueAt(_masterTable.convertRowIndexToView(row), 0);
                _detailTableLabel.setText(_bundle.get("BLOCKING_TAB_DEADLOCK_DETAILS_LABEL", date));
            } else {
                _detailTableLabel.setText("");
            }
        }
        
        /**
         * Unlike the other cards, a row is selected here only when the table then holds exactly
         * one row, that is for the first deadlock shown; later additions leave the selection as it
         * is.
         */
        void deadlockAdded(int index, Deadlock deadlock)
        {
            _masterTableModel.fireTableRowsInserted(index, index);
            
            /*
             * Set the column widths after we've data in the table.
             */

            if (_setMasterTableColumnWidths) {
                // The flag is cleared before scheduling so only the first deadlock triggers a
                // column fit.
                _setMasterTableColumnWidths = false;
    
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        UIUtils.sizeTableColumnsToFit(_masterTable, 100, Integer.MAX_VALUE, 32);
                    }
                });
            }

            /*
             * Select the row if there is only one row in the table.
             */
            
            if (_masterTable.getRowCount() == 1)
                _masterTable.setRowSelectionInterval(0, 0);
        }
        
        /**
         * Repaints the updated deadlock and rebuilds the detail only when it is the selected row,
         * compared as model rows.
         */
        void deadlockUpdated(int index, Deadlock deadlock)
        {
            _masterTableModel.fireTableRowsUpdated(index, index);

            int selectedRow = _masterTable.getSelectedRow();
            
            if (selectedRow != -1) {
                selectedRow = _masterTable.convertRowIndexToModel(selectedRow);
                if (selectedRow == index) {
                    updateDetailTable(index);
                }
            }
        }
    }
}
