package com.sybase.dbdiagram;

import java.util.ListResourceBundle;

/**
 * Base of the DB Diagram module's resource bundles.
 */
abstract class DBDiagramResourcesBase extends ListResourceBundle {
}
