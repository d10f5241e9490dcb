/*
 * Tree UI delegate, built on the platform Windows tree UI, that swaps selection colors with focus
 * and sizes rows from the font. Colors are applied through the tree's cell renderer, and only when
 * that renderer is a DefaultTreeCellRenderer; other renderers see no color change. installUI reads
 * four colors from UIUtils, sets the row height, and registers the delegate itself as a property
 * listener so font changes resize rows. An inner focus listener switches the renderer's colors on
 * focus gain and loss. uninstallUI removes both listeners before the superclass cleanup.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

//Class for creating the proper Look & Feel delegate of the tree component.

public class WindowsTreeUI extends com.sun.java.swing.plaf.windows.WindowsTreeUI implements PropertyChangeListener {

	private class MyFocusListener implements FocusListener {

		MyFocusListener(JTree tree) {
			super();
			if (!tree.hasFocus()) {
				TreeCellRenderer tcr = tree.getCellRenderer();
				// The colors go onto the renderer instance present now; a renderer installed later
				// gets them only on the next focus event.
				if (tcr instanceof DefaultTreeCellRenderer) {
					DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer) tcr;
					dtcr.setBackgroundSelectionColor(unfocusedSelectionBackground);
					dtcr.setTextSelectionColor(unfocusedSelectionForeground);
				}
			}
		}

		public void focusGained(FocusEvent e) {
			if (e.getSource() instanceof JTree) {
				JTree tree = (JTree) e.getSource();
				TreeCellRenderer tcr = tree.getCellRenderer();
				if (tcr instanceof DefaultTreeCellRenderer) {
					DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer) tcr;
					dtcr.setBackgroundSelectionColor(selectionBackground);
					dtcr.setTextSelectionColor(selectionForeground);
					// The repaint sits inside the renderer check, so a tree with another renderer
					// type is not repainted here.
					tree.repaint();
				}
			}
		}

		public void focusLost(FocusEvent e) {
			if (e.getSource() instanceof JTree) {
				JTree tree = (JTree) e.getSource();
				TreeCellRenderer tcr = tree.getCellRenderer();
				if (tcr instanceof DefaultTreeCellRenderer) {
					DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer) tcr;
					dtcr.setBackgroundSelectionColor(unfocusedSelectionBackground);
					dtcr.setTextSelectionColor(unfocusedSelectionForeground);
					tree.repaint();
				}
			}
		}
	}

	private MyFocusListener _focusListener = null;
	private Color unfocusedSelectionBackground;
	private Color unfocusedSelectionForeground;
	private Color selectionBackground;
	private Color selectionForeground;

	public static ComponentUI createUI(JComponent c) {
		return new WindowsTreeUI();
	}

	public WindowsTreeUI() {
		super();
	}

	public void installUI(JComponent c) {
		super.installUI(c);

		JTree jTree = (JTree) c;

		unfocusedSelectionBackground = UIUtils.getUnfocusedSelectionBackground();
		unfocusedSelectionForeground = UIUtils.getUnfocusedSelectionForeground();
		selectionBackground = UIUtils.getSelectionBackground();
		selectionForeground = UIUtils.getSelectionForeground();
		// Sets the row height once at install, before the font listener exists, so the initial
		// font is covered too.
		updateRowHeight(jTree);
		c.addPropertyChangeListener(this);

		if (_focusListener == null) {
			_focusListener = new MyFocusListener((JTree) c);
			c.addFocusListener(_focusListener);
		}
	}

	public void uninstallUI(JComponent c) {

		if (_focusListener != null) {
			c.removeFocusListener(_focusListener);
			_focusListener = null;
		}

		// Pairs with the registration in installUI.
		c.removePropertyChangeListener(this);

		super.uninstallUI(c);
	}

	/** Updates the row height when the tree's font changes.
	*/
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();

		// Only "font" changes matter; the "rowHeight" change fired by setRowHeight is ignored, so
		// the update does not loop.
		if (prop != null && prop.equals("font")) {
			Object src = evt.getSource();
			if (src instanceof JTree) {
				updateRowHeight((JTree) src);
			}
		}
	}

	//update rows height according to font in tree ui
	private void updateRowHeight(JTree jTree) {

		Font f = jTree.getFont();
		if (f != null) {
			FontMetrics fm = jTree.getFontMetrics(f);
			// For example, a font whose metrics height is 16 gives a row height of 19.
			int height = fm.getHeight();
			//add 3 to the font height for the row height
			height += 3;
			// Skips setRowHeight when the height already matches, avoiding a redundant property
			// change and relayout.
			if (height != jTree.getRowHeight()) {
				jTree.setRowHeight(height);
			}
		}
	}
}
