/*
 * Supplies German text for a graphical tool's messages, labels, wizard pages, option descriptions
 * and error reports, keyed by fixed uppercase strings. The class extends the standard
 * ListResourceBundle, so the library's bundle lookup, not this code, drives all access: a
 * ResourceBundle.getBundle call for a German locale can load this class by its "_de" suffix. The
 * library then calls getContents to build its key-to-value map. The only state is one static
 * table, shared by every instance and every caller. Text that must vary at run time carries {n}
 * placeholders that the bundle returns unfilled.
 */
package com.sybase.mobilink.plugin.lang;

import java.util.ListResourceBundle;

/**
 * Holds no per-instance state and adds no lookup logic, so every behaviour beyond getContents
 * comes from ListResourceBundle. That includes building a HashMap from the table on the first key
 * lookup, answering getString or getObject from that map, and enumerating keys. A key absent here
 * is looked up in whatever parent bundle getBundle attached. If no bundle in the chain has it, the
 * library throws MissingResourceException rather than returning null. Adding a message therefore
 * means adding a pair to the table below. Any new key should be added under the same name to the
 * other bundles in the family so lookups stay consistent across locales.
 */
public class MLResourceBundle2_de extends ListResourceBundle
{

    static final Object[][] contents = {
        {
        "COLMAP_TASK_ERRM_OUT_OF_MEM", "Der Speicher der JVM wurde beim Ermitteln der vorgeschlagenen Spaltenzuordnungen "
        + "beinahe aufgebraucht, daher werden nur Zuordnungen zwischen gleichlautenden Spalten generiert."
    },        
        {
        "MLSYSTEMCHECK_TASK_SENE_CHECKING", "MobiLink-Systemeinrichtung wird \u00fcberpr\u00fcft..."
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_CORRUPT", "Es wurde eine unbekannte oder "
        + "ge\u00e4nderte Version der MobiLink-Systemeinrichtung unter Eigent\u00fcmer '{0}' gefunden."
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_CANNOT_DETECT", "Konfiguration des MobiLink-Systems kann nicht gepr\u00fcft werden."
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_CLOSEST_DIFF", "Unterschiede zur n\u00e4chsten bekannten Version ({0}):"
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_MISSING_DIFF", "Unterschiede zu einem MobiLink-System "
        + "ohne Konfiguration:"
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_INSTALL_NOT_FOUND", "MobiLink-Systemeinrichtung kann nicht gepr\u00fcft werden, da das SQL Anywhere-Installationsverzeichnis nicht gefunden wurde. Die Umgebungsvariable '{0}' wurde nicht richtig festgelegt."
    },
        {
        "MLSYSTEMCHECK_TASK_ERRM_MISSING_SCRIPT", "MobiLink-Systemeinrichtung kann nicht installiert oder aktualisiert werden, da die Skriptdatei nicht ge\u00f6ffnet werden kann."
    },
        {
        "MLSYSTEMCHECK_TASK_SENT_INSTALLED", "MobiLink-Systemeinrichtung, Version '{0}', ist unter "
        + "Eigent\u00fcmer '{1}' installiert."
    },
        {
        "MLSYSTEMCHECK_TASK_WINT_CHECKING", "Auf MobiLink-Systemeinrichtung \u00fcberpr\u00fcfen"
    },
        {
        "MLSYSTEMINSTALL_QUES_ML_SUPPORT_INSTALL", "Version '{0}' der "
        + "MobiLink-Systemeinrichtung ist nicht in der verbundenen Datenbank unter dem "
        + "Eigent\u00fcmer '{1}' installiert. Soll diese Version jetzt installiert werden?"
    },
        {
        "MLSYSTEMINSTALL_QUES_ML_SUPPORT_UPGRADE", "Version '{0}' der "
        + "MobiLink-Systemeinrichtung ist in der verbundenen Datenbank unter dem "
        + "Eigent\u00fcmer '{2}' installiert. Soll ein Upgrade auf Version '{1}' vorgenommen werden?"
    },
        {
        "MLSYSTEMINSTALL_TASK_SENE_INSTALLING", "MobiLink-Systemeinrichtung wird installiert..."
    },
        {
        "MLSYSTEMINSTALL_TASK_SENE_INSTALL_FOR_OWNER", "MobiLink-Systemeinrichtung "
        + "wird installiert, w\u00e4hrend Sie als Benutzer '{0}' verbunden sind..."
    },
        {
        "MLSYSTEMINSTALL_TASK_SENE_UPGRADE_FOR_OWNER", "Upgrade der "
        + "MobiLink-Systemeinrichtung von Version '{1}' wird vorgenommen, w\u00e4hrend "
        + "Sie als Benutzer '{0}' verbunden sind..."
    },
        {
        "MLSYSTEMINSTALL_TASK_SENT_OWNER_MISMATCH", "Version '{0}' der "
        + "MobiLink-Systemeinrichtung von Eigent\u00fcmer '{1}' ermittelt. Ein Upgrade des "
        + "MobiLink-Systemeinrichtung kann nicht vorgenommen werden, da Sie als andere Benutzer "
        + "('{2}') verbunden sind. Sie m\u00fcssen das Upgrade-Skript entweder manuell "
        + "ausf\u00fchren oder sich als '{1}' verbinden."
    },
        {
        "MLSYSTEMINSTALL_TASK_WINT_INSTALLING", "MobiLink-Systemeinrichtung wird installiert"
    },
        { "SCHEMALOAD_TASK_SUBT_LOADED_OWNER", "Geladener Eigent\u00fcmer {0} "},
        { 
        "SCHEMALOAD_TASK_SUBT_LOADED_TABLE", "Tabelle {0} wurde geladen "
    },

        { 
        "SCRIPTGEN_TASK_SENE_GENERATING", "Ereignisse werden generiert. . ."
    },
        {
        "SCRIPTGEN_TASK_SENE_DONE_GENERATING", "Generierung von Ereignissen abgeschlossen."
    },
        {
        "SCRIPTGEN_TASK_WINT_GENERATING", "Ereignisse werden generiert"
    },
        
        {
        "PROPGEN_TASK_SENE_GENERATING", "Eigenschaften werden generiert. . ."
    },
        {
        "PROPGEN_TASK_SENE_DONE_GENERATING", "Generierung von Eigenschaften abgeschlossen."
    },
        {
        "TBLMAP_TASK_ERRM_OUT_OF_MEM", "Der Speicher der JVM wurde beim Ermitteln der vorgeschlagenen "
        + "Tabellenzuordnungen beinahe aufgebraucht, daher werden nur Zuordnungen "
        + "zwischen gleichlautenden Tabellen generiert."
    },

        {
        "DEPLOY_TASK_SENE_GENERATING", "Deployment l\u00e4uft. . . "
    },
        {
        "DEPLOY_TASK_SENE_PRE_DEPLOY", "Deployment-Umfang wird ermittelt. . ."
    },
        {
        "DEPLOY_TASK_SUBT_DEPLOYING_TO", "Deployment f\u00fcr '{0}'."
    },
        {
        "DEPLOY_TASK_SUBT_DONE_DEPLOYING_TO", "Deployment f\u00fcr '{0}' ist abgeschlossen."
    },
        {
        "DEPLOY_TASK_SUBT_ADDED_USER", "MobiLink-Benutzer '{0}' wurde hinzugef\u00fcgt."
    },
        {
        "DEPLOY_TASK_SUBT_UPDATED_USER", "MobiLink-Benutzer '{0}' wurde aktualisiert."
    },
        {
        "DEPLOY_TASK_ERRM_SCRIPT_ERRORS", "Mindestens ein Ereignis f\u00fcr das Synchronisationsmodell "
        + "enth\u00e4lt einen Fehler."
    },
        {
        "DEPLOY_TASK_SENC_SCRIPT_ERRORS", "Ereignisse mit Fehlern:"
    },
        {
        "DEPLOY_TASK_ERRM_DB_ERASE_FAILED", "Datenbank konnte nicht gel\u00f6scht werden"
    },
        {
        "DEPLOY_TASK_ERRM_DB_INIT_FAILED", "Datenbank konnte nicht erstellt werden"
    },
        {
        "DEPLOY_TASK_ERRM_ULINIT_NOT_SUPPORTED", "UltraLite-Datenbank kann nicht erstellt werden, da "
        + "das Dienstprogramm ulinit nur unter Windows, Mac und Linux "
        + "ausgef\u00fchrt werden kann."
    },
        {
        "DEPLOYTODB_TASK_SENE_DEPLOYING", "Deployment in Datenbank(en) l\u00e4uft..."
    },
        {
        "DEPLOYTODB_TASK_SENE_NEW_REMOTE", "Neue entfernte Datenbank wird erstellt..."
    },
        {
        "DEPLOYTODB_TASK_SENE_DEPLOY_TO_REMOTE", "Deployment in der entfernten Datenbank l\u00e4uft..."
    },
        {
        "DEPLOYTODB_TASK_SENE_DEPLOY_TO_CONS", "Deployment in der konsolidierten Datenbank l\u00e4uft..."
    },
        {
        "DEPLOYTODB_TASK_SENE_DEPLOY_SUCCEEDED", "Deployment erfolgreich"
    },
        {
        "CHECKCONFLICTING_TASK_SENE_CHECKING", "Pr\u00fcfung auf in Konflikt stehende Synchronisationsmodelle..."
    },
        {
        "CHECKCONFLICTING_ERRM_CHECK_FAILED", "Fehler w\u00e4hrend der Pr\u00fcfung auf "
        + "in Konflikt stehende Synchronisationsmodelle."
    },
        
        {
        "SYNCMODEL_WIZ_WINT_CREATE_MODEL", "Assistent zum Erstellen eines Synchronisationsmodells"
    },
        {
        "SYNCMODEL_WIZ_WINT_UPDATE_SCHEMA", "Assistent zur Schemaaktualisierung"
    },
        {
        "SYNCMODEL_WIZ_ERRM_CREATE_NO_CONSOLIDATED_DATABASES", "Sie "
        + "m\u00fcssen diesem Projekt eine konsolidierte Datenbank hinzuf\u00fcgen, bevor "
        + "Sie ein Synchronisationsmodell erstellen k\u00f6nnen."
    },
        {
        "SYNCMODEL_WIZ_ERRM_UPDATE_NO_CONSOLIDATED_DATABASES", "Sie "
        + "m\u00fcssen diesem Projekt eine konsolidierte Datenbank hinzuf\u00fcgen, bevor "
        + "Sie das Schema der konsolidierten Datenbank dieses Modells aktualisieren k\u00f6nnen."
    },
        {
        "SYNCMODEL_WIZ_WIZT_NAME", "Willkommen"
    },
        {
        "SYNCMODEL_WIZ_WIZD_NAME", "Mit dem Assistenten k\u00f6nnen Sie ein neues MobiLink-Synchronisationsmodell erstellen."
    },
        {
        "SYNCMODEL_WIZ_SENT_WELCOME", "Ein MobiLink-Synchronisationsmodell gibt an, "
        + "welche Tabellen und Spalten synchronisiert werden sollen, und legt verschiedene "
        + "Synchronisationsoptionen fest."
    },
        {
        "SYNCMODEL_WIZ_SENT_INTRO", "In diesem Assistenten definieren Sie eine Synchronisationszuordnung "
        + "zwischen dem Schema der konsolidierten Datenbank und dem Schema der "
        + "entfernten Datenbank."
    },
        {
        "SYNCMODEL_WIZ_SENT_INTRO2", "Nach Abschluss dieses Assistenten k\u00f6nnen Sie das "
        + "Modell anpassen und das Deployment in entfernten und konsolidierten "
        + "Datenbanken ausf\u00fchren. Ihre Datenbanken werden erst beim Deployment "
        + "des Modells ge\u00e4ndert."
    },
        {
        "SYNCMODEL_WIZ_QUEM_NAME", "Wie &lautet der Name des neuen Synchronisationsmodells?"
    },
        {
        "SYNCMODEL_WIZ_QUEM_MODEL_FOLDER", "Welc&her Ordner soll f\u00fcr die Datei des "
        + "neuen Synchronisationsmodells verwendet werden?"
    },
        {
        "SYNCMODEL_WIZ_BTTN_BROWSE_MODEL_FOLDER", "Du&rchsuchen"
    },
        {
        "SYNCMODEL_WIZ_LABC_MODEL_FILE_PATH", "Das Synchronisationsmodell wird in der folgenden Datei gespeichert:"
    },
        {
        "SYNCMODEL_WIZ_SENT_TO_CONTINUE_CLICK_NEXT", "Um fortzufahren, klicken Sie auf 'Weiter'."
    },
        {
        "SYNCMODEL_WIZ_WIZT_UPDATE_SCHEMA", "Willkommen"
    },
        {
        "SYNCMODEL_WIZ_WIZD_UPDATE_SCHEMA", "Mit diesem Assistenten k\u00f6nnen Sie das Schema der konsolidierten und "
        + "der entfernten Datenbank in Ihrem Synchronisationsmodell aktualisieren."
    },
        {
        "SYNCMODEL_WIZ_QUES_UPDATE_SCHEMA", "Welches Schema soll aktualisiert werden?"
    },
        {
        "SYNCMODEL_WIZ_RADB_UPDATE_SCHEMA_CONSOLIDATED", "Das Schema der &konsolidierten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_RADB_UPDATE_SCHEMA_REMOTE", "Das Schema der &entfernten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_RADB_UPDATE_SCHEMA_BOTH", "Das Schema der konsolidierten &und der entfernten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_WIZT_PKEY", "Prim\u00e4rschl\u00fcssel-Anforderungen"
    },
        {
        "SYNCMODEL_WIZ_WIZD_PKEY", "Ihre Anwendungen und Datenbanken m\u00fcssen die "
        + "Prim\u00e4rschl\u00fcssel-Anforderungen f\u00fcr die MobiLink-Synchronisation erf\u00fcllen."
    },
        {
        "SYNCMODEL_WIZ_QUES_PKEY", "Erf\u00fcllen Ihre Datenbanken und Anwendungen die folgenden Anforderungen?"
    },
        {
        "SYNCMODEL_WIZ_CHKB_PKEY_EXISTS", "&Alle Tabellen haben Prim\u00e4rschl\u00fcssel"
    },
        {
        "SYNCMODEL_WIZ_SENT_PKEY_EXISTS", "MobiLink verwendet Prim\u00e4rschl\u00fcssel, "
        + "um Zeilen zwischen synchronisierten Tabellen zuzuordnen."
    },
        {
        "SYNCMODEL_WIZ_CHKB_PKEY_NO_UPDATE", "Die A&nwendungen aktualisieren die Prim\u00e4rschl\u00fcssel nicht"
    },
        {
        "SYNCMODEL_WIZ_SENT_PKEY_NO_UPDATE", "Prim\u00e4rschl\u00fcsselwerte in mit MobiLink "
        + "synchronisierten Tabellen d\u00fcrfen nie aktualisiert werden."
    },
        {
        "SYNCMODEL_WIZ_CHKB_PKEY_UNIQUE", "Es ist &sichergestellt, dass neue Zeilen eindeutige Prim\u00e4rschl\u00fcssel haben."
    },
        {
        "SYNCMODEL_WIZ_SENT_PKEY_UNIQUE", "Eingef\u00fcgte Zeilen m\u00fcssen Prim\u00e4rschl\u00fcsselwerte "
        + "haben, die in allen synchronisierten Datenbanken eindeutig sind."
    },
        {
        "SYNCMODEL_WIZ_SENT_PKEY_UNIQUE2", "Es wird "
        + "empfohlen, globale Autoinkrement-Werte f\u00fcr Prim\u00e4rschl\u00fcssel zu verwenden, um die Eindeutigkeit "
        + "sicherzustellen. Eine weitere h\u00e4ufig verwendete M\u00f6glichkeit "
        + "ist, in den Prim\u00e4rschl\u00fcssel eine Spalte mit einer eindeutigen Datenbank-ID, "
        + "wie etwa  der ID der entfernten MobiLink-Datenbank, einzubeziehen. "
        + "Andere Verfahren verwenden universell eindeutige IDs (UUIDs) oder "
        + "Prim\u00e4rschl\u00fcssel-Pools."
    },
        {
        "SYNCMODEL_WIZ_CHKB_PKEY_DO_NOT_SHOW_AGAIN", "&Diese Seite der "
        + "Prim\u00e4rschl\u00fcssel-Anforderungen nicht erneut anzeigen"
    },
        {
        "SYNCMODEL_WIZ_WIZT_CONSOLIDATED", "Schema der konsolidierten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_WIZD_CONSOLIDATED", "Sie k\u00f6nnen eine Datenquelle f\u00fcr die Erstellung des Schemas der konsolidierten Datenbank ausw\u00e4hlen."
    },
        {
        "SYNCMODEL_WIZ_WIZD_CONSOLIDATED_UPDATE_SCHEMA", "Sie k\u00f6nnen eine Datenquelle f\u00fcr die Aktualisierung des Schemas der konsolidierten Datenbank ausw\u00e4hlen."
    },
        {
        "SYNCMODEL_WIZ_SENT_CONS", "MobiLink erm\u00f6glicht es Ihnen, Daten zwischen einer zentralen "
        + "Datenquelle, die als konsolidierte Datenquelle bezeichnet wird, und mehreren entfernten "
        + "Datenbanken zu synchronisieren. Die konsolidierte Datenquelle kann eine Datenbank "
        + "oder ein kompatibler Anwendungsserver sein, aber bei diesem Assistenten m\u00fcssen "
        + "Sie eine Datenbank angeben. Unterst\u00fctzte konsolidierte Datenbanken sind SQL "
        + "Anywhere Server, SAP Adaptive Server Enterprise, SAP IQ, Oracle, Microsoft SQL Server, "
        + "MySQL und IBM DB2 UDB (Windows, Linux und Unix)."
    },
        {
        "SYNCMODEL_WIZ_SENT_CONS_UPDATE", "Um das konsolidierte Datenbankschema des "
        + "Synchronisationsmodells zu aktualisieren, m\u00fcssen Sie sich mit einer "
        + "Datenbank verbinden, die das aktualisierte Schema enth\u00e4lt. Unterst\u00fctzte "
        + "konsolidierte Datenbanken sind SQL Anywhere Server, SAP Adaptive Server Enterprise, SAP IQ, Oracle, "
        + "Microsoft SQL Server, MySQL und IBM DB2 UDB (Windows, Linux und Unix)."
    },
        {
        "SYNCMODEL_WIZ_QUES_WHICH_CONS", "Welche &Datenbank soll verwendet werden, um das Schema f\u00fcr die konsolidierte Datenbank zu erstellen?"
    },
        {
        "SYNCMODEL_WIZ_SENT_CONNECT_ON_NEXT", "Wenn Sie auf \"Weiter\" klicken, wird eine Verbindung "
        + "zu der konsolidierten Datenbank hergestellt (falls erforderlich) und das Schema der "
        + "Datenbank wird geladen."
    },
        {
        "SYNCMODEL_WIZ_QUES_WHICH_CONS_UPDATE", "Welche &Datenbank soll verwendet werden, um das konsolidierte Datenbankschema f\u00fcr das Synchronisationsmodell zu aktualisieren?"
    },
        {
        "SYNCMODEL_WIZ_SENT_CHOOSE_OWNER", "Das Laden des Schemas der konsolidierten "
        + "Datenbank f\u00fcr alle Eigent\u00fcmer kann sehr lange dauern. Sie k\u00f6nnen "
        + "die Zeit reduzieren, indem Sie nur das Schema f\u00fcr die Teilgruppe von "
        + "Eigent\u00fcmern laden, deren Tabellen Sie f\u00fcr die Synchronisation ben\u00f6tigen."
    },
        {
        "SYNCMODEL_WIZ_DLG_WINT_CHOOSE_OWNER", "Eigent\u00fcmer von konsolidierten Schemas"
    },
        {
        "SYNCMODEL_WIZ_RADB_USE_ALL_OWNERS", "Datenbankschema f\u00fcr &alle Eigent\u00fcmer laden"
    },
        {
        "SYNCMODEL_WIZ_RADB_USE_SUBSET_OWNERS", "Datenbankschema nur f\u00fcr ausgew\u00e4hlte &Eigent\u00fcmer laden"
    },
        {
        "SYNCMODEL_WIZ_LBCM_SELECT_OWNERS", "W\u00e4hlen &Sie die Eigent\u00fcmer, deren Schema Sie laden m\u00f6chten:"
    },
        {
        "SYNCMODEL_WIZ_WIZT_REMOTE", "Schema der entfernten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_WIZD_REMOTE", "Sie k\u00f6nnen w\u00e4hlen, von wo das entfernte "
        + "Datenbankschema bezogen werden soll."
    },
        {
        "SYNCMODEL_WIZ_WIZD_REMOTE_UPDATE_SCHEMA", "Sie k\u00f6nnen w\u00e4hlen, von wo das "
        + "entfernte Datenbankschema aktualisiert werden soll."
    },
        {
        "SYNCMODEL_WIZ_QUES_EXISTING", "Ist eine entfernte Datenbank vorhanden?"
    },
        {
        "SYNCMODEL_WIZ_RADB_EXISTING_NO", "&Nein, entferntes Datenbankschema erstellen"
    },
        {
        "SYNCMODEL_WIZ_SENT_EXISTING_NO", "Sie m\u00fcssen Tabellen aus dem konsolidierten "
        + "Schema ausw\u00e4hlen, um das neue Schema f\u00fcr die entfernte Datenbank zu erstellen."
    },
        {
        "SYNCMODEL_WIZ_RADB_EXISTING_YES", "&Ja, eine vorhandene entfernte Datenbank verwenden"
    },
        {
        "SYNCMODEL_WIZ_SENT_EXISTING_YES", "Verbindung zu einem vorhandenen SQL Anywhere "
        + "Server oder einer SQL Anywhere UltraLite-Datenbank herstellen, um das entfernte Schema zu beziehen."
    },
        {
        "SYNCMODEL_WIZ_QUES_EXISTING_UPDATE_SCHEMA", "Wie soll das entfernte Schema im Synchronisationsmodell aktualisiert werden?"
    },
        {
        "SYNCMODEL_WIZ_RADB_EXISTING_UPDATE_SCHEMA_CONS", "&Mithilfe des Schemas der konsolidierten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_SENT_EXISTING_UPDATE_SCHEMA_CONS", "Sie m\u00fcssen Tabellen aus dem "
        + "konsolidierten Schema ausw\u00e4hlen, um das neue Schema f\u00fcr die entfernte Datenbank zu aktualisieren."
    },
        {
        "SYNCMODEL_WIZ_RADB_EXISTING_UPDATE_SCHEMA_REMOTE", "Mithilfe einer &vorhandenen entfernten Datenbank"
    },
        {
        "SYNCMODEL_WIZ_SENT_EXISTING_UPDATE_SCHEMA_REMOTE", "Verbindung zu einem vorhandenen "
        + "SQL Anywhere Server oder einer SQL Anywhere UltraLite-Datenbank herstellen, um das entfernte Schema zu aktualisieren."
    },
        {
        "SYNCMODEL_WIZ_BTTE_CHOOSE_REMOTE", "&Entfernte Datenbank ausw\u00e4hlen..."
    },
        {
        "SYNCMODEL_WIZ_WIZT_NEW_REMOTE", "Neues entferntes Datenbankschema"
    },
        {
        "SYNCMODEL_WIZ_WIZD_NEW_REMOTE", "W\u00e4hlen Sie die konsolidierten Tabellen aus, "
        + "die Sie zum Definieren der entfernten Datenbanken verwenden m\u00f6chten."
    },
        {
        "SYNCMODEL_WIZ_SENT_NEW_TABLES_INTRO", "Eine entfernte Datenbank wird mit Tabellen "
        + "erstellt, die mit den Tabellen \u00fcbereinstimmen, die Sie unten aus der konsolidierten "
        + "Datenbank ausw\u00e4hlen. Die Synchronisation wird zwischen den \u00fcbereinstimmenden "
        + "entfernten und konsolidierten Tabellen ausgef\u00fchrt."
    },
        {
        "SYNCMODEL_WIZ_SENT_NEW_TABLES_INTRO_UPDATE", "Das Schema der entfernten "
        + "Datenbank wird mit Tabellen aktualisiert, die mit den unten aus dem Schema der "
        + "konsolidierten Datenbank ausgew\u00e4hlten Tabellen \u00fcbereinstimmen. Zum Einrichten "
        + "neuer Zuordnungen dieser Tabellen verwenden Sie den Tabellenzuordnungseditor auf der Registerkarte 'Zuordnungen'."
    },
        {
        "SYNCMODEL_WIZ_QUEM_WHICH_CONS_TABLES", "Welche &konsolidierten Datenbanktabellen und Spalten sollen in der entfernten Datenbank enthalten sein?"
    },
        {
        "SYNCMODEL_WIZ_LABL_NEW_REMOTE_HIDE_SHADOW_TABLES", "&Tabellen ausblenden, die wie Synchronisationsmodell-Schattentabellen benannt sind (da diese nicht synchronisiert werden d\u00fcrfen)"
    },
        {
        "SYNCMODEL_WIZ_WIZT_EXISTING_REMOTE", "Vorhandene entfernte Datenbank"
    },
        {
        "SYNCMODEL_WIZ_WIZD_EXISTING_REMOTE", "Sie k\u00f6nnen die zu synchronisierenden konsolidierten Tabellen ausw\u00e4hlen."
    },
        {
        "SYNCMODEL_WIZ_WIZT_EXISTING_REMOTE_ADD_MAPPINGS", "Zuzuordnende Tabellen"
    },
        {
        "SYNCMODEL_WIZ_WIZD_EXISTING_REMOTE_ADD_MAPPINGS", "Sie k\u00f6nnen die zu synchronisierenden zus\u00e4tzlichen konsolidierten Tabellen ausw\u00e4hlen."
    },
        {
        "SYNCMODEL_WIZ_QUEM_WHICH_CONSOLIDATED_TABLES", "Welche &konsolidierten Datenbanktabellen sollen synchronisiert werden?"
    },
        {
        "SYNCMODEL_WIZ_QUEM_WHICH_CONSOLIDATED_TABLES_ADD_MAPPINGS", "Welche nicht &synchronisierten, konsolidierten Datenbanktabellen sollen nun synchronisiert werden?"
    },
        {
        "SYNCMODEL_WIZ_LABL_EXISTING_REMOTE_HIDE_SHADOW_TABLES", "&Tabellen ausblenden, die wie Synchronisationsmodell-Schattentabellen benannt sind (da diese nicht synchronisiert werden sollen)"
    },
        {
        "SYNCMODEL_WIZ_WIZT_TABLE_MAPPINGS", "Zuordnung der Tabellensynchronisation"
    },
        {
        "SYNCMODEL_WIZ_WIZD_TABLE_MAPPINGS", "Sie k\u00f6nnen die Zuordnung zwischen konsolidierten und entfernten Tabellen festlegen."
    },
        {
        "SYNCMODEL_WIZ_WIZD_TABLE_MAPPINGS_ADD_MAPPINGS", "Sie k\u00f6nnen "
        + "die Zuordnungen zwischen konsolidierten und entfernten Tabellen festlegen, "
        + "die dem Synchronisationsmodell hinzugef\u00fcgt werden sollen."
    },
        {
        "SYNCMODEL_WIZ_SENT_TABLE_MAPPING_INTRO", "Sie k\u00f6nnen f\u00fcr jede konsolidierte, zu synchronisierende Tabelle die Synchronisationsrichtung und die entsprechende entfernte Datenbanktabelle ausw\u00e4hlen."
    },
        {
        "SYNCMODEL_WIZ_SENT_TABLE_MAPPING_2ND", "Zu einem sp\u00e4teren Zeitpunkt versucht "
        + "der Assistent, die Spalten jeder einzelnen konsolidierten Tabelle zuzuordnen. "
        + "Nach der Beendigung des Assistenten k\u00f6nnen Sie \u00c4nderungen vornehmen."
    },
        {
        "SYNCMODEL_WIZ_SENT_TABLE_MAPPING_3RD", "Nach der Beendigung des Assistenten "
        + "sollten Sie die Spaltenzuordnungen \u00fcberpr\u00fcfen (und gegebenenfalls fertig "
        + "stellen) und die gew\u00fcnschten \u00c4nderungen vornehmen. Mithilfe der Spalte "
        + "'Status' des Tabellenzuordnungs-Editors auf der Registerkarte 'Zuordnungen' "
        + "k\u00f6nnen Sie feststellen, ob die Spaltenzuordnung abgeschlossen wurde."
    },
        {
        "SYNCMODEL_WIZ_ERRM_TABLE_MAPPINGS_UNFINISHED", "Nicht alle konsolidierten Tabellen "
        + "sind zugeordnet. Jede synchronisierte, konsolidierte Tabelle muss einer entfernten Tabelle zugeordnet sein."
    },
        {
        "SYNCMODEL_WIZ_WIZT_COMPLETION", "Assistent zum Erstellen eines Synchronisationsmodells beenden"
    },
        {
        "SYNCMODEL_WIZ_WIZD_COMPLETION", "Sie haben diesen Assistenten beendet."
    },
        {
        "SYNCMODEL_WIZ_SNCM_COMPLETION_NAME", "Sie haben ein MobiLink-Synchronisationsmodell "
        + "mit dem Namen '{0}' definiert, das in folgender Datei gespeichert wird:"
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_OK", "Sie k\u00f6nnen das Synchronisationsmodell im "
        + "Istzustand bereitstellen oder in den Registerkarten \"Zuordnungen\", \"Ereignisse\" oder "
        + "\"Authentifizierung\" sowie im Fenster \"Eigenschaften des Synchronisationsmodells\" "
        + "\u00c4nderungen daran vornehmen."
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_PROBLEM", "Das Modell ist nicht vollst\u00e4ndig, da "
        + "entweder Spaltenzuordnungen unvollst\u00e4ndig sind oder einige Prim\u00e4rschl\u00fcsselspalten "
        + "nicht synchronisiert wurden. Beheben Sie die von der Statusspalte angegebenen "
        + "Probleme mithilfe des Editors f\u00fcr Tabellenzuordnungen (Registerkarte 'Zuordnung'), "
        + "bevor Sie dieses Modell per Deployment bereitstellen."
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_FINISH", "Um Ereignisskripten f\u00fcr die "
        + "Synchronisation zu erzeugen und das Modell zu speichern, klicken Sie auf 'Fertig stellen'."
    },
        {
        "SYNCMODEL_WIZ_WIZT_COMPLETION_SCHEMA_UPDATE", "Assistent zur Schemaaktualisierung beenden"
    },
        {
        "SYNCMODEL_WIZ_WIZD_COMPLETION_SCHEMA_UPDATE", "Sie haben den Assistenten beendet."
    },
        {
        "SYNCMODEL_WIZ_SENC_COMPLETION_SCHEMA_UPDATE", "Festgestellte Schema\u00e4nderungen:"
    },
        {
        "SYNCMODEL_WIZ_SENC_COMPLETION_SCHEMA_UPDATE_CONS", "\u00c4nderungen des konsolidierten Schemas:"
    },
        {
        "SYNCMODEL_WIZ_SENC_COMPLETION_SCHEMA_UPDATE_REMOTE", "\u00c4nderungen des entfernten Schemas:"
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_SCHEMA_UPDATE_UNCHANGED", "Keine Schema\u00e4nderungen festgestellt."
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_SCHEMA_UPDATE_PROBLEM", "Es wurden keine "
        + "Schema\u00e4ndeurungen festgestellt. Klicken Sie auf 'Abbrechen', um diesen Assistenten "
        + "zu schlie\u00dfen, ohne das Synchronisationsmodell zu \u00e4ndern."
    },
        {
        "SYNCMODEL_WIZ_SENT_COMPLETION_FINISH_SCHEMA_UPDATE", "Um die oben genannten "
        + "Schema\u00e4nderungen in das Synchronisationsmodell zu \u00fcbernehmen, klicken "
        + "Sie auf 'Fertig stellen'."
    },
        {
        "SYNCMODEL_WIZ_WINT_LOADING_CONSOLIDATED_OWNERS", "Konsolidierte Eigent\u00fcmer laden"
    },
        { 
        "SYNCMODEL_WIZ_WINT_LOADING_CONSOLIDATED_SCHEMA", "Schema der konsolidierten Datenbank wird geladen"
    },
        {
        "SYNCMODEL_WIZ_WINT_LOADING_REMOTE_SCHEMA", "Schema der entfernten Datenbank wird geladen"
    },
        {
        "DEPLOY_WIZ_WINT", "Assistent f\u00fcr das Deployment eines Synchronisationsmodells"
    },
        {
        "DEPLOY_WIZ_ERRM_NOT_SQLANY_DB", "Die entfernte Verbindungszeichenfolge '{0}' gibt keine SQL Anywhere-Datenbank an."
    },
        {
        "DEPLOY_WIZ_ERRM_NOT_UL_DB", "Die entfernte Verbindungszeichenfolge '{0}' gibt keine "
        + "UltraLite-Datenbank an."
    },
        {
        "DEPLOY_WIZ_ERRM_CANNOT_CONNECT_TO_REMOTE", "Verbindung zur entfernten Datenbank kann nicht hergestellt werden."
    },
        {
        "DEPLOY_WIZ_WINT_GENERATING_DEPLOYMENT_FILES", "Deployment-Dateien werden generiert"
    },
        {
        "DEPLOY_WIZ_WIZT_WELCOME", "Willkommen"
    },
        {
        "DEPLOY_WIZ_WIZD_WELCOME", "Dieser Assistent generiert SQL-Skriptdateien, die Sie "
        + "verwenden k\u00f6nnen, um konsolidierte und entfernte Datenbanken f\u00fcr die "
        + "Synchronisation vorzubereiten. Am Ende des Assistenten k\u00f6nnen Sie den generierten "
        + "SQL-Code anzeigen und haben die M\u00f6glichkeit, ihn in Ihren Datenbanken "
        + "auszuf\u00fchren."
    },
        {
        "DEPLOY_WIZ_SNTM_OUTPUT_DIR", "&W\u00e4hlen Sie den Ordner f\u00fcr vom Assistenten generierte Dateien."
    },
        {
        "DEPLOY_WIZ_BTTE_DIR_BROWSE", "D&urchsuchen..."
    },
        {
        "DEPLOY_WIZ_CHKB_DEPLOY_USING_SAME_OPTS", "&Deployment mit denselben Optionen wie beim letzten Deployment dieses Synchronisationsmodells erneut ausf\u00fchren."
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_FOLDER", "Sie m\u00fcssen einen Ordner f\u00fcr die "
        + "generierten Dateien angeben."
    },
        {
        "DEPLOY_WIZ_ERRM_NOT_A_FOLDER", "{0} ist kein Ordner."
    },
        {
        "DEPLOY_WIZ_ERRM_COULD_NOT_CREATE_DIRECTORY", "Verzeichnis {0} konnte nicht erstellt werden"
    },
        {
        "DEPLOY_WIZ_QUES_DELETE_ALL_FILES", "Alle Dateien im Ordner "
        + "{0} werden gel\u00f6scht. M\u00f6chten Sie fortfahren?"
    },
        {
        "DEPLOY_WIZ_ERRM_DELETE_FILE_FAILED", "Datei {0} konnte nicht gel\u00f6scht werden"
    },
        {
        "DEPLOY_WIZ_ERRM_COULD_NOT_USE_SAME_OPTIONS", "Deployment "
        + "mit denselben Optionen wie beim letzten Mal nicht m\u00f6glich"
    },
        {
        "DEPLOY_WIZ_TBLC_FILES_GENERATED", "Die folgenden Dateien wurden generiert:\n"
    },
        {
        "DEPLOY_WIZ_TBLC_SQL_TO_SETUP_REMOTE_DB", "    {0}      (SQL-Code zum Einrichten einer entfernten Datenbank)\n"
    },
        {
        "DEPLOY_WIZ_TBLC_SQL_TO_SETUP_CONS_DABASE__N", "    {0}      (SQL-Code zum Einrichten einer konsolidierten Datenbank)\n"
    },
        {
        "DEPLOY_WIZ_TBLC_REMOTE_SQL_EXEC_CMD_FILE", "    {0}      (Befehlsdatei zum Ausf\u00fchren "
        + "von SQL-Code in einer entfernten Datenbank)\n"
    },
        {
        "DEPLOY_WIZ_TBLC_CONS_SQL_EXEC_CMD_FILE", "    {0}      (Befehlsdatei zum Ausf\u00fchren "
        + "von SQL-Code in einer konsolidierten Datenbank)\n"
    },
        {
        "DEPLOY_WIZ_TBLC_ML_CMD_FILE", "    {0}      (Befehlsdatei zum Starten des MobiLink-Servers)\n"
    },
        {
        "DEPLOY_WIZ_TBLC_SYNC_CMD_FILE", "    {0}      (Befehlsdatei zum Starten des Synchronisationsclients)\n"
    },
        {
        "DEPLOY_WIZ_WIZT_CONDB_AND_ML_CMDLINE", "Konsolidierte Datenbank und MobiLink-Server-Befehlszeile"
    },
        {
        "DEPLOY_WIZ_WIZD_CONDB_AND_ML_CMDLINE", "W\u00e4hlen Sie die konsolidierte Datenbank und die MobiLink-Server-Befehlszeile."
    },
        {
        "DEPLOY_WIZ_LBCM_CONSOLIDATED_DATABASE", "&Konsolidierte Datenbank:"
    },
        {
        "DEPLOY_WIZ_LBCM_ML_CMD_LINE", "&MobiLink-Server-Befehlszeile:"
    },
        {
        "DEPLOY_WIZ_LBCM_MOBILINK_SERVER_OPTIONS", "MobiLink-Serveroptionen:"
    },
        {
        "DEPLOY_WIZ_ERRM_NO_CMD_LINE_FOR_DB", "Sie m\u00fcssen eine MobiLink-Server-"
        + "Befehlszeile ausw\u00e4hlen. F\u00fcr die von Ihnen ausgew\u00e4hlte konsolidierte "
        + "Datenbank ist keine Befehlszeile definiert.  Sie m\u00fcssen entweder eine "
        + "andere konsolidierte Datenbank w\u00e4hlen oder den Assistenten beenden und eine "
        + "MobiLink-Server-Befehlszeile f\u00fcr die ausgew\u00e4hlte Datenbank erstellen."
    },
        {
        "DEPLOY_WIZ_TBLC_CONS_DB", "Konsolidierte Datenbank: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_ML_CMD_LINE", "\nMobiLink-Server-Befehlszeile: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_ML_SERVER_OPTS", "\nMobiLink-Serveroptionen: {0}"
    },
        {
        "DEPLOY_WIZ_CMBO_TCPIP", "TCP/IP"
    },
        {
        "DEPLOY_WIZ_CMBO_HTTP", "HTTP"
    },
        {
        "DEPLOY_WIZ_CMBO_HTTPS", "HTTPS"
    },
        {
        "DEPLOY_WIZ_CMBO_TLS", "TLS"
    },
        {
        "DEPLOY_WIZ_WIZT_CLIENT_NETWORK_OPTIONS", "Client-Netzwerkoptionen"
    },
        {
        "DEPLOY_WIZ_WIZD_CLIENT_NETWORK_OPTIONS", "W\u00e4hlen Sie, wie entfernte "
        + "Synchronisationsclients eine Verbindung mit dem MobiLink-Server herstellen."
    },
        {
        "DEPLOY_WIZ_LBCM_PROTOCOL", "&Protokoll:"
    },
        {
        "DEPLOY_WIZ_LBCM_HOST", "&Host:"
    },
        {
        "DEPLOY_WIZ_LBCM_PORT", "Por&t:"
    },
        {
        "DEPLOY_WIZ_LBCM_OTHER_OPTS", "Weitere &Optionen:"
    },
        {
        "DEPLOY_WIZ_BTTE_NET_OPT_BROWSE", "D&urchsuchen..."
    },
        { 
        "DEPLOY_WIZ_LABC_CURRENT_NETWORK_OPTS", "Aktuelle Netzwerkoptionen:"
    },
        {
        "DEPLOY_WIZ_TBLC_CLIENT_NETWORK_OPTS", "Client-Netzwerkoptionen: {0}"
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_HOST", "Sie m\u00fcssen einen Host angeben."
    },
        {
        "DEPLOY_WIZ_WIZT_MLUSER_AND_PWD", "MobiLink-Benutzer und -Kennwort"
    },
        {
        "DEPLOY_WIZ_WIZD_MLUSER_AND_PWD", "Benutzername und Kennwort f\u00fcr MobiLink "
        + "werden verwendet, um einen Client zu authentifizieren, wenn er sich f\u00fcr die "
        + "Synchronisation mit dem MobiLink-Server verbindet. Andere "
        + "Authentifizierungsmechanismen sind ebenfalls m\u00f6glich, werden jedoch von diesem "
        + "Assistenten nicht unterst\u00fctzt. Der MobiLink-Benutzer kann ebenfalls verwendet "
        + "werden, um die Teilmenge der Daten zu definieren, die jede entfernte Datenbank empf\u00e4ngt."
    },
        {
        "DEPLOY_WIZ_QUES_WHAT_MLUSER_AND_PWD_DO_YOU_WANT_TO_USE", "Welchen "
        + "Benutzer und welches Kennwort f\u00fcr MobiLink m\u00f6chten Sie verwenden?"
    },
        {
        "DEPLOY_WIZ_RADC_USE_THESE", "Diese &verwenden:"
    },
        {
        "DEPLOY_WIZ_LBCM_MLUSER", "MobiLink-&Benutzer:"
    },
        {
        "DEPLOY_WIZ_BTTE_USER_BROWSE", "D&urchsuchen..."
    },
        {
        "DEPLOY_WIZ_LBCM_ML_PSWD", "MobiLink-&Kennwort:"
    },
        {
        "DEPLOY_WIZ_RADB_USE_MACROS", "F\u00fcr entfernte Aufgaben geeignete &Makrowerte verwenden"
    },
        {
        "DEPLOY_WIZ_SENT_MACRO_DESCRIPTION", "Diese Option erzeugt SQL-"
        + "Skripten, die mit entfernten Aufgaben verteilt werden k\u00f6nnen. Die Makros werden"
        + " durch geeignete Werte ersetzt, wenn das Skript in der Clientdatenbank ausgef\u00fchrt wird."
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_MLUSER", "Sie m\u00fcssen einen MobiLink-Benutzer angeben."
    },
        {
        "DEPLOY_WIZ_TBLC_ML_USER", "MobiLink-Benutzer: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_ML_PWD_NOT_SET", "\nMobiLink-Kennwort ist nicht festgelegt."
    },
        {
        "DEPLOY_WIZ_TBLC_ML_PWD", "\nMobiLink-Kennwort: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_MACROS_WILL_BE_USED", "Makros werden f\u00fcr den MobiLink-Benutzernamen und "
        + "das dazugeh\u00f6rige Kennwort und erzeugen SQL-Skripten, die f\u00fcr die Verteilung mit einer entfernten Aufgabe geeignet sind."
    },
        {
        "DEPLOY_WIZ_CHKB_REGISTER_USER", "R&egistrieren Sie diesen Benutzer in der konsolidierten Datenbank. Registrierte Benutzer sind berechtigt, die Synchronisation auszuf\u00fchren."
    },
        {
        "DEPLOY_WIZ_WIZT_SYNC_PROFILE", "Synchronisationsprofil"
    },
        {
        "DEPLOY_WIZ_WIZD_SYNC_PROFILE", "Ein Synchronisationsprofil wird in der "
        + "entfernten Datenbank erstellt. Es enth\u00e4lt die Optionen, die beim "
        + "Synchronisieren der Datenbank verwendet werden sollen."
    },
        {
        "DEPLOY_WIZ_LBCM_SYNC_PROFILE_NAME", "&Synchronisationsprofilname:"
    },
        {
        "DEPLOY_WIZ_LBCM_ADDITIONAL_CLIENT_SYNC_OPTS", "&Zus\u00e4tzliche Client-Synchronisationsoptionen:"
    },
        {
        "DEPLOY_WIZ_BTTE_SYNCOPT_BROWSE", "D&urchsuchen..."
    },
        { 
        "DEPLOY_WIZ_LABC_CURRENT_OPTIONS", "Aktuelle Optionen:"
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_SYNC_PROFILE_NAME", "Sie m\u00fcssen einen Synchronisationsprofilnamen angeben."
    },
        {
        "DEPLOY_WIZ_TBLC_SYNC_PROFILE_NAME", "Synchronisationsprofilname: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_REMOTE_SYNC_OPTS", "\nOptionen f\u00fcr die Synchronisation der entfernten Datenbank: {0}"
    },
        {
        "DEPLOY_WIZ_CMBO_DO_NOT_EXECUTE", "Nicht ausf\u00fchren"
    },
        {
        "DEPLOY_WIZ_CMBO_EXEC_NEW_REMOTE_DB", "Mit einer neuen entfernten Datenbank ausf\u00fchren"
    },
        {
        "DEPLOY_WIZ_CMBO_EXEC_EXISTING_REMOTE_DB", "Mit einer vorhandenen entfernten Datenbank ausf\u00fchren"
    },
        {
        "DEPLOY_WIZ_CMBO_CREATE_A_REMOTE_TASK", "Entfernte Aufgabe erstellen"
    },
        {
        "DEPLOY_WIZ_CMBO_EXEC_AGAINST_CONDB", "Mit der konsolidierten Datenbank ausf\u00fchren"
    },
        {
        "DEPLOY_WIZ_WIZT_PREP_DATABASES", "Ausw\u00e4hlen, wie Datenbanken f\u00fcr die Synchronisation vorbereitet werden"
    },
        {
        "DEPLOY_WIZ_WIZD_PREP_DATABASES", "W\u00e4hlen Sie aus, wie die vom Assistenten generierten "
        + "SQL-Skripten auf Datenbank angewendet werden. Sie haben die M\u00f6glichkeit, Ihre Auswahl "
        + "zu \u00fcberpr\u00fcfen, bevor Datenbank\u00e4nderungen vorgenommen werden."
    },
        {
        "DEPLOY_WIZ_QUEM_CONS_SQL_ACTION", "&Was m\u00f6chten Sie mit dem SQL-Skript tun, das erstellt wird, um die konsolidierte Datenbank f\u00fcr die Synchronisation vorzubereiten?"
    },
        {
        "DEPLOY_WIZ_QUEM_REMOTE_SQL_ACTION", "Was m\u00f6chten Sie mit dem &SQL-Skript tun, das erstellt wird, um die entfernte Datenbank f\u00fcr die Synchronisation vorzubereiten?"
    },
        {
        "DEPLOY_WIZ_SNTM_REMOTE_CONN_STR", "&Geben Sie die Verbindungszeichenfolge f\u00fcr die vorhandene entfernte Datenbank ein."
    },
        {
        "DEPLOY_WIZ_SNTM_REMOTE_UID_PWD", "Geben Sie eine Benutzer-ID und ein Kennwort f\u00fcr den anf\u00e4nglichen Benutzer der entfernten Datenbank ein."
    },
        {
        "DEPLOY_WIZ_SNCM_REMOTE_UID", "&Benutzer-ID:"
    },
        {
        "DEPLOY_WIZ_SNCM_REMOTE_PWD", "&Kennwort:"
    },
        {
        "DEPLOY_WIZ_SNCM_REMOTE_RETYPE_PWD", "Kennwort wieder&holen:"
    },
        {
        "DEPLOY_WIZ_BTTE_CONSTR_BROWSE", "D&urchsuchen..."
    },
        {
        "DEPLOY_WIZ_LBCM_TASK_NAME", "Aufgabenname:"
    },
        {
        "DEPLOY_WIZ_LBCM_OLD_REMOTE_SCHEMA_NAME", "Name des entfernten Schemas von "
        + "Datenbanken, die die Aufgabe ausf\u00fchren k\u00f6nnen:"
    },
        {
        "DEPLOY_WIZ_LBCM_NEW_REMOTE_SCHEMA_NAME", "Name des entfernten Schema von "
        + "Datenbanken nach dem Ausf\u00fchren der Aufgabe:"
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_REMOTE_CONN_STR", "Sie m\u00fcssen eine "
        + "Verbindungszeichenfolge f\u00fcr die entfernte Datenbank angeben."
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_TASK_NAME", "Sie m\u00fcssen einen Aufgabennamen angeben."
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_SPECIFY_UID_AND_PWD", "Sie m\u00fcssen eine Benutzer-ID und ein Kennwort angeben."
    },
        {
        "DEPLOY_WIZ_ERRM_PWDS_DONT_MATCH", "Eingegebene Kennw\u00f6rter stimmen nicht \u00fcberein."
    },
        {
        "DEPLOY_WIZ_ERRM_PWD_TOO_SHORT", "Das Kennwort muss mindestens 6 Zeichen lang sein."
    },
        {
        "DEPLOY_WIZ_ERRM_MUST_DEFINE_REMOTE_SCHEMA_NAME", "Sie m\u00fcssen einen Namen f\u00fcr das entfernte Schema definieren, bevor Sie eine entfernte Aufgabe erstellen k\u00f6nnen."
    },
        {
        "DEPLOY_WIZ_TBLC_CONS_SQL_NOT_EXECUTED", "SQL-Code zum Vorbereiten "
        + "der konsolidierten Datenbank f\u00fcr die Synchronisation wird nicht ausgef\u00fchrt."
    },
        {
        "DEPLOY_WIZ_TBLC_CONS_SQL_WILL_BE_EXECUTED", "SQL-Code wird in der konsolidierten Datenbank ausgef\u00fchrt, um sie f\u00fcr die Synchronisation vorzubereiten."
    },
        {
        "DEPLOY_WIZ_TBLC_REM_SQL_NOT_EXECUTED", "SQL-Code zur Vorbereitung der entfernten Datenbank f\u00fcr die Synchronisation wird nicht ausgef\u00fchrt."
    },
        {
        "DEPLOY_WIZ_TBLC_NEW_REMOTE_WILL_BE_CREATED", "Eine neue entfernte "
        + "Datenbank wird erstellt und der SQL-Code wird ausgef\u00fchrt, um sie f\u00fcr die Synchronisation vorzubereiten."
    },
        {
        "DEPLOY_WIZ_TBLC_NEW_DB_NAME", "\n    Die neue Datenbank wird geschrieben in: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_REMOTE_SQL_EXECUTED", "SQL-Code wird in einer vorhandenen "
        + "entfernten Datenbank ausgef\u00fchrt, um sie f\u00fcr die Synchronisation vorzubereiten."
    },
        {
        "DEPLOY_WIZ_TBLC_REM_CONN_STR", "\n    Verbindungszeichenfolge der entfernten Datenbank: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_REM_TASK_CREATED", "Eine entfernte Aufgabe wird erstellt, um den SQL-Code "
        + "auszuf\u00fchren, der die entfernte Datenbank f\u00fcr die Synchronisation vorbereitet."
    },
        {
        "DEPLOY_WIZ_TBLC_REMOTE_TASK_NAME", "\n    Name der entfernten Aufgabe: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_SOURCE_REMOTE_SCHEMA_NAME", "\n     Name des entfernten Quellschemas: {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_TARGET_REMOTE_SCHEMA_NAME", "\n     Name des entfernten Zielschemas: {0}"
    },
        {
        "DEPLOY_WIZ_WINT_SELECT_DATABASE_CONNECTION_OPTIONS", "Datenbankverbindungsoptionen ausw\u00e4hlen"
    },
        {
        "DEPLOY_WIZ_BTTN_OK", "OK"
    },
        {
        "DEPLOY_WIZ_CHKB_REMOTE_CONTAINS_SYNC_TABLES", "Annehmen, dass die entfernte Datenbank die zu synchronisierenden Tabellen bereits enth\u00e4lt."
    },
        {
        "DEPLOY_WIZ_WIZT_REVIEW_YOUR_CHOICES", "Auswahl \u00fcberpr\u00fcfen"
    },
        {
        "DEPLOY_WIZ_WIZD_REVIEW_YOUR_CHOICES", "SQL-Skripten wurden generiert, aber "
        + "Ihre Datenbank wurde noch nicht ge\u00e4ndert. \u00dcberpr\u00fcfen Sie Ihre Auswahl. "
        + "Sie k\u00f6nnen die generierten SQL-Skripten anzeigen. Wenn Sie auf \"Fertig stellen\" "
        + "klicken und diese Option ausw\u00e4hlen, werden die SQL-Skripten auf Ihre Datenbank angewendet."
    },
        {
        "DEPLOY_WIZ_LABC_REMOTE_SQL_SCRIPT", "Entferntes SQL-Skript:"
    },
        {
        "DEPLOY_WIZ_BTTN_REMOTE_VIEW", "&Ansicht"
    },
        {
        "DEPLOY_WIZ_LABC_CONS_SQL_SCRIPT", "Konsolidiertes SQL-Skript:"
    },
        {
        "DEPLOY_WIZ_BTTN_CONS_VIEW", "A&nsicht"
    },
        {
        "DEPLOY_WIZ_ERRM_SUMMARY_FILE_NOT_WRITTEN", "Die \u00dcbersichtsdatei konnte nicht in {0} geschrieben werden: {1}"
    },
        {
        "DEPLOY_WIZ_TBLC_SUMMARY_CREATED", "Diese \u00dcbersicht wurde erstellt am {0}\n"
    },
        {
        "DEPLOY_WIZ_TBLC_SUMMARY_SAVED_TO", "Diese \u00dcbersicht wurde gespeichert in {0}"
    },
        {
        "DEPLOY_WIZ_TBLC_SUMMARY_NOT_SAVED", "Diese \u00dcbersicht konnte nicht gespeichert werden."
    },
        { 
        "DEPLOY_USERS_WINT_MOBILINK_USERS", "MobiLink-Benutzer"
    },
        {
        "DEPLOY_USERS_ERRM_NO_DATABASE_CONNECTION", "MobiLink-Benutzer konnten ohne Datenbankverbindung nicht in die Liste aufgenommen werden."
    },
        {
        "DEPLOY_USERS_ERRM_NO_ML_USERS", "In der Datenbank sind keine MobiLink-Benutzer definiert."
    },
        {
        "DEPLOY_OPTBASE_ERRM_INCOMPATIBLE_OPTIONS", "Die Optionen '{0}' und '{1}' k\u00f6nnen nicht beide gesetzt werden."
    },
        {
        "DEPLOY_OPTBASE_ERRM_INVALID_OPTION_VALUE", "Der Wert f\u00fcr die Option '{0}' ist ung\u00fcltig."
    },
        {
        "DEPLOY_OPTBASE_TBLH_OPTION", "Option"
    },
        {
        "DEPLOY_OPTBASE_TBLT_OPTION", "Option"
    },
        {
        "DEPLOY_OPTBASE_TBLH_DESCRIPTION", "Beschreibung"
    },
        {
        "DEPLOY_OPTBASE_TBLT_DESCRIPTION", "Beschreibung"
    },
        {
        "DEPLOY_OPTBASE_TBLH_VALUE", "Wert"
    },
        {
        "DEPLOY_OPTBASE_TBLT_VALUE", "Wert"
    },
        { 
        "DEPLOY_DBSYNCOPT_CMBO_TRUE", "Wahr"
    },
        {
        "DEPLOY_DBSYNCOPT_CMBO_FALSE", "Falsch"
    },

        {
        "DEPLOY_DBSYNCOPT_TBLC_AUTHENTICATION_PARAM_DESC", "An den MobiLink-Server gesendete Authentifizierungsparameter"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_KEEP_PARTIAL_DNLD_DESC", "Informationen speichern, damit fehlgeschlagene Downloads neu gestartet werden k\u00f6nnen"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_APPLY_DOWNLOAD_FILE_DESC", "Name einer zu \u00fcbernehmenden Download-Datei"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_BACKGROUND_SYNC_DESC", "Im Hintergrund synchronisieren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_BACKGROUND_RETRY_DESC", "Anzahl von Hintergrund-Neuversuchen"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_RESTART_DNLD_DESC", "Vorher fehlgeschlagenen Download neu starten"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_CREATE_DOWNLOAD_FILE_DESC", "Name einer zu erstellenden Download-Datei"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_DOWNLOAD_FILE_EXTRA_DESC", "Zusatzinformationen, die in die Download-Datei eingef\u00fcgt werden"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_PERFORM_DOWNLOAD_ONLY_DESC", "Reine Download-Synchronisation durchf\u00fchren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_DNLD_READ_SIZE_DESC", "Gr\u00f6\u00dfe der Download-Lesevorg\u00e4nge in Byte"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_EXTENDED_OPTIONS_DESC", "Erweiterte Optionen"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_IGNORE_HOOK_ERR_DESC", "In Hook-Prozeduren aufgetretene Fehler ignorieren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_IGNORE_SCHEDULING_DESC", "Planungsanweisungen ignorieren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_DROP_CONNECTIONS_DESC", "Verbindungen"
        + " mit Sperren l\u00f6schen, die die Synchronisation blockieren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_TRUNC_LOG_DESC", "Erforderliche Mindestgr\u00f6\u00dfe der Logdatei, bevor das Log umbenannt wird"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_RA_OPT_DESC", "Entfernten Verarbeitungsfortschritt verwenden, "
        + "wenn er gr\u00f6\u00dfer ist als der konsolidierte"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_RB_OPT_DESC", "Entfernten Verarbeitungsfortschritt verwenden, "
        + "wenn er kleiner ist als der konsolidierte"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_TRANSACTIONAL_UPLOADS_DESC", "Transaktions-Uploads durchf\u00fchren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_UPDATE_GENERATION_NUMBER_DESC", "Entfernte Generierungsnummer bei \u00dcbernahme der Download-Datei aktualisieren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_UPLOAD_ONLY_DESC", "Reine Upload-Synchronisation durchf\u00fchren"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_ROWS_TO_BE_UPLOADED_DESC", "Gesch\u00e4tzte Anzahl hochzuladender Zeilen"
    },
        {
        "DEPLOY_DBSYNCOPT_TBLC_VERBOSITY_DESC", "Ausf\u00fchrlichkeitsoptionen"
    },
        { "DEPLOY_EXTOPT_TBLC_BUFFER_DNLD", "Download vor \u00dcbernahme puffern."
    },
        { "DEPLOY_EXTOPT_TBLC_CONFLICT_RETRY", "Anzahl der Neuversuche, wenn Konflikte erkannt werden."
    },
        { "DEPLOY_EXTOPT_TBLC_OFFLINE_DIR", "Verzeichnis, das die Offline-Transaktionslogs enth\u00e4lt."
    },
        { "DEPLOY_EXTOPT_TBLC_ERR_LOG_SEND_LIMIT", "Byte des Ausgabelogs, die bei Fehler an den MobiLink-Server zu senden sind."
    },
        { "DEPLOY_EXTOPT_TBLC_FIRE_TRIGGERS", "Trigger beim Download ausl\u00f6sen."
    },
        { "DEPLOY_EXTOPT_TBLC_HOVER_RESCAN", "Maximal zul\u00e4ssiger verworfener Speicher beim Hovering."
    },
        { "DEPLOY_EXTOPT_TBLC_INCREMENT", "Minimales inkrementelles Scanvolumen f\u00fcr inkrementelle Uploads."
    },
        {
        "DEPLOY_EXTOPT_TBLC_LOCKTABLE", "Steuert den Typ von Sperren, die f\u00fcr zu synchronisierende Tabellen bezogen werden."
    },
        { "DEPLOY_EXTOPT_TBLC_MIRROR_LOG_DIR", "Verzeichnis, das die Offline-Spiegeltransaktionslogs enth\u00e4lt."
    },
        { "DEPLOY_EXTOPT_TBLC_NO_SYNC_ON_STARTUP", "Geplante Synchronisationen nicht beim Start durchf\u00fchren."
    },
        { "DEPLOY_EXTOPT_TBLC_DISABLE_POLLING", "Scannen des Transaktionslogs zwischen Synchronisationen deaktivieren."
    },
        { "DEPLOY_EXTOPT_TBLC_POLLING_PERIOD", "Zeit zwischen Log-Scans zwischen Synchronisationen."
    },
        { "DEPLOY_EXTOPT_TBLC_SEND_DNLD_ACK", "Downloadbest\u00e4tigung an MobiLink-Server senden."
    },
        { "DEPLOY_EXTOPT_TBLC_SCHEDULE", "Synchronisationsplanung."
    },
        { "DEPLOY_EXTOPT_TBLC_SEND_TRIGGERS", "Triggeraktionen beim Upload senden."
    },
        {
        "DEPLOY_EXTOPT_TBLC_CHECK_TABLEORDER", "TableOrder-Wert anhand von Integrit\u00e4tsregeln f\u00fcr entfernte Fremdschl\u00fcssel pr\u00fcfen."
    },
        { "DEPLOY_EXTOPT_TBLC_TABLEORDER", "Tabellenreihenfolge im Upload."
    },
        { "DEPLOY_DBSYNCOPT_TABP_SYNC_PROFILE", "Synchronisationsprofil"
    },
        { "DEPLOY_DBSYNCOPT_TABP_EXTENDED_OPTS", "Erweiterte Optionen"
    },

        {
        "DEPLOY_DBSYNCOPT_WINT_SQL_ANYWHERE_CLIENT_SYNCHRONIZATION_OPTIONS", "SQL Anywhere-Client-Synchronisationsoptionen"
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_OPTS_CANNOT_BOTH_BE_SET_TO", "Die Optionen '{0}' und '{1}' k\u00f6nnen nicht beide auf '{2}' gesetzt werden."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_OPT_CANNOT_BE_SET_WHEN", "Die Option '{0}' kann nicht gesetzt werden, wenn die Option '{1}' auf '{2}' gesetzt ist."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_INVALID_OPT_VALUE", "Der Wert f\u00fcr die Option '{0}' ist "
        + "ung\u00fcltig. Der Wert muss -1 oder eine nicht negative Ganzzahl sein."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_OPT_MUST_BE_SET", "Die Option '{0}' muss gesetzt werden, wenn die Option '{1}' gesetzt ist."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_INVALID_OPT_VALUE_MEM_VALUE", "Der Wert f\u00fcr die Option '{0}' ist "
        + "ung\u00fcltig. Geben Sie ein positive Ganzzahl an, optional gefolgt von K oder M."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_INVALID_OPT_PERIOD_VALUE", "Der Wert f\u00fcr die Option '{0}' ist "
        + "ung\u00fcltig. Geben Sie ein positive Ganzzahl an, optional gefolgt von S, M, H oder D."
    },
        {
        "DEPLOY_DBSYNCOPT_ERRM_INVALID_OPT_VALUE_VERBOSITY", "Der Wert f\u00fcr die Option '{0}' ist "
        + "ung\u00fcltig. Geben Sie eine kommagetrennte Liste von 1 oder mehr der folgenden Optionen ein: "
        + "basic, high, connect_str, row_cnt, options, ml_password, row_data."
    },

        { 
        "DEPLOY_NETOPT_CMBO_ZLIB", "zlib"
    },
        { 
        "DEPLOY_NETOPT_CMBO_NONE", "Keine"
    },
        { 
        "DEPLOY_NETOPT_CMBO_RSA", "rsa"
    },

        { 
        "DEPLOY_NETOPT_CMBO_ON", "on"
    },
        { 
        "DEPLOY_NETOPT_CMBO_OFF", "off"
    },
        { "DEPLOY_NETOPT_CMBO_Y", "y"
    },
        { "DEPLOY_NETOPT_CMBO_N", "n"
    },
        { 
        "DEPLOY_NETOPT_CMBO_VER_10", "1.0"
    },
        { 
        "DEPLOY_NETOPT_CMBO_VER_11", "1.1"
    },
        { "DEPLOY_NETOPT_TBLC_BUFFER_SIZE_DESC", "Maximale beim Schreiben zu puffernde Byteanzahl"
    },
        {
        "DEPLOY_NETOPT_TBLC_CERT_COMPANY_DESC", "Der Wert des Felds 'Organisation' in akzeptablen Serverzertifikaten"
    },
        {
        "DEPLOY_NETOPT_TBLC_CERT_NAME_DESC", "Der Wert des Felds 'Allgemeinname' in akzeptablen Serverzertifikaten"
    },
        {
        "DEPLOY_NETOPT_TBLC_CERT_UNIT_DESC", "Der Wert des Felds 'Organisationseinheit' in akzeptablen Serverzertifikaten"
    },
        { "DEPLOY_NETOPT_TBLC_CLIENT_PORT_DESC", "Clientport auf den angegebenen Bereich begrenzen"
    },
        { "DEPLOY_NETOPT_TBLC_COMPRESSION_DESC", "W\u00e4hlen Sie den Typ der Datenkomprimierung."
    },
        { "DEPLOY_NETOPT_TBLC_CUSTOM_HEADER_DESC", "Benutzerdefinierter HTTP-Header"
    },
        { "DEPLOY_NETOPT_TBLC_E2EE_TYPE_DESC", "Punkt-zu-Punkt-Verschl\u00fcsselungstyp"
    },
        {
        "DEPLOY_NETOPT_TBLC_E2EE_PUBIC_KEY_DESC", "\u00d6ffentliche Schl\u00fcsseldatei f\u00fcr die Punkt-zu-Punkt-Verschl\u00fcsselung"
    },
        {
        "DEPLOY_NETOPT_TBLC_FIPS_DESC", "FIPS 140-2-zertifizierte Verschl\u00fcsselung verwenden"
    },
        { "DEPLOY_NETOPT_TBLC_HOST_DESC", "Geben Sie den Host an, zu dem die Verbindung hergestellt werden soll"
    },
        { "DEPLOY_NETOPT_TBLC_HTTP_BUFFER_RESPONSES_DESC", "HTTP-Antworten in einen Puffer lesen"
    },
        { "DEPLOY_NETOPT_TBLC_HTTP_PASSWORD_DESC", "Kennwort f\u00fcr den HTTP-Server"
    },
        { "DEPLOY_NETOPT_TBLC_HTTP_PROXY_PASSWORD_DESC", "Kennwort f\u00fcr den HTTP-Proxy"
    },
        { "DEPLOY_NETOPT_TBLC_HTTP_PROYX_USERID_DESC", "Benutzer-ID f\u00fcr den HTTP-Proxy"
    },
        { "DEPLOY_NETOPT_TBLC_HTTP_USER_DESC", "Kennwort f\u00fcr den HTTP-Server"
    },
        { "DEPLOY_NETOPT_TBLC_IDENTITY_DESC", "Clientseitige Identit\u00e4tsdatei"
    },
        { "DEPLOY_NETOPT_TBLC_IDENTITY_NAME_DESC", "Allgemeinname des \u00f6ffentlichen Zertifikats"
    },
        { "DEPLOY_NETOPT_TBLC_IDENTITY_PASSWORD_DESC", "Kennwort f\u00fcr die Identit\u00e4tsdatei"
    },
        {
        "DEPLOY_NETOPT_TBLC_NETWORK_ADAPTER_NAME_DESC", "Netzwerkadapter f\u00fcr die Kommunikation."
    },
        { "DEPLOY_NETOPT_TBLC_LEAVE_OPEN_DESC", "Netzwerkverbindung nach der Synchronisation offen lassen."
    },
        {
        "DEPLOY_NETOPT_TBLC_NETWORK_NAME_DESC", "Name des im Fall eines fehlgeschlagenen Verbindungsversuchs zu verwendenden Netzwerks."
    },
        { "DEPLOY_NETOPT_TBLC_PERSISTENT_DESC", "Eine einzige Verbindung f\u00fcr alle Anforderungen verwenden"
    },
        { "DEPLOY_NETOPT_TBLC_PORT_DESC", "Geben Sie den Port an, zu dem die Verbindung hergestellt werden soll"
    },
        { "DEPLOY_NETOPT_TBLC_PROXY_HOST_DESC", "Hostname oder IP des Proxy-Servers"
    },
        { "DEPLOY_NETOPT_TBLC_PROXY_PORT_DESC", "Port des Proxy-Servers"
    },
        { "DEPLOY_NETOPT_TBLC_SET_COOKIE_DESC", "Kommagetrennte Liste von Cookies"
    },
        {
        "DEPLOY_NETOPT_TBLC_SKIP_CERTIFICATE_NAME_CHECK_DESC", "Steuert, ob f\u00fcr das Zertifikat des Servers eine Namens\u00fcberpr\u00fcfung durchgef\u00fchrt wird"
    },
        { "DEPLOY_NETOPT_TBLC_TIMEOUT_DESC", "Netzwerkzeitablauf in Sekunden"
    },
        { "DEPLOY_NETOPT_TBLC_TLS_TYPE_DESC", "Zu verwendende Verschl\u00fcsselungsmethode"
    },
        {
        "DEPLOY_NETOPT_TBLC_TRUSTED_CERT_DESC", "Datei mit einer Liste von vertrauensw\u00fcrdigen Stammzertifikaten"
    },
        { "DEPLOY_NETOPT_TBLC_URL_SUFFIX_DESC", "Zu URLs hinzuzuf\u00fcgendes Suffix"
    },
        { "DEPLOY_NETOPT_TBLC_VERSION_DESC", "Zu verwendende HTTP-Version"
    },
        {
        "DEPLOY_NETOPT_TBLC_ZLIB_DNLD_WND_SIZE_DESC", "Legt das Komprimierungsfenster f\u00fcr den Download fest"
    },
        { "DEPLOY_NETOPT_TBLC_ZLIB_UPLD_WND_SIZE_DESC", "Legt das Komprimierungsfenster f\u00fcr den Upload fest"
    },
        { 
        "DEPLOY_NETOPT_WINT_CLIENT_NETWORK_OPTIONS", "Client-Netzwerkoptionen"
    },
        {
        "DEPLOY_NETOPT_ERRM_INVALID_VALUE_CLIENT_PORT", "Der Wert f\u00fcr die Option '{0}' ist ung\u00fcltig. Geben Sie einen Wert im Format nnnnn[-mmmmmm] an."
    },
        {
        "DEPLOY_NETOPT_ERRM_INVALID_VALUE_BUFFER_SIZE", "Der Wert f\u00fcr die Option '{0}' ist ung\u00fcltig. Geben Sie ein positive Ganzzahl an, optional gefolgt von K, M oder G."
    },
        {
        "DEPLOY_NETOPT_ERRM_SPECIFY_X_WHEN_Y_SET", "Sie m\u00fcssen einen Wert f\u00fcr '{0}' angeben, wenn '{1}' auf '{2}' gesetzt ist."
    },
        {
        "DEPLOY_NETOPT_ERRM_DEPENDENT_OPTIONS", "Die Optionen '{0}' und '{1}' m\u00fcssen entweder beide gesetzt oder beide nicht gesetzt werden."
    },
        {
        "DEPLOY_NETOPT_ERRM_COMPRESSION_MUST_BE_SET", "Sie m\u00fcssen '{0}' auf '{1}' setzen, wenn Sie die Option '{2}' angeben."
    },
        {
        "DEPLOY_NETOPT_ERRM_MUST_SET_IDENTITY", "Sie m\u00fcssen die Option '{0}' angeben, wenn Sie eine Option '{1}' angeben."
    },
        {
        "DEPLOY_NETOPT_ERRM_MUST_SET_FIPS", "Sie m\u00fcssen '{0}' auf '{1}' setzen, wenn '{2}' angegeben ist."
    },
        {
        "DEPLOY_NETOPT_ERRM_NOT_COMPATIBLE_WITH_FIPS", "Wenn '{0}' auf '{1}' gesetzt ist, kann die Option '{2}' nicht auf '{3}' gesetzt werden."
    },

        { 
        "DEPLOY_ULOPT_CMBO_TRUE", "Wahr"
    },
        { 
        "DEPLOY_ULOPT_CMBO_FALSE", "Falsch"
    },
        {
        "DEPLOY_ULOPT_TBLC_ALLOWDOWNLOADDUPROWS_DESC", "Download mehrerer Zeilen mit "
        + "demselben Prim\u00e4rschl\u00fcssel zulassen."
    },
        { "DEPLOY_ULOPT_TBLC_AUTHPARMS_DESC", "An den MobiLink-Server gesendete Authentifizierungsparameter"
    },
        {
        "DEPLOY_ULOPT_TBLC_CHECKPOINTSTORE_DESC", "Zus\u00e4tzliche Checkpoints w\u00e4hrend der Synchronisation durchf\u00fchren"
    },
        { "DEPLOY_ULOPT_TBLC_CONTINUEDOWNLOAD_DESC", "Vorher fehlgeschlagenen Download neu starten"
    },
        {
        "DEPLOY_ULOPT_TBLC_DISABLECONCURRENCY_DESC", "Andere Threads daran hindern, w\u00e4hrend der Synchronisation auf die Datenbank zuzugreifen"
    },
        { "DEPLOY_ULOPT_TBLC_DOWNLOADONLY_DESC", "Reine Download-Synchronisation durchf\u00fchren"
    },
        {
        "DEPLOY_ULOPT_TBLC_KEEPPARTIALDOWNLOAD_DESC", "Download nicht zur\u00fccksetzen, wenn ein Kommunikationsfehler auftritt"
    },
        {
        "DEPLOY_ULOPT_TBLC_SENDCOLUMNNAMES_DESC", "W\u00e4hrend des Uploads Spaltennamen an den MobiLink-Server senden"
    },
        {
        "DEPLOY_ULOPT_TBLC_SENDDOWNLOADACK_DESC", "Downloadbest\u00e4tigung an den MobiLink-Server senden"
    },
        { "DEPLOY_ULOPT_TBLC_TABLEORDER_DESC", "Legt die Tabellenreihenfolge im Upload fest"
    },
        { "DEPLOY_ULOPT_TBLC_UPLOADONLY_DESC", "Reine Upload-Synchronisation durchf\u00fchren"
    },
        {
        "DEPLOY_ULOPT_WINT_ULTRALITE_CLIENT_SYNCHRONIZATION_OPTIONS", "UltraLite-Client-Synchronisationsoptionen"
    },
        {
        "DEPLOY_ULOPT_ERRM_INCOMPATIBLE_OPTIONS", "Die Optionen '{0}' und '{1}' k\u00f6nnen nicht beide auf '{2}' gesetzt werden."
    },
        {
        "DEPLOY_WARN_GENERIC_DBMS", "MobiLink-Systemeinrichtung f\u00fcr Datenbanktyp '{0}' konnte nicht \u00fcberpr\u00fcft oder installiert werden. Sie m\u00fcssen die Datenbank selbst einrichten, um fortzufahren. "
        + "Soll davon ausgegangen werden, dass die Datenbank f\u00fcr MobiLink eingerichtet wurde?"
    },
        {
        "DEPLOY_WARN_UNMATCHED_MLSETUP", "Die MobiLink-Systemeinrichtung wurde entweder nicht installiert "
        + "oder stimmt nicht mit der erwarteten Version \u00fcberein. Daher schl\u00e4gt das "
        + "Deployment m\u00f6glicherweise fehl. Soll angenommen werden, dass die Datenbank richtig f\u00fcr MobiLink eingerichtet wurde, und fortgefahren werden?"
    },
        {
        "DEPLOY_ERRM_INVALID_MAPPING", "Im Modell ist mindestens eine ung\u00fcltige Tabellenzuordnung "
        + "enthalten. Ung\u00fcltige Zuordnungen m\u00fcssen vor dem Deployment eines Modells korrigiert "
        + "oder entfernt werden."
    },
        {
        "DEPLOY_ERRM_NO_TABLE_MAPPING", "Das Modell enth\u00e4lt keine Tabellenzuordnungen. F\u00fcgen "
        + "Sie vor dem Deployment Tabellenzuordnungen hinzu."
    },
        {
        "DEPLOY_WARN_GENERATED_SCRIPT_ERROR", "Mindestens ein generiertes Ereignis f\u00fcr das Synchronisationsmodell "
        + "enth\u00e4lt einen Fehler. Auf der Seite mit den Ereignissen finden Sie Hinweise zu den Fehlern und verwenden "
        + "entweder diese Seite oder die Seite mit den Zuordnungen, um die Fehler vor dem Deployment zu beheben."
    },
        {
        "DEPLOY_ERRM_SCRIPT_ERROR", "Mindestens ein Ereignis f\u00fcr das Synchronisationsmodell "
        + "enth\u00e4lt einen Fehler. Auf der Seite mit den Ereignissen finden Sie Hinweise "
        + "zu den Fehlern und verwenden entweder diese Seite oder die Seite mit den Zuordnungen, um die Fehler vor dem Deployment zu beheben."
    },
        {
        "DEPLOY_SENC_SCRIPT_ERROR_DETAILS", "Ereignisse mit Fehlern:"
    },
        {
        "DEPLOY_ERRM_EMPTY_SCHEMA", "Das Schema konnte nicht geladen werden oder hat keine Tabellen. W\u00e4hlen Sie eine andere Datenbank."
    },
        {
        "DEPLOY_ERRM_SYNC_PROFILE_NAME", "Sie m\u00fcssen einen Synchronisationsprofilnamen mit weniger als 128 Byte eingeben."
    },
        {
        "DEPLOY_ERRM_USER_NAME", "Sie m\u00fcssen einen MobiLink-Benutzernamen mit weniger als 128 Byte eingeben."
    },
        {
        "DEPLOY_ERRM_INCOMPATIBLE_CONSOLIDATED_SCHEMA", "Das Schema der verbundenen Datenbank passt nicht zum Schema der konsolidierten Datenbank im Synchronisationsmodell. "
        + "W\u00e4hlen Sie eine andere Datenbank oder aktualisieren Sie das Schema der konsolidierten Datenbank im Synchronisationsmodell."
    },
        {
        "DEPLOY_ERRM_INCOMPATIBLE_REMOTE_SCHEMA", "Das Schema der verbundenen Datenbank passt nicht zum Schema der entfernten Datenbank im Synchronisationsmodell. "
        + "W\u00e4hlen Sie eine andere Datenbank oder aktualisieren Sie das Schema der entfernten Datenbank im Synchronisationsmodell."
    },
        {
        "DEPLOY_ERRM_UL_COLUMN_SUBSET", "Deployment in einer entfernten UltraLite-Datenbank ist nicht m\u00f6glich, "
        + "da bei einigen synchronisierten Tabellen nicht alle Spalten synchronisiert sind. Siehe in den Details die Liste der Tabellen mit nicht synchronisierten Spalten."
    },
        {
        "DEPLOY_ERRM_NON_UL_TYPE", "Das entfernte Schema enth\u00e4lt Spalten mit Datentypen, die von UltraLite nicht unterst\u00fctzt werden."
    },
        {
        "DEPLOY_WARN_UL_NATIONAL_CHAR", "Die neue entfernte UltraLite-Datenbank verwendet "
        + "CHAR oder VARCHAR f\u00fcr NCHAR- und NVARCHAR-Spalten mit Maximall\u00e4ngen von "
        + "{0} Byte. Das entfernte Schema enth\u00e4lt NCHAR- oder NVARCHAR-Spalten mit"
        + " Zeichenl\u00e4ngen, die Werte von mehr als {0} Byte zulassen, daher kann"
        + " es beim Download zu K\u00fcrzungen kommen."
    },
        {
        "DEPLOY_WARN_UL_SPATIAL_SUBSET", "Einige r\u00e4umliche Spalten im entfernten Schema sind nicht "
        + "auf Punktwerte beschr\u00e4nkt, die r\u00e4umlichen Spalten in UltraLite-Datenbanken hingegen schon. Nur Punktwerte sollten in diese Spalten heruntergeladen werden."
    },
        {
        "DEPLOY_WARN_UL_VARBIT_CONVERTED", "Das entfernte Schema enth\u00e4lt VARBIT- oder LONG VARBIT-Spalten, die nicht "
        + "von UltraLite unterst\u00fctzt werden. Diese werden in VARCHAR- oder LONG VARCHAR-Spalten konvertiert."
    },
        {
        "DEPLOY_WARN_UNSUPPORTED_UL_DEFAULT", "Einige Spaltenstandardwerte aus dem konsolidierten "
        + "Schema werden nicht von UltraLite unterst\u00fctzt, sodass die UltraLite-Datenbank keine "
        + "Standardwerte f\u00fcr diese Spalten enthalten wird. Weitere Hinweise finden Sie in den "
        + "Details zu den Spaltenstandardwerten, die nicht kopiert werden konnten."
    },
        {
        "DEPLOY_WARN_CONFLICTING_SYNC_MODELS_1", "Das Deployment dieses Synchronisationsmodells unterbricht "
        + "die unten aufgef\u00fchrten Skriptversionen, deren Deployment "
    },
        {
        "DEPLOY_WARN_CONFLICTING_SYNC_MODELS_2", "in der konsolidierten Datenbank bereits ausgef\u00fchrt wurde. "
        + "Die gezeigten Synchronisationsmodelle wurden abgeleitet und sind m\u00f6glicherweise falsch."
    },
        {
        "DEPLOY_TBLH_SCRIPT_VER", "Skriptversion"
    },
        {
        "DEPLOY_TBLH_SYNC_MODEL", "Synchronisationsmodell"
    },
        { 
        "DEPLOY_QUES_DO_YOU_WANT_TO_DEPLOY", "M\u00f6chten Sie das Deployment trotzdem ausf\u00fchren?"
    },
        { 
        "DEPLOY_WINT_CONFLICTING_SYNC_MODEL", "Synchronisationsmodelle in Konflikt"
    },
        {
        "DEPLOY_TBLC_UNKNOWN_SYNC_MODEL", "(unbekannt)"
    },

        {
        "DEPLOY_WIZ_WINT_LOADING_CONSOLIDATED_SCHEMA", "Schema der konsolidierten Datenbank wird geladen"
    },
        {
        "DEPLOY_WIZ_WINT_LOADING_REMOTE_SCHEMA", "Schema der entfernten Datenbank wird geladen"
    },

        {
        "TOTD_MLPROJECT", "MobiLink-Projekte sind benutzerdefinierte Sammlungen von miteinander in Beziehung stehenden konsolidierten Datenbanken, Synchronisationsmodellen und entfernten Aufgaben."
    },
        { "TOTD_LDAP", "Verwenden Sie die LDAP-Server und Benutzerauthentifizierungsrichtlinienelemente in einer beliebigen konsolidierten Datenbank, um "
        + "die LDAP-Authentifizierung f\u00fcr Ihren MobiLink-Server zu konfigurieren."
    },
        { "TOTD_LDAP_USER", "Um einen MobiLink-Benutzer mithilfe von LDAP zu authentifizieren, legen Sie eine Benutzerauthentifizierungsrichtlinie f\u00fcr den Benutzer im Eigenschaftsfenster des Benutzers fest."
    },
        { "TOTD_ML_COMMAND_LINES", "Sie k\u00f6nnen Sammlungen von MobiLink-Serveroptionen f\u00fcr die Verwendung beim Deployment von Synchronisationsmodellen speichern. Sehen Sie sich im Ordnerbereich das Element \"MobiLink-Server-Befehlszeilen\" an."
    },
        {
        "TOTD_PROJECTS_HAVE_A_REMOTE_TYPE", "Mithilfe einer Einstellung in MobiLink-Projekten kann festgelegt werden, ob entfernte SQL Anywhere- oder UltraLite-Datenbanken in den Projekten verwendet werden sollen. Sie w\u00e4hlen den entfernten Datenbanktyp beim Erstellen eines Projekts, k\u00f6nnen ihn aber sp\u00e4ter im Eigenschaftsfenster des Projekts \u00e4ndern."
    },
        {
        "TOTD_TEST_WINDOW", "Sie k\u00f6nnen Ihre Synchronisationsmodelle in SQL Central testen, indem Sie im Eigenschaftsfenster des jeweiligen Synchronisationsmodells auf die Schaltfl\u00e4che \"Testen\" klicken."
    },
        {
        "TOTD_VIEW_SQL", "Sie k\u00f6nnen das beim Deployment eines Synchronisationsmodells verwendete SQL \u00fcberpr\u00fcfen, bevor es in Ihren Datenbanken ausgef\u00fchrt wird. Verwenden Sie die Anzeigeschaltfl\u00e4chen auf der letzten Seite des Assistenten f\u00fcr das Deployment eines Synchronisationsmodells."
    }
    };

    /**
     * ListResourceBundle declares this method abstract, and it is the single point where the
     * library gets the table. The library calls it while building its internal lookup map, which
     * it does lazily and under a lock on the first key request. Later lookups use that map without
     * calling this method again. A value changed in the table after that first request is
     * therefore not seen through getString on the same bundle instance. It would still be seen by
     * any code that reads the array directly.
     */
    @Override
    public Object[][] getContents()
    {
        // Hands back the static array itself, not a copy, so each instance and any caller of
        // getContents receive the same object. For example, getString("DEPLOY_TBLH_SCRIPT_VER")
        // resolves through this table to "Skriptversion". getString("DEPLOY_WIZ_TBLC_CONS_DB")
        // yields "Konsolidierte Datenbank: {0}" with the placeholder still unfilled, leaving
        // substitution to the caller. Because the field is package-private and the arrays are
        // mutable, a write to any inner element would change the text for every later reader that
        // goes to the array rather than the built map.
        return contents;
    }
}
