/*
 * Checks ConnectionStringTokenizer and how ASAConnectionInfo and GenericConnectionInfo read and
 * write connection strings. Strings split on ';' outside quotes, braces and parentheses. Aliases
 * such as UserID, Password and ENG fill the same fields as UID, PWD and Server, and '#' works like
 * '='. Empty tokens, words without '=' and nameless pairs are passed over, while setParameter
 * refuses an empty name.
 */
package com.sybase.asa.logon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

/**
 * Connection strings as the logon reads and writes them: quoting, braces, aliases, the '#'
 * separator, and what is passed over or refused.
 */
class ConnectionStringTest
{
    /**
     * Collects every token in order, so whole token lists can be compared.
     */
    private static List<String> tokens( String s )
    {
        List<String> out = new ArrayList<String>();
        ConnectionStringTokenizer t = new ConnectionStringTokenizer( s );
        while( t.hasMoreTokens() ) {
            out.add( t.nextToken() );
        }
        return out;
    }

    @Test
    void aConnectionStringRoundTripsThroughTheConnectionInfo()
    {
        ASAConnectionInfo info = new ASAConnectionInfo();
        // The doubled quote inside the single-quoted password keeps its ';' and reads back as
        // se;cr'et. DBF keeps its braces, and Host=db1:2639 splits into host and port. The unknown
        // APP and LINKS go to otherParms, where LINKS comes back wrapped in double quotes.
        info.mergeConnectionString( "UserID=dba;Password='se;cr''et';ENG=demo;DBN#sales;"
                + "DBF={C:\\db;files\\sales.db};Host=db1:2639;ASTART=No;APP=\"say 'hi'\";LINKS=tcpip(port=1;do=no)" );

        assertEquals( "dba", info.userid );
        assertEquals( "se;cr'et", info.getPassword() );
        assertEquals( "demo", info.serverName );
        assertEquals( "sales", info.databaseName );
        assertEquals( "{C:\\db;files\\sales.db}", info.databaseFile );
        assertEquals( "db1", info.host );
        assertEquals( 2639, info.port );
        assertFalse( info.autoStart );
        assertEquals( "APP=\"say 'hi'\";LINKS=\"tcpip(port=1;do=no)\"", info.otherParms );

        ASAConnectionInfo copy = new ASAConnectionInfo();
        copy.mergeConnectionString( info.getConnectionString() );
        assertEquals( info.getConnectionString(), copy.getConnectionString() );
        assertEquals( "se;cr'et", copy.getPassword() );
        // Token 0 of otherParms is the APP pair, so substring(4) drops "APP=" and leaves the
        // unquoted value.
        assertEquals( "say 'hi'", tokens( copy.otherParms ).get( 0 ).substring( 4 ) );
    }

    @Test
    void theTokenizerKeepsQuotedBracedAndBracketedSemicolons()
    {
        // The outer double quotes wrap the whole string. Inside it, the empty token between ";;"
        // is dropped, and the quotes around x;y are removed while braces and parentheses are kept.
        assertEquals( List.of( "a=1", "b=x;y", "c={p;q}", "d=f(g;h)" ),
                      tokens( "\"a=1;b='x;y';;c={p;q};d=f(g;h)\"" ) );
        assertEquals( List.of( "a=it's" ), tokens( "a='it''s'" ) );
        assertEquals( List.of( "a=say \"hi\"" ), tokens( "a='say \"hi\"'" ) );
    }

    @Test
    void malformedInputIsPassedOverOrRefused()
    {
        ConnectionStringTokenizer empty = new ConnectionStringTokenizer( ";;" );
        assertFalse( empty.hasMoreTokens() );
        assertThrows( NoSuchElementException.class, empty::nextToken );

        ASAConnectionInfo info = new ASAConnectionInfo();
        // "justaword" and "=nameless" are passed over, so only UID is kept and otherParms stays
        // null.
        info.mergeConnectionString( "justaword;=nameless;UID=a" );
        assertEquals( "a", info.userid );
        assertNull( info.otherParms );
        assertEquals( "UID=a", info.getConnectionString() );

        GenericConnectionInfo generic = new GenericConnectionInfo();
        assertThrows( IllegalArgumentException.class, () -> generic.setParameter( "", "x" ) );
        generic.mergeConnectionString( "DataSourceName=odbc1;Password#pw;nothing" );
        // PWD is written before DSN even though the input gives DSN first; the bare word "nothing"
        // is dropped.
        assertEquals( "PWD=pw;DSN=odbc1", generic.getConnectionString() );
        assertTrue( generic.canAttemptConnection() );
    }
}
