package com.sybase.saisqlplugin;

/**
 * French set of the plugin's user-interface strings. The _fr suffix follows the Java resource
 * bundle naming pattern of base name plus language code, so this class is picked for French
 * locales. Keys it lacks fall back to the parent bundle in that lookup chain.
 */
public class SABundle_fr extends SABundleBase {

	static final Object[][] _contents =
	{
	    // Miscellaneous items
	    { "SA_PLUGIN_NAME",                     "SQL Anywhere" },
            { "UL_PLUGIN_NAME",                     "UltraLite" },
            { "IQ_PLUGIN_NAME",                     "SAP IQ" },
	    { "ISQL_CAPTION",                       "Interactive SQL" },

            // Connection locking dialog strings
            { "LOCKING_VIEWER_THIS_CONNECTION_HEADING",          "Cette connexion" },
            { "LOCKING_VIEWER_ID_LABEL",                         "ID :" },
            { "LOCKING_VIEWER_ISOLATION_LEVEL_LABEL",            "Niveau d'isolement :" },
            { "LOCKING_VIEWER_CURRENT_TRANSACTION_HEADING",      "Transaction actuelle" },
            { "LOCKING_VIEWER_STARTED_LABEL",                    "Démarrage :" },
            { "LOCKING_VIEWER_COMMIT_HYPERLINK",                 "Validation" },
            { "LOCKING_VIEWER_COMMIT_TOOLTIP",                   "Rendre les modifications permanentes et libérer les verrous sur la base de données." },
            { "LOCKING_VIEWER_ROLLBACK_HYPERLINK",               "Annulation" },
            { "LOCKING_VIEWER_ROLLBACK_TOOLTIP",                 "Annuler les modifications non enregistrées et libérer les verrous sur la base de données." },
            { "LOCKING_BLOCKED_CONNECTION_COUNT_LABEL",          "Connexions bloquées :" },
            { "LOCKING_VIEWER_LOCKED_TABLE_COUNT_LABEL",         "Tables verrouillées :" },
            { "LOCKING_VIEWER_LOCKED_MUTEX_COUNT_LABEL",         "Mutex verrouillés :" },
            { "LOCKING_VIEWER_CONNECTIONS_BLOCKED",              "{0,number,integer} (directement), {1,number,integer} (indirectement)" }, // e.g. "1234 (directly), 5678 (indirectly)"
            { "LOCKING_VIEWER_BLOCKED_CONNECTIONS_HEADING",      "Connexions bloquées" },
            { "LOCKING_VIEWER_LOCKED_TABLES_HEADING",            "Tables verrouillées" },
            { "LOCKING_VIEWER_LOCKED_MUTEXES_HEADING",           "Mutex verrouillés" },
            { "LOCKING_VIEWER_LOCKED_OBJECT_NAME_LABEL",         "{0}.{1}" }, // e.g. "SYSDBA.TableName"
            { "LOCKING_VIEWER_SCHEMA_LOCK_COUNT_LABEL",          "Verrous de schéma :" },
            { "LOCKING_VIEWER_ROW_LOCK_COUNT_LABEL",             "Verrous de ligne :" },
            { "LOCKING_VIEWER_POSITION_LOCK_COUNT_LABEL",        "Verrous de position :" },
            { "LOCKING_VIEWER_TABLE_LOCK_COUNT_LABEL",           "Verrous de table :" },
            { "LOCKING_VIEWER_MUTEX_SCOPE_LABEL",                "Portée :" },
            { "LOCKING_VIEWER_BLOCKED_CONNECTION_NAME_LABEL",    "Connexion {0,number,integer}" }, // e.g. "Connexion 1234"
            { "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_TABLE_LABEL", "En attente de cette table :" },
            { "LOCKING_VIEWER_CONNECTIONS_WAITING_FOR_MUTEX_LABEL", "En attente de ce mutex :" },
            { "LOCKING_VIEWER_NONE",                             "Néant" },
            { "LOCKING_VIEWER_BLOCKED_ON_TABLE_LABEL",           "Blocage sur la table :" },
            { "LOCKING_VIEWER_BLOCKED_ON_MUTEX_LABEL",           "Blocage sur le mutex/sémaphore :" },
            { "LOCKING_VIEWER_BLOCKED_SINCE_LABEL",              "Blocage depuis :" },
            { "LOCKING_VIEWER_SQL_LABEL",                        "Instruction :" },
            { "LOCKING_VIEWER_UNKNOWN",                          "(Inconnu(e))" },
            { "LOCKING_VIEWER_DATABASE_USER_LABEL",              "Utilisateur de la base de données :" },
            { "LOCKING_VIEWER_OS_USER_LABEL",                    "Utilisateur du système d'exploitation :" },
            { "LOCKING_VIEWER_APPLICATION_LABEL",                "Application :" },
            { "LOCKING_VIEWER_HOST_LABEL",                       "Hôte :" },
            { "LOCKING_VIEWER_NO_BLOCKED_CONNECTIONS",           "Vous ne bloquez aucune autre connexion." },
            { "LOCKING_VIEWER_NO_LOCKED_TABLES",                 "Vous ne bloquez aucune table." },
            { "LOCKING_VIEWER_NO_LOCKED_MUTEXES",                "Vous ne bloquez aucun mutex." },
            { "LOCKING_VIEWER_LOCKED_BY_CONNECTION",             "{0}, que la connexion {1} verrouille" }, // e.g. "SYSDBA.TableName, which Connection 1234 locks"
            { "LOCKING_VIEWER_BLOCKING_OTHERS_TIMEOUT_LABEL",    "Bloque d'autres connexions :" },
            { "LOCKING_VIEWER_BLOCKING_OTHERS_INDEFINITELY",     "Indéfiniment" },
            { "LOCKING_VIEWER_BLOCKING_OTHERS_N_MS",             "Pendant {0,number,integer} ms" }, // e.g. "While blocking others, for 20 ms"
            { "LOCKING_VIEWER_ERR_CANT_COMMIT",                  "Impossible d'exécuter l'instruction COMMIT." },
            { "LOCKING_VIEWER_ERR_CANT_ROLLBACK",                "Impossible d'exécuter l'instruction ROLLBACK." },
            { "LOCKING_VIEWER_MUTEX_CONNECTION_SCOPE",           "Connexion" },
            { "LOCKING_VIEWER_MUTEX_TRANSACTION_SCOPE",          "Transaction" },

            // Formatting for times and dates
            { "TIME_FORMAT_MS",         "{0,number,integer} ms" },
            { "TIME_FORMAT_SEC",        "{0,number,#.##} s" },
            { "TIME_FORMAT_SEC2",       "{0,number,##.#} s" },
            { "TIME_FORMAT_MIN_SEC",    "{0,number,integer} mn {1,number,integer} s" },
            { "TIME_FORMAT_HR_MIN",     "{0,number,integer} h {1,number,integer} mn" },
            { "DATE_FORMAT_TODAY",      "Aujourd'hui {0,time,short}" },
            { "DATE_FORMAT_YESTERDAY",  "Hier {0,time,short}" },
            { "DATE_FORMAT_PAST_WEEK",  "{0,date,E} {0,time,short}" }, // {0,date,E} = name of day
            { "DATE_FORMAT_OLD",        "{0,date,short} {0,time,short}" },


            // Plan viewer options dialog strings

            // [ Tools - Plan Viewer Options ]

            // PLAN_VIEWER_OPTIONS_TITLE - String - The text for the Options dialog title.
            { "PLAN_VIEWER_OPTIONS_TITLE", "Options de la fenêtre d'affichage du plan" }, 

            // PLAN_VIEWER_STATISTICS_LEVEL - LabelWithHotKey - Determines the detail level of statistics to collect.
            { "PLAN_VIEWER_STATISTICS_LEVEL", "&Niveau des statistiques :" },

            // PLAN_VIEWER_CURSOR_TYPE - LabelWithHotKey - Specifies the cursor sensitivity.
            { "PLAN_VIEWER_CURSOR_TYPE", "&Type de curseur :" },

            // PLAN_VIEWER_UPDATE_STATUS - LabelWithHotKey - Makes the cursor read-only or updatable.
            { "PLAN_VIEWER_UPDATE_STATUS", "&Etat de la mise à jour :" },

            // PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY - String - Optimizer Estimates Only text in the Statistics Level box.
            { "PLAN_VIEWER_OPTIMIZER_ESTIMATES_ONLY", "Estimations de l'optimiseur uniquement" }, 

            // PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS - String
            { "PLAN_VIEWER_DETAILED_AND_NODE_STATISTICS", "Statistiques détaillées et statistiques sur le noeud" }, 

            // PLAN_VIEWER_DETAILED_STATISTICS - String - Detailed Statistics text in the Statistics Level box.
            { "PLAN_VIEWER_DETAILED_STATISTICS", "Statistiques détaillées" },

            // PLAN_VIEWER_ASENSITIVE - String - ASENSITIVE text in the Cursor Type box.
            { "PLAN_VIEWER_ASENSITIVE", "A sensibilité indéfinie" },

            // PLAN_VIEWER_INSENSITIVE - String - INSENSITIVE text in the Cursor Type box.
            { "PLAN_VIEWER_INSENSITIVE", "Insensible" }, 

            // PLAN_VIEWER_KEYSET_DRIVEN - String - KEYSET_DRIVEN text in the Cursor Type box.
            { "PLAN_VIEWER_KEYSET_DRIVEN", "Keyset" }, 

            // PLAN_VIEWER_SENSITIVE - String - SENSITIVE text in the Cursor Type box.
            { "PLAN_VIEWER_SENSITIVE", "Sensible" },

            // PLAN_VIEWER_READ_WRITE - String - READ_WRITE text in the Update Status box.
            { "PLAN_VIEWER_READ_WRITE", "Lecture-écriture" }, 

            // PLAN_VIEWER_READ_ONLY - String - READ_ONLY text in the Update Status box.
            { "PLAN_VIEWER_READ_ONLY", "Lecture seule" },

            // PLAN_VIEWER_OK - String - OK button's label.
            { "PLAN_VIEWER_OK", "OK" }, 

            // PLAN_VIEWER_CANCEL - String - Cancel button's label.
            { "PLAN_VIEWER_CANCEL", "Annuler" },


            // Options dialog strings

            // [ Tools - Options - Commands ]

            // COMMANDS_OPTIONS_PAGE_TITLE - String - The page title.
            { "COMMANDS_OPTIONS_PAGE_TITLE", "Exécution" },

            // AUTO_COMMIT - CheckBoxWithHotKey - Make commits happen automatically after each statement.
            { "AUTO_COMMIT", "&Valider après chaque instruction" },

            // COMMIT_ON_EXIT - CheckBoxWithHotKey - Save any outstanding changes when closing or disconnecting.
            { "COMMIT_ON_EXIT", "Valider à la &fermeture ou à la déconnexion" },

            // SHOW_PROGRESS_MESSAGES - CheckBoxWithHotKey - Determines the display of progress messages text.
            { "SHOW_PROGRESS_MESSAGES", "&Afficher les messages de progression" },

            // SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING - CheckBoxWithHotKey - Warn the user if Interactive SQL was closed with
            // transactions still active (i.e. have not yet been either committed nor rolled back.)
            { "SHOW_OPEN_TRANSACTION_ON_EXIT_WARNING", "Ave&rtir si des transactions sont ouvertes au moment de quitter" },


            // [ Tools - Options - Results ]

            // RESULTS_OPTIONS_PAGE_TITLE - String - The page title.
            { "RESULTS_OPTIONS_PAGE_TITLE", "Résultats" },

            // DISPLAY_GROUP_BOX_TITLE - String - The group box title for controls relating to the display of result sets.
            { "DISPLAY_GROUP_BOX_TITLE", "Afficher" },

            // STYLE_GROUP_BOX_TITLE - String - The group box title for controls relating to the style of result sets.
            { "STYLE_GROUP_BOX_TITLE", "Style" },

            // PROCESSING_GROUP_BOX_TITLE - String - The group box title for controls relating to result set processing.
            { "PROCESSING_GROUP_BOX_TITLE", "Traitement des résultats" },

            // FONT_GROUP_BOX_TITLE - String - The group box title for font controls.
            { "FONT_GROUP_BOX_TITLE", "Police" },

            // DISPLAY_NULL_VALUES_AS - LabelWithHotKey - Defines a substitute String that is to be used to represent
            // null columns in result sets.
            { "DISPLAY_NULL_VALUES_AS", "Afficher les &valeurs NULL comme :" },

            // TRUNCATION_LENGTH - LabelWithHotKey - Specifies the maximum number of characters to display in result set
            // cells while in grid mode.
            { "TRUNCATION_LENGTH", "&Longueur de troncature :" },

            // MAX_DISPLAY_ROWS - LabelWithHotKey - Specifies the maximum number of rows to display for a given result set.
            { "MAX_DISPLAY_ROWS", "Nombre &maximal de lignes à afficher :" },

            // AUTO_REFETCH - CheckBoxWithHotKey - Refetches the currently cached result set every time it is displayed.
            { "AUTO_REFETCH", "Rée&xtraire automatiquement les résultats" },

            // DISABLE_EDITING - CheckBoxWithHotKey - Prevents editing of result set cells.
            { "DISABLE_EDITING", "&Désactiver la modification" },

            // AUTO_RELEASE_LOCKS - CheckBoxWithHotKey - Automatically releases outstanding database locks.
            { "AUTO_RELEASE_LOCKS", "Libérer a&utomatiquement les verrous de base de données" },

            // SHOW_ROW_NUMBER - CheckBoxWithHotKey - Control whether result sets are displayed with a leading column for
            // row numbers.
            { "SHOW_ROW_NUMBER", "A&fficher les numéros de ligne" },

            // DISPLAY_ALL_ROWS - String - Display all rows text in the maximum number of rows to display field.
            { "DISPLAY_ALL_ROWS", "Toutes les lignes" }, 

            // FONT - LabelWithHotKey - The caption beside the font combo box.
            { "FONT", "&Police :" },

            // RST_SYSTEM_FONT - String - Text to display in control that specifies a system font.
            { "RST_SYSTEM_FONT", "(système)" },

            // RST_EDITOR_FONT - String - Text to display in control that specifies the editor font.
            { "RST_EDITOR_FONT", "(éditeur)" },

            // RST_CUSTOM_FONT - String - Text to display in control that specifies a font which has been customized by the user.
            { "RST_CUSTOM_FONT", "Personnalisée..." },

            // DATE_TIME_FORMAT_SOURCE_LABEL - LabelWithHotKey - A label for a control that choose where date/time formatting
            // takes place.
            { "DATE_TIME_FORMAT_SOURCE_LABEL", "F&ormater les dates et les heures :" },

            // DATE_TIME_FORMAT_SOURCE_SQLA - String - The text of a radio button specifying that dates and times
            // will be formatted on the database server.
            { "DATE_TIME_FORMAT_SOURCE_SQLA", "Sur le serveur de base de données" },

            // DATE_TIME_FORMAT_SOURCE_DBISQL - String - The text of a radio button specifying that dates and times
            // will be formatted locally by Interactive SQL.
            { "DATE_TIME_FORMAT_SOURCE_DBISQL", "Localement" },

            // ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY - The user was attempting to change the date and time format
            // option on the options dialog, but the option cannot be applied because dbisql connections are running
            // SQL statements.
            { "ERR_CANT_CHANGE_FORMAT_OPTION_CONNECTION_BUSY", "L'option de formatage des dates et des heures ne peut pas être modifiée car certaines connexions d'Interactive SQL sont en train d'exécuter des instructions." },


	    // [ Wizards - Results ]

	    // HOW_DO_YOU_WANT_RESULTS_DISPLAYED - String - The instruction on the select where the user is asked how they want
	    // their results displayed.
	    { "HOW_DO_YOU_WANT_RESULTS_DISPLAYED", "Sous quelle forme souhaitez-vous afficher les résultats ?" }, 

	    // GRIDS - RadioButtonWIthHotKey - Text on button selecting the result set in a grid.
	    { "GRIDS", "&Table avec défilement" }, 

	    // GRIDS_EXPLANATION - String - Description of the grid results display.
	    { "GRIDS_EXPLANATION", "Une table avec défilement n'affiche qu'un seul jeu de résultats. Les données de la table sont modifiables." },

	    // TEXT - RadioButtonWithHotKey - Text on button selecting the text result set mode.
	    { "TEXT", "Te&xte" },

	    // TEXT_EXPLANATION - String - Description of the text results display.
	    { "TEXT_EXPLANATION", "Les résultats sont affichés au format texte dans une police à espacement fixe. Les résultats ne sont pas modifiables." }, 


	    // [ File Transfer ]

	    // ISQL_VALIDATE_FILE_READ - String - The text telling the user that the execution of a procedure on the
	    // database server has caused it to attempt to read from the local filesystem.
	    { "ISQL_VALIDATE_FILE_READ", "Une procédure ou un trigger demande à lire le fichier '{0}'." },

	    // ISQL_VALIDATE_FILE_WRITE - String - The text telling the user that the execution of a procedure on the
	    // database server has caused it to attempt to write to the local filesystem.
	    { "ISQL_VALIDATE_FILE_WRITE", "Une procédure ou un trigger demande à écrire le fichier '{0}'." },

	    // ISQL_VALIDATE_FILE_ALLOW - ButtonWithHotKey - The caption of the button that the user selects if they accept the
	    // reading or writing of a file..
	    { "ISQL_VALIDATE_FILE_ALLOW", "&Autoriser ce transfert" },

	    // ISQL_VALIDATE_FILE_DISALLOW - ButtonWithHotKey - The caption of the button that the user selects if they reject the
	    // reading or writing of a file..
	    { "ISQL_VALIDATE_FILE_DISALLOW", "&Refuser ce transfert" },

	    // ISQL_VALIDATE_FILE_ALLOW_ALL - ButtonWithHotKey - The caption of the button that the user selects if they accept the
	    // reading or writing of a file.  Additionally, they wish to accept future reads and/or writes in this particular connection.
	    { "ISQL_VALIDATE_FILE_ALLOW_ALL", "Autoriser ce transfert et tous &les suivants pour cette connexion" },

	    // ISQL_VALIDATE_FILE_DISALLOW_ALL - ButtonWithHotKey - The caption of the button that the user selects if they reject the
	    // reading or writing of a file.  Additionally, they wish to reject future reads and/or writes in this particular connection.
	    { "ISQL_VALIDATE_FILE_DISALLOW_ALL", "R&efuser ce transfert et tous les suivants pour cette connexion" },

            // PRINTING_CAPTION - String - Title of dialog while printing.
            { "PRINTING_CAPTION", "Imprimer" },

            // PRINTING_COMPLETED - String - Message stating that printing has completed.
            { "PRINTING_COMPLETED", "Impression terminée." },

            // PRINTING_CANCELLED - String - Message stating that printing was cancelled.
            { "PRINTING_CANCELLED", "Impression annulée." },


            { "NO_PLAN", "Il n'existe aucun plan pour l'instruction SQL.\n{0}" }, // {0} will be replaced with the user's select statement
            { "WORKING", "Traitement en cours..." },
            { "PLAN_RETRIEVAL_ERROR", "Une erreur s'est produite lors de l'extraction du plan, veuillez vérifier votre requête et essayer à nouveau." },
            { "CONNECTION_BUSY", "Impossible de récupérer le plan car la connexion à la base de données est déjà utilisée par une autre fenêtre." },
            { "GET_PLAN", "Obtenir le &plan" },

            { "ERR_COULD_NOT_LOAD_DATABASE_DRIVER", "Vous ne pouvez pas vous connecter à la base de données car le pilote JDBC-ODBC welreDex n'a pas pu être chargé." },
            { "ERR_COULD_NOT_CONNECT", "Impossible d'établir la connexion à la base de données.\n{0}" }, // {0} will be replaced with database-specific error text
            { "ERR_COULD_NOT_DISCONNECT", "Impossible de fermer la connexion à la base de données.\n{0}" }, // {0} will be replaced with database-specific error text
            { "ERR_NO_SQLSTATE", "(aucun)" },
            { "ERR_SQLCODE_AND_ODBC_3_STATE", "SQLCODE={0}, Etat ODBC 3=\"{1}\"" }, // e.g. "SQLCODE=-143, SQLSTATE=42504"
            { "ERR_COULD_NOT_COMMIT_BEFORE_DISCONNECTING", "Impossible de valider les modifications avant la déconnexion." },
            { "ERR_COULD_NOT_SAVE_PLAN", "Impossible d'enregistrer le plan.\n{0}" },
            { "ERR_ONLINE_HELP_IS_NOT_INSTALLED", "L'aide en ligne n'est pas installée." },
	    { "ERR_CONNECTION_IS_CLOSED", "La connexion à la base de données a été fermée." },

	    { "WARN_READONLY_DATABASE", "Vous êtes connecté à une base de données en lecture seule.\nCertaines fonctionnalités d'Interactive SQL seront désactivées." },

	    // Generic text for prompting the user to commit or roll back changes
            { "WARN_SAVE_UNCOMITTED_CHANGES", "Des modifications de base de données n'ont pas encore été validées.\nSouhaitez-vous le faire avant de fermer la connexion ?" },
            { "WARN_UNCOMITTED_CHANGES_WERE_LOST", "Avertissement ! Les modifications de base de données n'ont pas été validées à la fermeture de la connexion." },

            // Generic text for checkbox allowing the user to shut off this message
            { "DONT_SHOW_THIS_MESSAGE_AGAIN", "Ne &plus afficher ce message" },

	    // Miscellaneous generic text labels
            { "YES", "&Oui" },
            { "NO", "&Non" }

	};


	/**
	 * Hands the key/value table to the bundle machinery, which reads each row as a key followed by
	 * its value.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself rather than a copy, so every caller sees the same
		// rows. Changing an element through the returned reference changes the text for all later
		// lookups that read this array.
		return _contents;
	}

}
