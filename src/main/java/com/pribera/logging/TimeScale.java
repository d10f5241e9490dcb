package com.pribera.logging;

import java.awt.Component;
import java.awt.FontMetrics;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Lays out the tick marks of a time axis: a step of 1, 2 or 5 times a power of ten in
 * milliseconds (or whole seconds, minutes, hours) so that labels do not overlap.
 */
class TimeScale
{
	/**
	 * A tick at a pixel position; label is null for a minor tick.
	 */
	static class Tick
	{
		final int position;
		final String label;

		Tick(int position, String label)
		{
			this.position = position;
			this.label = label;
		}
	}

	/**
	 * Milliseconds; past 10 s the steps are 15 s, 30 s, 1, 2, 5, 10, 15, 30 min, 1, 2, 3, 6, 12 h
	 * and a day.
	 */
	private static final long[] STEPS = { 1, 2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 15000, 30000,
		60000, 120000, 300000, 600000, 900000, 1800000, 3600000, 7200000, 10800000, 21600000, 43200000, 86400000 };

	/**
	 * Fills ticks for the range startTime..endTime drawn over width pixels. The graph range
	 * written to graphTimes is the data range itself.
	 */
	static void layoutTicks(Component c, int width, long startTime, long endTime, long[] graphTimes, ArrayList<Tick> ticks)
	{
		graphTimes[0] = startTime;
		graphTimes[1] = endTime;
		// At least 1 so the pixel division below never divides by zero.
		long range = Math.max(1, endTime - startTime);
		SimpleDateFormat format = new SimpleDateFormat(range < 10000 ? "HH:mm:ss.SSS" : "HH:mm:ss");
		FontMetrics fm = c.getFontMetrics(c.getFont());
		// The label width is measured on the start time's text plus a 10 pixel gap.
		int labelWidth = fm.stringWidth(format.format(new Date(startTime))) + 10;
		int maxLabels = Math.max(1, width / Math.max(1, labelWidth));
		// A range too long for any step gets daily ticks.
		long step = STEPS[STEPS.length - 1];
		for (long s : STEPS)
		{
			// A 60 s range in 400 pixels with 60 pixel labels allows 6 labels, so the step is 10 s
			// and the minor step 2 s.
			if (range / s <= maxLabels)
			{
				step = s;
				break;
			}
		}
		// Steps of 1 and 2 ms have no finer minor tick.
		long minor = step / 5 > 0 ? step / 5 : step;
		// ticks fall on whole steps of local time
		long offset = TimeZone.getDefault().getOffset(startTime);
		// The first tick is the first whole minor step after startTime.
		for (long t = ((startTime + offset) / minor + 1) * minor - offset; t <= endTime; t += minor)
		{
			int x = (int)((t - startTime) * width / range);
			ticks.add(new Tick(x, (t + offset) % step == 0 ? format.format(new Date(t)) : null));
		}
	}
}
