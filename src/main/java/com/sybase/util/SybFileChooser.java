package com.sybase.util;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

/**
 * Open or save file chooser set up from option flags. The low four bits pick the dialog:
 * 1 open, 2 save. The next four bits pick what may be chosen: 0x10 files, 0x20 folders,
 * 0x30 both (0 means files).
 */
public class SybFileChooser
{
    private final NativeFileChooser _chooser;
    private final boolean _save;
    private String _defaultExtension;
    private String _title;

    public SybFileChooser(int options)
    {
        // Only a low nibble of 2 means save; any other value, including 0, opens.
        _save = (options & 0x0F) == 2;
        _chooser = new NativeFileChooser()
        {
            /**
             * Adds the default extension to a file named without one before the checks of the
             * selection run.
             */
            @Override
            public void approveSelection()
            {
                File f = getSelectedFile();
                // Applies only in files-only mode and only when the name has no dot at all.
                // Example: "report" with "txt" becomes "report.txt", but "a.b" is left as it is.
                if (f != null && _defaultExtension != null && getFileSelectionMode() == FILES_ONLY
                        && f.getName().indexOf('.') == -1)
                    setSelectedFile(new File(f.getPath() + '.' + _defaultExtension));
                super.approveSelection();
            }
        };
        int selection = (options >> 4) & 0x0F;
        // Maps 1, 2 and 3 to FILES_ONLY, DIRECTORIES_ONLY and FILES_AND_DIRECTORIES (0, 1, 2).
        // Example: 0x21 opens with folders only. Only 0 to 3 give a valid mode.
        _chooser.setFileSelectionMode(selection == 0 ? JFileChooser.FILES_ONLY : selection - 1);
        _chooser.setFileMustExist(!_save);
        _chooser.setOverwritePrompt(_save);
    }

    /**
     * @param filters the filters offered; the all-files filter counts as one of them
     * @param selected the index of the filter selected first
     */
    public void setFilters(SybFileFilter[] filters, int selected)
    {
        // The chooser's own all-files filter is turned off, so only the given filters show.
        // Include getAllFilesFilter() among them to offer all files.
        _chooser.setAcceptAllFileFilterUsed(false);
        _chooser.resetChoosableFileFilters();
        for (SybFileFilter filter : filters)
            _chooser.addChoosableFileFilter(filter);
        // An index out of range leaves the chooser's default filter selection.
        if (selected >= 0 && selected < filters.length)
            _chooser.setFileFilter(filters[selected]);
    }

    /**
     * @param extension the extension (without the dot) added to a file chosen without one
     */
    public void setDefaultExtension(String extension)
    {
        _defaultExtension = extension;
    }

    public void setTitle(String title)
    {
        _title = title;
    }

    /**
     * Shows the modal dialog.
     * @param parent the owner, or null
     * @param directory the folder shown first, or null for the default
     * @param file the file selected first, or null
     * @return true when the user chose a file
     */
    public boolean showDialog(Component parent, File directory, File file)
    {
        SybFileChooserResourcesBase res = SybFileChooserResourcesBase.getBundle();
        // The title is set on each show, so a setTitle between shows applies to the next one.
        _chooser.setDialogTitle(_title != null ? _title : res.get(_save ? "SaveTitle" : "OpenTitle"));
        if (directory != null)
            _chooser.setCurrentDirectory(directory);
        if (file != null)
            _chooser.setSelectedFile(file);
        int result = _save ? _chooser.showSaveDialog(parent) : _chooser.showOpenDialog(parent);
        return result == JFileChooser.APPROVE_OPTION;
    }

    public File getSelectedFile()
    {
        return _chooser.getSelectedFile();
    }
}
