package welredex.ml.design.mapping;

/**
 * The direction in which a table or column is synchronized. UPLOAD_VALUE is only for columns: the
 * remote column is uploaded into a value (such as the user name) instead of a consolidated column.
 */
public enum MappingDirection
{
    BOTH(true, true),
    DOWNLOAD(false, true),
    UPLOAD(true, false),
    /**
     * UPLOAD_VALUE has the same flags as UPLOAD, so code that must tell them apart has to compare
     * the constant itself.
     */
    UPLOAD_VALUE(true, false);

    private final boolean _upload;

    private final boolean _download;

    MappingDirection(boolean upload, boolean download)
    {
        _upload = upload;
        _download = download;
    }

    public boolean isUpload()
    {
        return _upload;
    }

    public boolean isDownload()
    {
        return _download;
    }
}
