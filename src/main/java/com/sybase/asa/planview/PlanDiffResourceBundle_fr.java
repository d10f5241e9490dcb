/*
 * Holds the French strings for the plan comparison view: labels for the overview, its check box
 * and match buttons, a column header, two plan label bars, three error messages, and tooltips
 * about operators and subqueries. getContents exposes the table below, which keeps the same keys
 * in the same order as the other language classes here. Text with {0} keeps that placeholder
 * unchanged, so only the wording around the inserted value is translated.
 */
package com.sybase.asa.planview;


/**
 * Extends the same base as the other language classes shown; only the table differs.
 */
public class PlanDiffResourceBundle_fr extends PlanDiffResourceBundleBase {


    /**
     * Hands back the static table itself, so no copy is made per call.
     */
    public Object[][] getContents() { return contents; }
    /**
     * The & moves to a letter that fits the French word, for example the s in A&ssortir, so labels
     * do not line up with the German ones letter by letter. The two plan label bars keep &1 and &2
     * unchanged.
     */
    static private final Object[][] contents = 
    {

        {"COMPARISON_OVERVIEW_LABEL", "Vue d'ensemble de la comparaison"},
        //control label
        {"SHOW_IDENTICAL_OPERATORS_CHECKBOX", "&Afficher les opérateurs identiques"},
        //control label
        {"MATCH_OPERATORS_BUTTON", "A&ssortir les opérateurs"},
        //control label
        {"UNMATCH_OPERATORS_BUTTON", "&Désassortir les opérateurs"},
        //control label
        {"MATCH_QUERIES_BUTTON", "Assortir les &requêtes"},
        //control label
        {"UNMATCH_QUERIES_BUTTON", "Désassor&tir les requêtes"},

        //column header
        {"NAME_COLUMN", "Nom"},
        {"PLAN1_LABELBAR", "&1. {0}"},
        {"PLAN2_LABELBAR", "&2. {0}"},

        {"ERR_COULD_NOT_COMPARE_TABLE", "La table \"{0}\" n'a pas pu être comparée."},
        {"ERR_SUBQUERY_MISPLACED", "La correspondance se trouve ailleurs"},
        {"ERR_SUBQUERY_MISSING", "Aucun assortiment de sous-requêtes"},

        //=========== Translations for Tooltips ================
        {"TOOLTIP_OPERATORS_ARE_SAME", "Les opérateurs correspondants sont identiques"},
        {"TOOLTIP_OPERATORS_ARE_DIFFERENT", "Les opérateurs correspondants ont des attributs différents"},
        //Plan1 - {0}    {0}:Description for plan 1
        {"TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION", "Plan 1 - {0}"},
        //Plan2 - {0}    {0}:Description for plan 2
        {"TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION", "Plan 2 - {0}"},
        {"TOOLTIP_OPERATOR_IN_PLAN1_ONLY", "Cet opérateur apparaît dans le plan 1, pas dans le plan 2."},
        {"TOOLTIP_OPERATOR_IN_PLAN2_ONLY", "Cet opérateur apparaît dans le plan 2, pas dans le plan 1."},
        {"TOOLTIP_OPERATOR_IN_BOTH_PLANS", "Cet opérateur apparaît dans les deux plans. Les différences sont mises en évidence dans les onglets Détails et Détails avancés."},
        {"TOOLTIP_SUBQUERY_IN_PLAN1_ONLY", "Cette sous-requête apparaît dans le plan 1, pas dans le plan 2."},
        {"TOOLTIP_SUBQUERY_IN_PLAN2_ONLY", "Cette sous-requête apparaît dans le plan 2, pas dans le plan 1."},
        {"TOOLTIP_SUBQUERY_IN_BOTH_PLANS", "Cette sous-requête apparaît dans les deux plans."},
        //   {0}    {0}:Prefix used for identical operators in both plans 
        {"TOOLTIP_ABOUT_MATCHING_PREFIX", "Dans les deux plans, les noms des opérateurs ont été annotés avec le préfixe \"{0}:\"."},
        {"TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW", "Cliquez sur cette ligne pour sélectionner l'opérateur dans les fenêtres d'affichage de plan ci-dessous."},
        {"TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW", "Sélectionnez cette sous-requête dans la zone \"Sous-requête\" ci-dessous pour comparer les sous-requêtes correspondantes dans les deux plans."},
    };
}
