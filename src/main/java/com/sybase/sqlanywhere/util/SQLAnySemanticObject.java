package com.sybase.sqlanywhere.util;

import javax.swing.Icon;

/**
 * Interface all Semantic Objects should implement.
 */
public interface SQLAnySemanticObject<X extends Exception> {

    /**
     * Get object icon.
     *
     * @param isOpen Boolean indicating whether the object should appear "open".
     * @return Appropriate object icon.
     */
    public Icon getIcon(boolean isOpen);

    /**
     * Get object display name.
     *
     * @return Object display name.
     */
    public String getDisplayName();

    /**
     * Get object display type.
     *
     * @return Object display type.
     */
    public String getDisplayType();

    /**
     * Get object key.
     *
     * @return Object key.
     */
    public Object getKey();

    /**
     * Get object key - string format.
     *
     * @return Object key - String format.
     */
    public String getKeyString();

    /**
     * Get object script.
     *
     * @return Object script.
     */
    public String getScript() throws X;
}
