/*
 * Shows one month as a six-week grid of day labels below a header with arrow buttons and the month
 * name, and reports chosen dates to DateChangeListeners. After construction, _shownMonth stays on
 * day 1 of a month and decides what the grid shows. _today and _selected only mark cells, and
 * updateDays redraws every label from those three. Clicks and keys go through choose, which sets
 * _selected, shows its month and fires the event. setSelectedDate and the arrow buttons change the
 * view without notifying listeners.
 */
package com.sybase.datechooser;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A month calendar. Clicking a day chooses it; the arrow keys and Page Up/Down move the
 * choice by a day, a week or a month. Every choice is reported to the DateChangeListeners
 * with the mouse or key event that made it.
 */
public class SybDateChooserPanel extends JPanel
{
    /**
     * Six rows are enough for any month: a 31-day month starting in the last weekday column needs
     * 6 + 31 = 37 cells, fewer than 42.
     */
    private static final int WEEKS = 6;

    /**
     * Field initializers run before this body, so the listeners, labels, _shownMonth and _today
     * declared below are ready here.
     */
    public SybDateChooserPanel()
    {
	super( new BorderLayout() );
	// Focusable, so the panel itself receives the key presses handled by _keyListener.
	setFocusable( true );

	_prevButton.addActionListener( _prevAction );
	_nextButton.addActionListener( _nextAction );
	_monthLabel.setHorizontalAlignment( SwingConstants.CENTER );
	JPanel header = new JPanel( new BorderLayout() );
	header.add( _prevButton, BorderLayout.WEST );
	header.add( _monthLabel, BorderLayout.CENTER );
	header.add( _nextButton, BorderLayout.EAST );
	add( header, BorderLayout.NORTH );

	JPanel days = new JPanel( new GridLayout( WEEKS + 1, 7 ) );
	String[] weekdays = new DateFormatSymbols().getShortWeekdays();
	int firstDay = _shownMonth.getFirstDayOfWeek();
	for ( int i = 0; i < 7; i++ )
	{
	    // getShortWeekdays is indexed 1 to 7 from Sunday, with 0 unused, so the header starts at
	    // the calendar's first weekday and wraps: with Monday (2) first, i = 0 gives 2 and i = 6
	    // gives (1 + 6) % 7 + 1 = 1, Sunday.
	    JLabel l = new JLabel( weekdays[(firstDay - 1 + i) % 7 + 1], SwingConstants.CENTER );
	    days.add( l );
	}
	for ( int i = 0; i < _dayLabels.length; i++ )
	{
	    _dayLabels[i] = new JLabel( "", SwingConstants.CENTER );
	    _dayLabels[i].setBorder( BorderFactory.createEmptyBorder( 2, 4, 2, 4 ) );
	    _dayLabels[i].addMouseListener( _mouseListener );
	    days.add( _dayLabels[i] );
	}
	add( days, BorderLayout.CENTER );
	addKeyListener( _keyListener );

	goToToday();
    }

    public void addDateChangeListener( DateChangeListener dcl )  { _listenerList.add( DateChangeListener.class, dcl ); }
    public void removeDateChangeListener( DateChangeListener dcl )  { _listenerList.remove( DateChangeListener.class, dcl ); }

    /**
     * Sets the date marked as today.
     */
    public void setTodaysDate( Date date )
    {
	// Only the today mark moves; the shown month stays.
	_today = startOfDay( date );
	updateDays();
    }

    /**
     * Shows the month of today's date.
     */
    public void goToToday()
    {
	showMonth( _today );
    }

    /**
     * Chooses today's date.
     */
    public void setSelectedDate()
    {
	setSelectedDate( _today.getTime() );
    }

    /**
     * Chooses the date, or no date if null, and shows its month.
     */
    public void setSelectedDate( Date date )
    {
	// Clearing the choice also jumps back to today's month; neither branch fires a
	// DateChangeEvent.
	if ( date == null )
	{
	    _selected = null;
	    goToToday();
	    return;
	}
	_selected = Calendar.getInstance();
	// The time of day is kept, and choose later changes only year, month and day, so it carries
	// over to dates picked by mouse or key.
	_selected.setTime( date );
	showMonth( _selected );
    }

    /**
     * Returns the chosen date, or null if none is chosen.
     */
    public Date getSelectedDate()
    {
	return _selected == null ? null : _selected.getTime();
    }

    public void destroy()
    {
	_prevButton.removeActionListener( _prevAction );
	_nextButton.removeActionListener( _nextAction );
	for ( JLabel l : _dayLabels )
	    l.removeMouseListener( _mouseListener );
	removeKeyListener( _keyListener );
	// A fresh list drops every registered DateChangeListener at once.
	_listenerList = new EventListenerList();
    }

    private void showMonth( Calendar cal )
    {
	// The date is copied into the shared _shownMonth at midnight and then moved to day 1, so the
	// arrow buttons' month arithmetic never clamps a day.
	_shownMonth.setTimeInMillis( startOfDay( cal.getTime() ).getTimeInMillis() );
	_shownMonth.set( Calendar.DAY_OF_MONTH, 1 );
	updateDays();
    }

    /**
     * Fills the day grid for the shown month: blanks before the first day, then the days.
     */
    private void updateDays()
    {
	_monthLabel.setText( new SimpleDateFormat( "MMMM yyyy" ).format( _shownMonth.getTime() ) ); //NOI18N
	// Blank cells before day 1: with Sunday (1) first and a month starting on Wednesday (4), (4 -
	// 1 + 7) % 7 = 3, so labels 0 to 2 stay blank and label 3 shows 1.
	int offset = ( _shownMonth.get( Calendar.DAY_OF_WEEK ) - _shownMonth.getFirstDayOfWeek() + 7 ) % 7;
	int daysInMonth = _shownMonth.getActualMaximum( Calendar.DAY_OF_MONTH );
	Color selectionBackground = UIManager.getColor( "List.selectionBackground" );
	Color selectionForeground = UIManager.getColor( "List.selectionForeground" );
	for ( int i = 0; i < _dayLabels.length; i++ )
	{
	    JLabel l = _dayLabels[i];
	    // Cells before the month get day 0 or less and cells after it exceed daysInMonth; both get
	    // empty text, which mouseClicked ignores.
	    int day = i - offset + 1;
	    boolean inMonth = day >= 1 && day <= daysInMonth;
	    l.setText( inMonth ? Integer.toString( day ) : "" );
	    boolean selected = inMonth && isShown( _selected, day );
	    // A JLabel paints its background only when opaque, so only the selected cell is made
	    // opaque.
	    l.setOpaque( selected );
	    l.setBackground( selected ? selectionBackground : null );
	    l.setForeground( selected ? selectionForeground : UIManager.getColor( "Label.foreground" ) );
	    // Today gets a one-pixel line border and every other cell an empty one-pixel border, so
	    // text does not shift when the mark moves.
	    l.setBorder( inMonth && isShown( _today, day )
		    ? BorderFactory.createLineBorder( UIManager.getColor( "Label.foreground" ) )
		    : BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );
	}
	repaint();
    }

    private boolean isShown( Calendar cal, int day )
    {
	// A null calendar matches no cell; year and month must match the shown month, not only the day
	// number.
	return cal != null && cal.get( Calendar.YEAR ) == _shownMonth.get( Calendar.YEAR )
		&& cal.get( Calendar.MONTH ) == _shownMonth.get( Calendar.MONTH )
		&& cal.get( Calendar.DAY_OF_MONTH ) == day;
    }

    /**
     * Chooses a day of the shown month, keeping the time of day of the last choice.
     */
    private void choose( int year, int month, int day, AWTEvent base )
    {
	if ( _selected == null )
	    _selected = (Calendar) _today.clone();
	_selected.set( year, month, day );
	showMonth( _selected );
	fireDateChanged( _selected.getTime(), base );
    }

    private void moveSelection( int field, int amount, AWTEvent base )
    {
	// Works on a copy so neither _today nor _selected changes before choose. Calendar.add carries
	// into other months and clamps, so January 31 plus one MONTH gives the last day of February.
	Calendar cal = (Calendar) ( _selected == null ? _today : _selected ).clone();
	cal.add( field, amount );
	choose( cal.get( Calendar.YEAR ), cal.get( Calendar.MONTH ), cal.get( Calendar.DAY_OF_MONTH ), base );
    }

    private void fireDateChanged( Date date, AWTEvent base )
    {
	Object[] listeners = _listenerList.getListenerList();
	DateChangeEvent dcEvent = null;
	// The array holds class and listener in pairs; walking backwards notifies the most recently
	// added listener first.
	for ( int i = listeners.length-2; i >= 0; i -= 2 )
	{
	    if ( listeners[i] == DateChangeListener.class )
	    {
		// One event is built only when a listener exists and is shared by all of them.
		if ( dcEvent == null )
		    dcEvent = new DateChangeEvent( this, date, base );
		((DateChangeListener)listeners[i+1]).dateChanged( dcEvent );
	    }
	}
    }

    private static Calendar startOfDay( Date date )
    {
	Calendar cal = Calendar.getInstance();
	cal.setTime( date );
	cal.set( Calendar.HOUR_OF_DAY, 0 );
	cal.set( Calendar.MINUTE, 0 );
	cal.set( Calendar.SECOND, 0 );
	cal.set( Calendar.MILLISECOND, 0 );
	return cal;
    }

    private final MouseAdapter _mouseListener = new MouseAdapter() {
	    public void mouseClicked( MouseEvent me )
	    {
		// Non-blank text is the day number of the shown month, passed to choose with the click as
		// the base event.
		String text = ((JLabel)me.getSource()).getText();
		if ( text.length() > 0 )
		    choose( _shownMonth.get( Calendar.YEAR ), _shownMonth.get( Calendar.MONTH ), Integer.parseInt( text ), me );
	    }
	};

    private final KeyAdapter _keyListener = new KeyAdapter() {
	    public void keyPressed( KeyEvent ke )
	    {
		switch ( ke.getKeyCode() )
		{
		    case KeyEvent.VK_LEFT:	moveSelection( Calendar.DAY_OF_MONTH, -1, ke ); break;
		    case KeyEvent.VK_RIGHT:	moveSelection( Calendar.DAY_OF_MONTH, 1, ke ); break;
		    case KeyEvent.VK_UP:	moveSelection( Calendar.DAY_OF_MONTH, -7, ke ); break;
		    case KeyEvent.VK_DOWN:	moveSelection( Calendar.DAY_OF_MONTH, 7, ke ); break;
		    case KeyEvent.VK_PAGE_UP:	moveSelection( Calendar.MONTH, -1, ke ); break;
		    case KeyEvent.VK_PAGE_DOWN:	moveSelection( Calendar.MONTH, 1, ke ); break;
		    // Other keys return before consume, so they pass on unchanged.
		    default:			return;
		}
		ke.consume();
	    }
	};

    private final JButton _prevButton = new BasicArrowButton( SwingConstants.WEST );
    private final JButton _nextButton = new BasicArrowButton( SwingConstants.EAST );
    private final JLabel _monthLabel = new JLabel();
    private final JLabel[] _dayLabels = new JLabel[WEEKS * 7];
    private final Calendar _shownMonth = Calendar.getInstance();
    private Calendar _today = startOfDay( new Date() );
    private Calendar _selected = null;
    private EventListenerList _listenerList = new EventListenerList();
    /**
     * The arrow buttons only move the shown month; no date is chosen and no event is fired.
     */
    private final ActionListener _prevAction = e -> { _shownMonth.add( Calendar.MONTH, -1 ); updateDays(); };
    private final ActionListener _nextAction = e -> { _shownMonth.add( Calendar.MONTH, 1 ); updateDays(); };
}
