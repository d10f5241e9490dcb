/*
 * Supplies the French text for the text completer's options dialog, its list entries and its
 * object descriptions, keyed by the constants in TextCompleterResourcesBase. When getBundle asks
 * ResourceBundle for the TextCompleterResources base name and the locale is French, the _fr suffix
 * selects this class. The base class's get returns a value as stored, and getFormatted fills its
 * {0}, {1} and {2} placeholders first. Each entry mirrors one English entry, with the same key and
 * the same placeholder numbering.
 */
package com.welredex.textCompleter;

/**
* Concrete class for French resources
*/
public class TextCompleterResources_fr extends TextCompleterResourcesBase {
   /**
    * Each row pairs a key with its French value, and the {n} numbering matches the English table,
    * so COLUMN_IN_TABLE_WITH_OWNER with dbo and orders reads "Colonne dans dbo.orders". Pieces
    * such as "complé" + "teur" are joined into one constant when the class is compiled, so the
    * break inside a word never shows in the text. The space before each colon, as in "Taille : {0}
    * Ko", follows French punctuation and is part of the value.
    */
   static final Object[][] _contents = {
       { CUSTOMIZER_TITLE, "Saisie automatique du texte" },
       { OPEN_AUTOMATICALLY_TITLE,
       "Ouvrir automatiquement" },
       { OPEN_AUTOMATICALLY_TEXT,
       "Sélectionnez cette option pour que le complé"
       + "teur de texte s'ouvre automatiquement dès que vous commencez à saisir du texte. Si vous "
       + "la désactivez, vous pouvez toujours ouvrir le complé"
       + "teur en appuyant sur {0}." },
       { OPEN_AUTOMATICALLY_CB, "&Ouvrir automatiquement" },
       { COMPLETE_AUTOMATICALLY_TITLE,
       "Compléter automatiquement" },
       { COMPLETE_AUTOMATICALLY_TEXT,
       "Sélectionnez cette option pour que le compléteur "
       + "de texte complète automatiquement le texte s'il existe un seul élément correspondant. "
       + "Cette option n'est effective que si vous ouvrez explicitement le compléteur en appuyant "
       + "sur {0}." },
       { COMPLETE_AUTOMATICALLY_CB, "&Compléter automatiquement" },
       { OTHER_OPTIONS_TITLE, "Autres options" },
       { SHOW_SYSTEM_OBJECTS,
       "Afficher les ob&jets système" },
       { SHOW_TOOLTIPS, "&Afficher les info-bulles" },
       { SHOW_OWNER_NAMES,
       "Afficher les &noms des propriétaires" },
       { QUOTE_IDENTIFIERS, "Placer les identificateurs entre &guillemets" },
       { AUTOMATICALLY_COMPLETE_TEXT,
       "Co&mpléter automatiquement le texte" },
       { ENTER_KEY_SELECTS_TEXT,
       "La touche &Entrée complète le texte" },
       { COMPLETE_BRACKETS_AND_STRINGS_CB,
       "A&jouter des crochets fermants et des guillemets" },
       { EMPTY_LIST_ITEM,
       "(Aucune correspondance. "
       + "Appuyez sur {0} pour afficher la liste complète.)" },
       { OBJECT_WITH_DOTTED_QUALIFIER,
       "{0} ({1}.{2})" },
       { OBJECT_WITH_QUALIFIER, "{0} ({1})" },
       { SYNTAX_N, "Syntaxe {0}" },
       { OBJECT_WITH_TABLE_ALIAS_AND_TABLE_NAME,
       "{0} ({1} - {2})" },
       { FILE_SIZE, "Taille : {0} Ko" },
       { FILE_LAST_MODIFIED,
       "Dernière modification : {0}" },
       { TABLE_OWNED_BY,
       "Table appartenant à {0}" },
       { TABLE, "Table" },
       { GLOBAL_TEMPORARY_TABLE,
       "Table temporaire globale" },
       { GLOBAL_TEMPORARY_TABLE_OWNED_BY,
       "Table temporaire globale appartenant à {0}" },
       { SYSTEM_TABLE, "Table système" },
       { SYSTEM_TABLE_OWNED_BY,
       "Table système appartenant à {0}" },
       { VIEW_OWNED_BY,
       "Vue appartenant à {0}" },
       { VIEW, "Vue" },
       { MATERIALIZED_VIEW,
       "Vue matérialisée" },
       { MATERIALIZED_VIEW_OWNED_BY,
       "Vue matérialisée appartenant à {0}" },
       { COLUMN_IN_TABLE, "Colonne dans {0}" },
       { COLUMN_IN_TABLE_WITH_OWNER,
       "Colonne dans {0}.{1}" },
       { PROCEDURE_OWNED_BY,
       "Procédure appartenant à {0}" },
       { SYSTEM_VIEW, "Vue système" },
       { SYSTEM_VIEW_OWNED_BY,
       "Vue système appartenant à {0}" },
       { SQL_FUNCTION, "Fonction SQL" },
       { METHOD, "Méthode" },
       { SQL_STATEMENT,
       "Instruction SQL" },
       { ISQL_STATEMENT,
       "Instruction Interactive SQL" },
       { SQL_KEYWORD, "Mot-clé SQL" },
       { USER_OR_ROLE,
       "Utilisateur ou rôle" },
       { DATABASE, "Base de données" },
       { SERVER, "Serveur" },
       { DATA_TYPE,
       "Type de données SQL" },
   };
   
   /**
    * ListResourceBundle builds its key map from these rows on first lookup, so a duplicated key
    * would leave only one of its values in that map.
    */
   public Object[][] getContents() { return _contents;    }
   
}
