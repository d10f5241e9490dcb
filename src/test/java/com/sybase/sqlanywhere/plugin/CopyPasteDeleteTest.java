/*
 * Tests copying, pasting, cutting and deleting services in the viewer that PluginFixture starts
 * once for the whole class, working on the shared services folder. Each test creates its services
 * through folder.getServices() and refreshes the folder on the event thread so that the items
 * exist. It then finds items by display name and drives them through viewer commands, item
 * commands and confirmation dialogs answered by their buttons. The two tests use different service
 * names because both run against the same viewer and service set.
 */
package com.sybase.sqlanywhere.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.viewer.TransferableSCItem;
import com.sybase.central.viewer.ViewerFixture;
import com.sybase.sqlanywhere.util.Service;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Copy, paste, cut and delete of services through SQLAnyBaseItem and the services folder. */
class CopyPasteDeleteTest extends PluginFixture {

    /**
     * Wraps the named service's item in a one-element enumeration of TransferableSCItem, which is
     * the clipboard form that addPasteToMask and cutItems take.
     */
    private static Enumeration copied(String name) {
        return Collections.enumeration(List.of(new TransferableSCItem((ServiceBO) folder.findItem(name))));
    }

    @Test
    void pasteCopiesAndDeleteAsksFirst() throws Exception {
        // The original gets a startup type and a dependency so the asserts on the copy can show
        // that both were carried over.
        Service original = folder.getServices().create("Original", "Original", 3, Service.STARTUP_AUTOMATIC, "x", "-y");
        original.setDependencies(new String[] { "Base" });
        // The refresh, the selection and the commands run on the event thread, and the block
        // returns null because onEdt takes a block that yields a value.
        ViewerFixture.onEdt(() -> {
            folder.refresh();
            // the viewer's Copy and Paste on the service selected in the Services tab; pasting
            // twice gives a numbered second copy
            PluginFixture.provider().getProviderBO().select();
            // The provider is selected first so that its details tabs exist, and the test requires
            // that the Services tab is selected by name.
            assertTrue(SQLAnySupport.getViewerSupport().notifyAndSetSelectedDetailsTabByName("Services"));
            ((ServiceBO) folder.findItem("Original")).select(SQLAnyBaseItem.LIST);
            PluginFixture.viewerCommand(102);
            PluginFixture.viewerCommand(103);
            PluginFixture.viewerCommand(103);
            // The first paste takes the original's name with the Copy of prefix, and the second
            // paste collides with it and gets a 2 appended.
            ServiceBO copy = (ServiceBO) folder.findItem("Copy of Original");
            assertNotNull(copy);
            assertEquals(Service.STARTUP_AUTOMATIC, copy.getService().getStartupType());
            assertEquals("Base", copy.getService().getDependencies()[0]);
            assertNotNull(folder.findItem("Copy of Original2"));
            return null;
        });

        // withDialog runs the first block and passes the dialog it opens to the second; answering
        // No must leave the copy in the folder.
        ViewerFixture.withDialog(() -> {
            ServiceBO copy = (ServiceBO) folder.findItem("Copy of Original");
            // The copy is passed as its own selection, a one-element enumeration with a count of
            // 1.
            copy.onCommand(PluginFixture.frame(), 106, Collections.enumeration(List.of(copy)), 1);
        }, d -> PluginFixture.button(d.getContentPane(), "No").doClick());
        assertNotNull(folder.findItem("Copy of Original"));

        // The same command answered with Yes removes the item from the folder.
        ViewerFixture.withDialog(() -> {
            ServiceBO copy = (ServiceBO) folder.findItem("Copy of Original");
            copy.onCommand(PluginFixture.frame(), 106, Collections.enumeration(List.of(copy)), 1);
        }, d -> PluginFixture.button(d.getContentPane(), "Yes").doClick());
        assertNull(folder.findItem("Copy of Original"));

        // cutItems takes the clipboard form from copied and a message key for its confirmation,
        // and answering Yes removes the item.
        ViewerFixture.withDialog(() -> {
            ServiceBO copy = (ServiceBO) folder.findItem("Copy of Original2");
            copy.cutItems(PluginFixture.frame(), copied("Copy of Original2"), "DELETE_OBJECTS_DLG_QUES_CONFIRM_CUT");
        }, d -> PluginFixture.button(d.getContentPane(), "Yes").doClick());
        assertNull(folder.findItem("Copy of Original2"));
        // A fresh open() of the service set is scanned as well, so neither copy may survive in the
        // services themselves, not just in the folder's items.
        for (Object service : Collections.list(folder.getServices().open())) {
            assertFalse(((Service) service).getName().startsWith("Copy of Original"));
        }
    }

    @Test
    void pasteIsOfferedOnlyForCopiedServices() throws Exception {
        folder.getServices().create("Offered", "Offered", 3, Service.STARTUP_MANUAL, "", "");
        ViewerFixture.onEdt(() -> {
            folder.refresh();
            String[] names = SQLAnyProvider.ProviderBO.PASTABLE_FLAVOR_NAMES;
            // With the plug-in's pastable flavor names, the folder adds 0x10 to an empty mask;
            // with a foreign flavor list or an empty enumeration, the mask stays 0.
            assertEquals(0x10, folder.addPasteToMask(0, copied("Offered"), names));
            assertEquals(0, folder.addPasteToMask(0, copied("Offered"), new String[] { "other.Item" }));
            assertEquals(0, folder.addPasteToMask(0, Collections.emptyEnumeration(), names));
            ServiceBO item = (ServiceBO) folder.findItem("Offered");
            // The service item adds 0x210 for the same input.
            assertEquals(0x210, item.addPasteAndPasteShortcutToMask(0, copied("Offered"), names));
            return null;
        });
    }
}
