/*
 * Splits a connection string into semicolon-separated tokens, leaving semicolons inside quotes,
 * parentheses or braces in place, and hands the tokens out in order through hasMoreTokens and
 * nextToken. All the parsing happens in the constructor; the two iterator methods only advance
 * _currentToken. For example, a=1;b=(x;y);c='p;q' yields "a=1", "b=(x;y)" and "c=p;q".
 */
package com.sybase.asa.logon;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public class ConnectionStringTokenizer
{
    /**
     * Null when the string produced no tokens, which both iterator methods check for.
     */
    Object[] _tokens;
    int _currentToken;
    
    public ConnectionStringTokenizer( String connStr )
    {
        ArrayList<String>  tokens = new ArrayList<String>();
        StringBuilder tokenBuffer = new StringBuilder();
        
        String connStrParsed = connStr;
        int connStrLen = connStr.length();
        
        // Adjust for escaped string at beginning
        if( ( connStrLen > 1 ) && ( connStr.charAt( 0 ) == '\"' ) )
        {
            int index = connStr.indexOf( '\"', 1 );
            if( index == (connStrLen - 1) )
                connStrLen -= 2;
            else {
                index = connStrLen;
                connStrLen--;
            }
            connStrParsed = connStr.substring( 1, index );
        }
        
        int parenLevel = 0;
        int curlyLevel = 0;
        // NOTE: quote must start and end with the same char, which if
        // present enables us to later determine embedded quotation marks.
        char quoteChar = (char)0x27;  // opening/closing quote
        boolean inQuotes = false;
        char ch;    // current char code

        
        for( int i = 0; i < connStrLen; ++i )
        {
            ch = connStrParsed.charAt( i );

            switch( ch )
            {
            // Quote characters are dropped from the token. Inside quotes, the other quote kind is
            // kept literally and a doubled quote of the same kind yields one, so 'it''s' becomes
            // it's.
            case (char)(0x27):
            case (char)(0x22):
                // A doubled quote char inside a quoted string is an escaped quote.
                if( !inQuotes )
                {
                    inQuotes = true;
                    quoteChar = ch;
                }
                else if( ch != quoteChar )
                    tokenBuffer.append( ch );
                else if(  ( i < (connStrLen - 1) )
                        && ( connStrParsed.charAt( i + 1 ) == quoteChar ) )
                {
                    ++i;  // skip over the escaped quote within a string
                    tokenBuffer.append( ch );
                }
                else
                    inQuotes = false;

                break;
            default:
                if( inQuotes )
                    tokenBuffer.append( ch );
                else if( ( ch == ';' ) && ( 0 == parenLevel ) && ( 0 == curlyLevel ) )
                {
                    if( tokenBuffer.length() > 0 )
                    {
                        tokens.add( tokenBuffer.toString() );
                        tokenBuffer.setLength( 0 );
                    }
                }
                else
                {
                    // Track parens so that we don't split within this.
                    if( ch == '(' )
                        parenLevel += 1;
                    else if( ch == ')' )
                        parenLevel -= 1;
                    
                    // Similarly track curly brace
                    else if( ch == '{' )
                        curlyLevel += 1;
                    else if( ch == '}' )
                        curlyLevel -= 1;
                    
                    // Brackets stay in the token text; keys and values are not split at '=' and
                    // whitespace is kept.
                    tokenBuffer.append( ch );
                }
                break;
            }
        }

        if( tokenBuffer.length() > 0 )
        {
            tokens.add( tokenBuffer.toString() );
        }

        // Starts before the first token so the first nextToken returns index 0.
        _currentToken = -1;
        
        if( 0 == tokens.size() )
        {
            _tokens = null;
        }
        else
        {
            _tokens = tokens.toArray();
        }
    }
    
    public boolean hasMoreTokens()
    {
        return ( ( null != _tokens ) && ( _currentToken + 1 < _tokens.length ) );
    }
    
    public String nextToken()
    {
        // Throws NoSuchElementException once every token has been returned, or when there were
        // none.
        if( null == _tokens || _currentToken + 1 >= _tokens.length )
            throw new java.util.NoSuchElementException();
        else
            return _tokens[++_currentToken].toString();
    }
}
