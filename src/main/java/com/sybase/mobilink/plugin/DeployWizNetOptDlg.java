/*
 * Shows a network protocol's option string in a JOptionPane titled with the protocol name, either
 * for viewing or for editing. An accepted edit is normalized through OptionList and kept for
 * getOptString.
 */
package com.sybase.mobilink.plugin;

import com.sybase.central.SCDialogSupport;
import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.util.MessageText;

import javax.swing.JOptionPane;

/**
 * Edits the options of a network protocol, "name=value;..." as the remote uses them.
 */
class DeployWizNetOptDlg
{
    private final SCDialogSupport _dialogSupport;

    private final Project.MLProtocolType _protocolType;

    private final boolean _isEditable;

    /**
     * Starts as the given string and changes only when an edit is accepted.
     */
    private String _optString;

    DeployWizNetOptDlg(SCDialogSupport dialogSupport, String optString, Project.MLProtocolType protocolType,
                       boolean isEditable)
    {
        _dialogSupport = dialogSupport;
        _optString = optString;
        _protocolType = protocolType;
        _isEditable = isEditable;
    }

    /**
     * True when the user accepted the options.
     */
    boolean showDialog()
    {
        String title = MessageText.format(Support.getString("DEPLOY_NETOPT_WINT"),
                                          new Object[] { _protocolType != null ? _protocolType.name() : "" });
        // In read-only mode the string is only shown, and false is returned with the string left
        // unchanged.
        if (!_isEditable)
        {
            JOptionPane.showMessageDialog(_dialogSupport.getJDialog().getOwner(), _optString, title,
                                          JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        Object value = JOptionPane.showInputDialog(_dialogSupport.getJDialog().getOwner(),
                                                   Support.getString("DEPLOY_NETOPT_LABL_OPTIONS"), title,
                                                   JOptionPane.PLAIN_MESSAGE, null, null, _optString);
        // Cancelling yields null, which keeps the old string.
        if (value == null)
        {
            return false;
        }
        DeployWizBaseOptionDlg.OptionList list = new DeployWizBaseOptionDlg.OptionList();
        // Normalizes the input using '{' and '}' as brackets; for example, " host = h ;
        // port=2439;" becomes "host=h;port=2439".
        list.parseStr(value.toString(), new char[] { '{', '}' });
        _optString = list.genOptionString();
        return true;
    }

    String getOptString()
    {
        return _optString;
    }
}
