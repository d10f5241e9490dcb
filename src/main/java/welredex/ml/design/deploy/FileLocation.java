package welredex.ml.design.deploy;

import java.io.File;

/**
 * Where a deployment writes a file, and in which character encoding.
 */
public class FileLocation
{
    private final File _file;

    private final String _encoding;

    /**
     * Both values are fixed here; another target or encoding needs a new FileLocation.
     */
    public FileLocation(File file, String encoding)
    {
        _file = file;
        _encoding = encoding;
    }

    public File getFile()
    {
        return _file;
    }

    public String getEncoding()
    {
        return _encoding;
    }
}
