package com.sybase.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Collections;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Button drawn as a hyperlink: coloured text without a border, a hand cursor, underlined while
 * the mouse is over it. Text marked with '&' gets a mnemonic as in SybButton.
 */
public class HypertextButton extends SybButton implements ChangeListener
{
    private static final Color DEFAULT_COLOR = new Color(0, 102, 204);

    private boolean _underlined;
    private boolean _alwaysUnderline;

    public HypertextButton(String text)
    {
        this(text, null);
    }

    public HypertextButton(String text, String toolTip)
    {
        // Defaults: no icon, a 4 pixel gap, no wrapping, the default link colour.
        this(text, toolTip, null, 4, false, null, 0);
    }

    /**
     * @param text the link text
     * @param toolTip the tool tip, or null
     * @param icon the icon left of the text, or null
     * @param iconTextGap the gap between icon and text in pixels
     * @param wrap true to wrap a text wider than wrapWidth onto several lines
     * @param color the text colour; null for the default link colour
     * @param wrapWidth the width in pixels at which the text wraps
     */
    public HypertextButton(String text, String toolTip, Icon icon, int iconTextGap, boolean wrap,
            Color color, int wrapWidth)
    {
        super(text, icon);
        setToolTipText(toolTip);
        setIconTextGap(iconTextGap);
        setForeground(color != null ? color : DEFAULT_COLOR);
        // No border, fill or background, so only the text and the icon are drawn.
        setBorderPainted(false);
        setContentAreaFilled(false);
        setOpaque(false);
        // With no margin the button is no larger than its text and icon.
        setMargin(new java.awt.Insets(0, 0, 0, 0));
        setHorizontalAlignment(LEADING);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setRolloverEnabled(true);
        // Model changes drive the underline; releaseResources removes this listener again.
        getModel().addChangeListener(this);

        // a text wider than wrapWidth becomes HTML of that width, which wraps at word boundaries
        if (wrap && wrapWidth > 0 && getPreferredSize().width > wrapWidth) {
            // The text is escaped before it goes into HTML, so characters such as < show as
            // written.
            String plain = HTMLUtil.escape(getText());
            // The div leaves room for the icon and gap: wrapWidth 200 with a 16 pixel icon and a
            // gap of 4 gives 180px.
            setText("<html><div style='width:" + (wrapWidth - (icon == null ? 0 : icon.getIconWidth() + iconTextGap))
                    + "px'>" + plain + "</div></html>");
        }
    }

    /**
     * @return the colour of link texts
     */
    public static Color getDefaultColor()
    {
        return DEFAULT_COLOR;
    }

    /**
     * @param alwaysUnderline true to underline the text also while the mouse is elsewhere
     */
    public void setAlwaysUnderline(boolean alwaysUnderline)
    {
        _alwaysUnderline = alwaysUnderline;
        // Applies the new setting at once; stateChanged does not use its event argument.
        stateChanged(null);
    }

    /**
     * Underlines the text while the mouse is over the button (always, if so set).
     */
    public void stateChanged(ChangeEvent e)
    {
        boolean underline = _alwaysUnderline || getModel().isRollover();
        // The font is derived only when the underline changes, not on every model event.
        if (underline != _underlined) {
            _underlined = underline;
            Font f = getFont();
            // -1 turns the underline off.
            setFont(f.deriveFont(Collections.singletonMap(TextAttribute.UNDERLINE,
                    underline ? TextAttribute.UNDERLINE_ON : -1)));
        }
    }

    /**
     * Stops listening to the button's model.
     */
    public void releaseResources()
    {
        getModel().removeChangeListener(this);
    }
}
