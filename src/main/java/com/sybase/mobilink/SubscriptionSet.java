/*
 * Lists one user's subscriptions in subscription id order, one Subscription per row.
 */
package com.sybase.mobilink;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The subscriptions of a user.
 */
public class SubscriptionSet extends ObjectSet<Subscription>
{
    SubscriptionSet(User user)
    {
        // The user's id is the only parameter, bound to the placeholder each time open runs.
        super(user.getDatabase(), "SELECT * FROM ml_subscription WHERE user_id = ? ORDER BY subscription_id", user.getId());
    }

    Subscription read(ResultSet row) throws SQLException
    {
        return new Subscription(row);
    }
}
