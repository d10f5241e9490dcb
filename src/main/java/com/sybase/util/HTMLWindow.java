package com.sybase.util;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Window that shows a web page with the HTML support of Swing; links open in the same window.
 */
public class HTMLWindow extends JFrame implements HyperlinkListener
{
    private final JEditorPane _pane;

    private HTMLWindow(String title, Image icon)
    {
        super(title);
        if (icon != null)
            setIconImage(icon);
        _pane = new JEditorPane();
        _pane.setEditable(false);
        _pane.addHyperlinkListener(this);
        getContentPane().add(new JScrollPane(_pane));
        // Closing disposes only this window; the application keeps running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * @return true when a window can be shown (the display is not headless)
     */
    public static boolean isBrowserSupported()
    {
        return !GraphicsEnvironment.isHeadless();
    }

    /**
     * Opens a window showing the page.
     * @param url the page
     * @param title the window title; null shows the URL
     * @param icon the window icon, or null
     * @param width the width, 0 for a default size
     * @param height the height, 0 for a default size
     */
    public static void open(String url, String title, Image icon, int width, int height)
    {
        HTMLWindow w = new HTMLWindow(title != null ? title : url, icon);
        w.show(url);
        // A width or height of 0 or less gives 800 or 600.
        w.setSize(width > 0 ? width : 800, height > 0 ? height : 600);
        w.setLocationByPlatform(true);
        w.setVisible(true);
    }

    private void show(String url)
    {
        try {
            // A page that cannot be loaded shows its URL and the error message instead.
            _pane.setPage(url);
        } catch (IOException e) {
            // Plain text keeps the message from being read as HTML.
            _pane.setContentType("text/plain");
            _pane.setText(url + "\n" + e.getLocalizedMessage());
        }
    }

    public void hyperlinkUpdate(HyperlinkEvent e)
    {
        // Entering and leaving a link do nothing, and so does a link whose URL could not be
        // formed.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && e.getURL() != null)
            show(e.getURL().toString());
    }
}
