/*
 * Checks SQLAnySearchHit.getPattern without a viewer. With no options the text matches literally
 * and ignores case; match-case makes case count, and whole-word requires word boundaries around
 * the text.
 */
package com.sybase.sqlanywhere.plugin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sybase.central.SCSearch;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The matching rules the plug-in's search rests on. */
class SearchPatternTest {

    @Test
    void searchTextIsLiteralAndOptionsNarrowTheMatch() {
        Pattern any = SQLAnySearchHit.getPattern("db.1", new int[0]);
        assertTrue(any.matcher("MyDB.1 server").find());
        // The dot is literal, so an x in its place does not match.
        assertFalse(any.matcher("mydbx1").find());

        Pattern cased = SQLAnySearchHit.getPattern("DB", new int[] { SCSearch.OPTION_MATCH_CASE });
        assertFalse(cased.matcher("mydb").find());

        Pattern word = SQLAnySearchHit.getPattern("db", new int[] { SCSearch.OPTION_MATCH_WHOLE_WORD });
        assertTrue(word.matcher("the db service").find());
        assertFalse(word.matcher("mydb").find());
    }
}
