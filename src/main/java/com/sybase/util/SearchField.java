package com.sybase.util;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Search text field with a clear button. Typing fires an ActionEvent to the listeners once the
 * user pauses (getInitialKeyDelay() after the first key of a burst, getKeyDelay() after each
 * further key); Enter fires at once and Escape clears the field.
 */
public class SearchField extends JPanel
        implements ActionListener, DocumentListener, KeyListener, MouseListener
{
    protected JTextField _textField;
    private JButton _clearButton;
    private boolean _floatingCloseButton;
    /**
     * Created on the first change of the text and null until then. It does not repeat, so each
     * pause fires once.
     */
    private Timer _timer;
    /**
     * Set while the listeners run, so a listener that calls reset() or sends Enter does not start
     * a nested round.
     */
    private boolean _firing;

    public SearchField()
    {
        this(false);
    }

    /**
     * @param floatingCloseButton true: the clear button shows only while there is text; false:
     *        it is always there and enabled while there is text
     */
    public SearchField(boolean floatingCloseButton)
    {
        super(new BorderLayout());
        _floatingCloseButton = floatingCloseButton;
        _textField = new JTextField(15);
        _textField.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        // The document listener covers typing, pasting and setText alike, so each of these starts
        // the delay.
        _textField.getDocument().addDocumentListener(this);
        _textField.addKeyListener(this);
        _textField.addMouseListener(this);

        _clearButton = new JButton(new ClearIcon());
        _clearButton.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
        _clearButton.setContentAreaFilled(false);
        _clearButton.setFocusable(false);
        _clearButton.setCursor(Cursor.getDefaultCursor());
        _clearButton.addActionListener(this);

        // The panel takes the text field's border and background, and the field gets an empty
        // border, so the field and the button look like one field.
        setBorder(UIManager.getBorder("TextField.border"));
        setBackground(_textField.getBackground());
        add(_textField, BorderLayout.CENTER);
        add(_clearButton, BorderLayout.LINE_END);
        // Sets the button for the starting empty text, because no document event has run yet.
        updateClearButton();
    }

    /**
     * @return true when the field holds no text
     */
    public boolean isEmpty()
    {
        return _textField.getDocument().getLength() == 0;
    }

    public String getText()
    {
        return _textField.getText();
    }

    /**
     * Sets the text and moves the focus to the field; the listeners are told after the delay.
     */
    public void setText(String text)
    {
        setTextWithoutFocus(text);
        requestFocusInWindow();
    }

    public void setTextWithoutFocus(String text)
    {
        _textField.setText(text);
        _textField.setCaretPosition(_textField.getDocument().getLength());
    }

    /**
     * Clears the field and tells the listeners at once.
     */
    public void reset()
    {
        // This clears the text and the document event restarts the timer, but fireActionPerformed
        // stops it again. The listeners hear the clear only once.
        _textField.setText("");
        fireActionPerformed();
    }

    public void addActionListener(ActionListener l)
    {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l)
    {
        listenerList.remove(ActionListener.class, l);
    }

    @Override
    public boolean requestFocusInWindow()
    {
        return _textField.requestFocusInWindow();
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        _textField.setEnabled(enabled);
        updateClearButton();
    }

    /**
     * @return the delay in ms after the first key of a burst
     */
    protected int getInitialKeyDelay()
    {
        return 500;
    }

    /**
     * @return the delay in ms after each further key while the delay runs
     */
    protected int getKeyDelay()
    {
        return 300;
    }

    /**
     * Handles the delay timer and the clear button.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if (source == _timer) {
            fireActionPerformed();
        } else if (source == _clearButton) {
            reset();
            requestFocusInWindow();
        }
    }

    private void fireActionPerformed()
    {
        // A pending delayed fire would repeat what Enter or reset() is firing now.
        if (_timer != null)
            _timer.stop();
        // The timer is already stopped, so a change made by a listener during this round is not
        // reported.
        if (_firing)
            return;
        _firing = true;
        try {
            // The action command carries the current text.
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText());
            // getListeners returns an array, so listeners may add or remove themselves while they
            // are told.
            for (ActionListener l : listenerList.getListeners(ActionListener.class))
                l.actionPerformed(e);
        } finally {
            _firing = false;
        }
    }

    /**
     * (Re)starts the delay after a change of the text.
     */
    private void textChanged()
    {
        updateClearButton();
        if (_timer == null) {
            _timer = new Timer(getInitialKeyDelay(), this);
            _timer.setRepeats(false);
            _timer.start();
        } else if (_timer.isRunning()) {
            _timer.setInitialDelay(getKeyDelay());
            _timer.restart();
        } else {
            // The last burst has already fired, so a new burst waits the longer initial delay.
            _timer.setInitialDelay(getInitialKeyDelay());
            _timer.restart();
        }
    }

    private void updateClearButton()
    {
        boolean hasText = !isEmpty();
        if (_floatingCloseButton)
            _clearButton.setVisible(hasText);
        // The button is disabled while the whole field is disabled, even when there is text.
        _clearButton.setEnabled(hasText && isEnabled());
    }

    public void insertUpdate(DocumentEvent e)
    {
        textChanged();
    }

    public void removeUpdate(DocumentEvent e)
    {
        textChanged();
    }

    public void changedUpdate(DocumentEvent e)
    {
    }

    /**
     * Enter tells the listeners at once; Escape clears the field.
     */
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            fireActionPerformed();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && !isEmpty()) {
            reset();
            e.consume();
        }
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * A small cross.
     */
    private static class ClearIcon implements Icon
    {
        public int getIconWidth()
        {
            return 10;
        }

        public int getIconHeight()
        {
            return 10;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // The stroke is set on a copy of the Graphics, so the caller's Graphics keeps its own
            // stroke.
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setColor(c.isEnabled() ? c.getForeground() : UIManager.getColor("Label.disabledForeground"));
            g2.setStroke(new BasicStroke(1.5f));
            // Diagonals from (2,2) to (7,7) inside the 10 by 10 icon.
            g2.drawLine(x + 2, y + 2, x + 7, y + 7);
            g2.drawLine(x + 7, y + 2, x + 2, y + 7);
            g2.dispose();
        }
    }
}
