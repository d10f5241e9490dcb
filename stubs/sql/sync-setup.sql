-- Stand-in, on an H2 database, for the synchronization server's set-up script of a consolidated
-- database (outside code: the server is not in the tree). It makes what the sync plug-in reads
-- and calls, and no more: the synchronization users, the LDAP servers and the authentication
-- policies that check them, the users' subscriptions, the script versions (which the plug-in
-- reads for conflicts), and the procedure ml_add_table_script, which keeps a table's script for an
-- event under a script version (a NULL script removes it). Run it once on a new database, e.g.
-- with H2's RunScript.

CREATE TABLE ml_ldap_server( name VARCHAR(128) PRIMARY KEY, search_url VARCHAR(1024), auth_url VARCHAR(1024) );
CREATE TABLE ml_auth_policy( name VARCHAR(128) PRIMARY KEY, primary_server VARCHAR(128), secondary_server VARCHAR(128),
                             failback_period INT, failover_to_std INT );
CREATE TABLE ml_user( user_id INT AUTO_INCREMENT PRIMARY KEY, name VARCHAR(128), auth_policy VARCHAR(128), commit_state INT,
                      progress NUMERIC(20), last_upload_time TIMESTAMP, last_download_time TIMESTAMP );
CREATE TABLE ml_subscription( user_id INT, subscription_id VARCHAR(128), publication_name VARCHAR(128), remote_id VARCHAR(128),
                              progress NUMERIC(20), last_upload_time TIMESTAMP, last_download_time TIMESTAMP );
CREATE TABLE ml_script_version( name VARCHAR(128) PRIMARY KEY );
CREATE TABLE ml_installed_script( version VARCHAR(128), tbl VARCHAR(128), event VARCHAR(128), script CLOB );

CREATE ALIAS ml_add_table_script AS $$
import java.sql.*;
@CODE
void addTableScript( Connection c, String version, String table, String event, String script ) throws SQLException {
    PreparedStatement ps = c.prepareStatement( "DELETE FROM ml_installed_script WHERE version = ? AND tbl = ? AND event = ?" );
    ps.setString( 1, version );
    ps.setString( 2, table );
    ps.setString( 3, event );
    ps.execute();
    if( script != null ) {
        ps = c.prepareStatement( "INSERT INTO ml_installed_script VALUES( ?, ?, ?, ? )" );
        ps.setString( 1, version );
        ps.setString( 2, table );
        ps.setString( 3, event );
        ps.setString( 4, script );
        ps.execute();
    }
}
$$;
