/*
 * Represents one subscription of a user as a row in that user's subscriptions list. It keeps the
 * subscription and reads each column's text from it when asked, with the parent user item
 * formatting the two timestamps.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Subscription;
import com.sybase.sqlanywhere.plugin.SQLAnyBaseItem;

import java.sql.Timestamp;

import javax.swing.Icon;

/**
 * Item of one subscription of a user.
 */
class SubscriptionBO extends SQLAnyBaseItem
{
    /** the time the consolidated database stores for "never" */
    static final Timestamp TS_JAN_1_1900 = Timestamp.valueOf("1900-01-01 00:00:00");

    private final Subscription _subscription;

    SubscriptionBO(UserBO userBO, Subscription subscription)
    {
        super(subscription.getSubscriptionId(), userBO);
        _subscription = subscription;
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_SUBSCRIPTION;
    }

    /**
     * The columns of the user's subscriptions list.
     */
    public String getDisplayName(int column)
    {
        // The parent is taken as a UserBO because the constructor always passes one, and it
        // supplies the timestamp formatting used below.
        UserBO userBO = (UserBO) getParent();
        switch (column)
        {
            // Column 0 and COL_SUBSCRIPTION_ID both show the item's name, which the constructor
            // set from the subscription id; the compiler requires the two labels to differ.
            case 0:
            case UserBO.COL_SUBSCRIPTION_ID:
                return getDisplayName();
            case UserBO.COL_PUB_NAME:
                return _subscription.getPublicationName();
            case UserBO.COL_REMOTE_ID:
                return _subscription.getRemoteId();
            case UserBO.COL_PROGRESS:
                // A null progress gives an empty cell rather than the text "null".
                return _subscription.getProgress() != null ? _subscription.getProgress().toString() : "";
            case UserBO.COL_LAST_UPLOAD_TIME:
                return userBO.getDisplayTimestamp(_subscription.getLastUploadTime(), false);
            case UserBO.COL_LAST_DOWNLOAD_TIME:
                return userBO.getDisplayTimestamp(_subscription.getLastDownloadTime(), false);
            // Any column this item does not know gives an empty cell.
            default:
                return "";
        }
    }
}
