/*
 * Checks that the customization pages show the preferences the host holds and hand accepted edits
 * back to it. The first test seeds a temporary properties file and builds the results and commands
 * pages on the event thread. It edits one field on each page and accepts them. It then checks both
 * the plugin's values and the keys written to the file. The second test builds the three pages of
 * SACustomizable and flips one query editor option, checking that reject discards the change and
 * accept keeps it.
 */
package com.sybase.saisqlplugin;

import static com.sybase.central.viewer.ViewerFixture.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.customization.CustomizationPage;

import java.awt.Container;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;

/**
 * The results, commands and query editor pages show the preferences the host keeps, and accepting
 * them hands the changes back to the host, which stores them.
 */
class CustomizerTest
{
    @Test
    void pagesReadAndWritePreferencesThroughTheHost() throws Exception
    {
        Path file = Files.createTempFile("isqlprefs", ".properties");
        // Keys in the file carry the "SQLAnywhere." prefix, while the plugin is asked for them by
        // bare name (see below). commitOnExit=0 makes the checkbox start unselected.
        Files.writeString(file, "SQLAnywhere.nulls=<none>\nSQLAnywhere.commitOnExit=0\n");
        ExampleHost host = new ExampleHost(file.toFile());
        new SAISQLPlugin();
        SAISQLPlugin plugin = new SAISQLPlugin();
        host.start(plugin);

        // Pages are built and used on the event thread, and invokeAndWait blocks until they are.
        // The assertions after it therefore see what acceptChanges stored.
        SwingUtilities.invokeAndWait(() -> {
            ResultsCustomizerPage results = new ResultsCustomizerPage(plugin, null);
            JTextField nulls = find(results, JTextField.class).get(0);
            assertEquals("<none>", nulls.getText());
            // The spaces are deliberate: the value read back below is "-", so accepting trims it.
            nulls.setText(" - ");
            results.acceptChanges();

            CommandsCustomizerPage commands = new CommandsCustomizerPage(plugin, null);
            // The label comes from the resource bundle and may hold "&" mnemonic markers, which
            // button() strips before comparing.
            AbstractButton commitOnExit = button(commands, SABundleBase.getBundle().getString("COMMIT_ON_EXIT"));
            assertFalse(commitOnExit.isSelected());
            // One click turns the option from unselected to selected, so "1" is expected
            // afterwards.
            commitOnExit.doClick();
            commands.acceptChanges();
        });

        // getPreferenceValues takes several names and returns their values in the order asked.
        assertEquals(List.of("-", "1"), List.of(plugin.getPreferenceValues(null, "nulls", "commitOnExit")));
        Properties stored = new Properties();
        // Reading the file back shows the host wrote the change to disk, not only into the plugin.
        try (InputStream in = new FileInputStream(file.toFile())) {
            stored.load(in);
        }
        assertEquals("-", stored.getProperty("SQLAnywhere.nulls"));
        assertEquals("1", stored.getProperty("SQLAnywhere.commitOnExit"));
        Files.delete(file);
    }

    @Test
    void theQueryEditorPageKeepsItsSettingsUntilAccepted() throws Exception
    {
        // Reuses the plugin instance if one is already registered, otherwise makes a new one.
        SAISQLPlugin plugin = SAISQLPlugin.getPlugin();
        if (plugin == null) {
            plugin = new SAISQLPlugin();
        }
        // The host is started with no preferences file.
        new ExampleHost(null).start(plugin);
        List<String> titles = new ArrayList<String>();
        // Arrays carry values out of the event-thread lambda, which can capture only effectively
        // final locals.
        boolean[] before = new boolean[2];
        SwingUtilities.invokeAndWait(() -> {
            SACustomizable customizable = new SACustomizable(null);
            // Pages come in the order Results, Execution, Query Editor (asserted below), so index
            // 2 is the query editor page.
            CustomizationPage[] pages = customizable.getCustomizationPages();
            for (CustomizationPage p : pages) {
                titles.add(p.getTitle());
            }
            // The option under test is the second button that find returns on that page.
            AbstractButton quote = find((Container) pages[2].getComponent(), AbstractButton.class).get(1);
            before[0] = quote.isSelected();
            quote.doClick();
            // Rejecting discards the click, so freshly built pages at the next step must show the
            // original state.
            customizable.rejectChanges();
            CustomizationPage again = customizable.getCustomizationPages()[2];
            quote = find((Container) again.getComponent(), AbstractButton.class).get(1);
            assertEquals(before[0], quote.isSelected());
            // This time the click is accepted. Newly built pages then show the flipped value,
            // which before[1] records and the final assertion compares with before[0].
            quote.doClick();
            customizable.acceptChanges();
            quote = find((Container) customizable.getCustomizationPages()[2].getComponent(), AbstractButton.class).get(1);
            before[1] = quote.isSelected();
            quote.doClick();
            customizable.acceptChanges();        // put the stored setting back
        });
        assertEquals(List.of("Results", "Execution", "Query Editor"), titles);
        assertTrue(before[0] != before[1]);
    }

    /**
     * Returns the first button whose text equals the label with every "&" removed. If no button
     * matches, it fails with an AssertionError naming the label.
     */
    static AbstractButton button(Container c, String text)
    {
        for (AbstractButton b : find(c, AbstractButton.class)) {
            if (text.replace("&", "").equals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError(text);
    }
}
