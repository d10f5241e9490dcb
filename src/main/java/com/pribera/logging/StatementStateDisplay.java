/*
 * Paints one statement's life as a horizontal bar scaled from its start to its end, or to now
 * while it runs. The bar is drawn as an idle background, then the preparation, execution and fetch
 * spans at full height, then each blocking interval in the lower half, then a border. The static
 * 12-by-12 swatches give a legend the same colours as the bar.
 */
package com.pribera.logging;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * A bar that shows over the life of a statement when it was preparing, executing, fetching, idle
 * and blocked; the icons are the legend's colour samples.
 */
class StatementStateDisplay extends JComponent
{
	private static final Color PREPARING_COLOR = new Color(0x6699CC);
	private static final Color EXECUTING_COLOR = new Color(0x66CC66);
	private static final Color FETCHING_COLOR = new Color(0xFFCC33);
	private static final Color IDLE_COLOR = new Color(0xDDDDDD);
	private static final Color BLOCKED_COLOR = new Color(0xCC3333);

	/**
	 * Built from the same private constants the bar paints with, so changing a colour changes both
	 * the legend and the bar.
	 */
	static final ImageIcon PREPARING_COLOR_IMAGE = sample(PREPARING_COLOR);
	static final ImageIcon EXECUTING_COLOR_IMAGE = sample(EXECUTING_COLOR);
	static final ImageIcon FETCHING_COLOR_IMAGE = sample(FETCHING_COLOR);
	static final ImageIcon IDLE_COLOR_IMAGE = sample(IDLE_COLOR);
	static final ImageIcon BLOCKED_IMAGE = sample(BLOCKED_COLOR);

	private final StatementExecution _statement;

	StatementStateDisplay(StatementExecution statement)
	{
		_statement = statement;
		// Only a preferred size; painting reads getWidth each time, so the bar scales to whatever
		// width the layout gives it.
		setPreferredSize(new Dimension(300, 16));
	}

	private static ImageIcon sample(Color color)
	{
		BufferedImage image = new BufferedImage(12, 12, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(color);
		g.fillRect(0, 0, 12, 12);
		g.setColor(Color.DARK_GRAY);
		// drawRect covers width plus one pixels, so 11 rather than 12 keeps the border inside the
		// 12-pixel image.
		g.drawRect(0, 0, 11, 11);
		g.dispose();
		return new ImageIcon(image);
	}

	@Override
	protected void paintComponent(Graphics g)
	{
		long start = _statement.getStartTime();
		// An end time of 0 means the statement has not finished; the bar then stretches to the
		// current time and changes on every repaint.
		long end = _statement.getEndTime() == 0 ? System.currentTimeMillis() : _statement.getEndTime();
		int width = getWidth() - 1;
		int height = getHeight() - 1;
		g.setColor(IDLE_COLOR);
		g.fillRect(0, 0, width, height);
		// Without a positive span the phase scaling would divide by zero, so only the idle fill
		// and the border are drawn.
		if (end > start)
		{
			// Later phases paint over earlier ones where they overlap, and blocking intervals come
			// last so they always stay visible in the lower half.
			paintPhase(g, start, end, _statement.getStatementPreparationStart(), _statement.getStatementPreparationEnd(), PREPARING_COLOR, 0, height);
			paintPhase(g, start, end, _statement.getStatementExecutionStart(), _statement.getStatementExecutionEnd(), EXECUTING_COLOR, 0, height);
			paintPhase(g, start, end, _statement.getStatementFetchStart(), _statement.getStatementFetchEnd(), FETCHING_COLOR, 0, height);
			if (_statement.getBlockingIntervals() != null)
			{
				for (BlockingInterval bi : _statement.getBlockingIntervals())
					paintPhase(g, start, end, bi.startTime, bi.endTime, BLOCKED_COLOR, height / 2, height - height / 2);
			}
		}
		g.setColor(Color.DARK_GRAY);
		g.drawRect(0, 0, width, height);
	}

	/**
	 * A phase that has not ended is drawn to the end of the statement.
	 */
	private void paintPhase(Graphics g, long start, long end, long phaseStart, long phaseEnd, Color color, int y, int h)
	{
		// A start of 0 means the phase never began, so nothing is drawn.
		if (phaseStart == 0)
			return;
		if (phaseEnd == 0)
			phaseEnd = end;
		int width = getWidth() - 1;
		// Example: start 1000, end 2000 and width 299 with a phase of 1500..1750 give x1 149 and
		// x2 224. A zero-width result is widened to one pixel so very short phases still show.
		int x1 = (int)((phaseStart - start) * width / (end - start));
		int x2 = (int)((phaseEnd - start) * width / (end - start));
		g.setColor(color);
		g.fillRect(x1, y, Math.max(1, x2 - x1), h);
	}
}
