/*
 * Shows a parsed access plan in a split pane: a subquery combo box with one TreeGraph card per
 * query on one side, and tabbed HTML panes with the selected element's details and advanced
 * details on the other. setPlan or setPlanWithSubqueries parse the input into an AccessPlan, build
 * the trees and select the first element. Tree selections then arrive through elementSelected and
 * go through setCurrentOperator, which fires a currentOperator property change and rebuilds the
 * detail HTML. The combo box index, the card index in the tree panel and the index into
 * _query_trees all name the same query, because setupQueryTrees fills all three in one loop.
 * setOtherPlanViewer links a second viewer so that this one follows its divider, tab and scroll
 * positions, and destroy detaches the listeners and clears the fields.
 */
package com.sybase.asa.planview;

import com.sybase.util.DetailsErrorDialog;
import com.sybase.util.DialogUtils;
import com.sybase.util.JREUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;
import com.sybase.util.SybOptionPane;
import com.sybase.util.SybSplitPane;
import com.sybase.util.UIUtils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

/**
 * Reader version of the GUI Sybase ASA Access Plan viewer.
 */
public final class AccessPlanViewer extends JPanel implements KeyListener, PlanSelectionListener, FocusListener,
        ItemListener {

    /**
     * Split pane whose reset moves the divider to the position shared by all viewers instead of
     * sizing from the children's preferred sizes, so a newly loaded plan keeps the last divider
     * placement.
     */
    private static final class MyJSplitPane extends SybSplitPane {
        MyJSplitPane(int newOrientation, java.awt.Component newLeftComponent, java.awt.Component newRightComponent) {
            super(newOrientation, newLeftComponent, newRightComponent);
        }

        public void resetToPreferredSizes() {
            setDividerLocation(splitterLocation);
        }
    }

    /**
     * Records the divider position whenever the watched component moves. It is attached to the tab
     * pane, which moves when the divider is dragged, so the last position lands in the static
     * splitterLocation that every viewer shares.
     */
    static private final class ResizeListener extends ComponentAdapter {
        private final JSplitPane _parent;

        public ResizeListener(JSplitPane parent1) {
            _parent = parent1;
        }

        public void componentMoved(ComponentEvent ce) {
            splitterLocation = _parent.getDividerLocation();
        }
    }

    // This is a static variable for holding onto the splitter
    // location between new trees.
    private static int splitterLocation = 150;
    /**
     * Indices into _info_text and _info_scroll, and also the tab positions of the two detail tabs;
     * the main details tab is added first wherever the tabs are rebuilt.
     */
    private static int MAIN_DETAILS = 0;
    private static int ADVANCED_DETAILS = 1;

    private String _currentURI;
    private Reader _currentReader;
    /**
     * A 5-pixel window-coloured border for unfocused panes; _focussedBorder keeps the same total
     * width (a 1-pixel highlight plus 4 pixels), so content does not shift when focus moves.
     */
    private Border _emptyBorder = BorderFactory.createMatteBorder(5, 5, 5, 5, SystemColor.window);
    private Border _focussedBorder = new CompoundBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,
            SystemColor.textHighlight), BorderFactory.createMatteBorder(4, 4, 4, 4, SystemColor.window));
    /**
     * Font for the detail HTML, taken lazily from a button's default font; a null name or a zero
     * size means it has not been looked up yet.
     */
    private int _fontsize;
    private String _fontname;
    private JComboBox<String> _queryComboBox;
    private CardLayout _queryTreePanelLayout;
    private JPanel _queryTreePanel;
    /**
     * One tree per query in the plan, each index matching the combo box item and the card at the
     * same position in _queryTreePanel.
     */
    private TreeGraph[] _query_trees;
    private JTextComponent[] _info_text;
    private JScrollPane[] _info_scroll;
    private MyJSplitPane _main_split;
    private JTabbedPane _info_tabs;
    private AccessPlan _plan;
    private ResizeListener _rl;
    /**
     * Element whose details are shown; it changes only through setCurrentOperator, which fires
     * currentOperator to the listeners in _pcs.
     */
    private PlanElement _currentOperator = null;
    private PropertyChangeSupport _pcs = new PropertyChangeSupport(this);
    /**
     * Non-null only while this viewer follows another one; see setOtherPlanViewer.
     */
    private UITracker _otherViewerTracker = null;

    /**
     * Background shades for the diff CSS classes in the details HTML, each a tint of the text
     * colour: yellow for no comparison, then red at 0.1, 0.2 and 0.3 for very close, close and
     * different.
     */
    static Color noComparisonColor = UIUtils.tint(SystemColor.text, Color.yellow, 0.3f);
    static Color veryCloseComparisonColor = UIUtils.tint(SystemColor.text, Color.red, 0.1f);
    static Color closeComparisonColor = UIUtils.tint(SystemColor.text, Color.red, 0.2f);
    static Color differentComparisonColor = UIUtils.tint(SystemColor.text, Color.red, 0.3f);

    /**
     * Builds only the fixed detail side; setupQueryTrees later replaces the placeholder left panel
     * with the query trees. visualPlanner stacks the two sides vertically instead of side by side.
     */
    public AccessPlanViewer(boolean visualPlanner) {
        super(new CardLayout());

        // Loaded first because remakeInfoText reads the testing mode from PlanViewProperties.
        PlanViewProperties.load();

        _info_text = new JTextComponent[2];
        _info_scroll = new JScrollPane[2];

        _info_tabs = new JTabbedPane(JTabbedPane.TOP);

        remakeInfoText();

        // The scroll panes wrap the components created by remakeInfoText, so that call has to come
        // first.
        for (int i = 0; i < 2; i++) {
            _info_scroll[i] = new JScrollPane(_info_text[i]);
            _info_scroll[i].setPreferredSize(new Dimension(450, 450));
        }

        JPanel infotextPlusLabel = new JPanel();
        infotextPlusLabel.setLayout(new BoxLayout(infotextPlusLabel, BoxLayout.X_AXIS));
        infotextPlusLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        infotextPlusLabel.add(_info_tabs);

        if (!visualPlanner) {
            _main_split = new MyJSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JPanel(), infotextPlusLabel);
        } else {
            _main_split = new MyJSplitPane(JSplitPane.VERTICAL_SPLIT, new JPanel(), infotextPlusLabel);
        }

        add("SP", _main_split);

        // Created here but attached to the tab pane only in requestFocus.
        _rl = new ResizeListener(_main_split);

    }

    public AccessPlanViewer() {
        this(false);
    }

    /**
     * Drops any earlier link before making a new one, so at most one tracker listens to another
     * viewer; passing null only unlinks.
     */
    void setOtherPlanViewer(AccessPlanViewer other) {
        if (_otherViewerTracker != null) {
            _otherViewerTracker.destroy();
            _otherViewerTracker = null;
        }

        if (other == null)
            return;

        _otherViewerTracker = new UITracker(other);

    }

    /**
     * Listens to another viewer's split pane, tab pane and detail viewports and copies their state
     * onto this viewer, in one direction only. Only the viewports of tabs present when the tracker
     * is created are watched.
     */
    private class UITracker implements ChangeListener, PropertyChangeListener {
        private AccessPlanViewer _otherViewer;

        UITracker(AccessPlanViewer other) {
            _otherViewer = other;
            _otherViewer._main_split.addPropertyChangeListener(this);
            _otherViewer._info_tabs.addChangeListener(this);

            for (int i = 0; i < _otherViewer._info_tabs.getTabCount(); i++) {
                Component c = _otherViewer._info_tabs.getComponentAt(i);
                if (!(c instanceof JScrollPane))
                    continue;
                ((JScrollPane) c).getViewport().addChangeListener(this);
            }
        }

        /**
         * Copies the other divider location; the equality check skips the set when the value
         * already matches.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            String propName = evt.getPropertyName();
            if (evt.getSource() == _otherViewer._main_split && propName.equals("dividerLocation")) {
                int newLoc = ((Integer) evt.getNewValue()).intValue();
                if (_main_split.getDividerLocation() != newLoc)
                    _main_split.setDividerLocation(newLoc);
            }
        }

        /**
         * Handles two sources: the other tab pane, whose selected index is copied unless it is -1
         * (nothing selected), and a detail viewport, whose scroll positions are copied to the pane
         * at the same tab index here.
         */
        public void stateChanged(ChangeEvent e) {
            Object source = e.getSource();
            if (source == _otherViewer._info_tabs) {
                int selectedIndex = _otherViewer._info_tabs.getSelectedIndex();
                if (selectedIndex == -1)
                    return;
                _info_tabs.setSelectedIndex(selectedIndex);
                return;
            }

            if (source instanceof JViewport) {
                Component view = ((JViewport) source).getView();
                if (view instanceof JEditorPane) {
                    // The editor's parent is the viewport, and the viewport's parent is the scroll
                    // pane shown as a tab.
                    JScrollPane otherEditorsScrollPane = (JScrollPane) view.getParent().getParent();
                    int otherEditorTabIndex = _otherViewer._info_tabs.indexOfComponent(otherEditorsScrollPane);
                    if (otherEditorTabIndex == -1)
                        return;

                    final JEditorPane editor = (JEditorPane) view;

                    // This viewer may show fewer tabs, for example when its element has no
                    // advanced details, so an index past its last tab is ignored.
                    if (otherEditorTabIndex >= _info_tabs.getTabCount())
                        return;

                    JScrollPane myScrollPane = ((JScrollPane) _info_tabs.getComponentAt(otherEditorTabIndex));

                    final JEditorPane otherEditor = (JEditorPane) myScrollPane.getViewport().getView();

                    // only care about this if the plan is 'graphical':
                    boolean bothGraphical = editor.getText().indexOf("class=\"lineNumber\"") != -1
                            && otherEditor.getText().indexOf("class=\"lineNumber\"") != -1;
                    // Scroll positions are copied only when the HTML in both panes contains the
                    // lineNumber class.
                    if (!bothGraphical)
                        return;

                    // Both the vertical and the horizontal scroll bar values are copied from the
                    // other pane, each only when it differs from the current value.
                    int myHoriz = myScrollPane.getVerticalScrollBar().getValue();
                    int myVert = myScrollPane.getHorizontalScrollBar().getValue();

                    int otherHoriz = otherEditorsScrollPane.getVerticalScrollBar().getValue();
                    int otherVert = otherEditorsScrollPane.getHorizontalScrollBar().getValue();

                    if (myHoriz != otherHoriz)
                        myScrollPane.getVerticalScrollBar().setValue(otherHoriz);
                    if (myVert != otherVert)
                        myScrollPane.getHorizontalScrollBar().setValue(otherVert);
                }

            }
        }

        /**
         * Removes every listener the constructor added. The null checks cover fields that the
         * other viewer's own destroy has already cleared. Finally the reference to the other
         * viewer is dropped.
         */
        void destroy() {
            if (_otherViewer._main_split != null)
                _otherViewer._main_split.removePropertyChangeListener(this);

            if (_otherViewer._info_tabs != null) {
                for (int i = 0; i < _otherViewer._info_tabs.getTabCount(); i++) {
                    Component c = _otherViewer._info_tabs.getComponentAt(i);
                    if (!(c instanceof JScrollPane))
                        continue;
                    ((JScrollPane) c).getViewport().removeChangeListener(this);
                }
                _otherViewer._info_tabs.removeChangeListener(this);
            }

            _otherViewer = null;
        }
    }

    /**
     * Clears and unhooks both detail components and nulls their slots; empty slots are skipped, so
     * it can run before the first build and again during destroy.
     */
    private void destroyInfoText() {
        for (int i = 0; i < 2; i++) {
            if (_info_text[i] != null) {
                _info_text[i].setText("");
                _info_text[i].removeFocusListener(this);
                _info_text[i].removeKeyListener(this);
                _info_text[i] = null;
            }
        }
    }

    /**
     * Rebuilds both detail components, then puts both scroll panes back as tabs in main, advanced
     * order.
     */
    private void remakeInfoText() {
        destroyInfoText();

        for (int i = 0; i < 2; i++) {
            // Testing mode uses plain text fields instead of HTML editor panes; only editor panes
            // get the text/html content type, and the stylesheet setup in refreshDetailsHTML skips
            // text fields because their documents are not HTMLDocument.
            if (PlanViewProperties.getTestingMode()) {
                _info_text[i] = new JTextField();
            } else {
                _info_text[i] = new JEditorPane();
            }

            _info_text[i].setEditable(false);

            if (_info_text[i] instanceof JEditorPane) {
                ((JEditorPane) _info_text[i]).setContentType("text/html");
            }

            _info_text[i].setBackground(SystemColor.window);
            _info_text[i].setBorder(_emptyBorder);

            _info_text[i].addFocusListener(this);
            _info_text[i].addKeyListener(this);

            // With the accessibility extension loaded, the caret is made visible and the arrow-key
            // scrolling listener is removed, so arrow keys reach the caret instead; each pane also
            // gets an accessible name matching its tab title.
            if (JREUtils.isAccessibilityExtensionLoaded()) {
                _info_text[i].getCaret().setVisible(true);
                _info_text[i].removeKeyListener(this);
                if (i == MAIN_DETAILS) {
                    _info_text[i].getAccessibleContext().setAccessibleName(
                            getI18NMessage("accessible_name.details"));
                } else {
                    _info_text[i].getAccessibleContext().setAccessibleName(
                            getI18NMessage("accessible_name.advanceddetails"));
                }
            }
        }

        _info_tabs.removeAll();
        _info_tabs.add(getI18NMessage("accessible_name.details"), _info_scroll[MAIN_DETAILS]);
        _info_tabs.add(getI18NMessage("accessible_name.advanceddetails"), _info_scroll[ADVANCED_DETAILS]);
    }

    /**
     * Selects a subquery by name and resets its tree. The card is found by the combo box index,
     * and the bounds check skips the reset when nothing is selected or no card exists at that
     * index.
     */
    public void subQuerySelect(String s) {

        _queryComboBox.setSelectedItem(s);
        _queryTreePanelLayout.show(_queryTreePanel, (String) _queryComboBox.getSelectedItem());
        int sel = _queryComboBox.getSelectedIndex();

        if (sel != -1 && _queryTreePanel.getComponentCount() > sel) {
            ((TreeGraph) ((JScrollPane) _queryTreePanel.getComponent(sel)).getViewport().getComponent(0)).reset();
        }

    }

    public int getSubqueryIndex() {
        return _queryComboBox.getSelectedIndex();
    }

    public String getSubqueryName() {
        return (String) _queryComboBox.getSelectedItem();
    }

    //
    // requestFocus()
    // Restores the saved splitter location, starts tracking splitter
    // movements and passes the focus on to the current tree.
    public void requestFocus() {
        // Does nothing until a plan has been set up, because setupQueryTrees creates the combo box
        // and the tree panel.
        if (_main_split != null && _queryComboBox != null && _queryTreePanel != null) {
            _main_split.resetToPreferredSizes();
            _info_tabs.addComponentListener(_rl);

            int sel = _queryComboBox.getSelectedIndex();

            if (sel != -1 && _queryTreePanel.getComponentCount() > sel) {
                ((TreeGraph) ((JScrollPane) _queryTreePanel.getComponent(sel)).getViewport().getComponent(0))
                        .requestFocus();
            }
        }
    }

    /**
     * Falls back to general help when no tree is showing, for example before any plan is set or
     * when no subquery is selected.
     */
    public void showHelp() {
        boolean didIt = false;
        if (_main_split != null && _queryComboBox != null && _queryTreePanel != null) {

            int sel = _queryComboBox.getSelectedIndex();

            if (sel != -1 && _queryTreePanel.getComponentCount() > sel) {
                ((TreeGraph) ((JScrollPane) _queryTreePanel.getComponent(sel)).getViewport().getComponent(0))
                        .showHelp();
                didIt = true;
            }
        }

        if (!didIt) {
            PlanViewHelpManager.INSTANCE.openGeneralHelp();
        }
    }

    /**
     * Prefers the frame that contains this panel; when there is none, any visible frame is used,
     * and the result can still be null.
     */
    private Frame getFrameWindow() {
        Frame frame_window = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
        if (frame_window == null) {
            frame_window = getAnyFrameWindow();
        }
        return frame_window;
    }

    /**
     * Returns the first visible frame in Frame.getFrames order, or null when none is visible.
     */
    static Frame getAnyFrameWindow() {
        Frame frame_window = null;
        Frame frames[] = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isVisible()) {
                frame_window = frames[i];
                break;
            }
        }

        return frame_window;
    }

    /**
     * Parses the current source, builds one tree per query and shows the first element. It returns
     * false, after showing an error dialog, when parsing fails, when a query has no element array,
     * or when the first element cannot be reached.
     */
    private boolean setupQueryTrees(List<Query> subqueries) {

        boolean ok = true;
        try {
            // A URI, when set, takes precedence over the reader; setPlan and setPlanWithSubqueries
            // clear the URI, so the reader is used.
            if (_currentURI != null) {
                _plan = new AccessPlan(_currentURI);
            } else {
                _plan = new AccessPlan(_currentReader);
            }
        } catch (AccessPlanException apex) {
            _plan = null;
            DetailsErrorDialog.showDetailsErrorDialog(getFrameWindow(), getI18NMessage("error"),
                    getI18NMessage("error.invalid_plan.message"), apex, null);
            return false;
        }

        if (_plan != null) {

            // Extra subqueries are added before the queries are counted, so they get their own
            // trees and combo items.
            if (subqueries != null)
                _plan.addSubqueries(subqueries);

            int ntrees = _plan.getQueryCount();
            _query_trees = new TreeGraph[ntrees];

            // The combo box is created once and reused across plans, so its item listener is
            // registered only once; the card layout and tree panel are rebuilt for each plan.
            if (_queryComboBox == null) {
                _queryComboBox = new JComboBox<String>();
                _queryComboBox.addItemListener(this);
                _queryComboBox.getAccessibleContext().setAccessibleName(
                        getI18NMessage("accessible_name.subqueries"));
            } else {
                _queryComboBox.removeAllItems();
            }

            _queryTreePanelLayout = new CardLayout();
            _queryTreePanel = new JPanel(_queryTreePanelLayout);

            // Each tree's card is added under the query name before that name goes into the combo
            // box. Adding the first item selects it, and the selection handler then finds the
            // matching card already in the panel.
            for (int i = 0; i < ntrees; i++) {
                PlanElement elts[] = (_plan.getQueryAt(i)).getElements();

                // A query without an element array aborts the whole setup; the left side is
                // replaced only after the loop, so the previous left panel stays in place.
                if (elts == null) {
                    SybOptionPane.showMessageDialog(this, getI18NMessage("error.invalid_plan.message"),
                            getI18NMessage("error"), JOptionPane.ERROR_MESSAGE);
                    return false;
                }

                PlanElementView views[] = new PlanElementView[elts.length];

                for (int j = 0; j < elts.length; j++) {
                    views[j] = new BasicPlanElementView(elts[j]);
                }

                _query_trees[i] = new TreeGraph(views, 4, 1, 20, _plan.getQueryAt(i).getName(), this);
                _query_trees[i].addPlanSelectionListener(this);
                _query_trees[i].addFocusListener(this);
                _query_trees[i].getAccessibleContext().setAccessibleName(getI18NMessage("accessible_name.tree"));

                JScrollPane sp = new JScrollPane(_query_trees[i]);
                sp.setViewportBorder(_emptyBorder);
                _queryTreePanel.add((_plan.getQueryAt(i)).getName(), sp);
                _queryComboBox.addItem((_plan.getQueryAt(i)).getName());
            }

            // Puts the label and combo box on the first row and the tree cards, filling all
            // remaining space, on the second row. It then swaps this panel in for the old left
            // side and restores the shared divider position.
            if (_main_split != null) {
                JPanel left_panel = new JPanel(new GridBagLayout());
                left_panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

                SybLabel label = new SybLabel(getI18NMessage("combobox.subquery"));
                label.setLabelFor(_queryComboBox);
                left_panel.add(label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(0, 0, 5, 5), 0, 0));

                left_panel.add(_queryComboBox, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 5, 0), 0, 0));

                left_panel.add(_queryTreePanel, new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0,
                        GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

                _main_split.setLeftComponent(left_panel);
                _main_split.resetToPreferredSizes();

                // Shows the first element of the first query; when that query has no elements, the
                // resulting index exception is reported as an invalid plan.
                try {
                    setCurrentOperator((_plan.getQueryAt(0)).getElements()[0]);
                } catch (IndexOutOfBoundsException ex) {
                    SybOptionPane.showMessageDialog(this, getI18NMessage("error.invalid_plan.message"),
                            getI18NMessage("error"), JOptionPane.ERROR_MESSAGE);
                    ok = false;
                }
            }
        } else {
            // Without a plan, the left side is emptied and both detail panes show the no-plan
            // message.
            _main_split.setLeftComponent(new JPanel());
            _main_split.resetToPreferredSizes();
            for (int i = 0; i < 2; i++) {
                _info_scroll[i].setViewportView(_info_text[i]);
                _info_text[i].setText(getI18NMessage("error.no_plan"));
            }
            ok = false;
        }
        return ok;
    }

    /**
     * Returns the result of setupQueryTrees, which is false when the plan could not be shown.
     */
    public boolean setPlan(Reader plan) {
        _currentURI = null;
        _currentReader = plan;

        return setupQueryTrees(null);
    }

    public boolean setPlanWithSubqueries(Reader plan, List<Query> subqueries) {
        _currentURI = null;
        _currentReader = plan;

        return setupQueryTrees(subqueries);
    }

    /**
     * Rejects null and ignores reselecting the same object, compared by identity rather than
     * equals. The event fires before the field changes, so a listener that calls
     * getCurrentOperator during the event still gets the old element; the details are rebuilt
     * after that.
     */
    public void setCurrentOperator(PlanElement op) {
        if (op == null) {
            throw new NullPointerException("op is null.");
        }

        if (_currentOperator == op) {
            return;
        }

        _pcs.firePropertyChange(new PropertyChangeEvent(this, "currentOperator", _currentOperator, op));
        _currentOperator = op;

        refreshDetailsHTML(op);
    }

    /**
     * Builds HTML for both tabs from the element's detail strings and loads it into the panes with
     * extra CSS rules. It then scrolls both panes to the top and rebuilds the tab list.
     */
    void refreshDetailsHTML(PlanElement op) {
        String html[] = new String[2];
        // The window text colour as six hex digits: OR-ing in 0x10000000 keeps toHexString at
        // eight digits even when alpha is zero, and substring(2) drops the alpha byte. For opaque
        // black, 0xFF000000 gives ff000000 and then 000000.
        String cstr = Integer.toHexString(SystemColor.windowText.getRGB() | 0x10000000).substring(2);

        if (_fontname == null || _fontsize == 0) {
            SybButton sybbuttontempfontfinder = new SybButton();

            _fontname = sybbuttontempfontfinder.getFont().getName();
            _fontsize = sybbuttontempfontfinder.getFont().getSize();
        }

        int i = 0;
        for (i = 0; i < 2; i++) {
            String origWrapper = null;
            if (i == MAIN_DETAILS) {
                origWrapper = op.getDetailsValue();
            } else {
                origWrapper = op.getAdvancedDetailsValue();
            }

            if (origWrapper != null && origWrapper.length() > 0) {

                int start = 0;

                StringBuffer buffer = new StringBuffer(origWrapper);

                // The search runs on the original string and the edits on the buffer. Their
                // indices stay aligned because cstr always has six characters, the same length as
                // the six zeros it replaces.
                int index = origWrapper.indexOf(" color=\"#000000\"", start);

                // Replace black text colour with the system window text colour
                while (index != -1) {
                    // index points at the leading space of the pattern, so the six zeros sit at
                    // offsets 9 to 14 and the closing quote at 15. replace(index+9, index+15)
                    // therefore swaps exactly the zeros, and the next search starts at index+16,
                    // past the quote.
                    buffer.replace(index + 9, index + 15, cstr);
                    start = index + 16;
                    index = origWrapper.indexOf(" color=\"#000000\"", start);
                }

                // Wraps the details in a font tag with the button font name and its size in
                // points; a null or empty detail string gives an empty pane.
                html[i] = "<HTML><body>" + "<font face=\"" + _fontname + "\" size=\"" + _fontsize + "pt\">"
                        + buffer.toString() + "</font></body></HTML>";
            } else
                html[i] = "";
        }

        try {
            System.gc();

            // Calling setText with HTML on an editor pane produces an HTMLDocument, whose
            // stylesheet receives the extra rules below.
            for (i = 0; i < 2; i++) {
                _info_text[i].setText(html[i]);

                Document htmldoc = _info_text[i].getDocument();
                if (htmldoc instanceof HTMLDocument) {

                    StyleSheet stylesheet = ((HTMLDocument) htmldoc).getStyleSheet();
                    if (stylesheet != null) {
                        stylesheet.addRule("body { font : dialog; }");

                        Color gutterBackground = UIUtils.tint(SystemColor.text, SystemColor.textHighlight, 0.2f);
                        Color gutterForeground = SystemColor.controlDkShadow;

                        // Line-number gutter cells get a light highlight tint behind dark shadow
                        // text and are right-aligned; the four diff classes use the static
                        // comparison colours.
                        stylesheet.addRule(".lineNumber { background-color:rgb(" + gutterBackground.getRed() + ","
                                + gutterBackground.getGreen() + "," + gutterBackground.getBlue() + "); color:rgb("
                                + gutterForeground.getRed() + "," + gutterForeground.getGreen() + ","
                                + gutterForeground.getBlue() + "); text-align:right }");

                        stylesheet.addRule(".diffNoComparison { background-color:rgb(" + noComparisonColor.getRed()
                                + "," + noComparisonColor.getGreen() + "," + noComparisonColor.getBlue() + "); }");

                        stylesheet.addRule(".diffVeryClose { background-color:rgb(" + veryCloseComparisonColor.getRed()
                                + "," + veryCloseComparisonColor.getGreen() + ","
                                + veryCloseComparisonColor.getBlue() + "); }");

                        stylesheet.addRule(".diffClose { background-color:rgb(" + closeComparisonColor.getRed() + ","
                                + closeComparisonColor.getGreen() + "," + closeComparisonColor.getBlue() + "); }");

                        stylesheet.addRule(".diffDifferent { background-color:rgb(" + differentComparisonColor.getRed()
                                + "," + differentComparisonColor.getGreen() + ","
                                + differentComparisonColor.getBlue() + "); }");

                    }

                }
            }
        } catch (Exception ex) {
            // Collects the HTML being loaded, the exception message and the full stack trace. They
            // go to the error dialog, or to standard error when no frame can be found.
            StringBuffer message = new StringBuffer(1024);
            message.append(html[i]);
            message.append("\n");
            message.append(ex.getLocalizedMessage());
            message.append("\n");
            StringWriter errorwriter = new StringWriter();
            PrintWriter printwriter = new PrintWriter(errorwriter);
            ex.printStackTrace(printwriter);
            printwriter.flush();

            message.append(errorwriter.getBuffer().toString());

            // Show the error.
            Frame frame_window = getFrameWindow();
            if (frame_window != null) {
                DetailsErrorDialog
                        .showDetailsErrorDialog(
                                frame_window,
                                "Internal Error",
                                "Error! The plan could not be shown.\nPlease report the details to Sybase technical support",
                                message.toString(), null);
            } else {
                System.err
                        .println("Internal Error!\nThe plan could not be shown.\nPlease report the details to Sybase technical support\n"
                                + message.toString());
            }

            // Only the main pane is cleared, and the steps that follow still run.
            _info_text[MAIN_DETAILS].setText("");
        }

        // Puts each component back into its scroll pane and moves the caret and both scroll bars
        // to the start, so a new element is shown from the top.
        for (i = 0; i < 2; i++) {
            _info_scroll[i].setViewportView(_info_text[i]);
            _info_text[i].setCaretPosition(0);

            JScrollBar hsb = _info_scroll[i].getHorizontalScrollBar();
            JScrollBar vsb = _info_scroll[i].getVerticalScrollBar();
            if (hsb != null) {
                hsb.setValue(hsb.getMinimum());
            }
            if (vsb != null) {
                vsb.setValue(vsb.getMinimum());
            }
        }

        // The advanced tab is added only when the element's advanced details are non-null, even if
        // empty, and the main tab is selected afterwards.
        _info_tabs.removeAll();
        _info_tabs.add(getI18NMessage("accessible_name.details"), _info_scroll[MAIN_DETAILS]);

        if (op.getAdvancedDetailsValue() != null) {
            _info_tabs.add(getI18NMessage("accessible_name.advanceddetails"), _info_scroll[ADVANCED_DETAILS]);
        }
        _info_tabs.setSelectedIndex(MAIN_DETAILS);

        System.gc();

    }

    /**
     * Looks up a localized string and returns the key itself when the bundle or the key is
     * missing, so a missing entry shows its key instead of failing.
     */
    static String getI18NMessage(String key) {
        ResourceBundle rb = null;
        try {
            rb = ResourceBundle.getBundle("com.sybase.asa.planview.PlanViewResourceBundle");
        } catch (MissingResourceException ex) {
            //ignore
        }

        if (rb != null) {
            try {
                return rb.getString(key);
            } catch (MissingResourceException mre) {
                return key;
            }
        } else
            return key;

    }

    /**
     * Prints the tree of the selected subquery; does nothing before a plan is set up or when
     * nothing is selected.
     */
    public void print() {
        if (_main_split != null && _queryComboBox != null && _queryTreePanel != null) {

            int sel = _queryComboBox.getSelectedIndex();

            if (sel != -1 && _queryTreePanel.getComponentCount() > sel) {
                ((TreeGraph) ((JScrollPane) _queryTreePanel.getComponent(sel)).getViewport().getComponent(0))
                        .printTree();
            }
        }
    }

    // Method declarations
    //
    // We must declare these in order to indicate that
    // we implement PlanSelectionListener and KeyListener.
    //

    public void keyPressed(KeyEvent e) {
        // Up and down arrows scroll the selected detail tab by one unit and are consumed, so the
        // pane does not handle them as well. The cast relies on the selected tab being a scroll
        // pane, as the tabs added by this class are.
        JScrollBar thescrollbar = ((JScrollPane) _info_tabs.getSelectedComponent()).getVerticalScrollBar();
        switch (e.getKeyCode()) {

        case KeyEvent.VK_UP:
            thescrollbar.setValue(thescrollbar.getValue() - thescrollbar.getUnitIncrement(-1));
            e.consume();
            break;

        case KeyEvent.VK_DOWN:
            thescrollbar.setValue(thescrollbar.getValue() + thescrollbar.getUnitIncrement(1));
            e.consume();
            break;
        default:
            // ignore
        }
    }

    public void keyReleased(KeyEvent k) {

    }

    public void keyTyped(KeyEvent k) {

    }

    /**
     * A tree selection becomes the current operator, which refreshes the detail panes.
     */
    public void elementSelected(PlanSelectionEvent e) {
        setCurrentOperator(e.getSelectedElement());
    }

    // Handle Focus Events. Set the border appropriately for the text panes
    // and the tree scroll panes when they gain or lose focus.

    public void focusGained(FocusEvent k) {
        // Detail panes carry the highlight border themselves. A tree shows it on the viewport
        // border of its scroll pane, reached through the viewport to the scroll pane.
        Component evtcomp = k.getComponent();
        if (k.getComponent() == _info_text[MAIN_DETAILS]) {
            _info_text[MAIN_DETAILS].setBorder(_focussedBorder);
            _info_text[MAIN_DETAILS].repaint();
        } else if (k.getComponent() == _info_text[ADVANCED_DETAILS]) {
            _info_text[ADVANCED_DETAILS].setBorder(_focussedBorder);
            _info_text[ADVANCED_DETAILS].repaint();
        } else if (evtcomp instanceof TreeGraph) {
            JScrollPane sc = (JScrollPane) evtcomp.getParent().getParent();
            sc.setViewportBorder(_focussedBorder);
            sc.repaint();
        }
    }

    public void focusLost(FocusEvent k) {
        Component evtcomp = k.getComponent();
        if (evtcomp == _info_text[MAIN_DETAILS]) {
            _info_text[MAIN_DETAILS].setBorder(_emptyBorder);
            _info_text[MAIN_DETAILS].repaint();
        } else if (evtcomp == _info_text[ADVANCED_DETAILS]) {
            _info_text[ADVANCED_DETAILS].setBorder(_emptyBorder);
            _info_text[ADVANCED_DETAILS].repaint();
        } else if (evtcomp instanceof TreeGraph) {
            // The parent check skips trees that are no longer inside a viewport.
            if (evtcomp != null && evtcomp.getParent() != null) {
                JScrollPane sc = (JScrollPane) evtcomp.getParent().getParent();
                sc.setViewportBorder(_emptyBorder);
                sc.repaint();
            }
        }

    }

    // Handle any item selected events in the combobox.
    // Currently, this will be selection of the app name /
    // subquery number.
    //
    // When this happens, we have to:
    // 1. Switch the tree we are looking at in the card layout
    // 2. Notify listeners of the newly selected subquery
    // 3. Reset the tree via its reset() method
    public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events are handled; the DESELECTED event that comes with each change is
        // ignored.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if (e.getItem() == null) {
                return;
            }
            _queryTreePanelLayout.show(_queryTreePanel, (String) _queryComboBox.getSelectedItem());

            int sel = _queryComboBox.getSelectedIndex();

            // Fires a subquery property change carrying the newly selected Query, then resets that
            // query's tree; the checks skip both when there is no plan or no card at that index.
            if (sel != -1 && _plan != null && _queryTreePanel.getComponentCount() > sel) {
                _pcs.firePropertyChange(new PropertyChangeEvent(this, "subquery", "null", _plan
                        .getQueryAt(Integer.valueOf(_queryComboBox.getSelectedIndex()))));
                ((TreeGraph) ((JScrollPane) _queryTreePanel.getComponent(sel)).getViewport().getComponent(0)).reset();
            }
        }
    }

    /**
     * Tears down in a fixed order: unlinks from any other viewer, stops tracking the divider and
     * removes the child components. It then drops the trees, the detail components and the split
     * pane. The viewer cannot be used afterwards, because methods such as subQuerySelect and
     * getCurrentTreeGraph dereference the fields cleared here.
     */
    public void destroy() {
        setOtherPlanViewer(null);
        _info_tabs.removeComponentListener(_rl);
        _rl = null;
        DialogUtils.removeComponents(this);

        _currentURI = null;
        _currentReader = null;
        if (_queryComboBox != null) {
            _queryComboBox.removeItemListener(this);
            _queryComboBox = null;
        }
        _queryTreePanelLayout = null;
        _queryTreePanel = null;

        // Each tree loses this viewer's listeners before its own destroy is called.
        if (_query_trees != null) {
            for (int i = 0; i < _query_trees.length; i++) {
                if (_query_trees[i] == null)
                    continue;
                _query_trees[i].removeFocusListener(this);
                _query_trees[i].removePlanSelectionListener(this);
                _query_trees[i].destroy();
                _query_trees[i] = null;
            }
            _query_trees = null;
        }

        destroyInfoText();
        for (int i = 0; i < 2; i++)
            _info_scroll[i] = null;

        _main_split.removeAll();
        _main_split.destroy();
        _main_split = null;

        _currentOperator = null;
        _plan = null;
    }

    public AccessPlan getPlan() {
        return _plan;
    }

    public PlanElement getCurrentOperator() {
        return _currentOperator;
    }
    
    /**
     * Requires a built plan and a selected subquery; with no selection the index is -1, which is
     * out of range for the array.
     */
    TreeGraph getCurrentTreeGraph() {
	return _query_trees[_queryComboBox.getSelectedIndex()];
    }

    /**
     * Listeners receive the currentOperator and subquery events fired by this viewer.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        _pcs.addPropertyChangeListener(listener);

    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        _pcs.removePropertyChangeListener(listener);

    }

}
