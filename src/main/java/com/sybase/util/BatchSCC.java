/*
 * Runs source-control operations by launching external command lines stored in a per-user profile,
 * one section per operation. getSourceControl builds a single instance whose constructor opens the
 * profile and sets static support flags; each operation checks its flag, takes the section's
 * command, fills in the file name and environment placeholders, and runs one process per file.
 * Process output is streamed to the text output passed to openProject or, if none was given, to a
 * window created on first use. setCommandLine edits the profile in memory and refreshes the flags;
 * save and export write it out.
 */
package com.sybase.util;

import java.awt.Frame;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/** A SCC implementation that executes user-configured command lines
 * as external processes. */
class BatchSCC implements SCC {
    /**
     * The profile file is located in the user configuration directory.
     */
    private static final String PROFILE_FILENAME = ".sybSourceControl170";
    
    /**
     * Each section name keys a "command" entry in the profile, and an operation counts as
     * supported only while its section has that entry.
     */
    private static final String ADD_SECTION = "add";
    private static final String CHECKIN_SECTION = "checkin";
    private static final String CHECKOUT_SECTION = "checkout";
    private static final String DIFF_SECTION = "diff";
    private static final String GET_SECTION = "get";
    private static final String HISTORY_SECTION = "history";
    private static final String OPTIONS_SECTION = "options";
    private static final String PROPERTIES_SECTION = "properties";
    private static final String REMOVE_SECTION = "remove";
    private static final String RENAME_SECTION = "rename";
    private static final String UNCHECKOUT_SECTION = "uncheckout";

    private static final String COMMAND_KEY = "command";

    /**
     * The instance, profile, flags, window and text output are all static, so every caller shares
     * one state.
     */
    private static BatchSCC _me = null;

    private static Profile _profile = null;

    /**
     * These flags are recomputed from the profile after it is opened and after each setCommandLine
     * call.
     */
    private static boolean _supportsAdd = false;
    private static boolean _supportsCheckout = false;
    private static boolean _supportsCheckin = false;
    private static boolean _supportsDiff = false;
    private static boolean _supportsGet = false;
    private static boolean _supportsHistory = false;
    private static boolean _supportsProperties = false;
    private static boolean _supportsRemove = false;
    private static boolean _supportsUncheckout = false;

    private static STDIOWindow _window = null;

    /**
     * Set by openProject; when non-null, it receives all output instead of the window.
     */
    private static SCCTextOutput _textOutput = null;

    /**
     * The first call constructs the instance and opens the profile; later calls return that same
     * instance.
     */
    static SCC getSourceControl() {
	if (_me == null) {
	    _me = new BatchSCC();
	}
	return _me;
    }

    private BatchSCC() {
	// The configuration directory string is followed directly by the file name, with no separator
	// added here.
	String namePath = Platform.getUserConfigurationDirectory(null) + PROFILE_FILENAME;
	_profile = new Profile();
	try {
	    _profile.open(namePath);
	    updateSupportedCommandsFlags();
	} catch (IOException e) {
	    SybOptionPane.showMessageDialog(BatchSCC.getParentFrame(), SCCResourcesBase.getMessage("M4", e.getLocalizedMessage()), SCCResourcesBase
		    .getMessage("M1"), 0);
	}
    }

    private void updateSupportedCommandsFlags() {
	_supportsAdd = (_profile.getValue(ADD_SECTION, COMMAND_KEY) != null);
	_supportsCheckout = (_profile.getValue(CHECKOUT_SECTION, COMMAND_KEY) != null);
	_supportsCheckin = (_profile.getValue(CHECKIN_SECTION, COMMAND_KEY) != null);
	_supportsDiff = (_profile.getValue(DIFF_SECTION, COMMAND_KEY) != null);
	_supportsGet = (_profile.getValue(GET_SECTION, COMMAND_KEY) != null);
	_supportsHistory = (_profile.getValue(HISTORY_SECTION, COMMAND_KEY) != null);
	_supportsProperties = (_profile.getValue(PROPERTIES_SECTION, COMMAND_KEY) != null);
	_supportsRemove = (_profile.getValue(REMOVE_SECTION, COMMAND_KEY) != null);
	_supportsUncheckout = (_profile.getValue(UNCHECKOUT_SECTION, COMMAND_KEY) != null);
    }

    /**
     * Fills in [FILENAME] and then [$NAME] placeholders, for example "cmd [$ROOT]/[FILENAME]" with
     * ROOT set to /src and file a.sql gives "cmd /src/a.sql".
     */
    private String unparameterize(String command, String filename) {
	/* If the filename contains a space, surround it in quotes. */
	if (containsWhitespace(filename)) {
	    // Quotes are added only when the name has whitespace, so "my file.sql" is inserted as
	    // "\"my file.sql\"".
	    filename = '"' + filename + '"';
	}

	/* Replace [FILENAME] with the filename. */
	StringBuffer result = new StringBuffer(command);
	int beginIndex = 0;

	while (true) {
	    beginIndex = result.indexOf("[FILENAME]", beginIndex);
	    if (beginIndex != -1) {
		// The 10 is the length of "[FILENAME]".
		result.replace(beginIndex, beginIndex + 10, filename);
	    } else {
		break;
	    }
	}

	/* Replace environment variables with their values. */
	beginIndex = 0;
	while (true) {
	    int endIndex;

	    // A "[$" with no closing "]" after it ends the scan and is left as text.
	    beginIndex = result.indexOf("[$", beginIndex);
	    if (beginIndex == -1) {
		break;
	    }
	    endIndex = result.indexOf("]", beginIndex + 1);
	    if (endIndex == -1) {
		break;
	    }

	    String varname = result.substring(beginIndex + 2, endIndex);
	    // A name containing whitespace or naming an unset variable is left untouched, and the scan
	    // moves just past its "[$".
	    if (containsWhitespace(varname)) {
		beginIndex += 2;
		continue;
	    }

	    String value = Fortify.checkedGetenv(varname);
	    if (value == null) {
		beginIndex += 2;
		continue;
	    }

	    result.replace(beginIndex, endIndex + 1, value);
	}

	return result.toString();
    }

    /**
     * Uses Character.isWhitespace, so tabs and line breaks count too; an empty string gives false.
     */
    private boolean containsWhitespace(String str) {
	boolean hasWhitespace = false;

	for (int i = 0; i < str.length(); i++) {
	    char ch = str.charAt(i);
	    if (Character.isWhitespace(ch)) {
		hasWhitespace = true;
		break;
	    }
	}
	return hasWhitespace;
    }

    /**
     * Returns 0 after a window write, otherwise whatever the text output returns. On later calls
     * the existing window is restored from iconified and shown before writing.
     */
    private int writeToWindow(int streamID, String str) {
	int resultCode;

	if (_textOutput == null) {
	    if (_window == null) {
		SCCResourcesBase res = SCCResourcesBase.getBundle();
		_window = new STDIOWindow(res.get("M1"), 1);
	    } else {
		if ((_window.getExtendedState() == Frame.ICONIFIED)) {
		    _window.setExtendedState(Frame.NORMAL);
		}
		_window.setVisible(true);
	    }
	    _window.writeln(str);
	    resultCode = 0;
	} else {
	    /* Write the string to the _textOutput. */
	    resultCode = _textOutput.write(streamID, str);
	}

	return resultCode;
    }

    /**
     * Echoes the command with stream ID 1, starts it, then polls: each pass reads only lines
     * already available from stdout (ID 1) and stderr (ID 3), so a quiet stream never blocks, and
     * sleeps 100 ms while the process is still running.
     */
    private void runCommand(String command) {
	Process process;

	writeToWindow(1, command);
	try {
	    process = Fortify.checkedExec(command);
	} catch (IOException e) {
	    // A launch failure is reported with stream ID 3 and nothing further runs.
	    writeToWindow(3, SCCResourcesBase.getMessage("M3", command, e.getLocalizedMessage()));
	    return;
	}

	// Nothing is written to stdin; it is closed when the try block ends.
	try (BufferedWriter stdin = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
		BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));
		BufferedReader stderr = new BufferedReader(new InputStreamReader(process.getErrorStream()));) {

	    while (true) {
		String outLine;
		String errLine;

		/* Read any data from STDOUT and STDERR. */
		try {
		    for (;;) {
			if (!stdout.ready()) {
			    break;
			}
			outLine = stdout.readLine();
			if (outLine != null) {
			    writeToWindow(1, outLine);
			} else {
			    break;
			}
		    }
		    for (;;) {
			if (!stderr.ready()) {
			    break;
			}
			errLine = stderr.readLine();
			if (errLine != null) {
			    writeToWindow(3, errLine);
			} else {
			    break;
			}
		    }
		} catch (IOException e) {
		}

		/* Check if the command has completed. */
		try {
		    // exitValue throws IllegalThreadStateException while the process runs, which serves
		    // here as a non-blocking completion check.
		    process.exitValue();
		} catch (IllegalThreadStateException e) {
		    try {
			/* Go to sleep for a bit. */
			java.lang.Thread.sleep(100);
		    } catch (InterruptedException f) {
		    }
		    continue;
		}

		/* Print a trailing empty line. The exit code is ignored. */
		writeToWindow(1, "");

		/* Done. */
		break;
	    }
	} catch (IOException ignored) {
	}
    }

    /**
     * Uses the same numeric command IDs as supportsCommand; an unknown ID gives null.
     */
    private String convertCommandIDToSectionString(int commandID) {
	String result;

	switch (commandID) {
	case 4:
	    result = ADD_SECTION;
	    break;
	case 2:
	    result = CHECKIN_SECTION;
	    break;
	case 1:
	    result = CHECKOUT_SECTION;
	    break;
	case 6:
	    result = DIFF_SECTION;
	    break;
	case 0:
	    result = GET_SECTION;
	    break;
	case 7:
	    result = HISTORY_SECTION;
	    break;
	case 10:
	    result = OPTIONS_SECTION;
	    break;
	case 9:
	    result = PROPERTIES_SECTION;
	    break;
	case 5:
	    result = REMOVE_SECTION;
	    break;
	case 8:
	    result = RENAME_SECTION;
	    break;
	case 3:
	    result = UNCHECKOUT_SECTION;
	    break;
	default:
	    result = null;
	    break;
	}

	return result;
    }

    String getCommandLine(int commandID) {
	return getCommandLine(_profile, commandID);
    }

    String getCommandLine(Profile profile, int commandID) {
	String section = convertCommandIDToSectionString(commandID);

	String value = profile.getValue(section, COMMAND_KEY);

	return value;
    }

    void setCommandLine(int commandID, String commandLine) {
	String section = convertCommandIDToSectionString(commandID);

	// An empty command is treated like null, so clearing the text removes the entry and disables
	// the operation.
	if ((commandLine != null) && commandLine.isEmpty()) {
	    commandLine = null;
	}

	if (commandLine != null) {
	    _profile.addValue(section, COMMAND_KEY, commandLine);
	} else {
	    _profile.removeValue(section, COMMAND_KEY);
	}

	// Refreshing here makes supportsCommand and the gated operations reflect the edit at once; the
	// profile changes only in memory until save.
	updateSupportedCommandsFlags();
    }

    void save() throws IOException {
	_profile.save();
    }

    void export(String exportFile) throws IOException {
	_profile.export(exportFile);
    }

    /**
     * Runs each file's command sequentially in its own process; with no command configured, or an
     * empty array, nothing runs.
     */
    private void runParameterizedCommand(String section, String[] filenames) {
	String command = _profile.getValue(section, COMMAND_KEY);

	if (command != null) {
	    for (int i = 0; i < filenames.length; i++) {
		String unparameterizedCommand;

		unparameterizedCommand = unparameterize(command, filenames[i]);
		runCommand(unparameterizedCommand);
	    }
	}
    }

    /**
     * Every gated operation follows this pattern: throw SCCException(-14) when its flag is false,
     * otherwise run the section's command for each file; comment and handle arguments are not
     * used.
     */
    public void add(String[] filenames, String comment, long[] fHandleArray, long hwnd) throws SCCException {
	if (!_supportsAdd) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(ADD_SECTION, filenames);
    }

    public void checkin(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException {
	if (!_supportsCheckin) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(CHECKIN_SECTION, filenames);
    }

    public void checkout(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException {
	if (!_supportsCheckout) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(CHECKOUT_SECTION, filenames);
    }

    public void closeProject() throws SCCException {
    }

    public void diff(String filename, long fHandle, long hwnd) throws SCCException {
	if (!_supportsDiff) {
	    throw new SCCException(-14);
	}

	// The single file is wrapped in an array to reuse the per-file runner.
	String[] filenames = { filename };
	runParameterizedCommand(DIFF_SECTION, filenames);
    }

    /**
     * Hides and drops the window, so the next write creates a new one.
     */
    public void destroy() {
	if (_window != null) {
	    _window.setVisible(false);
	    _window = null;
	}
    }

    public void get(String[] filenames, long fHandle, long hwnd) throws SCCException {
	if (!_supportsGet) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(GET_SECTION, filenames);
    }

    public String getAuxProjectPathDescription() {
	return "";
    }

    public int getCapabilities() {
	return 0;
    }

    /**
     * Command 10 is reported supported regardless of the profile, and 8 is never reported
     * supported.
     */
    public boolean supportsCommand(int command) {
	return (((command == 4) && _supportsAdd) || ((command == 2) && _supportsCheckin) || ((command == 1) && _supportsCheckout)
		|| ((command == 6) && _supportsDiff) || ((command == 0) && _supportsGet) || ((command == 7) && _supportsHistory)
		|| (command == 10) || ((command == 9) && _supportsProperties) || ((command == 5) && _supportsRemove) || ((command == 3) && _supportsUncheckout));
    }

    /**
     * Picks the first frame from Frame.getFrames, or null when there is none.
     */
    static Frame getParentFrame() {
	Frame parentFrame = null;
	Frame[] frames = Frame.getFrames();

	if ((frames != null) && (frames.length > 0)) {
	    parentFrame = frames[0];
	}

	return parentFrame;
    }

    /**
     * Only command 10 opens the configuration dialog, whose destroy is called once setVisible
     * returns; the result is 0 in every case.
     */
    public long getCommandOptions(int command, Window parent, int[] optionFlags) throws SCCException {
	if (command == 10) {
	    if (parent == null) {
		parent = BatchSCC.getParentFrame();
	    }
	    ConfigurationDialog configDialog = new ConfigurationDialog(parent, this, optionFlags);
	    configDialog.setVisible(true);
	    configDialog.destroy();
	}
	return 0L;
    }

    /**
     * Both comment length limits are 128.
     */
    public int getMaximumCheckoutCommentLength() {
	return 128;
    }

    public int getMaximumCommentLength() {
	return 128;
    }

    public String getName() {
	SCCResourcesBase res = SCCResourcesBase.getBundle();
	return res.get("M2");
    }

    public String[] getNewSCCFiles() throws SCCException {
	throw new SCCException(-14);
    }

    public boolean getProjectPath(String[] projectPath, String[] localPath, String[] userData, String[] auxProjectPath,
	    boolean allowDialog, boolean sameAsProjectSupported, boolean[] pathsMatch) throws SCCException {
	throw new SCCException(-14);
    }

    public int getVersion() throws SCCException {
	return 170;
    }

    /**
     * Matches getCommandOptions, where only command 10 has a dialog.
     */
    public boolean hasCommandOptions(int command) throws SCCException {
	return (command == 10);
    }

    public void history(String[] filenames, long fHandle, long hwnd) throws SCCException {
	if (!_supportsHistory) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(HISTORY_SECTION, filenames);
    }

    /**
     * Each path array must have at least one element, since its first slot is overwritten with an
     * empty string.
     */
    public void openProject(String[] projectPath, String[] localPath, String[] userData, String[] auxProjectPath, String validLogonProfiles,
	    SCCTextOutput textOutput, long hwnd) throws SCCException {
	_textOutput = textOutput;

	projectPath[0] = "";
	localPath[0] = "";
	userData[0] = "";
	auxProjectPath[0] = "";
    }

    /**
     * The file list is returned unchanged.
     */
    public String[] populateList(int command, String[] filenames, long hwnd) throws SCCException {
	return filenames;
    }

    public int[] getStatus(String[] filenames) throws SCCException {
	throw new SCCException(-14);
    }

    public void remove(String[] filenames, String comment, long fHandle, long hwnd) throws SCCException {
	if (!_supportsRemove) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(REMOVE_SECTION, filenames);
    }

    public void rename(String oldName, String newName) throws SCCException {
	throw new SCCException(-14);
    }

    public void runSCC(String[] auxPathList) throws SCCException {
	throw new SCCException(-14);
    }

    public void setSCCOption(int optID, int optVal) throws SCCException {
	throw new SCCException(-14);
    }

    public void showProperties(String filename) throws SCCException {
	if (!_supportsProperties) {
	    throw new SCCException(-14);
	}
	String[] filenames = { filename };
	runParameterizedCommand(PROPERTIES_SECTION, filenames);
    }

    public void uncheckout(String[] filenames, long fHandle, long hwnd) throws SCCException {
	if (!_supportsUncheckout) {
	    throw new SCCException(-14);
	}
	runParameterizedCommand(UNCHECKOUT_SECTION, filenames);
    }

    private static boolean dbgEnabled() {
	return false;
    }

}
