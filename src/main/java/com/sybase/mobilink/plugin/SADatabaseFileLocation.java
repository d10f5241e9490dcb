package com.sybase.mobilink.plugin;

import welredex.ml.design.deploy.FileLocation;

import java.io.File;

/**
 * Where a deployment creates a new server remote database file.
 */
class SADatabaseFileLocation extends FileLocation
{
    SADatabaseFileLocation(File file)
    {
        // Only the file is given; the second argument is null.
        super(file, null);
    }
}
