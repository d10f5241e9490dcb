/*
 * Decides which entries a Swing file chooser lists and what name its filter menu shows. Folders,
 * and every file under the "*" filter, pass at once; any other file passes when the text after its
 * last dot equals the main extension or one of the other extensions, ignoring case.
 */
package com.sybase.util;

import java.io.File;

import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 * File filter for one extension ("*" for all files); folders always pass.
 */
public class SybFileFilter extends FileFilter
{
    private final String _extension;
    private final String _description;
    /**
     * Null when only the main extension counts; accept checks for null before it loops.
     */
    private final String[] _otherExtensions;

    public SybFileFilter(String extension, String description)
    {
        this(extension, description, null);
    }

    /**
     * @param otherExtensions further extensions the filter accepts, or null
     */
    public SybFileFilter(String extension, String description, String[] otherExtensions)
    {
        _extension = extension;
        _description = description;
        _otherExtensions = otherExtensions;
    }

    /**
     * @return a filter that accepts all files
     */
    public static SybFileFilter getAllFilesFilter()
    {
        // Takes its description from the look and feel's own all-files text under that UIManager
        // key.
        return new SybFileFilter("*", UIManager.getString("FileChooser.acceptAllFileFilterText"));
    }

    @Override
    public boolean accept(File f)
    {
        // A folder must pass under any filter, or the user could not open it to reach the files
        // inside.
        if (f.isDirectory() || _extension.equals("*"))
            return true;
        if (hasExtension(f, _extension))
            return true;
        if (_otherExtensions != null) {
            for (String ext : _otherExtensions) {
                if (hasExtension(f, ext))
                    return true;
            }
        }
        return false;
    }

    private static boolean hasExtension(File f, String extension)
    {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts: "a.tar.GZ" gives "GZ", which matches "gz" but
        // not "tar"; a name with no dot never matches.
        return dot != -1 && name.substring(dot + 1).equalsIgnoreCase(extension);
    }

    @Override
    public String getDescription()
    {
        return _description;
    }
}
