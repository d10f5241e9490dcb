package com.sybase.datechooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * A lightweight popup calendar.  It can be embedded in date pickers ( such as JFormattedTextFields )
 * that need date selection with a visual calendar.
 *
 */
public class SybDateChooser extends JDialog implements DateChangeListener, WindowFocusListener, ComponentListener
{   
    /**
     * Every constructor passes false for modal, so the caller does not block on setVisible(true)
     * and the chosen date comes back only through DateChangeListener events.
     */
    public SybDateChooser( Dialog owner, String title )
    {
	super( owner, title, false );	// don't modal
	init( owner, null ); 			// no invoker.
    }
    public SybDateChooser( Dialog owner, String title, Component invoker )
    {
	super( owner, title, false );	// don't modal
	init( owner, invoker );
    }
    /**
     * The constructors that take no title call setUndecorated(true), so the chooser shows as a
     * bare popup; the titled ones keep the window frame.
     */
    public SybDateChooser( Dialog owner )
    {
	super( owner, false );			// don't modal
	setUndecorated( true );
	init( owner, null ); 			// no invoker.
    }
    public SybDateChooser( Dialog owner, Component invoker )
    {
	super( owner, false );			// don't modal
	setUndecorated( true );
	init( owner, invoker );
    }
    public SybDateChooser( Frame owner, String title, Component invoker )
    {
	super( owner, title, false );	// don't modal
	init( owner, invoker );
    }
    public SybDateChooser( Frame owner, String title )
    {
	super( owner, title, false );	// don't modal
	init( owner, null ); 			// no invoker.
    }
    public SybDateChooser( Frame owner, Component invoker )
    {
	super( owner, false );			// don't modal
	setUndecorated( true );
	init( owner, invoker );
    }
    public SybDateChooser( Frame owner )
    {
	super( owner, false );			// don't modal
	setUndecorated( true );
	init( owner, null ); 			// no invoker.
    }

    /**
     * Returns null when the invoker has no Frame or Dialog ancestor, which includes an invoker not
     * yet placed in a window; callers must check for null before showing it.
     */
    public static SybDateChooser getDialog( Component invoker, String title, Date selectDate )
    {
	SybDateChooser dlg = null;

	 // Get our parent dialog or frame
	Component parent = SwingUtilities.getWindowAncestor( invoker );

	if ( parent instanceof Frame )
	{
	    if ( title != null )
		dlg = new SybDateChooser( (Frame)parent, title, invoker );
	    else
		dlg = new SybDateChooser( (Frame)parent, invoker );
	}
	else if ( parent instanceof Dialog )
	{
	    if ( title != null )
		dlg = new SybDateChooser( (Dialog)parent, title, invoker );
	    else
		dlg = new SybDateChooser( (Dialog)parent, invoker );
	}
	// If we couldn't find the parent frame or dialog, then something went wrong with the parent chain of events.  
	//	Just bag out.
	if ( dlg == null )
	    return null;
	
	 // Use the current system date as today's date.
	dlg.setTodaysDate( new Date() );

	// A null selectDate is passed through as is; what the panel does with it is up to
	// SybDateChooserPanel.
	dlg.setSelectedDate( selectDate );


	 // Just return the dialog.
	return dlg;
    }
    public void setTodaysDate( Date date )  { _dateChooserPanel.setTodaysDate( date ); } 


    /**
     * The invoker must be showing on screen, because getLocationOnScreen throws
     * IllegalComponentStateException otherwise.
     */
    private void init( Window parent, Component invoker )
    {
	 // Hide when we lose the focus.
	addWindowFocusListener( this );


	 // Catch <ESC> in the dialog.
	 // create an action to hide the dialogbox
	AbstractAction exitAction = new AbstractAction() {
		public void actionPerformed( ActionEvent ae )  { setVisible( false ); }
	    };

	 // Set ESC on the escapeKeyStroke to cancel
	KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0 );
	// WHEN_IN_FOCUSED_WINDOW makes ESC and Enter work no matter which child of the dialog has
	// focus.
	InputMap inputMap = getRootPane().getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW );
	ActionMap actionMap = getRootPane().getActionMap();
		
	if ( inputMap != null && actionMap != null )
	{
	    inputMap.put( escapeKeyStroke, "cancel" );
	    actionMap.put( "cancel", exitAction );
	}
	

	 // Make the enter key hit grab the date
	AbstractAction enterAction = new AbstractAction() {
		public void actionPerformed( ActionEvent ae ) 
		{ 
		    // Enter fires the current selection to the listeners before hiding; ESC only hides, so
		    // cancelling sends no date.
		    fireDateChanged( getSelectedDate() );
		    setVisible( false ); // this hides the dialog
		}
	    };

	 // Set Enter to invoke our action
	KeyStroke enterKeyStroke = KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
		
	if ( inputMap != null && actionMap != null )
	{
	    inputMap.put( enterKeyStroke, "selectDay" );
	    actionMap.put( "selectDay", enterAction );
	}



	 // Add to let us know when a date is changed.
	_dateChooserPanel = new SybDateChooserPanel();
	_dateChooserPanel.addDateChangeListener( this );


	 // build our ui
	Container contentPane = getContentPane();
	contentPane.add( "Center", _dateChooserPanel );
	contentPane.setBackground( SystemColor.text );
	// pack() must run before the position is worked out, because getWidth() and getHeight() are
	// zero until then.
	pack();
	setResizable( false );

	 // set the bounds relative to the invoker, or if null, the dialog owner.
	if ( invoker != null )
	{
	    Cursor cr = invoker.getCursor();
	    // The wait cursor is put back only a few lines later; if getLocationOnScreen throws in
	    // between, the invoker keeps the wait cursor.
	    invoker.setCursor( new Cursor(Cursor.WAIT_CURSOR) );
    
	     // Position this dialog right below the invoker's view
	    Rectangle rect = invoker.getBounds();
	    Point pt = invoker.getLocationOnScreen();
	    // Centers the popup under the invoker. For example, an invoker 200 wide and a popup 160
	    // wide give x = pt.x + 20, and y is one pixel below the invoker's bottom edge.
	    int x = pt.x + (int)((rect.getWidth()-getWidth())/2.);
	    int y = pt.y + rect.height + 1;
	    setBounds( new Rectangle( x, y, getWidth(), getHeight() ) );

	    invoker.setCursor( cr );

	    
	}
	else
	    setLocationRelativeTo( parent );


	 // So we know when to go away.
	addComponentListener( this );		

	 // Give the panel the keyboard focus.
	_dateChooserPanel.requestFocus();	

	
    }


    public void goToToday()  { _dateChooserPanel.goToToday(); }
    public void setSelectedDate()  { _dateChooserPanel.setSelectedDate(); }
    public void setSelectedDate( Date date )  { _dateChooserPanel.setSelectedDate( date ); }
    public Date getSelectedDate()  	 { return _dateChooserPanel.getSelectedDate(); }


    /**
     * Detaches every listener this chooser registered and tears down the panel. After this the
     * panel no longer reports changes, so the dialog is single-use once it has been hidden.
     */
    public void destroy()
    {
	_dateChooserPanel.removeDateChangeListener( this );
	_dateChooserPanel.destroy();
	removeWindowFocusListener( this );	
	removeComponentListener( this );		
    }

    public void dateChanged( DateChangeEvent dce )
    {
	// Only mouse-driven changes commit and close. Other panel events, such as keyboard navigation,
	// change the selection but keep the popup open until Enter is pressed.
	if ( dce.getBaseEvent() instanceof MouseEvent )
	{
	     // Fire a date change event for the selected date, as we are going away.
	    fireDateChanged( getSelectedDate() );

	     // We're done since a day was selected and not hovered over
	    setVisible( false );
	}
    }


    public void windowGainedFocus( WindowEvent we )
    { }



     /**
      * if focus is lost to something outside this dialog, or one of its owned windows like the
      *	popup lists, then hide.
      */
    public void windowLostFocus( WindowEvent we )
    {
	// Any loss of focus hides the dialog, and componentHidden then destroys it. Showing another
	// window over the chooser therefore ends it.
	setVisible( false );
    }

    public void componentResized( ComponentEvent e )
    { }

    public void componentMoved( ComponentEvent e )
    { }

    public void componentShown( ComponentEvent e )
    { }


    /**
     * Runs on every hide, whether from ESC, Enter, a click or lost focus. The deferred destroy()
     * lets the dispatch that triggered the hide finish first.
     */
    public void componentHidden( ComponentEvent e ) 
    {
	 // Destroy the panel after this call exits, so we don't crash when still in somebody's method.
	SwingUtilities.invokeLater( new Runnable() {	
		public void run()  { destroy(); }
	    });

    }



    public void addDateChangeListener( DateChangeListener dcl )  { _listenerList.add( DateChangeListener.class, dcl ); }
    public void removeDateChangeListener( DateChangeListener dcl )  { _listenerList.remove( DateChangeListener.class, dcl ); }
    void fireDateChanged( Date date )
    {
	Object[] listeners = _listenerList.getListenerList();
	DateChangeEvent dcEvent = null;

	// The EventListenerList array holds class and listener pairs, so the loop steps by 2 from the
	// end, notifying the most recently added listener first. One event object is shared by all
	// listeners.
	for ( int i = listeners.length-2; i >= 0; i -= 2 )
	{
	    if ( listeners[i] == DateChangeListener.class )
	    {
		if ( dcEvent == null )
		    dcEvent = new DateChangeEvent( this, date, null );

		((DateChangeListener)listeners[i+1]).dateChanged( dcEvent );
	    }
	}
    }


    private SybDateChooserPanel _dateChooserPanel;
    private EventListenerList _listenerList = new EventListenerList();
}
