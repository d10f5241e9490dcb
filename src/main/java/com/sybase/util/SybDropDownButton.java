package com.sybase.util;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Button with a down arrow that can drop a list of items below itself. A click fires the
 * button's action listeners; they call showDropDown() to open the list. DropDownButtonListeners
 * hear when the list opens and which item was clicked.
 */
public class SybDropDownButton extends SybButton
{
    private Object[] _items;
    private Icon[] _icons;
    private final ArrayList<DropDownButtonListener> _listeners = new ArrayList<DropDownButtonListener>();

    public SybDropDownButton(String text, Object[] items)
    {
        super(text);
        setIcon(new ArrowIcon(null));
        // The text is placed before the arrow icon.
        setHorizontalTextPosition(SwingConstants.LEADING);
        _items = items;
    }

    protected SybDropDownButton(Icon icon, Object[] items)
    {
        super(new ArrowIcon(icon));
        _items = items;
    }

    public void setListData(Object[] items)
    {
        setListData(items, null);
    }

    /**
     * @param items the items, shown by their toString() (read as SybMenuItem reads its text, "&"
     *              marking the mnemonic); null for none
     * @param icons one icon per item, or null
     */
    public void setListData(Object[] items, Icon[] icons)
    {
        _items = items;
        _icons = icons;
    }

    public int getItemCount()
    {
        return _items == null ? 0 : _items.length;
    }

    public Object getItem(int index)
    {
        // Throws when the list is null or the index is out of range.
        return _items[index];
    }

    public void addDropDownButtonListener(DropDownButtonListener listener)
    {
        _listeners.add(listener);
    }

    public void removeDropDownButtonListener(DropDownButtonListener listener)
    {
        _listeners.remove(listener);
    }

    /**
     * Lets the listeners fill the list, then shows it below the button; an empty list is not
     * shown.
     */
    public void showDropDown()
    {
        // Index -1 marks the opening event; item clicks carry an index of 0 or more.
        DropDownButtonEvent opening = new DropDownButtonEvent(this, -1);
        // Iterates over a copy, so a listener may add or remove listeners while it is told.
        for (DropDownButtonListener l : new ArrayList<DropDownButtonListener>(_listeners))
            l.dropDownOpening(opening);
        // Checked after the listeners ran, since they may have set the items in dropDownOpening.
        if (getItemCount() == 0)
            return;

        JPopupMenu popup = new JPopupMenu();
        for (int i = 0; i < _items.length; i++) {
            // Each menu item reports its own index, which is copied into a final local for the
            // anonymous listener.
            final int index = i;
            // A null item shows as "null".
            JMenuItem item = new SybMenuItem(String.valueOf(_items[i]));
            // When there are fewer icons than items, the later items have no icon.
            if (_icons != null && i < _icons.length)
                item.setIcon(_icons[i]);
            item.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    DropDownButtonEvent clicked = new DropDownButtonEvent(SybDropDownButton.this, index);
                    for (DropDownButtonListener l : new ArrayList<DropDownButtonListener>(_listeners))
                        l.dropDownItemClicked(clicked);
                }
            });
            popup.add(item);
        }
        // Shown at y = height, so the list opens just below the button and aligned with its left
        // edge.
        popup.show(this, 0, getHeight());
    }

    /**
     * The button's icon, if any, followed by a small down arrow.
     */
    private static class ArrowIcon implements Icon
    {
        private static final int ARROW_WIDTH = 7;
        private static final int GAP = 3;
        private final Icon _icon;

        ArrowIcon(Icon icon)
        {
            _icon = icon;
        }

        public int getIconWidth()
        {
            // Example: a 16 pixel icon gives 16 + 3 + 7 = 26; with no icon the width is just the 7
            // pixel arrow.
            return (_icon == null ? 0 : _icon.getIconWidth() + GAP) + ARROW_WIDTH;
        }

        public int getIconHeight()
        {
            // At least 4, the height of the arrow.
            return Math.max(_icon == null ? 0 : _icon.getIconHeight(), 4);
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            if (_icon != null) {
                _icon.paintIcon(c, g, x, y);
                x += _icon.getIconWidth() + GAP;
            }
            g.setColor(c.isEnabled() ? c.getForeground() : UIManager.getColor("Button.disabledText"));
            // Centres the arrow vertically. Example: in a 16 pixel icon the arrow's top is y + 6.
            int top = y + (getIconHeight() - 4) / 2;
            // Each row is one pixel shorter on each side, giving widths 7, 5, 3 and 1.
            for (int row = 0; row < 4; row++)
                g.drawLine(x + row, top + row, x + ARROW_WIDTH - 1 - row, top + row);
        }
    }
}
