/*
 * Supplies the French text of the SQL Central user interface as a ListResourceBundle. The text
 * covers menus, hints, dialogs, wizard pages, tips and error messages, each stored as one
 * key-value row. ResourceBundle.getBundle picks this class for a French locale because of the _fr
 * suffix on the class name. On the first lookup it calls getContents once and turns the rows into
 * a map, so later lookups by key read that map and do not scan the array again. A key missing here
 * is looked for in the parent bundle, if there is one, and getString throws
 * MissingResourceException when no bundle in that chain holds it.
 */
package com.sybase.central.lang;

import java.util.ListResourceBundle;

/**
 * A subclass of ListResourceBundle only has to supply getContents, because the base class does the
 * key lookup and the locale fallback. Each key is used exactly as written, so a key here must
 * match, letter for letter and in the same case, the key that calling code asks for. If it does
 * not, the lookup falls through to the parent bundle or fails. The class also implements
 * ScjResourceConstants.
 */
public class ScjResourceBundle_fr extends ListResourceBundle
	implements ScjResourceConstants {

	static final Object[][] contents = {
		{ "STR_APP_NAME",				"SQL Central" },
		{ "STR_COPYRIGHT", "Copyright \u00a9 2023 Exemplum AG ou soci\u00e9t\u00e9 affili\u00e9e Exemplum. Tous droits r\u00e9serv\u00e9s." },
		{ "STR_HELP_ABOUT_COPYRIGHT", "Copyright \u00a9 2023 Exemplum AG ou soci\u00e9t\u00e9 affili\u00e9e Exemplum. Tous droits r\u00e9serv\u00e9s. " },

		{ "STR_CONTEXT_COMBO",			"Conte&xte :" },

		{ "STR_STATUS_LABL_OBJ",			"{0} objet" },
		{ "STR_STATUS_LABL_OBJ_FILTER_OBJ",	
						"{0} objet, {1} objet masqu\u00e9" },
		{ "STR_STATUS_LABL_OBJ_FILTER_OBJS",	
						"{0} objet, {1} objets masqu\u00e9s" },
		{ "STR_STATUS_LABL_OBJ_SEL",		"{0} objet s\u00e9lectionn\u00e9" },
		{ "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJ",	
						"{0} objet s\u00e9lectionn\u00e9, " + 
						"{1} objet masqu\u00e9" },
		{ "STR_STATUS_LABL_OBJ_SEL_FILTER_OBJS",	
						"{0} objet s\u00e9lectionn\u00e9, " +   
						"{1} objets masqu\u00e9s" },
		{ "STR_STATUS_LABL_OBJS",			"{0} objets" },
		{ "STR_STATUS_LABL_OBJS_FILTER_OBJ",	
						"{0} objets, {1} objet masqu\u00e9" },
		{ "STR_STATUS_LABL_OBJS_FILTER_OBJS",	
						"{0} objets, {1} objets masqu\u00e9s" },
		{ "STR_STATUS_LABL_OBJS_SEL",		
						"{0} objets s\u00e9lectionn\u00e9s" },
		{ "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJ",	
						"{0} objets s\u00e9lectionn\u00e9s, " +
						"{1} objet masqu\u00e9" },
		{ "STR_STATUS_LABL_OBJS_SEL_FILTER_OBJS",
						"{0} objets s\u00e9lectionn\u00e9s, " +
						"{1} objets masqu\u00e9s" },

		// menu items for SQL Central
		{ "STR_FILE_MENU",			"&Fichier" },
		{ "STR_FILE_NEW_ITEM",			"&Nouveau"},
		{ "STR_FILE_EXIT_ITEM",			"&Quitter" },
		{ "STR_FILE_EXIT_HINT",			"Quitte SQL Central." },
		{ "STR_FILE_NONE_ITEM",			"(Aucun)"},

		{ "STR_EDIT_MENU",			"&Edition" },
		{ "STR_EDIT_UNDO",			"A&nnuler" },
		{ "STR_EDIT_REDO",			"&R\u00e9tablir" },
		{ "STR_EDIT_CUT",				"Cou&per" },
		{ "STR_EDIT_COPY",			"&Copier" },
		{ "STR_EDIT_PASTE",			"C&oller" },
		{ "STR_EDIT_PASTE_SHORTCUT",		"Co&ller le raccourci" },
		{ "STR_EDIT_DELETE",			"Suppr&imer" },
		{ "STR_EDIT_SELECT_ALL",			"S\u00e9lec&tionner tout" },
		{ "STR_EDIT_INVERT_SEL",			"In&verser la s\u00e9lection" },

		{ "STR_EDIT_UNDO_HINT",			"Annule la pr\u00e9c\u00e9dente " +
							"modification." },
		{ "STR_EDIT_REDO_HINT",			"R\u00e9tablit la modification " +
							"pr\u00e9c\u00e9demment annul\u00e9e." },
		{ "STR_EDIT_CUT_HINT",			"Supprime les " +
							"\u00e9l\u00e9ments " +
							"s\u00e9lectionn\u00e9s et les " + 
							"copie dans " + 
							"le Presse-papiers." },
		{ "STR_EDIT_COPY_HINT",			"Copie la " +
							"s\u00e9lection courante dans " +
							"le Presse-papiers." },
		{ "STR_EDIT_PASTE_HINT",			"Ins\u00e8re les " + 
							"\u00e9l\u00e9ments coup\u00e9s ou " +
							"copi\u00e9s \u00e0 l'emplacement " +
							"s\u00e9lectionn\u00e9." },
		{ "STR_EDIT_PASTE_SHORTCUT_HINT",		"Ins\u00e8re les " + 
							"raccourcis des " + 
							"\u00e9l\u00e9ments coup\u00e9s ou " +
							"copi\u00e9s \u00e0 " +
							"l'emplacement s\u00e9lectionn\u00e9." },
		{ "STR_EDIT_DELETE_HINT",			"Supprime la " +
							"s\u00e9lection en cours." },
		{ "STR_EDIT_SELECT_ALL_HINT",		"S\u00e9lectionne tous les " +
							"\u00e9l\u00e9ments." },
		{ "STR_EDIT_INVERT_SEL_HINT",		
				"S\u00e9lectionne les \u00e9l\u00e9ments " +
				"non s\u00e9lectionn\u00e9s et " + 
				"inversement." },

		{ "STR_VIEW_MENU",			"Afficha&ge" },
		{ "STR_VIEW_REFRESH",			"&Actualiser le dossier" },
		{ "STR_VIEW_REFRESH_ALL",			"Ac&tualiser tout" },
		{ "STR_VIEW_CHOOSE_COLUMNS",		
					"&Choisir les colonnes..."},

		{ "STR_VIEW_SORT_MENU",			"Trie&r" },
		{ "STR_VIEW_GOTO_MENU",			"Attei&ndre" },
		{ "STR_VIEW_SEARCH_PANE",			"&Volet de recherche" },
		{ "STR_VIEW_TASK_PANE",			"T\u00e2c&hes" },
		{ "STR_VIEW_FOLDER_PANE",			"&Dossiers" },
		{ "STR_VIEW_TOOLBARS_MENU",		
				"Barres d'&outils" },
		{ "STR_VIEW_STATUSBAR",			"&Barre d'\u00e9tat" },

		{ "STR_VIEW_REFRESH_HINT",		"Actualise " + 
							"l'affichage du dossier " + 
							"en cours." },
		{ "STR_VIEW_REFRESH_ALL_HINT",		"Actualise " + 
							"l'affichage de tous " + 
							"les dossiers." },
		{ "STR_VIEW_CHOOSE_COLUMNS_HINT",		"Choisit les colonnes " +
							"qui s'affichent " +
							"dans la liste." },
		{ "STR_VIEW_SEARCH_PANE_HINT",		"Affiche ou masque le volet " +
							"de recherche." },
		{ "STR_VIEW_TASK_PANE_HINT",		"Affiche ou masque les " + 
							"t\u00e2ches." },
		{ "STR_VIEW_FOLDER_PANE_HINT",		"Affiche ou masque " +
							"les dossiers." },
		{ "STR_VIEW_STATUSBAR_HINT",		"Affiche ou masque " + 
							"la barre d'\u00e9tat." },
		{ "STR_VIEW_SORT_HINT",			"Trie les \u00e9l\u00e9ments " + 
							"de la liste par {0}." },

		{ "STR_VIEW_STANDARD_TOOLBARS",		"Barres d'outils &standard" },
		{ "STR_VIEW_CONTEXT_COMBOBOX",		"&Barre contextuelle" },
		{ "STR_VIEW_CONTEXT_TITLE",		"&Titre contextuel" },

		{ "STR_VIEW_STANDARD_TOOLBARS_HINT",	
				"Affiche ou masque " + 
				"les barres d'outils " +
				"standard." },
		{ "STR_VIEW_CONTEXT_COMBOBOX_HINT",	
				"Affiche ou masque " + 
				"la barre contextuelle." },
		{ "STR_VIEW_CONTEXT_TITLE_HINT",		"Affiche ou masque " + 
							"le titre contextuel." },

		{ "STR_VIEW_GOTO_BACK",			"&Pr\u00e9c\u00e9dent" },
		{ "STR_VIEW_GOTO_FORWARD",		"&Suivant" },
		{ "STR_VIEW_GOTO_UP",			"Ni&veau sup\u00e9rieur" },

		{ "STR_VIEW_GOTO_BACK_HINT",		
				"Revient \u00e0 la s\u00e9lection " + 
				"pr\u00e9c\u00e9dente dans " +
				"l'arborescence." }, 
		{ "STR_VIEW_GOTO_FORWARD_HINT",		
				"Avance jusqu'\u00e0 la s\u00e9lection " +
				"suivante dans l'arborescence." },
		{ "STR_VIEW_GOTO_UP_HINT",		
				"Remonte d'un niveau " + 
				"dans l'arborescence." },

		{ "STR_TOOLS_MENU",			"&Outils" },
		{ "STR_TOOLS_PLUGIN",			"Modules de conne&xion" },
		{ "STR_TOOLS_OPTIONS",			"&Options..." },

		{ "STR_TOOLS_PLUGIN_HINT",		"G\u00e8re les modules " +
							"de connexion pour " +
							"SQL Central." },
		{ "STR_TOOLS_OPTIONS_HINT",		"D\u00e9finit les options " +  
							"de SQL Central." },

		{ "STR_CONNECTIONS_MENU",			"&Connexions" },
		{ "STR_CONNECTIONS_CONNECT_TO",		"Se connecter " + 
							"avec {0}..." },
		{ "STR_CONNECTIONS_CONNPROF",		"&Profils de connexion" },
		{ "STR_CONNECTIONS_CONNPROF_HINT",	"Cr\u00e9e et modifie " +  
							"les profils de " + 
							"connexion." },
		{ "STR_CONNECTIONS_DISCONNECT",		"&D\u00e9connecter" },
		{ "STR_CONNECTIONS_DISCONNECT_MANY",	
				"&D\u00e9connecter..." },

		{ "STR_CONNECTIONS_DISCONNECT_HINT",	"Se d\u00e9connecte " +
							"de la base de " + 
							"donn\u00e9es ou " +
							"du serveur." },

		{ "STR_HELP_MENU",			"&Aide" },

		{ "STR_SCJ_HELP_ITEM",			"&SQL Central" },

		{ "STR_SCJ_HELP_TIP_OF_THE_DAY_ITEM",	
                                                            "&Astuce du jour" },

		{ "STR_SCJ_HELP_ABOUT_ITEM",		"A &propos de SQL Central" },
		{ "STR_SCJ_HELP_HINT",			"Ouvre l'aide de " + 
							"SQL Central." },

		{ "STR_SCJ_HELP_TIP_OF_THE_DAY_HINT", 
                         "Ouvre la fen\u00eatre Astuce du jour." },

		{ "STR_SCJ_HELP_ABOUT_HINT", "Affiche les informations relatives " +
                                            "au programme, num\u00e9ro de " + 
                                            "version et copyright." },

		{ "STR_POPUP_NEW_ITEM",			"Nouveau" },
		{ "STR_POPUP_NEW_ITEM_MNEMONIC",		"N" },

		{ "STR_SEARCH_HEADER",			"Rechercher" },
		{ "STR_TASKS_HEADER",			"T\u00e2ches" },
		{ "STR_FOLDERS_HEADER",			"Dossiers" },

		{ "STR_SEARCH_LABEL",			"Rec&hercher :" },
		{ "STR_SEARCH_CTR_LABEL",			"Re&chercher dans :" },
		{ "STR_CASE_CHECKBOX",			"Respecter la " + 
							"distinction m&aj./min." },
		{ "STR_WORD_CHECKBOX",			"&Mots entiers " + 
							"uniquement" },
		{ "STR_SEARCH_BUTTON",			"&Rechercher" },
		{ "STR_STOP_BUTTON",			"Arr\u00ea&ter" },
		{ "STR_RESULTS",				"R\u00e9sultats" },
		{ "STR_RESULTS_NAME",			"Nom" }, 
		{ "STR_RESULTS_TYPE",			"Type" }, 
		{ "STR_RESULTS_CONTEXT",			"Contexte" },
		{ "STR_RESULTS_FOUND",			"{0} objet(s) trouv\u00e9s" },
		{ "STR_RESULTS_TIP_NAME",			"Nom :" },
		{ "STR_RESULTS_TIP_TYPE",			"Type :" },
		{ "STR_RESULTS_TIP_CONTEXT",		"Contexte :" },

		{ "STR_NO_TASK_LABEL",			"Il n'y a aucune " + 
							"t\u00e2che d\u00e9finie " + 
							"pour ce dossier." },
		{ "STR_CLOSE_HINT",			"Fermer" },

		{ "STR_NAME",				"Nom" },
		{ "STR_NAME_MNEMONIC",			"N" },
		{ "STR_NAME_HINT",			"Trie les \u00e9l\u00e9ments " + 
							"en fonction de leur nom." },

		{ "STR_MENU_NAME",			"Nom" },
		{ "STR_DLG_YES_BUTTON",			"Oui" },
		{ "STR_DLG_NO_BUTTON",			"Non" },
		{ "STR_DLG_OK_BUTTON",			"OK" },
		{ "STR_DLG_CANCEL_BUTTON",		"Annuler" },
		{ "STR_DLG_CLOSE_BUTTON",			"Fermer" },
		{ "STR_DLG_HELP_BUTTON",			"Aide" },

		{ "STR_PROP_APPLY_BUTTON",			"Appli&quer" },

		{ "STR_WIZ_BACK_BUTTON",			"< &Pr\u00e9c\u00e9dent" },
		{ "STR_WIZ_NEXT_BUTTON",			"&Suivant >" },
		{ "STR_WIZ_FINISH_BUTTON",		"&Terminer" },

		{ "STR_SPLASH_INIT",			
					"Initialisation de SQL Central..." },
		{ "STR_SPLASH_PLUGIN",			
					"Chargement du module de connexion " + 
					"{0}..." },
		{ "STR_SPLASH_CONN",			
					"Connexion du profil de connexion " + 
					"{0}..." },

		{ "STR_BACK",				"Pr\u00e9c\u00e9dent" },
		{ "STR_FORWARD",				"Suivant" },
		{ "STR_UP",				"Vers le haut" },
		{ "STR_SEARCH",				"Rechercher" },
		{ "STR_TASKS",				"T\u00e2ches" },
		{ "STR_FOLDERS_TIP",			"Dossiers" },
		{ "STR_CONNECT",				"Connecter" },
		{ "STR_DISCONNECT",			"D\u00e9connecter" },
		{ "STR_BTN_CONNPROF",			"Profils de connexion" },
		{ "STR_BTN_REFRESH",			"Actualiser le dossier" },

		{ "STR_CUT",				"Couper" },
		{ "STR_COPY",				"Copier" },
		{ "STR_PASTE",				"Coller" },
		{ "STR_DELETE",				"Supprimer" },
		{ "STR_UNDO",				"Annuler" },
		{ "STR_REDO",				"R\u00e9tablir" },
		{ "STR_PROPERTIES",			"Propri\u00e9t\u00e9s" },

		{ "STR_ABOUT_TITLE",			"A propos de SQL Central" },

		{ "STR_CONNPROF_TITLE",			"Profils de connexion" },
		{ "STR_CONNPROF_CONNPROF",		"Profil de connexion" },
		{ "STR_CONNPROF_DESCRIPTION",		"Description" },
		{ "STR_CONNPROF_STARTUP",			"Utiliser au d\u00e9marrage" },
		{ "STR_CONNPROF_PLUGIN",			"Module de connexion" },

		{ "STR_CONNPROF_ACCESS",			"Acc\u00e8s" },

		{ "STR_CONNPROF_DELETE_PROFILE",		
					"Etes-vous s\u00fbr de vouloir " + 
					"supprimer le(s) profil(s) de " + 
					"connexion ?" },

		{ "STR_CONNPROF_LABEL",			"&Profils de connexion : " },
		{ "STR_CONNPROF_CLOSE_BTN",		"Fermer" },
		{ "STR_CONNPROF_CONNECT_BTN",		"C&onnecter" },
		{ "STR_CONNPROF_NEW_BTN",			"&Nouveau..." },
		{ "STR_CONNPROF_RENAME_BTN",		"&Renommer" },
		{ "STR_CONNPROF_EDIT_BTN",		"&Modifier" },
		{ "STR_CONNPROF_CHANGE_DESC_BTN",		"C&hanger la description" },
		{ "STR_CONNPROF_DELETE_BTN",		"&Supprimer" },
		{ "STR_CONNPROF_EXPORT_BTN",		"E&xporter..." },
		{ "STR_CONNPROF_IMPORT_BTN",		"&Importer..." },
		{ "STR_CONNPROF_STARTUP_BTN",		
				"D\u00e9fini&r au d\u00e9marrage" },
		{ "STR_CONNPROF_THIS_USER",		"Cet utilisateur" },
		{ "STR_CONNPROF_ALL_USERS",		"Tous les utilisateurs" },
		{ "STR_CPR_FILTER",			"Fichiers de profil de connexion" },
		{ "STR_CONNPROF_NEW_NAME",		"Quel nom souhaitez-vous " + 
							"attribuer \u00e0 ce profil " + 
							"de connexion ?" },
		{ "STR_CONNPROF_NEW_NAME_TITLE",
					"Renommer le profil de connexion" },

		{ "STR_PLUGIN_TITLE",			"Modules de connexion pour " + 
							"SQL Central" },
            { "STR_PLUGIN_NAME",			"Nom" },
		{ "STR_PLUGIN_VERSION",			"Version" },
		{ "STR_PLUGIN_STATUS",			"Etat" },
		{ "STR_PLUGIN_STARTUP",			"D\u00e9marrage" },
		{ "STR_PLUGIN_CLASSPATH",			"Chemin d'acc\u00e8s aux " + 
							"classes" },
		{ "STR_PLUGIN_AUTOMATIC",			"Automatique" },
		{ "STR_PLUGIN_MANUAL",			"Manuel" },
		{ "STR_PLUGIN_CLASSLOADER",		"Utilisation d'un chargeur " + 
							"de classes" },
		{ "STR_PLUGIN_LOADED",			"Charg\u00e9" },
		{ "STR_PLUGIN_UNLOADED",			"D\u00e9charg\u00e9" },
		{ "STR_PLUGIN_RELOAD",			"Cette modification prendra " + 
							"effet au prochain " +
							"chargement du module de " + 
							"connexion." },

		{ "STR_PLUGIN_UNREGISTER",		
				"Etes-vous s\u00fbr de vouloir annuler " + 
				"l'enregistrement du module de connexion ?" },

		{ "STR_PLUGIN_LABEL",			"Les &modules de connexion suivants sont " +
							"enregistr\u00e9s avec SQL Central :" },
		{ "STR_PLUGIN_CLOSE_BTN",			"Fermer" },
		{ "STR_PLUGIN_REG_BTN",			"&Enregistrer..." },
		{ "STR_PLUGIN_UNREG_BTN",			"A&nnuler l'enregistrement" },
		{ "STR_PLUGIN_LOAD_BTN",			"&Charger" },
		{ "STR_PLUGIN_UNLOAD_BTN",		"&D\u00e9charger" },
		{ "STR_PLUGIN_PROP_BTN",			"&Propri\u00e9t\u00e9s" },

		{ "STR_PLUGIN_WARN_UNLOAD",		
				"Le d\u00e9chargement de ce module de " + 
				"connexion entra\u00eenera le " + 
				"d\u00e9chargement et le rechargement " + 
				"d'autres modules de connexion. Cela " + 
				"vous contient-il ?" },

		{ "STR_PLUGIN_WARN_UNREG",		
				"L'annulation de l'enregistrement de ce " + 
				"module de connexion entra\u00eenera le " + 
				"d\u00e9chargement et le rechargement " + 
				"d'autres modules de connexion. Cela " + 
				"vous contient-il ?" },

		{ "STR_OPTIONS_TITLE",			"Options" },
		{ "STR_OPTIONS_TITLE_MAC",		"Pr\u00e9f\u00e9rences" },
		{ "STR_OPTIONS_RESET_BTN",		
				"Utiliser les &valeurs par d\u00e9faut" },
		{ "STR_OPTIONS_TOP",			"&Haut" },
		{ "STR_OPTIONS_BOTTOM",			"&Bas" },
		{ "STR_OPTIONS_LEFT",			"&Gauche" },
		{ "STR_OPTIONS_RIGHT",			"&Droite" },
		{ "STR_OPTIONS_TAB_PLACEMENT",		"Position des onglets" },

		{ "STR_OPTIONS_TIPS_JCB",	
            "&Afficher les conseils au d\u00e9marrage" },

		{ "STR_OPTIONS_WELCOME_JCB",	
			"A&fficher la fen\u00eatre de bienvenue au d\u00e9marrage" },

		{ "STR_PROP_GENERAL_PAGE",		"G\u00e9n\u00e9ral" },

		{ "STR_PROP_ADVANCED_PAGE",		"Avanc\u00e9" },

		{ "STR_PLUGIN_PROP_TITLE",		
				"Propri\u00e9t\u00e9s du module de " + 
				"connexion {0}" },

		{ "STR_PLUGIN_PROP_BAD_PATH",		
				"Vous devez indiquer un chemin " + 
				"d'acc\u00e8s aux classes correct." },

		{ "STR_PLUGIN_PROP_TYPE_LBL",		"Type :" },
		{ "STR_PLUGIN_PROP_TYPE_NAME_LBL",	"Module de connexion" },
		{ "STR_PLUGIN_PROP_CLASS_PATH_LBL",	
				"Chemin d'acc\u00e8s aux classes " + 
				"du &module de connexion :" },
		{ "STR_PLUGIN_PROP_BROWSE_BTN",		"&Parcourir..." },
		{ "STR_PLUGIN_PROP_STARTUP_CB",		"&Charger au d\u00e9marrage" },
		{ "STR_PLUGIN_PROP_CLOADER_LBL",		
				"Ce module de connexion est charg\u00e9 " +
				"par un chargeur de classes distinct." },
		{ "STR_PLUGIN_PROP_CLOADER_ID_LBL",	"ID du chargeur de classe :" },
		{ "STR_PLUGIN_PROP_NO_CLOADER_LBL",	
				"Ce module de connexion est charg\u00e9 " +
				"par le chargeur de classe syst\u00e8me." },
		{ "STR_PLUGIN_PROP_LABEL",		
				"Indiquez tout autre chemin d'acc\u00e8s " + 
				"\u00e0 un r\u00e9pertoire \u00e0 ajouter au " +
				"chemin d'acc\u00e8s aux classes lors du " +
				"chargement du module de connexion. " +
				"Sp\u00e9cifiez un r\u00e9pertoire par " +
				"ligne :" },
		{ "STR_PLUGIN_PROP_NONE",			"(aucun)" },

		{ "STR_DISCONN_DLG_TITLE",		"D\u00e9connecter" },
		{ "STR_DISCONN_DLG_CONN_NAME",		"Nom de la connexion" },
		{ "STR_DISCONN_DLG_CONN_DESC",		"Description de la connexion" },
		{ "STR_DISCONN_DLG_PLUGIN_NAME",		"Nom du module de connexion" },
		{ "STR_DISCONN_DLG_LABEL",		
				"&Choisir la ou les connexions \u00e0 " +
				"d\u00e9connecter :" },

		{ "STR_CHANGE_DESC_TITLE",		
				"Changer la description du profil de connexion" },

		{ "STR_CHANGE_NAME_LABEL",		
				"Nom du profil de connexion : " },

		{ "STR_CHANGE_DESC_LABEL",		"&Description : " },

		{ "STR_IMPORT_TITLE",			"Importer le fichier du profil de connexion" },
		{ "STR_IMPORT_FILENAME_LABEL",		"&Nom de fichier :" },
		{ "STR_IMPORT_BROWSE_BTN",		"&Parcourir..." },
		{ "STR_IMPORT_ALL_USERS",			
				"Par&tager ce profil de connexion avec " +
				"d'autres utilisateurs." },
		{ "STR_IMPORT_FIRST_TIME",		
				"&Connecter ce profil de connexion " +
				"au d\u00e9marrage pour d'autres " +
				"utilisateurs." },

		{ "STR_CREATE_PROFILE",			"Nouveau profil de connexion" },
		{ "STR_CREATE_PROF_NAME",			"&Nom :" },
		{ "STR_CREATE_PROF_DESC",			"&Description :" },
		{ "STR_CREATE_PROF_PLUGIN",		"&Module de connexion :" },
		{ "STR_CREATE_PROF_ALL_USERS",		
				"&Partager ce profil de connexion avec " +
				"d'autres utilisateurs." },
		{ "STR_CREATE_PROF_FIRST_TIME",		
				"&Connecter ce profil de connexion " +
				"au d\u00e9marrage pour d'autres " +
				"utilisateurs." },
		{ "STR_CREATE_PROF_NEW_BTN",		
				"Nou&veau profil de connexion" },
		{ "STR_CREATE_PROF_CPY_BTN",		
				"Copier le pro&fil de connexion" },
		{ "STR_CREATE_PROF_EXIST_LBL",		
				"Profils de connexion e&xistants :" },

		{ "STR_REGISTER_PLUGIN_WIZ",		
				"Assistant Enregistrer un " + 
				"module de connexion" },
		{ "STR_REG_WP1_TITLE",			
				"Nom du fichier d'enregistrement" },
		{ "STR_REG_WP1_DESCRIPTION",		
				"Sp\u00e9cifiez le fichier \u00e0 utiliser " + 
				"pour enregistrer le module de " + 
				"connexion. Vous pouvez choisir un " +
				"fichier d'enregistrement de module " +
				"de connexion ou un fichier JAR." },
		{ "STR_REG_WP1_LABEL",			
				"Pour enregistrer le module de " +
				"connexion, souhaitez-vous sp\u00e9cifier " +
				"un fichier d'enregistrement de module " +
				"de connexion ou un fichier JAR ?" },
		{ "STR_REG_WP1_RB_REGFILE",		
				"Enregistrer un &module de connexion en " +
				"sp\u00e9cifiant un fichier " +
				"d'enregistrement de module de " +
				"connexion." },
		{ "STR_REG_WP1_JCB_BROWSE",		"Pa&rcourir..." },
		{ "STR_REG_WP1_RB_JARFILE",		
				"Enregistrer un module de connexion en " + 
				"sp\u00e9cifiant un fichier &JAR." },
		{ "STR_REG_WP2_TITLE",			
				"Option de chargement du module de " +
				"connexion" },
		{ "STR_REG_WP2_DESCRIPTION",	
				"Vous pouvez sp\u00e9cifier que vous " +
				"souhaitez opter pour le chargement " +
				"automatique du module de connexion au " + 
				"d\u00e9marrage de SQL Central." },
		{ "STR_REG_WP2_STARTUP_LABEL",		
				"Vous pouvez opter pour le chargement " +
				"automatique du module de connexion " + 
				"au d\u00e9marrage de SQL Central :" },
		{ "STR_REG_WP2_STARTUP_CB",		
				"&Charger automatiquement au d\u00e9marrage" },
		{ "STR_REG_WP3_TITLE",			
				"Fichiers JAR ou classes suppl\u00e9mentaires" },
		{ "STR_REG_WP3_DESCRIPTION",		
				"Indiquez tout autre chemin d'acc\u00e8s " +
				"\u00e0 un r\u00e9pertoire, fichier JAR " +
				"ou classe \u00e0 ajouter au chemin " + 
				"d'acc\u00e8s aux classes lors du " +
				"chargement du module de connexion." },
		{ "STR_REG_WP3_LABEL",			
				"Sp\u00e9cifiez un r\u00e9pertoire par &ligne :" },

		{ "STR_PLUGIN_REGISTER_FILTER",		"Fichiers d'enregistrement " +
							"de module de connexion" },
		{ "STR_CLASS_FILTER",			"Fichiers de classe" },
		{ "STR_JAR_FILTER",			"Fichiers JAR" },

		{ "STR_CUSTOMIZE_DLG_TITLE",		"Choix des colonnes" },
		
		{ "STR_CUST_COL_MLL",			"Indiquez les colonnes " + 
							"qui doivent s'afficher :" },
		{ "STR_CUST_COL_ML",			"Nom de la colonne" },
		{ "STR_CUST_COL_LBL",			"&Colonnes disponibles :" },
		{ "STR_CUST_ADD_BTN",			"&Ajouter >>" },
		{ "STR_CUST_REMOVE_BTN",			"<< &Retirer" },
		{ "STR_CUST_CHOSEN_COL_LBL",		"Colonnes &s\u00e9lectionn\u00e9es :" },
		{ "STR_CUST_MOVE_UP_BTN",			"D\u00e9placer vers le haut" },
		{ "STR_CUST_MOVE_DOWN_BTN",		"D\u00e9placer vers le bas" },

		{ "STR_TIP_OF_DAY_PLUGIN",		"{0} :" },
		{ "STR_TIP_OF_DAY_MORE",			"&En savoir plus..." },
		{ "STR_TIP_OF_DAY_NEXT",			"Co&nseil suivant" },
		{ "STR_TIP_OF_DAY_DID",			"Le saviez-vous..." },
		{ "STR_TIP_OF_DAY_SHOW",			
						"A&fficher les conseils au d\u00e9marrage" },
		{ "STR_TIP_OF_DAY_CONN_PROF",		
				"Vous pouvez vous connecter automatiquement " +
				"\u00e0 une base de donn\u00e9es au d\u00e9marrage " +
				"\u00e0 l'aide d'un profil de connexion dans " +
				"SQL Central. Pour cr\u00e9er un profil de " +
				"connexion, utilisez l'option Profils de " +
				"connexion du menu Connexions." },
		{ "STR_TIP_OF_DAY_CHOOSE_COLS",		
				"Vous pouvez s\u00e9lectionner les colonnes " +
				"\u00e0 afficher dans le volet droit de SQL " +
				"Central en choisissant Affichage > Choisir " +
				"les colonnes." },
		{ "STR_TIP_OF_DAY_PLUGINS",		
				"Pour masquer les modules de connexion " + 
				"inutilis\u00e9s, s\u00e9lectionnez " + 
				"l'option Modules de connexion du menu Outils " +
				"et modifiez les propri\u00e9t\u00e9s des " +
				"modules de connexion \u00e0 ne pas charger " +
				"au d\u00e9marrage." },
		{ "STR_TIP_OF_DAY_CONN_PROF_SAVE",	
				"Vous pouvez exporter et importer les profils " +
				"de connexion dans SQL Central. Le profil " +
				"de connexion est export\u00e9 dans un fichier qui " +
				"peut ensuite \u00eatre import\u00e9 dans une autre " +
				"installation de SQL Central. Pour exporter ou " +
				"importer des profils de connexion, utilisez " +
				"l'option Profils de connexion du menu " +
				"Connexions." },

		{ "STR_WELCOME_TASK_SC",			"Bienvenue dans SQL Central" },
		{ "STR_WELCOME_TASK_WHAT",		"Que souhaitez-vous faire ?" },
		{ "STR_WELCOME_TASK_DO_NOT",		"Ne &plus afficher cette fen\u00eatre" },

		{ "STR_ROOT_DETAILS_LIST_NAME",		"Modules de connexion" },
		{ "STR_DETAILS_LIST_NAME",		"D\u00e9tails" },

		{ "STR_SCJ_YES",				"Oui" },
		{ "STR_SCJ_NO",				"Non" },

		{ "STR_VIEWER_NEWER",			
				"Vous utilisez actuellement la version {0} de " + 
				"SQL Central. Le module de connexion que vous " +
				"essayez d'enregistrer requiert une version " +
				"ant\u00e9rieure. Certaines fonctions du module " +
				"de connexion risquent de ne pas fonctionner " +
				"correctement. Voulez-vous quand m\u00eame " +
				"l'enregistrer ?" },
		{ "STR_VIEWER_NEWER_THAN_REQ", 
				"Vous utilisez actuellement la version {0} de " + 
				"SQL Central. Le module de connexion que vous " +
				"essayez d'enregistrer requiert la version {1}. " +
				"Certaines fonctions du module de connexion " +
				"risquent de ne pas fonctionner correctement. " + 
				"Voulez-vous quand m\u00eame l'enregistrer ?" }, 

		{ "ERR_TITLE",				"SQL Central - Erreur" },

		{ "ERR_LOADING_PROVIDER_CLASS_REG",
					"Le module de connexion n'a pas pu \u00eatre " +
					"charg\u00e9 car il utilise des composants " +
					"qui ne sont pas accessibles. Veuillez " +
					"modifier le chemin d'acc\u00e8s aux classes " +
					"dans les propri\u00e9t\u00e9s du module." },
		{ "ERR_LOADING_PROVIDER_CLASS",		
					"Le module de connexion {0} n'a pas pu \u00eatre " +
					"charg\u00e9 car il utilise des composants " +
					"qui ne sont pas accessibles. Veuillez " + 
					"modifier le chemin d'acc\u00e8s aux classes " +
					"dans les propri\u00e9t\u00e9s du module de " +
					"connexion." },
		{ "ERR_VIEWER_TOO_OLD",			
					"Le module de connexion n'a pas pu \u00eatre " +
					"enregistr\u00e9 parce qu'une version plus " +
					"r\u00e9cente de SQL Central est requise." },
		{ "ERR_PLUGIN_MANIFEST",			
					"Impossible de lire le fichier de description." },
		{ "ERR_PLUGIN_MANIFEST_ENTRY",		
					"Il n'existe aucune entr\u00e9e de fichier " +
					"de description pour la classe de d\u00e9marrage " +
					"du module de connexion." },
		{ "ERR_PLUGIN_BAD_FILE",			
					"Le fichier s\u00e9lectionn\u00e9 n'est pas un " +
					"fichier JAR correct." },
		{ "ERR_PLUGIN_ALREADY_REG",		
					"Un module de connexion a d\u00e9j\u00e0 \u00e9t\u00e9 " +
					"enregistr\u00e9 sous le nom '{0}'." },
		{ "ERR_PLUGIN_JAR_NOT_FOUND",		
					"Le fichier JAR suivant, requis pour charger " +
					"le module de connexion, est introuvable : " + 
					"'{0}'" },
		{ "ERR_CONNPROF_NO_LOADED_PLUGINS",	
					"Les modules de connexion actuellement " + 
					"charg\u00e9s ne supportent pas les profils de " + 
				"connexion." },
		{ "ERR_CONNPROF_PLUGIN_NOT_LOADED",	
					"Le module de connexion pour le profil de " + 
					"connexion '{0}' n'est pas charg\u00e9." },
		{ "ERR_NEWCONN_DUPLICATE_PROFILE",	
					"Un profil de ce nom existe d\u00e9j\u00e0." },
		{ "ERR_PROVIDER_INIT_REG",		
					"Echec d'initialisation du module de " +
					"connexion." },
		{ "ERR_PROVIDER_INIT",			
					"Echec d'initialisation du module de " + 
					"connexion {0} ; le chargement n'a pas " + 
					"\u00e9t\u00e9 effectu\u00e9." },
		{ "ERR_PROVIDER_STARTUP",			
					"Echec de d\u00e9marrage du module de connexion " +
					"{0} ; le chargement n'a pas \u00e9t\u00e9 " + 
					"effectu\u00e9." },
		{ "ERR_REG_FILE_BAD",			
					"Impossible de lire le fichier " + 
					"d'enregistrement du module de connexion." },
		{ "ERR_LOGVIEWER_ALREADYEXISTS",		
					" existe d\u00e9j\u00e0.\nVoulez-vous " +
					"le remplacer ?" },
		{ "ERR_LOGVIEWER_ALREADYEXISTS_TITLE",	"Le fichier existe d\u00e9j\u00e0" },
		{ "ERR_SHOWING_HELP",			"Impossible d'afficher l'aide." },
		{ "ERR_CLIPBOARD_INACCESSIBLE",		
						"Le Presse-papiers n'est pas disponible ; " +
						"il est sans doute utilis\u00e9 " + 
						"par une autre application. " +
						"Essayez \u00e0 nouveau." },

		{ "ERR_SC_REPOSITORY_READ",	"Impossible de lire le fichier du " +
						"module de connexion enregistr\u00e9 : " +
						"'{0}'" },
		{ "ERR_USER_REPOSITORY_READ",	"Impossible de lire le fichier des " + 
						"pr\u00e9f\u00e9rences de l'utilisateur : " +
						"'{0}'" },
		{ "ERR_PROVIDER_REPOSITORY_READ",	"Impossible de lire le fichier des " +
						"pr\u00e9f\u00e9rences du module de connexion : " +
						"'{0}'" },
		{ "ERR_SC_REPOSITORY_SAVE",	"Impossible d'enregistrer le fichier du " +
						"module de connexion enregistr\u00e9 : '{0}'" },
		{ "ERR_USER_REPOSITORY_SAVE",	"Impossible d'enregistrer le fichier des " + 
						"pr\u00e9f\u00e9rences de l'utilisateur : '{0}'" },
		{ "ERR_PROVIDER_REPOSITORY_SAVE",	"Impossible d'enregistrer le fichier des " +
						"pr\u00e9f\u00e9rences du module de connexion : " +
						"'{0}'" },

		{ "ERR_CONN_PROF_EXPORT",			"Impossible d'exporter le profil de " +
							"connexion." }, 
		{ "ERR_CONN_PROF_IMPORT",			"Impossible d'importer le profil de " +
							"connexion." },

		{ "ERR_CONN_PROF_IMPORT_EXISTS",		"Un profil de connexion nomm\u00e9 " +
							"'{0}' existe d\u00e9j\u00e0." },
		{ "ERR_CONN_PROF_IMPORT_FORMAT",		"Le fichier s\u00e9lectionn\u00e9 n'est " +
							"pas un fichier de profil de " +
							"connexion valide." },
		{ "ERR_RESULT_NOT_SHOWN",			"Impossible d'afficher le r\u00e9sultat, " +
							"il n'existe plus." },
		{ "ERR_CONNPROF_NEW_NAME",		"Vous devez indiquer un nom unique " + 
							"pour renommer le profil de connexion." },
		{ "ERR_FAST_LAUNCHER_DID_NOT_START", "Un probl\u00e8me est survenu au d\u00e9marrage de l'utilitaire de chargement rapide.\n\nCela signifie g\u00e9n\u00e9ralement que ce dernier et un autre processus tentent d'utiliser le m\u00eame port" + " TCP/IP.\n\nSQL Central tentera de red\u00e9marrer l'utilitaire \u00e0 la prochaine ouverture."},
	};

	/**
	 * ResourceBundle calls this method when it first loads the bundle, not on every lookup. So a
	 * change made to the array after that first load does not reach the lookup map that has
	 * already been built.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself, without copying it, so every call gives back the same
		// object.
		return contents;
	}

}
