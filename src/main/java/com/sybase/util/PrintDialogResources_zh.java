/*
 * Supplies Simplified Chinese labels for a print dialog, such as printer choice, copies,
 * orientation and scaling, keyed by numeric strings.
 */
package com.sybase.util;

public class PrintDialogResources_zh extends PrintDialogResourcesBase
{
	static final Object[][] _contents = {
		//::TRANSLATE        
		{"0", "打印"}, 
		{"3", "选择打印机"},
		{"4", "打印机(&R)..."},
		{"15", "尚未安装打印机"},
		{"10", "副本"},
		{"5", "份数(&C):" }, 
		{"6", "方向"}, 
		{"7", "纵向(&P)"}, 
		{"8", "横向(&L)"}, 
		{"11", "页(&G)..."},
		{"9", "缩放"},
		{"12", "缩放为适合纸张大小(&S)"}, 
		{"13", "表宽(&W)"},
		{"14", "表高(&H)"},
		{"2", "取消"}, 
		{"1", "确定"}
	};
    
    /**
     * Hands back the static table itself, not a copy.
     */
    public Object[][] getContents()
    {
        return _contents;
    }
}
