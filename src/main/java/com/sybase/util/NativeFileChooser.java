/*
 * Shows a native file or directory dialog through FileDlg in place of the Swing chooser on Windows
 * with the Windows look and feel when FileDlg reports itself installed. Otherwise it falls back to
 * the ordinary JFileChooser dialogs. The native path copies the chooser's filters, title,
 * selection, directory and approve text into a shared FileDlg.PB block. It runs the blocking
 * FileDlg call on a separate thread and keeps the calling thread polling and pumping events until
 * that thread sets _done. It then copies the chosen file and filter back. Constructors install
 * MyFileSystemView, which lists nothing, and each Swing fallback first swaps the real view back
 * in.
 */
package com.sybase.util;

import com.sybase.util.win32.FileDlg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * I am a Windows variant of JFileChooser which uses native Win32 apis whenever possible.
 **/

public class NativeFileChooser extends JFileChooser implements Runnable
{

     // DEFINITIONS ================================================================

    private FileDlg.PB    _pb              = null;

    /**
     * Set true by run() on the worker thread once the FileDlg call returns; showNativeDialog
     * clears it before starting the thread and loops until it turns true.
     */
    private boolean           _done;
    /**
     * OPEN_DIALOG, SAVE_DIALOG, or CUSTOM_DIALOG when an approve button text is set; run() reads
     * it to pick the FileDlg call.
     */
    private int               _dlgType;
    /**
     * Selection mode captured before the thread starts; DIRECTORIES_ONLY makes run() call
     * browseForDirectory whatever _dlgType says.
     */
    private int               _dlgMode;

    /**
     * Defaults true, so showDialog and showOpenDialog reject a name that does not exist;
     * showSaveDialog turns it off only for its own call.
     */
    private boolean           _fileMustExist   = true;
    /**
     * Defaults false; showOpenDialog forces it off during its call even when a caller turned it
     * on.
     */
    private boolean           _overwritePrompt = false;
    /**
     * Copied into FileDlg.PB.directoryBrowserText on every native call; null unless set.
     */
    private String _directoryBrowserText; 

    // INITIALIZATION =============================================================

    /**
     * I construct a FileChooser with the default file system view, a null selected file,
     * and a null current directory.
     */
    public NativeFileChooser()
    {
        // The wrapper returns empty file and root lists; it is replaced by the real view only just
        // before a Swing dialog is shown.
        super(new MyFileSystemView());
    }

    /**
     * I construct a FileChooser with the default file system view and a current directory
     * as specified by <em>currentDirectoryPath</em>. The selected file is null.
     * @param currentDirectoryPath a String giving the path to a file or directory
     */
    public NativeFileChooser( String currentDirectoryPath)
    {
        super(currentDirectoryPath, new MyFileSystemView());
    }

    /**
     * I construct a FileChooser with the default file system view and the indicated current
     * directory.  The selected file is null.
     * @param currentDirectory the File
     */
    public NativeFileChooser( File currentDirectory)
    {
        super(currentDirectory, new MyFileSystemView());
    }

    /**
     * I construct a FileChooser with the given file system view.
     * @param view a FileSystemView
     */
    public NativeFileChooser( FileSystemView view)
    {
        // The given view becomes the delegate that resetFileSystemView restores.
        super(new MyFileSystemView(view));
    }


    // FILE CHOOSER OVERRIDES ==========================================================================

    // Pop up native dialog.
    public int showDialog( Component parent, String approveButtonText)
    {
        int retval;
        if (useNative())
        {
            // Storing the text matters on the native path: showNativeDialog reads it back, and a
            // non-empty value turns the request into CUSTOM_DIALOG.
            if (approveButtonText != null)
            {
                setApproveButtonText(approveButtonText);
            }

            // Uses whatever dialog type is currently set, which an earlier open or save call may
            // have left behind.
            retval = showNativeDialog( parent, getDialogType());
        }
        else
        {
            // Ensure that we don't have a fake file system view when pop up Java dialog
            resetFileSystemView();
            retval = super.showDialog( parent, approveButtonText);
        }

        return retval;
    }

    // Pop up native dialog.
    public int showOpenDialog( Component parent)
    {
        int retval;

        // Overwrite prompting applies only to saving, so it is off while the open dialog runs.
        // This keeps the 2 flag out of the native options and stops approveSelection from asking
        // about replacement on the Swing path. The value is restored afterwards.
        boolean ow  = _overwritePrompt;
        _overwritePrompt = false;

        if (!useNative())
        {
            // Ensure that we don't have a fake file system view when pop up Java dialog
            resetFileSystemView();
            retval = super.showOpenDialog( parent);
        }
        else
        {
            // Setting the type first keeps getDialogType() in step with the dialog actually shown,
            // for callers and later showDialog calls.
            setDialogType( OPEN_DIALOG);
            retval = showNativeDialog( parent, OPEN_DIALOG);
        }

        _overwritePrompt = ow;

        return retval;
    }

    // Pop up native dialog.
    public int showSaveDialog( Component parent)
    {
        int retval;

        // A save may name a file that does not exist yet, so the existence check is off only
        // while the save dialog runs, whichever dialog is used.
        boolean fm  = _fileMustExist;
        _fileMustExist = false;

        if (!useNative())
        {
            // Ensure that we don't have a fake file system view when pop up Java dialog
            resetFileSystemView();
            retval = super.showSaveDialog( parent);
        }
        else
        {
            setDialogType( SAVE_DIALOG);
            retval = showNativeDialog( parent, SAVE_DIALOG);
        }

        _fileMustExist = fm;

        return retval;
    }

    /**
     * Swaps the empty wrapper for the view it wraps. The wrapper is never put back, so after one
     * Swing dialog the chooser keeps the real view, which the native path does not read.
     */
    private void resetFileSystemView()
    {
        FileSystemView fileSystemView = getFileSystemView();
        if (fileSystemView instanceof MyFileSystemView)
        {
            setFileSystemView(((MyFileSystemView)fileSystemView).getRealFileSystemView());
        }
    }

    /**
     * Native only when os.name contains "Windows", the look and feel ID equals "Windows" ignoring
     * case, and FileDlg.isInstalled() is true. Even then FILES_AND_DIRECTORIES mode goes to Swing,
     * since run() has one call for directories and others for files and none for both.
     */
    private boolean useNative()
    {
        if (System.getProperty( "os.name").indexOf( "Windows") != -1 &&
            UIManager.getLookAndFeel().getID().equalsIgnoreCase( "Windows") && FileDlg.isInstalled() )
        {
            if (getFileSelectionMode() == FILES_AND_DIRECTORIES)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;
    }


    /**
     * Fills the shared FileDlg.PB, runs the FileDlg call on a new thread, waits while pumping
     * events, and maps the outcome to APPROVE_OPTION or CANCEL_OPTION.
     */
    private int showNativeDialog( Component parent, int dialogType)
    {
        StringBuffer sb = new StringBuffer();

        FileFilter def = getFileFilter();
        // Becomes the array index of the current filter when it is among the choosable filters;
        // with filters [A, B, C] and C current, 2 is passed as initialFilterIndex.
        int allFilter  = 1;  // Assume one exists

        FileFilter[] filters = getChoosableFileFilters();

        for (int i = 0;  i < filters.length;  i++)
        {
            if (filters[i] == def) allFilter = i;
            // A filter whose description has no "(*.ext)" part adds nothing to the buffer.
            addFilterToBuffer( sb, filters[i]);
        }

        // Adds an accept-all entry only when no copied filter already contains "*.*"; its label is
        // the look and feel's FileChooser.acceptAllFileFilterText for this chooser's locale.
        if (sb.indexOf( "*.*") == -1)
        {
            sb.append( UIManager.getString( "FileChooser.acceptAllFileFilterText", getLocale()));
            sb.append( '\000');
            sb.append( "*.*");
            sb.append( '\000');
        }

        // The buffer is a run of description\0pattern\0 pairs, and this extra NUL ends the list. A
        // lone "Text (*.txt)" filter gives "Text (*.txt)\0*.txt\0", then the accept-all pair, then
        // this final \0.
        sb.append( '\000');

        File f            = getSelectedFile();
        // Null when nothing is selected and likewise below for a missing current directory; both
        // pass to FileDlg as they are.
        String selected   = (f != null) ? f.toString() : null;

                f                 = getCurrentDirectory();
        String            currDir = (f != null) ? f.toString() : null;

        // Native dialog option flags
        int flags = 4;

        // Extra option bits are OR'd in when a name must exist, and 2 when overwrite prompting is
        // on; with both settings false the options stay 4.
        if (_fileMustExist)
        {
            flags |= 0x1000 | 0x800;
        }

        if (_overwritePrompt)
        {
            flags |= 2;
        }

        // The FileDlg call runs on this thread through run(), so the calling thread can keep
        // pumping events while the native call blocks.
        Thread th = new Thread( this);
        // Created once and reused. Every input field is reassigned below, and fileNames is
        // cleared, so an earlier call's result is not read as this call's choice.
        if (_pb == null)
        {
            _pb = new FileDlg.PB();
        }

        _dlgType = dialogType;
        _dlgMode = getFileSelectionMode();
        _pb.title             = getDialogTitle();
        _pb.filter            = sb.toString();
        _pb.initialFilterIndex= allFilter;
        _pb.initialFileName   = selected;
        _pb.initialDirectory  = currDir;
        _pb.options           = flags;
        _pb.fileNames         = null;
        _pb.directoryBrowserText = _directoryBrowserText;
        _pb.buttonText        = null;

        String buttonText     = getApproveButtonText();

        // A non-empty approve text marks the request CUSTOM_DIALOG. run() then calls
        // getOpenFileName unless in directory mode, even when a save dialog was asked for.
        if (buttonText != null && buttonText.length() != 0)
        {
            _pb.buttonText    = buttonText;
            _dlgType          = CUSTOM_DIALOG;
        }

        // Must be cleared before start: after an earlier call it is still true, and the loop would
        // end at once.
        _done = false;
        th.start();

       try
       {
            // Each round waits up to 50 ms for the worker. If the worker is still running, control
            // goes to EventQueuePumper.pump with a condition that holds until _done is set, and
            // the parent is repainted.
            while (!_done)
            {
                th.join( 50);

                if (!_done)
                {
                    EventQueuePumper.pump( new EventQueuePumper.Condition()
                    {
                        public boolean keepGoing()
                        {
                            return !_done;
                        }
                    });

                    if (parent != null)
                    {
                        parent.repaint();
                    }
                }
            }
        }
        catch (InterruptedException interruptedException)
        {
            // An interrupted wait counts as cancel by discarding any names; the worker thread is
            // not stopped here.
            _pb.fileNames = null;
        }


        int retVal;

        // Only the first returned name becomes the selected file.
        if (_pb.fileNames != null && _pb.fileNames.length > 0)
        {
            filters = getChoosableFileFilters();

            // FileDlg's filterIndex is used as an index into the choosable filters; values below 1
            // or past the end clear the filter instead.
            if ((_pb.filterIndex >= 1) && (_pb.filterIndex < filters.length))
            {
                setFileFilter(filters[_pb.filterIndex]);
            }
            else
            {
                setFileFilter( null);
            }
            setSelectedFile( new File( _pb.fileNames[0]));

            retVal = APPROVE_OPTION;
        }
        else
        {
            retVal = CANCEL_OPTION;
        }

        return retVal;
    }

    /**
     * Runs on the worker thread started by showNativeDialog. Directory mode wins over dialog type,
     * SAVE_DIALOG picks getSaveFileName, and OPEN or CUSTOM pick getOpenFileName. _done is set
     * only after the call returns.
     */
    public void run()
    {
        if (_dlgMode == DIRECTORIES_ONLY)
        {
            FileDlg.browseForDirectory( _pb);
        }
        else if (_dlgType == SAVE_DIALOG)
        {
            FileDlg.getSaveFileName( _pb);
        }
        else
        {
            FileDlg.getOpenFileName( _pb);
        }
        _done = true;
    }

    /**
     * "Text (*.txt;*.log)" puts lp at "(*." and rp at the next ")", giving "*.txt;*.log" and the
     * pair "Text (*.txt;*.log)\0*.txt;*.log\0". Only the last "(*." group counts. A description
     * without "(*." or without a ")" after it is skipped.
     */
    private void addFilterToBuffer( StringBuffer sb, FileFilter ff)
    {
        String desc = ff.getDescription();
        int lp      = desc.lastIndexOf("(*.");

        if (lp != -1)
        {
            int rp = desc.indexOf( ")", lp+3);

            if (rp != -1)
            {
                String extns = desc.substring( lp+1, rp);

                sb.append( desc);
                sb.append( '\000');
                sb.append( extns);
                sb.append( '\000');
            }
        }
    }


    // Validate the selected file before approving it.

    public void approveSelection()
    {
        // Reached when the Swing dialog approves; the native path sets its result directly and
        // does not call it. At most one check can fire for a file, since one needs it missing and
        // the other needs it present.
        File selected;
        boolean            cancel = false;

        if (_fileMustExist)
        {
            selected     = getSelectedFile();
            if ((selected != null) && !selected.exists())
            {
                String dialogTitle = getDialogTitle();
                // Falls back to the title the UI would show when none was set.
                if( dialogTitle == null )
                {
                    dialogTitle = getUI().getDialogTitle( this );
                }

                // 0: error message
                SybOptionPane.showMessageDialog(
                    this,
                    NativeFileChooserResources.getBundle().getFormatted(
                        "{0}\nFile not found.\nPlease verify the correct file name was given.",
                        selected.getName() ),
                    dialogTitle,
                    0 );

                cancel = true;
            }
        }

        if (_overwritePrompt)
        {
            selected     = getSelectedFile();

            if ((selected != null) && selected.exists())
            {
                String dialogTitle = getDialogTitle();
                if( dialogTitle == null )
                {
                    dialogTitle = getUI().getDialogTitle( this );
                }

                // 0: yes/no buttons; 1: "no" was chosen
                if( SybOptionPane.showConfirmDialog(
                    this,
                    NativeFileChooserResources.getBundle().getFormatted( "OverwritePrompt", selected.getName() ),
                    dialogTitle,
                    0 )
                        == 1 )
                {
                    cancel = true;
                }
            }
        }

        // Only calling super approves and closes the dialog with APPROVE_OPTION; skipping it
        // leaves the user in the dialog to choose again.
        if (!cancel)
        {
            super.approveSelection();
        }
    }

    /**
     * Applies to later dialogs; showSaveDialog overrides it to false only while its own dialog
     * runs.
     */
    public void setFileMustExist( boolean fileMustExist)
    {
        _fileMustExist  = fileMustExist;
    }

    public boolean getFileMustExist()
    {
        return _fileMustExist;
    }

    /**
     * Applies to later dialogs; showOpenDialog overrides it to false only while its own dialog
     * runs.
     */
    public void setOverwritePrompt( boolean op)
    {
        _overwritePrompt  = op;
    }

    public boolean getOverwritePrompt()
    {
        return _overwritePrompt;
    }


    public void setDirectoryBrowserText( String text)
    {
        _directoryBrowserText = text;
    }

    public String getDirectoryBrowserText()
    {
        return _directoryBrowserText;
    }

    //  ============ - INNER CLASSES- ============
    static class MyFileSystemView extends FileSystemView
    {
        /**
         * The real view: createNewFolder is forwarded to it, while file and root listing return
         * empty arrays instead.
         */
        FileSystemView _delegate;

        MyFileSystemView() { _delegate = FileSystemView.getFileSystemView();       }
        MyFileSystemView( FileSystemView view) { _delegate = view;  }

        FileSystemView getRealFileSystemView()
        {
            return _delegate;
        }

        /**
         * Empty listings keep a Swing UI built on this view from showing any files or roots.
         */
        public File[] getFiles( File dir, boolean useFileHiding) { return new File[0]; }
        public File[] getRoots()                                 { return new File[0]; }
        public File   createNewFolder( File f) throws IOException { return _delegate.createNewFolder( f); }
    }
}
