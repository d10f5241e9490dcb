package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welredex.errorreporting.ExceptionHandler;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The viewer's start registers for error reports: a fault on its event thread opens the report dialog. */
class ViewerErrorReportTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    @Test
    void aFaultOnTheEventThreadWritesTheReportAndOpensItsDialog() throws Exception {
        // the handler keeps the first application that registers; the tests run in one program
        Field client = ExceptionHandler.class.getDeclaredField("_client");
        client.setAccessible(true);
        client.set(null, null);
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        String title = ScjSession.getString("STR_APP_NAME") + " - Internal Error";

        // a fault that nothing catches
        SwingUtilities.invokeLater(() -> {
            throw new IllegalStateException("fault in a plug-in");
        });
        JDialog dialog = ViewerFixture.waitDialog(title);
        ViewerFixture.onEdt(() -> {
            assertEquals(vm.getViewerFrame(), dialog.getOwner());
            dialog.dispose();
            return null;
        });
        // user.home is still the temporary home set by prepare, so this file is the report of this
        // run.
        File report = new File(System.getProperty("user.home"), ".errorreports-SAP/errors.err.xml.err.xml");
        String xml = Files.readString(report.toPath());
        assertTrue(xml.contains("java.lang.IllegalStateException: fault in a plug-in"), xml);
        assertTrue(xml.contains(ScjSession.getString("STR_APP_NAME")), xml);
    }
}
