/*
 * Holds one ml_subscription row as a snapshot. The constructor copies every column once, and the
 * getters return only those copies, so later changes to the row are not seen.
 */
package com.sybase.mobilink;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * A subscription of a user to a publication of a remote database, a row of ml_subscription.
 */
public class Subscription
{
    private final String _subscriptionId;

    private final String _publicationName;

    private final String _remoteId;

    private final BigDecimal _progress;

    private final Timestamp _lastUploadTime;

    private final Timestamp _lastDownloadTime;

    /**
     * Reads the row the result set currently stands on, so the caller must already have moved it
     * onto a row. Under JDBC, SQL NULL in any of these columns becomes a null field here.
     */
    Subscription(ResultSet row) throws SQLException
    {
        _subscriptionId = row.getString("subscription_id");
        _publicationName = row.getString("publication_name");
        _remoteId = row.getString("remote_id");
        _progress = row.getBigDecimal("progress");
        _lastUploadTime = row.getTimestamp("last_upload_time");
        _lastDownloadTime = row.getTimestamp("last_download_time");
    }

    public String getSubscriptionId()
    {
        return _subscriptionId;
    }

    public String getPublicationName()
    {
        return _publicationName;
    }

    public String getRemoteId()
    {
        return _remoteId;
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
}
