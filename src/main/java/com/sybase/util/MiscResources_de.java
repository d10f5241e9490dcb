/*
 * Supplies German text for fifteen of the twenty-eight keys in the English table, in the same key
 * order; the remaining keys of that table have no entry here.
 */
package com.sybase.util;

public class MiscResources_de extends MiscResourcesBase {
        /**
         * Keys must be spelled exactly as in the English table. The performance-data paragraph
         * keeps the {0} placeholder, so the same substitution works in both languages.
         */
        static final Object[][] _contents =
        {
        {"SYSTEM_TRAY_OPEN_MENU_ITEM", "Öffnen"},
        {"SYSTEM_TRAY_EXIT_MENU_ITEM", "Beenden"},
        {"COMPONENT_CONTEXT_MENU_CUT_ITEM", "&Ausschneiden"},
        {"COMPONENT_CONTEXT_MENU_COPY_ITEM", "&Kopieren"},
        {"COMPONENT_CONTEXT_MENU_COPY_CELL_ITEM", "&Zelle kopieren"},
        {"COMPONENT_CONTEXT_MENU_COPY_ROW_ITEM", "Zeile k&opieren"},
        {"COMPONENT_CONTEXT_MENU_PASTE_ITEM", "&Einfügen"},
        {"COMPONENT_CONTEXT_MENU_DELETE_ITEM", "&Löschen"},
        {"COMPONENT_CONTEXT_MENU_SELECT_ALL_ITEM", "Alle aus&wählen"},
        {"ABOUT_PERFORMANCE_DATA", "{0} verfolgt, wie oft seine Hauptkomponenten verwendet werden.  Wenn die Software abstürzt, wird außerdem ein Bericht erstellt, anhand dessen Examplesoft das Problem diagnostizieren kann.  Wenn Sie diese Option aktivieren, meldet die Software diese Informationen in regelmäßigen Abständen an Examplesoft.  Wir verwenden diese Informationen, um die Leistung und Stabilität des Produkts zu verbessern."},        
        {"SQL_ANYWHERE_PRODUCT_NAME", "SQL Anywhere"},
        {"READ_MORE_ABOUT_PERFORMANCE_DATA", "Lesen Sie mehr über Leistungsdaten und darüber, wie wir sie verwenden."},
        {"PERFORMANCE_DATA_GROUPBOX_TITLE", "Leistungsdaten"},
        {"SEND_PERFORMANCE_DATA_CB", "&Leistungsdaten senden"},
        {"SEND_PERFORMANCE_DATA_WEB_BROWSER_TITLE", "Examplesoft"},
        };
    
    
    public Object[][] getContents() {
        // Hands back the static array itself rather than a copy.
        return _contents;
    }
}
