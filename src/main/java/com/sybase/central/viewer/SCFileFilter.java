package com.sybase.central.viewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * This class extends the FileFilter class to provide a filter implementation
 * that filters on a specific file extension.
 *
 */
class SCFileFilter extends FileFilter {

    String _extension;
    String _localizedDescription;   // This includes the file extension as well

    /**
     * Constructor for SCFileFilter.
     *
     * @param  extension   The file extension to use as the filter.
     * @param  description The localized file filter description.
     */
    public SCFileFilter( String extension, String description ) {
        // A leading dot is added so "txt" matches "a.txt" but not "atxt".
        _extension = "." + extension;
        StringBuffer buffer = new StringBuffer( description );
        buffer.append( " (*" ).append( _extension ).append( ")" );
        _localizedDescription = buffer.toString();
    }

    /**
     * Validates the passed in file.
     *
     * @param  f     File object that will be checked.
     * @return       true if the file has a specific extension or is a directory
     */
    public boolean accept( File f ) {
        // Only the file name is lowercased, so the extension given must be lower case to match;
        // directories are always shown so the user can browse.
        if( f.getName().toLowerCase().endsWith( _extension ) || f.isDirectory() ) {
            return true;
        }

        return false;
    }

    /**
     * Returns the description to display.
     */
    public String getDescription() {
        return _localizedDescription;
    }

} // SCFileFilter
