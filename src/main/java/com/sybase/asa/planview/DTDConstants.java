/*
 * Holds the shared string names used for plan XML: element tags, attribute names, data type names,
 * full display names and physical operator type names, plus a table that maps each type name to a
 * small integer ID. The class cannot be instantiated and holds no state; everything is a static
 * constant or static method. Each String constant is initialized from a literal, so it is a
 * compile-time constant that the Java compiler copies into every class that uses it. Changing a
 * value therefore takes effect only once those classes are recompiled. TypeIDForString is the only
 * logic: it turns a type attribute's string into one of the TYPE_*_ID numbers.
 */
package com.sybase.asa.planview;

/**
 * This class defines shared constants intended for XML DTD use.
 * @threading Immutable.
 */
public final class DTDConstants {

    // -------------- TAG ELEMENTS FOR XML DTD ------------------------

    /*
     * PCDATA tags
     */
    public static final String TAG_PLAN            = "asaPlan";
    /**
     * These element names are plain lowercase words with no namespace, so "query" and
     * "originalquery" are separate tags and neither is a prefix match of the other in an equals
     * test.
     */
    public static final String TAG_QUERY           = "query";
    public static final String TAG_ORIGINALQUERY   = "originalquery";
    public static final String TAG_OPERATOR        = "operator";
    public static final String TAG_DETAILS         = "details";
    public static final String TAG_ADVANCEDDETAILS = "advanceddetails";
    public static final String TAG_TOOLTIP         = "tooltip";

    /*
     * XML tags that cover large blocks of PCDATA
     */
    public static final String TAG_XMLDETAILS = "xmldetails";

    /* 
     * XML tags for enumerated types and dictionaries 
     */
    public static final String TAG_ENUM  = "enum";
    /**
     * "senum" and "dict" are separate element names from "enum"; any code that compares against
     * TAG_ENUM with equals will not match them.
     */
    public static final String TAG_SENUM = "senum";
    public static final String TAG_DICT  = "dict";

    /*
     * XML tags that cover large blocks of PCDATA
     */

    public static final String XML_TAG_GROUPCOLS=       "groupcols";
    /**
     * The constants in this group use the XML_TAG_ prefix instead of TAG_, but they name elements
     * in the same way and are plain lowercase strings.
     */
    public static final String XML_TAG_AGGREGATES=      "aggregates";
    public static final String XML_TAG_NODESTATS=       "nodestats";
    public static final String XML_TAG_SUBTREESTATS=    "subtreestats";
    public static final String XML_TAG_ORDERBYLIST=     "orderbylist";
    public static final String XML_TAG_DISTINCTEXPRS=   "distinctexprs";
    /**
     * "index" is also the value of NAME_INDEX further down, so values are not unique across the
     * groups in this class; an equality test on the string alone cannot tell which constant was
     * meant.
     */
    public static final String XML_TAG_INDEX=           "index";
    public static final String XML_TAG_INDEXSTATS=      "indexstats";
    public static final String XML_TAG_TABLEREF=        "tableref";
    /**
     * The element name here is "preds", not "scanpreds", so searching the XML for the constant's
     * name will not find it.
     */
    public static final String XML_TAG_SCANPREDS=       "preds";
    public static final String XML_TAG_RESIDUALPREDS=   "residualpreds";
    public static final String XML_TAG_UNUSEDPREDS=     "unusedpreds";
    public static final String XML_TAG_PREDICATE=       "predicate";
    public static final String XML_TAG_OPTSTATS=        "optstats";
    public static final String XML_TAG_SELECTLIST=      "selectlist";
    public static final String XML_TAG_ROWLIMIT=        "rowlimit";
    public static final String XML_TAG_LIMITOFFSET=     "limitoffset";
    public static final String XML_TAG_EXPRESSION=      "expression";
    public static final String XML_TAG_EXPR=            "expr";
    public static final String XML_TAG_DOMAIN=          "domain";
    public static final String XML_TAG_ESTIMATE=        "estimate";
    public static final String XML_TAG_ACTUAL=          "actual";
    public static final String XML_TAG_ACTUALAVG=       "actualavg";
    /**
     * The constant name is shortened, but the element name it holds is spelled out in full as
     * "accessmethodsconsidered".
     */
    public static final String XML_TAG_AMCONSIDERED=    "accessmethodsconsidered";
    public static final String XML_TAG_ACCESSMETHOD=    "accessmethod";
    public static final String XML_TAG_METHODTYPE=      "methodtype";
    public static final String XML_TAG_SELECTIVITY=     "selectivity";
    public static final String XML_TAG_COLUMN=          "column";
    /**
     * "name" is also the value of ATTRIBUTE_NAME, so the same string serves both as an element tag
     * and as an attribute name; only the context in which it is read tells them apart.
     */
    public static final String XML_TAG_NAME=            "name";
    public static final String XML_TAG_DIRECTION=       "direction";

    /**
     * "bestmethod" sits apart from the list above but belongs to the same set of element names.
     */
    public static final String XML_TAG_BESTMETHOD=      "bestmethod";
    
    /*
     * ATTRIBUTE DEFINITIONS FOR XML
     */
    public static final String ATTRIBUTE_NAME            = "name";
    /**
     * The long and short name attributes are abbreviated in the XML as "lname" and "sname", and
     * logical and physical types as "ltype" and "ptype".
     */
    public static final String ATTRIBUTE_LONG_NAME       = "lname";
    public static final String ATTRIBUTE_SHORT_NAME      = "sname";
    public static final String ATTRIBUTE_TYPE            = "type";
    public static final String ATTRIBUTE_ATTRIBUTES      = "attributes";
    public static final String ATTRIBUTE_LOG_TYPE        = "ltype";
    public static final String ATTRIBUTE_PHYS_TYPE       = "ptype";
    /**
     * "ASAversion" is mixed case, and like the other attribute names it must match the XML exactly
     * when compared with equals.
     */
    public static final String ATTRIBUTE_ASA_VERSION     = "ASAversion";
    public static final String ATTRIBUTE_IS_SUBQUERY     = "isSubquery";
    public static final String ATTRIBUTE_VALID_QUERY     = "validQuery";
    public static final String ATTRIBUTE_MATERIALIZED    = "materialized";
    public static final String ATTRIBUTE_PERCENT         = "percentCost";
    public static final String ATTRIBUTE_ROW_COUNT       = "rowCount";
    public static final String ATTRIBUTE_RUNTIME         = "runtime";
    public static final String ATTRIBUTE_SUBQUERIES      = "subQueries";
    public static final String ATTRIBUTE_CREATORNAME     = "creatorName";
    public static final String ATTRIBUTE_TABLENAME       = "tableName";
    public static final String ATTRIBUTE_INDEXNAME       = "indexName";

    /*
     * Type Definitions for XML.  
     */
    public static final int    TYPE_NONE = 0;
    /**
     * Type names come in pairs: a string as it appears in the XML and an int ID. The IDs run from
     * 0 (TYPE_NONE, which has no string form) to 10 with no gaps, and TypeIDForString converts
     * from the first to the second.
     */
    public static final String TYPE_STRING = "string";
    public static final int    TYPE_STRING_ID = 1;
    public static final String TYPE_TIMESTAMP = "timestamp";
    public static final int    TYPE_TIMESTAMP_ID = 2;
    /**
     * TYPE_SQL_FRAGMENT and TYPE_SQL_STATEMENT hold the same string "SQL", so the two cannot be
     * told apart once parsed, and both map to TYPE_SQL_ID (3).
     */
    public static final String TYPE_SQL_FRAGMENT = "SQL";
    public static final String TYPE_SQL_STATEMENT = "SQL";
    public static final int    TYPE_SQL_ID = 3;
    public static final String TYPE_INTEGER = "int";
    public static final int    TYPE_INT_ID = 4;
    public static final String TYPE_FLOAT = "float";
    public static final int    TYPE_FLOAT_ID = 5;
    public static final String TYPE_BOOLEAN = "boolean";
    public static final int    TYPE_BOOL_ID = 6;
    public static final String TYPE_POINTER = "pointer";
    public static final int    TYPE_POINTER_ID = 7;
    /**
     * "HTML" and "SQL" are uppercase while the other type names are lowercase; the match in
     * TypeIDForString is case sensitive, so "html" would not map to TYPE_HTML_ID.
     */
    public static final String TYPE_HTML = "HTML";
    public static final int    TYPE_HTML_ID = 8;
    public static final String TYPE_LIST = "list";
    public static final int    TYPE_LIST_ID = 9;
    public static final String TYPE_TABLE = "table";
    public static final int    TYPE_TABLE_ID = 10;

    /*
     * Some XML full names that need to be referenced in code.
     */
    public static final String LOG_TYPE_SCAN = "Scan";
    /**
     * PHY_TYPE_IND_SCAN is "Index", which differs from PHYS_TYPE_INDEXSCAN ("IndexScan") below, so
     * an equality test against one never matches the other.
     */
    public static final String PHY_TYPE_IND_SCAN = "Index";
    
    /*
     * XML full names for attributes and attribute types
     */
    public static final String NAME_DEBUG = "debug";
    public static final String NAME_DEBUG_HTML = "debugHTML";
    /**
     * These full names are lowercase and may contain spaces, such as "table reference". That sets
     * them apart from the element and attribute names above, which never contain spaces.
     */
    public static final String NAME_TABLE_REFERENCE = "table reference";
    public static final String NAME_TABLE_NAME = "table name";
    public static final String NAME_INDEX = "index";
    public static final String NAME_INDEX_NAME = "index name";
    public static final String NAME_CORRELATION_NAME = "correlation name";
    public static final String NAME_IN_LIST = "in list";
    public static final String NAME_EXPRESSION_SQL = "expression SQL";
    public static final String NAME_SELECTIVITY = "selectivity";
    public static final String NAME_ORIGINAL_SQL =         "original query";
    
    /*
     * Physical operator types XML
     */
    public static final String PHYS_TYPE_INSERT =       "Insert";
    /**
     * Physical operator type names are capitalized camel case; for example "HashJoin", not
     * "hashjoin", must appear for an equals comparison to succeed.
     */
    public static final String PHYS_TYPE_LOAD =         "Load";
    public static final String PHYS_TYPE_UPDATE =       "Update";
    public static final String PHYS_TYPE_MERGE =        "Merge";
    public static final String PHYS_TYPE_DELETE =       "Delete";
    public static final String PHYS_TYPE_SELECT =       "Select";
    public static final String PHYS_TYPE_TABLESCAN =    "TableScan";
    public static final String PHYS_TYPE_INLISTSCAN =   "INListScan";
    public static final String PHYS_TYPE_HASHTABLESCAN= "HashTableScan";
    public static final String PHYS_TYPE_ROWIDSCAN =    "RowIdScan";
    public static final String PHYS_TYPE_DUMMYSCAN =    "DummyScan";
    public static final String PHYS_TYPE_HOSTSCAN =     "HostScan";
    public static final String PHYS_TYPE_PARALLELTABLESCAN = "ParallelTableScan";
    public static final String PHYS_TYPE_MULTIPLEINDEXSCAN= "MultipleIndexScan";
    public static final String PHYS_TYPE_INDEXSCAN =    "IndexScan";
    /**
     * The value is split over two source lines only for layout; it is the single literal
     * "ParallelIndexScan".
     */
    public static final String PHYS_TYPE_PARALLELINDEXSCAN=
                                                     "ParallelIndexScan";
    public static final String PHYS_TYPE_INDEXSCANONLY= "IndexScanOnly";
    public static final String PHYS_TYPE_PARALLELINDEXSCANONLY= 
                                                    "ParallelIndexScanOnly";
    public static final String PHYS_TYPE_HASHJOIN =     "HashJoin";
    public static final String PHYS_TYPE_NESTEDBLOCKJOIN = "NestedBlockJoin";
    public static final String PHYS_TYPE_NESTEDLOOPSJOIN = "NestedLoopsJoin";
    public static final String PHYS_TYPE_MERGEJOIN =    "MergeJoin";
    public static final String PHYS_TYPE_RECURSIVEHASHJOIN = "RecursiveHashJoin";
    public static final String PHYS_TYPE_PARALLELHASHJOIN =  "ParallelHashJoin";
    public static final String PHYS_TYPE_WINDOW =       "Window";
    public static final String PHYS_TYPE_HASHDISTINCT=  "HashDistinct";
    public static final String PHYS_TYPE_ORDEREDDISTINCT="OrderedDistinct";
    public static final String PHYS_TYPE_HASHGROUPBY=   "HashGroupBy";
    public static final String PHYS_TYPE_HASHGROUPBYCLUSTERED=
                                                        "HashGroupByClustered";
    public static final String PHYS_TYPE_HASHGROUPBYSETS="HashGroupBySets";
    public static final String PHYS_TYPE_SINGLEGROUPBY= "SingleGroupBy";
    public static final String PHYS_TYPE_ORDEREDGROUPBY="OrderedGroupBy";
    public static final String PHYS_TYPE_ORDEREDGROUPBYSETS=
                                                        "OrderedGroupBySets";
    public static final String PHYS_TYPE_SORTEDGROUPBYSETS=
                                                        "SortedGroupBySets";
    public static final String PHYS_TYPE_PARALLELGROUPBYHASH= 
                                                   "ParallelGroupByHash";
    public static final String PHYS_TYPE_SORTTOPN=      "SortTopN";
    public static final String PHYS_TYPE_SORT =         "Sort";
    public static final String PHYS_TYPE_DERIVEDTABLE=  "DerivedTable";
    public static final String PHYS_TYPE_FILTER =       "Filter";
    public static final String PHYS_TYPE_PREFILTER =    "PreFilter";
    public static final String PHYS_TYPE_KEYSETDRIVENCURSOR = "KeysetDrivenCursor";
    public static final String PHYS_TYPE_INSENSITIVECURSOR = "InsensitiveCursor";
    public static final String PHYS_TYPE_LOCK =         "Lock";
    public static final String PHYS_TYPE_BLOCK =        "Block";
    public static final String PHYS_TYPE_TEMPTABLE=     "TempTable";
    public static final String PHYS_TYPE_ROWLIMIT =     "RowLimit";
    public static final String PHYS_TYPE_UNIONALL =     "UnionAll";
    public static final String PHYS_TYPE_OPENSTRING =   "OpenString";
    public static final String PHYS_TYPE_PROCCALL =     "ProcCall";
    public static final String PHYS_TYPE_BLOOMFILTER =  "BloomFilter";
    public static final String PHYS_TYPE_EXPLODE =      "Explode";
    public static final String PHYS_TYPE_RECURSIVETABLE="RecursiveTable";
    public static final String PHYS_TYPE_RECURSIVEUNION="RecursiveUnion";
    public static final String PHYS_TYPE_EXCHANGE =     "Exchange";
    public static final String PHYS_TYPE_PARALLELBLOOMFILTER="ParallelBloomFilter";
    public static final String PHYS_TYPE_DECODEPOSTINGS=  "DecodePostings";
    public static final String PHYS_TYPE_TERMBREAK= "TermBreak";

    /**
     * Boolean values are the lowercase words "true" and "false", the same text that
     * Boolean.toString produces.
     */
    public static final String VALUE_TRUE = "true";
    public static final String VALUE_FALSE = "false";

    /**
     * The private constructor keeps the class from being instantiated or subclassed by other
     * classes; it is used only through its static members.
     */
    private DTDConstants() {}
    
    /**
     * Maps a type string to its TYPE_*_ID by testing each known name in turn with equals and
     * returning the first match. For example "float" returns 5, "SQL" returns 3, and null returns
     * 0. Any other string throws.
     */
    public static final int TypeIDForString(String i)
    {
        // A missing type attribute gives TYPE_NONE (0) instead of an exception, so callers can
        // treat "no type" as a normal case.
        if( i == null )
            return TYPE_NONE;
        if( i.equals(TYPE_STRING) )
            return TYPE_STRING_ID;
        if( i.equals(TYPE_TIMESTAMP) )
            return TYPE_TIMESTAMP_ID;
        // Because both SQL constants hold "SQL", every "SQL" input returns here with TYPE_SQL_ID.
        if( i.equals(TYPE_SQL_FRAGMENT) )
            return TYPE_SQL_ID;
        if( i.equals(TYPE_SQL_STATEMENT) )
            return TYPE_SQL_ID;
        if( i.equals(TYPE_INTEGER) )
            return TYPE_INT_ID;
        if( i.equals(TYPE_FLOAT) )
            return TYPE_FLOAT_ID;
        if( i.equals(TYPE_BOOLEAN) )
            return TYPE_BOOL_ID;
        if( i.equals(TYPE_POINTER) )
            return TYPE_POINTER_ID;
        if( i.equals(TYPE_HTML) )
            return TYPE_HTML_ID;
        if( i.equals(TYPE_LIST) )
            return TYPE_LIST_ID;
        if( i.equals(TYPE_TABLE) )
            return TYPE_TABLE_ID;
        // Unknown names, including case variants such as "Int" or "Float", raise an unchecked
        // RuntimeException that includes the offending string; callers that cannot accept this
        // must catch it.
        throw new RuntimeException("Unrecognized Type: " + i);
    }

}
