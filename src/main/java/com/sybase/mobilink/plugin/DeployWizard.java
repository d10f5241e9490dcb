package com.sybase.mobilink.plugin;

import com.sybase.sqlanywhere.util.MessageText;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * What deploying a model asks the user.
 */
class DeployWizard
{
    /**
     * Asks whether to replace the scripts of the given script versions; true to go on.
     */
    static boolean reportConflictingScriptVers(ProjectBO projectBO, List<String> scriptVersions)
    {
        // Only Yes goes on; No or closing the dialog refuses. The versions are listed separated by
        // ", ".
        return JOptionPane.showConfirmDialog(Support.getViewerFrame(),
                                             MessageText.format(Support.getString("DEPLOY_QUES_REPLACE_SCRIPT_VERSIONS"),
                                                                new Object[] { String.join(", ", scriptVersions) }),
                                             projectBO.getDisplayName(), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }
}
