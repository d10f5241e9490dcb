package com.sybase.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyEventDispatcher;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JRootPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.tree.TreePath;

/*
 * The Sybase default focus manager.
 * Provides navigation through components using
 * the keyboard (tab/shift+tab/keypad) and mnemonics.
 */
class SybFocusManager implements KeyEventDispatcher, KeyEventPostProcessor {

	/**
	 * True iff the SybFocusManager was installed for this VM.
	 */
	private static boolean _installed = false;

	/**
	 * The KeyEventDispatcher registered for this VM.
	 */
	private static KeyEventDispatcher _keyEventDispatcher = null;

	/**
	 * Creates and installs the SybFocusManager for this VM.
	 */
	static void install() {
		// Check if this routine has been called previously
		if (_installed) {
			// Already installed; nothing to do.
			return;
		} else {
			// We are going to do it. Set the flag to prevent reentrant calls
			_installed = true;
		}

		// The traversal policy is wrapped only on Windows; the key dispatcher and post-processor
		// are registered on every platform.
		KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		if (Platform.isWindows()) {
			// Wrap the default focus traversal policy in a SybFocusTraversalPolicy
			FocusTraversalPolicy oldFocusTraversalPolicy = focusManager.getDefaultFocusTraversalPolicy();
			SybFocusTraversalPolicy focusTraversalPolicy = new SybFocusTraversalPolicy(oldFocusTraversalPolicy);
			focusManager.setDefaultFocusTraversalPolicy(focusTraversalPolicy);
		}

		_keyEventDispatcher = new SybFocusManager();
		focusManager.addKeyEventDispatcher(_keyEventDispatcher);
		// One instance serves as both dispatcher and post-processor; uninstall removes both
		// through the same static reference.
		focusManager.addKeyEventPostProcessor((KeyEventPostProcessor) _keyEventDispatcher);
	}

	/**
	 * Uninstall the SybFocusManager.
	 */
	static void uninstall() {
		// Lets install() run again later, which registers a new instance.
		if (_installed) {
			KeyboardFocusManager kbfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			kbfm.removeKeyEventPostProcessor((KeyEventPostProcessor) _keyEventDispatcher);
			kbfm.removeKeyEventDispatcher(_keyEventDispatcher);
			_keyEventDispatcher = null;
			_installed = false;
		}
	}

	private SybFocusManager() {
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent evt) {
		final Component comp = evt.getComponent();
		int key = evt.getKeyCode();

		// Don't activate toolbar button when user releases ALT key
		if (Platform.isWindows() && key == KeyEvent.VK_ALT && evt.getID() == KeyEvent.KEY_RELEASED) {
			evt.consume();
			return true;
		}
		// Alt + key: look for a component with a matching mnemonic
		else if (key != KeyEvent.VK_ALT && key != KeyEvent.CHAR_UNDEFINED &&
				evt.getModifiers() == InputEvent.ALT_MASK && evt.getID() == KeyEvent.KEY_PRESSED
				&& handleMnemonic(evt)) {
			// Consume all key events corresponding to the operation associated with the mnemonics
			evt.consume();
			return true;
		}

		// Ctrl+Shift+` opens the UI trace dialog
		if (key == KeyEvent.VK_BACK_QUOTE && evt.isShiftDown() && evt.isControlDown() && evt
				.getID() == KeyEvent.KEY_PRESSED) {
			// Event monitoring is paused while the trace dialog is shown, so the dialog's own
			// events are not recorded.
			EventMonitor.pause();
			UITraceDialog.showDialog();
			EventMonitor.resume();
		}

		// Arrow keys on a button move between buttons only
		if (comp instanceof JButton
				&& evt.getModifiersEx() == 0
				&& evt.getID() == KeyEvent.KEY_PRESSED) {
			if (key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_DOWN ) {
				//Transfer to the next button, skipping all others.
				transferFocusToButton(comp, true);
				// Always consume the arrow key because we don't use
				// it for traversal and there's no other action to take
				evt.consume();
				return true;
			} else if (key == KeyEvent.VK_LEFT || key == KeyEvent.VK_UP) {
				//Transfer to the previous button, skipping all others.
				transferFocusToButton(comp, false);
				// Always consume the arrow key because we don't use
				// it for traversal and there's no other action to take
				evt.consume();
				return true;
			}
		}

		// A plain TAB (without ALT or CTRL) inside a tabbed pane: move the focus ourselves
		if (((key == KeyEvent.VK_TAB) || (evt.getKeyChar() == KeyEvent.VK_TAB)) && !evt.isControlDown() &&
				!evt.isAltDown() &&
				SwingUtilities.getAncestorOfClass(JTabbedPane.class, comp) != null) {

			// We are not interested in this event, but need to consume it
			if (evt.getID() != KeyEvent.KEY_PRESSED) {
				// Consume it so the focus manager doesn't also attempt to handle it
				evt.consume();
				return true;
			}

			// If there is an editor for the cell, then we don't want to
			// handle any tab-related stuff and instead should let the
			// KeyEvent pass thru to the editor
			JTable table = (JTable) SwingUtilities.getAncestorOfClass(JTable.class, comp);
			if (table != null && table.isEditing()) {
				return false;
			}

			//if we have an editor pane not in a dialog ignore, ie: tabs to next keystroke
			if (comp instanceof JEditorPane && (Dialog) SwingUtilities.getAncestorOfClass(Dialog.class, comp) == null) {
				return false;
			}
			// See if the Component has an attribute telling it not to switch focus via Tab
			if (comp instanceof JComponent
					&& Boolean.TRUE == ((JComponent) comp).getClientProperty("no_focus_magic")) {
				return false;
			}

			// Make sure to find a focus cycle root in the tree that is showing, focusable
			// and enabled. We may have to go up the hierarchy manually to find it.
			Component previousComp = comp;
			Component next = null;
			Container focusRoot = comp.getFocusCycleRootAncestor();
			// Climbing stops at the first showing, focusable and enabled cycle root. previousComp
			// ends up as the child of that root from which traversal starts.
			while (focusRoot != null &&
					(!focusRoot.isShowing() || !focusRoot.isFocusable() || !focusRoot.isEnabled())) {
				previousComp = focusRoot;
				focusRoot = previousComp.getFocusCycleRootAncestor();
			}

			if (focusRoot != null) {
				FocusTraversalPolicy policy = focusRoot.getFocusTraversalPolicy();

				// Shift-tab goes backward, tab goes forward
				if (evt.isShiftDown()) {
					next = policy.getComponentBefore(focusRoot, previousComp);
				} else {
					next = policy.getComponentAfter(focusRoot, previousComp);
				}
				// At the end of the cycle, the policy's default component is used instead.
				if (next == null) {
					next = policy.getDefaultComponent(focusRoot);
				}
			}

			// If the new component is a text component, select its text
			if (next != null) {
				// The computed next component is used only to preselect its text. The actual move
				// below is done by moveFocus on the original component, so both must reach the
				// same target for the selection to matter.
				if (next instanceof JTextComponent && !(next instanceof JEditorPane)) {
					((JTextComponent) next).selectAll();
				}
			}

			moveFocus(comp, evt);
			evt.consume();
			return true;
		}

		// Check to see if the event is Ctrl+Tab or Ctrl+PageUp/PageDown; if so, find
		// the nearest enclosing JTabbedPane and move to next/previous Tab
		else if ((evt.isControlDown() &&
				(key == KeyEvent.VK_TAB || evt.getKeyChar() == KeyEvent.VK_TAB ||
						key == KeyEvent.VK_PAGE_UP || key == KeyEvent.VK_PAGE_DOWN))) {

			// We are not interested in this event, but need to consume it
			if (evt.getID() != KeyEvent.KEY_PRESSED) {
				// Consume it so the focus manager doesn't also attempt to handle it
				evt.consume();
				return true;
			}

			// The component itself may be the tabbed pane; otherwise look for an
			// enclosing tabbed pane.
			Container toTabPane = null;
			if (comp instanceof JTabbedPane) {
				toTabPane = (Container) comp;
			} else {
				toTabPane = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, comp);
			}

			if (toTabPane == null) {
				return false;
			}

			// Select the new tab and put the focus into it.
			if (selectTab(comp, evt.isShiftDown() || (key == KeyEvent.VK_PAGE_UP))) {
				evt.consume();
				return true;
			}
		}

		else if (((evt.isShiftDown() && !evt.isControlDown() && !evt.isAltDown() &&
				evt.getKeyCode() == KeyEvent.VK_F10) || evt
				.getKeyCode() == KeyEvent.VK_CONTEXT_MENU) &&
				comp instanceof JComponent && ((JComponent) comp).getComponentPopupMenu() == null &&
				!(comp instanceof JRootPane) && comp.isShowing()) {
			// omit JRootPane to avoid infinite recursion
			openContextMenu(comp, evt);
			evt.consume();
			return true;
		}

		return false;
	}

	/**
	 * Walks the traversal cycle until it reaches a focusable, enabled and visible JButton. It
	 * stops without moving focus if the policy returns null or the walk comes back to the starting
	 * component, which prevents an endless loop when there is no other button.
	 */
	private void transferFocusToButton (Component comp, boolean moveForward) {
		Component nextComp = comp;
		Container focusRoot = comp.getFocusCycleRootAncestor();
		if (focusRoot == null) {
			return;
		}

		FocusTraversalPolicy policy = focusRoot.getFocusTraversalPolicy();
		while (true) {
			if (moveForward) {
				nextComp = policy.getComponentAfter(focusRoot, nextComp);
			} else {
				nextComp = policy.getComponentBefore(focusRoot, nextComp);
			}
			if (nextComp == null) {
				return;
			}
			if (nextComp == comp) {
				return;
			}
			if ( (nextComp instanceof JButton) && nextComp.isFocusable() && nextComp.isEnabled() && nextComp.isVisible()) {
					break;
			}
		}
		nextComp.requestFocusInWindow();
	}

	/**
	* Handles an Alt + key mnemonic.
	* @return true if more than one component has a mnemonic for this event, else false.
	*
	*/
	private boolean handleMnemonic(KeyEvent evt) {
		Container root = null;
		Component comp = null;
		boolean isShowing = false;
		ArrayList<Component> compsWithMnemonic = new ArrayList<Component>(5);
	
		char mnemonic = evt.getKeyChar();
		comp = evt.getComponent();
	
		JRootPane rootPane = SwingUtilities.getRootPane(comp);
	
		if (rootPane != null) {
			root = rootPane;
	
			// get all components with mnemonic
			isShowing = getListOfComponentsWithMnemonic(compsWithMnemonic, root, mnemonic);
	
			// If there is more than one component
			if (compsWithMnemonic.size() > 1) {
				// if the current focused component is a component with mnemonic
				if (isShowing) {
					for (int i = 0; i < compsWithMnemonic.size(); i++) {
						// if this is the current focused component (or its combo box)
						if (compsWithMnemonic.get(i) == comp || (comp.getParent() != null && compsWithMnemonic.get(i) == comp
								.getParent() &&
								comp.getParent() instanceof JComboBox)) {
							// set focus to the next component with same mnemonic
							if (i == (compsWithMnemonic.size() - 1)) {
								compsWithMnemonic.get(0).requestFocusInWindow();
								return true;
							} else {
								compsWithMnemonic.get(i + 1).requestFocusInWindow();
								return true;
							}
						}
					}
				} else {
					compsWithMnemonic.get(0).requestFocusInWindow();
				}
				return true;
			}
		}
		return false;
	}

    /**
     * Collects the components with matching mnemonics.
     *
     * @param list list of components with matching mnemonics
     * @param root root component
     * @param mnemonic character to match the mnemonic too
     * @return true if focus is on an component in the list of matching mnemonics
     *
     */
    private boolean getListOfComponentsWithMnemonic(ArrayList<Component> list, Container root, char mnemonic) {
        Component[] controls = root.getComponents();
        boolean focusFound = false;
        AbstractButton ctrl = null;
        JLabel lbl = null;
        Component labelfor = null;
        int disp = 0;

        for (int i = 0; i < controls.length; i++) {
            if (controls[i].isShowing() && controls[i].isEnabled() && !(controls[i] instanceof JMenu)) {
                if (controls[i] instanceof AbstractButton) {
                    ctrl = (AbstractButton) controls[i];

                    // The match ignores case, so Alt+a and Alt+A select the same target.
                    if (Character.toUpperCase(ctrl.getMnemonic()) == Character.toUpperCase(mnemonic)) {
                        list.add(ctrl);

                        if (!focusFound) {
                            focusFound = ctrl.isFocusOwner();
                        }
                    }
                } else if (controls[i] instanceof JLabel) {
                    lbl = (JLabel) controls[i];
                    disp = lbl.getDisplayedMnemonic();

                    if (Character.toUpperCase(disp) == Character.toUpperCase(mnemonic)) {
                        labelfor = lbl.getLabelFor();
                        // A label contributes its labelFor target, not the label itself; labels
                        // with no target are ignored.
                        if (labelfor != null) {
                            list.add(labelfor);

                            if (!focusFound) {
                                if (labelfor instanceof JComboBox) {
                                    JComboBox<?>combo = (JComboBox<?>) labelfor;
                                    if (combo.isEditable()) {
                                        focusFound = (combo.isFocusOwner() || combo.getEditor().
                                                getEditorComponent().
                                                isFocusOwner());
                                    } else {
                                        focusFound = labelfor.isFocusOwner();
                                    }
                                } else {
                                    focusFound = labelfor.isFocusOwner();
                                }
                            }
                        }
                    }
                } else if (controls[i] instanceof Container) {
                    if (!focusFound) {
                        // Recursion continues after focus has been found, so the list is still
                        // complete.
                        focusFound = getListOfComponentsWithMnemonic(list, (Container) controls[i], mnemonic);
                    } else {
                        getListOfComponentsWithMnemonic(list, (Container) controls[i], mnemonic);
                    }
                }
            }
        }
        return focusFound;
    }

	/**
	 * Move through the parent containers until we find a JTabbedPane, select its
	 * next/previous tab and then move to the first available component in the new tab.
	 * 
	 * @param comp current component
	 * @param shiftPressed Either Shift or Ctrl + Page__ was pressed, determines direction of tab
	 * selection
	 * @return true iff a new tab was selected.
	 * 
	 */
	private boolean selectTab(Component comp, boolean shiftPressed) {
		// Tabbed pane is some place above
		for (Container parent = comp.getParent(); parent != null; parent = parent.getParent()) {
			// We got a parent to loop through
			int count = parent.getComponentCount();
			for (int i = 0; i < count; ++i) {

				Component parentComp = parent.getComponent(i);

				if (parentComp instanceof JTabbedPane && SwingUtilities.isDescendingFrom(comp, parentComp)) {
					// Now move to the correct Tab
					JTabbedPane tabbedPane = (JTabbedPane) parentComp;
					int tabIndex = tabbedPane.getSelectedIndex();
					int tabCount = tabbedPane.getTabCount();

					// Change selected tab
					if (shiftPressed) {
						// Java's % can be negative: with 3 tabs and index 0, (0-1)%3 is -1, which
						// is corrected to 2. If no tab is selected (-1), going forward gives tab
						// 0.
						tabIndex = (tabIndex - 1) % tabCount;
						if (tabIndex < 0) {
							tabIndex += tabCount;
						}
					} else {
						// With zero tabs this divides by zero; the pane is assumed to have at
						// least one tab.
						tabIndex = (tabIndex + 1) % tabCount;
					}

					tabbedPane.setSelectedIndex(tabIndex);

					final Component tabComponent = tabbedPane.getComponentAt(tabIndex);
					// Set the focus at the end of the event queue, since the new tab
					// content may not be ready yet.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setFocusToFirstChild(tabComponent);
						}
					});

					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Gives the focus to the first child of the component in the traversal order,
	 * or to the component itself.
	 * 
	 * @param comp original component
	 */
	private void setFocusToFirstChild(Component comp) {
		Component focusTraversable = null;
		FocusTraversalPolicy policy;

		// Find the FocusTraversable component and request focus on it.
		Container focusRoot = comp.getFocusCycleRootAncestor();
		if (focusRoot != null) {
			policy = focusRoot.getFocusTraversalPolicy();
			focusTraversable = policy.getComponentAfter(focusRoot, comp);
			// Keeps focus on the tab component itself when the next component is not inside it, or
			// when traversal would not come straight back to it.
			if (focusTraversable != null &&
					// get the before rather than the after, as a forward traversal is disabled
					// when traversing up
					(policy.getComponentBefore(focusRoot, focusTraversable) == comp ||
					// if container, the next component must be inside comp
					(comp instanceof Container && !((Container) comp).isAncestorOf(focusTraversable)))) {
				focusTraversable = comp;
			}
		}

		if (focusTraversable != null) {
			focusTraversable.requestFocus();
		}
	}

	/**
	 * Generate a context-menu event so that the component will open the context menu in response
	 * to a context-menu key or Shift+F10.
	 * 
	 * @param comp Component on which the shortcut key was pressed.
	 * @param ev The key-event that caused the popup to be generated.
	 */
	private void openContextMenu(final Component comp, final KeyEvent ev) {
		final Component focusable = comp;
		Point mousePoint = getMousePoint(focusable);
		// A released event with the META mask counts as a right-button popup trigger. Sending it
		// makes the component show its usual mouse popup at the computed point.
		MouseEvent mev =
				new MouseEvent(focusable, MouseEvent.MOUSE_RELEASED, ev.getWhen(), InputEvent.META_MASK,
						(int) mousePoint.getX(), (int) mousePoint.getY(), 1, true);
		// The context menu comes from a right-button popup-trigger MouseEvent
		focusable.dispatchEvent(mev);
	}

	/**
	 * Find the top-left corner of the selected item or caret to use for the mouse location.
	 * 
	 * @param comp Component on which the shortcut key was pressed.
	 * @return The point of reference to use for location of the popup window.
	 */
	private Point getMousePoint(Component comp) {
		Rectangle location = new Rectangle();
		int x = 0, y = 0;

		if (comp instanceof JTable) {
			int row = ((JTable) comp).getSelectedRow();
			if (row == -1) {
				row = 0;
			}
			int col = ((JTable) comp).getSelectedColumn();
			if (col == -1) {
				col = 0;
			}
			location = ((JTable) comp).getCellRect(row, col, true);
			x = location.x;
			y = location.y;
		} else if (comp instanceof JTree) {
			TreePath path = ((JTree) comp).getSelectionPath();
			if (path != null) {
				location = ((JTree) comp).getPathBounds(path);
				x = location.x;
				y = location.y;
			} else {
				// With no tree selection, y is still 0, so the point is the top-left corner.
				x = 0;
			}
		} else if (comp instanceof JList) {
			int index = ((JList<?>) comp).getSelectedIndex();
			if (index != -1) {
				location = ((JList<?>) comp).getCellBounds(index, index);
				x = location.x;
				y = location.y;
			} else {
				x = y = 0;
			}
		} else if (comp instanceof JTextComponent) {
			int caret = ((JTextComponent) comp).getCaretPosition();
			try {
				location = ((JTextComponent) comp).modelToView(caret);
				x = location.x;
				y = location.y;
			} catch (BadLocationException ble) {
				x = y = 0;
			}
		} else if (comp.getParent() instanceof JViewport) {
			// comps on the inside ought to get their popup menus
			// placed at the location of the viewport
			Point viewportPoint = ((JViewport) comp.getParent()).getViewPosition();
			// The view position is in the view's own coordinates, and it is returned as is.
			return viewportPoint;
		} else {
			x = y = 0;
		}

		return new Point(x, y);
	}

	/**
	 * Move focus to the next component on tab, or to the previous component on shift-tab.
	 * 
	 * @param comp Component on which the shortcut key was pressed.
	 * @param evt The key event generated.
	 */
	private void moveFocus(Component comp, KeyEvent evt) {
		if (evt.isShiftDown()) {
			comp.transferFocusBackward();
		} else {
			comp.transferFocus();
		}
	}
	
	/**
	 * This is the KeyEventPostProcessor interface. This method is called by the system after all objects in the
	 * KeyboardFocusManager chain have had their dispatchKeyEvent method called. Selects all text of a text
	 * component reached by the key event.
	 * 
	 * @param evt The KeyEvent
	 * @return always false, so further processing continues.
	 */
	@Override
	public boolean postProcessKeyEvent(KeyEvent evt)
	{
		// Keys on the numeric keypad are not processed here
		final Component comp = evt.getComponent();
		if (evt.getKeyLocation() != KeyEvent.KEY_LOCATION_NUMPAD) {
			
			int key = evt.getKeyCode();
						
			// getModifiers() is compared against the extended *_DOWN_MASK constants here; only Tab
			// or a bare Alt combination triggers the selection.
			if (key == KeyEvent.VK_TAB || (evt.getModifiers() &
					((InputEvent.ALT_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK|InputEvent.CTRL_DOWN_MASK|InputEvent.ALT_GRAPH_DOWN_MASK)))
					== InputEvent.ALT_DOWN_MASK) {
					
				// Select all text in the text component
				if (comp instanceof JTextComponent && !(comp instanceof JEditorPane)) {
					((JTextComponent) comp).selectAll();
				}		
			}
		}
		// Returning false lets the other post-processors still see the event.
		return false;
	}

	private static boolean dbgEnabled() {
		// set to true for Debugging
		return false;
	}
}
