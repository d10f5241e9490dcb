/*
 * Supplies the French text for the result-set table's user interface as a fixed table of key/value
 * string pairs. The pairs are grouped by feature: copy and generate menus, row editing, the value
 * viewer and its preview tabs, file dialogs, find, printing, and error and warning messages.
 * Nothing here formats or chooses text. The table is built once when the class loads and is handed
 * out unchanged through getContents, the single entry point that the resource-bundle lookup calls.
 */
package com.sybase.resultSetTable;

/**
 * The _fr suffix follows the ResourceBundle naming convention for the French locale. A key missing
 * from this table is resolved, if at all, through the bundle's normal parent chain rather than
 * here.
 */
public class ResultSetTableResources_fr extends ResultSetTableResourcesBase {

	/**
	 * Each inner array must hold exactly two elements: a String key followed by its value. Under
	 * the ListResourceBundle contract that getContents matches, a null key or value causes a
	 * NullPointerException when the bundle loads, and a repeated key makes the later pair replace
	 * the earlier one. Keys must match the strings the calling code looks up, so only the
	 * right-hand side is translatable. Placeholders come in two styles, {0} to {2} and %d or %.2f.
	 * Each must survive translation unchanged; for example, %.2f given 1.5 yields two decimals.
	 * Embedded \n characters split a message into separate lines, and adjacent literals joined
	 * with + form one compile-time string.
	 */
	static final Object[][] _contents = {
		{ "COPY_CAPTION", "Copie" },

		{ "Copy Data", "&Copier les données" },
		{ "CHART_SELECTION", "G&raphique..." },
		{ "GENERATE", "&Générer" },
		{ "Edit", "Modifi&er la ligne" },
		{ "Insert", "&Ajouter une ligne" },
		{ "Delete", "&Supprimer la ligne" },

		{ "SIZE_COLUMNS_TO_DATA", "&Dimensionner les colonnes selon les données" },
		{ "SIZE_COLUMNS_TO_WINDOW", "Dimensionner les colonnes selon la &fenêtre" },

		{ "COPY_CELLS", "&Cellules" },
		{ "COPY_ROW", "&Lignes" },
		{ "COPY_COLUMN", "C&olonnes" },

		{ "GENERATE_INSERT", "Instruction &INSERT" },
		{ "GENERATE_DELETE", "Instruction &DELETE" },
		{ "GENERATE_UPDATE", "Instruction &UPDATE" },

		{ "Update", "Mettre à jo&ur" },
		{ "Cancel", "A&nnuler" },

		{ "DataType", "Type de données :" },
		{ "AllowsNulls", "Autorise les valeurs NULL :" },
		{ "Default", "Par défaut :" },
		{ "Yes", "Oui" },
		{ "No", "Non" },
		{ "Unknown", "Inconnu" },

		{ "OK", "OK" },
		{ "CancelButton", "Annuler" },
		{ "ChangeButton", "Modifier" },
	
		{ "FILE_DISPLAY_STRING", "(Fichier : {0})" },
		{ "IMAGE_DISPLAY_STRING", "(IMAGE)" },
		
		{ "TimeEditorTime", "&Heure" },
		{ "TimeEditorNull", "Valeur &NULL" },
		{ "TimeEditorDefault", "&Par défaut" },
				
		{ "TimestampEditorTimestamp", "&Estampille" },
		{ "TimestampEditorTime", "&Heure :" },
		{ "TimestampEditorDate", "D&ate :" },
		{ "TimestampEditorNull", "Valeur &NULL" },
		{ "TimestampEditorDefault", "&Par défaut" },
				
		{ "CHART_DIALOG_TITLE", "Résultats du graphique" },
		{ "CHART_TYPE_LABEL", "&Type de graphique : " },
		{ "SERIES_PANEL_TITLE", "Séries" },
		{ "X_AXIS_LABEL", "A&xe des X : " },
		{ "CHKBX_GRID_LINES", "&Grille" },
		{ "CHART_CLOSE_BUTTON", "Fermer" },
		{ "CHART_NAME_AREA", "En aires" },
		{ "CHART_NAME_LINE", "En lignes"  },
		{ "CHART_NAME_SCATTER_PLOT", "De dispersion" },
		
		{ "SIZE_LABEL", "Taille :" },
		{ "ENCODING_LABEL", "Codage :" },
		{ "IMAGE_TYPE_LABEL", "Format d'image :" },
		{ "IMAGE_DIMENSIONS_LABEL", "Dimensions :" },
		{ "IMAGE_TOO_BIG_MESSAGE", "Aperçu non disponible : l'image est trop grande." },
		{ "IMAGE_INVALID_MESSAGE", "Aperçu indisponible : image incorrecte." },
		{ "FORMAT_BUTTON", "&Format" },
		{ "COPY_TO_CLIPBOARD_BUTTON", "&Copier" },
		{ "SAVE_TO_FILE_BUTTON", "Enregi&strer dans un fichier" },
		{ "SAVE_IMAGE_BUTTON", "Enregistrer l'ima&ge" },
		{ "SAVE_IMAGE_DIALOG_TITLE", "Enregistrer l'image" },
		{ "VIEWER_SAVE_IMAGE_TOOLTIP", "Enregistrer l'image ({0})" },
		{ "VIEWER_SRS_LABEL", "Système de &référence spatiale :" },
		{ "VIEWER_ZOOM_OUT_TOOLTIP", "Zoom arrière ({0})"},
		{ "VIEWER_ZOOM_IN_TOOLTIP", "Zoom avant ({0})"},
		{ "VIEWER_RESET_VIEW_TOOLTIP", "Réinitialiser l'affichage ({0})"},
		{ "OPEN_KML_BUTTON", "Ouvrir dans une visionneuse &KML" },
		{ "OPEN_IN_BROWSER_BUTTON", "&Ouvrir dans un navigateur" },
		
		{ "BINARY_TRUNCATION_WARNING", "Cette valeur est trop longue pour s\u0092afficher. Seuls les {0} premiers octets sont affichés." },
		{ "TEXT_TRUNCATION_WARNING", "Cette valeur est trop longue pour s\u0092afficher. Seuls les {0} premiers caractères sont affichés." },
		{ "GENERAL_TRUNCATION_WARNING", "Cette valeur est trop longue pour s'afficher." },
		{ "GENERAL_LOADING_MESSAGE", "Chargement en cours..." },
		{ "SVG_LOADING_MESSAGE", "Chargement du document en cours..." },
		{ "SVG_RENDERING_MESSAGE", "Rendu en cours..." },
		{ "WORD_WRAP", "&Retour à la ligne" },
		{ "TEXT_TAB", "Texte" },
		{ "HTML_PREVIEW_TAB", "Aperçu HTML" },
		{ "SPATIAL_PREVIEW_TAB", "Aperçu spatial" },
		{ "SVG_PREVIEW_TAB", "Aperçu SVG" },
		{ "XML_TAB", "XML" },
		{ "XML_OUTLINE_TAB", "Arbre XML" },
		{ "IMAGE_PREVIEW_TAB", "Aperçu de l'image" },
		{ "BINARY_TAB", "Binaire" },
		{ "LOADING_IMAGE_LABEL", "Création de l'aperçu..." },
		{ "TEXT_LENGTH_INDICATOR", "{0} caractères" },
		{ "TRUNCATED_TEXT_LENGTH_INDICATOR", "{0} premiers caractères" },
		{ "NEED_FULL_VALUE", "La valeur ne peut pas s'afficher car elle n'est pas disponible dans son intégralité." },
		{ "PREVIOUS_ROW", "Ligne &précédente" },
		{ "NEXT_ROW", "Lig&ne suivante" },
		{ "PREVIOUS_COLUMN", "&Colonne précédente" },
		{ "NEXT_COLUMN", "Colonne &suivante" },
		{ "PRINT_BUTTON", "Imprimer..." },
		{ "HELP_BUTTON", "Aide" },

		{ "SQLA_GRAPHICAL_PLAN_FILE_TYPE", "Plan SQL Anywhere" },
		{ "ERR_COULD_NOT_SAVE_PLAN", "Enregistrement du plan impossible. {0}" },
		{ "SQLA_PLAN_WORKING", "En cours..." },
		{ "SQLA_INVALID_PLAN", "La valeur de la colonne n'est pas un plan SQL Anywhere valable" },
		{ "SQLA_PLAN_TAB", "Plan" },
		
		{ "OPEN_BUTTON", "Ouvrir" },
		{ "OPEN_DIALOG_TITLE", "Ouvrir" },
		{ "SAVE_BUTTON", "Enregistrer" },
		{ "SAVE_DIALOG_TITLE", "Enregistrer" },
		{ "UPDATE_BUTTON", "&Mettre à jour" },

		{ "FILE_DIALOG_ENCODING_LABEL", "&Codage :" },
		{ "SYSTEM_DEFAULT_ENCODING", "Valeur système par défaut" },
		{ "USE_XML_ENCODING", "Déterminé automatiquement à partir du XML" },
		{ "SELECT_TEXT_FORMAT_TITLE", "Sélectionner le format des nouvelles lignes" },
		{ "SELECT_TEXT_FORMAT_LABEL", "Sélectionnez le format à appliquer aux nouvelles lignes du texte :" },
		{ "WINDOWS_NEWLINE_FORMAT", "Format &Windows (retour chariot et saut de ligne)" },
		{ "UNIX_NEWLINE_FORMAT", "Format &Unix (saut de ligne)" },
		{ "MAC_NEWLINE_FORMAT", "Format &Macintosh (retour chariot)" },
		{ "SELECT_FILE_FORMAT_TITLE", "Convertir le format de nouvelle ligne" },
		{ "SELECT_FILE_FORMAT_LABEL", "Le format de nouvelle ligne du fichier que vous souhaitez charger est peut-être différent de celui du texte de la base de données.\nVous pouvez convertir le fichier dans un autre format afin de garantir la cohérence avec le reste de la base.\nSélectionnez une option :" },
		{ "PRESERVE_NEWLINE_FORMAT", "&Conserver le format du fichier" },
		{ "CONVERT_WINDOWS_NEWLINE_FORMAT", "Convertir au format &Windows (retour chariot et saut de ligne)" },
		{ "CONVERT_UNIX_NEWLINE_FORMAT", "Convertir au format &Unix (saut de ligne)" },
		{ "CONVERT_MAC_NEWLINE_FORMAT", "Convertir au format &Macintosh (retour chariot)" },
		{ "BMP_FILE_DESCRIPTION", "Fichiers BMP" },
		{ "GIF_FILE_DESCRIPTION", "Fichiers GIF" },
		{ "GML_FILE_DESCRIPTION", "Fichiers GML" },
		{ "GZIP_FILE_DESCRIPTION", "Fichiers GZIP" },
		{ "HTML_FILE_DESCRIPTION", "Fichiers HTML" },
		{ "JPEG_FILE_DESCRIPTION", "Fichiers JPEG" },
		{ "KML_FILE_DESCRIPTION", "Fichiers KML" },
		{ "PNG_FILE_DESCRIPTION", "Fichiers PNG" },
		{ "SVG_FILE_DESCRIPTION", "Fichiers SVG" },
		{ "TEXT_FILE_DESCRIPTION", "Fichiers texte" },
		{ "TIFF_FILE_DESCRIPTION", "Fichiers TIFF" },
		{ "XML_FILE_DESCRIPTION", "Fichiers XML" },
		{ "ZIP_FILE_DESCRIPTION", "Fichiers ZIP" },
		{ "FILE_SIZE_BYTES", "%d octet(s)" },
		{ "FILE_SIZE_KILOBYTES", "%.2f Ko" },
		{ "FILE_SIZE_MEGABYTES", "%.2f Mo" },
		{ "FILE_SIZE_GIGABYTES", "%.2f Go" },
		
		{ "WaitForRowsText", "Veuillez patienter pendant l'extraction des autres lignes." },
		{ "WaitForRowsCancel", "Annuler" },
		
		{ "INSERT_STATEMENT_GENERATED", "{0} instruction(s) INSERT générée(s) dans le Presse-papiers" },
		{ "UPDATE_STATEMENT_GENERATED", "{0} instruction(s) UPDATE générée(s) dans le Presse-papiers" },
		{ "DELETE_STATEMENT_GENERATED", "{0} instruction(s) DELETE générée(s) dans le Presse-papiers" },
		
		{ "FIND_WHAT", "R&echercher :" },
		{ "MATCH_CASE", "Respe&cter la distinction maj./min." },
		{ "MATCH_WHOLE_WORD", "&Mot entier" },
		{ "SEARCH_UP", "Vers le &haut" },
		{ "USE_REGULAR_EXPRESSIONS", "Utiliser des e&xpressions génériques" },
		{ "FIND", "&Rechercher" },
		{ "CLOSE", "&Fermer" },
		{ "FIND_IN_RESULTS", "Rechercher dans les résultats" },
		{ "SEARCH_HAS_COMPLETED", "La recherche est terminée." },
		{ "SEARCH_HAS_COMPLETED_NOTHING_FOUND", "La recherche est terminée. L'élément recherché est introuvable." },
		{ "BAD_REGEXP", "L\u0092expression générique est incorrecte.\n{0}" },

		{ "InvalidValueForColumn", "Valeur incorrecte pour la colonne {0}" },
		{ "CantDeleteRowUnknownTable", "Impossible de supprimer les lignes car la table source est inconnue." },
		{ "CantUpdateRowUnknownTable", "Impossible de mettre la ligne à jour car la table source est inconnue." },
		{ "CantInsertRowUnknownTable", "Impossible d'insérer la ligne car la table source est inconnue." },		
		{ "OutOfMemory", "Mémoire saturée" },
		{ "JavaObject", "(objet Java)" },
		{ "RefreshTableBeforeDeleting", "Vous devez actualiser cette table pour pouvoir supprimer une ligne." },
		{ "RefreshTableBeforeUpdating", "Vous devez actualiser la table pour pouvoir modifier cette ligne." },
		{ "INSERT_ROW_TITLE", "Insérer une ligne" },
		{ "DELETE_ROW_TITLE", "Supprimer la ligne"},
		{ "UPDATE_ROW_TITLE", "Mettre à jour la ligne" },
		{ "EDIT_COLUMN_VALUE_WINDOW_TITLE", "Modifier la valeur de la colonne \"{0}\"" },
		{ "COLUMN_VALUE_WINDOW_TITLE", "Valeur de la colonne \"{0}\"" },
		{ "REFETCH_LONG_VALUE_TITLE", "Afficher la valeur longue" },
		{ "WARNING_INSERTED_DATA_NOT_REFETCHED", "Une ligne a été insérée, mais ses valeurs n'ont pas pu être lues à nouveau dans la base de données." },
		{ "WARNING_UPDATED_DATA_NOT_REFETCHED", "Les valeurs ont été actualisées dans la ligne, mais elles n'ont pas pu être lues à nouveau dans la base de données." },
		{ "WARNING_DATA_NOT_REFETCHED", "Cela peut se produire lorsque la base de données modifie les valeurs pour qu'elles correspondent aux types de données dans les colonnes." },
		{ "WARNING_NO_ROWS_AFFECTED", "La demande s'est correctement déroulée sur la base de données mais n'a concerné aucune ligne." },
		{ "WARNING_MULTIPLE_ROWS_AFFECTED_WITH_PROMPT", "La demande de base de données a été correctement traitée et a concerné {0} ligne(s).\nVoulez-vous conserver les modifications ?" },
		{ "WARNING_MULTIPLE_ROWS_AFFECTED", "La demande de base de données a été correctement traitée et a concerné {0} ligne(s)." },
		{ "UL_WARNING_MULTIPLE_ROWS_AFFECTED", "La demande de base de données a été correctement traitée et a concerné {0} ligne(s)." },
		{ "COULD_NOT_DELETE_ROW", "La ligne sélectionnée n'a pas pu être supprimée.\n{0}" },
		{ "COULD_NOT_DELETE_ROWS", "Tout ou partie des lignes sélectionnées n'a pu être supprimé.\n{0}" },
		{ "COULD_NOT_INSERT_ROW", "La ligne n'a pas pu être insérée.\n{0}\nVoulez-vous modifier les valeurs de la colonne ou annuler l'insertion ?" },
		{ "COULD_NOT_UPDATE_ROW", "La ligne n'a pas pu être mise à jour.\n{0}\nVoulez-vous modifier les valeurs de la colonne ou annuler la mise à jour ?" },
		
		{ "REFETCH_AFTER_INSERT_REQUIRED", "La ligne a été insérée mais ses valeurs n'ont pas pu être extraites de la base de données. \nLe jeu de résultats n'incluait pas l'intégralité de la clé primaire, la table ne comporte pas de clé primaire ou les colonnes clés primaires sont calculées.\n{0}\nRéexécutez l'instruction pour actualiser l'affichage." },
		
		{ "REFETCH_AFTER_UPDATE_REQUIRED", "La ligne a été mise à jour mais ses valeurs n'ont pas pu être extraites de la base de données. \nLe jeu de résultats n'incluait pas l'intégralité de la clé primaire, la table ne comporte pas de clé primaire ou les colonnes clés primaires sont calculées.\n{0}\nRéexécutez l'instruction pour actualiser l'affichage." },
		
		{ "REFETCH_LONG_VALUE_FAILED", "La valeur de la colonne n'a pas pu être extraite dans son intégralité.\n{0}" },
		
		{ "CANT_COMPOSE_REFETCH_AFTER_INSERT", "La ligne a été insérée mais ses valeurs n'ont pas pu être extraites de la base de données. \nCette situation peut se produire lorsqu'un fichier ou une valeur longue est inséré dans l'une des colonnes permettant d'identifier la ligne de façon unique (par exemple, dans une colonne clé primaire).\nRéexécutez l'instruction pour actualiser l'affichage." },
		
		{ "CANT_COMPOSE_REFETCH_AFTER_UPDATE", "La ligne a été mise à jour mais ses valeurs n'ont pas pu être extraites de la base de données. \nCette situation peut se produire lorsqu'une colonne permettant d'identifier la ligne de façon unique (par exemple, dans une colonne clé primaire) a été mise à jour avec un fichier ou une valeur longue.\nRéexécutez l'instruction pour actualiser l'affichage." },
		
		{ "SAVE_CHANGES_PROMPT", "Voulez-vous enregistrer les modifications apportées à cette valeur ?" },
		{ "CANT_SAVE_TO_FILE", "Une erreur est survenue lors de l'enregistrement du fichier :\n{0}" },
		{ "OPEN_FILE_SECURITY_ERROR", "Vous ne disposez pas des privilèges de sécurité requis pour ouvrir le fichier." },
		{ "NO_REGISTERED_KML_APPLICATION", "Visionneuse KML introuvable ou impossible à démarrer.\nVérifiez que vous disposez d'une application capable d'afficher des fichiers KML." },
		{ "CANT_CREATE_PREVIEW_FILE", "Un problème est survenu pendant la création de la prévisualisation." },
		{ "CANT_CREATE_XML_OUTLINE", "Erreur à la création de l\u0092arbre XML :\n{0}" },		
		{ "FILE_NOT_ENTERED", "Veuillez sélectionner un fichier à charger." },
		{ "FILE_DOES_NOT_EXIST", "Le fichier '{0}' n'existe pas.\nVeuillez sélectionner un fichier existant." },		
		{ "FILE_IS_A_DIRECTORY", "Le fichier '{0}' est un répertoire.\nVeuillez modifier votre sélection." },		
		{ "FILE_IS_INVALID", "Le fichier '{0}' est incorrect. Veuillez sélectionner un autre fichier." },
		
		{ "ERR_CANT_GET_LONG_VALUE", "Cette erreur peut se produire si vous sélectionnez une colonne dans une vue qui renomme une ou plusieurs colonnes de la table sous-jacente." },
		{ "GENERATE_INSERT_STATEMENT_CAPTION", "Générer l'instruction INSERT" },
		{ "GENERATE_UPDATE_STATEMENT_CAPTION", "Générer l'instruction UPDATE" },
		{ "GENERATE_DELETE_STATEMENT_CAPTION", "Générer l'instruction DELETE" },
		{ "ERR_COULD_NOT_GENERATE_INSERT_STATEMENT", "Impossible de générer l'instruction INSERT.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_UPDATE_STATEMENT", "Impossible de générer l'instruction UPDATE.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_DELETE_STATEMENT", "Impossible de générer l'instruction DELETE.\n{0}" },
		{ "ERR_COULD_NOT_GENERATE_NO_TABLE", "Les résultats proviennent de plusieurs tables ou contiennent uniquement des colonnes calculées." },
		{ "ERR_COULD_NOT_UPDATE", "Une ligne n'a pas pu être enregistrée dans la base de données.\n{0}" },
		{ "ERR_COULD_NOT_FETCH_COLUMN_VALUE", "La valeur de la colonne {0} n'a pas pu être lue intégralement dans la base de données." },
		{ "ERR_DB_ERR_PREVENTS_COLUMN_EDITING", "Une erreur de base de données empêche la modification de cette colonne.\n{0}" },
		{ "ERR_NOT_ENOUGH_MEMORY_TO_COPY", "La mémoire est insuffisante pour copier les valeurs sélectionnées." },
		{ "ERR_SQLEXCEPTION", "{0}\nCode d'erreur={1}, SQLSTATE={2}" },
		
		{ "ERR_CANT_READ_LONG_VALUE", 
				"Tous les détails relatifs à cette valeur ne sont pas visibles car elle n'a pas été intégralement mise en cache.\n" +
				"Pour extraire la valeur tout entière, essayez d'augmenter la longueur de troncature ou d'inclure les colonnes clés primaires dans la requête, puis exécutez de nouveau cette dernière.\n" +
				"Souhaitez-vous afficher la première partie de la valeur ?" },
		
		{ "ERR_CANT_READ_LONG_VALUE_NO_PROMPT", 
				"Tous les détails relatifs à cette valeur ne sont pas visibles car elle n'a pas été intégralement mise en cache.\n" +
				"Pour extraire la valeur tout entière, essayez d'augmenter la longueur de troncature ou d'inclure les colonnes clés primaires dans la requête, puis exécutez de nouveau cette dernière." },
		{ "PRINT_CAPTION", "Imprimer" },
		{ "PRINT_ERROR", "Erreur : échec de l'impression.\n{0}" },
		{ "PRINTING_COMPLETED", "Impression terminée." },
		{ "PRINTING_CANCELLED", "Impression annulée." },
		{ "PRINT_FOOTER", "Page {0}" },
		{ "PRINT_OPTIONS", "Options" },
		{ "PRINT_SCALE_WIDTH", "Aju&ster la table à la largeur de la page" },
		{ "PRINT_PAGE_NUMBERS", "Imprimer les &numéros de page" },
		{ "LONG_VALUE_MENU_EDIT", "&Modifier dans la fenêtre" },
		{ "LONG_VALUE_MENU_SET_TO_NULL", "Valeur &NULL attribuée" },
		{ "LONG_VALUE_MENU_SET_TO_DEFAULT", "Valeur &DEFAULT attribuée" },
		{ "LONG_VALUE_MENU_LOAD_FROM_FILE", "Charger depuis &le fichier :" },
		{ "LONG_VALUE_MENU_VIEW", "&Afficher dans la fenêtre" },
		{ "LONG_VALUE_MENU_SAVE_TO_FILE", "Enregi&strer dans un fichier" },
		{ "EDITING_WINDOW_TITLE", "Modifier" },
		{ "LONG_VALUE_BUTTON_TOOLTIP", "<html>Cliquer pour obtenir le menu<br><font size='2'>(Ctrl+Shift+F10)</font></html>" },
		{ "WINT_ERROR", "Erreur" },
		{ "ULTRALITE_COLUMN_NAME", "(Colonne {0})" },
		{ "SORTING_TITLE", "Trier" },
		{ "ERR_REFRESH_BEFORE_SORTING", "Vous avez inséré des lignes qui ont généré des valeurs dans cette table. Celles-ci empêchent le tri de la table. Actualisez la table, puis renouvelez la tentative de tri." }
	};


	/** 
	 * Used by ResourceBundle
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so every instance and caller sees
		// the same table. Any change a caller makes to an element would affect all later lookups
		// that read this array directly.
		return _contents;
	}
	
}
