/*
 * Checks three rules independently: the quoting in SybMessageFormat, vetoes of tab changes in
 * SybTabbedPane through change-notification listeners, and the semicolon-separated history string
 * of MRUComboBox. The Swing parts run on the event thread through invokeAndWait.
 */
package com.sybase.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Rules of the shared widgets and texts that the dialogs rely on: {0}-arguments in resource
 * texts, vetoed tab changes and the stored form of recently used entries.
 */
class SybWidgetsTest
{
    @Test
    void apostrophesInResourceTextsAreShownAndOnlyQuotedBracesAreQuotes()
    {
        // A lone apostrophe stays literal and the argument inside it is still substituted, unlike
        // in java.text.MessageFormat.
        assertEquals("l'option 'x' manque", SybMessageFormat.format("l'option '{0}' manque", "x"));
        // Only '{' and '}' act as quotes, and they give literal braces.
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
            // The listener's boolean result decides the change; false keeps the old tab selected.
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
            // ";;" stands for a literal semicolon, and the repeated "c" is kept only once, which
            // leaves "a;b" and "c".
            MRUComboBox box = new MRUComboBox("a;;b;c;c");
            assertEquals(2, box.getItemCount());
            assertEquals("a;b", box.getItemAt(0));

            box.getEditor().setItem(" c ");
            assertEquals("c", box.getStringValue());
            // The trimmed current text moves to the front, and the semicolon in "a;b" is written
            // back as ";;".
            assertEquals("c;a;;b", box.getMRUList());
        });
    }
}
