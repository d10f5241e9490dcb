package com.sybase.central.viewer;

import com.sybase.util.FileUtil;
import com.sybase.util.Fortify;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Base class for repository access.
 */
class BaseRepository {

    /**
     * The name of the file containing the viewer repository.
     */
    protected String repFilename = "";

    //************************************************************************
    //* S T A T I C   A T T R I B U T E S
    //************************************************************************

    /**
     * The separator character used in the repository file to separate key
     * elements in the path name.
     * <p>
     * Think of this as the directory separators in a file system path
     */
    final static String REP_SEPARATOR = "/";

    /**
     * The character used in the repository as the 'comment' marker
     */
    final static String REP_DIVISION = "#";

    //************************************************************************
    //* P R I V A T E   A T T R I B U T E S
    //************************************************************************

    /**
     * The key that represents the root of the repository file.
     */
    private RepositoryKey _rootKey; // the top of the registry tree

    /**
     * Indicator of whether this repository is specific to the current user
     */
    private boolean _isUserSpecific;

    //************************************************************************
    //* C O N S T R U C T O R S
    //************************************************************************

    /**
     * Creates an instance of the BaseRepository class.
     * 
     * @param isUserSpecific true if this is a user specific repository
     */
    BaseRepository(boolean isUserSpecific) {
        // This decides whether the saved file and its backup are limited to the current user's
        // access.
        _isUserSpecific = isUserSpecific;
    }

    //************************************************************************
    //* A C C E S S O R S
    //************************************************************************

    /**
     * Obtains the registry root key.
     * 
     * @return the root key of the repository that can be opened and queried
     */
    RepositoryKey getRepositoryKey() {
        return _rootKey;
    }

    /**
     * Obtains the name of the repository file
     * 
     * @return the name of the repository file as a string
     */
    String getFileName() {
        // The file name is passed through Fortify.cleanse both when it is stored and when it is
        // read.
        return Fortify.cleanse(repFilename);
    }

    /**
     * Sets the name of the repository file
     * 
     * @param filename the name of the repository file
     */
    void setFileName(String filename) {
        repFilename = Fortify.cleanse(filename);
    }

    /**
     * Obtains a key from the repository based on the passed name. If no such key
     * is found and 'create' flag is true then a new key is created and returned
     * else null is returned.
     * 
     * @param regKeyName the key elements to lookup are separated by
     *        BaseRepository.REP_SEPARATOR strings
     * @param create true means create all the keys in path if not found
     * @return the repository key that is referenced in 'regKeyName'
     */
    RepositoryKey openKey(final String regKeyName, final boolean create) {
        // create a string tokenizer to parse out the components of the string
        StringTokenizer curToken = new StringTokenizer(regKeyName, REP_SEPARATOR);

        // Lookups start at the root key, so load must have set _rootKey first. An empty path
        // returns the root itself.
        RepositoryKey currentKey = _rootKey;

        // parse through the tokens and look for the requested registry key
        while (curToken.hasMoreTokens()) {
            // Path segments are split on "/", so empty segments such as those in "a//b" are
            // skipped.
            currentKey = currentKey.openKey(curToken.nextToken(), create);

            if (currentKey == null) {
                break;
            }
        } // while

        return currentKey;
    } // openKey

    /**
     * Adds an entry to the repository. If the entry already exists it is replaced
     * given the new value, if the entry does not exist then all the entries of the
     * 'path' are created recursively.
     * 
     * @param path the string representing entry to add
     * @param value the value of that entry.
     * @param encrypted true == store the encrypted values
     * 
     */
    void addEntry(final String path, final String value, boolean encrypted) {

        // A null value is dropped silently, so it cannot be used to clear an existing entry.
        if (value == null) {
            // Don't bother adding a null value in the repository
            return;
        }

        StringTokenizer strTokens = new StringTokenizer(path, REP_SEPARATOR);

        if (encrypted == true) {
            char[] chars = value.toCharArray();
            // The encrypted characters are stored as hex text, so encrypted values round-trip
            // through the plain text file.
            ProfilesKey.encryptBlock(chars);
            _rootKey.addEntry(strTokens, ProfilesKey.makeHexString(chars));
        } else {
            _rootKey.addEntry(strTokens, value);
        }
    } // addEntry

    //************************************************************************
    //* L O A D / S A V E / S E T U P
    //************************************************************************

    /**
     * Loads the contents of the repository file. If the file does not exist this
     * will create it.
     * 
     * @return true if we loaded the file, false if unable to load or file didn't
     *         exist
     */
    boolean load() throws IOException {
        return load(true);
    }

    /**
     * Loads the contents of the repository file. If the file does not exist this
     * will create it, if createIfNotExist is true.
     * 
     * @param createIfNotExist indicates whether this method should create the
     *        supplied file name if it doesn't exist or not
     * @return true if we loaded the file, false if unable to load or file didn't
     *         exist
     */
    boolean load(boolean createIfNotExist) throws IOException {
        BufferedReader buffReader = null; // Buffered reader for repository file
        Properties properties = new Properties(); // Properties to store file data

        try {
            String nextLine;
            String[] parts = new String[2];

            // The file is read as UTF-8 to match what save writes.
            buffReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream(getFileName()), "UTF-8"));
            nextLine = buffReader.readLine(); // Prime the pump.

            // An empty file still gives an empty root key, but the method returns false rather
            // than true.
            if (nextLine == null) {
                // Text file is empty
                _rootKey = new RepositoryKey();
                return false;
            }

            // This reads each line in the input file and directly append it to
            // the property.
            while (nextLine != null) {
                // The parsing is done by hand instead of Properties.load, so backslashes and key
                // text are kept exactly as written. Only the first "=" splits a line; for example,
                // "a/b=x=y" gives key "a/b" and value "x=y". Surrounding whitespace is kept.
                if (!nextLine.startsWith("#")) // Ignore comment lines
                {
                    int iIndex = nextLine.indexOf("=");
                    if (iIndex != -1) // Skip lines without a key/value pair
                    {
                        // Get the key and values into key and value pair.
                        parts[0] = nextLine.substring(0, iIndex);
                        parts[1] = nextLine.substring(iIndex + 1);
                        // If a key appears more than once, the later line wins.
                        properties.put(parts[0], parts[1]);
                    }
                }

                // Get the next line
                nextLine = buffReader.readLine();
            } // while

            setupRepository(properties);
        } catch (MalformedURLException mue) {
            // Setup the root key so that we can populate it.
            _rootKey = new RepositoryKey();
            return false;
        } catch (FileNotFoundException fne) {
            // Setup the root key so that we can populate it.
            _rootKey = new RepositoryKey();

            // attempt to create the file it doesn't exist
            try {
                File createFile;

                // Get the file information
                createFile = new File(getFileName());

                if (createIfNotExist == true) {
                    // A missing file is created only as an empty file. It still returns false, so
                    // callers see that nothing was loaded.
                    createFile.createNewFile();
                }
            } catch (IOException exc) {
                // if we can't create it, we'll deal with it next time
            }

            return false;
        } catch (IOException ioe) {
            // Rethrow IOExceptions that occur during parsing
            throw ioe;
        } finally {
            if (buffReader != null) {
                try {
                    buffReader.close();
                } catch (IOException ignored) {
                }
            }
        }

        return true;
    } // load

    /**
     * Determines whether there is write access to the file this repository is
     * currently using.
     * <p>
     * This method can be used to determine if save() can write the file.
     * 
     * @return true if there is write access to the file this repository is
     *         currently using.
     */
    boolean hasWriteAccess() {
        try {
            File file = new File(getFileName());
            return file.canWrite();
        } catch (Exception e) {
            // On any exception return false
            return false;
        }
    } // hasWriteAccess

    /**
     * The repository contents are saved to a file that may be later loaded.
     * The contents are written to a new file which then replaces the old
     * repository file; the old file is kept as a backup.
     */
    public void save() throws IOException {
        save(true);
    }

    /**
     * The repository contents are saved to a file that may be later loaded.
     * The contents are written to a new file which then replaces the old
     * repository file; the old file is kept as a backup.
     * 
     * @param exceptOnAccessProblem indicates whether to check for access problems
     *        before save or not
     * 
     * @throws IOException if errors occur during save
     */
    public void save(boolean exceptOnAccessProblem) throws IOException {
        String errorToReport = ""; // Exception message to be reported to the
                                   // user.
        PrintWriter printWriter = null; // writer used to write file
        Boolean errorOccurred = false;
        FileOutputStream outputStream = null;
        File repositoryHandle = new File(getFileName());
        // The file is written to name_new first, so a failed write leaves the current file
        // untouched.
        File newRepoFile = new File(getFileName() + "_new");
        File backupRepo = new File(getFileName() + "_backup");

        // When the check is requested and write access is missing, the method returns without
        // saving and without an error. Note that a file that does not exist reports no write
        // access.
        if (!exceptOnAccessProblem
                || (exceptOnAccessProblem && hasWriteAccess())) {
            try {
                outputStream = new FileOutputStream(newRepoFile);
                printWriter = new PrintWriter(new OutputStreamWriter(outputStream, "UTF-8"));

                printWriter.println("#  Version: " + Version.getVersionString());
                printWriter.println("#  " + new Date());
                printWriter.println("#");

                // Each key writes its full "/"-joined path, in the same form that load reads back.
                _rootKey.writeKey("", printWriter);
                if (printWriter.checkError()) {
                    throw new IOException("Error! The new repository file could not be written.");
                }
            } catch (IOException ioe) {
                // rethrow the exception if we catch an exception
                throw ioe;
            } finally {
                if (printWriter != null) {
                    printWriter.close();
                }
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException ignored) {
                }
            }

            // The old file is moved to name_backup before the new file takes its name. Return
            // values of renameTo and delete are not checked here.
            if (repositoryHandle.exists()) {
                backupRepo.delete();
                repositoryHandle.renameTo(backupRepo);
                if (_isUserSpecific) {
                    FileUtil.limitAccessToCurrentUser(backupRepo);
                }
            }

            try {
                // A missing new file leads to restoring the backup and raising an IOException,
                // which the catch below then handles.
                if (newRepoFile.exists()) // If we saved correctly
                {
                    if (!newRepoFile.renameTo(repositoryHandle)) {
                        throw new IOException("Error! The new repository file could not be renamed.");
                    }
                    if (_isUserSpecific) {
                        FileUtil.limitAccessToCurrentUser(repositoryHandle);
                    }
                } else // New repo file is missing
                {
                    try {
                        if (backupRepo.exists()) {
                            backupRepo.renameTo(repositoryHandle);
                            if (_isUserSpecific) {
                                FileUtil.limitAccessToCurrentUser(repositoryHandle);
                            }
                        }
                    } catch (Exception ignored) {
                    }

                    throw new IOException("Error! The new repository file is missing.");
                }
            } catch (Exception e) {
                // we couldn't save successfully, so put back the old repository
                // file
                try {
                    // On failure the backup is renamed back so that the original file name still
                    // holds the last good content.
                    if (backupRepo.exists()) {
                        backupRepo.renameTo(repositoryHandle);
                        if (_isUserSpecific) {
                            FileUtil.limitAccessToCurrentUser(repositoryHandle);
                        }
                    }
                } catch (Exception ignored) {
                }

                errorOccurred = true;
                errorToReport = e.getLocalizedMessage();
            }

            // The error is raised only after the restore has been tried, so the caller gets the
            // message with the old file back in place.
            if (errorOccurred) {
                throw new IOException(errorToReport);
            }
        }
    } // save

    /**
     * This method gets the information from the properties file and constructs a
     * registry for it.
     * 
     * @param properties the properties object from which the information is
     *        extracted.
     */
    protected void setupRepository(Properties properties) {
        String nextProperty = null; // Name of the next property extracted from
                                    // the property.
        StringTokenizer propertyToken = null; // Token from the property used to
                                              // setup the key.

        Enumeration properties_Enum = properties.propertyNames();

        // Setup the root key so that we can populate it with properties.
        _rootKey = new RepositoryKey();

        // Loop through the properties list and construct the key lists
        if (properties_Enum == null) {
            return;
        }

        while (properties_Enum.hasMoreElements()) {
            nextProperty = (String) properties_Enum.nextElement();

            // Get individual key from the property.
            propertyToken = new StringTokenizer(nextProperty, REP_SEPARATOR);

            // Add the keys and values to the root key.
            _rootKey.addEntry(propertyToken, properties.getProperty(nextProperty));
            propertyToken = null;
        }
    } // setupRepository
} // BaseRepository
