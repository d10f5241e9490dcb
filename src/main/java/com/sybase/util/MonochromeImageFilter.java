package com.sybase.util;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.RGBImageFilter;

/**
 * Recolours an image in one colour, keeping its transparency, so an icon stays readable on a
 * selected (dark) row.
 */
public class MonochromeImageFilter extends RGBImageFilter
{
    private final int _rgb;

    private MonochromeImageFilter(Color color)
    {
        // Alpha is cleared from the colour so that each pixel keeps only its own alpha.
        _rgb = color.getRGB() & 0x00ffffff;
        // The result ignores x and y, so palette entries can be filtered instead of every pixel.
        canFilterIndexColorModel = true;
    }

    public int filterRGB(int x, int y, int argb)
    {
        return (argb & 0xff000000) | _rgb;
    }

    public static Image createImage(Image image, Color color)
    {
        return Toolkit.getDefaultToolkit().createImage(
                new FilteredImageSource(image.getSource(), new MonochromeImageFilter(color)));
    }
}
