/*
 * Renders one plan node as a centred HTML label inside a shape. refreshText builds the label from
 * the element's name and optional percent cost, makeShape picks the outline from the node's kind
 * and the display options, and paintComponent fills and strokes that outline before the label is
 * drawn on top. initGraphicalStats supplies the tree's largest row count and run time. Until it is
 * called, the defaults of 10 rows and zero run time draw every outline in the fast colour.
 */
package com.sybase.asa.planview;

import com.sybase.util.SybMessageFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Draws a plan node as a shape chosen by its kind (scan, index scan, materialized, other) with its
 * name and, if asked for, its percent cost. The outline shades from the fast to the slow colour
 * with the node's share of the longest run time.
 */
final class BasicPlanElementView extends PlanElementView {

    /**
     * Extra space in pixels around the text: added twice across the width and once down the
     * height.
     */
    private static final int PAD = 8;

    /**
     * These defaults hold until initGraphicalStats supplies the tree's maxima.
     */
    private long _maxRowCount = 10;
    private double _maxRuntime = 0;

    BasicPlanElementView(PlanElement element) {
        super(element);
        refreshText();
    }

    void refreshText() {
        // Falls back to the plain name when the chosen long or short name is missing.
        String name = PlanViewProperties.getShowLongNames() ? _element.getLongName() : _element.getShortName();
        if (name == null)
            name = _element.getName();
        // The label is HTML, so the name is escaped; a name such as a<b would otherwise be read as
        // markup.
        String text = HTMLEscape(name);
        // A negative percent cost means no cost is known, so no cost line is added.
        if (PlanViewProperties.getShowKeyPerformance() && _element.getPercentCost() >= 0) {
            text += "<br>" + SybMessageFormat.format(AccessPlanViewer.getI18NMessage("view.runtime"),
                    new Object[] { Float.valueOf(_element.getPercentCost()) });
        }
        text = "<html><center>" + text + "</center></html>";
        // Unchanged text is not set again, which avoids a needless relayout.
        if (!text.equals(getText()))
            setText(text);
    }

    private static String HTMLEscape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    void initGraphicalStats(long maxRowCount, double maxRuntime, PlanElementView[] views) {
        _maxRowCount = maxRowCount;
        _maxRuntime = maxRuntime;
    }

    /** Grows with the logarithm of the rows the node passes on, up to the maximum thickness. */
    float getLineThickness() {
        long rows = Math.max(0, _element.getRowCount());
        // Example: with a maximum of 999 rows, a node with 9 rows gives log 10 / log 1000 = 1/3,
        // so with a maximum thickness of 7 the line is 1 + 6/3 = 3.
        double share = Math.log(rows + 1) / Math.log(_maxRowCount + 1);
        // The share is capped at 1, so counts above the maximum stay at the maximum thickness;
        // zero rows give a thickness of 1.
        return (float) (1 + (PlanViewProperties.getMaxLineThickness() - 1) * Math.min(1.0, share));
    }

    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        return new Dimension(size.width + 2 * PAD, size.height + PAD);
    }

    /**
     * Materialized takes precedence over everything else; a scan whose physical type contains
     * "Index" gets the index scan shape.
     */
    private int getShapeKind() {
        if (_element.isMaterialized())
            return PlanViewProperties.getMaterializedShape();
        if ("Scan".equals(_element.getLogicalType())) {
            String physical = _element.getPhysicalType();
            return physical != null && physical.contains("Index") ? PlanViewProperties.getIndScanShape()
                    : PlanViewProperties.getScanShape();
        }
        return PlanViewProperties.getDefaultShape();
    }

    private Shape makeShape(int w, int h) {
        // q is a third of the height and sets the inset of the slanted sides and corners; for
        // example, a height of 30 gives q = 10, so a hexagon's points sit 10 pixels in from each
        // side.
        int q = h / 3;
        switch (getShapeKind()) {
        case PlanViewProperties.SHAPE_RECTANGLE:
            return new Polygon(new int[] { 0, w, w, 0 }, new int[] { 0, 0, h, h }, 4);
        case PlanViewProperties.SHAPE_RIGHT_QUADRILATERAL:
            return new Polygon(new int[] { 0, w - q, w, q }, new int[] { 0, 0, h, h }, 4);
        case PlanViewProperties.SHAPE_LEFT_QUADRILATERAL:
            return new Polygon(new int[] { q, w, w - q, 0 }, new int[] { 0, 0, h, h }, 4);
        case PlanViewProperties.SHAPE_BOTTOM_TRAPEZOID:
            return new Polygon(new int[] { 0, w, w - q, q }, new int[] { 0, 0, h, h }, 4);
        case PlanViewProperties.SHAPE_TOP_TRAPEZOID:
            return new Polygon(new int[] { q, w - q, w, 0 }, new int[] { 0, 0, h, h }, 4);
        case PlanViewProperties.SHAPE_HEXAGON:
            return new Polygon(new int[] { q, w - q, w, w - q, q, 0 }, new int[] { 0, 0, h / 2, h, h, h / 2 }, 6);
        case PlanViewProperties.SHAPE_OVAL:
            return new Ellipse2D.Float(0, 0, w, h);
        default:
            // Any kind not matched above, including unknown values, draws a rounded rectangle
            // whose corner arcs are 2q wide.
            return new RoundRectangle2D.Float(0, 0, w, h, 2 * q, 2 * q);
        }
    }

    private static Color blend(Color a, Color b, double share) {
        // The share is clamped to 0..1 so colour components stay in range: 0 gives a, 1 gives b,
        // and 0.5 gives the midpoint.
        share = Math.max(0, Math.min(1, share));
        return new Color((int) (a.getRed() + (b.getRed() - a.getRed()) * share),
                (int) (a.getGreen() + (b.getGreen() - a.getGreen()) * share),
                (int) (a.getBlue() + (b.getBlue() - a.getBlue()) * share));
    }

    protected void paintComponent(Graphics g) {
        // Drawing on a copy keeps the antialiasing and colour changes out of the label painting
        // done by super.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // One pixel less than the size keeps the stroke's right and bottom edges inside the
        // component.
        Shape shape = makeShape(getWidth() - 1, getHeight() - 1);
        boolean selected = isSelected() && !_printing;
        g2.setColor(_printing ? Color.white : selected ? PlanViewProperties.getSelectedBgColor() : PlanViewProperties.getBgColor());
        g2.fill(shape);
        // The node's share of the longest run time, or zero when either value is not positive; for
        // example, 2 of 8 gives 0.25.
        double share = _maxRuntime > 0 && _element.getRuntime() > 0 ? _element.getRuntime() / _maxRuntime : 0;
        // When printing, the outline is black on a white fill whatever the selection.
        g2.setColor(_printing ? Color.black : blend(PlanViewProperties.getFastColor(), PlanViewProperties.getSlowColor(), share));
        g2.draw(shape);
        g2.dispose();
        setForeground(_printing ? Color.black : selected ? PlanViewProperties.getSelectedTextColor() : PlanViewProperties.getTextColor());
        // The label is painted last, over the shape.
        super.paintComponent(g);
    }
}
