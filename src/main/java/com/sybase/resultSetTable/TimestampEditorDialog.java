package com.sybase.resultSetTable;

import com.sybase.datechooser.SybDateChooserPanel;
import com.sybase.util.SybButton;
import com.sybase.util.SybLabel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * A small window for picking a timestamp: a calendar for the date and a field for the time. It
 * hides itself when OK or Cancel is pressed; getValue then gives the timestamp, or null after
 * Cancel.
 */
public final class TimestampEditorDialog extends JDialog implements ActionListener {

    private final SybDateChooserPanel _date = new SybDateChooserPanel();
    private final JSpinner _time = new JSpinner(new SpinnerDateModel());
    private final SybButton _ok;
    private final SybButton _cancel;
    private Date _value;

    private TimestampEditorDialog(Window owner, Date date) {
        super(owner, ModalityType.MODELESS);
        ResultSetTableResourcesBase bundle = ResultSetTableResourcesBase.getBundle();
        setTitle(bundle.get("TimestampEditorTimestamp").replace("&", ""));
        Date initial = date != null ? date : new Date();
        _date.setSelectedDate(initial);
        _time.setEditor(new JSpinner.DateEditor(_time, "HH:mm:ss"));
        _time.setValue(initial);
        JPanel time = new JPanel(new FlowLayout(FlowLayout.LEFT));
        SybLabel label = new SybLabel(bundle.get("TimestampEditorTime"));
        label.setLabelFor(_time);
        time.add(label);
        time.add(_time);
        _ok = new SybButton(bundle.get("OK"));
        _cancel = new SybButton(bundle.get("CancelButton"));
        _ok.addActionListener(this);
        _cancel.addActionListener(this);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(_ok);
        buttons.add(_cancel);
        JPanel south = new JPanel(new BorderLayout());
        south.add(time, BorderLayout.NORTH);
        south.add(buttons, BorderLayout.SOUTH);
        getContentPane().add(_date, BorderLayout.CENTER);
        getContentPane().add(south, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(_ok);
        pack();
    }

    /** Shows the window at a screen point, starting at the given timestamp (now if null). */
    public static TimestampEditorDialog create(Window owner, Point location, Date date) {
        TimestampEditorDialog dialog = new TimestampEditorDialog(owner, date);
        dialog.setLocation(location);
        dialog.setVisible(true);
        return dialog;
    }

    /** The chosen timestamp, or null if none was chosen. */
    public Date getValue() {
        return _value;
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == _ok) {
            Calendar day = Calendar.getInstance();
            day.setTime(_date.getSelectedDate());
            Calendar time = Calendar.getInstance();
            time.setTime((Date) _time.getValue());
            day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, time.get(Calendar.SECOND));
            day.set(Calendar.MILLISECOND, 0);
            _value = day.getTime();
        } else {
            _value = null;
        }
        setVisible(false);
        _date.destroy();
        // Disposed later: disposing at once drops the pending hidden event that callers wait for.
        SwingUtilities.invokeLater(this::dispose);
    }
}
