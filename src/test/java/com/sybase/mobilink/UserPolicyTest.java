/*
 * Tests the MobiLink user and authentication policy classes against a fresh in-memory H2 database
 * for each test. The database is built from the sync setup script with two ml_user rows. users()
 * reads every user through a UserSet in the order open, hasNext/next, close. The tests check that
 * an edit made before beginModify is not written, that a user table without the progress columns
 * is detected and read, and that a failing SQL statement comes back as an MLException with a
 * cause.
 */
package com.sybase.mobilink;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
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
        // The counter gives each test a new database name, so no rows carry over between tests.
        _connection = DriverManager.getConnection("jdbc:h2:mem:mlusers" + (++_count));
        try (Statement s = _connection.createStatement()) {
            s.execute("RUNSCRIPT FROM 'stubs/sql/sync-setup.sql'");
            // Ann's row holds progress 12, and the older-table test reads that value back.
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
        // The set must be opened before it is read and closed afterwards.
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
    void changeBeforeBeginModifyIsNotWritten() throws Exception {
        User ann = users().get(0);
        // The policy is set before beginModify, so doModify writes nothing and a fresh read still
        // gives null.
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
            // Without these columns, a new Database reports both features absent. It replaces
            // _database, so users() reads through it and getProgress gives null.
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
        // A second policy with the same name fails in SQL, and the MLException keeps the SQL
        // failure as its cause.
        MLException e = assertThrows(MLException.class, () -> createPolicy("corp"));
        assertNotNull(e.getCause());
    }
}
