/*
 * Swing list UI delegate, built on BasicListUI, that swaps a list's selection colors as keyboard
 * focus comes and goes. installUI reads four colors from UIUtils into fields and attaches one
 * inner focus listener, which reads those same fields. The listener applies the unfocused colors
 * at once if the list lacks focus, then switches to the focused pair on gain and back on loss,
 * repainting each time. Setting the client property "jsyblib.preservecolor" to "1" skips all of
 * this. uninstallUI detaches the listener before handing back to BasicListUI.
 */
package com.sybase.util;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

//Class for creating the proper Look & Feel delegate of the list component.
public class WindowsListUI extends BasicListUI {

    private class MyFocusListener implements FocusListener {

        /**
         * The constructor already applies the unfocused pair, so the first paint is right before
         * any focus event arrives; this needs the color fields filled first, which installUI does
         * before building it.
         */
        MyFocusListener(JList list) {
            super();
            if (!list.hasFocus()) {
                list.setSelectionBackground(_unfocusedSelectionBackground);
                list.setSelectionForeground(_unfocusedSelectionForeground);
            }
        }

        public void focusGained(FocusEvent e) {
            if (e.getSource() instanceof JList) {
                JList list = (JList) e.getSource();
                list.setSelectionBackground(_selectionBackground);
                list.setSelectionForeground(_selectionForeground);

                // If nothing is selected and there is no anchor yet, start from the first row
                //
                if (list.getModel().getSize() > 0 && 
                    list.getSelectedIndex() == -1 && 
                    list.getAnchorSelectionIndex() == -1) {

                    // Only reached when the model has at least one row, so index 0 exists; setting
                    // the anchor and lead before clearing leaves keyboard navigation starting at
                    // row 0 with nothing selected.
                    ListSelectionModel lsm = list.getSelectionModel();
                    // Ensure the anchor is set to index 0, and then clear the selection.
                    // We do this since the user will be navigating from index 0.
                    //
                    lsm.setAnchorSelectionIndex(0);
                    lsm.setLeadSelectionIndex(0);
                    lsm.clearSelection();
                }
                list.repaint();
            }
        }

        public void focusLost(FocusEvent e) {
            if (e.getSource() instanceof JList) {
                JList list = (JList) e.getSource();
                list.setSelectionBackground(_unfocusedSelectionBackground);
                list.setSelectionForeground(_unfocusedSelectionForeground);
                list.repaint();
            }
        }
    }

	/**
	 * Shared by the outer delegate and the inner listener; they stay null when installUI returns
	 * early for preserved colors.
	 */
	private MyFocusListener _focusListener;
	private Color _unfocusedSelectionBackground;
	private Color _unfocusedSelectionForeground;
	private Color _selectionBackground;
	private Color _selectionForeground;

	/**
	 * Called by the look-and-feel for each list, so every list gets its own delegate with its own
	 * colors and listener.
	 */
	public static ComponentUI createUI(JComponent c) {
        return new WindowsListUI();
    }	

	public WindowsListUI() {
		super();
	}

	public void installUI(JComponent c) {
        super.installUI(c);

        // Add colors

        Object preserveColors = c.getClientProperty("jsyblib.preservecolor");
        // Only the String "1" matches; any other value, or none, gets the focus-driven colors.
        if (preserveColors != null && preserveColors.equals("1")) {
            return;
        }

        _unfocusedSelectionBackground = UIUtils.getUnfocusedSelectionBackground();
        _unfocusedSelectionForeground = UIUtils.getUnfocusedSelectionForeground();
        _selectionBackground = UIUtils.getSelectionBackground();
        _selectionForeground = UIUtils.getSelectionForeground();

	    // The null guard keeps a repeated installUI from adding a second listener; the cast
	    // assumes the component is a JList.
	    if (_focusListener == null) {
            _focusListener = new MyFocusListener((JList)c);
            c.addFocusListener(_focusListener);
        }
	}

	public void uninstallUI(JComponent c) {
	    // Null when installUI returned early, in which case only BasicListUI's cleanup runs.
	    if (_focusListener != null) {
	        c.removeFocusListener(_focusListener);
	        _focusListener = null;
	    }

        super.uninstallUI(c);
	}

}
