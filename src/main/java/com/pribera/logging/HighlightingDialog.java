/*
 * Shows a document-modal dialog that lets the user attach one filter condition to each of six
 * background colors used to highlight log table rows. open clears any visible tool tip, builds the
 * dialog and waits in setVisible until the dialog is hidden, then calls destroy to remember the
 * size and drop references. The constructor lays out two grid rows per color through
 * addComponentsForColor, filling each editable combo box from the "mruHighlightingRules" list and
 * from that color's saved preference. actionPerformed sends OK to handleOKButton, which saves
 * every combo box and hides the dialog; each add button opens FilterDialog to edit that color's
 * condition.
 */
package com.pribera.logging;

import com.sybase.util.DialogUtils;
import com.sybase.util.SybButton;
import com.sybase.util.SybComboBox;
import com.sybase.util.SybLabel;
import com.sybase.util.SybMultiLineLabel;
import com.sybase.util.UIUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;

/**
 * One ActionListener serves every button and the Escape key binding, telling them apart by event
 * source or by action command.
 */
@SuppressWarnings("serial")
class HighlightingDialog extends JDialog implements ActionListener {
	
	/****************************
	 * static methods
	 ****************************/
	
	static void open(Window w, Operations operations) {
		// Send a mouseExited to the tool tip manager so that any tool tip
		// still showing from the table is hidden before the dialog opens.
		ToolTipManager.sharedInstance().mouseExited(
				new MouseEvent(w, 0, 0L, 0, 0, 0, 0, 0, 0, false, 0));
		// The dialog is modal, so setVisible(true) returns only once OK, Cancel, Escape or closing
		// the window has hidden it; destroy must run after that so the final size is recorded.
		HighlightingDialog dialog = new HighlightingDialog(w, operations);
		dialog.setVisible(true);
		dialog.destroy();
	}
	
	/****************************
	 * private fields and constants
	 ****************************/
	
	/**
	 * Command ID of action attached to escape key
	 */
	private static final String ESCAPE_KEY_COMMAND = "EscapeKey";

	/**
	 * Supplies every localized title, label and button string by key.
	 */
	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();
	
	/**
	 * These six colors are shared with HighlightingTableRenderer, which tests the rules in this
	 * same order, so purple wins over every other color and red applies only when no other rule
	 * matches.
	 */
	static final Color PURPLE_COLOR = new Color(229, 224, 236);
	static final Color BLUE_COLOR = new Color(219, 229, 241);
	static final Color GREEN_COLOR = new Color(234, 241, 221);
	static final Color YELLOW_COLOR = new Color(255, 255, 153);
	static final Color ORANGE_COLOR = new Color(255, 219, 183);
	static final Color RED_COLOR = new Color(242, 221, 220);

	/**
	 * Static, so the size carries across openings: destroy overwrites it with the size the dialog
	 * had when it closed, and the next dialog opens at that size.
	 */
	private static Dimension _defaultSize =  new Dimension(500, 400);

	/**
	 * Set once, on the first construction, to the packed size with its width capped at the default
	 * width; every later dialog uses it as its minimum size.
	 */
	private static Dimension _minSize;

	/**
	 * Passed to FilterDialog when a condition is edited; set to null by destroy.
	 */
	private Operations _operations;
	
	/**
	 * Each color has an editable combo box holding its condition text and an add button that opens
	 * FilterDialog for that combo box.
	 */
	private SybComboBox<String> _purpleConditionComboBox;
	private SybButton _purpleAddConditionButton;
	
	private SybComboBox<String> _blueConditionComboBox;
	private SybButton _blueAddConditionButton;
	
	private SybComboBox<String> _greenConditionComboBox;
	private SybButton _greenAddConditionButton;
	
	private SybComboBox<String> _yellowConditionComboBox;
	private SybButton _yellowAddConditionButton;
	
	private SybComboBox<String> _orangeConditionComboBox;
	private SybButton _orangeAddConditionButton;
	
	private SybComboBox<String> _redConditionComboBox;
	private SybButton _redAddConditionButton;
	
	private SybButton _okButton;
	private SybButton _cancelButton;


	/****************************
	 * the constructor
	 ****************************/
	
	@SuppressWarnings("unchecked")
	private HighlightingDialog(Window owner, Operations operations) {
		// DOCUMENT_MODAL blocks input to the owner's document while the dialog is showing.
		super(owner, Dialog.ModalityType.DOCUMENT_MODAL);
		_operations = operations;

		setTitle(_bundle.get("HIGHLIGHTING_DIALOG_TITLE"));
		
		JPanel outerPanel = new JPanel(new GridBagLayout());
		outerPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		int gridy = 0;
		String text = _bundle.get("HIGHLIGHTING_DIALOG_TEXT");
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the explanatory text spans the
		// whole row; gridy++ leaves gridy at 1 for the first color.
		outerPanel.add(new SybMultiLineLabel(text), new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
		
		// All six combo boxes are built from this one item vector, read once here from the same
		// MRU list that handleOKButton adds to.
		Vector ruleItems = (Preferences.getMRUList("mruHighlightingRules")).getItemVector();

		_purpleConditionComboBox =  new SybComboBox(ruleItems);
		_purpleAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));
		
		_blueConditionComboBox =  new SybComboBox(ruleItems);
		_blueAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));
		
		_greenConditionComboBox =  new SybComboBox(ruleItems);
		_greenAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));
		
		_yellowConditionComboBox =  new SybComboBox(ruleItems);
		_yellowAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));
		
		_orangeConditionComboBox =  new SybComboBox(ruleItems);
		_orangeAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));
		
		_redConditionComboBox =  new SybComboBox(ruleItems);
		_redAddConditionButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_ADD_FILTER_BUTTON"));

		// Each call uses two grid rows and returns the next free row. Starting at 1, purple uses
		// rows 1–2, blue 3–4, and so on to red at 11–12, which puts the glue on row 13 and the
		// button panel on row 14.
		gridy = addComponentsForColor(outerPanel, gridy, PURPLE_COLOR, "HIGHLIGHTING_DIALOG_PURPLE_COLOR_LABEL", _purpleConditionComboBox, _purpleAddConditionButton, "purpleHighlightingRule");
		gridy = addComponentsForColor(outerPanel, gridy, BLUE_COLOR, "HIGHLIGHTING_DIALOG_BLUE_COLOR_LABEL", _blueConditionComboBox, _blueAddConditionButton, "blueHighlightingRule");
		gridy = addComponentsForColor(outerPanel, gridy, GREEN_COLOR, "HIGHLIGHTING_DIALOG_GREEN_COLOR_LABEL", _greenConditionComboBox, _greenAddConditionButton, "greenHighlightingRule");
		gridy = addComponentsForColor(outerPanel, gridy, YELLOW_COLOR, "HIGHLIGHTING_DIALOG_YELLOW_COLOR_LABEL", _yellowConditionComboBox, _yellowAddConditionButton, "yellowHighlightingRule");
		gridy = addComponentsForColor(outerPanel, gridy, ORANGE_COLOR, "HIGHLIGHTING_DIALOG_ORANGE_COLOR_LABEL", _orangeConditionComboBox, _orangeAddConditionButton, "orangeHighlightingRule");
		gridy = addComponentsForColor(outerPanel, gridy, RED_COLOR, "HIGHLIGHTING_DIALOG_RED_COLOR_LABEL", _redConditionComboBox, _redAddConditionButton, "redHighlightingRule");
		
		// vertical glue
		outerPanel.add(Box.createVerticalGlue(), new GridBagConstraints(0, gridy++, 1, 1, 0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		_okButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_OK_BUTTON"));
		_okButton.addActionListener(this);
		_cancelButton = new SybButton(_bundle.get("HIGHLIGHTING_DIALOG_CANCEL_BUTTON"));
		_cancelButton.addActionListener(this);
		// Gives OK and Cancel a common width so the centered pair looks even.
		DialogUtils.makeComponentsSameWidth(new JComponent[] {_okButton, _cancelButton});

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(_okButton);
		buttonPanel.add(Box.createHorizontalStrut(5));
		buttonPanel.add(_cancelButton);
		buttonPanel.add(Box.createHorizontalGlue());

		// REMAINDER width with horizontal fill lets the glue on both sides of buttonPanel center
		// the two buttons across the dialog.
		GridBagConstraints outerButtonPanelConstraints = new GridBagConstraints(0, gridy++, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0);
		outerPanel.add(buttonPanel, outerButtonPanelConstraints);

		getContentPane().add(outerPanel);
		// The Escape key calls actionPerformed with ESCAPE_KEY_COMMAND as its action command,
		// which is how the cancel branch recognizes it.
		getRootPane().registerKeyboardAction(this, ESCAPE_KEY_COMMAND, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		
		// On the first open the packed size is used with its width capped. For example, a packed
		// size of 620x450 becomes 500x450 and also becomes the minimum size. On later opens the
		// size saved by the last destroy is used.
		pack();
		Dimension size = getSize();
		if (_minSize == null) {
			if (size.width > _defaultSize.width) {
				size.width = _defaultSize.width;
			}
			setSize(size);
			_minSize = size;
		} else {
			setSize(_defaultSize);
		}
		setMinimumSize(_minSize);
		
		setLocationRelativeTo(owner);
		UIUtils.ensureWindowIsVisible(this);
	}
	
	/**
	 * Lays out one color. The first row holds a swatch in column 0 and the color label spanning
	 * the rest of the row. The second row holds the "condition" label, the combo box (which takes
	 * the extra width) and the add button. The method returns gridy + 2.
	 */
	private int addComponentsForColor(JPanel panel, int gridy, Color color, String labelKey, SybComboBox comboBox, SybButton addConditionButton, String highlightingRulePropertyName) {
		comboBox.setEditable(true);
		// With no saved preference the empty string is selected, which saveCondition later treats
		// as no condition.
		String s = Preferences.getString(highlightingRulePropertyName);
		if(s != null) {
			comboBox.setSelectedItem(s);
		} else {
			comboBox.setSelectedItem("");
		}
		addConditionButton.addActionListener(this);
		SybLabel label = new SybLabel(_bundle.get(labelKey));
		// Ties the color label to its combo box so that activating the label focuses the condition
		// field.
		label.setLabelFor(comboBox);
		panel.add(new SybLabel(new ColorBox(color)), new GridBagConstraints(0, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));
		panel.add(label, new GridBagConstraints(1, gridy, 0, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		++gridy;
		panel.add(new SybLabel(_bundle.get("HIGHLIGHTING_DIALOG_CONDITION_LABEL")), new GridBagConstraints(1, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 15, 5), 0, 0));
		panel.add(comboBox, new GridBagConstraints(2, gridy, 1, 1, 1.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 5), 0, 0));
		panel.add(addConditionButton, new GridBagConstraints(3, gridy, 1, 1, 0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 0, 0));		
		++gridy;
		return gridy;
	}

	/****************************
	 * private helpers
	 ****************************/

	private void destroy() {
		// Stored in the static field so the next dialog opens at the size the user left this one.
		_defaultSize = getSize();
		
		// remove references to the enclosing object so that garbage collection
		// can happen after dispose even if this object is still being
		// referenced, e.g., from a ComboBoxEditor
		
		_operations = null;
		_purpleAddConditionButton.removeActionListener(this);
		_purpleAddConditionButton = null;
		_okButton.removeActionListener(this);
		_okButton = null;
		_cancelButton.removeActionListener(this);
		_cancelButton = null;

		DialogUtils.removeComponents(this);	
	}
	
	/**
	 * OK is checked first. The cancel branch also catches the Escape binding through its action
	 * command. Each add button maps to its own combo box.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object source = evt.getSource();
		
		if (source == _okButton) {
			handleOKButton();
		} else if ((source == _cancelButton) || evt.getActionCommand().equals(ESCAPE_KEY_COMMAND)) {
			setVisible(false);
		} else if (source == _purpleAddConditionButton) {
			addCondition(_purpleConditionComboBox);
		} else if (source == _blueAddConditionButton) {
			addCondition(_blueConditionComboBox);
		} else if (source == _greenAddConditionButton) {
			addCondition(_greenConditionComboBox);
		} else if (source == _yellowAddConditionButton) {
			addCondition(_yellowConditionComboBox);
		} else if (source == _orangeAddConditionButton) {
			addCondition(_orangeConditionComboBox);
		} else if (source == _redAddConditionButton) {
			addCondition(_redConditionComboBox);
		}
	}

	private void addCondition(SybComboBox conditionComboBox) {
		// FilterDialog starts from the current text. A null result leaves the combo box unchanged;
		// otherwise the new condition is selected and focus returns to the field.
		String newItem = FilterDialog.open(this, _operations, (String)conditionComboBox.getSelectedItem());
		if (newItem != null) {
			conditionComboBox.setSelectedItem(newItem);
			conditionComboBox.requestFocusInWindow();
		}		
	}

	private void handleOKButton() {
		
		// This is the same list the combo boxes were filled from in the constructor, so conditions
		// saved here appear as choices the next time the dialog opens.
		Preferences.MRUList mru = Preferences.getMRUList("mruHighlightingRules");

		saveCondition(_purpleConditionComboBox, "purpleHighlightingRule", mru);
		saveCondition(_blueConditionComboBox, "blueHighlightingRule", mru);
		saveCondition(_greenConditionComboBox, "greenHighlightingRule", mru);
		saveCondition(_yellowConditionComboBox, "yellowHighlightingRule", mru);
		saveCondition(_orangeConditionComboBox, "orangeHighlightingRule", mru);
		saveCondition(_redConditionComboBox, "redHighlightingRule", mru);

		// Hiding the modal dialog lets open continue on to destroy.
		setVisible(false);

		return;
	}

	/**
	 * A null or empty selection stores null under the color's property, which clears that rule,
	 * and nothing is added to the MRU list. Any other text is stored as it is and added to the MRU
	 * list.
	 */
	private void saveCondition(SybComboBox conditionComboBox, String highlightingRulePropertyName, Preferences.MRUList mru) {
		Object conditionItem = conditionComboBox.getSelectedItem();
		String condition = null;
		if(conditionItem != null && !conditionItem.toString().isEmpty()) {
			condition = conditionItem.toString();
			mru.addItem(condition);
		}
		Preferences.setString(highlightingRulePropertyName, condition);
	}

	/**
	 * A square swatch icon, SIZE pixels on each side, shown beside each color's label.
	 */
	private static class ColorBox implements Icon {
		/**
		 * Computed once, when the class loads, as at least 16 pixels or the preferred height of a
		 * one-line label if that is taller, so the swatch matches the text height.
		 */
		static int SIZE = Math.max(16, new SybLabel("XXX").getPreferredSize().height);

		private Color _color;
		
		ColorBox(Color color) {
			_color = color;
		}

		public int getIconWidth() {
			return SIZE;
		}

		public int getIconHeight() {
			return SIZE;
		}

		/**
		 * Draws a one-pixel black outline over the full square, then fills the inner square. With
		 * SIZE 16, the outline covers 16x16 pixels and a 14x14 fill starts one pixel in. The
		 * caller's color is restored at the end.
		 */
		public void paintIcon(Component c, Graphics g, int x, int y) {
			Color g_oldColor = g.getColor();
			g.setColor(Color.black);
			g.drawRect(x, y, SIZE-1, SIZE-1);
			g.setColor(_color);
			g.fillRect(x+1, y+1, SIZE-2, SIZE-2);
			g.setColor(g_oldColor);
		}
	}
}
