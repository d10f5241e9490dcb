package com.sybase.util;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

/**
 * Gives every text component without a popup menu of its own the usual Cut, Copy, Paste,
 * Delete and Select All menu on a popup-trigger click.
 */
class SybAWTEventListener implements AWTEventListener
{
    /** Menu item codes. */
    static final int SELECT_ALL = 1, COPY_CELL = 2, COPY_ROW = 3, CUT = 4, COPY = 5, PASTE = 6, DELETE = 7;

    /**
     * A context menu item that runs the matching action of the component the menu was shown on:
     * the action registered in its ActionMap under the names below.
     */
    static class ComponentPopupMenuItem extends SybMenuItem implements ActionListener
    {
        /**
         * Indexed by the menu item code, as is ACTION_NAMES. Slot 0 is unused because the codes
         * start at 1.
         */
        private static final String[] TEXT_KEYS = {null, "COMPONENT_CONTEXT_MENU_SELECT_ALL_ITEM",
            "COMPONENT_CONTEXT_MENU_COPY_CELL_ITEM", "COMPONENT_CONTEXT_MENU_COPY_ROW_ITEM",
            "COMPONENT_CONTEXT_MENU_CUT_ITEM", "COMPONENT_CONTEXT_MENU_COPY_ITEM",
            "COMPONENT_CONTEXT_MENU_PASTE_ITEM", "COMPONENT_CONTEXT_MENU_DELETE_ITEM"};

        /** Action names by code; Select All is "selectAll" in tables and "select-all" in texts. */
        private static final String[][] ACTION_NAMES = {null, {"selectAll", "select-all"}, {"sybCopyCell"},
            {"copy"}, {"cut"}, {"copy"}, {"paste"}, {"delete-next"}};

        private final int _code;

        ComponentPopupMenuItem(int code)
        {
            // The code must be 1 to 7; code 0 would look up a null key.
            super(MiscResourcesBase.getBundle().get(TEXT_KEYS[code]));
            _code = code;
            addActionListener(this);
        }

        public void actionPerformed(ActionEvent evt)
        {
            // The item must sit directly in a JPopupMenu whose invoker is a JComponent, or this
            // cast fails.
            JComponent invoker = (JComponent) ((JPopupMenu) getParent()).getInvoker();
            // The first name the component's ActionMap holds wins. If none is there, the click
            // does nothing.
            for (String name : ACTION_NAMES[_code]) {
                Action action = invoker.getActionMap().get(name);
                if (action != null) {
                    action.actionPerformed(new ActionEvent(invoker, ActionEvent.ACTION_PERFORMED, name));
                    return;
                }
            }
        }
    }

    public void eventDispatched(AWTEvent event)
    {
        // Every mouse event is checked, because platforms report the popup trigger on press or on
        // release.
        if (!(event instanceof MouseEvent) || !(event.getSource() instanceof JTextComponent))
            return;
        MouseEvent me = (MouseEvent) event;
        JTextComponent text = (JTextComponent) me.getSource();
        // Components with their own popup menu keep it, and disabled components get no menu.
        if (!me.isPopupTrigger() || me.isConsumed() || !text.isEnabled() || text.getComponentPopupMenu() != null)
            return;

        boolean hasSelection = text.getSelectionStart() != text.getSelectionEnd();
        boolean editable = text.isEditable();
        JPopupMenu menu = new JPopupMenu();
        // Cut and Delete need a selection in an editable text; Paste needs only editable, and Copy
        // only a selection.
        addItem(menu, CUT, hasSelection && editable);
        addItem(menu, COPY, hasSelection);
        addItem(menu, PASTE, editable);
        addItem(menu, DELETE, hasSelection && editable);
        menu.addSeparator();
        addItem(menu, SELECT_ALL, text.getDocument().getLength() > 0);
        text.requestFocusInWindow();
        menu.show(text, me.getX(), me.getY());
        // Consumed so later handlers that check isConsumed skip this trigger.
        me.consume();
    }

    private static void addItem(JPopupMenu menu, int code, boolean enabled)
    {
        ComponentPopupMenuItem item = new ComponentPopupMenuItem(code);
        item.setEnabled(enabled);
        menu.add(item);
    }
}
