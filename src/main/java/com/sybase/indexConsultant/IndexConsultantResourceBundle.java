/*
 * Supplies one fixed table of key and text pairs for the consultant's dialog.
 */
package com.sybase.indexConsultant;

import java.util.ListResourceBundle;

/**
 * English texts of the index consultant; the translated bundles extend these keys.
 */
public class IndexConsultantResourceBundle extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * ERROR_COULD_NOT_SAVE ends in a newline because the I/O error's message is appended; the & in
   * SAVE_SCRIPT is removed before display.
   */
  static final Object[][] contents = {
    { "TITLE", "Index Consultant" },
    { "CLOSE", "Close" },
    { "SAVE_SCRIPT", "&Save..." },
    { "SAVE_QUERY", "Save Query" },
    { "SQL_FILE_DESCRIPTION", "SQL Statements" },
    { "ERROR_COULD_NOT_SAVE", "Could not save the query.\n" },
    { "ERROR_ONLY_SEL_UPD_DEL_ALLOWED", "The Index Consultant could not find a SELECT, UPDATE or DELETE statement." },
  };
}
