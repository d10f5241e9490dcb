package com.sybase.mobilink.plugin;

import welredex.ml.design.deploy.FileLocation;

import java.io.File;

/**
 * Where a deployment creates a new device remote database file.
 */
class ULDatabaseFileLocation extends FileLocation
{
    ULDatabaseFileLocation(File file)
    {
        // The second argument is null, where the SQL script of a deployment passes "utf-8".
        super(file, null);
    }
}
