package com.sybase.central.viewer;

/**
 * Interface to get/set User Data.
 */
interface SCUserData {

    /**
     * Get the user data.
     * 
     * @return User-supplied data object.
     */
    Object getUserData();

    /**
     * Set the user data.
     * 
     * This method is used to associate user specific data for callbacks.
     * 
     * @param value The object to assign for user data.
     */
    void setUserData(Object value);

}
