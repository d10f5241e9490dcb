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

    SubscriptionBO(UserBO userBO, Subscription subscription)
    {
        super(subscription.getSubscriptionId(), userBO);
    }

    public Icon getImage(boolean large)
    {
        return MLPluginImageConstants.ICON_SUBSCRIPTION;
    }

    public String getDisplayName(int column)
    {
        return column == 0 || column == UserBO.COL_SUBSCRIPTION_ID ? getDisplayName() : "";
    }
}
