/*
 * German message texts, selected by ResourceBundle.getBundle when the default locale's language is
 * de; a key missing here would be read from the base bundle through the parent chain.
 */
package com.welredex.helpManager;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the com.welredex.helpManager package. This is the German version.
 */

public class HelpManagerResourceBundle_de extends ListResourceBundle implements HelpManagerResourceConstants {
    
    /**
     * Keys must match the base table exactly, since callers such as DCXHelpViewer look up
     * ERR_WEB_PAGE_NOT_ACCESSIBLE and ERR_COULD_NOT_FIND_NATIVE_BROWSER by name; for
     * ERR_HELPNOTFOUND_JAR, arg1 "a" and arg2 "b" give "HelpSet a in JAR-Datei b nicht gefunden."
     */
    static final Object[][] contents = {

    	{"ERR_HELPNOTFOUND_JAR_NOHELPSET", "HelpSet {0} in JAR-Datei {1} nicht gefunden."},
    	{"ERR_HELPNOTFOUND_JAR_NOTJAR", "Angegebene Online-Hilfedatei ist keine JAR-Datei: {0}."},
    	{"ERR_HELPNOTFOUND_JAR_NOTFOUND", "JAR-Datei für die Online-Hilfe nicht gefunden: {0}."},
        {"ERR_HELPNOTFOUND_JAR", "HelpSet {0} in JAR-Datei {1} nicht gefunden."},
        {"ERR_HELPNOTFOUND_CLASSPATH", "HelpSet {0} im aktuellen Classpath nicht gefunden."},
        {"ERR_HELPNOTFOUND_URL", "URL für HelpSet {0} konnte nicht erstellt werden."},
        {"ERR_HELPVIEWER_INVALIDHELPSET", "HelpSet enthält einen Fehler oder kann nicht syntaktisch analysiert werden {0}."},
        {"ERR_TURNPAGE_BADID", "Die Hilfe-ID {0} konnte nicht ermittelt werden"},
        {"ERR_ERROR_TITLE", "Fehler"},
        {"ERR_COULD_NOT_OPEN_HELP", "Hilfe konnte nicht geöffnet werden."},
        {"ERR_WEB_PAGE_NOT_ACCESSIBLE", "Die Webseite ist nicht zugänglich."},
        {"ERR_COULD_NOT_FIND_NATIVE_BROWSER", "Kein nativer Webbrowser zum Anzeigen der Hilfe gefunden."},
    };

    public Object[][] getContents() {
        return contents;
    }
    
}
