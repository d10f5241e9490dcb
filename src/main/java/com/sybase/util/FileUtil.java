package com.sybase.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers for files that hold a user's settings or data.
 */
public final class FileUtil
{
    private FileUtil()
    {
    }

    /**
     * Lets only the owner read and write the file (best effort; failures are ignored).
     */
    public static void limitAccessToCurrentUser(File file)
    {
        // Takes each permission away from everyone first, then gives it back to the owner alone;
        // the results of these calls are not checked.
        file.setReadable(false, false);
        file.setReadable(true, true);
        file.setWritable(false, false);
        file.setWritable(true, true);
        file.setExecutable(false, false);
    }

    /**
     * Creates a temporary file that only the current user can read and write.
     *
     * @param suffix the file name's suffix; null gives ".tmp"
     */
    public static File createSecureTempFile(String prefix, String suffix) throws IOException
    {
        // The file goes to the default temporary directory and is not deleted automatically.
        File file = File.createTempFile(prefix, suffix);
        limitAccessToCurrentUser(file);
        return file;
    }

    /**
     * @throws java.io.FileNotFoundException if the file does not exist or cannot be opened
     */
    public static byte[] readFileBytes(File file) throws IOException
    {
        try (InputStream in = new FileInputStream(file)) {
            // Reads the whole file into memory.
            return in.readAllBytes();
        }
    }
}
