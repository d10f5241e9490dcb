/*
 * Adds a released-state query and a file the item can supply for transfer.
 */
package com.sybase.central;

import java.io.File;

public interface SCItem6 extends SCItem5 {
    boolean areResourcesReleased();

    File getTransferableFile();
}
