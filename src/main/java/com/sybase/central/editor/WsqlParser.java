/*
 * Splits SQL-style text into tokens for an editor by joining eleven regular-expression
 * sub-patterns into one pattern, each wrapped in its own capturing group. ReInit(Reader) reads the
 * whole reader into a buffer and builds a Matcher over it. Each getNextToken call then finds the
 * next match and stores it in _token, using the index of the group that matched as the token kind.
 * getToken, getBeginOffset, getEndOffset and getCategory all report on that last match, so ReInit
 * must run first and getNextToken before the others. getCategory maps kinds to categories and
 * checks words against the lowercase keyword table built in the constructor.
 */
package com.sybase.central.editor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Breaks a given string down into tokens, ie keywords, numbers, operators,
 * etc. This class uses regular expressions to parse the input.
 */
public final class WsqlParser implements Parser {

    // regular expression sub-patterns.

    private String _singleLineComment = "//[^\n]*\n|//[^\n]*\\z|\\-\\-[^\n]*\n|\\-\\-[^\n]*\\z";

    private String _multiLineComment  = "/\\*.*?\\*/";

    private String _inMultiLineComment = "/\\*.*?$";

    /**
     * Closed string literal: an opening quote, a run of non-quotes and a closing quote, then any
     * number of further quoted runs joined on. A doubled quote therefore stays inside one token.
     * Tracing 'it''s': the first part takes 'it' and the repeat takes 's', so the token is the
     * whole 'it''s'. A backslash has no special meaning here.
     */
    private String _string    = "'(?:[^']*'(?:'[^']*')*)";

    /**
     * Reached only when the closed string fails, and the closed form succeeds whenever any later
     * quote exists. In practice this matches a quote with no partner up to the end of input. Runs
     * of characters other than quote and backslash are taken possessively, and a backslash
     * consumes whatever single character follows it.
     */
    private String _openString       = "'(?:[^'\\\\]++|\\\\.)*$";

    /**
     * Double-quoted name. The reluctant match ends at the next double quote, and [^\n] keeps it on
     * one line. No other group accepts a double quote, so one without a partner on its line yields
     * no token and find skips past it.
     */
    private String _identifierString       = "\"[^\n]*?\"";

    /**
     * Single characters: parentheses, braces, brackets, semicolon, comma and dot. The number group
     * is tried earlier, so ".5" becomes a number. A dot not followed by a digit, as in t.col,
     * falls through to this group.
     */
    private String _punctuation       = "\\(|\\)|\\{|\\}|\\[|\\]|;|,|\\.";

    /**
     * Only character classes and no capturing groups appear here, so the group count stays at
     * eleven. Java alternation takes the first alternative that succeeds, not the longest. A
     * one-character entry listed earlier is therefore chosen over a longer entry that starts with
     * the same character.
     */
    private String _operators = "[=]|[>]|[<]|[!]|[~]|[?]|[:]|[=][=]|[<][=]|"
            + "[>][=]|[!][=]|[|][|]|[&][&]|[+][+]|[+]|[-]|[*]|[/]|[&]|[|]|[\\^]|"
            + "[%]|[<][<]|[>][>]|[>][>][>]|[+][=]|[\\-][=]|[*][=]|[/][=]|[&][=]|[|][=]|[\\^][=]|[%][=]|"
            + "[<][<][=]|[>][>][=]|[>][>][>][=]";

    /**
     * Candidate identifiers and keywords: a letter, $ or _ first, then word characters. The
     * leading \b means a match cannot begin in the middle of a run of word characters. Whether a
     * word is a keyword is decided later, in getCategory.
     */
    private String _words            = "\\b[a-zA-Z$_]\\w*\\b";

    /**
     * One whitespace character per match, so three spaces give three separate kind-10 tokens, each
     * mapped to category 0.
     */
    private String _whiteSpace       = "\\s";

    /**
     * Hexadecimal: 0x or 0X, hex digits, then an optional L suffix. It is listed first in _number,
     * and the whole-number lookahead also refuses a digit run followed by x. Both keep "0x1F" from
     * being read as the number 0 followed by other text.
     */
    private String _hexNumber        = "(?:[0][xX][0-9a-fA-F]+[lL]?)";

    /**
     * The digits are taken possessively, so the negative lookahead cannot be dodged by giving back
     * digits. Tracing "12.5": the run 12 is followed by a dot, the lookahead fails and this
     * alternative is dropped, and the decimal alternative then takes "12.5". Tracing "42L": there
     * is no x, dot or e after 42, so the suffix L is added.
     */
    private String _wholeNumber      = "(?:[0-9]++(?![xX.eE])[lLdDfF]?)";

    /**
     * Optional integer part, then a required dot and at least one fraction digit, then an optional
     * d or f suffix. Examples are ".5" and "3.25f".
     */
    private String _decimalNumber    = "(?:[0-9]*[.][0-9]+[dDfF]?)";

    /**
     * The mantissa is either a fraction form or digits with an optional dot and optional digits,
     * followed by an optional exponent. Tracing "5.": the whole-number lookahead sees the dot, and
     * the decimal form needs a digit after the dot, so this alternative takes "5.". Tracing
     * "1e10": the whole-number lookahead sees e, the decimal form finds no dot, and here 1 plus
     * e10 match.
     */
    private String _exponentialNumber      = "(?:(?:[0-9]*[.][0-9]+|[0-9]+[.]?[0-9]*)(?:[eE][+-]?[0-9]+)?[dDfF]?)";

    /**
     * Optional sign, then the four forms tried in order: hex, whole, decimal, exponential. The
     * inner groups are non-capturing, so the whole number lands in one capturing group once the
     * pattern is assembled.
     */
    private String _number           = "[+-]?(?:" + _hexNumber + "|"
                                     + _wholeNumber + "|" + _decimalNumber
                                     + "|" + _exponentialNumber +")";

    /**
     * Must equal the number of capturing groups in _pattern. That number is eleven, one per
     * sub-pattern, because every inner group is written as (?:...). getNextToken scans groups 1 to
     * PATTERN_COUNT. Adding a capturing group inside a sub-pattern would shift every later kind
     * and misalign getCategory.
     */
    private static final int PATTERN_COUNT   = 11;

    /**
     * Keys are lowercase keyword spellings and the empty values are never read. Only containsKey
     * in getCategory and the key set returned by getKeywords use the table.
     */
    private HashMap<String,String> _keywordHash;

    /**
     * The most recent match, replaced on each successful find in getNextToken and read by getToken
     * and getCategory. It is null until the first match, and neither a failed find nor ReInit
     * clears it. A token from earlier input can therefore remain current after ReInit.
     */
    private Token _token;

    /**
     * A shared placeholder with an empty image, offset 0 and kind 99. getNextToken returns it on
     * every call, and getToken returns it while no match has happened yet.
     */
    private Token _blankToken;

    /**
     * Group order is: single-line comment (// or -- up to and including the newline, or to the end
     * of input), block comment, unclosed block comment, closed string, open string, double-quoted
     * name, number, punctuation, operator, word, whitespace. At each position the first group that
     * matches wins. So // and -- begin comments before / or - can become operators, and a closed
     * comment or string is preferred over its open form.
     */
    private Pattern _pattern;

    /**
     * Built by ReInit(Reader) over the buffered text and holds the scan position, so getNextToken
     * and both offset methods describe the same last match. It is null until ReInit(Reader) runs,
     * and calling those methods before then throws NullPointerException.
     */
    private Matcher _matcher;

    /**
     * Created on the first getInstance call. getKeywords reads the keyword table from this object
     * rather than from the object it was called on.
     */
    private static WsqlParser INSTANCE;

    /**
     * Creates a new instance of WsqlParser.
     */
    public WsqlParser() {
        // With the default load factor of 0.75, a capacity of 840 lets 630 entries go in before
        // the table resizes. The size is only a starting point and does not limit the number of
        // keywords.
        _keywordHash = new HashMap<String, String>(840);
        // Every key must be lowercase, because getCategory lowercases a word before looking it up.
        // A mixed-case key could never be found.
        _keywordHash.put("select","");
        _keywordHash.put("and","");
        _keywordHash.put("or","");
        _keywordHash.put("prepare","");
        _keywordHash.put("commit","");
        _keywordHash.put("rollback","");
        _keywordHash.put("work","");
        _keywordHash.put("into","");
        _keywordHash.put("from","");
        _keywordHash.put("where","");
        _keywordHash.put("in","");
        _keywordHash.put("contains","");
        _keywordHash.put("between","");
        _keywordHash.put("is","");
        _keywordHash.put("not","");
        _keywordHash.put("null","");
        _keywordHash.put("some","");
        _keywordHash.put("any","");
        _keywordHash.put("exists","");
        _keywordHash.put("like","");
        _keywordHash.put("similar","");
        _keywordHash.put("regexp","");
        _keywordHash.put("if","");
        _keywordHash.put("then","");
        _keywordHash.put("else","");
        _keywordHash.put("elseif","");
        _keywordHash.put("endif","");
        _keywordHash.put("group","");
        _keywordHash.put("cube","");
        _keywordHash.put("rollup","");
        _keywordHash.put("grouping","");
        _keywordHash.put("having","");
        _keywordHash.put("order","");
        _keywordHash.put("by","");
        _keywordHash.put("delete","");
        _keywordHash.put("current","");
        _keywordHash.put("current_timestamp","");
        _keywordHash.put("current_user","");
        _keywordHash.put("session_user","");
        _keywordHash.put("executing_user","");
        _keywordHash.put("invoking_user","");
        _keywordHash.put("procedure_owner","");
        _keywordHash.put("alter","");
        _keywordHash.put("table","");
        _keywordHash.put("rename","");
        _keywordHash.put("of","");
        _keywordHash.put("update","");
        _keywordHash.put("set","");
        _keywordHash.put("setuser","");
        _keywordHash.put("intersect","");
        _keywordHash.put("except","");
        _keywordHash.put("union","");
        _keywordHash.put("insert","");
        _keywordHash.put("values","");
        _keywordHash.put("create","");
        _keywordHash.put("sche","");
        _keywordHash.put("authorization","");
        _keywordHash.put("view","");
        _keywordHash.put("add","");
        _keywordHash.put("modify","");
        _keywordHash.put("char","");
        _keywordHash.put("integer","");
        _keywordHash.put("smallint","");
        _keywordHash.put("tinyint","");
        _keywordHash.put("bit","");
        _keywordHash.put("bigint","");
        _keywordHash.put("unsigned","");
        _keywordHash.put("decimal","");
        _keywordHash.put("numeric","");
        _keywordHash.put("float","");
        _keywordHash.put("real","");
        _keywordHash.put("double","");
        _keywordHash.put("datetimex","");
        _keywordHash.put("date","");
        _keywordHash.put("precision","");
        _keywordHash.put("varchar","");
        _keywordHash.put("long","");
        _keywordHash.put("user","");
        _keywordHash.put("primary","");
        _keywordHash.put("foreign","");
        _keywordHash.put("key","");
        _keywordHash.put("check","");
        _keywordHash.put("for","");
        _keywordHash.put("unique","");
        _keywordHash.put("on","");
        _keywordHash.put("asc","");
        _keywordHash.put("desc","");
        _keywordHash.put("as","");
        _keywordHash.put("using","");
        _keywordHash.put("distinct","");
        _keywordHash.put("all","");
        _keywordHash.put("users","");
        _keywordHash.put("option","");
        _keywordHash.put("drop","");
        _keywordHash.put("index","");
        _keywordHash.put("grant","");
        _keywordHash.put("revoke","");
        _keywordHash.put("to","");
        _keywordHash.put("identified","");
        _keywordHash.put("privileges","");
        _keywordHash.put("connect","");
        _keywordHash.put("integrated","");
        _keywordHash.put("kerberos","");
        _keywordHash.put("login","");
        _keywordHash.put("effective","");
        _keywordHash.put("connection","");
        _keywordHash.put("dba","");
        _keywordHash.put("resource","");
        _keywordHash.put("schedule","");
        _keywordHash.put("with","");
        _keywordHash.put("force","");
        _keywordHash.put("hold","");
        _keywordHash.put("lock","");
        _keywordHash.put("mode","");
        _keywordHash.put("dbspace","");
        _keywordHash.put("share","");
        _keywordHash.put("release","");
        _keywordHash.put("named","");
        _keywordHash.put("references","");
        _keywordHash.put("match","");
        _keywordHash.put("full","");
        _keywordHash.put("cascade","");
        _keywordHash.put("restrict","");
        _keywordHash.put("default","");
        _keywordHash.put("defaults","");
        _keywordHash.put("natural","");
        _keywordHash.put("inner","");
        _keywordHash.put("join","");
        _keywordHash.put("time","");
        _keywordHash.put("timestamp","");
        _keywordHash.put("comment","");
        _keywordHash.put("column","");
        _keywordHash.put("begin","");
        _keywordHash.put("end","");
        _keywordHash.put("subtransaction","");
        _keywordHash.put("savepoint","");
        _keywordHash.put("checkpoint","");
        _keywordHash.put("validate","");
        _keywordHash.put("temporary","");
        _keywordHash.put("true","");
        _keywordHash.put("false","");
        _keywordHash.put("unknown","");
        _keywordHash.put("escape","");
        _keywordHash.put("binary","");
        _keywordHash.put("varying","");
        _keywordHash.put("first","");
        _keywordHash.put("top","");
        _keywordHash.put("bottom","");

        _keywordHash.put("membership","");
        _keywordHash.put("outer","");
        _keywordHash.put("left","");
        _keywordHash.put("right","");
        _keywordHash.put("cross","");
        _keywordHash.put("cast","");
        _keywordHash.put("exclusive","");
        _keywordHash.put("variable","");
        _keywordHash.put("read","");
        _keywordHash.put("only","");
        _keywordHash.put("autoincrement","");
        _keywordHash.put("statistics","");
        _keywordHash.put("cache","");
        _keywordHash.put("checkpointlog","");

        _keywordHash.put("optimizer","");
        _keywordHash.put("declare","");
        _keywordHash.put("procedure","");
        _keywordHash.put("function","");
        _keywordHash.put("result","");
        _keywordHash.put("resume","");
        _keywordHash.put("trigger","");
        _keywordHash.put("before","");
        _keywordHash.put("after","");
        _keywordHash.put("instead","");
        _keywordHash.put("referencing","");
        _keywordHash.put("when","");
        _keywordHash.put("each","");
        _keywordHash.put("row","");
        _keywordHash.put("rowtype","");
        _keywordHash.put("unnest","");
        _keywordHash.put("ordinality","");
        _keywordHash.put("statement","");
        _keywordHash.put("while","");
        _keywordHash.put("case","");
        _keywordHash.put("loop","");
        _keywordHash.put("leave","");
        _keywordHash.put("call","");
        _keywordHash.put("old","");
        _keywordHash.put("new","");
        _keywordHash.put("sqlstate","");
        _keywordHash.put("sqlcode","");
        _keywordHash.put("open","");
        _keywordHash.put("cursor","");
        _keywordHash.put("close","");
        _keywordHash.put("execute","");
        _keywordHash.put("fetch","");
        _keywordHash.put("last","");
        _keywordHash.put("prior","");
        _keywordHash.put("next","");
        _keywordHash.put("relative","");
        _keywordHash.put("absolute","");
        _keywordHash.put("no","");
        _keywordHash.put("dynamic","");
        _keywordHash.put("scroll","");
        _keywordHash.put("insensitive","");
        _keywordHash.put("sensitive","");
        _keywordHash.put("isolation","");
        _keywordHash.put("level","");
        _keywordHash.put("atomic","");
        _keywordHash.put("do","");
        _keywordHash.put("out","");
        _keywordHash.put("inout","");
        _keywordHash.put("value","");
        _keywordHash.put("exception","");
        _keywordHash.put("others","");
        _keywordHash.put("signal","");
        _keywordHash.put("resignal","");
        _keywordHash.put("recompile","");

        _keywordHash.put("print","");
        _keywordHash.put("raiserror","");
        _keywordHash.put("exec","");
        _keywordHash.put("output","");
        _keywordHash.put("break","");
        _keywordHash.put("continue","");
        _keywordHash.put("return","");
        _keywordHash.put("returns","");
        _keywordHash.put("save","");

        _keywordHash.put("immediate","");
        _keywordHash.put("message","");
        _keywordHash.put("transaction","");
        _keywordHash.put("global","");
        _keywordHash.put("local","");
        _keywordHash.put("preserve","");
        _keywordHash.put("rows","");
        _keywordHash.put("load","");
        _keywordHash.put("unload","");
        _keywordHash.put("truncate","");
        _keywordHash.put("constraint","");
        _keywordHash.put("constraints","");
        _keywordHash.put("datatype","");

        _keywordHash.put("quotes","");
        _keywordHash.put("quote","");
        _keywordHash.put("escapes","");
        _keywordHash.put("format","");
        _keywordHash.put("delimited","");
        _keywordHash.put("comments","");
        _keywordHash.put("introduced","");
        _keywordHash.put("append","");
        _keywordHash.put("strip","");
        _keywordHash.put("rtrim","");
        _keywordHash.put("ltrim","");
        _keywordHash.put("both","");
        _keywordHash.put("identity","");

        _keywordHash.put("capability","");
        _keywordHash.put("externlogin","");
        _keywordHash.put("forward","");
        _keywordHash.put("pctfree","");
        _keywordHash.put("convert","");
        _keywordHash.put("replicate","");
        _keywordHash.put("off","");
        _keywordHash.put("use","");
        _keywordHash.put("varbinary","");
        _keywordHash.put("publication","");
        _keywordHash.put("remote","");
        _keywordHash.put("subscription","");

        _keywordHash.put("type","");
        _keywordHash.put("info","");
        _keywordHash.put("warning","");
        _keywordHash.put("action","");
        _keywordHash.put("console","");
        _keywordHash.put("client","");

        _keywordHash.put("address","");
        _keywordHash.put("sent","");
        _keywordHash.put("received","");

        _keywordHash.put("reset","");
        _keywordHash.put("send","");
        _keywordHash.put("at","");
        _keywordHash.put("every","");
        _keywordHash.put("resend","");
        _keywordHash.put("rereceive","");
        _keywordHash.put("start","");
        _keywordHash.put("synchronize","");
        _keywordHash.put("synchronization","");
        _keywordHash.put("definition","");
        _keywordHash.put("template","");
        _keywordHash.put("subscribe","");
        _keywordHash.put("consolidate","");
        _keywordHash.put("confirm","");
        _keywordHash.put("publish","");
        _keywordHash.put("publisher","");

        _keywordHash.put("database","");
        _keywordHash.put("passthrough","");
        _keywordHash.put("stop","");

        _keywordHash.put("encrypted","");

        _keywordHash.put("compressed","");
        _keywordHash.put("#IFDEF","");
        _keywordHash.put("compression","");
        _keywordHash.put("paging","");
        _keywordHash.put("#ENDIF","");

        _keywordHash.put("hidden","");

        _keywordHash.put("clustered","");
        _keywordHash.put("nonclustered","");
        _keywordHash.put("virtual","");
        _keywordHash.put("external","");
        _keywordHash.put("internal","");
        _keywordHash.put("name","");
        _keywordHash.put("writetext","");
        _keywordHash.put("readtext","");
        _keywordHash.put("log","");
        _keywordHash.put("bulk","");
        _keywordHash.put("holdlock","");
        _keywordHash.put("noholdlock","");
        _keywordHash.put("verify","");
        _keywordHash.put("tsequal","");
        _keywordHash.put("resolve","");
        _keywordHash.put("deallocate","");

        _keywordHash.put("domain","");
        _keywordHash.put("fillfactor","");
        _keywordHash.put("maximum","");
        _keywordHash.put("hash","");
        _keywordHash.put("comparisons","");
        _keywordHash.put("tries","");

        _keywordHash.put("ignore_dup_key","");
        _keywordHash.put("ignore_dup_row","");
        _keywordHash.put("allow_dup_row","");
        _keywordHash.put("sorted_data","");
        _keywordHash.put("goto","");
        _keywordHash.put("char_convert","");
        _keywordHash.put("prefetch","");
        _keywordHash.put("lru","");
        _keywordHash.put("mru","");
        _keywordHash.put("mirror","");
        _keywordHash.put("respect","");
        _keywordHash.put("ignore","");
        _keywordHash.put("page","");
        _keywordHash.put("size","");

        _keywordHash.put("collation","");
        _keywordHash.put("blank","");
        _keywordHash.put("padding","");
        _keywordHash.put("ase","");
        _keywordHash.put("server","");

        _keywordHash.put("compatible","");
        _keywordHash.put("parallel","");
        _keywordHash.put("path","");
        _keywordHash.put("block","");
        _keywordHash.put("notify","");
        _keywordHash.put("existing","");

        _keywordHash.put("error","");
        _keywordHash.put("skip","");
        _keywordHash.put("byte","");
        _keywordHash.put("ascii","");

        _keywordHash.put("#IFDEF","");
        _keywordHash.put("csv","");
        _keywordHash.put("#ENDIF","");

        _keywordHash.put("filler","");
        _keywordHash.put("datetime","");
        _keywordHash.put("datetimeoffset","");
        _keywordHash.put("prefix","");
        _keywordHash.put("bcp","");
        _keywordHash.put("shapefile","");
        _keywordHash.put("factor","");
        _keywordHash.put("blanks","");
        _keywordHash.put("zeros","");
        _keywordHash.put("status","");
        _keywordHash.put("limit","");
        _keywordHash.put("offset","");
        _keywordHash.put("readonly","");
        _keywordHash.put("nulls","");

        _keywordHash.put("location","");
        _keywordHash.put("write","");
        _keywordHash.put("role","");
        _keywordHash.put("monitor","");

        _keywordHash.put("ls","");
        _keywordHash.put("logical","");
        _keywordHash.put("multiplex","");

        _keywordHash.put("reorganize","");
        _keywordHash.put("operator","");

        _keywordHash.put("#IFDEF","");
        _keywordHash.put("iq","");
        _keywordHash.put("id","");
        _keywordHash.put("native","");
        _keywordHash.put("finish","");
        _keywordHash.put("preview","");
        _keywordHash.put("utilities","");
        _keywordHash.put("main","");
        _keywordHash.put("private","");
        _keywordHash.put("command","");
        _keywordHash.put("allocate","");
        _keywordHash.put("packetsize","");
        _keywordHash.put("partial","");

        _keywordHash.put("unenforced","");
        _keywordHash.put("cancel","");
        _keywordHash.put("hg","");
        _keywordHash.put("hng","");
        _keywordHash.put("lf","");
        _keywordHash.put("fp","");
        _keywordHash.put("cmp","");

        _keywordHash.put("wd","");
        _keywordHash.put("dttm","");
        _keywordHash.put("readwrite","");

        _keywordHash.put("relocate","");
        _keywordHash.put("reserve","");
        _keywordHash.put("space","");

        _keywordHash.put("writeserver","");
        _keywordHash.put("dbspacename","");

        _keywordHash.put("decoupled","");
        _keywordHash.put("transfer","");

        _keywordHash.put("encapsulated","");

        _keywordHash.put("word","");
        _keywordHash.put("aes_decrypt","");

        _keywordHash.put("move","");
        _keywordHash.put("striping","");
        _keywordHash.put("stripesizekb","");
        _keywordHash.put("nopreallocate","");
        _keywordHash.put("online","");

        _keywordHash.put("host","");

        _keywordHash.put("reader","");
        _keywordHash.put("writer","");
        _keywordHash.put("coordinator","");
        _keywordHash.put("assign","");
        _keywordHash.put("included","");
        _keywordHash.put("excluded","");
        _keywordHash.put("active","");
        _keywordHash.put("versions","");
        _keywordHash.put("unpartition","");
        _keywordHash.put("metadata","");
        _keywordHash.put("split","");
        _keywordHash.put("files","");
        _keywordHash.put("dbspaces","");
        _keywordHash.put("updatetime","");
        _keywordHash.put("createtime","");
        _keywordHash.put("commitid","");
        _keywordHash.put("perms","");
        _keywordHash.put("rlv","");
        
        _keywordHash.put("agent","");
        _keywordHash.put("hana_rows","");
        _keywordHash.put("enforce","");
        _keywordHash.put("safe","");
        _keywordHash.put("hana_partition","");
        _keywordHash.put("hana_rowid","");
        _keywordHash.put("hana_version","");
        _keywordHash.put("hana_packetsize","");

        _keywordHash.put("mirrorfileid","");
        _keywordHash.put("shared","");
        _keywordHash.put("reassign","");

        _keywordHash.put("#ENDIF","");
        _keywordHash.put("offline","");

        _keywordHash.put("admin","");
        _keywordHash.put("exercise","");
        _keywordHash.put("source","");
        _keywordHash.put("adapter","");
        _keywordHash.put("credential","");

        _keywordHash.put("port","");
        _keywordHash.put("high","");
        _keywordHash.put("low","");
        _keywordHash.put("file","");
        _keywordHash.put("temp","");
        _keywordHash.put("catalog","");
        _keywordHash.put("store","");

        _keywordHash.put("install","");
        _keywordHash.put("remove","");
        _keywordHash.put("java","");
        _keywordHash.put("jar","");
        _keywordHash.put("war","");
        _keywordHash.put("ejb","");
        _keywordHash.put("class","");
        _keywordHash.put("package","");
        _keywordHash.put("retain","");
        _keywordHash.put("classes","");
        _keywordHash.put("compute","");
        _keywordHash.put("hexadecimal","");

        _keywordHash.put("upgrade","");
        _keywordHash.put("jconnect","");

        _keywordHash.put("checksum","");

        _keywordHash.put("backup","");
        _keywordHash.put("restore","");
        _keywordHash.put("crc","");
        _keywordHash.put("attended","");
        _keywordHash.put("incremental","");
        _keywordHash.put("since","");
        _keywordHash.put("dbfile","");
        _keywordHash.put("directory","");
        _keywordHash.put("stacker","");
        _keywordHash.put("invoking","");
        _keywordHash.put("executing","");
        _keywordHash.put("session","");

        _keywordHash.put("component","");
        _keywordHash.put("language","");
        _keywordHash.put("#IFDEF","");
        _keywordHash.put("disallow","");
        _keywordHash.put("side","");
        _keywordHash.put("requests","");
        _keywordHash.put("delta","");
        _keywordHash.put("#ENDIF","");
        _keywordHash.put("sets","");

        _keywordHash.put("autostop","");
        _keywordHash.put("unconditionally","");

        _keywordHash.put("site","");
        _keywordHash.put("data","");
        _keywordHash.put("engine","");

        _keywordHash.put("trace","");
        _keywordHash.put("target","");
        _keywordHash.put("event","");
        _keywordHash.put("handler","");
        _keywordHash.put("hours","");
        _keywordHash.put("minutes","");
        _keywordHash.put("seconds","");
        _keywordHash.put("days","");
        _keywordHash.put("description","");
        _keywordHash.put("disable","");
        _keywordHash.put("enable","");
        _keywordHash.put("consolidated","");
        _keywordHash.put("wait","");

        _keywordHash.put("utc","");
        _keywordHash.put("express","");

        _keywordHash.put("activ","");
        _keywordHash.put("inactiv","");

        _keywordHash.put("jdk","");
        _keywordHash.put("algorithm","");
        _keywordHash.put("decrypted","");
        _keywordHash.put("decrypt","");

        _keywordHash.put("optimization","");
        _keywordHash.put("logging","");
        _keywordHash.put("calibration","");
        _keywordHash.put("calibrate","");

        _keywordHash.put("waitfor","");
        _keywordHash.put("delay","");
        _keywordHash.put("inserting","");
        _keywordHash.put("updating","");
        _keywordHash.put("deleting","");
        _keywordHash.put("xml","");
        _keywordHash.put("raw","");
        _keywordHash.put("auto","");
        _keywordHash.put("explicit","");
        _keywordHash.put("root","");
        _keywordHash.put("over","");
        _keywordHash.put("plan","");
        _keywordHash.put("nolock","");
        _keywordHash.put("paglock","");
        _keywordHash.put("readcommitted","");
        _keywordHash.put("readpast","");
        _keywordHash.put("readuncommitted","");
        _keywordHash.put("repeatableread","");
        _keywordHash.put("repeatable","");
        _keywordHash.put("committed","");
        _keywordHash.put("uncommitted","");
        _keywordHash.put("rowlock","");
        _keywordHash.put("serializable","");
        _keywordHash.put("tablock","");
        _keywordHash.put("tablockx","");
        _keywordHash.put("updlock","");
        _keywordHash.put("xlock","");
        _keywordHash.put("fastfirstrow","");
        _keywordHash.put("input","");
        _keywordHash.put("deterministic","");
        _keywordHash.put("elements","");
        _keywordHash.put("password","");
        _keywordHash.put("pages","");
        _keywordHash.put("bytes","");
        _keywordHash.put("kb","");
        _keywordHash.put("mb","");
        _keywordHash.put("gb","");
        _keywordHash.put("tb","");
        _keywordHash.put("computes","");
        _keywordHash.put("transactional","");
        _keywordHash.put("density","");
        _keywordHash.put("recursive","");
        _keywordHash.put("lateral","");
        _keywordHash.put("service","");
        _keywordHash.put("secure","");
        _keywordHash.put("url","");
        _keywordHash.put("web","");
        _keywordHash.put("resizing","");

        _keywordHash.put("within","");
        _keywordHash.put("partition","");
        _keywordHash.put("subpartition","");
        _keywordHash.put("range","");
        _keywordHash.put("unbounded","");
        _keywordHash.put("preceding","");
        _keywordHash.put("following","");
        _keywordHash.put("exclude","");
        _keywordHash.put("ties","");
        _keywordHash.put("window","");

        _keywordHash.put("columns","");
        _keywordHash.put("encoding","");
        _keywordHash.put("debug","");
        _keywordHash.put("namespace","");
        _keywordHash.put("namespaces","");

        _keywordHash.put("certificate","");
        _keywordHash.put("certificates","");
        _keywordHash.put("batch","");
        _keywordHash.put("proxy","");
        _keywordHash.put("clientport","");
        _keywordHash.put("header","");
        _keywordHash.put("soapheader","");

        _keywordHash.put("uniqueidentifier","");
        _keywordHash.put("varbit","");
        _keywordHash.put("conflict","");
        _keywordHash.put("history","");

        _keywordHash.put("materialized","");
        _keywordHash.put("build","");
        _keywordHash.put("refresh","");
        _keywordHash.put("dependencies","");

        _keywordHash.put("copy","");
        _keywordHash.put("recover","");
        _keywordHash.put("system","");
        _keywordHash.put("tune","");
        _keywordHash.put("writers","");
        _keywordHash.put("snapshot","");
        _keywordHash.put("scripted","");

        _keywordHash.put("logscan","");
        _keywordHash.put("upload","");
        _keywordHash.put("download","");

        _keywordHash.put("nchar","");
        _keywordHash.put("nvarchar","");
        _keywordHash.put("tracing","");

        _keywordHash.put("attach","");
        _keywordHash.put("detach","");
        _keywordHash.put("without","");

        _keywordHash.put("french","");
        _keywordHash.put("accent","");
        _keywordHash.put("inline","");
        _keywordHash.put("simple","");
        _keywordHash.put("national","");
        _keywordHash.put("fresh","");
        _keywordHash.put("stale","");
        _keywordHash.put("disabled","");
        _keywordHash.put("rebuild","");

        _keywordHash.put("olap","");
        _keywordHash.put("workload","");
        _keywordHash.put("partner","");
        _keywordHash.put("failover","");
        _keywordHash.put("keep","");

        _keywordHash.put("dense_rank","");

        _keywordHash.put("text","");
        _keywordHash.put("configuration","");
        _keywordHash.put("term","");
        _keywordHash.put("breaker","");
        _keywordHash.put("stemmer","");
        _keywordHash.put("stoplist","");
        _keywordHash.put("minimum","");
        _keywordHash.put("length","");
        _keywordHash.put("prefilter","");
        _keywordHash.put("postfilter","");
        _keywordHash.put("populate","");

        _keywordHash.put("merge","");
        _keywordHash.put("matched","");

        _keywordHash.put("writefile","");
        _keywordHash.put("readfile","");
        _keywordHash.put("openstring","");
        _keywordHash.put("openxml","");

        _keywordHash.put("content","");
        _keywordHash.put("profile","");
        _keywordHash.put("indexonly","");

        _keywordHash.put("intersection","");
        _keywordHash.put("apply","");
        _keywordHash.put("manual","");
        _keywordHash.put("methods","");

        _keywordHash.put("readclientfile","");
        _keywordHash.put("writeclientfile","");

        _keywordHash.put("sql","");
        _keywordHash.put("security","");
        _keywordHash.put("invoker","");
        _keywordHash.put("definer","");

        _keywordHash.put("list","");
        _keywordHash.put("partitions","");

        _keywordHash.put("mark","");
        _keywordHash.put("policy","");
        _keywordHash.put("unlimited","");
        _keywordHash.put("expiry","");
        _keywordHash.put("environment","");

        _keywordHash.put("scope","");
        _keywordHash.put("object","");
        _keywordHash.put("#IFNDEF","");
        _keywordHash.put("objects","");
        _keywordHash.put("#ENDIF","");


        _keywordHash.put("quiesce","");
        _keywordHash.put("unquiesce","");
        _keywordHash.put("databases","");
        _keywordHash.put("replace","");
        _keywordHash.put("change","");
        _keywordHash.put("manage","");
        _keywordHash.put("public","");
        _keywordHash.put("privilege","");
        _keywordHash.put("encryption","");
        _keywordHash.put("defined","");

        _keywordHash.put("profiling","");
        _keywordHash.put("replication","");

        _keywordHash.put("roles","");
        _keywordHash.put("master","");

        _keywordHash.put("inheritance","");

        _keywordHash.put("#IFDEF","");
        _keywordHash.put("aggregate","");
        _keywordHash.put("allowed","");
        _keywordHash.put("required","");
        _keywordHash.put("duplicate","");
        _keywordHash.put("frame","");
        _keywordHash.put("empty","");
        _keywordHash.put("#ENDIF","");
        _keywordHash.put("tables","");

        _keywordHash.put("script","");
        _keywordHash.put("version","");
        _keywordHash.put("zone","");

        _keywordHash.put("feature","");
        _keywordHash.put("free","");

        _keywordHash.put("elimination","");

        _keywordHash.put("arbiter","");

        _keywordHash.put("treat","");
        _keywordHash.put("parent","");

        _keywordHash.put("sequence","");
        _keywordHash.put("currval","");
        _keywordHash.put("nextval","");
        _keywordHash.put("minvalue","");
        _keywordHash.put("maxvalue","");
        _keywordHash.put("increment","");
        _keywordHash.put("cycle","");
        _keywordHash.put("restart","");

        _keywordHash.put("previous","");
        _keywordHash.put("usage","");
        _keywordHash.put("verbosity","");
        _keywordHash.put("normal","");
        _keywordHash.put("timeout","");

        _keywordHash.put("angular","");
        _keywordHash.put("coordinate","");
        _keywordHash.put("earth","");
        _keywordHash.put("linear","");
        _keywordHash.put("measure","");
        _keywordHash.put("organization","");
        _keywordHash.put("planar","");
        _keywordHash.put("round","");
        _keywordHash.put("spatial","");
        _keywordHash.put("transform","");
        _keywordHash.put("unit","");

        _keywordHash.put("final","");
        _keywordHash.put("generic","");
        _keywordHash.put("ngram","");

        _keywordHash.put("ellipsoid","");
        _keywordHash.put("semi","");
        _keywordHash.put("major","");
        _keywordHash.put("minor","");
        _keywordHash.put("axis","");
        _keywordHash.put("inverse","");
        _keywordHash.put("flattening","");
        _keywordHash.put("snap","");
        _keywordHash.put("grid","");
        _keywordHash.put("tolerance","");
        _keywordHash.put("polygon","");

        _keywordHash.put("storage","");

        _keywordHash.put("latitude","");
        _keywordHash.put("longitude","");
        _keywordHash.put("none","");

        _keywordHash.put("dn","");
        _keywordHash.put("ldap","");
        _keywordHash.put("search","");
        _keywordHash.put("access","");

        _keywordHash.put("try","");
        _keywordHash.put("catch","");

        _keywordHash.put("ac","");
        _keywordHash.put("authentication","");
        _keywordHash.put("retries","");
        _keywordHash.put("tls","");

        _keywordHash.put("activate","");
        _keywordHash.put("suspend","");

        _keywordHash.put("array","");
        _keywordHash.put("varray","");
        _keywordHash.put("json","");

        _keywordHash.put("severity","");
        _keywordHash.put("state","");
        _keywordHash.put("critical","");

        _keywordHash.put("information","");
        _keywordHash.put("always","");

        _keywordHash.put("cloudadmin","");
        _keywordHash.put("migrate","");
        _keywordHash.put("disksandbox","");

        _keywordHash.put("owner","");
        _keywordHash.put("permissions","");
        _keywordHash.put("keys","");

        _keywordHash.put("errors","");
        _keywordHash.put("allow","");
        _keywordHash.put("email","");

        _keywordHash.put("auditing","");
        _keywordHash.put("names","");
        _keywordHash.put("including","");
        _keywordHash.put("excluding","");
        _keywordHash.put("indexes","");
        _keywordHash.put("listeners","");
        _keywordHash.put("odata","");
        _keywordHash.put("producer","");
        _keywordHash.put("enabled","");
        _keywordHash.put("model","");
        _keywordHash.put("authenticate","");

        _keywordHash.put("ref","");
        _keywordHash.put("mutex","");
        _keywordHash.put("semaphore","");

        _keywordHash.put("disk","");

        _keywordHash.put("#IFDEF","");
        _keywordHash.put("until","");
        _keywordHash.put("point","");
        _keywordHash.put("recovery","");
        _keywordHash.put("logs","");
        _keywordHash.put("extended","");
        _keywordHash.put("logfile","");
        _keywordHash.put("overwrite","");
        _keywordHash.put("async","");
        _keywordHash.put("io","");
        _keywordHash.put("timeline","");
        _keywordHash.put("clear","");
        _keywordHash.put("strategy","");
        _keywordHash.put("backint","");
        _keywordHash.put("instance","");
        _keywordHash.put("pipes","");
        _keywordHash.put("es","");
        _keywordHash.put("#ENDIF","");
        _keywordHash.put("dst","");
        _keywordHash.put("starting","");
        _keywordHash.put("ending","");
        _keywordHash.put("pivot","");
        _keywordHash.put("unpivot","");
        _keywordHash.put("include","");
        _keywordHash.put("cached","");
        _keywordHash.put("plans","");
        _keywordHash.put("repeat","");
        _keywordHash.put("request","");
        _keywordHash.put("token","");
        _keywordHash.put("property","");
        _keywordHash.put("derivation","");
        _keywordHash.put("iterations","");
        _keywordHash.put("hsql","");
        _keywordHash.put("extract","");
        _keywordHash.put("#IFDEF","");
        _keywordHash.put("parquet","");
        _keywordHash.put("#ENDIF","");
        _keywordHash.put("st_geometry","");


        // This key was already put earlier in the constructor. Putting it again replaces the empty
        // value and still leaves a single entry, so the key set does not change.
        _keywordHash.put("names","");
        _keywordHash.put("dec","");
        _keywordHash.put("int","");
        _keywordHash.put("character","");
        _keywordHash.put("options","");
        _keywordHash.put("subtrans","");
        _keywordHash.put("reference","");
        _keywordHash.put("proc","");
        _keywordHash.put("tran","");


        // each sub-pattern is its own group; the group index gives the token kind
        _pattern = Pattern.compile("(" + _singleLineComment + ")" +

                             "|(" + _multiLineComment + ")" + "|("
                             + _inMultiLineComment + ")" + "|(" + _string + ")" + "|("
                             + _openString + ")" + "|(" + _identifierString + ")" + "|(" + _number
                             + ")|(" + _punctuation + ")|(" + _operators
                             + ")|(" + _words + ")|(" + _whiteSpace + ")", Pattern.DOTALL);

        // The placeholder is built once per object and handed out by reference. Any caller that
        // alters its fields alters what every later getNextToken call returns.
        _blankToken = new Token();
        _blankToken.image = "";
        _blankToken.beginsAt = 0;
        // Kind 99 lies outside the 0 to 10 range that getNextToken assigns. getCategory has no
        // case for it and returns 0.
        _blankToken.kind = 99;
    }

    /**
     * Sets up the Parser with an InputStream. This does nothing for the
     * WsqlParser.
     *
     * @param stream an InputStream.
     */
    @Override
    public void ReInit(InputStream stream) {

        // does nothing
    }

    /**
     * Sets up the Parser with a Reader and positions it at the start of the
     * Reader.
     *
     * @param reader a Reader object.
     */
    @Override
    public void ReInit(Reader reader) {
        // The entire input is held in memory before scanning. 1024 is only the starting capacity,
        // and the buffer grows as characters are appended.
        StringBuffer sb = new StringBuffer(1024);
        try {
            // read() returns -1 at end of stream, which ends the loop. Any other value is a single
            // UTF-16 unit from 0 to 65535, so the char cast loses nothing.
            for (int c = reader.read();c>-1;c=reader.read()) {
                sb.append((char)c);
            }
        } catch (Exception e) {
            // stop reading; parse what was read so far
        }

        // If reading throws, the loop simply stops and the matcher covers only the characters read
        // so far. The reader is not closed here. A new Matcher starts at offset 0, so each ReInit
        // restarts scanning from the beginning of its text.
        _matcher = _pattern.matcher(sb);
    }

    /**
     * Advances to the next match and stores it as the current token, which
     * is available through getToken.
     *
     * @return the blank Token.
     */
    @Override
    public Token getNextToken() {
        // find searches onward from the end of the previous match and skips any characters no
        // group accepts, such as @ or a lone double quote. Those characters produce no token, and
        // beginsAt becomes the offset where the next accepted match starts. When find returns
        // false at the end of input, _token keeps its previous value.
        if (_matcher.find()) {

            // discover which group matched
            for (int i = 1;i <= PATTERN_COUNT;i++) {
                // The eleven top-level groups are alternatives, so exactly one of them takes part
                // in a successful match. The others return null, and the loop stops at the first
                // non-null group.
                String s = _matcher.group(i);

                if (s != null) {
                    _token = new Token();
                    _token.image = s;
                    _token.beginsAt = _matcher.start();
                    // Groups are numbered from 1 and kinds from 0, so group 1 (single-line
                    // comment) becomes kind 0 and group 11 (whitespace) becomes kind 10. For
                    // example, select matches group 10 and gets kind 9, which getCategory then
                    // looks up in the keyword table.
                    _token.kind = i - 1;
                    break;
                }
            }
        }

        // The return value is the placeholder whether or not a match was found. The token actually
        // read is obtained through getToken, and the end of input shows through the offset methods
        // instead.
        return _blankToken;
    }

    /**
     * Returns the start offset of the current match.
     *
     * @return the start offset of the current match.
     */
    @Override
    public int getBeginOffset() {
        // This is the offset in the buffered text where the last match begins, the same value as
        // beginsAt of the token just stored. Matcher.start throws IllegalStateException before any
        // match, and also after a find that failed at the end of input.
        return _matcher.start();
    }

    /**
     * Returns the offset of the last character of the current match.
     *
     * @return the end offset of the current match, or 0 if there is no match.
     */
    @Override
    public int getEndOffset() {
        // Only IllegalStateException is caught. If ReInit(Reader) has not run, the null _matcher
        // still throws NullPointerException here.
        try {
            // Matcher.end is exclusive, so subtracting one gives the offset of the last character.
            // For select at offset 10, end is 16 and this returns 15. A one-character token has
            // equal begin and end offsets.
            return _matcher.end() - 1;
        } catch (IllegalStateException ile) {
            // Reached before any match, or once find has failed at the end of input. A
            // one-character match at offset 0 also yields 0, so this value alone does not tell
            // those cases apart.
            return 0;
        }
    }

    /**
     * This does nothing for the WsqlParser.
     *
     * @return always the null character.
     * @exception IOException
     */
    @Override
    public char readChar() throws IOException {

        // do nothing
        return 0;
    }

    /**
     * Get the current Token object; the index is ignored.
     *
     * @param index the index of the Token.
     * @return the current Token object, or the blank Token if there is none.
     */
    @Override
    public Token getToken(int index) {
        // The index is ignored because only one token is kept. No earlier or later tokens can be
        // looked up.
        if (_token != null) {
            return _token;
        } else {
            return _blankToken;
        }
    }

    /**
     * Get the category for the Token with the specified kind.
     *
     * @param kind the Token kind.
     * @return the category for the Token with the specified kind.
     */
    @Override
    public int getCategory(int kind) {
        // Kinds map to categories as follows: all three comment kinds to 2, a closed string to 4,
        // an open string to 5, a double-quoted name to 0, a number to 6, punctuation to 8, an
        // operator to 7, a word to 1 or 0, and whitespace to 0.
        switch (kind) {
            case 0:
                return 2;

            case 1:
                return 2;

            case 2:
                return 2;

            case 3:
                return 4;

            case 4:
                return 5;

            case 5:
                return 0;

            case 6:
                return 6;

            case 7:
                return 8;

            case 8:
                return 7;

            case 9:

                // The lookup uses the string form of the current _token, not anything derived from
                // the kind argument. The answer is therefore only meaningful for the token just
                // produced by getNextToken, and a null _token throws NullPointerException.
                // Lowercasing first makes SELECT and Select both hit the key select, which agrees
                // with isCaseSensitive returning false.
                if (_keywordHash.containsKey(_token.toString().toLowerCase())) {
                    return 1;
                }

                return 0;

            case 10:
                return 0;
        }

        // Any kind outside 0 to 10, such as the placeholder's 99, skips every case and lands here
        // with category 0.
        return 0;
    }

    /**
     * Returns the token used to start a code block. For the WSQL
     * parser, this returns "begin".
     *
     * @return the token used to start a code block.
     */
    @Override
    public String getBlockBegin() {
        // This spelling is also a key in the keyword table, so a begin word in the text gets
        // category 1 from getCategory.
        return "begin";
    }

    /**
     * Returns the token used to end a code block. For the WSQL parser,
     * this returns "end".
     *
     * @return the token used to end a code block.
     */
    @Override
    public String getBlockEnd() {
        // Like begin, this spelling is in the keyword table, so a matching word in the text gets
        // category 1.
        return "end";
    }

    /**
     * Returns the statement end character. For the WSQL parser, this returns
     * ";".
     *
     * @return the statement end character.
     */
    @Override
    public String getStatementEnd() {
        // The semicolon is also in the punctuation sub-pattern, so a statement end in the text
        // arrives as kind 7 with category 8.
        return ";";
    }

    /**
     * Indicates whether the Parser is case sensitive. This will always be false
     * for the WSQL Parser.
     *
     * @return always false (the WSQL parser is not case sensitive)
     */
    @Override
    public boolean isCaseSensitive() {
        // Keyword matching in getCategory lowercases each word, so letter case never changes a
        // word's category.
        return false;
    }

    /**
     * Indicates whether the whole Document should be scanned everytime the
     * Parser is called.
     *
     * @return always true for this parser.
     */
    @Override
    public boolean isScanWholeDocument() {
        // ReInit(Reader) reads the whole reader into one buffer, and each new matcher starts at
        // offset 0, so offsets always count from the start of that text.
        return true;
    }

    /**
     * Returns a Set of keywords for the Parser.
     *
     * @return a Set of keywords for the Parser.
     */
    public Set<String> getKeywords() {

        // return the keyword hash's keyset
        return getInstance()._keywordHash.keySet();
    }

    /**
     * Returns the instance of the WsqlParser.
     *
     * @return the instance of the WsqlParser.
     */
    public static WsqlParser getInstance() {
        // The first call builds an object, which also builds the keyword table and compiles the
        // pattern, and stores it. Later calls return that same object, and there is no locking
        // around the check.
        if (INSTANCE == null) {
            INSTANCE = new WsqlParser();
        }

        // This shared object is separate from those made with the public constructor, each of
        // which builds its own table, pattern and matcher state.
        return INSTANCE;
    }
}
