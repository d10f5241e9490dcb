package com.welredex.textCompleter;

/**
 * Text completer client that supplies the SQL keyword lists used to complete statements.
 *
 */
public class SATextCompleterClient extends GenericTextCompleterClient {

   // define list of keywords after CREATE MUTEX ...
   private static String SACreateMutexKeywords [] =
   {
      "IF NOT EXISTS",
      "SCOPE CONNECTION",
      "SCOPE TRANSACTION"
   };

   // define list of keywords after CREATE SEMAPHORE ...
   private static String SACreateSemaphoreKeywords [] =
   {
      "IF NOT EXISTS",
      "START WITH"
   };

   // define list of keywords after CREATE ROLE ...
   private static String SACreateRoleKeywords [] =
   {
      "FOR USER",
      "WITH ADMIN",
      "WITH ADMIN ONLY"
   };

   // define list of keywords after CREATE TEMPORARY TRACE EVENT ...
   private static String SACreateTemporaryTraceEventKeywords [] =
   {
      "WITH SEVERITY",
      "ALWAYS",
      "CRITICAL",
      "ERROR",
      "WARNING",
      "INFORMATION",
      "DEBUG"
   };

   // define list of keywords after CREATE TEMPORARY TRACE EVENT SESSION ...
   private static String SACreateTemporaryTraceEventSessionKeywords [] =
   {
      "ADD TRACE EVENT",
      "ADD TARGET",
      "SET"
   };

   // define list of keywords after CREATE|CREATE OR REPLACE TIME ZONE ...
   private static String SACreateTimeZoneKeywords [] =
   {
      "OFFSET",
      "DST OFFSET",
      "NO DST",
      "DST STARTING",
      "DST ENDING"
   };

   // define list of keywords after ALTER SERVER ...
   private static String SAAlterServerKeywords [] =
   {
      "CAPABILITY",
      "CLASS",
      "DEFAULT LOGIN",
      "IDENTIFIED BY",
      "NO DEFAULT LOGIN",
      "OFF",
      "ON",
      "READ ONLY ON",
      "READ ONLY OFF",
      "USING"
   };

   // define list of keywords after CREATE|ALTER ODATA PRODUCER ...
   private static String SACreateAlterODATAProducerKeywords [] =
   {
      "ADMIN USER",
      "AUTHENTICATION DATABASE",
      "AUTHENTICATION USER",
      "ENABLED",
      "ENCODING",
      "MODEL FROM FILE",
      "MODEL FROM VALUE",
      "NOT ENABLED",
      "NULL",
      "SERVICE ROOT",
      "USING"
   };

   // define list of keywords in different states
   private static SQLKeywordList SAKeywordLists[] =
   {
      new SQLKeywordList("alter odata producer", SQLKeywordList.NO_OPTIONS, SACreateAlterODATAProducerKeywords),
      new SQLKeywordList("alter remote source", SQLKeywordList.NO_OPTIONS, "ADAPTER", "CONFIGURATION", "CAPABILITY",
                         "READ ONLY ON", "READ ONLY OFF", "WITH CREDENTIAL TYPE 'PASSWORD' USING", "WITH NO CREDENTIAL"),
      new SQLKeywordList("alter server", SQLKeywordList.NO_OPTIONS, SAAlterServerKeywords),
      new SQLKeywordList("alter remote server", SQLKeywordList.NO_OPTIONS, SAAlterServerKeywords),
      new SQLKeywordList("alter trace event session", SQLKeywordList.NO_OPTIONS, "STATE", "START", "STOP",
                         "ADD TRACE EVENT", "DROP TRACE EVENT", "ADD TARGET", "DROP TARGET"),
      new SQLKeywordList("comment on", SQLKeywordList.NO_OPTIONS, "CERTIFICATE", "COLUMN", "DBSPACE", "EVENT",
                         "EXTERNAL ENVIRONMENT", "EXTERNAL OBJECT", "FOREIGN KEY", "INDEX",  "INTEGRATED LOGIN",
                         "JAVA CLASS", "JAVA JAR", "KERBEROS LOGIN", "LOGIN POLICY", "MATERIALIZED VIEW", "MIRROR SERVER",
                         "PRIMARY KEY ON", "PROCEDURE", "SEQUENCE", "SERVICE", "SPATIAL REFERENCE SYSTEM",
                         "SPATIAL UNIT OF MEASURE", "TABLE", "TEXT CONFIGURATION", "TEXT INDEX", "TRIGGER", "USER",
                         "VIEW", "IS", "ON", "NULL", "JAVA", "PERL", "PHP",
                         "CLR", "C_ESQL32", "C_ESQL64", "C_ODBC32", "C_ODBC64"),
      new SQLKeywordList("create database", SQLKeywordList.NO_OPTIONS, "DBA USER", "DBA PASSWORD",
                         "ACCENT FRENCH", "ACCENT IGNORE", "ACCENT RESPECT", "ASE COMPATIBLE",
                         "BLANK PADDING ON", "BLANK PADDING OFF", "CASE RESPECT", "CASE IGNORE",
                         "CHECKSUM ON", "CHECKSUM OFF", "COLLATION", "DATABASE SIZE", "KB", "MB", "GB",
                         "PAGES", "BYTES", "ENCODING", "ENCRYPTED TABLE OFF","ENCRYPTED TABLE ON KEY", "ENCRYPTED TABLE ON " +
                         "ALGORITHM 'SIMPLE'", "ENCRYPTED TABLE ON ALGORITHM 'AES'", "ENCRYPTED TABLE ON ALGORITHM 'AES256'",
                         "ENCRYPTED TABLE ON ALGORITHM 'AES_FIPS'", "ENCRYPTED TABLE ON ALGORITHM 'AES256_FIPS'",
                         "JCONNECT ON", "JCONNECT OFF", "KEY DERIVATION INTERATIONS", "MINIMUM PASSWORD LENGTH", "MIRROR",
                         "PAGE SIZE", "NCHAR COLLATION", "SYSTEM PROCEDURE AS DEFINER ON",
                         "SYSTEM PROCEDURE AS DEFINER OFF", "TRANSACTION LOG ON", "TRANSACTION LOG OFF"),
      new SQLKeywordList("create encrypted database", SQLKeywordList.NO_OPTIONS, "FROM", "KEY", "ALGORITHM 'SIMPLE'",
                         "ALGORITHM 'AES'", "ALGORITHM 'AES256'", "ALGORITHM 'AES_FIPS'", "ALGORITHM 'AES256_FIPS'",
                         "KEY DERIVATION INTERATIONS", "OLD KEY"),
      new SQLKeywordList("create encrypted file", SQLKeywordList.NO_OPTIONS, "FROM", "KEY", "ALGORITHM 'AES'",
                         "ALGORITHM 'AES256'", "ALGORITHM 'AES_FIPS'", "ALGORITHM 'AES256_FIPS'",
                         "KEY DERIVATION INTERATIONS", "OLD KEY"),
      new SQLKeywordList("create odata producer", SQLKeywordList.NO_OPTIONS, SACreateAlterODATAProducerKeywords),
      new SQLKeywordList("create or replace odata producer", SQLKeywordList.NO_OPTIONS, SACreateAlterODATAProducerKeywords),
      new SQLKeywordList("create server", SQLKeywordList.NO_OPTIONS, "CLASS", "CLASS 'DIRECTORY'", "USING",
                         "READ ONLY ON", "READ ONLY OFF", "ALLOW ALL USERS", "ALLOW SPECIFIC USERS",
                         "CAPABILITY", "ON", "OFF"),
      new SQLKeywordList("create table", SQLKeywordList.INCLUDE_SA_CREATE_TABLE),
      new SQLKeywordList("create or replace table", SQLKeywordList.INCLUDE_SA_CREATE_TABLE),
      new SQLKeywordList("create global temporary table", SQLKeywordList.INCLUDE_SA_CREATE_TABLE),
      new SQLKeywordList("create procedure", SQLKeywordList.INCLUDE_SA_CREATE_PROCEDURE),
      new SQLKeywordList("create remote source", SQLKeywordList.NO_OPTIONS, "ADAPTER", "CONFIGURATION", "READ ONLY ON",
                         "READ ONLY OFF", "WITH CREDENTIAL TYPE 'PASSWORD' USING"),
      new SQLKeywordList("create temporary procedure", SQLKeywordList.INCLUDE_SA_CREATE_PROCEDURE),
      new SQLKeywordList("create or replace procedure", SQLKeywordList.INCLUDE_SA_CREATE_PROCEDURE),
      new SQLKeywordList("create function", SQLKeywordList.INCLUDE_SA_CREATE_FUNCTION),
      new SQLKeywordList("create temporary function", SQLKeywordList.INCLUDE_SA_CREATE_FUNCTION),
      new SQLKeywordList("create or replace function", SQLKeywordList.INCLUDE_SA_CREATE_FUNCTION),
      new SQLKeywordList("create ldap server", SQLKeywordList.NO_OPTIONS, "WITH ACTIVATE", "SEARCH DN",
                         "AUTHENTICATION URL", "CONNECTION TIMEOUT", "CONNECTION RETRIES", "TLS OFF", "TLS ON",
                         "URL", "NULL", "ACCESS ACCOUNT", "IDENTIFIED BY", "IDENTIFIED BY ENCRYPTED"),
      new SQLKeywordList("create mutex", SQLKeywordList.NO_OPTIONS, SACreateMutexKeywords),
      new SQLKeywordList("create temporary mutex", SQLKeywordList.NO_OPTIONS, SACreateMutexKeywords),
      new SQLKeywordList("create or replace mutex", SQLKeywordList.NO_OPTIONS, SACreateMutexKeywords),
      new SQLKeywordList("create or replace temporary mutex", SQLKeywordList.NO_OPTIONS, SACreateMutexKeywords),
      new SQLKeywordList("create semaphore", SQLKeywordList.NO_OPTIONS, SACreateSemaphoreKeywords),
      new SQLKeywordList("create temporary semaphore", SQLKeywordList.NO_OPTIONS, SACreateSemaphoreKeywords),
      new SQLKeywordList("create or replace semaphore", SQLKeywordList.NO_OPTIONS, SACreateSemaphoreKeywords),
      new SQLKeywordList("create or replace temporary semaphore",
                         SQLKeywordList.NO_OPTIONS, SACreateSemaphoreKeywords),
      new SQLKeywordList("create role", SQLKeywordList.NO_OPTIONS, SACreateRoleKeywords),
      new SQLKeywordList("create or replace role",
                         SQLKeywordList.NO_OPTIONS, SACreateRoleKeywords),
      new SQLKeywordList("create temporary trace event", SQLKeywordList.NO_OPTIONS, SACreateTemporaryTraceEventKeywords),
      new SQLKeywordList("create or replace temporary trace event",
                         SQLKeywordList.NO_OPTIONS, SACreateTemporaryTraceEventKeywords),
      new SQLKeywordList("create or replace time zone", SQLKeywordList.NO_OPTIONS, SACreateTimeZoneKeywords),
      new SQLKeywordList("create temporary trace event session",
                         SQLKeywordList.NO_OPTIONS, SACreateTemporaryTraceEventSessionKeywords),
      new SQLKeywordList("create or replace temporary trace event session",
                         SQLKeywordList.NO_OPTIONS, SACreateTemporaryTraceEventSessionKeywords),
      new SQLKeywordList("create time zone", SQLKeywordList.NO_OPTIONS, SACreateTimeZoneKeywords),
      new SQLKeywordList("create virtual table", SQLKeywordList.NO_OPTIONS, "AT"),
      new SQLKeywordList("drop trace event session", SQLKeywordList.NO_OPTIONS, "IF EXISTS", "UNCONDITIONALLY"),
      new SQLKeywordList("create trigger", SQLKeywordList.NO_OPTIONS, SACreateTriggerKeywords),
      new SQLKeywordList("create or replace trigger", SQLKeywordList.NO_OPTIONS, SACreateTriggerKeywords),
      new SQLKeywordList("select", SQLKeywordList.INCLUDE_SEARCH_CONDITION, "ALL", "AS", "ASC", "BY VALUES", "BY TIMESTAMP",
                         "BY LOCK", "CURRVAL", "DESC", "DISTINCT", "ELEMENTS", "EXPLICIT", "FIRST", "FOR READ ONLY",
                         "FOR UPDATE", "FOR UPDATE OF", "FOR XML", "FROM", "GROUP BY", "HAVING", "INTO", "INTO TABLE",
                         "INTO VARIABLE", "INTO LOCAL TEMPORARY TABLE", "LIMIT", "NEXTVAL", "OFFSET", "OPTION",
                         "ORDER BY", "OVER", "PARTITION BY", "PRECEDING", "RANGE", "RAW", "RECURSIVE", "START AT",
                         "TOP", "UNBOUNDED PRECEDING", "UNION ALL", "WHERE", "WINDOW", "WITH",
                         "APPLY", "BYTE ORDER MARK OFF", "BYTE ORDER MARK ON", "COMMENTS INTRODUCED BY", "CONTAINS",
                         "CROSS", "DELIMITED BY", "ENCODING", "ESCAPE CHARACTER", "ESCAPES OFF", "ESCAPES ON", "FASTFIRSTROW",
                         "FILE", "FORCE INDEX", "FORMAT BCP", "FORMAT TEXT", "FOREIGN KEY", "FULL", "HEXADECIMAL OFF",
                         "HEXADECIMAL ON", "HOLDLOCK", "INDEX", "INDEX ONLY", "INNER", "JOIN", "KEY", "LATERAL", "LEFT",
                         "NATURAL", "NOLOCK", "NO INDEX", "OFF", "ON", "OPENSTRING", "OUTER", "PRIMARY KEY", "QUOTE",
                         "QUOTES OFF", "QUOTES ON", "READCOMMITTED", "READPAST", "READUNCOMMITTED", "REPEATABLEREAD",
                         "RIGHT", "ROW DELIMITED BY", "SERIALIZABLE", "SKIP", "STRIP BOTH", "STRIP OFF", "STRIP ON",
                         "STRIP LTRIM", "STRIP RTRIM", "TABLE", "UPDLOCK", "VALUE", "XLOCK",
                         "CUBE", "GROUPING SETS", "ROLLUP", "WITH ROLLUP", "WITH CUBE", "EXCEPT", "INTERSECT", "UNION"),
      new SQLKeywordList("insert", SQLKeywordList.NO_OPTIONS, "DEFAULT", "DEFAULTS OFF", "DEFAULTS ON", "DEFAULT VALUES",
                         "INTO", "ON EXISTING ERROR", "ON EXISTING SKIP", "ON EXISTING UPDATE", "WITH AUTO NAME", "VALUES"),
      new SQLKeywordList("delete", SQLKeywordList.INCLUDE_SEARCH_CONDITION, "AS", "ASC", "DESC", "FIRST", "FROM",
                         "ORDER BY", "START AT", "TOP", "WHERE"),
      new SQLKeywordList("update", SQLKeywordList.INCLUDE_SEARCH_CONDITION, "ASC", "DEFAULT", "DESC", "FIRST", "FROM",
                         "ORDER BY", "SET", "START AT", "TOP", "VALUES", "VERIFY", "WHERE"),
      new SQLKeywordList("drop mutex", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop odata producer", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop semaphore", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop table", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop procedure", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop function", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("drop remote connection to", SQLKeywordList.NO_OPTIONS, "ALL", "CLOSE", "CURRENT",
                         "FOR EFFECTIVE USER", "FOR LOGIN USER", "FOR USER"),
      new SQLKeywordList("drop view", SQLKeywordList.NO_OPTIONS, "IF EXISTS"),
      new SQLKeywordList("grant", SQLKeywordList.NO_OPTIONS, "ALL PRIVILEGES", "ALTER", "BACKUP", "DBA", "DELETE",
                         "FROM", "INSERT", "ON", "PROFILE", "READCLIENTFILE", "READFILE", "REFERENCES", "RESOURCE",
                         "SELECT", "TO", "UPDATE", "VALIDATE", "WITH GRANT OPTION", "WRITECLIENTFILE"),
      new SQLKeywordList("lock mutex", SQLKeywordList.NO_OPTIONS, "IN SHARE MODE", "IN EXCLUSIVE MODE", "TIMEOUT"),
      new SQLKeywordList("message", SQLKeywordList.NO_OPTIONS, "FOR CONNECTION", "FOR ALL", "IMMEDIATE", "TO CONSOLE",
                         "TO CLIENT", "TO EVENT LOG", "TO SYSTEM LOG", "TYPE INFO", "TYPE ACTION",
                         "TYPE WARNING", "TYPE STATUS", "DEBUG ONLY"),
      new SQLKeywordList("notify semaphore", SQLKeywordList.NO_OPTIONS, "INCREMENT BY"),
      new SQLKeywordList("stop database", SQLKeywordList.NO_OPTIONS, "ON", "UNCONDITIONALLY"),
      new SQLKeywordList("stop server", SQLKeywordList.NO_OPTIONS, "UNCONDITIONALLY"),
      new SQLKeywordList("unload", SQLKeywordList.NO_OPTIONS, SAUnloadKeywords),
      new SQLKeywordList("unload table", SQLKeywordList.NO_OPTIONS, SAUnloadKeywords),
      new SQLKeywordList("unload from table", SQLKeywordList.NO_OPTIONS, SAUnloadKeywords),
      new SQLKeywordList("unload materialized view", SQLKeywordList.NO_OPTIONS, SAUnloadKeywords),
      new SQLKeywordList("unload from materialized view", SQLKeywordList.NO_OPTIONS, SAUnloadKeywords),
      new SQLKeywordList("waitfor", SQLKeywordList.NO_OPTIONS, "DELAY", "TIME", "CHECK EVERY", "AFTER MESSAGE BREAK"),
      new SQLKeywordList("waitfor semaphore", SQLKeywordList.NO_OPTIONS, "TIMEOUT")
   };

   /*
    * Tells whether a reference has to be qualified with an owner name.
    */
   @Override
   public boolean referenceNeedsOwner(String reference, String fullString) {

      // a missing reference or the current user's own name needs no owner prefix
      if (reference == null)
         return false;

      String userName = getCurrentUser();
      if (userName != null && !userName.isEmpty() && userName.equalsIgnoreCase(reference))
         return false;

      return true;
   }
}
