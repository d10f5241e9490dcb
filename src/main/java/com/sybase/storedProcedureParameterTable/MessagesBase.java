package com.sybase.storedProcedureParameterTable;

import java.util.ListResourceBundle;

/**
 * Base of the stored procedure parameter table's message tables.
 */
abstract class MessagesBase extends ListResourceBundle {
}
