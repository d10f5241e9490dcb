package com.sybase.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Status icons in any size, and small image helpers. The tool bar and menu images of the
 * profiler lie beside this class.
 */
public final class ImageUtils
{
    private ImageUtils()
    {
    }

    /**
     * @return the look and feel's error icon scaled to size x size pixels
     */
    public static ImageIcon getErrorIcon(int size)
    {
        return scale(UIManager.getIcon("OptionPane.errorIcon"), size);
    }

    /**
     * @return the look and feel's warning icon scaled to size x size pixels
     */
    public static ImageIcon getWarningIcon(int size)
    {
        return scale(UIManager.getIcon("OptionPane.warningIcon"), size);
    }

    /**
     * @return a green check mark of size x size pixels
     */
    public static ImageIcon getOKIcon(int size)
    {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0, 150, 0));
        // The stroke grows with the size but is never thinner than 2 pixels; a 24 pixel icon gets
        // a 4 pixel stroke.
        g.setStroke(new BasicStroke(Math.max(2f, size / 6f), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        // For size 24 the points are (4,12), (9,18) and (20,6).
        g.drawPolyline(new int[] {size / 6, size * 2 / 5, size * 5 / 6},
                new int[] {size / 2, size * 3 / 4, size / 4}, 3);
        g.dispose();
        return new ImageIcon(img);
    }

    /**
     * Loads an image file that lies beside the anchor class.
     *
     * @return the image, or null when there is no such file
     */
    public static Image loadImage(Class<?> anchor, String fileName)
    {
        // 1006 adds no size to the name, and a name that has an extension is used as it is.
        return ImageLoader.getImage(anchor, fileName, 1006);
    }

    /**
     * @return a copy of the icon with a small star in its upper left corner, the mark of "new"
     * items
     */
    public static ImageIcon addNewOverlay(ImageIcon icon)
    {
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // The icon is painted first so that the star lies on top of it.
        icon.paintIcon(null, g, 0, 0);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The star fits in the upper left 8 by 8 pixels whatever the icon's size.
        int[] xs = {3, 4, 7, 4, 3, 2, 0, 2};
        int[] ys = {0, 2, 3, 4, 7, 4, 3, 2};
        g.setColor(Color.yellow);
        g.fillPolygon(xs, ys, xs.length);
        g.setColor(new Color(160, 110, 0));
        g.drawPolygon(xs, ys, xs.length);
        g.dispose();
        return new ImageIcon(img);
    }

    private static ImageIcon scale(Icon icon, int size)
    {
        // Painting the icon into an image of its own size turns any Icon into an Image that can be
        // scaled.
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        // The result is square, so an icon that is not square gets stretched.
        return new ImageIcon(img.getScaledInstance(size, size, Image.SCALE_SMOOTH));
    }
}
