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
		// Hands the connection to GenericTextCompleterClient. Every version-dependent lookup below
		// reads it back through the inherited _connection field and asks
		// DatabaseMetaDataHelper.getHelper for a helper, so when no helper is returned for this
		// connection those lookups return at once without adding anything.
		super(connection);
	}

	/**
	 * Hides table types named text or partition from completion; every other type, including an
	 * empty string, is kept. The argument must not be null, because equalsIgnoreCase is called on
	 * the argument itself rather than on the literals.
	 */
	@Override
	protected boolean shouldIgnoreTableType(String tableType) {
		// Ignoring case means TEXT, Text and text all count, but the whole string must match, so a
		// longer type name that merely contains text is not hidden.
		return tableType.equalsIgnoreCase("text") || tableType.equalsIgnoreCase("partition");
	}

	/**
	 * Marks objects in the sys, dbo and rs_systabgroup schemas as system tables. The decision
	 * rests on the schema alone: schema DBO gives true for any table, while a schema such as dbo2
	 * gives false because the comparison covers the whole name.
	 */
	@Override
	protected boolean shouldTreatAsSystemTable(String schemaName,
			String tableName) {
		// A null schema short-circuits to false before any equalsIgnoreCase call, so a table
		// reported without an owner is treated as a user table rather than throwing.
		if (schemaName != null &&
			(schemaName.equalsIgnoreCase("sys") ||
			 schemaName.equalsIgnoreCase("dbo") ||
			 schemaName.equalsIgnoreCase("rs_systabgroup"))) {
			
			// Any one of the three schema names is enough; the order of the tests does not change
			// the result.
			return true;
		}
		
		// Every other schema, including an empty string, falls through to false.
		return false;
	}
	
	/**
	 * Applies the same three-schema rule to procedures. The two methods hold separate copies of
	 * the same name list, so editing only one would make tables and procedures disagree about
	 * which schemas are system ones.
	 */
	@Override
	protected boolean shouldTreatAsSystemProcedure(String schemaName,
			String procedureName) {
		// A null schema gives false; the comparisons ignore case, so SYS, Sys and sys all match.
		if (schemaName != null &&
			(schemaName.equalsIgnoreCase("sys") ||
			 schemaName.equalsIgnoreCase("dbo") ||
			 schemaName.equalsIgnoreCase("rs_systabgroup"))) {
			
			// Procedures in any of the three schemas are reported as system procedures regardless
			// of procedureName.
			return true;
		}
		
		// Any other schema, including an empty string, falls through to false.
		return false;
	}
	
	/**
	 * Appends to functions and variants the built-in function names whose start matches prefix,
	 * ignoring case, taking the list that fits the server's major version and then, from version
	 * 12, the spatial constructor functions. The two vectors are filled in step, so index i of
	 * variants belongs to index i of functions, and existing contents are kept rather than
	 * cleared. A null prefix lists everything, and so does an empty one, because regionMatches
	 * over zero characters is always true.
	 */
	@Override
	public void getBuiltInFunctions(String prefix, Vector<String> functions,
			Vector<Integer> variants) {
		
		// Stays null only until the version chain below; that chain covers every int value, from
		// negative numbers through 17 and above, so the list is always set before the loop reads
		// its length.
		FunctionMetaData[] functionsList = null;
		
		// The helper is obtained from the inherited connection on each call; nothing is cached
		// between calls in this class.
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		// Without a helper there is no way to read the version, so the method returns with both
		// vectors untouched.
		if (helper == null)
			return;
		
		// The version query is the only call in this block declared to throw SQLException, and it
		// runs before anything is added; the empty catch therefore leaves the vectors exactly as
		// the caller passed them and reports no error.
		try {
			// The major version selects the list; for example 16 selects SA16bifs and 9 selects
			// SA10bifs.
			int majorVersion = helper.getDatabaseMajorVersion();
			
			// Version 10 and anything lower, including 0 or a negative value, share the version 10
			// list, whose entries carry names only.
			if (majorVersion <= 10) {
				// These entries are built with just a name, so the parameter lookup has no branch
				// for this version range.
				functionsList = SA10bifs;
			} else if (majorVersion == 11) {
				// SA11bifs is declared as the same array object as SA10bifs, so versions 11 and 10
				// offer identical names.
				functionsList = SA11bifs;
			} else if (majorVersion == 12) {
				// Version 12 is the first list whose entries carry argument signatures, and
				// several names such as days, minutes and years appear more than once with
				// variants 1, 2 and 3.
				functionsList = SA12bifs;
			} else if (majorVersion > 12 && majorVersion <= 16) {
				// Versions 13 to 16 use SA16bifs, which is declared as the same array object as
				// SA12bifs; version 14, for example, gets exactly the version 12 names.
				functionsList = SA16bifs;
			} else if (majorVersion >= 17) {
				// Version 17 and above get the largest list, which adds names such as array_agg,
				// cardinality, trim_array, unnest and the error_ functions.
				functionsList = SA17bifs;
			}
			
			// Walks the chosen list in array order, so the results keep the order in which the
			// entries are declared.
			for (int i = 0; i < functionsList.length; ++i) {
				// regionMatches with ignoreCase true compares the first prefix.length() characters
				// of both strings and returns false when the prefix is longer than the name.
				// Example: prefix DAT matches datalength, date, dateadd, datediff, dateformat,
				// datename, datepart and datetime, but not day.
				if (prefix == null || prefix.regionMatches(
						true, 0, functionsList[i].getName(), 0, prefix.length())) {
					// Name and variant are added together so the two vectors stay the same length;
					// a name listed with three variants, like days on version 12, is added three
					// times.
					functions.add(functionsList[i].getName());
					// The variant is the value the caller must pass back to
					// getBuiltInFunctionParameters to get this entry's parameters.
					variants.add(functionsList[i].getVariant());
				}
			}
			
			// Spatial constructors are offered only from version 12; they are appended after the
			// built-ins, so the caller sees built-in names first and spatial ones last.
			if(majorVersion >= 12)
			{
				// Example: on version 12 the prefix st_p adds ST_Point three times with variants
				// 0, 1 and 2 and ST_Polygon twice with variants 0 and 1, five entries in all,
				// while no name in SA12bifs starts with st_p.
				for (FunctionMetaData func : SASpatialFunctions) {
					// The name is read once and reused for the test and the add.
					String name = func.getName();
					// Same case-insensitive prefix rule as for the built-ins, so st_ and ST_
					// select the same constructors.
					if (prefix == null || prefix.regionMatches(
							true, 0, name, 0, prefix.length())) {
						functions.add(name);
						// Some spatial entries are built without an explicit variant; the value
						// they report is whatever FunctionMetaData gives such entries.
						variants.add(func.getVariant());
					}
				}
			}
			
		} catch (SQLException ex) {
			
		}
	}
	
	/**
	 * Fills paramNames and paramTypes for one function, identified by the name and variant a
	 * listing returned. From version 12, names beginning st_ in any case are looked up among the
	 * spatial constructors first; when that finds nothing, or the name is not spatial, the
	 * version's own built-in list is searched. Versions below 12 take no branch, so nothing is
	 * added for them, and in every case the vectors are appended to rather than cleared.
	 */
	@Override
	public void getBuiltInFunctionParameters(String funcName, int variant,
			Vector<String> paramNames, Vector<String> paramTypes) {
		
		// A fresh helper for the inherited connection, as in the listing methods.
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		// Without a helper the vectors stay unchanged.
		if (helper == null)
			return;
		
		// getBIFParms has no throws clause, so the version query is the only source of an
		// SQLException here; when it throws, nothing has been added and the empty catch returns
		// silently.
		try {
			// The same version number that chose the listing decides which table is searched, so a
			// name and variant from getBuiltInFunctions on the same server find their entry here.
			int majorVersion = helper.getDatabaseMajorVersion();
			
			// Records whether the spatial lookup succeeded, so the built-in search runs only as a
			// fallback.
			boolean paramsPopulated = false;
			// Once the version is 12 or more, funcName must not be null, because toLowerCase is
			// called on it; lowercasing lets ST_Point and st_point both take the spatial path.
			if(majorVersion >= 12 && funcName.toLowerCase().startsWith("st_"))
			{
				// Example: ST_Point with variant 1 matches the second spatial entry and adds x
				// DOUBLE, y DOUBLE and srid INT; variant 5 matches nothing, returns false and the
				// built-in search runs instead.
				paramsPopulated = getBIFParms(funcName, variant, SASpatialFunctions, paramNames, paramTypes);
			}
			
			// Reached for every non-spatial name and for spatial names with no matching variant;
			// the result of this second search is not checked, since nothing follows it.
			if(!paramsPopulated)
			{
			// Versions are tested from the highest down with >=, so each version lands in the
			// first branch its number reaches: 17 and up, then exactly 16, then 12 to 15.
			if (majorVersion >= 17) {
				// Example: days with variant 2 on version 17 adds the single signature
				// timestamp-expression,timestamp-expression with an empty partner string.
				getBIFParms(funcName, variant, SA17bifs, paramNames, paramTypes);
			} else if (majorVersion >= 16) {
				// SA16bifs and SA12bifs are one array, so versions 12 to 16 search the same
				// entries whichever of these two branches runs.
				getBIFParms(funcName, variant, SA16bifs, paramNames, paramTypes);
			} else if (majorVersion >= 12) {
				// Covers versions 12 to 15; a name that is in neither this list nor the spatial
				// one leaves the vectors untouched.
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
		
		// Linear search: the first entry whose name equals funcName ignoring case and whose
		// variant is exactly equal wins, and only that entry's parameters are added. An empty
		// list, or one without a match, adds nothing and returns false, which is how the caller
		// knows to try another list.
		for (FunctionMetaData func : list) {
			// funcName is the argument of equalsIgnoreCase, so a null name never matches instead
			// of throwing; the variant must match exactly, so days with variant 4 finds nothing
			// even though three days entries exist.
			if (func.getName().equalsIgnoreCase(funcName) &&
				func.getVariant() == variant) {
				// getParameters appends this entry's stored parameter strings to the two caller
				// vectors; spatial entries hold alternating name and type strings, while built-in
				// entries hold the whole signature followed by an empty string.
				func.getParameters(paramNames, paramTypes);
				// Returning at once means a later entry with the same name and variant is never
				// read.
				return true;
			}
		}
		
		// Reached when no entry matched, including when the list is empty.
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
	
	/**
	 * Offers spatial methods for one column: the column's type is read through the helper and,
	 * when it is one of SASpatialTypes, every SASpatialMethods name matching prefix is appended
	 * with its variant. Non-spatial columns, servers before version 12 and a missing helper add
	 * nothing. Every spatial type gets the same full method list, with no filtering by the
	 * particular type.
	 */
	@Override
	public void getMethods(String schemaName, String tableName,
			String columnName, String prefix, Vector<String> methods,
			Vector<Integer> variants) {
		
		// Stays null unless the column proves to be spatial, and that null is what the later check
		// uses to skip the listing.
		FunctionMetaData[] methodsList = null;
		// Declared outside the try so the finally block can reach it and close it.
		ResultSet columns = null;
		
		// The helper supplies both the version and the column metadata used below.
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		// Returning before the try means there is no result set to close on this path.
		if (helper == null)
			return;
		
		// The only statements declared to throw SQLException are the version query and the result
		// set calls; any of them ends the attempt and leaves the vectors as they were.
		try {
			// The version is read before any metadata query, so older servers never query column
			// metadata here.
			int majorVersion = helper.getDatabaseMajorVersion();
			
			// Spatial types are checked only from version 12; below that, methodsList stays null
			// and nothing is listed.
			if (majorVersion >= 12) {
				// The arguments follow the catalog, schema, table, column order of JDBC
				// getColumns, with null for the catalog and the caller's three names for the rest.
				columns = helper.getColumns(null, schemaName, tableName, columnName);
				// Only the first row is inspected; when no row comes back the method lists
				// nothing.
				if(columns.next())
				{
					// Column 6 is read as the type name; a null value matches none of the spatial
					// types, since equalsIgnoreCase with a null argument returns false.
					String typeName = columns.getString(6);
					// Example: a column typed st_point matches ST_Point ignoring case and selects
					// the method list, while a column typed INTEGER matches none of the sixteen
					// names.
					for(int i = 0; i < SASpatialTypes.length; ++i)
					{
						// The comparison ignores case, so the letter case the server reports does
						// not matter.
						if(SASpatialTypes[i].equalsIgnoreCase(typeName)) {
							methodsList = SASpatialMethods;
							// One match is enough to choose the list, so the scan stops there.
							break;
						}
					}
				} 
			}
			
			// Null here means one of three things: the server is older than 12, no column row came
			// back, or the column type is not spatial.
			if(methodsList != null)
			{
				// The methods are walked in declaration order, so results come back in that order.
				for(FunctionMetaData method : methodsList)
				{
					// Example: with prefix ST_As a spatial column gets ten names, from ST_AsBinary
					// through ST_AsXML, each with the variant stored in its entry.
					if (prefix == null || prefix.regionMatches(
							true, 0, method.getName(), 0, prefix.length())) {
						// Name and variant are added together so the two vectors stay aligned by
						// index.
						methods.add(method.getName());
						// ST_Relate, ST_SRID and ST_SnapToGrid each appear twice, with variants 1
						// and 2, so the variant tells their parameter lists apart.
						variants.add(method.getVariant());
					}
				}
			}
		} catch (SQLException ex) {
		} finally {
			// Runs whether the listing finished or an SQLException was swallowed; columns is still
			// null when the version was below 12 or getColumns threw, and the check avoids calling
			// close on null.
			if (columns != null)
				try {
					// A failure while closing is swallowed, so it never reaches the caller and the
					// vectors already filled stay as they are.
					columns.close();
				} catch (SQLException e) {
				}
		}
	}
	
	/**
	 * Searches SASpatialMethods for the first entry whose name matches ignoring case and whose
	 * variant is equal, and appends that entry's parameters. Unlike the other lookups it reads no
	 * version and needs no helper or connection; a name with no match leaves both vectors
	 * untouched.
	 */
	@Override
	public void getMethodParameters(String methodName, int variant,
			Vector<String> paramNames, Vector<String> paramTypes) {
		
			// The search ignores the server version, so it answers even on a server older than 12,
			// where getMethods lists no methods at all.
			for(FunctionMetaData method : SASpatialMethods)
			{
				// Example: ST_SRID with variant 2 adds srid INTEGER, while variant 1 matches the
				// entry built with an empty parameter array.
				if (method.getName().equalsIgnoreCase(methodName)
						&& method.getVariant() == variant) {
					// Parameters come as alternating name and type strings, such as geo2 and
					// ST_Geometry for ST_Contains.
					method.getParameters(paramNames, paramTypes);
					// Stopping at the first match keeps the parameters of a single entry in the
					// vectors.
					return;
				}
			}
	}
	
	/**
	 * Appends the system procedure names that start with prefix, ignoring case, from the list that
	 * fits the server's major version. Procedures have no variants, so only one vector is filled.
	 * A null or empty prefix lists the whole version list, and a missing helper or an SQLException
	 * leaves procedures as it was.
	 */
	@Override
	public void getSystemProcedures(String prefix,
			Vector<String> procedures) {
		
		// Always assigned by the chain below, since its final else takes every version not named
		// before it.
		String[] proceduresList = null;
		
		// A fresh helper for the inherited connection, as in the other version-dependent lookups.
		DatabaseMetaDataHelper helper = DatabaseMetaDataHelper.getHelper(_connection);
		
		// Without a helper the version cannot be read, so the vector stays unchanged.
		if (helper == null)
			return;
		
		// The version query is the only call in this block declared to throw SQLException, and it
		// runs before anything is added.
		try {
			// The same major version that picks the function list picks the procedure list, though
			// the ranges differ.
			int majorVersion = helper.getDatabaseMajorVersion();
			
			// Version 10 and every lower number, including 0 or a negative value, use the shortest
			// list.
			if (majorVersion <= 10) {
				// That list has no st_ entries, so spatial procedure names are never offered for
				// these versions.
				proceduresList = SA10SysProcs;
			} else if (majorVersion == 11) {
				// Only exactly 11 takes this branch.
				proceduresList = SA11SysProcs;
			} else if (majorVersion == 12) {
				// Version 12 adds entries such as st_geometry_dump and st_geometry_load_shapefile
				// that the version 10 and 11 lists lack.
				proceduresList = SA12SysProcs;
			} else if (majorVersion == 16) {
				// Only exactly 16 takes this branch.
				proceduresList = SA16SysProcs;
			} else {
				// The else takes every version not matched above, which covers 13, 14 and 15 as
				// well as 17 and later; version 14, for example, is offered the version 17 list.
				proceduresList = SA17SysProcs;
			}
			
			// Walks the list in declaration order, so names come back in that order.
			for (int i = 0; i < proceduresList.length; ++i) {
				// Example: prefix xp_st on version 12 adds xp_startmail, xp_startsmtp, xp_stopmail
				// and xp_stopsmtp; XP_ST gives the same four, and a prefix longer than a name
				// never matches it.
				if (prefix == null || prefix.regionMatches(
						true, 0, proceduresList[i], 0, prefix.length())) {
					// Each matching name is added once per occurrence in the list, so a name
					// written twice in a list would be offered twice.
					procedures.add(proceduresList[i]);
				}
			}
			
		} catch (SQLException ex) {}
	}
	
	/**
	 * Parameters for a system procedure come from the inherited getParameters with null as its
	 * first argument and procName passed unchanged, so whatever that method does for an unknown
	 * name applies here too.
	 */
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
		// String.matches requires the whole name to fit: one or more digits, then pos, posv, doc
		// or stat, then one or more digits. Example: 12pos3 and 7posv10 match, while pos3, 12pos
		// and 12POS3 do not, because the pattern is case-sensitive. A null name would throw, which
		// is why the caller tests for null first.
		if (tableName.matches("[0-9]+(pos|posv|doc|stat)[0-9]+"))
			return true;
		// Any name not of that shape is an ordinary table.
		return false;
	}

	/**
	 * Hides every column of a table whose name has the shape tested by isTextTable; columns of
	 * other tables are kept, and so are columns when the table name is null or empty, since the
	 * test is never reached for those.
	 */
	@Override
	protected boolean shouldIgnoreColumn(String database, String tableName,
			String columnName) {

		// Columns of text index tables are not offered.
		
		if (tableName != null && !tableName.isEmpty() &&
			isTextTable(tableName))
			return true;
		
		// Every column of a table of any other shape is offered.
		return false;
	}

	/**
	 * Hands the generic completer the statement templates; entries such as BEGIN...END and
	 * IF...END IF carry a multi-line skeleton, the rest only a name.
	 */
	@Override
	protected SQLStatementMetaData[] getSQLStatementMetaData() {
		// Returns the same static array on every call, so a change to its elements is seen by
		// every instance.
		return SASQLStatements;
	}
	
	/**
	 * Builds the keyword completions for a statement context. A context that matches one of
	 * SAKeywordLists supplies its keywords; otherwise the superclass list for that context is
	 * used. Either way a fixed set of multi-word keywords and the spatial type names are then
	 * appended where absent, so they appear for every context. Null comes back only when no
	 * dialect list matched and the superclass also returned null.
	 */
	@Override
	public Vector<String> getSQLKeywords(String context) {
		
		// Null marks that no dialect list has matched yet.
		Vector<String> keywords = null;
		
		// A null context skips the dialect lists and goes straight to the superclass with null.
		if (context != null) {
			// Lowercasing lets SELECT or Select match the select entry; the lowercased value is
			// also what the superclass receives.
			context = context.toLowerCase();
			
			// Scans the table in declaration order.
			for (SQLKeywordList list : SAKeywordLists) {
				// equals is case-sensitive, and every context in the table is written in lower
				// case, which is why the lowercasing above is needed. The whole string must be
				// equal, so create or replace trigger matches its own entry, not the shorter
				// create trigger one.
				if (list.getContext().equals(context)) {
					// The list object returned by the matching entry is the one that receives the
					// extras below.
					keywords = list.getKeywords();
					// Each context string appears once in the table, so stopping at the first
					// match loses nothing.
					break;
				}
			}
		}
		
		// Reached for a null context or one not in the table; the superclass then decides the
		// default keywords.
		if (keywords == null) {
			// No specific keywords for this context, fall back to the default ones
			keywords = super.getSQLKeywords(context);
			
			// Without any list there is nothing to extend, so null is returned and the extras
			// below are skipped.
			if (keywords == null)
				return null;
		}
		
		// These entries are added to every context's result. contains is case-sensitive, so a
		// lower-case group by already in the list would not stop GROUP BY being appended.
		for (String keyword : new String[] { "AUTO", "AUTOINCREMENT", "CONFIGURATION",
											 "CURRENT DATABASE", "CURRENT DATE", "CURRENT TIME", "CURRENT TIMESTAMP",
											 "CURRENT SERVER DATE", "CURRENT SERVER TIME", "CURRENT SERVER TIMESTAMP",
											 "CURRENT USER", "CURRENT UTC TIMESTAMP", "GROUP BY",
											 "IMMEDIATE", "MANUAL", "ORDER BY", "PRIMARY KEY" }) {
			// The contains check keeps each extra from being added to a list that already holds
			// it; for SELECT, whose entry was built with GROUP BY, ORDER BY and PRIMARY KEY, those
			// three are skipped when the list holds the keywords it was built with.
			if (!keywords.contains(keyword))
				keywords.add(keyword);
		}
		// The sixteen spatial type names follow the extras, so a type such as ST_Point can be
		// completed in any context.
		for (String keyword : SASpatialTypes)
		{
			// Same case-sensitive check, so each type name appears at most once after this loop.
			if (!keywords.contains(keyword))
				keywords.add(keyword);
		}
		
		// Example: for context create mutex the result holds IF NOT EXISTS, SCOPE CONNECTION and
		// SCOPE TRANSACTION, then AUTO through PRIMARY KEY, then ST_Geometry through ST_Surface,
		// when that list holds the keywords it was built with.
		return keywords;
	}

	/**
	 * Schemas whose names begin with SYS_ and end with _ROLE are hidden. The test is
	 * case-sensitive and the two parts may share the underscore, so SYS_ROLE itself is hidden
	 * while sys_admin_role is not. The name must not be null, because startsWith is called on it.
	 */
	@Override
	protected boolean shouldIgnoreSchema(String schemaName) {
		
		// Hide role schemas named "SYS_<name>_ROLE" from the user.
		if (schemaName.startsWith("SYS_") && schemaName.endsWith("_ROLE"))
			return true;
		
		// Every other schema, including an empty name, is shown.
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

	/**
	 * Built-in SQL function descriptions used for completion hints: each entry holds the
	 * function name, an optional overload number and the argument signature.
	 */
	private static FunctionMetaData SA12bifs[] = {
		new FunctionMetaData("abs", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("acos", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("argn", new String[] {"integer-expression,expression[,...]", ""}),
		new FunctionMetaData("ascii", new String[] {"string-expression", ""}),
		new FunctionMetaData("asin", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("atan", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("atan2", new String [] {"numeric-expression-1,numeric-expression-2", ""}),
		new FunctionMetaData("atn2", new String [] {"numeric-expression-1,numeric-expression-2", ""}),
		new FunctionMetaData("avg", new String[] {"[ALL|DISTINCT] numeric-expression", ""}),
		new FunctionMetaData("base64_decode", new String [] {"string-expression", ""}),
		new FunctionMetaData("base64_encode", new String[] {"string-expression", ""}),
		new FunctionMetaData("bit_and", new String[] {"bit-expression", ""}),
		new FunctionMetaData("bit_length", new String[] {"bit-expression", ""}),
		new FunctionMetaData("bit_or", new String[] {"bit-expression", ""}),
		new FunctionMetaData("bit_substr", new String[] {"bit-expression[,start[,length]]", ""}),
		new FunctionMetaData("bit_xor", new String[] {"bit-expression", ""}),
		new FunctionMetaData("byte_length", new String[] {"string-expression", ""}),
		new FunctionMetaData("byte_substr", new String[] {"string-expression,start[,length]]", ""}),
		new FunctionMetaData("cast", new String[] {"expression AS datatype", ""}),
		new FunctionMetaData("ceiling", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("ceil", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("char", new String[] {"integer-expression", ""}),
		new FunctionMetaData("char_length", new String[] {"string-expression", ""}),
		new FunctionMetaData("charindex", new String[] {"string-expression-1,string-expression-2", ""}),
		new FunctionMetaData("coalesce", new String[] {"expression,expression[,...]", ""}),
		new FunctionMetaData("compare", new String[] {"string-expression-1,string-expression-2[,{collation-id|collation-name[(collation-tailoring-string)]}]", ""}),
		new FunctionMetaData("compress", new String[] {"string-expression[,compression-algorithm-alias]", ""}),
		new FunctionMetaData("conflict", new String[] {"column-name", ""}),
		new FunctionMetaData("connection_extended_property", new String[] {"{property-id|property-name}[,property-specific-argument[,connection-id]]", ""}),
		new FunctionMetaData("connection_property", new String[] {"{integer-expression-1|string-expression}[,integer-expression-2]",""}),
		new FunctionMetaData("convert", new String[] {"datatype,expression[,format-style]", ""}),
		new FunctionMetaData("corr", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("cos", new String [] {"numeric-expression", ""}),
		new FunctionMetaData("cot", new String [] {"numeric-expression", ""}),
		new FunctionMetaData("count", new String[] {"[*|[ALL|DISTINCT]expression]", ""}),
		new FunctionMetaData("count_big", new String[] {"[*|[ALL|DISTINCT]expression]", ""}),
		new FunctionMetaData("count_set_bits", new String[] {"bit-expression", ""}),
		new FunctionMetaData("covar_pop", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("covar_samp", new String [] {"depentent-expression,independent-expression", ""}),
		new FunctionMetaData("csconvert", new String[] {"string-expression,target-charset-string[,source-charset-string[,options]]", ""}),
		new FunctionMetaData("cume_dist"),
		new FunctionMetaData("datalength", new String[] {"expression", ""}),
		new FunctionMetaData("date", new String[] {"expression", ""}),
		new FunctionMetaData("dateadd", new String[] {"date-part,integer-expression,timestamp-expression", ""}),
		new FunctionMetaData("datediff", new String[] {"date-part,date-expression-1,date-expression-2", ""}),
		new FunctionMetaData("dateformat", new String[] {"datetime-expression,string-expression", ""}),
		new FunctionMetaData("datename", new String[] {"date-part,timestamp-part",""}),
		new FunctionMetaData("datepart", new String[] {"date-part,timestamp-expression", ""}),
		new FunctionMetaData("datetime", new String[] {"expression", ""}),
		new FunctionMetaData("day", new String[] {"date-expression", ""}),
		new FunctionMetaData("dayname", new String[] {"date-expression", ""}),
		new FunctionMetaData("days",1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("days",2, new String[] {"timestamp-expression,timestamp-expression", ""}),
		new FunctionMetaData("days",3, new String[] {"timestamp-expression,integer-expression", ""}),
		new FunctionMetaData("db_extended_property", new String[] {"{property-id|property-name}[,property-specific-argument[,database-id|database-name]]", ""}),
		new FunctionMetaData("db_id", new String[] {"[database-name]", ""}),
		new FunctionMetaData("db_name", new String[] {"[database-id]", ""}),
		new FunctionMetaData("db_property", new String[] {"{property-id|property-name}[,database-id|database-name]", ""}),
		new FunctionMetaData("decompress", new String[] {"string-expression[,compression-algorithm-alias]", ""}),
		new FunctionMetaData("decrypt", new String[] {"string-expression,key[,algorithm]",""}),
		new FunctionMetaData("degrees", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("dense_rank"),
		new FunctionMetaData("difference", new String [] {"string-expression-1,string-expression-2", ""}),
		new FunctionMetaData("dow", new String[] {"date-expression", ""}),
		new FunctionMetaData("encrypt", new String [] {"string-expression,key[,algorithm]", ""}),
		new FunctionMetaData("errormsg", new String [] {"[sqlstate|sqlcode]", ""}),
		new FunctionMetaData("estimate", new String[] {"column-name[,value[,relation-string]]", ""}),
		new FunctionMetaData("estimate_source", new String [] {"column-name[,value[,relation-string]]", ""}),
		new FunctionMetaData("event_condition", new String[] {"condition-name", ""}),
		new FunctionMetaData("event_condition_name", new String[] {"integer", ""}),
		new FunctionMetaData("event_parameter", new String[] {"context-name", ""}),
		new FunctionMetaData("exp", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("experience_estimate", new String[] {"column-name[,value[,relation-string]]", ""}),
		new FunctionMetaData("explanation", new String[] {"string-expression[,cursor-type[,update-status]]", ""}),
		new FunctionMetaData("exprtype", new String[] {"string-expression,integer-expression", ""}),
		new FunctionMetaData("first_value", new String[] {"[ALL]expression[{RESPECT|IGNORE}NULLS]", ""}),
		new FunctionMetaData("floor", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("get_bit", new String[] {"bit-expression,position", ""}),
		new FunctionMetaData("get_identity", new String[] {"table_name[,number_to_allocate]", ""}),
		new FunctionMetaData("getdate"),
		new FunctionMetaData("graphical_plan", new String[] {"string-expression[,statistics-level[,cursor-type[,update-status]]]", ""}),
		new FunctionMetaData("greater", new String[] {"expression-1,expression-2", ""}),
		new FunctionMetaData("grouping", new String[] {"group-by-expression", ""}),
		new FunctionMetaData("hash", new String [] {"string-expression[,algorithm]", ""}),
		new FunctionMetaData("hextoint", new String[] {"hexadecimal-string", ""}),
		new FunctionMetaData("hour", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("hours", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("html_decode", new String[] {"string", ""}),
		new FunctionMetaData("html_encode", new String[] {"string", ""}),
		new FunctionMetaData("http_body"),
		new FunctionMetaData("http_decode", new String[] {"string", ""}),
		new FunctionMetaData("http_encode", new String[] {"string", ""}),
		new FunctionMetaData("http_header", new String[] {"header-field-name", ""}),
		new FunctionMetaData("http_response_header", new String[] {"header-field-name", ""}),
		new FunctionMetaData("http_variable", new String[] {"var-name[,instance[,attribute]]", ""}),
		new FunctionMetaData("identity", new String[] {"expression", ""}),
		new FunctionMetaData("ifnull", new String[] {"expression-1,expression-2[,expression-3]", ""}),
		new FunctionMetaData("index_estimate", new String[] {"column-name[,value[,relation-string]]", ""}),
		new FunctionMetaData("insertstr", new String[] {"integer-expression,string-expression-1,string-expression-2", ""}),
		new FunctionMetaData("inttohex", new String[] {"integer-expression",""}),
		new FunctionMetaData("isdate", new String[] {"string", ""}),
		new FunctionMetaData("isencrytpted", new String[] {"string,key[,algorithm]", ""}),
		new FunctionMetaData("isnull",new String[] {"expression,expression[,...]", ""}),
		new FunctionMetaData("isnumeric", new String[] {"string", ""}),
		new FunctionMetaData("last_value", new String[] {"[ALL]expression[{RESPECT|IGNORE}NULLS]", ""}),
		new FunctionMetaData("lcase", new String[] {"string-expression", ""}),
		new FunctionMetaData("left", new String[] {"string-expression,integer-expression",""}),
		new FunctionMetaData("length", new String[] {"string-expression", ""}),
		new FunctionMetaData("lesser", new String[] {"expression-1,expression-2", ""}),
		new FunctionMetaData("list", new String[] {"[ALL|DISTINCT]string-expression[,delimiter-string][ORDER BY order-by-expression[ASC|DESC],...]", ""}),
		new FunctionMetaData("locate", new String[] {"string-expression-1,string-expression-2[,integer-expression]", ""}),
		new FunctionMetaData("log", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("log10", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("lower", new String [] {"string-expression", ""}),
		new FunctionMetaData("ltrim", new String[] {"string-expression",""}),
		new FunctionMetaData("max", new String[] {"[ALL|DISTINCT]expression", ""}),
		new FunctionMetaData("median", new String[] {"[ALL|DISTINCT]numeric-expression", ""}),
		new FunctionMetaData("min", new String[] {"[ALL|DISTINCT]expression", ""}),
		new FunctionMetaData("minute", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("minutes", 1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("minutes", 2, new String[] {"timestamp-expression,timetstamp-expression", ""}),
		new FunctionMetaData("minutes", 3, new String[] {"timestamp-or-time-expression,integer-expression", ""}),
		new FunctionMetaData("mod", new String[]{"dividend,divisor", ""}),
		new FunctionMetaData("month", new String[] {"date-expression",""}),
		new FunctionMetaData("monthname", new String[] {"date-expression", ""}),
		new FunctionMetaData("months", 1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("months", 2, new String[] {"timestamp-expression,timestamp-expression", ""}),
		new FunctionMetaData("months", 3, new String[] {"timestamp-expression,integer-expression", ""}),
		new FunctionMetaData("nchar", new String[] {"integer", ""}),
		new FunctionMetaData("newid"),
		new FunctionMetaData("next_connection", new String[] {"connection-id[,database-id]", ""}),
		new FunctionMetaData("next_database", new String[] {"{NULL|database-id}", ""}),
		new FunctionMetaData("next_http_header", new String[] {"header-name", ""}),
		new FunctionMetaData("next_http_response_header", new String[] {"header-name", ""}),
		new FunctionMetaData("next_http_variable", new String[] {"var-name", ""}),
		new FunctionMetaData("next_soap_header", new String[] {"header-key", ""}),
		new FunctionMetaData("now"),
		new FunctionMetaData("nullif", new String[] {"expression-1,expression2", ""}),
		new FunctionMetaData("number"),
		new FunctionMetaData("patindex", new String[] {"pattern,string-expression", ""}),
		new FunctionMetaData("percent_rank"),
		new FunctionMetaData("pi"),
		new FunctionMetaData("plan", new String[] {"string-expression[,cursor-type[,update-status]]", ""}),
		new FunctionMetaData("power", new String[] {"numeric-expression-1,numeric-expression-2", ""}),
		new FunctionMetaData("property", new String[] {"{property-id|property-name}[,second-parameter]", ""}),
		new FunctionMetaData("property_description", new String [] {"{property-id|property-name}", ""}),
		new FunctionMetaData("property_name", new String[] {"property-id[,property-scope]", ""}),
		new FunctionMetaData("property_number", new String[] {"property-name", ""}),
		new FunctionMetaData("quarter", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("radians", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("rand", new String[] {"[integer-expression]", ""}),
		new FunctionMetaData("rank"),
		new FunctionMetaData("read_client_file", new String[] {"client-filename-expression", ""}),
		new FunctionMetaData("regexp_substr", new String[] {"expression,regular-expression[,start-offset[,occurrence-number[,escape-expression]]]", ""}),
		new FunctionMetaData("regr_avgx", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_avgy", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_count", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_intercept", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_r2", new String [] {"dependenet-expression,independent-expression", ""}),
		new FunctionMetaData("regr_slope", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_sxx", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_sxy", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("regr_syy", new String [] {"dependent-expression,independent-expression", ""}),
		new FunctionMetaData("remainder", new String[] {"divident,divisor", ""}),
		new FunctionMetaData("repeat", new String[] {"string-expression,integer-expression", ""}),
		new FunctionMetaData("replace", new String[] {"original-string,search-string,replace-string", ""}),
		new FunctionMetaData("replicate", new String[] {"string-expression,integer-expression", ""}),
		new FunctionMetaData("reverse", new String[] {"sting-expression", ""}),
		new FunctionMetaData("rewrite", new String[] {"select-statement[,'ANSI']", ""}),
		new FunctionMetaData("right", new String [] {"string-expression,integer-expression", ""}),
		new FunctionMetaData("round", new String[] {"numeric-expression,integer-expression", ""}),
		new FunctionMetaData("row_number"),
		new FunctionMetaData("rowid", new String[] {"correlation-name", ""}),
		new FunctionMetaData("rtrim", new String[] {"string-expression",""}),
		new FunctionMetaData("second", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("seconds", 1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("seconds", 2, new String[] {"timestamp-expression,timestamp-expression", ""}),
		new FunctionMetaData("seconds", 3, new String[] {"time-or-timestamp-expression,integer-expression", ""}),
		new FunctionMetaData("set_bit", new String [] {"[bit-expression,]bit-position[,value]", ""}),
		new FunctionMetaData("set_bits", new String [] {"expression", ""}),
		new FunctionMetaData("sign", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("similar", new String[] {"string-expression-1,string-expression-2", ""}),
		new FunctionMetaData("sin", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("soap_header", new String[] {"header-key[,index,header-attribute]", ""}),
		new FunctionMetaData("sortkey", new String[] {"string-expression[,{collation-id|collation-name[(collation-tailoring-string)]}]", ""}),
		new FunctionMetaData("soundex", new String[] {"string-expression", ""}),
		new FunctionMetaData("space", new String[] {"integer-expression", ""}),
		new FunctionMetaData("sqldialect", new String[] {"sql-statement-string", ""}),
		new FunctionMetaData("sqlflagger", new String[] {"sql-standard-string,sql-statment-string", ""}),
		new FunctionMetaData("sqrt", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("stddev", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("stddev_pop", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("stddev_samp", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("str", new String[] {"numeric-expression[,length[,decimal]]", ""}),
		new FunctionMetaData("string", new String[] {"string-expression[,...]", ""}),
		new FunctionMetaData("strtouuid", new String[] {"string-expression",""}),
		new FunctionMetaData("stuff", new String[] {"string-expression-1,start,length,string-expression-2", ""}),
		new FunctionMetaData("substr", new String[] {"string-expression,start[,length]",""}),
		new FunctionMetaData("substring", new String[] {"string-expression,start[,length]",""}),
		new FunctionMetaData("sum", new String[] {"[ALL|DISTINCT]expression",""}),
		new FunctionMetaData("suser_id", new String[] {"[user-name]", ""}),
		new FunctionMetaData("suser_name", new String[] {"[user-id]", ""}),
		new FunctionMetaData("switchoffset", new String[] {"tmz-expression,time-zone-offset", ""}),
		new FunctionMetaData("sysdatetimeoffset"),
		new FunctionMetaData("tan", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("textptr", new String[] {"column-name", ""}),
		new FunctionMetaData("to_char", new String[] {"string-expression[,source-charset-name]", ""}),
		new FunctionMetaData("to_nchar", new String[] {"string-expression[,source-charset-name]", ""}),
		new FunctionMetaData("todatetimeoffset", new String[] {"timestamp-expression,time-zone-offset", ""}),
		new FunctionMetaData("today"),
		new FunctionMetaData("traceback"),
		new FunctionMetaData("traced_plan", new String[] {"logging-session-id,query-id", ""}),
		new FunctionMetaData("transactsql", new String[] {"sql-statement-string", ""}),
		new FunctionMetaData("treat", new String[] {"geometry-expression AS subtype",""}),
		new FunctionMetaData("trim", new String[] {"string-expression", ""}),
		new FunctionMetaData("truncnum", new String[] {"numeric-expression,integer-expression", ""}),
		new FunctionMetaData("ucase", new String[] {"string-expression", ""}),
		new FunctionMetaData("unicode", new String[] {"nchar-string-expression", ""}),
		new FunctionMetaData("unistr", new String[] {"string-expression", ""}),
		new FunctionMetaData("upper", new String[] {"string-expression", ""}),
		new FunctionMetaData("user_id", new String[] {"[user-name]", ""}),
		new FunctionMetaData("user_name", new String [] {"[user-id]", ""}),
		new FunctionMetaData("uuidtostr", new String[] {"uuid-expression", ""}),
		new FunctionMetaData("var_pop", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("var_samp", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("varexists", new String[] {"variable-name-string", ""}),
		new FunctionMetaData("variance", new String[] {"numeric-expression", ""}),
		new FunctionMetaData("watcomsql", new String[] {"sql-statement-string", ""}),
		new FunctionMetaData("weeks", 1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("weeks", 2, new String[] {"timestamp-expression,timestamp-expression", ""}),
		new FunctionMetaData("weeks", 3, new String[] {"timestamp-expression,integer-expression", ""}),
		new FunctionMetaData("write_client_file", new String [] {"filename,blob-expression[,'A']", ""}),
		new FunctionMetaData("xmlagg", new String[] {"expression[ORDER BY order-by-expression]", ""}),
		new FunctionMetaData("xmlconcat", new String[] {"xml-value[,...]", ""}),
		new FunctionMetaData("xmlelement", new String[] {"{NAME element-name-expression|string-expression}[,XMLATTRIBUTES(attribute-value-expression[AS attribute-name],...)][,element-content-expression,...]", ""}),
		new FunctionMetaData("xmlforest", new String[] {"element-content-expression[AS element-name],...", ""}),
		new FunctionMetaData("xmlgen", new String[] {"xquery-constructor,content-expression[AS variable-name],...", ""}),
		new FunctionMetaData("year", new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("years", 1, new String[] {"timestamp-expression", ""}),
		new FunctionMetaData("years", 2, new String[] {"timestamp-expression,timestamp-expression", ""}),
		new FunctionMetaData("years", 3, new String[] {"timestamp-expression,integer-expression", ""}),
		new FunctionMetaData("ymd", new String[] {"smallint-expression1,smallint-expression2,smallint-expression3", ""})
	};

	
	// SQL Anywhere built-in functions, each with its name and argument syntax
	private static FunctionMetaData[] SA17bifs = {
			new FunctionMetaData("abs", new String[]{"numeric-expression",""}),
			new FunctionMetaData("acos", new String[]{"numeric-expression",""}),
			new FunctionMetaData("argn", new String[]{"integer-expression,expression[,...]",""}),
			new FunctionMetaData("array_agg", new String[]{"expression [ORDER BY order-by-expression [ASC|DESC],...]",""}),
			new FunctionMetaData("array_max_cardinality", new String[]{"array-expression",""}),
			new FunctionMetaData("ascii", new String[]{"string-expression",""}),
			new FunctionMetaData("asin", new String[]{"numeric-expression",""}),
			new FunctionMetaData("atan", new String[]{"numeric-expression", ""}),
			new FunctionMetaData("atan2", new String[]{"numeric-expression-1,numeric-expression-2",""}),
			new FunctionMetaData("atn2", new String[]{"numeric-expression-1,numeric-expression-2",""}),
			new FunctionMetaData("avg", new String[]{"[ALL|DISTINCT] numeric-expression",""}),
			new FunctionMetaData("base64_decode", new String[]{"string-expression",""}),
			new FunctionMetaData("base64_encode", new String[]{"string-expression",""}),
			new FunctionMetaData("bintohex", new String[]{"binary-expression",""}),
			new FunctionMetaData("bit_and", new String[]{"bit-expression",""}),
			new FunctionMetaData("bit_length", new String[]{"bit-expression",""}),
			new FunctionMetaData("bit_or", new String[]{"bit-expression",""}),
			new FunctionMetaData("bit_substr", new String[]{"bit-expression[,start[,length]]",""}),
			new FunctionMetaData("bit_xor", new String[]{"bit-expression",""}),
			new FunctionMetaData("byte_insertstr", new String[]{"integer-expression,string-expression-1,string-expression-2",""}),
			new FunctionMetaData("byte_length", new String[]{"string-expression",""}),
			new FunctionMetaData("byte_substr", new String[]{"string-expression,start[,length]]",""}),
			new FunctionMetaData("byte_stuff", new String[]{"string-expression-1,start,length,string-expression-2",""}),
			new FunctionMetaData("cardinality", new String[]{"array-expression",""}),
			new FunctionMetaData("cast", new String[]{"expression AS datatype",""}),
			new FunctionMetaData("ceiling", new String[]{"numeric-expression",""}),
			new FunctionMetaData("ceil", new String[]{"numeric-expression",""}),
			new FunctionMetaData("char", new String[]{"integer-expression",""}),
			new FunctionMetaData("char_length", new String[]{"string-expression",""}),
			new FunctionMetaData("charindex", new String[]{"string-expression-1,string-expression-2",""}),
			new FunctionMetaData("coalesce", new String[]{"expression,expression[,...]",""}),
			new FunctionMetaData("compare", new String[]{"string-expression-1,string-expression-2[,{collation-id|collation-name[(collation-tailoring-string)]}]",""}),
			new FunctionMetaData("compress", new String[]{"string-expression[,compression-algorithm-alias]",""}),
			new FunctionMetaData("conflict", new String[]{"column-name",""}),
			new FunctionMetaData("connection_extended_property", new String[]{"{property-id|property-name}[,property-specific-argument[,connection-id]]",""}),
			new FunctionMetaData("connection_property", new String[]{"{integer-expression-1|string-expression}[,integer-expression-2]",""}),
			new FunctionMetaData("convert", new String[]{"datatype,expression[,format-style]",""}),
			new FunctionMetaData("corr", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("cos", new String[]{"numeric-expression",""}),
			new FunctionMetaData("cot", new String[]{"numeric-expression",""}),
			new FunctionMetaData("count", new String[]{"[*|[ALL|DISTINCT]expression]",""}),
			new FunctionMetaData("count_big", new String[]{"[*|[ALL|DISTINCT]expression]",""}),
			new FunctionMetaData("count_set_bits", new String[]{"bit-expression",""}),
			new FunctionMetaData("covar_pop", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("covar_samp", new String[]{"depentent-expression,independent-expression",""}),
			new FunctionMetaData("csconvert", new String[]{"string-expression,target-charset-string[,source-charset-string[,options]]",""}),
			new FunctionMetaData("cume_dist"),			
			new FunctionMetaData("datalength", new String[]{"expression",""}),
			new FunctionMetaData("date", new String[]{"expression",""}),
			new FunctionMetaData("dateadd", new String[]{"date-part,integer-expression,timestamp-expression",""}),
			new FunctionMetaData("datediff", new String[]{"date-part,date-expression-1,date-expression-2",""}),
			new FunctionMetaData("dateformat", new String[]{"datetime-expression,string-expression",""}),
			new FunctionMetaData("datename", new String[]{"date-part,timestamp-part",""}),
			new FunctionMetaData("datepart", new String[]{"date-part,timestamp-expression",""}),
			new FunctionMetaData("datetime", new String[]{"expression",""}),
			new FunctionMetaData("day", new String[]{"date-expression",""}),
			new FunctionMetaData("dayname", new String[]{"date-expression",""}),
			new FunctionMetaData("days", 1, new String[]{"timestamp-expression",""}),
			new FunctionMetaData("days", 2, new String[]{"timestamp-expression,timestamp-expression",""}),
			new FunctionMetaData("days", 3, new String[]{"timestamp-expression,integer-expression",""}),
			new FunctionMetaData("db_extended_property", new String[]{"{property-id|property-name}[,property-specific-argument[,database-id|database-name]]",""}),
			new FunctionMetaData("db_id", new String[]{"[database-name]",""}),
			new FunctionMetaData("db_name", new String[]{"[database-id]",""}),
			new FunctionMetaData("db_property", new String[]{"{property-id|property-name}[,database-id|database-name]",""}),
			new FunctionMetaData("decompress", new String[]{"string-expression[,compression-algorithm-alias]",""}),
			new FunctionMetaData("decrypt", new String[]{"string-expression,key[,algorithm]",""}),
			new FunctionMetaData("degrees", new String[]{"numeric-expression",""}),
			new FunctionMetaData("dense_rank"),
			new FunctionMetaData("difference", new String[]{"string-expression-1,string-expression-2",""}),
			new FunctionMetaData("dow", new String[]{"date-expression",""}),
			new FunctionMetaData("encrypt", new String[]{"string-expression,key[,algorithm]",""}),
			new FunctionMetaData("errormsg", new String[]{"[sqlstate|sqlcode]",""}),
			new FunctionMetaData("error_line"),
			new FunctionMetaData("error_message"),
			new FunctionMetaData("error_procedure"),
			new FunctionMetaData("error_sqlcode"),
			new FunctionMetaData("error_sqlstate"),
			new FunctionMetaData("error_stack_trace"),  
			new FunctionMetaData("estimate", new String[]{"column-name[,value[,relation-string]]",""}),
			new FunctionMetaData("estimate_source", new String[]{"column-name[,value[,relation-string]]",""}),
			new FunctionMetaData("event_condition", new String[]{"condition-name",""}),  
			new FunctionMetaData("event_condition_name", new String[]{"integer",""}),
			new FunctionMetaData("event_parameter", new String[]{"context-name",""}), 
			new FunctionMetaData("exp", new String[]{"numeric-expression",""}),
			new FunctionMetaData("experience_estimate", new String[]{"column-name[,value[,relation-string]]",""}),
			new FunctionMetaData("explanation", new String[]{"string-expression[,cursor-type[,update-status]]",""}),
			new FunctionMetaData("exprtype", new String[]{"string-expression,integer-expression",""}),
			new FunctionMetaData("first_value", new String[]{"[ALL]expression[{RESPECT|IGNORE}NULLS]",""}),

			new FunctionMetaData("floor", new String[]{"numeric-expression",""}),
			new FunctionMetaData("get_bit", new String[]{"bit-expression,position",""}),
			new FunctionMetaData("get_identity", new String[]{"table_name[,number_to_allocate]",""}),
			new FunctionMetaData("getdate"),
			new FunctionMetaData("graphical_plan", new String[]{"string-expression[,statistics-level[,cursor-type[,update-status]]]",""}),
			new FunctionMetaData("greater", new String[]{"expression-1,expression-2",""}),
			new FunctionMetaData("grouping", new String[]{"group-by-expression",""}),
			new FunctionMetaData("hash", new String[]{"string-expression[,algorithm]",""}),
			new FunctionMetaData("hextobin", new String[]{"hexadecimal-string",""}),
			new FunctionMetaData("hextoint", new String[]{"hexadecimal-string",""}),
			new FunctionMetaData("hour", new String[]{"timestamp-expression",""}),
			new FunctionMetaData("hours", new String[]{"timestamp-expression",""}),
			new FunctionMetaData("html_decode", new String[]{"string",""}),
			new FunctionMetaData("html_encode", new String[]{"string",""}),

			new FunctionMetaData("http_body"),
			new FunctionMetaData("http_decode", new String[]{"string",""}),
			new FunctionMetaData("http_encode", new String[]{"string",""}),
			new FunctionMetaData("http_header", new String[]{"header-field-name",""}),  
			new FunctionMetaData("http_response_header", new String[]{"header-field-name",""}), 
			new FunctionMetaData("http_variable", new String[]{"var-name[,instance[,attribute]]",""}),
			new FunctionMetaData("identity", new String[]{"expression",""}),
			new FunctionMetaData("ifnull", new String[]{"expression-1,expression-2[,expression-3]",""}),
			new FunctionMetaData("index_estimate", new String[]{"column-name[,value[,relation-string]]",""}),
			new FunctionMetaData("insertstr", new String[]{"integer-expression,string-expression-1,string-expression-2",""}),
			new FunctionMetaData("inttohex", new String[]{"integer-expression",""}),
			new FunctionMetaData("isdate", new String[]{"string",""}),
			new FunctionMetaData("isencrytpted", new String[]{"string,key[,algorithm]",""}),
			new FunctionMetaData("isnull", new String[]{"expression,expression[,...]",""}),
			new FunctionMetaData("isnumeric", new String[]{"string",""}),
			new FunctionMetaData("last_value", new String[]{"[ALL]expression[{RESPECT|IGNORE}NULLS]",""}),
			new FunctionMetaData("lcase", new String[]{"string-expression",""}),
			new FunctionMetaData("left", new String[]{"string-expression,integer-expression",""}),
			new FunctionMetaData("length", new String[]{"string-expression",""}),
			new FunctionMetaData("lesser", new String[]{"expression-1,expression-2",""}),
			new FunctionMetaData("list", new String[]{"[ALL|DISTINCT]string-expression[,delimiter-string][ORDER BY order-by-expression[ASC|DESC],...]",""}),
			new FunctionMetaData("locate", new String[]{"string-expression-1,string-expression-2[,integer-expression]",""}),
			new FunctionMetaData("log", new String[]{"numeric-expression",""}),
			new FunctionMetaData("log10", new String[]{"numeric-expression",""}),
			new FunctionMetaData("lower", new String[]{"string-expression",""}),
			new FunctionMetaData("ltrim", new String[]{"string-expression",""}),
			new FunctionMetaData("max", new String[]{"[ALL|DISTINCT]expression",""}),
			new FunctionMetaData("median", new String[]{"[ALL|DISTINCT]numeric-expression",""}),
			new FunctionMetaData("min", new String[]{"[ALL|DISTINCT]expression",""}),
			new FunctionMetaData("minute", new String[]{"timestamp-expression",""}),
			new FunctionMetaData("minutes", 1, new String[]{"timestamp-expression",""}),
			new FunctionMetaData("minutes", 2, new String[]{"timestamp-expression,timetstamp-expression",""}),
			new FunctionMetaData("minutes", 3, new String[]{"timestamp-or-time-expression,integer-expression",""}),
			new FunctionMetaData("mod", new String[]{"dividend,divisor",""}),  
			new FunctionMetaData("month", new String[]{"date-expression",""}),
			new FunctionMetaData("monthname", new String[]{"date-expression",""}),
			new FunctionMetaData("months", 1, new String[]{"timestamp-expression",""}),
			new FunctionMetaData("months", 2, new String[]{"timestamp-expression,timestamp-expression",""}),
			new FunctionMetaData("months", 3, new String[]{"timestamp-expression,integer-expression",""}),
			new FunctionMetaData("nchar", new String[]{"integer",""}),
			new FunctionMetaData("newid"),  
			new FunctionMetaData("next_connection", new String[]{"connection-id[,database-id]",""}),
			new FunctionMetaData("next_database", new String[]{"{NULL|database-id}",""}),
			new FunctionMetaData("next_http_header", new String[]{"header-name",""}),
			new FunctionMetaData("next_http_response_header", new String[]{"header-name",""}),
			new FunctionMetaData("next_http_variable", new String[]{"var-name",""}),
			new FunctionMetaData("next_soap_header", new String[]{"header-key",""}),
			new FunctionMetaData("now"),  
			new FunctionMetaData("nullif", new String[]{"expression-1,expression2",""}),  
			new FunctionMetaData("number"),  
			new FunctionMetaData("patindex", new String[]{"pattern,string-expression",""}),
			new FunctionMetaData("percent_rank"),  
			new FunctionMetaData("pi"),  
			new FunctionMetaData("plan", new String[]{"string-expression[,cursor-type[,update-status]]",""}),  
			new FunctionMetaData("power", new String[]{"numeric-expression-1,numeric-expression-2",""}),  
			new FunctionMetaData("property", new String[]{"{property-id|property-name}[,second-parameter]",""}),  
			new FunctionMetaData("property_description", new String[]{"{property-id|property-name}",""}),  
			new FunctionMetaData("property_name", new String[]{"property-id[,property-scope]",""}),
			new FunctionMetaData("property_number", new String[]{"property-name",""}),
			new FunctionMetaData("quarter", new String[]{"timestamp-expression",""}),
			new FunctionMetaData("radians", new String[]{"numeric-expression",""}),
			new FunctionMetaData("rand", new String[]{"[integer-expression]",""}),
			new FunctionMetaData("rank"),  
			new FunctionMetaData("read_client_file", new String[]{"client-filename-expression",""}),
			new FunctionMetaData("regexp_substr", new String[]{"expression,regular-expression[,start-offset[,occurrence-number[,escape-expression]]]",""}),
			new FunctionMetaData("regr_avgx", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_avgy", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_count", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_intercept", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_r2", new String[]{"dependenet-expression,independent-expression",""}),
			new FunctionMetaData("regr_slope", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_sxx", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_sxy", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("regr_syy", new String[]{"dependent-expression,independent-expression",""}),
			new FunctionMetaData("remainder", new String[]{"divident,divisor",""}),
			new FunctionMetaData("repeat", new String[]{"string-expression,integer-expression",""}),
			new FunctionMetaData("replace", new String[]{"original-string,search-string,replace-string",""}),
			new FunctionMetaData("replicate", new String[]{"string-expression,integer-expression",""}),
			new FunctionMetaData("reverse", new String[]{"sting-expression",""}),
			new FunctionMetaData("rewrite", new String[]{"select-statement[,'ANSI']",""}),
			new FunctionMetaData("right", new String[]{"string-expression,integer-expression",""}),  
			new FunctionMetaData("round", new String[]{"numeric-expression,integer-expression",""}),  
			new FunctionMetaData("row_number"),  
			new FunctionMetaData("rowid", new String[]{"correlation-name",""}),  
			new FunctionMetaData("rtrim", new String[]{"string-expression",""}),  

			new FunctionMetaData("second", new String[]{"timestamp-expression",""}),  
			new FunctionMetaData("seconds", 1, new String[]{"timestamp-expression",""}),  
			new FunctionMetaData("seconds", 2, new String[]{"timestamp-expression,timestamp-expression",""}),  
			new FunctionMetaData("seconds", 3, new String[]{"time-or-timestamp-expression,integer-expression",""}),  
			new FunctionMetaData("set_bit", new String[]{"[bit-expression,]bit-position[,value]",""}),  
			new FunctionMetaData("set_bits", new String[]{"expression",""}),  
			new FunctionMetaData("sign", new String[]{"numeric-expression",""}),  
			new FunctionMetaData("similar", new String[]{"string-expression-1,string-expression-2",""}),  
			new FunctionMetaData("sin", new String[]{"numeric-expression",""}),  

			new FunctionMetaData("soap_header", new String[]{"header-key[,index,header-attribute]",""}),  
			new FunctionMetaData("sortkey", new String[]{"string-expression[,{collation-id|collation-name[(collation-tailoring-string)]}]",""}),  
			new FunctionMetaData("soundex", new String[]{"string-expression",""}),
			new FunctionMetaData("space", new String[]{"integer-expression",""}),  
			new FunctionMetaData("sqldialect", new String[]{"sql-statement-string",""}),  
			new FunctionMetaData("sqlflagger", new String[]{"sql-standard-string,sql-statment-string",""}),  
			new FunctionMetaData("sqrt", new String[]{"numeric-expression",""}),
			new FunctionMetaData("stack_trace"),  
			new FunctionMetaData("stddev", new String[]{"numeric-expression",""}),
			new FunctionMetaData("stddev_pop", new String[]{"numeric-expression",""}),
			new FunctionMetaData("stddev_samp", new String[]{"numeric-expression",""}),
			new FunctionMetaData("str", new String[]{"numeric-expression[,length[,decimal]]",""}),
			new FunctionMetaData("string", new String[]{"string-expression[,...]",""}),
			new FunctionMetaData("strtouuid", new String[]{"string-expression",""}),
			new FunctionMetaData("stuff", new String[]{"string-expression-1,start,length,string-expression-2",""}),
			new FunctionMetaData("substr", new String[]{"string-expression,start[,length]",""}),  
			new FunctionMetaData("substring", new String[]{"string-expression,start[,length]",""}),  
			new FunctionMetaData("sum", new String[]{"[ALL|DISTINCT]expression",""}),  
			new FunctionMetaData("suser_id", new String[]{"[user-name]",""}),  
			new FunctionMetaData("suser_name", new String[]{"[user-id]",""}),  
			new FunctionMetaData("switchoffset", new String[]{"tmz-expression,time-zone-offset",""}),  
			new FunctionMetaData("sysdatetimeoffset"),  
			new FunctionMetaData("tan", new String[]{"numeric-expression",""}),  
			new FunctionMetaData("textptr", new String[]{"column-name",""}),  

			new FunctionMetaData("to_char", new String[]{"string-expression[,source-charset-name]",""}),  
			new FunctionMetaData("to_nchar", new String[]{"string-expression[,source-charset-name]",""}),  

			new FunctionMetaData("todatetimeoffset", new String[]{"timestamp-expression,time-zone-offset",""}),  
			new FunctionMetaData("today"),  
			new FunctionMetaData("traceback"),  
			new FunctionMetaData("traced_plan", new String[]{"logging-session-id,query-id",""}),  
			new FunctionMetaData("transactsql", new String[]{"sql-statement-string",""}),  
			new FunctionMetaData("treat", new String[]{"geometry-expression AS subtype",""}),  
			new FunctionMetaData("trim", new String[]{"string-expression",""}),  
			new FunctionMetaData("trim_array", new String[]{"array-expression,integer-expression",""}),  
			new FunctionMetaData("truncnum", new String[]{"numeric-expression,integer-expression",""}),  
			new FunctionMetaData("ucase", new String[]{"string-expression",""}),  
			new FunctionMetaData("unicode", new String[]{"nchar-string-expression",""}),  
			new FunctionMetaData("unistr", new String[]{"string-expression",""}),  
			new FunctionMetaData("unnest", new String[]{"array-expression[,array-expression...]",""}),  
			new FunctionMetaData("upper", new String[]{"string-expression",""}),  
			new FunctionMetaData("user_id", new String[]{"[user-name]",""}),  
			new FunctionMetaData("user_name", new String[]{"[user-id]",""}),  
			new FunctionMetaData("uuidtostr", new String[]{"uuid-expression",""}),  
			new FunctionMetaData("var_pop", new String[]{"numeric-expression",""}),  
			new FunctionMetaData("var_samp", new String[]{"numeric-expression",""}),  
			new FunctionMetaData("varexists", new String[]{"variable-name-string",""}),  
			new FunctionMetaData("variance", new String[]{"numeric-expression",""}),  
			new FunctionMetaData("watcomsql", new String[]{"sql-statement-string",""}),  
			new FunctionMetaData("weeks", 1, new String[]{"timestamp-expression",""}),  
			new FunctionMetaData("weeks", 2, new String[]{"timestamp-expression,timestamp-expression",""}),  
			new FunctionMetaData("weeks", 3, new String[]{"timestamp-expression,integer-expression",""}),  

			new FunctionMetaData("write_client_file", new String[]{"filename,blob-expression[,'A']",""}),  
			new FunctionMetaData("xmlagg", new String[]{"expression[ORDER BY order-by-expression]",""}),  
			new FunctionMetaData("xmlconcat", new String[]{"xml-value[,...]",""}),  
			new FunctionMetaData("xmlelement", new String[]{"{NAME element-name-expression|string-expression}[,XMLATTRIBUTES(attribute-value-expression[AS attribute-name],...)][,element-content-expression,...]",""}),
			new FunctionMetaData("xmlforest", new String[]{"element-content-expression[AS element-name],...",""}),
			new FunctionMetaData("xmlgen", new String[]{"xquery-constructor,content-expression[AS variable-name],...",""}),

			new FunctionMetaData("year", new String[]{"timestamp-expression",""}),  
			new FunctionMetaData("years", 1, new String[]{"timestamp-expression",""}),  
			new FunctionMetaData("years", 2, new String[]{"timestamp-expression,timestamp-expression",""}),  
			new FunctionMetaData("years", 3, new String[]{"timestamp-expression,integer-expression",""}),  

			new FunctionMetaData("ymd", new String[]{"smallint-expression1,smallint-expression2,smallint-expression3",""}),  

	};

  // Spatial methods with their parameter names and types
  private static FunctionMetaData[] SASpatialMethods = new FunctionMetaData[]
  {
    new FunctionMetaData("ST_Affine", new String[] {"a00","DOUBLE","a01","DOUBLE","a02","DOUBLE",
                                   "a10","DOUBLE","a11","DOUBLE","a12","DOUBLE","a20","DOUBLE",
                                   "a21","DOUBLE","a22","DOUBLE","xoff","DOUBLE","yoff","DOUBLE",
                                   "zoff","DOUBLE"}),
    new FunctionMetaData("ST_AsBinary", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsGML", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsGeoJSON", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsKML", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsSVG", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsSVGAggr", new String[] {"geometry-column","ST_Geometry","format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsText", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsWKB", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsWKT", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_AsXML", new String[] {"format","VARCHAR(128)"}),
    new FunctionMetaData("ST_Boundary"),
    new FunctionMetaData("ST_Contains", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_ContainsFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_ConvexHull"),
    new FunctionMetaData("ST_ConvexHullAggr", new String[] {"geometry-column","ST_Geometry"}),
    new FunctionMetaData("ST_CoordDim"),
    new FunctionMetaData("ST_CoveredBy", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_CoveredByFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Covers", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_CoversFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Crosses", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Difference", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Dimension"),
    new FunctionMetaData("ST_Disjoint", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Distance", new String[] {"geo2","ST_Geometry","unit-name","VARCHAR(128)"}),
    new FunctionMetaData("ST_Envelope"),
    new FunctionMetaData("ST_EnvelopeAggr", new String[] {"geometry-column","ST_Geometry"}),
    new FunctionMetaData("ST_Equals", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_EqualsFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_GeomFromBinary", new String[] {"binary-string","LONG BINARY","srid","INTEGER"}),
    new FunctionMetaData("ST_GeomFromShape", new String[] {"shape","LONG BINARY","srid","INTEGER"}),
    new FunctionMetaData("ST_GeomFromText", new String[] {"character-string","LONG VARCHAR","srid","INTEGER"}),
    new FunctionMetaData("ST_GeomFromWKB", new String[] {"wkb","LONG BINARY","srid","INTEGER"}),
    new FunctionMetaData("ST_GeomFromWKT", new String[] {"wkt","LONG VARCHAR","srid","INTEGER"}),
    new FunctionMetaData("ST_GeometryType"),
    new FunctionMetaData("ST_GeometryTypeFromBaseType", new String[] {"base-type-str","VARCHAR(128)"}),
    new FunctionMetaData("ST_Intersection", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_IntersectionAggr", new String[] {"geometry-column","ST_Geometry"}),
    new FunctionMetaData("ST_Intersects", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_IntersectsFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_IntersectsRect", new String[] {"pmin","ST_Point","pmax","ST_Point"}),
    new FunctionMetaData("ST_Is3D"),
    new FunctionMetaData("ST_IsEmpty"),
    new FunctionMetaData("ST_IsMeasured"),
    new FunctionMetaData("ST_IsSimple"),
    new FunctionMetaData("ST_IsValid"),
    new FunctionMetaData("ST_LatNorth"),
    new FunctionMetaData("ST_LatSouth"),
    new FunctionMetaData("ST_LinearHash"),
    new FunctionMetaData("ST_LinearUnHash", new String[] {"index-hash","BINARY(32)","srid","INTEGER"}),
    new FunctionMetaData("ST_LoadConfigurationData", new String[] {"configuration-name","VARCHAR(128)"}),
    new FunctionMetaData("ST_LongEast"),
    new FunctionMetaData("ST_LongWest"),
    new FunctionMetaData("ST_MMax"),
    new FunctionMetaData("ST_MMin"),
    new FunctionMetaData("ST_OrderingEquals", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Overlaps", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Relate", 1, new String[] {"geo2","ST_Geometry","relate-matrix","CHAR(9)"}),
    new FunctionMetaData("ST_Relate", 2, new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Reverse"),
    new FunctionMetaData("ST_SRID", 1, new String[0]),
    new FunctionMetaData("ST_SRID", 2, new String[] {"srid","INTEGER"}),
    new FunctionMetaData("ST_SRIDFromBaseType", new String[] {"base-type-str","VARCHAR(128)"}),
    new FunctionMetaData("ST_SnapToGrid", 1, new String[] {"cell-size","DOUBLE"}),
    new FunctionMetaData("ST_SnapToGrid", 2, new String[] {"origin","ST_Point","cell-size-x","DOUBLE",
                                                           "cell-size-y","DOUBLE","cell-size-z","DOUBLE",
                                                           "cell-size_m","DOUBLE"}),
    new FunctionMetaData("ST_SymDifference", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_ToCircular"),
    new FunctionMetaData("ST_ToCompound"),
    new FunctionMetaData("ST_ToCurve"),
    new FunctionMetaData("ST_ToCurvePoly"),
    new FunctionMetaData("ST_ToGeomColl"),
    new FunctionMetaData("ST_ToLineString"),
    new FunctionMetaData("ST_ToMultiCurve"),
    new FunctionMetaData("ST_ToMultiLine"),
    new FunctionMetaData("ST_ToMultiPoint"),
    new FunctionMetaData("ST_ToMultiPolygon"),
    new FunctionMetaData("ST_ToMultiSurface"),
    new FunctionMetaData("ST_ToPoint"),
    new FunctionMetaData("ST_ToPolygon"),
    new FunctionMetaData("ST_ToSurface"),
    new FunctionMetaData("ST_Touches", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_Transform", new String[] {"srid","INTEGER"}),
    new FunctionMetaData("ST_Union", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_UnionAggr", new String[] {"geometry-column","ST_Geometry"}),
    new FunctionMetaData("ST_Within", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_WithinDistance", new String[] {"geo2","ST_Geometry","distance","DOUBLE",
                                                            "unit-name","VARCHAR(128)"}),
    new FunctionMetaData("ST_WithinDistanceFilter", new String[] {"geo2","ST_Geometry","distance","DOUBLE",
                                                                  "unit-name","VARCHAR(128)"}),
    new FunctionMetaData("ST_WithinFilter", new String[] {"geo2","ST_Geometry"}),
    new FunctionMetaData("ST_XMax"),
    new FunctionMetaData("ST_XMin"),
    new FunctionMetaData("ST_YMax"),
    new FunctionMetaData("ST_YMin"),
    new FunctionMetaData("ST_ZMax"),
    new FunctionMetaData("ST_ZMin")
  };
    
  // List of SA 17 system procedures
  private static String[] SA17SysProcs = new String[] {
    "openxml",
    "sa_ansi_standard_packages",
    "sa_audit_string",
    "sa_certificate_info",
    "sa_char_terms",
    "sa_check_commit",
    "sa_clean_database",
    "sa_column_stats",
    "sa_conn_activity",
    "sa_conn_compression_info",
    "sa_conn_info",
    "sa_conn_list",
    "sa_conn_options",
    "sa_conn_properties",
    "sa_convert_ml_progress_to_timestamp",
    "sa_convert_timestamp_to_ml_progress",
    "sa_copy_cursor_to_temp_table",
    "sa_cpu_topology",
    "sa_db_info",
    "sa_db_list",
    "sa_db_option",
    "sa_db_properties",
    "sa_dependent_views",
    "sa_describe_cursor",
    "sa_describe_query",
    "sa_describe_shapefile",
    "sa_disable_auditing_type",
    "sa_disk_free_space",
    "sa_enable_auditing_type",
    "sa_eng_properties",
    "sa_error_stack_trace",
    "sa_event_schedules",
    "sa_external_library_unload",
    "sa_flush_cache",
    "sa_flush_statistics",
    "sa_get_bits",
    "sa_get_dtt",
    "sa_get_dtt_groupreads",
    "sa_get_histogram",
    "sa_get_ldapserver_status",
    "sa_get_request_profile",
    "sa_get_request_times",
    "sa_get_table_definition",
    "sa_get_user_status",
    "sa_http_header_info",
    "sa_http_php_page",
    "sa_http_php_page_interpreted",
    "sa_http_variable_info",
    "sa_index_density",
    "sa_index_levels",
    "sa_install_feature",
    "sa_java_loaded_classes",
    "sa_list_cursors",
    "sa_load_cost_model",
    "sa_locks",
    "sa_make_object",
    "sa_materialized_view_can_be_immediate",
    "sa_materialized_view_info",
    "sa_migrate",
    "sa_migrate_create_fks",
    "sa_migrate_create_remote_fks_list",
    "sa_migrate_create_remote_table_list",
    "sa_migrate_create_tables",
    "sa_migrate_data",
    "sa_migrate_drop_proxy_tables",
    "sa_mirror_server_status",
    "sa_nchar_terms",
    "sa_performance_diagnostics",
    "sa_performance_statistics",
    "sa_post_login_procedure",
    "sa_procedure_profile",
    "sa_procedure_profile_summary",
    "sa_recompile_views",
    "sa_refresh_materialized_views",
    "sa_refresh_text_indexes",
    "sa_remove_tracing_data",
    "sa_report_deadlocks",
    "sa_reserved_words",
    "sa_reset_identity",
    "sa_rowgenerator",
    "sa_save_trace_data",
    "sa_send_udp",
    "sa_server_messages",
    "sa_server_option",
    "sa_set_http_header",
    "sa_set_http_option",
    "sa_set_soap_header",
    "sa_set_tracing_level",
    "sa_snapshots",
    "sa_split_list",
    "sa_stack_trace",
    "sa_statement_text",
    "sa_table_fragmentation",
    "sa_table_page_usage",
    "sa_table_stats",
    "sa_text_index_stats",
    "sa_text_index_vocab",
    "sa_text_index_vocab_nchar",
    "sa_transactions",
    "sa_unload_cost_model",
    "sa_user_defined_counter_add",
    "sa_user_defined_counter_set",
    "sa_validate",
    "sa_verify_password",
    "sp_alter_secure_feature",
    "sp_auth_sys_role_info",
    "sp_copy_directory",
    "sp_copy_file",
    "sp_create_directory",
    "sp_create_secure_feature_key",
    "sp_delete_directory",
    "sp_delete_file",
    "sp_displayroles",
    "sp_drop_secure_feature_key",
    "sp_forward_to_remote_server",
    "sp_get_last_synchronize_result",
    "sp_has_role",
    "sp_list_directory",
    "sp_list_secure_feature_keys",
    "sp_list_mutexes_semaphores",
    "sp_login_environment",
    "sp_move_directory",
    "sp_move_file",
    "sp_objectpermission",
    "sp_parse_json",
    "sp_proc_priv",
    "sp_read_etd",
    "sp_remote_columns",
    "sp_remote_exported_keys",
    "sp_remote_imported_keys",
    "sp_remote_primary_keys",
    "sp_remote_tables",
    "sp_servercaps",
    "sp_sys_priv_role_info",
    "sp_trace_events",
    "sp_trace_event_fields",
    "sp_trace_event_sessions",
    "sp_trace_event_session_events",
    "sp_trace_event_session_targets",
    "sp_trace_event_session_target_options",
    "sp_transactions",
    "sp_tsql_environment",
    "sp_use_secure_feature_key",
    "st_geometry_dump",
    "st_geometry_load_shapefile",
    "xp_cmdshell",
    "xp_get_mail_error_code",
    "xp_get_mail_error_text",
    "xp_getenv",
    "xp_msver",
    "xp_read_file",
    "xp_scanf",
    "xp_sendmail",
    "xp_sprintf",
    "xp_startmail",
    "xp_startsmtp",
    "xp_stopmail",
    "xp_stopsmtp",
    "xp_write_file",

  };
  
    // List of SA 16 system procedures
    private static String[] SA16SysProcs = new String[] {
    "openxml",
    "sa_ansi_standard_packages",
    "sa_audit_string",
    "sa_certificate_info",
    "sa_char_terms",
    "sa_check_commit",
    "sa_clean_database",
    "sa_column_stats",
    "sa_conn_activity",
    "sa_conn_compression_info",
    "sa_conn_info",
    "sa_conn_list",
    "sa_conn_options",
    "sa_conn_properties",
    "sa_convert_ml_progress_to_timestamp",
    "sa_convert_timestamp_to_ml_progress",
    "sa_copy_cursor_to_temp_table",
    "sa_cpu_topology",
    "sa_db_info",
    "sa_db_list",
    "sa_db_option",
    "sa_db_properties",
    "sa_dependent_views",
    "sa_describe_cursor",
    "sa_describe_query",
    "sa_describe_shapefile",
    "sa_disable_auditing_type",
    "sa_disk_free_space",
    "sa_enable_auditing_type",
    "sa_eng_properties",
    "sa_error_stack_trace",
    "sa_event_schedules",
    "sa_external_library_unload",
    "sa_flush_cache",
    "sa_flush_statistics",
    "sa_get_bits",
    "sa_get_dtt",
    "sa_get_dtt_groupreads",
    "sa_get_histogram",
    "sa_get_ldapserver_status",
    "sa_get_request_profile",
    "sa_get_request_times",
    "sa_get_table_definition",
    "sa_get_user_status",
    "sa_http_header_info",
    "sa_http_php_page",
    "sa_http_php_page_interpreted",
    "sa_http_variable_info",
    "sa_index_density",
    "sa_index_levels",
    "sa_install_feature",
    "sa_java_loaded_classes",
    "sa_list_cursors",
    "sa_load_cost_model",
    "sa_locks",
    "sa_make_object",
    "sa_materialized_view_can_be_immediate",
    "sa_materialized_view_info",
    "sa_migrate",
    "sa_migrate_create_fks",
    "sa_migrate_create_remote_fks_list",
    "sa_migrate_create_remote_table_list",
    "sa_migrate_create_tables",
    "sa_migrate_data",
    "sa_migrate_drop_proxy_tables",
    "sa_mirror_server_status",
    "sa_nchar_terms",
    "sa_performance_diagnostics",
    "sa_performance_statistics",
    "sa_post_login_procedure",
    "sa_procedure_profile",
    "sa_procedure_profile_summary",
    "sa_recompile_views",
    "sa_refresh_materialized_views",
    "sa_refresh_text_indexes",
    "sa_remove_tracing_data",
    "sa_report_deadlocks",
    "sa_reserved_words",
    "sa_reset_identity",
    "sa_rowgenerator",
    "sa_save_trace_data",
    "sa_send_udp",
    "sa_server_messages",
    "sa_server_option",
    "sa_set_http_header",
    "sa_set_http_option",
    "sa_set_soap_header",
    "sa_set_tracing_level",
    "sa_snapshots",
    "sa_split_list",
    "sa_stack_trace",
    "sa_statement_text",
    "sa_table_fragmentation",
    "sa_table_page_usage",
    "sa_table_stats",
    "sa_text_index_stats",
    "sa_text_index_vocab",
    "sa_text_index_vocab_nchar",
    "sa_transactions",
    "sa_unload_cost_model",
    "sa_user_defined_counter_add",
    "sa_user_defined_counter_set",
    "sa_validate",
    "sa_verify_password",
    "sp_alter_secure_feature",
    "sp_auth_sys_role_info",
    "sp_copy_directory",
    "sp_copy_file",
    "sp_create_directory",
    "sp_create_secure_feature_key",
    "sp_delete_directory",
    "sp_delete_file",
    "sp_displayroles",
    "sp_drop_secure_feature_key",
    "sp_forward_to_remote_server",
    "sp_get_last_synchronize_result",
    "sp_has_role",
    "sp_list_directory",
    "sp_list_secure_feature_keys",
    "sp_login_environment",
    "sp_move_directory",
    "sp_move_file",
    "sp_objectpermission",
    "sp_parse_json",
    "sp_proc_priv",
    "sp_remote_columns",
    "sp_remote_exported_keys",
    "sp_remote_imported_keys",
    "sp_remote_primary_keys",
    "sp_remote_tables",
    "sp_servercaps",
    "sp_sys_priv_role_info",
    "sp_trace_events",
    "sp_trace_event_fields",
    "sp_trace_event_sessions",
    "sp_trace_event_session_events",
    "sp_trace_event_session_targets",
    "sp_trace_event_session_target_options",
    "sp_transactions",
    "sp_tsql_environment",
    "sp_use_secure_feature_key",
    "st_geometry_dump",
    "st_geometry_load_shapefile",
    "xp_cmdshell",
    "xp_get_mail_error_code",
    "xp_get_mail_error_text",
    "xp_getenv",
    "xp_msver",
    "xp_read_file",
    "xp_scanf",
    "xp_sendmail",
    "xp_sprintf",
    "xp_startmail",
    "xp_startsmtp",
    "xp_stopmail",
    "xp_stopsmtp",
    "xp_write_file",

  };

    /**
     * System procedure names used only when the major version is exactly 12; compared with the
     * version 11 list it adds names such as sa_describe_cursor, sa_install_feature and
     * sa_mirror_server_status.
     */
    private static String SA12SysProcs[] = {"openxml","sa_ansi_standard_packages",
        "sa_audit_string","sa_char_terms",
        "sa_check_commit","sa_clean_database",
        "sa_column_stats","sa_conn_activity",
        "sa_conn_compression_info","sa_conn_info",
        "sa_conn_list","sa_conn_options",
        "sa_conn_properties","sa_convert_ml_progress_to_timestamp",
        "sa_convert_timestamp_to_ml_progress","sa_copy_cursor_to_temp_table",
        "sa_db_info","sa_db_list",
        "sa_db_properties","sa_dependent_views",
        "sa_describe_cursor","sa_describe_query",
        "sa_describe_shapefile","sa_disable_auditing_type",
        "sa_disk_free_space","sa_enable_auditing_type",
        "sa_eng_properties","sa_external_library_unload",
        "sa_flush_cache","sa_flush_statistics",
        "sa_get_bits","sa_get_dtt",
        "sa_get_dtt_groupreads","sa_get_histogram",
        "sa_get_request_profile","sa_get_request_times",
        "sa_get_table_definition","sa_get_user_status",
        "sa_http_header_info","sa_http_php_page",
        "sa_http_php_page_interpreted","sa_http_variable_info",
        "sa_index_density","sa_index_levels",
        "sa_install_feature","sa_java_loaded_classes",
        "sa_list_cursors",
        "sa_load_cost_model","sa_locks",
        "sa_make_object","sa_materialized_view_can_be_immediate",
        "sa_materialized_view_info","sa_migrate",
        "sa_migrate_create_fks","sa_migrate_create_remote_fks_list",
        "sa_migrate_create_remote_table_list","sa_migrate_create_tables",
        "sa_migrate_data","sa_migrate_drop_proxy_tables",
        "sa_mirror_server_status",
        "sa_nchar_terms",
        "sa_performance_diagnostics","sa_performance_statistics",
        "sa_post_login_procedure","sa_procedure_profile",
        "sa_procedure_profile_summary","sa_recompile_views",
        "sa_refresh_materialized_views","sa_refresh_text_indexes",
        "sa_remove_tracing_data","sa_report_deadlocks",
        "sa_reserved_words","sa_reset_identity",
        "sa_rowgenerator","sa_save_trace_data",
        "sa_send_udp","sa_server_messages",
        "sa_server_option","sa_set_http_header",
        "sa_set_http_option","sa_set_soap_header",
        "sa_set_tracing_level","sa_snapshots",
        "sa_split_list",             "sa_statement_text",
        "sa_table_fragmentation",    "sa_table_page_usage",
        "sa_table_stats",            "sa_text_index_stats",
        "sa_text_index_vocab",       "sa_text_index_vocab_nchar",
        "sa_transactions",
        "sa_unload_cost_model",
        "sa_validate",               "sa_verify_password",
        "sp_get_last_synchronize_result",
        "sp_login_environment",
        "sp_remote_columns",         "sp_remote_exported_keys",
        "sp_remote_imported_keys",   "sp_remote_primary_keys",
        "sp_remote_tables",          "sp_servercaps",
        "sp_tsql_environment",
        "st_geometry_dump",
        "st_geometry_load_shapefile",
        "xp_cmdshell",               "xp_msver",
        "xp_read_file",
        "xp_scanf",
        "xp_sendmail",               "xp_sprintf",
        "xp_startmail",              "xp_startsmtp",
        "xp_stopmail",               "xp_stopsmtp",
        "xp_write_file"
        };

    /**
     * Used only when the major version is exactly 11; compared with the version 10 list it adds
     * names such as sa_char_terms, sa_nchar_terms and sa_text_index_stats, and each string is
     * offered exactly as written.
     */
    private static String SA11SysProcs[] = {"openxml","sa_ansi_standard_packages",
        "sa_audit_string","sa_char_terms",
        "sa_check_commit","sa_clean_database",
        "sa_column_stats","sa_conn_activity",
        "sa_conn_compression_info","sa_conn_info",
        "sa_conn_list","sa_conn_options",
        "sa_conn_properties","sa_convert_ml_progress_to_timestamp",
        "sa_convert_timestamp_to_ml_progress","sa_db_info",
        "sa_db_list","sa_db_properties",
        "sa_dependent_views","sa_describe_query",
        "sa_disable_auditing_type","sa_disk_free_space",
        "sa_enable_auditing_type","sa_eng_properties",
        "sa_flush_cache","sa_flush_statistics",
        "sa_get_bits","sa_get_dtt",
        "sa_get_dtt_groupreads","sa_get_histogram",
        "sa_get_request_profile","sa_get_request_times",
        "sa_get_server_messages [deprecated]","sa_get_table_definition",
        "sa_get_user_status","sa_http_header_info",
        "sa_http_php_page","sa_http_php_page_interpreted",
        "sa_http_variable_info","sa_index_density",
        "sa_index_levels","sa_java_loaded_classes",
        "sa_load_cost_model","sa_locks",
        "sa_make_object","sa_materialized_view_can_be_immediate",
        "sa_materialized_view_info","sa_migrate",
        "sa_migrate_create_fks","sa_migrate_create_remote_fks_list",
        "sa_migrate_create_remote_table_list","sa_migrate_create_tables",
        "sa_migrate_data","sa_migrate_drop_proxy_tables",
        "sa_nchar_terms",
        "sa_performance_diagnostics","sa_performance_statistics",
        "sa_post_login_procedure","sa_procedure_profile",
        "sa_procedure_profile_summary","sa_recompile_views",
        "sa_refresh_text_indexes","sa_refresh_materialized_views",
        "sa_remove_tracing_data","sa_report_deadlocks",
        "sa_reset_identity","sa_rowgenerator",
        "sa_save_trace_data","sa_send_udp",
        "sa_server_messages","sa_server_option",
        "sa_set_http_header","sa_set_http_option",
        "sa_set_soap_header","sa_set_tracing_level",
        "sa_snapshots","sa_split_list",
        "sa_statement_text","sa_table_fragmentation",
        "sa_table_page_usage","sa_table_stats",
        "sa_text_index_stats","sa_text_index_vocab",
        "sa_transactions","sa_unload_cost_model",
        "sa_external_library_unload","sa_validate","sa_verify_password",
        "sp_login_environment",
        "sp_remote_columns","sp_remote_exported_keys",
        "sp_remote_imported_keys","sp_remote_primary_keys",
        "sp_remote_tables","sp_servercaps",
        "sp_tsql_environment","xp_cmdshell",
        "xp_msver","xp_read_file",
        "xp_scanf","xp_sendmail",
        "xp_sprintf","xp_startmail",
        "xp_startsmtp","xp_stopmail",
        "xp_stopsmtp","xp_write_file",};

    /**
     * Used for version 10 and every lower version number; it is the shortest procedure list and
     * holds no st_ entries.
     */
    private static String SA10SysProcs[] = {"openxml","sa_ansi_standard_packages",
        "sa_audit_string","sa_check_commit",
        "sa_clean_database","sa_column_stats",
        "sa_conn_activity","sa_conn_compression_info",
        "sa_conn_info","sa_conn_list",
        "sa_conn_options","sa_conn_properties",
        "sa_convert_ml_progress_to_timestamp","sa_convert_timestamp_to_ml_progress",
        "sa_db_info","sa_db_list",
        "sa_db_properties","sa_dependent_views",
        "sa_describe_query","sa_disable_auditing_type",
        "sa_disk_free_space","sa_enable_auditing_type",
        "sa_eng_properties","sa_flush_cache",
        "sa_flush_statistics","sa_get_bits",
        "sa_get_dtt","sa_get_histogram",
        "sa_get_request_profile","sa_get_request_times",
        "sa_get_server_messages","sa_http_header_info",
        "sa_http_variable_info","sa_index_density",
        "sa_index_levels","sa_java_loaded_classes",
        "sa_load_cost_model","sa_locks",
        "sa_make_object","sa_materialized_view_info",
        "sa_migrate","sa_migrate_create_fks",
        "sa_migrate_create_remote_fks_list","sa_migrate_create_remote_table_list",
        "sa_migrate_create_tables","sa_migrate_data",
        "sa_migrate_drop_proxy_tables",
        "sa_performance_diagnostics","sa_performance_statistics",
        "sa_procedure_profile","sa_procedure_profile_summary",
        "sa_recompile_views","sa_refresh_materialized_views",
        "sa_remove_tracing_data","sa_report_deadlocks",
        "sa_reset_identity","sa_rowgenerator",
        "sa_save_trace_data","sa_send_udp",
        "sa_server_option","sa_set_http_header",
        "sa_set_http_option","sa_set_soap_header",
        "sa_set_tracing_level","sa_snapshots",
        "sa_split_list",             "sa_statement_text",
        "sa_table_fragmentation",    "sa_table_page_usage",
        "sa_table_stats",
        "sa_transactions",
        "sa_unload_cost_model",
        "sa_validate",               "sa_verify_password",
        "sp_login_environment",
        "sp_remote_columns",         "sp_remote_exported_keys",
        "sp_remote_imported_keys",   "sp_remote_primary_keys",
        "sp_remote_tables",          "sp_servercaps",
        "sp_tsql_environment",
        "xp_cmdshell",
        "xp_read_file",
        "xp_scanf",                  "xp_sprintf",
        "xp_write_file"
        };






    /**
     * Shared by the create trigger and create or replace trigger contexts in SAKeywordLists, so a
     * change here affects both.
     */
    private static String SACreateTriggerKeywords[] = {"UPDATE OF","ORDER","ON","REFERENCING","OLD AS","NEW AS","REMOTE AS","FOR EACH ROW","FOR EACH STATEMENT","WHEN","BEFORE","AFTER","INSTEAD OF","RESOLVE","DELETE","INSERT","UPDATE","UPDATING","BEGIN","ON","FOR INSERT","FOR UPDATE","FOR DELETE","AS","IF UPDATE","AND UPDATE","OR UPDATE"};

    /**
     * Shared by the five unload contexts, from unload through unload from materialized view;
     * multi-word items such as INTO CLIENT FILE are single entries and are offered as one item.
     */
    private static String SAUnloadKeywords[] = {"TO","INTO FILE","INTO CLIENT FILE","INTO VARIABLE","APPEND ON","APPEND OFF","BYTE ORDER MARK ON","BYTE ORDER MARK OFF","COLUMN DELIMITED BY","COMPRESSED","ENCODING","ENCRYPTED KEY","ESCAPE CHARACTER","ESCAPES ON","ESCAPES OFF","FORMAT TEXT","FORMAT BCP","HEXADECIMAL ON","HEXADECIMAL OFF","NOT COMPRESSED","NOT ENCRYPTED","ORDER ON","ORDER OFF","QUOTE","QUOTES ALL","QUOTES ON","QUOTES OFF","ROW DELIMITED BY","WITH COLUMN NAMES"};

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

      // getCurrentUser is inherited; when it returns null or an empty string the comparison is
      // skipped and every non-null reference is reported as needing an owner.
      String userName = getCurrentUser();
      // The comparison ignores case, so for current user DBA a reference written dba needs no
      // owner.
      if (userName != null && !userName.isEmpty() && userName.equalsIgnoreCase(reference))
         return false;

      // Every other non-null reference, including an empty string while the user name is
      // non-empty, is reported as needing an owner.
      return true;
   }

	/** Built-in functions for version 11: the same names as version 10. */
	private static FunctionMetaData[] SA11bifs = SA10bifs;

	/** Built-in functions for versions 13 to 16: the version 12 list with its parameters. */
	private static FunctionMetaData[] SA16bifs = SA12bifs;

	/** Spatial constructors called like functions (version 12 and later), with their parameters. */
	private static FunctionMetaData[] SASpatialFunctions = {
		new FunctionMetaData("ST_Point", 0, "x", "DOUBLE", "y", "DOUBLE"),
		new FunctionMetaData("ST_Point", 1, "x", "DOUBLE", "y", "DOUBLE", "srid", "INT"),
		new FunctionMetaData("ST_Point", 2, "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_LineString", 0, "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_LineString", 1, "pt1", "ST_Point", "pt2", "ST_Point"),
		new FunctionMetaData("ST_Polygon", 0, "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_Polygon", 1, "exterior-ring", "ST_LineString"),
		new FunctionMetaData("ST_MultiPoint", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_MultiLineString", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_MultiPolygon", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_GeomCollection", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_CircularString", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_CompoundCurve", "text-representation", "LONG VARCHAR", "srid", "INT"),
		new FunctionMetaData("ST_CurvePolygon", "text-representation", "LONG VARCHAR", "srid", "INT")
	};

	/** SQL statements offered for completion; block statements insert their skeleton. */
	private static SQLStatementMetaData[] SASQLStatements = {
		new SQLStatementMetaData("ALTER DATABASE"),
		new SQLStatementMetaData("ALTER DBSPACE"),
		new SQLStatementMetaData("ALTER DOMAIN"),
		new SQLStatementMetaData("ALTER EVENT"),
		new SQLStatementMetaData("ALTER FUNCTION"),
		new SQLStatementMetaData("ALTER INDEX"),
		new SQLStatementMetaData("ALTER LDAP SERVER"),
		new SQLStatementMetaData("ALTER LOGIN POLICY"),
		new SQLStatementMetaData("ALTER MATERIALIZED VIEW"),
		new SQLStatementMetaData("ALTER MIRROR SERVER"),
		new SQLStatementMetaData("ALTER ODATA PRODUCER"),
		new SQLStatementMetaData("ALTER PROCEDURE"),
		new SQLStatementMetaData("ALTER PUBLICATION"),
		new SQLStatementMetaData("ALTER ROLE"),
		new SQLStatementMetaData("ALTER SEQUENCE"),
		new SQLStatementMetaData("ALTER SERVER"),
		new SQLStatementMetaData("ALTER SERVICE"),
		new SQLStatementMetaData("ALTER SPATIAL REFERENCE SYSTEM"),
		new SQLStatementMetaData("ALTER SYNCHRONIZATION PROFILE"),
		new SQLStatementMetaData("ALTER SYNCHRONIZATION SUBSCRIPTION"),
		new SQLStatementMetaData("ALTER TABLE"),
		new SQLStatementMetaData("ALTER TEXT CONFIGURATION"),
		new SQLStatementMetaData("ALTER TEXT INDEX"),
		new SQLStatementMetaData("ALTER TIME ZONE"),
		new SQLStatementMetaData("ALTER TRACE EVENT SESSION"),
		new SQLStatementMetaData("ALTER TRIGGER"),
		new SQLStatementMetaData("ALTER USER"),
		new SQLStatementMetaData("ALTER VIEW"),
		new SQLStatementMetaData("BACKUP DATABASE"),
		new SQLStatementMetaData("BEGIN"),
		new SQLStatementMetaData("BEGIN...END", new String[] {"BEGIN", "    ...", "END"}),
		new SQLStatementMetaData("BEGIN TRANSACTION"),
		new SQLStatementMetaData("CALL"),
		new SQLStatementMetaData("CHECKPOINT"),
		new SQLStatementMetaData("CLOSE"),
		new SQLStatementMetaData("COMMENT"),
		new SQLStatementMetaData("COMMIT"),
		new SQLStatementMetaData("CREATE DATABASE"),
		new SQLStatementMetaData("CREATE DBSPACE"),
		new SQLStatementMetaData("CREATE DOMAIN"),
		new SQLStatementMetaData("CREATE ENCRYPTED DATABASE"),
		new SQLStatementMetaData("CREATE EVENT"),
		new SQLStatementMetaData("CREATE EXISTING TABLE"),
		new SQLStatementMetaData("CREATE EXTERNLOGIN"),
		new SQLStatementMetaData("CREATE FUNCTION"),
		new SQLStatementMetaData("CREATE INDEX"),
		new SQLStatementMetaData("CREATE LDAP SERVER"),
		new SQLStatementMetaData("CREATE LOCAL TEMPORARY TABLE"),
		new SQLStatementMetaData("CREATE LOGIN POLICY"),
		new SQLStatementMetaData("CREATE MATERIALIZED VIEW"),
		new SQLStatementMetaData("CREATE MESSAGE"),
		new SQLStatementMetaData("CREATE MUTEX"),
		new SQLStatementMetaData("CREATE ODATA PRODUCER"),
		new SQLStatementMetaData("CREATE PROCEDURE"),
		new SQLStatementMetaData("CREATE PUBLICATION"),
		new SQLStatementMetaData("CREATE ROLE"),
		new SQLStatementMetaData("CREATE SCHEMA"),
		new SQLStatementMetaData("CREATE SEMAPHORE"),
		new SQLStatementMetaData("CREATE SEQUENCE"),
		new SQLStatementMetaData("CREATE SERVER"),
		new SQLStatementMetaData("CREATE SERVICE"),
		new SQLStatementMetaData("CREATE SPATIAL REFERENCE SYSTEM"),
		new SQLStatementMetaData("CREATE SPATIAL UNIT OF MEASURE"),
		new SQLStatementMetaData("CREATE STATISTICS"),
		new SQLStatementMetaData("CREATE SYNCHRONIZATION PROFILE"),
		new SQLStatementMetaData("CREATE SYNCHRONIZATION SUBSCRIPTION"),
		new SQLStatementMetaData("CREATE TABLE"),
		new SQLStatementMetaData("CREATE TEMPORARY TRACE EVENT"),
		new SQLStatementMetaData("CREATE TEMPORARY TRACE EVENT SESSION"),
		new SQLStatementMetaData("CREATE TEXT CONFIGURATION"),
		new SQLStatementMetaData("CREATE TEXT INDEX"),
		new SQLStatementMetaData("CREATE TIME ZONE"),
		new SQLStatementMetaData("CREATE TRIGGER"),
		new SQLStatementMetaData("CREATE USER"),
		new SQLStatementMetaData("CREATE VARIABLE"),
		new SQLStatementMetaData("CREATE VIEW"),
		new SQLStatementMetaData("DECLARE"),
		new SQLStatementMetaData("DECLARE CURSOR"),
		new SQLStatementMetaData("DECLARE LOCAL TEMPORARY TABLE"),
		new SQLStatementMetaData("DELETE"),
		new SQLStatementMetaData("DROP"),
		new SQLStatementMetaData("DROP CONNECTION"),
		new SQLStatementMetaData("DROP DATABASE"),
		new SQLStatementMetaData("DROP MUTEX"),
		new SQLStatementMetaData("DROP SEMAPHORE"),
		new SQLStatementMetaData("DROP STATISTICS"),
		new SQLStatementMetaData("DROP TRACE EVENT SESSION"),
		new SQLStatementMetaData("DROP VARIABLE"),
		new SQLStatementMetaData("EXECUTE IMMEDIATE"),
		new SQLStatementMetaData("FETCH"),
		new SQLStatementMetaData("FOR"),
		new SQLStatementMetaData("FOR...END FOR", new String[] {"FOR <i>for-loop-name</i> AS <i>cursor-name</i> CURSOR FOR <i>statement</i> DO", "    ...", "END FOR"}),
		new SQLStatementMetaData("GET DESCRIPTOR"),
		new SQLStatementMetaData("GRANT"),
		new SQLStatementMetaData("GRANT CONNECT"),
		new SQLStatementMetaData("GRANT EXECUTE"),
		new SQLStatementMetaData("GRANT ROLE"),
		new SQLStatementMetaData("IF"),
		new SQLStatementMetaData("IF...END IF", new String[] {"IF <i>search-condition</i> THEN", "    ...", "END IF"}),
		new SQLStatementMetaData("INSERT"),
		new SQLStatementMetaData("INSTALL JAVA"),
		new SQLStatementMetaData("LEAVE"),
		new SQLStatementMetaData("LOAD TABLE"),
		new SQLStatementMetaData("LOCK MUTEX"),
		new SQLStatementMetaData("LOCK TABLE"),
		new SQLStatementMetaData("LOOP"),
		new SQLStatementMetaData("LOOP...END LOOP", new String[] {"LOOP", "    ...", "END LOOP"}),
		new SQLStatementMetaData("MERGE"),
		new SQLStatementMetaData("MESSAGE"),
		new SQLStatementMetaData("NOTIFY SEMAPHORE"),
		new SQLStatementMetaData("OPEN"),
		new SQLStatementMetaData("PREPARE TO COMMIT"),
		new SQLStatementMetaData("PRINT"),
		new SQLStatementMetaData("RAISERROR"),
		new SQLStatementMetaData("REFRESH MATERIALIZED VIEW"),
		new SQLStatementMetaData("REFRESH TEXT INDEX"),
		new SQLStatementMetaData("RELEASE MUTEX"),
		new SQLStatementMetaData("RELEASE SAVEPOINT"),
		new SQLStatementMetaData("REMOVE JAVA"),
		new SQLStatementMetaData("REORGANIZE TABLE"),
		new SQLStatementMetaData("RESIGNAL"),
		new SQLStatementMetaData("RESTORE DATABASE"),
		new SQLStatementMetaData("RETURN"),
		new SQLStatementMetaData("REVOKE"),
		new SQLStatementMetaData("ROLLBACK"),
		new SQLStatementMetaData("ROLLBACK TO SAVEPOINT"),
		new SQLStatementMetaData("SAVEPOINT"),
		new SQLStatementMetaData("SELECT"),
		new SQLStatementMetaData("SELECT * FROM"),
		new SQLStatementMetaData("SELECT COUNT(*) FROM"),
		new SQLStatementMetaData("SET"),
		new SQLStatementMetaData("SET OPTION"),
		new SQLStatementMetaData("SETUSER"),
		new SQLStatementMetaData("SIGNAL"),
		new SQLStatementMetaData("START DATABASE"),
		new SQLStatementMetaData("START JAVA"),
		new SQLStatementMetaData("STOP DATABASE"),
		new SQLStatementMetaData("STOP JAVA"),
		new SQLStatementMetaData("STOP SERVER"),
		new SQLStatementMetaData("TRIGGER EVENT"),
		new SQLStatementMetaData("TRUNCATE"),
		new SQLStatementMetaData("TRUNCATE TEXT INDEX"),
		new SQLStatementMetaData("UNLOAD"),
		new SQLStatementMetaData("UPDATE"),
		new SQLStatementMetaData("VALIDATE"),
		new SQLStatementMetaData("WAITFOR"),
		new SQLStatementMetaData("WAITFOR SEMAPHORE"),
		new SQLStatementMetaData("WHILE"),
		new SQLStatementMetaData("WHILE...LOOP", new String[] {"WHILE <i>search-condition</i> LOOP", "    ...", "END LOOP"})
	};

}
