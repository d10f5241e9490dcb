package com.sybase.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Task group: a header with a title and an expand/collapse button over a body. Components added
 * to the panel go into the body. Clicking the header shows or hides the body and fires an
 * ActionEvent; isExpanded() tells the new state.
 */
public class CollapsiblePanel extends JPanel implements ActionListener
{
    private JPanel _header;
    private JLabel _title;
    private JButton _button;
    private JPanel _body;
    private MouseAdapter _headerMouseListener;

    public CollapsiblePanel(String title, String toolTip)
    {
        super(new BorderLayout());
        setOpaque(false);

        _header = UIUtils.createExplorerBarHeader();
        _header.setLayout(new BorderLayout());
        _title = new JLabel(title);
        _title.setForeground(_header.getForeground());
        _title.setFont(_title.getFont().deriveFont(java.awt.Font.BOLD));
        _button = new JButton(UIUtils.getExplorerBarGroupCollapseButton());
        _button.setBorderPainted(false);
        _button.setContentAreaFilled(false);
        _button.setMargin(new java.awt.Insets(0, 0, 0, 0));
        _button.addActionListener(this);
        _header.add(_title, BorderLayout.CENTER);
        _header.add(_button, BorderLayout.LINE_END);
        _header.setToolTipText(toolTip);
        _header.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // A click anywhere in the header toggles, the same as the button.
        _headerMouseListener = new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                toggle();
            }
        };
        _header.addMouseListener(_headerMouseListener);

        _body = UIUtils.createExplorerBarGroup();
        _body.setLayout(new BoxLayout(_body, BoxLayout.Y_AXIS));

        // super.addImpl, because this class's addImpl puts everything into the body; header and
        // body are the panel's only direct children.
        super.addImpl(_header, BorderLayout.NORTH, -1);
        super.addImpl(_body, BorderLayout.CENTER, -1);
    }

    /**
     * Components other than the header and body go into the body, one under the other.
     */
    @Override
    protected void addImpl(Component comp, Object constraints, int index)
    {
        // Left alignment keeps BoxLayout from centering narrower components. Constraints are
        // ignored; index counts within the body.
        if (comp instanceof JComponent)
            ((JComponent) comp).setAlignmentX(Component.LEFT_ALIGNMENT);
        _body.add(comp, index);
    }

    public boolean isExpanded()
    {
        return _body.isVisible();
    }

    /**
     * Shows or hides the body; fires no event.
     */
    public void setExpanded(boolean expanded)
    {
        _body.setVisible(expanded);
        _button.setIcon(expanded ? UIUtils.getExplorerBarGroupCollapseButton()
                : UIUtils.getExplorerBarGroupExpandButton());
        // The body's visibility changes the panel's preferred height, so the layout above must be
        // redone.
        revalidate();
        repaint();
    }

    public void addActionListener(ActionListener l)
    {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l)
    {
        listenerList.remove(ActionListener.class, l);
    }

    /**
     * The expand/collapse button was clicked.
     */
    public void actionPerformed(ActionEvent e)
    {
        toggle();
    }

    private void toggle()
    {
        // Expand or collapse first, so the event command and isExpanded() already give the new
        // state.
        setExpanded(!isExpanded());
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, isExpanded() ? "expand" : "collapse");
        for (ActionListener l : listenerList.getListeners(ActionListener.class))
            l.actionPerformed(e);
    }

    /**
     * Drops the listeners this panel added to its parts.
     */
    public void releaseResources()
    {
        // Listeners added through addActionListener stay registered; only the panel's own hooks on
        // its parts are removed.
        _button.removeActionListener(this);
        _header.removeMouseListener(_headerMouseListener);
    }
}
