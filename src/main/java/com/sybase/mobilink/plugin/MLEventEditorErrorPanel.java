package com.sybase.mobilink.plugin;

import com.sun.java.swing.plaf.windows.WindowsScrollBarUI;
import com.sybase.sqlanywhere.util.SQLAnyEditor;
import com.sybase.util.Dbg;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.Document;

/**
 * Panel drawn along the edge of the SQLAnyEditor scrollbar. Shows a status indicator with informational tooltips,
 * and markers for script generation errors. The markers are clickable as links which go directly to the site of the
 * error in the editor.
 */
@SuppressWarnings("serial")
class MLEventEditorErrorPanel extends JPanel implements DocumentListener, PropertyChangeListener,
    MouseListener, MouseMotionListener
{
    /**
     * Milliseconds of quiet after an edit before the error markers are rebuilt; the timer does not
     * repeat, so a burst of edits causes one rebuild.
     */
    private static final int TIMER_DELAY = 250;
    private static final int ERROR_INDICATOR_HEIGHT = 3;
    private static final int INDICATOR_HORZ_PAD = 2;

    /** The event editor panel */
    private MLEventEditor _eventEditor;

    /** The sql text editor */
    private SQLAnyEditor _editor;

    /** The line header panel */
    private MLEventEditorLineHeader _lineHeader;

    /** Timer that controls how often error indicators are recalculated */
    private Timer _timer;

    /** A list of error indicators */
    private ArrayList<ErrorInfo> _errorInfos = new ArrayList<ErrorInfo>();

    /** Height and width of error indicator area */
    private int _indicatorWidth = -1;

    /**
     * Pixels above the track where the scrollbar's up arrow sits; markers are offset by this so
     * they line up with the track.
     */
    private int _extentOffset;
    /**
     * Height of the scrollbar track between the arrows, onto which line positions are scaled.
     */
    private int _subExtentHeight;

    MLEventEditorErrorPanel(MLEventEditor eventEditor) {
        super();

        _eventEditor = eventEditor;
        _editor = _eventEditor.getEditor();
        _lineHeader = _eventEditor.getLineHeader();

        _timer = new Timer(TIMER_DELAY, new ActionListener() {
            public void actionPerformed(final ActionEvent e) {
                _updateErrors();
            }
        });
        _timer.setRepeats(false);

        setOpaque(false);

        // Install listeners
        _installDocumentListener(null, _editor.getDocument());
        // Follows document replacement on the editor so the document listener moves to the new
        // document.
        _editor.addPropertyChangeListener("document", this);
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     * Frees up resources allocated during construction.
     */
    void destroy() {
        // Remove listeners
        if (_editor != null) {
            _editor.removePropertyChangeListener("document", this);
            _installDocumentListener(_editor.getDocument(), null);
        }

        removeMouseListener(this);
        removeMouseMotionListener(this);

        if (_timer != null && _timer.isRunning()) {
            _timer.stop();
        }

        _eventEditor = null;
        _editor = null;
        _lineHeader = null;
        _timer = null;
        _errorInfos = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getMinimumSize() {
        JScrollBar sb = _editor.getScrollPane().getVerticalScrollBar();
        Dimension dim = super.getMinimumSize();
        dim.width = sb.getMinimumSize().width;
        return dim;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Dimension getPreferredSize() {
        if (_editor == null) {
            return new Dimension(0, 0);
        }

        JScrollBar sb = _editor.getScrollPane().getVerticalScrollBar();
        Dimension dim = super.getPreferredSize();
        dim.width = sb.getPreferredSize().width;
        return dim;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void paintComponent(Graphics g) {
        int lineCount = _lineHeader.getLineCount();

        // Extents are recomputed on every paint because the scrollbar's visible amount changes
        // with resizing.
        _updateExtents();

        g.setColor(Color.BLACK);
        // Status square in the top corner: black border, then green for no errors or red for
        // errors.
        g.fillRect(INDICATOR_HORZ_PAD, 0, _indicatorWidth, _indicatorWidth);

        Color color;
        int size = _errorInfos.size();
        if (size == 0) {
            color = Color.GREEN;
        } else {
            color = Color.RED;
        }
        g.setColor(color);
        g.fillRect(INDICATOR_HORZ_PAD + 1, 1, _indicatorWidth - INDICATOR_HORZ_PAD, _indicatorWidth
                - INDICATOR_HORZ_PAD);

        int py;
        int lineNumber;

        Iterator<ErrorInfo> it = _errorInfos.iterator();
        while (it.hasNext()) {
            ErrorInfo ei = it.next();
            int offset = ei.error.getOffset();
            lineNumber = _lineHeader.getLineAtOffset(offset);

            // Errors whose offset maps to no line get no marker, and keep their old py.
            if (lineNumber == -1) {
                continue;
            }

            // get y pixel location
            double pos = (double) lineNumber / lineCount * _subExtentHeight;
            py = (int) Math.round(pos) + _extentOffset;

            // Stored so that clicks and tooltips can hit-test against the last painted position.
            ei.py = py;

            g.setColor(Color.RED);
            g.fill3DRect(INDICATOR_HORZ_PAD, py - (ERROR_INDICATOR_HEIGHT / 2),
                    _indicatorWidth, ERROR_INDICATOR_HEIGHT, true);
        }
    }

    /**
     * Common handler for {@link DocumentListener} events, called from each of the
     * <code>*Update</code> methods.
     *
     * @param e
     *        The {@link DocumentEvent} to handle.
     */
    private void _handleDocumentEvent(DocumentEvent e) {
        // If the event came from the editor's document and the timer is
        // not already running, start the timer
        if (e.getDocument() == _editor.getDocument() && _timer != null && !_timer.isRunning()) {
            _timer.start();
        }
    }

    /**
     * {@inheritDoc}
     */
    public void changedUpdate(DocumentEvent e) { // NO_UCD
        _handleDocumentEvent(e);
    }

    /**
     * {@inheritDoc}
     */
    public void insertUpdate(DocumentEvent e) {
        _handleDocumentEvent(e);
    }

    /**
     * {@inheritDoc}
     */
    public void removeUpdate(DocumentEvent e) {
        _handleDocumentEvent(e);
    }

    // PropertyChangeListener //////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public void propertyChange(PropertyChangeEvent pce) {
        if (pce.getSource() == _editor) {
            _installDocumentListener(pce.getOldValue(), pce.getNewValue());
        }
    }

    // MouseListener ///////////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public void mouseClicked(MouseEvent me) {
        if (me.getSource() == this) {
            Point p = me.getPoint();
            _goToOffset(p.y);
        }
    }

    public void mousePressed(MouseEvent me) { // NO_UCD
    }

    public void mouseReleased(MouseEvent me) { // NO_UCD
    }

    public void mouseEntered(MouseEvent me) { // NO_UCD
    }

    public void mouseExited(MouseEvent me) { // NO_UCD
    }

    // MouseMotionListener /////////////////////////////////////////////////////

    /**
     * {@inheritDoc}
     */
    public void mouseMoved(MouseEvent me) {
        if (me.getSource() == this) {
            Point p = me.getPoint();
            _setToolTip(p.y);
        }
    }

    public void mouseDragged(MouseEvent e) { // NO_UCD
    }

    // Internal use ////////////////////////////////////////////////////////////

    /**
     * Moves this panel's document listener from the old document to the new one.
     *
     * @param oldDoc
     *        The old document. Can be <code>null</code>.
     * @param newDoc
     *        The new document. Can be <code>null</code>.
     */
    private void _installDocumentListener(Object oldDoc, Object newDoc) {
        if (oldDoc instanceof Document) {
            Document doc = (Document) oldDoc;
            doc.removeDocumentListener(this);
        }

        if (newDoc instanceof Document) {
            Document doc = (Document) newDoc;
            doc.addDocumentListener(this);
        }
    }

    /**
     * Rebuild the error indicators from the errors in {@link #_eventEditor}.
     */
    private void _updateErrors() {
        // Positions start at -1 and are set by the next paint; until then, hits are tested against
        // -1.
        _errorInfos.clear();

        MLEventEditorError[] errors = _eventEditor.getErrors();

        for (int i = 0; i < errors.length; i++) {
            _errorInfos.add(new ErrorInfo(-1, errors[i]));
        }

        repaint();
    }

    private void _updateExtents() {

        JScrollBar vsb = _editor.getScrollPane().getVerticalScrollBar();

        // Width and arrow offset are measured once, on the first paint, and then kept; later width
        // changes are not picked up.
        if (_indicatorWidth == -1) {
            _indicatorWidth = getWidth() - (INDICATOR_HORZ_PAD * 2);

            // On the Windows look and feel the arrow button is taken as square, so its height
            // equals the scrollbar width; other looks use the default arrow button height.
            if (vsb.getUI() instanceof WindowsScrollBarUI) {
                _extentOffset = vsb.getWidth();
            } else {
                BasicArrowButton but = new BasicArrowButton(BasicArrowButton.NORTH);
                _extentOffset = but.getPreferredSize().height;
            }
        }

        // Visible amount is in the scrollbar's model units, and is used here directly as the pixel
        // height of the track.
        _subExtentHeight = vsb.getVisibleAmount() - (_extentOffset * 2);
    }

    /**
     * Returns the first indicator within one pixel of y, matching the three pixel marker height;
     * returns null if none is that close.
     */
    private ErrorInfo _findErrorNearPoint(int y) {
        int size = _errorInfos.size();
        int distance;
        ErrorInfo ei;

        for (int i = 0; i < size; i++) {
            ei = _errorInfos.get(i);
            distance = Math.abs(ei.py - y);

            if (distance <= 1) {
                return ei;
            }
        }

        return null;
    }

    /**
     * Scroll caret and text area to the specified error if applicable.
     */
    private void _goToOffset(int y) {
        ErrorInfo errorInfo = _findErrorNearPoint(y);

        if (errorInfo != null) {
            _editor.setCaretPosition(errorInfo.error.getOffset());
            _editor.requestFocusInWindow();
        }
    }

    /**
     * Set the tooltip based on if the mouse is near an error indicator or not.
     */
    private void _setToolTip(int y) {
        // The band at the top as tall as the status square shows the overall tooltip; everything
        // below it is tested for markers.
        if (y < (getWidth() - (INDICATOR_HORZ_PAD * 2))) {
            if (_errorInfos.size() == 0) {
                String text = Support.getString("EVENTEDIT_TTIP_NO_SCRIPT_GENERATION_ERRORS_FOUND");
                setToolTipText(text);
            } else {
                String text = Support.getString("EVENTEDIT_TTIP_SCRIPT_GENERATION_ERRORS_FOUND");
                setToolTipText(text);
            }
        } else {
            ErrorInfo errorInfo = _findErrorNearPoint(y);

            if (errorInfo != null) {
                String text = errorInfo.error.getMessage();

                // Make html copy of message with html paragraph breaks
                text = "<html><body style=\"margin:4pt\"><p>"
                    + text.replaceAll("\n", "</p><p>") + "</p></body></html>";
                setToolTipText(text);
            } else {
                setToolTipText(null);
            }
        }
    }

    /*****************************************************
     ******************** Inner Classes ******************
     *****************************************************/

    /**
     * Inner class used to represent a script generation error.
     */
    private static class ErrorInfo {
        /**
         * py is -1 until the indicator has been painted.
         */
        ErrorInfo(int py, MLEventEditorError error) {
            this.py = py;
            this.error = error;
        }

        /** y pixel value on the y axis rounded to the nearest whole number. */
        int py;

        /** Event generation error */
        MLEventEditorError error;
    }

    /**
     * Returns whether debugging is enabled for this class.
     */
    private boolean _isDebuggingEnabled() {
        return Dbg.isMessageTypeEnabled(MLEventEditorErrorPanel.class.getName());
    }

}
