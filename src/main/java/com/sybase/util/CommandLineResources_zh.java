package com.sybase.util;

public class CommandLineResources_zh extends CommandLineResourcesBase 
{ 
      
  /* ----------------------------------------------------------- 
     Return a Multidimensional array containing all the resources. 
     The first item of each entry is the resource key. 
     The second is the actual resource. 
    ------------------------------------------------------------*/ 

    /** 
     * Defaults  
     */ 

    static final Object[][] contents = { 
            /* Messages M1 - M6 belong to CommandLineParser */
                        {"M1", "错误！无法识别的选项: {0}" },
                        {"M2", "错误！不完整的选项: {0}" },
                        {"M3", "错误！无法解码命令文件 {0}" },
                        {"M4", "错误！无法找到命令文件 {0}" },
                        {"M5", "错误！无法读取命令文件 {0}" },
                        {"M6", "错误！选项 -{0} 需要整数参数" },

        /* End */
                        { "M7", "语法错误" },
                        { "M8", "找到没有 #if 的 #elif" },
                        { "M9", "找到没有 #if 的 #else" },
                        { "M10", "找到没有 #if 的 #endif" },
                        { "M11", "\"{0}\" 附近有语法错误" },
                        { "M12", "{0}，第 {1} 行: {2}" }
    }; 

    /* ----------------------------------------------------------- 
        Returns the resource set. 
       ------------------------------------------------------------*/ 

    public Object[][] getContents() 
    { 
                return contents; 

    } // getContents 

}
