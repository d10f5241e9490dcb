package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sybase.central.viewer.ViewerFixture;

import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Rules of the shared widgets and texts that the dialogs rely on: {0}-arguments in resource
 * texts, vetoed tab changes, the stored form of recently used entries and the '&' mnemonic
 * marker of drop-down items and option buttons.
 */
class SybWidgetsTest
{
    @Test
    void apostrophesInResourceTextsAreShownAndOnlyQuotedBracesAreQuotes()
    {
        assertEquals("l'option 'x' manque", SybMessageFormat.format("l'option '{0}' manque", "x"));
        assertEquals("name { = | x }", SybMessageFormat.format("name '{' = | {0} '}'", "x"));
    }

    @Test
    void aTabChangeHappensOnlyWhenNoListenerVetoesIt() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            SybTabbedPane pane = new SybTabbedPane();
            pane.addTab("one", new JPanel());
            pane.addTab("two", new JPanel());
            boolean[] allow = { false };
            pane.addChangeNotificationListener(e -> allow[0]);

            pane.setSelectedIndex(1);
            assertEquals(0, pane.getSelectedIndex());
            allow[0] = true;
            pane.setSelectedIndex(1);
            assertEquals(1, pane.getSelectedIndex());
        });
    }

    @Test
    void recentEntriesKeepSemicolonsAndPutTheCurrentTextFirst() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            MRUComboBox box = new MRUComboBox("a;;b;c;c");
            assertEquals(2, box.getItemCount());
            assertEquals("a;b", box.getItemAt(0));

            box.getEditor().setItem(" c ");
            assertEquals("c", box.getStringValue());
            assertEquals("c;a;;b", box.getMRUList());
        });
    }

    @Test
    void dropDownItemsAndOptionButtonsReadTheMnemonicMarker() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            SybDropDownButton button = new SybDropDownButton("&Actions", new Object[] { "&Reset the Remote Database" });
            frame.add(button);
            frame.setSize(400, 300);
            frame.setVisible(true);
            button.showDropDown();
            JMenuItem item = null;
            for (Window w : Window.getWindows())
                for (JMenuItem m : ViewerFixture.find(w, JMenuItem.class))
                    item = m.isShowing() ? m : item;
            assertEquals("Reset the Remote Database", item.getText());
            assertEquals(KeyEvent.VK_R, item.getMnemonic());
            frame.dispose();

            // an option given as text shows without its marker, and is still the pane's value
            SybOptionPane pane = new SybOptionPane("", JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null,
                                                   new Object[] { "&Restore Defaults" });
            pane.setUI(new OptionPaneUI());
            JButton restore = ViewerFixture.find(pane, JButton.class).get(0);
            assertEquals("Restore Defaults", restore.getText());
            assertEquals(KeyEvent.VK_R, restore.getMnemonic());
            restore.doClick();
            assertEquals("&Restore Defaults", pane.getValue());
        });
    }
}
