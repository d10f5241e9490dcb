/*
 * Holds the French text of the plan viewer's user interface under the same keys as the default
 * table; ResourceBundle.getBundle selects it for French locales and falls back to the default
 * table for any key missing here.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * The _fr suffix alone links this class to French, so the class name must keep it.
 */
public class PlanViewResourceBundle_fr extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this once, on the first lookup, and then holds the rows in its own
     * map; a null key or value throws NullPointerException.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row maps a key to French text. Labels put a space before the colon, following French
     * typography, and each ampersand sits before a letter of the French word, as in "Arrière-pla&n
     * :". The numbered print.fit_to keys form one phrase when read in order in every table, so
     * "A&justé à :", "pages en hau&teur sur" and "pages en &largeur" are worded to join up. The
     * printable and view.runtime patterns match the default table because they set how dates and
     * numbers are formatted.
     */
    static final Object[][] contents =
    {
	//
	//	Text for pop-up menu
	//
	{ "popup.customize",		"&Personnaliser..." },
	{ "popup.print",		"&Imprimer..." },
	{ "popup.more_subqueries",	"Plus..." },
	{ "popup.help",			"&Aide" },


	//
	//	Text for customize dialog
	//
	{ "customize.title",		"Personnalisation" },
	{ "customize.colors",		"Couleurs" },
	{ "customize.text",		"&Texte :" },
	{ "customize.fast",		"&Rapide :" },
	{ "customize.slow",		"&Lent :" },
	{ "customize.background",	"Arrière-pla&n :" },
	{ "customize.line",		"L&igne :" },
	{ "customize.selected_text",	"Texte sél&ectionné :" },
	{ "customize.selected_background", "&Arrière-plan sélectionné :" },

	{ "customize.shapes",		"Formes" },
	{ "customize.default_shape",	"Par &défaut :" },
	{ "customize.color_choice_combobox.custom", "Personnalisée" },
	{ "customize.materialized_shape", "&Matérialisée :" },
	{ "customize.scan_shape",	"&Balayage :" },
	{ "customize.ind_scan_shape",	"Balayage de l'inde&x :" },

	{ "customize.show_short_names",	"Afficher les n&oms courts" },
	{ "customize.truncated_length",	"Lon&gueur des noms courts :" },
	{ "customize.performance_show",	"Afficher le coût en &pourcentage" },
	{ "customize.performance_line",	"Epaisseur de la ligne de la branc&he :" },


	//
	//	Text for print dialog
	//
	{ "print.title",		"Configuration de l'impression" },
	{ "print.scale",		"Mise à l'échelle" },
	{ "print.scale_to_0",		"Ec&helle à :" },
	{ "print.scale_to_1",		"% de la taille normale" },
	{ "print.fit_to_0",		"A&justé à :" },
	{ "print.fit_to_1",		"pages en hau&teur sur" },
	{ "print.fit_to_2",		"pages en &largeur" },

	{ "print.print_basic",		"Imprimer les informations &principales" },
	{ "print.print_details",	"Imprimer les &détails" },
	{ "print.print_documented",	"Imprimer les statistiques &complètes" },

	{ "print.printer_setup",	"&Imprimante..." },
	{ "print.page_setup",		"P&age..." },

	{ "message.print_absent",	"Impression impossible depuis cette application." },
	{ "message.print_done",		"Impression terminée." },
	{ "message.print_failed",	"Impossible d'imprimer.\n{0}" },


	//
	//	Text for printed output
	//
	{ "printable.row_ids",		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" },
	{ "printable.header",		"{0, date, medium} - {1}" },
	{ "printable.footer",		"{0}{1, number, integer}" },


	//
	//	Text for input dialog
	//
	{ "combobox.subquery",		"So&us-requête :" },
	{ "input.title_subqueries",	"Sélection de sous-requête" },
	{ "input.subqueries",		"Sous-requêtes invoquées :" },


	//
	//	Accessible names of dialog components
	//
	{ "accessible_name.subqueries", "Sous-requêtes" },
	{ "accessible_name.tree",	"Arborescence" },
	{ "accessible_name.details",	"Détails" },
	{ "accessible_name.advanceddetails",	"Détails avancés" },

	
	//
	//	Accessible descriptions of buttons
	//
	{ "ok_description", "Traite les données saisies et exécute l'opération par défaut telle que la fermeture de la boîte de dialogue" },
	{ "cancel_description", "Annule l'opération en cours et ferme la boîte de dialogue" },


	//
	//	Generic text
	//
	{ "error",			"Erreur" },


	//
	//	Error messages
	//
	{ "error.no_plan",		"Aucun plan." },
	{ "error.invalid_plan.message",	"Plan incorrect." },
	{ "help.error.message",		"Fichier d'aide introuvable." },

	{ "view.runtime",		"{0, number, ##0.00}%" },
	{ "completed",			"Terminé" },

	{ "ok",				"OK" },
	{ "cancel",			"Annuler" },

    };
}
