package com.welredex.mllv;

import java.util.ListResourceBundle;

/**
 * Base of the log file viewer's message tables.
 */
abstract class MessagesBase extends ListResourceBundle
{
}
