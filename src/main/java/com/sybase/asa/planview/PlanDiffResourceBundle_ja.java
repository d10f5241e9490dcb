/*
 * Provides the Japanese strings for the plan comparison screens as a two-column table of keys and
 * texts returned by getContents. The keys match those of the German, French and Chinese classes
 * one for one. Placeholders such as {0} are kept inside the Japanese sentences, for instance ahead
 * of the word for table in the comparison error.
 */
package com.sybase.asa.planview;


public class PlanDiffResourceBundle_ja extends PlanDiffResourceBundleBase {


    /**
     * Returns the static array directly each time.
     */
    public Object[][] getContents() { return contents; }
    /**
     * Control labels end in a parenthesised marker such as (&S) instead of an & placed inside a
     * word. The plan label bars still keep the &1 and &2 prefixes used in German and French.
     */
    static private final Object[][] contents = 
    {

        {"COMPARISON_OVERVIEW_LABEL", "比較概要"},
        //control label
        {"SHOW_IDENTICAL_OPERATORS_CHECKBOX", "同じ演算子を表示(&S)"},
        //control label
        {"MATCH_OPERATORS_BUTTON", "演算子の一致(&M)"},
        //control label
        {"UNMATCH_OPERATORS_BUTTON", "演算子の不一致(&U)"},
        //control label
        {"MATCH_QUERIES_BUTTON", "クエリの一致(&A)"},
        //control label
        {"UNMATCH_QUERIES_BUTTON", "クエリの不一致(&N)"},

        //column header
        {"NAME_COLUMN", "名前"},
        {"PLAN1_LABELBAR", "&1. {0}"},
        {"PLAN2_LABELBAR", "&2. {0}"},

        {"ERR_COULD_NOT_COMPARE_TABLE", "\"{0}\" テーブルは比較できませんでした。"},
        {"ERR_SUBQUERY_MISPLACED", "別の場所で一致がありました"},
        {"ERR_SUBQUERY_MISSING", "サブクエリの一致なし"},

        //=========== Translations for Tooltips ================
        {"TOOLTIP_OPERATORS_ARE_SAME", "対応する演算子は同じです。"},
        {"TOOLTIP_OPERATORS_ARE_DIFFERENT", "対応する演算子は異なる属性を持っています。"},
        //Plan1 - {0}    {0}:Description for plan 1
        {"TOOLTIP_OVERVIEW_PLAN1_DESCRIPTION", "プラン 1 - {0}"},
        //Plan2 - {0}    {0}:Description for plan 2
        {"TOOLTIP_OVERVIEW_PLAN2_DESCRIPTION", "プラン 2 - {0}"},
        {"TOOLTIP_OPERATOR_IN_PLAN1_ONLY", "この演算子はプラン 1 に表示されますが、プラン 2 には表示されません。"},
        {"TOOLTIP_OPERATOR_IN_PLAN2_ONLY", "この演算子はプラン 2 に表示されますが、プラン 1 には表示されません。"},
        {"TOOLTIP_OPERATOR_IN_BOTH_PLANS", "この演算子は両方のプランに表示されます。この演算子の差異は [詳細] タブと [拡張詳細] タブで強調表示されます。"},
        {"TOOLTIP_SUBQUERY_IN_PLAN1_ONLY", "このサブクエリはプラン 1 に表示されますが、プラン 2 には表示されません。"},
        {"TOOLTIP_SUBQUERY_IN_PLAN2_ONLY", "このサブクエリはプラン 2 に表示されますが、プラン 1 には表示されません。"},
        {"TOOLTIP_SUBQUERY_IN_BOTH_PLANS", "このサブクエリは両方のプランに表示されます。"},
        //   {0}    {0}:Prefix used for identical operators in both plans 
        {"TOOLTIP_ABOUT_MATCHING_PREFIX", "両方のプランの演算子名は、プレフィクス \"{0}:\" で拡張されています。"},
        {"TOOLTIP_ABOUT_CLICKING_OPERATOR_OVERVIEW", "このローをクリックして、下記のプランビューアで演算子を選択します。"},
        {"TOOLTIP_ABOUT_CLICKING_SUBQUERY_OVERVIEW", "下記の \"サブクエリ\" ボックスでこのサブクエリを選択して、2 つのプランで対応するサブクエリを比較します。"},
    };
}
