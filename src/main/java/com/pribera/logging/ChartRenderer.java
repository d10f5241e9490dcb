package com.pribera.logging;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the chart portion of the Timeline chart.  See also {@link TimelinePanel}.
 */
class ChartRenderer implements TableCellRenderer
{
	// --------------------------------------------------------------------------------
	// Fields
	// --------------------------------------------------------------------------------

	private CustomPanel _panel;
	/**
	 * These fields are set per cell in getTableCellRendererComponent and read during the paint
	 * that follows; one panel serves every row.
	 */
	private OperationsChart _chart;
	private Operation _operation;
	private int _row;
	private Color _background;

	// --------------------------------------------------------------------------------
	// Class-static fields
	// --------------------------------------------------------------------------------

	static final Converter CONVERTER = new Converter();

	// Horizontal spacing added around an operation's bar
	static final int HORIZONTAL_SPACING = 2;
	/**
	 * Vertical gap kept above and below an operation's bar inside the row.
	 */
	static final int VERTICAL_SPACING = 2;
	// Thickness of the border around an operation's bar
	static final int BORDER_THICKNESS = 1;

	/**
	 * The hatch tile is 5x5 pixels and holds one diagonal line, so the texture repeats every 5
	 * pixels.
	 */
	private static final int HATCHING_SPACING = 5;
	private static final Paint HATCHING_PAINT;

	// The no-focus border has the same insets as the focus border
	private static final Border FOCUS_BORDER = UIManager.getBorder("Table.focusCellHighlightBorder");
	/**
	 * An empty border with the same insets keeps the bar from shifting when a cell gains or loses
	 * focus.
	 */
	private static final Border NO_FOCUS_BORDER
					= new EmptyBorder(FOCUS_BORDER.getBorderInsets(new DefaultTableCellRenderer()));

	// Create a texture image for hatching effect
	static
	{
		Rectangle r = new Rectangle(0, 0, HATCHING_SPACING, HATCHING_SPACING);
		BufferedImage bi = new BufferedImage(HATCHING_SPACING, HATCHING_SPACING, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g2d = bi.createGraphics();
		g2d.setColor(Color.BLACK);
		// Draw the textured image
		g2d.drawLine(0, 0, HATCHING_SPACING, HATCHING_SPACING);
		g2d.dispose();
		HATCHING_PAINT = new TexturePaint(bi, r);
	}

	// --------------------------------------------------------------------------------
	// Inner classes
	// --------------------------------------------------------------------------------

	private enum Highlight
	{
		PURPLE(HighlightingDialog.PURPLE_COLOR, "purpleHighlightingRule"),
		BLUE(HighlightingDialog.BLUE_COLOR, "blueHighlightingRule"),
		GREEN(HighlightingDialog.GREEN_COLOR, "greenHighlightingRule"),
		YELLOW(HighlightingDialog.YELLOW_COLOR, "yellowHighlightingRule"),
		ORANGE(HighlightingDialog.ORANGE_COLOR, "orangeHighlightingRule"),
		RED(HighlightingDialog.RED_COLOR, "redHighlightingRule");

		private Color _color;
		private String _preference;

		// --------------------------------------------------------------------------------
		// Class-static methods
		// --------------------------------------------------------------------------------

		private static Color _getHighlightColor(Operation operation)
		{
			Color color = null;

			// Rules are checked in declaration order and the first match wins, so PURPLE takes
			// precedence over RED when both match.
			for (Highlight highlight: Highlight.values())
			{
				ParsedFilter highlightingFilter = ServerLogWindow.getHighlightingFilter(highlight._preference);

				if (highlightingFilter != null && highlightingFilter.matches(operation))
				{
					color = highlight._color;
					break;
				}
			}

			// Operations that match no rule are drawn light gray.
			if (color == null)
			{
				color = Color.LIGHT_GRAY;
			}

			return color;
		}

		// --------------------------------------------------------------------------------
		// Constructors
		// --------------------------------------------------------------------------------

		Highlight(Color color, String preference)
		{
			_color = color;
			_preference = preference;
		}
	}

	// --------------------------------------------------------------------------------
	// Instance fields
	// --------------------------------------------------------------------------------

	private Integer _widthsDelta = null;

	// --------------------------------------------------------------------------------
	// Constructors
	// --------------------------------------------------------------------------------

	ChartRenderer()
	{
		_panel = new CustomPanel();
	}

	// --------------------------------------------------------------------------------
	// Accessors and mutators
	// --------------------------------------------------------------------------------

	Integer getWidthsDelta()
	{
		return _widthsDelta;
	}

	// --------------------------------------------------------------------------------
	// Implementation of inherited abstract methods
	// --------------------------------------------------------------------------------

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
					boolean hasFocus, int row, int column
	)
	{
		_chart = (OperationsChart) table;
		_operation = (Operation) value;
		_row = row;
		_background = ServerLogWindow.getTableCellBackground(table, isSelected, hasFocus, true);
		_panel.setBorder(hasFocus ? FOCUS_BORDER : NO_FOCUS_BORDER);
		return _panel;
	}

	// --------------------------------------------------------------------------------
	// Private methods
	// --------------------------------------------------------------------------------

	private void _setWidthDelta(int panelWidth)
	{
		// The delta is computed once, on the first paint after the chart reports a column width;
		// -1 means the width is not known yet, so it tries again on a later paint.
		if (_widthsDelta != null)
			return;

		int tableColumnWidth = _chart.getTableColumnWidth();

		if (tableColumnWidth == -1)
			return;

		// Example: a column 400 wide rendered in a panel 394 wide gives a delta of 6.
		_widthsDelta = tableColumnWidth - panelWidth;
	}

	private static boolean _dbgEnabled()
	{
		return false;
	}

	// --------------------------------------------------------------------------------
	// Inner classes
	// --------------------------------------------------------------------------------

	static class Converter
	{
		private long _graphStartMillis, _graphEndMillis;
		private int _panelWidthPixels;
		private long _graphLengthMillis;
		private int _graphWidthPixels;
		private double _graphMillisPerPixel;
		private int _startPixel, _widthPixels;

		/**
		 * @param graphStartMillis  time of first millisecond of data
		 * @param graphEndMillis    time of last millisecond of data
		 * @param panelWidthPixels  width of panel in pixels
		 */
		void prepareForConvert(long graphStartMillis, long graphEndMillis, int panelWidthPixels)
		{
			_graphStartMillis = graphStartMillis;
			_graphEndMillis = graphEndMillis;
			_panelWidthPixels = panelWidthPixels;

			// Figure out how many milliseconds each horizontal pixel represents

			_graphLengthMillis = _graphEndMillis - _graphStartMillis + 1;

			// Three pixels are reserved on each side for the border and inset; the +3 shift below
			// matches the left side.
			_graphWidthPixels = _panelWidthPixels - 6;
			// Example: 1000 ms over a 200 px panel gives 194 drawable pixels, about 5.15 ms per
			// pixel.
			_graphMillisPerPixel = (double) _graphLengthMillis / (double) _graphWidthPixels;
		}

		/**
		 * Given a pair of millisecond values, converts to a pixel range, with a possible offset
		 * based on what was passed to {@link #prepareForConvert(long, long, int)}.
		 * @param startMillis start time, or zero for the start of the graph
		 * @param endMillis   end time, or zero for the end of the graph
		 */
		void convertMillisToPixels(long startMillis, long endMillis)
		{
			// Use local copies so that we can modify for this method
			long localStartMillis = startMillis != 0 ? startMillis : _graphStartMillis;
			// A zero end time marks an in-progress operation, so it runs to the end of the graph.
			long localEndMillis = endMillis != 0 ? endMillis : _graphEndMillis;

			// For in-progress operations end time will be zero

			long graphLengthMillis = localEndMillis - localStartMillis + 1;

			// Calculate starting pixel
			int startPixel = (int) Math.round(
				(localStartMillis - _graphStartMillis) / _graphMillisPerPixel);
			// The clamp keeps a start at or past the graph's end inside the last drawable pixel.
			startPixel = Math.min(startPixel, _graphWidthPixels - 1);
			// Adjust to take into account the left border offset *and* inset offset
			startPixel += 3;
			// Calculate width of pixels
			int widthPixels = (int) Math.round(graphLengthMillis / _graphMillisPerPixel);
			// But an operation should show up as at least one pixel wide
			widthPixels = Math.max(widthPixels, 1);

			// Rounding can push the bar one pixel past the right edge; in that case it is moved
			// one pixel left.
			if (startPixel - 3 + widthPixels > _graphWidthPixels)
			// Adjust for a bit of rounding error
				startPixel--;

			// This tests the caller's endMillis, not the substituted value, so only operations
			// that are still running get the extra width.
			if (endMillis == 0)
			// Make an in-progress operation a bit wider
				widthPixels += 3;

			_startPixel = startPixel;
			_widthPixels = widthPixels;
		}

		int getStartPixel()
		{
			return _startPixel;
		}

		int getWidthPixels()
		{
			return _widthPixels;
		}
	}

	private class CustomPanel extends JPanel
	{
		public void paintComponent(Graphics graphics)
		{
			final Graphics2D g = (Graphics2D) graphics;
			final int width = getWidth();
			final int height = getHeight();

			final long graphStartMillis = _chart.getGraphStartMillis();
			final long graphEndMillis = _chart.getGraphEndMillis();

			// This runs before the no-data return, so the delta can be captured even while the
			// chart is empty.
			_setWidthDelta(width);

			// Fill-in panel background with table cell's background color
			g.setColor(_background);
			g.fillRect(0, 0, width, height);

			if (graphStartMillis == 0 || graphEndMillis == 0)
			// We have no data available from the server
				return;

			// CONVERTER is static and shared by every renderer; each call to convertMillisToPixels
			// overwrites the previous result, so read it back right after converting.
			CONVERTER.prepareForConvert(graphStartMillis, graphEndMillis, width);

			SuboptimalPerformanceInterval[] intervals;
			if ((intervals = _chart.getSuboptimalPerformanceIntervals()) != null)
			{
				g.setColor(TimelinePanel.REDUCED_PERFORMANCE_COLOR);

				for (SuboptimalPerformanceInterval interval : intervals)
				{
					if (interval.shouldDisplay())
					{
						CONVERTER.convertMillisToPixels(interval.getStartTime(), interval.getEndTime());
						// The reduced-performance bands are painted before the bar so the bar
						// stays on top.
						g.fillRect(CONVERTER.getStartPixel(), 0, CONVERTER.getWidthPixels(), height);
					}
				}
			}

			CONVERTER.convertMillisToPixels(_operation.getStartTime(), _operation.getEndTime());
			g.setColor(Color.BLACK);
			// Draw top border
			g.fillRect(CONVERTER.getStartPixel() - BORDER_THICKNESS, VERTICAL_SPACING,
							CONVERTER.getWidthPixels() + HORIZONTAL_SPACING, BORDER_THICKNESS);
			// Draw bottom border
			g.fillRect(CONVERTER.getStartPixel() - BORDER_THICKNESS,
							height - VERTICAL_SPACING - BORDER_THICKNESS,
							CONVERTER.getWidthPixels() + HORIZONTAL_SPACING, BORDER_THICKNESS);
			// Draw left border
			g.fillRect(CONVERTER.getStartPixel() - BORDER_THICKNESS, VERTICAL_SPACING,
							BORDER_THICKNESS, height - VERTICAL_SPACING * 2);
			// Draw right border
			g.fillRect(CONVERTER.getStartPixel() + CONVERTER.getWidthPixels(), VERTICAL_SPACING,
							BORDER_THICKNESS, height - VERTICAL_SPACING * 2);

			g.setColor(Highlight._getHighlightColor(_operation));

			// Fill in the duration of the operation with its highlight color
			g.fillRect(CONVERTER.getStartPixel(), VERTICAL_SPACING + BORDER_THICKNESS,
							CONVERTER.getWidthPixels(), height - VERTICAL_SPACING * 2 - BORDER_THICKNESS * 2);

			List<BlockingInterval> blockingIntervals = _operation.getBlockingIntervals();

			if (blockingIntervals != null)
			{
				g.setPaint(HATCHING_PAINT);
				for (BlockingInterval interval : blockingIntervals)
				{
					CONVERTER.convertMillisToPixels(interval.startTime, interval.endTime);

					int startPixel = CONVERTER.getStartPixel(), widthPixels = CONVERTER.getWidthPixels();
					// Blocking intervals narrower than 2 px are skipped because too few hatch
					// lines would show.
					if (widthPixels < HATCHING_SPACING - 3) continue;  // be sure we can show some hatches or don't bother
					g.fillRect(startPixel, VERTICAL_SPACING + BORDER_THICKNESS,
									widthPixels, height - VERTICAL_SPACING * 2 - BORDER_THICKNESS * 2);
				}
			}
		}
	}
}
