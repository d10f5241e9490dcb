/*
 * Supplies German display text for a database connection dialog as a fixed table of key and text
 * pairs. The class holds one static two-column array: the first column is the lookup key and the
 * second is the German string shown to the user. getContents hands that array, unchanged, to the
 * code inherited from LogonResourcesBase. No code here searches, formats or edits the entries.
 * Placeholders such as {0} and {1} are stored as literal text, and nothing in this class
 * substitutes them.
 */
package com.sybase.asa.logon;

/**
 * Adds no instance state and overrides a single method, so any lookup behavior comes from
 * LogonResourcesBase; all this class contributes is the German table.
 */
public class LogonResources_de extends LogonResourcesBase {
    static final Object[][] _contents = {

    // $NON-NLS-1$
    {"ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere"},
    // $NON-NLS-1$
    {"SYBASE_IQ", "SAP IQ"},
    // $NON-NLS-1$
    {"SHOW_ADVANCED_BTTN", "Er&weitert >>"},
    // $NON-NLS-1$
    {"HIDE_ADVANCED_BTTN", "Er&weitert <<"},
    // $NON-NLS-1$
    {"Tools", "E&xtras"},

    // $NON-NLS-1$
    {"OK", "OK"},
    // $NON-NLS-1$
    {"Cancel", "Abbrechen"},
    // $NON-NLS-1$
    {"Yes", "&Ja"},
    // $NON-NLS-1$
    {"No", "&Nein"},
    // $NON-NLS-1$
    {"Help", "Hilfe"},
    // $NON-NLS-1$
    {"Connect", "Verbinden"},
    // $NON-NLS-1$
    {"Back", "&Zur\u00FCck"},
    // $NON-NLS-1$
    {"Next", "&Weiter"},
    {"&Browse...", "D&urchsuchen..."}, //$NON-NLS-1$ //$NON-NLS-2$
    // $NON-NLS-1$
    {"Browse Files", "Dateien suchen"},

    // $NON-NLS-1$
    {"CHANGE_DATABASE_TYPE", "Datenbanktyp \u00E4ndern"},
    // $NON-NLS-1$
    {"CONNECT_TO_DATABASE_TYPE", "Verbindung mit {0} herstellen"}, // $NON-NLS-1$
    // $NON-NLS-1$
    {"SHOW_ADVANCED_OPTIONS_TOOLTIP", "Erweiterte Optionen anzeigen"},
    // $NON-NLS-1$
    {"HIDE_ADVANCED_OPTIONS_TOOLTIP", "Erweiterte Optionen ausblenden"},
    // $NON-NLS-1$
    {"CONNECT_BTTN", "Verbinden"},
    // $NON-NLS-1$
    {"DATASOURCE_FILE_DESCRIPTION", "Datenquellendateien"},
    // $NON-NLS-1$
    {"ALL_FILE_DESCRIPTION", "Alle Dateien"},
    // $NON-NLS-1$
    {"CONNECT_TO_SQL_ANYWHERE", "Mit einer SQL Anywhere-Datenbank verbinden"},
    // $NON-NLS-1$
    {"Identification", "Identifizierung"},

    // $NON-NLS-1$
    {"The following values are used to identify yourself to the database",
            "Folgende Werte werden f\u00FCr Ihre Identifikation in der Datenbank benutzt:"},
    // $NON-NLS-1$
    {"SupplyUIDAndPWD", "&Benutzer-ID und Kennwort eingeben"},
    // $NON-NLS-1$
    {"User:", "Benut&zer-ID:"},
    // $NON-NLS-1$
    {"Password:", "&Kennwort:"},
    // $NON-NLS-1$
    {"UseIntegratedLogin", "&Integriertes Login verwenden"},
    // $NON-NLS-1$
    {"ACTION_LABEL", "A&ktion:"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_VIA_ODBC_DSN", "Mit einer ODBC-Datenquelle verbinden"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_LOCAL",
            "Mit einer laufenden Datenbank auf diesem Computer verbinden"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_REMOTE",
            "Mit einer laufenden Datenbank auf einem anderen Computer verbinden"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_CLOUD",
            "Mit einer laufenden Datenbank in einer Cloud verbinden"},
    // $NON-NLS-1$
    {"ACTION_START_LOCAL",
            "Eine Datenbank auf diesem Computer starten und eine Verbindung herstellen"},
    // $NON-NLS-1$
    {"ACTION_START_REMOTE",
            "Eine Datenbank auf einem anderen Computer starten und eine Verbindung herstellen"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_VIA_STRING",
            "Mithilfe einer Verbindungszeichenfolge verbinden"},
    // $NON-NLS-1$
    {"You can use default connection values stored in a profile.",
            "Sie k\u00F6nnen die in einem Profil gespeicherten Verbindungswerte benutzen"},
    // $NON-NLS-1$
    {"ODBC Data Source Name", "&ODBC-Datenquellenname"},
    // $NON-NLS-1$
    {"FDSN_PROFILE", "&ODBC-Datenquellendatei"},
    // $NON-NLS-1$
    {"ODBCAdminToolTip", "ODBC-Datenquellen-Administrator \u00F6ffnen"},
    // $NON-NLS-1$
    {"AUTHENTICATION_LABEL", "&Authentifizierung:"},
    // $NON-NLS-1$
    {"DATABASE_AUTHENTICATION", "Datenbank"},
    // $NON-NLS-1$
    {"WINDOWS_AUTHENTICATION", "Integriertes Windows-Login"},
    // $NON-NLS-1$
    {"PING_BTTN", "Pin&g"},
    // $NON-NLS-1$
    {"HOST_LABEL", "&Host:"},
    // $NON-NLS-1$
    {"PORT_LABEL", "P&ort:"},
    // $NON-NLS-1$
    {"CLOUD_HOST_PORT_HINT",
            "Geben Sie Host und Port f\u00FCr einen beliebigen Server in der Cloud an. Sie werden ggf. von der Cloud weitergeleitet."},
    // $NON-NLS-1$
    {"PARAMETERS_LABEL", "Pa&rameter:"},

    // $NON-NLS-1$
    {"SA_ERR_NO_HOST",
            "Sie m\u00FCssen bei der Herstellung einer Verbindung mit einer Datenbank auf einem anderen Computer den Host angeben."},
    // $NON-NLS-1$
    {"SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS",
            "Es ist nicht m\u00F6glich, gleichzeitig den Host-Verbindungsparameter und erweiterte Netzwerkparameter zu verwenden."},
    // $NON-NLS-1$
    {"SA_QUESTION_HIDDEN_PARMS",
            "Sie haben erweitere Verbindungsparameter verwendet, die nun ausgeblendet sind.  Wollten Sie sie bei der Verbindung verwenden?"},
    // $NON-NLS-1$
    {"SA_ERR_NEED_HOST_FOR_CLOUD",
        "Sie m\u00Fcssen den Namen f\u00FCr einen der Hosts in der Cloud angeben.\n"
        + "Sie k\u00F6nnen jeden beliebigen Host in der Cloud benennen, auch wenn die Datenbank, mit der Sie sich verbinden, auf einem anderen Host l\u00E4uft."
    },
    // $NON-NLS-1$
    {"SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD",
            "Beim Verbinden mit einer in einer Cloud laufenden Datenkbank m\u00FCssen Sie einen Datenbanknamen angeben."},
    // $NON-NLS-1$
    {"SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE",
            "Beim Verbinden mit einer Cloud-Datenbank m\u00FCssen Sie den Knotentyp auf DIRECT setzen, wenn Sie auch den Servernamen angeben."},
    // $NON-NLS-1$
    {"SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD",
            "Der Verbindungsparameter \"{0}\" ist beim Herstellen einer Verbindung zu einer Datenbank in einer Cloud nicht zul\u00E4ssig."},
    // $NON-NLS-1$
    {"SA_WARN_DBF_IS_NOT_ABSOLUTE",
      "Sie haben einen Datenbankdateinamen eingegeben, der nicht den vollst\u00E4ndigen Pfad zur Datei enth\u00E4lt.\n\n"
      + "Sie m\u00FCssen den vollst\u00E4ndigen Pfad angeben, um sicherzustellen, dass die Datei unabh\u00E4ngig davon gefunden werden kann, "
      + "in welchem Verzeichnis das Programm gestartet wird.\n\nM\u00F6chten Sie den Datenbankdateinamen \u00E4ndern?"},

    // $NON-NLS-1$
    {"Database", "Datenbank"},
    // $NON-NLS-1$
    {"The following information identifies the database server",
            "Die folgenden Informationen identifizieren den Datenbankserver"},
    // $NON-NLS-1$
    {"Server name:", "&Servername:"},
    // $NON-NLS-1$
    {"Find...", "Su&chen..."},
    // $NON-NLS-1$
    {"Start line:", "S&tartzeile:"},
    // $NON-NLS-1$
    {"Search network for database servers",
            "N&etzwerk nach Datenbankservern durchsuchen"},
    // $NON-NLS-1$
    {"The following information identifies the database",
            "Die folgenden Informationen identifizieren die Datenbank"},
    // $NON-NLS-1$
    {"Database name:", "&Datenbankname:"},
    // $NON-NLS-1$
    {"Database file:", "Daten&bankdatei:"},
    // $NON-NLS-1$
    {"Database key:", "Chi&ffrierschl\u00FCssel:"},
    // $NON-NLS-1$
    {"Start database automatically", "Datenban&k automatisch starten"},
    {
            "Stop database after last disconnect",
            // $NON-NLS-1$
            "Datenbank nach der letzten &getrennten Verbindung herunterfahren"},
    // $NON-NLS-1$
    {"ODBC Data Source File", "ODBC-Datenquellendatei"},
    // $NON-NLS-1$
    {"Database File", "Datenbankdatei"},
    // $NON-NLS-1$
    {"Database Files (*.db)", "Datenbankdateien"},

    // $NON-NLS-1$
    {"SQLA_SECURITY", "Sicherheit"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_ENABLE_ENCRYPTION_CB",
            "&Kommunikation mit dem Datenbankserver verschl\u00FCsseln"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_ENCRYPTION_TYPE_LABEL", "&Verschl\u00FCsselungstyp:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_SIMPLE", "Einfach"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_TLS", "TLS"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_CERTIFICATE_LABEL", "Zertifikats&quelle:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE",
             "Der Zertifikatsspeicher des Betriebssystems"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_USE_CERTIFICATES_IN_FILE", "Eine Zertifikatdatei"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_FILE_LABEL", "&Datei:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_BROWSE_BUTTON", "D&urchsuchen..."},
    // $NON-NLS-1$
    {"SQLA_SECURITY_ACCEPT_CERTIFICATE_LABEL",
              "Zertifikat nur verwenden, wenn es folgende Attribute hat:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_CERTIFICATE_COMPANY",
              "Ze&rtifizierungsgesellschaft:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_CERTIFICATE_UNIT",
              "Zertifizierun&gseinheit:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_CERTIFICATE_NAME", "Zertifi&katname:"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_USE_FIPS_CB",
              "FI&PS-zertifizierte RSA-Verschl\u00FCsselung verwenden"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_CERTIFICATE_FILE_DESCRIPTION", "Zertifikatdateien"},
    // $NON-NLS-1$
    {"SQLA_SECURITY_BROWSE_CERTIFICATE_FILE_TITLE",
              "Nach Zertifikatdatei suchen"},
    {"SQLA_SECURITY_OTHER_LABEL", "&Sonstige Protokolloptionen:"},

    // $NON-NLS-1$
    {"OTHER_TAB", "Erweiterte Optionen"},
    // $NON-NLS-1$
    {"Connection name:", "&Verbindungsname:"},
    // $NON-NLS-1$
    {
            "Enter connection parameters, one per line, in the form \"name=value\"",
            // $NON-NLS-1$
            "&Geben Sie jeweils in einer neuen Zeile einen Verbindungsparameter im Format \"Name=Wert\" ein"},
    // $NON-NLS-1$
    {"NAME", "Name"},
    // $NON-NLS-1$
    {"VALUE", "Wert"},
    {
            "APP",
            // $NON-NLS-1$
            "Eine Sequenz von durch Semikolons getrennten Schl\u00FCssel=Wert-Paaren, die Administratoren dabei hilft, den Ursprung von bestimmten Clientverbindungen von einem Datenbankserver zu identifizieren."},
    {
            "CS",
            // $NON-NLS-1$
            "Legt den f\u00FCr diese Verbindung zu verwendenden Zeichensatz fest."},
    {
            "CBSIZE",
            // $NON-NLS-1$
            "Gibt die Gr\u00F6\u00DFe der Kommunikationspakete in Byte an. Geben Sie k an, um die Einheiten als Kilobyte anzugeben. Der Mindestwert betr\u00E4gt 500 Byte, der H\u00F6chstwert 65535 Byte."},
    {
            "COMP",
            // $NON-NLS-1$
            "Aktiviert bzw. deaktiviert die Komprimierung f\u00FCr eine Verbindung."},
    {
            "COMPTH",
            // $NON-NLS-1$
            "Gibt die Mindestgr\u00F6\u00DFe (in Byte) von Paketen an, die komprimiert werden sollen. Kilobyte werden mit \"k\" angegeben. Der Mindestwert ist 1 Byte, der H\u00F6chstwert 32767 Byte. Werte unter 80 Byte werden nicht empfohlen."},
    {
            "CON",
            // $NON-NLS-1$
            "Benennt eine Verbindung, um einen Verbindungswechsel in Anwendungen mit mehreren Verbindungen zu vereinfachen."},
    {
            "DBS",
            // $NON-NLS-1$
            "Stellt datenbankspezifische Optionen f\u00FCr den Start einer Datenbank bereit. Sie sollten DatabaseSwitches nur angeben, wenn Sie eine Verbindung mit einer Datenbank herstellen, die aktuell nicht ausgef\u00FChrt wird. Wenn der Server die Datenbank startet, zieht der Server DatabaseSwitches heran, um die Startoptionen f\u00FCr die Datenbank zu ermitteln."},
    {
            "DMRF",
            // $NON-NLS-1$
            "Aktiviert bzw. deaktiviert Mehrzeilenabrufe f\u00FCr das gesamte Netzwerk."},
    {
            "ENP",
            // $NON-NLS-1$
            "Erm\u00F6glicht Ihnen das Bereitstellen eines Kennworts in kodierter Form. Wenn sowohl der Verbindungsparameter Password (PWD) als auch der Verbindungsparameter EncodedPassword (ENP) angegeben wurde, hat Password (PWD) Vorrang."},
    {
            "ASA_ADV_ESCAPE_DESCRIPTION",
            // $NON-NLS-1$
            "Erm\u00F6glicht Ihnen die Angabe des Escape-Zeichens, das in der LIKE-Klausel von SQL-Anweisungen verwendet wird, die vom ODBC-Treiber generiert werden, wenn eine Liste von Tabellen oder Spalten zur\u00FCckgegeben wird."},
    {
            "FORCE",
            // $NON-NLS-1$
            "Startet einen Server ohne den Versuch, eine Verbindung zu einem herzustellen. Wenn Sie ForceStart=YES festlegen, wird ein neuer Server gestartet, auch wenn bereits einer l\u00E4uft."},
    {
            "IDLE",
            // $NON-NLS-1$
            "Legt den Zeitraum (in Minuten) fest, nach dem eine Verbindung bei Leerlauf getrennt wird. Der Mindestwert betr\u00E4gt 1 Minute, der H\u00F6chstwert 32767 Minuten. Wenn Sie 0 angeben, wird die Leerlaufpr\u00FCfung f\u00FCr die Verbindung deaktiviert."},
    {
            "KRB",
            // $NON-NLS-1$
            "Legt fest, ob beim Herstellen einer Verbindung mit dem Datenbankserver die Kerberos-Authentifizierung verwendet wird. G\u00FCltige Werte sind YES, NO, SSPI oder der Pfad zu einer GSS API-Bibliotheksdatei."},
    {
            "LANG",
            // $NON-NLS-1$
            "Legt die Sprache der Verbindung mithilfe einer Sprachangabe mit zwei Zeichen fest. Die Angabe LANG=DE legt z.B. als Standardsprache Deutsch fest."},
    {
            "LCLOSE",
            // $NON-NLS-1$
            "Wenn dieser Verbindungsparameter auf YES oder AUTO gesetzt wird, werden Cursor erst bei der n\u00E4chsten Datenbankabfrage geschlossen. Damit wird die Performance verbessert, wenn Ihr Netzwerk langsam reagiert."},
    {
            "LTO",
            // $NON-NLS-1$
            "Steuert das Beenden von Verbindungen, wenn sie nicht mehr intakt sind. Der Mindestwert ist 30 Sekunden, der H\u00F6chstwert ist 32767 Sekunden. Wenn Sie 0 angeben, wird die Pr\u00FCfung der Verf\u00FCgbarkeits\u00FCberschreitung f\u00FCr die Verbindung deaktiviert."},
    {
            "LOG",
            // $NON-NLS-1$
            "Sendet Client-Fehlermeldungen und Debugging-Meldungen an eine Datei. Wenn der Dateiname keinen Pfad umfasst, ist er relativ zum aktuellen Arbeitsverzeichnis der Clientanwendung."},
    {
            "NODE",
            // $NON-NLS-1$
            "Dieser Parameter steuert den Typ des Servers, zu dem Sie die Verbindung herstellen m\u00F6chten. Verwenden Sie ihn, wenn es sich um eine gespiegelte Datenbank oder eine Cloud-Datenbank handelt. DIRECT (Standardwert f\u00FCr Nicht-Cloud-Server) weist den Server an, die Verbindung ohne Umleitung auf einen anderen Server zu akzeptieren. PRIMARY (Standardwert f\u00FCr Cloud-Server) gibt Ihre Absicht an, eine Verbindung zu einem Prim\u00E4rserver herzustellen. READONLY bedeutet, dass Sie das Umleiten der Verbindung auf einen beliebigen schreibgesch\u00FCtzten Server zulassen. COPY bedeutet, dass Sie das Umleiten der Verbindung auf den Server mit der niedrigsten Last zulassen. MIRROR bedeutet, dass Sie die Verbindung zum Spiegelserver herstellen m\u00F6chten. "},
    {
            "PBUF",
            // $NON-NLS-1$
            "Dieser Verbindungsparameter steuert, wie viel Speicherplatz auf dem Client zum Speichern von abgerufenen Zeilen zugeordnet wird. Der Standardwert wird in Byte angegeben, Sie k\u00F6nnen jedoch auch \"k\" oder \"m\" verwenden, um Kilobyte bzw. Megabyte anzugeben."},
    {
            "PROWS",
            // $NON-NLS-1$
            "Legt die maximale Anzahl von Zeilen fest, die bei der Datenbankabfrage abgerufen werden. Die Mindestzahl der abzurufenden Zeilen ist 1, die H\u00F6chstzahl 1000 Zeilen."},
    {
            "RetryConnTO",
            // $NON-NLS-1$
            "Weist die Clientbibliothek an, in dem in Sekunden angegebenen Zeitraum weiter zu versuchen, eine Verbindung herzustellen, so lange der Server nicht gefunden ist. Der Wert Null legt fest, dass nur ein Verbindungsversuch unternommen werden soll."},
    {
            "(other)",
            // $NON-NLS-1$
            "Alle anderen sonstigen Optionen k\u00F6nnen hier angegeben werden. Eigenschaften m\u00Fcssen als Sequenz von durch Semikola getrennten Schl\u00FCssel=Wert-Paaren angegeben werden."},
    {
            "ASA_ADV_ELEVATE_DESC",
            // $NON-NLS-1$
            "Legen Sie diese Eigenschaft auf YES fest, wenn ein automatisch gestarteter Server mit erh\u00F6hten Rechten ausgef\u00FChrt werden soll. Dies gilt nur f\u00FCr Server, die auf Windows Vista gestartet werden."},
    // $NON-NLS-1$
    {"Data Source Names", "Datenquellennamen"},
    // $NON-NLS-1$
    {"Name", "Name"},
    // $NON-NLS-1$
    {"Driver", "Treiber"},
    // $NON-NLS-1$
    {"ShowAllDataSources", "&Alle Datenquellen anzeigen"},
    // $NON-NLS-1$
    {"Find Servers", "Server suchen"},
    // $NON-NLS-1$
    {"ONLY_SHOW_LOCAL_SERVERS", "&Nur lokale Server anzeigen"},
    // $NON-NLS-1$
    {"Looking for servers...", "Suche nach Servern l\u00E4uft..."},
    // $NON-NLS-1$
    {"Name", "Name"},
    // $NON-NLS-1$
    {"Address", "Adresse"},
    // $NON-NLS-1$
    {"Port", "Port"},
    // $NON-NLS-1$
    {"TestConnection", "&Verbindung testen"},
    {
            "CopyConnectionString",
            // $NON-NLS-1$
            "V&erbindungszeichenfolge in Zwischenablage kopieren"},
    {
            "TestConnectionWindowTitle",
            // $NON-NLS-1$
            "Verbindung testen"},
    {
            "ConnectionSucceeded",
            // $NON-NLS-1$
            "Verbindung erfolgreich"},
    {
            "ConnectionFailed",
            // $NON-NLS-1$
            "Verbindung fehlgeschlagen."},

    {
            "ULTRALITE_DISPLAY_NAME",
            // $NON-NLS-1$
            "UltraLite"},
    {
            "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION",
            // $NON-NLS-1$
            "Alle UltraLite-Datenbankdateien"},
    // $NON-NLS-1$
    {"CONNECT_TO_UL_DATABASE", "Mit einer UltraLite-Datenbank verbinden"},
    // $NON-NLS-1$
    {"GENERIC_ODBC_DATABASE", "Allgemeine ODBC-Datenbank"},
    // $NON-NLS-1$
    {"GENERIC_DATABASE_INSTRUCTIONS", "ODBC-Datenquelle ausw\u00E4hlen:"},
    {
            "CONNECT_TO_A_GENERIC_ODBC_DATABASE",
            // $NON-NLS-1$
            "Mit einer allgemeinen ODBC-Datenbank verbinden"},
    // $NON-NLS-1$
    {"CONNECT_TO_IQ", "Mit einer SAP IQ-Datenbank verbinden"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_IQ_LOGICAL_SERVER",
            "Mit einem logischen Server verbinden"},
    // $NON-NLS-1$
    {"IQ_LOGICAL_SERVER_LABEL", "&Logischer Server:"},
    // $NON-NLS-1$
    {
            "IQ_ADV_REDIRECT_DESC",
            "Steuerung der Login-Umleitung. Setzen Sie diesen Wert auf OFF, um die Login-Umleitung zu verhindern."},
    // $NON-NLS-1$
    {
            "IQ_ADV_NODE",
            "Geben Sie den Typ des Knotens an, zu dem die Verbindung eingerichtet werden soll.  Standardwert ist ANY."},
    // $NON-NLS-1$
    {"HANA", "SAP HANA"},
    // $NON-NLS-1$
    {"CONNECT_TO_HANA", "Mit einer SAP HANA-Datenbank verbinden"},
    // $NON-NLS-1$
    {"ACTION_CONNECT_HANA", "Mit einem laufenden Server verbinden"},
    // $NON-NLS-1$
    {"ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER",
            "Der SAP HANA JDBC-Treiber konnte nicht geladen werden."},
    // $NON-NLS-1$
    {
            "HANA_ADV_AUTOCOMMIT_DESCRIPTION",
            "Bei ON beendet das Datenbanksystem jede SQL-Anweisung mit COMMIT. "
                    + "Bei OFF m\u00FCssen Sie Transaktionen explizit mit COMMIT oder "
                    + "ROLLBACK beenden."},
    // $NON-NLS-1$
    {
            "HANA_ADV_CURRENTSCHEMA_DESCRIPTION",
            "Legt das Standardschema f\u00FCr die Datenbanksitzung fest. "
                    + "Wenn Sie diese Eigenschaft nicht angeben, wird das Schema "
                    + "des aktuellen Benutzers verwendet."},
    // $NON-NLS-1$
    {"HANA_ADV_ISOLATION_DESCRIPTION",
            "Isolationsstufe f\u00FCr die Transaktion."},
    // $NON-NLS-1$
    {
            "HANA_ADV_RECONNECT_DESCRIPTION",
            "Bei ON stellt das System automatisch eine erneute Verbindung zur "
                    + "Datenbankinstanz her, nachdem ein Befehls-Zeitablauf eingetreten ist oder "
                    + "eine Verbindung unterbrochen wurde und Sie au\u00DFerhalb einer "
                    + "Transaktion sind.  Bei OFF erfolgt keine automatische erneute "
                    + "Verbindung."},

    // $NON-NLS-1$
    {"Error", "Fehler"},
    {"Not enough information was given to identify the database server.",
         // $NON-NLS-1$
         "Es wurden nicht gen\u00FCgend Informationen eingegeben, um die Verbindung mit "
                 + "der Datenbank herzustellen oder sie zu starten."},
    // $NON-NLS-1$
    {"Missing JDBC driver", "Fehlender JDBC-Treiber"},
    // $NON-NLS-1$
    {"Classpath", "Classpath"},
    // $NON-NLS-1$
    {"The JDBC driver could not be loaded.",
            "Der welreDex JDBC-Treiber konnte nicht geladen werden."},
    {"Could not connect to the database",
        // $NON-NLS-1$
        "Verbindung mit der Datenbank war nicht m\u00F6glich."},
    {
            "NoServerAddressRemedy",
            // $NON-NLS-1$
            "Um sich mit einem Server zu verbinden, den Namen des Servers im "
                    + "Feld \"Servername\" oder die Netzwerkadresse im Netzwerkregister eingeben. "
                    + "Bei einer Verbindung mit einem lokalen Server k\u00F6nnen Sie dieses Feld "
                    + "leer lassen, m\u00FCssen aber eine Datenbankdatei angeben bzw. den Server "
                    + "zuerst selbst starten."},
    {
            "NoServerAddressODBCRemedy",
            // $NON-NLS-1$
            "Die gew\u00E4hlte Datenquelle enth\u00E4lt keinen Servernamen. "
                    + "Geben Sie den Namen des Servers im Feld \"Servername\" oder die "
                    + "Netzwerkadresse im Netzwerkregister ein.  Bei einer Verbindung mit einem "
                    + "lokalen Server k\u00F6nnen Sie dieses Feld leer lassen, m\u00FCssen aber "
                    + "eine Datenbankdatei angeben bzw. den Server zuerst selbst starten."},
    {
            "ErrServerNotFound",
            // $NON-NLS-1$
            "Der Datenbankserver wurde nicht gefunden."},
    {
            "ErrServerNotFoundRemedy",
            // $NON-NLS-1$
            "Vergewissern Sie sich, dass der \"Servername\" richtig "
                    + "geschrieben ist, die Netzwerkoptionen im Netzwerkregister richtig sind und der "
                    + "Datenbankserver gestartet wurde."},
    {
      "Could not start the database engine",
        // $NON-NLS-1$
        "Es konnte kein Datenbankserver gestartet werden"},
    {
            "CouldNotStartDatabaseEngineRemedy",
            // $NON-NLS-1$
            "Wenn Sie mit einer bereits gestarteten Datenbank verbunden "
                    + "sind, achten Sie auf die richtige Schreibweise des \"Datenbanknamens\" im "
                    + "gleichnamigen Feld. Wenn Sie eine neue Datenbank starten, pr\u00FCfen Sie "
                    + "das Feld \"Datenbankdatei\", um sicherzustellen, dass der Dateiname und "
                    + "der Pfad richtig sind."},
    {
            "CouldNotStartDatabaseRemedy",
            // $NON-NLS-1$
            "Entweder konnte der Server die angegebene Datei nicht finden "
                    + "oder sie ist keine Datenbankdatei, besch\u00E4digt, bzw. in einem \u00E4lteren "
                    + "Format. Dateipfade m\u00FCssen auf dem Computer g\u00FCltig sein, auf dem "
                    + "der Server l\u00E4uft."},
    {
            "RequestStartStopDenied",
            // $NON-NLS-1$
            "Sie haben keine Berechtigung, eine Datenbank auf dem Server zu "
                    + "starten oder zu stoppen. Die Berechtigung wird in der Befehlszeile erteilt. "
                    + "Wenn die Datenbank bereits l\u00E4uft, haben Sie vielleicht den Namen "
                    + "nicht richtig geschrieben."},
    {"You must give a user name.",
        // $NON-NLS-1$
        "Sie m\u00FCssen eine Benutzer-ID eingeben."},
    // $NON-NLS-1$
    {"Connection refused.", "Verbindung abgelehnt."},
    {
            "IntegrateLoginsNotAllowedRemedy",
            // $NON-NLS-1$
            "Die angegebene Datenquelle ist so konfiguriert, dass sie Ihre "
                    + "Windows-Benutzer-ID f\u00FCr die Verbindung mit der Datenbank benutzt. "
                    + "Dies wird nicht unterst\u00FCtzt. W\u00E4hlen Sie eine Datenquelle, "
                    + "die keine integrierten Logins verwendet und versuchen Sie es nochmals."},
    {
            "UnknownODBCDataSource",
            // $NON-NLS-1$
            "Der ODBC-Treibermanager konnte die Datenquelle nicht finden."},
    {
            "UnknownODBCDataSourceRemedy",
            // $NON-NLS-1$
            "Achten Sie darauf, dass der Datenquellenname "
                    + "(oder der Name der Datenquellendatei) richtig geschrieben sind."},
    {
            "DamagedInstall",
            // $NON-NLS-1$
            "Dieser Fehler kann auftreten, wenn Ihre Datenbanksoftware nicht richtig "
                    + "installiert wurde oder besch\u00E4digt ist."},
    {"\tError code={0}",
            // $NON-NLS-1$
            "\tSQLCODE={0}"},
    {"\tSQL state={0}",
            // $NON-NLS-1$
            "\tSQLSTATE={0}"},
    {"\tUser={0}",
            // $NON-NLS-1$
            "\tBenutzer={0}"},
    {"\tPassword={0}",
            // $NON-NLS-1$
            "\tKennwort={0}"},
    {"\t{0}={1}",
        // $NON-NLS-1$
        "\t{0}={1}"},
    {"Connection parameters:",
            // $NON-NLS-1$
            "Verbindungsparameter:"},
    {"Invalid user ID or password.",
        // $NON-NLS-1$
        "Benutzer-ID oder Kennwort ung\u00FCltig."},
    {"Help could not be displayed.",
            // $NON-NLS-1$
            "Online-Hilfe ist nicht installiert."},
    {
      "ErrMustGiveDSNOrFDSN",
        // $NON-NLS-1$
        "Sie m\u00FCssen einen Datenquellennamen oder eine"
                + "Dateidatenquelle angeben, wenn Sie den JDBC-Treiber verwenden."},
    {
      "The ODBC data source file could not be found.",
        // $NON-NLS-1$
     "Die ODBC-Datenquellendatei konnte nicht gefunden werden."},
    {
      "CouldNotOpenODBCAdmin",
        // $NON-NLS-1$
      "ODBC-Datenquellen-Administrator konnte nicht ge\u00F6ffnet werden.\n{0}"},
    {
      "ERR_COULD_NOT_FIND_ODBCD32",
        // $NON-NLS-1$
      "Das ODBC Data Source Administrator-Programm konnte nicht gefunden werden."},
    {
      "CouldNotLoadDBLIB",
        // $NON-NLS-1$
      "Fehler! Die DBLIB-Bibliothek konnte nicht geladen werden.\n\n"
              + "Dies kann vorkommen, wenn die Installation von SQL Anywhere besch\u00E4digt"
              + " wurde. Sie k\u00F6nnen nicht nach Datenbankservern suchen."},
    {
      "CouldNotTestConnection",
        // $NON-NLS-1$
      "Fehler! Die Verbindung konnte nicht getestet werden.\n{0}"},
    {
              "CouldNotCopyConnectionString",
              // $NON-NLS-1$
          "Fehler! Die Verbindungszeichenfolge konnte nicht in die Zwischenablage kopiert werden."},
    {
              "NoNetworkOptionsGiven",
          // $NON-NLS-1$
          "Fehler! Es wurden keine Netzwerkoptionen angegeben. Es muss mindestens ein Netzwerkprotokoll auf der Registerkarte \"Netzwerk\" ausgew\u00E4hlt werden."},
    {
                    "ERR_BAD_CHARS_PRESENT",
                    // $NON-NLS-1$
      "Die bereitgestellten Verbindungsinformationen enthalten Zeichen, die in Ihrem Standardzeichensatz nicht dargestellt werden k\u00F6nnen. Dies k\u00F6nnte das Herstellen einer Verbindung verhindern.\n\n"
                 + "M\u00F6chten Sie zur\u00FCckgehen, um das Problem zu beheben?"},
    {
                            "ERR_YOUR_PASSWORD_EXPIRED",
                            // $NON-NLS-1$
        "Ihr Kennwort ist abgelaufen. Geben Sie ein neues Kennwort ein."},
    {
                      "ERR_PROPERTY_VALUE_OUT_OF_RANGE",
                      // $NON-NLS-1$
          "Der Wert muss zwischen {0} und {1} liegen."},
    {
                      "ERR_SA_ODBC_DRIVER_NOT_INSTALLED",
                      // $NON-NLS-1$
      "Der SQL Anywhere ODBC-Treiber ist nicht richtig installiert."},
    {
                        "ERR_WELREDEX_JDBC_ODBC_DRIVER_NOT_INSTALLED",
                        // $NON-NLS-1$
      "Der welreDex JDBC-ODBC-Treiber ist nicht richtig installiert."},
    {
                              "ERR_SA_ODBC_DRIVER_NO_LOADED",
                              // $NON-NLS-1$
        "Der SQL Anywhere ODBC-Treiber ist installiert, konnte aber nicht geladen werden."},
    {
                                "ERR_REINSTALL_THE_DRIVER",
                                // $NON-NLS-1$
          "Installieren Sie den Treiber neu."},
    {
                                  "ERR_COULD_NOT_FIND_32_BIT_DBDSN",
                                  // $NON-NLS-1$
                                  "Die 32-Bit-Version von {0} wurde nicht gefunden.\nDies kann auftreten, wenn die 32-Bit-Tools nicht installiert sind oder sich SQL Anywhere nicht im entsprechenden Pfad befindet."},
    {
                                      "ERR_COULD_NOT_RUN_32_BIT_DBDSN",
                                      // $NON-NLS-1$
                                      "Beim Ausf\u00FChren der 32-Bit-Version von {0} ist ein Fehler aufgetreten.\n\n{1}"},
    {
                                      "ERR_USER_DATASOURCE_ALREADY_EXISTS",
                                   // $NON-NLS-1$
                                   "Eine Benutzerdatenquelle mit diesem Namen ist bereits vorhanden. Erstellen Sie Benutzer- und Systemdatenquellen nicht mit identischen Namen."},
    {
                                          "ERR_SYSTEM_DATASOURCE_ALREADY_EXISTS",
                                       // $NON-NLS-1$
                                       "Eine Systemdatenquelle mit diesem Namen ist bereits vorhanden. Erstellen Sie Benutzer- und Systemdatenquellen nicht mit identischen Namen."},
    // $NON-NLS-1$
    {"Network", "Netzwerk"},
    // $NON-NLS-1$
    {"NETWORK_TCP", "TCP/&IP"},
    // $NON-NLS-1$
    {"NETWORK_SECURITY", "&Paketverschl\u00FCsselung:"},

    // $NON-NLS-1$
    {"TCP_TITLE", "TCP-Eigenschaften"},
    {
            "NETWORK_TCPIP_PROTOCOL_OPTIONS",
            // $NON-NLS-1$
            "&TCP/IP-Protokolloptionen:"},

    // $NON-NLS-1$
    {"NETWORK_PING_TITLE", "Host pingen"},
    // $NON-NLS-1$
    {"NETWORK_RECENT_BUTTON", "&Zuletzt"},
    {
            "NETWORK_NOTHING_TO_PING",
            // $NON-NLS-1$
            "Geben Sie vor einem Ping-Versuch einen Hostnamen an."},
    {
            "NETWORK_PING_ADDRESS_MSG",
            // $NON-NLS-1$
            "Ping von {0} wird versucht"},
    {
            "NETWORK_PING_N_HOSTS_MSG",
            // $NON-NLS-1$
            "Ping von {0} Hosts wird versucht"},
    {
            "NETWORK_PING_SUCCESS_MSG",
            // $NON-NLS-1$
            "Ping von {0} erfolgreich"},
    {
            "NETWORK_PING_ALL_HOSTS_SUCCESS_MSG",
            // $NON-NLS-1$
            "Ping aller Hosts erfolgreich"},
    {
            "NETWORK_PING_FAILURE_MSG",
            // $NON-NLS-1$
            "Ping von {0} nicht m\u00F6glich."},
    {
            "NETWORK_PING_UNKNOWN_HOST",
            // $NON-NLS-1$
            "Dieser Host ist unbekannt."},
    {
            "NETWORK_PING_HOST_DID_NOT_RESPOND",
            // $NON-NLS-1$
            "Dieser Host ist bekannt, hat aber auf einen Ping nicht reagiert."},
    {
            "SQLA_NETWORK_BROADCAST_DESC",
            // $NON-NLS-1$
            "Die IP-Broadcast-Adresse, die zum Suchen nach Servern verwendet werden soll. Die Broadcast-Standardadresse wird aus der lokalen IP-Adresse und der Subnetzmaske erstellt."},
    {
            "SQLA_NETWORK_CLIENT_PORT_DESC",
            // $NON-NLS-1$
            "Der TCP/IP-Port, an dem die Clientanwendung mit dem Server kommuniziert. Sie k\u00F6nnen einen einzelnen Port angeben, mehrere Ports oder Bereiche von Ports. Verwenden Sie diese Option nur, wenn es aufgrund von Firewall-Einschr\u00E4nkungen erforderlich ist."},
    {
            "SQLA_NETWORK_DO_BROADCAST_DESC",
            // $NON-NLS-1$
            "Setzen Sie diese Option auf ALL, um mit einem UDP-Broadcast nach dem Datenbankserver zu suchen. Geben Sie DIRECT an, um den Broadcast auf die in der HOST-Protokolloption aufgelisteten Hosts zu begrenzen. Geben Sie NONE an, um den UDP-Broadcast zu \u00FCberspringen und stattdessen die Verbindung mithilfe der in den Parametern Host und ServerName enthaltenen Informationen herzustellen."},
    {
            "SQLA_NETWORK_HOST_DESC",
            // $NON-NLS-1$
            "Die Adresse des Datenbankservers. Eine Adresse kann ein Computername, eine IP-Adresse oder eine IPv6-Adresse sein. Jede Adresse kann optional einen Doppelpunkt, gefolgt von einer Portnummer, enthalten. Au\u00DFerdem k\u00F6nnen mehrere Adressen durch Kommata getrennt angegeben werden."},
    {
            "SQLA_NETWORK_LDAP_DESC",
            // $NON-NLS-1$
            "Setzen Sie die Option auf YES, um die Unterst\u00FCtzung f\u00FCr LDAP-Namensserver zu aktivieren. Der Wert NO deaktiviert die LDAP-Unterst\u00FCtzung."},
    {
            "SQLA_NETWORK_LOCAL_ONLY_DESC",
            // $NON-NLS-1$
            "Setzen Sie diese Option auf YES, um Verbindungen auf Server zu beschr\u00E4nken, die auf dem lokalen Computer laufen."},
    {
            "SQLA_NETWORK_MY_IP_DESC",
            // $NON-NLS-1$
            "Die IP-Adresse, die mit dem f\u00FCr die Verbindung zum Datenbankserver zu verwendenden Netzwerkadapter verkn\u00FCpft ist. Sie k\u00F6nnen eine einzelne Adresse oder eine Liste von durch Kommata getrennten Adressen angeben. Setzen Sie diese Option auf NONE, um die Ermittlung der Adressinformationen f\u00FCr den Client zu \u00FCberspringen."},
    {
            "SQLA_NETWORK_PORT_DESC",
            // $NON-NLS-1$
            "Der Port, an dem der Datenbankserver l\u00E4uft. Sie k\u00F6nnen einen einzelnen Port angeben, eine Liste von Portnummern oder einen Bereich von Portnummern."},
    {
            "SQLA_NETWORK_RECEIVE_BUFFER_SIZE_DESC",
            // $NON-NLS-1$
            "Die Gr\u00F6\u00DFe des vom TCP/IP-Stack verwendeten Empfangspuffers. Sie k\u00F6nnen maximal eine Gr\u00F6\u00DFe von 1\u00a0MB angeben."},
    {
            "SQLA_NETWORK_SEND_BUFFER_SIZE_DESC",
            // $NON-NLS-1$
            "Die Gr\u00F6\u00DFe des vom TCP/IP-Stack verwendeten Sendepuffers. Sie k\u00F6nnen maximal eine Gr\u00F6\u00DFe von 1\u00a0MB angeben."},
    {
            "SQLA_NETWORK_TIMEOUT_DESC",
            // $NON-NLS-1$
            "Die Zeit, in Sekunden, f\u00FCr die auf eine Antwort gewartet werden soll."},
    {
            "SQLA_NETWORK_VERIFY_SERVER_NAME_DESC",
            // $NON-NLS-1$
            "Setzen Sie diese Option auf YES, wenn der Client verifizieren soll, dass der Name des verbundenen Servers mit dem Namen in der ServerName-Verbindungseigenschaft \u00FCbereinstimmt."},
    {
            "SQLA_NETWORK_OTHER_DESC",
            // $NON-NLS-1$
            "Alle anderen Optionen k\u00F6nnen hier angegeben werden. Optionen m\u00FCssen als Sequenz von durch Semikola getrennten Schl\u00FCssel=Wert-Paaren angegeben werden."}

};

    /**
     * Overrides the base-class method that supplies the key and text pairs; the body does no work
     * beyond returning the static table.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static field itself, not a copy, so every instance and every caller shares
        // one array. The field is final, so the reference cannot be reassigned, but its elements
        // can still be written, and such a write would be visible to every later reader. The
        // result is never null, because the static initializer always assigns the array.
        return _contents;
    }

}
