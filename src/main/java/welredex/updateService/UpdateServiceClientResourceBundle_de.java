/*
 * Gives the German texts for the update-service messages, for use when ResourceBundle.getBundle
 * resolves a German locale for the base name UpdateServiceClientResourceBundle. It defines the
 * same keys, in the same order, as the base bundle, so no lookup falls back to the default texts.
 * getContents hands ListResourceBundle the static table, which it loads on first use.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_de extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"ANALYZING_INSTALLED_COMPONENTS", "Installierte Komponenten werden analysiert"},
        {"CONTACTING_THE_UPDATE_SERVER", "Der Update-Server wird kontaktiert"},
        {"UPDATES_ARE_AVAILABLE_TITLE", "Updates verf\u00FCgbar"},
        {"MAINT_RELEASE_IS_AVAILABLE_MSG", "Eine Minor Release der Software wurde herausgegeben."},
        {"EBF_IS_AVAILABLE_MSG", "F\u00FCr Ihre Version der Software sind Bug Fixes verf\u00FCgbar."},
        {"INFO_IS_AVAILABLE_MSG", "F\u00FCr Ihre Version der Software sind Hinweise verf\u00FCgbar."},
        {"VIEW_UPDATES_NOW_MSG", "M\u00F6chten Sie mehr \u00FCber diese Updates lesen?"},
        {"YOU_ARE_UP_TO_DATE_TITLE", "Ihre Software ist auf dem aktuellen Stand"},
        {"YOU_ARE_UP_TO_DATE_MSG", "Es sind keine Updates f\u00FCr die installierte Software verf\u00FCgbar."},
        {"CHECKING_FOR_UPDATES_TITLE", "Updates suchen"},
        {"CHECKING_FOR_UPDATES", "Suche nach Updates l\u00E4uft"},
        {"ERROR_MALFORMED_URL","Diese Version der Software wird vom Update-Server nicht unterst\u00FCtzt.\n" +
                                 "Melden Sie dies dem technischen Kundendienst."},
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION","Der Update-Server kann wegen eines Netzwerkproblems nicht kontaktiert werden.\n\n" +
                                 "Wenn Ihr Computer einen HTTP-Proxy f\u00FCr die Verbindung mit dem Internet benötigt, pr\u00FCfen Sie, ob Ihre HTTP-Proxyeinstellungen korrekt sind."},
        {"BROWSER_TITLE", "Update-Service"},
        {"CANCEL_BUTTON", "Abbrechen"},
        {"OK_BUTTON", "OK"},
        {"YES_BUTTON", "&Ja"},
        {"NO_BUTTON", "&Nein"},
        {"DETAILS_LABEL", "Details"},
        {"ERR_UNEXPECTED_RESPONSE", "Der Update-Server hat eine unerwartete Antwort gesendet."},
        {"COULD_NOT_CHECK_FOR_UPDATES", "Suche nach Updates nicht m\u00F6glich"},
        {"CUSTOMIZER_TITLE", "Support"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_TITLE", "Software-Updates und Hinweise"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_CB", "Nach &Software-Updates und Hinweisen suchen"},
        {"CUSTOMIZER_FREQUENCY_LABEL", "&Frequenz:"},
        {"CUSTOMIZER_ON_STARTUP", "Beim Start der Anwendung"},
        {"CUSTOMIZER_DAILY", "T\u00E4glich"},
        {"CUSTOMIZER_WEEKLY", "W\u00F6chentlich"},
        {"CUSTOMIZER_MONTHLY", "Monatlich"},
        {"CUSTOMIZER_CHECK_FOR_LABEL", "Suchen &nach:"},
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Patches"},
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "S&upportpakete"},
        {"CUSTOMIZER_NOTICES", "Sonstige &Hinweise (u.a. Produktmitteilungen oder andere Nachrichten)"},
        {"CUSTOMIZER_PERFORMANCE_DATA_TITLE", "Leistungsdaten"},
        {"CUSTOMIZER_SEND_PERFORMANCE_DATA_CB", "Leistungsdaten senden"},
        {"CUSTOMIZER_SHARED_PREFERENCES_LABEL", "Hinweis: Die Optionen auf dieser Seite werden von SQL Central und Interactive SQL gemeinsam genutzt."},
    };
}
