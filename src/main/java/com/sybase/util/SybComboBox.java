package com.sybase.util;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ComboBoxUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Combo box that reselects the matching list item when the popup opens on an editable combo, keeps
 * editor listeners across look-and-feel changes, and can widen its dropdown to fit the widest
 * rendered item.
 */
public class SybComboBox<T> extends JComboBox<T>
{

    /**
     * Adds a few pixels to the preferred width.
     * @return the preferred size 
     */
    @Override
    public Dimension getPreferredSize() 
    {
        Dimension dim = super.getPreferredSize();
        // The extra 5 pixels are added to a fresh Dimension from super, so the component's stored
        // preferred size is left unchanged.
        dim.width += 5;
    	return dim;
    }
    /**
     * Uses the preferred size as the minimum size.
     * @return the minimum size 
     */
    @Override
    public Dimension getMinimumSize() 
    {
    	// Minimum equals preferred, so layouts never shrink the combo below the width of its
    	// content plus the 5 extra pixels.
    	return getPreferredSize();
    }
	/** 
	 * Shows or hides the popup.
	 * In an editable combo: selects the item in the editable text field if this item is contained in the combo box drop down list.
	 * @param v true to show the popup, false to hide it
	 */
	@Override
    public void setPopupVisible(boolean v)
	{
		// Only an opening popup on an editable combo syncs the selection; closing the popup, or a
		// non-editable combo, passes straight through.
		if (v && isEditable()) {
			String text = null;
			int index = -1;

			Object selItem = null;
			Component editor = getEditor().getEditorComponent();
			if (editor instanceof JTextComponent) {
				text = ((JTextComponent)editor).getText();
				if (text != null && text.length() != 0) {
					for (int i = 0; i < getItemCount(); ++i) {
						selItem = getItemAt(i);
						// Matching is exact and case-sensitive against toString(), and the first
						// match wins when items repeat; a null item here would throw.
						if (selItem.toString().equals(text)) {
							index = i;
							break;
						}
					}
				}
			}

			// Setting -1 clears any previous selection when nothing matches, so the list does not
			// highlight a stale row.
			setSelectedIndex(index);

			// no matching item: keep the typed text as the selection
			if (index == -1 && text != null)
				setSelectedItem(text);
		}

		super.setPopupVisible(v);
	}

	/**
	 * @return true if this combo box is a "expandable" list,
	 *        i.e. a combo box with a special minimum dropdown width
	 */
	public boolean isPopupExpandable()
	{
		return _isPopupExpandable;
	}

	/**
	 * Sets this combo box to be an "expandable" list, i.e. a combo box with a special minimum dropdown width
	 * @param isExpandable
	 */
	public void setPopupExpandable(boolean isExpandable)
	{
		// _setUI compares against the old flag, so this call must come before the field is
		// updated.
		_setUI(_isPopupExpandable, isExpandable);
		_isPopupExpandable = isExpandable;
	}
	
	private void _setUI(boolean oldNFPExpandable, boolean newNFPExpandable)
	{
		// Repeating the same value is a no-op; without this, a second true would overwrite
		// _originalComboBoxUI with the custom UI and lose the original.
		if (oldNFPExpandable == newNFPExpandable)
			return;
		
		if (newNFPExpandable) {
			// The current UI is saved so that turning expansion off restores exactly this
			// delegate.
			_originalComboBoxUI = getUI();
			if (_originalComboBoxUI instanceof WindowsComboBoxUI) {
				setUI(new CustomWindowsComboBoxUI() );
			} else {
				setUI(new CustomBasicComboBoxUI() );
			}
		} else {
			setUI( _originalComboBoxUI );
		}
	}
	
	public SybComboBox() {
		super();
	}
	
	public SybComboBox(ComboBoxModel<T> modelParam) {
		super(modelParam);
	}
	
	public SybComboBox(T[] items) {
		super(items);
	}
	
	public SybComboBox(Vector<T> items) {
		super(items);
	}


	/**
	 * Overrides JComboBox.updateUI() in order to copy document and action
	 * listeners to the new default editor component.
	 */
	@Override
	public void updateUI() {
		String text = null;
		DocumentListener[] eDocListeners = null;
		ActionListener[] eActionListeners = null; 

		if (isEditable()) {
			// The cast assumes an editable combo's editor component is a JTextField; any other
			// editor throws ClassCastException here.
			JTextField comboTF = (JTextField)getEditor().getEditorComponent();

			// Save current contents
			text = comboTF.getText();
			
			// Save and remove the document and action listeners		
			Document comboDoc = comboTF.getDocument();
			// Listeners are removed before super.updateUI() so they stay attached to only one
			// editor once they are copied to the new one.
			if (comboDoc instanceof AbstractDocument) {
				AbstractDocument comboAbsDoc = (AbstractDocument)comboDoc;
				eDocListeners = comboAbsDoc.getDocumentListeners();
				for (DocumentListener dl : eDocListeners)
					comboAbsDoc.removeDocumentListener(dl);
			}
			eActionListeners = comboTF.getActionListeners();
			for (ActionListener al : eActionListeners)
				comboTF.removeActionListener(al);
		
			// Update UI (changes default editor component)
			super.updateUI();

			// Restore contents
			JTextField comboEC = (JTextField)getEditor().getEditorComponent();
			// The typed text is put back before the listeners are reattached, so this setText
			// fires no user document or action events.
			comboEC.setText(text);

			// Restore document and action listeners (except the ones from java.* packages)
			Document newDoc = comboEC.getDocument();
			if (newDoc instanceof AbstractDocument) {
				AbstractDocument newAbsDoc = (AbstractDocument)newDoc;
				if (eDocListeners != null) {
					// Listeners whose package name starts with "java" are dropped. They are not
					// copied because the new UI installs its own. A class with no package would
					// make getPackage() return null.
					for (DocumentListener l : eDocListeners)
						if (!l.getClass().getPackage().getName().startsWith("java"))
							newAbsDoc.addDocumentListener(l);
				}
			}
			// A new default editor already got the combo box as listener from setEditor; an
			// editor kept across the update gets it back here.
			for (ActionListener al : eActionListeners)
				if ((al != this || comboEC == comboTF) && !al.getClass().getPackage().getName().startsWith("java"))
					comboEC.addActionListener(al);
		}
		else {
			super.updateUI();
		}
	}

	private boolean _isPopupExpandable;
	private ComboBoxUI _originalComboBoxUI;
	
	private static class CustomWindowsComboBoxUI extends SybWindowsComboBoxUI
	{
		@Override
		protected ComboPopup createPopup()
		{
			// The Windows variant keeps the Windows look but swaps in the widening popup.
			return new CustomBasicComboPopup(comboBox);
		}
	}

	private static class CustomBasicComboBoxUI extends BasicComboBoxUI
	{
		@Override
		protected ComboPopup createPopup()
		{
			return new CustomBasicComboPopup(comboBox);
		}
	}

	private static class CustomBasicComboPopup extends BasicComboPopup
	{
		public CustomBasicComboPopup(JComboBox combo)
		{
			super(combo);
		}

		@Override
		public Rectangle computePopupBounds(int px, int py, int pw, int ph)
		{
			// empty list: use the default bounds
			int itemCount = comboBox.getItemCount();
			if (itemCount == 0)
				return super.computePopupBounds(px, py, pw, ph);
			
			ListCellRenderer renderer = comboBox.getRenderer();
			Insets listInsets = list.getInsets();

			// compute renderer's preferred width for all items one-by-one
			int renderedWidth = 0;
			for (int i = 0; i < itemCount; ++i) {
				Object item = comboBox.getItemAt(i);
				// Each item is rendered as unselected and unfocused, so the measured width matches
				// the normal list look.
				Component comp = renderer.getListCellRendererComponent(list, item, i, false, false);
				int width = comp.getPreferredSize().width;
				renderedWidth = Math.max(width, renderedWidth);
			}
			
			// account for list insets
			if (listInsets != null)
				renderedWidth += listInsets.left + listInsets.right;

			// account for vertical scrollbar
			JScrollBar vsb = scroller.getVerticalScrollBar();
			if (vsb != null) {
				// The scrollbar width is added only when the list holds more items than fit,
				// because only then is the scrollbar shown.
				if (itemCount > comboBox.getMaximumRowCount())
					renderedWidth += vsb.getPreferredSize().width;
			}
			
			// compute bounds using expanded width only if it's wider than the given width
			return super.computePopupBounds(px, py, Math.max(pw, renderedWidth), ph);
		}
	}

}
