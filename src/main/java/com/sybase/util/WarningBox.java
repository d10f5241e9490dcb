package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A framed line of warning text with an icon and a close button. Listeners added with
 * addActionListener hear the close button.
 */
public class WarningBox extends JPanel
{
    private final SybToolBarButton _closeButton;

    public WarningBox(String text, Icon icon)
    {
        super(new BorderLayout(5, 0));
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createLineBorder(UIManager.getColor("controlShadow")),
                BorderFactory.createEmptyBorder(3, 3, 3, 3)));
        add(new SybLabel(icon), BorderLayout.LINE_START);
        // The text wraps at 60 columns, and a '&' in it is taken as a mnemonic marker, not shown.
        add(new SybMultiLineLabel(text), BorderLayout.CENTER);
        _closeButton = new SybToolBarButton(ImageLoader.getImageIcon(ImageLoader.class, "close", 1006));
        add(_closeButton, BorderLayout.LINE_END);
    }

    public void addActionListener(ActionListener listener)
    {
        // The close button only tells these listeners. The box does not remove or hide itself.
        _closeButton.addActionListener(listener);
    }
}
