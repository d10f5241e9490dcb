/*
 * Holds a provider entry together with an integer menu command id.
 */
package com.sybase.central.viewer;

class ProviderMenuItem
{
    ProviderEntry providerEntry;
    int providerMenuCmdId;
}
