package com.sybase.sqlanywhere.util;

import com.sybase.util.SybComboBox;

import java.awt.Component;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Combo box whose items may be SQLAnyTextUserData (or SQLAnyIconTextUserData, shown with their
 * icon), so that the selection can be read and set by the object an item stands for.
 */
public class SQLAnyComboBox<E> extends SybComboBox<E> {

    public SQLAnyComboBox() {
        super();
        // Each constructor installs the renderer, so icons show whichever one is used.
        _init();
    }

    public SQLAnyComboBox(E[] items) {
        super(items);
        _init();
    }

    public SQLAnyComboBox(Vector<E> items) {
        super(items);
        _init();
    }

    private void _init() {
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index,
                                                          boolean isSelected, boolean cellHasFocus) {
                // The superclass sets the text from toString, which is the text of a
                // SQLAnyTextUserData. It also clears the icon for values that are not icons.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                // Only icon items get an icon back, so the reused renderer never carries one to
                // the next item.
                if (value instanceof SQLAnyIconTextUserData) {
                    setIcon(((SQLAnyIconTextUserData) value).getIcon());
                }
                return this;
            }
        });
    }

    /**
     * Removes every item.
     */
    public void clear() {
        removeAllItems();
    }

    /**
     * @return the text of the selected item, or null when nothing is selected
     */
    public String getSelectedString() {
        Object item = getSelectedItem();
        // This is the item's toString, which is the shown text of a SQLAnyTextUserData.
        return (item == null) ? null : item.toString();
    }

    /**
     * @return the object the selected item stands for; an item that is no SQLAnyTextUserData
     *         stands for itself
     */
    public Object getSelectedUserData() {
        Object item = getSelectedItem();
        // Null when nothing is selected.
        return (item instanceof SQLAnyTextUserData) ? ((SQLAnyTextUserData) item).getUserData() : item;
    }

    /**
     * Selects the first item that stands for the given object (compared with equals); the
     * selection is left alone when there is none.
     */
    public void setSelectedUserData(Object userData) {
        for (int i = 0, n = getItemCount(); i < n; i++) {
            Object item = getItemAt(i);
            Object data = (item instanceof SQLAnyTextUserData) ? ((SQLAnyTextUserData) item).getUserData() : item;
            // Null-safe: a null argument matches an item whose user data is null.
            if ((data == null) ? (userData == null) : data.equals(userData)) {
                setSelectedIndex(i);
                return;
            }
        }
    }
}
