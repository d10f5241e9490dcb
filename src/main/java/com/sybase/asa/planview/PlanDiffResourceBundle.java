/*
 * Supplies the English texts for the plan comparison view as a ListResourceBundle, pairing each
 * key constant from PlanDiffResourceBundleBase with its display string. ListResourceBundle reads
 * getContents to build its lookup by key, so a key left out of the array cannot be found through
 * this bundle. Values containing {0} are patterns that take one argument when formatted, such as
 * the plan description or the table name.
 */
package com.sybase.asa.planview;

/**
 * The ResourceBundle used to look up translation text for the PlanDiff class.
 */
public class PlanDiffResourceBundle extends PlanDiffResourceBundleBase
{
    /**
     * Returns the static array itself. Each row is a two-element pair of key and value, which is
     * the shape ListResourceBundle expects.
     */
    @Override
    public Object[][] getContents() { return contents; }

    /**
     * Row order does not affect lookup, which goes by key. The '&' characters and escaped quotes
     * are stored as part of the text.
     */
    private static final Object[][] contents = 
    {
        { COMPARISON_OVERVIEW_LABEL, "Comparison Overview" },
        { SHOW_IDENTICAL_OPERATORS_CHECKBOX, "&Show identical operators" },
        { MATCH_OPERATORS_BUTTON, "&Match Operators" },
        { UNMATCH_OPERATORS_BUTTON, "&Unmatch Operators" },
        { MATCH_QUERIES_BUTTON, "M&atch Queries" },
        { UNMATCH_QUERIES_BUTTON, "U&nmatch Queries" },
        { NAME_COLUMN, "Name" },
        { PLAN1_LABELBAR, "&1. {0}" },
        { PLAN2_LABELBAR, "&2. {0}" },
        { ERR_COULD_NOT_COMPARE_TABLE, "The \"{0}\" table could not be compared." },
        { ERR_SUBQUERY_MISPLACED, "Match occurs elsewhere" },
        { ERR_SUBQUERY_MISSING, "No subquery match" },
        { TOOLTIP_OPERATORS_ARE_SAME, "Corresponding operators are identical" },
        { TOOLTIP_OPERATORS_ARE_DIFFERENT, "Corresponding operators have different attributes" },
        { TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION, "Plan 1 - {0}" },
        { TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION, "Plan 2 - {0}" },
        { TOOLTIP_OPERATOR_IN_PLAN1_ONLY, "This operator appears in plan 1, but not in plan 2." },
        { TOOLTIP_OPERATOR_IN_PLAN2_ONLY, "This operator appears in plan 2, but not in plan 1." },
        { TOOLTIP_OPERATOR_IN_BOTH_PLANS, "This operator appears in both plans.  Differences for this operator are highlighted on the Details and Advanced Details tabs." },
        { TOOLTIP_SUBQUERY_IN_PLAN1_ONLY, "This subquery appears in plan 1, but not in plan 2." },
        { TOOLTIP_SUBQUERY_IN_PLAN2_ONLY, "This subquery appears in plan 2, but not in plan 1." },
        { TOOLTIP_SUBQUERY_IN_BOTH_PLANS, "This subquery appears in both plans." },
        { TOOLTIP_ABOUT_MATCHING_PREFIX, "The operator names in both plans have been annotated with the prefix \"{0}:\"." },
        { TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW, "Click this row to select the operator in the plan viewers below." },
        { TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW, "Select this subquery in the \"Subquery\" box below to compare the corresponding subqueries in the two plans." },
    };
}
