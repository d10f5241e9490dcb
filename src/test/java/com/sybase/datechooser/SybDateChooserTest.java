/*
 * Opens a date chooser dialog for a text field, set to 10 March 2024, and records each date
 * reported to its date-change listener. Clicking a day label reports that day once and hides the
 * chooser. Arrow and page keys move the choice without reporting it until the selectDay action
 * runs. Each test builds its frame on the event thread and disposes of it afterwards.
 */
package com.sybase.datechooser;

import static org.junit.jupiter.api.Assertions.*;

import com.sybase.central.viewer.ViewerFixture;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SybDateChooserTest {

    private JFrame _frame;
    private SybDateChooser _chooser;
    /**
     * Dates are collected in the order they are reported, so an empty list means no report.
     */
    private final List<Date> _picked = new ArrayList<>();

    private static Date date(int year, int month, int day) {
        // The month is a zero-based Calendar constant, and the time is midnight local.
        return new GregorianCalendar(year, month, day).getTime();
    }

    @BeforeEach
    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTextField invoker = new JTextField(10);
            _frame = new JFrame();
            _frame.add(invoker);
            _frame.pack();
            _frame.setVisible(true);
            _chooser = SybDateChooser.getDialog(invoker, null, date(2024, Calendar.MARCH, 10));
            _chooser.addDateChangeListener(dce -> _picked.add(dce.getDate()));
            _chooser.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> _frame.dispose());
    }

    @Test
    void clickingADayReturnsItAndClosesTheChooser() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // The label reading "21" is found and clicked once at (2, 2) with button 1.
            JLabel day = ViewerFixture.find(_chooser.getContentPane(), JLabel.class).stream().filter(l -> "21".equals(l.getText())).findFirst().get();
            day.dispatchEvent(new MouseEvent(day, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(List.of(date(2024, Calendar.MARCH, 21)), _picked);
        assertEquals(date(2024, Calendar.MARCH, 21), _chooser.getSelectedDate());
        assertFalse(_chooser.isVisible());
    }

    @Test
    void keysMoveTheChoiceWithoutReportingItUntilEnter() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            SybDateChooserPanel panel = ViewerFixture.find(_chooser.getContentPane(), SybDateChooserPanel.class).get(0);
            // Trace from 10 March: Down moves a week to 17 March, Page Down a month to 17 April,
            // and Left a day to 16 April.
            for (int key : new int[] {KeyEvent.VK_DOWN, KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_LEFT}) {
                panel.dispatchEvent(new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertTrue(_picked.isEmpty());
        assertEquals(date(2024, Calendar.APRIL, 16), _chooser.getSelectedDate());

        // The root pane's selectDay action is run directly, and it reports the current choice, 16
        // April.
        SwingUtilities.invokeAndWait(() -> _chooser.getRootPane().getActionMap().get("selectDay")
            .actionPerformed(new ActionEvent(_chooser, ActionEvent.ACTION_PERFORMED, "selectDay")));
        assertEquals(List.of(date(2024, Calendar.APRIL, 16)), _picked);
    }
}
