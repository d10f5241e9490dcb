package com.sybase.asa.planview;

import java.util.ListResourceBundle;

/**
 * The ResourceBundle used to look up translation text for the PlanDiff class.
 * 
 * This base class holds the tag values for all the resource bundles that
 * extend it.
 */
/* package */
abstract class PlanDiffResourceBundleBase extends ListResourceBundle {
    /** Comparison overview label */
    /* package */static final String COMPARISON_OVERVIEW_LABEL = "COMPARISON_OVERVIEW_LABEL";

    /** Show identical operators check box */
    /* package */static final String SHOW_IDENTICAL_OPERATORS_CHECKBOX = "SHOW_IDENTICAL_OPERATORS_CHECKBOX";

    /** Label bar for plan 1 */
    /* package */static final String PLAN1_LABELBAR = "PLAN1_LABELBAR";

    /** Label bar for plan 2 */
    /* package */static final String PLAN2_LABELBAR = "PLAN2_LABELBAR";

    /*
     * ========== Button labels =================================================
     */
    /** Label for the Match Operators button */
    /* package */static final String MATCH_OPERATORS_BUTTON = "MATCH_OPERATORS_BUTTON";

    /** Label for the Unmatch Operators button */
    /* package */static final String UNMATCH_OPERATORS_BUTTON = "UNMATCH_OPERATORS_BUTTON";

    /** Label for the Match Queries button */
    /* package */static final String MATCH_QUERIES_BUTTON = "MATCH_QUERIES_BUTTON";

    /** Label for the Unmatch Queries button */
    /* package */static final String UNMATCH_QUERIES_BUTTON = "UNMATCH_QUERIES_BUTTON";

    /*
     * ========== Table column headers ==========
     */
    /** Table column name: Name, as in the name of an operator */
    /* package */static final String NAME_COLUMN = "NAME_COLUMN";

    /*
     * ========== Tooltip strings ==============
     */

    /**
     * Tooltip for corresponding operators that are identical, indicating that
     * there is a corresponding operator in both plans and their attributes are
     * identical.
     */
    /* package */static final String TOOLTIP_OPERATORS_ARE_SAME = "TOOLTIP_OPERATORS_ARE_SAME";

    /**
     * Tooltip for corresponding operators that are different, indicating that
     * there is a corresponding operator in both plans but their attributes
     * differ.
     */
    /* package */static final String TOOLTIP_OPERATORS_ARE_DIFFERENT = "TOOLTIP_OPERATORS_ARE_DIFFERENT";

    /** Tooltip for describing the plan 1 overview.  Format string with one argument. */
    /* package */static final String TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION = "TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION";

    /** Tooltip for describing the plan 2 overview.  Format string with one argument. */
    /* package */static final String TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION = "TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION";

    /** Tooltip for an operator that appears in plan 1, but not in plan 2 */
    /* package */static final String TOOLTIP_OPERATOR_IN_PLAN1_ONLY = "TOOLTIP_OPERATOR_IN_PLAN1_ONLY";

    /** Tooltip for an operator that appears in plan 2, but not in plan 1 */
    /* package */static final String TOOLTIP_OPERATOR_IN_PLAN2_ONLY = "TOOLTIP_OPERATOR_IN_PLAN2_ONLY";

    /** Tooltip for an operator that appears in both plans. */
    /* package */static final String TOOLTIP_OPERATOR_IN_BOTH_PLANS = "TOOLTIP_OPERATOR_IN_BOTH_PLANS";

    /** Tooltip for a subquery name that appears in plan 1, but not in plan 2 */
    /* package */static final String TOOLTIP_SUBQUERY_IN_PLAN1_ONLY = "TOOLTIP_SUBQUERY_IN_PLAN1_ONLY";

    /** Tooltip for a subquery name that appears in plan 2, but not in plan 1 */
    /* package */static final String TOOLTIP_SUBQUERY_IN_PLAN2_ONLY = "TOOLTIP_SUBQUERY_IN_PLAN2_ONLY";

    /** Tooltip for a subquery name that appears in both plans. */
    /* package */static final String TOOLTIP_SUBQUERY_IN_BOTH_PLANS = "TOOLTIP_SUBQUERY_IN_BOTH_PLANS";

    /**
     * Text to explain the prefix added to operator names when the operators
     * are matched. Format string with one argument.
     */
    /* package */static final String TOOLTIP_ABOUT_MATCHING_PREFIX = "TOOLTIP_ABOUT_MATCHING_PREFIX";

    /** Text to explain how to select an operator with an Operator row */
    /* package */static final String TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW = "TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW";

    /** Text to explain how to compare subqueries with a Subquery row */
    /* package */static final String TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW = "TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW";

    /** Error message. */
    /* package */static final String ERR_SUBQUERY_MISPLACED = "ERR_SUBQUERY_MISPLACED";

    /** Error message. */
    /* package */static final String ERR_SUBQUERY_MISSING = "ERR_SUBQUERY_MISSING";

    /** Error message. Format string with the table name as argument. */
    /* package */static final String ERR_COULD_NOT_COMPARE_TABLE = "ERR_COULD_NOT_COMPARE_TABLE";
}
