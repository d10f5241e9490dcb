package com.sybase.central.viewer;

import com.sybase.util.Fortify;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A ClassPathPart object represents a part of the overall classpath.  A classpath
 * is made up of one or more directories and/or jar files; this class represents 
 * either one of these components of the overall, systemwide classpath.
 */
class ClasspathPart 
{
    /** The type of classpath component represented by this object: 1 for a directory, 2 for a jar file. */
    int    type;
    
    /** The part of the classpath that this object represents. */
    String classpath  = "";
    
    /** Specification title string for the jar file contained in this classpath part. */
    String specTitle  = "";

    /** Specification version string for the jar file contained in this classpath part. */
    String specVersion = "";
    
    /** Specification vendor string for the jar file contained in this classpath part. */
    String specVendor = "";
    
    /** Implementation title string for the jar file contained in this classpath part. */
    String implTitle  = "";
    
    /** Implementation version string for the jar file contained in this classpath part. */
    String implVersion = "";
    
    /** Implementation vendor string for the jar file contained in this classpath part. */
    String implVendor = "";
    
    /** The manifest attributes for the jar file contained in this classpath part. */
    Manifest manifest = null;

    /** The ZipFile object that corresponds to this ClasspathPart object. */
    private ZipFile _zipFile = null;

    /**
     * Use this constructor to create a ClasspathPart object that represents
     * either a jar file or a directory containing .class files.  A ClasspathPart
     * object has two public fields - "type" and "classpath".  "type" indicates
     * what type of ClasspathPart object it is:  1 for a directory or 2 for a jar.  
     * "classpath"  is set to the path of the jar file or directory.
     */
    ClasspathPart(String cp) 
    {
        // The stream is declared outside the try so the finally block can close it even when
        // reading the manifest fails part way.
        FileInputStream fs = null;
        classpath = cp;

        // the .jar extension may be written in any case, so check it after
        // converting to lowercase
        if (classpath.toLowerCase().endsWith(".jar")) 
        {
            type = 2;

            try 
            {
                // The path is passed through Fortify.cleanse before it is opened; classpath keeps
                // the cleansed value, so later ZipFile opens use the same string.
                classpath = Fortify.cleanse(classpath);
                fs       = new FileInputStream(classpath);
                // The manifest entry is read from inside the jar; a missing manifest or any
                // failure leaves the spec and impl fields as they were.
                manifest = new JarInputStream(fs).getManifest();
                Attributes atts = manifest.getMainAttributes();
                // getValue returns null for a missing attribute, so after this block any of these
                // six fields may be null instead of the empty string they start with.
                if (atts != null) 
                {
                    specTitle  = atts.getValue(Attributes.Name.SPECIFICATION_TITLE);
                    specVersion= atts.getValue(Attributes.Name.SPECIFICATION_VERSION);
                    specVendor = atts.getValue(Attributes.Name.SPECIFICATION_VENDOR);
                    implTitle  = atts.getValue(Attributes.Name.IMPLEMENTATION_TITLE);
                    implVersion= atts.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
                    implVendor = atts.getValue(Attributes.Name.IMPLEMENTATION_VENDOR);
                }
            } 
            catch (Exception e)
            {
                // an unreadable manifest is ignored
            } 
            finally 
            {
                // Errors on close are swallowed so a failed close can never escape the
                // constructor.
                try 
                {
                    if (fs != null)
                        fs.close();
                } 
                catch (Exception e) 
                {
                }
            }
        }
        else
            type = 1;
    }
    
    /** Returns the string representation of this ClasspathPart. */
    String getClasspath() 
    {
        return classpath;
    }


    /**
     * Loads the class contained in this classpath component by going directly to
     * the jar file or directory contained in this ClassPathPart.  This looks
     * for class files with the given fully qualified name. All name elements must
     * be separated only by '.' periods.  The bytes for a class must be in
     * a .class file.  If the entry in the jar file or directory can't be found,
     * <code>null</code> is returned.
     */
    byte[] getClassBytes(String className) 
    {
        byte[] buf;

        // Any type other than 1 is treated as a jar here, while getResource checks for type 2
        // explicitly.
        if (type == 1)
        {
            // Directory lookups use the platform separator, so "a.b.C" becomes "a/b/C.class" or
            // "a\b\C.class".
            className = className.replace('.', File.separatorChar) + ".class";
            buf = loadFromDirectory(className);
        }
        else
        {
            // if the file isn't a directory, it must be a jar file
            className = className.replace('.', '/') + ".class";
            // Jar entry names always use '/', whatever the platform, so "a.b.C" becomes
            // "a/b/C.class".
            buf = loadFromArchive(className);
        }

        return buf;
    }


    /**
     * Returns a URL to the resource with the specified name, or <code>null</code>
     * if the resource was not found in the jar file or directory contained in
     * this ClassPathPart.
     */
    URL getResource(String name) 
    {
        StringBuffer resName = new StringBuffer();
        URL res = null;

        try 
        {
            if (type == 1)
            {
                if (!new File(classpath + File.separator + name).exists())
                    return null;
                resName.append("file:").append(classpath).append(File.separator).append(name);
            }
            else if (type == 2) 
            {
                try
                {
                    // The ZipFile is opened lazily and kept open for later lookups until
                    // releaseResources closes it.
                    if (_zipFile == null)
                        _zipFile = new ZipFile(classpath);
    
                    ZipEntry ze = _zipFile.getEntry(name);
    
                    if (ze == null)
                        return null;    
                }
                catch (Exception e)
                {
                    // An unreadable jar or a missing entry both give null, so the caller cannot
                    // tell them apart.
                    return null;    
                }

                // This builds a jar URL such as "jar:file:/lib/x.jar!/res/a.png"; the name must
                // already use '/' separators.
                resName.append("jar:").append("file:").append(classpath).append("!/").append(name);
            }

            // make sure that the backslashes are unix format (forward slashes)
            res = new URL(resName.toString().replace('\\', '/'));
        } 
        catch (Exception e) 
        {
        }

        // Null is returned for a bad URL, and also when type is neither 1 nor 2, since the empty
        // buffer cannot form a URL.
        return res;
    }

    /**
     * Returns an (open) InputStream to the resource with the specified name,
     * or <code>null</code> if the resource was not found in the jar file or 
     * directory contained in this ClassPathPart.
     */
    InputStream getResourceAsStream(String name) 
    {
        if (type == 1)
            return getResourceStreamFromDirectory(name);
        else
            return getResourceStreamFromArchive(name);
    }

    /**
     * Returns the bytes of the entry contained in the jar or directory represented
     * by this ClasspathPart.  All name elements must be separated by directory
     * delimiters.  <code>null</code> is returned if the entry could not be
     * read from the directory or jar tree represented by this ClasspathPart.
     */
    private byte[] loadFromDirectory(String name) 
    {
        File f;
        InputStream s = null;
        byte[] data = null;
        StringBuffer realPath; 
        // An empty classpath means the name is used as a path relative to the working directory.
        int len = classpath.length();

        realPath = new StringBuffer(len + name.length() + 20);

        if (len > 0) 
        {
            realPath.append(classpath);

            // A separator is added only when the classpath does not already end with one, so "dir"
            // and "dir/" give the same path.
            if (realPath.charAt(len - 1) != File.separatorChar)
                realPath.append(File.separatorChar);
        }

        realPath.append(name);

        f = new File(realPath.toString());

        if (f.exists() && f.isFile())
        {
            try 
            {
                s = new FileInputStream(f);
                // The file length is cast to int, so the buffer size is only exact for files under
                // 2 GB.
                int fLen  = (int) f.length();
                data = new byte[fLen];
                // A single read call fills the buffer; unlike loadFromArchive this does not loop
                // until the buffer is full.
                s.read(data, 0, data.length);
                s.close();
            } 
            catch (Exception e) 
            {
                data = null;
            } 
            finally 
            {
                try 
                {
                    if (s != null)
                        s.close();
                }
                catch (IOException e) 
                {
                }
            }
        }

        return data;
    }

    /**
     * Returns the bytes of the entry contained in the jar associated with this
     * ClassPathPart. All name elements must be separated by directory
     * delimiters.  Note, this is different from the way the directory entry
     * is implemented <code>null</code> is returned if the entry can't be
     * found or the jar file can't be read.
     */
    private byte[] loadFromArchive(String name) 
    {
        InputStream       istream  = null;
        ZipEntry          zipEntry = null;
        byte[]            classBuf = null;

        try 
        {
            if (_zipFile == null)
                _zipFile = new ZipFile(classpath);

            zipEntry = _zipFile.getEntry(name);

            if (zipEntry == null)
                return null;

            // The buffer is sized from the entry's recorded size; a size of -1 means unknown, and
            // then the array allocation throws and null is returned.
            classBuf = new byte[(int) zipEntry.getSize()];
            istream  = _zipFile.getInputStream(zipEntry);

            int currReadCount = 0;
            int buffPos = 0;

            // read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or the stream ends.
            while (buffPos < classBuf.length) 
            {
                currReadCount = istream.read(classBuf, buffPos, classBuf.length - buffPos);

                // If the stream ends early the rest of the buffer stays zero and is still
                // returned.
                if (currReadCount < 0)
                    break;

                buffPos += currReadCount;
            }

            istream.close();
        } 
        catch (Exception e) 
        {
            classBuf = null;
        }

        return classBuf;
    }


    /**
     * Returns an (open) InputStream to the resource inside the directory contained
     * in this ClassPathPart.
     */
    private InputStream getResourceStreamFromDirectory(String name) 
    {
        StringBuffer realPath;
        int len = classpath.length();
        realPath = new StringBuffer(len + name.length() + 20);
        File f;
        InputStream s = null;

        if (len > 0) 
        {
            realPath.append(classpath);

            if (realPath.charAt(len - 1) != File.separatorChar)
                realPath.append(File.separatorChar);
        }

        realPath.append(name);
        f = new File(realPath.toString());

        // Null is returned when the path is missing or is a directory; the caller owns and must
        // close the returned stream.
        if (f.exists() && f.isFile())
        {
            try 
            {
                s = new FileInputStream(f);
            }
            catch (Exception e) 
            {
                s = null;
            }
        }

        return s;
    }

    /**
     * Returns an (open) InputStream to the resource contained in the Jar associated
     * with this ClassPathPart.
     */
    private InputStream getResourceStreamFromArchive(String name) 
    {
        ZipEntry entry;
        InputStream s = null;

        try 
        {
            if (_zipFile == null)
                _zipFile = new ZipFile(classpath);

            entry = _zipFile.getEntry(name);

            if (entry == null)
                return null;

            // The stream belongs to the shared ZipFile, so it stops working once releaseResources
            // closes that file.
            s = _zipFile.getInputStream(entry);
        } 
        catch (Exception e) 
        {
            s = null;
        }

        return s;
    }

    /**
     * Closes the ZipFile that was used to get the class or resource bytes, if the user
     * created this ClasspathPart from a jar file.  Note, this only closes the Zip/Jar
     * file that was used to get the classes/resources by this ClasspathPart.
     */
    void releaseResources() 
    {
        // if this isn't a directory, then we must have a jar file that needs closing
        if (_zipFile != null)
        {
            try 
            {
                _zipFile.close();
                // The field is cleared only when close succeeds, so a later lookup reopens the jar
                // on demand.
                _zipFile = null;
            } 
            catch (Exception e) 
            {
            }
        }
        
        // The manifest is dropped, but the spec and impl strings read from it are kept.
        manifest = null;
    }
}
