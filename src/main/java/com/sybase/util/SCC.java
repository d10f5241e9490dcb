/*
 * Declares what a source-control provider must do. File operations take file names, a comment
 * where one is recorded, and long handles, and they report failure by throwing SCCException, whose
 * message is the SCCResources text for the result code. openProject gives the provider an
 * SCCTextOutput, which receives command text on stream 1 and error text on stream 3. The command
 * ids taken by supportsCommand, hasCommandOptions, getCommandOptions and populateList are the same
 * ids that the CMD0 to CMD10 names in SCCResources label for display.
 */
package com.sybase.util;

import java.awt.Window;

/**
 * A source-control provider. Command ids: 0 get, 1 checkout, 2 checkin, 3 uncheckout, 4 add,
 * 5 remove, 6 diff, 7 history, 8 rename, 9 properties, 10 options. Operations a provider does not
 * support throw SCCException(-14).
 */
public interface SCC
{
    /**
     * add is the only operation that takes an array of handles, fHandleArray, where the other file
     * operations take a single fHandle.
     */
    void add(String[] filenames, String comment, long[] fHandleArray, long hwnd) throws SCCException;

    void checkin(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException;

    void checkout(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException;

    void closeProject() throws SCCException;

    void diff(String filename, long fHandle, long hwnd) throws SCCException;

    void destroy();

    void get(String[] filenames, long fHandle, long hwnd) throws SCCException;

    String getAuxProjectPathDescription();

    int getCapabilities();

    boolean supportsCommand(int command);

    long getCommandOptions(int command, Window parent, int[] optionFlags) throws SCCException;

    int getMaximumCheckoutCommentLength();

    int getMaximumCommentLength();

    String getName();

    String[] getNewSCCFiles() throws SCCException;

    boolean getProjectPath(String[] projectPath, String[] localPath, String[] userData, String[] auxProjectPath,
            boolean allowDialog, boolean sameAsProjectSupported, boolean[] pathsMatch) throws SCCException;

    int getVersion() throws SCCException;

    boolean hasCommandOptions(int command) throws SCCException;

    void history(String[] filenames, long fHandle, long hwnd) throws SCCException;

    void openProject(String[] projectPath, String[] localPath, String[] userData, String[] auxProjectPath,
            String validLogonProfiles, SCCTextOutput textOutput, long hwnd) throws SCCException;

    String[] populateList(int command, String[] filenames, long hwnd) throws SCCException;

    int[] getStatus(String[] filenames) throws SCCException;

    void remove(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException;

    void rename(String oldName, String newName) throws SCCException;

    void runSCC(String[] auxPathList) throws SCCException;

    void setSCCOption(int optID, int optVal) throws SCCException;

    void showProperties(String filename) throws SCCException;

    void uncheckout(String[] filenames, long fHandle, long hwnd) throws SCCException;
}
