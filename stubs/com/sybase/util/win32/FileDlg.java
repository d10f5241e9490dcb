// Stand-in for the native Windows file dialogs. They are not available here, so isInstalled() is
// false and NativeFileChooser uses the Swing chooser; the dialog calls return as cancelled.
package com.sybase.util.win32;

public final class FileDlg
{
    /**
     * The parameter block of one dialog: what to show, and, on return, what was picked.
     */
    public static class PB
    {
        public String title;
        /** description/pattern pairs, each ended by a NUL, the list ended by another NUL */
        public String filter;
        public int initialFilterIndex;
        public String initialFileName;
        public String initialDirectory;
        public int options;
        public String directoryBrowserText;
        public String buttonText;
        /** the picked files, null when the dialog was cancelled */
        public String[] fileNames;
        public int filterIndex;
    }

    private FileDlg()
    {
    }

    public static boolean isInstalled()
    {
        return false;
    }

    public static void getOpenFileName(PB pb)
    {
        pb.fileNames = null;
    }

    public static void getSaveFileName(PB pb)
    {
        pb.fileNames = null;
    }

    public static void browseForDirectory(PB pb)
    {
        pb.fileNames = null;
    }
}
