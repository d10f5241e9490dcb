package com.sybase.mobilink;

/**
 * A subscription of a user, a row of ml_subscription.
 */
public class Subscription
{
    private final User _user;

    private final String _subscriptionId;

    Subscription(User user, String subscriptionId)
    {
        _user = user;
        _subscriptionId = subscriptionId;
    }

    public String getSubscriptionId()
    {
        return _subscriptionId;
    }
}
