/*
 * Sends SQLExceptions straight to the driver message handler, whose error code picks the route.
 * Codes 128 and 129 are passed to the host as an asynchronous message or a prompt, and the handler
 * returns null. A server message is handed back to the driver unchanged. The scripted host records
 * what arrives. The second test answers the file-transfer callback's prompts from host.answer and
 * checks which choices are remembered.
 */
package com.sybase.saisqlplugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.sql.SQLException;
import java.util.List;

import org.junit.jupiter.api.Test;

import sybase.isql.ExampleHost;

/**
 * Messages of the bridge driver reach the host's message list or prompt, and a client file
 * transfer is allowed or refused by preference or by asking the user.
 */
class DriverMessagesTest
{
    @Test
    void bridgeMessagesGoToTheHostAndServerMessagesBackToTheDriver() throws Exception
    {
        // Only the database is needed, so the admin connection is closed at once.
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive.
        TestServer.createDatabase("isql_messages").close();
        SAISQLPlugin plugin = new SAISQLPlugin();
        TestServer.ScriptedHost host = new TestServer.ScriptedHost();
        host.start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_messages");
        WelreDexDriverMessageHandler handler = new WelreDexDriverMessageHandler(plugin, c);

        // Codes 128 and 129 are recorded by the host with "MESSAGE:" and "PROMPT:" prefixes, as
        // the list below shows.
        assertNull(handler.messageHandler(new SQLException("Connected to server", null, 128)));
        assertNull(handler.messageHandler(new SQLException("Server is going down", null, 129)));
        SQLException serverMessage = new SQLException("Row not found", "02000", 100);
        // Code 100 with a SQL state is returned as the same object and nothing reaches the host.
        assertSame(serverMessage, handler.messageHandler(serverMessage));
        assertEquals(List.of("MESSAGE:Connected to server", "PROMPT:Server is going down"), host.messages);

        plugin.setStringPreference("messages", "2");     // viewer output off
        assertNull(handler.messageHandler(new SQLException("Progress 50%", null, 132)));
        // Code 132 was dropped, so the list still holds only the two earlier entries.
        assertEquals(2, host.messages.size());
        // Sets the preference back to its default.
        plugin.setStringPreference("messages", Preference.ISQL_MESSAGES_DEFAULT);
        plugin.disconnect(c);
    }

    @Test
    void fileTransfersAreAskedForUntilTheUserAnswersForAll() throws Exception
    {
        TestServer.createDatabase("isql_transfer").close();
        SAISQLPlugin plugin = new SAISQLPlugin();
        TestServer.ScriptedHost host = new TestServer.ScriptedHost();
        host.start(plugin);
        ExampleHost.HostConnection c = TestServer.connect(plugin, "isql_transfer");
        WelreDexDriverMessageHandler handler = new WelreDexDriverMessageHandler(plugin, c);

        host.answer = 0;                                   // allow this one
        // Return value 1 allows the transfer and 0 refuses it; the second argument is 0 for a read
        // and 1 for a write.
        assertEquals(1, handler.callback("in.csv", 0));
        host.answer = 2;                                   // allow all reads
        assertEquals(1, handler.callback("in.csv", 0));
        // No prompt for this read: the "all reads" answer is remembered.
        assertEquals(1, handler.callback("other.csv", 0));
        host.answer = 3;                                   // refuse all writes
        assertEquals(0, handler.callback("out.csv", 1));
        assertEquals(0, handler.callback("out2.csv", 1));
        // Three prompts: both in.csv calls and out.csv. other.csv and out2.csv are decided by the
        // remembered answers.
        assertEquals(3, host.prompts.size());
        // The answer is held on this connection as "On", while the global value (null connection)
        // stays "Prompt".
        assertEquals("On", plugin.getStringPreference(c, "allowReadClientFile"));
        assertEquals("Prompt", plugin.getPreferenceValues(null, "allowReadClientFile")[0]);
        plugin.disconnect(c);
    }
}
