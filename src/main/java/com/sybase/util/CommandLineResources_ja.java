package com.sybase.util;

public class CommandLineResources_ja extends CommandLineResourcesBase 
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
                   {"M1", "エラー! 認識されないオプション '{0}' です。" },
                   {"M2", "エラー! 不完全なオプション '{0}' です。" },
                   {"M3", "エラー! コマンドファイル '{0}' を複合化できませんでした。" },
                   {"M4", "エラー! コマンドファイル '{0}' が見つかりませんでした。" },
                   {"M5", "エラー! コマンドファイル '{0}' を読み込めませんでした。" },
                   {"M6", "エラー! オプション -{0} には整数の引数が必要です。" },

        /* End */ 

                    { "M7", "構文エラー" }, 
                    { "M8", "#if のない #elif が検出されました。" }, 
                    { "M9", "#if のない #else が検出されました。" },
                    { "M10", "#if のない #endif が検出されました。" },
                    { "M11", "\"{0}\" の近くに構文エラーがあります。" }, 
                    { "M12", "{0}、行 {1}: {2}" }
    }; 

    /* ----------------------------------------------------------- 
        Returns the resource set. 
       ------------------------------------------------------------*/ 

    public Object[][] getContents() 
    { 
                return contents; 

    } // getContents 

}
