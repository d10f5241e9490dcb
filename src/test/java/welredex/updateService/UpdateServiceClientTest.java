/*
 * Runs an HTTP update server on a free local port that answers from a news file in a temporary
 * home folder, and points the update client at it through a system property before any test runs.
 * The check tests rewrite the news file, open the check dialog on the Swing event thread and poll
 * the open dialogs until one shows a known heading. The customizer test flips the
 * maintenance-release setting through its page's button, reads the XML settings file under the
 * temporary home, then puts the setting back. The system properties changed at the start are
 * cleared or restored at the end.
 */
package welredex.updateService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sybase.central.viewer.ViewerFixture;
import com.welredex.updates.UpdateHelper;
import com.welredex.updates.UpdateServer;
import com.sybase.customization.CustomizationPage;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The update check asks the update server (the replacement on this machine) and shows its answer;
 * the customizer page stores the check settings.
 */
class UpdateServiceClientTest
{
    /**
     * _server and _news are shared by all tests; _oldHome keeps user.home so that stopServer can
     * put it back.
     */
    private static HttpServer _server;
    private static Path _news;
    private static Path _home;
    private static String _oldHome;

    @BeforeAll
    static void startServer() throws Exception
    {
        // user.home moves to a new temporary folder, so the settings file written by the
        // customizer test lands there and not in the real home.
        _home = Files.createTempDirectory("updates");
        _oldHome = System.getProperty("user.home");
        System.setProperty("user.home", _home.toString());
        // The news lines in the check test are judged against this installed 17.0.11: a newer
        // maintenance release is expected to count as an update, an equal one is not.
        Files.writeString(_home.resolve("installed.ini"), "[Install]\nVersion=17.0.11\n");
        System.setProperty("sybase.native.executable", _home.toString());
        _news = _home.resolve("news.txt");
        // Port 0 lets the system pick a free port, which is read back from the bound address for
        // the server URL.
        _server = UpdateServer.start(0, _news.toFile());
        System.setProperty(UpdateHelper.SERVER_PROPERTY, "http://localhost:" + _server.getAddress().getPort() + "/");
    }

    @AfterAll
    static void stopServer()
    {
        _server.stop(0);
        System.clearProperty(UpdateHelper.SERVER_PROPERTY);
        System.clearProperty("sybase.native.executable");
        System.setProperty("user.home", _oldHome);
    }

    @Test
    void theCheckShowsWhatTheServerAnswers() throws Exception
    {
        // 17.0.12 is newer than the installed 17.0.11, so updates are expected; the older
        // information line does not change that.
        Files.writeString(_news, "maintenance 17.0.12 Support package\ninformation 17.0.9 Old notice\n");
        assertEquals("Updates Are Available", check());
        Files.writeString(_news, "maintenance 17.0.11 Support package\n");
        assertEquals(UpdateServiceClient.getI18NMessage(UpdateServiceClient.YOU_ARE_UP_TO_DATE_TITLE), check());
    }

    @Test
    void anUnreachableServerIsReportedAsAnError() throws Exception
    {
        String server = System.getProperty(UpdateHelper.SERVER_PROPERTY);
        // A server started and stopped at once leaves a port with nothing listening, so the check
        // cannot connect; the finally block restores the working URL for the other tests.
        HttpServer stopped = UpdateServer.start(0, _news.toFile());
        stopped.stop(0);
        System.setProperty(UpdateHelper.SERVER_PROPERTY, "http://localhost:" + stopped.getAddress().getPort() + "/");
        try {
            assertEquals(UpdateServiceClient.getI18NMessage(UpdateServiceClient.COULD_NOT_CHECK_FOR_UPDATES), check());
        } finally {
            System.setProperty(UpdateHelper.SERVER_PROPERTY, server);
        }
    }

    @Test
    void theCustomizerPageSavesTheSettings() throws Exception
    {
        UpdateServiceClient client = UpdateServiceClient.getInstance();
        boolean before = client.getCheckForMaintenanceRelease();
        SwingUtilities.invokeAndWait(() -> {
            CustomizationPage page = client.getCustomizable().getCustomizationPages()[0];
            page.initialize();
            // The button is looked up by its message text with each & removed, since that is the
            // text the button shows.
            find((Container) page.getComponent(), AbstractButton.class, UpdateServiceClient.getI18NMessage(
                UpdateServiceClient.CUSTOMIZER_MAINTENANCE_RELEASE).replace("&", "")).doClick();
            client.acceptChanges();
        });
        // The click flipped the setting, and acceptChanges wrote it to .sap/.updateservice17 under
        // the temporary home as 1 for on and 0 for off.
        assertEquals(!before, client.getCheckForMaintenanceRelease());
        Properties saved = new Properties();
        try (InputStream in = new FileInputStream(new File(_home.toFile(), ".sap/.updateservice17"))) {
            saved.loadFromXML(in);
        }
        assertEquals(before ? "0" : "1", saved.getProperty("maintenanceRelease"));
        // The setting is put back and saved again, so the shared client and its file are left as
        // they were for the other tests.
        SwingUtilities.invokeAndWait(() -> {
            client.getCustomizable().getCustomizationPages();
            client.setCheckForMaintenanceRelease(before);
            client.acceptChanges();
        });
    }

    /** Runs a check that is shown whatever it finds and returns the result's heading. */
    private static String check() throws Exception
    {
        // The dialog is opened and read on the Swing event thread, hence invokeAndWait here and in
        // each poll.
        SwingUtilities.invokeAndWait(() ->
            UpdateServiceClient.getInstance().showCheckForUpdatesDialog(null, true, true));
        // The answer can appear after the call returns, so the dialogs are polled every 50 ms for
        // up to 10 seconds before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // A one-element array lets the lambda pass the heading out, since it cannot assign a
            // local variable.
            String[] heading = new String[1];
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible()) {
                        String title = UpdateServiceClient.getI18NMessage(UpdateServiceClient.YOU_ARE_UP_TO_DATE_TITLE);
                        String error = UpdateServiceClient.getI18NMessage(UpdateServiceClient.COULD_NOT_CHECK_FOR_UPDATES);
                        for (String t : new String[] { "Updates Are Available", title, error }) {
                            if (find((Container) w, JLabel.class, t) != null) {
                                heading[0] = t;
                                ((JDialog) w).dispose();
                            }
                        }
                    }
                }
            });
            if (heading[0] != null) {
                return heading[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no answer shown");
    }

    private static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        // Only JLabel and AbstractButton types work here, since any other component found is cast
        // to AbstractButton; null is returned when no component has exactly the given text.
        for (T found : ViewerFixture.find(c, type)) {
            if (text.equals(found instanceof JLabel ? ((JLabel) found).getText() : ((AbstractButton) found).getText())) {
                return found;
            }
        }
        return null;
    }
}
