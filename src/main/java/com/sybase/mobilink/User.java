/*
 * Wraps one ml_user row together with the database it came from. Of its fields, only the
 * authentication policy can be changed. Optional columns are read only when the database reports
 * having them; otherwise commit state stays 0 and progress and both times stay null.
 * setAuthenticationPolicy changes only the object, and doModify compares the value against the one
 * saved at beginModify or construction, writing an UPDATE only when they differ.
 */
package com.sybase.mobilink;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Objects;

/**
 * A synchronization user, read from a row of ml_user. Changes are made between beginModify and
 * doModify, which writes what changed.
 */
public class User
{
    private final Database _database;

    private final int _id;

    private final String _name;

    private String _authenticationPolicy;

    // the policy when beginModify was called
    private String _authenticationPolicyBefore;

    private int _commitState;

    private BigDecimal _progress;

    private Timestamp _lastUploadTime;

    private Timestamp _lastDownloadTime;

    User(Database database, ResultSet row) throws SQLException
    {
        _database = database;
        _id = row.getInt("user_id");
        _name = row.getString("name");
        _authenticationPolicy = row.getString("auth_policy");
        // Because the snapshot starts equal to the value read, a doModify with no change writes
        // nothing, even when beginModify was never called.
        _authenticationPolicyBefore = _authenticationPolicy;
        if (database.hasUserCommitStateAndProgress())
        {
            _commitState = row.getInt("commit_state");
            _progress = row.getBigDecimal("progress");
        }
        if (database.hasUserLastUploadAndDownloadTimes())
        {
            _lastUploadTime = row.getTimestamp("last_upload_time");
            _lastDownloadTime = row.getTimestamp("last_download_time");
        }
    }

    public Database getDatabase()
    {
        return _database;
    }

    public int getId()
    {
        return _id;
    }

    public String getName()
    {
        return _name;
    }

    public int getCommitState()
    {
        return _commitState;
    }

    public BigDecimal getProgress()
    {
        return _progress;
    }

    public Timestamp getLastUploadTime()
    {
        return _lastUploadTime;
    }

    public Timestamp getLastDownloadTime()
    {
        return _lastDownloadTime;
    }

    /**
     * The name of the user's authentication policy, or null.
     */
    public String getAuthenticationPolicy()
    {
        return _authenticationPolicy;
    }

    public void setAuthenticationPolicy(String name)
    {
        _authenticationPolicy = name;
    }

    public void beginModify()
    {
        _authenticationPolicyBefore = _authenticationPolicy;
    }

    /**
     * Writes the changes made since beginModify.
     */
    public void doModify() throws MLException
    {
        // Objects.equals treats two nulls as equal, so a null policy left null writes nothing. A
        // change from "p1" to null differs, so NULL is written.
        if (!Objects.equals(_authenticationPolicy, _authenticationPolicyBefore))
        {
            _database.execute("UPDATE ml_user SET auth_policy = ? WHERE user_id = ?", _authenticationPolicy, _id);
            // Resetting the snapshot makes a repeated doModify with no new change a no-op.
            _authenticationPolicyBefore = _authenticationPolicy;
        }
    }

    /**
     * Adds a user with the next free id and no authentication policy.
     */
    public static void create(Database database, String name) throws MLException
    {
        // The new id is one above the highest present, or 1 when the table is empty: with ids 3
        // and 7, the user gets 8.
        database.execute("INSERT INTO ml_user (user_id, name) SELECT COALESCE(MAX(user_id), 0) + 1, ? FROM ml_user", name);
    }

    public void delete() throws MLException
    {
        _database.execute("DELETE FROM ml_user WHERE user_id = ?", _id);
    }

    public SubscriptionSet getSubscriptions()
    {
        // The set comes back unopened; the caller must open it before hasNext and close it
        // afterwards.
        return new SubscriptionSet(this);
    }
}
