package com.sybase.asa.planview;

import com.sybase.util.SybMenuItem;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;

/**
 * A node of a plan tree: a toggle button for one plan element that knows its place in the tree
 * (through the element's parent and child indexes) and its geometry. Subclasses draw it.
 */
abstract class PlanElementView extends JToggleButton {

    /** Subqueries listed in a node's popup before "More..." takes over. */
    private static final int MAX_POPUP_SUBQUERIES = 10;

    protected PlanElement _element;
    protected TreeGeometry _geometry;
    protected TreeGraph _parentTree;
    protected boolean _printing = false;
    protected String _toolTipFontName;

    PlanElementView(PlanElement element) {
        _element = element;
        // Not focusable and with no border or fill, so only the subclass's painting shows and
        // clicks leave focus where it was.
        setFocusable(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        addMouseListener(new MouseAdapter() {
            // Checked on both press and release, because platforms differ in which of them is the
            // popup trigger.
            public void mousePressed(MouseEvent e) {
                maybeShowSubqueries(e);
            }

            public void mouseReleased(MouseEvent e) {
                maybeShowSubqueries(e);
            }
        });
    }

    PlanElement getElement() {
        return _element;
    }

    boolean isLeaf() {
        return _element.isLeaf();
    }

    /**
     * Child indexes point into the views array, from first to last inclusive.
     */
    int firstChild() {
        return _element.firstChild();
    }

    int lastChild() {
        return _element.lastChild();
    }

    int parent() {
        return _element.parent();
    }

    TreeGeometry getGeometry() {
        return _geometry;
    }

    /** Sizes the node to its text and starts a new geometry for it. */
    void setupGeometry(int orientation) {
        // The text is refreshed first, so the preferred size reflects the current display options.
        refreshText();
        Dimension size = getPreferredSize();
        setSize(size);
        _geometry = new TreeGeometry();
        _geometry.setSize(size.width, size.height, orientation);
    }

    /** As setupGeometry(int), for a leaf: its boundary is its own box. */
    void setupGeometry(int orientation, int border) {
        setupGeometry(orientation);
        _geometry.makeLeafBoundary(border);
    }

    /** The geometries of this node's children, in child order. */
    Enumeration<TreeGeometry> getChildGeometries(PlanElementView[] views) {
        Vector<TreeGeometry> geometries = new Vector<TreeGeometry>();
        // Inclusive range; each child's setupGeometry must run before this.
        for (int i = firstChild(); i <= lastChild(); i++)
            geometries.add(views[i].getGeometry());
        return geometries.elements();
    }

    void setParentTree(TreeGraph tree) {
        _parentTree = tree;
    }

    void setToolTipFont(String fontName) {
        _toolTipFontName = fontName;
        String tip = _element.getTooltip();
        // An empty or missing tip removes the tooltip; the tip text goes into the HTML as given.
        setToolTipText(tip == null || tip.isEmpty() ? null
                : "<html><font face=\"" + fontName + "\">" + tip + "</font></html>");
    }

    void setPrinting(boolean printing) {
        _printing = printing;
    }

    void showHelp() {
        PlanViewHelpManager.INSTANCE.openHelp(_element.getLongName());
    }

    void destroy() {
        // Drops the links to the tree and the geometry; a popup trigger after this shows nothing.
        _parentTree = null;
        _geometry = null;
    }

    /** Lists the subqueries this node invokes; the chosen one is shown in the viewer. */
    private void maybeShowSubqueries(MouseEvent e) {
        // Only on the platform's popup trigger, for a node with subqueries, while the node is in a
        // tree.
        if (!e.isPopupTrigger() || !_element.hasSubQueries() || _parentTree == null)
            return;
        // Final so that the listeners below can read it.
        final Vector<?> subqueries = _element.getSubQueries();
        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < subqueries.size() && i < MAX_POPUP_SUBQUERIES; i++) {
            // Each item keeps its own name, since the loop index cannot be used in the listener.
            final String name = subqueries.get(i).toString();
            SybMenuItem item = new SybMenuItem(name);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    _parentTree.subQuerySelect(name);
                }
            });
            popup.add(item);
        }
        // With more than ten subqueries, "More..." opens a list of all of them with the first
        // preselected.
        if (subqueries.size() > MAX_POPUP_SUBQUERIES) {
            SybMenuItem more = new SybMenuItem(AccessPlanViewer.getI18NMessage("popup.more_subqueries"));
            more.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    Object name = JOptionPane.showInputDialog(PlanElementView.this,
                            AccessPlanViewer.getI18NMessage("input.subqueries"),
                            AccessPlanViewer.getI18NMessage("input.title_subqueries"),
                            JOptionPane.QUESTION_MESSAGE, null, subqueries.toArray(), subqueries.get(0));
                    // Null when the dialog is cancelled; the tree link may have been dropped while
                    // it was open.
                    if (name != null && _parentTree != null)
                        _parentTree.subQuerySelect(name.toString());
                }
            });
            popup.add(more);
        }
        // Shown at the click point, in this node's coordinates.
        popup.show(this, e.getX(), e.getY());
    }

    /** Sets the node's text from its element and the display options. */
    abstract void refreshText();

    /** Takes the largest row count and run time of the tree, against which this node is drawn. */
    abstract void initGraphicalStats(long maxRowCount, double maxRuntime, PlanElementView[] views);

    /** The thickness of the line from this node to its parent. */
    abstract float getLineThickness();
}
