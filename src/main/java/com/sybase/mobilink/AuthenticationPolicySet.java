/*
 * Lists a database's authentication policies by building one AuthenticationPolicy for each row of
 * ml_auth_policy, sorted by name.
 */
package com.sybase.mobilink;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The authentication policies of a database, by name.
 */
public class AuthenticationPolicySet extends ObjectSet<AuthenticationPolicy>
{
    AuthenticationPolicySet(Database database)
    {
        super(database, "SELECT * FROM ml_auth_policy ORDER BY name");
    }

    AuthenticationPolicy read(ResultSet row) throws SQLException
    {
        AuthenticationPolicy policy = new AuthenticationPolicy(getDatabase());
        policy.setName(row.getString("name"));
        policy.setPrimaryServer(row.getString("primary_server"));
        policy.setSecondaryServer(row.getString("secondary_server"));
        // getInt gives 0 for a NULL column, so a missing period or failover setting reads as 0.
        policy.setFailbackPeriod(row.getInt("failback_period"));
        policy.setFailoverToStd(row.getInt("failover_to_std"));
        return policy;
    }
}
