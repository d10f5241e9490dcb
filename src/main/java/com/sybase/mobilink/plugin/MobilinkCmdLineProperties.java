/*
 * Shows a three-field form filled from a command line's log file, server name and first protocol
 * spec's port, and on OK writes the trimmed values back into the same info object. Blank fields
 * remove their option rather than store an empty string. The port is handled apart from the other
 * two so that protocol specs are only rebuilt when the port text actually changed.
 */
package com.sybase.mobilink.plugin;

import com.sybase.mobilink.Project;
import com.sybase.sqlanywhere.util.MessageText;
import com.sybase.sqlanywhere.util.SQLAnyLabel;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the options of a server command line: its log file, server name and TCP/IP port.
 */
class MobilinkCmdLineProperties
{
    /**
     * True when the user accepted the changes.
     *
     * @param isNew true for a command line that was just made
     * @param fromTestWindow true when opened from the test window's configuration
     */
    static boolean showDialog(Component parent, MobilinkCmdLineBO cmdLineBO, boolean isNew, boolean fromTestWindow)
    {
        Project.MLCmdLineInfo info = cmdLineBO.getCmdLineInfo();
        JTextField logFile = _field(info.getOption(Project.MLCmdLineInfo.MLOptions.LOG_FILE));
        JTextField serverName = _field(info.getOption(Project.MLCmdLineInfo.MLOptions.SERVER_NAME));
        Project.MLProtocolSpec[] specs = (Project.MLProtocolSpec[]) info.getOption(Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL);
        // Only the first protocol spec's port is shown; no specs, or a spec without a port, gives
        // an empty field.
        JTextField port = _field(specs != null && specs.length > 0 ? specs[0].getOption(Project.MLProtocolOption.PORT) : null);
        // Kept trimmed so that a change of only surrounding spaces counts as no change below.
        String oldPort = port.getText().trim();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.add(new SQLAnyLabel(Support.getString("MLCMDLINE_PROP_LBCM_LOG_FILE")));
        panel.add(logFile);
        panel.add(new SQLAnyLabel(Support.getString("MLCMDLINE_PROP_LBCM_SERVER_NAME")));
        panel.add(serverName);
        panel.add(new SQLAnyLabel(Support.getString("MLCMDLINE_PROP_LBCM_TCPIP_PORT")));
        panel.add(port);
        if (JOptionPane.showConfirmDialog(parent, panel, MessageText.format(Support.getString("MLCMDLINE_PROP_WINT"),
                                                                            new Object[] { info.getName() }),
                                          JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION)
        {
            return false;
        }
        _set(info, Project.MLCmdLineInfo.MLOptions.LOG_FILE, logFile.getText().trim());
        _set(info, Project.MLCmdLineInfo.MLOptions.SERVER_NAME, serverName.getText().trim());
        // An unchanged port keeps every existing spec and all its other options intact.
        if (port.getText().trim().equals(oldPort))
        {
            // the protocol specs are kept as they are
        }
        else if (port.getText().trim().isEmpty())
        {
            info.removeOption(Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL);
        }
        else
        {
            // A new port replaces all specs with one TCP/IP spec holding only the port: a line
            // with port 2439 changed to 2440 ends with the single spec TCPIP {PORT=2440}, losing
            // any other specs or options.
            Map<Project.MLProtocolOption, Object> options = new EnumMap<Project.MLProtocolOption, Object>(Project.MLProtocolOption.class);
            options.put(Project.MLProtocolOption.PORT, port.getText().trim());
            info.addOption(Project.MLCmdLineInfo.MLOptions.REMOTE_NETWORK_PROTOCOL,
                           new Project.MLProtocolSpec[] { new Project.MLProtocolSpec(Project.MLProtocolType.TCPIP, options) });
        }
        return true;
    }

    private static JTextField _field(Object value)
    {
        return new JTextField(value != null ? value.toString() : "", 30);
    }

    private static void _set(Project.MLCmdLineInfo info, Project.MLCmdLineInfo.MLOptions option, String value)
    {
        // The caller passes trimmed text, so all-space input removes the option.
        if (value.isEmpty())
        {
            info.removeOption(option);
        }
        else
        {
            info.addOption(option, value);
        }
    }
}
