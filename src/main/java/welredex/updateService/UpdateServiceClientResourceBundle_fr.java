/*
 * Gives the French texts for the update-service messages, for use when ResourceBundle.getBundle
 * resolves a French locale for the base name UpdateServiceClientResourceBundle. Every key matches
 * the base bundle, in the same order, so a French lookup never needs the default texts.
 * getContents returns the static table for ListResourceBundle to load once, on first use.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle_fr extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"ANALYZING_INSTALLED_COMPONENTS", "Analyse des composants install\u00e9s"},
        {"CONTACTING_THE_UPDATE_SERVER", "Connexion au serveur de mise \u00e0 jour"},
        {"UPDATES_ARE_AVAILABLE_TITLE", "Des mises \u00e0 jour sont disponibles"},
        {"MAINT_RELEASE_IS_AVAILABLE_MSG", "Il existe une version mineure de ce logiciel."},
        {"EBF_IS_AVAILABLE_MSG", "Il existe des correctifs de bugs pour votre version du logiciel."},
        {"INFO_IS_AVAILABLE_MSG", "Il existe des notes concernant votre version du logiciel."},
        {"VIEW_UPDATES_NOW_MSG", "Souhaitez-vous en savoir plus sur ces mises \u00e0 jour ?"},
        {"YOU_ARE_UP_TO_DATE_TITLE", "Vos versions sont \u00e0 jour"},
        {"YOU_ARE_UP_TO_DATE_MSG", "Aucune mise \u00e0 jour n'est disponible pour votre logiciel."},
        {"CHECKING_FOR_UPDATES_TITLE", "Mises \u00e0 jour disponibles"},
        {"CHECKING_FOR_UPDATES", "V\u00e9rification des mises \u00e0 jour disponibles"},
        {"ERROR_MALFORMED_URL","Cette version du logiciel n'est pas prise en charge par le serveur de mise \u00e0 jour.\n" +
                                 "Veuillez en faire part au support technique."},
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION","Un problème de réseau empêche la connexion au serveur de mise à jour.\n\n" +
                                 "Si votre ordinateur se connecte à Internet via un proxy HTTP, vérifiez les param\u00e8tres de ce dernier."},
        {"BROWSER_TITLE", "Service de mise \u00e0 jour"},
        {"CANCEL_BUTTON", "Annuler"},
        {"OK_BUTTON", "OK"},
        {"YES_BUTTON", "&Oui"},
        {"NO_BUTTON", "&Non"},
        {"DETAILS_LABEL", "D\u00e9tails"},
        {"ERR_UNEXPECTED_RESPONSE", "Le serveur de mise \u00e0 jour a renvoy\u00e9 une r\u00e9ponse inattendue."},
        {"COULD_NOT_CHECK_FOR_UPDATES", "Impossible de v\u00e9rifier les mises \u00e0 jour"},
        {"CUSTOMIZER_TITLE", "Assistance"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_TITLE", "Mises \u00e0 jour et notes relatives au logiciel"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_CB", "&V\u00e9rifier les mises \u00e0 jour et notes relatives au logiciel"},
        {"CUSTOMIZER_FREQUENCY_LABEL", "&Fr\u00e9quence :"},
        {"CUSTOMIZER_ON_STARTUP", "Au d\u00e9marrage de l'application"},
        {"CUSTOMIZER_DAILY", "Quotidienne"},
        {"CUSTOMIZER_WEEKLY", "Hebdomadaire"},
        {"CUSTOMIZER_MONTHLY", "Mensuelle"},
        {"CUSTOMIZER_CHECK_FOR_LABEL", "V\u00e9&rifier :"},
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Patchs"},
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "S&upport Packages"},
        {"CUSTOMIZER_NOTICES", "&Autres notes (peuvent inclure des informations sur les produits ou sur d'autres sujets)"},
        {"CUSTOMIZER_PERFORMANCE_DATA_TITLE", "Donn\u00e9es de performance"},
        {"CUSTOMIZER_SEND_PERFORMANCE_DATA_CB", "Envoyer les donn\u00e9es de performance"},
        {"CUSTOMIZER_SHARED_PREFERENCES_LABEL", "Remarque : les choix sur cette page sont communs \u00e0 SQL Central et Interactive SQL."},
    };
}
