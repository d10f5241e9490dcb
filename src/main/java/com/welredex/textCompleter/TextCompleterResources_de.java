/*
 * Supplies the German text for the text completer's options dialog, its list entries and its
 * object descriptions as key/value rows that ListResourceBundle looks up. When getBundle in the
 * base class asks ResourceBundle for the TextCompleterResources base name and the locale is
 * German, the _de suffix selects this class. The base class's get and getFormatted then read these
 * values and fill their {n} placeholders. Only the values differ from the English table; the keys
 * are the base-class constants.
 */
package com.welredex.textCompleter;

/**
 * Concrete class for German resources
 */
public class TextCompleterResources_de extends TextCompleterResourcesBase {
   
   /**
    * Each row pairs a base-class key constant with its German value, and every key in the English
    * table has a row here. The {n} placeholders keep the same numbering as the English patterns,
    * so callers pass the same arguments in any language: COLUMN_IN_TABLE_WITH_OWNER with dbo and
    * orders gives "Spalte in dbo.orders". A key found in no bundle comes back from get as the key
    * name itself, so a missing row shows up as its constant's text.
    */
   static final Object[][] _contents = {
       { CUSTOMIZER_TITLE, "Textvervollständigung" },
       { OPEN_AUTOMATICALLY_TITLE,
       "Automatisch öffnen" },
       { OPEN_AUTOMATICALLY_TEXT,
       "Wählen Sie diese Option, wenn die Textvervollständigung während der Eingabe "
       + "automatisch geöffnet werden soll. Wenn Sie diese Option deaktivieren, können "
       + "Sie weiterhin die Textvervollständigung öffnen, indem Sie {0} drücken." },
       { OPEN_AUTOMATICALLY_CB, "Automatisch &öffnen" },
       { COMPLETE_AUTOMATICALLY_TITLE,
       "Automatisch vervollständigen" },
       { COMPLETE_AUTOMATICALLY_TEXT,
       "Wählen Sie diese Option, wenn die Textvervollständigung automatisch den Text" +
       " vervollständigen soll, wenn es nur einen übereinstimmenden Eintrag gibt. " +
       " Diese Option ist nur wirksam, wenn Sie die Textvervollständigung explizit" +
       " durch Drücken von {0} öffnen." },
       { COMPLETE_AUTOMATICALLY_CB, "Automatisch &vervollständigen" },
       { OTHER_OPTIONS_TITLE, "Andere Optionen" },
       { SHOW_SYSTEM_OBJECTS, "&Systemobjekte zeigen" },
       { SHOW_TOOLTIPS, "&Tool-Tipps anzeigen" },
       { SHOW_OWNER_NAMES, "Ei&gentümernamen anzeigen" },
       { QUOTE_IDENTIFIERS,
       "&Bezeichner in Anführungszeichen" },
       { AUTOMATICALLY_COMPLETE_TEXT, "Te&xt automatisch vervollständigen" },
       { ENTER_KEY_SELECTS_TEXT,
       "Die &Eingabetaste vervollständigt den Text" },
       { COMPLETE_BRACKETS_AND_STRINGS_CB,
       "Schließende &Klammern und Anführungszeichen hinzufügen" },
       { EMPTY_LIST_ITEM,
       "(Keine Übereinstimmungen. Drücken Sie {0}, um eine vollständige Liste zu erhalten.)" },
       { OBJECT_WITH_DOTTED_QUALIFIER,
       "{0} ({1}.{2})" },
       { OBJECT_WITH_QUALIFIER, "{0} ({1})" },
       { SYNTAX_N, "Syntax {0}" },
       { OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME,
       "{0} ({1} - {2})" },
       { FILE_SIZE, "Größe: {0} KB" },
       { FILE_LAST_MODIFIED, "Zuletzt geändert: {0}" },
       { TABLE_OWNED_BY, "Tabelleneigentümer {0}" },
       { TABLE, "Tabelle" },
       { GLOBAL_TEMPORARY_TABLE,
       "Globale temporäre Tabelle" },
       { GLOBAL_TEMPORARY_TABLE_OWNED_BY,
       "Eigentümer der globalen temporären Tabelle ist {0}" },
       { SYSTEM_TABLE, "Systemtabelle" },
       { SYSTEM_TABLE_OWNED_BY,
       "Eigentümer der Systemtabelle ist {0}" },
       { VIEW_OWNED_BY, "Ansichtseigentümer {0}" },
       { VIEW, "Ansicht" },
       { MATERIALIZED_VIEW, "Materialisierte Ansicht" },
       { MATERIALIZED_VIEW_OWNED_BY,
       "Eigentümer der materialisierten Ansicht ist {0}" },
       { COLUMN_IN_TABLE, "Spalte in {0}" },
       { COLUMN_IN_TABLE_WITH_OWNER,
       "Spalte in {0}.{1}" },
       { PROCEDURE_OWNED_BY, "Eigentümer der Prozedur ist {0}" },
       { SYSTEM_VIEW, "Systemansicht" },
       { SYSTEM_VIEW_OWNED_BY,
       "Eigentümer der Systemansicht ist {0}" },
       { SQL_FUNCTION, "SQL-Funktion" },
       { METHOD, "Methode" },
       { SQL_STATEMENT, "SQL-Anweisung" },
       { ISQL_STATEMENT,
       "Interactive SQL-Anweisung" },
       { SQL_KEYWORD, "SQL-Schlüsselwort" },
       { USER_OR_ROLE, "Benutzer oder Rolle" },
       { DATABASE, "Datenbank" },
       { SERVER, "Server" },
       { DATA_TYPE, "SQL-Datentyp" },
   };
   
   /**
    * ListResourceBundle reads these rows into its lookup map the first time a value is needed, so
    * if a key appeared twice, only one of its values would be kept.
    */
   public Object[][] getContents() {  return _contents;   }
   
}
