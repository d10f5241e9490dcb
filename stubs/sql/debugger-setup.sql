-- Stand-in, on an H2 database, for the database server the procedure debugger
-- (com.sybase.asa.debugger) talks to: the catalog tables its queries read, holding a few objects
-- of one owner; the server functions PROPERTY and DB_PROPERTY, answered from STANDIN_PROPERTY; and
-- the server's debug procedures doing the plainest thing: the debug protocol version comes from
-- STANDIN_PROPERTY, no connection ever waits to be debugged, and every request gets an empty reply
-- (numbers 0, strings empty). Run it once on a new database, e.g. with H2's RunScript.
-- The server joins catalog tables on their keys where a query gives no ON clause; H2 reads such a
-- join as a cross join, so this database keeps one owner and one table.

CREATE TABLE sysusers( name VARCHAR(128) );
CREATE TABLE sysprocedure( proc_id INT, proc_name VARCHAR(128), proc_defn CLOB );
CREATE TABLE systable( table_name VARCHAR(128) );
CREATE TABLE systrigger( table_id INT, trigger_id INT, trigger_name VARCHAR(128), trigger_defn CLOB );
CREATE TABLE sysevent( event_id INT, event_name VARCHAR(128), action CLOB );
CREATE SCHEMA dbo;
CREATE TABLE dbo.EXCLUDEOBJECT( name VARCHAR(128), type CHAR(1) );

INSERT INTO sysusers VALUES ( 'DBA' );
INSERT INTO sysprocedure VALUES
  ( 1, 'add_order', 'create procedure DBA.add_order( in qty int )' || CHAR(10) || 'begin' || CHAR(10)
       || '  insert into orders( quantity ) values( qty );' || CHAR(10) || 'end' ),
  ( 2, 'count_orders', 'create procedure DBA.count_orders()' || CHAR(10) || 'begin' || CHAR(10)
       || '  select count(*) from orders;' || CHAR(10) || 'end' );
INSERT INTO systable VALUES ( 'orders' );
INSERT INTO systrigger VALUES ( 700, 1, 'check_quantity', 'create trigger check_quantity before insert on orders'
       || CHAR(10) || 'begin' || CHAR(10) || '  message ''new order'';' || CHAR(10) || 'end' );
INSERT INTO sysevent VALUES ( 3, 'nightly_cleanup', 'begin' || CHAR(10) || '  delete from orders where quantity = 0;'
       || CHAR(10) || 'end' );

CREATE TABLE standin_property( scope VARCHAR(8), name VARCHAR(128), prop_value VARCHAR(128) );
INSERT INTO standin_property VALUES
  ( 'server', 'name', 'standin' ),
  ( 'server', 'ProductVersion', '10.0.0 (0)' ),
  ( 'server', 'DebuggerVersion', '500' ),
  ( 'database', 'name', 'demo' );

CREATE ALIAS property AS $$
import java.sql.*;
@CODE
String property( Connection c, String name ) throws SQLException {
    PreparedStatement ps = c.prepareStatement( "SELECT prop_value FROM standin_property WHERE scope = 'server' AND name = ?" );
    ps.setString( 1, name );
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getString( 1 ) : null;
}
$$;

CREATE ALIAS db_property AS $$
import java.sql.*;
@CODE
String dbProperty( Connection c, String name ) throws SQLException {
    PreparedStatement ps = c.prepareStatement( "SELECT prop_value FROM standin_property WHERE scope = 'database' AND name = ?" );
    ps.setString( 1, name );
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getString( 1 ) : null;
}
$$;

-- OUT parameters: H2 hands a CALL's OUT parameter n the n-th column of the call's result.
CREATE ALIAS sa_proc_debug_version AS $$
import java.sql.*;
@CODE
byte[] version( Connection c, byte[] out ) throws SQLException {
    ResultSet rs = c.createStatement().executeQuery(
            "SELECT prop_value FROM standin_property WHERE scope = 'server' AND name = 'DebuggerVersion'" );
    rs.next();
    int v = Integer.parseInt( rs.getString( 1 ) );
    return new byte[] { (byte) ( v >> 24 ), (byte) ( v >> 16 ), (byte) ( v >> 8 ), (byte) v };
}
$$;

CREATE ALIAS sa_proc_debug_connect AS $$ void connect( String scope ) { } $$;

CREATE ALIAS sa_proc_debug_disconnect AS $$ void disconnect() { } $$;

CREATE ALIAS sa_proc_debug_wait_for_connection AS $$ byte[] waitForConnection( byte[] out ) { return new byte[4]; } $$;

CREATE ALIAS sa_proc_debug_request AS $$
import java.sql.*;
@CODE
ResultSet request( Connection c, byte[] debugger, byte[] request, byte[] reply ) throws SQLException {
    PreparedStatement ps = c.prepareStatement( "SELECT CAST( ? AS VARBINARY ), CAST( ? AS VARBINARY ), X'0000000000000000'" );
    ps.setBytes( 1, debugger );
    ps.setBytes( 2, request );
    return ps.executeQuery();
}
$$;
