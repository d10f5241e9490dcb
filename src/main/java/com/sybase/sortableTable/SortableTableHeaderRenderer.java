package com.sybase.sortableTable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.TableHeaderUI;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table header renderer that wraps the header's default renderer and applies
 * its own horizontal alignment (LEFT by default).
 */
public class SortableTableHeaderRenderer implements TableCellRenderer
{

	/**
	 * Ctor with the table and left alignment.
	 *
	 * @param table the table
	 */
	public SortableTableHeaderRenderer(JTable table)
	{
		this(table, SwingConstants.LEFT);
	}

	/**
	 * Ctor with the table and alignment.
	 *
	 * @param table of course
	 * @param align the alignment
	 */
	public SortableTableHeaderRenderer(JTable table, int align)
	{
		JTableHeader header = table.getTableHeader();
		if (header != null)
		{
			// When the table has no header, _renderer stays null until checkAndFix sets it;
			// checkAndFix also calls the header without a null check.
			_renderer = header.getDefaultRenderer();
		}
		_alignment = align;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
	{
		// Run before every paint so that a look-and-feel change swaps in that UI's renderer before
		// it is used.
		checkAndFix(table);

		Component c = _renderer.getTableCellRendererComponent(
				table, value, isSelected, hasFocus, row, column);

		if (c instanceof DefaultTableCellRenderer)
		{
			DefaultTableCellRenderer dtcr = (DefaultTableCellRenderer) c;

			// set the renderer's alignment
			dtcr.setHorizontalAlignment(_alignment);
			// Text stays to the left of any icon, whatever the alignment; the color is set again
			// on each call from the enabled state.
			dtcr.setHorizontalTextPosition(SwingConstants.LEFT);

			// set the renderer's text (font) color
			dtcr.setForeground(table.isEnabled()
					? UIManager.getColor("TableHeader.foreground")
					: UIManager.getColor("Label.disabledForeground"));
		}

		return c;
	}

	/**
	 * If the header UI has changed, fetch the UI's own default header renderer
	 * to wrap, then restore the header's current default renderer.
	 *
	 * @param table the JTable
	 */
	private void checkAndFix(JTable table)
	{
		JTableHeader header = table.getTableHeader();
		if ((headerUI != null) && (headerUI == header.getUI()))
		{
			return;
		}

		// we haven't checked this UI or it is new.
		TableCellRenderer original = header.getDefaultRenderer();

		// With the placeholder installed, updateUI can replace it with the new UI's own renderer,
		// which is then kept as the renderer to wrap.
		header.setDefaultRenderer(DUMMY_RENDERER);
		header.updateUI();
		headerUI = header.getUI();
		_renderer = header.getDefaultRenderer();

		// make sure we have a renderer, that isn't the one we want to supersede, nor the dummy
		if ((_renderer == null) || (_renderer == original) || (_renderer == DUMMY_RENDERER))
		{
			// didn't work, get a new one.
			_renderer = new JTableHeader().getDefaultRenderer();
		}
		// reinstate the original renderer.
		header.setDefaultRenderer(original);
	}

	/**
	 * A placeholder header renderer, installed while the header UI is refreshed
	 * so that the UI can supply its own default renderer.
	 */
	private static final TableCellRenderer DUMMY_RENDERER = new DefaultTableCellRenderer.UIResource();

	/**
	 * The wrapped renderer.
	 */
	private TableCellRenderer _renderer;

	/**
	 * The header alignment.
	 */
	private int _alignment;

	/**
	 * Last remembered UI we looked at.
	 */
	private TableHeaderUI headerUI;
}
