/*
 * Records one prepare-statement operation: its SQL text and a statement handle that is set after
 * construction. Both are persisted after the base Operation fields and rendered as a title and
 * name through the shared message bundle.
 */
package com.pribera.logging;

import java.io.IOException;

class PrepareStatementOperation extends Operation
{
   @Override
   protected OperationType getOperationType()
   {
      return OperationType.PREPARE_STATEMENT;
   }

   PrepareStatementOperation(Operations parent, long line_no, String sql)
   {
      super(parent, line_no, 0L);
      _sql = sql;
   }

   @Override
   protected void serialize(ObjectWriter os) throws IOException
   {
      // Field order must match the ObjectReader constructor: base fields, then SQL, then handle.
      // Changing one side without the other misaligns every later read.
      super.serialize(os);

      os.writeString(_sql);
      os.writeLong(_statementHandle);
   }

   PrepareStatementOperation(ObjectReader is) throws IOException
   {
      super(is);

      _sql = is.readString();
      _statementHandle = is.readLong();
   }

   /**
    * Until this is called the handle holds its default of 0, and serialize writes whatever value
    * it holds at that moment.
    */
   void setStatementHandle(long statementHandle)
   {
      _statementHandle = statementHandle;
   }

   long getStatementHandle()
   {
      return _statementHandle;
   }

   String getSQL()
   {
      return _sql;
   }

   @Override
   String getTitleText()
   {
      String sql_text;

      // A null SQL falls back to the bundle's unknown-value text, so the title is still formatted.
      if (_sql != null)
         sql_text = OperationRenderer.formatSQLForTitle(_sql);
      else
         sql_text = _bundle.get("UNKNOWN_VALUE");
      return _bundle.get("PREPARE_STATEMENT_OPERATION_TITLE", sql_text);
   }

   @Override
   String getName()
   {
      return _bundle.get("PREPARE_STATEMENT_OPERATION_NAME");
   }

   @Override
   public String toString()
   {
      return "Prepare Statement: " + super.getToStringText();
   }

   private String _sql;
   private long _statementHandle;
}
