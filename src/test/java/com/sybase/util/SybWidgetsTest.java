package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Rules of the shared widgets and texts that the dialogs rely on: '&' mnemonic markers and
 * {0}-arguments in resource texts, vetoed tab changes and the stored form of recently used entries.
 */
class SybWidgetsTest
{
    @Test
    void mnemonicMarkersAreTakenOutOfTheText() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            SybButton button = new SybButton("Save &As...");
            assertEquals("Save As...", button.getText());
            assertEquals(KeyEvent.VK_A, button.getMnemonic());
            assertEquals(5, button.getDisplayedMnemonicIndex());

            SybLabel label = new SybLabel("R&&D & &Test");
            assertEquals("R&D & Test", label.getText());
            assertEquals('T', label.getDisplayedMnemonic());
            assertEquals(6, label.getDisplayedMnemonicIndex());

            // HTML keeps its entities
            assertEquals("<html>a&amp;b</html>", new SybLabel("<html>a&amp;b</html>").getText());
        });
    }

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
}
