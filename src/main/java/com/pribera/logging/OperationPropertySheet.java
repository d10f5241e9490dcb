/*
 * Shows a modal property sheet for one logged Operation. The tabs are chosen from the operation's
 * runtime type: a general tab is always added, and SQL, plan, stored SQL, blocking and connection
 * tabs are added where they apply. The static show method builds the dialog, blocks while it is
 * visible and then calls destroy, which saves the dialog size in a static field for the next sheet
 * and drops references. The inner tab classes read the enclosing _operation and _operations fields
 * while they build their widgets, so those fields must be set before any tab is constructed. Every
 * tab class implements Copyable, and the Copy button walks the tabs in order, appending each tab's
 * title and text to one string that goes to the system clipboard.
 */
package com.pribera.logging;

import static java.awt.GridBagConstraints.HORIZONTAL;
import static java.awt.GridBagConstraints.LINE_START;
import static java.awt.GridBagConstraints.NONE;

import com.pribera.logging.SuboptimalPerformanceInterval.Task;
import com.sybase.asa.planview.AccessPlanViewer;
import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;
import com.sybase.util.ClipboardManager;
import com.sybase.util.DialogUtils;
import com.sybase.util.HypertextButton;
import com.sybase.util.ImageLoader;
import com.sybase.util.SybButton;
import com.sybase.util.SybCheckBox;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybRowHeader;
import com.sybase.util.SybTable;
import com.sybase.util.SybTextArea;
import com.sybase.util.UIUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableRowSorter;

/**
 * This class is used to display a property sheet for a single Operation.
 */
class OperationPropertySheet extends JDialog implements ActionListener
{
    /**
     * Show a property sheet for the specified Operation
     */
    static void show(Window parent, Operations operations, Operation op)
    {
        // Make sure that the ToolTip doesn't interfere.
        ToolTipManager.sharedInstance().mouseExited(new MouseEvent(parent, 
            0, 0, 0, 0, 0, 0, 0, 0, false, 0));

        // A new dialog is built on every call. The only thing carried over from an earlier sheet
        // is the static _defaultSize that its destroy call recorded. The synthetic mouseExited
        // event above is dispatched to the shared ToolTipManager with the parent window as its
        // source, before the modal dialog exists.
        OperationPropertySheet ops = new OperationPropertySheet(parent, operations, op);

        ops.setVisible(true);    // will block until user is finished

        // Reached only once setVisible has returned, which happens when the dialog is hidden by
        // Close, Escape or the window's close control (JDialog hides on close by default). The
        // size destroy saves is therefore the size the user left the sheet at, and the next sheet
        // opens at that size.
        ops.destroy();
    }

    /**
     * Builds the whole sheet in one pass: it stores the operation, adds the tabs that fit its
     * type, lays out the tab pane above the Copy and Close buttons, binds Escape, then sizes and
     * places the window. The operation must not be null, because its name is read at once for the
     * title.
     */
    private OperationPropertySheet(Window parent, Operations operations, Operation operation)
    {
        // With DOCUMENT_MODAL modality, the setVisible(true) call in show does not return until
        // this dialog is hidden. That blocking is what lets show call destroy straight afterwards.
        super(parent, Dialog.ModalityType.DOCUMENT_MODAL);
    
        // These two fields must be assigned before any tab is created, because every inner tab
        // constructor reads _operation and several read _operations.
        _operations = operations;
        _operation = operation;
        
        setTitle(_bundle.get("OPERATION_PS_TITLE", operation.getName()));
        
        // The empty 10-pixel border keeps the tab pane and the buttons off the dialog edge. The
        // grid has the tab pane in row 0 and the two buttons in row 1.
        JPanel topPanel = new JPanel(new GridBagLayout());
        topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        _tabbedPane = new JTabbedPane();

        // The General tab is added for every operation and is always at index 0, so a copy always
        // starts with its text.
        _tabbedPane.add(_bundle.get("OPERATION_PS_GENERAL_TAB_TITLE"),
            new GeneralTab());

        // The SQL tab is added for the five statement-related operation types. SQLTab then picks,
        // by type, where the SQL text comes from: directly from the operation, or from the linked
        // prepare operation.
        if (_operation instanceof ExecuteStatementOperation
            || _operation instanceof PrepareStatementOperation
            || _operation instanceof ExecutePreparedStatementOperation
            || _operation instanceof ExpensiveStatementOperation
            || _operation instanceof DropPreparedStatementOperation) 
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_SQL_TAB_TITLE"),
                new SQLTab());
        }

        // Execute and execute-prepared statements get a Plan tab right after the SQL tab. An
        // expensive statement gets its Plan tab from the separate check further down.
        if (_operation instanceof ExecuteStatementOperation
            || _operation instanceof ExecutePreparedStatementOperation)
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_PLAN_TAB_TITLE"),
                new PlanTab());
        }
        
        // Stored SQL lists statements run inside procedures during the execution. For an event
        // operation, the same tab class is added by the later check instead.
        if (_operation instanceof ExecuteStatementOperation
            || _operation instanceof ExecutePreparedStatementOperation)
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_STORED_SQL_TAB_TITLE"),
                new StoredSQLTab());
        }

        // The Blocking tab reads the operation's blocking intervals. When the operation never
        // blocked, it shows a single message.
        if (_operation instanceof ExecuteStatementOperation
            || _operation instanceof ExecutePreparedStatementOperation)
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_BLOCKING_TAB_TITLE"),
                new BlockingTab());
        }
        
        // An expensive statement gets a Plan tab too. Because the checks run in this order, it
        // lands after that operation's SQL tab.
        if (_operation instanceof ExpensiveStatementOperation)
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_PLAN_TAB_TITLE"), 
                new PlanTab());
        }

        // An event operation gets only the Stored SQL tab here, filled from the event's own
        // statement list. It is also kept out of the Connection tab below.
        if (_operation instanceof DatabaseEventOperation)
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_STORED_SQL_TAB_TITLE"),
                new StoredSQLTab());
        }

        // A connection ID of -1 is treated as having no connection, so no Connection tab is built.
        // For example, an operation logged with ID 12 gets the tab, while one with -1 does not.
        if (!(_operation instanceof DatabaseEventOperation)
            && (_operation.getConnectionID() != -1))
        {
            _tabbedPane.add(_bundle.get("OPERATION_PS_CONNECTION_TAB_TITLE"),
                new ConnectionTab());
        }
            
        // Both buttons send their events to this dialog's actionPerformed, which tells them apart
        // by comparing the event source with these fields.
        _copyButton = new SybButton(_bundle.get("OPERATION_PS_COPY_BUTTON"));
        _copyButton.addActionListener(this);

        _closeButton = new SybButton(_bundle.get("OPERATION_PS_CLOSE_BUTTON"));
        _closeButton.addActionListener(this);
        
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the tab pane spans every column
        // of row 0, including the two button columns beneath it. Weights of 1.0 in both directions
        // give it all extra space when the dialog is resized.
        topPanel.add(_tabbedPane, new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0, 
            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        
        // The Copy button sits in column 0 anchored to LINE_END, and Close sits in column 1
        // anchored to LINE_START. Both columns carry weightx 1.0, so the two buttons meet at the
        // centre with a 2-pixel inset on each side.
        topPanel.add(_copyButton, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(10, 0, 0, 2), 0, 0));
            
        topPanel.add(_closeButton, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 2, 0, 0), 0, 0));
                    
        // The root pane keyboard action below sends ESCAPE_KEY_COMMAND as its action command to
        // actionPerformed while any component inside the dialog has focus.
        getContentPane().add(topPanel);

        // Register an action for the ESCAPE key
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(
            KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        
        // pack lays out and realizes the components first. setSize then replaces the packed size
        // with the remembered size, which starts at 500 by 540.
        pack();

        setSize(_defaultSize);
        // The dialog is centred on the parent, and then UIUtils moves it back on screen if
        // centring placed it partly outside.
        setLocationRelativeTo(parent);
        UIUtils.ensureWindowIsVisible(this);
    }
        
    /**
     * Called once by show after the modal dialog closes. The sheet must not be shown again after
     * this, because the buttons, tab pane and operation references are set to null.
     */
    private void destroy()
    {
        // Stored in the static field so the next property sheet, for any operation, opens at the
        // size this one was closed at.
        _defaultSize = getSize();

        _copyButton.removeActionListener(this);
        _copyButton = null;

        _closeButton.removeActionListener(this);
        _closeButton = null;
        
        _tabbedPane = null;
        
        // Listener removal and nulling happen before the component tree is handed to
        // DialogUtils.removeComponents, so no button keeps a listener pointing at this dialog.
        DialogUtils.removeComponents(this);
        
        _operation = null;
        _operations = null;
    }
    
    /**
     * Handles the Close button, the Copy button and the Escape binding. The Escape action's source
     * is the root pane rather than a button, so it falls through to the third test, which matches
     * on the action command string.
     */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
   
        if (source == _closeButton)
            setVisible(false);
        
        else if (source == _copyButton)
            handleCopy();
        
        else if (event.getActionCommand().equals(ESCAPE_KEY_COMMAND))
            setVisible(false);

    }
    
    /**
     * Handles above zero are printed as numbers and anything else shows the bundle's no-handle
     * text. For example, 42 gives "42", while 0 or -1 gives the no-handle message.
     */
    private String formatStatementHandle(long stmtHandle)
    {
        if (stmtHandle > 0)
            return Long.toString(stmtHandle);
        
        return _bundle.get("OPERATION_PS_NO_STATEMENT_HANDLE");
    }

    /**
     * Builds a plain-text report of the whole sheet: the dialog title underlined with '=', then
     * each Copyable tab's title underlined with '-' and its text. The report goes to the system
     * clipboard and a confirmation message box is shown. A title of "Abc" gets the underline
     * "===", one character per title character.
     */
    private void handleCopy()
    {
        StringBuilder buff = new StringBuilder();
        
        String title = getTitle();
        buff.append(title);
        buff.append('\n');
        
        // Underline the title.
        for (int i = 0; i < title.length(); i++)
            buff.append('=');
        buff.append('\n');
        
        // Tabs are visited in index order, which is the order the constructor added them. The
        // report therefore always begins with the General tab.
        for (int i = 0; i < _tabbedPane.getTabCount(); i++)
        {
            Component comp = _tabbedPane.getComponentAt(i);
            if (comp instanceof Copyable)
            {
                String tabTitle = _tabbedPane.getTitleAt(i);
                buff.append('\n');
                buff.append(tabTitle);
                buff.append('\n');
                
                // Underline the title.
                for (int j = 0; j < tabTitle.length(); j++)
                    buff.append('-');
                buff.append('\n');
                
                ((Copyable)comp).copyContents(buff);
            }
        }
            
        // The same StringSelection is passed as both the transferable and the clipboard owner.
        // StringSelection implements ClipboardOwner, so it can serve as both.
        StringSelection selection = new StringSelection(buff.toString());
        
        ClipboardManager.setContents(Toolkit.getDefaultToolkit().getSystemClipboard(), 
            selection, selection);
    
        // Reports success without checking any result from ClipboardManager.setContents.
        SybOptionPane.showMessageDialog(this, 
            _bundle.get("OPERATION_PS_COPIED_OK"), 
            getTitle(), 
            JOptionPane.INFORMATION_MESSAGE);    
    }
                
    /**
     * Implemented by each tab so handleCopy can ask it for its text. Implementations append to the
     * shared builder and end their own lines with '\n'.
     */
    interface Copyable
    {
        void copyContents(StringBuilder buff);
    }
    
    /**
     * Lays out name/value rows for the operation type, its metadata, any reduced-performance note,
     * any error, statement timing and handles, and type-specific details. Every row uses the
     * running row counter, so sections stack in the order written.
     */
    class GeneralTab extends JPanel implements Copyable
    {
        //-----------------------------------
        // JPanel implementation

        GeneralTab()
        {
            // Column 0 holds labels with weightx 0 and column 1 holds values with weightx 1.0, so
            // values take the spare width.
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            // Advanced after every row added, including separators. The next section therefore
            // always starts on a fresh grid row.
            int row = 0;
            // Set by type branches whose rows have no vertical weight. A trailing glue row then
            // takes the spare height, so the rows stay at the top instead of spreading out.
            boolean needGlue = false;
            
            DateFormat dateFormatter = DateFormat.getDateTimeInstance();
            
            String operationTypeText;
            // Event operations wrap their name in a bundle pattern. Every other type shows its
            // name unchanged.
            if (_operation instanceof DatabaseEventOperation)
            {
                operationTypeText = _bundle.get("OPERATION_PS_EVENT_OPERATION_TYPE_TEXT", 
                    _operation.getName());
            }
            else
                operationTypeText = _operation.getName();
                
            add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_TYPE_LABEL")), 
                new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

            add(new SybLabel(operationTypeText), new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, 
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
            
            row++;

            // One label pair per metadata entry, in the order getMetaData returns them. Nothing is
            // added for an empty list.
            for (OperationMetaData md : _operation.getMetaData())
            {           
                // Add field/value pair
                add(new SybLabel(md.name), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
    
                add(new SybLabel(md.value), new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, 
                    GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;    
            }
            
            // Were there any SuboptimalPerformanceIntervals during the operation?
            long startTime = _operation.getStartTime();
            // An end time of 0 is taken to mean the operation is still running. The current time
            // then closes the range used to look up reduced-performance intervals.
            long endTime = _operation.getEndTime();
            if (endTime == 0)
                endTime = System.currentTimeMillis();
            
            // Intervals overlapping the operation's time range are returned. A null result means
            // no note is shown.
            SuboptimalPerformanceInterval[] spiList = _operations.getSuboptimalPerformanceIntervals(
                startTime, endTime);
                            
            if (spiList != null)
            {
                // Builds the union of server tasks across all intervals. The EnumSet removes
                // duplicates, so a task reported by several intervals is named once.
                EnumSet<Task> tasks = EnumSet.noneOf(Task.class);
                for (SuboptimalPerformanceInterval spi : spiList)
                    tasks.addAll(spi.getServerTasks());
                    
                StringBuilder nameList = new StringBuilder();
                
                nameList.append(_bundle.get("OPERATION_PS_REDUCED_PERFORMANCE_NOTE"));
                nameList.append(' ');
                        
                // Tracks whether a name has been written yet. Every name after the first is
                // preceded by ", ". Names appear in this fixed order whatever order the intervals
                // gave. For example, with CHECKPOINT and BACKUP present, the note reads the
                // prefix, then the backup name, ", ", and the checkpoint name. A non-null array
                // with no tasks leaves just the prefix and a space.
                boolean listChanged = false;
                if (tasks.contains(Task.BACKUP))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("BACKUP_OPERATION_NAME"));
                }
                if (tasks.contains(Task.CACHE_RESIZE))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("CACHE_RESIZE_OPERATION_NAME"));
                } 
                if (tasks.contains(Task.CALIBRATE))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("CALIBRATE_OPERATION_NAME"));
                }
                if (tasks.contains(Task.CHECKPOINT))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("CHECKPOINT_OPERATION_NAME"));
                } 
                if (tasks.contains(Task.CLEANER))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("CLEANER_OPERATION_NAME"));
                }
                if (tasks.contains(Task.REORGANIZE_TABLE))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("REORGANIZE_TABLE_OPERATION_NAME"));
                }
                if (tasks.contains(Task.SET_MULTIPROGRAMMING_LEVEL))
                {
                    if (listChanged)
                        nameList.append(", ");
                    listChanged = true;
                    nameList.append(_bundle.get("SET_MULTIPROGRAMMING_LEVEL_OPERATION_NAME"));
                }
                
                // The info icon sits top-left beside a multi-line label, so a long list of task
                // names wraps instead of widening the dialog.
                SybLabel infoIconLabel = new SybLabel(new ImageIcon(ImageLoader.getImage(
                    ImageLoader.class, "inform", 1001)));
                SybMultiLineLabel infoLabel = new SybMultiLineLabel(nameList.toString());
                
                JPanel infoPanel = new JPanel(new GridBagLayout());
                
                infoPanel.add(infoIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
                    GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(5, 0, 0, 5), 0, 0)); 
                
                infoPanel.add(infoLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                
                // gridwidth 0 (REMAINDER) lets the note span both columns of the tab.
                add(infoPanel, new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
            }
            
            // If the operation generated an error then show the error here
            int err = _operation.getErrorCode();
            // Any non-zero error code adds a separator, the message in a read-only text area and
            // the numeric code. A code of 0 adds nothing.
            if (err != 0)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;

                // Add field/value pair
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_ERROR_MESSAGE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                // The scrolling, wrapping, read-only text area keeps long messages readable. With
                // tab set to move focus, the Tab key leaves the area instead of being typed into
                // it.
                SybTextArea textArea = new SybTextArea(_operation.getErrorMessage());
                textArea.setEditable(false);
                textArea.setTabMovesFocus(true);
                textArea.setLineWrap(true);
                textArea.getCaret().setVisible(true);  // allow user to see cursor - at (0,0)

                add(new JScrollPane(textArea), new GridBagConstraints(1, row, 1, 1, 1.0, 1.0, 
                    LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;

                // Now add the error code
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_ERROR_CODE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                add(new SybLabel(Integer.toString(err)), 
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
            }
                
            // Statement executions get timing, statement handle and cursor handle rows. This block
            // is separate from the type chain below, so a later branch can add more rows after it.
            if (_operation instanceof StatementExecution)
            {
                StatementExecution se = (StatementExecution)_operation;
                
                // Created before the timing branch is chosen. It is placed on the tab only in the
                // else branch, when timing is shown.
                _statementStateDisplay = new StatementStateDisplay(se);
               
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                add(new SybLabel(_bundle.get("OPERATION_PS_STATEMENT_TIMING_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 10, 5), 0, 0));
                    
                // A finished statement whose start and end times are equal lasted under one
                // millisecond. Only a "too short" message is shown then, instead of the state
                // display and the breakdown.
                if ((_operation.getEndTime() != 0) && (_operation.getStartTime() == _operation.getEndTime()))
                {
                    add(new SybLabel(_bundle.get("OPERATION_PS_STAETMENT_TOO_SHORT_FOR_TIMING")), new GridBagConstraints(
                        1, row, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 10, 0), 0, 0));
                    row++;
                }
                
                else
                {
                    // The state display spans the rest of the row from column 1, next to the
                    // timing label.
                    add(_statementStateDisplay, new GridBagConstraints(1, row, 0, 1, 1.0, 0.0, 
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, 
                        new Insets(0, 0, 10, 0), 0, 0));
                    row++;
                    
                    // The legend rows use gridy values from the outer row counter, so they do not
                    // start at 0. GridBagLayout gives rows without components no height, so
                    // neither this offset nor the gaps it leaves in the outer grid affect the
                    // layout.
                    JPanel timingPanel = new JPanel(new GridBagLayout());
                    
                    // Taken once, so every phase still in progress, and the total, are measured to
                    // the same instant.
                    long now = System.currentTimeMillis();
                    
                    long prepareTime = 0;
                    long executionTime = 0;
                    long fetchTime = 0;
                    
                    long finished = _operation.getEndTime();
                    if (finished == 0)
                        finished = now;
                        
                    // Measured from the statement's start to its end, or to now if it has not
                    // ended. This total is later split into prepare, execute, fetch and idle time.
                    long totalTime = finished - se.getStartTime();
                    
                    String prepareTimeText;
                    long prepareStart = se.getStatementPreparationStart();
                    // A start of 0 means the phase never began. The legend then shows "not
                    // applicable", and the phase contributes 0 to the idle calculation.
                    if (prepareStart != 0)
                    {
                        long prepareEnd = se.getStatementPreparationEnd();
                        if (prepareEnd == 0)
                            prepareEnd = now;
                            
                        // A phase that has begun but has no end is measured up to now.
                        prepareTime =  prepareEnd - prepareStart;
                        // A zero difference is shown as "less than 1 ms" rather than as a
                        // formatted zero.
                        if (prepareTime == 0)
                            prepareTimeText = _bundle.get("OPERATION_PS_LEGEND_LESS_THAN_1_MS");
                        else
                            prepareTimeText = Operation.formatElapsedTime(prepareTime);
                    }
                    else
                        prepareTimeText = _bundle.get("OPERATION_PS_LEGEND_NOT_APPLICABLE");
        
                    timingPanel.add(new SybLabel(_bundle.get("OPERATION_PS_LEGEND_PREPARE"), 
                        StatementStateDisplay.PREPARING_COLOR_IMAGE, SwingConstants.LEADING), 
                        new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 10), 0, 0));
                    timingPanel.add(new SybLabel(prepareTimeText), 
                        new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 0), 0, 0));
                    
                    row++;
                    
                    String executionTimeText;
                    long executionStart = se.getStatementExecutionStart();
                    if (executionStart != 0)
                    {
                        long executionEnd = se.getStatementExecutionEnd();
                        if (executionEnd == 0)
                            executionEnd = now;
                            
                        executionTime = executionEnd - executionStart;
                        
                        if (executionTime == 0)
                            executionTimeText = _bundle.get("OPERATION_PS_LEGEND_LESS_THAN_1_MS");
                        else
                            executionTimeText = Operation.formatElapsedTime(executionTime);
                    }
                    else
                        executionTimeText = _bundle.get("OPERATION_PS_LEGEND_NOT_APPLICABLE");
        
                    timingPanel.add(new SybLabel(_bundle.get("OPERATION_PS_LEGEND_EXECUTE"), 
                        StatementStateDisplay.EXECUTING_COLOR_IMAGE, SwingConstants.LEADING), 
                        new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 10), 0, 0));
                    timingPanel.add(new SybLabel(executionTimeText), 
                        new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 0), 0, 0));
                        
                    row++;
                    
                    String fetchTimeText;
                    long fetchStart = se.getStatementFetchStart();
                    if (fetchStart != 0)
                    {
                        long fetchEnd = se.getStatementFetchEnd();
                        if (fetchEnd == 0)
                            fetchEnd = now;
                            
                        fetchTime = fetchEnd - fetchStart;
                        
                        if (fetchTime == 0)
                            fetchTimeText = _bundle.get("OPERATION_PS_LEGEND_LESS_THAN_1_MS");
                        else
                            fetchTimeText = Operation.formatElapsedTime(fetchTime);
                    }
                    else
                        fetchTimeText = _bundle.get("OPERATION_PS_LEGEND_NOT_APPLICABLE");
        
                    timingPanel.add(new SybLabel(_bundle.get("OPERATION_PS_LEGEND_FETCH"), 
                        StatementStateDisplay.FETCHING_COLOR_IMAGE, SwingConstants.LEADING), 
                        new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 10), 0, 0));
                    timingPanel.add(new SybLabel(fetchTimeText), 
                        new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 0), 0, 0));
                        
                    row++;
                    
                    timingPanel.add(new SybLabel(_bundle.get("OPERATION_PS_LEGEND_IDLE"), 
                        StatementStateDisplay.IDLE_COLOR_IMAGE, SwingConstants.LEADING), 
                        new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 10), 0, 0));
                        
                    // Idle time is whatever part of the total is not accounted for by the three
                    // phases. Example: start 1000, end 1900, so the total is 900. Prepare 1000 to
                    // 1100 is 100, execute 1100 to 1600 is 500, and fetch 1600 to 1800 is 200.
                    // Idle is 900 - 100 - 500 - 200 = 100.
                    timingPanel.add(new SybLabel(Operation.formatElapsedTime(
                        totalTime - prepareTime - executionTime - fetchTime)), 
                        new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 2, 0), 0, 0));
                    
                    row++;
                    
                    timingPanel.add(new SybLabel(_bundle.get("OPERATION_PS_LEGEND_BLOCKED"), 
                        StatementStateDisplay.BLOCKED_IMAGE, SwingConstants.LEADING), 
                        new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 10, 10), 0, 0));
                    // Blocked time is reported by the statement itself and is not subtracted from
                    // the idle figure above.
                    timingPanel.add(new SybLabel(Operation.formatElapsedTime(se.getTotalBlockedTime())), 
                        new GridBagConstraints(2, row, 1, 1, 0.0, 0.0, 
                        LINE_START, NONE, new Insets(0, 0, 10, 0), 0, 0));
                   
                    row++;
                    
                    // The legend panel keeps its preferred size (fill NONE) and sits under the
                    // state display in column 1.
                    add(timingPanel, new GridBagConstraints(1, row, 0, 1, 1.0, 0.0, 
                        GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    
                    row++;
                }
                
                // Statement handle
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_STATEMENT_HANDLE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                // Shown for every statement execution, finished or not. formatStatementHandle
                // replaces non-positive handles with text.
                add(new SybLabel(formatStatementHandle(se.getStatementHandle())), 
                    new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
                
                // Cursor handle(s)
                ArrayList<Long> cursorHandles = se.getCursorHandles();
                // A null list adds no row. The handles are joined with ", ", so [3, 7] is shown as
                // "3, 7" in a wrapping label.
                if (cursorHandles != null)
                {
                    add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_CURSOR_HANDLE_LABEL")), 
                        new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, 
                        GridBagConstraints.NONE, new Insets(3, 0, 5, 5), 0, 0));
                        
                    StringBuilder buff = new StringBuilder();
                    for (long cursorHandle : cursorHandles)
                    {
                        if (buff.length() > 0)
                            buff.append(", ");
                        buff.append(Long.toString(cursorHandle));
                    }
                    
                    add(new SybMultiLineLabel(buff.toString()), 
                        new GridBagConstraints(1, row, 0, 1, 1.0, 0.0, GridBagConstraints.FIRST_LINE_START, 
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                    
                    row++;
                }
            }
            
            // Only the first matching type branch runs. Types that do not match any branch fall to
            // the final else, which only asks for glue.
            if (_operation instanceof ConnectOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;

                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_DATABASE_NAME_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                add(new SybLabel(((ConnectOperation)_operation).getDBName()), 
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
                
                // The connect branch adds only fixed-height rows, so glue is needed to keep them
                // at the top.
                needGlue = true;
            }
            
            else if (_operation instanceof ConsoleMessageOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;

                // Add field/value pair
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_MESSAGE_TYPE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                add(new SybLabel(((ConsoleMessageOperation)_operation).getMessageTypeAsString()), 
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
                
                // The console message uses a wrapping read-only text area with weighty 1.0. It
                // takes the spare height itself, so this branch leaves needGlue false.
                JTextArea textArea = new JTextArea(((ConsoleMessageOperation)_operation).getMessage());
                textArea.setEditable(false);
                textArea.setLineWrap(true);
                JScrollPane scrollPane = new JScrollPane(textArea);
               
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_MESSAGE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
                
                add(scrollPane, new GridBagConstraints(1, row, 1, 1, 1.0, 1.0, 
                    LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                
                row++;    
            }
            
            else if (_operation instanceof PrepareStatementOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                // Statement handle
               
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_STATEMENT_HANDLE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                add(new SybLabel(formatStatementHandle(
                    ((PrepareStatementOperation)_operation).getStatementHandle())), 
                    new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
                
                needGlue = true;
            }
            
            else if (_operation instanceof ExecuteStatementOperation)
            {
                // These statement types already got their rows from the StatementExecution block
                // above, or have none here. They only need glue.
                needGlue = true;
            }
            
            else if (_operation instanceof ExecutePreparedStatementOperation)
            {
                needGlue = true;
            }
            
            else if (_operation instanceof DropPreparedStatementOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                // Statement handle
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_STATEMENT_HANDLE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                add(new SybLabel(formatStatementHandle(
                    ((DropPreparedStatementOperation)_operation).getStatementHandle())), 
                    new GridBagConstraints(1, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 0), 0, 0));
                
                row++;
                
                needGlue = true;
            }
            
            else if (_operation instanceof WebServerMessageOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                // Unlike the console message, the web server message is not line-wrapped, so long
                // lines scroll horizontally.
                JTextArea textArea = new JTextArea(((WebServerMessageOperation)_operation).getMessage());
                textArea.setEditable(false);

                JScrollPane scrollPane = new JScrollPane(textArea);
           
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_MESSAGE_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.FIRST_LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
                
                add(scrollPane, new GridBagConstraints(1, row, 1, 1, 1.0, 1.0, 
                    LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                
                row++;               
            }
            
            else if (_operation instanceof UserTraceOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_SEVERITY_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, LINE_START, NONE, new Insets(0, 0, 5, 5), 0, 0));
                    
                add(new SybLabel(Integer.toString(_operation.getSeverity())), new GridBagConstraints(
                    1, row, 1, 1, 0.0, 0.0, LINE_START, NONE, new Insets(0, 0, 5, 0), 0, 0));
                    
                row++;
                
                // A user trace shows its severity and then one row per attribute/value pair. A
                // null array shows severity alone.
                OperationAttributeAndValue[] atavList = _operation.getAttributesAndValues();
                if (atavList != null)
                {
                    for (OperationAttributeAndValue atav : atavList)
                    {
                        add(new SybLabel(atav.name), new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, 
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));
                        
                        add(new SybLabel(atav.value), new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, 
                            GridBagConstraints.FIRST_LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                        
                        row++;
                    }
                }
                
                needGlue = true;
            }
            
            else if (_operation instanceof ExpensiveStatementOperation)
            {
                // line separator
                add(new JSeparator(), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, 
                    LINE_START, HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));
                row++;
                
                // The statement metrics are shown as a read-only two-column table filling the rest
                // of the tab. If the metrics are null, the branch adds only the separator.
                OperationAttributeAndValue[] atavList = ((ExpensiveStatementOperation)_operation).getStatementMetrics();
                if (atavList != null)
                {
                    String statistic = _bundle.get("OPERATION_PS_OPTION_STATISTIC_HEADER");
                    String value = _bundle.get("OPERATION_PS_OPTION_VALUE_HEADER");
                    
                    // Each metric becomes one table row: the name in column 0 and the value in
                    // column 1.
                    Object[][] data = new Object[atavList.length][2];
                    for (int i = 0; i < atavList.length; ++i)
                    {
                        data[i][0] = atavList[i].name;
                        data[i][1] = atavList[i].value;
                    }
           
                    // The anonymous subclass makes every cell read-only. Inside a JScrollPane, the
                    // table is also recognized by copyContents, which prints its rows as "name:
                    // value".
                    SybTable table = new SybTable(data, new Object[] {statistic, value}) 
                    {
                        public boolean isCellEditable(int rowIndex, int columnIndex)
                        { 
                            return false;
                        }
                    };
                    
                    add(new JScrollPane(table), new GridBagConstraints(0, row, 0, 1, 1.0, 1.0, 
                        GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
                    
                    row++;                  
                }
            }
            
            else
                needGlue = true;
            
            // The glue row has weighty 1.0 and fill VERTICAL, so it absorbs the spare height below
            // the last row.
            if (needGlue)
            {
                add(Box.createVerticalGlue(), new GridBagConstraints(0, row, 0, 1, 0.0, 1.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
                row++;
            }
        }
        
        //-----------------------------
        // Copyable Implementation 
        
        public void copyContents(StringBuilder buff)
        {
            // Turns the tab back into text from its widgets rather than from the operation. It
            // walks the component list from DialogUtils.enumerateComponents, skips separators, and
            // writes each label on its own line. When the next component is a label or a scrolled
            // text area, its text is joined on the same line after a space. For example, the
            // labels for operation type and its value become one line with a space between them.
            ArrayList<Component> components = new ArrayList<Component>();
            DialogUtils.enumerateComponents(components, this);
            
            for (int i = 0; i < components.size(); i++)
            {
                Component comp = components.get(i);
                
                // Ignore JSeparator components
                if (comp instanceof JSeparator)
                    continue;
                
                if (comp instanceof JLabel)
                {
                    buff.append(((JLabel)comp).getText());
                                        
                    // The bound check keeps the look-ahead inside the list when a label is the
                    // last component.
                    if (i < components.size() - 1)
                    {
                        // Look ahead for another JLabel or a JScrollPane
                        // contained JTextArea that has a value for this
                        // property.  If found, copy that value on the
                        // same line.
                        Component c = components.get(i+1);
                        if (c instanceof JLabel)
                        {
                            buff.append(' ');
                            buff.append(((JLabel)c).getText());
                            i++;    // consume
                        }
                        
                        else if (c instanceof JScrollPane)
                        {
                            // Only the viewport's first child is checked. A scroll pane that holds
                            // a table is not consumed here; it is handled by its own branch on the
                            // next loop pass.
                            Component sc = ((JScrollPane)c).getViewport().getComponent(0);
                            if (sc instanceof JTextArea)
                            {
                                buff.append(' ');
                                buff.append(((JTextArea)sc).getText());
                                i++;    // consume
                            }
                        }
                    }
    
                    buff.append('\n');
                }
                
                else if (comp instanceof JScrollPane)
                {
                    // A table in a scroll pane that was not taken by a preceding label, such as
                    // the metrics table, is written one row per line as "column0: column1".
                    Component viewComp = ((JScrollPane)comp).getViewport().getComponent(0);
                    if (viewComp instanceof JTable)
                    {
                        JTable table = (JTable)viewComp;
                        for (int row = 0; row < table.getRowCount(); row++)
                        {
                            buff.append(table.getValueAt(row, 0));
                            buff.append(": ");
                            buff.append(table.getValueAt(row, 1));
                            buff.append('\n');
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Shows the statement's SQL in a read-only SQL editor with a line-wrap checkbox. Depending on
     * the type, it adds a parameter table or a call-stack table below. The checkbox state is
     * stored as a preference and restored the next time an SQL tab is built.
     */
    class SQLTab extends JPanel implements ActionListener, Copyable
    {
        //----------------------------------------
        // JPanel implementation
        
        SQLTab()
        {
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            // The editor stays read-only; setEditorType with the WSQL parser gives it SQL syntax
            // handling.
            _editor = new SCEditor();
            _editor.setEditable(false);
            _editor.setEditorType(WsqlParser.getInstance());

            JScrollPane scrollPane = new JScrollPane(_editor);

            _lineWrap = new SybCheckBox(_bundle.get("OPERATION_PS_WRAP_LINES_CB"));
            _lineWrap.addActionListener(this);
            
            // The saved preference is applied before any text is set, so the editor shows the SQL
            // wrapped from the first paint.
            boolean lineWrap = Preferences.getBoolean("operationsPropertySheetWrapSQL");
            if (lineWrap)
            {
                _editor.setLineWrap(true);
                _lineWrap.setSelected(true);
            }

            SybLabel nameLabel = new SybLabel(_bundle.get("OPERATION_PS_SQL_LABEL"));
            nameLabel.setLabelFor(_editor);
                                
            add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0)); 
            add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
            add(_lineWrap, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
           
            // The SQL source depends on the type. Execute and prepare operations hold their own
            // SQL. Execute-prepared and drop-prepared operations fetch it from their linked
            // prepare operation, which can be null.
            if (_operation instanceof ExecuteStatementOperation)
            {
                _editor.setText(((ExecuteStatementOperation)_operation).getSQL());
            }
            
            else if (_operation instanceof PrepareStatementOperation)
            {
                _editor.setText(((PrepareStatementOperation)_operation).getSQL());
            }
            
            else if (_operation instanceof ExecutePreparedStatementOperation)
            {
                // With no linked prepare operation, neither the SQL nor the parameters are known,
                // so the else branch replaces the editor with an "unknown" label.
                PrepareStatementOperation prepareOp = ((ExecutePreparedStatementOperation)_operation).
                    getPrepareStatementOperation();
                if (prepareOp != null)
                {
                    _editor.setText(prepareOp.getSQL());
                    
                    ArrayList<String> parameters = ((ExecutePreparedStatementOperation)_operation).getParameters();
                    if (parameters != null)
                    {                            
                        // Each parameter value becomes one row of a one-column table. A
                        // SybRowHeader is attached to the scroll pane as its row header. The table
                        // goes in grid row 4, below the checkbox.
                        Object[][] data = new Object[parameters.size()][1];
                        for (int i = 0; i < parameters.size(); ++i)
                            data[i][0] = parameters.get(i);
                        
                        String[] cols = { _bundle.get("OPERATION_PS_PARAMETERS_COLUMN_HEADING"), };
                        SybTable table = new CopyableTable(data, cols) {
                                public boolean isCellEditable(int rowIndex, int columnIndex) 
                                { 
                                    return false;
                                }
                            };
                            
                        table.setGridColor(SystemColor.controlShadow);
                        
                        JScrollPane sp = new JScrollPane(table);
                        sp.setRowHeaderView(new SybRowHeader(table));
                        
                        add(sp, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 
                            GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(15, 0, 0, 0), 0, 0));
                    }
                }
                else
                {
                    // The editor's scroll pane and the checkbox are removed, and a centred label
                    // takes grid row 1. The _editor field is still set, so copyContents can read
                    // it.
                    remove(scrollPane);
                    remove(_lineWrap);
                    
                    JLabel unknownLabel = new SybLabel(_bundle.get("UNKNOWN_VALUE"));
                    add(unknownLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            
            else if (_operation instanceof DropPreparedStatementOperation)
            {
                PrepareStatementOperation prepareOp = ((DropPreparedStatementOperation)_operation).
                    getPrepareStatementOperation();
                if (prepareOp != null)
                {
                    _editor.setText(prepareOp.getSQL());
                }
                else
                {
                    remove(scrollPane);
                    remove(_lineWrap);
                    
                    JLabel unknownLabel = new SybLabel(_bundle.get("UNKNOWN_VALUE"));
                    add(unknownLabel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
                    
            else if (_operation instanceof ExpensiveStatementOperation)
            {
                // An expensive statement may carry a traceback. Each line becomes a row, split at
                // its last ':' into procedure and line number. The editor text is set after the
                // table is built.
                ExpensiveStatementOperation eso = (ExpensiveStatementOperation)_operation;
                String traceback = eso.getTraceback();
                if (traceback != null)
                {
                    // The traceback is split on '\n', so a trailing newline does not produce an
                    // empty last row, but blank lines in the middle do.
                    String[] rows = traceback.split("\n");
                    
                    int nOfRows = rows.length;
                    
                    Object[][] data = new Object[nOfRows][2];
                    for (int i = 0; i < nOfRows; ++i)
                    {
                        String lineNumberString;
                        String procedureName;
                        
                        // Splitting at the last colon keeps any earlier colons in the procedure
                        // part. For example, "a:b:12" gives procedure "a:b" and line "12". A line
                        // with no colon keeps its whole text as the procedure and an empty line
                        // number.
                        int column = rows[i].lastIndexOf(':');
                        
                        if (column != -1)
                        {
                            lineNumberString = rows[i].substring(column + 1).trim();
                            procedureName = rows[i].substring(0, column).trim();
                        }
                        else
                        {
                            lineNumberString = "";
                            procedureName = rows[i];
                        }
                        
                        data[i][0] = procedureName;
                        data[i][1] = lineNumberString;
                    }
                    
                    Object[] columns = {
                        _bundle.get("OPERATION_PS_PROCEDURE_HEADER"),
                        _bundle.get("OPERATION_PS_LINE_NUMBER_HEADER")
                    };
                        
                    // The traceback table is read-only, and setLabelFor below ties the call-stack
                    // label to it for mnemonic focus.
                    SybTable table = new SybTable(data, columns) {
                        public boolean isCellEditable(int rowIndex, int columnIndex) 
                        { 
                            return false;
                        }
                    };
                    
                    JScrollPane sp = new JScrollPane(table);
                    
                    // Call stack label above its table.
                    JPanel temp = new JPanel(new GridBagLayout());
                    
                    SybLabel callStackLabel = new SybLabel(_bundle.get("OPERATION_PS_CALL_STACK_LABEL"));
                    callStackLabel.setLabelFor(table);
                    
                    temp.add(callStackLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.NONE, new Insets(0, 0, 2, 0), 0, 0)); 
                    temp.add(sp, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    
                    // The call-stack panel goes in grid row 5 with gridwidth 0 (REMAINDER) and
                    // weighty 1.0. It shares the spare height with the editor, which also has
                    // weighty 1.0.
                    add(temp, new GridBagConstraints(0, 5, 0, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.BOTH, new Insets(15, 0, 0, 0), 0, 0));
                }
                
                // Set even when no traceback exists, so the SQL shows in every case for this type.
                _editor.setText(eso.getSQL());
            }
        }
        
        /**
         * Only the wrap checkbox sends events here. The new state is applied to the editor at once
         * and saved, so later SQL tabs open in the same wrap mode.
         */
        public void actionPerformed(ActionEvent event)
        {
            boolean lineWrap = _lineWrap.isSelected();
            _editor.setLineWrap(lineWrap);
            Preferences.setBoolean("operationsPropertySheetWrapSQL", lineWrap);
        }
        
        //-----------------------------
        // Copyable Implementation 
        
        public void copyContents(StringBuilder buff)
        {
            // The editor's current text is the first part of the copy. When the prepare operation
            // is unknown, the editor was never given text.
            buff.append(_editor.getText());
            buff.append('\n');
        
            // Parameters are copied only when the linked prepare operation exists. This mirrors
            // the constructor, which builds the parameter table only in that case.
            if ((_operation instanceof ExecutePreparedStatementOperation)
                && ((ExecutePreparedStatementOperation)_operation).getPrepareStatementOperation() != null)
            {
                ArrayList<String> parameters = ((ExecutePreparedStatementOperation)_operation).getParameters();
                if (parameters != null)
                { 
                    buff.append('\n');
                    for (int i = 0; i < parameters.size(); ++i)
                    {
                        // The bundle pattern receives a 1-based index, so the first parameter is
                        // numbered 1, the second 2, and so on.
                        buff.append(_bundle.get("OPERATION_PS_PARAMETER_VALUE", i + 1,
                            parameters.get(i)));
                        buff.append('\n');
                    }
                }
            }
            
            // The raw traceback text is copied, not the split table rows.
            if (_operation instanceof ExpensiveStatementOperation)
            {
                String traceback = ((ExpensiveStatementOperation)_operation).getTraceback();
                if (traceback != null)
                {
                    buff.append(traceback);
                    buff.append('\n');
                }
            }
        }
        
        //------------------------------------------------
    
        private SybCheckBox _lineWrap;
        /**
         * Created in the constructor for every operation type, including the unknown case where it
         * is removed from view, so copyContents can always read it.
         */
        private SCEditor _editor;
    }


    /**
     * Shows the logged access plan, either as read-only text or as a graphical plan viewer with
     * Save As, Print and Help buttons. A "no plan" message is shown when neither exists. A text
     * plan also gets a button that opens a graphical plan fetched over the parent window's live
     * connection.
     */
    class PlanTab extends JPanel implements ActionListener, Copyable
    {
        //---------------------------
        // JPanel implementation
        
        PlanTab()
        {
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            // planText stays null unless a text plan is found. _graphicalPlan is filled only for
            // an expensive statement whose plan type is 0.
            String planText = null;
            if (_operation instanceof StatementExecution)
                planText = ((StatementExecution)_operation).getTextPlan();
            else if (_operation instanceof ExpensiveStatementOperation)
            {
                ExpensiveStatementOperation eso = (ExpensiveStatementOperation)_operation;
                // A plan type of 0 routes the plan string to the graphical viewer. Any other type
                // is shown as text.
                if (eso.getPlanType() == 0)
                {
                    _graphicalPlan = eso.getPlan();
                }
                else
                    planText = eso.getPlan();
            }

            // The text plan fills row 0, and the button to fetch a graphical plan sits below it.
            if (planText != null)
            {
                JTextArea textArea = new JTextArea(planText);
                textArea.setEditable(false);
                
                add(new JScrollPane(textArea), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                    GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                
                // This button is created only in the text-plan case. In the other cases the field
                // stays null, and actionPerformed's comparisons against it never match.
                _getPlanButton = new SybButton(_bundle.get("OPERATION_PS_GRAPHICAL_PLAN_BUTTON"));
                _getPlanButton.addActionListener(this);
                
                add(_getPlanButton, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
            }
               
            else if (_graphicalPlan != null)
            {
                _graphicalViewer = new AccessPlanViewer();

                // The viewer and its buttons are added only when setPlan accepts the plan string.
                // If it returns false, the tab is left with no components.
                if (_graphicalViewer.setPlan(new StringReader(_graphicalPlan)))
                {
                    add(_graphicalViewer, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    
                    _saveAsButton = new SybButton(_bundle.get("GRAPHICAL_PLAN_FRAME_SAVE_AS_BUTTON"));
                    _saveAsButton.addActionListener(this);
                    
                    _printButton = new SybButton(_bundle.get("GRAPHICAL_PLAN_FRAME_PRINT_BUTTON"));
                    _printButton.addActionListener(this);
                    
                    _helpButton = new SybButton(_bundle.get("GRAPHICAL_PLAN_FRAME_HELP_BUTTON"));
                    _helpButton.addActionListener(this);
                    
                    // Make all the buttons the same size.
                    DialogUtils.makeComponentsSameWidth(new JComponent [] { _saveAsButton, 
                        _printButton, _helpButton });
                    
                    // Layout the buttons in a horizontal row.
                    JPanel buttonPanel = new JPanel();
                    // The buttons are made the same width, laid left to right with 5-pixel struts,
                    // and the trailing glue keeps them at the left end of the row.
                    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
                    buttonPanel.add(_saveAsButton);
                    
                    buttonPanel.add(Box.createHorizontalStrut(5));    
                    buttonPanel.add(_printButton);
                    
                    buttonPanel.add(Box.createHorizontalStrut(5));    
                    buttonPanel.add(_helpButton);
                    
                    buttonPanel.add(Box.createHorizontalGlue());
                    
                    add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 
                        GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                }
            }
            
            else
            {
                // Shown when there is neither a text plan nor a graphical plan string.
                JLabel label = new SybLabel(_bundle.get("OPERATION_PS_NO_PLAN_WAS_LOGGED"));
                add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            }
        }
        
        //-----------------------------
        // Copyable Implementation 
        
        public void copyContents(StringBuilder buff)
        {
            // Copies the raw plan string. For an expensive statement this includes plan type 0, so
            // the graphical plan's source text is copied as is.
            String text = null;
            if (_operation instanceof StatementExecution)
                text = ((StatementExecution)_operation).getTextPlan();
            else if (_operation instanceof ExpensiveStatementOperation)
                text = ((ExpensiveStatementOperation)_operation).getPlan();

            // Both a null and an empty plan are replaced by the "no plan was logged" text, so the
            // copied section is never blank.
            if ((text == null) || text.isEmpty())
                text =  _bundle.get("OPERATION_PS_NO_PLAN_WAS_LOGGED");               
                
            buff.append(text);
            buff.append('\n');
        }
        
        //-----------------------------
            
        public void actionPerformed(ActionEvent event)
        {
            // Each button exists only in its own layout case. Print and Help are only created
            // together with _graphicalViewer, so the viewer is never null when they fire.
            Object source = event.getSource();
            
            if (source == _getPlanButton)
                handleGetPlan();
                
            else if (source == _saveAsButton)
                handleSaveAs();
                
            else if (source == _printButton)
                _graphicalViewer.print();
                
            else if (source == _helpButton)
                _graphicalViewer.showHelp();
        }
        
        /**
         * Writes the graphical plan string to a file the user chooses, with the plan extension set
         * as the default. The parent folder of the chosen file is remembered in preferences as the
         * starting folder for the next save.
         */
        private void handleSaveAs()
        {
            int dialogType = 18;
            SybFileChooser fileChooser = new SybFileChooser(dialogType);

            // Create the filters
            String ext = "saplan";
            // The plan filter is listed first and selected by index 0, with an all-files filter as
            // the alternative.
            SybFileFilter planFilter = new SybFileFilter(ext, 
                _bundle.get("GRAPHICAL_PLAN_FRAME_PLAN_FILE_DESCRIPTION"), null);

            fileChooser.setFilters(new SybFileFilter[] { planFilter,
                SybFileFilter.getAllFilesFilter() }, 0);
            fileChooser.setDefaultExtension(ext);

            // Restore the last folder.
            File startupFolder = Preferences.getFolder("lastFileSaveFolder");

            // showDialog returns false when the user cancels. Nothing is written then, and the
            // remembered folder is unchanged.
            if (fileChooser.showDialog(OperationPropertySheet.this, startupFolder, null))
            {// file is selected, save it
                File file = fileChooser.getSelectedFile();
                
                // Remember this folder.
                startupFolder = file.getParentFile();
                // The folder is saved before the write is tried, so it is remembered even if
                // writing fails.
                Preferences.setFolder("lastFileSaveFolder", startupFolder);
                
                try
                {
                    // try-with-resources closes the writer, and the file with it, even when write
                    // throws. The OutputStreamWriter uses the platform default charset.
                    try (Writer out = new OutputStreamWriter(new FileOutputStream(file)))
                    {
                        out.write(_graphicalPlan);
                    }
                }
                catch (IOException e)
                {
                    SybOptionPane.showMessageDialog(OperationPropertySheet.this, 
                        _bundle.get("GRAPHICAL_PLAN_COULD_NOT_SAVE_PLAN", e.getLocalizedMessage()),
                        getTitle(),
                        JOptionPane.ERROR_MESSAGE);
                }
            }
            
        }
        
        /**
         * Opens a graphical plan frame for the statement's SQL using the parent window's database
         * connection. If that connection is null, closed or cannot be checked, an error message is
         * shown instead.
         */
        private void handleGetPlan()
        {
            Connection con = null;
            boolean connectionIsValid = true;
            
            // The sheet's parent is cast to ServerLogWindow, so this button works only when the
            // sheet was shown from such a window.
            con = ((ServerLogWindow)OperationPropertySheet.this.getParent()).getConnection();
            
            try
            {
                // An SQLException while checking isClosed counts as an unusable connection, the
                // same as null or closed.
                if ((con == null) || con.isClosed())
                    connectionIsValid = false;
            }
            catch (SQLException e)
            {
                connectionIsValid = false;
            }
            
            if (!connectionIsValid)
            {
                SybOptionPane.showMessageDialog(this, 
                    _bundle.get("GRAPHICAL_PLAN_FRAME_NO_CONNECTION"), 
                    getTitle(), 
                    JOptionPane.ERROR_MESSAGE);

                return;
            }
            
            // Starts empty and is replaced by the SQL of whichever of the four statement types
            // matches.
            String sql = "";
            if (_operation instanceof ExecuteStatementOperation)
                sql = ((ExecuteStatementOperation)_operation).getSQL();
            else if (_operation instanceof PrepareStatementOperation)
                sql = ((PrepareStatementOperation)_operation).getSQL();
            else if (_operation instanceof ExecutePreparedStatementOperation)
                sql = ((ExecutePreparedStatementOperation)_operation).getSQL();
            else if (_operation instanceof ExpensiveStatementOperation)
                sql = ((ExpensiveStatementOperation)_operation).getSQL();
                                    
            // The sheet is passed as the owner, so the plan frame is tied to this dialog rather
            // than to the log window.
            SAPlanFrame.show(OperationPropertySheet.this, con, sql);
        }
        
        //---------------------------------------
        
        private String _graphicalPlan;
        /**
         * These buttons, the viewer and _graphicalPlan are set only in the graphical case. The
         * text and "no plan" cases leave them null.
         */
        private SybButton _saveAsButton;
        private SybButton _printButton;
        private SybButton _helpButton;
        private SybButton _getPlanButton;
        private AccessPlanViewer _graphicalViewer;
    }
    
    /**
     * Builds a "no plan history" label when the statement's SQL cannot be found, or when the
     * summary processor has no plans for it. Otherwise the panel stays empty. Its copy adds
     * nothing.
     */
    class PlanHistoryTab extends JPanel implements Copyable
    {
        PlanHistoryTab()
        {
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            String sql = null;
            if (_operation instanceof ExecuteStatementOperation)
                sql = ((ExecuteStatementOperation)_operation).getSQL();
            else if (_operation instanceof PrepareStatementOperation)
                sql = ((PrepareStatementOperation)_operation).getSQL();
            else if (_operation instanceof ExecutePreparedStatementOperation)
            {
                PrepareStatementOperation psOp = ((ExecutePreparedStatementOperation)_operation).
                    getPrepareStatementOperation();
                if (psOp != null)
                    sql = psOp.getSQL();
            }
            
            if (sql == null)
            {
                JLabel label = new JLabel(_bundle.get("OPERATION_PS_NO_PLAN_HISTORY"));
                label.setForeground(SystemColor.controlDkShadow);
                add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                    
                return;
            }
            
            // The SQL string is the key for the plan lookup, and a null result shows the same
            // message as missing SQL.
            if (_operations.getStatementPerformanceSummaryProcessor().getPlansForStatement(sql) == null)
            {
                JLabel label = new JLabel(_bundle.get("OPERATION_PS_NO_PLAN_HISTORY"));
                label.setForeground(SystemColor.controlDkShadow);
                add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                
                return;
            }
        }
        
        //--------------------------
        // Copyable implementation
        
        public void copyContents(StringBuilder buff)
        {

        }
    }

    //---------------------------------------------------------
 
    class StoredSQLTab extends JPanel implements Copyable, ListSelectionListener
    {
        //---------------------------
        // JPanel implementation
        
        StoredSQLTab()
        {
            // Lists the statements run within the operation in a table above a read-only SQL
            // editor, inside a vertical split pane. Selecting a row puts that statement's SQL in
            // the editor.
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            // The list comes from the stored SQL of execute or execute-prepared operations, or
            // from an event's statements. For any other type it stays null.
            if (_operation instanceof ExecutePreparedStatementOperation)
                _statements = ((ExecutePreparedStatementOperation)_operation).getStoredSQL();
            else if (_operation instanceof ExecuteStatementOperation)
                _statements = ((ExecuteStatementOperation)_operation).getStoredSQL();
            else if (_operation instanceof DatabaseEventOperation)
                _statements = ((DatabaseEventOperation)_operation).getStatements();
                
            // On a null list the tab shows one message and returns early. _table and _editor stay
            // null, and copyContents checks the list before using them.
            if (_statements == null)
            {
                JLabel label = new SybLabel(_bundle.get("OPERATION_PS_NO_STORED_SQL"));
                add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    
                return;
            }
            
            // The model reads _statements directly, so the list must already be set, as it is
            // here.
            _table = new CopyableTable(new StoredSQLTableModel());
            
            _table.getTableHeader().setReorderingAllowed(false);
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.setGridColor(SystemColor.controlShadow);
            
            // Event statements have no procedure name. Column 0 (procedure) is removed from the
            // view's column model, while the model still reports six columns.
            if (_operation instanceof DatabaseEventOperation)
                _table.removeColumn(_table.getColumnModel().getColumn(0));
                
            JScrollPane tableScrollPane = new JScrollPane(_table);
            tableScrollPane.setRowHeaderView(new SybRowHeader(_table));
    
            // No row sorter is installed on this table, so the selected view row is also the index
            // into _statements. valueChanged relies on that.
            _table.getSelectionModel().addListSelectionListener(this);
            
            // Column sizing is posted to the event queue so it runs after the table has been laid
            // out. Each column is fitted within the three limits passed to UIUtils.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { UIUtils.sizeTableColumnsToFit(_table, 500, 200, 20); } });
            
            _editor = new SCEditor();
            _editor.setEditable(false);
            _editor.setEditorType(WsqlParser.getInstance());

            JScrollPane editorScrollPane = new JScrollPane(_editor);

            // The table starts with 150 pixels above the divider, and the one-touch arrows let the
            // user collapse either side.
            JSplitPane splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableScrollPane, editorScrollPane);
            splitter.setDividerLocation(150);
            splitter.setOneTouchExpandable(true);

            add(splitter, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        }
        
        //-----------------------------
        // Copyable implementation
        
        public void copyContents(StringBuilder buff)
        {
            // Without stored statements, the copy holds just the "no stored SQL" message.
            if (_statements == null)
            {
                buff.append(_bundle.get("OPERATION_PS_NO_STORED_SQL"));
                buff.append('\n');
                return;
            }
            
            // A fixed pattern with milliseconds is used, rather than the table's locale time
            // format, so copied timestamps carry the full date and millisecond time.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            
            for (int i = 0; i < _statements.size(); i++)
            {
                StoredProcedureStatement sps = _statements.get(i);
                
                // For procedures the header reads name, ':' and line, then the started and ended
                // times. A batch, where procName is null, shows the batch text with no line
                // number. Event statements start with just the line number and a space. The
                // statement's SQL follows on its own line, indented by two spaces.
                if (!(_operation instanceof DatabaseEventOperation))
                {
                    if (sps.procName == null)
                        buff.append(_bundle.get("OPERATION_PS_BATCH_PROCEDURE_NAME"));
                    else
                        buff.append(sps.procName);
                }
                if (_operation instanceof DatabaseEventOperation)
                {
                    buff.append(Integer.toString(sps.lineNumber));
                    buff.append(' ');
                }
                else    
                {
                    if (sps.procName != null)
                    {
                        buff.append(':');
                        buff.append(Integer.toString(sps.lineNumber));
                        buff.append(' ');
                    }
                }
                
                buff.append(_bundle.get("OPERATION_PS_STARTED_COLUMN_HEADING"));
                buff.append(' ');
                buff.append(dateFormatter.format(sps.startTime));
                buff.append(' ');
                buff.append(_bundle.get("OPERATION_PS_ENDED_COLUMN_HEADING"));
                buff.append(' ');
                
                // An end time of 0 means the statement was still running, so the running text
                // replaces the end timestamp.
                if (sps.endTime != 0L)
                    buff.append(dateFormatter.format(sps.endTime));
                else
                    buff.append(_bundle.get("OPERATION_PS_RUNNING"));
                buff.append('\n');
                
                buff.append("  ");
                buff.append(sps.sql);
                buff.append('\n');
            }
        }
        
        //---------------------------
        // ListSelectionListener implementation
        
        public void valueChanged(ListSelectionEvent event)
        {
            // getSelectedRow returns -1 when the selection is cleared. The editor then keeps the
            // last statement shown.
            int selectedRow = _table.getSelectedRow();
            if (selectedRow != -1)
            {
                StoredProcedureStatement sps = _statements.get(selectedRow);
                _editor.setText(sps.sql);
            }
        }
        
        //---------------------------------------
        
        class StoredSQLTableModel extends AbstractTableModel
        {
            /**
             * The model's getValueAt reads _statements live, six columns as in getColumnName: 0
             * procedure (the default case), 1 line, 2 SQL, 3 elapsed, 4 started, 5 ended. The
             * locale time formatter takes the millisecond values directly, because
             * DateFormat.format(Object) accepts a Number.
             */
            private DateFormat _df = DateFormat.getTimeInstance();
            
            //--------------------------
            // AbstractTableModel implementation
             
            public int getRowCount()
            {
                return _statements.size();
            }
         
            public int getColumnCount()
            {
                return 6;
            }
            
            public Object getValueAt(int row, int column)
            {
                StoredProcedureStatement sps = _statements.get(row);
                
                String value;
                
                switch (column)
                {
                    // A line number is shown for named procedures and for event statements, but
                    // left blank for a batch, whose procName is null.
                    case 1: // LINE
                        if ((sps.procName != null)
                            || (_operation instanceof DatabaseEventOperation))
                        {
                            value = Integer.toString(sps.lineNumber);
                        }
                        else
                            value = "";
                        break;
                        
                    case 2: // SQL
                        value = sps.sql;
                        break;
                    
                    // Elapsed time is end minus start for finished statements. An end time of 0
                    // shows the running text. For example, a start of 2000 and an end of 2350 are
                    // formatted as 350 ms of elapsed time.
                    case 3: // ELAPSED
                        if (sps.endTime != 0L)
                            value = Operation.formatElapsedTime(sps.endTime - sps.startTime);
                        else
                            value = _bundle.get("OPERATION_PS_RUNNING");
                        break;
                     
                    case 4: // STARTED
                        value = _df.format(sps.startTime);
                        break;
                        
                    case 5: // ENDED
                        if (sps.endTime != 0L)
                            value = _df.format(sps.endTime);
                        else
                            value = _bundle.get("OPERATION_PS_RUNNING");
                        break;
                        
                    // The default case serves column 0. A null procedure name stands for a batch
                    // and is shown with the batch text.
                    default: // PROCEDURE
                        value = sps.procName;
                        if (value == null)
                            value = _bundle.get("OPERATION_PS_BATCH_PROCEDURE_NAME");
                        break;
                }
                
                return value;
            }
            
            public Class<?> getColumnClass(int columnIndex)
            {
                return String.class;
            }
            
            public String getColumnName(int column)
            {
                String header;
                
                switch (column)
                {
                    case 1:
                        header = _bundle.get("OPERATION_PS_LINE_COLUMN_HEADING");
                        break;
                    case 2:
                        header = _bundle.get("OPERATION_PS_SQL_COLUMN_HEADING");
                        break;
                    case 3:
                        header = _bundle.get("OPERATION_PS_ELAPSED_COLUMN_HEADING");
                        break;
                    case 4:
                        header = _bundle.get("OPERATION_PS_STARTED_COLUMN_HEADING");
                        break;
                    case 5:
                        header = _bundle.get("OPERATION_PS_ENDED_COLUMN_HEADING");
                        break;
                    // The default header matches the default value case, so column 0 is titled
                    // procedure.
                    default:
                        header = _bundle.get("OPERATION_PS_PROCEDURE_COLUMN_HEADING");
                        break;
                }
                
                return header;
            }
        }
     
        //---------------------------------------
 
        private SybTable _table;
        private SCEditor _editor;
        private ArrayList<StoredProcedureStatement> _statements;
    }

    //------------------------------------------------
    
    class BlockingTab extends JPanel implements Copyable
    {
        //-----------------------
        // JPanel implementation
        
        BlockingTab()
        {
            // Shows the total time the operation spent blocked, a warning if it is still blocked,
            // and a table with one row per blocking interval. When there are no intervals, only a
            // centred message is shown.
            super(new GridBagLayout());
            
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            
            // A null list means the operation did not block. An empty but non-null list still
            // builds the table, with a total of 0.
            ArrayList<BlockingInterval> biList = _operation.getBlockingIntervals();
            if (biList == null)     // no blocking occurred
            {
                JLabel label = new SybLabel(_bundle.get("OPERATION_PS_OPERATION_DID_NOT_BLOCK"));
                add(label, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
                        GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
                    
                return;
            }

            // Summate the total blocking time.  Was the operation still blocked when the dialog was shown?
            boolean stillBlocked;
            long totalBlocked;
            {
                stillBlocked = false;
                totalBlocked = 0;
                // An interval with endTime 0 is still open. It is measured to the current time and
                // marks the operation as still blocked. For example, intervals 100 to 400 and 500
                // to open, with now at 900, give 300 + 400 = 700.
                for (BlockingInterval bi : biList)
                {
                    if (bi.endTime == 0)
                    {
                        totalBlocked += System.currentTimeMillis() - bi.startTime;
                        stillBlocked = true;
                    }
                    else
                        totalBlocked += (bi.endTime - bi.startTime);
                }
            }

            int row = 0;
            
            add(new SybLabel(_bundle.get("OPERATION_PS_BLOCKING_TOTAL_LABEL")), 
                new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            
            add(new SybLabel(Operation.formatElapsedTime(totalBlocked)),
                new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
            row++;
            
            // The warning spans both columns, just under the total.
            if (stillBlocked)
            {
                add(new SybLabel(_bundle.get("OPERATION_PS_OPERATION_IS_STILL_BLOCKED"), 
                    new ImageIcon(ImageLoader.getImage(getClass(), "warn", 1001)), 
                        SwingConstants.LEADING), new GridBagConstraints(0, row, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    
                row++;
            }

            // The table model shares the list read above rather than copying it, so later changes
            // to the list show up on repaint.
            SybTable blockingTable = new CopyableTable(new BlockingTableModel(biList));
            
            blockingTable.getTableHeader().setReorderingAllowed(false);
            blockingTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            blockingTable.setGridColor(SystemColor.controlShadow);
            
            add(new JScrollPane(blockingTable), 
                new GridBagConstraints(0, row, 0, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.BOTH, new Insets(20, 0, 0, 0), 0, 0));
        
            // Sized at once, not through invokeLater as the other tables are. Each column is
            // fitted to at least 50 pixels with no upper limit.
            UIUtils.sizeTableColumnsToFit(blockingTable, 50, Integer.MAX_VALUE, 0);    
        }
    
        //-------------------------------------------------------
        // Copyable implementation
        
        public void copyContents(StringBuilder buff)
        {
            // Re-reads the intervals from the operation, so the copy reflects the list at copy
            // time. Each interval is written as labelled lines followed by a blank line.
            ArrayList<BlockingInterval> blockingIntervals = _operation.getBlockingIntervals();
            if (blockingIntervals == null)
            {
                buff.append(_bundle.get("OPERATION_PS_OPERATION_DID_NOT_BLOCK"));
                buff.append('\n');
                return;
            }
                
            // Uses the same pattern as _canonicalDateFormatter, so copied times match the table's
            // start and end columns.
            DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

            for (BlockingInterval bi : blockingIntervals)
            {
                buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_START_TIME_HEADER"));
                buff.append(": ");
                buff.append(dateFormatter.format(new Date(bi.startTime)));
                buff.append('\n');
                
                // An open interval has no end line. Elapsed time is not copied for any interval.
                if (bi.endTime != 0)
                {
                    buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_END_TIME_HEADER"));
                    buff.append(": ");
                    buff.append(dateFormatter.format(new Date(bi.endTime)));
                    buff.append('\n');
                }

                buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_CONNECTION_HEADER"));
                buff.append(": ");
                buff.append(Operation.getConnectionIDForDisplay(bi.blockingConnection, _operations));
                buff.append('\n');

                buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_LOCK_TYPE_HEADER"));
                buff.append(": ");
                
                // The lock code R, T, M or S chooses the row, table, mutex or semaphore text. Any
                // other code leaves the value empty.
                if (bi.lockType == 'R')
                    buff.append(_bundle.get("OPERATION_PS_BLOCKING_ROW_LOCK"));
                else if (bi.lockType == 'T')
                    buff.append(_bundle.get("OPERATION_PS_BLOCKING_TABLE_LOCK"));
                else if (bi.lockType == 'M')
                    buff.append(_bundle.get("OPERATION_PS_BLOCKING_MUTEX_LOCK"));
                else if (bi.lockType == 'S')
                    buff.append(_bundle.get("OPERATION_PS_BLOCKING_SEMAPHORE_LOCK"));
                    
                buff.append('\n');

                buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_OBJECT_HEADER"));
                buff.append(": ");

                // For table and row locks the ID is looked up as a table and shown as owner.table.
                // For other lock types the same tableID field is looked up as a mutex or
                // semaphore. If a lookup fails, the number itself is shown.
                if (bi.lockType == 'T'
                    || bi.lockType == 'R')
                {
                    ObjectIDToNameMap.TableInfo ti = 
                        _operations.lookupTableFromID(bi.tableID);
                        
                    if (ti == null)
                        buff.append(Integer.toString(bi.tableID));
                        
                    else
                        buff.append(ti.owner + "." + ti.table);
                }
                else
                {
                    ObjectIDToNameMap.MutexSemaphoreInfo mi = 
                        _operations.lookupMutexSemaphoreFromID(bi.tableID);
                        
                    if (mi == null)
                        buff.append(Integer.toString(bi.tableID));
                        
                    else
                        buff.append(mi.owner + "." + mi.name);
                }       
                buff.append('\n');

                buff.append(_bundle.get("OPERATIONS_PS_BLOCKING_ROW_HEADER"));
                buff.append(": ");

                buff.append(Long.toString(bi.rowID));
                buff.append('\n');

                buff.append('\n');
            }
        }

        //-----------------------------------------------------
     
        private class BlockingTableModel extends AbstractTableModel
        {
            /**
             * Keeps the caller's list and reads it on every call, so the row count follows the
             * list's current size.
             */
            BlockingTableModel(ArrayList<BlockingInterval> biList)
            {
                _biList = biList;
            }
            
            //------------------------------------------------
            // AbstractTableModel implementation
            
            public int getRowCount() 
            { 
                return _biList.size(); 
            }

            public int getColumnCount() 
            { 
                // The seven columns are: start, end, elapsed, blocking connection, lock type,
                // object and row.
                return 7;
            }

            public String getColumnName(int column)
            {
                String columnName;
                
                switch(column)
                {
                    // The default branch serves column 0, the start time, in both getColumnName
                    // and getValueAt.
                    default:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_START_TIME_HEADER");
                        break;
                        
                    case 1:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_END_TIME_HEADER");
                        break;

                    case 2:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_ELAPSED_TIME_HEADER");
                        break;

                    case 3:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_CONNECTION_HEADER");
                        break;

                    case 4:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_LOCK_TYPE_HEADER");
                        break;

                    case 5:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_OBJECT_HEADER");
                        break;

                    case 6:
                        columnName = _bundle.get("OPERATIONS_PS_BLOCKING_ROW_HEADER");
                        break;
                }
                    
                return columnName;
            }
                
            public Object getValueAt(int row, int column)
            {
                Object value = null;
                
                BlockingInterval bi = _biList.get(row);
                
                switch(column)
                {
                    // Times use the sheet's fixed millisecond pattern, so they sort as text in
                    // time order.
                    default:
                        value = _canonicalDateFormatter.format(
                            new Date(bi.startTime));
                        break;

                    case 1:
                        if (bi.endTime == 0)
                            value = "";
                        else
                        {
                            value = _canonicalDateFormatter.format(
                                new Date(bi.endTime));
                        }
                        break;

                    case 2:
                        // An open interval leaves its end and elapsed cells empty, while the total
                        // above counts it up to now.
                        if (bi.endTime == 0)
                            value = "";
                        else
                            value = Operation.formatElapsedTime(bi.endTime - bi.startTime);
                        break;

                    case 3:
                       value = Operation.getConnectionIDForDisplay(bi.blockingConnection, 
                           _operations);
                        break;

                    // The same lock-code mapping as in copyContents. An unknown code gives an
                    // empty cell.
                    case 4:
                        if (bi.lockType == 'R')
                            value = _bundle.get("OPERATION_PS_BLOCKING_ROW_LOCK");
                            
                        else if (bi.lockType == 'T')
                            value = _bundle.get("OPERATION_PS_BLOCKING_TABLE_LOCK");
                            
                        else if (bi.lockType == 'M')
                            value = _bundle.get("OPERATION_PS_BLOCKING_MUTEX_LOCK");
                            
                        else if (bi.lockType == 'S')
                            value = _bundle.get("OPERATION_PS_BLOCKING_SEMAPHORE_LOCK");
                            
                        else 
                            value = "";
                        break;

                    case 5:
                        {
                            // Table and row locks resolve tableID through the table map. Every
                            // other lock type resolves it through the mutex and semaphore map,
                            // falling back to the raw ID when the lookup returns null.
                            if (bi.lockType == 'T'
                                || bi.lockType == 'R')
                            {
                                ObjectIDToNameMap.TableInfo ti = 
                                    _operations.lookupTableFromID(bi.tableID);
                                    
                                if (ti == null)
                                {
                                    value = Integer.toString(bi.tableID);
                                }
                                else
                                {
                                    value = ti.owner + "." + ti.table;
                                }                               
                            }
                            
                            else
                            {
                                ObjectIDToNameMap.MutexSemaphoreInfo mi = 
                                    _operations.lookupMutexSemaphoreFromID(bi.tableID);
                                    
                                if (mi == null)
                                    value = Integer.toString(bi.tableID);
                                else
                                {
                                    value = mi.owner + "." + mi.name;
                                }
                            }
                        }
                        break;
                        
                    case 6:
                        // A row ID is meaningful only for row locks, so the cell is empty for
                        // every other lock type.
                        if (bi.lockType == 'R')
                            value = Long.toString(bi.rowID);
                            
                        else
                            value = "";
                        break;
                }
                    
                return value;
            }
            
            //---------------------------------------
                 
            private ArrayList<BlockingInterval> _biList;
        }
    }     
    
    //---------------------------------------------
    
    class ConnectionTab extends JPanel implements Copyable
    {
        //----------------------------------------------
        // JPanel implementation
        
        ConnectionTab()
        {
            // Shows the connection's ID, connect and disconnect times, name, client application
            // and host from AppInfo, and a sortable table of connection options. A link switches
            // the table between all options and those with non-default values, and the choice is
            // saved as a preference.
            super(new GridBagLayout());
            
            int row = 0;
        
            setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));            
            
            int connID = _operation.getConnectionID();
            
            // Read before the table is built. It is then applied by
            // showPropertiesWithDefaultValues near the end of the constructor, once the table,
            // label and link exist.
            _showAllProperties = Preferences.getBoolean("operationsPropertySheetShowAllConnectionProperties");
            
            // Connection ID
            
            add(new SybLabel(_bundle.get("CONNECTION_ID_LABEL")), 
                new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            
            add(new SybLabel(_operation.getConnectionIDForDisplay()),
                new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
            
            row++;
            
            // Times connected and disconnected
            
            try
            {
                // These lookups can throw IOException. All the time rows are inside one try, so a
                // failure leaves both the connected and the disconnected rows out.
                long connectedTime = _operations.getConnectTime(connID);
                long disconnectedTime = _operations.getDisconnectTime(connID);
                boolean wasConnectedWhenProfilingStarted = _operations.wasConnectedWhenProfilingStarted(connID);
                boolean wasConnectedWhenProfilingStopped = _operations.wasConnectedWhenProfilingStopped(connID);
                
                add(new SybLabel(_bundle.get("OPERATION_PS_CONNECTED_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
                
                String connectedWho;
                // A connection already open when profiling began shows "before profiling started"
                // instead of a time.
                if (wasConnectedWhenProfilingStarted)
                    connectedWho = _bundle.get("OPERATION_PS_BEFORE_PROFILING_STARTED");
                else
                    connectedWho = _canonicalDateFormatter.format(new Date(connectedTime));
                    
                add(new SybLabel(connectedWho),
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                
                row++;
                
                String disconnectedWho;
                // A disconnect time of 0 means no disconnect was logged. The text then depends on
                // whether the log is still connected: "still connected" if so, "after profiling
                // ended" if not.
                if (disconnectedTime == 0)
                {
                    // They were still connected when profiling ended or they were still 
                    // connected when the dialog was displayed...
                    if (_operations.isConnected())
                        disconnectedWho = _bundle.get("OPERATION_PS_STILL_CONNECTED");
                    else
                        disconnectedWho = _bundle.get("OPERATION_PS_AFTER_PROFILING_ENDED");
                }
                else
                {
                    disconnectedWho = _canonicalDateFormatter.format(new Date(disconnectedTime));
                }
                    
                add(new SybLabel(_bundle.get("OPERATION_PS_DISCONNECTED_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

                add(new SybLabel(disconnectedWho),
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                
                row++;
            }    
            catch (IOException e)
            {
                // Leave the connection times out.
            }
            
            // The name row is added only when the name is neither null nor empty.
            String connName = _operations.getConnectionName(connID);
            
            if (connName != null && !connName.isEmpty())
            {           
                add(new SybLabel(_bundle.get("OPERATION_PS_CONNECTION_NAME_LABEL")), 
                    new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
                
                add(new SybLabel(connName),
                    new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                
                row++;
            }
            
            // Client Application Name / User Information

            String appInfo = _operations.getConnectionProperty(connID, "AppInfo");
    		
            if (appInfo != null && !appInfo.isEmpty())
            {
                // AppInfo is split on ';' into name=value pairs, and only EXE and HOST, matched
                // case-insensitively, produce rows. For example, "EXE=C:\x\tool.exe;HOST=box"
                // gives an application row "tool.exe" and a client row "box".
                String[] props = appInfo.split(";");
                
                for (String prop : props)
                {
                    // The first piece without '=' ends the loop, so pairs after it are not
                    // examined.
                    int separator = prop.indexOf('=');
                    
                    if (separator == -1)
                        break;
                    
                    String name = prop.substring(0, separator);
                    String value = prop.substring(separator+1);
                    
                    if (name.equalsIgnoreCase("EXE"))
                    {
                        // Keeps only the file name after the last '\' or, if there is none, after
                        // the last '/', then drops one trailing single quote. For example,
                        // "C:\bin\app.exe'" becomes "app.exe". An empty value is shown as
                        // empty.
                        int slash = value.lastIndexOf('\\');
                        if (slash == -1)
                            slash = value.lastIndexOf('/');
                            
                        if (slash != -1)
                            value = value.substring(slash + 1);
                            
                        if (value.endsWith("'"))
                            value = value.substring(0, value.length() - 1);
                            
                        add(new SybLabel(_bundle.get("OPERATION_PS_APPLICATION_LABEL")), 
                            new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
                        
                        add(new SybLabel(value),
                            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                        
                        row++;
                    }
                    
                    // A separate if rather than else-if, but a name cannot equal both EXE and
                    // HOST, so at most one row is added per pair.
                    if (name.equalsIgnoreCase("HOST"))
                    {
                        add(new SybLabel(_bundle.get("OPERATION_PS_CLIENT_LABEL")), 
                            new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                            GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
                        
                        add(new SybLabel(value),
                            new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, 
                            GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                        
                        row++;
                    }
                }
    		} 
            
            // Connection options
            
            Properties props = _operations.getConnectionProperties(connID);
            
            // The anonymous subclass gives each cell a tooltip holding its own text, so values cut
            // off by narrow columns can still be read. Empty cells return null, and Swing shows no
            // tooltip for them.
            _table = new CopyableTable(new ConnectionOptionsTableModel(props)) {
                public String getToolTipText(MouseEvent evt)
                {
                    // rowAtPoint returns -1 below the last row, and no tooltip is shown then.
                    int rowIndex = rowAtPoint(evt.getPoint());
                    int colIndex = columnAtPoint(evt.getPoint());
                    String tip = null;
                    if (rowIndex != -1)
                    {
                        tip = (String)_table.getValueAt(rowIndex, colIndex);
                        if (tip != null && tip.isEmpty())
                            tip = null;
                    }
                    return tip;
                }       
            };
            
            _table.getTableHeader().setReorderingAllowed(false);
            _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            _table.setGridColor(SystemColor.controlShadow);
            // Auto-creating the row sorter installs a TableRowSorter.
            // showPropertiesWithDefaultValues casts to that class and sets its row filter.
            _table.setAutoCreateRowSorter(true);
        
            ArrayList<RowSorter.SortKey> sortKeys = new ArrayList<RowSorter.SortKey>();
            sortKeys.add(new RowSorter.SortKey(0, SortOrder.ASCENDING));
            // The sort key on column 0 makes the table open sorted by option name, ascending.
            _table.getRowSorter().setSortKeys(sortKeys);
            
            JScrollPane sp = new JScrollPane(_table);
            
            _tableLabel = new SybLabel(_bundle.get("OPERATION_PS_CONNECTION_OPTIONS_LABEL"));
            // The label is attached to the scroll pane. Its text is changed later to match the
            // current filter mode.
            _tableLabel.setLabelFor(sp);
            
            _tableLink = new HypertextButton(_bundle.get("OPERATION_PS_SHOW_ALL_CONNECTION_PROPERTIES_LINK"));
            
            _tableLink.addActionListener(new ActionListener() 
            {
                public void actionPerformed(ActionEvent evt)
                {
                    // Toggles the mode. Because showPropertiesWithDefaultValues updates
                    // _showAllProperties first, the new value is the one saved.
                    showPropertiesWithDefaultValues(!_showAllProperties);
                    Preferences.setBoolean("operationsPropertySheetShowAllConnectionProperties", _showAllProperties);
                }
            });
            
            JPanel panel = new JPanel(new GridBagLayout());
            
            panel.add(_tableLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
            
            panel.add(_tableLink, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_END, 
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            
            add(panel, new GridBagConstraints(0, row, 0, 1, 1.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 0, 0));
            
            row++;
            
            add(sp, new GridBagConstraints(0, row, 0, 1, 1.0, 1.0, GridBagConstraints.LINE_START, 
                GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));
            
            row++;
            
            // Must run after _table, _tableLabel and _tableLink exist, because it changes all
            // three.
            showPropertiesWithDefaultValues(_showAllProperties);
            
            // Sizing is posted to the event queue to run after layout. The three limits are passed
            // through to UIUtils.sizeTableColumnsToFit.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() { UIUtils.sizeTableColumnsToFit(_table, Integer.MAX_VALUE, 200, 20); } });
        }
        
        /**
         * Switches between showing every option and showing only non-default ones. The label names
         * the current view, and the link text offers the other one. The row filter is replaced,
         * and the sorter re-applies it to the rows.
         */
        private void showPropertiesWithDefaultValues(boolean mode)
        {
            TableRowSorter rowSorter = (TableRowSorter)_table.getRowSorter(); 
            
            _showAllProperties = mode;
            
            if (mode)  // Show all connection options.
            {
                _tableLabel.setText(_bundle.get("OPERATION_PS_CONNECTION_OPTIONS_LABEL"));
                _tableLink.setText(_bundle.get("OPERATION_PS_SHOW_NON_DEFAULT_CONNECTION_PROPERTIES_LINK"));
                // A null filter shows every model row.
                rowSorter.setRowFilter(null);
            }
            else // Only show connection options having non-default values
            {
                _tableLabel.setText(_bundle.get("OPERATION_PS_NON_DEFAULT_CONNECTION_PROPERTIES_LABEL"));
                _tableLink.setText(_bundle.get("OPERATION_PS_SHOW_ALL_CONNECTION_PROPERTIES_LINK"));
                // The filter keeps rows whose value differs from the default, as judged by
                // propertyHasDefaultValue.
                rowSorter.setRowFilter(new ConnectionPropertiesTableFilter());
            }
        }
        
        //-----------------------------
        
        private class ConnectionPropertiesTableFilter extends RowFilter<ConnectionOptionsTableModel, Integer>
        {
            /**
             * The entry identifier is the model row index, so it can be passed straight to
             * propertyHasDefaultValue.
             */
            public boolean include(RowFilter.Entry<? extends ConnectionOptionsTableModel, ? extends Integer> entry)
            {
                ConnectionOptionsTableModel model = entry.getModel();
                Integer rowIndex = entry.getIdentifier();                      
                
                return !model.propertyHasDefaultValue(rowIndex);
            }
        }
        
        //-------------------------------
        // Copyable implementation
    
        public void copyContents(StringBuilder buff)
        {
            // Writes the connect and disconnect lines and then every option as "name: value", in
            // the property set's iteration order rather than the table's sorted order. An
            // IOException from the lookups stops the copy.
            int connID = _operation.getConnectionID();

            try
            {
                long connectedTime = _operations.getConnectTime(connID);
                long disconnectedTime = _operations.getDisconnectTime(connID);
                boolean wasConnectedWhenProfilingStarted = _operations.wasConnectedWhenProfilingStarted(connID);
                boolean wasConnectedWhenProfilingStopped = _operations.wasConnectedWhenProfilingStopped(connID);
                
                buff.append(_bundle.get("OPERATION_PS_CONNECTED_LABEL"));
                buff.append(' ');
                if (wasConnectedWhenProfilingStarted)
                    buff.append(_bundle.get("OPERATION_PS_BEFORE_PROFILING_STARTED"));
                else
                    buff.append(_canonicalDateFormatter.format(new Date(connectedTime)));
                buff.append('\n');
                    
                buff.append(_bundle.get("OPERATION_PS_DISCONNECTED_LABEL"));
                buff.append(' ');
                // In the copy, a disconnect time of 0 is written as still connected. The "after
                // profiling ended" text is used here only when a disconnect time exists and the
                // connection was open when profiling stopped.
                if (disconnectedTime == 0)
                    buff.append(_bundle.get("OPERATION_PS_STILL_CONNECTED"));
                else
                {
                    if (wasConnectedWhenProfilingStopped)
                        buff.append(_bundle.get("OPERATION_PS_AFTER_PROFILING_ENDED"));
                    else
                        buff.append(_canonicalDateFormatter.format(new Date(disconnectedTime)));
                }
                buff.append('\n');

                Properties props = _operations.getConnectionProperties(connID);
                if (props != null)
                {
                    // All options are copied, whichever filter the table is showing.
                    for (String key : props.stringPropertyNames())
                    {
                        buff.append(key);
                        buff.append(": ");
                        buff.append(props.getProperty(key));
                        buff.append('\n');
                    }
                }
            }    
            catch (IOException e)
            {
                // Nothing is copied when the connection times are unavailable.
            }
        }

        //-------------------------------------------------
        // ConnectionTableModel

        class ConnectionOptionsTableModel extends AbstractTableModel
        {
            /**
             * Copies the properties into three parallel arrays, with the same index for name,
             * value and control default. A null Properties object leaves the arrays null and the
             * model empty.
             */
            ConnectionOptionsTableModel(Properties props)
            {
                if (props != null)
                {
                    _names = new String[props.size()];
                    _values = new String[props.size()];
                    _defaults = new String[props.size()];
                    
                    // The defaults table is keyed by property name. Options with no entry get a
                    // null default, and propertyHasDefaultValue treats that as non-default unless
                    // a named rule applies.
                    Hashtable controlDefaults = SAConnectionProperties.getControlPropertyDefaults();
                    
                    int row = 0;
                    
                    // The array order follows the property set's iteration order. The table's row
                    // sorter supplies the alphabetical order on screen.
                    for (String key : props.stringPropertyNames())
                    {
                        _names[row] = key;
                        _values[row] = props.getProperty(key);
                        _defaults[row] = (String)controlDefaults.get(key);
                        row++;
                    }
                }
            }
          
            /**
             * Decides whether an option counts as having its default value, and so is hidden in
             * the non-default view. The named rules below are checked first. After them, an option
             * is default only when both its value and its default exist and match ignoring case.
             * For example, a value "On" with default "on" counts as default.
             */
            boolean propertyHasDefaultValue(int index)
            {
                String name = _names[index];
                String value = _values[index];
                String defaultValue = _defaults[index];
                
                if (defaultValue == null && value != null && name.equalsIgnoreCase("IdleTimeout"))
                {
                    // An IdleTimeout of 0 or 240 counts as the default.
                    if (value.equals("0") || value.equals("240"))
                        return true;
                }
                
                // These options count as default whatever their values, so they never appear in
                // the non-default view.
                if (name.equalsIgnoreCase("AppInfo")
                   || name.equalsIgnoreCase("database")
                   || name.equalsIgnoreCase("Name")
                   || name.equalsIgnoreCase("time_zone_adjustment")
                   || name.equalsIgnoreCase("timeZoneAdjustment")
                   || name.equalsIgnoreCase("userID"))
                {
                    return true;
                }
                
                if (name.equalsIgnoreCase("log_deadlocks"))
                {
                    // log_deadlocks is always treated as having its default value.
                    return true;
                }
                
                    
                // A missing default or a missing value counts as non-default, so the option stays
                // visible in the filtered view.
                if (defaultValue == null)
                    return false;
                
                if (value == null)
                    return false;
                    
                if (!value.equalsIgnoreCase(defaultValue))
                    return false;
                    
                return true;
            }
            
            // AbstractTableModel implementation
            
            public int getRowCount()
            {
                // Guards the case where the constructor got null properties and never created the
                // arrays.
                if (_names == null)
                    return 0;
                    
                return _names.length;
            }
                
            public int getColumnCount()
            {
                return 2;
            }
            
            /**
             * Column 1 is the value, and any other column index returns the name, matching
             * getColumnName.
             */
            public Object getValueAt(int row, int col)
            {
                switch (col)
                {
                    case 1:
                        return _values[row];
                    default:
                        return _names[row];
                }
            }
            
            public Class<?> getColumnClass(int columnIndex)
            {
                return String.class;
            }
            
            public String getColumnName(int col)
            {
                switch (col)
                {
                    case 1:
                        return _bundle.get("OPERATION_PS_OPTION_VALUE_HEADER");
                    default:
                        return _bundle.get("OPERATION_PS_OPTION_NAME_HEADER");
                }
            }
            
            //----------------------------------------------
                
            private String[] _names;
            private String[] _values;
            private String[] _defaults;
        }
                
       //---------------------------------------

       private Properties _connectionOptions;
       /**
        * Read by the tooltip override and by showPropertiesWithDefaultValues, so it must be
        * assigned before the filter is first applied.
        */
       private SybTable _table;
       private boolean _showAllProperties;
       private SybLabel _tableLabel;
       private HypertextButton _tableLink;
    }

    //-----------------------------------------
    
    private static LoggingBundleBase _bundle = LoggingBundle.getBundle();

    //==========================================
    // Members

    private static final String ESCAPE_KEY_COMMAND = "EscapeKey";
    /**
     * Shared by all sheets. It starts at 500 by 540, is applied in every constructor, and is
     * overwritten by each destroy with the closing size.
     */
    private static Dimension _defaultSize =  new Dimension(500, 540);     

    /**
     * Set in the constructor and read by the tab constructors, copy methods and models for
     * connection data, lookups and intervals. destroy sets it to null.
     */
    private Operations _operations;
    private Operation _operation;
    
    private SybButton _copyButton;                
    private SybButton _closeButton;
    /**
     * handleCopy reads this to walk the tabs and their titles. It is null after destroy.
     */
    private JTabbedPane _tabbedPane;
    
    /**
     * Assigned only for statement executions, when the General tab is built.
     */
    private StatementStateDisplay _statementStateDisplay;
    /**
     * The fixed millisecond pattern used for blocking and connection times. It is per instance, so
     * each sheet has its own SimpleDateFormat.
     */
    private DateFormat _canonicalDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
}
