/*
 * Holds the German text of the plan viewer's user interface, under the same keys as the unsuffixed
 * default table. ResourceBundle.getBundle chooses this class for a locale whose language is
 * German, and looks up any key absent here in the default table.
 */
package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * Only the _de suffix ties this table to German; if the class is renamed, that match breaks and
 * German users get the default English text.
 */
public class PlanViewResourceBundle_de extends ListResourceBundle
{
    /**
     * ListResourceBundle reads the rows once, on first lookup, into its own map; a null key or
     * value throws NullPointerException.
     */
    public Object[][] getContents()
    {
	return contents;
    }

    /**
     * Each row maps a key to German text. Where the default text marks a letter with an ampersand,
     * the German text marks one of its own letters, as in "An&passen...". Placeholders may also
     * move: "message.print_failed" puts {0} before the sentence, while the default table puts it
     * after a line break. Format patterns such as "{0, number, ##0.00}%" stay unchanged because
     * they control how numbers and dates are rendered, not the wording.
     */
    static final Object[][] contents =
    {
	//
	//	Text for pop-up menu
	//
	{ "popup.customize",		"An&passen..." },
	{ "popup.print",		"&Drucken..." },
	{ "popup.more_subqueries",	"Weitere Abfragen..." },
	{ "popup.help",			"&Hilfe" },


	//
	//	Text for customize dialog
	//
	{ "customize.title",		"Anpassen" },
	{ "customize.colors",		"Farben" },
	{ "customize.text",		"&Text:" },
	{ "customize.fast",		"Sch&nell:" },
	{ "customize.slow",		"Lan&gsam:" },
	{ "customize.background",	"&Hintergrund:" },
	{ "customize.line",		"&Linie:" },
	{ "customize.selected_text",	"Ausge&wählter Text:" },
	{ "customize.selected_background", "Ausgewählter H&intergrund:" },

	{ "customize.shapes",		"Formen" },
	{ "customize.default_shape",	"&Standardwert:" },
	{ "customize.color_choice_combobox.custom", "Benutzerdefiniert" },
	{ "customize.materialized_shape", "&Materialisiert:" },
	{ "customize.scan_shape",	"S&can:" },
	{ "customize.ind_scan_shape",	"In&dex Scan:" },

	{ "customize.show_short_names",	"Kur&ze Namen zeigen" },
	{ "customize.truncated_length",	"&Kurznamenslänge:" },
	{ "customize.performance_show",	"&Prozentkosten zeigen" },
	{ "customize.performance_line",	"Dicke der &Verzweigungslinie:" },


	//
	//	Text for print dialog
	//
	{ "print.title",		"Druckereinrichtung" },
	{ "print.scale",		"Skalierung" },
	{ "print.scale_to_0",		"&Skalieren auf:" },
	{ "print.scale_to_1",		"% Normalgröße" },
	{ "print.fit_to_0",		"&Anpassen:" },
	{ "print.fit_to_1",		"Seiten &hoch mal" },
	{ "print.fit_to_2",		"Seiten &breit" },

	{ "print.print_basic",		"Basisdru&ck" },
	{ "print.print_details",	"&Detaildruck" },
	{ "print.print_documented",	"&Komplettstatistik drucken" },

	{ "print.printer_setup",	"D&rucker..." },
	{ "print.page_setup",		"Se&ite..." },

	{ "message.print_absent",	"Drucken aus dieser Anwendung nicht möglich." },
	{ "message.print_done",		"Druck abgeschlossen." },
	{ "message.print_failed",	"{0} konnte nicht gedruckt werden." },


	//
	//	Text for printed output
	//
	{ "printable.row_ids",		"ABCDEFGHIJKLMNOPQRSTUVWXYZ" },
	{ "printable.header",		"{0, date, medium} - {1}" },
	{ "printable.footer",		"{0}{1, number, integer}" },


	//
	//	Text for input dialog
	//
	{ "combobox.subquery",		"&Unterabfrage:" },
	{ "input.title_subqueries",	"Unterabfrage auswählen" },
	{ "input.subqueries",		"Aufgerufene Unterabfragen:" },


	//
	//	Accessible names of dialog components
	//
	{ "accessible_name.subqueries", "Unterabfragen" },
	{ "accessible_name.tree",	"Struktur" },
	{ "accessible_name.details",	"Details" },
	{ "accessible_name.advanceddetails",	"Erweiterte Details" },

	
	//
	//	Accessible descriptions of buttons
	//
	{ "ok_description", "Verarbeitet die Eingaben und führt Standardaktionen durch, z.B. Schließen des Dialogfelds" },
	{ "cancel_description", "Bricht den aktuellen Vorgang ab und schließt das Dialogfeld" },


	//
	//	Generic text
	//
	{ "error",			"Fehler" },


	//
	//	Error messages
	//
	{ "error.no_plan",		"Kein Plan." },
	{ "error.invalid_plan.message",	"Ungültiger Plan." },
	{ "help.error.message",		"Hilfedatei nicht gefunden." },

	{ "view.runtime",		"{0, number, ##0.00}%" },
	{ "completed",			"Abgeschlossen" },

	{ "ok",				"OK" },
	{ "cancel",			"Abbrechen" },

    };
}
