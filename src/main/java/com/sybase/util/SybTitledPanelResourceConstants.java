package com.sybase.util;

/**
 * Keys of the titled panel resource bundles.
 */
interface SybTitledPanelResourceConstants
{
    /**
     * The key's value equals the constant's name, and bundles must use this exact string.
     */
    String HINT_CLOSE = "HINT_CLOSE";
}
