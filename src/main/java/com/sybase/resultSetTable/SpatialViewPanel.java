package com.sybase.resultSetTable;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SystemColor;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

/**
 * Draws a geometry given as well-known text: each innermost coordinate list becomes a line (a
 * single coordinate a dot), scaled to fit the panel with y upwards.
 */
class SpatialViewPanel extends TextViewPanel {

    private static final Pattern LIST = Pattern.compile("\\(([^()]*)\\)");

    SpatialViewPanel(LongValueDialog owner) {
        super(owner);
    }

    String getViewName() {
        return _bundle.get("SPATIAL_PREVIEW_TAB");
    }

    /** The coordinate lists of a well-known text, each as x, y pairs. */
    static ArrayList<double[]> parse(String wkt) {
        ArrayList<double[]> paths = new ArrayList<double[]>();
        Matcher m = LIST.matcher(wkt);
        while (m.find()) {
            String[] points = m.group(1).split(",");
            double[] path = new double[points.length * 2];
            int n = 0;
            for (String point : points) {
                String[] numbers = point.trim().split("\\s+");
                if (numbers.length < 2)
                    continue;
                try {
                    path[n] = Double.parseDouble(numbers[0]);
                    path[n + 1] = Double.parseDouble(numbers[1]);
                    n += 2;
                } catch (NumberFormatException ex) {
                    // EMPTY or a word: no point
                }
            }
            if (n > 0)
                paths.add(java.util.Arrays.copyOf(path, n));
        }
        return paths;
    }

    protected void setText(String text) {
        final ArrayList<double[]> paths = parse(text);
        setView(new JComponent() {
            protected void paintComponent(Graphics g) {
                double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
                double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
                for (double[] path : paths)
                    for (int i = 0; i < path.length; i += 2) {
                        minX = Math.min(minX, path[i]);
                        maxX = Math.max(maxX, path[i]);
                        minY = Math.min(minY, path[i + 1]);
                        maxY = Math.max(maxY, path[i + 1]);
                    }
                if (paths.isEmpty())
                    return;
                int margin = 10;
                double scale = Math.min((getWidth() - 2 * margin) / Math.max(maxX - minX, 1e-9),
                        (getHeight() - 2 * margin) / Math.max(maxY - minY, 1e-9));
                Graphics2D g2 = (Graphics2D) g;
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(SystemColor.textText);
                for (double[] path : paths) {
                    Path2D.Double line = new Path2D.Double();
                    for (int i = 0; i < path.length; i += 2) {
                        double x = margin + (path[i] - minX) * scale;
                        double y = getHeight() - margin - (path[i + 1] - minY) * scale;
                        if (path.length == 2)
                            g2.fill(new Ellipse2D.Double(x - 3, y - 3, 6, 6));
                        else if (i == 0)
                            line.moveTo(x, y);
                        else
                            line.lineTo(x, y);
                    }
                    g2.draw(line);
                }
            }
        });
    }
}
