/*
 * French message texts, chosen by ResourceBundle.getBundle for a default locale with language fr,
 * one of the languages the DCXHelpViewer constructor also keeps when picking the documentation
 * language.
 */
package com.welredex.helpManager;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the com.welredex.helpManager package. This is the French version.
 */

public class HelpManagerResourceBundle_fr extends ListResourceBundle implements HelpManagerResourceConstants {
    
    /**
     * Placeholders keep the numbering of the base table so the same arguments fit every language;
     * for ERR_HELPNOTFOUND_JAR, arg1 "a" and arg2 "b" give "HelpSet a introuvable dans le fichier
     * JAR b."
     */
    static final Object[][] contents = {

    	{"ERR_HELPNOTFOUND_JAR_NOHELPSET", "HelpSet {0} introuvable dans le fichier JAR {1}."},
    	{"ERR_HELPNOTFOUND_JAR_NOTJAR", "Le fichier d'aide en ligne spécifié n'est pas un fichier JAR : {0}."},
    	{"ERR_HELPNOTFOUND_JAR_NOTFOUND", "Fichier JAR d'aide en ligne non trouvé : {0}."},
        {"ERR_HELPNOTFOUND_JAR", "HelpSet {0} introuvable dans le fichier JAR {1}."},
        {"ERR_HELPNOTFOUND_CLASSPATH", "HelpSet {0} introuvable dans le chemin d'accès aux classes en cours."},
        {"ERR_HELPNOTFOUND_URL", "L'URL du HelpSet {0} n'a pas pu être créée."},
        {"ERR_HELPVIEWER_INVALIDHELPSET", "Le HelpSet contient une erreur ou ne peut pas être analysé : {0}."},
        {"ERR_TURNPAGE_BADID", "L'id de l'aide {0} est introuvable"},
        {"ERR_ERROR_TITLE", "Erreur"},
        {"ERR_COULD_NOT_OPEN_HELP", "Impossible d'ouvrir l'aide."},
        {"ERR_WEB_PAGE_NOT_ACCESSIBLE", "La page Web est inaccessible."},
        {"ERR_COULD_NOT_FIND_NATIVE_BROWSER", "Le navigateur Web natif est introuvable pour afficher l'aide."},
    };

    /**
     * getContents hands back the static table itself, which ListResourceBundle reads to build its
     * key lookup.
     */
    public Object[][] getContents() {
        return contents;
    }
    
}
