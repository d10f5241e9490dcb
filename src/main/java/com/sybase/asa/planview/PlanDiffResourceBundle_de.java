/*
 * Supplies the German text for the plan comparison screens as a static table of key and text
 * pairs, which getContents hands out. Each row pairs a key with a string. The same 25 keys appear
 * in the same order in the French, Japanese and Chinese classes of this package, so only the
 * second element of each row differs by language. Strings holding {0} carry one slot that the
 * caller fills, such as a plan description or a table name.
 */
package com.sybase.asa.planview;


/**
 * The _de suffix follows the naming that java.util.ResourceBundle uses to find a bundle for a
 * locale's language.
 */
public class PlanDiffResourceBundle_de extends PlanDiffResourceBundleBase {


    /**
     * Returns the one static array rather than building a new one, so every call sees the same
     * rows.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Every row has exactly two elements, with the key first. In a label, the & sits before the
     * character it marks. The comma after the last row is legal in a Java array initializer and
     * adds no empty row.
     */
    static private final Object[][] contents = 
    {

        {"COMPARISON_OVERVIEW_LABEL", "Vergleichsübersicht"},
        //control label
        {"SHOW_IDENTICAL_OPERATORS_CHECKBOX", "&Identische Operatoren anzeigen"},
        //control label
        {"MATCH_OPERATORS_BUTTON", "Operatoren &abgleichen"},
        //control label
        {"UNMATCH_OPERATORS_BUTTON", "Operatorenabgleich auf&heben"},
        //control label
        {"MATCH_QUERIES_BUTTON", "Ab&fragen abgleichen"},
        //control label
        {"UNMATCH_QUERIES_BUTTON", "Abfragenabgleich auf&heben"},

        //column header
        {"NAME_COLUMN", "Name"},
        {"PLAN1_LABELBAR", "&1. {0}"},
        {"PLAN2_LABELBAR", "&2. {0}"},

        {"ERR_COULD_NOT_COMPARE_TABLE", "Die Tabelle \"{0}\" konnte nicht verglichen werden."},
        {"ERR_SUBQUERY_MISPLACED", "Abgleich erfolgt an anderer Stelle"},
        {"ERR_SUBQUERY_MISSING", "Keine übereinstimmenden Unterabfragen"},

        //=========== Translations for Tooltips ================
        {"TOOLTIP_OPERATORS_ARE_SAME", "Entsprechende Operatoren sind identisch"},
        {"TOOLTIP_OPERATORS_ARE_DIFFERENT", "Entsprechende Operatoren haben unterschiedliche Attribute"},
        //Plan1 - {0}    {0}:Description for plan 1
        {"TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION", "Plan 1 - {0}"},
        //Plan2 - {0}    {0}:Description for plan 2
        {"TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION", "Plan 2 - {0}"},
        {"TOOLTIP_OPERATOR_IN_PLAN1_ONLY", "Dieser Operator kommt in Plan 1 vor, aber nicht in Plan 2."},
        {"TOOLTIP_OPERATOR_IN_PLAN2_ONLY", "Dieser Operator kommt in Plan 2 vor, aber nicht in Plan 1."},
        {"TOOLTIP_OPERATOR_IN_BOTH_PLANS", "Dieser Operator kommt in beiden Plänen vor. Unterschiede für diesen Operator werden auf den Registerkarten 'Details' und 'Erweiterte Details' hervorgehoben."},
        {"TOOLTIP_SUBQUERY_IN_PLAN1_ONLY", "Diese Unterabfrage kommt in Plan 1 vor, aber nicht in Plan 2."},
        {"TOOLTIP_SUBQUERY_IN_PLAN2_ONLY", "Diese Unterabfrage kommt in Plan 2 vor, aber nicht in Plan 1."},
        {"TOOLTIP_SUBQUERY_IN_BOTH_PLANS", "Diese Unterabfrage kommt in beiden Plänen vor."},
        //   {0}    {0}:Prefix used for identical operators in both plans 
        {"TOOLTIP_ABOUT_MATCHING_PREFIX", "Die Operatornamen in beiden Plänen wurden mit dem Präfix \"{0}:\" versehen."},
        {"TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW", "Klicken Sie auf diese Zeile, um den Operator in den Plananzeigen unten auszuwählen."},
        {"TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW", "Wählen Sie diese Unterabfrage unten aus dem Feld \"Unterabfrage\", um die entsprechenden Unterabfragen in den beiden Plänen zu vergleichen."},
    };
}
