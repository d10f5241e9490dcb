package com.sybase.util;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Panel painted with an image stretched to its size; the corners given by the sizing margins
 * keep their size, the edges stretch in one direction only.
 */
class ImagePanel extends JPanel
{
    private final Image _image;
    private final Insets _margins;

    ImagePanel(Image image, Insets sizingMargins)
    {
        _image = image;
        // Without margins the whole image is stretched over the panel as one piece.
        _margins = sizingMargins != null ? sizingMargins : new Insets(0, 0, 0, 0);
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g)
    {
        int iw = _image.getWidth(null);
        int ih = _image.getHeight(null);
        int w = getWidth();
        int h = getHeight();
        // Edges of the three columns and rows: with margins of 4, an image 20 wide and a panel 100
        // wide, the columns 0-4, 4-16 and 16-20 of the image go to 0-4, 4-96 and 96-100.
        int[] sx = { 0, _margins.left, iw - _margins.right, iw };
        int[] sy = { 0, _margins.top, ih - _margins.bottom, ih };
        int[] dx = { 0, _margins.left, w - _margins.right, w };
        int[] dy = { 0, _margins.top, h - _margins.bottom, h };
        // nine pieces: corners keep their size, edges and centre are stretched
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Skips pieces that have no width or height on the panel, as when the panel is
                // smaller than its margins.
                if (dx[col + 1] > dx[col] && dy[row + 1] > dy[row])
                    g.drawImage(_image, dx[col], dy[row], dx[col + 1], dy[row + 1],
                            sx[col], sy[row], sx[col + 1], sy[row + 1], null);
            }
        }
        // The panel is not opaque, so this adds no background over the image.
        super.paintComponent(g);
    }
}
