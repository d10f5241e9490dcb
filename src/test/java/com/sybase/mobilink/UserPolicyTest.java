package com.sybase.mobilink;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UserPolicyTest {

    private static int _count;
    private Connection _connection;
    private Database _database;

    @BeforeEach
    void open() throws Exception {
        _connection = DriverManager.getConnection("jdbc:h2:mem:mlusers" + (++_count));
        try (Statement s = _connection.createStatement()) {
            s.execute("RUNSCRIPT FROM 'stubs/sql/sync-setup.sql'");
            s.execute("INSERT INTO ml_user VALUES (1, 'ann', NULL, 0, 12, NULL, NULL), (2, 'bob', NULL, 0, 7, NULL, NULL)");
        }
        _database = new Database("cons", _connection);
    }

    @AfterEach
    void close() throws Exception {
        _connection.close();
    }

    List<User> users() throws MLException {
        List<User> users = new ArrayList<User>();
        UserSet set = _database.getUsers();
        set.open();
        while (set.hasNext()) {
            users.add(set.next());
        }
        set.close();
        return users;
    }

    AuthenticationPolicy createPolicy(String name) throws MLException {
        AuthenticationPolicy policy = new AuthenticationPolicy(_database);
        policy.setName(name);
        policy.setPrimaryServer("ldap1");
        policy.setFailbackPeriod(900);
        policy.setFailoverToStd(1);
        policy.create();
        return policy;
    }

    @Test
    void userDeleteAndPolicy() throws Exception {
        createPolicy("corp");
        User ann = users().get(0);
        ann.beginModify();
        ann.setAuthenticationPolicy("corp");
        ann.doModify();
        assertEquals("corp", users().get(0).getAuthenticationPolicy());
        assertNull(users().get(1).getAuthenticationPolicy());

        users().get(1).delete();
        List<User> left = users();
        assertEquals(1, left.size());
        assertEquals("ann", left.get(0).getName());
    }

    @Test
    void policyCreateAndDeleteOnlyWhenUnused() throws Exception {
        AuthenticationPolicy policy = createPolicy("corp");
        try (Statement s = _connection.createStatement();
             ResultSet rs = s.executeQuery("SELECT primary_server, secondary_server, failback_period, failover_to_std "
                                           + "FROM ml_auth_policy WHERE name = 'corp'")) {
            assertTrue(rs.next());
            assertEquals("ldap1", rs.getString(1));
            assertNull(rs.getString(2));
            assertEquals(900, rs.getInt(3));
            assertEquals(1, rs.getInt(4));
        }

        User bob = users().get(1);
        bob.beginModify();
        bob.setAuthenticationPolicy("corp");
        bob.doModify();
        // the delete command refuses a policy that still has users
        assertEquals(List.of("bob"), policy.getMLUsers());

        bob.beginModify();
        bob.setAuthenticationPolicy(null);
        bob.doModify();
        assertTrue(policy.getMLUsers().isEmpty());
        policy.delete();
        try (Statement s = _connection.createStatement();
             ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM ml_auth_policy")) {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
    }

    @Test
    void changeBeforeBeginModifyIsNotWritten() throws Exception {
        User ann = users().get(0);
        ann.setAuthenticationPolicy("corp");
        ann.beginModify();
        ann.doModify();
        assertNull(users().get(0).getAuthenticationPolicy());
    }

    @Test
    void olderUserTableWithoutProgressColumns() throws Exception {
        assertTrue(_database.hasUserCommitStateAndProgress());
        assertEquals(12, users().get(0).getProgress().intValue());
        try (Statement s = _connection.createStatement()) {
            s.execute("ALTER TABLE ml_user DROP COLUMN progress");
            s.execute("ALTER TABLE ml_user DROP COLUMN last_upload_time");
        }
        Database older = new Database("cons", _connection);
        assertFalse(older.hasUserCommitStateAndProgress());
        assertFalse(older.hasUserLastUploadAndDownloadTimes());
        _database = older;
        assertNull(users().get(0).getProgress());
    }

    @Test
    void failedStatementBecomesMLException() throws Exception {
        createPolicy("corp");
        MLException e = assertThrows(MLException.class, () -> createPolicy("corp"));
        assertNotNull(e.getCause());
    }
}
