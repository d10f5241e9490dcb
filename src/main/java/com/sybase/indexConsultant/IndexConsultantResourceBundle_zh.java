/*
 * Supplies Chinese-language text for the index consultant through Java's standard ResourceBundle
 * lookup, as a fixed table that pairs upper-case keys with display strings. When
 * ResourceBundle.getBundle is asked for this base name under a locale whose language is zh, it can
 * load this class. ListResourceBundle then calls getContents and builds its key lookup from the
 * returned pairs. After that, getString or getObject return the value stored for a key. The class
 * holds no state apart from the static array, and nothing in it depends on the order of calls.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * Subclassing ListResourceBundle means the only member this class has to provide is getContents.
 * The superclass handles key lookup, the key set and falling back to a parent bundle when one is
 * set. If no bundle in the chain has a key, lookup throws MissingResourceException.
 */
public class IndexConsultantResourceBundle_zh extends ListResourceBundle {

   /**
    * ListResourceBundle calls this to get the key/value pairs it indexes. Each inner array must
    * hold exactly two elements: a String key first, then its value. A null key or a null value
    * makes the superclass throw NullPointerException when it loads the table.
    */
   public Object[][] getContents() {
      // Hands back the shared static array itself, not a copy. The bundle reads the entries
      // straight from this array when it builds its lookup table.
      return contents;
   }

   static final Object[][] contents = {
       {"GOT_NEW_MASTER_ID", "\u5df2\u83b7\u53d6\u65b0\u7684\u4e3b ID:"},
       {"GENERATING_INDEXES", "\u6b63\u5728\u751f\u6210\u5019\u9009\u7d22\u5f15"},
       {"GENERATING_STRUCTURES", "\u6b63\u5728\u751f\u6210\u5b9e\u4f8b\u7ed3\u6784"},
       {"GETTING_PHASE_ONE", "\u6b63\u5728\u83b7\u53d6\u9636\u6bb5 1 \u7ed3\u6784"},
       {"FOLDING_INDEXES", "\u6b63\u5728\u6298\u53e0\u7d22\u5f15"},
       {"SUBSUMING_INDEXES", "\u6b63\u5728\u5c06\u76f8\u5173\u7d22\u5f15\u5f52\u7c7b"},
       {"GENERATING_NEW_PHASE", "\u6b63\u5728\u751f\u6210\u65b0\u7684\u4e2d\u95f4\u9636\u6bb5"},
       {"ELIM_DUP", "\u6b63\u5728\u6d88\u9664\u91cd\u590d\u9879"},
       {"ACCOUNTING_FOR_UPDATES", "\u6b63\u5728\u89e3\u51b3\u6570\u636e\u66f4\u65b0"},
       {"TRIMMING_EXCESS", "\u6b63\u5728\u526a\u88c1\u591a\u4f59\u7d22\u5f15"},
       {"GENERATING_SUMMARY", "\u6b63\u5728\u751f\u6210\u6982\u89c8\u9636\u6bb5"},
       {"WRITING_REPORT", "\u6b63\u5728\u64b0\u5199\u62a5\u544a"},
       {"GETTING_CONFIGURATIONS", "\u6b63\u5728\u83b7\u53d6\u914d\u7f6e"},
       {"GETTING_CONFIGURATION", "\u6b63\u5728\u83b7\u53d6\u552f\u4e00\u67e5\u8be2\u7684\u914d\u7f6e"},
       {"GETTING_VIRT_INDEXES", "\u6b63\u5728\u83b7\u53d6\u865a\u62df\u7d22\u5f15"},
       {"GETTING_VIRT_INDEX", "\u6b63\u5728\u83b7\u53d6\u865a\u62df\u7d22\u5f15"},
       {"ACCOUNTING_FOR_UPDATE", "\u6b63\u5728\u89e3\u51b3\u552f\u4e00\u67e5\u8be2\u7684\u66f4\u65b0\u67e5\u8be2"},
       {"INDEX_PHYSICAL", "\u7269\u7406"},
       {"INDEX_VIRTUAL", "\u865a\u62df"},
       {"DBA_PERMISSION_REQUIRED", "\u8981\u8fd0\u884c\u7d22\u5f15\u987e\u95ee\uff0c\u5fc5\u987b\u5177\u6709 DBA \u6743\u9650\u3002"},
       {"DBA_PERMISSION_REQUIRED_11", "\u8981\u8fd0\u884c\u7d22\u5f15\u987e\u95ee\uff0c\u5fc5\u987b\u5177\u6709 DBA \u6216 PROFILE \u6743\u9650\u3002"},
       {"DBA_PERMISSION_REQUIRED_16", "\u8981\u8fd0\u884c\u7d22\u5f15\u987e\u95ee\uff0c\u5fc5\u987b\u83b7\u5f97 'diagnostics' \u7cfb\u7edf\u89d2\u8272\u6216\u4ee5\u4e0b\u6240\u6709\u7cfb\u7edf\u7279\u6743:\nSELECT ANY TABLE\nINSERT ANY TABLE\nDELETE ANY TABLE\nUPDATE ANY TABLE"},
       {"TITLE", "\u7d22\u5f15\u987e\u95ee"},
       {"OK", "\u786e\u5b9a"},
       {"CANCEL", "\u53d6\u6d88"},
       {"HELP", "\u5e2e\u52a9"},
       {"NEXT", "\u4e0b\u4e00\u6b65(&N) >"},
       {"BACK", "< \u4e0a\u4e00\u6b65(&B)"},
       {"CLOSE", "\u5173\u95ed"},
       {"YES", "\u662f"},
       {"NO", "\u5426"},
       {"ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "\u7d22\u5f15\u987e\u95ee\u68c0\u6d4b\u4e0d\u5230 SELECT\u3001UPDATE \u6216 DELETE \u8bed\u53e5\u3002\u8bf7\u5728\u201cSQL \u8bed\u53e5\u201d\u9762\u677f\u4e2d \u5199\u5165\u5355\u4e2a\u8bed\u53e5\uff0c\u5e76\u4e14\u4e0d\u5e26\u6ce8\u91ca \u7136\u540e\u91cd\u65b0\u8fd0\u884c\u7d22\u5f15\u987e\u95ee\u3002"},
       {"ERROR_WHILE_TUNING", "\u8fdb\u884c\u4f18\u5316\u65f6\u51fa\u73b0\u9519\u8bef "},
       {"ERROR_NO_RESULTS", "\u6ca1\u6709\u7d22\u5f15\u7ed3\u679c\u3002\u672a\u751f\u6210\u6c47\u603b\u6570\u636e\u3002"},
       {"ERROR_QUERIES_DISCARDED", "\u7531\u4e8e\u5206\u6790\u7a0b\u5e8f/\u4f18\u5316\u7a0b\u5e8f\u9519\u8bef\u800c\u65e0\u6cd5\u5206\u6790\u67e5\u8be2\u3002\u8bf7\u786e\u4fdd\u201cSQL \u8bed\u53e5\u201d\u9762\u677f\u4e2d \u53ea\u5305\u542b\u4e00\u4e2a\u8bed\u53e5\uff0c\u5e76\u9a8c\u8bc1\u8be5\u8bed\u53e5\u6b63\u786e\u3002\u4ee5\u4e0b\u529f\u80fd\u4e0d\u53d7\u652f\u6301: \u8ba1\u5212\u3001\u56fe\u5f62\u8ba1\u5212\u548c\u89e3\u91ca\u3002"},
       {"WARNING_INDEX_WIZARD", "\u7d22\u5f15\u987e\u95ee\u8b66\u544a"},
       {"ERROR_INDEX_WIZARD", "\u7d22\u5f15\u987e\u95ee\u9519\u8bef"},
       {"ERROR_PLAN_OBTAINABLE", "\u9519\u8bef: \u65e0\u6cd5\u83b7\u53d6\u8ba1\u5212\u3002"},
       {"ERROR_INDEX_TABLES_NOT_FOUND", "\u627e\u4e0d\u5230\u8fd0\u884c\u7d22\u5f15\u987e\u95ee\u6240\u9700\u7684\u8868\u3002\u8bf7\u66f4\u65b0\u6570\u636e\u5e93\uff0c\u7136\u540e\u7ee7\u7eed\u3002"},
       {"ERROR_COULD_NOT_SAVE", "\u65e0\u6cd5\u4fdd\u5b58\u67e5\u8be2\n"},
       {"CLUSTERED_DESCRIPTION", "\u805a\u7c07\u7d22\u5f15\u53ef\u4ee5\u663e\u8457\u63d0\u9ad8\u67d0\u4e9b\u7c7b\u578b\u7684\u7d22\u5f15\u626b\u63cf\u7684\u6027\u80fd\uff0c\u4f46\u662f\u9700\u8981\u8fdb\u884c\u6709\u6548\u7684\u8868\u91cd\u7ec4\uff0c\u8fd9\u5c06\u589e\u52a0\u6267\u884c\u63a8\u8350\u7d22\u5f15\u6240\u9700\u7684\u65f6\u95f4\u3002"},
       {"RECOMMEND_CLUSTERED_INDEX", "\u63a8\u8350\u7684\u805a\u7c07\u7d22\u5f15(&R)"},
       {"KEEP_2ND_INDEX_DESCRIPTION", "\u60a8\u53ef\u4ee5\u9009\u62e9\u4fdd\u6301\u73b0\u6709\u7684\u6b21\u7ea7\u7d22\u5f15\u3002\u9009\u62e9\u6b64\u9009\u9879\u4ee5\u786e\u4fdd\u5176\u5b83\u67e5\u8be2\u4f7f\u7528\u7684\u7d22\u5f15\u672a\u88ab\u5220\u9664\u3002"},
       {"KEEP_2ND_INDEX", "\u4fdd\u6301\u73b0\u6709\u7684\u6b21\u7ea7\u7d22\u5f15(&K)"},
       {"LIMIT_INDEX_SIZE_DESCRIPTION", "\u60a8\u53ef\u4ee5\u9650\u5236\u6240\u8003\u8651\u7684\u7d22\u5f15\u7684\u5927\u5c0f\u3002\u9650\u5236\u8d8a\u4f4e\uff0c\u7d22\u5f15\u8c03\u6574\u7a0b\u5e8f\u5b8c\u6210\u64cd\u4f5c\u6240\u9700\u7684\u65f6\u95f4\u5c31\u8d8a\u957f\u3002\u8f83\u4f4e\u7684\u9650\u5236\u8fd8\u5c06\u964d\u4f4e\u5411\u5bfc\u53ef\u80fd\u63d0\u4f9b\u7684\u6027\u80fd\u6539\u5584\u6548\u679c\u3002\u8be5\u9650\u5236\u4e0d\u5305\u62ec\u6570\u636e\u5e93\u4e2d\u5df2\u7ecf\u5b58\u5728\u7684\u7269\u7406\u7d22\u5f15\u3001\u952e\u548c\u7ea6\u675f\u3002"},
       {"LIMIT_INDEX_SIZE_TO", "\u5c06\u63a8\u8350\u7d22\u5f15\u7684\u5927\u5c0f\u9650\u5236\u4e3a(&L)"},
       {"MEGABYTES", "\u5146\u5b57\u8282(&M)"},
       {"MEGABYTES_CURRENT", "\u5146\u5b57\u8282"},
       {"PERCENT_OF_TABLE", "\u5360\u5f53\u524d\u8868\u9875\u7684\u767e\u5206\u6bd4(&P)"},
       {"PERCENT_OF_TABLE_CURRENT", "\u5360\u5f53\u524d\u8868\u9875\u7684\u767e\u5206\u6bd4"},
       {"CURRENT_SIZE_OF_INDEX", "\u7269\u7406\u7d22\u5f15\u7684\u5f53\u524d\u5927\u5c0f"},
       {"TUNING_RESULTS", "\u7d22\u5f15\u4f18\u5316\u5206\u6790\u7ed3\u679c"},
       {"SUMMARY", "\u6982\u89c8"},
       {"VIRTUAL_INDEXES", "\u63a8\u8350\u7d22\u5f15"},
       {"UPDATES", "\u66f4\u65b0"},
       {"UNUSED", "\u672a\u4f7f\u7528\u7684\u7d22\u5f15"},
       {"PLAN_VIEW", "\u8ba1\u5212\u89c6\u56fe\u9009\u9879:"},
       {"SHOW_PLAN_WITH_INDEX", "\u663e\u793a\u8ba1\u5212(&P)"},
       {"SHOW_PLAN_WITHOUT_INDEX", "\u663e\u793a\u8ba1\u5212(&S)"},
       {"WITHOUT_VIRTUAL_INDEX", "\u4e0d\u5e26\u865a\u62df\u7d22\u5f15"},
       {"WITH_VIRTUAL_INDEX", "\u5e26\u865a\u62df\u7d22\u5f15"},
       {"ID", "ID"},
       {"ATTRIBUTE", "\u5c5e\u6027"},
       {"VALUE", "\u503c"},
       {"TOTAL_RECOMMENDED_INDEXES", "\u63a8\u8350\u7d22\u5f15\u7684\u603b\u6570"},
       {"SPACE_REQUIREMENTS", "\u9644\u52a0\u7d22\u5f15\u7a7a\u95f4\u8981\u6c42\uff08\u9875\uff09"},
       {"MAINTENANCE_COSTS", "\u6240\u6709\u63a8\u8350\u7d22\u5f15\u7684\u7ef4\u62a4\u603b\u5f00\u9500"},
       {"TOTAL_BENEFITS", "\u63a8\u8350\u7d22\u5f15\u7684\u603b\u6536\u76ca"},
       {"RI_CREATOR", "\u521b\u5efa\u8005"},
       {"RI_TABLE", "\u8868"},
       {"RI_COLUMNS", "\u5217"},
       {"RI_CLUSTERED", "\u805a\u7c07"},
       {"RI_TYPES", "\u7c7b\u578b"},
       {"RI_PAGES", "\u9875\u6570"},
       {"RI_RELATIVE_BENEFIT", "\u76f8\u5bf9\u6536\u76ca"},
       {"RI_TOTAL_BENEFIT", "\u603b\u6536\u76ca"},
       {"RI_UPDATE_COST", "\u66f4\u65b0\u5f00\u9500"},
       {"RI_TOTAL_COST_BENEFIT", "\u603b\u5f00\u9500\u6536\u76ca"},
       {"UI_TABLE", "\u8868"},
       {"UI_SECONDARY_INDEX", "\u6b21\u7ea7\u7d22\u5f15"},
       {"U_QUERY_TYPE", "\u67e5\u8be2\u7c7b\u578b"},
       {"U_ROWS_AFFECT", "\u4f30\u8ba1\u53d7\u5f71\u54cd\u7684\u884c\u6570"},
       {"U_TABLES", "\u8868"},
       {"U_COLUMNS", "\u5217"},
       {"PRESENT_SRCRIPT", "\u57fa\u4e8e\u7d22\u5f15\u4f18\u5316\u7ed3\u679c\u7684\u811a\u672c"},
       {"USE_SCRIPT", "\u8fd0\u884c\u811a\u672c(&R)"},
       {"WARNING_BEFORE_ADDING_SCIRPT", "\u5c1a\u672a\u4e3a\u7d22\u5f15\u6307\u5b9a\u6709\u610f\u4e49\u7684\u540d\u79f0\u3002\u662f\u5426\u4ecd\u8981\u7ee7\u7eed\uff1f"},
       {"SAVE_SCRIPT", "\u4fdd\u5b58(&S)..."},
       {"SAVE_QUERY", "\u4fdd\u5b58\u67e5\u8be2"},
       {"OVERWRITE_FILE", "\u786e\u5b9e\u8981\u8986\u76d6 {0}\uff1f"},
       {"SCRIPT_PREVIOUSLY_EXECUTED", "\u8be5\u811a\u672c\u4ee5\u524d\u88ab\u6267\u884c\u8fc7\u3002\u786e\u5b9e\u8981\u518d\u6b21\u8fd0\u884c\u5b83\uff1f"},
       {"SCRIPT_WAS_RUN_OK", "\u6b64\u811a\u672c\u5df2\u6210\u529f\u8fd0\u884c\u3002"},
       {"PLAN_VIEWER", "\u8ba1\u5212\u67e5\u770b\u5668"},
       {"WORKING", "\u6b63\u5728\u5904\u7406..."},
       {"LOADING_PLAN", "\u6b63\u5728\u88c5\u8f7d\u8ba1\u5212 - \u8bf7\u7a0d\u5019"},
       {"REMOVE_VIRT_INDEX", "\u5220\u9664\u865a\u62df\u7d22\u5f15(&I)"},
       {"SHOW_VIRT_INDEX", "\u663e\u793a\u865a\u62df\u7d22\u5f15(&I)"},
       {"SQL_FILE_DESCRIPTION", "SQL \u8bed\u53e5"},
       {"ONLINE_HELP_IS_NOT_INSTALLED", "\u672a\u5b89\u88c5\u8054\u673a\u5e2e\u52a9\u3002"},
   };
}
