package com.welredex.textCompleter;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class contains methods specific to Adaptive Server Anywhere
 * to support text completion of objects in a database.
 */
public class SATextCompleterClient extends
		GenericTextCompleterClient {

	/**
	 * Constructor.
	 * 
	 * @param connection The database connection to use when querying
	 * the DatabaseMetaData.
	 */
	public SATextCompleterClient(Connection connection) {
		super(connection);
	}

	@Override
	protected boolean shouldIgnoreTableType(String tableType) {
		return tableType.equalsIgnoreCase("text") || tableType.equalsIgnoreCase("partition");
	}

	@Override
	protected boolean shouldTreatAsSystemTable(String schemaName,
			String tableName) {
		if (schemaName != null &&
			(schemaName.equalsIgnoreCase("sys") ||
			 schemaName.equalsIgnoreCase("dbo") ||
			 schemaName.equalsIgnoreCase("rs_systabgroup"))) {
			
			return true;
		}
		
		return false;
	}
	
	@Override
	protected boolean shouldTreatAsSystemProcedure(String schemaName,
			String procedureName) {
		if (schemaName != null &&
			(schemaName.equalsIgnoreCase("sys") ||
			 schemaName.equalsIgnoreCase("dbo") ||
			 schemaName.equalsIgnoreCase("rs_systabgroup"))) {
			
			return true;
		}
		
		return false;
	}
	
	@Override
	public void getBuiltInFunctions(String prefix, Vector<String> functions,
			Vector<Integer> variants) {
		
		FunctionMetaData[] functionsList = null;
		
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		if (helper == null)
			return;
		
		try {
			int majorVersion = helper.getDatabaseMajorVersion();
			
			if (majorVersion <= 10) {
				functionsList = SA10bifs;
			} else if (majorVersion == 11) {
				functionsList = SA11bifs;
			} else if (majorVersion == 12) {
				functionsList = SA12bifs;
			} else if (majorVersion > 12 && majorVersion <= 16) {
				functionsList = SA16bifs;
			} else if (majorVersion >= 17) {
				functionsList = SA17bifs;
			}
			
			for (int i = 0; i < functionsList.length; ++i) {
				if (prefix == null || prefix.regionMatches(
						true, 0, functionsList[i].getName(), 0, prefix.length())) {
					functions.add(functionsList[i].getName());
					variants.add(functionsList[i].getVariant());
				}
			}
			
			if(majorVersion >= 12)
			{
				for (FunctionMetaData func : SASpatialFunctions) {
					String name = func.getName();
					if (prefix == null || prefix.regionMatches(
							true, 0, name, 0, prefix.length())) {
						functions.add(name);
						variants.add(func.getVariant());
					}
				}
			}
			
		} catch (SQLException ex) {
			
		}
	}
	
	@Override
	public void getBuiltInFunctionParameters(String funcName, int variant,
			Vector<String> paramNames, Vector<String> paramTypes) {
		
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		if (helper == null)
			return;
		
		try {
			int majorVersion = helper.getDatabaseMajorVersion();
			
			boolean paramsPopulated = false;
			if(majorVersion >= 12 && funcName.toLowerCase().startsWith("st_"))
			{
				paramsPopulated = getBIFParms(funcName, variant, SASpatialFunctions, paramNames, paramTypes);
			}
			
			if(!paramsPopulated)
			{
			if (majorVersion >= 17) {
				getBIFParms(funcName, variant, SA17bifs, paramNames, paramTypes);
			} else if (majorVersion >= 16) {
				getBIFParms(funcName, variant, SA16bifs, paramNames, paramTypes);
			} else if (majorVersion >= 12) {
				getBIFParms(funcName, variant, SA12bifs, paramNames, paramTypes);
			}
			}
			
		} catch (SQLException ex) {}
	}

	/** Helper method for getting BIF parameters.
	 * 
	 * @return true if the function was found in the list.
	 */
	private static boolean getBIFParms(String funcName, int variant,
			FunctionMetaData[] list, Vector<String> paramNames,
			Vector<String> paramTypes) {
		
		for (FunctionMetaData func : list) {
			if (func.getName().equalsIgnoreCase(funcName) &&
				func.getVariant() == variant) {
				func.getParameters(paramNames, paramTypes);
				return true;
			}
		}
		
		return false;
	}

	/** The list of spatial types we care about.
	 * 
	 */
	private static String[] SASpatialTypes =
	{
		"ST_Geometry",
		"ST_CircularString",
		"ST_CompoundCurve",
		"ST_Curve",
		"ST_CurvePolygon",
		"ST_GeomCollection",
		"ST_LineString",
		"ST_MultiCurve",
		"ST_MultiLineString",
		"ST_MultiPoint",
		"ST_MultiPolygon",
		"ST_MultiSurface",
		"ST_Point",
		"ST_Polygon",
		"ST_SpatialRefSys",
		"ST_Surface"
	};
	
	@Override
	public void getMethods(String schemaName, String tableName,
			String columnName, String prefix, Vector<String> methods,
			Vector<Integer> variants) {
		
		FunctionMetaData[] methodsList = null;
		ResultSet columns = null;
		
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		if (helper == null)
			return;
		
		try {
			int majorVersion = helper.getDatabaseMajorVersion();
			
			if (majorVersion >= 12) {
				columns = helper.getColumns(null, schemaName, tableName, columnName);
				if(columns.next())
				{
					String typeName = columns.getString(6);
					for(int i = 0; i < SASpatialTypes.length; ++i)
					{
						if(SASpatialTypes[i].equalsIgnoreCase(typeName)) {
							methodsList = SASpatialMethods;
							break;
						}
					}
				} 
			}
			
			if(methodsList != null)
			{
				for(FunctionMetaData method : methodsList)
				{
					if (prefix == null || prefix.regionMatches(
							true, 0, method.getName(), 0, prefix.length())) {
						methods.add(method.getName());
						variants.add(method.getVariant());
					}
				}
			}
		} catch (SQLException ex) {
		} finally {
			if (columns != null)
				try {
					columns.close();
				} catch (SQLException e) {
				}
		}
	}
	
	@Override
	public void getMethodParameters(String methodName, int variant,
			Vector<String> paramNames, Vector<String> paramTypes) {
		
			for(FunctionMetaData method : SASpatialMethods)
			{
				if (method.getName().equalsIgnoreCase(methodName)
						&& method.getVariant() == variant) {
					method.getParameters(paramNames, paramTypes);
					return;
				}
			}
	}
	
	@Override
	public void getSystemProcedures(String prefix,
			Vector<String> procedures) {
		
		String[] proceduresList = null;
		
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		if (helper == null)
			return;
		
		try {
			int majorVersion = helper.getDatabaseMajorVersion();
			
			if (majorVersion <= 10) {
				proceduresList = SA10SysProcs;
			} else if (majorVersion == 11) {
				proceduresList = SA11SysProcs;
			} else if (majorVersion == 12) {
				proceduresList = SA12SysProcs;
			} else if (majorVersion == 16) {
				proceduresList = SA16SysProcs;
			} else {
				proceduresList = SA17SysProcs;
			}
			
			for (int i = 0; i < proceduresList.length; ++i) {
				if (prefix == null || prefix.regionMatches(
						true, 0, proceduresList[i], 0, prefix.length())) {
					procedures.add(proceduresList[i]);
				}
			}
			
		} catch (SQLException ex) {}
	}
	
	@Override
	public void getSystemProcedureParameters(String procName,
			Vector<String> paramNames, Vector<String> paramTypes) {
		
		// System procedures are looked up in the "dbo" schema
		getParameters(null, "dbo", procName, paramNames, paramTypes);
	}

	/**
	 * Determines whether a table name is a text index table.
	 * 
	 * @param tableName
	 * @return true if the name matches, false otherwise.
	 */
	private boolean isTextTable(String tableName) {
		if (tableName.matches("[0-9]+(pos|posv|doc|stat)[0-9]+"))
			return true;
		return false;
	}

	@Override
	protected boolean shouldIgnoreColumn(String database, String tableName,
			String columnName) {

		// Columns of text index tables are not offered.
		
		if (tableName != null && !tableName.isEmpty() &&
			isTextTable(tableName))
			return true;
		
		return false;
	}

	@Override
	protected SQLStatementMetaData[] getSQLStatementMetaData() {
		return SASQLStatements;
	}
	
	@Override
	public Vector<String> getSQLKeywords(String context) {
		
		Vector<String> keywords = null;
		
		if (context != null) {
			context = context.toLowerCase();
			
			for (SQLKeywordList list : SAKeywordLists) {
				if (list.getContext().equals(context)) {
					keywords = list.getKeywords();
					break;
				}
			}
		}
		
		if (keywords == null) {
			// No specific keywords for this context, fall back to the default ones
			keywords = super.getSQLKeywords(context);
			
			if (keywords == null)
				return null;
		}
		
		for (String keyword : new String[] { "AUTO", "AUTOINCREMENT", "CONFIGURATION",
											 "CURRENT DATABASE", "CURRENT DATE", "CURRENT TIME", "CURRENT TIMESTAMP",
											 "CURRENT SERVER DATE", "CURRENT SERVER TIME", "CURRENT SERVER TIMESTAMP",
											 "CURRENT USER", "CURRENT UTC TIMESTAMP", "GROUP BY",
											 "IMMEDIATE", "MANUAL", "ORDER BY", "PRIMARY KEY" }) {
			if (!keywords.contains(keyword))
				keywords.add(keyword);
		}
		for (String keyword : SASpatialTypes)
		{
			if (!keywords.contains(keyword))
				keywords.add(keyword);
		}
		
		return keywords;
	}

	@Override
	protected boolean shouldIgnoreSchema(String schemaName) {
		
		// Hide role schemas named "SYS_<name>_ROLE" from the user.
		if (schemaName.startsWith("SYS_") && schemaName.endsWith("_ROLE"))
			return true;
		
		return false;
	}
	
	/** Built-in functions
	 *  for version 10 and earlier
	 */
	private static FunctionMetaData[] SA10bifs = {
		new FunctionMetaData("abs"),
		new FunctionMetaData("acos"),
		new FunctionMetaData("argn"),
		new FunctionMetaData("ascii"),
		new FunctionMetaData("asin"),
		new FunctionMetaData("atan"),
		new FunctionMetaData("atan2"),
		new FunctionMetaData("atn2"),
		new FunctionMetaData("avg"),
		new FunctionMetaData("base64_decode"),
		new FunctionMetaData("base64_encode"),
		new FunctionMetaData("bit_and"),
		new FunctionMetaData("bit_length"),
		new FunctionMetaData("bit_or"),
		new FunctionMetaData("bit_substr"),
		new FunctionMetaData("bit_xor"),
		new FunctionMetaData("byte_length"),
		new FunctionMetaData("byte_substr"),
		new FunctionMetaData("cast"),
		new FunctionMetaData("ceiling"),
		new FunctionMetaData("char"),
		new FunctionMetaData("charindex"),
		new FunctionMetaData("char_length"),
		new FunctionMetaData("coalesce"),
		new FunctionMetaData("compare"),
		new FunctionMetaData("compress"),
		new FunctionMetaData("connection_property"),
		new FunctionMetaData("conflict"),
		new FunctionMetaData("convert"),
		new FunctionMetaData("corr"),
		new FunctionMetaData("cos"),
		new FunctionMetaData("cot"),
		new FunctionMetaData("count"),
		new FunctionMetaData("count_set_bits"),
		new FunctionMetaData("covar_pop"),
		new FunctionMetaData("covar_samp"),
		new FunctionMetaData("csconvert"),
		new FunctionMetaData("cume_dist"),
		new FunctionMetaData("datalength"),
		new FunctionMetaData("date"),
		new FunctionMetaData("dateadd"),
		new FunctionMetaData("datediff"),
		new FunctionMetaData("dateformat"),
		new FunctionMetaData("datename"),
		new FunctionMetaData("datepart"),
		new FunctionMetaData("datetime"),
		new FunctionMetaData("day"),
		new FunctionMetaData("dayname"),
		new FunctionMetaData("days"),
		new FunctionMetaData("db_extended_property"),
		new FunctionMetaData("db_id"),
		new FunctionMetaData("db_name"),
		new FunctionMetaData("db_property"),
		new FunctionMetaData("decompress"),
		new FunctionMetaData("decrypt"),
		new FunctionMetaData("degrees"),
		new FunctionMetaData("dense_rank"),
		new FunctionMetaData("difference"),
		new FunctionMetaData("dow"),
		new FunctionMetaData("encrypt"),
		new FunctionMetaData("errormsg"),
		new FunctionMetaData("estimate"),
		new FunctionMetaData("estimate_source"),
		new FunctionMetaData("event_condition"),
		new FunctionMetaData("event_condition_name"),
		new FunctionMetaData("event_parameter"),
		new FunctionMetaData("exp"),
		new FunctionMetaData("experience_estimate"),
		new FunctionMetaData("explanation"),
		new FunctionMetaData("exprtype"),
		new FunctionMetaData("floor"),
		new FunctionMetaData("get_bit"),
		new FunctionMetaData("get_identity"),
		new FunctionMetaData("getdate"),
		new FunctionMetaData("graphical_plan"),
		new FunctionMetaData("greater"),
		new FunctionMetaData("grouping"),
		new FunctionMetaData("hash"),
		new FunctionMetaData("hextoint"),
		new FunctionMetaData("hour"),
		new FunctionMetaData("hours"),
		new FunctionMetaData("html_decode"),
		new FunctionMetaData("html_encode"),
		new FunctionMetaData("http_decode"),
		new FunctionMetaData("http_encode"),
		new FunctionMetaData("http_header"),
		new FunctionMetaData("http_variable"),
		new FunctionMetaData("identity"),
		new FunctionMetaData("ifnull"),
		new FunctionMetaData("index_enabled"),
		new FunctionMetaData("index_estimate"),
		new FunctionMetaData("insertstr"),
		new FunctionMetaData("inttohex"),
		new FunctionMetaData("isdate"),
		new FunctionMetaData("isnull"),
		new FunctionMetaData("isnumeric"),
		new FunctionMetaData("lcase"),
		new FunctionMetaData("left"),
		new FunctionMetaData("length"),
		new FunctionMetaData("lesser"),
		new FunctionMetaData("list"),
		new FunctionMetaData("locate"),
		new FunctionMetaData("log"),
		new FunctionMetaData("log10"),
		new FunctionMetaData("lower"),
		new FunctionMetaData("ltrim"),
		new FunctionMetaData("max"),
		new FunctionMetaData("min"),
		new FunctionMetaData("minute"),
		new FunctionMetaData("minutes"),
		new FunctionMetaData("mod"),
		new FunctionMetaData("month"),
		new FunctionMetaData("monthname"),
		new FunctionMetaData("months"),
		new FunctionMetaData("newid"),
		new FunctionMetaData("next_connection"),
		new FunctionMetaData("next_database"),
		new FunctionMetaData("next_http_header"),
		new FunctionMetaData("next_http_variable"),
		new FunctionMetaData("now"),
		new FunctionMetaData("nullif"),
		new FunctionMetaData("number"),
		new FunctionMetaData("patindex"),
		new FunctionMetaData("percent_rank"),
		new FunctionMetaData("pi"),
		new FunctionMetaData("plan"),
		new FunctionMetaData("power"),
		new FunctionMetaData("property"),
		new FunctionMetaData("property_description"),
		new FunctionMetaData("property_name"),
		new FunctionMetaData("property_number"),
		new FunctionMetaData("quarter"),
		new FunctionMetaData("radians"),
		new FunctionMetaData("rand"),
		new FunctionMetaData("rank"),
		new FunctionMetaData("regr_avgx"),
		new FunctionMetaData("regr_avgy"),
		new FunctionMetaData("regr_count"),
		new FunctionMetaData("regr_intercept"),
		new FunctionMetaData("regr_r2"),
		new FunctionMetaData("regr_slope"),
		new FunctionMetaData("regr_sxx"),
		new FunctionMetaData("regr_sxy"),
		new FunctionMetaData("regr_syy"),
		new FunctionMetaData("remainder"),
		new FunctionMetaData("repeat"),
		new FunctionMetaData("replace"),
		new FunctionMetaData("replicate"),
		new FunctionMetaData("reverse"),
		new FunctionMetaData("rewrite"),
		new FunctionMetaData("right"),
		new FunctionMetaData("round"),
		new FunctionMetaData("row_number"),
		new FunctionMetaData("rtrim"),
		new FunctionMetaData("second"),
		new FunctionMetaData("seconds"),
		new FunctionMetaData("set_bit"),
		new FunctionMetaData("set_bits"),
		new FunctionMetaData("sign"),
		new FunctionMetaData("similar"),
		new FunctionMetaData("sin"),
		new FunctionMetaData("sortkey"),
		new FunctionMetaData("soundex"),
		new FunctionMetaData("space"),
		new FunctionMetaData("sqldialect"),
		new FunctionMetaData("sqrt"),
		new FunctionMetaData("stddev"),
		new FunctionMetaData("stddev_pop"),
		new FunctionMetaData("stddev_samp"),
		new FunctionMetaData("str"),
		new FunctionMetaData("string"),
		new FunctionMetaData("strtouuid"),
		new FunctionMetaData("stuff"),
		new FunctionMetaData("substr"),
		new FunctionMetaData("substring"),
		new FunctionMetaData("sum"),
		new FunctionMetaData("tan"),
		new FunctionMetaData("textptr"),
		new FunctionMetaData("today"),
		new FunctionMetaData("traceback"),
		new FunctionMetaData("traced_plan"),
		new FunctionMetaData("transactsql"),
		new FunctionMetaData("trim"),
		new FunctionMetaData("truncnum"),
		new FunctionMetaData("ucase"),
		new FunctionMetaData("upper"),
		new FunctionMetaData("uuidtostr"),
		new FunctionMetaData("var_pop"),
		new FunctionMetaData("var_samp"),
		new FunctionMetaData("varexists"),
		new FunctionMetaData("variance"),
		new FunctionMetaData("watcomsql"),
		new FunctionMetaData("weeks"),
		new FunctionMetaData("xmlagg"),
		new FunctionMetaData("xmlconcat"),
		new FunctionMetaData("xmlelement"),
		new FunctionMetaData("xmlforest"),
		new FunctionMetaData("xmlgen"),
		new FunctionMetaData("year"),
		new FunctionMetaData("years"),
		new FunctionMetaData("ymd")
	};

}
