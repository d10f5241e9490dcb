/*
 * Stand-in for the database server's syntax error (outside native code): the embedded database's
 * syntax error, which marks the place in the statement with [*], is given the server's code and
 * form, "Syntax error near 'WORD' on line N", N counted in the statement as sent.
 */
package welredex.ml.jdbcodbc.jdbc4;

import java.sql.SQLException;

final class SyntaxErrors
{
    private SyntaxErrors()
    {
    }

    /** The server's error for an embedded syntax error (codes 42000, 42001); any other as it is. */
    static Throwable translate( Throwable t )
    {
        if( !( t instanceof SQLException ) ) {
            return t;
        }
        SQLException ex = (SQLException) t;
        String msg = ex.getMessage();
        int open = msg.indexOf( '"' ), mark = msg.indexOf( "[*]" );
        if( ( ex.getErrorCode() != 42000 && ex.getErrorCode() != 42001 ) || open < 0 || mark < open ) {
            return t;
        }
        // the embedded database writes a line break in the quoted statement as \000a
        int line = msg.substring( open, mark ).split( "\\\\000a", -1 ).length;
        String word = msg.substring( mark + 3 ).split( "[\\s\"(),;]|\\\\000a", 2 )[0];
        return new SQLException( IDriver.TAG + "Syntax error near '" + word + "' on line " + line, "42W04", -131, ex );
    }
}
