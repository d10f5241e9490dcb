package com.sybase.central.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class ScjResourceBundleTest {

    @Test
    void viewerKeyResolvesWithLocaleFallback() {
        ResourceBundle base = ResourceBundle.getBundle("com.sybase.central.lang.ScjResourceBundle", Locale.ROOT);
        assertEquals("Conte&xt:", base.getString("STR_CONTEXT_COMBO"));
        ResourceBundle de = ResourceBundle.getBundle("com.sybase.central.lang.ScjResourceBundle", Locale.GERMAN);
        assertNotNull(de.getString("STR_APP_NAME"));
    }
}
