package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;

/**
 * Window that shows the lines written to it, such as the output of commands.
 */
class STDIOWindow extends JFrame implements ActionListener
{
    private final SybTextArea _text;

    /**
     * Builds and shows the window.
     * @param closeOperation what closing the window does (a WindowConstants value)
     */
    STDIOWindow(String title, int closeOperation)
    {
        super(title);
        setDefaultCloseOperation(closeOperation);
        _text = new SybTextArea("", 20, 80);
        // Read-only, so the window shows only what writeln appends.
        _text.setEditable(false);
        SCCResourcesBase res = SCCResourcesBase.getBundle();
        SybMenu file = new SybMenu(res.get("STDIO02"));
        SybMenuItem close = new SybMenuItem(res.get("STDIO01"));
        close.addActionListener(this);
        file.add(close);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(file);
        setJMenuBar(menuBar);
        getContentPane().add(new JScrollPane(_text), BorderLayout.CENTER);
        pack();
        setLocationByPlatform(true);
        // The constructor shows the window itself, so callers do not need to call setVisible.
        setVisible(true);
    }

    /**
     * Appends the text and a line break, and scrolls to it.
     */
    void writeln(String text)
    {
        _text.append(text);
        _text.append("\n");
        // Moving the caret to the end makes the scroll pane follow the newest line.
        _text.setCaretPosition(_text.getDocument().getLength());
    }

    /**
     * File > Close hides the window.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The window is hidden rather than disposed, so later writeln calls still append and it
        // can be shown again.
        setVisible(false);
    }
}
