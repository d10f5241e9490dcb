/*
 * Supplies the default message texts for the update-service client as key/value pairs, using the
 * standard ListResourceBundle mechanism. getContents returns the static table, which
 * ListResourceBundle reads into its lookup on first use. When the bundle is loaded with
 * ResourceBundle.getBundle, locale subclasses such as _de and _fr override these entries, and any
 * key that a locale bundle lacks falls back to this one.
 */
package welredex.updateService;

import java.util.ListResourceBundle;

public class UpdateServiceClientResourceBundle extends ListResourceBundle
{
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys are the names callers pass in, such as the CUSTOMIZER_ keys that the customization page
     * sends to getI18NMessage. Renaming a key here therefore means renaming it in every locale
     * bundle and every caller. Keys and values must be non-null, and if a key repeats, the later
     * pair wins. An '&' inside a label is part of the stored text, and the translations keep one
     * in each of the same entries.
     */
    static final Object[][] contents = {
        {"ANALYZING_INSTALLED_COMPONENTS", "Analyzing installed components"},
        {"CONTACTING_THE_UPDATE_SERVER", "Contacting the Update Server"},
        {"UPDATES_ARE_AVAILABLE_TITLE", "Updates Are Available"},
        {"MAINT_RELEASE_IS_AVAILABLE_MSG", "There has been a minor release of the software."},
        {"EBF_IS_AVAILABLE_MSG", "Bug fixes are available for your version of the software."},
        {"INFO_IS_AVAILABLE_MSG", "There are notices related your version of the software."},
        {"VIEW_UPDATES_NOW_MSG", "Do you want to read more about these updates?"},
        {"YOU_ARE_UP_TO_DATE_TITLE", "You Are Up-To-Date"},
        {"YOU_ARE_UP_TO_DATE_MSG", "There are no updates for your installed software."},
        {"CHECKING_FOR_UPDATES_TITLE", "Check For Updates"},
        {"CHECKING_FOR_UPDATES", "Checking for Updates"},
        {"ERROR_MALFORMED_URL","This version of the software is not supported by the Update Server.\n" +
                                 "Please report this to technical support."},
        {"ERROR_COULD_NOT_ESTABLISH_CONNECTION","The Update Server cannot be contacted because of a network problem.\n\n" +
                                 "If your computer requires an HTTP proxy to connect to the internet, check that your system " +
                                 "HTTP proxy settings are correct."},
        {"BROWSER_TITLE", "Update Service"},
        {"CANCEL_BUTTON", "Cancel"},
        {"OK_BUTTON", "OK"},
        {"YES_BUTTON", "&Yes"},
        {"NO_BUTTON", "&No"},
        {"DETAILS_LABEL", "Details"},
        {"ERR_UNEXPECTED_RESPONSE", "The Update Server gave an unexpected response."},
        {"COULD_NOT_CHECK_FOR_UPDATES", "Could Not Check For Updates"},
        {"CUSTOMIZER_TITLE", "Support"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_TITLE", "Software Updates and Notices"},
        {"CUSTOMIZER_CHECK_FOR_UPDATES_CB", "&Check for software updates and notices"},
        {"CUSTOMIZER_FREQUENCY_LABEL", "&Frequency:"},
        {"CUSTOMIZER_ON_STARTUP", "On application startup"},
        {"CUSTOMIZER_DAILY", "Daily"},
        {"CUSTOMIZER_WEEKLY", "Weekly"},
        {"CUSTOMIZER_MONTHLY", "Monthly"},
        {"CUSTOMIZER_CHECK_FOR_LABEL", "C&heck for:"},
        {"CUSTOMIZER_EXPRESS_BUG_FIX", "&Patches"},
        {"CUSTOMIZER_MAINTENANCE_RELEASE", "S&upport packages"},
        {"CUSTOMIZER_NOTICES", "&Other notices (may include product or other news)"},
        {"CUSTOMIZER_PERFORMANCE_DATA_TITLE", "Performance Data"},
        {"CUSTOMIZER_SEND_PERFORMANCE_DATA_CB", "Send performance data"},
        {"CUSTOMIZER_SHARED_PREFERENCES_LABEL", "Note: The options on this page are shared by SQL Central and Interactive SQL."},
    };
}
