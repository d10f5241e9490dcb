package com.sybase.storedProcedureParameterTable;

/**
 * Chinese message table for the stored procedure parameter table, keyed by the numbers "1" to
 * "15"; keys must match the other language tables.
 */
public class StoredProcedureParameterTableMessages_zh extends MessagesBase {

    static final Object[][] _contents = { { "1", "名称" },
            { "2", "值" },
            { "3", "数据类型" },
            { "4", "参数类型" },
            { "5", "输入" },
            { "6", "输入输出" },
            { "7", "输出" },
            { "8", "返回值" },
            { "9", "结果" },
            { "10", "数据类型" },
            { "11", "注释" },
            { "12", "可以为空" },
            { "13", "是" },
            { "14", "否" },
            { "15", "（缺省值）" } };

    /**
     * Returns the shared static array itself, so callers must not modify it.
     */
    public Object[][] getContents() {
        return _contents;
    }
}
