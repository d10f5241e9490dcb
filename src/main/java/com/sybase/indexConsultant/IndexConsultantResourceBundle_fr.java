/*
 * French-language text for the index consultant, served through Java's ListResourceBundle lookup.
 * The static contents table pairs string keys with French messages. These cover progress steps,
 * permission errors, wizard buttons and dialogs, option descriptions, result-table headings and
 * script actions. getContents hands that table to ListResourceBundle, which reads it on first
 * lookup and answers getString and getObject calls by key. Because of the _fr suffix,
 * ResourceBundle.getBundle picks this class when the requested locale's language is French.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * Holds no instance state, so every instance serves the same static table. The no-argument
 * constructor is required because ResourceBundle.getBundle creates the bundle by reflection from
 * its class name.
 */
public class IndexConsultantResourceBundle_fr extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this once, at its first key lookup, and copies each key/value pair
   * into an internal hash map; later lookups use that map. A null key or null value in any row
   * makes that load throw NullPointerException. If a key appears twice, the later row replaces the
   * earlier one. A key missing from this table is looked up in any parent bundle that getBundle
   * has linked; if none has it, MissingResourceException is thrown.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than building a new one, so repeated calls
    // allocate nothing and all see the same rows.
    return contents;
  }

  static final Object[][] contents = {
    { "GOT_NEW_MASTER_ID", "Nouvel ID de master :" },
    { "GENERATING_INDEXES", "G\u00E9n\u00E9ration d'index candidats" },
    { "GENERATING_STRUCTURES", "G\u00E9n\u00E9ration de structures d'instance" },
    { "GETTING_PHASE_ONE", "Obtention de structures de phase 1" },
    { "FOLDING_INDEXES", "Index disparus" },
    { "SUBSUMING_INDEXES", "Subsomption des index associ\u00E9s" },
    { "GENERATING_NEW_PHASE", "G\u00E9n\u00E9ration de la nouvelle phase interm\u00E9diaire" },
    { "ELIM_DUP", "Elimination des doublons" },
    { "ACCOUNTING_FOR_UPDATES", "Repr\u00E9sentant les mises \u00E0 jour de donn\u00E9es" },
    { "TRIMMING_EXCESS", "Elagage des index superflus" },
    { "GENERATING_SUMMARY", "G\u00E9n\u00E9ration de la phase de r\u00E9sum\u00E9" },
    { "WRITING_REPORT", "Cr\u00E9ation du rapport" },
    { "GETTING_CONFIGURATIONS", "Obtention des configurations" },
    { "GETTING_CONFIGURATION", "Obtention des configurations pour une requ\u00EAte unique" },
    { "GETTING_VIRT_INDEXES", "Obtention des index virtuels" },
    { "GETTING_VIRT_INDEX", "Obtention de l'index virtuel" },
    { "ACCOUNTING_FOR_UPDATE", "Repr\u00E9sentant les requ\u00EAtes de mise \u00E0 jour pour une requ\u00EAte unique" },

    { "INDEX_PHYSICAL", "PHYSIQUE" },
    { "INDEX_VIRTUAL", "VIRTUEL" },

    { "DBA_PERMISSION_REQUIRED", "Vous devez disposer des droits DBA pour ex\u00E9cuter l'assistant de param\u00E9trage d'index." },
    { "DBA_PERMISSION_REQUIRED_11", "Vous devez disposer des droits DBA ou PROFILE pour ex\u00E9cuter l'assistant de param\u00E9trage d'index." },
    { "DBA_PERMISSION_REQUIRED_16", "Pour ex\u00E9cuter l'assistant de param\u00E9trage d'index, vous devez disposer soit du r\u00F4le syst\u00E8me 'diagnostics', soit de l'ensemble des privil\u00E8ges syst\u00E8me suivants :\nSELECT ANY TABLE\nINSERT ANY TABLE\nDELETE ANY TABLE\nUPDATE ANY TABLE" },

    { "TITLE", "Assistant de param\u00E9trage d'index" },
    { "OK", "OK" },
    { "CANCEL", "Annuler" },
    { "HELP", "Aide" },
    { "NEXT", "&Suivant >" },
    { "BACK", "< &Pr\u00E9c\u00E9dent" },
    { "CLOSE", "Fermer" },
    { "YES", "Oui" },
    { "NO", "Non" },
    { "ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "Une instruction SELECT, UPDATE ou DELETE n'a pas pu \u00EAtre d\u00E9tect\u00E9e par l'assistant de param\u00E9trage d'index. Veuillez \u00E9crire une seule instruction sans commentaires dans le volet \"Instructions SQL\" avant de r\u00E9ex\u00E9cuter l'assistant de param\u00E9trage d'index."  },
    { "ERROR_WHILE_TUNING", "Une erreur s'est produite lors de l'optimisation. " },
    { "ERROR_NO_RESULTS", "Aucun r\u00E9sultat d'index n'est disponible. Aucun r\u00E9sum\u00E9 n'est g\u00E9n\u00E9r\u00E9."  },
    { "ERROR_QUERIES_DISCARDED", "La requ\u00EAte n'a pas pu \u00EAtre analys\u00E9e en raison d'erreurs de l'analyseur/de l'optimiseur. Assurez-vous que le volet \"Instructions SQL\" ne contient qu'une seule instruction et qu'elle est correcte. Les fonctions suivantes ne sont pas g\u00E9r\u00E9es : plan, graphical_plan, explanation."  },
    { "WARNING_INDEX_WIZARD", "Avertissement de l'assistant de param\u00E9trage d'index" },
    { "ERROR_INDEX_WIZARD", "Erreur de l'assistant de param\u00E9trage d'index" },
    { "ERROR_PLAN_OBTAINABLE", "Erreur : impossible d'obtenir le plan." },
    { "ERROR_INDEX_TABLES_NOT_FOUND", "Impossible de trouver les tables n\u00E9cessaires \u00E0 l'ex\u00E9cution de l'assistant de param\u00E9trage d'index. Mettez la base de donn\u00E9es \u00E0 jour avant de poursuivre."  },
    { "ERROR_COULD_NOT_SAVE", "Impossible d'enregistrer la requ\u00EAte.\n" },

    { "CLUSTERED_DESCRIPTION", "Les index clusteris\u00E9s peuvent nettement am\u00E9liorer les performances de certains types de balayage d'index mais requi\u00E8rent la r\u00E9organisation des tables pour fonctionner ; cette op\u00E9ration augmentera la dur\u00E9e de mise en oeuvre des index recommand\u00E9s." },
    { "RECOMMEND_CLUSTERED_INDEX", "&Recommander les index clusteris\u00E9s" },
    { "KEEP_2ND_INDEX_DESCRIPTION", "Vous pouvez choisir de conserver les index secondaires existants. Cette option permet de s'assurer que les index utilis\u00E9s par d'autres requ\u00EAtes ne seront pas supprim\u00E9s." },
    { "KEEP_2ND_INDEX", "&Conserver les index secondaires existants" },
    { "LIMIT_INDEX_SIZE_DESCRIPTION", "Vous pouvez limiter la taille des index pris en compte. Une limite inf\u00E9rieure ralentit le param\u00E9trage des index. Elle r\u00E9duit \u00E9galement l'optimisation potentielle des performances par l'assistant. Cette limite n'inclut pas les index physiques, cl\u00E9s et contraintes qui existent d\u00E9j\u00E0 dans la base de donn\u00E9es." },

    { "LIMIT_INDEX_SIZE_TO", "&Limiter la taille des index recommand\u00E9s" },
    { "MEGABYTES", "&m\u00E9ga-octets" },
    { "MEGABYTES_CURRENT", "m\u00E9ga-octets" },    
    { "PERCENT_OF_TABLE", "% des pages de &table actuelles" },
    { "PERCENT_OF_TABLE_CURRENT", "% des pages de table actuelles" },
    { "CURRENT_SIZE_OF_INDEX", "Taille actuelle des index physiques" },
    { "TUNING_RESULTS", "Les r\u00E9sultats de l'analyse de param\u00E9trage des index sont les suivants" },

    { "SUMMARY", "R\u00E9sum\u00E9" },
    { "VIRTUAL_INDEXES", "Index recommand\u00E9s" },
    { "UPDATES", "Mises \u00E0 jour" },
    { "UNUSED", "Index inutilis\u00E9s" },

    { "PLAN_VIEW", "Option d'affichage du plan :" },
    { "SHOW_PLAN_WITH_INDEX", "Afficher le &plan" },
    { "SHOW_PLAN_WITHOUT_INDEX", "&Afficher le plan" },
    { "WITHOUT_VIRTUAL_INDEX", "sans index virtuel" },
    { "WITH_VIRTUAL_INDEX", "avec index virtuel" },

    { "ID", "ID" },
    { "ATTRIBUTE", "Attribut" },
    { "VALUE", "Valeur" },

    { "TOTAL_RECOMMENDED_INDEXES", "Nombre total d'index recommand\u00E9s" },
    { "SPACE_REQUIREMENTS", "Taille d'index suppl\u00E9mentaire requise (pages)" },
    { "MAINTENANCE_COSTS", "Co\u00FBt total de maintenance de tous les index recommand\u00E9s" },
    { "TOTAL_BENEFITS", "Avantage total des index recommand\u00E9s" },

    { "RI_CREATOR", "Cr\u00E9ateur" },
    { "RI_TABLE", "Table" },
    { "RI_COLUMNS", "Colonnes" },
    { "RI_CLUSTERED", "Clusteris\u00E9" },
    { "RI_TYPES", "Type" },
    { "RI_PAGES", "Pages" },
    { "RI_RELATIVE_BENEFIT", "Avantage relatif" },
    { "RI_TOTAL_BENEFIT", "Avantage total" },
    { "RI_UPDATE_COST", "Co\u00FBt de mise \u00E0 jour" },
    { "RI_TOTAL_COST_BENEFIT", "Avantage total en co\u00FBt" },

    { "UI_TABLE", "Table" },
    { "UI_SECONDARY_INDEX", "Index secondaire" },

    { "U_QUERY_TYPE", "Type de requ\u00EAte" },
    { "U_ROWS_AFFECT", "Lignes concern\u00E9es estim\u00E9es" },
    { "U_TABLES", "Tables" },
    { "U_COLUMNS", "Colonnes" },
    
    { "PRESENT_SRCRIPT", "Script fond\u00E9 sur les r\u00E9sultats du param\u00E9trage d'index" },
    { "USE_SCRIPT", "E&x\u00E9cuter le script" },
    { "WARNING_BEFORE_ADDING_SCIRPT", "Vous n'avez pas encore attribu\u00E9 de nom descriptif \u00E0 vos index. Voulez-vous continuer ?" },
    { "SAVE_SCRIPT", "&Enregistrer..." },
    { "SAVE_QUERY", "Enregistrer la requ\u00EAte" },
    { "OVERWRITE_FILE", "Etes-vous s\u00FBr de vouloir remplacer {0}?" },
    { "SCRIPT_PREVIOUSLY_EXECUTED", "Ce script a d\u00E9j\u00E0 \u00E9t\u00E9 ex\u00E9cut\u00E9. Etes-vous s\u00FBr de vouloir l'ex\u00E9cuter de nouveau ?" },
    { "SCRIPT_WAS_RUN_OK", "Ce script s'est ex\u00E9cut\u00E9 correctement." },
    { "PLAN_VIEWER", "Fen\u00EAtre d'affichage du plan" },
    { "WORKING", "Traitement en cours..." },
    { "LOADING_PLAN", "Chargement du plan en cours - veuillez patienter..." },

    { "REMOVE_VIRT_INDEX", "&Supprimer l'index virtuel" },
    { "SHOW_VIRT_INDEX", "&Afficher l'index virtuel" },

    { "SQL_FILE_DESCRIPTION", "Instructions SQL" },
    { "ONLINE_HELP_IS_NOT_INSTALLED", "L'aide en ligne n'est pas install\u00E9e." },
  };
}
