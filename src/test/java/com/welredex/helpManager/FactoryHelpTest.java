/*
 * Tests how FactoryHelp.getHelpViewer finds a help map file under a root folder and turns it into
 * a viewer. The default locale is set to German before each test and restored after it. Each test
 * writes small map files into a temporary folder: a help type, a help file name, numeric error
 * entries and SQL keys. The tests cover the English fallback in a language and help-type folder,
 * the current language's map winning, the eclipse/plugins folder being searched, the same viewer
 * being returned for the same arguments, and failures without a fallback.
 */
package com.welredex.helpManager;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FactoryHelpTest {

    /**
     * The default locale from before the test, put back afterwards so the German setting does not
     * carry over to other tests.
     */
    private Locale _saved;

    @BeforeEach
    void german() {
        _saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
    }

    @AfterEach
    void restore() {
        Locale.setDefault(_saved);
    }

    /**
     * Writes one map file, creating its folders first.
     */
    private static void map(Path dir, String name, String text) throws IOException {
        Files.createDirectories(dir);
        Files.writeString(dir.resolve(name), text);
    }

    @Test
    void findsEnglishMapInLanguageFolderWhenCurrentLanguageHasNone(@TempDir Path root) throws Exception {
        // The file name is prefix + en + version + .map, and no German map exists, so the English
        // one must be found.
        map(root.resolve("en").resolve("htmlhelp"), "docs_en17.map",
            "help_type=htmlhelp\nhelp_file_name=docs.chm\n100=errors/e100.html\ncreate-table-statement=sql/ct.html\n");

        HelpViewer viewer = FactoryHelp.getHelpViewer(root.toString(), "docs_", "17");

        assertEquals("htmlhelp", viewer.getID());
        assertEquals("errors/e100.html", viewer.getHelpIDForError(100));
        assertNull(viewer.getHelpIDForError(101));
        // The SQL lookup returns the map key together with the statement's leading words in upper
        // case.
        assertArrayEquals(new String[] {"create-table-statement", "CREATE TABLE"},
            viewer.getHelpIDForSQL("create table t1 (c int)"));
        // The same arguments give back the same viewer instance.
        assertSame(viewer, FactoryHelp.getHelpViewer(root.toString(), "docs_", "17"));
    }

    @Test
    void currentLanguageMapWinsAndEclipsePluginsFolderIsSearched(@TempDir Path root) throws Exception {
        map(root, "docs_en.map", "help_type=htmlhelp\nhelp_file_name=en.chm\n1=english.html\n");
        map(root.resolve("eclipse").resolve("plugins"), "docs_de.map",
            "help_type=htmlhelp\nhelp_file_name=de.chm\n1=deutsch.html\n");

        // The root ends with a separator and the version is null. The German map in
        // eclipse/plugins wins over the English map at the root.
        HelpViewer viewer = FactoryHelp.getHelpViewer(root.toString() + File.separator, "docs_", null);

        assertEquals("deutsch.html", viewer.getHelpIDForError(1));
    }

    @Test
    void missingOrUnusableMapsFailWithoutFallback(@TempDir Path root) throws Exception {
        map(root, "docs_en.map", "help_type=htmlhelp\nhelp_file_name=en.chm\n");
        map(root, "docs_de.map", "help_type=winhelp\n");

        HelpNotFoundException unknownType = assertThrows(HelpNotFoundException.class,
            () -> FactoryHelp.getHelpViewer(root.toString(), "docs_", "", false));
        assertEquals("winhelp", unknownType.getDetailMessage());

        // No map starts with the prefix none_, so even the fallback finds nothing.
        assertThrows(HelpNotFoundException.class,
            () -> FactoryHelp.getHelpViewer(root.toString(), "none_", "", true));

        // With fallback allowed the unusable German map gives way to the English one.
        assertNotNull(FactoryHelp.getHelpViewer(root.toString(), "docs_", "", true));
    }
}
