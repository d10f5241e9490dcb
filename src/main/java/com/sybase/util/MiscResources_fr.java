/*
 * Supplies French text for a fixed set of string keys: the tray menu entries, the edit
 * context-menu entries, and the labels and explanation for the performance-data option. The table
 * holds the same fifteen keys as the Japanese and Chinese tables, so a key found in one locale is
 * found in the others. Its only behaviour is getContents, which hands the table out.
 */
package com.sybase.util;

public class MiscResources_fr extends MiscResourcesBase
{
    /**
     * Each row is a {key, value} pair, and keys must stay spelled exactly as the callers and the
     * other locale tables spell them. The & markers belong to the value and sit where this
     * language puts them, as in "Cou&per" against "&Copier".
     */
    static final Object[][] _contents =
    {
        {
            "SYSTEM_TRAY_OPEN_MENU_ITEM",
            "Ouvrir"
        },
        {
            "SYSTEM_TRAY_EXIT_MENU_ITEM",
            "Quitter"
        },
        {
            "COMPONENT_CONTEXT_MENU_CUT_ITEM",
            "Cou&per"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_ITEM",
            "&Copier"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_CELL_ITEM",
            "C&opier la cellule"
        },
        {
            "COMPONENT_CONTEXT_MENU_COPY_ROW_ITEM",
            "Copier la li&gne"
        },
        {
            "COMPONENT_CONTEXT_MENU_PASTE_ITEM",
            "Co&ller"
        },
        {
            "COMPONENT_CONTEXT_MENU_DELETE_ITEM",
            "Suppri&mer"
        },
        {
            "COMPONENT_CONTEXT_MENU_SELECT_ALL_ITEM",
            "S\u00e9lectionner &tout"
        },
        {
            "ABOUT_PERFORMANCE_DATA",
            "{0} assure un suivi de la fr\u00e9quence d'utilisation de ses principaux composants. " +
                "En cas de d\u00e9faillance logicielle, il peut ainsi cr\u00e9er un rapport permettant \u00e0 SAP " +
                "de diagnostiquer plus facilement le probl\u00e8me. Si vous activez cette option, le " +
                "logiciel transmettra r\u00e9guli\u00e8rement ces informations \u00e0 SAP. Celles-ci nous servent " +
                "uniquement \u00e0 am\u00e9liorer les performances et la stabilit\u00e9 du produit."
        },
        {
            "SQL_ANYWHERE_PRODUCT_NAME",
            "SQL Anywhere"
        },
        {
            "READ_MORE_ABOUT_PERFORMANCE_DATA", 
            "En savoir plus sur les donn\u00e9es de performance et leur utilisation (en anglais)."
        },
        {
            "PERFORMANCE_DATA_GROUPBOX_TITLE", 
            "Donn\u00e9es de performance"
        },
        {
            "SEND_PERFORMANCE_DATA_CB", 
            "&Envoyer les donn\u00e9es de performance"
        },
        {
            "SEND_PERFORMANCE_DATA_WEB_BROWSER_TITLE",
            "SAP"
        }
    };

    /**
     * Returns the static table itself rather than a copy, so writing into the returned array would
     * change the text for every later lookup in this locale.
     */
    public Object[][] getContents()
    {
        return _contents;
    }
}
