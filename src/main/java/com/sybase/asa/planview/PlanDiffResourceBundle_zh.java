/*
 * Gives the Simplified Chinese text for the plan comparison view, stored as the key and text table
 * that getContents returns. The 25 keys repeat those of the other language classes in the same
 * order. Entries with {0} keep the slot for the value the caller supplies.
 */
package com.sybase.asa.planview;


public class PlanDiffResourceBundle_zh extends PlanDiffResourceBundleBase {


    /**
     * Returns the static table itself rather than a copy.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Unlike the Japanese class, this table also moves the plan label bar markers to the end. "1.
     * {0}(&1)" puts the slot first and the (&1) after it, where German uses "&1. {0}".
     */
    static private final Object[][] contents = 
    {

        {"COMPARISON_OVERVIEW_LABEL", "比较概览"},
        //control label
        {"SHOW_IDENTICAL_OPERATORS_CHECKBOX", "显示相同运算符(&S)"},
        //control label
        {"MATCH_OPERATORS_BUTTON", "匹配运算符(&M)"},
        //control label
        {"UNMATCH_OPERATORS_BUTTON", "不匹配运算符(&U)"},
        //control label
        {"MATCH_QUERIES_BUTTON", "匹配查询(&A)"},
        //control label
        {"UNMATCH_QUERIES_BUTTON", "不匹配查询(&N)"},

        //column header
        {"NAME_COLUMN", "名称"},
        {"PLAN1_LABELBAR", "1. {0}(&1)"},
        {"PLAN2_LABELBAR", "2. {0}(&2)"},

        {"ERR_COULD_NOT_COMPARE_TABLE", "无法比较 \"{0}\" 表。"},
        {"ERR_SUBQUERY_MISPLACED", "匹配出现在其它位置"},
        {"ERR_SUBQUERY_MISSING", "无子查询匹配"},

        //=========== Translations for Tooltips ================
        {"TOOLTIP_OPERATORS_ARE_SAME", "相应运算符相同"},
        {"TOOLTIP_OPERATORS_ARE_DIFFERENT", "相应运算符的属性不同"},
            //Plan1 - {0}    {0}:Description for plan 1
        {"TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION", "计划 1 - {0}"},
            //Plan2 - {0}    {0}:Description for plan 2
        {"TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION", "计划 2 - {0}"},
        {"TOOLTIP_OPERATOR_IN_PLAN1_ONLY", "此运算符出现在计划 1 中，但未出现在计划 2 中。"},
        {"TOOLTIP_OPERATOR_IN_PLAN2_ONLY", "此运算符出现在计划 2 中，但未出现在计划 1 中。"},
        {"TOOLTIP_OPERATOR_IN_BOTH_PLANS", "此运算符同时出现在两个计划中。  “详细信息”和“高级详细信息”选项卡中突出显示了此运算符的差异。"},
        {"TOOLTIP_SUBQUERY_IN_PLAN1_ONLY", "该子查询出现在计划 1 中，但未出现在计划 2 中。"},
        {"TOOLTIP_SUBQUERY_IN_PLAN2_ONLY", "该子查询出现在计划 2 中，但未出现在计划 1 中。"},
        {"TOOLTIP_SUBQUERY_IN_BOTH_PLANS", "该子查询同时出现在两个计划中。"},
        //   {0}    {0}:Prefix used for identical operators in both plans 
        {"TOOLTIP_ABOUT_MATCHING_PREFIX", "已使用前缀 \"{0}:\" 为两个计划中的运算符名称添加注释。"},
        {"TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW", "单击此行在下面的计划查看器中选择运算符。"},
        {"TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW", "在下面的“子查询”框中选择该子查询，比较两个计划中的相应子查询。"},
    };
}
