/*
 * Builds an SQL INSERT statement from a user or an authentication policy. A User goes into
 * ml_user. Any other object is cast to AuthenticationPolicy and goes into ml_auth_policy. String
 * fields go through _quote, while the failback period and the failover flag are appended as they
 * are.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.AuthenticationPolicy;
import com.sybase.mobilink.User;
import com.sybase.sqlanywhere.util.SQLAnyScriptable;

/**
 * The statement that makes a user or an authentication policy, as copying it hands on.
 */
class MLScriptable implements SQLAnyScriptable
{
    private final Object _object;

    MLScriptable(Object object)
    {
        _object = object;
    }

    public String getScript()
    {
        if (_object instanceof User)
        {
            User user = (User) _object;
            return "INSERT INTO ml_user (name, auth_policy) VALUES (" + _quote(user.getName()) + ", "
                   + _quote(user.getAuthenticationPolicy()) + ")";
        }
        // Anything that is not a User is taken to be a policy. Another type throws
        // ClassCastException here.
        AuthenticationPolicy policy = (AuthenticationPolicy) _object;
        return "INSERT INTO ml_auth_policy (name, primary_server, secondary_server, failback_period, failover_to_std) VALUES ("
               + _quote(policy.getName()) + ", " + _quote(policy.getPrimaryServer()) + ", "
               + _quote(policy.getSecondaryServer()) + ", " + policy.getFailbackPeriod() + ", "
               + policy.getFailoverToStd() + ")";
    }

    private static String _quote(String value)
    {
        // Null becomes the keyword NULL, and single quotes are doubled: it's gives 'it''s'.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }
}
