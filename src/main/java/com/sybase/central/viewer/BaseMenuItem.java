package com.sybase.central.viewer;

import com.sybase.central.SCMenuItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Base wrapper class for handling menu items.
 */
class BaseMenuItem implements SCMenuItem, MouseListener, ActionListener {

    /**
     * Only the JMenu constructor and initialize set _name, so an item made with the no-argument
     * constructor has a null name.
     */
    private String _name = null;
    private String _hintText = null;

    private int _commandId = 0;
    
    /**
     * A value of -1 marks a plain item; a value of 0 or more makes actionPerformed report the
     * index as well as the command id.
     */
    private int _menuItemIndex = -1; // used if SCMenu
    /**
     * A null _jItem is what marks this object as a separator.
     */
    protected JMenuItem _jItem = null;
    private IMenuListener _listener = null;

    /**
     * Optional simple constructor.
     */
    BaseMenuItem() {
    }

    /**
     * Creates a basic menu entity and assigns the mnemonic to it.
     * 
     * @param baseMenu The contained menu reference.
     * @param mnemonic The affiliated key mnemonic.
     */
    BaseMenuItem(JMenu baseMenu, String mnemonic) {
        // assign the name
        _name = baseMenu.getText();
        _jItem = baseMenu;

        if (mnemonic != null) {
            // Only the first character of the mnemonic string is used; an empty string would throw
            // here.
            baseMenu.setMnemonic(mnemonic.charAt(0));
        }
    }

    /**
     * Constructor that initializes a sub-menu item.
     * 
     * @param jItem The contained menu item reference.
     * @param mnemonic The affiliated key mnemonic.
     * @param hintText The corresponding hint text.
     * @param cmdId The integer referencing the registered command id.
     * @param iMenuListener The containing menu listener.
     */
    BaseMenuItem(JMenuItem jItem, String mnemonic, String hintText,
                 int cmdId, IMenuListener iMenuListener) {
        // assign the menu item values
        initialize(jItem, mnemonic, hintText, cmdId, iMenuListener, -1);
    }

    /**
     * Constructor that initializes a sub-menu item.
     * 
     * @param jItem The contained menu item reference.
     * @param mnemonic The affiliated key mnemonic.
     * @param hintText The corresponding hint text.
     * @param cmdId The integer referencing the registered command id.
     * @param iMenuListener The containing menu listener.
     * @param menuItemIndex The index of the menu item in its menu.
     */
    BaseMenuItem(JMenuItem jItem, char mnemonic, String hintText, int cmdId,
            IMenuListener iMenuListener, int menuItemIndex) {
        // assign the menu item values
        if (mnemonic > 0) {
            // A char value of 0 means no mnemonic and is passed on as null.
            initialize(jItem, String.valueOf(mnemonic), hintText, cmdId,
                    iMenuListener, -1);
        } else {
            initialize(jItem, null, hintText, cmdId, iMenuListener, -1);
        }

        // The index is stored after initialize, which always passes -1 through its own index-free
        // path.
        _menuItemIndex = menuItemIndex;
    }

    /**
     * Constructor that initializes a sub-menu item.
     * 
     * @param jItem The contained menu item reference.
     * @param mnemonic The affiliated key mnemonic.
     * @param hintText The corresponding hint text.
     * @param cmdId The integer referencing the registered command id.
     * @param iMenuListener The containing menu listener.
     * @param menuItemIndex The index of the menu item in its menu.
     * @param displayMnemonicIndex The mnemonic offset to highlight.
     */
    BaseMenuItem(JMenuItem jItem, char mnemonic, String hintText, int cmdId,
            IMenuListener iMenuListener, int menuItemIndex,
            int displayMnemonicIndex) {
        // assign the menu item values
        if (mnemonic > 0) {
            initialize(jItem, String.valueOf(mnemonic), hintText, cmdId,
                    iMenuListener, displayMnemonicIndex);
        } else {
            initialize(jItem, null, hintText, cmdId, iMenuListener,
                    displayMnemonicIndex);
        }
        _menuItemIndex = menuItemIndex;
    }

    /**
     * Initializes common data fields for use with parent menu.
     * 
     * @param jItem The contained menu item.
     * @param mnemonic The affiliated key mnemonic.
     * @param hintText The corresponding hint text.
     * @param cmdId The integer referencing the registered command id.
     * @param iMenuListener The containing menu listener.
     * @param displayMnemonicIndex The mnemonic offset to highlight.
     */
    private void initialize(JMenuItem jItem, String mnemonic, String hintText,
            int cmdId, IMenuListener iMenuListener,
            int displayMnemonicIndex) {
        // assign the menu item values
        _hintText = hintText;
        _commandId = cmdId;
        _listener = iMenuListener;

        // assign the JMenuItem reference
        _jItem = jItem;

        // This is checked only when assertions are enabled; otherwise a null item fails at the
        // getText call below.
        assert (_jItem != null) : "JMenuItem is null!";

        // discover the label of the menu for reference
        _name = _jItem.getText();

        // lets assign the mnemonic if one is indeed provided
        if (mnemonic != null) {
            _jItem.setMnemonic(mnemonic.charAt(0));

            // The displayed index is applied only when it falls inside the label. For example,
            // index 2 works for "Open" but is ignored for "Go".
            if ( (displayMnemonicIndex >= 0)
                     && (displayMnemonicIndex < _name.length())) {
                jItem.setDisplayedMnemonicIndex(displayMnemonicIndex);
            }
        }

        // attach listeners in all cases
        _jItem.addActionListener(this);
        _jItem.addMouseListener(this);
    }

    /**
     * Queries whether or not the menu item is simply a separator.
     * 
     * @return True if the entity is strictly a separator.
     */
    boolean isSeparator() {
        return this._jItem == null;
    }

    /**
     * Obtains the index of the menu item contained within its menu.
     * 
     * @return the index of the menu item in its menu
     */
    int getMenuItemIndex() {
        return this._menuItemIndex;
    }

    /**
     * Obtains the local reference to this menu's name.
     * 
     * @return the name of the menu as a string
     */
    @Override
    public String getName() {
        return this._name;
    }

    /**
     * Obtains the contained JMenuItem.
     *
     * @return the contained JMenuItem reference
     */
    @Override
    public JMenuItem getJMenuItem() {
        return this._jItem;
    }

    /**
     * Obtains the locally assigned hint text of the containing menu.
     * 
     * @return the hint text as a String
     */
    @Override
    public String getHintText() {
        return this._hintText;
    }

    /**
     * Obtains the locally assigned command id of the menu's directive.
     * 
     * @return the command id as an integer
     */
    @Override
    public int getCommandId() {
        return this._commandId;
    }

    /**
     * Mouse listener invoked when mouse enters menu activation area.
     * 
     * @param e The MouseEvent object.
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        if (_listener != null) {
            _listener.mouseEnteredMenu(_hintText);
        }
    }

    /**
     * Mouse listener invoked when mouse exits menu activation area.
     * 
     * @param e The MouseEvent object.
     */
    @Override
    public void mouseExited(MouseEvent e) {
        if (_listener != null) {
            _listener.mouseExitedMenu();
        }
    }

    /**
     * Mouse listener invoked when pressed.
     * 
     * @param e The MouseEvent object.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    /**
     * Mouse listener invoked when RELEASED.
     * 
     * @param e The MouseEvent object.
     */
    @Override
    public void mouseReleased(MouseEvent e) {
        // Releasing the mouse clears the hint the same way as leaving the item does.
        if (_listener != null) {
            _listener.mouseExitedMenu();
        }
    }

    /**
     * Mouse listener invoked whenever clicked.
     * 
     * @param e The MouseEvent object.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * The Action listener is invoked whenever the user selects the menu item.
     * 
     * @param e The ActionEvent object.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (_listener != null) {
            // The two-argument callback goes to menus built with an item index, so the listener
            // can tell which of several items share one command id.
            if (_menuItemIndex >= 0) {
                // we have a reffed menu so do this
            	_listener.menuItemSelected(_commandId, _menuItemIndex);
            } else {
                // we have a simple menu item
            	_listener.menuItemSelected(_commandId);
            }
        }
    }
} // BaseMenuItem
