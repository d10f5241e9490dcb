package com.sybase.mobilink;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The synchronization users of a database, by name.
 */
public class UserSet extends ObjectSet<User>
{
    UserSet(Database database)
    {
        super(database, "SELECT * FROM ml_user ORDER BY name");
    }

    User read(ResultSet row) throws SQLException
    {
        // Passes the set's database, so the user's column checks and later writes use that same
        // database.
        return new User(getDatabase(), row);
    }
}
