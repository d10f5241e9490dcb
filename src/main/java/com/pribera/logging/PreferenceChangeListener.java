/*
 * Callback that receives a preference key with its old and new values.
 */
package com.pribera.logging;

interface PreferenceChangeListener {
    public void preferenceChange(String key, Object oldValue, Object newValue);
}
