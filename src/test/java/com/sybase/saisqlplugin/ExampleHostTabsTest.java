package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.asa.logon.ASAConnect;
import com.sybase.asa.planview.AccessPlanViewer;


import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;

/**
 * The example host's connection, plan and locks tabs on a database that only the bridge stand-in
 * has ever opened: the server functions they call come from the stand-in.
 */
class ExampleHostTabsTest
{
    @Test
    void connectionPlanAndLocksTabsWorkThroughThePlainStandIn() throws Exception
    {
        System.setProperty("welredex.jdbcodbc.h2", "mem:");
        ASAConnect.disableDBLIBLoading();
        SAISQLPlugin plugin = new SAISQLPlugin();
        TestServer.ScriptedHost host = new TestServer.ScriptedHost();
        host.start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_plain");
        String[] props = new String[1];
        String[] locks = new String[1];
        int[] queries = new int[1];
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = host.open(plugin, c);
            for (JTextArea t : CustomizerTest.find(frame.getContentPane(), JTextArea.class)) {
                if (t.getText().startsWith("Version:")) {
                    props[0] = t.getText();
                }
            }
            locks[0] = CustomizerTest.find(frame.getContentPane(), JEditorPane.class).get(0).getText();
            CustomizerTest.button(frame.getContentPane(), "Show plan").doClick();
            AccessPlanViewer viewer = CustomizerTest.find(frame.getContentPane(), AccessPlanViewer.class).get(0);
            queries[0] = viewer.getPlan() == null ? 0 : viewer.getPlan().getQueryCount();
            frame.dispose();
        });
        // The properties query runs; the tab then stops at the connection string, which the
        // plug-in hands to the native client library this host does not load.
        assertFalse(props[0].contains("ISQLPluginException"), props[0]);
        assertTrue(locks[0].contains("You are not locking any tables."), locks[0]);
        assertEquals(1, queries[0]);            // the plan of the host's sample query is shown
    }
}
