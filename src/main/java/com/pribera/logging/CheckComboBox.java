/*
 * A combo box whose drop-down rows are check boxes: picking a row flips that item's own flag
 * instead of replacing the selection, and the closed box shows the comma-joined names of the
 * checked items. init installs the model, the renderer, an action listener that does the flipping,
 * and a wrapper around each key listener already on the combo. The flag _ignoreActionEvent is
 * shared by processKeyBinding, the wrappers and the action listener, so that only enter or space
 * toggles an item. The joined text is cached, so every change to a flag must also set _displayText
 * back to null.
 */
package com.pribera.logging;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;

/**
 * Swing JComboBox-style component that shows an item in the drop-down list with a check-box.
 * Selecting an item, e.g. by clicking it or hitting enter or space, toggles its check-box.
 */
public class CheckComboBox extends JComboBox<CheckComboBox.Item>
{
	// --------------------------------------------------------------------------------
	// Static (nested) classes
	// --------------------------------------------------------------------------------

	static class Item
	{
		/**
		 * Shown in the drop-down row and in the joined text of the closed box; setSelectedItems
		 * matches tokens against it ignoring case.
		 */
		String displayText;
		/**
		 * Checked state, kept apart from the combo's own selected item and changed in place by the
		 * action listener and setSelectedItems.
		 */
		boolean isSelected;

		Item(String displayText, boolean isSelected)
		{
			this.displayText = displayText;
			this.isSelected = isSelected;
		}

		public String toString()
		{
			return displayText;
		}
	}

	// --------------------------------------------------------------------------------
	// Inner classes
	// --------------------------------------------------------------------------------

	private class Renderer implements ListCellRenderer<Item>
	{
		// --------------------------------------------------------------------------------
		// Fields
		// --------------------------------------------------------------------------------

		private JCheckBox _checkbox = new JCheckBox();
		/**
		 * Used to work out list colors and fonts for each row, and returned as the component for
		 * the closed box.
		 */
		private DefaultListCellRenderer _label = new DefaultListCellRenderer();

		// --------------------------------------------------------------------------------
		// Constructors
		// --------------------------------------------------------------------------------

		Renderer()
		{
		}

		// --------------------------------------------------------------------------------
		// Implementation of inherited abstract methods
		// --------------------------------------------------------------------------------

		@Override
		public Component getListCellRendererComponent(JList<? extends Item> list, Item value, int index,
						boolean isSelected, boolean cellHasFocus)
		{
			// Index -1 is the closed combo's display area, not a list row; it gets a focus look
			// only while the combo has focus and its popup is closed.
			if (index == -1)
			{
				// Deferring to JLabel's superclass to get default formatting
				_label.getListCellRendererComponent(list, value, index, isSelected,
					CheckComboBox.this.hasFocus() && !CheckComboBox.this.isPopupVisible());
				String displayText;
				// With nothing checked the text becomes a single space, so the label still has
				// text to lay out.
				if ((displayText = getDisplayText()).isEmpty())
					displayText = " ";
				_label.setText(displayText);
				return _label;
			}

			// Deferring to JLabel's superclass to get default formatting
			_label.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			_checkbox.setText(value.displayText);
			_checkbox.setSelected(value.isSelected);

			// The check box takes the label's colors, so the selected row keeps the list's
			// highlight.
			_checkbox.setForeground(_label.getForeground());
			_checkbox.setBackground(_label.getBackground());

			return _checkbox;
		}
	}

	private class Model extends DefaultComboBoxModel<Item>
	{
		Model(Item[] items)
		{
			super(items);
		}
	}

	/**
	 * Sends each key event on to the original listener with _ignoreActionEvent raised, so an
	 * action event fired while that listener runs toggles nothing.
	 */
	private class WrappedKeyListener implements KeyListener
	{
		private KeyListener _oldListener;

		WrappedKeyListener(KeyListener oldListener)
		{
			super();
			_oldListener = oldListener;
		}

		@Override
		public void keyPressed(KeyEvent e)
		{
			_ignoreActionEvent = true;
			_oldListener.keyPressed(e);
			_ignoreActionEvent = false;
		}

		@Override
		public void keyReleased(KeyEvent e)
		{
			_ignoreActionEvent = true;
			_oldListener.keyReleased(e);
			_ignoreActionEvent = false;
		}

		@Override
		public void keyTyped(KeyEvent e)
		{
			_ignoreActionEvent = true;
			_oldListener.keyTyped(e);
			_ignoreActionEvent = false;
		}
	}

	// --------------------------------------------------------------------------------
	// Fields
	// --------------------------------------------------------------------------------

	private String _displayText;
	private Model _model;
	/**
	 * True only while key handling other than enter or space is running; the action listener
	 * returns at once while it is set.
	 */
	private boolean _ignoreActionEvent = false;

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	CheckComboBox(String[] displayTextItems)
	{
		// Each string becomes an unchecked Item, in the order given.
		Item[] items = new Item[displayTextItems.length];
		for (int i = 0; i < displayTextItems.length; i++)
		{
			Item item = new Item(displayTextItems[i], false);
			items[i] = item;
		}
		init(items);
	}

	CheckComboBox(Item[] items)
	{
		init(items);
	}

	// --------------------------------------------------------------------------------
	// Private methods
	// --------------------------------------------------------------------------------

	private void init(Item[] items)
	{
		_model = new Model(items);
		setModel(_model);
		setRenderer(new Renderer());

		addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent evt)
			{
				// Ignore events caused by key handling other than enter or space
				if (_ignoreActionEvent) return;

				// The item Swing has just made current is the one whose check mark flips.
				Item selItem = (Item) getSelectedItem();
				selItem.isSelected = !selItem.isSelected;

				// Clear out cached text so getDisplayText rebuilds it next time it is called
				_displayText = null;
			}
		});

		// Replace each incoming key-listener with our method wrapper for it
		KeyListener[] keyListeners = getKeyListeners();
		// The array is read before any change, so the wrappers added in the second loop are not
		// wrapped again.
		for (KeyListener listener : keyListeners)
		{
			removeKeyListener(listener);
		}
		for (KeyListener listener : keyListeners)
		{
			addKeyListener(new WrappedKeyListener(listener));
		}
	}

	/**
	 * Up or down with the popup closed only opens it; enter goes through unchanged, so its action
	 * event toggles the current item; space is sent on as enter; every other key runs with action
	 * events ignored.
	 */
	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed)
	{
		int keyCode = ks.getKeyCode();
		if (!isPopupVisible() && (keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN))
		{
			showPopup();
			return true;
		}

		if (keyCode == KeyEvent.VK_ENTER)
		{
			return super.processKeyBinding(ks, e, condition, pressed);
		}

		if (keyCode == KeyEvent.VK_SPACE)
		{
			// Treat space like enter
			ks = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
			return super.processKeyBinding(ks, e, condition, pressed);
		}

		_ignoreActionEvent = true;
		boolean rc = super.processKeyBinding(ks, e, condition, pressed);
		_ignoreActionEvent = false;
		return rc;
	}

	/**
	 * Joins the checked items' text with commas in model order, e.g. A checked, B not, C checked
	 * gives "A,C"; nothing checked gives "". The result is cached until a change resets it.
	 */
	private String getDisplayText()
	{
		if (_displayText == null)
		{
			StringBuilder sb = new StringBuilder();

			for (int i = 0; i < _model.getSize(); i++)
			{
				Item item = _model.getElementAt(i);
				if (item.isSelected)
				{
					if (sb.length() > 0)
					{
						sb.append(',');
					}
					sb.append(item.displayText);
				}
			}
			_displayText = sb.toString();
		}
		return _displayText;
	}

	// --------------------------------------------------------------------------------
	// Accessors and mutators
	// --------------------------------------------------------------------------------

	void setSelectedItems(ArrayList<String> selectedDisplayTextTokens)
	{
		// Each item ends up checked only if its text equals one of the tokens ignoring case; items
		// matching no token are unchecked and tokens matching no item are ignored, so an empty
		// list clears them all.
		for (int i = 0; i < _model.getSize(); i++)
		{
			boolean selected = false;
			Item item = _model.getElementAt(i);
			for (int j = 0; j < selectedDisplayTextTokens.size(); j++)
			{
				if (selectedDisplayTextTokens.get(j).equalsIgnoreCase(item.displayText))
				{
					selected = true;
					break;
				}
			}
			item.isSelected = selected;
		}
		_displayText = null;
	}

	/**
	 * Returns the checked items in model order; the list is new, but the Item objects in it are
	 * the model's own.
	 */
	ArrayList<Item> getSelectedItems()
	{
		ArrayList<Item> selected = new ArrayList<>();
		for (int i = 0; i < _model.getSize(); i++)
		{
			Item item = _model.getElementAt(i);
			if (item.isSelected)
			{
				selected.add(item);
			}
		}
		return selected;
	}

	ArrayList<Item> getAllItems()
	{
		ArrayList<Item> allItems = new ArrayList<>();
		for (int i = 0; i < _model.getSize(); i++)
		{
			allItems.add(_model.getElementAt(i));
		}
		return allItems;
	}

	/**
	 * Same text as the closed box shows, except that nothing checked gives "" rather than a space.
	 */
	String getText()
	{
		return getDisplayText();
	}
}
