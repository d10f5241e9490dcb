/*
 * Shows a load graph over the logged operations and turns a mouse drag or the show-running link
 * into a filter term. setOperations swaps in a fresh KPIProcessor and clears the selection. Each
 * paint asks the processor to update, then draws reduced-performance intervals, the selection, any
 * drag in progress, and either request bars or sample lines for the chosen preset.
 * setSelectedInterval, resetSelection and showRunning repaint and call every listener, which can
 * then read getFilterExpression. While connected, a timer repaints every two seconds so the graph
 * picks up new data.
 */
package com.pribera.logging;

import com.sybase.util.HypertextButton;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * The server load graph above the tabs: the requests running over the logged time, or the values
 * of another preset (setPresetType). Dragging over it selects a time range, and "show running"
 * selects the operations still running; either one becomes part of the filter
 * (getFilterExpression) and the listeners are told.
 */
class TimelinePanel extends JPanel
{
	enum PresetType { SERVER_REQUESTS, CPU_DISK_NETWORK, CACHE, CUSTOM }

	interface Listener
	{
		void timelineFilterChanged();
	}

	/** Background of the intervals in which internal server tasks ran */
	static final Color REDUCED_PERFORMANCE_COLOR = new Color(255, 230, 200);

	private static final LoggingBundleBase _bundle = LoggingBundle.getBundle();
	private static final int REFRESH_INTERVAL = 2000;

	private final ArrayList<Listener> _listeners = new ArrayList<Listener>();
	private Operations _operations;
	/**
	 * Initialised so the field is never null, even before setOperations is called.
	 */
	private KPIProcessor _kpiProcessor = new KPIProcessor(null);
	private PresetType _presetType = PresetType.SERVER_REQUESTS;
	/**
	 * -1 in both means no time range; every setter keeps a range and _showRunning mutually
	 * exclusive.
	 */
	private long _selectionStart = -1L;
	private long _selectionEnd = -1L;
	private boolean _showRunning;
	private final Graph _graph = new Graph();
	/**
	 * Repaints only the graph; the repaint itself pulls new data through _kpiProcessor.update.
	 */
	private final Timer _refreshTimer = new Timer(REFRESH_INTERVAL, e -> _graph.repaint());
	private final SybLabel _presetLabel = new SybLabel();

	TimelinePanel(ServerLogWindow window, String title)
	{
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));

		JPanel header = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
		header.add(new SybLabel(title));
		header.add(_presetLabel);
		HypertextButton reset = new HypertextButton(_bundle.get("TIMELINE_RESET_SELECTION_BUTTON"));
		reset.addActionListener(e -> resetSelection());
		header.add(reset);
		HypertextButton running = new HypertextButton(_bundle.get("TIMELINE_SHOW_RUNNING_HYPERLINK"));
		running.addActionListener(e -> showRunning());
		header.add(running);
		add(header, BorderLayout.NORTH);
		add(_graph, BorderLayout.CENTER);
		// Sets the label text for the initial preset.
		setPresetType(PresetType.SERVER_REQUESTS);
	}

	void addListener(Listener listener)
	{
		_listeners.add(listener);
	}

	private void fireFilterChanged()
	{
		_graph.repaint();
		// Iterates a copy, so a listener may register further listeners while being notified.
		for (Listener l : _listeners.toArray(new Listener[0]))
			l.timelineFilterChanged();
	}

	void setOperations(Operations operations)
	{
		_operations = operations;
		// A new processor for each set of operations keeps old samples from carrying over; the old
		// selection and running filter are dropped without notifying listeners.
		_kpiProcessor = new KPIProcessor(operations);
		_selectionStart = _selectionEnd = -1L;
		_showRunning = false;
		_graph.repaint();
	}

	/**
	 * While connected the graph follows the incoming operations.
	 */
	void setConnected(boolean connected)
	{
		if (connected)
			_refreshTimer.start();
		else
			_refreshTimer.stop();
	}

	KPIProcessor getKPIProcessor()
	{
		return _kpiProcessor;
	}

	/**
	 * Server requests are graphed from the logged operations, CPU, disk and network use and the
	 * cache size from the server's statistics samples; the custom preset has no values.
	 */
	void setPresetType(PresetType presetType)
	{
		_presetType = presetType;
		String key;
		switch (presetType)
		{
			case CPU_DISK_NETWORK: key = "TIMELINE_CPU_DISK_NETWORK_PRESET"; break;
			case CACHE: key = "TIMELINE_CACHE_PRESET"; break;
			case CUSTOM: key = "TIMELINE_CUSTOM_PRESET"; break;
			default: key = "TIMELINE_SERVER_REQUESTS_PRESET"; break;
		}
		_presetLabel.setText("(" + _bundle.get(key) + ")");
		_graph.repaint();
	}

	/**
	 * Selects the time range; -1, -1 clears the selection.
	 */
	void setSelectedInterval(long start, long end)
	{
		_showRunning = false;
		// Ordered so a right-to-left drag still gives start ≤ end; for example, 5000, 2000 is
		// stored as 2000..5000.
		_selectionStart = Math.min(start, end);
		_selectionEnd = Math.max(start, end);
		fireFilterChanged();
	}

	void resetSelection()
	{
		_showRunning = false;
		_selectionStart = _selectionEnd = -1L;
		fireFilterChanged();
	}

	void showRunning()
	{
		_showRunning = true;
		_selectionStart = _selectionEnd = -1L;
		fireFilterChanged();
	}

	/**
	 * The filter term of the selection ("state=running" or "between .. and .."), or "".
	 */
	String getFilterExpression()
	{
		// The running filter takes precedence; a range is checked by its start alone because both
		// bounds are always set and cleared together.
		if (_showRunning)
			return ParsedFilter.STATE_KEYWORD + "=" + ParsedFilter.RUNNING_KEYWORD;
		if (_selectionStart < 0)
			return "";
		// Millisecond precision in the default time zone, so the bounds keep the exact dragged
		// times.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return ParsedFilter.BETWEEN_KEYWORD + " " + format.format(new Date(_selectionStart)) + " "
			+ ParsedFilter.AND_KEYWORD + " " + format.format(new Date(_selectionEnd));
	}

	/**
	 * The graph itself.
	 */
	private class Graph extends JComponent
	{
		/**
		 * Pixel positions of a drag in progress, -1 when there is none; the span is highlighted
		 * until the mouse is released.
		 */
		private int _dragStart = -1;
		private int _dragEnd = -1;

		Graph()
		{
			setPreferredSize(new Dimension(100, 60));
			setMinimumSize(new Dimension(100, 60));
			setBorder(BorderFactory.createLineBorder(SystemColor.controlShadow));
			MouseAdapter mouse = new MouseAdapter()
			{
				@Override
				public void mousePressed(MouseEvent e)
				{
					_dragStart = _dragEnd = e.getX();
				}

				@Override
				public void mouseDragged(MouseEvent e)
				{
					_dragEnd = e.getX();
					repaint();
				}

				@Override
				public void mouseReleased(MouseEvent e)
				{
					int from = _dragStart;
					int to = e.getX();
					_dragStart = _dragEnd = -1;
					// A drag of 2 pixels or less counts as a click and selects nothing, as does
					// any drag while there is no request data.
					if (Math.abs(to - from) > 2 && _kpiProcessor.getActiveRequests().length > 0)
						setSelectedInterval(toTime(from), toTime(to));
					else
						repaint();
				}
			};
			addMouseListener(mouse);
			addMouseMotionListener(mouse);
		}

		private long toTime(int x)
		{
			// Clamps x into the component, then maps it linearly; for example, start 0, end 10000,
			// width 200 and x 50 give 2500. The max guards against a zero width.
			long start = _kpiProcessor.getStartTime();
			long end = _kpiProcessor.getEndTime();
			x = Math.max(0, Math.min(getWidth(), x));
			return start + (end - start) * x / Math.max(1, getWidth());
		}

		private int toX(long time)
		{
			long start = _kpiProcessor.getStartTime();
			long end = _kpiProcessor.getEndTime();
			// The inverse of toTime without clamping, so times outside the processor's range map
			// to positions outside the component.
			return (int)((time - start) * getWidth() / Math.max(1, end - start));
		}

		/**
		 * One line per value of the preset, each scaled to its largest value (CPU to at least
		 * 100%).
		 */
		private void paintSamples(Graphics g)
		{
			long[][] samples = _kpiProcessor.getSamples();
			// Column indexes into each sample row, whose column 0 is the sample time used for x.
			// CUSTOM gets no columns and so draws no lines.
			int[] columns = _presetType == PresetType.CPU_DISK_NETWORK ? new int[] { 1, 3, 4 }
				: _presetType == PresetType.CACHE ? new int[] { 5 } : new int[0];
			Color[] colors = { new Color(0x3366CC), new Color(0xCC6633), new Color(0x339933) };
			int h = getHeight() - 2;
			for (int c = 0; c < columns.length; c++)
			{
				// Column 1 starts at 100 so low values are not stretched to full height, and the
				// others start at 1 to avoid dividing by zero. For example, values 20 and 40 with
				// h 58 against 100 plot at heights 11 and 23.
				long max = columns[c] == 1 ? 100 : 1;
				for (long[] sample : samples)
					max = Math.max(max, sample[columns[c]]);
				g.setColor(colors[c]);
				for (int i = 1; i < samples.length; i++)
					g.drawLine(toX(samples[i - 1][0]), getHeight() - 1 - (int)(samples[i - 1][columns[c]] * h / max),
						toX(samples[i][0]), getHeight() - 1 - (int)(samples[i][columns[c]] * h / max));
			}
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			g.setColor(SystemColor.window);
			g.fillRect(0, 0, getWidth(), getHeight());
			// Pulls the latest data before every paint, so the timer's repaints are what advance
			// the graph.
			_kpiProcessor.update();
			int[] active = _kpiProcessor.getActiveRequests();
			// With no request data only the background is drawn, not even the selection.
			if (active.length == 0)
				return;
			// Reduced-performance intervals go underneath the selection and the data;
			// shouldDisplay skips those with no known task or no length.
			SuboptimalPerformanceInterval[] intervals = _operations == null ? null : _operations.getSuboptimalPerformanceIntervals(0, 0);
			if (intervals != null)
			{
				g.setColor(REDUCED_PERFORMANCE_COLOR);
				for (SuboptimalPerformanceInterval i : intervals)
				{
					if (i.shouldDisplay())
						g.fillRect(toX(i.getStartTime()), 0, Math.max(1, toX(i.getEndTime()) - toX(i.getStartTime())), getHeight());
				}
			}
			if (_selectionStart >= 0)
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(toX(_selectionStart), 0, Math.max(1, toX(_selectionEnd) - toX(_selectionStart)), getHeight());
			}
			if (_dragStart >= 0)
			{
				g.setColor(SystemColor.textHighlight);
				g.fillRect(Math.min(_dragStart, _dragEnd), 0, Math.abs(_dragEnd - _dragStart), getHeight());
			}
			// Other presets draw sample lines over the highlights instead of request bars.
			if (_presetType != PresetType.SERVER_REQUESTS)
			{
				paintSamples(g);
				return;
			}
			// Starts at 1 so an all-zero series does not divide by zero.
			int max = 1;
			for (int a : active)
				max = Math.max(max, a);
			g.setColor(new Color(0x3366CC));
			int h = getHeight() - 2;
			for (int s = 0; s < active.length; s++)
			{
				// Integer division splits the width evenly across buckets; for example, 3 buckets
				// over 100 pixels span 0-33, 33-66 and 66-100.
				int x1 = s * getWidth() / active.length;
				int x2 = (s + 1) * getWidth() / active.length;
				// Scaled to the busiest bucket; for example, 4 requests against a maximum of 8
				// with h 58 give a 29-pixel bar.
				int barHeight = active[s] * h / max;
				g.fillRect(x1, getHeight() - 1 - barHeight, Math.max(1, x2 - x1), barHeight);
			}
		}
	}
}
