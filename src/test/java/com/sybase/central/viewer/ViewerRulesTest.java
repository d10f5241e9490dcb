/*
 * Checks rules beneath the viewer: start options that decide whether the plug-in loads, the
 * repository file's round trip of escaped and encrypted values, the cases connection profile
 * import refuses, and back/forward history. The start helper runs SybaseCentral.main on the event
 * thread with the fixture's first argument plus any extra options, and it returns the running
 * viewer manager. The option and import tests start the full viewer, while the repository and
 * history tests use those classes directly.
 */
package com.sybase.central.viewer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCProfile;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules under the viewer's work: start options, the repository file, profile import and the history. */
class ViewerRulesTest {

    @AfterEach
    void tearDown() throws Exception {
        ViewerFixture.finish();
    }

    private static ViewerManager start(String... extra) throws Exception {
        // The array holds the fixture's first argument and then the extras. For example,
        // start("-safemode=yes") passes {args()[0], "-safemode=yes"}.
        String[] args = new String[extra.length + 1];
        args[0] = ViewerFixture.args()[0];
        System.arraycopy(extra, 0, args, 1, extra.length);
        ViewerFixture.onEdt(() -> {
            SybaseCentral.main(args);
            return null;
        });
        // The manager is read on the event thread after main has returned.
        return ViewerFixture.onEdt(() -> SybaseCentral._program._viewer.getViewerManager());
    }

    @Test
    void safeModeLoadsNoPluginAndLoadProviderOverridesManualStartup() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = start("-safemode=yes");
        // In safe mode the first provider stays unloaded.
        assertFalse(vm.getViewerSupport().getProviders().getProviderEntry(0).isLoaded());
        ViewerFixture.exit();

        // This preferences file is written before the next start. It turns off the startup tips,
        // the welcome dialog and the plug-in's autoload, so a plain start leaves the plug-in
        // unloaded, while -loadprovider=testplugin loads it anyway.
        ViewerFixture.write(new File(ScjSession.getUserFileLocation(), UserPrefRepository.SC_USER_PREF_REP_NAME),
                "UserPrefRepositoryInfo/ShowStartupTips=false\nUserPrefRepositoryInfo/ShowWelcomeTaskDialog=false\n"
                + "ProviderData/testplugin/Autoload=false\n");
        vm = start();
        assertFalse(vm.getViewerSupport().getProviders().getProviderEntry(0).isLoaded());
        ViewerFixture.exit();
        vm = start("-loadprovider=testplugin");
        assertTrue(vm.getViewerSupport().getProviders().getProviderEntry(0).isLoaded());
    }

    @Test
    void repositoryKeepsSpecialCharactersAndEncryptedValuesAcrossSaveAndLoad() throws Exception {
        File file = Files.createTempFile("rep", "").toFile();
        BaseRepository rep = new BaseRepository(false);
        rep.setFileName(file.getPath());
        // The first load reads an empty temporary file, and its result is not checked.
        rep.load(false);
        // The profile name holds '/' and '=', the same characters the path/key=value lines of the
        // repository files use.
        SCProfile profile = new ProfilesKey(rep.openKey("ConnectionProfiles", false), "a/b=c");
        // The value mixes '=', '/', a backslash followed by 'n' and a real newline, and all of
        // them must read back unchanged.
        profile.writeString("text", "x=y/z\\n\nline");
        profile.writeEncryptedString("password", "s3cret");
        rep.save();
        // The saved file must not contain the plain password.
        assertFalse(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("s3cret"));

        BaseRepository again = new BaseRepository(false);
        again.setFileName(file.getPath());
        // A second repository reads the same file, so the values below come from disk, not from
        // memory.
        assertTrue(again.load(false));
        SCProfile read = new ProfilesKey(again.openKey("ConnectionProfiles", true), "a/b=c");
        assertEquals("x=y/z\\n\nline", read.readString("text"));
        assertEquals("s3cret", read.readEncryptedString("password"));
    }

    @Test
    void importRefusesExistingNamesAndFilesWithoutProfiles() throws Exception {
        ViewerFixture.prepare(true);
        ViewerManager vm = ViewerFixture.start();
        ScjSession session = vm.getSession();
        SCProfile data = vm.getViewerSupport().createConnectionProfile(TestPlugin.last, "db1", "P1", false, false);
        data.writeString("host", "h1");
        File cpr = new File(ViewerFixture.dir, "p.cpr");
        try (java.io.PrintWriter w = new java.io.PrintWriter(cpr, "UTF-8")) {
            // writeKey writes P1's key under the ConnectionProfiles/ prefix, which gives a .cpr
            // file like an export.
            session.getConnectionProfilesKey().getConnectionProfileByName("P1").getKey().writeKey("ConnectionProfiles/", w);
        }
        ImportConnectionProfileDlg dlg = ViewerFixture.onEdt(() -> new ImportConnectionProfileDlg(
                vm.getViewerSupport().getDialogSupport(vm.getViewerFrame()), session, vm.getViewerSupport()));

        // a profile of that name exists: nothing is added
        assertTrue(dlg.importProfiles(cpr, false, false).contains("P1"));
        // not a profile file
        File other = new File(ViewerFixture.dir, "other.cpr");
        ViewerFixture.write(other, "Something/Else=1\n");
        // A file without profile entries and a missing file both give the same format error.
        assertEquals(session.getString("ERR_CONN_PROF_IMPORT_FORMAT"), dlg.importProfiles(other, false, false));
        assertEquals(session.getString("ERR_CONN_PROF_IMPORT_FORMAT"),
                dlg.importProfiles(new File(ViewerFixture.dir, "missing.cpr"), false, false));

        // after the profile is deleted the file imports, shared, with its data
        session.getConnectionProfilesKey().removeConnectionProfile("P1");
        // A null result means the import succeeded. With both flags set, the imported profile
        // reports system and first-time start, and it keeps its data value "h1".
        assertNull(dlg.importProfiles(cpr, true, true));
        ConnectionProfile imported = session.getConnectionProfilesKey().getConnectionProfileByName("P1");
        assertTrue(imported.isSystemProfile());
        assertTrue(imported.isFirstTimeStart());
        assertEquals("h1", imported.getDataProfilesKey().readString("host"));
    }

    @Test
    void historyDropsForwardPlacesWhenANewPlaceIsChosen() {
        History h = new History();
        Step[] a = { new Step(Step.SC_CONTAINER, "a") };
        Step[] b = { new Step(Step.SC_CONTAINER, "b") };
        Step[] c = { new Step(Step.SC_CONTAINER, "c") };
        // Trace: add a, b and b again. The repeat is not a new place, since one Back reaches a and
        // no further Back remains. At a, adding c drops b from the forward places, so Forward is
        // empty. Back then gives a and Forward gives c.
        h.add(a);
        h.add(b);
        h.add(b);
        assertArrayEquals(a, h.back());
        assertFalse(h.canGoBack());
        h.add(c);
        assertFalse(h.canGoForward());
        assertArrayEquals(a, h.back());
        assertArrayEquals(c, h.forward());
    }
}
