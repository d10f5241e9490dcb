/*
 * Supplies the German display texts for the application's user interface as a table of key and
 * text pairs that java.util.ResourceBundle can look up by key. The static contents array holds
 * every pair, and getContents hands that same array to ListResourceBundle. ListResourceBundle
 * reads the array to answer getString and getObject calls. ResourceBundle.getBundle picks this
 * class by its _de name suffix when the requested locale is German. A key missing here is looked
 * up in the parent bundle that getBundle chains in, if one exists.
 */
package com.sybase.central.lang;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so the only duty of this class is to return its key and text table.
 * Implementing ScjResourceConstants lets this class use that interface's constants without
 * qualifying them, though the table below uses plain string literals as keys. Each key must keep
 * the same spelling as in the other language bundles, or a German lookup falls through to the
 * parent bundle.
 */
public class ScjResourceBundle_de extends ListResourceBundle implements ScjResourceConstants {

    static final Object[][] contents = {
                    // Application
                    { "STR_APP_NAME", "SQL Central" },
                    { "STR_COPYRIGHT", "\u00A9 2023 Beispiel AG oder ein Beispiel-Konzernunternehmen. Alle Rechte vorbehalten." },
                    { "STR_HELP_ABOUT_COPYRIGHT", "\u00A9 2023 Beispiel AG oder ein Beispiel-Konzernunternehmen. Alle Rechte vorbehalten." },

                    // Toolbar
                    { "STR_CONTEXT_COMBO", "&Kontext:" },

                    // Status bar
                    { "STR_STATUS_LABL_OBJ", "{0} Objekt" },
                    { "STR_STATUS_LABL_OBJS", "{0} Objekte" },
                    { "STR_STATUS_LABL_OBJ_FILTER_OBJ", "{0} Objekt, {1} Objekt verborgen" },
                    { "STR_STATUS_LABL_OBJ_FILTER_OBJS", "{0} Objekt, {1} Objekte verborgen" },
                    { "STR_STATUS_LABL_OBJS_FILTER_OBJ", "{0} Objekte, {1} Objekt verborgen" },
                    { "STR_STATUS_LABL_OBJS_FILTER_OBJS", "{0} Objekte, {1} Objekte verborgen" },
                    { "STR_STATUS_LABL_OBJ_SEL", "{0} Objekt ausgew\u00E4hlt" },
                    { "STR_STATUS_LABL_OBJS_SEL", "{0} Objekte ausgew\u00E4hlt" },
                    { "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ", "{0} Objekt ausgew\u00E4hlt, {1} Objekt verborgen" },
                    { "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ", "{0} Objekte ausgew\u00E4hlt, {1} Objekt verborgen" },
                    { "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS", "{0} Objekt ausgew\u00E4hlt, {1} Objekte verborgen" },
                    { "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS", "{0} Objekte ausgew\u00E4hlt, {1} Objekte verborgen" },

                    // Menu bar
                    { "STR_FILE_MENU", "&Datei" },
                    { "STR_FILE_NEW_ITEM", "&Neu" },
                    { "STR_FILE_EXIT_ITEM", "&Beenden" },
                    { "STR_FILE_EXIT_HINT", "Beendet SQL Central." },
                    { "STR_FILE_NONE_ITEM", "(Keine)" },

                    { "STR_EDIT_MENU", "&Bearbeiten" },
                    { "STR_EDIT_UNDO", "&R\u00FCckg\u00E4ngig" },
                    { "STR_EDIT_REDO", "&Wiederherstellen" },
                    { "STR_EDIT_CUT", "A&usschneiden" },
                    { "STR_EDIT_COPY", "&Kopieren" },
                    { "STR_EDIT_PASTE", "&Einf\u00FCgen" },
                    { "STR_EDIT_PASTE_SHORTCUT", "&Verkn\u00FCpfung einf\u00FCgen" },
                    { "STR_EDIT_DELETE", "&L\u00F6schen" },
                    { "STR_EDIT_SELECT_ALL", "&Alles markieren" },
                    { "STR_EDIT_INVERT_SEL", "&Markierung umkehren" },
                    { "STR_EDIT_UNDO_HINT", "Macht die vorherige \u00C4nderung r\u00FCckg\u00E4ngig." },
                    { "STR_EDIT_REDO_HINT", "Stellt die letzte \u00C4nderung wieder her." },
                    { "STR_EDIT_CUT_HINT", "Markierte Elemente werden entfernt und in die Zwischenablage gestellt." },
                    { "STR_EDIT_COPY_HINT", "Aktuelle Markierung wird in die Zwischenablage kopiert." },
                    { "STR_EDIT_PASTE_HINT", "Die ausgeschnittene oder kopierte Markierung wird an der markierten Stelle eingef\u00FCgt." },
                    { "STR_EDIT_PASTE_SHORTCUT_HINT",
                                    "Verkn\u00FCpfungen f\u00FCr die ausgeschnittenen oder kopierten Elemente werden an der markierten Stelle eingef\u00FCgt." },
                    { "STR_EDIT_DELETE_HINT", "Die Markierung wird gel\u00F6scht." },
                    { "STR_EDIT_SELECT_ALL_HINT", "Markiert alle Elemente." },
                    { "STR_EDIT_INVERT_SEL_HINT", "Markierte Objekte werden entmarkiert und umgekehrt." },

                    { "STR_VIEW_MENU", "&Ansicht" },
                    { "STR_VIEW_REFRESH", "Ordner &aktualisieren" },
                    { "STR_VIEW_REFRESH_ALL", "Alles a&ktualisieren" },
                    { "STR_VIEW_CHOOSE_COLUMNS", "Spalten aus&w\u00E4hlen..." },
                    { "STR_VIEW_SORT_MENU", "So&rtieren" },
                    { "STR_VIEW_GOTO_MENU", "&Gehe zu" },
                    { "STR_VIEW_SEARCH_PANE", "S&uchbereich" },
                    { "STR_VIEW_TASK_PANE", "Au&fgaben" },
                    { "STR_VIEW_FOLDER_PANE", "&Ordner" },
                    { "STR_VIEW_TOOLBARS_MENU", "S&ymbolleisten" },
                    { "STR_VIEW_STATUSBAR", "S&tatusleiste" },
                    { "STR_VIEW_REFRESH_HINT", "Derzeit markierten Ordner aktualisieren." },
                    { "STR_VIEW_REFRESH_ALL_HINT", "Alle Ordner in der Strukturdarstellung aktualisieren." },
                    { "STR_VIEW_CHOOSE_COLUMNS_HINT", "Spalten ausw\u00E4hlen, die in der Liste angezeigt werden." },
                    { "STR_VIEW_SEARCH_PANE_HINT", "Den Suchbereich ein- oder ausblenden" },
                    { "STR_VIEW_TASK_PANE_HINT", "Aufgabenanzeige ein- oder ausblenden" },
                    { "STR_VIEW_FOLDER_PANE_HINT", "Ordner ein- oder ausblenden." },
                    { "STR_VIEW_STATUSBAR_HINT", "Statusleiste einblenden oder ausblenden." },
                    { "STR_VIEW_SORT_HINT", "Die Elemente in der Liste nach {0} sortieren." },
                    { "STR_VIEW_STANDARD_TOOLBARS", "&Standardsymbolleisten" },
                    { "STR_VIEW_CONTEXT_COMBOBOX", "&Kontextleiste" },
                    { "STR_VIEW_CONTEXT_TITLE", "Kontext&titel" },
                    { "STR_VIEW_STANDARD_TOOLBARS_HINT", "Standardsymbolleisten ein- oder ausblenden." },
                    { "STR_VIEW_CONTEXT_COMBOBOX_HINT", "Kontextleiste ein- oder ausblenden." },
                    { "STR_VIEW_CONTEXT_TITLE_HINT", "Kontexttitel ein- oder ausblenden." },
                    { "STR_VIEW_GOTO_BACK", "&Zur\u00FCck" },
                    { "STR_VIEW_GOTO_FORWARD", "&Weiter" },
                    { "STR_VIEW_GOTO_UP", "Eine E&bene aufw\u00E4rts" },
                    { "STR_VIEW_GOTO_BACK_HINT", "Geht zur\u00FCck zur zuletzt markierten Stelle in der Strukturdarstellung." },
                    { "STR_VIEW_GOTO_FORWARD_HINT", "Geht weiter zur n\u00E4chsten markierten Stelle in der Strukturdarstellung." },
                    { "STR_VIEW_GOTO_UP_HINT", "Geht auf die vorherige Ebene in der Strukturdarstellung." },

                    { "STR_TOOLS_MENU", "E&xtras" },
                    { "STR_TOOLS_PLUGIN", "Plug-&Ins" },
                    { "STR_TOOLS_OPTIONS", "&Optionen..." },
                    { "STR_TOOLS_PLUGIN_HINT", "Plug-Ins f\u00FCr SQL Central verwalten." },
                    { "STR_TOOLS_OPTIONS_HINT", "Optionen f\u00FCr SQL Central festlegen." },

                    { "STR_CONNECTIONS_MENU", "&Verbindungen" },
                    { "STR_CONNECTIONS_CONNECT_TO", "Verbinden mit {0}..." },
                    { "STR_CONNECTIONS_CONNPROF", "Verbindungs&profile" },
                    { "STR_CONNECTIONS_CONNPROF_HINT", "Gespeicherte Verbindungen erstellen und \u00E4ndern." },
                    { "STR_CONNECTIONS_DISCONNECT", "&Trennen" },
                    { "STR_CONNECTIONS_DISCONNECT_MANY", "&Trennen..." },
                    { "STR_CONNECTIONS_DISCONNECT_HINT", "Verbindung mit einer Datenbank oder einem Server trennen." },

                    { "STR_HELP_MENU", "&Hilfe" },
                    { "STR_SCJ_HELP_ITEM", "&SQL Central" },
                    { "STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM", "&Tipp des Tages" },
                    { "STR_SCJ_HELP_ABOUT_ITEM", "&Info \u00FCber SQL Central" },
                    { "STR_SCJ_HELP_HINT", "\u00D6ffnet die Hilfe zu SQL Central." },
                    { "STR_SCJ_HELP_TIP_OF_THE_DAY_HINT", "\u00D6ffnet das Fenster mit dem Tipp des Tages." },
                    { "STR_SCJ_HELP_ABOUT_HINT", "Programminformationen, Versionsnummer und Urheberrechtsvermerke werden angezeigt." },

                    // Popup menu
                    { "STR_POPUP_NEW_ITEM", "Neu" },
                    { "STR_POPUP_NEW_ITEM_MNEMONIC", "N" },

                    // Task pane
                    { "STR_SEARCH_HEADER", "Suchen" },
                    { "STR_TASKS_HEADER", "Aufgaben" },
                    { "STR_FOLDERS_HEADER", "Ordner" },
                    { "STR_SEARCH_LABEL", "&Suchen:" },
                    { "STR_SEARCH_CTR_LABEL", "Suchen &in:" },
                    { "STR_CASE_CHECKBOX", "Klein-/&Gro\u00DFschreibung beachten" },
                    { "STR_WORD_CHECKBOX", "Nur ganze &W\u00F6rter suchen" },
                    { "STR_SEARCH_BUTTON", "Su&chen" },
                    { "STR_STOP_BUTTON", "S&topp" },
                    { "STR_RESULTS", "Ergebnisse" },
                    { "STR_RESULTS_NAME", "Name" },
                    { "STR_RESULTS_TYPE", "Typ" },
                    { "STR_RESULTS_CONTEXT", "Kontext" },
                    { "STR_RESULTS_FOUND", "{0} Objekte gefunden" },
                    { "STR_RESULTS_TIP_NAME", "Name:" },
                    { "STR_RESULTS_TIP_TYPE", "Typ:" },
                    { "STR_RESULTS_TIP_CONTEXT", "Kontext:" },
                    { "STR_NO_TASK_LABEL", "F\u00FCr diesen Beh\u00E4lter sind keine Aufgaben definiert." },

                    // Details list
                    { "STR_CLOSE_HINT", "Schlie\u00DFen" },
                    { "STR_NAME", "Name" },
                    { "STR_NAME_MNEMONIC", "N" },
                    { "STR_NAME_HINT", "Eintr\u00E4ge nach Namen sortieren." },

                    { "STR_MENU_NAME", "Name" },

                    // Buttons
                    { "STR_DLG_YES_BUTTON", "Ja" },
                    { "STR_DLG_NO_BUTTON", "Nein" },
                    { "STR_DLG_OK_BUTTON", "OK" },
                    { "STR_DLG_CANCEL_BUTTON", "Abbrechen" },
                    { "STR_DLG_CLOSE_BUTTON", "Schlie\u00DFen" },
                    { "STR_DLG_HELP_BUTTON", "Hilfe" },
                    { "STR_PROP_APPLY_BUTTON", "\u00DC&bernehmen" },
                    { "STR_WIZ_BACK_BUTTON", "< &Zur\u00FCck" },
                    { "STR_WIZ_NEXT_BUTTON", "&Weiter >" },
                    { "STR_WIZ_FINISH_BUTTON", "&Fertig stellen" },

                    // Splash screen
                    { "STR_SPLASH_INIT", "SQL Central wird initialisiert..." },
                    { "STR_SPLASH_PLUGIN", "Plug-In {0} wird geladen..." },
                    { "STR_SPLASH_CONN", "Verbindung mit dem Verbindungsprofil {0}..." },

                    // Toolbar navigation
                    { "STR_BACK", "Zur\u00FCck" },
                    { "STR_FORWARD", "Weiter" },
                    { "STR_UP", "Aufw\u00E4rts" },
                    { "STR_SEARCH", "Suchen" },
                    { "STR_TASKS", "Aufgaben" },
                    { "STR_FOLDERS_TIP", "Ordner" },

                    // Toolbar buttons
                    { "STR_CONNECT", "Verbinden" },
                    { "STR_DISCONNECT", "Trennen" },
                    { "STR_BTN_CONNPROF", "Verbindungsprofile" },
                    { "STR_BTN_REFRESH", "Ordner aktualisieren" },

                    // Edit action labels
                    { "STR_CUT", "Ausschneiden" },
                    { "STR_COPY", "Kopieren" },
                    { "STR_PASTE", "Einf\u00FCgen" },
                    { "STR_DELETE", "L\u00F6schen" },
                    { "STR_UNDO", "R\u00FCckg\u00E4ngig" },
                    { "STR_REDO", "Wiederherstellen" },
                    { "STR_PROPERTIES", "Eigenschaften" },

                    // About dialog
                    { "STR_ABOUT_TITLE", "Info \u00FCber SQL Central" },

                    // Connection Profiles dialog
                    { "STR_CONNPROF_TITLE", "Verbindungsprofile" },

                    // Connection profile table columns
                    { "STR_CONNPROF_CONNPROF", "Verbindungsprofil" },
                    { "STR_CONNPROF_DESCRIPTION", "Beschreibung" },
                    { "STR_CONNPROF_STARTUP", "Beim Start verwenden" },
                    { "STR_CONNPROF_PLUGIN", "Plug-In" },
                    { "STR_CONNPROF_ACCESS", "Zugriff" },
                    { "STR_CONNPROF_DELETE_PROFILE", "Wollen Sie diese(s) Verbindungsprofil(e) wirklich entfernen?" },

                    // Connection profile manager labels and buttons
                    { "STR_CONNPROF_LABEL", "&Verbindungsprofile: " },
                    { "STR_CONNPROF_CLOSE_BTN", "Schlie\u00DFen" },
                    { "STR_CONNPROF_CONNECT_BTN", "Ve&rbinden" },
                    { "STR_CONNPROF_NEW_BTN", "&Neu ..." },
                    { "STR_CONNPROF_RENAME_BTN", "&Umbenennen" },
                    { "STR_CONNPROF_EDIT_BTN", "&Bearbeiten" },
                    { "STR_CONNPROF_CHANGE_DESC_BTN", "Beschre&ibung \u00E4ndern" },
                    { "STR_CONNPROF_DELETE_BTN", "&L\u00F6schen" },
                    { "STR_CONNPROF_EXPORT_BTN", "E&xportieren..." },
                    { "STR_CONNPROF_IMPORT_BTN", "I&mportieren..." },
                    { "STR_CONNPROF_STARTUP_BTN", "S&tartvorgabe" },

                    // Misc
                    { "STR_CONNPROF_THIS_USER", "Dieser Benutzer" },
                    { "STR_CONNPROF_ALL_USERS", "Alle Benutzer" },

                    // file filters
                    { "STR_CPR_FILTER", "Verbindungsprofildateien" },
                    // Rename Connection Profile dialog
                    { "STR_CONNPROF_NEW_NAME", "Welchen neuen Namen soll dieses Verbindungsprofil erhalten?" },
                    { "STR_CONNPROF_NEW_NAME_TITLE", "Verbindungsprofil umbenennen" },

                    // Plug-In dialog
                    { "STR_PLUGIN_TITLE", "Plug-Ins f\u00FCr SQL Central" },
                    { "STR_PLUGIN_NAME", "Name" },
                    { "STR_PLUGIN_VERSION", "Version" },
                    { "STR_PLUGIN_STATUS", "Status" },
                    { "STR_PLUGIN_STARTUP", "Startart" },
                    { "STR_PLUGIN_CLASSPATH", "Classpath" },
                    { "STR_PLUGIN_AUTOMATIC", "Automatischer Start" },
                    { "STR_PLUGIN_MANUAL", "Manuell" },
                    { "STR_PLUGIN_CLASSLOADER", "Klassenlader verwenden" },
                    { "STR_PLUGIN_LOADED", "Geladen" },
                    { "STR_PLUGIN_UNLOADED", "Entladen" },
                    { "STR_PLUGIN_RELOAD", "Diese \u00C4nderung tritt in Kraft, wenn das Plug-In beim n\u00E4chsten Mal geladen wird." },
                    { "STR_PLUGIN_UNREGISTER", "Wollen Sie dieses Plug-In wirklich deregistrieren?" },

                    { "STR_PLUGIN_LABEL", "Folgende &Plug-Ins sind f\u00FCr SQL Central registriert:" },
                    { "STR_PLUGIN_CLOSE_BTN", "Schlie\u00DFen" },
                    { "STR_PLUGIN_REG_BTN", "&Registrieren..." },
                    { "STR_PLUGIN_UNREG_BTN", "D&eregistrieren" },
                    { "STR_PLUGIN_LOAD_BTN", "&Laden" },
                    { "STR_PLUGIN_UNLOAD_BTN", "Entla&den" },
                    { "STR_PLUGIN_PROP_BTN", "E&igenschaften" },
                    { "STR_PLUGIN_WARN_UNLOAD", "Durch Entladen dieses Plug-Ins werden andere Plug-Ins entladen und neu geladen. Weiter?" },
                    { "STR_PLUGIN_WARN_UNREG", "Durch Deregistrieren dieses Plugins werden andere Plug-Ins entladen und neu geladen. Weiter?" },

                    // Options dialog
                    { "STR_OPTIONS_TITLE", "Optionen" },
                    { "STR_OPTIONS_TITLE_MAC", "Voreinstellungen" },
                    { "STR_OPTIONS_RESET_BTN", "Stan&dardwerte verwenden" },
                    { "STR_OPTIONS_TOP", "&Oben" },
                    { "STR_OPTIONS_BOTTOM", "&Unten" },
                    { "STR_OPTIONS_LEFT", "&Links" },
                    { "STR_OPTIONS_RIGHT", "&Rechts" },
                    { "STR_OPTIONS_TAB_PLACEMENT", "Registerkartenplatzierung" },
                    { "STR_OPTIONS_TIPS_JCB", "Beim Start &Tipps anzeigen" },
                    { "STR_OPTIONS_WELCOME_JCB", "Beim Start &Willkommensdialog anzeigen" },

                    // Property sheet dialog
                    { "STR_PROP_GENERAL_PAGE", "Allgemein" },
                    { "STR_PROP_ADVANCED_PAGE", "Erweitert" },

                    // Plug-In properties dialog
                    { "STR_PLUGIN_PROP_TITLE", "Eigenschaften des Plug-Ins {0}" },
                    { "STR_PLUGIN_PROP_BAD_PATH", "Sie m\u00FCssen einen g\u00FCltigen Classpath eingeben." },
                    { "STR_PLUGIN_PROP_TYPE_LBL", "Typ:" },
                    { "STR_PLUGIN_PROP_TYPE_NAME_LBL", "Plug-In" },
                    { "STR_PLUGIN_PROP_CLASS_PATH_LBL", "&Plug-In-Classpath:" },
                    { "STR_PLUGIN_PROP_BROWSE_BTN", "D&urchsuchen..." },
                    { "STR_PLUGIN_PROP_STARTUP_CB", "Beim Start &laden" },
                    { "STR_PLUGIN_PROP_CLOADER_LBL", "Dieses Plug-In wird von einem eigenen Klassenlader geladen." },
                    { "STR_PLUGIN_PROP_CLOADER_ID_LBL", "Klassenlader-ID:" },
                    { "STR_PLUGIN_PROP_NO_CLOADER_LBL", "Dieses Plug-In wird vom System-Klassenlader geladen." },
                    { "STR_PLUGIN_PROP_LABEL", "Hier werden zus\u00E4tzliche Verzeichnispfade angegeben, die dem Classpath beim Laden dieses Plug-Ins hinzugef\u00FCgt werden. Jeder Verzeichnispfad muss in einer eigenen Zeile stehen:" },
                    { "STR_PLUGIN_PROP_NONE", "(Keiner)" },

                    // Disconnect dialog
                    { "STR_DISCONN_DLG_TITLE", "Trennen" },
                    { "STR_DISCONN_DLG_CONN_NAME", "Verbindungsname" },
                    { "STR_DISCONN_DLG_CONN_DESC", "Beschreibung" },
                    { "STR_DISCONN_DLG_PLUGIN_NAME", "Plug-In-Name" },
                    { "STR_DISCONN_DLG_LABEL", "&Verbindungen trennen:" },

                    // Change Connection Profile Description dialog
                    { "STR_CHANGE_DESC_TITLE", "Beschreibung des Verbindungsprofils \u00E4ndern" },
                    { "STR_CHANGE_NAME_LABEL", "Name des Verbindungsprofils: " },
                    { "STR_CHANGE_DESC_LABEL", "&Beschreibung: " },

                    // Import Connection Profile dialog
                    { "STR_IMPORT_TITLE", "Verbindungsprofildatei importieren" },
                    { "STR_IMPORT_FILENAME_LABEL", "&Dateiname:" },
                    { "STR_IMPORT_BROWSE_BTN", "D&urchsuchen..." },
                    { "STR_IMPORT_ALL_USERS", "Dieses Verbindungs&profil mit anderen Benutzern gemeinsam nutzen" },
                    { "STR_IMPORT_FIRST_TIME", "Verbindung mit diesem Verbindungsprofil beim &Start f\u00FCr andere Benutzer" },

                    // Create Connection Profile
                    { "STR_CREATE_PROFILE", "Neues Profil erstellen" },
                    { "STR_CREATE_PROF_NAME", "&Name:" },
                    { "STR_CREATE_PROF_DESC", "&Beschreibung:" },
                    { "STR_CREATE_PROF_PLUGIN", "&Plug-In:" },
                    { "STR_CREATE_PROF_ALL_USERS", "Dieses Verbindungsprofil mit anderen Benutzern &gemeinsam nutzen" },
                    { "STR_CREATE_PROF_FIRST_TIME", "Verbindung mit diesem Verbindungsprofil beim &Start f\u00FCr andere Benutzer" },
                    { "STR_CREATE_PROF_NEW_BTN", "Neues Pr&ofil" },
                    { "STR_CREATE_PROF_CPY_BTN", "Pro&fil kopieren" },
                    { "STR_CREATE_PROF_EXIST_LBL", "&Vorhandene Profile:" },

                    // Register Plug-In dialog
                    { "STR_REGISTER_PLUGIN_WIZ", "Plug-In registrieren" },
                    { "STR_REG_WP1_TITLE", "Dateiname f\u00FCr Registrierung" },
                    { "STR_REG_WP1_DESCRIPTION",
                                    "Geben Sie eine Datei an, die f\u00FCr die Registrierung des Plug-Ins verwendet wird. Die Datei kann eine Plug-In-Registrierungsdatei oder eine JAR-Datei sein." },
                    { "STR_REG_WP1_LABEL", "Wollen Sie dieses Plug-In registrieren, indem Sie eine Plug-In-Registrierungsdatei angeben oder indem Sie eine JAR-Datei festlegen?" },
                    { "STR_REG_WP1_RB_REGFILE", "&Plug-In durch Angabe einer Plug-In-Registrierungsdatei registrieren." },
                    { "STR_REG_WP1_JCB_BROWSE", "D&urchsuchen..." },
                    { "STR_REG_WP1_RB_JARFILE", "Plug-In durch Angabe einer &JAR-Datei registrieren." },
                    { "STR_REG_WP2_TITLE", "Plug-In-Ladeoption" },
                    { "STR_REG_WP2_DESCRIPTION", "Sie k\u00F6nnen angeben, ob dieses Plug-In automatisch geladen werden soll, wenn SQL Central startet." },
                    { "STR_REG_WP2_STARTUP_LABEL", "Sie k\u00F6nnen angeben, dass dieses Plug-In automatisch geladen werden soll, wenn SQL Central startet." },
                    { "STR_REG_WP2_STARTUP_CB", "&Beim Start automatisch laden" },
                    { "STR_REG_WP3_TITLE", "Zus\u00E4tzliche JARs oder Klassen" },
                    { "STR_REG_WP3_DESCRIPTION",
                                    "Geben Sie weitere Verzeichnispfade, JARs oder Klassen an, die beim Laden dieses Plug-Ins zum Classpath hinzugef\u00FCgt werden sollen." },
                    { "STR_REG_WP3_LABEL", "&Jeder Verzeichnispfad muss in einer eigenen Zeile stehen:" },

                    // file filters
                    { "STR_PLUGIN_REGISTER_FILTER", "Plug-In-Registrierungsdateien" },
                    { "STR_CLASS_FILTER", "Klassendateien" },
                    { "STR_JAR_FILTER", "JAR-Dateien" },

                    // Customize Columns dialog
                    { "STR_CUSTOMIZE_DLG_TITLE", "Spalten ausw\u00E4hlen" },
                    { "STR_CUST_COL_MLL", "Welche Spalten wollen Sie anzeigen?" },
                    { "STR_CUST_COL_ML", "Spaltenname" },
                    { "STR_CUST_COL_LBL", "&Verf\u00FCgbare Spalten:" },
                    { "STR_CUST_ADD_BTN", "&Hinzuf\u00FCgen >>" },
                    { "STR_CUST_REMOVE_BTN", "<< &Entfernen" },

                    { "STR_CUST_CHOSEN_COL_LBL", "&Ausgew\u00E4hlte Spalten:" },
                    { "STR_CUST_MOVE_UP_BTN", "Aufw\u00E4rts" },
                    { "STR_CUST_MOVE_DOWN_BTN", "Abw\u00E4rts" },

                    // Tip of the Day dialog
                    { "STR_TIP_OF_DAY_PLUGIN", "{0}:" },
                    { "STR_TIP_OF_DAY_MORE", "&Mehr Info..." },
                    { "STR_TIP_OF_DAY_NEXT", "&N\u00E4chster Tipp" },
                    { "STR_TIP_OF_DAY_DID", "Wussten Sie? ..." },
                    { "STR_TIP_OF_DAY_SHOW", "&Tipps beim Start anzeigen" },
                    { "STR_TIP_OF_DAY_CONN_PROF", "Sie k\u00F6nnen sich beim Start in SQL Central mithilfe eines Verbindungsprofils automatisch mit einer Datenbank verbinden. Verbindungsprofile werden mit der Men\u00FCoption 'Verbindungsprofile' im Men\u00FC 'Verbindungen' erstellt." },
                    { "STR_TIP_OF_DAY_CHOOSE_COLS", "Sie k\u00F6nnen ausw\u00E4hlen, welche Spalten im rechten Fensterausschnitt von SQL Central angezeigt werden sollen, indem Sie 'Ansicht > Spalten ausw\u00E4hlen' verwenden und die anzuzeigenden Spalten ausw\u00E4hlen." },
                    { "STR_TIP_OF_DAY_PLUGINS", "Sie k\u00F6nnen nicht benutzte Plug-Ins ausblenden, indem Sie die Men\u00FCoption \"Plug-Ins\" im Men\u00FC \"Extras\" aufrufen und die Eigenschaften f\u00FCr ein Plug-In so festlegen, dass es beim Start nicht geladen wird." },
                    { "STR_TIP_OF_DAY_CONN_PROF_SAVE", "Sie k\u00F6nnen Verbindungsprofile in SQL Central exportieren und importieren. Das Verbindungsprofil wird in eine Datei exportiert, die dann in eine andere SQL Central-Installation importiert werden kann. Verbindungsprofile k\u00F6nnen \u00FCber das Men\u00FC \"Verbindungen\" mit der Men\u00FCoption \"Verbindungsprofile\" exportiert und importiert werden." },

                    // Welcome dialog
                    { "STR_WELCOME_TASK_SC", "Willkommen bei SQL Central" },
                    { "STR_WELCOME_TASK_WHAT", "Was m\u00F6chten Sie jetzt tun?" },
                    { "STR_WELCOME_TASK_DO_NOT", "&Dieses Fenster nicht mehr anzeigen" },

                    // Details list of SQL Central root
                    { "STR_ROOT_DETAILS_LIST_NAME", "Plug-Ins" },

                    // Details list of SQL Central plug-ins
                    { "STR_DETAILS_LIST_NAME", "Details" },

                    // Yes and No literals
                    { "STR_SCJ_YES", "Ja" },
                    { "STR_SCJ_NO", "Nein" },

                    // Plug-in version warnings
                    { "STR_VIEWER_NEWER", "Sie arbeiten derzeit mit Version {0} von SQL Central. Das Plug-In, das Sie registrieren m\u00F6chten, ben\u00F6tigt eine fr\u00FChere Version. Manche Funktionen des Plug-Ins funktionieren daher m\u00F6glicherweise nicht wie vorgesehen. M\u00F6chten Sie das Plug-In dennoch registrieren?" },
                    { "STR_VIEWER_NEWER_THAN_REQ", "Sie arbeiten derzeit mit Version {0} von SQL Central. Das Plug-In, das Sie registrieren m\u00F6chten, ben\u00F6tigt die Version {1}. Manche Funktionen des Plug-Ins funktionieren daher m\u00F6glicherweise nicht wie vorgesehen. M\u00F6chten Sie das Plug-In dennoch registrieren?" },

                    // Error title
                    { "ERR_TITLE", "SQL Central-Fehler" },

                    // errors
                    { "ERR_LOADING_PROVIDER_CLASS_REG", "Das Plug-In konnte nicht geladen werden, weil es Komponenten benutzt, die nicht zug\u00E4nglich sind. \u00C4ndern Sie den Classpath in den Eigenschaften des Plug-Ins." },
                    { "ERR_LOADING_PROVIDER_CLASS", "Das Plug-In {0} konnte nicht geladen werden, weil es Komponenten benutzt, die nicht zug\u00E4nglich sind. \u00C4ndern Sie den Classpath in den Eigenschaften des Plug-Ins." }, // Arg:Plugin-Name
                    { "ERR_VIEWER_TOO_OLD", "Das Plug-In konnte nicht registriert werden, weil es eine neuere Version von SQL Central ben\u00F6tigt." },
                    { "ERR_PLUGIN_MANIFEST", "Manifestdatei konnte nicht gelesen werden." },
                    { "ERR_PLUGIN_MANIFEST_ENTRY", "Kein Eintrag f\u00FCr die Manifestdatei f\u00FCr die Plug-In-Startklasse." },
                    { "ERR_PLUGIN_BAD_FILE", "Die gew\u00E4hlte Datei ist keine g\u00FCltige JAR-Klassendatei." },
                    { "ERR_PLUGIN_ALREADY_REG", "Unter dem Namen '{0}' wurde bereits ein Plug-In registriert." }, // Arg:proposed plugin name
                    { "ERR_PLUGIN_JAR_NOT_FOUND", "Die folgende JAR-Datei ist erforderlich, um das Plug-In zu laden, aber kann nicht gefunden werden: '{0}'" }, // Arg:JAR path

                    { "ERR_CONNPROF_NO_LOADED_PLUGINS", "Derzeit sind keine Plug-Ins geladen, die Verbindungsprofile unterst\u00FCtzen." },
                    { "ERR_CONNPROF_PLUGIN_NOT_LOADED", "Das Plug-In f\u00FCr das Verbindungsprofil '{0}' ist derzeit nicht geladen." }, // Arg:conn prof name
                    { "ERR_NEWCONN_DUPLICATE_PROFILE", "Ein Profil mit diesem Namen ist bereits vorhanden." },
                    { "ERR_PROVIDER_INIT_REG", "Das Plug-In konnte nicht richtig initialisiert werden." },
                    { "ERR_PROVIDER_INIT", "Das Plug-In {0} konnte nicht richtig initialisiert werden und wurde daher nicht geladen." }, // Arg:Plugin-Name
                    { "ERR_PROVIDER_STARTUP", "Das Plug-In {0} konnte nicht richtig gestartet werden und wurde daher nicht geladen." }, // Arg:Plugin-Name
                    { "ERR_REG_FILE_BAD", "Die Plug-In-Registrierungsdatei konnte nicht gelesen werden." },
                    { "ERR_LOGVIEWER_ALREADYEXISTS", " bereits vorhanden.\n\u00DCberschreiben?" },
                    { "ERR_LOGVIEWER_ALREADYEXISTS_TITLE", "Die Datei existiert bereits" },

                    { "ERR_SHOWING_HELP", "Hilfe konnte nicht angezeigt werden." },
                    { "ERR_CLIPBOARD_INACCESSIBLE", "Die Zwischenablage ist derzeit nicht verf\u00FCgbar und wird vielleicht von einer anderen Anwendung benutzt. Sp\u00E4ter nochmals versuchen." },
                    { "ERR_SC_REPOSITORY_READ", "Die registrierte Plug-In-Datei konnte nicht gelesen werden: '{0}'" }, // argument is pathname
                    { "ERR_USER_REPOSITORY_READ", "Die Datei mit den Benutzereinstellungen konnte nicht gelesen werden: '{0}'" }, // argument is pathname
                    { "ERR_PROVIDER_REPOSITORY_READ", "Die Datei mit den Plug-In-Einstellungen konnte nicht gelesen werden: '{0}'" }, // argument is pathname

                    { "ERR_SC_REPOSITORY_SAVE", "Die registrierte Plug-In-Datei konnte nicht gespeichert werden: '{0}'" }, // argument is pathname
                    { "ERR_USER_REPOSITORY_SAVE", "Die Datei mit den Benutzereinstellungen konnte nicht gespeichert werden: '{0}'" }, // argument is pathname
                    { "ERR_PROVIDER_REPOSITORY_SAVE", "Die Datei mit den Plug-In-Einstellungen konnte nicht gespeichert werden: '{0}'" }, // argument is pathname

                    { "ERR_CONN_PROF_EXPORT", "Das Verbindungsprofil konnte nicht exportiert werden." },
                    { "ERR_CONN_PROF_IMPORT", "Das Verbindungsprofil konnte nicht importiert werden." },
                    { "ERR_CONN_PROF_IMPORT_EXISTS", "Ein Verbindungsprofil mit dem Namen '{0}' ist bereits vorhanden." }, // argument is connection profile name
                    { "ERR_CONN_PROF_IMPORT_FORMAT", "Die ausgew\u00E4hlte Datei ist keine g\u00FCltige Verbindungsprofildatei." },
                    { "ERR_RESULT_NOT_SHOWN", "Das Ergebnis konnte nicht angezeigt werden, da es nicht mehr existiert." },
                    { "ERR_CONNPROF_NEW_NAME", "Sie m\u00FCssen einen eindeutigen Namen f\u00FCr das Verbindungsprofil eingeben." },

                    { "ERR_FAST_LAUNCHER_DID_NOT_START",
                                    "Beim Starten des Schnellladers ist ein Problem aufgetreten.\n\nNormalerweise bedeutet dies, dass ein anderer Prozess denselben TCP/IP-Port verwendet.\n\nSQL Central versucht beim n\u00E4chsten \u00D6ffnen, den Schnelllader neu zu starten." },

    };

    /** {@inheritDoc}
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so every instance of this
        // bundle reads the same table.
        return contents;
    }
}
