package com.sybase.util;

import java.util.ListResourceBundle;

/**
 * Base of the print dialog bundles, keyed by numeric strings.
 */
abstract class PrintDialogResourcesBase extends ListResourceBundle
{
}
