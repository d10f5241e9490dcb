/*
 * Supplies German text for source-control features: general messages, command names, error
 * descriptions and the labels of the dialogs for each operation. All of it sits in one static
 * array of key/value pairs that getContents returns. Keys fall into prefix groups, and several
 * values carry {0} and {1} placeholders in java.text.MessageFormat style, plus \n line breaks.
 */
package com.sybase.util;

/**
 * Each row pairs a key string with its German value, in the same layout as the other resource
 * tables here.
 */
public class SCCResources_de extends SCCResourcesBase {

	/**
	 * Groups: M1 to M6 general messages; CMD0 to CMD10 command names; errors keyed by their number
	 * written as text, 0 to -31 and -10000 to -10003, so error -5 maps to "-5"; BSCC01 to BSCC15
	 * the custom command-line options dialog with its import, export and reset windows; CD01 to
	 * CD04 controls shared by dialogs; for check-in, check-out, diff, get file, history and undo
	 * check-out a title, a "Datei:" label and a failure text quoting {0} then {1} on a new line;
	 * STDIO01 and STDIO02 two labels. Listing order is not key order, e.g. -10003 precedes -10001.
	 */
	static final Object[][] contents = {
        //
		//Messages: M0-M<n>
        //

		{"M1","Versionsverwaltung"},
		{"M2","Benutzerdefiniertes Versionsverwaltungssystem"},  
		{"M3","Folgender Befehl konnte nicht ausgef\u00fchrt werden: {0}\n{1}"},  
		{"M4","Die gespeicherten Versionsverwaltungsbefehle konnten nicht gelesen werden.\n{0}"},  
		{"M5","Die Versionsverwaltungsbefehle konnten nicht gespeichert werden.\n{0}"},  
		{"M6","Die Liste der Versionsverwaltungsbefehle konnte nicht zur\u00fcckgesetzt werden.\n{0}"},  

		//
		//CMD0-...: Command item names
		//

		{"CMD0","Abrufen"},
		{"CMD1","Auschecken"},
		{"CMD2","Einchecken"},
		{"CMD3","Auschecken r\u00fcckg\u00e4ngig machen"},
		{"CMD4","Hinzuf\u00fcgen"},
		{"CMD5","Entfernen"},
		{"CMD6","Versionen vergleichen"},
		{"CMD7","Verlauf"},
		{"CMD8","Umbenennen"},
		{"CMD9","Eigenschaften"},
		{"CMD10","Optionen"},

		//
		//0->-31,-10000-
		//

		{"0","Kein Fehler"},

		{"-1","Initialisierung fehlgeschlagen."},
		{"-2","Projekt existiert nicht."},
		{"-3","Erstellen des Projekts nicht m\u00f6glich."},
		{"-4","Datei ist nicht ausgecheckt."},
		{"-5","Datei ist bereits ausgecheckt."},
		{"-6","Die Datei ist gesperrt."},
		{"-7","Die Datei wurde von einem Dritten mit exklusivem Zugriff ausgecheckt."},
		{"-8","Zugriffsfehler."},

		{"-9","Konflikt beim Einchecken"},
		{"-10","Die Datei existiert bereits."},
		{"-11","Die Datei wurde nicht dem SCC-Provider hinzugef\u00fcgt."},
		{"-12","Die Datei ist ausgecheckt."},
		{"-13","Die angeforderte Version der Datei existiert nicht."},
		{"-14","Die Option wird nicht unterst\u00fctzt."},
		{"-15","Unspezifischer Fehler."},
		{"-16","Vorgang wurde nicht durchgef\u00fchrt."},
		{"-17","Typ wird nicht unterst\u00fctzt."},

		{"-18","Zusammenf\u00fchrung verifizieren."},
		{"-19","Zusammenf\u00fchrung korrigieren."},
		{"-20","Shell-Fehler."},
		{"-21","Ung\u00fcltiger Benutzer."},
		{"-22","Das Projekt ist bereits ge\u00f6ffnet."},
		{"-23","Projekt-Syntaxfehler."},
		{"-24","Ung\u00fcltiger Dateipfad."},
		{"-25","Das Projekt war nicht ge\u00f6ffnet."},
		{"-26","Sie sind nicht berechtigt, diesen Vorgang durchzuf\u00fchren."},

		{"-27","Datei-Syntaxfehler."},
		{"-28","Die Datei existiert nicht."},
		{"-29","Verbindungsfehler."},
		{"-30","Unbekannter Fehler."},
		{"-31","Hintergrund-Abruf wird durchgef\u00fchrt."},

		{"-10000","Unbekannter Provider."},
        
		{"-10003","Die SCC Schnittstellen-DLL-Datei wurde nicht korrekt installiert."},
		{"-10001","Die SCC Schnittstellen-DLL-Datei \"{0}\" ist nicht vorhanden."},
		{"-10002","DLL \"{0}\" konnte nicht geladen werden."},

		//
		//BSCC..: Bespoke SCC controled variety
		//

		{"BSCC01","Benutzerdefinierte Versionsverwaltungsoptionen"},
		{"BSCC02","&Versionsverwaltungsaktionen:"},
		{"BSCC03","&Befehlszeile:"},
		{"BSCC04","&Importieren..."},
		{"BSCC05","&Exportieren..."},
		{"BSCC06","&Zur\u00fccksetzen..."},
		{"BSCC07","OK"},
		{"BSCC08","Abbrechen"},

		{"BSCC09","Versionsverwaltungsbefehle exportieren"},
		{"BSCC10","Versionsverwaltungskonfiguration"},
		{"BSCC12","Datei konnte nicht gespeichert werden.\n{0}"},

		{"BSCC11","Versionsverwaltungsbefehle importieren"},
		{"BSCC13","Befehle konnten nicht importiert werden.\n{0}"},

		{"BSCC14","Versionsverwaltungsbefehle zur\u00fccksetzen"},
		{"BSCC15","Um die f\u00fcr die Versionsverwaltung verwendeten Befehlszeilen automatisch zu setzen, w\u00e4hlen Sie Ihr Versionsverwaltungssystem in der untenstehenden Liste aus. Wenn Ihr System nicht in der Liste erscheint, m\u00fcssen Sie die Befehle manuell im vorherigen Fenster eingeben."},


		//
		// Common dialog IDs
		// CD<nn>
		//

		{"CD01","&Kommentar:"},
        
		{"CD02","OK"},
		{"CD03","Abbrechen"},

		{"CD04","&Optionen..."},

		//
		// CheckIn variety
		// CI<nn>

		{"CI01","Einchecken"},
		{"CI02","Datei:"},
		{"CI03","Einchecken von \"{0}\" nicht m\u00f6glich\n{1}"},

		//
		// CheckOut variety
		// CO<nn>
		//

		{"CO01","Auschecken"},
		{"CO02","Datei:"},
		{"CO03","Auschecken von \"{0}\" nicht m\u00f6glich\n{1}"},

		//
		// Diff variety
		// DI<nn>
		//

		{"DI01","Versionen vergleichen"},
		{"DI02","Datei:"},
		{"DI03","Versionsvergleich f\u00fcr \"{0}\" nicht m\u00f6glich\n{1}"},

		//
		// GetFile variety
		// GF<nn>
		//

		{"GF01","Datei abrufen"},
		{"GF02","Datei:"},
		{"GF03","Abrufen von \"{0}\" nicht m\u00f6glich\n{1}"},

		//
		// History variety
		// HI<nn>
		//

		{"HI01","Verlauf"},
		{"HI02","Datei:"},
		{"HI03","Verlauf f\u00fcr \"{0}\" konnte nicht angezeigt werden\n{1}"},

		//
		// UndoCheckOut variety
		// UC<nn>
		//
        
		{"UC01","Auschecken r\u00fcckg\u00e4ngig machen"},
		{"UC02","Datei:"},
		{"UC03","Auschecken f\u00fcr \"{0}\" konnte nicht r\u00fcckg\u00e4ngig gemacht werden\n{1}"},

		//
		// StdIO variety
		// STDIO<nn>
		//

		{"STDIO01","S&chlie\u00dfen"},
		{"STDIO02","&Datei"}
	};
    
    /**
     * Returns the shared static array itself rather than a copy, so every caller sees the same
     * rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }
}
