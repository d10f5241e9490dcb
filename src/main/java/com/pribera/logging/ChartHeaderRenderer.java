package com.pribera.logging;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.SystemColor;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the timeline header above the chart.  See also {@link TimelinePanel}.
 */
class ChartHeaderRenderer implements TableCellRenderer
{
	// --------------------------------------------------------------------------------
	// Fields
	// --------------------------------------------------------------------------------

	private CustomPanel _panel;
	private OperationsChart _chart;

	// Just to avoid creating long[] every time
	private long[] _graphTimes = new long[2];

	// Just to avoid creating this ArrayList every time
	private ArrayList<TimeScale.Tick> _ticks = new ArrayList<TimeScale.Tick>();

	// --------------------------------------------------------------------------------
	// Class-static fields
	// --------------------------------------------------------------------------------

	static final int PREFERRED_HEADER_HEIGHT;
	// Determine the preferred header height by creating and rendering a JTable of one column
	// (for this we are dependent on the L&F).
	// Add a couple pixels extra to avoid covering bottom of graph.
	static
	{
		// A throwaway one-column table is used only to measure the look and feel's header
		// renderer; it is never shown.
		JTable t = new JTable(0, 1);
		JLabel tableHeader = (JLabel) t.getTableHeader().
			getDefaultRenderer().getTableCellRendererComponent(t, "X", false, false, -1, 0);
		// The 8 leaves room for the long tick marks drawn from baseY - 8, and the 2 keeps the
		// header off the top of the graph.
		PREFERRED_HEADER_HEIGHT = tableHeader.getPreferredSize().height + 8 + 2;
	}

	// Label font size less two
	private static final Font TICK_FONT
					= UIManager.getFont("Label.font").
						deriveFont(UIManager.getFont("Label.font").getSize2D() - 2f);
	// Lookup only once from FontMetrics below
	private static int TICK_FONT_DESCENT = -1;

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	ChartHeaderRenderer()
	{
		_panel = new CustomPanel();
		// Only the height is fixed; the width keeps whatever the panel would prefer, so the table
		// header sets the column width.
		_panel.setPreferredSize(new Dimension(_panel.getPreferredSize().width, PREFERRED_HEADER_HEIGHT));
	}

	// --------------------------------------------------------------------------------
	// Implementation of inherited abstract methods
	// --------------------------------------------------------------------------------

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column)
	{
		// The renderer is shared, so each call rebinds it to the table being painted;
		// paintComponent reads _chart and relies on this call coming first.
		_chart = (OperationsChart) table;
		return _panel;
	}

	// --------------------------------------------------------------------------------
	// Private methods
	// --------------------------------------------------------------------------------

	private static boolean _dbgEnabled()
	{
		return false;
	}

	// --------------------------------------------------------------------------------
	// Inner classes
	// --------------------------------------------------------------------------------

	private class CustomPanel extends JPanel
	{
		public void paintComponent(Graphics graphics)
		{
			Graphics2D g = (Graphics2D) graphics;
			final int width = getWidth();
			final int height = getHeight();
			// A start or end time of zero means no data; the check below returns before any ticks
			// are laid out.
			final long dataStartTime = _chart.getDataStartTime();
			final long dataEndTime = _chart.getDataEndTime();

			g.setColor(SystemColor.control);
			g.fillRect(0, 0, width, height - 1);

			g.setColor(SystemColor.controlDkShadow);
			g.drawLine(0, height - 1, width - 1, height - 1);

			if (dataStartTime == 0 || dataEndTime == 0)
			// We have no data available from the server
				return;

			// Get the available drawing width for the graph area
			final int availableWidth = width - 6 - 1;
			// Each tick object holds the pixel position and label of a tick mark
			_ticks.clear();
			// This fills _graphTimes with the graph's start and end millis, which can differ from
			// the data range; they are pushed into the chart so the rows use the same scale.
			TimeScale.layoutTicks(this, availableWidth, dataStartTime, dataEndTime, _graphTimes, _ticks);
			_chart.setGraphStartMillis(_graphTimes[0]);
			_chart.setGraphEndMillis(_graphTimes[1]);

			// The descent is measured once, on the first paint that has data, and then cached for
			// every later instance since the font is static.
			if (TICK_FONT_DESCENT == -1)
			{
				TICK_FONT_DESCENT = this.getFontMetrics(TICK_FONT).getDescent();
			}

			g.setColor(SystemColor.controlDkShadow);
			g.setFont(TICK_FONT);

			// Figure out base Y for drawing labels, tick marks,
			// which is just shy of the graph panel's bottom border
			int baseY = height - 1 - 1;

			// Draw each tick mark and label
			for (TimeScale.Tick tick : _ticks)
			{
				// Get x position of tick mark, shifted past the graph's left offset
				int x = tick.position + 3;

				// A tick with no label is drawn 4 pixels high; a labelled tick is drawn 8 pixels
				// high with its text above it.
				if (tick.label == null)
				// Draw short tick mark
					g.drawLine(x, baseY - 4, x, baseY);
				else
				{
					// Draw long tick mark
					g.drawLine(x, baseY - 8, x, baseY);
					// Draw label of tick mark
					g.drawString(tick.label, x, baseY - 8 - 2 - TICK_FONT_DESCENT);
				}
			}
		}
	}
}
