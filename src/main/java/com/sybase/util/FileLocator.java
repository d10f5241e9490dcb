package com.sybase.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the installation's files: JAR files that plug-ins name, and its programs. The search
 * covers the installation's directories (the directory named by the SQLANY17 environment
 * variable, with its bin64, bin32 and java subdirectories), the directories of the class path and
 * the directories on PATH, in that order.
 */
public final class FileLocator
{
    private FileLocator()
    {
    }

    /**
     * @return whether files can be looked up; the search needs no native support, so always true
     */
    public static boolean isInstalled()
    {
        return true;
    }

    /**
     * @param name a file name, or a path; an existing absolute path is returned as it is
     * @return the first match, or null when there is none
     */
    public static File find(String name)
    {
        File f = new File(name);
        // An absolute name is never looked up in the search path.
        if (f.isAbsolute())
            return f.isFile() ? f : null;
        for (String dir : searchPath()) {
            f = new File(dir, name);
            if (f.isFile())
                return f;
        }
        return null;
    }

    /**
     * @param program the program's name without extension, such as "dbping"
     * @return the program's file, or null when it is not found
     */
    public static File findSAExecutable(String program)
    {
        // Only Windows programs carry the .exe extension.
        return find(Platform.isWindows() ? program + ".exe" : program);
    }

    private static List<String> searchPath()
    {
        List<String> dirs = new ArrayList<String>();
        String home = Fortify.checkedGetenv("SQLANY17");
        if (home != null && !home.isEmpty()) {
            // The empty entry adds the installation directory itself, searched after its
            // subdirectories.
            for (String sub : new String[] {"bin64", "bin32", "java", ""})
                dirs.add(new File(home, sub).getPath());
        }
        for (String entry : Fortify.cleanse(System.getProperty("java.class.path", "")).split(File.pathSeparator)) {
            File f = new File(entry);
            // A JAR on the class path adds the directory it lies in, made absolute; PATH entries
            // are added as they are.
            dirs.add(f.isDirectory() ? f.getPath() : f.getAbsoluteFile().getParent());
        }
        String path = Fortify.checkedGetenv("PATH");
        if (path != null) {
            for (String entry : path.split(File.pathSeparator))
                dirs.add(entry);
        }
        return dirs;
    }
}
