/*
 * Supplies a Chinese-language table of logon dialog strings. Each key is either English UI text or
 * an upper-case identifier, and each value is the localized string. The only method hands back one
 * shared static table, so every instance returns the same data. Callers look a string up by its
 * key. Some values are patterns with {0} or {1} slots that the caller must fill in, and some hold
 * \n line breaks or a leading \t that the caller must keep when it displays them.
 */
package com.sybase.asa.logon;

/**
 * Adds no state of its own beyond the shared table. All lookup behaviour comes from
 * LogonResourcesBase, and this subclass only decides which key/value rows that behaviour sees.
 */
public class LogonResources_zh extends LogonResourcesBase {

	/**
	 * Returns the static _contents reference itself, not a copy, so each call on any instance
	 * yields the same array object. Because final fixes only the reference and not the elements, a
	 * caller that writes into a row changes the strings seen by every later lookup through this
	 * class.
	 */
	@Override	public  Object[][] getContents()
	{
		return _contents;
	}
	
	static final Object[][] _contents = 
	{

			    { "ADAPTIVE_SERVER_ANYWHERE", "SQL Anywhere" }, //$NON-NLS-1$
			    { "SYBASE_IQ", "SAP IQ" }, //$NON-NLS-1$
			   
			    { "SHOW_ADVANCED_BTTN", "\u9ad8\u7ea7(&V) >>" }, //$NON-NLS-1$
			    { "HIDE_ADVANCED_BTTN", "\u9ad8\u7ea7(&V) <<" }, //$NON-NLS-1$
			    { "Tools", "\u5de5\u5177(&T)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "OK", "\u786e\u5b9a" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Cancel", "\u53d6\u6d88" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Yes", "\u662f(&Y)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "No", "\u5426(&N)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Help", "\u5e2e\u52a9" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Connect", "\u8fde\u63a5" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Back", "\u4e0a\u4e00\u6b65(&M)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Next", "\u4e0b\u4e00\u6b65(&X)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "&Browse...", "\u6d4f\u89c8(&B)..." }, //$NON-NLS-1$
			    { "Browse Files", "\u6d4f\u89c8\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    /** panel text */
			    /** main panel */
			    { "CHANGE_DATABASE_TYPE", "\u66f4\u6539\u6570\u636e\u5e93\u7c7b\u578b" }, //$NON-NLS-1$
			    { "CONNECT_TO_DATABASE_TYPE", "\u8fde\u63a5\u5230 {0}" }, //$NON-NLS-1$
			    { "SHOW_ADVANCED_OPTIONS_TOOLTIP", "\u663e\u793a\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$
			    { "HIDE_ADVANCED_OPTIONS_TOOLTIP", "\u9690\u85cf\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$
			    { "CONNECT_BTTN", "\u8fde\u63a5" }, //$NON-NLS-1$
			    { "DATASOURCE_FILE_DESCRIPTION", "\u6570\u636e\u6e90\u6587\u4ef6" }, //$NON-NLS-1$
			    { "ALL_FILE_DESCRIPTION", "\u6240\u6709\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    /** iDB panel */
			    { "CONNECT_TO_SQL_ANYWHERE", "\u8fde\u63a5\u5230 SQL Anywhere \u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "Identification", "\u6807\u8bc6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "The following values are used to identify yourself to the database", "\u4ee5\u4e0b\u503c\u7528\u4e8e\u5411\u6570\u636e\u5e93\u6807\u8bc6\u60a8\u81ea\u5df1" }, //$NON-NLS-1$
			    { "SupplyUIDAndPWD", "\u63d0\u4f9b\u7528\u6237 ID \u548c\u53e3\u4ee4(&S)" }, //$NON-NLS-1$
			    { "User:", "\u7528\u6237 ID(&U):" }, //$NON-NLS-1$
			    { "Password:", "\u53e3\u4ee4(&P):" }, //$NON-NLS-1$
			    { "UseIntegratedLogin", "\u4f7f\u7528\u96c6\u6210\u767b\u5f55(&I)" }, //$NON-NLS-1$
			    { "ACTION_LABEL", "\u64cd\u4f5c(&C):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ACTION_CONNECT_VIA_ODBC_DSN", "\u4f7f\u7528 ODBC \u6570\u636e\u6e90\u8fde\u63a5" }, //$NON-NLS-1$
			    { "ACTION_CONNECT_LOCAL", "\u8fde\u63a5\u5230\u6b64\u8ba1\u7b97\u673a\u4e0a\u7684\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_CONNECT_REMOTE", "\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_CONNECT_CLOUD", "\u8fde\u63a5\u5230\u4e91\u4e2d\u6b63\u5728\u8fd0\u884c\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_START_LOCAL", "\u542f\u52a8\u5e76\u4e14\u8fde\u63a5\u5230\u6b64\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_START_REMOTE", "\u542f\u52a8\u5e76\u4e14\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_CONNECT_VIA_STRING", "\u4f7f\u7528\u8fde\u63a5\u5b57\u7b26\u4e32\u8fdb\u884c\u8fde\u63a5" }, //$NON-NLS-1$
			    { "You can use default connection values stored in a profile.", "\u60a8\u53ef\u4ee5\u4f7f\u7528\u914d\u7f6e\u6587\u4ef6\u4e2d\u5b58\u50a8\u7684\u7f3a\u7701\u8fde\u63a5\u503c" }, //$NON-NLS-1$
			    { "ODBC Data Source Name", "ODBC \u6570\u636e\u6e90\u540d(&D)" }, //$NON-NLS-1$
			    { "FDSN_PROFILE", "ODBC \u6570\u636e\u6e90\u6587\u4ef6(&O)" }, //$NON-NLS-1$
			    { "ODBCAdminToolTip", "\u6253\u5f00 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u5668" },
			    { "AUTHENTICATION_LABEL", "\u9a8c\u8bc1(&A):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "DATABASE_AUTHENTICATION", "\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "WINDOWS_AUTHENTICATION", "Windows \u96c6\u6210\u767b\u5f55" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "PING_BTTN", "\u5f3a\u5236\u56de\u5e94(&G)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "HOST_LABEL", "\u4e3b\u673a(&H):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "PORT_LABEL", "\u7aef\u53e3(&O):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "CLOUD_HOST_PORT_HINT", "\u4e3a\u4e91\u4e2d\u7684\u4efb\u610f\u670d\u52a1\u5668\u6307\u5b9a\u4e3b\u673a\u548c\u7aef\u53e3\u3002\u5982\u679c\u9700\u8981\uff0c\u4e91\u5c06\u91cd\u5b9a\u5411\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "PARAMETERS_LABEL", "\u53c2\u6570(&R):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SA_ERR_NO_HOST", "\u5e94\u5728\u8fde\u63a5\u5230\u53e6\u4e00\u53f0\u8ba1\u7b97\u673a\u4e0a\u7684\u6570\u636e\u5e93\u65f6\u6307\u5b9a\u4e3b\u673a\u3002" }, //$NON-NLS-1$
			    { "SA_ERR_HOST_PRECLUDES_ADVANCED_OPTIONS", "\u65e0\u6cd5\u540c\u65f6\u4f7f\u7528\u4e3b\u673a\u8fde\u63a5\u53c2\u6570\u548c\u9ad8\u7ea7\u7f51\u7edc\u53c2\u6570\u3002" }, //$NON-NLS-1$
			    { "SA_QUESTION_HIDDEN_PARMS", "\u60a8\u8f93\u5165\u4e86\u5df2\u9690\u85cf\u7684\u9ad8\u7ea7\u8fde\u63a5\u53c2\u6570\u3002\u662f\u5426\u8981\u5728\u8fde\u63a5\u65f6\u4f7f\u7528\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SA_ERR_NEED_HOST_FOR_CLOUD", "\u5fc5\u987b\u63d0\u4f9b\u4e91\u4e2d\u67d0\u4e2a\u4e3b\u673a\u7684\u540d\u79f0\u3002\n\u53ef\u4ee5\u6307\u5b9a\u4e91\u4e2d\u7684\u4efb\u610f\u4e3b\u673a\uff0c\u5373\u4f7f\u8981\u8fde\u63a5\u5230\u7684\u6570\u636e\u5e93\u4e0d\u5728\u8be5\u4e3b\u673a\u4e0a\u8fd0\u884c\u4e5f\u53ef\u4ee5\u3002" }, //$NON-NLS-1$
			    { "SA_ERR_NEED_DATABASE_NAME_FOR_CLOUD", "\u8fde\u63a5\u5230\u5728\u4e91\u4e2d\u8fd0\u884c\u7684\u6570\u636e\u5e93\u65f6\uff0c\u5fc5\u987b\u63d0\u4f9b\u6570\u636e\u5e93\u540d\u79f0\u3002" }, //$NON-NLS-1$
			    { "SA_ERR_SERVER_MUST_USE_DIRECT_NODETYPE", "\u5982\u679c\u8fde\u63a5\u5230\u4e91\u6570\u636e\u5e93\u65f6\u4e5f\u6307\u5b9a\u670d\u52a1\u5668\u540d\u79f0\uff0c\u5219\u5fc5\u987b\u5c06\u8282\u70b9\u7c7b\u578b\u8bbe\u7f6e\u4e3a DIRECT\u3002" }, //$NON-NLS-1$
			    { "SA_ERR_PARAMETER_NOT_ALLOWED_WITH_CLOUD", "\u8fde\u63a5\u5230\u4e91\u4e2d\u7684\u6570\u636e\u5e93\u65f6\uff0c\u4e0d\u5141\u8bb8\u4f7f\u7528 \"{0}\" \u8fde\u63a5\u53c2\u6570\u3002" }, //$NON-NLS-1$
			    { "SA_WARN_DBF_IS_NOT_ABSOLUTE", "\u5df2\u8f93\u5165\u4e00\u4e2a\u4e0d\u5305\u542b\u6587\u4ef6\u5b8c\u6574\u8def\u5f84\u7684\u6570\u636e\u5e93\u6587\u4ef6\u540d\u3002\n\n\u65e0\u8bba\u7a0b\u5e8f\u5728\u54ea\u4e2a\u76ee\u5f55\u4e2d\u542f\u52a8\uff0c\u90fd\u5e94\u6307\u5b9a\u5b8c\u6574\u8def\u5f84\u4ee5\u786e\u4fdd\u53ef\u4ee5\u627e\u5230\u8be5\u6587\u4ef6\u3002\n\n\u662f\u5426\u60f3\u8981\u66f4\u6539\u6570\u636e\u5e93\u6587\u4ef6\u540d?" }, //$NON-NLS-1$
			    /** iDB Database panel */
			    { "Database", "\u6570\u636e\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "The following information identifies the database server", "\u4ee5\u4e0b\u4fe1\u606f\u53ef\u6807\u8bc6\u6570\u636e\u5e93\u670d\u52a1\u5668" }, //$NON-NLS-1$
			    { "Server name:", "\u670d\u52a1\u5668\u540d(&S):" }, //$NON-NLS-1$
			    { "Find...", "\u67e5\u627e(&I)..." }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Start line:", "\u542f\u52a8\u884c(&L):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Search network for database servers", "\u641c\u7d22\u7f51\u7edc\u4e2d\u7684\u6570\u636e\u5e93\u670d\u52a1\u5668(&E)" }, //$NON-NLS-1$
			    { "The following information identifies the database", "\u4ee5\u4e0b\u4fe1\u606f\u53ef\u4ee5\u6807\u8bc6\u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "Database name:", "\u6570\u636e\u5e93\u540d(&D):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Database file:", "\u6570\u636e\u5e93\u6587\u4ef6(&I):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Database key:", "\u52a0\u5bc6\u5bc6\u94a5(&K):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Start database automatically", "\u81ea\u52a8\u542f\u52a8\u6570\u636e\u5e93(&A)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Stop database after last disconnect", "\u6700\u540e\u4e00\u4e2a\u8fde\u63a5\u65ad\u5f00\u540e\u505c\u6b62\u6570\u636e\u5e93(&O)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ODBC Data Source File", "ODBC \u6570\u636e\u6e90\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Database File", "\u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Database Files (*.db)", "\u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$
			    /** iDB Security tab for SQLAnywhere logon */
			    { "SQLA_SECURITY", "\u5b89\u5168" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_ENABLE_ENCRYPTION_CB", "\u52a0\u5bc6\u4e0e\u6570\u636e\u5e93\u670d\u52a1\u5668\u4e4b\u95f4\u7684\u901a\u4fe1(&E)" }, //$NON-NLS-1$
			    { "SQLA_SECURITY_ENCRYPTION_TYPE_LABEL", "\u52a0\u5bc6\u7c7b\u578b(&Y):" }, //$NON-NLS-1$
			    { "SQLA_SECURITY_SIMPLE", "\u7b80\u5355" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_TLS", "TLS" }, //$NON-NLS-1$
			    { "SQLA_SECURITY_CERTIFICATE_LABEL", "\u8bc1\u4e66\u6765\u6e90(&S):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_USE_CERTIFICATES_IN_OS_STORE", "\u64cd\u4f5c\u7cfb\u7edf\u8bc1\u4e66\u5b58\u50a8\u5e93" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_USE_CERTIFICATES_IN_FILE", "\u8bc1\u4e66\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_FILE_LABEL", "\u6587\u4ef6(&F):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_BROWSE_BUTTON", "\u6d4f\u89c8(&R)..." }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_ACCEPT_CERTIFICATE_LABEL", "\u4ec5\u5f53\u8bc1\u4e66\u5177\u6709\u4ee5\u4e0b\u5c5e\u6027\u65f6\u624d\u80fd\u4f7f\u7528:" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_CERTIFICATE_COMPANY", "\u8bc1\u4e66\u516c\u53f8(&C):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_CERTIFICATE_UNIT", "\u8bc1\u4e66\u5355\u4f4d(&U):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_CERTIFICATE_NAME", "\u8bc1\u4e66\u540d(&N):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_USE_FIPS_CB", "\u4f7f\u7528\u7ecf FIPS \u8ba4\u8bc1\u7684 RSA \u52a0\u5bc6(&P)" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_CERTIFICATE_FILE_DESCRIPTION", "\u8bc1\u4e66\u6587\u4ef6" }, //$NON-NLS-1$
			    { "SQLA_SECURITY_BROWSE_CERTIFICATE_FILE_TITLE", "\u6d4f\u89c8\u8bc1\u4e66\u6587\u4ef6" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "SQLA_SECURITY_OTHER_LABEL", "\u5176\u5b83\u534f\u8bae\u9009\u9879(&O):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    /** iDB Advanced tab for SQLAnywhere logon */
			    { "OTHER_TAB", "\u9ad8\u7ea7\u9009\u9879" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Connection name:", "\u8fde\u63a5\u540d(&C):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Enter connection parameters, one per line, in the form \"name=value\"", "\u8f93\u5165\u8fde\u63a5\u53c2\u6570\uff0c\u6bcf\u884c\u4e00\u4e2a\uff0c\u5f62\u5f0f\u4e3a\u201c\u540d\u79f0=\u503c\u201d(&E)" }, //$NON-NLS-1$
			    { "NAME", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "VALUE", "\u503c" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "APP", "\u7531\u5206\u53f7\u5206\u9694\u7684\u952e=\u503c\u914d\u5bf9\u7684\u5e8f\u5217\u7528\u4e8e\u5e2e\u52a9 \u7ba1\u7406\u5458\u786e\u5b9a\u7279\u5b9a\u5ba2\u6237\u7aef\u6e90 \u4e0e\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u8fde\u63a5\u3002" }, //$NON-NLS-1$
			    { "CS", "\u6307\u5b9a\u8981\u5728\u6b64\u8fde\u63a5\u4e0a\u4f7f\u7528\u7684\u5b57\u7b26\u96c6\u3002" }, //$NON-NLS-1$
			    { "CBSIZE", "\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\u6307\u5b9a\u901a\u4fe1\u5305\u7684\u5927\u5c0f\u3002\u4f7f\u7528 k \u6765\u6307\u5b9a\u5343\u5b57\u8282\u7684\u5355\u4f4d\u3002\u6700\u5c0f\u503c\u4e3a 500 \u4e2a\u5b57\u8282\uff0c\u6700\u5927\u503c\u4e3a 65535 \u4e2a\u5b57\u8282\u3002" }, //$NON-NLS-1$
			    { "COMP", "\u4e3a\u4e00\u4e2a\u8fde\u63a5\u542f\u7528\u6216\u7981\u7528\u538b\u7f29\u3002" }, //$NON-NLS-1$
			    { "COMPTH", "\u8868\u793a\u8981\u538b\u7f29\u7684\u5305\u7684\u6700\u5c0f\u5927\u5c0f\uff08\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\uff09\u3002 \u4f7f\u7528 k \u6765\u6307\u5b9a\u5343\u5b57\u8282\u7684\u5355\u4f4d\u3002\u652f\u6301\u7684\u6700\u5c0f\u503c \u4e3a 1 \u5b57\u8282\uff0c\u652f\u6301\u7684\u6700\u5927\u503c\u4e3a 32767 \u5b57\u8282\u3002\u4e0d \u5efa\u8bae\u4f7f\u7528\u5c0f\u4e8e 80 \u5b57\u8282\u7684\u503c\u3002" }, //$NON-NLS-1$
			    { "CON", "\u547d\u540d\u8fde\u63a5\uff0c\u4ee5\u4fbf\u5728\u5e94\u7528\u591a\u4e2a\u8fde\u63a5\u65f6\u66f4\u6613\u4e8e\u5207\u6362\u5230\u8be5\u8fde\u63a5\u3002" }, //$NON-NLS-1$
			    { "DBS", "\u5728\u542f\u52a8\u6570\u636e\u5e93\u65f6\u63d0\u4f9b\u6570\u636e\u5e93\u7279\u5b9a\u7684\u9009\u9879\u3002\u60a8 \u53ea\u8981\u60f3\u4e0e\u5f53\u524d\u672a\u8fd0\u884c\u7684\u6570\u636e\u5e93\u8fde\u63a5\uff0c\u5c31\u5e94\u63d0\u4f9b \u6570\u636e\u5e93\u5f00\u5173\u3002\u5f53\u670d\u52a1\u5668\u542f\u52a8 \u6570\u636e\u5e93\u65f6\uff0c\u670d\u52a1\u5668\u4f7f\u7528\u6240\u63d0\u4f9b\u7684\u6570\u636e\u5e93\u5f00\u5173\u6765 \u786e\u5b9a\u6570\u636e\u5e93\u7684\u542f\u52a8\u9009\u9879\u3002" }, //$NON-NLS-1$
			    { "DMRF", "\u542f\u7528\u6216\u7981\u7528\u7f51\u7edc\u4e0a\u7684\u591a\u884c\u8bfb\u53d6\u3002" }, //$NON-NLS-1$
			    { "ENP", "\u5141\u8bb8\u63d0\u4f9b\u7f16\u7801\u5f62\u5f0f\u7684\u53e3\u4ee4\u3002\u5982\u679c\u540c\u65f6\u6307\u5b9a\u4e86\u53e3\u4ee4 (PWD) \u8fde\u63a5\u53c2\u6570\u548c\u7f16\u7801\u53e3\u4ee4 (ENP) \u8fde\u63a5\u53c2\u6570\uff0c\u5219\u53e3\u4ee4 (PWD) \u4f18\u5148\u3002" }, //$NON-NLS-1$
			    { "ASA_ADV_ESCAPE_DESCRIPTION", "\u7528\u4e8e\u6307\u5b9a\u8fd4\u56de\u8868\u6216\u5217\u7684\u5217\u8868\u65f6 ODBC \u9a71\u52a8\u7a0b\u5e8f\u751f\u6210\u7684 SQL \u8bed\u53e5\u7684 LIKE \u5b50\u53e5\u4e2d \u4f7f\u7528\u7684\u8f6c\u4e49\u5b57\u7b26\u3002" }, //$NON-NLS-1$
			    { "FORCE", "\u65e0\u9700\u5c1d\u8bd5\u4e0e\u670d\u52a1\u5668\u8fde\u63a5\uff0c\u5373\u53ef\u542f\u52a8\u4e00\u4e2a\u670d\u52a1\u5668\u3002\u5373\u4f7f\u5df2\u7ecf\u5b58\u5728\u4e00\u4e2a\u670d\u52a1\u5668\u6b63\u5728\u8fd0\u884c\uff0c\u4e5f\u53ef\u4ee5\u901a\u8fc7\u8bbe\u7f6e ForceStart=YES \u542f\u52a8\u4e00\u4e2a\u65b0\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    { "IDLE", "\u6307\u5b9a\u8fde\u63a5\u7684\u7a7a\u95f2\u8d85\u65f6\u5468\u671f\uff08\u5206\u949f\uff09\u3002\u6700\u5c0f\u503c\u4e3a 1 \u5206\u949f\uff0c\u652f\u6301\u7684\u6700\u5927\u503c\u4e3a 32767 \u5206\u949f\u3002\u5982\u679c\u6307\u5b9a 0\uff0c \u5219\u5173\u95ed\u8fde\u63a5\u7684\u7a7a\u95f2\u8d85\u65f6\u68c0\u67e5\u3002" }, //$NON-NLS-1$
			    { "KRB", "\u6307\u5b9a\u5728\u4e0e\u6570\u636e\u5e93\u670d\u52a1\u5668\u8fde\u63a5\u65f6\uff0c\u662f\u5426\u4f7f\u7528 Kerberos \u9a8c\u8bc1\u3002\u6709\u6548\u503c\u4e3a YES\u3001NO\u3001SSPI \u6216\u5230 GSS API \u5e93\u6587\u4ef6\u7684\u8def\u5f84\u3002" }, //$NON-NLS-1$
			    { "LANG", "\u6307\u5b9a\u8fde\u63a5\u7684\u8bed\u8a00\uff0c\u4f7f\u7528\u7684\u662f\u4ee3\u8868\u8bed\u8a00 \u7684\u4e24\u4e2a\u5b57\u6bcd\u7ec4\u5408\u3002\u4f8b\u5982\uff0c\u6307\u5b9a LANG=DE\uff0c\u5c06\u7f3a\u7701\u8bed\u8a00\u8bbe\u7f6e\u4e3a\u5fb7\u8bed\u3002" }, //$NON-NLS-1$
			    { "LCLOSE", "\u5982\u679c\u5c06\u6b64\u8fde\u63a5\u53c2\u6570\u8bbe\u7f6e\u4e3a YES \u6216 AUTO\uff0c \u6e38\u6807\u76f4\u5230\u53d1\u51fa\u4e0b\u4e00\u6570\u636e\u5e93\u8bf7\u6c42\u65f6\u624d\u4f1a\u5173\u95ed\u3002 \u5982\u679c\u7f51\u7edc\u7684\u7b49\u5f85\u65f6\u95f4\u8f83\u957f\uff0c\u5219\u53ef\u4ee5\u542f\u7528\u6b64\u9009\u9879 \u4ee5\u6539\u5584\u6027\u80fd\u3002" }, //$NON-NLS-1$
			    { "LTO", "\u5f53\u8fde\u63a5\u4e0d\u518d\u5b8c\u6574\u65f6\uff0c\u63a7\u5236\u5b83\u4eec\u7684 \u7ec8\u6b62\u3002\u6700\u5c0f\u503c\u4e3a 30 \u79d2\uff0c\u6700\u5927\u503c\u4e3a32767 \u79d2\u3002\u5982\u679c\u6307\u5b9a 0\uff0c\u5219\u5173\u95ed\u8fde\u63a5\u7684\u6d3b\u52a8\u8d85\u65f6 \u68c0\u67e5\u3002" }, //$NON-NLS-1$
			    { "LOG", "\u5c06\u5ba2\u6237\u7aef\u9519\u8bef\u6d88\u606f\u548c\u8c03\u8bd5\u6d88\u606f\u53d1\u9001\u81f3\u6587\u4ef6\u3002 \u5982\u679c\u6587\u4ef6\u540d\u4e0d \u5305\u62ec\u8def\u5f84\uff0c\u5219\u5b83\u76f8\u5bf9\u4e8e\u5ba2\u6237\u7aef\u5e94\u7528\u7a0b\u5e8f \u7684\u5f53\u524d\u5de5\u4f5c\u76ee\u5f55\u3002" }, //$NON-NLS-1$
			    { "NODE", "\u6b64\u53c2\u6570\u63a7\u5236\u8981\u8fde\u63a5\u5230\u7684\u670d\u52a1\u5668\u7c7b\u578b\u3002\u5982\u679c\u6570\u636e\u5e93\u8fdb\u884c\u955c\u50cf\u6216\u5728\u4e91\u4e2d\uff0c\u8bf7\u4f7f\u7528\u6b64\u53c2\u6570\u3002DIRECT (\u975e\u4e91\u670d\u52a1\u5668\u7684\u7f3a\u7701\u503c)\u544a\u8bc9\u670d\u52a1\u5668\u63a5\u53d7\u8be5\u8fde\u63a5\uff0c\u800c\u4e0d\u91cd\u5b9a\u5411\u5230\u5176\u5b83\u670d\u52a1\u5668\u3002PRIMARY (\u4e91\u670d\u52a1\u5668\u7684\u7f3a\u7701\u503c)\u6307\u793a\u6253\u7b97\u8fde\u63a5\u5230\u4e3b\u670d\u52a1\u5668\u3002READONLY \u8868\u793a\u5141\u8bb8\u8fde\u63a5\u91cd\u5b9a\u5411\u5230\u6240\u6709\u53ea\u8bfb\u670d\u52a1\u5668\u3002COPY \u8868\u793a\u5141\u8bb8\u8fde\u63a5\u91cd\u5b9a\u5411\u5230\u6700\u8f7b\u8d1f\u8f7d\u670d\u52a1\u5668\u3002MIRROR \u8868\u793a\u5e0c\u671b\u8fde\u63a5\u5230\u955c\u50cf\u670d\u52a1\u5668\u3002 " }, //$NON-NLS-1$
			    { "PBUF", "\u6b64\u8fde\u63a5\u53c2\u6570\u63a7\u5236\u5ba2\u6237\u7aef\u4e0a\u6240\u5206\u914d\u7528\u4e8e\u5b58\u50a8\u9884\u53d6\u7684\u884c \u7684\u5185\u5b58\u3002\u7f3a\u7701\u503c\u4ee5\u5b57\u8282\u4e3a\u5355\u4f4d\uff0c \u4f46\u53ef\u5206\u522b\u4f7f\u7528 k \u6216 m \u6765\u6307\u5b9a\u5343\u5b57\u8282\u6216 \u5146\u5b57\u8282\u7684\u5355\u4f4d\u3002" }, //$NON-NLS-1$
			    { "PROWS", "\u8bbe\u7f6e\u67e5\u8be2\u6570\u636e\u5e93\u65f6\u8981\u9884\u53d6\u7684\u6700\u5927 \u884c\u6570\u3002\u53ef\u9884\u53d6\u7684\u6700\u5c0f\u884c\u6570\u4e3a 1\uff0c\u53ef\u9884\u53d6\u7684\u6700\u5927\u884c\u6570\u4e3a 1000\u3002" }, //$NON-NLS-1$
			    { "RetryConnTO", "\u6307\u793a\u5ba2\u6237\u7aef\u5e93\u5728\u672a\u627e\u5230\u670d\u52a1\u5668\u7684\u60c5\u51b5\u4e0b\uff0c\u4fdd\u6301\u91cd\u8bd5 \u8fde\u63a5\u5c1d\u8bd5\uff0c\u6301\u7eed\u65f6\u95f4\u4e3a\u6307\u5b9a\u7684 \u65f6\u95f4\u6bb5\uff08\u4ee5\u79d2\u4e3a\u5355\u4f4d\uff09\u3002\u96f6\u503c\u8868\u793a \u8fde\u63a5\u5c1d\u8bd5\u5e94\u4ec5\u8bd5\u4e00\u6b21\u3002" }, //$NON-NLS-1$
			    { "(other)", "\u4efb\u4f55\u5176\u5b83\u6742\u9879\u9009\u9879\u5747\u53ef\u5728\u6b64\u6307\u5b9a\u3002\u5c5e\u6027 \u5e94\u88ab\u6307\u5b9a\u4e3a\u7531\u5206\u53f7\u5206\u9694\u7684 \u952e=\u503c\u914d\u5bf9\u7684\u5e8f\u5217\u3002" }, //$NON-NLS-1$
			    { "ASA_ADV_ELEVATE_DESC", "\u5982\u679c\u5e0c\u671b\u81ea\u52a8\u542f\u52a8\u670d\u52a1\u5668\u5347\u7ea7\uff0c\u8bf7\u5c06\u6b64\u5c5e\u6027\u8bbe\u7f6e\u4e3a YES\u3002\u8fd9\u4ec5\u9002\u7528\u4e8e\u5728 Windows Vista \u4e0a\u542f\u52a8\u7684\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    /*** end of advanced text panel resources */
			    /*** Profiles Panel */
			    { "Data Source Names", "\u6570\u636e\u6e90\u540d" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Name", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Driver", "\u9a71\u52a8\u7a0b\u5e8f" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ShowAllDataSources", "\u663e\u793a\u6240\u6709\u6570\u636e\u6e90(&S)" }, //$NON-NLS-1$
			    { "Find Servers", "\u67e5\u627e\u670d\u52a1\u5668" }, //$NON-NLS-1$
			    { "ONLY_SHOW_LOCAL_SERVERS", "\u4ec5\u663e\u793a\u672c\u5730\u670d\u52a1\u5668(&O)" }, //$NON-NLS-1$
			    { "Looking for servers...", "\u6b63\u5728\u67e5\u627e\u670d\u52a1\u5668..." }, //$NON-NLS-1$
			    { "Name", "\u540d\u79f0" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Address", "\u5730\u5740" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Port", "\u7aef\u53e3" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "TestConnection", "\u6d4b\u8bd5\u8fde\u63a5(&T)" }, //$NON-NLS-1$
			    { "CopyConnectionString", "\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f(&C)" }, //$NON-NLS-1$
			    { "TestConnectionWindowTitle", "\u6d4b\u8bd5\u8fde\u63a5" }, //$NON-NLS-1$
			    { "ConnectionSucceeded", "\u8fde\u63a5\u6210\u529f\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ConnectionFailed", "\u8fde\u63a5\u5931\u8d25\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$
			    /* ultralite support */
			    { "ULTRALITE_DISPLAY_NAME", "UltraLite" }, //$NON-NLS-1$
			    { "ULTRALITE_ALL_DATABASE_FILE_DESCRIPTION", "\u6240\u6709 UltraLite \u6570\u636e\u5e93\u6587\u4ef6" }, //$NON-NLS-1$
			    { "CONNECT_TO_UL_DATABASE", "\u8fde\u63a5\u5230 UltraLite \u6570\u636e\u5e93" }, //$NON-NLS-1$
			    /* generic odbc support */
			    { "GENERIC_ODBC_DATABASE", "\u901a\u7528 ODBC \u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "GENERIC_DATABASE_INSTRUCTIONS", "\u9009\u62e9 ODBC \u6570\u636e\u6e90:" }, //$NON-NLS-1$
			    { "CONNECT_TO_A_GENERIC_ODBC_DATABASE", "\u8fde\u63a5\u5230\u901a\u7528 ODBC \u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "CONNECT_TO_IQ", "\u8fde\u63a5\u5230 SAP IQ \u6570\u636e\u5e93" }, //$NON-NLS-1$
			    { "ACTION_CONNECT_IQ_LOGICAL_SERVER", "\u8fde\u63a5\u5230\u903b\u8f91\u670d\u52a1\u5668" }, //$NON-NLS-1$
			    { "IQ_LOGICAL_SERVER_LABEL", "\u903b\u8f91\u670d\u52a1\u5668(&L):" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "IQ_ADV_REDIRECT_DESC", "\u63a7\u5236\u767b\u5f55\u91cd\u5b9a\u5411\u3002\u5c06\u8be5\u503c\u8bbe\u7f6e\u4e3a OFF \u4ee5\u9632\u6b62\u767b\u5f55\u91cd\u5b9a\u5411\u3002" }, //$NON-NLS-1$
			    { "IQ_ADV_NODE", "\u6307\u5b9a\u8981\u8fde\u63a5\u5230\u7684\u8282\u70b9\u7c7b\u578b\u3002\u7f3a\u7701\u503c\u4e3a ANY\u3002" }, //$NON-NLS-1$
			    /** HANA */
			    { "HANA", "SAP HANA" }, //$NON-NLS-1$

			    { "CONNECT_TO_HANA", "\u8fde\u63a5\u5230 SAP HANA \u6570\u636e\u5e93" }, //$NON-NLS-1$

			    { "ACTION_CONNECT_HANA", "\u8fde\u63a5\u5230\u6b63\u5728\u8fd0\u884c\u7684\u670d\u52a1\u5668" }, //$NON-NLS-1$			    
			    
			    { "ERR_COULD_NOT_LOAD_THE_HANA_JDBC_DRIVER", "\u65e0\u6cd5\u88c5\u8f7d SAP HANA JDBC \u9a71\u52a8\u7a0b\u5e8f\u3002" }, //$NON-NLS-1$
			    { "HANA_ADV_AUTOCOMMIT_DESCRIPTION", "\u5982\u679c\u4e3a ON\uff0c\u5219\u6570\u636e\u5e93\u7cfb\u7edf\u5c06\u4ee5 COMMIT \u7ed3\u675f\u6bcf\u4e2a SQL \u8bed\u53e5\u3002\u5982\u679c\u4e3a OFF\uff0c\u5219\u5fc5\u987b\u4ee5 COMMIT \u6216 ROLLBACK \u663e\u5f0f\u7ed3\u675f\u4e8b\u52a1\u3002" }, //$NON-NLS-1$
			    { "HANA_ADV_CURRENTSCHEMA_DESCRIPTION", "\u8bbe\u7f6e\u6570\u636e\u5e93\u4f1a\u8bdd\u7684\u7f3a\u7701\u6a21\u5f0f\u3002\u5982\u679c\u672a\u6307\u5b9a\u8be5\u5c5e\u6027\uff0c\u5219\u4f7f\u7528\u5f53\u524d\u7528\u6237\u7684\u6a21\u5f0f\u3002" }, //$NON-NLS-1$
			    { "HANA_ADV_ISOLATION_DESCRIPTION", "\u4e8b\u52a1\u7684\u9694\u79bb\u7ea7\u522b\u3002" }, //$NON-NLS-1$
			    { "HANA_ADV_RECONNECT_DESCRIPTION", "\u5982\u679c\u4e3a ON\uff0c\u5219\u7cfb\u7edf\u5c06\u5728\u547d\u4ee4\u8d85\u65f6\u6216\u8fde\u63a5\u4e2d\u65ad\u800c\u5bfc\u81f4\u60a8\u4f4d\u4e8e\u4e8b\u52a1\u4e4b\u5916\u65f6\u81ea\u52a8\u91cd\u65b0\u8fde\u63a5\u6570\u636e\u5e93\u3002\u5982\u679c\u4e3a OFF\uff0c\u5219\u4e0d\u5b58\u5728\u81ea\u52a8\u751f\u6210\u7684\u65b0\u8fde\u63a5\u3002" }, //$NON-NLS-1$

			    /*** end of additional panel text */
			    /*** Error messages */
			    { "Error", "\u9519\u8bef" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "Not enough information was given to identify the database server.", "\u672a\u63d0\u4f9b\u8db3\u591f\u7684\u4fe1\u606f\u6765\u8fde\u63a5\u6216\u542f\u52a8\u6570\u636e\u5e93\u3002" }, //$NON-NLS-1$
			    { "Missing JDBC driver", "\u7f3a\u5c11 JDBC \u9a71\u52a8\u7a0b\u5e8f" }, //$NON-NLS-1$
			    { "Classpath", "\u7c7b\u8def\u5f84" }, //$NON-NLS-1$
			    { "The JDBC driver could not be loaded.", "\u65e0\u6cd5\u88c5\u8f7d welreDex JDBC \u9a71\u52a8\u7a0b\u5e8f\u3002" }, //$NON-NLS-1$
			    { "Could not connect to the database", "\u65e0\u6cd5\u8fde\u63a5\u5230\u6570\u636e\u5e93\u3002" }, //$NON-NLS-1$
			    { "NoServerAddressRemedy", "\u8981\u8fde\u63a5\u5230\u670d\u52a1\u5668\uff0c\u8bf7\u5728\u201c\u670d\u52a1\u5668\u540d\u201d \u5b57\u6bb5\u4e2d\u8f93\u5165\u670d\u52a1\u5668\u7684\u540d\u79f0\uff0c\u6216\u5728\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u8f93\u5165\u7f51\u7edc\u5730\u5740\u3002  \u5982\u679c\u60a8\u8981\u8fde\u63a5\u672c\u5730\u670d\u52a1\u5668\uff0c\u5219\u53ef\u5c06\u6b64 \u5b57\u6bb5\u4fdd\u7559\u4e3a\u7a7a\uff0c\u4f46\u5fc5\u987b\u6307\u5b9a\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u81ea\u5df1\u5148 \u542f\u52a8\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    { "NoServerAddressODBCRemedy", "\u6240\u9009\u7684\u6570\u636e\u6e90\u4e0d\u5305\u542b\u670d\u52a1\u5668 \u540d\u79f0\u3002\u5728\u201c\u670d\u52a1\u5668\u540d\u201d\u5b57\u6bb5\u4e2d\u8f93\u5165 \u670d\u52a1\u5668\u7684\u540d\u79f0\uff0c\u6216\u5728\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u8f93\u5165 \u7f51\u7edc\u5730\u5740\u3002  \u5982\u679c\u60a8\u8981\u8fde\u63a5\u672c\u5730\u670d\u52a1\u5668\uff0c\u5219\u53ef\u5c06\u6b64 \u5b57\u6bb5\u4fdd\u7559\u4e3a\u7a7a\uff0c\u4f46\u5fc5\u987b\u6307\u5b9a\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u81ea\u5df1\u5148 \u542f\u52a8\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    { "ErrServerNotFound", "\u672a\u627e\u5230\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    { "ErrServerNotFoundRemedy", "\u786e\u4fdd\u201c\u670d\u52a1\u5668\u540d\u201d\u5b57\u6bb5\u4e2d\u7684\u540d\u79f0\u62fc\u5199\u6b63\u786e \u5e76\u786e\u4fdd\u7f51\u7edc\u9009\u9879\u5361\u4e0a\u7684\u7f51\u7edc\u9009\u9879\u6b63\u786e \u5e76\u4e14\u6570\u636e\u5e93\u670d\u52a1\u5668\u5df2\u7ecf\u542f\u52a8\u3002" }, //$NON-NLS-1$
			    { "Could not start the database engine", "\u65e0\u6cd5\u542f\u52a8\u6570\u636e\u5e93\u670d\u52a1\u5668" }, //$NON-NLS-1$
			    { "CouldNotStartDatabaseEngineRemedy", "\u5982\u679c\u60a8\u8981\u8fde\u63a5\u5df2\u7ecf \u542f\u52a8\u7684\u6570\u636e\u5e93\uff0c\u8bf7\u786e\u4fdd\u201c\u6570\u636e\u5e93\u540d\u201d\u5b57\u6bb5\u4e2d\u7684\u540d\u79f0 \u62fc\u5199\u6b63\u786e\u3002\u5982\u679c\u60a8\u8981\u542f\u52a8\u65b0\u6570\u636e\u5e93\uff0c \u8bf7\u68c0\u67e5\u201c\u6570\u636e\u5e93\u6587\u4ef6\u201d\u5b57\u6bb5\uff0c\u786e\u4fdd\u6587\u4ef6\u540d\u548c \u8def\u5f84\u6b63\u786e\u3002" }, //$NON-NLS-1$
			    { "CouldNotStartDatabaseRemedy", "\u670d\u52a1\u5668\u627e\u4e0d\u5230\u7ed9\u5b9a\u7684\u6587\u4ef6\uff0c \u6216\u8005\u5b83\u4e0d\u662f\u6570\u636e\u5e93\u6587\u4ef6\uff0c\u6216\u8005\u5b83\u5df2\u635f\u574f\uff0c \u6216\u8005\u5b83\u7684\u683c\u5f0f\u8f83\u65e7\u3002\u8bf7\u6ce8\u610f\uff0c\u6587\u4ef6\u8def\u5f84\u5728\u8fd0\u884c\u670d\u52a1\u5668\u7684\u8ba1\u7b97\u673a\u4e0a \u5fc5\u987b\u6709\u6548\u3002" }, //$NON-NLS-1$
			    { "RequestStartStopDenied", "\u60a8\u6ca1\u6709\u5728\u670d\u52a1\u5668\u4e0a\u542f\u52a8\u6216\u505c\u6b62 \u6570\u636e\u5e93\u7684\u6743\u9650\u3002\u6240\u9700\u6743\u9650\u5728\u670d\u52a1\u5668 \u547d\u4ee4\u884c\u4e0a\u786e\u5b9a\u3002\u5982\u679c\u6570\u636e\u5e93\u5df2\u5728\u8fd0\u884c\uff0c\u5219\u6570\u636e\u5e93\u540d \u53ef\u80fd\u62fc\u5199\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$
			    { "You must give a user name.", "\u5fc5\u987b\u6307\u5b9a\u7528\u6237 ID\u3002" }, //$NON-NLS-1$
			    { "Connection refused.", "\u8fde\u63a5\u88ab\u62d2\u7edd\u3002" }, //$NON-NLS-1$
			    { "IntegrateLoginsNotAllowedRemedy", "\u60a8\u6307\u5b9a\u7684\u6570\u636e\u6e90\u88ab\u914d\u7f6e\u4e3a\u4f7f\u7528\u60a8\u7684 Windows \u7528\u6237 ID \u6765\u8fde\u63a5\u6570\u636e\u5e93\u3002\u4e0d\u652f\u6301\u6b64\u6570\u636e\u6e90\u3002\u8bf7\u9009\u62e9\u4e0d \u4f7f\u7528\u96c6\u6210\u767b\u5f55\u7684\u6570\u636e\u6e90\uff0c\u7136\u540e\u91cd\u8bd5\u3002" }, //$NON-NLS-1$
			    { "UnknownODBCDataSource", "ODBC \u9a71\u52a8\u7a0b\u5e8f\u7ba1\u7406\u5668\u627e\u4e0d\u5230\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$
			    { "UnknownODBCDataSourceRemedy", "\u8bf7\u786e\u4fdd\u6570\u636e\u6e90\u540d\uff08\u6216\u6570\u636e\u6e90\u6587\u4ef6\u540d\uff09 \u62fc\u5199\u6b63\u786e\u3002" }, //$NON-NLS-1$
			    { "DamagedInstall", "\u5982\u679c\u6570\u636e\u5e93\u8f6f\u4ef6\u5b89\u88c5\u4e0d\u6b63\u786e \u6216\u8005\u5df2\u635f\u574f\uff0c\u5c31\u4f1a\u51fa\u73b0\u8fd9\u79cd\u9519\u8bef\u3002" }, //$NON-NLS-1$
			    { "\tError code={0}", "\tSQLCODE={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "\tSQL state={0}", "\tSQLSTATE={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "\tUser={0}", "\t\u7528\u6237={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "\tPassword={0}", "\t\u53e3\u4ee4={0}" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "\t{0}={1}", "\t{0}={1}" }, //$NON-NLS-1$
			    { "Connection parameters:", "\u8fde\u63a5\u53c2\u6570:" }, //$NON-NLS-1$
			    { "Invalid user ID or password.", "\u65e0\u6548\u7684\u7528\u6237 ID \u6216\u53e3\u4ee4\u3002" }, //$NON-NLS-1$
			    { "Help could not be displayed.", "\u672a\u5b89\u88c5\u8054\u673a\u5e2e\u52a9\u3002" }, //$NON-NLS-1$
			    { "ErrMustGiveDSNOrFDSN", "\u4f7f\u7528 welreDex JDBC \u9a71\u52a8\u7a0b\u5e8f\u65f6\uff0c \u5fc5\u987b\u63d0\u4f9b\u6570\u636e\u6e90\u540d\u79f0\u6216\u6587\u4ef6\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$
			    { "The ODBC data source file could not be found.", "\u627e\u4e0d\u5230 ODBC \u6570\u636e\u6e90\u6587\u4ef6\u3002" }, //$NON-NLS-1$
			    { "CouldNotOpenODBCAdmin", "\u65e0\u6cd5\u6253\u5f00 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u5668\u3002\n{0}" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ERR_COULD_NOT_FIND_ODBCD32", "\u627e\u4e0d\u5230 ODBC \u6570\u636e\u6e90\u7ba1\u7406\u7a0b\u5e8f\u3002" },
			    { "CouldNotLoadDBLIB", "\u9519\u8bef\uff01\u65e0\u6cd5\u88c5\u8f7d DBLIB \u5e93\u3002\n\n\u5982\u679c\u60a8\u5b89\u88c5\u7684 SQL Anywhere \u5df2\u635f\u574f\uff0c\u53ef\u80fd\u4f1a\u53d1\u751f\u8fd9\u79cd\u9519\u8bef\u3002 \u60a8\u5c06\u65e0\u6cd5\u641c\u7d22\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002" }, //$NON-NLS-1$
			    { "CouldNotTestConnection", "\u9519\u8bef\uff01\u65e0\u6cd5\u6d4b\u8bd5\u8fde\u63a5\u3002\n{0}" }, //$NON-NLS-1$
			    { "CouldNotCopyConnectionString", "\u9519\u8bef\uff01\u65e0\u6cd5\u5c06\u8fde\u63a5\u5b57\u7b26\u4e32\u590d\u5236\u5230\u526a\u8d34\u677f\u3002" }, //$NON-NLS-1$
			    { "NoNetworkOptionsGiven", "\u9519\u8bef\uff01\u672a\u6307\u5b9a\u4efb\u4f55\u7f51\u7edc\u9009\u9879\u3002\u8bf7\u786e\u4fdd\u5728\u201c\u7f51\u7edc\u201d \u9009\u9879\u5361\u4e0a\u81f3\u5c11\u9009\u62e9\u4e86\u4e00\u4e2a\u7f51\u7edc\u534f\u8bae\u3002" }, //$NON-NLS-1$
			    { "ERR_BAD_CHARS_PRESENT", "\u60a8\u63d0\u4f9b\u7684\u8fde\u63a5\u4fe1\u606f\u5305\u542b\u65e0\u6cd5\u5728 \u7f3a\u7701\u5b57\u7b26\u96c6\u4e2d\u663e\u793a\u7684\u5b57\u7b26\u3002\u8fd9\u4f1a \u963b\u6b62\u60a8\u8fdb\u884c\u8fde\u63a5\u3002\n\n \u662f\u5426\u5e0c\u671b\u8fd4\u56de\u5e76\u89e3\u51b3\u6b64\u95ee\u9898\uff1f" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "ERR_YOUR_PASSWORD_EXPIRED", "\u60a8\u7684\u53e3\u4ee4\u5df2\u5230\u671f\u3002\u8bf7\u8f93\u5165\u65b0\u53e3\u4ee4\u3002" }, //$NON-NLS-1$ //$NON-NLS-2$

			    { "ERR_PROPERTY_VALUE_OUT_OF_RANGE", "\u503c\u5fc5\u987b\u5728 {0} \u548c {1} \u4e4b\u95f4\u3002" }, //$NON-NLS-1$

			    { "ERR_SA_ODBC_DRIVER_NOT_INSTALLED", "SQL Anywhere ODBC \u9a71\u52a8\u7a0b\u5e8f\u5b89\u88c5\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$ 
			    { "ERR_WELREDEX_JDBC_ODBC_DRIVER_NOT_INSTALLED", "welreDex JDBC-ODBC \u9a71\u52a8\u7a0b\u5e8f\u5b89\u88c5\u4e0d\u6b63\u786e\u3002" }, //$NON-NLS-1$ 
			    { "ERR_SA_ODBC_DRIVER_NO_LOADED", "SQL Anywhere ODBC \u9a71\u52a8\u7a0b\u5e8f\u5df2\u5b89\u88c5\uff0c\u4f46\u65e0\u6cd5\u88c5\u8f7d\u3002" }, //$NON-NLS-1$ 
			    { "ERR_REINSTALL_THE_DRIVER", "\u91cd\u65b0\u5b89\u88c5\u9a71\u52a8\u7a0b\u5e8f\u3002" }, //$NON-NLS-1$ 
			    { "ERR_COULD_NOT_FIND_32_BIT_DBDSN", "\u65e0\u6cd5\u627e\u5230 32 \u4f4d\u7248\u672c\u7684 {0}\u3002\n\u672a\u5b89\u88c5 32 \u4f4d\u5de5\u5177\u6216\u8def\u5f84\u4e2d\u4e0d\u5b58\u5728 SQL Anywhere \u65f6\u53ef\u80fd\u51fa\u73b0\u8fd9\u79cd\u60c5\u51b5\u3002" }, //$NON-NLS-1$
			    { "ERR_COULD_NOT_RUN_32_BIT_DBDSN", "\u8fd0\u884c 32 \u4f4d\u7248\u672c\u7684 {0} \u65f6\u51fa\u73b0\u95ee\u9898\u3002\n\n{1}" }, //$NON-NLS-1$
			    { "ERR_USER_DATASOURCE_ALREADY_EXISTS", "\u5df2\u5b58\u5728\u5177\u6709\u8be5\u540d\u79f0\u7684\u7528\u6237\u6570\u636e\u6e90\u3002\u4e0d\u5e94\u521b\u5efa\u5177\u6709\u76f8\u540c\u540d\u79f0\u7684\u7528\u6237\u548c\u7cfb\u7edf\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$
			    { "ERR_SYSTEM_DATASOURCE_ALREADY_EXISTS", "\u5df2\u5b58\u5728\u5177\u6709\u8be5\u540d\u79f0\u7684\u7cfb\u7edf\u6570\u636e\u6e90\u3002\u4e0d\u5e94\u521b\u5efa\u5177\u6709\u76f8\u540c\u540d\u79f0\u7684\u7528\u6237\u548c\u7cfb\u7edf\u6570\u636e\u6e90\u3002" }, //$NON-NLS-1$ 
			    /** Network stuff*/
			    { "Network", "\u7f51\u7edc" }, //$NON-NLS-1$ //$NON-NLS-2$
			    { "NETWORK_TCP", "TCP/&IP" }, //$NON-NLS-1$
			    { "NETWORK_SECURITY", "\u6570\u636e\u5305\u52a0\u5bc6(&P):" }, //$NON-NLS-1$
			    { "TCP_TITLE", "TCP \u5c5e\u6027" }, //$NON-NLS-1$
			    { "NETWORK_TCPIP_PROTOCOL_OPTIONS", "TCP/IP \u534f\u8bae\u9009\u9879(&T):" }, //$NON-NLS-1$
			    { "NETWORK_PING_TITLE", "\u5f3a\u5236\u4e3b\u673a\u56de\u5e94" }, //$NON-NLS-1$
			    { "NETWORK_RECENT_BUTTON", "\u6700\u8fd1(&R)" }, //$NON-NLS-1$
			    { "NETWORK_NOTHING_TO_PING", "\u8bf7\u5728\u5c1d\u8bd5\u5f3a\u5236\u56de\u5e94\u4e4b\u524d\u63d0\u4f9b\u4e3b\u673a\u540d\u3002" }, //$NON-NLS-1$
			    { "NETWORK_PING_ADDRESS_MSG", "\u6b63\u5728\u5c1d\u8bd5\u5f3a\u5236 {0} \u56de\u5e94" }, //$NON-NLS-1$
			    { "NETWORK_PING_N_HOSTS_MSG", "\u6b63\u5728\u5c1d\u8bd5\u5f3a\u5236 {0} \u4e2a\u4e3b\u673a\u56de\u5e94" }, //$NON-NLS-1$
			    { "NETWORK_PING_SUCCESS_MSG", "\u6210\u529f\u5f3a\u5236\u4e86 {0} \u56de\u5e94" }, //$NON-NLS-1$
			    { "NETWORK_PING_ALL_HOSTS_SUCCESS_MSG", "\u6210\u529f\u5f3a\u5236\u6240\u6709\u4e3b\u673a\u56de\u5e94" }, //$NON-NLS-1$
			    { "NETWORK_PING_FAILURE_MSG", "\u65e0\u6cd5\u5f3a\u5236 {0} \u56de\u5e94\u3002" }, //$NON-NLS-1$
			    { "NETWORK_PING_UNKNOWN_HOST", "\u6b64\u4e3b\u673a\u672a\u77e5\u3002" }, //$NON-NLS-1$
			    { "NETWORK_PING_HOST_DID_NOT_RESPOND", "\u6b64\u4e3b\u673a\u4e3a\u5df2\u77e5\uff0c\u4f46\u5bf9\u5f3a\u5236\u56de\u5e94\u547d\u4ee4\u65e0\u54cd\u5e94\u3002" }, //$NON-NLS-1$

			    /*** network text */
			    { "SQLA_NETWORK_BROADCAST_DESC", "\u5e94\u7528\u4e8e\u67e5\u627e\u670d\u52a1\u5668\u7684 IP \u5e7f\u64ad\u5730\u5740\u3002\u4f7f\u7528\u672c\u5730 IP \u5730\u5740\u548c\u5b50\u7f51\u63a9\u7801\u521b\u5efa\u7f3a\u7701\u5e7f\u64ad\u5730\u5740\u3002" }, //$NON-NLS-1$//$NON-NLS-2$
			    { "SQLA_NETWORK_CLIENT_PORT_DESC", "\u5ba2\u6237\u7aef\u5e94\u7528\u7a0b\u5e8f\u4e0e\u670d\u52a1\u5668\u901a\u4fe1\u65f6\u6240\u4f7f\u7528\u7684 TCP/IP \u7aef\u53e3\u3002\u60a8\u53ef\u4ee5\u6307\u5b9a\u5355\u4e2a\u7aef\u53e3\u3001\u591a\u4e2a\u7aef\u53e3\u6216\u7aef\u53e3\u8303\u56f4\u3002\u4ec5\u5728\u53d7\u5230\u9632\u706b\u5899\u9650\u5236\u65f6\u4f7f\u7528\u6b64\u9009\u9879\u3002" }, //$NON-NLS-1$ 
			    { "SQLA_NETWORK_DO_BROADCAST_DESC", "\u5c06\u6b64\u9009\u9879\u8bbe\u7f6e\u4e3a ALL \u6267\u884c UDP \u5e7f\u64ad\u4ee5\u641c\u7d22\u6570\u636e\u5e93\u670d\u52a1\u5668\u3002\u6307\u5b9a DIRECT \u5c06\u5e7f\u64ad\u9650\u5236\u4e3a HOST \u534f\u8bae\u9009\u9879\u4e2d\u5217\u51fa\u7684\u4e3b\u673a\u3002\u6307\u5b9a NONE \u8df3\u8fc7 UDP \u5e7f\u64ad\uff0c\u5e76\u6539\u7528 Host \u548c ServerName \u8fde\u63a5\u53c2\u6570\u4e2d\u7684\u4fe1\u606f\u8fdb\u884c\u8fde\u63a5\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_HOST_DESC", "\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u5730\u5740\u3002\u5730\u5740\u53ef\u4ee5\u662f\u8ba1\u7b97\u673a\u540d\u79f0\u3001IP \u5730\u5740\u6216 IPv6 \u5730\u5740\u3002  \u6bcf\u4e2a\u5730\u5740\u90fd\u53ef\u4ee5\u9009\u62e9\u5305\u62ec\u4e00\u4e2a\u5192\u53f7\u540e\u63a5\u7aef\u53e3\u53f7\u3002  \u53ef\u4ee5\u6307\u5b9a\u591a\u4e2a\u5730\u5740\uff0c\u7528\u9017\u53f7\u5206\u9694\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_LDAP_DESC", "\u5c06\u6b64\u9009\u9879\u8bbe\u7f6e\u4e3a YES \u65f6\u542f\u7528 LDAP \u540d\u79f0\u670d\u52a1\u5668\u652f\u6301\u3002\u503c\u4e3a NO \u65f6\u5219\u7981\u7528 LDAP \u652f\u6301\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_LOCAL_ONLY_DESC", "\u5c06\u6b64\u9009\u9879\u8bbe\u7f6e\u4e3a YES \u9650\u5236\u4e0e\u672c\u5730\u8ba1\u7b97\u673a\u4e0a\u8fd0\u884c\u7684\u670d\u52a1\u5668\u7684\u8fde\u63a5\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_MY_IP_DESC", "\u4e0e\u7528\u4e8e\u8fde\u63a5\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u7f51\u7edc\u9002\u914d\u5668\u5173\u8054\u7684 IP \u5730\u5740\u3002\u60a8\u53ef\u4ee5\u6307\u5b9a\u5355\u4e2a\u5730\u5740\u6216\u7528\u9017\u53f7\u5206\u9694\u7684\u5730\u5740\u5217\u8868\u3002\u5c06\u6b64\u9009\u9879\u8bbe\u7f6e\u4e3a NONE \u8df3\u8fc7\u5ba2\u6237\u7aef\u5bfb\u5740\u4fe1\u606f\u7684\u786e\u5b9a\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_PORT_DESC", "\u6b63\u5728\u8fd0\u884c\u6570\u636e\u5e93\u670d\u52a1\u5668\u7684\u7aef\u53e3\u3002\u60a8\u53ef\u4ee5\u6307\u5b9a\u5355\u4e2a\u7aef\u53e3\u3001\u7aef\u53e3\u53f7\u5217\u8868\u6216\u7aef\u53e3\u53f7\u8303\u56f4\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_RECEIVE_BUFFER_SIZE_DESC", "TCP/IP \u5806\u6808\u4f7f\u7528\u7684\u63a5\u6536\u7f13\u51b2\u533a\u7684\u5927\u5c0f\u3002\u53ef\u6307\u5b9a\u7684\u6700\u5927\u5927\u5c0f\u4e3a 1 MB\u3002" }, //$NON-NLS-1$  
			    { "SQLA_NETWORK_SEND_BUFFER_SIZE_DESC", "TCP/IP \u5806\u6808\u4f7f\u7528\u7684\u53d1\u9001\u7f13\u51b2\u533a\u7684\u5927\u5c0f\u3002\u53ef\u6307\u5b9a\u7684\u6700\u5927\u5927\u5c0f\u4e3a 1 MB\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_TIMEOUT_DESC", "\u7b49\u5f85\u54cd\u5e94\u7684\u65f6\u957f(\u79d2)\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_VERIFY_SERVER_NAME_DESC", "\u5982\u679c\u5e0c\u671b\u5ba2\u6237\u7aef\u9a8c\u8bc1\u8fde\u63a5\u670d\u52a1\u5668\u7684\u540d\u79f0\u4e0e ServerName \u8fde\u63a5\u5c5e\u6027\u4e2d\u7684\u540d\u79f0\u662f\u5426\u5339\u914d\uff0c\u8bf7\u5c06\u6b64\u9009\u9879\u8bbe\u7f6e\u4e3a YES\u3002" }, //$NON-NLS-1$
			    { "SQLA_NETWORK_OTHER_DESC", "\u4efb\u4f55\u5176\u5b83\u9009\u9879\u5747\u53ef\u5728\u6b64\u6307\u5b9a\u3002\u9009\u9879\u5e94\u6307\u5b9a\u4e3a\u4e00\u7cfb\u5217\u7531\u5206\u53f7\u5206\u9694\u7684\u201c\u952e=\u503c\u201d\u5bf9\u3002" }, //$NON-NLS-1$
	};
	
}
