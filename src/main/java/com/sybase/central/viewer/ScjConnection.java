package com.sybase.central.viewer;

import com.sybase.central.SCProvider;

/**
 * ScjConnection holds the display name, description, data and
 * provider of a connection.
 */
class ScjConnection {
    /**
     * Plain data holder with no behaviour.
     */
    String displayName;
    String description;
    Object data;
    SCProvider provider;


}
