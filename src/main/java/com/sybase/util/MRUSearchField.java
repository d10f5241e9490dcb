package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.plaf.ListUI;

/**
 * SearchField with a drop-down MRU (most recently used) list plus hypertext links.
 * 
 * The MRU list is displayed underneath the search text field when the field gets focus
 * or is clicked.
 *
 * The MRU panel closes automatically after a few seconds if the mouse is not over
 * the drop-down panel and no item is selected.
 *
 * Once the MRU panel is shown, it is possible to use the up and down arrow keys to
 * select an item, and then Enter puts the item in the field.
 *
 */
public class MRUSearchField extends SearchField
        implements ComponentListener, WindowListener {
    
    //
    // Notified when the Enter key is pressed in the text field.
    public static interface MRUSearchFieldListener {
        public void notifyEnterKeyPressed(String term);
    }

    
    /**
     * Handles focus gained and lost.
     */
    private class MyFocusListener implements FocusListener {
        
        /**
         * Only a permanent focus gain from a known outside component opens the panel. A null
         * opposite component usually means the window itself was just activated, and that case is
         * ignored.
         */
        public void focusGained(FocusEvent e) {
            if (!e.isTemporary()) {
                Component oppositeComponent = e.getOppositeComponent();
                if (oppositeComponent != null) {
                    if (SwingUtilities.isDescendingFrom(oppositeComponent,
                            MRUSearchField.this)) {
                        return;
                    }
                    if (SwingUtilities.isDescendingFrom(oppositeComponent,
                            _mruPanel)) {
                        // Focus comes from the drop-down panel.
                        return;
                    }
                    // This avoids reopening the panel when focus returns to the field after the
                    // window regains focus.
                    if (oppositeComponent instanceof JRootPane) {
                        // Focus coming from the root pane does not open the panel.
                        return;
                    }
                    showDropDownPanel();
                }
            }
        }
        
        /**
         * Focus moving between the field, the list and the link buttons keeps the panel open. A
         * move to anything else closes it.
         */
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary()) {
                Component oppositeComponent = e.getOppositeComponent();
                // A null opposite component means focus went to another window. windowDeactivated
                // handles that case.
                if (oppositeComponent == null) {
                    return;
                }
                if (SwingUtilities.isDescendingFrom(oppositeComponent,
                        MRUSearchField.this)) {
                    return;
                }
                if (SwingUtilities.isDescendingFrom(oppositeComponent,
                        _mruPanel)) {
                    // Focus moved into the drop-down panel.
                    return;
                }
                hideDropDownPanel();
            }
        }
    }


    /**
     * The list of MRU items.
     *
     * Use this instead of just a JList in order to be notified of important
     * events, like arrow key navigation and mouse interaction.
     */
    class MyJList extends JList<String> implements KeyListener,
            MouseListener, MouseMotionListener {
        
        MyJList(Vector<String> v) {
            super(v);
            addMouseListener(this);
            addMouseMotionListener(this);
        }
        
        /**
         * Swing calls setUI again on a look-and-feel change, and each call installs the
         * look-and-feel's own key listeners; removing them all every time keeps this list the only
         * key handler.
         */
        public void setUI(ListUI ui) {
            // Keep the list's own colors.
            putClientProperty("jsyblib.preservecolor", "1");
            super.setUI(ui);
            // Ensure that we are the only key listener so we can detect and consume
            // arrow key presses.
            KeyListener[] listeners = getKeyListeners();
            for (KeyListener li : listeners) {
                removeKeyListener(li);
            }
            addKeyListener(this);
        }
        
        
        public void keyPressed(KeyEvent e) {
            int keyCode = e.getKeyCode();
            if (keyCode == KeyEvent.VK_DOWN) {
                // Down on the last row hands focus to the links. Otherwise the list's default
                // handling moves the selection, and arrows in the list never wrap.
                if (getSelectedIndex() ==  _values.size() - 1) {
                    moveFocusForward();
                }
            } else if (keyCode == KeyEvent.VK_UP) {
                if (getSelectedIndex() == 0) {
                    moveFocusBackward();
                }
            }
        }
        
        public void keyReleased(KeyEvent e) {
        }
        
        public void keyTyped(KeyEvent e) {
            char keyChar = e.getKeyChar();
            // Keys such as arrows and modifiers produce no character and must not be appended to
            // the field.
            if (keyChar == KeyEvent.CHAR_UNDEFINED) {
                return;
            }
            
            // Comparing with VK_ENTER works because its value equals the '\n' character that Enter
            // types.
            if (keyChar == KeyEvent.VK_ENTER) {
                String selectedItem = getSelectedValue();
                setText(selectedItem);
                // We are done.
                hideDropDownPanel();
            } else {
                // We add the typed character and move the focus back to the
                // text field so the user can keep typing.
                if (isEmpty()) {
                    setText(Character.valueOf(e.getKeyChar()).toString());
                } else {
                    String s = getText();
                    String ss = s + e.getKeyChar();
                    setText(ss);
                }
            }
            // Deferred so the text change and this key event finish before focus returns to the
            // field. Focus leaving the list does not close the panel, because the field is a
            // descendant of this component.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    MRUSearchField.this.requestFocusInWindow();
                }
            });
            e.consume();
        }
        
        //
        // Support MouseListener and MouseMotionListener.
        //
        public void mouseDragged(MouseEvent e) {
            setSelectedIndex(locationToIndex(e.getPoint()));
        }

        public void mouseMoved(MouseEvent e) {
            setSelectedIndex(locationToIndex(e.getPoint()));
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
            clearSelection();
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        /**
         * Only the left button picks an item. mouseMoved has already selected the row under the
         * pointer, so the selected value is that row.
         */
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                setText(getSelectedValue());
                hideDropDownPanel();
            }
        }
    }
    
    
    /**
     * The list is built directly on this vector, so later changes to it show up only after
     * setMRUItems rebuilds the panel.
     */
    private Vector<String> _values;

    // The hypertext links are laid out in a single row below the MRU list.
    // In addition to links, the caller can define a "header" which is a one-row JLabel that
    // is displayed above the links.
    private String _hyperlinkHeader;
    private Vector<String> _hyperlinks;
    // Listener of the links clicks.
    private ActionListener _hyperlinkListener;
    private MyFocusListener _focusListener = new MyFocusListener();

    private ArrayList<JMenu> _parentFrameMenus;
    private MenuListener _menuListener;

    // Built on demand and reused.
    private JPanel _mruPanel;
    private MyJList _mruList;
    
    // We save hypertext buttons in order to set their focus when the user
    // navigates with the arrow keys in the MRU panel.
    private ArrayList<HypertextButton> _hypertextButtons;
    
    private ArrayList<MRUSearchFieldListener> _mruSearchFieldListeners;
    
    // Timer that closes the MRU panel automatically if the mouse is not over it for a few seconds.
    private Timer _autoCloseTimer;
    private int _autoCloseTimerCount;

    // Timer that animates the closing of the drop down panel via its height.
    private Timer _closingAnimationTimer;

    
    public MRUSearchField(boolean floatingCloseButton) {
        super(floatingCloseButton);

        _textField.addFocusListener(_focusListener);
        // Hides the drop-down panel when Enter is pressed in the text field.
        _textField.addActionListener(this);
    }
    
    /**
     * The panel is rebuilt on the next show. The old panel is not removed from the layered pane,
     * and it stays there hidden.
     */
    public void setMRUItems(Vector<String> v) {
        hideDropDownPanel();
        _values = v;
        // Force regenerating it.
        _mruPanel = null;
    }
    
    public void setHyperlinks(String header, Vector<String> v,
            ActionListener li) {
        hideDropDownPanel();
        
        _hyperlinkHeader = header;
        _hyperlinks = v;
        _hyperlinkListener = li;
        // Force regenerating it.
        _mruPanel = null;
    }


    /*
     * Listens to the text field, the hypertext buttons and the auto-close timer.
     */
    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == _textField) {
            hideDropDownPanel();
        } else if (source instanceof HypertextButton) {
            hideDropDownPanel();
            // This returns before super.actionPerformed, so SearchField never sees link clicks.
            // _hyperlinkListener must be set whenever links exist.
            _hyperlinkListener.actionPerformed(e);
            return;
        } else if (source == _autoCloseTimer) {
            // The timer ticks every 1000 ms, and any tick with the pointer over the panel resets
            // the count.
            if (_mruPanel != null && _mruPanel.getMousePosition() != null) {
                // Mouse is over it.  Redo its cycle.
                _autoCloseTimerCount = 0;
                return;
            }
            _autoCloseTimerCount++;
            // The count reaches 4 after four ticks without the pointer, so the panel closes about
            // 4 seconds after the pointer last left. If a row is selected, the timer stops without
            // closing the panel.
            if (_autoCloseTimerCount > 3) {
                // The mouse has not been over the MRU popup window
                // for more than 3 seconds.
                if (_mruList != null) {
                    if (_mruList.getSelectedIndex() == -1) {
                        // No item selected.
                        animateClosingDropDown();
                    }
                }
                _autoCloseTimer.stop();
            }
        }
        
        super.actionPerformed(e);
    }

    
    public void reset() {
        hideDropDownPanel();
        super.reset();
    }

    
    /*
     * Shows the MRU panel.
     */
    public void mouseClicked(MouseEvent e) {
        super.mouseClicked(e);
        if (!isEnabled())
            return;
        showDropDownPanel();
    }


    /*
     * Navigates the MRU panel using arrow keys and notifies listeners of the Enter key.
     */
    public void keyPressed(KeyEvent e) {
        // Arrow navigation needs the list to be built already, which means it has been shown at
        // least once. The first arrow press before any click or focus falls through to
        // SearchField.
        int size = _values != null ? _values.size() : 0;
        if (isEnabled() && _mruList != null && size > 0) {
            // If up or down arrows keys pressed, the user might want to navigate the MRU.
            int keyCode = e.getKeyCode();
            if (keyCode == KeyEvent.VK_DOWN) {
                showDropDownPanel();
                int selectedIndex = _mruList.getSelectedIndex();
                if (selectedIndex == -1) {
                    _mruList.setSelectedIndex(0);
                } else {
                    // Wraps from the last row to the first. For example, with size 5, selection 4
                    // becomes (4+1)%5 = 0.
                    _mruList.setSelectedIndex((selectedIndex + 1) % size);
                }
                // Moving focus into the list lets MyJList take the following keys. Focus moves
                // within the panel, so the focus listener leaves it open.
                _mruList.requestFocusInWindow();
                e.consume();
                return;
            } else if (keyCode == KeyEvent.VK_UP) {
                showDropDownPanel();
                int selectedIndex = _mruList.getSelectedIndex();
                if (selectedIndex == -1) {
                    _mruList.setSelectedIndex(size - 1);
                } else {
                    // Adding size first keeps the operand non-negative, so 0 becomes (0-1+5)%5 = 4
                    // instead of -1.
                    _mruList.setSelectedIndex((selectedIndex - 1 + size) % size);
                }
                _mruList.requestFocusInWindow();
                e.consume();
                return;
            }
        }
        
        // Enter key pushed?  If we have defined a listener, notify it.
        if (e.getSource() == _textField) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER &&
                    _mruSearchFieldListeners != null) {
                // Listeners receive the trimmed text, not the raw field content.
                String term = _textField.getText().trim();
                for (MRUSearchFieldListener li : _mruSearchFieldListeners) {
                    li.notifyEnterKeyPressed(term);
                }
            }
        }
        
        super.keyPressed(e);
    }

    
    
    /**
     * Show the MRU list below the search field.
     */
    private void showDropDownPanel() {
    	JFrame parentFrame = null;
        
        Object context = null;
        // The panel opens if it has either MRU items or links. With both empty or null, nothing
        // happens.
        if ((_values != null && !_values.isEmpty())
                || (_hyperlinks != null && !_hyperlinks.isEmpty())) {
            if (_mruPanel != null) {
                if (_mruPanel.isVisible()) {
                    // Nothing to do.
                    return;
                }
            }
            
            // A pending close animation is cancelled when the panel is reopened, so it cannot
            // shrink the panel again.
            if (_closingAnimationTimer != null) {
                _closingAnimationTimer.stop();
                _closingAnimationTimer = null;
            }
            
            Window parentWindow = (Window) SwingUtilities.getAncestorOfClass(Window.class, this);
            if (parentWindow == null) {
                return;
            }
            
            JRootPane rootPane;
            // Only JFrame and JDialog ancestors are supported, because the panel lives in the root
            // pane's layered pane.
            if (parentWindow instanceof JFrame) {
                parentFrame = (JFrame) parentWindow;
                rootPane = parentFrame.getRootPane();
            } else if (parentWindow instanceof JDialog) {
                rootPane = ((JDialog) parentWindow).getRootPane();
            } else {
                return;
            }
            
            // Build it on demand.
            if (_mruPanel == null) {
                // A GridBagLayout with one component per row lets each row
                // use the total width.
                _mruPanel = new JPanel(new GridBagLayout());
                _mruPanel.setBackground(SystemColor.window);
                _mruPanel.setName("MRUSearchFieldDropDown");
                _mruPanel.setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createLineBorder(SystemColor.textText, 1),
                        BorderFactory.createEmptyBorder(2, 2, 2, 2)));
                
                // First row is the MRU list.
                _mruList = new MyJList(_values);
                _mruList.addFocusListener(_focusListener);

                _mruPanel.add(_mruList, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                
                // Next rows (if any) are the horizontal separator, the header
                // and the hypertext links panel.
                if (_hyperlinks != null) {
                    _hypertextButtons = new ArrayList<HypertextButton>();

                    // Arrows are bound on the panel itself, so they work while a link button has
                    // focus.
                    InputMap inputMap =   _mruPanel.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
                    ActionMap actionMap = _mruPanel.getActionMap();

                    // The arrow keys move the focus between the list and the links.
                    final String moveFocusForwardKey = "TransferFocusForward";
                    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), moveFocusForwardKey);
                    actionMap.put(moveFocusForwardKey, new AbstractAction() {
                        public void actionPerformed(ActionEvent e) {
                            moveFocusForward();
                        }
                    });
                    final String moveFocusBackwardKey = "TransferFocusBackward";
                    inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), moveFocusBackwardKey);
                    actionMap.put(moveFocusBackwardKey, new AbstractAction() {
                        public void actionPerformed(ActionEvent e) {
                            moveFocusBackward();
                        }
                    });

                    JSeparator separator = new JSeparator();
                    _mruPanel.add(separator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 3, 0), 0, 0));

                    if (_hyperlinkHeader != null) {
                        JLabel label = new JLabel(_hyperlinkHeader);
                        label.setForeground(SystemColor.controlDkShadow);
                        _mruPanel.add(label, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                    }
                    JPanel hyperlinksPanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
                    hyperlinksPanel.setOpaque(false);
                    for (String t : _hyperlinks) {
                        HypertextButton button = new HypertextButton(t);
                        button.addActionListener(this);
                        button.addFocusListener(_focusListener);
                        hyperlinksPanel.add(button);
                        _hypertextButtons.add(button);
                    }
                    _mruPanel.add(hyperlinksPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                }
                
                // The POPUP_LAYER draws the panel above the window's normal content without
                // creating a separate window.
                rootPane.getLayeredPane().add(_mruPanel, JLayeredPane.POPUP_LAYER);
                // Listen if the Menu Bar is selected.  If so, hide the drop-down panel.
                if (parentFrame != null) {
                	// Build it on demand
                	_parentFrameMenus = new ArrayList<JMenu>();
                	_menuListener = new MenuListener() {
                		public void menuCanceled(MenuEvent e) {
                    	}
                    	public void menuDeselected(MenuEvent e) {
                    	}
                    	public void menuSelected(MenuEvent e) {
                    		hideDropDownPanel();
                    	}
                	};
                	
	                JMenuBar parentMenuBar = parentFrame.getJMenuBar();
	                if (parentMenuBar != null) {
		                int menuCount = parentMenuBar.getMenuCount();
	                	for (int i = 0; i < menuCount; i++) {
	                		JMenu menu = parentMenuBar.getMenu(i);
	                		menu.addMenuListener(_menuListener);
	                		_parentFrameMenus.add(menu);
	                	}
	                }
                }
            } else {
                // A reused panel opens with no selection, so the auto-close check starts fresh.
                _mruList.clearSelection();
            }
            
            // Get to its preferred size.
            _mruPanel.setSize(_mruPanel.getPreferredSize());
            // Set its position.
            setDropDownPanelPosition();
            _mruPanel.setVisible(true);
            
            // Once the drop-down panel is shown, listen to window events so
            // we can hide ourself.  If this search field changes position or size,
            // simply hide the panel right away to avoid having to recompute everything.
            parentWindow.addWindowListener(this);
            addComponentListener(this);
            
            // Timer that automatically closes the MRU popup if the user does not interact with it.
            if (_autoCloseTimer == null) {
                _autoCloseTimer = new Timer(1000, this);
            }
            _autoCloseTimerCount = 0;
            _autoCloseTimer.start();
        } else {
            // No MRU and no hyperlinks.  Nothing to do.
            return;
        }
    }  
    
    private void setDropDownPanelPosition() {
        JRootPane rootPane = getRootPane();
        if (rootPane == null) {
            // Not inside a root pane.
            return;
        }
        
        Rectangle rect = getBounds();
        Point p = new Point(rect.x, rect.y);
        Container parent = getParent();
        SwingUtilities.convertPointToScreen(p, parent);
        
        Rectangle dr = _mruPanel.getBounds();
        // The panel starts 8 px left of the field and is 8 px wider, so its right edge lines up
        // with the field's right edge.
        dr.x = p.x - 8;
        dr.y = p.y + rect.height;
        dr.width = rect.width + 8;
        
        JLayeredPane layeredPane = rootPane.getLayeredPane();
        Point p2 = new Point(dr.x, dr.y);
        // Coordinates go through screen space because the field's parent and the layered pane have
        // different origins.
        SwingUtilities.convertPointFromScreen(p2, layeredPane);
        dr.x = p2.x;
        dr.y = p2.y;
        
        _mruPanel.setBounds(dr);
        
        // The 6 px covers the panel border: 1 px line plus 2 px padding on each side.
        _mruList.setFixedCellWidth(dr.width - 6);
    }
    
    /**
     * Hides the MRU list.
     */
    private void hideDropDownPanel() {
        if (_mruPanel != null) {
            // Stop the closing animation.
            if (_closingAnimationTimer != null) {
                _closingAnimationTimer.stop();
                _closingAnimationTimer = null;
            }

            _mruPanel.setVisible(false);
            Window parentWindow = (Window) SwingUtilities.getAncestorOfClass(
                    Window.class, this);
            if (parentWindow != null) {
                parentWindow.removeWindowListener(this);
            }
            removeComponentListener(this);
        }
    }
    
    private void animateClosingDropDown() {
        if (_mruPanel == null || !_mruPanel.isVisible()) {
            return;
        }
        // The full height is captured once, so every step shrinks the panel by a constant 1/20 of
        // it. A 200 px panel loses 10 px each 10 ms and closes in roughly 200 ms.
        final int panelHeight = _mruPanel.getHeight();
        if (_closingAnimationTimer != null) {
            _closingAnimationTimer.stop();
        }
        _closingAnimationTimer = new Timer(10, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int currentHeight = _mruPanel.getHeight();
                // Under 10 px the panel is hidden instead of shrunk further, so the height never
                // goes negative.
                if (currentHeight < 10) {
                    hideDropDownPanel();
                    Timer timer = (Timer) e.getSource();
                    timer.stop();

                    // This is meant to restore the original height for the next show, but
                    // r.setBounds(r) changes only the rectangle, not the panel. The next show
                    // resets the size from getPreferredSize anyway.
                    Rectangle r = _mruPanel.getBounds();
                    r.height = panelHeight;
                    r.setBounds(r);
                } else {
                    int nextHeight = currentHeight - panelHeight / 20;
                    Rectangle r = _mruPanel.getBounds();
                    r.height = nextHeight;
                    _mruPanel.setBounds(r);

                    _mruPanel.repaint();
                }
            }
        });
        _closingAnimationTimer.start();
    }

    
    
    /**
     * On down arrow.
     */
    private void moveFocusForward() {
        if (_hypertextButtons == null || _hypertextButtons.isEmpty()) {
            return;
        }
        // Focus cycles through the list, then each link, then back to the list's first row.
        if (!_mruList.hasFocus()) {
            for (int i = 0; i < _hypertextButtons.size(); i++) {
                if (_hypertextButtons.get(i).hasFocus()) {
                    if (i == _hypertextButtons.size() - 1) {
                        if (_mruList.getModel().getSize() > 0) {
                            _mruList.setSelectedIndex(0);
                        }
                        _mruList.requestFocusInWindow();
                        break;
                    } else {
                        HypertextButton b = _hypertextButtons.get(i + 1);
                        b.requestFocusInWindow();
                        break;
                    }
                }
            }
        } else {
            // Transfer focus to the first button.
            HypertextButton b = _hypertextButtons.get(0);
            b.requestFocusInWindow();
        }
    }
    
    /**
     * On up arrow.
     */
    private void moveFocusBackward() {
        if (_hypertextButtons == null || _hypertextButtons.isEmpty()) {
            return;
        }
        // This is the reverse cycle: from the list to the last link, and from the first link back
        // to the list's last row.
        if (!_mruList.hasFocus()) {
            for (int i = 0; i < _hypertextButtons.size(); i++) {
                if (_hypertextButtons.get(i).hasFocus()) {
                    if (i == 0) {
                        int listSize = _mruList.getModel().getSize();
                        if (listSize > 0) {
                            _mruList.setSelectedIndex(listSize - 1);
                        }
                        _mruList.requestFocusInWindow();
                        break;
                    } else {
                        HypertextButton b = _hypertextButtons.get(i - 1);
                        b.requestFocusInWindow();
                        break;
                    }
                }
            }
        } else {
            HypertextButton b = _hypertextButtons.get(_hypertextButtons.size() - 1);
            b.requestFocusInWindow();
        }
    }

    /*
     * Implements java.awt.event.ComponentListener so we can be notified if this search field
     * is hidden, moved or resized, so we can simply hide the drop-down panel.
     */    
    public void componentHidden(ComponentEvent e) {
        hideDropDownPanel();
    }

    public void componentMoved(ComponentEvent e) {
        hideDropDownPanel();
    }

    public void componentResized(ComponentEvent e) {
        hideDropDownPanel();
    }

    public void componentShown(ComponentEvent e) {
    }
    
    
    // Closing the parent window notifies here.
    public void windowClosing(WindowEvent e) {
        hideDropDownPanel();
    }
    
    // Minimizing
    public void windowIconified(WindowEvent e) {
        hideDropDownPanel();
    }
    
    public void windowClosed(WindowEvent e) {
        hideDropDownPanel();
    }
    
    public void windowActivated(WindowEvent e) {
    }

    /**
     * Switching to another window closes the panel, because it is not a separate window and would
     * otherwise stay drawn.
     */
    public void windowDeactivated(WindowEvent e) {
        hideDropDownPanel();
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    
    /**
     * Adds the specified listener to receive enter key press events.
     */
    public void addMRUSearchFieldListener(MRUSearchFieldListener li) {
        // The listener list is created lazily, so keyPressed checks it for null.
        if (_mruSearchFieldListeners == null) {
            _mruSearchFieldListeners = new ArrayList<MRUSearchFieldListener>();
        }
        _mruSearchFieldListeners.add(li);
    }

    public void removeMRUSearchFieldListener(MRUSearchFieldListener li) {
        if (_mruSearchFieldListeners != null) {
            _mruSearchFieldListeners.remove(li);
        }
    }
}
