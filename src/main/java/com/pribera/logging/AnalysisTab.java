/*
 * Builds a tab with five cards, chosen through a row of link buttons: a summary report,
 * per-connection statistics, per-user statistics, server details and a statement performance
 * summary. Operations events (operationsAdded, operationUpdated, connectionAdded,
 * allOperationsRemoved) feed the two table models incrementally. Each accepted operation first
 * registers its connection and user rows, then bumps counts and tracks the longest statement. Its
 * blocking time is either added at once, if the operation has finished, or held in
 * _incompleteOperations, whose intervals the table getters add live on each read. _loggingEndTime,
 * refreshed on every event, stands in as the end of anything still running, and setOperations
 * wipes all of this state before attaching to a new source.
 */
package com.pribera.logging;

import com.sybase.util.HTMLUtil;
import com.sybase.util.HypertextButton;
import com.sybase.util.ImageUtils;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMenuItem;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRowHeader;
import com.sybase.util.SybTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Tab with an analysis of the profile: a summary, connection and user statistics, server information and a
 * statement performance summary.
 */
class AnalysisTab extends JPanel implements LoggingTab, Operations.Listener, ActionListener
{
   /**
    * Shared string lookup used by every inner class for labels, headers, tooltips and messages;
    * calls with extra arguments pass values to be placed into the looked-up text.
    */
   private static final LoggingBundleBase BUNDLE = LoggingBundle.getBundle();

   /**
    * Card keys serve both as SybCardLayoutPanel card names and as switch labels in copy,
    * getDefaultTable, HypertextButtonPanel.paintComponent and _selectCard, so a new card needs a
    * case in each of those or they throw AssertionError.
    */
   private static final String SUMMARY_CARD = "Summary";
   private static final String CONNECTIONS_CARD = "Connections";
   private static final String USERS_CARD = "Users";
   private static final String SERVER_CARD = "Server";
   private static final String STATEMENT_PERFORMANCE_SUMMARY_CARD = "StmtPerfSummary";

   /**
    * Action-map key that ties the Enter and Shift+Enter bindings of both analysis tables to their
    * open-property-sheet action.
    */
   private static final String OPEN_PROPERTY_SHEET_KEY = "OPEN_PROPERTY_SHEET_KEY";

   /**
    * Shown beside a connection number in the connections table when the connection attempt failed.
    */
   private static final Icon ICON_ERROR = ImageUtils.getErrorIcon(16);

   /**
    * Owning window; supplies the logging end time, the SPS refresh request and navigation to other
    * tabs.
    */
   private ServerLogWindow _serverLogWindow;
   /**
    * Current operation source, or null; every statistic is derived from its events, and
    * setOperations swaps it and resets everything.
    */
   private Operations _operations;

   private HypertextButtonPanel _hypertextButtonPanel;
   private HypertextButton _summaryHypertextButton;
   private HypertextButton _connectionsHypertextButton;
   private HypertextButton _usersHypertextButton;
   private HypertextButton _serverHypertextButton;
   private HypertextButton _statementPerformanceSummaryHypertextButton;
   private SybCardLayoutPanel _cardPanel;
   private SummaryPanel _summaryPanel;
   private AnalysisPanel _connectionsPanel;
   private ConnectionsTable _connectionsTable;
   private ConnectionsTableModel _connectionsTableModel;
   private AnalysisPanel _usersPanel;
   private UsersTable _usersTable;
   private UsersTableModel _usersTableModel;
   private ServerPanel _serverPanel;
   private StatementPerformanceSummaryPanel _statementPerformanceSummaryPanel;
   /**
    * End time substituted for operations and blocking intervals whose end time is 0; updated at
    * the start of each add/update event and zeroed by _resetAnalysis, so lengths of running work
    * grow only as events arrive.
    */
   private long _loggingEndTime;
   /**
    * Operations with end time 0 whose blocking intervals have not yet been added to any
    * Statistics; the models' blocked/blocking getters sum these intervals on every read, and an
    * operation leaves the set once operationUpdated sees it finish, which keeps its time from
    * being counted twice.
    */
   private HashSet<Operation> _incompleteOperations;
   /**
    * One-second timer with this tab as listener; it runs only while the source is connected (see
    * _resetAnalysis) and makes the visible table re-read its values.
    */
   private Timer _refreshTimer;

   /**
    * Order matters here: the incomplete set, timer, models and all panels must exist before
    * setOperations, because it calls _resetAnalysis, which clears and refreshes them.
    */
   AnalysisTab(ServerLogWindow serverLogWindow, Operations operations)
   {
      _incompleteOperations = new LinkedHashSet<Operation>();
      // Ticks arrive in actionPerformed, which recognises the timer by its source.
      _refreshTimer = new Timer(1000, this);

      _serverLogWindow = serverLogWindow;

      // Row 0 holds the link bar and row 1 the card panel, which takes all spare space.
      setLayout(new GridBagLayout());
      setBorder(BorderFactory.createEmptyBorder(0, 5, 7, 5));

      // Links sit in even grid columns 0 to 8 with vertical separators in the odd columns between
      // them; the glue in column 9 takes all extra width so the links stay packed at the left.
      _hypertextButtonPanel = new HypertextButtonPanel();
      _summaryHypertextButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_SUMMARY_HYPERLINK"));
      _connectionsHypertextButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_HYPERLINK"));
      _usersHypertextButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_USERS_HYPERLINK"));
      _serverHypertextButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_SERVER_HYPERLINK"));
      _statementPerformanceSummaryHypertextButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_SPS_HYPERLINK"));
      // Each link gets 5 pixels of horizontal inset so the separators do not touch the text.
      _hypertextButtonPanel.add(_summaryHypertextButton, new GridBagConstraints(0, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      // VERTICAL fill stretches the separator to the height of the row.
      _hypertextButtonPanel.add(new JSeparator(JSeparator.VERTICAL), new GridBagConstraints(1, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
      _hypertextButtonPanel.add(_connectionsHypertextButton, new GridBagConstraints(2, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      _hypertextButtonPanel.add(new JSeparator(JSeparator.VERTICAL), new GridBagConstraints(3, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
      _hypertextButtonPanel.add(_usersHypertextButton, new GridBagConstraints(4, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      _hypertextButtonPanel.add(new JSeparator(JSeparator.VERTICAL), new GridBagConstraints(5, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
      _hypertextButtonPanel.add(_serverHypertextButton, new GridBagConstraints(6, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      _hypertextButtonPanel.add(new JSeparator(JSeparator.VERTICAL), new GridBagConstraints(7, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
      _hypertextButtonPanel.add(_statementPerformanceSummaryHypertextButton, new GridBagConstraints(8, 0, 1, 1,
         0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
      // Weight 1 on the glue alone makes it absorb the surplus width.
      _hypertextButtonPanel.add(Box.createHorizontalGlue(), new GridBagConstraints(9, 0, 1, 1,
         1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
      // A gridwidth of 0 is GridBagConstraints.REMAINDER, so the bar spans the whole row.
      add(_hypertextButtonPanel, new GridBagConstraints(0, 0, 0, 1,
         1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 0), 0, 0));

      // All five panels are created here and kept for the life of the tab; only the selected card
      // is shown.
      _cardPanel = new SybCardLayoutPanel();
      _summaryPanel = new SummaryPanel();
      _cardPanel.addCard(_summaryPanel, SUMMARY_CARD);
      // The models receive this tab so they can read _operations, _incompleteOperations and the
      // shared _getLength helpers.
      _connectionsTableModel = new ConnectionsTableModel(this);
      _connectionsTable = new ConnectionsTable(_connectionsTableModel);
      _connectionsPanel = new AnalysisPanel(_connectionsTable);
      _cardPanel.addCard(_connectionsPanel, CONNECTIONS_CARD);
      _usersTableModel = new UsersTableModel(this);
      _usersTable = new UsersTable(_usersTableModel);
      _usersPanel = new AnalysisPanel(_usersTable);
      _cardPanel.addCard(_usersPanel, USERS_CARD);
      _serverPanel = new ServerPanel();
      _cardPanel.addCard(_serverPanel, SERVER_CARD);
      _statementPerformanceSummaryPanel = new StatementPerformanceSummaryPanel();
      _cardPanel.addCard(_statementPerformanceSummaryPanel, STATEMENT_PERFORMANCE_SUMMARY_CARD);
      // The summary card becomes the starting card; _selectCard does nothing further if it is
      // already the selected one.
      _selectCard(SUMMARY_CARD);
      // REMAINDER height and weights of 1.0 let the card panel fill everything below the link bar.
      add(_cardPanel, new GridBagConstraints(0, 1, 0, 0,
         1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

      // Registers this tab as listener of the source and runs the first reset, which refreshes the
      // server and SPS panels from the new source.
      setOperations(operations);

      // All five links share one listener, actionPerformed, which tells them apart by event
      // source.
      _summaryHypertextButton.addActionListener(this);
      _connectionsHypertextButton.addActionListener(this);
      _usersHypertextButton.addActionListener(this);
      _serverHypertextButton.addActionListener(this);
      _statementPerformanceSummaryHypertextButton.addActionListener(this);
      // Profiling start and stop change whether the source is live, which decides the summary and
      // SPS status labels and refresh buttons, so both panels are rebuilt on either event.
      ServerLogWindow.addListener(new ServerLogWindow.Listener()
      {
         public void profilingStarted(ServerLogWindow sender, String filename, String serverName, String dbName)
         {
            _summaryPanel.refresh();
            _statementPerformanceSummaryPanel.refresh();
         }


         public void profilingStopped(ServerLogWindow sender, String filename, String serverName, String dbName)
         {
            _summaryPanel.refresh();
            _statementPerformanceSummaryPanel.refresh();
         }
      });
   }


   /**
    * A null source is allowed: no listener is attached, and the reset then clears the summary and
    * server panels instead of refreshing them.
    */
   @Override
   public void setOperations(Operations operations)
   {
      // Detaching first stops the previous source from feeding events into the freshly cleared
      // models.
      if (_operations != null)
         _operations.removeListener(this);
      _operations = operations;
      if (_operations != null)
         _operations.addListener(this);
      
      // Models, timers and panels are rebuilt for the new source whether or not it changed.
      _resetAnalysis();
   }
   
   
   /**
    * Tab title from the bundle.
    */
   public String getName()
   {
      return BUNDLE.get("ANALYSIS_TAB_TITLE");
   }


   public JComponent getComponent()
   {
      return this;
   }


   /**
    * Greys out the menu commands that have no meaning on this tab and enables all others; the item
    * is touched only when its state actually differs.
    */
   public void menuItemShown(JMenu menu, JMenuItem menuItem, String name)
   {
      boolean enabled;
      switch (name)
      {
         case "INDEX_CONSULTANT_MENU":
         case "ZOOM_IN_MENU":
         case "ZOOM_OUT_MENU":
         case "NEXT_COUNT_MENU":
         case "PREV_COUNT_MENU":
            enabled = false;
            break;

         default:
            enabled = true;
      }
      if (menuItem.isEnabled() != enabled)
         menuItem.setEnabled(enabled);
   }


   /**
    * COPY_MENU is the only menu command this tab acts on; other names are ignored.
    */
   public void menuItemClicked(JMenuItem menuItem, String name)
   {
      switch (name)
      {
         case "COPY_MENU":
            copy();
            break;
      }
   }


   /**
    * Tables copy through their own copy action, so only selected rows go out; report panels copy
    * their whole document (see ReportPanel.copy).
    */
   public void copy()
   {
      switch (_cardPanel.getSelectedCard())
      {
         case CONNECTIONS_CARD:
            _copy(_connectionsTable);
            break;

         case USERS_CARD:
            _copy(_usersTable);
            break;

         case SUMMARY_CARD:
            _summaryPanel.copy();
            break;

         case SERVER_CARD:
            _serverPanel.copy();
            break;

         case STATEMENT_PERFORMANCE_SUMMARY_CARD:
            _copy(_statementPerformanceSummaryPanel._table);
            break;

         default:
            // Reached only if a card was registered without a case here.
            throw new AssertionError("Unexpected card: " + _cardPanel.getSelectedCard());
      }
   }
   
   
   /**
    * Select-all applies only to cards with a table; on the summary and server cards it does
    * nothing because getDefaultTable returns null.
    */
   public void selectAll()
   {
      SybTable table = getDefaultTable();
      if (table != null)
         _selectAll(table);
   }


   /**
    * Maps the current card to its table, or null for the two HTML report cards; used by selectAll
    * and the refresh timer.
    */
   public SybTable getDefaultTable()
   {
      switch (_cardPanel.getSelectedCard())
      {
         case SUMMARY_CARD:
            return null;

         case CONNECTIONS_CARD:
            return _connectionsTable;

         case USERS_CARD:
            return _usersTable;

         case SERVER_CARD:
            return null;

         case STATEMENT_PERFORMANCE_SUMMARY_CARD:
            return _statementPerformanceSummaryPanel._table;

         default:
            throw new AssertionError("Unexpected card: " + _cardPanel.getSelectedCard());
      }
   }
   
   
   /**
    * Filters from the window have no effect on this tab.
    */
   public void setFilter(ParsedFilter filter)
   {
   }
   
   
   /**
    * Search is not offered here; callers receive null, not an empty array.
    */
   public SearchHit[] search(String text)
   {
      return null;
   }
   
   
   public void selectSearchHit(SearchHit searchHit)
   {
   }
   
   
   // Operations.Listener methods
   
   public void allOperationsRemoved()
   {
      // The source was emptied, so every model and panel is rebuilt from nothing.
      _resetAnalysis();
   }


   /**
    * Processes operations firstIndex..lastIndex inclusive; for example 0 and 9 visit ten
    * operations. Null entries, operations ETDProcessor marks internal and zero-length
    * INTERNAL_SERVER operations are skipped; every other operation is registered, counted and
    * checked for longest statement, then its blocking time is added at once if finished or
    * deferred through _incompleteOperations.
    */
   public void operationsAdded(int firstIndex, int lastIndex)
   {
      // Refreshed before the loop so unfinished operations in this batch are measured against the
      // newest logging end.
      _loggingEndTime = _serverLogWindow.getLoggingEndTime();
      
      for (int i = firstIndex; i <= lastIndex; i++)
      {
         final Operation operation = _operations.getOperation(i);
         if (operation == null)
            continue;
         if (ETDProcessor.isInternalOperation(operation))
            continue;
         // For an INTERNAL_SERVER operation still running, the length is measured to
         // _loggingEndTime, so it is skipped only if that also yields zero.
         if (operation.getOperationType() == Operation.OperationType.INTERNAL_SERVER && _getLength(operation) == 0)
            continue;

         // Registration must come before the counters: the models' increment methods silently
         // ignore connections and users that have no row yet.
         _initializeTempConnection(operation);
         _initializeUser(operation);
         _updateOperationAndStatementCounts(operation);
         _updateLongestStatements(operation);
         // A finished operation's blocking intervals are added to the stored totals now; an
         // unfinished one waits so its intervals are counted only once, either live by the getters
         // or stored by operationUpdated when it ends.
         if (operation.getEndTime() != 0)
            _updateBlockTimes(operation);
         else
            _incompleteOperations.add(operation);
      }

      // A batch starting at index 0 is the first since a reset, so the summary is rebuilt;
      // invokeLater queues that on the event dispatch thread after the current event is handled.
      if (firstIndex == 0)
      {
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               _summaryPanel.refresh();
            }
         });
      }
   }


   /**
    * Updates do not re-register or re-count; they can only lengthen a statement or finish it. Once
    * the end time is set, the blocking time moves from the live calculation into the stored totals
    * and the operation leaves the incomplete set.
    */
   public void operationUpdated(int index, Operation operation)
   {
      _loggingEndTime = _serverLogWindow.getLoggingEndTime();

      // A running statement's length grows with each update, so it may now exceed the recorded
      // longest one.
      _updateLongestStatements(operation);
      if (operation.getEndTime() != 0)
      {
         _updateBlockTimes(operation);
         _incompleteOperations.remove(operation);
      }
   }


   /**
    * Gives a client connection its row as soon as it appears, even before any of its operations
    * arrive; temporary connection numbers are rejected inside.
    */
   public void connectionAdded(int connectionID)
   {
      _initializeClientConnection(connectionID);
   }

   
   /**
    * I/O errors reported by the source are not shown by this tab.
    */
   public void handleIOException(String context, IOException e)
   {
   }
   
   
   /**
    * Profiling data updates do not affect the analysis cards.
    */
   public void profilingDataUpdated(Vector<ProfilingSummaryData> summaryData, Vector<ProfilingLineData> lineData,
      ProfilingSource source, boolean isFinal)
   {
   }
   
   
   // ActionListener methods
   
   public void actionPerformed(ActionEvent e)
   {
      // Link clicks lay a fading overlay over the card area and then switch cards; timer ticks
      // only repaint.
      Object source = e.getSource();
      if (source == _summaryHypertextButton)
      {
         // The overlay is placed before the switch so it covers the area while the new card
         // appears.
         _showFadingPanel();
         _selectCard(SUMMARY_CARD);
      }
      else if (source == _connectionsHypertextButton)
      {
         _showFadingPanel();
         _selectCard(CONNECTIONS_CARD);
      }
      else if (source == _usersHypertextButton)
      {
         _showFadingPanel();
         _selectCard(USERS_CARD);
      }
      else if (source == _serverHypertextButton)
      {
         _showFadingPanel();
         _selectCard(SERVER_CARD);
      }
      else if (source == _statementPerformanceSummaryHypertextButton)
      {
         _showFadingPanel();
         _selectCard(STATEMENT_PERFORMANCE_SUMMARY_CARD);
      }
      else if (source == _refreshTimer)
      {
         // Repainting makes the table re-read its cells, and the blocked and blocking times of
         // incomplete operations are computed at read time, not stored.
         JTable table = getDefaultTable();
         if (table != null)
            table.repaint();
      }
   }

   
   /**
    * Link bar that draws an orange underline below the link of the selected card; _selectCard
    * repaints it after each switch.
    */
   private class HypertextButtonPanel extends JPanel
   {
      HypertextButtonPanel()
      {
         super(new GridBagLayout());
         setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
      }


      /**
       * The buttons are direct children of this panel, so their bounds are already in this panel's
       * coordinates and the bar can be drawn straight from them.
       */
      @Override
      public void paintComponent(Graphics g)
      {
         super.paintComponent(g);

         Graphics2D g2 = (Graphics2D)g;
         g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

         Rectangle selectedButtonBounds;
         switch (_cardPanel.getSelectedCard())
         {
            case SUMMARY_CARD:
               selectedButtonBounds = _summaryHypertextButton.getBounds();
               break;

            case CONNECTIONS_CARD:
               selectedButtonBounds = _connectionsHypertextButton.getBounds();
               break;

            case USERS_CARD:
               selectedButtonBounds = _usersHypertextButton.getBounds();
               break;

            case SERVER_CARD:
               selectedButtonBounds = _serverHypertextButton.getBounds();
               break;

            case STATEMENT_PERFORMANCE_SUMMARY_CARD:
               selectedButtonBounds = _statementPerformanceSummaryHypertextButton.getBounds();
               break;
               
            default:
               throw new AssertionError("Unexpected card: " + _cardPanel.getSelectedCard());
         }

         Color savedColor = g2.getColor();
         g2.setColor(Color.orange);
         // The 4-pixel bar starts at the button's bottom edge; the 5-pixel empty bottom border of
         // this panel leaves room for it.
         g2.fillRect(selectedButtonBounds.x, selectedButtonBounds.y + selectedButtonBounds.height, selectedButtonBounds.width, 4);
         // Restores the caller's colour so later painting with the same Graphics is unaffected.
         g2.setColor(savedColor);
      }
   }


   /**
    * Hosts one analysis table's scroll pane with a 5-pixel margin, filling the card.
    */
   private static class AnalysisPanel extends JPanel
   {
      private AnalysisTable _table;

      AnalysisPanel(AnalysisTable table)
      {
         setLayout(new GridBagLayout());

         _table = table;
         // The scroll pane is the one created inside AnalysisTable, so each table lives in exactly
         // one panel.
         add(_table._scrollPane, new GridBagConstraints(0, 0, 0, 0,
            1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
      }
   }


   /**
    * Base for the connections and users tables: read-only, sortable, grid-coloured, with its own
    * scroll pane.
    */
   private abstract class AnalysisTable extends SybTable
   {
      private JScrollPane _scrollPane;

      AnalysisTable(TableModel model)
      {
         setModel(model);
         // sortsOnUpdates makes the sorter re-sort when a row's counts change through
         // fireTableRowsUpdated, so ordering by a count column stays correct while data streams
         // in.
         TableRowSorter sorter = new TableRowSorter<TableModel>(model);
         sorter.setSortsOnUpdates(true);
         setRowSorter(sorter);
         // Drag is off so mouse drags only change the selection.
         setDragEnabled(false);
         setGridColor(SystemColor.controlShadow);
         _scrollPane = new JScrollPane(this);
      }


      /**
       * Longest statement of the selected row, or null when nothing is selected or the row has
       * none; drives the popup's item enabling, show-on-operations-tab and the property sheet.
       */
      abstract Operation getLongestStatementForSelectedRow();


      /**
       * Cells only show computed statistics, so none can be edited.
       */
      @Override
      public boolean isCellEditable(int row, int column)
      {
         return false;
      }


      /**
       * Column reordering is blocked because the renderers switch on the view column index, which
       * matches the model's COL_ constants only while columns stay in place.
       */
      @Override
      public void setTableHeader(JTableHeader tableHeader)
      {
         super.setTableHeader(tableHeader);
         tableHeader.setReorderingAllowed(false);
      }
   }


   /**
    * Table of per-connection statistics with a context menu, double-click and Enter opening the
    * property sheet of the row's longest statement.
    */
   private class ConnectionsTable extends AnalysisTable
   {
      private JPopupMenu _popupMenu;
      private SybMenuItem _copyMenuItem;
      private SybMenuItem _selectAllMenuItem;
      private SybMenuItem _showOnOperationsTabMenuItem;
      private SybMenuItem _propertiesMenuItem;

      ConnectionsTable(TableModel model)
      {
         super(model);

         ConnectionsRenderer renderer = new ConnectionsRenderer();
         // Passes through the setTableHeader override, so the tooltip header also refuses
         // reordering.
         setTableHeader(new ToolTipTableHeader(getColumnModel(), ConnectionsTableModel.COL_TOOLTIPS));
         // Starts sorted by connection number ascending, independent of the order in which rows
         // were inserted.
         getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(ConnectionsTableModel.COL_CONNECTION, SortOrder.ASCENDING)));
         renderer.setTableRowHeight(this);
         // Integer, Long and String cover every entry of ConnectionsTableModel.COL_CLASSES, so
         // every cell goes through ConnectionsRenderer.
         setDefaultRenderer(Integer.class, renderer);
         setDefaultRenderer(Long.class, renderer);
         setDefaultRenderer(String.class, renderer);
         // Automatic resizing is off; doLayout hands column sizing to the shared ServerLogWindow
         // helper instead.
         setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

         addMouseListener(new MouseAdapter()
         {
            @Override
            public void mouseClicked(MouseEvent e)
            {
               // Only a double click opens the sheet; single clicks keep the normal selection
               // behaviour.
               if (e.getClickCount() == 2)
                  _openPropertySheet(ConnectionsTable.this);
            }
         });

         // WHEN_FOCUSED bindings take precedence over the table's ancestor-level Enter binding, so
         // Enter opens the property sheet instead of moving to the next row.
         InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
         inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
         inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);
         getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction()
         {
            public void actionPerformed(ActionEvent e)
            {
               _openPropertySheet(ConnectionsTable.this);
            }
         });
      }


      /**
       * Converts the selected view row to a model row because the sorter reorders rows; -1 from
       * either step means no usable selection.
       */
      Operation getLongestStatementForSelectedRow()
      {
         int rowIndex = getSelectedRow();
         if (rowIndex != -1 && (rowIndex = convertRowIndexToModel(rowIndex)) != -1)
            return ((ConnectionsTableModel)getModel()).getLongestStatementForRow(rowIndex);
         return null;
      }


      /**
       * Column widths are set by the shared helper rather than by JTable's own layout.
       */
      @Override
      public void doLayout()
      {
         ServerLogWindow.tableDoLayout(this, 5);
      }


      /**
       * The menu is built on first use; on every showing, the two items that need a statement are
       * enabled only if the selected row has one.
       */
      @Override
      public JPopupMenu getComponentPopupMenu()
      {
         if (_popupMenu == null)
            _createPopupMenu();
         
         boolean value = getLongestStatementForSelectedRow() != null;
         _showOnOperationsTabMenuItem.setEnabled(value);
         _propertiesMenuItem.setEnabled(value);
         
         return _popupMenu;
      }


      /**
       * Four items, with a separator before Properties, all handled by one listener that
       * dispatches on event source.
       */
      private void _createPopupMenu()
      {
         _popupMenu = new JPopupMenu();
         _copyMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_COPY_MENU_ITEM"));
         _popupMenu.add(_copyMenuItem);
         _selectAllMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_SELECT_ALL_MENU_ITEM"));
         _popupMenu.add(_selectAllMenuItem);
         _showOnOperationsTabMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM"));
         _popupMenu.add(_showOnOperationsTabMenuItem);
         _popupMenu.addSeparator();
         _propertiesMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_PROPERTIES_MENU_ITEM"));
         _popupMenu.add(_propertiesMenuItem);

         ActionListener menuItemListener = e ->
         {
            Object source = e.getSource();
            if (source == _copyMenuItem)
               _copy(ConnectionsTable.this);
            else if (source == _selectAllMenuItem)
               _selectAll(ConnectionsTable.this);
            else if (source == _showOnOperationsTabMenuItem)
               _showOnOperationsTab(ConnectionsTable.this);
            else if (source == _propertiesMenuItem)
               _openPropertySheet(ConnectionsTable.this);
         };

         _copyMenuItem.addActionListener(menuItemListener);
         _selectAllMenuItem.addActionListener(menuItemListener);
         _showOnOperationsTabMenuItem.addActionListener(menuItemListener);
         _propertiesMenuItem.addActionListener(menuItemListener);
      }
   }


   /**
    * Per-user counterpart of ConnectionsTable, with the same menu, mouse and keyboard behaviour.
    */
   private class UsersTable extends AnalysisTable
   {
      private JPopupMenu _popupMenu;
      private SybMenuItem _copyMenuItem;
      private SybMenuItem _selectAllMenuItem;
      private SybMenuItem _showOnOperationsTabMenuItem;
      private SybMenuItem _propertiesMenuItem;

      UsersTable(TableModel model)
      {
         super(model);

         UsersRenderer renderer = new UsersRenderer();
         setTableHeader(new ToolTipTableHeader(getColumnModel(), UsersTableModel.COL_TOOLTIPS));
         // Starts sorted by user name ascending.
         getRowSorter().setSortKeys(Collections.singletonList(new RowSorter.SortKey(UsersTableModel.COL_USER, SortOrder.ASCENDING)));
         renderer.setTableRowHeight(this);
         // String and Long cover every column class of UsersTableModel, so all cells use
         // UsersRenderer.
         setDefaultRenderer(String.class, renderer);
         setDefaultRenderer(Long.class, renderer);
         setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

         addMouseListener(new MouseAdapter()
         {
            @Override
            public void mouseClicked(MouseEvent e)
            {
               if (e.getClickCount() == 2)
                  _openPropertySheet(UsersTable.this);
            }
         });

         InputMap inputMap = getInputMap(JComponent.WHEN_FOCUSED);
         inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), OPEN_PROPERTY_SHEET_KEY);
         inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK), OPEN_PROPERTY_SHEET_KEY);
         getActionMap().put(OPEN_PROPERTY_SHEET_KEY, new AbstractAction()
         {
            public void actionPerformed(ActionEvent e)
            {
               _openPropertySheet(UsersTable.this);
            }
         });
      }


      /**
       * Same view-to-model conversion as the connections table, since sorting reorders the rows.
       */
      Operation getLongestStatementForSelectedRow()
      {
         int rowIndex = getSelectedRow();
         if (rowIndex != -1 && (rowIndex = convertRowIndexToModel(rowIndex)) != -1)
            return ((UsersTableModel)getModel()).getLongestStatementForRow(rowIndex);
         return null;
      }


      @Override
      public void doLayout()
      {
         // Column sizing is delegated to the same helper as the connections table.
         ServerLogWindow.tableDoLayout(this, 4);
      }


      @Override
      public JPopupMenu getComponentPopupMenu()
      {
         if (_popupMenu == null)
            _createPopupMenu();
         
         boolean value = getLongestStatementForSelectedRow() != null;
         _showOnOperationsTabMenuItem.setEnabled(value);
         _propertiesMenuItem.setEnabled(value);
         
         return _popupMenu;
      }


      /**
       * Built lazily on first popup, mirroring the connections table menu.
       */
      private void _createPopupMenu()
      {
         _popupMenu = new JPopupMenu();
         _copyMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_COPY_MENU_ITEM"));
         _popupMenu.add(_copyMenuItem);
         _selectAllMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_SELECT_ALL_MENU_ITEM"));
         _popupMenu.add(_selectAllMenuItem);
         _showOnOperationsTabMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_SHOW_ON_OPERATIONS_TAB_MENU_ITEM"));
         _popupMenu.add(_showOnOperationsTabMenuItem);
         _popupMenu.addSeparator();
         _propertiesMenuItem = new SybMenuItem(BUNDLE.get("ANALYSIS_TAB_PROPERTIES_MENU_ITEM"));
         _popupMenu.add(_propertiesMenuItem);

         ActionListener menuItemListener = e ->
         {
            Object source = e.getSource();
            if (source == _copyMenuItem)
               _copy(UsersTable.this);
            else if (source == _selectAllMenuItem)
               _selectAll(UsersTable.this);
            else if (source == _showOnOperationsTabMenuItem)
               _showOnOperationsTab(UsersTable.this);
            else if (source == _propertiesMenuItem)
               _openPropertySheet(UsersTable.this);
         };

         _copyMenuItem.addActionListener(menuItemListener);
         _selectAllMenuItem.addActionListener(menuItemListener);
         _showOnOperationsTabMenuItem.addActionListener(menuItemListener);
         _propertiesMenuItem.addActionListener(menuItemListener);
      }
   }


   /**
    * Rows are created in arrival order and never removed one by one, only all at once by clear.
    * Two maps point at the same Statistics objects, one by connection number for updates and one
    * by row index for the table. For example, connections 7, 3 and 12 registered in that order
    * become rows 0, 1 and 2, and the sorter then shows them as 3, 7, 12.
    */
   private static class ConnectionsTableModel extends AbstractTableModel
   {
      /**
       * The COL_ constants are positions in the three arrays below and must follow their order.
       */
      private static final int COL_COUNT = 9;
      private static final int COL_CONNECTION = 0;
      private static final int COL_CONNECT_TIME = 1;
      private static final int COL_DISCONNECT_TIME = 2;
      private static final int COL_OPERATION_COUNT = 3;
      private static final int COL_STATEMENT_COUNT = 4;
      private static final int COL_LONGEST_STATEMENT = 5;
      private static final int COL_LONGEST_STATEMENT_TIME = 6;
      private static final int COL_BLOCKED_TIME = 7;
      private static final int COL_BLOCKING_TIME = 8;

      private static final String[] COL_NAMES =
      {
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_CONNECTION_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_CONNECT_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_DISCONNECT_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_OPERATION_COUNT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_STATEMENT_COUNT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_BLOCKED_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_BLOCKING_TIME_HEADER"),
      };

      private static final String[] COL_TOOLTIPS =
      {
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_CONNECTION_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_CONNECT_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_DISCONNECT_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_OPERATION_COUNT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_STATEMENT_COUNT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_LONGEST_STATEMENT_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_BLOCKED_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_CONNECTIONS_BLOCKING_TIME_HEADER_TOOLTIP"),
      };

      /**
       * Column classes select the cell renderer and make the sorter compare numbers as numbers
       * instead of as text.
       */
      private static final Class[] COL_CLASSES =
      {
         Integer.class,
         Long.class,
         Long.class,
         Long.class,
         Long.class,
         String.class,
         Long.class,
         Long.class,
         Long.class,
      };

      /**
       * These checks run only when assertions are enabled with -ea; they catch an array whose
       * length no longer matches COL_COUNT.
       */
      static
      {
         assert COL_COUNT == COL_NAMES.length;
         assert COL_COUNT == COL_TOOLTIPS.length;
         assert COL_COUNT == COL_CLASSES.length;
      }
      
      /**
       * Back-reference to the tab for the current source, the incomplete-operation set and the
       * length helpers.
       */
      private final AnalysisTab _analysisTab;
      /**
       * Keyed by connection number; used by every get/increment method.
       */
      private Map<Integer,Statistics> _connectionIdMap;
      /**
       * Keyed by model row index; used by getValueAt and the row lookups. It always holds the same
       * entries as the connection map.
       */
      private Map<Integer,Statistics> _rowIndexMap;


      ConnectionsTableModel(AnalysisTab analysisTab)
      {
         _analysisTab = analysisTab;
         _connectionIdMap = new HashMap<Integer,Statistics>();
         _rowIndexMap = new HashMap<Integer,Statistics>();
      }


      /**
       * User name for a connection, read from the current source; the renderer uses it to build
       * the displayed connection label.
       */
      String getUser(int connectionId)
      {
         return _analysisTab._operations.getUser(connectionId);
      }


      /**
       * A failed read yields 0, which the renderer shows as the raw value instead of a date.
       */
      long getConnectTime(int connectionId)
      {
         try
         {
            return _analysisTab._operations.getConnectTime(connectionId);
         }
         catch (IOException e)
         {
            return 0;
         }
      }


      /**
       * A failed read yields false, so the real connect time is shown instead of the
       * before-profiling text.
       */
      boolean wasConnectedWhenProfilingStarted(int connectionId)
      {
         try
         {
            return _analysisTab._operations.wasConnectedWhenProfilingStarted(connectionId);
         }
         catch (IOException e)
         {
            return false;
         }
      }


      /**
       * A failed read yields 0, which the renderer presents the same way as a connection that has
       * not disconnected.
       */
      long getDisconnectTime(int connectionId)
      {
         try
         {
            return _analysisTab._operations.getDisconnectTime(connectionId);
         }
         catch (IOException e)
         {
            return 0;
         }
      }


      boolean wasConnectedWhenProfilingStopped(int connectionId)
      {
         try
         {
            return _analysisTab._operations.wasConnectedWhenProfilingStopped(connectionId);
         }
         catch (IOException e)
         {
            return false;
         }
      }


      /**
       * Unknown connections report 0 rather than failing.
       */
      long getOperationCount(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         return (stats != null) ? stats._operationCount : 0;
      }


      /**
       * Ignored for connections without a row, such as -1 or unregistered temporary connections;
       * otherwise the row update event lets the sorter and view refresh that row.
       */
      void incrementOperationCount(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         if (stats == null)
            return;
         
         stats._operationCount++;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      long getStatementCount(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         return (stats != null) ? stats._statementCount : 0;
      }


      void incrementStatementCount(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         if (stats == null)
            return;
         
         stats._statementCount++;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Null when the connection has no row or has not run a statement yet.
       */
      Operation getLongestStatement(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         return (stats != null) ? stats._longestStatement : null;
      }


      /**
       * The caller decides whether the new operation is longer; this method only stores it and
       * signals the row.
       */
      void setLongestStatement(int connectionId, Operation operation)
      {
         Statistics stats = _getStatistics(connectionId);
         if (stats == null)
            return;
         
         stats._longestStatement = operation;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Stored blocked time from finished operations plus the live length of every blocking
       * interval of this connection's unfinished operations, with open intervals measured to
       * _loggingEndTime. Example: stored 200, one unfinished operation with intervals 1000–1300
       * and 1500–open, logging end 1800, gives 200 + 300 + 300 = 800.
       */
      long getBlockedTime(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         long result = (stats != null) ? stats._blockedTime : 0;

         // Add time that doesn't belong in any stats yet
         for (Operation operation : _analysisTab._incompleteOperations)
         {
            if (operation.getConnectionID() != connectionId)
               continue;

            List<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
            if (blockingIntervals == null)
               continue;

            for (BlockingInterval blockingInterval : blockingIntervals)
               result += _analysisTab._getLength(blockingInterval);
         }
         
         return result;
      }


      void incrementBlockedTime(int connectionId, long time)
      {
         Statistics stats = _getStatistics(connectionId);
         if (stats == null)
            return;
         
         stats._blockedTime += time;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Stored blocking time plus the live length of intervals in any unfinished operation, on any
       * connection, whose blocker is this connection.
       */
      long getBlockingTime(int connectionId)
      {
         Statistics stats = _getStatistics(connectionId);
         long result = (stats != null) ? stats._blockingTime : 0;

         // Add time that doesn't belong in any stats yet
         for (Operation operation : _analysisTab._incompleteOperations)
         {
            List<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
            if (blockingIntervals == null)
               continue;

            for (BlockingInterval blockingInterval : blockingIntervals)
            {
               if (blockingInterval.blockingConnection != connectionId)
                  continue;

               result += _analysisTab._getLength(blockingInterval);
            }
         }

         return result;
      }


      void incrementBlockingTime(int connectionId, long time)
      {
         Statistics stats = _getStatistics(connectionId);
         if (stats == null)
            return;
         
         stats._blockingTime += time;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Returns -1 for a row index with no entry; the renderer checks for that before asking about
       * the connection.
       */
      int getConnectionIdForRow(int rowIndex)
      {
         Statistics stats = _rowIndexMap.get(rowIndex);
         return (stats != null) ? stats._connectionId : -1;
      }


      /**
       * Used with a model row index already converted from the view.
       */
      Operation getLongestStatementForRow(int rowIndex)
      {
         Statistics stats = _rowIndexMap.get(rowIndex);
         return (stats != null) ? stats._longestStatement : null;
      }


      /**
       * Both maps are emptied together so row indices restart at 0 on the next insert.
       */
      void clear()
      {
         _connectionIdMap.clear();
         _rowIndexMap.clear();
         fireTableDataChanged();
      }


      // TableModel methods

      public int getRowCount()
      {
         // The two maps always hold the same count, so either could give the row count.
         return _connectionIdMap.size();
      }


      public int getColumnCount()
      {
         return COL_COUNT;
      }


      /**
       * Values are recomputed on every call; the blocked and blocking columns walk the whole
       * incomplete set each time.
       */
      public Object getValueAt(int rowIndex, int columnIndex)
      {
         Statistics stats = _rowIndexMap.get(rowIndex);
         int connectionId = stats._connectionId;
         switch (columnIndex)
         {
            case COL_CONNECTION:
               return connectionId;

            case COL_CONNECT_TIME:
               return getConnectTime(connectionId);

            case COL_DISCONNECT_TIME:
               return getDisconnectTime(connectionId);

            case COL_OPERATION_COUNT:
               return getOperationCount(connectionId);

            case COL_STATEMENT_COUNT:
               return getStatementCount(connectionId);

            case COL_LONGEST_STATEMENT:
            {
               Operation operation = getLongestStatement(connectionId);
               return _getStatementSQL(operation);
            }

            case COL_LONGEST_STATEMENT_TIME:
            {
               Operation operation = getLongestStatement(connectionId);
               // A still-running statement is measured to _loggingEndTime; a row without a
               // statement yields null.
               return (operation != null) ? _analysisTab._getLength(operation) : null;
            }

            case COL_BLOCKED_TIME:
               return getBlockedTime(connectionId);

            case COL_BLOCKING_TIME:
               return getBlockingTime(connectionId);

            default:
               throw new AssertionError("Unexpected column index: " + columnIndex);
         }
      }


      @Override
      public Class getColumnClass(int columnIndex)
      {
         return COL_CLASSES[columnIndex];
      }


      @Override
      public String getColumnName(int columnIndex)
      {
         return COL_NAMES[columnIndex];
      }


      private Statistics _getStatistics(int connectionID)
      {
         return _connectionIdMap.get(connectionID);
      }


      /**
       * Adds a row only for a real, new connection: -1 and numbers already present return false.
       * The new row index equals the current size, so indices stay dense from 0 and match
       * insertion order.
       */
      private boolean _putStatistics(int connectionID)
      {
         if (connectionID == -1)
            return false;
         
         if (_connectionIdMap.containsKey(connectionID))
            return false;

         int rowIndex = _connectionIdMap.size();
         assert rowIndex == _rowIndexMap.size();

         Statistics stats = new Statistics(rowIndex, connectionID);
         _connectionIdMap.put(connectionID, stats);
         _rowIndexMap.put(rowIndex, stats);

         // The insert event tells the table and sorter about exactly one new row.
         fireTableRowsInserted(rowIndex, rowIndex);
         return true;
      }


      /**
       * Per-connection accumulators; the row index and connection number are fixed once the row is
       * created.
       */
      private class Statistics
      {
         private final int _rowIndex;
         private final int _connectionId;
         private long _operationCount;
         private long _statementCount;
         private Operation _longestStatement;
         private long _blockedTime;
         private long _blockingTime;

         Statistics(int rowIndex, int connectionId)
         {
            _rowIndex = rowIndex;
            _connectionId = connectionId;
         }
      }
   }


   /**
    * Same design as ConnectionsTableModel but keyed by user name; each user also keeps the set of
    * connection numbers seen, so the connection count counts distinct connections.
    */
   private static class UsersTableModel extends AbstractTableModel
   {
      /**
       * Positions in the three arrays below; order must match.
       */
      private static final int COL_COUNT = 8;
      private static final int COL_USER = 0;
      private static final int COL_CONNECTION_COUNT = 1;
      private static final int COL_OPERATION_COUNT = 2;
      private static final int COL_STATEMENT_COUNT = 3;
      private static final int COL_LONGEST_STATEMENT = 4;
      private static final int COL_LONGEST_STATEMENT_TIME = 5;
      private static final int COL_BLOCKED_TIME = 6;
      private static final int COL_BLOCKING_TIME = 7;

      private static final String[] COL_NAMES =
      {
         BUNDLE.get("ANALYSIS_TAB_USERS_USER_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_CONNECTION_COUNT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_OPERATION_COUNT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_STATEMENT_COUNT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_LONGEST_STATEMENT_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_LONGEST_STATEMENT_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_BLOCKED_TIME_HEADER"),
         BUNDLE.get("ANALYSIS_TAB_USERS_BLOCKING_TIME_HEADER"),
      };

      private static final String[] COL_TOOLTIPS =
      {
         BUNDLE.get("ANALYSIS_TAB_USERS_USER_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_CONNECTION_COUNT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_OPERATION_COUNT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_STATEMENT_COUNT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_LONGEST_STATEMENT_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_LONGEST_STATEMENT_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_BLOCKED_TIME_HEADER_TOOLTIP"),
         BUNDLE.get("ANALYSIS_TAB_USERS_BLOCKING_TIME_HEADER_TOOLTIP"),
      };

      private static final Class[] COL_CLASSES =
      {
         String.class,
         Long.class,
         Long.class,
         Long.class,
         String.class,
         Long.class,
         Long.class,
         Long.class,
      };

      static
      {
         assert COL_COUNT == COL_NAMES.length;
         assert COL_COUNT == COL_TOOLTIPS.length;
         assert COL_COUNT == COL_CLASSES.length;
      }
      
      private final AnalysisTab _analysisTab;
      /**
       * Keyed by user name; names are never null or empty because _putStatistics rejects those.
       */
      private Map<String,Statistics> _userMap;
      private Map<Integer,Statistics> _rowIndexMap;


      UsersTableModel(AnalysisTab analysisTab)
      {
         _analysisTab = analysisTab;
         _userMap = new HashMap<String,Statistics>();
         _rowIndexMap = new HashMap<Integer,Statistics>();
      }


      /**
       * Size of the distinct connection set; for example connections 5, 5 and 9 for one user give
       * 2.
       */
      long getConnectionCount(String user)
      {
         Statistics stats = _getStatistics(user);
         return (stats != null) ? stats._connectionIds.size() : 0;
      }


      /**
       * The set ignores a repeated connection number, but the row update event is fired either
       * way.
       */
      void addConnectionId(String user, int connectionId)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._connectionIds.add(connectionId);
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      long getOperationCount(String user)
      {
         Statistics stats = _getStatistics(user);
         return (stats != null) ? stats._operationCount : 0;
      }


      void incrementOperationCount(String user)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._operationCount++;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      long getStatementCount(String user)
      {
         Statistics stats = _getStatistics(user);
         return (stats != null) ? stats._statementCount : 0;
      }


      void incrementStatementCount(String user)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._statementCount++;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      Operation getLongestStatement(String user)
      {
         Statistics stats = _getStatistics(user);
         return (stats != null) ? stats._longestStatement : null;
      }


      void setLongestStatement(String user, Operation operation)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._longestStatement = operation;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Stored blocked time plus live interval lengths from unfinished operations whose user
       * equals this one; the name comes from an existing row, so it is never null here.
       */
      long getBlockedTime(String user)
      {
         Statistics stats = _getStatistics(user);
         long result = (stats != null) ? stats._blockedTime : 0;

         // Add time that doesn't belong in any stats yet
         for (Operation operation : _analysisTab._incompleteOperations)
         {
            if (!user.equals(operation.getUser()))
               continue;

            List<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
            if (blockingIntervals == null)
               continue;

            for (BlockingInterval blockingInterval : blockingIntervals)
               result += _analysisTab._getLength(blockingInterval);
         }

         return result;
      }


      void incrementBlockedTime(String user, long time)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._blockedTime += time;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Blocker connections are mapped to their user through the source; intervals with a
       * non-positive blocker or a blocker without a known user are skipped.
       */
      long getBlockingTime(String user)
      {
         Statistics stats = _getStatistics(user);
         long result = (stats != null) ? stats._blockingTime : 0;

         // Add time that doesn't belong in any stats yet
         for (Operation operation : _analysisTab._incompleteOperations)
         {
            List<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();
            if (blockingIntervals == null)
               continue;

            for (BlockingInterval blockingInterval : blockingIntervals)
            {
               if (blockingInterval.blockingConnection <= 0)
                  continue;
               
               String blockingUser = _analysisTab._operations.getUser(blockingInterval.blockingConnection);
               if (blockingUser == null || !blockingUser.equals(user))
                  continue;

               result += _analysisTab._getLength(blockingInterval);
            }
         }

         return result;
      }


      void incrementBlockingTime(String user, long time)
      {
         Statistics stats = _getStatistics(user);
         if (stats == null)
            return;
         
         stats._blockingTime += time;
         fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Used with a model row index already converted from the view.
       */
      Operation getLongestStatementForRow(int rowIndex)
      {
         Statistics stats = _rowIndexMap.get(rowIndex);
         return (stats != null) ? stats._longestStatement : null;
      }


      /**
       * Both maps cleared together so row indices restart at 0.
       */
      void clear()
      {
         _userMap.clear();
         _rowIndexMap.clear();
         fireTableDataChanged();
      }


      // TableModel methods

      public int getRowCount()
      {
         return _userMap.size();
      }


      public int getColumnCount()
      {
         return COL_COUNT;
      }


      /**
       * As in the connections model, values are recomputed on each call from the row's Statistics.
       */
      public Object getValueAt(int rowIndex, int columnIndex)
      {
         Statistics stats = _rowIndexMap.get(rowIndex);
         String user = stats._user;
         switch (columnIndex)
         {
            case COL_USER:
               return user;

            case COL_CONNECTION_COUNT:
               return getConnectionCount(user);

            case COL_OPERATION_COUNT:
               return getOperationCount(user);

            case COL_STATEMENT_COUNT:
               return getStatementCount(user);

            case COL_LONGEST_STATEMENT:
            {
               Operation operation = getLongestStatement(user);
               return _getStatementSQL(operation);
            }

            case COL_LONGEST_STATEMENT_TIME:
            {
               Operation operation = getLongestStatement(user);
               return (operation != null) ? _analysisTab._getLength(operation) : null;
            }

            case COL_BLOCKED_TIME:
               return getBlockedTime(user);

            case COL_BLOCKING_TIME:
               return getBlockingTime(user);

            default:
               throw new AssertionError("Unexpected column index: " + columnIndex);
         }
      }


      @Override
      public Class getColumnClass(int columnIndex)
      {
         return COL_CLASSES[columnIndex];
      }


      @Override
      public String getColumnName(int columnIndex)
      {
         return COL_NAMES[columnIndex];
      }


      private Statistics _getStatistics(String user)
      {
         return _userMap.get(user);
      }


      /**
       * Null and empty names are ignored. A new user gets the next dense row index and an insert
       * event; a known user only gains the connection number and gets an update event. Example:
       * user u1 first on connection 5 creates row 0, then on connection 9 updates row 0 to two
       * connections.
       */
      private void _putStatistics(String user, int connectionId)
      {
         if (user == null || user.isEmpty())
            return;
         
         Statistics stats = _userMap.get(user);
         boolean addedNew = false;
         if (stats == null)
         {
            int rowIndex = _userMap.size();
            assert rowIndex == _rowIndexMap.size();

            stats = new Statistics(rowIndex, user);
            _userMap.put(user, stats);
            _rowIndexMap.put(rowIndex, stats);
            addedNew = true;
         }
         if (stats._connectionIds.add(connectionId))
         {
         }

         if (addedNew)
            fireTableRowsInserted(stats._rowIndex, stats._rowIndex);
         else
            fireTableRowsUpdated(stats._rowIndex, stats._rowIndex);
      }


      /**
       * Per-user accumulators; the row index, name and set object are fixed once the row is
       * created.
       */
      private static class Statistics
      {
         private final int _rowIndex;
         private final String _user;
         private final Set<Integer> _connectionIds;
         private long _operationCount;
         private long _statementCount;
         private Operation _longestStatement;
         private long _blockedTime;
         private long _blockingTime;

         Statistics(int rowIndex, String user)
         {
            _rowIndex = rowIndex;
            _user = user;
            _connectionIds = new HashSet<Integer>();
         }
      }
   }

   
   /**
    * Renderer for a summary table that reports no row as matching the window's filter.
    */
   private class SummaryRenderer extends HighlightingTableRenderer
   {
      SummaryRenderer()
      {
         super(_serverLogWindow, true);
      }


      @Override
      protected boolean modelValueMatchesFilter(JTable table, int modelRow, ParsedFilter filter)
      {
         return false;
      }


      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
         return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      }
   }

   
   /**
    * Converts raw model values into display text per column. The column argument is a view index,
    * equal to the model index only because reordering is disabled.
    */
   private class ConnectionsRenderer extends HighlightingTableRenderer
   {
      ConnectionsRenderer()
      {
         super(_serverLogWindow, true);
      }


      @Override
      protected boolean modelValueMatchesFilter(JTable table, int modelRow, ParsedFilter filter)
      {
         return false;
      }


      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
         // Every table using this renderer has a ConnectionsTableModel as model.
         ConnectionsTableModel model = ((ConnectionsTableModel)table.getModel());

         Icon icon = null;
         Object newValue = value;
         switch (column)
         {
            // The number is replaced by a display form built from the number and the connection's
            // user, and the error icon is set when the connection attempt failed.
            case ConnectionsTableModel.COL_CONNECTION:
               if (newValue != null)
               {
                  Integer connectionID = (Integer)newValue;
                  String userOrExternKey = model.getUser(connectionID);
                  newValue = Operation.getConnectionIDForDisplay(connectionID, userOrExternKey);
                  if (_operations.didConnectFail(connectionID))
                     icon = ICON_ERROR;
               }
               break;

            // A connect time of 0 is left as the raw value. Otherwise the connection number is
            // needed, which the time alone does not carry, so the view row is converted back to a
            // model row to find it; connections already present at profiling start show a fixed
            // text instead of a date.
            case ConnectionsTableModel.COL_CONNECT_TIME:
            {
               long connectTime = (Long)newValue;
               if (connectTime != 0)
               {
                  int modelRow = table.convertRowIndexToModel(row);
                  if (modelRow != -1)
                  {
                     Integer connectionID = model.getConnectionIdForRow(modelRow);
                     if (connectionID != -1)
                     {
                        if (model.wasConnectedWhenProfilingStarted(connectionID))
                           newValue = BUNDLE.get("OPERATION_PS_BEFORE_PROFILING_STARTED");
                        else
                           newValue = Operation.formatExecutionDate(System.currentTimeMillis(), connectTime);
                     }
                  }
               }
               break;
            }

            // Without a disconnect time the cell reads as still connected during a live session,
            // or as ended after profiling otherwise.
            case ConnectionsTableModel.COL_DISCONNECT_TIME:
            {
               long disconnectTime = (Long)newValue;
               if (disconnectTime != 0)
                  newValue = Operation.formatExecutionDate(System.currentTimeMillis(), disconnectTime);
               else
               {
                  String key;
                  if (_operations.isConnected())
                     key = "OPERATION_PS_STILL_CONNECTED";
                  else
                     key = "OPERATION_PS_AFTER_PROFILING_ENDED";
                  newValue = BUNDLE.get(key);
               }
               break;
            }

            // Counts are shown as stored.
            case ConnectionsTableModel.COL_OPERATION_COUNT:
            case ConnectionsTableModel.COL_STATEMENT_COUNT:
               break;

            case ConnectionsTableModel.COL_LONGEST_STATEMENT:
               break;

            // Lengths go through Operation.formatElapsedTime; a null length, meaning no longest
            // statement, stays null.
            case ConnectionsTableModel.COL_LONGEST_STATEMENT_TIME:
            case ConnectionsTableModel.COL_BLOCKED_TIME:
            case ConnectionsTableModel.COL_BLOCKING_TIME:
            {
               if (newValue != null)
                  newValue = Operation.formatElapsedTime((Long)newValue);
               break;
            }

            default:
               throw new AssertionError("Unexpected column index: " + column);
         }

         // The renderer component is reused for every cell, so the icon must be set on each call,
         // even to null, or the error icon would appear in unrelated cells.
         setIcon(icon);
         return super.getTableCellRendererComponent(table, newValue, isSelected, hasFocus, row, column);
      }
   }


   /**
    * Formats only the three time columns; all other user columns pass through unchanged.
    */
   private class UsersRenderer extends HighlightingTableRenderer
   {
      UsersRenderer()
      {
         super(_serverLogWindow, true);
      }


      @Override
      protected boolean modelValueMatchesFilter(JTable table, int modelRow, ParsedFilter filter)
      {
         return false;
      }


      /**
       * Column is a view index, which matches the model constants because reordering is disabled.
       */
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
      {
         Object newValue = value;
         switch (column)
         {
            case UsersTableModel.COL_USER:
            case UsersTableModel.COL_CONNECTION_COUNT:
            case UsersTableModel.COL_OPERATION_COUNT:
            case UsersTableModel.COL_STATEMENT_COUNT:
               break;

            case UsersTableModel.COL_LONGEST_STATEMENT:
               break;

            case UsersTableModel.COL_LONGEST_STATEMENT_TIME:
            case UsersTableModel.COL_BLOCKED_TIME:
            case UsersTableModel.COL_BLOCKING_TIME:
            {
               if (newValue != null)
                  newValue = Operation.formatElapsedTime((Long)newValue);
               break;
            }

            default:
               throw new AssertionError("Unexpected column index: " + column);
         }

         return super.getTableCellRendererComponent(table, newValue, isSelected, hasFocus, row, column);
      }
   }


   /**
    * Base for the HTML report cards: a read-only editor in a scroll pane, topped by a small grey
    * status label at the right. Subclasses build their HTML in refresh.
    */
   private abstract class ReportPanel extends JPanel
   {
      protected JEditorPane _editor;
      protected JLabel _editorLabel;
      protected JScrollPane _scrollPane;
      protected DateFormat _dateFormatter;

      ReportPanel()
      {
         super(new GridBagLayout());

         // Pattern used to show when data was collected.
         _dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

         _editor = new JEditorPane("text/html", "");
         _editor.setEditable(false);
         _editor.setMargin(new Insets(2, 2, 2, 2));
         // Makes the HTML text use the component's font and colours.
         _editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);

         _editorLabel = new JLabel(" ");
         Font font = _editorLabel.getFont();
         // One point smaller than the default label font, in plain style, for the status line.
         Font smallFont = font.deriveFont(Font.PLAIN, font.getSize2D() - 1);
         _editorLabel.setFont(smallFont);
         _editorLabel.setForeground(Color.GRAY);
         
         _scrollPane = new JScrollPane(_editor);

         // Glue at column 0 with weight 1 pushes the label, at column 100, to the right edge;
         // columns 101 and 102 remain free for a subclass's separator and refresh button.
         add(Box.createHorizontalGlue(), new GridBagConstraints(0, 0, 1, 1,
            1, 0, GridBagConstraints.LINE_END, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 0, 0));
         add(_editorLabel, new GridBagConstraints(100, 0, 1, 1,
            0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
         // Row 1 spans all columns and takes all spare height.
         add(_scrollPane, new GridBagConstraints(0, 1, 0, 1,
            1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

         // One no-op action, disabled, replaces the caret-up and caret-down actions, so the arrow
         // keys neither move the caret nor scroll the report.
         Action disabledAction = new AbstractAction()
         {
            public void actionPerformed(ActionEvent e) {}
         };
         disabledAction.setEnabled(false);

         // Disable scrolling with up / down arrows
         ActionMap actionMap = _editor.getActionMap();
         String[] actionNames = {"caret-up","caret-down"};
         for (String actionName : actionNames)
            actionMap.put(actionName, disabledAction);
      }


      protected abstract void refresh();


      /**
       * Empties the document; the status label keeps its text.
       */
      void clear()
      {
         _editor.setText("");
      }


      /**
       * Copies the whole document regardless of what is selected, then restores the previous
       * selection so the user's highlight is unchanged.
       */
      void copy()
      {
         int selectionStart = _editor.getSelectionStart();
         int selectionEnd = _editor.getSelectionEnd();
         _editor.selectAll();
         _editor.copy();
         _editor.select(selectionStart, selectionEnd);
      }
   }


   /**
    * Card showing details of the computer, the server and the profiled database as an HTML table.
    */
   private class ServerPanel extends ReportPanel
   {
      private ServerPanel()
      {
         super();
      }


      @Override
      protected void refresh()
      {
         // A null machine name is treated as no server information: a message is shown and the
         // status label is left as it was.
         ServerInfo serverInfo = _operations.getServerInfo();
         if (serverInfo.machineName == null)
         {
            // Server info not found.
            _editor.setText(BUNDLE.get("ANALYSIS_TAB_SERVER_NO_INFO"));
            return;
         }
         
         _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SERVER_DATA_COLLECTED_LABEL",
            _dateFormatter.format(serverInfo.timestamp)));

         // Builds a two-column HTML table of label/value rows grouped under three headings.
         StringBuilder buffer = new StringBuilder();

         // Style header
         buffer.append("<html><head><style type=\"text/css\">>\n");
         buffer.append("<!--\n");
         buffer.append("h2 { margin-top:0pt;margin-bottom:0pt;color:#003399;font-weight:normal;font-size:120%; }\n");
         buffer.append("body { padding:5pt; }\n");
         buffer.append("td { padding-top:0;padding-bottom:0; }\n");
         buffer.append("-->\n");
         buffer.append("</style></head><body>");

         // Computer information
         buffer.append("<table>");
         buffer.append("<tr><td colspan=2><h2 style='margin-top:0'>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SERVER_COMPUTER_TITLE"))).append("</h2></td></tr>");
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_COMPUTER_NAME", serverInfo.machineName);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_OPERATING_SYSTEM", serverInfo.operatingSystem);
         // Architecture text is mapped case-insensitively: "x86" becomes the 32-bit label,
         // "x86_64" the 64-bit label, anything else is shown verbatim, and null becomes an empty
         // cell.
         String bitWidth;
         if (serverInfo.cpuArchitecture != null)
         {
            if (serverInfo.cpuArchitecture.equalsIgnoreCase("x86"))
               bitWidth = BUNDLE.get("ANALYSIS_TAB_SERVER_32_BIT");
            else if (serverInfo.cpuArchitecture.equalsIgnoreCase("x86_64"))
               bitWidth = BUNDLE.get("ANALYSIS_TAB_SERVER_64_BIT");
            else
               bitWidth = serverInfo.cpuArchitecture;
         }
         else
            bitWidth = "";
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_CPU_ARCHITECTURE", bitWidth);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_PHYSICAL_PROCESSORS", serverInfo.numPhysicalProcessors);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_LOGICAL_PROCESSORS", serverInfo.numLogicalProcessors);
         
         // Blank line
         buffer.append("<tr><td></td><td></td></tr>");

         // Server information
         buffer.append("<tr><td colspan=2><h2>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SERVER_SQLA_TITLE"))).append("</h2></td></tr>");
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_SERVER_NAME", serverInfo.serverName);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_SERVER_VERSION", serverInfo.serverVersion);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_SERVER_EDITION", serverInfo.serverEdition);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_IS_NETWORK_SERVER", serverInfo.isNetworkServer);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_COMMAND_LINE", serverInfo.commandLine);
         if (serverInfo.softwareArchitecture != null)
         {
            if (serverInfo.softwareArchitecture.equalsIgnoreCase("x86"))
               bitWidth = BUNDLE.get("ANALYSIS_TAB_SERVER_32_BIT");
            else if (serverInfo.softwareArchitecture.equalsIgnoreCase("x86_64"))
               bitWidth = BUNDLE.get("ANALYSIS_TAB_SERVER_64_BIT");
            else
               bitWidth = serverInfo.softwareArchitecture;
         }
         else
            bitWidth = "";
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_SOFTWARE_ARCHITECTURE", bitWidth);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_LANGUAGE", serverInfo.serverLanguage);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_START_TIME", serverInfo.startTime);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_TEMPORARY_DIRECTORY", serverInfo.tempDir);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_PHYSICAL_PROCESSORS_USED", serverInfo.numPhysicalProcessorsUsed);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_LOGICAL_PROCESSORS_USED", serverInfo.numLogicalProcessorsUsed);
         // Multiprogramming rows appear only when the server reported that value.
         if (serverInfo.autoMultiprogrammingLevel != null)
            addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_AUTO_MULTIPROGRAMMING_LEVEL", serverInfo.autoMultiprogrammingLevel);
         if (serverInfo.currentMultiprogrammingLevel != null)
            addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_CURRENT_MULTIPROGRAMMING_LEVEL", serverInfo.currentMultiprogrammingLevel);
         if (serverInfo.minMultiprogrammingLevel != null)
            addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_MIN_MULTIPROGRAMMING_LEVEL", serverInfo.minMultiprogrammingLevel);
         if (serverInfo.maxMultiprogrammingLevel != null)
            addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_MAX_MULTIPROGRAMMING_LEVEL", serverInfo.maxMultiprogrammingLevel);
         
         // The row shows how many databases the server reported as running.
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_RUNNING_DATABASES", Integer.toString(serverInfo.databases.size()));

         // Blank line
         buffer.append("<tr><td></td><td></td></tr>");

         // Database information
         buffer.append("<tr><td colspan=2><h2>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SERVER_PROFILED_DB_TITLE"))).append("</h2></td></tr>");
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DATABASE_NAME", serverInfo.dbName);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DATABASE_FILE_NAME", serverInfo.dbFileName);
         // The byte count goes through Operation.formatFileSize before display.
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DATABASE_FILE_SIZE", Operation.formatFileSize(serverInfo.dbFileSize));
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_LOG_FILE", serverInfo.logFileName);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_PAGE_SIZE", Integer.toString(serverInfo.pageSize));
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DRIVE_BUS", serverInfo.driveBus);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DRIVE_MODEL", serverInfo.driveModel);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_DRIVE_TYPE", serverInfo.driveType);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_CHAR_CHARSET", serverInfo.charCharset);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_NCHAR_CHARSET", serverInfo.ncharCharset);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_CASE_SENSITIVE", serverInfo.caseSensitive);
         addHTMLTableRow(buffer, "ANALYSIS_TAB_SERVER_ACCENT_SENSITIVE", serverInfo.accentSensitive);

         buffer.append("</table>");
         buffer.append("</body></html>");
         _editor.setText(buffer.toString());
         // Puts the caret at the start so the report is shown from the top after each refresh.
         _editor.setCaretPosition(0);
      }


      /**
       * Both the localized label and the value are escaped; a null value yields an empty cell.
       */
      private void addHTMLTableRow(StringBuilder buffer, String key, String value)
      {
         buffer.append("<tr><td>").append(escapeHTML(BUNDLE.get(key))).append("</td><td>");
         buffer.append((value != null) ? escapeHTML(value) : "").append("</td></tr>");
      }


      /**
       * Null-safe escape: null becomes an empty string.
       */
      private String escapeHTML(String s)
      {
         return (s != null) ? HTMLUtil.escape(s) : "";
      }
   }


   /**
    * Runs a fixed list of questions against the profile and shows each as a collapsible section.
    * Each question's HTML is cached in _htmlFragments, so expanding, collapsing or re-running one
    * question rebuilds the page without analysing the others again. Links in the page carry
    * commands as key/value parameters decoded in hyperlinkUpdate.
    */
   private class SummaryPanel extends ReportPanel implements HyperlinkListener
   {
      /**
       * Each question is built with its own array index, which also appears in its toggle and
       * config links; the numbers must match the positions.
       */
      private FAQ[] _questions =
      {
         new FAQOverview(0),
         new FAQBlocking(1),
         new FAQHardwareBound(2),
         new FAQWorkerBound(3),
         new FAQNonDefaultProperties(4),
         new FAQReducedPerformanceIntervals(5)
      };

      /**
       * Parallel to _questions: heading bar plus result HTML from the latest analysis of each
       * question.
       */
      private String[] _htmlFragments;
      private HypertextButton _refreshButton;
      /**
       * Logging end time of the last live analysis; -1 means none has run while connected.
       */
      private long _analysisTime;
      /**
       * Every 5 seconds updates the "analysis performed ... ago" label; started by the first live
       * refresh.
       */
      private Timer _timer;

      SummaryPanel()
      {
         super();

         _htmlFragments = new String[_questions.length];
         _analysisTime = -1;

         _refreshButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_SUMMARY_REFRESH_BUTTON"));
         _refreshButton.setFont(_editorLabel.getFont());
         _refreshButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               refresh();
            }
         });
         // Grid columns 101 and 102 put the separator and refresh button to the right of the
         // status label at column 100.
         add(_refreshButton, new GridBagConstraints(102, 0, 1, 1,
            0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
         JLabel separatorLabel = new JLabel("|");
         separatorLabel.setFont(_editorLabel.getFont());
         separatorLabel.setForeground(SystemColor.darkGray);
         add(separatorLabel, new GridBagConstraints(101, 0, 1, 1,
            0, 0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 2, 2, 2), 0, 0));

         // Clicks and hovers on links in the report arrive at hyperlinkUpdate.
         _editor.addHyperlinkListener(this);
         
         _timer = new Timer(5000, new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               updateEditorLabelText();
            }
         });
      }


      /**
       * Three label states: no source, or live but never analysed, gives no analysis; live and
       * analysed gives the age; not connected gives the final-analysis text.
       */
      private void updateEditorLabelText()
      {
         if (_operations == null)
            _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_NO_ANALYSIS"));
         else if (_operations.isConnected())
         {
            if (_analysisTime == -1)
               _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_NO_ANALYSIS"));
            else
            {
               // Age is the wall clock minus the analysis timestamp; for example 70000 minus 10000
               // passes 60000 to formatElapsedTime.
               long age = System.currentTimeMillis() - _analysisTime;
               _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_ANALYSIS_PERFORMED_LABEL", Operation.formatElapsedTime(age)));
            }
         }
         else
            _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_FINAL_ANALYSIS"));
      }


      /**
       * With no source or no operations, only messages are shown. Otherwise every question is
       * re-analysed and the page rebuilt; during a live session the timestamp, timer and refresh
       * button are updated first, and after it ends the button is disabled because the data no
       * longer changes.
       */
      @Override
      protected void refresh()
      {
         if (_operations == null || _operations.getOperationCount() == 0)
         {
            _editor.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_NO_OPERATIONS"));
            _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_NO_ANALYSIS"));
            return;
         }

         // The window is found through the component hierarchy, so this requires the panel to be
         // inside a ServerLogWindow.
         final ServerLogWindow serverLogWindow = (ServerLogWindow)SwingUtilities.getWindowAncestor(this);
         if (_operations.isConnected())
         {
            _analysisTime = serverLogWindow.getLoggingEndTime();
            if (!_timer.isRunning())
               _timer.start();
            _refreshButton.setEnabled(true);
         }
         else
            _refreshButton.setEnabled(false);
         updateEditorLabelText();

         // Do the analysis.
         for (int i = 0; i < _questions.length; i++)
         {
            _questions[i].performAnalysis(serverLogWindow, _operations);
            _htmlFragments[i] = _questions[i].getHyperlinkBarHTML() + _questions[i].getHTMLResult(serverLogWindow, _operations);
         }

         // Display the results.
         setEditorTextFromAnalysis(serverLogWindow);
      }


      /**
       * Rebuilds the whole page from cached fragments and collapse state. The scroll position is
       * saved first and restored in a later event, after the new document has been laid out, so
       * expanding or collapsing does not jump back to the top.
       */
      private void setEditorTextFromAnalysis(ServerLogWindow serverLogWindow)
      {
         int originalScrollBarValue = _scrollPane.getVerticalScrollBar().getValue();
         
         StringBuilder buffer = new StringBuilder();

         // Alpha is masked off and the 24-bit value written as six hex digits; for example
         // 0xFFECE9D8 becomes #ece9d8.
         int bkRGB = SystemColor.control.getRGB();
         String bkColor = String.format("#%06x", bkRGB & 0xFFFFFF);
         int fgRGB = HypertextButton.getDefaultColor().getRGB();
         String fgColor = String.format("#%06x", fgRGB & 0xFFFFFF);

         // Style header
         buffer.append("<html><head><style type=\"text/css\">>\n");
         buffer.append("<!--\n");
         buffer.append("h2 { margin-top:0pt;margin-bottom:0pt;color:#003399;font-weight:normal;font-size:120%; }\n");
         buffer.append("body { padding:5pt; }\n");
         buffer.append("td { padding-top:0;padding-bottom:0; }\n");
         buffer.append("a { color:" + fgColor + "; }\n");
         buffer.append(".FirstParagraph { margin-top:2pt; }\n");
         buffer.append(".Tile { background-color:" + bkColor + "; border-width:1px; border-color:gray;border-style:solid;margin-top:5px;padding:5pt; }\n");
         buffer.append(".Action { font-size:100%; }\n");
         buffer.append(".ActionSeparator { font-size:80%; color:#606060; }\n");
         buffer.append("-->\n");
         buffer.append("</style></head><body>");

         // Show questions.
         for (int i = 0; i < _questions.length; i++)
         {
            FAQ question = _questions[i];
            buffer.append("<h2>");
            
            // Is question collapsed or expanded?
            URL imageURL;
            String linkTarget;
            // Both the arrow icon and the title link to the same toggle URL, whose X parameter is
            // the index plus ".expand" or ".collapse", for example "2.expand".
            if (question.isCollapsed())
            {
               // Icons are loaded as class-path resources and referenced by URL inside the HTML.
               imageURL = this.getClass().getClassLoader().getResource("com/sybase/asa/common/collapsed16.png");
               linkTarget = FAQ.buildURL("X", Integer.toString(i) + ".expand");
            }
            else
            {
               imageURL = this.getClass().getClassLoader().getResource("com/sybase/asa/common/expanded16.png");
               linkTarget = FAQ.buildURL("X", Integer.toString(i) + ".collapse");
            }
            buffer.append("<a href='" + linkTarget + "'><img border='0' src='" + imageURL.toString() + "'></img></a>" + "&nbsp;");

            // Display question
            buffer.append("<a href='" + linkTarget + "' style='text-decoration:none;color:#003399;'>")
               .append(HTMLUtil.escape(question.getTitle()))
               .append("</a>");

            // Configurable?
            if (_questions[i].isConfigurable())
            {
               imageURL = this.getClass().getClassLoader().getResource("com/sybase/asa/common/configure16.png");
               linkTarget = FAQ.buildURL("config", Integer.toString(i));
               buffer.append("&nbsp;<a href='" + linkTarget + "'><img border='0' src='" + imageURL.toString() + "'></img></a>");
            }
            
            buffer.append("</h2>");
            
            // Collapsed questions show only their heading; the cached fragment is added just for
            // expanded ones.
            if (!question.isCollapsed())
            {
               buffer.append("<div style='margin-left:20px;margin-bottom:30pt;'>");

               // Analysis result
               buffer.append(_htmlFragments[i]);
               buffer.append("</div>");
            }
         }

         // End HTML
         buffer.append("</body></html>");
         _editor.setText(buffer.toString());
         
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               _scrollPane.getVerticalScrollBar().setValue(originalScrollBarValue);
            }
         });
      }


      /**
       * The link's description is parsed into a flat list alternating key and value. Hover over a
       * config link shows a tooltip, leaving any link clears it, and activation runs the commands
       * the link carries.
       */
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
         // Check for null URL
         String urlString = e.getDescription();
         if (urlString == null)
            return;

         // Parse out the query
         ArrayList<String> parms = FAQ.parseURL(e.getDescription());

         // Which event is this?
         if (e.getEventType() == HyperlinkEvent.EventType.ENTERED)
         {
            if (getHyperlinkParm(parms, "config") != null)
               _editor.setToolTipText(BUNDLE.get("ANALYSIS_TAB_SUMMARY_CONFIGURE_TOOLTIP"));
         }
         else if (e.getEventType() == HyperlinkEvent.EventType.EXITED)
         {
            _editor.setToolTipText(null);
         }
         else if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         {
            final ServerLogWindow serverLogWindow = (ServerLogWindow)SwingUtilities.getWindowAncestor(this);

            String parm;
            
            // Is this a configuration URL?
            parm = getHyperlinkParm(parms, "config");
            // A config link opens that question's settings; if configure returns true the question
            // is re-analysed. A malformed index is ignored, and no other command in the link is
            // run.
            if (parm != null)
            {
               try
               {
                  int questionIndex = Integer.parseInt(parm);
                  if (_questions[questionIndex].configure(serverLogWindow))
                     refreshOneQuestion(serverLogWindow, questionIndex);
               }
               catch (NumberFormatException exc)
               {
               }
               return;
            }
            
            // If the URL has a tab name, switch to that tab.
            parm = getHyperlinkParm(parms, "tab");
            // Only the value "operations" switches tabs.
            if (parm != null && parm.equals("operations"))
               serverLogWindow.selectOperationsTab();

            // Every activated link that reaches here, including expand/collapse links, sets the
            // filter from its filter parameter or clears it when there is none.
            parm = getHyperlinkParm(parms, "filter");
            if (parm != null)
               serverLogWindow.setFilterExpression(parm);
            else
               serverLogWindow.setFilterExpression(null);

            // If the URL has an interval, set the time interval filter.
            parm = getHyperlinkParm(parms, "interval");
            // The interval value is "start,end"; for example "1000,5000" calls
            // setServerLoadTimeInterval(1000, 5000). Non-numeric parts are ignored.
            if (parm != null)
            {
               int i = parm.indexOf(',');
               try
               {
                  serverLogWindow.setServerLoadTimeInterval(
                     Long.parseLong(parm.substring(0, i)), 
                     Long.parseLong(parm.substring(i + 1)));
               }
               catch (NumberFormatException exc)
               {
               }
            }
            else if (parm == null && getHyperlinkParm(parms, "filter") != null)
               serverLogWindow.setServerLoadTimeInterval(-1, -1);

            // If the URL has a Server Load graph preset, load that preset.
            parm = getHyperlinkParm(parms, "selectGraphPreset");
            if (parm != null)
            {
               // Two preset names are recognised; any other value is ignored.
               if (parm.equals("presetServerRequests"))
                  serverLogWindow.setServerLoadGraphPreset(TimelinePanel.PresetType.SERVER_REQUESTS);
               else if (parm.equals("presetCPUDiskNetwork"))
                  serverLogWindow.setServerLoadGraphPreset(TimelinePanel.PresetType.CPU_DISK_NETWORK);
            }
            
            // If the URL has a profile index, change the selection in the profiling tab.
            parm = getHyperlinkParm(parms, "selectProfile");
            if (parm != null)
            {
               try
               {
                  // Non-numeric profile indices are ignored.
                  serverLogWindow.selectStatementProfile(Integer.parseInt(parm));
               }
               catch (NumberFormatException exc)
               {
               }
            }
            
            // If the URL has anything else in it, try each question to see if they'll handle it
            parm = getHyperlinkParm(parms, "X");
            // The X value is offered to each question in order; the first that accepts it is
            // re-analysed and the page redrawn, and the search stops there.
            if (parm != null)
            {
               for (int questionIndex = 0; questionIndex < _questions.length; questionIndex++)
               {
                  if (!_questions[questionIndex].handleHyperlink(serverLogWindow, parm))
                     continue;
                  refreshOneQuestion(serverLogWindow, questionIndex);
                  return;
               }
            }
         }   
      }


      /**
       * Re-analyses one question and rebuilds the page; the other questions keep their cached
       * HTML.
       */
      private void refreshOneQuestion(ServerLogWindow serverLogWindow, int questionIndex)
      {
         // Redo the analysis.
         _questions[questionIndex].performAnalysis(serverLogWindow, _operations);
         _htmlFragments[questionIndex] = _questions[questionIndex].getHyperlinkBarHTML() + _questions[questionIndex].getHTMLResult(serverLogWindow, _operations);
         setEditorTextFromAnalysis(serverLogWindow);
      }


      /**
       * Keys sit at even positions and values at the following odd position; the first matching
       * key wins. Example: [tab, operations, filter, f] with key filter returns f.
       */
      private String getHyperlinkParm(ArrayList<String> parms, String key)
      {
         for (int i = 0; i < parms.size(); i += 2)
         {
            if (parms.get(i).equals(key))
               return parms.get(i + 1);
         }
         return null;
      }
   }


   /**
    * Shows statements from the SPS processor in a sortable table over a details pane for the
    * selected statement and its plans. The panel listens to the processor, so notifySPSDataChanged
    * rebuilds everything, and it inherits a cloak overlay that covers it when the server or
    * database lacks the feature.
    */
   private class StatementPerformanceSummaryPanel extends BasePanel implements HyperlinkListener, ListSelectionListener, StmtPerfSummaryProcessor.Listener
   {
      /**
       * Replaced on every refresh; model row indices of the table index into this array.
       */
      private StmtPerfSummaryProcessor.StatementData[] _statements;
      /**
       * Plans of the statement shown in the details pane; plan links carry an index into this
       * array.
       */
      private StmtPerfSummaryProcessor.PlanData[] _plans;
      private HypertextButton _refreshButton;
      /**
       * Logging end time of the last live refresh; -1 means none yet.
       */
      private long _refreshTime = -1;
      private Timer _timer;
      private JLabel _summaryLabel;
      private SybTable _table;
      /**
       * Makes refresh apply the descending total-time sort only the first time it builds a model.
       */
      private boolean _setDefaultSortingColumn = true;
      private SybRowHeader _rowHeader;
      private JScrollPane _tableScrollPane;
      private JLabel _editorLabel;
      private JEditorPane _editor;
      private JScrollPane _editorScrollPane;
      private JSplitPane _splitPane;

      StatementPerformanceSummaryPanel()
      {
         super();

         // Every 5 seconds updates the data-age label; started by a live refresh, stopped when not
         // connected.
         _timer = new Timer(5000, new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               updateSummaryLabelText();
            }
         });

         // Read-only table whose header cannot reorder columns, because the renderer below tests
         // the view column index.
         _table = new CopyableTable()
         {
            @Override
            public boolean isCellEditable(int row, int column)
            {
               return false;
            }


            @Override
            public void setTableHeader(JTableHeader tableHeader)
            {
               super.setTableHeader(tableHeader);
               tableHeader.setReorderingAllowed(false);
            }
         };

         _table.setGridColor(SystemColor.controlShadow);
         _table.setDragEnabled(false);
         _table.getSelectionModel().addListSelectionListener(this);
         // With automatic sorters, each setModel in refresh installs a new sorter for the new
         // model.
         _table.setAutoCreateRowSorter(true);

         // Every row counts as matching the filter. Column 1, total time, holds a Double that is
         // multiplied by 1000 into the long Operation.formatElapsedTime takes; for example 2.5
         // becomes 2500.
         DefaultTableCellRenderer renderer = new HighlightingTableRenderer(_serverLogWindow)
         {
            protected boolean modelValueMatchesFilter(JTable table, int modelRow, ParsedFilter searchFilter)
            {
               return true;
            }


            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
            {
               // The superclass call sets colours, font and default text before column 1's text is
               // replaced.
               super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
               
               if (column == 1 && value instanceof Double)
                  setText(Operation.formatElapsedTime((long)(1000 * (Double)value)));

               return this;
            }
         };

         _table.setDefaultRenderer(String.class, renderer);
         _table.setDefaultRenderer(Double.class, renderer);
         _table.setDefaultRenderer(Integer.class, renderer);
         
         // A sample cell "X" is rendered to measure the renderer's preferred height, and the row
         // height is raised if it is smaller.
         renderer.getTableCellRendererComponent(_table, "X", false, false, 0, 0);
         Dimension size = renderer.getPreferredSize();
         if (_table.getRowHeight() < size.height)
            _table.setRowHeight(size.height);

         // Four tooltips, one per column, in the same order as the column names built in refresh.
         _table.setTableHeader(new ToolTipTableHeader(_table.getColumnModel(), new String[]
         {
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_TOOLTIP"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_TOTAL_TIME_TOOLTIP"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_INVOCATIONS_TOOLTIP"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_NUM_PLANS_TOOLTIP"),
         }));

         _tableScrollPane = new JScrollPane(_table);
         // Row header beside the table in its scroll pane.
         _rowHeader = new SybRowHeader(_table);
         _tableScrollPane.setRowHeaderView(_rowHeader);

         // Title at column 0, then the status label at column 100 with weight 1 pushing it right,
         // the separator at 101 and the refresh button at 103.
         JPanel tablePanel = new JPanel(new GridBagLayout());
         tablePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         JLabel tableLabel = new JLabel(BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENTS_LABEL"));
         Font font = tableLabel.getFont();
         Font biggerFont = font.deriveFont(font.getSize2D() + 2);
         tableLabel.setFont(biggerFont);
         tablePanel.add(tableLabel, new GridBagConstraints(0, 0, 1, 1,
            0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));

         _summaryLabel = new SybLabel(" ");
         Font summaryFont = _summaryLabel.getFont();
         Font smallFont = summaryFont.deriveFont(Font.PLAIN, summaryFont.getSize2D() - 1);
         _summaryLabel.setFont(smallFont);
         _summaryLabel.setForeground(Color.GRAY);
         tablePanel.add(_summaryLabel, new GridBagConstraints(100, 0, 1, 1,
            1.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
         JLabel separatorLabel = new JLabel("|");
         separatorLabel.setFont(_summaryLabel.getFont());
         separatorLabel.setForeground(SystemColor.darkGray);
         tablePanel.add(separatorLabel, new GridBagConstraints(101, 0, 1, 1,
            0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 2, 2, 2), 0, 0));
         _refreshButton = new HypertextButton(BUNDLE.get("ANALYSIS_TAB_SUMMARY_REFRESH_BUTTON"));
         _refreshButton.setFont(_summaryLabel.getFont());
         _refreshButton.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // The button stays disabled until the next live refresh re-enables it, which keeps
               // repeated requests from being sent while one is pending.
               _refreshButton.setEnabled(false);
               _serverLogWindow.requestSPSRefresh();
            }
         });
         tablePanel.add(_refreshButton, new GridBagConstraints(103, 0, 1, 1,
            0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));

         // Row 10 spanning all columns holds the table and takes all spare space.
         tablePanel.add(_tableScrollPane, new GridBagConstraints(0, 10, 0, 1,
            1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

         // Details
         _editor = new JEditorPane("text/html", "");
         _editor.setEditable(false);
         _editor.setMargin(new Insets(2, 2, 2, 2));
         _editor.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
         _editor.addHyperlinkListener(this);
         _editorScrollPane = new JScrollPane(_editor);

         JPanel detailsPanel = new JPanel(new GridBagLayout());
         detailsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         _editorLabel = new JLabel(" ");
         _editorLabel.setFont(biggerFont);
         detailsPanel.add(_editorLabel, new GridBagConstraints(0, 0, 1, 1,
            0, 0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0));
         detailsPanel.add(_editorScrollPane, new GridBagConstraints(0, 10, 1, 1,
            1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

         // --- Split pane
         _splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tablePanel, detailsPanel);
         // The split pane fills this layered pane at the default layer, under the cloak.
         add(_splitPane, new GridBagConstraints(0, 0, 0, 0,
            1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

         // Arrow keys are disabled in the details editor, as in ReportPanel.
         Action disabledAction = new AbstractAction()
         {
            public void actionPerformed(ActionEvent e) {}
         };
         disabledAction.setEnabled(false);

         // Disable scrolling with up / down arrows
         ActionMap actionMap = _editor.getActionMap();
         String[] actionNames = {"caret-up","caret-down"};
         for (String actionName : actionNames)
            actionMap.put(actionName, disabledAction);

         // On first showing, the divider is placed at the saved pixel position, or at one third
         // when the saved value is -1; the listener then removes itself so later showings keep the
         // user's divider.
         addComponentListener(new ComponentAdapter()
         {
            public void componentShown(ComponentEvent e)
            {
               int savedPos = Preferences.getInteger("analysisSPSSplitPanePos");
               if (savedPos != -1)
                  _splitPane.setDividerLocation(savedPos);
               else
                  _splitPane.setDividerLocation(0.33);
               StatementPerformanceSummaryPanel.this.removeComponentListener(this);
            }
         });
      }


      /**
       * Same three-state logic as the summary label: no data, data age while live, final data
       * after.
       */
      private void updateSummaryLabelText()
      {
         if (_operations == null)
            _summaryLabel.setText(BUNDLE.get("ANALYSIS_TAB_SPS_NO_DATA"));
         else if (_operations.isConnected())
         {
            if (_refreshTime == -1)
               _summaryLabel.setText(BUNDLE.get("ANALYSIS_TAB_SPS_NO_DATA"));
            else
            {
               long age = System.currentTimeMillis() - _refreshTime;
               _summaryLabel.setText(BUNDLE.get("ANALYSIS_TAB_SPS_DATA_AGE", Operation.formatElapsedTime(age)));
            }
         }
         else
            _summaryLabel.setText(BUNDLE.get("ANALYSIS_TAB_SPS_FINAL_DATA"));
      }


      /**
       * The link description is a plan index into _plans; its plan text is fetched by hash and
       * shown in a plan window, or a warning appears when none is stored. Non-numeric descriptions
       * are ignored.
       */
      public void hyperlinkUpdate(HyperlinkEvent e)
      {
         if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
         {
            String urlString = e.getDescription();
            try
            {
               int i = Integer.valueOf(urlString);
               String planText = _operations.getStatementPerformanceSummaryProcessor().getPlanText(_plans[i].planHash);
               if (planText != null)
                  SAPlanFrame.show(_serverLogWindow, planText);
               else
                  SybOptionPane.showMessageDialog(_serverLogWindow, BUNDLE.get("ANALYSIS_TAB_SPS_ERR_NO_PLAN"),
                     BUNDLE.get("ANALYSIS_TAB_SPS_ERROR_TITLE"), JOptionPane.WARNING_MESSAGE);
            }
            catch (NumberFormatException nfe)
            {
            }
         }
      }


      public void valueChanged(ListSelectionEvent evt)
      {
         // Selection can be empty during model changes; nothing is done then.
         int selectedRow = _table.getSelectedRow();
         if (selectedRow == -1)
            return;

         // Data rows were built in the same order as _statements, so the model row indexes it
         // directly; the label uses the view row plus one, the number the user sees.
         int rowIndex = _table.convertRowIndexToModel(selectedRow);
         StmtPerfSummaryProcessor.StatementData stmt = _statements[rowIndex];

         _editorLabel.setText(BUNDLE.get("ANALYSIS_TAB_SPS_DETAILS_FOR_STATEMENT", selectedRow + 1));

         int bkRGB = SystemColor.control.getRGB();
         String bkColor = String.format("#%06x", bkRGB & 0xFFFFFF);

         StringBuilder buffer = new StringBuilder();

         // HTML header
         buffer.append("<html><head><style type=\"text/css\">>\n");
         buffer.append("<!--\n");
         buffer.append("body { padding:5pt; }\n");
         buffer.append("h2 { margin-top:0pt;margin-bottom:0pt;color:#003399;font-weight:normal;font-size:120%; }\n");
         buffer.append("td { padding-top:0;padding-bottom:0; }\n");
         buffer.append(".stmtText { background-color:" + bkColor + "; border-width:1px; border-color:gray;border-style:solid;margin-top:5px;margin-bottom:20px;padding:5pt; }\n");
         buffer.append(".planData {margin-bottom:20px;}\n");
         buffer.append("-->\n");
         buffer.append("</style></head><body>\n");

         // Statement text
         if (stmt.sql != null)
         {
            // Count the number of lines.
            int i = 0;
            int lineCount = 1;
            while (i < stmt.sql.length() && lineCount <= 5)
            {
               if (stmt.sql.charAt(i) == '\n')
                  lineCount++;
               i++;
            }

            buffer.append("<div class='stmtText'>");
            buffer.append("<h2>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_TEXT_HEADER"))).append("</h2>");
            if (lineCount < 6)
               buffer.append("<pre>").append(HTMLUtil.escape(stmt.sql)).append("</pre>");
            else
               buffer.append("<textarea readonly rows=5 cols=500>").append(HTMLUtil.escape(stmt.sql)).append("</textarea>");
            buffer.append("</div>");
         }

         // Plan information
         _plans = stmt.getPlans();
         // Builds one table per plan; the first is labelled slowest and the last fastest when
         // there is more than one, purely by array position.
         for (int i = 0; i < _plans.length; i++)
         {
            StmtPerfSummaryProcessor.PlanData plan = _plans[i];
            buffer.append("<div class='planData'>");
            buffer.append("<table>");

            // Heading
            buffer.append("<tr>");
            buffer.append("<td>");
            buffer.append("<h2>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SPS_PLAN_HEADER", i + 1)));
            if (_plans.length > 1)
            {
               if (i == 0)
                  buffer.append(' ').append("(Slowest)");
               else if (i == _plans.length - 1)
                  buffer.append(' ').append("(Fastest)");
            }
            buffer.append("</h2>");
            buffer.append("</td>");
            buffer.append("<td>");
            // The href is the plan's array index, read back by hyperlinkUpdate.
            buffer.append("<a href='").append(Integer.toString(i)).append("'>").append(HTMLUtil.escape(BUNDLE.get("ANALYSIS_TAB_SPS_SHOW_PLAN_HYPERLINK"))).append("</a>");
            buffer.append("</td>");
            buffer.append("</tr>");

            // First row
            NumberFormat format = NumberFormat.getInstance();
            buffer.append("<tr>");
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_EXECUTION_COUNT_LABEL", format.format(plan.numExec));
            addSpacerColumn(buffer);
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_PLAN_LAST_USED_TIME", formatUTCTimeAsLocalTime(plan.lastUpdatedUTC));
            buffer.append("</tr>");

            // Second row
            buffer.append("<tr>");
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_ROW_COUNT_LABEL", format.format(plan.totalNumRows));
            buffer.append("</tr>");
            
            addSpacerRow(buffer);

            // Third row
            buffer.append("<tr>");
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_TOTAL_EXECUTION_TIME_LABEL", formatElapsedTime(plan.totalExec));
            addSpacerColumn(buffer);
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_TOTAL_BLOCKED_TIME_LABEL", formatElapsedTime(plan.totalBlocking));
            buffer.append("</tr>");

            // Fourth row
            buffer.append("<tr>");
            // Averages divide totals by execution count; for example a total of 6.0 over 4
            // executions gives 1.5 before scaling for display.
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_AVG_EXECUTION_TIME_LABEL", formatElapsedTime(plan.totalExec / plan.numExec));
            addSpacerColumn(buffer);
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_AVG_BLOCKED_TIME_LABEL", formatElapsedTime(plan.totalBlocking / plan.numExec));
            buffer.append("</tr>");

            // Fifth row
            buffer.append("<tr>");
            // Maximum time and when it happened are combined into one localized value.
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_MAX_EXECUTION_TIME_LABEL", BUNDLE.get("ANALYSIS_TAB_SPS_MAX_EXECUTION_TIME_VALUE",
               formatElapsedTime(plan.maxExec), formatUTCTimeAsLocalTime(plan.maxExecUpdatedUTC)));
            addSpacerColumn(buffer);
            addLabelAndValue(buffer, "ANALYSIS_TAB_SPS_MAX_BLOCKED_TIME_LABEL", formatElapsedTime(plan.maxBlocking));
            buffer.append("</tr>");

            buffer.append("</table>");
            buffer.append("</div>");
         }
         
         buffer.append("</body></html>");
         _editor.setText(buffer.toString());

         // Scrolls to the top in a later event so it applies after the new document is laid out.
         SwingUtilities.invokeLater(new Runnable()
         {
            public void run()
            {
               _editorScrollPane.getVerticalScrollBar().setValue(0);
            }
         });
      }


      /**
       * Non-negative values are returned as decimal text; a negative value has Long.MAX_VALUE
       * added in BigInteger arithmetic, so -1 gives 9223372036854775806.
       */
      private String formatLongAsUnsigned(long value)
      {
         String result = Long.toString(value);
         if (value >= 0)
            return result;
         return new BigInteger(result).add(new BigInteger(Long.toString(Long.MAX_VALUE))).toString();
      }


      /**
       * Shifts the time by the default zone's raw offset, which excludes daylight saving; for
       * example a zone one hour ahead adds 3600000 before formatting relative to now.
       */
      private String formatUTCTimeAsLocalTime(long utcTime)
      {
         utcTime += TimeZone.getDefault().getRawOffset();
         return Operation.formatExecutionDate(System.currentTimeMillis(), utcTime);
      }
      
      
      private void addSpacerColumn(StringBuilder buffer)
      {
         // Two non-breaking spaces separate the left and right label/value pairs.
         buffer.append("<td>&nbsp;&nbsp;</td>");
      }


      private void addSpacerRow(StringBuilder buffer)
      {
         buffer.append("<tr><td>&nbsp;</td></tr>");
      }


      /**
       * Both the localized label and the value are HTML-escaped.
       */
      private void addLabelAndValue(StringBuilder buffer, String label, String value)
      {
         buffer.append("<td>").append(HTMLUtil.escape(BUNDLE.get(label))).append("</td>");
         buffer.append("<td>").append(HTMLUtil.escape(value)).append("</td>");
      }


      /**
       * Scales a double by 1000 and truncates it to the long Operation.formatElapsedTime takes;
       * 0.0015 becomes 1.
       */
      private String formatElapsedTime(double exec)
      {
         return Operation.formatElapsedTime((long)(exec * 1000));
      }


      /**
       * Re-registers with the processor, updates the live/final state, decides whether to cloak
       * the panel, then builds a new table model from the processor's statements and selects the
       * first row so the details pane fills. It does nothing when there is no source.
       */
      public void refresh()
      {
         if (_operations == null)
            return;
         
         StmtPerfSummaryProcessor spsProcessor = _operations.getStatementPerformanceSummaryProcessor();
         // Removing before adding keeps exactly one registration even though refresh runs many
         // times, including from notifySPSDataChanged.
         spsProcessor.removeListener(this);
         spsProcessor.addListener(this);

         if (_operations.isConnected())
         {
            _refreshTime = _serverLogWindow.getLoggingEndTime();
            if (!_timer.isRunning())
               _timer.start();
            _refreshButton.setEnabled(true);
         }
         else
         {
            _refreshButton.setEnabled(false);
            _timer.stop();
         }
         updateSummaryLabelText();

         // Determine whether to cloak this panel (i.e. disable it).
         boolean supported = false;
         ServerInfo serverInfo = _operations.getServerInfo();
         String cloakMessage = BUNDLE.get("ANALYSIS_TAB_FEATURE_NOT_SUPPORTED");
         if (serverInfo != null)
         {
            // If the server supports the statement performance summary, hide the cloak.
            supported = ServerLogWindow.serverSupportsSPS(serverInfo.serverVersion);

            // If the database doesn't support the statement performance summary, disable this panel.
            if (supported && _operations.isConnected() && !_serverLogWindow.dbSupportsSPS())
            {
               // Server supports statement performance summary, but the database doesn't support it.
               cloakMessage = BUNDLE.get("ANALYSIS_TAB_FEATURE_NOT_SUPPORTED_BY_DB");
               supported = false;
            }
         }
         if (!supported)
            setCloakMessage(cloakMessage);
         setCloakVisible(!supported);

         // Create data array.
         _statements = spsProcessor.getAllStatements();
         Object[][] data = new Object[_statements.length][4];
         for (int i = 0; i < _statements.length; i++)
         {
            data[i][3] = data[i][2] = data[i][1] = data[i][0] = _statements[i];
         }
         
         Object[] columnNames =
         {
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_COLUMN"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_TOTAL_TIME"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_INVOCATIONS"),
            BUNDLE.get("ANALYSIS_TAB_SPS_STATEMENT_NUM_PLANS"),
         };

         // Create a DefaultTableModel that sorts properly.
         DefaultTableModel model = new DefaultTableModel(data, columnNames)
         {
            // Per-row caches filled on first read; 0 means not yet computed, so a row whose real
            // total is 0 is recomputed on each read.
            private double[] _totalTimes = new double[data.length];
            private long[] _totalInvocations = new long[data.length];


            // Column classes select the renderer and let the sorter compare totals, invocations
            // and plan counts numerically.
            @Override
            public Class<?> getColumnClass(int column)
            {
               if (column == 0)
                  return String.class;
               else if (column == 1)
                  return Double.class;
               else if (column == 2)
                  return Long.class;
               else
                  return Integer.class;
            }


            @Override
            public Object getValueAt(int row, int column)
            {
               // Every cell stores the row's StatementData, so the value for any column starts
               // from it.
               StmtPerfSummaryProcessor.StatementData stmt = (StmtPerfSummaryProcessor.StatementData)super.getValueAt(row, column);
               if (column == 0)
                  return stmt.sql;
               if (column == 1)
               {
                  if (_totalTimes[row] == 0)
                  {
                     double totalTime = 0;
                     for (StmtPerfSummaryProcessor.PlanData plan : stmt.getPlans())
                        totalTime += plan.totalExec;
                     _totalTimes[row] = totalTime;
                  }
                  return _totalTimes[row];
               }
               if (column == 2)
               {
                  if (_totalInvocations[row] == 0)
                  {
                     long totalInvocations = 0;
                     for (StmtPerfSummaryProcessor.PlanData plan : stmt.getPlans())
                        totalInvocations += plan.numExec;
                     _totalInvocations[row] = totalInvocations;
                  }
                  return _totalInvocations[row];
               }
               // Column 3 is the number of plans.
               return stmt.getPlans().length;
            }
         };

         // Populate the table
         _table.setModel(model);

         if (_setDefaultSortingColumn)
         {
            // Sort on time column by default.
            _setDefaultSortingColumn = false;
            ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            sortKeys.add(new RowSorter.SortKey(1, SortOrder.DESCENDING));
            // Total time descending puts the most expensive statements first.
            _table.getRowSorter().setSortKeys(sortKeys);
         }
         
         // Display the details of the first statement.
         if (_statements.length > 0)
            _table.setRowSelectionInterval(0, 0);
         else
            _editor.setText("<html><body></body></html>");
         
         // Fix the layout of the table.
         ServerLogWindow.tableDoLayout(_table, 0);
      }


      /**
       * Any change reported by the processor triggers a full rebuild.
       */
      public void notifySPSDataChanged()
      {
         refresh();
      }
   }


   /**
    * Layered pane that can lay a translucent cloak with a message over its content; hidden by
    * default, shown through setCloakVisible.
    */
   private class BasePanel extends JLayeredPane
   {
      private JPanel _cloakPanel;
      private JLabel _cloakLabel;

      BasePanel()
      {
         setLayout(new GridBagLayout());

         // Fills the whole area with the control colour at alpha 192 of 255, so the content shows
         // faintly through; the panel is non-opaque so Swing paints what lies beneath it first.
         _cloakPanel = new JPanel(new GridBagLayout())
         {
            @Override
            protected void paintComponent(Graphics g)
            {
               super.paintComponent(g);
               
               Color bk = SystemColor.control;
               g.setColor(new Color(bk.getRed(), bk.getGreen(), bk.getBlue(), 192));
               g.fillRect(0, 0, getWidth(), getHeight());
            }
         };
         _cloakPanel.setOpaque(false);
         _cloakPanel.setVisible(false);

         JPanel borderPanel = new JPanel();
         borderPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(SystemColor.controlShadow),
            BorderFactory.createEmptyBorder(10, 10, 10, 10)));
         _cloakLabel = new JLabel(BUNDLE.get("ANALYSIS_TAB_FEATURE_NOT_SUPPORTED"));
         borderPanel.add(_cloakLabel);
         _cloakPanel.add(borderPanel);
         
         // The cloak spans the full area and the message box is centred inside it.
         add(_cloakPanel, new GridBagConstraints(0, 0, 0, 0,
            1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
         // One layer above the default puts the cloak over content that subclasses add at the
         // default layer.
         setLayer(_cloakPanel, DEFAULT_LAYER + 1);
      }
      
      
      /**
       * Sets the text shown in the cloak; visibility is changed separately.
       */
      void setCloakMessage(String message)
      {
         _cloakLabel.setText(message);
      }
      
      
      void setCloakVisible(boolean visible)
      {
         _cloakPanel.setVisible(visible);
      }
   }


   /**
    * Returns false in every case.
    */
   private static boolean _dbgEnabled()
   {
      return false;
   }


   private static void _dumpCounter(String label, long count)
   {
      // Label left-aligned in 40 characters, count right-aligned in 12.
      System.out.printf("%-40s %12d\n", label, count);
   }


   /**
    * A null operation yields -1, so any real length wins the longest-statement comparisons; an
    * unfinished one is measured to _loggingEndTime. Example: start 1000, end 0, logging end 4000
    * gives 3000.
    */
   private long _getLength(Operation operation)
   {
      if (operation == null)
         return -1;

      long startTime = operation.getStartTime();
      long endTime = operation.getEndTime();
      if (endTime == 0)
         endTime = _loggingEndTime;
      return endTime - startTime;
   }


   /**
    * A null interval counts as 0; an open interval, end time 0, is measured to _loggingEndTime.
    */
   private long _getLength(BlockingInterval blockingInterval)
   {
      if (blockingInterval == null)
         return 0;

      long startTime = blockingInterval.startTime;
      long endTime = blockingInterval.endTime;
      if (endTime == 0)
         endTime = _loggingEndTime;
      return endTime - startTime;
   }


   /**
    * Only the three statement-execution types count as statements for counts and longest-statement
    * tracking.
    */
   private static boolean _isStatement(Operation operation)
   {
      if (operation == null)
         return false;
      
      switch (operation.getOperationType())
      {
         case EXECUTE_STATEMENT:
         case EXECUTE_PREPARED_STATEMENT:
         case EXPENSIVE_STATEMENT:
            return true;

         default:
            return false;
      }
   }


   /**
    * Returns null for non-statements and null operations; otherwise reads the SQL through
    * whichever of the three statement classes the operation is.
    */
   private static String _getStatementSQL(Operation operation)
   {
      if (!_isStatement(operation))
         return null;

      if (operation instanceof ExecuteStatementOperation)
         return ((ExecuteStatementOperation)operation).getSQL();
      if (operation instanceof ExecutePreparedStatementOperation)
         return ((ExecutePreparedStatementOperation)operation).getSQL();
      if (operation instanceof ExpensiveStatementOperation)
         return ((ExpensiveStatementOperation)operation).getSQL();
      return null;
   }


   /**
    * Empties both models and the incomplete set and zeroes the logging end. The server panel is
    * refreshed from a present source or cleared; the summary is cleared only without a source,
    * since with one it is rebuilt by the first batch or by profiling events. The repaint timer
    * runs only for a live source.
    */
   private void _resetAnalysis()
   {
      _connectionsTableModel.clear();
      _usersTableModel.clear();
      if (_operations != null)
         _serverPanel.refresh();
      else
      {
         _summaryPanel.clear();
         _serverPanel.clear();
      }
      
      _loggingEndTime = 0;
      _incompleteOperations.clear();
      if (_operations != null && _operations.isConnected())
         _refreshTimer.start();
      else
         _refreshTimer.stop();
      // Runs last so the SPS panel sees the new source; it returns early when there is none.
      _statementPerformanceSummaryPanel.refresh();
   }


   /**
    * Only client connection numbers get a row from connect events.
    */
   private void _initializeClientConnection(int connectionId)
   {
      if (!_isClientConnection(connectionId))
         return;

      _connectionsTableModel._putStatistics(connectionId);
   }


   /**
    * Temporary connections get a row only from DB_EVENT or INTERNAL_SERVER operations; their other
    * operations are counted only if such an operation created the row first.
    */
   private void _initializeTempConnection(Operation operation)
   {
      int connectionId = operation.getConnectionID();
      if (_isClientConnection(connectionId))
         return;

      switch (operation.getOperationType())
      {
         case DB_EVENT:
         case INTERNAL_SERVER:
            _connectionsTableModel._putStatistics(connectionId);
            break;
      }
   }


   /**
    * Example: 999999999 counts as a client connection and 1000000000 as temporary.
    */
   private boolean _isClientConnection(int connectionId)
   {
      // Temporary connections use IDs from 1000000000 up.
      return connectionId < 1000000000;
   }


   /**
    * Null users are skipped here, and empty names inside _putStatistics.
    */
   private void _initializeUser(Operation operation)
   {
      String user = operation.getUser();
      if (user != null)
         _usersTableModel._putStatistics(user, operation.getConnectionID());
   }


   /**
    * Connection -1 is skipped; unregistered connections and users are ignored inside the models,
    * and statements also raise the statement count.
    */
   private void _updateOperationAndStatementCounts(Operation operation)
   {
      int connectionId = operation.getConnectionID();
      String user = operation.getUser();
      boolean isStatement = _isStatement(operation);

      if (connectionId != -1)
      {
         _connectionsTableModel.incrementOperationCount(connectionId);
         if (isStatement)
            _connectionsTableModel.incrementStatementCount(connectionId);
      }

      if (user != null)
      {
         _usersTableModel.incrementOperationCount(user);
         if (isStatement)
            _usersTableModel.incrementStatementCount(user);
      }
   }


   /**
    * A strict greater-than keeps the earlier statement on ties. Against an empty slot, which
    * measures -1, any statement wins; this also runs on updates because running statements grow.
    */
   private void _updateLongestStatements(Operation operation)
   {
      if (!_isStatement(operation))
         return;

      int connectionId = operation.getConnectionID();
      String user = operation.getUser();
      long length = _getLength(operation);

      if (connectionId != -1 && length > _getLength(_connectionsTableModel.getLongestStatement(connectionId)))
         _connectionsTableModel.setLongestStatement(connectionId, operation);

      if (user != null && length > _getLength(_usersTableModel.getLongestStatement(user)))
         _usersTableModel.setLongestStatement(user, operation);
   }


   /**
    * Each non-zero interval is charged as blocked time to this operation's connection and user and
    * as blocking time to the blocker; the blocker connection gets it when its number is positive,
    * and the blocker's user whenever its number is non-zero and the source knows that user.
    */
   private void _updateBlockTimes(Operation operation)
   {
      // Only finished operations may be added here; unfinished ones are counted live from
      // _incompleteOperations.
      assert operation.getEndTime() != 0;

      List<BlockingInterval> blockingIntervals = operation.getBlockingIntervals();

      if (blockingIntervals == null)
         return;
      
      int connectionId = operation.getConnectionID();
      String user = operation.getUser();
      for (BlockingInterval i : blockingIntervals)
      {
         long time;
         if ((time = _getLength(i)) == 0)
            continue;

         if (connectionId != -1)
            _connectionsTableModel.incrementBlockedTime(connectionId, time);

         if (i.blockingConnection > 0)
            _connectionsTableModel.incrementBlockingTime(i.blockingConnection, time);

         if (user != null)
            _usersTableModel.incrementBlockedTime(user, time);

         if (i.blockingConnection != 0)
         {
            String blockingUser = _operations.getUser(i.blockingConnection);
            if (blockingUser != null)
               _usersTableModel.incrementBlockingTime(blockingUser, time);
         }
      }
   }


   /**
    * Does nothing when the card is already shown; otherwise switches, moves focus to the new card
    * and repaints the link bar so the underline follows.
    */
   private void _selectCard(String card)
   {
      if (card.equals(_cardPanel.getSelectedCard()))
         return;

      _cardPanel.setSelectedCard(card);
      switch (card)
      {
         case SUMMARY_CARD:
            _summaryPanel.requestFocusInWindow();
            break;

         case CONNECTIONS_CARD:
            _connectionsPanel.requestFocusInWindow();
            break;

         case USERS_CARD:
            _usersPanel.requestFocusInWindow();
            break;

         case SERVER_CARD:
            _serverPanel.requestFocusInWindow();
            break;

         case STATEMENT_PERFORMANCE_SUMMARY_CARD:
            _statementPerformanceSummaryPanel.requestFocusInWindow();
            break;

         default:
            throw new AssertionError("Unexpected card: " + _cardPanel.getSelectedCard());
      }
      _hypertextButtonPanel.repaint();
   }


   /**
    * Skipped while the tab is hidden. The card panel's bounds are converted from its parent's
    * coordinates to the root layered pane's, and an OpacityPanel with those bounds is laid over
    * it.
    */
   private void _showFadingPanel()
   {
      if (!isVisible())
         return;

      // Cover the card panel with a fading overlay.
      Rectangle bounds = _cardPanel.getBounds();
      JLayeredPane layeredPane = getRootPane().getLayeredPane();
      Rectangle overlayBounds = SwingUtilities.convertRectangle(_cardPanel.getParent(), bounds, layeredPane);
      layeredPane.add(new OpacityPanel(15, overlayBounds));
   }


   private void _copy(JTable table)
   {
      // Runs the table's own copy action directly, with no event, exactly as the copy key would.
      table.getActionMap().get("copy").actionPerformed(null);
   }


   private void _selectAll(JTable table)
   {
      table.selectAll();
   }


   /**
    * The statement is located in the source by index; if it cannot be found nothing happens.
    */
   private void _showOnOperationsTab(AnalysisTable table)
   {
      Operation operation = table.getLongestStatementForSelectedRow();
      if (operation == null)
         return;

      int operationIndex = _operations.getOperationIndex(operation);
      if (operationIndex != -1)
         _serverLogWindow.selectOperationInOperationsTab(operationIndex);
   }


   /**
    * Needs a longest statement for the selected row; the sheet is opened over this tab's window.
    */
   private void _openPropertySheet(AnalysisTable table)
   {
      Operation operation = table.getLongestStatementForSelectedRow();
      if (operation == null)
         return;

      OperationPropertySheet.show(SwingUtilities.getWindowAncestor(this), _operations, operation);
   }


   private static void _dumpOperation(int rowIndex, Operation operation)
   {
      // Row number right-aligned in 6, type name left-aligned in 32, then the title.
      System.out.printf("%6d: %-32s %s\n", rowIndex, operation.getOperationType().name(), operation.getTitleText());
   }


   private void _dumpIncompleteOperations()
   {
      // Lists the unfinished operations in insertion order, numbered from 1.
      System.out.println("--------INCOMPLETE--------");
      int i = 0;
      for (Operation o : _incompleteOperations)
         _dumpOperation(++i, o);
      System.out.println("--------------------------");
   }


   private static boolean dbgEnabled()
   {
      // Returns false in every case.
      return false;
   }
}
