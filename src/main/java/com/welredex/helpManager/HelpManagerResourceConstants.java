package com.welredex.helpManager;

/**
 *  Implemented by the package's resource bundles; the keys are used as string literals.
 */
interface HelpManagerResourceConstants
{
}
