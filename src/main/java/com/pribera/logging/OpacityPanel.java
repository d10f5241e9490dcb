package com.pribera.logging;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.Timer;

/**
 *  The OpacityPanel class is used to create a panel that can
 *  be added to the layered pane of a parent component for
 *  the sole purpose of fading out a small area of GUI.
 *  It makes use of a Swing timer to gradually decrease its
 *  opacity until it is totally clear, and then completely
 *  removes itself from its parent.
 */
@SuppressWarnings("serial")
class OpacityPanel extends JPanel implements ActionListener
{
    /** 
     *  This static field is the value of the opacity panel speed level
     *  indicator for high speed opacity panels.
     */
    static final int FAST = 15;
    
    /** 
     *  This static field is the value of the opacity panel speed level
     *  indicator for normal speed opacity panels.
     */    
    static final int NORMAL = 40;
    
    
    // Default class constructor for normal speed opacity panel
    OpacityPanel() { this(NORMAL, null); }
    
    /** 
     *  This function serves as the class constructor for opacity panels of
     *  various speeds and sizes.
     *  
     *  @param rateMillis          The speed at which the opacity panel
     *                             will fade.
     *  @param bounds              The bounds of the opacity panel.
     */    
    OpacityPanel(int rateMillis, Rectangle bounds)
    {
        // The timer fires every rateMillis milliseconds; FAST gives a quicker fade than NORMAL.
        _timer = new Timer(rateMillis, this);
        _timer.setRepeats(true);
        _timer.start();
        setBackground(Color.white);
        _opacity = 1.0f;
        if (bounds != null) setBounds(bounds);
    }         
    
    /** 
     *  This function executes whenever the timer for the opacity
     *  panel expires and results in the panel being made slightly
     *  more transparent for visual continuity.
     *  
     *  @param ev           The action event.
     */     
    public void actionPerformed(ActionEvent ev) 
    {
        // Stepping down 0.06 from 1.0 takes 17 ticks to reach zero; at NORMAL's 40 ms that is
        // about 0.68 seconds.
        _opacity -= .06f;
        if(_opacity <= 0.0f){ 
          _timer.stop();
          // Stopping before removal keeps later ticks from reaching a panel that has no root pane.
          _timer = null;
          setVisible(false);
          // Assumes the panel was added to the root pane's layered pane; otherwise getRootPane may
          // return null.
          getRootPane().getLayeredPane().remove(this);
        } else { 
          repaint();
          // The parent is repainted too so the area beneath shows through as opacity falls.
          getParent().repaint();
        }
    }    
    
    /** 
     *  This function serves as the code to paint this opacity
     *  panel component.
     *  
     *  @param graphics          The graphics context.
     */     
    public void paintComponent(final Graphics graphics) 
    {
        Graphics2D g2d = (Graphics2D) graphics;
        // SRC_OVER with the current opacity blends the white fill over what is already painted,
        // giving the fade.
        g2d.setComposite(AlphaComposite.getInstance
                                  (AlphaComposite.SRC_OVER, _opacity));
        graphics.setColor(getBackground());
        graphics.fillRect(0, 0, getWidth(), getHeight());
    }
    
    private Timer _timer;
    private float _opacity;
}
