package com.sybase.mobilink;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The subscriptions of a user.
 */
public class SubscriptionSet extends ObjectSet<Subscription>
{
    private final User _user;

    SubscriptionSet(User user)
    {
        super(user.getDatabase(), "SELECT subscription_id FROM ml_subscription WHERE user_id = ? ORDER BY subscription_id",
              user.getId());
        _user = user;
    }

    Subscription read(ResultSet row) throws SQLException
    {
        return new Subscription(_user, row.getString("subscription_id"));
    }
}
