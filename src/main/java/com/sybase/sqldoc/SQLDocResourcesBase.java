package com.sybase.sqldoc;

import java.util.ListResourceBundle;

/**
 * Base of the SQL documentation tool's resource bundles.
 */
abstract class SQLDocResourcesBase extends ListResourceBundle {
}
