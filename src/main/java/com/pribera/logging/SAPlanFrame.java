/*
 * Shows a modeless dialog that fetches, shows, opens, saves and prints a query access plan. In
 * query mode the user picks a statistics level, cursor type and update status, then presses Get
 * Plan or F5. handleGetPlan copies those choices into fields and showPlan calls run. run takes the
 * last statement of the editor text, and getPlan wraps it in a select graphical_plan(...) query
 * whose single string result becomes _savedPlan. In XML mode the statement pane and option row are
 * hidden and the given XML goes straight to the graphical viewer. _savedPlan is the shared state
 * that Save As writes, Open replaces and a card panel displays.
 */
package com.pribera.logging;

import com.sybase.asa.planview.AccessPlanLoader;
import com.sybase.asa.planview.AccessPlanViewer;
import com.sybase.central.editor.SCEditor;
import com.sybase.central.editor.WsqlParser;
import com.sybase.util.DialogUtils;
import com.sybase.util.Fortify;
import com.sybase.util.HTMLUtil;
import com.sybase.util.SQLUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybCardLayoutPanel;
import com.sybase.util.SybFileChooser;
import com.sybase.util.SybFileFilter;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybTextArea;
import com.sybase.util.UIUtils;
import com.sybase.util.UserDataComboBox;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * Runnable lets run fill _savedPlan or _planException; showPlan calls run directly on the calling
 * thread and reads those fields right after it returns.
 */
class SAPlanFrame extends JDialog
    implements Runnable, ActionListener
{
    private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();

    /**
     * Action command bound to Escape on the root pane; actionPerformed checks it only after every
     * button source has been ruled out.
     */
    private static final String ESCAPE_KEY_COMMAND    = "EscapeKey";
    /**
     * G and T name the graphical-viewer and text-area cards in _cardPanel; P and C name the Get
     * Plan and Cancel cards in _getPlanCancelPanel.
     */
    private static final String GRAPHICAL_VIEWER      = "G";
    private static final String TEXT_VIEWER           = "T";
    private static final String GET_PLAN_CARD         = "P";
    private static final String CANCEL_CARD           = "C";

    /**
     * The text card shows status and error messages; the graphical card shows a plan the viewer
     * accepted.
     */
    private SybCardLayoutPanel _cardPanel;

    /**
     * Null in XML mode and after destroy.
     */
    private Connection _connection;

    /**
     * Options used by the next getPlan; they are copied from the combo boxes only when Get Plan is
     * pressed, so changing a combo has no effect until then.
     */
    private StatisticsLevel _statsLevel;
    private CursorType _cursorType;
    private UpdateStatus _updateStatus;

    private SCEditor _editor;
    private UserDataComboBox _cbStatsLevel;
    private UserDataComboBox _cbCursorType;
    private UserDataComboBox _cbUpdateStatus;
    private MyTextArea _text;
    private AccessPlanViewer _graphicalViewer;

    /**
     * _getPlan and _cancel share one slot through _getPlanCancelPanel, with Cancel shown while a
     * plan is being fetched.
     */
    private SybButton _getPlan;
    private SybButton _cancel;
    private SybCardLayoutPanel _getPlanCancelPanel;

    private SybButton _openButton;

    private SybButton _saveAsButton;
    private SybButton _printButton;
    private SybButton _closeButton;
    private SybButton _helpButton;

    /**
     * Plan XML currently held; null until a plan is fetched, loaded or passed in, and Save As does
     * nothing while it is null.
     */
    private String _savedPlan;
    /**
     * Whole editor text captured by handleGetPlan, or the statement read from an opened plan file.
     */
    private String _sql;

    /**
     * Statement in use during getPlan, kept in a field so handleCancel can cancel it; reset to
     * null once closed.
     */
    private Statement _planStatement;
    /**
     * Failure recorded by run, read by showPlan when no plan string came back.
     */
    private SQLException _planException;

    /**
     * File most recently saved to; refreshTitle adds its name to the window title.
     */
    private File _loadedFile;

    /**
     * Plan options; getPlan maps each constant to a graphical_plan argument.
     */
    private enum StatisticsLevel {
        OPTIMIZER_ESTIMATES, DETAILED_STATS, DETAILED_AND_NODE_STATS};

    private enum CursorType {
        ASENSITIVE, INSENSITIVE, KEYSET_DRIVEN, SENSITIVE};

    private enum UpdateStatus {
        READ_ONLY, READ_WRITE};

    /**
     * Opens the dialog in query mode, with the SQL shown in the read-only editor and plans fetched
     * over conn.
     */
    static void show(Window parent, Connection conn, String sql) {
        (new SAPlanFrame(parent, null, conn, sql)).setVisible(true);
    }

    /**
     * Opens the dialog on existing plan XML, with no connection and no statement pane.
     */
    static void show(Window parent, String xml) {
        (new SAPlanFrame(parent, xml, null, null)).setVisible(true);
    }

    /**
     * Every component is built in both modes; whether xml is null then decides which panels are
     * laid out. The two show methods pass either xml or conn and sql, never both.
     */
    private SAPlanFrame(Window parent,
                        String xml,
                        Connection conn,
                        String sql) {
        // Modeless, so the owner window stays usable while the plan dialog is open.
        super(parent, Dialog.ModalityType.MODELESS);
        _connection = conn;
        _savedPlan = xml;
        _statsLevel = StatisticsLevel.OPTIMIZER_ESTIMATES;
        _cursorType = CursorType.ASENSITIVE;
        _updateStatus = UpdateStatus.READ_ONLY;

        JSplitPane splitter = null;

        JPanel centerPanel = new JPanel(new BorderLayout());

        _editor = new SCEditor();
        _editor.setEditorType(WsqlParser.getInstance());
        // The statement is display-only here; handleGetPlan still reads it back with getText.
        _editor.setEditable(false);

        JScrollPane editorScrollPane = new JScrollPane(_editor);

        JPanel sqlPanel = new JPanel(new BorderLayout());
        sqlPanel.add(editorScrollPane, BorderLayout.CENTER);
        // A 10-pixel outer gap, then a titled border, then 5 pixels of inner padding; the plan
        // panel below uses the same nesting.
        sqlPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(10, 10, 10, 10),
		BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(
                        _bundle.get("GRAPHICAL_PLAN_FRAME_STATEMENT_HEADING")),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5))));

        JPanel graphicalPlanPanel = new JPanel(new GridBagLayout());
        graphicalPlanPanel.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(10, 10, 10, 10),
		BorderFactory.createCompoundBorder(
                    BorderFactory.createTitledBorder(
                        _bundle.get("GRAPHICAL_PLAN_FRAME_PLAN_HEADING")),
                    BorderFactory.createEmptyBorder(5, 5, 5, 5))));

        JPanel optionPanel = new JPanel(new GridBagLayout());
        optionPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));

        SybLabel l;

        l = new SybLabel(_bundle.get("GRAPHICAL_PLAN_FRAME_STATISTICS_LEVEL_LABEL"));
        // UserDataComboBox pairs each display string with the object at the same index, so both
        // arrays must keep the same order and length.
        _cbStatsLevel = new UserDataComboBox(
            new String[] {
                _bundle.get("GRAPHICAL_PLAN_FRAME_OPTIMIZER_ESTIMATES_ONLY"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_DETAILED_STATISTICS"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_DETAILED_AND_NODE_STATISTICS")
            },
            new Object[] {
                StatisticsLevel.OPTIMIZER_ESTIMATES,
                StatisticsLevel.DETAILED_STATS,
                StatisticsLevel.DETAILED_AND_NODE_STATS
            });

        l.setLabelFor(_cbStatsLevel);
        optionPanel.add(l,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 2, 5), 0, 0));
        optionPanel.add(_cbStatsLevel,
            new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 15), 0, 0));

        l = new SybLabel(_bundle.get("GRAPHICAL_PLAN_FRAME_CURSOR_TYPE_LABEL"));
        _cbCursorType = new UserDataComboBox(
            new String[] {
                _bundle.get("GRAPHICAL_PLAN_FRAME_ASENSITIVE"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_INSENSITIVE"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_KEYSET_DRIVEN"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_SENSITIVE"),
            },
            new Object[] {
                CursorType.ASENSITIVE,
                CursorType.INSENSITIVE,
                CursorType.KEYSET_DRIVEN,
                CursorType.SENSITIVE
            });
        l.setLabelFor(_cbCursorType);
        optionPanel.add(l,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 2, 5), 0, 0));
        // Unlike the other two combos, this one fills its cell horizontally.
        optionPanel.add(_cbCursorType,
            new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 15), 0, 0));

        l = new SybLabel(_bundle.get("GRAPHICAL_PLAN_FRAME_UPDATE_STATUS_LABEL"));
        _cbUpdateStatus = new UserDataComboBox(
            new String[] {
                _bundle.get("GRAPHICAL_PLAN_FRAME_READ_ONLY"),
                _bundle.get("GRAPHICAL_PLAN_FRAME_READ_WRITE")
            },
            new Object[] {
                UpdateStatus.READ_ONLY,
                UpdateStatus.READ_WRITE
            });
        l.setLabelFor(_cbUpdateStatus);
        optionPanel.add(l,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 2, 5), 0, 0));
        optionPanel.add(_cbUpdateStatus,
            new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        _getPlan = new SybButton(_bundle.get("GRAPHICAL_PLAN_FRAME_GET_PLAN_BUTTON"));
        _getPlan.addActionListener(this);
        _cancel = new SybButton(_bundle.get("GRAPHICAL_PLAN_FRAME_CANCEL_BUTTON"));
        _cancel.addActionListener(this);
        // Both buttons sit in one card slot, so the visible button keeps its place when a fetch
        // starts or ends.
        _getPlanCancelPanel = new SybCardLayoutPanel();
        _getPlanCancelPanel.addCard(_getPlan, GET_PLAN_CARD);
        _getPlanCancelPanel.addCard(_cancel, CANCEL_CARD);
        _getPlanCancelPanel.setSelectedCard(GET_PLAN_CARD);
        // Spans both option rows and takes all the spare width, which puts the button at the
        // bottom right.
        optionPanel.add(_getPlanCancelPanel,
            new GridBagConstraints(3, 0, 1, 2, 1.0, 0.0,
                GridBagConstraints.LAST_LINE_END, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0));

        // The WHEN_IN_FOCUSED_WINDOW map makes F5 and Shift+F5 trigger Get Plan wherever focus is
        // in the window.
        InputMap imap =
            _getPlan.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
                 "getPlan");
        imap.put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.SHIFT_MASK),
                 "getPlan");

        // Forwards to the dialog's actionPerformed; the binding's event comes from _getPlan, so it
        // takes the same branch as a click.
        _getPlan.getActionMap().put("getPlan", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                SAPlanFrame.this.actionPerformed(e);
            }
        });

        _cardPanel = new SybCardLayoutPanel();

        _graphicalViewer = new AccessPlanViewer();
        _cardPanel.addCard(_graphicalViewer, GRAPHICAL_VIEWER);

        _text = new MyTextArea();
        _cardPanel.addCard(new JScrollPane(_text), TEXT_VIEWER);
        // Starts on the empty text card; the graphical card is selected once a plan is shown.
        _cardPanel.setSelectedCard(TEXT_VIEWER);

        _openButton = new SybButton(
            _bundle.get("GRAPHICAL_PLAN_FRAME_OPEN_BUTTON"));
        _openButton.addActionListener(this);
        _saveAsButton = new SybButton(
            _bundle.get("GRAPHICAL_PLAN_FRAME_SAVE_AS_BUTTON"));
        _saveAsButton.addActionListener(this);
        _printButton = new SybButton(
            _bundle.get("GRAPHICAL_PLAN_FRAME_PRINT_BUTTON"));
        _printButton.addActionListener(this);
        _closeButton = new SybButton(
            _bundle.get("GRAPHICAL_PLAN_FRAME_CLOSE_BUTTON"));
        _closeButton.addActionListener(this);
        _helpButton = new SybButton(
            _bundle.get("GRAPHICAL_PLAN_FRAME_HELP_BUTTON"));
        _helpButton.addActionListener(this);

        JPanel bottomPanel = new JPanel(new GridBagLayout());
        bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        bottomPanel.add(_openButton,
            new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0, 0));
        bottomPanel.add(_saveAsButton,
            new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0, 0));
        bottomPanel.add(_printButton,
            new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0, 0));
        // Close takes the spare width, which keeps Open, Save As and Print at the left and puts
        // Close and Help at the right.
        bottomPanel.add(_closeButton,
            new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.LINE_END, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 5), 0, 0));
        bottomPanel.add(_helpButton,
            new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

        graphicalPlanPanel.add(optionPanel,
            new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0, 0));
        graphicalPlanPanel.add(_cardPanel,
            new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
                GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        // Query mode puts the statement pane above the plan pane in a one-touch split. XML mode
        // hides the option row and shows only the plan pane.
        if (xml == null) {
            splitter = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                                      sqlPanel,
                                      graphicalPlanPanel);
            splitter.setOneTouchExpandable(true);
            centerPanel.add(splitter, BorderLayout.CENTER);
            centerPanel.add(bottomPanel, BorderLayout.SOUTH);
        } else {
            optionPanel.setVisible(false);
            centerPanel.add(graphicalPlanPanel, BorderLayout.CENTER);
            centerPanel.add(bottomPanel, BorderLayout.SOUTH);
        }

        getContentPane().add(centerPanel);

        // sql is null in XML mode, where the editor is not laid out.
        _editor.setText(sql);
        // Preselects the defaults set at the top of the constructor.
        _cbStatsLevel.setSelectedItem(_statsLevel);
        _cbCursorType.setSelectedItem(_cursorType);
        _cbUpdateStatus.setSelectedItem(_updateStatus);

        if (xml != null) {
            // In XML mode the passed plan is shown in the graphical card straight away.
            _graphicalViewer.setPlan(new StringReader(_savedPlan));
            _cardPanel.setSelectedCard(GRAPHICAL_VIEWER);
        }

        setTitle(_bundle.get("GRAPHICAL_PLAN_FRAME_TITLE"));
        // Escape reaches actionPerformed with ESCAPE_KEY_COMMAND, which cancels any running plan
        // statement and closes the dialog.
        getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND,
                        KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
                        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        // pack lays out at preferred sizes first; the saved or default size below then overrides
        // the size.
        pack();
        setResizable(true);

        // Only the width and height of the saved rectangle are reused, because position comes from
        // setLocationRelativeTo. With no saved value the window is 800 by 600.
        Rectangle r = Preferences.getRectangle("graphicalPlanWindowSize");
        if (r == null) {
            setSize(800, 600);
        } else {
            setSize(r.width, r.height);
        }

        UIUtils.ensureWindowIsVisible(this);

        if (splitter != null) {
            // Set after sizing so the divider lands 175 pixels from the top of the sized split
            // pane.
            splitter.setDividerLocation(175);
        }

        setLocationRelativeTo(parent);
    }

    /**
     * Fetches a plan for _sql with the current options and shows it, or shows why none came back.
     * The busy state is set first, and finally restores the buttons whatever the outcome.
     */
    private void showPlan() {
        _text.setText(_bundle.get("GRAPHICAL_PLAN_FRAME_WORKING"));
        _cardPanel.setSelectedCard(TEXT_VIEWER);
        _getPlan.setEnabled(false);
        _cancel.setEnabled(true);
        _getPlanCancelPanel.setSelectedCard(CANCEL_CARD);
        repaint();
        // Cleared so a failed fetch leaves null instead of the previous plan; the check after run
        // relies on this, and Save As then does nothing.
        _savedPlan = null;
        try {
            // A closed connection is reported in the text card without running the query; finally
            // then leaves Get Plan disabled because isClosed is true.
            if (_connection.isClosed()) {
                _text.setText(
                    _bundle.get("GRAPHICAL_PLAN_FRAME_NO_PLAN",
                    _bundle.getString("GRAPHICAL_PLAN_FRAME_CONNECTION_IS_CLOSED")));
                _cardPanel.setSelectedCard(TEXT_VIEWER);
                return;
            }

            // Sets either _savedPlan or _planException.
            run();
            // Stops without changing the display once the dialog is no longer displayable.
            if (!isDisplayable()) {
                return;
            }
            // A null plan shows the message of the SQLException stored by run inside the no-plan
            // text.
            if (_savedPlan == null) {
                _text.setText(
                    _bundle.get("GRAPHICAL_PLAN_FRAME_NO_PLAN",
                    _planException.getLocalizedMessage()));
                _cardPanel.setSelectedCard(TEXT_VIEWER);
                return;
            }

            // setPlan reports whether the viewer could show the XML; on false the no-plan text has
            // an empty reason.
            if (_graphicalViewer.setPlan(new StringReader(_savedPlan))) {
                _cardPanel.setSelectedCard(GRAPHICAL_VIEWER);
                _graphicalViewer.requestFocus();
            } else {
                _text.setText(_bundle.get("GRAPHICAL_PLAN_FRAME_NO_PLAN", ""));
                _cardPanel.setSelectedCard(TEXT_VIEWER);
            }
        } catch (Exception ex) {
            // Runtime exceptions propagate unchanged after finally runs; any other exception
            // clears the text and becomes an information dialog.
            if (ex instanceof RuntimeException) {
                throw (RuntimeException)ex;
            }
            _text.setText("");
            SybOptionPane.showMessageDialog(
                this,
                _bundle.get("GRAPHICAL_PLAN_FRAME_RETRIEVAL_ERROR"),
                _bundle.get(getTitle()),
                JOptionPane.INFORMATION_MESSAGE);
        } finally {
            // Puts Get Plan back in place of Cancel, enabled only while the connection is open; an
            // error while checking the connection disables it.
            if (_getPlanCancelPanel != null) {
                _getPlanCancelPanel.setSelectedCard(GET_PLAN_CARD);
                repaint();
                try {
                    _getPlan.setEnabled(!_connection.isClosed());
                } catch (SQLException e) {
                    _getPlan.setEnabled(false);
                }
            }
        }
    }

    /**
     * Reads the file twice: once through AccessPlanLoader to test it and take out its SQL text,
     * then again into the graphical viewer. The raw file contents become _savedPlan only if the
     * viewer accepts them. Returns whether the viewer accepted the plan, and passes any
     * IOException to the caller after the cursor is reset.
     */
    private boolean loadPlan(File file)
        throws IOException
    {
        boolean loaded;
        try {
            _text.setText(_bundle.get("GRAPHICAL_PLAN_FRAME_WORKING"));
            _cardPanel.setSelectedCard(TEXT_VIEWER);
            // The wait cursor stays until the outer finally resets it, on success, rejection or
            // exception.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            repaint();
            AccessPlanLoader loader;
            Reader reader = null;
            try {
                reader = new InputStreamReader(new FileInputStream(file));
                loader = new AccessPlanLoader();
                loaded = loader.read(reader);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ex) {
                    }
                    reader = null;
                }
            }
            if (loaded) {
                String sql = loader.getSQLStatement();
                if (sql != null) {
                    // The statement text goes through HTMLUtil.unescape before it is displayed and
                    // kept in _sql.
                    _sql = HTMLUtil.unescape(sql);
                    _editor.setText(_sql);
                }
                try {
                    reader = new InputStreamReader(
                                        new FileInputStream(file));
                    // A new reader is needed because the first one was consumed and closed.
                    loaded = _graphicalViewer.setPlan(reader);
                    if (loaded) {
                        // Reads the bytes with the platform default charset, the same one the
                        // readers above use.
                        _savedPlan = new String(Files.readAllBytes(file.toPath()));
                        _cardPanel.setSelectedCard(GRAPHICAL_VIEWER);
                        _graphicalViewer.requestFocus();
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException ex) {
                        }
                        reader = null;
                    }
                }
            } else {
                // When the loader rejects the file, the text card shows the no-plan message with
                // an empty reason.
                _text.setText(
                    _bundle.get("GRAPHICAL_PLAN_FRAME_NO_PLAN", ""));
            }
        } finally {
            setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
        return loaded;
    }

    /**
     * Writes _savedPlan to the file in the platform default charset, replacing any existing
     * content. A write failure is shown in an error dialog, not thrown, and a call with no plan
     * throws IllegalStateException.
     */
    private void savePlan(File file) {
        if (_savedPlan == null) {
            throw new IllegalStateException(
                  "Plan viewer does not have plan. ISQL should not have called this method.");
        }
        try {
            // try-with-resources closes, and so flushes, the writer before the catch below sees
            // any error.
            try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(file))) {
                out.write(_savedPlan);
            }
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(this,
                    _bundle.get("GRAPHICAL_PLAN_COULD_NOT_SAVE_PLAN",
                        ex.getLocalizedMessage()),
                    getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Takes the last statement of _sql and stores either its plan in _savedPlan or the
     * SQLException in _planException.
     */
    public void run() {
        try {
            String sql = getLastSQLStatement(_sql, ";");
            _savedPlan = getPlan(sql);
        } catch (SQLException ex) {
            _planException = ex;
        }
    }

    /**
     * Scans once, tracking whether it is inside single quotes, double quotes, backquotes or square
     * brackets, and counts a delimiter as a statement end only outside all of these. Each
     * non-empty segment before a delimiter becomes the candidate, and non-empty text after the
     * last delimiter wins. With ";", input "select 1; select 'a;b'" gives "select 'a;b'" and
     * "select 1;" gives "select 1". Input with no delimiter, or with only empty segments, is
     * returned unchanged.
     */
    private static String getLastSQLStatement(String sql, String delimiter) {
        boolean singleQuoteOpen = false;
        boolean doubleQuoteOpen = false;
        boolean openSquareBracket = false;
        boolean backquoteOpen = false;

        int len = delimiter.length();

        String last = sql;
        int sqlLen = sql.length();

        int startOfSQLStatement = 0;

        for (int i = 0; i < sqlLen; i += 1) {
            char ch = sql.charAt(i);
            // Two adjacent single quotes inside a string are an escaped quote: the second is
            // skipped and the string stays open.
            if (singleQuoteOpen) {
                if (ch == '\'') {
                    if (i < sqlLen - 1 && sql.charAt(i + 1) == '\'') {
                        i += 1;
                    } else {
                        singleQuoteOpen = false;
                    }
                }
            } else if (doubleQuoteOpen) {
                // Double quotes, backquotes and brackets have no escape form here; the first
                // closing character ends them.
                if (ch == '"')
                    doubleQuoteOpen = false;
            } else if (backquoteOpen) {
                if (ch == '`')
                    backquoteOpen = false;
            } else if (openSquareBracket) {
                if (ch == ']') {
                    openSquareBracket = false;
                }
            } else {
                if (ch == '\'') {
                    singleQuoteOpen = true;
                } else if (ch == '"') {
                    doubleQuoteOpen = true;
                } else if (ch == '`') {
                    backquoteOpen = true;
                } else if (ch == '[') {
                    openSquareBracket = true;
                } else if (sql.regionMatches(true, i, delimiter, 0, len)) {
                    String segment = sql.substring(startOfSQLStatement, i).trim();
                    if (!segment.isEmpty()) {
                        last = segment;
                    }
                    // Skips the rest of a multi-character delimiter; the next statement starts
                    // right after it.
                    i += len - 1;
                    startOfSQLStatement = i + 1;
                }
            }
        }

        // If non-empty text follows the last delimiter without another delimiter after it, that
        // text is returned as the last statement.
        String tail = sql.substring(startOfSQLStatement).trim();
        // startOfSQLStatement stays 0 only when no delimiter was seen, and then last is still the
        // whole untrimmed input.
        if (startOfSQLStatement > 0 && !tail.isEmpty()) {
            last = tail;
        }
        return last;
    }

    /**
     * Builds select graphical_plan(statement, level, cursor, update) from the option fields and
     * returns the first column of the first row. For DETAILED_STATS, KEYSET_DRIVEN and READ_ONLY
     * the arguments after the statement are 3,'KEYSET-DRIVEN','READ-ONLY'. The result set and
     * statement are closed in every case, and running out of memory is rethrown as SQLException.
     */
    private String getPlan(String sql)
        throws SQLException
    {
        ResultSet rs = null;
        // Progress marker, printed only when an OutOfMemoryError is caught, to show which step had
        // been reached.
        int state = 0;
        try {
            StringBuilder buf = new StringBuilder();
            buf.append("select graphical_plan(");
            buf.append(SQLUtils.toSQLString(sql));
            // OPTIMIZER_ESTIMATES and ASENSITIVE fall to the default branches, giving 0 and
            // 'ASENSITIVE'.
            switch (_statsLevel) {
            case DETAILED_STATS:
                buf.append(",3");
                break;
            case DETAILED_AND_NODE_STATS:
                buf.append(",2");
                break;
            default:
                buf.append(",0");
                break;
            }
            switch (_cursorType) {
            case INSENSITIVE:
                buf.append(",'INSENSITIVE'");
                break;
            case SENSITIVE:
                buf.append(",'SENSITIVE'");
                break;
            case KEYSET_DRIVEN:
                buf.append(",'KEYSET-DRIVEN'");
                break;
            default:
                buf.append(",'ASENSITIVE'");
                break;
            }
            // READ_WRITE falls to the default branch.
            switch (_updateStatus) {
            case READ_ONLY:
                buf.append(",'READ-ONLY'");
                break;
            default:
                buf.append(",'READ-WRITE'");
                break;
            }
            buf.append(')');
            sql = buf.toString();

            // Cleared before creation so handleCancel sees null until a live statement exists.
            _planStatement = null;

            try {
                state = 1;
                // Forward-only and read-only, which is enough because only one row is read.
                _planStatement =
                    _connection.createStatement(
                                    ResultSet.TYPE_FORWARD_ONLY,
                                    ResultSet.CONCUR_READ_ONLY);

                state = 2;
                rs = Fortify.checkedExecuteQuery(_planStatement, sql);

                state = 3;
                rs.next();

                state = 4;
                return rs.getString(1);
            } finally {
                state = 5;
                // The result set is closed before the statement, and close errors are swallowed so
                // the returned plan or the original exception is kept.
                if (rs != null) {
                    try {
                        rs.close();
                    } catch (SQLException e) {
                    }
                    rs = null;
                }
                state = 6;
                if (_planStatement != null) {
                    try {
                        _planStatement.close();
                    } catch (SQLException e) {
                    }
                    // Nulled so a later handleCancel does not cancel a closed statement.
                    _planStatement = null;
                }
            }
        } catch (OutOfMemoryError e) {
            // Report running out of memory as a SQL error
            System.out.println("*** handlePlan was in state " + state + " when it ran out of memory");
            // The OutOfMemoryError becomes a SQLException, so run stores it in _planException and
            // showPlan reports it as a no-plan message.
            throw new SQLException(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Cancels any running plan statement, saves the window bounds for the next open, drops the
     * connection and components, and releases the graphical viewer. Close and Escape call it after
     * hiding the dialog.
     */
    void destroy() {
        handleCancel();

        // The whole bounds are stored, but the constructor reuses only the width and height.
        Preferences.setRectangle("graphicalPlanWindowSize", getBounds());

        _connection = null;
        DialogUtils.removeComponents(this);

        // Set to null afterwards; the Help branch checks for this.
        if (_graphicalViewer != null) {
            _graphicalViewer.destroy();
            _graphicalViewer = null;
        }
    }

    /**
     * Dispatches on the event source for the buttons and the F5 binding; only events from none of
     * them are checked for the Escape command.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == _getPlan) {
            handleGetPlan();
        } else if (src == _cancel) {
            handleCancel();
        } else if (src == _openButton) {
            handleOpen();
        } else if (src == _saveAsButton) {
            handleSaveAs();
        } else if (src == _printButton) {
            _graphicalViewer.print();
        } else if (src == _closeButton) {
            setVisible(false);
            destroy();
        } else if (src == _helpButton) {
            if (_graphicalViewer != null) {
                _graphicalViewer.showHelp();
            }
        } else {
            // Escape comes from the root-pane binding, whose source is no button, so it is
            // recognised by its command string.
            String command = e.getActionCommand();
            if (command != null) {
                if (command.equals(ESCAPE_KEY_COMMAND)) {
                    handleCancel();
                    setVisible(false);
                    destroy();
                }
            }
        }
    }

    /**
     * Asks for a file and loads it. Cancelling the chooser does nothing, and an IOException is
     * shown with the file path; loadPlan reports a file that is not a plan in the text card.
     */
    private void handleOpen() {
        File file = promptForPlanFileName(this, 1);
        if (file == null) {
            return;
        }
        try {
            loadPlan(file);
        } catch (IOException ex) {
            SybOptionPane.showMessageDialog(this,
                    _bundle.get("GRAPHICAL_PLAN_FRAME_COULD_NOT_OPEN_FILE",
                        file.getPath(),
                        ex.getLocalizedMessage()),
                    getTitle(),
                    JOptionPane.ERROR_MESSAGE);
        }
    }


    /**
     * Shows a chooser filtered to the saplan extension, with an all-files filter second, opening
     * in the folder last used for opening. Returns null on cancel; otherwise it records the chosen
     * file's folder for next time.
     */
    private static File promptForPlanFileName(Window parent,
                                              int fileSelectionMode) {
        File file = null;
        SybFileChooser chooser =
	    new SybFileChooser(fileSelectionMode | 0x10);
        SybFileFilter filter =
                new SybFileFilter("saplan",
                    _bundle.get("GRAPHICAL_PLAN_FRAME_PLAN_FILE_DESCRIPTION"), null);
        chooser.setFilters(
            new SybFileFilter[] {
                filter,
                SybFileFilter.getAllFilesFilter(),
            }, 0);

        if (chooser.showDialog(parent,
            Preferences.getFolder("lastFileOpenFolder"), null)) {
	    file = chooser.getSelectedFile();
	    Preferences.setFolder("lastFileOpenFolder", file.getParentFile());
	}
	return file;
    }

    /**
     * Returns false, with no dialog, when no plan is held. Otherwise it asks for a target with
     * saplan as the default extension, starting in the last save folder, then writes the plan and
     * puts the file name in the title. Returns true once a file was chosen, even when savePlan
     * then reported a write error.
     */
    private boolean handleSaveAs() {
        boolean saved = false;
        if (_savedPlan == null) {
            return false;
        }
        SybFileChooser fc =
	    new SybFileChooser(18);
        String extension = "saplan";
        SybFileFilter filter = new SybFileFilter(extension,
                _bundle.get("GRAPHICAL_PLAN_FRAME_PLAN_FILE_DESCRIPTION"), null);
        fc.setFilters(
            new SybFileFilter[] {
                filter,
                SybFileFilter.getAllFilesFilter(),
            }, 0);
        fc.setDefaultExtension(extension);

        if (fc.showDialog(this,
            Preferences.getFolder("lastFileSaveFolder"), null)) {
            File file = fc.getSelectedFile();
	    Preferences.setFolder("lastFileSaveFolder",
                                  file.getParentFile());
            savePlan(file);
            _loadedFile = file;
            refreshTitle();
            saved = true;
        }
        return saved;
    }

    /**
     * Disables Cancel and cancels the running plan statement, if there is one; failures to cancel
     * are ignored. showPlan's finally puts Get Plan back.
     */
    private void handleCancel() {
        if (_cancel != null) {
            _cancel.setEnabled(false);
        }
        // Non-null only between the statement's creation and its close in getPlan.
        if (_planStatement != null) {
            try {
                _planStatement.cancel();
            } catch (SQLException ex) {
            }
        }
    }

    private void handleGetPlan() {
        _sql = _editor.getText();
        // Empty editor text gives a beep and runs no query.
        if (_sql == null || _sql.isEmpty()) {
            Toolkit.getDefaultToolkit().beep();
            return;
        }
        // The options are read here, once per request, so getPlan works from one consistent set.
        _statsLevel = (StatisticsLevel)_cbStatsLevel.getSelectedUserData();
        _cursorType = (CursorType) _cbCursorType.getSelectedUserData();
        _updateStatus = (UpdateStatus) _cbUpdateStatus.getSelectedUserData();
        showPlan();
    }

    /**
     * Shows the saved file's name once Save As has set _loadedFile; loading a file does not set
     * it.
     */
    private void refreshTitle() {
        String title;
        if (_loadedFile == null) {
            title = _bundle.get("GRAPHICAL_PLAN_FRAME_TITLE");
        } else {
            title = _bundle.get("GRAPHICAL_PLAN_FRAME_TITLE_WITH_FILENAME",
                                _loadedFile.getName());
        }
        setTitle(title);
    }

    private static boolean dbgEnabled() {
        return false;
    }

    /**
     * Read-only text area that selects all its text when focus arrives through grabFocus alone,
     * but not when requestFocus was called first.
     */
    static class MyTextArea extends SybTextArea {
        /**
         * Set by requestFocus and cleared by the next grabFocus, so one requestFocus suppresses
         * exactly one select-all.
         */
        private boolean _requestFocusCalled = false;
        MyTextArea() {
            super();
            setEditable(false);
        }

        @Override
        public void requestFocus() {
            _requestFocusCalled = true;
            super.requestFocus();
        }

        @Override
        public void grabFocus() {
            super.grabFocus();
            if (!_requestFocusCalled) {
                super.selectAll();
            } else {
                _requestFocusCalled = false;
            }
        }
    }
}
