package com.sybase.util;

/**
 * English strings for source control, keyed by message id, command index, SCC result code and
 * dialog control id. Result codes that no provider here reports have no text; SCCException then
 * shows the code.
 */
public class SCCResources extends SCCResourcesBase
{
    /**
     * M keys are messages, CMD plus a command id names commands, signed numbers are result codes,
     * and BSCC and STDIO are dialog controls. '&' marks a mnemonic, and {n} takes an argument.
     */
    static final Object[][] contents = {
        {"M1", "Source Control"},
        {"M2", "Custom Source Control System"},
        {"M3", "The following command could not be run: {0}\n{1}"},
        {"M4", "The stored source control commands could not be read.\n{0}"},
        {"M5", "The source control commands could not be saved.\n{0}"},

        {"CMD0", "Get"},
        {"CMD1", "Check Out"},
        {"CMD2", "Check In"},
        {"CMD3", "Undo Check Out"},
        {"CMD4", "Add"},
        {"CMD5", "Remove"},
        {"CMD6", "Compare Versions"},
        {"CMD7", "History"},
        {"CMD8", "Rename"},
        {"CMD9", "Properties"},
        {"CMD10", "Options"},

        {"-14", "The option is not supported."},

        {"BSCC01", "Custom Source Control Options"},
        {"BSCC02", "Source control &actions:"},
        {"BSCC03", "&Command line:"},
        {"BSCC04", "&Import..."},
        {"BSCC05", "&Export..."},
        {"BSCC07", "OK"},
        {"BSCC08", "Cancel"},
        {"BSCC09", "Export Source Control Commands"},
        {"BSCC11", "Import Source Control Commands"},
        {"BSCC12", "The file could not be saved.\n{0}"},
        {"BSCC13", "The commands could not be imported.\n{0}"},

        {"STDIO01", "&Close"},
        {"STDIO02", "&File"}
    };

    public Object[][] getContents()
    {
        return contents;
    }
}
